/*
 * Hosts a ShopCartFragment in the frame_layout container. initData creates the fragment and sizes
 * the header spacer to the status bar. initListeners then commits a replace transaction that shows
 * the fragment. The back button and the back key both finish with RESULT_OK; startShopping opens
 * HomeActivity with a page extra.
 */
package com.torritor.mixture.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.view.View;
import android.widget.FrameLayout;

import butterknife.BindView;
import butterknife.OnClick;

import com.torritor.gioya.R;
import com.torritor.mixture.base.BaseActivity;
import com.torritor.mixture.fragment.ShopCartFragment;
import com.torritor.mixture.util.ViewUtils;

public class ShopCartActivity extends BaseActivity {
    @BindView(R.id.frame_layout)
    FrameLayout frame_layout;
    @BindView(R.id.shop_cart_view)
    View mShopCartView;

    private ShopCartFragment fragment;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_shop_cart;
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        ViewUtils.setViewHeightToStatusBar(this, mShopCartView);
        // initListeners reads this field, so it must be set before that method runs.
        fragment = new ShopCartFragment();
    }

    @Override
    public void initViews() {

    }

    @OnClick(R.id.back_btn)
    void back() {
        // The result carries an empty Intent with no extras.
        setResult(RESULT_OK, new Intent());
        finish();
    }

    @Override
    protected void initListeners() {
        FragmentManager fragmentManager = getSupportFragmentManager();
        FragmentTransaction fragmentTransaction = fragmentManager.beginTransaction();
        // Uses replace rather than add, so the container holds only this fragment after the
        // commit.
        fragmentTransaction.replace(frame_layout.getId(), fragment);
        fragmentTransaction.commit();
    }

    /**
     * Opens HomeActivity on page "1", clearing the activities above it.
     */
    public void startShopping() {
        Intent intent = new Intent(context, HomeActivity.class);
        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        Bundle bundle = new Bundle();
        bundle.putString("page", "1");
        intent.putExtras(bundle);
        startActivity(intent);
    }

    @Override
    protected boolean consumeBackKey(boolean needFinish) {
        back();
        super.consumeBackKey(needFinish);
        return needFinish;
    }
}
