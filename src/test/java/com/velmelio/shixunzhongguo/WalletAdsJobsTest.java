/*
 * Robolectric tests that drive the "我的" tab of HomeActivity for app 1 and check both the screens
 * and the rows that `store` and `server` record. Each test starts HomeActivity through `mine()`,
 * follows a row with `open()` or `tap()`, then asserts on views, toasts, started intents and
 * stored JSON. Every tap first lets a second of main-looper time pass, so delayed posts run and
 * two taps in a row both register. `answer()` reads the server log to prove that a request was
 * sent, or that none was. The wallet tests complete the payment themselves: they mark the order
 * paid and start the callback activity.
 */
package com.velmelio.shixunzhongguo;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Environment;
import android.os.Looper;
import android.provider.MediaStore;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import com.github.mikephil.charting.charts.BarChart;
import com.github.mikephil.charting.data.BarData;
import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.jude.easyrecyclerview.EasyRecyclerView;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;
import com.tencent.rtmp.TXLivePusher;
import com.velmelio.shixunzhongguo.bean.AppListPojo;
import com.velmelio.shixunzhongguo.modle.activity.AddAdActivity;
import com.velmelio.shixunzhongguo.modle.activity.BianJiActivity;
import com.velmelio.shixunzhongguo.modle.activity.LivePushActivity;
import com.velmelio.shixunzhongguo.modle.activity.MyActivity;
import com.velmelio.shixunzhongguo.modle.activity.MyAdActivity;
import com.velmelio.shixunzhongguo.modle.activity.WebViewActivity;
import com.velmelio.shixunzhongguo.utils.SpUtlis;
import com.velmelio.shixunzhongguo.wxapi.WXPayEntryActivity;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

import java.io.ByteArrayInputStream;
import java.io.File;
import java.nio.file.Files;
import java.nio.charset.StandardCharsets;
import java.text.SimpleDateFormat;
import java.time.Duration;
import java.util.Date;

import stubs.server.Store;

/** From the "我的" tab of HomeActivity (help, card, wallet, ads, live push). */
public class WalletAdsJobsTest extends JobTest {
    /**
     * Turns the store's app JSON into the AppListPojo that the app reads back through SpUtlis.
     */
    private final Gson gson = new Gson();

    /**
     * Runs before every test: it saves app 1 and logs in user 1001. Tests that need user 1002 call
     * `login` again after this.
     */
    @Before
    public void appAndUser() {
        // as the portal stores the app (appInfo) before it opens HomeActivity
        SpUtlis.setAppListPojo(gson.fromJson(store.app(1), AppListPojo.class));
        login(1001);
    }

    /** The user as a login stores it. */
    /** HomeActivity of app 1 as the portal starts it, on its last tab ("我的"). */
    private HomeActivity mine() throws Exception {
        // The "我的" tab comes after the top-level items, so its index is the number of app 1 items
        // whose parent is "0". For example, three such items give curTab 3.
        int tabs = 0;
        for (JsonObject o : store.where("items", "appID", "1")) {
            tabs += Store.s(o, "parent").equals("0") ? 1 : 0;
        }
        Intent in = new Intent(RuntimeEnvironment.getApplication(), HomeActivity.class);
        in.putExtra("appID", 1).putExtra("template", 1).putExtra("top", true).putExtra("curTab", tabs);
        HomeActivity home = start(HomeActivity.class, in);
        // Gives the tab's delayed posts time to run, so its rows are ready before the test taps
        // them.
        later();
        return home;
    }

    /** Lets the clock run a second (delayed posts, and ClickUtil's gap between two clicks). */
    private void later() throws Exception {
        // Moves the main looper's clock on by one second and runs every post due within it.
        // `settle` then finishes any work those posts started.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        settle();
    }

    private void tap(View v) throws Exception {
        // Waiting first keeps a tap from landing inside the click gap left by the previous tap.
        later();
        click(v);
        settle();
    }

    /**
     * Taps the view with that id and returns the activity the tap started, which `nextStarted`
     * takes from `from`.
     */
    private Activity open(Activity from, int row) throws Exception {
        tap(from.findViewById(row));
        return nextStarted(from);
    }

