/*
 * A popup dialog for choosing SKU quantities of one product, grouped by colour and backed by a
 * ProductSkuPresenter created in initData. initData gives the presenter the cached selections and
 * the product from the arguments, closes at once when the product is off sale, or asks the
 * presenter to load it by id. Public methods fill the name, prices, colour list and totals.
 * showWithColors sizes the panel and grows it in 3px steps; hideWindow shrinks it before
 * dismissAndNotify passes the presenter's selections to ProductInfoActivity. A sticky header over
 * the colour list follows the first visible colour.
 */
package com.torritor.mixture.fragment;

import android.graphics.Paint;
import android.os.Bundle;
import android.os.Handler;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.torritor.gioya.R;
import com.torritor.mixture.activity.ProductInfoActivity;
import com.torritor.mixture.application.AppPreferences;
import com.torritor.mixture.base.BaseDialogFragment;
import com.torritor.mixture.callback.ViewUpdater;
import com.torritor.mixture.manager.ConfigManager;
import com.torritor.mixture.entity.SaleStorage;
import com.torritor.mixture.entity.info.detail.HomeInfoProductColor;
import com.torritor.mixture.entity.product.ProductRS;
import com.torritor.mixture.net.JsonParser;
import com.torritor.mixture.presenter.ProductSkuPresenter;
import com.torritor.mixture.adapter.LayoutManagers;
import com.torritor.mixture.adapter2.ProductColorAdapter;
import com.torritor.mixture.util.DecimalUtils;
import com.torritor.mixture.util.DensityUtil;
import com.torritor.mixture.util.ImageUtils;
import com.torritor.mixture.util.LangUtils;
import com.torritor.mixture.util.LoginNavigator;
import com.torritor.mixture.util.ScreenUtils;
import com.torritor.mixture.util.StringUtils;
import com.torritor.mixture.util.ToastUtils;
import com.torritor.mixture.util.ViewUtils;

import java.util.List;

public class ProductPopFragment extends BaseDialogFragment {
    @BindView(R.id.ll_product_info_puw_total)
    LinearLayout ll_puw_total;
    @BindView(R.id.rl_product_info_puw_info)
    RelativeLayout rl_puw_info;
    @BindView(R.id.ll_product_info_puw_play)
    LinearLayout ll_puw_play;
    @BindView(R.id.rv_product_info_puw_color)
    RecyclerView rv_puw_color;
    @BindView(R.id.iv_product_info_puw_pic)
    ImageView iv_puw_pic;
    @BindView(R.id.iv_product_info_puw_close)
    ImageView iv_puw_close;
    /**
     * Panel whose height the open and close animations change.
     */
    @BindView(R.id.rl_product_info_puw)
    RelativeLayout rl_pop_up_windows;
    @BindView(R.id.rl_product_info_puw_blank_area)
    RelativeLayout rl_puw_blank_area;
    @BindView(R.id.tv_product_info_puw_stock)
    TextView tv_puw_stock;
    @BindView(R.id.tv_product_info_puw_promotion)
    TextView tv_puw_promotion;
    @BindView(R.id.tv_product_info_puw_sale_price)
    TextView tv_puw_sale_price;
    @BindView(R.id.tv_product_info_puw_real_price)
    TextView tv_puw_real_price;
    @BindView(R.id.tv_product_info_puw_name)
    TextView tv_puw_name;
    @BindView(R.id.tv_product_info_puw_label)
    TextView tv_puw_label;
    @BindView(R.id.tv_product_info_puw_type)
    TextView tv_puw_type;
    @BindView(R.id.tv_product_info_puw_total_num)
    TextView tv_puw_total_num;
    @BindView(R.id.tv_product_info_puw_total_money)
    TextView tv_puw_total_money;
    @BindView(R.id.tv_product_info_puw_total_num_tag)
    TextView tv_puw_total_num_tag;
    @BindView(R.id.tv_product_info_puw_total_money_tag)
    TextView tv_puw_total_money_tag;
    @BindView(R.id.tv_product_info_puw_see_details)
    TextView tv_puw_see_details;
    @BindView(R.id.tv_product_info_puw_add_shop_cart)
    TextView tv_puw_add_shop_cart;
    /**
     * Sticky header laid over the colour list, showing the first visible colour's name and its
     * total selected quantity.
     */
    @BindView(R.id.rl_info_product_color)
    public RelativeLayout rl_sticky_color;
    @BindView(R.id.ll_info_product_color_select_num)
    public LinearLayout ll_sticky_color_select_num;
    @BindView(R.id.tv_info_product_color_select_num)
    public TextView tv_sticky_color_select_num;
    @BindView(R.id.tv_info_product_color_select_add)
    public TextView tv_sticky_color_select_add;
    @BindView(R.id.tv_info_product_color_select_sub)
    public TextView tv_sticky_color_select_sub;
    @BindView(R.id.tv_info_product_color_ditto)
    public TextView tv_sticky_color_ditto;
    @BindView(R.id.tv_info_product_color_name)
    public TextView tv_sticky_color_name;

