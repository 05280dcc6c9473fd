/*
 * Shows one of four per-user lists, picked by the fragment's "type" argument: collections
 * ("我的收藏"), follows ("我的关注"), comments ("我的评论") or payment records ("我的消费"). initUI reads appID
 * and type and prepares the recycler view and the greenDAO table; onResume and onRefresh then call
 * getListData. getListData asks ContentApiUtils for the matching list, merges the reply into
 * testPojoList or payList, and sets a new CommonAdapter over that list. A row's delete button
 * removes it from the adapter at once; updata then asks the server to delete it, and for
 * collections and follows a "200" reply makes DelCollect mark the matching local rows as
 * uncollected. Tapping a comment row runs gotoLiveOrVideo, which fetches the full item and copies
 * its fields into reserve slots before GotoNext opens it.
 */
package com.velmelio.shixunzhongguo.modle.modelview;

import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.jude.easyrecyclerview.adapter.RecyclerArrayAdapter;
import com.mcxtzhang.commonadapter.rv.CommonAdapter;
import com.mcxtzhang.commonadapter.rv.ViewHolder;
import com.velmelio.shixunzhongguo.App;
import com.velmelio.shixunzhongguo.R;
import com.velmelio.shixunzhongguo.base.BaseViewModle;
import com.velmelio.shixunzhongguo.bean.TestPojo;
import com.velmelio.shixunzhongguo.bean.UserCollections;
import com.velmelio.shixunzhongguo.bean.getPay;
import com.velmelio.shixunzhongguo.databinding.FragmentMyBinding;
import com.velmelio.shixunzhongguo.greendao.UserCollectionsDao;
import com.velmelio.shixunzhongguo.utils.ContentApiUtils;
import com.velmelio.shixunzhongguo.utils.DisplayUtil;
import com.velmelio.shixunzhongguo.utils.GlideImageLoader;
import com.velmelio.shixunzhongguo.utils.GotoNext;
import com.velmelio.shixunzhongguo.utils.JsonUtils;
import com.velmelio.shixunzhongguo.utils.L;
import com.velmelio.shixunzhongguo.utils.TimeUtils;
import com.velmelio.shixunzhongguo.utils.ToastUtils;
import com.zhouyou.http.callback.SimpleCallBack;
import com.zhouyou.http.exception.ApiException;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.List;

