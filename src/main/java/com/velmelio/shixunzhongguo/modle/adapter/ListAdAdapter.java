/*
 * Lists the user's ads in a RecyclerView; each row parses its ad JSON to show the first image,
 * along with title, placement and view count. In selection mode (isSel) rows show a checkbox and
 * cannot be swiped, and tapping a row moves the single check to it. Otherwise a tap opens
 * AddAdActivity for that ad, and the swipe menu's delete button asks the server to remove it.
 * curPosition and curCheckbox carry the selection across binds and taps, and llBottom is hidden
 * once the last ad is deleted.
 */
package com.velmelio.shixunzhongguo.modle.adapter;

import android.app.Activity;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.velmelio.shixunzhongguo.R;
import com.velmelio.shixunzhongguo.bean.AdJsonPostBean;
import com.velmelio.shixunzhongguo.bean.MyAdBean;
import com.velmelio.shixunzhongguo.modle.activity.AddAdActivity;
import com.velmelio.shixunzhongguo.utils.ClickUtil;
import com.velmelio.shixunzhongguo.utils.ContentApiUtils;
import com.velmelio.shixunzhongguo.utils.GlideImageLoader;
import com.velmelio.shixunzhongguo.utils.JsonUtils;
import com.velmelio.shixunzhongguo.utils.L;
import com.velmelio.shixunzhongguo.widget.SwipeMenuLayout;
import com.zhouyou.http.callback.SimpleCallBack;
import com.zhouyou.http.exception.ApiException;

import java.io.Serializable;
import java.util.List;

public class ListAdAdapter extends RecyclerView.Adapter<ListAdAdapter.MyViewHolder> {

    /**
     * Checkbox of the currently checked row, kept so a tap can uncheck it without rebinding the
     * list.
     */
    private CheckBox curCheckbox;
    private boolean isSel = false;//is select ad
    private List<MyAdBean> mDatas;
    /**
     * Public so callers can read the chosen index; a row tap updates it in either mode.
     */
    public int curPosition = 0;
    private Activity act;
    /**
     * Hidden when a deletion leaves the list empty.
     */
    private View llBottom;

    public ListAdAdapter(Activity act, List<MyAdBean> mDatas, boolean isSel, View llBottom) {
        this.act = act;
        this.mDatas = mDatas;
        this.isSel = isSel;
        this.llBottom = llBottom;
    }

    /**
     * position must lie between 0 and the list size, or the list throws IndexOutOfBoundsException.
     */
    public void addData(int position, MyAdBean data) {
        mDatas.add(position, data);
        notifyItemInserted(position);
    }

    /**
     * Removes by index, then animates the removal; position must be an existing index.
     */
    public void removeData(int position) {
        mDatas.remove(position);
        notifyItemRemoved(position);
    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new MyViewHolder(LayoutInflater.from((act)).inflate(R.layout.item_my_ad, parent, false));
    }

