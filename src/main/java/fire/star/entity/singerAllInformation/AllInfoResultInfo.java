/*
 * Detailed info record: uid, special, gender name, image, accompanying and plane path strings,
 * plus an ArrayList of Style. The list is declared as ArrayList rather than List, so whatever
 * fills it must supply that exact class. Serializable holds because both ArrayList and Style are
 * serializable.
 */
package fire.star.entity.singerAllInformation;

import fire.star.entity.singer.Results.Style;
import java.io.Serializable;
import java.util.ArrayList;

public class AllInfoResultInfo implements Serializable {

    private ArrayList<Style> style;
    private String uid;
    private String special;
    private String gender_name;
    private String img;
    private String accompanying;
    private String plane_path;

    public ArrayList<Style> getStyle() {
        return style;
    }

    public String getUid() {
        return uid;
    }

    public String getSpecial() {
        return special;
    }

    public String getGender_name() {
        return gender_name;
    }

    public String getImg() {
        return img;
    }

    public String getAccompanying() {
        return accompanying;
    }

    public String getPlane_path() {
        return plane_path;
    }
}
