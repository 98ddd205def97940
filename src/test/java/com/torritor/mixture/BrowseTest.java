/*
 * Tests product browsing against the seeded ShopServer. Each test signs in with
 * SignInTest.shopLogin, reaches a screen through the home tabs, follow or launch, and waits for
 * server answers before reading rows. Several tests restart the server mid-test with an edited
 * seed, by removing seasons or adding tees, and check that open screens pick up the new data on
 * their next request. Rows, names and started intents are read through HomeTest and AppTest
 * helpers, so the expected name orders come from the seed's products and their values.
 */
package com.torritor.mixture;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.TextView;

import com.torritor.gioya.R;
import com.torritor.mixture.activity.HomeActivity;
import com.torritor.mixture.activity.ProductInfoActivity;
import com.torritor.mixture.activity.ProductListActivity;
import com.torritor.mixture.adapter2.SubClassAdapter;
import com.torritor.mixture.entity.Sub;
import com.torritor.mixture.entity.product.Product;
import com.torritor.mixture.fragment.ProductClassFragment;
import com.torritor.mixture.view.RefreshLayout;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import org.junit.Test;
import org.litepal.LitePal;
import org.robolectric.shadows.ShadowToast;

import java.util.Arrays;
import java.util.List;

import zxing.activity.CaptureActivity;

import static com.torritor.mixture.HomeTest.column;
import static com.torritor.mixture.HomeTest.layout;
import static com.torritor.mixture.HomeTest.started;
import static com.torritor.mixture.HomeTest.waitForColumn;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * Browsing products after a shop login: categories, the product list with sort and filter, barcode
 * lookup, search with history, favourites and the browsing history.
 */
public class BrowseTest extends AppTest {

    /** Opens the categories tab and taps the class at the position (0 = all categories). */
    static ProductListActivity openClass(HomeActivity home, int position) throws Exception {
        // Clicks the categories tab first; its fragment's view is then found through HomeTest.tab.
        click(home.findViewById(R.id.tab_category_tv));
        View tab = HomeTest.tab(home, ProductClassFragment.class).getView();
        final GridView classes = tab.findViewById(R.id.class1_gridview);
        // Waiting for more than one entry lets the class list arrive from the server before the
        // click; position 0 is the all-categories entry.
        waitFor(() -> classes.getAdapter().getCount() > 1);
        // The click passes no view, and the position doubles as the item id; follow then builds
        // the ProductListActivity that the click started from home.
        classes.performItemClick(null, position, position);
        return follow(home);
    }

    static List<String> names(Activity activity) throws Exception {
        // Lays out first so that the grid has created its rows, then reads product_name_tv from
        // each row.
        layout(activity);
        return column((RecyclerView) activity.findViewById(R.id.recycler_view_pic), R.id.product_name_tv);
    }

    // ------------------------------------------------------------------ job 13

    @Test
    public void categoriesOpenTheProductListOfAClass() throws Exception {
        HomeActivity home = SignInTest.shopLogin("DEMO01");
        click(home.findViewById(R.id.tab_category_tv));
        View tab = HomeTest.tab(home, ProductClassFragment.class).getView();
        final GridView classes = tab.findViewById(R.id.class1_gridview);
        // Five entries: the all-categories entry and the four classes checked next.
        waitFor(() -> classes.getAdapter().getCount() == 5);
        layout(home);
        assertTrue(texts(home).containsAll(Arrays.asList("All categories", "Dresses", "Shirts", "Trousers", "Jackets")));

        // The test reads the extras from the started intent before launching it. Position 1 sends
        // class_id 12 at level 1, and the list it opens shows the two dresses.
        classes.performItemClick(null, 1, 1);
        Intent intent = started(home);
        assertEquals(ProductListActivity.class.getName(), intent.getComponent().getClassName());
        assertEquals("12", intent.getStringExtra("class_id"));
        assertEquals("1", intent.getStringExtra("level"));
        ProductListActivity list = launch(intent);
        waitForColumn(list, list.findViewById(R.id.recycler_view_pic), R.id.product_name_tv,
                Arrays.asList("Linen dress", "Silk dress"));
    }

