/*
 * Walks the cart, checkout and address book through the real screens against the test shop server.
 * Most tests sign in as the demo shop, fill the cart through the product panel helpers from
 * ProductTest, open the cart from a product detail and follow each started activity by hand.
 * Results are checked on screen texts and on the SaleStorage rows that LitePal keeps for the cart,
 * listed by cartLines. Screens that start their next activity only after a server answer are
 * reached through followWhenStarted. Activity results are handed back with returnResult, so a test
 * must finish the child before returning its result to the parent.
 */
package com.torritor.mixture;

import android.app.Activity;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.ImageView;

import androidx.test.platform.app.InstrumentationRegistry;

import com.torritor.gioya.R;
import com.torritor.mixture.activity.AddressCountryActivity;
import com.torritor.mixture.activity.AddressEditActivity;
import com.torritor.mixture.activity.AddressListActivity;
import com.torritor.mixture.activity.AddressSelectActivity;
import com.torritor.mixture.activity.HomeActivity;
import com.torritor.mixture.activity.OrderInfoActivity;
import com.torritor.mixture.activity.OrderSubmitActivity;
import com.torritor.mixture.activity.ProductInfoActivity;
import com.torritor.mixture.activity.ShopCartActivity;
import com.torritor.mixture.adapter2.ProductSubmitAdapter;
import com.torritor.mixture.adapter2.ShopCartParamsAdapter;
import com.torritor.mixture.entity.SaleStorage;
import com.torritor.mixture.entity.product.ProductRS;
import com.torritor.mixture.fragment.ShopCartFragment;

import org.junit.Test;
import org.litepal.LitePal;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

import java.lang.reflect.Proxy;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import static com.torritor.mixture.ProductTest.assertShows;
import static com.torritor.mixture.ProductTest.idle;
import static com.torritor.mixture.ProductTest.openProduct;
import static com.torritor.mixture.ProductTest.putInCart;
import static com.torritor.mixture.ProductTest.rebind;
import static com.torritor.mixture.ProductTest.text;
import static com.torritor.mixture.ProductTest.typeNumber;
import static com.torritor.mixture.ProductTest.views;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * The cart, checkout and the address book, through the screens as the app opens them.
 */
@Config(qualifiers = "w360dp-h900dp")
public class CartTest extends AppTest {

    /** The linen dress (Blue L x2, Red M x1) and the silk dress (Black M x1) in the cart. */
    private static void fillCart(Activity from) throws Exception {
        // Together these give three cart lines in two products; the prices asserted later follow
        // from them: three linen pieces at 31.92 each make 95.76, and one silk dress at 59.00
        // brings the total to 154.76.
        putInCart(from, "1", 0, 0, 4);
        putInCart(from, "2", 0);
    }

    /** The cart screen, opened from a product detail's cart button. */
    private static ShopCartActivity openCart(Activity from) throws Exception {
        // A product detail is opened first because its cart button is the way into the cart screen
        // used here.
        ProductInfoActivity info = openProduct(from, "1");
        click(info.findViewById(R.id.shop_cart_btn));
        ShopCartActivity cart = follow(info);
        // Gives the cart time to load and bind its lines before callers read texts from it.
        idle(500);
        return cart;
    }

    /** Taps the row's view with the id: the n-th shown one on the screen. */
    private static void tap(Activity activity, int id, int n) {
        // The index counts among all views with the id under the window, so n picks a row by its
        // place in that list, e.g. 1 for the second line's button.
        click(views(activity.getWindow().getDecorView(), id).get(n));
        // Lets the click's effects (database writes, rebinding) settle before the next assertion.
        idle(200);
    }

    /** The view with the id in the row (the nearest parent holding one) of the text shown. */
    private static View inRow(Activity activity, String text, int id) {
        // Climbs from the text's view towards the root until a parent contains a view with the id,
        // so the match is the one in the same row, not in another.
        View view = findText(activity.getWindow().getDecorView(), text);
        while (views(view, id).isEmpty()) {
            view = (View) view.getParent();
        }
        return views(view, id).get(0);
    }

    /** The screen the activity starts once a server answer comes. */
    private static <T extends Activity> T followWhenStarted(final Activity activity) throws Exception {
        // Plain follow would find nothing yet, since the start waits on a server round trip;
        // peeking does not consume the intent that follow then takes.
        waitFor(() -> shadowOf(activity).peekNextStartedActivity() != null);
        return follow(activity);
    }

