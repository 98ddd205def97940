/*
 * Shows a product's images in a swipeable pager with a bottom info bar, and a pop-up panel that
 * lists colours and sizes with selected quantities, totals and an add-to-cart button. initData
 * parses the intent's JSON into a HomeInfoList and hands it to ProductInfoPresenter, which calls
 * back into the public setters and binders here (setPicUrls, bindProductInfo, setColorData,
 * updateColors, setTotals and others) to fill the views. Selecting a page asks the presenter to
 * bind that detail. Dragging past the last image rotates an arrow and changes a hint, and
 * releasing past the threshold opens HomeActivity. The pop-up opens and closes by changing its
 * height in 3-pixel steps on posted runnables, and a sticky header follows the first visible
 * colour row.
 */
package com.torritor.mixture.activity;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ObjectAnimator;
import android.content.Intent;
import android.graphics.Paint;
import android.os.Bundle;
import android.os.Handler;
import android.support.annotation.Nullable;
import android.support.v4.view.ViewPager;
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
import com.torritor.mixture.manager.ConfigManager;
import com.torritor.mixture.application.AppPreferences;
import com.torritor.mixture.adapter.LayoutManagers;
import com.torritor.mixture.adapter2.ImagePagerAdapter;
import com.torritor.mixture.adapter2.ProductColorAdapter;
import com.torritor.mixture.base.BaseActivity;
import com.torritor.mixture.callback.ViewUpdater;
import com.torritor.mixture.entity.SaleStorage;
import com.torritor.mixture.entity.info.HomeInfoList;
import com.torritor.mixture.entity.info.detail.HomeInfoProductColor;
import com.torritor.mixture.presenter.ProductInfoPresenter;
import com.torritor.mixture.net.JsonParser;
import com.torritor.mixture.util.DecimalUtils;
import com.torritor.mixture.util.DensityUtil;
import com.torritor.mixture.util.ImageUtils;
import com.torritor.mixture.util.LangUtils;
import com.torritor.mixture.util.LoginNavigator;
import com.torritor.mixture.util.ScreenUtils;
import com.torritor.mixture.util.StringUtils;
import com.torritor.mixture.util.ViewUtils;
import com.torritor.mixture.view.HackyViewPager;

import java.util.List;

public class InfoProductActivity extends BaseActivity {

