/*
 * Checks the network layer end to end. Each test signs in with SignInTest.shopLogin, opens a
 * screen from the user centre and waits for its text through shows. It then reads back the
 * RequestData rows the app logs in LitePal for every call, with the activity, URL, params and
 * response of each. Sessions are expired, or the server is stopped, before the step that must meet
 * them, so that the next request is the one affected.
 */
package com.torritor.mixture;

import android.app.Activity;

import com.torritor.gioya.R;
import com.torritor.mixture.activity.AddressListActivity;
import com.torritor.mixture.activity.GioyaLoginActivity;
import com.torritor.mixture.activity.HomeActivity;
import com.torritor.mixture.activity.OrderListActivity;
import com.torritor.mixture.application.AppPreferences;
import com.torritor.mixture.entity.RequestData;
import com.torritor.mixture.util.ToastUtils;

import org.junit.Test;
import org.litepal.LitePal;
import org.robolectric.shadows.ShadowToast;

import java.lang.reflect.Field;
import java.util.List;
import java.util.concurrent.Callable;

import shopserver.ShopServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;

/**
 * The network layer: a screen's request to the server stand-in and its answer, and the silent
 * re-login after an expired session (job 40).
 */
public class NetTest extends AppTest {

    /**
     * Matches substrings of any shown text. It returns false while the screen still shows nothing,
     * so waitFor keeps polling.
     */
    static boolean shows(Activity activity, String part) {
        for (String text : texts(activity)) {
            if (text.contains(part)) {
                return true;
            }
        }
        return false;
    }

    @Test
    public void screenRequestAnswerReachesItsScreenAndIsLogged() throws Exception {
        HomeActivity home = SignInTest.shopLogin("DEMO01");
        final AddressListActivity list = AppTest.<AddressListActivity>openFromUserCentre(home, R.id.user_address_layout).get();
        waitFor(() -> shows(list, "Via Roma 1"));

        // Rows are filtered by the screen's class name and the list route, so calls made by other
        // screens do not count.
        List<RequestData> rows = LitePal.where("activity = ? and url like ?",
                AddressListActivity.class.getName(), "%/Address/list/%").find(RequestData.class);
        // Exactly one row means the screen asked once and needed no retry.
        assertEquals(1, rows.size());
        // The session id travels as a path segment of the URL, and it must be the one held after
        // sign-in.
        assertTrue(rows.get(0).getUrl().contains("/Address/list/session_id/" + AppPreferences.getSessionId()));
        assertTrue(rows.get(0).getParams().contains("listRows"));
        assertTrue(rows.get(0).getResponse().contains("Via Roma 1"));
    }

    @Test
    public void expiredSessionLogsInAgainAndRepeatsTheRequest() throws Exception {
        HomeActivity home = SignInTest.shopLogin("DEMO01");
        String oldSession = AppPreferences.getSessionId();
        // Expired before the order screen opens, so that screen's first request is the one
        // refused.
        ShopServer.expireSessions();

        final OrderListActivity orders = AppTest.<OrderListActivity>openFromUserCentre(home, R.id.user_order_layout).get();
        waitFor(() -> shows(orders, "Completed"));

        assertNotEquals(oldSession, AppPreferences.getSessionId());
        assertEquals("DEMO01", AppPreferences.getShopCommand());
        // The "all" tab's request: refused, the login sent again, then the same request answered.
        Callable<List<RequestData>> allTab = () -> LitePal.where("activity = ? and params like ?",
                OrderListActivity.class.getName(), "%state]\":\"-2\"%").order("id").find(RequestData.class);
        // The repeat comes only after the asynchronous re-login, so the test polls until both rows
        // exist instead of counting once.
        waitFor(() -> allTab.call().size() == 2);
        List<RequestData> rows = allTab.call();
        // Ordered by id, the first row is the refused call and the second is the repeated one that
        // got the orders.
        assertTrue(rows.get(0).getResponse().contains("\"status\":999"));
        assertTrue(rows.get(1).getResponse().contains("SO00001"));
        // The repeat must carry the new session in its URL, not the old one.
        assertFalse(rows.get(1).getUrl().contains("/session_id/" + oldSession + "/"));
        // More than one login row means the sign-in itself plus at least one silent re-login.
        assertTrue(LitePal.where("url like ?", "%/Login/login/%").find(RequestData.class).size() > 1);
    }

    @Test
    public void failedRequestAfterAnotherToastTellsTheNetworkError() throws Exception {
        // as in a new process, no network error has been shown yet (the tests share one)
        Field last = ToastUtils.class.getDeclaredField("lastToastTime");
        last.setAccessible(true);
        // The field is static, so it is set with a null receiver. Zero puts the last shown toast
        // far in the past.
        last.setLong(null, 0);
        GioyaLoginActivity login = startApp();
        click(login.findViewById(R.id.btn_login));
        // An empty shop code is caught before any request is sent, so this toast does not need the
        // server.
        assertEquals("Please enter your shop code", ShadowToast.getTextOfLatestToast());
        // The server is stopped only after that check, so the next login attempt with a code fails
        // on the network.
        ShopServer.stop();
        type(login, R.id.shop_code_et, "DEMO01");
        click(login.findViewById(R.id.btn_login));
        waitFor(() -> ShadowToast.showedToast("Network connection failed"));
    }
}
