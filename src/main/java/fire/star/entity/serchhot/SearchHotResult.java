/*
 * Pair of strings, sort and name; sort is text, not a number.
 */
package fire.star.entity.serchhot;

public class SearchHotResult {

    private String sort;
    private String name;

    public String getSort() {
        return sort;
    }

    public String getName() {
        return name;
    }
}
