/*
 * Shows one product's detail screen, where the user can browse its pictures, mark it as a
 * favourite, pick quantities per variant, add them to the local cart store or go straight to order
 * submission. The product arrives as JSON in the launching intent or is fetched by id, and
 * bindProduct then fills the views, computes the effective unit price, splits stock rows into one
 * ProductParamFragment per colour and records the product locally. Cart state lives in cartItems
 * and in LitePal tables keyed by system id, user id and product id. A composite key of user,
 * product, colour, size and capability matches fragment rows against saved cart rows. The cart
 * list is handed back as the activity result when leaving through back().
 */
package com.torritor.mixture.activity;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.graphics.Paint;
import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.torritor.gioya.R;
import com.torritor.mixture.manager.ConfigManager;
import com.torritor.mixture.adapter.LayoutManagers;
import com.torritor.mixture.adapter2.SlideshowPagerAdapter;
import com.torritor.mixture.adapter2.PhotoPagerAdapter;
import com.torritor.mixture.adapter2.ProductAdapter;
import com.torritor.mixture.adapter2.ProductParamPagerAdapter;
import com.torritor.mixture.api.UrlBuilder;
import com.torritor.mixture.application.AppPreferences;
import com.torritor.mixture.base.BaseActivity;
import com.torritor.mixture.entity.SaleStorage;
import com.torritor.mixture.entity.SubmitResult;
import com.torritor.mixture.entity.product.Product;
import com.torritor.mixture.entity.product.ProductInfo;
import com.torritor.mixture.entity.product.ProductRS;
import com.torritor.mixture.fragment.ProductParamFragment;
import com.torritor.mixture.fragment.ProductPopFragment;
import com.torritor.mixture.listener.PageIndicator;
import com.torritor.mixture.util.AppInfoUtil;
import com.torritor.mixture.util.DensityUtil;
import com.torritor.mixture.util.ImageUtils;
import com.torritor.mixture.util.LangUtils;
import com.torritor.mixture.util.LoginNavigator;
import com.torritor.mixture.util.NumberUtils;
import com.torritor.mixture.util.StringUtils;
import com.torritor.mixture.util.ToastUtils;
import com.torritor.mixture.util.ViewUtils;
import com.torritor.mixture.net.AppUrl;
import com.torritor.mixture.net.JsonParser;
import com.torritor.mixture.net.NetCallBack;
import com.torritor.mixture.net.NetManager;
import com.torritor.mixture.view.DiscolorScrollView;
import com.torritor.mixture.view.HackyViewPager;
import com.google.gson.reflect.TypeToken;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;

import org.litepal.LitePal;

/**
 * @功能描述：产品信息
 */
public class ProductInfoActivity extends BaseActivity implements ProductParamFragment.FragmentInteraction {


    /**
     * Product id used for the info request and the favourite request; taken from the intent or
     * from the parsed product.
     */
    private String productId;

    /**
     * Favourite state shown by refreshCollectionState; bindPrices sets it from the product's
     * is_collect flag, and a successful toggle flips it.
     */
    private boolean isCollected = false;

    /**
     * Effective unit price after any promotion, set by bindPrices; it is passed to each
     * ProductParamFragment and multiplied into the totals and into each cart row.
     */
    private float realPrice = 0;


    @BindView(R.id.product_head_bg)
    RelativeLayout mProductHeadBg;//顶部黑色透明背景
    @BindView(R.id.product_info_view)
    View mProductInfoView;//状态栏高度
    @BindView(R.id.top_layout)
    RelativeLayout mTopLayout;
    @BindView(R.id.pics_viewpager)
    HackyViewPager pics_viewpager;//查看图片
    @BindView(R.id.viewpager_layout)
    RelativeLayout viewpager_layout;//查看图片布局
    @BindView(R.id.product_pic_pager)
    ViewPager product_pic_pager;//产品图片展示
    @BindView(R.id.collection_iv)
    ImageView collection_iv;//收藏图标
    @BindView(R.id.collection_tv)
    TextView collection_tv;//收藏文字
    @BindView(R.id.product_name_title)
    TextView product_name_title;//产品名
    @BindView(R.id.product_price_tv)
    TextView product_price_tv;//产品价格
    @BindView(R.id.product_info_layout)
    LinearLayout product_info_layout;//产品信息布局
    @BindView(R.id.add_order_btn)
    Button add_order_btn;//加入订单（弹出详细规格）
    @BindView(R.id.end_order_btn)
    Button end_order_btn;//在线下单
    @BindView(R.id.collection_layout)
    LinearLayout collection_layout;//收藏布局
    @BindView(R.id.pop_layout)
    RelativeLayout pop_layout;//弹出规格布局
    @BindView(R.id.pop_top_transparent_layout)
    RelativeLayout pop_top_transparent_layout;//弹出规格布局点击消失透明布局
    @BindView(R.id.pop_tab_layout)
    TabLayout pop_tab_layout;//规格类型布局（传统类型《颜色+尺码》）
    @BindView(R.id.pop_viewpager)
    ViewPager pop_viewpager;//多个颜色布局
    @BindView(R.id.pop_count_box_layout)
    LinearLayout pop_count_box_layout;//是否显示箱数
    @BindView(R.id.pop_count_box_tv)
    TextView pop_count_box_tv;//箱数（默认显示）
    @BindView(R.id.pop_count_num_tv)
    TextView pop_count_num_tv;//数量
    @BindView(R.id.pop_count_price_tv)
    TextView pop_count_price_tv;//总价
    @BindView(R.id.pop_OK_btn)
    Button pop_OK_btn;//增加至订单
    @BindView(R.id.pop_product_pic_iv)
    ImageView pop_product_pic_iv;//产品图片
    @BindView(R.id.pop_product_name_title)
    TextView pop_product_name_title;//产品名
    @BindView(R.id.pop_product_price_tv)
    TextView pop_product_price_tv;//产品价格
    @BindView(R.id.pop_product_close_iv)
    ImageView pop_product_close_iv;//关闭
    @BindView(R.id.dot)
    View dot;//圆点
    @BindView(R.id.dots_layout)
    LinearLayout dots_layout;//圆点布局
    @BindView(R.id.dot2)
    View dot2;//圆点2
    @BindView(R.id.dots_layout2)
    LinearLayout dots_layout2;//圆点布局2
    @BindView(R.id.pop_promotion_tv)
    TextView pop_promotion_tv;//促销tv
    @BindView(R.id.promotion_tv)
    TextView promotion_tv;//促销tv
    @BindView(R.id.pop_new_tv)
    TextView pop_new_tv;//新品tv
    @BindView(R.id.new_tv)
    TextView new_tv;//新品tv
    @BindView(R.id.height_iv)
    ImageView height_iv;//拉伸布局
    @BindView(R.id.pop_real_price_tv)
    TextView pop_real_price_tv;//原价
    @BindView(R.id.real_price_tv)
    TextView real_price_tv;//原价
    @BindView(R.id.prod_details_tv)
    TextView mProdDetailsTv;//商品详情
    @BindView(R.id.in_end_tv)
    TextView in_end_tv;//已谢提示
    @BindView(R.id.product_info_sv)
    DiscolorScrollView mProductInfoSv;//滚动布局
    @BindView(R.id.all_cartons_tv)
    TextView mAllCartonsTv;//箱数
    @BindView(R.id.all_quantity_tv)
    TextView mAllQuantityTv;//数量
    @BindView(R.id.total_tv)
    TextView mTotalTv;//总价
    @BindView(R.id.tv_recommend_match)
    TextView tv_recommend_match;//相关推荐
    @BindView(R.id.ll_recommend_match)
    LinearLayout ll_recommend_match;//相关推荐布局
    @BindView(R.id.rv_recommend_match)
    RecyclerView rv_recommend_match;//相关推荐列表
    @BindView(R.id.ll_end)
    LinearLayout ll_end;//已谢布局


