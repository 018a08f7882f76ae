/*
 * Carries one subscribe request's values as Strings, set all together by the constructor and
 * readable or replaceable one at a time afterwards. Nothing here validates, parses or links
 * fields, so values leave exactly as they came in, null included.
 */
package fire.star.com.entity;

public class PostSubBean {
    private  String boss_id;
    private  String star_intention;
    /**
     * Kept as a String, so leading zeros or letters pass through unchanged.
     */
    private  String activity_subscribe_number;
    private  String content_name_subscribe;
    private  String content_phone_subscribe;
    private  String activity_name;
    /**
     * start_time and end_time are free text; no order or format between them is enforced here.
     */
    private  String start_time;
    private  String end_time;
    private  String activity_city;
    /**
     * Only one price field here, unlike the bid and offer pair in PostBibBean.
     */
    private  String subscribe_price;
    private  String activity_address;
    private  String activity_remarks;

    /**
     * Declared apart from the other fields but still assigned by the constructor's last argument.
     */
    private  String activity_type;

    /**
     * The sole constructor takes thirteen Strings in the order shown, so every caller must supply
     * all of them and the compiler cannot catch two swapped arguments. The contact name and phone
     * come 4th and 5th, right after activity_subscribe_number, whereas PostBibBean takes them 12th
     * and 13th; reusing an argument list from one class in the other would land values in the
     * wrong fields. activity_type is last in both.
     */
    public PostSubBean(String boss_id, String star_intention, String activity_subscribe_number, String content_name_subscribe, String content_phone_subscribe, String activity_name,
                       String start_time, String end_time, String activity_city, String subscribe_price, String activity_address, String activity_remarks,String activity_type) {

        this.boss_id = boss_id;
        this.star_intention = star_intention;
        this.activity_subscribe_number = activity_subscribe_number;
        this.content_name_subscribe = content_name_subscribe;
        this.content_phone_subscribe = content_phone_subscribe;
        this.activity_name = activity_name;
        this.start_time = start_time;
        this.end_time = end_time;
        this.activity_city = activity_city;
        this.subscribe_price = subscribe_price;
        this.activity_address = activity_address;
        this.activity_remarks = activity_remarks;
        this.activity_type = activity_type;
    }

    public String getBoss_id() {
        return boss_id;
    }

    public void setBoss_id(String boss_id) {
        this.boss_id = boss_id;
    }

    public String getStar_intention() {
        return star_intention;
    }

    public void setStar_intention(String star_intention) {
        this.star_intention = star_intention;
    }

    public String getActivity_subscribe_number() {
        return activity_subscribe_number;
    }

    public void setActivity_subscribe_number(String activity_subscribe_number) {
        this.activity_subscribe_number = activity_subscribe_number;
    }

    public String getContent_name_subscribe() {
        return content_name_subscribe;
    }

    public void setContent_name_subscribe(String content_name_subscribe) {
        this.content_name_subscribe = content_name_subscribe;
    }

    public String getContent_phone_subscribe() {
        return content_phone_subscribe;
    }

    public void setContent_phone_subscribe(String content_phone_subscribe) {
        this.content_phone_subscribe = content_phone_subscribe;
    }

    public String getActivity_name() {
        return activity_name;
    }

    public void setActivity_name(String activity_name) {
        this.activity_name = activity_name;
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

    public String getActivity_city() {
        return activity_city;
    }

    public void setActivity_city(String activity_city) {
        this.activity_city = activity_city;
    }

    public String getSubscribe_price() {
        return subscribe_price;
    }

    public void setSubscribe_price(String subscribe_price) {
        this.subscribe_price = subscribe_price;
    }

    public String getActivity_address() {
        return activity_address;
    }

    public void setActivity_address(String activity_address) {
        this.activity_address = activity_address;
    }

    public String getActivity_remarks() {
        return activity_remarks;
    }

    public void setActivity_remarks(String activity_remarks) {
        this.activity_remarks = activity_remarks;
    }

    public String getActivity_type() {
        return activity_type;
    }

    public void setActivity_type(String activity_type) {
        this.activity_type = activity_type;
    }
}
