/*
 * One row of a user's singer list: identity, picture, names, current and former price, and a
 * status label, all kept as strings. The row is Serializable and every field is a String, which is
 * serializable, so the whole row can go through Java serialization.
 */
package fire.star.entity.mysingerlist;

import java.io.Serializable;

public class MySingerListResult implements Serializable {

    private String uid;
    private String img;
    private String name;
    private String nick;
    private String price;
    private String history_price;
    private String status_name;

    public String getUid() {
        return uid;
    }

    public String getImg() {
        return img;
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

    public String getHistory_price() {
        return history_price;
    }

    public String getStatus_name() {
        return status_name;
    }
}
