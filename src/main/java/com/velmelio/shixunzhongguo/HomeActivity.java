/*
 * Hosts the main content screen. It reads the launch extras, fetches app info (falling back to the
 * cached copy on error) and then, according to the template extra, builds either a bottom-tab
 * layout from a directory request or a single fragment. A loading dialog shown in init is
 * dismissed once the chosen layout is added or the directory request returns. When the passed item
 * carries a fee or a password and no local paid record exists, a delayed runnable opens a
 * full-screen pay or password popup. Paying, entering the right password or an existing record
 * sets isPass; dismissing the popup without it finishes the activity.
 */
package com.velmelio.shixunzhongguo;

import android.animation.ValueAnimator;
import android.annotation.SuppressLint;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.os.Handler;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.blog.www.guideview.Guide;
import com.blog.www.guideview.GuideBuilder;
import com.bumptech.glide.Glide;
import com.bumptech.glide.request.animation.GlideAnimation;
import com.bumptech.glide.request.target.SimpleTarget;
import com.velmelio.shixunzhongguo.base.BaseAct;
import com.velmelio.shixunzhongguo.bean.AppListPojo;
import com.velmelio.shixunzhongguo.bean.BaseResult;
import com.velmelio.shixunzhongguo.bean.TestPojo;
import com.velmelio.shixunzhongguo.bean.UserPay;
import com.velmelio.shixunzhongguo.bean.getPay;
import com.velmelio.shixunzhongguo.databinding.ActivityHomeBinding;
import com.velmelio.shixunzhongguo.greendao.UserPayDao;
import com.velmelio.shixunzhongguo.modle.activity.CameraActivity;
import com.velmelio.shixunzhongguo.modle.activity.SearchActivity;
import com.velmelio.shixunzhongguo.modle.fragment.HomeFirstFragment;
import com.velmelio.shixunzhongguo.modle.fragment.MineFragment;
import com.velmelio.shixunzhongguo.modle.fragment.PicFragment;
import com.velmelio.shixunzhongguo.modle.fragment.VoteListFragment;
import com.velmelio.shixunzhongguo.modle.modelview.HomeModelView;
import com.velmelio.shixunzhongguo.utils.ContentApiUtils;
import com.velmelio.shixunzhongguo.utils.DisplayUtil;
import com.velmelio.shixunzhongguo.utils.JsonUtils;
import com.velmelio.shixunzhongguo.utils.L;
import com.velmelio.shixunzhongguo.utils.SpUtlis;
import com.velmelio.shixunzhongguo.utils.ToastUtils;
import com.velmelio.shixunzhongguo.utils.ToolbarUtils;
import com.velmelio.shixunzhongguo.widget.BottomTabBar;
import com.velmelio.shixunzhongguo.widget.CustomPopWindow;
import com.velmelio.shixunzhongguo.widget.GuideOneComponent;
import com.shuyu.gsyvideoplayer.GSYVideoManager;
import com.zhouyou.http.EasyHttp;
import com.zhouyou.http.callback.CallBackProxy;
import com.zhouyou.http.callback.SimpleCallBack;
import com.zhouyou.http.exception.ApiException;

import java.util.List;

/**
 * 主页
 */
public class HomeActivity extends BaseAct<ActivityHomeBinding, HomeModelView> implements PopupWindow.OnDismissListener {

    /**
     * Launch values from the intent extras. curTab is the tab clicked once the tab bar is built.
     * type is set to 2 only in the template-2 branch and otherwise keeps its default of 0.
     */
    private int appID, uniqueID, type, template, curTab;

    /**
     * App info used to build the screen: the server response, or the cached copy if the request
     * failed.
     */
    private AppListPojo mPojo;
    /**
     * Content item passed in as "testPojo". When it is null, no unlock check or popup happens.
     */
    private TestPojo mData;
    /**
     * Directory entries behind the normal tabs. The extra "mine" tab sits at index mPojos.size(),
     * so code compares against that size to detect it.
     */
    private List<TestPojo> mPojos;
    /**
     * True once the current item is unlocked by a stored paid record, a successful payment or a
     * correct password. onDismiss reads it to decide whether to close the screen.
     */
    private boolean isPass = false;
    /**
     * When true, the next popup dismissal does not finish the activity. onDismiss then resets it
     * to false.
     */
    private boolean isShare = false;
    /**
     * Taken from the "top" extra, which defaults to false. It switches the header between logo
     * plus search and back button plus title.
     */
    private boolean isTop = true;
    private BottomTabBar mBar;
    private HomeFirstFragment homeFirstFragment;
    private RelativeLayout ll_head;
    /**
     * Index of the tab last reported by the tab change listener. It stays 0 until the first
     * change.
     */
    private int index;

