/*
 * Drives the portal screen end to end under Robolectric. Each test starts StartActivity,
 * SearchActivity or DeepLinkActivity against the seeded store and server, acts through taps, key
 * events and editor actions, and then checks views, started intents, toasts, dialogs, the SpUtlis
 * preferences and the app's DaoSession tables. Tests that change data edit the store rows before
 * the activity starts, so the screen reads the edited rows when it loads. Time moves only by
 * idling the main looper; that is how the two-second back window and the tap guard are crossed.
 * The helpers at the bottom find rows, tiles, fragments and texts in the view tree.
 */
package com.velmelio.shixunzhongguo;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ShortcutInfo;
import android.content.pm.ShortcutManager;
import android.net.Uri;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.PopupWindow;
import android.widget.RadioButton;
import android.widget.TextView;

import com.google.gson.JsonObject;
import com.jude.easyrecyclerview.EasyRecyclerView;
import com.jude.easyrecyclerview.adapter.RecyclerArrayAdapter;
import com.velmelio.shixunzhongguo.bean.AppListPojo;
import com.velmelio.shixunzhongguo.bean.TestPojo;
import com.velmelio.shixunzhongguo.greendao.DaoSession;
import com.velmelio.shixunzhongguo.modle.activity.DeepLinkActivity;
import com.velmelio.shixunzhongguo.modle.activity.SearchActivity;
import com.velmelio.shixunzhongguo.modle.activity.StartActivity;
import com.velmelio.shixunzhongguo.modle.activity.WBViewActivity;
import com.velmelio.shixunzhongguo.modle.activity.WebViewActivity;
import com.velmelio.shixunzhongguo.modle.fragment.AppFragment;
import com.velmelio.shixunzhongguo.modle.fragment.StartFragment;
import com.velmelio.shixunzhongguo.modle.fragment.SxFragment;
import com.velmelio.shixunzhongguo.utils.SpUtlis;
import com.velmelio.shixunzhongguo.widget.BottomTabBar;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import java.lang.reflect.Field;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/** The portal (StartActivity and its three tabs), the app directory, shortcuts and the deep link. */
public class PortalJobsTest extends JobTest {

    // ---------- update check ----------

    @Test
    public void startOffersTheNewerVersionTheServerKnows() throws Exception {
        // Starting the portal runs the version check against the store's versions row. The
        // dialog's title carries the server's version and its message the row's notes, so both
        // strings come from that row.
        start(StartActivity.class, new Intent(Intent.ACTION_MAIN));
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        assertNotNull("no update dialog", dialog);
        assertTrue(dialog.isShowing());
        assertEquals("发现新版本 1.0.1", shadowOf(dialog).getTitle().toString());
        assertEquals("修复已知问题", shadowOf(dialog).getMessage().toString());
    }

    @Test
    public void noUpdateDialogWhenTheServerHasNothingNewer() throws Exception {
        // The row is edited in place, so the next start sees the change. With version 1.0 the test
        // expects nothing newer and no dialog. The second start then changes the package name too.
        JsonObject version = store.rows("versions").get(0);
        version.addProperty("version", "1.0");
        start(StartActivity.class, new Intent(Intent.ACTION_MAIN));
        assertNull(ShadowAlertDialog.getLatestAlertDialog());
        // a server that knows no version of this package
        version.addProperty("packageName", "com.example.other");
        start(StartActivity.class, new Intent(Intent.ACTION_MAIN));
        assertNull(ShadowAlertDialog.getLatestAlertDialog());
    }

    // ---------- exit ----------

    @Test
    public void backTwiceLeavesTheApp() throws Exception {
        // The first press only toasts and leaves the activity running; the second, with no time in
        // between, finishes it. The closing 2.1 s idle runs past the two-second window before the
        // test ends.
        StartActivity a = start(StartActivity.class, new Intent(Intent.ACTION_MAIN));
        pressBack(a);
        assertEquals("再按一次退出程序", ShadowToast.getTextOfLatestToast());
        assertFalse(a.isFinishing());
        pressBack(a);
        assertTrue(a.isFinishing());
        pause(2100);
    }

