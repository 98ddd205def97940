/*
 * Shows the current user's shopping cart from local LitePal tables: SaleStorage rows, one per
 * product variant, are grouped by product id into storageGroups and shown by ShopCartAdapter, with
 * ProductRS rows kept beside them per product. onResume reloads the groups from the database with
 * loadCartData, then refreshSummary recomputes the total, the checkout count, the select-all state
 * and the empty view, and updateBadge shows or hides the host's badge. The adapter reports
 * selection, delete and favorite requests through ItemActionListener; selection changes are saved
 * to the rows, and deletions go to the database before the groups are rebuilt. Moving items to
 * favorites posts to the server, and FavoriteCallback then removes those products from the cart,
 * logging in again and retrying when the server answers status 999. Checkout sends the selected
 * variants as JSON to OrderSubmitActivity.
 */
package com.torritor.mixture.fragment;

import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.torritor.gioya.R;
import com.torritor.mixture.activity.HomeActivity;
import com.torritor.mixture.activity.OrderSubmitActivity;
import com.torritor.mixture.activity.ShopCartActivity;
import com.torritor.mixture.adapter.LayoutManagers;
import com.torritor.mixture.adapter2.ShopCartAdapter;
import com.torritor.mixture.application.AppPreferences;
import com.torritor.mixture.base.BaseFragment;
import com.torritor.mixture.manager.ConfigManager;
import com.torritor.mixture.entity.SaleStorage;
import com.torritor.mixture.entity.SubmitResult;
import com.torritor.mixture.entity.product.ProductRS;
import com.torritor.mixture.net.AppUrl;
import com.torritor.mixture.net.JsonParser;
import com.torritor.mixture.net.NetCallBack;
import com.torritor.mixture.net.NetManager;
import com.torritor.mixture.util.LangUtils;
import com.torritor.mixture.util.LoginNavigator;
import com.torritor.mixture.util.NumberUtils;
import com.torritor.mixture.util.StringUtils;
import com.torritor.mixture.util.ToastUtils;
import com.torritor.mixture.util.ViewUtils;
import com.torritor.mixture.view.HintDialog;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

import org.litepal.LitePal;

/**
 * 购物车fragment
 */
public class ShopCartFragment extends BaseFragment {

    @BindView(R.id.recyclerview)
    RecyclerView recyclerview;
    @BindView(R.id.fold_tv)
    TextView fold_tv;
    @BindView(R.id.cart_is_empty_tv)
    TextView cart_is_empty_tv;
    @BindView(R.id.all_select_cb)
    CheckBox all_select_cb;
    @BindView(R.id.all_count_price_tv)
    TextView all_count_price_tv;
    @BindView(R.id.submit_tv)
    TextView submit_tv;
    @BindView(R.id.continue_shopping_tv)
    TextView continue_shopping_tv;
    @BindView(R.id.shop_cart_layout)
    RelativeLayout shop_cart_layout;
    @BindView(R.id.empty_layout)
    RelativeLayout empty_layout;
    @BindView(R.id.line_iv)
    ImageView line_iv;
    @BindView(R.id.normal_layout)
    LinearLayout normal_layout;
    @BindView(R.id.edit_layout)
    LinearLayout edit_layout;
    @BindView(R.id.edit_tv)
    TextView edit_tv;
    @BindView(R.id.shop_cart)
    TextView mShopCart;
    @BindView(R.id.all_tv)
    TextView mAllTv;
    @BindView(R.id.all_delete_tv)
    TextView mAllDeleteTv;
    @BindView(R.id.all_collection_tv)
    TextView mAllCollectionTv;
    @BindView(R.id.total_tv)
    TextView mTotalTv;
    @BindView(R.id.buy_tv)
    TextView mBuyTv;
    @BindView(R.id.top_layout) RelativeLayout mTopLayout;
    /**
     * Its height is set to the status bar height in initViews, so the top bar sits below the
     * status bar.
     */
    @BindView(R.id.shop_cart_view) View mShopCartView;//状态栏占位视图

