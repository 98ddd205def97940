package com.torritor.mixture;

import android.app.Activity;
import android.content.Intent;
import android.widget.EditText;

import com.torritor.gioya.R;
import com.torritor.mixture.activity.GioyaLoginActivity;
import com.torritor.mixture.activity.HomeActivity;
import com.torritor.mixture.application.AppPreferences;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

import java.util.concurrent.Callable;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * Sign-in and shop entry jobs, through the screens as the app opens them.
 */
public class SignInTest extends AppTest {

    static HomeActivity shopLogin(String code) throws Exception {
        final GioyaLoginActivity login = startApp();
        ((EditText) login.findViewById(R.id.shop_code_et)).setText(code);
        click(login.findViewById(R.id.btn_login));
        waitFor(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return shadowOf(login).peekNextStartedActivity() != null;
            }
        });
        return follow(login);
    }

    @Test
    public void shopCodeLoginOpensHome() throws Exception {
        HomeActivity home = shopLogin("DEMO01");
        assertTrue(home != null);
        assertEquals("DEMO01", AppPreferences.getShopCommand());
    }

    @Test
    public void emptyShopCodeIsRefused() throws Exception {
        Activity login = startApp();
        click(login.findViewById(R.id.btn_login));
        assertEquals("Please enter your shop code", ShadowToast.getTextOfLatestToast());
    }
}
