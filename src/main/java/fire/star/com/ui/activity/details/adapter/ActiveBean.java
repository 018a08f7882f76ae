/*
 * Plain holder for an activity's name, price and star type, all kept as strings. The constructor
 * sets all three fields, and each field has a getter and setter that store or return the value
 * with no checks or conversion.
 */
package fire.star.com.ui.activity.details.adapter;

public class ActiveBean {
    private String activeName;
    private String activePrice;
    private String star_type;

    public ActiveBean(String activeName, String activePrice, String star_type) {
        this.activeName = activeName;
        this.activePrice = activePrice;
        this.star_type = star_type;
    }

    public String getActiveName() {
        return activeName;
    }

    public void setActiveName(String activeName) {
        this.activeName = activeName;
    }

    public String getActivePrice() {
        return activePrice;
    }

    public void setActivePrice(String activePrice) {
        this.activePrice = activePrice;
    }

    public String getStar_type() {
        return star_type;
    }

    public void setStar_type(String star_type) {
        this.star_type = star_type;
    }
}
