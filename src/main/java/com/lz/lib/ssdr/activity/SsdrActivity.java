/*
 * Runs one session of a true/false arithmetic-comparison game. SsdrView shows each question and
 * reports the player's answer through onXlSuccess or onXlFailed. This activity counts right and
 * wrong answers, waits one second, then asks the view for the next question through setLevelData.
 * Mode 1 ends after mIntTotalCnt answers and uploads the score; mode 0 ends when a one-second
 * Handler tick has counted down mLongTotalTime. gameEnd charges stamina, records play counts and
 * shows an end panel whose button resets the counters and starts a new round, and finish clears
 * the Handler so no tick or delayed question fires afterwards.
 */
package com.lz.lib.ssdr.activity;

import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.lz.lib.ssdr.R;
import com.lz.lib.ssdr.bean.Config;
import com.lz.lib.ssdr.utils.SsdrUtil;
import com.lz.lib.ssdr.view.SsdrView;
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
import com.lz.public_library.utils.TimeFormatUtil;
import com.lz.public_library.utils.XlUtil;

public class SsdrActivity extends BaseActivity implements IOnXlListener {
    /**
     * Countdown length in seconds for mode 0, compared with mLongGameTime on every tick.
     */
    private long mLongTotalTime = 60; // 游戏时长 默认60s
    private int mIntTotalCnt=10;// 游戏题目数量
    private int mIntGameMode; // 游戏模式 0:计时 1:计题目数
    private FrameLayout mFramePause;
    private TextView mTextContinue;
    private TextView mTextErrorCnt;
    private TextView mTextRightCnt;
    private TextView mTextGameTime;
    private SsdrView mSsdrView;

    private ImageView mImagePause;

