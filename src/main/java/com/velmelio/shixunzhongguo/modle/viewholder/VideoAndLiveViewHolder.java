/*
 * Binds one video or live-stream item to a recycled list row, showing either a static cover image
 * or an inline GSY video player. setData resets the row's badges and visibility and decides
 * whether the item is freely playable: no password, and a fee that is empty or "0". It then hands
 * off to setPlay, which sets the title and live badge from dataType and the reserve2 status code.
 * setPlay calls setVideo only for freely playable items, and for live items only in states whose
 * replay field is set. setVideo builds the player, picks the stream URL from the reserve fields
 * and wires fullscreen and the detail-screen transition.
 */
package com.velmelio.shixunzhongguo.modle.viewholder;

import android.app.Activity;
import android.content.Intent;
import android.support.v4.app.ActivityCompat;
import android.support.v4.app.ActivityOptionsCompat;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.jude.easyrecyclerview.adapter.BaseViewHolder;
import com.velmelio.shixunzhongguo.R;
import com.velmelio.shixunzhongguo.bean.TestPojo;
import com.velmelio.shixunzhongguo.modle.activity.VideoDetailActivity;
import com.velmelio.shixunzhongguo.utils.CenterAlignImageSpan;
import com.velmelio.shixunzhongguo.utils.DisplayUtil;
import com.velmelio.shixunzhongguo.utils.GlideImageLoader;
import com.velmelio.shixunzhongguo.utils.SpUtlis;
import com.velmelio.shixunzhongguo.widget.SampleCoverVideoRound;
import com.velmelio.shixunzhongguo.widget.expandingview.ExpandableLayout;
import com.shuyu.gsyvideoplayer.GSYVideoManager;
import com.shuyu.gsyvideoplayer.builder.GSYVideoOptionBuilder;
import com.shuyu.gsyvideoplayer.listener.GSYSampleCallBack;
import com.shuyu.gsyvideoplayer.video.StandardGSYVideoPlayer;

/**
 * 视频或直播
 */
public class VideoAndLiveViewHolder extends BaseViewHolder<TestPojo> implements View.OnClickListener {
    private static final int UNSELECTED = -1;
    private ImageView iv_psd, iv_money, iv_live, iv_play, icon_pay, icon_pass, icon_vote, icon_living_on, iv_img;
    public static final String TAG = "VideoAndLiveViewHolder";
    private ExpandableLayout expandableLayout;
    private RelativeLayout rl, play_ry;
    protected int height, width;
    private TextView time, tv_title2, tv_laiyuan, tv_count, tx_dianzan, tx_shoucang, tx_fenxiang;
    private SampleCoverVideoRound mSampleCoverVideo;
    /**
     * Host activity, used to build the live title's image span and to launch the detail screen
     * with a shared-element transition.
     */
    private Activity act;
    /**
     * When true, the row shows data.appName as its source, always uses the standard layout, sizes
     * the player with the larger value and sends an isStart extra to the detail screen.
     */
    private boolean isStart = false;
    /**
     * When true, the detail screen is opened with an isShiXun extra; otherwise that extra is left
     * out.
     */
    private boolean isSx = false;
    private int selectedItem = UNSELECTED;

    /**
     * The layout is picked before any view lookup. If isStart is false and the stored app list
     * object has reserve1 equal to "2", the people layout is used; otherwise the standard one is
     * used. Both layouts must therefore contain every id looked up below.
     */
    public VideoAndLiveViewHolder(ViewGroup parent, Activity act, boolean isStart, boolean isSx) {
        super(parent, !isStart && SpUtlis.getAppListPojo() != null && SpUtlis.getAppListPojo().reserve1.equals("2") ? R.layout.template_video_live_people : R.layout.template_video_live);
        this.act = act;
        this.isStart = isStart;
        this.isSx = isSx;
        mSampleCoverVideo = $(R.id.videoplayer);
        iv_psd = $(R.id.iv_psd);
        iv_money = $(R.id.iv_money);
        iv_live = $(R.id.iv_live);
        iv_play = $(R.id.iv_play);
        icon_pay = $(R.id.icon_pay);
        icon_pass = $(R.id.icon_pass);
        icon_vote = $(R.id.icon_vote);
        icon_living_on = $(R.id.icon_living_on);
        iv_img = $(R.id.iv_img);
        expandableLayout = $(R.id.expandableLayout);
        rl = $(R.id.rl_content);
        play_ry = $(R.id.play_ry);
        time = $(R.id.time);
        tv_title2 = $(R.id.tv_title2);
        tv_laiyuan = $(R.id.tv_laiyuan);
        tv_count = $(R.id.tv_count);
        tx_dianzan = $(R.id.tx_dianzan);
        tx_shoucang = $(R.id.tx_shoucang);
        tx_fenxiang = $(R.id.tx_fenxiang);
    }
    /**
     * 全屏幕按键处理
     */
    private void resolveFullBtn(final StandardGSYVideoPlayer standardGSYVideoPlayer) {
        // Calls the GSY player's fullscreen entry with false for the action-bar flag and true for
        // the status-bar flag, using the holder's context.
        standardGSYVideoPlayer.startWindowFullscreen(getContext(), false, true);
    }

