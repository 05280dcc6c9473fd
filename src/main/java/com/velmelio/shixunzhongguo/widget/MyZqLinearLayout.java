/*
 * Runs the top bar of a content detail screen, with back, like, collect and share controls tied to
 * one TestPojo item. setData must be called first. It stores the host activity, seeds the like and
 * collect counts from the item, and reads local greenDAO rows to restore the selected states. A
 * like or collect click sends a server request, and on a "200" code the addOrDel methods update
 * the flag, the count, the item's string fields and the local rows. Sharing opens a bottom pop of
 * two targets and then a full-screen card with a QR code, which is shared as a rendered image or
 * as a link through UMengTools.
 */
package com.velmelio.shixunzhongguo.widget;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.support.annotation.Nullable;
import android.text.Spannable;
import android.text.SpannableString;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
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

public class MyZqLinearLayout extends LinearLayout implements View.OnClickListener {
    private ImageView back;
    private LinearLayout lyDianzan;
    private LinearLayout lyShoucang;
    private ImageView lyFenxiang;
    private Activity activity;
    private ImageView imgShoucang;
    private ImageView imgLike;
    private TextView tvLike;
    private TestPojo pojoInfo;
    private View view;
    /**
     * Counts are kept as ints so they can be stepped, then written back into pojoInfo.like and
     * pojoInfo.collect as strings after each change.
     */
    private int like_count;
    private int collect_count;
    /**
     * These flags decide which request the next click sends: true means the click removes the like
     * or collect, false means it adds one.
     */
    private boolean isLike = false;
    private boolean iscollect = false;
    private UserLikeDao userLikeDao;
    private UserCollectionsDao userCollectionsDao;
    /**
     * Local rows that match the current item; only the first row is read, and extra rows are
     * deleted whenever a state changes.
     */
    private List<UserLike> userLikes;
    private List<UserCollections> userCollectionsList;
    private UserLike userLike;
    private UserCollections userCollections;
    /**
     * Holds whichever pop is showing, first the share-target pop and then the card pop, so later
     * dismiss calls close the one on screen.
     */
    private CustomPopWindow mCustomPopWindow;
    /**
     * The card area that is turned into a bitmap when image sharing is chosen; the share_image
     * listener reads it after showPopImg has returned.
     */
    LinearLayout shareLayout;


    public MyZqLinearLayout(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        // Inflating with this as the root attaches the layout and returns this, so view and the
        // padding below apply to the widget itself.
        view = LayoutInflater.from(context).inflate(R.layout.activity_zqshare_layout, this);
        int statusBarHeight = DisplayUtil.getStatusBarHeight(context);
        // Top padding equal to the status bar height keeps the buttons out from under the status
        // bar.
        view.setPadding(0, statusBarHeight, 0, 0);
        back = (ImageView) view.findViewById(R.id.back);
        lyDianzan = (LinearLayout) view.findViewById(R.id.ly_dianzan);
        lyShoucang = (LinearLayout) view.findViewById(R.id.ly_shoucang);
        lyFenxiang = (ImageView) view.findViewById(R.id.ly_fenxiang);
        imgShoucang = (ImageView) view.findViewById(R.id.img_shoucang);
        imgLike = (ImageView) view.findViewById(R.id.img_like);

        // tvLike is not looked up here; setData supplies it, so the like count label can live
        // outside this layout.
        back.setOnClickListener(this);
        lyDianzan.setOnClickListener(this);
        lyShoucang.setOnClickListener(this);
        lyFenxiang.setOnClickListener(this);
    }

