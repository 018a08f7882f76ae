/*
 * Hooks PersonSuccessActivity's back and btn_gettips views to its onViewClicked and detaches them
 * again on unbind. The constructor runs from ButterKnife.bind in the activity's onCreate, and both
 * listeners pass the clicked view on so the activity's switch can branch on its id.
 */
package fire.star.com.ui.activity.login.activity.verification.activity;

import android.view.View;

import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import fire.star.com.R;

/**
 * Wires back, btn_gettips to onViewClicked. unbind may run only once.
 */
public class PersonSuccessActivity_ViewBinding implements Unbinder {
  private PersonSuccessActivity target;

  private View viewBack;

  private View viewBtnGettips;

  @UiThread
  public PersonSuccessActivity_ViewBinding(PersonSuccessActivity target) {
    // Roots the lookup at the decor view, covering the whole window.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public PersonSuccessActivity_ViewBinding(final PersonSuccessActivity target, View source) {
    this.target = target;

    View view;
    // Throws an exception naming onViewClicked if the layout lacks this id.
    view = Utils.findRequiredView(source, R.id.back, "method 'onViewClicked'");
    viewBack = view;
    // DebouncingOnClickListener drops further clicks until the main thread re-enables it, so a
    // quick double tap does not start HomeActivity twice.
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
    PersonSuccessActivity target = this.target;
    // The first unbind cleared target, so any later call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    viewBack.setOnClickListener(null);
    viewBack = null;
    viewBtnGettips.setOnClickListener(null);
    viewBtnGettips = null;
  }
}
