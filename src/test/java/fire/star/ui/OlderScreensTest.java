/*
 * Checks two things the older screens rely on. First, the shell's host list must show artist rows
 * whose picture views become visible. Second, the basic-information screen's city picker must list
 * provinces and cities from its asset and write the chosen address back. find walks a view tree
 * depth-first and collects every view of a given type; both tests use it to reach views inside the
 * window or dialog.
 */
package fire.star.ui;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.support.design.widget.TabLayout;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.NumberPicker;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import fire.star.com.R;
import fire.star.com.host.Host;
import fire.star.ui.my.MyBasicInformationActivity;
import fire.star.util.SharePreferenceUtils;

/** What every older screen meets: pictures through Universal-Image-Loader, and the city assets. */
@RunWith(RobolectricTestRunner.class)
public class OlderScreensTest {

    /**
     * Pre-order walk: a matching group is added before its children. The same out list is
     * returned, so a call can be used directly as an expression.
     */
    private static <T extends View> List<T> find(View view, Class<T> type, List<T> out) {
        if (type.isInstance(view)) {
            out.add(type.cast(view));
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                find(((ViewGroup) view).getChildAt(i), type, out);
            }
        }
        return out;
    }

    @Test
    public void theShellsHostListShowsItsArtistsWithTheirPictures() {
        SharePreferenceUtils.putString(Host.app(), "uid", "101");
        MainActivity shell = Host.start(new Intent(Host.app(), MainActivity.class));
        Host.waitUntil(() -> Host.texts(shell).contains("林一航"));
        TabLayout tabs = shell.findViewById(R.id.sliding_tabs);
        // Selects the fourth tab, then passes a second of time so the list's delayed request goes
        // out.
        tabs.getTabAt(3).select();
        Host.passTime(Duration.ofSeconds(1));
        // Searches the whole window, because row views exist only once the adapter has data;
        // isShown also requires every ancestor to be visible.
        Host.waitUntil(() -> find(shell.getWindow().getDecorView(), View.class, new ArrayList<>()).stream()
                .anyMatch(v -> v.getId() == R.id.singer_item_img && v.isShown()));   // the list has come with its pictures
    }

    @Test
    public void theCityPickerListsTheProvincesAndCitiesOfItsAsset() {
        SharePreferenceUtils.putString(Host.app(), "uid", "101");
        MyBasicInformationActivity screen = Host.start(new Intent(Host.app(), MyBasicInformationActivity.class));
        TextView address = screen.findViewById(R.id.my_basicinformation_address);
        shadowOf(screen).setCurrentFocus(screen.findViewById(R.id.my_basicinformation_name));   // a device's window has a focused view
        address.performClick();
        Host.idle();
        Dialog picker = Host.shownDialog();
        // Wheels come back in tree order, so the first holds the provinces and the second the
        // entries for the selected province.
        List<NumberPicker> wheels = find(picker.getWindow().getDecorView(), NumberPicker.class, new ArrayList<>());
        assertArrayEquals(new String[] {"北京市", "上海市", "广东省", "浙江省"}, wheels.get(0).getDisplayedValues());
        assertEquals("北京市", wheels.get(1).getDisplayedValues()[0]);
        // Clicks every button whose text is 确定 and leaves the dialog's other buttons alone.
        for (Button button : find(picker.getWindow().getDecorView(), Button.class, new ArrayList<>())) {
            if ("确定".equals(button.getText().toString())) {
                button.performClick();
            }
        }
        Host.idle();
        // No wheel was moved, so the address is the default selection's names joined with no
        // separator.
        assertEquals("北京市东城区", address.getText().toString());
    }
}
