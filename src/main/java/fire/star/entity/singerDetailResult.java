/*
 * Full detail reply for one singer, parsed with Gson. results bundles a configuration group, a
 * list of dated status entries, an introduction with media lists, the core profile, images, priced
 * show offers and shared listings. Each nested bean mirrors one JSON object and exposes only
 * getters, so the tree is read-only once Gson has filled it. Serializable is declared on the
 * configuration, profile and share beans and most of their children, but not on ResultsBean
 * itself, so those parts can be written individually while the whole reply cannot.
 */
package fire.star.entity;

import com.google.gson.annotations.SerializedName;
import java.io.Serializable;
import java.util.List;

public class singerDetailResult {

    private ResultsBean results;

    public ResultsBean getResults() {
        return results;
    }

    /**
     * Each getter returns the raw parsed value; lists are null rather than empty when the reply
     * omits a key, so callers that iterate them must check first.
     */
    public static class ResultsBean {

        private ConfigsBean configs;
        /**
         * Gson matches an unannotated field by its exact name, so renaming this field without
         * adding a SerializedName annotation stops it from being filled.
         */
        private List<OnDateDefultBean> on_date_defult;
        private IntroduceBean introduce;
        private InfoBean info;
        private List<ImgBean> img;
        private List<ShowBean> show;
        /**
         * Without a SerializedName annotation, Gson's default policy reads this field from a key
         * spelled exactly sharesBean, unlike the snake_case keys beside it.
         */
        private List<SharesBean> sharesBean;

        public ConfigsBean getConfigs() {
            return configs;
        }

        public List<OnDateDefultBean> getOn_date_defult() {
            return on_date_defult;
        }

        public IntroduceBean getIntroduce() {
            return introduce;
        }

        public InfoBean getInfo() {
            return info;
        }

        public List<ImgBean> getImg() {
            return img;
        }

        public List<ShowBean> getShow() {
            return show;
        }

        public List<SharesBean> getSharesBean() {
            return sharesBean;
        }

        /**
         * Configuration group of counts, travel ways, car, hotels, stay, meals, make, path and a
         * special note. Every nested type here implements Serializable, so a ConfigsBean can be
         * serialized as one unit.
         */
        public static class ConfigsBean implements Serializable {

            private NumberBean number;
            private List<WayBean> way;
            /**
             * car is a single object while hotel is a list, so the reply carries one car entry but
             * any number of hotel names.
             */
            private CarBean car;
            private List<HotelBean> hotel;
            private StayBean stay;
            private MealBean meal;
            private MakeBean make;
            private PathBean path;
            private String special;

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

            public StayBean getStay() {
                return stay;
            }

            public MealBean getMeal() {
                return meal;
            }

            public MakeBean getMake() {
                return make;
            }

            public PathBean getPath() {
                return path;
            }

            public String getSpecial() {
                return special;
            }

            /**
             * All car values are strings, including number and time, so any count or duration must
             * be parsed by the caller.
             */
            public static class CarBean implements Serializable {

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

            public static class HotelBean implements Serializable {

                private String name;

                public String getName() {
                    return name;
                }
            }

            public static class MakeBean implements Serializable {

                private String make;

                public String getMake() {
                    return make;
                }
            }

            /**
             * Two meal settings kept as text; null means the key was absent or null in the reply.
             */
            public static class MealBean implements Serializable {

                private String along_meal;
                private String singer_meal;

                public String getAlong_meal() {
                    return along_meal;
                }

                public String getSinger_meal() {
                    return singer_meal;
                }
            }

            /**
             * Counts such as singer_num arrive as strings; a value like "2" must be parsed, and a
             * blank or missing one makes Integer.parseInt throw NumberFormatException.
             */
            public static class NumberBean implements Serializable {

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

            public static class PathBean implements Serializable {

                private String time;

                public String getTime() {
                    return time;
                }
            }

            /**
             * Room settings in which set, bed and the double value are all strings.
             */
            public static class StayBean implements Serializable {

                private String set;
                private String bed;
                /**
                 * double is a Java keyword and cannot name a field, so SerializedName maps the
                 * JSON key double onto doubleX. The field can be renamed freely, but changing the
                 * annotation value breaks the mapping.
                 */
                @SerializedName("double")
                private String doubleX;

                public String getSet() {
                    return set;
                }

                public String getBed() {
                    return bed;
                }

                public String getDoubleX() {
                    return doubleX;
                }
            }

            /**
             * Each travel way carries only a seat count string; way is a list, so several entries
             * may be present.
             */
            public static class WayBean implements Serializable {

                private String tool_seat_num;

                public String getTool_seat_num() {
                    return tool_seat_num;
                }
            }
        }

        /**
         * Image entry with one url; unlike most of its siblings it does not implement
         * Serializable.
         */
        public static class ImgBean {

            private String url;

            public String getUrl() {
                return url;
            }
        }

        /**
         * Core profile, all strings except the style list. It is Serializable together with its
         * StyleBean, so the profile can be written as a unit.
         */
        public static class InfoBean implements Serializable {

            private String name;
            /**
             * price is text, so it must be parsed before arithmetic: "3000" becomes 3000 through
             * Integer.parseInt, while a decimal like "3000.5" would need Double.parseDouble.
             */
            private String price;
            private String uid;
            private String img;
            private String nick;
            private String type;
            private String company;
            private String introduction;
            private String accompanying;
            private String fire_num;
            /**
             * collection is a string, so any state it signals is compared as text rather than as a
             * boolean.
             */
            private String collection;
            private List<StyleBean> style;

