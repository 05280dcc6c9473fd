/*
 * Icon-and-label row built the same way as MyItemLinearLayout but from the my_item_linearlayout_t
 * layout. It reads the MyItem attributes for its icon and text and takes clicks on the inner ly.
 */
package com.velmelio.shixunzhongguo.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.velmelio.shixunzhongguo.R;

public class MyItemLinearLayoutT extends LinearLayout {
    ImageView img;
    TextView text;
    LinearLayout ly;
    View view;

    public MyItemLinearLayoutT(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        view = LayoutInflater.from(context).inflate(R.layout.my_item_linearlayout_t, this);
        img = (ImageView) view.findViewById(R.id.img);
        text = (TextView) view.findViewById(R.id.text);
        ly = (LinearLayout) view.findViewById(R.id.ly);
        TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.MyItem);
        // Index 0 gives the icon, with a mipmap as the fallback. Index 1 gives the label; if
        // absent, it is null and the layout's own text stays.
        setView(typedArray.getResourceId(0,R.mipmap.ic_gerenzhongxin_guanyuwomen),typedArray.getString(1));
        typedArray.recycle();
    }

    /**
     * A resource id of 0 skips the icon and a null string skips the label, so either can be
     * updated alone.
     */
    public void setView(int imgInt,String textStr){
        if(imgInt!=0)img.setImageResource(imgInt);
        if(textStr!=null)text.setText(textStr);
    }

    public void setText(String textStr){
        if(textStr!=null)text.setText(textStr);
    }

    /**
     * Clicks register on the inner ly container rather than on this outer view.
     */
    public void setOnItemViewClickListener(OnClickListener onClickListener) {
        ly.setOnClickListener(onClickListener);
    }

}
