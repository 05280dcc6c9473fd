/*
 * Wraps every content-server endpoint as a static method that posts form parameters through
 * EasyHttp. post builds each request from common parameters (user id, token, current app id and
 * database) and then the caller's key-value pairs, so all endpoints share one parameter scheme.
 * Typed callbacks are wrapped in CallBackProxy, which unwraps the BaseResult or BaseResultT
 * envelope. String callbacks and ignore() receive the raw body. The two base paths split content,
 * comment, ad and 视讯号 calls on INDEX from account, coin, card and payment calls on USER.
 */
package com.velmelio.shixunzhongguo.utils;

import android.content.Context;

import com.velmelio.shixunzhongguo.R;
import com.velmelio.shixunzhongguo.bean.AiAction;
import com.velmelio.shixunzhongguo.bean.AppListPojo;
import com.velmelio.shixunzhongguo.bean.BaseResult;
import com.velmelio.shixunzhongguo.bean.BaseResultT;
import com.velmelio.shixunzhongguo.bean.CardBigDataPojo;
import com.velmelio.shixunzhongguo.bean.HtmlInfo;
import com.velmelio.shixunzhongguo.bean.MyAdBean;
import com.velmelio.shixunzhongguo.bean.PinglunPojo;
import com.velmelio.shixunzhongguo.bean.PrePayWeChatEntity;
import com.velmelio.shixunzhongguo.bean.ShiXunBean;
import com.velmelio.shixunzhongguo.bean.SxAuthBean;
import com.velmelio.shixunzhongguo.bean.SxContentList;
import com.velmelio.shixunzhongguo.bean.SxListItem;
import com.velmelio.shixunzhongguo.bean.SxMarkInfo;
import com.velmelio.shixunzhongguo.bean.TestPojo;
import com.velmelio.shixunzhongguo.bean.UserInfoPojo;
import com.velmelio.shixunzhongguo.bean.getPay;
import com.zhouyou.http.EasyHttp;
import com.zhouyou.http.body.ProgressResponseCallBack;
import com.zhouyou.http.callback.CallBackProxy;
import com.zhouyou.http.callback.SimpleCallBack;
import com.zhouyou.http.exception.ApiException;
import com.zhouyou.http.request.PostRequest;

import java.io.File;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * 内容服务器接口。Every request carries the current user (userID, token) and app (appID, appDB);
 * a value the caller gives replaces the common one. String callbacks get the raw body.
 */
public class ContentApiUtils {
    /**
     * Each method appends its endpoint name to one of these two base paths.
     */
    private static final String INDEX = "http://api.example:8080/api/index/";
    private static final String USER = "http://app.example:8080/api/user/";

    /**
     * keyValues alternates key, value, key, value. The common parameters go in first, so any pair
     * the caller gives replaces them.
     */
    private static PostRequest post(String url, String... keyValues) {
        Map<String, String> map = new LinkedHashMap<>();
        UserInfoPojo user = SpUtlis.getUserMsgPojo();
        AppListPojo app = SpUtlis.getAppListPojo();
        // Without a saved user, userID is sent as "0".
        map.put("userID", user != null ? user.id + "" : "0");
        map.put("token", SpUtlis.getTokenOrUid());
        // Without a saved app, appID and appDB are left out entirely unless the caller passes
        // them.
        if (app != null) {
            map.put("appID", app.appID + "");
            map.put("appDB", app.DB);
        }
        // Only whole pairs are read: with five strings, i stops at 2, and the fifth string, a key
        // without a value, is dropped.
        for (int i = 0; i + 1 < keyValues.length; i += 2) {
            // put replaces an existing key but keeps its original position. E.g.
            // addDirectoryLike's "appID" overrides the saved app's appID, which is still sent in
            // second place.
            map.put(keyValues[i], keyValues[i + 1]);
        }
        PostRequest request = EasyHttp.post(url);
        for (Map.Entry<String, String> e : map.entrySet()) {
            // A null value is sent as an empty string rather than being skipped.
            request.params(e.getKey(), e.getValue() != null ? e.getValue() : "");
        }
        return request;
    }

    // 只发不收
    private static SimpleCallBack<String> ignore() {
        // For fire-and-forget calls: errors are only logged and a successful body is discarded.
        return new SimpleCallBack<String>() {
            @Override
            public void onError(ApiException e) {
                L.e(e.toString());
            }

            @Override
            public void onSuccess(String s) {
            }
        };
    }

    // ---------- 内容 ----------

