/*
 * Holds a single name string, which is null until something sets it.
 */
package fire.star.entity.aboutorder.orderdetail;

public class OrderUserInfo {

    private String name;

    public String getName() {
        return name;
    }
}
