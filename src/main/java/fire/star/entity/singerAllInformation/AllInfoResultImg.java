/*
 * Serializable holder of one url string, read-only after reflective filling.
 */
package fire.star.entity.singerAllInformation;

import java.io.Serializable;

public class AllInfoResultImg implements Serializable {

    private String url;

    public String getUrl() {
        return url;
    }
}