    /**
     * Product being shown; null until initListeners parses it or loadProductInfo succeeds, and
     * nearly every method below reads it.
     */
    private ProductRS productRs;

    /**
     * Colour names split from the product's colour string; setupParamFragments makes one tab per
     * entry that has stock rows.
     */
    private List<String> colorList = new ArrayList<>();

    private List<String> sizeList = new ArrayList<>();

    /**
     * Holds the product's own stock list, not a copy, so the select counts and keys set in
     * setupParamFragments are written onto productRs's rows too.
     */
    private List<SaleStorage> saleStorages = new ArrayList<>();

    /**
     * Cart rows for this product: seeded from the intent, rebuilt when the pop closes, replaced
     * after adding to cart or returning from the cart screen, and returned by back().
     */
    private List<SaleStorage> cartItems = new ArrayList<>();
    /**
     * One fragment per colour tab, or a single fragment when colour and size are not both enabled;
     * the add-to-cart, submit and close-pop paths all read their selections from here.
     */
    private List<ProductParamFragment> paramFragments = new ArrayList<>();
    private ProductParamPagerAdapter paramPagerAdapter;

    /**
     * Product id of the first stock row, set in setupParamFragments; onResume and the add-to-cart
     * dialog rely on it being non-empty.
     */
    private String currentProductId;

    /**
     * Set when the cart screen is opened, so that onResume reloads cart rows from the database;
     * loadCartItems clears it once the fragments are updated.
     */
    private boolean returningFromCart = false;

    @Override
    protected boolean consumeBackKey(boolean doubleClickExit) {
        // While the full-screen picture viewer is open, back only closes it; otherwise it leaves
        // through back() so the cart list is returned. Both branches return false.
        if (viewpager_layout.getVisibility() == View.VISIBLE) {
            viewpager_layout.setVisibility(View.GONE);
        } else {
            back();
        }
        return false;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_product_info;
    }

    @Override
    protected void initListeners() {
        // Two entry paths: a "product" extra with the full info JSON is bound at once, while an
        // "id" extra triggers a network fetch.
        Bundle bundle = this.getIntent().getExtras();
        //获取activity传来的对象
        String product = bundle.getString("product", "");
        String cacheJson = bundle.getString("cacheDatas", "");
        // Cart rows are parsed before binding because setupParamFragments passes cartItems to
        // every fragment it creates.
        if (!StringUtils.isEmpty(cacheJson)) {
            cartItems = JsonParser.parserJsonList(cacheJson, SaleStorage.class);
        }
        if (product.equals("")) {
            productId = bundle.getString("id");
            loadProductInfo();
        } else {
            ProductInfo info = JsonParser.parserJson(product, ProductInfo.class);
            productRs = info.getRs();
            productId = productRs.getProduct_id();
            bindProduct();
        }
    }

    @Override
    public void initViews() {
        LangUtils.setLangText("collect", collection_tv);
        LangUtils.setLangText("add_cart", add_order_btn);
        LangUtils.setLangText("billing_now", end_order_btn);
        LangUtils.setLangText("promotion", promotion_tv);
        LangUtils.setLangText("promotion", pop_promotion_tv);
        LangUtils.setLangText("new_products", new_tv);
        LangUtils.setLangText("new_products", pop_new_tv);
        LangUtils.setLangText("prod_details", mProdDetailsTv);
        LangUtils.setLangText("already_in_the_end", in_end_tv);
        mAllCartonsTv.setText(LangUtils.getLangByKey("index_sum_quantity") + ":");
        mAllQuantityTv.setText(LangUtils.getLangByKey("sum_quantity") + ":");
        mTotalTv.setText(LangUtils.getLangByKey("total") + ":");
        LangUtils.setLangText("confirm", pop_OK_btn);

        LangUtils.setLangText("recommend_match", tv_recommend_match);
    }

    public TextView getCountBoxTv() {
        return pop_count_box_tv;
    }

    public TextView getCountNumTv() {
        return pop_count_num_tv;
    }

