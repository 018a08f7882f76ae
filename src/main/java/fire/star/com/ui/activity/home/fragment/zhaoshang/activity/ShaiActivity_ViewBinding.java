/*
 * Connects the back and sure views of a ShaiActivity to its onViewClicked method, and undoes that
 * in unbind. The constructor looks up both views by id under the given root and gives each a
 * debouncing click listener that forwards the clicked view. The two view fields keep those views
 * so that unbind can detach the listeners and drop every reference.
 */
package fire.star.com.ui.activity.home.fragment.zhaoshang.activity;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import fire.star.com.R;

public class ShaiActivity_ViewBinding implements Unbinder {
    private ShaiActivity target;

    private View view7f0900a5;
    private View view7f09057d;

    public ShaiActivity_ViewBinding(ShaiActivity target) {
        // Uses the activity's decor view as the root, so the layout must be set before this runs.
        this(target, target.getWindow().getDecorView());
    }

    public ShaiActivity_ViewBinding(final ShaiActivity target, View source) {
        this.target = target;

        View view;
        // findRequiredView throws IllegalStateException if the id is absent under source; the text
        // names the target method for that error message.
        view = Utils.findRequiredView(source, R.id.back, "method 'onViewClicked'");
        view7f0900a5 = view;
        // DebouncingOnClickListener lets through only one of several rapid repeat clicks before
        // forwarding to onViewClicked.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.sure, "method 'onViewClicked'");
        view7f09057d = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
    }

    @Override
    public void unbind() {
        // A second unbind fails fast, because the first one set target to null.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        target = null;


        view7f0900a5.setOnClickListener(null);
        view7f0900a5 = null;
        view7f09057d.setOnClickListener(null);
        view7f09057d = null;
    }
}
