/*
 * A bar that invites the user to open the app's home screen and also fills in the caller's header
 * views for a content item. setData stores the activity and the item, shows the open row only when
 * isStart is true, and sets the title and like count, while the app icon and name come from
 * SpUtlis. Tapping the open text returns to the start screen and then starts HomeActivity for the
 * stored app's ID. For this reason setData must run before any tap.
 */
package com.velmelio.shixunzhongguo.widget;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.velmelio.shixunzhongguo.HomeActivity;
import com.velmelio.shixunzhongguo.R;
import com.velmelio.shixunzhongguo.base.AppManager;
import com.velmelio.shixunzhongguo.bean.TestPojo;
import com.velmelio.shixunzhongguo.modle.activity.StartActivity;
import com.velmelio.shixunzhongguo.utils.DisplayUtil;
import com.velmelio.shixunzhongguo.utils.GlideImageLoader;
import com.velmelio.shixunzhongguo.utils.SpUtlis;

public class OpenAppLayout extends LinearLayout implements View.OnClickListener{
    LinearLayout lyAppOpen,layoutBottom;
    ImageView iconAppB;
    TextView txTitleT,txOpen;
    private View view;
    private Activity activity;
    private TestPojo pojoInfo;
    private boolean isStart = false;

    public OpenAppLayout(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        view  = LayoutInflater.from(context).inflate(R.layout.layout_open_app,this);
        layoutBottom = view.findViewById(R.id.layout_bottom);
        lyAppOpen = view.findViewById(R.id.ly_app_open);
        iconAppB = view.findViewById(R.id.icon_app_b);
        txTitleT = view.findViewById(R.id.tx_title_t);
        txOpen = view.findViewById(R.id.tx_open);

        txOpen.setOnClickListener(this);


    }

    public void setData(Activity activity, TestPojo pojoInfo, boolean isStart, ImageView icon, TextView name,
                        TextView title, TextView like){
        this.activity = activity;
        this.pojoInfo = pojoInfo;
        this.isStart = isStart;

        // isStart controls the branch below. When it is true, the bar's own icon and title are
        // filled as well as the caller's views.
        lyAppOpen.setVisibility(isStart ? VISIBLE : GONE);
        title.setText(pojoInfo.title);
        DisplayUtil.setTextNum(like, pojoInfo.like ,"赞");

        if (isStart){
            GlideImageLoader.onDisplayImage(getContext(), iconAppB, SpUtlis.getAppListPojo().icon);
            GlideImageLoader.onDisplayIcon(getContext(), icon, SpUtlis.getAppListPojo().icon);
            name.setText(SpUtlis.getAppListPojo().name);
            txTitleT.setText(SpUtlis.getAppListPojo().name);
        }else if (SpUtlis.getAppListPojo() != null){
            GlideImageLoader.onDisplayIcon(getContext(), icon, SpUtlis.getAppListPojo().icon);
            name.setText(SpUtlis.getAppListPojo().name);

        }

    }

    @Override
    public void onClick(View view) {
        // Only tx_open is registered with this listener, so it is the only id handled.
        switch (view.getId()){
            case R.id.tx_open:
                //返回启动页
                AppManager.getAppManager().returnToActivity(StartActivity.class);

                // Uses the activity stored by setData and passes the app ID plus top=true to
                // HomeActivity.
                Intent intent = new Intent(activity, HomeActivity.class);
                intent.putExtra("appID",SpUtlis.getAppListPojo().appID);
                intent.putExtra("top",true);
                activity.startActivity(intent);
                break;
        }
    }
}
