/*
 * Carries uid, star_name and type as strings plus an image File, all through plain getters and
 * setters.
 */
package fire.star.com.entity;

import java.io.File;

public class AddNewStarBean {
    private String uid;
    private String star_name;
    private String type;
    /**
     * Only a File reference is kept. Nothing here checks that the file exists or reads its
     * contents.
     */
    private File img;

    /**
     * Leaves every field null, so each value has to be set before use.
     */
    public AddNewStarBean() {
    }

    public String getUid() {
        return uid;
    }

    public void setUid(String uid) {
        this.uid = uid;
    }

    public File getImg() {
        return img;
    }

    public void setImg(File img) {
        this.img = img;
    }

    public String getStar_name() {
        return star_name;
    }

    public void setStar_name(String star_name) {
        this.star_name = star_name;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public AddNewStarBean(String uid, String starName, int type, File img) {

    }
}
