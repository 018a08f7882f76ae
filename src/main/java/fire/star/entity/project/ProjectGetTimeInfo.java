/*
 * Reply listing place and time slots: each ResultsBean holds a place plus start and end time
 * strings, all editable through setters. The times stay as text; nothing here parses them or
 * checks that the start comes before the end.
 */
package fire.star.entity.project;

import java.util.List;

public class ProjectGetTimeInfo {

    private List<ResultsBean> results;

    public List<ResultsBean> getResults() {
        return results;
    }

    public static class ResultsBean {

        private String place;
        private String start_time;
        private String end_time;

        public String getPlace() {
            return place;
        }

        public void setPlace(String place) {
            this.place = place;
        }

        public String getStart_time() {
            return start_time;
        }

        public void setStart_time(String start_time) {
            this.start_time = start_time;
        }

        public String getEnd_time() {
            return end_time;
        }

        public void setEnd_time(String end_time) {
            this.end_time = end_time;
        }
    }
}
