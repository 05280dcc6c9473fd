/*
 * Binds one video post: an author header from a fixed markInfo, the title, counts, an
 * ownership-based review badge and an inline GSY player. setData fills the texts and badge and
 * then calls setVideo. setVideo loads the cover, wires the fullscreen button and a cover tap that
 * opens VideoDetailActivity with a shared-element transition. It then builds lazy player options
 * from the item's reserve2 URL, tagged with this row's adapter position. Nothing is bound while
 * markInfo is null.
 */
package com.velmelio.shixunzhongguo.modle.viewholder;

import android.app.Activity;
import android.content.Intent;
import android.support.v4.app.ActivityCompat;
import android.support.v4.app.ActivityOptionsCompat;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.jude.easyrecyclerview.adapter.BaseViewHolder;
import com.velmelio.shixunzhongguo.R;
import com.velmelio.shixunzhongguo.bean.SxMarkInfo;
import com.velmelio.shixunzhongguo.bean.TestPojo;
import com.velmelio.shixunzhongguo.modle.activity.VideoDetailActivity;
import com.velmelio.shixunzhongguo.utils.DisplayUtil;
import com.velmelio.shixunzhongguo.utils.GlideImageLoader;
import com.velmelio.shixunzhongguo.utils.SpUtlis;
import com.velmelio.shixunzhongguo.widget.SampleCoverVideoRound;
import com.shuyu.gsyvideoplayer.GSYVideoManager;
import com.shuyu.gsyvideoplayer.builder.GSYVideoOptionBuilder;
import com.shuyu.gsyvideoplayer.listener.GSYSampleCallBack;
import com.shuyu.gsyvideoplayer.video.StandardGSYVideoPlayer;

public class SxVideoViewHolder extends BaseViewHolder<TestPojo> {

    private TextView name,title;
    private ImageView logo,review,vip;
    private TextView zan_num,pl_num,share_num;
    private RelativeLayout play_ry;
    private SampleCoverVideoRound videoplayer;
    private SxMarkInfo.MarkInfoBean markInfo;
    /**
     * Kept because the detail screen's scene transition needs an Activity rather than a plain
     * Context.
     */
    private Activity act;
    public SxVideoViewHolder(ViewGroup parent,Activity act, SxMarkInfo.MarkInfoBean markInfo) {
        super(parent, R.layout.item_sx_video);
        this.markInfo = markInfo;
        this.act = act;
        play_ry = $(R.id.play_ry);
        videoplayer = $(R.id.videoplayer);
        name = $(R.id.name);
        title = $(R.id.title);
        review = $(R.id.review);
        logo = $(R.id.logo);
        vip = $(R.id.vip);
        zan_num = $(R.id.zan_num);
        pl_num = $(R.id.pl_num);
        share_num = $(R.id.share_num);
    }

