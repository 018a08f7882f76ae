/*
 * Full description of one project, also reused by SearchResult: scalar details as strings, plus
 * banner images, a sponsor price list and place and time slots as nested beans. The class and
 * every nested bean implement Serializable, so a whole ProjectBean graph can go through Java
 * serialization. A new nested type added here must implement Serializable too, or writing the
 * graph fails with NotSerializableException. Only place_time can be replaced after parsing; every
 * other field is set reflectively and read through getters.
 */
package fire.star.entity.project;

import java.io.Serializable;
import java.util.List;

public class ProjectBean implements Serializable {

    private String about_price;
    private String project_id;
    private String boss_uid;
    private String price;
    private String title;
    private String cover;
    private String end_time;
    private String unit;
    private List<ProjectBannerBean> project_banner;
    private SponsorBean sponsor;
    private List<PlaceTimeBean> place_time;

    public String getAbout_price() {
        return about_price;
    }

    public String getProject_id() {
        return project_id;
    }

    public String getBoss_uid() {
        return boss_uid;
    }

    public String getPrice() {
        return price;
    }

    public String getTitle() {
        return title;
    }

    public String getCover() {
        return cover;
    }

    public String getEnd_time() {
        return end_time;
    }

    public String getUnit() {
        return unit;
    }

    public List<ProjectBannerBean> getProject_banner() {
        return project_banner;
    }

    public SponsorBean getSponsor() {
        return sponsor;
    }

    public List<PlaceTimeBean> getPlace_time() {
        return place_time;
    }

    /**
     * Replaces the whole slot list with the list passed in, stored as is, so later changes to that
     * list show through getPlace_time.
     */
    public void setPlace_time(List<PlaceTimeBean> place_time) {
        this.place_time = place_time;
    }

    /**
     * Slot with start and end time strings and a place; its setters let a caller build slots by
     * hand before passing them to setPlace_time.
     */
    public static class PlaceTimeBean implements Serializable {

        private String start_time;
        private String end_time;
        private String place;

        public String getStart_time() {
            return start_time;
        }

        public void setStart_time(String start_time) {
            this.start_time = start_time;
        }

        public String getEnd_time() {
            return end_time;
        }

        public void setEnd_time(String end_time) {
            this.end_time = end_time;
        }

        public String getPlace() {
            return place;
        }

        public void setPlace(String place) {
            this.place = place;
        }
    }

    public static class ProjectBannerBean implements Serializable {

        private String img;
        /**
         * Image dimensions are ints; a missing key leaves 0, so a caller dividing width by height
         * must guard against zero.
         */
        private int height;
        private int width;

        public String getImg() {
            return img;
        }

        public int getHeight() {
            return height;
        }

        public int getWidth() {
            return width;
        }
    }

    public static class SponsorBean implements Serializable {

        private List<AllBean> all;

        public List<AllBean> getAll() {
            return all;
        }

        public static class AllBean implements Serializable {

            private String title;
            private String price;

            public String getTitle() {
                return title;
            }

            public String getPrice() {
                return price;
            }
        }
    }
}
