/*
 * Lists TestPojo content for one SxMarkInfo mark. Items whose dataType is "image_text" become
 * SxTwViewHolder rows and all others become SxVideoViewHolder rows. Each holder receives the
 * markInfo passed to the constructor.
 */
package com.velmelio.shixunzhongguo.modle.adapter;

import android.app.Activity;
import android.view.ViewGroup;

import com.jude.easyrecyclerview.adapter.BaseViewHolder;
import com.jude.easyrecyclerview.adapter.RecyclerArrayAdapter;
import com.velmelio.shixunzhongguo.bean.SxMarkInfo;
import com.velmelio.shixunzhongguo.bean.TestPojo;
import com.velmelio.shixunzhongguo.modle.viewholder.SxTwViewHolder;
import com.velmelio.shixunzhongguo.modle.viewholder.SxVideoViewHolder;

public class SxContentListAdapter extends RecyclerArrayAdapter<TestPojo> {
    private SxMarkInfo.MarkInfoBean markInfo;
    private Activity mActivity;
    private int type;

    public SxContentListAdapter(Activity activity, SxMarkInfo.MarkInfoBean markInfo) {
        super(activity);
        this.markInfo = markInfo;
        this.mActivity = activity;
    }
    @Override
    public int getViewType(int position) {
        // Only the exact string "image_text" gives type 1; every other dataType, including "video"
        // or "link", gives type 2.
        if (getAllData().get(position).dataType.equals("image_text")) {
            return 1;
        } else {
            return 2;
        }
    }
    @Override
    public BaseViewHolder OnCreateViewHolder(ViewGroup parent, int viewType) {
        // Any code other than 1 or 2 also gets the image-text holder.
        switch (viewType) {
            case 1: {
                return new SxTwViewHolder(parent, markInfo);
            }
            case 2: {
                return new SxVideoViewHolder(parent, mActivity, markInfo);
            }
            default:
                return new SxTwViewHolder(parent, markInfo);
        }
    }
}
