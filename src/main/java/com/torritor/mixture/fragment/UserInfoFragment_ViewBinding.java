/*
 * Binds UserInfoFragment to its layout: the constructor fills 23 view fields on the fragment and
 * attaches debounced click listeners to 11 views, each of which calls one fragment method. Rows
 * that need only a click handler, such as the collection, address, order and order-message
 * layouts, get no fragment field; they are looked up, kept in this object's own fields and given a
 * listener. All five order rows call selectOrder with the clicked view, so the fragment tells them
 * apart by id. unbind nulls the fragment fields, then removes the 11 listeners, and succeeds only
 * once.
 */
package com.torritor.mixture.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.torritor.gioya.R;

/**
 * target is null after unbind, which is how a repeated unbind is detected.
 */
public class UserInfoFragment_ViewBinding implements Unbinder {
  private UserInfoFragment target;

  /**
   * The eleven View fields keep each click target so unbind can detach its listener; five of them
   * have no matching fragment field at all.
   */
  private View trackLayoutView;

  private View outLoginView;

  private View languageSettingView;

  private View collectionLayoutView;

  private View addressLayoutView;

  private View userOrderLayoutView;

  private View examineLayoutView;

  private View unfinishedLayoutView;

  private View sendLayoutView;

  private View closeLayoutView;

  private View orderMessagesView;

