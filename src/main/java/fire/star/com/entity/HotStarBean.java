/*
 * Holds one entry of the hot-star list as read from JSON. With private fields, getters only and no
 * setters or constructor, values can arrive only by reflection, and a missing key leaves 0 or
 * null.
 */
package fire.star.com.entity;

import java.util.List;

/**
 * One hot star (a JSON array of these): {uid, name, nick, img_380, price, history_price, fire_num,
 * followers_count, representative: [String]}.
 */
public class HotStarBean {

    private int uid;
    private String name;
    private String nick;
    private String img_380;
    /**
     * price and history_price are kept as text, so comparing the two means parsing both first and
     * handling null when a key is absent.
     */
    private String price;
    private String history_price;
    private int fire_num;
    private int followers_count;
    private List<String> representative;

    public int getUid() {
        return uid;
    }

    public String getName() {
        return name;
    }

    public String getNick() {
        return nick;
    }

    public String getImg_380() {
        return img_380;
    }

    public String getPrice() {
        return price;
    }

    public String getHistory_price() {
        return history_price;
    }

    public int getFire_num() {
        return fire_num;
    }

    public int getFollowers_count() {
        return followers_count;
    }

    public List<String> getRepresentative() {
        return representative;
    }
}
