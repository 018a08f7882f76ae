/*
 * Holds one invitation record of eleven strings, filled all at once by the only constructor and
 * changed later through per-field setters. Because there is no no-argument constructor, code that
 * creates one with new must supply every value, passing null where one is unknown.
 */
package fire.star.com.entity;

public class InviteDuckBean {
    /**
     * boss_id and investment_id are ids kept as strings, with no format check.
     */
    private String boss_id;
    private String investment_id;
    private String order_number;
    private String lianxi_name;
    private String phone_way;
    private String way;
    /**
     * start_time and end_time are text. Nothing checks that the end comes after the start.
     */
    private String start_time;
    private String end_time;
    private String invitation_city;
    /**
     * way_price is text, so it must be parsed before any arithmetic.
     */
    private String way_price;
    /**
     * Stored as given and may be null.
     */
    private String remarks;

    /**
     * Argument order matters here. All eleven arguments are Strings, so swapping two of them, such
     * as start_time and end_time, still compiles but stores each value in the other's field.
     */
    public InviteDuckBean(String boss_id, String investment_id, String order_number, String lianxi_name, String phone_way, String way, String start_time, String end_time, String invitation_city, String way_price, String remarks) {
        this.boss_id = boss_id;
        this.investment_id = investment_id;
        this.order_number = order_number;
        this.lianxi_name = lianxi_name;
        this.phone_way = phone_way;
        this.way = way;
        this.start_time = start_time;
        this.end_time = end_time;
        this.invitation_city = invitation_city;
        this.way_price = way_price;
        this.remarks = remarks;


    }

    public String getBoss_id() {
        return boss_id;
    }

    public void setBoss_id(String boss_id) {
        this.boss_id = boss_id;
    }

    public String getInvestment_id() {
        return investment_id;
    }

    public void setInvestment_id(String investment_id) {
        this.investment_id = investment_id;
    }

    public String getOrder_number() {
        return order_number;
    }

    public void setOrder_number(String order_number) {
        this.order_number = order_number;
    }

    public String getLianxi_name() {
        return lianxi_name;
    }

    public void setLianxi_name(String lianxi_name) {
        this.lianxi_name = lianxi_name;
    }

    public String getPhone_way() {
        return phone_way;
    }

    public void setPhone_way(String phone_way) {
        this.phone_way = phone_way;
    }

    public String getWay() {
        return way;
    }

    public void setWay(String way) {
        this.way = way;
    }

    public String getStart_time() {
        return start_time;
    }

    public void setStart_time(String start_time) {
        this.start_time = start_time;
    }

    public String getEnd_time() {
        return end_time;
    }

    public void setEnd_time(String end_time) {
        this.end_time = end_time;
    }

    public String getInvitation_city() {
        return invitation_city;
    }

    public void setInvitation_city(String invitation_city) {
        this.invitation_city = invitation_city;
    }

    public String getWay_price() {
        return way_price;
    }

    public void setWay_price(String way_price) {
        this.way_price = way_price;
    }

    public String getRemarks() {
        return remarks;
    }

    public void setRemarks(String remarks) {
        this.remarks = remarks;
    }
}
