/*
 * Wraps one AddSingerResult under results and returns it unchanged.
 */
package fire.star.entity.addsinger;

public class AddSingerRequest {

    private AddSingerResult results;

    public AddSingerResult getResults() {
        return results;
    }
}
