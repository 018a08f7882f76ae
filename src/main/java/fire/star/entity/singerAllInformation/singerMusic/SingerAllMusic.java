/*
 * Serializable holder of one url string, the same shape as AllInfoResultImg.
 */
package fire.star.entity.singerAllInformation.singerMusic;

import java.io.Serializable;

public class SingerAllMusic implements Serializable {

    private String url;

    public String getUrl() {
        return url;
    }
}
