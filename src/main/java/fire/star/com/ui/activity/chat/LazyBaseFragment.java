/*
 * Base fragment that calls lazyLoad at most once per instance, and only after its view exists and
 * it has been made visible to the user. Whichever of onViewCreated and setUserVisibleHint(true)
 * comes second triggers the call, so the result is the same in either order.
 */
package fire.star.com.ui.activity.chat;

import android.os.Bundle;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

public abstract class LazyBaseFragment extends Fragment {
    public boolean isFirst = true;  //判断是否是第一次加载
    public boolean isInitView = false;  //判断视图是否初始化
    public boolean isVisible = false;  //判断fragment是否可见
    public View view;

    /*
     * setUserVisibleHint()一般用在ViewPager+Fragment中，
     * 来判断当前界面是否可见(fragment被切换中对用户而言是否可见),决定是否进行数据的加载
     */
    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        if (isVisibleToUser) {
            isVisible = true;
            isCanLoadData();      //fragment可见时，就去加载页面的数据
        } else {
            isVisible = false;
        }

    }

    private void isCanLoadData() {
        // Both flags must be set; the event that arrives first only records itself.
        if (!isInitView || !isVisible) {
            return;
        }
        if (isFirst) {      //如果是第一次加载页面，就去实现懒加载，如果不是就不需要重新加载数据了，提高代码的运行效率
            lazyLoad();
            // Cleared after the call and never set again, so later visibility changes do not load
            // again.
            isFirst = false;
        }
    }

    /*
     *   懒加载数据，只有当用户可见时才加载数据
     * */
    protected abstract void lazyLoad();

    /**
     * 初始化组件，获得控件，判断页面是否初始化了
     */
    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        isInitView = true;
        isCanLoadData();
        super.onViewCreated(view, savedInstanceState);
    }

}
