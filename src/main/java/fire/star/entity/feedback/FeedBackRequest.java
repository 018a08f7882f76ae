/*
 * Holds a results value that is a plain string, not a nested object.
 */
package fire.star.entity.feedback;

public class FeedBackRequest {

    private String results;

    public String getResults() {
        return results;
    }
}
