/*
 * Sizes one image card for a two-column grid in which each card keeps its image's aspect ratio.
 * The column width is computed once, and each bind sets the card height from the width and height
 * stored in the item's reserve2 and reserve1 fields before loading the thumbnail.
 */
package com.velmelio.shixunzhongguo.modle.viewholder;

import android.app.Activity;
import android.support.v7.widget.CardView;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import cc.shinichi.library.bean.ImageInfo;

import com.jude.easyrecyclerview.adapter.BaseViewHolder;
import com.velmelio.shixunzhongguo.R;
import com.velmelio.shixunzhongguo.bean.TestPojo;
import com.velmelio.shixunzhongguo.utils.DisplayUtil;
import com.velmelio.shixunzhongguo.utils.GlideImageLoader;

public class PubuImgHolder extends BaseViewHolder<TestPojo> {

    public ImageView imageView;
    public CardView cardView;
    private ImageInfo mImageInfo;
    protected int width;
    protected int height;

    public PubuImgHolder(ViewGroup parent, Activity act) {
        super(parent, R.layout.pubu_item);
        imageView = $(R.id.photo);
        cardView = $(R.id.card_view);
        // Two columns share the screen width minus 18 dp. For example, with 1080 px and 18 dp at
        // 54 px, each column is (1080 - 54) / 2 = 513 px.
        width = (DisplayUtil.getScreenWidth(getContext()) - DisplayUtil.dip2px(getContext(), 18)) / 2;
    }

    @Override
    public void setData(TestPojo data) {
        super.setData(data);

        // The cast requires the card's parent in pubu_item to be a LinearLayout.
        LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) cardView.getLayoutParams();
        params.width = width;
        params.height = getImageSize(data);
        cardView.setLayoutParams(params);

        GlideImageLoader.onDisplayImage2(getContext(),imageView,data.thumbHorizontal1);
    }
    /**
     * 获取等比缩放的高度
     */
    private int getImageSize(TestPojo testPojo){
        int photoHeight = 0;
        try {
            // The multiplication is done before the division to keep integer precision. For
            // example, 513 * 1200 / 800 = 769 px for an image 800 wide and 1200 tall.
            photoHeight = (width * Integer.parseInt(testPojo.reserve2)) / Integer.parseInt(testPojo.reserve1);
        } catch (Exception e) {
            // Covers non-numeric or null reserve values and a reserve1 of zero. The card falls
            // back to a square of the column width.
            photoHeight = width;
            e.printStackTrace();
        }
        return photoHeight;
    }
}
