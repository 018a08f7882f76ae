/*
 * Wraps a list of SingerAllMusic held in the field music. It is exposed as getMusics and setMusics
 * and printed under the label musics, so bean tools see the property as musics.
 */
package fire.star.entity.singerAllInformation.singerMusic;

import java.util.List;

public class SingerAllMusicResult {
    private List<SingerAllMusic> music;

    @Override
    public String toString() {
        return "SingerAllMusicResult{" +
                "musics=" + music +
                '}';
    }

    public List<SingerAllMusic> getMusics() {
        return music;
    }

    public void setMusics(List<SingerAllMusic> music) {
        this.music = music;
    }
}