    @Test
    public void categorySeasonsOpenTheirProductsAndClassesFoldWithoutSeasons() throws Exception {
        HomeActivity home = SignInTest.shopLogin("DEMO01");
        click(home.findViewById(R.id.tab_category_tv));
        View tab = HomeTest.tab(home, ProductClassFragment.class).getView();
        final GridView seasons = tab.findViewById(R.id.class4_gridview);
        // Two seasons, with Summer and Winter among the tab's texts; position 1 sends season_value
        // 4, and its list holds three products.
        waitFor(() -> seasons.getAdapter().getCount() == 2);
        layout(home);
        assertTrue(texts(home).containsAll(Arrays.asList("Season", "Summer", "Winter")));
        seasons.performItemClick(null, 1, 1);
        Intent intent = started(home);
        assertEquals("4", intent.getStringExtra("season_value"));
        ProductListActivity list = launch(intent);
        waitForColumn(list, list.findViewById(R.id.recycler_view_pic), R.id.product_name_tv,
                Arrays.asList("Down jacket", "Chino trousers", "Wool trousers"));

        // a shop without seasons: all categories and the four classes fold to three, and unfold
        restartServer(seed -> seed.remove("seasons"));
        // The new HomeActivity fetches classes from the restarted server without seasons; the page
        // extra "1" is used here instead of clicking the categories tab.
        HomeActivity again = launch(new Intent(app(), HomeActivity.class).putExtra("page", "1"));
        View classTab = HomeTest.tab(again, ProductClassFragment.class).getView();
        final GridView classes = classTab.findViewById(R.id.class1_gridview);
        waitFor(() -> classes.getAdapter().getCount() == 5);
        View toggle = classTab.findViewById(R.id.class1_all_layout);
        // Without seasons the fold toggle shows. The first click cuts the five entries to three
        // with the label Fold, and the second restores five with Unfold.
        assertEquals(View.VISIBLE, toggle.getVisibility());
        click(toggle);
        assertEquals(3, classes.getAdapter().getCount());
        assertEquals("Fold", ((TextView) classTab.findViewById(R.id.class1_all_tv)).getText().toString());
        click(toggle);
        assertEquals(5, classes.getAdapter().getCount());
        assertEquals("Unfold", ((TextView) classTab.findViewById(R.id.class1_all_tv)).getText().toString());
    }

    // ------------------------------------------------------------------ job 14

