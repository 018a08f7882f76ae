/*
 * Holds a two-level category tree: each top entry has cate_id and cate_name plus a child list of
 * entries with the same two fields.
 */
package fire.star.entity;

import java.util.List;

public class UserInviteProfessionModel {

    private List<ResultsBean> results;

    public List<ResultsBean> getResults() {
        return results;
    }

    public static class ResultsBean {

        private List<ChildBean> child;
        private String cate_id;
        private String cate_name;

        public List<ChildBean> getChild() {
            return child;
        }

        public String getCate_id() {
            return cate_id;
        }

        public String getCate_name() {
            return cate_name;
        }

        /**
         * Children have no child list of their own, so the tree never goes deeper than two levels.
         */
        public static class ChildBean {

            private String cate_name;
            private String cate_id;

            public String getCate_name() {
                return cate_name;
            }

            public String getCate_id() {
                return cate_id;
            }
        }
    }
}
