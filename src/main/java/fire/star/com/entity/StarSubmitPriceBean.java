/*
 * Holds the detail of one booking read from JSON as flat fields with getters only, so values come
 * in by reflection and absent keys read null, or 0 for activity_type.
 */
package fire.star.com.entity;

/**
 * One booking in detail: {img, name, type, activity_type, subscribe_price, activity_name,
 * activity_address, activity_city, activity_remarks, activity_time, content_name_subscribe,
 * content_phone_subscribe, create_time}.
 */
public class StarSubmitPriceBean {

    private String img;
    private String name;
    private String type;
    /**
     * activity_type is an int here while the other fields are text; subscribe_price must be parsed
     * before arithmetic.
     */
    private int activity_type;
    private String subscribe_price;
    private String activity_name;
    private String activity_address;
    private String activity_city;
    private String activity_remarks;
    /**
     * activity_time and create_time stay as unparsed text; nothing here checks their format or
     * compares them.
     */
    private String activity_time;
    /**
     * content_name_subscribe and content_phone_subscribe are plain text with no format check here.
     */
    private String content_name_subscribe;
    private String content_phone_subscribe;
    private String create_time;

    public String getImg() {
        return img;
    }

    public String getName() {
        return name;
    }

    public String getType() {
        return type;
    }

    public int getActivity_type() {
        return activity_type;
    }

    public String getSubscribe_price() {
        return subscribe_price;
    }

    public String getActivity_name() {
        return activity_name;
    }

    public String getActivity_address() {
        return activity_address;
    }

    public String getActivity_city() {
        return activity_city;
    }

    public String getActivity_remarks() {
        return activity_remarks;
    }

    public String getActivity_time() {
        return activity_time;
    }

    public String getContent_name_subscribe() {
        return content_name_subscribe;
    }

    public String getContent_phone_subscribe() {
        return content_phone_subscribe;
    }

    public String getCreate_time() {
        return create_time;
    }
}
