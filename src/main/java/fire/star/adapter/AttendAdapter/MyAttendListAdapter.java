/*
 * Shows attend entries from AttendShareBuy results as cards, with an optional delete mode in which
 * each card carries a checkbox. The adapter listens on EventBus: the "MyAttendShowDelete" and
 * "MyAttendNoShowDelete" messages switch delete mode on and off, and each checkbox tap posts the
 * share_sn values of all checked rows. deleteList runs parallel to infoResults and holds the
 * checked flag for the row at the same index, so the two lists must grow together. setDeleteList
 * pads deleteList after rows are added. Tapping a card opens one of two detail screens, chosen by
 * type.
 */
package fire.star.adapter.AttendAdapter;

import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.CardView;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import fire.star.com.R;
import fire.star.entity.AttendShareBuy;
import fire.star.entity.EventBusMessage;
import fire.star.ui.attend.myAttend.AttendMyDetailActivity;
import fire.star.ui.attend.myAttend.MyattendDetailActivity;
import fire.star.util.EventBusUtils;
import fire.star.util.GlideUtils;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.json.JSONArray;

public class MyAttendListAdapter extends BaseAdapter {
    private Context context;
    /**
     * Rows shown; getCount and getItem read it directly, so it must not be null.
     */
    private List<AttendShareBuy.ResultsBean> infoResults;
    private String type;
    /**
     * Checked flag per row; index i belongs to row i of infoResults.
     */
    private List<Boolean> deleteList;
    /**
     * When true, getView shows the checkbox area on every row.
     */
    private boolean isDelete = false;


    public MyAttendListAdapter(List<AttendShareBuy.ResultsBean> infoResults, Context context, String type) {
        // Registering here lets onEventMainThread receive the delete-mode messages from the moment
        // the adapter exists.
        EventBusUtils.register(this);
        this.infoResults = infoResults;
        this.context = context;
        this.type = type;
        deleteList = new ArrayList<>();
        // One false per row, so nothing starts checked.
        for (int i = 0; i < infoResults.size(); i++) {
            deleteList.add(false);
        }
        Log.e("-------------wd",deleteList.size()+"");
    }

    @Override
    public int getCount() {
        return infoResults.size();
    }