public class MyFragmentModelView extends BaseViewModle<FragmentMyBinding>
        implements RecyclerArrayAdapter.OnLoadMoreListener, SwipeRefreshLayout.OnRefreshListener {
    public static final String TAG = "MyFragmentModelView";
    /**
     * Both are set in initUI from the fragment arguments. type selects the list getListData loads
     * and the delete call updata makes, so initUI must run before either of them.
     */
    private int appID;
    private String type;
    private LinearLayoutManager mLinearLayoutManager;
    /**
     * Page counter. The success callbacks only test whether it equals 1, which clears the list
     * before new rows are appended. onRefresh resets it to 1 and onLoadMore raises it.
     */
    private int mPage = 1;
    /**
     * Backs the collection, follow and comment tabs, and is passed as the data source to the
     * adapters built in setClike and setPinglun.
     */
    private List<TestPojo> testPojoList = new ArrayList<>();//用户的收藏/关注/评论
    /**
     * Backs the payment tab and is passed to the adapter built in setMyPays.
     */
    private List<getPay> payList = new ArrayList<>();//消费信息
    private UserCollectionsDao userCollectionsDao;
    /**
     * Filled by DelCollect with the local rows that match a deleted item; each of them is then
     * updated through userCollectionsDao.
     */
    private List<UserCollections> userCollectionsList;
    /**
     * Working value for DelCollect: the item's collectNum minus one, never below zero.
     */
    private int collect_count;//得到收藏数量

    @Override
    public void initUI() {
        // The fragment must be created with arguments holding an int "appID" and a String "type";
        // getArguments() supplies both.
        appID = frag.getArguments().getInt("appID");
        type = frag.getArguments().getString("type");
        b.recyclerView.setErrorView(R.layout.view_error);
        b.recyclerView.setEmptyView(R.layout.view_empty);
        //greendao数据
        userCollectionsDao = ((App) act.getApplication()).getDaoSession().getUserCollectionsDao();
        mLinearLayoutManager = new LinearLayoutManager(act);
        b.recyclerView.setLayoutManager(mLinearLayoutManager);
        b.recyclerView.setRefreshingColorResources(R.color.e5red);
        // Pull-to-refresh calls onRefresh on this object.
        b.recyclerView.setRefreshListener(this);
    }

    @Override
    public void initNet() {
    }

    /**
     * 获取数据
     */
    private void getListData() {
        // A String switch needs a non-null type. A value matching none of the four cases loads
        // nothing and sets no adapter.
        switch (type) {
            case "我的收藏":
                ContentApiUtils.myCollect(appID, new SimpleCallBack<List<TestPojo>>() {
                    @Override
                    public void onError(ApiException e) {
                        // The empty view appears only when the error code is not 200; a 200 error
                        // leaves the view as it was.
                        if (e.getCode() != 200)
                            b.recyclerView.showEmpty();
                    }

                    @Override
                    public void onSuccess(List<TestPojo> pojoList) {
                        if (pojoList == null || pojoList.size() < 0) {
                            b.recyclerView.showEmpty();
                        } else {
                            // Page 1 replaces the rows instead of appending. For example, 3 stored
                            // rows followed by a refresh that returns 2 rows leaves 2.
                            if (mPage == 1) {
                                testPojoList.clear();
                            }
                            testPojoList.addAll(pojoList);
                            // Each successful reply sets a new adapter, which rebinds the whole
                            // list.
                            setClike();
                        }
                        // Covers a successful but empty reply: on page 1 an empty list clears
                        // testPojoList, so the empty view is shown.
                        if (testPojoList.size() == 0) {
                            b.recyclerView.showEmpty();
                        }
                    }
                });
                break;
            case "我的关注":
                // Same flow as the collection tab through the follow endpoint. Rows use the same
                // layout and the same delete path.
                ContentApiUtils.myFocus(appID, new SimpleCallBack<List<TestPojo>>() {
                    @Override
                    public void onError(ApiException e) {
                        if (e.getCode() != 200)
                            b.recyclerView.showEmpty();
                    }

                    @Override
                    public void onSuccess(List<TestPojo> pojoList) {
                        if (pojoList == null || pojoList.size() < 0) {
                            b.recyclerView.showEmpty();
                        } else {
                            if (mPage == 1) {
                                testPojoList.clear();
                            }
                            testPojoList.addAll(pojoList);
                            setClike();
                        }
                        if (testPojoList.size() == 0) {
                            b.recyclerView.showEmpty();
                        }
                    }
                });
                break;
            case "我的评论":
                // Same merge logic as above, but rows are bound by setPinglun with the comment
                // layout.
                ContentApiUtils.myPinglun(appID, new SimpleCallBack<List<TestPojo>>() {
                    @Override
                    public void onError(ApiException e) {
                        L.d(e.toString());
                        if (e.getCode() != 200)
                            b.recyclerView.showEmpty();
                    }

                    @Override
                    public void onSuccess(List<TestPojo> pojoList) {
                        L.d(pojoList);
                        if (pojoList == null || pojoList.size() < 0) {
                            b.recyclerView.showEmpty();
                        } else {
                            if (mPage == 1) {
                                testPojoList.clear();
                            }
                            testPojoList.addAll(pojoList);
                            setPinglun();
                        }
                        if (testPojoList.size() == 0) {
                            b.recyclerView.showEmpty();
                        }
                    }
                });
                break;
            case "我的消费":
                // Payment records are fetched without appID and go into payList, not testPojoList.
                // onError only logs, so the view keeps whatever it showed before.
                ContentApiUtils.allPay(new SimpleCallBack<List<getPay>>() {
                    @Override
                    public void onError(ApiException e) {
                        L.e(e.toString());
                    }

                    @Override
                    public void onSuccess(List<getPay> getPays) {
                        if (getPays == null || getPays.size() < 0) {
                            b.recyclerView.showEmpty();
                        } else {
                            if (mPage == 1) {
                                payList.clear();
                            }
                            payList.addAll(getPays);
                            setMyPays();
                        }
                        if (payList.size() == 0) {
                            b.recyclerView.showEmpty();
                        }
                    }
                });
                break;
        }

    }


    /**
     * 我的收藏/关注里面的视频
     */
    private void setClike() {
        // Builds item_my_collect rows for both the collection and follow tabs.
        b.recyclerView.setAdapter(new CommonAdapter<TestPojo>(act, testPojoList, R.layout.item_my_collect) {

            @Override
            public void convert(final ViewHolder viewHolder, final TestPojo mData) {
                // setData fills the title, the cover size and image, the date and the lock or
                // price badges.
                setData(viewHolder, mData);
                viewHolder.setOnClickListener(R.id.content, new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Opens the listed TestPojo as it is. Comment rows, by contrast, fetch the
                        // full item first.
                        GotoNext.goNext(act, mData);
                    }
                });
                viewHolder.setOnClickListener(R.id.del, new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // The row is removed by its current adapter position before the server
                        // call, so it disappears before the server replies. updata then picks the
                        // delete endpoint by type.
                        mDatas.remove(getPosition(viewHolder));
                        notifyDataSetChanged();
                        updata(mData);
                    }
                });
            }
        });
    }


    /**
     * 我的评论里面的的视频
     */
    private void setPinglun() {
        // Builds item_my_pinglun rows showing the commented item's cover, the comment text, the
        // item title and the comment time.
        b.recyclerView.setAdapter(new CommonAdapter<TestPojo>(act, testPojoList, R.layout.item_my_pinglun) {

            @Override
            public void convert(final ViewHolder viewHolder, final TestPojo mData) {
                ImageView iv_img = (ImageView) viewHolder.getView(R.id.iv_img);
                TextView pl_content = (TextView) viewHolder.getView(R.id.pl_content);
                TextView pl_time = (TextView) viewHolder.getView(R.id.pl_time);
                TextView del = (TextView) viewHolder.getView(R.id.del);
                TextView tv_name = (TextView) viewHolder.getView(R.id.tv_name);

                GlideImageLoader.onDisplayImage(act, iv_img, mData.thumbHorizontal1);
                pl_content.setText(mData.content);
                tv_name.setText(mData.title);
                // time holds seconds as a decimal string and must parse as a long; it is
                // multiplied by 1000 into milliseconds. For example, "1500000000" becomes
                // 1500000000000.
                String X_time2 = TimeUtils.milliseconds4String(Long.valueOf(mData.time).longValue() * 1000);
                pl_time.setText(X_time2);
                del.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Same local-first removal as in the collection rows, followed by the
                        // comment delete in updata.
                        mDatas.remove(getPosition(viewHolder));
                        notifyDataSetChanged();
                        updata(mData);
                    }
                });
                viewHolder.setOnClickListener(R.id.ll, new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Only "video" and "live" items respond to a tap. Kind 1 or 2 tells
                        // gotoLiveOrVideo which fields to copy into the reserve slots.
                        if (mData.dataType.equals("video")) {
                            gotoLiveOrVideo(mData, 1);
                        } else if (mData.dataType.equals("live")) {
                            gotoLiveOrVideo(mData, 2);
                        }
                    }
                });
            }
        });
    }

    /**
     * 我消费过的项目
     */
    private void setMyPays() {
        // Builds item_my_pay rows with a type label, an end time and a signed amount.
        b.recyclerView.setAdapter(new CommonAdapter<getPay>(act, payList, R.layout.item_my_pay) {
            @Override
            public void convert(ViewHolder holder, final getPay mData) {
                TextView tv_title = (TextView) holder.getView(R.id.tv_title);
                TextView time = (TextView) holder.getView(R.id.time);
                TextView coin_num = (TextView) holder.getView(R.id.coin_num);
                //我的消费
                if (mData.dataType.equals("vote_entity")) {
                    tv_title.setText("投票");
                } else if (mData.dataType.equals("video")) {
                    tv_title.setText("视频");
                } else if (mData.dataType.equals("live")) {
                    tv_title.setText("直播");
                } else if (mData.dataType.equals("dir")) {
                    tv_title.setText("目录");
                } else if (mData.dataType.equals("recharge")) {
                    tv_title.setText("充值");
                } else if (mData.dataType.equals("addCoin")) {
                    tv_title.setText("金币");
                }
                // timeEnd is read by character position and needs at least 14 characters: 4–6
                // month, 6–8 day, 8–10 hour, 10–12 minute, 12–14 second. For example,
                // "20190305142233" shows as "03-05 14:22:33".
                if (mData.timeEnd != null && !mData.timeEnd.isEmpty()) {
                    String str1 = mData.timeEnd.substring(4, 6);
                    String str2 = mData.timeEnd.substring(6, 8);
                    String str3 = mData.timeEnd.substring(8, 10);
                    String str4 = mData.timeEnd.substring(10, 12);
                    String str5 = mData.timeEnd.substring(12, 14);
                    time.setText(str1 + "-" + str2 + " " + str3 + ":" + str4 + ":" + str5);
                }
                // reserve2 is the sign put in front of the amount. "-" colors it start_blue, and
                // any other value colors it red45.
                if (mData.reserve2.equals("-")) {
                    coin_num.setTextColor(act.getResources().getColor(R.color.start_blue));

                } else {
                    coin_num.setTextColor(act.getResources().getColor(R.color.red45));
                }
                // "cash" amounts are stored in cents. For example, totalFee "1250" becomes 12.5,
                // is formatted as "12.50" and is shown as reserve2 + "12.50元". Other kinds show
                // totalFee without conversion.
                if (mData.reserve1.equals("cash")) {
                    float fenggga = Integer.valueOf(mData.totalFee).intValue() / 100.0F;
                    DecimalFormat decimalFormat = new DecimalFormat("0.00");
                    String haha = decimalFormat.format(fenggga);
                    coin_num.setText(mData.reserve2 + haha + "元");
                } else {
                    coin_num.setText(mData.reserve2 + mData.totalFee);

                }
                holder.setOnClickListener(R.id.ly, new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                    }
                });
            }
        });
    }

    //设置我的收藏里面的封面
    private void setData(ViewHolder viewHolder, TestPojo mData) {
        viewHolder.setText(R.id.tv_title, mData.title);
        RelativeLayout ry = (RelativeLayout) viewHolder.getView(R.id.ry);
        ImageView iv_img = (ImageView) viewHolder.getView(R.id.iv_img);
        ImageView iv_play = (ImageView) viewHolder.getView(R.id.iv_play);
        TextView tv_date = (TextView) viewHolder.getView(R.id.tv_date);
        ImageView iv_psd = (ImageView) viewHolder.getView(R.id.iv_psd);
        ImageView iv_money = (ImageView) viewHolder.getView(R.id.iv_money);
        ImageView iv_live = (ImageView) viewHolder.getView(R.id.iv_live);

        // Fits two covers across the screen after 30dp of margins, with a 16:9 height. For
        // example, a 1080px screen at 3x density gives (1080−90)/2 = 495 wide and 9·495/16 = 278
        // high after integer division.
        int width = (DisplayUtil.getScreenWidth(act) - DisplayUtil.dip2px(act, 30)) / 2;
        int height = 9 * width / 16;

        // The cast requires ry's parent in item_my_collect to be a LinearLayout.
        LinearLayout.LayoutParams ll = (LinearLayout.LayoutParams) ry.getLayoutParams();
        ll.width = width;
        ll.height = height;
        ry.setLayoutParams(ll);


        GlideImageLoader.onDisplayImage(act, iv_img, mData.thumbHorizontal1);
        // createTime is in seconds and must parse as a long; it is scaled to milliseconds the same
        // way as in the comment rows.
        String X_time2 = TimeUtils.milliseconds4String(Long.valueOf(mData.createTime).longValue() * 1000);
        tv_date.setText(X_time2);

        // For video or live items, an item with no password and an empty or "0" fee shows the play
        // icon. A password shows the lock badge even when a fee is set. Otherwise the money badge
        // is shown.
        if (mData.dataType.equals("video") || mData.dataType.equals("live")) {
            if (TextUtils.isEmpty(mData.password) && (TextUtils.isEmpty(mData.fee) || mData.fee.equals("0"))) {
                iv_play.setVisibility(View.VISIBLE);
                iv_psd.setVisibility(View.GONE);
                iv_money.setVisibility(View.GONE);
                iv_live.setVisibility(View.GONE);
            } else {
                iv_play.setVisibility(View.GONE);
                if (!TextUtils.isEmpty(mData.password)) {
                    iv_psd.setVisibility(View.VISIBLE);
                    iv_money.setVisibility(View.GONE);
                } else {
                    iv_psd.setVisibility(View.GONE);
                    iv_money.setVisibility(View.VISIBLE);
                }
            }

        } else {
            // Other types get INVISIBLE on the play icon, which keeps its layout space, while the
            // badges are GONE.
            iv_play.setVisibility(View.INVISIBLE);
            iv_psd.setVisibility(View.GONE);
            iv_money.setVisibility(View.GONE);
            iv_live.setVisibility(View.GONE);
        }

    }

    /**
     * 在服务端删除收藏/关注/评论
     */
    private void updata(final TestPojo mData) {
        // Runs after the row has already been removed from the adapter. The type chosen in initUI
        // decides which server call is made.
        switch (type) {
            case "我的收藏":
                // Uses the fragment's appID when the item's appID is null or empty. The other ids
                // are joined with "" + so they are sent as strings, with a null field becoming
                // "null".
                ContentApiUtils.delDirectoryCollect(mData.appID != null && !mData.appID.isEmpty() ? mData.appID : "" + appID,
                        "" + mData.uniqueID,
                        "" + mData.resourceID,
                        "" + mData.dataType,
                        "" + mData.id,
                        new SimpleCallBack<String>() {
                            @Override
                            public void onError(ApiException e) {
                                ToastUtils.showShort(e.getMessage());
                            }

                            @Override
                            public void onSuccess(String s) {
                                // The local table changes only when the response body's "code" is
                                // "200". A network error only shows a toast.
                                if (JsonUtils.getValue(s, "code").equals("200")) {
                                    DelCollect(mData);
                                }
                            }
                        });
                break;
            case "我的关注":
                // Follows are deleted through the same endpoint, and with the same local update,
                // as collections.
                ContentApiUtils.delDirectoryCollect(mData.appID != null && !mData.appID.isEmpty() ? mData.appID : "" + appID,
                        "" + mData.uniqueID,
                        "" + mData.resourceID,
                        "" + mData.dataType,
                        "" + mData.id,
                        new SimpleCallBack<String>() {
                            @Override
                            public void onError(ApiException e) {
                                ToastUtils.showShort(e.getMessage());
                            }

                            @Override
                            public void onSuccess(String s) {
                                if (JsonUtils.getValue(s, "code").equals("200")) {
                                    DelCollect(mData);
                                }
                            }
                        });
                break;
            case "我的评论":
                // Comment deletion sends the fragment's appID and the comment id. It only shows a
                // toast and does not touch the local collection table.
                ContentApiUtils.delComment(appID + "", mData.id + "", new SimpleCallBack<String>() {
                    @Override
                    public void onError(ApiException e) {
                        L.e(e.toString());
                        ToastUtils.showShort(e.getMessage());
                    }

                    @Override
                    public void onSuccess(String s) {
                        ToastUtils.showShort("删除成功");
                    }
                });
                break;
        }

    }

    //如果是视频或者直播就进行GotoNext跳转
    public void gotoLiveOrVideo(final TestPojo po, final int kind) {
        // Fetches the full item by resourceID, dataType and uniqueID. An error with code 200 is
        // ignored; other errors show their message.
        ContentApiUtils.content(po.resourceID + "", po.dataType, po.uniqueID + "", new SimpleCallBack<TestPojo>() {

            @Override
            public void onError(ApiException e) {
                if (e.getCode() != 200) {
                    ToastUtils.showShort(e.getMessage());
                }
            }

            @Override
            public void onSuccess(TestPojo pojo) {
                // Kind 1 copies video fields into reserve1–5, and kind 2 copies live fields into
                // reserve1–9, with startTime and status turned into strings. Both restore
                // resourceID and uniqueID from the listed item. Any other kind passes the fetched
                // item on unchanged.
                if (kind == 1) {
                    pojo.dataType = "video";
                    pojo.reserve1 = pojo.duration;
                    pojo.reserve2 = pojo.hdURL;
                    pojo.reserve3 = pojo.purchase;
                    pojo.reserve4 = pojo.freeTime;
                    pojo.reserve5 = pojo.message;
                    pojo.resourceID = po.resourceID;
                    pojo.uniqueID = po.uniqueID;
                } else if (kind == 2) {
                    pojo.dataType = "live";
                    pojo.reserve1 = pojo.startTime + "";
                    pojo.reserve2 = pojo.status + "";
                    pojo.reserve3 = pojo.m3u8URL;
                    pojo.reserve4 = pojo.prepareVideo;
                    pojo.reserve5 = pojo.hdURL;
                    pojo.reserve6 = pojo.duration;
                    pojo.reserve7 = pojo.purchase;
                    pojo.reserve8 = pojo.freeTime;
                    pojo.reserve9 = pojo.message;
                    pojo.resourceID = po.resourceID;
                    pojo.uniqueID = po.uniqueID;
                }

                GotoNext.goNext(act, pojo);
            }
        });
    }

    //更新本地收藏表里的收藏数量和收藏状态
    private void DelCollect(final TestPojo mData) {
        // For example, collectNum 5 becomes 4, and collectNum 0 becomes −1 and is clamped to 0.
        collect_count = mData.collectNum;
        collect_count--;
        if (collect_count < 0) {
            collect_count = 0;
        }
        // Looks up local rows with the same keys and the same appID fallback that updata sent to
        // the server.
        userCollectionsList = DisplayUtil.getCollectionsList(act,
                mData.appID != null && !mData.appID.isEmpty() ? mData.appID : "" + appID,
                "" + mData.uniqueID, "" + mData.dataType, "" + mData.resourceID, "" + mData.id);
        if (userCollectionsList != null && userCollectionsList.size() > 0) {
            for (int i = 0; i < userCollectionsList.size(); i++) {
                userCollectionsList.get(i).setCollectCount(collect_count);
                userCollectionsList.get(i).setIsCollect(false);
                // Each matching row is marked uncollected with the new count and written back
                // through the DAO.
                userCollectionsDao.update(userCollectionsList.get(i));
            }
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Reloads on every resume, so the list shows changes made on other screens.
        getListData();
    }


    @Override
    public void onRefresh() {
        // With the page reset to 1, the next successful reply replaces the rows instead of
        // appending to them.
        mPage = 1;
        getListData();
    }

    @Override
    public void onLoadMore() {
        // After this, a successful reply appends, because mPage is no longer 1.
        mPage++;
    }
}
