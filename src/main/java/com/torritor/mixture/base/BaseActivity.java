/*
 * Base for the app's activities: onCreate fixes portrait orientation, drops a duplicate launcher
 * start, sets the subclass layout, binds views, calls initViews, initData and initListeners in
 * that order and registers the activity in ActivityStack, which onDestroy undoes. It also hides
 * the soft keyboard when a touch lands outside the focused EditText, holds the font scale at 1
 * through getResources, offers a loading dialog created on first use, and routes back and menu
 * keys to overridable hooks.
 */
package com.torritor.mixture.base;

import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.content.res.TypedArray;
import android.os.Build;
import android.os.Bundle;
import android.os.IBinder;
import android.support.v7.app.AppCompatActivity;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;

import butterknife.ButterKnife;

import com.torritor.mixture.application.AppPreferences;
import com.torritor.mixture.application.UserApplication;
import com.torritor.mixture.util.ActivityStack;
import com.torritor.mixture.util.ViewUtils;
import com.torritor.mixture.view.LoadingDialog;

import java.lang.reflect.Field;
import java.lang.reflect.Method;

/**
 * Function: Activity基类
 */

public abstract class BaseActivity extends AppCompatActivity {
    /**
     * Assigned to this activity first thing in onCreate; showLoading builds its dialog from it.
     */
    public Context context;

    private LoadingDialog loadingDialog;

    /**
     * Reads the window style attributes through the hidden com.android.internal styleable array
     * and asks the hidden static ActivityInfo.isTranslucentOrFloating about them. Any reflection
     * failure is printed and yields false, so the orientation request then goes ahead; the finally
     * block recycles the TypedArray either way.
     */
    private boolean isTranslucent() {
        boolean isTranslucent = false;
        TypedArray typedArray = null;
        try {
            Class<?> styleableClass = Class.forName("com.android.internal.R$styleable");
            Field windowField = styleableClass.getField("Window");
            int[] windowStyleable = (int[]) windowField.get(null);
            typedArray = this.obtainStyledAttributes(windowStyleable);
            Method isTranslucentOrFloating = ActivityInfo.class.getMethod("isTranslucentOrFloating", TypedArray.class);
            isTranslucentOrFloating.setAccessible(true);
            isTranslucent = (Boolean) isTranslucentOrFloating.invoke(null, typedArray);
            isTranslucentOrFloating.setAccessible(false);
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            if (typedArray != null) {
                typedArray.recycle();
            }
        }
        return isTranslucent;
    }

    public void dismissLoading() {
        if (loadingDialog != null) {
            loadingDialog.dismissDialog();
        }
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        try {
            // Only the start of a gesture is checked; the keyboard hides when the focused EditText
            // is touched outside, and the event is still passed on to the tapped view.
            if (ev.getAction() == MotionEvent.ACTION_DOWN) {
                View v = getCurrentFocus();
                if (isTouchOutsideEditText(v, ev)) {
                    IBinder token = v.getWindowToken();
                    hideKeyboard(token);
                }
            }
            return super.dispatchTouchEvent(ev);
        } catch (IllegalArgumentException e) {
            e.printStackTrace();
            return false;
        }
    }

    /**
     * The dialog is built once from the context set in onCreate and reused on later calls.
     */
    public void showLoading() {
        if (loadingDialog == null) {
            loadingDialog = new LoadingDialog(context);
        }
        loadingDialog.show();
    }

