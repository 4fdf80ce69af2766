/*
 * Checks, on a 411dp-wide screen, that each fit-size view type scales only a newly given value
 * when layout params or padding it already fitted are written back. Each expected number comes
 * from fit, which asks ScreenUtils for the scaled pixel size. The tests therefore check agreement
 * with that helper, not fixed pixel counts.
 */
package com.lz.public_library.view;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.lz.public_library.utils.ScreenUtils;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import static org.junit.Assert.assertEquals;

/**
 * 宽屏手机 (比设计稿的 375dp 宽) 上, 适配控件把设进来的宽高、边距和内边距按屏宽放大一次:
 * 取出已适配过的值改一项再设回去, 没改的值不再放大
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w411dp-h800dp-xxhdpi")
public class FitSizeViewsTest {

    private final Context mContext = RuntimeEnvironment.getApplication();

    /**
     * Builds fresh instances on every call because a view that already has a parent cannot be
     * added to a second one, so each parent in the first test needs its own set.
     */
    private View[] newViews() {
        return new View[]{new FitSizeTextView(mContext), new FitSizeImageView(mContext), new FitSizeLinearLayout(mContext),
                new FitSizeFrameLayout(mContext), new FitSizeRelativeLayout(mContext), new FitSizeView(mContext)};
    }

    private int fit(int px) {
        return ScreenUtils.getFitScreenSizePx2Px(mContext, px);
    }

    @Test
    public void settingChangedLayoutParamsAgainFitsOnlyTheChangedValue() {
        ViewGroup[] parents = {new LinearLayout(mContext), new FrameLayout(mContext), new RelativeLayout(mContext)};
        for (ViewGroup parent : parents) {
            for (View view : newViews()) {
                // Each parent gets its own LayoutParams subclass, 100 by 50, with margins of 10,
                // 20, 30 and 40.
                ViewGroup.MarginLayoutParams params = parent instanceof LinearLayout ? new LinearLayout.LayoutParams(100, 50)
                        : parent instanceof FrameLayout ? new FrameLayout.LayoutParams(100, 50) : new RelativeLayout.LayoutParams(100, 50);
                params.setMargins(10, 20, 30, 40);
                parent.addView(view, params);

                // Reads the params back after addView, so they hold fitted values. Only width is
                // replaced by a raw 200; height and margins must stay fitted once, for example
                // fit(50) and not fit(fit(50)).
                params = (ViewGroup.MarginLayoutParams) view.getLayoutParams();
                params.width = 200;
                view.setLayoutParams(params);

                // Labels every assertion with the view and parent so a failure names the
                // combination.
                String name = view.getClass().getSimpleName() + " in " + parent.getClass().getSimpleName();
                assertEquals(name, fit(200), params.width);
                assertEquals(name, fit(50), params.height);
                assertEquals(name, fit(10), params.leftMargin);
                assertEquals(name, fit(20), params.topMargin);
                assertEquals(name, fit(30), params.rightMargin);
                assertEquals(name, fit(40), params.bottomMargin);
            }
        }
    }

    @Test
    public void settingTheCurrentPaddingAgainKeepsIt() {
        for (View view : newViews()) {
            view.setPadding(10, 20, 30, 40);
            // Passes back the fitted left, right and bottom with a raw top of 5; only the top
            // should be scaled.
            view.setPadding(view.getPaddingLeft(), 5, view.getPaddingRight(), view.getPaddingBottom());

            String name = view.getClass().getSimpleName();
            assertEquals(name, fit(10), view.getPaddingLeft());
            assertEquals(name, fit(5), view.getPaddingTop());
            assertEquals(name, fit(30), view.getPaddingRight());
            assertEquals(name, fit(40), view.getPaddingBottom());
        }
    }
}
