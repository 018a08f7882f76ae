/*
 * Feeds a list view with comment rows taken from masterEvaluationResult. The constructor keeps at
 * most two comments, addLast and updateList grow or empty that list, and getView turns one comment
 * into a row. Each row shows an avatar loaded through the shared ImageLoader, a name, a time, the
 * content, and five star images whose backgrounds follow the comment's star value. The comment
 * list is the only data all methods share, and none of them calls notifyDataSetChanged, so the
 * caller must call it after changing the list for the list view to redraw.
 */
package fire.star.adapter.collectionAdapter;

import android.content.Context;
import android.graphics.Bitmap;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.assist.ImageScaleType;

import de.hdodenhof.circleimageview.CircleImageView;

import fire.star.com.R;
import fire.star.entity.masterdetail.masterEvaluationResult;

import java.util.ArrayList;
import java.util.List;

public class MasterEvaluationAdapter extends BaseAdapter {
   private Context context;
    /**
     * Starts as a fresh empty list, but the constructor may replace it with the caller's own list
     * instead of filling it.
     */
    private List<masterEvaluationResult.ResultsBean.CommentBean> comment=new ArrayList<>();
    private int type;
    /**
     * Built once in the constructor and passed to every ImageLoader call so all avatars load with
     * the same placeholder and caching rules.
     */
    private DisplayImageOptions options;
    public MasterEvaluationAdapter(Context context,List<masterEvaluationResult.ResultsBean.CommentBean> indexData, int type) {
        this.context = context;
        this.type=type;
        // With more than two comments only the first two are copied into the fresh list; for
        // example five comments give a two-row list. With two or fewer, the caller's list itself
        // becomes the backing list, so addLast and updateList then change the caller's list too.
        if(indexData.size()>2){
            comment.add(indexData.get(0));
            comment.add(indexData.get(1));
        }else {
            comment = indexData;
        }
        // set_head_ico is shown while loading, for an empty URI and on failure. Images are cached
        // in memory and on disk and decoded as RGB_565, which uses two bytes per pixel instead of
        // four.
        options = new DisplayImageOptions.Builder().showImageOnLoading(R.drawable.set_head_ico)
                .showImageForEmptyUri(R.drawable.set_head_ico).showImageOnFail(R.drawable.set_head_ico)
                .resetViewBeforeLoading(false).cacheInMemory(true)
                .cacheOnDisk(true).bitmapConfig(Bitmap.Config.RGB_565).imageScaleType(ImageScaleType.IN_SAMPLE_INT).build();
    }
    /**
     * Appends every entry of indexData in order after the current ones, with no two-entry cap like
     * the constructor's.
     */
    public void addLast(List<masterEvaluationResult.ResultsBean.CommentBean> indexData) {
        for (int i = 0; i <= indexData.size() - 1; i++) {
            comment.add(indexData.get(i));
        }
    }
    /**
     * Empties the backing list in place, or creates one if it is null. When the constructor kept
     * the caller's list, clearing it empties that list as well.
     */
    public void updateList(){
        if(this.comment==null){
            comment=new ArrayList<>();
        }else{
            comment.clear();
        }
    }
    @Override
    public int getCount() {
        return comment.size();
    }

    @Override
    public Object getItem(int i) {
        return comment.get(i);
    }

