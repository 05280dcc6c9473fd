/*
 * Tests the portal's hot feed and the content screens it leads to. A test may first change rows in
 * the server's store. hotList then starts StartActivity lazily, so the feed loads after those
 * changes. tapHot and openHot tap a row by its title and take or start the activity it launched.
 * Helpers read what screens show through views, Robolectric shadows and reflection, and poll the
 * store or the server's request log with Callables passed to idleUntil. Setting portal back to
 * null makes the next tap load a fresh portal and feed.
 */
package com.velmelio.shixunzhongguo;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.os.Environment;
import android.os.Looper;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.google.gson.JsonObject;
import com.jude.easyrecyclerview.EasyRecyclerView;
import com.jude.easyrecyclerview.adapter.RecyclerArrayAdapter;
import com.shuyu.gsyvideoplayer.video.base.GSYBaseVideoPlayer;
import com.velmelio.shixunzhongguo.bean.TestPojo;
import com.velmelio.shixunzhongguo.modle.activity.StartActivity;
import com.velmelio.shixunzhongguo.modle.activity.WebViewActivity;
import com.velmelio.shixunzhongguo.utils.SpUtlis;
import com.velmelio.shixunzhongguo.widget.SampleCoverLive;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.ShadowWebView;

import java.io.File;
import java.lang.reflect.Field;
import java.time.Duration;
import java.util.concurrent.Callable;

import stubs.server.Store;

/** Items of the portal's hot feed opened through GotoNext, and the content screens they open. */
public class ContentJobsTest extends JobTest {
    /**
     * The portal whose feed the tests tap, created on first use by hotList; tests set it to null
     * after editing the store so that the feed is loaded again.
     */
    private Activity portal;

    @Test
    public void hotFeedOpensEachDataTypeOnItsScreen() throws Exception {
        // screen cuts each intent down to its class's simple name, so one line checks which screen
        // a data type opens.
        assertEquals("VideoDetailActivity", screen(tapHot("城市新闻联播")));
        Intent live = tapHot("跨年晚会直播");
        assertEquals("ConversationActivity", screen(live));
        // A live item opens ConversationActivity with isStart set.
        assertTrue(live.getBooleanExtra("isStart", false));
        Intent article = tapHot("春季花展开幕");
        assertEquals("WBViewActivity", screen(article));
        // Articles and links both open WBViewActivity, and isContenUrl tells them apart.
        assertTrue(article.getBooleanExtra("isContenUrl", false));
        // The default of true means this check passes only when the extra is present and false.
        assertFalse(tapHot("城市官网").getBooleanExtra("isContenUrl", true));
        Intent image = tapHot("夜景");
        assertEquals("BigImgActivity", screen(image));
        // The image screen gets the image's address as the first entry of url_list.
        assertEquals("http://content.example:8080/upload/i41.jpg", image.getStringArrayListExtra("url_list").get(0));
        assertEquals("FileDisplayActivity", screen(tapHot("办事指南")));
        assertEquals("VoteDetailActivity", screen(tapHot("人民路街景")));
        assertEquals("EnterpriseActivity", screen(tapHot("老字号茶庄")));
        // an app that is not installed: its market page
        assertEquals("market://details?id=com.example.citypass", tapHot("城市通").getDataString());
        // image and file views are counted
        idleUntil(pv(41, "41"));
        idleUntil(pv(36, "10"));
        // the item's app is fetched and stored first
        tapHot("地铁新线开通");
        // SpUtlis now holds app 2 with its DB name instead of the portal's app.
        assertEquals(2, SpUtlis.getAppListPojo().appID);
        assertEquals("city02", SpUtlis.getAppListPojo().DB);
    }

