/*
 * Wraps a caller-supplied view in a Dialog whose window has no title, a transparent background,
 * transparent system bars and layout extending behind them. Touching outside does not close it,
 * and the view is attached only when onCreate runs.
 */
package com.lz.localgamesetfg.view;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

public class MyDialog extends Dialog {
    private View view;
    public MyDialog(Context context, View view) {
        super(context);
        this.view = view;
    }

    public MyDialog(Context context, int themeResId, View view) {
        super(context, themeResId);
        this.view = view;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Must precede setContentView, since window features cannot be requested once content has
        // been added.
        requestWindowFeature(Window.FEATURE_NO_TITLE);

        View v = view;
        setContentView(v);
        setCanceledOnTouchOutside(false);
        Window window = this.getWindow();
        View decorView = window.getDecorView();
        // 设置全屏
        window.setBackgroundDrawable(new ColorDrawable(0));
        // LAYOUT_FULLSCREEN with LAYOUT_STABLE lets content draw under the status bar.
        // FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS is needed for the bar colors set next to take effect.
        decorView.setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LAYOUT_STABLE);
        window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
        window.setStatusBarColor(0x00000000); // 状态栏设置为透明色
        window.setNavigationBarColor(Color.TRANSPARENT); // 底部导航栏的色值和导航栏里面具体图标色值需要区分
        window.setType(WindowManager.LayoutParams.TYPE_APPLICATION_PANEL);

    }

}
