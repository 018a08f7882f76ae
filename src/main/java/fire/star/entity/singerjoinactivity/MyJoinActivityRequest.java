/*
 * Wraps a single MyJoinActivityResult under the results field, exposed read-only.
 */
package fire.star.entity.singerjoinactivity;

public class MyJoinActivityRequest {

    private MyJoinActivityResult results;

    public MyJoinActivityResult getResults() {
        return results;
    }
}
