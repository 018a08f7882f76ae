/*
 * Wraps one list of SingerAllVideo under video. The setter keeps the given reference, and the
 * getter returns it unchanged, or null if it was never set.
 */
package fire.star.entity.singerAllInformation.singerVideo;

import java.util.List;

public class SingerAllVideoResult {
    private List<SingerAllVideo> video;

    public List<SingerAllVideo> getVideo() {
        return video;
    }

    public void setVideo(List<SingerAllVideo> video) {
        this.video = video;
    }

    @Override
    public String toString() {
        return "SingerAllVideoResult{" +
                "video=" + video +
                '}';
    }
}
