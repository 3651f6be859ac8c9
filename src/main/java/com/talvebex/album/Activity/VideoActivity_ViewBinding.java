/*
 * Assigns VideoActivity's four view fields from the given root view, using the window's decor view
 * when none is passed. It fails with an exception if any id is missing from the layout. unbind
 * sets them all to null and throws on a second call.
 */
package com.talvebex.album.Activity;

import android.view.View;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.jzvd.JZVideoPlayerStandard;

import com.talvebex.album.R;

public class VideoActivity_ViewBinding implements Unbinder {
  private VideoActivity target;

  public VideoActivity_ViewBinding(VideoActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public VideoActivity_ViewBinding(VideoActivity target, View source) {
    this.target = target;

    target.jz = Utils.findRequiredViewAsType(source, R.id.video_play_jz, "field 'jz'", JZVideoPlayerStandard.class);
    target.btn = Utils.findRequiredViewAsType(source, R.id.video_delete_btn, "field 'btn'", Button.class);
    target.tv = Utils.findRequiredViewAsType(source, R.id.include_top_name_activity_tv, "field 'tv'", TextView.class);
    target.fh = Utils.findRequiredViewAsType(source, R.id.incl_top_acvtivity_fh, "field 'fh'", RelativeLayout.class);
  }

  @Override
  public void unbind() {
    VideoActivity target = this.target;
    // Setting target to null marks the binding as cleared, which is what makes a repeated unbind
    // throw.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.jz = null;
    target.btn = null;
    target.tv = null;
    target.fh = null;
  }
}
