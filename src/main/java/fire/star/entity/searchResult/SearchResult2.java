/*
 * Classroom search reply: results holds a list of ClassroomBean, each made of eight read-only
 * strings from id to img. The list is null when the key is absent.
 */
package fire.star.entity.searchResult;

import java.util.List;

public class SearchResult2 {

    private ResultsBean results;

    public ResultsBean getResults() {
        return results;
    }

    public static class ResultsBean {

        private List<ClassroomBean> classroom;

        public List<ClassroomBean> getClassroom() {
            return classroom;
        }

        public static class ClassroomBean {

            private String id;
            /**
             * Here style is one string, unlike the singer beans that keep style as a list of
             * beans. id and price are text too, so sorting entries by them would be lexical unless
             * they are parsed first; "100" would sort before "20".
             */
            private String style;
            private String teacher;
            private String title;
            private String content;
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
