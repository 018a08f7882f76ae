/*
 * Reply wrapper exposing a uid string through getResults().getUid(); results is null when the key
 * is absent.
 */
package fire.star.entity.reviewsinger;

public class ReviewSingerRequest {

    private ResultsBean results;

    public ResultsBean getResults() {
        return results;
    }

    public static class ResultsBean {

        private String uid;

        public String getUid() {
            return uid;
        }
    }
}