    public TextView getCountPriceTv() {
        return pop_count_price_tv;
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        // Header and top bar are both 43 dp tall; the extra view is sized to the status bar so
        // content starts below it.
        ViewUtils.adjustLayoutHeight(this, mTopLayout, 43, false);
        ViewUtils.adjustLayoutHeight(this, mProductHeadBg, 43, false);
        ViewUtils.setViewHeightToStatusBar(this, mProductInfoView);
        AppInfoUtil.setStatusBarDark(this, true);
        setupTabs();
        // The recommend adapter must exist before fillProductInfo runs, since fillProductInfo
        // hands it the recommended products.
        setupRecommendList();

        //初始化阴影背景
        mProductHeadBg.setAlpha(0f);
        final int statusBarHeight = ViewUtils.getStatusBarHeight(this);
        // Header height counts the status bar as well, so the fade reaches full opacity after
        // scrolling five header heights.
        final int headHeight = statusBarHeight + DensityUtil.dpToPx(43);//包括状态栏
        mProductInfoSv.setOnScrollListener(new DiscolorScrollView.OnScrollListener() {
            @Override
            public void onScroll(int scrollX, int scrollY) {
                double scrollForDouble = Math.abs(scrollY);
                // Opacity grows with scroll distance divided by five header heights. For example
                // with headHeight 200 px, scrollY 500 gives 500 / 5 / 200 = 0.5, the point where
                // the status bar switches from dark to light icons.
                float alpha = (float) (scrollForDouble * 1) / 5 / headHeight;//1 / 5表示：滑动到顶部被滑动的距离占总滑动距离比率
                mProductHeadBg.setAlpha(alpha);

                //当滑动到透明度小于0.5时状态栏变黑，反之变白
                if (alpha < 0.5) {
                    AppInfoUtil.setStatusBarDark(ProductInfoActivity.this, true);

                } else {
                    AppInfoUtil.setStatusBarDark(ProductInfoActivity.this, false);
                }
            }
        });
    }

    private void setupPicPagers() {
        //图片地址
        List<String> picList = new ArrayList();
        // With no pictures a single empty URL is used, so both pagers still get one page and count
        // is 1.
        if (productRs.getPics() == null || productRs.getPics().size() == 0) {
            picList.add("");
        } else {
            for (int i = 0; i < productRs.getPics().size(); i++) {
                // Picture URL is the picture host, the product's picture path, the prefix "big_"
                // and the file name.
                picList.add(AppUrl.getPicUrl() + productRs.getPics_path() + "big_" + productRs.getPics().get(i).getFile_url());
            }
        }
        //幻灯片
        SlideshowPagerAdapter adapter = new SlideshowPagerAdapter(context, picList);
        // Tapping an inline slide opens the full-screen viewer on the same picture; both pagers
        // share picList, so positions match.
        adapter.setListener(new SlideshowPagerAdapter.OnImageClickListener() {
            @Override
            public void onItemClick(int position) {
                pics_viewpager.setCurrentItem(position);
                viewpager_layout.setVisibility(View.VISIBLE);
            }
        });
        //页面指示圆点
        final int count = picList.size();
        final PageIndicator listener = new PageIndicator(context, product_pic_pager, count);
        listener.bindIndicator(dots_layout, dot);
        product_pic_pager.setAdapter(adapter);
        product_pic_pager.setOnPageChangeListener(listener);
        // Dots are shown only when there is more than one picture.
        if (count > 1) {
            product_pic_pager.setCurrentItem(0);
            dot.setVisibility(View.VISIBLE);
        }
        //滑动框高度
        int width = getWindowManager().getDefaultDisplay().getWidth();
        RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) product_pic_pager.getLayoutParams();
        params.height = width;
        params.width = width;
        product_pic_pager.setLayoutParams(params);

        final PhotoPagerAdapter photoAdapter = new PhotoPagerAdapter(context, picList);
        // Tapping in the full-screen viewer moves the inline slideshow to that picture, closes the
        // viewer and resets zoom to 1.
        photoAdapter.setListener(new PhotoPagerAdapter.OnPhotoClickListener() {
            @Override
            public void onItemClick(int position) {
                product_pic_pager.setCurrentItem(position);
                viewpager_layout.setVisibility(View.GONE);
                photoAdapter.setScale(1.0f);
            }
        });

