/*
 * Holds two independent Order references, myOrder and orderMy, with plain accessors. There is no
 * toString, so printing one gives Object's default form.
 */
package fire.star.entity;

public class OrderAll {
    private Order myOrder;
    private Order orderMy;

    public Order getMyOrder() {
        return myOrder;
    }

    public void setMyOrder(Order order) {
        this.myOrder = order;
    }

    public Order getOrderMy() {
        return orderMy;
    }

    public void setOrderMy(Order orderMy) {
        this.orderMy = orderMy;
    }
}