    public static void mainApp(SimpleCallBack<List<AppListPojo>> callBack) {
        // The empty braces create an anonymous subclass, so the full generic type
        // BaseResult<List<AppListPojo>> stays readable at runtime. The proxy parses the envelope
        // and passes only the inner list to callBack.
        post(INDEX + "mainApp").execute(new CallBackProxy<BaseResult<List<AppListPojo>>, List<AppListPojo>>(callBack) {
        });
    }

    public static void mainHot(int page, SimpleCallBack<List<TestPojo>> callBack) {
        // The page comes from the caller; the page size is fixed at 20.
        post(INDEX + "mainHot", "page", page + "", "count", "20")
                .execute(new CallBackProxy<BaseResult<List<TestPojo>>, List<TestPojo>>(callBack) {
                });
    }

    public static void search(String keyword, SimpleCallBack<List<TestPojo>> callBack) {
        post(INDEX + "search", "keyword", keyword)
                .execute(new CallBackProxy<BaseResult<List<TestPojo>>, List<TestPojo>>(callBack) {
                });
    }

    public static void searchTop(String keyword, SimpleCallBack<List<TestPojo>> callBack) {
        post(INDEX + "searchTop", "keyword", keyword)
                .execute(new CallBackProxy<BaseResult<List<TestPojo>>, List<TestPojo>>(callBack) {
                });
    }

    public static void recommend(String recommend, SimpleCallBack<List<TestPojo>> callBack) {
        post(INDEX + "recommend", "recommend", recommend)
                .execute(new CallBackProxy<BaseResult<List<TestPojo>>, List<TestPojo>>(callBack) {
                });
    }

    public static void content(String resourceID, String dataType, String uniqueID, SimpleCallBack<TestPojo> callBack) {
        post(INDEX + "content", "resourceID", resourceID, "dataType", dataType, "uniqueID", uniqueID)
                .execute(new CallBackProxy<BaseResult<TestPojo>, TestPojo>(callBack) {
                });
    }

    public static void htmlContent(String dataType, String resourceID, String uniqueID, SimpleCallBack<HtmlInfo> callBack) {
        post(INDEX + "htmlContent", "dataType", dataType, "resourceID", resourceID, "uniqueID", uniqueID)
                .execute(new CallBackProxy<BaseResult<HtmlInfo>, HtmlInfo>(callBack) {
                });
    }

    public static void directoryPv(String uniqueID, String resourceID, String dataType) {
        // Reports a view of the content and ignores the reply.
        post(INDEX + "directoryPv", "uniqueID", uniqueID, "resourceID", resourceID, "dataType", dataType).execute(ignore());
    }

    // ---------- 扫一扫 ----------

    public static void getBaiduToken(SimpleCallBack<String> callBack) {
        // The raw response body goes to callBack as is, with no envelope unwrapping.
        post(INDEX + "getBaiduToken").execute(callBack);
    }

    public static void getScan(String name, String words, String words1, String words2, SimpleCallBack<AiAction> callBack) {
        // The four strings are sent under name, words, words1 and words2, and the reply is
        // unwrapped to an AiAction.
        post(INDEX + "getScan", "name", name, "words", words, "words1", words1, "words2", words2)
                .execute(new CallBackProxy<BaseResult<AiAction>, AiAction>(callBack) {
                });
    }

    public static void getScanTop(String name, String words, String words1, String words2, SimpleCallBack<AiAction> callBack) {
        post(INDEX + "getScanTop", "name", name, "words", words, "words1", words1, "words2", words2)
                .execute(new CallBackProxy<BaseResult<AiAction>, AiAction>(callBack) {
                });
    }

    // ---------- 点赞 收藏 分享 ----------

    public static void addDirectoryLike(String appID, String uniqueID, String resourceID, String dataType, SimpleCallBack<String> callBack) {
        // The passed appID overrides the common one. The raw body is handed back for the caller to
        // interpret.
        post(INDEX + "addDirectoryLike", "appID", appID, "uniqueID", uniqueID, "resourceID", resourceID, "dataType", dataType).execute(callBack);
    }

    public static void delDirectoryLike(String appID, String uniqueID, String resourceID, String dataType, SimpleCallBack<String> callBack) {
        post(INDEX + "delDirectoryLike", "appID", appID, "uniqueID", uniqueID, "resourceID", resourceID, "dataType", dataType).execute(callBack);
    }

