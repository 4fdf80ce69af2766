/*
 * Runs a five-round reaction-time game inside a frame layout. The start button resets state and
 * begins a countdown, and a main-looper Handler fires after a random 1–5 s delay to paint a random
 * colour. The action button then records the time since that colour change, or logs a fixed 1000
 * ms penalty if pressed too early. Each outcome shows feedback for one second and then advances
 * the round; after the fifth round the collected times go to the registered listener. The flags
 * isCanClick, isCountingDown and isReacting decide how each click is handled.
 */
package com.lz.lib.ysbh.view;

import android.content.Context;
import android.graphics.Color;
import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.lz.lib.ysbh.R;
import com.lz.public_library.bean.XlResultBean;
import com.lz.public_library.interfac.CustClickListener;
import com.lz.public_library.interfac.IOnXlListener;
import com.lz.public_library.utils.SoundPoolUtil;
import com.lz.public_library.view.FitSizeFrameLayout;
import com.lz.public_library.view.FitSizeView;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Random;

public class YsbhView extends FitSizeFrameLayout {
    private ImageView iv_btn_click, iv_ok;
    private TextView tv_btn_start;
    private LinearLayout ll_lost, ll_gk_txt_js, ll_gk_txt_gameing;
    private TextView tv_progress, tv_total;
    private FitSizeView fz_color;
    /**
     * Shared by the start and action buttons; both go through onPageViewClick, which dispatches by
     * view id.
     */
    private CustClickListener mClickListener = new CustClickListener() {
        @Override
        protected void onViewClick(View view) {
            onPageViewClick(view);
        }
    };

    /**
     * Overwritten by startCountdown every round with the random delay before it is read, so the
     * initial 3000 is replaced before first use.
     */
    private static int COUNTDOWN_DURATION = 3000; // 3秒倒计时
    private static final int TOTAL_TESTS = 5;
    /**
     * Seven candidate colours for the reaction phase, keyed by strings; startReactionTest picks
     * one of them at random.
     */
    private static final Map<String, Integer> COLOR_MAP = new HashMap<String, Integer>() {{
        put("1", Color.parseColor("#89d8bb"));
        put("2", Color.parseColor("#ffac53"));
        put("3", Color.parseColor("#ffe371"));
        put("4", Color.parseColor("#ff8e8e"));
        put("5", Color.parseColor("#c1f139"));
        put("6", Color.parseColor("#ff93d0"));
        put("7", Color.parseColor("#b990fd"));
    }};

    /**
     * 1-based round number shown in tv_progress; reaching TOTAL_TESTS + 1 ends the game.
     */
    private int currentTest = 1;
    /**
     * Taken from SystemClock.elapsedRealtime when the colour changes, so measured times are
     * unaffected by wall-clock changes.
     */
    private long reactionStartTime;

    /**
     * isCountingDown is true while waiting for the colour change and isReacting after it;
     * isCanClick lets only the first click of a round count.
     */
    private boolean isCountingDown;
    private boolean isReacting;
    private boolean isCanClick;
    /**
     * One entry per finished round in milliseconds: either a measured reaction time or 1000 for an
     * early click. It is handed to the listener at the end.
     */
    private List<Long> GridClickTimeList = new ArrayList<>();
    /**
     * Posts the countdown and the one-second feedback delays; clearing it cancels whatever round
     * step is pending.
     */
    private Handler mHandler = new Handler(Looper.getMainLooper());

    private IOnXlListener onXlListener;

    public void setOnXlListener(IOnXlListener onXlListener) {
        this.onXlListener = onXlListener;
    }

    public YsbhView(Context context) {
        this(context, null);
    }

