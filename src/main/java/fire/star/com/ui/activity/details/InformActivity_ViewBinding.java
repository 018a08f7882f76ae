/*
 * Connects InformActivity's annotated fields and click handlers to views found under a given root.
 * The constructor looks up each required view, stores it on the activity and attaches debouncing
 * click listeners that call the matching onViewClicked overload; unbind() undoes this and can run
 * only once.
 */
package fire.star.com.ui.activity.details;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import fire.star.com.R;

public class InformActivity_ViewBinding implements Unbinder {
  private InformActivity target;

  private View informSubmitView;

  private View backView;

  public InformActivity_ViewBinding(InformActivity target) {
    // Uses the window's decor view as the root, so the search covers the activity's whole window.
    this(target, target.getWindow().getDecorView());
  }

  public InformActivity_ViewBinding(final InformActivity target, View source) {
    this.target = target;

    View view;
    target.includeTopTv = Utils.findRequiredViewAsType(source, R.id.include_top_tv, "field 'includeTopTv'", TextView.class);
    target.informContent = Utils.findRequiredViewAsType(source, R.id.inform_content, "field 'informContent'", EditText.class);
    // The submit button is both a field and a click target, so the view is also kept here for
    // unbind.
    view = Utils.findRequiredView(source, R.id.inform_submit, "field 'informSubmit' and method 'onViewClicked'");
    target.informSubmit = Utils.castView(view, R.id.inform_submit, "field 'informSubmit'", Button.class);
    informSubmitView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.back, "method 'onViewClicked'");
    backView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked();
      }
    });
  }

  @Override
  public void unbind() {
    InformActivity target = this.target;
    // A second call finds target already null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.includeTopTv = null;
    target.informContent = null;
    target.informSubmit = null;

    // Removing the listeners stops the released views from calling back into the activity.
    informSubmitView.setOnClickListener(null);
    informSubmitView = null;
    backView.setOnClickListener(null);
    backView = null;
  }
}
