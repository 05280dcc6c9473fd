/*
 * Drives the legacy Camera API behind a SurfaceView. start opens the camera and sets orientation
 * and focus, and the preview begins once both the camera and the surface exist, whichever comes
 * second. takePicture grabs one NV21 preview frame, converts it to ARGB on a pool thread, and
 * turns it by the display orientation before handing it over. The public entry points and surface
 * callbacks are synchronized on the view, so camera, surfaceReady and previewing change under one
 * lock.
 */
package com.baidu.ai.edge.ui.view;

import android.Manifest;
import android.content.Context;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.hardware.Camera;
import android.support.v4.content.ContextCompat;
import android.util.AttributeSet;
import android.util.Log;
import android.view.Surface;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.WindowManager;

import com.baidu.ai.edge.ui.camera.CameraListener;
import com.baidu.ai.edge.ui.util.ImageUtil;
import com.baidu.ai.edge.ui.util.ThreadPoolManager;

import java.io.IOException;
import java.util.List;

/**
 * Shows the back camera's preview. A picture is the next preview frame (NV21), turned upright.
 */
public class PreviewView extends SurfaceView implements SurfaceHolder.Callback {
    private static final String TAG = "PreviewView";

    private Camera camera;
    private boolean surfaceReady = false;
    private boolean previewing = false;
    private int previewWidth;
    private int previewHeight;
    /**
     * Degrees passed to setDisplayOrientation, reused to turn taken pictures the same way.
     */
    private int rotation = 0;

    public PreviewView(Context context, AttributeSet attrs) {
        super(context, attrs);
        getHolder().addCallback(this);
    }

    /**
     * Opens the camera if the app may use it; the preview runs once the surface exists.
     */
    public synchronized void start() {
        // When start is called again with the camera already open, it skips reopening and only
        // starts the preview if the surface is ready.
        if (camera == null) {
            if (ContextCompat.checkSelfPermission(getContext(), Manifest.permission.CAMERA)
                    != PackageManager.PERMISSION_GRANTED) {
                return;
            }
            try {
                // Camera.open takes the first back-facing camera. It throws when the camera is in
                // use or disabled, and returns null when the device has no back camera.
                camera = Camera.open();
            } catch (RuntimeException e) {
                Log.w(TAG, "camera not available", e);
                return;
            }
            if (camera == null) {
                return;
            }
            rotation = displayRotation();
            camera.setDisplayOrientation(rotation);
            Camera.Parameters params = camera.getParameters();
            List<String> focusModes = params.getSupportedFocusModes();
            if (focusModes != null && focusModes.contains(Camera.Parameters.FOCUS_MODE_CONTINUOUS_PICTURE)) {
                params.setFocusMode(Camera.Parameters.FOCUS_MODE_CONTINUOUS_PICTURE);
                camera.setParameters(params);
            }
        }
        if (surfaceReady && !previewing) {
            startCameraPreview();
        }
    }

    /**
     * Stops the preview and releases the camera.
     */
    public synchronized void stopPreview() {
        if (camera != null) {
            camera.setPreviewCallback(null);
            camera.stopPreview();
            camera.release();
            camera = null;
        }
        previewing = false;
    }

    /**
     * Hands the next preview frame to the listener; does nothing while no preview runs.
     */
    public synchronized void takePicture(final CameraListener.TakePictureListener listener) {
        if (camera == null || !previewing) {
            return;
        }
        // Size and rotation are copied now, so the callback uses the values of this preview even
        // if another preview starts later.
        final int width = previewWidth;
        final int height = previewHeight;
        final int degrees = rotation;
        camera.setOneShotPreviewCallback(new Camera.PreviewCallback() {
            @Override
            public void onPreviewFrame(final byte[] data, Camera cam) {
                cam.setPreviewCallback(null);
                // NV21 needs width * height * 3 / 2 bytes, so a 640 x 480 frame needs 460800.
                // Shorter data is dropped and the listener is not called.
                if (data == null || data.length < width * height * 3 / 2) {
                    return;
                }
                // The per-pixel conversion runs on the cached pool, away from the camera callback.
                ThreadPoolManager.execute(new Runnable() {
                    @Override
                    public void run() {
                        Bitmap frame = Bitmap.createBitmap(nv21ToArgb(data, width, height), width, height,
                                Bitmap.Config.ARGB_8888);
                        listener.onTakenPicture(ImageUtil.createRotateBitmap(frame, degrees));
                    }
                });
            }
        });
    }

