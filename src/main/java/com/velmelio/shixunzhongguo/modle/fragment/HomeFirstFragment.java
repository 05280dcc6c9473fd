/*
 * Builds one page of the home screen, either as a row of tabs over a ViewPager or as a single
 * embedded PicFragment. onAttach copies index, type, template list and appID from the host
 * HomeActivity, and initView uses them to pick a layout. In template mode (type 0), the template
 * entry at index decides the layout. Templates 1 and 2 load a directory and turn its entries into
 * tabs. Templates 3 and above embed one PicFragment under a title bar. Any other type loads the
 * directory for uniqueID 0 into tabs. The titles and fragments lists are filled by the request
 * callback and read live by the pager adapter and the tab navigator, so they must stay the same
 * length.
 */
package com.velmelio.shixunzhongguo.modle.fragment;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.View;
import android.view.animation.AccelerateInterpolator;
import android.view.animation.DecelerateInterpolator;

import com.velmelio.shixunzhongguo.HomeActivity;
import com.velmelio.shixunzhongguo.R;
import com.velmelio.shixunzhongguo.base.BaseFrag;
import com.velmelio.shixunzhongguo.bean.BaseResult;
import com.velmelio.shixunzhongguo.bean.TestPojo;
import com.velmelio.shixunzhongguo.databinding.FragmentTestFirstBinding;
import com.velmelio.shixunzhongguo.modle.adapter.TabFragmentShouYeAdapter;
import com.velmelio.shixunzhongguo.modle.modelview.HomeFirstFragmentModelView;
import com.velmelio.shixunzhongguo.utils.DisplayUtil;
import com.velmelio.shixunzhongguo.utils.SpUtlis;
import com.velmelio.shixunzhongguo.widget.ScaleTransitionPagerTitleView;
import com.zhouyou.http.EasyHttp;
import com.zhouyou.http.callback.CallBackProxy;
import com.zhouyou.http.callback.SimpleCallBack;
import com.zhouyou.http.exception.ApiException;

import java.util.ArrayList;
import java.util.List;

import net.lucode.hackware.magicindicator.ViewPagerHelper;
import net.lucode.hackware.magicindicator.buildins.UIUtil;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.CommonNavigator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.CommonNavigatorAdapter;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerTitleView;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.indicators.LinePagerIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.titles.SimplePagerTitleView;

import org.jetbrains.annotations.NotNull;

public class HomeFirstFragment extends BaseFrag<FragmentTestFirstBinding, HomeFirstFragmentModelView> {


    /**
     * Bundle key that newInstance writes; mType itself is taken from HomeActivity in onAttach, not
     * from these arguments.
     */
    public static final String TYPE = "TYPE";
    private int index;
    private int mType;
    private View mView;
    private List<TestPojo> nTemplate;
    private List<String> titles;
    private List<Fragment> fragments;
    private TabFragmentShouYeAdapter adapter;
    private int appID;


    public static HomeFirstFragment newInstance(int Type) {
        Bundle args = new Bundle();
        args.putInt(TYPE, Type);
        HomeFirstFragment fragment = new HomeFirstFragment();
        fragment.setArguments(args);

        return fragment;
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        // The cast requires the host to be a HomeActivity, and any other activity throws
        // ClassCastException. The copied values feed initView, judge, requestData and
        // getFragmentTitle.
        HomeActivity homeActivity = (HomeActivity) activity;
        index = homeActivity.getIndex();
        mType = homeActivity.getType();
        nTemplate = homeActivity.getnTemplate();
        appID = homeActivity.getAppID();

    }


    @Override
    protected int getLayoutResource() {
        return R.layout.fragment_test_first;
    }


    @Override
    public void initView() {
        titles = new ArrayList<>();
        fragments = new ArrayList<>();

        // mType 0 means template-driven layout; any other value shows the pager and loads the
        // directory for uniqueID 0, with template entry 0 gating the tabs.
        if (mType == 0) {
            // A null or empty template list, or an index outside 0–3, leaves the layout at its
            // defaults. For index 0–3 the list must hold more than index entries, and each case is
            // the same as judge(index, nTemplate.get(index).uniqueID).
            if (nTemplate != null && nTemplate.size() > 0) {
                switch (index) {
                    case 0:
                        judge(0, nTemplate.get(0).uniqueID);

                        break;
                    case 1:
                        judge(1, nTemplate.get(1).uniqueID);

                        break;
                    case 2:
                        judge(2, nTemplate.get(2).uniqueID);

                        break;
                    case 3:
                        judge(3, nTemplate.get(3).uniqueID);

                        break;
                }
            }

        } else {
            b.llViewpager.setVisibility(View.VISIBLE);
            b.fragmentContainer.setVisibility(View.GONE);
            requestData(0, 0);

        }
    }

