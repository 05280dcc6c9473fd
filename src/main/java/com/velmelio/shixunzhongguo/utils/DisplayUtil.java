/*
 * Static helpers for the UI and for local user records: dp and sp to pixel conversion from the
 * display density, screen metrics, the theme colour read from the stored app settings, count
 * formatting, 16:9 sizing, ranking of vote lists, and greenDAO queries and constructors for like,
 * collection and pay records. Every record query filters by SpUtlis.getTokenOrUid(), and every
 * record built here is stamped with it, so they follow whichever identity is stored at the moment
 * of the call. Methods without a Context parameter rely on App.getInstance() already being set up.
 */
package com.velmelio.shixunzhongguo.utils;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.support.v4.content.ContextCompat;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.velmelio.shixunzhongguo.App;
import com.velmelio.shixunzhongguo.R;
import com.velmelio.shixunzhongguo.bean.AppListPojo;
import com.velmelio.shixunzhongguo.bean.CardBigDataPojo;
import com.velmelio.shixunzhongguo.bean.TestPojo;
import com.velmelio.shixunzhongguo.bean.UserCollections;
import com.velmelio.shixunzhongguo.bean.UserInfoPojo;
import com.velmelio.shixunzhongguo.bean.UserLike;
import com.velmelio.shixunzhongguo.bean.UserPay;
import com.velmelio.shixunzhongguo.greendao.DaoSession;
import com.velmelio.shixunzhongguo.greendao.UserCollectionsDao;
import com.velmelio.shixunzhongguo.greendao.UserLikeDao;
import com.velmelio.shixunzhongguo.greendao.UserPayDao;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

/**
 * Sizes, colours, counts and the local like/collect/pay records.
 */
public class DisplayUtil {

    public static int dip2px(float dpValue) {
        return dip2px(App.getInstance(), dpValue);
    }

    public static int dip2px(Context context, float dpValue) {
        final float scale = context.getResources().getDisplayMetrics().density;
        // Adding 0.5 before the cast rounds to the nearest pixel: 5dp at density 2.75 gives 13.75
        // + 0.5 = 14.25, cast to 14.
        return (int) (dpValue * scale + 0.5f);
    }

    public static int sp2px(float spValue) {
        // scaledDensity includes the user's font size setting, so the same sp value gives more
        // pixels when system text is enlarged.
        final float fontScale = App.getInstance().getResources().getDisplayMetrics().scaledDensity;
        return (int) (spValue * fontScale + 0.5f);
    }

    public static int getScreenWidth(Context context) {
        DisplayMetrics dm = context.getResources().getDisplayMetrics();
        return dm.widthPixels;
    }

    public static int getStatusBarHeight(Context context) {
        // Looks up the platform dimension by name; if the lookup fails the id is 0 and the method
        // returns 0.
        int resourceId = context.getResources().getIdentifier("status_bar_height", "dimen", "android");
        return resourceId > 0 ? context.getResources().getDimensionPixelSize(resourceId) : 0;
    }

    /**
     * Main colour of the current app ("#rrggbb" in its color field), else colorPrimary.
     */
    public static int MainColor(Context context) {
        // A colour string that parseColor rejects is logged and falls through to colorPrimary
        // instead of throwing.
        AppListPojo pojo = SpUtlis.getAppListPojo();
        if (pojo != null && pojo.color != null && !pojo.color.isEmpty()) {
            try {
                return Color.parseColor(pojo.color);
            } catch (IllegalArgumentException e) {
                L.e(e.toString());
            }
        }
        return ContextCompat.getColor(context, R.color.colorPrimary);
    }

    // 固定颜色
    public static int MainColor(Context context, int colorRes) {
        return ContextCompat.getColor(context, colorRes);
    }

