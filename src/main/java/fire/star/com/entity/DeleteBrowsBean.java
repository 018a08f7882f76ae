/*
 * Built only by its constructor and never read back here; the fields exist to be serialized into
 * the request body.
 */
package fire.star.com.entity;

/**
 * Body of del_brows_star: {star_id, uid}, the keys of AddBrowsBean.
 */
public class DeleteBrowsBean {

    private String star_id;
    private String uid;

    /**
     * Both ids travel as strings.
     */
    public DeleteBrowsBean(String star_id, String uid) {
        this.star_id = star_id;
        this.uid = uid;
    }
}
