/*
 * Holds four lists of MyOrder objects: one for all orders and three named waiting, ongoing and
 * complete. Nothing here fills, copies or cross-checks the lists. The setters store the reference
 * they are given, so a list may be null or may share entries with the others.
 */
package fire.star.entity.aboutorder.orderme;

import fire.star.entity.aboutorder.myorder.MyOrder;

import java.util.List;

public class OrderMeResult {
    private List<MyOrder> all;
    private List<MyOrder> waiting;
    private List<MyOrder> ongoing;
    private List<MyOrder> complete;

    /**
     * Prints each list through its own toString, so a list that was never set shows as null.
     */
    @Override
    public String toString() {
        return "OrderMeResult{" +
                "all=" + all +
                ", waiting=" + waiting +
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

    public List<MyOrder> getWaiting() {
        return waiting;
    }

    public void setWaiting(List<MyOrder> waiting) {
        this.waiting = waiting;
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
