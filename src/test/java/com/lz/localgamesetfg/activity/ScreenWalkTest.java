/*
 * Walks the app on a 360 x 740 dp xxhdpi screen the way a user would, using synthetic touches
 * only. It starts at the launcher, goes through the privacy dialog and every tab, and opens each
 * entry point. On every screen it checks that each visible control with a click listener has a
 * size, can be scrolled on screen, and is the view that receives a touch at its centre. touch()
 * lays out the screen, hit-tests the centre and then dispatches the tap. open() taps an entry,
 * builds the activity that was started, checks it, and then destroys it. Problems are collected in
 * mFaults instead of failing at once, so a single run reports every broken control.
 */
package com.lz.localgamesetfg.activity;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.os.SystemClock;
import android.support.v4.view.ViewPager;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;

import com.lz.localgamesetfg.R;
import com.lz.server.BackendServer;
import com.lz.testsupport.AppTestSupport;
import com.next.easynavigation.view.EasyNavigationBar;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

/**
 * 在 360 x 740 dp 的手机上从启动页用触摸走进各个页面 (隐私协议, 四个页签, 首页的各个入口, 页签里的列表和页面):
 * 每个页面上有点击事件的控件都不是 0 px, 能滚动到屏幕里, 触摸它的中心能点到它本身 (没有被别的视图盖住)
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h740dp-xxhdpi")
public class ScreenWalkTest {

    private BackendServer mServer;
    /**
     * Shared by every helper and appended to in walk order; the final assertEquals against ""
     * passes only when the list is empty, and otherwise shows every fault, one per line.
     */
    private final List<String> mFaults = new ArrayList<>();

    @Before
    public void setUp() {
        // Started fresh for each test and stopped in tearDown, so no backend state carries over
        // between runs.
        mServer = AppTestSupport.startBackend();
    }

    @After
    public void tearDown() {
        AppTestSupport.stopBackend(mServer);
    }

    @Test
    public void everyControlFromTheStartIsReachedByTouch() throws Exception {
        // setup() runs create, start and resume, so the privacy dialog is expected to be showing
        // already; if no dialog was shown, privacy is null and the next line throws.
        ActivityController<IndexActivity> launcher = Robolectric.buildActivity(IndexActivity.class).setup();
        IndexActivity index = launcher.get();
        Dialog privacy = ShadowDialog.getLatestDialog();
        check("隐私协议", privacy.getWindow().getDecorView());
        touch(privacy.findViewById(R.id.cb_xieyi));
        touch(privacy.findViewById(R.id.tv_know));
        AppTestSupport.waitForTabs(index);
        // Advances the main looper's clock by three seconds, running any delayed posts due within
        // that time.
        idle(3);
        check("首页", index);
        // open() finishes each page it starts, so index stays the screen in front for the next
        // lookup.
        for (int id : new int[]{R.id.fl_go_rank, R.id.tv_start_set_mrxl, R.id.fl_set_xl_plan, R.id.fl_mrtz,
                R.id.ll_xljq, R.id.ll_cjdz, R.id.fl_set_jingdian}) {
            open(index.findViewById(id));
        }
        touch(index.findViewById(R.id.tv_title_dnlxl));
        check("多能力训练", index);
        open(index.findViewById(R.id.fl_dnl_plan_content));

        touch(index.findViewById(R.id.fl_menu_all_xl));
        check("全部训练", index);
        open(index.findViewById(R.id.ll_xl_content));

        touch(index.findViewById(R.id.fl_menu_bg));
        idle(2);
        check("报告", index);
        touch(index.findViewById(R.id.ll_set_age));
        View ageFloat = index.findViewById(R.id.wheelview);
        // Climbs from the wheel view to the ancestor with id fl_root, which is the float
        // container; a missing wheel view leaves ageFloat null and is recorded as a fault.
        while (ageFloat != null && ageFloat.getId() != R.id.fl_root) {
            ageFloat = (View) ageFloat.getParent();
        }
        if (ageFloat == null) {
            mFaults.add("报告 没有打开设置年龄浮窗");
        } else {
            // The whole decor view is hit-tested, so anything drawn over the float counts as
            // covering it, but only controls inside the float are collected.
            check("设置年龄", index.getWindow().getDecorView(), ageFloat);
            touch(ageFloat.findViewById(R.id.iv_close));
        }
        open(index.findViewById(R.id.ll_rank));

        touch(index.findViewById(R.id.fl_menu_mine));
        idle(2);
        check("我的", index);
        for (int id : new int[]{R.id.ll_yijianfankui, R.id.ll_about_us, R.id.iv_share, R.id.fl_vip_content}) {
            open(index.findViewById(id));
        }
        //扫码登录: 先勾选同意协议
        touch(index.findViewById(R.id.iv_check_box));
        open(index.findViewById(R.id.ll_login_sm));
        launcher.pause().stop().destroy();
        // Joining an empty list gives "", so this passes only when no step recorded a fault.
        assertEquals("", String.join("\n", mFaults));
    }

    private static void idle(int seconds) {
        shadowOf(android.os.Looper.getMainLooper()).idleFor(Duration.ofSeconds(seconds));
    }

    /**
     * 触摸入口, 打开它启动的页面, 检查页面的控件, 再关掉
     */
    private void open(View way) throws Exception {
        touch(way);
        // Pops the next recorded start, so each open() sees only what its own touch launched; an
        // unreachable entry records two faults, one from touch() and this one.
        Intent intent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        if (intent == null) {
            mFaults.add("触摸 " + name(way) + " 没有打开页面");
            return;
        }
        @SuppressWarnings("unchecked")
        Class<? extends Activity> cls = (Class<? extends Activity>) Class.forName(intent.getComponent().getClassName());
        // The start was only recorded, so the page is created here from the same intent in order
        // to get a live activity.
        ActivityController<? extends Activity> controller = Robolectric.buildActivity(cls, intent).setup();
        Activity page = controller.get();
        idle(2);
        //游戏页: 开始之前棋盘被开始页盖着, 先点开始
        View start = page.findViewById(R.id.tv_start);
        if (start != null && start.isShown()) {
            touch(start);
        }
        check(cls.getSimpleName(), page);
        page.finish();
        controller.pause().stop().destroy();
        // Lets work posted during teardown run before the next touch.
        idle(1);
    }

    private void check(String screen, Activity activity) {
        check(screen, activity.getWindow().getDecorView());
    }

    private void check(String screen, View root) {
        check(screen, root, root);
    }

    /**
     * 页面上 (或其中一块, 如浮窗) 每个有点击事件、显示着的控件: 不是 0 px, 中心在屏幕里 (可滚动的先滚过去), 触摸中心时点到的是它
     */
    private void check(String screen, View root, View part) {
        // Sizes must be current before checking them, or a view added since the last pass would
        // read 0 px.
        layout(root);
        List<View> controls = new ArrayList<>();
        collect(part, controls);
        for (View view : controls) {
            String name = screen + " " + name(view);
            if (view.getWidth() == 0 || view.getHeight() == 0) {
                mFaults.add(name + " 是 0 px");
                continue;
            }
            int[] center = center(view);
            // Coordinates are window pixels: on this screen the root is 1080 x 2220 px, so a
            // control whose centre is at y = 2300 even after scrolling is reported as off screen.
            if (center[0] < 0 || center[1] < 0 || center[0] >= root.getWidth() || center[1] >= root.getHeight()) {
                mFaults.add(name + " 在屏幕外");
                continue;
            }
            // If nothing clickable lies under the centre, target returns null, isSelfOrInside
            // fails, and the fault names the cover as (无).
            View hit = target(root, center[0], center[1]);
            if (!isSelfOrInside(hit, view)) {
                mFaults.add(name + " 被 " + name(hit) + " 盖住");
            }
        }
    }

    /**
     * 像手指一样触摸控件的中心 (按下、抬起), 让点击事件走完
     */
    private void touch(View view) {
        assertNotNull(view);
        View root = view.getRootView();
        layout(root);
        int[] center = center(view);
        // Same size and hit test as check(); an unreachable control gets no events at all.
        if (view.getWidth() == 0 || view.getHeight() == 0 || !isSelfOrInside(target(root, center[0], center[1]), view)) {
            mFaults.add("触摸不到 " + name(view));
            return;
        }
        long now = SystemClock.uptimeMillis();
        // Down and up at the same point, 50 ms apart, make a tap rather than a drag; dispatching
        // from the root lets parents intercept it as they would a real finger.
        MotionEvent down = MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, center[0], center[1], 0);
        MotionEvent up = MotionEvent.obtain(now, now + 50, MotionEvent.ACTION_UP, center[0], center[1], 0);
        root.dispatchTouchEvent(down);
        root.dispatchTouchEvent(up);
        down.recycle();
        up.recycle();
        // onTouchEvent posts the click instead of calling it, so without idling the listener would
        // not have run yet.
        idle(1);
    }

    /**
     * 布局并画一遍 (滚动动画在画的时候走完)
     */
    private static void layout(View root) {
        // Drawing runs computeScroll, which can move views and request another layout, so a second
        // pass picks up the settled positions.
        for (int i = 0; i < 2; i++) {
            shadowOf(android.os.Looper.getMainLooper()).idle();
            if (root.isLayoutRequested()) {
                // EXACTLY at the current size keeps the root at its window size; this relies on
                // the root already being laid out, since a 0 px bitmap cannot be created.
                root.measure(View.MeasureSpec.makeMeasureSpec(root.getWidth(), View.MeasureSpec.EXACTLY),
                        View.MeasureSpec.makeMeasureSpec(root.getHeight(), View.MeasureSpec.EXACTLY));
                root.layout(0, 0, root.getWidth(), root.getHeight());
            }
            root.draw(new Canvas(Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888)));
        }
    }

    /**
     * 控件的中心 (窗口坐标); 在滚动视图里时先滚到能看见
     */
    private static int[] center(View view) {
        // With immediate set to true, scrolling ancestors jump so the view's bounds are visible,
        // and the following layout applies the new offsets.
        view.requestRectangleOnScreen(new Rect(0, 0, view.getWidth(), view.getHeight()), true);
        layout(view.getRootView());
        int[] location = new int[2];
        view.getLocationInWindow(location);
        // Integer halves: a view 101 px wide at x = 0 has its centre at x = 50.
        return new int[]{location[0] + view.getWidth() / 2, location[1] + view.getHeight() / 2};
    }

    private static void collect(View view, List<View> controls) {
        // Only VISIBLE views count, and a hidden view's whole subtree is skipped.
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        if (view.hasOnClickListeners()) {
            controls.add(view);
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            // A ViewPager page is shown when its left edge equals the pager's scrollX; for
            // example, the third page of a 1080 px pager has left = 2160 while scrollX = 2160.
            for (int i = 0; i < group.getChildCount(); i++) {
                View child = group.getChildAt(i);
                //ViewPager 没在显示的页; 底部导航栏自己的标签行 (启动页的菜单画在它上面)
                if (group instanceof ViewPager && child.getLeft() != group.getScrollX()
                        || group instanceof EasyNavigationBar && child != ((EasyNavigationBar) group).getViewPager()) {
                    continue;
                }
                collect(child, controls);
            }
        }
    }

    /**
     * 触摸 (x, y) 时接到事件的视图: 从最上面的子视图往下找, 找到可点击的
     */
    private static View target(View view, int x, int y) {
        // Hidden views take no touch, and neither do their children.
        if (view.getVisibility() != View.VISIBLE) {
            return null;
        }
        int[] location = new int[2];
        view.getLocationInWindow(location);
        if (x < location[0] || y < location[1] || x >= location[0] + view.getWidth() || y >= location[1] + view.getHeight()) {
            return null;
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            // Children are tried from last to first because later children are drawn on top; the
            // first match that contains the point and is clickable wins.
            for (int i = group.getChildCount() - 1; i >= 0; i--) {
                View target = target(group.getChildAt(i), x, y);
                if (target != null) {
                    return target;
                }
            }
        }
        // A view that is not clickable returns null, so the search moves on to siblings underneath
        // or to the parent.
        return view.isClickable() || view.isLongClickable() ? view : null;
    }

    private static boolean isSelfOrInside(View target, View view) {
        // The walk ends when a parent is not a View; a null target is never inside anything.
        for (View v = target; v != null; v = v.getParent() instanceof View ? (View) v.getParent() : null) {
            if (v == view) {
                return true;
            }
        }
        return false;
    }

    private static String name(View view) {
        if (view == null) {
            return "(无)";
        }
        try {
            // A view with no id, or an id that is not a resource, makes this throw, and the class
            // name is used instead.
            return view.getResources().getResourceEntryName(view.getId());
        } catch (Exception e) {
            return view.getClass().getSimpleName();
        }
    }
}