    /**
     * Shows a count such as 12000 as "1.2万", followed by the suffix.
     */
    public static void setTextNum(TextView textView, String num, String suffix) {
        // Null, empty and space-padded numbers are accepted; any other text that does not parse as
        // an int, such as "12.5", is shown as given with the suffix appended.
        int n = 0;
        try {
            n = num == null || num.isEmpty() ? 0 : Integer.parseInt(num.trim());
        } catch (NumberFormatException e) {
            textView.setText(num + suffix);
            return;
        }
        setTextNum(textView, n, suffix);
    }

    public static void setTextNum(TextView textView, int num, String suffix) {
        String text;
        if (num >= 10000) {
            // Example: 12000 / 10000f = 1.2, formatted as "1.2万"; 9999 stays "9999". String.format
            // here uses the default locale.
            text = String.format("%.1f万", num / 10000f);
        } else {
            text = num + "";
        }
        textView.setText(text + suffix);
    }

    // 16:9，宽为屏宽减去边距
    private static void setRatio(Context context, View view, int marginDp) {
        // Example: a 1080px screen with a 20dp margin at density 3 gives width 1020 and height
        // 1020 * 9 / 16 = 573, integer division truncating.
        int width = getScreenWidth(context) - dip2px(context, marginDp);
        int height = width * 9 / 16;
        ViewGroup.LayoutParams lp = view.getLayoutParams();
        // A view with no layout params yet gets a fresh set, so the size still applies.
        if (lp == null) {
            lp = new ViewGroup.LayoutParams(width, height);
        }
        lp.width = width;
        lp.height = height;
        view.setLayoutParams(lp);
    }

    /**
     * All three public size setters delegate to setRatio and give the same result.
     */
    public static void setSize(Context context, View view, int marginDp) {
        setRatio(context, view, marginDp);
    }

    public static void setSize2(Context context, View view, int marginDp) {
        setRatio(context, view, marginDp);
    }

    public static void setSize3(Context context, View view, int marginDp) {
        setRatio(context, view, marginDp);
    }

    /**
     * Ranks the list by tickets (reserve2), most first, in place, and returns it: the ranking
     * adapter holds the list, so sorting it again after a vote re-sorts what the ranking shows.
     */
    public static List<TestPojo> sortVoteList(List<TestPojo> list) {
        // A null list yields a new empty list rather than null, so the caller can iterate the
        // result directly.
        if (list == null) {
            return new ArrayList<>();
        }
        Collections.sort(list, new Comparator<TestPojo>() {
            @Override
            public int compare(TestPojo o1, TestPojo o2) {
                // Descending order: with o1 = "7" and o2 = "12" compare returns 5, so "12" ranks
                // first. Null or non-numeric tickets count as 0, and because Collections.sort is
                // stable, equal counts keep their previous order.
                return toInt(o2.reserve2) - toInt(o1.reserve2);
            }
        });
        return list;
    }

    private static int toInt(String s) {
        try {
            return s == null ? 0 : Integer.parseInt(s.trim());
        } catch (NumberFormatException e) {
            return 0;
        }
    }

    /**
     * Number of y-axis labels: the largest daily count (at least 1).
     */
    public static int sortBigDataList(List<CardBigDataPojo> list) {
        // Starting at 1 keeps at least one label when every count is 0 or the list is empty;
        // entries of type 1 are skipped and never raise the maximum.
        int max = 1;
        for (CardBigDataPojo pojo : list) {
            if (pojo.getType() != 1 && pojo.getPv() > max) {
                max = pojo.getPv();
            }
        }
        return max;
    }

