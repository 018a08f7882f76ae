/*
 * Fills the six view fields of ProjectManageActivity and routes clicks on base_back and base_right
 * to target.onClick. The two clickable views are also kept in view2131296424 and view2131296426 so
 * unbind can remove their listeners. DebouncingOnClickListener ignores rapid repeat clicks, so a
 * double tap on "添加" opens one screen. unbind nulls target first, so a second call throws
 * IllegalStateException.
 */
package fire.star.ui.project.projectmanage;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.andview.refreshview.XRefreshView;

import fire.star.com.R;

public class ProjectManageActivity_ViewBinding implements Unbinder {
  private ProjectManageActivity target;

  private View view2131296424;

  private View view2131296426;

  @UiThread
  public ProjectManageActivity_ViewBinding(ProjectManageActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ProjectManageActivity_ViewBinding(final ProjectManageActivity target, View source) {
    this.target = target;

    View view;
    // Found and cast in two steps because the same view also needs a click listener.
    view = Utils.findRequiredView(source, R.id.base_back, "field 'baseBack' and method 'onClick'");
    target.baseBack = Utils.castView(view, R.id.base_back, "field 'baseBack'", LinearLayout.class);
    view2131296424 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.commonTitleTv = Utils.findRequiredViewAsType(source, R.id.common_title_tv, "field 'commonTitleTv'", TextView.class);
    view = Utils.findRequiredView(source, R.id.base_right, "field 'baseRight' and method 'onClick'");
    target.baseRight = Utils.castView(view, R.id.base_right, "field 'baseRight'", TextView.class);
    view2131296426 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.mListView = Utils.findRequiredViewAsType(source, R.id.my_singer_list, "field 'mListView'", ListView.class);
    target.mySingerRefresh = Utils.findRequiredViewAsType(source, R.id.my_singer_refresh, "field 'mySingerRefresh'", XRefreshView.class);
    target.noData = Utils.findRequiredViewAsType(source, R.id.noDataInfo, "field 'noData'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ProjectManageActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.baseBack = null;
    target.commonTitleTv = null;
    target.baseRight = null;
    target.mListView = null;
    target.mySingerRefresh = null;
    target.noData = null;

    // Removing the listeners drops the anonymous listeners that still hold target.
    view2131296424.setOnClickListener(null);
    view2131296424 = null;
    view2131296426.setOnClickListener(null);
    view2131296426 = null;
  }
}
