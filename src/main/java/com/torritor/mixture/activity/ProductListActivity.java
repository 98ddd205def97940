/*
 * Hosts a ProductFragment inside a drawer layout and lets the user scan a barcode to open that
 * product's detail screen. initListeners puts the fragment in place and passes on the activity's
 * launch extras. checkCamera asks for camera and storage permission, then opens the scanner with
 * request code 1. onActivityResult stores the returned barCode and calls queryProductByBarcode.
 * That method fetches the product and then does one of three things: it opens ProductInfoActivity
 * with the raw response, logs in again and retries, or shows a message.
 */
package com.torritor.mixture.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentTransaction;
import android.support.v4.widget.DrawerLayout;
import android.widget.FrameLayout;

import butterknife.BindView;

import com.torritor.gioya.R;
import com.torritor.mixture.base.BaseActivity;
import com.torritor.mixture.entity.product.ProductInfo;
import com.torritor.mixture.fragment.ProductFragment;
import com.torritor.mixture.net.AppUrl;
import com.torritor.mixture.net.JsonParser;
import com.torritor.mixture.net.NetCallBack;
import com.torritor.mixture.net.NetManager;
import com.torritor.mixture.util.LangUtils;
import com.torritor.mixture.util.LoginNavigator;
import com.torritor.mixture.util.PermissionUtils;
import com.torritor.mixture.util.StringUtils;
import com.torritor.mixture.util.ToastUtils;

import zxing.activity.CaptureActivity;

public class ProductListActivity extends BaseActivity{


    @BindView(R.id.drawer_layout)
    DrawerLayout drawer_layout;
    @BindView(R.id.right_frame_layout)
    FrameLayout right_frame_layout;

    /**
     * The last scanned code, set in onActivityResult and read again on each retry of the query.
     */
    private String barCode;
    /**
     * Sends a GET to the product info URL plus /barcode/ plus the code, so a barCode of 123
     * requests the URL ending in /barcode/123. An empty or missing code returns at once, with no
     * loading indicator shown.
     */
    private void queryProductByBarcode() {
        if(!StringUtils.isEmpty(barCode)) {
            showLoading();
            NetManager.doGet(AppUrl.getProductInfoUrl() + "/barcode/" + barCode, new NetCallBack() {
                @Override
                public void onSuccess(String response) {
                    ProductInfo info = JsonParser.parserJson(response, ProductInfo.class);
                    if (info != null) {
                        // Status 999 starts an automatic login, and on success the whole query
                        // runs again with the same barCode. The loading indicator is hidden here
                        // only if the login fails.
                        if (info.getStatus() == 999) {
                            LoginNavigator.autoLogin(context, false, new NetCallBack() {
                                @Override
                                public void onSuccess(String loginResponse) {
                                    queryProductByBarcode();
                                }

                                @Override
                                public void onFail(Throwable ex) {
                                    dismissLoading();
                                }
                            });
                        } else {
                            // Status 1 opens the detail screen, handing it the whole JSON response
                            // string under the key product rather than the parsed object.
                            if (info.getStatus() == 1){
                                Bundle bundle = new Bundle();
                                bundle.putString("product", response);
                                LoginNavigator.launchActivityWithBundle(context, ProductInfoActivity.class, bundle);
                            }else {
                                // Any other status shows the server's info text, or the localized
                                // no_valid_qr_code_scanned message when that text is empty.
                                if(StringUtils.isEmpty(info.getInfo())){
                                    ToastUtils.showToast(LangUtils.getLangByKey("no_valid_qr_code_scanned"));
                                }else {
                                    ToastUtils.showToast(info.getInfo());
                                }


                            }

                            dismissLoading();
                        }

                    } else {
                        // A response that parses to null gets the same fallback message as an
                        // empty info text.
                        dismissLoading();
                        ToastUtils.showToast(LangUtils.getLangByKey("no_valid_qr_code_scanned"));
                    }


                }

                @Override
                public void onFail(Throwable ex) {
                    // A network failure only hides the loading indicator; no message is shown.
                    dismissLoading();
                }
            });
        }
    }
    /**
     * Request code 1 must match the case handled in onActivityResult; scanMode is passed to
     * CaptureActivity as given.
     */
    private void openScanner(){
        Intent intent = new Intent(ProductListActivity.this,CaptureActivity.class);
        Bundle bundle = new Bundle();
        bundle.putInt("scanMode",256);
        intent.putExtras(bundle);
        startActivityForResult(intent,1);
    }

    /**
     * The scanner opens only from the granted callback; a denial shows a localized toast and
     * nothing else.
     */
    public void checkCamera(){
        PermissionUtils.requestCameraAndStoragePermission(this, new PermissionUtils.PermissionCallback() {
            @Override
            public void onPermissionGranted() {
                openScanner();
            }

            @Override
            public void onPermissionDenied() {

                ToastUtils.showToast(LangUtils.getLangByKey("No permissions"));
            }
        });
    }

    public DrawerLayout getDrawerLayout() {
        return drawer_layout;
    }

    public FrameLayout getRightFrameLayout() {
        return right_frame_layout;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_product_list;
    }

    @Override
    public void initViews() {

    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Cancelled or failed results are dropped before the request code is even checked.
        if (resultCode != RESULT_OK) {
            return;
        }
        switch (requestCode){
            case 1:
                // A result without extras leaves barCode unchanged and sends no query.
                Bundle bundle = data.getExtras();
                if (bundle != null) {
                    barCode = bundle.getString("barCode");
                    queryProductByBarcode();
                }
                break;
            default:
                break;
        }
    }
    @Override
    protected void initListeners() {
        // The fragment gets this activity's own launch extras Bundle as its arguments, and it
        // replaces whatever R.id.frame currently holds.
        Fragment fragment = new ProductFragment();
        Bundle bundle = getIntent().getExtras();
        fragment.setArguments(bundle);
        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
        transaction.replace(R.id.frame, fragment);
        transaction.commit();
    }

    @Override
    protected void initData(Bundle savedInstanceState) {

    }
}