    @Test
    public void routingRulesOfImagesAndShops() throws Exception {
        // app 2 (reserve1 "2") opens an image only when it has no text, and takes reserve6
        JsonObject bare = addItem(91, 22, "image", "航拍图");
        bare.addProperty("appID", "2");
        // Clearing summary and reserve1 to reserve3 leaves the item with no text, so reserve6 is
        // the address that opens.
        bare.addProperty("summary", "");
        bare.addProperty("reserve1", "");
        bare.addProperty("reserve2", "");
        bare.addProperty("reserve3", "");
        bare.addProperty("reserve6", "http://content.example:8080/upload/i91.jpg");
        JsonObject described = addItem(92, 22, "image", "有说明的图");
        described.addProperty("appID", "2");
        described.addProperty("summary", "老街晨光");
        // Shop item 61 copied as 95, with template 3.
        copyItem(61, 95, "连锁店").addProperty("template", 3);
        Intent image = tapHot("航拍图");
        assertEquals("http://content.example:8080/upload/i91.jpg", image.getStringArrayListExtra("url_list").get(0));
        // The image that has a summary only raises its view count to 1 and starts nothing.
        tap(row(hotList(), "有说明的图"));
        idleUntil(pv(92, "1"));
        // The queue is empty here because tapHot already took the first image's intent off it.
        assertNull(shadowOf(portal).getNextStartedActivity());
        // a shop of another template opens as an app home
        Intent home = tapHot("连锁店");
        assertEquals("HomeActivity", screen(home));
        // The home gets the shop's uniqueID and template, 95 and 3.
        assertEquals(95, home.getIntExtra("uniqueID", 0));
        assertEquals(3, home.getIntExtra("template", 0));
    }

    @Test
    public void videoDetailShowsPlayerIntroAndComments() throws Exception {
        Activity video = openHot("城市新闻联播");
        assertEquals("城市新闻联播", text(video, R.id.tx_title));
        // look_num shows the view count followed by the 次浏览 suffix.
        assertEquals("120次浏览", text(video, R.id.look_num));
        assertTrue(tabs(video).contains("\"介绍\"") && tabs(video).contains("\"评论\""));
        // The summary is HTML handed to the web view after a reply, so the test waits for
        // loadDataWithBaseURL.
        idleUntil(loaded(video.findViewById(R.id.tv_summary)));
        assertTrue(html(video.findViewById(R.id.tv_summary)).contains("今日城市要闻回顾"));
        RecyclerView comments = ((EasyRecyclerView) video.findViewById(R.id.recyclerView)).getRecyclerView();
        // Two comments in the list, and the count 2 in pl_num.
        assertEquals(2, comments.getAdapter().getItemCount());
        assertEquals("2", text(video, R.id.pl_num));
        GSYBaseVideoPlayer player = video.findViewById(R.id.videoplayer);
        // url reads the address the player was given, without starting playback.
        assertEquals("http://content.example:8080/upload/v31.mp4", url(player));
        click(player.findViewById(R.id.start));
        // Advancing the main looper by 3 s lets the player go from preparing to playing.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
        assertEquals(GSYBaseVideoPlayer.CURRENT_STATE_PLAYING, player.getCurrentState());
    }

    @Test
    public void openAppBarOpensTheHomeOfTheItemsApp() throws Exception {
        // Live item 33 is copied as 93 and given app 2, so both the video and the live screen show
        // an item of app 2.
        JsonObject live = copyItem(33, 93, "城市直播");
        live.addProperty("appID", "2");
        Activity video = openHot("城市夜景航拍");
        assertEquals("城市频道", text(video, R.id.tx_title_t));
        // tx_open starts the home of the item's app, with its appID in the intent.
        tap(video.findViewById(R.id.tx_open));
        assertEquals(2, shadowOf(video).getNextStartedActivity().getIntExtra("appID", 0));
        Activity room = openHot("城市直播");
        assertEquals("城市频道", text(room, R.id.tx_title_t));
        tap(room.findViewById(R.id.tx_open));
        assertEquals(2, shadowOf(room).getNextStartedActivity().getIntExtra("appID", 0));
    }