    @Test
    public void productListSortsFiltersAndSwitchesMode() throws Exception {
        HomeActivity home = SignInTest.shopLogin("DEMO01");
        // Position 0 is all categories, so all seven seed products are listed.
        ProductListActivity list = openClass(home, 0);
        RecyclerView grid = list.findViewById(R.id.recycler_view_pic);
        // relevance: new products first, then best sellers
        waitForColumn(list, grid, R.id.product_name_tv, Arrays.asList("Linen dress", "Silk dress", "Down jacket",
                "Cotton shirt", "Chino trousers", "Striped shirt", "Wool trousers"));

        // Every price and newness sort needs the sort menu opened first; the sales order has its
        // own button outside that menu.
        click(list.findViewById(R.id.sort_list_layout));
        click(list.findViewById(R.id.price_high2low_layout));
        waitForColumn(list, grid, R.id.product_name_tv, Arrays.asList("Down jacket", "Silk dress", "Wool trousers",
                "Chino trousers", "Linen dress", "Striped shirt", "Cotton shirt"));
        click(list.findViewById(R.id.sort_list_layout));
        click(list.findViewById(R.id.price_low2high_layout));
        waitForColumn(list, grid, R.id.product_name_tv, Arrays.asList("Cotton shirt", "Striped shirt", "Linen dress",
                "Chino trousers", "Wool trousers", "Silk dress", "Down jacket"));
        click(list.findViewById(R.id.sort_list_layout));
        click(list.findViewById(R.id.new_product_layout));
        waitForColumn(list, grid, R.id.product_name_tv, Arrays.asList("Down jacket", "Silk dress", "Linen dress",
                "Striped shirt", "Cotton shirt", "Wool trousers", "Chino trousers"));
        click(list.findViewById(R.id.sales_layout));
        waitForColumn(list, grid, R.id.product_name_tv, Arrays.asList("Cotton shirt", "Chino trousers", "Linen dress",
                "Striped shirt", "Silk dress", "Wool trousers", "Down jacket"));

        // the filter drawer: Trousers in winter
        View filter = list.findViewById(R.id.right_frame_layout);
        // The drawer's grids are found before it opens, so the same views serve both filter passes
        // below.
        final GridView classes = filter.findViewById(R.id.class1_gridview);
        GridView seasons = filter.findViewById(R.id.class4_gridview);
        click(list.findViewById(R.id.filter_layout));
        // The drawer's class grid holds four entries and its season grid three.
        waitFor(() -> classes.getAdapter().getCount() == 4);
        // the drawer holds the classes and the seasons
        assertEquals(View.VISIBLE, ((View) seasons.getParent()).getVisibility());
        assertEquals(3, seasons.getAdapter().getCount());
        // The picks count only when OK_tv is clicked: class 2 with season 2 leaves the two
        // trousers.
        classes.performItemClick(null, 2, 2);
        seasons.performItemClick(null, 2, 2);
        click(filter.findViewById(R.id.OK_tv));
        waitForColumn(list, grid, R.id.product_name_tv, Arrays.asList("Chino trousers", "Wool trousers"));

        // list mode shows the same products as rows, and is kept
        click(list.findViewById(R.id.iv_list_type));
        RecyclerView rows = list.findViewById(R.id.recycler_view);
        layout(list);
        assertTrue(rows.isShown());
        assertFalse(grid.isShown());
        assertEquals(Arrays.asList("Chino trousers", "Wool trousers"), column(rows, R.id.product_name_tv));
        click(list.findViewById(R.id.iv_list_type));

        // dresses in winter: nothing
        ShadowToast.reset();
        // The adapter's list is captured by identity: reopening the drawer fetches the classes
        // again, and the wait ends once a different list object is in the adapter.
        final List<Sub> shown = ((SubClassAdapter) classes.getAdapter()).getSubs();
        click(list.findViewById(R.id.filter_layout));
        waitFor(() -> ((SubClassAdapter) classes.getAdapter()).getSubs() != shown);
        // restart_tv clears the earlier picks before class 0 and season 2 are chosen.
        click(filter.findViewById(R.id.restart_tv));
        classes.performItemClick(null, 0, 0);
        seasons.performItemClick(null, 2, 2);
        click(filter.findViewById(R.id.OK_tv));
        waitFor(() -> ShadowToast.getTextOfLatestToast() != null);
        assertEquals("No data", ShadowToast.getTextOfLatestToast());
        // The empty answer also empties the grid instead of leaving the trousers shown.
        assertEquals(0, grid.getAdapter().getItemCount());
    }

    @Test
    public void filterWithoutSeasonsFoldsClassesAndShowsSeasonsOnceTheyCome() throws Exception {
        // Seasons are removed before the sign-in, so the drawer's first load has none.
        restartServer(seed -> seed.remove("seasons"));
        ProductListActivity list = openClass(SignInTest.shopLogin("DEMO01"), 0);
        View filter = list.findViewById(R.id.right_frame_layout);
        final GridView classes = filter.findViewById(R.id.class1_gridview);
        View seasonLevel = (View) filter.findViewById(R.id.class4_gridview).getParent();
        click(list.findViewById(R.id.filter_layout));
        waitFor(() -> classes.getAdapter().getCount() == 4);
        // Without seasons the whole season level is GONE, and the fold toggle cuts the four
        // classes to three.
        assertEquals(View.GONE, seasonLevel.getVisibility());
        View toggle = filter.findViewById(R.id.class1_all_layout);
        assertEquals(View.VISIBLE, toggle.getVisibility());
        click(toggle);
        assertEquals(3, classes.getAdapter().getCount());
        assertEquals("Fold", ((TextView) filter.findViewById(R.id.class1_all_tv)).getText().toString());

        // the shop has seasons again: the next opening of the drawer shows them
        restartServer(null);
        final List<Sub> shown = ((SubClassAdapter) classes.getAdapter()).getSubs();
        click(list.findViewById(R.id.filter_layout));
        waitFor(() -> ((SubClassAdapter) classes.getAdapter()).getSubs() != shown);
        assertEquals(View.VISIBLE, seasonLevel.getVisibility());
    }

    // ------------------------------------------------------------------ job 15

