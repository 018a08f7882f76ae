/*
 * Connects the back, img and text views of an InviteMeActivity to its onViewClicked method and
 * removes those listeners on unbind. The one-argument constructor looks the views up in the
 * activity's decor view, and findRequiredView throws if any of the three is missing, so the layout
 * must contain all of them. Each listener is a DebouncingOnClickListener, which ignores repeated
 * clicks that come in quick succession before passing the click on.
 */
package fire.star.com.ui.activity.home.fragment.minefragment.activity.invite_me;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import fire.star.com.R;

public class InviteMeActivity_ViewBinding implements Unbinder {
  private InviteMeActivity target;

  /**
   * The three view fields exist so unbind can clear each listener it set.
   */
  private View view2131296421;

  private View view2131297324;

  private View view2131297352;

  public InviteMeActivity_ViewBinding(InviteMeActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public InviteMeActivity_ViewBinding(final InviteMeActivity target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.back, "method 'onViewClicked'");
    view2131296421 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.img, "method 'onViewClicked'");
    view2131297324 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.text, "method 'onViewClicked'");
    view2131297352 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
  }

  @Override
  public void unbind() {
    // Calling unbind twice throws, because target is cleared on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    target = null;

    view2131296421.setOnClickListener(null);
    view2131296421 = null;
    view2131297324.setOnClickListener(null);
    view2131297324 = null;
    view2131297352.setOnClickListener(null);
    view2131297352 = null;
  }
}
