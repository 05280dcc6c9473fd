/*
 * Runs the bottom action bar for one content item, with comment, like, collect and share buttons
 * that all dispatch through onClick. setData must be called first: it stores the activity and
 * item, seeds the like and collect counts from the item, and restores each button's selected state
 * from the greenDAO records found through DisplayUtil. A like or collect tap sends an add or
 * remove request through ContentApiUtils. Only a reply whose code is "200" lets addOrDelLike or
 * addOrDelCollect flip the flag, move the count, write it back to the item and align the local
 * database record. Sharing opens a channel chooser, then a card popup with a QR code of the item's
 * share link, which can be shared as an image or as a link.
 */
package com.velmelio.shixunzhongguo.widget;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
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
import com.velmelio.shixunzhongguo.event.OnItemClickListener;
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
import com.velmelio.shixunzhongguo.utils.L;
import com.velmelio.shixunzhongguo.utils.SpUtlis;
import com.velmelio.shixunzhongguo.utils.UMengTools;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.zhouyou.http.callback.SimpleCallBack;
import com.zhouyou.http.exception.ApiException;

import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class BottomLinearLayout extends LinearLayout implements View.OnClickListener{

    /**
     * Root returned by inflating layout_bottom into this view; every child view is looked up
     * through it.
     */
    private View view;
    LinearLayout layoutBottom, lyPl;
    RelativeLayout plRy;
    TextView plNum;
    ImageView btnFocus, btnDz, btnShare;
    LinearLayout shareLayout;
    private UserLike userLike;
    private List<UserLike> userLikes;
    private UserLikeDao userLikeDao;
    /**
     * Mirror the selected state of the like and collect buttons. They decide whether the next tap
     * sends an add request or a remove request.
     */
    private boolean isLike = false, iscollect = false;
    private UserCollections userCollections;
    private List<UserCollections> userCollectionsList;
    private UserCollectionsDao userCollectionsDao;
    /**
     * isWithAd and adId decide whether "&adID=" plus the id is appended to the share link;
     * isShixun is only stored, by the three-argument setData.
     */
    private boolean isWithAd, isShixun = false;
    private Activity activity;
    private TestPojo pojoInfo;
    /**
     * Holds whichever popup is currently shown: first the channel chooser, then the share card
     * that replaces it in showPopImg.
     */
    private CustomPopWindow mCustomPopWindow;
    private int adId;
    /**
     * Local counts seeded from the item in init and written back to it as strings after each
     * confirmed change.
     */
    private int like_count, collect_count;
    OnItemClickListener itemClickListener;

    public BottomLinearLayout(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);

        // Inflating with this view as root attaches layout_bottom directly, so the returned view
        // is this layout itself.
        view = LayoutInflater.from(context).inflate(R.layout.layout_bottom,this);
        layoutBottom = view.findViewById(R.id.layout_bottom);
        lyPl = view.findViewById(R.id.ly_pl);
        plRy = view.findViewById(R.id.pl_ry);
        plNum = view.findViewById(R.id.pl_num);
        btnFocus = view.findViewById(R.id.btn_focus);
        btnDz = view.findViewById(R.id.btn_dz);
        btnShare = view.findViewById(R.id.btn_share);
        lyPl.setOnClickListener(this);
        plRy.setOnClickListener(this);
        btnFocus.setOnClickListener(this);
        btnDz.setOnClickListener(this);
        btnShare.setOnClickListener(this);
    }

    /**
     * Must run before any button is tapped, since every click path reads activity and pojoInfo.
     */
    public void setData(Activity activity, TestPojo info){
        this.activity = activity;
        pojoInfo = info;
        init();
    }
    public void setData(Activity activity, TestPojo info, boolean isShixun){
        this.activity = activity;
        pojoInfo = info;
        this.isShixun = isShixun;
        init();
    }

    private void init(){
        // The item's like and collect fields must hold decimal integers, or valueOf throws
        // NumberFormatException.
        like_count = Integer.valueOf(pojoInfo.like);
        collect_count = Integer.valueOf(pojoInfo.collect);
        layoutBottom.setVisibility(VISIBLE);

        // The DAOs come from the App's shared session, so this view writes to the same database
        // that other screens read.
        DaoSession daoSession = ((App) activity.getApplication()).getDaoSession();
        userLikeDao = daoSession.getUserLikeDao();
        userCollectionsDao = daoSession.getUserCollectionsDao();

        // The app id is the item's own when non-empty; otherwise it is the stored app list's id,
        // or an empty string when no app list is stored.
        userLikes = DisplayUtil.getUserLikes(activity, pojoInfo.appID != null && !pojoInfo.appID.isEmpty() ? pojoInfo.appID : SpUtlis.getAppListPojo() != null ? SpUtlis.getAppListPojo().appID+"" : "", pojoInfo.uniqueID+"", pojoInfo.dataType+"", pojoInfo.resourceID+"");
        userCollectionsList = DisplayUtil.getCollectionsList(activity, pojoInfo.appID != null && !pojoInfo.appID.isEmpty() ? pojoInfo.appID : SpUtlis.getAppListPojo().appID+"", pojoInfo.uniqueID+"", pojoInfo.dataType+"", pojoInfo.resourceID+"", pojoInfo.id+"");

        // Only the first matching record counts. With no record the flag falls back to false and
        // the button's selected state is left as it was.
        if(userLikes != null && userLikes.size() > 0){
            isLike = userLikes.get(0).getIsLike();
            btnDz.setSelected(isLike);
        }else {
            isLike = false;
        }
        if(userCollectionsList != null && userCollectionsList.size() > 0){
            iscollect = userCollectionsList.get(0).getIsCollect();
            btnFocus.setSelected(iscollect);
        }else {
            iscollect = false;
        }
    }

    /**
     * Shows the comment count text exactly as passed; no formatting is applied.
     */
    public void setPlNum(String s){
        plNum.setText(s);
    }

    /**
     * Besides storing the ad settings, this opens the share chooser at once, so the ad id is
     * already part of the link when a channel is picked.
     */
    public void setWithAd(boolean isWithAd, int adId){
        this.isWithAd = isWithAd;
        this.adId = adId;
        showPopShare();
    }

    /**
     * Sends addDirectoryLike when not liked and delDirectoryLike when liked. Local state changes
     * only through addOrDelLike, after a "200" code.
     */
    private void setDianzan(){
        // Disabled while the request is in flight so repeated taps cannot send a second like or
        // unlike. It is re-enabled once the request has finished, whatever the outcome.
        btnDz.setEnabled(false);
        String appId;
        if(!isLike){
            appId = pojoInfo.appID != null && !pojoInfo.appID.isEmpty() ? pojoInfo.appID : "" + SpUtlis.getAppListPojo().appID;
            ContentApiUtils.addDirectoryLike(appId , "" + pojoInfo.uniqueID, "" + pojoInfo.resourceID, pojoInfo.dataType, new SimpleCallBack<String>() {
                @Override
                public void onError(ApiException e) {
                    btnDz.setEnabled(true);
                }
                @Override
                public void onSuccess(String o) {
                    // Any code other than "200" leaves the flag, the count and the database
                    // untouched; only the button is re-enabled.
                    String code = JsonUtils.getValue(o,"code");
                    if(code.equals("200")){
                        String appId2 = pojoInfo.appID != null && !pojoInfo.appID.isEmpty() ? pojoInfo.appID : "" + SpUtlis.getAppListPojo().appID;
                        addOrDelLike(true , appId2 , "" +pojoInfo.uniqueID , "" + pojoInfo.resourceID, pojoInfo.dataType);
                    }
                    btnDz.setEnabled(true);
                }
            });
        }else {
            appId = pojoInfo.appID != null && !pojoInfo.appID.isEmpty() ? pojoInfo.appID : "" + SpUtlis.getAppListPojo().appID;
            ContentApiUtils.delDirectoryLike(appId, "" + pojoInfo.uniqueID, "" + pojoInfo.resourceID, pojoInfo.dataType, new SimpleCallBack<String>() {
                @Override
                public void onError(ApiException e) {
                    btnDz.setEnabled(true);
                }
                @Override
                public void onSuccess(String o) {
                    String code = JsonUtils.getValue(o,"code");
                    if(code.equals("200")){
                        String appId2 = pojoInfo.appID != null && !pojoInfo.appID.isEmpty() ? pojoInfo.appID : "" + SpUtlis.getAppListPojo().appID;
                        addOrDelLike(false , appId2 , "" +pojoInfo.uniqueID , "" + pojoInfo.resourceID, pojoInfo.dataType);
                    }
                    btnDz.setEnabled(true);
                }
            });
        }
    }

    /**
     * Applies a confirmed like change: it sets the flag and the button, moves the count, writes it
     * to pojoInfo.like and stores the result. Example: a count of 5 becomes 4 on unlike, and a
     * count of 0 stays 0 because of the guard.
     */
    private void addOrDelLike(boolean isLike, String appId, String uniqueId, String resourceId, String dataType) {
        this.isLike = isLike;
        btnDz.setSelected(this.isLike);
        if (this.isLike) {
            like_count++;
        }else {
            if(like_count > 0) like_count--;
        }
        pojoInfo.like = like_count+"";

        // Re-queried with the same key used for the request, so the update lands on the record for
        // this exact item.
        userLikes = DisplayUtil.getUserLikes(activity, appId+"", uniqueId+"", dataType +"", resourceId + "");
        if(userLikes != null && userLikes.size() > 0){
            // keep the first stored record, drop duplicates
            for(int i =0; i <userLikes.size(); i++){
                if(i > 0){
                    userLikeDao.delete(userLikes.get(i));
                }else {
                    userLikes.get(i).setLikeCount(like_count);
                    userLikes.get(i).setIsLike(this.isLike);
                    userLikeDao.update(userLikes.get(i));
                }
            }
        }else {
            // With no stored record, a new one is built with the current count and inserted.
            userLike = DisplayUtil.getUser(appId, uniqueId, resourceId, dataType, like_count);
            userLikeDao.insert(userLike);
        }
        // The callbacks also re-enable the button after this returns, so it is enabled either way.
        btnDz.setEnabled(true);
    }

    /**
     * Collect toggle, open only to logged-in users; anyone else gets a login prompt. It follows
     * the same add-or-remove pattern as the like toggle but also passes the item id, and the
     * button stays disabled until a reply or error arrives.
     */
    private void setCollect(){
        if(SpUtlis.isLogin(activity)){
            btnFocus.setEnabled(false);
            String appId;
            if(!iscollect){
                appId = pojoInfo.appID != null && !pojoInfo.appID.isEmpty() ? pojoInfo.appID : "" + SpUtlis.getAppListPojo().appID;
                ContentApiUtils.addDirectoryCollect(appId, "" + pojoInfo.uniqueID, "" + pojoInfo.resourceID, "" + pojoInfo.dataType, "" + pojoInfo.id, new SimpleCallBack<String>() {
                    @Override
                    public void onError(ApiException e) {
                        btnFocus.setEnabled(true);
                    }
                    @Override
                    public void onSuccess(String o) {
                        // On the add path the button is re-enabled before the reply is read; on
                        // the remove path this happens at the end of onSuccess.
                        btnFocus.setEnabled(true);
                        String code = JsonUtils.getValue(o,"code");
                        if(code.equals("200")){
                            String appId2 = pojoInfo.appID != null && !pojoInfo.appID.isEmpty() ? pojoInfo.appID : "" + SpUtlis.getAppListPojo().appID;
                            addOrDelCollect(true ,appId2 , "" + pojoInfo.uniqueID, "" + pojoInfo.resourceID, pojoInfo.dataType, "" + pojoInfo.id);
                        }else {
                            iscollect = true;
                            btnFocus.setSelected(true);
                            userCollectionsList = DisplayUtil.getCollectionsList(activity, pojoInfo.appID != null && !pojoInfo.appID.isEmpty() ? pojoInfo.appID : "" + SpUtlis.getAppListPojo().appID, "" + pojoInfo.uniqueID, "" + pojoInfo.dataType, "" + pojoInfo.resourceID, "" + pojoInfo.id);
                            if(userCollectionsList != null && userCollectionsList.size() > 0){
                                for (int i = 0; i < userCollectionsList.size(); i++){
                                    if(i > 0){
                                        userCollectionsDao.delete(userCollectionsList.get(i));
                                    }else {
                                        userCollectionsList.get(i).setIsCollect(true);
                                        userCollectionsDao.update(userCollectionsList.get(i));
                                    }
                                }
                            }
                        }
                    }
                });
            }else {
                appId = pojoInfo.appID != null && !pojoInfo.appID.isEmpty() ? pojoInfo.appID : "" + SpUtlis.getAppListPojo().appID;
                ContentApiUtils.delDirectoryCollect(appId, "" + pojoInfo.uniqueID, "" + pojoInfo.resourceID, "" + pojoInfo.dataType, "" + pojoInfo.id, new SimpleCallBack<String>() {
                    @Override
                    public void onError(ApiException e) {
                        btnFocus.setEnabled(true);
                    }
                    @Override
                    public void onSuccess(String o) {
                        String code = JsonUtils.getValue(o,"code");
                        if(code.equals("200")){
                            String appId2 = pojoInfo.appID != null && !pojoInfo.appID.isEmpty() ? pojoInfo.appID : "" + SpUtlis.getAppListPojo().appID;
                            addOrDelCollect(false , appId2 , "" +pojoInfo.uniqueID, "" + pojoInfo.resourceID, "" + pojoInfo.dataType, "" + pojoInfo.id);
                        }else {
                            iscollect = false;
                            btnFocus.setSelected(false);
                            userCollectionsList = DisplayUtil.getCollectionsList(activity, pojoInfo.appID != null && !pojoInfo.appID.isEmpty() ? pojoInfo.appID : "" + SpUtlis.getAppListPojo().appID, "" + pojoInfo.uniqueID, "" + pojoInfo.dataType, "" + pojoInfo.resourceID, "" + pojoInfo.id);
                            if(userCollectionsList != null && userCollectionsList.size() > 0){
                                for (int i = 0; i < userCollectionsList.size(); i++){
                                    if(i > 0){
                                        userCollectionsDao.delete(userCollectionsList.get(i));
                                    }else {
                                        userCollectionsList.get(i).setIsCollect(false);
                                        userCollectionsDao.update(userCollectionsList.get(i));
                                    }
                                }
                            }
                        }
                        btnFocus.setEnabled(true);
                    }
                });
            }
        }else {
            // The dialog's confirm button opens LoginActivity, passing the stored app's id,
            // template, logo, colour and big logo plus otherLogin=true. getAppListPojo must return
            // non-null here.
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
     * Counterpart of addOrDelLike for collections, also keyed by the item id. Removal decrements
     * and then clamps, so a count of 0 becomes -1 and then 0.
     */
    private void addOrDelCollect(boolean iscollect, String appId, String uniqueId, String resourceId, String dataType, String id){
        this.iscollect = iscollect;
        btnFocus.setSelected(this.iscollect);
        if (this.iscollect) {
            collect_count++;
        }else {
            collect_count--;
            if(collect_count < 0) collect_count = 0;
        }
        pojoInfo.collect = collect_count+"";

        // The argument order here is appId, uniqueId, dataType, resourceId, id, while
        // getCollections below takes resourceId before dataType.
        userCollectionsList = DisplayUtil.getCollectionsList(activity, appId+"", uniqueId+"", dataType +"", resourceId + "", id+"");
        if(userCollectionsList != null && userCollectionsList.size() > 0){
            for(int i =0; i <userCollectionsList.size(); i++){
                if(i > 0){
                    userCollectionsDao.delete(userCollectionsList.get(i));
                }else {
                    userCollectionsList.get(i).setCollectCount(collect_count);
                    userCollectionsList.get(i).setIsCollect(this.iscollect);
                    userCollectionsDao.update(userCollectionsList.get(i));
                }
            }
        }else {
            userCollections = DisplayUtil.getCollections(appId, uniqueId, resourceId, dataType, id, collect_count);
            userCollectionsDao.insert(userCollections);
        }
    }

    /**
     * Channel chooser: the friend entry passes 1 and the circle entry passes 2 to showPopImg. The
     * popup is full width and wrap height, shown at the bottom of the root view with a 0.6
     * background dim.
     */
    private void showPopShare(){
        View contentView = LayoutInflater.from(activity).inflate(R.layout.pop_share, null);
        contentView.findViewById(R.id.ly_wx_friend).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showPopImg(1);
            }
        });
        contentView.findViewById(R.id.ly_wx_circle).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showPopImg(2);
            }
        });

        mCustomPopWindow = new CustomPopWindow.PopupWindowBuilder(activity)
                .setView(contentView)
                .size(ViewGroup.LayoutParams.MATCH_PARENT,ViewGroup.LayoutParams.WRAP_CONTENT)
                .enableBackgroundDark(true)
                .setBgDarkAlpha(0.6f)
                .setAnimationStyle(R.style.CustomPopWindowStyle)
                .create()
                .showAtLocation(getRootView(), Gravity.BOTTOM, 0, 0);
    }

    private void showPopImg(int i){

        // The chooser is dismissed first because the field is about to be overwritten by the card
        // popup and would lose its handle.
        mCustomPopWindow.dissmiss();

        View contentView = LayoutInflater.from(activity).inflate(R.layout.zxing_img, null);
        TextView name = contentView.findViewById(R.id.name);//标题
        TextView looNum = contentView.findViewById(R.id.look_num);
        TextView tx_laiyuan = contentView.findViewById(R.id.tx_laiyuan);
        ImageView close = contentView.findViewById(R.id.close);
        ImageView logo_bot = contentView.findViewById(R.id.iv_logo);
        ImageView img = contentView.findViewById(R.id.img);
        ImageView play = contentView.findViewById(R.id.play);
        RelativeLayout ry = contentView.findViewById(R.id.ry);
        // Kept in a field so the share-image click can render this layout to a bitmap later.
        shareLayout = contentView.findViewById(R.id.share_layout);
        ImageView logo = contentView.findViewById(R.id.logo);
        ImageView qr_code = contentView.findViewById(R.id.qr_code);
        TextView share_link = contentView.findViewById(R.id.share_link);
        TextView share_image = contentView.findViewById(R.id.share_image);

        // Sizes the card's image area from the screen width; see setSize.
        setSize(ry);
        // The source line uses the logged-in user's nickname when one is set, otherwise the app
        // name.
        tx_laiyuan.setText((SpUtlis.getUserMsgPojo() != null && SpUtlis.getUserMsgPojo().nickname != null && !SpUtlis.getUserMsgPojo().nickname.isEmpty() ? SpUtlis.getUserMsgPojo().nickname :SpUtlis.getAppListPojo().name)+ "向您推荐");

        DisplayUtil.setTextNum(looNum , pojoInfo.pv,"阅");
        L.d(SpUtlis.getAppListPojo().thumbHorizontal1);

        GlideImageLoader.onDisplayIcon2(activity, logo_bot, SpUtlis.getAppListPojo().thumbHorizontal1);
        GlideImageLoader.onDisplayImage(activity, img, pojoInfo.thumbHorizontal1);

        DisplayUtil.addCardShare(activity, contentView);

        logo.setVisibility(GONE);
        play.setVisibility(GONE);

        // The link is a fixed base plus getShareUrl of the id (empty when 0), uniqueID, dataType
        // (empty when null) and resourceID, then the ad part. Example: with isWithAd true and adId
        // 7 the link ends in "&adID=7".
        final String shareUrl = "http://share.example" +
                ContentApiUtils.getShareUrl((pojoInfo != null && pojoInfo.id != 0) ? pojoInfo.id+"" : "", pojoInfo != null ?pojoInfo.uniqueID +"" : "", (pojoInfo != null && pojoInfo.dataType != null) ? pojoInfo.dataType : "", pojoInfo != null ? pojoInfo.resourceID + "" : "")
                + (isWithAd ? ("&adID="+adId) : "");

        // The QR code is a 62dp square with the app icon as its centre logo when the icon loads,
        // and a plain code when it fails. It is drawn asynchronously, so qr_code can stay empty
        // briefly after the card appears.
        Glide.with(activity).load(SpUtlis.getAppListPojo().icon).asBitmap().into(new SimpleTarget<Bitmap>() {
            @Override
            public void onResourceReady(Bitmap resource, GlideAnimation<? super Bitmap> glideAnimation) {
                Bitmap qrCode = EncodingUtils.createQRCode(shareUrl, DisplayUtil.dip2px(62), DisplayUtil.dip2px(62), resource);
                qr_code.setImageBitmap(qrCode);
            }

            @Override
            public void onLoadFailed(Exception e, Drawable errorDrawable) {
                super.onLoadFailed(e, errorDrawable);
                Bitmap qrCode = EncodingUtils.createQRCode(shareUrl, DisplayUtil.dip2px(62), DisplayUtil.dip2px(62));
                qr_code.setImageBitmap(qrCode);
            }
        });

        SpannableString ss = new SpannableString("  " +pojoInfo.title);//first character is replaced by the news icon
        // The span covers index 0 only, so the second leading space stays as a gap before the
        // title.
        ss.setSpan(new CenterAlignImageSpan(activity, R.mipmap.icon_news), 0, 0+1, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        name.setText(ss);

        // The card popup fills the screen, dims the background at 0.2 and is centred.
        mCustomPopWindow = new CustomPopWindow.PopupWindowBuilder(activity)
                .setView(contentView)
                .size(ViewGroup.LayoutParams.MATCH_PARENT,ViewGroup.LayoutParams.MATCH_PARENT)
                .enableBackgroundDark(true)
                .setBgDarkAlpha(0.2f)
                .create()
                .showAtLocation(getRootView(), Gravity.CENTER, 0, 0);

        // Image share dismisses the card, renders shareLayout to a bitmap and sends it to a WeChat
        // friend when i is 1, otherwise to Moments. It then reports a share view using the stored
        // app's id.
        share_image.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if(mCustomPopWindow != null) mCustomPopWindow.dissmiss();
                UMengTools.setShareAction(activity, i == 1 ? SHARE_MEDIA.WEIXIN : SHARE_MEDIA.WEIXIN_CIRCLE, FileUtils.getBitmapFromView(shareLayout));
                ContentApiUtils.addSharePv(SpUtlis.getAppListPojo().appID + "", pojoInfo.uniqueID + "", pojoInfo.resourceID +"", pojoInfo.dataType + "");
            }
        });
        // Link share uses the app name in brackets plus the item title as its title, builds the
        // same link as the QR code, and takes its description from getDesc.
        share_link.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if(mCustomPopWindow != null) mCustomPopWindow.dissmiss();
                ShareContent shareContent = new ShareContent();
                shareContent.title = "【"+SpUtlis.getAppListPojo().name+"】" +pojoInfo.title;
                shareContent.thumbUrl = pojoInfo.thumbHorizontal1;
                shareContent.shareUrl = "http://share.example" +
                        ContentApiUtils.getShareUrl((pojoInfo != null && pojoInfo.id != 0) ? pojoInfo.id+"" : "", pojoInfo != null ?pojoInfo.uniqueID +"" : "", (pojoInfo != null && pojoInfo.dataType != null) ? pojoInfo.dataType : "", pojoInfo != null ? pojoInfo.resourceID + "" : "")
                        + (isWithAd ? ("&adID="+adId) : "");
                shareContent.desc = ContentApiUtils.getDesc(activity);
                UMengTools.setShareAction(activity, i == 1 ? SHARE_MEDIA.WEIXIN : SHARE_MEDIA.WEIXIN_CIRCLE, shareContent);
            }
        });

        close.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                if(mCustomPopWindow != null) mCustomPopWindow.dissmiss();
            }
        });
    }

    /**
     * Posting pojoInfo on EventBus lets subscribers read the like and collect counts that were
     * written back into it.
     */
    @Override
    public void destroyDrawingCache() {
        super.destroyDrawingCache();
        if(pojoInfo != null) EventBus.getDefault().post(pojoInfo);
    }

    /**
     * Width becomes the screen width and height becomes 9/16 of it minus 20dp. Example: at 1080 px
     * wide with dip2px(20) = 60, integer division gives 607, so height is 547. The view's params
     * must be LinearLayout.LayoutParams, or the cast throws.
     */
    public void setSize(View view){
        int width = DisplayUtil.getScreenWidth(activity);
        int height = width * 9 / 16 - DisplayUtil.dip2px(20);
        LayoutParams paramsLayout = (LayoutParams) view.getLayoutParams();
        paramsLayout.width = width;
        paramsLayout.height = height;
        view.setLayoutParams(paramsLayout);
    }

    @Override
    public void onClick(View view) {
        // Both comment-area views go to itemClickListener, which is used without a null check, so
        // setOnItemClick must be called before they can be tapped.
        switch (view.getId()){
            case R.id.ly_pl:
                itemClickListener.onItemClick(view);
                break;
            case R.id.pl_ry:
                itemClickListener.onItemClick(view);
                break;
            case R.id.btn_focus:
                setCollect();
                break;
            case R.id.btn_dz:
                setDianzan();
                break;
            case R.id.btn_share:
                showPopShare();
                break;
        }
    }

    public void setOnItemClick(OnItemClickListener itemClickListener) {
        this.itemClickListener = itemClickListener;
    }
}