    /**
     * Loading dialog shown at the end of init. It is dismissed by setData for non-tab templates,
     * or by the directory callbacks.
     */
    Dialog dialog;
    /**
     * Handler for the delayed popup runnable and the delayed tab click. onPause and onDestroy
     * remove their callbacks from it.
     */
    private Handler handler = new Handler();
    /**
     * Opens the lock popup. A fee other than empty or "0" takes precedence, giving the pay popup
     * (2). Otherwise a non-empty password gives the password popup (3). init posts it one second
     * after start only when the item is locked.
     */
    private Runnable runnable = new Runnable() {
        @Override
        public void run() {
            if (mData.fee != null && !mData.fee.isEmpty() && !mData.fee.equals("0")) {
                showPopMenu(2);
            } else if (mData.password != null && !mData.password.isEmpty()) {
                showPopMenu(3);

            }
        }
    };
    /**
     * Local table of paid records. It is read in init through DisplayUtil.getUserPay and written
     * by allMyPay and payCoin.
     */
    private UserPayDao userPayDao;
    private List<UserPay> userPayList;


    @Override
    protected int getLayoutResource() {
        return R.layout.activity_home;
    }

    @Override
    public void init() {
        super.init();
        // With app style reserve1 "2", the header is pushed below the status bar by a top margin
        // and the top background image is shown. Otherwise the toolbar colour helper styles the
        // header.
        ll_head = findViewById(R.id.ll_head);
        if (SpUtlis.getAppListPojo().reserve1.equals("2")) {
            RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            params.topMargin = DisplayUtil.getStatusBarHeight(this);
            ll_head.setLayoutParams(params);
            b.topBg.setVisibility(View.VISIBLE);
        } else {
            b.topBg.setVisibility(View.GONE);
            ToolbarUtils.setTopColor(this, ll_head);
        }
        // Defaults when an extra is missing: appID 1, curTab 0, template 1, uniqueID 0.
        appID = getIntent().getIntExtra("appID", 1);
        curTab = getIntent().getIntExtra("curTab", 0);
        template = getIntent().getIntExtra("template", 1);
        uniqueID = getIntent().getIntExtra("uniqueID", 0);
        mData = (TestPojo) getIntent().getSerializableExtra("testPojo");
        isTop = getIntent().getBooleanExtra("top", false);
        b.ivLogo.setVisibility(isTop ? View.VISIBLE : View.GONE);
        b.backIcon.setVisibility(isTop ? View.INVISIBLE : View.VISIBLE);
        b.title.setVisibility(isTop ? View.GONE : View.VISIBLE);
        b.lySearch.setVisibility(isTop ? View.VISIBLE : View.GONE);
        // A non-empty list of stored paid records matching this app, item, data type and resource
        // marks the item as already unlocked, so the popup is never scheduled. With no item, a
        // logged-in user gets the paid-record table synced instead.
        if (mData != null) {
            userPayDao = ((App) getApplication()).getDaoSession().getUserPayDao();
            userPayList = DisplayUtil.getUserPay(this, SpUtlis.getAppListPojo().appID + "", mData.uniqueID + "", mData.dataType, mData.resourceID + "");
            if (userPayList != null && userPayList.size() > 0) {
                isPass = true;
            }
        } else {
            if (SpUtlis.isLogin(this)) {
                allMyPay();
            }
        }
        b.myTopBottom.setActivity(this);
        // Shows the item title when an item with a non-empty title was passed, otherwise the app
        // name.
        b.title.setText(mData != null && !mData.title.isEmpty() ? mData.title : SpUtlis.getAppListPojo().name);
        if (!isTop) {
            b.title.setSelected(true);
        }
        b.backIcon.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        b.search.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(HomeActivity.this, SearchActivity.class);
                startActivity(intent);
            }
        });
        // The scan button is shown only when cached app info has a scan value that is not "1". A
        // null scan hides it.
        b.scanning.setVisibility((SpUtlis.getAppListPojo() != null && SpUtlis.getAppListPojo().scan != null && !SpUtlis.getAppListPojo().scan.equals("1")) ? View.VISIBLE : View.GONE);
        b.scanning.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(HomeActivity.this, CameraActivity.class);
                startActivity(intent);
            }
        });
        // Schedules the lock popup only for an item not yet unlocked that has a non-zero fee or a
        // password. Example: fee "0" with password "" schedules nothing.
        if (!isPass && mData != null && ((mData.fee != null && !mData.fee.isEmpty() && !mData.fee.equals("0")) || (mData.password != null && !mData.password.isEmpty()))) {
            handler.postDelayed(runnable, 1000);
        }
        // The dialog is built once and reused if init runs again. Touching outside it or pressing
        // back can cancel it.
        if (dialog == null) {
            dialog = new Dialog(this);
            dialog.setCanceledOnTouchOutside(true);
            dialog.setCancelable(true);
            dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
            dialog.setContentView(R.layout.layout_loading);
            Window dialogWindow = dialog.getWindow();
            WindowManager.LayoutParams lp = dialogWindow.getAttributes();
            dialogWindow.setGravity(Gravity.CENTER);
            lp.width = ViewGroup.LayoutParams.WRAP_CONTENT;
            lp.height = ViewGroup.LayoutParams.WRAP_CONTENT;
        }
        dialog.show();
        // The rest of the setup waits for this request. Both its success and error paths continue
        // in setData.
        requestAppData(appID);
    }


    /**
     * Fills the local paid-record table from the server, but only when the table is empty. A table
     * with any row skips the request. Each returned entry is stored under the current user id and
     * app id. insertOrReplace overwrites a row with the same key instead of adding a duplicate.
     */
    private void allMyPay() {
        userPayDao = ((App) getApplication()).getDaoSession().getUserPayDao();
        List<UserPay> list = userPayDao.loadAll();
        if ((list == null || list.size() == 0)) {
            if (SpUtlis.isLogin(HomeActivity.this)) {
                ContentApiUtils.allPay(new SimpleCallBack<List<getPay>>() {
                    @Override
                    public void onError(ApiException e) {
                        L.e(e.toString());
                    }

                    @Override
                    public void onSuccess(List<getPay> response) {
                        for (int i = 0; i < response.size(); i++) {
                            UserPay userPay = new UserPay();
                            userPay.setUserId(SpUtlis.getTokenOrUid());
                            userPay.setAppID(SpUtlis.getAppListPojo().appID + "");
                            userPay.setDataType(response.get(i).dataType);
                            userPay.setResourceID(response.get(i).resourceID);
                            userPay.setUniqueID(response.get(i).uniqueID);
                            userPayDao.insertOrReplace(userPay);
                        }
                    }
                });
            }
        }
    }

    /**
     * Fetches app info for the given id. On error it falls back to the cached app info, so setData
     * runs in both cases. The proxy unwraps BaseResult<AppListPojo> to the AppListPojo given to
     * onSuccess. The empty anonymous subclass body keeps those generic type arguments readable at
     * runtime through reflection.
     */
    private void requestAppData(int appId) {
        EasyHttp.post("http://api.example:8080/api/index/appInfo")
                .params("appID", String.valueOf(appId))
                .execute(new CallBackProxy<BaseResult<AppListPojo>, AppListPojo>(new SimpleCallBack<AppListPojo>() {
                    @Override
                    public void onError(ApiException e) {
                        mPojo = SpUtlis.getAppListPojo();
                        setData();
                    }

                    @Override
                    public void onSuccess(AppListPojo response) {
                        mPojo = response;
                        setData();
                    }
                }) {
                });

    }

    /**
     * Sizes the logo to a 44dp height while keeping the bitmap's aspect ratio, then fits the
     * search box into the space left. Multiplying before dividing keeps integer precision. Example
     * at 3x density: a 200x100 bitmap gives height 132 px and width 200*132/100 = 264 px.
     */
    private void loadLogo(Bitmap bitmap) {
        int width = bitmap.getWidth() * DisplayUtil.dip2px(44) / bitmap.getHeight();
        int height = DisplayUtil.dip2px(44);
        RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(width, height);
        params.leftMargin = DisplayUtil.dip2px(10);
        b.ivLogo.setLayoutParams(params);
        b.ivLogo.setImageBitmap(bitmap);

        // The search box takes the screen width minus the logo and 120dp. On a 1080 px screen at
        // 3x, 1080 - 264 - 360 = 456 px.
        int searchWidth = DisplayUtil.getScreenWidth(this) - width - DisplayUtil.dip2px(120);

        RelativeLayout.LayoutParams searchParams = new RelativeLayout.LayoutParams(searchWidth, DisplayUtil.dip2px(30));
        // Starts 20dp past the logo width: the logo's own 10dp left margin plus a 10dp gap.
        searchParams.leftMargin = width + DisplayUtil.dip2px(20);
        searchParams.addRule(RelativeLayout.CENTER_VERTICAL);
        b.lySearch.setLayoutParams(searchParams);

    }

    private void setData() {

        // The app info can arrive after the user has left; a destroyed screen takes no image load or fragment.
        if (isDestroyed()) {
            return;
        }
        // The logo is loaded asynchronously as a bitmap, and loadLogo sizes the header once it is
        // ready. Without a logo URL, a fixed white back icon is shown at its layout size.
        if (!TextUtils.isEmpty(mPojo.logo)) {
            Glide.with(this)
                    .load(mPojo.logo)
                    .asBitmap()
                    .into(new SimpleTarget<Bitmap>() {
                        @Override
                        public void onResourceReady(Bitmap resource, GlideAnimation<? super Bitmap> glideAnimation) {
                            loadLogo(resource);
                        }
                    });
        } else {
            b.ivLogo.setImageResource(R.mipmap.ic_ggqjz_back_white);
        }

        // Template 1 builds the bottom tab bar, which is filled and dismisses the dialog when
        // requestData returns. Template 2 and any other value each add one fragment to the
        // container and dismiss the dialog right away.
        switch (template) {
            case 1://显示底栏
                b.bottomTabBar.setVisibility(View.VISIBLE);
                b.fragmentContainer.setVisibility(View.GONE);
                mBar = b.bottomTabBar.init(getSupportFragmentManager());
                requestData(1);
                break;
            case 2:
                type = 2;
                b.bottomTabBar.setVisibility(View.GONE);
                b.fragmentContainer.setVisibility(View.VISIBLE);
                // A directory item whose reserve1 is "4" opens the vote list. Otherwise template 2
                // shows HomeFirstFragment with type 2, kept in homeFirstFragment for the top-nav
                // animations.
                if (mData != null && mData.dataType != null && mData.reserve1 != null && mData.dataType.equals("dir") && mData.reserve1.equals("4")) {
                    getSupportFragmentManager().beginTransaction().add(R.id.fragment_container, VoteListFragment.newInstance(mData)).commit();
                } else {
                    homeFirstFragment = HomeFirstFragment.newInstance(type);
                    getSupportFragmentManager().beginTransaction().add(R.id.fragment_container, homeFirstFragment).commit();
                }
                dialog.dismiss();
                break;
            default:
                b.bottomTabBar.setVisibility(View.GONE);
                b.fragmentContainer.setVisibility(View.VISIBLE);
                if (mData != null && mData.dataType != null && mData.reserve1 != null && mData.dataType.equals("dir") && mData.reserve1.equals("4")) {
                    getSupportFragmentManager().beginTransaction().add(R.id.fragment_container, VoteListFragment.newInstance(mData)).commit();
                } else {
                    // Passes reserve1 parsed as an int as the last argument, or 0 when there is no
                    // item or reserve1 is null or empty.
                    getSupportFragmentManager().beginTransaction().add(R.id.fragment_container,
                            PicFragment.newInstance(mData, uniqueID, appID, (mData == null || mData.reserve1 == null || mData.reserve1.isEmpty()) ? 0 : Integer.valueOf(mData.reserve1))).commit();
                }
                dialog.dismiss();
                break;
        }
    }

    /**
     * Loads the first page of up to 20 directory entries for this app and uniqueID. On success it
     * turns each entry into a tab, appends a "mine" tab, and then clicks tab curTab after 100 ms.
     * Only template 1 calls it, with 1, so the mTemplate check always passes here.
     */
    private void requestData(int mTemplate) {
        EasyHttp.post("http://api.example:8080/api/index/directory")
                .params("appID", String.valueOf(appID))
                .params("uniqueID", String.valueOf(uniqueID))
                .params("page", String.valueOf(1))
                .params("count", String.valueOf(20))
                .params("appDB", SpUtlis.getAppListPojo().DB)
                .execute(new CallBackProxy<BaseResult<List<TestPojo>>, List<TestPojo>>(new SimpleCallBack<List<TestPojo>>() {
                    @Override
                    public void onError(ApiException e) {
                        dialog.dismiss();
                        // Error code 200 gets no toast. Every other code shows the error message.
                        if (e.getCode() != 200) {
                            ToastUtils.showShort(e.getMessage());
                        }
                    }

                    @Override
                    public void onSuccess(final List<TestPojo> mTestPojo) {
                        try {
                            dialog.dismiss();
                            // mBar was created in setData before this request was sent, so it is
                            // set by the time this callback runs.
                            mBar.setFontSize(11);
                            if (mTemplate == 1) {
                                // Style "2" uses fixed blue and grey tab colours. Otherwise the
                                // selected colour comes from the app's colour string, or a red
                                // resource when that string is absent or empty.
                                if (SpUtlis.getAppListPojo().reserve1.equals("2")) {
                                    mBar.setChangeColor(getResources().getColor(R.color.tcard_blue), getResources().getColor(R.color.icon_home_bottom_color));
                                } else {
                                    mBar.setChangeColor(SpUtlis.getAppListPojo() != null && SpUtlis.getAppListPojo().color != null && !SpUtlis.getAppListPojo().color.isEmpty() ? Color.parseColor(SpUtlis.getAppListPojo().color) : getResources().getColor(R.color.redba), getResources().getColor(R.color.icon_home_bottom_color));
                                }
                                // Tab icons depend on position: 0, 1 and 2 get their own icons and
                                // the rest share one. Style "2" passes selected/unselected pairs,
                                // with index 3 and up using the living icon. Other styles pass one
                                // icon, with index 4 and up using the selected home icon. Example:
                                // 3 entries give tabs 0-2 plus the mine tab at index 3.
                                for (int i = 0; i < mTestPojo.size(); i++) {
                                    if (SpUtlis.getAppListPojo().reserve1.equals("2")) {
                                        mBar.addTabItem(mTestPojo.get(i).title, i == 0 ? R.mipmap.shouye_on : (i == 1 ? R.mipmap.address_sel_on : i == 2 ? R.mipmap.activity_on : R.mipmap.tab_living_on), i == 0 ? R.mipmap.shouye_off : (i == 1 ? R.mipmap.address_sel_off : i == 2 ? R.mipmap.activity_off : R.mipmap.tab_living_off), HomeFirstFragment.class);
                                    } else {
                                        mBar.addTabItem(mTestPojo.get(i).title, i == 0 ? R.mipmap.shouye_off : (i == 1 ? R.mipmap.address_sel_off : i == 2 ? R.mipmap.activity_off : i == 3 ? R.mipmap.tab_living_off : R.mipmap.shouye_on), HomeFirstFragment.class);
                                    }
                                }
                                if (SpUtlis.getAppListPojo().reserve1.equals("2")) {
                                    mBar.addTabItem("我的", R.mipmap.wode_on, R.mipmap.wode_off, MineFragment.class);
                                } else {
                                    mBar.addTabItem("我的", R.mipmap.wode_off, MineFragment.class);
                                }
                                // Selecting the mine tab (index == entry count) hides the search
                                // box and logo and releases every playing video. In style "2" it
                                // also switches the top background to the taller 195dp mine image,
                                // versus 160dp for the others.
                                b.bottomTabBar.setOnTabChangeListener(new BottomTabBar.OnTabChangeListener() {
                                    @Override
                                    public void onTabChange(int index, String name, View view) {
                                        HomeActivity.this.index = index;
                                        b.lySearch.setVisibility(index == mTestPojo.size() ? View.GONE : View.VISIBLE);
                                        b.ivLogo.setVisibility(index == mTestPojo.size() ? View.GONE : View.VISIBLE);
                                        GSYVideoManager.releaseAllVideos();
                                        if (SpUtlis.getAppListPojo().reserve1.equals("2")) {
                                            RelativeLayout.LayoutParams topParams = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, DisplayUtil.dip2px(index != mTestPojo.size() ? 160 : 195));
                                            b.topBg.setLayoutParams(topParams);
                                            b.topBg.setImageResource(index == mTestPojo.size() ? R.mipmap.bg_mine : R.mipmap.bg_top);
                                        }
                                    }
                                });
                                mPojos = mTestPojo;
                            }
                            // The click is deferred by 100 ms. Clicking the tab view makes the bar
                            // switch to the tab passed as curTab. The guide is skipped when the
                            // screen opens directly on the mine tab.
                            handler.postDelayed(new Runnable() {
                                @SuppressLint("ResourceType")
                                @Override
                                public void run() {
                                    b.bottomTabBar.getTabHost().getTabWidget().getChildTabViewAt(curTab).findViewById(R.id.ll_tab_item).performClick();

                                    if (curTab != mPojos.size()) {
                                        setGuideView();
                                    }
                                }
                            }, 100);

                        } catch (Resources.NotFoundException e) {
                            e.printStackTrace();
                        }
                    }
                }) {
                });

    }

    /**
     * 设置点击引导view
     */
    @SuppressLint("ResourceType")
    private void setGuideView() {
        // The guide highlights the mine tab, which sits after all directory tabs. It shows only
        // while the "isFirstIn" flag is true (default true) and the view exists. Dismissing the
        // guide clicks that tab.
        final View myView = b.bottomTabBar.getTabHost().getTabWidget().getChildTabViewAt(mPojos.size()).findViewById(R.id.ll_tab_item);
        if (!SpUtlis.getBoolean("isFirstIn", true) || myView == null) {
            return;
        }
        GuideBuilder builder = new GuideBuilder();
        builder.setTargetView(myView)
                .setAlpha(150)
                .setHighTargetCorner(10)
                .setExitAnimationId(android.R.anim.fade_out);
        builder.setOnVisibilityChangedListener(new GuideBuilder.OnVisibilityChangedListener() {
            @Override
            public void onShown() {
            }

            @Override
            public void onDismiss() {
                myView.performClick();
            }
        });
        builder.addComponent(new GuideOneComponent());
        Guide guide = builder.createGuide();
        guide.setShouldCheckLocInWindow(true);
        guide.show(this);
    }

    /**
     * Types 2 and 3 use the pay layout, set up by handlePayPsw as pay or password mode. Any other
     * type uses the share layout. Type 1 sits at the bottom with wrap-content height and closes on
     * an outside touch. Every other type fills the screen centred and ignores outside touches.
     * This activity receives the dismissal through onDismiss.
     */
    private void showPopMenu(int popType) {
        View view;
        switch (popType) {
            case 2:
                view = LayoutInflater.from(this).inflate(R.layout.pop_pay, null);
                handlePayPsw(view, 2);
                break;
            case 3:
                view = LayoutInflater.from(this).inflate(R.layout.pop_pay, null);
                handlePayPsw(view, 3);
                break;
            default:
                view = LayoutInflater.from(this).inflate(R.layout.pop_share, null);
                break;
        }
        mCustomPopWindow = new CustomPopWindow.PopupWindowBuilder(this)
                .setView(view)
                .size(ViewGroup.LayoutParams.MATCH_PARENT, popType == 1 ? ViewGroup.LayoutParams.WRAP_CONTENT : ViewGroup.LayoutParams.MATCH_PARENT)
                .enableBackgroundDark(true)
                .setBgDarkAlpha(0.6f)
                .setOutsideTouchable(popType == 1)
                .setAnimationStyle(R.style.CustomPopWindowStyle)
                .setOnDissmissListener(this)
                .create()
                .showAtLocation(b.llContent, popType == 1 ? Gravity.BOTTOM : Gravity.CENTER, 0, 0);
    }


    EditText et_psd;
    private CustomPopWindow mCustomPopWindow;
    /**
     * Time of the last handled popup dismissal in milliseconds. It starts at 0, so the first
     * dismissal is always handled.
     */
    private long firstTime = 0;

    /**
     * Fills the pay layout for mode 2 (fee, paid count from reserve3 or "0", password field
     * hidden) or mode 3 (password field shown, fee row hidden). The note line shows reserve5 with
     * a prefix, and is hidden when reserve5 is empty.
     */
    private void handlePayPsw(View view, final int pay_psw) {
        View.OnClickListener listener = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The pay button requires login in fee mode before calling payCoin. In password
                // mode it compares the typed text exactly with the item password. The close icon
                // ends the activity rather than only closing the popup.
                switch (v.getId()) {
                    case R.id.pay:
                        if (pay_psw == 2) {
                            if (SpUtlis.isLogin(HomeActivity.this)) {
                                payCoin(mData, mData.fee);
                            } else {
                                ToastUtils.showShort("您还未登录哦!请先登录再支付~");
                            }
                        } else if (pay_psw == 3) {
                            if (et_psd.getText().toString().equals(mData.password)) {
                                isPass = true;
                                mCustomPopWindow.dissmiss();
                            } else {
                                ToastUtils.showLong("密码错误");
                            }
                        }
                        break;
                    case R.id.iv_close:
                        finish();
                        break;
                }

            }
        };


        LinearLayout ly_money = (LinearLayout) view.findViewById(R.id.ly_money);
        TextView name = (TextView) view.findViewById(R.id.name);
        TextView intro = (TextView) view.findViewById(R.id.intro);
        TextView pay = (TextView) view.findViewById(R.id.pay);
        TextView money_tx = (TextView) view.findViewById(R.id.money_tx);
        TextView people_num = (TextView) view.findViewById(R.id.people_num);
        TextView tx_zhu = (TextView) view.findViewById(R.id.tx_zhu);
        ImageView iv_close = (ImageView) view.findViewById(R.id.iv_close);
        et_psd = (EditText) view.findViewById(R.id.et_psd);
        View et_line = (View) view.findViewById(R.id.et_line);

        if (pay_psw == 2) {
            name.setText("付费内容");
            intro.setText("该内容需支付相应费用后才可进行浏览");
            ly_money.setVisibility(View.VISIBLE);
            money_tx.setText(mData.fee);
            et_psd.setVisibility(View.INVISIBLE);
            et_line.setVisibility(View.INVISIBLE);
            pay.setText("支付");
            people_num.setVisibility(View.VISIBLE);
            people_num.setText("已购" + (mData.reserve3 == null || mData.reserve3.isEmpty() ? "0" : mData.reserve3) + "人");

        } else if (pay_psw == 3) {
            name.setText("加密内容");
            intro.setText("该内容需输入正确密码后才可进行浏览");
            ly_money.setVisibility(View.INVISIBLE);
            et_psd.setVisibility(View.VISIBLE);
            et_line.setVisibility(View.VISIBLE);
            pay.setText("确认");
            people_num.setVisibility(View.INVISIBLE);
        }
        if (mData.reserve5 == null || mData.reserve5.isEmpty()) {
            tx_zhu.setVisibility(View.INVISIBLE);
        } else {
            tx_zhu.setText("注:" + mData.reserve5);
        }

        pay.setOnClickListener(listener);
        iv_close.setOnClickListener(listener);
        et_psd.setOnKeyListener(onKeyListener);
    }

    /**
     * Pressing enter in the password field hides the keyboard and runs the same exact password
     * check as the confirm button. It returns true only for the enter key-down event, so all other
     * key events reach the field normally.
     */
    private View.OnKeyListener onKeyListener = new View.OnKeyListener() {
        @Override
        public boolean onKey(View v, int keyCode, KeyEvent event) {
            if (keyCode == KeyEvent.KEYCODE_ENTER && event.getAction() == KeyEvent.ACTION_DOWN) {
                InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
                if (imm.isActive()) {
                    // 隐藏输入法
                    imm.hideSoftInputFromWindow(v.getApplicationWindowToken(), 0);
                }
                if (et_psd.getText().toString().equals(mData.password)) {
                    isPass = true;
                    mCustomPopWindow.dissmiss();
                } else
                    ToastUtils.showLong("密码错误");
                return true;
            }
            return false;
        }
    };

    /**
     * 支付
     */
    private void payCoin(final TestPojo pojo, String fee) {
        // Charges the fee for the item. Only a JSON "code" of "200" unlocks it, closes the popup
        // and stores a paid record, so init finds that record next time and skips the popup. A
        // code of "402" reports insufficient coins. Other codes and request errors leave the popup
        // open.
        ContentApiUtils.subCoin(fee, pojo.uniqueID + "", pojo.dataType, pojo.resourceID + "", new SimpleCallBack<String>() {
            @Override
            public void onError(ApiException e) {
                L.e(e.toString());
            }

            @Override
            public void onSuccess(String response) {
                String code = JsonUtils.getValue(response, "code");
                if (code != null && !code.isEmpty()) {
                    if (code.equals("200")) {
                        isPass = true;
                        mCustomPopWindow.dissmiss();
                        UserPay userPay = new UserPay();
                        userPay.setUserId(SpUtlis.getTokenOrUid());
                        userPay.setAppID(SpUtlis.getAppListPojo().appID + "");
                        userPay.setDataType(mData.dataType);
                        userPay.setResourceID(mData.resourceID + "");
                        userPay.setUniqueID(mData.uniqueID + "");
                        App.getInstance().getDaoSession().getUserPayDao().insertOrReplace(userPay);
                    } else if (code.equals("402")) {
                        ToastUtils.showShort("金币不足");
                    }
                }
            }
        });
    }

    /**
     * Last tab index set by the tab change listener, 0 before any change.
     */
    public int getIndex() {
        return index;
    }

    /**
     * 2 after template 2 was set up, otherwise the default 0.
     */
    public int getType() {
        return type;
    }

    /**
     * Directory entries behind the tabs. It stays null until the template-1 directory request
     * succeeds.
     */
    public List<TestPojo> getnTemplate() {
        return mPojos;
    }

    public int getAppID() {
        return appID;
    }

    /**
     * Dismissals within 500 ms of the last handled one are ignored. Example: dismissals at 1000 ms
     * and 1300 ms handle only the first. A handled dismissal finishes the activity unless the item
     * was unlocked or isShare was set.
     */
    @Override
    public void onDismiss() {
        if (System.currentTimeMillis() - firstTime > 500) {
            if (!isPass && !isShare) {
                if (mCustomPopWindow != null) mCustomPopWindow = null;
                finish();
            }
            isShare = false;
            firstTime = System.currentTimeMillis();
        }
    }

    @Override
    protected void onPause() {
        // Removes the pending lock popup when the screen is paused.
        handler.removeCallbacks(runnable);
        super.onPause();
    }

    /**
     * Animates the target view, and HomeFirstFragment's top view if present, over 200 ms from its
     * current Y to just below the status bar. It needs homeFirstFragment, which only template 2
     * creates.
     */
    private void hideTopNav(final View mTarget) {
        ValueAnimator animator = ValueAnimator.ofFloat(mTarget.getY(), DisplayUtil.getStatusBarHeight(this));
        animator.setDuration(200);
        animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator valueAnimator) {
                if (homeFirstFragment.getTopView() != null) {
                    homeFirstFragment.getTopView().setY((Float) valueAnimator.getAnimatedValue());
                }
                if (mBar != null && mBar.getTabHost() != null && mBar.getTabHost().getmFragmentManager() != null && mBar.getTabHost().getmFragmentManager().getFragments() != null) {
                    mBar.getTabHost().getmFragmentManager().getFragments().get(index);
                }
                mTarget.setY((Float) valueAnimator.getAnimatedValue());
            }
        });
        animator.start();
    }

    private void showTopNav(final View mTarget) {
        // Moves the target, and HomeFirstFragment's top view if present, up by its height plus the
        // status bar height. This places it fully above the screen.
        ValueAnimator animator = ValueAnimator.ofFloat(mTarget.getY(), -mTarget.getHeight() - DisplayUtil.getStatusBarHeight(this));
        animator.setDuration(200);
        animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator valueAnimator) {
                if (homeFirstFragment.getTopView() != null) {
                    homeFirstFragment.getTopView().setY((Float) valueAnimator.getAnimatedValue());
                }
                mTarget.setY((Float) valueAnimator.getAnimatedValue());
            }
        });
        animator.start();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Passing null clears every pending callback, including the delayed tab click that would
        // otherwise touch the destroyed views. A popup still showing is then dismissed.
        handler.removeCallbacksAndMessages(null);
        if (mCustomPopWindow != null && mCustomPopWindow.getPopupWindow().isShowing()) {
            mCustomPopWindow.dissmiss();
        }
    }
}