    /**
     * 如果未设置字体大小 则不使用系统大小
     */
    @Override
    public Resources getResources() {
        Resources resources = super.getResources();

        // A font scale other than 1 is replaced by Configuration defaults, whose fontScale is 1,
        // written back into these Resources so text ignores the system font size; later calls then
        // see 1 and skip the update.
        if (resources.getConfiguration().fontScale != 1) {
            Configuration c = new Configuration();
            c.setToDefaults();
            resources.updateConfiguration(c, resources.getDisplayMetrics());
        }
        return resources;
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        // A changed font scale is reset at once by calling getResources for its side effect.
        if (newConfig.fontScale != 1)
            getResources();
        super.onConfigurationChanged(newConfig);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        context = this;
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        // Not being the task root while started by a MAIN and LAUNCHER intent means a task already
        // exists, so the activity finishes; the return skips the layout, init hooks and
        // ActivityStack registration.
        if (!isTaskRoot()) {
            Intent intent = getIntent();
            String action = intent.getAction();
            if (intent.hasCategory(Intent.CATEGORY_LAUNCHER) && action != null && action.equals(Intent.ACTION_MAIN)) {
                finish();
                return;
            }
        }

        // The layout must be set before ButterKnife binds, since binding looks views up in it;
        // initViews then runs ahead of initData and initListeners.
        setContentView(getLayoutId());
        ButterKnife.bind(this);
        ViewUtils.setTransparentStatusBar(this);

        // 初始化View
        initViews();
        // 初始化数据
        initData(savedInstanceState);
        // 初始化事件监听
        initListeners();
        ActivityStack.getInstance().addActivity(this);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        dismissLoading();
        ActivityStack.getInstance().removeActivity(this);

        // Once the last tracked activity is gone, all notifications are cancelled and the
        // forced-update flag is cleared.
        if (ActivityStack.getInstance().getActivities().isEmpty()) {
            UserApplication.getInstance().notificationManager.cancelAll();
            AppPreferences.setForciblyUpdate(false);
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // For back, the framework's result goes through consumeBackKey, whose answer is returned;
        // for menu, handleMenuKey's answer is ignored and the framework's result returned.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            return consumeBackKey(super.onKeyDown(keyCode, event));
        } else if (keyCode == KeyEvent.KEYCODE_MENU) {
            boolean superEaten = super.onKeyDown(keyCode, event);
            handleMenuKey(superEaten);
            return superEaten;
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public void setRequestedOrientation(int requestedOrientation) {
        // On API level 26 exactly, a translucent or floating activity skips the request, including
        // the portrait request from onCreate, since that release rejects fixed orientations for
        // such windows.
        if ((Build.VERSION.SDK_INT == Build.VERSION_CODES.O) && (isTranslucent())) {
            return;
        }

        super.setRequestedOrientation(requestedOrientation);
    }

    protected boolean consumeBackKey(boolean superEaten) {
        return superEaten;
    }

    /**
     * Function: 布局ID
     *
     * @return 布局ID
     */
    protected abstract int getLayoutId();

    /**
     * Function: 数据初始化
     */
    protected abstract void initData(Bundle savedInstanceState);

    /**
     * Function: 初始化View
     */
    protected abstract void initViews();

    /**
     * Function: 初始化事件监听
     */
    protected abstract void initListeners();

    /**
     * Function: 菜单按键
     */
    protected boolean handleMenuKey(boolean superEaten) {
        return superEaten;
    }

    /**
     * 点击的是否是EditText以外
     */
    private boolean isTouchOutsideEditText(View v, MotionEvent ev) {
        // True only for an EditText touched outside its window rectangle; the strict comparisons
        // count the border as outside, so with left 20 and width 100, x = 120 is outside. Any
        // other view, or none, gives false.
        if (v != null && (v instanceof EditText)) {
            int[] l = {0, 0};
            v.getLocationInWindow(l);
            int left = l[0], top = l[1], bottom = top + v.getHeight(), right = left
                    + v.getWidth();
            if (ev.getX() > left && ev.getX() < right && ev.getY() > top
                    && ev.getY() < bottom) {
                return false;
            } else {
                return true;
            }
        }
        return false;
    }

    /**
     * 隐藏键盘
     */
    private void hideKeyboard(IBinder token) {
        if (token != null) {
            InputMethodManager im = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
            im.hideSoftInputFromWindow(token, InputMethodManager.HIDE_NOT_ALWAYS);
        }
    }

}
