/*
 * Runs a tap-the-mole reaction game on a square board of n x n grid cells and shows timing
 * statistics once a round is won. initView builds the views and calls createGrids, which sizes and
 * places one ImageView per cell. The start button shows the first mole and starts two loops on
 * mHandler: a one-second clock tick and a 500 ms mole spawn. Each spawned mole clears itself after
 * 2000 ms unless it is hit. Per-cell tags (hit flag and last hide time), the hit counter held in
 * the counter text, and the mBooleanCanGameClick gate are shared by the handler, the cell
 * listeners and the page buttons. After 20 hits passLevel stops the loops, fills the result panel,
 * stores records and sends the round time to a server, which replies with an average time.
 */
package com.lz.localgamesetfg.activity;

import android.animation.AnimatorInflater;
import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.graphics.drawable.StateListDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.lz.localgamesetfg.R;
import com.lz.localgamesetfg.bean.ClickBean;
import com.lz.localgamesetfg.bean.Config;
import com.lz.localgamesetfg.bean.UiChangeResBean;
import com.lz.localgamesetfg.interfac.CustClickListener;
import com.lz.localgamesetfg.interfac.IOnHuYanChange;
import com.lz.public_library.utils.SharedPreferencesUtil;
import com.lz.localgamesetfg.utils.ClickUtil;
import com.lz.localgamesetfg.utils.HTTPUtils.GameActionUpLoadUtil;
import com.lz.localgamesetfg.utils.HTTPUtils.HttpUtil;
import com.lz.localgamesetfg.utils.HuYanManager;
import com.lz.localgamesetfg.utils.JsonUtil;
import com.lz.localgamesetfg.utils.LitteGameUtils.SoundPoolUtil;
import com.lz.localgamesetfg.utils.ScreenUtils;
import com.lz.localgamesetfg.utils.StatusBarUtil.StatusBarUtils;
import com.lz.localgamesetfg.utils.TiLiUtil;
import com.lz.localgamesetfg.utils.TimeFormatUtil;
import com.lz.localgamesetfg.utils.ToastUtils;
import com.lz.localgamesetfg.utils.TodayResultUtil;
import com.lz.localgamesetfg.utils.VibrateHelp;
import com.lz.localgamesetfg.view.FitSizeFrameLayout;
import com.lz.localgamesetfg.view.FitSizeLinearLayout;
import com.lz.localgamesetfg.view.FitSizeTextView;
import com.lz.localgamesetfg.view.SelectDaDiShuGridsPop;
import com.lz.lzadutis.bean.AdErrorBean;
import com.lz.lzadutis.bean.AdShowBean;
import com.lz.lzadutis.bean.AdSuccessBean;
import com.lz.lzadutis.utils.AdUtils.AdPlayUtil;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;

import okhttp3.Request;

import org.json.JSONObject;

/**
 * Every callback here (handler messages, click listeners, animation ends, lifecycle methods) runs
 * on the main thread, so the plain fields below are read and written without locking.
 */
public class DaDiShuActivity extends BaseActivity {


    //游戏模式
    public static final String GAME_TYPE_DADISHU = "dds";
    //增加游戏的时间
    private static final int ADD_TIME_GAME =102;
    //显示下一个地鼠
    private static final int SHOW_NEXT_DISHU =103;
    /**
     * Used twice: as the delay between mole spawns, and as the minimum time a cell must stay empty
     * after its mole disappears before showRandomDiShu may pick that cell again.
     */
    private static final long TIME_SHOW_NEXT_DISHU =500;
    /**
     * How long a spawned mole stays visible before its hide runnable clears it, as long as it has
     * not been hit by then.
     */
    private static final long TIME_HIDE_DISHU =2000;
    //通关数量
    private static final int TARGET_RIGHT_CNT =20;
    //根布局
    private LinearLayout mLinearRootPage;
    //返回
    private ImageView mImageBack;
    /**
     * Mode label; only its text colour is changed, by setHuYanUiStauts.
     */
    private TextView mTextMode;
    /**
     * Passed to HuYanManager.linkHuYanBtn together with the eye-care button frame.
     */
    private FrameLayout mFrameFloat;
    //护眼
    private FrameLayout mFrameHuYan;

    //选择方格大小
    private TextView mTextSelectNumOneLine;
    /**
     * Separator inside the size selector; setHuYanUiStauts recolours it.
     */
    private TextView mTextModeFenge;
    /**
     * Arrow icon of the size selector; its image comes from the eye-care UI bean.
     */
    private ImageView mImageSelectIcon;
    /**
     * Tapping this frame opens the grid-size popup, as long as the click gate is open.
     */
    private FitSizeFrameLayout mFrameSelectGrids;
    /**
     * Created the first time the selector is tapped and reused after that, so its click callback
     * is set up only once.
     */
    private SelectDaDiShuGridsPop mSelectGridsPop;

    //关卡描述
    private TextView mTextLevelDes;
    //开始按钮
    private TextView mTextStart;
    //方格
    private FrameLayout mFrameQiPan;


    //给棋盘保存所有格子
    private List<ImageView> mListImageGrids;
    //当前关卡需要保存的棋子
    private List<ImageView> mListCurrentLevelGrids;
    //计时
    private ImageView mImageTimelIcon;
    /**
     * Shows elapsed whole seconds as mm:ss, or hh:mm:ss once an hour has passed, refreshed on each
     * clock tick.
     */
    private TextView mTextLevelTime;
    /**
     * Made INVISIBLE when a round is passed and visible again when createGrids rebuilds the board.
     */
    private LinearLayout mLinearLevelTime;
    //过关
    private LinearLayout mLinearPassLevel;
    //背景
    private ImageView mImageSuccessNoAgeIcon;
    /**
     * Shows the round time with two decimals and an "s" suffix, or "0.00s" when the time stamps do
     * not allow a time to be computed.
     */
    private TextView mTextPassLevelTime;
    private ImageView mImageBestTimeIcon;
    /**
     * Its text is the hit counter itself: the cell click handler reads it back with
     * Integer.parseInt, so it must only ever hold a plain integer such as "0".
     */
    private TextView mTextRightCnt;
    /**
     * Shows " / 20", the target next to the hit counter.
     */
    private TextView mTextTotalCnt;
    //上面背景
    private FitSizeFrameLayout mFrameSuccessResultTotal;
    //反应
    private TextView mTextResultFanYiText;
    /**
     * Holds the reaction value: round time divided by the number of cells.
     */
    private TextView mTextResultFanYiResult;
    private TextView mTextResultFanYiS;
    //手速
    private TextView mTextResultShouSuText;
    /**
     * Holds the mean time between consecutive board taps.
     */
    private TextView mTextResultShouSuResult;
    private TextView mTextResultShouSuS;
    //波动
    private TextView mTextResultBoDongText;
    /**
     * Holds the spread between the longest and shortest tap intervals.
     */
    private TextView mTextResultBoDongResult;
    private TextView mTextResultBoDongS;
    //错误
    private TextView mTextResultErrorText;
    /**
     * Holds the number of taps that hit an empty cell or an already-hit mole.
     */
    private TextView mTextResultErrorResult;
    private TextView mTextResultErrorCi;
    //全网平均
    private TextView mTextResultQwzjText;
    /**
     * Filled only from the server reply; it keeps "0.0" if the request fails.
     */
    private TextView mTextResultQwzjResult;
    private TextView mTextResultQwzjS;
    //历史最快
    private TextView mTextResultWdzjText;
    /**
     * Shows either the new record or the stored best time for the current mode.
     */
    private TextView mTextResultWdzjResult;
    private TextView mTextResultWdzjS;
      //今日答案
    private TextView mTextEndPageTodayDes1;
    private TextView mTextEndPageTodayDes2;
    private TextView mTextEndPageTodayCnt;
    private TextView mTextEndPageTodayAgvTime;

    /**
     * Lower result card; its background and stroke come from the eye-care UI bean.
     */
    private FitSizeFrameLayout mFrameSuccessResultDetail;
    /**
     * Replay button; besides user taps it is also pressed in code after a rewarded ad, after a VIP
     * purchase, and from the eye-care VIP callback.
     */
    private FitSizeTextView mTextStartAgainPassLevel;
    //过关体力不足时显示的按钮
    private LinearLayout mLinearSuccessNoTiliBtns;
    //更多体力
    private ImageView mImageFinishPageGetMoreChance;
    /**
     * Shown only when no stamina is left after a pass; tapping it opens the VIP purchase flow.
     */
    private FitSizeLinearLayout mLinearCzVip;


    //格子的尺寸大小
    private int mIntGridSize;
    //格子的数量
    private int mIntTotalGridCnt;
    //游戏总时间
    private long mLongGameTime;

