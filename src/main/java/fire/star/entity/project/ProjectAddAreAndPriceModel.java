/*
 * Mutable, Serializable holder of four strings that callers fill through setters and read back
 * through getters. Nothing validates or parses the values: a budget such as "5000" stays text, and
 * unset fields read as null.
 */
package fire.star.entity.project;

import java.io.Serializable;

public class ProjectAddAreAndPriceModel implements Serializable {

    private String area;
    private String time;
    private String sponsor;
    private String budget;

    public String getArea() {
        return area;
    }

    public void setArea(String area) {
        this.area = area;
    }

    public String getTime() {
        return time;
    }

    public void setTime(String time) {
        this.time = time;
    }

    public String getSponsor() {
        return sponsor;
    }

    public void setSponsor(String sponsor) {
        this.sponsor = sponsor;
    }

    public String getBudget() {
        return budget;
    }

    public void setBudget(String budget) {
        this.budget = budget;
    }
}
