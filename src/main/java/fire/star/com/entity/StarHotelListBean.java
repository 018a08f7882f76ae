/*
 * Holds seven String values for one entry behind plain getters and setters; nothing is validated,
 * parsed or derived, and every field is null until its setter runs.
 */
package fire.star.com.entity;

public class StarHotelListBean {


    /**
     * order_number :
     * hotel_name :
     * room_account :
     * room_type :
     * room_start_time :
     * room_receipt_img :
     * room_screenshot_img :
     */

    private String order_number;
    private String hotel_name;
    /**
     * room_account is a String, so no numeric check or arithmetic happens here.
     */
    private String room_account;
    private String room_type;
    /**
     * Kept as text; nothing here parses it as a date or time.
     */
    private String room_start_time;
    /**
     * The two image fields are independent Strings; setting one leaves the other unchanged.
     */
    private String room_receipt_img;
    private String room_screenshot_img;

    /**
     * Returns null until setOrder_number has been called.
     */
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
