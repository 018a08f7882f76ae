/*
 * Tests follow a broker's and an artist's artist-management screens: adding artists through the
 * add form, editing one artist's home-page sections, submitting it for review, deleting an artist,
 * and adding and deleting activity records. Each section editor is opened from the hub, saved, and
 * then reopened or read back on a freshly started hub to show the saved value. Login, the my tab,
 * startNext and confirm come from AvailabilityCalendarJobTest, and field reads private fields by
 * reflection. Counts taken before the changes give the expected list sizes afterwards.
 */
package fire.star.ui;

import static fire.star.ui.singer.BookArtistJobTest.field;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.time.Duration;
import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.List;

import fire.star.com.R;
import fire.star.com.host.Host;
import fire.star.entity.queryactivityrecord.Record;
import fire.star.ui.singer.singermanage.DisplayActorInformationActivity;
import fire.star.ui.singer.singermanage.DisplayInfomationByCompany;
import fire.star.ui.singer.singermanage.DisplayInformationActivity;
import fire.star.ui.singer.singermanage.DisplayInformationByActivityRecord;
import fire.star.ui.singer.singermanage.DisplayInformationByActivityRecordToAdd;
import fire.star.ui.singer.singermanage.DisplayInformationByDistance;
import fire.star.ui.singer.singermanage.DisplayInformationBySpecial;
import fire.star.ui.singer.singermanage.DisplayInformationByJoinActivity;
import fire.star.ui.singer.singermanage.DisplayInformationByStay;
import fire.star.ui.singer.singermanage.ManageAddActivity;
import fire.star.ui.singer.singermanage.SingerManageActivity;

/** A broker adds artists, edits an artist's home page, submits it for review and deletes an artist. */
@RunWith(RobolectricTestRunner.class)
public class ArtistHomePageJobTest {

    @After
    public void letRepliesCome() throws ReflectiveOperationException {
        AvailabilityCalendarJobTest.quiet();
    }



    /**
     * Polls until an activity has started something, then checks that it is the expected screen
     * and starts it. The one-element array lets the lambda keep the intent.
     */
    private static <T extends Activity> T waitNext(Class<T> type) {
        Intent[] next = new Intent[1];
        Host.waitUntil(() -> (next[0] = Host.nextStarted()) != null);
        assertEquals(type.getName(), next[0].getComponent().getClassName());
        return Host.start(next[0]);
    }

    /**
     * Builds each row with the adapter's getView and no recycled view, so rows off screen are
     * named too.
     */
    private static List<String> names(ListView list) {
        List<String> out = new ArrayList<>();
        for (int i = 0; i < list.getAdapter().getCount(); i++) {
            out.add(((TextView) list.getAdapter().getView(i, null, list).findViewById(R.id.manage_list_item_title)).getText().toString());
        }
        return out;
    }

    /**
     * The adapter is set only once the list has loaded.
     */
    private static ListView loadedList(SingerManageActivity manage) {
        ListView list = manage.findViewById(R.id.old_screen_list);
        Host.waitUntil(() -> list.getAdapter() != null);
        return list;
    }

