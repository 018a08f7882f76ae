/*
 * Drives a project's details screen opened from the project tab: sponsoring it through the invite
 * form and finding the result among the buyer's submissions, then save, share, contract,
 * assurance, chat and report, then the login, verification and form-field gates. The helpers wrap
 * Robolectric shadows: popup reads the latest shown PopupWindow, toast reads the latest toast
 * text, icon reads a drawable's resource id, and tapDay walks the calendar's view tree. Screens
 * are started by hand from the intents ProjectDockJobTest.started returns, and each reply from the
 * app is awaited with Host.waitUntil.
 */
package fire.star.com.ui.activity.home.fragment.zhaoshang.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.fragment.app.FragmentPagerAdapter;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.haibin.calendarview.Calendar;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import fire.star.com.R;
import fire.star.com.host.Host;
import fire.star.com.ui.activity.details.SubmitSuccessActivity;
import fire.star.com.ui.activity.home.HomeActivity;
import fire.star.com.ui.activity.home.fragment.minefragment.activity.submit.SubmitActivity;
import fire.star.com.ui.activity.home.fragment.minefragment.activity.submit.SubmitDuckActivity;
import fire.star.com.ui.activity.home.fragment.zhaoshang.ProjectDockJobTest;
import fire.star.com.ui.activity.login.LoginActivity;
import fire.star.com.ui.activity.login.activity.pswlogin.LoginPswActivity;
import fire.star.com.ui.activity.login.activity.verification.VerificationActivity;

/** A project's page — what it shows, save, share, contract, assurance, report, sponsor, chat. */
@RunWith(RobolectricTestRunner.class)
public class ProjectDetailsJobTest {

