/*
 * Feeds a mixed content list of TestPojo items to an EasyRecyclerView. getViewType picks a layout
 * code for each row, and OnCreateViewHolder turns that code into one of the view-holder classes.
 * The choice comes first from the adapter-wide type given to the first constructor, which forces
 * one layout on every row. Otherwise it comes from each item's dataType, its thumbnail count,
 * reserve1 and displayType. The isStart and isSx flags play no part in choosing the layout; they
 * are only handed to holder constructors, so they take effect when a holder is built.
 */
package com.velmelio.shixunzhongguo.modle.adapter;

import android.app.Activity;
import android.content.Context;
import android.view.ViewGroup;

import com.jude.easyrecyclerview.adapter.BaseViewHolder;
import com.jude.easyrecyclerview.adapter.RecyclerArrayAdapter;
import com.velmelio.shixunzhongguo.bean.TestPojo;
import com.velmelio.shixunzhongguo.modle.viewholder.CardViewHolder;
import com.velmelio.shixunzhongguo.modle.viewholder.FileViewHolder;
import com.velmelio.shixunzhongguo.modle.viewholder.ImageCardViewHolder;
import com.velmelio.shixunzhongguo.modle.viewholder.ImageViewHolder;
import com.velmelio.shixunzhongguo.modle.viewholder.LinkOrImgTxViewHolder;
import com.velmelio.shixunzhongguo.modle.viewholder.ProductSetViewHolder;
import com.velmelio.shixunzhongguo.modle.viewholder.ProductViewHolder;
import com.velmelio.shixunzhongguo.modle.viewholder.PubuImgHolder;
import com.velmelio.shixunzhongguo.modle.viewholder.SimpleViewHolder;
import com.velmelio.shixunzhongguo.modle.viewholder.ThreeSingleTemplateViewHolder;
import com.velmelio.shixunzhongguo.modle.viewholder.TwoLevelViewHolder;
import com.velmelio.shixunzhongguo.modle.viewholder.TwoSingleTemplateViewHolder;
import com.velmelio.shixunzhongguo.modle.viewholder.UsualViewHolder;
import com.velmelio.shixunzhongguo.modle.viewholder.VideoAndLiveViewHolder;

public class MyAdapter extends RecyclerArrayAdapter<TestPojo> {
    /**
     * Layout codes shared by getViewType and OnCreateViewHolder; a code returned by the first must
     * be handled by the second, or the row falls to the default UsualViewHolder.
     */
    public static final int TYPE_USUAL = 1;
    public static final int TYPE_TWO = 2;
    public static final int TYPE_CARD = 3;
    public static final int TYPE_SIMPLE = 4;
    public static final int TYPE_VIDEO = 5;
    public static final int TYPE_LIVE = 6;
    public static final int TYPE_IMG = 7;
    public static final int TYPE_IMG_TEXT2 = 8;
    public static final int TYPE_LINK = 9;
    public static final int TYPE_FILE = 10;
    public static final int TYPE_SHOP = 11;
    public static final int TYPE_IMG_TEXT1 = 12;
    public static final int TYPE_IMG_TEXT3 = 13;
    public static final int TYPE_IMG_CARD= 14;
    public static final int TYPE_PRODUCT = 15;
    public static final int TYPE_PRODUCT_SET = 16;
    public static final int TYPE_TUJI= 20;
    public static final int TYPE_PINDAO = 21;
    public static final int TYPE_TOUPIAO = 22;
    private Activity mActivity;

    /**
     * Adapter-wide mode set only by the first constructor; the other constructors leave it at 0,
     * which sends getViewType to the per-item rules.
     */
    private int type;
    private boolean isStart =false;
    private boolean isSx= false;
    /**
     * Read only when a video holder is created, so holders built before this call keep the value
     * they were given.
     */
    public void setIsSx(boolean is){
        isSx =is;
    }
    public MyAdapter(Activity activity,int type) {
        super(activity);
        mActivity = activity;
        this.type= type;
    }

    /**
     * Leaves type at 0 and isStart false, so rows are typed by their own dataType.
     */
    public MyAdapter(Activity activity, Context context) {
        super(context);
        mActivity = activity;
    }

    public MyAdapter(Activity activity, Context context,boolean isStart) {
        super(context);
        mActivity = activity;
        this.isStart =isStart;
    }


