/*
 * Hosts the five tab fragments in one container. All five are added hidden on creation, and
 * switchTab shows one and hides the last. openPage reads the launch or new intent to choose the
 * tab and the home category. An EventBus subscription opens the full-screen photo pager. Static
 * flags set outside this class decide, on each resume, whether the user tab shows its
 * order-message dot.
 */
package com.torritor.mixture.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentTransaction;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.torritor.gioya.R;
import com.torritor.mixture.adapter2.ImageViewerPagerAdapter;
import com.torritor.mixture.base.BaseActivity;
import com.torritor.mixture.entity.PhotoInfo;
import com.torritor.mixture.fragment.HomeFragment;
import com.torritor.mixture.fragment.InfoFragment;
import com.torritor.mixture.fragment.ProductClassFragment;
import com.torritor.mixture.fragment.ShopCartFragment;
import com.torritor.mixture.fragment.UserInfoFragment;
import com.torritor.mixture.listener.PageIndicator;
import com.torritor.mixture.net.NetCallBack;
import com.torritor.mixture.util.LangUtils;
import com.torritor.mixture.util.LoginNavigator;
import com.torritor.mixture.util.StringUtils;
import com.torritor.mixture.view.HackyViewPager;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import java.util.List;

/**
 * The app's main screen: five tabs (home, categories, info feed, cart, user centre) over one
 * fragment container. The extra "page" picks the tab and "type" the home tab's category.
 */
public class HomeActivity extends BaseActivity {

    /**
     * Set when an order opened from an order message was shown; the user centre's message dot is
     * refreshed on the next resume.
     */
    public static boolean openedFromMessage = false;
    /**
     * Together with orderMessagesAllRead it hides the user tab's message dot on resume. Neither
     * flag is reset here.
     */
    public static boolean orderMsgViewed = false;
    /**
     * True means no order message is left unread, so the next resume hides the dot.
     */
    public static boolean orderMessagesAllRead = false;