    @Test
    public void backAgainAfterTwoSecondsOnlyWarnsAgain() throws Exception {
        StartActivity a = start(StartActivity.class, new Intent(Intent.ACTION_MAIN));
        pressBack(a);
        // 2.1 s is past the two-second window, so the next press counts as a first press again.
        // Resetting the toasts first makes sure the toast checked is the new one and not the first
        // press's.
        pause(2100);
        ShadowToast.reset();
        pressBack(a);
        assertEquals("再按一次退出程序", ShadowToast.getTextOfLatestToast());
        assertFalse(a.isFinishing());
        pause(2100);
    }

    // ---------- tabs ----------

    @Test
    public void bottomButtonsSwitchPortalSxAndAppDirectory() throws Exception {
        StartActivity a = start(StartActivity.class, new Intent(Intent.ACTION_MAIN));
        // Only one visible portal tab is listed at a time; the others are hidden, absent or left
        // out of shownFragments. The 100 ms idle lets the switch to the app tab run before the
        // check.
        assertEquals(Arrays.asList("StartFragment"), shownFragments(a));
        click(a.findViewById(R.id.btn_app));
        pause(100);
        assertEquals(Arrays.asList("AppFragment"), shownFragments(a));
        assertTrue(((RadioButton) a.findViewById(R.id.btn_app)).isChecked());
        assertEquals("应用", ((TextView) appTab(a).findViewById(R.id.page_name)).getText().toString());
        click(a.findViewById(R.id.btn_sx));
        settle();
        assertEquals(Arrays.asList("SxFragment"), shownFragments(a));
        assertTrue(((RadioButton) a.findViewById(R.id.btn_sx)).isChecked());
        click(a.findViewById(R.id.btn_hot));
        assertEquals(Arrays.asList("StartFragment"), shownFragments(a));
        assertTrue(((RadioButton) a.findViewById(R.id.btn_hot)).isChecked());
    }

    // ---------- section icons ----------

    @Test
    public void sectionIconOpensTheAppHomeOnThatTab() throws Exception {
        StartActivity a = start(StartActivity.class, new Intent(Intent.ACTION_MAIN));
        // The icon row holds one icon per directory root, in order, with 我的 always last.
        ViewGroup icons = a.findViewById(R.id.start_tab_ly_b);
        // the app's directory roots, then "我的"
        assertEquals(Arrays.asList("推荐", "视频", "企业", "我的"), texts(icons));
        // Index 1 is the second root. Its tap starts HomeActivity for app 1 with curTab 1 and
        // stores app 1 in SpUtlis as the current app, whose DB is sxzg55.
        tap(icons.getChildAt(1));
        Intent next = shadowOf(a).peekNextStartedActivity();
        assertEquals(HomeActivity.class.getName(), next.getComponent().getClassName());
        assertEquals(1, next.getIntExtra("appID", 0));
        assertEquals(1, next.getIntExtra("curTab", 0));
        assertEquals("sxzg55", SpUtlis.getAppListPojo().DB);
        // Launching the started intent and idling 300 ms lets the home screen's bottom bar switch
        // to tab 1 from the curTab extra.
        Activity home = nextStarted(a);
        pause(300);
        BottomTabBar bar = home.findViewById(R.id.bottom_tab_bar);
        assertEquals(1, bar.getTabHost().getCurrentTab());
    }

    @Test
    public void fiveSectionsShowTheFirstFourAndMine() throws Exception {
        // Two more roots copied from item 11, with fresh ids and titles, make five roots. The row
        // shows only the first four, then 我的.
        for (String title : new String[]{"图片", "投票"}) {
            JsonObject root = store.item(11).deepCopy();
            int id = store.nextId("items");
            root.addProperty("id", id);
            root.addProperty("uniqueID", id);
            root.addProperty("title", title);
            store.insert("items", root);
        }
        StartActivity a = start(StartActivity.class, new Intent(Intent.ACTION_MAIN));
        ViewGroup icons = a.findViewById(R.id.start_tab_ly_b);
        assertEquals(Arrays.asList("推荐", "视频", "企业", "图片", "我的"), texts(icons));
        // Index 4 is 我的. Its curTab is 5, the count of all roots, even though only four root icons
        // are shown.
        tap(icons.getChildAt(4));
        assertEquals(5, shadowOf(a).peekNextStartedActivity().getIntExtra("curTab", 0));
    }

    // ---------- recent apps ----------

