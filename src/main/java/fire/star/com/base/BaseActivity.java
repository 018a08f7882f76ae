/*
 * Builds each screen in a fixed order (layout, views, data) on top of SwipeBackActivity's
 * swipe-to-close screens.
 */
package fire.star.com.base;

import android.os.Bundle;

import com.google.zxing.WriterException;

import me.imid.swipebacklayout.lib.app.SwipeBackActivity;

/**
 * 基类Activity: sets the content view from getLayout(), then runs initView() and initData().
 */
public abstract class BaseActivity extends SwipeBackActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(getLayout());
        // A WriterException from initView is printed and swallowed, so initData still runs even if
        // building a view failed.
        try {
            initView();
        } catch (WriterException e) {
            e.printStackTrace();
        }
        initData();
    }

    protected abstract int getLayout();

    protected abstract void initView() throws WriterException;

    protected abstract void initData();
}
