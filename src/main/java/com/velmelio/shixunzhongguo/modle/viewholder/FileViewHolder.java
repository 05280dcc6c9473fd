/*
 * Fills a file-list row from a TestPojo with a title, summary, source label, read count, optional
 * file size and an icon picked by file extension. The start flag given at construction decides the
 * source: either the item's appName, or its origin with a fallback to the stored app record's
 * name. Visibilities are set both ways on each bind because the holder is reused for other items.
 */
package com.velmelio.shixunzhongguo.modle.viewholder;

import android.support.v7.widget.CardView;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.jude.easyrecyclerview.adapter.BaseViewHolder;
import com.velmelio.shixunzhongguo.R;
import com.velmelio.shixunzhongguo.bean.TestPojo;
import com.velmelio.shixunzhongguo.utils.DisplayUtil;
import com.velmelio.shixunzhongguo.utils.FileUtils;
import com.velmelio.shixunzhongguo.utils.SpUtlis;

public class FileViewHolder extends BaseViewHolder<TestPojo> {
    private TextView mTv_name;
    private TextView mTv_content;
    private TextView tv_laiyuan;
    /**
     * Fixed per holder at construction, and it only selects which field feeds the source label.
     */
    private boolean isStart;
    private TextView tv_count;
    private TextView tx_size;
    private CardView ll;
    private TextView tv_title;
    private ImageView mImageView1;
    private ImageView mView;

    public FileViewHolder(ViewGroup parent, boolean start) {
        super(parent, R.layout.template_file);
        isStart = start;
        mTv_name = (TextView) $(R.id.tv_title);
        mTv_content = (TextView) $(R.id.tv_content);
        tv_laiyuan = (TextView) $(R.id.tv_laiyuan);
        tv_count = (TextView) $(R.id.tv_count);
        tx_size = (TextView) $(R.id.tx_size);
        mImageView1 = (ImageView) $(R.id.iv_img1);
        ll = (CardView) $(R.id.ll);

    }

    @Override
    public void setData(TestPojo data) {

        if (data != null) {
            mTv_name.setText(data.title);
            mTv_content.setText(data.summary);
            if (isStart) {
                tv_laiyuan.setText(data.appName);
            } else {
                // A null or empty origin falls back to the stored app record's name. If that
                // record or its name is null, an empty string is used.
                tv_laiyuan.setText(data.origin == null || data.origin.isEmpty() ? (SpUtlis.getAppListPojo() != null && SpUtlis.getAppListPojo().name != null ? SpUtlis.getAppListPojo().name : "") : data.origin);
            }

            // Shows pv through the shared counter formatter with a suffix, the same helper the
            // other rows use.
            DisplayUtil.setTextNum(tv_count, data.pv, "阅");

            // reserve3 is read as a long byte count and converted to a readable size. When it is
            // absent the size label is hidden, so it never keeps stale text.
            if (data.reserve3 != null && !data.reserve3.isEmpty()) {  //  设置文件大小
                tx_size.setText(FileUtils.convertFileSize(Long.parseLong(data.reserve3)));
                tx_size.setVisibility(View.VISIBLE);
            } else {
                tx_size.setVisibility(View.GONE);
            }

        }

        // TextUtils.isEmpty treats null and "" alike, so the summary line is hidden in both cases.
        if (TextUtils.isEmpty(data.summary)) {
            mTv_content.setVisibility(View.GONE);
        } else {
            mTv_content.setVisibility(View.VISIBLE);
        }
        // reserve2 holds the extension with its leading dot, and null becomes "" so the string
        // switch does not throw. Matching is exact and case-sensitive, so ".PDF" or "pdf" gets the
        // default icon.
        switch (data.reserve2 == null ? "" : data.reserve2) {
            case ".doc": // doc，docx
                mImageView1.setImageResource(R.mipmap.doc);
                break;
            case ".docx":
                mImageView1.setImageResource(R.mipmap.docx);
                break;
            case ".ppt": // ppt，pptx
                mImageView1.setImageResource(R.mipmap.ppt);
                break;
            case ".pptx":
                mImageView1.setImageResource(R.mipmap.pptx);
                break;
            case ".xls": // xls，xlsx
                mImageView1.setImageResource(R.mipmap.xls);
                break;
            case ".xlsx":
                mImageView1.setImageResource(R.mipmap.xlsx);
                break;
            case ".txt": // txt
                mImageView1.setImageResource(R.mipmap.txt);
                break;
            case ".pdf": // pdf
                mImageView1.setImageResource(R.mipmap.pdf);
                break;
            case ".mp3": // mp3
                mImageView1.setImageResource(R.mipmap.mp_three);
                break;
                default:// 其它
                    mImageView1.setImageResource(R.mipmap.ic_launcher);

                    break;

        }
    }
}