    @Test
    public void paidVideoStopsAfterItsPreviewUntilPaid() throws Exception {
        Activity video = openHot("纪录片：老城");
        // The paid video plays free for 30 s, then pauses under a pop-up showing the name, the
        // price 10 and the note.
        View pop = playPast(video.findViewById(R.id.videoplayer), 30);
        assertEquals("付费内容", text(pop, R.id.name));
        assertEquals("10", text(pop, R.id.money_tx));
        assertEquals("注:付费观看", text(pop, R.id.tx_zhu));
        // logged out: a login prompt, no payment
        click(pop.findViewById(R.id.pay));
        // Pressing pay while logged out only shows a login dialog.
        assertTrue(dialogMessage().contains("请先登录"));
        click(pop.findViewById(R.id.iv_close));
        // Closing the pop-up without paying finishes the screen.
        assertTrue(video.isFinishing());

        // no coins: the server refuses and the content stays closed
        login(1001);
        video = openHot("纪录片：老城");
        pop = playPast(video.findViewById(R.id.videoplayer), 30);
        click(pop.findViewById(R.id.pay));
        // A subCoin reply of 402 is the server's refusal; settle then lets the app handle it.
        idleUntil(replied("subCoin", 402));
        settle();
        assertTrue(latestPopup().isShowing());
        // A refused charge records no payment.
        assertTrue(store.rows("pays").isEmpty());

        // With 25 coins the price of 10 can be paid, and 25 − 10 leaves the 15 checked below.
        store.user(1001).addProperty("coin", 25);
        // pay is pressed again on the same pop-up, which stayed open after the refusal.
        click(pop.findViewById(R.id.pay));
        idleUntil(toast("支付成功"));
        assertFalse(latestPopup().isShowing());
        assertFalse(video.isFinishing());
        assertEquals(15, Store.i(store.user(1001), "coin"));
        // The payment row is for item 35, and the app also keeps one local record in UserPayDao.
        assertEquals("35", Store.s(store.rows("pays").get(0), "uniqueID"));
        assertEquals(1, App.getInstance().getDaoSession().getUserPayDao().loadAll().size());
    }

    @Test
    public void videoWithPasswordOrVotes() throws Exception {
        // With a password and vote "2", the video screen adds a vote tab and asks for the
        // password.
        store.item(37).addProperty("password", "2468");
        store.item(37).addProperty("vote", "2");
        Activity video = openHot("美食探店");
        assertTrue(tabs(video).contains("\"投票\""));
        // no preview time: the password pop-up comes at once
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        View pop = latestPopup().getContentView();
        assertEquals("加密内容", text(pop, R.id.name));
        ((EditText) pop.findViewById(R.id.et_psd)).setText("1111");
        click(pop.findViewById(R.id.pay));
        // A wrong password shows a toast and leaves the pop-up open.
        assertEquals("密码错误", ShadowToast.getTextOfLatestToast());
        assertTrue(latestPopup().isShowing());
        ((EditText) pop.findViewById(R.id.et_psd)).setText("2468");
        click(pop.findViewById(R.id.pay));
        // The right password closes the pop-up and keeps the screen open.
        assertFalse(latestPopup().isShowing());
        assertFalse(video.isFinishing());
    }

    @Test
    public void liveRoomPlaysTheLiveStream() throws Exception {
        Activity room = openHot("跨年晚会直播");
        assertEquals("跨年晚会直播", text(room, R.id.tx_title));
        assertEquals("300次播放", text(room, R.id.look_num));
        assertTrue(text(room, R.id.tv_time).startsWith("开始时间："));
        // iconOf compares the resource the state icon was built from; icon_living_on marks a live
        // that is running.
        assertEquals(R.mipmap.icon_living_on, iconOf(room, R.id.iv_live));
        assertTrue(tabs(room).contains("\"介绍\"") && tabs(room).contains("\"评论\""));
        GSYBaseVideoPlayer live = room.findViewById(R.id.videoplayer);
        assertEquals(View.VISIBLE, live.getVisibility());
        // A running live plays in videoplayer; videoplayer2, used for recordings, stays hidden.
        assertEquals(View.GONE, room.findViewById(R.id.videoplayer2).getVisibility());
        assertEquals("http://content.example:8080/upload/l33.m3u8", url(live));
        ((SampleCoverLive) live).setBfCount("300次播放");
        // setBfCount writes the count into the cover's bf_count view and shows it.
        assertEquals("300次播放", text(live, R.id.bf_count));
        assertEquals(View.VISIBLE, live.findViewById(R.id.bf_count).getVisibility());
        click(live.findViewById(R.id.start));
        // Two seconds of looper time carry the stream to playing.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        assertEquals(GSYBaseVideoPlayer.CURRENT_STATE_PLAYING, live.getCurrentState());
    }

