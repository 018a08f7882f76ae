/*
 * Carries a report about a project as a request body. The fields are set once through the
 * constructor and, with no getters, are read only by reflection; img keeps the caller's array
 * itself rather than a copy.
 */
package fire.star.com.entity;

import java.io.File;

/**
 * Body of dock_report: {uid, iid, type, content, phone, img}; iid is the project id, as in
 * the project-collection calls. The same shape as InformBean.
 */
public class InformDuckBean {

    private String uid;
    private String iid;
    private String type;
    private String content;
    private String phone;
    private File[] img;

    public InformDuckBean(String uid, String iid, String type, String content, String phone, File[] img) {
        this.uid = uid;
        this.iid = iid;
        this.type = type;
        this.content = content;
        this.phone = phone;
        this.img = img;
    }
}
