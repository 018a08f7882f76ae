/*
 * Supplies an empty string as the style value sent with each list request.
 */
package fire.star.ui.master;

public class AllMasterFragment extends BaseMasterFragment {
    @Override
    protected String getStyle() {
        return "";
    }
}
