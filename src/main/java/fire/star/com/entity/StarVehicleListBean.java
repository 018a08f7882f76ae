/*
 * Carries the fields of one ride record as plain values, each with a getter and setter and no
 * logic of its own. None of the fields is annotated, so a reflective JSON mapper such as Gson
 * binds keys to these field names exactly, and renaming any field changes which key it reads.
 */
package fire.star.com.entity;

public class StarVehicleListBean {

    /**
     * Apart from vehicle_type, every field is a String, including price and time, so comparisons
     * or arithmetic on them need parsing by the caller.
     */
    private String order_number;
    private String start_localtion;
    private String end_localtion;
    private String ride_name;
    private String ride_price;
    private String start_ride_time;
    private String flight;
    private String seat;
    private String take_img;
    private String receipt_img;
    /**
     * The only numeric field. It is left at 0 when its key is absent, so a 0 here cannot be told
     * apart from a missing value.
     */
    private int vehicle_type;

    public int getVehicle_type() {
        return vehicle_type;
    }

    public void setVehicle_type(int vehicle_type) {
        this.vehicle_type = vehicle_type;
    }

    public String getOrder_number() {
        return order_number;
    }

    public void setOrder_number(String order_number) {
        this.order_number = order_number;
    }

    public String getStart_localtion() {
        return start_localtion;
    }

    public void setStart_localtion(String start_localtion) {
        this.start_localtion = start_localtion;
    }

    public String getEnd_localtion() {
        return end_localtion;
    }

    public void setEnd_localtion(String end_localtion) {
        this.end_localtion = end_localtion;
    }

    public String getRide_name() {
        return ride_name;
    }

    public void setRide_name(String ride_name) {
        this.ride_name = ride_name;
    }

    public String getRide_price() {
        return ride_price;
    }

    public void setRide_price(String ride_price) {
        this.ride_price = ride_price;
    }

    public String getStart_ride_time() {
        return start_ride_time;
    }

    public void setStart_ride_time(String start_ride_time) {
        this.start_ride_time = start_ride_time;
    }

    public String getFlight() {
        return flight;
    }

    public void setFlight(String flight) {
        this.flight = flight;
    }

    public String getSeat() {
        return seat;
    }

    public void setSeat(String seat) {
        this.seat = seat;
    }

    public String getTake_img() {
        return take_img;
    }

    public void setTake_img(String take_img) {
        this.take_img = take_img;
    }

    public String getReceipt_img() {
        return receipt_img;
    }

    public void setReceipt_img(String receipt_img) {
        this.receipt_img = receipt_img;
    }
}
