/*
 * Shows the splash layout and plays the splash_out animation on it straight away. When the
 * animation ends, the layout is hidden, the ad container is emptied and the activity finishes
 * without a transition animation, so the screen lasts only as long as the animation.
 */
package com.lz.localgamesetfg.activity;

import android.os.Bundle;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import com.lz.localgamesetfg.R;
import com.lz.public_library.activity.BaseActivity;
import com.lz.public_library.utils.ScreenUtils;
import com.lz.public_library.utils.StatusBarUtil.StatusBarUtils;

public class SplashActivity extends BaseActivity
{
    private LinearLayout mLinearSplash;
    //流量开屏广告
    private FrameLayout mFrameLayoutSplashAdContainer;
    private int mIntScreenWidth;
    private int mIntKpAdHeight;

    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_splash);
        ScreenUtils.hideSystemUI(this);
        StatusBarUtils.setTranslucentStatusBar(this);//设置透明状态栏
        StatusBarUtils.setStatusBarFontColor(this, true);//透明状态栏上颜色是黑色

        mIntScreenWidth = ScreenUtils.getScreenWidth(this);
        // Adds the status bar height to the screen height, covering the area behind the
        // translucent status bar.
        mIntKpAdHeight = ScreenUtils.getScreenHeight(this) + StatusBarUtils.getStatusBarHeight(this);

        mFrameLayoutSplashAdContainer = findViewById(R.id.splash_container);
        mLinearSplash = findViewById(R.id.ll_splashad);
        // Called directly from onCreate, so no timer or ad load comes before the exit animation.
        hideSpalshAd();
    }

    //隐藏开屏广告
    private void hideSpalshAd()
    {
        Animation animation = AnimationUtils.loadAnimation(this, R.anim.splash_out);
        animation.setAnimationListener(new Animation.AnimationListener()
        {
            @Override
            public void onAnimationStart(Animation animation)
            {

            }

            @Override
            public void onAnimationEnd(Animation animation)
            {
                mLinearSplash.setVisibility(View.GONE);
                // Emptying the container drops any views added to it before the activity finishes.
                if (mFrameLayoutSplashAdContainer != null)
                {
                    mFrameLayoutSplashAdContainer.removeAllViews();
                }
                finish();
            }

            @Override
            public void onAnimationRepeat(Animation animation)
            {

            }
        });
        mLinearSplash.startAnimation(animation);
    }

    @Override
    public void finish()
    {
        // Turning off the transition here affects every finish call, including the one at the end
        // of the animation.
        overridePendingTransition(0, 0);
        super.finish();
    }
}
