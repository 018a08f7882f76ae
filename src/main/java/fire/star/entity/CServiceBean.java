/*
 * Holds one record under results with name, content, time, city and mark strings, none parsed or
 * checked. No code here assigns them, so each getter returns null until the fields are filled from
 * outside.
 */
package fire.star.entity;

public class CServiceBean {

    private ResultsBean results;

    public ResultsBean getResults() {
        return results;
    }

    public static class ResultsBean {

        private String ac_name;
        private String ac_content;
        private String ac_time;
        private String ac_city;
        private String ac_mark;

        public String getAc_name() {
            return ac_name;
        }

        public String getAc_content() {
            return ac_content;
        }

        public String getAc_time() {
            return ac_time;
        }

        public String getAc_city() {
            return ac_city;
        }

        public String getAc_mark() {
            return ac_mark;
        }
    }
}
