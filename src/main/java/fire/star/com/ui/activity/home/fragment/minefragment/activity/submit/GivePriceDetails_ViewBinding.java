/*
 * Connects the back view of GivePriceDetails to its onViewClicked handler and removes that link on
 * unbind. The one-argument constructor searches from the window's decor view.
 */
package fire.star.com.ui.activity.home.fragment.minefragment.activity.submit;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import fire.star.com.R;

public class GivePriceDetails_ViewBinding implements Unbinder {
    private GivePriceDetails target;

    private View view7f0900a5;

    public GivePriceDetails_ViewBinding(GivePriceDetails target) {
        this(target, target.getWindow().getDecorView());
    }

    public GivePriceDetails_ViewBinding(final GivePriceDetails target, View source) {
        this.target = target;

        View view;
        view = Utils.findRequiredView(source, R.id.back, "method 'onViewClicked'");
        view7f0900a5 = view;
        // The debouncing listener drops rapid repeat taps before it calls onViewClicked.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked();
            }
        });
    }

    @Override
    public void unbind() {
        // A second unbind throws, because the first call cleared target.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        target = null;

        view7f0900a5.setOnClickListener(null);
        view7f0900a5 = null;
    }
}