    @Test
    public void recentAppsComeFromTheServerWhenNoneAreStored() throws Exception {
        // With an empty AppListPojo table, the portal loads the app list from the server and
        // stores all three apps.
        StartActivity a = start(StartActivity.class, new Intent(Intent.ACTION_MAIN));
        assertEquals(Arrays.asList("城市服务", "城市频道", "视讯中国"), texts(a.findViewById(R.id.recycle_app)));
        assertEquals(3, dao().loadAll(AppListPojo.class).size());
    }

    @Test
    public void recentAppsShowTheNewestFiveAndDropTheRest() throws Exception {
        // Seven apps are stored in order A to G. appID is 10 plus the letter's char code, so A
        // gives 75 and G gives 81, all distinct. Action 3 is the action that the tile test shows
        // as starting nothing.
        for (String name : new String[]{"A", "B", "C", "D", "E", "F", "G"}) {
            AppListPojo app = new AppListPojo();
            app.appID = 10 + name.charAt(0);
            app.name = name;
            app.action = "3";
            dao().insert(app);
        }
        StartActivity a = start(StartActivity.class, new Intent(Intent.ACTION_MAIN));
        // The row lists the newest first and only five. The table keeps C to G in insert order, so
        // A and B were deleted. No mainApp request is made because stored apps already exist.
        assertEquals(Arrays.asList("G", "F", "E", "D", "C"), texts(a.findViewById(R.id.recycle_app)));
        List<String> kept = new ArrayList<>();
        for (AppListPojo app : dao().loadAll(AppListPojo.class)) {
            kept.add(app.name);
        }
        assertEquals(Arrays.asList("C", "D", "E", "F", "G"), kept);
        assertFalse(server.log().toString().contains("mainApp"));
    }

    // ---------- hot feed ----------