    @Override
    public void setData(final TestPojo data) {
        // Sizes the player container through DisplayUtil, passing 30 in the isStart variant and 20
        // otherwise.
        DisplayUtil.setSize(getContext(), play_ry ,isStart?30:20);
        TextView titleTextView = (TextView) mSampleCoverVideo.findViewById(R.id.title);
        mSampleCoverVideo.findViewById(R.id.start);
        titleTextView.setTextSize(16);
        // 点赞
        tx_dianzan.setSelected(data.islike);
        tx_shoucang.setSelected(data.isCollect);
        // If isStart is false, an origin that is null or empty falls back to the app's name
        // resource.
        if (isStart)
            tv_laiyuan.setText(data.appName);
        else
            tv_laiyuan.setText(data.origin != null && !data.origin.isEmpty() ? data.origin : getContext().getResources().getString(R.string.app_name));
        // Only the view count gets a suffix; like, collect and share counts are formatted with an
        // empty suffix.
        DisplayUtil.setTextNum(tv_count, data.pv, "阅");
        DisplayUtil.setTextNum(tx_dianzan, data.like, "");
        DisplayUtil.setTextNum(tx_shoucang, data.collect, "");
        DisplayUtil.setTextNum(tx_fenxiang, data.share, "");

        // The vote badge appears only when vote is exactly "2"; null or any other value hides it.
        icon_vote.setVisibility(data != null && data.vote!= null&&data.vote.equals("2")?View.VISIBLE:View.GONE);

        // Rows are recycled, so badges, the player and the play button are reset to a neutral
        // state before each bind. Without this, a previous item's pay or password icon or disabled
        // play button would leak into this row.
        time.setVisibility(View.GONE);
        icon_pass.setVisibility(View.GONE);
        icon_pay.setVisibility(View.GONE);
        mSampleCoverVideo.setVisibility(View.GONE);
        iv_play.setEnabled(true);
        // Free means no password and a fee that is empty or "0". For example, fee "0" with an
        // empty password plays inline, while fee "5" goes to the locked branch.
        if(TextUtils.isEmpty(data.password) && (TextUtils.isEmpty(data.fee) || data.fee.equals("0")))
        {
            setPlay(data,true);
        }else
        {

            // Locked items always show the cover image container. setPlay is called with false, so
            // it sets the title and live badge but never creates the player.
            mSampleCoverVideo.setVisibility(View.GONE);
            rl.setVisibility(View.VISIBLE);
            GlideImageLoader.displayImage(getContext(), iv_img, data.thumbHorizontal1, R.mipmap.default_video_img);
            // A password takes precedence over a fee: an item with both shows only the password
            // icon.
            if(!TextUtils.isEmpty(data.password))
            {
                icon_pay.setVisibility(View.GONE);
                icon_pass.setVisibility(View.VISIBLE);
            }else
            {
                icon_pay.setVisibility(View.VISIBLE);
                icon_pass.setVisibility(View.GONE);
            }
            setPlay(data,false);
        }

    }