    @Test
    public void scannedBarcodeOpensTheProduct() throws Exception {
        HomeActivity home = SignInTest.shopLogin("DEMO01");
        ProductListActivity list = openClass(home, 0);
        // The camera and storage permissions are granted before the click, so the click goes
        // straight to starting CaptureActivity.
        shadowOf(app()).grantPermissions(Manifest.permission.CAMERA, Manifest.permission.WRITE_EXTERNAL_STORAGE,
                Manifest.permission.READ_EXTERNAL_STORAGE);
        click(list.findViewById(R.id.scan_btn));
        Intent scan = started(list);
        assertEquals(CaptureActivity.class.getName(), scan.getComponent().getClassName());
        assertEquals(256, scan.getIntExtra("scanMode", 0));

        // CaptureActivity is never built; its result is handed to the list directly, with a
        // barcode of a seed product.
        shadowOf(list).receiveResult(scan, Activity.RESULT_OK, new Intent().putExtra("barCode", "8001234567003"));
        // The lookup goes to the server, so the test polls until the list starts something; peek
        // leaves the intent in the queue for started to take.
        waitFor(() -> shadowOf(list).peekNextStartedActivity() != null);
        Intent product = started(list);
        assertEquals(ProductInfoActivity.class.getName(), product.getComponent().getClassName());
        assertTrue(product.getStringExtra("product").contains("Cotton shirt"));
        // the heart of the product opened from the scan works (it flips once the server agrees)
        ProductInfoActivity info = launch(product);
        // The scanned product is already a favourite, so the label starts as Favorited, and the
        // click removes it once the server answers.
        assertEquals("Favorited", ProductTest.text(info, R.id.collection_tv));
        click(info.findViewById(R.id.collection_layout));
        waitFor(() -> !"Favorited".equals(ProductTest.text(info, R.id.collection_tv)));

        ShadowToast.reset();
        // An unknown barcode ends in the Product not found toast.
        shadowOf(list).receiveResult(scan, Activity.RESULT_OK, new Intent().putExtra("barCode", "0000"));
        waitFor(() -> ShadowToast.getTextOfLatestToast() != null);
        assertEquals("Product not found", ShadowToast.getTextOfLatestToast());
    }

    // ------------------------------------------------------------------ job 16

    @Test
    public void searchKeepsHistoryAsTags() throws Exception {
        HomeActivity home = SignInTest.shopLogin("DEMO01");
        click(home.findViewById(R.id.search_btn));
        // follow builds the search screen that the home's search button started.
        Activity search = follow(home);
        EditText field = search.findViewById(R.id.search_et);
        RecyclerView grid = search.findViewById(R.id.recycler_view_pic);

        // an empty keyword does nothing
        click(search.findViewById(R.id.search_tv));
        // With an empty keyword the click sends no search, and the history panel stays on screen.
        assertTrue(search.findViewById(R.id.history_layout).isShown());

        field.setText("dress");
        click(search.findViewById(R.id.search_tv));
        waitForColumn(search, grid, R.id.product_name_tv, Arrays.asList("Linen dress", "Silk dress"));
        field.setText("shirt");
        click(search.findViewById(R.id.search_tv));
        waitForColumn(search, grid, R.id.product_name_tv, Arrays.asList("Cotton shirt", "Striped shirt"));

        // an empty field shows the history, newest first; a tag searches again from page 1
        field.setText("");
        layout(search);
        assertTrue(search.findViewById(R.id.history_layout).isShown());
        List<String> tags = texts(search);
        assertTrue(tags.toString(), tags.indexOf("shirt") >= 0 && tags.indexOf("shirt") < tags.indexOf("dress"));
        View warp = search.findViewById(R.id.warp_layout);
        // LitePal keeps RequestData rows with the requested url, so counting /Product/list
        // requests before the tag click shows a new request went out; the rows alone could not
        // show this, because they are the same shirts.
        final int asked = LitePal.where("url like ?", "%/Product/list%").find(com.torritor.mixture.entity.RequestData.class).size();
        // The first child of warp_layout is the newest tag, "shirt".
        click(((android.view.ViewGroup) warp).getChildAt(0));
        waitFor(() -> LitePal.where("url like ?", "%/Product/list%").find(com.torritor.mixture.entity.RequestData.class).size() > asked);
        waitForColumn(search, grid, R.id.product_name_tv, Arrays.asList("Cotton shirt", "Striped shirt"));
        assertEquals("shirt", field.getText().toString());

        field.setText("");
        // history_clear_iv removes every tag, so neither "dress" nor "shirt" is shown afterwards.
        click(search.findViewById(R.id.history_clear_iv));
        layout(search);
        assertFalse(texts(search).contains("dress"));
        assertFalse(texts(search).contains("shirt"));
    }

