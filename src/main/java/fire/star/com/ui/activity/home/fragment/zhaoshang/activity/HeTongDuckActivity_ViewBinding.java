/*
 * Attaches HeTongDuckActivity's back view to its onViewClicked method through a debouncing click
 * listener, and unbind removes that listener; unbind works once and throws if it is called again.
 */
package fire.star.com.ui.activity.home.fragment.zhaoshang.activity;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import fire.star.com.R;

public class HeTongDuckActivity_ViewBinding implements Unbinder {
    private HeTongDuckActivity target;

    private View view2131296421;

    public HeTongDuckActivity_ViewBinding(HeTongDuckActivity target) {
        // When only the activity is given, views are looked up in its window's decor view.
        this(target, target.getWindow().getDecorView());
    }

    public HeTongDuckActivity_ViewBinding(final HeTongDuckActivity target, View source) {
        this.target = target;

        View view;
        // R.id.back must exist in the source view; the string names the bound method for the
        // lookup's error message.
        view = Utils.findRequiredView(source, R.id.back, "method 'onViewClicked'");
        view2131296421 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked();
            }
        });
    }

    @Override
    public void unbind() {
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        target = null;

        view2131296421.setOnClickListener(null);
        view2131296421 = null;
    }
}
