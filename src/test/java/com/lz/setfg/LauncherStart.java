/*
 * Starts the local replacement backend, points HttpUtil's server property at it, and launches the
 * manifest's launcher activity through Robolectric. Any dialog showing after launch is treated as
 * the privacy prompt: its text is printed, then its checkbox and its confirm button are clicked.
 * The run waits for the navigation bar to fill, renders the window to a 1080x1920 PNG and prints
 * every visible non-blank text.
 */
package com.lz.setfg;

import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.lz.public_library.utils.HTTPUtils.HttpUtil;
import com.lz.server.BackendServer;
import com.lz.testsupport.AppTestSupport;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.time.Duration;
import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.List;

import static org.robolectric.Shadows.shadowOf;

/**
 * README 的启动命令 (不在 mvn test 中运行): 启动替换后端, 按清单启动应用 (MyApplication, 然后启动页),
 * 同意隐私协议, 等首页出现, 把屏幕截图存到 target/launcher.png, 并打印屏幕上看得到的文字。
 * 端口: -Dlz.port (默认任意空闲端口)。
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class LauncherStart {

    @Test
    public void start() throws Exception {
        // Integer.getInteger gives 0 when -Dlz.port is not set, which the class comment says means
        // any free port.
        BackendServer server = BackendServer.start(Integer.getInteger("lz.port", 0));
        System.setProperty(HttpUtil.SERVER_URL_PROPERTY, server.getBaseUrl());
        System.out.println("替换后端: " + server.getBaseUrl());
        try {
            Application app = RuntimeEnvironment.getApplication();
            // The package manager resolves the manifest's launcher activity; with none declared
            // this is null and the cast below throws.
            Intent launch = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
            @SuppressWarnings("unchecked")
            Class<? extends Activity> launcher = (Class<? extends Activity>) Class.forName(launch.getComponent().getClassName());
            final Activity activity = Robolectric.buildActivity(launcher, launch).setup().get();
            System.out.println("启动: " + app.getClass().getName() + " -> " + launcher.getName());

            // getLatestDialog is null when no dialog was shown, so a launch without a privacy
            // prompt goes straight on to waiting for the tabs.
            Dialog privacy = ShadowDialog.getLatestDialog();
            if (privacy != null && privacy.isShowing()) {
                System.out.println("隐私协议: " + visibleTexts(privacy.getWindow().getDecorView()));
                privacy.findViewById(com.lz.localgamesetfg.R.id.cb_xieyi).performClick();
                privacy.findViewById(com.lz.localgamesetfg.R.id.tv_know).performClick();
            }
            final View pager = activity.findViewById(com.lz.localgamesetfg.R.id.navigationBar);
            // The instanceof check also covers a null pager; idleUntil fails the run with an
            // assertion after 10 seconds if no child appears.
            AppTestSupport.idleUntil(() -> pager instanceof ViewGroup && ((ViewGroup) pager).getChildCount() > 0);
            //开屏淡出等动画走完
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
            // idleFor only advances Robolectric's clock, so the real sleep between the two calls
            // gives other threads wall-clock time to post their results.
            Thread.sleep(1000);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));

            View root = activity.getWindow().getDecorView();
            // An exact measure and layout fix the view tree to the bitmap's size, so the drawing
            // fills the 1080x1920 canvas.
            root.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                    View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
            root.layout(0, 0, 1080, 1920);
            Bitmap bitmap = Bitmap.createBitmap(1080, 1920, Bitmap.Config.ARGB_8888);
            root.draw(new Canvas(bitmap));
            // The path is relative to the working directory; if target does not exist,
            // FileOutputStream throws.
            File png = new File("target/launcher.png");
            try (FileOutputStream out = new FileOutputStream(png)) {
                bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
            }
            System.out.println("截图: " + png.getAbsolutePath());
            System.out.println("屏幕上的文字: " + visibleTexts(root));
        } finally {
            // Also runs when any step above throws, so the port, the system property and the
            // downloader binding never leak into the next run.
            AppTestSupport.stopBackend(server);
        }
    }

    private static List<String> visibleTexts(View view) {
        List<String> texts = new ArrayList<>();
        collect(view, texts);
        return texts;
    }

    /**
     * Walks the tree depth first, a parent's text before its children's; a view that is INVISIBLE
     * or GONE drops its whole subtree, and a text that trims to nothing is skipped.
     */
    private static void collect(View view, List<String> texts) {
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        if (view instanceof TextView) {
            String text = ((TextView) view).getText().toString().trim();
            if (!text.isEmpty()) {
                texts.add(text);
            }
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                collect(group.getChildAt(i), texts);
            }
        }
    }
}
