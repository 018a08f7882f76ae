/*
 * Carries a single uid string as a Serializable value object; the setter stores whatever it gets,
 * including null.
 */
package fire.star.entity.addsinger;

import java.io.Serializable;

public class AddSingerResult implements Serializable {
    private String uid;

    @Override
    public String toString() {
        return "AddSingerResult{" +
                "uid='" + uid + '\'' +
                '}';
    }

    public String getUid() {
        return uid;
    }

    public void setUid(String uid) {
        this.uid = uid;
    }
}
