/*
 * Butter Knife binding for SubmitDetailActivity. The constructor finds the required back view in
 * the given root, which is the window's decor view by default, and sends its debounced clicks to
 * onViewClicked. unbind clears the target, removes the listener and drops the view reference.
 */
package fire.star.com.ui.activity.home.fragment.minefragment.activity.submit;

import android.view.View;

import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import fire.star.com.R;

public class SubmitDetailActivity_ViewBinding implements Unbinder {
    private SubmitDetailActivity target;

    /**
     * Kept so that unbind can detach the click listener it set.
     */
    private View backView;

    @UiThread
    public SubmitDetailActivity_ViewBinding(SubmitDetailActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public SubmitDetailActivity_ViewBinding(final SubmitDetailActivity target, View source) {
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
        // Because target is nulled below, a second unbind call always throws here.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        target = null;


        backView.setOnClickListener(null);
        backView = null;
    }
}
