/*
 * Search reply that combines two kinds of result: results holds a list of SingerBean and a list of
 * ProjectBean, the shared type from the project package. Each SingerBean carries identity, display
 * text, price, type and style names as strings, with styles as a list of one-field beans. Either
 * list is null, not empty, when its key is missing, so callers check both before counting or
 * iterating.
 */
package fire.star.entity.searchResult;

import fire.star.entity.project.ProjectBean;
import java.util.List;

public class SearchResult {

    private ResultsBean results;

    public ResultsBean getResults() {
        return results;
    }

    public static class ResultsBean {

        private List<SingerBean> singer;
        private List<ProjectBean> project;

        public List<SingerBean> getSinger() {
            return singer;
        }

        public List<ProjectBean> getProject() {
            return project;
        }

        public static class SingerBean {

            private String img;
            private String name;
            private String nick;
            private String introduction;
            private String star_art_mark;
            private List<StyleBean> style;
            private String price;
            private String type;
            private String uid;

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

            public String getType() {
                return type;
            }

            public String getUid() {
                return uid;
            }

            /**
             * Styles are objects with a name field, the same shape as
             * SingerCollectionResult.ResultsBean.StyleBean and SearchSingerResult.StyleBean, yet
             * each is its own class and they cannot be assigned to each other.
             */
            public static class StyleBean {

                private String name;

                public String getName() {
                    return name;
                }
            }
        }
    }
}
