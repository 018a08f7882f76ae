/*
 * Has the same five list names as MasterOrderResult in this package (all, deposit, retainage,
 * complete, close), but holds PersonalOrder instead of MasterOrder. The setters keep the passed
 * reference, so later changes to a list show through its getter.
 */
package fire.star.entity.masterorder;

import java.util.List;

public class PersonalOrderResult {
    /**
     * Starts as null. The other four lists are not derived from it here, so each must be set on
     * its own.
     */
    private List<PersonalOrder> all;
    private List<PersonalOrder> deposit;
    private List<PersonalOrder> retainage;
    private List<PersonalOrder> complete;
    private List<PersonalOrder> close;

    /**
     * Joins each list's own toString; fields that were never set print as null.
     */
    @Override
    public String toString() {
        return "PersonalOrderResult{" +
                "all=" + all +
                ", deposit=" + deposit +
                ", retainage=" + retainage +
                ", complete=" + complete +
                ", close=" + close +
                '}';
    }

    public List<PersonalOrder> getAll() {
        return all;
    }

    public void setAll(List<PersonalOrder> all) {
        this.all = all;
    }

    public List<PersonalOrder> getDeposit() {
        return deposit;
    }

    public void setDeposit(List<PersonalOrder> deposit) {
        this.deposit = deposit;
    }

    public List<PersonalOrder> getRetainage() {
        return retainage;
    }

    public void setRetainage(List<PersonalOrder> retainage) {
        this.retainage = retainage;
    }

    public List<PersonalOrder> getComplete() {
        return complete;
    }

    public void setComplete(List<PersonalOrder> complete) {
        this.complete = complete;
    }

    public List<PersonalOrder> getClose() {
        return close;
    }

    public void setClose(List<PersonalOrder> close) {
        this.close = close;
    }
}
