/*
 * Runs a timed tapping game on an n-by-n board, with n from 3 to 7: the player taps tiles in
 * order, and the tiles hold a shuffled copy of the first n² characters of A–Z followed by a–z.
 * initView builds the views and the first board. createGrids lays out the tiles and resets the
 * per-round statistics. mTextNextNum holds the one expected letter; both the tap handler and
 * resetGridPressStatus read it. The start button starts a one-second Handler tick, and the last
 * correct tap calls passLevel, which scores the round and shows the overlay. mBooleanCanGameClick
 * blocks overlapping actions, while isShowPassLevel and mBooleanHasClickStartBtn track the phase.
 */
package com.lz.localgamesetfg.activity;

import android.animation.AnimatorInflater;
import android.content.Intent;
import android.content.res.ColorStateList;
import android.graphics.drawable.GradientDrawable;
import android.graphics.drawable.StateListDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.text.TextUtils;
import android.util.Log;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.view.ViewTreeObserver;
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
import com.lz.localgamesetfg.utils.UserAccountUtil;
import com.lz.localgamesetfg.utils.VibrateHelp;
import com.lz.localgamesetfg.view.FitSizeFrameLayout;
import com.lz.localgamesetfg.view.FitSizeLinearLayout;
import com.lz.localgamesetfg.view.FitSizeTextView;
import com.lz.localgamesetfg.view.SelectZiMuGridsPop;
import com.lz.lzadutis.bean.AdErrorBean;
import com.lz.lzadutis.bean.AdShowBean;
import com.lz.lzadutis.bean.AdSuccessBean;
import com.lz.lzadutis.utils.AdUtils.AdPlayUtil;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.Request;

import org.json.JSONObject;

/**
 * 字母顺序点击游戏
 */
public class ZiMuActivity extends BaseActivity {

    /**
     * What the Handler message carries: each delivery adds one second to the shown time and posts
     * the next one, so at most one message with this code should be pending at a time.
     */
    private static final int ADD_TIME_GAME = 102;  // 计时器定时 记录游戏用时
    /**
     * Key passed to the TiLiUtil calls, to the best-time store and as the server "mtype".
     * mStringGameType starts with the same value and is used for the mode, the pass count and
     * today's results.
     */
    public static final String GAME_TYPE_ZIMU = "zm";

    /**
     * Handed to HuYanManager.linkHuYanBtn together with mFrameHuYan; it is not used anywhere else
     * in this class.
     */
    private FrameLayout mFrameFloat;

    /**
     * Root layout; only setHuYanUiStauts touches it, to repaint its background.
     */
    private LinearLayout mLinearRootPage;
    // 获取头部的信息 --- 标题旁边的
    private TextView mTextMode;
    // 返回按钮
    private ImageView mImageBack;
    // 当前模式文字
    private TextView mTextSelectNumOneLine;
    /**
     * Divider text and arrow icon of the mode selector; only setHuYanUiStauts restyles them.
     */
    private TextView mTextModeFenge;
    private ImageView mImageSelectIcon;
    // 点击按钮选择  数字框整体布局
    private FitSizeFrameLayout mFrameSelectGrids;
    // 格子数量选择弹窗
    private SelectZiMuGridsPop mSelectGridsPop;


    // 棋盘区域
    private FrameLayout mFrameQiPan;
    // 棋盘外层内容区域
    private FrameLayout mFrameQiPanContent;
    // 信息流
    private FrameLayout mFrameXxl;

    // 存储grid 的列表
    private List<TextView> mListTextGrids;
    // 记录本局的grid 棋盘
    List<TextView> mListCurrentLevelGrids;
    // 点击开始按钮
    private TextView mTextStart;
    // 重新开始按钮
    private FitSizeTextView mTextStartAgain;
    // 关闭结束页，点击继续
    private FitSizeTextView mTextStartAgainPassLevel;
    /**
     * The expected letter and the only record of progress in a round. The tap handler compares
     * taps with it, resetGridPressStatus gives the matching tile the highlight background, and
     * createGrids resets it to "A".
     */
    private TextView mTextNextNum;
    private TextView mTextNextNumDes;
    /**
     * Invisible before start and on the overlay; the start and restart handlers make it visible.
     */
    private FrameLayout mFrameNextNum;


    // 游戏过程中显示的提示文字
    private TextView mTextDes;
    // 游戏计时器
    private LinearLayout mLinearLevelTime;
    /**
     * Shows whole elapsed seconds from the Handler tick, not the millisecond time that passLevel
     * scores.
     */
    private TextView mTextLevelTime;
    private ImageView mImageTimelIcon;


    /**
     * End-of-round overlay. Its visibility decides whether the hu yan VIP callback acts at all.
     */
    private LinearLayout mLinearPassLevel;

    // 游戏结束主界面
    // 头部区域的提示文字
    private TextView mTextHasAgeSuccessIntro;
    // 过关页顶部图标
    private ImageView mImageSuccessHasAgeIcon;
    /**
     * passLevel always shows this icon and hides mImageSuccessHasAgeIcon; setHuYanUiStauts swaps
     * its image.
     */
    private ImageView mImageSuccessNoAgeIcon;
    // 本次耗时
    private TextView mTextPassLevelTime;

    /**
     * Only recolored by setHuYanUiStauts; passLevel never sets its text.
     */
    private TextView mTextSuccessHasAgeDes;

    /**
     * setHuYanUiStauts casts every child of this layout to TextView, so any child of another type
     * would throw there.
     */
    private LinearLayout mLinearSuccessHasAgeRule;
    /**
     * A FitSizeFrameLayout, so setHuYanUiStauts can set both a fill and a stroke on it.
     */
    private FitSizeFrameLayout mFrameSuccessResultTotal;
    /**
     * Made visible when the round sets a new best time, or when no elapsed time could be measured;
     * hidden when an older record stands.
     */
    private ImageView mImageBestTimeIcon;
    /**
     * passLevel hides both of these containers, and nothing in this class shows them again.
     */
    private LinearLayout mLinearSuccessNoAgeSeeJieXi;
    private LinearLayout mLinearSuccessHasAgeJieXiArea;

    /**
     * Rule and icon views of the result area; setHuYanUiStauts restyles only some of them.
     */
    private TextView mTextEndSeeJieXiText;
    private TextView mTextEndPageYouXiuRule;
    private TextView mTextEndPageLiangHaoRule;
    private TextView mTextEndPageHeGeRule;
    private ImageView mImageEndSeeJieXiIcon;
    // 解析的结果区域
    private FitSizeFrameLayout mFrameSuccessResultDetail;
    /**
     * Result rows, each made of a label, a value and a unit view. passLevel writes the values, and
     * setHuYanUiStauts recolors all of them, using a separate color for the error row.
     */
    private TextView mTextResultFanYiText;
    private TextView mTextResultFanYiResult;
    private TextView mTextResultFanYiS;
    private TextView mTextResultBoDongText;
    private TextView mTextResultBoDongResult;
    private TextView mTextResultBoDongS;
    private TextView mTextResultWdzjText;
    private TextView mTextResultWdzjResult;
    private TextView mTextResultWdzjS;
    private TextView mTextResultShouSuText;
    private TextView mTextResultShouSuResult;
    private TextView mTextResultShouSuS;
    private TextView mTextResultErrorText;
    private TextView mTextResultErrorResult;
    private TextView mTextResultErrorCi;
    private TextView mTextResultQwzjText;
    private TextView mTextResultQwzjResult;
    private TextView mTextResultQwzjS;

    // 下面内容  今日成绩
    private TextView mTextEndPageTodayDes1;
    /**
     * Today's round count and average time, filled from TodayResultUtil in passLevel.
     */
    private TextView mTextEndPageTodayDes2;
    private TextView mTextEndPageTodayCnt;
    private TextView mTextEndPageTodayAgvTime;

    /**
     * Buttons shown only when TiLiUtil reports none left after the deduction in passLevel: a Jl ad
     * button and a czVip button.
     */
    private LinearLayout mLinearSuccessNoTiliBtns;
    private ImageView mImageFinishPageGetMoreChance;
    private FitSizeLinearLayout mLinearCzVip;
    /**
     * Spacer made visible by passLevel while both result containers are hidden.
     */
    private View mViewEndPageNoJieXiKongBaiArea;

    // 信息流广告尺寸
    private int mIntXxlHeightDp;
    /**
     * Screen width in dp. The ad height is derived from it as 211/375 of the width.
     */
    private int mIntXxlWidthDp;


    // 护眼按钮区域
    private FrameLayout mFrameHuYan;

    /**
     * Set by the czVip click and run once from onActivityResult after a successful payment, then
     * cleared.
     */
    private Runnable mRunnableAfterCzVIP;




    /**
     * Screen width in pixels, read once in initView; every tile and margin size is computed from
     * it.
     */
    private int mIntScreenSize;
    // 是否已点击开始、是否正在展示过关页
    private boolean mBooleanHasClickStartBtn, isShowPassLevel;
    // 当前grid 的记录总个数
    private int mIntTotalGridCnt;
    // 当前grid 的大小
    private int mIntGridSize;
    // 标记当前能否响应点击
    private boolean mBooleanCanGameClick;


    // 一局游戏中选中grid 的间隔时间
    private long mLongGridClickTime;
    // 一局游戏中选中grid 的间隔时间List
    private List<Long> mListShouSu;
    // 一局游戏中 错误的次数
    private int mIntErrorCnt;

