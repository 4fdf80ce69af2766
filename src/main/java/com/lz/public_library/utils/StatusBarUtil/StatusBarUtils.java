/*
 * Makes an activity's status bar see-through, switches its icon colour between dark and light, and
 * paints a background behind it. setStatusBarBg first calls setTranslucentStatusBar so content is
 * laid out under the bar. It then places a view at the top of the decor view, found again on later
 * calls by its tag, whose height getStatusBarHeight reads from the system dimension.
 */
package com.lz.public_library.utils.StatusBarUtil;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;

/**
 * 状态栏: 透明、字体颜色、背景、高度
 */
public class StatusBarUtils {

    public static void setTranslucentStatusBar(Activity activity) {
        if (activity == null) {
            return;
        }
        Window window = activity.getWindow();
        // The translucent flag is cleared and system bar backgrounds are requested because
        // setStatusBarColor only takes effect when both hold; with the translucent flag left on,
        // the system draws its own scrim instead.
        window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
        window.setStatusBarColor(Color.TRANSPARENT);
        View decorView = window.getDecorView();
        // OR-ing into the current flags keeps any already set, such as the light-status-bar flag
        // from setStatusBarFontColor. Layout-fullscreen lets content draw under the bar, and
        // layout-stable keeps the insets fixed.
        decorView.setSystemUiVisibility(decorView.getSystemUiVisibility()
                | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LAYOUT_STABLE);
    }

    /**
     * @param dark true 深色字体, false 浅色字体
     */
    public static void setStatusBarFontColor(Activity activity, boolean dark) {
        // The light-status-bar flag exists only from API 23, so older devices keep their default
        // icon colour.
        if (activity == null || Build.VERSION.SDK_INT < Build.VERSION_CODES.M) {
            return;
        }
        View decorView = activity.getWindow().getDecorView();
        int flags = decorView.getSystemUiVisibility();
        // The light-status-bar flag gives dark icons, so dark=true sets it and false clears only
        // that bit.
        if (dark) {
            flags |= View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR;
        } else {
            flags &= ~View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR;
        }
        decorView.setSystemUiVisibility(flags);
    }

    /**
     * 状态栏背景: 在内容顶部放一条状态栏高度的背景
     */
    public static void setStatusBarBg(Activity activity, Drawable drawable) {
        if (activity == null) {
            return;
        }
        setTranslucentStatusBar(activity);
        ViewGroup decorView = (ViewGroup) activity.getWindow().getDecorView();
        // The tag lookup lets repeated calls reuse one view and only swap its background, instead
        // of stacking a new view each time.
        View statusBar = decorView.findViewWithTag("public_status_bar_bg");
        if (statusBar == null) {
            statusBar = new View(activity);
            statusBar.setTag("public_status_bar_bg");
            // The height is fixed when the view is first created; later calls only change the
            // drawable.
            decorView.addView(statusBar, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, getStatusBarHeight(activity)));
        }
        statusBar.setBackground(drawable);
    }

    public static int getStatusBarHeight(Context context) {
        int resourceId = context.getResources().getIdentifier("status_bar_height", "dimen", "android");
        // getIdentifier returns 0 when the dimension is not found, and the height is then 0.
        if (resourceId > 0) {
            return context.getResources().getDimensionPixelSize(resourceId);
        }
        return 0;
    }
}