    @Override
    public synchronized void surfaceCreated(SurfaceHolder holder) {
        surfaceReady = true;
        if (camera != null && !previewing) {
            startCameraPreview();
        }
    }

    @Override
    public void surfaceChanged(SurfaceHolder holder, int format, int width, int height) {
    }

    @Override
    public synchronized void surfaceDestroyed(SurfaceHolder holder) {
        surfaceReady = false;
        // Only the preview stops here; the camera stays open so that a new surface can restart it
        // through surfaceCreated.
        if (camera != null) {
            camera.stopPreview();
        }
        previewing = false;
    }

    private void startCameraPreview() {
        try {
            camera.setPreviewDisplay(getHolder());
            // The preview size is read here because takePicture needs the frame dimensions of the
            // running preview.
            Camera.Size size = camera.getParameters().getPreviewSize();
            previewWidth = size.width;
            previewHeight = size.height;
            camera.startPreview();
            previewing = true;
        } catch (IOException e) {
            Log.w(TAG, "preview failed", e);
        }
    }

    // Back camera: sensor orientation less the display's rotation
    private int displayRotation() {
        int sensor = 0;
        Camera.CameraInfo info = new Camera.CameraInfo();
        for (int i = 0; i < Camera.getNumberOfCameras(); i++) {
            Camera.getCameraInfo(i, info);
            if (info.facing == Camera.CameraInfo.CAMERA_FACING_BACK) {
                sensor = info.orientation;
                break;
            }
        }
        WindowManager wm = (WindowManager) getContext().getSystemService(Context.WINDOW_SERVICE);
        int display = 0;
        switch (wm.getDefaultDisplay().getRotation()) {
            case Surface.ROTATION_90:
                display = 90;
                break;
            case Surface.ROTATION_180:
                display = 180;
                break;
            case Surface.ROTATION_270:
                display = 270;
                break;
            default:
                break;
        }
        // Adding 360 keeps the result non-negative. A sensor at 90 gives 90 in natural portrait
        // (rotation 0) and 0 when the display is turned 90 degrees. The sensor value is 0 when no
        // back camera is found.
        return (sensor - display + 360) % 360;
    }

    // NV21: a full-size Y plane, then V and U interleaved at half size
    private static int[] nv21ToArgb(byte[] nv21, int width, int height) {
        int frameSize = width * height;
        int[] argb = new int[frameSize];
        for (int j = 0; j < height; j++) {
            // Chroma rows are half height, so rows 2k and 2k+1 both read the V/U row that starts
            // at frameSize + k * width.
            int uvp = frameSize + (j >> 1) * width;
            int u = 0;
            int v = 0;
            for (int i = 0; i < width; i++) {
                int y = Math.max((0xff & nv21[j * width + i]) - 16, 0);
                // Each V,U byte pair serves two neighbouring pixels, so the pair is read on even
                // columns only.
                if ((i & 1) == 0) {
                    v = (0xff & nv21[uvp++]) - 128;
                    u = (0xff & nv21[uvp++]) - 128;
                }
                // BT.601 conversion in fixed point scaled by 1024: 1192, 1634, 833, 400 and 2066
                // are 1.164, 1.596, 0.813, 0.391 and 2.018 times 1024.
                int y1192 = 1192 * y;
                int r = clamp(y1192 + 1634 * v);
                int g = clamp(y1192 - 833 * v - 400 * u);
                int b = clamp(y1192 + 2066 * u);
                // After clamping, each channel is 18 bits, and the shifts keep its top 8 bits,
                // which is value / 1024. For example, Y 235 with U = V = 128 gives 219 * 1192 =
                // 261048 per channel, which becomes 254, so the pixel is 0xfffefefe.
                argb[j * width + i] = 0xff000000 | ((r << 6) & 0xff0000) | ((g >> 2) & 0xff00) | ((b >> 10) & 0xff);
            }
        }
        return argb;
    }

    private static int clamp(int value) {
        return value < 0 ? 0 : (value > 262143 ? 262143 : value);
    }
}
