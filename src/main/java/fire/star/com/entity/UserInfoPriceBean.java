/*
 * Read-only bid record filled by Gson, which matches each JSON key to the field of the same name,
 * so renaming a field breaks its mapping.
 */
package fire.star.com.entity;

/**
 * One bid in detail: {img, name, type, activity_type, bid_price, offer_price, activity_name,
 * activity_address, activity_city, activity_remarks, activity_time, connect_name_bid,
 * connect_phone_bid, create_time}.
 */
public class UserInfoPriceBean {

    private String img;
    private String name;
    private String type;
    /**
     * An int, unlike its neighbours: Gson throws a JsonSyntaxException if the reply sends a
     * non-numeric string here, and a missing key leaves 0.
     */
    private int activity_type;
    /**
     * Both prices are kept as text, so a caller must parse them before comparing or adding them.
     */
    private String bid_price;
    private String offer_price;
    private String activity_name;
    private String activity_address;
    private String activity_city;
    private String activity_remarks;
    private String activity_time;
    private String connect_name_bid;
    private String connect_phone_bid;
    /**
     * Kept as the raw string the server sent; no date parsing happens here.
     */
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

    public String getBid_price() {
        return bid_price;
    }

    public String getOffer_price() {
        return offer_price;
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

    public String getConnect_name_bid() {
        return connect_name_bid;
    }

    public String getConnect_phone_bid() {
        return connect_phone_bid;
    }

    public String getCreate_time() {
        return create_time;
    }
}
