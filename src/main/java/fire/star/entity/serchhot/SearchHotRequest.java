/*
 * Wrapper whose results field is the list of SearchHotResult entries.
 */
package fire.star.entity.serchhot;

import java.util.List;

public class SearchHotRequest {

    private List<SearchHotResult> results;

    public List<SearchHotResult> getResults() {
        return results;
    }
}
