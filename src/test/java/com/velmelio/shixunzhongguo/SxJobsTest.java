/*
 * Exercises the SX accounts reached from the portal's SX tab: the recommended and followed feeds,
 * account search, account pages and their content tabs, follow and unfollow, the fan and follow
 * lists, and editing one's own avatar and intro. Tests prepare the store, log in with login, which
 * also saves the SX account state, and then open screens either by tapping or by starting
 * activities with the intents the screens built. Checks read views, started intents, toasts,
 * SpUtlis and the store, and count the requests per endpoint in the server log. The tap here only
 * waits before clicking, so tests call settle whenever replies must arrive.
 */
package com.velmelio.shixunzhongguo;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.net.Uri;
import android.os.Looper;
import android.provider.MediaStore;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.PopupWindow;
import android.widget.TextView;
import android.widget.Toast;

import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.jude.easyrecyclerview.EasyRecyclerView;
import com.jude.easyrecyclerview.adapter.RecyclerArrayAdapter;
import com.velmelio.shixunzhongguo.bean.SxAuthBean;
import com.velmelio.shixunzhongguo.bean.TestPojo;
import com.velmelio.shixunzhongguo.modle.activity.HomeShiXunActivity;
import com.velmelio.shixunzhongguo.modle.activity.StartActivity;
import com.velmelio.shixunzhongguo.modle.activity.SxListActivity;
import com.velmelio.shixunzhongguo.modle.activity.SxModifyActivity;
import com.velmelio.shixunzhongguo.modle.activity.SxSearchActivity;
import com.velmelio.shixunzhongguo.modle.activity.VideoDetailActivity;
import com.velmelio.shixunzhongguo.modle.activity.WBViewActivity;
import com.velmelio.shixunzhongguo.modle.fragment.SxContentListFragment;
import com.velmelio.shixunzhongguo.modle.fragment.SxFocusListFragment;
import com.velmelio.shixunzhongguo.modle.fragment.SxRecommendListFragment;
import com.velmelio.shixunzhongguo.utils.SpUtlis;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.nio.charset.StandardCharsets;
import java.time.Duration;
import java.util.HashSet;
import java.util.Set;

import stubs.server.Store;

/** The 视讯号 (SX) accounts, from the portal's SX tab. */
public class SxJobsTest extends JobTest {

    @Test
    public void recommendedFeedOpensItsItemsAsSxContent() throws Exception {
        // Items still in review must stay out of the recommended feed. row returns null when no
        // visible text matches.
        StartActivity start = openSxTab();
        assertNotNull(row(start.getWindow().getDecorView(), "城市公园地图"));
        assertNull("items in review stay out", row(start.getWindow().getDecorView(), "审核中的稿件"));

        // A video opens VideoDetailActivity flagged isShiXun and makes app 101 current. An article
        // opens WBViewActivity and makes app 102 current.
        Intent video = openFeedItem(start, "街头采访：上班路");
        assertEquals(VideoDetailActivity.class.getName(), video.getComponent().getClassName());
        assertTrue(video.getBooleanExtra("isShiXun", false));
        assertEquals(101, SpUtlis.getAppListPojo().appID);
        // Started from the captured intent with no login, the detail screen shows the author and
        // an unfollowed button.
        Activity detail = start(VideoDetailActivity.class, video);
        assertEquals("张三说事", text(detail, R.id.tx_name_t));
        assertEquals("+ 关注", text(detail, R.id.btn_focus));

        Intent article = openFeedItem(start, "城市公园地图");
        assertEquals(WBViewActivity.class.getName(), article.getComponent().getClassName());
        assertTrue(article.getBooleanExtra("isShiXun", false));
        assertEquals(102, SpUtlis.getAppListPojo().appID);
    }

    @Test
    public void followedAccountsOpenTheAccountPage() throws Exception {
        StartActivity start = openSxTab();
        // The 关注 sub-tab loads SxFocusListFragment. Tapping an account starts its page with
        // sxUserId 1002, and the page shows its name.
        tap(row(start.getWindow().getDecorView(), "关注"));
        settle();
        View list = fragmentView(start, SxFocusListFragment.class);
        assertNotNull(row(list, "张三说事"));
        tap(row(list, "李四看城"));
        HomeShiXunActivity page = (HomeShiXunActivity) nextStarted(start);
        assertEquals(1002, page.getIntent().getIntExtra("sxUserId", 0));
        assertEquals("李四看城", text(page, R.id.title));
    }

