/*
 * Feeds a ListView of full-width images, loaded through GlideUtils, where each row's height keeps
 * the image's aspect ratio. The constructor records the screen width and builds a URL list.
 * changeData and addData swap or extend the backing list that getCount, getItem and getView all
 * read. Tapping a row rebuilds the URL list from the current data and opens BigImgActivity1 with
 * that list and the tapped index.
 */
package fire.star.adapter;

import android.app.Activity;
import android.content.Intent;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import fire.star.com.R;
import fire.star.entity.project.ProjectBean;
import fire.star.ui.BigImgActivity1;
import fire.star.util.GlideUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * 图文混排的图片listview的适配器
 */
public class ImgsAdapter extends BaseAdapter {
    private Activity mContext;
    private LayoutInflater mInflater;
    private List<ProjectBean.ProjectBannerBean> mDatas;
    /**
     * Screen width in pixels, read once in the constructor; getView scales every row's height
     * against it.
     */
    private int width;
    /**
     * Image URLs passed to BigImgActivity1. Filled in the constructor and rebuilt from the
     * current data on each tap.
     */
    private ArrayList<String> list;

    /**
     * The context has to be an Activity because the screen width comes from its window manager,
     * and datas must be non-null because the constructor iterates it.
     */
    public ImgsAdapter(Activity context, List<ProjectBean.ProjectBannerBean> datas) {
        mContext = context;
        mInflater = LayoutInflater.from(mContext);
        mDatas = datas;
        list = new ArrayList<>();
        for (int i = 0; i < datas.size(); i++) {
            list.add(datas.get(i).getImg());
        }
        //获取屏幕的宽度
        DisplayMetrics dm = new DisplayMetrics();
        context.getWindowManager().getDefaultDisplay().getMetrics(dm);
        width = dm.widthPixels;

    }

    /**
     * Only swaps the reference; notifyDataSetChanged is not called here, so the caller must
     * refresh the list view itself.
     */
    public void changeData(List<ProjectBean.ProjectBannerBean> data) {
        mDatas = data;
    }

    /**
     * Appends into the list object already held, so a list the caller passed in earlier is
     * modified too; with no list held yet it behaves like changeData.
     */
    public void addData(List<ProjectBean.ProjectBannerBean> data) {
        if (mDatas != null) {
            mDatas.addAll(data);
        } else {
            changeData(data);
        }
    }

    @Override
    public int getCount() {
        return mDatas != null ? mDatas.size() : 0;
    }

    @Override
    public Object getItem(int i) {
        return mDatas !=null?mDatas.get(i):null;
    }

    @Override
    public long getItemId(int i) {
        return i;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        ViewHolder mViewHolder;
        getItemViewType(position);
        // A new row inflates list_item_img and caches its ImageView in a ViewHolder tag; a
        // recycled row reuses that tag instead of searching the view again.
        if (convertView == null) {
            convertView = mInflater.inflate(R.layout.list_item_img, null);
            mViewHolder = new ViewHolder();
            mViewHolder.img_list = (ImageView)convertView.findViewById(R.id.img_list);
            convertView.setTag(mViewHolder);
        }else{
            mViewHolder = (ViewHolder)convertView.getTag();
        }
        //根据对应图片的高宽比例，把屏幕宽度等比例计算，获得图片的实际高度
        int height = (int) ((double) width * mDatas.get(position).getHeight() / mDatas.get(position).getWidth());
        height=height-40;
        Log.e("-----------------------------",position+"--------------dainji:"+height);
        // The width is set to MATCH_PARENT and the height to the computed value, so the row
        // reserves its space before the image arrives; the max bounds cap the drawable to the same
        // box.
        ViewGroup.LayoutParams layoutParams = mViewHolder.img_list.getLayoutParams();
        layoutParams.width = ViewGroup.LayoutParams.MATCH_PARENT;
        layoutParams.height = height;
        mViewHolder.img_list.setLayoutParams(layoutParams);
        mViewHolder.img_list.setMaxWidth(width);
        mViewHolder.img_list.setMaxHeight(height);

        GlideUtils.loadImageView(mContext,mDatas.get(position).getImg(),mViewHolder.img_list,R.drawable.test, R.drawable.test);
        mViewHolder.img_list.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Log.e("-----------------------------","dainji:"+position);

                Intent intent = new Intent(mContext,BigImgActivity1.class);
                // The tapped index goes with the URL list, rebuilt here from the current data
                // so the two line up.
                list = new ArrayList<>();
                for (int i = 0; i < mDatas.size(); i++) {
                    list.add(mDatas.get(i).getImg());
                }
                // BigImgActivity1 reads the URLs under the key activity and the tapped index under
                // position.
                intent.putStringArrayListExtra("activity",list);
                intent.putExtra("position",position);
                mContext.startActivity(intent);
            }
        });

        return convertView;
    }

    class ViewHolder {
        ImageView img_list;
    }

}
