/*
 * Holds a star's full detail page read from JSON: scalar profile fields plus lists of works, media
 * and pictures, with each list item mapped to its own nested class. Every nested class is
 * Serializable because writing the outer object writes each object it holds, and one
 * non-Serializable member would throw NotSerializableException. Only getters exist, so values
 * arrive by reflection.
 */
package fire.star.com.entity;

import java.io.Serializable;
import java.util.List;

/**
 * A star's detail page: {uid, type, name, nick, img, price, history_price, fire_num,
 * followers_count, is_collection, is_tax, introduction, url, video, singer_num, accompanying_num,
 * representative: [String], style: [{name}], travle_r: [{tool_seat_num}], car: {number, time},
 * videos: [{v_url, v_title, v_img}], movie: [{url, name, img, type, m_type, role, create_time}],
 * program: [{url, name, img, type, platform, create_time, release_date}], songs: [{m_url}],
 * media: [{head_img, media_name, introduction, content}], client: [...], slideshow: [{img}]}.
 * Absent keys read null (0 for numbers). Serializable: it travels as an Intent extra.
 */
public class StarDetailsBean implements Serializable {

    /**
     * No serialVersionUID is declared, so Java derives one from the class shape; adding, removing
     * or retyping any field, nested classes included, changes it, and bytes written with the old
     * shape no longer read back.
     */
    private int uid;
    private String type;
    private String name;
    private String nick;
    private String img;
    /**
     * price and history_price are text, unlike the int counts below, so a difference such as 12000
     * minus 10000 needs both parsed first, with null handled when a key is absent.
     */
    private String price;
    private String history_price;
    private int fire_num;
    private int followers_count;
    /**
     * is_collection and is_tax are ints, not booleans; an absent key reads 0, the same as a sent
     * 0.
     */
    private int is_collection;
    private int is_tax;
    private String introduction;
    private String url;
    private String video;
    /**
     * singer_num and accompanying_num are text, not int, so they must be parsed before arithmetic,
     * and they read null when absent.
     */
    private String singer_num;
    private String accompanying_num;
    private List<String> representative;
    private List<StyleBean> style;
    private List<TravleRBean> travle_r;
    /**
     * car is a single object, not a list, and reads null when its key is absent.
     */
    private CarBean car;
    private List<VideosBean> videos;
    private List<MovieBean> movie;
    private List<ProgramBean> program;
    private List<SongsBean> songs;
    private List<MediaBean> media;
    /**
     * client has no typed element class. When it is filled by Gson, each element becomes a map,
     * list, Double, String or Boolean according to its JSON form, so a caller must check the
     * runtime type before casting. Writing the outer object fails if any element is not
     * Serializable.
     */
    private List<Object> client;
    private List<SlideshowBean> slideshow;

    public int getUid() {
        return uid;
    }

    public String getType() {
        return type;
    }

    public String getName() {
        return name;
    }

    public String getNick() {
        return nick;
    }

    public String getImg() {
        return img;
    }

    public String getPrice() {
        return price;
    }

    public String getHistory_price() {
        return history_price;
    }

    public int getFire_num() {
        return fire_num;
    }

    public int getFollowers_count() {
        return followers_count;
    }

    public int getIs_collection() {
        return is_collection;
    }

    public int getIs_tax() {
        return is_tax;
    }

    public String getIntroduction() {
        return introduction;
    }

    public String getUrl() {
        return url;
    }

    public String getVideo() {
        return video;
    }

    public String getSinger_num() {
        return singer_num;
    }

    public String getAccompanying_num() {
        return accompanying_num;
    }

    /**
     * The getters return the held lists themselves, not copies, so a caller that changes a list
     * also changes this bean.
     */
    public List<String> getRepresentative() {
        return representative;
    }

    public List<StyleBean> getStyle() {
        return style;
    }

    public List<TravleRBean> getTravle_r() {
        return travle_r;
    }

    public CarBean getCar() {
        return car;
    }

    public List<VideosBean> getVideos() {
        return videos;
    }

    public List<MovieBean> getMovie() {
        return movie;
    }

    public List<ProgramBean> getProgram() {
        return program;
    }

    public List<SongsBean> getSongs() {
        return songs;
    }

    public List<MediaBean> getMedia() {
        return media;
    }

    public List<Object> getClient() {
        return client;
    }

    public List<SlideshowBean> getSlideshow() {
        return slideshow;
    }

    public static class StyleBean implements Serializable {

        private String name;

        public String getName() {
            return name;
        }
    }

    /**
     * e.g. "飞机-经济舱-2": tool, seat, count.
     */
    public static class TravleRBean implements Serializable {

        /**
         * The value is kept as one string, and nothing here splits it. Any reader must divide it
         * on '-' and parse the last part to get the count, for example 2 from the example above.
         */
        private String tool_seat_num;

        public String getTool_seat_num() {
            return tool_seat_num;
        }
    }

    public static class CarBean implements Serializable {

        /**
         * number and time are both text, and nothing here checks their format.
         */
        private String number;
        private String time;

        public String getNumber() {
            return number;
        }

        public String getTime() {
            return time;
        }
    }

    public static class VideosBean implements Serializable {

        private String v_url;
        private String v_title;
        private String v_img;

        public String getV_url() {
            return v_url;
        }

        public String getV_title() {
            return v_title;
        }

        public String getV_img() {
            return v_img;
        }
    }

    public static class MovieBean implements Serializable {

        private String url;
        private String name;
        private String img;
        private String type;
        /**
         * type and m_type are separate text fields, and each is read on its own.
         */
        private String m_type;
        private String role;
        private String create_time;

        public String getUrl() {
            return url;
        }

        public String getName() {
            return name;
        }

        public String getImg() {
            return img;
        }

        public String getType() {
            return type;
        }

        public String getM_type() {
            return m_type;
        }

        public String getRole() {
            return role;
        }

        public String getCreate_time() {
            return create_time;
        }
    }

    public static class ProgramBean implements Serializable {

        private String url;
        private String name;
        private String img;
        private String type;
        private String platform;
        /**
         * create_time and release_date are separate unparsed strings; nothing here orders or
         * compares them.
         */
        private String create_time;
        private String release_date;

        public String getUrl() {
            return url;
        }

        public String getName() {
            return name;
        }

        public String getImg() {
            return img;
        }

        public String getType() {
            return type;
        }

        public String getPlatform() {
            return platform;
        }

        public String getCreate_time() {
            return create_time;
        }

        public String getRelease_date() {
            return release_date;
        }
    }

    public static class SongsBean implements Serializable {

        /**
         * Each song is only a URL, wrapped in its own object, so the list holds one wrapper per
         * song.
         */
        private String m_url;

        public String getM_url() {
            return m_url;
        }
    }

    public static class MediaBean implements Serializable {

        private String head_img;
        private String media_name;
        private String introduction;
        private String content;

        public String getHead_img() {
            return head_img;
        }

        public String getMedia_name() {
            return media_name;
        }

        public String getIntroduction() {
            return introduction;
        }

        public String getContent() {
            return content;
        }
    }

    public static class SlideshowBean implements Serializable {

        /**
         * img is the slide's only field and reads null when absent.
         */
        private String img;

        public String getImg() {
            return img;
        }
    }
}
