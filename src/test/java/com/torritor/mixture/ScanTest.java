package com.torritor.mixture;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;

import com.torritor.gioya.R;
import com.torritor.mixture.activity.GioyaLoginActivity;
import com.torritor.mixture.activity.HomeActivity;
import com.torritor.mixture.application.AppPreferences;

import org.junit.Test;
import org.robolectric.shadows.ShadowActivity;

import zxing.activity.CaptureActivity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * The scanner: GioyaLoginActivity's scan button, with the permissions granted, opens the scanner
 * stand-in, and the code entered there logs in.
 */
public class ScanTest extends AppTest {

    static <T extends View> T find(View root, Class<T> type) {
        if (type.isInstance(root)) {
            return type.cast(root);
        }
        if (root instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) root;
            for (int i = 0; i < group.getChildCount(); i++) {
                T found = find(group.getChildAt(i), type);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    @Test
    public void scannedShopCodeLogsIn() throws Exception {
        shadowOf(app()).grantPermissions(Manifest.permission.CAMERA,
                Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        final GioyaLoginActivity login = startApp();
        click(login.findViewById(R.id.login_scan_iv));

        ShadowActivity.IntentForResult started = shadowOf(login).getNextStartedActivityForResult();
        assertEquals(CaptureActivity.class.getName(), started.intent.getComponent().getClassName());
        assertEquals(512, started.intent.getIntExtra("scanMode", 0));

        Activity scanner = launch(started.intent);
        View root = scanner.getWindow().getDecorView();
        find(root, EditText.class).setText("DEMO01");
        click(find(root, Button.class));
        assertTrue(scanner.isFinishing());
        Intent result = shadowOf(scanner).getResultIntent();
        shadowOf(login).receiveResult(started.intent, shadowOf(scanner).getResultCode(), result);

        waitFor(() -> shadowOf(login).peekNextStartedActivity() != null);
        HomeActivity home = follow(login);
        assertTrue(home != null);
        assertEquals("DEMO01", AppPreferences.getShopCommand());
    }
}