    @Test
    public void hotFeedListsTheMostViewedAndOpensAnItemWithItsApp() throws Exception {
        // Row 0 must hold the most-viewed item together with its 300阅 count. That shows the feed
        // is ordered by views, not by id.
        StartActivity a = start(StartActivity.class, new Intent(Intent.ACTION_MAIN));
        EasyRecyclerView feed = a.findViewById(R.id.recycle_view);
        // most viewed first
        assertTrue(texts(row(feed, 0)).containsAll(Arrays.asList("跨年晚会直播", "300阅")));
        // open 地铁新线开通 (app 2) from the feed
        tap(row(feed, rowOf(feed, "地铁新线开通")));
        // getNextStartedActivity removes the intent from the queue. The tap also made the item's
        // app, 2 with DB city02, the current app in SpUtlis.
        Intent next = shadowOf(a).getNextStartedActivity();
        assertEquals(WBViewActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("地铁新线开通", ((TestPojo) next.getSerializableExtra("mTestPojo")).title);
        assertTrue(next.getBooleanExtra("isStart", false));
        assertEquals(2, SpUtlis.getAppListPojo().appID);
        assertEquals("city02", SpUtlis.getAppListPojo().DB);
    }

    @Test
    public void hotFeedLoadsTheNextPageAtTheEndAndRefreshStartsAgain() throws Exception {
        // Ten copies of item 34 get ids 900 to 909 and one view each. They rank after the seeded
        // items and push the feed past one page.
        JsonObject seed = store.item(34);
        for (int n = 0; n < 10; n++) {
            JsonObject more = seed.deepCopy();
            more.addProperty("uniqueID", 900 + n);
            more.addProperty("id", 900 + n);
            more.addProperty("title", "更多" + n);
            more.addProperty("pv", "1");
            store.insert("items", more);
        }
        StartActivity a = start(StartActivity.class, new Intent(Intent.ACTION_MAIN));
        EasyRecyclerView feed = a.findViewById(R.id.recycle_view);
        // The first page holds 20 items. Scrolling to the adapter's last position, the footer
        // included, asks for the next page. The total becomes 27, so 7 items lay beyond the first
        // page.
        assertEquals(20, count(feed));
        feed.getRecyclerView().scrollToPosition(feed.getAdapter().getItemCount() - 1);
        idleUntil(() -> count(feed) == 27);
        settle();
        assertEquals(27, count(feed));
        feed.getRecyclerView().scrollToPosition(0);
        settle();
        // A refresh reloads from the first page, so the count drops back to 20 instead of growing
        // to 34.
        pullToRefresh(feed);
        idleUntil(() -> count(feed) == 20);
    }

    // ---------- search ----------

    @Test
    public void portalSearchFindsItemsOfEveryAppAndRemembersTheWord() throws Exception {
        // Opened from the portal, SearchActivity gets isStart. Its results must list both titles,
        // and the searched word becomes the only history entry.
        StartActivity a = start(StartActivity.class, new Intent(Intent.ACTION_MAIN));
        tap(a.findViewById(R.id.ly_search));
        SearchActivity s = (SearchActivity) nextStarted(a);
        assertTrue(s.getIntent().getBooleanExtra("isStart", false));
        search(s, "新闻");
        EasyRecyclerView results = s.findViewById(R.id.recyclerview);
        List<String> shown = texts(results);
        assertTrue(shown.toString(), shown.contains("城市新闻联播") && shown.contains("地铁新线开通"));
        assertEquals(Arrays.asList("新闻"), SpUtlis.getSearchList());
        tap(row(results, rowOf(results, "地铁新线开通")));
        // Opening a result also switches the current app in SpUtlis to the item's own app, 2.
        Intent next = shadowOf(s).getNextStartedActivity();
        assertEquals(WBViewActivity.class.getName(), next.getComponent().getClassName());
        assertEquals(2, SpUtlis.getAppListPojo().appID);
    }

    @Test
    public void searchHistoryKeepsTheLatestFirstAndClears() throws Exception {
        // The history keeps each word once, with the latest first. 新闻, 花展, 新闻 gives [新闻, 花展], not
        // three entries.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), SearchActivity.class).putExtra("isStart", true);
        SearchActivity s = start(SearchActivity.class, intent);
        search(s, "新闻");
        search(s, "花展");
        search(s, "新闻");
        assertEquals(Arrays.asList("新闻", "花展"), SpUtlis.getSearchList());
        // a word nothing matches: the empty view
        search(s, "没有的词");
        EasyRecyclerView list = s.findViewById(R.id.recyclerview);
        assertEquals(View.VISIBLE, list.getEmptyView().getVisibility());
        // an empty word asks nothing and shows the history again
        int asked = server.log().size();
        search(s, "");
        assertEquals(asked, server.log().size());
        // Restarting the activity shows the history: the three words, latest first, then the clear
        // row at index 3. Tapping that row's ly_item empties the stored list.
        s = start(SearchActivity.class, intent);
        list = s.findViewById(R.id.recyclerview);
        assertEquals(Arrays.asList("没有的词", "新闻", "花展", "清空历史记录"), texts(list));
        tap(row(list, 3).findViewById(R.id.ly_item));
        assertEquals(0, SpUtlis.getSearchList().size());
    }

    // ---------- app tiles ----------

    @Test
    public void appTileOpensTheAppAndBecomesTheNewestRecentApp() throws Exception {
        // Before the tap, the recent row is in the server's order. After 视讯中国 is opened from the
        // directory it moves to the front, and the table still has three rows, so reopening an app
        // adds no duplicate.
        StartActivity a = start(StartActivity.class, new Intent(Intent.ACTION_MAIN));
        assertEquals(Arrays.asList("城市服务", "城市频道", "视讯中国"), texts(a.findViewById(R.id.recycle_app)));
        click(a.findViewById(R.id.btn_app));
        pause(100);
        // currentPage is the grid on screen. Its first tile is app 1, which opens HomeActivity
        // with template 1 and the top flag.
        tap(currentPage(a).getChildAt(0));
        Intent next = shadowOf(a).getNextStartedActivity();
        assertEquals(HomeActivity.class.getName(), next.getComponent().getClassName());
        assertEquals(1, next.getIntExtra("appID", 0));
        assertEquals(1, next.getIntExtra("template", 0));
        assertTrue(next.getBooleanExtra("top", false));
        assertEquals("视讯中国", SpUtlis.getAppListPojo().name);
        // The 1.1 s idle and the switch back to the portal tab let the recent row show the new
        // order.
        pause(1100);
        click(a.findViewById(R.id.btn_hot));
        pause(100);
        assertEquals(Arrays.asList("视讯中国", "城市服务", "城市频道"), texts(a.findViewById(R.id.recycle_app)));
        assertEquals(3, dao().loadAll(AppListPojo.class).size());
    }

    @Test
    public void tileActionsOpenAPageAnotherAppOrTheMarket() throws Exception {
        // Three apps are copied from app 3: action 4 with a package that is not installed, action
        // 4 with this app's own package, and action 3. The taps then cover each branch: a page app
        // opens WebViewActivity with its URL, a missing package opens the market details URI, the
        // own package starts the portal, and action 3 starts nothing.
        JsonObject other = store.app(3).deepCopy();
        other.addProperty("appID", 4);
        other.addProperty("name", "外部应用");
        other.addProperty("action", "4");
        other.addProperty("param1", "com.example.notinstalled");
        store.insert("apps", other);
        JsonObject self = other.deepCopy();
        self.addProperty("appID", 5);
        self.addProperty("name", "本应用");
        self.addProperty("param1", RuntimeEnvironment.getApplication().getPackageName());
        store.insert("apps", self);
        JsonObject none = other.deepCopy();
        none.addProperty("appID", 6);
        none.addProperty("name", "无动作");
        none.addProperty("action", "3");
        store.insert("apps", none);
        StartActivity a = start(StartActivity.class, new Intent(Intent.ACTION_MAIN));
        tap(tile(a, "城市服务"));
        Intent next = shadowOf(a).getNextStartedActivity();
        assertEquals(WebViewActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("http://portal.example/service.html", next.getStringExtra(WebViewActivity.URL));
        tap(tile(a, "外部应用"));
        next = shadowOf(a).getNextStartedActivity();
        assertEquals(Uri.parse("market://details?id=com.example.notinstalled"), next.getData());
        tap(tile(a, "本应用"));
        next = shadowOf(a).getNextStartedActivity();
        assertEquals(StartActivity.class.getName(), next.getComponent().getClassName());
        tap(tile(a, "无动作"));
        assertNull(shadowOf(a).getNextStartedActivity());
    }

    // ---------- shortcuts ----------

    @Test
    public void longPressPinsAShortcutThatOpensTheApp() throws Exception {
        StartActivity a = start(StartActivity.class, new Intent(Intent.ACTION_MAIN));
        // A long press on a recent tile must be handled and must show a popup. Clicking the
        // popup's content pins a shortcut, and the test polls until one shows up in the
        // ShortcutManager.
        assertTrue(tile(a, "视讯中国").performLongClick());
        PopupWindow pup = shadowOf(a.getApplication()).getLatestPopupWindow();
        assertTrue(pup.isShowing());
        click(pup.getContentView());
        idleUntil(() -> pinned().size() == 1);
        ShortcutInfo shortcut = pinned().get(0);
        // The pinned shortcut carries the app's label and the same HomeActivity intent with appID
        // 1 that a tile tap builds. The toast comes once the looper settles.
        assertEquals("视讯中国", shortcut.getShortLabel().toString());
        assertEquals(HomeActivity.class.getName(), shortcut.getIntent().getComponent().getClassName());
        assertEquals(1, shortcut.getIntent().getIntExtra("appID", 0));
        settle();
        assertEquals("已添加到桌面", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void pageShortcutOpensTheWebPage() throws Exception {
        // A page app's shortcut opens WBViewActivity with ACTION_VIEW and the page URL in
        // webview_url. A tile tap opens WebViewActivity instead.
        StartActivity a = start(StartActivity.class, new Intent(Intent.ACTION_MAIN));
        tile(a, "城市服务").performLongClick();
        click(shadowOf(a.getApplication()).getLatestPopupWindow().getContentView());
        idleUntil(() -> pinned().size() == 1);
        Intent intent = pinned().get(0).getIntent();
        assertEquals(WBViewActivity.class.getName(), intent.getComponent().getClassName());
        assertEquals("http://portal.example/service.html", intent.getStringExtra("webview_url"));
        assertEquals(Intent.ACTION_VIEW, intent.getAction());
    }

    // ---------- app directory ----------

    @Test
    public void appDirectoryShowsAGridForEachPage() throws Exception {
        // The directory has two pages, each a grid of app tiles, and page_name shows the current
        // page's title. setCurrentItem without smooth scrolling, followed by a 1 s idle, lets the
        // title and grid catch up.
        StartActivity a = start(StartActivity.class, new Intent(Intent.ACTION_MAIN));
        click(a.findViewById(R.id.btn_app));
        pause(100);
        ViewPager pager = appTab(a).findViewById(R.id.view_pager);
        assertEquals(2, pager.getAdapter().getCount());
        TextView title = appTab(a).findViewById(R.id.page_name);
        assertEquals("应用", title.getText().toString());
        assertEquals(Arrays.asList("视讯中国", "城市频道"), texts(currentPage(a)));
        pager.setCurrentItem(1, false);
        pause(1000);
        assertEquals("服务", title.getText().toString());
        assertEquals(Arrays.asList("城市服务"), texts(currentPage(a)));
    }

    @Test
    public void aLinkPageShowsItsWebPageBeforeTheGrids() throws Exception {
        // This gives page 1 a link0 URL. The pager count stays 2, and its second page still shows
        // the 城市服务 grid.
        store.find("pages", "pageID", "1").addProperty("link0", "http://portal.example/about.html");
        StartActivity a = start(StartActivity.class, new Intent(Intent.ACTION_MAIN));
        click(a.findViewById(R.id.btn_app));
        pause(100);
        ViewPager pager = appTab(a).findViewById(R.id.view_pager);
        assertEquals(2, pager.getAdapter().getCount());
        pager.setCurrentItem(1, false);
        pause(1000);
        assertEquals(Arrays.asList("城市服务"), texts(currentPage(a)));
    }

    // ---------- deep link ----------

    @Test
    public void deepLinkOpensThePortal() throws Exception {
        Intent link = new Intent(Intent.ACTION_VIEW, Uri.parse("shixunzhongguo://open/item?param=31"))
                .addCategory(Intent.CATEGORY_BROWSABLE);
        Context app = RuntimeEnvironment.getApplication();
        assertEquals(DeepLinkActivity.class.getName(),
                app.getPackageManager().resolveActivity(link, 0).activityInfo.name);
        link.setClassName(app, DeepLinkActivity.class.getName());
        DeepLinkActivity d = start(DeepLinkActivity.class, link);
        Activity portal = nextStarted(d);
        assertTrue(portal instanceof StartActivity);
        assertTrue(d.isFinishing());
        // started without a link, it opens the portal too
        DeepLinkActivity plain = start(DeepLinkActivity.class, new Intent(app, DeepLinkActivity.class));
        assertTrue(nextStarted(plain) instanceof StartActivity);
    }

    // ---------- helpers ----------

    /** A tap that the double-tap guard (ClickUtil, 0.8 s) lets through, then the replies. */
    private void tap(View v) throws Exception {
        // The idle comes before the click, so at least a second has passed since the previous tap
        // when this one lands.
        pause(1000);
        click(v);
        settle();
    }

    /**
     * Advances the main looper's clock by the given time and runs every task due within it. This
     * is how timed windows are crossed without sleeping.
     */
    private static void pause(int millis) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis));
    }

    /**
     * Sends a whole press, down then up, as a key would arrive, then runs the queued work so that
     * the toast or the finish is visible.
     */
    private static void pressBack(Activity a) {
        a.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        a.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK));
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * Types the word and fires the IME search action, as the keyboard's search key would. settle
     * lets the request and its results arrive.
     */
    private void search(Activity s, String word) throws Exception {
        EditText box = s.findViewById(R.id.search);
        box.setText(word);
        box.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        settle();
    }

