/*
 * Connects PictureActivity's back view to its no-argument onViewClicked when ButterKnife binds the
 * activity, and disconnects it on unbind. The one-argument constructor searches the decor view, so
 * the layout must be set before binding, or findRequiredView throws. DebouncingOnClickListener
 * ignores rapid repeat clicks until the main thread re-enables it.
 */
package fire.star.com.ui.activity.home.fragment.minefragment.activity.contratc;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import fire.star.com.R;

public class PictureActivity_ViewBinding implements Unbinder {
    private PictureActivity target;

    private View view7f0900a5;

    public PictureActivity_ViewBinding(PictureActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    public PictureActivity_ViewBinding(final PictureActivity target, View source) {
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
        PictureActivity target = this.target;
        // A second unbind throws because the first one already cleared target.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;


        // Clearing the listener releases its reference to the activity.
        view7f0900a5.setOnClickListener(null);
        view7f0900a5 = null;
    }
}
