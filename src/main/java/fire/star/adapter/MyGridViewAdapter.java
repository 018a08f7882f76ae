/*
 * Shows a list of strings as grid cells with two view types. Entries equal to the add-cell marker
 * are drawn with the add layout, and all others are loaded as photo URLs through GlideUtils. The
 * type split keeps the recycler from handing one kind of cell to the other.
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

/**
 * Grid of an artist's photos by URL. The caller marks the "add a photo" cell with the resource name
 * of griditem_addpic (kept last in the list); that cell shows the add layout.
 */
public class MyGridViewAdapter extends BaseAdapter {

    private List<String> images;
    private Context context;
    private String addMarker;

    public MyGridViewAdapter(List<String> images, Context context) {
        this.images = images;
        this.context = context;
        // The marker is the full resource name of the add-cell layout, so a list entry equal to
        // this string is drawn as the add cell rather than loaded as an image.
        this.addMarker = context.getResources().getResourceName(R.layout.griditem_addpic);
    }

    @Override
    public int getCount() {
        return images == null ? 0 : images.size();
    }

    @Override
    public Object getItem(int position) {
        return images.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public int getViewTypeCount() {
        return 2;
    }

    @Override
    public int getItemViewType(int position) {
        // getViewTypeCount must stay 2 to cover the two values returned here, or the recycler
        // could be given an out-of-range type.
        return addMarker.equals(images.get(position)) ? 1 : 0;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if (getItemViewType(position) == 1) {
            if (convertView == null) {
                // The add cell has no data to bind, so a recycled one is returned unchanged.
                convertView = LayoutInflater.from(context).inflate(R.layout.griditem_addpic, parent, false);
            }
            return convertView;
        }
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.old_screen_grid_image_item, parent, false);
        }
        // Photo cells keep no holder, so the image view is looked up on every bind.
        GlideUtils.loadImage(context, images.get(position), (ImageView) convertView.findViewById(R.id.old_grid_image));
        return convertView;
    }
}
