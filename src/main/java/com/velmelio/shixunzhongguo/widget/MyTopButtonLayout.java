/*
 * A top bar widget with a share button and a close button. Share opens a bottom menu with two
 * share targets; picking one dismisses it and opens a full-screen card. The card shows the app's
 * icon, name and maker, a QR code for a share link and a "recommended by" line, and from it the
 * user can share the card as an image or share a link. Both pop-ups are kept in the single
 * mCustomPopWindow field, so each new one replaces the reference to the last. setActivity must be
 * called before sharing, because image loading and sharing on the card use the stored activity.
 */
package com.velmelio.shixunzhongguo.widget;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.animation.GlideAnimation;
import com.bumptech.glide.request.target.SimpleTarget;
import com.velmelio.shixunzhongguo.R;
import com.velmelio.shixunzhongguo.base.AppManager;
import com.velmelio.shixunzhongguo.bean.ShareContent;
import com.velmelio.shixunzhongguo.modle.activity.StartActivity;
import com.velmelio.shixunzhongguo.utils.ContentApiUtils;
import com.velmelio.shixunzhongguo.utils.DisplayUtil;
import com.velmelio.shixunzhongguo.utils.EncodingUtils;
import com.velmelio.shixunzhongguo.utils.FileUtils;
import com.velmelio.shixunzhongguo.utils.GlideImageLoader;
import com.velmelio.shixunzhongguo.utils.SpUtlis;
import com.velmelio.shixunzhongguo.utils.UMengTools;
import com.umeng.socialize.bean.SHARE_MEDIA;

public class MyTopButtonLayout extends LinearLayout {
    private Context context;
    ImageView ivShare;
    ImageView ivClose;
    /**
     * Set only through setActivity and null until then; the share card passes it to icon loading,
     * card setup and the share calls.
     */
    private Activity act;
    /**
     * Holds whichever pop-up was shown last: first the menu, then the card that replaces it.
     */
    private CustomPopWindow mCustomPopWindow;

