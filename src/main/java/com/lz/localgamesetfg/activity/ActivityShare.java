/*
 * Shows a share sheet that slides up from the bottom and lets the user copy a share text passed in
 * the intent. onCreate starts the entry animation, decodes the "shareInfo" extra and wires the
 * close, background and copy views to one click listener. Clicks are ignored until the entry
 * animation ends. A copy puts the text on the clipboard, then shows a notice that mHandler hides
 * after 2500 ms. finish clears that pending hide so it cannot run after the page closes.
 */
package com.lz.localgamesetfg.activity;

import android.app.Activity;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.lz.localgamesetfg.R;
import com.lz.public_library.interfac.CustClickListener;
import com.lz.public_library.utils.AppManager;
import com.lz.public_library.utils.ScreenUtils;
import com.lz.public_library.utils.ShakeUtils.AntiShake;
import com.lz.public_library.utils.StatusBarUtil.StatusBarUtils;

import java.net.URLDecoder;

public class ActivityShare extends Activity {

    private LinearLayout mLinearDes;
    private String mStringShareInfo;
    /**
     * Starts false and turns true only in the entry animation's onAnimationEnd, so taps made while
     * the sheet is still sliding in do nothing.
     */
    private boolean mBooleanCanClick;
    private AntiShake mAntiShake;
    /**
     * All three clickable views share this listener, which routes every click to onPageViewClick.
     */
    private CustClickListener mClickListener=new CustClickListener() {
        @Override
        protected void onViewClick(View v) {
            onPageViewClick(v);
        }
    };
    /**
     * Bound to the main looper so the delayed hide of mLinearDes runs on the UI thread.
     */
    private Handler mHandler=new Handler(Looper.getMainLooper());

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Registered with AppManager here and removed again in finish, so the two calls must stay
        // paired.
        AppManager.getInstance().addActivity(this);
        setContentView(R.layout.activity_share);
        mAntiShake=new AntiShake();
        FrameLayout flShare=findViewById(R.id.fl_share);
        Animation animation= AnimationUtils.loadAnimation(this,R.anim.activity_bottom_in);
        animation.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {

            }

            @Override
            public void onAnimationEnd(Animation animation) {
                mBooleanCanClick=true;
            }

            @Override
            public void onAnimationRepeat(Animation animation) {

            }
        });
        flShare.startAnimation(animation);
        // A missing or empty extra becomes "", so the copy action always has a non-null string to
        // put on the clipboard.
        mStringShareInfo=getIntent().getStringExtra("shareInfo");
        if(TextUtils.isEmpty(mStringShareInfo)){
            mStringShareInfo="";
        }else{
            mStringShareInfo= URLDecoder.decode(mStringShareInfo);
        }
        ImageView ivClose=findViewById(R.id.iv_close);
        LinearLayout llPage=findViewById(R.id.ll_page);
        ivClose.setOnClickListener(mClickListener);
        llPage.setOnClickListener(mClickListener);
        mLinearDes=findViewById(R.id.ll_success_des);
        LinearLayout llCopy=findViewById(R.id.ll_copy);
        llCopy.setOnClickListener(mClickListener);
    }

    @Override
    protected void onResume() {
        super.onResume();
        ScreenUtils.hideSystemUI(this);
        StatusBarUtils.setTranslucentStatusBar(this);
    }

    @Override
    public void finish() {
        try{
            AppManager.getInstance().removeActivity(this);
        }catch (Exception e){
            e.printStackTrace();
        }
        super.finish();
        // Called after super.finish so the bottom exit animation replaces the default transition.
        overridePendingTransition(R.anim.bottom_silent,0);
        // Drops a pending hide runnable so it cannot touch mLinearDes after the activity closes.
        if (mHandler != null) {
            mHandler.removeCallbacksAndMessages(null);
        }
    }

    private void onPageViewClick(View v){
        if(!mBooleanCanClick){
            return;
        }
        // A true result from mAntiShake.check ends handling, so a repeated tap on the same view is
        // not acted on.
        if(mAntiShake.check(v)){
            return;
        }
        int id=v.getId();
        if(id==R.id.iv_close||id==R.id.ll_page){
            finish();
        }else if(id==R.id.ll_copy){
            //复制分享信息
            try{
                ClipboardManager clipboardManager = (ClipboardManager) getSystemService(Context.CLIPBOARD_SERVICE);
                if (clipboardManager != null) {
                    clipboardManager.setPrimaryClip(ClipData.newPlainText(null, mStringShareInfo));
                    if (clipboardManager.hasPrimaryClip()) {
                        ClipData clipData = clipboardManager.getPrimaryClip();
                        ClipData.Item item = clipData.getItemAt(0);
                        item.getText();
                    }
                }
                // Cancels the previous hide before scheduling a new one, so each copy restarts the
                // full 2500 ms display instead of being cut short by an older timer.
                if (mHandler != null) {
                    mHandler.removeCallbacksAndMessages(null);
                }
                // Clearing a running animation lets the grid_in animation restart from its first
                // frame on repeated copies.
                mLinearDes.clearAnimation();
                mLinearDes.setVisibility(View.VISIBLE);
                Animation animation1= AnimationUtils.loadAnimation(ActivityShare.this,R.anim.grid_in);
                animation1.setDuration(50);
                mLinearDes.startAnimation(animation1);
                // After 2500 ms the notice is made INVISIBLE rather than GONE, so the layout keeps
                // its space and nothing around it shifts.
                mHandler.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        if(mLinearDes!=null){
                            mLinearDes.setVisibility(View.INVISIBLE);
                        }
                    }
                },2500);
            }catch (Exception e){
                e.printStackTrace();
            }
        }
    }

}
