/*
 * Robolectric tests for a company account managing its projects, plus static helpers that other
 * tests reuse, such as myTab in the master-course tests. The helpers log in on the my tab, find
 * list rows by title, tap through the main loop, and run a wizard step opened for a result (step)
 * by opening it, filling it, waiting for it to finish and returning its result to the caller. The
 * first test builds a project through the seven step screens, reopens it as a draft, sends it for
 * review and then finds the first wizard refused. The second test covers empty-step refusals, a
 * submit with steps missing, deleting a draft from a fresh list and from a stale one, and editing
 * a running project's prices.
 */
package fire.star.ui.project.projectmanage;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.TextView;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import fire.star.com.R;
import fire.star.com.host.Host;
import fire.star.ui.MainActivity;
import fire.star.ui.OldShellJobTest;

/** A company's projects from the old my tab: a new one in seven steps, sent for review, the list showing it. */
@RunWith(RobolectricTestRunner.class)
public class ProjectManageJobTest {

    @Rule
    public final OldShellJobTest.ScreensLeft screensLeft = new OldShellJobTest.ScreensLeft();

    /** The old shell's my tab after a real login through the screen it asks for; it shows the user's name. */
    public static MainActivity myTab(String phone, String password, String name) {
        // The my tab's click listener sits on the parent of its label, so that parent is clicked.
        // With nobody logged in, the tap starts the login screen for a result.
        MainActivity shell = Host.start(new Intent(Host.app(), MainActivity.class));
        ((View) shell.findViewById(R.id.main_include).findViewById(R.id.tv_my).getParent()).performClick();
        Host.idle();
        Intent asked = shadowOf(shell).getNextStartedActivityForResult().intent;
        // logIn completes the login on that intent, and result code 7 with no data is then
        // returned to the shell.
        OldShellJobTest.logIn(asked, phone, password);
        shadowOf(shell).receiveResult(asked, 7, null);
        Host.passTime(Duration.ofSeconds(1));
        Host.waitUntil(() -> Host.texts(shell).contains(name));
        return shell;
    }

    /** The management list after a real login on the my tab. */
    private static ProjectManageActivity manage() {
        // A company account, whose my tab shows the company name and offers the project-management
        // entry.
        MainActivity shell = myTab("13800000003", "pass1234", "星光文化传媒");
        shell.findViewById(R.id.my_project_manage).performClick();
        ProjectManageActivity manage = Host.start(Host.nextStarted());
        Host.passTime(Duration.ofSeconds(1));
        // Waiting for a project that is already on the server confirms that the list has loaded.
        Host.waitUntil(() -> row(manage, "2027 城市草莓音乐节") != null);
        return manage;
    }

    /** The row of the list that shows the title, or null. */
    static View row(Activity manage, String title) {
        // Each row is built fresh with getView and matched by the text of its name view; rows
        // without that view are skipped. The helper returns null when the list has no adapter or
        // no row matches. A returned row is a new view, not the one on screen, so clicks on it
        // reach only the listeners that getView attached.
        ListView list = manage.findViewById(R.id.my_singer_list);
        ListAdapter a = list.getAdapter();
        for (int i = 0; a != null && i < a.getCount(); i++) {
            View r = a.getView(i, null, list);
            View name = r.findViewById(R.id.item_my_order_activity_name);
            if (name != null && title.equals(((TextView) name).getText().toString())) {
                return r;
            }
        }
        return null;
    }

    /** A tap as a person gives it: ButterKnife's listeners take one click per main-loop turn. */
    static void tap(Activity on, int id) {
        on.findViewById(id).performClick();
        Host.idle();
    }

    /** Opens the step the tap asks for (for a result), lets the test fill it, taps 完成 and hands its result back. */
    static <T extends Activity> T step(Activity wizard, int id, Class<T> type, Fill<T> fill) throws IOException {
        // The step screen must be the expected class, and fill must end with a tap that makes it
        // finish, because the wait below needs it finishing. Its result code and data are then
        // handed to the caller through receiveResult. The caller can be a step screen itself, as
        // with the authorization pictures.
        tap(wizard, id);
        ShadowActivity.IntentForResult asked = shadowOf(wizard).getNextStartedActivityForResult();
        assertEquals(type.getName(), asked.intent.getComponent().getClassName());
        T screen = Host.start(asked.intent);
        fill.in(screen);
        Host.waitUntil(screen::isFinishing);
        shadowOf(wizard).receiveResult(asked.intent, shadowOf(screen).getResultCode(), shadowOf(screen).getResultIntent());
        Host.idle();
        return screen;
    }

    /**
     * A functional interface, so that fill lambdas may throw the IOException that picture can
     * raise.
     */
    interface Fill<T> {
        void in(T screen) throws IOException;
    }

