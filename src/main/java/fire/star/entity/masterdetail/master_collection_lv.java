/*
 * The outer class declares no fields. Its nested ResultsBean holds teacher, title, content, price,
 * area, img and style as strings.
 */
package fire.star.entity.masterdetail;

public class master_collection_lv {

    public static class ResultsBean {

        private String teacher;
        private String title;
        private String content;
        /**
         * price is a string, so sorting or summing entries requires parsing it first.
         */
        private String price;
        private String area;
        private String img;
        private String style;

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

        public String getStyle() {
            return style;
        }
    }
}
