/*
 * Wraps Glide image loading in static helpers. Each helper returns at once when the ImageView is
 * null, then builds one Glide request. The requests differ in source type (String, File, Bitmap,
 * resource Integer, Uri), scaling (center-crop, fit-center or none), placeholder and failure
 * images, and caching. Static resource IDs supply the default placeholder and failure pictures
 * when callers pass none. A lazily created shared instance acts as the banner library's
 * ImageLoader, whose displayImage callback loads each banner path.
 */
package com.velmelio.shixunzhongguo.utils;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.resource.bitmap.BitmapTransformation;
import com.bumptech.glide.util.Util;
import com.velmelio.shixunzhongguo.R;
import com.youth.banner.loader.ImageLoader;

import java.io.File;

import org.jetbrains.annotations.NotNull;

/**
 * 加载图片
 */
public class GlideImageLoader extends ImageLoader {

    //加载失败的图片
    private static int errorImg_z = R.mipmap.default_vote_img;
    /**
     * Placeholder and failure image for the onDisplayImage helpers and onDisplayImage2; dafaultImg
     * names the same resource, so a pending load and a failed load show the same picture.
     */
    private static int errorImg = R.mipmap.default_video_img;
    //占位图片
    private static int dafaultImg = R.mipmap.default_video_img;

    /**
     * Created lazily by getInstance and never reset, so every caller of getInstance shares one
     * loader; the static helpers do not touch it.
     */
    private static GlideImageLoader _singleInstance = null;

    public static GlideImageLoader getInstance() {
        // Checking and creating under the class lock keeps two threads that call at once from
        // building two instances.
        synchronized (GlideImageLoader.class) {
            if (_singleInstance == null) {
                _singleInstance = new GlideImageLoader();
            }
        }
        return _singleInstance;
    }

    /**
     * @param imageView
     * @param url       文件路径
     */
    public static void displayImage(@NotNull Context context, ImageView imageView, @NotNull String url, int defaultImg) {
        // A null view ends the call before any Glide request is built.
        if (imageView == null) {
            return;
        }
        //显示
        Glide.with(context)//
                .load(url)//加载地址
                .placeholder(defaultImg)//占位图片
                .error(defaultImg)//加载失败的图片
                .dontAnimate()//不使用动画
                .centerCrop()
                .diskCacheStrategy(DiskCacheStrategy.SOURCE) // 设置缓存
                .into(imageView);
    }

    /**
     * Same request as the int overload, but the caller supplies the placeholder and failure image
     * as a Drawable instead of a resource ID.
     */
    public static void displayImage(@NotNull Context context, ImageView imageView, @NotNull String url, Drawable defaultImg) {
        if (imageView == null) {
            return;
        }
        //显示
        Glide.with(context)//
                .load(url)//加载地址
                .placeholder(defaultImg)//占位图片
                .error(defaultImg)//加载失败的图片
                .dontAnimate()//不使用动画
                .centerCrop()
                .diskCacheStrategy(DiskCacheStrategy.SOURCE) // 设置缓存
                .into(imageView);
    }

    /**
     * @param imageView
     * @param url       文件路径
     */
    public static void onDisplayImage(@NotNull Context context, ImageView imageView, @NotNull String url) {
        if (imageView == null) {
            return;
        }
        //显示
        Glide.with(imageView.getContext())//
                .load(url)//加载地址
                .placeholder(dafaultImg)//占位图片
                .error(errorImg)//加载失败的图片
                .dontAnimate()//不使用动画
                .centerCrop()
                .diskCacheStrategy(DiskCacheStrategy.SOURCE) // 设置缓存
                .into(imageView);
    }

    /**
     * Binding the request to the activity lets Glide pause and clear it with that activity's
     * lifecycle.
     */
    public static void onDisplayImage(@NotNull Activity activity, ImageView imageView, @NotNull String url) {
        if (imageView == null) {
            return;
        }
        //显示
        Glide.with(activity)//
                .load(url)//加载地址
                .placeholder(dafaultImg)//占位图片
                .error(errorImg)//加载失败的图片
                .dontAnimate()//不使用动画
                .centerCrop()
                .diskCacheStrategy(DiskCacheStrategy.SOURCE) // 设置缓存
                .into(imageView);
    }

