/*
 * Holds the user id and the project id sent together as the body of a project browse request; both
 * are fixed at construction.
 */
package fire.star.com.ui.activity.home.fragment.zhaoshang;

/**
 * Body of the project-browse calls (put_brows_project, del_brows_project): {uid, project_id},
 * the project counterpart of AddBrowsBean.
 */
public class AddDuckBean {

    private String uid;
    private int project_id;

    public AddDuckBean(String uid, int project_id) {
        this.uid = uid;
        this.project_id = project_id;
    }
}
