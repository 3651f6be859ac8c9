/*
 * Runs the app under Robolectric against a local AlbumServer. It starts the server on a temporary
 * store and points RetrofitHelper at it through the album.server property. It then resolves the
 * launcher activity from the manifest and builds it through its full start-up. Finally it prints
 * every visible non-empty text of that window and of any dialog still showing, and stops the
 * server.
 */
package com.talvebex.album;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.talvebex.server.AlbumServer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.nio.file.Files;

/**
 * Starts the app as its host would: the server stand-in on this machine, then the activity that the
 * manifest names for MAIN/LAUNCHER, and prints what the screen shows. Not a test; run it with
 * {@code mvn -B test -Dtest=AppStart}.
 */
@RunWith(RobolectricTestRunner.class)
public class AppStart {
    @Test
    public void start() throws Exception {
        File store = Files.createTempDirectory("album-store").toFile();
        // The port comes from the album.port system property and is 0 when that property is unset.
        AlbumServer server = new AlbumServer(Integer.getInteger("album.port", 0), store);
        server.start();
        // Set before any activity is built, so the first RetrofitHelper.getInstance call already
        // uses this server.
        System.setProperty("album.server", server.url());
        Intent launch = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)
                .setPackage(RuntimeEnvironment.getApplication().getPackageName());
        // The first match is taken; an app without a MAIN/LAUNCHER activity fails here with
        // IndexOutOfBoundsException.
        ResolveInfo info = RuntimeEnvironment.getApplication().getPackageManager().queryIntentActivities(launch, 0).get(0);
        Class<? extends Activity> launcher = Class.forName(info.activityInfo.name).asSubclass(Activity.class);
        // setClassName makes the intent explicit for the resolved activity; setup drives create,
        // start and resume and makes the window visible.
        Activity activity = Robolectric.buildActivity(launcher, launch.setClassName(info.activityInfo.packageName, info.activityInfo.name)).setup().get();
        System.out.println("server: " + server.url());
        System.out.println("screen: " + launcher.getName());
        print(activity.getWindow().getDecorView());
        Dialog dialog = ShadowDialog.getLatestDialog();
        if (dialog != null && dialog.isShowing()) {
            System.out.println("dialog:");
            print(dialog.getWindow().getDecorView());
        }
        server.stop();
    }

    private static void print(View view) {
        // An invisible or gone view hides its whole subtree, so its children are not visited.
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            System.out.println("  " + ((TextView) view).getText());
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                print(((ViewGroup) view).getChildAt(i));
            }
        }
    }
}
