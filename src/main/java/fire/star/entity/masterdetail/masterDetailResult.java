/*
 * Holds one master detail result. It has an index record describing a course by teacher, title,
 * prices, course, style, content, area and image, plus a list of banner entries that each wrap one
 * banner string. Every value is a string, and nothing here sets or checks them, so absent ones
 * read as null.
 */
package fire.star.entity.masterdetail;

import java.io.Serializable;
import java.util.List;

public class masterDetailResult {

    private ResultsBean results;

    public ResultsBean getResults() {
        return results;
    }

    public static class ResultsBean {

        private IndexBean index;
        private List<BannerBean> banner;

        public IndexBean getIndex() {
            return index;
        }

        public List<BannerBean> getBanner() {
            return banner;
        }

        public static class BannerBean {

            private String banner;

            public String getBanner() {
                return banner;
            }
        }

        /**
         * Only IndexBean implements Serializable, so it can be serialized on its own while
         * ResultsBean and BannerBean cannot. Every field is a String, which keeps that valid.
         */
        public static class IndexBean implements Serializable {

            private String img;
            private String teacher;
            private String title;
            /**
             * Prices come in pairs: master_price with make_master_price, and private_price with
             * make_private_price. Nothing here relates them, and all four must be parsed before
             * any arithmetic.
             */
            private String master_price;
            private String make_master_price;
            private String private_price;
            private String make_private_price;
            private String course;
            private String style;
            private String content;
            private String area;

            public String getImg() {
                return img;
            }

            public String getTeacher() {
                return teacher;
            }

            public String getTitle() {
                return title;
            }

            public String getMaster_price() {
                return master_price;
            }

            public String getMake_master_price() {
                return make_master_price;
            }

            public String getPrivate_price() {
                return private_price;
            }

            public String getMake_private_price() {
                return make_private_price;
            }

            public String getCourse() {
                return course;
            }

            public String getStyle() {
                return style;
            }

            public String getContent() {
                return content;
            }

            public String getArea() {
                return area;
            }
        }
    }
}
