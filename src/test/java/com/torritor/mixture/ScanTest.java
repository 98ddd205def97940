/*
 * Drives the shop-code login screen's scan button in two cases. With camera and storage
 * permissions granted, the scanner is launched from the recorded intent and given a typed code,
 * and its result is handed back so the login goes on to home. With no permission granted, the
 * denial is delivered by hand, and only the system permission request is ever started.
 */
package com.torritor.mixture;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.support.v4.app.Fragment;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import com.torritor.gioya.R;
import com.torritor.mixture.activity.GioyaLoginActivity;
import com.torritor.mixture.activity.HomeActivity;
import com.torritor.mixture.application.AppPreferences;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

import zxing.activity.CaptureActivity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * The scanner: GioyaLoginActivity's scan button, with the permissions granted, opens the scanner
 * stand-in, and the code entered there logs in; denied permissions are told.
 */
public class ScanTest extends AppTest {

    @Test
    public void scannedShopCodeLogsIn() throws Exception {
        // Granting all three permissions up front lets the scan button skip the permission request
        // and start the scanner at once.
        shadowOf(app()).grantPermissions(Manifest.permission.CAMERA,
                Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        final GioyaLoginActivity login = startApp();
        click(login.findViewById(R.id.login_scan_iv));

        Intent started = shadowOf(login).getNextStartedActivity();
        assertEquals(CaptureActivity.class.getName(), started.getComponent().getClassName());
        // The default of 0 makes a missing scanMode extra fail this check.
        assertEquals(512, started.getIntExtra("scanMode", 0));

        Activity scanner = launch(started);
        View root = scanner.getWindow().getDecorView();
        find(root, EditText.class).setText("DEMO01");
        click(find(root, Button.class));
        assertTrue(scanner.isFinishing());
        Intent result = shadowOf(scanner).getResultIntent();
        // The scanner's result does not come back by itself. receiveResult matches the started
        // intent to its request and passes the result code and data to the login's result
        // handling.
        shadowOf(login).receiveResult(started, shadowOf(scanner).getResultCode(), result);

        waitFor(() -> shadowOf(login).peekNextStartedActivity() != null);
        HomeActivity home = follow(login);
        assertEquals("DEMO01", AppPreferences.getShopCommand());
    }

    @Test
    public void deniedPermissionsAreToldAndOpenNoScanner() throws Exception {
        GioyaLoginActivity login = startApp();
        click(login.findViewById(R.id.login_scan_iv));
        // Nothing was granted in this test, so the click asks for all three permissions instead of
        // opening the scanner.
        String[] asked = shadowOf(login).getLastRequestedPermission().requestedPermissions;
        assertEquals(3, asked.length);

        // The system answers: all denied.
        Fragment asker = login.getSupportFragmentManager().getFragments().get(0);
        // The answer goes straight to the first fragment on the login screen, with request code 1
        // and one denial for each permission asked.
        asker.onRequestPermissionsResult(1, asked, new int[]{PackageManager.PERMISSION_DENIED,
                PackageManager.PERMISSION_DENIED, PackageManager.PERMISSION_DENIED});
        assertEquals("No permission granted", ShadowToast.getTextOfLatestToast());
        // The only screen asked for was the system's permission request.
        assertEquals(PackageManager.ACTION_REQUEST_PERMISSIONS, shadowOf(login).getNextStartedActivity().getAction());
        // getNextStartedActivity removes each intent from the queue, so once the permission
        // request is taken off, a null proves the scanner was never started.
        assertNull(shadowOf(login).getNextStartedActivity());
    }
}
