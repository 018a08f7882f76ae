/*
 * Lists the user's managed singers in swipeable rows, showing name, nickname, price, an optional
 * history price, avatar and review status. Tapping a row opens the singer's detail screen unless
 * the singer is under review. Swiping reveals a delete action that, after confirmation in a
 * two-button dialog, posts the singer's uid to the server with the owner uid and removes the row
 * on success. getView and both click handlers read the same data list, and changeData swaps it out
 * and redraws.
 */
package fire.star.adapter;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.assist.ImageScaleType;

import de.hdodenhof.circleimageview.CircleImageView;

import fire.star.com.R;
import fire.star.entity.mysingerlist.MySingerListResult;
import fire.star.ui.singer.singermanage.DisplayActorInformationActivity;
import fire.star.util.FireStarDialogTwo;
import fire.star.util.OkhttpUtils;
import fire.star.view.NewToast;
import fire.star.view.SwipeLayout.SwipeLayout;
import fire.star.view.SwipeLayout.SwipeLayoutManager;

import java.io.IOException;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.Request;

public class MySingerListAdapter extends BaseAdapter implements SwipeLayout.OnSwipeStateChangeListener{
    private Context context;
    private List<MySingerListResult> data;
    private DisplayImageOptions options;
    /**
     * Holds the dialog currently shown so its button callbacks can dismiss it; each delete tap
     * replaces it with a new dialog.
     */
    private FireStarDialogTwo callDialog;
    /**
     * Owner uid, sent as a query parameter in the delete request.
     */
    private String uid;
    public MySingerListAdapter(Context context, List<MySingerListResult> data,String uid) {
        this.context = context;
        this.data = data;
        this.uid = uid;
        // Shared options for every avatar: the head icon stands in while loading, for an empty uri
        // and on failure, and bitmaps are cached in memory and on disk and decoded as RGB_565,
        // which takes two bytes per pixel instead of four.
        options = new DisplayImageOptions.Builder()
                .showImageOnLoading(R.drawable.set_head_ico)             //设置图片在下载期间显示的图片
                .showImageForEmptyUri(R.drawable.set_head_ico)         //设置图片Uri为空或是错误的时候显示的图片
                .showImageOnFail(R.drawable.set_head_ico)             //设置图片加载/解码过程中错误时候显示的图片
                .resetViewBeforeLoading(false)                    //设置图片在下载前是否重置，复位
                .cacheInMemory(true)                                    //设置下载的图片是否缓存在内存中
                .cacheOnDisk(true)                                    //设置下载的图片是否缓存在SD卡中
                .bitmapConfig(Bitmap.Config.RGB_565)                    //设置图片的解码类型
                .imageScaleType(ImageScaleType.IN_SAMPLE_INT)            //设置图片以如何的编码方式显示
                .build();
    }

    /**
     * Stores the caller's list object itself, so the adapter then reads and removes from that same
     * list.
     */
    public void changeData(List<MySingerListResult> data){
        this.data = data;
        notifyDataSetChanged();
    }
    @Override
    public int getCount() {
        return data.size();
    }

    @Override
    public Object getItem(int i) {
        return data.get(i);
    }

    @Override
    public long getItemId(int i) {
        return i;
    }

