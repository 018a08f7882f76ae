/*
 * Serializable pair of strings giving the time and the site of one activity. Both are stored as
 * plain text with no parsing.
 */
package fire.star.entity.queryactivityrecord;

import java.io.Serializable;

public class Record implements Serializable {

    /**
     * Plain string; no time format is parsed or validated here.
     */
    private String activity_time;
    private String activity_site;

    public String getActivity_time() {
        return activity_time;
    }

    public void setActivity_time(String activity_time) {
        this.activity_time = activity_time;
    }

    public String getActivity_site() {
        return activity_site;
    }

    public void setActivity_site(String activity_site) {
        this.activity_site = activity_site;
    }

    @Override
    public String toString() {
        return "Record{" +
                "activity_time='" + activity_time + '\'' +
                ", activity_site='" + activity_site + '\'' +
                '}';
    }
}
