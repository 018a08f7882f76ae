/*
 * Connects PassActivity's back, eyes and btn_gettips views to its onViewClicked handler, and
 * removes those connections again in unbind.
 */
package fire.star.com.ui.activity.login.activity.pswlogin;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import fire.star.com.R;

public class PassActivity_ViewBinding implements Unbinder {
    private PassActivity target;

    private View backView;
    private View eyesView;
    private View btnGettipsView;

    public PassActivity_ViewBinding(PassActivity target) {
        // Uses the window's decor view as the root, so the three ids are searched across the whole
        // content of the activity.
        this(target, target.getWindow().getDecorView());
    }

    public PassActivity_ViewBinding(final PassActivity target, View source) {
        this.target = target;

        // Utils.findRequiredView throws when the id is not found in source, so a layout missing
        // any of these views fails at bind time instead of on a click.
        backView = Utils.findRequiredView(source, R.id.back, "method 'onViewClicked'");
        // DebouncingOnClickListener drops clicks that arrive before a runnable posted by the first
        // click has run, so a quick double tap calls onViewClicked once.
        backView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        eyesView = Utils.findRequiredView(source, R.id.eyes, "method 'onViewClicked'");
        eyesView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        btnGettipsView = Utils.findRequiredView(source, R.id.btn_gettips, "method 'onViewClicked'");
        btnGettipsView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
    }

    @Override
    public void unbind() {
        PassActivity target = this.target;
        // A second unbind throws, because the first one cleared target.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        backView.setOnClickListener(null);
        backView = null;
        eyesView.setOnClickListener(null);
        eyesView = null;
        btnGettipsView.setOnClickListener(null);
        btnGettipsView = null;
    }
}