    /**
     * fale says whether the item may play inline. dataType must be non-null; values other than
     * "video" and "live" leave the title and badges untouched. For live items, reserve2 must be
     * non-null because it is switched on.
     */
    private void setPlay(final TestPojo data,boolean fale) {
        if (data.dataType.equals("video")) {
            tv_title2.setText(data.title);
            mSampleCoverVideo.loadCoverImage(data.thumbHorizontal1, R.mipmap.default_video_img);
            icon_living_on.setVisibility(View.GONE);
            // Video items use mode 1, so setVideo takes the stream URL directly from reserve2.
            if (fale)
                setVideo(data, 1);
        }
        else
        {
            if (data.dataType.equals("live")) {
                // Two leading spaces reserve room for the live icon. The span covers only the
                // first character, so the second space separates the icon from the title.
                SpannableString ss = new SpannableString("  " + data.title);
                CenterAlignImageSpan imgSpan = new CenterAlignImageSpan(act, R.mipmap.icon_live);
                ss.setSpan(imgSpan, 0, 1, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                tv_title2.setText(ss);
                icon_living_on.setVisibility(View.VISIBLE);

                String type = data.reserve2;
                // Converts the server status code in reserve2 from "1"–"4" to a zero-based state
                // "0"–"3"; anything else becomes "-1". For example, "2" becomes "1", the live-now
                // state.
                switch (type)
                {
                    case "1":
                        type = "0";
                        break;
                    case "2":
                        type = "1";
                        break;
                    case "3":
                        type = "2";
                        break;
                    case "4":
                        type = "3";
                        break;
                    default:
                        type = "-1";
                        break;
                }
                switch (type)
                {
                    case "0":
                        icon_living_on.setImageResource(R.mipmap.icon_living_nostart);
                        // Not started: without a reserve4 URL only the cover is shown. With one,
                        // the player is set up, but only if the item is free.
                        if (data.reserve4 == null || data.reserve4.isEmpty()){
                            rl.setVisibility(View.VISIBLE);
                            GlideImageLoader.displayImage(getContext(), iv_img, data.thumbHorizontal1, R.mipmap.default_video_img);
                        }
                        else
                        {
                            mSampleCoverVideo.loadCoverImage(data.thumbHorizontal1, R.mipmap.default_video_img);
                            if (fale)
                            {
                                setVideo(data, 2);
                            }else
                            {
                                GlideImageLoader.displayImage(getContext(), iv_img, data.thumbHorizontal1, R.mipmap.default_video_img);
                                rl.setVisibility(View.VISIBLE);
                            }

                        }
                        break;
                    // Live now never creates an inline player; the row always shows the cover with
                    // the live-on badge.
                    case "1":
                        rl.setVisibility(View.VISIBLE);
                        icon_living_on.setImageResource(R.mipmap.icon_living_on);
                        GlideImageLoader.displayImage(getContext(), iv_img, data.thumbHorizontal1, R.mipmap.default_video_img);
                        break;
                    case "2":
                        icon_living_on.setImageResource(R.mipmap.icon_living_end);
                        // Ended uses the same rule as not started: the player needs a non-empty
                        // reserve4 and a free item; otherwise the cover is shown.
                        if (data.reserve4 == null || data.reserve4.isEmpty()){
                            rl.setVisibility(View.VISIBLE);
                            GlideImageLoader.displayImage(getContext(), iv_img, data.thumbHorizontal1, R.mipmap.default_video_img);
                        }
                        else
                        {
                            mSampleCoverVideo.loadCoverImage(data.thumbHorizontal1, R.mipmap.default_video_img);
                            if (fale)
                            {
                                setVideo(data, 2);
                            }else
                            {
                                rl.setVisibility(View.VISIBLE);
                                GlideImageLoader.displayImage(getContext(), iv_img, data.thumbHorizontal1, R.mipmap.default_video_img);
                            }


                        }
                        break;
                    // State "3" comes from reserve2 "4". In setVideo that status selects reserve5
                    // as the URL, which is why reserve5 is checked here.
                    case "3":
                        icon_living_on.setImageResource(R.mipmap.icon_living_back);
                        mSampleCoverVideo.loadCoverImage(data.thumbHorizontal1, R.mipmap.default_video_img);
                        // Like the not-started and ended cases, the player is set up only when
                        // reserve5 holds a URL.
                        if (fale && data.reserve5 != null && !data.reserve5.isEmpty())
                        {
                            setVideo(data, 2);
                        }else
                        {
                            rl.setVisibility(View.VISIBLE);
                            GlideImageLoader.displayImage(getContext(), iv_img, data.thumbHorizontal1, R.mipmap.default_video_img);
                        }
                        break;
                    default:
                        // An unrecognised status shows the cover with the not-started badge and
                        // disables the play button.
                        rl.setVisibility(View.VISIBLE);
                        GlideImageLoader.displayImage(getContext(), iv_img, data.thumbHorizontal1, R.mipmap.default_video_img);
                        icon_living_on.setImageResource(R.mipmap.icon_living_nostart);
                        iv_play.setEnabled(false);
                        break;
                }

            }
        }

    }
    /**
     * url 1 means a plain video, whose URL is reserve2. Any other value resolves the URL from the
     * live status: reserve2 "1" or "3" gives reserve4, "4" gives reserve5, and any other value
     * gives reserve2 itself. For example, an ended live with reserve2 "3" plays reserve4.
     */
    private void setVideo(final TestPojo data,int url) {
        // Swaps the static cover for the player. The back button is hidden because the player sits
        // inline in the list.
        rl.setVisibility(View.GONE);
        mSampleCoverVideo.setVisibility(View.VISIBLE);
        mSampleCoverVideo.getBackButton().setVisibility(View.GONE);
        //显示全屏按键
        mSampleCoverVideo.getFullscreenButton().setVisibility(View.VISIBLE);

        //设置全屏按键功能
        mSampleCoverVideo.getFullscreenButton().setOnClickListener(
                new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        resolveFullBtn(mSampleCoverVideo);
                    }
                });

