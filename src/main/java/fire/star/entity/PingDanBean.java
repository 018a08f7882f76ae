/*
 * Nests a results object that holds a data list, each entry pairing a url with content text. Any
 * level may be null when unset, so callers walk results, then data, then each entry.
 */
package fire.star.entity;

import java.util.List;

public class PingDanBean {

    private ResultsBean results;

    public ResultsBean getResults() {
        return results;
    }

    public static class ResultsBean {

        private List<DataBean> data;

        public List<DataBean> getData() {
            return data;
        }

        public static class DataBean {

            private String url;
            private String content;

            public String getUrl() {
                return url;
            }

            public String getContent() {
                return content;
            }
        }
    }
}
