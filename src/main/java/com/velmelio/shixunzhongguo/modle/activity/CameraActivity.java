/*
 * Runs a camera screen that keeps taking pictures and turns a recognised object into a screen to
 * open. First a token is fetched, and then one background loop takes a picture every two seconds.
 * Each picture is posted to a custom classification endpoint. A confident label other than
 * door_plate goes straight to the content API. A door_plate label is first run through text
 * recognition. The API's answer opens a screen through gotoOther, or through resetData for action
 * 4. The flag isProcessingAutoTakePicture is shared by the loop, the network callbacks and the
 * lifecycle methods, and it blocks new captures while one image is being handled. switchScan ends
 * the loop. Images picked from the album go through the same detection path with isAlbum set.
 */
package com.velmelio.shixunzhongguo.modle.activity;

import android.Manifest;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.media.ExifInterface;
import android.net.Uri;
import android.os.Environment;
import android.provider.MediaStore;
import android.support.annotation.NonNull;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.view.View;
import android.widget.Toast;

import com.baidu.ai.edge.ui.camera.CameraListener;
import com.baidu.ai.edge.ui.util.ImageUtil;
import com.baidu.ai.edge.ui.util.ThreadPoolManager;
import com.baidu.ocr.sdk.OCR;
import com.baidu.ocr.sdk.OnResultListener;
import com.baidu.ocr.sdk.exception.OCRError;
import com.baidu.ocr.sdk.model.AccessToken;
import com.velmelio.shixunzhongguo.R;
import com.velmelio.shixunzhongguo.bean.AiAction;
import com.velmelio.shixunzhongguo.bean.BaiduAiInfo;
import com.velmelio.shixunzhongguo.bean.BaiduAiWord;
import com.velmelio.shixunzhongguo.bean.TestPojo;
import com.velmelio.shixunzhongguo.utils.Base64Util;
import com.velmelio.shixunzhongguo.utils.ContentApiUtils;
import com.velmelio.shixunzhongguo.utils.FileUtils;
import com.velmelio.shixunzhongguo.utils.GotoNext;
import com.velmelio.shixunzhongguo.utils.HttpUtil;
import com.velmelio.shixunzhongguo.utils.JsonUtils;
import com.velmelio.shixunzhongguo.utils.RecognizeService;
import com.velmelio.shixunzhongguo.utils.ToastUtils;
import com.velmelio.shixunzhongguo.widget.StatusBarCompat;
import com.zhouyou.http.callback.SimpleCallBack;
import com.zhouyou.http.exception.ApiException;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class CameraActivity extends com.baidu.ai.edge.ui.activity.MainActivity {


    /**
     * Set only by initAccessTokenWithAkSk, and only when the returned token is non-empty.
     */
    private boolean hasGotToken = false;
    /**
     * Filled by getBaiduToken and sent with every classification post. onResume restarts the loop
     * only when this is non-null.
     */
    private String accessToken;
    /**
     * Condition of the capture loop. Opening the album or destroying the activity sets it false,
     * and onResume sets it true again.
     */
    private boolean switchScan = true;

    /**
     * When true, the loop takes no picture. It is set when an image enters detection and in
     * onPause. Every path that ends without opening a new screen clears it.
     */
    private boolean isProcessingAutoTakePicture = false;

    @Override
    public void onActivityCreate() {

        StatusBarCompat.setStatusBarColor(this, getResources().getColor(R.color.white));

        // Chooses between getScanTop and getScan in getScanAction.
        isStart = getIntent().getBooleanExtra("isStart", false);

        // On a fresh activity the token is still null, so a fetch runs and starts the loop once it
        // succeeds.
        if (accessToken != null && !accessToken.isEmpty()) {
            setAutoTakePictureProcess();
        } else {
            getBaiduToken();
        }

        album.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                requestPermissionAlbum();
            }
        });
    }

    /**
     * Request code that onRequestPermissionsResult matches to reopen the picker.
     */
    private static final int REQUEST_PERMISSION_CODE_STORAGE = 101;

    // 动态申请权限
    private void requestPermissionAlbum() {
        if (ContextCompat.checkSelfPermission(this, Manifest.permission.WRITE_EXTERNAL_STORAGE) !=
                PackageManager.PERMISSION_GRANTED) {
            ActivityCompat.requestPermissions(this,
                    new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE},
                    REQUEST_PERMISSION_CODE_STORAGE);
        } else {
            openAlum();
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Clearing the gate lets a loop that is still running take pictures again. A loop that
        // ended when the album opened is started again once a token is present. While an album
        // image is pending, the gate is left alone.
        if (!isAlbum) {
            // This is read before switchScan is reset. A loop that is still running keeps going on
            // its own, so starting a second one would put two loops taking pictures at the same
            // time.
            boolean loopEnded = !switchScan;
            switchScan = true;
            isProcessingAutoTakePicture = false;
            if (mPreviewView != null) {
                mPreviewView.start();
            }
            if (loopEnded && accessToken != null) {
                setAutoTakePictureProcess();
            }
        }
    }

    /**
     * True while an album image is in detection, which stops onResume from clearing the gate. It
     * is cleared when gotoOther or resetData opens a screen.
     */
    private boolean isAlbum = false;
    private boolean isStart;

    /**
     * Stores nothing but the hasGotToken flag. The token string itself is not kept.
     */
    private void initAccessTokenWithAkSk() {
        OCR.getInstance(this).initAccessTokenWithAkSk(new OnResultListener<AccessToken>() {
            @Override
            public void onResult(AccessToken result) {
                String token = result.getAccessToken();
                if (token != null && !token.isEmpty()) {
                    hasGotToken = true;
                }

            }

            @Override
            public void onError(OCRError error) {
                error.printStackTrace();
            }
        }, getApplicationContext(), "YOUR_API_KEY", "YOUR_SECRET_KEY");
    }

    /**
     * Reads access_token from the response. An empty value asks again, so the loop starts only
     * after a non-empty token arrives. If the key is missing, getString throws, the exception is
     * only logged and no loop starts.
     */
    private void getBaiduToken() {
        ContentApiUtils.getBaiduToken(new SimpleCallBack<String>() {
            @Override
            public void onError(ApiException e) {
                ToastUtils.showShort(e.toString());

            }

            @Override
            public void onSuccess(String s) {
                try {
                    JSONObject jsonObject = new JSONObject(s);
                    accessToken = jsonObject.getString("access_token");
                    if (accessToken != null && !accessToken.isEmpty()) {
                        setAutoTakePictureProcess();
                    } else {
                        getBaiduToken();
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        });
    }

    /**
     * Runs the loop as one task on ThreadPoolManager.executeSingle. The lock is taken on the
     * Runnable itself, so it only orders passes of this same loop. While the gate is set, a pass
     * does nothing and goes straight back to the loop condition.
     */
    private void setAutoTakePictureProcess() {
        ThreadPoolManager.executeSingle(new Runnable() {
            @Override
            public void run() {
                while (switchScan) {
                    synchronized (this) {
                        if (!isProcessingAutoTakePicture) {

                            try {
                                // 这里每隔2秒进行一次扫描检查
                                Thread.sleep(2000);
                                mPreviewView.takePicture(new CameraListener.TakePictureListener() {

                                    @Override
                                    public void onTakenPicture(Bitmap bitmap) {
                                        easydlObjectDetection(bitmap);
                                    }
                                });
                            } catch (InterruptedException ie) {
                                isProcessingAutoTakePicture = false;
                            }
                        }
                    }

                }
            }
        });
    }

    /**
     * Sets the gate first so the loop stops capturing. It then posts the Base64 image as JSON with
     * the token and returns the raw response, or null after an exception. top_num 1 asks only for
     * the best class. The gate stays set only when work is handed to Word or getScanAction, whose
     * callbacks later clear it or open a screen.
     */
    public String easydlObjectDetection(Bitmap bitmap) {
        isProcessingAutoTakePicture = true;
        try {
            Map<String, Object> options = new HashMap<>();
            options.put("image", Base64Util.bitmapToBase64(bitmap));
            options.put("top_num", 1);
            String json = JsonUtils.toJson(options);

            String result = HttpUtil.post("https://aip.baidubce.com/rpc/2.0/ai_custom/v1/classification/sxzg_ai", accessToken, "application/json", json);

            BaiduAiInfo baiduAiInfo = JsonUtils.fromJson(result, BaiduAiInfo.class);

            if (baiduAiInfo != null && baiduAiInfo.getResults() != null && baiduAiInfo.getResults().size() > 0) {
                // Example: name "cup" with score 0.62 calls getScanAction("cup", "", "", ""). A
                // score of exactly 0.5 fails the strict check, and any "[default]" label fails
                // too, so in both cases the gate is cleared.
                if (!baiduAiInfo.getResults().get(0).getName().equals("[default]") && baiduAiInfo.getResults().get(0).getScore() > 0.5) {

                    if (baiduAiInfo.getResults().get(0).getName().equals("door_plate")) {
                        Word(bitmap, baiduAiInfo.getResults().get(0).getName());
                    } else {
                        getScanAction(baiduAiInfo.getResults().get(0).getName(), "", "", "");
                    }

                } else {
                    isProcessingAutoTakePicture = false;
                }
            } else {
                isProcessingAutoTakePicture = false;
            }
            return result;
        } catch (Exception e) {
            e.printStackTrace();
            isProcessingAutoTakePicture = false;
        }
        return null;
    }

    private void Word(Bitmap bitmap, String s) {
        // Text recognition reads the file at the path built below, so it must be the same place
        // saveBitmap2 writes pic.jpg.
        FileUtils.saveBitmap2(CameraActivity.this, bitmap, "pic.jpg");
        File file = new File(new File(Environment.getExternalStorageDirectory(), "SXZG"),
                "pic.jpg");
        RecognizeService.recAccurateBasic(CameraActivity.this, file.getAbsolutePath(),
                new RecognizeService.ServiceListener() {
                    @Override
                    public void onResult(String result) {
                        BaiduAiWord baiduAiWord = JsonUtils.fromJson(result, BaiduAiWord.class);
                        // Up to the first three recognised lines are passed on, and missing ones
                        // become "". Example: two lines "A" and "B" give getScanAction(s, "A",
                        // "B", ""). If no lines come back, or recognition fails, the gate is
                        // cleared so scanning goes on.
                        if (baiduAiWord != null && baiduAiWord.getWords_result_num() > 0) {
                            getScanAction(s, baiduAiWord.getWords_result().get(0).getWords(),
                                    baiduAiWord.getWords_result().size() > 1 ?
                                            baiduAiWord.getWords_result().get(1).getWords() : "",
                                    baiduAiWord.getWords_result().size() > 2 ?
                                            baiduAiWord.getWords_result().get(2).getWords() : "");
                        } else {
                            isProcessingAutoTakePicture = false;
                        }

                    }

                    @Override
                    public void onError(OCRError error) {
                        isProcessingAutoTakePicture = false;

                    }
                });
    }

    private void getScanAction(String name, String words, String words1, String words2) {
        // Both requests send a successful answer to gotoOther. An error only clears the gate, so
        // the loop takes the next picture.
        if (isStart) {
            ContentApiUtils.getScanTop(name, words, words1, words2, new SimpleCallBack<AiAction>() {
                @Override
                public void onError(ApiException e) {

                    isProcessingAutoTakePicture = false;
                }

                @Override
                public void onSuccess(AiAction pojo) {
                    gotoOther(pojo);
                }
            });
        } else {
            ContentApiUtils.getScan(name, words, words1, words2, new SimpleCallBack<AiAction>() {
                @Override
                public void onError(ApiException e) {
                    isProcessingAutoTakePicture = false;

                }

                @Override
                public void onSuccess(AiAction pojo) {
                    gotoOther(pojo);
                }
            });
        }

    }

    /**
     * Action 1 opens AiActionActivity, 2 shows one image, 3 opens a web page, and 4 fetches
     * content and opens it through resetData. Any other value opens nothing and clears the gate.
     * The preview is stopped for actions 1 to 4.
     */
    public void gotoOther(AiAction aiAction) {
        // A screen is about to open, so the album state is dropped. On return, onResume then
        // resets the gate.
        isAlbum = false;
        switch (aiAction.action) {
            case 1:
                Intent intent = new Intent(CameraActivity.this, AiActionActivity.class);
                intent.putExtra("aiAction", aiAction);
                startActivity(intent);
                break;
            case 2:


                Intent intent1 = new Intent(CameraActivity.this, BigImgActivity.class);
                ArrayList<String> title = new ArrayList<>();
                ArrayList<String> url = new ArrayList<>();
                ArrayList<String> content = new ArrayList<>();


                // A single blank title is paired with the single image URL, and pos 0 selects that
                // item.
                title.add(" ");
                url.add(aiAction.address);
                intent1.putStringArrayListExtra("title_list", title);
                intent1.putStringArrayListExtra("url_list", url);
                intent1.putStringArrayListExtra("content_list", content);
                intent1.putExtra("pos", 0);
                startActivity(intent1);
                break;
            case 3:
                WebViewActivity.startActivity(CameraActivity.this, aiAction.title, aiAction.address);
                break;
            case 4:
                // The IDs are turned into strings by concatenation. An error with code 200 shows
                // no toast. Either way the error path clears the gate and restarts the preview,
                // undoing the stopPreview that runs right after this request is sent.
                ContentApiUtils.content("" + aiAction.resourceID, aiAction.dataType, "" + aiAction.uniqueID, new SimpleCallBack<TestPojo>() {
                    @Override
                    public void onError(ApiException e) {
                        if (e.getCode() != 200) {
                            ToastUtils.showShort(e.getMessage());
                        }
                        isProcessingAutoTakePicture = false;
                        mPreviewView.start();
                    }

                    @Override
                    public void onSuccess(TestPojo testPojo) {
                        resetData(testPojo, aiAction);
                    }
                });
                break;
            default:
                isProcessingAutoTakePicture = false;
                // Returning here skips stopPreview, so the camera keeps running for the next pass.
                return;
        }
        // Reached only for actions 1 to 4. For action 4 it runs before the content reply arrives.
        mPreviewView.stopPreview();
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);

        // This check runs for every request code. So a storage grant also starts initAccessToken,
        // and a denial also shows the phone-state toast before the storage check below.
        if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
            initAccessToken();
        } else {
            Toast.makeText(getApplicationContext(), "需要android.permission.READ_PHONE_STATE",
                    Toast.LENGTH_LONG).show();
        }

        if (requestCode == REQUEST_PERMISSION_CODE_STORAGE) {
            // An empty result, as when the request is interrupted, is treated as a denial.
            if (grantResults.length == 0 || grantResults[0] == PackageManager.PERMISSION_DENIED) {
                Toast.makeText(this, "请选择权限", Toast.LENGTH_SHORT).show();
            } else {
                openAlum();
            }
        }
    }

    /**
     * Request code matched in onActivityResult for the picked image.
     */
    private static final int INTENT_CODE_PICK_IMAGE = 100;

    private void openAlum() {
        // Ending the loop stops camera captures from racing the picked image for the gate.
        // onResume starts the loop again later.
        switchScan = false;
        Intent intent = new Intent(Intent.ACTION_PICK);
        intent.setType("image/*");
        startActivityForResult(intent, INTENT_CODE_PICK_IMAGE);
    }

    /**
     * Time of the last screen opened by resetData. Starting at 0 lets the first one through.
     */
    private long firstTime = 0;

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == INTENT_CODE_PICK_IMAGE && resultCode == RESULT_OK) {
            // Rotates the bitmap by the EXIF orientation. If the EXIF data cannot be read, the
            // bitmap is used unrotated.
            String filePath = getRealPathFromURI(data.getData());
            Bitmap bitmap = readFile(filePath);
            ExifInterface exif = null;
            try {
                exif = new ExifInterface(filePath);
            } catch (IOException e) {
                e.printStackTrace();
            }
            final Bitmap rotateBitmap = exif == null ? bitmap : ImageUtil.createRotateBitmap(bitmap, ImageUtil.exifToDegrees(exif.getAttributeInt(ExifInterface.TAG_ORIENTATION, ExifInterface.ORIENTATION_NORMAL)));
            // Detection posts synchronously and waits for the reply, so it runs on a new thread.
            // isAlbum is set there before detection starts.
            new Thread(new Runnable() {
                @Override
                public void run() {
                    isAlbum = true;
                    easydlObjectDetection(rotateBitmap);
                }
            }).start();
        }
    }

    /**
     * Asks the content resolver for the DATA column. It falls back to uri.getPath() when the query
     * throws or returns null, when there is no row, or when the column is absent.
     */
    private String getRealPathFromURI(Uri uri) {
        Cursor cursor = null;
        String result = null;
        try {
            cursor = getContentResolver().query(uri, null, null,
                    null, null);
        } catch (Throwable e) {
            e.printStackTrace();
        }
        if (cursor == null) {
            result = uri.getPath();
        } else {
            int index = cursor.getColumnIndex(MediaStore.Images.Media.DATA);
            result = cursor.moveToFirst() && index >= 0 ? cursor.getString(index) : uri.getPath();
            cursor.close();
        }
        return result;
    }

    /**
     * Returns null when the file cannot be opened. The stream is closed in the finally block on
     * every path.
     */
    private Bitmap readFile(String filePath) {
        FileInputStream fis = null;
        try {
            fis = new FileInputStream(filePath);
            Bitmap bitmap = BitmapFactory.decodeStream(fis);
            return bitmap;
        } catch (FileNotFoundException e) {
            e.printStackTrace();
            return null;
        } finally {
            if (null != fis) {
                try {
                    fis.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }
    }

    /**
     * Starts the OCR SDK's own token setup after a permission grant. This class keeps nothing from
     * the result, and errors are only logged.
     */
    private void initAccessToken() {
        OCR.getInstance(this).initAccessToken(new OnResultListener<AccessToken>() {
            @Override
            public void onResult(AccessToken accessToken) {
                accessToken.getAccessToken();
            }

            @Override
            public void onError(OCRError error) {
                error.printStackTrace();
            }
        }, getApplicationContext());
    }

    /**
     * Copies fields specific to each data type into the generic reserve1 to reserve9 slots for the
     * chosen dataType. For example, "video" puts duration, hdURL, purchase, freeTime and message
     * into reserve1 to reserve5. "image_text" and any unlisted type pass through unchanged. It
     * then opens the next screen at most once every 3 s.
     */
    private void resetData(TestPojo testPojo, AiAction a) {
        switch (a.dataType) {
            case "image_text":
                break;
            case "dir":

                testPojo.reserve1 = testPojo.type;
                if (testPojo.displayType == 2) {
                    testPojo.reserve2 = testPojo.hdURL;
                }
                // reserve3 keeps its earlier value when purchase is null or empty.
                testPojo.reserve3 = (testPojo.purchase != null && !testPojo.purchase.isEmpty()) ? testPojo.purchase : testPojo.reserve3;
                testPojo.reserve4 = testPojo.status + "";
                testPojo.reserve5 = testPojo.message;
                break;
            case "video":
                testPojo.dataType = "video";
                testPojo.reserve1 = testPojo.duration;
                testPojo.reserve2 = testPojo.hdURL;
                testPojo.reserve3 = testPojo.purchase;
                testPojo.reserve4 = testPojo.freeTime;
                testPojo.reserve5 = testPojo.message;
                testPojo.resourceID = Integer.valueOf(a.resourceID);
                testPojo.uniqueID = Integer.valueOf(a.uniqueID);

                break;
            case "live":

                testPojo.dataType = "live";
                testPojo.reserve1 = testPojo.startTime + "";
                testPojo.reserve2 = testPojo.status + "";
                testPojo.reserve3 = testPojo.m3u8URL;
                testPojo.reserve4 = testPojo.prepareVideo;
                testPojo.reserve5 = testPojo.hdURL;
                testPojo.reserve6 = testPojo.duration;
                testPojo.reserve7 = testPojo.purchase;
                testPojo.reserve8 = testPojo.freeTime;
                testPojo.reserve9 = testPojo.message;
                testPojo.resourceID = Integer.valueOf(a.resourceID);
                testPojo.uniqueID = Integer.valueOf(a.uniqueID);

                break;
            case "image":
                testPojo.reserve1 = testPojo.width + "";
                testPojo.reserve2 = testPojo.height + "";
                testPojo.reserve3 = testPojo.url;
                break;
            case "link":
                testPojo.reserve1 = testPojo.url + "";
                break;
            case "shop":
                testPojo.reserve1 = testPojo.status + "";
                testPojo.reserve2 = testPojo.manufacturer + "";
                testPojo.reserve3 = testPojo.phone;
                testPojo.reserve4 = testPojo.address;
                testPojo.reserve5 = testPojo.website;
                break;
            case "file":
                testPojo.reserve1 = testPojo.url + "";
                testPojo.reserve2 = testPojo.suffix + "";
                testPojo.reserve3 = testPojo.fileSize;
                break;
            case "vote_entity":
                testPojo.reserve1 = testPojo.introVideo + "";
                testPojo.reserve2 = testPojo.votes + "";
                testPojo.reserve3 = testPojo.white;
                testPojo.reserve4 = testPojo.blue;
                testPojo.reserve5 = testPojo.red;
                break;
        }
        // Example: a screen opened at t=10000 and a result arriving at t=12000 give 2000, which is
        // not more than 3000. So the gate is cleared and the preview restarts without opening
        // anything. firstTime changes only when a screen is opened.
        if (System.currentTimeMillis() - firstTime > 3000) {
            isAlbum = false;
            GotoNext.goNext(CameraActivity.this, testPojo);
            mPreviewView.stopPreview();
            firstTime = System.currentTimeMillis();
        } else {
            isProcessingAutoTakePicture = false;
            mPreviewView.start();
        }

    }

    @Override
    protected void onPause() {
        super.onPause();

        // Blocks captures while the screen is hidden. onResume clears the gate unless an album
        // image is pending.
        isProcessingAutoTakePicture = true;
    }

    @Override
    public void onActivityDestory() {
        try {
            switchScan = false;
            if (OCR.getInstance(CameraActivity.this) != null) {
                OCR.getInstance(CameraActivity.this).release();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