    /**
     * Adds the user's business card to the share card when the user chose to share with it.
     */
    public static void addCardShare(Activity activity, View card) {
        UserInfoPojo user = SpUtlis.getUserMsgPojo();
        View layout = card.findViewById(R.id.share_layout);
        // Each successful call adds another TextView, so calling it twice on the same card shows
        // the details twice.
        if (user == null || !(layout instanceof LinearLayout) || !"2".equals(user.businessCard)
                || !"1".equals(user.shareWithCard)) {
            return;
        }
        StringBuilder sb = new StringBuilder();
        append(sb, user.name);
        append(sb, user.work);
        append(sb, user.company);
        append(sb, user.phoneNo);
        append(sb, user.address);
        TextView tv = new TextView(activity);
        tv.setText(sb.toString());
        tv.setTextSize(12);
        tv.setTextColor(Color.DKGRAY);
        int pad = dip2px(activity, 10);
        tv.setPadding(pad, pad / 2, pad, pad / 2);
        ((LinearLayout) layout).addView(tv);
    }

    /**
     * Joins non-empty parts with line breaks and no leading break, so a missing company leaves
     * name, work, phone and address on consecutive lines.
     */
    private static void append(StringBuilder sb, String s) {
        if (s != null && !s.isEmpty()) {
            if (sb.length() > 0) {
                sb.append("\n");
            }
            sb.append(s);
        }
    }

    /**
     * All record queries share the DaoSession held by the App instance.
     */
    private static DaoSession daoSession(Context context) {
        return App.getInstance().getDaoSession();
    }

    public static List<UserLike> getUserLikes(Context context, String appID, String uniqueID, String dataType, String resourceID) {
        // Matches on the current token or uid plus all four identifiers; an empty list means no
        // like row exists for this combination.
        return daoSession(context).getUserLikeDao().queryBuilder().where(
                UserLikeDao.Properties.UserId.eq(SpUtlis.getTokenOrUid()),
                UserLikeDao.Properties.AppID.eq(appID),
                UserLikeDao.Properties.UniqueID.eq(uniqueID),
                UserLikeDao.Properties.DataType.eq(dataType),
                UserLikeDao.Properties.ResourceID.eq(resourceID)).list();
    }

    public static List<UserCollections> getCollectionsList(Context context, String appID, String uniqueID, String dataType,
                                                           String resourceID, String descriptionID) {
        // Same match as the likes query, with descriptionID as one more required filter.
        return daoSession(context).getUserCollectionsDao().queryBuilder().where(
                UserCollectionsDao.Properties.UserId.eq(SpUtlis.getTokenOrUid()),
                UserCollectionsDao.Properties.AppID.eq(appID),
                UserCollectionsDao.Properties.UniqueID.eq(uniqueID),
                UserCollectionsDao.Properties.DataType.eq(dataType),
                UserCollectionsDao.Properties.ResourceID.eq(resourceID),
                UserCollectionsDao.Properties.DescriptionID.eq(descriptionID)).list();
    }

    /**
     * Same five-way match as the likes query, against the pay table.
     */
    public static List<UserPay> getUserPay(Context context, String appID, String uniqueID, String dataType, String resourceID) {
        return daoSession(context).getUserPayDao().queryBuilder().where(
                UserPayDao.Properties.UserId.eq(SpUtlis.getTokenOrUid()),
                UserPayDao.Properties.AppID.eq(appID),
                UserPayDao.Properties.UniqueID.eq(uniqueID),
                UserPayDao.Properties.DataType.eq(dataType),
                UserPayDao.Properties.ResourceID.eq(resourceID)).list();
    }

    // 新的点赞记录
    public static UserLike getUser(String appID, String uniqueID, String resourceID, String dataType, int likeCount) {
        // Only builds the object; nothing is stored until the caller inserts it through the DAO.
        return new UserLike(null, SpUtlis.getTokenOrUid(), appID, uniqueID, resourceID, dataType, likeCount, true);
    }

    // 新的收藏记录
    public static UserCollections getCollections(String appID, String uniqueID, String resourceID, String dataType,
                                                 String id, int count) {
        // Like getUser, this only builds the record; id, count and the true flag go straight to
        // the constructor.
        return new UserCollections(null, SpUtlis.getTokenOrUid(), appID, uniqueID, resourceID, dataType, id, count, true);
    }
}
