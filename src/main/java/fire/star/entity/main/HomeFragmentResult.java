/*
 * Groups the nested record types for a home screen result; the outer class and ResultsBean declare
 * only types, no fields. BannerBean, CarouselBean, ClassroomBean and SingerBean are empty, and
 * HotArtBean and ProjectBean hold display strings. RecomArtBean and StarArtBean share the same six
 * string fields.
 */
package fire.star.entity.main;

public class HomeFragmentResult {

    /**
     * Has no fields or getters, so it only groups the types below and carries no values itself;
     * callers reach them as HomeFragmentResult.ResultsBean plus the nested name.
     */
    public static class ResultsBean {

        public static class BannerBean {
        }

        public static class CarouselBean {
        }

        public static class ClassroomBean {
        }

        public static class HotArtBean {

            private String uid;
            private String name;
            private String img;
            private String nick;
            /**
             * price is a string; parse it before any numeric use.
             */
            private String price;

            public String getUid() {
                return uid;
            }

            public String getName() {
                return name;
            }

            public String getImg() {
                return img;
            }

            public String getNick() {
                return nick;
            }

            public String getPrice() {
                return price;
            }
        }

        public static class ProjectBean {

            private String cover;
            private String title;
            private String price;
            private String end_time;
            private String category;
            /**
             * project_id is the only identifier on a project entry. price and end_time are
             * strings, and no format is checked here.
             */
            private String project_id;

            public String getCover() {
                return cover;
            }

            public String getTitle() {
                return title;
            }

            public String getPrice() {
                return price;
            }

            public String getEnd_time() {
                return end_time;
            }

            public String getCategory() {
                return category;
            }

            public String getProject_id() {
                return project_id;
            }
        }

        public static class RecomArtBean {

            private String type;
            private String uid;
            /**
             * fire_num is a string like every other field here, so ranking entries by it needs
             * parsing first.
             */
            private String fire_num;
            private String name;
            private String price;
            private String img;

            public String getType() {
                return type;
            }

            public String getUid() {
                return uid;
            }

            public String getFire_num() {
                return fire_num;
            }

            public String getName() {
                return name;
            }

            public String getPrice() {
                return price;
            }

            public String getImg() {
                return img;
            }
        }

        public static class SingerBean {
        }

        /**
         * Declares exactly the same fields as RecomArtBean, but the two types are unrelated, so
         * one cannot be passed where the other is expected.
         */
        public static class StarArtBean {

            private String type;
            private String uid;
            private String fire_num;
            private String name;
            private String price;
            private String img;

            public String getType() {
                return type;
            }

            public String getUid() {
                return uid;
            }

            public String getFire_num() {
                return fire_num;
            }

            public String getName() {
                return name;
            }

            public String getPrice() {
                return price;
            }

            public String getImg() {
                return img;
            }
        }
    }
}
