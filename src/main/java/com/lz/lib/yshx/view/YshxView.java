/*
 * Runs a five-round colour-name test: each round fills a panel with one colour and shows a colour
 * name, and the player taps one button if they match and the other if not. The start tap calls
 * setupGame, which resets state and schedules a reveal through startCountdown. Each answer goes
 * through onActionButtonClick, which records a time and, one second later, calls startNextRound;
 * that loops back to startCountdown until five rounds are done. All delays run on one main-thread
 * Handler. The per-round times go to the listener at the end.
 */
package com.lz.lib.yshx.view;

import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Color;
import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.lz.lib.yshx.R;
import com.lz.lib.yshx.bean.Config;
import com.lz.public_library.bean.XlResultBean;
import com.lz.public_library.interfac.CustClickListener;
import com.lz.public_library.interfac.IOnXlListener;
import com.lz.public_library.utils.SoundPoolUtil;
import com.lz.public_library.view.FitSizeFrameLayout;
import com.lz.public_library.view.FitSizeView;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class YshxView extends FitSizeFrameLayout {
    /**
     * Rounds per test; startNextRound reports results once currentTest goes past this.
     */
    private static final int TOTAL_TESTS = 5; // 总测试次数

    private LinearLayout ll_btn_xuanze;
    private ImageView iv_btn_dui;
    private ImageView iv_btn_cuo;
    private ImageView iv_ok;
    private LinearLayout ll_gk_txt_js;
    private TextView tv_btn_start;
    private LinearLayout ll_gk_txt_gameing;
    private TextView tv_progress;
    private TextView tv_total;

    private LinearLayout ll_lost;
    private FrameLayout fl_color;
    private TextView tvColorPrompt;
    private FitSizeView fz_zezao;
    private IOnXlListener onXlListener;

    public void setOnXlListener(IOnXlListener onXlListener) {
        this.onXlListener = onXlListener;
    }

    private CustClickListener mClickListener = new CustClickListener() {
        @Override
        protected void onViewClick(View view) {
            onPageViewClick(view);
        }
    };

    public YshxView(Context context) {
        this(context, null);
    }

    public YshxView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public YshxView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView(context);
    }

    private void initView(Context context) {
        setClipChildren(false);
        View rootView = View.inflate(context, R.layout.view_yshx, null);

        fz_zezao = rootView.findViewById(R.id.fz_zezao);
        fl_color = rootView.findViewById(R.id.fl_color);
        ll_lost = rootView.findViewById(R.id.ll_lost);

        // 初始化两个按钮
        tvColorPrompt = rootView.findViewById(R.id.tvColorPrompt);
        ll_btn_xuanze = rootView.findViewById(R.id.ll_btn_xuanze);

        iv_btn_dui=rootView.findViewById(R.id.iv_btn_dui);
        iv_btn_cuo=rootView.findViewById(R.id.iv_btn_cuo);

        iv_btn_dui.setOnClickListener(mClickListener);
        iv_btn_cuo.setOnClickListener(mClickListener);

        iv_ok = rootView.findViewById(R.id.iv_ok);

        // 开始按钮
        tv_btn_start = rootView.findViewById(R.id.tv_btn_start);
        tv_btn_start.setOnClickListener(mClickListener);

        tv_progress = rootView.findViewById(R.id.tv_progress);
        tv_total = rootView.findViewById(R.id.tv_total);
        ll_gk_txt_js = rootView.findViewById(R.id.ll_gk_txt_js);
        ll_gk_txt_gameing =rootView.findViewById(R.id.ll_gk_txt_gameing);

        ll_gk_txt_js.setVisibility(View.VISIBLE);
        ll_gk_txt_gameing.setVisibility(View.GONE);

        // 添加根布局到父容器
        addView(rootView, LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
        tv_btn_start.setVisibility(View.VISIBLE);
        ll_btn_xuanze.setVisibility(View.GONE);
        fl_color.setVisibility(View.GONE);
        fz_zezao.setVisibility(View.GONE);
        ll_lost.setVisibility(View.GONE);
    }

    private void onPageViewClick(View view) {
        int id = view.getId();
        if (id == R.id.iv_btn_dui) {
            // 匹配颜色按钮
            onActionButtonClick(0);
        }
        if (id==R.id.iv_btn_cuo){
            // 不匹配颜色按钮
            onActionButtonClick(1);
        }
        if (id ==R.id.tv_btn_start){
            // 开始游戏
            setupGame();
        }

    }

    private Handler mHandler = new Handler(Looper.getMainLooper());

    private boolean isCanClick;
    /**
     * Reshuffled at each start; the round numbers in its first two positions are the rounds whose
     * shown name is forced to match the fill.
     */
    private List<Integer> zql_list = Arrays.asList(1, 2, 3, 4, 5);

    /**
     * 1-based round counter; it reaches TOTAL_TESTS + 1 when the test ends.
     */
    private int currentTest = 1;
    /**
     * Set from elapsedRealtime at the moment a round is revealed, so reaction time excludes the
     * 200 ms overlay delay and is unaffected by wall-clock changes.
     */
    private long reactionStartTime;

    /**
     * One entry per answered round, in milliseconds, with a 1000 ms penalty added to wrong
     * answers; this list object is what the result bean receives.
     */
    private List<Long> GridClickTimeList = new ArrayList<>();
    private List<String> Color_Names = new ArrayList<>();
    /**
     * Empty strings mean no round is on screen; onActionButtonClick ignores taps while
     * currentColorName is empty.
     */
    private String currentColorName = "";
    private String currentShowColorName = "";

    // 游戏配置
    private static final Map<String, Integer> COLOR_MAP = new HashMap<String, Integer>() {{
        // Nine names mapped to fill colours. Color_Names is built from these keys, so
        // COLOR_MAP.get always finds a drawn name.
        put("灰色", Color.parseColor("#C0C9D2"));
        put("红色", Color.parseColor("#FF6E6E"));
        put("紫色", Color.parseColor("#A576F3"));
        put("绿色", Color.parseColor("#41D285"));
        put("蓝色", Color.parseColor("#3193F4"));
        put("粉色", Color.parseColor("#FF93D0"));
        put("橙色", Color.parseColor("#FF9C53"));
        put("黄色", Color.parseColor("#FFE371"));
        put("黑色", Color.parseColor("#494949"));
    }};

    private void setupGame() {

        Collections.shuffle(zql_list);

        GridClickTimeList.clear();
        Color_Names.clear();
        // HashMap key order is unspecified, and startCountdown shuffles this list again before
        // each round anyway.
        Color_Names = new ArrayList<>(COLOR_MAP.keySet()); // 生成全部颜色名称的数组
        currentColorName = "";
        currentShowColorName = "";

        ll_gk_txt_js.setVisibility(View.GONE);
        ll_gk_txt_gameing.setVisibility(View.VISIBLE);
        currentTest = 1;
        updateProgress();
        tv_btn_start.setVisibility(View.GONE);
        startCountdown();
    }

    public void onActionButtonClick(int buttonAction) {

        // isCanClick is set only when a round is revealed and is cleared on the first tap, so
        // extra taps during the one-second feedback are dropped.
        if (!isCanClick) return;

        if ((currentColorName.length() == 0) || (currentColorName.length() == 0)) return;

        isCanClick = false;
        long reactionTime = SystemClock.elapsedRealtime() - reactionStartTime;

        // 判断规则
        boolean isCorrect =
                (buttonAction == 1 && !currentColorName.equals(currentShowColorName)) ||
                        (buttonAction == 0 && currentColorName.equals(currentShowColorName));

        // Button 0 claims the name matches the fill, button 1 that it differs; with a red fill
        // named red, 0 is correct. A wrong answer records the reaction plus one second, so a 650
        // ms tap records 1650 ms.
        if (!isCorrect) {
            GridClickTimeList.add(reactionTime + 1000);

            // 回答错误：背景色在两种颜色间闪烁
            iv_ok.setImageResource(R.mipmap.yshx_play_img_wrong);
            iv_ok.setVisibility(View.VISIBLE);
            ll_lost.setVisibility(View.VISIBLE);

            // Flashes between the real fill and the colour of the shown name: one 300 ms run plus
            // two repeats fits inside the 1000 ms delay, and the animator is cancelled before the
            // panel is hidden.
            ValueAnimator colorAnim = ValueAnimator.ofArgb(COLOR_MAP.get(currentColorName), COLOR_MAP.get(currentShowColorName));
            colorAnim.setDuration(300);
            colorAnim.setRepeatCount(2);
            colorAnim.addUpdateListener(animation -> {
                int animatedValue = (int) animation.getAnimatedValue();
                fl_color.setBackgroundColor(animatedValue);
            });
            colorAnim.start();

            mHandler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    ll_lost.setVisibility(View.GONE);
                    iv_ok.setVisibility(View.GONE);
                    fl_color.setVisibility(View.GONE);
                    colorAnim.cancel();
                    startNextRound();
                }
            },1000);
            // Returning skips the shared path below, which would record the time a second time and
            // schedule a second next round.
            return;
        }else {
            iv_ok.setImageResource(R.mipmap.yshx_play_img_right);
            iv_ok.setVisibility(View.VISIBLE);

        }
        GridClickTimeList.add(reactionTime);
        mHandler.postDelayed(new Runnable() {
            @Override
            public void run() {
                ll_lost.setVisibility(View.GONE);
                iv_ok.setVisibility(View.GONE);
                fl_color.setVisibility(View.GONE);
                startNextRound();
            }
        },1000);

    }

    private void startNextRound() {

        currentColorName = "";
        currentShowColorName = "";
        currentTest++;
        updateProgress();
        ll_btn_xuanze.setVisibility(View.GONE);
        if (currentTest <= TOTAL_TESTS) {
            startCountdown();
        } else {
            // After the last round, plays a sound and hands the recorded times, tagged with the
            // game's type code, to the listener if one is set.
            SoundPoolUtil.getInstance().playVoice(getContext(),R.raw.yshx_tzcg);
            if (onXlListener != null) {
                XlResultBean xlResultBean = new XlResultBean();
                xlResultBean.setMtype(Config.GameMtype.yshx);
                xlResultBean.setListTimeMx(GridClickTimeList);
                onXlListener.onXlSuccess(xlResultBean);
            }
        }
    }

    /**
     * Returns to the start screen without clearing results; state is reset when the start button
     * calls setupGame.
     */
    public void ReStartGame() {
        Collections.shuffle(zql_list);
        ll_gk_txt_js.setVisibility(View.VISIBLE);
        ll_gk_txt_gameing.setVisibility(View.GONE);
        fl_color.setVisibility(View.GONE);
        fz_zezao.setVisibility(View.GONE);
        tv_btn_start.setVisibility(View.VISIBLE);
        ll_btn_xuanze.setVisibility(View.GONE);
    }

    private void updateProgress() {
        tv_progress.setText("" + currentTest);
        tv_total.setText("" + 5);
    }

    private void startCountdown() {
        fz_zezao.setVisibility(View.VISIBLE);
       // The overlay stays up for 200 ms before the round is revealed and taps are enabled.
       mHandler.postDelayed(new Runnable() {
            @Override
            public void run() {
                reactionStartTime = SystemClock.elapsedRealtime();
                // 打乱颜色名顺序
                Collections.shuffle(Color_Names);

                currentColorName = Color_Names.get(0);
                // Example: zql_list shuffled to [3, 5, 1, 2, 4] forces a match in rounds 3 and 5.
                // The other rounds take the name from a second shuffle, which can still land on
                // the fill's own name, so those rounds may match too.
                if (zql_list.get(0) == currentTest || zql_list.get(1) == currentTest) {
                    // 显示的颜色名与背景色一致，用户需要点击“对”按钮
                    currentShowColorName = currentColorName;
                } else {
                    // 重新随机一个颜色名
                    Collections.shuffle(Color_Names);
                    currentShowColorName = Color_Names.get(0);

                }

                fl_color.setBackgroundColor(COLOR_MAP.get(currentColorName));
                fz_zezao.setVisibility(View.GONE);
                fl_color.setVisibility(View.VISIBLE);
                ll_btn_xuanze.setVisibility(View.VISIBLE);
                tvColorPrompt.setText(currentShowColorName);
                // 启动可点击状态
                isCanClick = true;
            }
        }, 200);
    }

    // 资源释放
    public void release() {
        // Drops pending reveal and next-round callbacks, so none of them runs after the view is
        // released.
        mHandler.removeCallbacksAndMessages(null);
    }

}
