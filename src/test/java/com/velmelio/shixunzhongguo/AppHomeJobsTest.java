/*
 * Drives the portal start screen into the home screens of its sections and app tiles, then checks
 * tabs, pay and password gates, the first-run guide, the share card, channel sub-tabs, list rows
 * and paging against records seeded in the shared store and the local database. Every job opens a
 * home through openSection, openTile or openRow, which tap on the portal or a list and take the
 * next started activity. Timing rests on later, which advances the main looper's clock, and on
 * settle and idleUntil from the base class, so replies and delayed UI steps land before the
 * asserts. The helpers at the end find lists, rows, texts and pop-ups by what is actually visible
 * rather than by view id alone.
 */
package com.velmelio.shixunzhongguo;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.os.Looper;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.TabWidget;
import android.widget.TextView;

import com.google.gson.JsonObject;
import com.google.zxing.BinaryBitmap;
import com.google.zxing.RGBLuminanceSource;
import com.google.zxing.common.HybridBinarizer;
import com.google.zxing.qrcode.QRCodeReader;
import com.jude.easyrecyclerview.EasyRecyclerView;
import com.umeng.socialize.ShareAction;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.velmelio.shixunzhongguo.bean.UserPay;
import com.velmelio.shixunzhongguo.modle.activity.BigImgActivity;
import com.velmelio.shixunzhongguo.modle.activity.StartActivity;
import com.velmelio.shixunzhongguo.modle.activity.WBViewActivity;
import com.velmelio.shixunzhongguo.utils.DisplayUtil;
import com.velmelio.shixunzhongguo.utils.SpUtlis;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import stubs.server.Store;