    private boolean mBooleanGameOver; // 游戏是否结束
    private int mIntErrorCnt; // 答题错误次数
    private int mIntRightCnt; // 答题正确次数
    /**
     * Seconds elapsed in mode 0; only the tick handler raises it and only the end-panel restart
     * resets it.
     */
    private long mLongGameTime; // 游戏已进行时长
    private ImageView mImageContinue;
    /**
     * What code of the self-reposting one-second tick message; startAddGameTime keeps at most one
     * of these pending.
     */
    private static final int ADD_TIME_GAME = 102;
    /**
     * True while the pause overlay is shown; a second tap on the pause icon then behaves like
     * Continue.
     */
    private boolean mBooleanIsShowPause;
    private FrameLayout mFrameFloat;
    private ImageView mImageDjsIcon;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_ssdr);
        initView();
    }

    private CustClickListener mClickListener = new CustClickListener() {
        @Override
        protected void onViewClick(View view) {
            onPageViewClick(view);
        }
    };

    private void initView(){
        ScreenUtils.hideSystemUI(this);
        StatusBarUtils.setTranslucentStatusBar(this);
        StatusBarUtils.setStatusBarFontColor(this,true);

        mFrameFloat=findViewById(R.id.fl_float);
        ImageView imgBack = (ImageView)findViewById(R.id.iv_back);
        imgBack.setOnClickListener(mClickListener);

        mSsdrView=findViewById(R.id.view_ssdr);
        mSsdrView.setOnXlListener(this);
        mTextErrorCnt=findViewById(R.id.tv_error_cnt);
        mTextRightCnt=findViewById(R.id.tv_right_cnt);
        mTextGameTime=findViewById(R.id.tv_game_time);
        mImageDjsIcon=findViewById(R.id.iv_djs_icon);

        // Session settings are fixed here; with mode 1 the countdown icon and pause button are
        // hidden and no timer is started.
        mLongTotalTime = 60;
        mIntTotalCnt = 10;
        mIntGameMode = 1;

        mFramePause=findViewById(R.id.fl_pause);
        mTextContinue=findViewById(R.id.tv_continue);
        mTextContinue.setOnClickListener(mClickListener);
        mImageContinue=findViewById(R.id.iv_continue);
        mImagePause=findViewById(R.id.iv_pause);
        mImagePause.setOnClickListener(mClickListener);
        if(mIntGameMode==0){
            mImageDjsIcon.setVisibility(View.VISIBLE);
            mImagePause.setVisibility(View.VISIBLE);
        }else{
            mImageDjsIcon.setVisibility(View.GONE);
            mImagePause.setVisibility(View.GONE);
        }

        // Loads the first question; in mode 1 this also writes the starting progress text "0/10".
        setLevelData();

        if(mIntGameMode==0){
            startAddGameTime();
        }

    }

    private void onPageViewClick(View view) {
        // mAntiShake comes from BaseActivity; taps it rejects are dropped before any handling.
        if (mAntiShake.check(view)) return;
        int id = view.getId();
        if (id == R.id.iv_back) {
            finish();
        } else if (id == R.id.iv_pause) {
            if(mBooleanGameOver){
                return;
            }
            if(mBooleanIsShowPause){
                mTextContinue.performClick();
                return;
            }
            mBooleanIsShowPause=true;
            // Stopping the ticks freezes the elapsed time while paused; Continue restarts them
            // only in mode 0.
            cancleAddGameTime();
            mImagePause.setImageResource(R.mipmap.public_btn_play);
            mFramePause.setVisibility(View.VISIBLE);
            mFramePause.clearAnimation();
            Animation animation = AnimationUtils.loadAnimation(this,R.anim.main_in);
            mFramePause.startAnimation(animation);
        } else if (id == R.id.tv_continue) {
            if(mBooleanGameOver){
                return;
            }
            mImagePause.setImageResource(R.mipmap.public_btn_pause);
            mBooleanIsShowPause=false;
            if(mIntGameMode==0){
                startAddGameTime();
            }
            mFramePause.clearAnimation();
            Animation animation = AnimationUtils.loadAnimation(this,R.anim.splash_out);
            animation.setAnimationListener(new Animation.AnimationListener() {
                @Override
                public void onAnimationStart(Animation animation) {

                }

                @Override
                public void onAnimationEnd(Animation animation) {
                    // The overlay is hidden only once the fade-out ends, so it stays visible while
                    // animating.
                    mFramePause.setVisibility(View.GONE);
                }

                @Override
                public void onAnimationRepeat(Animation animation) {

                }
            });
            mFramePause.startAnimation(animation);
        }


    }

    /**
     * Main-looper Handler that drives the countdown and also runs the delayed next-question posts.
     */
    private Handler mHandler = new Handler(Looper.getMainLooper()) {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            if(msg.what==ADD_TIME_GAME){ // 进行中的计时
                // Worked example with a total of 60: after 59 ticks 1 second is shown, the 60th
                // tick gives 0, shows "00:00" and ends the game without reposting, so the timer
                // stops.
                mLongGameTime++;// 游戏已进行时长
                long tempTime = mLongTotalTime - mLongGameTime;
                if (tempTime <= 0) {
                    mTextGameTime.setText("00:00");
                    gameEnd();
                    return;
                }
                String tempTimeText=TimeFormatUtil.second2TimeSecond(tempTime);
                if (!(mTextGameTime==null)&&!(TextUtils.isEmpty(tempTimeText))) {
                    mTextGameTime.setText(tempTimeText);
                }
                // Schedules the next tick; the countdown continues only through this repost.
                startAddGameTime();

            }
        }
    };

    @Override
    public void finish() {
        super.finish();

        if(mHandler!=null){
            // Removes pending ticks and also the delayed setLevelData runnables, since both use
            // this Handler.
            mHandler.removeCallbacksAndMessages(null);
        }
        SoundPoolUtil.getInstance().release();
    }

    @Override
    public void onXlSuccess(XlResultBean bean) {
        if(bean==null){
            return;
        }
        mIntRightCnt++;
        mTextRightCnt.setText(""+mIntRightCnt);
        if(mIntGameMode==1){
            // Progress shows answered over total; for example 3 right and 1 wrong gives "4/10".
            mTextGameTime.setText((mIntErrorCnt+mIntRightCnt)+"/"+mIntTotalCnt);
        }

        // The one-second delay keeps the view's feedback on screen; the view ignores taps
        // meanwhile because it locked itself on the answer.
        mHandler.postDelayed(new Runnable() {
            @Override
            public void run() {
                setLevelData();
            }
        },1000);
    }

    @Override
    public void onXlFailed(XlResultBean bean) {
        if(bean==null){
            return;
        }
        mIntErrorCnt++;
        mTextErrorCnt.setText(""+mIntErrorCnt);
        if(mIntGameMode==1){
            mTextGameTime.setText((mIntErrorCnt+mIntRightCnt)+"/"+mIntTotalCnt);
        }
        mHandler.postDelayed(new Runnable() {
            @Override
            public void run() {
                setLevelData();
            }
        },1000);

    }

    @Override
    public void onXlDoAction(ActionBean actionBean) {

    }

    private void setLevelData() {
        if(mIntGameMode==1){ // 计题目数模式
            // After the 10th answer 10 >= 10, so the score is uploaded and the game ends instead
            // of loading a question; mode 0 endings reach gameEnd without this upload.
            int tempTotalCnt=mIntErrorCnt+mIntRightCnt;
            if(tempTotalCnt>=mIntTotalCnt){
                // 做完所有题目上传成绩
                SsdrUtil.upLoadCj(SsdrActivity.this,mIntRightCnt,mIntErrorCnt);
                gameEnd();
                return;
            }
        }
        if(mIntGameMode==1) {
            mTextGameTime.setText((mIntErrorCnt+mIntRightCnt)+"/"+mIntTotalCnt);
        }

        mSsdrView.loadLevel();
    }

    private void gameEnd() {
        mBooleanGameOver=true;
        // Deducts stamina for this scene, then raises the total and today's play counts for this
        // game type.
        TiLiUtil.cutTili(this, Config.TLScene.tl_ssdr);
        XlUtil.addTotalXlTimes(this, Config.GameMtype.ssdr,"");
        XlUtil.addTodayXlTimes(this,com.lz.lib.ssdr.bean.Config.GameMtype.ssdr,"");
        FloatShowUtil.showEndPageRightErrorCnt(this,mFrameFloat,Config.TLScene.tl_ssdr,mIntRightCnt,mIntErrorCnt, new IOnBtnClick() {
            @Override
            public void onClick(Object... params) {

                // Restart: the flag, counters and elapsed time are cleared so a mode 0 countdown
                // starts from full, and setLevelData redraws "0/10" and loads a question.
                mBooleanGameOver=false;
                // 继续闯关
                mLongGameTime=0;
                mIntRightCnt=0;
                mIntErrorCnt=0;
                mTextErrorCnt.setText(0+"");
                mTextRightCnt.setText(0 + "");
                setLevelData();
                if(mIntGameMode==0){
                    startAddGameTime();
                }

            }
        });
    }

    private void startAddGameTime() {
        if (mHandler == null) {
            return;
        }
        // Removing before sending keeps only one tick pending, so calling this twice does not make
        // the clock run double speed.
        mHandler.removeMessages(ADD_TIME_GAME);
        mHandler.sendEmptyMessageDelayed(ADD_TIME_GAME, 1000);
    }

    private void cancleAddGameTime() {
        if (mHandler == null) {
            return;
        }
        mHandler.removeMessages(ADD_TIME_GAME);
    }
}
