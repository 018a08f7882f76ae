/*
 * Binds AddProjectBookActivty's annotated views and click handlers. The constructor looks up each
 * id under the source view, casts it, and stores it in the activity's package-visible fields. The
 * five clickable views get listeners that forward to target.onClick. unbind reverses this: it
 * nulls the fields and detaches the listeners. Binding must happen after the content view is set,
 * and unbind may run only once.
 */
package fire.star.ui.project.projectmanage;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import fire.star.com.R;


public class AddProjectBookActivty_ViewBinding implements Unbinder {
    /**
     * Set to null on unbind, which is how a second unbind is detected.
     */
    private AddProjectBookActivty target;
    /**
     * The clickable views are kept here so unbind can remove their listeners.
     */
    private View ivDelete1ClickView;

    private View addImage1ClickView;

    private View ivDelete2ClickView;

    private View fuzhiClickView;

    private View addImage2ClickView;

    @UiThread
    public AddProjectBookActivty_ViewBinding(AddProjectBookActivty target) {
        // Uses the decor view as the lookup root, so ids anywhere in the window are found.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public AddProjectBookActivty_ViewBinding(final AddProjectBookActivty target, View source) {
        this.target = target;

        // findRequiredView throws if the id is absent, and the description string names the field
        // and method in that error. castView then checks the type.
        addImage1ClickView = Utils.findRequiredView(source, R.id.ll_add_image1, "field 'llAddImage1' and method 'onClick'");
        target.llAddImage1 = Utils.castView(addImage1ClickView, R.id.ll_add_image1, "field 'llAddImage1'", LinearLayout.class);
        // DebouncingOnClickListener ignores a second click that arrives before its reset is posted
        // back on the main thread. A quick double tap therefore cannot launch the picker twice.
        addImage1ClickView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.onClick(view);
            }
        });
        // Views with no click handler are found and cast in a single call.
        target.rlAdd1 = Utils.findRequiredViewAsType(source, R.id.rl_add1, "field 'rlAdd1'", RelativeLayout.class);
        target.ivImage1 = Utils.findRequiredViewAsType(source, R.id.iv_image1, "field 'ivImage1'", ImageView.class);
        ivDelete1ClickView = Utils.findRequiredView(source, R.id.iv_delete1, "field 'ivDelete1' and method 'onClick'");
        target.ivDelete1 = Utils.castView(ivDelete1ClickView, R.id.iv_delete1, "field 'ivDelete1'", ImageView.class);
        ivDelete1ClickView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.onClick(view);
            }
        });
        target.rlImage1 = Utils.findRequiredViewAsType(source, R.id.rl_image1, "field 'rlImage1'", RelativeLayout.class);
        addImage2ClickView = Utils.findRequiredView(source, R.id.ll_add_image2, "field 'llAddImage2' and method 'onClick'");
        target.llAddImage2 = Utils.castView(addImage2ClickView, R.id.ll_add_image2, "field 'llAddImage2'", LinearLayout.class);
        addImage2ClickView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.onClick(view);
            }
        });
        target.rlAdd2 = Utils.findRequiredViewAsType(source, R.id.rl_add2, "field 'rlAdd2'", RelativeLayout.class);
        target.ivImage2 = Utils.findRequiredViewAsType(source, R.id.iv_image2, "field 'ivImage2'", ImageView.class);
        ivDelete2ClickView = Utils.findRequiredView(source, R.id.iv_delete2, "field 'ivDelete2' and method 'onClick'");
        target.ivDelete2 = Utils.castView(ivDelete2ClickView, R.id.iv_delete2, "field 'ivDelete2'", ImageView.class);
        ivDelete2ClickView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.onClick(view);
            }
        });
        target.rlImage2 = Utils.findRequiredViewAsType(source, R.id.rl_image2, "field 'rlImage2'", RelativeLayout.class);
        fuzhiClickView = Utils.findRequiredView(source, R.id.ll_fuzhi, "field 'llFuzhi' and method 'onClick'");
        target.llFuzhi = Utils.castView(fuzhiClickView, R.id.ll_fuzhi, "field 'llFuzhi'", LinearLayout.class);
        fuzhiClickView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.onClick(view);
            }
        });
        // Every field is assigned here, well before initView runs after the network response.
        target.flAdd2 = Utils.findRequiredViewAsType(source, R.id.fl_add2, "field 'flAdd2'", FrameLayout.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        AddProjectBookActivty target = this.target;
        // A repeated unbind fails loudly here.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // target is cleared first, so even a later failure in this method leaves the binding
        // unusable.
        this.target = null;

        // Nulling the fields stops the activity from holding the view tree. Any later access to
        // these fields in the activity gets null.
        target.llAddImage1 = null;
        target.rlAdd1 = null;
        target.ivImage1 = null;
        target.ivDelete1 = null;
        target.rlImage1 = null;
        target.llAddImage2 = null;
        target.rlAdd2 = null;
        target.ivImage2 = null;
        target.ivDelete2 = null;
        target.rlImage2 = null;
        target.llFuzhi = null;
        target.flAdd2 = null;

        // Listeners are removed so the views no longer reference the activity through target.
        addImage1ClickView.setOnClickListener(null);
        addImage1ClickView = null;
        ivDelete1ClickView.setOnClickListener(null);
        ivDelete1ClickView = null;
        addImage2ClickView.setOnClickListener(null);
        addImage2ClickView = null;
        ivDelete2ClickView.setOnClickListener(null);
        ivDelete2ClickView = null;
        fuzhiClickView.setOnClickListener(null);
        fuzhiClickView = null;
    }
}