    @Test
    public void liveRoomStatesAndPaidPreview() throws Exception {
        // 3 回看: the recording in reserve4
        Activity room = openHot("音乐节回看");
        // A replay shows the ended icon and plays reserve4 in videoplayer2.
        assertEquals(R.mipmap.icon_living_end, iconOf(room, R.id.iv_live));
        assertEquals(View.VISIBLE, room.findViewById(R.id.videoplayer2).getVisibility());
        assertEquals("http://content.example:8080/upload/l38_pre.mp4", url(room.findViewById(R.id.videoplayer2)));
        // 4 已结束: the recording in reserve5
        store.item(38).addProperty("reserve2", "4");
        // Item 33 gets a fee of 6 for the paid-live part below.
        store.item(33).addProperty("fee", "6");
        // Resetting portal makes the next open load a fresh feed that includes these changes.
        portal = null;
        room = openHot("音乐节回看");
        // State 4 shows the back icon and plays reserve5 instead.
        assertEquals(R.mipmap.icon_living_back, iconOf(room, R.id.iv_live));
        assertEquals("http://content.example:8080/upload/l38_rec.mp4", url(room.findViewById(R.id.videoplayer2)));
        // a paid live: free for reserve8 seconds, then the pay pop-up; missing coins keep it closed
        login(1002);
        room = openHot("跨年晚会直播");
        // Here the free time is 60 s, and playPast checks that no pop-up opens during it.
        View pop = playPast(room.findViewById(R.id.videoplayer), 60);
        assertEquals("付费内容", text(pop, R.id.name));
        // people_num counts buyers, and nobody has paid yet.
        assertEquals("已购0", text(pop, R.id.people_num));
        click(pop.findViewById(R.id.pay));
        // User 1002 lacks the coins, so the server refuses the charge with 402, as in the video
        // test.
        idleUntil(replied("subCoin", 402));
        settle();
        assertTrue(latestPopup().isShowing());
        assertTrue(store.rows("pays").isEmpty());
    }

    @Test
    public void articleShowsItsHtmlAndComments() throws Exception {
        Activity page = openHot("春季花展开幕");
        assertEquals("春季花展开幕", text(page, R.id.tx_name));
        // isShown also requires every parent to be visible, so the title bar really shows the
        // name.
        assertTrue(page.findViewById(R.id.tx_name).isShown());
        assertEquals("视讯中国", text(page, R.id.tx_title));
        idleUntil(loaded(page.findViewById(R.id.webview)));
        // The article body is loaded as HTML data and is checked for its heading.
        assertTrue(html(page.findViewById(R.id.webview)).contains("<h3>春季花展开幕</h3>"));
        assertEquals("全部评论（0）", text(page, R.id.tx_pl));
        // With no comments the empty view shows and the pager is hidden.
        assertEquals(View.VISIBLE, page.findViewById(R.id.no_data).getVisibility());
        assertEquals(View.GONE, page.findViewById(R.id.view_pager).getVisibility());
    }

    @Test
    public void linkPageAndVoteTabs() throws Exception {
        // a link loads its address and counts the view
        Activity link = openHot("城市官网");
        // A link item loads its address with loadUrl into the platform web view inside
        // R.id.webview.
        assertEquals("http://portal.example/city.html", sysWebView(link.findViewById(R.id.webview)).getLastLoadedUrl());
        // Opening the link raises item 34's view count, which arrives through the server.
        idleUntil(pv(34, "16"));
        // an article with vote "2" shows its entries as 投票 / 排行 / 评论, the ranking by tickets
        store.item(32).addProperty("vote", "2");
        store.item(32).addProperty("voteStatus", "2");
        store.item(51).addProperty("parent", 32);
        store.item(52).addProperty("parent", 32);
        portal = null;
        Activity page = openHot("春季花展开幕");
        ViewPager pager = page.findViewById(R.id.view_pager);
        // The vote pages are built after replies, so each poll advances the looper 100 ms until
        // the pager has an adapter.
        idleUntil(() -> {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            return pager.getAdapter() != null;
        });
        assertEquals(View.VISIBLE, page.findViewById(R.id.vote_type).getVisibility());
        String tabs = tabs(page);
        assertTrue(tabs.contains("\"投票\"") && tabs.contains("\"排行\"") && tabs.contains("\"评论\""));
        assertEquals(3, pager.getAdapter().getCount());
        // Page 1 of the pager is the ranking list, and its first two entries show the order the
        // tickets decide.
        BaseQuickAdapter<?, ?> ranking = (BaseQuickAdapter<?, ?>) ((RecyclerView) pager.getChildAt(1)).getAdapter();
        assertEquals("滨江步道", ((TestPojo) ranking.getData().get(0)).title);
        assertEquals("人民路街景", ((TestPojo) ranking.getData().get(1)).title);
    }

