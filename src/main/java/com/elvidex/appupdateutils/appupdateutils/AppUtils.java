/*
 * Offers an app update and, once the user accepts, downloads and installs the APK. Chained setters
 * fill the fields; build() checks the address and the installed version, picks a fragment manager
 * and shows a CustomDialogFragment whose update click calls download(). download() runs the
 * blocking Retrofit call on its own thread, streams the body into a file and reports progress
 * through a callback. Progress updates and the final outcome both go through mainHandler, so the
 * dialog, the notification and the installer are touched only on the main thread. All setters must
 * run before build(), because build() reads the fields when it builds the dialog text.
 */
package com.elvidex.appupdateutils.appupdateutils;

import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.text.format.Formatter;
import android.widget.Toast;

import androidx.core.app.NotificationCompat;
import androidx.core.content.FileProvider;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;

import com.elvalia.app.ui.view.fragment.CustomDialogFragment;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

import okhttp3.ResponseBody;
import retrofit2.Call;
import retrofit2.Response;
import retrofit2.http.GET;
import retrofit2.http.Streaming;
import retrofit2.http.Url;

/**
 * Offers an app update: build() shows the update dialog with what the new version brings; when
 * the user agrees, the APK is downloaded (progress in the dialog and in a notification) and handed
 * to the system installer through the app's FileProvider.
 */
public class AppUtils {

    private static final String CHANNEL_ID = "app_update";
    /**
     * download() uses this same id to post progress and then to cancel, so the finished download
     * removes its own progress notification.
     */
    private static final int NOTIFICATION_ID = 0x55AA;

    private final Context context;
    private final Fragment fragment;
    private final String authority;
    /**
     * The worker thread posts its result here, and the progress callback posts each change here,
     * so UI work never runs on the download thread.
     */
    private final Handler mainHandler = new Handler(Looper.getMainLooper());

    private String apkURL;
    private String appName = "";
    /**
     * With the default 0, build() offers nothing, because the installed code (0 when it cannot be
     * read) is never below it.
     */
    private int versionCode;
    private String versionName = "";
    private boolean force;
    private String versionInfo = "";
    /**
     * When this is zero or negative, the size line is left out of the dialog text.
     */
    private long apkSize;
    private String addContent = "";
    private String cancelContent;
    private String createDate = "";
    private String fileName = "update.apk";
    private String notificationTitle = "";
    /**
     * When this is null, build() creates a new dialog each time it runs.
     */
    private CustomDialogFragment updateDialogFragment;

    /**
     * @param fragment  the fragment whose child fragment manager shows the dialog, or null to show
     *                  it from the activity context
     * @param authority the authority of the app's FileProvider
     */
    public AppUtils(Context context, Fragment fragment, String authority) {
        this.context = context;
        this.fragment = fragment;
        this.authority = authority;
    }

    public AppUtils setApkURL(String apkURL) {
        this.apkURL = apkURL;
        return this;
    }

    public AppUtils setAppName(String appName) {
        this.appName = appName;
        return this;
    }

    public AppUtils setVersionCode(int versionCode) {
        this.versionCode = versionCode;
        return this;
    }

    public AppUtils setVersionName(String versionName) {
        this.versionName = versionName;
        return this;
    }

    /** A forced update cannot be dismissed. */
    public AppUtils setForce(boolean force) {
        this.force = force;
        return this;
    }

    public AppUtils setVersionInfo(String versionInfo) {
        this.versionInfo = versionInfo;
        return this;
    }

    /** The size of the APK in bytes. */
    public AppUtils setApkSize(long apkSize) {
        this.apkSize = apkSize;
        return this;
    }

    /** What the new version brings. */
    public AppUtils setAddContent(String addContent) {
        this.addContent = addContent;
        return this;
    }

    /** The text of the button that puts the update off. */
    public AppUtils setCancelContent(String cancelContent) {
        this.cancelContent = cancelContent;
        return this;
    }

