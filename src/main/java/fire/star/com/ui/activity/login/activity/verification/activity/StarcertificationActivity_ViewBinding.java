/*
 * Binds the activity's back control and tips button so that a click on either is passed, with the
 * clicked view, to the activity's onViewClicked, and removes those links again in unbind. The
 * constructor runs once per activity instance, and unbind may follow at most once.
 */
package fire.star.com.ui.activity.login.activity.verification.activity;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import fire.star.com.R;

public class StarcertificationActivity_ViewBinding implements Unbinder {
    private StarcertificationActivity target;
    private View viewBack;
    private View viewBtnGettips;

    /**
     * Searches from the window's decor view, so both ids must exist somewhere in the activity's
     * content.
     */
    public StarcertificationActivity_ViewBinding(StarcertificationActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    public StarcertificationActivity_ViewBinding(final StarcertificationActivity target, View source) {
        this.target = target;

        View view;
        // findRequiredView throws when the id is absent, and the text names this binding in that
        // error.
        view = Utils.findRequiredView(source, R.id.back, "method 'onViewClicked'");
        viewBack = view;
        // The debouncing listener filters out rapid repeat taps, and the anonymous class holds
        // target, which is why unbind clears the listener.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onViewClicked(clicked);
            }
        });
        view = Utils.findRequiredView(source, R.id.btn_gettips, "method 'onViewClicked'");
        viewBtnGettips = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onViewClicked(clicked);
            }
        });
    }

    @Override
    public void unbind() {
        // A second call fails here instead of reaching the view fields that were already nulled.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        target = null;


        viewBack.setOnClickListener(null);
        viewBack = null;
        viewBtnGettips.setOnClickListener(null);
        viewBtnGettips = null;
    }
}