    @BindView(R.id.home_view)
    View mHomeView;
    @BindView(R.id.top_layout)
    RelativeLayout mTopLayout;
    @BindView(R.id.vp_info_product_pic)
    HackyViewPager vp_pic;
    @BindView(R.id.tv_info_product_pic_num)
    TextView tv_pic_num;
    @BindView(R.id.tv_info_product_pic_total_num)
    TextView tv_pic_total_num;
    @BindView(R.id.ll_info_product_pic_num)
    LinearLayout ll_pic_num;
    @BindView(R.id.tv_product_info_puw_see_details)
    TextView tv_puw_see_details;
    @BindView(R.id.rl_product_info_puw)
    RelativeLayout rl_pop_up_windows;
    @BindView(R.id.rl_product_info_puw_blank_area)
    RelativeLayout rl_puw_blank_area;
    @BindView(R.id.ll_info_product_color_select_num)
    public LinearLayout ll_sticky_color_select_num;
    @BindView(R.id.tv_info_product_color_select_sub)
    public TextView tv_sticky_color_select_sub;
    @BindView(R.id.tv_info_product_color_select_num)
    public TextView tv_sticky_color_select_num;
    @BindView(R.id.tv_info_product_color_select_add)
    public TextView tv_sticky_color_select_add;
    @BindView(R.id.tv_info_product_color_name)
    public TextView tv_sticky_color_name;
    @BindView(R.id.tv_info_product_color_ditto)
    public TextView tv_sticky_color_ditto;
    @BindView(R.id.rv_product_info_puw_color)
    RecyclerView rv_puw_color;
    @BindView(R.id.ll_product_info_puw_total)
    LinearLayout ll_puw_total;
    @BindView(R.id.tv_product_info_puw_total_num_tag)
    TextView tv_puw_total_num_tag;
    @BindView(R.id.tv_product_info_puw_total_num)
    TextView tv_puw_total_num;
    @BindView(R.id.tv_product_info_puw_total_money_tag)
    TextView tv_puw_total_money_tag;
    @BindView(R.id.tv_product_info_puw_total_money)
    TextView tv_puw_total_money;
    @BindView(R.id.ll_product_info_puw_play)
    LinearLayout ll_puw_play;
    @BindView(R.id.ll_product_info_puw_info)
    LinearLayout ll_puw_info;
    @BindView(R.id.iv_product_info_puw_pic)
    ImageView iv_puw_pic;
    @BindView(R.id.tv_product_info_puw_name)
    TextView tv_puw_name;
    @BindView(R.id.tv_product_info_puw_stock)
    TextView tv_puw_stock;
    @BindView(R.id.tv_product_info_puw_real_price)
    TextView tv_puw_real_price;
    @BindView(R.id.tv_product_info_puw_sale_price)
    TextView tv_puw_sale_price;
    @BindView(R.id.tv_product_info_puw_promotion)
    TextView tv_puw_promotion;
    @BindView(R.id.tv_product_info_puw_label)
    TextView tv_puw_label;
    @BindView(R.id.tv_product_info_puw_type)
    TextView tv_puw_type;
    @BindView(R.id.ll_info_product_btm)
    LinearLayout ll_btm;
    @BindView(R.id.iv_info_product_title_back)
    ImageView iv_title_back;
    @BindView(R.id.tv_info_product_title_name)
    TextView tv_title_name;
    @BindView(R.id.ll_info_product_title)
    LinearLayout ll_title;
    @BindView(R.id.tv_info_product_btm_product_name)
    TextView tv_btm_product_name;
    @BindView(R.id.tv_info_product_btm_product_type)
    TextView tv_btm_product_type;
    @BindView(R.id.tv_info_product_btm_product_price)
    TextView tv_btm_product_price;
    @BindView(R.id.tv_info_product_btm_product_sale_price)
    TextView tv_btm_product_sale_price;
    @BindView(R.id.tv_product_info_puw_add_shop_cart)
    TextView tv_puw_add_shop_cart;
    @BindView(R.id.ll_info_product_btm_add_shop_cart)
    LinearLayout ll_btm_add_shop_cart;
    @BindView(R.id.rl_info_product_color)
    public RelativeLayout rl_sticky_color;

    /**
     * Index of the image page on screen, and the index used into presenter.getDetails() by
     * bindDetail and seeDetails. It starts from the "itemPos" intent extra.
     */
    private int currentPosition = 0;      //ViewPager 当前位置
    private ImagePagerAdapter picAdapter; //图片适配器
    private HomeInfoList homeInfo;
    private ProductColorAdapter colorAdapter;
    /**
     * Set true when the open animation starts and false when the close animation starts;
     * consumeBackKey reads it to choose between closing the pop-up and leaving the screen.
     */
    private boolean isPopUpShowing = false; //操作框显示标志位
    /**
     * True while a drag from the last detail page is past 20% of the page width;
     * onPageScrollStateChanged reads it to decide whether to go home.
     */
    private boolean isPullingUp = false; //最后一页是否拉过阈值
    /**
     * Set false on any scroll event reported from the last detail page, including offset 0, and
     * true on events from earlier pages.
     */
    private boolean isNotLastPage = true; //是否不在最后一页
    /**
     * canExpand and isExpanded hand off to each other so each arrow rotation runs once per pull.
     * The forward rotation clears canExpand at once and sets isExpanded when it ends. The backward
     * rotation clears isExpanded at once and sets canExpand when it ends.
     */
    private boolean canExpand = true; //箭头展开动画可执行标志位
    private boolean isExpanded = false; //是否已展开
    private String currentPicUrl; //当前展示图片的url
    /**
     * Pop-up height in pixels, computed in setColorData. It stays 0 until then, so
     * animatePopUpClose does nothing before the first open.
     */
    private int popUpMaxHeight; //操作框最大高度
    private ProductInfoPresenter presenter;

