/*
 * Drives the content screens end to end under Robolectric against the server that JobTest starts
 * for each test. Each test reaches a screen as a user would (the portal's hot feed row, the vote
 * list through GotoNext, or search), clicks through its views, popups and dialogs, and then checks
 * what the screen shows, what the server store holds and what the local greenDAO tables hold. The
 * helpers find rows by their text, the latest popup or dialog, and ViewPager pages. tap waits out
 * the double-tap guard before it clicks, while click fires at once. After any click that sends a
 * request, settle has to run before the store or the views are checked, because the replies are
 * only shown through the main looper.
 */
package com.velmelio.shixunzhongguo;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.os.Looper;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.umeng.socialize.ShareAction;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.velmelio.shixunzhongguo.bean.AppListPojo;
import com.velmelio.shixunzhongguo.bean.TestPojo;
import com.velmelio.shixunzhongguo.bean.UserCollections;
import com.velmelio.shixunzhongguo.bean.UserLike;
import com.velmelio.shixunzhongguo.modle.activity.LoginActivity;
import com.velmelio.shixunzhongguo.modle.activity.MyAdActivity;
import com.velmelio.shixunzhongguo.modle.activity.SearchActivity;
import com.velmelio.shixunzhongguo.modle.activity.StartActivity;
import com.velmelio.shixunzhongguo.modle.activity.VideoDetailActivity;
import com.velmelio.shixunzhongguo.modle.activity.VoteDetailActivity;
import com.velmelio.shixunzhongguo.utils.GotoNext;
import com.velmelio.shixunzhongguo.utils.SpUtlis;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;
import java.util.List;

import stubs.server.Store;

/** The jobs on the content screens: like, collect, share, promote, comment, vote, contact. */
public class InteractionJobsTest extends JobTest {

    // ---------- how a user gets there ----------

    /** The user 1001 logged in, stored as the login screen stores it. */
    protected void login() {
        // The id must be 1001, because the store checks below look up user(1001) and the collects
        // rows of 1001.
        login(1001);
    }

    /** Portal (StartActivity), then a tap on the hot feed row with this title. */
    protected Activity openFromPortal(String title) throws Exception {
        // start already settles, so the feed's reply is laid out before the row is looked up.
        Activity start = start(StartActivity.class, new Intent());
        // row only sees the children the RecyclerView has attached, so the title must be on the
        // first screen of the feed.
        tap(row(((com.jude.easyrecyclerview.EasyRecyclerView) start.findViewById(R.id.recycle_view)).getRecyclerView(), title));
        settle();
        // nextStarted consumes the intent that the portal recorded and builds and settles that
        // activity, so each call opens a new instance.
        return nextStarted(start);
    }

    /** The vote activity (directory 23) as a list opens it: GotoNext with the app stored by the portal. */
    protected Activity openVoteList() throws Exception {
        Activity start = start(StartActivity.class, new Intent());
        // App 1 is stored before GotoNext runs, as the portal would store it, and
        // assertLoginStarted later expects appID 1.
        SpUtlis.setAppListPojo(new Gson().fromJson(store.app(1), AppListPojo.class));
        // GotoNext gets directory item 23 parsed as a TestPojo and starts the next screen from the
        // portal, which nextStarted then builds.
        GotoNext.goNext(start, new Gson().fromJson(store.view(store.item(23)), TestPojo.class));
        return nextStarted(start);
    }

    /** A click that the screens' double-tap guard (ClickUtil, 800 ms) lets through. */
    protected void tap(View v) {
        // Advancing the looper clock by 1 s puts more than the guard's 800 ms between this click
        // and the previous one, so the guard does not drop the click.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        click(v);
    }

    /** Lets the lists lay out what changed (their next frames). */
    protected static void redraw() {
        // Only the clock moves here; no request is awaited, so data still in flight needs settle
        // instead.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
    }

    protected static View popup() {
        // Only the most recently shown popup counts, so after a click that opens a new popup,
        // calling popup() again returns the new one (the share chooser, then the image card).
        PopupWindow window = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        assertNotNull("no popup", window);
        return window.getContentView();
    }

