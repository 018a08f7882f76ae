/*
 * Immutable event whose message and type strings are set once by the constructor and only read
 * afterwards.
 */
package fire.star.entity;

public class MessageEvent {

    private String message;
    private String type;

    public MessageEvent(String message, String type) {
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
