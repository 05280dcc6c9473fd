/*
 * Shows the comment list for one item, whose id comes in through newInstance's arguments, and lets
 * a logged-in user post a new comment. initView wires a RecyclerView to a PinglunAdapter built
 * over the shared pList and then fetches the list. The fetch callback refills pList in place and
 * notifies the adapter. Tapping the comment button hides the keyboard and checks the text and the
 * stored login state. It then either posts the comment and prepends a locally built entry, or
 * offers a dialog that opens LoginActivity.
 */
package com.velmelio.shixunzhongguo.modle.fragment;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.LinearLayoutManager;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

import com.velmelio.shixunzhongguo.R;
import com.velmelio.shixunzhongguo.base.BaseFrag;
import com.velmelio.shixunzhongguo.bean.PinglunPojo;
import com.velmelio.shixunzhongguo.databinding.FragUserCommentsBinding;
import com.velmelio.shixunzhongguo.modle.activity.LoginActivity;
import com.velmelio.shixunzhongguo.modle.adapter.PinglunAdapter;
import com.velmelio.shixunzhongguo.modle.modelview.UserCommentsModelView;
import com.velmelio.shixunzhongguo.utils.ContentApiUtils;
import com.velmelio.shixunzhongguo.utils.DialogUtils;
import com.velmelio.shixunzhongguo.utils.EmojiUtil;
import com.velmelio.shixunzhongguo.utils.L;
import com.velmelio.shixunzhongguo.utils.SpUtlis;
import com.velmelio.shixunzhongguo.utils.TimeUtils;
import com.velmelio.shixunzhongguo.utils.ToastUtils;
import com.zhouyou.http.callback.SimpleCallBack;
import com.zhouyou.http.exception.ApiException;

import java.util.ArrayList;
import java.util.List;

import org.jetbrains.annotations.NotNull;

public class UserCommentsFragment extends BaseFrag<FragUserCommentsBinding, UserCommentsModelView> implements View.OnClickListener {

    private String uniqueID;
    /**
     * The same list instance is handed to PinglunAdapter, so the fetch callback's clear and addAll
     * followed by notifyDataSetChanged is what updates the screen; reassigning this field would
     * detach it from the adapter.
     */
    private List<PinglunPojo> pList=new ArrayList<>();
    private PinglunAdapter mAdapter;
    private LinearLayoutManager mLinearLayoutManager;

    @Override
    protected int getLayoutResource() {
        return R.layout.frag_user_comments;
    }

    @Override
    public void initView() {
        // Relies on arguments set by newInstance; getArguments() returns null for an instance
        // created without them, and this call would then throw.
        uniqueID = getArguments().getString("uniqueID");
        b.pinglun.setOnClickListener(this);
        mLinearLayoutManager = new LinearLayoutManager(getActivity());
        b.recyclerView.setLayoutManager(mLinearLayoutManager);
        mAdapter = new PinglunAdapter(getActivity(), pList);
        b.recyclerView.setAdapter(mAdapter);
        // Add and remove animations last 1000 ms, so a comment inserted at the top slides in over
        // one second.
        DefaultItemAnimator defaultAnimator = new DefaultItemAnimator();
        defaultAnimator.setAddDuration(1000);
        defaultAnimator.setRemoveDuration(1000);
        b.recyclerView.setItemAnimator(defaultAnimator);
        // The fetch starts only after the adapter is attached, so the callback always has mAdapter
        // and the RecyclerView to update.
        getCommentList();
    }

