package com.elvalia.app.utils.permission;

import android.app.Activity;
import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;

import com.elvalia.app.ui.widget.ToastUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * Runs an action once the app holds a set of runtime permissions, asking the user for the missing
 * ones first.
 */
public class SXPermissionsUtils {

    private static final int REQUEST_CODE = 0x5850;
    private static final String FRAGMENT_TAG = "SXPermissionsUtils";

    public interface OnPermissionListener {
        /** Every asked permission is granted. */
        void onGranted();
    }

    /**
     * Calls listener right away when all permissions are granted. Otherwise the missing ones are
     * requested through the activity and listener runs only if the user grants all of them; a
     * refusal is shown as a hint.
     */
    public static void getPermissions(Context context, String[] permissions, OnPermissionListener listener) {
        List<String> missing = new ArrayList<>();
        for (String permission : permissions) {
            if (ContextCompat.checkSelfPermission(context, permission) != PackageManager.PERMISSION_GRANTED) {
                missing.add(permission);
            }
        }
        if (missing.isEmpty()) {
            if (listener != null) {
                listener.onGranted();
            }
            return;
        }
        String[] request = missing.toArray(new String[0]);
        if (context instanceof FragmentActivity) {
            FragmentManager manager = ((FragmentActivity) context).getSupportFragmentManager();
            if (manager.isStateSaved()) {
                return;
            }
            PermissionFragment fragment = new PermissionFragment();
            fragment.permissions = request;
            fragment.listener = listener;
            manager.beginTransaction().add(fragment, FRAGMENT_TAG).commit();
        } else if (context instanceof Activity) {
            // Without a fragment host the answer goes to the activity's own callback.
            ActivityCompat.requestPermissions((Activity) context, request, REQUEST_CODE);
        }
    }

    /**
     * A fragment without a view that asks for the permissions and receives the user's answer.
     */
    public static class PermissionFragment extends Fragment {
        String[] permissions;
        OnPermissionListener listener;

        @Override
        public void onCreate(@Nullable Bundle savedInstanceState) {
            super.onCreate(savedInstanceState);
            if (permissions == null) {
                // Recreated by the system after the request: the caller's action is gone.
                remove();
                return;
            }
            requestPermissions(permissions, REQUEST_CODE);
        }

        @Override
        public void onRequestPermissionsResult(int requestCode, @NonNull String[] perms, @NonNull int[] grantResults) {
            super.onRequestPermissionsResult(requestCode, perms, grantResults);
            if (requestCode != REQUEST_CODE) {
                return;
            }
            boolean allGranted = grantResults.length > 0;
            for (int result : grantResults) {
                if (result != PackageManager.PERMISSION_GRANTED) {
                    allGranted = false;
                    break;
                }
            }
            if (allGranted) {
                if (listener != null) {
                    listener.onGranted();
                }
            } else if (getContext() != null) {
                ToastUtils.showToast(getContext(), "未获得所需权限，请在设置中开启");
            }
            remove();
        }

        private void remove() {
            if (isAdded() && !getParentFragmentManager().isStateSaved()) {
                getParentFragmentManager().beginTransaction().remove(this).commitAllowingStateLoss();
            }
        }
    }
}
