/*
 * Pages a fixed list of prebuilt views in a ViewPager. Each page's view is also its key, added to
 * the container when the page is created and removed when it is destroyed.
 */
package fire.star.com.ui.activity.chat;

import android.view.View;
import android.view.ViewGroup;

import androidx.viewpager.widget.PagerAdapter;

import java.util.List;

public class EmojiVpAdapter extends PagerAdapter {

    private List<View> mViewList;

    public EmojiVpAdapter(List<View> viewList) {
        this.mViewList = viewList;
    }

    @Override
    public void destroyItem(ViewGroup viewGroup, final int position, Object object) {
        viewGroup.removeView(mViewList.get(position));
    }

    @Override
    public Object instantiateItem(ViewGroup viewGroup, final int position) {
        // addView throws if the view still has a parent, so each view must be removed before it is
        // added again.
        viewGroup.addView(mViewList.get(position));
        return mViewList.get(position);
    }

    @Override
    public int getCount() {
        // A null list counts as zero pages.
        return mViewList == null ? 0 : mViewList.size();
    }

    @Override
    public boolean isViewFromObject(View view, Object o) {
        return view == o;
    }
}