    /** The child of the list that shows this text. */
    protected static View row(ViewGroup list, String text) {
        // Only direct children are returned, and the first one matching wins, so two rows showing
        // the same text resolve to the upper one.
        for (int i = 0; i < list.getChildCount(); i++) {
            if (findText(list.getChildAt(i), text) != null) {
                return list.getChildAt(i);
            }
        }
        throw new AssertionError("no row shows " + text);
    }

    protected static TextView findText(View v, String text) {
        // The whole text must equal the argument; a row showing "17票" would not match "17". That
        // is why the ticket checks use startsWith on text().
        if (v instanceof TextView && ((TextView) v).getText().toString().equals(text)) {
            return (TextView) v;
        }
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                TextView found = findText(((ViewGroup) v).getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    /** Page i of a ViewPager made of lists (the vote list: 0 grid, 1 ranking). */
    protected static RecyclerView page(Activity act, int i) {
        ViewPager pager = act.findViewById(R.id.view_pager);
        // The i-th child is cast to a list, so a page the pager has not yet created throws instead
        // of returning null.
        return (RecyclerView) pager.getChildAt(i);
    }

    protected static String text(View v, int id) {
        return ((TextView) v.findViewById(id)).getText().toString();
    }

    protected List<UserLike> likeRows() {
        // loadAll goes through the DAO session, so until clear() it can hand back the cached
        // entity objects.
        return App.getInstance().getDaoSession().getUserLikeDao().loadAll();
    }

    protected List<UserCollections> collectRows() {
        return App.getInstance().getDaoSession().getUserCollectionsDao().loadAll();
    }

    @Test
    public void likeAndUnlikeAVideo() throws Exception {
        // This feed row opens item 31, whose like, collect and share counters the store checks
        // below read.
        Activity video = openFromPortal("城市新闻联播");
        assertTrue(video instanceof VideoDetailActivity);
        View like = video.findViewById(R.id.my_bottom).findViewById(R.id.btn_dz);

        click(like);
        settle();
        assertTrue(like.isSelected());
        // The like count goes from 8 to 9, and the first tap inserts the single local row with the
        // same count.
        assertEquals("9", Store.s(store.item(31), "like"));
        assertEquals(1, likeRows().size());
        assertTrue(likeRows().get(0).getIsLike());
        assertEquals(9, likeRows().get(0).getLikeCount());

        // The second tap goes from 9 back to 8 and updates that row in place, which is why the
        // size stays 1.
        click(like);
        settle();
        assertFalse(like.isSelected());
        assertEquals("8", Store.s(store.item(31), "like"));
        assertEquals(1, likeRows().size());
        assertFalse(likeRows().get(0).getIsLike());
        // the stored row, not the one the session holds
        App.getInstance().getDaoSession().clear();
        assertFalse(likeRows().get(0).getIsLike());
    }

    @Test
    public void collectAndUncollectAVideo() throws Exception {
        login();
        Activity video = openFromPortal("城市新闻联播");
        View collect = video.findViewById(R.id.my_bottom).findViewById(R.id.btn_focus);

        click(collect);
        settle();
        assertTrue(collect.isSelected());
        // Collecting needs both the counter going from 0 to 1 and a collects row for user 1001 on
        // item 31.
        assertEquals("1", Store.s(store.item(31), "collect"));
        assertNotNull(store.rowOf("collects", 1001, store.item(31)));
        assertTrue(collectRows().get(0).getIsCollect());

        click(collect);
        settle();
        assertFalse(collect.isSelected());
        assertEquals("0", Store.s(store.item(31), "collect"));
        assertNull(store.rowOf("collects", 1001, store.item(31)));
        // Locally, uncollecting keeps the row and flips its flag, while on the server the row is
        // deleted.
        assertEquals(1, collectRows().size());
        assertFalse(collectRows().get(0).getIsCollect());
        // Clearing the session makes the next loadAll read the database, so the check covers what
        // was actually written.
        App.getInstance().getDaoSession().clear();
        assertFalse(collectRows().get(0).getIsCollect());
    }

    @Test
    public void shareAVideoAsImageCard() throws Exception {
        Activity video = openFromPortal("城市新闻联播");
        click(video.findViewById(R.id.my_bottom).findViewById(R.id.btn_share));
        // The first popup is the platform chooser; picking WeChat friend replaces it with the
        // image card, which popup() then returns.
        click(popup().findViewById(R.id.ly_wx_friend));
        settle();
        View card = popup();
        assertTrue(text(card, R.id.name).contains("城市新闻联播"));
        assertEquals("视讯中国向您推荐", text(card, R.id.tx_laiyuan));
        // the QR code (62 dp) of the share link; the host draws its icon unscaled, so it is not decoded here
        Bitmap qr = ((BitmapDrawable) ((ImageView) card.findViewById(R.id.qr_code)).getDrawable()).getBitmap();
        // The QR code is 62 dp; at the xhdpi density 2 set in JobTest's qualifiers that gives 62 ×
        // 2 = 124 px.
        assertEquals(124, qr.getWidth());

        click(card.findViewById(R.id.share_image));
        settle();
        // The most recent ShareAction shows which platform and payload the card's share button
        // sent.
        ShareAction shared = ShareAction.getLastShare();
        assertEquals(SHARE_MEDIA.WEIXIN, shared.getPlatform());
        assertNotNull(shared.getImage());
        assertEquals("分享成功", ShadowToast.getTextOfLatestToast());
        // The share counter is only raised after the share succeeds, going from 0 to 1.
        assertEquals("1", Store.s(store.item(31), "share"));
    }

    @Test
    public void promoteAVideoWithOwnAd() throws Exception {
        // A copy of the seed ad with id 2 and a new title gives the picker two rows to choose
        // between.
        JsonObject ad = store.rows("ads").get(0).deepCopy();
        ad.addProperty("id", 2);
        ad.addProperty("title", "新品上市");
        store.insert("ads", ad);
        login();
        Activity video = openFromPortal("城市新闻联播");
        tap(video.findViewById(R.id.ll_promotion));
        // When logged in, the promotion entry opens MyAdActivity directly, with no dialog.
        Activity picker = nextStarted(video);
        assertTrue(picker instanceof MyAdActivity);
        RecyclerView ads = ((com.jude.easyrecyclerview.EasyRecyclerView) picker.findViewById(R.id.recyclerView)).getRecyclerView();
        // the newest ad comes first; the user picks the older one
        assertEquals("新品上市", text(ads.getChildAt(0), R.id.tv_title));
        // The older ad, titled 茶庄开业, is the seed row with id 1, which is what the link must carry
        // afterwards.
        tap(row(ads, "茶庄开业").findViewById(R.id.content));
        tap(picker.findViewById(R.id.sure));
        // Confirming finishes the picker; the share popup then opens on the video screen, not on
        // the picker.
        assertTrue(picker.isFinishing());

        // the share popup opens by itself; its link carries the ad
        shadowOf(Looper.getMainLooper()).idle();
        // Choosing the platform first brings up the card popup that holds the link button.
        click(popup().findViewById(R.id.ly_wx_friend));
        // share_link sends a web link rather than the image that the image-card test sends.
        click(popup().findViewById(R.id.share_link));
        String url = ShareAction.getLastShare().getWeb().toUrl();
        // The link carries item 31 as both id and uniqueID, plus its data type; the chosen ad id 1
        // comes last.
        assertTrue(url, url.startsWith("http://share.example/share.html?id=31&uniqueID=31&dataType=video"));
        assertTrue(url, url.endsWith("&adID=1"));
    }

    @Test
    public void writeACommentWithEmoji() throws Exception {
        login();
        Activity video = openFromPortal("城市新闻联播");
        // Commenting needs a login, so with user 1001 stored this opens the input dialog instead
        // of the login prompt.
        tap(video.findViewById(R.id.my_bottom).findViewById(R.id.ly_pl));
        settle();
        // Taking the root view of the edit box reaches the dialog's send button through the same
        // tree.
        View dialog = ShadowDialog.getLatestDialog().findViewById(R.id.edit_pinglu).getRootView();
        ((EditText) dialog.findViewById(R.id.edit_pinglu)).setText("好看\uD83D\uDE00");
        tap(dialog.findViewById(R.id.pinglun));
        settle();

        // The three seed comments hold ids 1 to 3, so the new one gets id 4.
        JsonObject comment = store.find("comments", "id", "4");
        // The emoji's surrogate pair reaches the server percent-escaped inside square brackets,
        // while the plain text stays as typed.
        assertEquals("好看[%F0%9F%98%80]", Store.s(comment, "content"));
        assertEquals(1001, Store.i(comment, "userID"));
        ViewPager pager = video.findViewById(R.id.my_viewPager);
        // The comment list sits on the last page of the screen's ViewPager.
        RecyclerView comments = ((com.jude.easyrecyclerview.EasyRecyclerView) pager.getChildAt(pager.getChildCount() - 1)
                .findViewById(R.id.recyclerView)).getRecyclerView();
        assertEquals("好看\uD83D\uDE00", text(comments.getChildAt(0), R.id.tv_content));
        // The count reads 3 after the new comment was added to item 31.
        assertEquals("3", text(video.findViewById(R.id.my_bottom), R.id.pl_num));
    }

    @Test
    public void voteWithDiamondsReordersRanking() throws Exception {
        // Ten coins let the paid vote go through and leave a balance the test can check.
        store.user(1001).addProperty("coin", 10);
        login();
        Activity list = openVoteList();
        // Before voting, the ranking page puts 滨江步道 (item 52, 15 votes) first.
        assertEquals("滨江步道", text(page(list, 1).getChildAt(0), R.id.title));

        // The vote button on the grid row opens the type popup; ly_red chooses the paid type.
        tap(row(page(list, 0), "人民路街景").findViewById(R.id.tv_vote));
        View pop = popup();
        click(pop.findViewById(R.id.ly_red));
        click(pop.findViewById(R.id.vote));
        settle();

        assertEquals("投票成功", ShadowToast.getTextOfLatestToast());
        // The paid vote raises item 51 from 7 to 17 votes, records one entry in reserve5 and takes
        // 2 coins (10 to 8).
        assertEquals("17", Store.s(store.item(51), "reserve2"));
        assertEquals("1", Store.s(store.item(51), "reserve5"));
        assertEquals(8, Store.i(store.user(1001), "coin"));
        redraw();
        assertTrue(text(row(page(list, 0), "人民路街景"), R.id.ticket).startsWith("17"));
        // With 17 votes against 15, item 51 now leads the ranking.
        assertEquals("人民路街景", text(page(list, 1).getChildAt(0), R.id.title));
    }

    @Test
    public void voteEntryDetail() throws Exception {
        login();
        Activity list = openVoteList();
        tap(row(page(list, 0), "人民路街景"));
        // The detail screen is built from the recorded intent by hand, so the test keeps its
        // controller for the lifecycle calls after closing.
        Intent next = shadowOf(list).getNextStartedActivity();
        ActivityController<VoteDetailActivity> screen = Robolectric.buildActivity(VoteDetailActivity.class, next).setup();
        settle();
        VoteDetailActivity detail = screen.get();
        // Item 51 starts with 7 votes in all, 2 of them counted in gray_num, and one comment.
        assertEquals("7", text(detail.getWindow().getDecorView(), R.id.num_all));
        assertEquals("2", text(detail.getWindow().getDecorView(), R.id.gray_num));
        assertEquals("全部评论（1）", text(detail.getWindow().getDecorView(), R.id.tx_pl));
        RecyclerView comments = ((com.jude.easyrecyclerview.EasyRecyclerView) detail.findViewById(R.id.pl_recyclerView)).getRecyclerView();
        assertEquals("加油", text(comments.getChildAt(0), R.id.tv_content));
        // The web view is the first child of the webview container and gets the entry's HTML body
        // loaded as data.
        assertEquals("<p>人民路的梧桐树。</p>", shadowOf((android.webkit.WebView) ((ViewGroup) detail.findViewById(R.id.webview))
                .getChildAt(0)).getLastLoadDataWithBaseURL().data);

        click(detail.findViewById(R.id.vote));
        click(popup().findViewById(R.id.vote));
        settle();
        assertEquals("投票成功", ShadowToast.getTextOfLatestToast());
        // The default free vote raises the total from 7 to 8 and gray_num from 2 to 3.
        assertEquals("8", text(detail.getWindow().getDecorView(), R.id.num_all));
        assertEquals("3", text(detail.getWindow().getDecorView(), R.id.gray_num));
        assertEquals("8", Store.s(store.item(51), "reserve2"));

        // closing hands the entry back to the list
        click(detail.findViewById(R.id.back));
        assertTrue(detail.isFinishing());
        // After the back tap the test itself runs pause, stop and destroy, before the list is
        // checked.
        screen.pause().stop().destroy();
        redraw();
        // The list row of the same entry now shows the 8 votes that were cast on the detail
        // screen.
        assertTrue(text(row(page(list, 0), "人民路街景"), R.id.ticket).startsWith("8"));
    }

    @Test
    public void aPaidVoteKeepsItsTypeWhenThePopupIsOpenedAgain() throws Exception {
        store.user(1001).addProperty("coin", 10);
        login();
        Activity list = openVoteList();
        // The detail intent is recorded and, as above, built by hand below.
        tap(row(page(list, 0), "人民路街景"));
        VoteDetailActivity detail = Robolectric.buildActivity(VoteDetailActivity.class,
                shadowOf(list).getNextStartedActivity()).setup().get();
        settle();
        // The popup comes from the detail screen's vote button; choosing ly_red sets the paid
        // type.
        click(detail.findViewById(R.id.vote));
        View pop = popup();
        click(pop.findViewById(R.id.ly_red));
        // the popup is opened again before the coins' reply comes
        pop.findViewById(R.id.vote).performClick();
        detail.findViewById(R.id.vote).performClick();
        settle();
        // Only one paid vote is recorded, reserve3 stays at the 2 it started with, and only 2
        // coins are taken, so re-opening the popup neither sent a free vote nor charged twice.
        assertEquals("1", Store.s(store.item(51), "reserve5"));
        assertEquals("2", Store.s(store.item(51), "reserve3"));
        assertEquals(8, Store.i(store.user(1001), "coin"));
    }

    @Test
    public void callAndCopyContactFromImageCard() throws Exception {
        // Giving item 41 a phone number and a text for copying makes its search card show both
        // contact buttons.
        JsonObject image = store.item(41);
        image.addProperty("reserve4", "13912345678");
        image.addProperty("reserve5", "city_night");
        Activity start = start(StartActivity.class, new Intent());
        tap(start.findViewById(R.id.ly_search));
        Activity search = nextStarted(start);
        assertTrue(search instanceof SearchActivity);
        EditText box = search.findViewById(R.id.search);
        box.setText("夜景");
        // The editor action with IME_ACTION_SEARCH starts the search just as the keyboard's search
        // key does.
        box.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        settle();
        // The card is found by the phone number it shows, which proves reserve4 reaches the card.
        View card = row(((com.jude.easyrecyclerview.EasyRecyclerView) search.findViewById(R.id.recyclerview)).getRecyclerView(), "13912345678");

        click(card.findViewById(R.id.ly_phone));
        android.app.AlertDialog dialog = (android.app.AlertDialog) ShadowDialog.getLatestDialog();
        // Confirming the alert starts a dial intent; ACTION_DIAL only opens the dialer with the
        // number and does not place the call.
        click(dialog.getButton(android.content.DialogInterface.BUTTON_POSITIVE));
        Intent dial = shadowOf(search).getNextStartedActivity();
        assertEquals(Intent.ACTION_DIAL, dial.getAction());
        assertEquals("tel:13912345678", dial.getDataString());

        // ly_wx puts reserve5 on the clipboard and confirms it with a toast.
        click(card.findViewById(R.id.ly_wx));
        assertEquals("复制成功", ShadowToast.getTextOfLatestToast());
        ClipboardManager clip = (ClipboardManager) search.getSystemService(Context.CLIPBOARD_SERVICE);
        assertEquals("city_night", clip.getPrimaryClip().getItemAt(0).getText().toString());
    }

    // ---------- the rules these jobs rest on ----------

    /** Tapping the dialog's login button opens the login screen for this app, as a second login. */
    private void assertLoginPrompt(Activity from, String message) {
        // The message is read through the dialog's shadow, so it must match the screen's text
        // character for character.
        android.app.AlertDialog dialog = (android.app.AlertDialog) ShadowDialog.getLatestDialog();
        assertEquals(message, shadowOf(dialog).getMessage().toString());
        click(dialog.getButton(android.content.DialogInterface.BUTTON_POSITIVE));
        assertLoginStarted(from);
    }

    private void assertLoginStarted(Activity from) {
        // getNextStartedActivity removes the intent it returns, so each check sees only the starts
        // made since the previous one.
        Intent login = shadowOf(from).getNextStartedActivity();
        assertEquals(LoginActivity.class.getName(), login.getComponent().getClassName());
        // otherLogin true together with appID 1 marks a second login for the current app, not a
        // login to the whole client.
        assertTrue(login.getBooleanExtra("otherLogin", false));
        assertEquals(1, login.getIntExtra("appID", 0));
    }

    @Test
    public void collectCommentAndPromoteNeedALogin() throws Exception {
        Activity video = openFromPortal("城市新闻联播");
        View bottom = video.findViewById(R.id.my_bottom);

        // Without a login, collecting shows the prompt and leaves both the button and the store
        // unchanged.
        click(bottom.findViewById(R.id.btn_focus));
        assertLoginPrompt(video, "您还未登录哦!请先登录再收藏吧~");
        assertFalse(bottom.findViewById(R.id.btn_focus).isSelected());
        assertTrue(store.rows("collects").isEmpty());

        tap(bottom.findViewById(R.id.ly_pl));
        assertLoginPrompt(video, "您还未登录哦!请先登录再评论吧~");

        // Promotion goes straight to the login screen without a prompt dialog, so only
        // assertLoginStarted applies.
        tap(video.findViewById(R.id.ll_promotion));
        assertLoginStarted(video);
    }

    @Test
    public void likeIsRememberedAndCollectFollowsTheServer() throws Exception {
        // liked here, then the screen opened again: the local row keeps the state, the next tap unlikes
        Activity video = openFromPortal("城市新闻联播");
        click(video.findViewById(R.id.my_bottom).findViewById(R.id.btn_dz));
        settle();
        // A second portal visit builds a new video screen, so the selected state can only come
        // from the local row.
        video = openFromPortal("城市新闻联播");
        View like = video.findViewById(R.id.my_bottom).findViewById(R.id.btn_dz);
        assertTrue(like.isSelected());
        click(like);
        settle();
        // The unlike brings the count back to 8 and updates the one row instead of adding another.
        assertEquals("8", Store.s(store.item(31), "like"));
        assertEquals(1, likeRows().size());

        // collected on another device: the server refuses the add, the screen still shows it collected
        login();
        // A collects row plus a counter of 1 make the store look as if another device had already
        // collected the item.
        store.addRow("collects", 1001, store.item(31));
        store.item(31).addProperty("collect", "1");
        View collect = video.findViewById(R.id.my_bottom).findViewById(R.id.btn_focus);
        click(collect);
        settle();
        // The refused add still leaves the button selected, and the counter stays at 1, not 2.
        assertTrue(collect.isSelected());
        assertEquals("1", Store.s(store.item(31), "collect"));
        click(collect);
        settle();
        // The next tap removes the server row, and the counter goes back to 0.
        assertFalse(collect.isSelected());
        assertEquals("0", Store.s(store.item(31), "collect"));
    }

    @Test
    public void emptyCommentIsNotSent() throws Exception {
        login();
        Activity video = openFromPortal("城市新闻联播");
        // pl_ry opens the same comment dialog as ly_pl.
        tap(video.findViewById(R.id.my_bottom).findViewById(R.id.pl_ry));
        View dialog = ShadowDialog.getLatestDialog().findViewById(R.id.edit_pinglu).getRootView();
        // Sending with the box untouched sends empty text.
        tap(dialog.findViewById(R.id.pinglun));
        settle();
        assertEquals("您还未填写评论内容~", ShadowToast.getTextOfLatestToast());
        // Only the three seed comments exist, so nothing was sent.
        assertEquals(3, store.rows("comments").size());
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
    }

    @Test
    public void voteCodes() throws Exception {
        Activity list = openVoteList();
        // Without a login, the vote button shows the prompt instead of the popup.
        click(row(page(list, 0), "人民路街景").findViewById(R.id.tv_vote));
        assertLoginPrompt(list, "您还未登录哦!请先登录再投票吧~");

        login();
        // 200: the free (white) vote counts once
        click(row(page(list, 0), "人民路街景").findViewById(R.id.tv_vote));
        // With no type chosen, the popup sends the free vote.
        click(popup().findViewById(R.id.vote));
        settle();
        assertEquals("投票成功", ShadowToast.getTextOfLatestToast());
        // The free counter goes from 2 to 3, and the total from 7 to 8.
        assertEquals("3", Store.s(store.item(51), "reserve3"));
        redraw();
        assertTrue(text(row(page(list, 0), "人民路街景"), R.id.ticket).startsWith("8"));

        // 402: already voted
        click(row(page(list, 0), "人民路街景").findViewById(R.id.tv_vote));
        click(popup().findViewById(R.id.vote));
        settle();
        // A second free vote on the same entry is refused with code 402, and the total stays at 8.
        assertEquals("您已经投过此票了~", ShadowToast.getTextOfLatestToast());
        assertEquals("8", Store.s(store.item(51), "reserve2"));
        assertTrue(text(row(page(list, 0), "人民路街景"), R.id.ticket).startsWith("8"));

        // 401: the activity was closed meanwhile
        store.item(23).addProperty("voteStatus", "2");
        // With item 23 closed by voteStatus 2, the vote on 滨江步道 is answered with 401.
        click(row(page(list, 0), "滨江步道").findViewById(R.id.tv_vote));
        click(popup().findViewById(R.id.vote));
        settle();
        // The error toast appears, and item 52 keeps its 15 votes.
        assertEquals("投票不知道怎么出错了？请重新投票", ShadowToast.getTextOfLatestToast());
        assertEquals("15", Store.s(store.item(52), "reserve2"));
    }

    @Test
    public void diamondsAreRefusedWithoutCoins() throws Exception {
        login();
        Activity list = openVoteList();
        click(row(page(list, 0), "人民路街景").findViewById(R.id.tv_vote));
        View pop = popup();
        // ly_blue chooses the other paid type, whose popup has a count field.
        click(pop.findViewById(R.id.ly_blue));
        // The add button raises the count from 1 to 2.
        click(pop.findViewById(R.id.add));
        assertEquals("2", ((EditText) pop.findViewById(R.id.edit_num)).getText().toString());
        click(pop.findViewById(R.id.vote));
        settle();
        assertEquals("1", Store.s(store.item(51), "reserve4"));
        assertEquals("7", Store.s(store.item(51), "reserve2"));
        // With no coins, the balance stays at 0, no pays row is written, and the total stays at 7.
        assertEquals(0, Store.i(store.user(1001), "coin"));
        assertTrue(store.rows("pays").isEmpty());
        assertTrue(text(row(page(list, 0), "人民路街景"), R.id.ticket).startsWith("7"));
    }
}
