/*
 * Holds two option lists under results, activity types and activity scenes, and each entry pairs a
 * type string with an id. The two nested beans have the same shape but are separate types, so one
 * list cannot be passed where the other is expected.
 */
package fire.star.entity;

import java.util.List;

public class DemandTypeAndSceneInfo {

    private ResultsBean results;

    public ResultsBean getResults() {
        return results;
    }

    public static class ResultsBean {

        private List<ActivityTypeBean> activity_type;
        private List<ActivitySceneBean> activity_scene;

        public List<ActivityTypeBean> getActivity_type() {
            return activity_type;
        }

        public List<ActivitySceneBean> getActivity_scene() {
            return activity_scene;
        }

        public static class ActivitySceneBean {

            private String type;
            /**
             * Kept as a string even when numeric, so compare ids with equals, not ==.
             */
            private String id;

            public String getType() {
                return type;
            }

            public String getId() {
                return id;
            }
        }

        public static class ActivityTypeBean {

            private String type;
            private String id;

            public String getType() {
                return type;
            }

            public String getId() {
                return id;
            }
        }
    }
}
