/*
 * Sizes a card to the width field and a height taken from the item's aspect ratio. setData only
 * changes the card's layout parameters. The height comes from getImageSize, which scales width by
 * reserve2 over reserve1 and falls back to the height field when either value cannot be used.
 */
package com.velmelio.shixunzhongguo.modle.viewholder;

import android.app.Activity;
import android.support.v7.widget.CardView;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.jude.easyrecyclerview.adapter.BaseViewHolder;
import com.velmelio.shixunzhongguo.R;
import com.velmelio.shixunzhongguo.bean.TestPojo;

public class GoodsViewHolder extends BaseViewHolder<TestPojo> {


    public ImageView imageView;
    private TextView tv_title;
    private TextView tv_laiyuan;
    private TextView tx_fenxiang;
    private TextView tv_count;
    private TextView tx_dianzan;
    private TextView tx_shoucang;
    protected int width;
    protected int height;
    public CardView cardView;

    /**
     * Field initializers run after the super constructor has inflated the layout, so this lookup
     * can find the view.
     */
    public LinearLayout ly = $(R.id.ly);

    public GoodsViewHolder(ViewGroup parent, Activity act) {
        super(parent, R.layout.template_good_one);

    }


    @Override
    public void setData(TestPojo data) {
        super.setData(data);

        LinearLayout.LayoutParams  params = (LinearLayout.LayoutParams) cardView.getLayoutParams();
        params.width = width;
        params.height = getImageSize(data);
        cardView.setLayoutParams(params);

    }

    /**
     * Multiplies before dividing so integer math keeps the ratio: width 1000 with reserve2 "600"
     * and reserve1 "800" gives 750. A null or non-numeric value, or a reserve1 of "0", throws, is
     * caught and returns height.
     */
    private int getImageSize(TestPojo data) {
        int results;
        try {
            results = width * Integer.parseInt(data.reserve2) / Integer.parseInt(data.reserve1);
        } catch (Exception e) {
            e.printStackTrace();
            results = height;
        }
        return results;
    }
}
