/*
 * Wraps a single MyHotelResult under the results field, exposed read-only.
 */
package fire.star.entity.singerhotel;

public class MyHotelRequest {

    private MyHotelResult results;

    public MyHotelResult getResults() {
        return results;
    }
}