    @Test
    public void imageViewerShowsAndSavesTheImage() throws Exception {
        Activity viewer = openHot("夜景");
        assertEquals("夜景", text(viewer, R.id.title));
        click(viewer.findViewById(R.id.save_image));
        assertEquals("已保存到相册", ShadowToast.getTextOfLatestToast());
        File dir = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES), "SXZG");
        // Exactly one file, and it must have content.
        assertEquals(1, dir.listFiles().length);
        assertTrue(dir.listFiles()[0].length() > 0);
    }

    @Test
    public void fileOpensInTheFileScreen() throws Exception {
        Activity file = openHot("办事指南");
        assertEquals("办事指南", text(file, R.id.title));
        // The file's address is loaded directly into the web view.
        assertEquals("http://content.example:8080/upload/guide.pdf", sysWebView(file.findViewById(R.id.webview)).getLastLoadedUrl());
        click(file.findViewById(R.id.back));
        // back finishes the file screen.
        assertTrue(file.isFinishing());
    }

    @Test
    public void enterprisePageShowsHeaderSubDirectoriesAndList() throws Exception {
        // A sub-directory and a video are added under shop 61, and recommend "31" points the shop
        // at item 31.
        addItem(65, 61, "dir", "茶叶分类");
        addItem(66, 61, "video", "制茶工艺");
        store.item(61).addProperty("recommend", "31");
        Activity shop = openHot("老字号茶庄");
        EasyRecyclerView list = shop.findViewById(R.id.recyclerView);
        // Screens.dump gives the list's views as text, header included, so the shop title, the
        // sub-directory and the recommended video can all be found in it.
        String shown = Screens.dump(list);
        assertTrue(shown.contains("text=\"老字号茶庄\""));
        assertTrue(shown.contains("text=\"茶叶分类\""));
        assertTrue(shown.contains("text=\"城市新闻联播\""));
        // The adapter's items hold only the video; the directory and the recommendation appear in
        // the header.
        assertEquals("制茶工艺", ((TestPojo) ((RecyclerArrayAdapter<?>) list.getAdapter()).getItem(0)).title);
        click(list.findViewById(R.id.ly_address));
        // The address row opens a dialog with the address; the phone row opens one with the
        // number.
        assertEquals("人民路1号", dialogMessage());
        click(list.findViewById(R.id.ly_phone));
        assertEquals("010-12345678", dialogMessage());
        // Confirming the phone dialog starts ACTION_DIAL with a tel: URI.
        click(((AlertDialog) ShadowDialog.getLatestDialog()).getButton(AlertDialog.BUTTON_POSITIVE));
        Intent dial = shadowOf(shop).getNextStartedActivity();
        assertEquals(Intent.ACTION_DIAL, dial.getAction());
        assertEquals("tel:010-12345678", dial.getDataString());
        // dir: a sub-directory opens in the app's home
        tap(list.findViewById(R.id.ll));
        Intent dir = shadowOf(shop).getNextStartedActivity();
        assertEquals("HomeActivity", screen(dir));
        // The home opens on app 1 at the directory's uniqueID, 65.
        assertEquals(1, dir.getIntExtra("appID", 0));
        assertEquals(65, dir.getIntExtra("uniqueID", 0));
    }

    @Test
    public void enterpriseContactsThatAreMissingOrWrong() throws Exception {
        // A phone entry that is not a number, and an empty website.
        store.item(61).addProperty("reserve3", "电话待定");
        store.item(61).addProperty("reserve5", "");
        Activity shop = openHot("老字号茶庄");
        EasyRecyclerView list = shop.findViewById(R.id.recyclerView);
        click(list.findViewById(R.id.ly_phone));
        click(((AlertDialog) ShadowDialog.getLatestDialog()).getButton(AlertDialog.BUTTON_POSITIVE));
        // Dialing such an entry shows a toast instead of starting a dial intent.
        assertEquals("无法拨打该电话~~ 可能是电话号码出错了!", ShadowToast.getTextOfLatestToast());
        click(list.findViewById(R.id.ly_web));
        assertEquals("暂无官网信息", ShadowToast.getTextOfLatestToast());
        // Neither contact started anything.
        assertNull(shadowOf(shop).getNextStartedActivity());
    }

    @Test
    public void productLaunchesTheInstalledApp() throws Exception {
        // reserve5 without its activity: nothing starts
        copyItem(62, 94, "城市通旧版").addProperty("reserve5", "com.example.citypass");
        // Only the package is installed, with no activities declared.
        PackageInfo info = new PackageInfo();
        info.packageName = "com.example.citypass";
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).installPackage(info);
        // With its package installed, 城市通 launches that app's main activity with the extra from
        // "sxzg" instead of the market page seen in the first test.
        Intent launch = tapHot("城市通");
        assertEquals(Intent.ACTION_MAIN, launch.getAction());
        assertEquals("com.example.citypass.MainActivity", launch.getComponent().getClassName());
        assertEquals("sxzg", launch.getStringExtra("from"));
        tap(row(hotList(), "城市通旧版"));
        // The older copy starts nothing.
        assertNull(shadowOf(portal).getNextStartedActivity());
    }

    @Test
    public void websiteOpensInThePlainWebPage() throws Exception {
        Activity shop = openHot("老字号茶庄");
        click(shop.findViewById(R.id.ly_web));
        // nextStarted starts the screen the shop queued and returns it.
        Activity web = nextStarted(shop);
        assertEquals(WebViewActivity.class, web.getClass());
        assertEquals("老字号茶庄", text(web, R.id.title));
        assertEquals("http://portal.example/tea.html", sysWebView(web.findViewById(R.id.webview)).getLastLoadedUrl());
        click(web.findViewById(R.id.back));
        assertTrue(web.isFinishing());
    }

    // ---------- helpers ----------

    /** The portal's hot feed, loaded at its first use (after the test's changes to the store). */
    private EasyRecyclerView hotList() throws Exception {
        // Loaded once per portal: the first call waits until the feed has rows, so row can find
        // titles.
        if (portal == null) {
            portal = start(StartActivity.class, new Intent());
            EasyRecyclerView list = portal.findViewById(R.id.recycle_view);
            idleUntil(() -> list.getAdapter().getItemCount() > 0);
        }
        return portal.findViewById(R.id.recycle_view);
    }

    /** Taps the hot feed's row with this title and returns what it started (after the app info reply). */
    private Intent tapHot(String title) throws Exception {
        tap(row(hotList(), title));
        // The start follows a reply, so the queue is polled; getNextStartedActivity then takes the
        // intent off it.
        idleUntil(() -> shadowOf(portal).peekNextStartedActivity() != null);
        return shadowOf(portal).getNextStartedActivity();
    }

    private Activity openHot(String title) throws Exception {
        Intent next = tapHot(title);
        // The intent names the screen class, which is loaded by name and started with that intent.
        return start(Class.forName(next.getComponent().getClassName()).asSubclass(Activity.class), next);
    }

    private View row(EasyRecyclerView list, String title) throws Exception {
        // Titles are matched against the adapter's data items, which do not include headers.
        RecyclerArrayAdapter<?> adapter = (RecyclerArrayAdapter<?>) list.getAdapter();
        for (int i = 0; i < adapter.getCount(); i++) {
            if (title.equals(((TestPojo) adapter.getItem(i)).title)) {
                // The recycler puts headers before the data, so data index i sits at position i
                // plus the header count. With one header, the third item (i = 2) is at position 3.
                int pos = i + adapter.getHeaderCount();
                list.getRecyclerView().scrollToPosition(pos);
                // A scroll only takes effect once the main looper runs layout, so the view holder
                // is looked up after idle.
                shadowOf(Looper.getMainLooper()).idle();
                return list.getRecyclerView().findViewHolderForAdapterPosition(pos).itemView;
            }
        }
        // A missing title fails the test and names the title.
        throw new AssertionError("no row " + title);
    }

    /** A click that ClickUtil lets through (it drops clicks within 0.8 s of the last), then the replies. */
    private void tap(View v) throws Exception {
        // Advancing the clock one second first puts this click more than 0.8 s after any earlier
        // one.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        click(v);
        settle();
    }

    private JsonObject addItem(int id, int parent, String dataType, String title) {
        // Item 42 is the row that new items are copied from; only parent and dataType change.
        JsonObject o = copyItem(42, id, title);
        o.addProperty("parent", parent);
        o.addProperty("dataType", dataType);
        return o;
    }

    private JsonObject copyItem(int from, int id, String title) {
        // deepCopy leaves the source row unchanged while the copy is edited.
        JsonObject o = store.item(from).deepCopy();
        o.addProperty("id", id);
        // id and uniqueID both take the new id, and pv starts at "0", so view counts can be
        // checked from zero.
        o.addProperty("uniqueID", id);
        o.addProperty("title", title);
        o.addProperty("pv", "0");
        store.insert("items", o);
        return o;
    }

    /** Plays past the free preview (seconds) and returns the pop-up that then shows. */
    private View playPast(GSYBaseVideoPlayer player, int seconds) {
        // The pop-up shown last before playing; the check below proves that no new one opened
        // during the free time.
        PopupWindow before = latestPopup();
        click(player.findViewById(R.id.start));
        // Advances looper time by the free seconds, 30 or 60 in these tests.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(seconds));
        assertSame(before, latestPopup());
        // Two more seconds let the player pass the limit and show the pop-up, which pauses it.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        assertTrue(latestPopup().isShowing());
        assertEquals(GSYBaseVideoPlayer.CURRENT_STATE_PAUSE, player.getCurrentState());
        return latestPopup().getContentView();
    }

    private Callable<Boolean> replied(String path, int code) {
        return () -> {
            synchronized (server.log()) {
                for (String line : server.log()) {
                    // A reply line holds the path followed by a space and ends with "-> " and the
                    // status, for example a subCoin call answered 402.
                    if (line.contains("/" + path + " ") && line.endsWith("-> " + code)) {
                        return true;
                    }
                }
                return false;
            }
        };
    }

    private Callable<Boolean> pv(int uniqueID, String pv) {
        return () -> {
            synchronized (store) {
                // Reads the pv string under the store's lock, since the server updates it.
                return pv.equals(Store.s(store.item(uniqueID), "pv"));
            }
        };
    }

    private static Callable<Boolean> toast(String text) {
        return () -> text.equals(ShadowToast.getTextOfLatestToast());
    }

    private static Callable<Boolean> loaded(View x5) {
        // A non-null last loadDataWithBaseURL means HTML has been handed to the web view.
        return () -> sysWebView(x5).getLastLoadDataWithBaseURL() != null;
    }

    private static String screen(Intent intent) {
        // The greedy pattern drops everything up to the last dot:
        // "…modle.activity.VideoDetailActivity" becomes "VideoDetailActivity".
        return intent.getComponent().getClassName().replaceAll(".*\\.", "");
    }

    private static PopupWindow latestPopup() {
        return shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
    }

    private static String dialogMessage() {
        // The dialog's text is in the standard android.R.id.message view.
        return text(ShadowDialog.getLatestDialog().findViewById(android.R.id.message));
    }

    private static String text(View v) {
        return ((TextView) v).getText().toString();
    }

    private static String text(Activity a, int id) {
        return text(a.findViewById(id));
    }

    private static String text(View root, int id) {
        return text(root.findViewById(id));
    }

    private static String tabs(Activity a) {
        // A dump of the tab indicator in which each tab title appears in quotes, so checks for
        // "\"评论\"" match whole titles.
        return Screens.dump(a.findViewById(R.id.magic_indicator));
    }

    private static int iconOf(Activity a, int id) {
        // Robolectric records the resource a drawable was created from, which identifies the icon.
        return shadowOf(((ImageView) a.findViewById(id)).getDrawable()).getCreatedFromResId();
    }

    private static ShadowWebView sysWebView(View x5) {
        // The view passed in holds a platform WebView as its first child; that WebView's shadow
        // records the URLs and data it loaded.
        return shadowOf((android.webkit.WebView) ((ViewGroup) x5).getChildAt(0));
    }

    private static String html(View x5) {
        // The data of the last loadDataWithBaseURL call.
        return sysWebView(x5).getLastLoadDataWithBaseURL().data;
    }

    /** The address the player was set up with. */
    private static String url(View player) throws Exception {
        // mOriginUrl is private in GSYBaseVideoPlayer, so it is read by reflection from that
        // class.
        Field f = GSYBaseVideoPlayer.class.getDeclaredField("mOriginUrl");
        f.setAccessible(true);
        return (String) f.get(player);
    }
}
