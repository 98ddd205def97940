/*
 * Drives the home screen after a shop login: tab switching, the product showcase with its price
 * display and paging, the shop logo's three display kinds, the info feed and its item pages, and
 * the user centre's entries. Static helpers at the top find a tab's fragment, wait for a
 * RecyclerView to fill, read one text per laid-out row and lay out a row at a position; other test
 * classes reuse them. Several tests reseed and restart the shop server before or during a test,
 * and stop it outright to make a page load fail. Started activities are read either from the
 * activity or from the application, and followed or launched by hand.
 */
package com.torritor.mixture;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.BitmapFactory;
import android.os.Looper;
import android.os.SystemClock;
import android.provider.MediaStore;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

import com.torritor.gioya.R;
import com.torritor.mixture.activity.AddressListActivity;
import com.torritor.mixture.activity.CollectionListActivity;
import com.torritor.mixture.activity.HomeActivity;
import com.torritor.mixture.activity.InfoItemActivity;
import com.torritor.mixture.activity.InfoProductActivity;
import com.torritor.mixture.activity.OrderListActivity;
import com.torritor.mixture.activity.OrderMsgActivity;
import com.torritor.mixture.activity.SearchActivity;
import com.torritor.mixture.activity.SetLangActivity;
import com.torritor.mixture.activity.TrackListActivity;
import com.torritor.mixture.application.AppPreferences;
import com.torritor.mixture.entity.RequestData;
import com.torritor.mixture.fragment.HomeFragment;
import com.torritor.mixture.fragment.InfoFragment;
import com.torritor.mixture.fragment.ProductClassFragment;
import com.torritor.mixture.fragment.ShopCartFragment;
import com.torritor.mixture.fragment.UserInfoFragment;
import com.torritor.mixture.net.AppUrl;
import com.torritor.mixture.view.RefreshLayout;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import org.junit.Test;
import org.litepal.LitePal;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.ServerSocket;
import java.net.Socket;
import java.net.URL;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.concurrent.Callable;
import java.util.function.Consumer;

import shopserver.ShopServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * The home screen after a shop login: its tabs, the home showcase, the shop logo, the info feed
 * with its item pages, and the user centre.
 */
public class HomeTest extends AppTest {

    /** The fragment of the given class among the home screen's tabs. */
    @SuppressWarnings("unchecked")
    static <T extends Fragment> T tab(HomeActivity home, Class<T> cls) {
        // Walks every fragment the home screen's manager holds and returns the first instance of
        // the class.
        for (Fragment f : home.getSupportFragmentManager().getFragments()) {
            if (cls.isInstance(f)) {
                return (T) f;
            }
        }
        // Failing with an assertion keeps a missing tab a test failure rather than a null
        // dereference later.
        throw new AssertionError("no " + cls.getSimpleName());
    }

