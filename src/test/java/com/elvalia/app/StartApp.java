/*
 * Launches whichever activity the manifest names as launcher, in a single run driven by its own
 * main method, and saves a picture of the screen it ends on. main runs the one test through
 * JUnitCore and turns the result into the process exit status. start resolves the launcher and
 * accepts the consent dialog if one is showing. It then follows at most one started activity and
 * draws that screen's decor view into target/start.png.
 */
package com.elvalia.app;

import static com.elvalia.app.AppTestSupport.idle;
import static com.elvalia.app.AppTestSupport.nextStarted;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;

import java.io.FileOutputStream;
import java.io.OutputStream;

import org.junit.Test;
import org.junit.runner.JUnitCore;
import org.junit.runner.Result;
import org.junit.runner.RunWith;
import org.junit.runner.notification.Failure;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;

import backend.BackendServer;

/**
 * Starts the app once under Robolectric, outside the test suite (its name does not match
 * surefire's patterns): mvn -q test-compile exec:exec@start
 * The launcher activity runs with the backend stand-in; on a first start the consent dialog is
 * accepted as a user would, and the screen reached after the countdown is drawn to
 * target/start.png.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class StartApp {
    public static void main(String[] args) {
        Result result = JUnitCore.runClasses(StartApp.class);
        // Each failure's trace goes to stderr, since the exit status alone only says whether the
        // run succeeded.
        for (Failure failure : result.getFailures()) System.err.println(failure.getTrace());
        System.exit(result.wasSuccessful() ? 0 : 1);
    }

    @Test
    public void start() throws Exception {
        BackendServer.shared();
        Context context = RuntimeEnvironment.getApplication();
        // Resolving the launcher through the package manager follows the manifest, so no class
        // name is fixed here.
        Intent launch = context.getPackageManager().getLaunchIntentForPackage(context.getPackageName());
        Class<? extends Activity> launcher =
                Class.forName(launch.getComponent().getClassName()).asSubclass(Activity.class);
        Activity activity = Robolectric.buildActivity(launcher, launch).setup().get();
        // Waiting 1100 ms gives the launcher time to show its dialog before it is looked for.
        idle(1100);
        Dialog consent = ShadowDialog.getLatestDialog();
        // A null dialog and a dismissed one both skip the click, so a later start with no dialog
        // still passes.
        if (consent != null && consent.isShowing()) {
            consent.findViewById(R.id.positive).performClick();
        }
        // nextStarted waits up to 5000 ms for the launcher to start another screen; null leaves
        // the launcher itself as the screen that gets drawn.
        Intent next = nextStarted(activity, 5000);
        if (next != null) {
            activity = Robolectric.buildActivity(
                    Class.forName(next.getComponent().getClassName()).asSubclass(Activity.class), next).setup().get();
            idle(2000);
        }

        View decor = activity.getWindow().getDecorView();
        // The bitmap takes the decor view's laid-out size, and NATIVE graphics mode is what makes
        // draw produce real pixels.
        Bitmap bitmap = Bitmap.createBitmap(decor.getWidth(), decor.getHeight(), Bitmap.Config.ARGB_8888);
        decor.draw(new Canvas(bitmap));
        try (OutputStream out = new FileOutputStream("target/start.png")) {
            // PNG is lossless, so the quality argument of 100 has no effect.
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("Started " + launcher.getName() + ", reached " + activity.getClass().getName()
                + "; window drawn to target/start.png");
    }
}
