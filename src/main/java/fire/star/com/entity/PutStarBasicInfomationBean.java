/*
 * Carries an edited star profile as a request body; it is filled only through the constructor and,
 * with no getters, read only by reflection.
 */
package fire.star.com.entity;

/**
 * Body of the star profile save: {uid, name, gender, city, style, representative}.
 */
public class PutStarBasicInfomationBean {

    private String uid;
    private String name;
    private int gender;
    private String city;
    /**
     * style and representative go out as single strings here, while StarBasicInfomationBean holds
     * them as lists.
     */
    private String style;
    private String representative;

    public PutStarBasicInfomationBean(String uid, String name, int gender, String city, String style, String representative) {
        this.uid = uid;
        this.name = name;
        this.gender = gender;
        this.city = city;
        this.style = style;
        this.representative = representative;
    }
}
