/*
 * Wraps the Umeng social SDK for sharing an image or a web link to a chosen platform and for
 * fetching the user's profile from a platform. Both share methods report through one shared static
 * listener that only shows toasts, so callers get no result callback. getPlatformInfo turns the
 * SDK's string map into a WxPojo by a Gson round trip and reports through OnUserInfoListener.
 */
package com.velmelio.shixunzhongguo.utils;

import android.app.Activity;
import android.graphics.Bitmap;

import com.umeng.socialize.ShareAction;
import com.umeng.socialize.UMAuthListener;
import com.umeng.socialize.UMShareAPI;
import com.umeng.socialize.UMShareListener;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.UMImage;
import com.umeng.socialize.media.UMWeb;
import com.velmelio.shixunzhongguo.bean.ShareContent;
import com.velmelio.shixunzhongguo.bean.WxPojo;

import java.util.Map;

/**
 * Share and WeChat login through Umeng.
 */
public class UMengTools {

    /**
     * onStart does nothing, while result, error and cancel each show a short toast.
     */
    private static UMShareListener shareListener = new UMShareListener() {
        @Override
        public void onStart(SHARE_MEDIA platform) {
        }

        @Override
        public void onResult(SHARE_MEDIA platform) {
            ToastUtils.showShort("分享成功");
        }

        @Override
        public void onError(SHARE_MEDIA platform, Throwable t) {
            ToastUtils.showShort("分享失败");
        }

        @Override
        public void onCancel(SHARE_MEDIA platform) {
            ToastUtils.showShort("分享取消");
        }
    };

    // 分享图片
    public static void setShareAction(Activity activity, SHARE_MEDIA media, Bitmap bitmap) {
        // A null bitmap stops here with the failure message and never reaches the SDK.
        if (bitmap == null) {
            ToastUtils.showShort("分享失败");
            return;
        }
        UMImage image = new UMImage(activity, bitmap);
        // The same bitmap serves as its own thumbnail.
        image.setThumb(new UMImage(activity, bitmap));
        new ShareAction(activity).setPlatform(media).withMedia(image).setCallback(shareListener).share();
    }

    // 分享链接
    public static void setShareAction(Activity activity, SHARE_MEDIA media, ShareContent content) {
        UMWeb web = new UMWeb(content.shareUrl);
        web.setTitle(content.title);
        web.setDescription(content.desc);
        // A thumbnail URL takes precedence over a drawable resource; with neither, the link is
        // shared without a thumbnail.
        if (content.thumbUrl != null && !content.thumbUrl.isEmpty()) {
            web.setThumb(new UMImage(activity, content.thumbUrl));
        } else if (content.thumbRes != 0) {
            web.setThumb(new UMImage(activity, content.thumbRes));
        }
        new ShareAction(activity).setPlatform(media).withMedia(web).setCallback(shareListener).share();
    }

    /**
     * Asks the platform for the user's profile; the reply map becomes a WxPojo.
     */
    public static void getPlatformInfo(Activity activity, SHARE_MEDIA media, final OnUserInfoListener listener) {
        UMShareAPI.get(activity).getPlatformInfo(activity, media, new UMAuthListener() {
            @Override
            public void onStart(SHARE_MEDIA platform) {
            }

            @Override
            public void onComplete(SHARE_MEDIA platform, int action, Map<String, String> data) {
                // Serialising the map to JSON and parsing it back fills the WxPojo fields that
                // Gson matches to the map keys. A null map becomes the text null, which parses to
                // null, and that case and any parse error are reported as onError.
                WxPojo pojo = JsonUtils.fromJson(JsonUtils.toJson(data), WxPojo.class);
                if (pojo == null) {
                    listener.onError();
                } else {
                    listener.getUserInfo(pojo);
                }
            }

            @Override
            public void onError(SHARE_MEDIA platform, int action, Throwable t) {
                listener.onError();
            }

            @Override
            public void onCancel(SHARE_MEDIA platform, int action) {
                // Cancel is forwarded separately from errors, so the listener can tell a user
                // cancel from a failure.
                listener.onCancel();
            }
        });
    }

    public interface OnUserInfoListener {
        void getUserInfo(WxPojo pojo);

        void onError();

        void onCancel();
    }
}
