/*
 * Binds a list of CommentBean.ResultsBean.DataBean entries to rows that show an avatar, a name,
 * content, a time, a grid of images and up to five star icons. Each row's child views are looked
 * up once per inflated view and cached in a ViewHolder kept in the view's tag. The isShowImage
 * flag can only be changed through setview, and both getCount and getView read it: when it is
 * false, the list is cut to its first two entries and the ll_youtu section is hidden. Every bind
 * builds a fresh ImagePingjiaListAdapter from the entry's comment image URLs and sets it on the
 * row's GridView.
 */
package fire.star.adapter;

import android.content.Context;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import fire.star.com.R;
import fire.star.entity.CommentBean;
import fire.star.util.GlideUtils;

import java.util.ArrayList;
import java.util.List;

public class PingjiaListAdapter extends BaseAdapter{

    private Context context;
    private List<CommentBean.ResultsBean.DataBean> movie;
    /**
     * Defaults to false, so until setview(true) is called, at most two rows are shown and ll_youtu
     * stays hidden.
     */
    private boolean  isShowImage;

    public PingjiaListAdapter(List<CommentBean.ResultsBean.DataBean> movie, Context context) {
        this.movie = movie;
        this.context = context;

    }

    /**
     * Stores the flag and calls notifyDataSetChanged so the list recounts and rebinds its rows;
     * with five entries, false gives two rows and true gives five.
     */
    public void setview(boolean isShowImage){

        this.isShowImage=isShowImage;

        notifyDataSetChanged();
    }

    @Override
    public int getCount() {


        // Collapsed mode caps the count at two: 5 entries return 2, 1 entry returns 1, and an
        // empty list returns 0.
        if (!isShowImage) {
            if (movie.size()>2){
                return 2;
            }

        }
        return movie.size();
    }

