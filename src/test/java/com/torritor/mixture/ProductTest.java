/*
 * Robolectric tests that drive the product screens: they launch activities with intents, tap
 * views, run the main looper, and check the screen and the LitePal tables for cart lines, browsing
 * history and product snapshots. The static helpers build on each other. openProduct waits in
 * shown until the detail has loaded. openCartPanel opens the add-to-cart dialog, tapPlus and
 * typeNumber set quantities on it, and putInCart chains all three for use by other tests. The
 * helpers need a fixed order of calls: the panel must be open before tapPlus, and typeNumber reads
 * the popup the last tap opened. The tests share the LitePal database, the ShopServer sale
 * configuration and the main looper.
 */
package com.torritor.mixture;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.torritor.gioya.R;
import com.torritor.mixture.activity.HomeActivity;
import com.torritor.mixture.activity.InfoItemActivity;
import com.torritor.mixture.activity.InfoProductActivity;
import com.torritor.mixture.activity.OrderInfoActivity;
import com.torritor.mixture.activity.OrderSubmitActivity;
import com.torritor.mixture.activity.ProductInfoActivity;
import com.torritor.mixture.activity.ShopCartActivity;
import com.torritor.mixture.adapter2.ProductColorAdapter;
import com.torritor.mixture.adapter2.ProductPopColorAdapter;
import com.torritor.mixture.entity.SaleStorage;
import com.torritor.mixture.entity.info.detail.HomeInfoProductColor;
import com.torritor.mixture.entity.product.Product;
import com.torritor.mixture.entity.product.ProductRS;
import com.torritor.mixture.fragment.ProductPopFragment;
import com.torritor.mixture.recyclerview.viewholder.InfoProductColorHolder;
import com.torritor.mixture.recyclerview.viewholder.ProductPopColorHolder;
import com.torritor.mixture.util.DecimalUtils;

import org.junit.Test;
import org.litepal.LitePal;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import shopserver.ShopServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * Product detail, choosing colour/size quantities, add to cart, buy now and the product
 * swipe-through of an info post. A tall screen keeps every colour and size row on it.
 */
@Config(qualifiers = "w360dp-h900dp")
public class ProductTest extends AppTest {

    /** Runs the main looper for the given time, so animations and delayed posts finish. */
    static void idle(long millis) {
        // Robolectric's paused main looper runs no posted work by itself, so every wait after a
        // tap goes through here.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis));
    }

    /** The shown views with the id under root, in view order. */
    static List<View> views(View root, int id) {
        List<View> out = new ArrayList<>();
        // Only shown views are returned, so indexes such as get(5) count rows the user can see,
        // not rows hidden in GONE or INVISIBLE containers.
        collectViews(root, id, out);
        return out;
    }

