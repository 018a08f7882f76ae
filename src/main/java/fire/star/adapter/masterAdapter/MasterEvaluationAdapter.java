/*
 * Lists comments on a master's detail page. Each row shows the commenter's image, name, time and
 * text, plus a one-to-five star rating drawn with five image views. The constructor keeps at most
 * the first two comments it is given, and addLast and updateList then grow or empty that same
 * list. getView inflates the row once, stores its child views in a ViewHolder tag and refills
 * every field on each bind.
 */
package fire.star.adapter.masterAdapter;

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

    /**
     * Starts as a fresh list, which the constructor either fills with two copied entries or
     * replaces with the caller's list.
     */
    private List<masterEvaluationResult.ResultsBean.CommentBean> comment = new ArrayList<>();
    private Context context;
    private int type;
    private DisplayImageOptions options;

    public MasterEvaluationAdapter(Context context, List<masterEvaluationResult.ResultsBean.CommentBean> comment, int type) {
        this.context=context;
        this.type=type;
        // More than two comments are cut to the first two, copied into this adapter's own list;
        // for example, 5 comments give getCount 2. With 0, 1 or 2 comments the caller's list
        // itself is kept, so later addLast or updateList calls also change the caller's list.
        if(comment.size()>2){
            this.comment.add(comment.get(0));
            this.comment.add(comment.get(1));
        }else{
            this.comment=comment;
        }

        options = new DisplayImageOptions.Builder()
                .showImageOnLoading(R.drawable.set_head_ico)        //设置图片在下载期间显示的图片
                .showImageForEmptyUri(R.drawable.set_head_ico)        //设置图片Uri为空或是错误的时候显示的图片
                .showImageOnFail(R.drawable.set_head_ico)            //设置图片加载/解码过程中错误时候显示的图片
                .resetViewBeforeLoading(false)        //设置图片在下载前是否重置，复位
                .cacheInMemory(true)                            //设置下载的图片是否缓存在内存中
                .cacheOnDisk(true)                            //设置下载的图片是否缓存在SD卡中
                .bitmapConfig(Bitmap.Config.RGB_565)        // 设置图片以如何的编码方式显示
                .imageScaleType(ImageScaleType.IN_SAMPLE_INT)
                .build();
    }

    /**
     * 增加尾部数据
     */
    public void addLast(List<masterEvaluationResult.ResultsBean.CommentBean> indexBeens){
        // Appends in order after any kept comments; after a cut to two, adding 3 more gives 5
        // rows.
        for (int i=0;i<=indexBeens.size()-1;i++){
            comment.add(indexBeens.get(i));
        }
    }

    /**
     * 更新列表
     */
    public void updateList(){

        // Clears in place, which also empties the caller's list when the constructor kept it by
        // reference. notifyDataSetChanged is not called here, so the caller must call it.
        if(comment==null){
            comment = new ArrayList<>();
        }else{
            comment.clear();
        }
    }
    @Override
    public int getCount() {
        return comment.size();
    }

    @Override
    public Object getItem(int position) {
        return comment.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        View view = null;

            if (convertView == null) {
                // Inflated with a null root, so the ListView supplies the row's layout parameters
                // when it adds the view.
                convertView = LayoutInflater.from(context).inflate(R.layout.evaluation_layout, null);
                Log.d("shen","LayoutInflater");
                ViewHolder holder = new ViewHolder();
                holder.master_comments_img=(CircleImageView)convertView.findViewById(R.id.master_comments_img);
                holder.master_comments_name=(TextView)convertView.findViewById(R.id.master_comments_name);
                holder.comments_item_time=(TextView)convertView.findViewById(R.id.comments_item_time);
                holder.comments1=(ImageView)convertView.findViewById(R.id.comments1);
                holder.comments2=(ImageView)convertView.findViewById(R.id.comments2);
                holder.comments3=(ImageView)convertView.findViewById(R.id.comments3);
                holder.comments4=(ImageView)convertView.findViewById(R.id.comments4);
                holder.comments5=(ImageView)convertView.findViewById(R.id.comments5);
                holder.master_comments_content=(TextView)convertView.findViewById(R.id.master_comments_content);
                convertView.setTag(holder);
            }
            ViewHolder holder=((ViewHolder)convertView.getTag());
            masterEvaluationResult.ResultsBean.CommentBean info=comment.get(position);
            // Requested on each bind so a recycled row gets this comment's image. The same
            // placeholder covers loading, an empty URI and failure.
            ImageLoader.getInstance().displayImage(info.getImg(), holder.master_comments_img,options);
            holder.master_comments_name.setText(info.getName());
            holder.comments_item_time.setText(info.getTime());
        Log.d("test", position+info.getStar().toString());
        // The rating is a string from "1" to "5". The first N star views get R.drawable.start and
        // the rest get R.drawable.starf; for example, "3" sets start on stars 1 to 3 and starf on
        // 4 and 5. Each case sets all five views because the row may be recycled from a different
        // rating. A value that matches no case sets none of them, so they keep their previous
        // backgrounds.
        switch (info.getStar()){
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
            case "4":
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
            holder.master_comments_content.setText(info.getContent());
            view = convertView;

        return view;
    }

    /**
     * Caches the row's child views after the first inflate so a recycled row is rebound without
     * findViewById calls.
     */
    public class ViewHolder {
        private CircleImageView master_comments_img;//头像
        private TextView master_comments_name;//名字
        private TextView comments_item_time;//评论日期
        private ImageView comments1;//星星1
        private ImageView comments2;//星星2
        private ImageView comments3;//星星3
        private ImageView comments4;//星星4
        private ImageView comments5;//星星5
        private TextView master_comments_content;//评论内容
    }
}
