/*
 * Immutable event: the constructor fixes isArtCart, message and type, all strings, and nothing
 * changes them afterward. isArtCart is text, so compare it with equals.
 */
package fire.star.entity;

public class EventBusArtCart {

    private String isArtCart;
    private String message;
    private String type;

    public EventBusArtCart(String isArtCart, String message, String type) {
        this.isArtCart = isArtCart;
        this.message = message;
        this.type = type;
    }

    public String getIsArtCart() {
        return isArtCart;
    }

    public String getMessage() {
        return message;
    }

    public String getType() {
        return type;
    }
}
