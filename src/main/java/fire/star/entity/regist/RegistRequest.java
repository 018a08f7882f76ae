/*
 * Reply with a msg string and a results list, each entry carrying uid, phone and verify strings.
 * Because results is a list, code that reads one entry takes index 0 and must first check for a
 * null or empty list.
 */
package fire.star.entity.regist;

import java.util.List;

public class RegistRequest {

    private String msg;
    private List<ResultsBean> results;

    public String getMsg() {
        return msg;
    }

    public List<ResultsBean> getResults() {
        return results;
    }

    public static class ResultsBean {

        private String uid;
        private String phone;
        private String verify;

        public String getUid() {
            return uid;
        }

        public String getPhone() {
            return phone;
        }

        public String getVerify() {
            return verify;
        }
    }
}