    /**
     * Renders every cart line as "name colour size xN", with " (not selected)" added for unticked
     * lines, so a whole cart compares as one list.
     */
    private static List<String> cartLines() {
        List<String> lines = new ArrayList<>();
        // The where clause matches every row; ordering by product and then colour keeps the list
        // stable, e.g. the linen dress's Blue line before its Red line.
        for (SaleStorage s : LitePal.where("1 = 1").order("product_id, color_name").find(SaleStorage.class)) {
            lines.add(s.getProduct_name() + " " + s.getColor_name() + " " + s.getSize_name() + " x" + s.getSelectNum()
                    + (s.isSelect() ? "" : " (not selected)"));
        }
        return lines;
    }

    @Test
    public void cartSelectsPerLineProductAndAllAndChecksOutTheSelection() throws Exception {
        // Each test starts from a fresh shop login on the home screen.
        HomeActivity home = SignInTest.shopLogin("DEMO01");
        fillCart(home);
        ShopCartActivity cart = openCart(home);
        assertShows(cart, "Linen dress", "BLUE", "x2", "RED", "x1", "Silk dress", "BLACK");
        assertEquals("€ 154.76", text(cart, R.id.all_count_price_tv));
        // The count in the button is per product, not per line: three lines in two products give
        // Checkout(2).
        assertEquals("Checkout(2)", text(cart, R.id.submit_tv));
        // every line came selected: "all" unticks them all, then ticks them again
        click(cart.findViewById(R.id.all_select_cb));
        assertEquals("Checkout(0)", text(cart, R.id.submit_tv));
        click(cart.findViewById(R.id.all_select_cb));
        assertEquals("Checkout(2)", text(cart, R.id.submit_tv));

        // the silk dress as a product, then the linen dress's blue line
        click((View) views(cart.getWindow().getDecorView(), R.id.product_select_cb).get(1).getParent());
        assertEquals("€ 95.76", text(cart, R.id.all_count_price_tv));
        assertEquals("Checkout(1)", text(cart, R.id.submit_tv));
        // Unticking the Blue L line (2 x 31.92) leaves only Red M: 95.76 - 63.84 = 31.92.
        click((View) views(cart.getWindow().getDecorView(), R.id.param_select_cb).get(0).getParent());
        assertEquals("€ 31.92", text(cart, R.id.all_count_price_tv));
        assertEquals(Arrays.asList("Linen dress Blue L x2 (not selected)", "Linen dress Red M x1",
                "Silk dress Black M x1 (not selected)"), cartLines());

        // Ticking "all" again restores every line, and the silk dress is then unticked once more
        // so that only the linen dress goes to checkout.
        click(cart.findViewById(R.id.all_select_cb));
        assertEquals("€ 154.76", text(cart, R.id.all_count_price_tv));
        click((View) views(cart.getWindow().getDecorView(), R.id.product_select_cb).get(1).getParent());

        click(cart.findViewById(R.id.submit_tv));
        OrderSubmitActivity order = follow(cart);
        assertShows(order, "Linen dress");
        // Three pieces of the linen dress, 3 x 31.92 = 95.76.
        assertEquals("3", text(order, R.id.count_num_tv));
        assertEquals("€ 95.76", text(order, R.id.count_price_tv));
    }

    @Test
    public void cartEditModeChangesQuantities() throws Exception {
        HomeActivity home = SignInTest.shopLogin("DEMO01");
        fillCart(home);
        ShopCartActivity cart = openCart(home);
        // Edit mode swaps the button to "Done" and shows the plus, minus and number controls on
        // each line.
        click(cart.findViewById(R.id.edit_tv));
        assertEquals("Done", text(cart, R.id.edit_tv));

        // The second plus button belongs to the Red M line (1 becomes 2); the first number field
        // opens the number entry for Blue L, set to 5.
        tap(cart, R.id.add_num_tv, 1);
        tap(cart, R.id.select_num_tv, 0);
        typeNumber("5");
        idle(200);
        assertEquals(Arrays.asList("Linen dress Blue L x5", "Linen dress Red M x2", "Silk dress Black M x1"), cartLines());
        // Seven linen pieces at 31.92 make 223.44, plus the silk dress's 59.00 gives 282.44.
        assertEquals("€ 282.44", text(cart, R.id.all_count_price_tv));

        // one less of a single piece asks to delete the line
        tap(cart, R.id.sub_num_tv, 2);
        confirmDialog("Are you sure you want to delete it?");
        assertEquals(Arrays.asList("Linen dress Blue L x5", "Linen dress Red M x2"), cartLines());
        // Deleting the silk dress's only line also removes its product record, leaving just the
        // linen dress's.
        assertEquals(1, LitePal.findAll(ProductRS.class).size());
        assertEquals("€ 223.44", text(cart, R.id.all_count_price_tv));
    }

