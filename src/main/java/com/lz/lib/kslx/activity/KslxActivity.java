/*
 * Runs one practice session on screen. KslxView poses each question and reports the answer through
 * onXlSuccess or onXlFailed. The activity counts right and wrong answers, updates the counters and
 * progress text, and after a one-second pause either loads the next question or calls gameEnd. In
 * mode 0, a main-looper Handler drives a countdown by re-posting ADD_TIME_GAME once a second, and
 * pause and continue cancel and restart that message. The end page's button resets all counters
 * and loads a fresh question, and finish clears pending handler work and releases the view and the
 * shared sound pool.
 */
package com.lz.lib.kslx.activity;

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

import com.lz.lib.kslx.R;
import com.lz.lib.kslx.utils.KslxUtil;
import com.lz.lib.kslx.view.KslxView;
import com.lz.public_library.activity.BaseActivity;
import com.lz.public_library.bean.ActionBean;
import com.lz.public_library.bean.XlResultBean;
import com.lz.public_library.interfac.CustClickListener;
import com.lz.public_library.interfac.IOnBtnClick;
import com.lz.public_library.interfac.IOnXlListener;
import com.lz.public_library.interfac.ISuccess;
import com.lz.public_library.utils.FloatShowUtil;
import com.lz.public_library.utils.ScreenUtils;
import com.lz.public_library.utils.SoundPoolUtil;
import com.lz.public_library.utils.StatusBarUtil.StatusBarUtils;
import com.lz.public_library.utils.TiLiUtil;
import com.lz.public_library.utils.TimeFormatUtil;
import com.lz.public_library.utils.XlUtil;

public class KslxActivity extends BaseActivity implements IOnXlListener {
    private Handler mHandler;
    /**
     * Message id for the one-second tick; each delivery adds one second to mLongGameTime and
     * schedules the next tick only in mode 0.
     */
    private static final int ADD_TIME_GAME = 102;// 用于一直记录游戏时间的

    private ImageView mImageDjsIcon;//倒计时图标
    private TextView mTextGameTime;//时间显示

    private TextView mTextContinue;//继续
    private FrameLayout mFrameFloat; //浮层视图
    private FrameLayout mFramePause; //暂停视图
    private TextView mTextErrorCnt;//错误了几个
    private TextView mTextRightCnt;//正确了几个
    private KslxView mKslxView;//口算练习也视图
    private ImageView mImagePause;//暂停按钮
    private ImageView mImageContinue;//继续按钮

    private int mIntGameMode;//游戏模式 0-计时闯关，1-计分闯关
    /**
     * Countdown length: the shown time is this minus mLongGameTime, so with 60 and 15 elapsed
     * ticks the display reads 45 seconds.
     */
    private long mLongTotalTime = 60;//0-计时闯关-的总时长、单位是：秒
    /**
     * In mode 1 the game ends once right plus wrong answers reach this count.
     */
    private int mIntTotalCnt = 10;//1-计分闯关-的总题量、有多少题
    /**
     * Elapsed seconds, incremented once per tick and reset to 0 when the end page's replay button
     * is used.
     */
    private long mLongGameTime;//游戏总进行了多久
    private int mIntErrorCnt;
    private int mIntRightCnt;

    //布尔类型：分别是：游戏结束、判断是否显示暂停
    private boolean mBooleanGameOver, mBooleanIsShowPause;//暂停状态，默认的是运行状态、不弹窗

