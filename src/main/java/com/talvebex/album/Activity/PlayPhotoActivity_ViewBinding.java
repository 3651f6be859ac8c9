/*
 * Wires PlayPhotoActivity's annotated fields to views found under a root view, and sends clicks on
 * the save and delete buttons to OnClickView. unbind clears those fields and removes both click
 * listeners.
 */
package com.talvebex.album.Activity;

import android.view.View;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.jzvd.JZVideoPlayerStandard;

import com.talvebex.album.R;

public class PlayPhotoActivity_ViewBinding implements Unbinder {
  private PlayPhotoActivity target;

  /**
   * Holds the save button so unbind can remove its click listener.
   */
  private View view7f0801c7;

  /**
   * Holds the delete button so unbind can remove its click listener.
   */
  private View view7f0800a6;

  /**
   * Searches from the window's decor view, so it must run after setContentView has set the layout.
   */
  public PlayPhotoActivity_ViewBinding(PlayPhotoActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public PlayPhotoActivity_ViewBinding(final PlayPhotoActivity target, View source) {
    this.target = target;

    View view;
    // Throws if no view with this id exists under source or if it is not a JZVideoPlayerStandard.
    target.jz = Utils.findRequiredViewAsType(source, R.id.photo_play_jz, "field 'jz'", JZVideoPlayerStandard.class);
    view = Utils.findRequiredView(source, R.id.preservation_btn, "field 'PreBtn' and method 'OnClickView'");
    target.PreBtn = Utils.castView(view, R.id.preservation_btn, "field 'PreBtn'", Button.class);
    view7f0801c7 = view;
    // Both buttons share OnClickView, which tells them apart by view id. The debouncing wrapper
    // drops a rapid repeat tap.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClickView(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.delete_btn, "field 'DelBtn' and method 'OnClickView'");
    target.DelBtn = Utils.castView(view, R.id.delete_btn, "field 'DelBtn'", Button.class);
    view7f0800a6 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClickView(p0);
      }
    });
    target.tv = Utils.findRequiredViewAsType(source, R.id.include_top_name_activity_tv, "field 'tv'", TextView.class);
    target.fh = Utils.findRequiredViewAsType(source, R.id.incl_top_acvtivity_fh, "field 'fh'", RelativeLayout.class);
  }

  @Override
  public void unbind() {
    PlayPhotoActivity target = this.target;
    // Calling unbind twice throws, because the first call clears the target.
    if (target == null) {
      throw new IllegalStateException("Bindings already cleared.");
    }
    this.target = null;

    target.jz = null;
    target.PreBtn = null;
    target.DelBtn = null;
    target.tv = null;
    target.fh = null;

    view7f0801c7.setOnClickListener(null);
    view7f0801c7 = null;
    view7f0800a6.setOnClickListener(null);
    view7f0800a6 = null;
  }
}
