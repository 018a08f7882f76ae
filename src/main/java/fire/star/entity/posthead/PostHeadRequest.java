/*
 * Wrapper whose results field carries one PostHeadResult for the caller to read.
 */
package fire.star.entity.posthead;

public class PostHeadRequest {

    private PostHeadResult results;

    public PostHeadResult getResults() {
        return results;
    }
}
