/*
 * Holds one vehicle entry as an int type, nine string fields and one Object field. Each field has
 * a getter and setter that pass values through unchanged.
 */
package fire.star.com.entity;

public class AgentVehicleListBean {

    /**
     * An unset value reads 0, which cannot be told apart from an explicit 0.
     */
    private int vehicle_type;
    /**
     * start_localtion and end_localtion are kept as text exactly as given, with no parsing.
     */
    private String start_localtion;
    private String end_localtion;
    private String ride_name;
    /**
     * The price is text, so it must be parsed before arithmetic, and a null or non-numeric value
     * handled.
     */
    private String ride_price;
    /**
     * The ride time is a string in whatever format the caller supplies.
     */
    private String start_ride_time;
    private String flight;
    private String seat;
    private String take_img;
    /**
     * receipt_img is typed Object while take_img is a String, so the receipt value must be
     * type-checked before it is cast or displayed.
     */
    private Object receipt_img;
    /**
     * A plain string with no format or uniqueness check.
     */
    private String order_number;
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

    public Object getReceipt_img() {
        return receipt_img;
    }

    public void setReceipt_img(Object receipt_img) {
        this.receipt_img = receipt_img;
    }
}
