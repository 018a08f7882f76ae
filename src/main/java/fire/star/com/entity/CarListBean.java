/*
 * Holds one car booking as sent. Every field is a String, so counts, prices and times arrive
 * unparsed.
 */
package fire.star.com.entity;

/**
 * One car booking: {car_type, car_number, car_total_price, car_start_time, car_city,
 * car_receipt_img, car_screenshot_img}.
 */
public class CarListBean {

    private String car_type;
    private String car_number;
    /**
     * Text such as a decimal amount; parse it before doing arithmetic.
     */
    private String car_total_price;
    private String car_start_time;
    private String car_city;
    /**
     * Both image fields hold the strings as sent, and either reads null when absent.
     */
    private String car_receipt_img;
    private String car_screenshot_img;

    public String getCar_type() {
        return car_type;
    }

    public String getCar_number() {
        return car_number;
    }

    public String getCar_total_price() {
        return car_total_price;
    }

    public String getCar_start_time() {
        return car_start_time;
    }

    public String getCar_city() {
        return car_city;
    }

    public String getCar_receipt_img() {
        return car_receipt_img;
    }

    public String getCar_screenshot_img() {
        return car_screenshot_img;
    }
}