            public String getName() {
                return name;
            }

            public String getPrice() {
                return price;
            }

            public String getUid() {
                return uid;
            }

            public String getImg() {
                return img;
            }

            public String getNick() {
                return nick;
            }

            public String getType() {
                return type;
            }

            public String getCompany() {
                return company;
            }

            public String getIntroduction() {
                return introduction;
            }

            public String getAccompanying() {
                return accompanying;
            }

            public String getFire_num() {
                return fire_num;
            }

            public String getCollection() {
                return collection;
            }

            public List<StyleBean> getStyle() {
                return style;
            }

            public static class StyleBean implements Serializable {

                private String name;

                public String getName() {
                    return name;
                }
            }
        }

        /**
         * Introduction media grouped by kind: video, movie, host and music lists plus one
         * baike_url string. IntroduceBean and MusicBean do not implement Serializable while the
         * other three entry types do, so only those entries can be serialized on their own.
         */
        public static class IntroduceBean {

            private List<VideoBean> video;
            private List<MovieBean> movie;
            private List<HostBean> host;
            private String baike_url;
            private List<MusicBean> music;

            public List<VideoBean> getVideo() {
                return video;
            }

            public List<MovieBean> getMovie() {
                return movie;
            }

            public List<HostBean> getHost() {
                return host;
            }

            public String getBaike_url() {
                return baike_url;
            }

            public List<MusicBean> getMusic() {
                return music;
            }

            /**
             * Host entry with four strings: name, image, platform and a baike value.
             */
            public static class HostBean implements Serializable {

                private String host_baike;
                private String host_name;
                private String host_img;
                private String host_platform;

                public String getHost_baike() {
                    return host_baike;
                }

                public String getHost_name() {
                    return host_name;
                }

                public String getHost_img() {
                    return host_img;
                }

                public String getHost_platform() {
                    return host_platform;
                }
            }

            /**
             * Movie entry whose movie_date stays a string in whatever format the reply uses, so
             * ordering by it is by text unless it is parsed.
             */
            public static class MovieBean implements Serializable {

                private String movie_img;
                private String movie_name;
                private String movie_date;
                private String movie_cate;
                private String movie_role;
                private String movie_baike;

                public String getMovie_img() {
                    return movie_img;
                }

                public String getMovie_name() {
                    return movie_name;
                }

                public String getMovie_date() {
                    return movie_date;
                }

                public String getMovie_cate() {
                    return movie_cate;
                }

                public String getMovie_role() {
                    return movie_role;
                }

                public String getMovie_baike() {
                    return movie_baike;
                }
            }

            /**
             * Music track as a name and a url; the only introduction entry type without
             * Serializable.
             */
            public static class MusicBean {

                private String name;
                private String url;

                public String getName() {
                    return name;
                }

                public String getUrl() {
                    return url;
                }
            }

            /**
             * Video entry with image, title and url strings, Serializable on its own.
             */
            public static class VideoBean implements Serializable {

                private String img;
                private String title;
                private String url;

                public String getImg() {
                    return img;
                }

                public String getTitle() {
                    return title;
                }

                public String getUrl() {
                    return url;
                }
            }
        }

        /**
         * One dated entry with date, week and status strings; the list keeps the reply's order,
         * and nothing here sorts it.
         */
        public static class OnDateDefultBean {

            private String date;
            private String week;
            private String status;

            public String getDate() {
                return date;
            }

            public String getWeek() {
                return week;
            }

            public String getStatus() {
                return status;
            }
        }

        /**
         * Shared listing summary, Serializable so one entry can be written on its own without the
         * non-serializable ResultsBean around it.
         */
        public static class SharesBean implements Serializable {

            private String img;
            private String title;
            private String category;
            private String place;
            private String start_time;
            private String art_names;
            private String price;
            /**
             * join_num is the only int in this tree: Gson leaves it 0 when the key is missing and
             * fails the whole parse if the value is not numeric.
             */
            private int join_num;
            private String share_sn;
            /**
             * waiting_num, unlike join_num beside it, is a string, so arithmetic that mixes the
             * two needs Integer.parseInt on this one first.
             */
            private String waiting_num;

            public String getImg() {
                return img;
            }

            public String getTitle() {
                return title;
            }

            public String getCategory() {
                return category;
            }

            public String getPlace() {
                return place;
            }

            public String getStart_time() {
                return start_time;
            }

            public String getArt_names() {
                return art_names;
            }

            public String getPrice() {
                return price;
            }

            public int getJoin_num() {
                return join_num;
            }

            public String getShare_sn() {
                return share_sn;
            }

            public String getWaiting_num() {
                return waiting_num;
            }
        }

        /**
         * One show offer with id, type, price, about_price and label strings; it does not
         * implement Serializable.
         */
        public static class ShowBean {

            private String id;
            private String type;
            private String price;
            /**
             * about_price sits beside price as a second text value; neither is parsed or checked
             * here, so which one to show is left to the caller.
             */
            private String about_price;
            private String label;

            public String getId() {
                return id;
            }

            public String getType() {
                return type;
            }

            public String getPrice() {
                return price;
            }

            public String getAbout_price() {
                return about_price;
            }

            public String getLabel() {
                return label;
            }
        }
    }
}
