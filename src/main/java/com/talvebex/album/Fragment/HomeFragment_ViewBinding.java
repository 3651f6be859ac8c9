/*
 * Connects HomeFragment to its inflated layout: the constructor looks up each required view,
 * writes it into the fragment's fields and routes both tile clicks to OnViewClicked, while unbind
 * clears those fields and listeners so the fragment no longer refers to the views.
 */
package com.talvebex.album.Fragment;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.talvebex.album.R;

public class HomeFragment_ViewBinding implements Unbinder {
  private HomeFragment target;

  private View photoRlView;

  private View videoRlView;

  public HomeFragment_ViewBinding(final HomeFragment target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws if the id is absent from the layout, and this text naming the field
    // and method goes into that error message.
    view = Utils.findRequiredView(source, R.id.photo_rl, "field 'PhotoRl' and method 'OnViewClicked'");
    target.PhotoRl = Utils.castView(view, R.id.photo_rl, "field 'PhotoRl'", RelativeLayout.class);
    photoRlView = view;
    // The debouncing listener ignores a click that arrives while an earlier one is still being
    // dispatched.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.video_rl, "field 'VideoRl' and method 'OnViewClicked'");
    target.VideoRl = Utils.castView(view, R.id.video_rl, "field 'VideoRl'", RelativeLayout.class);
    videoRlView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnViewClicked(p0);
      }
    });
    target.tv = Utils.findRequiredViewAsType(source, R.id.include_top_name_tv, "field 'tv'", TextView.class);
  }

  @Override
  public void unbind() {
    HomeFragment target = this.target;
    // Calling unbind a second time throws, because the first call clears target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.PhotoRl = null;
    target.VideoRl = null;
    target.tv = null;

    photoRlView.setOnClickListener(null);
    photoRlView = null;
    videoRlView.setOnClickListener(null);
    videoRlView = null;
  }
}
