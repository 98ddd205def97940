/*
 * Base for the app's fragments: onAttach keeps the host activity, onCreateView inflates the
 * subclass layout, binds views with ButterKnife and calls initListeners then initViews, and
 * onActivityCreated calls initData once the host activity exists. It also holds a title string for
 * callers and a loading dialog created on first use.
 */
package com.torritor.mixture.base;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.torritor.mixture.view.LoadingDialog;

/**
 * Function: Fragment基类
 */

public abstract class BaseFragment extends Fragment {
    private LoadingDialog loadingDialog;
    /**
     * Set in onAttach; inflation and showLoading both rely on it, so they need the fragment
     * attached.
     */
    public Activity activity;
    protected View rootView;
    private String title;
    private Unbinder unbinder;

    public void setTitle(String title) {
        this.title = title;
    }

    public String getTitle() {
        return title;
    }

    /**
     * The dialog is created once and reused, so repeated calls show the same instance.
     */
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

    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        rootView = LayoutInflater.from(activity).inflate(getLayoutId(), container, false);
        unbinder = ButterKnife.bind(this, rootView);
        // Binding happens first, so initListeners and initViews both see the bound views.
        initListeners();
        initViews(rootView, savedInstanceState);

        return rootView;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // The binding ends with the view, while the fragment and its title persist. A loading
        // dialog still showing goes with it, so that its window does not outlive the activity.
        unbinder.unbind();
        dismissLoading();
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

    public void dismissLoading() {
        if (loadingDialog != null) {
            loadingDialog.dismissDialog();
        }
    }

}
