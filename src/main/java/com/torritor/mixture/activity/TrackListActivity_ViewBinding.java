/*
 * Links TrackListActivity's annotated fields and click handlers to the views of its inflated
 * layout, and undoes the links in unbind. The constructor looks up each view by id in source and
 * casts it to the field's type. It attaches debouncing click listeners that call changeType for
 * the list-type icon and back for the back button. Each lookup throws if the id is missing or the
 * view has the wrong type, and the message names the field or method it was for.
 */
package com.torritor.mixture.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.torritor.gioya.R;
import com.torritor.mixture.view.RefreshLayout;

public class TrackListActivity_ViewBinding implements Unbinder {
  private TrackListActivity target;

  /**
   * Held so that unbind can remove the click listener from the list-type icon.
   */
  private View listTypeView;

  /**
   * Held only for unbind; the activity has no field for the back button, just its back handler.
   */
  private View backView;

  @UiThread
  public TrackListActivity_ViewBinding(final TrackListActivity target, View source) {
    this.target = target;

    View view;
    target.refresh_layout = Utils.findRequiredViewAsType(source, R.id.refresh_layout, "field 'refresh_layout'", RefreshLayout.class);
    target.collection_rv = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'collection_rv'", RecyclerView.class);
    target.refresh_layout_pic = Utils.findRequiredViewAsType(source, R.id.refresh_layout_pic, "field 'refresh_layout_pic'", RefreshLayout.class);
    target.recycler_view_pic = Utils.findRequiredViewAsType(source, R.id.recycler_view_pic, "field 'recycler_view_pic'", RecyclerView.class);
    target.mView = Utils.findRequiredView(source, R.id.tarck_list_view, "field 'mView'");
    target.mTopLayout = Utils.findRequiredViewAsType(source, R.id.top_layout, "field 'mTopLayout'", RelativeLayout.class);
    target.mTitleTv = Utils.findRequiredViewAsType(source, R.id.title_tv, "field 'mTitleTv'", TextView.class);
    // One lookup serves both the iv_sort field and the changeType handler, so the view is found
    // once and then cast for the field.
    view = Utils.findRequiredView(source, R.id.iv_list_type, "field 'iv_sort' and method 'changeType'");
    target.iv_sort = Utils.castView(view, R.id.iv_list_type, "field 'iv_sort'", ImageView.class);
    listTypeView = view;
    // ButterKnife's DebouncingOnClickListener ignores further clicks, on any of its listeners,
    // until the main thread runs the re-enable it posts after a click.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.changeType();
      }
    });
    view = Utils.findRequiredView(source, R.id.back_btn, "method 'back'");
    backView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.back();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    TrackListActivity target = this.target;
    // A second call throws because the first cleared target. After the first call the activity's
    // view fields are null and both click listeners are removed.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.refresh_layout = null;
    target.collection_rv = null;
    target.refresh_layout_pic = null;
    target.recycler_view_pic = null;
    target.mView = null;
    target.mTopLayout = null;
    target.mTitleTv = null;
    target.iv_sort = null;

    listTypeView.setOnClickListener(null);
    listTypeView = null;
    backView.setOnClickListener(null);
    backView = null;
  }
}
