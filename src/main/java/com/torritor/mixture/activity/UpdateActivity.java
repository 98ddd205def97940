/*
 * Shows an update prompt for a newer app version and sends the user to the store listing when they
 * accept. initData reads the isForced extra into forceLevel, shows the dialog through
 * showUpdateDialog, then registers with EventBus; onDestroy unregisters and dismisses any open
 * dialogs. A forced prompt (1) offers only Update and cannot be cancelled. An optional prompt (0)
 * adds Later, which saves that choice and either logs in with a saved shop command or finishes.
 * onVersionUpdate drives a progress bar from VersionUpdate events and closes the activity when the
 * reported size reads 100.
 */
package com.torritor.mixture.activity;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import butterknife.BindView;

import com.torritor.gioya.R;
import com.torritor.mixture.application.AppPreferences;
import com.torritor.mixture.application.UserApplication;
import com.torritor.mixture.base.BaseActivity;
import com.torritor.mixture.entity.VersionUpdate;
import com.torritor.mixture.net.NetCallBack;
import com.torritor.mixture.util.LoginNavigator;
import com.torritor.mixture.util.StringUtils;
import com.torritor.mixture.util.ToastUtils;
import com.torritor.mixture.util.ViewUtils;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class UpdateActivity extends BaseActivity {
    /**
     * Most recent dialog created from dialogBuilder; onDestroy dismisses it.
     */
    private Dialog dialog;
    /**
     * Built on the first showUpdateDialog call and then reused, so the title, message and buttons
     * stay as first set.
     */
    private AlertDialog.Builder dialogBuilder;
    @BindView(R.id.ll_dialog)
    LinearLayout ll_dialog;

    /**
     * Read only by onVersionUpdate and onDestroy; event handling does nothing while it is null or
     * not showing.
     */
    private Dialog progressDialog;
    private ProgressBar progressBar;

    private int forceLevel = 1;//是否强制更新：0：不强制   1：强制
    private String latestVersionMsg = "We have the latest version,come to get it.";

    @Override
    protected int getLayoutId() {
        return R.layout.activity_update;
    }

    @Override
    public void initViews() {

    }

    /**
     * forceLevel 1 gives the forced prompt, 0 the optional one, and any other value shows no
     * dialog. A later call reuses the cached builder and creates a new dialog of the same kind.
     */
    private void showUpdateDialog() {
        if (forceLevel == 1) {
            //强制更新
            if (dialogBuilder == null) {
                dialogBuilder = new AlertDialog.Builder(context);
                dialogBuilder.setTitle("Version Update");
                dialogBuilder.setMessage(latestVersionMsg);
                dialogBuilder.setCancelable(false);
                dialogBuilder.setNegativeButton("Update", new AlertDialog.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialogInterface, int i) {
                        // Opens the listing in the store app, using the process name as the
                        // package id. If resolveActivity finds no installed handler, the web
                        // listing is tried instead, and a toast appears if that also fails to
                        // start.
                        Intent intent = new Intent(Intent.ACTION_VIEW);
                        intent.setData(Uri.parse("market://details?id=" + getApplicationInfo().processName));
                        intent.setPackage("com.android.vending");
                        if (intent.resolveActivity(context.getPackageManager()) != null) {
                            startActivity(intent);
                        } else {
                            //如果您的手机没有安装Market尝试打开浏览器
                            intent.setData(Uri.parse("https://play.google.com/store/apps/details?id=" + getApplicationInfo().processName));
                            try {
                                startActivity(intent);
                            } catch (Exception ex) {
                                ToastUtils.showToast("You have not installed the app market or browser, please install it first!");
                            }
                        }
                        // The dialog closes after the button either way; setCancelable(false) only
                        // blocks the back key and outside taps.
                        dialogInterface.dismiss();
                    }
                });
                dialog = dialogBuilder.create();
                dialog.show();

            } else {
                dialog = dialogBuilder.create();
                dialog.show();
            }
        } else if (forceLevel == 0) {
            //非强制更新
            if (dialogBuilder == null) {

                dialogBuilder = new AlertDialog.Builder (context);
                dialogBuilder.setTitle("Version Update");
                dialogBuilder.setMessage(latestVersionMsg);
                dialogBuilder.setCancelable(false);
                // Same store-opening logic as the forced prompt, but on the positive button so
                // Later can sit beside it.
                dialogBuilder.setPositiveButton("Update", new AlertDialog.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialogInterface, int i) {
                        Intent intent = new Intent(Intent.ACTION_VIEW);
                        intent.setData(Uri.parse("market://details?id=" + getApplicationInfo().processName));
                        intent.setPackage("com.android.vending");
                        if (intent.resolveActivity(context.getPackageManager()) != null) {
                            startActivity(intent);
                        } else {
                            //如果您的手机没有安装Market尝试打开浏览器
                            intent.setData(Uri.parse("https://play.google.com/store/apps/details?id=" + getApplicationInfo().processName));
                            try {
                                startActivity(intent);
                            } catch (Exception ex) {
                                ToastUtils.showToast("You have not installed the app market or browser, please install it first!");
                            }
                        }
                        dialogInterface.dismiss();
                    }
                });
                dialogBuilder.setNegativeButton("Later", new AlertDialog.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialogInterface, int i) {
                        // If a pending shop command is saved, "Later" logs in with it; otherwise
                        // it just closes. finish() runs in both branches. The optional update is
                        // not offered again until the next start or another version.
                        AppPreferences.setLaterUpdate(true);
                        if (!StringUtils.isEmpty(AppPreferences.getUpdateShopCommand())) {
                            login();
                        } else {
                            dialogInterface.dismiss();
                            finish();
                        }
                        finish();
                    }
                });
                dialog = dialogBuilder.create();
                dialog.show();
            } else {
                dialog = dialogBuilder.create();
                dialog.show();
            }
        }
    }

    /**
     * Logs in with the saved shop command. On success the command is cleared, so a later Later tap
     * skips login, and the home page opens with this activity's intent. On failure only the
     * loading indicator is dismissed.
     */
    private void login() {
        showLoading();
        LoginNavigator.loginWithPassword(UpdateActivity.this, AppPreferences.getUpdateShopCommand(), new NetCallBack() {
            @Override
            public void onFail(Throwable e) {
                dismissLoading();
            }

            @Override
            public void onSuccess(String model) {
                AppPreferences.saveUpdateShopCommand("");
                LoginNavigator.openHomePage(context, getIntent(), true);
                dismissLoading();
            }
        });
    }


    /**
     * Delivered on the main thread. Stores the loaded size in UserApplication.updateLoadedSize and
     * sets the bar to the event's progress. To decide when to finish, it takes the second
     * space-separated word of getSize and drops its first character and last four: an 8-character
     * word yields its characters 1 to 3 (zero-based). Only an exact "100" dismisses the dialog and
     * finishes.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onVersionUpdate(VersionUpdate versionUpdate) {
        if (progressDialog != null && progressDialog.isShowing()) {
            UserApplication.updateLoadedSize = versionUpdate.getLoad_size();
            String sizeStr = versionUpdate.getSize();
            String[] downTotal = sizeStr.split(" ");
            // With fewer than two words, tempSize is empty and can never equal "100".
            String tempSize = downTotal.length >= 2 ? downTotal[1].substring(1, downTotal[1].length() - 4) : "";
            progressBar.setProgress(versionUpdate.getProgress());
            if ("100".equals(tempSize)) {
                progressDialog.dismiss();
                finish();
            }
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Pairs with the register call at the end of initData.
        EventBus.getDefault().unregister(this);
        if (progressDialog != null) {
            progressDialog.dismiss();
        }
        if (dialog != null) {
            dialog.dismiss();
        }
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        // A missing isForced extra reads as 0, the optional prompt, even though the field starts
        // at 1.
        forceLevel = getIntent().getIntExtra("isForced", 0);
        String downLoadLink = getIntent().getStringExtra("download_link");
        String version_key = getIntent().getStringExtra("version_key");
        showUpdateDialog();
        // Registered after the dialog is shown; events posted before this point are not delivered
        // to this activity.
        EventBus.getDefault().register(this);
    }

    @Override
    protected void initListeners() {
        // Hides the layout's own dialog container, leaving the AlertDialog as the visible prompt.
        ViewUtils.setVisibleOrGone(ll_dialog, false);
    }
}