    /**
     * Must run before any click is handled, since every click handler reads activity or pojoInfo.
     * Integer.valueOf throws NumberFormatException if the item's like or collect string is not a
     * whole number.
     */
    public void setData(Activity mActivity, TestPojo pojoInfo, TextView mTvLike) {
        activity = mActivity;
        this.pojoInfo = pojoInfo;
        like_count = Integer.valueOf(pojoInfo.like);
        collect_count = Integer.valueOf(pojoInfo.collect);
        tvLike = mTvLike;
        DisplayUtil.setTextNum(tvLike, pojoInfo.like, "赞");
        DaoSession mDaoSeesion = ((App) mActivity.getApplication()).getDaoSession();
        userLikeDao = mDaoSeesion.getUserLikeDao();
        userCollectionsDao = mDaoSeesion.getUserCollectionsDao();
        // Likes are matched on app id, unique id, data type and resource id; collections are also
        // matched on the item id.
        userLikes = DisplayUtil.getUserLikes(mActivity, SpUtlis.getAppListPojo().appID + "", pojoInfo.uniqueID + "", pojoInfo.dataType + "", pojoInfo.resourceID + "");
        userCollectionsList = DisplayUtil.getCollectionsList(mActivity, SpUtlis.getAppListPojo().appID + "", pojoInfo.uniqueID + "", pojoInfo.dataType + "", pojoInfo.resourceID + "", pojoInfo.id + "");
        // Only the first matching row sets the state; a null or empty result means not liked (and
        // below, not collected).
        if (userLikes != null && userLikes.size() > 0) {
            isLike = userLikes.get(0).getIsLike();
            lyDianzan.setSelected(isLike);
        } else {
            isLike = false;
        }
        if (userCollectionsList != null && userCollectionsList.size() > 0) {
            iscollect = userCollectionsList.get(0).getIsCollect();
            lyShoucang.setSelected(iscollect);
        } else {
            iscollect = false;
        }
    }


    private void setDianzan() {
        // The button stays disabled while the request is pending, so a second tap cannot send a
        // second request; every outcome path enables it again.
        lyDianzan.setEnabled(false);
        if (isLike) {
            //取消点赞
            ContentApiUtils.delDirectoryLike(SpUtlis.getAppListPojo().appID + "", pojoInfo.uniqueID + "", pojoInfo.resourceID + "", pojoInfo.dataType, new SimpleCallBack<String>() {
                @Override
                public void onError(ApiException e) {
                    lyDianzan.setEnabled(true);
                }

                @Override
                public void onSuccess(String s) {
                    String code = JsonUtils.getValue(s, "code");
                    // Only code "200" counts as success; any other code leaves the like state and
                    // count as they were and just re-enables the button.
                    if (code.equals("200")) {
                        addOrDelLike(false, SpUtlis.getAppListPojo().appID + "", pojoInfo.uniqueID + "", pojoInfo.resourceID + "", pojoInfo.dataType);
                    } else {
                        lyDianzan.setEnabled(true);
                    }
                }
            });
        } else {
            //点赞
            ContentApiUtils.addDirectoryLike(SpUtlis.getAppListPojo().appID + "", pojoInfo.uniqueID + "", pojoInfo.resourceID + "", pojoInfo.dataType, new SimpleCallBack<String>() {
                @Override
                public void onError(ApiException e) {
                    lyDianzan.setEnabled(true);
                }

                @Override
                public void onSuccess(String s) {
                    String code = JsonUtils.getValue(s, "code");
                    if (code.equals("200")) {
                        addOrDelLike(true, SpUtlis.getAppListPojo().appID + "", pojoInfo.uniqueID + "", pojoInfo.resourceID + "", pojoInfo.dataType);
                    } else {
                        lyDianzan.setEnabled(true);
                    }
                }
            });
        }
    }

    /**
     * Applies a confirmed like change. isA is the new state, so the count rises by one on a like
     * and falls by one on an unlike, never below zero.
     */
    private void addOrDelLike(boolean isA, String appID, String uniqueID, String resourceID, String dataType) {
        isLike = isA;
        lyDianzan.setSelected(isLike);
        if (isLike) {
            ++like_count;
        } else {
            if (like_count > 0) {
                --like_count;
            }
        }
        DisplayUtil.setTextNum(tvLike, like_count, "赞");
        // Writing the count back into the shared item is what destroyDrawingCache later posts on
        // the EventBus.
        pojoInfo.like = like_count + "";
        userLikes = DisplayUtil.getUserLikes(activity, appID + "", uniqueID + "", dataType + "", resourceID + "");
        if (userLikes != null && userLikes.size() > 0) {
            // The first row is updated and every later row is deleted, so one row per item
            // remains; with three rows, row 0 gets the new count and flag and rows 1 and 2 are
            // removed.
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
            // No stored row yet, so a new one is built from the keys and the current count and
            // then inserted.
            userLike = DisplayUtil.getUser(appID, uniqueID, resourceID, dataType, like_count);
            userLikeDao.insert(userLike);
        }
        // This is the success path's re-enable, matching the disable in setDianzan.
        lyDianzan.setEnabled(true);
    }

