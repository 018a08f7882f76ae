/*
 * Sends feedback and a cooperation request from the mine tab, then checks that each form refuses
 * empty or wrong fields with a toast and stays open. A successful send finishes its screen, and
 * the answer arrives later, so it is waited for with waitForToast. A refused send is read right
 * after the click through submitted.
 */
package fire.star.com.ui.activity.home.fragment.minefragment;

import static fire.star.com.ui.activity.home.fragment.minefragment.MineTabJobTest.loginToMine;
import static fire.star.com.ui.activity.home.fragment.minefragment.MineTabJobTest.opens;
import static fire.star.com.ui.activity.home.fragment.minefragment.MineTabJobTest.toast;
import static fire.star.com.ui.activity.home.fragment.minefragment.MineTabJobTest.waitForToast;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.widget.EditText;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import fire.star.com.R;
import fire.star.com.host.Host;
import fire.star.com.ui.activity.home.HomeActivity;

/** Feedback and business cooperation from the mine tab, and the checks of their forms. */
@RunWith(RobolectricTestRunner.class)
public class FeedbackJobTest {

    private static void type(Activity screen, int id, String text) {
        ((EditText) screen.findViewById(id)).setText(text);
    }

    /**
     * Idle before the click lets the typed text settle; idle after it lets the toast be posted
     * before it is read.
     */
    private static String submitted(Activity screen) {
        Host.idle();
        screen.findViewById(R.id.submit).performClick();
        Host.idle();
        return toast();
    }

    @Test
    public void feedbackAndCooperationAreSent() {
        HomeActivity mine = loginToMine("13800000002", "pass1234");
        Activity feedback = Host.start(opens(mine, R.id.my_sugges));
        type(feedback, R.id.edit_suggess, "筛选明星时希望能按城市排序");
        feedback.findViewById(R.id.submit).performClick();
        // A success toast is followed by the screen finishing; both forms answer with the same
        // text.
        waitForToast("提交成功，我们会尽快查看");
        assertTrue(feedback.isFinishing());

        Activity cooperate = Host.start(opens(mine, R.id.cooperate));
        // Resetting first stops waitForToast from being satisfied by the toast the feedback left
        // behind.
        ShadowToast.reset(); // its answer reads as the feedback's did
        type(cooperate, R.id.edit_suggess, "年会演出长期合作");
        type(cooperate, R.id.edit_name, "王小明");
        type(cooperate, R.id.edit_num, "13912345678");
        cooperate.findViewById(R.id.submit).performClick();
        waitForToast("提交成功，我们会尽快查看");
        assertTrue(cooperate.isFinishing());
    }

    @Test
    public void emptyOrWrongFieldsAreRefusedOnTheScreen() {
        HomeActivity mine = loginToMine("13800000002", "pass1234");
        Activity feedback = Host.start(opens(mine, R.id.my_sugges));
        // An empty form is refused on the screen and does not close it.
        assertEquals("请先填写您的意见", submitted(feedback));
        assertFalse(feedback.isFinishing());

        Activity cooperate = Host.start(opens(mine, R.id.cooperate));
        type(cooperate, R.id.edit_suggess, "品牌联名");
        // The checks run in order: with an invalid number the number is refused first; once it is
        // valid, the empty contact name is refused.
        type(cooperate, R.id.edit_num, "12012345678");
        assertEquals("请输入正确的手机号码", submitted(cooperate));
        type(cooperate, R.id.edit_num, "13912345678");
        assertEquals("联系人为空", submitted(cooperate));
        assertFalse(cooperate.isFinishing());
    }
}