    /**
     * Created in initData; every later call on it assumes initData has already run.
     */
    private ShopCartAdapter adapter;
    /**
     * One inner list per product id, each holding at least one variant because groups are built
     * only from ids found in the loaded rows; rebuilt from the database by every loadCartData
     * call, so in-memory edits last only until the next reload.
     */
    private List<List<SaleStorage>> storageGroups = new ArrayList<>();
    /**
     * Filled by loadCartData with the first ProductRS row found for each group's product; a group
     * whose product has no row adds nothing here.
     */
    private List<ProductRS> productList = new ArrayList<>();
    /**
     * True while variant parameters are hidden in the adapter; fold_tv's label and
     * adapter.setParamsHidden are kept in step with it.
     */
    private boolean folded;
    /**
     * True while the edit layout is shown and quantities are editable; toggled only through
     * toggleEditMode, and reset by refreshSummary when the cart empties.
     */
    private boolean editing;
    /**
     * Optional badge owned by the host screen; it stays null until setBadgeView is called, and
     * updateBadge does nothing until then.
     */
    private TextView badgeView;

    /**
     * Callbacks the adapter uses to report row actions; an itemPosition of -1 stands for the whole
     * group, as setItemSelected and deleteItems read it.
     */
    public interface ItemActionListener {
        void onDataChanged();
        void onDeleteRequested(int groupPosition, int itemPosition);
        void onItemCheckChanged(int groupPosition, int itemPosition, boolean checked);
        void onFavoriteRequested(int groupPosition);
    }

    /**
     * A static class, so it holds the fragment only through the explicit field, and groupPosition
     * is kept so that a retry after login repeats the same request.
     */
    private static class FavoriteCallback implements NetCallBack {
        private final ShopCartFragment fragment;
        private final int groupPosition;

        FavoriteCallback(ShopCartFragment fragment, int groupPosition) {
            this.fragment = fragment;
            this.groupPosition = groupPosition;
        }

        @Override
        public void onFail(Throwable throwable) {
            fragment.dismissLoading();
        }

        @Override
        public void onSuccess(String json) {
            // A reply that cannot be parsed only hides the loading indicator; the cart is left as
            // it is.
            SubmitResult result = JsonParser.parserJson(json, SubmitResult.class);
            if (result == null) {
                fragment.dismissLoading();
                return;
            }
            // The login retry calls addToFavorites again, which shows the loading indicator again,
            // so the indicator is not dismissed here.
            if (result.getStatus() == 999) {
                // 登录失效：重新登录后再次提交收藏
                LoginNavigator.autoLogin(fragment.activity, false, new LoginRetryCallback(this));
                return;
            }
            // On status 1 the same groupPosition is passed to deleteItems with itemPosition -1: -1
            // removes every product that has a selected variant, and an index removes that whole
            // group, matching what was favorited. Any other status changes nothing but the
            // indicator.
            if (result.getStatus() == 1) {
                fragment.deleteItems(groupPosition, -1);
                fragment.refreshSummary();
                fragment.updateBadge();
            }
            fragment.dismissLoading();
        }

        /**
         * Runs after auto-login; on success it repeats the favorite request with the saved group
         * position, and on failure it only hides the indicator.
         */
        private static class LoginRetryCallback implements NetCallBack {
            private final FavoriteCallback callback;

            LoginRetryCallback(FavoriteCallback callback) {
                this.callback = callback;
            }

            @Override
            public void onFail(Throwable throwable) {
                callback.fragment.dismissLoading();
            }

            @Override
            public void onSuccess(String json) {
                callback.fragment.addToFavorites(callback.groupPosition);
            }
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_shop_cart;
    }

