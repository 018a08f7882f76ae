/*
 * Bundles an order's detail into four references: the order as TheOrder, its OrderStatus, an
 * OrderUserInfo and an OrderPayParams. Each has a getter and setter, and any of them is null when
 * unset.
 */
package fire.star.entity.aboutorder.orderdetail;

public class OrderDetailResult {
    private TheOrder order ;
    private OrderStatus status;
    private OrderUserInfo user_info;
    private OrderPayParams pay_params ;

    @Override
    public String toString() {
        return "OrderDetailResult{" +
                "order=" + order +
                ", status=" + status +
                ", user_info=" + user_info +
                ", pay_params=" + pay_params +
                '}';
    }

    /**
     * The field is named order, but its accessors are getTheOrder and setTheOrder. Under the
     * JavaBeans get/set naming convention this property is therefore theOrder, while toString
     * still labels it order.
     */
    public TheOrder getTheOrder() {
        return order;
    }

    public void setTheOrder(TheOrder order) {
        this.order = order;
    }

    public OrderStatus getStatus() {
        return status;
    }

    public void setStatus(OrderStatus status) {
        this.status = status;
    }

    public OrderUserInfo getUser_info() {
        return user_info;
    }

    public void setUser_info(OrderUserInfo user_info) {
        this.user_info = user_info;
    }

    public OrderPayParams getPay_params() {
        return pay_params;
    }

    public void setPay_params(OrderPayParams pay_params) {
        this.pay_params = pay_params;
    }
}