    //关卡开始时间
    private long mLongGameTimeStartMil;

    //通过当前关卡的时间
    private long mLongGameTimePassMil;

    //点击格子的上次时间
    private long mLongGridClickTime;
    //手速
    private List<Long> mListShouSu =new ArrayList<>();
    //错误
    private int mIntErrorCnt;
    //是否是通关
    private boolean isShowPassLevel;

    //充值VIP之后的操作
    private Runnable mRunnableAfterCzVIP;
    //是否已点击开始按钮
    private boolean mBooleanHasClickStartBtn;
    //当前是否可以是点击
    private boolean mBooleanCanGameClick;
    //暂停开始时间
    private long mLongPauseStartMil;
    //格子待执行的隐藏地鼠任务
    private HashMap<ImageView, Runnable> mMapHideRunnable = new HashMap<>();
    /**
     * 屏幕尺寸
     */
    private int mIntScreenSize;


    //不重复点击
    private CustClickListener mClickListener =new CustClickListener() {
        // Filters repeated taps before any page button reaches onPageViewClick.
        @Override
        protected void onViewClick(View v) {
            // Every page button (back, size selector, start, replay, more chances, VIP) is routed
            // to one dispatcher keyed by view id.
            onPageViewClick(v);
        }
    };


    //计时与显示下一个地鼠
    private Handler mHandler =new Handler(Looper.getMainLooper()){
        // Both message types re-arm themselves, so each loop runs until its message is removed
        // from the queue.
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            // Delayed-runnable posts on this handler (such as hiding a hit mole) do not reach this
            // switch; only the two message codes do.
            switch (msg.what){
                // One clock tick: add a second, redraw the timer and schedule the next tick.
                case ADD_TIME_GAME:{
                    //增加关卡时间
                    mLongGameTime++;
                    // Refreshed on every tick, but passLevel stamps this again before it uses it,
                    // so the final time does not depend on tick timing.
                    mLongGameTimePassMil =System.currentTimeMillis();
                    // For example, 75 seconds becomes "01:15", and 3725 seconds becomes
                    // "01:02:05".
                    String timeSecond = second2TimeSecond(mLongGameTime);
                    if(mTextLevelTime!=null && !TextUtils.isEmpty(timeSecond)){
                        mTextLevelTime.setText(timeSecond);
                    }
                    // Re-arming here keeps the clock ticking once a second until cancleAddGameTime
                    // removes the pending message.
                    startAddGameTime();
                }
                break;
                // One spawn step: show a mole in a free cell, restyle the cells, then schedule the
                // next step.
                case SHOW_NEXT_DISHU:{
                     // The cell list is built in initView, so this only stops spawning if it was
                     // never created.
                     if(mListCurrentLevelGrids ==null){
                         return;
                     }
                     // The gate is closed while the board changes and opened again right after, so
                     // a grid tap handled in between is ignored.
                     mBooleanCanGameClick=false;

                     // May spawn nothing if every cell is occupied or was emptied less than 500 ms
                     // ago.
                     showRandomDiShu();
                     // Restyles every cell so its pressed colour matches whether it now shows a
                     // mole; half the cell size as corner radius makes each cell round.
                     resetGridPressStatus(mIntGridSize*0.5f);
                     mBooleanCanGameClick=true;

                     // Schedules the next spawn 500 ms ahead; cancleNextDiShu is the only way the
                     // loop stops.
                     showNextDiShu();
                }
                break;
            }
        }
    };


    /**
     * The whole screen is set up synchronously here; there is no saved-state handling, so a
     * recreated activity starts on an unstarted board.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_dadishu);

        // Must run after setContentView because it looks up every view by id.
        initView();
    }

    /**
     * Resumes the clock only for a round that has started and is not on the result panel.
     */
    @Override
    protected void onResume() {
        super.onResume();
        // Before the start button is pressed there is no clock to resume.
        if(mBooleanHasClickStartBtn){
            if(!isShowPassLevel){
                if(mLongPauseStartMil>0){
                    // Shifts the start stamp forward by the paused span so the final round time
                    // leaves the pause out; e.g. start 10000, paused at 15000, resumed at 18000
                    // gives a start of 13000.
                    mLongGameTimeStartMil += System.currentTimeMillis() - mLongPauseStartMil;
                }
                // The displayed second counter resumes from where it stopped, since only the
                // pending tick was removed.
                startAddGameTime();
            }
        }
        // Cleared on every resume so one pause is never subtracted twice.
        mLongPauseStartMil = 0;

    }

    /**
     * Only the clock tick is removed here; spawn messages already queued on mHandler are left in
     * place.
     */
    @Override
    protected void onPause() {
        // Calls through to the base pause handling before stopping the clock.
        super.onPause();
        // Stops the displayed timer while the activity is in the background.
        cancleAddGameTime();
        // A pause is recorded only during a running round, matching the condition onResume uses
        // before applying it.
        if(mBooleanHasClickStartBtn && !isShowPassLevel){
            mLongPauseStartMil = System.currentTimeMillis();
        }

    }

    /**
     * Finds and wires every view, then builds the first board from the saved grid size.
     */
    private void initView() {
        // Full-screen layout with a translucent status bar whose text colour is set by the boolean
        // flag.
        ScreenUtils.hideSystemUI(this);
        StatusBarUtils.setTranslucentStatusBar(this);
        StatusBarUtils.setStatusBarFontColor(this,true);

        // Keeps board and selector taps blocked until the first board has been built at the end of
        // this method.
        mBooleanCanGameClick=false;


        mFrameFloat = findViewById(R.id.fl_float);

        // The screen width drives every size below: start button, cell size and board height.
        mIntScreenSize = ScreenUtils.getScreenWidth(this);

        mLinearRootPage = findViewById(R.id.ll_root);

        // The back button is also triggered by onBackPressed, so both paths share the same logic.
        mImageBack = findViewById(R.id.iv_back);
        mImageBack.setOnClickListener(mClickListener);
        mTextMode = findViewById(R.id.tv_mode);
        //选择方格
        mFrameSelectGrids = findViewById(R.id.fl_select_grid);
        mTextSelectNumOneLine = findViewById(R.id.tv_select_num_oneline);
        mTextModeFenge = findViewById(R.id.tv_mode_fenge);
        mImageSelectIcon = findViewById(R.id.iv_select_mode);
        // Opens the grid-size popup through the shared click dispatcher.
        mFrameSelectGrids.setOnClickListener(mClickListener);

        //初始化棋盘
        mFrameQiPan = findViewById(R.id.fl_qipan);
        // Cache of every cell view ever created; createGrids reuses these instead of making new
        // ones.
        mListImageGrids =new ArrayList<>();//保存所有的
        // Only the cells of the current board, in row-major order; rebuilt by every createGrids
        // call.
        mListCurrentLevelGrids =new ArrayList<>();//保存当前关卡所需要的


        //开始关卡
        mTextLevelDes = findViewById(R.id.tv_level_des);
        mTextStart = findViewById(R.id.tv_start);
        // The start button is sized as the centre cell of a 3 x 3 board with 9 dp gaps.
        int disdp = 9;
        int leftright;
        // Tablets use 15% of the screen width as side margin; phones use a fixed 15 dp.
        if(ScreenUtils.isPad(this)){
            leftright =(int)(mIntScreenSize*0.15f);
        }else{
            leftright =ScreenUtils.getFitScreenSizeDp2Px(this,15);
        }
        int dis = ScreenUtils.getFitScreenSizeDp2Px(this,disdp);
        // Three cells and two gaps fill the width between the margins; e.g. width 1080, margins 45
        // and gap 27 give (1080-90-54)/3 = 312 px.
        int intbtnwidth=(mIntScreenSize-leftright*2-dis*2)/3;
        FrameLayout.LayoutParams btnlayoutParams = (FrameLayout.LayoutParams) mTextStart.getLayoutParams();
        btnlayoutParams.width=intbtnwidth;
        btnlayoutParams.height=intbtnwidth;
        // Places the button on the middle cell: one cell plus one gap from the left margin and
        // from the top.
        btnlayoutParams.leftMargin=leftright+intbtnwidth+dis;
        btnlayoutParams.topMargin=intbtnwidth+dis;

        mTextStart.setLayoutParams(btnlayoutParams);

        // setHuYanUiStauts later casts the button background to GradientDrawable, so it must stay
        // a GradientDrawable.
        GradientDrawable bgshape=new GradientDrawable();
        bgshape.setColor(Color.parseColor("#73d281"));
        // Half the width as corner radius on a square button draws a circle.
        bgshape.setCornerRadius(0.5f*intbtnwidth);

        mTextStart.setBackground(bgshape);

        // Unit 0 is pixels; text is 33/109 of the button width, e.g. 312 * 33 / 109 = 94 px after
        // integer division.
        mTextStart.setTextSize(0,intbtnwidth*33/109);

        mTextStart.setVisibility(View.VISIBLE);
        // The start button is visible on the first board; it is hidden once the round starts.
        mTextStart.setOnClickListener(mClickListener);
        //计时
        mTextRightCnt = findViewById(R.id.tv_right_cnt);
        mTextTotalCnt = findViewById(R.id.tv_total_cnt);
        mLinearLevelTime = findViewById(R.id.ll_level_time);
        mTextLevelTime = findViewById(R.id.tv_level_time);
        mImageTimelIcon = findViewById(R.id.iv_game_time_icon);
        //过关模板
        mLinearPassLevel = findViewById(R.id.ll_pass_level);
        // The result panel stays hidden until passLevel shows it.
        mLinearPassLevel.setVisibility(View.GONE);
        //上面背景
        mFrameSuccessResultTotal = findViewById(R.id.fl_success_result_total);
        mImageSuccessNoAgeIcon = findViewById(R.id.iv_success_no_age_icon);
        mTextPassLevelTime = findViewById(R.id.tv_level_pass_time);
        mImageBestTimeIcon = findViewById(R.id.iv_best_time_icon);
        mFrameSuccessResultDetail = findViewById(R.id.fl_success_result_detail);

        //反应
        mTextResultFanYiText = findViewById(R.id.tv_result_fanyin_text);
        mTextResultFanYiResult = findViewById(R.id.tv_result_fanyin_result);
        mTextResultFanYiS = findViewById(R.id.tv_result_fanyin_s);
        //波动
        mTextResultBoDongText = findViewById(R.id.tv_result_bodong_text );
        mTextResultBoDongResult = findViewById(R.id.tv_result_bodong_result);
        mTextResultBoDongS = findViewById(R.id.tv_result_bodong_s);
        //历史最快
        mTextResultWdzjText = findViewById(R.id.tv_result_wdzj_text);
        mTextResultWdzjResult = findViewById(R.id.tv_result_wdzj_result);
        mTextResultWdzjS = findViewById(R.id.tv_result_wdzj_s);
        //手速
        mTextResultShouSuText = findViewById(R.id.tv_result_shousu_text);
        mTextResultShouSuResult = findViewById(R.id.tv_result_shousu_result);
        mTextResultShouSuS = findViewById(R.id.tv_result_shousu_s);
        //错误
        mTextResultErrorText = findViewById(R.id.tv_result_error_text);
        mTextResultErrorResult = findViewById(R.id.tv_result_error_result);
        mTextResultErrorCi = findViewById(R.id.tv_result_error_ci);
        //全网平均
        mTextResultQwzjText = findViewById(R.id.tv_result_qwzj_text);
        mTextResultQwzjResult = findViewById(R.id.tv_result_qwzj_result);
        mTextResultQwzjS = findViewById(R.id.tv_result_qwzj_s);
        //今日做答
        mTextEndPageTodayDes1 = findViewById(R.id.tv_end_page_today_des1);
        mTextEndPageTodayDes2 = findViewById(R.id.tv_end_page_today_des2);
        mTextEndPageTodayCnt = findViewById(R.id.tv_end_page_today_cnt);
        mTextEndPageTodayAgvTime = findViewById(R.id.tv_end_page_today_agv_time);


        mTextStartAgainPassLevel = findViewById(R.id.tv_start_again_passlevel);
        // Listener lets the user replay; it is also pressed in code after an ad, a VIP purchase or
        // the eye-care VIP callback.
        mTextStartAgainPassLevel.setOnClickListener(mClickListener);

        mLinearSuccessNoTiliBtns = findViewById(R.id.ll_success_notili_btns);
        //更多体力
        mImageFinishPageGetMoreChance = findViewById(R.id.iv_finish_page_get_more_chance);
        // Rewarded-ad button; passLevel decides whether it is visible and clickable.
        mImageFinishPageGetMoreChance.setOnClickListener(mClickListener);
        //充值VIP
        mLinearCzVip = findViewById(R.id.ll_czvip);
        // VIP button; passLevel shows it only when no stamina is left.
        mLinearCzVip.setOnClickListener(mClickListener);

        //护眼
        mFrameHuYan = findViewById(R.id.fl_hy);
        // Connects the eye-care toggle: UI colour changes come back through onHuYanChange, and a
        // VIP purchase made from it comes back through onHuYanOpenVipSuccess.
        HuYanManager.linkHuYanBtn(this, GAME_TYPE_DADISHU, mFrameHuYan, mFrameFloat, new IOnHuYanChange() {
            @Override
            public void onHuYanChange(UiChangeResBean uiChangeResBean) {
                // Recolours the whole page, the result panel and any moles on the board.
                setHuYanUiStauts(uiChangeResBean);
            }
            @Override
            public void onHuYanOpenVipSuccess() {
                // Nothing to restore unless the result panel is on screen.
                if(mLinearPassLevel.getVisibility()!=View.VISIBLE){
                    return;
                }
                // The panel is visible but the pass state is off, so the board is rebuilt from the
                // saved size and the panel fades out.
                if(!isShowPassLevel){
                    //还原初始化
                    cancleNextDiShu();
                    mTextStart.setVisibility(View.VISIBLE);

                    // Reads the saved grid size, the same value initView uses for the first board.
                    int passCnt = SharedPreferencesUtil.getInstance(DaDiShuActivity.this).getGameModeByUser(GAME_TYPE_DADISHU);
                    mTextSelectNumOneLine.setText(passCnt+" x "+passCnt);

                    // Rebuilds the cells, which also resets the hit counter, the clock text and
                    // the tap statistics.
                    createGrids(passCnt);
                    // Reopens taps so the new board and the selector respond again.
                    mBooleanCanGameClick=true;
                    //进行动画退出
                    Animation loadAnim = AnimationUtils.loadAnimation(DaDiShuActivity.this, R.anim.splash_out);
                    loadAnim.setAnimationListener(new Animation.AnimationListener() {
                        @Override
                        public void onAnimationStart(Animation animation) {
                        }

                        @Override
                        public void onAnimationEnd(Animation animation) {
                            // Hidden only at the end of the fade so the animation stays visible.
                            mLinearPassLevel.setVisibility(View.GONE);
                        }

                        @Override
                        public void onAnimationRepeat(Animation animation) {
                        }
                    });
                    mLinearPassLevel.startAnimation(loadAnim);
                }else{
                    // In the pass state the replay button is re-enabled and pressed so a new round
                    // starts at once.
                    mTextStartAgainPassLevel.setClickable(true);
                    mTextStartAgainPassLevel.performClick();

                }

            }
        });


        // The label is written as "n x n"; later code takes n from its first character, so the
        // format must stay the same.
        int passCnt = SharedPreferencesUtil.getInstance(DaDiShuActivity.this).getGameModeByUser(GAME_TYPE_DADISHU);
        mTextSelectNumOneLine.setText(passCnt+" x "+passCnt);

        // Builds the first board; if the saved size is below 3, createGrids returns early and the
        // board stays empty.
        createGrids(passCnt);
        // Opens the gate last so no tap is handled before the board exists.
        mBooleanCanGameClick=true;
    }

    /**
     * Rebuilds the board for an n x n grid: resets tap statistics, counter and clock, sizes the
     * cells from the screen width and wires each cell's tap logic.
     */
    private void createGrids(int passCnt) {
        // Sizes below 3 are ignored and the previous board stays as it was.
        if(passCnt<3){
            return;
        }
        int disdp=9;

        // Tap intervals, the last-tap stamp and the error count belong to one round, so each
        // rebuild clears them.
        mListShouSu.clear();
        mLongGridClickTime =0;
        mIntErrorCnt=0;

        // Bigger boards get smaller gaps, from 9 dp at 3 x 3 down to 4 dp at 8 x 8; any other size
        // keeps 9 dp.
        switch (passCnt){
            case 3:
                disdp=9;
                break;
            case 4:
                disdp=8;
                break;
            case 5:
                disdp=7;
                break;
            case 6:
                disdp=6;
                break;
            case 7:
                disdp=5;
                break;
            case 8:
                disdp=4;
                break;
            default:
                break;

        }

        int leftright;
        // Same side-margin rule as the start button so the two line up on a 3 x 3 board.
        if(ScreenUtils.isPad(this)){
            leftright =(int)(mIntScreenSize*0.15f);
        }else{
            leftright =ScreenUtils.getFitScreenSizeDp2Px(this,15);
        }

        int dis = ScreenUtils.getFitScreenSizeDp2Px(this,disdp);
        // n cells and n-1 gaps fill the width between the margins; e.g. width 1080, margins 45, n
        // = 4, gap 24 give (1080-90-72)/4 = 229 px with the remainder dropped.
        mIntGridSize =(mIntScreenSize-leftright*2-dis*(passCnt-1))/passCnt;

        // Detaches the old cells; they stay in mListImageGrids for reuse.
        mFrameQiPan.removeAllViews();
        // Restarts the hit counter that the tap handler parses back.
        mTextRightCnt.setText("0");
        mTextTotalCnt.setText(" / "+ TARGET_RIGHT_CNT);

        mLinearLevelTime.setVisibility(View.VISIBLE);
        mFrameSelectGrids.setVisibility(View.VISIBLE);
        // Resets the second counter that each clock tick increments.
        mLongGameTime=0;
        mTextLevelTime.setText("00:00");
        // Board height is n cells plus n-1 gaps, so the board is exactly as tall as the cells
        // need.
        int realheight =mIntGridSize*passCnt+dis*(passCnt-1);
        FrameLayout.LayoutParams flQiPanParams = (FrameLayout.LayoutParams) mFrameQiPan.getLayoutParams();
        flQiPanParams.height = realheight;

        mFrameQiPan.setLayoutParams(flQiPanParams);

        // Total cell count, also used later as the divisor for the reaction value.
        mIntTotalGridCnt =passCnt*passCnt;

        mListCurrentLevelGrids.clear();

        // Cell i sits at row i / n and column i % n, so the list order is row-major.
        for (int i = 0; i < mIntTotalGridCnt; i++) {
            ImageView imageView;
            // Reuses a cached cell when one exists, so a 5 x 5 board after a 4 x 4 one creates
            // only 9 new views.
            if(mListImageGrids.size()>i){
                imageView = mListImageGrids.get(i);
            }else{
                imageView=new ImageView(this);
                // The scale animator is attached only to newly created cells; reused cells keep
                // the one set when they were made.
                imageView.setStateListAnimator(AnimatorInflater.loadStateListAnimator(this, R.animator.animate_scale));
                mListImageGrids.add(imageView);
            }

             // A view that still has a parent cannot be added to another ViewGroup, so any
             // leftover parent link is removed first.
             ViewParent vp = imageView.getParent();
             if(vp !=null){
                 ViewGroup viewGroup = (ViewGroup) vp;
                 viewGroup.removeView(imageView);
             }

             // No drawable means an empty hole; spawn, hit and hide logic all test getDrawable()
             // for this.
             imageView.setImageDrawable(null);
             // Click tag 0 marks a cell that has not been hit; 1 marks a hit mole waiting to be
             // cleared.
             imageView.setTag(R.id.dds_grid_click_tag,0);

            final int row = i / passCnt; // 当前棋子所在行
            final int col = i % passCnt; // 当前棋子所在列

            FrameLayout.LayoutParams layoutParams=new FrameLayout.LayoutParams(mIntGridSize,mIntGridSize);

            // E.g. column 2 sits at leftright + 2 * (cell + gap) from the left edge.
            layoutParams.leftMargin=leftright+col*(mIntGridSize+dis);
            layoutParams.topMargin=row*(mIntGridSize+dis);

            mFrameQiPan.addView(imageView,layoutParams);

            // Captured for the listener so each listener works on its own cell.
            ImageView imageGrid=imageView;
            imageView.setOnClickListener(new CustClickListener() {
                @Override
                protected void onViewClick(View v) {
                    // The tag was set just above, so the unboxing below has a value.
                    Integer tag = (Integer) imageGrid.getTag(R.id.dds_grid_click_tag);
                    int clickTag = tag.intValue();
                    // Taps are ignored while the gate is closed or when this cell already holds a
                    // hit mole.
                    if(mBooleanCanGameClick && clickTag!=1){
                        // Closes the gate for the duration of this tap's handling and opens it
                        // again on every branch below.
                        mBooleanCanGameClick=false;
                        long curClickTime = System.currentTimeMillis();
                        //记录手速
                        if(mLongGridClickTime >0 && curClickTime>= mLongGridClickTime){
                            mListShouSu.add(curClickTime - mLongGridClickTime);

                        }
                        mLongGridClickTime =curClickTime;

                        Drawable drawable = imageGrid.getDrawable();
                        // A hit needs a visible mole that has not already been hit; any other tap
                        // counts as an error.
                        if(drawable!=null && clickTag==0){
                            //点中
                            imageGrid.setTag(R.id.dds_grid_click_tag,1);
                            // The image set depends on whether eye-care mode is on.
                            imageGrid.setImageResource(HuYanManager.isHuYanMode(DaDiShuActivity.this)?R.mipmap.play_dds_normalgethy:R.mipmap.play_dds_normalget);
                            // Unclickable until the delayed reset below makes it clickable again.
                            imageGrid.setClickable(false);
                            // The new count comes from the counter text plus one, e.g. "19"
                            // becomes 20.
                            int currentRightCnt = Integer.parseInt(mTextRightCnt.getText().toString()) +1;
                            mTextRightCnt.setText(""+currentRightCnt);
                            // Reaching 20 hits ends the round.
                            if(TARGET_RIGHT_CNT<=currentRightCnt){
                                // Stops spawning before the result panel appears.
                                cancleNextDiShu();
                                SoundPoolUtil.getInstance().palyTZCGVoice(DaDiShuActivity.this);
                                // Shows the results; the 500 ms reset runnable is not posted on
                                // this path, so the hit image stays until passLevel's animation
                                // clears the board.
                                passLevel();
                                mBooleanCanGameClick=true;
                            }else{
                                //语音
                                SoundPoolUtil.getInstance().palyClickRightVoice(DaDiShuActivity.this);
                                //延时隐藏被点中的地鼠
                                mHandler.postDelayed(new Runnable() {
                                    @Override
                                    public void run() {
                                        imageGrid.setImageDrawable(null);
                                        imageGrid.setTag(R.id.dds_grid_hide_time_tag,System.currentTimeMillis());
                                        // Resetting the tag to 0 makes the cell an ordinary empty
                                        // hole again.
                                        imageGrid.setTag(R.id.dds_grid_click_tag,0);
                                        imageGrid.setClickable(true);
                                        // Gives the emptied cell the empty-cell pressed colour
                                        // again.
                                        resetGridPressStatus(mIntGridSize*0.5f);
                                    }
                                },500);

                                mBooleanCanGameClick=true;
                            }

                        }else{
                            // A miss: 60 ms vibration, an error sound, and one more error for the
                            // result panel.
                            VibrateHelp.vSimple(DaDiShuActivity.this,60);
                            SoundPoolUtil.getInstance().palyClickErrorVoice(DaDiShuActivity.this);
                            mIntErrorCnt++;
                            mBooleanCanGameClick=true;
                        }
                    }
                }
            });

            // Only cells added here take part in spawning, styling and clearing.
            mListCurrentLevelGrids.add(imageView);
        }
        // Sets round cell backgrounds for the new board; cells stay unclickable until the start
        // button sets mBooleanHasClickStartBtn.
        resetGridPressStatus(mIntGridSize*0.5f);

    }

    /**
     * Applies every colour and image from the eye-care UI bean to the page and the result panel,
     * then refreshes moles and cell backgrounds.
     */
    private void setHuYanUiStauts(UiChangeResBean uiChangeResBean) {
         if(uiChangeResBean==null){
             return;
         }
        mLinearRootPage.setBackgroundColor(uiChangeResBean.getRootPageColor());
        mImageBack.setImageResource(uiChangeResBean.getBackImgRes());
        mFrameSelectGrids.setBackgroundColor(uiChangeResBean.getSelectModeBgColor());
        mTextMode.setTextColor(uiChangeResBean.getDesTextColor());
        mTextSelectNumOneLine.setTextColor(uiChangeResBean.getDesTextColor());
        mTextModeFenge.setTextColor(uiChangeResBean.getSelectModeLineColor());
        mImageSelectIcon.setImageResource(uiChangeResBean.getSelectModeArrowRes());

        //计时
        mTextLevelTime.setTextColor(uiChangeResBean.getGameStartDesTextColor());
        mTextTotalCnt.setTextColor(uiChangeResBean.getGameStartDesTextColor());
        mTextRightCnt.setTextColor(uiChangeResBean.getGameNextNumTextColor());
        mImageTimelIcon.setImageResource(uiChangeResBean.getGameTimeIconRes());
        //关卡描述
        mTextLevelDes.setTextColor(uiChangeResBean.getDadishuLevelDesTextColor());
        //开始按钮
        GradientDrawable startBtnBg = (GradientDrawable) mTextStart.getBackground();
        startBtnBg.setColor(uiChangeResBean.getStartBtnBgColor());
        mTextStart.setBackground(startBtnBg);

        mTextStart.setTextColor(uiChangeResBean.getStartBtnTextColor());

        //过关
        mLinearPassLevel.setBackgroundColor(uiChangeResBean.getGamePassPageBg());
        mImageSuccessNoAgeIcon.setImageResource(uiChangeResBean.getGamePassIconRes());
        mFrameSuccessResultTotal.setBackgroundColor(uiChangeResBean.getEndResultTotalBgColor());
        mFrameSuccessResultTotal.setStroke(ScreenUtils.getFitScreenSizeDp2Px(this,1),uiChangeResBean.getEndResultTotalBgStrokeColor());
        //反应
        mTextResultFanYiText.setTextColor(uiChangeResBean.getEndResultDetailTextColor());
        mTextResultFanYiResult.setTextColor(uiChangeResBean.getEndResultDetailResultColor());
        mTextResultFanYiS.setTextColor(uiChangeResBean.getEndResultDetailResultColor());
        //波动
        mTextResultBoDongText.setTextColor(uiChangeResBean.getEndResultDetailTextColor());
        mTextResultBoDongResult.setTextColor(uiChangeResBean.getEndResultDetailResultColor());
        mTextResultBoDongS.setTextColor(uiChangeResBean.getEndResultDetailResultColor());
        //历史最快
        mTextResultWdzjText.setTextColor(uiChangeResBean.getEndResultDetailTextColor());
        mTextResultWdzjResult.setTextColor(uiChangeResBean.getEndResultDetailResultColor());
        mTextResultWdzjS.setTextColor(uiChangeResBean.getEndResultDetailResultColor());
        //手速
        mTextResultShouSuText.setTextColor(uiChangeResBean.getEndResultDetailTextColor());
        mTextResultShouSuResult.setTextColor(uiChangeResBean.getEndResultDetailResultColor());
        mTextResultShouSuS.setTextColor(uiChangeResBean.getEndResultDetailResultColor());
       //错误
        mTextResultErrorText.setTextColor(uiChangeResBean.getEndResultDetailTextColor());
        mTextResultErrorResult.setTextColor(uiChangeResBean.getEndResultDetailErrorColor());
        mTextResultErrorCi.setTextColor(uiChangeResBean.getEndResultDetailErrorColor());
        //全网平均
        mTextResultQwzjText.setTextColor(uiChangeResBean.getEndResultDetailTextColor());
        mTextResultQwzjResult.setTextColor(uiChangeResBean.getEndResultDetailResultColor());
        mTextResultQwzjS.setTextColor(uiChangeResBean.getEndResultDetailResultColor());
        //今日做答
        mTextEndPageTodayDes1.setTextColor(uiChangeResBean.getEndResultDetailTextColor());
        mTextEndPageTodayDes2.setTextColor(uiChangeResBean.getEndResultDetailTextColor());
        mTextEndPageTodayCnt.setTextColor(uiChangeResBean.getEndResultTodayResultTextColor());
        mTextEndPageTodayAgvTime.setTextColor(uiChangeResBean.getEndResultTodayResultTextColor());
        mFrameSuccessResultDetail.setBackgroundColor(uiChangeResBean.getEndResultDetailBgColor());
        mFrameSuccessResultDetail.setStroke(ScreenUtils.getFitScreenSizeDp2Px(this,1),uiChangeResBean.getEndResultDetailBgStrokeColor());
        //底部
        mTextPassLevelTime.setTextColor(uiChangeResBean.getGamePassMyTimeColor());
        mImageBestTimeIcon.setImageResource(uiChangeResBean.getGamePassXinJiLuIcon());
        mTextStartAgainPassLevel.setBackgroundColor(uiChangeResBean.getEndBgContinueBtn());
        mTextStartAgainPassLevel.setTextColor(uiChangeResBean.getStartBtnTextColor());
        mImageFinishPageGetMoreChance.setImageResource(uiChangeResBean.getGamePassPageMoreChanceImg());
        mLinearCzVip.setBackgroundColor(uiChangeResBean.getEndCzvipBtnBgColor());
        //刷新格子中地鼠的图片
        if(mListCurrentLevelGrids !=null && mListCurrentLevelGrids.size()>0 && mBooleanHasClickStartBtn){
            for (final ImageView imageView : mListCurrentLevelGrids){
                 Drawable drawable = imageView.getDrawable();
                 if(drawable!=null) {
                     // Each cell on the current board had its click tag set by createGrids.
                     int clickTag = (Integer) imageView.getTag(R.id.dds_grid_click_tag);
                     if (clickTag == 0) {
                         imageView.setImageResource(HuYanManager.isHuYanMode(this)?R.mipmap.play_dds_normalhy:R.mipmap.play_dds_normal);
                     } else {
                         imageView.setImageResource(HuYanManager.isHuYanMode(this)?R.mipmap.play_dds_normalgethy:R.mipmap.play_dds_normalget);
                     }
                 }

            }
        }

        // Skipped while the cell size is still zero, i.e. before createGrids has computed it.
        if(mIntGridSize>0){
            resetGridPressStatus(mIntGridSize*0.5f);
        }
    }

    /**
     * Rebuilds each cell's background: cells are clickable only once a round has started, and
     * empty cells flash the error colour when pressed.
     */
    private void resetGridPressStatus(float rdius) {
        if(mListCurrentLevelGrids !=null && mListCurrentLevelGrids.size()>0){
            for (int i = 0; i < mListCurrentLevelGrids.size(); i++) {
                final ImageView imageView = mListCurrentLevelGrids.get(i);
                if(imageView==null){
                    continue;
                }
                // Before the start button is pressed no cell accepts taps.
                if(mBooleanHasClickStartBtn){
                    imageView.setClickable(true);
                }else{
                    imageView.setClickable(false);
                }
                Drawable drawable = imageView.getDrawable();
                // Cells showing a mole use the normal colour in both pressed and unpressed states.
                if(drawable!=null){ //可点
                    StateListDrawable selectorDrawable = new StateListDrawable();
                    //选中状态
                    GradientDrawable bgDrawableSelect = (GradientDrawable) getResources().getDrawable(R.drawable.bg_game_grid);
                    // A fresh drawable is loaded for each state so both can get their own colour
                    // and radius.
                    bgDrawableSelect.setColor(HuYanManager.isHuYanMode(this)? Config.HuYanRes.Color_Bg_Grid_Normal:Config.NormalRes.Color_Bg_Grid_Normal);
                    bgDrawableSelect.setCornerRadius(rdius);
                    selectorDrawable.addState(new int[]{android.R.attr.state_pressed}, bgDrawableSelect);
                    //非选中状态
                    GradientDrawable bgDrawableNormal = (GradientDrawable) getResources().getDrawable(R.drawable.bg_game_grid);
                    bgDrawableNormal.setColor(HuYanManager.isHuYanMode(this)?Config.HuYanRes.Color_Bg_Grid_Normal:Config.NormalRes.Color_Bg_Grid_Normal);
                    bgDrawableNormal.setCornerRadius(rdius);
                    // A negative state id matches whenever the view is not pressed.
                    selectorDrawable.addState(new int[]{-android.R.attr.state_pressed}, bgDrawableNormal);

                    imageView.setBackground(selectorDrawable);


                }else{
                    // Empty cells use the error colour while pressed and the normal colour
                    // otherwise.
                    StateListDrawable selectorDrawable = new StateListDrawable();
                    //选中状态
                    GradientDrawable bgDrawableSelect = (GradientDrawable) getResources().getDrawable(R.drawable.bg_game_grid);
                    bgDrawableSelect.setColor(HuYanManager.isHuYanMode(this)?Config.HuYanRes.Color_Bg_Grid_Error:Config.NormalRes.Color_Bg_Grid_Error);
                    bgDrawableSelect.setCornerRadius(rdius);
                    selectorDrawable.addState(new int[]{android.R.attr.state_pressed}, bgDrawableSelect);
                    //非选中状态
                    GradientDrawable bgDrawableNormal = (GradientDrawable) getResources().getDrawable(R.drawable.bg_game_grid);
                    bgDrawableNormal.setColor(HuYanManager.isHuYanMode(this)?Config.HuYanRes.Color_Bg_Grid_Normal:Config.NormalRes.Color_Bg_Grid_Normal);
                    bgDrawableNormal.setCornerRadius(rdius);
                    selectorDrawable.addState(new int[]{-android.R.attr.state_pressed}, bgDrawableNormal);

                    imageView.setBackground(selectorDrawable);
                }

            }

        }
    }

    /**
     * Releases the sound pool on every exit path that calls finish().
     */
    @Override
    public void finish() {
        super.finish();
        // Called after super.finish(), so a round that is still running stops playing sounds from
        // here on.
        SoundPoolUtil.getInstance().release();
    }

    /**
     * Sends the system back key through the back button so both behave the same, including closing
     * the result panel.
     */
    @Override
    public void onBackPressed() {
        if(mImageBack!=null){
            mImageBack.performClick();
        }

    }

    /**
     * 通关
     */
    private void passLevel() {
        // Guards against a second call for the same round.
        if(isShowPassLevel){
            return;
        }
        // Set first so the click handler and lifecycle methods treat the round as over.
        isShowPassLevel=true;
        //计时控件
        mLinearLevelTime.setVisibility(View.INVISIBLE);
        //隐藏选择按钮
        mFrameSelectGrids.setVisibility(View.GONE);
        //取消计时器
        cancleAddGameTime();

        //判断体力
        TiLiUtil.cutTili(this, GAME_TYPE_DADISHU);
        boolean hasTili = TiLiUtil.hasTili(this, GAME_TYPE_DADISHU);
        // With stamina left only replay is offered; without it, replay is hidden and the VIP
        // button, plus the ad button unless the float type is VIP, are offered instead.
        if(hasTili){
            mTextStartAgainPassLevel.setVisibility(View.VISIBLE);
            mTextStartAgainPassLevel.setClickable(true);

            mLinearSuccessNoTiliBtns.setVisibility(View.GONE);
            mImageFinishPageGetMoreChance.setVisibility(View.GONE);
            mImageFinishPageGetMoreChance.setClickable(false);
            mLinearCzVip.setVisibility(View.GONE);
            mLinearCzVip.setClickable(false);

        }else{
            mTextStartAgainPassLevel.setVisibility(View.GONE);
            mTextStartAgainPassLevel.setClickable(false);
            mLinearSuccessNoTiliBtns.setVisibility(View.VISIBLE);
            mLinearCzVip.setVisibility(View.VISIBLE);
            mLinearCzVip.setClickable(true);
            TiLiUtil.TiliFloatType floatType = TiLiUtil.checkFloatType(this, GAME_TYPE_DADISHU);
            if(floatType== TiLiUtil.TiliFloatType.VIP){
                mImageFinishPageGetMoreChance.setVisibility(View.GONE);
                mImageFinishPageGetMoreChance.setClickable(false);
            }else{
                mImageFinishPageGetMoreChance.setVisibility(View.VISIBLE);
                mImageFinishPageGetMoreChance.setClickable(true);

            }

        }

        // Made visible before the enter animation so the animation is drawn.
        mLinearPassLevel.setVisibility(View.VISIBLE);
        //进行动画导入
        Animation loadAnim = AnimationUtils.loadAnimation(this, R.anim.main_in);
        loadAnim.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {
            }

            @Override
            public void onAnimationEnd(Animation animation) {
                // Clears the board only after the panel covers it.
                mLinearPassLevel.setVisibility(View.VISIBLE);
                //清空格子
                for (final ImageView imageView : mListCurrentLevelGrids){
                    if(imageView==null){
                        // A null entry ends the loop, leaving any later cells untouched.
                        break;
                    }
                     imageView.setImageDrawable(null);
                     imageView.setClickable(false);
                }

            }

            @Override
            public void onAnimationRepeat(Animation animation) {
            }
        });
        mLinearPassLevel.startAnimation(loadAnim);
        //3.保存通关数目
        int oldcnt = SharedPreferencesUtil.getInstance(this).getPassLevelCnt(GAME_TYPE_DADISHU,mTextSelectNumOneLine.getText().toString());
        SharedPreferencesUtil.getInstance(this).setPassLevelCnt(GAME_TYPE_DADISHU,mTextSelectNumOneLine.getText().toString(),oldcnt+1);

        //4.设置今日做答以及
        mTextPassLevelTime.setText("0.00s");
        //反应
        mTextResultFanYiResult.setText("0.0");
        //手速
        mTextResultShouSuResult.setText("0.0");
        //波动
        mTextResultBoDongResult.setText("0.0");
        //错误
        mTextResultErrorResult.setText("0");
        //历史最快
        mTextResultWdzjResult.setText("0.0");
        //全网平均
        mTextResultQwzjResult.setText("0.0");

        // The pass stamp is taken now rather than on the last tick, so the round time is not
        // rounded to whole seconds.
        mLongGameTimePassMil = System.currentTimeMillis();
        // When the stamp is not after the start time, the best-time icon is shown, 0 is stored as
        // best time, and no statistics are computed.
        if (mLongGameTimePassMil <= 0 || mLongGameTimePassMil <= mLongGameTimeStartMil) {
            mImageBestTimeIcon.setVisibility(View.VISIBLE);

            SharedPreferencesUtil.getInstance(this).setBestLevelTimeByUser(GAME_TYPE_DADISHU,mTextSelectNumOneLine.getText().toString(),0);
            return;
        }
        //统计时间
        long time = mLongGameTimePassMil - mLongGameTimeStartMil;
        //4.1.1 保存今日通过数目以及相关信息
        TodayResultUtil.TodayResultBean todayResultBean = TodayResultUtil.addTodayTimesAndTime(this, GAME_TYPE_DADISHU, mTextSelectNumOneLine.getText().toString(), time);
        if(todayResultBean!=null){
            mTextEndPageTodayCnt.setText(""+todayResultBean.getTodayTimes());
            long todayTotalSpendTime = todayResultBean.getTodayTotalSpendTime();
            long todayAgvTime = todayTotalSpendTime/todayResultBean.getTodayTimes();
            String v = TimeFormatUtil.mil2Second(todayAgvTime, 1);
            mTextEndPageTodayAgvTime.setText(v+"s");
        }
        //4.1 反应
        long avgTime = time/mIntTotalGridCnt;
        String passAvgTime = TimeFormatUtil.mil2Second(avgTime, 1);
        mTextResultFanYiResult.setText(passAvgTime);
        //4.2 手速
        long maxTime  =0;
        long minTime  =Long.MAX_VALUE;

        long shousuAllTime  =0;
        for (Long time0 : mListShouSu) {
            shousuAllTime+=time0;
            minTime=Math.min(minTime,time0);
            maxTime=Math.max(maxTime,time0);

        }

        // Speed is the mean tap interval; e.g. intervals 300, 450 and 900 ms give 550 ms.
        long avgShousuTime = shousuAllTime/mListShouSu.size();
        String avgTime1 = TimeFormatUtil.mil2Second(avgShousuTime, 1);
        mTextResultShouSuResult.setText(avgTime1+"");

        //4.3 波动
        long boDongTIme = maxTime-minTime;
        String boDongTime = TimeFormatUtil.mil2Second(boDongTIme, 1);
        mTextResultBoDongResult.setText(boDongTime+"");
        //4.4 错误
        mTextResultErrorResult.setText(mIntErrorCnt+"");

        //4.5 历史最快
        long oldbestTime = SharedPreferencesUtil.getInstance(this).getBestLevelTimeByUser(GAME_TYPE_DADISHU, mTextSelectNumOneLine.getText().toString());
        mTextPassLevelTime.setText(TimeFormatUtil.mil2Second(time, 2) + "s");
        // A faster time, or the first one recorded, becomes the new best and shows the record
        // icon.
        if(time<oldbestTime || oldbestTime==0){
            //新纪录
            mImageBestTimeIcon.setVisibility(View.VISIBLE);
            mTextResultWdzjResult.setText(TimeFormatUtil.mil2Second(time,1)+"");
            SharedPreferencesUtil.getInstance(this).setBestLevelTimeByUser(GAME_TYPE_DADISHU,mTextSelectNumOneLine.getText().toString(),time);
        }else{
            mImageBestTimeIcon.setVisibility(View.INVISIBLE);
            // Otherwise the older, faster time is shown and kept.
            mTextResultWdzjResult.setText(TimeFormatUtil.mil2Second(oldbestTime,1)+"");
        }

        //4.6 全网平均
        final long finalTime = time;
        //上传数据
        HashMap<String,String> requestDataMap=new HashMap<>();
        requestDataMap.put("mtype",GAME_TYPE_DADISHU);
        String curMode = mTextSelectNumOneLine.getText().toString();
        // Modes 3 to 6 are sent as their size; any other label is sent as level type "3".
        if("3 x 3".equals(curMode)){
            requestDataMap.put("leveltype","3");
        }else if("4 x 4".equals(curMode)){
            requestDataMap.put("leveltype","4");
        }else if("5 x 5".equals(curMode)){
            requestDataMap.put("leveltype","5");
        }else if("6 x 6".equals(curMode)){
            requestDataMap.put("leveltype","6");
        }else{
            requestDataMap.put("leveltype","3");
        }
        requestDataMap.put("action","updateUserLevel");
        requestDataMap.put("millsec",finalTime+"");
        // Posts the round time; the reply's average time fills the network-average field.
        HttpUtil.getInstance().postFormRequest(this, "https://api.example//miniapp/setfg/setfg.ashx", requestDataMap, "", new HttpUtil.DataCallBack() {
            @Override
            public void requestSuccess(String result) throws Exception {
                // An empty reply leaves the field at "0.0".
                if(TextUtils.isEmpty(result)){
                    return;
                }
                JSONObject jsonObject=new JSONObject(result);
                int status = JsonUtil.getIntInJson(jsonObject, "status", -1);
                // Only status 0 updates the field.
                if(status==0){
                    String avg_time = JsonUtil.getStringInJson(jsonObject, "avg_time", "");
                    // A missing or "0" average falls back to showing the player's own time.
                    if(TextUtils.isEmpty(avg_time) || "0".equals(avg_time)){
                        mTextResultQwzjResult.setText(TimeFormatUtil.mil2Second(finalTime,1)+"");
                    }else{
                     // The average arrives as a string of milliseconds and is parsed as a long.
                     long avg_time_long = Long.parseLong(avg_time);
                     mTextResultQwzjResult.setText(TimeFormatUtil.mil2Second(avg_time_long,1)+"");

                    }

                }
            }

            // On failure the field keeps its "0.0" default.
            @Override
            public void requestFailure(Request request, IOException e) {

            }
        });
    }

    /**
     * Clears every pending clock tick, spawn message and delayed hit reset queued on mHandler.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        VibrateHelp.release();
        if(mHandler!=null){
            mHandler.removeCallbacksAndMessages(null);
        }
    }

    /**
     * Dispatches page button taps by view id after the shake filter.
     */
    private void onPageViewClick(View view) {
        //防抖
        if(mAntiShake.check(view)){
            return;
        }
        int id = view.getId();
        // Back on a result panel with replay visible returns to an unstarted board; in every other
        // case the activity finishes.
        if(id==R.id.iv_back){
            if(isShowPassLevel && mTextStartAgainPassLevel.getVisibility()==View.VISIBLE){
                Animation loadAnim = AnimationUtils.loadAnimation(this, R.anim.splash_out);
                loadAnim.setAnimationListener(new Animation.AnimationListener() {
                    @Override
                    public void onAnimationStart(Animation animation) {
                    }

                    @Override
                    public void onAnimationEnd(Animation animation) {
                        mLinearPassLevel.setVisibility(View.GONE);
                        // Leaves the pass state only when the exit animation ends.
                        isShowPassLevel=false;
                        String levelText = mTextSelectNumOneLine.getText().toString().trim();
                        if (!TextUtils.isEmpty(levelText)) {
                            try {
                                // Marks the round as not started so the rebuilt cells stay
                                // unclickable until Start.
                                mBooleanHasClickStartBtn = false;
                                mTextStart.setVisibility(View.VISIBLE);
                                // Takes the board size from the first character of the label, e.g.
                                // "5 x 5" gives 5.
                                int mode =Integer.parseInt(levelText.substring(0,1));
                                createGrids(mode);
                            }catch (Exception e){
                                e.printStackTrace();
                            }
                        }
                    }

                    @Override
                    public void onAnimationRepeat(Animation animation) {

                    }
                });
                mLinearPassLevel.startAnimation(loadAnim);
                return;
            }
            finish();
        }else if(id==R.id.fl_select_grid){
            // The selector is ignored while another action holds the gate.
            if(!mBooleanCanGameClick){
                return;
            }
            mBooleanCanGameClick=false;
            if(mSelectGridsPop==null){
                // The popup's callback saves the chosen size and, outside the pass state, resets
                // the round and rebuilds the board at once.
                mSelectGridsPop = new SelectDaDiShuGridsPop(DaDiShuActivity.this, mFrameSelectGrids,new SelectDaDiShuGridsPop.PopWindowOnClickListener() {
                    @Override
                    public void onClick(int mode) {
                        // A choice made while the gate is closed is ignored.
                        if(!mBooleanCanGameClick){
                            return;
                        }
                        mBooleanCanGameClick=false;

                        // Saved first so a later rebuild, including the eye-care VIP callback,
                        // reads the new size.
                        SharedPreferencesUtil.getInstance(DaDiShuActivity.this).setGameModeByUser(GAME_TYPE_DADISHU,mode);
                        //生成方格
                        if(!isShowPassLevel){
                            cancleAddGameTime();
                            //还原初始化
                            cancleNextDiShu();
                            mBooleanHasClickStartBtn=false;
                            mTextStart.setVisibility(View.VISIBLE);
                            createGrids(mode);
                        }
                        // The label must keep the "n x n" form that replay and back parse.
                        mTextSelectNumOneLine.setText(mode+" x "+mode);

                        mBooleanCanGameClick=true;
                    }
                });
            }
             mSelectGridsPop.showPop();
             // The gate is reopened as soon as the popup is shown, not when it closes.
             mBooleanCanGameClick=true;
        }else if(id==R.id.tv_start){
            if(!mBooleanCanGameClick){
                return;
            }
            mBooleanCanGameClick=false;

            //设置开始
            mTextStart.setVisibility(View.GONE);
            // Runs before mBooleanHasClickStartBtn is set, so the cells are made clickable by the
            // loop below instead.
            showRandomDiShu();
            for (ImageView mListCurrentLevelGrid : mListCurrentLevelGrids) {
                mListCurrentLevelGrid.setClickable(true);
            }

            // Start stamp for the round time; onResume moves it forward by any pause.
            mLongGameTimeStartMil =System.currentTimeMillis();

            showNextDiShu();

             startAddGameTime();
             // From now on resetGridPressStatus keeps cells clickable, and pause/resume handle the
             // clock.
             mBooleanHasClickStartBtn=true;
             mBooleanCanGameClick=true;
        }else if(id==R.id.tv_start_again_passlevel){
            // Disabled at once so a second tap cannot start another exit animation.
            mTextStartAgainPassLevel.setClickable(false);
            //进行动画退出
            Animation loadAnim = AnimationUtils.loadAnimation(this, R.anim.splash_out);
            loadAnim.setAnimationListener(new Animation.AnimationListener() {
                @Override
                public void onAnimationStart(Animation animation) {
                }

                @Override
                public void onAnimationEnd(Animation animation) {
                    mLinearPassLevel.setVisibility(View.GONE);
                    // The pass state ends only after the panel has faded out.
                    isShowPassLevel=false;

                    // Blocks taps while the board is rebuilt.
                    mBooleanCanGameClick=false;

                    String passLevel = mTextSelectNumOneLine.getText().toString().trim();
                    if (!TextUtils.isEmpty(passLevel)) {
                        try {
                            cancleAddGameTime();
                            //还原初始化
                            cancleNextDiShu();

                            // Stamped before the board is rebuilt, so the rebuild time counts
                            // toward the round.
                            mLongGameTimeStartMil = System.currentTimeMillis();
                            // Board size again comes from the first character of the "n x n"
                            // label.
                            int mode =Integer.parseInt(passLevel.substring(0,1));
                            // Resets counter, clock text and tap statistics before the new round
                            // begins.
                            createGrids(mode);

                            //设置开始
                            showRandomDiShu();
                            // Cells must be clickable right away because mBooleanHasClickStartBtn
                            // stays true from the earlier round.
                            for (ImageView mListCurrentLevelGrid : mListCurrentLevelGrids) {
                                mListCurrentLevelGrid.setClickable(true);
                            }

                            startAddGameTime();

                            showNextDiShu();
                        }catch (Exception e){
                            e.printStackTrace();
                        }
                    }

                    // Taps are reopened even if parsing the label failed above.
                    mBooleanCanGameClick=true;
                }

                @Override
                public void onAnimationRepeat(Animation animation) {

                }
            });
            mLinearPassLevel.startAnimation(loadAnim);
        }else if(id==R.id.iv_finish_page_get_more_chance){
            //广告播放
            mImageFinishPageGetMoreChance.setClickable(false);
            AdPlayUtil.getInstance(this).playJlAd(this, new AdPlayUtil.AdPlayStatus() {
                @Override
                public void playSuccess(AdSuccessBean adSuccessBean) {
                    //添加广告次数
                    TiLiUtil.addAdTimes(DaDiShuActivity.this, GAME_TYPE_DADISHU);
                    TiLiUtil.clearTili(DaDiShuActivity.this, GAME_TYPE_DADISHU);
                    mTextStartAgainPassLevel.setClickable(true);
                    mTextStartAgainPassLevel.performClick();
                    // The ad result is reported only when the SDK supplies its details.
                    if(adSuccessBean!=null){
                        String codeid = adSuccessBean.getCodeid();
                        String adtype = adSuccessBean.getType();
                        int clickCnt = adSuccessBean.getClickCnt();
                        GameActionUpLoadUtil.submitAdAction(DaDiShuActivity.this,"more_chance",adtype,codeid,clickCnt);
                    }

                }

                @Override
                public void playFailed(AdErrorBean adErrorBean) {
                    // Re-enabled so the player can try again.
                    mImageFinishPageGetMoreChance.setClickable(true);
                    if(adErrorBean!=null){
                        int errorCode = adErrorBean.getErrorCode();
                        // Error code -1 shows no toast; any other code shows a load-failure toast.
                        if(errorCode!=-1){
                            ToastUtils.showShortToast("广告加载失败");
                        }
                    }

                }

                @Override
                public void playShow(AdShowBean adShowBean) {

                }
            });

        }else if(id==R.id.ll_czvip){
            //跳转充值
            mRunnableAfterCzVIP=new Runnable() {
                @Override
                public void run() {
                    mTextStartAgainPassLevel.setClickable(true);
                    mTextStartAgainPassLevel.performClick();
                }
            };
            ClickBean clickBean = new ClickBean();
            clickBean.setMethod("czVip");
            // The purchase flow is opened through ClickUtil with the "czVip" method name.
            ClickUtil.click(this, clickBean);
        }
    }

    /**
     * Shows a mole in one random free cell and schedules it to hide after 2000 ms unless it is hit
     * first.
     */
    private void showRandomDiShu(){
        if(mListCurrentLevelGrids !=null && mListCurrentLevelGrids.size()>0){
            final List<Integer> positions=new ArrayList<>();
            // A cell is a candidate when it is empty and was not emptied within the last 500 ms.
            for (int i = 0; i < mListCurrentLevelGrids.size(); i++) {
                 final ImageView imageView = mListCurrentLevelGrids.get(i);
                 Object grid_hide_time = imageView.getTag(R.id.dds_grid_hide_time_tag);
                 if(grid_hide_time!=null){
                     // The tag is stored from System.currentTimeMillis(), so it unboxes as a long.
                     long lastHideTime = (long) grid_hide_time;
                     long currentClickSpendTime = System.currentTimeMillis() - lastHideTime;
                     // E.g. a cell hidden 200 ms ago is skipped; one hidden 600 ms ago may be
                     // picked.
                     if(currentClickSpendTime<TIME_SHOW_NEXT_DISHU){
                         continue;
                     }
                 }
                Drawable drawable = imageView.getDrawable();
                if (drawable== null) {
                    positions.add(i);
                }

            }

            // With no candidates, nothing spawns this step; the loop still schedules the next one.
            if(positions.size()>0){
                // Shuffling and taking the first index picks each candidate with equal chance.
                Collections.shuffle(positions);

                int randomPosition = positions.get(0);
                final ImageView imageView = mListCurrentLevelGrids.get(randomPosition);
                imageView.setImageResource(HuYanManager.isHuYanMode(DaDiShuActivity.this)?R.mipmap.play_dds_normalhy:R.mipmap.play_dds_normal);

                // Cancels this cell's earlier hide timer so it cannot clear the new mole early.
                Runnable oldHideRunnable = mMapHideRunnable.get(imageView);
                if(oldHideRunnable!=null){
                    imageView.removeCallbacks(oldHideRunnable);
                }
                Runnable hideRunnable = new Runnable() {
                    @Override
                    public void run() {
                        Integer o = (Integer) imageView.getTag(R.id.dds_grid_click_tag);
                        // Only an unhit mole is cleared; a hit one (tag 1) is left for the
                        // hit-reset runnable.
                        if(o==0){
                            imageView.setImageDrawable(null);
                            // Stamps the hide time that keeps this cell out of spawning for the
                            // next 500 ms.
                            imageView.setTag(R.id.dds_grid_hide_time_tag,System.currentTimeMillis());
                        }
                    }
                };
                // One pending hide runnable is kept per cell, keyed by its view.
                mMapHideRunnable.put(imageView, hideRunnable);
                // Posted on the view, so mHandler.removeCallbacksAndMessages does not cancel it.
                imageView.postDelayed(hideRunnable,TIME_HIDE_DISHU);
            }

        }
    }

    /**
     * Removing before sending keeps at most one tick pending, so repeated calls never speed up the
     * clock.
     */
    private void startAddGameTime() {
        if(mHandler==null){
            return;
        }
        mHandler.removeMessages(ADD_TIME_GAME);
        mHandler.sendEmptyMessageDelayed(ADD_TIME_GAME,1000);
    }
    /**
     * Stops the clock; the displayed seconds and start stamp are left unchanged.
     */
    private void cancleAddGameTime() {
        if(mHandler==null){
            return;
        }
        mHandler.removeMessages(ADD_TIME_GAME);

    }

    /**
     * Same single-pending pattern for the 500 ms spawn loop.
     */
    private void showNextDiShu() {
        if(mHandler==null){
            return;
        }
        mHandler.removeMessages(SHOW_NEXT_DISHU);
        mHandler.sendEmptyMessageDelayed(SHOW_NEXT_DISHU,TIME_SHOW_NEXT_DISHU);
    }

    /**
     * Stops spawning; moles already on the board still hide on their own timers.
     */
    private void cancleNextDiShu(){
        if(mHandler==null){
            return;
        }
        mHandler.removeMessages(SHOW_NEXT_DISHU);
    }


    /**
     * 将秒转01:03:20 这样的格式
     *
     * @param second 秒
     */
    private String second2TimeSecond(long second) {
        // E.g. 3725 seconds gives 1 hour, 2 minutes, 5 seconds, shown as "01:02:05".
        long hours = second / 3600;
        long minutes = second % 3600 / 60;
        second = second % 60 % 60;
        String hh = String.valueOf(hours);
        // Each part below 10 gets a leading zero, and 0 becomes "00".
        if (hours < 10) {
            if (hours == 0) {
                hh = "00";
            } else {
                hh = "0" + String.valueOf(hours);
            }
        }
        String mm = String.valueOf(minutes);
        if (minutes < 10) {
            if (minutes == 0) {
                mm = "00";
            } else {
                mm = "0" + String.valueOf(minutes);
            }
        }
        String ss = String.valueOf(second);
        if (second < 10) {
            if (second == 0) {
                ss = "00";
            } else {
                ss = "0" + String.valueOf(second);
            }
        }
        // The hour part appears only from one hour on, so short rounds read mm:ss.
        if (hours > 0) {
            return hh + ":" + mm + ":" + ss;
        } else {
            return mm + ":" + ss;
        }


    }

    /**
     * Lets other code set the action to run once a VIP payment succeeds.
     */
    public void setmRunnableAfterCzVIP(Runnable mRunnableAfterCzVIP) {
        this.mRunnableAfterCzVIP = mRunnableAfterCzVIP;
    }

    /**
     * Handles the payment result: request code 1, RESULT_OK and a true "paysuccess" extra count as
     * success.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Without result data nothing is done, even for a successful result code.
        if (data == null) {
            return;
        }
        if (1 == requestCode && Activity.RESULT_OK == resultCode && data.getBooleanExtra("paysuccess", false)) {
            //充值成功
            if(mRunnableAfterCzVIP!=null){
                // Runs the pending action once and clears it, so it cannot run again on a later
                // result.
                mRunnableAfterCzVIP.run();
                mRunnableAfterCzVIP=null;
            }
            if(mFrameHuYan!=null){
                ImageView imageViewHy = mFrameHuYan.findViewById(R.id.iv_hy);
                ImageView imageViewVipHy = mFrameHuYan.findViewById(R.id.iv_vip_hy);
                // After payment the VIP badge on the eye-care button is hidden and its icon
                // matches the current eye-care mode.
                imageViewVipHy.setVisibility(View.GONE);
                if(HuYanManager.isHuYanMode(this)){
                    imageViewHy.setImageResource(R.mipmap.hy_hy_on);
                }else{
                    imageViewHy.setImageResource(R.mipmap.hyoff);
                }

            }

        }
    }
}
