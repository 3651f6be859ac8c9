/*
 * Connects TemplatMakeActivity's bound fields to views under the given root and routes
 * start-button clicks to OnViewClicked. Each lookup fails with an exception if the layout lacks
 * the id. The button view is kept in startBtnView so that unbind can detach its listener after
 * clearing every field. A second unbind throws.
 */
package com.talvebex.album.Activity;

import android.view.View;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.talvebex.album.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class TemplatMakeActivity_ViewBinding implements Unbinder {
  private TemplatMakeActivity target;

  /**
   * Held only so unbind can remove the click listener set in the constructor.
   */
  private View startBtnView;

  public TemplatMakeActivity_ViewBinding(TemplatMakeActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public TemplatMakeActivity_ViewBinding(final TemplatMakeActivity target, View source) {
    this.target = target;

    View view;
    target.rv = Utils.findRequiredViewAsType(source, R.id.template_rv, "field 'rv'", RecyclerView.class);
    target.srl = Utils.findRequiredViewAsType(source, R.id.template_srl, "field 'srl'", SmartRefreshLayout.class);
    // One lookup serves both the btn field and the click handler, so the view is found once and
    // then cast.
    view = Utils.findRequiredView(source, R.id.template_start_btn, "field 'btn' and method 'OnViewClicked'");
    target.btn = Utils.castView(view, R.id.template_start_btn, "field 'btn'", Button.class);
    startBtnView = view;
    // The debouncing listener filters out rapid repeat clicks before calling OnViewClicked.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.OnViewClicked(clicked);
      }
    });
    target.tv = Utils.findRequiredViewAsType(source, R.id.include_top_name_activity_tv, "field 'tv'", TextView.class);
    target.fh = Utils.findRequiredViewAsType(source, R.id.incl_top_acvtivity_fh, "field 'fh'", RelativeLayout.class);
  }

  @Override
  public void unbind() {
    TemplatMakeActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rv = null;
    target.srl = null;
    target.btn = null;
    target.tv = null;
    target.fh = null;

    // Removing the listener drops its reference to the activity held through target.
    startBtnView.setOnClickListener(null);
    startBtnView = null;
  }
}
