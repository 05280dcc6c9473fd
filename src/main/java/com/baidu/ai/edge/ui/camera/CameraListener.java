package com.baidu.ai.edge.ui.camera;

import android.graphics.Bitmap;

public interface CameraListener {

    /**
     * Receives a picture taken from the preview, upright, on a worker thread.
     */
    interface TakePictureListener {
        void onTakenPicture(Bitmap bitmap);
    }
}
