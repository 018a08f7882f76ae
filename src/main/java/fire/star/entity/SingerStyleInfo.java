/*
 * Holds a list of style entries. Each entry's id, name and selected value have setters, so callers
 * can change an entry after reading it.
 */
package fire.star.entity;

import java.util.List;

public class SingerStyleInfo {

    private List<ResultsBean> results;

    public List<ResultsBean> getResults() {
        return results;
    }

    public static class ResultsBean {

        private String id;
        private String name;
        /**
         * An int, so an entry with no value set reads as 0; setSelected replaces it with whatever
         * number is passed.
         */
        private int selected;

        public String getId() {
            return id;
        }

        public void setId(String id) {
            this.id = id;
        }

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public int getSelected() {
            return selected;
        }

        public void setSelected(int selected) {
            this.selected = selected;
        }
    }
}
