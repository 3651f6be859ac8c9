/*
 * Wires MakePhotoActivity's annotated fields to views found under a root view and routes clicks on
 * both tab labels to OnViewClicked. unbind undoes this by clearing the fields and removing the two
 * click listeners.
 */
package com.talvebex.album.Activity;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.talvebex.album.R;

public class MakePhotoActivity_ViewBinding implements Unbinder {
  private MakePhotoActivity target;

  /**
   * The label views are kept here so unbind can detach their listeners after the target's fields
   * are cleared.
   */
  private View setOneView;
  private View setTwoView;

  /**
   * Uses the window's decor view as the root, so it only finds views after setContentView has run.
   */
  public MakePhotoActivity_ViewBinding(MakePhotoActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public MakePhotoActivity_ViewBinding(final MakePhotoActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws when the id is absent; the description string names the field and
    // method in that error.
    view = Utils.findRequiredView(source, R.id.photo_SetOne_tv, "field 'setOne' and method 'OnViewClicked'");
    target.setOne = Utils.castView(view, R.id.photo_SetOne_tv, "field 'setOne'", TextView.class);
    setOneView = view;
    // A debouncing listener drops a rapid second tap, so OnViewClicked runs once per burst of
    // taps.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.photo_SetTwo_tv, "field 'setTwo' and method 'OnViewClicked'");
    target.setTwo = Utils.castView(view, R.id.photo_SetTwo_tv, "field 'setTwo'", TextView.class);
    setTwoView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnViewClicked(p0);
      }
    });
    target.setVp = Utils.findRequiredViewAsType(source, R.id.set_vp, "field 'setVp'", ViewPager.class);
    target.tv = Utils.findRequiredViewAsType(source, R.id.include_top_name_activity_tv, "field 'tv'", TextView.class);
    target.fh = Utils.findRequiredViewAsType(source, R.id.incl_top_acvtivity_fh, "field 'fh'", RelativeLayout.class);
  }

  @Override
  public void unbind() {
    MakePhotoActivity target = this.target;
    // A second unbind throws, because the target reference is cleared on the first call.
    if (target == null) {
      throw new IllegalStateException("Bindings already cleared.");
    }
    this.target = null;

    target.setOne = null;
    target.setTwo = null;
    target.setVp = null;
    target.tv = null;
    target.fh = null;

    setOneView.setOnClickListener(null);
    setOneView = null;
    setTwoView.setOnClickListener(null);
    setTwoView = null;
  }
}
