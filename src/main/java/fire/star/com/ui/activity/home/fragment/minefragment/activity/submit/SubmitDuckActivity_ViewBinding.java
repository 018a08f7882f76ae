/*
 * Butter Knife binding for SubmitDuckActivity. The back view is found in the given root, the decor
 * view by default, and its debounced clicks call onViewClicked. unbind nulls the target, removes
 * that listener and releases the view.
 */
package fire.star.com.ui.activity.home.fragment.minefragment.activity.submit;

import android.view.View;

import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import fire.star.com.R;

public class SubmitDuckActivity_ViewBinding implements Unbinder {
    private SubmitDuckActivity target;

    /**
     * Held only so that unbind can clear its listener.
     */
    private View backView;

    @UiThread
    public SubmitDuckActivity_ViewBinding(SubmitDuckActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public SubmitDuckActivity_ViewBinding(final SubmitDuckActivity target, View source) {
        this.target = target;

        View view;
        view = Utils.findRequiredView(source, R.id.back, "method 'onViewClicked'");
        backView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked();
            }
        });
    }

    @Override
    public void unbind() {
        // After the first unbind, target is null, so a repeat call fails here.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        target = null;


        backView.setOnClickListener(null);
        backView = null;
    }
}
