/*
 * Builds and posts a system notification for one received push message. showNotification reads the
 * PushInfo to pick a notification id and the extras for a launch Intent, and chooses the target
 * activity from the stored shop command and the push fields. It wraps that Intent in a
 * PendingIntent and fills a custom expanded layout as well as the standard title and text. On
 * Android O and later it registers a channel first, then posts through the NotificationManager
 * held by UserApplication.
 */
package com.torritor.mixture.push;

import android.annotation.SuppressLint;
import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.os.Build;
import android.widget.RemoteViews;

import com.torritor.gioya.R;
import com.torritor.mixture.activity.GioyaLoginActivity;
import com.torritor.mixture.activity.HomeActivity;
import com.torritor.mixture.activity.InfoItemActivity;
import com.torritor.mixture.activity.OrderInfoActivity;
import com.torritor.mixture.application.AppPreferences;
import com.torritor.mixture.application.UserApplication;
import com.torritor.mixture.entity.PushInfo;
import com.torritor.mixture.util.StringUtils;

public class PushNotifier {
    @SuppressLint("NewApi")
    public static void showNotification(Context context, PushInfo pushInfo) {
        Intent it = new Intent();
        int notification_id;
        // Push type "1" uses the relation id as both the notification id and the order_id extra;
        // any other type uses the push's own id and asks for page "2". A non-numeric id makes
        // Integer.valueOf throw NumberFormatException before anything is posted.
        if (pushInfo.getPush_type().equals("1")) {
            notification_id = Integer.valueOf(pushInfo.getRelation_id());
            it.putExtra("order_id", pushInfo.getRelation_id());
        } else {
            notification_id = Integer.valueOf(pushInfo.getId());
            it.putExtra("page", "2");
        }
        // Compared as "1".equals(...) so a null daily flag just skips these extras instead of
        // throwing.
        if ("1".equals(pushInfo.getIs_daily())) {
            it.putExtra("is_daily", pushInfo.getIs_daily());
            it.putExtra("daily_id", pushInfo.getId());
            it.putExtra("type", "product");
        }
        it.putExtra("isLoadData", true);
        it.putExtra("from", "getui");
        it.putExtra("user_name", AppPreferences.getUserName());
        // The branch order sets precedence: an empty shop command always sends the tap to login in
        // a fresh task, whatever the push holds. Next a daily item wins over an order, so
        // push_type "1" with is_daily "1" opens InfoItemActivity, even though order_id is still in
        // the extras.
        if (StringUtils.isEmpty(AppPreferences.getShopCommand())) {
            it.setClass(context, GioyaLoginActivity.class);
            it.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        } else if ("1".equals(pushInfo.getIs_daily())) {
            it.setClass(context, InfoItemActivity.class);
        } else if (pushInfo.getPush_type().equals("1")) {
            it.setClass(context, OrderInfoActivity.class);
        } else {
            //跳转页面
            it.setClass(context, HomeActivity.class);
        }
        // The notification id doubles as the request code, and FLAG_CANCEL_CURRENT replaces any
        // earlier PendingIntent with that code. A repeat push for the same id therefore carries
        // the new extras, while pushes with different ids keep separate intents.
        PendingIntent pi = PendingIntent.getActivity(context, notification_id, it, PendingIntent.FLAG_CANCEL_CURRENT);
        // This custom layout is used only as the expanded view; the collapsed view uses the plain
        // title and text set on the builder below.
        RemoteViews mRemoteViews = new RemoteViews(context.getPackageName(), R.layout.notification_layout);
        mRemoteViews.setImageViewBitmap(R.id.iv_noti_icon, BitmapFactory.decodeResource(context.getResources(), R.mipmap.app_logo));
        mRemoteViews.setTextViewText(R.id.tv_noti_name, context.getResources().getText(R.string.app_name));
        mRemoteViews.setTextViewText(R.id.tv_noti_title, StringUtils.unescapeHtml(pushInfo.getTitle()));
        mRemoteViews.setTextViewText(R.id.tv_noti_time, pushInfo.getPush_time());
        mRemoteViews.setTextViewText(R.id.tv_noti_content, StringUtils.unescapeHtml(pushInfo.getContent()));

        // Auto-cancel removes the notification when it is tapped, and setShowWhen(false) hides the
        // system time because the layout shows the push's own time.
        Notification.Builder builder = new Notification.Builder(context)
                .setSmallIcon(R.mipmap.app_logo)
                .setContentTitle(StringUtils.unescapeHtml(pushInfo.getTitle()))
                .setContentText(StringUtils.unescapeHtml(pushInfo.getContent()))
                .setOngoing(false)
                .setShowWhen(false)
                .setAutoCancel(true)
                .setContentIntent(pi)
                .setCustomBigContentView(mRemoteViews)
                .setPriority(Notification.PRIORITY_HIGH);

        // Channels are required from Android O on. Creating a channel whose id already exists does
        // not reset its importance, so the call repeats on every push and leaves the first
        // importance in place.
        if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.O) {
            String CHANNEL_ID = "mixture";
            NotificationChannel channel = new NotificationChannel(CHANNEL_ID, "mixture_channel", NotificationManager.IMPORTANCE_DEFAULT);
            channel.enableLights(true);
            channel.setLightColor(Color.GREEN);
            channel.setShowBadge(true);

            UserApplication.getInstance().notificationManager.createNotificationChannel(channel);
            builder.setChannelId(CHANNEL_ID);
        }

        // Posting again with an id already shown replaces that notification instead of adding a
        // second one.
        UserApplication.getInstance().notificationManager.notify(notification_id, builder.build());
    }
}