    public YsbhView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public YsbhView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView(context);
    }

    private void initView(Context context) {
        setClipChildren(false);
        View view = View.inflate(context, R.layout.view_ysbh, null);

        tv_btn_start = view.findViewById(R.id.tv_btn_start);
        iv_btn_click = view.findViewById(R.id.iv_btn_click);

        tv_btn_start.setOnClickListener(mClickListener);
        iv_btn_click.setOnClickListener(mClickListener);

        ll_gk_txt_js = view.findViewById(R.id.ll_gk_txt_js);
        ll_gk_txt_js.setVisibility(View.VISIBLE);

        tv_btn_start.setVisibility(View.VISIBLE);

        ll_gk_txt_gameing = view.findViewById(R.id.ll_gk_txt_gameing);
        ll_gk_txt_gameing.setVisibility(View.GONE);

        tv_progress = view.findViewById(R.id.tv_progress);
        tv_total = view.findViewById(R.id.tv_total);

        fz_color = view.findViewById(R.id.fz_color);
        ll_lost = view.findViewById(R.id.ll_lost);
        iv_ok = view.findViewById(R.id.iv_ok);

        // The layout is inflated without a parent, so it is attached here to fill this frame
        // before initPage sets the initial visibilities.
        addView(view, LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);

        initPage();
    }

    public void initPage() {
        ll_gk_txt_js.setVisibility(View.VISIBLE);

        ll_gk_txt_gameing.setVisibility(View.GONE);

        tv_btn_start.setVisibility(View.VISIBLE);
        iv_btn_click.setVisibility(View.GONE);

        fz_color.setVisibility(View.GONE);
    }

    /**
     * Called by the host when leaving; removes pending countdown or feedback callbacks so none
     * fire after teardown.
     */
    public void release() {
        SoundPoolUtil.getInstance().release();
        mHandler.removeCallbacksAndMessages(null);
    }

    private void onPageViewClick(View view) {
        int vid = view.getId();
        if (vid == R.id.iv_btn_click) {
            onActionButtonClick();
        } else if (vid == R.id.tv_btn_start) {
            setupGame();
        }
    }

    private void setupGame() {
        // Drops the times from a previous game so the listener gets only this game's rounds.
        GridClickTimeList.clear();

        ll_gk_txt_js.setVisibility(View.GONE);
        ll_gk_txt_gameing.setVisibility(View.VISIBLE);

        currentTest = 1;
        updateProgress();

        tv_btn_start.setVisibility(View.GONE);
        iv_btn_click.setVisibility(View.VISIBLE);

        fz_color.setVisibility(View.GONE);

        startCountdown();
    }

    private void updateProgress() {
        tv_progress.setText(currentTest + "");
        tv_total.setText(TOTAL_TESTS + "");
    }

    public void onActionButtonClick() {
        if (!isCanClick) {
            return;
        }
        isCanClick = false;

        // Cancels the pending colour change when the click comes during the countdown, so that
        // round's reaction phase never starts.
        if (mHandler != null) {
            mHandler.removeCallbacksAndMessages(null);
        }

        if (isCountingDown) {
            // 倒计时期间点击，惩罚1秒
            applyPenalty();
        } else if (isReacting) {
            // 变色后点击，记录反应时间
            recordReactionTime();
        }
    }

    private void startReactionTest() {
        isCountingDown = false;
        isReacting = true;

        // Shuffling the seven keys and taking the first gives each colour an equal chance.
        List<String> colorKeys = new ArrayList<>(COLOR_MAP.keySet());
        Collections.shuffle(colorKeys);
        int randomColor = COLOR_MAP.get(colorKeys.get(0));
        fz_color.setBackgroundColor(randomColor);
        // Started right after painting the colour, so the interval spans from the change to the
        // click.
        reactionStartTime = SystemClock.elapsedRealtime();
    }

    private void applyPenalty() {
        // 惩罚1000毫秒
        GridClickTimeList.add(1000L);
        // A penalty still counts as a round: after one second, startNextRound increments
        // currentTest.
        ll_lost.setVisibility(View.VISIBLE);
        mHandler.postDelayed(new Runnable() {
            @Override
            public void run() {
                ll_lost.setVisibility(View.GONE);
                startNextRound();
            }
        }, 1000);
    }

    private void recordReactionTime() {
        isCanClick = false;
        iv_ok.setVisibility(View.VISIBLE);
        // Example: a colour change at elapsed 10000 ms and a click at 10345 ms gives 345.
        long reactionTime = SystemClock.elapsedRealtime() - reactionStartTime;
        GridClickTimeList.add(reactionTime);
        mHandler.postDelayed(new Runnable() {
            @Override
            public void run() {
                iv_ok.setVisibility(View.GONE);
                startNextRound();
            }
        }, 1000);
    }

    private void startNextRound() {
        currentTest++;
        isReacting = false;
        // With TOTAL_TESTS at 5, rounds 1–5 continue; the increment after round 5 gives 6, which
        // ends the game with five list entries.
        if (currentTest <= TOTAL_TESTS) {
            updateProgress();
            startCountdown();
        } else {
            SoundPoolUtil.getInstance().playVoice(getContext(), R.raw.tzcg);
            if (onXlListener != null) {
                XlResultBean xlResultBean = new XlResultBean();
                xlResultBean.setMtype("ysbh");
                xlResultBean.setListTimeMx(GridClickTimeList);
                onXlListener.onXlSuccess(xlResultBean);
            }
        }
    }

    private void startCountdown() {
        // Clicks are enabled before the colour appears so that an early press is caught as a
        // penalty.
        isCanClick = true;

        // 生成1-5秒的随机倒计时
        Random random = new Random();
        // nextInt(5) returns 0–4, so randomTime is 1–5; for example, 2 gives a 2000 ms wait.
        int randomTime = 1 + random.nextInt(5); // 1-5秒
        COUNTDOWN_DURATION = randomTime * 1000; // 转换成毫秒

        isCountingDown = true;
        fz_color.setVisibility(View.VISIBLE);
        // Neutral background during the wait; startReactionTest replaces it with a random colour.
        fz_color.setBackgroundColor(Color.parseColor("#E2F0FD"));
        mHandler.postDelayed(this::startReactionTest, COUNTDOWN_DURATION);
    }
}
