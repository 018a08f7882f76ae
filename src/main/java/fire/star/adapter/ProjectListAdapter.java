/*
 * Feeds a list of project entries, one row per ProjectAttendInfo.ResultsBean, where each row is
 * one layout holding two alternative cards. getView reuses a row through the ViewHolder kept in
 * the view's tag. It then picks a card by whether the entry's project_id is empty, fills that
 * card, and sets its days-left display, price visibility and click targets. getDate turns an
 * entry's end time into the day count used by both cards. The verify flag read in the constructor
 * decides, for every row, whether prices or an image in their place are shown.
 */
package fire.star.adapter;

import android.content.Context;
import android.content.Intent;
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
import fire.star.entity.project.ProjectAttendInfo;
import fire.star.ui.attend.AttendActivity;
import fire.star.ui.attend.AttendDetailActivity;
import fire.star.ui.project.ProjectDetailActivity;
import fire.star.util.GlideUtils;
import fire.star.util.SharePreferenceUtils;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;

public class ProjectListAdapter extends BaseAdapter {


    private Context context;
    /**
     * Backing list, held by reference and indexed directly by position. The click listeners read
     * it when clicked, not when bound.
     */
    private List<ProjectAttendInfo.ResultsBean> list;

    /**
     * Read once, in the constructor, from key "verify" with "" as default. Only the exact value
     * "1" shows prices, and a later change is not seen by an existing adapter.
     */
    private String verify;

    public ProjectListAdapter(List<ProjectAttendInfo.ResultsBean> list, Context context) {
        this.list = list;
        this.context = context;
        //是否认证
        verify = SharePreferenceUtils.getString(context, "verify", "");
    }


    @Override
    public int getCount() {
        return list.size();
    }

    @Override
    public Object getItem(int position) {
        return list.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The row index doubles as the id, so an id does not stay with its entry when the list
        // changes.
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {

        ViewHolder inflate;
        // A null convertView means no recycled row is available. A row is then inflated with
        // parent supplying layout params but without attaching it, and its holder is stored in the
        // tag. Otherwise the tag already holds the holder made when that row was first inflated.
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.item_project_list2, parent, false);
            inflate = new ViewHolder(convertView);
            convertView.setTag(inflate);
        } else {
            inflate = (ViewHolder) convertView.getTag();
        }

