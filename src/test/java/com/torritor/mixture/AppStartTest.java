/*
 * Launches the app through AppTest.startApp, which builds the launcher activity and then whatever
 * it started first. It prints the class and visible texts of the screen reached and saves a
 * screenshot, then checks that the screen is GioyaLoginActivity with the shop-code field shown.
 */
package com.torritor.mixture;

import android.app.Activity;

import com.torritor.gioya.R;
import com.torritor.mixture.activity.GioyaLoginActivity;

import org.junit.Test;

import java.io.File;

import static org.junit.Assert.assertTrue;

/**
 * The app's start, as the README's start command runs it: the launcher intent opens
 * SplashActivity, which sends a fresh install to the shop-code login. Prints the screen reached
 * and its texts, and writes target/start.png.
 */
public class AppStartTest extends AppTest {

    @Test
    public void launcherReachesLogin() throws Exception {
        Activity reached = startApp();
        // The print and the screenshot run before the assertions, so the output and
        // target/start.png are produced even when the check fails.
        System.out.println("Reached: " + reached.getClass().getName());
        System.out.println("Texts: " + texts(reached));
        screenshot(reached, new File("target/start.png"));
        assertTrue(reached instanceof GioyaLoginActivity);
        assertTrue(reached.findViewById(R.id.shop_code_et).isShown());
    }
}
