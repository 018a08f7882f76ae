/*
 * Holds one invited friend read from JSON; create_time stays as unparsed text.
 */
package fire.star.com.entity;

/**
 * One invited friend: {phone, create_time}.
 */
public class InvitationBean {

    private String phone;
    private String create_time;

    public String getPhone() {
        return phone;
    }

    public String getCreate_time() {
        return create_time;
    }
}
