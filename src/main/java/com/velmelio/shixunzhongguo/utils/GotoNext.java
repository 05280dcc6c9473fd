/*
 * Routes a tapped content item to the screen for its kind by switching on the TestPojo's dataType
 * string and starting the matching activity. Extras are copied from the item and from the app info
 * stored in SpUtlis. The two-argument goNext navigates immediately. The three-argument form can
 * first refresh the stored app info over HTTP and then call setStartData, which repeats the same
 * routing but forwards the isStart flag to the video, live and web screens. Image and file items
 * also report a view through ContentApiUtils, and gotoLogin fills the login screen's extras from
 * the stored app info.
 */
package com.velmelio.shixunzhongguo.utils;

import android.app.Activity;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;

import com.velmelio.shixunzhongguo.HomeActivity;
import com.velmelio.shixunzhongguo.bean.AppListPojo;
import com.velmelio.shixunzhongguo.bean.BaseResult;
import com.velmelio.shixunzhongguo.bean.TestPojo;
import com.velmelio.shixunzhongguo.modle.activity.BigImgActivity;
import com.velmelio.shixunzhongguo.modle.activity.ConversationActivity;
import com.velmelio.shixunzhongguo.modle.activity.EnterpriseActivity;
import com.velmelio.shixunzhongguo.modle.activity.FileDisplayActivity;
import com.velmelio.shixunzhongguo.modle.activity.LoginActivity;
import com.velmelio.shixunzhongguo.modle.activity.VideoDetailActivity;
import com.velmelio.shixunzhongguo.modle.activity.VoteDetailActivity;
import com.velmelio.shixunzhongguo.modle.activity.WBViewActivity;
import com.zhouyou.http.EasyHttp;
import com.zhouyou.http.callback.CallBackProxy;
import com.zhouyou.http.callback.SimpleCallBack;
import com.zhouyou.http.exception.ApiException;
import com.zhouyou.http.request.PostRequest;

import java.util.ArrayList;

/**
 * 点击信息跳转功能封装
 */
public class GotoNext {

