package com.elvalia.app.utils.statusbar;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.os.Build;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;

import androidx.core.view.ViewCompat;

/**
 * Styles the system status bar of a screen: transparent, with dark or light icons, and whether
 * the screen's content is drawn under it.
 */
public class StatusBarUtil {

    /**
     * Makes the status bar transparent. darkTheme gives dark icons for a light title bar (Android
     * 6 and later), otherwise light icons. fitSystemWindow keeps the screen's root view clear of
     * the status bar by padding it by the bar's height.
     */
    public static void statusBarUtils(Activity activity, boolean darkTheme, boolean fitSystemWindow) {
        Window window = activity.getWindow();
        window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
        window.setStatusBarColor(Color.TRANSPARENT);

        View decorView = window.getDecorView();
        int visibility = decorView.getSystemUiVisibility();
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            if (darkTheme) {
                visibility |= View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR;
            } else {
                visibility &= ~View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR;
            }
        }
        decorView.setSystemUiVisibility(visibility);

        ViewGroup content = activity.findViewById(android.R.id.content);
        if (content != null && content.getChildCount() > 0) {
            View root = content.getChildAt(0);
            root.setFitsSystemWindows(fitSystemWindow);
            ViewCompat.requestApplyInsets(root);
        }
    }

    /**
     * fullScreenMode lays the screen out from the top edge of the display, under the status bar;
     * otherwise the screen starts below it.
     */
    public static void process(Activity activity, boolean fullScreenMode) {
        View decorView = activity.getWindow().getDecorView();
        int flags = View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LAYOUT_STABLE;
        int visibility = decorView.getSystemUiVisibility();
        if (fullScreenMode) {
            visibility |= flags;
        } else {
            visibility &= ~flags;
        }
        decorView.setSystemUiVisibility(visibility);
    }

    /** The height of the status bar in pixels, 0 where the system does not say. */
    public static int getStatusBarHeight(Context context) {
        int resId = context.getResources().getIdentifier("status_bar_height", "dimen", "android");
        return resId > 0 ? context.getResources().getDimensionPixelSize(resId) : 0;
    }
}
