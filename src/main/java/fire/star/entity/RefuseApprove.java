/*
 * Wraps a results object that carries one uid string.
 */
package fire.star.entity;

import java.io.Serializable;

public class RefuseApprove {

    private ResultsBean results;

    public ResultsBean getResults() {
        return results;
    }

    /**
     * Only this inner type is Serializable, so it can be serialized apart from its wrapper.
     */
    public static class ResultsBean implements Serializable {

        private String uid;

        public String getUid() {
            return uid;
        }
    }
}
