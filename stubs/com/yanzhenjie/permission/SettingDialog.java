// Stand-in for AndPermission 1.x's settings dialog (com.yanzhenjie.permission.SettingDialog): an
// alert whose positive button opens this app's page in the system settings.
package com.yanzhenjie.permission;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.net.Uri;
import android.provider.Settings;

/**
 * Not cancelable; the negative button only closes it, and the positive one, if set, starts
 * settings for a result under requestCode.
 */
public class SettingDialog {
    private final Activity mActivity;
    private final int mRequestCode;
    private final AlertDialog.Builder mBuilder;

    SettingDialog(Activity activity, int requestCode) {
        mActivity = activity;
        mRequestCode = requestCode;
        mBuilder = new AlertDialog.Builder(activity)
                .setCancelable(false)
                .setNegativeButton("取消", null);
    }

    public SettingDialog setTitle(String title) {
        mBuilder.setTitle(title);
        return this;
    }

    public SettingDialog setMessage(String message) {
        mBuilder.setMessage(message);
        return this;
    }

    public SettingDialog setPositiveButton(String text) {
        mBuilder.setPositiveButton(text, (dialog, which) -> {
            Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS,
                    Uri.fromParts("package", mActivity.getPackageName(), null));
            mActivity.startActivityForResult(intent, mRequestCode);
        });
        return this;
    }

    public void show() {
        mBuilder.show();
    }
}
