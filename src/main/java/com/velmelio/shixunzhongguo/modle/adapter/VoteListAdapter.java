/*
 * Adapter for a vote activity's entries, in either a grid of cards with a vote button (type 1) or
 * a ranking list (type 2). Clicking a row remembers its position in clickPos and opens the detail
 * screen; updata and isClicked later use that position. Voting is free when the parent activity's
 * voteCharge is not "1". Otherwise a bottom popup lets the user pick a white, blue or red vote and
 * a count, and paid choices first go through payCoin. Because a paid vote finishes through toVote,
 * the popup's choice is kept in shared fields (dType, currPojo, currentNum, currMoney) between
 * those calls.
 */
package com.velmelio.shixunzhongguo.modle.adapter;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.support.v7.widget.CardView;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.velmelio.shixunzhongguo.R;
import com.velmelio.shixunzhongguo.bean.PayBackPojo;
import com.velmelio.shixunzhongguo.bean.TestPojo;
import com.velmelio.shixunzhongguo.modle.activity.LoginActivity;
import com.velmelio.shixunzhongguo.modle.activity.VoteDetailActivity;
import com.velmelio.shixunzhongguo.utils.ContentApiUtils;
import com.velmelio.shixunzhongguo.utils.DialogUtils;
import com.velmelio.shixunzhongguo.utils.DisplayUtil;
import com.velmelio.shixunzhongguo.utils.GlideImageLoader;
import com.velmelio.shixunzhongguo.utils.JsonUtils;
import com.velmelio.shixunzhongguo.utils.L;
import com.velmelio.shixunzhongguo.utils.SpUtlis;
import com.velmelio.shixunzhongguo.utils.ToastUtils;
import com.velmelio.shixunzhongguo.widget.CustomPopWindow;
import com.zhouyou.http.callback.SimpleCallBack;
import com.zhouyou.http.exception.ApiException;

import java.util.List;

import org.greenrobot.eventbus.EventBus;

/**
 * Each item is bound with convert. The vote requests and the counter updates after a vote live in
 * vote(), which every path reaches either directly or through toVote.
 */
public class VoteListAdapter extends BaseQuickAdapter<TestPojo, BaseViewHolder> {
    private Activity activity;
    private int type;//1:列表，2：排行
    /**
     * Vote type "white", "blue" or "red". It is written by the popup and by the free path, and
     * read when vote() or payCoin() starts a request.
     */
    String dType;
    /**
     * Position of the row last clicked. updata and isClicked rely on it, so it must still match
     * the list when they run.
     */
    public int clickPos = 0;
    /**
     * Stepper value for the paid popup. It is reloaded from the count box when a popup opens.
     */
    int num=1;
    private CustomPopWindow mCustomPopWindow;
    /**
     * The item, count and coin total chosen in the popup, read back by toVote.
     */
    private TestPojo currPojo;
    private TestPojo fratherPojo;
    private int currentNum=1;
    private int currMoney=0;
    /**
     * Ticket-count view of the row bound most recently; vote() writes the new total into it.
     */
    private TextView ticket;

    /**
     * fratherPojo is the parent vote activity and supplies voteStatus, voteCharge, bluePrice and
     * redPrice; type selects the layout branch in convert.
     */
    public VoteListAdapter(Activity activity, int layoutResId, List data, TestPojo fratherPojo, int type) {
        super(layoutResId, data);
        this.activity = activity;
        this.type = type;
        this.fratherPojo = fratherPojo;
    }

