package com.velmelio.shixunzhongguo.base;

import android.os.Environment;

/**
 * Constants.
 */
public class Api {
    // 拍照图片目录（在 FileProvider 的 external-path 之内）
    public static final String CAMERA_IMAGE_PATH = Environment.getExternalStorageDirectory().getPath() + "/SXZG/camera/";
}
