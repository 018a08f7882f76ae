/*
 * Holds one demand under results. It has creation time, activity name, content, time, place, scene
 * and type, a min and max price, star fields, a mark, a publisher and a list of recoms. Each recom
 * carries an art_uid, name, nick and art_name, plus a show type, a price, a recom_price, a
 * recom_time and a mark. ResultsBean and RecomsBean are Serializable but the outer class is not,
 * so only the inner record can be serialized whole.
 */
package fire.star.entity;

import java.io.Serializable;
import java.util.List;

public class MyDemandDetailBean {

    private ResultsBean results;

    public ResultsBean getResults() {
        return results;
    }

    /**
     * Serializing this also serializes recoms. That succeeds only when the runtime list class and
     * every element are Serializable; otherwise it throws NotSerializableException.
     */
    public static class ResultsBean implements Serializable {

        private String create_time;
        private String activity_name;
        private String activity_content;
        private String activity_time;
        private String place;
        private String min_price;
        private String max_price;
        private String activity_scene;
        private String activity_type;
        private String star_num;
        private String star_want;
        private String mark;
        /**
         * May be null as well as empty; check before iterating.
         */
        private List<RecomsBean> recoms;
        private String publisher;

        public String getCreate_time() {
            return create_time;
        }

        public String getActivity_name() {
            return activity_name;
        }

        public String getActivity_content() {
            return activity_content;
        }

        public String getActivity_time() {
            return activity_time;
        }

        public String getPlace() {
            return place;
        }

        public String getMin_price() {
            return min_price;
        }

        public String getMax_price() {
            return max_price;
        }

        public String getActivity_scene() {
            return activity_scene;
        }

        public String getActivity_type() {
            return activity_type;
        }

        public String getStar_num() {
            return star_num;
        }

        public String getStar_want() {
            return star_want;
        }

        public String getMark() {
            return mark;
        }

        public List<RecomsBean> getRecoms() {
            return recoms;
        }

        public String getPublisher() {
            return publisher;
        }

        public static class RecomsBean implements Serializable {

            private String show_type;
            /**
             * price and recom_price are separate strings; nothing here relates or compares them.
             */
            private String price;
            private String art_uid;
            private String img;
            private String name;
            private String nick;
            private String art_name;
            private String recom_price;
            private String mark;
            /**
             * Kept as a string, with no parsing into a time value.
             */
            private String recom_time;

            public String getShow_type() {
                return show_type;
            }

            public String getPrice() {
                return price;
            }

            public String getArt_uid() {
                return art_uid;
            }

            public String getImg() {
                return img;
            }

            public String getName() {
                return name;
            }

            public String getNick() {
                return nick;
            }

            public String getArt_name() {
                return art_name;
            }

            public String getRecom_price() {
                return recom_price;
            }

            public String getMark() {
                return mark;
            }

            public String getRecom_time() {
                return recom_time;
            }
        }
    }
}
