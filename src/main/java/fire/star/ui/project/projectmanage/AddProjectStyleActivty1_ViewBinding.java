/*
 * Connects AddProjectStyleActivty1's annotated fields to the views of its layout by id, and routes
 * clicks on the three rows to its onClick. The constructor looks up each view, casts it and stores
 * it on the target. For the clickable rows it also keeps a reference and installs a listener.
 * unbind reverses all of this and may run only once.
 */
package fire.star.ui.project.projectmanage;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import fire.star.com.R;
import fire.star.view.MyListView;

public class AddProjectStyleActivty1_ViewBinding implements Unbinder {
    private AddProjectStyleActivty1 target;

    /**
     * Kept only so that unbind can remove the click listeners it installed.
     */
    private View view2131296966;
    private View view2131297006;
    private View view2131296954;

    @UiThread
    public AddProjectStyleActivty1_ViewBinding(AddProjectStyleActivty1 target) {
        // Uses the window's decor view as the root for every id lookup.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public AddProjectStyleActivty1_ViewBinding(final AddProjectStyleActivty1 target, View source) {
        this.target = target;

        View view;
        // ButterKnife's findRequired calls throw when an id is missing or the view has the wrong
        // type; the quoted text names the field in that error.
        target.ivAllCheck = Utils.findRequiredViewAsType(source, R.id.iv_all_check, "field 'ivAllCheck'", ImageView.class);
        view = Utils.findRequiredView(source, R.id.ll_all, "field 'llAll' and method 'onClick'");
        target.llAll = Utils.castView(view, R.id.ll_all, "field 'llAll'", LinearLayout.class);
        view2131296966 = view;
        // DebouncingOnClickListener ignores a repeat click until the main thread has run its
        // reset, so a quick double tap calls onClick once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        target.ivOtherCheck = Utils.findRequiredViewAsType(source, R.id.iv_other_check, "field 'ivOtherCheck'", ImageView.class);
        view = Utils.findRequiredView(source, R.id.ll_other, "field 'llOther' and method 'onClick'");
        target.llOther = Utils.castView(view, R.id.ll_other, "field 'llOther'", LinearLayout.class);
        view2131297006 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        target.allBackgroud = Utils.findRequiredViewAsType(source, R.id.all_backgroud, "field 'allBackgroud'", LinearLayout.class);
        target.otherBackgroud = Utils.findRequiredViewAsType(source, R.id.other_backgroud, "field 'otherBackgroud'", LinearLayout.class);
        view = Utils.findRequiredView(source, R.id.ll_add, "field 'llAdd' and method 'onClick'");
        target.llAdd = Utils.castView(view, R.id.ll_add, "field 'llAdd'", LinearLayout.class);
        view2131296954 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        target.etAllPrice = Utils.findRequiredViewAsType(source, R.id.et_all_price, "field 'etAllPrice'", EditText.class);
        target.listview = Utils.findRequiredViewAsType(source, R.id.lv_listview, "field 'listview'", MyListView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        AddProjectStyleActivty1 target = this.target;
        // A second call fails here, because the first call set target to null.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.ivAllCheck = null;
        target.llAll = null;
        target.ivOtherCheck = null;
        target.llOther = null;
        target.allBackgroud = null;
        target.otherBackgroud = null;
        target.llAdd = null;
        target.etAllPrice = null;
        target.listview = null;

        // Removing the listeners drops their reference to the activity once its views are
        // released.
        view2131296966.setOnClickListener(null);
        view2131296966 = null;
        view2131297006.setOnClickListener(null);
        view2131297006 = null;
        view2131296954.setOnClickListener(null);
        view2131296954 = null;
    }
}
