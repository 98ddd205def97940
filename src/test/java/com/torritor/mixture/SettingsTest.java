/*
 * Covers the user-centre settings reached after a shop-code login. Language choice redraws home
 * through an activity result. Logout clears the session but keeps the language. A version reported
 * by the server sends the user to the update screen, forced or not. Push payloads become
 * notifications whose tap intents route by push type. The debug screen lists, copies and deletes
 * recorded requests and switches server addresses. The static helpers userCentre, top, push and
 * tap are shared steps that each test combines; the language and update tests depend on the
 * activity result and main-looper idle steps running in the order written.
 */
package com.torritor.mixture;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;
import android.widget.RadioButton;
import android.widget.TextView;

import com.google.gson.Gson;
import com.igexin.sdk.PushService;
import com.torritor.gioya.R;
import com.torritor.mixture.activity.AddressListActivity;
import com.torritor.mixture.activity.GioyaLoginActivity;
import com.torritor.mixture.activity.HomeActivity;
import com.torritor.mixture.activity.InfoItemActivity;
import com.torritor.mixture.activity.SetLangActivity;
import com.torritor.mixture.activity.UpdateActivity;
import com.torritor.mixture.activity.UrlRequestActivity;
import com.torritor.mixture.application.AppPreferences;
import com.torritor.mixture.entity.RequestData;
import com.torritor.mixture.entity.language.Data;
import com.torritor.mixture.net.AppUrl;
import com.torritor.mixture.push.GTPushService;
import com.torritor.mixture.push.GTServiceIntent;
import com.torritor.mixture.util.ActivityStack;

import org.junit.Test;
import org.litepal.LitePal;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import java.nio.charset.StandardCharsets;
import java.util.Arrays;
import java.util.List;

import shopserver.ShopServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * Language, logout, version update, push notifications and the debug URL screen (jobs 35-39).
 */
public class SettingsTest extends AppTest {

    /**
     * Logs in with a shop code and opens the user tab. The language, logout and address tests all
     * start from the home this returns.
     */
    static HomeActivity userCentre() throws Exception {
        HomeActivity home = SignInTest.shopLogin("DEMO01");
        click(home.findViewById(R.id.tab_user_tv));
        return home;
    }

    /** The activity registered last, e.g. the one a recreate made. */
    static Activity top() {
        // The last entry is taken as the newest screen. With no activity open, the list is empty
        // and get(-1) throws IndexOutOfBoundsException, so call this only while a screen is up.
        List<Activity> activities = ActivityStack.getInstance().getActivities();
        return activities.get(activities.size() - 1);
    }

    // ---------------------------------------------------------------- job 35

    @Test
    public void italianRedrawsHomeInItalian() throws Exception {
        HomeActivity home = userCentre();
        click(home.findViewById(R.id.rl_user_info_language_setting));
        ShadowActivity.IntentForResult started = shadowOf(home).getNextStartedActivityForResult();
        SetLangActivity lang = launch(started.intent);
        // A fresh install starts on "follow system", so the Italian choice below is a real change.
        assertTrue(((RadioButton) lang.findViewById(R.id.rbt_follow_sys)).isChecked());

        click(lang.findViewById(R.id.rbt_follow_it));
        click(lang.findViewById(R.id.tv_save));
        // The save toast is already in Italian, so the new language takes effect before the screen
        // finishes.
        assertEquals("Salvato con successo", ShadowToast.getTextOfLatestToast());
        assertTrue(lang.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(lang).getResultCode());
        assertEquals("IT", AppPreferences.getLangType());

        // Home only learns of the change through this result. Idling the main looper then runs the
        // work it posted, and the newest registered activity is checked as the redrawn home.
        shadowOf(home).receiveResult(started.intent, shadowOf(lang).getResultCode(), shadowOf(lang).getResultIntent());
        shadowOf(Looper.getMainLooper()).idle();
        Activity redrawn = top();
        assertTrue(redrawn instanceof HomeActivity);
        assertEquals("Acquista ora", ((TextView) redrawn.findViewById(R.id.tab_home_tv)).getText().toString());
        assertEquals("Esci", ((TextView) redrawn.findViewById(R.id.tv_user_info_out_login)).getText().toString());
    }