        // A non-empty project_id selects the first card, which leads to ProjectDetailActivity. An
        // empty one selects the second card, which also shows performer names and the join count
        // and leads to the attend screens by share_sn. Each branch sets the visibility of both
        // cards because a recycled row may last have shown the other one.
        if (!list.get(position).getProject_id().equals("")) {

            inflate.ll_parent1.setVisibility(View.VISIBLE);
            inflate.ll_parent2.setVisibility(View.GONE);

            GlideUtils.loadImageView(context, list.get(position).getCover(), inflate.projectItemImage1,
                    R.drawable.test, R.drawable.test);

            inflate.projectItemName1.setText(list.get(position).getTitle().trim());
            inflate.projectItemType1.setText(list.get(position).getCategory());//分类
            inflate.project_area1.setText(list.get(position).getPlace());
            inflate.tv_activity_time1.setText(list.get(position).getEnd_time());
            inflate.projectItemPrice1.setText(list.get(position).getPrice());

            // A result of -1 means the end time is not in the future or could not be parsed, so
            // the expired label replaces the days-left group. getDate runs a second time below to
            // get the number itself.
            if (getDate(list.get(position).getEnd_time()) == -1) {
                inflate.tvShixiao1.setVisibility(View.VISIBLE);
                inflate.llTime1.setVisibility(View.GONE);
            } else {
                inflate.tvShixiao1.setVisibility(View.GONE);
                inflate.llTime1.setVisibility(View.VISIBLE);
                // Appending "" forces the String overload of setText, whatever numeric type is
                // returned.
                inflate.projectItemTime1.setText(getDate(list.get(position).getEnd_time()) + "");
            }

            // Every value except "1", including the default "", hides the price group and shows
            // imagePrice1 in its place.
            if (!verify.equals("1")) {
                inflate.imagePrice1.setVisibility(View.VISIBLE);
                inflate.llPrice1.setVisibility(View.GONE);
            } else {
                inflate.imagePrice1.setVisibility(View.GONE);
                inflate.llPrice1.setVisibility(View.VISIBLE);
            }

            // Listeners are set on every bind rather than at inflation, so a recycled row's
            // buttons point at the current position. The button and the whole card open the same
            // detail screen with the project_id extra.
            inflate.bt_submit1.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent intent = new Intent(context, ProjectDetailActivity.class);
                    intent.putExtra("project_id", list.get(position).getProject_id());
                    context.startActivity(intent);
                }
            });

            inflate.ll_parent1.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent intent = new Intent(context, ProjectDetailActivity.class);
                    intent.putExtra("project_id", list.get(position).getProject_id());
                    context.startActivity(intent);
                }
            });


        } else {

            inflate.ll_parent1.setVisibility(View.GONE);
            inflate.ll_parent2.setVisibility(View.VISIBLE);

            GlideUtils.loadImageView(context, list.get(position).getCover(), inflate.projectItemImage2,
                    R.drawable.test, R.drawable.test);

            inflate.projectItemName2.setText(list.get(position).getTitle().trim());
            inflate.projectItemType2.setText(list.get(position).getCategory());//分类
            inflate.project_area2.setText(list.get(position).getPlace());
            inflate.tv_activity_time2.setText(list.get(position).getEnd_time());
            inflate.tv_attend_art.setText(list.get(position).getArt_names());
            inflate.projectItemPrice2.setText(list.get(position).getPrice());


            if (getDate(list.get(position).getEnd_time()) == -1) {
                inflate.tvShixiao2.setVisibility(View.VISIBLE);
                inflate.llTime2.setVisibility(View.GONE);
            } else {
                inflate.tvShixiao2.setVisibility(View.GONE);
                inflate.llTime2.setVisibility(View.VISIBLE);
                inflate.projectItemTime2.setText(getDate(list.get(position).getEnd_time()) + "");
            }

            // The "" concatenation makes setText show the count as text whatever type getJoin_num
            // returns.
            inflate.tv_recom_num.setText(list.get(position).getJoin_num() + "");

            if (!verify.equals("1")) {
                inflate.imagePrice2.setVisibility(View.VISIBLE);
                inflate.llPrice2.setVisibility(View.GONE);
            } else {
                inflate.imagePrice2.setVisibility(View.GONE);
                inflate.llPrice2.setVisibility(View.VISIBLE);
            }

            // Tapping the card opens AttendDetailActivity, while the button opens AttendActivity.
            // Both pass only the entry's share_sn.
            inflate.ll_parent2.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent i = new Intent(context, AttendDetailActivity.class);
                    i.putExtra("share_sn",list.get(position).getShare_sn());
                    context.startActivity(i);
                }
            });

            inflate.bt_submit2.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent i = new Intent(context, AttendActivity.class);
                    i.putExtra("share_sn",list.get(position).getShare_sn());
                    context.startActivity(i);
                }
            });

        }

        return convertView;
    }

    // Whole days left until the given date, or -1 if it has already passed
    private long getDate(String time) {

        // The pattern expects a year, month and day joined by the Chinese year, month and day
        // characters, with no time part. The parsed moment is therefore local midnight at the
        // start of that day.
        SimpleDateFormat myFmt2 = new SimpleDateFormat("yyyy年MM月dd日");

        // Both values stay 0 if parsing fails, which makes nowTime >= endTime true and returns -1.
        // An unreadable end time is therefore treated as already passed.
        long endTime = 0;
        long nowTime = 0;
        try {
            Date date1 = myFmt2.parse(time);
            Date date2 = new Date(System.currentTimeMillis());
            endTime = date1.getTime();
            nowTime = date2.getTime();
        } catch (ParseException e) {
            e.printStackTrace();
        }

        // Because endTime is that day's midnight, an end date of today already returns -1.
        if (nowTime >= endTime) {
            return -1;
        } else {
            // Integer division drops any partial day: an end 36 hours ahead gives 129,600,000 /
            // 86,400,000 = 1. The divisor 1000*60*60*24 = 86,400,000 fits in an int.
            return (endTime - nowTime) / (1000 * 60 * 60 * 24);

        }

    }


    static
    class ViewHolder {
        @BindView(R.id.project_item_image1)
        ImageView projectItemImage1;
        @BindView(R.id.project_item_name1)
        TextView projectItemName1;
        @BindView(R.id.project_item_type1)
        TextView projectItemType1;
        @BindView(R.id.project_area1)
        TextView project_area1;
        @BindView(R.id.tv_activity_time1)
        TextView tv_activity_time1;
        @BindView(R.id.project_item_price1)
        TextView projectItemPrice1;
        @BindView(R.id.project_item_time1)
        TextView projectItemTime1;
        @BindView(R.id.bt_submit1)
        Button bt_submit1;
        @BindView(R.id.ll_time1)
        LinearLayout llTime1;
        @BindView(R.id.tv_shixiao1)
        TextView tvShixiao1;
        @BindView(R.id.image_price1)
        ImageView imagePrice1;
        @BindView(R.id.ll_price1)
        LinearLayout llPrice1;
        @BindView(R.id.ll_parent1)
        LinearLayout ll_parent1;

        @BindView(R.id.project_item_image2)
        ImageView projectItemImage2;
        @BindView(R.id.project_item_name2)
        TextView projectItemName2;
        @BindView(R.id.project_item_type2)
        TextView projectItemType2;
        @BindView(R.id.project_area2)
        TextView project_area2;
        @BindView(R.id.tv_activity_time2)
        TextView tv_activity_time2;
        @BindView(R.id.tv_attend_art)
        TextView tv_attend_art;
        @BindView(R.id.project_item_price2)
        TextView projectItemPrice2;
        @BindView(R.id.project_item_time2)
        TextView projectItemTime2;
        @BindView(R.id.bt_submit2)
        Button bt_submit2;
        @BindView(R.id.ll_time2)
        LinearLayout llTime2;
        @BindView(R.id.tv_shixiao2)
        TextView tvShixiao2;
        @BindView(R.id.image_price2)
        ImageView imagePrice2;
        @BindView(R.id.ll_price2)
        LinearLayout llPrice2;
        @BindView(R.id.tv_recom_num)
        TextView tv_recom_num;
        @BindView(R.id.ll_parent2)
        LinearLayout ll_parent2;


        ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }
}
