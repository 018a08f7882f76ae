/*
 * Shows the images in DataTemp.mImageList as swipeable full-screen pages on a black ViewPager
 * built in code, with no layout file. The list is read once in onCreate, so it must be set before
 * the activity starts. Each page is an ImageView that Picasso fills from a local file path, and
 * tapping any page finishes the activity.
 */
package chat.icloudsoft.userwebchatlib.ui.activity;

import android.app.Activity;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.ImageView;

import chat.icloudsoft.userwebchatlib.data.bean.ImageBean;
import chat.icloudsoft.userwebchatlib.utils.DataTemp;

import com.squareup.picasso.Picasso;

import java.util.List;

/**
 * Full-screen preview of the chat images in DataTemp.mImageList, one page each; a tap closes it.
 */
public class PreViewActivitiy extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        // Captured as a final local, so the adapter keeps this list even if the static field is
        // replaced later.
        final List<ImageBean> images = DataTemp.mImageList;
        ViewPager pager = new ViewPager(this);
        pager.setBackgroundColor(Color.BLACK);
        pager.setAdapter(new PagerAdapter() {
            @Override
            public int getCount() {
                return images.size();
            }

            @Override
            public boolean isViewFromObject(View view, Object object) {
                // Each page object is its ImageView itself, so an identity check is the whole
                // match test.
                return view == object;
            }

            @Override
            public Object instantiateItem(ViewGroup container, int position) {
                ImageView image = new ImageView(PreViewActivitiy.this);
                image.setScaleType(ImageView.ScaleType.FIT_CENTER);
                Picasso.with(PreViewActivitiy.this).load("file://" + images.get(position).path).into(image);
                image.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        finish();
                    }
                });
                container.addView(image);
                return image;
            }

            @Override
            public void destroyItem(ViewGroup container, int position, Object object) {
                container.removeView((View) object);
            }
        });
        setContentView(pager);
    }
}
