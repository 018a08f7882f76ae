/*
 * Holds one managed star from a JSON list; price is text, and verify is an int that reads 0 when
 * absent.
 */
package fire.star.com.entity;

/**
 * One star an agent manages: {uid, img, name, price, verify}.
 */
public class MineStarBean {

    private int uid;
    private String img;
    private String name;
    private String price;
    private int verify;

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

    public int getVerify() {
        return verify;
    }
}
