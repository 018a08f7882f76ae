/*
 * Shows a list of image addresses, one ImageView per row. Each row is loaded through GlideUtils,
 * with the same drawable passed for both trailing resource arguments. Recycled rows are reused
 * through a ViewHolder stored as the view's tag.
 */
package fire.star.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import fire.star.com.R;
import fire.star.util.GlideUtils;

import java.util.List;

public class ImagePingjiaListAdapter extends BaseAdapter {
    private Context context;
    private boolean isShowImage;
    private List<String> movie;

    public ImagePingjiaListAdapter(List<String> movie, Context context) {
        this.movie = movie;
        this.context = context;
    }
    public void setview(boolean isShow) {
        isShowImage = isShow;
        // Makes the list rebind its visible rows after the flag changes.
        notifyDataSetChanged();
    }


    @Override
    public int getCount() {
        return movie.size();
    }

    @Override
    public Object getItem(int i) {
        return movie.get(i);
    }

    @Override
    public long getItemId(int i) {
        return i;
    }

    @Override
    public View getView(final int i, View view, ViewGroup viewGroup) {
        ViewHolder viewHolder;
        if (view == null) {
            // Inflated without a parent, so the layout root's params are not applied.
            view = LayoutInflater.from(context).inflate(R.layout.item_image_pingjia, null);
            viewHolder = new ViewHolder();
            viewHolder.image_content= (ImageView) view.findViewById(R.id.image_content);


            view.setTag(viewHolder);
        } else
            viewHolder = (ViewHolder) view.getTag();
        // Called on every getView, so a recycled row always loads the image for its new position.
        GlideUtils.loadImageViewDiskCache(context, movie.get(i), viewHolder.image_content,R.drawable.hugh,R.drawable.hugh);

        return view;
    }
   
    class ViewHolder {

        ImageView image_content;

    }
}
