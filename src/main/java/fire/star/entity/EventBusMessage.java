/*
 * Immutable event whose message and type strings are set once in the constructor and then only
 * read.
 */
package fire.star.entity;

public class EventBusMessage {

    private String message;
    private String type;

    public EventBusMessage(String message, String type) {
        this.message = message;
        this.type = type;
    }

    public String getMessage() {
        return message;
    }

    public String getType() {
        return type;
    }
}