    /**
     * Stores the id under the "uniqueID" key that initView reads back; creating the fragment any
     * other way leaves it without arguments.
     */
    public static UserCommentsFragment newInstance(String uniqueID) {
        Bundle args = new Bundle();
        args.putString("uniqueID", uniqueID);
        UserCommentsFragment fragment = new UserCommentsFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    @NotNull
    public String getFragmentTitle() {
        return "用户评论";
    }

    /**
     * 获取评论
     */
    private void getCommentList() {
        // The id is sent as a string, and the result arrives asynchronously through the callback
        // below.
        ContentApiUtils.getCommentList(uniqueID + "",
                new SimpleCallBack<List<PinglunPojo>>() {
                    @Override
                    public void onError(ApiException e) {
                        // Failures are only logged: the list keeps whatever it showed before and
                        // no empty state is displayed.
                        L.e(e.toString());
                    }

                    @Override
                    public void onSuccess(List<PinglunPojo> videoInfo) {
                        // A null or empty response shows the empty view and leaves pList
                        // unchanged; otherwise the old contents are fully replaced, not appended
                        // to.
                        if (videoInfo == null || videoInfo.isEmpty()) {
                            b.recyclerView.showEmpty();
                        } else {
                            pList.clear();
                            pList.addAll(videoInfo);
                            mAdapter.notifyDataSetChanged();
                        }
                    }
                });
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.pinglun:
                // The keyboard is hidden first, so it closes whether the text is empty, the user
                // is logged out, or the post goes ahead.
                InputMethodManager imm = (InputMethodManager) getActivity().getSystemService(Context.INPUT_METHOD_SERVICE);
                imm.hideSoftInputFromWindow(v.getWindowToken(), 0);
                //强制隐藏键盘
                if (b.editPinglu.getText().toString().isEmpty()) {
                    ToastUtils.showLong("您还未填写评论内容~");
                } else {
                    // All three must hold: the stored "login" flag, a stored user object, and a
                    // nonzero user id; failing any one leads to the login dialog.
                    if (SpUtlis.getBoolean(getContext(), "login") && SpUtlis.getUserMsgPojo() != null && SpUtlis.getUserMsgPojo().id != 0) {
                        // The text goes through EmojiUtil.emojiConvert before upload, and the same
                        // conversion is used for the local entry built on success.
                        ContentApiUtils.addComment(uniqueID + "",
                                EmojiUtil.emojiConvert(b.editPinglu.getText().toString()), new SimpleCallBack<String>() {
                                    @Override
                                    public void onError(ApiException e) {
                                        L.e(e.toString());
                                        ToastUtils.showLong("评论发布失败，请稍后重试~");
                                    }

                                    @Override
                                    public void onSuccess(String result) {
                                        PinglunPojo pojo = new PinglunPojo();
                                        pojo.setContent(EmojiUtil.emojiConvert(b.editPinglu.getText().toString()));
                                        pojo.setHeadImgURL(SpUtlis.getUserMsgPojo().headImgURL);
                                        pojo.setNickname(SpUtlis.getUserMsgPojo().nickname);
                                        // Time is stored in seconds, with the milliseconds
                                        // truncated: for example 12345678 ms becomes 12345.
                                        pojo.setTime(TimeUtils.getCurTimeMills() / 1000);
                                        // Inserting at index 0 and then scrolling there puts the
                                        // new comment at the top and in view, animated by the item
                                        // animator.
                                        mAdapter.addData(0, pojo);
                                        b.recyclerView.scrollToPosition(0);
                                        b.editPinglu.setText("");
                                    }
                                });
                    } else {
                        // When the login check fails, the dialog's button opens LoginActivity. It
                        // passes app settings read from SpUtlis.getAppListPojo(): id, template,
                        // logos and color. It also sets otherLogin to true.
                        DialogUtils.showDialogPrompt(getActivity(), "提示", "您还未登录哦!请先登录再评论吧~", "立即登录", new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                Intent intent = new Intent(getActivity(), LoginActivity.class);
                                intent.putExtra("appID", SpUtlis.getAppListPojo().appID);
                                intent.putExtra("template", SpUtlis.getAppListPojo().template);
                                intent.putExtra("logo", SpUtlis.getAppListPojo().logo);
                                intent.putExtra("color", SpUtlis.getAppListPojo().color);
                                intent.putExtra("big_logo", SpUtlis.getAppListPojo().thumbHorizontal1);
                                intent.putExtra("otherLogin", true);
                                getActivity().startActivity(intent);
                            }
                        });
                    }
                }
                break;
        }
    }
}
