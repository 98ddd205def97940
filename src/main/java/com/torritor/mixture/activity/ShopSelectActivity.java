/*
 * Lets a user pick, add or remove shops. A six-character code typed into the field, or a scanned
 * barcode, is sent as a login. Tapping a shop fetches that shop's config and opens HomeActivity,
 * and a delete asks for confirmation first. The list loads on start and on pull refresh and is
 * sorted by shop ids stored per user under "<user>:shop_list", rewritten after entering or
 * deleting a shop so the last shop entered comes first. Replies with status 999 trigger an
 * automatic login followed by the same request.
 */
package com.torritor.mixture.activity;

import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.view.View;
import android.widget.EditText;

import butterknife.BindView;
import butterknife.OnClick;
import butterknife.OnTextChanged;

import com.torritor.gioya.R;
import com.torritor.mixture.adapter.LayoutManagers;
import com.torritor.mixture.adapter2.ShopAdapter;
import com.torritor.mixture.application.AppPreferences;
import com.torritor.mixture.base.BaseActivity;
import com.torritor.mixture.entity.LoginUserInfo;
import com.torritor.mixture.entity.ShopInfo;
import com.torritor.mixture.entity.ShopList;
import com.torritor.mixture.net.AppUrl;
import com.torritor.mixture.net.JsonParser;
import com.torritor.mixture.net.NetCallBack;
import com.torritor.mixture.net.NetManager;
import com.torritor.mixture.util.LangUtils;
import com.torritor.mixture.util.LoginNavigator;
import com.torritor.mixture.util.PermissionUtils;
import com.torritor.mixture.util.ToastUtils;
import com.torritor.mixture.view.HintDialog;
import com.torritor.mixture.view.RefreshLayout;
import in.srain.cube.views.ptr.PtrFrameLayout;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import zxing.activity.CaptureActivity;

public class ShopSelectActivity extends BaseActivity {
    /**
     * Created in initShopList; DeleteCallback and the shop config reply call notifyDataSetChanged
     * on it after changing shopList.
     */
    ShopAdapter adapter;
    /**
     * Time in milliseconds of the last back press that showed the exit hint; 0 means none yet.
     */
    private long lastBackTime = 0;
    /**
     * Rows of the grid. While there are no shops it holds one null entry as a placeholder, and
     * callbacks in this package change it directly.
     */
    List<ShopInfo> shopList = new ArrayList();

    @BindView(R.id.recycler_view)
    RecyclerView recycler_view;

    @BindView(R.id.refresh_layout)
    RefreshLayout refresh_layout;
    /**
     * The shop tapped last; loadShopConfig and its reply read it, so it must be set before that
     * call.
     */
    private ShopInfo selectedShop;

    @BindView(R.id.shop_code_et)
    EditText shop_code_et;
    /**
     * User name read in initListeners; it prefixes the preference key that holds the shop order.
     */
    private String userKey;

    @OnClick({R.id.scan_btn})
    void checkCamera() {
        // The scanner opens only after camera and storage permissions are granted; a denial shows
        // a message instead.
        PermissionUtils.requestCameraAndStoragePermission(this, new PermissionUtils.PermissionCallback() {
            @Override
            public void onPermissionGranted() {
                ShopSelectActivity.this.startScanner();
            }

            @Override
            public void onPermissionDenied() {
                ToastUtils.showToast(LangUtils.getLangByKey("No permissions"));
            }
        });
    }

