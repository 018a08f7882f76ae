/*
 * Opens the mine tab's rows for contracts, insurance, trips, cars and hotels, and reads each
 * list's rows as text. A buyer sees the documents of both his orders, and the buttons in a row
 * launch viewers with the picture's address in an extra. An agent sees only the order of his own
 * stars, and his hotel rows hide the buyer's receipt button. The regular expressions use (?s) so
 * that a match can run across the lines of the joined rows, and they check that entries appear in
 * order.
 */
package fire.star.com.ui.activity.home.fragment.minefragment;

import static fire.star.com.ui.activity.home.fragment.minefragment.MineTabJobTest.loginToMine;
import static fire.star.com.ui.activity.home.fragment.minefragment.MineTabJobTest.opens;
import static fire.star.com.ui.activity.home.fragment.minefragment.MineTabJobTest.rows;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.List;

import fire.star.com.R;
import fire.star.com.host.Host;
import fire.star.com.ui.activity.home.HomeActivity;
import fire.star.com.ui.activity.home.fragment.minefragment.activity.contratc.PictureActivity;
import fire.star.com.ui.activity.home.fragment.minefragment.activity.insure.SeePicActivity;

/** Contracts, insurance, trips, hotels and cars of my orders, from the mine tab's rows. */
@RunWith(RobolectricTestRunner.class)
public class LogisticsJobTest {

    private static List<String> list(HomeActivity mine, int row, int listId) {
        // Each call starts a new screen for the row; the screen is not kept, so later taps need
        // their own Host.start.
        return rows(Host.start(opens(mine, row)).getWindow().getDecorView(), listId);
    }

    /** Taps the child view of the list's first row and returns the intent the app asked for. */
    private static Intent tapInFirstRow(Activity screen, int listId, int childId) {
        // Only the first child of the list is used, so the caller must make sure the list has
        // rows.
        return opens(((RecyclerView) screen.findViewById(listId)).getChildAt(0), childId);
    }

    @Test
    public void buyerSeesTheDocumentsOfHisTwoOrders() {
        HomeActivity mine = loginToMine("13800000003", "pass1234");
        List<String> contracts = list(mine, R.id.my_contract, R.id.contract_recycler);
        assertEquals(2, contracts.size());
        // Contracts are listed newest order first, the same order as the buyer's order list.
        assertTrue(contracts.get(0).contains("SO2026111502") && contracts.get(1).contains("SO2026110101"));
        Activity contract = Host.start(opens(mine, R.id.my_contract));
        rows(contract.getWindow().getDecorView(), R.id.contract_recycler);
        Intent picture = tapInFirstRow(contract, R.id.contract_recycler, R.id.see_contract);
        assertEquals(PictureActivity.class.getName(), picture.getComponent().getClassName());
        // The contract viewer gets the image address in the "img" extra, while the receipt viewer
        // below uses "pic".
        assertEquals("http://img.example/contract/so02_star.png", picture.getStringExtra("img"));

        List<String> insurance = list(mine, R.id.my_insure, R.id.recycler_insure);
        assertTrue(insurance.toString(), insurance.toString().matches("(?s).*活动责任险.*演出意外险.*"));
        // For each trip, the ticket type comes before its number, and the train trip is listed
        // before the flight.
        assertTrue(list(mine, R.id.my_trip, R.id.trip_recycler).toString().matches("(?s).*高铁票.*G6011.*机票.*CA1501.*"));
        assertTrue(list(mine, R.id.my_car, R.id.recycler_car).toString().matches("(?s).*轿车.*商务车.*"));
        Activity hotels = Host.start(opens(mine, R.id.my_hotel));
        assertTrue(rows(hotels.getWindow().getDecorView(), R.id.recycler_hotel).toString().matches("(?s).*南山假日酒店.*浦江大酒店.*"));
        Intent receipt = tapInFirstRow(hotels, R.id.recycler_hotel, R.id.see_fapiao);
        assertEquals(SeePicActivity.class.getName(), receipt.getComponent().getClassName());
        assertEquals("http://img.example/receipt/h2.png", receipt.getStringExtra("pic"));
    }

    @Test
    public void anAgentSeesOnlyHisStarsOrdersWithoutReceiptButtons() {
        HomeActivity mine = loginToMine("13800000004", "pass1234");
        List<String> insurance = list(mine, R.id.my_insure, R.id.recycler_insure);
        // The agent gets one insurance row, so the other order listed for the buyer is not his.
        assertEquals(1, insurance.size());
        assertTrue(insurance.get(0).contains("活动责任险"));
        Activity hotels = Host.start(opens(mine, R.id.my_hotel));
        assertEquals(1, rows(hotels.getWindow().getDecorView(), R.id.recycler_hotel).size());
        View row = ((RecyclerView) hotels.findViewById(R.id.recycler_hotel)).getChildAt(0);
        // In the agent's hotel row, personal_see is GONE, leaving only see visible.
        assertEquals(View.GONE, row.findViewById(R.id.personal_see).getVisibility());
        assertEquals(View.VISIBLE, row.findViewById(R.id.see).getVisibility());
    }
}