    @Override
    protected void convert(BaseViewHolder helper, final TestPojo item) {
        if (type == 1) {
            CardView card_view = helper.getView(R.id.card_view);
            ImageView iv_icon = helper.getView(R.id.iv_icon);
            TextView title = helper.getView(R.id.title);
            TextView look_num = helper.getView(R.id.look_num);
            ticket = helper.getView(R.id.ticket);
            TextView vote = helper.getView(R.id.tv_vote);
            CardView card_vote = helper.getView(R.id.card_vote);
            GlideImageLoader.displayImage(activity, iv_icon, item.thumbHorizontal1, R.mipmap.default_vote_img);
            title.setText(item.title);
            DisplayUtil.setTextNum(look_num, item.pv, "浏览");
            DisplayUtil.setTextNum(ticket, item.reserve2, "票");
            // The listener is attached only if voting was open at bind time; otherwise the whole
            // vote card is hidden.
            if (fratherPojo.voteStatus.equals("1")) {
                vote.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // Re-checked at click time because fratherPojo may have changed since the
                        // row was bound.
                        if (fratherPojo.voteStatus.equals("1")) {
                            if (SpUtlis.isLogin(activity)) {
                                if (fratherPojo.voteCharge.equals("1")) {
                                    //需要付币
                                    showVote(item);
                                } else {
                                    // A free vote is always one white ticket with no payment.
                                    dType = "white";
                                    vote(item, 1, 0);
                                }
                            } else {
                                // When not logged in, the dialog's button opens the login screen,
                                // passing the current app's id, template, logo, color and large
                                // image read from SpUtlis.
                                DialogUtils.showDialogPrompt(activity, "提示", "您还未登录哦!请先登录再投票吧~", "立即登录", new
                                        DialogInterface.OnClickListener() {
                                            @Override
                                            public void onClick(DialogInterface dialogInterface, int i) {
                                                Intent intent = new Intent(activity, LoginActivity.class);
                                                intent.putExtra("appID", SpUtlis.getAppListPojo().appID);
                                                intent.putExtra("template", SpUtlis.getAppListPojo().template);
                                                intent.putExtra("logo", SpUtlis.getAppListPojo().logo);
                                                intent.putExtra("color", SpUtlis.getAppListPojo().color);
                                                intent.putExtra("big_logo", SpUtlis.getAppListPojo().thumbHorizontal1);
                                                intent.putExtra("otherLogin", true);
                                                activity.startActivity(intent);
                                            }
                                        });
                            }
                        } else {
                            ToastUtils.showShort("投票活动已经结束了~");
                        }
                    }
                });
            } else {
                card_vote.setVisibility(View.GONE);
            }
            setSize(card_view);
        } else if (type == 2) {
            ImageView iv_icon = helper.getView(R.id.iv_icon);
            ImageView icon_head = helper.getView(R.id.icon_head);
            TextView rank = helper.getView(R.id.rank);
            TextView title = helper.getView(R.id.title);
            ticket = helper.getView(R.id.ticket);
            // The rank comes from the item's index in the list: indexes 0 to 2 show medal images,
            // and any later index shows index+1 as text, so index 3 displays "4".
            if (getData().indexOf(item) == 0) {
                iv_icon.setVisibility(View.VISIBLE);
                rank.setVisibility(View.GONE);
                iv_icon.setImageResource(R.mipmap.icon_one);
            } else if (getData().indexOf(item) == 1) {
                iv_icon.setVisibility(View.VISIBLE);
                rank.setVisibility(View.GONE);
                iv_icon.setImageResource(R.mipmap.icon_two);
            } else if (getData().indexOf(item) == 2) {
                iv_icon.setVisibility(View.VISIBLE);
                rank.setVisibility(View.GONE);
                iv_icon.setImageResource(R.mipmap.icon_three);
            } else {
                iv_icon.setVisibility(View.GONE);
                rank.setVisibility(View.VISIBLE);
                rank.setText((getData().indexOf(item) + 1) + "");
            }
            GlideImageLoader.onDisplayImage(activity, icon_head, item.thumbHorizontal1);

            title.setText(item.title);
            DisplayUtil.setTextNum(ticket, item.reserve2, "");
        }

        // Clicking a row stores its index in clickPos before opening the detail screen, so updata
        // can later replace that same row.
        helper.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                clickPos = getData().indexOf(item);
                Intent intent = new Intent(activity, VoteDetailActivity.class);
                intent.putExtra("TestPojo", item);
                intent.putExtra("fratherPojo", fratherPojo);
                activity.startActivity(intent);
            }
        });
    }

    /**
     * 需要支付的投票弹窗
     *
     * @param item
     */
    private void showVote(final TestPojo item) {
        //显示PopupWindow
        View contentView = LayoutInflater.from(activity).inflate(R.layout.pop_vote, null);
        // Listeners are wired before the popup exists; the vote handler reads mCustomPopWindow
        // only when clicked, after it has been assigned.
        handleVote(contentView, item);//处理pop事件
        // -1 and -2 are MATCH_PARENT and WRAP_CONTENT, so the popup spans the width and is
        // anchored at the bottom of the activity's ll_content view.
        mCustomPopWindow = new CustomPopWindow.PopupWindowBuilder(activity)
                .setView(contentView)//显示的布局，还可以通过设置一个View
                .size(-1, -2)//设置显示的大小，不设置就默认包裹内容
                .enableBackgroundDark(true)//弹出popWindow时，背景是否变暗
                .setBgDarkAlpha(0.6f)//控制亮度
                .setAnimationStyle(R.style.CustomPopWindowStyle)
                .create()
                .showAtLocation(activity.findViewById(R.id.ll_content), Gravity.BOTTOM, 0, 0);
    }

    /**
     * 后续点击事件处理
     *
     * @param contentView
     */
    private void handleVote(View contentView, final TestPojo item) {
        // Remembered so toVote can vote for this item after a payment.
        currPojo = item;
        LinearLayout ly_gray = contentView.findViewById(R.id.ly_gray);
        LinearLayout ly_blue = contentView.findViewById(R.id.ly_blue);
        LinearLayout ly_red = contentView.findViewById(R.id.ly_red);
        LinearLayout ly_num = contentView.findViewById(R.id.ly_num);
        TextView blue_money = contentView.findViewById(R.id.blue_money);
        TextView red_money = contentView.findViewById(R.id.red_money);
        final ImageView add = contentView.findViewById(R.id.add);
        final ImageView less = contentView.findViewById(R.id.less);
        final EditText edit_num = contentView.findViewById(R.id.edit_num);
        TextView vote = contentView.findViewById(R.id.vote);
        blue_money.setText(fratherPojo.bluePrice + "金币/颗");
        red_money.setText(fratherPojo.redPrice + "金币/颗");

        // Keeps num equal to any non-empty text in the box, so the stepper continues from a typed
        // value: typing 7 and then pressing add gives 8.
        edit_num.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                if (!edit_num.getText().toString().isEmpty()) {
                    num = Integer.valueOf(edit_num.getText().toString().trim());
                }
            }
        });
        // Every popup starts on the white choice with the count box disabled.
        edit_num.setEnabled(false);
        dType = "white";
        edit_num.setSelection(edit_num.getText().toString().length());
        // An empty box starts the stepper at 1.
        num = edit_num.getText().toString().trim().isEmpty() ? 1 : Integer.valueOf(edit_num.getText().toString().trim());
        View.OnClickListener listener = new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                switch (view.getId()) {
                    // Each choice sets dType, highlights only its own row and enables the count
                    // box only for blue and red.
                    case R.id.ly_gray:
                        dType = "white";
                        ly_num.setVisibility(View.GONE);
                        edit_num.setEnabled(false);
                        ly_gray.setBackground(activity.getResources().getDrawable(R.drawable.vote_diamond_sel_t));
                        ly_blue.setBackground(null);
                        ly_red.setBackground(null);
                        break;
                    case R.id.ly_blue:
                        dType = "blue";
                        ly_num.setVisibility(View.VISIBLE);
                        edit_num.setEnabled(true);
                        ly_gray.setBackground(null);
                        ly_blue.setBackground(activity.getResources().getDrawable(R.drawable.vote_diamond_sel_t));
                        ly_red.setBackground(null);
                        break;
                    case R.id.ly_red:
                        dType = "red";
                        ly_num.setVisibility(View.VISIBLE);
                        edit_num.setEnabled(true);
                        ly_gray.setBackground(null);
                        ly_blue.setBackground(null);
                        ly_red.setBackground(activity.getResources().getDrawable(R.drawable.vote_diamond_sel_t));
                        break;
                    case R.id.vote:
                        // An empty box or exactly "0" is rejected and the popup stays open.
                        if (edit_num.getText().toString().isEmpty() || edit_num.getText().toString().equals("0")) {
                            ToastUtils.showShort("请输入有效数字");
                        } else {
                            //付金币投票
                            currentNum = Integer.valueOf(edit_num.getText().toString());
                            // The coin total is price times count; a bluePrice of "3" with count 4
                            // gives currMoney 12. White costs nothing.
                            if (dType.equals("white")) {
                                currMoney = 0;
                            } else if (dType.equals("blue")) {
                                currMoney = Integer.valueOf(fratherPojo.bluePrice) * currentNum;
                            } else if (dType.equals("red")) {
                                currMoney = Integer.valueOf(fratherPojo.redPrice) * currentNum;
                            } else {
                                currMoney = 0;
                            }
                            // White votes immediately, ignoring the count; blue and red only
                            // charge coins here.
                            if (dType.equals("white")) {
                                vote(item, 1, 0);
                            } else {
                                payCoin(item, "" + currMoney);
                            }
                            // The popup closes as soon as the request starts, before its result is
                            // known.
                            mCustomPopWindow.dissmiss();
                        }
                        break;
                    case R.id.add:
                        // Setting the text also fires afterTextChanged, which parses the same
                        // value back into num.
                        num++;
                        edit_num.setText("" + num);
                        break;
                    case R.id.less:
                        // The stepper cannot go below 1: at 1, less gives 0, which is clamped back
                        // to 1.
                        num--;
                        if (num < 1) {
                            num = 1;
                        }
                        edit_num.setText("" + num);
                        break;
                }
            }
        };
        ly_gray.setOnClickListener(listener);
        ly_blue.setOnClickListener(listener);
        ly_red.setOnClickListener(listener);
        vote.setOnClickListener(listener);
        add.setOnClickListener(listener);
        less.setOnClickListener(listener);
    }

    /**
     * 支付接口
     */
    private void payCoin(TestPojo item, String count) {
        // dType is captured before the request so the success handler can restore it.
        final String payType = dType;
        // count is the coin total already computed in the popup as price times count.
        ContentApiUtils.subCoin(count, "" + item.uniqueID, item.dataType, "" + item.resourceID, new SimpleCallBack<String>() {
            @Override
            public void onError(ApiException e) {
                L.e(e.toString());
                ToastUtils.showShort("支付失败，请重试");
            }

            @Override
            public void onSuccess(String t) {
                String code = JsonUtils.getValue(t, "code");
                if ("200".equals(code)) {
                    // A popup opened meanwhile reset dType; the vote takes the paid type.
                    dType = payType;
                    // On success this adapter only posts a PayBackPojo(0) event and does not call
                    // vote here; toVote completes the vote.
                    EventBus.getDefault().post(new PayBackPojo(0));
                } else {
                    ToastUtils.showShort("支付失败，请重试");
                }
            }
        });
    }

    /**
     * Replays the popup's stored choice: currPojo, currentNum and currMoney, together with the
     * current dType.
     */
    public void toVote() {
        vote(currPojo, currentNum, currMoney);
    }

    /**
     * Whether the entry at the last clicked position is this item.
     */
    public boolean isClicked(TestPojo pojo) {
        // Bounds-checks clickPos first, so it returns false once the list holds clickPos or fewer
        // entries.
        return clickPos < getData().size() && getData().get(clickPos).uniqueID == pojo.uniqueID;
    }

    /**
     * Replaces the item at clickPos and redraws only that row; clickPos must be below the list
     * size, or List.set throws IndexOutOfBoundsException.
     */
    public void updata(TestPojo pojo) {
        getData().set(clickPos, pojo);
        notifyItemChanged(clickPos);
    }

    private void vote(final TestPojo item, final int ticketNum, int payMoney) {
        // The type is captured at request time, so the result is counted under the type that was
        // sent even if dType changes meanwhile.
        final String voteType = dType;
        ContentApiUtils.vote(voteType, ticketNum + "", item.uniqueID + "", item.resourceID + "", payMoney + "", new SimpleCallBack<String>() {
            @Override
            public void onError(ApiException e) {
                L.d(e.toString());
                ToastUtils.showShort("投票失败，请重试");
            }

            @Override
            public void onSuccess(String t) {
                String code = JsonUtils.getValue(t, "code");
                switch (code) {
                    case "200":
                        ToastUtils.showShort("投票成功");
                        // Each ticket counts 1 for white, 5 for blue and 10 for red. A blue vote
                        // with ticketNum 4 adds 4 to reserve4 and 20 to reserve2.
                        int ticketCount = 1;
                        switch (voteType){
                            case "white":
                                ticketCount=1;
                                // reserve3, reserve4 and reserve5 count white, blue and red votes;
                                // each must hold an integer string, or Integer.valueOf throws.
                                item.reserve3 = "" + (Integer.valueOf(item.reserve3) + 1);
                                break;
                            case "blue":
                                ticketCount=5*(ticketNum);
                                item.reserve4=""+(Integer.valueOf(item.reserve4)+ticketNum);
                                break;
                            case "red":
                                ticketCount=10*(ticketNum);
                                item.reserve5 = "" + (Integer.valueOf(item.reserve5) + ticketNum);
                                break;
                        }
                        // reserve2 is the total shown beside the ticket label, increased by the
                        // weighted ticketCount.
                        item.reserve2 = "" + (Integer.valueOf(item.reserve2) + ticketCount);
                        DisplayUtil.setTextNum(ticket, item.reserve2, "票");
                        break;
                    // Codes other than 200, 401 and 402 show no message, but the steps below still
                    // run.
                    case "401":
                        ToastUtils.showShort("投票不知道怎么出错了？请重新投票");
                        break;
                    case "402":
                        ToastUtils.showShort("您已经投过此票了~");
                        break;
                }
                // Closes a popup that may still be open.
                if (mCustomPopWindow != null) {
                    mCustomPopWindow.dissmiss();
                }
                // Rebinds every row from the updated item fields. Then, on every response that
                // reaches onSuccess, the listener from setOnDataChange receives the whole list, so
                // it must be set before any vote completes.
                notifyDataSetChanged();
                mOnDataChangeListener.DataChange(getData());
            }
        });
    }

    OnDataChangeListener mOnDataChangeListener;

    public void setOnDataChange(OnDataChangeListener mOnDataChangeListener) {
        this.mOnDataChangeListener = mOnDataChangeListener;
    }

    public interface OnDataChangeListener {
        void DataChange(List<TestPojo> mPojoList);
    }

    private void setSize(View view) {
        // Two cards fit across the screen after 30dp of margin, and each is 40dp taller than it is
        // wide. On a 1080px screen at density 3: (1080 - 90) / 2 = 495 wide and 495 + 120 = 615
        // high.
        int width = (DisplayUtil.getScreenWidth(activity) - DisplayUtil.dip2px(activity, 30)) / 2;
        int height = width + DisplayUtil.dip2px(40);
        // The cast requires the card's parent to be a LinearLayout.
        LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) view.getLayoutParams();
        layoutParams.width = width;
        layoutParams.height = height;
        view.setLayoutParams(layoutParams);
    }
}