  /**
   * Must run on the UI thread. Any required id missing from source, or a view of the wrong class,
   * throws and stops binding partway.
   */
  @UiThread
  public UserInfoFragment_ViewBinding(final UserInfoFragment target, View source) {
    this.target = target;

    target.user_portrait_iv = Utils.findRequiredViewAsType(source, R.id.user_portrait_iv, "field 'user_portrait_iv'", ImageView.class);
    target.user_name_tv = Utils.findRequiredViewAsType(source, R.id.user_name_tv, "field 'user_name_tv'", TextView.class);
    // mUserInfoView accepts any View, so no type check is applied.
    target.mUserInfoView = Utils.findRequiredView(source, R.id.user_info_view, "field 'mUserInfoView'");
    target.mTopLayout = Utils.findRequiredViewAsType(source, R.id.top_layout, "field 'mTopLayout'", RelativeLayout.class);
    target.mMyOrderTv = Utils.findRequiredViewAsType(source, R.id.my_order_tv, "field 'mMyOrderTv'", TextView.class);
    target.mAllTv = Utils.findRequiredViewAsType(source, R.id.all_tv, "field 'mAllTv'", TextView.class);
    target.mPendingReviewTv = Utils.findRequiredViewAsType(source, R.id.pending_review_tv, "field 'mPendingReviewTv'", TextView.class);
    target.mUnfinishedTv = Utils.findRequiredViewAsType(source, R.id.unfinished_tv, "field 'mUnfinishedTv'", TextView.class);
    target.mFinishedTv = Utils.findRequiredViewAsType(source, R.id.finished_tv, "field 'mFinishedTv'", TextView.class);
    target.mCancelledTv = Utils.findRequiredViewAsType(source, R.id.cancelled_tv, "field 'mCancelledTv'", TextView.class);
    target.mMyCollTv = Utils.findRequiredViewAsType(source, R.id.my_coll_tv, "field 'mMyCollTv'", TextView.class);
    target.mShippingAddrTv = Utils.findRequiredViewAsType(source, R.id.shipping_addr_tv, "field 'mShippingAddrTv'", TextView.class);
    target.real_name_tv = Utils.findRequiredViewAsType(source, R.id.real_name_tv, "field 'real_name_tv'", TextView.class);
    // Reused for each view that gets a click handler: found untyped, cast when the fragment also
    // has a field for it, then given the listener.
    View view;
    view = Utils.findRequiredView(source, R.id.rl_user_info_track, "field 'rl_track' and method 'selectTrack'");
    target.rl_track = Utils.castView(view, R.id.rl_user_info_track, "field 'rl_track'", RelativeLayout.class);
    trackLayoutView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.selectTrack();
      }
    });
    target.iv_track = Utils.findRequiredViewAsType(source, R.id.iv_user_info_track, "field 'iv_track'", ImageView.class);
    target.tv_track = Utils.findRequiredViewAsType(source, R.id.tv_user_info_track, "field 'tv_track'", TextView.class);
    // The logout row is bound to back(), which shows the exit confirmation in the fragment.
    view = Utils.findRequiredView(source, R.id.rl_user_info_out_login, "field 'rl_out_login' and method 'back'");
    target.rl_out_login = Utils.castView(view, R.id.rl_user_info_out_login, "field 'rl_out_login'", RelativeLayout.class);
    outLoginView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.back();
      }
    });
    target.tv_out_login = Utils.findRequiredViewAsType(source, R.id.tv_user_info_out_login, "field 'tv_out_login'", TextView.class);
    target.tv_order_messages = Utils.findRequiredViewAsType(source, R.id.tv_order_messages, "field 'tv_order_messages'", TextView.class);
    target.tv_order_messages_dot = Utils.findRequiredViewAsType(source, R.id.tv_order_messages_dot, "field 'tv_order_messages_dot'", TextView.class);
    view = Utils.findRequiredView(source, R.id.rl_user_info_language_setting, "field 'rl_language_setting' and method 'toLanguageSetting'");
    target.rl_language_setting = Utils.castView(view, R.id.rl_user_info_language_setting, "field 'rl_language_setting'", RelativeLayout.class);
    languageSettingView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.toLanguageSetting();
      }
    });
    target.iv_language_setting = Utils.findRequiredViewAsType(source, R.id.iv_user_info_language_setting, "field 'iv_language_setting'", ImageView.class);
    target.tv_language_setting = Utils.findRequiredViewAsType(source, R.id.tv_user_info_language_setting, "field 'tv_language_setting'", TextView.class);
    // Only a method is named for this id, so the view is kept here for its listener but never
    // assigned to the fragment.
    view = Utils.findRequiredView(source, R.id.user_collection_layout, "method 'selectCollection'");
    collectionLayoutView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.selectCollection();
      }
    });
    view = Utils.findRequiredView(source, R.id.user_address_layout, "method 'selectAddress'");
    addressLayoutView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.selectAddress();
      }
    });
    // Passes the clicked view p0 on, since selectOrder picks the order page from its id; the four
    // listeners that follow do the same for the other order rows.
    view = Utils.findRequiredView(source, R.id.user_order_layout, "method 'selectOrder'");
    userOrderLayoutView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.selectOrder(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.order_examine_layout, "method 'selectOrder'");
    examineLayoutView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.selectOrder(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.order_unfinished_layout, "method 'selectOrder'");
    unfinishedLayoutView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.selectOrder(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.order_send_layout, "method 'selectOrder'");
    sendLayoutView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.selectOrder(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.order_close_layout, "method 'selectOrder'");
    closeLayoutView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.selectOrder(p0);
      }
    });
    // A tap here opens the message list and, through openOrderMsgList, sets HomeActivity's viewed
    // flag.
    view = Utils.findRequiredView(source, R.id.rl_order_messages, "method 'openOrderMsgList'");
    orderMessagesView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.openOrderMsgList();
      }
    });
  }

  /**
   * Reverses the constructor in order: clears target, then the fragment fields, then the
   * listeners.
   */
  @Override
  @CallSuper
  public void unbind() {
    UserInfoFragment target = this.target;
    // Throws on a second call, because the first call set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling these lets the fragment drop its view references; any fragment method that reads
    // them afterwards, such as setOrderMessageDotVisible, finds null.
    target.user_portrait_iv = null;
    target.user_name_tv = null;
    target.mUserInfoView = null;
    target.mTopLayout = null;
    target.mMyOrderTv = null;
    target.mAllTv = null;
    target.mPendingReviewTv = null;
    target.mUnfinishedTv = null;
    target.mFinishedTv = null;
    target.mCancelledTv = null;
    target.mMyCollTv = null;
    target.mShippingAddrTv = null;
    target.real_name_tv = null;
    target.rl_track = null;
    target.iv_track = null;
    target.tv_track = null;
    target.rl_out_login = null;
    target.tv_out_login = null;
    target.tv_order_messages = null;
    target.tv_order_messages_dot = null;
    target.rl_language_setting = null;
    target.iv_language_setting = null;
    target.tv_language_setting = null;

    // Listeners are removed through this object's own copies, since five of these views have no
    // fragment field and the rest were nulled above; this also drops each listener's reference to
    // the fragment.
    trackLayoutView.setOnClickListener(null);
    trackLayoutView = null;
    outLoginView.setOnClickListener(null);
    outLoginView = null;
    languageSettingView.setOnClickListener(null);
    languageSettingView = null;
    collectionLayoutView.setOnClickListener(null);
    collectionLayoutView = null;
    addressLayoutView.setOnClickListener(null);
    addressLayoutView = null;
    userOrderLayoutView.setOnClickListener(null);
    userOrderLayoutView = null;
    examineLayoutView.setOnClickListener(null);
    examineLayoutView = null;
    unfinishedLayoutView.setOnClickListener(null);
    unfinishedLayoutView = null;
    sendLayoutView.setOnClickListener(null);
    sendLayoutView = null;
    closeLayoutView.setOnClickListener(null);
    closeLayoutView = null;
    orderMessagesView.setOnClickListener(null);
    orderMessagesView = null;
  }
}