    @Test
    public void searchingAccountsFindsThemAndKeepsTheWord() throws Exception {
        StartActivity start = openSxTab();
        // Searching 镜头 finds only the matching account and puts the word first in the history.
        tap(start.findViewById(R.id.img_search));
        SxSearchActivity search = (SxSearchActivity) nextStarted(start);
        searchFor(search, "镜头");
        assertNotNull(row(search.getWindow().getDecorView(), "李四看城"));
        assertNull(row(search.getWindow().getDecorView(), "张三说事"));
        assertEquals("镜头", SpUtlis.getSearchList().get(0));

        tap(row(search.getWindow().getDecorView(), "李四看城"));
        Intent next = shadowOf(search).getNextStartedActivity();
        assertEquals(HomeShiXunActivity.class.getName(), next.getComponent().getClassName());
        assertEquals(1002, next.getIntExtra("sxUserId", 0));
    }

    @Test
    public void accountPageShowsHeaderContentTabsAndFollowCard() throws Exception {
        // User 1003 views account 1002. The header counts come from the store, and ly_my_sx stays
        // hidden because the page is not the viewer's own.
        login(1003);
        HomeShiXunActivity page = page(1002);
        assertEquals("李四看城", text(page, R.id.title));
        assertEquals("2", text(page, R.id.content_num));
        assertEquals("1", text(page, R.id.follow_num));
        assertEquals("1", text(page, R.id.fans_num));
        assertEquals("13", text(page, R.id.like_num));
        assertEquals("用镜头看城市", text(page, R.id.expandable_text));
        assertEquals(View.GONE, page.findViewById(R.id.ly_my_sx).getVisibility());

        // Content tabs are fragments told apart by their type argument: type 1 holds two items,
        // and types 2 and 3 hold one each.
        assertEquals(2, tabItems(page, 1));
        assertEquals(1, tabItems(page, 2));
        assertEquals(1, tabItems(page, 3));
        assertNotNull(row(contentTab(page, 2).getView(), "城市公园地图"));
        tap(row(contentTab(page, 3).getView(), "骑行滨江"));
        settle();
        Intent video = shadowOf(page).getNextStartedActivity();
        assertEquals(VideoDetailActivity.class.getName(), video.getComponent().getClassName());
        assertTrue(video.getBooleanExtra("isShiXun", false));
        assertEquals(102, SpUtlis.getAppListPojo().appID);

        // the card slides in once the header is scrolled away
        android.support.design.widget.AppBarLayout bar = page.findViewById(R.id.bar_layout);
        bar.setExpanded(false, false);
        settle();
        View card = page.findViewById(R.id.float_focus);
        assertEquals(View.VISIBLE, card.getVisibility());
        assertEquals("关注", text(page, R.id.float_focus_tx));
        tap(card);
        settle();
        assertEquals("已关注", text(page, R.id.float_focus_tx));
        assertEquals("已关注", text(page, R.id.btn_focus));
        assertTrue(store.follows(1003, 1002));
    }

    @Test
    public void mineTabsSxRowOpensTheOwnAccountPage() throws Exception {
        // As 1001, the 我的 icon is the fourth child (index 3) once the three roots have loaded, so
        // the test waits for four children. The home screen then gets a second to build its 我的
        // tab.
        login(1001);
        StartActivity start = start(StartActivity.class, new Intent());
        ViewGroup icons = start.findViewById(R.id.start_tab_ly_b);
        idleUntil(() -> icons.getChildCount() == 4);
        tap(icons.getChildAt(3));
        settle();
        Activity home = nextStarted(start);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        settle();
        assertEquals("视讯号", text(home, R.id.tx_sx));
        // The own page shows ly_my_sx and hides search as INVISIBLE rather than GONE.
        tap(home.findViewById(R.id.ly_sx));
        HomeShiXunActivity own = (HomeShiXunActivity) nextStarted(home);
        assertEquals(1001, own.getIntent().getIntExtra("sxUserId", 0));
        assertEquals("张三说事", text(own, R.id.title));
        assertEquals(View.VISIBLE, own.findViewById(R.id.ly_my_sx).getVisibility());
        assertEquals(View.INVISIBLE, own.findViewById(R.id.search).getVisibility());
    }

