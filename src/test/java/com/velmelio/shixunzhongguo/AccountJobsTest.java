/*
 * Robolectric tests that open HomeActivity's last tab and the screens reached from it, against a
 * server whose rows live in store and whose request and SMS log is read through server.log(). Each
 * test arranges rows in store or login state in SpUtlis, opens the tab through mine(), presses
 * views through tap(), which first advances the main looper clock by one second, and then checks
 * views, toasts, started intents, saved login state and server rows. answer() and smsCode() pull
 * the last response code or SMS code out of that log. Every test starts on app 1 and logged out.
 */
package com.velmelio.shixunzhongguo;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.telephony.TelephonyManager;
import android.view.View;
import android.widget.EditText;
import android.widget.TabWidget;
import android.widget.TextView;

import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.jude.easyrecyclerview.EasyRecyclerView;
import com.velmelio.shixunzhongguo.bean.AppListPojo;
import com.velmelio.shixunzhongguo.bean.UserCollections;
import com.velmelio.shixunzhongguo.greendao.UserCollectionsDao;
import com.velmelio.shixunzhongguo.modle.activity.BindActivity;
import com.velmelio.shixunzhongguo.modle.activity.LoginActivity;
import com.velmelio.shixunzhongguo.modle.activity.SmsBindActivity;
import com.velmelio.shixunzhongguo.modle.activity.VideoDetailActivity;
import com.velmelio.shixunzhongguo.modle.activity.WebViewActivity;
import com.velmelio.shixunzhongguo.utils.SpUtlis;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowTelephonyManager;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;

import stubs.server.Store;

/** The "我的" tab of HomeActivity (profile, login, phone binding, logout, SX state, my lists). */
public class AccountJobsTest extends JobTest {
    /**
     * Turns the store's app row into the AppListPojo saved in SpUtlis.
     */
    private final Gson gson = new Gson();

    @Before
    public void app() {
        // as the portal's app list stores the tapped app before it opens HomeActivity
        SpUtlis.setAppListPojo(gson.fromJson(store.app(1), AppListPojo.class));
        // Clears any login a previous test saved, so each test starts logged out unless it calls
        // login.
        SpUtlis.putBoolean("login", false);
        SpUtlis.setUserMsgPojo(null);
    }

    /** HomeActivity of app 1 as the app list opens it, then a tap on its last tab, "我的". */
    private HomeActivity mine() throws Exception {
        Intent in = new Intent(RuntimeEnvironment.getApplication(), HomeActivity.class);
        in.putExtra("appID", 1).putExtra("template", 1).putExtra("top", true);
        HomeActivity home = start(HomeActivity.class, in);
        // Runs the posts HomeActivity queued at startup before its tabs are looked up.
        later();
        TabWidget tabs = home.findViewById(android.R.id.tabs);
        // The tap goes to the ll_tab_item inside the tab at index getTabCount() - 1.
        tap(tabs.getChildTabViewAt(tabs.getTabCount() - 1).findViewById(R.id.ll_tab_item));
        return home;
    }

    /** Lets the clock run a second (delayed posts, and ClickUtil's gap between two clicks). */
    private void later() throws Exception {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        settle();
    }

    private void tap(View v) throws Exception {
        // Waiting first keeps any two taps at least one second of clock time apart; settle
        // afterwards runs what the click queued.
        later();
        click(v);
        settle();
    }

    private Activity open(Activity from, int id) throws Exception {
        tap(from.findViewById(id));
        return nextStarted(from);
    }

