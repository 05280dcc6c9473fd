package com.velmelio.shixunzhongguo;

import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.os.Looper;
import android.view.View;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;

import stubs.server.ContentServer;

/**
 * Host part (Robolectric is this app's host here): starts the stand-in server, resolves the MAIN/LAUNCHER
 * activity from the manifest, starts it as a launcher would, prints the view tree and saves a screenshot.
 * Run through {@link LaunchApp}; its name keeps surefire away.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class AppLaunch {

    @Test
    public void launch() throws Exception {
        ContentServer.start();
        Context context = RuntimeEnvironment.getApplication();
        Intent intent = new Intent(Intent.ACTION_MAIN)
                .addCategory(Intent.CATEGORY_LAUNCHER)
                .setPackage(context.getPackageName());
        ResolveInfo info = context.getPackageManager().resolveActivity(intent, 0);
        assertNotNull("no MAIN/LAUNCHER activity in the manifest", info);
        String name = info.activityInfo.name;
        System.out.println("Launching " + name);
        intent.setClassName(context, name);
        @SuppressWarnings("unchecked")
        Class<? extends Activity> cls = (Class<? extends Activity>) Class.forName(name);
        Activity activity = Robolectric.buildActivity(cls, intent).setup().get();
        // let the server's replies arrive and be shown
        for (int i = 0; i < 20; i++) {
            Thread.sleep(100);
            shadowOf(Looper.getMainLooper()).idle();
        }
        View decor = activity.getWindow().getDecorView();
        System.out.print(Screens.dump(decor));
        File png = new File(System.getProperty("launch.screenshot", "target/screenshots/launch.png"));
        Screens.savePng(decor, png);
        System.out.println("Screenshot: " + png.getPath() + " (" + decor.getWidth() + "x" + decor.getHeight() + ")");
    }
}
