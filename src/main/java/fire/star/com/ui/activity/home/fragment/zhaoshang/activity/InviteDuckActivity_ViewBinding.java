/*
 * Routes clicks on the back and submit views of InviteDuckActivity to its onViewClicked(View)
 * method. The constructor looks up both views and attaches debouncing listeners, and unbind later
 * detaches them. Nothing is bound to fields.
 */
package fire.star.com.ui.activity.home.fragment.zhaoshang.activity;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import fire.star.com.R;

/**
 * ButterKnife binding for InviteDuckActivity. It has no view fields; the back and submit clicks
 * both go to onViewClicked(View), which tells them apart by id.
 */
public class InviteDuckActivity_ViewBinding implements Unbinder {
    /**
     * Set to null by unbind, which is how a second unbind call is detected.
     */
    private InviteDuckActivity target;

    /**
     * Kept only so unbind can remove the listener. The listener captures the constructor's target
     * parameter rather than this field, so clearing the field alone would not release the
     * activity.
     */
    private View backView;
    private View submitView;

    public InviteDuckActivity_ViewBinding(InviteDuckActivity target) {
        // Searches the window's decor view, so the content must be set before binding.
        this(target, target.getWindow().getDecorView());
    }

    public InviteDuckActivity_ViewBinding(final InviteDuckActivity target, View source) {
        this.target = target;

        View view;
        // findRequiredView throws if the id is not in the layout.
        view = Utils.findRequiredView(source, R.id.back, "method 'onViewClicked'");
        backView = view;
        // DebouncingOnClickListener drops a second click that arrives before the first one has
        // been handled.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.submit, "method 'onViewClicked'");
        submitView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
    }

    @Override
    public void unbind() {
        // unbind can run only once. A second call throws.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // Cleared before the listeners are removed, so the guard above trips on any later call.
        target = null;

        // Removing the listener drops the anonymous class and with it the activity reference it
        // captured.
        backView.setOnClickListener(null);
        backView = null;
        submitView.setOnClickListener(null);
        submitView = null;
    }
}
