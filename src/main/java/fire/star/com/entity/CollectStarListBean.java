/*
 * Holds one collected star for a list row; nothing in the class sets a value.
 */
package fire.star.com.entity;

/**
 * One collected star: {uid, img, name, price, followers_count}. followers_count is a Double
 * that stays null when the key is absent.
 */
public class CollectStarListBean {

    private int uid;
    private String img;
    private String name;
    private String price;
    /**
     * A caller that unboxes this to a double gets a NullPointerException when the key was absent.
     */
    private Double followers_count;

    public int getUid() {
        return uid;
    }

    public String getImg() {
        return img;
    }

    public String getName() {
        return name;
    }

    public String getPrice() {
        return price;
    }

    public Double getFollowers_count() {
        return followers_count;
    }
}
