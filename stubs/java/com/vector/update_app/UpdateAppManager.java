// Stand-in for the update-app library (com.vector.update_app): only the members this app calls; asks the update url through the app's HttpManager and offers the download.
package com.vector.update_app;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.support.v4.content.FileProvider;
import android.text.TextUtils;

import com.vector.update_app.listener.ExceptionHandler;

import java.io.File;
import java.util.Map;

/**
 * Checks for an update through the app's HttpManager and offers it in a plain AlertDialog whose
 * button downloads to the cache folder and opens the installer, whereas the library shows its own
 * dialog fragment and downloads in a service with a notification.
 */
public class UpdateAppManager {

    private final Activity mActivity;
    private final String mUpdateUrl;
    private final HttpManager mHttpManager;
    private final Map<String, String> mParams;
    private final ExceptionHandler mExceptionHandler;
    private UpdateAppBean mUpdateApp;

    private UpdateAppManager(Builder builder) {
        mActivity = builder.mActivity;
        mUpdateUrl = builder.mUpdateUrl;
        mHttpManager = builder.mHttpManager;
        mParams = builder.mParams;
        mExceptionHandler = builder.mExceptionHandler;
    }

    public static class Builder {
        private Activity mActivity;
        private String mUpdateUrl;
        private HttpManager mHttpManager;
        private Map<String, String> mParams;
        private ExceptionHandler mExceptionHandler;

        public Builder setActivity(Activity activity) {
            mActivity = activity;
            return this;
        }

        public Builder setUpdateUrl(String updateUrl) {
            mUpdateUrl = updateUrl;
            return this;
        }

        public Builder setHttpManager(HttpManager httpManager) {
            mHttpManager = httpManager;
            return this;
        }

        // The app posts always.
        public Builder setPost(boolean isPost) {
            // The argument is ignored: false does not switch to asyncGet, as it does in the
            // library.
            return this;
        }

        public Builder setParams(Map<String, String> params) {
            mParams = params;
            return this;
        }

        public Builder handleException(ExceptionHandler exceptionHandler) {
            mExceptionHandler = exceptionHandler;
            return this;
        }

        public UpdateAppManager build() {
            return new UpdateAppManager(this);
        }
    }

    // onBefore -> request -> onAfter -> parseJson -> hasNewApp or noNewApp.
    public void checkNewApp(final UpdateCallback callback) {
        callback.onBefore();
        HttpManager.Callback httpCallback = new HttpManager.Callback() {
            @Override
            public void onResponse(String result) {
                callback.onAfter();
                if (result != null) {
                    processData(result, callback);
                }
            }

            @Override
            public void onError(String error) {
                callback.onAfter();
                callback.noNewApp(error);
            }
        };
        mHttpManager.asyncPost(mUpdateUrl, mParams, httpCallback);
    }

    private void processData(String result, UpdateCallback callback) {
        try {
            mUpdateApp = callback.parseJson(result);
            if (mUpdateApp != null && mUpdateApp.isUpdate()) {
                callback.hasNewApp(mUpdateApp, this);
            } else {
                callback.noNewApp("no new version");
            }
        } catch (Exception e) {
            handle(e);
            callback.noNewApp("cannot parse the update answer: " + e.getMessage());
        }
    }

    private void handle(Exception e) {
        if (mExceptionHandler != null) {
            mExceptionHandler.onException(e);
        }
    }

    // The update dialog: version, log, "升级" downloads; "取消" only when the update is not forced.
    public void showDialogFragment() {
        if (mUpdateApp == null || mActivity.isFinishing()) {
            return;
        }
        mActivity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                AlertDialog.Builder builder = new AlertDialog.Builder(mActivity)
                        .setTitle("发现新版本 " + mUpdateApp.getNewVersion())
                        .setMessage(mUpdateApp.getUpdateLog())
                        .setCancelable(!mUpdateApp.isConstraint())
                        .setPositiveButton("升级", new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                download();
                            }
                        });
                if (!mUpdateApp.isConstraint()) {
                    builder.setNegativeButton("取消", null);
                }
                builder.show();
            }
        });
    }

    /**
     * No progress is shown, because onProgress and onBefore are left empty.
     */
    private void download() {
        String url = mUpdateApp.getApkFileUrl();
        if (TextUtils.isEmpty(url)) {
            handle(new IllegalStateException("no apk url"));
            return;
        }
        String fileName = url.substring(url.lastIndexOf('/') + 1);
        if (fileName.isEmpty() || fileName.contains("?")) {
            fileName = "update.apk";
        }
        File dir = mActivity.getExternalCacheDir() != null ? mActivity.getExternalCacheDir() : mActivity.getCacheDir();
        mHttpManager.download(url, dir.getAbsolutePath(), fileName, new HttpManager.FileCallback() {
            @Override
            public void onProgress(float progress, long total) {
            }

            @Override
            public void onError(String error) {
                handle(new Exception(error));
            }

            @Override
            public void onResponse(File file) {
                install(file);
            }

            @Override
            public void onBefore() {
            }
        });
    }

    private void install(File file) {
        Uri uri;
        try {
            uri = FileProvider.getUriForFile(mActivity, mActivity.getPackageName() + ".fileProvider", file);
        } catch (RuntimeException e) {
            uri = Uri.fromFile(file);
        }
        Intent intent = new Intent(Intent.ACTION_VIEW);
        intent.setDataAndType(uri, "application/vnd.android.package-archive");
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_GRANT_READ_URI_PERMISSION);
        try {
            mActivity.startActivity(intent);
        } catch (RuntimeException e) {
            handle(e);
        }
    }
}
