/*
 * Connects the SMS code page's views to its fields and click handler. jian, back, xiu, textPass
 * and reget are looked up by id and cast, and clicks on back and eyes go to onViewClicked through
 * debouncing listeners; unbind clears the fields and listeners.
 */
package fire.star.com.ui.activity.login.activity.phonetips;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import fire.star.com.R;

public class PhoneTipsActivity_ViewBinding implements Unbinder {
  private PhoneTipsActivity target;

  private View viewBack;

  private View viewEyes;

  public PhoneTipsActivity_ViewBinding(PhoneTipsActivity target) {
    // The decor view is the root, so every id must exist in the activity's content.
    this(target, target.getWindow().getDecorView());
  }

  public PhoneTipsActivity_ViewBinding(final PhoneTipsActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws if the id is missing or the view is not of the given class.
    target.jian = Utils.findRequiredViewAsType(source, R.id.jian, "field 'jian'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.back, "field 'back' and method 'onViewClicked'");
    target.back = Utils.castView(view, R.id.back, "field 'back'", ImageView.class);
    viewBack = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.xiu = Utils.findRequiredViewAsType(source, R.id.xiu, "field 'xiu'", TextView.class);
    target.textPass = Utils.findRequiredViewAsType(source, R.id.text_pass, "field 'textPass'", TextView.class);
    target.reget = Utils.findRequiredViewAsType(source, R.id.reget, "field 'reget'", TextView.class);
    // eyes gets only a click listener here; the activity looks the view up itself in initView.
    view = Utils.findRequiredView(source, R.id.eyes, "method 'onViewClicked'");
    viewEyes = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
  }

  @Override
  public void unbind() {
    PhoneTipsActivity target = this.target;
    // A second unbind throws because target was cleared on the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.jian = null;
    target.back = null;
    target.xiu = null;
    target.textPass = null;
    target.reget = null;

    // Removing the listeners stops later clicks from reaching the activity.
    viewBack.setOnClickListener(null);
    viewBack = null;
    viewEyes.setOnClickListener(null);
    viewEyes = null;
  }
}