    private static String text(Activity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    /** The server's answer code to the last request on that path, "" when none came. */
    private String answer(String path) {
        // Each matching line overwrites the code, so the last request wins; the trailing space
        // keeps one path from matching a longer one, and a line ending in -> 401 gives 401.
        String code = "";
        for (String line : server.log()) {
            if (line.contains(path + " ")) {
                code = line.substring(line.lastIndexOf("-> ") + 3);
            }
        }
        return code;
    }

    /** The last code the server's SMS to that number carried (its log). */
    private String smsCode(String phone) {
        // Stays null until an SMS to that number is logged, so idleUntil can wait on it; the code
        // is the line's last word.
        String code = null;
        for (String line : server.log()) {
            if (line.startsWith("SMS to " + phone + ": ")) {
                code = line.substring(line.lastIndexOf(' ') + 1);
            }
        }
        return code;
    }

    /** The tab that asked for the login. */
    private HomeActivity loginTab;

    /** From the logged-out "我的" tab: login, WeChat (the profile's openid is unknown, 401), the SMS binding screen. */
    private SmsBindActivity smsBinding() throws Exception {
        // Kept in loginTab so tests can check that tab after the binding screens finish.
        loginTab = mine();
        LoginActivity login = (LoginActivity) open(loginTab, R.id.fast_login);
        tap(login.findViewById(R.id.wx));
        idleUntil(() -> login.isFinishing());
        assertEquals("401", answer("/api/user/login"));
        return (SmsBindActivity) nextStarted(login);
    }

    private static void type(Activity a, int id, String text) {
        ((EditText) a.findViewById(id)).setText(text);
    }

    private static View row(Activity a, int position) {
        RecyclerView list = ((EasyRecyclerView) a.findViewById(R.id.recyclerView)).getRecyclerView();
        // Laid out at a fixed 720 by 1200 so the list creates its child rows; getChildAt indexes
        // laid-out children, which match adapter positions only while the list sits at the top.
        list.measure(View.MeasureSpec.makeMeasureSpec(720, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1200, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 720, 1200);
        return list.getChildAt(position);
    }

    private static int rows(Activity a) {
        // Counts adapter items, laid out or not.
        return ((EasyRecyclerView) a.findViewById(R.id.recyclerView)).getAdapter().getItemCount();
    }

    private static String text(View v, int id) {
        return ((TextView) v.findViewById(id)).getText().toString();
    }

    /** The user's collect of an item, as addDirectoryCollect leaves it on the server. */
    private void collected(int userID, int uniqueID) {
        JsonObject row = new JsonObject();
        row.addProperty("userID", userID);
        row.addProperty("uniqueID", uniqueID);
        row.addProperty("appID", "1");
        row.addProperty("createTime", "1704300000");
        store.insert("collects", row);
        // Both counters on the item rise by one, so after a delete the item's collect can be
        // checked back at 0.
        Store.add(store.item(uniqueID), "collect", 1);
        Store.add(store.item(uniqueID), "collectNum", 1);
    }

    // ---------- the profile tab, logout ----------

    @Test
    public void profileTabShowsUserMenuAndVersion() throws Exception {
        // With mineConsume 0 the spending row is asserted hidden below; the pojo is saved again
        // because @Before stored the copy from before this change.
        store.app(1).addProperty("mineConsume", 0);
        SpUtlis.setAppListPojo(gson.fromJson(store.app(1), AppListPojo.class));
        // Logging in before the tab opens makes it load user 1001's profile.
        login(1001);
        HomeActivity home = mine();
        assertEquals("张三", text(home, R.id.tv_name));
        assertEquals("中国  北京  北京", text(home, R.id.tv_area));
        assertEquals(View.GONE, home.findViewById(R.id.fast_login).getVisibility());
        assertEquals("视讯号", text(home, R.id.tx_sx));
        assertEquals(View.VISIBLE, home.findViewById(R.id.sx_vip).getVisibility());
        // each row as its flag in the app's config says: 1 shows it
        assertEquals(View.VISIBLE, home.findViewById(R.id.rl_shoucang).getVisibility());
        assertEquals(View.GONE, home.findViewById(R.id.rl_xiaofei).getVisibility());
        assertEquals("关于视讯中国", text(home.findViewById(R.id.rl_guanyu), R.id.text));
        // Any dotted version number after the label passes, so a version change does not break the
        // test.
        assertTrue(text(home, R.id.version).matches("version：\\d+(\\.\\d+)+"));
    }

    @Test
    public void loggedOutTabOffersLoginAndGatesTheLists() throws Exception {
        HomeActivity home = mine();
        assertEquals(View.VISIBLE, home.findViewById(R.id.fast_login).getVisibility());
        assertEquals(View.GONE, home.findViewById(R.id.card_login).getVisibility());
        assertEquals(View.GONE, home.findViewById(R.id.ly_sx).getVisibility());
        // An empty answer means the logged-out tab never asked for SX state.
        assertEquals("", answer("/api/index/sxAuthInfo"));
        // A gated row opens LoginActivity instead of its list, flagged with otherLogin.
        LoginActivity login = (LoginActivity) open(home, R.id.rl_shoucang);
        assertTrue(login.getIntent().getBooleanExtra("otherLogin", false));
        // "tv_go": on to the app without logging in
        tap(login.findViewById(R.id.tv_go));
        assertEquals(HomeActivity.class.getName(), shadowOf(login).getNextStartedActivity().getComponent().getClassName());
        assertFalse(SpUtlis.isLogin(login));
    }

    @Test
    public void logoutForgetsTheUserAndClosesTheScreen() throws Exception {
        login(1001);
        HomeActivity home = mine();
        tap(home.findViewById(R.id.tv_clear));
        assertFalse(SpUtlis.isLogin(home));
        assertNull(SpUtlis.getUserMsgPojo());
        assertTrue(home.isFinishing());
    }

    // ---------- WeChat login ----------

    @Test
    public void wechatLoginOfABoundUserShowsItOnTheTab() throws Exception {
        // Giving user 1002 the openid that the WeChat login sends lets the server find the user,
        // so login answers 200 instead of the 401 seen in smsBinding.
        store.user(1002).addProperty("wxid", "oWxTestOpenid0001");
        HomeActivity home = mine();
        LoginActivity login = (LoginActivity) open(home, R.id.fast_login);
        tap(login.findViewById(R.id.wx));
        idleUntil(() -> login.isFinishing());
        assertEquals("200", answer("/api/user/login"));
        assertTrue(SpUtlis.isLogin(login));
        assertEquals(1002, SpUtlis.getUserMsgPojo().id);
        // the tab that asked for the login shows the user
        assertEquals("李四", text(home, R.id.tv_name));
        assertEquals(View.GONE, home.findViewById(R.id.fast_login).getVisibility());
        assertEquals("视讯号", text(home, R.id.tx_sx));
    }

    // ---------- binding a phone by SMS ----------

    @Test
    public void unknownWechatUserBindsAPhoneBySms() throws Exception {
        SmsBindActivity bind = smsBinding();
        type(bind, R.id.et_phone, "13900000009");
        tap(bind.findViewById(R.id.send_code));
        // The button turns into a countdown once the request is sent.
        assertTrue(text(bind, R.id.send_code).endsWith("秒后重新获取"));
        // Waits until the server has logged the SMS, then types the code it carried.
        idleUntil(() -> smsCode("13900000009") != null);
        type(bind, R.id.code, smsCode("13900000009"));
        tap(bind.findViewById(R.id.tv_login));
        // checkCode, then register over TLS
        idleUntil(() -> bind.isFinishing());
        // Lets the posts queued while the binding screen finished reach loginTab.
        settle();
        JsonObject user = store.find("users", "phoneNo", "13900000009");
        assertEquals("oWxTestOpenid0001", Store.s(user, "wxid"));
        assertEquals("微信用户", Store.s(user, "nickname"));
        assertEquals(Store.i(user, "id"), SpUtlis.getUserMsgPojo().id);
        assertTrue(SpUtlis.isLogin(bind));
        // The SMS rows for the used code are gone after registration.
        assertTrue(store.where("sms", "phoneNo", "13900000009").isEmpty());
        // the tab that asked for the login shows the new user
        assertEquals("微信用户", text(loginTab, R.id.tv_name));
        assertEquals(View.GONE, loginTab.findViewById(R.id.fast_login).getVisibility());
    }

    @Test
    public void smsBindingRefusesAnEmptyNumberAndAWrongCode() throws Exception {
        SmsBindActivity bind = smsBinding();
        // With the number empty the tap only toasts: the button keeps its label and no sendMsg
        // request is logged.
        tap(bind.findViewById(R.id.send_code));
        assertEquals("请输入手机号码", ShadowToast.getTextOfLatestToast());
        assertEquals("获取验证码", text(bind, R.id.send_code));
        assertEquals("", answer("/api/user/sendMsg"));

        type(bind, R.id.et_phone, "13900000009");
        tap(bind.findViewById(R.id.send_code));
        idleUntil(() -> smsCode("13900000009") != null);
        // Chooses a code that cannot equal the one sent: 111111 if the SMS carried 000000,
        // otherwise 000000.
        type(bind, R.id.code, smsCode("13900000009").equals("000000") ? "111111" : "000000");
        tap(bind.findViewById(R.id.tv_login));
        idleUntil(() -> "验证失败".equals(ShadowToast.getTextOfLatestToast()));
        // checkCode refused it with 400 and register was never requested, so no user was created.
        assertEquals("400", answer("/api/user/checkCode"));
        assertEquals("", answer("/api/user/register"));
        assertNull(store.find("users", "phoneNo", "13900000009"));
        assertFalse(SpUtlis.isLogin(bind));
        assertFalse(bind.isFinishing());
    }

    // ---------- the one-click bind ----------

    /** A phone whose SIM holds that number, of that operator, with mobile data on or off. */
    private static void sim(String number, String operator, boolean data) {
        // Grants the permissions, then reports a ready SIM with the given number, operator code
        // and data state.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_PHONE_STATE,
                Manifest.permission.WRITE_EXTERNAL_STORAGE);
        ShadowTelephonyManager tm = shadowOf((TelephonyManager) RuntimeEnvironment.getApplication()
                .getSystemService(Context.TELEPHONY_SERVICE));
        tm.setSimState(TelephonyManager.SIM_STATE_READY);
        tm.setLine1Number(number);
        tm.setSimOperator(operator);
        tm.setDataEnabled(data);
    }

    /** The one-click screen, from the SMS binding's fast_login; destroyed at the end as Android would. */
    private ActivityController<BindActivity> oneClick() throws Exception {
        SmsBindActivity sms = smsBinding();
        tap(sms.findViewById(R.id.fast_login));
        // fast_login only starts BindActivity, so the screen is built from that intent by hand and
        // kept in bindScreen for the @After step.
        Intent next = shadowOf(sms).getNextStartedActivity();
        assertEquals(BindActivity.class.getName(), next.getComponent().getClassName());
        // setup() takes the activity through create, start and resume and makes it visible.
        bindScreen = Robolectric.buildActivity(BindActivity.class, next).setup();
        settle();
        return bindScreen;
    }

    private ActivityController<BindActivity> bindScreen;

    @After
    public void closeBindScreen() {
        if (bindScreen != null) {
            // Runs the rest of the lifecycle, in order, for the screen a test built.
            bindScreen.pause().stop().destroy();
        }
    }

    @Test
    public void oneClickBindRegistersTheSimsNumber() throws Exception {
        sim("+8613900000010", "46000", true);
        BindActivity bind = oneClick().get();
        // The +86 prefix of the SIM number is dropped in the phone field.
        assertEquals("13900000010", text(bind, R.id.et_phone));
        tap(bind.findViewById(R.id.tv_login));
        idleUntil(() -> bind.isFinishing());
        JsonObject user = store.find("users", "phoneNo", "13900000010");
        assertEquals("oWxTestOpenid0001", Store.s(user, "wxid"));
        assertEquals(Store.i(user, "id"), SpUtlis.getUserMsgPojo().id);
        assertTrue(SpUtlis.isLogin(bind));
        assertTrue(bind.isFinishing());
        // After binding, the screen finishes and starts HomeActivity.
        assertEquals(HomeActivity.class.getName(), shadowOf(bind).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void oneClickNeedsMobileDataAKnownOperatorAndANumber() throws Exception {
        // Mobile data is off here, and the operator code differs from the one the successful test
        // uses.
        sim("13900000010", "310260", false);
        BindActivity bind = oneClick().get();
        assertEquals("请开启移动网络后重试！", ShadowToast.getTextOfLatestToast());
        // Data off makes the login button not clickable, yet the tap below still ends in the
        // failure toast.
        assertFalse(bind.findViewById(R.id.tv_login).isClickable());
        // an operator the gateway does not know: no token
        tap(bind.findViewById(R.id.tv_login));
        idleUntil(() -> "验证失败".equals(ShadowToast.getTextOfLatestToast()));
        // a number cleared by hand: nothing is asked
        type(bind, R.id.et_phone, "");
        tap(bind.findViewById(R.id.tv_login));
        assertEquals("请输入正确的手机号码", ShadowToast.getTextOfLatestToast());
        // Lets anything the last tap queued run before the log is checked.
        settle();
        // No register request came in any of the three attempts.
        assertEquals("", answer("/api/user/register"));
        assertFalse(bind.isFinishing());
    }

    // ---------- SX certification ----------

    @Test
    public void userWithoutAnAccountIsSentToTheAuditPage() throws Exception {
        // Without its marks row user 1002 has no SX account, so the tab offers certification.
        store.remove("marks", store.mark(1002));
        login(1002);
        HomeActivity home = mine();
        assertEquals("申请认证", text(home, R.id.tx_sx));
        assertEquals(View.GONE, home.findViewById(R.id.sx_vip).getVisibility());
        // Tapping the SX row opens WebViewActivity whose URL carries the user id as its token.
        tap(home.findViewById(R.id.ly_sx));
        Intent page = shadowOf(home).getNextStartedActivity();
        assertEquals(WebViewActivity.class.getName(), page.getComponent().getClassName());
        assertEquals("认证流程", page.getStringExtra(WebViewActivity.TITLE));
        assertEquals("https://sxauth.example/app_audit/appaudit.html?token=1002", page.getStringExtra(WebViewActivity.URL));
    }

    @Test
    public void refusedCertificationShowsAndReopensTheAudit() throws Exception {
        // For user 1003 the tab shows the refused state, and the same text becomes the page title.
        login(1003);
        HomeActivity home = mine();
        assertEquals("认证失败", text(home, R.id.tx_sx));
        tap(home.findViewById(R.id.ly_sx));
        Intent page = shadowOf(home).getNextStartedActivity();
        assertEquals("认证失败", page.getStringExtra(WebViewActivity.TITLE));
        assertEquals("https://sxauth.example/app_audit/appaudit.html?token=1003", page.getStringExtra(WebViewActivity.URL));
    }

    // ---------- my follows, collections, comments, spending ----------

    @Test
    public void myCollectionsAndFollowsListAndDelete() throws Exception {
        login(1001);
        collected(1001, 31);
        collected(1001, 61);
        UserCollectionsDao local = ((App) RuntimeEnvironment.getApplication()).getDaoSession().getUserCollectionsDao();
        // A local greendao row for item 31, marked collected with a count of 1, which the delete
        // must clear.
        local.insert(new UserCollections(null, "t1001", "1", "31", "1031", "video", "31", 1, true));
        HomeActivity home = mine();
        Activity follows = open(home, R.id.rl_guanzhu);
        assertEquals(1, rows(follows));
        assertEquals("老字号茶庄", text(row(follows, 0), R.id.tv_title));

        Activity collections = open(home, R.id.rl_shoucang);
        assertEquals("我的收藏", text(collections, R.id.title));
        // Only one of the two collects is listed; the other is still on the server at the end, as
        // the last assertion checks.
        assertEquals(1, rows(collections));
        View first = row(collections, 0);
        assertEquals("城市新闻联播", text(first, R.id.tv_title));
        // Deleting the row removes the server collect, sets the item's collect back to 0 and
        // clears the local mark.
        tap(first.findViewById(R.id.del));
        assertEquals(0, rows(collections));
        assertNull(store.rowOf("collects", 1001, store.item(31)));
        assertEquals("0", Store.s(store.item(31), "collect"));
        UserCollections mark = local.loadAll().get(0);
        assertFalse(mark.getIsCollect());
        assertEquals(0, mark.getCollectCount());
        assertEquals(1, store.where("collects", "userID", "1001").size());
    }

    @Test
    public void myCommentsDeleteAndOpenTheirVideo() throws Exception {
        login(1002);
        HomeActivity home = mine();
        Activity comments = open(home, R.id.rl_pinglun);
        assertEquals(2, rows(comments));
        View newest = row(comments, 0);
        assertEquals("加油", text(newest, R.id.pl_content));
        assertEquals("人民路街景", text(newest, R.id.tv_name));
        tap(newest.findViewById(R.id.del));
        assertEquals("删除成功", ShadowToast.getTextOfLatestToast());
        assertNull(store.find("comments", "id", "3"));
        assertEquals(1, rows(comments));

        View video = row(comments, 0);
        assertEquals("城市新闻联播", text(video, R.id.tv_name));
        // The rest of the row opens the commented video.
        tap(video.findViewById(R.id.ll));
        Intent next = shadowOf(comments).getNextStartedActivity();
        assertEquals(VideoDetailActivity.class.getName(), next.getComponent().getClassName());
    }

    @Test
    public void mySpendingListsTopUpsAndCoinsSpent() throws Exception {
        login(1001);
        store.user(1001).addProperty("coin", 180);
        // A cash top-up and a later coin spend for user 1001.
        pay("recharge", "cash", "+", "1800", "20240105093000");
        pay("video", "coin", "-", "50", "20240106101500");
        HomeActivity home = mine();
        Activity spending = open(home, R.id.rl_xiaofei);
        assertEquals(2, rows(spending));
        // Newest first: the coin spend is row 0.
        View last = row(spending, 0);
        assertEquals("视频", text(last, R.id.tv_title));
        assertEquals("-50", text(last, R.id.coin_num));
        assertEquals("01-06 10:15:00", text(last, R.id.time));
        View topUp = row(spending, 1);
        assertEquals("充值", text(topUp, R.id.tv_title));
        // The cash fee 1800 shows divided by 100 with two decimals and 元 appended, while the coin
        // amount 50 shows as is with its sign.
        assertEquals("+18.00元", text(topUp, R.id.coin_num));
    }

    private void pay(String dataType, String kind, String sign, String fee, String time) {
        JsonObject row = new JsonObject();
        // Rows always belong to user 1001; reserve1 holds the kind and reserve2 the sign.
        row.addProperty("id", store.nextId("pays"));
        row.addProperty("userID", 1001);
        row.addProperty("dataType", dataType);
        row.addProperty("reserve1", kind);
        row.addProperty("reserve2", sign);
        row.addProperty("totalFee", fee);
        row.addProperty("timeEnd", time);
        store.insert("pays", row);
    }
}