    /**
     * 点击信息跳转功能
     *
     */
    public static void goNext(Context context, TestPojo mData) {
        //"dataType":"dir,video,live,image,image_text,link,shop,file,vote_entity,product"
        switch (mData.dataType) {
            // A dataType that matches no case falls out of the switch and opens nothing; a null
            // dataType makes the string switch throw NullPointerException.
            case "dir"://目录
                Intent intent = new Intent(context, HomeActivity.class);
                intent.putExtra("appID", SpUtlis.getAppListPojo().appID);
                intent.putExtra("template", mData.template);
                intent.putExtra("uniqueID", mData.uniqueID);
                // Besides the stored appID, template and uniqueID, the whole item goes along under
                // the key testPojo, lower-case t, while the video, live and vote cases use
                // TestPojo; receivers must read the matching key.
                intent.putExtra("testPojo", mData);
                context.startActivity(intent);
                break;
            case "video"://视频
                Intent intent1 = new Intent(context, VideoDetailActivity.class);
                intent1.putExtra("TestPojo", mData);
                context.startActivity(intent1);
                break;
            case "live"://直播

                Intent intent2 = new Intent(context, ConversationActivity.class);
                intent2.putExtra("TestPojo", mData);
                context.startActivity(intent2);
                break;
            case "image"://图片

                // Records a view of this item before deciding whether anything opens, with
                // uniqueID and resourceID passed as strings.
                ContentApiUtils.directoryPv(mData.uniqueID + "", mData.resourceID + "", mData.dataType);
                // The viewer opens unless the app's reserve1 is "2" and the item has any of
                // summary, reserve1, reserve2 or reserve3 filled. In that case the tap only
                // records the view: for example, app reserve1 "2" with summary "abc" opens
                // nothing. A null app reserve1 throws NullPointerException, as does a null item
                // field that the check reaches.
                if (!SpUtlis.getAppListPojo().reserve1.equals("2") || (mData.summary.isEmpty() && mData.reserve1.isEmpty() && mData.reserve2.isEmpty() && mData.reserve3.isEmpty())) {
                    Intent intent3 = new Intent(context, BigImgActivity.class);
                    // BigImgActivity receives three one-element lists (title, URL, caption) and
                    // start position 0 for this single item.
                    ArrayList<String> mList = new ArrayList<>();
                    ArrayList<String> mlist_url = new ArrayList<>();
                    ArrayList<String> mlist_subtitle = new ArrayList<>();
                    mList.add(mData.title);
                    // Inside this branch, app reserve1 "2" means all four item fields were empty,
                    // so the URL comes from reserve6; otherwise it comes from reserve3.
                    if (SpUtlis.getAppListPojo().reserve1.equals("2")) {
                        mlist_url.add(mData.reserve6);
                    } else {
                        mlist_url.add(mData.reserve3);
                    }
                    mlist_subtitle.add(mData.summary);
                    intent3.putStringArrayListExtra("title_list", mList);
                    intent3.putStringArrayListExtra("url_list", mlist_url);
                    intent3.putStringArrayListExtra("content_list", mlist_subtitle);
                    intent3.putExtra("pos", 0);
                    context.startActivity(intent3);
                }
                break;
            case "image_text"://图文
                // image_text and link both go through WBViewActivity and differ only in the third
                // argument; this entry point always passes false as the last one.
                WBViewActivity.startActivity(context, mData, true, false);
                break;
            case "link"://链接
                WBViewActivity.startActivity(context, mData, false, false);
                break;
            case "shop"://公司主页
                Intent intent5;
                // Templates 1 and 2 both open EnterpriseActivity with the item under mData; any
                // other template value opens HomeActivity with the stored appID, the template and
                // uniqueID, without the item itself.
                if (mData.template == 1) {
                    intent5 = new Intent(context, EnterpriseActivity.class);
                    intent5.putExtra("mData", mData);

                } else if (mData.template == 2) {
                    intent5 = new Intent(context, EnterpriseActivity.class);
                    intent5.putExtra("mData", mData);

                } else {//首页模板
                    intent5 = new Intent(context, HomeActivity.class);
                    intent5.putExtra("appID", SpUtlis.getAppListPojo().appID);
                    intent5.putExtra("template", mData.template);
                    intent5.putExtra("uniqueID", mData.uniqueID);
                }
                context.startActivity(intent5);

                break;
            case "file":    //文件下载
                // Records the view, then hands reserve1 and the title to
                // FileDisplayActivity.actionStart.
                ContentApiUtils.directoryPv(mData.uniqueID + "", mData.resourceID + "", mData.dataType);
                FileDisplayActivity.actionStart(context, mData.reserve1, mData.title);

                break;
            case "vote_entity"://投票
                Intent intent6 = new Intent(context, VoteDetailActivity.class);
                // The same item is sent under both TestPojo and fratherPojo.
                intent6.putExtra("TestPojo", mData);
                intent6.putExtra("fratherPojo", mData);
                context.startActivity(intent6);
                break;
            case "product"://外部应用
                // reserve5 is split on commas: part 0 is the package checked for installation and,
                // with part 1, forms the launch component, e.g. "pkg,pkg.MainActivity". Without a
                // comma, name[1] is out of range, but that access sits inside the try below, so
                // the launch is skipped and the stack trace printed. A null reserve5 throws before
                // any of this.
                String[] name = mData.reserve5.split(",");
                if (AppUtils.isInstallApp(context, name[0])) {
                    try {
                        Intent intent00 = new Intent(Intent.ACTION_MAIN);
                        intent00.addCategory(Intent.CATEGORY_LAUNCHER);
                        ComponentName comp = new ComponentName(name[0], name[1]);
                        intent00.setComponent(comp);

                        // Each of reserve7, reserve8 and reserve9 may add one string extra written
                        // as key=value and split on '='. "id=42" adds id with value "42"; "a=b=c"
                        // adds a with value "b"; text without '=' puts index 1 out of range, which
                        // the catch below takes, so the app is not started.
                        if (mData.reserve7 != null && !mData.reserve7.isEmpty()) {
                            String[] reserve7 = mData.reserve7.split("=");
                            intent00.putExtra(reserve7[0], reserve7[1]);
                        }
                        if (mData.reserve8 != null && !mData.reserve8.isEmpty()) {
                            String[] reserve8 = mData.reserve8.split("=");
                            intent00.putExtra(reserve8[0], reserve8[1]);
                        }
                        if (mData.reserve9 != null && !mData.reserve9.isEmpty()) {
                            String[] reserve9 = mData.reserve9.split("=");
                            intent00.putExtra(reserve9[0], reserve9[1]);
                        }
                        context.startActivity(intent00);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }

                } else {
                    // The app is not installed, so only the package name is handed to
                    // AppUtils.goToMarket.
                    AppUtils.goToMarket(context, name[0]);
                }
                break;
        }
    }

