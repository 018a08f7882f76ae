/*
 * Wraps a single MyTrafficResult under the results field, exposed read-only.
 */
package fire.star.entity.singertraffic;

public class MyTrafficRequest {

    private MyTrafficResult results;

    public MyTrafficResult getResults() {
        return results;
    }
}
