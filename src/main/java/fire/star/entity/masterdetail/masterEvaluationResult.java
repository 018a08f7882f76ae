/*
 * Holds a comment list and a separate count. Each comment gives an image, name, time, star and
 * content as strings.
 */
package fire.star.entity.masterdetail;

import java.util.List;

public class masterEvaluationResult {

    private ResultsBean results;

    public ResultsBean getResults() {
        return results;
    }

    public static class ResultsBean {

        private List<CommentBean> comment;
        /**
         * count is an int that reads 0 when unset. Nothing ties it to comment.size(), so it may
         * differ from the number of entries actually held.
         */
        private int count;

        public List<CommentBean> getComment() {
            return comment;
        }

        public int getCount() {
            return count;
        }

        public static class CommentBean {

            private String img;
            private String name;
            private String time;
            /**
             * star is a string; parse it before any numeric use.
             */
            private String star;
            private String content;

            public String getImg() {
                return img;
            }

            public String getName() {
                return name;
            }

            public String getTime() {
                return time;
            }

            public String getStar() {
                return star;
            }

            public String getContent() {
                return content;
            }
        }
    }
}
