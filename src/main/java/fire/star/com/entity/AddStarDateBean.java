/*
 * Wraps one String array that is kept by reference, so later edits to the caller's array show
 * through getDatearr.
 */
package fire.star.com.entity;

public class AddStarDateBean {

    private String[] datearr;

    public String[] getDatearr() {
        return datearr;
    }

    public void setDatearr(String[] datearr) {
        this.datearr = datearr;
    }

    public AddStarDateBean(String[] datearr) {
        this.datearr = datearr;
    }


}