    /** The uploaded picture an ad shows (its ad_data's first src), as text. */
    private String picture(JsonObject ad) {
        // `ad_data` is a JSON string that holds an array. The first element's `src` has its file
        // name cut after the last '/', so "a/b/p.jpg" gives "p.jpg", and that name looks up the
        // uploaded bytes. A `src` with no '/' is used whole, because -1 + 1 is 0.
        String src = JsonParser.parseString(Store.s(ad, "ad_data")).getAsJsonArray().get(0).getAsJsonObject()
                .get("src").getAsString();
        return new String(store.uploads.get(src.substring(src.lastIndexOf('/') + 1)), StandardCharsets.UTF_8);
    }

    private static String text(Activity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    private static View row(Activity ads, int position) {
        // The list is not attached to a real window, so it is measured and laid out at 720x1200 to
        // create its child views. The index given is a child index among the views that are laid
        // out.
        RecyclerView list = ((EasyRecyclerView) ads.findViewById(R.id.recyclerView)).getRecyclerView();
        list.measure(View.MeasureSpec.makeMeasureSpec(720, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1200, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 720, 1200);
        return list.getChildAt(position);
    }

    /** The server's answer code to the last request on that path, "" when none came. */
    private String answer(String path) {
        // Scans the whole log and keeps only the last matching line. Matching on the path plus a
        // space keeps a path from matching a longer one that starts with it. A line ending in "->
        // 402" yields "402".
        String code = "";
        for (String line : server.log()) {
            if (line.contains(path + " ")) {
                code = line.substring(line.lastIndexOf("-> ") + 3);
            }
        }
        return code;
    }

    // ---------- help and about ----------

    @Test
    public void helpShowsTheAppsHelpText() throws Exception {
        // The help row opens MyActivity, which loads the app's helpContent into a WebView and
        // hides the no-data view.
        HomeActivity home = mine();
        Activity help = open(home, R.id.rl_bangzhu);
        assertTrue(help instanceof MyActivity);
        assertEquals("帮助与反馈", text(help, R.id.title));
        assertEquals(View.GONE, help.findViewById(R.id.without_data).getVisibility());
        ViewGroup web = help.findViewById(R.id.webview);
        assertEquals(View.VISIBLE, web.getVisibility());
        // The WebView is the first child of the `webview` container, and its shadow records the
        // data that was last loaded.
        assertEquals(Store.s(store.app(1), "helpContent"),
                shadowOf((android.webkit.WebView) web.getChildAt(0)).getLastLoadDataWithBaseURL().data);
    }

    @Test
    public void aboutWithoutContentOrAddressShowsNoData() throws Exception {
        // The app was saved to SpUtlis before this edit, so it is saved again; the activity reads
        // the copy in SpUtlis.
        store.app(1).addProperty("aboutContent", "");
        SpUtlis.setAppListPojo(gson.fromJson(store.app(1), AppListPojo.class));
        HomeActivity home = mine();
        Activity about = open(home, R.id.rl_guanyu);
        assertEquals("关于我们", text(about, R.id.title));
        assertEquals(View.VISIBLE, about.findViewById(R.id.without_data).getVisibility());
        assertEquals(View.GONE, about.findViewById(R.id.webview).getVisibility());
    }

    // ---------- the card, its visits, delete ----------

    @Test
    public void cardShowsVisitsAndDeleteTurnsItOff() throws Exception {
        // Adds 4 visits dated today for user 1001, in the same yyyyMMdd form the chart's days are
        // matched on.
        JsonObject today = new JsonObject();
        today.addProperty("userID", 1001);
        today.addProperty("date", new SimpleDateFormat("yyyyMMdd").format(new Date()));
        today.addProperty("pv", 4);
        store.insert("cardVisits", today);
        Activity card = open(mine(), R.id.rl_mingpian);
        assertEquals("我的名片", text(card, R.id.title));
        assertEquals("张三", text(card, R.id.tx_name));
        assertEquals("视讯中国", text(card, R.id.tx_company));
        assertEquals("编辑", text(card, R.id.tx_bianji));
        // all visits (3 + 5 seeded, long ago, and 4 today), then one bar a day for the last week
        assertEquals("共12人看过", text(card, R.id.look_num));
        // Seven bars, one per day of the last week. Index 6 is today with 4 visits; index 5 is
        // yesterday, which has none.
        BarData chart = ((BarChart) card.findViewById(R.id.card_chart)).getData();
        assertEquals(7, chart.getEntryCount());
        assertEquals(4f, chart.getDataSets().get(0).getValues().get(6).getY(), 0f);
        assertEquals(0f, chart.getDataSets().get(0).getValues().get(5).getY(), 0f);

        // Deleting sets businessCard to "1" both on the server and in the saved user pojo, and the
        // view swaps to the no-card layout.
        tap(card.findViewById(R.id.del));
        assertEquals("1", Store.s(store.user(1001), "businessCard"));
        assertEquals(View.VISIBLE, card.findViewById(R.id.no_mingpian).getVisibility());
        assertEquals(View.GONE, card.findViewById(R.id.car_mingpian).getVisibility());
        assertEquals("1", SpUtlis.getUserMsgPojo().businessCard);
    }

    // ---------- editing the card ----------

    @Test
    public void editingTheCardSavesIt() throws Exception {
        // The edit screen opens from the card's edit button with the saved work title already
        // filled in.
        Activity card = open(mine(), R.id.rl_mingpian);
        Activity edit = open(card, R.id.bianji);
        assertTrue(edit instanceof BianJiActivity);
        assertEquals("记者", text(edit, R.id.tx_work));
        ((EditText) edit.findViewById(R.id.tx_work)).setText("主编");
        // A successful save writes the new work title, sets businessCard to "2", updates the saved
        // pojo and closes the screen.
        tap(edit.findViewById(R.id.save));
        assertEquals("提交成功", ShadowToast.getTextOfLatestToast());
        assertEquals("主编", Store.s(store.user(1001), "work"));
        assertEquals("2", Store.s(store.user(1001), "businessCard"));
        assertEquals("主编", SpUtlis.getUserMsgPojo().work);
        assertTrue(edit.isFinishing());
    }

    @Test
    public void aNewCardNeedsItsFields() throws Exception {
        // User 1002 has businessCard "1", so the card screen offers "新建" and hides the card
        // layout.
        login(1002);
        Activity card = open(mine(), R.id.rl_mingpian);
        assertEquals("新建", text(card, R.id.tx_bianji));
        assertEquals(View.GONE, card.findViewById(R.id.car_mingpian).getVisibility());
        Activity edit = open(card, R.id.no_mingpian);
        // The new card starts with the user's phone number already filled in.
        assertEquals("13800000002", text(edit, R.id.tx_phone));
        ((EditText) edit.findViewById(R.id.tx_name)).setText("李四");
        tap(edit.findViewById(R.id.save));
        // work, unit and address are still empty: nothing is sent
        assertTrue(ShadowToast.getTextOfLatestToast().contains("您还未填写您的职位"));
        // The toast names only the fields still empty; the name was typed, so it is left out.
        assertFalse(ShadowToast.getTextOfLatestToast().contains("姓名"));
        // An empty answer means no request reached this path at all.
        assertEquals("", answer("/api/user/updateUserCard"));
        assertEquals("1", Store.s(store.user(1002), "businessCard"));
    }

    // ---------- the wallet ----------

    @Test
    public void topUpCreditsCoinsOnceTheOrderIsPaid() throws Exception {
        // The balance starts at 0. Choosing `ly_money2` and then charging creates one recharge
        // order of 1800, still unpaid.
        Activity wallet = open(mine(), R.id.rl_zhanghu);
        assertEquals("0", text(wallet, R.id.my_gold));
        tap(wallet.findViewById(R.id.ly_money2));
        tap(wallet.findViewById(R.id.charge));
        JsonObject order = store.rows("orders").get(0);
        assertEquals(1800, Store.i(order, "totalFee"));
        assertEquals("recharge", Store.s(order, "dataType"));
        assertFalse(order.get("paid").getAsBoolean());

        // here the test plays WeChat: it pays the order and reports success to the app's callback
        order.addProperty("paid", true);
        Intent callback = shadowOf(wallet).getNextStartedActivity();
        assertEquals(WXPayEntryActivity.class.getName(), callback.getComponent().getClassName());
        start(WXPayEntryActivity.class, callback.putExtra(WXAPIFactory.ERR_CODE, 0));
        settle();
        // 1800 becomes 180 coins, ten fee units per coin. The server and the wallet label both
        // show 180.
        assertEquals(180, Store.i(store.user(1001), "coin"));
        assertEquals("180", text(wallet, R.id.my_gold));
        assertEquals("充值成功", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void anUnpaidOrCancelledTopUpAddsNoCoins() throws Exception {
        // With no amount chosen, the order is 600.
        Activity wallet = open(mine(), R.id.rl_zhanghu);
        tap(wallet.findViewById(R.id.charge));
        assertEquals(600, Store.i(store.rows("orders").get(0), "totalFee"));
        // WeChat (the stand-in) answers that nothing was paid: the app does not ask for coins
        Activity callback = nextStarted(wallet);
        assertTrue(callback instanceof WXPayEntryActivity);
        // The callback activity closes on its own and sends no addCoin request.
        assertTrue(callback.isFinishing());
        settle();
        assertEquals("", answer("/api/user/addCoin"));
        assertEquals("0", text(wallet, R.id.my_gold));
        // a success report for an order that was never paid: the server refuses
        start(WXPayEntryActivity.class, callback.getIntent().putExtra(WXAPIFactory.ERR_CODE, 0));
        settle();
        assertEquals("402", answer("/api/user/addCoin"));
        assertEquals(0, Store.i(store.user(1001), "coin"));
    }

    // ---------- my ads ----------

    @Test
    public void myAdsListAndDelete() throws Exception {
        // User 1001 has one ad, so row 0 holds its title, its position label and its view count.
        Activity ads = open(mine(), R.id.rl_ad);
        assertTrue(ads instanceof MyAdActivity);
        View first = row(ads, 0);
        assertEquals("茶庄开业", ((TextView) first.findViewById(R.id.tv_title)).getText().toString());
        assertEquals("顶部", ((TextView) first.findViewById(R.id.tv_position)).getText().toString());
        assertEquals("3", ((TextView) first.findViewById(R.id.tv_views)).getText().toString());

        // The bottom bar is only shown when the list is opened to pick an ad.
        assertEquals(View.GONE, ads.findViewById(R.id.ll_bottom).getVisibility());
        tap(first.findViewById(R.id.del));
        // Deleting removes the ad from the server and empties the adapter.
        assertTrue(store.where("ads", "userID", "1001").isEmpty());
        assertEquals(0, ((EasyRecyclerView) ads.findViewById(R.id.recyclerView)).getAdapter().getItemCount());
    }

    @Test
    public void aSecondDeleteRemovesTheAdTapped() throws Exception {
        // Two copies of ad 1 with new ids and titles give user 1001 three ads. Row 1 is then
        // "新品上市".
        for (String title : new String[]{"新品上市", "周年庆"}) {
            JsonObject ad = store.find("ads", "id", "1").deepCopy();
            ad.addProperty("id", store.nextId("ads"));
            ad.addProperty("title", title);
            store.insert("ads", ad);
        }
        Activity ads = open(mine(), R.id.rl_ad);
        View second = row(ads, 1);
        assertEquals("新品上市", ((TextView) second.findViewById(R.id.tv_title)).getText().toString());
        // Row 0 holds the ad added last, because the list puts the newest first.
        tap(row(ads, 0).findViewById(R.id.del));
        // the rows below move up without being bound again
        row(ads, 0);
        tap(second.findViewById(R.id.del));
        assertEquals(1, store.where("ads", "userID", "1001").size());
        assertEquals("茶庄开业", Store.s(store.where("ads", "userID", "1001").get(0), "title"));
    }

    @Test
    public void thePickerShowsTheAgreement() throws Exception {
        // as a content page's 推广 opens the list
        Activity ads = start(MyAdActivity.class, new Intent().putExtra("isSel", true));
        assertEquals(View.VISIBLE, ads.findViewById(R.id.ll_bottom).getVisibility());
        assertEquals(View.VISIBLE, row(ads, 0).findViewById(R.id.checkbox).getVisibility());
        tap(ads.findViewById(R.id.agreement));
        Intent agreement = shadowOf(ads).getNextStartedActivity();
        assertEquals(WebViewActivity.class.getName(), agreement.getComponent().getClassName());
        // The agreement link opens WebViewActivity with the contract page's address in its URL
        // extra.
        assertEquals("http://portal.example/ad_contract.html", agreement.getStringExtra(WebViewActivity.URL));
    }

    @Test
    public void myAdsAndLivePushAskALoggedOutUserToLogIn() throws Exception {
        // Clears the login flag and the saved user, so both rows send the user to LoginActivity
        // instead of their own screens.
        SpUtlis.putBoolean("login", false);
        SpUtlis.setUserMsgPojo(null);
        HomeActivity home = mine();
        tap(home.findViewById(R.id.rl_ad));
        Intent next = shadowOf(home).getNextStartedActivity();
        assertEquals("com.velmelio.shixunzhongguo.modle.activity.LoginActivity", next.getComponent().getClassName());
        tap(home.findViewById(R.id.rl_live));
        next = shadowOf(home).getNextStartedActivity();
        assertEquals("com.velmelio.shixunzhongguo.modle.activity.LoginActivity", next.getComponent().getClassName());
    }

    // ---------- adding and editing an ad ----------

    @Test
    public void addAnAdWithACameraPhoto() throws Exception {
        // The permissions are granted first, so choosing a picture asks the system for nothing.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE,
                Manifest.permission.CAMERA);
        Activity ads = open(mine(), R.id.rl_ad);
        AddAdActivity add = (AddAdActivity) open(ads, R.id.add_ad);
        tap(add.findViewById(R.id.add_pic));
        // The picture choices appear in a popup window, which the shadow application remembers as
        // the latest.
        View pop = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView();
        tap(pop.findViewById(R.id.take_photo));

        // the camera writes the photo where the app asked
        Intent camera = shadowOf(add).getNextStartedActivityForResult().intent;
        assertEquals(MediaStore.ACTION_IMAGE_CAPTURE, camera.getAction());
        Uri out = camera.getParcelableExtra(MediaStore.EXTRA_OUTPUT);
        assertEquals("com.velmelio.shixunzhongguo.fileprovider", out.getAuthority());
        byte[] photo = "camera-photo".getBytes(StandardCharsets.UTF_8);
        // (the provider's "external" root; Robolectric cannot open its descriptor)
        File file = new File(Environment.getExternalStorageDirectory(), out.getPath().substring("/external/".length()));
        Files.write(file.toPath(), photo);
        // The result has no data intent, because the camera writes to EXTRA_OUTPUT instead of
        // returning the picture.
        shadowOf(add).receiveResult(camera, Activity.RESULT_OK, null);

        // no title yet: nothing is sent
        tap(add.findViewById(R.id.sure));
        assertEquals("请输入标题", ShadowToast.getTextOfLatestToast());
        assertEquals("", answer("/api/index/updatePhoto"));
        ((EditText) add.findViewById(R.id.edt_title)).setText("新店开张");
        // Choosing `ly_up` stores the ad with position 1.
        tap(add.findViewById(R.id.ly_up));
        tap(add.findViewById(R.id.sure));
        assertEquals("添加成功", ShadowToast.getTextOfLatestToast());
        // The new ad belongs to user 1001, and its picture holds exactly the bytes written as the
        // camera photo.
        JsonObject ad = store.where("ads", "title", "新店开张").get(0);
        assertEquals(1001, Store.i(ad, "userID"));
        assertEquals(1, Store.i(ad, "position"));
        assertEquals("camera-photo", picture(ad));
        assertTrue(add.isFinishing());
        // the list reloads: the new ad first
        settle();
        assertEquals("新店开张", ((TextView) row(ads, 0).findViewById(R.id.tv_title)).getText().toString());
    }

    @Test
    public void editAnAdWithAnAlbumPhoto() throws Exception {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE);
        Activity ads = open(mine(), R.id.rl_ad);
        // Tapping a row's content opens the add screen in edit mode, with that ad's title already
        // filled in.
        tap(row(ads, 0).findViewById(R.id.content));
        AddAdActivity edit = (AddAdActivity) nextStarted(ads);
        assertEquals("茶庄开业", ((EditText) edit.findViewById(R.id.edt_title)).getText().toString());
        tap(edit.findViewById(R.id.add_pic));
        View pop = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView();
        tap(pop.findViewById(R.id.sel_in_album));

        // the album hands back a picture; the edit uploads it at once
        Intent chooser = shadowOf(edit).getNextStartedActivityForResult().intent;
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        // Registers bytes for this content URI, so the app gets them when it opens the picked
        // picture.
        Uri picked = Uri.parse("content://media/external/images/media/7");
        shadowOf(edit.getContentResolver()).registerInputStream(picked,
                new ByteArrayInputStream("album-photo".getBytes(StandardCharsets.UTF_8)));
        shadowOf(edit).receiveResult(chooser, Activity.RESULT_OK, new Intent().setData(picked));
        settle();
        // Picking a picture uploads it at once, but the edit itself is not sent until the user
        // confirms.
        assertEquals("", answer("/api/index/adEdit"));
        assertEquals("1", answer("/api/index/updatePhoto"));

        ((EditText) edit.findViewById(R.id.edt_title)).setText("茶庄八折");
        tap(edit.findViewById(R.id.sure));
        assertEquals("修改成功", ShadowToast.getTextOfLatestToast());
        // The edit changes ad 1 in place, updating both its title and its picture.
        JsonObject ad = store.find("ads", "id", "1");
        assertEquals("茶庄八折", Store.s(ad, "title"));
        assertEquals("album-photo", picture(ad));
        settle();
        assertEquals("茶庄八折", ((TextView) row(ads, 0).findViewById(R.id.tv_title)).getText().toString());
    }

    // ---------- live push ----------

    @Test
    public void livePushStartsAndStopsOnTheServer() throws Exception {
        // `mLivePusher` is private, so it is read by reflection. Opening the screen already starts
        // the camera preview.
        LivePushActivity live = (LivePushActivity) open(mine(), R.id.rl_live);
        TXLivePusher pusher = ReflectionHelpers.getField(live, "mLivePusher");
        assertTrue(pusher.isPreviewing());
        // `start_push` toggles the stream. The first tap pushes to the asserted URL and sets the
        // server status to "2"; the second tap stops it and sets the status back to "1".
        tap(live.findViewById(R.id.start_push));
        assertEquals("直播中", text(live, R.id.push_status));
        assertEquals("rtmp://push.video.example/live/sxzg5513800000001", pusher.getPushUrl());
        assertEquals("2", Store.s(store.rows("livePush").get(0), "status"));
        tap(live.findViewById(R.id.switch_camera));
        // Switching moves the pusher off the front camera.
        assertFalse(pusher.isFrontCamera());
        tap(live.findViewById(R.id.start_push));
        assertEquals("未开始", text(live, R.id.push_status));
        assertFalse(pusher.isPushing());
        assertEquals("1", Store.s(store.rows("livePush").get(0), "status"));
    }

    @Test
    public void livePushWithoutPermissionDoesNotStart() throws Exception {
        // User 1002 has no live-push permission, so tapping start sends no status request and the
        // stored status stays "1".
        login(1002);
        LivePushActivity live = (LivePushActivity) open(mine(), R.id.rl_live);
        tap(live.findViewById(R.id.start_push));
        TXLivePusher pusher = ReflectionHelpers.getField(live, "mLivePusher");
        assertFalse(pusher.isPushing());
        assertEquals("", answer("/api/index/setUserLivePushStatus"));
        assertEquals("1", Store.s(store.rows("livePush").get(0), "status"));
    }
}