/** An app's home and its lists: portal section or app tile, bottom tabs, gates, guide, share, channels, lists. */
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class AppHomeJobsTest extends JobTest {

    /**
     * Section 1's home must show four bottom tabs, in this order, and open on its second tab,
     * whose fragment is tagged "1".
     */
    @Test
    public void sectionIconOpensTheAppHomeOnThatTab() throws Exception {
        HomeActivity home = openSection(1);
        TabWidget tabs = home.findViewById(android.R.id.tabs);
        assertEquals("[推荐, 视频, 企业, 我的]", texts(tabs).toString());
        // tab 1 is the template-3 directory 视频: its title over one list
        View page = home.getSupportFragmentManager().findFragmentByTag("1").getView();
        assertTrue(page.findViewById(R.id.title).isShown());
        assertEquals("视频", text(page, R.id.title));
        assertNotNull(row(list(home), "美食探店"));
        assertNotNull(row(list(home), "会员专区"));
    }

    /**
     * The first tap finds too few coins: a toast appears, no pay record is written and the gate
     * stays up. After the user is given 20 coins, a price of 5 leaves 15, the store gets a pay
     * with uniqueID 63, and the local UserPay table mirrors it as a single row.
     */
    @Test
    public void paidDirectoryOpensOnceCoinsAreTaken() throws Exception {
        login(1001);
        HomeActivity dir = openRow(openSection(1), "会员专区");
        later(1000);
        View pop = popup();
        assertEquals("付费内容", text(pop, R.id.name));
        assertEquals("5", text(pop, R.id.money_tx));
        click(pop.findViewById(R.id.pay));
        settle();
        assertEquals("金币不足", ShadowToast.getTextOfLatestToast());
        assertTrue(store.where("pays", "userID", "1001").isEmpty());
        assertTrue(latestPopup().isShowing());

        // The coin count is raised in the store itself, so the second tap sees the new balance
        // only if the pay step reads it from the server.
        store.user(1001).addProperty("coin", 20);
        click(pop.findViewById(R.id.pay));
        settle();
        assertFalse(latestPopup().isShowing());
        assertFalse(dir.isFinishing());
        assertEquals(15, Store.i(store.user(1001), "coin"));
        assertEquals("63", Store.s(store.where("pays", "userID", "1001").get(0), "uniqueID"));
        List<UserPay> paid = App.getInstance().getDaoSession().getUserPayDao().loadAll();
        assertEquals(1, paid.size());
        assertEquals("63", paid.get(0).getUniqueID());
        assertNotNull(row(list(dir), "会员专享访谈"));
    }

    /**
     * A pay record seeded before the home opens must be copied into the local table with the user
     * id prefixed by "t", here 1001 becoming t1001.
     */
    @Test
    public void signedInHomeCopiesPurchasesIntoTheLocalTable() throws Exception {
        login(1001);
        JsonObject pay = new JsonObject();
        pay.addProperty("id", 1);
        pay.addProperty("userID", 1001);
        pay.addProperty("dataType", "dir");
        pay.addProperty("uniqueID", "63");
        pay.addProperty("resourceID", "1063");
        store.insert("pays", pay);
        HomeActivity home = openSection(1);
        List<UserPay> paid = App.getInstance().getDaoSession().getUserPayDao().loadAll();
        assertEquals(1, paid.size());
        assertEquals("t1001", paid.get(0).getUserId());
        // the bought directory now opens without the pay pop-up
        HomeActivity dir = openRow(home, "会员专区");
        // The same one-second wait that brings up the gate in the paid test passes with no pop-up
        // at all.
        later(1000);
        assertNull(latestPopup());
        assertFalse(dir.isFinishing());
    }

    /**
     * Tapping the guide's parent view, not the label, dismisses the first step. The second step
     * then appears on the 我的 tab, and the isFirstIn flag is cleared, so a fresh portal visit shows
     * no guide.
     */
    @Test
    public void firstRunGuidePointsToMineThenToTheAdRow() throws Exception {
        HomeActivity home = openSection(0);
        View guide = visibleText(home, "点击这里进入“我的”");
        click((View) guide.getParent());
        later(1000);
        settle();
        assertTrue(home.findViewById(R.id.fast_login).isShown());
        assertNotNull(visibleText(home, "在这里管理您的广告"));
        assertFalse(SpUtlis.getBoolean("isFirstIn", true));
        // A new home is opened from the portal here to check that the cleared flag survives across
        // activities.
        assertNull(findText(openSection(0).getWindow().getDecorView(), "点击这里进入“我的”"));
    }

    /**
     * The share sheet's WeChat circle entry brings up a card whose QR code is drawn
     * asynchronously, hence idleUntil before decoding it. The decoded text and the URL handed to
     * ShareAction must be the same string, with empty id fields and only the app fields filled.
     */
    @Test
    public void topBarSharesTheAppCardAndClosesBackToThePortal() throws Exception {
        HomeActivity home = openSection(0);
        click(home.findViewById(R.id.iv_share));
        click(popup().findViewById(R.id.ly_wx_circle));
        View card = popup();
        idleUntil(() -> ((ImageView) card.findViewById(R.id.qr_code)).getDrawable() != null);
        String url = "http://app.example/share.html?id=&uniqueID=&dataType=&resourceID=&appID=1&appDB=sxzg55";
        assertEquals(url, decode(((BitmapDrawable) ((ImageView) card.findViewById(R.id.qr_code)).getDrawable()).getBitmap()));
        assertEquals("视讯中国", text(card, R.id.app_name));
        assertEquals("视讯中国向您推荐", text(card, R.id.tx_laiyuan));
        click(card.findViewById(R.id.share_link));
        assertEquals(SHARE_MEDIA.WEIXIN_CIRCLE, ShareAction.getLastShare().getPlatform());
        assertEquals(url, ShareAction.getLastShare().getWeb().toUrl());
        click(home.findViewById(R.id.iv_close));
        assertTrue(home.isFinishing());
    }

    /**
     * The home tab's pager must hold three channel pages; tapping the 图集 sub-tab must move it to
     * page 1.
     */
    @Test
    public void homeTabShowsItsChannelsAsSubTabs() throws Exception {
        HomeActivity home = openSection(0);
        ViewPager pager = home.findViewById(R.id.vp_view);
        assertEquals(3, pager.getAdapter().getCount());
        click(visibleText(home, "投票"));
        settle();
        assertNotNull(visibleText(home, "人民路街景"));
        click(visibleText(home, "图集"));
        settle();
        assertEquals(1, pager.getCurrentItem());
        // Page 1 is read through the pager's child at index 1, which assumes the pager's children
        // are laid out in page order.
        RecyclerView grid = ((EasyRecyclerView) pager.getChildAt(1).findViewById(R.id.recyclerView)).getRecyclerView();
        later(1000);
        // The second grid cell opens the big-image viewer at position 1 with the image URLs of the
        // whole gallery, not only the tapped one.
        click(grid.getChildAt(1));
        Intent big = shadowOf(home).getNextStartedActivity();
        assertEquals(BigImgActivity.class.getName(), big.getComponent().getClassName());
        assertEquals(1, big.getIntExtra("pos", -1));
        assertEquals("[http://content.example:8080/upload/i41.jpg, http://content.example:8080/upload/i42.jpg]",
                big.getStringArrayListExtra("url_list").toString());
    }

    /**
     * One like and one collection are written to the local database before the home opens, so the
     * list's like and collection flags can only come from that local data; each row must show
     * exactly one of the two flags selected.
     */
    @Test
    public void directoryListShowsBannerLocalFlagsAndOpensARow() throws Exception {
        App.getInstance().getDaoSession().getUserLikeDao().insert(DisplayUtil.getUser("1", "31", "1031", "video", 9));
        App.getInstance().getDaoSession().getUserCollectionsDao().insert(
                DisplayUtil.getCollections("1", "32", "1032", "image_text", "32", 1));
        HomeActivity home = openSection(0);
        RecyclerView list = list(home);
        // banner header from the directory's recommend ids
        assertNotNull(findText(list.getChildAt(0), "城市新闻联播"));
        View video = row(list, "城市新闻联播");
        assertTrue(video.findViewById(R.id.tx_dianzan).isSelected());
        assertFalse(video.findViewById(R.id.tx_shoucang).isSelected());
        View article = row(list, "春季花展开幕");
        assertFalse(article.findViewById(R.id.tx_dianzan).isSelected());
        assertTrue(article.findViewById(R.id.tx_shoucang).isSelected());
        // Two seconds pass before the tap, so any delay before rows accept taps has run out.
        later(2000);
        click(row(list, "春季花展开幕"));
        assertEquals(WBViewActivity.class.getName(), shadowOf(home).getNextStartedActivity().getComponent().getClassName());
    }

    /**
     * Each row's tag names the layout that drew it, so a wrong holder for a data kind shows up as
     * a wrong tag even if the text still appears.
     */
    @Test
    public void eachRowIsDrawnByTheHolderOfItsKind() throws Exception {
        RecyclerView news = list(openSection(0));
        assertEquals("layout/template_video_live_0", row(news, "城市新闻联播").getTag());
        assertEquals("layout/template_video_live_0", row(news, "跨年晚会直播").getTag());
        assertEquals("layout/single_three_template_0", row(news, "春季花展开幕").getTag());
        View link = row(news, "城市官网");
        assertEquals("layout/template_one_pic_0", link.getTag());
        // A width above zero checks that the link row's title was actually laid out, not only
        // present in the tree.
        assertTrue(findText(link, "城市官网").getWidth() > 0);
        View file = row(news, "办事指南");
        assertEquals("layout/template_file_0", file.getTag());
        assertNotNull(findText(file, "1.2MB"));
        RecyclerView shops = list(openSection(2));
        assertEquals("layout/template_usual_0", row(shops, "老字号茶庄").getTag());
        assertEquals("layout/template_good_two_0", row(shops, "城市通").getTag());
    }

    // ---------- the rules the jobs rest on ----------

    @Test
    public void payGateAsksToSignInFirstAndItsCloseLeavesTheDirectory() throws Exception {
        // Without a signed-in user, the pay button must only show a toast; no request naming
        // subCoin may reach the server log.
        HomeActivity dir = openRow(openSection(1), "会员专区");
        later(1000);
        click(popup().findViewById(R.id.pay));
        settle();
        assertEquals("您还未登录哦!请先登录再支付~", ShadowToast.getTextOfLatestToast());
        for (String line : server.log()) {
            assertFalse(line, line.contains("subCoin"));
        }
        // Closing the gate with its close icon, rather than paying, must finish the directory's
        // activity.
        click(popup().findViewById(R.id.iv_close));
        assertTrue(dir.isFinishing());
    }

    @Test
    public void passwordGateOpensOnlyOnTheRightPassword() throws Exception {
        // The wrong password keeps the gate up with a toast; the right one closes it and leaves
        // the directory open.
        HomeActivity dir = openRow(openSection(1), "内部资料");
        later(1000);
        View pop = popup();
        assertEquals("加密内容", text(pop, R.id.name));
        ((EditText) pop.findViewById(R.id.et_psd)).setText("1234");
        click(pop.findViewById(R.id.pay));
        assertEquals("密码错误", ShadowToast.getTextOfLatestToast());
        assertTrue(latestPopup().isShowing());
        ((EditText) pop.findViewById(R.id.et_psd)).setText("8888");
        click(pop.findViewById(R.id.pay));
        assertFalse(latestPopup().isShowing());
        assertFalse(dir.isFinishing());
        // a gate left without the password closes the directory
        HomeActivity again = openRow(openSection(1), "内部资料");
        later(1000);
        // Dismissing the window directly, with no password entered, must also finish the directory
        // after the looper runs.
        latestPopup().dismiss();
        later(1000);
        assertTrue(again.isFinishing());
    }

    @Test
    public void listLoadsTheNextPageAtItsEndUntilNoneIsLeft() throws Exception {
        // Twenty extra rows are cloned from item 37 and placed under directory 21, enough to fill
        // the first page; each gets its own id and uniqueID so none collides with seeded items.
        for (int n = 0; n < 20; n++) {
            JsonObject o = store.item(37).deepCopy();
            o.addProperty("id", 300 + n);
            o.addProperty("uniqueID", 300 + n);
            o.addProperty("parent", 21);
            o.addProperty("title", "第" + n + "条");
            store.insert("items", o);
        }
        RecyclerView list = list(openSection(0));
        // The count is the banner header, 20 rows and a footer, in that order.
        assertEquals(1 + 20 + 1, list.getAdapter().getItemCount());
        list.scrollToPosition(list.getAdapter().getItemCount() - 1);
        settle();
        // Scrolling to the footer loads the next page, taking the rows from 20 to 26. A second
        // scroll to the end must add nothing and leave the footer reading 没有更多了.
        assertEquals(1 + 26 + 1, list.getAdapter().getItemCount());
        list.scrollToPosition(list.getAdapter().getItemCount() - 1);
        settle();
        assertEquals(1 + 26 + 1, list.getAdapter().getItemCount());
        assertNotNull(findText(list, "没有更多了"));
    }

    @Test
    public void moreOfATwoLevelSectionStaysInItsApp() throws Exception {
        // A two-level section, id 90 with displayType 2, is added under item 71. Its reserve2 JSON
        // lists one child, 91, which is also added as a real item under 90, so the section's row
        // has a more button with something behind it.
        JsonObject section = store.item(71).deepCopy();
        section.addProperty("id", 90);
        section.addProperty("uniqueID", 90);
        section.addProperty("parent", 71);
        section.addProperty("title", "航拍专题");
        section.addProperty("displayType", 2);
        section.addProperty("reserve2", "[{\"uniqueID\":91,\"dataType\":\"video\",\"title\":\"江景航拍\"}]");
        store.insert("items", section);
        JsonObject child = store.item(81).deepCopy();
        child.addProperty("id", 91);
        child.addProperty("uniqueID", 91);
        child.addProperty("parent", 90);
        child.addProperty("title", "江景航拍");
        store.insert("items", child);
        // The 城市频道 app has only two tabs, and the check here confirms that the more tap is made
        // inside that app's home.
        HomeActivity app = openTile("城市频道");
        assertEquals("[首页, 我的]", texts((ViewGroup) app.findViewById(android.R.id.tabs)).toString());
        click(row(list(app), "航拍专题").findViewById(R.id.tv_more));
        HomeActivity more = (HomeActivity) nextStarted(app);
        assertNotNull(row(list(more), "江景航拍"));
    }

    @Test
    public void homeFallsBackOnTheStoredAppWhenAppInfoFails() throws Exception {
        StartActivity start = start(StartActivity.class, new Intent());
        RecyclerView tiles = start.findViewById(R.id.recycle_app);
        idleUntil(() -> findText(tiles, "城市频道") != null);
        // App 2 is removed from the store after its tile is already shown, so the home's app-info
        // request fails and it must build its tabs and list from the app the portal had kept.
        store.remove("apps", store.app(2));
        later(1000);
        click(row(tiles, "城市频道"));
        HomeActivity app = (HomeActivity) nextStarted(start);
        later(200);
        settle();
        assertEquals("[首页, 我的]", texts((ViewGroup) app.findViewById(android.R.id.tabs)).toString());
        assertNotNull(row(list(app), "地铁新线开通"));
    }

    /**
     * Nothing is asserted; the job passes if the final settle calls throw nothing once replies
     * reach a destroyed home.
     */
    @Test
    public void aHomeLeftBeforeItsRepliesArriveIsLeftAsItIs() throws Exception {
        StartActivity start = start(StartActivity.class, new Intent());
        ViewGroup icons = start.findViewById(R.id.start_tab_ly_b);
        idleUntil(() -> icons.getChildCount() > 1);
        later(1000);
        click(icons.getChildAt(1));
        settle();
        Intent next = shadowOf(start).getNextStartedActivity();
        // the app info comes after the user has left
        synchronized (store) {
            // The whole activity lifecycle runs while this thread holds the lock on store, so any
            // reply that needs that lock can only be handled after destroy.
            Robolectric.buildActivity(HomeActivity.class, next).setup().pause().stop().destroy();
        }
        settle();
        // the channels of the tab the user taps come after the user has left
        ActivityController<HomeActivity> home = Robolectric.buildActivity(HomeActivity.class, next).setup();
        later(200);
        settle();
        TabWidget tabs = home.get().findViewById(android.R.id.tabs);
        synchronized (store) {
            // The tab tap and the teardown share one locked block, so the tab's channel request is
            // left waiting until the activity is gone.
            click(tabs.getChildTabViewAt(0).findViewById(R.id.ll_tab_item));
            home.pause().stop().destroy();
        }
        settle();
    }

    // ---------- how a user gets there ----------

    /** Portal, a tap on section icon i, the home that opens (it selects its tab 100 ms after the directory arrives). */
    private HomeActivity openSection(int i) throws Exception {
        // A fresh portal is built for every call, so each job starts from the portal, not from an
        // earlier home.
        StartActivity start = start(StartActivity.class, new Intent());
        ViewGroup icons = start.findViewById(R.id.start_tab_ly_b);
        // The portal fills its icon row from the server, so the tap waits until icon i exists.
        idleUntil(() -> icons.getChildCount() > i);
        later(1000);
        click(icons.getChildAt(i));
        settle();
        HomeActivity home = (HomeActivity) nextStarted(start);
        // The 200 ms wait covers the 100 ms delay before the home selects its tab.
        later(200);
        settle();
        return home;
    }

    /** Portal, a tap on the recent-app tile with this name, the home that opens. */
    private HomeActivity openTile(String name) throws Exception {
        StartActivity start = start(StartActivity.class, new Intent());
        RecyclerView tiles = start.findViewById(R.id.recycle_app);
        idleUntil(() -> findText(tiles, name) != null);
        later(1000);
        // The tile is found by row, which scrolls the tile list until the name shows.
        click(row(tiles, name));
        settle();
        HomeActivity home = (HomeActivity) nextStarted(start);
        later(200);
        settle();
        return home;
    }

    /** A tap on the list row with this title, and the home it opens. */
    private HomeActivity openRow(Activity from, String title) throws Exception {
        // The list is taken from the given activity, so the caller must pass the screen whose list
        // holds the row.
        click(row(list(from), title));
        HomeActivity dir = (HomeActivity) nextStarted(from);
        settle();
        return dir;
    }

    /**
     * Advances the main looper's clock by ms milliseconds and runs every task that falls due in
     * that time, including delayed posts.
     */
    private static void later(int ms) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ms));
    }

    // ---------- what shows ----------

    private static RecyclerView list(Activity activity) {
        // Returns the inner RecyclerView of the first EasyRecyclerView found depth-first that is
        // shown and has a non-empty visible rectangle on screen. The rectangle check skips lists
        // on pager pages that are attached but off screen; if none qualifies, an AssertionError is
        // thrown.
        View root = activity.getWindow().getDecorView();
        List<View> found = new ArrayList<>();
        collect(root, EasyRecyclerView.class, found);
        for (View v : found) {
            if (v.isShown() && v.getGlobalVisibleRect(new android.graphics.Rect())) {
                return ((EasyRecyclerView) v).getRecyclerView();
            }
        }
        throw new AssertionError("no list shown");
    }

    /** The row (not the banner) showing this title, scrolling down to it. */
    private static View row(RecyclerView list, String title) {
        // Starts from the top each time, then idles and scans the attached children, stepping down
        // half a list height at a time for at most 20 steps. A child holding the view with id vp
        // is the banner and is skipped even if it shows the title. If no row matches, the error
        // carries a dump of the list.
        list.scrollToPosition(0);
        for (int page = 0; page < 20; page++) {
            shadowOf(Looper.getMainLooper()).idle();
            for (int i = 0; i < list.getChildCount(); i++) {
                View child = list.getChildAt(i);
                if (child.findViewById(R.id.vp) == null && findText(child, title) != null) {
                    return child;
                }
            }
            list.scrollBy(0, list.getHeight() / 2);
        }
        throw new AssertionError("no row " + title + "\n" + Screens.dump(list));
    }

    private static TextView visibleText(Activity activity, String text) {
        // Fails the job with the missing text when nothing visible matches.
        TextView v = findText(activity.getWindow().getDecorView(), text);
        assertNotNull("not shown: " + text, v);
        return v;
    }

    private static TextView findText(View v, String text) {
        // Searches depth-first and returns the first TextView whose trimmed text equals text
        // exactly. A view that is not VISIBLE cuts off its whole subtree, so hidden labels never
        // match.
        if (v.getVisibility() != View.VISIBLE) {
            return null;
        }
        if (v instanceof TextView && text.equals(((TextView) v).getText().toString().trim())) {
            return (TextView) v;
        }
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                TextView t = findText(((ViewGroup) v).getChildAt(i), text);
                if (t != null) {
                    return t;
                }
            }
        }
        return null;
    }

    private static List<String> texts(ViewGroup tabs) {
        // Takes the first TextView found in each tab child, in pre-order. A tab with no TextView
        // makes found.get(0) throw.
        List<String> list = new ArrayList<>();
        for (int i = 0; i < tabs.getChildCount(); i++) {
            List<View> found = new ArrayList<>();
            collect(tabs.getChildAt(i), TextView.class, found);
            list.add(((TextView) found.get(0)).getText().toString());
        }
        return list;
    }

    private static void collect(View v, Class<?> cls, List<View> out) {
        // Pre-order walk that adds v itself when it matches, then every matching descendant.
        if (cls.isInstance(v)) {
            out.add(v);
        }
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                collect(((ViewGroup) v).getChildAt(i), cls, out);
            }
        }
    }

    private static String text(View root, int id) {
        // Assumes the view with that id exists under root and is a TextView; otherwise the cast or
        // the call throws.
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    private static PopupWindow latestPopup() {
        // Returns null when no pop-up was ever shown, and may return one that has already been
        // dismissed.
        return shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
    }

    private static View popup() {
        // Fails unless a pop-up exists and is still showing, then returns its content view.
        PopupWindow window = latestPopup();
        assertTrue("no pop-up", window != null && window.isShowing());
        return window.getContentView();
    }

    private static String decode(Bitmap bitmap) throws Exception {
        // Reads the bitmap's ARGB pixels row by row, turns them into luminance and binarizes them
        // for the QR reader; the reader throws if no code is found.
        int[] pixels = new int[bitmap.getWidth() * bitmap.getHeight()];
        bitmap.getPixels(pixels, 0, bitmap.getWidth(), 0, 0, bitmap.getWidth(), bitmap.getHeight());
        return new QRCodeReader().decode(new BinaryBitmap(new HybridBinarizer(
                new RGBLuminanceSource(bitmap.getWidth(), bitmap.getHeight(), pixels)))).getText();
    }
}
