/*
 * Shows a bottom action bar for one content item, with view, like, collect and share counts, and
 * lets the user toggle like and collect or open share popups. setData must run before any tap,
 * because every handler reads the activity and pojoInfo fields it sets. A like or collect tap
 * sends an async ContentApiUtils request. When the JSON "code" is "200", addOrDelLike or
 * addOrDelCollect flips the flag, adjusts the count, updates the selected state and rewrites the
 * matching greenDAO rows. Counts are written back into pojoInfo, and destroyDrawingCache posts
 * that object on EventBus. The share flow swaps a bottom share sheet for a full-screen poster with
 * a QR code of the item's share URL.
 */
package com.velmelio.shixunzhongguo.widget;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.support.annotation.Nullable;
import android.text.SpannableString;
import android.text.Spanned;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.animation.GlideAnimation;
import com.bumptech.glide.request.target.SimpleTarget;
import com.velmelio.shixunzhongguo.App;
import com.velmelio.shixunzhongguo.R;
import com.velmelio.shixunzhongguo.bean.ShareContent;
import com.velmelio.shixunzhongguo.bean.TestPojo;
import com.velmelio.shixunzhongguo.bean.UserCollections;
import com.velmelio.shixunzhongguo.bean.UserLike;
import com.velmelio.shixunzhongguo.greendao.DaoSession;
import com.velmelio.shixunzhongguo.greendao.UserCollectionsDao;
import com.velmelio.shixunzhongguo.greendao.UserLikeDao;
import com.velmelio.shixunzhongguo.modle.activity.LoginActivity;
import com.velmelio.shixunzhongguo.utils.CenterAlignImageSpan;
import com.velmelio.shixunzhongguo.utils.ContentApiUtils;
import com.velmelio.shixunzhongguo.utils.DialogUtils;
import com.velmelio.shixunzhongguo.utils.DisplayUtil;
import com.velmelio.shixunzhongguo.utils.EncodingUtils;
import com.velmelio.shixunzhongguo.utils.FileUtils;
import com.velmelio.shixunzhongguo.utils.GlideImageLoader;
import com.velmelio.shixunzhongguo.utils.JsonUtils;
import com.velmelio.shixunzhongguo.utils.SpUtlis;
import com.velmelio.shixunzhongguo.utils.UMengTools;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.zhouyou.http.callback.SimpleCallBack;
import com.zhouyou.http.exception.ApiException;

import java.util.List;

import org.greenrobot.eventbus.EventBus;

/**
 * Acts as its own click listener for the like, collect and share areas and routes each tap through
 * onClick by view id.
 */
public class MyBottomLinearLayout extends LinearLayout implements View.OnClickListener {
    LinearLayout lyDianzan;
    LinearLayout layoutBottom;
    LinearLayout lyShoucang;
    LinearLayout lyLiulan;
    LinearLayout lyFenxiang;
    TextView tvLike;
    TextView tvCollect;
    TextView tvShare;
    TextView tvPv;
    private Activity activity;
    private TestPojo pojoInfo;
    /**
     * Local like counter, seeded from pojoInfo.like in setData and moved by one on each confirmed
     * toggle; an unlike never takes it below zero.
     */
    private int like_count;
    /**
     * Current liked state; setDianzan reads it to choose between the delete request and the add
     * request.
     */
    private boolean isLike = false;
    /**
     * Current collected state; setCollect reads it to choose between the delete request and the
     * add request.
     */
    private boolean iscollect = false;
    private int collect_count;
    /**
     * Local like rows matching this item; only the first row is kept and updated, and any extra
     * rows are deleted.
     */
    private List<UserLike> userLikes;
    private List<UserCollections> userCollectionsList;
    private UserLike userLike;
    private UserCollections userCollections;
    private UserLikeDao userLikeDao;
    private UserCollectionsDao userCollectionsDao;
    /**
     * Holds whichever popup is showing; showPopImg dismisses the share sheet stored here and then
     * replaces it with the poster popup.
     */
    private CustomPopWindow mCustomPopWindow;
    private View view;
    /**
     * Poster card container, assigned in showPopImg and captured as a bitmap when the image is
     * shared.
     */
    LinearLayout shareLayout;