    /**
     * The bound click listener makes the bottom bar and the pop-up take taps on their empty areas,
     * so those taps don't reach the views behind them.
     */
    @OnClick({R.id.ll_info_product_btm, R.id.rl_product_info_puw})
    void clearClick() {
    }

    /**
     * 初始化展示图片ViewPager
     */
    private void initPicPager() {
        picAdapter = new ImagePagerAdapter(this);
        vp_pic.setAdapter(picAdapter);
        // Tapping an image closes the screen, the same as the title back button.
        picAdapter.setItemClickListener(new ImagePagerAdapter.OnImageClickListener() {
            @Override
            public void onImageClick(int position) {
                back();
            }
        });
        vp_pic.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
                //最后一页继续滑动时旋转箭头并切换提示文字
                if (position == presenter.getDetails().size() - 1) {
                    // 0.2 is 20% of the page width. Past it, the arrow turns 0 to 180 degrees, and
                    // only once, because canExpand is cleared before the animator starts.
                    if (positionOffset > 0.2) {
                        isPullingUp = true;
                        // The adapter's arrow and hint views may not exist yet, so nothing
                        // animates until both are returned.
                        if (picAdapter.getLeftImageView() != null && picAdapter.getMessageView() != null && canExpand) {
                            canExpand = false;
                            ObjectAnimator animator = ObjectAnimator.ofFloat(picAdapter.getLeftImageView(), "rotation", 0f, 180f);
                            animator.addListener(new AnimatorListenerAdapter() {
                                @Override
                                public void onAnimationEnd(Animator animation) {
                                    super.onAnimationEnd(animation);
                                    // The hint text changes only when the rotation finishes, so it
                                    // never shows the expanded text while the arrow is still
                                    // turning.
                                    picAdapter.getMessageView().setText("" + LangUtils.getLangByKey("show") + "\n\r" + LangUtils.getLangByKey("more").toLowerCase());
                                    isExpanded = true;
                                }
                            });
                            animator.setDuration(400).start();
                        }
                    } else if (positionOffset <= 0.2 && positionOffset > 0) {
                        isPullingUp = false;
                        if (picAdapter.getLeftImageView() != null && picAdapter.getMessageView() != null && isExpanded) {
                            isExpanded = false;
                            ObjectAnimator animator = ObjectAnimator.ofFloat(picAdapter.getLeftImageView(), "rotation", 180f, 0f);
                            animator.addListener(new AnimatorListenerAdapter() {
                                @Override
                                public void onAnimationEnd(Animator animation) {
                                    super.onAnimationEnd(animation);
                                    // The collapsed text is restored, and canExpand is set again
                                    // only when the reverse rotation ends, so a new pull can
                                    // expand again.
                                    picAdapter.getMessageView().setText(LangUtils.getLangByKey("more"));
                                    canExpand = true;
                                }
                            });
                            animator.setDuration(400).start();
                        }
                    }
                    isNotLastPage = false;
                } else {
                    isNotLastPage = true;
                }
            }

            @Override
            public void onPageSelected(int position) {
                //更新当前展示图片下标
                currentPosition = position;
                //更新界面信息
                if (currentPosition < presenter.getDetails().size()) {
                    presenter.bindDetail(currentPosition);
                }
            }

