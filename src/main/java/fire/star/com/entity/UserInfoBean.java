/*
 * Holds a user's profile text and a set of integer counters, with one getter and setter per field
 * and no checks or derived values. Each int field is left at 0 when its key is absent, so callers
 * cannot tell a zero count from a missing one.
 */
package fire.star.com.entity;

public class UserInfoBean {

    private String name;
    /**
     * A String keeps leading zeros and a plus sign that a numeric type would drop.
     */
    private String phone;
    private String type;
    private String img;
    /**
     * Stored as a plain int; nothing here limits it to particular values.
     */
    private int verify;
    private int its;
    /**
     * Like the counters below it, this is a plain int with no range check, so a negative value is
     * stored exactly as given.
     */
    private int brows_count;
    private int starcount;
    private int collect_count;
    private int order_count;
    private int subscribe_count;
    private int bid_count;
    private int submit_count;

    public int getSubmit_count() {
        return submit_count;
    }

    public void setSubmit_count(int submit_count) {
        this.submit_count = submit_count;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getPhone() {
        return phone;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public String getImg() {
        return img;
    }

    public void setImg(String img) {
        this.img = img;
    }

    public int getVerify() {
        return verify;
    }

    public void setVerify(int verify) {
        this.verify = verify;
    }

    public int getIts() {
        return its;
    }

    public void setIts(int its) {
        this.its = its;
    }

    public int getBrows_count() {
        return brows_count;
    }

    public void setBrows_count(int brows_count) {
        this.brows_count = brows_count;
    }

    public int getStarcount() {
        return starcount;
    }

    public void setStarcount(int starcount) {
        this.starcount = starcount;
    }

    public int getCollect_count() {
        return collect_count;
    }

    public void setCollect_count(int collect_count) {
        this.collect_count = collect_count;
    }

    public int getOrder_count() {
        return order_count;
    }

    public void setOrder_count(int order_count) {
        this.order_count = order_count;
    }

    public int getSubscribe_count() {
        return subscribe_count;
    }

    public void setSubscribe_count(int subscribe_count) {
        this.subscribe_count = subscribe_count;
    }

    public int getBid_count() {
        return bid_count;
    }

    public void setBid_count(int bid_count) {
        this.bid_count = bid_count;
    }
}