    /**
     * Creates the layout from XML attributes; the inflated children are attached directly to this
     * layout.
     */
    public MyBottomLinearLayout(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        // With a non-null root, inflate attaches the children to this layout and returns this
        // layout, so view is this layout and each findViewById searches its new children.
        view = LayoutInflater.from(context).inflate(R.layout.activity_bottom, this);
        lyDianzan = (LinearLayout) view.findViewById(R.id.ly_dianzan);
        layoutBottom = (LinearLayout) view.findViewById(R.id.layout_bottom);
        lyShoucang = (LinearLayout) view.findViewById(R.id.ly_shoucang);
        lyFenxiang = (LinearLayout) view.findViewById(R.id.ly_fenxiang);
        tvLike = (TextView) view.findViewById(R.id.tv_like);
        tvCollect = (TextView) view.findViewById(R.id.tv_collect);
        tvShare = (TextView) view.findViewById(R.id.tv_share);
        tvPv = (TextView) view.findViewById(R.id.tv_pv);
        lyDianzan.setOnClickListener(this);
        lyShoucang.setOnClickListener(this);
        lyFenxiang.setOnClickListener(this);
    }

    /**
     * Binds an item to the bar: it stores the host activity, shows all four counts and restores
     * the like and collect flags from the first matching local row. It must be called before any
     * tap.
     */
    public void setData(Activity activity, final TestPojo pojoInfo) {
        this.activity = activity;
        this.pojoInfo = pojoInfo;
        // Integer.valueOf throws NumberFormatException if like or collect is null or not numeric,
        // so both strings must hold whole numbers.
        like_count = Integer.valueOf(pojoInfo.like);
        collect_count = Integer.valueOf(pojoInfo.collect);
        layoutBottom.setVisibility(View.VISIBLE);
        DisplayUtil.setTextNum(tvPv, pojoInfo.pv, "");
        DisplayUtil.setTextNum(tvLike, pojoInfo.like, "");
        DisplayUtil.setTextNum(tvCollect, pojoInfo.collect, "");
        DisplayUtil.setTextNum(tvShare, pojoInfo.share, "");
        // The DAOs come from the application's DaoSession, so the activity must belong to App or
        // the cast fails.
        DaoSession daoSession = ((App) activity.getApplication()).getDaoSession();
        userLikeDao = daoSession.getUserLikeDao();
        userCollectionsDao = daoSession.getUserCollectionsDao();
        // Lookup key order is appID, uniqueID, dataType, resourceID, and for collections also id;
        // addOrDelLike and addOrDelCollect pass their arguments to the same helpers in this order.
        userLikes = DisplayUtil.getUserLikes(activity, SpUtlis.getAppListPojo().appID + "", pojoInfo.uniqueID + "", pojoInfo.dataType + "", pojoInfo.resourceID + "");
        userCollectionsList = DisplayUtil.getCollectionsList(activity, SpUtlis.getAppListPojo().appID + "", pojoInfo.uniqueID + "", pojoInfo.dataType + "", pojoInfo.resourceID + "", pojoInfo.id + "");
        if (userLikes != null && userLikes.size() > 0) {
            isLike = userLikes.get(0).getIsLike();
            lyDianzan.setSelected(isLike);
        } else {
            // With no stored row only the flag is reset; the selected state of lyDianzan is left
            // as it was.
            isLike = false;
        }

        if (userCollectionsList != null && userCollectionsList.size() > 0) {
            iscollect = userCollectionsList.get(0).getIsCollect();
            lyShoucang.setSelected(iscollect);
        } else {
            iscollect = false;
        }
    }

