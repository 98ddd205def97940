/*
 * Walks the sign-in flows through the real screens, waiting on requests to the test shop server.
 * The flows covered are shop-code login, applying for and retrieving a client code, account login,
 * registration with its country list, password reset, shop selection and logout. Helpers chain the
 * screens: shopLogin and accountLogin are the entry points other test classes reuse; next waits
 * for a started activity and hands it to follow; pickServerCountry and pickItaly fill the country
 * fields. State carries across screens through AppPreferences, the recorded RequestData rows and
 * the server, so several tests check a later screen or a second sign-in to confirm an earlier
 * step.
 */
package com.torritor.mixture;

import android.app.Activity;
import android.app.Dialog;
import android.os.Looper;
import android.os.SystemClock;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;

import com.torritor.gioya.R;
import com.torritor.mixture.activity.AddressCountryActivity;
import com.torritor.mixture.activity.ApplyCodeActivity;
import com.torritor.mixture.activity.CountrySelectActivity;
import com.torritor.mixture.activity.ForgetPwdActivity;
import com.torritor.mixture.activity.GioyaLoginActivity;
import com.torritor.mixture.activity.HomeActivity;
import com.torritor.mixture.activity.LoginActivity;
import com.torritor.mixture.activity.RegisteredActivity;
import com.torritor.mixture.activity.RetrieveCodeActivity;
import com.torritor.mixture.activity.ShopSelectActivity;
import com.torritor.mixture.application.AppPreferences;
import com.torritor.mixture.entity.RequestData;
import com.torritor.mixture.view.CountryItem;
import com.torritor.mixture.view.HintDialog;

import org.junit.Test;
import org.litepal.LitePal;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

import shopserver.ShopServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * Sign-in and shop entry jobs, through the screens as the app opens them.
 */
public class SignInTest extends AppTest {