    /**
     * The app's own DaoSession, so reads see what the activities stored.
     */
    private static DaoSession dao() {
        return ((App) RuntimeEnvironment.getApplication()).getDaoSession();
    }

    /**
     * The shortcuts the emulated ShortcutManager has pinned, used to check what a long press
     * created.
     */
    private static List<ShortcutInfo> pinned() {
        return RuntimeEnvironment.getApplication().getSystemService(ShortcutManager.class).getPinnedShortcuts();
    }

    /**
     * Simple names of the portal tab fragments that are not hidden, in fragment manager order.
     * Other fragments are ignored.
     */
    private static List<String> shownFragments(StartActivity a) {
        List<String> shown = new ArrayList<>();
        for (Fragment f : a.getSupportFragmentManager().getFragments()) {
            if ((f instanceof StartFragment || f instanceof SxFragment || f instanceof AppFragment) && !f.isHidden()) {
                shown.add(f.getClass().getSimpleName());
            }
        }
        return shown;
    }

    /**
     * The view of the first AppFragment found. The test fails when the tab has never been added.
     */
    private static View appTab(StartActivity a) {
        for (Fragment f : a.getSupportFragmentManager().getFragments()) {
            if (f instanceof AppFragment) {
                return f.getView();
            }
        }
        throw new AssertionError("no app directory tab");
    }

