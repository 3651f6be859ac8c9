/*
 * Connects SetOneFragment to its inflated layout by finding the two buttons by id and storing them
 * in the fragment's fields. Clicks on either button go to OnViewClicked through a debouncing
 * listener. The views are also kept here so unbind can detach the listeners and null every field,
 * after which a second unbind is refused.
 */
package com.talvebex.album.Fragment;

import android.view.View;
import android.widget.Button;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.talvebex.album.R;

public class SetOneFragment_ViewBinding implements Unbinder {
  private SetOneFragment target;

  private View tMakeBtnView;
  private View customBtnView;

  @UiThread
  public SetOneFragment_ViewBinding(final SetOneFragment target, View source) {
    this.target = target;

    View view;
    // findRequiredView fails with the given description if the layout lacks this id, so a missing
    // button is reported at bind time.
    view = Utils.findRequiredView(source, R.id.TemplatMake_btn, "field 'tMakeBtn' and method 'OnViewClicked'");
    target.tMakeBtn = Utils.castView(view, R.id.TemplatMake_btn, "field 'tMakeBtn'", Button.class);
    tMakeBtnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.custom_btn, "field 'customBtn' and method 'OnViewClicked'");
    target.customBtn = Utils.castView(view, R.id.custom_btn, "field 'customBtn'", Button.class);
    customBtnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnViewClicked(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    SetOneFragment target = this.target;
    // A null target means unbind already ran; clearing the target before anything else lets this
    // check catch repeated calls.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tMakeBtn = null;
    target.customBtn = null;

    tMakeBtnView.setOnClickListener(null);
    tMakeBtnView = null;
    customBtnView.setOnClickListener(null);
    customBtnView = null;
  }
}