    @Test
    public void searchingInsideAnAccountFindsItsApprovedContent() throws Exception {
        // Searching inside account 1001 as another user returns only its approved items; the item
        // still in review stays out.
        login(1003);
        HomeShiXunActivity page = page(1001);
        tap(page.findViewById(R.id.search));
        SxSearchActivity search = (SxSearchActivity) nextStarted(page);
        searchFor(search, "老城");
        View root = search.getWindow().getDecorView();
        assertNotNull(row(root, "老城改造的三个问题"));
        assertNull("content in review is not found", row(root, "审核中的稿件"));

        tap(row(root, "老城改造的三个问题"));
        Intent next = shadowOf(search).getNextStartedActivity();
        assertEquals(WBViewActivity.class.getName(), next.getComponent().getClassName());
        assertTrue(next.getBooleanExtra("isShiXun", false));
    }

    @Test
    public void followAndUnfollowFromTheAccountHeader() throws Exception {
        // Each press flips the state. Every flip is checked in the toast, the button, the store
        // and the fans_num of a newly started page, which goes from 1 to 2 and back.
        login(1003);
        HomeShiXunActivity page = page(1002);
        assertEquals("+ 关注", text(page, R.id.btn_focus));
        tap(page.findViewById(R.id.btn_focus));
        settle();
        assertEquals("关注成功", lastToast());
        assertEquals("已关注", text(page, R.id.btn_focus));
        assertTrue(store.follows(1003, 1002));
        assertEquals("2", text(page(1002), R.id.fans_num));

        tap(page.findViewById(R.id.btn_focus));
        settle();
        assertEquals("取消关注成功", lastToast());
        assertEquals("+ 关注", text(page, R.id.btn_focus));
        assertFalse(store.follows(1003, 1002));
        assertEquals("1", text(page(1002), R.id.fans_num));
    }

    @Test
    public void fanListOpensOnlyCertifiedUsers() throws Exception {
        // 王五 is not certified, so the tap only toasts and starts nothing. 李四看城 opens account 1002.
        login(1003);
        HomeShiXunActivity page = page(1001);
        tap(page.findViewById(R.id.ly_fans));
        SxListActivity list = (SxListActivity) nextStarted(page);
        assertEquals("粉丝", text(list, R.id.title));
        View root = list.getWindow().getDecorView();

        tap(row(root, "王五"));
        assertEquals("该用户暂未认证", lastToast());
        assertNull(shadowOf(list).getNextStartedActivity());

        tap(row(root, "李四看城"));
        Intent next = shadowOf(list).getNextStartedActivity();
        assertEquals(HomeShiXunActivity.class.getName(), next.getComponent().getClassName());
        assertEquals(1002, next.getIntExtra("sxUserId", 0));
    }

    @Test
    public void likesPopupAndExpandableIntro() throws Exception {
        // A three-line intro makes the expand toggle visible, and each toggle tap switches
        // maxLines between 1 and 10.
        store.mark(1002).addProperty("introduce", "用镜头看城市。\n第二行\n第三行");
        login(1003);
        HomeShiXunActivity page = page(1002);
        // The likes popup shows the account name and its like total, and its sure button dismisses
        // it.
        tap(page.findViewById(R.id.ly_like));
        PopupWindow pop = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        assertTrue(pop.isShowing());
        assertEquals("李四看城", ((TextView) pop.getContentView().findViewById(R.id.title)).getText().toString());
        assertEquals("13", ((TextView) pop.getContentView().findViewById(R.id.like_num)).getText().toString());
        tap(pop.getContentView().findViewById(R.id.sure));
        assertFalse(pop.isShowing());

        TextView intro = page.findViewById(R.id.expandable_text);
        View toggle = page.findViewById(R.id.expand_collapse);
        assertEquals(View.VISIBLE, toggle.getVisibility());
        assertEquals(1, intro.getMaxLines());
        tap(toggle);
        assertEquals(10, intro.getMaxLines());
        tap(toggle);
        assertEquals(1, intro.getMaxLines());
    }

