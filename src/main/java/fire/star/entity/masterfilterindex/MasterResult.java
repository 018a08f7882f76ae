/*
 * Groups a list of MasterStyle entries, a list of MasterIndex entries and an int total into one
 * bean with plain accessors.
 */
package fire.star.entity.masterfilterindex;

import java.util.List;

public class MasterResult {
    private List<MasterStyle> style;
    private List<MasterIndex> index;
    /**
     * Set separately from the index list, so nothing here ties total to index.size(). It stays 0
     * until setTotal is called.
     */
    private int total;

    @Override
    public String toString() {
        return "MasterResult{" +
                "style=" + style +
                ", index=" + index +
                ", total=" + total +
                '}';
    }

    public List<MasterStyle> getStyle() {
        return style;
    }

    public void setStyle(List<MasterStyle> style) {
        this.style = style;
    }

    public List<MasterIndex> getIndex() {
        return index;
    }

    public void setIndex(List<MasterIndex> index) {
        this.index = index;
    }

    public int getTotal() {
        return total;
    }

    public void setTotal(int total) {
        this.total = total;
    }
}
