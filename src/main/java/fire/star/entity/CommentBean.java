/*
 * Nests a list of comments two levels deep, results then data, so callers reach entries through
 * getResults().getData(). Each entry holds the uploader's name and image, the text, a creation
 * time, a star value as a string, an image url and a list of comment image urls. Nothing here
 * assigns them.
 */
package fire.star.entity;

import java.lang.String;
import java.util.List;

public class CommentBean {

    private ResultsBean results;

    public ResultsBean getResults() {
        return results;
    }

    public static class ResultsBean {

        private List<DataBean> data;

        public List<DataBean> getData() {
            return data;
        }

        public static class DataBean {

            private String upload_img_url;
            /**
             * The only multi-valued field per comment; it may be null as well as empty, so check
             * both before indexing.
             */
            private List<String> comment_img_url;
            private String img_url;
            private String upload_name;
            private String content;
            private String create_at;
            private String star;

            public String getUpload_img_url() {
                return upload_img_url;
            }

            public List<String> getComment_img_url() {
                return comment_img_url;
            }

            public String getImg_url() {
                return img_url;
            }

            public String getUpload_name() {
                return upload_name;
            }

            public String getContent() {
                return content;
            }

            public String getCreate_at() {
                return create_at;
            }

            public String getStar() {
                return star;
            }
        }
    }
}
