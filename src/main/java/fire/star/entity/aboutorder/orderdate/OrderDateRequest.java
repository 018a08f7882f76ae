/*
 * Wraps a list of OrderDateResult entries under results.
 */
package fire.star.entity.aboutorder.orderdate;

import java.util.List;

public class OrderDateRequest {

    private List<OrderDateResult> results;

    public List<OrderDateResult> getResults() {
        return results;
    }
}
