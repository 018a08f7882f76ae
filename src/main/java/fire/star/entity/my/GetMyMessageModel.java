/*
 * Read-only model of a personal profile reply. The outer object holds a single ResultsBean, and
 * that bean holds the profile as plain strings. No constructor or setter assigns any field, so
 * values arrive only through reflective filling such as JSON mapping. Every getter returns null
 * for a key that was absent.
 */
package fire.star.entity.my;

public class GetMyMessageModel {

    private ResultsBean results;

    public ResultsBean getResults() {
        return results;
    }

    public static class ResultsBean {

        private String verify;
        private String name;
        private String phone;
        private String email;
        private String home;
        private String profession;
        private String uid;

        public String getVerify() {
            return verify;
        }

        public String getName() {
            return name;
        }

        public String getPhone() {
            return phone;
        }

        public String getEmail() {
            return email;
        }

        public String getHome() {
            return home;
        }

        public String getProfession() {
            return profession;
        }

        public String getUid() {
            return uid;
        }
    }
}