    @Test
    public void cartDeletesAndMovesToFavourites() throws Exception {
        HomeActivity home = SignInTest.shopLogin("DEMO01");
        fillCart(home);
        ShopCartActivity cart = openCart(home);

        // the swipe menu of the linen dress's red line
        click(inRow(cart, "RED", R.id.delete_iv));
        confirmDialog("Are you sure you want to delete it?");
        assertEquals(Arrays.asList("Linen dress Blue L x2", "Silk dress Black M x1"), cartLines());

        // the swipe heart of the silk dress's line
        click(inRow(cart, "BLACK", R.id.collection_iv));
        confirmDialog("Are you sure you want to move them to favorites?");
        // Moving to favourites waits on a server call before the line leaves the local cart, hence
        // the wait rather than a direct check.
        waitFor(() -> cartLines().size() == 1);
        assertEquals(Arrays.asList("Linen dress Blue L x2"), cartLines());
        assertEquals("1", LitePal.findAll(ProductRS.class).get(0).getProduct_id());

        // the bottom bar needs a selection
        click(cart.findViewById(R.id.edit_tv));
        // Every line comes selected, so the first tick of "all" in edit mode clears the selection
        // and both bottom-bar actions must refuse with a toast.
        click(cart.findViewById(R.id.all_select_cb));
        click(cart.findViewById(R.id.all_delete_tv));
        assertEquals("Please select a product", ShadowToast.getTextOfLatestToast());
        click(cart.findViewById(R.id.all_collection_tv));
        assertEquals("Please select a product", ShadowToast.getTextOfLatestToast());

        // Selecting all again lets the move to favourites go through for the remaining linen line.
        click(cart.findViewById(R.id.all_select_cb));
        click(cart.findViewById(R.id.all_collection_tv));
        confirmDialog("Are you sure you want to move them to favorites?");
        waitFor(() -> cartLines().isEmpty());
        assertTrue(LitePal.findAll(ProductRS.class).isEmpty());
        // With no lines and no product records left, the empty-cart layout replaces the list.
        assertEquals(View.VISIBLE, cart.findViewById(R.id.empty_layout).getVisibility());

        // both are favourites on the server now
        final ProductInfoActivity silk = openProduct(home, "2");
        assertEquals("Favorited", text(silk, R.id.collection_tv));
        final ProductInfoActivity linen = openProduct(home, "1");
        assertEquals("Favorited", text(linen, R.id.collection_tv));
    }