    /** The add form: name, a singer type, a city, a photo through the picker; then the editor of the new artist. */
    private static DisplayActorInformationActivity add(SingerManageActivity manage, String name) throws Exception {
        manage.findViewById(R.id.base_right).performClick();
        ManageAddActivity add = AvailabilityCalendarJobTest.startNext(ManageAddActivity.class);
        ((EditText) add.findViewById(R.id.manage_add_name)).setText(name);
        add.findViewById(R.id.tv_singer).performClick();
        add.findViewById(R.id.tv_women_singer).performClick();
        // Waits for the add form's city data, so the city popup has entries to show.
        Host.waitUntil(() -> field(add, "cityInfo") != null);
        add.findViewById(R.id.activity_certification_star_cert_area).performClick();
        PopupWindow cities = shadowOf(Host.app()).getLatestPopupWindow();
        ListView right = cities.getContentView().findViewById(R.id.pop_listview_right);
        // Position 0 of the popup's right-hand list picks its first city.
        right.performItemClick(null, 0, 0);

        // The permission is granted before the head photo is tapped, so the album choice goes on
        // to the picker.
        shadowOf(Host.app()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        add.findViewById(R.id.manage_add_head).performClick();
        shadowOf(Host.app()).getLatestPopupWindow().getContentView().findViewById(R.id.album).performClick();
        // The album choice starts the picker for a result. It is answered with a 40x30 PNG written
        // to the cache dir and passed as a file URI.
        ShadowActivity.IntentForResult pick = shadowOf(add).getNextStartedActivityForResult();
        File file = new File(Host.app().getCacheDir(), name + ".png");
        try (FileOutputStream out = new FileOutputStream(file)) {
            Bitmap.createBitmap(40, 30, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        shadowOf(add).receiveResult(pick.intent, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(file)));
        // After the picked image a crop screen is started for a result, and it is answered OK with
        // no data.
        ShadowActivity.IntentForResult crop = shadowOf(add).getNextStartedActivityForResult();
        shadowOf(add).receiveResult(crop.intent, Activity.RESULT_OK, null);
        // The next button is enabled only once name, type, city and photo are all set.
        View next = add.findViewById(R.id.manage_add_next);
        Host.waitUntil(next::isEnabled);
        // Empties Host.nextStarted of intents already answered, so waitNext below reads the
        // editor's intent.
        while (Host.nextStarted() != null) {
            // the picker and the crop, answered above
        }
        next.performClick();
        return waitNext(DisplayActorInformationActivity.class);
    }

    @Test
    public void aBrokerAddsArtistsEditsOnesHomePageSubmitsItAndDeletesTheOther() throws Exception {
        AvailabilityCalendarJobTest.login("13800000004", "pass1234");
        MainActivity shell = AvailabilityCalendarJobTest.myTab("乐星经纪");
        shell.findViewById(R.id.my_singer_manage).performClick();
        SingerManageActivity manage = AvailabilityCalendarJobTest.startNext(SingerManageActivity.class);
        // The starting count gives the expected sizes later: two more after both adds, one more
        // after one delete.
        int before = loadedList(manage).getAdapter().getCount();

        DisplayActorInformationActivity hub = add(manage, "夏雨");
        TextView stay = hub.findViewById(R.id.txt8);
        // A new artist's stay section starts as 未添加.
        Host.waitUntil(() -> "未添加".equals(stay.getText().toString()));
        hub.findViewById(R.id.display_information_stay_rl).performClick();
        DisplayInformationByStay stayEditor = AvailabilityCalendarJobTest.startNext(DisplayInformationByStay.class);
        stayEditor.findViewById(R.id.stay_four_star_hotel).performClick();
        // Both hotel classes are tapped. On reopening, four-star is selected and three-star is
        // not, and the hub later shows the two in either order.
        stayEditor.findViewById(R.id.stay_five_star_hotel).performClick();
        ((EditText) stayEditor.findViewById(R.id.display_information_current_per1)).setText("2");
        stayEditor.findViewById(R.id.base_right).performClick();
        AvailabilityCalendarJobTest.confirm("住宿修改成功");
        hub.findViewById(R.id.display_information_stay_rl).performClick();
        DisplayInformationByStay stayAgain = AvailabilityCalendarJobTest.startNext(DisplayInformationByStay.class);
        EditText rooms = stayAgain.findViewById(R.id.display_information_current_per1);
        Host.waitUntil(() -> "2".equals(rooms.getText().toString()));
        assertTrue(stayAgain.findViewById(R.id.stay_four_star_hotel).isSelected());
        assertFalse(stayAgain.findViewById(R.id.stay_three_star_hotel).isSelected());

        hub.findViewById(R.id.display_information_activity_rl).performClick();
        DisplayInformationByJoinActivity kinds = AvailabilityCalendarJobTest.startNext(DisplayInformationByJoinActivity.class);
        kinds.findViewById(R.id.yanchanghui).performClick();
        kinds.findViewById(R.id.jiabinchuxi).performClick();
        Host.clickAndWait(kinds.findViewById(R.id.display_information_jion_do));   // saved as the screen closes
        hub.findViewById(R.id.display_information_activity_rl).performClick();
        DisplayInformationByJoinActivity kindsAgain = AvailabilityCalendarJobTest.startNext(DisplayInformationByJoinActivity.class);
        Host.waitUntil(() -> kindsAgain.findViewById(R.id.yanchanghui).isSelected() && kindsAgain.findViewById(R.id.jiabinchuxi).isSelected());

        hub.findViewById(R.id.display_information_distance_rl).performClick();
        DisplayInformationByDistance distance = AvailabilityCalendarJobTest.startNext(DisplayInformationByDistance.class);
        distance.findViewById(R.id.display_information_distance_pickview_rl).performClick();
        ArrayList<View> ok = new ArrayList<>();
        Host.shownDialog().getWindow().getDecorView().findViewsWithText(ok, "确定", View.FIND_VIEWS_WITH_TEXT);
        // The first 确定 found accepts the picker's first value, 1 hour.
        ok.get(0).performClick();   // the first, 1 hour
        Host.clickAndWait(distance.findViewById(R.id.base_right));
        hub.findViewById(R.id.display_information_distance_rl).performClick();
        TextView hours = AvailabilityCalendarJobTest.startNext(DisplayInformationByDistance.class).findViewById(R.id.display_information_distance_tv);
        Host.waitUntil(() -> "1".equals(hours.getText().toString()));

        hub.findViewById(R.id.display_information_special_rl).performClick();
        DisplayInformationBySpecial special = AvailabilityCalendarJobTest.startNext(DisplayInformationBySpecial.class);
        ((EditText) special.findViewById(R.id.special_et)).setText("需要独立化妆间");
        special.findViewById(R.id.base_right).performClick();
        AvailabilityCalendarJobTest.confirm("特殊要求修改成功");

        hub.findViewById(R.id.display_company_rl).performClick();
        DisplayInfomationByCompany company = AvailabilityCalendarJobTest.startNext(DisplayInfomationByCompany.class);
        EditText agent = company.findViewById(R.id.et_company);
        // The agent field shows the broker's name until one is set.
        Host.waitUntil(() -> "乐星经纪".equals(agent.getText().toString()));   // the broker's name until one is set
        agent.setText("雨声工作室");
        company.findViewById(R.id.base_right).performClick();
        AvailabilityCalendarJobTest.confirm("经纪公司修改成功");

        DisplayActorInformationActivity hubAgain = Host.start(new Intent(hub.getIntent()));   // back on the editor: its onStart reloads
        TextView stays = hubAgain.findViewById(R.id.txt8);
        // The stored order of the two hotel classes is not fixed, so either order is accepted.
        Host.waitUntil(() -> "四星级,五星级".equals(stays.getText().toString()) || "五星级,四星级".equals(stays.getText().toString()));
        assertEquals("雨声工作室", ((TextView) hubAgain.findViewById(R.id.tv_company)).getText().toString());
        assertEquals("需要独立化妆间", ((TextView) hubAgain.findViewById(R.id.txt11)).getText().toString());
        // The name is waited for last because the artist's type arrives with it.
        Host.waitUntil(() -> "夏雨".equals(((TextView) hubAgain.findViewById(R.id.editor_singer_name)).getText().toString()));   // its type has come
        hubAgain.findViewById(R.id.editor_submit_audit).performClick();
        AvailabilityCalendarJobTest.confirm("提交成功,请等待审核");
        assertTrue(hubAgain.isFinishing());

        SingerManageActivity list = Host.start(new Intent(Host.app(), SingerManageActivity.class));
        ListView rows = loadedList(list);
        assertTrue(names(rows).contains("夏雨"));
        View added = rows.getAdapter().getView(names(rows).indexOf("夏雨"), null, rows);
        assertEquals("审核中", ((TextView) added.findViewById(R.id.manage_list_item_review)).getText().toString());
        // A row under review refuses deletion with a toast and opens no dialog.
        added.findViewById(R.id.tv_delete).performClick();   // under review: refused, nothing asked
        assertEquals("审核中不支持此操作！", ShadowToast.getTextOfLatestToast());

        // The second artist's editor is closed at once, since only its list row is needed.
        add(list, "秋风").finish();
        SingerManageActivity again = Host.start(new Intent(Host.app(), SingerManageActivity.class));
        ListView all = loadedList(again);
        Host.waitUntil(() -> all.getAdapter().getCount() == before + 2);
        View second = all.getAdapter().getView(names(all).indexOf("秋风"), null, all);
        second.findViewById(R.id.tv_delete).performClick();
        // old_dialog_right is the delete dialog's confirming button.
        Host.shownDialog().findViewById(R.id.old_dialog_right).performClick();
        Host.waitUntil(() -> "删除成功!".equals(ShadowToast.getTextOfLatestToast()));
        SingerManageActivity reread = Host.start(new Intent(Host.app(), SingerManageActivity.class));
        ListView last = loadedList(reread);
        // After the delete the reloaded list has one row more than at the start.
        Host.waitUntil(() -> last.getAdapter().getCount() == before + 1);
        assertFalse(names(last).contains("秋风"));
    }

    @Test
    public void theAddFormWaitsForNamePhotoTypeAndCity() {
        AvailabilityCalendarJobTest.login("13800000004", "pass1234");
        ManageAddActivity add = Host.start(new Intent(Host.app(), ManageAddActivity.class));
        View next = add.findViewById(R.id.manage_add_next);
        ((EditText) add.findViewById(R.id.manage_add_name)).setText("冬雪");
        add.findViewById(R.id.tv_singer).performClick();
        add.findViewById(R.id.tv_man_singer).performClick();
        // Name and type are set but there is no photo and no city, so next stays disabled.
        assertFalse(next.isEnabled());   // no photo, no city yet
    }

    /**
     * Saving with no date is refused first. Then the picker's first offered day and a site are
     * filled, and the screen is expected to close within 600 ms of saving.
     */
    private static void addRecord(DisplayInformationByActivityRecord records) {
        records.findViewById(R.id.base_right).performClick();
        DisplayInformationByActivityRecordToAdd add = AvailabilityCalendarJobTest.startNext(DisplayInformationByActivityRecordToAdd.class);
        add.findViewById(R.id.base_right).performClick();
        assertEquals("请填写活动日期", ShadowToast.getTextOfLatestToast());
        add.findViewById(R.id.activity_record_add_time_tv).performClick();
        ArrayList<View> ok = new ArrayList<>();
        Host.shownDialog().getWindow().getDecorView().findViewsWithText(ok, "确定", View.FIND_VIEWS_WITH_TEXT);
        ok.get(0).performClick();   // the first day the picker offers
        ((EditText) add.findViewById(R.id.activity_record_add_name_et)).setText("国家体育场");
        Host.clickAndWait(add.findViewById(R.id.base_right));
        Host.passTime(Duration.ofMillis(600));
        assertTrue(add.isFinishing());
    }

    @Test
    public void anArtistSendsHerHomePageForReviewFromTheOlderHubAndTheWaitEnds() {
        AvailabilityCalendarJobTest.login("13800000001", "star1234");
        DisplayInformationActivity hub = Host.start(new Intent(Host.app(), DisplayInformationActivity.class));
        // The artist's own hub sends its page for review with one tap.
        Host.clickAndWait(hub.findViewById(R.id.editor_submit_audit));
        Host.idle();
        assertTrue(Host.texts(hub).contains("提交成功,请等待审核"));
        // Once the reply has come, the loading dialog (a private field) is no longer showing.
        assertFalse(((Dialog) field(hub, "loadingDialog")).isShowing());
        AvailabilityCalendarJobTest.confirm("提交成功,请等待审核");
        assertTrue(hub.isFinishing());
    }

    @Test
    public void anActivityRecordIsAddedOnceADayAndDeleted() {
        AvailabilityCalendarJobTest.login("13800000004", "pass1234");
        DisplayActorInformationActivity hub = Host.start(new Intent(Host.app(), DisplayActorInformationActivity.class)
                .putExtra("SingerUid", "2").putExtra("status_name", "审核通过").putExtra("homePage", 2));   // as the list row opens it
        hub.findViewById(R.id.display_information_activity_record_rl).performClick();
        DisplayInformationByActivityRecord records = AvailabilityCalendarJobTest.startNext(DisplayInformationByActivityRecord.class);
        ListView list = records.findViewById(R.id.activity_record_lv);
        Host.waitUntil(() -> list.getAdapter() != null);
        int before = list.getAdapter().getCount();
        addRecord(records);
        DisplayInformationByActivityRecord again = Host.start(new Intent(records.getIntent()));
        ListView shown = again.findViewById(R.id.activity_record_lv);
        Host.waitUntil(() -> shown.getAdapter() != null && shown.getAdapter().getCount() == before + 1);
        addRecord(again);
        // The second add uses the same first day the picker offers, so it is refused with
        // 无需重复添加当日活动.
        Host.waitUntil(() -> "无需重复添加当日活动".equals(ShadowToast.getTextOfLatestToast()));   // the same day again

        // Finds the added record by its site and by the date the picker's first day gives. The
        // last match wins, and row stays -1 when none matches.
        int row = -1;
        for (int i = 0; i < shown.getAdapter().getCount(); i++) {
            Record record = (Record) shown.getAdapter().getItem(i);
            if ("国家体育场".equals(record.getActivity_site()) && "2010年01月01日".equals(record.getActivity_time())) {
                row = i;
            }
        }
        // The long-click listener is called directly with the row as both position and id, which
        // is how this list starts a delete.
        shown.getOnItemLongClickListener().onItemLongClick(shown, null, row, row);
        Host.shownDialog().findViewById(R.id.old_dialog_right).performClick();
        Host.waitUntil(() -> "活动删除成功".equals(ShadowToast.getTextOfLatestToast()));
        // A freshly started list shows the count back at what it was before the add.
        DisplayInformationByActivityRecord last = Host.start(new Intent(records.getIntent()));
        ListView left = last.findViewById(R.id.activity_record_lv);
        Host.waitUntil(() -> left.getAdapter() != null);
        assertEquals(before, left.getAdapter().getCount());
    }
}