    @Test
    public void sameLanguageChoiceChangesNothing() throws Exception {
        HomeActivity home = userCentre();
        // The stored language is read before the visit so that a save with no change can be shown
        // to leave it untouched.
        String before = AppPreferences.getLangType();
        click(home.findViewById(R.id.rl_user_info_language_setting));
        SetLangActivity lang = launch(shadowOf(home).getNextStartedActivityForResult().intent);
        assertTrue(((RadioButton) lang.findViewById(R.id.rbt_follow_sys)).isChecked());
        click(lang.findViewById(R.id.rbt_follow_sys));
        click(lang.findViewById(R.id.tv_save));
        assertTrue(lang.isFinishing());
        // Saving the option that is already checked ends with RESULT_CANCELED rather than
        // RESULT_OK, so home receives no change to redraw.
        assertEquals(Activity.RESULT_CANCELED, shadowOf(lang).getResultCode());
        assertEquals(before, AppPreferences.getLangType());
    }

    @Test
    public void languageRowWithoutTheShownLanguageKeepsTheLayoutText() throws Exception {
        // The app is started once before the rows are written, and started again afterwards so
        // that the new login screen reads them.
        startApp();
        // two upper-cased texts whose rows have no text in the language shown
        for (String key : Arrays.asList("new_client", "new_products")) {
            // Each row is parsed from JSON holding only lang_key, and saveOrUpdate writes it over
            // the row with that key, or adds it when none matches.
            new Gson().fromJson("{\"lang_key\": \"" + key + "\"}", Data.class).saveOrUpdate("lang_key = ?", key);
        }
        GioyaLoginActivity login = startApp();
        assertEquals("NEW CLIENT", text(login, R.id.apply_code_tv));
        HomeActivity home = SignInTest.shopLogin("DEMO01");
        assertEquals("NEW", text(home, R.id.new_tv));
    }

    // ---------------------------------------------------------------- job 36

    @Test
    public void logoutFromUserCentreOpensLogin() throws Exception {
        HomeActivity home = userCentre();
        // Italian is stored before logout, so the confirm dialog must read in Italian. The checks
        // below then show that logout clears the shop command and session but keeps the language.
        AppPreferences.saveLangType("IT");
        click(home.findViewById(R.id.rl_user_info_out_login));
        confirmDialog("Sei sicuro di voler uscire?");

        assertEquals("", AppPreferences.getShopCommand());
        assertEquals("", AppPreferences.getSessionId());
        assertEquals("IT", AppPreferences.getLangType());
        assertTrue(home.isFinishing());
        Activity login = follow(home);
        assertTrue(login instanceof GioyaLoginActivity);
        // The login opened by logout starts nothing further.
        assertNull(shadowOf(login).getNextStartedActivity());
    }

    // ---------------------------------------------------------------- job 37

    @Test
    public void newerVersionOpensUpdateAndLaterGoesIntoTheShop() throws Exception {
        // The server reports a higher version with the forced flag at 0, so the shop-code login
        // must stop at the update screen instead of home.
        ShopServer.setVersion("9.0.0", 0);
        final GioyaLoginActivity login = startApp();
        ((EditText) login.findViewById(R.id.shop_code_et)).setText("DEMO01");
        click(login.findViewById(R.id.btn_login));
        waitFor(() -> shadowOf(login).peekNextStartedActivity() != null);
        Intent next = shadowOf(login).getNextStartedActivity();
        assertEquals(UpdateActivity.class.getName(), next.getComponent().getClassName());
        // -1 is the default only when the extra is missing, so it separates "not forced" (0) from
        // "no flag sent".
        assertEquals(0, next.getIntExtra("isForced", -1));
        // The intent just taken was the only one queued, so the login did not also start home.
        assertNull(shadowOf(login).getNextStartedActivity());

        ActivityController<UpdateActivity> update = Robolectric.buildActivity(UpdateActivity.class, next).setup();
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals("Later", dialog.getButton(DialogInterface.BUTTON_NEGATIVE).getText().toString());
        click(dialog.getButton(DialogInterface.BUTTON_NEGATIVE));
        assertTrue(update.get().isFinishing());
        // Home is awaited only after the update screen is destroyed, and it is looked for on that
        // screen, not on the login.
        update.destroy();
        waitFor(() -> shadowOf(update.get()).peekNextStartedActivity() != null);
        assertTrue(follow(update.get()) instanceof HomeActivity);
        assertEquals("DEMO01", AppPreferences.getShopCommand());
    }

