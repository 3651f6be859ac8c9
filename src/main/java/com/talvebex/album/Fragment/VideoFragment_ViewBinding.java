/*
 * Looks up the grid, the refresh layout and the title text view by id, casts each to its type and
 * stores it in the VideoFragment fields; no click listeners are set. unbind nulls those three
 * fields and throws if the bindings were already cleared.
 */
package com.talvebex.album.Fragment;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.talvebex.album.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class VideoFragment_ViewBinding implements Unbinder {
  private VideoFragment target;

  @UiThread
  public VideoFragment_ViewBinding(VideoFragment target, View source) {
    this.target = target;

    // findRequiredViewAsType fails at bind time with this description if the id is missing or the
    // view has a different type.
    target.rv = Utils.findRequiredViewAsType(source, R.id.video_rv, "field 'rv'", RecyclerView.class);
    target.srl = Utils.findRequiredViewAsType(source, R.id.video_srl, "field 'srl'", SmartRefreshLayout.class);
    target.tv = Utils.findRequiredViewAsType(source, R.id.include_top_name_tv, "field 'tv'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    VideoFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rv = null;
    target.srl = null;
    target.tv = null;
  }
}
