/*
 * Connects Card_twoActivity's back and submit views to its onViewClicked method, which switches on
 * the view id. ButterKnife.bind in the activity builds it from the window's decor view, and unbind
 * detaches both listeners.
 */
package fire.star.com.ui.activity.login.activity.verification.activity;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import fire.star.com.R;

public class Card_twoActivity_ViewBinding implements Unbinder {
  private Card_twoActivity target;

  private View backView;

  private View getTipsView;

  public Card_twoActivity_ViewBinding(Card_twoActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public Card_twoActivity_ViewBinding(final Card_twoActivity target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.back, "method 'onViewClicked'");
    backView = view;
    // DebouncingOnClickListener suppresses rapid repeat clicks, so a quick double tap does not
    // start two uploads.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_gettips, "method 'onViewClicked'");
    getTipsView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
  }

  @Override
  public void unbind() {
    // A second unbind throws, because the first call clears target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    target = null;

    backView.setOnClickListener(null);
    backView = null;
    getTipsView.setOnClickListener(null);
    getTipsView = null;
  }
}
