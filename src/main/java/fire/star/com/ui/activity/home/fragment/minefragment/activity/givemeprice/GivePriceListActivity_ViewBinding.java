/*
 * Connects the back, img and text views of GivePriceListActivity to its onViewClicked method and
 * removes those links on unbind. The views are looked up from the activity's decor view or from a
 * given root. Each view gets a DebouncingOnClickListener, and the references are kept so unbind
 * can detach them.
 */
package fire.star.com.ui.activity.home.fragment.minefragment.activity.givemeprice;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import fire.star.com.R;

public class GivePriceListActivity_ViewBinding implements Unbinder {
  private GivePriceListActivity target;

  private View view2131296421;

  private View view2131296859;

  private View view2131297701;

  public GivePriceListActivity_ViewBinding(GivePriceListActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public GivePriceListActivity_ViewBinding(final GivePriceListActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView fails if the id is absent from the source view, and its message names
    // onViewClicked.
    view = Utils.findRequiredView(source, R.id.back, "method 'onViewClicked'");
    view2131296421 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.img, "method 'onViewClicked'");
    view2131296859 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.text, "method 'onViewClicked'");
    view2131297701 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    // unbind may be called only once; a second call throws because target is already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    target = null;

    view2131296421.setOnClickListener(null);
    view2131296421 = null;
    view2131296859.setOnClickListener(null);
    view2131296859 = null;
    view2131297701.setOnClickListener(null);
    view2131297701 = null;
  }
}
