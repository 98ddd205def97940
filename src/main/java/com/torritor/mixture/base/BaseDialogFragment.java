/*
 * Base for dialog fragments shown by default as full-width panels at the bottom of the screen.
 * onAttach keeps the activity and computes the default height, onCreate sets a no-title style,
 * onCreateView inflates the layout, binds views and calls initListeners then initViews,
 * onActivityCreated calls initData, and onStart applies gravity, size and animation to the dialog
 * window. Subclasses change the window by overriding the four getters that applyWindowParams
 * reads.
 */
package com.torritor.mixture.base;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.support.v4.app.DialogFragment;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.torritor.gioya.R;
import com.torritor.mixture.util.DensityUtil;
import com.torritor.mixture.util.ScreenUtils;
import com.torritor.mixture.util.ViewUtils;
import com.torritor.mixture.view.LoadingDialog;

public abstract class BaseDialogFragment extends DialogFragment {
    protected Activity activity;
    protected View rootView;
    private Unbinder unbinder;
    protected LoadingDialog loadingDialog;
    int dialogWidth = ViewGroup.LayoutParams.MATCH_PARENT;//屏幕宽度（像素）
    int dialogHeight;//屏幕高度（像素）
    int gravity = Gravity.BOTTOM;//默认位置在底部
    int animationStyle = R.style.BottomDialogAnimation;//动画效果

    public void dismissLoading() {
        if (loadingDialog != null) {
            loadingDialog.dismissDialog();
        }
    }

    public int getAnimationStyle() {
        return animationStyle;
    }

    public int getGravity() {
        return gravity;
    }

    public int getDialogHeight() {
        return dialogHeight;
    }

    public int getDialogWidth() {
        return dialogWidth;
    }

    //设置dialog相关参数
    public void applyWindowParams() {
        // Needs the dialog's window, so it runs from onStart once the dialog exists; gravity,
        // height, width and animation are written into the window attributes and applied in one
        // setAttributes call.
        Dialog dialog = getDialog();
        Window window = dialog.getWindow();
        WindowManager.LayoutParams lp = window.getAttributes();
        window.setGravity(getGravity());
        lp.height = getDialogHeight();
        lp.width = getDialogWidth();
        lp.windowAnimations = getAnimationStyle();
        window.setAttributes(lp);
    }

    public void showLoading() {
        if (loadingDialog == null) {
            loadingDialog = new LoadingDialog(activity);
        }
        loadingDialog.show();
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        initData();
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        activity = (Activity) context;
        // Screen height less the status bar and 43 dp, so the panel stops short of the top; a 1920
        // px screen with a 60 px status bar and 43 dp at 129 px gives 1731 px.
        dialogHeight = ScreenUtils.getScreenHeight() - ViewUtils.getStatusBarHeight(activity) - DensityUtil.dpToPx(43);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The style must be set here in onCreate, before the dialog is created, for it to take
        // effect.
        setStyle(DialogFragment.STYLE_NO_TITLE, R.style.DialogFullScreen);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflation uses the stored activity rather than the passed inflater; views are bound
        // before initListeners and initViews run, and the binding is released in onDestroyView.
        rootView = LayoutInflater.from(activity).inflate(getLayoutId(), container, false);
        unbinder = ButterKnife.bind(this, rootView);
        initListeners();
        initViews(rootView, savedInstanceState);

        return rootView;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        unbinder.unbind();
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    @Override
    public void onStart() {
        super.onStart();
        applyWindowParams();
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        getDialog();
    }

    /**
     * Function: 布局ID
     *
     * @return 布局ID
     */
    protected abstract int getLayoutId();

    /**
     * Function: 初始化View
     */
    protected abstract void initViews(View rootView, Bundle savedInstanceState);

    /**
     * Function: 初始化事件监听
     */
    protected abstract void initListeners();

    /**
     * Function: 数据初始化
     */
    protected abstract void initData();

}
