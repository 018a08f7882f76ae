/*
 * Supplies the base master fragment with style "1", for singing.
 */
package fire.star.ui.master;

/*演唱*/
public class VocalMasterFragment extends BaseMasterFragment {

    @Override
    protected String getStyle() {
        return String.valueOf(1);
    }
}