    public AppUtils setCreateDate(String createDate) {
        this.createDate = createDate;
        return this;
    }

    /** The name the APK is saved under in the app's download folder. */
    public AppUtils setFileName(String fileName) {
        this.fileName = fileName;
        return this;
    }

    public AppUtils setNotificationTitle(String notificationTitle) {
        this.notificationTitle = notificationTitle;
        return this;
    }

    public AppUtils setUpdateDialogFragment(CustomDialogFragment updateDialogFragment) {
        this.updateDialogFragment = updateDialogFragment;
        return this;
    }

    /**
     * Shows the update dialog. Nothing is offered when the download address is missing or the
     * installed version is already as new.
     */
    public void build() {
        if (TextUtils.isEmpty(apkURL)) {
            Toast.makeText(context, "版本更新地址错误", Toast.LENGTH_SHORT).show();
            return;
        }
        // Example: installed 12 with setVersionCode(12) shows the toast and returns, while 13 goes
        // on to the dialog. If the lookup fails it reports 0, so any positive code is offered.
        if (versionCode <= installedVersionCode()) {
            Toast.makeText(context, "当前已是最新版本", Toast.LENGTH_SHORT).show();
            return;
        }
        // A given fragment takes precedence. Without one, the context must be a FragmentActivity,
        // or the manager stays null.
        FragmentManager manager = fragment != null ? fragment.getChildFragmentManager()
                : context instanceof FragmentActivity ? ((FragmentActivity) context).getSupportFragmentManager() : null;
        // This returns silently with no toast, because showing a dialog after the state is saved
        // would make its fragment commit throw.
        if (manager == null || manager.isStateSaved()) {
            return;
        }
        final CustomDialogFragment dialog = updateDialogFragment != null ? updateDialogFragment : new CustomDialogFragment();
        Bundle args = new Bundle();
        args.putString(CustomDialogFragment.KEY_CONTENT, dialogContent());
        args.putString(CustomDialogFragment.KEY_CANCEL_CONTENT, cancelContent);
        args.putBoolean(CustomDialogFragment.KEY_FORCE, force);
        dialog.setArguments(args);
        // The listener captures this dialog instance, so progress and dismissal go to the dialog
        // that was clicked.
        dialog.setOnUpdateClickListener(() -> download(dialog));
        dialog.show(manager, "AppUtils");
    }

    private String dialogContent() {
        StringBuilder builder = new StringBuilder();
        // With the default empty appName and versionInfo, this first line is just a space.
        builder.append(appName).append(' ').append(versionInfo).append('\n');
        builder.append("版本：").append(versionName).append('\n');
        if (apkSize > 0) {
            builder.append("大小：").append(Formatter.formatFileSize(context, apkSize)).append('\n');
        }
        if (!TextUtils.isEmpty(createDate)) {
            builder.append("更新时间：").append(createDate).append('\n');
        }
        if (!TextUtils.isEmpty(addContent)) {
            // The extra newline puts a blank line between the detail lines and the release notes.
            builder.append('\n').append(addContent);
        }
        return builder.toString();
    }

    private int installedVersionCode() {
        try {
            // This reads the int versionCode with no flags. Any exception, including a missing
            // package, counts as version 0.
            return context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionCode;
        } catch (Exception e) {
            return 0;
        }
    }

