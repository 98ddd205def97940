/*
 * Connects LogoShowActivity's view fields and its back-button handler to the inflated layout, and
 * undoes that connection. The constructor looks up each required view by id inside the source view
 * and assigns it to the matching field of the target. It then attaches a debouncing click listener
 * that calls back(). unbind clears those fields and detaches the listener, and can succeed only
 * once per binding.
 */
package com.torritor.mixture.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.webkit.WebView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.torritor.gioya.R;

public class LogoShowActivity_ViewBinding implements Unbinder {
  /**
   * Holds the bound activity until unbind; null means the bindings are already cleared.
   */
  private LogoShowActivity target;

  /**
   * Kept so that unbind can remove the click listener it set.
   */
  private View backView;

  @UiThread
  public LogoShowActivity_ViewBinding(final LogoShowActivity target, View source) {
    this.target = target;

    View view;
    // Each lookup fails if the id is absent from the layout; the quoted string names the field or
    // method in that error.
    target.view_logo_web = Utils.findRequiredView(source, R.id.view_logo_web, "field 'view_logo_web'");
    target.rl_title = Utils.findRequiredViewAsType(source, R.id.rl_logo_web_title, "field 'rl_title'", RelativeLayout.class);
    target.tv_title = Utils.findRequiredViewAsType(source, R.id.tv_logo_web_title, "field 'tv_title'", TextView.class);
    target.wv_logo_web = Utils.findRequiredViewAsType(source, R.id.wv_logo_web, "field 'wv_logo_web'", WebView.class);
    target.tv_content = Utils.findRequiredViewAsType(source, R.id.tv_about_us_content, "field 'tv_content'", TextView.class);
    view = Utils.findRequiredView(source, R.id.btn_logo_web_title_back, "method 'back'");
    backView = view;
    // The debouncing listener ignores further clicks until the current one is handled, so a quick
    // double tap calls back() once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(
          View v) {
        target.back();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    LogoShowActivity target = this.target;
    // A second unbind throws, because the first one already set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.view_logo_web = null;
    target.rl_title = null;
    target.tv_title = null;
    target.wv_logo_web = null;
    target.tv_content = null;

    backView.setOnClickListener(null);
    backView = null;
  }
}
