/*
 * Holds a list of travel tools, each a tool string paired with a name list. Every entry in that
 * list carries one seat string, so a tool's seats are read by walking the list.
 */
package fire.star.entity;

import java.util.List;

public class TravelToolSeatRequest {

    private List<ResultsBean> results;

    public List<ResultsBean> getResults() {
        return results;
    }

    public static class ResultsBean {

        private String tool;
        private List<NameBean> name;

        public String getTool() {
            return tool;
        }

        public List<NameBean> getName() {
            return name;
        }

        public static class NameBean {

            private String seat;

            public String getSeat() {
                return seat;
            }
        }
    }
}
