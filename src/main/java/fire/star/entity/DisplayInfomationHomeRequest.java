/*
 * Holds one record under results. It has a company name, image urls, show prices by type, user
 * order dates, styles, an activity record list, counts, way entries, a car, hotels, meals, a make
 * entry and a special note. Lists and single nested beans are mixed: img, show, user_order_date,
 * style, way and hotel are lists, while select_activipy, number, car, meal and make are single
 * objects, so callers index the first group and null-check the second. Every value is a string,
 * read only through getters; nothing here assigns one.
 */
package fire.star.entity;

import java.util.List;

public class DisplayInfomationHomeRequest {

    private ResultsBean results;

    public ResultsBean getResults() {
        return results;
    }

    public static class ResultsBean {

        private String company;
        /**
         * Plain strings, unlike the other lists, which hold beans.
         */
        private List<String> img;
        private List<ShowBean> show;
        /**
         * Dates stay strings in whatever format they arrive; no parsing happens here.
         */
        private List<String> user_order_date;
        private List<StyleBean> style;
        /**
         * Reached as getSelect_activipy().getRecord(), a list of objects that each hold only
         * activity_site.
         */
        private SelectActivipyBean select_activipy;
        /**
         * Groups the accompanying, singer and undete_num counts, each a string to parse before
         * use.
         */
        private NumberBean number;
        /**
         * Each entry holds only tool_seat_num, as a string.
         */
        private List<WayBean> way;
        /**
         * A single object with car, number and time strings, not a list, unlike hotel.
         */
        private CarBean car;
        private List<HotelBean> hotel;
        /**
         * Holds singer_meal and along_meal as two separate strings rather than one combined value.
         */
        private MealBean meal;
        private MakeBean make;
        private String special;

        public String getCompany() {
            return company;
        }

        public List<String> getImg() {
            return img;
        }

        public List<ShowBean> getShow() {
            return show;
        }

        public List<String> getUser_order_date() {
            return user_order_date;
        }

        public List<StyleBean> getStyle() {
            return style;
        }

        public SelectActivipyBean getSelect_activipy() {
            return select_activipy;
        }

        public NumberBean getNumber() {
            return number;
        }

        public List<WayBean> getWay() {
            return way;
        }

        public CarBean getCar() {
            return car;
        }

        public List<HotelBean> getHotel() {
            return hotel;
        }

        public MealBean getMeal() {
            return meal;
        }

        public MakeBean getMake() {
            return make;
        }

        public String getSpecial() {
            return special;
        }

        public static class CarBean {

            private String car;
            private String number;
            private String time;

            public String getCar() {
                return car;
            }

            public String getNumber() {
                return number;
            }

            public String getTime() {
                return time;
            }
        }

        public static class HotelBean {

            private String name;

            public String getName() {
                return name;
            }
        }

        public static class MakeBean {

            private String make;

            public String getMake() {
                return make;
            }
        }

        public static class MealBean {

            private String singer_meal;
            private String along_meal;

            public String getSinger_meal() {
                return singer_meal;
            }

            public String getAlong_meal() {
                return along_meal;
            }
        }

        public static class NumberBean {

            private String accompanying_num;
            private String singer_num;
            private String undete_num;

            public String getAccompanying_num() {
                return accompanying_num;
            }

            public String getSinger_num() {
                return singer_num;
            }

            public String getUndete_num() {
                return undete_num;
            }
        }

        public static class SelectActivipyBean {

            private List<RecordBean> record;

            public List<RecordBean> getRecord() {
                return record;
            }

            public static class RecordBean {

                private String activity_site;

                public String getActivity_site() {
                    return activity_site;
                }
            }
        }

        /**
         * Pairs a show type with its price; both are strings, so sorting by price needs parsing.
         */
        public static class ShowBean {

            private String price;
            private String type;

            public String getPrice() {
                return price;
            }

            public String getType() {
                return type;
            }
        }

        public static class StyleBean {

            private String name;

            public String getName() {
                return name;
            }
        }

        public static class WayBean {

            private String tool_seat_num;

            public String getTool_seat_num() {
                return tool_seat_num;
            }
        }
    }
}
