/*
 * Wrapper whose results field carries one AllInfoResults, null when absent.
 */
package fire.star.entity.singerAllInformation;

public class AllInfoRequestResult {

    private AllInfoResults results;

    public AllInfoResults getResults() {
        return results;
    }
}