        // Tapping the cover opens VideoDetailActivity and animates the player view as the shared
        // element named "view". The whole item is passed as the "TestPojo" extra, and the boolean
        // extras are added only when true, so the receiver must default them to false.
        mSampleCoverVideo.mCoverImage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(act, VideoDetailActivity.class);
                ActivityOptionsCompat options = ActivityOptionsCompat.makeSceneTransitionAnimation(act, mSampleCoverVideo, "view");
                intent.putExtra("TestPojo", data);
                if (isSx)
                {
                    intent.putExtra("isShiXun",isSx);
                }
                if (isStart)
                {
                    intent.putExtra("isStart", isStart);
                }

                ActivityCompat.startActivity(act,intent, options.toBundle());
            }
        });
        // Gestures are off in the inline view and setup is deferred until playback starts. The
        // play tag together with the adapter position identifies this row's player to the shared
        // GSYVideoManager. Fullscreen locks to landscape and rotates automatically.
        new GSYVideoOptionBuilder()
                .setIsTouchWiget(false)
                .setUrl((url == 1 ? data.reserve2 : data.reserve2.equals("1") || data.reserve2.equals("3") ? data.reserve4 : data.reserve2.equals("4") ? data.reserve5 : data.reserve2))
                .setSetUpLazy(true)
                .setCacheWithPlay(false)
                .setRotateViewAuto(true)
                .setLockLand(true) // 全屏时锁定横屏
                .setPlayTag("PicFragmentModelView")
                .setShowFullAnimation(true)
                .setNeedLockFull(true)
                .setPlayPosition(this.getDataPosition())
                // 视频监听
                .setVideoAllCallBack(new GSYSampleCallBack() {
                    @Override
                    public void onPrepared(String url, Object... objects) {
                        super.onPrepared(url, objects);
                        if (mSampleCoverVideo.isIfCurrentIsFullscreen()) {
                            GSYVideoManager.instance().setNeedMute(false);
                        }
                        mSampleCoverVideo.getCurrentPlayer().getTitleTextView().setVisibility(View.INVISIBLE);
                    }

                    @Override
                    public void onQuitFullscreen(String url, Object... objects) {
                        super.onQuitFullscreen(url, objects);
                        if (mSampleCoverVideo.isIfCurrentIsFullscreen()) {
                            GSYVideoManager.instance().setNeedMute(false);
                        }
                        mSampleCoverVideo.getCurrentPlayer().getTitleTextView().setVisibility(View.INVISIBLE);
                    }

                    @Override
                    public void onEnterFullscreen(String url, Object... objects) {
                        super.onEnterFullscreen(url, objects);
                        if (mSampleCoverVideo.isIfCurrentIsFullscreen()) {
                            GSYVideoManager.instance().setNeedMute(false);
                        }
                        mSampleCoverVideo.getCurrentPlayer().getTitleTextView().setVisibility(View.VISIBLE);
                        mSampleCoverVideo.getCurrentPlayer().getTitleTextView().setText(data.title);
                    }
                })
                .build(mSampleCoverVideo);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId())
        {

        }
    }

}
