/*
 * Binds each AppListPojo to a row showing its name and icon, and turns taps into launches. A tap
 * stores the item through SpUtlis and logs an Umeng event. It then opens a target chosen by the
 * item's action code, saves the item with greenDAO and posts it on the default EventBus. A long
 * press shows a PupOneKey popup whose button stores the item and calls initShortCut. initShortCut
 * loads the icon with Glide and, once the bitmap is ready, pins a launcher shortcut through
 * ShortcutManager on Android O and later, or sends the legacy install-shortcut broadcast on older
 * versions; both paths map the same action codes to intents.
 */
package com.velmelio.shixunzhongguo.modle.adapter;

import android.app.Activity;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ShortcutInfo;
import android.content.pm.ShortcutManager;
import android.graphics.Bitmap;
import android.graphics.drawable.Icon;
import android.net.Uri;
import android.os.Build;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.animation.GlideAnimation;
import com.bumptech.glide.request.target.SimpleTarget;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.velmelio.shixunzhongguo.App;
import com.velmelio.shixunzhongguo.HomeActivity;
import com.velmelio.shixunzhongguo.R;
import com.velmelio.shixunzhongguo.bean.AppListPojo;
import com.velmelio.shixunzhongguo.event.MyReceiver;
import com.velmelio.shixunzhongguo.greendao.DaoSession;
import com.velmelio.shixunzhongguo.modle.activity.WBViewActivity;
import com.velmelio.shixunzhongguo.modle.activity.WebViewActivity;
import com.velmelio.shixunzhongguo.utils.AppUtils;
import com.velmelio.shixunzhongguo.utils.GlideImageLoader;
import com.velmelio.shixunzhongguo.utils.SpUtlis;
import com.velmelio.shixunzhongguo.widget.PupOneKey;
import com.umeng.analytics.MobclickAgent;

