package com.torritor.mixture;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.TextView;

import com.torritor.gioya.R;
import com.torritor.mixture.activity.HomeActivity;
import com.torritor.mixture.activity.ProductInfoActivity;
import com.torritor.mixture.activity.ProductListActivity;
import com.torritor.mixture.adapter2.SubClassAdapter;
import com.torritor.mixture.entity.Sub;
import com.torritor.mixture.fragment.ProductClassFragment;

import org.junit.Test;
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
        click(home.findViewById(R.id.tab_category_tv));
        View tab = HomeTest.tab(home, ProductClassFragment.class).getView();
        final GridView classes = tab.findViewById(R.id.class1_gridview);
        waitFor(() -> classes.getAdapter().getCount() > 1);
        classes.performItemClick(null, position, position);
        return follow(home);
    }

    static List<String> names(Activity activity) throws Exception {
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
        waitFor(() -> classes.getAdapter().getCount() == 5);
        layout(home);
        assertTrue(texts(home).containsAll(Arrays.asList("All categories", "Dresses", "Shirts", "Trousers", "Jackets")));

        classes.performItemClick(null, 1, 1);
        Intent intent = started(home);
        assertEquals(ProductListActivity.class.getName(), intent.getComponent().getClassName());
        assertEquals("12", intent.getStringExtra("class_id"));
        assertEquals("1", intent.getStringExtra("level"));
        ProductListActivity list = launch(intent);
        waitForColumn(list, list.findViewById(R.id.recycler_view_pic), R.id.product_name_tv,
                Arrays.asList("Linen dress", "Silk dress"));
    }

    // ------------------------------------------------------------------ job 14

    @Test
    public void productListSortsFiltersAndSwitchesMode() throws Exception {
        HomeActivity home = SignInTest.shopLogin("DEMO01");
        ProductListActivity list = openClass(home, 0);
        RecyclerView grid = list.findViewById(R.id.recycler_view_pic);
        // relevance: new products first, then best sellers
        waitForColumn(list, grid, R.id.product_name_tv, Arrays.asList("Linen dress", "Silk dress", "Down jacket",
                "Cotton shirt", "Chino trousers", "Striped shirt", "Wool trousers"));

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
        final GridView classes = filter.findViewById(R.id.class1_gridview);
        GridView seasons = filter.findViewById(R.id.class4_gridview);
        click(list.findViewById(R.id.filter_layout));
        waitFor(() -> classes.getAdapter().getCount() == 4);
        // the drawer holds the classes and the seasons
        assertEquals(View.VISIBLE, ((View) seasons.getParent()).getVisibility());
        assertEquals(3, seasons.getAdapter().getCount());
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
        final List<Sub> shown = ((SubClassAdapter) classes.getAdapter()).getSubs();
        click(list.findViewById(R.id.filter_layout));
        waitFor(() -> ((SubClassAdapter) classes.getAdapter()).getSubs() != shown);
        click(filter.findViewById(R.id.restart_tv));
        classes.performItemClick(null, 0, 0);
        seasons.performItemClick(null, 2, 2);
        click(filter.findViewById(R.id.OK_tv));
        waitFor(() -> ShadowToast.getTextOfLatestToast() != null);
        assertEquals("No data", ShadowToast.getTextOfLatestToast());
        assertEquals(0, grid.getAdapter().getItemCount());
    }

    // ------------------------------------------------------------------ job 15

    @Test
    public void scannedBarcodeOpensTheProduct() throws Exception {
        HomeActivity home = SignInTest.shopLogin("DEMO01");
        ProductListActivity list = openClass(home, 0);
        shadowOf(app()).grantPermissions(Manifest.permission.CAMERA, Manifest.permission.WRITE_EXTERNAL_STORAGE,
                Manifest.permission.READ_EXTERNAL_STORAGE);
        click(list.findViewById(R.id.scan_btn));
        Intent scan = started(list);
        assertEquals(CaptureActivity.class.getName(), scan.getComponent().getClassName());
        assertEquals(256, scan.getIntExtra("scanMode", 0));

        shadowOf(list).receiveResult(scan, Activity.RESULT_OK, new Intent().putExtra("barCode", "8001234567003"));
        waitFor(() -> shadowOf(list).peekNextStartedActivity() != null);
        Intent product = started(list);
        assertEquals(ProductInfoActivity.class.getName(), product.getComponent().getClassName());
        assertTrue(product.getStringExtra("product").contains("Cotton shirt"));

        ShadowToast.reset();
        shadowOf(list).receiveResult(scan, Activity.RESULT_OK, new Intent().putExtra("barCode", "0000"));
        waitFor(() -> ShadowToast.getTextOfLatestToast() != null);
        assertEquals("Product not found", ShadowToast.getTextOfLatestToast());
    }

    // ------------------------------------------------------------------ job 16

    @Test
    public void searchKeepsHistoryAsTags() throws Exception {
        HomeActivity home = SignInTest.shopLogin("DEMO01");
        click(home.findViewById(R.id.search_btn));
        Activity search = follow(home);
        EditText field = search.findViewById(R.id.search_et);
        RecyclerView grid = search.findViewById(R.id.recycler_view_pic);

        // an empty keyword does nothing
        click(search.findViewById(R.id.search_tv));
        assertTrue(search.findViewById(R.id.history_layout).isShown());

        field.setText("dress");
        click(search.findViewById(R.id.search_tv));
        waitForColumn(search, grid, R.id.product_name_tv, Arrays.asList("Linen dress", "Silk dress"));
        field.setText("shirt");
        click(search.findViewById(R.id.search_tv));
        waitForColumn(search, grid, R.id.product_name_tv, Arrays.asList("Cotton shirt", "Striped shirt"));

        // an empty field shows the history, newest first; a tag searches again
        field.setText("");
        layout(search);
        assertTrue(search.findViewById(R.id.history_layout).isShown());
        List<String> tags = texts(search);
        assertTrue(tags.toString(), tags.indexOf("shirt") >= 0 && tags.indexOf("shirt") < tags.indexOf("dress"));
        View warp = search.findViewById(R.id.warp_layout);
        click(((android.view.ViewGroup) warp).getChildAt(1));
        waitForColumn(search, grid, R.id.product_name_tv, Arrays.asList("Linen dress", "Silk dress"));
        assertEquals("dress", field.getText().toString());

        field.setText("");
        click(search.findViewById(R.id.history_clear_iv));
        layout(search);
        assertFalse(texts(search).contains("dress"));
        assertFalse(texts(search).contains("shirt"));
    }
}