    private void download(final CustomDialogFragment dialog) {
        final NotificationCompat.Builder notification = progressNotification();
        final NotificationManager notificationManager =
                (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        // A one-element array lets the lambda update the last value. Repeats are skipped, so
        // progress values 3, 3, 4 cause only two UI posts.
        final int[] lastProgress = {-1};
        // The notification maximum is fixed at 100, so the callback's values are shown as a
        // percentage.
        DownloadApi api = DownloadHelper.getInstance().createApiService(DownloadApi.class, null, progress -> {
            if (progress == lastProgress[0]) {
                return;
            }
            lastProgress[0] = progress;
            mainHandler.post(() -> {
                dialog.setProgress(progress);
                if (notificationManager != null) {
                    notificationManager.notify(NOTIFICATION_ID, notification.setProgress(100, progress, false).build());
                }
            });
        });
        // The call is created on the caller's thread but executed only on the worker thread,
        // because execute() blocks.
        final Call<ResponseBody> call = api.download(apkURL);
        new Thread(() -> {
            // FileOutputStream replaces any earlier file of the same name.
            File apk = new File(downloadDir(), fileName);
            boolean saved = false;
            try {
                Response<ResponseBody> response = call.execute();
                // A non-2xx reply, a missing body or an IOException leaves saved false, which ends
                // in the failure toast.
                if (response.isSuccessful() && response.body() != null) {
                    save(response.body(), apk);
                    saved = true;
                }
            } catch (IOException e) {
                e.printStackTrace();
            }
            // This copies saved into an effectively final variable so the posted lambda can read
            // it.
            final boolean ok = saved;
            mainHandler.post(() -> {
                if (notificationManager != null) {
                    notificationManager.cancel(NOTIFICATION_ID);
                }
                // The dialog may already be gone by now. Dismissing with state loss avoids a throw
                // when the host has saved its state.
                if (dialog.isAdded()) {
                    dialog.dismissAllowingStateLoss();
                }
                if (ok) {
                    install(apk);
                } else {
                    Toast.makeText(context, "下载失败，请稍后重试", Toast.LENGTH_SHORT).show();
                }
            });
        }, "AppUtils-download").start();
    }

    private NotificationCompat.Builder progressNotification() {
        NotificationManager manager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        // Channels exist only from Android O onward. Recreating an existing channel does not
        // duplicate it, and low importance keeps it silent.
        if (manager != null && Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            manager.createNotificationChannel(new NotificationChannel(CHANNEL_ID, notificationTitle,
                    NotificationManager.IMPORTANCE_LOW));
        }
        // setOnlyAlertOnce stops each progress update from alerting again. setOngoing keeps the
        // notification from being swiped away until download() cancels it.
        return new NotificationCompat.Builder(context, CHANNEL_ID)
                .setSmallIcon(context.getApplicationInfo().icon)
                .setContentTitle(notificationTitle)
                .setContentText(appName + " " + versionInfo)
                .setOnlyAlertOnce(true)
                .setOngoing(true);
    }

    private File downloadDir() {
        // The app-specific external directory is null when shared storage is unavailable, so the
        // code falls back to internal files. The FileProvider paths must cover the directory in
        // use, or getUriForFile throws IllegalArgumentException.
        File dir = context.getExternalFilesDir(Environment.DIRECTORY_DOWNLOADS);
        if (dir == null) {
            dir = context.getFilesDir();
        }
        if (!dir.exists()) {
            dir.mkdirs();
        }
        return dir;
    }

    private static void save(ResponseBody body, File file) throws IOException {
        // The body is copied in 8 KB chunks, so the whole APK is never held in memory.
        // Try-with-resources closes both streams even when a read fails.
        try (InputStream in = body.byteStream(); OutputStream out = new FileOutputStream(file)) {
            byte[] buffer = new byte[8192];
            int read;
            while ((read = in.read(buffer)) != -1) {
                out.write(buffer, 0, read);
            }
            out.flush();
        }
    }

    private void install(File apk) {
        Uri uri = FileProvider.getUriForFile(context, authority, apk);
        Intent intent = new Intent(Intent.ACTION_VIEW);
        intent.setDataAndType(uri, "application/vnd.android.package-archive");
        // The read grant lets the installer open the content URI. NEW_TASK is needed because the
        // context may not be an activity.
        intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION | Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }

    /** The download of the APK, read as it streams in. */
    interface DownloadApi {
        @Streaming
        @GET
        Call<ResponseBody> download(@Url String url);
    }
}
