/*
 * Holds five lists of MasterOrder objects: one for all orders and four named deposit, retainage,
 * complete and close. The class only stores and returns list references and never builds, copies
 * or cross-checks them. Whoever fills it decides which orders go into each list.
 */
package fire.star.entity.masterorder;

import java.util.List;

public class MasterOrderResult {
    private List<MasterOrder> all;
    private List<MasterOrder> deposit;
    private List<MasterOrder> retainage;
    private List<MasterOrder> complete;
    private List<MasterOrder> close;

    /**
     * Prints each list through its own toString, so a large list makes a long string and an unset
     * one shows as null.
     */
    @Override
    public String toString() {
        return "MasterOrderResult{" +
                "all=" + all +
                ", deposit=" + deposit +
                ", retainage=" + retainage +
                ", complete=" + complete +
                ", close=" + close +
                '}';
    }

    public List<MasterOrder> getAll() {
        return all;
    }

    public void setAll(List<MasterOrder> all) {
        this.all = all;
    }

    public List<MasterOrder> getDeposit() {
        return deposit;
    }

    public void setDeposit(List<MasterOrder> deposit) {
        this.deposit = deposit;
    }

    public List<MasterOrder> getRetainage() {
        return retainage;
    }

    public void setRetainage(List<MasterOrder> retainage) {
        this.retainage = retainage;
    }

    public List<MasterOrder> getComplete() {
        return complete;
    }

    public void setComplete(List<MasterOrder> complete) {
        this.complete = complete;
    }

    public List<MasterOrder> getClose() {
        return close;
    }

    public void setClose(List<MasterOrder> close) {
        this.close = close;
    }
}
