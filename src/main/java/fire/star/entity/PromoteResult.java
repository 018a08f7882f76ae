/*
 * Holds a results object with a name and an info list whose entries each give a url, name and uid
 * as strings.
 */
package fire.star.entity;

import java.util.List;

public class PromoteResult {

    private ResultsBean results;

    public ResultsBean getResults() {
        return results;
    }

    public static class ResultsBean {

        private List<InfoBean> info;
        private String name;

        public List<InfoBean> getInfo() {
            return info;
        }

        public String getName() {
            return name;
        }

        public static class InfoBean {

            private String url;
            /**
             * This name belongs to each entry and is separate from the outer ResultsBean.name.
             */
            private String name;
            private String uid;

            public String getUrl() {
                return url;
            }

            public String getName() {
                return name;
            }

            public String getUid() {
                return uid;
            }
        }
    }
}
