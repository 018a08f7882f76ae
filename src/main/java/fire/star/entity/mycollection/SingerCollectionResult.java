/*
 * Describes one collected singer entry as a nested ResultsBean holding names, image, introduction,
 * price and a list of style beans. The outer class holds no state of its own, so only the nested
 * bean carries data.
 */
package fire.star.entity.mycollection;

import java.util.List;

public class SingerCollectionResult {

    public static class ResultsBean {

        private String img;
        private String name;
        private String nick;
        private String introduction;
        private String star_art_mark;
        private List<StyleBean> style;
        private String price;

        public String getImg() {
            return img;
        }

        public String getName() {
            return name;
        }

        public String getNick() {
            return nick;
        }

        public String getIntroduction() {
            return introduction;
        }

        public String getStar_art_mark() {
            return star_art_mark;
        }

        public List<StyleBean> getStyle() {
            return style;
        }

        public String getPrice() {
            return price;
        }

        /**
         * Each style is an object with a name, so style is a list of beans rather than strings;
         * getStyle returns null, not an empty list, when the key is absent.
         */
        public static class StyleBean {

            private String name;

            public String getName() {
                return name;
            }
        }
    }
}