    private void setCollect() {
        // Collecting needs a logged-in user; otherwise a prompt offers to open the login screen.
        if (SpUtlis.isLogin(activity)) {
            lyShoucang.setEnabled(false);
            if (iscollect) {
                //取消收藏
                ContentApiUtils.delDirectoryCollect(SpUtlis.getAppListPojo().appID + "", pojoInfo.uniqueID + "", pojoInfo.resourceID + "", pojoInfo.dataType + "", pojoInfo.id + "", new SimpleCallBack<String>() {
                    @Override
                    public void onError(ApiException e) {
                        lyShoucang.setEnabled(true);
                    }

                    @Override
                    public void onSuccess(String s) {
                        // On "200" the removal is applied through addOrDelCollect. Any other code
                        // still marks the item as not collected and clears the flag on the local
                        // rows, leaving collect_count unchanged.
                        String code = JsonUtils.getValue(s, "code");
                        if (code.equals("200")) {
                            addOrDelCollect(false, SpUtlis.getAppListPojo().appID + "", pojoInfo.uniqueID + "", pojoInfo.resourceID + "", pojoInfo.dataType + "", pojoInfo.id + "");
                        } else {
                            iscollect = false;
                            imgShoucang.setSelected(iscollect);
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
                        // Runs after either branch, so the button is enabled again whatever the
                        // code.
                        lyShoucang.setEnabled(true);
                    }
                });
            } else {
                //收藏
                ContentApiUtils.addDirectoryCollect(SpUtlis.getAppListPojo().appID + "", pojoInfo.uniqueID + "", pojoInfo.resourceID + "", pojoInfo.dataType + "", pojoInfo.id + "", new SimpleCallBack<String>() {
                    @Override
                    public void onError(ApiException e) {
                        lyShoucang.setEnabled(true);
                    }

                    @Override
                    public void onSuccess(String s) {
                        // In the add path the button is enabled again before the response is read,
                        // not after it.
                        lyShoucang.setEnabled(true);
                        String code = JsonUtils.getValue(s, "code");
                        if (code.equals("200")) {
                            addOrDelCollect(true, SpUtlis.getAppListPojo().appID + "", pojoInfo.uniqueID + "", pojoInfo.resourceID + "", pojoInfo.dataType, pojoInfo.id + "");
                        } else {
                            // For a non-200 add response the item is marked as collected and the
                            // local rows take that flag, with no change to collect_count.
                            iscollect = true;
                            imgShoucang.setSelected(iscollect);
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
            // The login screen receives the app's id, template, logo, color and horizontal
            // thumbnail from the saved app settings, plus otherLogin set to true.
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
     * Applies a collect change. Unlike addOrDelLike it does not enable the button again (the add
     * caller has already done that, the remove caller does it next) and it does not refresh any
     * count label.
     */
    private void addOrDelCollect(boolean isC, String appID, String uniqueID, String resourceID, String dataType, String pid) {
        iscollect = isC;
        imgShoucang.setSelected(iscollect);
        if (iscollect) {
            ++collect_count;
        } else {
            // Decrement first, then clamp: a count of 0 becomes -1 and is reset to 0.
            --collect_count;
            if (collect_count < 0) {
                collect_count = 0;
            }
        }
        pojoInfo.collect = collect_count + "";
        // Rows are matched on the item id as well, and are reduced to one updated row or a new
        // insert, the same way as likes.
        userCollectionsList = DisplayUtil.getCollectionsList(activity, appID + "", uniqueID + "", dataType + "", resourceID + "", pid + "");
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
            userCollections = DisplayUtil.getCollections(appID, uniqueID, resourceID, dataType, pid, collect_count);
            userCollectionsDao.insert(userCollections);
        }
    }


    /**
     * Builds the bottom share-target pop. Its two items call showPopImg with tag 1 or 2, which
     * later selects the WeChat target.
     */
    private void showPopShare() {
        View contentView = LayoutInflater.from(activity).inflate(R.layout.pop_share, null);
        contentView.findViewById(R.id.ly_wx_friend).setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                showPopImg(1);
            }
        });

        contentView.findViewById(R.id.ly_wx_circle).setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                showPopImg(2);
            }
        });
        // The pop is stored in mCustomPopWindow so that showPopImg can dismiss it before showing
        // the card.
        mCustomPopWindow = new CustomPopWindow.PopupWindowBuilder(activity).setView(contentView)
                .size(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
                .enableBackgroundDark(true)
                .setBgDarkAlpha(0.60f)
                .setAnimationStyle(R.style.CustomPopWindowStyle)
                .create()
                .showAtLocation(getRootView(), Gravity.BOTTOM, 0, 0);
    }

    /**
     * Shows the shareable card for the target picked by tag. It assumes mCustomPopWindow is set,
     * which holds because only the share pop's items call it.
     */
    private void showPopImg(final int tag) {
        mCustomPopWindow.dissmiss();
        View contentView = LayoutInflater.from(activity).inflate(R.layout.zxing_img, null);
        TextView view_name = (TextView) contentView.findViewById(R.id.name);
        TextView view_price = (TextView) contentView.findViewById(R.id.look_num);
        TextView view_laiyuan = (TextView) contentView.findViewById(R.id.tx_laiyuan);//来源：某某 向您推荐
        ImageView close = (ImageView) contentView.findViewById(R.id.close);
        ImageView logo = (ImageView) contentView.findViewById(R.id.iv_logo);
        ImageView img = (ImageView) contentView.findViewById(R.id.img);
        ImageView play = (ImageView) contentView.findViewById(R.id.play);
        RelativeLayout ry = (RelativeLayout) contentView.findViewById(R.id.ry);
        // Kept in the field rather than as a local because the share_image listener renders this
        // view to a bitmap.
        shareLayout = (LinearLayout) contentView.findViewById(R.id.share_layout);
        ImageView logo_zx = (ImageView) contentView.findViewById(R.id.logo);
        final ImageView qr_code = (ImageView) contentView.findViewById(R.id.qr_code);
        TextView share_link = (TextView) contentView.findViewById(R.id.share_link);
        TextView share_image = (TextView) contentView.findViewById(R.id.share_image);
        // Sizes the image area to the screen width at 16:9.
        setSize(ry);

        // The source line uses the user's nickname when one is saved and non-empty, otherwise the
        // app name, and then appends the recommend text.
        view_laiyuan.setText((SpUtlis.getUserMsgPojo() != null && SpUtlis.getUserMsgPojo().nickname != null && !SpUtlis.getUserMsgPojo().nickname.isEmpty()
                ? SpUtlis.getUserMsgPojo().nickname : SpUtlis.getAppListPojo().name) + "向您推荐");
        DisplayUtil.setTextNum(view_price, pojoInfo.pv, "人浏览");
        GlideImageLoader.onDisplayIcon(activity, logo, SpUtlis.getAppListPojo().thumbHorizontal1);
        GlideImageLoader.onDisplayImage(activity, img, pojoInfo.thumbHorizontal1);
        DisplayUtil.addCardShare(activity, contentView);
        // The zxing logo and the play icon are hidden on this card.
        logo_zx.setVisibility(View.GONE);
        play.setVisibility(View.GONE);

        // Each key falls back to an empty string when missing. An id of 0 or a null dataType
        // passes "" to getShareUrl, and the result is appended to the fixed share host.
        final String shareUrl = "http://share.example" + ContentApiUtils.getShareUrl(pojoInfo != null && pojoInfo.id != 0 ? pojoInfo.id + "" : "",
                pojoInfo != null ? pojoInfo.uniqueID + "" : "", pojoInfo != null ? pojoInfo.dataType != null ? pojoInfo.dataType : "" : "",
                pojoInfo != null ? pojoInfo.resourceID + "" : "");
        // The QR code is built only after the app icon loads as a bitmap, so qr_code stays empty
        // until then. The code encodes shareUrl at 62dp square and is given the loaded icon.
        Glide.with(activity).load(SpUtlis.getAppListPojo().icon).asBitmap().into(new SimpleTarget<Bitmap>() {
                          @Override
                          public void onResourceReady(Bitmap resource, GlideAnimation<? super Bitmap> glideAnimation) {
                              Bitmap b = EncodingUtils.createQRCode(shareUrl, DisplayUtil.dip2px(62f), DisplayUtil.dip2px(62f), resource);
                              qr_code.setImageBitmap(b);
                          }
                      }
        );
        // The first of the two leading spaces is replaced by the news icon through the span over
        // index 0 to 1; the second space separates the icon from the title.
        SpannableString text = new SpannableString("  " + pojoInfo.title);
        text.setSpan(new CenterAlignImageSpan(activity, R.mipmap.icon_news), 0, 1, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        view_name.setText(text);
        // Replacing the field means the dismiss calls below close this card pop and not the share
        // pop that was already dismissed.
        mCustomPopWindow = new CustomPopWindow.PopupWindowBuilder(activity).setView(contentView)
                .size(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
                .enableBackgroundDark(true)
                .setBgDarkAlpha(0.2f)
                .create()
                .showAtLocation(getRootView(), Gravity.CENTER, 0, 0);
        share_image.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mCustomPopWindow != null) {
                    mCustomPopWindow.dissmiss();
                }
                // Tag 1 shares to a WeChat friend and tag 2 to WeChat Moments; what is shared here
                // is a bitmap of the rendered card.
                UMengTools.setShareAction(activity, tag == 1 ? SHARE_MEDIA.WEIXIN : SHARE_MEDIA.WEIXIN_CIRCLE, FileUtils.getBitmapFromView(shareLayout));
                // The share page view is reported after the share action has been started.
                ContentApiUtils.addSharePv(SpUtlis.getAppListPojo().appID + "", pojoInfo.uniqueID + "", pojoInfo.resourceID + "", pojoInfo.dataType + "");
            }
        });
        share_link.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mCustomPopWindow != null) {
                    mCustomPopWindow.dissmiss();
                }
                ShareContent shareContent = new ShareContent();
                // The link title puts the app name in brackets before the item title. The URL is
                // built with the same fallbacks as the QR code.
                shareContent.title = "【" + SpUtlis.getAppListPojo().name + "】" + pojoInfo.title;
                shareContent.thumbUrl = pojoInfo.thumbHorizontal1;
                shareContent.shareUrl = "http://share.example" + ContentApiUtils.getShareUrl(pojoInfo != null && pojoInfo.id != 0 ? pojoInfo.id + "" : "",
                        pojoInfo != null ? pojoInfo.uniqueID + "" : "", pojoInfo != null ? pojoInfo.dataType != null ? pojoInfo.dataType : "" : "",
                        pojoInfo != null ? pojoInfo.resourceID + "" : "");
                shareContent.desc = ContentApiUtils.getDesc(activity);
                UMengTools.setShareAction(activity, tag == 1 ? SHARE_MEDIA.WEIXIN : SHARE_MEDIA.WEIXIN_CIRCLE, shareContent);
            }
        });

        // Closing only dismisses the card; nothing is shared or reported.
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
     * When the view's drawing cache is destroyed, the item is posted on the EventBus so
     * subscribers receive the updated like and collect strings. Nothing is posted if setData was
     * never called.
     */
    @Override
    public void destroyDrawingCache() {
        super.destroyDrawingCache();
        if (pojoInfo != null) {
            EventBus.getDefault().post(pojoInfo);
        }

    }

    /**
     * Sets the view to the full screen width with a 16:9 height by integer division; a width of
     * 1080 gives 1080 * 9 / 16 = 607.
     */
    public void setSize(View ry) {
        int screenWidth = DisplayUtil.getScreenWidth(activity);
        int height = screenWidth * 9 / 16;
        // LayoutParams here means LinearLayout.LayoutParams, so the view's current params must be
        // of that type or the cast throws.
        LayoutParams ry_Params = (LayoutParams) ry.getLayoutParams();
        ry_Params.width = screenWidth;
        ry_Params.height = height;
        ry.setLayoutParams(ry_Params);
    }

    /**
     * Routes clicks by view id. Back finishes the host activity, and ids not listed are ignored.
     */
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.back:
                activity.finish();
                break;
            case R.id.ly_dianzan:
                setDianzan();
                break;
            case R.id.ly_shoucang:
                setCollect();
                break;
            case R.id.ly_fenxiang:
                showPopShare();
                break;
        }
    }
}
