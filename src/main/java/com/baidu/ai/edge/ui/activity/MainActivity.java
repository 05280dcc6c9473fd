/*
 * Hosts the camera preview and an album view from its layout, and asks for the camera permission
 * when it is missing. Subclasses get two hooks: onActivityCreate runs at the end of onCreate, and
 * onActivityDestory runs at the start of onDestroy. The preview starts here only when the
 * permission dialog grants access. stopPreview runs on pause and again on destroy, and each time
 * it releases the camera.
 */
package com.baidu.ai.edge.ui.activity;

import android.Manifest;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.support.v7.app.AppCompatActivity;
import android.view.View;

import com.baidu.ai.edge.ui.R;
import com.baidu.ai.edge.ui.view.PreviewView;

/**
 * Camera screen: the preview and the album button. Subclasses add their work in onActivityCreate
 * and onActivityDestory, and start the preview from onResume.
 */
public class MainActivity extends AppCompatActivity {
    /**
     * Tags the permission request so onRequestPermissionsResult can pick out its own answer.
     */
    private static final int REQUEST_PERMISSION_CODE_CAMERA = 102;

    protected View album;
    protected PreviewView mPreviewView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.edge_activity_main);
        mPreviewView = (PreviewView) findViewById(R.id.edge_preview);
        album = findViewById(R.id.edge_album);
        // When the permission is already held, nothing is requested and no preview is started
        // here.
        if (ContextCompat.checkSelfPermission(this, Manifest.permission.CAMERA) != PackageManager.PERMISSION_GRANTED) {
            ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.CAMERA},
                    REQUEST_PERMISSION_CODE_CAMERA);
        }
        onActivityCreate();
    }

    public void onActivityCreate() {
    }

    public void onActivityDestory() {
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // An empty result array means the request was cancelled, so the length is checked before
        // the single camera entry is read.
        if (requestCode == REQUEST_PERMISSION_CODE_CAMERA && grantResults.length > 0
                && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
            mPreviewView.start();
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        // The camera is released while the screen is hidden
        mPreviewView.stopPreview();
    }

    @Override
    protected void onDestroy() {
        // The subclass hook runs before the camera is released and before the framework's own
        // teardown.
        onActivityDestory();
        mPreviewView.stopPreview();
        super.onDestroy();
    }
}
