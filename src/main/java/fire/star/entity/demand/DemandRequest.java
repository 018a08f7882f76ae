/*
 * Holds msg and results as strings and status as an int, which reads as 0 when unset.
 */
package fire.star.entity.demand;

public class DemandRequest {

    private String msg;
    private String results;
    private int status;

    public String getMsg() {
        return msg;
    }

    public String getResults() {
        return results;
    }

    public int getStatus() {
        return status;
    }
}
