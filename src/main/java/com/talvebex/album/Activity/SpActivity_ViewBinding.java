/*
 * Binds SpActivity's sp field to the R.id.sp view found under the window's decor view, and fails
 * with an exception if the layout lacks that id. unbind clears the field and may run only once; a
 * second call throws.
 */
package com.talvebex.album.Activity;

import android.view.View;
import android.widget.FrameLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.talvebex.album.R;

public class SpActivity_ViewBinding implements Unbinder {
  private SpActivity target;

  public SpActivity_ViewBinding(SpActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public SpActivity_ViewBinding(SpActivity target, View source) {
    this.target = target;

    target.sp = Utils.findRequiredViewAsType(source, R.id.sp, "field 'sp'", FrameLayout.class);
  }

  @Override
  public void unbind() {
    SpActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.sp = null;
  }
}
