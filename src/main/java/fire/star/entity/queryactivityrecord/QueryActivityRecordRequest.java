/*
 * Wrapper whose results field carries one QueryActivityRecordResult, null when absent.
 */
package fire.star.entity.queryactivityrecord;

public class QueryActivityRecordRequest {

    private QueryActivityRecordResult results;

    public QueryActivityRecordResult getResults() {
        return results;
    }
}
