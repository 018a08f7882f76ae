/*
 * Connects the captcha page's views to its field and click handler. The constructor looks up each
 * view by id, assigns the image field, and routes clicks on the image, back, refresh and
 * input_tips views to onViewClicked; unbind reverses all of it.
 */
package fire.star.com.ui.activity.login.activity.imgtips;

import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import fire.star.com.R;

public class ImageTipsActivity_ViewBinding implements Unbinder {
  private ImageTipsActivity target;

  private View viewBack;

  private View viewImage;

  private View viewRefresh;

  private View viewInputTips;

  public ImageTipsActivity_ViewBinding(ImageTipsActivity target) {
    // Uses the window's decor view as the root, so every id must exist in the activity's content.
    this(target, target.getWindow().getDecorView());
  }

  public ImageTipsActivity_ViewBinding(final ImageTipsActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws if the id is absent, naming the field or method in its message.
    view = Utils.findRequiredView(source, R.id.image, "field 'image' and method 'onViewClicked'");
    target.image = Utils.castView(view, R.id.image, "field 'image'", ImageView.class);
    viewImage = view;
    // Each listener is debounced, so a burst of taps is passed to onViewClicked as a single click.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.back, "method 'onViewClicked'");
    viewBack = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.refresh, "method 'onViewClicked'");
    viewRefresh = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.input_tips, "method 'onViewClicked'");
    viewInputTips = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
  }

  @Override
  public void unbind() {
    ImageTipsActivity target = this.target;
    // A second unbind throws, since target is nulled on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.image = null;

    // Removing the listeners stops later clicks from reaching the activity.
    viewImage.setOnClickListener(null);
    viewImage = null;
    viewBack.setOnClickListener(null);
    viewBack = null;
    viewRefresh.setOnClickListener(null);
    viewRefresh = null;
    viewInputTips.setOnClickListener(null);
    viewInputTips = null;
  }
}
