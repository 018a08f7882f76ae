/*
 * Binds back, the two photo areas and the next button of CameraQianActivity to its onViewClicked.
 * It keeps each view so that unbind can detach its listener and drop the reference.
 */
package fire.star.com.ui.activity.login.activity.verification.activity;

import android.view.View;

import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import fire.star.com.R;

/**
 * Wires back, front, verso, btn_gettips to onViewClicked. unbind may run only once.
 */
public class CameraQianActivity_ViewBinding implements Unbinder {
  private CameraQianActivity target;

  private View viewBack;

  private View viewFront;

  private View viewVerso;

  private View viewBtnGettips;

  @UiThread
  public CameraQianActivity_ViewBinding(CameraQianActivity target) {
    // Uses the whole window's decor view as the search root.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public CameraQianActivity_ViewBinding(final CameraQianActivity target, View source) {
    this.target = target;

    View view;
    // Throws when the layout lacks this id, instead of binding a null view.
    view = Utils.findRequiredView(source, R.id.back, "method 'onViewClicked'");
    viewBack = view;
    // Clicks are debounced, so two quick taps on a photo area open the camera once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.front, "method 'onViewClicked'");
    viewFront = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.verso, "method 'onViewClicked'");
    viewVerso = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_gettips, "method 'onViewClicked'");
    viewBtnGettips = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
  }

  @Override
  public void unbind() {
    // The field is copied to a local and nulled first, so a repeated unbind fails at once instead
    // of clearing listeners twice.
    CameraQianActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    viewBack.setOnClickListener(null);
    viewBack = null;
    viewFront.setOnClickListener(null);
    viewFront = null;
    viewVerso.setOnClickListener(null);
    viewVerso = null;
    viewBtnGettips.setOnClickListener(null);
    viewBtnGettips = null;
  }
}