    /**
     * 点赞
     */
    private void setDianzan() {
        // Disables the like area so a second tap cannot send another request while one is pending.
        // Each outcome re-enables it: onError, a non-"200" code, or the end of addOrDelLike.
        // Unlike collecting, no login check is made here.
        lyDianzan.setEnabled(false);
        if (isLike) {
            ContentApiUtils.delDirectoryLike(SpUtlis.getAppListPojo().appID + "",
                    pojoInfo.uniqueID + "",
                    pojoInfo.resourceID + "",
                    pojoInfo.dataType,
                    new SimpleCallBack<String>() {
                        @Override
                        public void onError(ApiException e) {
                            lyDianzan.setEnabled(true);
                        }

                        @Override
                        public void onSuccess(String result) {
                            // A request counts as successful only when the JSON field "code"
                            // equals "200"; any other value just re-enables the area and leaves
                            // local state unchanged.
                            if (JsonUtils.getValue(result, "code").equals("200")) {
                                // The server removed the like, so false is passed and the local
                                // count goes down.
                                addOrDelLike(false,
                                        SpUtlis.getAppListPojo().appID + "",
                                        pojoInfo.uniqueID + "",
                                        pojoInfo.resourceID + "",
                                        pojoInfo.dataType);
                            } else {
                                lyDianzan.setEnabled(true);
                            }
                        }
                    });
        } else {
            ContentApiUtils.addDirectoryLike(SpUtlis.getAppListPojo().appID + "",
                    pojoInfo.uniqueID + "",
                    pojoInfo.resourceID + "",
                    pojoInfo.dataType,
                    new SimpleCallBack<String>() {
                        @Override
                        public void onError(ApiException e) {
                            lyDianzan.setEnabled(true);
                        }

                        @Override
                        public void onSuccess(String result) {
                            if (JsonUtils.getValue(result, "code").equals("200")) {
                                // The server accepted the like, so true is passed and the local
                                // count goes up.
                                addOrDelLike(true,
                                        SpUtlis.getAppListPojo().appID + "",
                                        pojoInfo.uniqueID + "",
                                        pojoInfo.resourceID + "",
                                        pojoInfo.dataType);
                            } else {
                                lyDianzan.setEnabled(true);
                            }
                        }
                    });
        }
    }

    /**
     * 添加点赞数据
     *
     * @param isLiked
     * @param appId
     * @param uniqueId
     * @param resourceId
     * @param dataType
     */
    private void addOrDelLike(boolean isLiked, String appId, String uniqueId, String resourceId, String dataType) {
        // Applies a confirmed like change to the view, to pojoInfo and to the local table. For
        // example, with like_count 5 and isLiked true the count becomes 6 and pojoInfo.like
        // becomes "6". An unlike at 0 stays 0.
        isLike = isLiked;
        lyDianzan.setSelected(isLiked);

        if (isLiked) {
            like_count = like_count + 1;
        } else if (like_count > 0) {
            like_count = like_count - 1;
        }
        DisplayUtil.setTextNum(tvLike, like_count, "");
        // Writing the count back into pojoInfo lets the object posted by destroyDrawingCache carry
        // the new total.
        pojoInfo.like = like_count + "";
        userLikes = DisplayUtil.getUserLikes(activity, appId + "", uniqueId + "", dataType + "", resourceId + "");
        // Collapses duplicates: the first matching row gets the new count and flag and any later
        // rows are deleted. With no row, DisplayUtil.getUser builds one to insert.
        if (userLikes != null && userLikes.size() > 0) {
            for (int i = 0; i < userLikes.size(); i++) {
                if (i > 0) {
                    userLikeDao.delete(userLikes.get(i));
                } else {
                    userLikes.get(i).setLikeCount(like_count);
                    userLikes.get(i).setIsLike(isLike);
                    userLikeDao.update(userLikes.get(i));
                }
            }
        } else {
            userLike = DisplayUtil.getUser(appId, uniqueId, resourceId, dataType, like_count);
            userLikeDao.insert(userLike);
        }
        // Re-enables the like area that setDianzan disabled, ending the request cycle.
        lyDianzan.setEnabled(true);
    }

