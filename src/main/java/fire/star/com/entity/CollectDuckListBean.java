/*
 * Holds one collected entry: an int id and three strings for an investment name and its host's
 * image and name. Each value passes through its getter and setter unchanged.
 */
package fire.star.com.entity;

public class CollectDuckListBean {

    /**
     * Defaults to 0 when unset.
     */
    private int id;
    private String investment_name;
    private String investment_host_img;
    private String investment_host_name;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getInvestment_name() {
        return investment_name;
    }

    public void setInvestment_name(String investment_name) {
        this.investment_name = investment_name;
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
}
