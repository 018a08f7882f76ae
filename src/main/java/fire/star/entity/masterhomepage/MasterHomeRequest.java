/*
 * Holds a results object with an index list. Each entry describes one item by id, style, teacher,
 * title, content, price, area and image, all as strings.
 */
package fire.star.entity.masterhomepage;

import java.util.List;

public class MasterHomeRequest {

    private ResultsBean results;

    public ResultsBean getResults() {
        return results;
    }

    public static class ResultsBean {

        private List<IndexBean> index;

        public List<IndexBean> getIndex() {
            return index;
        }

        public static class IndexBean {

            /**
             * id is the only identifying field, and it is a string, so compare it with equals
             * rather than ==.
             */
            private String id;
            private String style;
            private String teacher;
            private String title;
            private String content;
            /**
             * price is a string with no format enforced here; parse it before arithmetic or
             * sorting.
             */
            private String price;
            private String area;
            private String img;

            public String getId() {
                return id;
            }

            public String getStyle() {
                return style;
            }

            public String getTeacher() {
                return teacher;
            }

            public String getTitle() {
                return title;
            }

            public String getContent() {
                return content;
            }

            public String getPrice() {
                return price;
            }

            public String getArea() {
                return area;
            }

            public String getImg() {
                return img;
            }
        }
    }
}
