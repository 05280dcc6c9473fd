/*
 * Shows one vote entry: its title, image, summary, total tickets and a three-bar breakdown of
 * white, blue and red diamonds, plus an optional video, an HTML body in the web view and a comment
 * list. onCreate reads the entry and its parent activity from two serialized intent extras, and
 * findView wires the views, fills them, sets up the video and finally requests the HTML. A vote
 * either goes straight to vote() or opens a popup whose paid choices go through payCoin() first. A
 * successful vote updates the counters in mTestPojo in place and redraws them. Comments posted
 * elsewhere arrive over EventBus, and the changed entry is posted back over EventBus when the
 * activity is destroyed.
 */
package com.velmelio.shixunzhongguo.modle.activity;

import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Rect;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.widget.NestedScrollView;
import android.support.v7.widget.CardView;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.Toolbar;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.JavascriptInterface;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.jude.easyrecyclerview.EasyRecyclerView;
import com.velmelio.shixunzhongguo.R;
import com.velmelio.shixunzhongguo.base.BaseActivity;
import com.velmelio.shixunzhongguo.bean.HtmlInfo;
import com.velmelio.shixunzhongguo.bean.PinglunPojo;
import com.velmelio.shixunzhongguo.bean.TestPojo;
import com.velmelio.shixunzhongguo.event.OnItemClickListener;
import com.velmelio.shixunzhongguo.modle.adapter.PinglunAdapter;
import com.velmelio.shixunzhongguo.modle.fragment.VideoPinglunFragment;
import com.velmelio.shixunzhongguo.utils.ContentApiUtils;
import com.velmelio.shixunzhongguo.utils.DialogUtils;
import com.velmelio.shixunzhongguo.utils.DisplayUtil;
import com.velmelio.shixunzhongguo.utils.GlideImageLoader;
import com.velmelio.shixunzhongguo.utils.InputMethodUtils;
import com.velmelio.shixunzhongguo.utils.JsonUtils;
import com.velmelio.shixunzhongguo.utils.L;
import com.velmelio.shixunzhongguo.utils.SpUtlis;
import com.velmelio.shixunzhongguo.utils.ToastUtils;
import com.velmelio.shixunzhongguo.widget.BottomLinearLayout;
import com.velmelio.shixunzhongguo.widget.CustomPopWindow;
import com.velmelio.shixunzhongguo.widget.SampleCoverVideo;
import com.velmelio.shixunzhongguo.widget.StatusBarCompat;
import com.velmelio.shixunzhongguo.widget.X5WebView;
import com.shuyu.gsyvideoplayer.GSYVideoManager;
import com.shuyu.gsyvideoplayer.builder.GSYVideoOptionBuilder;
import com.shuyu.gsyvideoplayer.listener.GSYSampleCallBack;
import com.shuyu.gsyvideoplayer.video.StandardGSYVideoPlayer;
import com.tencent.smtt.sdk.CookieSyncManager;
import com.tencent.smtt.sdk.WebView;
import com.tencent.smtt.sdk.WebViewClient;
import com.zhouyou.http.callback.SimpleCallBack;
import com.zhouyou.http.exception.ApiException;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class VoteDetailActivity extends BaseActivity implements View.OnClickListener,OnItemClickListener {
    private static final String TAG = "VoteDetailActivity";
    private Toolbar toolbar;
    /**
     * Entry being shown; its reserve fields are decimal strings that vote() rewrites after each
     * successful vote.
     */
    private TestPojo mTestPojo;
    private CardView cardVote;
    private ImageView back;
    private TextView txPl;
    private TextView title;
    /**
     * Parent vote activity; supplies voteStatus, voteCharge and the blue and red prices.
     */
    private TestPojo fatherPojo;
    private RelativeLayout ly;
    private EasyRecyclerView plRv;
    private View line;
    private ImageView img;
    private TextView name;
    private TextView ticket_num;
    private TextView intro;
    private TextView noData;
    private CustomPopWindow mCustomPopWindow ;
    private TextView num_all;
    private TextView gray_num;
    private TextView blue_num;
    private TextView red_num;
    private ProgressBar seek_gray;
    private ProgressBar seek_blue;
    private ProgressBar seek_red;
    private BottomLinearLayout myBottom;
    private TextView vote;
    private SampleCoverVideo videoplayer;
    private X5WebView webview;
    private NestedScrollView nScoll;
    /**
     * currentNum, type and currMoney are set by the popup; the network callbacks use the values
     * captured when the request was sent, not whatever these hold when the response arrives.
     */
    private int currentNum = 1;
    private String type = "white";
    /**
     * Step count for the popup's add and less buttons; it is not reset when the popup reopens, and
     * typing in the field does not update it.
     */
    private int num = 1;//投票数量
    private int currMoney = 0;//投票总额
    private PinglunAdapter mPLAdapter;
    private VideoPinglunFragment mPinglunFragment;
    /**
     * Comment data handed to the adapter in setPingLun; getCommentList refills it in place and
     * Event reads its size for the counters.
     */
    private List<PinglunPojo> pList = new ArrayList<>();
    private LinearLayoutManager mLinearLayoutManager;
    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        StatusBarCompat.setStatusBarColor(this,getResources().getColor(R.color.white));
        EventBus.getDefault().register(this);
        setContentView(R.layout.activity_vote_detail);
        mTestPojo  = (TestPojo) getIntent().getSerializableExtra("TestPojo");
        fatherPojo  = (TestPojo) getIntent().getSerializableExtra("fratherPojo");
        findView();
    }

    /**
     * Looks up every view and then, in order, wires listeners, fills the header, draws the diamond
     * bars, sets up or hides the video, resets the scroll and requests the HTML body.
     */
    private void findView() {
        toolbar = findViewById(R.id.toolbar);
        cardVote = findViewById(R.id.card_vote);
        back = findViewById(R.id.back);
        title = findViewById(R.id.title);
        txPl = findViewById(R.id.tx_pl);
        plRv = findViewById(R.id.pl_recyclerView);
        line = findViewById(R.id.line);
        img = findViewById(R.id.img);
        name = findViewById(R.id.name);
        ticket_num = findViewById(R.id.ticket_num);
        intro = findViewById(R.id.intro);
        noData = findViewById(R.id.no_data);
        ly = findViewById(R.id.ly);
        title.setSelected(true);
        seek_gray = findViewById(R.id.seek_gray);
        seek_blue = findViewById(R.id.seek_blue);
        seek_red = findViewById(R.id.seek_red);
        num_all = findViewById(R.id.num_all);
        gray_num = findViewById(R.id.gray_num);
        blue_num = findViewById(R.id.blue_num);
        red_num = findViewById(R.id.red_num);
        myBottom = findViewById(R.id.my_bottom);
        vote = findViewById(R.id.vote);
        videoplayer = findViewById(R.id.videoplayer);
        webview = findViewById(R.id.webview);
        nScoll = findViewById(R.id.n_scoll);

        // Show the toolbar title only once the name view has scrolled out of sight
        if  (Build.VERSION.SDK_INT >= 23) {
            // View.setOnScrollChangeListener exists only from API 23, so on older devices the
            // title keeps the visibility it has in the layout.
            nScoll.setOnScrollChangeListener(new View.OnScrollChangeListener() {
                @Override
                public void onScrollChange(View v, int scrollX, int scrollY, int oldScrollX, int oldScrollY) {
                    Rect rect = new Rect();
                    nScoll.getHitRect(rect);
                    // getLocalVisibleRect returns true while any part of the name view is on
                    // screen. The toolbar title therefore appears only after the name has fully
                    // scrolled away.
                    if (name.getLocalVisibleRect(rect))
                        title.setVisibility(View.GONE);
                    else
                        title.setVisibility(View.VISIBLE);
                }

            });
        }
        back.setOnClickListener(this);
        vote.setOnClickListener(this);
        myBottom.setData(this,mTestPojo);
        // Taps on the bottom bar arrive in onItemClick, which opens the comment input.
        myBottom.setOnItemClick(this);
        setData();
        setDiamond();
        // reserve1 is the URL handed to the player in setVideo; when it is null or empty, the
        // player is hidden.
        if(mTestPojo.reserve1!=null && !mTestPojo.reserve1.isEmpty()){
            setVideo();
        }else{
            videoplayer.setVisibility(View.GONE);
        }
        // Starts the page at the top once the content has been set.
        nScoll.scrollTo(0,0);
        reqHtmlInfo();
    }

    /**
     * setPingLun runs before getCommentList so the adapter already exists when the response calls
     * notifyDataSetChanged.
     */
    private void setData() {
        if(mTestPojo!=null){
            title.setText(mTestPojo.title);
            name.setText(mTestPojo.title);
            DisplayUtil.setTextNum(ticket_num,mTestPojo.reserve2,"");
            intro.setText(mTestPojo.summary);
            GlideImageLoader.onDisplayImage(this, img, mTestPojo.thumbHorizontal1);
            myBottom.setData(this,mTestPojo);
            setPingLun();
            getCommentList();
        }
        // voteStatus "2" hides the vote card and its divider; onClick treats only "1" as an open
        // vote.
        if(fatherPojo!=null && fatherPojo.voteStatus.equals("2")){
            cardVote.setVisibility(View.GONE);
            line.setVisibility(View.GONE);
        }
    }

    /**
     * Fills the total and the per-colour counts, and sets each bar to that colour's share of all
     * diamonds as a truncated percent. For example, reserve3=3, reserve4=1, reserve5=0 gives all=4
     * and bars of 75, 25 and 0. Counts of 1, 1 and 1 give 33 each, so the bars can sum to less
     * than 100.
     */
    private void setDiamond() {
        DisplayUtil.setTextNum(num_all,mTestPojo.reserve2,"");
        // reserve3, reserve4 and reserve5 must hold decimal integers; Integer.valueOf throws
        // NumberFormatException otherwise.
        int all =  Integer.valueOf(mTestPojo.reserve3) + Integer.valueOf(mTestPojo.reserve4) + Integer.valueOf(mTestPojo.reserve5);
        // The zero guard avoids dividing by zero when no diamonds have been given yet.
        if(all>0){
            DisplayUtil.setTextNum(gray_num,mTestPojo.reserve3,"");
            DisplayUtil.setTextNum(blue_num,mTestPojo.reserve4,"");
            DisplayUtil.setTextNum(red_num,mTestPojo.reserve5,"");
            int grey = Integer.valueOf(mTestPojo.reserve3)*100/all;
            seek_gray.setProgress(grey);
            int blue = Integer.valueOf(mTestPojo.reserve4)*100/all;
            seek_blue.setProgress(blue);
            int red = Integer.valueOf(mTestPojo.reserve5)*100/all;
            seek_red.setProgress(red);
        }else{
            seek_gray.setProgress(0);
            seek_blue.setProgress(0);
            seek_red.setProgress(0);
        }
    }

    /**
     * Replaces the whole comment list with the server's copy and updates the header and bottom-bar
     * counts from its size. Errors are only logged, so the list stays as it was.
     */
    private void getCommentList() {
        ContentApiUtils.getCommentList(""+mTestPojo.uniqueID, new SimpleCallBack<List<PinglunPojo>>() {
            @Override
            public void onError(ApiException e) {
                L.e(e.toString());
            }

            @Override
            public void onSuccess(List<PinglunPojo> pinglunPojoList) {
                // A null or empty result shows the empty state and sets both counts to zero.
                if(pinglunPojoList !=null &&pinglunPojoList.size()>=1){
                    if(plRv.getVisibility()!=View.VISIBLE)
                        plRv.setVisibility(View.VISIBLE);
                    txPl.setText("全部评论（"+pinglunPojoList.size()+"）");
                    myBottom.setPlNum(""+pinglunPojoList.size());
                    noData.setVisibility(View.GONE);
                    // The list is cleared and refilled rather than replaced, so the adapter keeps
                    // the same list instance.
                    pList.clear();
                    pList.addAll(pinglunPojoList);
                    mPLAdapter.notifyDataSetChanged();
                }else{
                    txPl.setText("全部评论（0）");
                    noData.setVisibility(View.VISIBLE);
                    if(plRv.getVisibility()==View.VISIBLE){
                        plRv.setVisibility(View.GONE);
                    }
                    myBottom.setPlNum("0");
                }
            }
        });
    }

    /**
     * Builds the adapter over pList and gives adds and removes a 1000 ms animation, so comments
     * inserted by Event slide in at the top.
     */
    private void setPingLun() {
        mLinearLayoutManager = new LinearLayoutManager(this);
        plRv.setLayoutManager(mLinearLayoutManager);
        mPLAdapter = new PinglunAdapter(this,pList);
        plRv.setAdapter(mPLAdapter);
        DefaultItemAnimator mSpaceAnimator = new DefaultItemAnimator();
        mSpaceAnimator.setAddDuration(1000);
        mSpaceAnimator.setRemoveDuration(1000);
        plRv.setItemAnimator(mSpaceAnimator);
        getCommentList();
    }

    /**
     * Uses the type field as it stands at call time.
     */
    private void vote(int voteNum , int amount) {
        vote(voteNum, amount, type);
    }

    private void vote(int voteNum , int amount, final String voteType) {
        // The success callback declares its own local voteNum, which shadows the parameter, so
        // this copy keeps the requested count.
        final int voteCount = voteNum;
        ContentApiUtils.vote(voteType, ""+voteNum, "" + mTestPojo.uniqueID,  "" + mTestPojo.resourceID,""+amount, new SimpleCallBack<String>() {
            @Override
            public void onError(ApiException e) {
                L.d(e.toString());
                ToastUtils.showShort("投票失败，请重试");
            }

            @Override
            public void onSuccess(String s) {
                // Tickets to add to the total: 1 for white, 5 per blue diamond and 10 per red one.
                // For example, three blue diamonds add 15 to reserve2 and 3 to reserve4. An
                // unknown type adds nothing.
                int voteNum = 0;
                // Only "200" changes any state; "401" and "402" show a toast, and any other code
                // is silently ignored.
                switch (JsonUtils.getValue(s,"code")){
                    case "200":
                        ToastUtils.showShort("投票成功");
                        switch (voteType){
                            case "white":
                                voteNum = 1;
                                mTestPojo.reserve3 = Integer.valueOf(mTestPojo.reserve3)+1+"";
                                break;
                            case "blue":
                                voteNum = 5 * voteCount;
                                mTestPojo.reserve4 = Integer.valueOf(mTestPojo.reserve4)+voteCount+"";
                                break;
                            case "red":
                                voteNum = 10 * voteCount;
                                mTestPojo.reserve5 = Integer.valueOf(mTestPojo.reserve5)+voteCount+"";
                                break;
                        }
                        // The new total is written to reserve2, then setDiamond and ticket_num
                        // redraw the screen from the updated fields.
                        mTestPojo.reserve2 = Integer.valueOf(mTestPojo.reserve2)+voteNum+"";

                        setDiamond();
                        DisplayUtil.setTextNum(ticket_num,mTestPojo.reserve2,"");
                        break;
                    case "401":
                        ToastUtils.showShort("投票出错了？请重新投票");
                        break;
                    case "402":
                        String message = "您已经投过此票了~";
                        // Shows the server's msg when it is present and non-empty, and the
                        // built-in text otherwise.
                        if(JsonUtils.getValue(s,"msg")!=null && !JsonUtils.getValue(s,"msg").isEmpty()){
                            message = JsonUtils.getValue(s,"msg");
                        }
                        ToastUtils.showShort(message);
                        break;
                }
            }
        });
    }

    /**
     * Sizes the player to the screen width at 16:9. For example, a width of 1080 gives a height of
     * 1080*9/16 = 607. The fullscreen button is rerouted to resolveFullBtn, and the back button is
     * hidden.
     */
    private void setVideo() {
        LinearLayout.LayoutParams linearParams = (LinearLayout.LayoutParams) videoplayer.getLayoutParams();
        linearParams.width = DisplayUtil.getScreenWidth(this);
        linearParams.height = DisplayUtil.getScreenWidth(this)*9/16;
        videoplayer.setLayoutParams(linearParams);
        videoplayer.getBackButton().setVisibility(View.GONE);
        videoplayer.getFullscreenButton().setVisibility(View.VISIBLE);
        videoplayer.loadCoverImage(mTestPojo.thumbHorizontal1,R.mipmap.img_tupian_sucai);
        videoplayer.getFullscreenButton().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                resolveFullBtn(videoplayer);
            }
        });
        // With lazy setup, the player is only prepared when playback starts. The play tag ties
        // this player to this activity's class name, and the video is not cached while playing.
        new GSYVideoOptionBuilder()
                .setIsTouchWiget(false)
                .setUrl(mTestPojo.reserve1)
                .setSetUpLazy(true)
                .setCacheWithPlay(false)
                .setRotateViewAuto(true)
                .setLockLand(true)
                .setPlayTag(VoteDetailActivity.class.getSimpleName())
                .setShowFullAnimation(true)
                .setNeedLockFull(true)
                .setVideoAllCallBack(new GSYSampleCallBack(){
                    // Each callback turns sound back on when the player is fullscreen. The title
                    // text is shown only on entering fullscreen, where it is set to the entry's
                    // title.
                    @Override //开始播放
                    public void onPrepared(String url, Object... objects) {
                        super.onPrepared(url, objects);
                        if (videoplayer.isIfCurrentIsFullscreen()) {
                            GSYVideoManager.instance().setNeedMute(false);
                        }
                        videoplayer.getCurrentPlayer().getTitleTextView().setVisibility(View.INVISIBLE);
                    }

                    @Override //退出全屏
                    public void onQuitFullscreen(String url, Object... objects) {
                        super.onQuitFullscreen(url, objects);
                        if (videoplayer.isIfCurrentIsFullscreen()) {
                            GSYVideoManager.instance().setNeedMute(false);
                        }
                        videoplayer.getCurrentPlayer().getTitleTextView().setVisibility(View.INVISIBLE);
                    }
                    @Override //进入全屏
                    public void onEnterFullscreen(String url, Object... objects) {
                        super.onEnterFullscreen(url, objects);
                        if (videoplayer.isIfCurrentIsFullscreen()) {
                            GSYVideoManager.instance().setNeedMute(false);
                        }
                        videoplayer.getCurrentPlayer().getTitleTextView().setVisibility(View.VISIBLE);
                        videoplayer.getCurrentPlayer().getTitleTextView().setText(mTestPojo.title);
                    }
                })
                .build(videoplayer);

    }
    private void resolveFullBtn(final StandardGSYVideoPlayer standardGSYVideoPlayer) {
        //直接横屏
        standardGSYVideoPlayer.startWindowFullscreen(this, false, true);
    }

    /**
     * Both outcomes end in setWebview. On error, contentText and url keep whatever values came
     * with the intent.
     */
    public void reqHtmlInfo(){
        ContentApiUtils.htmlContent(mTestPojo.dataType, "" + mTestPojo.resourceID, "" + mTestPojo.uniqueID, new SimpleCallBack<HtmlInfo>() {
            @Override
            public void onError(ApiException e) {
                int retCode = e.getCode();
                setWebview();
            }

            @Override
            public void onSuccess(HtmlInfo htmlInfo) {
                mTestPojo.contentText = htmlInfo.text;
                mTestPojo.url = htmlInfo.url;
                setWebview();
            }
        });
    }

    /**
     * Loads a blank asset page first, then either the inline HTML from contentText or, when that
     * is empty, the page at url with the web view's own settings.
     */
    private void setWebview() {
        webview.loadUrl("file:///android_asset/empty.html");
        if (!TextUtils.isEmpty(mTestPojo.contentText)) {
            webview.loadDataWithBaseURL(null, mTestPojo.contentText, "text/html", "UTF-8", null);
        } else {
            webview.setSetting();
            webview.loadUrl(mTestPojo.url);
        }
        // When a page finishes, it is asked to report its body height through App.resize. That
        // call reaches resize below through the interface registered under "App".
        webview.setWebViewClient(new WebViewClient() {
            @Override public void onPageFinished(WebView view, String url) {
                super.onPageFinished(view, url);
                view.loadUrl("javascript:App.resize(document.body.scrollHeight)");
            }
        });
        webview.addJavascriptInterface(this, "App");
        CookieSyncManager.createInstance(this);
        CookieSyncManager.getInstance().sync();
        // Hide the browser branding view that the X5 kernel adds to the window
        getWindow().getDecorView().addOnLayoutChangeListener(
                new View.OnLayoutChangeListener() {
                    @Override
                    public void onLayoutChange(View v, int left, int top, int right, int bottom, int oldLeft, int oldTop,
                                               int oldRight, int oldBottom) {
                        ArrayList<View> outView = new ArrayList<View>();
                        // Searches the whole window on every layout change, because the view can
                        // be added at any time; only the first match is hidden.
                        getWindow().getDecorView().findViewsWithText(outView, "QQ浏览器", View.FIND_VIEWS_WITH_TEXT);
                        int size = outView.size();
                        if(outView != null && outView.size() > 0){
                            outView.get(0).setVisibility(View.GONE);
                        }
                    }
                });
    }
    /**
     * Called from page script off the UI thread, hence runOnUiThread. The CSS height is scaled by
     * density: 500 at density 3 gives 1500 px. The new params are full screen width and drop any
     * margins set before.
     */
    @JavascriptInterface public void resize(final float height) {
        runOnUiThread(new Runnable() {
            @Override public void run() {
                webview.setLayoutParams(new LinearLayout.LayoutParams(getResources().getDisplayMetrics().widthPixels, (int) (height * getResources().getDisplayMetrics().density)));
            }
        });
    }

    /**
     * The back button finishes the activity. The vote button checks, in order, that the vote is
     * open, that the user is logged in and whether voting costs coins.
     */
    @Override
    public void onClick(View view) {
        switch (view.getId()){
            case R.id.back:
                finish();
                break;
            case R.id.vote:
                if(fatherPojo.voteStatus.equals("1")){
                    if (SpUtlis.isLogin(this)) {
                        // voteCharge "1" opens the diamond popup; otherwise a free single vote is
                        // sent with an amount of 0.
                        if(fatherPojo.voteCharge.equals("1")){
                            showVote();
                        }else{
                            vote(1,0);
                        }
                    }else{
                            // A logged-out user gets a prompt that opens the login screen with the
                            // app's branding from SpUtlis; the vote is not retried after login.
                            DialogUtils.showDialogPrompt(this, "提示", "您还未登录哦!请先登录再投票吧~", "立即登录", new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialog, int which) {
                                    Intent intent = new Intent(VoteDetailActivity.this, LoginActivity.class);
                                    intent.putExtra("appID", SpUtlis.getAppListPojo().appID);
                                    intent.putExtra("template", SpUtlis.getAppListPojo().template);
                                    intent.putExtra("logo", SpUtlis.getAppListPojo().logo);
                                    intent.putExtra("color", SpUtlis.getAppListPojo().color);
                                    intent.putExtra("big_logo",SpUtlis.getAppListPojo().thumbHorizontal1);
                                    intent.putExtra("otherLogin",true);
                                    startActivity(intent);
                                }
                            });
                    }
                }else{
                    ToastUtils.showShort("投票活动已经结束了~");
                }
                break;
        }
    }

    /**
     * handleVote wires the content before the popup is built. mCustomPopWindow is assigned by the
     * end of this chain, so it is set before the popup's vote button can dismiss it. The popup is
     * full width at the bottom of ly, with the background dimmed to 0.6.
     */
    private void showVote() {
        View contentView = LayoutInflater.from(this).inflate(R.layout.pop_vote, null);
        //处理popWindow 显示内容
        handleVote(contentView);
        //创建并显示popWindow
        mCustomPopWindow = new CustomPopWindow.PopupWindowBuilder(this)
                .setView(contentView)
                .size(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
                .enableBackgroundDark(true) //弹出popWindow时，背景是否变暗
                .setBgDarkAlpha(0.6f) //控制亮度
                .setAnimationStyle(R.style.CustomPopWindowStyle)
                .create()
                .showAtLocation(ly, Gravity.BOTTOM, 0, 0);
    }

    /**
     * Binds the diamond choices, the count field and the vote button to one listener. Each time
     * the popup opens, the choice resets to white while num keeps its last value.
     */
    private void handleVote(View contentView) {
        LinearLayout lyGray = contentView.findViewById(R.id.ly_gray);
        LinearLayout lyBlue = contentView.findViewById(R.id.ly_blue);
        LinearLayout lyRed = contentView.findViewById(R.id.ly_red);
        LinearLayout lyNum = contentView.findViewById(R.id.ly_num);
        TextView blue_money = contentView.findViewById(R.id.blue_money);
        TextView red_money = contentView.findViewById(R.id.red_money);
        ImageView add = contentView.findViewById(R.id.add);
        ImageView less = contentView.findViewById(R.id.less);
        final EditText editNum = contentView.findViewById(R.id.edit_num);
        TextView vote = contentView.findViewById(R.id.vote);

        blue_money.setText(fatherPojo.bluePrice+"金币/颗");
        red_money.setText(fatherPojo.redPrice+"金币/颗");
        // Puts the cursor after any text already in the field.
        editNum.setSelection(editNum.getText().toString().length());
        type = "white";
        View.OnClickListener onVote = new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                switch (view.getId()){
                    case R.id.ly_gray:
                        type = "white";
                        // White always counts as one vote, so the count row is hidden and the
                        // keyboard is closed if it is open.
                        lyNum.setVisibility(View.GONE);
                        lyGray.setBackground(getResources().getDrawable(R.drawable.vote_diamond_sel));
                        lyBlue.setBackground(null);
                        lyRed.setBackground(null);
                        if(InputMethodUtils.isShowing(VoteDetailActivity.this))
                            InputMethodUtils.showOrHide(VoteDetailActivity.this, contentView);
                        break;
                    case R.id.ly_blue:
                        type = "blue";
                        lyNum.setVisibility(View.VISIBLE);
                        lyGray.setBackground(null);
                        lyBlue.setBackground(getResources().getDrawable(R.drawable.vote_diamond_sel));
                        lyRed.setBackground(null);
                        break;
                    case R.id.ly_red:
                        type = "red";
                        lyNum.setVisibility(View.VISIBLE);
                        lyGray.setBackground(null);
                        lyBlue.setBackground(null);
                        lyRed.setBackground(getResources().getDrawable(R.drawable.vote_diamond_sel));
                        break;
                    case R.id.vote:
                        // An empty field or "0" is rejected; any other text must parse as an int
                        // for Integer.valueOf to succeed.
                        if(editNum.getText().toString().isEmpty() || editNum.getText().toString().equals("0")){
                            ToastUtils.showShort("请输入有效数字");
                            return;
                        }
                        currentNum = Integer.valueOf(editNum.getText().toString());
                        // The price is per diamond: blue with 3 diamonds at bluePrice "20" gives
                        // 60. White costs 0.
                        currMoney = type.equals("white") ?
                                0 : type.equals("blue") ? currentNum * Integer.valueOf( fatherPojo.bluePrice)
                                : type.equals("red") ? currentNum * Integer.valueOf( fatherPojo.redPrice) : 0;
                        // White votes right away with a count of 1, whatever was typed. Blue and
                        // red pay first, and payCoin votes only after the deduction succeeds.
                        if(type.equals("white")){
                            vote(1,currMoney);
                        }else{
                            payCoin(currMoney+"");
                        }
                        // The popup closes as soon as the request is sent; results arrive later as
                        // toasts.
                        mCustomPopWindow.dissmiss();
                        break;
                    case R.id.add:
                        // The vote button reads the field's text, so a typed number counts. The
                        // next add or less tap, though, continues from num.
                        num++;
                        editNum.setText(num+"");
                        break;
                    case R.id.less:
                        num--;
                        // Keeps the count at least 1.
                        if(num<1)
                            num = 1;
                        editNum.setText(num+"");
                        break;
                }
            }
        };
        lyGray.setOnClickListener(onVote);
        lyBlue.setOnClickListener(onVote);
        lyRed.setOnClickListener(onVote);
        vote.setOnClickListener(onVote);
        add.setOnClickListener(onVote);
        less.setOnClickListener(onVote);
    }

    /**
     * Deducts coins for the selected diamonds. Only code "200" goes on to vote, with the type, count
     * and amount captured when the deduction was sent; any error or other code shows a toast.
     */
    private void payCoin(String mCurrMoney) {
        final String payType = type;
        final int payNum = currentNum;
        final int payMoney = currMoney;
        // The amount, the entry's uniqueID, its dataType and its resourceID are all sent as
        // strings.
        ContentApiUtils.subCoin(mCurrMoney, "" + mTestPojo.uniqueID, mTestPojo.dataType, "" +   mTestPojo.resourceID, new SimpleCallBack<String>() {
            @Override
            public void onError(ApiException e) {
                L.e(e.toString());
                ToastUtils.showShort("支付失败，请重试");
            }

            @Override
            public void onSuccess(String s) {
                String code = JsonUtils.getValue(s,"code");
                if(code!=null && !code.isEmpty() && code.equals("200")){
                    vote(payNum,payMoney,payType);
                } else {
                    ToastUtils.showShort("支付失败，请重试");
                }
            }
        });
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void Event(PinglunPojo pinglunPojo){
        if(noData.getVisibility()== View.VISIBLE)
            noData.setVisibility(View.GONE);
        if(plRv.getVisibility()!=View.VISIBLE)
            plRv.setVisibility(View.VISIBLE);
        mPLAdapter.addData(0,pinglunPojo);
        txPl.setText("全部评论（"+pList.size()+"）");
        myBottom.setPlNum(""+pList.size());
        plRv.scrollToPosition(0);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().post(mTestPojo);
        if (EventBus.getDefault().isRegistered(this)){
            EventBus.getDefault().unregister(this);
        }
        GSYVideoManager.releaseAllVideos();
        if(mCustomPopWindow!=null){
            if(mCustomPopWindow.getPopupWindow().isShowing()){
                mCustomPopWindow.dissmiss();
            }
        }
        if (webview!= null)
            webview.destroy();
    }

    @Override
    public void onPause() {
        super.onPause();
        // Releases every player whenever the activity pauses.
        GSYVideoManager.releaseAllVideos();
    }

    @Override
    public void onItemClick(Object obj) {
        if(SpUtlis.isLogin(this)){
            int as[] = new int[2];
            txPl.getLocationOnScreen(as);
            // as[1] is the header's y position on screen, which scrollByDistance turns into a
            // distance within the scroll view.
            scrollByDistance(as[1]+0);
            // A new fragment is created on every tap, so the isAdded check passes each time.
            mPinglunFragment = new VideoPinglunFragment();
            Bundle bundle = new Bundle();
            bundle.putString("uniqueID", ""+mTestPojo.uniqueID);
            mPinglunFragment.setArguments(bundle);
            if(!mPinglunFragment.isAdded())
                mPinglunFragment.show(getSupportFragmentManager(),"VideoPinglunFragment");
        }else{
            DialogUtils.showDialogPrompt(this, "提示", "您还未登录哦!请先登录再评论吧~", "立即登录", new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    Intent intent = new Intent(VoteDetailActivity.this, LoginActivity.class);
                    intent.putExtra("appID", SpUtlis.getAppListPojo().appID);
                    intent.putExtra("template", SpUtlis.getAppListPojo().template);
                    intent.putExtra("logo", SpUtlis.getAppListPojo().logo);
                    intent.putExtra("color", SpUtlis.getAppListPojo().color);
                    intent.putExtra("big_logo",SpUtlis.getAppListPojo().thumbHorizontal1);
                    intent.putExtra("otherLogin",true);
                    startActivity(intent);
                }
            });
        }
    }
    /**
     * Screen y of the scroll view's top, measured on the first scroll; 0 means not yet measured.
     */
    int nScrollTop = 0;
    /**
     * Turns a screen y into an offset from the scroll view's top: a header at 1800 with the scroll
     * view at 200 scrolls by 1600. fling starts the motion, and smoothScrollBy covers the same
     * distance.
     */
    public void scrollByDistance(int y) {
        if(nScrollTop==0){
            int ns[] = new int[2];
            nScoll.getLocationOnScreen(ns);
            nScrollTop = ns[1];
        }
        y = y-nScrollTop;
        nScoll.fling(y);
        nScoll.smoothScrollBy(0, y);
    }
}
