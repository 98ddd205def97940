/*
 * Fills the user profile tab with the stored user name, real name and localized labels, and turns
 * taps on its rows into navigation: order lists, collections, addresses, tracking, order messages,
 * language settings and logout. Views and click handlers are attached through Butter Knife
 * annotations, so the fields are usable only between binding and unbind. Logout and the refresh
 * after a language change both act only when the host activity is HomeActivity and do nothing
 * otherwise. The language screen is opened for a result with request code 9, and onActivityResult
 * uses that code to call HomeActivity.onLanguageChanged.
 */
package com.torritor.mixture.fragment;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.torritor.gioya.R;
import com.torritor.mixture.activity.AddressListActivity;
import com.torritor.mixture.activity.CollectionListActivity;
import com.torritor.mixture.activity.HomeActivity;
import com.torritor.mixture.activity.OrderListActivity;
import com.torritor.mixture.activity.OrderMsgActivity;
import com.torritor.mixture.activity.SetLangActivity;
import com.torritor.mixture.activity.TrackListActivity;
import com.torritor.mixture.application.AppPreferences;
import com.torritor.mixture.base.BaseFragment;
import com.torritor.mixture.util.LoginNavigator;
import com.torritor.mixture.util.ViewUtils;
import com.torritor.mixture.util.LangUtils;
import com.torritor.mixture.view.HintDialog;

/**
 * 用户详情
 */

public class UserInfoFragment extends BaseFragment {
    @BindView(R.id.user_portrait_iv)
    ImageView user_portrait_iv;
    @BindView(R.id.user_name_tv)
    TextView user_name_tv;

    @BindView(R.id.user_info_view)
    View mUserInfoView;//状态栏下新增view
    @BindView(R.id.top_layout)
    RelativeLayout mTopLayout;      //控制组件大小

    @BindView(R.id.my_order_tv)
    TextView mMyOrderTv;
    @BindView(R.id.all_tv)
    TextView mAllTv;
    @BindView(R.id.pending_review_tv)
    TextView mPendingReviewTv;
    @BindView(R.id.unfinished_tv)
    TextView mUnfinishedTv;
    @BindView(R.id.finished_tv)
    TextView mFinishedTv;
    @BindView(R.id.cancelled_tv)
    TextView mCancelledTv;
    @BindView(R.id.my_coll_tv)
    TextView mMyCollTv;
    @BindView(R.id.shipping_addr_tv)
    TextView mShippingAddrTv;

    @BindView(R.id.real_name_tv)
    TextView real_name_tv;
    @BindView(R.id.rl_user_info_track)
    RelativeLayout rl_track;
    @BindView(R.id.iv_user_info_track)
    ImageView iv_track;
    @BindView(R.id.tv_user_info_track)
    TextView tv_track;
    @BindView(R.id.rl_user_info_out_login)
    RelativeLayout rl_out_login;
    @BindView(R.id.tv_user_info_out_login)
    TextView tv_out_login;

    @BindView(R.id.tv_order_messages)
    TextView tv_order_messages;
    /**
     * Dot beside the order-messages row; this class shows or hides it only through
     * setOrderMessageDotVisible.
     */
    @BindView(R.id.tv_order_messages_dot)
    TextView tv_order_messages_dot;
    @BindView(R.id.rl_user_info_language_setting)
    RelativeLayout rl_language_setting;
    @BindView(R.id.iv_user_info_language_setting)
    ImageView iv_language_setting;
    @BindView(R.id.tv_user_info_language_setting)
    TextView tv_language_setting;

    /**
     * Left empty: the profile data shown here is read from AppPreferences in initViews instead.
     */
    @Override
    protected void initData() {

    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_user_info;
    }

    @Override
    protected void initViews(View view, Bundle savedInstanceState) {

        ViewUtils.adjustLayoutHeight(getActivity(), mTopLayout, 120, true);

        // Gives mUserInfoView the status bar's height, so the content below it starts under the
        // status bar.
        ViewUtils.setViewHeightToStatusBar(getActivity(), mUserInfoView);
        // Both names are read once here; a later change in AppPreferences does not show until
        // initViews runs again.
        user_name_tv.setText(AppPreferences.getUserName());
        real_name_tv.setText(AppPreferences.getRealName());
    }