    public static void addDirectoryCollect(String appID, String uniqueID, String resourceID, String dataType, String id, SimpleCallBack<String> callBack) {
        // Unlike the like calls, this one also sends an extra "id" value.
        post(INDEX + "addDirectoryCollect", "appID", appID, "uniqueID", uniqueID, "resourceID", resourceID, "dataType", dataType, "id", id).execute(callBack);
    }

    public static void delDirectoryCollect(String appID, String uniqueID, String resourceID, String dataType, String id, SimpleCallBack<String> callBack) {
        post(INDEX + "delDirectoryCollect", "appID", appID, "uniqueID", uniqueID, "resourceID", resourceID, "dataType", dataType, "id", id).execute(callBack);
    }

    public static void addSharePv(String appID, String uniqueID, String resourceID, String dataType) {
        // Counts a share; the reply is ignored.
        post(INDEX + "addSharePv", "appID", appID, "uniqueID", uniqueID, "resourceID", resourceID, "dataType", dataType).execute(ignore());
    }

    // 分享链接的路径和参数，调用处加上域名
    public static String getShareUrl(String id, String uniqueID, String dataType, String resourceID) {
        AppListPojo app = SpUtlis.getAppListPojo();
        // Returns only the path and query, e.g.
        // "/share.html?id=3&uniqueID=u&dataType=d&resourceID=r&appID=7&appDB=db". Without a saved
        // app, appID and appDB are empty, and null arguments appear as the text "null".
        return "/share.html?id=" + id + "&uniqueID=" + uniqueID + "&dataType=" + dataType + "&resourceID=" + resourceID
                + "&appID=" + (app != null ? app.appID + "" : "") + "&appDB=" + (app != null && app.DB != null ? app.DB : "");
    }

    public static String getDesc(Context context) {
        AppListPojo app = SpUtlis.getAppListPojo();
        // A non-empty summary of the saved app wins.
        if (app != null && app.summary != null && !app.summary.isEmpty()) {
            return app.summary;
        }
        // Otherwise "来自" is followed by the app's name, or by the app_name string resource when
        // there is no saved app or its name is empty.
        return "来自" + (app != null && app.name != null && !app.name.isEmpty() ? app.name : context.getString(R.string.app_name));
    }

    // ---------- 评论 ----------

    public static void getCommentList(String uniqueID, SimpleCallBack<List<PinglunPojo>> callBack) {
        post(INDEX + "getCommentList", "uniqueID", uniqueID)
                .execute(new CallBackProxy<BaseResult<List<PinglunPojo>>, List<PinglunPojo>>(callBack) {
                });
    }

    public static void addComment(String uniqueID, String content, SimpleCallBack<String> callBack) {
        // Posts a comment on the content given by uniqueID; the raw body comes back.
        post(INDEX + "addComment", "uniqueID", uniqueID, "content", content).execute(callBack);
    }

    public static void delComment(String appID, String id, SimpleCallBack<String> callBack) {
        // The passed appID overrides the common one.
        post(INDEX + "delComment", "appID", appID, "id", id).execute(callBack);
    }

    // ---------- 我的收藏 关注 评论 ----------

    public static void myCollect(int appID, SimpleCallBack<List<TestPojo>> callBack) {
        // The int appID is turned into text and overrides the saved app's appID.
        post(INDEX + "myCollect", "appID", appID + "")
                .execute(new CallBackProxy<BaseResult<List<TestPojo>>, List<TestPojo>>(callBack) {
                });
    }

    public static void myFocus(int appID, SimpleCallBack<List<TestPojo>> callBack) {
        post(INDEX + "myFocus", "appID", appID + "")
                .execute(new CallBackProxy<BaseResult<List<TestPojo>>, List<TestPojo>>(callBack) {
                });
    }

    public static void myPinglun(int appID, SimpleCallBack<List<TestPojo>> callBack) {
        post(INDEX + "myPinglun", "appID", appID + "")
                .execute(new CallBackProxy<BaseResult<List<TestPojo>>, List<TestPojo>>(callBack) {
                });
    }

    // ---------- 投票 金币 支付 ----------

    public static void vote(String type, String voteNum, String uniqueID, String resourceID, String amount, SimpleCallBack<String> callBack) {
        // Every argument is sent as text exactly as given.
        post(INDEX + "vote", "type", type, "voteNum", voteNum, "uniqueID", uniqueID, "resourceID", resourceID, "amount", amount).execute(callBack);
    }

    public static void subCoin(String coin, String uniqueID, String dataType, String resourceID, SimpleCallBack<String> callBack) {
        // Coin calls go to the USER path and get the raw body back.
        post(USER + "subCoin", "coin", coin, "uniqueID", uniqueID, "dataType", dataType, "resourceID", resourceID).execute(callBack);
    }