    // ------------------------------------------------------------------ jobs 18, 21

    static boolean hearted(View row) {
        // A row counts as hearted only when its collect_iv drawable was created from the
        // collection_hl mipmap; any other drawable counts as not hearted.
        ImageView heart = row.findViewById(R.id.collect_iv);
        return shadowOf(heart.getDrawable()).getCreatedFromResId() == R.mipmap.collection_hl;
    }

    @Test
    public void heartsAddAndRemoveFavourites() throws Exception {
        HomeActivity home = SignInTest.shopLogin("DEMO01");
        final RecyclerView grid = home.findViewById(R.id.recycler_view_pic);
        // The home grid lists hot products; the wait for six rows lets them arrive before the
        // hearts are read.
        HomeTest.waitForRows(home, grid, 6);
        // hot: Cotton shirt (a favourite), Chino trousers, Linen dress, ...
        assertTrue(hearted(HomeTest.row(grid, 0)));
        assertFalse(hearted(HomeTest.row(grid, 2)));
        // Row 2 is Linen dress, which is not a favourite yet; the heart turns on only after the
        // server answers, hence the wait.
        click(HomeTest.row(grid, 2).findViewById(R.id.collect_iv));
        waitFor(() -> hearted(HomeTest.row(grid, 2)));

        // the favourites list (user centre) shows both; a heart there removes the favourite
        Activity favourites = openFromUserCentre(home, R.id.user_collection_layout).get();
        RecyclerView favGrid = favourites.findViewById(R.id.recycler_view_pic);
        waitForColumn(favourites, favGrid, R.id.product_name_tv, Arrays.asList("Linen dress", "Cotton shirt"));
        // Un-hearting row 0 removes Linen dress on the server, but the row stays in this list with
        // its heart off.
        click(HomeTest.row(favGrid, 0).findViewById(R.id.collect_iv));
        waitFor(() -> !hearted(HomeTest.row(favGrid, 0)));
        assertTrue(hearted(HomeTest.row(favGrid, 1)));
        // the list shown after a switch holds the rows as the grid left them
        click(favourites.findViewById(R.id.iv_list_type));
        layout(favourites);
        RecyclerView favRows = favourites.findViewById(R.id.recycler_view);
        assertFalse(hearted(HomeTest.row(favRows, 0)));
        assertTrue(hearted(HomeTest.row(favRows, 1)));
        click(favourites.findViewById(R.id.iv_list_type));
        // A new favourites screen fetches again, so only Cotton shirt is left.
        Activity again = openFromUserCentre(home, R.id.user_collection_layout).get();
        waitForColumn(again, again.findViewById(R.id.recycler_view_pic), R.id.product_name_tv, Arrays.asList("Cotton shirt"));

        // a list row's heart in the product list: add, then remove again
        ProductListActivity list = openClass(home, 3);
        RecyclerView rows = list.findViewById(R.id.recycler_view);
        waitForColumn(list, list.findViewById(R.id.recycler_view_pic), R.id.product_name_tv,
                Arrays.asList("Chino trousers", "Wool trousers"));
        click(list.findViewById(R.id.iv_list_type));
        layout(list);
        assertFalse(hearted(HomeTest.row(rows, 0)));
        click(HomeTest.row(rows, 0).findViewById(R.id.collect_iv));
        waitFor(() -> hearted(HomeTest.row(rows, 0)));
        click(HomeTest.row(rows, 0).findViewById(R.id.collect_iv));
        waitFor(() -> !hearted(HomeTest.row(rows, 0)));

        // the server kept the changes: the home's favourites tab lists the shirt only
        click(home.findViewById(R.id.tab_home_tv));
        click(home.findViewById(R.id.collection_iv));
        waitForColumn(home, grid, R.id.product_name_tv, Arrays.asList("Cotton shirt"));
    }

    // ------------------------------------------------------------------ job 22

