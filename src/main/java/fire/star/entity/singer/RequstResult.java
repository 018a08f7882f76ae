/*
 * Wrapper whose results field carries one Result holding the infos list.
 */
package fire.star.entity.singer;

public class RequstResult {

    private Result results;

    public Result getResults() {
        return results;
    }
}
