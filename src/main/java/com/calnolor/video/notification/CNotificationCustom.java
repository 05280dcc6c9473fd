/*
 * Builds and posts notifications on one channel, which manager creates on Android 8 and later
 * whenever it finds the channel missing. Both show methods share builder for the icon, texts,
 * sound, vibration and click broadcast; the second also adds an expanded style. Posting again with
 * the same id replaces the shown notification, and DeleteNotification removes it by that id. Every
 * call reaches the system through the application instance, so that instance must exist.
 */
package com.calnolor.video.notification;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Build;
import android.support.v4.app.NotificationCompat;
import android.text.TextUtils;

import com.calnolor.video.MyApplication;

/**
 * Shows and removes the client's notifications. A click broadcasts clickAction with the
 * notification's param.
 */
public class CNotificationCustom {
    private static final String CHANNEL_ID = "venus_push";
    /**
     * Intent extra key under which the click broadcast carries the notification's param.
     */
    public static final String EXTRA_PARAM = "param";
    private static CNotificationCustom instance = null;

    public static synchronized CNotificationCustom getInstance() {
        if (instance == null) {
            instance = new CNotificationCustom();
        }
        return instance;
    }

    public void DeleteNotification(int id) {
        manager().cancel(id);
    }

    /**
     * sound and vibrate switch the default sound and vibration on when 1; hide lets a click
     * remove the notification when 1. iconPath is a local image file, or empty.
     */
    public void ShowNotificationStandardText(int id, String ticker, String title, String param, String iconPath,
                                             int sound, int vibrate, int hide, String content, String clickAction) {
        NotificationCompat.Builder builder = builder(ticker, title, param, iconPath, sound, vibrate, hide, content, clickAction);
        manager().notify(id, builder.build());
    }

    /**
     * Same as ShowNotificationStandardText, in the expanded style: the image, or the whole text.
     */
    public void ShowNewNotificationStandardText(int id, String ticker, String title, String param, String iconPath,
                                                int sound, int vibrate, int hide, String content, String clickAction) {
        NotificationCompat.Builder builder = builder(ticker, title, param, iconPath, sound, vibrate, hide, content, clickAction);
        // The same image serves as the large icon and the big picture; a missing or undecodable
        // file falls back to the text style.
        Bitmap picture = decode(iconPath);
        if (picture != null) {
            builder.setStyle(new NotificationCompat.BigPictureStyle().bigPicture(picture).setSummaryText(content));
        } else {
            builder.setStyle(new NotificationCompat.BigTextStyle().bigText(content));
        }
        manager().notify(id, builder.build());
    }

    private NotificationCompat.Builder builder(String ticker, String title, String param, String iconPath,
                                               int sound, int vibrate, int hide, String content, String clickAction) {
        Context context = MyApplication.getInstance();
        // An app without an icon resource reports 0, so the platform's default app icon is used
        // instead.
        int icon = context.getApplicationInfo().icon;
        NotificationCompat.Builder builder = new NotificationCompat.Builder(context, CHANNEL_ID)
                .setSmallIcon(icon != 0 ? icon : android.R.drawable.sym_def_app_icon)
                .setTicker(ticker)
                .setContentTitle(title)
                .setContentText(content)
                .setWhen(System.currentTimeMillis())
                .setAutoCancel(hide == 1);
        // Flags combine bitwise: sound 1 and vibrate 1 give DEFAULT_SOUND | DEFAULT_VIBRATE. Any
        // value other than 1 leaves that flag off, and 0 for both leaves both off.
        int defaults = 0;
        if (sound == 1) {
            defaults |= Notification.DEFAULT_SOUND;
        }
        if (vibrate == 1) {
            defaults |= Notification.DEFAULT_VIBRATE;
        }
        builder.setDefaults(defaults);
        Bitmap largeIcon = decode(iconPath);
        if (largeIcon != null) {
            builder.setLargeIcon(largeIcon);
        }
        // Without a click action the notification has no content intent, and a tap sends nothing.
        if (!TextUtils.isEmpty(clickAction)) {
            Intent intent = new Intent(clickAction);
            // setPackage keeps the broadcast inside this app's receivers.
            intent.setPackage(context.getPackageName());
            intent.putExtra(EXTRA_PARAM, param);
            int flags = PendingIntent.FLAG_UPDATE_CURRENT;
            // FLAG_IMMUTABLE exists from API 23 and keeps the intent as built, so receivers cannot
            // alter it.
            if (Build.VERSION.SDK_INT >= 23) {
                flags |= PendingIntent.FLAG_IMMUTABLE;
            }
            builder.setContentIntent(PendingIntent.getBroadcast(context, 0, intent, flags));
        }
        return builder;
    }

    private Bitmap decode(String iconPath) {
        // decodeFile gives null when the file can't be read or decoded, and an empty path gives
        // null here as well.
        return TextUtils.isEmpty(iconPath) ? null : BitmapFactory.decodeFile(iconPath);
    }

    private NotificationManager manager() {
        Context context = MyApplication.getInstance();
        NotificationManager nm = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        // createNotificationChannel is only available from API 26, and the lookup avoids
        // recreating an existing channel on each call.
        if (Build.VERSION.SDK_INT >= 26 && nm.getNotificationChannel(CHANNEL_ID) == null) {
            nm.createNotificationChannel(new NotificationChannel(CHANNEL_ID, "Push", NotificationManager.IMPORTANCE_DEFAULT));
        }
        return nm;
    }
}
