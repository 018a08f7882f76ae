/*
 * Holds a user's profile as plain strings: verify, uid, type, name, img, invite_code and phone,
 * each readable through a getter and none writable from outside.
 */
package fire.star.entity.userinfo;

import java.io.Serializable;

/**
 * Serializable, so an instance can be put whole into a Bundle or Intent extra.
 */
public class UserInfoResult implements Serializable {

    private String verify;
    private String uid;
    private String type;
    private String name;
    private String img;
    private String invite_code;
    private String phone;

    public String getVerify() {
        return verify;
    }

    public String getUid() {
        return uid;
    }

    public String getType() {
        return type;
    }

    public String getName() {
        return name;
    }

    public String getImg() {
        return img;
    }

    public String getInvite_code() {
        return invite_code;
    }

    public String getPhone() {
        return phone;
    }
}