import java.util.HashMap;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class AppAdapter extends BaseQuickAdapter<AppListPojo, BaseViewHolder> {
    /**
     * Null until the first tap, then fetched from the App and reused for later taps.
     */
    private DaoSession daoSession;
    /**
     * Used only to reach the Application for the DaoSession; the base class's mContext serves
     * every other call.
     */
    private Activity activity;

    public AppAdapter(int layoutResId, List<AppListPojo> data, Activity activity) {
        super(layoutResId, data);
        this.activity = activity;
    }

    // 填充数据
    @Override
    protected void convert(final BaseViewHolder helper, final AppListPojo item) {
        TextView tvName = (TextView) helper.getView(R.id.tv_name);
        ImageView ivIcon = (ImageView) helper.getView(R.id.iv_icon);
        tvName.setText(item.name);
        GlideImageLoader.onDisplayIcon(mContext, ivIcon, item.icon);
        // Each bind installs fresh listeners that capture this item, so a recycled row acts on the
        // item it currently shows.
        helper.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The item is stored before launching, so the screen that opens can read it back
                // through SpUtlis.
                SpUtlis.setAppListPojo(item);
                HashMap<String, String> map = new HashMap<>();
                // Concatenating with an empty string makes the id a String, as the event map
                // needs.
                map.put("app_id", item.appID + "");
                map.put("app_name", item.name);
                MobclickAgent.onEvent(mContext, "app", map);
                Intent intent;
                // Code 1 opens HomeActivity for this app, 2 opens a web page, and 4 starts or
                // locates a package; 3 and any other code open nothing. In every case the item is
                // still saved and posted below.
                switch (item.action) {
                    case "1":
                        intent = new Intent(mContext, HomeActivity.class);

                        intent.putExtra("appID", item.appID);
                        intent.putExtra("template", item.template);
                        intent.putExtra("top", true);

                        mContext.startActivity(intent);
                        break;
                    case "2":
                        // The URL is the first non-empty of param1, param2 and param3; for
                        // example, param1 "" and param2 "b" give "b". isEmpty is called on param1
                        // and param2, so both must be non-null.
                        WebViewActivity.startActivity(mContext, item.name, !item.param1.isEmpty() ? item.param1 : !item.param2.isEmpty() ? item.param2 : item.param3);
                        break;
                    case "4":
                        // For action 4, param1 holds the package name that is checked and
                        // launched.
                        if (AppUtils.isInstallApp(mContext, item.param1)) {
                            Intent intent1 = mContext.getPackageManager()
                                    .getLaunchIntentForPackage(item.param1);
                            mContext.startActivity(intent1);
                        } else {
                            // A package that is not installed sends the user to its store page
                            // instead.
                            AppUtils.goToMarket(mContext, item.param1);
                        }
                        break;
                    case "3":
                        break;
                }

                // The lookup is lazy, so the adapter can be built before the Application is
                // needed.
                if (daoSession == null)
                    daoSession = ((App) activity.getApplication()).getDaoSession();
                // insertOrReplace overwrites the stored row with the same key, so tapping an item
                // again does not add a second copy.
                daoSession.insertOrReplace(item);
                // The item itself is the event, so subscribers to AppListPojo receive the tapped
                // entry.
                EventBus.getDefault().post(item);
            }
        });
        helper.itemView.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                // A new popup is built for every long press.
                final PupOneKey pup = new PupOneKey(mContext);
                int[] location = new int[2];
                v.getLocationOnScreen(location);
                // The popup's y sits a third of the row's height above the row's top; a row at y
                // 600 that is 150 high places it at 550.
                pup.showAtLocation(v, Gravity.NO_GRAVITY, location[0],
                        location[1] - v.getHeight() * 1 / 3);
                pup.setOnDismissListener(new PopupWindow.OnDismissListener() {

                    @Override
                    public void onDismiss() {
                        pup.dismiss();
                    }
                });
                pup.setOnClickListener(new PupOneKey.OneKeyOnClickListener() {
                    @Override
                    public void onClick() {
                        // The item is stored before the shortcut is requested, as in the tap
                        // handler.
                        SpUtlis.setAppListPojo(item);
                        initShortCut(item);
                        pup.dismiss();
                    }

                });
                // Returning true consumes the long press, so the click listener does not also fire
                // for it.
                return true;
            }
        });
    }

    public void initShortCut(final AppListPojo bean) {
        // The bitmap arrives asynchronously and all shortcut work happens in onResourceReady;
        // nothing here reacts to a failed load, so a shortcut is made only once a bitmap is
        // delivered.
        Glide.with(mContext)
                .load(bean.icon)
                .asBitmap()
                .centerCrop()
                .into(new SimpleTarget<Bitmap>(192, 192) {
                    @Override
                    public void onResourceReady(Bitmap bitmap, GlideAnimation<? super Bitmap> glideAnimation) {
                        // API 26 and later use ShortcutManager pinning; older versions use the
                        // launcher broadcast in the else branch.
                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                            ShortcutManager shortcutManager = (ShortcutManager) mContext.getSystemService(Context.SHORTCUT_SERVICE);
                            // When the launcher does not support pin requests, nothing is created
                            // and no message is shown.
                            if (shortcutManager.isRequestPinShortcutSupported()) {
                                Intent intent;
                                switch (bean.action) {
                                    case "1":
                                        intent = new Intent(mContext, HomeActivity.class);

                                        intent.putExtra("appID", bean.appID);
                                        intent.putExtra("template", bean.template);
                                        intent.putExtra("top", true);
                                        break;
                                    case "2":
                                        // Unlike a tap, which goes through
                                        // WebViewActivity.startActivity, a web shortcut opens
                                        // WBViewActivity with the title, an empty html extra and
                                        // the same URL fallback.
                                        intent = new Intent(mContext, WBViewActivity.class);
                                        intent.putExtra("webview_TITLE", bean.name);
                                        intent.putExtra("webview_html", "");
                                        intent.putExtra("webview_url", !bean.param1.isEmpty() ? bean.param1 : !bean.param2.isEmpty() ? bean.param2 : bean.param3);
                                        break;
                                    case "4":
                                        if (AppUtils.isInstallApp(mContext, bean.param1)) {
                                            intent = mContext.getPackageManager()
                                                    .getLaunchIntentForPackage(bean.param1);
                                        } else {
                                            // A missing package gets a store view intent built
                                            // from the market scheme and the package name.
                                            Uri uri = Uri.parse("market://details?id=" + bean.param1);
                                            intent = new Intent(Intent.ACTION_VIEW, uri);
                                        }
                                        break;
                                    // The default matches case 1, so action 3 and unknown codes
                                    // still produce a HomeActivity shortcut.
                                    default:
                                        intent = new Intent(mContext, HomeActivity.class);

                                        intent.putExtra("appID", bean.appID);
                                        intent.putExtra("template", bean.template);
                                        intent.putExtra("top", true);
                                        break;
                                }
                                // ShortcutInfo.Builder rejects an intent without an action, so
                                // every branch's intent is given ACTION_VIEW, which also replaces
                                // the MAIN action of a package launch intent.
                                intent.setAction(Intent.ACTION_VIEW);

                                // The shortcut id is the item's name, so two items with the same
                                // name map to the same shortcut id.
                                ShortcutInfo shortcutInfo = new ShortcutInfo.Builder(mContext, bean.name)
                                        .setIcon(Icon.createWithBitmap(bitmap))//快捷方式图标
                                        .setShortLabel(bean.name)//快捷方式短标题
                                        .setIntent(intent)//点击快捷方式后要打开的界面的intent对象
                                        .build();

                                // Request code 0 with FLAG_UPDATE_CURRENT makes every request
                                // reuse one PendingIntent to MyReceiver, which the system fires
                                // after the pin succeeds.
                                PendingIntent shortcutCallbackIntent = PendingIntent.getBroadcast(mContext, 0, new Intent(mContext, MyReceiver.class), PendingIntent.FLAG_UPDATE_CURRENT);
                                //动态创建快捷方式，然后启动一个广播接收者
                                shortcutManager.requestPinShortcut(shortcutInfo, shortcutCallbackIntent.getIntentSender());
                            }
                        } else {
                            // Before Android O, the shortcut is requested by broadcasting the
                            // launcher's install-shortcut action with name, icon and target intent
                            // as extras.
                            Intent shortcutIntent = new Intent("com.android.launcher.action.INSTALL_SHORTCUT");
                            //快捷方式的标题
                            shortcutIntent.putExtra(Intent.EXTRA_SHORTCUT_NAME, bean.name);
                            // This extra asks the launcher not to add a second shortcut with the
                            // same name.
                            shortcutIntent.putExtra("duplicate", false);
                            //快捷方式的图标
                            shortcutIntent.putExtra(Intent.EXTRA_SHORTCUT_ICON, bitmap);
                            //快捷方式对应的intent对象
                            Intent beforeShortcutIntent;
                            // Same action mapping as the Android O branch above.
                            switch (bean.action) {
                                case "1":
                                    beforeShortcutIntent = new Intent(mContext, HomeActivity.class);

                                    beforeShortcutIntent.putExtra("appID", bean.appID);
                                    beforeShortcutIntent.putExtra("template", bean.template);
                                    beforeShortcutIntent.putExtra("top", true);
                                    break;
                                case "2":
                                    beforeShortcutIntent = new Intent(mContext, WBViewActivity.class);
                                    beforeShortcutIntent.putExtra("webview_TITLE", bean.name);
                                    beforeShortcutIntent.putExtra("webview_html", "");
                                    beforeShortcutIntent.putExtra("webview_url", !bean.param1.isEmpty() ? bean.param1 : !bean.param2.isEmpty() ? bean.param2 : bean.param3);
                                    break;
                                case "4":
                                    if (AppUtils.isInstallApp(mContext, bean.param1)) {
                                        beforeShortcutIntent = mContext.getPackageManager()
                                                .getLaunchIntentForPackage(bean.param1);
                                    } else {
                                        Uri uri = Uri.parse("market://details?id=" + bean.param1);
                                        beforeShortcutIntent = new Intent(Intent.ACTION_VIEW, uri);
                                    }
                                    break;
                                default:
                                    beforeShortcutIntent = new Intent(mContext, HomeActivity.class);

                                    beforeShortcutIntent.putExtra("appID", bean.appID);
                                    beforeShortcutIntent.putExtra("template", bean.template);
                                    beforeShortcutIntent.putExtra("top", true);
                                    break;
                            }

                            // Launchers expect MAIN/LAUNCHER on the intent a legacy shortcut
                            // starts; a store view intent keeps its own action.
                            if (!Intent.ACTION_VIEW.equals(beforeShortcutIntent.getAction())) {
                                beforeShortcutIntent.setAction(Intent.ACTION_MAIN);
                                beforeShortcutIntent.addCategory(Intent.CATEGORY_LAUNCHER);
                            }
                            // setFlags replaces any flags already on the intent, such as those of
                            // a package launch intent, before the reset flag is added.
                            beforeShortcutIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                            beforeShortcutIntent.addFlags(Intent.FLAG_ACTIVITY_RESET_TASK_IF_NEEDED);

                            // The target intent is embedded as an extra; the launcher starts it
                            // when the shortcut is tapped.
                            shortcutIntent.putExtra(Intent.EXTRA_SHORTCUT_INTENT, beforeShortcutIntent);
                            //发送广播
                            mContext.sendBroadcast(shortcutIntent);
                        }
                    }
                });
    }
}
