/*
 * Reply wrapper exposing one project_id string through getResults().getProject_id(); results is
 * null when absent.
 */
package fire.star.entity.project;

public class AddProjectInfo {

    private ResultsBean results;

    public ResultsBean getResults() {
        return results;
    }

    public static class ResultsBean {

        private String project_id;

        public String getProject_id() {
            return project_id;
        }
    }
}