    @Override
    public void onBindViewHolder(final MyViewHolder holder, final int position) {
        // Selection mode shows the checkbox; otherwise it is GONE and takes no space.
        holder.checkbox.setVisibility(isSel ? View.VISIBLE : View.GONE);
        // true:dont slide false:can slide
        holder.mySwipe.setSwipeEnable(!isSel);
        Gson gson = new Gson();
        // ad_data is a JSON array of AdJsonPostBean, parsed again on every bind; only the first
        // entry's src is shown, and an empty array leaves the image unset.
        if (null != mDatas.get(position).getAd_data()) {
            List<AdJsonPostBean> adJsonPostBeans = gson.fromJson(mDatas.get(position).getAd_data(),
                    new TypeToken<List<AdJsonPostBean>>() {
                    }.getType());
            if (null != adJsonPostBeans && adJsonPostBeans.size() > 0)
                GlideImageLoader.onDisplayImage(act,
                        holder.ivImg, adJsonPostBeans.get(0).getSrc());
        }
        holder.tvTitle.setText(mDatas.get(position).getTitle());
        // Placement 1 shows 弹窗 and 2 shows 顶部; every other value, including 0 and 3, shows 底部.
        holder.tvPosition.setText(mDatas.get(position).getPosition() == 1 ? "弹窗" :
                mDatas.get(position).getPosition() == 2 ? "顶部" : "底部");
        // Concatenating with an empty string makes the count a String before setText.
        holder.tvViews.setText(mDatas.get(position).getViews() + "");

        // Binding checks only the row at curPosition, which starts at 0, so the first ad
        // is the default selection.
        holder.checkbox.setChecked(position == curPosition);
        // The checked row's checkbox is remembered so a later tap can clear it.
        if (position == curPosition) {
            curCheckbox = holder.checkbox;
        }

        holder.del.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Taps rejected by ClickUtil.canClick are ignored, which stops repeated delete
                // requests from fast taps.
                if (!ClickUtil.canClick())
                    return;

                // The holder's current position is used, since the bind-time position goes stale
                // after earlier deletions. This check stops get from throwing.
                final int pos = holder.getAdapterPosition();
                if (pos == RecyclerView.NO_POSITION || pos >= mDatas.size())
                    return;
                // The bean is captured now so the reply can find it again even if the list changes
                // meanwhile.
                final MyAdBean bean = mDatas.get(pos);

                // The server is asked first; the row is removed only after a successful reply.
                ContentApiUtils.adDel(bean.getId() + "", new SimpleCallBack<String>() {
                    @Override
                    public void onError(ApiException e) {
                        L.d(e.toString());
                    }

                    @Override
                    public void onSuccess(String s) {
                        try {
                            // Only a reply with code 200 removes the row; any other code leaves
                            // the list unchanged.
                            if (JsonUtils.getIntValue(s, "code") == 200) {
                                // Looking the bean up by identity finds its index at reply time;
                                // -1 means it is already gone, and nothing is removed.
                                int idx = mDatas.indexOf(bean);
                                if (idx >= 0)
                                    removeData(idx);

                                // Once the last ad is removed, the bottom bar is hidden.
                                if (mDatas.size() < 1) {
                                    llBottom.setVisibility(View.GONE);
                                }
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                });
            }
        });

        holder.content.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!ClickUtil.canClick())
                    return;
                final int pos = holder.getAdapterPosition();
                if (pos == RecyclerView.NO_POSITION)
                    return;
                // Selection mode moves the single check here, clearing the previous row's checkbox
                // first.
                if (isSel) {
                    if (null != curCheckbox)
                        curCheckbox.setChecked(false);
                    holder.checkbox.setChecked(true);
                    curCheckbox = holder.checkbox;
                } else {
                    Intent intent = new Intent(act, AddAdActivity.class);
                    // The cast assumes MyAdBean implements Serializable, so the whole ad can
                    // travel as the data extra.
                    intent.putExtra("data", (Serializable) mDatas.get(pos));
                    act.startActivity(intent);
                }
                // Recorded in both modes, so curPosition always holds the last tapped row.
                curPosition = pos;
            }
        });
    }

    @Override
    public int getItemCount() {
        // mDatas must be non-null, since its size is read directly.
        return mDatas.size();
    }

    /**
     * Looks up each row's child views once, so binding does not repeat findViewById.
     */
    class MyViewHolder extends RecyclerView.ViewHolder {
        private CheckBox checkbox;
        private SwipeMenuLayout mySwipe;
        private TextView tvTitle;
        private TextView tvPosition;
        private TextView tvViews;
        private TextView del;
        private LinearLayout content;
        private ImageView ivImg;

        public MyViewHolder(View itemView) {
            super(itemView);
            checkbox = (CheckBox) itemView.findViewById(R.id.checkbox);
            mySwipe = (SwipeMenuLayout) itemView.findViewById(R.id.my_swipe);
            tvTitle = (TextView) itemView.findViewById(R.id.tv_title);
            tvPosition = (TextView) itemView.findViewById(R.id.tv_position);
            tvViews = (TextView) itemView.findViewById(R.id.tv_views);
            del = (TextView) itemView.findViewById(R.id.del);
            content = (LinearLayout) itemView.findViewById(R.id.content);
            ivImg = (ImageView) itemView.findViewById(R.id.iv_img);
        }
    }

}
