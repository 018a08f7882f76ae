/*
 * Holds one banner line read from JSON; url is kept as plain text, and nothing here checks it.
 */
package fire.star.com.entity;

/**
 * One line of the home text banner: {name, url}.
 */
public class SeekCarouselBean {

    private String name;
    private String url;

    public String getName() {
        return name;
    }

    public String getUrl() {
        return url;
    }
}