    /**
     * Templates 1 and 2 take the same tab path, passing i so that requestData checks
     * nTemplate.get(i).reserve1. Templates 3 and above embed one mode-0 PicFragment, and a
     * template of 0 or below changes nothing. An app-level reserve1 of "2" keeps the title bar's
     * layout background, while any other value paints it in the main colour.
     */
    private void judge(int i, int uniqueID) {
        if (nTemplate.get(i).template == 1) {
            b.llViewpager.setVisibility(View.VISIBLE);
            b.fragmentContainer.setVisibility(View.GONE);
            b.title.setVisibility(View.GONE);
            requestData(uniqueID, i);

        } else if (nTemplate.get(i).template == 2) {
            b.llViewpager.setVisibility(View.VISIBLE);
            b.fragmentContainer.setVisibility(View.GONE);
            b.title.setVisibility(View.GONE);
            requestData(uniqueID, i);
        } else if (nTemplate.get(i).template == 3) {
            b.llViewpager.setVisibility(View.GONE);
            b.fragmentContainer.setVisibility(View.VISIBLE);
            b.title.setVisibility(View.VISIBLE);
            b.title.setText(getFragmentTitle());
            if (!SpUtlis.getAppListPojo().reserve1.equals("2")) {
                b.title.setBackgroundColor(DisplayUtil.MainColor(getActivity()));
            }
            // add rather than replace, so another run of judge on the same view would stack a
            // second PicFragment in the container.
            getChildFragmentManager().beginTransaction().add(R.id.fragment_container, PicFragment.newInstance(nTemplate.get(i), uniqueID, appID, 0)).commit();

        } else if (nTemplate.get(i).template > 3) {
            b.llViewpager.setVisibility(View.GONE);
            b.fragmentContainer.setVisibility(View.VISIBLE);
            b.title.setVisibility(View.VISIBLE);
            b.title.setText(getFragmentTitle());
            if (!SpUtlis.getAppListPojo().reserve1.equals("2")) {
                b.title.setBackgroundColor(DisplayUtil.MainColor(getActivity()));
            }
            getChildFragmentManager().beginTransaction().add(R.id.fragment_container, PicFragment.newInstance(nTemplate.get(i), uniqueID, appID, 0)).commit();
        }
    }




    /**
     * Hands callers the pager container; it is only valid once the binding b exists.
     */
    public View getTopView() {


       return b.llViewpager;

    }