    /** Waits until the list shows at least one row (or the given count), then lays it out. */
    static void waitForRows(final Activity activity, final RecyclerView list, final int count) throws Exception {
        waitFor(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                // A null adapter counts as not ready; count is a minimum, e.g. 20 waits for a full
                // first page.
                return list.getAdapter() != null && list.getAdapter().getItemCount() >= count;
            }
        });
        // Laying out afterwards creates the row views that column and row read.
        layout(activity);
    }

    /** The text of the view with the given id in each laid-out row, in adapter order. */
    static List<String> column(RecyclerView list, int id) {
        List<String> out = new ArrayList<>();
        // Only rows that are laid out have a holder; positions off screen are skipped, so the list
        // can be shorter than the item count.
        for (int i = 0; i < list.getAdapter().getItemCount(); i++) {
            RecyclerView.ViewHolder holder = list.findViewHolderForAdapterPosition(i);
            if (holder != null) {
                // names go through an HTML unescape that turns spaces into no-break spaces
                out.add(((TextView) holder.itemView.findViewById(id)).getText().toString().replace('\u00a0', ' '));
            }
        }
        return out;
    }

    /** Waits until the laid-out rows show the expected texts in the view with the given id. */
    static void waitForColumn(final Activity activity, final RecyclerView list, final int id, final List<String> expected)
            throws Exception {
        try {
            // Layout is redone on every poll because new rows only get view holders once the list
            // is laid out again.
            waitFor(new Callable<Boolean>() {
                @Override
                public Boolean call() {
                    layout(activity);
                    return column(list, id).equals(expected);
                }
            });
        } catch (AssertionError e) {
            // On timeout the same comparison is asserted again so the failure shows the expected
            // and actual columns instead of a bare timeout.
            assertEquals(expected, column(list, id));
        }
    }

    /** The row at the position, scrolled into view and laid out. */
    static View row(RecyclerView list, int position) {
        // Scrolling alone does not create the holder in a test; the root is then measured and laid
        // out at a fixed 1080 x 1920 pixels so the row at the position gets one.
        list.scrollToPosition(position);
        View root = list.getRootView();
        root.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        root.layout(0, 0, 1080, 1920);
        RecyclerView.ViewHolder holder = list.findViewHolderForAdapterPosition(position);
        assertNotNull("row " + position + " not laid out", holder);
        return holder.itemView;
    }

    /** The intent the activity (or the application, for new tasks) started last, not launched. */
    static Intent started(Activity from) {
        // Taking the intent consumes it; an activity that starts a new task does so through the
        // application, which is checked second.
        Intent next = shadowOf(from).getNextStartedActivity();
        if (next == null) {
            next = shadowOf(app()).getNextStartedActivity();
        }
        assertNotNull(from.getClass().getSimpleName() + " started nothing", next);
        return next;
    }

    // ------------------------------------------------------------------ jobs 10, 11

    @Test
    public void homeShowsHotProductsAndEachTabOpens() throws Exception {
        HomeActivity home = SignInTest.shopLogin("DEMO01");
        HomeFragment homeTab = tab(home, HomeFragment.class);
        // The home tab is the one shown right after login.
        assertTrue(homeTab.isVisible());
        RecyclerView grid = home.findViewById(R.id.recycler_view_pic);
        waitForRows(home, grid, 1);
        // "hot": the products sold so far; the pre-sale jacket has no sales yet
        List<String> names = column(grid, R.id.product_name_tv);
        assertTrue(names.toString(), names.containsAll(Arrays.asList("Cotton shirt", "Linen dress", "Silk dress")));
        // The pre-sale jacket has not sold, so the "hot" list must leave it out.
        assertFalse(names.contains("Down jacket"));

        // Each click must make exactly the matching fragment visible and every other one hidden;
        // ending on home returns to the starting tab.
        int[] tabIds = {R.id.tab_category_tv, R.id.tab_info_tv, R.id.tab_cart_tv, R.id.tab_user_tv, R.id.tab_home_tv};
        Class<?>[] shown = {ProductClassFragment.class, InfoFragment.class, ShopCartFragment.class,
                UserInfoFragment.class, HomeFragment.class};
        for (int i = 0; i < tabIds.length; i++) {
            click(home.findViewById(tabIds[i]));
            for (Fragment f : home.getSupportFragmentManager().getFragments()) {
                assertEquals(f.getClass().getSimpleName(), shown[i].isInstance(f), f.isVisible());
            }
        }
    }

    @Test
    public void homeCategoriesPricesAndListMode() throws Exception {
        HomeActivity home = SignInTest.shopLogin("DEMO01");
        RecyclerView grid = home.findViewById(R.id.recycler_view_pic);
        waitForRows(home, grid, 1);

        click(home.findViewById(R.id.new_iv));
        // The "new" tab lists the newest products first.
        waitForColumn(home, grid, R.id.product_name_tv, Arrays.asList("Down jacket", "Silk dress", "Linen dress"));
        // rule 2: straight-down price 59.00; rule 3: 8/10 of 39.90 with badge -20%; originals struck
        assertEquals(Arrays.asList("€ 120.00", "€ 59.00", "€ 31.92"), column(grid, R.id.product_price_tv));
        assertEquals("€ 79.00", ((TextView) row(grid, 1).findViewById(R.id.product_origin_price_tv)).getText().toString());
        assertEquals("€ 39.90", ((TextView) row(grid, 2).findViewById(R.id.product_origin_price_tv)).getText().toString());
        assertEquals("-20%", ((TextView) row(grid, 2).findViewById(R.id.promotion_tv)).getText().toString());

        click(home.findViewById(R.id.presell_iv));
        waitForColumn(home, grid, R.id.product_name_tv, Arrays.asList("Down jacket"));

        // list mode is kept in the preferences and shows the same products as rows
        assertTrue(AppPreferences.isImageType());
        click(home.findViewById(R.id.sort_btn));
        // The sort button flips the stored mode, so it persists beyond this screen, and a second
        // click flips it back.
        assertFalse(AppPreferences.isImageType());
        RecyclerView list = home.findViewById(R.id.recycler_view);
        // The list view only becomes shown after a layout pass.
        layout(home);
        assertTrue(list.isShown());
        assertFalse(grid.isShown());
        // The list shows the same presell tab contents as the grid did.
        assertEquals(Arrays.asList("Down jacket"), column(list, R.id.product_name_tv));
        click(home.findViewById(R.id.sort_btn));
        assertTrue(AppPreferences.isImageType());
    }

    @Test
    public void hongKongDollarPricesShowTheDollarSign() throws Exception {
        // Only the shop's currency setting in the seed changes, and the amounts stay the same
        // while the sign in front becomes "$".
        restartServer(seed -> seed.getAsJsonObject("config").addProperty("currency", "5"));
        HomeActivity home = SignInTest.shopLogin("DEMO01");
        RecyclerView grid = home.findViewById(R.id.recycler_view_pic);
        click(home.findViewById(R.id.new_iv));
        waitForColumn(home, grid, R.id.product_price_tv, Arrays.asList("$ 120.00", "$ 59.00", "$ 31.92"));
    }

    @Test
    public void pageAndTypeExtrasPickTheTabAndPagingFollowsScroll() throws Exception {
        HomeActivity home = SignInTest.shopLogin("DEMO01");
        // "continue shopping" and the push open a given tab; a product message's end a category
        HomeActivity categories = launch(new Intent(app(), HomeActivity.class).putExtra("page", "1"));
        assertTrue(tab(categories, ProductClassFragment.class).isVisible());
        // Page "0" with a "promotion" type opens the home tab on the promoted products.
        HomeActivity promotions = launch(new Intent(app(), HomeActivity.class).putExtra("page", "0")
                .putExtra("type", "promotion"));
        RecyclerView grid = promotions.findViewById(R.id.recycler_view_pic);
        waitForColumn(promotions, grid, R.id.product_name_tv, Arrays.asList("Silk dress", "Linen dress", "Striped shirt"));

        // more products than a page: scrolling to the end asks for the next one
        restartServer(seed -> BrowseTest.addTees(seed, 25));
        click(home.findViewById(R.id.hot_iv));
        RecyclerView hot = home.findViewById(R.id.recycler_view_pic);
        // The first page holds 20 rows; the rest only come on scrolling to the end.
        waitForRows(home, hot, 20);
        // a page that fails is asked again by the next scroll to the end
        OrderTest.failPageTwo(home, hot, seed -> BrowseTest.addTees(seed, 25));
        BrowseTest.scrollToEnd(home, hot);
        // The failed page is asked again by the next scroll to the end, bringing the list to all
        // 31 products.
        waitFor(() -> hot.getAdapter().getItemCount() == 31);
    }

    /** Copies in to out on a thread of its own until either side closes. */
    static void pipe(final InputStream in, final OutputStream out) {
        // transferTo blocks until end of stream, so each direction needs its own thread.
        Thread thread = new Thread(() -> {
            try {
                in.transferTo(out);
            } catch (IOException e) {
                // the test closed the line
            }
        });
        // Daemon threads cannot keep the test JVM alive if a socket is never closed.
        thread.setDaemon(true);
        thread.start();
    }

    @Test
    public void lateAnswerOfALeftTabLeavesTheShownTab() throws Exception {
        HomeActivity home = SignInTest.shopLogin("DEMO01");
        RecyclerView grid = home.findViewById(R.id.recycler_view_pic);
        waitForRows(home, grid, 1);
        // the "new" tab's request goes over a slow line, and the user goes on to "presell"
        String url = AppPreferences.getChangeAppUrl();
        // Port 0 lets the system pick a free port for the slow line.
        try (ServerSocket line = new ServerSocket(0)) {
            // Accept gives up after ten seconds rather than hanging the test if the app never
            // connects.
            line.setSoTimeout(10000);
            AppUrl.setDebugAppUrl("http://127.0.0.1:" + line.getLocalPort() + "/api.php");
            // Only the "new" tab's request goes to the slow line; the URL is switched back right
            // after it connects.
            click(home.findViewById(R.id.new_iv));
            try (Socket app = line.accept(); Socket server = new Socket("127.0.0.1", new URL(url).getPort())) {
                AppUrl.setDebugAppUrl(url);
                // The presell request goes straight to the real server and is answered first.
                click(home.findViewById(R.id.presell_iv));
                waitForColumn(home, grid, R.id.product_name_tv, Arrays.asList("Down jacket"));
                // the "new" answer comes last, and the presell tab stays as it is
                pipe(app.getInputStream(), server.getOutputStream());
                pipe(server.getInputStream(), app.getOutputStream());
                // The stored request record with the "new" parameter shows that the late answer
                // has been handled.
                waitFor(() -> !LitePal.where("params like ?", "%\"new\"%").find(RequestData.class).isEmpty());
                // The late answer must not replace the presell list now on screen.
                waitForColumn(home, grid, R.id.product_name_tv, Arrays.asList("Down jacket"));
            }
        }
    }

    // ------------------------------------------------------------------ job 12

    @Test
    public void shopLogoShowsGalleryWebPageOrText() throws Exception {
        HomeActivity home = SignInTest.shopLogin("DEMO01");
        final View viewer = home.findViewById(R.id.viewpager_layout);
        // By default the logo opens an in-screen viewer with the shop's two pictures.
        click(home.findViewById(R.id.shop_logo_iv));
        waitFor(() -> viewer.getVisibility() == View.VISIBLE);
        ViewPager pager = home.findViewById(R.id.pics_viewpager);
        assertEquals(2, pager.getAdapter().getCount());
        layout(home);
        // Tapping a picture closes the viewer.
        click(pager.getChildAt(0).findViewById(R.id.viewpager_iv));
        assertEquals(View.GONE, viewer.getVisibility());

        // Display type "1" makes the logo open a web page for the shop's content.
        restartServer(seed -> {
            JsonObject shop = seed.getAsJsonArray("shops").get(0).getAsJsonObject();
            shop.addProperty("home_show_type", "1");
            shop.addProperty("home_content", "www.example.com");
        });
        click(home.findViewById(R.id.shop_logo_iv));
        waitFor(() -> shadowOf(home).peekNextStartedActivity() != null);
        Intent web = started(home);
        assertEquals("web", web.getStringExtra("type"));
        // The stored content has no scheme, and the started intent carries it with one added.
        assertEquals("http://www.example.com", web.getStringExtra("logo_web_url"));

        restartServer(seed -> {
            JsonObject shop = seed.getAsJsonArray("shops").get(0).getAsJsonObject();
            // Display type "3" opens a text screen that shows the content under an "About us"
            // heading.
            shop.addProperty("home_show_type", "3");
            shop.addProperty("home_content", "Family business since 1990");
        });
        click(home.findViewById(R.id.shop_logo_iv));
        waitFor(() -> shadowOf(home).peekNextStartedActivity() != null);
        // follow launches the started screen so its texts can be read.
        Activity text = follow(home);
        assertTrue(texts(text).toString(), texts(text).containsAll(Arrays.asList("About us", "Family business since 1990")));
    }

    // ------------------------------------------------------------------ job 11: search and back

    @Test
    public void searchOpensSearchAndBackLogsOutAfterConfirm() throws Exception {
        HomeActivity home = SignInTest.shopLogin("DEMO01");
        click(home.findViewById(R.id.search_btn));
        // The search button only starts the search screen; it is checked from the intent.
        assertEquals(SearchActivity.class.getName(), started(home).getComponent().getClassName());

        click(home.findViewById(R.id.back_btn));
        // Back on the home screen asks first and only then logs out.
        confirmDialog("Are you sure you want to exit?");
        assertTrue(home.isFinishing());
        // Leaving clears the stored shop command, so the next start needs a new shop login.
        assertEquals("", AppPreferences.getShopCommand());
    }

    // ------------------------------------------------------------------ jobs 31, 32

    /** Opens the info tab and waits for its feed. */
    static RecyclerView infoFeed(HomeActivity home) throws Exception {
        click(home.findViewById(R.id.tab_info_tv));
        RecyclerView feed = home.findViewById(R.id.rv_home_info);
        // The seeded feed holds three posts, so three rows mean it has loaded.
        waitForRows(home, feed, 3);
        return feed;
    }

    @Test
    public void infoFeedOpensInfoAndProductPosts() throws Exception {
        HomeActivity home = SignInTest.shopLogin("DEMO01");
        RecyclerView feed = infoFeed(home);
        // the pinned product post first, then the newest: post 3 (products), post 2 (notice)
        click(row(feed, 2).findViewById(R.id.iv_home_info_item));
        Intent info = started(home);
        assertEquals(InfoItemActivity.class.getName(), info.getComponent().getClassName());
        assertEquals("info", info.getStringExtra("type"));
        assertEquals("2", info.getStringExtra("id"));
        // The first row is the pinned product post, post 1, opened as a "product" item.
        click(row(feed, 0).findViewById(R.id.iv_home_info_item));
        Intent product = started(home);
        assertEquals("product", product.getStringExtra("type"));
        assertEquals("1", product.getStringExtra("id"));
    }

    @Test
    public void infoItemShowsCardPhotoViewerAndSavesPicture() throws Exception {
        HomeActivity home = SignInTest.shopLogin("DEMO01");
        RecyclerView feed = infoFeed(home);
        click(row(feed, 2).findViewById(R.id.iv_home_info_item));
        final InfoItemActivity item = follow(home);
        RecyclerView cards = item.findViewById(R.id.recycler_view);
        // the pinned product post first, then the post asked for
        waitForRows(item, cards, 2);
        View card = row(cards, 1);
        assertEquals("Shop closed on 25 April",
                ((TextView) card.findViewById(R.id.tv_home_info_item_name)).getText().toString().replace('\u00a0', ' '));
        RecyclerView pics = card.findViewById(R.id.rv_home_info_item_pic);
        assertEquals(2, pics.getAdapter().getItemCount());

        // Tapping the second thumbnail opens the viewer on that picture, so the pager's current
        // item is 1.
        click(row(pics, 1).findViewById(R.id.sdv_home_info_item_pic));
        assertEquals(View.VISIBLE, item.findViewById(R.id.viewpager_layout).getVisibility());
        ViewPager pager = item.findViewById(R.id.pics_viewpager);
        assertEquals(2, pager.getAdapter().getCount());
        assertEquals(1, pager.getCurrentItem());

        // a long press offers to save; saving needs the storage permission
        shadowOf(app()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        layout(item);
        // After layout the pager's first child is used as the photo view to press.
        View photo = pager.getChildAt(0).findViewById(R.id.viewpager_iv);
        // the photo view takes its long press from its own gesture detector: hold a touch down
        long now = SystemClock.uptimeMillis();
        // Only a down event is sent; idling the main looper for two seconds lets the gesture
        // detector's long-press timeout fire.
        photo.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, 100, 100, 0));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        // Older toasts are cleared so the wait below only sees the one from saving.
        ShadowToast.reset();
        confirmDialog("Save picture");
        waitFor(() -> ShadowToast.getTextOfLatestToast() != null);
        assertEquals("Saved to photos", ShadowToast.getTextOfLatestToast());
        // the picture is stored as the JPEG that its .jpg name and image/JPEG type say
        try (Cursor saved = app().getContentResolver().query(MediaStore.Images.Media.EXTERNAL_CONTENT_URI,
                new String[]{"_data", "mime_type"}, null, null, null)) {
            assertTrue(saved.moveToFirst());
            BitmapFactory.Options bytes = new BitmapFactory.Options();
            // Decoding only the bounds reads the file's real image type without loading its
            // pixels.
            bytes.inJustDecodeBounds = true;
            BitmapFactory.decodeFile(saved.getString(0), bytes);
            // The type stored in the media store must match what the file's bytes are.
            assertEquals(saved.getString(1).toLowerCase(), bytes.outMimeType);
        }
    }

    @Test
    public void productPostShowsItsProductsAndOpensTheSwipeThrough() throws Exception {
        HomeActivity home = SignInTest.shopLogin("DEMO01");
        RecyclerView feed = infoFeed(home);
        click(row(feed, 0).findViewById(R.id.iv_home_info_item));
        InfoItemActivity post = follow(home);
        RecyclerView grid = post.findViewById(R.id.recycler_view_pic);
        // A product post lists its products in a grid and shows its text content above them.
        waitForColumn(post, grid, R.id.product_name_tv, Arrays.asList("Linen dress", "Silk dress"));
        assertEquals(View.VISIBLE, post.findViewById(R.id.web_info_item_content).getVisibility());

        // an info post lists the pinned product post as a card: its pictures open the swipe-through
        click(row(feed, 2).findViewById(R.id.iv_home_info_item));
        InfoItemActivity card = follow(home);
        RecyclerView cards = card.findViewById(R.id.recycler_view);
        waitForRows(card, cards, 2);
        // The pinned card is marked with the top icon.
        assertEquals(View.VISIBLE, row(cards, 0).findViewById(R.id.iv_home_info_item_top).getVisibility());
        RecyclerView thumbs = row(cards, 0).findViewById(R.id.rv_home_info_item_pic);
        assertEquals(2, thumbs.getAdapter().getItemCount());
        click(row(thumbs, 1).findViewById(R.id.sdv_home_info_item_pic));
        // The second thumbnail of the product card starts the swipe-through at position 1.
        Intent swipe = started(card);
        assertEquals(InfoProductActivity.class.getName(), swipe.getComponent().getClassName());
        assertEquals(1, swipe.getIntExtra("itemPos", -1));
        InfoProductActivity products = launch(swipe);
        // Launched from that intent, the swipe-through shows the product at the clicked position.
        assertEquals("D1002", ((TextView) products.findViewById(R.id.tv_info_product_btm_product_name)).getText().toString());
    }

    @Test
    public void productPostLoadsTheNextPageAfterAFailedOne() throws Exception {
        // post 1 with 25 tees more: 27 products, two pages
        Consumer<JsonObject> tees = seed -> {
            // Post 1 keeps its own two products and gains the 25 tee ids 101 to 125, giving 27.
            BrowseTest.addTees(seed, 25);
            JsonArray products = seed.getAsJsonArray("posts").get(0).getAsJsonObject().getAsJsonArray("products");
            for (int i = 101; i <= 125; i++) {
                products.add(String.valueOf(i));
            }
        };
        restartServer(tees);
        HomeActivity home = SignInTest.shopLogin("DEMO01");
        click(row(infoFeed(home), 0).findViewById(R.id.iv_home_info_item));
        InfoItemActivity post = follow(home);
        RecyclerView grid = post.findViewById(R.id.recycler_view_pic);
        waitForRows(post, grid, 20);

        // page 2 fails on the network; once the server is back, the next scroll loads it
        ShopServer.stop();
        // Counts product-list requests recorded so far, so the wait below knows when the failing
        // request has been made.
        int asked = LitePal.where("url like ?", "%/Product/list%").find(RequestData.class).size();
        scrollToEnd(post, grid);
        waitFor(() -> LitePal.where("url like ?", "%/Product/list%").find(RequestData.class).size() > asked);
        restartServer(tees);
        // Scrolling back up first lets the next scroll to the end count as a fresh arrival at the
        // end, which asks for page 2 again.
        grid.scrollBy(0, -300);
        scrollToEnd(post, grid);
        // 20 from page one plus 7 from page two.
        waitFor(() -> grid.getAdapter().getItemCount() == 27);
    }

    /** A phone's density, so that the cards are longer than the screen. */
    @Test
    @Config(qualifiers = "w360dp-h640dp-xxhdpi")
    public void infoCardOfAProductPostWithNoProductsShowsNoPictures() throws Exception {
        // eight pinned notices with two pictures each, then the shirts post pinned, its products
        // gone
        restartServer(seed -> {
            JsonArray posts = seed.getAsJsonArray("posts");
            // Eight pinned copies of the notice, each with ids from 11 and its own push time, push
            // the shirts card down the list.
            for (int i = 0; i < 8; i++) {
                JsonObject notice = posts.get(1).getAsJsonObject().deepCopy();
                notice.addProperty("id", String.valueOf(11 + i));
                notice.addProperty("is_top", "1");
                notice.addProperty("push_time", "2024-04-2" + i + " 08:00:00");
                posts.add(notice);
            }
            // The shirts post is pinned too but has no products left.
            posts.get(2).getAsJsonObject().addProperty("is_top", "1");
            posts.get(2).getAsJsonObject().add("products", new JsonArray());
        });
        HomeActivity home = SignInTest.shopLogin("DEMO01");
        Intent intent = new Intent(home, InfoItemActivity.class);
        intent.putExtra("type", "info");
        intent.putExtra("id", "2");
        InfoItemActivity item = launch(intent);
        RecyclerView cards = item.findViewById(R.id.recycler_view);
        // Three seeded posts plus eight copies make 11 cards.
        waitForRows(item, cards, 11);
        // scrolled down to it, the shirts card reuses a notice's row
        scrollToEnd(item, cards);
        View card = row(cards, 8);
        assertTrue(textsOf(card).contains("Promotion on shirts"));
        // Neither the picture list nor the single picture may stay visible from the reused row.
        assertEquals(View.GONE, card.findViewById(R.id.rv_home_info_item_pic).getVisibility());
        assertEquals(View.GONE, card.findViewById(R.id.sdv_home_info_item_pic).getVisibility());
    }

    /** Adds the given number of notices (posts 11 on) to the seed, so that the feed has two pages. */
    static void addPosts(JsonObject seed, int count) {
        JsonArray posts = seed.getAsJsonArray("posts");
        for (int i = 0; i < count; i++) {
            // Each copy is of the notice at index 1, with only its id changed, starting at 11.
            JsonObject post = posts.get(1).getAsJsonObject().deepCopy();
            post.addProperty("id", String.valueOf(11 + i));
            posts.add(post);
        }
    }

    @Test
    public void infoFeedAsksForAFailedPageAgain() throws Exception {
        // 22 extra notices plus the three seeded posts make 25 posts, more than one page of 20.
        restartServer(seed -> addPosts(seed, 22));
        HomeActivity home = SignInTest.shopLogin("DEMO01");
        RecyclerView feed = infoFeed(home);
        waitForRows(home, feed, 20);
        // a pull reloads page 1 and turns on loading at the end of the list
        RefreshLayout refresh = home.findViewById(R.id.rfl_home_info);
        pull(home, refresh);
        // The refresh animation has to end before the next scroll, or the end of the list would
        // not ask for more.
        waitAnimating(() -> !refresh.isRefreshing());

        // page 2 fails while the server is down; the next scroll to the end gets it
        ShopServer.stop();
        scrollToEnd(home, feed);
        // A failed message-list call shows that page 2 was asked for while the server was down.
        waitFor(() -> OrderTest.failedCalls("/Message/list/") > 0);
        restartServer(seed -> addPosts(seed, 22));
        // Moving back a little lets the next scroll reach the end again and repeat the request.
        feed.scrollBy(0, -100);
        scrollToEnd(home, feed);
        // 20 from page one and 5 from page two.
        waitFor(() -> feed.getAdapter().getItemCount() == 25);
    }

    // ------------------------------------------------------------------ job 34

    @Test
    public void userCentreEntriesOpenTheirScreens() throws Exception {
        HomeActivity home = SignInTest.shopLogin("DEMO01");
        click(home.findViewById(R.id.tab_user_tv));
        int[] entries = {R.id.user_order_layout, R.id.order_examine_layout, R.id.order_unfinished_layout,
                R.id.order_send_layout, R.id.order_close_layout, R.id.user_collection_layout,
                R.id.user_address_layout, R.id.rl_user_info_track, R.id.rl_order_messages,
                R.id.rl_user_info_language_setting};
        Class<?>[] screens = {OrderListActivity.class, OrderListActivity.class, OrderListActivity.class,
                OrderListActivity.class, OrderListActivity.class, CollectionListActivity.class,
                AddressListActivity.class, TrackListActivity.class, OrderMsgActivity.class, SetLangActivity.class};
        // Each entry's click must start its screen; the first five all open the order list.
        for (int i = 0; i < entries.length; i++) {
            click(home.findViewById(entries[i]));
            Intent next = started(home);
            assertEquals(screens[i].getName(), next.getComponent().getClassName());
            if (i < 5) {
                // Those five order entries pass their index as pageID, 0 to 4, to choose the
                // list's tab.
                assertEquals(i, next.getIntExtra("pageID", -1));
            }
        }
    }
}
