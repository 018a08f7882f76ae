/*
 * Pairs a uid with a star_id, both strings. The two-argument constructor fills both fields, while
 * the empty constructor leaves them null until the setters run.
 */
package fire.star.com.entity;

public class AddBrowsBean {
    private String uid;
    private String star_id;

    public AddBrowsBean(String uid, String star_id) {
        this.uid = uid;
        this.star_id = star_id;
    }

    public AddBrowsBean() {
    }

    public String getUid() {
        return uid;
    }

    public void setUid(String uid) {
        this.uid = uid;
    }

    public String getStar_id() {
        return star_id;
    }

    public void setStar_id(String star_id) {
        this.star_id = star_id;
    }
}
