/*
 * Binds UrlRequestActivity's view fields and six click handlers to its inflated layout, and
 * removes them in unbind. The constructor finds each view by id and throws with a message naming
 * the field or method when a view is missing or has the wrong type. It attaches one debouncing
 * click listener per handler: delete_tv to clearData, back_btn to back, tv_ljf to ljfUrl,
 * tv_pre_update to preUpdateUrl, tv_release to tv_release and btn_change to changeUrl. Each
 * clickable view is also kept in a private field so unbind can detach its listener.
 */
package com.torritor.mixture.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.torritor.gioya.R;

public class UrlRequestActivity_ViewBinding implements Unbinder {
  private UrlRequestActivity target;

  /**
   * The six view fields here exist so unbind can remove their click listeners; of these views,
   * only delete_tv is also bound to an activity field.
   */
  private View clearView;

  private View backView;

  private View ljfView;

  private View preUpdateView;

  private View releaseView;

  private View changeView;

  @UiThread
  public UrlRequestActivity_ViewBinding(final UrlRequestActivity target, View source) {
    this.target = target;

    View view;
    target.recycler = Utils.findRequiredViewAsType(source, R.id.recycler, "field 'recycler'", RecyclerView.class);
    // delete_tv is looked up once and serves both as tv_clear and as the clearData trigger.
    view = Utils.findRequiredView(source, R.id.delete_tv, "field 'tv_clear' and method 'clearData'");
    target.tv_clear = Utils.castView(view, R.id.delete_tv, "field 'tv_clear'", TextView.class);
    clearView = view;
    // ButterKnife's DebouncingOnClickListener ignores further clicks, on any of its listeners,
    // until the main thread runs the re-enable it posts after a click.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clearData();
      }
    });
    target.tv_url = Utils.findRequiredViewAsType(source, R.id.tv_url, "field 'tv_url'", TextView.class);
    // The edit field gets no listener; changeUrl reads its text when btn_change is clicked.
    target.et_url = Utils.findRequiredViewAsType(source, R.id.et_url, "field 'et_url'", EditText.class);
    target.top_view = Utils.findRequiredView(source, R.id.top_view, "field 'top_view'");
    target.top_layout = Utils.findRequiredViewAsType(source, R.id.top_layout, "field 'top_layout'", RelativeLayout.class);
    view = Utils.findRequiredView(source, R.id.back_btn, "method 'back'");
    backView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.back();
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_ljf, "method 'ljfUrl'");
    ljfView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.ljfUrl();
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_pre_update, "method 'preUpdateUrl'");
    preUpdateView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.preUpdateUrl();
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_release, "method 'tv_release'");
    releaseView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.tv_release();
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_change, "method 'changeUrl'");
    changeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.changeUrl();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    UrlRequestActivity target = this.target;
    // A second call throws because target is already null. The first call nulls all six activity
    // fields and detaches all six click listeners.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recycler = null;
    target.tv_clear = null;
    target.tv_url = null;
    target.et_url = null;
    target.top_view = null;
    target.top_layout = null;

    clearView.setOnClickListener(null);
    clearView = null;
    backView.setOnClickListener(null);
    backView = null;
    ljfView.setOnClickListener(null);
    ljfView = null;
    preUpdateView.setOnClickListener(null);
    preUpdateView = null;
    releaseView.setOnClickListener(null);
    releaseView = null;
    changeView.setOnClickListener(null);
    changeView = null;
  }
}