    @Test
    public void trackListsOpenedProductsNewestFirst() throws Exception {
        HomeActivity home = SignInTest.shopLogin("DEMO01");
        // Class position 2 lists the two shirts.
        ProductListActivity list = openClass(home, 2);
        RecyclerView grid = list.findViewById(R.id.recycler_view_pic);
        waitForColumn(list, grid, R.id.product_name_tv, Arrays.asList("Cotton shirt", "Striped shirt"));
        // Opens Striped shirt (row 1) and then Cotton shirt (row 0). The wait for one stored
        // Product and then two keeps the visits in that order before the next click.
        for (int i : new int[]{1, 0}) {
            click(HomeTest.row(grid, i).findViewById(R.id.product_view_ll));
            // follow builds the product screen that the row click started.
            follow(list);
            waitFor(() -> LitePal.findAll(Product.class).size() > (i == 1 ? 0 : 1));
        }
        Activity track = openFromUserCentre(home, R.id.rl_user_info_track).get();
        // The track screen lists Cotton shirt first, since it was opened last.
        waitForColumn(track, track.findViewById(R.id.recycler_view_pic), R.id.product_name_tv,
                Arrays.asList("Cotton shirt", "Striped shirt"));
    }

    // ------------------------------------------------------------------ jobs 14, 16: paging

    /** Adds count plain tees (class Shirts, summer, fewer sales than any seed product) to the seed. */
    static void addTees(JsonObject seed, int count) {
        JsonArray products = seed.getAsJsonArray("products");
        for (int i = 1; i <= count; i++) {
            // deepCopy leaves the seed's own third product (index 2) unchanged while the copy is
            // edited.
            JsonObject tee = products.get(2).getAsJsonObject().deepCopy();
            // For i = 3 this gives id 103, code TEE03, name "Plain tee 03" and barcode 80099103,
            // so ids and barcodes never repeat among the tees.
            tee.addProperty("product_id", String.valueOf(100 + i));
            tee.addProperty("product_no", String.format("TEE%02d", i));
            tee.addProperty("product_name", String.format("Plain tee %02d", i));
            tee.addProperty("barcode", "80099" + (100 + i));
            tee.addProperty("sales", 1);
            products.add(tee);
        }
    }

    @Test
    public void listsRefreshOnPullAndPageOnScroll() throws Exception {
        HomeActivity home = SignInTest.shopLogin("DEMO01");
        ProductListActivity list = openClass(home, 0);
        RecyclerView grid = list.findViewById(R.id.recycler_view_pic);
        // Seven seed products before the server gains the tees.
        HomeTest.waitForRows(list, grid, 7);
        // 25 more products on the server: a pull reloads the first page of 20, a scroll to
        // the end brings the other 12, and scrolling on at the end tells there is no more
        restartServer(seed -> addTees(seed, 25));
        RefreshLayout refresh = list.findViewById(R.id.refresh_layout_pic);
        pull(list, refresh);
        // The wait also needs refreshing to have stopped and the looper to be idle, so the header
        // has finished animating before the scroll.
        waitAnimating(() -> grid.getAdapter().getItemCount() == 20 && !refresh.isRefreshing()
                && shadowOf(Looper.getMainLooper()).isIdle());
        // a page that fails is asked again by the next scroll to the end
        OrderTest.failPageTwo(list, grid, seed -> addTees(seed, 25));
        scrollToEnd(list, grid);
        // 7 + 25 = 32 products: 20 from the first page and the other 12 from the second.
        waitFor(() -> grid.getAdapter().getItemCount() == 32);
        ShadowToast.reset();
        assertEquals("Plain tee 25", ((TextView) HomeTest.row(grid, 31).findViewById(R.id.product_name_tv))
                .getText().toString().replace('\u00a0', ' '));
        scrollToEnd(list, grid);
        // A further scroll at the end brings no more rows and shows No data; the toast reset
        // before it makes sure this toast is a new one.
        assertEquals("No data", ShadowToast.getTextOfLatestToast());

        // search pages the same way
        click(list.findViewById(R.id.search_layout));
        Activity search = follow(list);
        ((EditText) search.findViewById(R.id.search_et)).setText("tee");
        click(search.findViewById(R.id.search_tv));
        RecyclerView results = search.findViewById(R.id.recycler_view_pic);
        waitFor(() -> results.getAdapter().getItemCount() == 20);
        scrollToEnd(search, results);
        waitFor(() -> results.getAdapter().getItemCount() == 25);
    }
}
