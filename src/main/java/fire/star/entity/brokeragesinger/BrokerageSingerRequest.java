/*
 * Wraps a list of BrokerageSingerResult entries under results; each one exposes a uid.
 */
package fire.star.entity.brokeragesinger;

import java.util.List;

public class BrokerageSingerRequest {

    private List<BrokerageSingerResult> results;

    public List<BrokerageSingerResult> getResults() {
        return results;
    }
}