    @Override
    public void setData(TestPojo data) {
        // When markInfo is null, the title, counts, badge and player are all left as a previous
        // bind set them.
        if (markInfo != null){
            name.setText(markInfo.getUser_name());
            title.setText(data.title);

            // A null like value or "0" shows the "点赞" label; any other value is formatted by
            // DisplayUtil.setTextNum.
            if (data.like != null && !data.like.equals("0")){
                DisplayUtil.setTextNum(zan_num,data.like,"");
            }else{
                zan_num.setText("点赞");
            }

            // comment_num is numeric, so only an exact 0 falls back to the "评论" label.
            if (data.comment_num == 0){
                pl_num.setText("评论");
            }else{
                DisplayUtil.setTextNum(pl_num,data.comment_num,"");
            }

            if (data.share != null && !data.share.equals("0")){
                DisplayUtil.setTextNum(share_num,data.share,"");
            }else{
                share_num.setText("转发");
            }
            // A null or empty logo URL shows the no_page placeholder.
            if (markInfo.getLogo() != null && !markInfo.getLogo().isEmpty()){
                GlideImageLoader.onDisplayImage(getContext(),logo,markInfo.getLogo());
            }else{
                logo.setImageResource(R.mipmap.no_page);
            }
            // Badge shown only for the signed-in user's own posts. "1" shows icon_review, "3"
            // shows icon_refuse and "2" hides it. Any other status hides it too.
            if (SpUtlis.getSxInfo() != null){
                if (markInfo.getUser_id() == SpUtlis.getSxInfo().getUser_id()){
                    if ("1".equals(data.voteStatus)){
                        review.setImageResource(R.mipmap.icon_review);
                        review.setVisibility(View.VISIBLE);
                    }else if ("2".equals(data.voteStatus)){
                        review.setVisibility(View.GONE);
                    }else if ("3".equals(data.voteStatus)){
                        review.setImageResource(R.mipmap.icon_refuse);
                        review.setVisibility(View.VISIBLE);
                    }else{
                        review.setVisibility(View.GONE);
                    }
                }else{
                    review.setVisibility(View.GONE);
                }
            }else{
                review.setVisibility(View.GONE);
            }
            setVideo(data);
        }

    }
    /**
     * Opens the player's fullscreen window over the current screen; the fullscreen button below is
     * the only caller.
     */
    private void resolveFullBtn(final StandardGSYVideoPlayer standardGSYVideoPlayer) {
        standardGSYVideoPlayer.startWindowFullscreen(getContext(), false, true);
    }
    /**
     * Runs on every bind, so the listeners and player options are rebuilt for the item now shown
     * in this row.
     */
    private void setVideo(TestPojo mData ){
        videoplayer.loadCoverImage(mData.thumbHorizontal1, R.mipmap.default_video_img);
        videoplayer.setVisibility(View.VISIBLE);
        // Inline, the back button is hidden and the fullscreen button is shown.
        videoplayer.getBackButton().setVisibility(View.GONE);
        videoplayer.getFullscreenButton().setVisibility(View.VISIBLE);
        videoplayer.getFullscreenButton().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                resolveFullBtn(videoplayer);
            }
        });
        // A tap on the cover opens the detail screen instead of playing in place.
        videoplayer.mCoverImage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(act,VideoDetailActivity.class);
                // The player view is the shared element, under the transition name "view". The
                // detail screen can animate it only if its target view uses the same name.
                ActivityOptionsCompat scceneWithTransation = ActivityOptionsCompat.makeSceneTransitionAnimation(act,videoplayer,"view");
                intent.putExtra("TestPojo",mData);
                // isShiXun tells VideoDetailActivity that the item came from this post feed.
                intent.putExtra("isShiXun",true);
                ActivityCompat.startActivity(act, intent, scceneWithTransation.toBundle());

            }
        });
        GSYVideoOptionBuilder gsyVideoOption = new GSYVideoOptionBuilder();
        // Touch gestures are off in the inline view. setSetUpLazy(true) defers preparing the
        // reserve2 URL until playback starts, and caching while playing is off. Rotation is
        // automatic and fullscreen is locked to landscape.
        gsyVideoOption.setIsTouchWiget(false)
                .setUrl(mData.reserve2)
                .setSetUpLazy(true)
                .setCacheWithPlay(false)
                .setRotateViewAuto(true)
                .setLockLand(true)
                .setPlayTag("PicFragmentModelView")
                .setShowFullAnimation(true)
                .setNeedLockFull(true)
                .setPlayPosition(getDataPosition())
                .setVideoAllCallBack(new GSYSampleCallBack() {
                    @Override
                    public void onPrepared(String url, Object... objects) {
                        super.onPrepared(url, objects);
                        // Sound is forced on only when the current player is fullscreen; the
                        // inline mute state is left as GSYVideoManager has it.
                        if (videoplayer.isIfCurrentIsFullscreen()) {
                            GSYVideoManager.instance().setNeedMute(false);
                        }
                        // The title is hidden in the inline player.
                        videoplayer.getCurrentPlayer().getTitleTextView().setVisibility(View.INVISIBLE);
                    }

                    @Override
                    public void onQuitFullscreen(String url, Object... objects) {
                        super.onQuitFullscreen(url, objects);
                        if (videoplayer.isIfCurrentIsFullscreen()) {
                            GSYVideoManager.instance().setNeedMute(false);
                        }
                        // Leaving fullscreen hides the title again, so it appears only while
                        // fullscreen.
                        videoplayer.getCurrentPlayer().getTitleTextView().setVisibility(View.INVISIBLE);
                    }

                    @Override
                    public void onEnterFullscreen(String url, Object... objects) {
                        super.onEnterFullscreen(url, objects);
                        if (videoplayer.isIfCurrentIsFullscreen()) {
                            GSYVideoManager.instance().setNeedMute(false);
                        }
                        // In fullscreen the title is shown and filled with the item's title, which
                        // the inline view never displays.
                        videoplayer.getCurrentPlayer().getTitleTextView().setVisibility(View.VISIBLE);
                        videoplayer.getCurrentPlayer().getTitleTextView().setText(mData.title);
                    }
                }).build(videoplayer);
    }
}
