/*
 * Holds a list of Record entries alongside a single img string, both read-only.
 */
package fire.star.entity.queryactivityrecord;

import java.util.List;

public class QueryActivityRecordResult {

    private List<Record> record;
    private String img;

    public List<Record> getRecord() {
        return record;
    }

    public String getImg() {
        return img;
    }
}
