/*
 * Holds one row of the browsing history; nothing in the class sets a value.
 */
package fire.star.com.entity;

/**
 * One browsed star: {uid, img_380, name, nick, price, followers_count}.
 */
public class BrowsStarBean {

    /**
     * An int here, while price stays a string.
     */
    private int uid;
    private String img_380;
    private String name;
    private String nick;
    private String price;
    /**
     * Reads 0 when absent.
     */
    private int followers_count;

    public int getUid() {
        return uid;
    }

    public String getImg_380() {
        return img_380;
    }

    public String getName() {
        return name;
    }

    public String getNick() {
        return nick;
    }

    public String getPrice() {
        return price;
    }

    public int getFollowers_count() {
        return followers_count;
    }
}
