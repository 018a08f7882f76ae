/*
 * Holds a list of results, each with two text fields, aname and tp, which are read only through
 * getters.
 */
package fire.star.entity;

import java.util.List;

public class ImageBean {

    private List<ResultsBean> results;

    /**
     * Returns the list itself, or null if none was ever set.
     */
    public List<ResultsBean> getResults() {
        return results;
    }

    public static class ResultsBean {

        private String aname;
        private String tp;

        public String getAname() {
            return aname;
        }

        public String getTp() {
            return tp;
        }
    }
}
