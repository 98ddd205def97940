/*
 * Connects InfoFragment's annotated view fields and its header button's click handler to views
 * found in the inflated layout, and clears them again in unbind. Each lookup throws when its id is
 * missing from the layout or the view has another type. The button view is kept in a field so
 * unbind can detach its listener.
 */
package com.torritor.mixture.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.torritor.gioya.R;
import com.torritor.mixture.view.RefreshLayout;

public class InfoFragment_ViewBinding implements Unbinder {
  private InfoFragment target;

  /**
   * Kept so unbind can remove the click listener it set.
   */
  private View instagramView;

  @UiThread
  public InfoFragment_ViewBinding(final InfoFragment target, View source) {
    this.target = target;

    View view;
    target.mTopLayout = Utils.findRequiredViewAsType(source, R.id.top_layout, "field 'mTopLayout'", RelativeLayout.class);
    target.mHomeView = Utils.findRequiredView(source, R.id.home_view, "field 'mHomeView'");
    target.rfl_home_info = Utils.findRequiredViewAsType(source, R.id.rfl_home_info, "field 'rfl_home_info'", RefreshLayout.class);
    target.rv_home_info = Utils.findRequiredViewAsType(source, R.id.rv_home_info, "field 'rv_home_info'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.ib_instagram, "method 'instagram'");
    instagramView = view;
    // A debouncing listener drops clicks that arrive in quick succession, so the web page is not
    // opened twice by a double tap.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.instagram();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    InfoFragment target = this.target;
    // The target is cleared before the fields, so a second unbind throws instead of nulling views
    // twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTopLayout = null;
    target.mHomeView = null;
    target.rfl_home_info = null;
    target.rv_home_info = null;

    // Detaching the listener stops the button from keeping a reference to the fragment after
    // unbinding.
    instagramView.setOnClickListener(null);
    instagramView = null;
  }
}
