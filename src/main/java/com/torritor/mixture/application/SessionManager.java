/*
 * Keeps one eagerly created instance that reads and writes a "checked" boolean in the "SESSION"
 * preferences file, defaulting to false.
 */
package com.torritor.mixture.application;

import android.content.Context;
import android.content.SharedPreferences;

public class SessionManager {
    private static final SessionManager ourInstance = new SessionManager();

    public static SessionManager getInstance() {
        return ourInstance;
    }

    /**
     * ourInstance is still null while the static initializer runs, so only that first construction
     * passes; any later one, for example through reflection, throws.
     */
    private SessionManager() {
        if (ourInstance != null) {
            throw new IllegalStateException("Already instantiated");
        }
    }

    public void setChecked(Context context,boolean checked) {
        SharedPreferences prefs = context.getSharedPreferences("SESSION", Context.MODE_PRIVATE);
        SharedPreferences.Editor ed = prefs.edit();
        ed.putBoolean("checked", checked);
        ed.commit();
    }

    public boolean isChecked(Context context){
        SharedPreferences prefs = context.getSharedPreferences("SESSION", Context.MODE_PRIVATE);
        return prefs.getBoolean("checked",false);
    }
}
