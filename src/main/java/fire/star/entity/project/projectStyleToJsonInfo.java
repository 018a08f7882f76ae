/*
 * Write-only holder of a way string and a list of title and price entries: setters fill it, and no
 * getter reads it back here.
 */
package fire.star.entity.project;

import java.util.List;

public class projectStyleToJsonInfo {

    private String way;
    private List<AllBean> all;

    public void setWay(String way) {
        this.way = way;
    }

    public void setAll(List<AllBean> all) {
        this.all = all;
    }

    public static class AllBean {

        private String title;
        private String price;

        public void setTitle(String title) {
            this.title = title;
        }

        public void setPrice(String price) {
            this.price = price;
        }
    }
}