    /**
     * Index i holds the fragment for tabs[i]: 0 home, 1 categories, 2 info, 3 cart, 4 user.
     */
    private final Fragment[] fragments = new Fragment[5];
    private TextView[] tabs;
    private TextView cartBadgeTv;
    /**
     * -1 means no tab has been shown yet, so the first switchTab has nothing to hide.
     */
    private int currentTab = -1;
    private View viewpagerLayout;
    private HackyViewPager picsViewpager;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_home;
    }

    @Override
    protected void initViews() {
        tabs = new TextView[]{findViewById(R.id.tab_home_tv), findViewById(R.id.tab_category_tv),
                findViewById(R.id.tab_info_tv), findViewById(R.id.tab_cart_tv), findViewById(R.id.tab_user_tv)};
        cartBadgeTv = findViewById(R.id.tab_cart_badge_tv);
        viewpagerLayout = findViewById(R.id.viewpager_layout);
        picsViewpager = findViewById(R.id.pics_viewpager);
        setTabTexts();
        // Registered here and unregistered in onDestroy, so showPhotos receives PhotoInfo events
        // only while the activity exists.
        EventBus.getDefault().register(this);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    /**
     * The shop-logo gallery of the home tab: the pictures in a full-screen pager, starting at
     * picPos; a tap on a picture closes it.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void showPhotos(PhotoInfo photoInfo) {
        final List<String> photos = photoInfo.getPhotos();
        // An empty list closes the gallery instead of opening an empty pager.
        if (photos.isEmpty()) {
            viewpagerLayout.setVisibility(View.GONE);
            return;
        }
        viewpagerLayout.setVisibility(View.VISIBLE);
        ImageViewerPagerAdapter pagerAdapter = new ImageViewerPagerAdapter(this, photos);
        // The adapter reads this flag while building each page, so it must be set before
        // setAdapter.
        pagerAdapter.setLongPressSaveEnabled(photoInfo.isShowSavePic());
        pagerAdapter.setOnImageClickListener(new ImageViewerPagerAdapter.OnImageClickListener() {
            @Override
            public void onImageClick(int position) {
                viewpagerLayout.setVisibility(View.GONE);
            }
        });
        picsViewpager.setAdapter(pagerAdapter);
        View dot = findViewById(R.id.dot2);
        // The indicator draws one dot per photo and follows page changes as the listener set
        // below.
        PageIndicator indicator = new PageIndicator(this, picsViewpager, photos.size());
        indicator.bindIndicator((LinearLayout) findViewById(R.id.dots_layout2), dot);
        picsViewpager.setOnPageChangeListener(indicator);
        // With a single photo the pager stays on item 0, picPos is ignored and the dot view's
        // visibility is left as it is.
        if (photos.size() > 1) {
            picsViewpager.setCurrentItem(photoInfo.getPicPos());
            indicator.onPageChanged(photoInfo.getPicPos());
            dot.setVisibility(View.VISIBLE);
        }
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        fragments[0] = new HomeFragment();
        // The home tab gets the launch extras as arguments; this is how it finds the "type"
        // category on first start.
        fragments[0].setArguments(getIntent().getExtras());
        fragments[1] = new ProductClassFragment();
        fragments[2] = new InfoFragment();
        ShopCartFragment shopCartFragment = new ShopCartFragment();
        fragments[3] = shopCartFragment;
        fragments[4] = new UserInfoFragment();
        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
        // Fragments restored after a recreate are replaced by the new set.
        for (Fragment restored : getSupportFragmentManager().getFragments()) {
            transaction.remove(restored);
        }
        for (Fragment fragment : fragments) {
            // Every fragment is added and hidden at once; later switches only show and hide, so
            // each fragment's state survives tab changes.
            transaction.add(R.id.home_container, fragment).hide(fragment);
        }
        // commitNow runs the transaction at once, so the fragments are added before openPage's
        // switchTab shows one of them.
        transaction.commitNow();
        // The cart fragment gets the badge view only after it has been added.
        shopCartFragment.setBadgeView(cartBadgeTv);
        openPage(getIntent());
    }

    @Override
    protected void initListeners() {
        for (int i = 0; i < tabs.length; i++) {
            final int index = i;
            tabs[i].setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    switchTab(index);
                }
            });
        }
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // Keeps getIntent in step with the newest intent, which initData reads again on a
        // recreate.
        setIntent(intent);
        openPage(intent);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // The block runs only if some flag is set. Example: orderMsgViewed true and
        // orderMessagesAllRead false give !false && !true = false, so the dot is hidden.
        if (orderMsgViewed || orderMessagesAllRead || openedFromMessage) {
            ((UserInfoFragment) fragments[4]).setOrderMessageDotVisible(!orderMessagesAllRead && !orderMsgViewed);
            // Only this flag is reset; the other two stay set for later resumes.
            openedFromMessage = false;
        }
    }

    /**
     * "page" is the tab index as a String; "type" picks the home tab's category.
     */
    private void openPage(Intent intent) {
        String page = intent.getStringExtra("page");
        // A missing or empty "page" opens the home tab. A non-numeric value makes parseInt throw,
        // and a number outside 0 to 4 is ignored by switchTab. Example: "3" opens the cart.
        switchTab(StringUtils.isEmpty(page) ? 0 : Integer.parseInt(page));
        String type = intent.getStringExtra("type");
        // While this activity is being created the home tab has no views yet; it then opens on
        // the category of its arguments (the launch extras) by itself.
        if (!StringUtils.isEmpty(type) && fragments[0].getView() != null) {
            ((HomeFragment) fragments[0]).selectCategory(type, true);
        }
    }

    public void switchTab(int index) {
        // Switching to the tab already shown, or to an invalid index, changes nothing.
        if (index == currentTab || index < 0 || index >= fragments.length) {
            return;
        }
        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
        if (currentTab >= 0) {
            transaction.hide(fragments[currentTab]);
            tabs[currentTab].setSelected(false);
        }
        // The show is committed at once, so the fragment is visible before the tab text is
        // selected.
        transaction.show(fragments[index]).commitNow();
        tabs[index].setSelected(true);
        currentTab = index;
    }

    public void logout() {
        // The activity finishes only when logout succeeds; a failure leaves the user on this
        // screen.
        LoginNavigator.logout(this, new NetCallBack() {
            @Override
            public void onSuccess(String result) {
                finish();
            }

            @Override
            public void onFail(Throwable e) {
            }
        });
    }

    /**
     * The language table changed: the tabs and every fragment are drawn again.
     */
    public void onLanguageChanged() {
        // recreate runs initViews and initData again, so the tab texts are read anew and the
        // restored fragments are replaced by fresh ones.
        recreate();
    }

    /**
     * The keys look up texts in the language table; the home tab shows the "shop_now" text.
     */
    private void setTabTexts() {
        LangUtils.setLangText("shop_now", tabs[0]);
        LangUtils.setLangText("category", tabs[1]);
        LangUtils.setLangText("more", tabs[2]);
        LangUtils.setLangText("cart", tabs[3]);
        LangUtils.setLangText("my_p/o", tabs[4]);
    }
}