    /**
     * Every clickable view on this page is routed through onPageViewClick, where the anti-shake
     * check runs first.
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
        setContentView(R.layout.activity_kslx);
        // Bound to the main looper, so the tick handling below updates views on the UI thread.
        mHandler = new Handler(Looper.getMainLooper()) {
            @Override
            public void handleMessage(Message msg) {
                super.handleMessage(msg);
                if (msg.what == ADD_TIME_GAME) {
                    mLongGameTime++;
                    // Remaining time, e.g. total 60 and elapsed 59 gives 1; the next tick gives 0
                    // and ends the game.
                    long countTime = mLongTotalTime - mLongGameTime;
                    // At zero the text is pinned to 00:00 and no further tick is posted, so the
                    // countdown stops here for good.
                    if (countTime <= 0) {
                        mTextGameTime.setText("00:00");
                        gameEnd();
                        return;
                    }
                    String sTime = TimeFormatUtil.second2TimeSecond(countTime);
                    if (null != mTextGameTime && !TextUtils.isEmpty(sTime)) {
                        mTextGameTime.setText(sTime);
                    }
                    // Each tick schedules the next one, so removing the pending message (pause,
                    // finish) is enough to stop the chain.
                    if (0 == mIntGameMode) {
                        startAddGameTime();
                    }
                }
            }
        };
        // Runs after mHandler exists because the load callback may call startAddGameTime, which
        // does nothing while the handler is null.
        initView();
    }

    private void initView() {
        //隐藏虚拟按键
        ScreenUtils.hideSystemUI(this);
        StatusBarUtils.setTranslucentStatusBar(this);
        StatusBarUtils.setStatusBarFontColor(this, true);
        mFrameFloat = findViewById(R.id.fl_float);
        ImageView imageBack = findViewById(R.id.iv_back);
        imageBack.setOnClickListener(mClickListener);
        mKslxView = findViewById(R.id.view_kslx);
        mTextErrorCnt = findViewById(R.id.tv_error_cnt);
        mTextRightCnt = findViewById(R.id.tv_right_cnt);
        mTextGameTime = findViewById(R.id.tv_game_time);
        mImageDjsIcon = findViewById(R.id.iv_djs_icon);
        // These overwrite the field defaults, and mode is set to 1 here, so the visibility branch
        // below and the load callback take the score-mode path with progress text such as 0/10.
        mLongTotalTime = 60;
        mIntTotalCnt = 10;
        mIntGameMode = 1;
        //暂停页面处理
        mFramePause = findViewById(R.id.fl_pause);
        mTextContinue = findViewById(R.id.tv_continue);
        mTextContinue.setOnClickListener(mClickListener);
        mImageContinue = findViewById(R.id.iv_continue);
        mImagePause = findViewById(R.id.iv_pause);
        mImagePause.setOnClickListener(mClickListener);
        //判断游戏模式
        if (0 == mIntGameMode) {
            //计时闯关模式、则显示暂停按钮，否则反之隐藏
            mImagePause.setVisibility(View.VISIBLE);
            mImageDjsIcon.setVisibility(View.VISIBLE);
        } else {
            mImageDjsIcon.setVisibility(View.GONE);
            mImagePause.setVisibility(View.GONE);
        }

        // The listener must be set before the first loadLevel so answer results reach onXlSuccess
        // and onXlFailed.
        mKslxView.setOnXlListener(this);
        mIntErrorCnt = 0;
        mIntRightCnt = 0;
        //游戏开始加载
        mKslxView.loadLevel(new ISuccess() {
            @Override
            public void onSuccess() {
                if (0 == mIntGameMode) {
                    //计时闯关模式
                    mTextGameTime.setText("00:00");
                    startAddGameTime();
                } else {
                    //计分闯关模式
                    mTextGameTime.setText("0/" + mIntTotalCnt);
                }
            }
        });
    }

    private void onPageViewClick(View v) {
        // When mAntiShake.check reports true the click is dropped before any branch runs.
        if (mAntiShake.check(v)) {
            return;
        }
        int vId = v.getId();
        if (vId == R.id.iv_back) {
            //退出
            finish();
        } else if (vId == R.id.iv_pause) {
            //暂停按钮
            if (mBooleanGameOver) {
                return;
            }
            if (mBooleanIsShowPause) {
                //如果已经暂停了、则点击就执行继续按钮的点击
                mTextContinue.performClick();
                return;
            }
            mBooleanIsShowPause = true;
            // Cancelling the pending tick first means elapsed time does not grow while the pause
            // overlay is shown.
            cancleAddGameTime();
            mImagePause.setImageResource(R.mipmap.public_btn_play);
            mFramePause.setVisibility(View.VISIBLE);
            // Clearing first replaces any animation still running on the overlay, so the entry
            // animation always starts from the beginning.
            mFramePause.clearAnimation();
            //无论之前有没有动画效果，我们都限制播放动画效果
            Animation animation_xz = AnimationUtils.loadAnimation(this,
                    R.anim.main_in);
            mFramePause.startAnimation(animation_xz);
        } else if (vId == R.id.tv_continue) {
            //暂停里边的继续按钮
            if (mBooleanGameOver) {
                return;
            }
            // Continue restores the pause icon and, in mode 0, restarts ticking with a full
            // one-second delay from this moment.
            mImagePause.setImageResource(R.mipmap.public_btn_pause);
            mBooleanIsShowPause = false;
            if (0 == mIntGameMode) {
                //计时闯关模式、继续执行
                startAddGameTime();
            }
            mFramePause.clearAnimation();
            Animation animation = AnimationUtils.loadAnimation(this,
                    R.anim.splash_out);
            mFramePause.startAnimation(animation);
        }

    }

    @Override
    public void onXlDoAction(ActionBean action) {
    }

    @Override
    public void onXlSuccess(XlResultBean bean) {
        // A null result is ignored entirely, so no count changes and no next question is loaded.
        if (null == bean) {
            return;
        }
        mIntRightCnt++;
        mTextRightCnt.setText(mIntRightCnt + "");
        //计分闯关模式
        if (1 == mIntGameMode) {
            // Progress counts both outcomes, e.g. 3 right and 1 wrong with total 10 shows 4/10.
            mTextGameTime.setText((mIntErrorCnt + mIntRightCnt) + "/" + mIntTotalCnt);
        }
        // The one-second delay lets the answer feedback stay visible; the end check reads the
        // counters when the runnable fires, and in mode 1 reaching the total uploads the counts
        // and ends the game.
        mHandler.postDelayed(new Runnable() {
            @Override
            public void run() {
                //计分闯关模式
                if (1 == mIntGameMode && ((mIntErrorCnt + mIntRightCnt) >= mIntTotalCnt)) {
                    //计分闯关模式、并且总数量超过设定的总数值
                    //上传作业
                    KslxUtil.upLoadCj(KslxActivity.this,mIntRightCnt,mIntErrorCnt);
                    gameEnd();
                } else {
                    // A null callback leaves the progress text and timer untouched while the next
                    // question loads.
                    mKslxView.loadLevel(null);
                }
            }
        }, 1000);
    }

    @Override
    public void onXlFailed(XlResultBean bean) {
        if (null == bean) {
            return;
        }
        // Mirrors onXlSuccess except that the wrong-answer counter and its label are updated; a
        // wrong answer still counts toward the mode 1 total.
        mIntErrorCnt++;
        mTextErrorCnt.setText(mIntErrorCnt + "");
        //计分闯关模式
        if (1 == mIntGameMode) {
            mTextGameTime.setText((mIntErrorCnt + mIntRightCnt) + "/" + mIntTotalCnt);
        }
        mHandler.postDelayed(new Runnable() {
            @Override
            public void run() {
                //计分闯关模式
                if (1 == mIntGameMode && ((mIntErrorCnt + mIntRightCnt) >= mIntTotalCnt)) {
                    //计分闯关模式、并且总数量超过设定的总数值
                    //上传作业
                    KslxUtil.upLoadCj(KslxActivity.this,mIntRightCnt,mIntErrorCnt);
                    gameEnd();
                } else {
                    mKslxView.loadLevel(null);
                }
            }
        }, 1000);
    }

    /**
     * 游戏结束单独再进行一次处理
     */
    private void gameEnd() {
        // Set first so pause and continue taps are ignored while the end page is showing.
        mBooleanGameOver = true;
        //处理体力值或者花费金币-就开始游戏那里处理就是
        TiLiUtil.cutTili(this, "tl_kslx");
        //增加闯关次数
        XlUtil.addTotalXlTimes(this,"kslx","");
        XlUtil.addTodayXlTimes(this,"kslx","");
        // The end page is placed in mFrameFloat; its button callback clears the game-over flag,
        // zeroes time and both counters, and reloads a question with the same mode-dependent start
        // as initView.
        FloatShowUtil.showEndPageRightErrorCnt(KslxActivity.this, mFrameFloat, "tl_kslx",
                mIntRightCnt, mIntErrorCnt, new IOnBtnClick() {
                    @Override
                    public void onClick(Object... obj) {
                        mBooleanGameOver = false;
                        mLongGameTime = 0;
                        mIntRightCnt = 0;
                        mIntErrorCnt = 0;
                        mTextErrorCnt.setText("0");
                        mTextRightCnt.setText("0");
                        mKslxView.loadLevel(new ISuccess() {
                            @Override
                            public void onSuccess() {
                                if (0 == mIntGameMode) {
                                    //计时闯关模式
                                    mTextGameTime.setText("00:00");
                                    startAddGameTime();
                                } else {
                                    //计分闯关模式
                                    mTextGameTime.setText("0/" + mIntTotalCnt);
                                }
                            }
                        });
                    }
                });
    }

    @Override
    public void finish() {
        super.finish();
        if (mHandler != null) {
            // Passing null removes both pending ticks and any delayed next-question runnables, so
            // none run after the activity finishes.
            mHandler.removeCallbacksAndMessages(null);
        }
        mKslxView.release();

        // The sound pool is a shared singleton, released here when the page closes.
        SoundPoolUtil.getInstance().release();
    }

    /**
     * 添加游戏时间
     */
    private void startAddGameTime() {
        if (null == mHandler) {
            return;
        }
        // Removing before sending keeps at most one tick pending, so repeated calls cannot make
        // the clock run faster.
        mHandler.removeMessages(ADD_TIME_GAME);
        mHandler.sendEmptyMessageDelayed(ADD_TIME_GAME, 1000);
    }

    /**
     * 取消游戏实现的计时
     */
    private void cancleAddGameTime() {
        if (null == mHandler) {
            return;
        }
        // Only the pending tick is dropped; mLongGameTime keeps its value so a later start resumes
        // from it.
        mHandler.removeMessages(ADD_TIME_GAME);
    }

}
