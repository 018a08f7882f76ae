/*
 * Gathers one request's values as Strings and hands them back unchanged through getters and
 * setters. The single constructor requires all fourteen values at once, and the setters then let
 * any of them be replaced one at a time. No field is checked, parsed or derived from another, so
 * times and prices stay exactly as the caller supplied them, and any of them may be null.
 */
package fire.star.com.entity;

public class PostBibBean {

    private  String boss_id;
    private  String star_intention;
    private  String activity_bid_number;
    private  String activity_name;
    /**
     * start_time and end_time are plain text; nothing here checks that one comes before the other
     * or that either is a valid time.
     */
    private  String start_time;
    private  String end_time;
    private  String activity_city;
    /**
     * bid_price and offer_price are separate Strings; nothing here compares them or converts
     * either to a number.
     */
    private  String bid_price;
    private  String offer_price;
    private  String activity_address;
    private  String activity_remarks;


    /**
     * These two contact fields are filled by the 12th and 13th constructor arguments, after
     * activity_remarks.
     */
    private  String content_name_subscribe;
    private  String content_phone_subscribe;

    public String getContent_name_subscribe() {
        return content_name_subscribe;
    }

    public void setContent_name_subscribe(String content_name_subscribe) {
        this.content_name_subscribe = content_name_subscribe;
    }

    public String getContent_phone_subscribe() {
        return content_phone_subscribe;
    }

    public void setContent_phone_subscribe(String content_phone_subscribe) {
        this.content_phone_subscribe = content_phone_subscribe;
    }

    /**
     * Declared after the contact accessors but still set by the constructor's last argument.
     */
    private  String activity_type;

    /**
     * The only constructor, so there is no no-argument form and each instance needs all fourteen
     * values in this exact order. Every parameter is a String, so swapping two still compiles and
     * silently puts a value in the wrong field. PostSubBean takes its contact values 4th and 5th
     * instead, so reusing an argument list between the two classes shifts fields.
     */
    public PostBibBean(String boss_id, String star_intention, String activity_bid_number, String activity_name, String start_time, String end_time, String activity_city, String bid_price, String offer_price, String activity_address, String activity_remarks,String content_name_subscribe,String content_phone_subscribe, String activity_type) {
        this.boss_id = boss_id;
        this.star_intention = star_intention;
        this.activity_bid_number = activity_bid_number;
        this.activity_name = activity_name;
        this.start_time = start_time;
        this.end_time = end_time;
        this.activity_city = activity_city;
        this.bid_price = bid_price;
        this.offer_price = offer_price;
        this.activity_address = activity_address;
        this.activity_remarks = activity_remarks;
        this.content_name_subscribe=content_name_subscribe;
        this.content_phone_subscribe=content_phone_subscribe;
        this.activity_type = activity_type;
    }

    public String getBoss_id() {
        return boss_id;
    }

    public void setBoss_id(String boss_id) {
        this.boss_id = boss_id;
    }

    public String getStar_intention() {
        return star_intention;
    }

    public void setStar_intention(String star_intention) {
        this.star_intention = star_intention;
    }

    public String getActivity_bid_number() {
        return activity_bid_number;
    }

    public void setActivity_bid_number(String activity_bid_number) {
        this.activity_bid_number = activity_bid_number;
    }

    public String getActivity_name() {
        return activity_name;
    }

    public void setActivity_name(String activity_name) {
        this.activity_name = activity_name;
    }

    public String getStart_time() {
        return start_time;
    }

    public void setStart_time(String start_time) {
        this.start_time = start_time;
    }

    public String getEnd_time() {
        return end_time;
    }

    public void setEnd_time(String end_time) {
        this.end_time = end_time;
    }

    public String getActivity_city() {
        return activity_city;
    }

    public void setActivity_city(String activity_city) {
        this.activity_city = activity_city;
    }

    public String getBid_price() {
        return bid_price;
    }

    public void setBid_price(String bid_price) {
        this.bid_price = bid_price;
    }

    public String getOffer_price() {
        return offer_price;
    }

    public void setOffer_price(String offer_price) {
        this.offer_price = offer_price;
    }

    public String getActivity_address() {
        return activity_address;
    }

    public void setActivity_address(String activity_address) {
        this.activity_address = activity_address;
    }

    public String getActivity_remarks() {
        return activity_remarks;
    }

    public void setActivity_remarks(String activity_remarks) {
        this.activity_remarks = activity_remarks;
    }

    public String getActivity_type() {
        return activity_type;
    }

    public void setActivity_type(String activity_type) {
        this.activity_type = activity_type;
    }
}
