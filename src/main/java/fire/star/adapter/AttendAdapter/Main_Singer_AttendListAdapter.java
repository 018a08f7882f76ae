/*
 * Lists at most two share records for a singer screen. Each row shows a round image loaded by
 * Universal Image Loader, the title, the waiting count, a shortened place, the category, and
 * either a day countdown or the tv_yijiezhi label. getView builds a hand-made holder with
 * findViewById on first inflation and binds the data. It also wires the attend button and the row
 * container to the attend and detail screens with the row's share_sn. The image options are built
 * once in the constructor and reused for every row.
 */
package fire.star.adapter.AttendAdapter;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.assist.ImageScaleType;

import de.hdodenhof.circleimageview.CircleImageView;

import fire.star.com.R;
import fire.star.entity.singerDetailResult;
import fire.star.ui.attend.AttendActivity;
import fire.star.ui.attend.AttendDetailActivity;

import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;

public class Main_Singer_AttendListAdapter extends BaseAdapter {
    private Context context;
    private List<singerDetailResult.ResultsBean.SharesBean> shares;

    /**
     * Plain holder, filled by findViewById in getView and stored in the row's tag.
     */
    class ViewHolder{
        private CircleImageView attend_img;
        private TextView attend_name, attend_area, attend_type, attend_days, attend_persons,selector_line,tv_yijiezhi;
        private Button bt_attend;
        private LinearLayout rl_parent,ll_attend_time;
    }

    /**
     * A shared field rather than a local. getView reloads it from the row's tag before any use, so
     * it points at the holder of the row being bound.
     */
    private ViewHolder holder = null;

    /*针对展示图片的imageLoader*/
    private DisplayImageOptions options;


    public Main_Singer_AttendListAdapter(Context context, List<singerDetailResult.ResultsBean.SharesBean> shares){
        this.context = context;
        this.shares = shares;
        // Shows the default head icon while loading, for an empty URL and on failure. Caches in
        // memory and on disk. Decodes to RGB_565 at two bytes per pixel and downsamples by an
        // integer factor to cut memory per image.
        options = new DisplayImageOptions.Builder()
                .showImageOnLoading(R.drawable.set_head_ico)
                .showImageForEmptyUri(R.drawable.set_head_ico)
                .showImageOnFail(R.drawable.set_head_ico)
                .resetViewBeforeLoading(false)
                .cacheInMemory(true)
                .cacheOnDisk(true)
                .bitmapConfig(Bitmap.Config.RGB_565)
                .imageScaleType(ImageScaleType.IN_SAMPLE_INT)
                .build();
    }

    @Override
    public int getCount() {
        // Caps the row count at two: five shares give two rows, one share gives one row, and an
        // empty list gives none.
        if(shares.size() > 2){
            return 2 ;
        }else{
            return shares.size();
        }
    }

    @Override
    public Object getItem(int position) {
        return shares.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
       if (convertView == null){
            holder = new ViewHolder();
            convertView = LayoutInflater.from(context).inflate(R.layout.item_main_singer_attend_list,parent,false);
            holder.selector_line = (TextView) convertView.findViewById(R.id.selector_line);
            holder.bt_attend = (Button) convertView.findViewById(R.id.bt_attend);
            holder.rl_parent = (LinearLayout) convertView.findViewById(R.id.rl_parent);
            holder.attend_img = (CircleImageView) convertView.findViewById(R.id.attend_img);
            holder.attend_persons = (TextView) convertView.findViewById(R.id.attend_persons);
            holder.attend_name = (TextView) convertView.findViewById(R.id.attend_name);
            holder.attend_days = (TextView) convertView.findViewById(R.id.attend_days);
            holder.attend_type = (TextView) convertView.findViewById(R.id.attend_type);
            holder.attend_area = (TextView) convertView.findViewById(R.id.attend_area);
            holder.ll_attend_time = (LinearLayout) convertView.findViewById(R.id.ll_attend_time);
            holder.tv_yijiezhi = (TextView) convertView.findViewById(R.id.tv_yijiezhi);
            convertView.setTag(holder);
        }
        // Read back from the tag on both paths, which covers new and recycled rows alike.
        holder = (ViewHolder) convertView.getTag();

        // The divider line is hidden on the first row only, so it appears only above the second
        // row.
        if(position == 0){
            holder.selector_line.setVisibility(View.GONE);
        }else{
            holder.selector_line.setVisibility(View.VISIBLE);
        }
        ImageLoader.getInstance().displayImage(shares.get(position).getImg(), holder.attend_img, options);
        holder.attend_name.setText(shares.get(position).getTitle());
        holder.attend_persons.setText(shares.get(position).getWaiting_num()+"");
        // Keeps the text before the first 市 if present, else the text before the first 省, else the
        // whole place. 市 is checked first, so "AB省CD市EF" becomes "AB省CD".
        if(shares.get(position).getPlace().contains("市")){
            holder.attend_area.setText(shares.get(position).getPlace().split("市")[0]);
        }else if(shares.get(position).getPlace().contains("省")){
            holder.attend_area.setText(shares.get(position).getPlace().split("省")[0]);
        }else{
            holder.attend_area.setText(shares.get(position).getPlace());
        }
        holder.attend_type.setText(shares.get(position).getCategory());


        // Below one day, the countdown row is hidden and tv_yijiezhi is shown. This covers past
        // dates (-1) and unparsable text (0). Both are set every time, since recycled rows keep
        // their old visibility.
        if(getDay(shares.get(position).getStart_time())<1){
            holder.tv_yijiezhi.setVisibility(View.VISIBLE);
            holder.ll_attend_time.setVisibility(View.GONE);
        }else {
            holder.tv_yijiezhi.setVisibility(View.GONE);
            holder.ll_attend_time.setVisibility(View.VISIBLE);
            holder.attend_days.setText(getDay(shares.get(position).getStart_time())+"");
        }

        // Listeners are reattached on each bind and look up shares.get(position) only when
        // clicked.
        holder.bt_attend.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(context, AttendActivity.class);
                intent.putExtra("share_sn",shares.get(position).getShare_sn());
                context.startActivity(intent);
            }
        });
        holder.rl_parent.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(context, AttendDetailActivity.class);
                intent.putExtra("share_sn",shares.get(position).getShare_sn());
                context.startActivity(intent);
            }
        });
        return convertView;
    }

    /**
     * The parsed date is midnight of that day. A start date of today or earlier gives -1.
     * Tomorrow's date gives 0 at any time after midnight today. The day after gives 1 at those
     * times. Text that fails to parse gives 0.
     */
    private long getDay(String startTime){
        long l = 0;
        DateFormat df = new SimpleDateFormat("yyyy年MM月dd日");
        try{
            Date startDate = df.parse(startTime);
            Date endDate = new Date(System.currentTimeMillis());
            long time1 = startDate.getTime();
            long time2 = endDate.getTime();
            if(time1<=time2){
                l = -1 ;
            }else{
                l = (time1 - time2) / (1000 * 60 * 60 * 24);
            }
        }catch (Exception e){
        }
        return l ;
    }


}