    public static void addCoin(String coin, SimpleCallBack<String> callBack) {
        post(USER + "addCoin", "coin", coin).execute(callBack);
    }

    public static void wxPayOrder(String uniqueID, String dataType, String resourceID, String body, String detail, String totalFee,
                                  SimpleCallBack<PrePayWeChatEntity> callBack) {
        // Returns the prepay data unwrapped from BaseResult; totalFee is sent as text exactly as
        // given.
        post(USER + "wxPayOrder", "uniqueID", uniqueID, "dataType", dataType, "resourceID", resourceID, "body", body,
                "detail", detail, "totalFee", totalFee)
                .execute(new CallBackProxy<BaseResult<PrePayWeChatEntity>, PrePayWeChatEntity>(callBack) {
                });
    }

    public static void allPay(SimpleCallBack<List<getPay>> callBack) {
        // Lists the user's payments; the parameters sent are only the common ones.
        post(USER + "allPay").execute(new CallBackProxy<BaseResult<List<getPay>>, List<getPay>>(callBack) {
        });
    }

    // ---------- 用户 名片 短信 ----------

    public static void getUserInfo(SimpleCallBack<UserInfoPojo> callBack) {
        // The user comes from the common userID and token parameters.
        post(USER + "getUserInfo").execute(new CallBackProxy<BaseResult<UserInfoPojo>, UserInfoPojo>(callBack) {
        });
    }

    public static void updateUserCard(String name, String phoneNo, String address, String work, String summary, String company,
                                      String shareWithCard, String businessCard, SimpleCallBack<String> callBack) {
        // Each card field is sent as given; a null field goes as an empty string.
        post(USER + "updateUserCard", "name", name, "phoneNo", phoneNo, "address", address, "work", work, "summary", summary,
                "company", company, "shareWithCard", shareWithCard, "businessCard", businessCard).execute(callBack);
    }

    public static void cardData(SimpleCallBack<List<CardBigDataPojo>> callBack) {
        post(USER + "cardData").execute(new CallBackProxy<BaseResult<List<CardBigDataPojo>>, List<CardBigDataPojo>>(callBack) {
        });
    }

    public static void sendMsg(String phoneNo, SimpleCallBack<String> callBack) {
        // The reply is the raw body; checkCode below sends the same phone number with the entered
        // code.
        post(USER + "sendMsg", "phoneNo", phoneNo).execute(callBack);
    }

    public static void checkCode(String phoneNo, String code, SimpleCallBack<String> callBack) {
        post(USER + "checkCode", "phoneNo", phoneNo, "code", code).execute(callBack);
    }

    // ---------- 广告 ----------

    public static void adList(int offset, SimpleCallBack<List<MyAdBean>> callBack) {
        // offset is sent as text; only the common parameters identify the user.
        post(INDEX + "adList", "offset", offset + "")
                .execute(new CallBackProxy<BaseResult<List<MyAdBean>>, List<MyAdBean>>(callBack) {
                });
    }

    public static void adInsert(String title, String type, String ad_data, String location, String position, String description,
                                String phone, String address, SimpleCallBack<String> callBack) {
        // Creates an ad from the given fields; adEdit sends the same fields plus the ad's id.
        post(INDEX + "adInsert", "title", title, "type", type, "ad_data", ad_data, "location", location, "position", position,
                "description", description, "phone", phone, "address", address).execute(callBack);
    }

    public static void adEdit(String id, String title, String type, String ad_data, String location, String position, String description,
                              String phone, String address, SimpleCallBack<String> callBack) {
        post(INDEX + "adEdit", "id", id, "title", title, "type", type, "ad_data", ad_data, "location", location, "position", position,
                "description", description, "phone", phone, "address", address).execute(callBack);
    }

    public static void adDel(String id, SimpleCallBack<String> callBack) {
        // Deletes the ad with the given id; the raw body comes back.
        post(INDEX + "adDel", "id", id).execute(callBack);
    }

    // ---------- 视讯号 (code 1 为成功) ----------

    public static void sxAuthInfo(SimpleCallBack<SxAuthBean> callBack) {
        // 视讯号 endpoints use the BaseResultT envelope instead of BaseResult.
        post(INDEX + "sxAuthInfo").execute(new CallBackProxy<BaseResultT<SxAuthBean>, SxAuthBean>(callBack) {
        });
    }

