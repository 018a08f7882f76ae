/*
 * Holds one booked day of a schedule as unparsed text.
 */
package fire.star.com.entity;

/**
 * One booked day of a star's schedule: {date}.
 */
public class StarDateBean {

    private String date;

    public String getDate() {
        return date;
    }
}
