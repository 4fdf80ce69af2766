/*
 * Shows a static scrolling page whose only action is the back button, which closes it. initView
 * hides the system UI, makes the status bar translucent with dark text, and adds an over-scroll
 * bounce to the ScrollView. Clicks go through one listener, and a repeated tap that
 * mAntiShake.check flags is ignored before the id is checked.
 */
package com.lz.localgamesetfg.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.ScrollView;

import com.lz.localgamesetfg.R;
import com.lz.public_library.activity.BaseActivity;
import com.lz.public_library.interfac.CustClickListener;
import com.lz.public_library.utils.ScreenUtils;
import com.lz.public_library.utils.StatusBarUtil.StatusBarUtils;

import me.everything.android.ui.overscroll.OverScrollDecoratorHelper;

public class CjdzActivity extends BaseActivity {

    private CustClickListener mClickListener=new CustClickListener() {
        @Override
        protected void onViewClick(View v) {
            onPageViewClick(v);
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_cjdz);
        initView();
    }

    private void initView(){
        ScreenUtils.hideSystemUI(this);
        StatusBarUtils.setTranslucentStatusBar(this);
        StatusBarUtils.setStatusBarFontColor(this, true);
        ((ImageView)findViewById(R.id.iv_back)).setOnClickListener(mClickListener);
        ScrollView scrollView=findViewById(R.id.scrollview);
        // Adds an elastic bounce to the ScrollView when it is pulled past its top or bottom.
        OverScrollDecoratorHelper.setUpOverScroll(scrollView);
    }

    private void onPageViewClick(View v){
        if(mAntiShake.check(v)){
            return;
        }
        int id=v.getId();
        if(id==R.id.iv_back){
            finish();
        }
    }
}