    @Override
    public View getView(final int i, View view, ViewGroup viewGroup) {
        if (view == null){
            // Inflated without a parent; the holder is created only for a fresh view, and recycled
            // views reuse the holder stored in their tag.
            view = LayoutInflater.from(context).inflate(R.layout.item_manage_list,null);
            ViewHolder holder = new ViewHolder();
            holder.manageListItemTitle= (TextView) view.findViewById(R.id.manage_list_item_title);
            holder.manageListItemTitle2 = (TextView) view.findViewById(R.id.manage_list_item_title_2);
            holder.manageListHistory = (TextView) view.findViewById(R.id.manage_list_item_history);
            holder.manageListItemHistoryPrice = (TextView) view.findViewById(R.id.manage_list_item_history_price);
            holder.manageListItemPrice = (TextView) view.findViewById(R.id.manage_list_item_price);
            holder.manageListHistoryLine = (TextView) view.findViewById(R.id.manage_line);
            holder.manageReview = (TextView) view.findViewById(R.id.manage_list_item_review);
            holder.manageListItemCircleImage = (CircleImageView) view.findViewById(R.id.manage_list_item_CircleImage);
            holder.manageListVerify = (ImageView) view.findViewById(R.id.manage_list_verify);
            holder.swipeLayout=(SwipeLayout)view.findViewById(R.id.swipeLayout);//侧滑容器
            holder.root_view = view.findViewById(R.id.root_view);
            holder.tv_delete = view.findViewById(R.id.tv_delete);
            view.setTag(holder);
        }
        final ViewHolder finalHolder = (ViewHolder) view.getTag();
        // Captured once per bind so the delete callback removes this item by object equality
        // rather than by position.
        final MySingerListResult data1 = data.get(i);
        finalHolder.manageListItemTitle.setText(data1.getName());
        finalHolder.manageListItemTitle2.setText(data1.getNick());
        finalHolder.manageListItemPrice.setText(data1.getPrice());
        //历史价格为0 隐藏
        if(!"0.00".equals(data1.getHistory_price())){
            finalHolder.manageListItemHistoryPrice.setText(data1.getHistory_price());
            finalHolder.manageListItemHistoryPrice.setVisibility(View.VISIBLE);
            finalHolder.manageListHistoryLine.setVisibility(View.VISIBLE);
            finalHolder.manageListHistory.setVisibility(View.VISIBLE);
        }else {
            finalHolder.manageListItemHistoryPrice.setVisibility(View.INVISIBLE);
            finalHolder.manageListHistoryLine.setVisibility(View.INVISIBLE);
            finalHolder.manageListHistory.setVisibility(View.INVISIBLE);
        }
        //明星头像
        ImageLoader.getInstance().displayImage(data1.getImg(),finalHolder.manageListItemCircleImage,options);
               //审核中，未完成，审核通过
        if ("审核中".equals(data1.getStatus_name())){
            finalHolder.manageReview.setText(data1.getStatus_name());
            finalHolder.manageReview.setTextColor(Color.RED);
            finalHolder.manageListVerify.setVisibility(View.GONE);
        }else if(data1.getStatus_name().equals("未完成")) {
            finalHolder.manageReview.setText(data1.getStatus_name());
            finalHolder.manageReview.setTextColor(Color.parseColor("#999999"));
            finalHolder.manageListVerify.setVisibility(View.GONE);
        }else if(data1.getStatus_name().equals("审核通过")){
            finalHolder.manageReview.setText(data1.getStatus_name());
            finalHolder.manageReview.setTextColor(Color.parseColor("#999999"));
            finalHolder.manageListVerify.setVisibility(View.VISIBLE);
        }
        finalHolder.root_view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // A tap on a row under review only turns off further clicks on that view and opens
                // nothing; other statuses open the detail screen with uid, status and a homePage
                // value of 2.
                if( data.get(i).getStatus_name().equals("审核中")){
                    finalHolder.root_view.setClickable(false);
                }else{
                Intent intent = new Intent(context, DisplayActorInformationActivity.class);
                intent.putExtra("SingerUid", data.get(i).getUid());
                intent.putExtra("status_name",data.get(i).getStatus_name());
                intent.putExtra("homePage", 2);
                // NEW_TASK lets the activity start even when context is not an Activity.
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                context.startActivity(intent);}
            }
        });
        finalHolder.tv_delete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Deletion is refused with a toast for singers under review; otherwise the user
                // confirms in a cancel/confirm dialog before any request is sent.
                if (data.get(i).getStatus_name().equals("审核中")){
                    NewToast.makeText(context,"审核中不支持此操作！",Toast.LENGTH_SHORT).show();
                }else {
                    callDialog = new FireStarDialogTwo(context, "提示",
                            "确定删除该明星",
                            "取消", "确定");
                    callDialog.show();
                    callDialog.setClicklistener(new FireStarDialogTwo.ClickListenerInterface() {
                        @Override
                        public void doNegartive() {
                            callDialog.dismiss();
                        }

                        @Override
                        public void doPositive() {
                            callDialog.dismiss();
                            // The form body carries the uid of the singer captured at bind time,
                            // while the owner uid goes in the query string.
                            Map<String, String> detailsParams = new HashMap<String, String>();
                            detailsParams.put("singer_uid", data1.getUid());
                            OkhttpUtils.getInstance().doPost("http://api.example/AddSinger/del_singer?uid=" + uid, detailsParams, new OkhttpUtils.DataCallBack() {
                                @Override
                                public void requestFailure(Request request, IOException e) {
                                    NewToast.makeText(context, "网络出小岔", Toast.LENGTH_SHORT).show();
                                }

                                @Override
                                public void requestSuccess(String result) throws Exception {
                                    // On success, the singer bound to this row is removed from the
                                    // list, and the list is redrawn. On failure, only
                                    // a toast is shown and the list is unchanged.
                                    data.remove(data1);
                                    notifyDataSetChanged();
                                    NewToast.makeText(context, "删除成功!", Toast.LENGTH_SHORT).show();
                                }
                            });
                        }
                    });
                }
                //关闭当前的菜单选项
                SwipeLayoutManager.getInstance().closeCurrentLayout();
            }
        });
        return view;
    }
    /**
     * Swipe open and close events are accepted but change nothing in the adapter.
     */
    @Override
    public void onOpen(Object o) {

    }

    @Override
    public void onClose(Object o) {

    }

    /**
     * Caches each row's views in the inflated view's tag so rebinding skips repeated findViewById
     * lookups.
     */
    public class ViewHolder{
        CircleImageView manageListItemCircleImage; //明星头像
        TextView manageListItemTitle;             //明星名称
        TextView manageListItemTitle2;            //明星昵称
        TextView manageListHistory;				 //历史价格：
        TextView manageListItemHistoryPrice;      //历史价格价格
        TextView manageListItemPrice;            //价格Text
        TextView manageReview ;       //明星状态，审核中，未完成，审核通过
        TextView manageListHistoryLine;         //历史价灰线
        ImageView manageListVerify;            //审核通过图标
        /**
         * Row body whose tap opens the detail screen.
         */
        RelativeLayout root_view;
        /**
         * Delete action revealed by swiping the row.
         */
        TextView tv_delete;
        SwipeLayout swipeLayout;
    }
}
