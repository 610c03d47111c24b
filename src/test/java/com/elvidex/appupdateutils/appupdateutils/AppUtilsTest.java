/*
 * Exercises AppUtils with an empty FragmentActivity as host and the shared BackendServer serving
 * the APK files. offer builds an AppUtils for version name 1.2.6 with the given version code and
 * APK path, hands it a CustomDialogFragment and builds it. One test follows a download to the
 * installer Intent and reads the saved file back through the FileProvider. The other checks the
 * up-to-date toast and the toast shown when a download fails.
 */
package com.elvidex.appupdateutils.appupdateutils;

import static com.elvalia.app.AccountTestSupport.tapShown;
import static com.elvalia.app.AppTestSupport.idle;
import static com.elvalia.app.AppTestSupport.waitUntil;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;
import android.os.Environment;
import android.provider.OpenableColumns;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;

import com.elvalia.app.R;
import com.elvalia.app.ui.view.fragment.CustomDialogFragment;

import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.IOException;

import backend.BackendServer;
import okio.Okio;

/** The update helper: offer a newer version, download its APK, hand it to the installer through the app's FileProvider. */
@RunWith(RobolectricTestRunner.class)
public class AppUtilsTest {
    /**
     * A fresh host activity for each test, created in open.
     */
    private FragmentActivity screen;

    @BeforeClass
    public static void backend() {
        BackendServer.shared();
    }

    @Before
    public void open() {
        screen = Robolectric.buildActivity(FragmentActivity.class).setup().get();
    }

    /**
     * versionCode is compared with the installed code (125 here), so 126 shows the dialog and 125
     * does not.
     */
    private CustomDialogFragment offer(int versionCode, String apkPath) {
        CustomDialogFragment dialog = new CustomDialogFragment();
        // as the settings screen offers it
        new AppUtils(screen, null, "com.elvalia.app.fileprovider")
                .setApkURL(BackendServer.shared().url() + apkPath)
                .setAppName("Elvalia").setVersionCode(versionCode).setVersionName("1.2.6").setVersionInfo("V1.2.6")
                .setApkSize(1024L).setAddContent("新增AI选车\r\n").setCancelContent("下次更新")
                .setFileName("release.apk").setNotificationTitle("Elvalia更新").setUpdateDialogFragment(dialog)
                .build();
        // Gives the fragment transaction time to commit before the caller inspects the dialog.
        idle(10);
        return dialog;
    }

    @Test
    public void aNewerVersionIsDownloadedAndHandedToTheInstaller() throws IOException {
        CustomDialogFragment dialog = offer(126, "/download/elvalia-1.2.6.apk");
        assertTrue(dialog.isAdded());
        TextView content = dialog.requireView().findViewById(R.id.tv_update_content);
        assertTrue(content.getText().toString().contains("版本：1.2.6"));
        assertEquals("下次更新", ((TextView) dialog.requireView().findViewById(R.id.tv_cancel)).getText().toString());
        tapShown(dialog.requireView().findViewById(R.id.tv_update));

        // The download runs off the main thread, so the test polls for up to 10000 for the install
        // Intent.
        assertTrue(waitUntil(() -> shadowOf(screen).peekNextStartedActivity() != null, 10000));
        Intent install = shadowOf(screen).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, install.getAction());
        assertEquals("application/vnd.android.package-archive", install.getType());
        Uri apk = install.getData();
        // The URI must come from the FileProvider authority passed to AppUtils; any other
        // authority fails here.
        assertEquals("com.elvalia.app.fileprovider", apk.getAuthority());
        // Querying the content URI gives the shared file's display name and size, which must match
        // the file saved under the app's external Downloads folder.
        try (Cursor file = screen.getContentResolver().query(apk, null, null, null, null)) {
            assertTrue(file.moveToFirst());
            assertEquals("release.apk", file.getString(file.getColumnIndex(OpenableColumns.DISPLAY_NAME)));
            File saved = new File(screen.getExternalFilesDir(Environment.DIRECTORY_DOWNLOADS), "release.apk");
            assertEquals(saved.length(), file.getLong(file.getColumnIndex(OpenableColumns.SIZE)));
            // The test expects the served body to name the requested file, which shows the saved
            // file came from that path.
            assertTrue(Okio.buffer(Okio.source(saved)).readUtf8().contains("elvalia-1.2.6.apk"));
        }
        // The dialog is dismissed once the installer has been started.
        assertFalse(dialog.isAdded());
    }

    @Test
    public void noOfferForTheInstalledVersionAndAFailedDownloadIsReported() {
        // Code 125 equals the installed version, so a toast reports the app is current and no
        // dialog is added.
        offer(125, "/download/elvalia-1.2.5.apk");
        assertEquals("当前已是最新版本", ShadowToast.getTextOfLatestToast());
        // A null result for the tag "AppUtils" shows no update fragment was committed.
        assertNull(screen.getSupportFragmentManager().findFragmentByTag("AppUtils"));

        // The server is expected to have no file under /download/missing, so the download fails
        // after the tap.
        CustomDialogFragment dialog = offer(126, "/download/missing/elvalia-1.2.6.apk");
        tapShown(dialog.requireView().findViewById(R.id.tv_update));
        assertTrue(waitUntil(() -> "下载失败，请稍后重试".equals(ShadowToast.getTextOfLatestToast()), 10000));
        // A failed download must start no installer Intent.
        assertNull(shadowOf(screen).getNextStartedActivity());
    }
}