    /** The recent-apps tile named so. */
    private static View tile(StartActivity a, String name) {
        // Only laid-out children are searched, so a tile scrolled out of view is not found.
        RecyclerView grid = a.findViewById(R.id.recycle_app);
        for (int i = 0; i < grid.getChildCount(); i++) {
            if (texts(grid.getChildAt(i)).contains(name)) {
                return grid.getChildAt(i);
            }
        }
        throw new AssertionError(name + " not among the recent apps");
    }

    /**
     * The page whose left edge equals the pager's scroll offset is on screen; other laid-out pages
     * sit a page width away. On item 1, scrollX equals page 1's left, so the difference is 0.
     */
    private static RecyclerView currentPage(StartActivity a) {
        ViewPager pager = appTab(a).findViewById(R.id.view_pager);
        for (int i = 0; i < pager.getChildCount(); i++) {
            View page = pager.getChildAt(i);
            if (page.getLeft() - pager.getScrollX() == 0) {
                return (RecyclerView) page;
            }
        }
        throw new AssertionError("no page shown");
    }

    /**
     * The position must already be laid out; use rowOf first for rows off screen.
     */
    private static View row(EasyRecyclerView list, int position) {
        RecyclerView.ViewHolder holder = list.getRecyclerView().findViewHolderForAdapterPosition(position);
        assertNotNull("row " + position + " is not laid out", holder);
        return holder.itemView;
    }

