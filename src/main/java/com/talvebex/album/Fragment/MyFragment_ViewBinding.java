/*
 * Wires MyFragment to its inflated layout: the constructor finds the three rows and the title
 * view, stores them in the fragment's fields and sends every row click to OnViewChild, and unbind
 * reverses this so the fragment no longer refers to the views.
 */
package com.talvebex.album.Fragment;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.talvebex.album.R;

public class MyFragment_ViewBinding implements Unbinder {
  private MyFragment target;

  private View yjfkView;

  private View yszcView;

  private View yhxyView;

  public MyFragment_ViewBinding(final MyFragment target, View source) {
    this.target = target;

    View view;
    // A missing or wrongly typed view stops binding with an exception whose message quotes the
    // field and method named here.
    view = Utils.findRequiredView(source, R.id.yjfk, "field 'yjfk' and method 'OnViewChild'");
    target.yjfk = Utils.castView(view, R.id.yjfk, "field 'yjfk'", LinearLayout.class);
    // Each row view is kept in its own field only so that unbind can remove its click listener
    // later.
    yjfkView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnViewChild(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.yszc, "field 'yszc' and method 'OnViewChild'");
    target.yszc = Utils.castView(view, R.id.yszc, "field 'yszc'", LinearLayout.class);
    yszcView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnViewChild(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.yhxy, "field 'yhxy' and method 'OnViewChild'");
    target.yhxy = Utils.castView(view, R.id.yhxy, "field 'yhxy'", LinearLayout.class);
    yhxyView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnViewChild(p0);
      }
    });
    // The title view has no click handler, so only its field is set and nothing of it is kept for
    // unbind.
    target.tv = Utils.findRequiredViewAsType(source, R.id.include_top_name_tv, "field 'tv'", TextView.class);
  }

  @Override
  public void unbind() {
    MyFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.yjfk = null;
    target.yszc = null;
    target.yhxy = null;
    target.tv = null;

    yjfkView.setOnClickListener(null);
    yjfkView = null;
    yszcView.setOnClickListener(null);
    yszcView = null;
    yhxyView.setOnClickListener(null);
    yhxyView = null;
  }
}