    public static void sxMarkInfo(String userId, SimpleCallBack<SxMarkInfo> callBack) {
        // user_id is a separate lowercase key, so it is sent alongside the common userID and does
        // not replace it.
        post(INDEX + "sxMarkInfo", "user_id", userId).execute(new CallBackProxy<BaseResultT<SxMarkInfo>, SxMarkInfo>(callBack) {
        });
    }

    public static void onFollow(Context context, String action, int userId, SimpleCallBack<String> callBack) {
        // The caller's action string and follow_id are sent; context is not used in building the
        // request.
        post(INDEX + "onFollow", "action", action, "follow_id", userId + "").execute(callBack);
    }

    public static void sxEditInfo(String logo, String introduce, SimpleCallBack<String> callBack) {
        post(INDEX + "sxEditInfo", "logo", logo, "introduce", introduce).execute(callBack);
    }

    public static void updatePhoto(Context context, File file, SimpleCallBack<String> callBack) {
        // Adds the file as an upload part with no progress listener; the common parameters are
        // sent with it.
        post(INDEX + "updatePhoto").params("file", file, (ProgressResponseCallBack) null).execute(callBack);
    }

    public static void markList(int offset, int count, SimpleCallBack<List<ShiXunBean>> callBack) {
        // offset and count are both chosen by the caller here.
        post(INDEX + "markList", "offset", offset + "", "count", count + "")
                .execute(new CallBackProxy<BaseResultT<List<ShiXunBean>>, List<ShiXunBean>>(callBack) {
                });
    }

    public static void markSearchList(int offset, int page, String keyword, SimpleCallBack<List<ShiXunBean>> callBack) {
        // Sends both offset and page along with the keyword.
        post(INDEX + "markSearchList", "offset", offset + "", "page", page + "", "keyword", keyword)
                .execute(new CallBackProxy<BaseResultT<List<ShiXunBean>>, List<ShiXunBean>>(callBack) {
                });
    }

    public static void markHot(int offset, SimpleCallBack<SxContentList> callBack) {
        // The reply is unwrapped to an SxContentList rather than a plain list.
        post(INDEX + "markHot", "offset", offset + "")
                .execute(new CallBackProxy<BaseResultT<SxContentList>, SxContentList>(callBack) {
                });
    }

    public static void sxMarkContentList(int offset, String appid, String dataType, SimpleCallBack<SxContentList> callBack) {
        // appid is lowercase, so it is sent in addition to the common appID rather than replacing
        // it.
        post(INDEX + "sxMarkContentList", "offset", offset + "", "appid", appid, "dataType", dataType)
                .execute(new CallBackProxy<BaseResultT<SxContentList>, SxContentList>(callBack) {
                });
    }

    public static void markContentSearch(int offset, String appid, String keyword, SimpleCallBack<SxContentList> callBack) {
        // Same lowercase appid as sxMarkContentList, with a keyword instead of a dataType.
        post(INDEX + "markContentSearch", "offset", offset + "", "appid", appid, "keyword", keyword)
                .execute(new CallBackProxy<BaseResultT<SxContentList>, SxContentList>(callBack) {
                });
    }

    public static void taFollowList(int offset, int userId, SimpleCallBack<List<SxListItem>> callBack) {
        // Lists the follows of the user given by user_id.
        post(INDEX + "taFollowList", "offset", offset + "", "user_id", userId + "")
                .execute(new CallBackProxy<BaseResultT<List<SxListItem>>, List<SxListItem>>(callBack) {
                });
    }

    public static void taFansList(int offset, int userId, SimpleCallBack<List<SxListItem>> callBack) {
        // Lists the fans of the user given by user_id.
        post(INDEX + "taFansList", "offset", offset + "", "user_id", userId + "")
                .execute(new CallBackProxy<BaseResultT<List<SxListItem>>, List<SxListItem>>(callBack) {
                });
    }

    public static void myFollowList(int offset, SimpleCallBack<List<SxListItem>> callBack) {
        // The "my" lists send no user_id; the user comes only from the common userID and token.
        post(INDEX + "myFollowList", "offset", offset + "")
                .execute(new CallBackProxy<BaseResultT<List<SxListItem>>, List<SxListItem>>(callBack) {
                });
    }

    public static void myFansList(int offset, SimpleCallBack<List<SxListItem>> callBack) {
        // Same as myFollowList, but for the current user's fans.
        post(INDEX + "myFansList", "offset", offset + "")
                .execute(new CallBackProxy<BaseResultT<List<SxListItem>>, List<SxListItem>>(callBack) {
                });
    }
}