    @Test
    public void editingTheAvatarFromTheAlbumUploadsAndSavesIt() throws Exception {
        // The flow is chooser, then crop, then upload. The album result leads to a CROP intent;
        // the test fills its EXTRA_OUTPUT file with known bytes, and after the crop result the
        // screen uploads that file.
        login(1001);
        SxModifyActivity modify = modifyOwnAccount();
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE);
        Intent chooser = pickFromAlbum(modify);
        shadowOf(modify).receiveResult(chooser, Activity.RESULT_OK,
                new Intent().setData(Uri.parse("content://media/external/images/media/7")));
        Intent crop = shadowOf(modify).getNextStartedActivityForResult().intent;
        assertEquals("com.android.camera.action.CROP", crop.getAction());
        byte[] picture = "cropped-avatar".getBytes(StandardCharsets.UTF_8);
        Uri out = crop.getParcelableExtra(MediaStore.EXTRA_OUTPUT);
        FileOutputStream fos = new FileOutputStream(new File(out.getPath()));
        fos.write(picture);
        fos.close();
        shadowOf(modify).receiveResult(crop, Activity.RESULT_OK, null);
        idleUntil(() -> "修改成功".equals(lastToast()));

        // The stored logo becomes an upload URL. Its last path segment keys the uploaded bytes in
        // the store, so ".../upload/a.png" looks up "a.png", and the bytes must equal those
        // written. The intro is left unchanged.
        String logo = Store.s(store.mark(1001), "logo");
        assertTrue(logo, logo.startsWith("http://app.example:8080/upload/"));
        assertEquals("cropped-avatar", new String(store.uploads.get(logo.substring(logo.lastIndexOf('/') + 1)), StandardCharsets.UTF_8));
        assertEquals("聊聊城市里的事", Store.s(store.mark(1001), "introduce"));
    }

    @Test
    public void aCancelledPickOrCropUploadsNothing() throws Exception {
        // Cancelling the chooser only toasts. Cancelling the crop toasts as well; neither sends
        // updatePhoto, and the logo keeps its old URL.
        login(1001);
        SxModifyActivity modify = modifyOwnAccount();
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE);
        Intent chooser = pickFromAlbum(modify);
        shadowOf(modify).receiveResult(chooser, Activity.RESULT_CANCELED, null);
        assertEquals("取消选择", lastToast());

        chooser = pickFromAlbum(modify);
        shadowOf(modify).receiveResult(chooser, Activity.RESULT_OK,
                new Intent().setData(Uri.parse("content://media/external/images/media/7")));
        Intent crop = shadowOf(modify).getNextStartedActivityForResult().intent;
        shadowOf(modify).receiveResult(crop, Activity.RESULT_CANCELED, null);
        settle();
        assertEquals("取消裁剪", lastToast());
        assertEquals(0, requests("updatePhoto"));
        assertEquals("http://content.example:8080/upload/m1.png", Store.s(store.mark(1001), "logo"));
    }

    @Test
    public void editingTheIntroSavesIt() throws Exception {
        login(1001);
        SxModifyActivity modify = modifyOwnAccount();
        // Confirming an unchanged intro toasts and sends no sxEditInfo. After a change it is saved
        // to the store, the intro row is updated and the sheet is dismissed.
        tap(modify.findViewById(R.id.ly_intro));
        Dialog sheet = ShadowDialog.getLatestDialog();
        tap(sheet.findViewById(R.id.sure));
        assertEquals("简介未修改", lastToast());
        assertEquals(0, requests("sxEditInfo"));
        ((EditText) sheet.findViewById(R.id.edit_intro)).setText("每天一个城市故事");
        tap(sheet.findViewById(R.id.sure));
        settle();
        assertEquals("修改成功", lastToast());
        assertEquals("每天一个城市故事", Store.s(store.mark(1001), "introduce"));
        assertEquals("每天一个城市故事", text(modify, R.id.intro));
        assertFalse(sheet.isShowing());
    }

    @Test
    public void anAccountNotYetApprovedOpensWithoutCrashing() throws Exception {
        // With no login, the page for account 1003 still opens, and its search button starts
        // nothing.
        HomeShiXunActivity page = page(1003);
        tap(page.findViewById(R.id.search));
        assertNull(shadowOf(page).getNextStartedActivity());
    }

    // ---------- the rules ----------

    @Test
    public void feedPagesAfterTheLastItemsId() throws Exception {
        // 25 copies of item 201 get ids 300 to 324. The feed shows 20, and three scrolls to the
        // end load the rest. 29 items with 29 distinct ids means paging after the last id neither
        // repeats nor skips; with the four seeded items, 201 ends last at index 28, followed by
        // the end footer.
        for (int n = 0; n < 25; n++) {
            JsonObject item = store.item(201).deepCopy();
            item.addProperty("id", 300 + n);
            item.addProperty("uniqueID", 300 + n);
            item.addProperty("title", "稿件" + n);
            store.insert("items", item);
        }
        StartActivity start = openSxTab();
        EasyRecyclerView feed = fragmentView(start, SxRecommendListFragment.class).findViewById(R.id.recycle_view);
        RecyclerArrayAdapter<?> adapter = (RecyclerArrayAdapter<?>) feed.getAdapter();
        assertEquals(20, adapter.getCount());
        for (int i = 0; i < 3; i++) {
            feed.getRecyclerView().scrollToPosition(adapter.getItemCount() - 1);
            settle();
        }
        Set<Integer> ids = new HashSet<>();
        for (Object o : adapter.getAllData()) {
            ids.add(((TestPojo) o).id);
        }
        assertEquals(29, adapter.getCount());
        assertEquals(29, ids.size());
        assertEquals(201, ((TestPojo) adapter.getItem(28)).id);
        assertNotNull(row(feed, "没有更多了"));
    }

    @Test
    public void followingOneselfIsRefused() throws Exception {
        // As 1001, following 1001 is refused both from the focus list and from the detail of
        // 1001's own video. The own page hides the button, and no onFollow request is ever sent.
        login(1001);
        StartActivity start = openSxTab();
        Intent ownVideo = openFeedItem(start, "街头采访：上班路");
        tap(row(start.getWindow().getDecorView(), "关注"));
        settle();
        tap(row(fragmentView(start, SxFocusListFragment.class), "张三说事").findViewById(R.id.add_focus));
        assertEquals("无法关注自己", lastToast());

        Activity detail = start(VideoDetailActivity.class, ownVideo);
        ShadowToast.reset();
        tap(detail.findViewById(R.id.btn_focus));
        assertEquals("无法关注自己", lastToast());
        assertEquals(View.GONE, page(1001).findViewById(R.id.btn_focus).getVisibility());
        assertEquals(0, requests("onFollow"));
    }

    @Test
    public void followFromTheListsAndTheContentScreens() throws Exception {
        login(1003);
        StartActivity start = openSxTab();
        // The intents are captured first so the article and video screens can be started later
        // with the same extras.
        Intent article = openFeedItem(start, "城市公园地图");
        Intent video = openFeedItem(start, "街头采访：上班路");
        tap(row(start.getWindow().getDecorView(), "关注"));
        settle();
        tap(row(fragmentView(start, SxFocusListFragment.class), "李四看城").findViewById(R.id.add_focus));
        settle();
        assertEquals("关注成功", lastToast());
        assertTrue(store.follows(1003, 1002));

        // 1001's fan list hides add_focus for 王五 and lets 1003 unfollow 李四看城 from that row.
        HomeShiXunActivity page = page(1001);
        tap(page.findViewById(R.id.ly_fans));
        View fans = nextStarted(page).getWindow().getDecorView();
        assertEquals(View.GONE, row(fans, "王五").findViewById(R.id.add_focus).getVisibility());
        tap(row(fans, "李四看城").findViewById(R.id.add_focus));
        settle();
        assertEquals("取消关注成功", lastToast());
        assertFalse(store.follows(1003, 1002));

        Activity wb = start(WBViewActivity.class, article);
        assertEquals("+ 关注", text(wb, R.id.btn_focus));
        tap(wb.findViewById(R.id.btn_focus));
        settle();
        assertEquals("已关注", text(wb, R.id.btn_focus));
        assertTrue(store.follows(1003, 1002));

        // The video's author is 1001, whom 1003 follows in the seeded store, so the button starts
        // as 已关注 and a tap unfollows.
        Activity detail = start(VideoDetailActivity.class, video);
        assertEquals("已关注", text(detail, R.id.btn_focus));
        tap(detail.findViewById(R.id.btn_focus));
        settle();
        assertEquals("+ 关注", text(detail, R.id.btn_focus));
        assertFalse(store.follows(1003, 1001));
    }

    @Test
    public void ownListsAndOthersListsAskTheirOwnEndpoints() throws Exception {
        // The own page's follow list asks myFollowList, and another account's asks taFollowList;
        // each endpoint is counted in the log.
        login(1001);
        HomeShiXunActivity own = page(1001);
        tap(own.findViewById(R.id.ly_follow));
        Activity follows = nextStarted(own);
        assertEquals("关注", text(follows, R.id.title));
        assertNotNull(row(follows.getWindow().getDecorView(), "李四看城"));
        assertTrue(requests("myFollowList") > 0);
        assertEquals(0, requests("taFollowList"));

        HomeShiXunActivity other = page(1002);
        tap(other.findViewById(R.id.ly_follow));
        assertNotNull(row(nextStarted(other).getWindow().getDecorView(), "张三说事"));
        assertTrue(requests("taFollowList") > 0);
    }

    @Test
    public void anEmptySearchShowsTheHistoryAndAsksNothing() throws Exception {
        // After a search, the x button and an empty search send no markSearchList and bring back
        // the history. Tapping a history word searches it again, and the clear row empties the
        // stored list.
        StartActivity start = openSxTab();
        tap(start.findViewById(R.id.img_search));
        SxSearchActivity search = (SxSearchActivity) nextStarted(start);
        View root = search.getWindow().getDecorView();
        searchFor(search, "镜头");
        tap(search.findViewById(R.id.x));
        int asked = requests("markSearchList");
        searchFor(search, "");
        assertEquals(asked, requests("markSearchList"));
        assertNotNull(row(root, "清空历史记录"));

        tap(row(root, "镜头").findViewById(R.id.ly_item));
        settle();
        assertTrue(requests("markSearchList") > asked);
        assertNotNull(row(root, "李四看城"));
        tap(search.findViewById(R.id.x));
        tap(row(root, "清空历史记录").findViewById(R.id.ly_item));
        assertTrue(SpUtlis.getSearchList().isEmpty());
    }

    // ---------- helpers ----------

    /** The user as the app stores one after a login, and the SX account state as the 我的 tab stores it. */
    @Override
    protected void login(int uid) {
        // Adds the SX auth state to SpUtlis. state comes from the user's mark row, or is 0 when
        // there is none, and is parsed through Gson into SxAuthBean.
        super.login(uid);
        JsonObject mark = store.mark(uid);
        JsonObject auth = new JsonObject();
        auth.addProperty("state", mark == null ? 0 : Store.i(mark, "state"));
        auth.addProperty("user_id", uid);
        SpUtlis.setSxInfo(new Gson().fromJson(auth, SxAuthBean.class));
    }

    /**
     * Starts the portal, taps the SX tab and lets its feed load.
     */
    private StartActivity openSxTab() throws Exception {
        StartActivity start = start(StartActivity.class, new Intent());
        tap(start.findViewById(R.id.btn_sx));
        settle();
        return start;
    }

    // An account's page with the intent the lists build.
    private HomeShiXunActivity page(int userId) throws Exception {
        // Only sxUserId is set, so the page is chosen by that id alone.
        return start(HomeShiXunActivity.class, new Intent().putExtra("sxUserId", userId));
    }

    private SxModifyActivity modifyOwnAccount() throws Exception {
        // Needs a logged-in SX user. The own page must show ly_my_sx, which holds the sx_edit
        // button.
        HomeShiXunActivity page = page(SpUtlis.getSxInfo().getUser_id());
        assertEquals(View.VISIBLE, page.findViewById(R.id.ly_my_sx).getVisibility());
        tap(page.findViewById(R.id.sx_edit));
        return (SxModifyActivity) nextStarted(page);
    }

    /** Opens a feed item as a user does; the intent the feed built for it. */
    private Intent openFeedItem(StartActivity start, String title) throws Exception {
        // Returns the intent and removes it from the queue; the activity itself is not launched.
        tap(row(fragmentView(start, SxRecommendListFragment.class), title));
        settle();
        return shadowOf(start).getNextStartedActivity();
    }

    /**
     * Counts log lines naming /api/index/<name> followed by a space, so a name never also counts a
     * longer endpoint that starts with it.
     */
    private int requests(String name) {
        int n = 0;
        for (String line : server.log()) {
            n += line.contains("/api/index/" + name + " ") ? 1 : 0;
        }
        return n;
    }

    /** The avatar row, then 相册 in its pop-up: the picker the screen asks for. */
    private Intent pickFromAlbum(SxModifyActivity modify) {
        tap(modify.findViewById(R.id.ly_head));
        PopupWindow pop = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        tap(pop.getContentView().findViewById(R.id.sel_in_album));
        // The picker is started for a result, so callers answer it with receiveResult.
        Intent chooser = shadowOf(modify).getNextStartedActivityForResult().intent;
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        return chooser;
    }

    private void searchFor(SxSearchActivity search, String word) throws Exception {
        EditText box = search.findViewById(R.id.search);
        box.setText(word);
        box.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        settle();
    }

    private SxContentListFragment contentTab(FragmentActivity page, int type) {
        for (Fragment f : page.getSupportFragmentManager().getFragments()) {
            // Tabs are told apart by the int type argument, so every SxContentListFragment here is
            // expected to carry arguments.
            if (f instanceof SxContentListFragment && f.getArguments().getInt("type") == type) {
                return (SxContentListFragment) f;
            }
        }
        throw new AssertionError("no tab " + type);
    }

    private int tabItems(FragmentActivity page, int type) {
        View list = contentTab(page, type).getView().findViewById(R.id.recycle_view);
        // Counts data items only, without the adapter's footer.
        return ((RecyclerArrayAdapter<?>) ((EasyRecyclerView) list).getAdapter()).getCount();
    }

    private static View fragmentView(FragmentActivity activity, Class<? extends Fragment> cls) {
        for (Fragment f : activity.getSupportFragmentManager().getFragments()) {
            if (cls.isInstance(f)) {
                return f.getView();
            }
        }
        throw new AssertionError("no " + cls.getSimpleName());
    }

    /** The list row (or else the view) showing this text, null when none shows. */
    private static View row(View root, String text) {
        // Climbs from the matching TextView to the child directly under a RecyclerView, so taps
        // reach the row's own click target. Outside any list, the text view itself is returned.
        View found = find(root, text);
        if (found == null) {
            return null;
        }
        View v = found;
        while (v.getParent() instanceof View && !(v.getParent() instanceof RecyclerView)) {
            v = (View) v.getParent();
        }
        return v.getParent() instanceof RecyclerView ? v : found;
    }

    private static View find(View v, String text) {
        // Invisible or gone views are skipped with their subtrees. The match is exact text, depth
        // first, and the first hit wins.
        if (v.getVisibility() != View.VISIBLE) {
            return null;
        }
        if (v instanceof TextView && text.equals(((TextView) v).getText().toString())) {
            return v;
        }
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                View found = find(((ViewGroup) v).getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    private static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    private static String lastToast() {
        // A toast whose view is a TextView is read from that view; otherwise ShadowToast's
        // recorded text is used.
        Toast toast = ShadowToast.getLatestToast();
        if (toast == null) {
            return null;
        }
        if (toast.getView() instanceof TextView) {
            return ((TextView) toast.getView()).getText().toString();
        }
        return ShadowToast.getTextOfLatestToast();
    }

    // A tap a while after the last one (the app drops taps within 800 ms).
    private static void tap(View v) {
        // Nothing runs after the click, so callers settle when they need the replies.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        click(v);
    }
}