    /**
     * Target panel height in pixels, set by showWithColors; while it is 0, hideWindow dismisses
     * without animating.
     */
    private int maxHeight;
    private String picUrl;
    private ProductColorAdapter colorAdapter;
    private String productId;
    private ProductRS product;

    private ProductSkuPresenter presenter;
    /**
     * Index into presenter.getColors() of the colour shown in the sticky header, taken from the
     * first visible row on scroll.
     */
    private int stickyColorPosition = 0;


    /**
     * 初始化height
     */
    private void expandWindow() {

        // Posts maxHeight/3 steps, running step i after i ms, and each step sets the height to
        // 3*i: a maxHeight of 900 grows to 900 over about 300 ms, while 901 stops at 900. Each
        // step also keeps the colour list at its first row, and a step that meets a null view is
        // skipped by the catch.
        for (int i = 1; i <= maxHeight / 3; i++) {
            final int step = i;
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    try {
                        RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) rl_pop_up_windows.getLayoutParams();
                        layoutParams.height = 3 * step;
                        rl_pop_up_windows.setLayoutParams(layoutParams);
                        rv_puw_color.smoothScrollToPosition(0);
                    } catch (NullPointerException e) {
                        e.printStackTrace();
                    }


                }
            }, i);
        }

    }

    private void initColorList() {
        rv_puw_color.setLayoutManager(LayoutManagers.createVerticalLayoutManager(activity));
        colorAdapter = new ProductColorAdapter(activity);
        rv_puw_color.setAdapter(colorAdapter);
        rv_puw_color.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
            }

            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                // The header is tracked only while it is visible.
                if (rl_sticky_color.getVisibility() != View.VISIBLE) return;
                LinearLayoutManager llManager = (LinearLayoutManager) recyclerView.getLayoutManager();
                if (llManager == null) return;
                stickyColorPosition = llManager.findFirstVisibleItemPosition();
                View viewByPosition = llManager.findViewByPosition(stickyColorPosition);
                if (viewByPosition == null) return;
                updateStickyColor();
                // Push-up effect: when the first visible row's bottom edge rises above the
                // header's height, the header moves up by the difference. For example, a 120px
                // header with a row at top -80 and height 150 gives a bottom of 70 and a shift of
                // -50; otherwise the header stays in place.
                int t_height = rl_sticky_color.getHeight();
                int b_height = viewByPosition.getHeight() + viewByPosition.getTop();
                if (t_height > b_height) {
                    rl_sticky_color.setTranslationY(b_height - t_height);
                } else {
                    rl_sticky_color.setTranslationY(0);
                }

            }
        });
    }

    @OnClick(R.id.tv_product_info_puw_add_shop_cart)
    void addShopCart() {
        presenter.saveToCart();
    }

    @OnClick({R.id.rl_product_info_puw_blank_area, R.id.iv_product_info_puw_close})
    void closePopUpWindow() {
        // false is passed through to ProductInfoActivity.setCartItems as the notify flag.
        hideWindow(false);
    }

    @Override
    protected void initData() {
        // Created before the arguments are read, because every branch below hands data to it.
        presenter = new ProductSkuPresenter(this);

        if (getArguments() != null) {
            productId = getArguments().getString("product_id");
            String productStr = getArguments().getString("productRs");
            String cacheDatas = getArguments().getString("cacheDatas");

            // Cached selections are set on the presenter before showProduct runs.
            if (!StringUtils.isEmpty(cacheDatas)) {
                List<SaleStorage> storages = JsonParser.parserJsonList(cacheDatas, SaleStorage.class);
                if (storages != null && !storages.isEmpty()) {
                    presenter.setStorages(storages);
                }
            }

            if (!StringUtils.isEmpty(productStr)) {
                product = JsonParser.parserJson(productStr, ProductRS.class);
                if (product != null) {
                    // Stamped with the current shop and user ids.
                    product.setSystem_id(AppPreferences.getShopSysId());
                    product.setUser_id(AppPreferences.getUserId());
                    presenter.setProduct(product);
                    List<SaleStorage> saleStorages = product.getSale_storage();
                    // A product that is not on pre-sale counts as removed when its shelf value is
                    // "0", it has no sale storages, or to_hide is "2"; the user is told, the
                    // presenter's selections are cleared, and the popup closes.
                    if (product.getIs_pre_sell() == 0
                            && ("0".equals(product.getShelf())
                            || saleStorages.isEmpty()
                            || "2".equals(product.getTo_hide()))) {
                        // 提示产品已经下架
                        ToastUtils.showToast(LangUtils.getLangByKey("product_has_been_removed"));
                        presenter.getStorages().clear();
                        hideWindow(false);
                    } else presenter.showProduct(saleStorages);
                }
            }

            // Loading by id happens only when no product JSON was parsed.
            if (!StringUtils.isEmpty(productId) && product == null) {
                presenter.loadProduct(productId);
            }
        }
    }

    @Override
    public void initListeners() {
        tv_puw_total_num_tag.setText(LangUtils.getLangByKey("sum_quantity") + ":");
        tv_puw_total_money_tag.setText(LangUtils.getLangByKey("total") + ":");
        LangUtils.setLangText("details", tv_puw_see_details);
        LangUtils.setLangText("new_products", tv_puw_label);
        LangUtils.setLangText("confirm", tv_puw_add_shop_cart);
    }

    /**
     * Sums the selectNum of every size under the sticky colour with decimal string addition
     * starting from "0", so sizes holding 2, 0 and 3 show 5. Returns early when there are no
     * colours or the index is past the end.
     */
    public void updateStickyColor() {
        List<HomeInfoProductColor> colors = presenter.getColors();
        if (colors == null || colors.isEmpty() || stickyColorPosition >= colors.size()) return;

        HomeInfoProductColor stickyColor = presenter.getColors().get(stickyColorPosition);
        List<SaleStorage> size = stickyColor.getSize();
        String selectSzie = "0";
        for (SaleStorage ss : size) {
            selectSzie = DecimalUtils.addDecimals(selectSzie, ss.getSelectNum() + "");
        }
        tv_sticky_color_select_num.setText(selectSzie);
        tv_sticky_color_name.setText(stickyColor.getColor().getColor_name());
    }

    @OnClick(R.id.tv_product_info_puw_see_details)
    void seeDetails() {
        // Opens ProductInfoActivity for result with request code 7, passing the product id and the
        // current selections as JSON under "cacheDatas".
        Bundle b = new Bundle();
        b.putString("id", productId);
        b.putString("cacheDatas", JsonParser.createJson(presenter.getStorages()));
        LoginNavigator.launchActivityForResult(activity, ProductInfoActivity.class, b, 7);
    }

    @OnClick(R.id.iv_product_info_puw_pic)
    void zoomPic() {
        ImageUtils.showProductPicDialog(activity, picUrl);
    }

    /**
     * 展现颜色列表
     */
    public void showWithColors(List<HomeInfoProductColor> colors) {

        this.rl_puw_blank_area.setVisibility(View.VISIBLE);
        // Colour and size rows count only when the configuration shows both, at 45dp each: 2
        // colours with 3 and 2 sizes give 45*2 + 45*5 = 315dp, and the fixed 120 + 28 + 49 = 197dp
        // brings the total to 512dp.
        int colorsHeight = 0;
        //+n*45 + m*45 + (28)
        if (ConfigManager.getConfig().getSale().getColor().equals("1") && ConfigManager.getConfig().getSale().getSize().equals("1")) { //color are visible
            colorsHeight = DensityUtil.dpToPx(45f) * colors.size();

            for (HomeInfoProductColor hic : colors) {
                colorsHeight += DensityUtil.dpToPx(45f) * hic.getSize().size();
            }
        }

        // Capped at 80% of the screen height, dividing first, so a 1999px screen gives 199*8 =
        // 1592px. This local shadows the field, which receives the smaller of the cap and the
        // needed height.
        int maxHeight = ScreenUtils.getScreenHeight() / 10 * 8;
        int firstHeight = DensityUtil.dpToPx(120f) + DensityUtil.dpToPx(28f) + (DensityUtil.dpToPx(49f));
        int blankAreaC = colorsHeight + firstHeight;

        this.maxHeight = maxHeight >= blankAreaC ? blankAreaC : maxHeight;
        expandWindow();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_product_pop;
    }

    @Override
    protected void initViews(View view, Bundle savedInstanceState) {
        //init color list
        initColorList();
    }

    /**
     * Needs colorAdapter, which initViews creates.
     */
    public void setColors(List<HomeInfoProductColor> colors) {
        colorAdapter.setColors(colors);
        updateStickyColor();
    }

    public void setColorListener(ViewUpdater colorListener) {
        colorAdapter.setClickListener(colorListener);
    }


    /**
     * 隐藏窗口
     */
    public void hideWindow(final boolean isNotify) {
        // With no height set there is nothing to shrink, so the dialog is dismissed at once.
        if (maxHeight <= 0) {
            dismissAndNotify(isNotify);
            return;
        }
        // Shrinks by 3px per step using delays of i/2 ms, so two steps share each millisecond and
        // closing takes about half as long as opening. The dialog is dismissed once, at the last
        // step, where the height drops below 3px (the step before leaves 3 to 5px).
        for (int i = 1; i <= maxHeight / 3; i++) {
            final int step = i;
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    try {
                        RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) rl_pop_up_windows.getLayoutParams();
                        layoutParams.height = maxHeight - 3 * step;
                        rl_pop_up_windows.setLayoutParams(layoutParams);
                        if (layoutParams.height < 3) {
                            // The blank area is hidden just before dismissing.
                            rl_puw_blank_area.setVisibility(View.GONE);
                            dismissAndNotify(isNotify);

                        }
                    } catch (NullPointerException e) {
                        e.printStackTrace();
                    }

                }
            }, i / 2);

        }
    }

    /**
     * Fills the product header. A non-empty realprice is shown struck through after the currency
     * symbol and an empty one clears the view; the sale price is shown as given.
     */
    public void bindProductInfo(String name, String picUrl, String saleprice, String realprice, String promotion, String stock, int type) {
        ConfigManager.getConfig().getSale().getStorage_format().equals("1");

        tv_puw_name.setText(name);
        this.picUrl = picUrl;
        ImageUtils.loadImageWithDefault(activity, picUrl, 5, iv_puw_pic);

        if (!realprice.isEmpty()) {
            tv_puw_real_price.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG | Paint.ANTI_ALIAS_FLAG);
            tv_puw_real_price.setText(AppPreferences.getCurrencySymbol() + StringUtils.formatPriceDisplay(realprice));
        } else {
            tv_puw_real_price.setText("");
        }
        tv_puw_sale_price.setText(AppPreferences.getCurrencySymbol() + saleprice);

        // Without a promotion, the promotion view stays invisible but keeps its space; for type 1
        // it is gone instead, and the label is shown.
        ViewUtils.setVisibleOrInvisible(tv_puw_promotion, !StringUtils.isEmpty(promotion));
        tv_puw_promotion.setText(promotion);

        if (type == 1) {
            ViewUtils.setVisibleOrGone(tv_puw_promotion, !StringUtils.isEmpty(promotion));
            tv_puw_label.setVisibility(View.VISIBLE);
        }

        tv_puw_stock.setText(LangUtils.getLangByKey("stock") + ": " + stock);

    }

    /**
     * Dismisses first, then passes the presenter's selections and the notify flag to
     * ProductInfoActivity; other hosts, or a call after the activity is gone, get nothing.
     */
    public void dismissAndNotify(boolean isNotify) {
        super.dismiss();

        if (getActivity() != null && presenter != null && getActivity() instanceof ProductInfoActivity) {
            ((ProductInfoActivity) getActivity()).setCartItems(presenter.getStorages(), isNotify);
        }

    }

    /**
     * The quantity is shown as given; the money gets the currency symbol and price formatting.
     */
    public void bindTotals(String totalQuantity, String totalMoney) {

        tv_puw_total_num.setText(totalQuantity);
        tv_puw_total_money.setText(AppPreferences.getCurrencySymbol() + StringUtils.formatPriceDisplay(totalMoney));
    }

    /**
     * Registering a click handler makes the panel clickable, so taps inside it are consumed rather
     * than reaching views beneath it.
     */
    @OnClick(R.id.rl_product_info_puw)
    void clearClick() {
    }
}