    @Override
    public int getViewType(int position) {
        // Modes 2 to 5 ignore the item and give every row the same layout; for example, type 3
        // makes every row TYPE_PINDAO, which becomes a UsualViewHolder.
        if(type ==2){
            return TYPE_TUJI;
        }else if(type ==3){
            return TYPE_PINDAO;
        }else if(type==4){
            return TYPE_TOUPIAO;
        }else if(type==5){
            return  TYPE_PRODUCT;
        }else {
            // Per-item dispatch on dataType with case-sensitive string matches; an unknown value
            // reaches the final else and gets TYPE_USUAL.
            if (getAllData().get(position).dataType.equals("video")) {
                return TYPE_VIDEO;
            } else if (getAllData().get(position).dataType.equals("live")) {
                return TYPE_LIVE;
            } else if (getAllData().get(position).dataType.equals("image")) {
                return TYPE_IMG_CARD;
            } else if (getAllData().get(position).dataType.equals("image_text")||getAllData().get(position).dataType.equals("link")) {
                // Layout depends on how many horizontal thumbnails are present
                int imgNum = 0;
                // Counts the non-null, non-empty thumbnails without caring which slots they fill:
                // if only thumbHorizontal1 and thumbHorizontal3 are set, imgNum is 2, giving
                // TYPE_IMG_TEXT2 and a TwoSingleTemplateViewHolder.
                if (null != getAllData().get(position).thumbHorizontal1 && !getAllData().get(position).thumbHorizontal1.isEmpty()) {
                    imgNum++;
                }
                if (null != getAllData().get(position).thumbHorizontal2 && !getAllData().get(position).thumbHorizontal2.isEmpty()) {
                    imgNum++;
                }
                if (null != getAllData().get(position).thumbHorizontal3 && !getAllData().get(position).thumbHorizontal3.isEmpty()) {
                    imgNum++;
                }
                switch (imgNum) {
                    case 1: {
                        return TYPE_IMG_TEXT1;
                    }
                    case 2: {
                        return TYPE_IMG_TEXT2;
                    }
                    case 3: {
                        return TYPE_IMG_TEXT3;
                    }
                    // No thumbnails falls back to the same three-image template used for three
                    // thumbnails.
                    case 0: {
                        return TYPE_IMG_TEXT3;
                    }
                    default:
                        return TYPE_IMG_TEXT3;
                }
            } else if (getAllData().get(position).dataType.equals("file")) {
                return TYPE_FILE;
            } else if (getAllData().get(position).dataType.equals("product")) {
                return TYPE_PRODUCT;
            }else if(getAllData().get(position).dataType.equals("shop")||getAllData().get(position).dataType.equals("dir")){
                // A reserve1 of "5" takes priority over displayType and selects the product-set
                // layout.
                if(getAllData().get(position).reserve1.equals("5")){
                    return  TYPE_PRODUCT_SET;
                }else {
                    // displayType values 1 to 4 map to usual, two-level, card and simple layouts;
                    // any other value, such as 0, gives the usual layout.
                    if (getAllData().get(position).displayType == 1) {
                        return TYPE_USUAL;
                    } else if (getAllData().get(position).displayType == 2) {
                        return TYPE_TWO;
                    } else if (getAllData().get(position).displayType == 3) {
                        return TYPE_CARD;
                    } else if (getAllData().get(position).displayType == 4) {
                        return TYPE_SIMPLE;
                    } else {
                        return TYPE_USUAL;
                    }
                }

            } else {
                return TYPE_USUAL;
            }
        }

    }

    @Override
    public BaseViewHolder OnCreateViewHolder(ViewGroup parent, int viewType) {
        // Several codes share one holder class: TYPE_SIMPLE and TYPE_SHOP both build
        // SimpleViewHolder, and TYPE_PINDAO, TYPE_TOUPIAO and TYPE_USUAL all build
        // UsualViewHolder.
        if (viewType == TYPE_VIDEO) {
            return new VideoAndLiveViewHolder(parent, mActivity, isStart,isSx);
        }  else if (viewType == TYPE_LIVE) {
            // Live rows reuse the video holder but always pass false in the slot where video rows
            // pass isSx.
            return new VideoAndLiveViewHolder(parent, mActivity, isStart,false);
        } else if (viewType == TYPE_IMG_TEXT3) {
            return new ThreeSingleTemplateViewHolder(parent,isStart);
        } else if (viewType == TYPE_IMG_TEXT2) {
            return new TwoSingleTemplateViewHolder(parent,isStart);
        } else if (viewType == TYPE_IMG_TEXT1) {
            return new LinkOrImgTxViewHolder(parent,isStart);
        } else if (viewType == TYPE_LINK) {
            return new ThreeSingleTemplateViewHolder(parent,isStart);
        } else if (viewType == TYPE_FILE) {
            return new FileViewHolder(parent,isStart);
        } else if (viewType == TYPE_SHOP) {
            return new SimpleViewHolder(parent, isStart);
        } else if (viewType == TYPE_TWO) {
            return new TwoLevelViewHolder(parent);
        }else if (viewType == TYPE_PRODUCT_SET) {
            return new ProductSetViewHolder(parent,mActivity);
        }else if (viewType == TYPE_CARD) {
            return new CardViewHolder(parent);
        }else if (viewType == TYPE_SIMPLE) {
            return new SimpleViewHolder(parent,isStart);
        }  else if(viewType == TYPE_IMG){
            return new ImageViewHolder(parent,mActivity);
        }else if(viewType == TYPE_IMG_CARD) {
            return new ImageCardViewHolder(parent,mActivity,isStart);
        }else if(viewType == TYPE_TUJI) {
            return new PubuImgHolder(parent,mActivity);
        }else if(viewType == TYPE_PINDAO) {
            return new UsualViewHolder(parent);
        }else if (viewType == TYPE_USUAL) {
            return new UsualViewHolder(parent);
        }else if(viewType == TYPE_TOUPIAO){
            return new UsualViewHolder(parent);
        }else if(viewType == TYPE_PRODUCT){
            return new ProductViewHolder(parent,mActivity);
        }else {
            return new UsualViewHolder(parent);
        }


    }



}
