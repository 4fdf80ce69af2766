/*
 * Runs a five-round reaction test in one custom layout, driven by a single button whose meaning
 * depends on IntBtn_Status. Each round starts a five-second countdown, and the click records how
 * much time was left, or a fixed 1000 ms if the countdown already ran out. Clicks pass through
 * onActionButtonClick, which dispatches to setupGame, recordReactionTime or startNextRound. Each
 * of these turns clicking off and turns it back on from a delayed main-thread step. After the
 * fifth recording, the collected list goes to the IOnXlListener inside an XlResultBean.
 */
package com.lz.lib.jsfy.view;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.os.CountDownTimer;
import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.lz.lib.jsfy.R;
import com.lz.lib.jsfy.bean.Config;
import com.lz.public_library.bean.XlResultBean;
import com.lz.public_library.interfac.CustClickListener;
import com.lz.public_library.interfac.IOnXlListener;
import com.lz.public_library.utils.ScreenUtils;
import com.lz.public_library.utils.SoundPoolUtil;
import com.lz.public_library.view.FitSizeFrameLayout;

import java.util.ArrayList;
import java.util.List;

public class JsfyView extends FitSizeFrameLayout {

    /**
     * Every click on the view's button goes through this listener to onPageViewClick.
     */
    private CustClickListener mClickListener = new CustClickListener() {
        @Override
        protected void onViewClick(View v) {
            onPageViewClick(v);
        }
    };

    private TextView tv_btn_click;
    private LinearLayout ll_gk_txt_js;
    private LinearLayout ll_gk_txt_gameing;
    private LinearLayout ll_lost;
    private IOnXlListener onXlListener;
    private TextView tv_progress;
    private TextView tv_total;

    private TextView tv_djs_time;
    private int currentTest = 1; // 当前是第几次测试
    private long reactionStartTime; // 倒计时开始时记录的时间戳，用于计算反应时间
    private boolean isTimerRunning = false; // 标记定时器是否正在运行
    /**
     * Cleared only in setupGame; it gains one entry per round, so it holds five when the result is
     * sent.
     */
    private List<Long> GridClickTimeList = new ArrayList<>(); // 每轮记录的剩余时间
    private int IntBtn_Status = 0; //用户点击按钮状态  0  点击开始 1 点击  2 点击下一题
    private Handler mHandler = new Handler(Looper.getMainLooper());
    /**
     * Gate for onActionButtonClick. It is false during every delayed transition, so a click cannot
     * start a second step before the first one finishes.
     */
    private boolean isCanClick;

    public void setOnXlListener(IOnXlListener onXlListener) {
        this.onXlListener = onXlListener;
    }

    private static final int TOTAL_TESTS = 5;  // 总共需要完成的测试次数
    private static int COUNTDOWN_DURATION = 5000;  // 倒计时时间，单位：毫秒
    private CountDownTimer countDownTimer;

    public JsfyView(Context context) {
        this(context, null);
    }

