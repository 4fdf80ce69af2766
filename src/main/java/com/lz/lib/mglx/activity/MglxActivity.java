/*
 * Hosts the mglx game screen: it plays an intro voice clip with a speaking animation, embeds an
 * MglxView that reports results through IOnXlListener, and shows an end panel after a success. One
 * main-looper Handler schedules both the 2300 ms animation reset and the 3000 ms end-panel delay,
 * and finish clears it so none of these runnables fire after the screen closes. On success the
 * play counters, score upload and stamina deduction all run at once, before the delayed panel,
 * whose button restarts the same MglxView.
 */
package com.lz.lib.mglx.activity;

import android.graphics.drawable.AnimationDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.lz.lib.mglx.R;
import com.lz.lib.mglx.bean.Config;
import com.lz.lib.mglx.utils.MglxUtil;
import com.lz.lib.mglx.view.MglxView;
import com.lz.public_library.activity.BaseActivity;
import com.lz.public_library.bean.ActionBean;
import com.lz.public_library.bean.XlResultBean;
import com.lz.public_library.interfac.CustClickListener;
import com.lz.public_library.interfac.IOnBtnClick;
import com.lz.public_library.interfac.IOnXlListener;
import com.lz.public_library.utils.FloatShowUtil;
import com.lz.public_library.utils.ScreenUtils;
import com.lz.public_library.utils.SoundPoolUtil;
import com.lz.public_library.utils.StatusBarUtil.StatusBarUtils;
import com.lz.public_library.utils.TiLiUtil;
import com.lz.public_library.utils.XlUtil;

public class MglxActivity extends BaseActivity implements IOnXlListener {

    /**
     * Bound to the main looper so the delayed runnables can touch views and the animation
     * directly.
     */
    private Handler mHandler = new Handler(Looper.getMainLooper());
    private FrameLayout mFrameFloat;
    private AnimationDrawable mAnimationDrawable;
    /**
     * True while the intro clip counts as playing; it is set before each play and cleared by the
     * 2300 ms runnable, and while it is true the sound button does not restart the clip.
     */
    private boolean mBooleanIsPlayingSound;
    /**
     * Routes both the back button and the sound frame to onPageViewClick.
     */
    private CustClickListener mClickListener = new CustClickListener() {
        @Override
        protected void onViewClick(View view) {
            onPageViewClick(view);
        }
    };
    private MglxView mMglxView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_mglx);
        initView();
    }

    private void initView() {
        ScreenUtils.hideSystemUI(this);
        StatusBarUtils.setTranslucentStatusBar(this);
        StatusBarUtils.setStatusBarFontColor(this, true);
        ImageView mImageBack = (ImageView) findViewById(R.id.iv_back);
        mImageBack.setOnClickListener(mClickListener);
        mFrameFloat = (FrameLayout) findViewById(R.id.fl_float);
        ImageView mImageVoice = (ImageView) findViewById(R.id.iv_play_intro_sound);
        // The voice icon's background must be an AnimationDrawable in the layout, or this cast
        // fails.
        mAnimationDrawable = (AnimationDrawable) mImageVoice.getBackground();
        FrameLayout mFrameSoundContent = (FrameLayout) findViewById(R.id.fl_play_mglx_sound);
        mFrameSoundContent.setOnClickListener(mClickListener);
        SoundPoolUtil.getInstance().playVoice(this, R.raw.mglx_intro);
        mBooleanIsPlayingSound = true;
        // After 2300 ms the flag is cleared, the animation stops and frame 0 is shown so the icon
        // returns to its idle look; this fixed delay is how long the clip is treated as lasting,
        // since no completion callback from SoundPoolUtil is used.
        mHandler.postDelayed(new Runnable() {
            @Override
            public void run() {
                mBooleanIsPlayingSound = false;
                mAnimationDrawable.stop();
                mAnimationDrawable.selectDrawable(0);
            }
        }, 2300);
        mAnimationDrawable.start();

        mMglxView = (MglxView) findViewById(R.id.view_mglx);
        // The activity receives the game's success, failure and action callbacks.
        mMglxView.setOnXlListener(this);
    }

    private void onPageViewClick(View view) {
        // Clicks for which mAntiShake.check returns true are dropped before any branch runs.
        if (mAntiShake.check(view)) {
            return;
        }
        int id = view.getId();
        if (id == R.id.iv_back) {
            finish();
        } else if (id == R.id.fl_play_mglx_sound) {
            if (mAnimationDrawable != null) {
                // While a play is already timed, further taps are ignored; otherwise the same
                // play, 2300 ms reset and animation start as in initView are repeated.
                if (!mBooleanIsPlayingSound) {
                    mBooleanIsPlayingSound = true;
                    SoundPoolUtil.getInstance().playVoice(this, R.raw.mglx_intro);
                    mHandler.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            mBooleanIsPlayingSound = false;
                            mAnimationDrawable.stop();
                            mAnimationDrawable.selectDrawable(0);
                        }
                    }, 2300);
                    mAnimationDrawable.start();
                }
            }
        }
    }

    @Override
    public void onXlSuccess(XlResultBean bean) {
        // A null result skips all bookkeeping, and no end panel is shown.
        if (bean == null) return;
        //添加一次游戏总次数
        XlUtil.addTotalXlTimes(this, Config.GameMtype.mglx, "");
        //添加一次每日游戏次数
        XlUtil.addTodayXlTimes(this, Config.GameMtype.mglx, "");

        long spendTime = bean.getSpendTime();
        //上传用户的成绩
        MglxUtil.upLoadCj(this, spendTime);
        //调整体力
        TiLiUtil.cutTili(this, Config.TLScene.tl_mglx);

        // The end panel appears 3000 ms later; if finish runs first, removeCallbacksAndMessages
        // discards it.
        mHandler.postDelayed(new Runnable() {
            @Override
            public void run() {
                FloatShowUtil.showEndPageSuccesOrFailedWithTime(MglxActivity.this, mFrameFloat, Config.TLScene.tl_mglx, true, spendTime, new IOnBtnClick() {
                    @Override
                    public void onClick(Object... objects) {

                        // Restarting reuses the same MglxView, so the next success comes through
                        // this method again.
                        mMglxView.startAgain();
                    }
                });
            }
        }, 3000);
    }

    @Override
    public void onXlFailed(XlResultBean bean) {

    }

    @Override
    public void onXlDoAction(ActionBean bean) {

    }

    @Override
    public void finish() {
        super.finish();
        SoundPoolUtil.getInstance().release();

        mMglxView.release();
        // A null token removes every pending runnable of this Handler, including the intro reset
        // and the end-panel display.
        mHandler.removeCallbacksAndMessages(null);
    }
}
