/*
 * Holds one user record under results: image, name, art type name, way, gender and uid.
 */
package fire.star.entity;

public class GetUserInfomationRequestInfo {

    private ResultsBean results;

    public ResultsBean getResults() {
        return results;
    }

    public static class ResultsBean {

        private String img;
        private String name;
        private String artTypeName;
        /**
         * The only int field here: if never filled it reads 0, not null, so 0 can't be told apart
         * from an unset value.
         */
        private int way;
        private String gender;
        private String uid;

        public String getImg() {
            return img;
        }

        public String getName() {
            return name;
        }

        public String getArtTypeName() {
            return artTypeName;
        }

        public int getWay() {
            return way;
        }

        public String getGender() {
            return gender;
        }

        public String getUid() {
            return uid;
        }
    }
}
