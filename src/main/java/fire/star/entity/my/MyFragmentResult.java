/*
 * Holds two counts read from one reply: results carries a singer count and a classroom count, each
 * wrapped in its own bean. Both counts are strings, not numbers, so callers parse them before any
 * arithmetic.
 */
package fire.star.entity.my;

import com.google.gson.annotations.SerializedName;

public class MyFragmentResult {

    private ResultsBean results;

    public ResultsBean getResults() {
        return results;
    }

    public static class ResultsBean {

        private SingerNumBean singer_num;
        private ClassroomNumBean classroom_num;

        public SingerNumBean getSinger_num() {
            return singer_num;
        }

        public ClassroomNumBean getClassroom_num() {
            return classroom_num;
        }

        public static class ClassroomNumBean {

            /**
             * The key count(id) is not a legal Java identifier, so Gson's SerializedName maps it
             * onto this field; the same key in SingerNumBean fills a separate object, so the two
             * counts never collide.
             */
            @SerializedName("count(id)")
            private String _$CountId67;

            public String get_$CountId67() {
                return _$CountId67;
            }
        }

        public static class SingerNumBean {

            @SerializedName("count(id)")
            private String _$CountId57;

            public String get_$CountId57() {
                return _$CountId57;
            }
        }
    }
}
