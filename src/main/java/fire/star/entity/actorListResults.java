/*
 * Holds a results object with two lists. Banner entries are each an img and url string pair, and
 * hotActor entries are of type HotArtBean.
 */
package fire.star.entity;

import java.util.List;

public class actorListResults {

    private ResultsBean results;

    public ResultsBean getResults() {
        return results;
    }

    public static class ResultsBean {

        private List<BannerBean> banner;
        /**
         * hotActor reuses HotArtBean rather than a nested type, so any change to that class
         * affects this list too.
         */
        private List<HotArtBean> hotActor;

        public List<BannerBean> getBanner() {
            return banner;
        }

        public List<HotArtBean> getHotActor() {
            return hotActor;
        }

        public static class BannerBean {

            private String img;
            private String url;

            public String getImg() {
                return img;
            }

            public String getUrl() {
                return url;
            }
        }
    }
}
