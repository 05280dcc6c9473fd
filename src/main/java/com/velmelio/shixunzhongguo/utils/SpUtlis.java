/*
 * Keeps login state, user, app list, auth info and search history in one private preferences file,
 * with objects stored as Gson JSON strings under fixed keys. Most methods reach the file through
 * the application instance, while getBoolean(Context, key) and the flag check in isLogin go
 * through the passed context to the same named file. Writes use apply, so reads see them at once
 * while the disk write happens later.
 */
package com.velmelio.shixunzhongguo.utils;

import android.content.Context;
import android.content.SharedPreferences;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.velmelio.shixunzhongguo.App;
import com.velmelio.shixunzhongguo.bean.AppListPojo;
import com.velmelio.shixunzhongguo.bean.SxAuthBean;
import com.velmelio.shixunzhongguo.bean.UserInfoPojo;

import java.util.ArrayList;
import java.util.List;

/**
 * Local state in SharedPreferences; objects are kept as JSON.
 */
public class SpUtlis {
    private static final String NAME = "sxzg";
    private static final String APP_LIST_POJO = "appListPojo";
    private static final String USER_MSG_POJO = "userMsgPojo";
    private static final String SX_INFO = "sxInfo";
    private static final String SEARCH_LIST = "searchList";
    private static Gson gson = new Gson();

    private static SharedPreferences sp(Context context) {
        return context.getSharedPreferences(NAME, Context.MODE_PRIVATE);
    }

    private static SharedPreferences sp() {
        return sp(App.getInstance());
    }

    private static void putObject(String key, Object o) {
        // A null object stores null, which removes the key, so getObject then returns null.
        sp().edit().putString(key, o == null ? null : gson.toJson(o)).apply();
    }

    private static <T> T getObject(String key, Class<T> cls) {
        String json = sp().getString(key, null);
        // A missing or empty string gives null; malformed JSON still makes gson.fromJson throw.
        if (json == null || json.isEmpty()) {
            return null;
        }
        return gson.fromJson(json, cls);
    }

    public static AppListPojo getAppListPojo() {
        return getObject(APP_LIST_POJO, AppListPojo.class);
    }

    public static void setAppListPojo(AppListPojo pojo) {
        putObject(APP_LIST_POJO, pojo);
    }

    public static UserInfoPojo getUserMsgPojo() {
        return getObject(USER_MSG_POJO, UserInfoPojo.class);
    }

    public static void setUserMsgPojo(UserInfoPojo pojo) {
        putObject(USER_MSG_POJO, pojo);
    }

    public static SxAuthBean getSxInfo() {
        return getObject(SX_INFO, SxAuthBean.class);
    }

    public static void setSxInfo(SxAuthBean bean) {
        putObject(SX_INFO, bean);
    }

    public static void putBoolean(String key, boolean value) {
        sp().edit().putBoolean(key, value).apply();
    }

    public static boolean getBoolean(String key, boolean def) {
        return sp().getBoolean(key, def);
    }

    public static boolean getBoolean(Context context, String key) {
        return sp(context).getBoolean(key, false);
    }

    /**
     * Logged in: the login flag is set and a user with an id is stored.
     */
    public static boolean isLogin(Context context) {
        UserInfoPojo user = getUserMsgPojo();
        // All three must hold: the "login" flag, a stored user and a non-zero id, so a cleared
        // user makes this false even while the flag is still set.
        return getBoolean(context, "login") && user != null && user.id != 0;
    }

    /**
     * The user's token, or the user id when there is no token; "" when logged out.
     */
    public static String getTokenOrUid() {
        UserInfoPojo user = getUserMsgPojo();
        if (user == null) {
            return "";
        }
        // A null or empty token falls back to the numeric id as text, e.g. id 42 gives "42".
        return user.token != null && !user.token.isEmpty() ? user.token : user.id + "";
    }

    public static List<String> getSearchList() {
        String json = sp().getString(SEARCH_LIST, null);
        if (json == null || json.isEmpty()) {
            return new ArrayList<>();
        }
        // TypeToken carries the List<String> element type, which a plain class argument cannot
        // express.
        List<String> list = gson.fromJson(json, new TypeToken<List<String>>() {
        }.getType());
        // Gson returns null for the JSON text null, so the fallback hands callers an empty list
        // instead.
        return list != null ? list : new ArrayList<String>();
    }

    /**
     * Stored as a JSON array through putObject; a null list removes the key and then reads back as
     * an empty list.
     */
    public static void putSearchList(List<String> list) {
        putObject(SEARCH_LIST, list);
    }
}
