/*
 * Fills PhotoFragment's grid, refresh layout and title fields from its inflated layout, throwing
 * if any is absent or of another type, and unbind sets them back to null; none of them has a click
 * handler, so no listener or view is kept.
 */
package com.talvebex.album.Fragment;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.talvebex.album.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class PhotoFragment_ViewBinding implements Unbinder {
  private PhotoFragment target;

  public PhotoFragment_ViewBinding(PhotoFragment target, View source) {
    this.target = target;

    target.rv = Utils.findRequiredViewAsType(source, R.id.photo_rv, "field 'rv'", RecyclerView.class);
    target.srl = Utils.findRequiredViewAsType(source, R.id.photo_srl, "field 'srl'", SmartRefreshLayout.class);
    target.tv = Utils.findRequiredViewAsType(source, R.id.include_top_name_tv, "field 'tv'", TextView.class);
  }

  @Override
  public void unbind() {
    PhotoFragment target = this.target;
    // A second unbind throws because the first one clears target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rv = null;
    target.srl = null;
    target.tv = null;
  }
}
