/*
 * Stores one record's values through plain getters and setters, with no checks or derived values.
 * It has the same field names as ProjectDockList, but the types of two fields are swapped: here
 * investment_host_img is a String and investment_host_talk an Object, while ProjectDockList has
 * the reverse. Values copied between the two classes therefore need a conversion for those fields.
 */
package fire.star.com.entity;

public class ProjectDockBean {

    /**
     * Defaults to 0 until setId is called; id and investment_number are separate fields, and
     * setting one leaves the other unchanged.
     */
    private int id;
    private String investment_number;
    private String investment_name;
    /**
     * Price kept as text, so no number parsing or range check happens here.
     */
    private String bprice;
    private String investment_activity_type;
    private String investment_host_img;
    private String investment_host_name;
    private String investment_img;
    private String investment_host_introduction;
    /**
     * Object type: any value fits, and callers must check its type before using it as text.
     */
    private Object investment_host_talk;
    /**
     * Free text; nothing here parses it as a time.
     */
    private String endtime;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getInvestment_number() {
        return investment_number;
    }

    public void setInvestment_number(String investment_number) {
        this.investment_number = investment_number;
    }

    public String getInvestment_name() {
        return investment_name;
    }

    public void setInvestment_name(String investment_name) {
        this.investment_name = investment_name;
    }

    public String getBprice() {
        return bprice;
    }

    public void setBprice(String bprice) {
        this.bprice = bprice;
    }

    public String getInvestment_activity_type() {
        return investment_activity_type;
    }

    public void setInvestment_activity_type(String investment_activity_type) {
        this.investment_activity_type = investment_activity_type;
    }

    public String getInvestment_host_img() {
        return investment_host_img;
    }

    public void setInvestment_host_img(String investment_host_img) {
        this.investment_host_img = investment_host_img;
    }

    public String getInvestment_host_name() {
        return investment_host_name;
    }

    public void setInvestment_host_name(String investment_host_name) {
        this.investment_host_name = investment_host_name;
    }

    public String getInvestment_img() {
        return investment_img;
    }

    public void setInvestment_img(String investment_img) {
        this.investment_img = investment_img;
    }

    public String getInvestment_host_introduction() {
        return investment_host_introduction;
    }

    public void setInvestment_host_introduction(String investment_host_introduction) {
        this.investment_host_introduction = investment_host_introduction;
    }

    public Object getInvestment_host_talk() {
        return investment_host_talk;
    }

    public void setInvestment_host_talk(Object investment_host_talk) {
        this.investment_host_talk = investment_host_talk;
    }

    public String getEndtime() {
        return endtime;
    }

    public void setEndtime(String endtime) {
        this.endtime = endtime;
    }
}