    public MyTopButtonLayout(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        this.context = context;

        LayoutInflater inflater = LayoutInflater.from(context);
        // Inflating with this as the root attaches the layout's children to this LinearLayout, so
        // the returned view is this widget itself.
        View view = inflater.inflate(R.layout.my_top_button, this);
        ivShare = view.findViewById(R.id.iv_share);
        ivClose = view.findViewById(R.id.iv_close);
        ivShare.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                showPopMenu();
            }
        });
        ivClose.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                // Close hands control to AppManager's returnToActivity with StartActivity as the
                // target.
                AppManager.getAppManager().returnToActivity(StartActivity.class);
            }
        });
    }

    public void setActivity(Activity act) {
        this.act = act;
    }

    private void showPopMenu() {
        LayoutInflater inflater = LayoutInflater.from(context);
        // Inflated with no parent because the pop-up window holds it; its size comes from the
        // builder below.
        View view = inflater.inflate(R.layout.pop_share, null);
        view.findViewById(R.id.ly_wx_friend).setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // 1 selects friend sharing, and showPopHomeImg maps any value other than 1 to the
                // circle target.
                showPopHomeImg(1);
            }
        });
        view.findViewById(R.id.ly_wx_circle).setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                showPopHomeImg(2);
            }
        });

        // The menu spans the full width at its content height, is anchored to the bottom of the
        // window's root view, dims the background to 0.6 and closes on outside touches.
        mCustomPopWindow = new CustomPopWindow.PopupWindowBuilder(context)
                .setView(view)
                .size(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)//设置显示的大小
                .enableBackgroundDark(true) //是否PopupWindow 显示的时候 背景是否变暗
                .setBgDarkAlpha(0.6f) // 控制亮度
                .setOutsideTouchable(true)
                .setAnimationStyle(R.style.CustomPopWindowStyle)
                .create()//创建PopupWindow
                .showAtLocation(getRootView(), Gravity.BOTTOM, 0, 0);//显示PopupWindow
    }

    /**
     * @param type 1、微信好友；2、微信朋友圈
     */
    private void showPopHomeImg(final int type) {
        // Runs only from a menu click, so mCustomPopWindow still holds the menu here; it must be
        // dismissed before the field is reassigned to the card below.
        mCustomPopWindow.dissmiss();
        View view = LayoutInflater.from(context).inflate(R.layout.zxing_img_home, null);
        final LinearLayout shareLayout = view.findViewById(R.id.share_layout);
        ImageView app_logo = view.findViewById(R.id.app_logo);
        TextView app_name = view.findViewById(R.id.app_name);
        TextView company = view.findViewById(R.id.company);
        ImageView zxing_img = view.findViewById(R.id.zxing_img);
        TextView tx_laiyuan = view.findViewById(R.id.tx_laiyuan);
        final ImageView qr_code = view.findViewById(R.id.qr_code);
        TextView share_link = view.findViewById(R.id.share_link);
        TextView share_image = view.findViewById(R.id.share_image);
        ImageView close = view.findViewById(R.id.close);


        GlideImageLoader.onDisplayIcon(act, app_logo, SpUtlis.getAppListPojo().icon);
        app_name.setText(SpUtlis.getAppListPojo().name);
        company.setText(SpUtlis.getAppListPojo().manufacturer);
        DisplayUtil.addCardShare(act, view);
        // Four empty arguments are given to the share URL builder, and the link-share handler
        // builds the same URL again.
        final String url = "http://app.example" + ContentApiUtils.getShareUrl("", "", "", "");

        // 以应用图标为中心生成分享二维码
        Glide.with(context).load(SpUtlis.getAppListPojo().icon).asBitmap().into(new SimpleTarget<Bitmap>() {
            @Override
            public void onResourceReady(Bitmap resource, GlideAnimation<? super Bitmap> glideAnimation) {
                // Runs only after Glide has decoded the icon, so qr_code stays empty until then;
                // the code is drawn 92 dp square in pixels with the icon in the middle.
                Bitmap bitmap = EncodingUtils.createQRCode(url, DisplayUtil.dip2px(92), DisplayUtil.dip2px(92),
                        resource);
                qr_code.setImageBitmap(bitmap);
            }
        });
        // Uses the app name when there is no user record or its nickname is null or empty. For
        // example, a nickname of "" yields the app name followed by the suffix.
        tx_laiyuan.setText((SpUtlis.getUserMsgPojo() == null || SpUtlis.getUserMsgPojo()
                .nickname == null || SpUtlis.getUserMsgPojo().nickname.isEmpty() ? SpUtlis.getAppListPojo().name :
                SpUtlis.getUserMsgPojo().nickname) +
                "向您推荐");

        // The card fills the whole screen with lighter dimming (0.2) than the menu, and unlike the
        // menu it makes no setOutsideTouchable call.
        mCustomPopWindow = new CustomPopWindow.PopupWindowBuilder(context)
                .setView(view)
                .size(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)//设置显示的大小
                .enableBackgroundDark(true) //是否PopupWindow 显示的时候 背景是否变暗
                .setBgDarkAlpha(0.2f) // 控制亮度
                .create()//创建PopupWindow
                .showAtLocation(getRootView(), Gravity.CENTER, 0, 0);//显示PopupWindow

        share_image.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mCustomPopWindow != null) {
                    mCustomPopWindow.dissmiss();
                }
                // Renders the card layout into the field once; the share call below renders
                // shareLayout again on every tap.
                if (bitmap == null) {
                    bitmap = FileUtils.getBitmapFromView(shareLayout);
                }
                // The card is dismissed first, then the rendered layout goes to UMengTools with
                // the target chosen by type.
                UMengTools.setShareAction(act, type == 1 ? SHARE_MEDIA.WEIXIN : SHARE_MEDIA.WEIXIN_CIRCLE, FileUtils
                        .getBitmapFromView(shareLayout));

            }
        });

        share_link.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mCustomPopWindow != null) {
                    mCustomPopWindow.dissmiss();
                }

                // A link share sends the app name, the icon URL, the share URL and a description
                // in place of an image.
                ShareContent item = new ShareContent();
                item.title = SpUtlis.getAppListPojo().name;
                item.thumbUrl = SpUtlis.getAppListPojo().icon;
                item.shareUrl = "http://app.example" + ContentApiUtils.getShareUrl("", "", "", "");
                item.desc = ContentApiUtils.getDesc(act);
                UMengTools.setShareAction(act, type == 1 ? SHARE_MEDIA.WEIXIN : SHARE_MEDIA.WEIXIN_CIRCLE, item);
            }
        });
        close.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                if (mCustomPopWindow != null) {
                    mCustomPopWindow.dissmiss();
                }
            }
        });
    }

    Bitmap bitmap;
}