    @Test
    public void forcedVersionInConfigAnswerOffersOnlyTheUpdate() throws Exception {
        HomeActivity home = SignInTest.shopLogin("DEMO01");
        // The forced version is set after the login succeeded, so it only appears in a later
        // config answer, here the one the address list's load brings.
        ShopServer.setVersion("2.0", 1);
        final AddressListActivity list = AppTest.<AddressListActivity>openFromUserCentre(home, R.id.user_address_layout).get();
        waitFor(() -> shadowOf(list).peekNextStartedActivity() != null);
        Intent next = shadowOf(list).getNextStartedActivity();
        assertEquals(UpdateActivity.class.getName(), next.getComponent().getClassName());
        assertEquals(1, next.getIntExtra("isForced", -1));

        ActivityController<UpdateActivity> update = Robolectric.buildActivity(UpdateActivity.class, next).setup();
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        // A forced update hides the positive button and leaves only the negative one, relabelled
        // Update, so the user cannot go on without updating.
        assertFalse(dialog.getButton(DialogInterface.BUTTON_POSITIVE).getVisibility() == View.VISIBLE);
        assertEquals("Update", dialog.getButton(DialogInterface.BUTTON_NEGATIVE).getText().toString());
        click(dialog.getButton(DialogInterface.BUTTON_NEGATIVE));
        Intent store = shadowOf(update.get()).getNextStartedActivity();
        // The store intent must point at this app's package; only the end of the data is checked.
        assertTrue(store.getData().toString().endsWith("details?id=" + app().getPackageName()));
        update.destroy();
    }

    // ---------------------------------------------------------------- job 38

    /** Delivers a push message through the push service stand-in and returns the notification. */
    static Notification push(int id, String json) throws Exception {
        // Clearing first makes the next started service the one GTPushService hands the message on
        // to, not one left over from an earlier push.
        shadowOf(app()).clearStartedServices();
        Intent message = new Intent(app(), GTPushService.class);
        message.setAction(PushService.ACTION_TRANSMIT_MESSAGE);
        // The payload is delivered as UTF-8 bytes under the push SDK's payload extra, as a
        // transmitted message would be.
        message.putExtra(PushService.EXTRA_PAYLOAD, json.getBytes(StandardCharsets.UTF_8));
        Robolectric.buildService(GTPushService.class, message).create().startCommand(0, 1);
        // GTPushService does not post the notification itself here; it forwards the message to
        // GTServiceIntent, which is run next.
        Intent handed = shadowOf(app()).getNextStartedService();
        assertEquals(GTServiceIntent.class.getName(), handed.getComponent().getClassName());
        final NotificationManager manager = (NotificationManager) app().getSystemService(Context.NOTIFICATION_SERVICE);
        // The notification count is taken before the second service runs, because its work may
        // finish later. The wait ends once the count grows.
        final int before = shadowOf(manager).size();
        Robolectric.buildService(GTServiceIntent.class, handed).create().startCommand(0, 1);
        // The wait needs a new notification. Reusing an id already shown would replace it and
        // leave the count unchanged, so each push in a test uses a different id.
        waitFor(() -> shadowOf(manager).size() > before);
        // In pushRoutes the id looked up follows push_type, not the payload's id field: the first
        // payload carries id 41 and is fetched as 1.
        return shadowOf(manager).getNotification(id);
    }

    static Intent tap(Notification notification) {
        // The tap is not performed; the intent saved in the notification's PendingIntent is
        // returned for the test to inspect.
        return shadowOf(notification.contentIntent).getSavedIntent();
    }

