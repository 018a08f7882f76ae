/*
 * Holds one hotel entry as seven string fields, each with a getter and setter that pass the value
 * through unchanged. Unlike HotelListBean it has no total price or night count, so code moving
 * data between the two must supply or drop those values.
 */
package fire.star.com.entity;

public class AgentHotelListBean {

    /**
     * A plain string. Nothing here enforces a format or uniqueness.
     */
    private String order_number;
    private String hotel_name;
    private String room_account;
    private String room_type;
    /**
     * The start time is text in whatever format the caller supplies, so any date arithmetic needs
     * parsing first.
     */
    private String room_start_time;
    /**
     * Both image fields are plain strings and may be null. No path or URL check is made.
     */
    private String room_receipt_img;
    private String room_screenshot_img;
    public String getOrder_number() {
        return order_number;
    }

    public void setOrder_number(String order_number) {
        this.order_number = order_number;
    }

    public String getHotel_name() {
        return hotel_name;
    }

    public void setHotel_name(String hotel_name) {
        this.hotel_name = hotel_name;
    }

    public String getRoom_account() {
        return room_account;
    }

    public void setRoom_account(String room_account) {
        this.room_account = room_account;
    }

    public String getRoom_type() {
        return room_type;
    }

    public void setRoom_type(String room_type) {
        this.room_type = room_type;
    }

    public String getRoom_start_time() {
        return room_start_time;
    }

    public void setRoom_start_time(String room_start_time) {
        this.room_start_time = room_start_time;
    }

    public String getRoom_receipt_img() {
        return room_receipt_img;
    }

    public void setRoom_receipt_img(String room_receipt_img) {
        this.room_receipt_img = room_receipt_img;
    }

    public String getRoom_screenshot_img() {
        return room_screenshot_img;
    }

    public void setRoom_screenshot_img(String room_screenshot_img) {
        this.room_screenshot_img = room_screenshot_img;
    }
}