    @Override
    public long getItemId(int i) {
        // Row ids are positions, so an id only identifies a comment while the list order stays the
        // same.
        return i;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {

        // Only a new row is inflated and has its child views looked up into a ViewHolder stored as
        // its tag. Recycled rows reuse that holder, so every view below must be set again for each
        // position.
        if (convertView == null) {
            // With a null parent the root layout params from the XML are not applied to the row.
            convertView = LayoutInflater.from(context).inflate(R.layout.evaluation_layout,null);
            Log.d("shen","LayoutInflater");
            ViewHolder viewHolder = new ViewHolder();
            viewHolder.master_comments_img=(CircleImageView)convertView.findViewById(R.id.master_comments_img);
            viewHolder.master_comments_name=(TextView)convertView.findViewById(R.id.master_comments_name);
            viewHolder.comments_item_time=(TextView)convertView.findViewById(R.id.comments_item_time);
            viewHolder.comments1=(ImageView)convertView.findViewById(R.id.comments1);
            viewHolder.comments2=(ImageView)convertView.findViewById(R.id.comments2);
            viewHolder.comments3=(ImageView)convertView.findViewById(R.id.comments3);
            viewHolder.comments4=(ImageView)convertView.findViewById(R.id.comments4);
            viewHolder.comments5=(ImageView)convertView.findViewById(R.id.comments5);
            viewHolder.master_comments_content=(TextView) convertView.findViewById(R.id.master_comments_content);
            convertView.setTag(viewHolder);
        }

            ViewHolder holder = (ViewHolder) convertView.getTag();
            masterEvaluationResult.ResultsBean.CommentBean data = comment.get(position);
            ImageLoader.getInstance().displayImage(data.getImg(), holder.master_comments_img, options);
            holder.master_comments_name.setText(data.getName());
            holder.comments_item_time.setText(data.getTime());
        Log.d("test",position+data.getStar().toString());
        // The star string sets how many of the five images, from the left, get the start
        // background; the rest get starf. For example "3" gives comments1 to comments3 start and
        // comments4 and comments5 starf. Only "1" to "5" match; any other value sets nothing, so a
        // recycled row keeps the stars it last showed.
        switch (data.getStar())
            {
                case "1":
                    holder.comments1.setBackgroundResource(R.drawable.start);
                    holder.comments2.setBackgroundResource(R.drawable.starf);
                    holder.comments3.setBackgroundResource(R.drawable.starf);
                    holder.comments4.setBackgroundResource(R.drawable.starf);
                    holder.comments5.setBackgroundResource(R.drawable.starf);
                    break;
                case "2":
                    holder.comments1.setBackgroundResource(R.drawable.start);
                    holder.comments2.setBackgroundResource(R.drawable.start);
                    holder.comments3.setBackgroundResource(R.drawable.starf);
                    holder.comments4.setBackgroundResource(R.drawable.starf);
                    holder.comments5.setBackgroundResource(R.drawable.starf);
                    break;
                case "3":
                    holder.comments1.setBackgroundResource(R.drawable.start);
                    holder.comments2.setBackgroundResource(R.drawable.start);
                    holder.comments3.setBackgroundResource(R.drawable.start);
                    holder.comments4.setBackgroundResource(R.drawable.starf);
                    holder.comments5.setBackgroundResource(R.drawable.starf);
                    break;
                case "4" :
                    holder.comments1.setBackgroundResource(R.drawable.start);
                    holder.comments2.setBackgroundResource(R.drawable.start);
                    holder.comments3.setBackgroundResource(R.drawable.start);
                    holder.comments4.setBackgroundResource(R.drawable.start);
                    holder.comments5.setBackgroundResource(R.drawable.starf);
                    break;
                case "5":
                    holder.comments1.setBackgroundResource(R.drawable.start);
                    holder.comments2.setBackgroundResource(R.drawable.start);
                    holder.comments3.setBackgroundResource(R.drawable.start);
                    holder.comments4.setBackgroundResource(R.drawable.start);
                    holder.comments5.setBackgroundResource(R.drawable.start);
                    break;
        }

            holder.master_comments_content.setText(data.getContent());
            return convertView;
    }

    /**
     * Holds the row's child views so getView finds them by id only once per inflated row.
     */
    public class ViewHolder {
        private CircleImageView master_comments_img;
        private TextView master_comments_name;
        private TextView comments_item_time;
        private ImageView comments1;
        private ImageView comments2;
        private ImageView comments3;
        private ImageView comments4;
        private ImageView comments5;
        private TextView master_comments_content;
    }
}
