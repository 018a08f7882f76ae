/*
 * Holds a selected string and an id string, exposed read-only.
 */
package fire.star.entity.singerhotel;

public class MyHotel {

    private String selected;
    private String id;

    public String getSelected() {
        return selected;
    }

    public String getId() {
        return id;
    }
}
