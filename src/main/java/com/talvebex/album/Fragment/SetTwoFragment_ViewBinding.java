/*
 * Connects SetTwoFragment to its layout. The two buttons and the image are found, cast, stored in
 * the fragment, and each given a debouncing listener that calls OnClickView. rvImage is only
 * looked up and stored. unbind detaches the three listeners, nulls all four fields and throws if
 * it is called a second time.
 */
package com.talvebex.album.Fragment;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.talvebex.album.R;

public class SetTwoFragment_ViewBinding implements Unbinder {
  private SetTwoFragment target;

  /**
   * These three views are kept only so that unbind can remove their listeners.
   */
  private View teMakeBtnView;
  private View customBtnView;
  private View imgView;

  @UiThread
  public SetTwoFragment_ViewBinding(final SetTwoFragment target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.TemplatMake_btn, "field 'teMakeBtn' and method 'OnClickView'");
    target.teMakeBtn = Utils.castView(view, R.id.TemplatMake_btn, "field 'teMakeBtn'", Button.class);
    teMakeBtnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClickView(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.custom_btn, "field 'customBtn' and method 'OnClickView'");
    target.customBtn = Utils.castView(view, R.id.custom_btn, "field 'customBtn'", Button.class);
    customBtnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClickView(p0);
      }
    });
    // The image view is wired the same way as the buttons, so its clicks also reach OnClickView.
    view = Utils.findRequiredView(source, R.id.setTwo_img, "field 'img' and method 'OnClickView'");
    target.img = Utils.castView(view, R.id.setTwo_img, "field 'img'", ImageView.class);
    imgView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClickView(p0);
      }
    });
    // The list gets no click binding, so it needs no saved view for unbind.
    target.rvImage = Utils.findRequiredViewAsType(source, R.id.rv_image, "field 'rvImage'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SetTwoFragment target = this.target;
    // A null target marks an earlier unbind; it is cleared before the fields so this check catches
    // repeated calls.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.teMakeBtn = null;
    target.customBtn = null;
    target.img = null;
    target.rvImage = null;

    teMakeBtnView.setOnClickListener(null);
    teMakeBtnView = null;
    customBtnView.setOnClickListener(null);
    customBtnView = null;
    imgView.setOnClickListener(null);
    imgView = null;
  }
}
