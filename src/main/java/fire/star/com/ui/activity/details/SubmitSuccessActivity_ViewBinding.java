/*
 * Binds the back view of SubmitSuccessActivity to its onViewClicked through a debouncing listener,
 * and removes that listener in unbind(), which may run only once.
 */
package fire.star.com.ui.activity.details;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import fire.star.com.R;

public class SubmitSuccessActivity_ViewBinding implements Unbinder {
    private SubmitSuccessActivity target;

    private View backClickable;

    public SubmitSuccessActivity_ViewBinding(SubmitSuccessActivity target) {
        // Without an explicit root, the decor view is searched, so the content view must be set
        // before binding.
        this(target, target.getWindow().getDecorView());
    }

    public SubmitSuccessActivity_ViewBinding(final SubmitSuccessActivity target, View source) {
        this.target = target;

        View view;
        view = Utils.findRequiredView(source, R.id.back, "method 'onViewClicked'");
        backClickable = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
    }

    @Override
    public void unbind() {
        SubmitSuccessActivity target = this.target;
        // A repeated unbind throws because target was already cleared by the first call.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Detaching the listener drops the anonymous class that holds a reference to the activity.
        backClickable.setOnClickListener(null);
        backClickable = null;
    }
}
