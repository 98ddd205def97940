/*
 * Test application that gives the app a real native library folder under its files directory
 * before the app's normal start-up runs.
 */
package com.torritor.mixture;

import com.torritor.mixture.application.UserApplication;

import java.io.File;

/**
 * The host's part of the start: a device gives every app a native library folder, which
 * Robolectric leaves empty and Fresco's SoLoader needs. Then the app's own onCreate runs whole.
 */
public class HostApplication extends UserApplication {
    @Override
    public void onCreate() {
        File libs = new File(getFilesDir(), "lib");
        // The result of mkdirs is ignored, because it returns false when the folder already exists
        // and only the path matters here.
        libs.mkdirs();
        getApplicationInfo().nativeLibraryDir = libs.getAbsolutePath();
        super.onCreate();
    }
}