    /**
     * Used by other test classes as their way into home. The code must be one the server accepts,
     * or no activity is ever started and the wait below does not succeed.
     */
    static HomeActivity shopLogin(String code) throws Exception {
        final GioyaLoginActivity login = startApp();
        ((EditText) login.findViewById(R.id.shop_code_et)).setText(code);
        click(login.findViewById(R.id.btn_login));
        waitFor(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                // peek, not get, leaves the started intent queued for follow to use.
                return shadowOf(login).peekNextStartedActivity() != null;
            }
        });
        return follow(login);
    }

    /** Opens LoginActivity through the shop-code login's link, and logs in. */
    static ShopSelectActivity accountLogin(String user, String password) throws Exception {
        // Returns the screen the login opens next; the account tests expect shop selection.
        LoginActivity login = openLogin();
        type(login, R.id.user_et, user);
        type(login, R.id.pwd_et, password);
        click(login.findViewById(R.id.login_btn));
        return next(login);
    }

    /** Starts the app and opens LoginActivity through the shop-code login's account link. */
    static LoginActivity openLogin() {
        GioyaLoginActivity start = startApp();
        click(start.findViewById(R.id.account_login_tv));
        return follow(start);
    }

    /** Waits until the screen has started another and launches that one. */
    static <T extends Activity> T next(final Activity from) throws Exception {
        waitFor(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                // Some screens start their next activity through the application context rather
                // than their own, so both queues are checked. Both are only peeked, so the intent
                // stays queued for follow.
                return shadowOf(from).peekNextStartedActivity() != null
                        || shadowOf(app()).peekNextStartedActivity() != null;
            }
        });
        return follow(from);
    }

    /** Waits for the server's country list and taps the named country. */
    static void pickServerCountry(final AddressCountryActivity picker, String name) throws Exception {
        waitFor(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                // The wait is on "Italia" whatever name is asked for. It only tells the list has
                // loaded, so the method needs a server list that includes Italia and a name from
                // that same list.
                return texts(picker).contains("Italia");
            }
        });
        click(findText(picker.getWindow().getDecorView(), name));
    }

    // ---------------------------------------------------------------- shop-code login (job 3)

    @Test
    public void shopCodeLoginOpensHome() throws Exception {
        HomeActivity home = shopLogin("DEMO01");
        assertEquals("DEMO01", AppPreferences.getShopCommand());
        // The user id and the currency in the stored config both come from the server's answer for
        // this shop code.
        assertEquals("7", AppPreferences.getUserId());
        assertFalse(AppPreferences.getSessionId().isEmpty());
        assertTrue(AppPreferences.getConfig().contains("\"currency\":\"EUR\""));
        click(home.findViewById(R.id.tab_user_tv));
        // The user tab shows the account and buyer names that the login stored.
        assertTrue(texts(home).containsAll(java.util.Arrays.asList("buyer", "Demo Buyer")));
    }

    @Test
    public void emptyShopCodeIsRefused() throws Exception {
        Activity login = startApp();
        // Nothing was typed, so the check refuses the login before any request is sent, and the
        // toast is shown at once with no wait.
        click(login.findViewById(R.id.btn_login));
        assertEquals("Please enter your shop code", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void wrongShopCodeFailsAndClearsTheField() throws Exception {
        final GioyaLoginActivity login = startApp();
        type(login, R.id.shop_code_et, "NOPE99");
        click(login.findViewById(R.id.btn_login));
        waitFor(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                // The field is cleared when the refusal arrives, so its emptiness marks that the
                // answer came back. Only then are the toast and the unchanged preferences checked.
                return text(login, R.id.shop_code_et).isEmpty();
            }
        });
        assertEquals("The shop code is not valid", ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(login).peekNextStartedActivity());
        assertEquals("", AppPreferences.getShopCommand());
    }

    // ---------------------------------------------------------------- client code (jobs 7, 26)

    @Test
    public void applyForClientCodeIsStoredByTheServer() throws Exception {
        GioyaLoginActivity login = startApp();
        click(login.findViewById(R.id.apply_code_tv));
        ApplyCodeActivity apply = follow(login);
        View submit = apply.findViewById(R.id.tv_sure_apply);
        type(apply, R.id.et_apply_code_client_name, "Moda Nuova srl");
        type(apply, R.id.et_apply_code_tax_number, "IT09876543210");
        type(apply, R.id.et_apply_code_addr, "Via Po 3");
        type(apply, R.id.et_apply_code_city, "Torino");
        type(apply, R.id.et_apply_code_postcode, "10100");
        type(apply, R.id.et_apply_code_tel, "0111234567");
        type(apply, R.id.et_apply_code_e_mail, "moda@example");
        ((EditText) apply.findViewById(R.id.et_apply_code_e_mail)).getText().append(" ");
        assertEquals("moda@example", text(apply, R.id.et_apply_code_e_mail));
        // Submit stays disabled until a country is picked and the box is ticked; each of these
        // checks holds that rule one step at a time.
        assertFalse(submit.isEnabled());

        click(apply.findViewById(R.id.tv_apply_code_country_region));
        AddressCountryActivity picker = follow(apply);
        pickServerCountry(picker, "Italia");
        returnResult(picker, apply);
        assertEquals("Italia", text(apply, R.id.tv_apply_code_country_region));
        assertFalse(submit.isEnabled());

        click(apply.findViewById(R.id.cb_apply_code));
        assertTrue(submit.isEnabled());
        click(submit);
        // The address has no dot after the @, so it is refused locally and no request is sent.
        assertEquals("Incorrect email format", ShadowToast.getTextOfLatestToast());

        type(apply, R.id.et_apply_code_e_mail, "moda@example.com");
        click(submit);
        // The apply screen finishes only when the server has taken the application. The retrieve
        // screen that follows then proves the server stored it, by finding the same name and tax
        // number.
        waitFor(() -> apply.isFinishing());

        // the retrieve-code screen finds the new client
        click(login.findViewById(R.id.tv_register_here_tag));
        RetrieveCodeActivity retrieve = follow(login);
        type(retrieve, R.id.et_retrieve_code_company_name, "Moda Nuova srl");
        type(retrieve, R.id.et_retrieve_code_tax_number, "IT09876543210");
        click(retrieve.findViewById(R.id.tv_apply_code_country_region));
        AddressCountryActivity countries = follow(retrieve);
        pickServerCountry(countries, "Italia");
        returnResult(countries, retrieve);
        click(retrieve.findViewById(R.id.tv_sure_retrieve));
        waitFor(() -> ShadowDialog.getLatestDialog() instanceof HintDialog);
        assertTrue(dialogTexts().contains("Your shop code will be sent to your email"));
    }

    // ---------------------------------------------------------------- lost shop code (job 8)

    @Test
    public void retrieveShopCode() throws Exception {
        GioyaLoginActivity login = startApp();
        click(login.findViewById(R.id.tv_register_here_tag));
        RetrieveCodeActivity retrieve = follow(login);
        View submit = retrieve.findViewById(R.id.tv_sure_retrieve);
        type(retrieve, R.id.et_retrieve_code_company_name, "Demo Boutique srl");
        type(retrieve, R.id.et_retrieve_code_tax_number, "IT00000000000");
        // Name and tax number alone leave submit disabled; the country is also required.
        assertFalse(submit.isEnabled());
        click(retrieve.findViewById(R.id.tv_apply_code_country_region));
        AddressCountryActivity picker = follow(retrieve);
        pickServerCountry(picker, "Italia");
        returnResult(picker, retrieve);
        assertTrue(submit.isEnabled());

        click(submit);
        waitFor(() -> ShadowDialog.getLatestDialog() instanceof HintDialog);
        // The first dialog is kept so that the second wait ends on a new HintDialog, not on this
        // one, which would otherwise still be the latest.
        final Dialog dialog = ShadowDialog.getLatestDialog();
        confirmDialog("The user doesn't exist");
        // An unknown client only shows the dialog; the screen stays open so the user can correct
        // the fields.
        assertFalse(retrieve.isFinishing());

        type(retrieve, R.id.et_retrieve_code_tax_number, "IT01234567890");
        click(submit);
        waitFor(() -> ShadowDialog.getLatestDialog() instanceof HintDialog && ShadowDialog.getLatestDialog() != dialog);
        confirmDialog("Your shop code will be sent to your email");
        // A tax number the server knows ends the flow, and the screen closes after its dialog is
        // confirmed.
        assertTrue(retrieve.isFinishing());
    }

    // ---------------------------------------------------------------- account login (job 4)

    @Test
    public void accountLoginStoresUserAndOpensShopSelect() throws Exception {
        ShopSelectActivity select = accountLogin("3331234567", "secret1");
        assertEquals("3331234567", AppPreferences.getUserName());
        // The user id 20 and the non-empty session both come from the server's account answer.
        assertEquals("20", AppPreferences.getUserId());
        assertFalse(AppPreferences.getSessionId().isEmpty());
    }

    @Test
    public void accountLoginRefusesEmptyFieldsAndWrongPassword() throws Exception {
        final LoginActivity login = openLogin();
        click(login.findViewById(R.id.login_btn));
        assertEquals("Please enter the user name", ShadowToast.getTextOfLatestToast());
        type(login, R.id.user_et, "3331234567");
        // A password of spaces counts as empty.
        type(login, R.id.pwd_et, "   ");
        click(login.findViewById(R.id.login_btn));
        assertEquals("Please enter the password", ShadowToast.getTextOfLatestToast());

        type(login, R.id.pwd_et, "wrong1");
        click(login.findViewById(R.id.login_btn));
        // The wrong password is checked by the server, so the toast is awaited. The user name must
        // not be stored after a failed login.
        waitFor(() -> "Wrong user name or password".equals(ShadowToast.getTextOfLatestToast()));
        assertNull(shadowOf(login).peekNextStartedActivity());
        assertEquals("", AppPreferences.getUserName());
    }

    // ---------------------------------------------------------------- registration (job 5)

    @Test
    public void registrationReturnsToLoginWhichLogsIn() throws Exception {
        LoginActivity login = openLogin();
        click(login.findViewById(R.id.register_btn));
        final RegisteredActivity register = follow(login);

        click(register.findViewById(R.id.country_layout));
        CountrySelectActivity countries = follow(register);
        type(countries, R.id.search_et, "ita");
        ListView list = countries.findViewById(R.id.country_list);
        // The search leaves a single match, so the item click at position 0 picks it.
        assertEquals(1, list.getAdapter().getCount());
        list.performItemClick(null, 0, 0);
        returnResult(countries, register);
        assertEquals("Italy +39", text(register, R.id.country_tv));

        type(register, R.id.username_et, "3209998888");
        // The mobile number is shown grouped 3-4-3 as it is typed.
        assertEquals("320 9998 888", text(register, R.id.username_et));
        click(register.findViewById(R.id.code_tv));
        // Asking for a code makes the six-digit code arrive in the code field, and the wait
        // watches that field. Its length is the sign that the request came back.
        waitFor(() -> text(register, R.id.code_et).length() == 6);
        type(register, R.id.password_et, "abc123");
        type(register, R.id.check_password_et, "abc123");
        click(register.findViewById(R.id.OK_btn));
        waitFor(() -> register.isFinishing());

        // Registration's result goes back to the login, which then signs in with the new account
        // and opens shop selection without another button press.
        returnResult(register, login);
        ShopSelectActivity select = next(login);
        assertEquals("3209998888", AppPreferences.getUserName());
    }

    @Test
    public void registrationChecksItsFieldsInOrder() throws Exception {
        LoginActivity login = openLogin();
        click(login.findViewById(R.id.register_btn));
        RegisteredActivity register = follow(login);
        click(register.findViewById(R.id.code_tv));
        assertEquals("Select country and region", ShadowToast.getTextOfLatestToast());
        click(register.findViewById(R.id.OK_btn));
        assertEquals("Please select a country", ShadowToast.getTextOfLatestToast());

        click(register.findViewById(R.id.country_layout));
        CountrySelectActivity countries = follow(register);
        ListView list = countries.findViewById(R.id.country_list);
        // The loop keeps the last row named "China +86". If there were none, china would stay -1
        // and the click below would not pick a row.
        int china = -1;
        for (int i = 0; i < list.getAdapter().getCount(); i++) {
            if ("China +86".equals(((CountryItem) list.getAdapter().getItem(i)).getName())) {
                china = i;
            }
        }
        list.performItemClick(null, china, china);
        returnResult(countries, register);

        click(register.findViewById(R.id.code_tv));
        assertEquals("Please enter the mobile number", ShadowToast.getTextOfLatestToast());
        type(register, R.id.username_et, "3209998888");
        click(register.findViewById(R.id.code_tv));
        // The Italian-length number does not fit the chosen country, so the number is refused
        // before any code is asked.
        assertEquals("The mobile number is wrong", ShadowToast.getTextOfLatestToast());

        click(register.findViewById(R.id.OK_btn));
        assertEquals("Please enter the code", ShadowToast.getTextOfLatestToast());
        type(register, R.id.code_et, "12345");
        click(register.findViewById(R.id.OK_btn));
        assertEquals("Please enter the correct code", ShadowToast.getTextOfLatestToast());
        type(register, R.id.code_et, "123456");
        type(register, R.id.password_et, "abc12");
        click(register.findViewById(R.id.OK_btn));
        assertEquals("The password must contain numbers and letters", ShadowToast.getTextOfLatestToast());
        type(register, R.id.password_et, "abc123");
        type(register, R.id.check_password_et, "abc124");
        click(register.findViewById(R.id.OK_btn));
        assertEquals("The passwords do not match", ShadowToast.getTextOfLatestToast());
        type(register, R.id.check_password_et, "abc123");
        click(register.findViewById(R.id.OK_btn));
        // With every other field valid, OK still ends on the number check, so the number that was
        // refused before submit stays refused at submit, and the screen stays open.
        assertEquals("The mobile number is wrong", ShadowToast.getTextOfLatestToast());
        assertFalse(register.isFinishing());
    }

    @Test
    public void countryListIsSortedWithSideBarAndSearch() throws Exception {
        LoginActivity login = openLogin();
        click(login.findViewById(R.id.register_btn));
        RegisteredActivity register = follow(login);
        click(register.findViewById(R.id.country_layout));
        CountrySelectActivity countries = follow(register);
        ListView list = countries.findViewById(R.id.country_list);
        List<String> names = new ArrayList<>();
        for (int i = 0; i < list.getAdapter().getCount(); i++) {
            names.add(((CountryItem) list.getAdapter().getItem(i)).getName());
        }
        // The list shows every entry of the country_code_list resource, sorted without regard to
        // case.
        assertEquals(app().getResources().getStringArray(R.array.country_code_list).length, names.size());
        List<String> sorted = new ArrayList<>(names);
        java.util.Collections.sort(sorted, String.CASE_INSENSITIVE_ORDER);
        assertEquals(sorted, names);

        View bar = countries.findViewById(R.id.sidrbar);
        // The touch lands in the middle of the ninth of 27 equal bands of the bar's height, which
        // must select "I".
        float y = bar.getHeight() * (8.5f / 27);
        long now = SystemClock.uptimeMillis();
        bar.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, 5, y, 0));
        assertEquals("I", text(countries, R.id.dialog));
        // The list scrolls to the first entry under the touched letter only after the main looper
        // runs the posted work.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(names.indexOf("India +91"), list.getFirstVisiblePosition());

        type(countries, R.id.search_et, "united");
        // Three names contain "united"; the first must be the United Arab Emirates entry, keeping
        // the sorted order. Clearing the search restores the full list.
        assertEquals(3, list.getAdapter().getCount());
        assertEquals("United Arab Emirates +971", ((CountryItem) list.getAdapter().getItem(0)).getName());
        type(countries, R.id.search_et, "");
        assertEquals(names.size(), list.getAdapter().getCount());
    }

    // ---------------------------------------------------------------- password reset (job 6)

    @Test
    public void passwordResetReturnsToLoginWhichLogsIn() throws Exception {
        LoginActivity login = openLogin();
        click(login.findViewById(R.id.forget_pwd_tv));
        final ForgetPwdActivity reset = follow(login);
        // The reset screen starts on China +86, so Italy is picked before an Italian number is
        // typed.
        assertEquals("China +86", text(reset, R.id.country_tv));
        click(reset.findViewById(R.id.country_layout));
        CountrySelectActivity countries = follow(reset);
        type(countries, R.id.search_et, "Italy");
        ((ListView) countries.findViewById(R.id.country_list)).performItemClick(null, 0, 0);
        returnResult(countries, reset);

        type(reset, R.id.username_et, "3331234567");
        click(reset.findViewById(R.id.code_tv));
        waitFor(() -> text(reset, R.id.code_et).length() == 6);
        type(reset, R.id.password_et, "newpass1");
        type(reset, R.id.check_password_et, "newpass1");
        click(reset.findViewById(R.id.OK_btn));
        waitFor(() -> reset.isFinishing());

        returnResult(reset, login);
        ShopSelectActivity select = next(login);
        // The user id 20 shows that the login after the reset signed in to the same account that
        // the number belongs to.
        assertEquals("20", AppPreferences.getUserId());
    }

    @Test
    public void passwordResetRefusesAnUnknownNumber() throws Exception {
        LoginActivity login = openLogin();
        click(login.findViewById(R.id.forget_pwd_tv));
        final ForgetPwdActivity reset = follow(login);
        type(reset, R.id.username_et, "3201111");
        click(reset.findViewById(R.id.code_tv));
        // Under the default country a seven-digit number is refused locally.
        assertEquals("The mobile number is wrong", ShadowToast.getTextOfLatestToast());
        click(reset.findViewById(R.id.country_layout));
        CountrySelectActivity countries = follow(reset);
        type(countries, R.id.search_et, "Italy");
        ((ListView) countries.findViewById(R.id.country_list)).performItemClick(null, 0, 0);
        returnResult(countries, reset);
        type(reset, R.id.username_et, "3201111222");
        click(reset.findViewById(R.id.code_tv));
        // With Italy and a ten-digit number the request reaches the server, which knows no such
        // user, so the wait is on that toast and no code is filled in.
        waitFor(() -> "No user with this mobile number".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals("", text(reset, R.id.code_et));
    }

    /** Picks Italy in the country list that the screen's country row opens. */
    private static void pickItaly(Activity screen) {
        // Needs a screen whose country row opens CountrySelectActivity, as register and reset do.
        // The search leaves Italy as the first row, and the result is returned to the screen.
        click(screen.findViewById(R.id.country_layout));
        CountrySelectActivity countries = follow(screen);
        type(countries, R.id.search_et, "Italy");
        ((ListView) countries.findViewById(R.id.country_list)).performItemClick(null, 0, 0);
        returnResult(countries, screen);
    }

    /** The register and reset screens: a space typed in the phone number, a code asked while the server is down. */
    @Test
    public void phoneFieldsDropATypedSpaceAndCodeButtonsWorkAgainAfterAFailedRequest() throws Exception {
        LoginActivity login = openLogin();
        click(login.findViewById(R.id.register_btn));
        // Both screens are opened from the same login, which stays open, so the checks run on each
        // in turn.
        Activity register = follow(login);
        click(login.findViewById(R.id.forget_pwd_tv));
        Activity reset = follow(login);
        for (Activity screen : new Activity[]{register, reset}) {
            EditText phone = screen.findViewById(R.id.username_et);
            phone.setText("32");
            phone.getText().append(" ");
            // With two digits a typed space is dropped. With ten digits the append regroups the
            // number as 3-4-3 instead of keeping the space.
            assertEquals("32", phone.getText().toString());
            phone.setText("3209998888");
            phone.getText().append(" ");
            assertEquals("320 9998 888", phone.getText().toString());
        }
        askCodeWhileTheServerIsDownThenAgain(register, "3209998888");
        askCodeWhileTheServerIsDownThenAgain(reset, "3331234567");
    }

    private static void askCodeWhileTheServerIsDownThenAgain(Activity screen, String number) throws Exception {
        pickItaly(screen);
        type(screen, R.id.username_et, number);
        View code = screen.findViewById(R.id.code_tv);
        // The server is stopped so the code request fails. The button is disabled while the
        // request runs, and the wait passes once the failure enables it again.
        ShopServer.stop();
        click(code);
        waitFor(code::isEnabled);
        // After a restart the same button must work again and fill in the six-digit code.
        restartServer(null);
        click(code);
        waitFor(() -> text(screen, R.id.code_et).length() == 6);
    }

    // ---------------------------------------------------------------- shop selection (job 9)

    @Test
    public void shopSelectEntersAShopByItsCode() throws Exception {
        final ShopSelectActivity select = accountLogin("3331234567", "secret1");
        type(select, R.id.shop_code_et, "NOPE9");
        // A five-character code does nothing. At six characters a check starts with no button
        // press, and the field is cleared at once, before the refusal toast arrives.
        type(select, R.id.shop_code_et, "NOPE99");
        assertEquals("", text(select, R.id.shop_code_et));
        waitFor(() -> "The shop code is not valid".equals(ShadowToast.getTextOfLatestToast()));
        assertNull(shadowOf(select).peekNextStartedActivity());

        type(select, R.id.shop_code_et, "DEMO01");
        // A valid code likewise enters the shop as soon as it is typed.
        HomeActivity home = next(select);
        assertEquals("DEMO01", AppPreferences.getShopCommand());
    }

    /** Waits for the account's shop list and returns the row showing the shop's name. */
    static View shopRow(final ShopSelectActivity select, final String name) throws Exception {
        waitFor(() -> findText(select.getWindow().getDecorView(), name) != null);
        // The row is the text's direct parent, so shop_iv and delete_iv must sit in the same
        // layout as the name.
        return (View) findText(select.getWindow().getDecorView(), name).getParent();
    }

    @Test
    public void shopSelectEntersTheTappedShop() throws Exception {
        ShopSelectActivity select = accountLogin("3331234567", "secret1");
        click(shopRow(select, "Demo Shoes").findViewById(R.id.shop_iv));
        final HomeActivity home = next(select);
        assertFalse(AppPreferences.getConfig().isEmpty());
        // Entering a shop stores its config and updates the shop list in user preferences, keyed
        // by user name plus ":shop_list".
        assertEquals("2:1:", AppPreferences.getUserInfoPrefs().getString("3331234567:shop_list", null));
        // the header asks for the logo of the shop entered (Glide keeps its request on the view)
        Object logoRequest = home.findViewById(R.id.shop_logo_iv).getTag();
        // The request object keeps its source in a private field named model, which is read by
        // reflection. The name of that field is a detail of the image library.
        Field model = logoRequest.getClass().getDeclaredField("model");
        model.setAccessible(true);
        assertTrue(String.valueOf(model.get(logoRequest)).matches("http://.*/Runtime/Uploads/Logo/shoes_logo.png"));
        // the home logo of the shop entered tells its own text
        click(home.findViewById(R.id.shop_logo_iv));
        waitFor(() -> shadowOf(home).peekNextStartedActivity() != null);
        assertTrue(texts(follow(home)).contains("Shoes for every season"));
    }

    @Test
    public void shopSelectDeletesAListedShop() throws Exception {
        final ShopSelectActivity select = accountLogin("3331234567", "secret1");
        click(shopRow(select, "Demo Fashion").findViewById(R.id.delete_iv));
        confirmDialog("Delete it?");
        waitFor(() -> "Shop removed".equals(ShadowToast.getTextOfLatestToast()));
        // Idling the main looper lets the list redraw after the removal before the shown texts are
        // checked.
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(texts(select).contains("Demo Fashion"));
        assertEquals("2:", AppPreferences.getUserInfoPrefs().getString("3331234567:shop_list", null));

        // the server forgot it too: the next sign-in lists no shop
        final ShopSelectActivity again = accountLogin("3331234567", "secret1");
        // Two shop-list requests are recorded, one for each sign-in, so the second list has loaded
        // before it is checked.
        waitFor(() -> LitePal.where("url like ?", "%/Login/shopList%").find(RequestData.class).size() == 2);
        assertFalse(texts(again).contains("Demo Fashion"));
    }

    @Test
    public void shopSelectPlaceholderAfterDeletingEveryShopEntersNone() throws Exception {
        final ShopSelectActivity select = accountLogin("3331234567", "secret1");
        for (final String name : new String[] {"Demo Fashion", "Demo Shoes"}) {
            click(shopRow(select, name).findViewById(R.id.delete_iv));
            confirmDialog("Delete it?");
            waitFor(() -> findText(select.getWindow().getDecorView(), name) == null);
        }
        // a pull finds no shop, so the placeholder cell shows; tapping it enters no shop
        final RecyclerView shops = select.findViewById(R.id.recycler_view);
        pull(select, select.findViewById(R.id.refresh_layout));
        // With no shop left, the adapter holds one cell, the placeholder. The extra layout makes
        // its view exist so that shop_iv can be found and tapped.
        waitAnimating(() -> shops.getAdapter().getItemCount() == 1);
        layout(select);
        click(select.findViewById(R.id.shop_iv));
        // the stand-in would have answered a request by now
        Thread.sleep(500);
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(LitePal.where("url like ?", "%/Login/intoShop%").find(RequestData.class).isEmpty());
        assertNull(shadowOf(select).peekNextStartedActivity());
    }

    @Test
    public void shopSelectLogsOut() throws Exception {
        ShopSelectActivity select = accountLogin("3331234567", "secret1");
        click(select.findViewById(R.id.logout_btn));
        confirmDialog("Are you sure you want to exit?");
        GioyaLoginActivity login = next(select);
        // Logout from shop selection returns to the shop-code login and clears the stored user
        // name and session.
        assertEquals("", AppPreferences.getUserName());
        assertEquals("", AppPreferences.getSessionId());
    }
}
