/*
 * Builds the news screen: a ViewPager holding a recommended list and a followed list, a tab strip
 * above it, and a search button. initUI pads the content below the status bar and fills the pager
 * from gridList through TabFragmentAdapter. initMagicIndicator then builds the tab titles and the
 * indicator line, and forwards the pager's page events to the tab strip so the two stay in step.
 * Switching pages releases all playing videos, and tapping the search icon opens the search
 * screen.
 */
package com.velmelio.shixunzhongguo.modle.modelview;

import android.content.Context;
import android.content.Intent;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.View;

import com.velmelio.shixunzhongguo.R;
import com.velmelio.shixunzhongguo.base.BaseViewModle;
import com.velmelio.shixunzhongguo.databinding.FragSxBinding;
import com.velmelio.shixunzhongguo.modle.activity.SxSearchActivity;
import com.velmelio.shixunzhongguo.modle.adapter.TabFragmentAdapter;
import com.velmelio.shixunzhongguo.modle.fragment.SxFocusListFragment;
import com.velmelio.shixunzhongguo.modle.fragment.SxRecommendListFragment;
import com.velmelio.shixunzhongguo.utils.ClickUtil;
import com.velmelio.shixunzhongguo.utils.DisplayUtil;
import com.velmelio.shixunzhongguo.widget.ScaleTransitionPagerTitleViewBold;
import com.shuyu.gsyvideoplayer.GSYVideoManager;

import java.util.ArrayList;
import java.util.List;

import net.lucode.hackware.magicindicator.buildins.UIUtil;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.CommonNavigator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.CommonNavigatorAdapter;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerTitleView;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.indicators.LinePagerIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.titles.SimplePagerTitleView;

/**
 * @description 时讯列表
 */

public class SxModelView extends BaseViewModle<FragSxBinding> implements View.OnClickListener {
    public static final String TAG = "SxModelView";
    /**
     * Tab titles by position. Their order must match the fragments added to gridList, because tab
     * index i selects pager page i.
     */
    private String[] mTitles = {"推荐", "关注"};
    /**
     * Pages of the pager in tab order: recommended first, followed second.
     */
    private List<Fragment> gridList = new ArrayList<>();
    private TabFragmentAdapter mAdapter;

    @Override
    public void initUI() {
        // Top padding equal to the status bar height keeps the content from being drawn under the
        // status bar.
        b.llContent.setPadding(0, DisplayUtil.getStatusBarHeight(act), 0, 0);
        gridList.add(SxRecommendListFragment.newInstance());
        gridList.add(SxFocusListFragment.newInstance());
        mAdapter = new TabFragmentAdapter(gridList, act.getSupportFragmentManager(), act);
        b.viewPager.setAdapter(mAdapter);
        // With a limit of 2, the page that is not showing is not destroyed, so neither list is
        // rebuilt on each switch.
        b.viewPager.setOffscreenPageLimit(2);
        initMagicIndicator();
        b.imgSearch.setOnClickListener(this);
    }

    @Override
    public void initNet() {
    }

    private void initMagicIndicator() {
        CommonNavigator commonNavigator = new CommonNavigator(act);
        commonNavigator.setAdapter(new CommonNavigatorAdapter() {
            @Override
            public int getCount() {
                // The tab count follows the titles array, so there are two tabs here.
                return mTitles == null ? 0 : mTitles.length;
            }

            @Override
            public IPagerTitleView getTitleView(Context context, final int index) {
                // Each title is a bold scaling title view; tapping it moves the pager to the page
                // at the same index.
                SimplePagerTitleView simplePagerTitleView = new ScaleTransitionPagerTitleViewBold(context);
                simplePagerTitleView.setText(mTitles[index]);
                simplePagerTitleView.setTextSize(18);
                simplePagerTitleView.setNormalColor(act.getResources().getColor(R.color.gray_999));
                simplePagerTitleView.setSelectedColor(act.getResources().getColor(R.color.gray_222));
                simplePagerTitleView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        b.viewPager.setCurrentItem(index);
                    }
                });
                return simplePagerTitleView;
            }

            @Override
            public IPagerIndicator getIndicator(Context context) {
                LinePagerIndicator indicator = new LinePagerIndicator(context);
                // MODE_EXACTLY draws the line at the fixed 17dp width set below instead of
                // matching the title width.
                indicator.setMode(LinePagerIndicator.MODE_EXACTLY);
                indicator.setRoundRadius(UIUtil.dip2px(context, 2));
                indicator.setLineWidth(UIUtil.dip2px(context, 17));
                indicator.setLineHeight(UIUtil.dip2px(context, 2));
                indicator.setColors(act.getResources().getColor(R.color.start_blue));
                return indicator;
            }
        });
        b.magicIndicator.setNavigator(commonNavigator);
        // The tab strip gets no pager events by itself here; each pager callback is forwarded to
        // it so the indicator tracks swipes and taps.
        b.viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int i, float v, int i1) {
                b.magicIndicator.onPageScrolled(i, v, i1);
            }

            @Override
            public void onPageSelected(int i) {
                b.magicIndicator.onPageSelected(i);
                // Stops any video left playing on the page being left, so playback does not go on
                // off screen.
                GSYVideoManager.releaseAllVideos();
            }

            @Override
            public void onPageScrollStateChanged(int i) {
                b.magicIndicator.onPageScrollStateChanged(i);
            }
        });
    }

    @Override
    public void onDestory() {
        super.onDestory();
    }

    @Override
    public void onClick(View v) {
        // The click is handled only when ClickUtil.canClick returns true; the search icon is the
        // only id handled.
        if (ClickUtil.canClick()) {
            switch (v.getId()) {
                //搜索
                case R.id.img_search:
                    Intent mIntent = new Intent();
                    mIntent.setClass(act, SxSearchActivity.class);
                    act.startActivity(mIntent);
                    break;
            }
        }
    }
}
