/*
 * Supplies the string "3" as the style value sent with each list request.
 */
package fire.star.ui.master;

public class DanceMasterFragment extends BaseMasterFragment {

    @Override
    protected String getStyle() {
        return String.valueOf(3);
    }
}