    @Override
    public Object getItem(int position) {
        return movie.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    /**
     * Reassigned on every getView call, so it only refers to the adapter made for the row bound
     * most recently.
     */
    ImagePingjiaListAdapter   imagePingjiaListAdapter;
    @Override
    public View getView(int position, View view, ViewGroup parent) {
        ViewHolder viewHolder=null;
        // Inflates the layout and looks up child views only when no recycled view is passed in;
        // otherwise the holder stored in the tag is reused.
        if (view==null){
             view = LayoutInflater.from(context).inflate(R.layout.item_pingjia, null);
            viewHolder=new ViewHolder();
            viewHolder.iv_img = (ImageView) view.findViewById(R.id.image_head);//头像
            viewHolder.tv_name = (TextView) view.findViewById(R.id.tv_name);//姓名
            viewHolder.tv_content = (TextView) view.findViewById(R.id.tv_content);//评论内容
            viewHolder.tv_time = (TextView) view.findViewById(R.id.tv_time);//评论时间
            viewHolder.image_content = (GridView) view.findViewById(R.id.image_content);//图片内容
            viewHolder.xing1 =(ImageView) view.findViewById(R.id.xing1);
            viewHolder.xing2 =(ImageView) view.findViewById(R.id.xing2);
            viewHolder.xing3 =(ImageView) view.findViewById(R.id.xing3);
            viewHolder.xing4 =(ImageView) view.findViewById(R.id.xing4);
            viewHolder.xing5 =(ImageView) view.findViewById(R.id.xing5);
            viewHolder.ll_youtu =(LinearLayout) view.findViewById(R.id.ll_youtu);

            view.setTag(viewHolder);
        }

        viewHolder=(ViewHolder) view.getTag();


        // Visibility is set in both branches because a recycled row keeps whatever state its
        // previous binding left.
        if (isShowImage){
            viewHolder.ll_youtu.setVisibility(View.VISIBLE);
        }else{
            viewHolder.ll_youtu.setVisibility(View.GONE);
        }


        // Loads the avatar from getUpload_img_url through GlideUtils and passes R.drawable.hugh
        // for both drawable arguments.
        GlideUtils.loadImageViewDiskCache(context, movie.get(position).getUpload_img_url(), viewHolder.iv_img,R.drawable.hugh,R.drawable.hugh);


        if (movie!=null&&movie.size()>0){
            // A new image adapter is built on each bind from getComment_img_url and replaces
            // whatever the recycled GridView showed before.
            imagePingjiaListAdapter = new ImagePingjiaListAdapter( movie.get(position).getComment_img_url(),context );
            Log.i("main", "getView: "+movie.get(position).getComment_img_url());
        }else{
            imagePingjiaListAdapter = new ImagePingjiaListAdapter( new ArrayList<String>(),context );
        }

        viewHolder.image_content.setAdapter(imagePingjiaListAdapter);

        // Whether the grid is shown depends on getImg_url being an empty string, not on the
        // getComment_img_url list that fills the grid; the grid's adapter is set either way.
        if(movie.get(position).getImg_url().equals("")){
            viewHolder.image_content.setVisibility(View.GONE);
        }else {
            viewHolder.image_content.setVisibility(View.VISIBLE);

        }

        viewHolder .tv_name.setText(movie.get(position).getUpload_name());
        viewHolder.tv_content.setText(movie.get(position).getContent());
        viewHolder.tv_time.setText(movie.get(position).getCreate_at());

        // The star rating is a string, so "3" shows xing1 to xing3 and hides xing4 and xing5. A
        // value outside "0" to "5" matches no case and leaves the stars as the recycled row had
        // them.
        switch (movie.get(position).getStar()) {
            case "0":
                viewHolder.xing1.setVisibility(View.GONE);
                viewHolder.xing2.setVisibility(View.GONE);
                viewHolder.xing3.setVisibility(View.GONE);
                viewHolder.xing4.setVisibility(View.GONE);
                viewHolder.xing5.setVisibility(View.GONE);
                break;
            case "1":
                viewHolder.xing1.setVisibility(View.VISIBLE);
                viewHolder.xing2.setVisibility(View.GONE);
                viewHolder.xing3.setVisibility(View.GONE);
                viewHolder.xing4.setVisibility(View.GONE);
                viewHolder.xing5.setVisibility(View.GONE);
                break;
            case "2":
                viewHolder.xing1.setVisibility(View.VISIBLE);
                viewHolder.xing2.setVisibility(View.VISIBLE);
                viewHolder.xing3.setVisibility(View.GONE);
                viewHolder.xing4.setVisibility(View.GONE);
                viewHolder.xing5.setVisibility(View.GONE);
                break;
            case "3":
                viewHolder.xing1.setVisibility(View.VISIBLE);
                viewHolder.xing2.setVisibility(View.VISIBLE);
                viewHolder.xing3.setVisibility(View.VISIBLE);
                viewHolder.xing4.setVisibility(View.GONE);
                viewHolder.xing5.setVisibility(View.GONE);
                break;
            case "4":
                viewHolder.xing1.setVisibility(View.VISIBLE);
                viewHolder.xing2.setVisibility(View.VISIBLE);
                viewHolder.xing3.setVisibility(View.VISIBLE);
                viewHolder.xing4.setVisibility(View.VISIBLE);
                viewHolder.xing5.setVisibility(View.GONE);
                break;
            case "5":
                viewHolder.xing1.setVisibility(View.VISIBLE);
                viewHolder.xing2.setVisibility(View.VISIBLE);
                viewHolder.xing3.setVisibility(View.VISIBLE);
                viewHolder.xing4.setVisibility(View.VISIBLE);
                viewHolder.xing5.setVisibility(View.VISIBLE);
                break;
        }

        return view;
    }

    /**
     * Caches the row's child views so findViewById runs only when a row is first inflated.
     */
    class ViewHolder{
        ImageView iv_img;
        TextView tv_name;
        TextView tv_content;
        TextView tv_platform;
        TextView tv_time;
        GridView image_content;
        ImageView xing1;
        ImageView xing2;
        ImageView xing3;
        ImageView xing4;
        ImageView xing5;
        LinearLayout ll_youtu;


    }
}
