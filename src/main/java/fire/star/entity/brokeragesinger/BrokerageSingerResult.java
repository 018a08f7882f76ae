/*
 * Holds a single uid string, which is null until something sets it.
 */
package fire.star.entity.brokeragesinger;

public class BrokerageSingerResult {

    private String uid;

    public String getUid() {
        return uid;
    }
}
