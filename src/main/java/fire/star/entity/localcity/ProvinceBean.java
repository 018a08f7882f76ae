/*
 * Adapts a name string to the picker library's IPickerViewData so it can be shown as one picker
 * row.
 */
package fire.star.entity.localcity;

import com.bigkoo.pickerview.model.IPickerViewData;

public class ProvinceBean implements IPickerViewData {

    private String name;

    public ProvinceBean(String name) {
        this.name = name;
    }

    @Override
    public String getPickerViewText() {
        return name;
    }
}
