/*
 * Carries a report about a star as a request body. The constructor is the only way to set the
 * fields and there are no getters, so the fields are read only by reflection when the object is
 * serialized.
 */
package fire.star.com.entity;

import java.io.File;

/**
 * Body of star_report: {uid, star_uid, type, content, phone, img}. type is the comma list of
 * ticked reasons; img holds the picked pictures as Gson writes File objects.
 */
public class InformBean {

    private String uid;
    private String star_uid;
    private String type;
    private String content;
    private String phone;
    private File[] img;

    public InformBean(String uid, String star_uid, String type, String content, String phone, File[] img) {
        this.uid = uid;
        this.star_uid = star_uid;
        this.type = type;
        this.content = content;
        this.phone = phone;
        this.img = img;
    }
}
