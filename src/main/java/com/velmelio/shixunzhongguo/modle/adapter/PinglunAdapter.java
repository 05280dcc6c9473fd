/*
 * Shows a list of comments in a RecyclerView, binding each entry's nickname, formatted time,
 * emoji-restored content and avatar into the item_pinglun layout. The adapter stores the caller's
 * list reference, so addData and removeData change that same list and then send the matching
 * insert or remove notice.
 */
package com.velmelio.shixunzhongguo.modle.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.velmelio.shixunzhongguo.R;
import com.velmelio.shixunzhongguo.bean.PinglunPojo;
import com.velmelio.shixunzhongguo.utils.EmojiUtil;
import com.velmelio.shixunzhongguo.utils.GlideImageLoader;
import com.velmelio.shixunzhongguo.utils.TimeUtils;

import java.util.List;

public class PinglunAdapter extends RecyclerView.Adapter<PinglunAdapter.MyViewHolder> {
    private Context mContext;
    private List<PinglunPojo> mDatas;

    public PinglunAdapter(Context context, List<PinglunPojo> datas) {
        this.mContext = context;
        this.mDatas = datas;
    }

    /**
     * position may be from 0 to the current size; the list is changed before notifying, so the
     * RecyclerView sees the new count, and an out-of-range position makes List.add throw before
     * any notice is sent.
     */
    public void addData(int position, PinglunPojo data) {
        mDatas.add(position,data);
        notifyItemInserted(position);
    }

    /**
     * position must be from 0 to size minus 1; rows after it move up by one.
     */
    public void removeData(int position) {
        mDatas.remove(position);
        notifyItemRemoved(position);
    }


    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new MyViewHolder(LayoutInflater.from(mContext).inflate(R.layout.item_pinglun,parent,false));
    }

    @Override
    public void onBindViewHolder(MyViewHolder holder, final int position) {
        holder.tv_title.setText(mDatas.get(position).getNickname());
        // getTime is treated as seconds and scaled to milliseconds, so 90 becomes 90000 before
        // formatting; the L suffix keeps the multiplication in long arithmetic.
        holder.tv_time.setText(TimeUtils.milliseconds4String(mDatas.get(position).getTime()*1000L));
        holder.tv_content.setText(EmojiUtil.emojiRecovery(mDatas.get(position).getContent()));
        GlideImageLoader.onDisplayImage(mContext,holder.iv_img,mDatas.get(position).getHeadImgURL());
    }

    @Override
    public int getItemCount() {
        return mDatas.size();
    }

    /**
     * Looks up the four child views once per inflated row, so binding never searches the layout
     * again.
     */
    class MyViewHolder extends RecyclerView.ViewHolder{


        private TextView tv_title;
        private  ImageView iv_img;
        private TextView tv_time;
        private TextView tv_content;


        public MyViewHolder(View itemView) {
            super(itemView);
            tv_title = (TextView) itemView.findViewById(R.id.tv_title);
            tv_time = (TextView) itemView.findViewById(R.id.tv_time);
            tv_content = (TextView) itemView.findViewById(R.id.tv_content);
            iv_img = (ImageView) itemView.findViewById(R.id.iv_img);
        }
    }

}