            @Override
            public void onPageScrollStateChanged(int state) {
                // Captured as final so the posted runnable below resets to the same last index.
                final int size = presenter.getDetails().size();

                //最后一页继续滑动,跳转首页
                if (currentPosition == size - 1 && !isNotLastPage && state == ViewPager.SCROLL_STATE_SETTLING) {
                    // Navigation happens only if the drag was past the 0.2 threshold. The loading
                    // indicator shows first, then HomeActivity starts 500 ms later with the
                    // lowercased product tag.
                    if (isPullingUp) {
                        showLoading();
                        vp_pic.postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                jumpHome(homeInfo.getDd_product_tag().toLowerCase());
                            }
                        }, 500);
                    }
                    // In every case the pager is sent back to the last detail page. It is posted
                    // so it runs after the current scroll callback returns.
                    new Handler().post(new Runnable() {
                        @Override
                        public void run() {
                            //此方法调用可恢复界面滑动状态
                            vp_pic.setCurrentItem(size - 1);
                        }
                    });
                }
            }
        });
    }

    @OnClick(R.id.iv_info_product_title_back)
    void back() {
        // The activity finishes first, then the transition is set: no enter animation (0) and a
        // scale-out exit.
        finish();
        overridePendingTransition(0, R.anim.anim_center_scale_to_out);
    }

    @OnClick(R.id.view_product_info_puw_top)
    void closePopUpWindow() {
        animatePopUpClose();
    }


    @OnClick(R.id.tv_product_info_puw_see_details)
    void seeDetails() {
        Bundle bundle = new Bundle();
        // The product id of the current page and the presenter's selected storages, as JSON under
        // "cacheDatas", go to ProductInfoActivity. Request code 7 is the one onActivityResult
        // handles.
        bundle.putString("id", presenter.getDetails().get(currentPosition).getProduct_id());
        bundle.putString("cacheDatas", JsonParser.createJson(presenter.getSelectedStorages()));
        LoginNavigator.launchActivityForResult(this, ProductInfoActivity.class, bundle, 7);
        // The pop-up closes 200 ms after the launch instead of before it.
        tv_puw_see_details.postDelayed(new Runnable() {
            @Override
            public void run() {
                animatePopUpClose();
            }
        }, 200);
    }

    @OnClick(R.id.tv_product_info_puw_add_shop_cart)
    void addShopCart() {
        presenter.addToCart();
    }

    @OnClick(R.id.ll_info_product_btm_add_shop_cart)
    void btmAddShopCart() {
        // The bottom bar's cart button calls the presenter's loadProductInfo and not addToCart;
        // only the pop-up's own button calls addToCart.
        presenter.loadProductInfo();
    }

    @OnClick(R.id.iv_product_info_puw_pic)
    void zoomPic() {
        ImageUtils.showProductPicDialog(this, currentPicUrl);
    }

    /**
     * Adapter position of the first visible colour row, written by the scroll listener and read by
     * updateStickyColor.
     */
    private int stickyColorIndex = 0;
    private void initColorList() {
        rv_puw_color.setLayoutManager(LayoutManagers.createVerticalLayoutManager(this));
        colorAdapter = new ProductColorAdapter(this);
        rv_puw_color.setAdapter(colorAdapter);
        rv_puw_color.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
            }

            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                // When the sticky header is hidden, scrolling does not change the header's index,
                // text or offset.
                if (rl_sticky_color.getVisibility() != View.VISIBLE) {
                    return;
                }
                LinearLayoutManager manager = (LinearLayoutManager) recyclerView.getLayoutManager();
                // The header shows the first visible row's colour and is pushed up when that row's
                // bottom edge rises above the header's height.
                stickyColorIndex = manager.findFirstVisibleItemPosition();
                View stickyInfoView = manager.findViewByPosition(stickyColorIndex);
                if (stickyInfoView != null) {
                    updateStickyColor();
                    int height = rl_sticky_color.getHeight();
                    int bottom = stickyInfoView.getTop() + stickyInfoView.getHeight();
                    // Example: with a header 100 px tall and the row bottom at 60 px, translationY
                    // is -40 and the header slides up with the row. With the bottom at 150 px, it
                    // stays at 0.
                    if (height > bottom) {
                        rl_sticky_color.setTranslationY(bottom - height);
                    } else {
                        rl_sticky_color.setTranslationY(0);
                    }
                }
            }
        });
    }

    /**
     * 操作框展开动画
     */
    private void animatePopUpOpen() {
        isPopUpShowing = true;
        // Posts popUpMaxHeight/3 runnables, and step i sets height 3*i after i ms. Example: 600 px
        // gives 200 steps, ending at 600 px after about 200 ms. Integer division means 601 px also
        // ends at 600. When popUpMaxHeight is 0, the loop does not run.
        for (int i = 1; i <= popUpMaxHeight / 3; i++) {
            final int delay = i;
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    try {
                        RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) rl_pop_up_windows.getLayoutParams();
                        params.height = delay * 3;
                        rl_pop_up_windows.setLayoutParams(params);
                        // Every step scrolls the colour list back to its first row, so the panel
                        // opens at the top of the list.
                        rv_puw_color.smoothScrollToPosition(0);
                    } catch (NullPointerException e) {
                        e.printStackTrace();
                    }
                }
            }, i);
        }
    }

    /**
     * 操作框收起动画
     */
    public void animatePopUpClose() {
        isPopUpShowing = false;
        // Until setColorData has set a height, closing changes nothing except the flag above.
        if (popUpMaxHeight > 0) {
            for (int i = 1; i <= popUpMaxHeight / 3; i++) {
                final int delay = i;
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        try {
                            RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) rl_pop_up_windows.getLayoutParams();
                            // Heights count down from max-3 to max - 3*(max/3). Example: 600 gives
                            // 597, 594, … 0, and 601 would stop at 1.
                            params.height = popUpMaxHeight - delay * 3;
                            rl_pop_up_windows.setLayoutParams(params);
                            // The blank area is hidden only near the end. For 600 px, only the
                            // steps at heights 3 and 0 pass this check.
                            if (params.height < 6) {
                                rl_puw_blank_area.setVisibility(View.GONE);
                            }
                        } catch (NullPointerException e) {
                            e.printStackTrace();
                        }
                    }
                }, i);
            }
        }
    }

    public int getCurrentPosition() {
        return currentPosition;
    }

    @Override
    protected void onActivityResult(final int requestCode, final int resultCode, @Nullable final Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Cancelled or failed results leave the presenter's selection unchanged.
        if (resultCode != RESULT_OK) {
            return;
        }
        switch (requestCode) {
            // 7 is the code used by seeDetails. A non-empty "cacheDatas" string from the detail
            // screen is parsed back into SaleStorage items and replaces the presenter's storages.
            case 7:
                if (data != null) {
                    String datas = data.getStringExtra("cacheDatas");
                    if (!StringUtils.isEmpty(datas)) {
                        List<SaleStorage> storages = JsonParser.parserJsonList(datas, SaleStorage.class);
                        presenter.setStorages(storages);
                    }
                }
                break;
            default:
                break;
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_info_product;
    }

    public void setTextLanguage() {
        // The tag texts are built from translated keys with a colon added, for example the "total"
        // text followed by ":".
        tv_puw_total_num_tag.setText(LangUtils.getLangByKey("sum_quantity") + ":");
        tv_puw_total_money_tag.setText(LangUtils.getLangByKey("total") + ":");
        LangUtils.setLangText("details", tv_puw_see_details);
        LangUtils.setLangText("new_products", tv_puw_label);
        LangUtils.setLangText("add_cart", tv_puw_add_shop_cart);
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        // The presenter is created before anything reads the intent, because bindDetailList sends
        // the parsed HomeInfoList and the starting page index to it. The pager and scroll
        // listeners also call the presenter.
        presenter = new ProductInfoPresenter(this);
        currentPosition = getIntent().getIntExtra("itemPos", 0);
        String response = getIntent().getStringExtra("response");
        homeInfo = JsonParser.parserJson(response, HomeInfoList.class);
        presenter.bindDetailList(homeInfo, currentPosition);
    }

    @Override
    protected void initViews() {
        //设置顶部栏样式
        ViewUtils.adjustLayoutHeight(this, mTopLayout, 0, false);
        // The status-bar spacer view is sized to the status bar height before the pager and list
        // are built.
        ViewUtils.setViewHeightToStatusBar(this, mHomeView);
        initPicPager();
        initColorList();
        setTextLanguage();
    }

    @Override
    protected void initListeners() {
    }

    @Override
    protected boolean consumeBackKey(boolean canMoveBack) {
        // The back key closes an open pop-up first; only when the pop-up is not showing does it
        // leave the screen with the scale-out animation.
        if (isPopUpShowing) {
            animatePopUpClose();
        } else {
            back();
        }
        return false;
    }


    public void setPicUrls(final List<String> picUrls) {
        picAdapter.setUrls(picUrls);
    }


    public void setPicTotal(final String picTotal) {
        // The "/" prefix joins with tv_pic_num, so page 3 of 5 reads "3" and "/5".
        tv_pic_total_num.setText("/" + picTotal);
    }

    public void setPicPosition(int position) {
        vp_pic.setCurrentItem(position);
    }

    public void setColorData(List<HomeInfoProductColor> data) {
        // The blank area is shown before opening; animatePopUpClose hides it again at the end of
        // closing.
        rl_puw_blank_area.setVisibility(View.VISIBLE);
        int colorListHeight = 0;
        // The list height counts only when the sale config's colour and size flags are both "1".
        // It allows 44 dp per colour row plus 44 dp per size. Example: 2 colours with 3 sizes each
        // give 2*44 + 6*44 = 352 dp, in pixels.
        if (ConfigManager.getConfig().getSale().getColor().equals("1")
                && ConfigManager.getConfig().getSale().getSize().equals("1")) {
            colorListHeight = DensityUtil.dpToPx(44) * data.size();
            for (HomeInfoProductColor color : data) {
                colorListHeight += DensityUtil.dpToPx(44) * color.getSize().size();
            }
        }
        // The cap is 80% of the screen height, dividing by 10 first. For example, 1920 px gives
        // 192*8 = 1536.
        int maxHeight = ScreenUtils.getScreenHeight() / 10 * 8;
        // The fixed 120 + 28 + 49 dp (197 dp) is added to the list height. The pop-up uses the
        // smaller of this total and the cap, so a long list scrolls inside the capped panel.
        int contentHeight = colorListHeight + DensityUtil.dpToPx(120) + DensityUtil.dpToPx(28) + DensityUtil.dpToPx(49);

        popUpMaxHeight = maxHeight >= contentHeight ? contentHeight : maxHeight;
        animatePopUpOpen();
    }

    public void jumpHome(final String room_tag) {
        Intent intent = new Intent(context, HomeActivity.class);
        // With CLEAR_TOP, if HomeActivity is already in the task, the activities above it are
        // removed. It receives page "0" and the product tag as "type".
        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        Bundle bundle = new Bundle();
        bundle.putString("page", "0");
        bundle.putString("type", room_tag);
        intent.putExtras(bundle);
        startActivity(intent);
    }

    public void updateColors(List<HomeInfoProductColor> colors) {
        colorAdapter.setColors(colors);
        // After new colours are set, the sticky header is refreshed from the presenter's colour
        // list at the current sticky index.
        updateStickyColor();
    }

    public void setSelection(ViewUpdater updater) {
        // Taps in the colour list go to the updater the presenter supplies.
        colorAdapter.setClickListener(updater);
    }

    public void setTotals(String totalNum, String totalMoney) {
        tv_puw_total_num.setText(totalNum);
        // The money total has the currency symbol with no space, while the bottom bar adds a space
        // after the symbol.
        tv_puw_total_money.setText(AppPreferences.getCurrencySymbol() + StringUtils.formatPriceDisplay(totalMoney));
    }

    public void setTitle(String titleName) {
        tv_title_name.setText(StringUtils.unescapeHtml(titleName));
    }

    public void bindProductInfo(int pictureIndex, String productName, String roomName, String productPrice, String productStockPrice, String discount) {
        // pictureIndex is zero-based and shown one-based, so index 0 is shown as "1".
        tv_pic_num.setText(pictureIndex + 1 + "");
        tv_btm_product_name.setText(productName);
        tv_btm_product_type.setText(roomName);
        tv_btm_product_price.setText(AppPreferences.getCurrencySymbol() + " " + StringUtils.formatPriceDisplay(productPrice));
        // A non-empty stock price is drawn struck through as the old price; an empty one clears
        // the text. productStockPrice must not be null.
        if (!productStockPrice.isEmpty()) {
            tv_btm_product_sale_price.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG | Paint.ANTI_ALIAS_FLAG);
            tv_btm_product_sale_price.setText(AppPreferences.getCurrencySymbol() + " " + StringUtils.formatPriceDisplay(productStockPrice));
        } else {
            tv_btm_product_sale_price.setText("");
        }
    }

    public void bindPopUpInfo(String productName, String imgUrl, String productPrice, String productStockPrice, String discount, String stock, int tag) {
        boolean isColorSize = ConfigManager.getConfig().getSale().getStorage_format().equals("1");

        tv_puw_name.setText(productName);
        currentPicUrl = imgUrl;
        // The URL is kept in currentPicUrl so that tapping the thumbnail (zoomPic) opens the same
        // image in a dialog.
        ImageUtils.loadImageWithDefault(this, imgUrl, 5, iv_puw_pic);
        if (!productStockPrice.isEmpty()) {
            tv_puw_real_price.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG | Paint.ANTI_ALIAS_FLAG);
            tv_puw_real_price.setText(AppPreferences.getCurrencySymbol() + StringUtils.formatPriceDisplay(productStockPrice));
        } else {
            tv_puw_real_price.setText("");
        }

        tv_puw_sale_price.setText(AppPreferences.getCurrencySymbol() + productPrice);
        // With an empty discount, the promotion view is INVISIBLE and still takes its space.
        ViewUtils.setVisibleOrInvisible(tv_puw_promotion, !StringUtils.isEmpty(discount));
        tv_puw_promotion.setText(discount);

        // For tag 1, an empty discount makes the promotion view GONE and takes its space away, and
        // the "new products" label is shown.
        if (tag == 1) {
            ViewUtils.setVisibleOrGone(tv_puw_promotion, !StringUtils.isEmpty(discount));
            tv_puw_label.setVisibility(View.VISIBLE);

        }

        // The stock line is the translated "stock" text, ": " and the stock value as given.
        tv_puw_stock.setText(LangUtils.getLangByKey("stock") + ": " + stock);

    }

    /**
     * 更新sticky颜色布局颜色尺码数量和颜色名称
     */
    public void updateStickyColor() {
        List<HomeInfoProductColor> colors = presenter.getColorList();
        // The index is checked against the current colour list, which may have been replaced by a
        // shorter one since the last scroll.
        if (colors != null && !colors.isEmpty() && stickyColorIndex < colors.size()) {
            HomeInfoProductColor color = presenter.getColorList().get(stickyColorIndex);
            String color_total_num = "0";
            for (SaleStorage storage : color.getSize()) {
                // The selected counts for every size of this colour are added as strings through
                // DecimalUtils, starting from "0". For example, sizes with 2 and 3 selected give a
                // total of 5.
                color_total_num = DecimalUtils.addDecimals(color_total_num, storage.getSelectNum() + "");
            }
            tv_sticky_color_select_num.setText(color_total_num);
            tv_sticky_color_name.setText(color.getColor().getColor_name());
        }
    }

}
