/*
 * Holds one person's record: image, name, gender name, uid, plane_path, price, history_price and
 * special, all as strings.
 */
package fire.star.entity.getuserinformation;

public class Info {

    private String img;
    private String name;
    private String gender_name;
    private String uid;
    private String plane_path;
    /**
     * price and history_price are strings, and no relation between them is enforced here; parse
     * both before comparing them.
     */
    private String price;
    private String history_price;
    private String special;

    public String getImg() {
        return img;
    }

    public String getName() {
        return name;
    }

    public String getGender_name() {
        return gender_name;
    }

    public String getUid() {
        return uid;
    }

    public String getPlane_path() {
        return plane_path;
    }

    public String getPrice() {
        return price;
    }

    public String getHistory_price() {
        return history_price;
    }

    public String getSpecial() {
        return special;
    }
}