    /**
     * Same as the String onDisplayImage but with fitCenter, which scales the whole image to fit
     * inside the view keeping its aspect ratio, where centerCrop fills the view and trims the
     * overflow.
     */
    public static void onDisplayImage2(@NotNull Context context, ImageView imageView, @NotNull String url) {
        if (imageView == null) {
            return;
        }
        //显示
        Glide.with(imageView.getContext())//
                .load(url)//加载地址
                .placeholder(dafaultImg)//占位图片
                .error(errorImg)//加载失败的图片
                .dontAnimate()//不使用动画
                .fitCenter()
                .diskCacheStrategy(DiskCacheStrategy.SOURCE) // 设置缓存
                .into(imageView);
    }

    /**
     * Minimal load: centerCrop only, with no placeholder or failure image and Glide's default disk
     * caching.
     */
    public static void onDisplayIcon(@NotNull Context context, ImageView imageView, @NotNull String url) {
        if (imageView == null) {
            return;
        }
        //显示
        Glide.with(imageView.getContext())//
                .load(url)//加载地址
                .centerCrop()
                .into(imageView);
    }

    /**
     * Like onDisplayIcon but with no transformation at all, so scaling follows the ImageView's own
     * scaleType.
     */
    public static void onDisplayIcon2(@NotNull Context context, ImageView imageView, @NotNull String url) {
        if (imageView == null) {
            return;
        }
        //显示
        Glide.with(imageView.getContext())//
                .load(url)//加载地址
                .into(imageView);
    }

    /**
     * @param imageView
     * @param url       文件路径
     */
    public static void onDisplayImage(@NotNull Context context, @NotNull ImageView imageView, @NotNull File url) {
        // The File, Bitmap and resource-ID overloads keep the default images and disk strategy but
        // skip dontAnimate and centerCrop, so Glide's default animation and scale-type handling
        // apply.
        if (imageView == null) {
            return;
        }
        //显示
        Glide.with(imageView.getContext())//
                .load(url)//加载地址
                .placeholder(dafaultImg)//占位图片
                .error(errorImg)//加载失败的图片
                .diskCacheStrategy(DiskCacheStrategy.SOURCE) // 设置缓存
                .into(imageView);
    }

    public static void onDisplayImage(Context context, @NotNull ImageView imageView, @NotNull Bitmap url) {
        if (imageView == null) {
            return;
        }
        //显示
        Glide.with(imageView.getContext())//
                .load(url)//加载地址
                .placeholder(dafaultImg)//占位图片
                .error(errorImg)//加载失败的图片
                .diskCacheStrategy(DiskCacheStrategy.SOURCE) // 设置缓存
                .into(imageView);
    }

    public static void onDisplayImage(Context context, ImageView imageView, Integer url) {
        if (imageView == null) {
            return;
        }
        //显示
        Glide.with(imageView.getContext())//
                .load(url)//加载地址
                .placeholder(dafaultImg)//占位图片
                .error(errorImg)//加载失败的图片
                .diskCacheStrategy(DiskCacheStrategy.SOURCE) // 设置缓存
                .into(imageView);
    }

    /**
     * thumbnail(0.55f) also loads a copy at 55% of the target size and shows it until the full
     * image is ready.
     */
    public static void onDisplayImage(Context context, ImageView imageView, Uri url) {
        if (imageView == null) {
            return;
        }
        //显示
        Glide.with(imageView.getContext())//
                .load(url)//加载地址
                .placeholder(dafaultImg)//占位图片
                .error(errorImg)//加载失败的图片
                .thumbnail(0.55f)
                .diskCacheStrategy(DiskCacheStrategy.SOURCE) // 设置缓存
                .into(imageView);
    }

    /**
     * @param imageView
     * @param url       文件路径
     */
    public static void displayRound(@NotNull Context context, @NotNull ImageView imageView, @NotNull String url) {
        if (imageView == null) {
            return;
        }
        // into(ImageView) must run on the main thread, so a call from any other thread returns
        // without loading anything.
        if (!Util.isOnMainThread()) {
            return;
        }
        // This is the only helper that uses errorImg_z, and it sets no placeholder; the rounding
        // comes from the CornersTransform built with the caller's context.
        Glide.with(imageView.getContext())
                .load(url)
                .error(errorImg_z)//加载失败的图片
                .centerCrop()
                .diskCacheStrategy(DiskCacheStrategy.SOURCE)
                .transform(new BitmapTransformation[]{new CornersTransform(context, true)})
                .into(imageView);

    }

    @Override
    public void displayImage(Context context, Object path, ImageView imageView) {
        // Banner library callback: path must be a String, or the cast on the next line throws
        // ClassCastException.
        Glide.with(context).load(path).into(imageView);//显示
        imageView.setImageURI(Uri.parse((String) path));
    }
}
