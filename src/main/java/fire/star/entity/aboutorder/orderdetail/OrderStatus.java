/*
 * Holds one string, now, which reads as null until it is set.
 */
package fire.star.entity.aboutorder.orderdetail;

public class OrderStatus {

    private String now;

    public String getNow() {
        return now;
    }
}
