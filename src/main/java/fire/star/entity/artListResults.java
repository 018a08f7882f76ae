/*
 * Wraps a list of HotArtBean entries under results.
 */
package fire.star.entity;

import java.util.List;

public class artListResults {

    private List<HotArtBean> results;

    public List<HotArtBean> getResults() {
        return results;
    }
}
