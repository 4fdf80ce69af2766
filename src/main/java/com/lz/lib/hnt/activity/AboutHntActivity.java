/*
 * Shows a static, scrollable description page for the game. On creation it inflates the layout,
 * hides the system bars, makes the status bar translucent with dark text, wires the back button to
 * close the page and gives the scroll view an elastic over-scroll effect.
 */
package com.lz.lib.hnt.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.ScrollView;

import com.lz.lib.hnt.R;
import com.lz.public_library.activity.BaseActivity;
import com.lz.public_library.interfac.CustClickListener;
import com.lz.public_library.utils.ScreenUtils;
import com.lz.public_library.utils.StatusBarUtil.StatusBarUtils;

import me.everything.android.ui.overscroll.OverScrollDecoratorHelper;

/**
 * @说明 游戏简介页面
 */
public class AboutHntActivity extends BaseActivity {

    /**
     * Every clickable view on this page shares this listener, which hands the tap to
     * onPageViewClick for dispatch by view id.
     */
    private CustClickListener mClickListener = new CustClickListener() {
        @Override
        protected void onViewClick(View v) {
            onPageViewClick(v);
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        //设置显示屏幕内容
        setContentView(R.layout.activity_about_hnt);

        //初始化view
        initView();
    }

    /**
     * @说明 初始化页面参数
     */
    private void initView() {
        //隐藏状态栏、导航栏
        ScreenUtils.hideSystemUI(this);

        //修改状态栏
        StatusBarUtils.setTranslucentStatusBar(this);
        StatusBarUtils.setStatusBarFontColor(this, true);

        //关闭当前页面
        ImageView iv_back = findViewById(R.id.iv_back);
        // Only the back button is wired, so it is the only id that onPageViewClick handles.
        iv_back.setOnClickListener(mClickListener);

        //处理滚动视图的回弹效果
        OverScrollDecoratorHelper.setUpOverScroll((ScrollView) findViewById(R.id.scrollview));

    }

    /**
     * @说明 页面上控件的点击事件处理
     */
    private void onPageViewClick(View v) {
        //短时间内重复点击时，不再处理点击事件
        if (mAntiShake.check(v)) {
            return;
        }

        int vId = v.getId();
        if (vId == R.id.iv_back) {
            // Closing returns to whichever screen started this page, such as the game screen that
            // opens it from its about button.
            finish();
        }
    }

}