    /**
     * 收藏
     */
    private void setCollect() {
        // Collecting requires a logged-in user; otherwise a dialog offers to open the login
        // screen.
        if (SpUtlis.isLogin(activity)) {
            // Disabled until the request returns; both callbacks re-enable it.
            lyShoucang.setEnabled(false);
            if (iscollect) {
                ContentApiUtils.delDirectoryCollect(SpUtlis.getAppListPojo().appID + "", pojoInfo.uniqueID + "", pojoInfo.resourceID + "", pojoInfo.dataType + "", pojoInfo.id + "", new SimpleCallBack<String>() {
                    @Override
                    public void onError(ApiException e) {
                        lyShoucang.setEnabled(true);
                    }

                    @Override
                    public void onSuccess(String result) {
                        if (JsonUtils.getValue(result, "code").equals("200")) {
                            addOrDelCollect(false, SpUtlis.getAppListPojo().appID + "", pojoInfo.uniqueID + "", pojoInfo.resourceID + "", pojoInfo.dataType + "", pojoInfo.id + "");
                        } else {
                            // Even when the delete response is not "200", the item is marked not
                            // collected locally and the stored rows' flags are cleared, but the
                            // count is not changed.
                            iscollect = false;
                            tvCollect.setSelected(iscollect);
                            lyShoucang.setSelected(iscollect);
                            userCollectionsList = DisplayUtil.getCollectionsList(activity, SpUtlis.getAppListPojo().appID + "", pojoInfo.uniqueID + "", pojoInfo.dataType + "", pojoInfo.resourceID + "", pojoInfo.id + "");
                            if (userCollectionsList != null && userCollectionsList.size() > 0) {
                                for (int i = 0; i < userCollectionsList.size(); i++) {
                                    if (i > 0) {
                                        userCollectionsDao.delete(userCollectionsList.get(i));
                                    } else {
                                        userCollectionsList.get(i).setIsCollect(false);
                                        userCollectionsDao.update(userCollectionsList.get(i));
                                    }
                                }
                            }
                        }
                        // Re-enabled after either outcome of the delete request, including after
                        // addOrDelCollect.
                        lyShoucang.setEnabled(true);
                    }
                });
            } else {
                ContentApiUtils.addDirectoryCollect(SpUtlis.getAppListPojo().appID + "", pojoInfo.uniqueID + "", pojoInfo.resourceID + "", pojoInfo.dataType + "", pojoInfo.id + "", new SimpleCallBack<String>() {
                    @Override
                    public void onError(ApiException e) {
                        lyShoucang.setEnabled(true);
                    }

                    @Override
                    public void onSuccess(String result) {
                        // In the add branch the area is re-enabled first, before the response code
                        // is checked.
                        lyShoucang.setEnabled(true);
                        if (JsonUtils.getValue(result, "code").equals("200")) {
                            addOrDelCollect(true, SpUtlis.getAppListPojo().appID + "", pojoInfo.uniqueID + "", pojoInfo.resourceID + "", pojoInfo.dataType, pojoInfo.id + "");
                        } else {
                            // A non-"200" reply to the add request still marks the item collected
                            // locally and sets the stored flag, without changing the count.
                            iscollect = true;
                            tvCollect.setSelected(iscollect);
                            lyShoucang.setSelected(iscollect);
                            userCollectionsList = DisplayUtil.getCollectionsList(activity, SpUtlis.getAppListPojo().appID + "", pojoInfo.uniqueID + "", pojoInfo.dataType + "", pojoInfo.resourceID + "", pojoInfo.id + "");
                            if (userCollectionsList != null && userCollectionsList.size() > 0) {
                                for (int i = 0; i < userCollectionsList.size(); i++) {
                                    if (i > 0) {
                                        userCollectionsDao.delete(userCollectionsList.get(i));
                                    } else {
                                        userCollectionsList.get(i).setIsCollect(true);
                                        userCollectionsDao.update(userCollectionsList.get(i));
                                    }
                                }
                            }
                        }
                    }
                });
            }
        } else {
            // The positive button opens LoginActivity and passes the app's id, template, logo,
            // color and horizontal thumbnail from the saved app config, with "otherLogin" set to
            // true.
            DialogUtils.showDialogPrompt(activity, "提示", "您还未登录哦!请先登录再收藏吧~", "立即登录", new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    Intent intent = new Intent(activity, LoginActivity.class);
                    intent.putExtra("appID", SpUtlis.getAppListPojo().appID);
                    intent.putExtra("template", SpUtlis.getAppListPojo().template);
                    intent.putExtra("logo", SpUtlis.getAppListPojo().logo);
                    intent.putExtra("color", SpUtlis.getAppListPojo().color);
                    intent.putExtra("big_logo", SpUtlis.getAppListPojo().thumbHorizontal1);
                    intent.putExtra("otherLogin", true);
                    activity.startActivity(intent);
                }
            });
        }
    }

    /**
     * 收藏数据
     *
     * @param isCollect
     * @param appId
     * @param uniqueId
     * @param resourceId
     * @param dataType
     * @param id
     */
    private void addOrDelCollect(boolean isCollect, String appId, String uniqueId, String resourceId, String dataType, String id) {
        // Applies a confirmed collect change. The count rises by one, or falls by one and is
        // clamped at zero; for example, 0 on uncollect gives -1 and is reset to 0. Both tvCollect
        // and lyShoucang take the selected state. Re-enabling lyShoucang is left to the callers.
        iscollect = isCollect;
        tvCollect.setSelected(iscollect);
        lyShoucang.setSelected(iscollect);
        if (iscollect) {
            collect_count = collect_count + 1;
        } else {
            collect_count = collect_count - 1;
            if (collect_count < 0) {
                collect_count = 0;
            }
        }
        DisplayUtil.setTextNum(tvCollect, collect_count, "");
        pojoInfo.collect = collect_count + "";
        // Same duplicate handling as likes: update the first row's count and flag, delete any
        // others, or insert a new row from DisplayUtil.getCollections when none exist.
        userCollectionsList = DisplayUtil.getCollectionsList(activity, appId + "", uniqueId + "", dataType + "", resourceId + "", id + "");
        if (userCollectionsList != null && userCollectionsList.size() > 0) {
            for (int i = 0; i < userCollectionsList.size(); i++) {
                if (i > 0) {
                    userCollectionsDao.delete(userCollectionsList.get(i));
                } else {
                    userCollectionsList.get(i).setCollectCount(collect_count);
                    userCollectionsList.get(i).setIsCollect(iscollect);
                    userCollectionsDao.update(userCollectionsList.get(i));
                }
            }
        } else {
            userCollections = DisplayUtil.getCollections(appId, uniqueId, resourceId, dataType, id, collect_count);
            userCollectionsDao.insert(userCollections);
        }
    }

    /**
     * 分享
     *
     */
    private void showPopShare() {
        // Opens the share sheet; the friend target passes 1 and the circle target passes 2 to
        // showPopImg, which maps them to SHARE_MEDIA.WEIXIN and WEIXIN_CIRCLE.
        View contentViewz = LayoutInflater.from(activity).inflate(R.layout.pop_share, null);
        contentViewz.findViewById(R.id.ly_wx_friend).setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                showPopImg(1);
            }
        });
        contentViewz.findViewById(R.id.ly_wx_circle).setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                showPopImg(2);
            }
        });
        // The sizes -1 and -2 are the LayoutParams values for match-parent width and wrap-content
        // height; the sheet is anchored at the bottom of the root view and stored so showPopImg
        // can dismiss it.
        mCustomPopWindow = new CustomPopWindow.PopupWindowBuilder(activity).setView(contentViewz).size(-1, -2)
                .enableBackgroundDark(true)
                .setBgDarkAlpha(0.6f)
                .setAnimationStyle(R.style.CustomPopWindowStyle)
                .create()
                .showAtLocation(getRootView(), Gravity.BOTTOM, 0, 0);
    }

    /**
     * 海报
     */
    private void showPopImg(final int shareType) {
        // Dismisses the share sheet before the field is reused for the poster popup; shareType (1
        // or 2) is kept for the two share buttons.
        mCustomPopWindow.dissmiss();
        View view = LayoutInflater.from(activity).inflate(R.layout.zxing_img, null);
        TextView name = (TextView) view.findViewById(R.id.name);
        TextView look_num = (TextView) view.findViewById(R.id.look_num);
        TextView laiyuan = (TextView) view.findViewById(R.id.tx_laiyuan);
        ImageView close = (ImageView) view.findViewById(R.id.close);
        ImageView iv_logo = (ImageView) view.findViewById(R.id.iv_logo);
        ImageView img = (ImageView) view.findViewById(R.id.img);
        ImageView play = (ImageView) view.findViewById(R.id.play);
        RelativeLayout ry = (RelativeLayout) view.findViewById(R.id.ry);
        shareLayout = (LinearLayout) view.findViewById(R.id.share_layout);
        ImageView logo = (ImageView) view.findViewById(R.id.logo);
        final ImageView qr_code = (ImageView) view.findViewById(R.id.qr_code);
        TextView share_link = (TextView) view.findViewById(R.id.share_link);
        TextView share_image = (TextView) view.findViewById(R.id.share_image);
        // Gives the image block a 16:9 frame at full screen width.
        setSize(ry);
        // The "recommended by" line uses the logged-in user's nickname when it is non-empty,
        // otherwise the app name from the saved config.
        laiyuan.setText((SpUtlis.getUserMsgPojo() != null && SpUtlis.getUserMsgPojo().nickname != null && !SpUtlis.getUserMsgPojo().nickname.isEmpty() ? SpUtlis.getUserMsgPojo().nickname : SpUtlis.getAppListPojo().name) + "向您推荐");
        DisplayUtil.setTextNum(look_num, pojoInfo.pv, "人浏览");
        GlideImageLoader.onDisplayIcon(activity, iv_logo, SpUtlis.getAppListPojo().thumbHorizontal1);
        GlideImageLoader.onDisplayImage(activity, img, pojoInfo.thumbHorizontal1);
        DisplayUtil.addCardShare(activity, view);
        logo.setVisibility(View.GONE);
        play.setVisibility(View.GONE);
        // Each missing part of the share URL becomes an empty string, and an id of 0 counts as
        // missing; the link share builds the same URL again.
        final String shareUrl = "http://share.example" + ContentApiUtils.getShareUrl(pojoInfo != null && pojoInfo.id != 0 ? pojoInfo.id + "" : "", pojoInfo != null ? pojoInfo.uniqueID + "" : "", pojoInfo != null && pojoInfo.dataType != null ? pojoInfo.dataType : "", pojoInfo != null ? pojoInfo.resourceID + "" : "");
        // The QR code is drawn only after the app icon has loaded as a bitmap, which is then
        // passed to EncodingUtils with the URL at 62dp square.
        Glide.with(activity).load(SpUtlis.getAppListPojo().icon).asBitmap().into(new SimpleTarget<Bitmap>() {
            @Override
            public void onResourceReady(Bitmap resource, GlideAnimation<? super Bitmap> glideAnimation) {
                Bitmap qrCode = EncodingUtils.createQRCode(shareUrl, DisplayUtil.dip2px(62), DisplayUtil.dip2px(62), resource);
                qr_code.setImageBitmap(qrCode);
            }
        });
        // The two leading spaces give the span room: the icon replaces the character at index 0,
        // and the second space separates the icon from the title.
        SpannableString span = new SpannableString("  " + pojoInfo.title);
        span.setSpan(new CenterAlignImageSpan(activity, R.mipmap.icon_news), 0, 1, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        name.setText(span);
        // Full-screen popup (-1 by -1) centered on the root view, with a lighter dim than the
        // share sheet.
        mCustomPopWindow = new CustomPopWindow.PopupWindowBuilder(activity).setView(view).size(-1, -1)
                .enableBackgroundDark(true)
                .setBgDarkAlpha(0.2f)
                .create()
                .showAtLocation(getRootView(), Gravity.CENTER, 0, 0);

        // Sharing the image captures shareLayout as a bitmap at tap time, so the QR code appears
        // only if it has finished loading. It then sends the bitmap to the chosen channel and
        // reports the share to the server with no callback.
        share_image.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mCustomPopWindow != null) {
                    mCustomPopWindow.dissmiss();
                }
                UMengTools.setShareAction(activity, shareType == 1 ? SHARE_MEDIA.WEIXIN : SHARE_MEDIA.WEIXIN_CIRCLE, FileUtils.getBitmapFromView(shareLayout));
                ContentApiUtils.addSharePv(SpUtlis.getAppListPojo().appID + "", pojoInfo.uniqueID + "", pojoInfo.resourceID + "", pojoInfo.dataType + "");
            }
        });

        // The link share sends a title in the form "【app name】item title", the item thumbnail, the
        // share URL and a description from ContentApiUtils to the same channel.
        share_link.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mCustomPopWindow != null) {
                    mCustomPopWindow.dissmiss();
                }
                ShareContent shareContent = new ShareContent();
                shareContent.title = "【" + SpUtlis.getAppListPojo().name + "】" + pojoInfo.title;
                shareContent.thumbUrl = pojoInfo.thumbHorizontal1;
                shareContent.shareUrl = "http://share.example" + ContentApiUtils.getShareUrl(pojoInfo != null && pojoInfo.id != 0 ? pojoInfo.id + "" : "", pojoInfo != null ? pojoInfo.uniqueID + "" : "", pojoInfo != null && pojoInfo.dataType != null ? pojoInfo.dataType : "", pojoInfo != null ? pojoInfo.resourceID + "" : "");
                shareContent.desc = ContentApiUtils.getDesc(activity);
                UMengTools.setShareAction(activity, shareType == 1 ? SHARE_MEDIA.WEIXIN : SHARE_MEDIA.WEIXIN_CIRCLE, shareContent);
            }
        });

        // Close only dismisses the poster popup; nothing is shared or reported.
        close.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mCustomPopWindow != null) {
                    mCustomPopWindow.dissmiss();
                }
            }
        });
    }

    /**
     * Each time the drawing cache is destroyed, the item, with any like and collect counts updated
     * here, is posted to the default EventBus. Nothing is posted before setData has run.
     */
    @Override
    public void destroyDrawingCache() {
        super.destroyDrawingCache();
        if (pojoInfo != null) {
            EventBus.getDefault().post(pojoInfo);
        }
    }

    /**
     * Sets the view to screen width and a 16:9 height, using integer division; for example, a
     * width of 1080 gives 9720 / 16 = 607. The cast requires the view's parent to be a
     * LinearLayout, and activity must already be set by setData.
     */
    public void setSize(View rlTop) {
        int width = DisplayUtil.getScreenWidth(activity);
        int height = width * 9 / 16;
        LinearLayout.LayoutParams muParams = (LinearLayout.LayoutParams) rlTop.getLayoutParams();
        muParams.width = width;
        muParams.height = height;
        rlTop.setLayoutParams(muParams);
    }

    @Override
    public void onClick(View v) {
        // Dispatches by the id of the tapped area; other ids are ignored.
        switch (v.getId()) {
            case R.id.ly_dianzan:
                //点赞
                setDianzan();
                break;
            case R.id.ly_shoucang:
                //收藏
                setCollect();
                break;
            case R.id.ly_fenxiang:
                //分享
                showPopShare();
                break;
        }
    }
}
