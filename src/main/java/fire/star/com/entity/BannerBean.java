/*
 * Holds the two strings of one slide; either reads null when absent.
 */
package fire.star.com.entity;

/**
 * One home banner slide: {url, img}.
 */
public class BannerBean {

    private String url;
    private String img;

    public String getUrl() {
        return url;
    }

    public String getImg() {
        return img;
    }
}
