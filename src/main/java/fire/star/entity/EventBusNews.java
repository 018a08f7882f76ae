/*
 * Immutable event holding a tag and a message, both fixed in the constructor.
 */
package fire.star.entity;

public class EventBusNews {

    private String tag;
    private String message;

    public EventBusNews(String tag, String message) {
        this.tag = tag;
        this.message = message;
    }

    public String getTag() {
        return tag;
    }
}
