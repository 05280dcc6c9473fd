/*
 * Lets the user change a profile head image and intro. Tapping the head row opens a bottom popup
 * to pick from the gallery or take a photo. After permission checks, the image goes to the system
 * crop activity; the cropped file is uploaded through ContentApiUtils.updatePhoto, and the
 * returned path is saved with the intro on screen through sxEditInfo. Tapping the intro row opens
 * SxEditIntroFragment, and intro text arriving as an SxIntroEvent on EventBus updates the screen.
 * The camera and crop target files live in fields and are saved in the instance state, so the
 * result handlers still find them after the activity is recreated.
 */
package com.velmelio.shixunzhongguo.modle.activity;

import android.Manifest;
import android.app.Dialog;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.provider.MediaStore;
import android.support.annotation.NonNull;
import android.support.v4.content.ContextCompat;
import android.support.v4.content.FileProvider;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.velmelio.shixunzhongguo.R;
import com.velmelio.shixunzhongguo.base.Api;
import com.velmelio.shixunzhongguo.base.BaseActivity;
import com.velmelio.shixunzhongguo.bean.SxIntroEvent;
import com.velmelio.shixunzhongguo.bean.SxMarkInfo;
import com.velmelio.shixunzhongguo.modle.fragment.SxEditIntroFragment;
import com.velmelio.shixunzhongguo.utils.ClickUtil;
import com.velmelio.shixunzhongguo.utils.ContentApiUtils;
import com.velmelio.shixunzhongguo.utils.GlideImageLoader;
import com.velmelio.shixunzhongguo.utils.JsonUtils;
import com.velmelio.shixunzhongguo.utils.L;
import com.velmelio.shixunzhongguo.utils.TimeUtils;
import com.velmelio.shixunzhongguo.utils.ToastUtils;
import com.velmelio.shixunzhongguo.widget.CustomPopWindow;
import com.velmelio.shixunzhongguo.widget.StatusBarCompat;
import com.zhouyou.http.callback.SimpleCallBack;
import com.zhouyou.http.exception.ApiException;