    /** Picks a picture of its own from the album in the screen's 编辑 sheet. */
    static void picture(Activity screen, String name) throws IOException {
        // Granting storage and camera lets the edit sheet go straight to its options without a
        // permission prompt.
        shadowOf(Host.app()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.CAMERA);
        File file = new File(Host.app().getCacheDir(), name);
        try (FileOutputStream out = new FileOutputStream(file)) {
            // A 16 by 9 PNG written to the cache directory is the picture the album returns.
            Bitmap.createBitmap(16, 9, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        tap(screen, R.id.base_right);
        shadowOf(Host.app()).getLatestPopupWindow().getContentView().findViewById(R.id.album).performClick();
        ShadowActivity.IntentForResult pick = shadowOf(screen).getNextStartedActivityForResult();
        // The album option must start an ACTION_PICK intent; RESULT_OK with the file's Uri is then
        // returned to it.
        assertEquals(Intent.ACTION_PICK, pick.intent.getAction());
        shadowOf(screen).receiveResult(pick.intent, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(file)));
    }

    /** Confirms the city picker's first choice, before the list lays its rows out again. */
    static void city() {
        // Clicks every Button labelled 确定 in the shown dialog, which keeps the picker's
        // preselected choice.
        for (View v : all(Host.shownDialog().getWindow().getDecorView(), new ArrayList<>())) {
            if (v instanceof Button && "确定".contentEquals(((Button) v).getText())) {
                v.performClick();
            }
        }
        Host.idle();
    }

    /** What a screen keeps from the server's reply (read as the screen keeps it). */
    static Object field(Object o, String name) {
        try {
            // getDeclaredField looks only at the object's own class, so a field declared in a
            // superclass is not found. Any reflection failure becomes an AssertionError that fails
            // the test.
            java.lang.reflect.Field f = o.getClass().getDeclaredField(name);
            f.setAccessible(true);
            return f.get(o);
        } catch (ReflectiveOperationException e) {
            throw new AssertionError(e);
        }
    }

    static List<View> all(View v, List<View> out) {
        out.add(v);
        for (int i = 0; v instanceof ViewGroup && i < ((ViewGroup) v).getChildCount(); i++) {
            all(((ViewGroup) v).getChildAt(i), out);
        }
        return out;
    }

    @Test
    public void aCompanyAddsAProjectInSevenStepsAndSendsItForReview() throws IOException {
        ProjectManageActivity manage = manage();
        // The add button starts the wizard with an empty project_id extra, which is what the test
        // expects for a new project.
        tap(manage, R.id.base_right);   // 添加
        Intent add = Host.nextStarted();
        assertEquals("", add.getStringExtra("project_id"));
        AddProjectActivity wizard = Host.start(add);
        // Also waits for the wizard's results field, which the test reads as the stored server
        // reply, so that no step is opened before the reply has been kept.
        Host.waitUntil(() -> wizard.findViewById(R.id.tv_title) != null && !Host.texts(wizard).isEmpty() && field(wizard, "results") != null);

        step(wizard, R.id.ll_cover, ProjectSetImgActivity.class, s -> picture(s, "cover.png"));
        step(wizard, R.id.ll_add_name, AddProjectTitleActivty.class, s -> {
            ((EditText) s.findViewById(R.id.et_name)).setText("2027 江南夏日音乐会");
            tap(s, R.id.base_right);
        });
        step(wizard, R.id.ll_add_type, AddProjectTypeActivty.class, s -> {
            Host.waitUntil(() -> ((ListView) s.findViewById(R.id.lv_list)).getAdapter() != null);
            tap(s, R.id.base_right);
        });
        step(wizard, R.id.ll_add_area, AddProjectAreaActivty.class, s -> {
            ((EditText) s.findViewById(R.id.et_name)).setText("江南文旅集团");
            tap(s, R.id.base_right);
        });
        // The other-forms switch shows those forms in the list, and the first two rows get prices
        // of 80 and 25.
        step(wizard, R.id.ll_add_style, AddProjectStyleActivty1.class, s -> {   // other forms: two priced
            Host.waitUntil(() -> ((ListView) s.findViewById(R.id.lv_listview)).getAdapter() != null);
            tap(s, R.id.ll_other);
            ListView forms = s.findViewById(R.id.lv_listview);
            ((EditText) forms.getAdapter().getView(0, null, forms).findViewById(R.id.old_style_price)).setText("80");
            ((EditText) forms.getAdapter().getView(1, null, forms).findViewById(R.id.old_style_price)).setText("25");
            tap(s, R.id.base_right);
        });
        step(wizard, R.id.ll_add_time, AddProjectTimeActivty.class, s -> {   // two places with their dates
            ListView places = s.findViewById(R.id.lv_listview);
            // The time step starts with one place row; tapping add-city makes the second row that
            // the loop fills.
            Host.waitUntil(() -> places.getAdapter() != null && places.getAdapter().getCount() == 1);
            tap(s, R.id.ll_add_city);
            String[][] dates = {{"2027-07-10 19:00", "2027-06-20 00:00"}, {"2027-08-01 19:00", "2027-07-15 00:00"}};
            for (int i = 0; i < 2; i++) {
                places.getChildAt(i).findViewById(R.id.tv_area).performClick();   // the rows as the list shows them
                city();
                places.getChildAt(i).findViewById(R.id.tv_start_time).performClick();
                // Start and end times are returned with codes 777 and 888; both carry their date
                // in the startTime extra.
                shadowOf(s).receiveResult(shadowOf(s).getNextStartedActivityForResult().intent, 777, new Intent().putExtra("startTime", dates[i][0]));
                places.getChildAt(i).findViewById(R.id.tv_end_time).performClick();
                shadowOf(s).receiveResult(shadowOf(s).getNextStartedActivityForResult().intent, 888, new Intent().putExtra("startTime", dates[i][1]));
            }
            tap(s, R.id.base_right);
        });
        step(wizard, R.id.ll_add_book, AddProjectBookActivty.class, s -> {   // the authorization letter: two pictures
            Host.waitUntil(() -> field(s, "results") != null);
            // Here the book screen is the caller of step, so each picture screen's result goes
            // back to it rather than to the wizard.
            step(s, R.id.ll_add_image1, ProjectSetBookImgActivity.class, b -> picture(b, "letter1.png"));
            step(s, R.id.ll_add_image2, ProjectSetBookImgActivity.class, b -> picture(b, "letter2.png"));
            tap(s, R.id.base_right);
        });
        // opened again as the list opens a draft, it shows what each step saved
        AddProjectActivity again = Host.start(new Intent(manage, AddProjectActivity.class)
                .putExtra("project_id", (String) field(wizard, "project_Id")).putExtra("type", "1"));
        // 已上传 is the last text to appear, so the test waits for it before reading everything the
        // reopened wizard shows.
        Host.waitUntil(() -> Host.texts(again).contains("已上传"));
        List<String> shown = Host.texts(again);
        assertTrue(shown.toString(), shown.containsAll(Arrays.asList("编辑项目", "2027 江南夏日音乐会", "演唱会", "江南文旅集团", "已填写")));

        tap(again, R.id.manage_add_next);   // 提交审核
        Host.waitUntil(() -> Host.texts(again).contains("提交成功,请等待审核"));
        // Every TextView labelled 确认 in the success dialog is clicked, which closes the wizard and
        // lets the list refresh.
        for (View v : all(Host.shownDialog().getWindow().getDecorView(), new ArrayList<>())) {
            if (v instanceof TextView && "确认".contentEquals(((TextView) v).getText())) {
                v.performClick();
            }
        }
        Host.passTime(Duration.ofSeconds(1));
        Host.waitUntil(() -> again.isFinishing() && row(manage, "2027 江南夏日音乐会") != null);
        // The same list that was opened first now shows the new project as in review.
        assertEquals("审核中", ((TextView) row(manage, "2027 江南夏日音乐会").findViewById(R.id.preview_vertify)).getText().toString());

        // The first wizard is still open. Its type step, completed again after the project went to
        // review, must stay open instead of returning a result.
        tap(wizard, R.id.ll_add_type);   // the first form, still open: the project is in review now
        AddProjectTypeActivty type = Host.start(shadowOf(wizard).getNextStartedActivityForResult().intent);
        Host.waitUntil(() -> ((ListView) type.findViewById(R.id.lv_list)).getAdapter() != null);
        tap(type, R.id.base_right);
        Host.loaded(type);
        assertFalse(type.isFinishing());
    }

    /** Taps the text in the shown dialog. */
    private static void answer(String text) {
        // Button extends TextView, so this variant clicks buttons as well as plain labels that
        // carry the text.
        for (View v : all(Host.shownDialog().getWindow().getDecorView(), new ArrayList<>())) {
            if (v instanceof TextView && text.contentEquals(((TextView) v).getText())) {
                v.performClick();
            }
        }
        Host.idle();
    }

    /** Opens the step, taps 完成 without input: the step's message, and it stays open. */
    private static void refused(Activity wizard, int id, String message) {
        tap(wizard, id);
        Activity step = Host.start(shadowOf(wizard).getNextStartedActivityForResult().intent);
        // The style step checks the other forms only after its adapter exists and the other-forms
        // switch has been tapped; the book and time steps need their results before checking.
        if (step instanceof AddProjectStyleActivty1) {
            Host.waitUntil(() -> field(step, "adapter") != null);
            tap(step, R.id.ll_other);
        }
        if (step instanceof AddProjectBookActivty || step instanceof AddProjectTimeActivty) {
            Host.waitUntil(() -> field(step, "results") != null);
        }
        tap(step, R.id.base_right);
        assertEquals(message, ShadowToast.getTextOfLatestToast());
        assertFalse(step.isFinishing());
    }

    @Test
    public void emptyStepsAreRefusedAMissingStepSendsNothingARunningProjectIsEditedAndADraftDeleted() throws IOException {
        ProjectManageActivity manage = manage();
        tap(manage, R.id.base_right);
        AddProjectActivity wizard = Host.start(Host.nextStarted());
        Host.waitUntil(() -> field(wizard, "results") != null);
        refused(wizard, R.id.ll_add_name, "项目标题不能为空！");
        refused(wizard, R.id.ll_add_area, "发布单位不能为空！");
        refused(wizard, R.id.ll_add_style, "请至少填写一项赞助方式！");
        refused(wizard, R.id.ll_add_time, "请填写完整！");
        refused(wizard, R.id.ll_add_book, "提交信息不能为空!");
        step(wizard, R.id.ll_add_name, AddProjectTitleActivty.class, s -> {
            ((EditText) s.findViewById(R.id.et_name)).setText("秋季路演");
            tap(s, R.id.base_right);
        });
        // Only the title step is filled, so submitting shows no dialog.
        tap(wizard, R.id.manage_add_next);   // six steps missing: nothing is sent
        assertEquals(null, Host.shownDialog());

        // the list, opened again, holds the draft still waiting (待审核); deleting it takes it away
        ProjectManageActivity list = Host.start(new Intent(Host.app(), ProjectManageActivity.class));
        Host.passTime(Duration.ofSeconds(1));
        Host.waitUntil(() -> row(list, "秋季路演") != null);
        assertEquals("待审核", ((TextView) row(list, "秋季路演").findViewById(R.id.preview_vertify)).getText().toString());
        // A second list is loaded before the delete, so it still holds a row for the draft after
        // the first list removes it.
        ProjectManageActivity stale = Host.start(new Intent(Host.app(), ProjectManageActivity.class));   // opened once more
        Host.passTime(Duration.ofSeconds(1));
        Host.waitUntil(() -> row(stale, "秋季路演") != null);
        row(list, "秋季路演").findViewById(R.id.project_img_delete).performClick();
        answer("确认");
        Host.waitUntil(() -> row(list, "秋季路演") == null && "删除成功!".equals(String.valueOf(ShadowToast.getTextOfLatestToast())));
        // the other list, loaded before, still shows it: the server refuses there, and its row stays
        row(stale, "秋季路演").findViewById(R.id.project_img_delete).performClick();
        answer("确认");
        Host.waitUntil(() -> "项目不存在".equals(String.valueOf(ShadowToast.getTextOfLatestToast())));
        assertTrue(row(stale, "秋季路演") != null);

        // a running project: its prices edited and saved, shown when opened again
        row(list, "2027 城市草莓音乐节").findViewById(R.id.ll_background).performClick();
        Intent edit = Host.nextStarted();
        ProjectEditActivity editor = Host.start(edit);
        ListView areas = editor.findViewById(R.id.listview);
        // The running project has two areas; the first area's first price and the second area's
        // second price are changed.
        Host.waitUntil(() -> areas.getAdapter() != null && areas.getAdapter().getCount() == 2);
        ((EditText) areas.getChildAt(0).findViewById(R.id.et_price1)).setText("120");
        ((EditText) areas.getChildAt(1).findViewById(R.id.et_price2)).setText("22");
        tap(editor, R.id.base_right);
        Host.waitUntil(() -> editor.isFinishing() && "修改成功！".equals(String.valueOf(ShadowToast.getTextOfLatestToast())));
        // Reopening with the same intent must show the saved prices. The wait uses getChildCount
        // because the values are read from the rows laid out on screen.
        ProjectEditActivity reopened = Host.start(edit);
        ListView saved = reopened.findViewById(R.id.listview);
        Host.waitUntil(() -> saved.getAdapter() != null && saved.getChildCount() == 2);
        assertEquals("120", ((EditText) saved.getChildAt(0).findViewById(R.id.et_price1)).getText().toString());
        assertEquals("22", ((EditText) saved.getChildAt(1).findViewById(R.id.et_price2)).getText().toString());
    }
}