    /**
     * Bound to the logout row. Outside HomeActivity the tap does nothing; inside it, logout runs
     * only from the dialog's confirm listener.
     */
    @OnClick(R.id.rl_user_info_out_login)
    void back() {
        if(getActivity() instanceof HomeActivity){
            HintDialog dialog = new HintDialog(getActivity());
            dialog.setMessage(LangUtils.getLangByKey("ays_you_want_to_exit"));
            dialog.setOnConfirmListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    ((HomeActivity)getActivity()).logout();
                }
            });
            dialog.show();
        }
    }

    @Override
    public void initListeners() {
        LangUtils.setLangText("my_p/o", mMyOrderTv);
        LangUtils.setLangText("all", mAllTv);
        LangUtils.setLangText("pending_review", mPendingReviewTv);
        LangUtils.setLangText("unfinished", mUnfinishedTv);
        LangUtils.setLangText("finished", mFinishedTv);
        LangUtils.setLangText("cancelled", mCancelledTv);
        LangUtils.setLangText("my_coll", mMyCollTv);
        LangUtils.setLangText("shipping_addr", mShippingAddrTv);
        LangUtils.setLangText("out_login", tv_out_login);
        LangUtils.setLangText("order_messages", tv_order_messages);
        LangUtils.setLangText("track", tv_track);
        LangUtils.setLangText("language", tv_language_setting);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Any non-OK result is ignored, so returning from the language screen without RESULT_OK
        // triggers no refresh.
        if (resultCode != Activity.RESULT_OK) {
            return;
        }
        // 9: request code used when opening the language settings
        if (requestCode == 9 && getActivity() instanceof HomeActivity) {
            ((HomeActivity)getActivity()).onLanguageChanged();
        }
    }

    /**
     * Opens the order messages screen and sets HomeActivity.orderMsgViewed, a static flag that
     * lives outside this fragment.
     */
    @OnClick(R.id.rl_order_messages)
    void openOrderMsgList(){
        startActivity(new Intent(getActivity(), OrderMsgActivity.class));
        HomeActivity.orderMsgViewed = true;
    }

    @OnClick(R.id.user_address_layout)
    void selectAddress() {
        LoginNavigator.launchActivity(activity, AddressListActivity.class);
    }

    @OnClick(R.id.user_collection_layout)
    void selectCollection() {
        LoginNavigator.launchActivity(activity, CollectionListActivity.class);
    }

    /**
     * One handler for five order rows; the clicked view's id picks the page index passed to the
     * order list. For example, a tap on order_send_layout gives openOrderList(3). An id outside
     * these five cases does nothing.
     */
    @OnClick({R.id.order_close_layout, R.id.order_examine_layout, R.id.order_send_layout, R.id.order_unfinished_layout, R.id.user_order_layout})
    void selectOrder(View view) {
        switch (view.getId()) {
            case R.id.user_order_layout:
                openOrderList(0);
                break;
            case R.id.order_examine_layout:
                openOrderList(1);
                break;
            case R.id.order_unfinished_layout:
                openOrderList(2);
                break;
            case R.id.order_send_layout:
                openOrderList(3);
                break;
            case R.id.order_close_layout:
                openOrderList(4);
                break;
        }
    }

    @OnClick(R.id.rl_user_info_track)
    void selectTrack() {
        LoginNavigator.launchActivity(activity, TrackListActivity.class);
    }

    /**
     * Request code 9 must stay equal to the value checked in onActivityResult, or returning from
     * the language screen will not refresh HomeActivity.
     */
    @OnClick(R.id.rl_user_info_language_setting)
    void toLanguageSetting(){
        startActivityForResult(new Intent(activity, SetLangActivity.class),
                9);
    }

    /**
     * Puts the index into a Bundle under the key pageID and opens the order list through
     * LoginNavigator, as the other navigation rows do.
     */
    private void openOrderList(int pageID) {
        Bundle bundle = new Bundle();
        bundle.putInt("pageID", pageID);
        LoginNavigator.launchActivityWithBundle(activity, OrderListActivity.class, bundle);
    }

    /**
     * Public hook for the unread dot. tv_order_messages_dot is set only between binding and
     * unbind, so a call outside that window finds it null.
     */
    public void setOrderMessageDotVisible(boolean visible){
        ViewUtils.setVisibleOrGone(tv_order_messages_dot, visible);
    }


}
