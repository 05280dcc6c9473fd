/*
 * Drives the AI camera screen end to end. Each test first registers pictures in the server's store
 * through addImage, then opens CameraActivity from the portal or from an app home. It feeds the
 * preview a synthetic frame with shoot and checks which screen the recognition result starts.
 * frame and picture describe the same image, so the picture the app takes of a frame is the one
 * addImage registered. Progress is measured by counting lines in the server's request log. Every
 * opened camera is kept in cameras so that closeCameras can end it after the test.
 */
package com.velmelio.shixunzhongguo;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Matrix;
import android.hardware.Camera;
import android.media.ExifInterface;
import android.net.Uri;
import android.view.SurfaceHolder;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.baidu.ai.edge.ui.view.PreviewView;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.shuyu.gsyvideoplayer.video.base.GSYBaseVideoPlayer;
import com.velmelio.shixunzhongguo.bean.AiAction;
import com.velmelio.shixunzhongguo.bean.TestPojo;
import com.velmelio.shixunzhongguo.modle.activity.AiActionActivity;
import com.velmelio.shixunzhongguo.modle.activity.BigImgActivity;
import com.velmelio.shixunzhongguo.modle.activity.CameraActivity;
import com.velmelio.shixunzhongguo.modle.activity.EnterpriseActivity;
import com.velmelio.shixunzhongguo.modle.activity.StartActivity;
import com.velmelio.shixunzhongguo.modle.activity.VideoDetailActivity;
import com.velmelio.shixunzhongguo.modle.activity.WebViewActivity;
import com.velmelio.shixunzhongguo.widget.SampleCoverVideo;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowSurfaceView;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.math.BigInteger;
import java.security.MessageDigest;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/** The AI camera (recognition of preview shots and album photos) and the AI video screen. */
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class CameraJobsTest extends JobTest {
    /**
     * Width and height of every preview frame and every registered picture; frame and picture must
     * use the same size for a registered picture to match the shot taken of the frame.
     */
    private static final int W = 640;
    private static final int H = 480;
    /**
     * Controllers of the camera screens that openCamera built, in opening order; tests reach the
     * first one with cameras.get(0) to pause or resume it.
     */
    private final List<ActivityController<CameraActivity>> cameras = new ArrayList<>();

    @Before
    public void grantCamera() {
        // Every test opens the camera screen, so the permission is granted before any test starts
        // it.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA);
    }

    @After
    public void closeCameras() {
        // ends each screen's scan loop, which would hold the single scan thread
        for (ActivityController<CameraActivity> c : cameras) {
            // Pause, stop and destroy run in the order Android requires when going down from the
            // resumed state that setup left the screen in.
            c.pause().stop().destroy();
        }
    }

    @Test
    public void portalScanOpensTheActionOfTheRecognisedClass() throws Exception {
        // A score of 0.93 is above the one-half limit that the rules test pins down, so this shot
        // leads to an action.
        addImage(picture(100), "tower", 0.93, null);
        CameraActivity camera = openCamera(portal(), true);
        shoot(camera, 100);
        // The recognised class starts AiActionActivity, which carries the action as the
        // serializable "aiAction" extra.
        AiAction action = (AiAction) next(camera, AiActionActivity.class).getSerializableExtra("aiAction");
        assertEquals("电视塔航拍", action.title);
        assertEquals("http://content.example:8080/upload/tower.mp4", action.address);
        // After the scan the store holds exactly one token row.
        assertEquals(1, store.rows("baiduTokens").size());
    }

    @Test
    public void albumPhotoIsTurnedUprightAndRecognisedForTheApp() throws Exception {
        HomeActivity home = home();
        // With the store's default app 1 the scan button is visible; in the last test, setting
        // "scan" to "1" hides it.
        assertEquals(View.VISIBLE, home.findViewById(R.id.scanning).getVisibility());
        click(home.findViewById(R.id.scanning));
        CameraActivity camera = openCamera(home, false);
        // Granted only now, so the album click goes straight to the picker instead of asking for
        // the permission as in theAlbumOpensOnlyOnceStorageIsAllowed.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        click(camera.findViewById(com.baidu.ai.edge.ui.R.id.edge_album));
        Intent pick = shadowOf(camera).getNextStartedActivity();
        assertEquals(Intent.ACTION_PICK, pick.getAction());
        // a landscape photo whose EXIF says to turn it a quarter clockwise
        File photo = new File(RuntimeEnvironment.getApplication().getCacheDir(), "photo.jpg");
        FileOutputStream out = new FileOutputStream(photo);
        // A small landscape photo, 64×32, is encoded at quality 90 into the cache file.
        Bitmap.createScaledBitmap(picture(100), 64, 32, false).compress(Bitmap.CompressFormat.JPEG, 90, out);
        out.close();
        ExifInterface exif = new ExifInterface(photo.getPath());
        exif.setAttribute(ExifInterface.TAG_ORIENTATION, "" + ExifInterface.ORIENTATION_ROTATE_90);
        exif.saveAttributes();
        FileInputStream in = new FileInputStream(photo);
        // BitmapFactory does not apply the EXIF orientation, so stored holds the pixels as saved,
        // still landscape.
        Bitmap stored = BitmapFactory.decodeStream(in);
        in.close();
        Matrix quarter = new Matrix();
        quarter.postRotate(90);
        // The registered picture is the stored one turned 90 degrees (32×64). The app must send
        // the photo turned upright to be recognised; an unturned photo would hash differently and
        // match nothing.
        addImage(Bitmap.createBitmap(stored, 0, 0, stored.getWidth(), stored.getHeight(), quarter, true), "tower", 0.93, null);

        // Hands the picker's result back as if the user chose this file; the pick intent ties the
        // result to the request the screen made.
        shadowOf(camera).receiveResult(pick, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(photo)));
        Intent web = next(camera, WebViewActivity.class);
        assertEquals("电视塔介绍", web.getStringExtra(WebViewActivity.TITLE));
        assertEquals("http://portal.example/tower.html", web.getStringExtra(WebViewActivity.URL));
        // An album photo for an app leads to its page without any getScanTop request.
        assertEquals(0, requests("/api/index/getScanTop"));
        // Starting the web screen from the same intent checks that it shows the title it was
        // given.
        TextView title = start(WebViewActivity.class, web).findViewById(R.id.title);
        assertEquals("电视塔介绍", title.getText().toString());
    }

    @Test
    public void aiActionScreenPlaysItsVideo() throws Exception {
        addImage(picture(100), "tower", 0.93, null);
        CameraActivity camera = openCamera(portal(), true);
        shoot(camera, 100);
        AiActionActivity screen = start(AiActionActivity.class, next(camera, AiActionActivity.class));
        SampleCoverVideo player = screen.findViewById(R.id.videoplayer);
        // Playback begins after the screen is set up, so the test polls until the player reports
        // playing.
        idleUntil(() -> player.getCurrentState() == GSYBaseVideoPlayer.CURRENT_STATE_PLAYING);
        assertEquals("电视塔航拍", player.getTitleTextView().getText().toString());
        assertEquals(View.VISIBLE, player.getTitleTextView().getVisibility());
    }

    // ---------- rules ----------

    @Test
    public void aScoreAtOrUnderHalfOrTheDefaultClassOpensNothingAndScanningGoesOn() throws Exception {
        // 0.5 sits exactly on the limit and must open nothing; only a score above one half counts.
        addImage(picture(10), "tower", 0.5, null);
        // The class "[default]" opens nothing, even at 0.9.
        addImage(picture(20), "[default]", 0.9, null);
        addImage(picture(30), "tower", 0.51, null);
        CameraActivity camera = openCamera(portal(), true);
        shoot(camera, 10);
        shoot(camera, 20);
        // A frame with forty white rows matches no registered picture, so the classifier is still
        // asked but finds nothing.
        shoot(camera, 40);
        // None of the three shots led to a getScanTop request or to a new screen.
        assertEquals(0, requests("/api/index/getScanTop"));
        assertNull(shadowOf(camera).peekNextStartedActivity());
        // 0.51 is just above the limit; the screen is still scanning after the three misses and
        // opens the action.
        shoot(camera, 30);
        next(camera, AiActionActivity.class);
    }

    @Test
    public void aDoorPlateIsReadAndItsWordsPickTheItem() throws Exception {
        // A door_plate result also goes through OCR, and the words given here are what OCR returns
        // for this picture.
        addImage(picture(50), "door_plate", 0.88, new String[]{"解放路2号"});
        addImage(picture(60), "door_plate", 0.88, new String[]{"老字号茶庄", "人民路1号"});
        CameraActivity camera = openCamera(portal(), true);
        // a plate the server has no action for, twice: nothing opens, the next shots are taken
        shoot(camera, 50);
        shoot(camera, 50);
        // Each door-plate shot makes one OCR request and one getScanTop request, so two shots must
        // give two of each before the test checks that nothing opened.
        idleUntil(() -> requests("/rest/2.0/ocr/v1/accurate_basic") == 2 && requests("/api/index/getScanTop") == 2);
        settle();
        assertNull(shadowOf(camera).peekNextStartedActivity());
        shoot(camera, 60);
        // These words pick a video item, opened on VideoDetailActivity with the item as the
        // "TestPojo" extra.
        Intent video = next(camera, VideoDetailActivity.class);
        TestPojo item = (TestPojo) video.getSerializableExtra("TestPojo");
        assertEquals("城市新闻联播", item.title);
        assertEquals("http://content.example:8080/upload/v31.mp4", item.reserve2);
        assertEquals(1031, item.resourceID);
    }

    @Test
    public void eachActionOfTheAppOpensItsScreen() throws Exception {
        JsonObject poster = new JsonObject();
        poster.addProperty("appID", "1");
        poster.addProperty("name", "poster");
        poster.addProperty("words", "");
        poster.addProperty("action", 2);
        poster.addProperty("title", "海报");
        poster.addProperty("address", "http://content.example:8080/upload/poster.jpg");
        // Server threads also read store, so the test changes it only under its lock.
        synchronized (store) {
            // A scans row for app 1 with class name poster and action 2, whose address opens as an
            // image.
            store.insert("scans", poster);
        }
        addImage(picture(70), "poster", 0.9, null);
        addImage(picture(60), "door_plate", 0.88, new String[]{"人民路1号"});
        HomeActivity home = home();
        click(home.findViewById(R.id.scanning));
        CameraActivity camera = openCamera(home, false);
        shoot(camera, 70);
        // Action 2 starts BigImgActivity with a one-entry url_list and position 0.
        Intent image = next(camera, BigImgActivity.class);
        assertEquals(Arrays.asList("http://content.example:8080/upload/poster.jpg"), image.getStringArrayListExtra("url_list"));
        assertEquals(0, image.getIntExtra("pos", -1));
        // back on the camera screen
        cameras.get(0).pause().resume();
        shoot(camera, 60);
        // From an app home, the same door-plate words open the shop on EnterpriseActivity.
        Intent shop = next(camera, EnterpriseActivity.class);
        TestPojo item = (TestPojo) shop.getSerializableExtra("mData");
        assertEquals("老字号茶庄", item.title);
        assertEquals("010-12345678", item.reserve3);
    }

    @Test
    public void theAlbumOpensOnlyOnceStorageIsAllowed() throws Exception {
        CameraActivity camera = openCamera(portal(), true);
        click(camera.findViewById(com.baidu.ai.edge.ui.R.id.edge_album));
        // The album click asks only for external-storage write before it opens any picker.
        ShadowActivity.PermissionsRequest ask = shadowOf(camera).getLastRequestedPermission();
        assertEquals(Arrays.asList(Manifest.permission.WRITE_EXTERNAL_STORAGE), Arrays.asList(ask.requestedPermissions));
        shadowOf(camera).getNextStartedActivity(); // the system's permission dialog
        // the user says no, then yes
        camera.onRequestPermissionsResult(ask.requestCode, ask.requestedPermissions, new int[]{PackageManager.PERMISSION_DENIED});
        // A refusal shows a toast and starts nothing.
        assertEquals("请选择权限", ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(camera).peekNextStartedActivity());
        camera.onRequestPermissionsResult(ask.requestCode, ask.requestedPermissions, new int[]{PackageManager.PERMISSION_GRANTED});
        Intent pick = shadowOf(camera).getNextStartedActivity();
        assertEquals(Intent.ACTION_PICK, pick.getAction());
        // the user stays in the album longer than a scan pass (2 s) and comes back without a photo: scanning goes on
        addImage(picture(100), "tower", 0.93, null);
        // Pausing the test's only camera screen is what leaving for the album does to it.
        cameras.get(0).pause();
        // Thread.sleep passes real time, which the looper's idle calls do not; 2.5 s is longer
        // than the pass length given above.
        Thread.sleep(2500);
        // RESULT_CANCELED with no data is a return from the album without a photo.
        shadowOf(camera).receiveResult(pick, Activity.RESULT_CANCELED, null);
        cameras.get(0).resume();
        shoot(camera, 100);
        next(camera, AiActionActivity.class);
    }

    @Test
    public void theHomeScanButtonShowsOnlyWhenTheAppAllowsScanning() throws Exception {
        synchronized (store) {
            // Setting "scan" to "1" on app 1 turns the home's scan button off.
            store.app(1).addProperty("scan", "1");
        }
        assertEquals(View.GONE, home().findViewById(R.id.scanning).getVisibility());
    }

    // ---------- helpers ----------

    private StartActivity portal() throws Exception {
        // Opens the portal and presses its scan button once the button is in the layout; the
        // camera intent stays queued for openCamera.
        final StartActivity start = start(StartActivity.class, new Intent());
        idleUntil(() -> start.findViewById(R.id.scanning) != null);
        click(start.findViewById(R.id.scanning));
        return start;
    }

    // the home of app 1 as the portal's first section icon opens it
    private HomeActivity home() throws Exception {
        final StartActivity start = start(StartActivity.class, new Intent());
        // The section row is filled after the portal loads, so the test waits until it has
        // children before clicking the first one.
        idleUntil(() -> start.findViewById(R.id.start_tab_ly_b) != null
                && ((ViewGroup) start.findViewById(R.id.start_tab_ly_b)).getChildCount() > 0);
        click(((ViewGroup) start.findViewById(R.id.start_tab_ly_b)).getChildAt(0));
        idleUntil(() -> shadowOf(start).peekNextStartedActivity() != null);
        return (HomeActivity) nextStarted(start);
    }

    // the camera screen the click started (from the portal or not), with its preview surface shown
    private CameraActivity openCamera(Activity from, boolean isStart) throws Exception {
        // The click only queued the intent. openCamera takes it and checks that it targets
        // CameraActivity with the expected isStart flag: true from the portal, false from an app
        // home.
        Intent next = shadowOf(from).getNextStartedActivity();
        assertEquals(CameraActivity.class.getName(), next.getComponent().getClassName());
        assertEquals(isStart, next.getBooleanExtra("isStart", false));
        // setup runs the activity through create, start and resume, so the screen is in the
        // foreground.
        ActivityController<CameraActivity> c = Robolectric.buildActivity(CameraActivity.class, next).setup();
        cameras.add(c);
        PreviewView preview = c.get().findViewById(com.baidu.ai.edge.ui.R.id.edge_preview);
        ShadowSurfaceView.FakeSurfaceHolder holder = shadowOf(preview).getFakeSurfaceHolder();
        // Robolectric never creates the preview surface itself, so the callbacks are called by
        // hand. The loop runs over a copy so that a callback that adds or removes callbacks cannot
        // break it.
        for (SurfaceHolder.Callback callback : new ArrayList<>(holder.getCallbacks())) {
            callback.surfaceCreated(holder);
        }
        settle();
        return c.get();
    }

    // the screen the camera opened
    private Intent next(Activity camera, Class<? extends Activity> expected) throws Exception {
        // Polls because the screen starts the next one only after a reply. getNextStartedActivity
        // then removes the intent from the queue, so a later call sees only later starts.
        idleUntil(() -> shadowOf(camera).peekNextStartedActivity() != null);
        Intent next = shadowOf(camera).getNextStartedActivity();
        assertEquals(expected.getName(), next.getComponent().getClassName());
        return next;
    }

    // shows the preview a frame once the screen asks for a picture, and waits until it was classified
    private void shoot(CameraActivity camera, int whiteRows) throws Exception {
        final PreviewView preview = camera.findViewById(com.baidu.ai.edge.ui.R.id.edge_preview);
        final byte[] frame = frame(whiteRows);
        final int before = classified();
        // The frame is offered on every poll, which covers the time before the screen asks for a
        // picture. The loop ends only when the count of classify requests goes past before.
        idleUntil(() -> {
            // PreviewView keeps the opened device in its private camera field, null until the
            // camera is opened, so no frame is offered before that.
            Camera device = ReflectionHelpers.getField(preview, "camera");
            if (device != null) {
                shadowOf(device).invokePreviewCallback(frame);
            }
            return classified() > before;
        });
        // settle then lets the screen act on the classification reply.
        settle();
    }

    private int classified() {
        // One count per classification request; shoot uses it to see that a shot was sent.
        return requests("/classification/sxzg_ai");
    }

    /**
     * Counts log lines that contain the path followed by a space, so a path does not also match
     * longer paths that begin with it. The log is read under its own lock, as every reader here
     * does.
     */
    private int requests(String path) {
        int n = 0;
        synchronized (server.log()) {
            for (String line : server.log()) {
                n += line.contains(path + " ") ? 1 : 0;
            }
        }
        return n;
    }

    // NV21 preview frame: the first rows white, the rest black (no colour)
    private static byte[] frame(int whiteRows) {
        // NV21 holds a luma plane of W*H bytes followed by W*H/2 bytes of interleaved chroma:
        // 640*480*3/2 = 460800 bytes.
        byte[] nv21 = new byte[W * H * 3 / 2];
        // Luma 255 for the first whiteRows rows: with 100 rows, bytes 0 to 63999 are filled.
        Arrays.fill(nv21, 0, W * whiteRows, (byte) 255);
        // Chroma 128 is neutral, so the frame has no colour; luma past the white rows stays 0,
        // which is black.
        Arrays.fill(nv21, W * H, nv21.length, (byte) 128);
        return nv21;
    }

    // the picture the camera takes of that frame
    private static Bitmap picture(int whiteRows) {
        int[] pixels = new int[W * H];
        // Opaque black everywhere, then opaque white over the same first rows that frame makes
        // white.
        Arrays.fill(pixels, 0xff000000);
        Arrays.fill(pixels, 0, W * whiteRows, 0xffffffff);
        return Bitmap.createBitmap(pixels, W, H, Bitmap.Config.ARGB_8888);
    }

    // makes the stand-in classifier (and OCR) know the picture, by the hash of its JPEG as the app sends it
    private void addImage(Bitmap picture, String name, double score, String[] words) throws Exception {
        ByteArrayOutputStream jpeg = new ByteArrayOutputStream();
        // The bytes hashed are this quality-100 JPEG, so any change to the encoding settings
        // changes the key.
        picture.compress(Bitmap.CompressFormat.JPEG, 100, jpeg);
        // BigInteger with signum 1 reads the digest as positive, and %064x pads it with leading
        // zeros to all 64 hex digits of a 32-byte SHA-256. A digest starting with byte 0x0a
        // therefore still begins "0a".
        String hash = String.format("%064x", new BigInteger(1, MessageDigest.getInstance("SHA-256").digest(jpeg.toByteArray())));
        JsonObject row = new JsonObject();
        row.addProperty("sha256", hash);
        JsonObject result = new JsonObject();
        result.addProperty("name", name);
        result.addProperty("score", score);
        JsonArray results = new JsonArray();
        results.add(result);
        row.add("results", results);
        // words is given only for pictures that also go through OCR; null leaves the row without a
        // "words" member.
        if (words != null) {
            JsonArray lines = new JsonArray();
            for (String w : words) {
                lines.add(w);
            }
            row.add("words", lines);
        }
        synchronized (store) {
            store.insert("images", row);
        }
    }
}