        final PageIndicator photoIndicator = new PageIndicator(context, pics_viewpager, count);
        photoIndicator.bindIndicator(dots_layout2, dot2);
        pics_viewpager.setAdapter(photoAdapter);
        pics_viewpager.setOnPageChangeListener(photoIndicator);
        if (count > 1) {
            pics_viewpager.setCurrentItem(0);
            dot2.setVisibility(View.VISIBLE);
        }
    }

    private void initSpecOptions() {
        //图片
        String picUrl = "";
        // Same URL rule as setupPicPagers, using only the first picture for the spec pop header.
        if (context != null && productRs.getPics() != null && productRs.getPics().size() != 0) {
            picUrl = AppUrl.getPicUrl() + productRs.getPics_path() + "big_" + productRs.getPics().get(0).getFile_url();
        }
        ImageUtils.loadImageWithDefault(context, picUrl, 5, pop_product_pic_iv);
        //数量，箱
        if (ConfigManager.getConfig().getSale().getStorage_format().equals("1")) {
            pop_count_box_layout.setVisibility(View.GONE);
        } else {
            pop_count_box_layout.setVisibility(View.VISIBLE);
        }

        //添加颜色、尺码
        if (ConfigManager.getConfig().getSale().getColor().equals("1")) {
            // Colour and size strings are split on the full-width comma; the lists are appended
            // to, not cleared.
            Collections.addAll(colorList, productRs.getColor().split("，"));
        }
        if (ConfigManager.getConfig().getSale().getSize().equals("1")) {
            Collections.addAll(sizeList, productRs.getSize().split("，"));
        }
        // Must run before setupParamFragments, which reads colorList and saleStorages.
        saleStorages = productRs.getSale_storage();//库存
    }

    /**
     * 绑定产品
     */
    private void bindProduct() {
        // Stamps the current shop and user ids onto the product, so the copies saved in
        // addShopCart and sent to the pop and order screens carry them.
        productRs.setSystem_id(AppPreferences.getShopSysId());
        productRs.setUser_id(AppPreferences.getUserId());
        setupPicPagers();
        // Order matters: bindPrices sets realPrice and isCollected before refreshCollectionState
        // shows the favourite state and before setupParamFragments passes realPrice to the
        // fragments.
        bindPrices();
        fillProductInfo();
        refreshCollectionState();
        initSpecOptions();
        //设置布局
        setupParamFragments();
        bindClickListeners();
        saveProductLocally();
    }

    /**
     * 保存产品到本地数据库
     */
    private void saveProductLocally() {
        // Copies the display and price fields into a Product record with the current time as
        // insert time.
        Product item = new Product();
        // Row id is the product id parsed as an integer.
        item.setId(NumberUtils.parseIntOrZero(productRs.getProduct_id()));
        item.setCreate_time(productRs.getCreate_time());
        item.setProduct_name(productRs.getProduct_name());
        item.setProduct_no(productRs.getProduct_no());
        item.setProduct_id(productRs.getProduct_id());
        item.setSale_price(productRs.getSale_price());
        item.setFmd_create_time(productRs.getFmd_create_time());
        item.setDml_sale_price(productRs.getDml_sale_price());
        item.setEdml_sale_price(productRs.getEdml_sale_price());
        item.setIs_new(productRs.getIs_new());
        item.setIs_collect(productRs.getIs_collect());
        item.setIs_promotion(productRs.getIs_promotion());
        item.setPromotion_product_rule(productRs.getPromotion_product_rule());
        item.setStraight_down(productRs.getStraight_down());
        item.setPromotion_discount(productRs.getPromotion_discount());
        item.setDml_straight_down(productRs.getDml_straight_down());
        item.setEdml_straight_down(productRs.getEdml_straight_down());
        item.setDml_promotion_discount(productRs.getDml_promotion_discount());
        item.setEdml_promotion_discount(productRs.getEdml_promotion_discount());
        item.setDd_promotion_product_rule(productRs.getDd_promotion_product_rule());
        item.setEdml_default_discount(productRs.getEdml_default_discount());
        item.setDml_default_discount(productRs.getDml_default_discount());
        item.setPics_path(productRs.getPics_path());
        item.setPics(productRs.getPics());
        item.setPics_str(JsonParser.createJson(productRs.getPics()));
        item.setSale_storage(productRs.getTotal_sale_storage());
        item.setInsert_time(System.currentTimeMillis());
        item.setSystem_id(AppPreferences.getShopSysId());
        item.setUser_id(AppPreferences.getUserId());
        // LitePal updates rows matching shop, user and product id, or inserts a new one, so each
        // product keeps one record per user and shop.
        item.saveOrUpdate("system_id = ? and user_id = ? and product_id = ?", AppPreferences.getShopSysId(), AppPreferences.getUserId(), item.getProduct_id());
    }

    private void refreshCollectionState() {
        // Switches icon, label and colour between the favourited and plain looks.
        if (isCollected) {
            ViewUtils.setImageDrawableRes(collection_iv, R.mipmap.info_collection_hl);
            collection_tv.setText(LangUtils.getLangByKey("collected"));
            ViewUtils.setTextColorRes(collection_tv, R.color.title_color);
        } else {
            ViewUtils.setImageDrawableRes(collection_iv, R.mipmap.info_collection_nor);
            collection_tv.setText(LangUtils.getLangByKey("collect"));
            ViewUtils.setTextColorRes(collection_tv, R.color.text_hint);
        }
    }

    private void toggleCollection() {
        String url = AppUrl.getProductCollectionUrl();
        Map<String, String> parems = new HashMap<>();
        // The request carries a single product id in array form plus the action type, chosen from
        // the current state.
        parems.put("product_id[0]", productId);
        if (isCollected) {
            parems.put("type", "cacel");
        } else {
            parems.put("type", "add");
        }
        NetManager.doPost(url, parems, new NetCallBack() {
            @Override
            public void onFail(Throwable ex) {
                dismissLoading();
            }

            @Override
            public void onSuccess(String jsonStr) {
                SubmitResult record = JsonParser.parserJson(jsonStr, SubmitResult.class);
                if (record != null) {
                    // Status 999 triggers an automatic login and then repeats the whole toggle;
                    // the type is chosen again from the unchanged state.
                    if (record.getStatus() == 999) {
                        LoginNavigator.autoLogin(context, false, new NetCallBack() {
                            @Override
                            public void onFail(Throwable ex) {
                                dismissLoading();
                            }

                            @Override
                            public void onSuccess(String jsonStr) {
                                toggleCollection();
                            }
                        });
                    } else {
                        // Only status 1 flips the local state; other statuses leave the icon
                        // unchanged.
                        if (record.getStatus() == 1) {
                            isCollected = !isCollected;
                            refreshCollectionState();
                        }
                        dismissLoading();
                    }
                } else {
                    dismissLoading();
                }
            }
        });
    }

    private void bindPrices() {
        product_name_title.setText(StringUtils.htmlToPlainText((productRs.getProduct_name() + "  " + productRs.getProduct_no())));
        pop_product_name_title.setText(StringUtils.htmlToPlainText((productRs.getProduct_no())));
        // Starts from the formatted regular price; the promotion branches below overwrite
        // realPrice and the shown price.
        realPrice = NumberUtils.parseFloatOrZero(productRs.getEdml_sale_price());
        String price = StringUtils.formatStringWithScale(productRs.getEdml_sale_price(), ConfigManager.getConfig().getPrice_length());
        product_price_tv.setText(AppPreferences.getCurrencySymbol() + price);
        pop_product_price_tv.setText(AppPreferences.getCurrencySymbol() + price);
        //促销
        if (productRs.getIs_promotion() == 1) {
            promotion_tv.setVisibility(View.VISIBLE);
            pop_promotion_tv.setVisibility(View.VISIBLE);
            real_price_tv.setVisibility(View.VISIBLE);
            // Rule "2" is a fixed reduced price: the reduced value is shown as received, and the
            // regular price is struck through beside it.
            if (productRs.getPromotion_product_rule().equals("2")) {
                LangUtils.setLangTextUpper("price_cutting", promotion_tv);
                LangUtils.setLangTextUpper("price_cutting", pop_promotion_tv);
                real_price_tv.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG);//中划线
                pop_real_price_tv.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG);//中划线
                realPrice = NumberUtils.parseFloatOrZero(productRs.getEdml_straight_down());
                product_price_tv.setText(AppPreferences.getCurrencySymbol() + productRs.getEdml_straight_down());
                pop_product_price_tv.setText(AppPreferences.getCurrencySymbol() + productRs.getEdml_straight_down());
                real_price_tv.setText(AppPreferences.getCurrencySymbol() + StringUtils.formatStringWithScale(productRs.getEdml_sale_price(), ConfigManager.getConfig().getPrice_length()));
                pop_real_price_tv.setText(AppPreferences.getCurrencySymbol() + StringUtils.formatStringWithScale(productRs.getEdml_sale_price(), ConfigManager.getConfig().getPrice_length()));
            } else if (productRs.getPromotion_product_rule().equals("3")) {
                float disCount = NumberUtils.parseFloatOrZero(productRs.getEdml_promotion_discount());
                float disCountPercent = Float.parseFloat(StringUtils.formatDecimal(100 - disCount * 10, 2));
                promotion_tv.setText("-" + StringUtils.floatToString(disCountPercent) + "%");
                pop_promotion_tv.setText("-" + StringUtils.floatToString(disCountPercent) + "%");
                real_price_tv.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG);//中划线
                pop_real_price_tv.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG);//中划线
                String discountPrice = StringUtils.formatFloatWithScale(NumberUtils.parseFloatOrZero(productRs.getEdml_sale_price()) * disCount / 10, ConfigManager.getConfig().getPrice_length());
                realPrice = NumberUtils.parseFloatOrZero(discountPrice);
                product_price_tv.setText(AppPreferences.getCurrencySymbol() + discountPrice);
                pop_product_price_tv.setText(AppPreferences.getCurrencySymbol() + discountPrice);
                real_price_tv.setText(AppPreferences.getCurrencySymbol() + price);
                pop_real_price_tv.setText(AppPreferences.getCurrencySymbol() + price);
            }
        }
        //是否新品
        if (productRs.getIs_new() == 1) {
            new_tv.setVisibility(View.VISIBLE);
            pop_new_tv.setVisibility(View.VISIBLE);
        }
        //是否已经收藏
        if (productRs.getIs_collect() == 1) {
            isCollected = true;
        } else {
            isCollected = false;
        }
    }

    private void bindClickListeners() {
        collection_layout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                toggleCollection();
            }
        });
        add_order_btn.setOnClickListener(new View.OnClickListener() {
            @SuppressLint("CommitTransaction")
            @Override
            public void onClick(View v) {
                List<SaleStorage> saleStorageList = productRs.getSale_storage();
                // Pre-sale products skip this check; others are refused when off the shelf, with
                // no stock rows or with to_hide "2".
                if (productRs.getIs_pre_sell() == 0) {
                    if ("0".equals(productRs.getShelf()) || saleStorageList.isEmpty() || "2".equals(productRs.getTo_hide())) {
                        ToastUtils.showToast(LangUtils.getLangByKey("product_has_been_removed"));
                        return;
                    }
                }
                // The pop dialog gets the product id, the current cart rows and the whole product
                // as JSON.
                popFragment = new ProductPopFragment();
                Bundle bundle = new Bundle();
                bundle.putString("product_id", currentProductId);
                //把购物车数据传进去
                bundle.putString("cacheDatas", JsonParser.createJson(cartItems));
                bundle.putString("productRs", JsonParser.createJson(productRs));
                popFragment.setArguments(bundle);

                FragmentManager fm = getSupportFragmentManager();
                FragmentTransaction ft = fm.beginTransaction();
                popFragment.show(ft, "ProductPopFragment");
            }
        });
        end_order_btn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The spec pop is shown first; submitOrder hides it again only when something is
                // selected, so with nothing picked it stays open after the toast.
                pop_layout.setVisibility(View.VISIBLE);
                submitOrder();
            }
        });
    }

    private void fillProductInfo() {
        //货号
        if (!ConfigManager.getConfig().getSetauto_product_no().equals("1")) {
            View item = createInfoRow(LangUtils.getLangByKey("product_no"), StringUtils.htmlToPlainText(productRs.getProduct_no()));
            product_info_layout.addView(item);
        }
        //产品名
        View item = createInfoRow(LangUtils.getLangByKey("product_name"), StringUtils.htmlToPlainText(productRs.getProduct_name()));
        product_info_layout.addView(item);
        //类别
        if (NumberUtils.parseIntOrZero(ConfigManager.getConfig().getProduct_class_level()) > 0) {
            item = createInfoRow(LangUtils.getLangByKey("product_category"), productRs.getProduct_id_name());
            product_info_layout.addView(item);
        }
        //颜色
        if (ConfigManager.getConfig().getProduct_color().equals("1")) {
            item = createInfoRow(LangUtils.getLangByKey("color"), productRs.getColor());
            product_info_layout.addView(item);
        }
        //尺码
        if (ConfigManager.getConfig().getProduct_size().equals("1")) {
            item = createInfoRow(LangUtils.getLangByKey("size"), productRs.getSize());
            product_info_layout.addView(item);
        }
        //成分
        if (ConfigManager.getConfig().getProduct_size().equals("1")) {
            // Ingredient details are looked up by the configured properties id in the product's
            // detail map.
            String fid = ConfigManager.getConfig().getCfg_ingredients_properties_id();
            TreeMap<String, ProductRS.Detail> details = productRs.getDetail();
            if (details != null && !details.isEmpty()) {
                ProductRS.Detail detail = details.get(fid);
                if (detail != null) {
                    String tag = "";
                    String currentLang = UrlBuilder.getLocaleCode();
                    // Chinese is chosen when the locale code contains "CN" or equals "ZH"; French
                    // by "FR"; Italian by "IT", falling back to the French name when the Italian
                    // one is empty. Other locales leave the label empty.
                    boolean isChinese = currentLang.contains("CN") || "ZH".equals(currentLang);
                    boolean isFrench = currentLang.contains("FR");
                    boolean isItalian = currentLang.contains("IT");
                    if (!isChinese) {
                        if (isFrench) {
                            tag = detail.getProperties_name_fr();
                        } else if (isItalian) {
                            tag = StringUtils.isEmpty(detail.getProperties_name_it()) ? detail.getProperties_name_fr() : detail.getProperties_name_it();
                        }
                    } else {
                        tag = detail.getProperties_name();
                    }
                    item = createInfoRow(tag, detail.getProperties_value());
                    product_info_layout.addView(item);
                }
            }
        }

        //单价
        if (NumberUtils.parseIntOrZero(ConfigManager.getConfig().getStorage_format()) > 1 && !ConfigManager.getConfig().getStorage_format().equals("2")) {
            if (ConfigManager.getConfig().getStorage_format().equals("3")) {

            }
        }

        if (!StringUtils.isEmpty(productRs.getProperties_name()) && !StringUtils.isEmpty(productRs.getProperties_value())) {
            item = createInfoRow(productRs.getProperties_name(), productRs.getProperties_value());
            product_info_layout.addView(item);
        }
        // Recommendations fill the grid and show the section; with none the section stays hidden.
        if (!productRs.getRecommend().isEmpty()){
            ll_recommend_match.setVisibility(View.VISIBLE);
            recommendAdapter.setProducts(productRs.getRecommend());
        }else {
            ll_recommend_match.setVisibility(View.GONE);
        }
    }

    @OnClick(R.id.back_btn)
    void back() {
        // Returns the cart rows as JSON so the caller can refresh its own cart state.
        Intent intent = new Intent();
        intent.putExtra("cacheDatas", JsonParser.createJson(cartItems));
        setResult(RESULT_OK, intent);
        finish();
    }

    //拦截弹出框上方透明布局的点击
    @OnClick(R.id.pop_info_layout)
    void clearClick() {
    }

    //关闭弹出框
    @OnClick({R.id.pop_top_transparent_layout, R.id.pop_product_close_iv})
    void clostPop() {
        // Closing the pop rebuilds cartItems from every fragment's rows, including rows whose
        // count is zero.
        pop_layout.setVisibility(View.GONE);
        cartItems.clear();
        for (ProductParamFragment f : paramFragments) {
            cartItems.addAll(f.getStorages());
        }
    }

    @OnClick(R.id.pop_OK_btn)
    void confirm() {
        addShopCart();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Reloads only after a visit to the cart screen and once a product id is known.
        if (returningFromCart && !StringUtils.isEmpty(currentProductId)) {
            loadCartItems(currentProductId);
        }
    }

    @OnClick(R.id.shop_cart_btn)
    void shopCart() {
        // Flag is set before launching so the next onResume reloads cart rows.
        returningFromCart = true;
        LoginNavigator.launchActivity(context, ShopCartActivity.class);
    }

    private void addShopCart() {
        String systemId = AppPreferences.getShopSysId();
        String userId = AppPreferences.getUserId();

        // Gathers the rows from all colour tabs and stamps each with user, shop, name, effective
        // price, a selected flag and the composite key.
        List<SaleStorage> saleStorages = new ArrayList<>();
        for (int i = 0; i < paramFragments.size(); i++) {
            ProductParamFragment s = paramFragments.get(i);
            saleStorages.addAll(s.getStorages());
        }
        for (int i = 0; i < saleStorages.size(); i++) {
            SaleStorage s = saleStorages.get(i);
            s.setSystem_id(systemId);
            s.setUser_id(userId);
            s.setProduct_name(productRs.getProduct_name());
            s.setProduct_no(productRs.getProduct_no());
            s.setRealPrice(realPrice);
            s.setSelect(true);
            // Key format is user!product!colour!size!capability; it matches fragment rows against
            // saved cart rows here and in loadCartItems.
            s.setKey(userId + "!" + s.getProduct_id() + "!" + s.getColor_id() + "!" + s.getSize_id() + "!" + s.getDml_capability());
            if (productRs.getPics() != null && productRs.getPics().size() != 0) {
                s.setImage_path(AppUrl.getPicUrl() + productRs.getPics_path() + "big_" + productRs.getPics().get(0).getFile_url());
            }
        }

        List<SaleStorage> selectList = new ArrayList<>();
        for (int i = 0; i < saleStorages.size(); i++) {
            if (saleStorages.get(i).getSelectNum() > 0) {
                selectList.add(saleStorages.get(i));
            }
        }

        // Nothing saved when every count is zero.
        if (selectList.size() == 0) {
            ToastUtils.showToast(LangUtils.getLangByKey("pls_add_product_first"));
            return;
        }

        // The product record is replaced, not updated: old rows for this shop, user and product
        // are deleted first.
        List<ProductRS> rList = LitePal.where("system_id = ? and user_id = ? and product_id = ?", systemId, userId, productRs.getProduct_id()).find(ProductRS.class);
        if (rList != null) {
            for (ProductRS productRS : rList) {
                productRS.delete();
            }
        }

        // The product is copied through JSON and its saved state cleared, so save() inserts a new
        // row instead of touching productRs.
        ProductRS r = JsonParser.parserJson(JsonParser.createJson(productRs), ProductRS.class);
        if (r != null) {
            r.clearSavedState();
            r.setUser_id(userId);
            r.setSystem_id(systemId);
            r.save();
        }

        // Saved cart rows whose key matches any row in the pop are deleted, including rows now set
        // to zero, so lowering a count to zero removes it from the cart.
        List<SaleStorage> cacheList = LitePal.where("system_id = ? and user_id = ? and product_id = ?", systemId, userId, productRs.getProduct_id()).find(SaleStorage.class);
        for (SaleStorage item : cacheList) {
            for (SaleStorage cs : saleStorages) {
                if (cs.getKey().equals(item.getKey())) {
                    item.delete();
                }
            }
        }


        Type type = new TypeToken<ArrayList<SaleStorage>>() {
        }.getType();
        // Selected rows are copied through JSON and each saved as a new row, leaving the in-pop
        // objects unsaved.
        List<SaleStorage> cacheDatas = JsonParser.parserJson(JsonParser.createJson(selectList), type);
        if (cacheDatas != null && !cacheDatas.isEmpty()) {
            for (SaleStorage cacheData : cacheDatas) {
                cacheData.clearSavedState();
                cacheData.save();
            }
        } else {
            LitePal.saveAll(cacheDatas);
        }

        ToastUtils.showToast(LangUtils.getLangByKey("sfy_add_shopping_cart"));

        pop_layout.setVisibility(View.GONE);
        // The saved copies become the current cart list.
        cartItems = cacheDatas;

        if (productRs.getRecommend() != null && !productRs.getRecommend().isEmpty()) {
            // Scrolls to just above the recommend section, 53 dp higher to clear the header, or
            // back to the top when there are none.
            mProductInfoSv.scrollTo(0, ll_recommend_match.getTop() - DensityUtil.dpToPx(53));
        } else {
            mProductInfoSv.scrollTo(0, 0);
        }
    }

    private void submitOrder() {
        List<SaleStorage> s_list = new ArrayList<>();
        for (int i = 0; i < paramFragments.size(); i++) {
            ProductParamFragment s = paramFragments.get(i);
            s_list.addAll(s.getStorages());
        }
        // Drops rows with a zero count; stepping i back one after each removal keeps the next row
        // from being skipped.
        for (int i = 0; i < s_list.size(); i++) {
            if (s_list.get(i).getSelectNum() != 0) {
                s_list.get(i).setProduct_name(productRs.getProduct_name());
                s_list.get(i).setProduct_no(productRs.getProduct_no());
                s_list.get(i).setRealPrice(realPrice);
            } else {
                s_list.remove(i);
                i--;
            }
        }
        if (s_list.size() == 0) {
            ToastUtils.showToast(LangUtils.getLangByKey("pls_add_product_first"));
            return;
        }

        // The order screen takes a list of groups; a single group holds this product's rows.
        List<List<SaleStorage>> ss = new ArrayList<>();
        ss.add(s_list);
        Bundle bundle = new Bundle();
        bundle.putString("submit_list", JsonParser.createJson(ss));
        // The total is passed as the displayed text, including the currency symbol.
        bundle.putString("countPrice", pop_count_price_tv.getText().toString());
        bundle.putString("productRS", JsonParser.createJson(productRs));
        LoginNavigator.launchActivityWithBundle(context, OrderSubmitActivity.class, bundle);

        pop_layout.setVisibility(View.GONE);
    }

    private void loadProductInfo() {
        showLoading();
        // The product id is appended to the info URL as an "/id/" path segment.
        String url = AppUrl.getProductInfoUrl() + "/id/" + productId;
        NetManager.doGet(url, new NetCallBack() {
            @Override
            public void onFail(Throwable ex) {
                dismissLoading();
            }

            @Override
            public void onSuccess(String jsonStr) {
                ProductInfo record = JsonParser.parserJson(jsonStr, ProductInfo.class);
                if (record != null) {
                    // Status 999 logs in again and repeats the fetch.
                    if (record.getStatus() == 999) {
                        LoginNavigator.autoLogin(context, false, new NetCallBack() {
                            @Override
                            public void onFail(Throwable ex) {
                                dismissLoading();
                            }

                            @Override
                            public void onSuccess(String jsonStr) {
                                loadProductInfo();
                            }
                        });
                    } else {
                        if (record.getStatus() == 1) {
                            productRs = record.getRs();
                            bindProduct();
                        }
                        // The server message is shown for every status except 999, success
                        // included.
                        ToastUtils.showToast(record.getInfo());
                        dismissLoading();
                    }
                } else {
                    dismissLoading();
                }
            }
        });
    }

    private ProductPopFragment popFragment;

    private void setupParamFragments() {
        // Cleared first so the list matches the adapter built below.
        paramFragments.clear();
        if (saleStorages != null && !saleStorages.isEmpty()) {
            String userId = AppPreferences.getUserId();
            //初始化每个saleStorage
            for (int i = 0; i < saleStorages.size(); i++) {
                SaleStorage s = saleStorages.get(i);
                // Every row starts with a zero count; loadCartItems later restores saved counts by
                // key.
                s.setSelectNum(0);
                s.setKey(userId + "!" + s.getProduct_id() + "!" + s.getColor_id() + "!" + s.getSize_id() + "!" + s.getDml_capability());
            }
            // With both colour and size on, rows are grouped by colour name into one tab each;
            // colours with no rows get no tab.
            if (ConfigManager.getConfig().getSale().getColor().equals("1") && ConfigManager.getConfig().getSale().getSize().equals("1")) {
                pop_tab_layout.setVisibility(View.VISIBLE);
                for (int i = 0; i < colorList.size(); i++) {
                    List<SaleStorage> list = new ArrayList<>();
                    for (int j = 0; j < saleStorages.size(); j++) {
                        if (saleStorages.get(j).getColor_name().equals(colorList.get(i))) {
                            list.add(saleStorages.get(j));
                        }
                    }
                    if (list.size() != 0) {
                        paramFragments.add(ProductParamFragment.newInstance(colorList.get(i), JsonParser.createJson(list), JsonParser.createJson(cartItems), realPrice));
                    }
                }
            } else {
                // Otherwise one untitled fragment holds every row and the tab strip is hidden.
                paramFragments.add(ProductParamFragment.newInstance("", JsonParser.createJson(saleStorages), JsonParser.createJson(cartItems), realPrice));
                pop_tab_layout.setVisibility(View.GONE);
            }

            currentProductId = saleStorages.get(0).getProduct_id();
            // Shows the totals for this product's rows already in the cart.
            loadCartItems(currentProductId);
        }

        paramPagerAdapter = new ProductParamPagerAdapter(getSupportFragmentManager(), context, paramFragments);
        pop_viewpager.setAdapter(paramPagerAdapter);
        // Keeps every tab's page alive so each fragment keeps its counts while the user moves
        // between tabs.
        pop_viewpager.setOffscreenPageLimit(paramFragments.size());
        pop_tab_layout.setupWithViewPager(pop_viewpager);
    }

    //设置滚动查看布局
    private void setupTabs() {
        pop_tab_layout.setTabMode(TabLayout.MODE_SCROLLABLE);
    }

    private ProductAdapter recommendAdapter;

    /**
     * 设置相关推荐列表
     */
    private void setupRecommendList() {
        // Recommendations are shown in a two-column grid.
        rv_recommend_match.setLayoutManager(LayoutManagers.createGridLayoutManager(context, 2));
        recommendAdapter = new ProductAdapter(context);
        rv_recommend_match.setAdapter(recommendAdapter);
        recommendAdapter.setOnItemClickListener(new ProductAdapter.ProductItemClickListener() {
            @Override
            public void onItemClick(int position) {
                Bundle bundle = new Bundle();
                bundle.putString("id", "" + productRs.getRecommend().get(position).getId());
                // Opens the chosen product in a new instance and finishes this one without calling
                // back(), so no cart result is set.
                LoginNavigator.launchActivityWithBundle(context, ProductInfoActivity.class, bundle);
                finish();
            }
        });
    }

    private View createInfoRow(String tag, String info) {
        LayoutInflater inflater = LayoutInflater.from(context);
        //获取到item布局View
        View itemView = inflater.inflate(R.layout.item_product_info, null, false);
        TextView product_info_tag = itemView.findViewById(R.id.product_info_tag);
        TextView product_info_tv = itemView.findViewById(R.id.product_info_tv);
        product_info_tag.setText(tag);
        product_info_tv.setText(info);
        return itemView;
    }

    private void loadCartItems(String productId) {
        String userId = AppPreferences.getUserId();
        String systemId = AppPreferences.getShopSysId();
        // Cart rows already saved for this shop, user and product.
        List<SaleStorage> saleStorages = LitePal.where("system_id = ? and user_id = ? and product_id = ?", systemId, userId, productId).find(SaleStorage.class);
        // After a visit to the cart screen, saved rows replace cartItems; if none remain, every
        // current row's count is set to zero, since the cart no longer holds them.
        if (returningFromCart) {
            if (saleStorages != null && !saleStorages.isEmpty()) {
                cartItems = saleStorages;
            } else {
                for (int j = 0; j < cartItems.size(); j++) {
                    cartItems.get(j).setSelectNum(0);
                }
            }
        }

        // Totals come from cartItems when present, else from the saved rows, else from an empty
        // list, which shows zeros.
        if (cartItems != null && !cartItems.isEmpty()) {
            updateSummary(cartItems);
        } else {
            if (saleStorages != null && !saleStorages.isEmpty()) {
                updateSummary(saleStorages);
            } else {
                updateSummary(new ArrayList<SaleStorage>());
            }
        }
        // On a normal load only the totals are refreshed.
        if (!returningFromCart) {
            return;
        }


        // With no fragments the flag stays set, so the next onResume reloads again.
        if (paramFragments.isEmpty()) {
            return;
        }
        returningFromCart = false;
        // Copies each cart row's count onto the fragment row with the same key, then hands the
        // list back to the fragment.
        for (ProductParamFragment paramFragment : paramFragments) {
            if (paramFragment != null && paramFragment.getStorages() != null) {
                List<SaleStorage> paramStorage = paramFragment.getStorages();
                for (int i = 0; i < paramStorage.size(); i++) {
                    SaleStorage saleStorage = paramStorage.get(i);
                    for (int j = 0; j < cartItems.size(); j++) {
                        SaleStorage cartItem = cartItems.get(j);
                        if (saleStorage.getKey().equals(cartItem.getKey())) {
                            saleStorage.setSelectNum(cartItem.getSelectNum());
                        }
                    }
                }
                paramFragment.setStorages(paramStorage);
            }
        }
    }

    /**
     * Totals the rows according to the sale storage format.
     */
    private void updateSummary(List<SaleStorage> data) {
        int boxNum = 0;
        int dmlCount = 0;
        float price = 0;
        for (int i = 0; i < data.size(); i++) {
            SaleStorage s = data.get(i);
            int selectNum = s.getSelectNum();
            int dmlCapability = NumberUtils.parseIntOrZero(s.getDml_capability());
            // Piece mode: each selected unit counts once. For example 4 pieces give a quantity of
            // 4 and a box count of 0, with the price from realPrice times 4.
            if (ConfigManager.getConfig().getSale().getStorage_format().equals("1")) {
                dmlCount = dmlCount + selectNum;
                price = price + StringUtils.multiplyFloat(realPrice, selectNum, -1);
            } else if (ConfigManager.getConfig().getSale().getStorage_format().equals("2")) {
                boxNum = boxNum + selectNum;
                // In box mode each selected box counts as capability pieces. For example, 3 boxes
                // of capability 6 give 3 * 6 = 18. Any storage_format other than "1" or "2" adds
                // nothing, so all three totals show 0.
                dmlCount = dmlCount + selectNum * dmlCapability;
                price = price + StringUtils.multiplyFloat(realPrice, selectNum, dmlCapability);
            }
        }
        pop_count_box_tv.setText(boxNum + "");
        pop_count_num_tv.setText(dmlCount + "");
        // Money is rounded to the configured money length, not the price length used for unit
        // prices.
        String priceString = StringUtils.formatFloatWithScale(price, ConfigManager.getConfig().getMoney_length());
        pop_count_price_tv.setText(AppPreferences.getCurrencySymbol() + priceString);
    }

    /**
     * Replaces the cart rows; when fromNextPage is set, scrolls the same way addShopCart does
     * after saving.
     */
    public void setCartItems(List<SaleStorage> items, boolean fromNextPage) {
        cartItems = items;
        if (fromNextPage) {
            if (productRs.getRecommend() != null && !productRs.getRecommend().isEmpty()) {
                mProductInfoSv.scrollTo(0, ll_recommend_match.getTop() - DensityUtil.dpToPx(53));
            } else {
                mProductInfoSv.scrollTo(0, 0);
            }
        }
    }

    /**
     * Fragment callback; the totals arrive already computed and the price already formatted, so
     * only the currency symbol is added.
     */
    @Override
    public void onSummaryChanged(int boxNum, int dmlCount, String priceString) {
        pop_count_box_tv.setText(boxNum + "");
        pop_count_num_tv.setText(dmlCount + "");
        pop_count_price_tv.setText(AppPreferences.getCurrencySymbol() + priceString);
    }
}
