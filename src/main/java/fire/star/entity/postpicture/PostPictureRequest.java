/*
 * Wrapper whose results field carries one PostPictureResult, null when absent.
 */
package fire.star.entity.postpicture;

public class PostPictureRequest {

    private PostPictureResult results;

    public PostPictureResult getResults() {
        return results;
    }
}