    public static String text(Activity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    /** A tap, then the main looper runs on (ButterKnife takes the next tap only after that). */
    public static void tap(Activity a, int id) {
        a.findViewById(id).performClick();
        Host.idle();
    }

    public static void type(Activity a, int id, String s) {
        ((TextView) a.findViewById(id)).setText(s);
    }

    /** Opens the project tab's row with this name. */
    public static ProjectDetailsActivity open(HomeActivity home, String name) {
        // Switches the given home to the project tab, waits for the #name# row, opens it, and
        // waits until content_tv shows the bare name.
        ProjectDockJobTest.projectTab(home);
        RecyclerView list = home.findViewById(R.id.project_recycler);
        Host.waitUntil(() -> ProjectDockJobTest.rows(list, R.id.content).contains("#" + name + "#"));
        ProjectDockJobTest.row(list, R.id.content, "#" + name + "#").performClick();
        ProjectDetailsActivity details = Host.start(ProjectDockJobTest.started(ProjectDetailsActivity.class));
        Host.waitUntil(() -> text(details, R.id.content_tv).equals(name));
        return details;
    }

    static View popup() {
        PopupWindow pop = shadowOf(Host.app()).getLatestPopupWindow();
        // Null when no popup has been shown or the latest one is no longer showing, which the
        // tests use to check that a popup was closed.
        return pop != null && pop.isShowing() ? pop.getContentView() : null;
    }

    /** Taps the shown month's cell of this day. */
    static void tapDay(ViewGroup calendar, int day) {
        for (int i = 0; i < calendar.getChildCount(); i++) {
            View v = calendar.getChildAt(i);
            // Walks the view tree depth first; every leaf tagged with a Calendar of this day
            // number is clicked.
            if (v instanceof ViewGroup) tapDay((ViewGroup) v, day);
            else if (v.getTag() instanceof Calendar && ((Calendar) v.getTag()).getDay() == day) v.performClick();
        }
    }

    /** The text of the last toast, also where the app gives it a layout of its own. */
    public static String toast() {
        android.widget.Toast t = ShadowToast.getLatestToast();
        // A toast with its own layout carries its text in android.R.id.message; without such a
        // view the shadow's text of the latest toast is used.
        TextView own = t == null || t.getView() == null ? null : t.getView().findViewById(android.R.id.message);
        return own != null ? own.getText().toString() : ShadowToast.getTextOfLatestToast();
    }

    public static int icon(Activity a, int id) {
        // The resource id the drawable was made from, so a change of icon can be compared as an
        // int.
        return shadowOf(((ImageView) a.findViewById(id)).getDrawable()).getCreatedFromResId();
    }

    @Test
    public void aBuyerSponsorsAProjectAndSeesItInTheirSubmissions() {
        HomeActivity home = ProjectDockJobTest.loginBuyer();
        ProjectDetailsActivity details = open(home, "跨年粉丝见面会");
        // containsAll accepts these texts in any order and alongside any others on the screen.
        assertTrue(Host.texts(details).containsAll(Arrays.asList("乐星经纪", "粉丝见面会", "¥120万", "首席赞助", "120.00万/场",
                "支持", "¥10.00万/场", "联合冠名", "¥300.00万/场", "广州市", "与粉丝一起跨年。")));

        tap(details, R.id.invite_btn);
        InviteDuckActivity invite = Host.start(ProjectDockJobTest.started(InviteDuckActivity.class));
        assertEquals("#跨年粉丝见面会#", text(invite, R.id.duck_content));
        type(invite, R.id.input_name, "周经理");
        type(invite, R.id.input_weixin, "zhou_wx");
        tap(invite, R.id.edit_type);
        Host.shownDialog().findViewById(R.id.lianheguanming).performClick();
        tap(invite, R.id.edit_city);
        // edit_city opens a popup whose province list must hold five rows; a province then fills
        // the city list, and tv_ok confirms.
        RecyclerView provinces = popup().findViewById(R.id.recycler_sheng);
        Host.waitUntil(() -> ProjectDockJobTest.rows(provinces, R.id.textView_sheng).size() == 5);
        ProjectDockJobTest.row(provinces, R.id.textView_sheng, "广东省").performClick();
        RecyclerView cities = popup().findViewById(R.id.recycler_shi);
        ProjectDockJobTest.row(cities, R.id.city_cb, "广州市").performClick();
        popup().findViewById(R.id.tv_ok).performClick();
        tap(invite, R.id.edit_time);
        ViewGroup calendar = Host.shownDialog().findViewById(R.id.calendarView);
        java.util.Calendar now = java.util.Calendar.getInstance();
        // Calendar.MONTH counts from zero, hence the +1; the range runs from today to the month's
        // last day, and the field shows it as month月day日-month月day日.
        int month = now.get(java.util.Calendar.MONTH) + 1, today = now.get(java.util.Calendar.DAY_OF_MONTH);
        int last = now.getActualMaximum(java.util.Calendar.DAY_OF_MONTH);
        tapDay(calendar, today);
        tapDay(calendar, last);
        Host.shownDialog().findViewById(R.id.ensure).performClick();
        assertEquals(month + "月" + today + "日-" + month + "月" + last + "日", text(invite, R.id.edit_time));
        // The price 66 entered here must show up later as ¥66万 on the submission's details.
        type(invite, R.id.edit_price, "66");
        type(invite, R.id.input_beizhu, "现场需要品牌展位");
        tap(invite, R.id.submit);
        ProjectDockJobTest.waitStarted(SubmitSuccessActivity.class);
        // The success screen is only checked as the next ask; the form is finished by hand before
        // moving to the mine tab.
        invite.finish();

        tap(home, R.id.rb_tab_mine);
        Host.waitUntil(() -> home.findViewById(R.id.submit_linear) != null && home.findViewById(R.id.submit_linear).isShown());
        tap(home, R.id.submit_linear);
        SubmitActivity submissions = Host.start(ProjectDockJobTest.started(SubmitActivity.class));
        ViewPager pager = submissions.findViewById(R.id.viewpager);
        // Index 2 of the submissions pager is the project list; it is selected without animation
        // and idled so its fragment has a view.
        pager.setCurrentItem(2, false);
        Host.idle();
        RecyclerView docks = ((FragmentPagerAdapter) pager.getAdapter()).getItem(2).getView().findViewById(R.id.rv_submit);
        // Rows on this list show the plain name, without the # wrapping.
        Host.waitUntil(() -> ProjectDockJobTest.rows(docks, R.id.content).contains("跨年粉丝见面会"));
        ProjectDockJobTest.row(docks, R.id.content, "跨年粉丝见面会").performClick();
        SubmitDuckActivity seen = Host.start(ProjectDockJobTest.started(SubmitDuckActivity.class));
        Host.waitUntil(() -> text(seen, R.id.zanzhu_price).equals("¥66万"));
        assertEquals(Arrays.asList("联合冠名", "广东省 广州市", "现场需要品牌展位"),
                Arrays.asList(text(seen, R.id.zanzhu_type), text(seen, R.id.hope_city), text(seen, R.id.active_beizhu)));
    }

    @Test
    public void saveReportShareContractAssuranceAndChat() {
        HomeActivity home = ProjectDockJobTest.loginBuyer();
        ProjectDetailsActivity details = open(home, "新剧发布会联合赞助");
        // The collect icon is recorded, and two collection taps must change it and then restore
        // it, each change awaited.
        int before = icon(details, R.id.collect_img);
        tap(details, R.id.collection);
        Host.waitUntil(() -> icon(details, R.id.collect_img) != before);
        tap(details, R.id.collection);
        Host.waitUntil(() -> icon(details, R.id.collect_img) == before);

        tap(details, R.id.share_img);
        tap(details, R.id.share_img);
        popup().findViewById(R.id.share_img_wechat).performClick();
        // Sharing to WeChat ends in a toast with error code 2008; cancel must then close the
        // popup.
        assertEquals("失败错误码：2008 错误信息：没有安装应用", toast());
        popup().findViewById(R.id.cancel).performClick();
        assertNull(popup());

        tap(details, R.id.hetong);
        // The contract button only has to ask for HeTongDuckActivity; the screen is not started.
        ProjectDockJobTest.started(HeTongDuckActivity.class);
        tap(details, R.id.stardetail_serve);
        tap(details, R.id.stardetail_serve);
        popup().findViewById(R.id.popup_assurance_finish).performClick();
        assertNull(popup());
        tap(details, R.id.kefu);
        ProjectDockJobTest.started(LoginPswActivity.class); // no help-desk session after a password login

        tap(details, R.id.jubao);
        InformDuckActivity report = Host.start(ProjectDockJobTest.started(InformDuckActivity.class));
        tap(report, R.id.inform_submit);
        // With nothing chosen, two seconds of simulated time pass and no screen may be asked for.
        Host.passTime(java.time.Duration.ofSeconds(2));
        assertNull("nothing chosen: the report is refused", Host.nextStarted());
        // Two checkboxes and a text make the report valid; submitting asks for the success screen
        // and finishes the report screen.
        tap(report, R.id.checkbox1);
        tap(report, R.id.checkbox3);
        type(report, R.id.inform_content, "项目信息与实际不符");
        tap(report, R.id.inform_submit);
        ProjectDockJobTest.waitStarted(SubmitSuccessActivity.class);
        assertTrue(report.isFinishing());
    }

    @Test
    public void gatesAndTheSponsorFormsChecks() {
        ProjectDetailsActivity guest = open(Host.start(new Intent(Host.app(), HomeActivity.class)), "2027 春季城市音乐节招商");
        // A guest is sent to LoginActivity by each of the three gated buttons; started drains the
        // queue after each one.
        for (int id : new int[]{R.id.collection, R.id.jubao, R.id.invite_btn}) {
            tap(guest, id);
            ProjectDockJobTest.started(LoginActivity.class);
        }

        HomeActivity home = ProjectDockJobTest.loginBuyer();
        tap(open(home, "2027 春季城市音乐节招商"), R.id.invite_btn);
        InviteDuckActivity invite = Host.start(ProjectDockJobTest.started(InviteDuckActivity.class));
        List<String> said = new ArrayList<>();
        // Each submit with a missing field shows the next toast, in the order name, WeChat, type,
        // city, and asks for no screen.
        tap(invite, R.id.submit);
        said.add(toast());
        type(invite, R.id.input_name, "周经理");
        tap(invite, R.id.submit);
        said.add(toast());
        type(invite, R.id.input_weixin, "zhou_wx");
        tap(invite, R.id.submit);
        said.add(toast());
        tap(invite, R.id.edit_type);
        Host.shownDialog().findViewById(R.id.zhuban).performClick();
        tap(invite, R.id.submit);
        said.add(toast());
        assertEquals(Arrays.asList("请填写联系人姓名", "请填写微信号", "请选择赞助类型", "请选择举办城市"), said);
        assertNull(Host.nextStarted());

        // The second account's login asks for verification instead of home, so home is started
        // fresh, and its invite button also leads to VerificationActivity.
        Intent next = ProjectDockJobTest.login("13800000002", "pass1234");
        assertEquals("an unverified buyer is asked to verify first", VerificationActivity.class.getName(), next.getComponent().getClassName());
        ProjectDetailsActivity unverified = open(Host.start(new Intent(Host.app(), HomeActivity.class)), "2027 春季城市音乐节招商");
        tap(unverified, R.id.invite_btn);
        ProjectDockJobTest.started(VerificationActivity.class);
    }
}
