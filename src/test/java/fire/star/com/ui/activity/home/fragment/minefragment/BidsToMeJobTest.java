/*
 * One test posts a bid and a booking straight through the Retrofit API, as a buyer's forms would,
 * and then logs in as the agent. It checks the agent's mine-tab counters, the rows of the
 * bids-to-me list and the bookings-to-me list, and that loading more at the end of the bid list
 * adds no duplicates. Shared steps come from MineTabJobTest and JobSteps.
 */
package fire.star.com.ui.activity.home.fragment.minefragment;

import static fire.star.com.ui.activity.home.fragment.minefragment.MineTabJobTest.loginToMine;
import static fire.star.com.ui.activity.home.fragment.minefragment.MineTabJobTest.opens;
import static fire.star.com.ui.activity.home.fragment.minefragment.MineTabJobTest.rows;
import static fire.star.com.ui.activity.home.fragment.minefragment.MineTabJobTest.text;
import static fire.star.com.ui.activity.login.JobSteps.drag;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;

import androidx.recyclerview.widget.RecyclerView;

import com.blankj.utilcode.util.GsonUtils;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.List;

import fire.star.com.R;
import fire.star.com.api.RetrofitManager;
import fire.star.com.entity.IsPswBean;
import fire.star.com.entity.PostBibBean;
import fire.star.com.entity.PostSubBean;
import fire.star.com.host.Host;
import fire.star.com.ui.activity.home.HomeActivity;

/** Bids and bookings made to me; a buyer's new bid and booking for the agent's stars appear. */
@RunWith(RobolectricTestRunner.class)
public class BidsToMeJobTest {

    @Test
    public void aBuyersNewBidAndBookingReachTheAgent() {
        Host.server();
        // the buyer 星光文化传媒 (uid 102) sends what the star page's bid and booking forms send
        PostBibBean bid = new PostBibBean("102", "2", "5810000000777", "春季新品发布", "2027-05-01", "2027-05-01", "成都市",
                "18.00", "12.5", "成都市", "", "赵经理", "wx_zhao", "2");
        PostSubBean booking = new PostSubBean("102", "5", "6810000000777", "赵经理", "wx_zhao", "夏日音乐节", "2027-06-06", "2027-06-07",
                "杭州市", "30.00", "西湖文化广场", "", "7");
        // blockingFirst waits on the calling thread for the first reply. The reply is cast to
        // IsPswBean to read its message.
        assertEquals("提交成功", ((IsPswBean) RetrofitManager.instanceApi().postBid(RetrofitManager.createRequestBody(GsonUtils.toJson(bid))).blockingFirst()).getMsg());
        assertEquals("提交成功", ((IsPswBean) RetrofitManager.instanceApi().postSubscribe(RetrofitManager.createRequestBody(GsonUtils.toJson(booking))).blockingFirst()).getMsg());

        HomeActivity agent = loginToMine("13800000004", "pass1234");
        // Only one bid is posted here, so the count of 2 includes one the agent already had. The
        // one booking is the one posted.
        assertEquals("2", text(agent, R.id.giveMePrice_num));
        assertEquals("1", text(agent, R.id.appointment_me_num));

        Activity bids = Host.start(opens(agent, R.id.giveMePrice_num));
        List<String> bidRows = rows(bids.getWindow().getDecorView(), R.id.recycler);
        assertEquals("共2次出价", text(bids, R.id.count));
        // The posted bid carries 成都市 and 12.5, which the row shows as ¥12.5万. The row list is the
        // failure message.
        assertTrue(bidRows.toString(), bidRows.stream().anyMatch(r -> r.contains("苏小晴") && r.contains("成都市") && r.contains("¥12.5万")));
        // pulling up at the list's end asks for the next page, which is empty: the two bids stay once each
        ((RecyclerView) bids.findViewById(R.id.recycler)).scrollToPosition(bidRows.size() - 1);
        Host.idle();
        drag(bids.findViewById(R.id.refresh), -600);
        Host.loaded(bids);
        assertEquals(bidRows, rows(bids.getWindow().getDecorView(), R.id.recycler));

        // The booking list opens from invite_me_linear, not from the counter's own view.
        Activity bookings = Host.start(opens(agent, R.id.invite_me_linear));
        List<String> bookingRows = rows(bookings.getWindow().getDecorView(), R.id.recycler);
        assertEquals("共1次预约", text(bookings, R.id.count));
        assertTrue(bookingRows.toString(), bookingRows.get(0).contains("白露") && bookingRows.get(0).contains("杭州市"));
    }
}
