/*
 * Holds search results: stars and projects come back as two separate lists in one reply, each
 * mapped to its own nested class. Only getters exist, so a list whose key is absent reads null,
 * not empty.
 */
package fire.star.com.entity;

import java.util.List;

/**
 * Search result: {star: [{uid, img_380, name, nick, type}],
 * project: [{id, endtime, investment_name, investment_host_img}]}.
 */
public class SearchStarBean {

    /**
     * Check each list for null on its own, because one may be absent while the other is present.
     */
    private List<StarBean> star;
    private List<ProjectBean> project;

    public List<StarBean> getStar() {
        return star;
    }

    public List<ProjectBean> getProject() {
        return project;
    }

    public static class StarBean {

        private int uid;
        private String img_380;
        private String name;
        private String nick;
        private String type;

        public int getUid() {
            return uid;
        }

        public String getImg_380() {
            return img_380;
        }

        public String getName() {
            return name;
        }

        public String getNick() {
            return nick;
        }

        public String getType() {
            return type;
        }
    }

    public static class ProjectBean {

        /**
         * A project is keyed by id rather than uid, and its endtime stays unparsed text.
         */
        private int id;
        private String endtime;
        private String investment_name;
        private String investment_host_img;

        public int getId() {
            return id;
        }

        public String getEndtime() {
            return endtime;
        }

        public String getInvestment_name() {
            return investment_name;
        }

        public String getInvestment_host_img() {
            return investment_host_img;
        }
    }
}
