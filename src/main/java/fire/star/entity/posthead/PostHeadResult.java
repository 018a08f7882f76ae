/*
 * Pair of strings, a message and an img value, filled only reflectively.
 */
package fire.star.entity.posthead;

public class PostHeadResult {

    private String message;
    private String img;

    public String getMessage() {
        return message;
    }

    public String getImg() {
        return img;
    }
}
