/*
 * Fills a ListView with home-page project cards, reusing each row's ViewHolder through the
 * convertView tag. Each card shows cover, title, price and category. getDate turns the end date
 * into whole days left, and -1 swaps the countdown for the expired notice. The verify preference,
 * read once at construction, decides whether the price block or imagePrice1 shows. Tapping the
 * card or its button opens ProjectDetailActivity with the project id.
 */
package fire.star.adapter.ProjectAdapter;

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
import fire.star.entity.main.HomeFragmentResult;
import fire.star.ui.project.ProjectDetailActivity;
import fire.star.util.GlideUtils;
import fire.star.util.SharePreferenceUtils;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;

public class MainProjectListAdapter extends BaseAdapter {

    private Context context;
    private List<HomeFragmentResult.ResultsBean.ProjectBean> results;
    private String verify;

    public MainProjectListAdapter(Context context, List<HomeFragmentResult.ResultsBean.ProjectBean> projectBeanList) {
        this.context = context;
        this.results = projectBeanList;
        // Read once here; a missing key gives "", which takes the non-"1" branch in getView.
        verify = SharePreferenceUtils.getString(context, "verify", "");
    }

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
        // The position serves as the id, so ids follow list order rather than the project.
        return position;
    }

    /**
     * Shared field overwritten on every getView call; it holds only the holder of the row
     * currently being bound.
     */
    private ViewHolder holder = null;

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        // No recycled row: inflate, let the ViewHolder constructor bind its views through
        // ButterKnife, and keep the holder in the view's tag for reuse.
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.item_project_list, parent, false);
            holder = new ViewHolder(convertView);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        GlideUtils.loadImageView(context, results.get(position).getCover(), holder.projectItemImage1, R.drawable.test, R.drawable.test);
        holder.projectItemName1.setText(results.get(position).getTitle());
        holder.projectItemPrice1.setText(results.get(position).getPrice());
        // -1 covers both an end date already reached and one that fails to parse, so both show the
        // expired notice.
        if (getDate(results.get(position).getEnd_time()) == -1) {
            holder.tvShixiao1.setVisibility(View.VISIBLE);
            holder.llTime1.setVisibility(View.GONE);
        } else {
            holder.tvShixiao1.setVisibility(View.GONE);
            holder.llTime1.setVisibility(View.VISIBLE);
            // getDate is called a second time here, and + "" turns the long day count into a
            // String for setText.
            holder.projectItemTime1.setText(getDate(results.get(position).getEnd_time()) + "");
        }
        holder.projectItemType1.setText(results.get(position).getCategory());
        // Any verify value other than "1" shows imagePrice1 in place of the price block.
        if (!verify.equals("1")) {
            holder.imagePrice1.setVisibility(View.VISIBLE);
            holder.llPrice1.setVisibility(View.GONE);
        } else {
            holder.imagePrice1.setVisibility(View.GONE);
            holder.llPrice1.setVisibility(View.VISIBLE);
        }
        // Listeners are replaced on each bind so a recycled row opens the project at its current
        // position.
        holder.ll_parent1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(context, ProjectDetailActivity.class);
                intent.putExtra("project_id", results.get(position).getProject_id());
                context.startActivity(intent);
            }
        });
        holder.bt_submit1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(context, ProjectDetailActivity.class);
                intent.putExtra("project_id", results.get(position).getProject_id());
                context.startActivity(intent);
            }
        });
        return convertView;
    }

    /**
     * 获取两个日期之间的天数
     */
    private long getDate(String endTime) {
        // Parses endTime as "yyyy.MM.dd" in the default time zone, giving midnight at the start of
        // that day. It returns whole days left, truncated. An end 36 hours away gives 1, and 10
        // hours away gives 0.
        long data = 0;
        Date endDate = null;

        SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy.MM.dd");
        try {
            endDate = simpleDateFormat.parse(endTime);
            Date nowDate = new Date(System.currentTimeMillis());
            long endTimes = endDate.getTime();
            long nowTimes = nowDate.getTime();
            // An end date of today already counts as expired, because its parsed instant is that
            // day's midnight, which has passed.
            if (nowTimes >= endTimes) {
                //表示项目失效
                data = -1;
                return data;
            } else {
                // Dividing by 24, 60, 60 and 1000 in turn equals dividing by 86,400,000 ms per
                // day, truncating any partial day.
                data = (endTimes - nowTimes) / 24 / 60 / 60 / 1000;
                return data;
            }
        } catch (ParseException e) {
            e.printStackTrace();
            data = -1;
            return data;
        }
    }

    /**
     * Fields are package-private so the binding class in this package can assign them.
     */
    class ViewHolder {
        @BindView(R.id.project_item_image1)
        ImageView projectItemImage1; //图片
        @BindView(R.id.project_item_name1)
        TextView projectItemName1;//项目名
        @BindView(R.id.project_item_time1)
        TextView projectItemTime1;//时间
        @BindView(R.id.project_item_price1)
        TextView projectItemPrice1;//金额
        @BindView(R.id.project_item_type1)
        TextView projectItemType1;//项目所属类型
        @BindView(R.id.ll_time1)
        LinearLayout llTime1;//布局时间类型
        @BindView(R.id.tv_shixiao1)
        TextView tvShixiao1; //失效提示
        @BindView(R.id.ll_price1)
        LinearLayout llPrice1;//金额布局
        @BindView(R.id.image_price2)
        TextView imagePrice1;//金额类型
        @BindView(R.id.ll_parent1)
        LinearLayout ll_parent1;//组布局
        @BindView(R.id.bt_submit1)
        Button bt_submit1;


        ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }
}