import java.io.File;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class SxModifyActivity extends BaseActivity implements View.OnClickListener {


    private ImageView iv_back;
    private LinearLayout ly_head;
    private ImageView iv_head;
    private LinearLayout ly_intro;
    private TextView intro;
    /**
     * Read from the starting intent under userInfo; when it is null the head image and intro stay
     * unfilled, and editFrag relies on it unless mLogo has been set.
     */
    SxMarkInfo.MarkInfoBean userInfo;

    /**
     * These request codes are matched in onActivityResult; the two permission codes below are
     * matched in onRequestPermissionsResult.
     */
    private final int REQUEST_CODE_CHOOSE = 100;
    private final int REQUEST_CODE_CROP = 101;
    private final int REQUEST_CODE_PHOTO = 102;

    private final int REQUEST_FILE_PERMISSION = 201;
    private final int REQUEST_CAMERA_PERMISSION = 202;

    /**
     * Rebuilt on each showPopWindow call; the popup's buttons dismiss it through this field.
     */
    private CustomPopWindow mCustomPopWindow;
    /**
     * Target file the camera writes into, set by takePhoto and read back when REQUEST_CODE_PHOTO
     * returns.
     */
    private File mCameraResult;
    /**
     * Target file the crop activity writes into, set by cropOnChoose or cropOnPhoto and uploaded
     * when REQUEST_CODE_CROP returns.
     */
    private File mCorpResult;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_sx_modify);
        // Registered here and unregistered in onDestroy, so Event receives SxIntroEvent posts for
        // the life of the activity.
        EventBus.getDefault().register(this);
        StatusBarCompat.setStatusBarColor(this, getResources().getColor(R.color.white));
        userInfo = (SxMarkInfo.MarkInfoBean) getIntent().getSerializableExtra("userInfo");
        // Restoring both files keeps a pending camera or crop result usable if the activity was
        // destroyed and recreated while the other app was in front.
        if (savedInstanceState != null) {
            mCameraResult = (File) savedInstanceState.getSerializable("mCameraResult");
            mCorpResult = (File) savedInstanceState.getSerializable("mCorpResult");
        }
        initView();
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putSerializable("mCameraResult", mCameraResult);
        outState.putSerializable("mCorpResult", mCorpResult);
    }

    private void initView() {
        iv_back = (ImageView) findViewById(R.id.iv_back);
        ly_head = (LinearLayout) findViewById(R.id.ly_head);
        iv_head = (ImageView) findViewById(R.id.iv_head);
        ly_intro = (LinearLayout) findViewById(R.id.ly_intro);
        intro = (TextView) findViewById(R.id.intro);
        iv_back.setOnClickListener(this);
        ly_head.setOnClickListener(this);
        ly_intro.setOnClickListener(this);
        // Without userInfo the head image and intro keep their layout defaults.
        if (userInfo != null) {
            GlideImageLoader.onDisplayImage(this, iv_head, userInfo.getLogo());
            intro.setText(userInfo.getIntroduce());
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The isRegistered check keeps unregister from running on an activity that is not
        // registered.
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }

    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_back:
                finishActivity();
                break;
            case R.id.ly_head:
                showPopWindow();
                break;
            case R.id.ly_intro:
                editFrag();
                break;
        }
    }


    /**
     * 弹出头像编辑界面
     */
    private void showPopWindow() {
        // Each button first asks ClickUtil.canClick and ignores the tap when it returns false,
        // then dismisses the popup before starting the next step.
        View contentview = LayoutInflater.from(this).inflate(R.layout.pop_photo, null);
        TextView selInAlbum = (TextView) contentview.findViewById(R.id.sel_in_album);
        TextView takePhoto = (TextView) contentview.findViewById(R.id.take_photo);
        TextView cancel = (TextView) contentview.findViewById(R.id.cancel);

        selInAlbum.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (ClickUtil.canClick()) {
                    mCustomPopWindow.onDismiss();
                    checkFilePermission();
                }
            }
        });
        takePhoto.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (ClickUtil.canClick()) {
                    mCustomPopWindow.onDismiss();
                    checkCameraPermission();
                }
            }
        });
        cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (ClickUtil.canClick()) {
                    mCustomPopWindow.onDismiss();
                }
            }
        });

        // Built and shown in one chain at the bottom of ly_content, with a darkened background and
        // outside taps enabled.
        mCustomPopWindow = new CustomPopWindow.PopupWindowBuilder(this)
                .setView(contentview)
                .size(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
                .enableBackgroundDark(true)
                .setBgDarkAlpha(0.6f)
                .setOutsideTouchable(true)
                .setAnimationStyle(R.style.CustomPopWindowStyle)
                .create()
                .showAtLocation(findViewById(R.id.ly_content), Gravity.BOTTOM, 0, 0);
    }

    private void checkFilePermission() {
        // From API 23 storage permission is requested at runtime. The answer arrives in
        // onRequestPermissionsResult, which opens the picker only if every request was granted;
        // below API 23 the picker opens at once.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            //读写空间权限
            int hasWriteReadPermission = ContextCompat.checkSelfPermission(this, Manifest.permission.READ_EXTERNAL_STORAGE);
            if (hasWriteReadPermission != PackageManager.PERMISSION_GRANTED) {
                requestPermissions(new String[]{Manifest.permission.READ_EXTERNAL_STORAGE},
                        REQUEST_FILE_PERMISSION);
            } else {
                chooseFile();
            }
        } else {
            chooseFile();
        }
    }

    private void chooseFile() {
        Intent mimeIntent = new Intent();
        // Before KitKat a generic GET_CONTENT picker is used; from KitKat on, ACTION_PICK targets
        // the external image store. Both are limited to image types and wrapped in a chooser.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.KITKAT) {
            mimeIntent.setAction(Intent.ACTION_GET_CONTENT);
        } else {
            mimeIntent.setAction(Intent.ACTION_PICK);
            mimeIntent.setData(MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
        }
        mimeIntent.setType("image/*");
        startActivityForResult(Intent.createChooser(mimeIntent, "选择文件"), REQUEST_CODE_CHOOSE);
    }

    private void checkCameraPermission() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            //读写空间权限
            int hasWriteReadPermission = ContextCompat.checkSelfPermission(this, Manifest.permission.READ_EXTERNAL_STORAGE);
            //相机权限
            int hasCameraPermission = ContextCompat.checkSelfPermission(this, Manifest.permission.CAMERA);
            // If either permission is missing, both are requested together under
            // REQUEST_CAMERA_PERMISSION.
            if (hasWriteReadPermission != PackageManager.PERMISSION_GRANTED || hasCameraPermission != PackageManager.PERMISSION_GRANTED) {
                requestPermissions(new String[]{Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.CAMERA},
                        REQUEST_CAMERA_PERMISSION);
            } else {
                takePhoto();
            }
        } else {
            takePhoto();
        }
    }

    private void takePhoto() {
        Intent cmaIntent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        // A fresh target file is made for each shot and kept in the field, because the camera
        // returns no path when EXTRA_OUTPUT is given.
        mCameraResult = getNewFile();
        Uri newuri;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            //为fileprovider.xml文件中的uri备注名
            newuri = FileProvider.getUriForFile(this, "com.velmelio.shixunzhongguo.fileprovider", mCameraResult);
            cmaIntent.addFlags(Intent.FLAG_GRANT_WRITE_URI_PERMISSION | Intent.FLAG_GRANT_READ_URI_PERMISSION);
        } else {
            newuri = Uri.fromFile(mCameraResult);
        }
        cmaIntent.putExtra(MediaStore.EXTRA_OUTPUT, newuri);
        startActivityForResult(cmaIntent, REQUEST_CODE_PHOTO);

    }

    /**
     * Creates the Api.CAMERA_IMAGE_PATH directory if it is absent. The file is named from
     * TimeUtils.getAdCurTimeString() plus .png, and only its path is built, not the file.
     */
    private File getNewFile() {
        File src = new File(Api.CAMERA_IMAGE_PATH);
        if (!src.exists()) {
            src.mkdirs();
        }
        File result = new File(src, TimeUtils.getAdCurTimeString() + ".png");
        return result;
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        // Request codes other than the two listed are ignored.
        switch (requestCode) {
            case REQUEST_FILE_PERMISSION:
                if (isAllGranted(permissions, grantResults)) {
                    chooseFile();
                }
                break;
            case REQUEST_CAMERA_PERMISSION:
                if (isAllGranted(permissions, grantResults)) {
                    takePhoto();
                }
                break;
        }
    }

    /**
     * 检查全部授权结果
     *
     * @param permissions  全部权限值
     * @param grantResults 授权结果
     */
    private boolean isAllGranted(String[] permissions, int[] grantResults) {
        // Returns true only if every entry is PERMISSION_GRANTED, and an empty grantResults array
        // also yields true. The loop does not stop at the first refusal, so each refused
        // permission gets its own toast.
        boolean result = true;
        //全部权限返回判定
        for (int i = 0; i < grantResults.length; i++) {
            if (grantResults[i] == PackageManager.PERMISSION_GRANTED) {
                //权限已同意
            } else {
                //未同意权限，给出提示
                showTip(permissions[i]);
                result = false;
            }
        }
        return result;
    }

    //权限提醒toast
    private void showTip(String permission) {
        // Only storage and camera have a message; any other permission is skipped silently.
        switch (permission) {
            //存储权限
            case Manifest.permission.READ_EXTERNAL_STORAGE:
                ToastUtils.showShort(getString(R.string.storage_permission_refused));
                break;
            //相机权限
            case Manifest.permission.CAMERA:
                ToastUtils.showShort(getString(R.string.camera_permission_refused));
                break;
        }
    }


    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Each successful result moves one step along the chain: pick or photo, then crop, then
        // upload. Any other result code shows a cancel toast for the step that was left.
        if (resultCode == RESULT_OK) {
            switch (requestCode) {
                case REQUEST_CODE_CHOOSE:
                    // The picker returns the chosen image's URI in data.getData(), which becomes
                    // the crop source.
                    cropOnChoose(data.getData());
                    break;
                case REQUEST_CODE_CROP:
                    updateImg(mCorpResult);
                    break;
                case REQUEST_CODE_PHOTO:
                    // The camera gives no URI back, so the URI is rebuilt from mCameraResult in
                    // the same way takePhoto built it. This lets the crop activity read the file
                    // the camera wrote.
                    Uri newuri;
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                        //为fileprovider.xml文件中的uri备注名
                        newuri = FileProvider.getUriForFile(this, "com.velmelio.shixunzhongguo.fileprovider", mCameraResult);
                        cropOnPhoto(newuri);
                    } else {
                        newuri = Uri.fromFile(mCameraResult);
                        cropOnPhoto(newuri);
                    }
                    break;
            }
        } else {
            switch (requestCode) {
                case REQUEST_CODE_CHOOSE:
                    ToastUtils.showShort("取消选择");
                    break;
                case REQUEST_CODE_CROP:
                    ToastUtils.showShort("取消裁剪");
                    break;
                case REQUEST_CODE_PHOTO:
                    ToastUtils.showShort("取消拍照");
                    break;
            }

        }
    }

    private void cropOnChoose(Uri newuri) {
        // Both crop helpers make a new output file and ask for a 1:1 selection scaled to 400x400
        // pixels, written to mCorpResult.
        mCorpResult = getNewFile();
        Intent corpIntent = new Intent("com.android.camera.action.CROP");
        corpIntent.setDataAndType(newuri, "image/*");
        corpIntent.putExtra(MediaStore.EXTRA_OUTPUT, Uri.fromFile(mCorpResult));
        corpIntent.putExtra("crop", "true");
        corpIntent.putExtra("aspectX", 1);
        corpIntent.putExtra("aspectY", 1);
        corpIntent.putExtra("outputX", 400);
        corpIntent.putExtra("outputY", 400);
        corpIntent.putExtra("scale", true);
        corpIntent.putExtra("scaleUpIfNeeded", true);
        startActivityForResult(corpIntent, REQUEST_CODE_CROP);
    }

    private void cropOnPhoto(Uri newuri) {
        mCorpResult = getNewFile();
        Intent corpIntent = new Intent("com.android.camera.action.CROP");

        // On API 24+ the photo source is a FileProvider URI, so the crop app needs read and write
        // grants; cropOnChoose's picker URI gets no flags.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            corpIntent.addFlags(Intent.FLAG_GRANT_WRITE_URI_PERMISSION | Intent.FLAG_GRANT_READ_URI_PERMISSION);
        }
        corpIntent.setDataAndType(newuri, "image/*");
        corpIntent.putExtra(MediaStore.EXTRA_OUTPUT, Uri.fromFile(mCorpResult));
        corpIntent.putExtra("crop", "true");
        corpIntent.putExtra("aspectX", 1);
        corpIntent.putExtra("aspectY", 1);
        corpIntent.putExtra("outputX", 400);
        corpIntent.putExtra("outputY", 400);
        corpIntent.putExtra("scale", true);
        corpIntent.putExtra("scaleUpIfNeeded", true);
        startActivityForResult(corpIntent, REQUEST_CODE_CROP);
    }

    private Dialog dialog;

    //等待框
    private void updateImg(File pic) {
        // The dialog is built once, on the first upload, and shown again for later uploads.
        if (dialog == null) {
            dialog = new Dialog(this);
            dialog.setCanceledOnTouchOutside(true);//触摸外部可关闭
            dialog.setCancelable(true);//点击返回键可关闭
            dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);//隐去标题
            dialog.setContentView(R.layout.layout_loading);
            Window w = dialog.getWindow();
            WindowManager.LayoutParams lp = w.getAttributes();
            w.setGravity(Gravity.CENTER);//对话框中控件居中
            lp.width = ViewGroup.LayoutParams.WRAP_CONTENT;//这里的宽和高
            lp.height = ViewGroup.LayoutParams.WRAP_CONTENT;
        }
        dialog.show();
        // A null file shows the dialog and hides it at once, and nothing is uploaded.
        if (pic != null) {
            ContentApiUtils.updatePhoto(this, pic, new SimpleCallBack<String>() {
                @Override
                public void onError(ApiException e) {
                    dialog.dismiss();
                    ToastUtils.showShort("图片上传失败");
                }

                @Override
                public void onSuccess(String res) {
                    try {
                        dialog.dismiss();
                        // Success means code 1. The new image path sits two levels deep in the
                        // reply, so a reply shaped like code 1 with data holding data = path
                        // yields that path.
                        int code = JsonUtils.getIntValue(res, "code");
                        if (code == 1) {
                            String data = JsonUtils.getValue(res, "data");
                            String ret = JsonUtils.getValue(data, "data");
                            // The upload alone does not save the profile; the path is passed on to
                            // postIntro to be stored.
                            postIntro(ret);
                        } else {
                            ToastUtils.showShort("图片上传失败");
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            });
        } else {
            dialog.dismiss();
        }
    }

    private void postIntro(final String ret) {
        // Sends the new logo path together with the intro text now on screen, so the intro is
        // saved again alongside the image.
        ContentApiUtils.sxEditInfo(ret, intro.getText().toString(), new SimpleCallBack<String>() {
            @Override
            public void onError(ApiException e) {
                L.d(e.toString());
                ToastUtils.showShort("修改失败");
            }

            @Override
            public void onSuccess(String s) {
                int code = JsonUtils.getIntValue(s, "code");
                if (code == 1) {
                    ToastUtils.showLong("修改成功");
                    // mLogo keeps the uploaded path, so a later editFrag passes the new logo
                    // instead of the one from userInfo. The event carries both intro and logo, and
                    // this activity's own Event method receives it too.
                    mLogo = ret;
                    GlideImageLoader.displayRound(SxModifyActivity.this, iv_head, ret);
                    EventBus.getDefault().post(new SxIntroEvent(intro.getText().toString(), ret));
                } else {
                    ToastUtils.showShort("修改失败");
                }
            }
        });
    }


    SxEditIntroFragment editIntroFragment;
    private String mLogo;

    private void editFrag() {
        editIntroFragment = new SxEditIntroFragment();
        Bundle bundle = new Bundle();
        bundle.putString("intro", intro.getText().toString());
        // Passes the current intro and the latest known logo, preferring the path saved by
        // postIntro over the one from the intent.
        bundle.putString("logo", mLogo != null ? mLogo : userInfo.getLogo());
        editIntroFragment.setArguments(bundle);
        if (!editIntroFragment.isAdded()) {
            editIntroFragment.show(getSupportFragmentManager(), "SxEditIntroFragment");
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void Event(SxIntroEvent event) {
        // Empty intro text is ignored so the field keeps its value, and the logo carried by the
        // event is not used here.
        if (event != null && !event.getSx_intro().isEmpty()) {
            intro.setText(event.getSx_intro());
        }
    }

}
