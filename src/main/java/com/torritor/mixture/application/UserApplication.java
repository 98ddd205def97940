/*
 * Application subclass that sets up the process. It records itself and the application context in
 * static fields that AppPreferences and other classes read. It initializes storage, logging, image
 * loading, push and an optional floating button. On a start where the isVersionUpdate flag is set,
 * it logs the user out once. The static config and versionKey fields are shared with
 * AppPreferences.applyFixedConfig, which overwrites them when the server sends new settings.
 */
package com.torritor.mixture.application;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.ActivityManager;
import android.app.Application;
import android.app.NotificationManager;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.support.multidex.MultiDex;
import android.view.View;
import android.view.animation.BounceInterpolator;
import android.widget.ImageView;

import com.torritor.gioya.R;
import com.torritor.mixture.activity.UrlRequestActivity;
import com.torritor.mixture.base.BaseActivity;
import com.torritor.mixture.entity.Config;
import com.torritor.mixture.push.GTPushService;
import com.torritor.mixture.push.GTServiceIntent;
import com.torritor.mixture.util.LogUtils;
import com.torritor.mixture.util.SessionUtil;
import com.facebook.drawee.backends.pipeline.Fresco;
import com.igexin.sdk.PushManager;
import com.yhao.floatwindow.FloatWindow;
import com.yhao.floatwindow.MoveType;
import com.yhao.floatwindow.Screen;

import java.util.Objects;

import org.litepal.LitePal;

public class UserApplication extends Application {

    private static UserApplication instance;
    public NotificationManager notificationManager;
    private static Context appContext;
    /**
     * Set by AppPreferences.applyFixedConfig whenever the server config includes a Config.
     */
    public static Config config;
    /**
     * Stays empty until applyFixedConfig receives a non-empty version key; while it is empty,
     * non-forced updates always show the update screen.
     */
    public static String versionKey = "";
    public static long updateLoadedSize = -1L;

    @Override
    protected void attachBaseContext(Context base) {
        super.attachBaseContext(base);
        // Installed in attachBaseContext, before onCreate, so classes in secondary dex files can
        // load during startup.
        MultiDex.install(this);
    }

    @Override
    public void onCreate() {
        super.onCreate();
        // These static fields are set first because AppPreferences.saveAppVersion, a few lines
        // below, already calls getAppContext().
        instance = this;
        appContext = getApplicationContext();
        LitePal.initialize(this);
        // Records the installed version code on every start.
        AppPreferences.saveAppVersion(SessionUtil.getVersionCode(appContext));
        notificationManager = (NotificationManager) getSystemService(NOTIFICATION_SERVICE);

        LogUtils.initLogger();
        Fresco.initialize(getApplicationContext());
        initPush();
        showFloatingWindow();

        //更新
        if (AppPreferences.isVersionUpdateEnabled()) {
            // The flag is cleared before logging out, so this logout happens on one start only;
            // logout keeps the language and push client id.
            AppPreferences.setVersionUpdateEnabled(false);
            AppPreferences.logout();
        }
    }


    public static Context getAppContext() {
        return appContext;
    }

    public static UserApplication getInstance() {
        return instance;
    }

    @SuppressLint("NewApi")
    private void showFloatingWindow() {
        // The floating button is built only when SessionUtil reports the floating window as
        // enabled.
        if (SessionUtil.isFloatWindowEnabled()) {
            ImageView im = new ImageView(appContext);
            im.setImageResource(R.mipmap.app_logo);

            FloatWindow.B builder = FloatWindow.with(appContext);
            builder.setView(im);
            // The icon is square, 20% of the screen width on each side, and placed at 80% of the
            // width and 30% of the height.
            builder.setWidth(Screen.width, 0.2f);
            builder.setHeight(Screen.width, 0.2f);
            builder.setX(Screen.width, 0.8f);
            builder.setY(Screen.height, 0.3f);
            builder.setMoveType(MoveType.slide, 100, -100);
            builder.setMoveStyle(500L /*单次动画执行时间*/, new BounceInterpolator() /*动画插值器*/);
            builder.setFilter(true,BaseActivity.class, Activity.class);
            builder.setDesktopShow(true);
            builder.build();
            // On tap, opens UrlRequestActivity for the activity currently on top, passing its
            // class name as "activityName".
            im.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    ActivityManager am = (ActivityManager) getAppContext().getSystemService(Context.ACTIVITY_SERVICE);
                    // Takes the top activity of the most recent running task; getRunningTasks(1)
                    // returns at most one entry.
                    ComponentName cn = Objects.requireNonNull(am).getRunningTasks(1).get(0).topActivity;
                    String currentActivity = cn.getClassName();
                    // Taps are ignored when a class whose name contains "Launcher" is on top, or
                    // when UrlRequestActivity reports activeFlag 1.
                    if(currentActivity.contains("Launcher")){
                        return;
                    }
                    if (UrlRequestActivity.activeFlag == 1) {
                        return;
                    }
                    Intent floatIntent = new Intent(getApplicationContext(), UrlRequestActivity.class);
                    floatIntent.putExtra("activityName", currentActivity);
                    // FLAG_ACTIVITY_NEW_TASK is required because the start comes from a
                    // non-activity context.
                    floatIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    startActivity(floatIntent);
                }
            });
        }
    }


    /**
     * 初始化个推
     */
    private void initPush() {
        // 注册 push 服务
        PushManager.getInstance().initialize(appContext, GTPushService.class);
        // Registers GTServiceIntent to receive push intents once the push manager has been
        // initialized with GTPushService.
        PushManager.getInstance().registerPushIntentService(getApplicationContext(), GTServiceIntent.class);
    }
}