    @Override
    public Object getItem(int position) {
        return infoResults.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The row position doubles as the id.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder viewHolder = null;
        // New rows inflate item_attend_list and keep their holder in the view tag. Recycled rows
        // take the holder back from the tag, so everything set below must be set again on each
        // call.
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.item_attend_list, parent, false);
            viewHolder = new ViewHolder(convertView);
            convertView.setTag(viewHolder);
        } else {
            ViewHolder mainViewHolder = (ViewHolder) convertView.getTag();
            viewHolder = mainViewHolder;
        }
        if (isDelete) {
            viewHolder.ll_delete.setVisibility(View.VISIBLE);
            // Every rebind in delete mode shows the icon matching what deleteList holds for
            // this position.
            for (int i = 0; i < infoResults.size(); i++) {
                viewHolder.iv_delete.setImageDrawable(context.getResources().getDrawable(
                        position < deleteList.size() && deleteList.get(position) ? R.drawable.checkbox_yes : R.drawable.checkbox_no));

            }
        } else {
            viewHolder.ll_delete.setVisibility(View.GONE);
        }
        GlideUtils.loadImage(context, infoResults.get(position).getCover(), viewHolder.attend_image);
        viewHolder.attend_name.setText(infoResults.get(position).getTitle());
        viewHolder.attend_type.setText(infoResults.get(position).getCategory());
        viewHolder.attend_area.setText(infoResults.get(position).getPlace());
        viewHolder.attend_time.setText(infoResults.get(position).getStart_time());
        viewHolder.attend_art.setText(infoResults.get(position).getArt_names());
        viewHolder.attend_price.setText(infoResults.get(position).getPrice());
        // A getDay result below 1 covers three cases: a start already passed, an unparsable date,
        // or a start less than a full day away. For example, a start 20 hours ahead gives 0 and
        // shows tv_yijiezhi, while a start 30 hours ahead gives 1 and shows the day count.
        if (getDay(infoResults.get(position).getStart_time()) < 1) {
            viewHolder.tv_yijiezhi.setVisibility(View.VISIBLE);
            viewHolder.ll_attend_time.setVisibility(View.GONE);
        } else {
            viewHolder.tv_yijiezhi.setVisibility(View.GONE);
            viewHolder.ll_attend_time.setVisibility(View.VISIBLE);
            viewHolder.attend_end_time.setText("" + getDay(infoResults.get(position).getStart_time()));
        }
        viewHolder.attend_recom_num.setText(infoResults.get(position).getJoin_num() + "");
        // bt_attend is hidden on every row in this adapter.
        viewHolder.bt_attend.setVisibility(View.GONE);
        // Listeners are replaced on every bind, so on a recycled card they refer to the current
        // position, not the one the card was first built for.
        viewHolder.cv_parent.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // "meattend" opens MyattendDetailActivity and "attendme" opens
                // AttendMyDetailActivity, both given the row's share_sn; any other type leaves the
                // tap without effect.
                if (type.equals("meattend")) {
                    Intent intent = new Intent(context, MyattendDetailActivity.class);
                    intent.putExtra("share_sn", infoResults.get(position).getShare_sn());
                    context.startActivity(intent);
                } else if (type.equals("attendme")) {
                    Intent intent = new Intent(context, AttendMyDetailActivity.class);
                    intent.putExtra("share_sn", infoResults.get(position).getShare_sn());
                    context.startActivity(intent);
                }
            }
        });
        // Final copy of the holder, so the click listener can change this row's checkbox icon
        // without a full list refresh.
        final ViewHolder finalViewHolder = viewHolder;
        viewHolder.ll_delete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Toggles the row's flag and its icon together, so what is drawn matches
                // deleteList until the next rebind.
                if (deleteList.get(position)) {
                    deleteList.set(position, false);
                    finalViewHolder.iv_delete.setImageDrawable(context.getResources().getDrawable(R.drawable.checkbox_no));
                } else {
                    deleteList.set(position, true);
                    finalViewHolder.iv_delete.setImageDrawable(context.getResources().getDrawable(R.drawable.checkbox_yes));
                }
                // Rebuilds the whole selection on every tap instead of sending only the change.
                // The JSON array lists the share_sn of each checked row in row order; for example,
                // rows 0 and 2 checked give a two-element array of their values.
                JSONArray jsonArray = new JSONArray();
                for (int i = 0; i < deleteList.size(); i++) {
                    if (deleteList.get(i)) {
                        jsonArray.put(infoResults.get(i).getShare_sn());
                    }
                }
                EventBusUtils.post(new EventBusMessage("MyAttendListAdapterShowDeleteData",jsonArray.toString()));
            }
        });
        return convertView;
    }

    /**
     * Leaves delete mode and appends false flags until deleteList is as long as infoResults, so
     * rows added after construction get a flag. Existing flags are kept, and this method only ever
     * adds entries.
     */
    public void setDeleteList() {
        isDelete = false;
        if (deleteList != null) {
            for (int i = deleteList.size();i<infoResults.size();i++){
                deleteList.add(false);
            }
        }
        notifyDataSetChanged();
    }


    static class ViewHolder {
        @BindView(R.id.project_item_image)
        ImageView attend_image;
        @BindView(R.id.project_item_name)
        TextView attend_name;
        @BindView(R.id.project_item_type)
        TextView attend_type;
        @BindView(R.id.project_area)
        TextView attend_area;
        @BindView(R.id.tv_attend_time)
        TextView attend_time;
        @BindView(R.id.tv_attend_art)
        TextView attend_art;
        @BindView(R.id.project_item_price)
        TextView attend_price;
        @BindView(R.id.tv_end_time)
        TextView attend_end_time;
        @BindView(R.id.tv_recom_num)
        TextView attend_recom_num;
        @BindView(R.id.bt_attend)
        Button bt_attend;
        @BindView(R.id.cv_parent)
        CardView cv_parent;
        @BindView(R.id.ll_attend_time)
        LinearLayout ll_attend_time;
        @BindView(R.id.tv_yijiezhi)
        TextView tv_yijiezhi;
        @BindView(R.id.ll_delete)
        LinearLayout ll_delete;
        @BindView(R.id.iv_delete)
        ImageView iv_delete;

        ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }

    //距开始日期的天数，已开始返回 -1，解析失败返回 0
    private long getDay(String start_time) {
        // The pattern holds only a date, so beginDate is midnight of that day in the default time
        // zone.
        SimpleDateFormat formatter = new SimpleDateFormat("yyyy年MM月dd日");
        try {
            Date beginDate = formatter.parse(start_time);
            Date endTime = new Date(System.currentTimeMillis());
            long day = 0;
            if (beginDate.getTime() <= endTime.getTime()) {
                return -1;
            } else {
                // Counts whole 24-hour periods, truncated; for example, a start 47 hours ahead
                // gives 1.
                day = (beginDate.getTime() - endTime.getTime()) / (24 * 60 * 60 * 1000);
            }
            return day;
        } catch (Exception e) {
        }
        // Reached only when parsing throws, for example on text not in the year-month-day form
        // above.
        return 0;
    }


    @Subscribe
    public void onEventMainThread(EventBusMessage message) {
        // Messages with any other text are ignored.
        switch (message.getMessage()) {
            case "MyAttendShowDelete":
                // Turns the checkboxes on but keeps the existing flags.
                isDelete = true;
                notifyDataSetChanged();
                break;
            case "MyAttendNoShowDelete":
                isDelete = false;
                // Clears deleteList and refills it with one false per row, so no checked
                // flag survives leaving delete mode.
                deleteList.clear();
                for (int i = 0; i < infoResults.size(); i++) {
                    deleteList.add(false);
                }
                notifyDataSetChanged();
                break;
        }
    }

}