    // 游戏过程用时（秒）
    private long mLongGameTime;
    // 最近一次计时的时间戳
    private long mLongGameTimePassMil;
    /**
     * Wall-clock start of the round, set by the start and restart handlers. passLevel scores the
     * difference between mLongGameTimePassMil and this value, not the tick count.
     */
    private long mLongGameTimeStartMil;

    // 游戏数据
    private String mStringAllZimu = "ABCDEFGHIJKLMNOPQRSTUVWXYZabcdefghijklmnopqrstuvwxyz";
    // 游戏类型
    private String mStringGameType = GAME_TYPE_ZIMU;





    // 点击事件防抖
    private CustClickListener mClickListener = new CustClickListener() {
        // Every page click routes through onPageViewClick; the tiles use their own
        // CustClickListener instances instead.
        @Override
        protected void onViewClick(View view) {
            onPageViewClick(view);
        }
    };

    // 处理游戏时间展示-游戏用时更新
    private Handler mHandler = new Handler(Looper.getMainLooper()) {
        // Runs on the main looper, so ticks can touch views directly.
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            // Only the timer code is handled; any other message is ignored.
            if (msg.what == ADD_TIME_GAME) {
                // 记录时间
                mLongGameTime++;
                // Each tick refreshes the timestamp, but passLevel overwrites it with the exact
                // finish time before scoring.
                mLongGameTimePassMil = System.currentTimeMillis();
                // For example, 75 seconds becomes "01:15".
                String time = second2TimeSecond(mLongGameTime);
                if (mTextLevelTime != null && !TextUtils.isEmpty(time)) {
                    mTextLevelTime.setText(time);
                }
                // 再发，保持循环
                startAddGameTime();
            }
        }
    };


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // initView must run after setContentView, because it looks up every view by id.
        setContentView(R.layout.activity_game);
        initView();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Ticking resumes only during a started round with no overlay. Time spent paused is
        // missing from the shown seconds, but the wall-clock score in passLevel still includes it.
        if (mBooleanHasClickStartBtn) {
            if (!isShowPassLevel) {
                startAddGameTime();
            }
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Removing the pending message stops the loop, since each tick only re-posts from inside
        // handleMessage.
        cancleAddGameTime();
    }

    /**
     * 初始化界面
     */
    private void initView() {
        ScreenUtils.hideSystemUI(this);
        //改变状体栏字体颜色
        StatusBarUtils.setTranslucentStatusBar(this);
        StatusBarUtils.setStatusBarFontColor(this, true);

        // Must exist before createGrids, which clears it on every board build.
        mListShouSu = new ArrayList<>();


        mFrameFloat=findViewById(R.id.fl_float);



        // 头部的布局
        mTextMode = findViewById(R.id.tv_mode);
        mTextMode.setText("字母");
        // 返回按钮
        mLinearRootPage = findViewById(R.id.ll_root);
        mImageBack = findViewById(R.id.iv_back);
        // Goes through mClickListener; onBackPressed also triggers this same view.
        mImageBack.setOnClickListener(mClickListener);

        // 初始化完成前禁止点击
        mBooleanCanGameClick = false;
        // Every later size calculation uses this pixel width.
        mIntScreenSize = ScreenUtils.getScreenWidth(ZiMuActivity.this);


        // 0、选择点击区域
        mFrameSelectGrids = findViewById(R.id.fl_select_grid);
        mTextSelectNumOneLine = findViewById(R.id.tv_select_num_oneline);
        mTextModeFenge = findViewById(R.id.tv_mode_fenge);
        mImageSelectIcon = findViewById(R.id.iv_select_mode);
        // Opens the mode popup through onPageViewClick.
        mFrameSelectGrids.setOnClickListener(mClickListener);


        // 1 获取棋盘
        mFrameQiPan = findViewById(R.id.fl_qipan);
        mFrameQiPanContent = findViewById(R.id.fl_qipan_content_whole);
        // Positioned later from a global-layout callback in createGrids, once the board content
        // has its final height.
        mFrameXxl = findViewById(R.id.fl_xxl);

        // 2、定义格子
        mListTextGrids = new ArrayList<>();
        // mListTextGrids is a pool of reused tiles; mListCurrentLevelGrids holds only the n² tiles
        // of the current board.
        mListCurrentLevelGrids = new ArrayList<>();

        // 游戏开始
        mTextStart = findViewById(R.id.tv_start);
        // 定义格子间距
        int mIntGridMargin = ScreenUtils.getFitScreenSizeDp2Px(this, 9);
        // 屏幕两侧留白和开始按钮大小
        int mIntGridLayoutMarginStart;
        // Cell size of a 3x3 board, so the start button covers the centre tile. With a 1080 px
        // width, a 45 px side margin and a 27 px gap: (1080 − 90 − 54) / 3 = 312 px. This always
        // uses the 9dp gap, while createGrids narrows the gap for larger modes.
        int mIntGridSize2;
        // 平板：屏幕两侧留白为屏宽的15%
        if (ScreenUtils.isPad(this)) {
            mIntGridLayoutMarginStart = (int) (mIntScreenSize * 0.15f);
            mIntGridSize2 = (mIntScreenSize - (mIntGridLayoutMarginStart * 2) - (mIntGridMargin * 2)) / 3;
        } else {
            // 手机屏幕两侧的空白
            mIntGridLayoutMarginStart = ScreenUtils.getFitScreenSizeDp2Px(this, 15);
            mIntGridSize2 = (mIntScreenSize - (mIntGridLayoutMarginStart * 2) - (mIntGridMargin * 2)) / 3;
        }

        // 游戏开始按钮，放在3x3棋盘的正中间
        FrameLayout.LayoutParams layoutParams = (FrameLayout.LayoutParams) mTextStart.getLayoutParams();

        layoutParams.width = mIntGridSize2;
        layoutParams.height = mIntGridSize2;
        // Skips one cell and one gap: 45 + 312 + 27 = 384 px from the left, and 312 + 27 = 339 px
        // from the top.
        layoutParams.leftMargin = mIntGridLayoutMarginStart + mIntGridSize2 + mIntGridMargin;
        layoutParams.topMargin = mIntGridSize2 + mIntGridMargin;
        mTextStart.setLayoutParams(layoutParams);
        // The cast requires the button's background to be a GradientDrawable; any other drawable
        // type throws ClassCastException here.
        GradientDrawable background = (GradientDrawable) mTextStart.getBackground();
        // 9/109 圆角，和格子一样
        background.setCornerRadius((mIntGridSize2 * 9) / 109);
        mTextStart.setBackground(background);
        // 字体大小，默认
        mTextStart.setTextSize(TypedValue.COMPLEX_UNIT_PX, (mIntGridSize2 * 33) / 109);

        mTextStart.setVisibility(View.VISIBLE);
        mTextStart.setOnClickListener(mClickListener);

        // 重新计时按钮
        mTextStartAgain = findViewById(R.id.tv_start_again);
        mTextStartAgain.setOnClickListener(mClickListener);
        // Not clickable until the start handler enables it; the reset path through the back button
        // disables it again.
        mTextStartAgain.setClickable(false);

        // 设置下一个数字
        mTextNextNum = findViewById(R.id.tv_next_num);
        mTextNextNumDes = findViewById(R.id.tv_next_num_des);
        mFrameNextNum = findViewById(R.id.fl_next_num);
        // INVISIBLE rather than GONE, so the header keeps its layout before the start.
        mFrameNextNum.setVisibility(View.INVISIBLE);

        // 显示游戏耗时
        mLinearLevelTime = findViewById(R.id.ll_level_time);
        mTextDes = findViewById(R.id.tv_des);
        mTextDes.setVisibility(View.VISIBLE);
        mTextLevelTime = findViewById(R.id.tv_level_time);
        mImageTimelIcon = findViewById(R.id.iv_game_time_icon);


        // 过关的页面
        mLinearPassLevel = findViewById(R.id.ll_pass_level);
        // The overlay starts GONE; passLevel is the only code that makes it visible.
        mLinearPassLevel.setVisibility(View.GONE);

        // 游戏结束，头部提示文字
        mTextHasAgeSuccessIntro = findViewById(R.id.tv_has_age_sucess_intro);
        // 结束页展示成绩
        mFrameSuccessResultTotal = findViewById(R.id.fl_success_result_total);

        // 游戏结束顶部 icon
        mImageSuccessHasAgeIcon = findViewById(R.id.iv_success_has_age_icon);
        mImageSuccessNoAgeIcon = findViewById(R.id.iv_success_no_age_icon);

        mViewEndPageNoJieXiKongBaiArea = findViewById(R.id.view_end_page_no_jiexi_kongbai_area);
        // 展示本次耗时
        mTextPassLevelTime = findViewById(R.id.tv_level_pass_time);
        // Only restyled by setHuYanUiStauts.
        mTextSuccessHasAgeDes = findViewById(R.id.tv_success_has_age_des);
        // 游戏规则文字
        mLinearSuccessHasAgeRule = findViewById(R.id.ll_success_has_age_rule);
        // 最佳成绩
        mImageBestTimeIcon = findViewById(R.id.iv_best_time_icon);
        // 查看解析按钮，以及父布局
        mLinearSuccessNoAgeSeeJieXi = findViewById(R.id.ll_success_no_age_see_jiexi);
        // This click reaches onPageViewClick, which has no branch for it, so the click does
        // nothing.
        mLinearSuccessNoAgeSeeJieXi.setOnClickListener(mClickListener);
        mLinearSuccessHasAgeJieXiArea = findViewById(R.id.ll_success_has_age_jiexi_area);
        // 展开解析的控件
        mTextEndSeeJieXiText = findViewById(R.id.tv_end_see_jiexi);
        mTextEndPageYouXiuRule = findViewById(R.id.tv_end_youxiu_rule);
        mTextEndPageLiangHaoRule = findViewById(R.id.tv_end_lianghao_rule);
        mTextEndPageHeGeRule = findViewById(R.id.tv_end_hege_rule);
        mImageEndSeeJieXiIcon = findViewById(R.id.iv_end_see_jiexi_icon);
        // 解析的结果
        mFrameSuccessResultDetail = findViewById(R.id.fl_success_result_detail);
        // Each row has a label, a value and a unit view; the values start at the defaults
        // passLevel writes.
        mTextResultFanYiText = findViewById(R.id.tv_result_fanyin_text);
        mTextResultFanYiResult = findViewById(R.id.tv_result_fanyin_result);
        mTextResultFanYiS = findViewById(R.id.tv_result_fanyin_s);
        mTextResultBoDongText = findViewById(R.id.tv_result_bodong_text);
        mTextResultBoDongResult = findViewById(R.id.tv_result_bodong_result);
        mTextResultBoDongS = findViewById(R.id.tv_result_bodong_s);
        mTextResultWdzjText = findViewById(R.id.tv_result_wdzj_text);
        mTextResultWdzjResult = findViewById(R.id.tv_result_wdzj_result);
        mTextResultWdzjS = findViewById(R.id.tv_result_wdzj_s);
        mTextResultShouSuText = findViewById(R.id.tv_result_shousu_text);
        mTextResultShouSuResult = findViewById(R.id.tv_result_shousu_result);
        mTextResultShouSuS = findViewById(R.id.tv_result_shousu_s);
        mTextResultErrorText = findViewById(R.id.tv_result_error_text);
        mTextResultErrorResult = findViewById(R.id.tv_result_error_result);
        mTextResultErrorCi = findViewById(R.id.tv_result_error_ci);
        mTextResultQwzjText = findViewById(R.id.tv_result_qwzj_text);
        mTextResultQwzjResult = findViewById(R.id.tv_result_qwzj_result);
        mTextResultQwzjS = findViewById(R.id.tv_result_qwzj_s);

        // 今日成绩
        mTextEndPageTodayDes1 = findViewById(R.id.tv_end_page_today_des1);
        mTextEndPageTodayDes2 = findViewById(R.id.tv_end_page_today_des2);
        mTextEndPageTodayCnt = findViewById(R.id.tv_end_page_today_cnt);
        // Today's count and average, written only when passLevel measures a positive elapsed time.
        mTextEndPageTodayAgvTime = findViewById(R.id.tv_end_page_today_agv_time);
        // 关闭结束页，点击继续
        mTextStartAgainPassLevel = findViewById(R.id.tv_start_again_passlevel);
        // Continue button. Both the ad and the VIP success paths reach it through
        // setClickable(true) followed by performClick.
        mTextStartAgainPassLevel.setOnClickListener(mClickListener);

        // 没有体力时的按钮
        mLinearSuccessNoTiliBtns = findViewById(R.id.ll_success_notili_btns);
        mImageFinishPageGetMoreChance = findViewById(R.id.iv_finish_page_get_more_chance);
        mImageFinishPageGetMoreChance.setOnClickListener(mClickListener);
        mLinearCzVip = findViewById(R.id.ll_czvip);
        // Only visible and clickable when passLevel finds no tili left.
        mLinearCzVip.setOnClickListener(mClickListener);




        // 信息流的尺寸
        mIntXxlWidthDp = ScreenUtils.px2dp(this, mIntScreenSize);
        mFrameHuYan = findViewById(R.id.fl_hy);
        // 绑定护眼按钮
        HuYanManager.linkHuYanBtn(this, mStringGameType, mFrameHuYan, mFrameFloat,new IOnHuYanChange() {
            @Override
            public void onHuYanChange(UiChangeResBean changeBean) {
                setHuYanUiStauts(changeBean);
            }

            /**
             * 护眼VIP开通成功
             */
            @Override
            public void onHuYanOpenVipSuccess() {
                // 只在过关页可见时处理
                if (mLinearPassLevel.getVisibility() != View.VISIBLE) {
                    return;
                }
                // With the overlay visible but isShowPassLevel false, the board is rebuilt from
                // the stored mode. Otherwise the continue button is re-enabled and clicked, which
                // rebuilds and restarts in one step.
                if (!isShowPassLevel) {
                    mTextStart.setVisibility(View.VISIBLE);

                    // 获取当前开始游戏的棋盘尺寸
                    int levelMode = SharedPreferencesUtil.getInstance(ZiMuActivity.this).getGameModeByUser(mStringGameType);
                    // Keep the "n x n" form: other code parses the first character of this label
                    // and uses the label as a storage key.
                    mTextSelectNumOneLine.setText(levelMode + " x " + levelMode);
                    // 根据上面当前模式 显示对应提示
                    switch (levelMode) {
                        case 3:
                            mTextDes.setText("按顺序从A到I点击数字");
                            break;
                        case 4:
                            mTextDes.setText("按顺序从A到P点击数字");
                            break;
                        case 5:
                            mTextDes.setText("按顺序从A到Y点击数字");
                            break;
                        case 6:
                            mTextDes.setText("按顺序从A到j点击数字");
                            break;
                        case 7:
                            mTextDes.setText("按顺序从A到w点击数字");
                            break;
                    }
                    // Rebuilt with mBooleanHasClickStartBtn unchanged, so the tiles keep whatever
                    // clickable state that flag gives.
                    createGrids(levelMode);

                    mBooleanCanGameClick = true;
                    // The overlay is hidden only when the animation ends, so it stays drawn while
                    // fading.
                    Animation animaOut = AnimationUtils.loadAnimation(ZiMuActivity.this, R.anim.splash_out);
                    animaOut.setAnimationListener(new Animation.AnimationListener() {
                        @Override
                        public void onAnimationStart(Animation animation) {
                        }

                        @Override
                        public void onAnimationEnd(Animation animation) {
                            mLinearPassLevel.setVisibility(View.GONE);
                        }

                        @Override
                        public void onAnimationRepeat(Animation animation) {
                        }
                    });
                    mLinearPassLevel.startAnimation(animaOut);
                } else {
                    // The continue button may have been disabled when the overlay appeared without
                    // tili, so it is re-enabled before performClick; a disabled view would not run
                    // its listener.
                    mTextStartAgainPassLevel.setClickable(true);
                    mTextStartAgainPassLevel.performClick();
                }
            }
        });

        // 获取当前开始游戏的棋盘尺寸
        int levelMode = SharedPreferencesUtil.getInstance(ZiMuActivity.this).getGameModeByUser(mStringGameType);
        mTextSelectNumOneLine.setText(levelMode + " x " + levelMode);
        // 根据上面当前模式 显示对应提示
        switch (levelMode) {
            case 3:
                mTextDes.setText("按顺序从A到I点击数字");
                break;
            case 4:
                mTextDes.setText("按顺序从A到P点击数字");
                break;
            case 5:
                mTextDes.setText("按顺序从A到Y点击数字");
                break;
            case 6:
                mTextDes.setText("按顺序从A到j点击数字");
                break;
            case 7:
                mTextDes.setText("按顺序从A到w点击数字");
                break;
        }
        createGrids(levelMode);
        // Clicks are allowed only after the board exists, because the tap and menu handlers assume
        // mListCurrentLevelGrids is filled.
        mBooleanCanGameClick = true;
    }


    /**
     * 生成格子
     */
    private void createGrids(int gridCnt) {

        // Modes below 3 return before anything changes, leaving the old board. Modes above 7 ask
        // for more than 52 letters, and substring below then throws.
        if (gridCnt < 3) {
            return;
        }
        // Per-round statistics start fresh. A zero timestamp makes the first tap record no
        // interval.
        mListShouSu.clear();
        mLongGridClickTime = 0;
        mIntErrorCnt = 0;

        // 定义格子间距，默认9dp
        int mIntGridMargin = ScreenUtils.getFitScreenSizeDp2Px(this, 9);
        // 根据模式设置内间隔
        switch (gridCnt) {
            case 3:
                mIntGridMargin = ScreenUtils.getFitScreenSizeDp2Px(this, 9);
                break;
            case 4:
                mIntGridMargin = ScreenUtils.getFitScreenSizeDp2Px(this, 8);
                break;
            case 5:
                mIntGridMargin = ScreenUtils.getFitScreenSizeDp2Px(this, 7);
                break;
            case 6:
                mIntGridMargin = ScreenUtils.getFitScreenSizeDp2Px(this, 6);
                break;
            case 7:
                mIntGridMargin = ScreenUtils.getFitScreenSizeDp2Px(this, 5);
                break;
        }


        // 屏幕两侧留白
        int mIntGridLayoutMarginStart;
        // 平板：屏幕两侧留白为屏宽的15%
        if (ScreenUtils.isPad(this)) {
            mIntGridLayoutMarginStart = (int) (mIntScreenSize * 0.15f);
        } else {
            // 手机屏幕两侧的空白
            mIntGridLayoutMarginStart = ScreenUtils.getFitScreenSizeDp2Px(this, 15);
        }
        // 根据用户选择模式 定义 grid 大小
        mIntGridSize = (mIntScreenSize - (2 * mIntGridLayoutMarginStart) - ((gridCnt - 1) * mIntGridMargin)) / gridCnt;
        // Detaches every tile; the pooled TextViews are added back in the loop below.
        mFrameQiPan.removeAllViews();
        // 设置当前次的游戏起始字母
        mTextNextNum.setText("A");
        mLinearLevelTime.setVisibility(View.VISIBLE);
        // The restart button appears only after a start; before that it stays as the start and
        // reset paths left it.
        mFrameSelectGrids.setVisibility(View.VISIBLE);
        if (mBooleanHasClickStartBtn) {
            mTextStartAgain.setVisibility(View.VISIBLE);
        }
        mLongGameTime = 0;
        // Only the display resets. The tick is not cancelled here, so callers that need it stopped
        // call cancleAddGameTime first.
        mTextLevelTime.setText("00:00");
        // 更新游戏区域的大小
        FrameLayout.LayoutParams layoutParams = (FrameLayout.LayoutParams) mFrameQiPan.getLayoutParams();
        // Exactly n cells plus n − 1 gaps; for 5x5 at 181 px and 21 px that is 905 + 84 = 989 px.
        layoutParams.height = (mIntGridSize * gridCnt + (gridCnt - 1) * mIntGridMargin);
        mFrameQiPan.setLayoutParams(layoutParams);


        // 设置 信息流的起始大小和位置：在 grid 区域的下面
        mFrameQiPanContent.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                // 移除监听器，确保只执行一次
                mFrameQiPanContent.getViewTreeObserver().removeOnGlobalLayoutListener(this);

                FrameLayout.LayoutParams layoutParams = (FrameLayout.LayoutParams) mFrameXxl.getLayoutParams();
                layoutParams.height = (ViewGroup.LayoutParams.MATCH_PARENT);
                // 设置 ： 内容区域高度+ 上部距离 + 7dp
                layoutParams.topMargin = mFrameQiPanContent.getTop() + mFrameQiPanContent.getHeight() + ScreenUtils.dp2px(ZiMuActivity.this, 7);
                mFrameXxl.setLayoutParams(layoutParams);

                // 首次计算信息流高度时加载广告
                boolean tempFirst = mIntXxlHeightDp == 0;
                mIntXxlHeightDp = mIntXxlWidthDp * 211 / 375;
                if (tempFirst) {
                    loadXxlAd();
                }
            }
        });


        // 总个数
        mIntTotalGridCnt = gridCnt * gridCnt;
        // 用于打乱grid 内的字母表
        List gridsContent = new ArrayList();
        // The board uses a prefix of the alphabet string; 4x4 uses "ABCDEFGHIJKLMNOP". The handler
        // below captures this string to know the final letter.
        String newgrid = mStringAllZimu.substring(0, mIntTotalGridCnt);
        mListCurrentLevelGrids.clear();
        for (int i = 0; i < mIntTotalGridCnt; i++) {
            // 生成内容列表
            gridsContent.add(newgrid.charAt(i) + "");
            // 创建 格子对象
            final TextView textTemp;
            // The pool only grows, up to the largest board played. Bold text, centring and the
            // press-scale animator are set once, on creation.
            if (mListTextGrids.size() > i) {
                textTemp = mListTextGrids.get(i);
            } else {
                textTemp = new TextView(this);
                // 字体加粗
                textTemp.getPaint().setFakeBoldText(true);

                textTemp.setGravity(Gravity.CENTER);
                // 设置 格子点击缩放效果
                textTemp.setStateListAnimator(AnimatorInflater.loadStateListAnimator(this, R.animator.animate_scale));
                mListTextGrids.add(textTemp);
            }

            // 先从原父布局移除
            ViewParent parent = textTemp.getParent();
            // addView throws if the child still has a parent. removeAllViews above detaches the
            // board's own children, and this covers any other parent.
            if (null != parent) {
                ((ViewGroup) parent).removeView(textTemp);
            }
            // 行
            int i1 = i / gridCnt;
            // 列
            int i2 = i % gridCnt;
            FrameLayout.LayoutParams layoutParamsTemp = new FrameLayout.LayoutParams(mIntGridSize, mIntGridSize);
            // Only the horizontal position adds the side margin; the board frame itself is full
            // width.
            layoutParamsTemp.leftMargin = (i2 * (mIntGridSize + mIntGridMargin)) + mIntGridLayoutMarginStart;
            layoutParamsTemp.topMargin = (i1 * (mIntGridSize + mIntGridMargin));
            mFrameQiPan.addView(textTemp, layoutParamsTemp);

            // 设置格子点击按钮
            textTemp.setOnClickListener(new CustClickListener() {
                @Override
                public void onViewClick(View view) {
                    String textStr = textTemp.getText().toString();
                    // Finished tiles have their text cleared, so taps on them stop here.
                    if (TextUtils.isEmpty(textStr)) {
                        return;
                    }
                    if (!mBooleanCanGameClick) {
                        return;
                    }
                    // Blocks other input while this tap is processed; the flag is restored at the
                    // end of every path.
                    mBooleanCanGameClick = false;

                    // 统计本次收速
                    long currentTimeMillis = System.currentTimeMillis();
                    // The first tap of a round only stores a timestamp, so k taps give k − 1
                    // intervals. Wrong taps count too, and a clock going backwards is skipped.
                    if (mLongGridClickTime > 0 && currentTimeMillis >= mLongGridClickTime) {
                        mListShouSu.add(currentTimeMillis - mLongGridClickTime);
                    }
                    mLongGridClickTime = currentTimeMillis;

                    // 获取按钮文字，并点击对比
                    String nextStr = mTextNextNum.getText().toString();

                    if (textStr.equals(nextStr)) {
                        // 点击正确，且是最后一个字母
                        if (newgrid.substring(newgrid.length() - 1).equals(nextStr)) {
                            // 过关
                            //  播放语音
                            SoundPoolUtil.getInstance().palyTZCGVoice(ZiMuActivity.this);
                            // passLevel sets isShowPassLevel first, so later restyles draw the
                            // finished look instead of the play look.
                            passLevel();
                            // Greys out every tile and clears its text, which also stops further
                            // scoring taps on this board.
                            for (TextView temp : mListCurrentLevelGrids) {
                                if (temp == null) {
                                    return;
                                }
                                // 设置完成背景
                                GradientDrawable backgroundCorr = (GradientDrawable) getResources().getDrawable(R.drawable.bg_game_grid);
                                backgroundCorr.setColor(HuYanManager.isHuYanMode(ZiMuActivity.this) ? Config.HuYanRes.Color_Bg_Grid_Finish : Config.NormalRes.Color_Bg_Grid_Finish);
                                temp.setBackground(backgroundCorr);
                                temp.setClickable(false);
                                temp.setText("");
                            }
                        } else {
                            // 点击正确
                            //  播放语音
                            SoundPoolUtil.getInstance().palyClickRightVoice(ZiMuActivity.this);
                            // 根据当前的字母，获取下一个字母
                            int index = mStringAllZimu.indexOf(nextStr);
                            mTextNextNum.setText(mStringAllZimu.charAt(index + 1) + "");
                            // 刷新数字框
                            resetGridPressStatus(mIntGridSize * 9 / 109, mIntGridSize * 48 / 109);
                        }
                    } else {
                        // 错误+1
                        // 手机振动
                        VibrateHelp.vSimple(ZiMuActivity.this, 60);
                        //  播放语音
                        SoundPoolUtil.getInstance().palyClickErrorVoice(ZiMuActivity.this);
                        mIntErrorCnt++;
                    }
                    // Reached on every path, including the finishing tap.
                    mBooleanCanGameClick = true;

                }
            });
            // 设置数字样式
            // 如果点击开始游戏
            if (mBooleanHasClickStartBtn) {
                textTemp.setTextColor(HuYanManager.isHuYanMode(this) ? Config.HuYanRes.Color_Text_Grid_Normal : Config.NormalRes.Color_Text_Grid_Normal);
                textTemp.setClickable(true);
            } else {
                textTemp.setTextColor(HuYanManager.isHuYanMode(this) ? Config.HuYanRes.Color_Text_Num_Before_Start : Config.NormalRes.Color_Text_Num_Before_Start);
                textTemp.setClickable(false);
            }
            mListCurrentLevelGrids.add(textTemp);
        }

        // 设置 格子内文字
        if (mListCurrentLevelGrids.size() == gridsContent.size()) {
            // Shuffles the letters, not the tiles, so the layout positions stay fixed while the
            // contents move.
            Collections.shuffle(gridsContent);


            // 每个格子内写入 一个字母
            for (int i = 0; i < mListCurrentLevelGrids.size(); i++) {
                final TextView grid = mListCurrentLevelGrids.get(i);
                if (grid != null) {
                    grid.setText("" + gridsContent.get(i));
                }
            }
        }
        // 重置展示样式
        resetGridPressStatus(mIntGridSize * 9 / 109, mIntGridSize * 48 / 109);
    }

    @Override
    public void finish() {
        super.finish();
        // Releases the shared SoundPoolUtil instance after finishing the activity.
        SoundPoolUtil.getInstance().release();
    }


    /**
     * 设置护眼相关的UI
     */
    private void setHuYanUiStauts(UiChangeResBean changeBean) {

        // A null bean leaves the current colors as they are.
        if (changeBean == null) {
            return;
        }
        mLinearRootPage.setBackgroundColor(changeBean.getRootPageColor());
        mImageBack.setImageResource(changeBean.getBackImgRes());
        mFrameSelectGrids.setBackgroundColor(changeBean.getSelectModeBgColor());
        mTextMode.setTextColor(changeBean.getDesTextColor());
        mTextSelectNumOneLine.setTextColor(changeBean.getDesTextColor());
        mTextModeFenge.setTextColor(changeBean.getSelectModeLineColor());
        mImageSelectIcon.setImageResource(changeBean.getSelectModeArrowRes());
        mTextDes.setTextColor(changeBean.getGameStartDesTextColor());
        mTextLevelTime.setTextColor(changeBean.getGameStartDesTextColor());
        mTextNextNumDes.setTextColor(changeBean.getGameStartDesTextColor());
        mTextNextNum.setTextColor(changeBean.getGameNextNumTextColor());
        mImageTimelIcon.setImageResource(changeBean.getGameTimeIconRes());
        // Recolors the start button's existing GradientDrawable in place, so its corner radius
        // from initView is kept.
        GradientDrawable background = (GradientDrawable) mTextStart.getBackground();
        background.setColor(changeBean.getStartBtnBgColor());
        mTextStart.setBackground(background);
        mTextStart.setTextColor(changeBean.getStartBtnTextColor());
        mTextStartAgain.setBackgroundColor(changeBean.getEndBgContinueBtn());
        mTextStartAgain.setTextColor(changeBean.getStartBtnTextColor());
        mLinearPassLevel.setBackgroundColor(changeBean.getGamePassPageBg());
        mImageSuccessNoAgeIcon.setImageResource(changeBean.getGamePassIconRes());
        mFrameSuccessResultTotal.setBackgroundColor(changeBean.getEndResultTotalBgColor());
        mFrameSuccessResultTotal.setStroke(ScreenUtils.getFitScreenSizeDp2Px(this, 1), changeBean.getEndResultTotalBgStrokeColor());
        mTextHasAgeSuccessIntro.setTextColor(changeBean.getEndTzcgTextColor());
        mTextEndSeeJieXiText.setTextColor(changeBean.getEndSeeJieXiTextColor());
        mTextSuccessHasAgeDes.setTextColor(changeBean.getEndSeeJieXiTextColor());

        // Every child is recolored with the same color.
        for (int i = 0; i < mLinearSuccessHasAgeRule.getChildCount(); i++) {
            TextView textview = (TextView) mLinearSuccessHasAgeRule.getChildAt(i);
            textview.setTextColor(changeBean.getEndTzcgTextColor());
        }
        mTextResultFanYiText.setTextColor(changeBean.getEndResultDetailTextColor());
        mTextResultFanYiResult.setTextColor(changeBean.getEndResultDetailResultColor());
        mTextResultFanYiS.setTextColor(changeBean.getEndResultDetailResultColor());
        mTextResultBoDongText.setTextColor(changeBean.getEndResultDetailTextColor());
        mTextResultBoDongResult.setTextColor(changeBean.getEndResultDetailResultColor());
        mTextResultBoDongS.setTextColor(changeBean.getEndResultDetailResultColor());
        mTextResultWdzjText.setTextColor(changeBean.getEndResultDetailTextColor());
        mTextResultWdzjResult.setTextColor(changeBean.getEndResultDetailResultColor());
        mTextResultWdzjS.setTextColor(changeBean.getEndResultDetailResultColor());
        mTextResultShouSuText.setTextColor(changeBean.getEndResultDetailTextColor());
        mTextResultShouSuResult.setTextColor(changeBean.getEndResultDetailResultColor());
        mTextResultShouSuS.setTextColor(changeBean.getEndResultDetailResultColor());
        mTextResultErrorText.setTextColor(changeBean.getEndResultDetailTextColor());
        mTextResultErrorResult.setTextColor(changeBean.getEndResultDetailErrorColor());
        mTextResultErrorCi.setTextColor(changeBean.getEndResultDetailErrorColor());
        mTextResultQwzjText.setTextColor(changeBean.getEndResultDetailTextColor());
        mTextResultQwzjResult.setTextColor(changeBean.getEndResultDetailResultColor());
        mTextResultQwzjS.setTextColor(changeBean.getEndResultDetailResultColor());
        mTextEndPageTodayDes1.setTextColor(changeBean.getEndResultDetailTextColor());
        mTextEndPageTodayDes2.setTextColor(changeBean.getEndResultDetailTextColor());
        mTextEndPageTodayCnt.setTextColor(changeBean.getEndResultTodayResultTextColor());
        mTextEndPageTodayAgvTime.setTextColor(changeBean.getEndResultTodayResultTextColor());
        mFrameSuccessResultDetail.setBackgroundColor(changeBean.getEndResultDetailBgColor());
        mFrameSuccessResultDetail.setStroke(ScreenUtils.getFitScreenSizeDp2Px(this, 1), changeBean.getEndResultDetailBgStrokeColor());
        mImageEndSeeJieXiIcon.setImageResource(changeBean.getEndSeeJieXiIconRes());
        mTextPassLevelTime.setTextColor(changeBean.getGamePassMyTimeColor());
        mImageBestTimeIcon.setImageResource(changeBean.getGamePassXinJiLuIcon());
        mTextStartAgainPassLevel.setBackgroundColor(changeBean.getEndBgContinueBtn());
        mTextStartAgainPassLevel.setTextColor(changeBean.getStartBtnTextColor());
        mImageFinishPageGetMoreChance.setImageResource(changeBean.getGamePassPageMoreChanceImg());
        mLinearCzVip.setBackgroundColor(changeBean.getEndCzvipBtnBgColor());
        // 重置Grid 状态
        if (mIntGridSize > 0) {
            resetGridPressStatus(mIntGridSize * 9 / 109, mIntGridSize * 48 / 109);
        }
    }


    /**
     * 一局游戏完成
     */
    private void passLevel() {
        // Makes the overlay and scoring run once per round, even if called twice.
        if (isShowPassLevel) {
            return;
        }
        isShowPassLevel = true;


        // 当前游戏过程ui 隐藏
        mFrameNextNum.setVisibility(View.INVISIBLE);
        mLinearLevelTime.setVisibility(View.INVISIBLE);
        mTextDes.setVisibility(View.INVISIBLE);
        mTextStartAgain.setVisibility(View.INVISIBLE);
        mFrameSelectGrids.setVisibility(View.GONE);
        // 停止计时器
        cancleAddGameTime();
        mLongGameTimePassMil = System.currentTimeMillis();

        // The overlay always uses the single no-age layout, with both result containers hidden.
        mImageSuccessNoAgeIcon.setVisibility(View.VISIBLE);
        mImageSuccessHasAgeIcon.setVisibility(View.GONE);
        mTextHasAgeSuccessIntro.setVisibility(View.INVISIBLE);

        // 解析区域不使用
        mLinearSuccessNoAgeSeeJieXi.setVisibility(View.GONE);
        mLinearSuccessHasAgeJieXiArea.setVisibility(View.GONE);
        mViewEndPageNoJieXiKongBaiArea.setVisibility(View.VISIBLE);

        // 扣减体力
        TiLiUtil.cutTili(this, GAME_TYPE_ZIMU);
        if (TiLiUtil.hasTili(this, GAME_TYPE_ZIMU)) {
            // 扣减后还有体力，可以直接继续
            mTextStartAgainPassLevel.setVisibility(View.VISIBLE);
            mTextStartAgainPassLevel.setClickable(true);

            mLinearSuccessNoTiliBtns.setVisibility(View.GONE);
            mImageFinishPageGetMoreChance.setVisibility(View.GONE);
            mImageFinishPageGetMoreChance.setClickable(false);

            mLinearCzVip.setVisibility(View.GONE);
            mLinearCzVip.setClickable(false);
        } else {
            // 扣减体力后，没有体力，需要观看广告、或者充值VIP 才能允许开始下一次闯关
            mTextStartAgainPassLevel.setVisibility(View.GONE);
            mTextStartAgainPassLevel.setClickable(false);


            mLinearSuccessNoTiliBtns.setVisibility(View.VISIBLE);
            mLinearCzVip.setVisibility(View.VISIBLE);
            mLinearCzVip.setClickable(true);

            // 根据体力提示类型，决定能否看广告领取体力
            if (TiLiUtil.checkFloatType(this, GAME_TYPE_ZIMU) == TiLiUtil.TiliFloatType.VIP) {
                mImageFinishPageGetMoreChance.setVisibility(View.GONE);
                mImageFinishPageGetMoreChance.setClickable(false);
            } else {
                mImageFinishPageGetMoreChance.setVisibility(View.VISIBLE);
                mImageFinishPageGetMoreChance.setClickable(true);
            }
        }

        // Visible before the fade-in, so the animation has something to draw; onAnimationEnd only
        // repeats the same state.
        mLinearPassLevel.setVisibility(View.VISIBLE);
        Animation animaIn = AnimationUtils.loadAnimation(this, R.anim.main_in);
        animaIn.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {
            }

            @Override
            public void onAnimationEnd(Animation animation) {
                mLinearPassLevel.setVisibility(View.VISIBLE);
            }

            @Override
            public void onAnimationRepeat(Animation animation) {
            }
        });
        mLinearPassLevel.startAnimation(animaIn);
        // 记录已经过关的次数
        SharedPreferencesUtil.getInstance(this).setPassLevelCnt(mStringGameType, mTextSelectNumOneLine.getText().toString(), SharedPreferencesUtil.getInstance(this).getPassLevelCnt(mStringGameType, mTextSelectNumOneLine.getText().toString()) + 1);


        // 需要根据用户游戏情况，更新数据：每个控件有默认值
        mTextPassLevelTime.setText("0.00s");
        mTextResultFanYiResult.setText("0.0");
        mTextResultShouSuResult.setText("0.0");
        mTextResultBoDongResult.setText("0.0");
        mTextResultErrorResult.setText("0");
        mTextResultWdzjResult.setText("0.0");
        mTextResultQwzjResult.setText("0.0");
        // 计算并展示
        if (mLongGameTimePassMil > 0 && mLongGameTimePassMil > mLongGameTimeStartMil) {

            // Elapsed wall-clock milliseconds for the whole round.
            long spendTime = mLongGameTimePassMil - mLongGameTimeStartMil;
            // 由本次游戏时间，今日总游戏时间，今日总游戏局数，计算今日平均用时和局数
            TodayResultUtil.TodayResultBean bean = TodayResultUtil.addTodayTimesAndTime(ZiMuActivity.this, mStringGameType, mTextSelectNumOneLine.getText().toString(), spendTime);
            if (bean != null) {
                long todayTimes1 = bean.getTodayTimes();
                mTextEndPageTodayCnt.setText(todayTimes1 + "");
                long todayassTime = bean.getTodayTotalSpendTime() / todayTimes1;
                mTextEndPageTodayAgvTime.setText(TimeFormatUtil.mil2Second(todayassTime, 1) + "s");
            }
            // 翻阅时间 = 本次游戏用时 / 格子总个数
            mTextResultFanYiResult.setText(TimeFormatUtil.mil2Second(spendTime / mIntTotalGridCnt, 1));

            // 收速 = 所有点击间隔时间的平均值
            long sumShouSu = 0L, shouSuMin = Long.MAX_VALUE, shouSuMax = 0L;
            for (Long shouSuTemp : mListShouSu) {
                sumShouSu += shouSuTemp;
                shouSuMin = Math.min(shouSuMin, shouSuTemp);
                shouSuMax = Math.max(shouSuMax, shouSuTemp);
            }
            mTextResultShouSuResult.setText(TimeFormatUtil.mil2Second(sumShouSu / mListShouSu.size(), 1));

            // 波动：点击间隔时间最大值与最小值之差
            mTextResultBoDongResult.setText(TimeFormatUtil.mil2Second(shouSuMax - shouSuMin, 1));

            // 错误次数：游戏过程中 点击错误的次数
            mTextResultErrorResult.setText(mIntErrorCnt + "");


            // 获取历史最好成绩
            long longHisTime = SharedPreferencesUtil.getInstance(ZiMuActivity.this).getBestLevelTimeByUser(GAME_TYPE_ZIMU, mTextSelectNumOneLine.getText().toString());
            // 设置结果展示
            mTextPassLevelTime.setText(TimeFormatUtil.mil2Second(spendTime, 2) + "s");
            // A stored 0 means no record. A time equal to the record does not replace it, and the
            // older record is shown instead.
            if (longHisTime != 0L && spendTime >= longHisTime) {
                mImageBestTimeIcon.setVisibility(View.INVISIBLE);
                // 显示历史最佳成绩
                mTextResultWdzjResult.setText(TimeFormatUtil.mil2Second(longHisTime, 1));
            } else {
                mImageBestTimeIcon.setVisibility(View.VISIBLE);
                mTextResultWdzjResult.setText(TimeFormatUtil.mil2Second(spendTime, 1));
                // 存储最好成绩
                SharedPreferencesUtil.getInstance(ZiMuActivity.this).setBestLevelTimeByUser(GAME_TYPE_ZIMU, mTextSelectNumOneLine.getText().toString(), spendTime);
            }


            // 全网总长：服务器响应
            Map<String, String> mapAllTime = new HashMap<>();
            mapAllTime.put("mtype", GAME_TYPE_ZIMU);
            String currentModeTemp = mTextSelectNumOneLine.getText().toString();
            if ("3 x 3".equals(currentModeTemp)) {
                mapAllTime.put("leveltype", "3");
            } else if ("4 x 4".equals(currentModeTemp)) {
                mapAllTime.put("leveltype", "4");
            } else if ("5 x 5".equals(currentModeTemp)) {
                mapAllTime.put("leveltype", "5");
            } else if ("6 x 6".equals(currentModeTemp)) {
                mapAllTime.put("leveltype", "6");
            } else if ("7 x 7".equals(currentModeTemp)) {
                mapAllTime.put("leveltype", "7");
            } else {
                // 默认为3
                mapAllTime.put("leveltype", "3");
            }
            mapAllTime.put("action", "updateUserLevel");
            mapAllTime.put("millsec", spendTime + "");
            // 接口成功回调后，展示服务器返回时间
            HttpUtil.getInstance().postFormRequest(ZiMuActivity.this, "https://app.game-host.example//miniapp/setfg/setfg.ashx", mapAllTime, "", new HttpUtil.DataCallBack() {
                @Override
                public void requestSuccess(String result) throws Exception {
                    if (TextUtils.isEmpty(result)) {
                        return;
                    }
                    JSONObject jsonBeanNew = new JSONObject(result);
                    int status = JsonUtil.getIntInJson(jsonBeanNew, "status", -1);
                    if (status == 0) {
                        String time = JsonUtil.getStringInJson(jsonBeanNew, "avg_time", "");
                        if (!TextUtils.isEmpty(time) && !"0".equals(time)) {
                            long longAllTime = Long.parseLong(time);
                            mTextResultQwzjResult.setText(TimeFormatUtil.mil2Second(longAllTime, 1));
                        } else {
                            mTextResultQwzjResult.setText(TimeFormatUtil.mil2Second(spendTime, 1));
                        }
                    }
                }

                @Override
                public void requestFailure(Request request, IOException e) {
                }
            });
        } else {
            // 没有任何数据的时候设置为成绩为0
            mImageBestTimeIcon.setVisibility(View.VISIBLE);
            SharedPreferencesUtil.getInstance(ZiMuActivity.this).setBestLevelTimeByUser(mStringGameType, mTextSelectNumOneLine.getText().toString(), 0L);

        }
    }

    /**
     * 开始页面点击事件处理
     */
    private void onPageViewClick(View view) {
        // When mAntiShake.check reports the view, the click is dropped before any branch runs.
        if (mAntiShake.check(view)) {
            return;
        }
        int id = view.getId();
        if (id == R.id.iv_back) {
            // 返回，首先判断是否还留着过关界面
            if (isShowPassLevel && mTextStartAgainPassLevel.getVisibility() == View.VISIBLE) {
                Animation animaOut = AnimationUtils.loadAnimation(this, R.anim.splash_out);
                animaOut.setAnimationListener(new Animation.AnimationListener() {
                    @Override
                    public void onAnimationStart(Animation animation) {
                    }

                    @Override
                    public void onAnimationEnd(Animation animation) {
                        mLinearPassLevel.setVisibility(View.GONE);
                        // Cleared only after the fade, so taps during the animation still see the
                        // overlay state.
                        isShowPassLevel = false;

                        // 重启
                        String temptxt = mTextSelectNumOneLine.getText().toString().trim();
                        if (!TextUtils.isEmpty(temptxt)) {
                            try {
                                // Cleared before createGrids, so the new tiles come out
                                // unclickable in the pre-start color.
                                mBooleanHasClickStartBtn = false;

                                mTextStart.setVisibility(View.VISIBLE);
                                loadXxlAd();

                                mTextDes.setVisibility(View.VISIBLE);
                                mFrameNextNum.setVisibility(View.INVISIBLE);
                                mTextStartAgain.setVisibility(View.INVISIBLE);
                                mTextStartAgain.setClickable(false);
                                // The first character of the label is the mode: "5 x 5" gives 5.
                                // This works because every mode is a single digit.
                                int levelMode = Integer.parseInt(temptxt.substring(0, 1));
                                createGrids(levelMode);

                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        }
                    }

                    @Override
                    public void onAnimationRepeat(Animation animation) {
                    }
                });
                mLinearPassLevel.startAnimation(animaOut);
            } else {
                finish();
            }
        } else if (id == R.id.fl_select_grid) {
            // The popup is created once and reused. The flag is restored right after showPop, and
            // the popup's own callback checks it again.
            if (!mBooleanCanGameClick) {
                return;
            }
            mBooleanCanGameClick = false;
            // 弹出方格选择 , 在方格正中间自适应
            // 下拉框
            if (mSelectGridsPop == null) {
                mSelectGridsPop = new SelectZiMuGridsPop(ZiMuActivity.this, mFrameSelectGrids, new SelectZiMuGridsPop.PopWindowOnClickListener() {
                    @Override
                    public void onClick(int currentMode) {

                        if (!mBooleanCanGameClick) {
                            return;
                        }
                        mBooleanCanGameClick = false;

                        // 保存当前
                        SharedPreferencesUtil.getInstance(ZiMuActivity.this).setGameModeByUser(mStringGameType, currentMode);
                        switch (currentMode) {
                            case 3:
                                mTextDes.setText("按顺序从A到I点击数字");
                                break;
                            case 4:
                                mTextDes.setText("按顺序从A到P点击数字");
                                break;
                            case 5:
                                mTextDes.setText("按顺序从A到Y点击数字");
                                break;
                            case 6:
                                mTextDes.setText("按顺序从A到j点击数字");
                                break;
                            case 7:
                                mTextDes.setText("按顺序从A到w点击数字");
                                break;
                        }
                        // 选中后重置转换 当前游戏模式-游戏的页面暂停，重新计数
                        if (!isShowPassLevel) {
                            cancleAddGameTime();

                            mBooleanHasClickStartBtn = false;
                            mTextStart.setVisibility(View.VISIBLE);
                            loadXxlAd();

                            mTextDes.setVisibility(View.VISIBLE);
                            mFrameNextNum.setVisibility(View.INVISIBLE);
                            mTextStartAgain.setVisibility(View.INVISIBLE);
                            mTextStartAgain.setClickable(false);
                            createGrids(currentMode);
                        }
                        // Updated last; createGrids does not read the label, so this order is
                        // safe.
                        mTextSelectNumOneLine.setText(currentMode + " x " + currentMode);
                        mBooleanCanGameClick = true;

                    }
                });
            }
            mSelectGridsPop.showPop();
            mBooleanCanGameClick = true;
        } else if (id == R.id.tv_start) {
            if (!mBooleanCanGameClick) {
                return;
            }
            mBooleanCanGameClick = false;

            // 开始点击
            mTextStart.setVisibility(View.GONE);
            hideXXLAd();

            mTextDes.setVisibility(View.INVISIBLE);
            mFrameNextNum.setVisibility(View.VISIBLE);
            mTextStartAgain.setVisibility(View.VISIBLE);
            mTextStartAgain.setClickable(true);
            // 恢复内容
            for (TextView grid : mListCurrentLevelGrids) {
                // 重新设置文字展示，需要处理文字颜色
                if (mTextNextNum.getText().toString().equals(grid.getText().toString())) {
                    grid.setTextColor(new ColorStateList(
                            new int[][]{
                                    {android.R.attr.state_pressed},
                                    {-android.R.attr.state_pressed}
                            },
                            new int[]{
                                    HuYanManager.isHuYanMode(ZiMuActivity.this) ? Config.HuYanRes.Color_DuiZhan_Text_Start_Btn : Config.NormalRes.Color_DuiZhan_Text_Start_Btn,
                                    HuYanManager.isHuYanMode(this) ? Config.HuYanRes.Color_Text_Grid_Normal : Config.NormalRes.Color_Text_Grid_Normal
                            }
                    ));
                } else {
                    grid.setTextColor(HuYanManager.isHuYanMode(this) ? Config.HuYanRes.Color_Text_Grid_Normal : Config.NormalRes.Color_Text_Grid_Normal);
                }
                grid.setClickable(true);
            }

            // 开始计时
            mLongGameTimeStartMil = System.currentTimeMillis();
            startAddGameTime();


            // 已经点击过游戏按钮
            mBooleanHasClickStartBtn = true;
            mBooleanCanGameClick = true;

        } else if (id == R.id.tv_start_again) {
            if (!mBooleanCanGameClick) {
                return;
            }
            mBooleanCanGameClick = false;

            // 重启
            String temptxt = mTextSelectNumOneLine.getText().toString().trim();
            if (!TextUtils.isEmpty(temptxt)) {
                try {
                    mFrameNextNum.setVisibility(View.VISIBLE);
                    mTextDes.setVisibility(View.INVISIBLE);
                    // 停止计时
                    cancleAddGameTime();
                    // 计时
                    mLongGameTimeStartMil = System.currentTimeMillis();

                    int levelMode = Integer.parseInt(temptxt.substring(0, 1));
                    // mBooleanHasClickStartBtn is true here, so the new tiles are clickable at
                    // once.
                    createGrids(levelMode);

                    startAddGameTime();
                } catch (Exception e) {
                    e.printStackTrace();
                }

            }
            mBooleanCanGameClick = true;
        } else if (id == R.id.tv_start_again_passlevel) {
            // 关闭界面再开局
            mTextStartAgainPassLevel.setClickable(false);
            Animation animaOut = AnimationUtils.loadAnimation(ZiMuActivity.this, R.anim.splash_out);
            animaOut.setAnimationListener(new Animation.AnimationListener() {
                @Override
                public void onAnimationStart(Animation animation) {
                }

                @Override
                public void onAnimationEnd(Animation animation) {
                    mLinearPassLevel.setVisibility(View.GONE);
                    // Must be cleared before the restart click. Otherwise the restyle in
                    // createGrids would paint the new board with finished backgrounds.
                    isShowPassLevel = false;
                    // 开始下一局
                    mTextStartAgain.performClick();
                }

                @Override
                public void onAnimationRepeat(Animation animation) {
                }
            });
            mLinearPassLevel.startAnimation(animaOut);
        } else if (id == R.id.iv_finish_page_get_more_chance) {
            // 通过广告获取一个游戏体力
            mImageFinishPageGetMoreChance.setClickable(false);
            AdPlayUtil.getInstance(this).playJlAd(this, new AdPlayUtil.AdPlayStatus() {
                @Override
                public void playShow(AdShowBean bean) {
                }

                @Override
                public void playFailed(AdErrorBean bean) {
                    // 播放激励视频失败，标记为可以点击
                    mImageFinishPageGetMoreChance.setClickable(true);
                    // An error code of −1 gives no toast; any other failure shows one.
                    if (null != bean && bean.getErrorCode() != -1) {
                        ToastUtils.showShortToast("广告加载失败");
                    }
                }

                @Override
                public void playSuccess(AdSuccessBean bean) {
                    // 记录广告次数并恢复体力
                    TiLiUtil.addAdTimes(ZiMuActivity.this, mStringGameType);
                    TiLiUtil.clearTili(ZiMuActivity.this, mStringGameType);
                    // 开始下一局
                    mTextStartAgainPassLevel.setClickable(true);
                    mTextStartAgainPassLevel.performClick();

                    if (null != bean) {
                        String adCodeId = bean.getCodeid();
                        String adType = bean.getType();
                        int adClickCnt = bean.getClickCnt();
                        // Reported only when the success bean is present.
                        GameActionUpLoadUtil.submitAdAction(ZiMuActivity.this, "more_chance", adType, adCodeId, adClickCnt);
                    }
                }
            });
        } else if (id == R.id.ll_czvip) {
            // 充值VIP 成功后继续下一局
            mRunnableAfterCzVIP = new Runnable() {
                @Override
                public void run() {
                    // 开始下一局
                    mTextStartAgainPassLevel.setClickable(true);
                    mTextStartAgainPassLevel.performClick();
                }
            };

            ClickBean bean = new ClickBean();
            bean.setMethod("czVip");
            ClickUtil.click(this, bean);
        }

    }


    @Override
    public void onBackPressed() {
        // 返回按钮
        if (mImageBack != null) {
            // Routes the hardware back key through the back icon, so the overlay check and the
            // anti-shake check both apply.
            mImageBack.performClick();
        }
    }

    /**
     * 重置游戏过程的按钮状态
     */
    private void resetGridPressStatus(int mIntGridSizeRadius, int mIntGridSizeTextSize) {
        // Does nothing when there is no board. Otherwise it restyles every tile, creating fresh
        // drawables each call.
        if (mListCurrentLevelGrids != null && mListCurrentLevelGrids.size() > 0) {
            final String nextNum = mTextNextNum.getText().toString().trim();
            for (int i = 0; i < mListCurrentLevelGrids.size(); i++) {
                TextView grid = mListCurrentLevelGrids.get(i);
                if (grid != null) {
                    final String gridText = grid.getText().toString().trim();
                    // With the overlay showing, every tile gets the finished background. The
                    // radius argument is not used in this branch.
                    if (isShowPassLevel) {
                        // 完成游戏
                        // 设置完成背景
                        GradientDrawable backgroundCorr = (GradientDrawable) getResources().getDrawable(R.drawable.bg_game_grid);
                        backgroundCorr.setColor(HuYanManager.isHuYanMode(this) ? Config.HuYanRes.Color_Bg_Grid_Finish : Config.NormalRes.Color_Bg_Grid_Finish);
                        grid.setBackground(backgroundCorr);
                    } else {
                        // 0、设置文字大小
                        grid.setTextSize(TypedValue.COMPLEX_UNIT_PX, mIntGridSizeTextSize);
                        // 1、设置数字样式
                        // 如果点击开始游戏
                        if (mBooleanHasClickStartBtn) {
                            grid.setTextColor(HuYanManager.isHuYanMode(this) ? Config.HuYanRes.Color_Text_Grid_Normal : Config.NormalRes.Color_Text_Grid_Normal);
                            grid.setClickable(true);
                        } else {
                            grid.setTextColor(HuYanManager.isHuYanMode(this) ? Config.HuYanRes.Color_Text_Num_Before_Start : Config.NormalRes.Color_Text_Num_Before_Start);
                            grid.setClickable(false);
                        }

                        // 2、设置格子背景
                        if (gridText.equals(nextNum)) {
                            // 判断背景颜色
                            StateListDrawable stateListDrawable = new StateListDrawable();
                            // 设置正确的 状态背景
                            GradientDrawable backgroundCorr = (GradientDrawable) getResources().getDrawable(R.drawable.bg_game_grid);
                            backgroundCorr.setColor(HuYanManager.isHuYanMode(this) ? Config.HuYanRes.Color_DuiZhan_Bg_Start_Btn : Config.NormalRes.Color_DuiZhan_Bg_Start_Btn);
                            backgroundCorr.setCornerRadius(mIntGridSizeRadius);
                            stateListDrawable.addState(
                                    new int[]{android.R.attr.state_pressed}, // 按压状态
                                    backgroundCorr
                            );
                            // 正常状态
                            GradientDrawable backgroundNomer = (GradientDrawable) getResources().getDrawable(R.drawable.bg_game_grid);
                            backgroundNomer.setColor(HuYanManager.isHuYanMode(this) ? Config.HuYanRes.Color_Bg_Grid_Normal : Config.NormalRes.Color_Bg_Grid_Normal);
                            backgroundNomer.setCornerRadius(mIntGridSizeRadius);
                            stateListDrawable.addState(
                                    new int[]{-android.R.attr.state_pressed}, // 非按压状态
                                    backgroundNomer
                            );
                            grid.setBackground(stateListDrawable);

                            // 游戏开始后，下一个字母按压时的文字颜色
                            if (mBooleanHasClickStartBtn) {
                                grid.setTextColor(new ColorStateList(
                                        new int[][]{
                                                {android.R.attr.state_pressed},
                                                {-android.R.attr.state_pressed}
                                        },
                                        new int[]{
                                                HuYanManager.isHuYanMode(this) ? Config.HuYanRes.Color_DuiZhan_Text_Start_Btn : Config.NormalRes.Color_DuiZhan_Text_Start_Btn,
                                                HuYanManager.isHuYanMode(this) ? Config.HuYanRes.Color_Text_Grid_Normal : Config.NormalRes.Color_Text_Grid_Normal
                                        }
                                ));
                            }
                        } else {
                            // 默认背景-按压状态
                            StateListDrawable stateListDrawable = new StateListDrawable();
                            // 设置错误的 按压背景：支持圆角设置
                            GradientDrawable backgroundCorr = (GradientDrawable) getResources().getDrawable(R.drawable.bg_game_grid);
                            backgroundCorr.setColor(HuYanManager.isHuYanMode(this) ? Config.HuYanRes.Color_Bg_Grid_Error : Config.NormalRes.Color_Bg_Grid_Error);
                            backgroundCorr.setCornerRadius(mIntGridSizeRadius);
                            stateListDrawable.addState(
                                    new int[]{android.R.attr.state_pressed}, // 按压状态
                                    backgroundCorr
                            );
                            // 正常状态
                            GradientDrawable backgroundNomer = (GradientDrawable) getResources().getDrawable(R.drawable.bg_game_grid);
                            backgroundNomer.setColor(HuYanManager.isHuYanMode(this) ? Config.HuYanRes.Color_Bg_Grid_Normal : Config.NormalRes.Color_Bg_Grid_Normal);
                            backgroundNomer.setCornerRadius(mIntGridSizeRadius);
                            stateListDrawable.addState(
                                    new int[]{-android.R.attr.state_pressed}, // 非按压状态
                                    backgroundNomer
                            );
                            grid.setBackground(stateListDrawable);
                        }
                    }
                }
            }
        }
    }

    /**
     * 开启计时器
     */
    private void startAddGameTime() {
        // The old pending message is removed first, so calling this twice cannot double the tick
        // speed.
        if (mHandler == null) {
            return;
        }
        mHandler.removeMessages(ADD_TIME_GAME);
        // 游戏计时
        mHandler.sendEmptyMessageDelayed(ADD_TIME_GAME, 1000);
    }

    private void cancleAddGameTime() {
        if (mHandler == null) {
            return;
        }
        // Leaves mLongGameTime as it is, so ticking resumes from the shown value.
        mHandler.removeMessages(ADD_TIME_GAME);
    }

    /**
     * 秒转为 00:00 展示
     */
    private String second2TimeSecond(long second) {
        // 3725 seconds gives 1 h, 2 min and 5 s, shown as "01:02:05". Below one hour only minutes
        // and seconds appear, so 75 gives "01:15".
        long hours = second / 3600;           // 转换为小时
        long minutes = (second % 3600) / 60;  // 剩余的秒数转换为分钟
        long seconds = second % 60;           // 剩余的秒数
        String hoursStr = hours + "";
        String minutesStr = "";
        String secondsStr = "";

        if (minutes < 10) {
            minutesStr = minutes == 0 ? "00" : ("0" + minutes);
        } else {
            minutesStr = minutes + "";
        }
        if (seconds < 10) {
            secondsStr = seconds == 0 ? "00" : ("0" + seconds);
        } else {
            secondsStr = seconds + "";
        }
        if (hours > 0) {
            if (hours < 10) {
                hoursStr = hours == 0 ? "00" : ("0" + hours);
            } else {
                hoursStr = hours + "";
            }
            // 格式化为时:分:秒
            String timetem = String.format("%s:%s:%s", hoursStr, minutesStr, secondsStr);
            return timetem;
        } else {
            // 格式化为分:秒
            String timetem = String.format("%s:%s", minutesStr, secondsStr);
            return timetem;
        }
    }

    /**
     * 毫秒转为 00:00.000 展示
     */
    private String mil2TimeMil(long currentTimeMillis) {
        // 83,007 ms gives 83 s, which is 1 min 23 s plus 7 ms, shown as "01:23.007". Milliseconds
        // are always padded to three digits.
        long second = currentTimeMillis / 1000;
        long hours = second / 3600;           // 转换为小时
        long minutes = (second % 3600) / 60;  // 剩余的秒数转换为分钟
        long seconds = second % 60;           // 剩余的秒数
        long miliseconds = (currentTimeMillis) % 1000;           // 剩余的毫秒数

        String hoursStr = hours + "";
        String minutesStr = "";
        String secondsStr = "";
        String milisecondsStr = "";

        if (minutes < 10) {
            minutesStr = minutes == 0 ? "00" : ("0" + minutes);
        } else {
            minutesStr = minutes + "";
        }
        if (seconds < 10) {
            secondsStr = seconds == 0 ? "00" : ("0" + seconds);
        } else {
            secondsStr = seconds + "";
        }
        if (miliseconds < 10) {
            milisecondsStr = miliseconds == 0 ? "000" : ("00" + miliseconds);
        } else if (miliseconds < 100) {
            milisecondsStr = "0" + miliseconds;
        } else {
            milisecondsStr = miliseconds + "";
        }

        if (hours > 0) {
            if (hours < 10) {
                hoursStr = hours == 0 ? "00" : ("0" + hours);
            } else {
                hoursStr = hours + "";
            }
            // 格式化为时:分:秒.毫秒
            String timetem = String.format("%s:%s:%s%s%s", hoursStr, minutesStr, secondsStr, ".", milisecondsStr);
            return timetem;
        } else {
            // 格式化为分:秒.毫秒
            String timetem = String.format("%s:%s%s%s", minutesStr, secondsStr, ".", milisecondsStr);
            return timetem;
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Releases VibrateHelp and hides the Xxl ad as the activity is destroyed.
        VibrateHelp.release();
        hideXXLAd();
    }

    /**
     * 加载信息流广告
     */
    private void loadXxlAd() {
        // When UserAccountUtil.canUseVip is true, the ad is hidden and never loaded.
        if (UserAccountUtil.canUseVip(this)) {
            hideXXLAd();
            return;
        }
        // 本页面在栈顶
        boolean booleanTop = false;
        // Loads only when the top activity name returned by IndexActivity contains "com.lz"; an
        // empty name also skips loading.
        String activityTop = IndexActivity.getTopActivity(this);
        if (!TextUtils.isEmpty(activityTop) && activityTop.contains("com.lz")) {
            booleanTop = true;
        }
        if (!booleanTop) {
            Log.e("fregreg", "playFailed: 不在栈顶，不加载信息流");
            return;
        }
        // Both sizes must be positive; the height stays 0 until the first layout callback in
        // createGrids.
        if (mIntXxlHeightDp > 0 && mIntXxlWidthDp > 0) {
            Log.e("fregreg", "playFailed: 加载信息流");
            AdPlayUtil.getInstance(this).showXxlAd(this, mFrameXxl, mIntXxlWidthDp, mIntXxlHeightDp, new AdPlayUtil.AdPlayStatus() {
                @Override
                public void playShow(AdShowBean bean) {
                    // A shown ad is reported with its code id; load failures are ignored.
                    if (null != bean) {
                        String adCodeId = bean.getCodeid();
                        // csj 穿山甲信息流
                        GameActionUpLoadUtil.submitAdAction(ZiMuActivity.this, "xxl", "type_csj_xxl", adCodeId, 0);
                    }
                }

                @Override
                public void playFailed(AdErrorBean bean) {

                }

                @Override
                public void playSuccess(AdSuccessBean bean) {

                }

            });
        }
    }

    private void hideXXLAd() {
        // Any exception from hiding the ad is printed and swallowed, so onDestroy and the start
        // button carry on.
        try {
            AdPlayUtil.getInstance(this).hideXXLAd();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void setmRunnableAfterCzVIP(Runnable mRunnableAfterCzVIP) {
        // Lets other code set or clear the continuation that runs after a successful payment.
        this.mRunnableAfterCzVIP = mRunnableAfterCzVIP;
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (data == null) {
            return;
        }
        // Acts only on request code 1 with result −1, which is Activity.RESULT_OK, and a true
        // "paysuccess" extra.
        if (1 == requestCode && -1 == resultCode) {
            // 返回支付结果
            boolean paysuccess = data.getBooleanExtra("paysuccess", false);
            if (paysuccess) {
                // Runs the continuation once and then clears it, so a later payment cannot restart
                // a round twice.
                if (mRunnableAfterCzVIP != null) {
                    mRunnableAfterCzVIP.run();
                    mRunnableAfterCzVIP = null;
                }
                // 充值成功，更新护眼按钮
                if (mFrameHuYan != null) {
                    // After a payment the VIP badge is hidden, and the icon is set from the
                    // current hu yan state.
                    ImageView imgIcon = mFrameHuYan.findViewById(R.id.iv_hy);
                    ImageView imgVip = mFrameHuYan.findViewById(R.id.iv_vip_hy);
                    imgVip.setVisibility(View.GONE);
                    if (HuYanManager.isHuYanMode(ZiMuActivity.this)) {
                        imgIcon.setImageResource(R.mipmap.hy_hy_on);
                    } else {
                        imgIcon.setImageResource(R.mipmap.hyoff);
                    }
                }
            }
        }
    }
}