    @Test
    public void emptyCartGoesShopping() throws Exception {
        HomeActivity home = SignInTest.shopLogin("DEMO01");
        // The cart tab of the home screen shows the empty state; its buy button switches to the
        // category tab in place.
        click(home.findViewById(R.id.tab_cart_tv));
        assertShows(home, "Your cart is empty");
        click(home.findViewById(R.id.buy_tv));
        assertTrue(home.findViewById(R.id.tab_category_tv).isSelected());

        ShopCartActivity cart = openCart(home);
        assertShows(cart, "Your cart is empty");
        // The standalone cart screen cannot switch tabs, so its buy button starts the home screen
        // with page "1", the extra that pageAndTypeExtrasPickTheTabAndPagingFollowsScroll shows
        // opening the category tab.
        click(cart.findViewById(R.id.buy_tv));
        Intent next = shadowOf(cart).getNextStartedActivity();
        assertEquals(HomeActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("1", next.getStringExtra("page"));
    }

    @Test
    public void checkoutToAnAddressMadeInTheAddressBook() throws Exception {
        HomeActivity home = SignInTest.shopLogin("DEMO01");
        putInCart(home, "1", 0, 0, 4);
        ShopCartActivity cart = openCart(home);
        click(cart.findViewById(R.id.submit_tv));
        final OrderSubmitActivity order = follow(cart);
        // The order form loads the default address from the server; the Italian default is what
        // makes the cash-on-delivery option visible.
        waitFor(() -> text(order, R.id.address_info_tv).contains("Via Roma 1"));
        assertShows(order, "Italia (8€/BOX, FREE OVER 500€)");
        assertEquals(View.VISIBLE, order.findViewById(R.id.ll_pm_contrassegno).getVisibility());
        click(order.findViewById(R.id.ll_pm_contrassegno));

        // a new address in France, made from the address list
        click(order.findViewById(R.id.address_info_tv));
        // Tapping the address opens the address list only after a server answer, hence
        // followWhenStarted.
        final AddressListActivity list = followWhenStarted(order);
        waitFor(() -> findText(list.getWindow().getDecorView(), "Add address") != null);
        click(list.findViewById(R.id.new_address_tv));
        AddressEditActivity editor = follow(list);
        type(editor, R.id.contact_et, "Marie Martin");
        type(editor, R.id.street1_et, "1 Rue de Rivoli");
        type(editor, R.id.city_et, "Paris");
        type(editor, R.id.post_code_et, "75001");
        pickCountry(editor, "France");
        click(editor.findViewById(R.id.OK_btn));
        // The editor finishes once the server has saved the address; its result must then go back
        // through the list to the order form, in that order.
        waitFor(editor::isFinishing);
        returnResult(editor, list);
        returnResult(list, order);
        waitFor(() -> text(order, R.id.address_info_tv).contains("1 Rue de Rivoli"));
        // With a French address the cash-on-delivery option is hidden, and the payment choice made
        // for Italy has to move to bank transfer.
        assertEquals(View.GONE, order.findViewById(R.id.ll_pm_contrassegno).getVisibility());
        // Contrassegno, chosen for Italy, gives way to bank transfer
        assertEquals(R.mipmap.address_selected, shadowOf(((ImageView) order.findViewById(R.id.iv_pm_bank_transfer)).getDrawable()).getCreatedFromResId());

        click(order.findViewById(R.id.ll_tm_own_courier));
        // Choosing own courier without naming it blocks the submit with a toast naming the empty
        // field.
        click(order.findViewById(R.id.order_submit_btn));
        assertEquals("Own Courier: is empty", ShadowToast.getTextOfLatestToast());
        type(order, R.id.et_tm_own_courier, "DHL Express");
        click(order.findViewById(R.id.ll_pm_credit_card));
        type(order, R.id.comments_et, "Ring twice");
        click(order.findViewById(R.id.order_submit_btn));
        // A successful submit finishes the form, empties the cart and starts the order detail.
        waitFor(order::isFinishing);
        assertTrue(cartLines().isEmpty());

        final OrderInfoActivity detail = follow(order);
        waitFor(() -> text(detail, R.id.address_info_tv).contains("1 Rue de Rivoli"));
        assertShows(detail, "Ring twice", "Own Courier : DHL Express");
        // the linen dress's promotion applies in every country
        assertTrue(text(detail, R.id.count_price_tv).endsWith("95.76"));
    }

    /** Opens the country picker from the address editor, searches the name and picks it. */
    private static void pickCountry(AddressEditActivity editor, String name) throws Exception {
        click(editor.findViewById(R.id.country_name_layout));
        final AddressCountryActivity countries = follow(editor);
        // "Italia" showing means the country list has loaded; searching before that would filter
        // an empty list.
        waitFor(() -> findText(countries.getWindow().getDecorView(), "Italia") != null);
        idle(200);
        // The search gets the first three letters in lower case, e.g. "fra" for "France", which
        // must still find the capitalised name.
        type(countries, R.id.search_et, name.substring(0, 3).toLowerCase());
        idle(200);
        click(findText(countries.getWindow().getDecorView(), name));
        // Hands the picker's result back to the editor, which sets the chosen country.
        returnResult(countries, editor);
    }

    @Test
    public void provinceNextOpensTheCountriesAndBackingOutKeepsThePostCode() throws Exception {
        AddressEditActivity editor = launch(new Intent(SignInTest.shopLogin("DEMO01"), AddressEditActivity.class));
        ((EditText) editor.findViewById(R.id.provinces_et)).onEditorAction(EditorInfo.IME_ACTION_NEXT);
        AddressCountryActivity countries = follow(editor);
        // Backing out of the picker returns no country; the editor must still hand focus on to the
        // post code field.
        countries.onBackPressed();
        returnResult(countries, editor);
        assertTrue(editor.findViewById(R.id.post_code_et).isFocusable());
    }

    @Test
    public void stockCheckRemovesTheLinesOutOfStock() throws Exception {
        HomeActivity home = SignInTest.shopLogin("DEMO01");
        // 6 of Red M, of which the shop has 5, and one Blue L
        ProductInfoActivity info = openProduct(home, "1");
        View panel = ProductTest.openCartPanel(info);
        // The fifth number field in the panel is Red M's; 6 is one more than the shop holds in
        // stock.
        click(views(panel, R.id.tv_info_product_size_select_num).get(4));
        typeNumber("6");
        ProductTest.tapPlus(panel, 0);
        click(panel.findViewById(R.id.tv_product_info_puw_add_shop_cart));
        // Adding to the cart goes through the server, so the test waits long enough for both lines
        // to land.
        idle(2000);

        ShopCartActivity cart = openCart(home);
        click(cart.findViewById(R.id.submit_tv));
        final OrderSubmitActivity order = follow(cart);
        waitFor(() -> text(order, R.id.address_info_tv).contains("Via Roma 1"));
        click(order.findViewById(R.id.order_submit_btn));
        // The stock check drops the Red M line, which asks for more than the shop has, and tells
        // the user before going on.
        waitFor(() -> "Some products have been removed".equals(String.valueOf(ShadowToast.getTextOfLatestToast())));
        // Only the Blue L line, which was in stock, is left in the cart.
        assertEquals(Arrays.asList("Linen dress Blue L x1"), cartLines());

        // the rest is ordered two seconds later
        idle(2000);
        waitFor(order::isFinishing);
        assertTrue(cartLines().isEmpty());
        final OrderInfoActivity detail = follow(order);
        // The detail's count text ends in ":1" once it has loaded: only the single Blue L piece
        // was ordered.
        waitFor(() -> text(detail, R.id.count_num_tv).length() > 0 && text(detail, R.id.count_num_tv).endsWith(":1"));
        assertShows(detail, "BLUE");
    }

    @Test
    public void addressBookListsAddsEditsMakesDefaultAndDeletes() throws Exception {
        HomeActivity home = SignInTest.shopLogin("DEMO01");
        // The shop's own default address is the only row at first.
        final AddressListActivity list = AppTest.<AddressListActivity>openFromUserCentre(home, R.id.user_address_layout).get();
        waitFor(() -> views(list.getWindow().getDecorView(), R.id.address_info_tv).size() == 1);
        assertTrue(text(list, R.id.address_info_tv).startsWith("Demo Buyer\nVia Roma 1\nMilano"));

        click(list.findViewById(R.id.new_address_tv));
        AddressEditActivity editor = follow(list);
        click(editor.findViewById(R.id.OK_btn));
        // With every field empty the editor refuses with a general message.
        assertEquals("Please enter the information", ShadowToast.getTextOfLatestToast());
        type(editor, R.id.contact_et, "Marie Martin");
        type(editor, R.id.street1_et, "1 Rue de Rivoli");
        click(editor.findViewById(R.id.OK_btn));
        // With some fields filled, the message lists each remaining empty field on its own line,
        // in the order shown.
        assertEquals("City : is empty\nCountry/Region : is empty\nZip code : is empty", ShadowToast.getTextOfLatestToast());
        type(editor, R.id.city_et, "Paris");
        type(editor, R.id.post_code_et, "75001");
        pickCountry(editor, "France");
        click(editor.findViewById(R.id.OK_btn));
        waitFor(editor::isFinishing);
        assertEquals("Saved successfully", ShadowToast.getTextOfLatestToast());

        // The editor finished without a result going back, so the list is resumed by hand to make
        // it show the new row.
        InstrumentationRegistry.getInstrumentation().callActivityOnResume(list);
        waitFor(() -> views(list.getWindow().getDecorView(), R.id.address_info_tv).size() == 2);
        // the new one becomes the default
        tap(list, R.id.default_addr_iv, 1);
        waitFor(() -> isDefault(list, 1) && !isDefault(list, 0));

        // Editing the second row must prefill the saved values, so the city field is awaited
        // before it is changed.
        tap(list, R.id.edit_layout, 1);
        final AddressEditActivity edit = follow(list);
        waitFor(() -> "Paris".equals(((EditText) edit.findViewById(R.id.city_et)).getText().toString()));
        assertEquals("France", text(edit, R.id.country_name_tv));
        type(edit, R.id.city_et, "Lyon");
        click(edit.findViewById(R.id.OK_btn));
        waitFor(edit::isFinishing);
        InstrumentationRegistry.getInstrumentation().callActivityOnResume(list);
        waitFor(() -> allAddresses(list).contains("Lyon"));

        // The first row is the former default, the Milan address; deleting it leaves only the
        // edited Lyon address.
        tap(list, R.id.delete_layout, 0);
        confirmDialog("Are you sure you want to delete it?");
        waitFor(() -> views(list.getWindow().getDecorView(), R.id.address_info_tv).size() == 1);
        assertEquals("Deleted successfully", ShadowToast.getTextOfLatestToast());
        assertTrue(text(list, R.id.address_info_tv).startsWith("Marie Martin\n1 Rue de Rivoli\nLyon"));

        // picking one for an order
        AddressSelectActivity select = launch(new Intent(home, AddressSelectActivity.class));
        waitFor(() -> !views(select.getWindow().getDecorView(), R.id.text).isEmpty());
        click(views(select.getWindow().getDecorView(), R.id.text).get(0));
        assertEquals(Activity.RESULT_OK, shadowOf(select).getResultCode());
        assertTrue(shadowOf(select).getResultIntent().getStringExtra("addr_id").length() > 0);
    }

    /**
     * Joins every address row's text, newline-separated, so a test can look for a value in any
     * row.
     */
    private static String allAddresses(Activity list) {
        StringBuilder sb = new StringBuilder();
        for (View v : views(list.getWindow().getDecorView(), R.id.address_info_tv)) {
            sb.append(((android.widget.TextView) v).getText()).append('\n');
        }
        return sb.toString();
    }

    /** Whether the row's "Default address" label shows in the highlight colour. */
    private static boolean isDefault(Activity list, int row) {
        // The label's colour is the only sign of the default that the test reads; rows are indexed
        // as in views.
        int red = list.getResources().getColor(R.color.text_red);
        return ((android.widget.TextView) views(list.getWindow().getDecorView(), R.id.default_addr_tv).get(row)).getCurrentTextColor() == red;
    }

    /** Order form rows with a country chosen but no product records (a buy-now after a stock check). */
    @Test
    public void orderRowWithoutProductRecordsShowsItsOwnPrice() throws Exception {
        HomeActivity home = SignInTest.shopLogin("DEMO01");
        // Two product groups of one line each, with real prices 31.92 and 59.00, and no product
        // records at all.
        List<List<SaleStorage>> groups = new ArrayList<>();
        for (float price : new float[] {31.92f, 59f}) {
            SaleStorage sku = new SaleStorage();
            sku.setRealPrice(price);
            groups.add(Arrays.asList(sku));
        }
        ProductSubmitAdapter adapter = new ProductSubmitAdapter(home);
        adapter.updateData(new ArrayList<ProductRS>(), groups);
        adapter.setCountry("105");
        RecyclerView.ViewHolder row = rebind(home, adapter, 0, 1);
        // The second row must show its own group's price, 59.00 with two decimals, not the first
        // group's 31.92, even with no product record to read it from.
        assertEquals("€ 59.00", ProductTest.text(row.itemView, R.id.product_price_tv));
    }

    /** A cart line's row reused for a line of another selection changes no line's selection. */
    @Test
    public void cartLineRowReusedKeepsTheSelections() throws Exception {
        HomeActivity home = SignInTest.shopLogin("DEMO01");
        SaleStorage selected = new SaleStorage();
        selected.setSelect(true);
        // Records every listener call as the method name followed by its arguments.
        final List<String> calls = new ArrayList<>();
        ShopCartParamsAdapter adapter = new ShopCartParamsAdapter(home, 0, false);
        adapter.setItems(Arrays.asList(selected, new SaleStorage()));
        // A dynamic proxy implements the listener interface without a hand-written class, so any
        // call from the adapter lands in calls.
        adapter.setListener((ShopCartFragment.ItemActionListener) Proxy.newProxyInstance(getClass().getClassLoader(),
                new Class<?>[] {ShopCartFragment.ItemActionListener.class},
                (proxy, method, args) -> calls.add(method.getName() + Arrays.toString(args))));
        rebind(home, adapter, 0, 1);
        // Rebinding a row from the selected line to the unselected one must fire no listener call;
        // a recorded call would mean binding changed a selection.
        assertEquals(new ArrayList<String>(), calls);
    }
}
