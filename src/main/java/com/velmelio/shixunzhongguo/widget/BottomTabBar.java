/*
 * Hosts a FragmentTabHost inside itself with four rows: a fragment container that takes the
 * remaining height, a zero-size tab content frame, a one-pixel divider line and a white row of tab
 * indicators. init builds this tree and must run before any addTabItem call, because addTab uses
 * mTabHost. Each tab keeps its name, icon ids and indicator view at the same index in three
 * parallel lists, and its TabHost tag is that index as text. On every tab change, updateTabs
 * recolors all indicators and the optional listener gets the index, name and view.
 */
package com.velmelio.shixunzhongguo.widget;

import android.content.Context;
import android.graphics.Color;
import android.support.v4.app.FragmentManager;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TabHost;
import android.widget.TabWidget;
import android.widget.TextView;

import com.velmelio.shixunzhongguo.R;

import java.util.ArrayList;
import java.util.List;

/**
 * 底部导航栏：上面是碎片区，下面是一排图标加文字的标签，每个标签对应一个 Fragment 类。
 * init 必须先调用。
 */
public class BottomTabBar extends LinearLayout {

    private Context context;
    private CustomFragmentTabHost mTabHost;
    private float fontSize = 12;
    private int selectColor = Color.parseColor("#333333");
    private int unSelectColor = Color.parseColor("#999999");
    private List<String> tabNames = new ArrayList<>();
    /**
     * Each entry holds either two ids (selected first, then unselected) or one id that is tinted;
     * updateTabs tells the cases apart by array length.
     */
    private List<int[]> tabIcons = new ArrayList<>();
    /**
     * Indicator views whose tag is their label TextView; setFontSize and updateTabs reach the
     * label through that tag.
     */
    private List<View> tabViews = new ArrayList<>();
    private OnTabChangeListener listener;

    public BottomTabBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
        setOrientation(VERTICAL);
    }

    /**
     * Safe to call again: it removes every child and clears the lists, so earlier tabs and the old
     * host are dropped.
     */
    public BottomTabBar init(FragmentManager manager) {
        removeAllViews();
        tabNames.clear();
        tabIcons.clear();
        tabViews.clear();
        mTabHost = new CustomFragmentTabHost(context);
        LinearLayout ll = new LinearLayout(context);
        ll.setOrientation(VERTICAL);
        FrameLayout content = new FrameLayout(context);
        // The fragment manager places tab fragments by container id, so this frame needs a unique
        // id before setup is given it.
        content.setId(View.generateViewId());
        ll.addView(content, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 0, 1));
        FrameLayout tabContent = new FrameLayout(context);
        // TabHost finds its parts through these framework ids (tabcontent and tabs); the
        // tabcontent frame is zero-size because fragments go into the other frame.
        tabContent.setId(android.R.id.tabcontent);
        ll.addView(tabContent, new LinearLayout.LayoutParams(0, 0));
        View line = new View(context);
        line.setBackgroundColor(Color.parseColor("#E5E5E5"));
        ll.addView(line, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 1));
        TabWidget tabWidget = new TabWidget(context);
        tabWidget.setId(android.R.id.tabs);
        tabWidget.setOrientation(HORIZONTAL);
        tabWidget.setBackgroundColor(Color.WHITE);
        tabWidget.setDividerDrawable(null);
        ll.addView(tabWidget, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        mTabHost.addView(ll, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        addView(mTabHost, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        // setup comes after the children are added, since it looks them up by id inside the host.
        mTabHost.setup(context, manager, content.getId());
        mTabHost.setOnTabChangedListener(new TabHost.OnTabChangeListener() {
            @Override
            public void onTabChanged(String tabId) {
                int index = mTabHost.getCurrentTab();
                updateTabs();
                // The index is checked against tabNames so a current tab of -1 or a stale index
                // never reaches the lists.
                if (listener != null && index >= 0 && index < tabNames.size()) {
                    listener.onTabChange(index, tabNames.get(index), tabViews.get(index));
                }
            }
        });
        return this;
    }

    /**
     * Stored first so tabs added later use the new size as well; existing labels are updated in
     * place, in sp.
     */
    public BottomTabBar setFontSize(float size) {
        fontSize = size;
        for (View view : tabViews) {
            ((TextView) view.getTag()).setTextSize(TypedValue.COMPLEX_UNIT_SP, fontSize);
        }
        return this;
    }

    public BottomTabBar setChangeColor(int selectColor, int unSelectColor) {
        this.selectColor = selectColor;
        this.unSelectColor = unSelectColor;
        updateTabs();
        return this;
    }

    /**
     * 选中与未选中各用一张图
     */
    public BottomTabBar addTabItem(String name, int selectRes, int unSelectRes, Class<?> fragmentClass) {
        return addTab(name, new int[]{selectRes, unSelectRes}, fragmentClass);
    }

    /**
     * 只有一张图，按选中状态着色
     */
    public BottomTabBar addTabItem(String name, int res, Class<?> fragmentClass) {
        return addTab(name, new int[]{res}, fragmentClass);
    }

    /**
     * Sizes scale with screen density, for example density 3 gives a 72 px icon and 15 px top and
     * bottom padding.
     */
    private BottomTabBar addTab(String name, int[] icons, Class<?> fragmentClass) {
        float density = getResources().getDisplayMetrics().density;
        LinearLayout item = new LinearLayout(context);
        item.setId(R.id.ll_tab_item);
        item.setOrientation(VERTICAL);
        item.setGravity(Gravity.CENTER);
        int padding = (int) (5 * density);
        item.setPadding(0, padding, 0, padding);
        ImageView icon = new ImageView(context);
        int size = (int) (24 * density);
        item.addView(icon, new LinearLayout.LayoutParams(size, size));
        TextView text = new TextView(context);
        text.setText(name);
        text.setTextSize(TypedValue.COMPLEX_UNIT_SP, fontSize);
        text.setGravity(Gravity.CENTER);
        item.addView(text, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        item.setTag(text);

        tabNames.add(name);
        tabIcons.add(icons);
        tabViews.add(item);
        // The tag is the new tab's index, for example the third tab gets "2", matching its
        // position in the three lists.
        String tag = String.valueOf(tabNames.size() - 1);
        mTabHost.addTab(mTabHost.newTabSpec(tag).setIndicator(item), fragmentClass, null);
        // Recolors right away so the new indicator shows the right selected or unselected state.
        updateTabs();
        return this;
    }

    private void updateTabs() {
        if (mTabHost == null) {
            return;
        }
        int current = mTabHost.getCurrentTab();
        for (int i = 0; i < tabViews.size(); i++) {
            boolean selected = i == current;
            LinearLayout item = (LinearLayout) tabViews.get(i);
            ImageView icon = (ImageView) item.getChildAt(0);
            TextView text = (TextView) item.getTag();
            int[] icons = tabIcons.get(i);
            // Two ids swap images on selection; one id keeps the same image and gets a color
            // filter of selectColor or unSelectColor. The label color follows those two colors in
            // both cases.
            if (icons.length == 2) {
                icon.setImageResource(selected ? icons[0] : icons[1]);
            } else {
                icon.setImageResource(icons[0]);
                icon.setColorFilter(selected ? selectColor : unSelectColor);
            }
            text.setTextColor(selected ? selectColor : unSelectColor);
        }
    }

    public BottomTabBar setOnTabChangeListener(OnTabChangeListener listener) {
        this.listener = listener;
        return this;
    }

    public CustomFragmentTabHost getTabHost() {
        return mTabHost;
    }

    public interface OnTabChangeListener {
        void onTabChange(int position, String name, View view);
    }
}