    private static void collectViews(View view, int id, List<View> out) {
        // A hidden view ends the walk for its whole subtree, because none of its children can be
        // shown either.
        if (!view.isShown()) {
            return;
        }
        if (view.getId() == id) {
            out.add(view);
        }
        // Depth-first preorder, parent before children, gives the "view order" that row indexes in
        // the tests rely on.
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                collectViews(((ViewGroup) view).getChildAt(i), id, out);
            }
        }
    }

    /** Fails naming the texts the activity's screen does not show. */
    static void assertShows(Activity activity, String... expected) {
        List<String> shown = texts(activity);
        List<String> missing = new ArrayList<>(Arrays.asList(expected));
        // removeAll drops every expected text found anywhere in shown, so what is left is exactly
        // the texts to report; an empty expected list always passes.
        missing.removeAll(shown);
        assertTrue("missing " + missing + " in " + shown, missing.isEmpty());
    }

    static String text(View root, int id) {
        // Throws a ClassCastException if the id is not a TextView, and a NullPointerException if
        // the id is absent under root.
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    /** Opens the product detail as the product rows do, with the "id" extra. */
    static ProductInfoActivity openProduct(Activity from, String id) throws Exception {
        Intent intent = new Intent(from, ProductInfoActivity.class);
        intent.putExtra("id", id);
        // The cast checks that the launched activity really is the detail screen before waiting on
        // it.
        return shown(ProductInfoActivity.class.cast(launch(intent)));
    }

    static ProductInfoActivity shown(final ProductInfoActivity info) throws Exception {
        // The title is filled only after the product data arrives, so a non-empty title marks the
        // detail as loaded.
        waitFor(() -> ((TextView) info.findViewById(R.id.product_name_title)).length() > 0);
        return info;
    }

    /** The add-to-cart panel (ProductPopFragment) opened by the detail's "Add to cart". */
    static View openCartPanel(ProductInfoActivity info) {
        click(info.findViewById(R.id.add_order_btn));
        // Gives the dialog fragment time to be committed and shown; before that findFragmentByTag
        // returns null and getDialog has no window.
        idle(2000);
        ProductPopFragment pop = (ProductPopFragment) info.getSupportFragmentManager().findFragmentByTag("ProductPopFragment");
        // The dialog's decor view is its own window root, separate from the activity's, so panel
        // lookups must start here.
        return pop.getDialog().getWindow().getDecorView();
    }

    /** Taps "+" of the size rows (Blue L, M, S, then Red L, M, S for the linen dress). */
    static void tapPlus(View panel, int... rows) {
        for (int row : rows) {
            // Rows are indexed among shown "+" views: with the linen dress, 0 is Blue L and 4 is
            // Red M.
            click(views(panel, R.id.tv_info_product_size_select_add).get(row));
            idle(100);
        }
    }

    /** Types the digits on the number popup the tap opened, then OK. */
    static void typeNumber(String digits) {
        // Only valid right after a tap that opened the number popup; an older popup would receive
        // the digits otherwise.
        PopupWindow popup = shadowOf(app()).getLatestPopupWindow();
        View keys = popup.getContentView();
        for (char c : digits.toCharArray()) {
            // Each digit key is found by its label, so "12" taps "1" then "2" before OK commits
            // the value.
            click(findText(keys, String.valueOf(c)));
        }
        click(findText(keys, "OK"));
    }

    /** Puts the rows' quantities of the product in the cart through its detail's panel. */
    static void putInCart(Activity from, String productId, int... rows) throws Exception {
        ProductInfoActivity info = openProduct(from, productId);
        View panel = openCartPanel(info);
        tapPlus(panel, rows);
        click(panel.findViewById(R.id.tv_product_info_puw_add_shop_cart));
        // The wait lets the add complete before finish, so the next openProduct starts a fresh
        // detail with the cart already written.
        idle(2000);
        info.finish();
    }

    /** Binds one new row holder of the adapter to the positions in turn, as a list reusing a row does. */
    @SuppressWarnings({"rawtypes", "unchecked"})
    static RecyclerView.ViewHolder rebind(Activity activity, RecyclerView.Adapter adapter, int... positions) {
        RecyclerView list = new RecyclerView(activity);
        list.setLayoutManager(new LinearLayoutManager(activity));
        // View type 0 is used for every position, matching adapters with a single row type.
        RecyclerView.ViewHolder holder = adapter.createViewHolder(list, 0);
        for (int position : positions) {
            // Binding a second position into the same holder reproduces recycling, where state
            // left by the first bind must be overwritten.
            adapter.bindViewHolder(holder, position);
        }
        return holder;
    }

    /** Opens post 1 (the linen and the silk dress) as a push does, and taps its first picture. */
    static InfoProductActivity openPostProducts(HomeActivity home) throws Exception {
        Intent intent = new Intent(home, InfoItemActivity.class);
        intent.putExtra("type", "info");
        intent.putExtra("id", "1");
        final InfoItemActivity post = launch(intent);
        // The post's pictures load asynchronously, so the tap waits until at least one is shown.
        waitFor(() -> !views(post.getWindow().getDecorView(), R.id.sdv_home_info_item_pic).isEmpty());
        click(views(post.getWindow().getDecorView(), R.id.sdv_home_info_item_pic).get(0));
        // follow returns the activity the picture tap started, the product swipe-through.
        return follow(post);
    }

    private static List<SaleStorage> cartLines(String productId) {
        // Ordering by colour then size name makes the list stable for comparisons: Blue sorts
        // before Red, and L, M, S sort alphabetically.
        return LitePal.where("product_id = ?", productId).order("color_name, size_name").find(SaleStorage.class);
    }

    private static String line(SaleStorage s) {
        // For example, two Blue L at 31.92 give "Blue L x2 31.92".
        return s.getColor_name() + " " + s.getSize_name() + " x" + s.getSelectNum() + " " + s.getRealPrice();
    }

    @Test
    public void productOpenedFromTheListShowsItsDetail() throws Exception {
        final HomeActivity home = SignInTest.shopLogin("DEMO01");
        final RecyclerView list = home.findViewById(R.id.recycler_view_pic);
        waitFor(() -> list.getAdapter().getItemCount() > 3);
        // Scrolling brings row 3 into layout so its text becomes findable among laid-out views.
        list.scrollToPosition(3);
        idle(1000);
        waitFor(() -> findText(home.getWindow().getDecorView(), "Linen dress") != null);
        // The product name is a plain TextView, so the tap goes to the nearest ancestor row that
        // has the click listener.
        click(clickable(findText(home.getWindow().getDecorView(), "Linen dress")));
        ProductInfoActivity info = shown(ProductInfoActivity.class.cast(follow(home)));

        // 31.92 is 39.90 less 20 %, the discounted price shown next to the list price.
        assertShows(info, "Linen dress D1001", "€ 31.92", "€ 39.90", "-20%", "Dresses", "Red，Blue", "S，M，L",
                "100% linen", "Silk dress");
        // the visit is kept as browsing history
        assertEquals("Linen dress", LitePal.where("product_id = ?", "1").find(Product.class).get(0).getProduct_name());

        // a picture opens full screen; back closes that first
        ViewPager pager = info.findViewById(R.id.product_pic_pager);
        click(find(pager, ImageView.class));
        // Tapping a pager image shows the full-screen layout over the detail.
        assertEquals(View.VISIBLE, info.findViewById(R.id.viewpager_layout).getVisibility());
        info.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        assertEquals(View.GONE, info.findViewById(R.id.viewpager_layout).getVisibility());
        // Back was used up by closing the viewer, so the activity stays open.
        assertFalse(info.isFinishing());

        final ProductInfoActivity detail = info;
        click(info.findViewById(R.id.collection_layout));
        // The favourite state changes only after the server answers, hence the wait on the label.
        waitFor(() -> "Favorited".equals(text(detail, R.id.collection_tv)));

        click(info.findViewById(R.id.shop_cart_btn));
        // Robolectric records the started intent without launching it, so only the target class is
        // checked.
        assertEquals(ShopCartActivity.class.getName(), shadowOf(info).getNextStartedActivity().getComponent().getClassName());
    }

    /** The view itself or the nearest parent that takes taps. */
    static View clickable(View view) {
        // The walk assumes some ancestor takes taps; otherwise getParent eventually returns a
        // non-View or null and the cast or call fails.
        while (!view.hasOnClickListeners()) {
            view = (View) view.getParent();
        }
        return view;
    }

    @Test
    public void quantitiesPerColourAndSizeLandInTheCart() throws Exception {
        HomeActivity home = SignInTest.shopLogin("DEMO01");
        ProductInfoActivity info = openProduct(home, "1");
        View panel = openCartPanel(info);
        // Two colours, Blue then Red, each list their sizes L, M, S on the panel.
        assertEquals(Arrays.asList("L", "M", "S", "L", "M", "S"), sizeNames(panel));

        // Rows 0, 0, 4 give Blue L ×2 and Red M ×1.
        tapPlus(panel, 0, 0, 4);
        // the count of Red S typed on the number popup
        click(views(panel, R.id.tv_info_product_size_select_num).get(5));
        // Typing 12 for Red S makes 2 + 1 + 12 = 15 pieces, and 15 × 31.92 = 478.80.
        typeNumber("12");
        idle(100);
        assertEquals("15", text(panel, R.id.tv_product_info_puw_total_num));
        assertEquals("€ 478.80", text(panel, R.id.tv_product_info_puw_total_money));

        click(panel.findViewById(R.id.tv_product_info_puw_add_shop_cart));
        assertEquals("Added to cart", ShadowToast.getTextOfLatestToast());
        List<String> lines = new ArrayList<>();
        for (SaleStorage s : cartLines("1")) {
            lines.add(line(s));
        }
        // Only rows with a quantity become cart lines; each one stores the discounted unit price,
        // not the line total.
        assertEquals(Arrays.asList("Blue L x2 31.92", "Red M x1 31.92", "Red S x12 31.92"), lines);
        // Adding to the cart also stores a product snapshot next to the lines.
        ProductRS snapshot = LitePal.where("product_id = ?", "1").find(ProductRS.class).get(0);
        assertEquals("Linen dress", snapshot.getProduct_name());
        assertEquals(Arrays.asList("-1"), snapshot.getPromotion_country());
    }

    private static List<String> sizeNames(View panel) {
        List<String> names = new ArrayList<>();
        for (View v : views(panel, R.id.tv_info_product_size_name)) {
            names.add(((TextView) v).getText().toString());
        }
        return names;
    }

    @Test
    public void emptyChoiceAndRemovedProductAreRefused() throws Exception {
        HomeActivity home = SignInTest.shopLogin("DEMO01");
        View panel = openCartPanel(openProduct(home, "1"));
        click(panel.findViewById(R.id.tv_product_info_puw_add_shop_cart));
        assertEquals("Please add a product first", ShadowToast.getTextOfLatestToast());
        // The refused add writes nothing, so the SaleStorage table stays empty.
        assertTrue(LitePal.findAll(SaleStorage.class).isEmpty());

        // the denim jacket is off the shelf
        ProductInfoActivity removed = openProduct(home, "8");
        click(removed.findViewById(R.id.add_order_btn));
        assertEquals("The product has been removed", ShadowToast.getTextOfLatestToast());
        // No panel fragment was added for the removed product, so the tap opened nothing.
        assertTrue(removed.getSupportFragmentManager().findFragmentByTag("ProductPopFragment") == null);
    }

    @Test
    public void buyNowOpensTheOrderFormWithTheChosenLines() throws Exception {
        HomeActivity home = SignInTest.shopLogin("DEMO01");
        ProductInfoActivity info = openProduct(home, "1");
        click(info.findViewById(R.id.end_order_btn));
        // With nothing chosen, the first "Buy now" tap shows the toast and opens the inline choice
        // layout instead of an order.
        assertEquals("Please add a product first", ShadowToast.getTextOfLatestToast());
        assertEquals(View.VISIBLE, info.findViewById(R.id.pop_layout).getVisibility());
        // Lets the colour pages lay out before their "+" views are collected.
        idle(500);

        // one page per colour (Red, Blue), its sizes S, M, L
        View pages = info.findViewById(R.id.pop_viewpager);
        List<View> plus = views(pages, R.id.add_control_tv);
        click(plus.get(0));
        click(plus.get(0));
        click(plus.get(4));
        // Three taps in all give 3 pieces, and 3 × 31.92 = 95.76.
        assertEquals("3", text(info, R.id.pop_count_num_tv));
        assertEquals("€ 95.76", text(info, R.id.pop_count_price_tv));

        // bought at once, without the cart
        click(info.findViewById(R.id.end_order_btn));
        // Buy now passes the lines straight to the order form, so no SaleStorage rows exist.
        assertTrue(cartLines("1").isEmpty());
        final OrderSubmitActivity order = follow(info);
        // The address loads asynchronously; the test waits for it before checking the form.
        waitFor(() -> text(order, R.id.address_info_tv).contains("Via Roma 1"));
        assertShows(order, "Linen dress");
        assertEquals("3", text(order, R.id.count_num_tv));
        assertEquals("€ 95.76", text(order, R.id.count_price_tv));
        click(order.findViewById(R.id.order_submit_btn));
        // Submitting finishes the form and starts the order detail, which follow then returns.
        waitFor(order::isFinishing);
        final OrderInfoActivity detail = follow(order);
        waitFor(() -> text(detail, R.id.count_price_tv).endsWith("95.76"));
        assertShows(detail, "Linen dress");
    }

    @Test
    public void buyNowForAOneColourProductOpensThePanelFirst() throws Exception {
        HomeActivity home = SignInTest.shopLogin("DEMO01");
        // the striped shirt comes in blue only: a single colour page
        ProductInfoActivity info = openProduct(home, "4");
        click(info.findViewById(R.id.end_order_btn));
        assertEquals("Please add a product first", ShadowToast.getTextOfLatestToast());
        assertEquals(View.VISIBLE, info.findViewById(R.id.pop_layout).getVisibility());
        idle(500);

        // A single tap on the only colour page gives one piece at 29.00.
        click(views(info.findViewById(R.id.pop_viewpager), R.id.add_control_tv).get(0));
        click(info.findViewById(R.id.end_order_btn));
        OrderSubmitActivity order = follow(info);
        assertEquals("1", text(order, R.id.count_num_tv));
        assertEquals("€ 29.00", text(order, R.id.count_price_tv));
    }

    @Test
    public void largeTotalsAndTinyProductsShowPlainDigits() throws Exception {
        // the linen dress at 12,500,000, less its 20%: one piece comes to ten million
        restartServer(seed -> seed.getAsJsonArray("products").get(0).getAsJsonObject().addProperty("sale_price", "12500000"));
        HomeActivity home = SignInTest.shopLogin("DEMO01");
        View panel = openCartPanel(openProduct(home, "1"));
        tapPlus(panel, 0);
        // The total is expected with thousands separators and two decimals.
        assertEquals("€ 10,000,000.00", text(panel, R.id.tv_product_info_puw_total_money));

        // 0.0001 × 0.0001 = 0.00000001, expected as plain digits rather than in exponent form.
        assertEquals("0.00000001", DecimalUtils.multiplyDecimals("0.0001", "0.0001"));
        assertEquals("0.00000001", DecimalUtils.multiplyDecimalsScaled("0.0001", "0.0001", 8));
        // an empty price counts as zero, as in the other helpers
        assertEquals("0.00", DecimalUtils.multiplyDecimalsScaled("", "0.8", 2));
    }

    @Test
    public void piecesOrBoxesAsTheShopCountsThem() throws Exception {
        HomeActivity home = SignInTest.shopLogin("DEMO01");
        ProductInfoActivity info = openProduct(home, "1");
        click(info.findViewById(R.id.end_order_btn));
        List<View> plus = views(info.findViewById(R.id.pop_viewpager), R.id.add_control_tv);
        click(plus.get(0));
        click(plus.get(0));
        click(plus.get(0));
        // In pieces mode the box count row stays hidden.
        assertEquals(View.GONE, info.findViewById(R.id.pop_count_box_layout).getVisibility());
        assertEquals("3", text(info, R.id.pop_count_num_tv));
        assertEquals("€ 95.76", text(info, R.id.pop_count_price_tv));
        info.finish();

        // the shop sells in boxes of 6 from now on: the next answer brings that configuration
        ShopServer.setSaleConfig("storage_format", "2");
        // The detail is opened again so that it reads the new sale configuration.
        info = openProduct(home, "1");
        click(info.findViewById(R.id.end_order_btn));
        plus = views(info.findViewById(R.id.pop_viewpager), R.id.add_control_tv);
        click(plus.get(0));
        click(plus.get(0));
        click(plus.get(0));
        // Three box taps at 6 per box give 18 pieces, and 18 × 31.92 = 574.56.
        assertEquals(Arrays.asList("3", "18", "€ 574.56"), Arrays.asList(text(info, R.id.pop_count_box_tv),
                text(info, R.id.pop_count_num_tv), text(info, R.id.pop_count_price_tv)));
        // OK saves the chosen lines to the cart, which the next opening reads back.
        click(info.findViewById(R.id.pop_OK_btn));
        info.finish();

        // opened again, the totals come from the saved cart lines; the order form agrees
        info = openProduct(home, "1");
        assertEquals(Arrays.asList("3", "18", "€ 574.56"), Arrays.asList(text(info, R.id.pop_count_box_tv),
                text(info, R.id.pop_count_num_tv), text(info, R.id.pop_count_price_tv)));
        click(info.findViewById(R.id.end_order_btn));
        OrderSubmitActivity order = follow(info);
        assertEquals(Arrays.asList("3", "18", "€ 574.56"), Arrays.asList(text(order, R.id.count_box_tv),
                text(order, R.id.count_num_tv), text(order, R.id.count_price_tv)));
    }

    /** The ditto of the next colour copies the colour total just typed, in both add-to-cart panels. */
    @Test
    public void colourDittoCopiesTheColourTotalJustTyped() throws Exception {
        HomeActivity home = SignInTest.shopLogin("DEMO01");
        View panel = openCartPanel(openProduct(home, "1"));
        final InfoProductActivity swipe = openPostProducts(home);
        click(swipe.findViewById(R.id.ll_info_product_btm_add_shop_cart));
        waitFor(() -> text(swipe, R.id.tv_product_info_puw_name).length() > 0);
        idle(2000);

        // The same steps run on the detail's dialog panel and on the swipe-through's own panel to
        // show that both behave alike.
        for (View root : Arrays.asList(panel, swipe.getWindow().getDecorView())) {
            click(views(root, R.id.tv_info_product_color_select_num).get(0));
            typeNumber("5");
            idle(100);
            // The ditto of colour 1 copies colour 0's total, so the second colour count becomes 5.
            click(views(root, R.id.tv_info_product_color_ditto).get(1));
            idle(100);
            assertEquals("5", ((TextView) views(root, R.id.tv_info_product_color_select_num).get(1)).getText().toString());
        }
    }

    @Test
    public void infoPostProductsSwipeThroughToCartDetailsAndHome() throws Exception {
        HomeActivity home = SignInTest.shopLogin("DEMO01");
        final InfoProductActivity swipe = openPostProducts(home);
        assertShows(swipe, "D1001", "Linen dress");
        assertTrue(text(swipe, R.id.tv_info_product_btm_product_price).endsWith(" 31.92"));

        click(swipe.findViewById(R.id.ll_info_product_btm_add_shop_cart));
        waitFor(() -> text(swipe, R.id.tv_product_info_puw_name).length() > 0);
        idle(2000);
        // Row 1 is Blue M, so two taps give Blue M ×2.
        tapPlus(swipe.getWindow().getDecorView(), 1, 1);
        click(swipe.findViewById(R.id.tv_product_info_puw_add_shop_cart));
        assertEquals("Added to cart", ShadowToast.getTextOfLatestToast());
        assertEquals("Blue M x2 31.92", line(cartLines("1").get(0)));

        click(swipe.findViewById(R.id.tv_product_info_puw_see_details));
        // "See details" starts the product detail with the same "id" extra that the product rows
        // use.
        Intent details = shadowOf(swipe).getNextStartedActivity();
        assertEquals(ProductInfoActivity.class.getName(), details.getComponent().getClassName());
        assertEquals("1", details.getStringExtra("id"));
        idle(2000);

        ViewPager pager = swipe.findViewById(R.id.vp_info_product_pic);
        // Jumps to the second product without animation; the idle then lets the page bind its
        // texts.
        pager.setCurrentItem(1, false);
        idle(1000);
        assertShows(swipe, "D1002", "Silk dress");
        assertTrue(text(swipe, R.id.tv_info_product_btm_product_price).endsWith(" 59.00"));

        // pulled past the last product
        pager.beginFakeDrag();
        for (int i = 0; i < 10; i++) {
            // Ten drags of a twentieth of the width each pull half a page left past the last
            // product.
            pager.fakeDragBy(-pager.getWidth() / 20f);
            idle(16);
        }
        pager.endFakeDrag();
        idle(1000);
        Intent next = shadowOf(swipe).getNextStartedActivity();
        assertEquals(HomeActivity.class.getName(), next.getComponent().getClassName());
        // Leaving past the end opens home with the extras page "0" and type "new".
        assertEquals("0", next.getStringExtra("page"));
        assertEquals("new", next.getStringExtra("type"));
    }

    /** A colour row reused for a colour with no sizes shows no sizes, in both colour lists. */
    @Test
    public void colourRowReusedForAColourWithNoSizesShowsNone() throws Exception {
        Activity activity = startApp();
        HomeInfoProductColor sized = new HomeInfoProductColor();
        sized.setColor(new SaleStorage());
        // The first colour has two sizes, so binding it gives the row's size list an adapter.
        sized.setSize(Arrays.asList(new SaleStorage(), new SaleStorage()));
        HomeInfoProductColor unsized = new HomeInfoProductColor();
        // The second colour gets no size list at all.
        unsized.setColor(new SaleStorage());
        List<HomeInfoProductColor> colours = Arrays.asList(sized, unsized);

        ProductColorAdapter list = new ProductColorAdapter(activity);
        list.setColors(colours);
        // Binding position 0 and then 1 into one holder must clear the size adapter left from
        // position 0.
        assertNull(((InfoProductColorHolder) rebind(activity, list, 0, 1)).rv_size_list.getAdapter());
        ProductPopColorAdapter pop = new ProductPopColorAdapter(activity);
        pop.setProductColors(colours);
        // The panel's colour adapter is checked the same way, since it keeps its own holder type.
        assertNull(((ProductPopColorHolder) rebind(activity, pop, 0, 1)).rv_size_list.getAdapter());
    }
}
