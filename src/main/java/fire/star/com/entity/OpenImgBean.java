/*
 * Holds the splash advert read from JSON; either string reads null when its key is absent.
 */
package fire.star.com.entity;

/**
 * Splash advert: {ad_img, open_url}.
 */
public class OpenImgBean {

    private String ad_img;
    private String open_url;

    public String getAd_img() {
        return ad_img;
    }

    public String getOpen_url() {
        return open_url;
    }
}