    @Test
    public void pushRoutes() throws Exception {
        // Without a shop command every push opens the login, keeping the push extras.
        Intent intent = tap(push(1, "{\"id\":\"41\",\"push_type\":\"1\",\"relation_id\":\"1\",\"title\":\"t\",\"content\":\"c\"}"));
        assertEquals(GioyaLoginActivity.class.getName(), intent.getComponent().getClassName());
        // relation_id from the payload comes back as the order_id extra on the login intent.
        assertEquals("1", intent.getStringExtra("order_id"));

        SignInTest.shopLogin("DEMO01");
        // After a shop login the routes change. A push_type 3 with is_daily 1 opens the info item
        // screen, carrying the payload id as daily_id and the type product.
        intent = tap(push(3, "{\"id\":\"3\",\"push_type\":\"3\",\"is_daily\":\"1\",\"title\":\"t\",\"content\":\"c\"}"));
        assertEquals(InfoItemActivity.class.getName(), intent.getComponent().getClassName());
        assertEquals("3", intent.getStringExtra("daily_id"));
        assertEquals("product", intent.getStringExtra("type"));

        intent = tap(push(2, "{\"id\":\"2\",\"push_type\":\"2\",\"is_daily\":\"0\",\"title\":\"t\",\"content\":\"c\"}"));
        assertEquals(HomeActivity.class.getName(), intent.getComponent().getClassName());
        // A push_type 2 with is_daily 0 opens home on page "2", asks it to load data, and marks
        // the source with the from extra.
        assertEquals("2", intent.getStringExtra("page"));
        assertTrue(intent.getBooleanExtra("isLoadData", false));
        assertEquals("getui", intent.getStringExtra("from"));
    }

    // ---------------------------------------------------------------- job 39

    @Test
    public void debugUrlScreenListsCopiesAndClearsRequests() throws Exception {
        // Opening the address list makes the app record that screen's requests. Waiting for an
        // address to show ensures the list request was recorded before the debug screen reads it.
        final Activity list = openFromUserCentre(SignInTest.shopLogin("DEMO01"), R.id.user_address_layout).get();
        waitFor(() -> NetTest.shows(list, "Via Roma 1"));

        // The activityName extra tells the debug screen whose recorded requests to list.
        UrlRequestActivity debug = launch(new Intent(app(), UrlRequestActivity.class)
                .putExtra("activityName", AddressListActivity.class.getName()));
        assertEquals(AppUrl.getUserUrl(), ((TextView) debug.findViewById(R.id.tv_url)).getText().toString());
        String url = null;
        // The loop has no break, so if several texts match, the last one is used.
        for (String text : texts(debug)) {
            if (text.contains("/Address/list/")) {
                url = text;
            }
        }
        assertTrue(url != null);
        // Tapping the request row copies its text. The clipboard's first item must equal the row
        // text exactly.
        click(findText(debug.getWindow().getDecorView(), url));
        assertEquals("Copied to the clipboard", ShadowToast.getTextOfLatestToast());
        ClipboardManager clipboard = (ClipboardManager) app().getSystemService(Context.CLIPBOARD_SERVICE);
        assertEquals(url, clipboard.getPrimaryClip().getItemAt(0).getText().toString());

        click(debug.findViewById(R.id.delete_tv));
        // Delete removes the stored RequestData rows of the named activity and the row from the
        // screen.
        assertTrue(LitePal.where("activity = ?", AddressListActivity.class.getName()).find(RequestData.class).isEmpty());
        assertFalse(texts(debug).contains(url));

        // Each button below switches the base address and shows it. btn_change builds one from the
        // typed text and stores it, which getUserUrl then returns. The login URL is checked only
        // by its prefix.
        click(debug.findViewById(R.id.tv_release));
        assertEquals("https://release.example/api.php", ((TextView) debug.findViewById(R.id.tv_url)).getText().toString());
        ((EditText) debug.findViewById(R.id.et_url)).setText("feature");
        click(debug.findViewById(R.id.btn_change));
        assertEquals("http://staging.example/feature/erp/shop/api.php", AppUrl.getUserUrl());
        click(debug.findViewById(R.id.tv_ljf));
        assertEquals("http://staging.example/branch/erp/shop/api.php", ((TextView) debug.findViewById(R.id.tv_url)).getText().toString());
        click(debug.findViewById(R.id.tv_pre_update));
        assertTrue(AppUrl.getLoginUrl().startsWith("http://staging.example/erp/shop/api.php/"));
    }
}
