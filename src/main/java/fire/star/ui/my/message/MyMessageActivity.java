/*
 * Shows the message entries passed in through the launching Intent's "message" extra, or an
 * empty-state panel when that list is missing or empty. onCreate sets the layout, looks up the two
 * views in initView, reads the extra into results, then attaches the inner adapter. The adapter
 * reads the activity's results field directly rather than holding its own list. Rows are recycled,
 * and each row's TextViews are cached in a ViewHolder stored as the row view's tag.
 */
package fire.star.ui.my.message;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import fire.star.com.BaseActivity;
import fire.star.com.R;
import fire.star.entity.mymessage.MyMessageResult;

import java.util.ArrayList;

/**
 * 消息通知
 */
public class MyMessageActivity extends BaseActivity {
    /**
     * Empty-state panel: visible when results is null or has no entries, gone otherwise.
     */
    private LinearLayout noDataInfo;
    private ListView myMessageList;
    /**
     * Shared with MyMessageAdapter; stays null when the Intent carries no "message" extra.
     */
    private ArrayList<MyMessageResult> results;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentLayout(R.layout.activity_message);
        setTitle("消息通知");
        // Has to run before the visibility checks below, which dereference noDataInfo.
        initView();
        // The cast to ArrayList is checked when it runs, but the element type is not, so a list
        // holding other types only fails later when getView reads an entry.
        results = (ArrayList<MyMessageResult>) getIntent().getSerializableExtra("message");
        if (results == null) {
            noDataInfo.setVisibility(View.VISIBLE);
        } else if (results.size() == 0) {
            noDataInfo.setVisibility(View.VISIBLE);
        } else {
            noDataInfo.setVisibility(View.GONE);
        }
        // An empty list still gets an adapter, which simply yields zero rows; only null is
        // skipped, because getCount would dereference results.
        if (results != null) {
            MyMessageAdapter adapter = new MyMessageAdapter();
            myMessageList.setAdapter(adapter);
        }
    }

    private void initView() {
        noDataInfo = (LinearLayout) findViewById(R.id.noDataInfo);
        myMessageList = (ListView) findViewById(R.id.my_message_list);
    }

    /**
     * Serves rows by position straight from the activity's results list.
     */
    class MyMessageAdapter extends BaseAdapter {
        @Override
        public int getCount() {
            return results.size();
        }

        @Override
        public Object getItem(int position) {
            return results.get(position);
        }

        @Override
        public long getItemId(int position) {
            // The id is just the position, so ids shift if the list changes.
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            // Only a freshly inflated row looks up its child views; a recycled row already carries
            // its ViewHolder in the tag set below.
            if (convertView == null) {
                convertView = LayoutInflater.from(MyMessageActivity.this).inflate(R.layout.item_my_message_list, null);
                ViewHolder holder = new ViewHolder();
                holder.messageState = (TextView) convertView.findViewById(R.id.my_message_state);
                holder.messageTime = (TextView) convertView.findViewById(R.id.my_message_time);
                holder.message = (TextView) convertView.findViewById(R.id.message);
                holder.orderPrice = (TextView) convertView.findViewById(R.id.my_message_order_price);
                holder.orderNameDetail = (TextView) convertView.findViewById(R.id.my_message_order_name_detail);
                holder.orderDetail = (TextView) convertView.findViewById(R.id.my_message_order_detail);
                holder.orderNumber = (TextView) convertView.findViewById(R.id.my_message_order_number);
                convertView.setTag(holder);
            }
            // Every row, new or recycled, is refilled from results, so no text from a previously
            // shown position is left behind.
            ViewHolder viewHolder = (ViewHolder) convertView.getTag();
            MyMessageResult result = results.get(position);
            viewHolder.messageState.setText(result.getPay_message());
            viewHolder.messageTime.setText(result.getDate());
            viewHolder.message.setText(result.getPay_content());
            // The worker name goes into the orderNameDetail view, and about_price into orderPrice.
            viewHolder.orderNameDetail.setText(result.getWorker_name());
            viewHolder.orderPrice.setText(result.getAbout_price());
            viewHolder.orderDetail.setText(result.getOrder_detail());
            viewHolder.orderNumber.setText(result.getOrder_sn());
            return convertView;
        }

        /**
         * Caches the row's TextViews so they are looked up once per inflated row instead of on
         * every bind.
         */
        class ViewHolder {
            TextView messageState;
            TextView messageTime;
            TextView message;
            TextView orderNameDetail;
            TextView orderPrice;
            TextView orderDetail;
            TextView orderNumber;
        }
    }
}
