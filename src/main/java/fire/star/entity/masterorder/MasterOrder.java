/*
 * Holds one order as strings: number, status code and name, image, name, class type, time,
 * end_time, dite, price, pay_amount, retainage and id.
 */
package fire.star.entity.masterorder;

public class MasterOrder {

    private String order_sn;
    private String status_name;
    private String img;
    private String name;
    private String class_type;
    private String time;
    private String end_time;
    private String dite;
    /**
     * price, pay_amount and retainage are strings, and no relation between them is enforced; each
     * needs parsing before arithmetic.
     */
    private String price;
    private String pay_amount;
    private String retainage;
    /**
     * status and status_name are independent fields, so nothing here keeps them consistent.
     */
    private String status;
    private String id;

    public String getOrder_sn() {
        return order_sn;
    }

    public String getStatus_name() {
        return status_name;
    }

    public String getImg() {
        return img;
    }

    public String getName() {
        return name;
    }

    public String getClass_type() {
        return class_type;
    }

    public String getTime() {
        return time;
    }

    public String getEnd_time() {
        return end_time;
    }

    public String getDite() {
        return dite;
    }

    public String getPrice() {
        return price;
    }

    public String getPay_amount() {
        return pay_amount;
    }

    public String getRetainage() {
        return retainage;
    }

    public String getStatus() {
        return status;
    }

    public String getId() {
        return id;
    }
}
