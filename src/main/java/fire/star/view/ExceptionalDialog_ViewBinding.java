/*
 * Binds the views and click handlers of ExceptionalDialog and releases them again. The constructor
 * looks up each required view by id and writes it straight into the dialog's package-private
 * fields. It also routes clicks on the close button and the main button to onViewClicked, and
 * unbind reverses all of this. ExceptionalDialog gets this Unbinder from ButterKnife.bind in
 * onCreate and onStart, and its dismiss wrapper calls unbind.
 */
package fire.star.view;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import de.hdodenhof.circleimageview.CircleImageView;

import fire.star.com.R;

public class ExceptionalDialog_ViewBinding implements Unbinder {
  private ExceptionalDialog target;

  private View closeView;
  private View exceptionalBtnView;

  @UiThread
  public ExceptionalDialog_ViewBinding(ExceptionalDialog target) {
    // Uses the dialog window's decor view as the root to search, so the dialog's content must
    // already be set when this runs.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ExceptionalDialog_ViewBinding(final ExceptionalDialog target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws when the id is absent, naming the field and method in its message. A
    // layout missing any of these views therefore fails at bind time rather than on first use.
    view = Utils.findRequiredView(source, R.id.close, "field 'close' and method 'onViewClicked'");
    target.close = Utils.castView(view, R.id.close, "field 'close'", ImageView.class);
    closeView = view;
    // The debouncing listener drops repeat clicks that arrive before the previous one has been
    // handled, so a fast double tap reaches onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.exceptionalImg = Utils.findRequiredViewAsType(source, R.id.exceptional_img, "field 'exceptionalImg'", CircleImageView.class);
    target.exceptionalPic = Utils.findRequiredViewAsType(source, R.id.exceptional_price, "field 'exceptionalPic'", EditText.class);
    view = Utils.findRequiredView(source, R.id.exceptional_btn, "field 'exceptionalBtn' and method 'onViewClicked'");
    target.exceptionalBtn = Utils.castView(view, R.id.exceptional_btn, "field 'exceptionalBtn'", Button.class);
    exceptionalBtnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.writePrice = Utils.findRequiredViewAsType(source, R.id.write_price, "field 'writePrice'", LinearLayout.class);
    target.payResult = Utils.findRequiredViewAsType(source, R.id.pay_result, "field 'payResult'", LinearLayout.class);
    target.payResultImg = Utils.findRequiredViewAsType(source, R.id.pay_result_img, "field 'payResultImg'", ImageView.class);
    target.payResultTv = Utils.findRequiredViewAsType(source, R.id.pay_result_tv, "field 'payResultTv'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ExceptionalDialog target = this.target;
    // A second unbind throws, which is why the dialog nulls its unbinder right after unbinding.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.close = null;
    target.exceptionalImg = null;
    target.exceptionalPic = null;
    target.exceptionalBtn = null;
    target.writePrice = null;
    target.payResult = null;
    target.payResultImg = null;
    target.payResultTv = null;

    // Clearing the listeners stops the two views from keeping a reference back to the dialog after
    // unbinding.
    closeView.setOnClickListener(null);
    closeView = null;
    exceptionalBtnView.setOnClickListener(null);
    exceptionalBtnView = null;
  }
}
