/*
 * Holds one list entry's values behind plain getters and setters, with no logic beyond storing and
 * returning each field. Several flags and extra fields are typed Object, so they accept any value
 * and need a type check before use. Its field set closely matches SingerListBean but differs in
 * two places: company is a String here, and is_newActor exists only here.
 */
package fire.star.com.entity;

import java.util.List;

public class PresenterListBean {

    private int uid;
    private String name;
    private String nick;
    /**
     * price and history_price are separate Strings; nothing here compares them or converts either
     * to a number.
     */
    private String price;
    private String history_price;
    /**
     * int fields such as fire_num and followers_count read 0 when never set, which cannot be told
     * apart from a real zero.
     */
    private int fire_num;
    private String img;
    private String img_380;
    private String company;
    /**
     * Typed Object, so getIs_hot returns whatever was stored, or null when unset; casting it to a
     * specific type fails at run time if a different type was set.
     */
    private Object is_hot;
    private Object is_star;
    private String weibourl;
    private Object uccc;
    private Object ucca;
    private Object is_newActor;
    private int followers_count;
    /**
     * getRepresentative returns the same list that was passed to setRepresentative, or null until
     * then, so changes through either reference are shared.
     */
    private List<String> representative;

    public int getUid() {
        return uid;
    }

    public void setUid(int uid) {
        this.uid = uid;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getNick() {
        return nick;
    }

    public void setNick(String nick) {
        this.nick = nick;
    }

    public String getPrice() {
        return price;
    }

    public void setPrice(String price) {
        this.price = price;
    }

    public String getHistory_price() {
        return history_price;
    }

    public void setHistory_price(String history_price) {
        this.history_price = history_price;
    }

    public int getFire_num() {
        return fire_num;
    }

    public void setFire_num(int fire_num) {
        this.fire_num = fire_num;
    }

    public String getImg() {
        return img;
    }

    public void setImg(String img) {
        this.img = img;
    }

    public String getImg_380() {
        return img_380;
    }

    public void setImg_380(String img_380) {
        this.img_380 = img_380;
    }

    public String getCompany() {
        return company;
    }

    public void setCompany(String company) {
        this.company = company;
    }

    public Object getIs_hot() {
        return is_hot;
    }

    public void setIs_hot(Object is_hot) {
        this.is_hot = is_hot;
    }

    public Object getIs_star() {
        return is_star;
    }

    public void setIs_star(Object is_star) {
        this.is_star = is_star;
    }

    public String getWeibourl() {
        return weibourl;
    }

    public void setWeibourl(String weibourl) {
        this.weibourl = weibourl;
    }

    public Object getUccc() {
        return uccc;
    }

    public void setUccc(Object uccc) {
        this.uccc = uccc;
    }

    public Object getUcca() {
        return ucca;
    }

    public void setUcca(Object ucca) {
        this.ucca = ucca;
    }

    public Object getIs_newActor() {
        return is_newActor;
    }

    public void setIs_newActor(Object is_newActor) {
        this.is_newActor = is_newActor;
    }

    public int getFollowers_count() {
        return followers_count;
    }

    public void setFollowers_count(int followers_count) {
        this.followers_count = followers_count;
    }

    public List<String> getRepresentative() {
        return representative;
    }

    public void setRepresentative(List<String> representative) {
        this.representative = representative;
    }
}
