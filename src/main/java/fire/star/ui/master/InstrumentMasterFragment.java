/*
 * Supplies the string "2" as the style value sent with each list request.
 */
package fire.star.ui.master;

public class InstrumentMasterFragment extends BaseMasterFragment {
    @Override
    protected String getStyle() {
        return String.valueOf(2);
    }
}
