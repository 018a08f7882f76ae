/*
 * Holds two parallel string lists, mark and text, with no check that their lengths match.
 */
package fire.star.entity;

import java.util.List;

public class Order {

    private List<String> mark;
    private List<String> text;

    public List<String> getMark() {
        return mark;
    }

    public List<String> getText() {
        return text;
    }
}
