/*
 * Connects a ProjectDockFragment to its views: the constructor looks up the toolbar, the recycler
 * and the refresh layout in the given source view, stores them in the fragment's fields, and
 * routes toolbar clicks to onViewClicked through a debouncing listener. unbind reverses this by
 * nulling those fields and removing the listener, and it can run only once.
 */
package fire.star.com.ui.activity.home.fragment.zhaoshang;

import android.view.View;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import fire.star.com.R;

public class ProjectDockFragment_ViewBinding implements Unbinder {
    private ProjectDockFragment target;

    /**
     * Keeps the toolbar view so unbind can remove its click listener after the fragment's fields
     * are cleared.
     */
    private View view7f090348;

    public ProjectDockFragment_ViewBinding(final ProjectDockFragment target, View source) {
        this.target = target;

        View view = Utils.findRequiredView(source, R.id.main_toolbar, "field 'mainToolbar' and method 'onViewClicked'");
        target.mainToolbar = Utils.castView(view, R.id.main_toolbar, "field 'mainToolbar'", LinearLayout.class);
        view7f090348 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked();
            }
        });
        target.projectRecycler = Utils.findRequiredViewAsType(source, R.id.project_recycler, "field 'projectRecycler'", RecyclerView.class);
        target.refresh = Utils.findRequiredViewAsType(source, R.id.refresh, "field 'refresh'", SmartRefreshLayout.class);
    }

    @Override
    public void unbind() {
        ProjectDockFragment target = this.target;
        // A second unbind finds target already null and throws instead of clearing again.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mainToolbar = null;
        target.projectRecycler = null;
        target.refresh = null;

        view7f090348.setOnClickListener(null);
        view7f090348 = null;
    }
}