    @OnClick({R.id.logout_btn})
    void logoutClick() {
        // Logout runs only after the user confirms in the dialog.
        HintDialog dialog = new HintDialog(this.context);
        dialog.setMessage(LangUtils.getLangByKey("ays_you_want_to_exit"));
        dialog.setOnConfirmListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ShopSelectActivity.this.logout();
            }
        });
        dialog.show();
    }

    @OnTextChanged({R.id.shop_code_et})
    void shopCodeChanged(Editable s) {
        // Only a full six-character code logs in. Clearing the field fires this listener again
        // with length 0, so the same code is not sent twice.
        if (s.length() == 6) {
            loginByPassword(s.toString());
            this.shop_code_et.setText("");
        }
    }

    @Override
    public void initViews() {
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_shop_select;
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
    }

    @Override
    protected void initListeners() {
        // userKey must be read before initShopList, because the first loadShops builds its
        // preference key from it.
        this.userKey = AppPreferences.getUserName();
        initShopList();
    }

    @Override
    protected boolean consumeBackKey(boolean isKeyDown) {
        // Two presses within 2000 ms are needed. A press at time T, with the last hint older than
        // 2 s, shows the hint and stores T; a press at T+1500 then moves the task to the
        // background instead of closing the activity.
        if (System.currentTimeMillis() - this.lastBackTime > 2000) {
            ToastUtils.showToast(LangUtils.getLangByKey("return_to_desktop"));
            this.lastBackTime = System.currentTimeMillis();
            return false;
        }
        moveTaskToBack(true);
        return false;
    }

    private void initShopList() {
        this.recycler_view.setLayoutManager(LayoutManagers.createVerticalLayoutManager(this.context));
        this.adapter = new ShopAdapter(this.context);
        this.adapter.setListener(new ShopAdapter.ShopClickListener() {
            @Override
            public void onShopClick(ShopInfo info) {
                ShopSelectActivity.this.selectedShop = info;
                ShopSelectActivity.this.loadShopConfig();
            }

            @Override
            public void onShopDelete(ShopInfo info) {
                ShopSelectActivity.this.confirmDeleteShop(info);
            }
        });
        this.recycler_view.setAdapter(this.adapter);
        // The null entry gives the adapter a placeholder cell until loadShops fills the list.
        this.shopList.add(null);
        this.adapter.setItems(this.shopList);
        this.refresh_layout.setRefreshEnable(true);
        // Only pull-to-refresh is enabled; the list is never paged.
        this.refresh_layout.disableLoadMore();
        this.refresh_layout.setRefreshListener(new RefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh(PtrFrameLayout frame) {
                loadShops();
            }
        });
        loadShops();
    }

    /**
     * Fills the grid with the account's shops, in the order saveShopList stored (shops not in it
     * go last); with no shops the placeholder cell stays. Ends a running pull refresh.
     */
    private void loadShops() {
        NetManager.doPost(AppUrl.getShopListUrl(), new HashMap<String, String>(), new NetCallBack() {
            @Override
            public void onSuccess(String result) {
                ShopList shops = JsonParser.parserJson(result, ShopList.class);
                if (shops != null && shops.getStatus() == 1 && shops.getList() != null) {
                    // The stored order is a string such as "b:a:". String.split drops the trailing
                    // empty entry, which gives ["b","a"].
                    final List<String> order = Arrays.asList(AppPreferences.getUserInfoPrefs()
                            .getString(userKey + ":shop_list", "").split(":"));
                    List<ShopInfo> sorted = new ArrayList<>(shops.getList());
                    Collections.sort(sorted, new Comparator<ShopInfo>() {
                        @Override
                        public int compare(ShopInfo a, ShopInfo b) {
                            return Integer.compare(rank(a), rank(b));
                        }

                        // A shop's position in the stored order, or Integer.MAX_VALUE when absent.
                        // With order ["b","a"], shops a, b and c rank 1, 0 and MAX_VALUE and sort
                        // to b, a, c. Collections.sort is stable, so unranked shops keep the
                        // server's order.
                        private int rank(ShopInfo shop) {
                            int i = order.indexOf(shop.getSys_id());
                            return i < 0 ? Integer.MAX_VALUE : i;
                        }
                    });
                    // Contents are replaced in place, so shopList stays the same object that was
                    // passed to adapter.setItems.
                    shopList.clear();
                    shopList.addAll(sorted);
                    if (shopList.isEmpty()) {
                        shopList.add(null);
                    }
                    adapter.notifyDataSetChanged();
                }
                // A reply without status 1 and a list leaves the rows as they were, but the
                // refresh spinner still stops.
                refresh_layout.finishLoading();
            }

            @Override
            public void onFail(Throwable caught) {
                refresh_layout.finishLoading();
            }
        });
    }

    void loginByPassword(String shopCommand) {
        Map<String, String> args = new HashMap<>();
        // Fixed buyer flags and user name are sent, the shop code goes as the password, and
        // get_config asks for the config in the reply.
        args.put("is_buyer", "1");
        args.put("is_android", "1");
        args.put("user_name", "buyer");
        args.put("get_config", "1");
        args.put("password", shopCommand);
        NetManager.doPost(AppUrl.getLoginUrl(), args, new LoginCallback(this, shopCommand));
    }

    private void startScanner() {
        Intent intent = new Intent(this.context, CaptureActivity.class);
        Bundle bundle = new Bundle();
        bundle.putInt("scanMode", 512);
        intent.putExtras(bundle);
        // Request code 1 is the one onActivityResult checks for.
        startActivityForResult(intent, 1);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent intent) {
        // A cancelled scan or one with no extras sends no login.
        if (resultCode == RESULT_OK && requestCode == 1) {
            Bundle bundle = intent.getExtras();
            if (bundle != null) {
                // The scanned value goes through the same login as a typed code.
                loginByPassword(bundle.getString("barCode"));
            }
        }
    }

    private void loadShopConfig() {
        showLoading();
        // The shop's sys_id is appended as a path segment, and the config is requested in the same
        // call.
        NetManager.doGet(AppUrl.getIntoShopUrl() + "/sys_id/" + selectedShop.getSys_id() + "/get_config/1", new NetCallBack() {
            @Override
            public void onFail(Throwable caught) {
                ShopSelectActivity.this.dismissLoading();
            }

            @Override
            public void onSuccess(String result) {
                LoginUserInfo loginForUserInfo = JsonParser.parserJson(result, LoginUserInfo.class);
                if (loginForUserInfo != null) {
                    // status 999: log in again, then retry
                    if (loginForUserInfo.getStatus() == 999) {
                        LoginNavigator.autoLogin(ShopSelectActivity.this.context, false, new NetCallBack() {
                            @Override
                            public void onFail(Throwable caught) {
                                ShopSelectActivity.this.dismissLoading();
                            }

                            @Override
                            public void onSuccess(String loginResult) {
                                // After the new login the whole request is sent again for the same
                                // selectedShop, with loading still shown.
                                ShopSelectActivity.this.loadShopConfig();
                            }
                        });
                    } else {
                        if (loginForUserInfo.getStatus() == 1) {
                            LoginNavigator.launchActivity(ShopSelectActivity.this.context, HomeActivity.class);
                            AppPreferences.saveSession(loginForUserInfo.getData().getLogin_user());
                            AppPreferences.saveConfig(JsonParser.createJson(loginForUserInfo.getFixed_config().getConfig()));
                            AppPreferences.saveShopSysLogo(ShopSelectActivity.this.selectedShop.getSys_logo());
                            AppPreferences.saveShopLogoPath(ShopSelectActivity.this.selectedShop.getLogo_path());
                            // The shop just entered moves to the top and the order is saved, so
                            // the next loadShops lists it first.
                            ShopSelectActivity.this.moveShopToTop(ShopSelectActivity.this.selectedShop);
                            ShopSelectActivity.this.saveShopList();
                            ShopSelectActivity.this.adapter.notifyDataSetChanged();
                        }
                        ShopSelectActivity.this.dismissLoading();
                    }
                } else {
                    ShopSelectActivity.this.dismissLoading();
                }
            }
        });
    }

    void deleteShop(ShopInfo info) {
        Map<String, String> map = new HashMap<>();
        map.put("sys_id", info.getSys_id());
        // DeleteCallback removes the row only when the server reports status 1.
        NetManager.doPost(AppUrl.getDeleteShopUrl(), map, new DeleteCallback(this, info));
    }

    final void saveShopList() {
        // Builds the ids each followed by a colon; for example, shops a and b give "a:b:", which
        // loadShops splits back into ["a","b"]. commit writes synchronously.
        String shopStr = "";
        for (ShopInfo s : this.shopList) {
            shopStr = shopStr + s.getSys_id() + ":";
        }
        SharedPreferences.Editor e = AppPreferences.getUserInfoEditor();
        e.putString(this.userKey + ":shop_list", shopStr);
        e.commit();
    }

    private void moveShopToTop(ShopInfo shopInfo) {
        for (ShopInfo e : this.shopList) {
            // Returning right after the move stops the for-each before it continues over the
            // changed list, which would throw ConcurrentModificationException. With no match the
            // list stays unchanged.
            if (e.equals(shopInfo)) {
                this.shopList.remove(e);
                this.shopList.add(0, e);
                return;
            }
        }
    }

    private void confirmDeleteShop(final ShopInfo info) {
        HintDialog dialog = new HintDialog(this.context);
        dialog.setMessage(LangUtils.getLangByKey("del_or_not"));
        dialog.setOnConfirmListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The delete request is sent only after the user confirms.
                ShopSelectActivity.this.deleteShop(info);
            }
        });
        dialog.show();
    }

    private void logout() {
        showLoading();
        // The loading indicator closes whether the logout request succeeds or fails.
        LoginNavigator.logout(this, new NetCallBack() {
            @Override
            public void onFail(Throwable caught) {
                ShopSelectActivity.this.dismissLoading();
            }

            @Override
            public void onSuccess(String result) {
                ShopSelectActivity.this.dismissLoading();
            }
        });
    }
}
