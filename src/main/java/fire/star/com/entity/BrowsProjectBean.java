/*
 * Holds one project entry with two int ids and four host-related strings, all exposed through
 * getters and setters that pass values through unchanged.
 */
package fire.star.com.entity;

public class BrowsProjectBean {
    /**
     * id and project_id are separate ints. Both read 0 when unset, so 0 cannot separate a real
     * entry from a missing one.
     */
    private int id;
    private int project_id;
    private String investment_host_name;
    private String investment_host_introduction;
    /**
     * Image and introduction values are stored as given and may be null.
     */
    private String investment_host_img;
    /**
     * create_time is text, so sorting by it only matches time order if its format sorts the same
     * way as a string.
     */
    private String create_time;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public int getProject_id() {
        return project_id;
    }

    public void setProject_id(int project_id) {
        this.project_id = project_id;
    }

    public String getInvestment_host_name() {
        return investment_host_name;
    }

    public void setInvestment_host_name(String investment_host_name) {
        this.investment_host_name = investment_host_name;
    }

    public String getInvestment_host_introduction() {
        return investment_host_introduction;
    }

    public void setInvestment_host_introduction(String investment_host_introduction) {
        this.investment_host_introduction = investment_host_introduction;
    }

    public String getInvestment_host_img() {
        return investment_host_img;
    }

    public void setInvestment_host_img(String investment_host_img) {
        this.investment_host_img = investment_host_img;
    }

    public String getCreate_time() {
        return create_time;
    }

    public void setCreate_time(String create_time) {
        this.create_time = create_time;
    }
}
