/*
 * Holds one hotel entry as nine string fields, each with a getter and setter that pass values
 * through unchanged. It carries every field of AgentHotelListBean plus a total price and a night
 * count.
 */
package fire.star.com.entity;

public class HotelListBean {
    private String order_number;
    private String hotel_name;
    private String room_account;
    /**
     * Total price and night count are separate strings. Nothing here relates them, so the total is
     * stored as given rather than derived from the nights.
     */
    private String room_total_price;
    private String room_night;
    private String room_type;
    /**
     * The start time is text in whatever format the caller supplies.
     */
    private String room_start_time;
    /**
     * Both image fields are plain strings, may be null and are not checked as paths or URLs.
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
    public String getRoom_night() {
        return room_night;
    }
    public void setRoom_night(String room_night) {
        this.room_night = room_night;
    }
    public String getRoom_type() {
        return room_type;
    }
    public void setRoom_type(String room_type) {
        this.room_type = room_type;
    }
    public String getRoom_total_price() {
        return room_total_price;
    }
    public void setRoom_total_price(String room_total_price) {
        this.room_total_price = room_total_price;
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