    /**
     * Asks for the first page of up to 30 directory entries under uniqueID. type is the template
     * index whose reserve1 decides whether tabs get built at all.
     */
    private void requestData(int uniqueID, int type) {
        // The empty braces after CallBackProxy create an anonymous subclass, whose generic
        // superclass arguments stay readable at runtime, so the BaseResult<List<TestPojo>>
        // response type can be resolved.
        EasyHttp.post("http://api.example:8080/api/index/directory")
                .params("page", "1")
                .params("count", "30")
                .params("uniqueID", uniqueID + "")
                .params("appID", appID + "")
                .params("appDB", SpUtlis.getAppListPojo().DB)
                .execute(new CallBackProxy<BaseResult<List<TestPojo>>, List<TestPojo>>(new SimpleCallBack<List<TestPojo>>() {


                    @Override
                    public void onError(ApiException e) {
                        // The error is only queried and then dropped, so a failed request leaves
                        // the pager without tabs.
                        e.getCode();

                    }


                    @Override
                    public void onSuccess(List<TestPojo> testPojo) {
                        // A fragment the user has left has no context or child fragments to build tabs in.
                        if (testPojo == null || testPojo.size() < 0 || !isAdded()) {
                            return;
                        }
                        // Both lists are cleared together so that a repeated load rebuilds the
                        // tabs instead of appending duplicates.
                        titles.clear();
                        fragments.clear();
                        // If nTemplate is null or the entry's reserve1 is empty, the lists stay
                        // cleared and no tabs are built.
                        if (nTemplate != null && nTemplate.get(type) != null
                                && !nTemplate.get(type).reserve1.isEmpty()) {
                            // Entries map in order: reserve1 "2" or "3" gives a PicFragment in
                            // mode 2 or 3, "4" gives a VoteListFragment, otherwise dataType "dir"
                            // gives a mode-0 PicFragment. Anything else is skipped, so for example
                            // reserve1 "2", a non-dir "1" and "4" yield two tabs, with titles and
                            // fragments kept index-aligned.
                            for (int i = 0; i < testPojo.size(); i++) {
                                if (testPojo.get(i).reserve1.equals("2")) {
                                    titles.add(testPojo.get(i).title);
                                    fragments.add(PicFragment.newInstance(testPojo.get(i), testPojo.get(i).uniqueID, appID, 2));
                                } else if (testPojo.get(i).reserve1.equals("3")) {
                                    titles.add(testPojo.get(i).title);
                                    fragments.add(PicFragment.newInstance(testPojo.get(i), testPojo.get(i).uniqueID, appID, 3));
                                 }
                                else if (testPojo.get(i).reserve1.equals("4")) {
                                    titles.add(testPojo.get(i).title);
                                    fragments.add(VoteListFragment.newInstance(testPojo.get(i)));
                                }
                                else if (testPojo.get(i).dataType.equals("dir")) {
                                    titles.add(testPojo.get(i).title);
                                    fragments.add(PicFragment.newInstance(testPojo.get(i), testPojo.get(i).uniqueID, appID, 0));
                                }
                            }
                            b.magicIndicator.setVisibility(View.VISIBLE);

                            // The child fragment manager is used because the pages are nested
                            // inside this fragment.
                            adapter = new TabFragmentShouYeAdapter(fragments, titles, getChildFragmentManager(), getActivity());
                            b.vpView.setAdapter(adapter);
                            // ViewPager raises limits below 1 to 1, so the neighbouring pages are
                            // still kept alive.
                            b.vpView.setOffscreenPageLimit(0);
                            // An app-level reserve1 of "2" selects a transparent bar with white
                            // titles; any other value selects the main-colour bar with gray and
                            // primary-colour titles.
                            if (SpUtlis.getAppListPojo().reserve1.equals("2")){
                                b.magicIndicator.setBackgroundColor(getContext().getResources().getColor(R.color.transparent));
                            }else {
                                b.magicIndicator.setBackgroundColor(DisplayUtil.MainColor(getActivity()));

                            }

                            CommonNavigator commonNavigator = new CommonNavigator(getActivity());
                            commonNavigator.setAdapter(new CommonNavigatorAdapter() {
                                @Override
                                public int getCount() {
                                    // Tab count comes from fragments, while title text comes from
                                    // titles at the same index, which is why the two lists must
                                    // match in length.
                                    return fragments == null ? 0 : fragments.size();
                                }

                                @Override
                                public IPagerTitleView getTitleView(Context context, final int index) {
                                    SimplePagerTitleView simplePagerTitleView = new ScaleTransitionPagerTitleView(context);
                                    simplePagerTitleView.setText(titles.get(index));
                                    simplePagerTitleView.setTextSize(18);
                                    if (SpUtlis.getAppListPojo().reserve1.equals("2")){
                                        simplePagerTitleView.setNormalColor(getResources().getColor(R.color.white));
                                        simplePagerTitleView.setSelectedColor(getResources().getColor(R.color.white));
                                    }else {
                                        simplePagerTitleView.setNormalColor(getResources().getColor(R.color.dark_gray_bg));
                                        simplePagerTitleView.setSelectedColor(getResources().getColor(R.color.colorPrimary));
                                    }
                                    simplePagerTitleView.setOnClickListener(new View.OnClickListener() {
                                        @Override
                                        public void onClick(View v) {
                                            // index is final so the click listener can capture it;
                                            // tapping a title switches the pager to that page.
                                            b.vpView.setCurrentItem(index);
                                        }
                                    });
                                    return simplePagerTitleView;
                                }

                                @Override
                                public IPagerIndicator getIndicator(Context context) {
                                    // Fixed-width white line of 50 px, 2 dp high and 2 dp off the
                                    // bottom, rounded by 2, which accelerates out of one tab and
                                    // decelerates into the next.
                                    LinePagerIndicator indicator = new LinePagerIndicator(context);
                                    indicator.setMode(LinePagerIndicator.MODE_EXACTLY);
                                    indicator.setStartInterpolator(new AccelerateInterpolator());
                                    indicator.setRoundRadius(2f);
                                    indicator.setEndInterpolator(new DecelerateInterpolator(1.6f));
                                    indicator.setYOffset(UIUtil.dip2px(context, 2));
                                    indicator.setLineHeight(UIUtil.dip2px(context, 2));
                                    indicator.setLineWidth(50);
                                    indicator.setColors(getResources().getColor(R.color.white));
                                    return indicator;

                                }
                            });
                            b.magicIndicator.setNavigator(commonNavigator);
                            // Forwards the pager's scroll and selection changes to the indicator
                            // so the highlighted tab follows the page.
                            ViewPagerHelper.bind(b.magicIndicator, b.vpView);
                            adapter.notifyDataSetChanged();
                        }


                    }
                }) {
                });

    }


    @NotNull
    @Override
    public String getFragmentTitle() {
        // Also used as the title bar text in judge. It needs a non-null nTemplate with more than
        // index entries, otherwise it throws.
        return nTemplate.get(index).title;
    }


}
