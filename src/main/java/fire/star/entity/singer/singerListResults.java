/*
 * List-page reply: results holds a banner list, each banner an image and a url string, and a
 * hotArt list of HotArtBean entries from the entity package.
 */
package fire.star.entity.singer;

import fire.star.entity.HotArtBean;
import java.util.List;

public class singerListResults {

    private ResultsBean results;

    public ResultsBean getResults() {
        return results;
    }

    public static class ResultsBean {

        private List<BannerBean> banner;
        private List<HotArtBean> hotArt;

        public List<BannerBean> getBanner() {
            return banner;
        }

        public List<HotArtBean> getHotArt() {
            return hotArt;
        }

        /**
         * Both values are plain strings; nothing here checks that url is well formed or non-empty.
         */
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

        public static class InfosBean {
        }

        public static class ScreeningPriceBean {
        }

        public static class StyleBean {
        }
    }
}
