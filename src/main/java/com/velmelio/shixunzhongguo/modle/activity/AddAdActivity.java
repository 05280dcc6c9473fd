/*
 * Form screen that creates a new ad or, when started with a serialized MyAdBean under "data",
 * edits that ad. The user fills in title, phone, address, intro and link, picks one of three
 * placements (1, 2 or 3, held in adPlase), and adds one image from the gallery or the camera.
 * Submitting runs postData, which needs an uploaded image URL in imgUrl; when there is none it
 * uploads the file first, and the upload callback calls postData again. imgUri, mCameraResult,
 * imgUrl, imgUploading and the shared loading dialog carry state between picker results, the
 * upload callback and submission. On server code 200 it posts an EventAdBean on EventBus and
 * finishes.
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
import android.support.annotation.Nullable;
import android.support.v4.content.ContextCompat;
import android.support.v4.content.FileProvider;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.velmelio.shixunzhongguo.R;
import com.velmelio.shixunzhongguo.base.Api;
import com.velmelio.shixunzhongguo.base.BaseActivity;
import com.velmelio.shixunzhongguo.bean.AdJsonPostBean;
import com.velmelio.shixunzhongguo.bean.EventAdBean;
import com.velmelio.shixunzhongguo.bean.MyAdBean;
import com.velmelio.shixunzhongguo.utils.ClickUtil;
import com.velmelio.shixunzhongguo.utils.ContentApiUtils;
import com.velmelio.shixunzhongguo.utils.FileUtils;
import com.velmelio.shixunzhongguo.utils.GlideImageLoader;
import com.velmelio.shixunzhongguo.utils.InputMethodUtils;
import com.velmelio.shixunzhongguo.utils.JsonUtils;
import com.velmelio.shixunzhongguo.utils.L;
import com.velmelio.shixunzhongguo.utils.TimeUtils;
import com.velmelio.shixunzhongguo.utils.ToastUtils;
import com.velmelio.shixunzhongguo.widget.CustomPopWindow;
import com.velmelio.shixunzhongguo.widget.StatusBarCompat;
import com.zhouyou.http.callback.SimpleCallBack;
import com.zhouyou.http.exception.ApiException;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONException;

public class AddAdActivity extends BaseActivity implements View.OnClickListener {
    private ImageView back;
    private TextView title;
    private TextView num;
    private TextView sure;
    private EditText edtTitle;
    private EditText edtPhone;
    private EditText edtAddress;
    private EditText edtIntro;
    private EditText edtLink;
    private ImageView img;
    private RelativeLayout addPic;
    private LinearLayout lyTop;
    private LinearLayout lyBottom;
    private LinearLayout lyUp;
    private RadioButton cUp;
    private RadioButton cTop;
    private RadioButton cBottom;
    private CustomPopWindow mCustomPopWindow;
    /**
     * Request codes: 201 and 202 tag the runtime permission requests, and 100 and 102 tag the
     * gallery and camera results that onActivityResult switches on.
     */
    private final int REQUEST_FILE_PERMISSION = 201;
    private final int REQUEST_CAMERA_PERMISSION = 202;
    /**
     * Uri of the image last placed in the preview; a non-null value with an empty imgUrl means the
     * picked image still has to be uploaded.
     */
    private Uri imgUri;
    /**
     * Server URL of the uploaded image, sent as src of the single ad_data entry; null or empty
     * means no upload has finished yet.
     */
    private String imgUrl;
    private final int REQUEST_CODE_PHOTO = 102;
    /**
     * File the camera app writes into. It is kept across recreation through onSaveInstanceState,
     * and set to null when a gallery image is chosen or the capture is cancelled, so uploads read
     * it only for camera images.
     */
    private File mCameraResult;
    private final int REQUEST_CODE_CHOOSE = 100;
    /**
     * Loading dialog built lazily in postData; whether it is showing also tells the upload
     * callback if a submit is waiting.
     */
    private Dialog dialog;
    private Gson gson;
    /**
     * True from the start of updatePhoto until its callback runs; postData returns early while it
     * is set, so the image is not uploaded twice.
     */
    private boolean imgUploading;

    /**
     * Placement sent to the server: 1 for the up option, 2 for top and 3 for bottom. New ads start
     * at 2.
     */
    private int adPlase = 2;
    /**
     * Ad being edited, read from the intent. Null means add mode, which decides between adInsert
     * and adEdit and changes when uploads start.
     */
    private MyAdBean myAdBean;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Restores the camera output path when the activity is recreated while the camera app was
        // in front; without it the REQUEST_CODE_PHOTO result would have no file to read.
        if (savedInstanceState != null && savedInstanceState.getString("camera_result") != null) {
            mCameraResult = new File(savedInstanceState.getString("camera_result"));
        }
        setContentView(R.layout.activity_ad_add);

        StatusBarCompat.setStatusBarColor(this, getResources().getColor(R.color.white));
        back = (ImageView) findViewById(R.id.back);
        img = (ImageView) findViewById(R.id.img);
        title = (TextView) findViewById(R.id.title);
        sure = (TextView) findViewById(R.id.sure);
        num = (TextView) findViewById(R.id.num);

        edtTitle = (EditText) findViewById(R.id.edt_title);
        edtPhone = (EditText) findViewById(R.id.edt_phone);
        edtAddress = (EditText) findViewById(R.id.edt_address);
        edtIntro = (EditText) findViewById(R.id.edt_intro);
        edtIntro.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                // Counts the whole intro text. Above 50 characters only a toast is shown and the
                // counter keeps its last value, e.g. typing the 51st character leaves it at 50/50.
                if (edtIntro.getText().toString().length() > 50) {
                    ToastUtils.showShort("已达最大字数");
                } else {
                    num.setText(edtIntro.getText().toString().length() + "/50");
                }
            }
        });
        edtLink = (EditText) findViewById(R.id.edt_link);

        addPic = (RelativeLayout) findViewById(R.id.add_pic);

        lyTop = (LinearLayout) findViewById(R.id.ly_top);
        lyBottom = (LinearLayout) findViewById(R.id.ly_bottom);
        cUp = (RadioButton) findViewById(R.id.checkbox_up);
        cTop = (RadioButton) findViewById(R.id.checkbox_top);
        cBottom = (RadioButton) findViewById(R.id.checkbox_bottom);
        lyUp = (LinearLayout) findViewById(R.id.ly_up);

        back.setOnClickListener(this);

        addPic.setOnClickListener(this);
        lyTop.setOnClickListener(this);
        lyBottom.setOnClickListener(this);
        lyUp.setOnClickListener(this);
        sure.setOnClickListener(this);

        // init runs after the watcher is attached, so prefilling the intro in edit mode also
        // updates the counter.
        init();
    }

    /**
     * In edit mode fills the form from MyAdBean: the text fields, the placement, and the first
     * entry of ad_data, a JSON array of AdJsonPostBean. That entry's src becomes imgUrl, so
     * resubmitting without a new picture needs no upload. In add mode the form stays empty with
     * placement 2.
     */
    private void init() {
        myAdBean = (MyAdBean) getIntent().getSerializableExtra("data");
        if (myAdBean != null) {

            edtTitle.setText(myAdBean.getTitle());
            edtPhone.setText(myAdBean.getPhone());
            edtAddress.setText(myAdBean.getAddress());
            edtLink.setText(myAdBean.getLocation());
            edtIntro.setText(myAdBean.getDescription());

            if (gson == null) {
                gson = new Gson();
            }
            if (myAdBean.getAd_data() != null) {
                List<AdJsonPostBean> list = gson.fromJson(myAdBean.getAd_data(),new TypeToken<List<AdJsonPostBean>>() {}.getType());
                if (list != null && list.size() > 0) {
                    imgUrl = list.get(0).getSrc();
                    GlideImageLoader.onDisplayImage(this, img, imgUrl);
                }
            }
            setPosition(myAdBean.getPosition());
        }
    }

    /**
     * Keeps exactly one of the three radio buttons checked and adPlase in step with it; any value
     * other than 1, 2 or 3, e.g. 0, falls back to bottom (3).
     */
    private void setPosition(int positon) {
        switch (positon) {
            case 1:
                cTop.setChecked(false);
                cUp.setChecked(true);
                cBottom.setChecked(false);
                adPlase = 1;
                break;
            case 2:
                cTop.setChecked(true);
                cUp.setChecked(false);
                cBottom.setChecked(false);
                adPlase = 2;
                break;
            case 3:
                cTop.setChecked(false);
                cUp.setChecked(false);
                cBottom.setChecked(true);
                adPlase = 3;
                break;
            default:
                cTop.setChecked(false);
                cUp.setChecked(false);
                cBottom.setChecked(true);
                adPlase = 3;
                break;
        }
    }

    @Override
    public void onClick(View view) {
        // Every button goes through ClickUtil.canClick; a tap for which it returns false does
        // nothing.
        if (ClickUtil.canClick()) {
            switch (view.getId()) {
                case R.id.back://返回
                    finish();
                    break;
                case R.id.sure://确定
                    postData();
                    break;
                case R.id.ly_top:
                    setPosition(2);
                    break;
                case R.id.ly_bottom:
                    setPosition(3);
                    break;
                case R.id.ly_up:
                    setPosition(1);
                    break;
                case R.id.add_pic:
                    //拍照或相册
                    if (InputMethodUtils.isShowing(this)) {
                        InputMethodUtils.showOrHide(this, this);
                    }
                    takePhotoPop();
                    break;
                default:
                    break;
            }
        }
    }

    /**
     * 拍照或相册选图popupwindow
     */
    private void takePhotoPop() {
        View contentView = LayoutInflater.from(this).inflate(R.layout.pop_photo, null);
        TextView selALbum = (TextView) contentView.findViewById(R.id.sel_in_album);
        TextView takeCamera = (TextView) contentView.findViewById(R.id.take_photo);
        TextView cancel = (TextView) contentView.findViewById(R.id.cancel);

        selALbum.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (ClickUtil.canClick()) {
                    mCustomPopWindow.onDismiss();
                    checkFilePermission();
                }
            }
        });
        takeCamera.setOnClickListener(new View.OnClickListener() {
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
        // Each option in the sheet dismisses it before going on. The sheet is full width, anchored
        // to the bottom of ll_content, and dims the rest of the screen to 0.6 alpha.
        mCustomPopWindow = new CustomPopWindow.PopupWindowBuilder(this)
                .setView(contentView)
                .size(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
                .enableBackgroundDark(true)
                .setBgDarkAlpha(0.6f)
                .setOutsideTouchable(true)
                .setAnimationStyle(R.style.CustomPopWindowStyle)
                .create()
                .showAtLocation(findViewById(R.id.ll_content), Gravity.BOTTOM, 0, 0);
    }

    /**
     * 检查权限
     */
    private void checkFilePermission() {
        if (Build.VERSION.SDK_INT >= 23) { // 如果 API level 是大于等于 23 时才做运行时权限检查
            // When READ_EXTERNAL_STORAGE is missing it only requests it under code 201; the picker
            // is not opened in this call.
            if (ContextCompat.checkSelfPermission(this, Manifest.permission.READ_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {
                requestPermissions(new String[]{Manifest.permission.READ_EXTERNAL_STORAGE},
                        REQUEST_FILE_PERMISSION);
            } else {
                chooseFile();
            }
        } else {
            chooseFile();
        }
    }

    private void checkCameraPermission() {
        if (Build.VERSION.SDK_INT >= 23) { // 如果 API level 是大于等于 23 时才做运行时权限检查
            // The camera needs both storage and camera permission. If either one is missing, both
            // are requested together under code 202 and the camera is not started in this call.
            if (ContextCompat.checkSelfPermission(this, Manifest.permission.READ_EXTERNAL_STORAGE)
                    != PackageManager.PERMISSION_GRANTED
                    || ContextCompat.checkSelfPermission(this, Manifest.permission.CAMERA)
                    != PackageManager.PERMISSION_GRANTED) { //READ_EXTERNAL_STORAGE、CAMERA权限
                requestPermissions(new String[]{Manifest.permission.READ_EXTERNAL_STORAGE,
                                Manifest.permission.CAMERA},
                        REQUEST_CAMERA_PERMISSION);
            } else {
                takePhoto();
            }
        } else {
            takePhoto();
        }
    }

    /**
     * Gives the camera app a target file through EXTRA_OUTPUT, so the full-size image lands in
     * mCameraResult and the result Intent's data is never read.
     */
    private void takePhoto() {
        //拍照
        Intent cameraIntent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        //根据版本号不同使用不同的Uri
        mCameraResult = getNewFile();
        Uri imageUri;
        if (Build.VERSION.SDK_INT >= 24) {
            imageUri = FileProvider.getUriForFile(this, "com.velmelio.shixunzhongguo.fileprovider", mCameraResult);
            //添加权限
            cameraIntent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
            cameraIntent.addFlags(Intent.FLAG_GRANT_WRITE_URI_PERMISSION);
        } else {
            imageUri = Uri.fromFile(mCameraResult);
        }
        cameraIntent.putExtra(MediaStore.EXTRA_OUTPUT, imageUri);// 指定存储路径，这样就可以保存原图了
        startActivityForResult(cameraIntent, REQUEST_CODE_PHOTO);
    }

    /**
     * 创建拍照可以保存原图的文件路径
     */
    private File getNewFile() {
        File file = new File(Api.CAMERA_IMAGE_PATH);
        if (!file.exists()) {
            file.mkdirs();
        }
        // The name comes from TimeUtils' current-time string. The file is not created here; the
        // camera app writes it at this path.
        File imgFile = new File(file, TimeUtils.getAdCurTimeString() + ".png");
        return imgFile;
    }

    /**
     * 选择文件
     */
    private void chooseFile() {
        Intent i = new Intent();
        // Below KitKat uses ACTION_GET_CONTENT; from KitKat on it picks from the MediaStore images
        // collection. Either way the chooser result comes back under REQUEST_CODE_CHOOSE.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.KITKAT) {
            i.setAction(Intent.ACTION_GET_CONTENT);
        } else {
            i.setAction(Intent.ACTION_PICK);
            i.setData(MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
        }
        i.setType("image/*");
        i = Intent.createChooser(i, "选择文件");
        startActivityForResult(i, REQUEST_CODE_CHOOSE);
    }

    /**
     * 回调
     *
     * @param requestCode 请求码
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Only RESULT_OK results carry an image. The gallery result supplies a content Uri, while
        // the photo result is rebuilt from mCameraResult, which the camera filled.
        if (resultCode == RESULT_OK) {
            switch (requestCode) {
                case REQUEST_CODE_CHOOSE://选择图片
                    Uri imgUri = data.getData();
                    // 相册选图时不再使用之前的拍照文件
                    mCameraResult = null;
                    placePictures(imgUri);
                    break;
                case REQUEST_CODE_PHOTO://拍照
                    // Rebuilds the Uri the same way takePhoto did: a FileProvider Uri on API 24+
                    // and a file Uri on older versions.
                    if (Build.VERSION.SDK_INT >= 24) {
                        placePictures(FileProvider.getUriForFile(this, "com.velmelio.shixunzhongguo.fileprovider", mCameraResult));
                    } else {
                        placePictures(Uri.fromFile(mCameraResult));
                    }
                    break;
            }

        } else {
            // On cancel a toast is shown, and the previously shown image and imgUri are kept. A
            // cancelled photo's unwritten file is dropped.
            switch (requestCode) {
                case REQUEST_CODE_CHOOSE:
                    ToastUtils.showShort("取消选择");
                    break;
                case REQUEST_CODE_PHOTO:
                    mCameraResult = null;
                    ToastUtils.showShort("取消拍照");
                    break;
            }
        }
    }

    /**
     * 放置图片
     *
     * @param imgUri
     */
    private void placePictures(Uri imgUri) {
        // In edit mode imgUrl is cleared and the new image is uploaded at once; imgUrl is set when
        // the upload returns. In add mode the upload waits for postData. A camera file takes precedence over
        // resolving the Uri.
        Glide.with(this).load(imgUri).into(img);
        this.imgUri = imgUri;
        if (myAdBean != null) {
            imgUrl = null;
            // mCameraResult is non-null only for a camera image, because the gallery path clears
            // it first. Gallery images are turned into a File by FileUtils.uriToFile, and a null
            // result ends in updateImg's failure branch.
            updateImg(mCameraResult != null ? mCameraResult : FileUtils.uriToFile(this.imgUri, this));
        }
    }

    /**
     * 提交数据
     */
    private void postData() {
        // All fields are trimmed. Only the title is required; the others may be sent as empty
        // strings.
        String t = edtTitle.getText().toString().trim();
        String p = edtPhone.getText().toString().trim();
        String a = edtAddress.getText().toString().trim();
        String i = edtIntro.getText().toString().trim();
        String l = edtLink.getText().toString().trim();

        if (t.isEmpty()) {
            ToastUtils.showShort("请输入标题");
            return;
        }

        // The dialog is built once and reused. It is cancelable, so back or an outside tap closes
        // it even while a request is still running.
        if (dialog == null) {
            dialog = new Dialog(this);
            dialog.setCanceledOnTouchOutside(true);
            dialog.setCancelable(true);
            dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
            dialog.setContentView(R.layout.layout_loading);
            Window window = dialog.getWindow();
            WindowManager.LayoutParams wl = window.getAttributes();
            window.setGravity(Gravity.CENTER);
            wl.width = ViewGroup.LayoutParams.WRAP_CONTENT;
            wl.height = ViewGroup.LayoutParams.WRAP_CONTENT;
        }
        // Shown before the upload check so that the upload callback finds a showing dialog and
        // knows a submit is waiting.
        dialog.show();

        // 图片仍在上传时，由上传回调继续提交
        if (imgUploading) {
            return;
        }

        // With a URL the ad is sent right away. ad_data is a one-element list: ad_type 1 with
        // imgUrl as src.
        if (imgUrl != null && !imgUrl.isEmpty()) {
            //上传其它信息
            List<AdJsonPostBean> mList = new ArrayList<>();
            AdJsonPostBean mBean = new AdJsonPostBean();
            mBean.setAd_type(1);
            mBean.setSrc(imgUrl);
            mList.add(mBean);

            try {
                String ad_data = JsonUtils.List2json(mList).toString();
                if (myAdBean != null) {//修改
                    // Every value is sent as text; "" + x turns the id, the fixed type 1 and
                    // adPlase into strings, e.g. adPlase 2 becomes "2".
                    ContentApiUtils.adEdit("" + myAdBean.getId(),
                            "" + t,
                            "" + 1,
                            "" + ad_data,
                            "" + l,
                            "" + adPlase,
                            "" + i,
                            "" + p,
                            "" + a,
                            new SimpleCallBack<String>() {
                                @Override
                                public void onError(ApiException e) {
                                    // Errors are only logged; the dialog closes and the form stays
                                    // open for another try.
                                    dialog.dismiss();
                                    L.e(e.toString());
                                }

                                @Override
                                public void onSuccess(String response) {
                                    try {
                                        dialog.dismiss();
                                        int code = JsonUtils.getIntValue(response, "code");
                                        // Only code 200 counts as success. Any other code just
                                        // closes the dialog, with no message, and the form stays
                                        // open.
                                        if (code == 200) {
                                            EventAdBean eventAdBean = new EventAdBean();
                                            // Type 2 marks an edit in the EventBus message; the
                                            // insert path posts type 1.
                                            eventAdBean.setType(2);
                                            EventBus.getDefault().post(eventAdBean);
                                            ToastUtils.showShort("修改成功");
                                            finish();
                                        }
                                    } catch (Exception e) {
                                        e.printStackTrace();
                                    }
                                }
                            });
                } else {
                    // Add mode sends the same values as the edit path, minus the id.
                    ContentApiUtils.adInsert(t,
                            "" + 1,
                            "" + ad_data,
                            "" + l,
                            "" + adPlase,
                            "" + i,
                            "" + p,
                            "" + a,
                            new SimpleCallBack<String>() {
                                @Override
                                public void onError(ApiException e) {
                                    dialog.dismiss();
                                    L.e(e.toString());
                                }

                                @Override
                                public void onSuccess(String response) {
                                    try {
                                        dialog.dismiss();
                                        int code = JsonUtils.getIntValue(response, "code");
                                        if (code == 200) {
                                            EventAdBean eventAdBean = new EventAdBean();
                                            eventAdBean.setType(1);
                                            EventBus.getDefault().post(eventAdBean);
                                            ToastUtils.showShort("添加成功");
                                            finish();
                                        }
                                    } catch (Exception e) {
                                        e.printStackTrace();
                                    }
                                }
                            });
                }
            } catch (JSONException e) {
                dialog.dismiss();
                e.printStackTrace();
            }

        } else {
            // With no URL yet, a submit without any picked image stops here. Otherwise the image
            // is uploaded and its callback calls postData again. For example, the first tap in add
            // mode only uploads, and the callback then submits.
            if (imgUri == null) {
                ToastUtils.showShort("请添加图片");
                dialog.dismiss();
                return;
            } else {
                //上传图片
                if (mCameraResult != null) {
                    updateImg(mCameraResult);
                } else {
                    File file = FileUtils.uriToFile(imgUri, this);
                    updateImg(file);
                }
            }
        }
    }

    /**
     * 上传图片
     *
     * @param file
     */
    private void updateImg(File file) {
        // A null file starts no upload; the dialog is closed and a toast shown.
        if (file != null) {
            // Set before the request so that a postData call during the upload only shows the
            // dialog and returns.
            imgUploading = true;
            ContentApiUtils.updatePhoto(this, file, new SimpleCallBack<String>() {
                @Override
                public void onError(ApiException e) {
                    imgUploading = false;
                    uploadFailed();
                }

                @Override
                public void onSuccess(String response) {
                    imgUploading = false;
                    try {
                        int code = JsonUtils.getIntValue(response, "code");
                        // The upload endpoint signals success with code 1, unlike the ad
                        // endpoints, which use 200. The URL sits under data.data in the response.
                        if (code == 1) {
                            String data = JsonUtils.getValue(response, "data");
                            imgUrl = JsonUtils.getValue(data, "data");
                            // In edit mode, unless confirm is waiting on the dialog, it only
                            // closes the dialog. Otherwise it resumes postData, which now finds
                            // imgUrl and submits.
                            if (myAdBean != null && (dialog == null || !dialog.isShowing())) {
                                if (dialog != null) {
                                    dialog.dismiss();
                                }
                            } else {
                                postData();
                            }
                        } else {
                            uploadFailed();
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                        uploadFailed();
                    }
                }
            });
        } else {
            uploadFailed();
        }
    }

    /**
     * Shared failure path for a null file, a network error, a code other than 1 or a parse error.
     * It closes the dialog if there is one and shows a toast; imgUrl is left as it is.
     */
    private void uploadFailed() {
        if (dialog != null) {
            dialog.dismiss();
        }
        ToastUtils.showShort("图片上传失败");
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // Only the camera path is saved; onCreate reads it back under the same key.
        if (mCameraResult != null) {
            outState.putString("camera_result", mCameraResult.getAbsolutePath());
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }
}
