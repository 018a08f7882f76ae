/*
 * Fills a list with AppInfo items, showing each app's name and icon in a row inflated from the
 * resource id passed to the constructor.
 */
package fire.star.adapter;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import fire.star.com.R;
import fire.star.entity.AppInfo;

import java.util.ArrayList;

public class HorizontalListViewAdapter extends ArrayAdapter<AppInfo> {
    private Context mContext;
    private int mResource;
    private ArrayList<AppInfo> appList;

    public HorizontalListViewAdapter(Context context, int resource, ArrayList<AppInfo> objects) {
        super(context, resource, objects);
        mContext = context;
        mResource = resource;
        appList = objects;

    }
    /**
     * Counts the same list that was handed to ArrayAdapter, so getCount and getItem index the same
     * items.
     */
    public int getCount() {
        return appList.size();
    }
    public long getItemId(int position) {
        return position;
    }

    public View getView(int position, View convertView, ViewGroup parent) {
        AppInfo appInfo = getItem(position);
        String appName = appInfo.getAppName();
        Drawable appIcon = appInfo.getAppIcon();

        LayoutInflater inflater = (LayoutInflater) mContext.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        // A fresh row is inflated on every call with no parent, and convertView is never reused,
        // so no recycled state carries over.
        View view = inflater.inflate(mResource, null);
        ImageView imgList = (ImageView) view.findViewById(R.id.img_list_item);
        TextView txtList = (TextView) view.findViewById(R.id.text_list_item);

        txtList.setText(appName);
        // The icon is set as the background, so it stretches to the view's bounds instead of being
        // scaled as image content.
        imgList.setBackground(appIcon);

        return view;
    }
}