    /** Position of the row whose texts hold the title (rows are laid out on demand, so it scrolls). */
    private static int rowOf(EasyRecyclerView list, String title) {
        // Each position gets its own scroll and idle so that its holder exists. The row's texts
        // are joined, so a title spread over several views still matches.
        for (int i = 0; i < list.getAdapter().getItemCount(); i++) {
            list.getRecyclerView().scrollToPosition(i);
            shadowOf(Looper.getMainLooper()).idle();
            RecyclerView.ViewHolder holder = list.getRecyclerView().findViewHolderForAdapterPosition(i);
            if (holder != null && String.join("", texts(holder.itemView)).contains(title)) {
                return i;
            }
        }
        throw new AssertionError(title + " not listed");
    }

    /** A pull on the list: its SwipeRefreshLayout calls its listener when the spinner settles (not drawn here). */
    private static void pullToRefresh(EasyRecyclerView list) throws Exception {
        // mListener is SwipeRefreshLayout's private listener. The list's first child is cast to
        // SwipeRefreshLayout, and onRefresh is called directly instead of dragging.
        Field listener = SwipeRefreshLayout.class.getDeclaredField("mListener");
        listener.setAccessible(true);
        ((SwipeRefreshLayout.OnRefreshListener) listener.get(list.getChildAt(0))).onRefresh();
    }

    /** Texts of the TextViews under a view, in order (empty ones left out). */
    private static List<String> texts(View v) {
        // A hidden group is skipped with its whole subtree. Text is trimmed, so texts made only of
        // whitespace are left out too.
        List<String> out = new ArrayList<>();
        if (v instanceof TextView) {
            String t = ((TextView) v).getText().toString().trim();
            if (!t.isEmpty() && v.getVisibility() == View.VISIBLE) {
                out.add(t);
            }
        } else if (v instanceof ViewGroup && v.getVisibility() == View.VISIBLE) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                out.addAll(texts(((ViewGroup) v).getChildAt(i)));
            }
        }
        return out;
    }

    /** Items of a list's adapter (without its footer). */
    private static int count(EasyRecyclerView list) {
        // getCount counts data items only, while getItemCount also counts the footer. The feed's
        // page-size checks rely on this difference.
        return ((RecyclerArrayAdapter<?>) list.getAdapter()).getCount();
    }
}