    /**
     * 点击信息跳转功能，isStart 为 true 时先刷新应用信息再跳转
     *
     */
    public static void goNext(Context context, TestPojo mData, boolean isStart) {
        // With isStart, the app info for mData.appID is fetched first and routing happens in the
        // callback, after the request ends rather than before this method returns. On error the
        // stored app info stays as it was and routing still goes ahead.
        if (isStart) {
            ((PostRequest) EasyHttp.post("http://app-server.example:8080/api/index/appInfo")
                    .params("appID", mData.appID))
                    .execute(new CallBackProxy<BaseResult<AppListPojo>, AppListPojo>(new SimpleCallBack<AppListPojo>() {
                        @Override
                        public void onError(ApiException e) {
                            setStartData(context, mData, isStart);
                        }

                        @Override
                        public void onSuccess(AppListPojo appListPojo) {
                            // Storing the fresh app info must come first, because setStartData
                            // reads appID and reserve1 back from SpUtlis.
                            SpUtlis.setAppListPojo(appListPojo);
                            setStartData(context, mData, isStart);
                        }
                    }) {
                    });
        } else {//普通跳转
            // Without isStart, routing runs at once against whatever app info is already stored.
            setStartData(context, mData, isStart);
        }
    }

    /**
     * Same routing as the two-argument goNext, except that the video and live screens get an
     * isStart extra and the web screens receive isStart as their last argument.
     */
    private static void setStartData(Context context, TestPojo mData, boolean isStart) {
        //"dataType":"dir,video,live,image,image_text,link,shop,file,vote_entity,product"
        switch (mData.dataType) {
            case "dir"://目录
                Intent intent = new Intent(context, HomeActivity.class);
                intent.putExtra("appID", SpUtlis.getAppListPojo().appID);
                intent.putExtra("template", mData.template);
                intent.putExtra("uniqueID", mData.uniqueID);
                intent.putExtra("testPojo", mData);

                context.startActivity(intent);
                break;
            case "video"://视频
                Intent intent1 = new Intent(context, VideoDetailActivity.class);
                intent1.putExtra("TestPojo", mData);
                // The extra is added only when true, so in the other case the receiver finds it
                // absent rather than false.
                if (isStart) {
                    intent1.putExtra("isStart", isStart);
                }
                context.startActivity(intent1);
                break;
            case "live"://直播
                Intent intent2 = new Intent(context, ConversationActivity.class);
                intent2.putExtra("TestPojo", mData);
                if (isStart) {
                    intent2.putExtra("isStart", isStart);
                }
                context.startActivity(intent2);
                break;
            case "image"://图片
                ContentApiUtils.directoryPv(mData.uniqueID + "", mData.resourceID + "", mData.dataType);
                if (!SpUtlis.getAppListPojo().reserve1.equals("2") || (mData.summary.isEmpty() && mData.reserve1.isEmpty() && mData.reserve2.isEmpty() && mData.reserve3.isEmpty())) {
                    Intent intent3 = new Intent(context, BigImgActivity.class);
                    ArrayList<String> mList = new ArrayList<>();
                    ArrayList<String> mlist_url = new ArrayList<>();
                    ArrayList<String> mlist_subtitle = new ArrayList<>();
                    mList.add(mData.title);
                    if (SpUtlis.getAppListPojo().reserve1.equals("2")) {
                        mlist_url.add(mData.reserve6);
                    } else {
                        mlist_url.add(mData.reserve3);
                    }
                    mlist_subtitle.add(mData.summary);
                    intent3.putStringArrayListExtra("title_list", mList);
                    intent3.putStringArrayListExtra("url_list", mlist_url);
                    intent3.putStringArrayListExtra("content_list", mlist_subtitle);
                    intent3.putExtra("pos", 0);
                    context.startActivity(intent3);
                }
                break;
            case "image_text"://图文
                WBViewActivity.startActivity(context, mData, true, isStart);

                break;
            case "link"://链接
                WBViewActivity.startActivity(context, mData, false, isStart);
                break;
            case "shop"://公司主页
                Intent intent5;
                if (mData.template == 1) {
                    intent5 = new Intent(context, EnterpriseActivity.class);
                    intent5.putExtra("mData", mData);

                } else if (mData.template == 2) {
                    intent5 = new Intent(context, EnterpriseActivity.class);
                    intent5.putExtra("mData", mData);

                } else {//首页模板
                    intent5 = new Intent(context, HomeActivity.class);
                    intent5.putExtra("appID", SpUtlis.getAppListPojo().appID);
                    intent5.putExtra("template", mData.template);
                    intent5.putExtra("uniqueID", mData.uniqueID);
                }
                context.startActivity(intent5);
                break;
            case "file"://文件下载
                ContentApiUtils.directoryPv(mData.uniqueID + "", mData.resourceID + "", mData.dataType);
                FileDisplayActivity.actionStart(context, mData.reserve1, mData.title);

                break;
            case "vote_entity"://投票
                Intent intent6 = new Intent(context, VoteDetailActivity.class);
                intent6.putExtra("TestPojo", mData);
                intent6.putExtra("fratherPojo", mData);
                context.startActivity(intent6);
                break;
            case "product"://外部应用
                String[] name = mData.reserve5.split(",");
                if (AppUtils.isInstallApp(context, name[0])) {
                    try {
                        Intent intent00 = new Intent(Intent.ACTION_MAIN);
                        intent00.addCategory(Intent.CATEGORY_LAUNCHER);
                        ComponentName comp = new ComponentName(name[0], name[1]);
                        intent00.setComponent(comp);
                        if (mData.reserve7 != null && !mData.reserve7.isEmpty()) {
                            String[] reserve7 = mData.reserve7.split("=");
                            intent00.putExtra(reserve7[0], reserve7[1]);
                        }
                        if (mData.reserve8 != null && !mData.reserve8.isEmpty()) {
                            String[] reserve8 = mData.reserve8.split("=");
                            intent00.putExtra(reserve8[0], reserve8[1]);
                        }
                        if (mData.reserve9 != null && !mData.reserve9.isEmpty()) {
                            String[] reserve9 = mData.reserve9.split("=");
                            intent00.putExtra(reserve9[0], reserve9[1]);
                        }
                        context.startActivity(intent00);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                } else {
                    AppUtils.goToMarket(context, name[0]);
                }
                break;
        }
    }

    /**
     * 跳转登录页面
     *
     */
    public static void gotoLogin(Activity context) {
        // Every extra comes from the stored app info, read once per extra; thumbHorizontal1 is
        // sent as big_logo and otherLogin is always true.
        Intent intent = new Intent(context, LoginActivity.class);
        intent.putExtra("appID", SpUtlis.getAppListPojo().appID);
        intent.putExtra("template", SpUtlis.getAppListPojo().template);
        intent.putExtra("logo", SpUtlis.getAppListPojo().logo);
        intent.putExtra("color", SpUtlis.getAppListPojo().color);
        intent.putExtra("big_logo", SpUtlis.getAppListPojo().thumbHorizontal1);
        intent.putExtra("otherLogin", true);
        context.startActivity(intent);
    }
}
