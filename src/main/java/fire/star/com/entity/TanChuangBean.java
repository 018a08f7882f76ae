/*
 * Holds the home notice banner nested two levels deep, results and then a data list of DataBean
 * entries; either level reads null when its key is absent.
 */
package fire.star.com.entity;

import java.util.List;

/**
 * Home notice banner: {results: {data: [{uid, content}]}}.
 */
public class TanChuangBean {

    private ResultsBean results;

    public ResultsBean getResults() {
        return results;
    }

    public static class ResultsBean {

        private List<DataBean> data;

        public List<DataBean> getData() {
            return data;
        }

        /**
         * uid holds whatever JSON value the server sends (a number reads as Double); an
         * entry without uid is skipped by the caller.
         */
        public static class DataBean {

            /**
             * For example, a uid sent as 12 prints as 12.0 through toString, so turning it into an
             * int id needs a cast to Double and a call to intValue().
             */
            private Object uid;
            private String content;

            public Object getUid() {
                return uid;
            }

            public String getContent() {
                return content;
            }
        }
    }
}