    public JsfyView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public JsfyView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView(context);
    }

    private void initView(Context context) {
        setClipChildren(false);
        View view = View.inflate(context, R.layout.view_jsfy, null);
        ll_lost = view.findViewById(R.id.ll_lost);
        tv_btn_click = view.findViewById(R.id.tv_btn_click);
        tv_btn_click.setOnClickListener(mClickListener);
        tv_progress = view.findViewById(R.id.tv_progress);
        tv_total = view.findViewById(R.id.tv_total);
        ll_gk_txt_js = view.findViewById(R.id.ll_gk_txt_js);
        ll_gk_txt_gameing = view.findViewById(R.id.ll_gk_txt_gameing);
        ll_gk_txt_js.setVisibility(VISIBLE);
        ll_gk_txt_gameing.setVisibility(GONE);

        tv_djs_time = view.findViewById(R.id.tv_djs_time);

        addView(view, -1, -1);
        initPage();
    }

    /**
     * Cancels the countdown and drops every pending delayed step, including the one that reports
     * results, so nothing touches the views after the caller invokes this.
     */
    public void release() {
        if (countDownTimer != null) {
            countDownTimer.cancel();
        }
        mHandler.removeCallbacksAndMessages(null);
    }


    /**
     * Returns the view to the start screen with status 0 and clicking enabled; the round counter
     * and the results are reset later, in setupGame.
     */
    public void initPage() {
        tv_djs_time.setText("5");
        tv_djs_time.setTextColor(Color.parseColor("#e8e9ec"));
        tv_djs_time.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 75);
        ll_gk_txt_js.setVisibility(VISIBLE);
        ll_gk_txt_gameing.setVisibility(GONE);
        IntBtn_Status = 0;
        CheckBtnClick();
        isCanClick = true;
    }

    private void CheckBtnClick() {
        GradientDrawable drawable = new GradientDrawable();
        // A status other than 0, 1 or 2 leaves the text and color unset, and only the corner
        // radius is applied.
        switch (IntBtn_Status) {
            case 0:
                drawable.setColor(Color.parseColor("#7dd4b1"));
                tv_btn_click.setText("开始");
                break;
            case 1:
                drawable.setColor(Color.parseColor("#3094f4"));
                tv_btn_click.setText("点击");
                break;
            case 2:
                drawable.setColor(Color.parseColor("#7dd4b1"));
                tv_btn_click.setText("下一题");
                break;
        }
        drawable.setCornerRadius(ScreenUtils.getFitScreenSizeDp2Px(getContext(), 65));
        tv_btn_click.setBackground(drawable);
    }

    private void onPageViewClick(View view) {
        int id = view.getId();
        if (id == R.id.tv_btn_click) {
            onActionButtonClick();
        }
    }

    private void setupGame() {
        GridClickTimeList.clear();
        IntBtn_Status = 1;
        // Clicking stays off until startCountdown turns it back on 200 ms later.
        isCanClick = false;
        CheckBtnClick();
        mHandler.postDelayed(new Runnable() {
            @Override
            public void run() {
                ll_gk_txt_js.setVisibility(GONE);
                ll_gk_txt_gameing.setVisibility(VISIBLE);
                currentTest = 1; // 开始新游戏时重置测试轮数
                updateProgress();
                tv_djs_time.setText("5.000");
                tv_djs_time.setTextColor(Color.parseColor("#3193f4"));
                tv_djs_time.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 50);
                startCountdown();
            }
        }, 200);
    }

    public void onActionButtonClick() {
        if (!isCanClick) {
            return;
        }
        if (IntBtn_Status == 1) {
            recordReactionTime();
        } else if (IntBtn_Status == 2) {
            startNextRound();
        } else {
            setupGame();
        }
    }

    private void recordReactionTime() {
        isCanClick = false;
        if (countDownTimer != null) {
            countDownTimer.cancel();  // 停止倒计时
        }
        long endTime;
        long reactionTime;
        // isTimerRunning is false once onFinish has run, meaning the full five seconds passed
        // without a click.
        if (isTimerRunning) {
            endTime = SystemClock.elapsedRealtime();
            reactionTime = endTime - reactionStartTime;  // 计算反应时间
            // The stored value is time left, not time taken. A click 1200 ms after the start gives
            // 5000 - 1200 = 3800, shown as 3.800, and a click after 5000 ms that beats onFinish
            // clamps to 0.
            reactionTime = COUNTDOWN_DURATION - (reactionTime);
            if (reactionTime < 0) {
                reactionTime = 0;
            }
            tv_djs_time.setText(TimeToMlis(reactionTime));
            ll_lost.setVisibility(INVISIBLE);
        } else {
            ll_lost.setVisibility(VISIBLE);
            // A timed-out round records a fixed 1000 ms and shows ll_lost, while the display keeps
            // the 0.000 set by onFinish.
            reactionTime = 1 * 1000;
        }
        GridClickTimeList.add(reactionTime);  // 保存本轮的剩余时间
        isTimerRunning = false;  // 停止计时

        // The 1000 ms pause keeps the result visible before the game either finishes or offers the
        // next round; isCanClick stays false throughout.
        mHandler.postDelayed(new Runnable() {
            @Override
            public void run() {
                ll_lost.setVisibility(INVISIBLE);
                currentTest++;
                // With TOTAL_TESTS = 5, this fires after the fifth recording, when currentTest
                // becomes 6. Clicking stays disabled afterwards, so a new game needs initPage.
                if (currentTest > TOTAL_TESTS) {
                    // 完成所有测试后，回调结果
                    SoundPoolUtil.getInstance().playVoice(getContext(), R.raw.tzcg);
                    if (onXlListener != null) {
                        XlResultBean bean = new XlResultBean();
                        bean.setMtype(Config.GameMtype.jsfy);
                        bean.setListTimeMx(GridClickTimeList);
                        onXlListener.onXlSuccess(bean);
                    }
                } else {
                    // 进入下一轮
                    IntBtn_Status = 2;
                    CheckBtnClick();
                    isCanClick = true;
                }
            }
        }, 1000);
    }

    private void startNextRound() {
        isCanClick = false;
        mHandler.postDelayed(new Runnable() {
            @Override
            public void run() {
                // currentTest was already incremented in recordReactionTime, so the progress text
                // shows the round about to start.
                updateProgress();
                IntBtn_Status = 1;
                CheckBtnClick();
                startCountdown();  // 开始下一次倒计时
            }
        }, 200);
    }

    private String TimeToMlis(long time) {
        // Converts milliseconds to seconds with three decimals, e.g. 3800 -> 3.800.
        double predouble = (double) ((time * 1.0) / 1000);
        return String.format("%.3f", predouble);
    }

    private void updateProgress() {
        tv_progress.setText("" + currentTest);  // 更新进度文本
        tv_total.setText("5");
    }

    private void startCountdown() {
        isCanClick = true;
        isTimerRunning = true;
        // elapsedRealtime is monotonic, so changes to the wall clock do not affect the measured
        // interval; it is read just before the timer starts.
        reactionStartTime = SystemClock.elapsedRealtime();
        if (countDownTimer != null) {
            countDownTimer.cancel();  // 取消之前的倒计时
        }
        // Ticks every 10 ms only update the display; the recorded time comes from
        // reactionStartTime, not from the last tick.
        countDownTimer = new CountDownTimer(COUNTDOWN_DURATION, 10) {  // 倒计时间隔为10毫秒
            @Override
            public void onTick(long millisUntilFinished) {
                tv_djs_time.setText(String.format("%.3f", millisUntilFinished / 1000.0));
            }

            @Override
            public void onFinish() {
                tv_djs_time.setText("0.000");
                isTimerRunning = false;
            }
        }.start();
    }

}