    @Override
    protected void initViews(View view, Bundle savedInstanceState) {
        // Sets the top bar height and fills the status bar placeholder before any data is shown.
        ViewUtils.adjustLayoutHeight(getActivity(), mTopLayout, 43, false);
        ViewUtils.setViewHeightToStatusBar(getActivity(), mShopCartView);
        all_select_cb.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                // The box shows "all selected" through its selected state (see refreshSummary),
                // which its checked state does not follow, so a tap flips the selected state.
                selectAll(!buttonView.isSelected());
            }
        });
    }

    @Override
    protected void initData() {
        // The fold button and its divider are hidden when neither the color flag nor the size flag
        // is "1" and the storage format is "1".
        if (!ConfigManager.getConfig().getSale().getColor().equals("1") &&
                !ConfigManager.getConfig().getSale().getSize().equals("1")
                && ConfigManager.getConfig().getSale().getStorage_format().equals("1")) {
            fold_tv.setVisibility(View.GONE);
            line_iv.setVisibility(View.GONE);
        }

        recyclerview.setLayoutManager(LayoutManagers.createVerticalLayoutManager(activity));
        adapter = new ShopCartAdapter(activity);
        recyclerview.setAdapter(adapter);
        // Each adapter event is sent to the matching confirm or select method, and each of those
        // ends by refreshing the summary.
        adapter.setCartListener(new ItemActionListener() {
            @Override
            public void onDataChanged() {
                refreshSummary();
            }

            @Override
            public void onFavoriteRequested(int groupPosition) {
                confirmFavorite(groupPosition);
            }

            @Override
            public void onItemCheckChanged(int groupPosition, int itemPosition, boolean checked) {
                setItemSelected(groupPosition, itemPosition, checked);
            }

            @Override
            public void onDeleteRequested(int groupPosition, int itemPosition) {
                confirmDelete(groupPosition, itemPosition);
            }
        });
        // Starts with every loaded variant selected and saved, then refreshes the summary.
        selectAll(true);
    }

    @OnClick(R.id.all_delete_tv) void deleteClick() {
        // -2 with -1 is the sentinel for deleting every selected variant; confirmDelete checks for
        // a selection only for this pair.
        confirmDelete(-2, -1);
    }

    @OnClick(R.id.all_collection_tv) void collectionClick() {
        // -1 requests favoriting every product that has at least one selected variant.
        confirmFavorite(-1);
    }

    @OnClick(R.id.edit_tv) void editClick() {
        // Edit mode cannot be entered on an empty cart.
        if (storageGroups == null || storageGroups.size() == 0) {
            return;
        }
        toggleEditMode();
    }

    @OnClick(R.id.fold_tv) void foldClick() {
        if (storageGroups == null || storageGroups.size() == 0) {
            return;
        }
        // Each tap flips the state; the label is set from the language key that matches the new
        // state and the adapter is told to hide or show the parameters.
        folded = !folded;
        if (folded) {
            fold_tv.setText(LangUtils.getLangByKey("fold"));
        } else {
            fold_tv.setText(LangUtils.getLangByKey("unfold"));
        }
        adapter.setParamsHidden(folded);
    }

    @OnClick(R.id.shop_cart_layout) void closeSml() {
        // Redraws every row from the current data without reloading from the database.
        adapter.notifyDataSetChanged();
    }

    @OnClick(R.id.buy_tv) void buyClick() {
        // What happens depends on the host activity; any other host does nothing.
        if (getActivity() instanceof HomeActivity){
            ((HomeActivity)getActivity()).switchTab(1);
        }else if (getActivity() instanceof ShopCartActivity){
            ((ShopCartActivity)getActivity()).startShopping();
        }
    }

    @OnClick(R.id.submit_tv) void submit() {
        // Each group keeps only its selected variants, and groups with none are dropped. For
        // example, groups [a selected, b] and [c] give [[a]].
        List<List<SaleStorage>> submitList = new ArrayList<>();
        for (List<SaleStorage> groupList : storageGroups) {
            List<SaleStorage> selectedList = new ArrayList<>();
            for (SaleStorage saleStorage : groupList) {
                if (saleStorage.isSelect()) {
                    selectedList.add(saleStorage);
                }
            }
            if (selectedList.size() == 0) {
                continue;
            }
            submitList.add(selectedList);
        }
        // With nothing selected the tap does nothing and shows no toast, unlike delete and
        // favorite.
        if (submitList.size() != 0) {
            Bundle bundle = new Bundle();
            bundle.putString("submit_list", JsonParser.createJson(submitList));
            LoginNavigator.launchActivityWithBundle(activity, OrderSubmitActivity.class, bundle);
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // The database is reread on every resume, so changes made on other screens appear; the
        // summary and badge are computed after the reload because both read storageGroups.
        loadCartData();
        refreshSummary();
        updateBadge();
    }

    public void setBadgeView(TextView badgeView) {
        this.badgeView = badgeView;
        updateBadge();
    }

    private void loadCartData() {
        // Rows are limited to the current shop system and user, newest id first.
        List<SaleStorage> saleStorages = LitePal.where("system_id = ? and user_id = ?", AppPreferences.getShopSysId(), AppPreferences.getUserId()).order("id desc").find(SaleStorage.class);
        // Only the empty and cart layouts are switched here; the code below still runs and clears
        // the groups.
        if (saleStorages == null || saleStorages.size() == 0) {
            empty_layout.setVisibility(View.VISIBLE);
            shop_cart_layout.setVisibility(View.GONE);
        } else {
            empty_layout.setVisibility(View.GONE);
            shop_cart_layout.setVisibility(View.VISIBLE);
        }
        Set<String> productIds = new HashSet<>();
        // Both lists are cleared before refilling, so repeated calls never duplicate groups.
        storageGroups.clear();
        productList.clear();
        for (int i = 0; i < saleStorages.size(); i++) {
            productIds.add(saleStorages.get(i).getProduct_id());
        }
        // 按商品分组，组内按颜色名排序
        for (String productId : productIds) {
            List<SaleStorage> groupStorages = new ArrayList<>();
            for (int j = 0; j < saleStorages.size(); j++) {
                if (saleStorages.get(j).getProduct_id().equals(productId)) {
                    groupStorages.add(saleStorages.get(j));
                }
            }
            // The rows already grouped are removed so that later product ids scan fewer rows.
            saleStorages.removeAll(groupStorages);
            Collections.sort(groupStorages, new Comparator<SaleStorage>() {
                @Override
                public int compare(SaleStorage saleStorage, SaleStorage other) {
                    return saleStorage.getColor_name().toUpperCase().compareTo(other.getColor_name().toUpperCase());
                }
            });
            storageGroups.add(groupStorages);
        }
        for (int i = 0; i < storageGroups.size(); i++) {
            List<ProductRS> productRSS = LitePal.where("system_id = ? and user_id = ? and product_id = ?",
                    AppPreferences.getShopSysId(), AppPreferences.getUserId(), storageGroups.get(i).get(0).getProduct_id()).find(ProductRS.class);
            if (productRSS != null && productRSS.size() != 0) {
                productList.add(productRSS.get(0));
            }
        }
        // Hands the rebuilt groups to the adapter; callers refresh the summary themselves.
        adapter.setItems(storageGroups);
    }

    private void toggleEditMode() {
        editing = !editing;
        if (editing) {
            normal_layout.setVisibility(View.GONE);
            edit_layout.setVisibility(View.VISIBLE);
            edit_tv.setText(LangUtils.getLangByKey("done"));
            // Entering edit mode unfolds the list by calling foldClick, which flips folded back to
            // false and updates the label and adapter.
            if (folded) {
                foldClick();
            }
        } else {
            normal_layout.setVisibility(View.VISIBLE);
            edit_layout.setVisibility(View.GONE);
            edit_tv.setText(LangUtils.getLangByKey("edit"));
        }
        // Quantity editing in the adapter follows the edit flag in both directions.
        adapter.setNumberEditable(editing);
    }

    private void confirmFavorite(final int groupPosition) {
        // For the bulk request, an empty selection stops here, and hasSelectedItems has already
        // shown a toast.
        if (groupPosition == -1 && !hasSelectedItems()) {
            return;
        }
        HintDialog hintDialog = new HintDialog(activity);
        hintDialog.setMessage(LangUtils.getLangByKey("ays_you_want_to_move_to_favorites"));
        hintDialog.setOnConfirmListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Nothing is sent until the user confirms the dialog.
                addToFavorites(groupPosition);
            }
        });
        hintDialog.show();
    }

    private void confirmDelete(final int groupPosition, final int itemPosition) {
        if (groupPosition == -2 && itemPosition == -1 && !hasSelectedItems()) {
            return;
        }
        HintDialog hintDialog = new HintDialog(activity);
        hintDialog.setMessage(LangUtils.getLangByKey("confirm_to_delete_it"));
        hintDialog.setOnConfirmListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                deleteItems(groupPosition, itemPosition);
                refreshSummary();
                updateBadge();
            }
        });
        hintDialog.setOnCancelListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                adapter.notifyDataSetChanged();
            }
        });
        hintDialog.show();
    }

    private void addToFavorites(int groupPosition) {
        showLoading();
        String url = AppUrl.getProductCollectionUrl();
        Map<String, String> params = new HashMap<>();
        int productIndex = 0;
        // For the bulk case each group adds at most one entry, its product id, at the next free
        // index. For example, groups A with nothing selected, B with two selected and C with one
        // selected give product_id[0] = B and product_id[1] = C.
        if (groupPosition == -1) {
            for (List<SaleStorage> groupList : storageGroups) {
                for (SaleStorage saleStorage : groupList) {
                    if (saleStorage.isSelect()) {
                        params.put("product_id[" + productIndex + "]", saleStorage.getProduct_id() + "");
                        productIndex++;
                        break;
                    }
                }
            }
        } else {
            // A single group sends its own product id at index 0, read from its first variant.
            params.put("product_id[" + 0 + "]", storageGroups.get(groupPosition).get(0).getProduct_id() + "");
        }
        params.put("type", "add");
        // The callback carries groupPosition so that the cart removal on success matches this
        // request.
        NetManager.doPost(url, params, new FavoriteCallback(this, groupPosition));
    }

    /**
     * Returns true once any variant in any group is selected; a false result also shows the
     * "select a product" toast, so callers only need to return.
     */
    private boolean hasSelectedItems() {
        boolean hasSelectedItems = false;
        for (List<SaleStorage> groupList : storageGroups) {
            for (SaleStorage saleStorage : groupList) {
                if (saleStorage.isSelect()) {
                    hasSelectedItems = true;
                    break;
                }
            }
        }
        if (!hasSelectedItems) {
            ToastUtils.showToast(LangUtils.getLangByKey("pls_sel_product"));
        }
        return hasSelectedItems;
    }

    /**
     * groupPosition == -2：删除所有选中的规格；
     * groupPosition == -1：删除含选中规格的整个商品；
     * itemPosition == -1：删除该组整个商品；否则删除单个规格
     */
    private void deleteItems(int groupPosition, int itemPosition) {
        // Each selected variant is deleted from the database and from its list, and j-- keeps the
        // index on the item that moved into the freed slot. For example, in [a selected, b
        // selected, c], a is removed at j=0, j becomes -1 and then 0, so b is checked next.
        if (groupPosition == -2) {
            for (int i = 0; i < storageGroups.size(); i++) {
                // The product id is read before the loop because the loop may empty the group, and
                // it is used below to delete the product row once the group is empty.
                String productId = storageGroups.get(i).get(0).getProduct_id();
                for (int j = 0; j < storageGroups.get(i).size(); j++) {
                    if (storageGroups.get(i).get(j).isSelect()) {
                        storageGroups.get(i).get(j).delete();
                        storageGroups.get(i).remove(j);
                        j--;
                    }
                }
                if (storageGroups.get(i).size() == 0) {
                    LitePal.deleteAll(ProductRS.class, "system_id = ? and user_id = ? and product_id = ?",
                            AppPreferences.getShopSysId(), AppPreferences.getUserId(), productId);
                }
            }
        } else if (groupPosition == -1) {
            // Whole products are removed if any of their variants is selected; the break stops
            // after the first match, since all of the product's rows are already deleted. The
            // in-memory lists are left as they are because loadCartData rebuilds them.
            for (int i = 0; i < storageGroups.size(); i++) {
                String productId = storageGroups.get(i).get(0).getProduct_id();
                for (int j = 0; j < storageGroups.get(i).size(); j++) {
                    if (storageGroups.get(i).get(j).isSelect()) {
                        LitePal.deleteAll(ProductRS.class, "system_id = ? and user_id = ? and product_id = ?",
                                AppPreferences.getShopSysId(), AppPreferences.getUserId(), productId);
                        LitePal.deleteAll(SaleStorage.class, "system_id = ? and user_id = ? and product_id = ?",
                                AppPreferences.getShopSysId(), AppPreferences.getUserId(), productId);
                        break;
                    }
                }
            }
        } else if (itemPosition == -1) {
            // A specific group with itemPosition -1 removes that product and every one of its
            // variants.
            String productId = storageGroups.get(groupPosition).get(0).getProduct_id();
            LitePal.deleteAll(ProductRS.class, "system_id = ? and user_id = ? and product_id = ?",
                    AppPreferences.getShopSysId(), AppPreferences.getUserId(), productId);
            LitePal.deleteAll(SaleStorage.class, "system_id = ? and user_id = ? and product_id = ?",
                    AppPreferences.getShopSysId(), AppPreferences.getUserId(), productId);
        } else {
            // A single variant is removed from the database and the list, and the product row is
            // deleted only when this was its last variant.
            String productId = storageGroups.get(groupPosition).get(itemPosition).getProduct_id();
            storageGroups.get(groupPosition).get(itemPosition).delete();
            storageGroups.get(groupPosition).remove(itemPosition);
            if (storageGroups.get(groupPosition).size() == 0) {
                LitePal.deleteAll(ProductRS.class, "system_id = ? and user_id = ? and product_id = ?",
                        AppPreferences.getShopSysId(), AppPreferences.getUserId(), productId);
            }
        }
        // Every branch ends by rebuilding storageGroups from the database, so the deletions shown
        // on screen are the ones stored.
        loadCartData();
    }

    private void selectAll(boolean selected) {
        for (List<SaleStorage> groupList : storageGroups) {
            for (SaleStorage saleStorage : groupList) {
                // Each row is saved because loadCartData reloads from the database, so an unsaved
                // flag would be lost on the next resume or delete.
                saleStorage.setSelect(selected);
                saleStorage.save();
            }
        }
        refreshSummary();
    }

    private void setItemSelected(int groupPosition, int itemPosition, boolean selected) {
        // itemPosition -1 applies the flag to every variant in the group; otherwise only the one
        // variant changes. Both paths save, for the same reload reason as selectAll.
        if (itemPosition == -1) {
            for (SaleStorage saleStorage : storageGroups.get(groupPosition)) {
                saleStorage.setSelect(selected);
                saleStorage.save();
            }
        } else {
            storageGroups.get(groupPosition).get(itemPosition).setSelect(selected);
            storageGroups.get(groupPosition).get(itemPosition).save();
        }
        refreshSummary();
    }

    final void updateBadge() {
        if (badgeView == null) {
            return;
        }
        // The badge is shown only while the cart has at least one product group, so it depends on
        // loadCartData having run.
        if (storageGroups == null || storageGroups.size() == 0) {
            badgeView.setVisibility(View.GONE);
        } else {
            badgeView.setVisibility(View.VISIBLE);
        }
    }

    final void refreshSummary() {
        float sumPrice = 0;
        boolean allSelected = true;
        int currentGroup;
        // Counts product groups with at least one selected variant, not variants; this count
        // appears on the checkout button.
        int selectShopCount = 0;
        for (int i = 0; i < storageGroups.size(); i++) {
            currentGroup = 0;
            for (int j = 0; j < storageGroups.get(i).size(); j++) {
                if (storageGroups.get(i).get(j).isSelect()) {
                    // Storage format "1" adds price times quantity with a third argument of -1;
                    // format "2" passes the variant's capacity parsed as an int, or 0 when it
                    // cannot be parsed. A selected variant under any other format still counts as
                    // selected but adds nothing to the total.
                    if (ConfigManager.getConfig().getSale().getStorage_format().equals("1")) {
                        int num = storageGroups.get(i).get(j).getSelectNum();
                        sumPrice += StringUtils.multiplyFloat(storageGroups.get(i).get(j).getRealPrice(), num, -1);
                    } else if (ConfigManager.getConfig().getSale().getStorage_format().equals("2")) {
                        int num = storageGroups.get(i).get(j).getSelectNum();
                        sumPrice += StringUtils.multiplyFloat(storageGroups.get(i).get(j).getRealPrice(), num, NumberUtils.parseIntOrZero(storageGroups.get(i).get(j).getEdml_capability()));
                    }
                    currentGroup = 1;
                } else {
                    // A single unselected variant anywhere clears the all-selected state. For
                    // example, [A: selected, unselected] and [B: selected] give allSelected false
                    // and a checkout count of 2.
                    allSelected = false;
                }
            }
            if (currentGroup == 1) {
                selectShopCount++;
            }
        }
        all_select_cb.setSelected(allSelected);
        // An empty cart leaves allSelected true, so it is forced false here, and fold and edit
        // modes are reset so the next non-empty load starts in the normal layout.
        if (storageGroups.size()==0){
            all_select_cb.setSelected(false);
            folded = false;
            fold_tv.setText(LangUtils.getLangByKey("unfold"));
            adapter.setParamsHidden(folded);
            editing = false;
            normal_layout.setVisibility(View.VISIBLE);
            edit_layout.setVisibility(View.GONE);
            edit_tv.setText(LangUtils.getLangByKey("edit"));
            adapter.setNumberEditable(editing);
        }
        // The total is prefixed with the currency symbol and formatted to the configured money
        // length.
        all_count_price_tv.setText(AppPreferences.getCurrencySymbol() + StringUtils.formatFloatWithScale(sumPrice, ConfigManager.getConfig().getMoney_length()));
        if (selectShopCount == 0) {
            // The button turns grey when no product is selected, but submit still handles taps and
            // simply does nothing.
            submit_tv.setBackgroundResource(R.color.grey);
        } else {
            submit_tv.setBackgroundResource(R.color.title_color);
        }
        submit_tv.setText(LangUtils.getLangByKey("checkout") + "(" + selectShopCount + ")");
        // The empty and cart layouts are switched again from the in-memory groups, which keeps
        // them right after selections and deletions that do not pass through loadCartData's check.
        if (storageGroups.size() == 0) {
            empty_layout.setVisibility(View.VISIBLE);
            shop_cart_layout.setVisibility(View.GONE);
        } else {
            empty_layout.setVisibility(View.GONE);
            shop_cart_layout.setVisibility(View.VISIBLE);
        }
        adapter.notifyDataSetChanged();
    }

    @Override
    public void initListeners() {
        // Every label is set from a language key, so the language table decides the text shown.
        LangUtils.setLangText("cart",mShopCart);
        LangUtils.setLangText("edit",edit_tv);
        LangUtils.setLangText("unfold",fold_tv);
        LangUtils.setLangText("all",mAllTv);
        LangUtils.setLangText("del",mAllDeleteTv);
        LangUtils.setLangText("move_to_favorites",mAllCollectionTv);
        LangUtils.setLangText("total",mTotalTv);
        LangUtils.setLangText("checkout",submit_tv);
        LangUtils.setLangText("buy_buy_buy",mBuyTv);
        LangUtils.setLangText("your_cart_is_empty",cart_is_empty_tv);
        LangUtils.setLangText("continue_shopping",continue_shopping_tv);

        // The adapter is assigned only in initData, so it is checked before the redraw that
        // applies the current texts to rows already shown.
        if(adapter!=null){
            adapter.notifyDataSetChanged();
        }


    }
}
