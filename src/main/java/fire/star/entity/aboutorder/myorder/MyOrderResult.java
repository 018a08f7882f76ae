/*
 * Sorts orders into six lists: all, waitingPay, waiting, waitingOrder, ongoing and complete. Each
 * is a List of MyOrder with its own getter and setter. Nothing here fills one list from another or
 * keeps them consistent, so one order may sit in several lists or in none, and any list is null
 * until set.
 */
package fire.star.entity.aboutorder.myorder;

import java.util.List;

public class MyOrderResult {

    /**
     * The fields have package access, so other classes in this package can read or assign them
     * directly, bypassing the accessors.
     */
    List<MyOrder> all ;

    List<MyOrder> waitingPay ;

    List<MyOrder> waiting ;

    List<MyOrder> waitingOrder ;

    List<MyOrder> ongoing ;

    List<MyOrder> complete ;


    /**
     * The output covers five of the six lists; waiting is not printed, so its contents never show
     * here.
     */
    @Override
    public String toString() {
        return "MyOrderResult{" +
                "all=" + all +
                ", waitingPay=" + waitingPay +
                ", waitingOrder=" + waitingOrder +
                ", ongoing=" + ongoing +
                ", complete=" + complete +
                '}';
    }

    public List<MyOrder> getAll() {
        return all;
    }

    public void setAll(List<MyOrder> all) {
        this.all = all;
    }

    public List<MyOrder> getWaitingPay() {
        return waitingPay;
    }

    public void setWaitingPay(List<MyOrder> waitingPay) {
        this.waitingPay = waitingPay;
    }

    public List<MyOrder> getWaiting() {
        return waiting;
    }

    public void setWaiting(List<MyOrder> waiting) {
        this.waiting = waiting;
    }

    public List<MyOrder> getWaitingOrder() {
        return waitingOrder;
    }

    public void setWaitingOrder(List<MyOrder> waitingOrder) {
        this.waitingOrder = waitingOrder;
    }

    public List<MyOrder> getOngoing() {
        return ongoing;
    }

    public void setOngoing(List<MyOrder> ongoing) {
        this.ongoing = ongoing;
    }

    public List<MyOrder> getComplete() {
        return complete;
    }

    public void setComplete(List<MyOrder> complete) {
        this.complete = complete;
    }
}
