/*
 * Connects InfoItemActivity's annotated fields and click handlers to views found under a source
 * view, and undoes that in unbind. The constructor looks up each id as required, casting where a
 * type is given. It wires back_btn and instagram_btn to back() and instagram() through debouncing
 * click listeners. unbind works only once: it clears every bound field and removes both listeners.
 */
package com.torritor.mixture.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.webkit.WebView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.torritor.gioya.R;
import com.torritor.mixture.view.HackyViewPager;
import com.torritor.mixture.view.RefreshLayout;

public class InfoItemActivity_ViewBinding implements Unbinder {
  private InfoItemActivity target;

  /**
   * Kept only so that unbind can detach this view's click listener.
   */
  private View backBtnView;

  private View instagramBtnView;

  @UiThread
  public InfoItemActivity_ViewBinding(final InfoItemActivity target, View source) {
    this.target = target;

    View view;
    // Utils.findRequiredView and findRequiredViewAsType throw an IllegalStateException naming the
    // field when the id is absent from source.
    target.rl_info_item = Utils.findRequiredViewAsType(source, R.id.rl_info_item, "field 'rl_info_item'", RelativeLayout.class);
    target.web_content = Utils.findRequiredViewAsType(source, R.id.web_info_item_content, "field 'web_content'", WebView.class);
    target.top_layout = Utils.findRequiredViewAsType(source, R.id.top_layout, "field 'top_layout'", RelativeLayout.class);
    target.info_item_view = Utils.findRequiredView(source, R.id.info_item_view, "field 'info_item_view'");
    target.recycler_view = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'recycler_view'", RecyclerView.class);
    target.refresh_layout_pic = Utils.findRequiredViewAsType(source, R.id.refresh_layout_pic, "field 'refresh_layout_pic'", RefreshLayout.class);
    target.recycler_view_pic = Utils.findRequiredViewAsType(source, R.id.recycler_view_pic, "field 'recycler_view_pic'", RecyclerView.class);
    target.viewpager_layout = Utils.findRequiredViewAsType(source, R.id.viewpager_layout, "field 'viewpager_layout'", RelativeLayout.class);
    target.pics_viewpager = Utils.findRequiredViewAsType(source, R.id.pics_viewpager, "field 'pics_viewpager'", HackyViewPager.class);
    target.dots_layout2 = Utils.findRequiredViewAsType(source, R.id.dots_layout2, "field 'dots_layout2'", LinearLayout.class);
    target.dot2 = Utils.findRequiredView(source, R.id.dot2, "field 'dot2'");
    view = Utils.findRequiredView(source, R.id.back_btn, "method 'back'");
    backBtnView = view;
    // DebouncingOnClickListener ignores a repeat click that comes in quick succession, so back()
    // does not run twice for one double tap.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.back();
      }
    });
    view = Utils.findRequiredView(source, R.id.instagram_btn, "method 'instagram'");
    instagramBtnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.instagram();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    InfoItemActivity target = this.target;
    // A second unbind call throws here, because the first one already set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rl_info_item = null;
    target.web_content = null;
    target.top_layout = null;
    target.info_item_view = null;
    target.recycler_view = null;
    target.refresh_layout_pic = null;
    target.recycler_view_pic = null;
    target.viewpager_layout = null;
    target.pics_viewpager = null;
    target.dots_layout2 = null;
    target.dot2 = null;

    // Removing the listeners stops the views from keeping the activity reachable through them.
    backBtnView.setOnClickListener(null);
    backBtnView = null;
    instagramBtnView.setOnClickListener(null);
    instagramBtnView = null;
  }
}
