/*
 * Links the back view in SubmitActivity's window to onViewClicked through a debouncing click
 * listener, and removes that listener again in unbind.
 */
package fire.star.com.ui.activity.home.fragment.minefragment.activity.submit;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import fire.star.com.R;

public class SubmitActivity_ViewBinding implements Unbinder {
    private SubmitActivity target;

    private View view7f0900a5;

    public SubmitActivity_ViewBinding(SubmitActivity target) {
        // With no explicit root, the search starts at the window's decor view, so the back view
        // must already be attached.
        this(target, target.getWindow().getDecorView());
    }

    public SubmitActivity_ViewBinding(final SubmitActivity target, View source) {
        this.target = target;

        View view;
        view = Utils.findRequiredView(source, R.id.back, "method 'onViewClicked'");
        view7f0900a5 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked();
            }
        });
    }

    @Override
    public void unbind() {
        // unbind may run only once; a null target marks that the bindings are already cleared.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        target = null;

        view7f0900a5.setOnClickListener(null);
        view7f0900a5 = null;
    }
}
