/*
 * Runs a two-board race: both boards get the same shuffled numbers 1..n², each side taps them in
 * ascending order, and the first board to clear wins, with the gap between the two finish times
 * shown. A one-shot global-layout callback measures the content area, createGrids sizes and places
 * both boards, startGameClick counts down three seconds on mHandler, and onGameStart deals the
 * numbers and stamps the start time. Grid taps lead to passTopLevel or passBottomLevel, and
 * whichever runs second decides the result and spends tili. Finish-page buttons restart the
 * countdown directly or after an ad or a czVip payment.
 */
package com.lz.localgamesetfg.activity;

import android.animation.AnimatorInflater;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.graphics.drawable.StateListDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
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
import com.lz.localgamesetfg.utils.HuYanManager;
import com.lz.localgamesetfg.utils.LitteGameUtils.SoundPoolUtil;
import com.lz.localgamesetfg.utils.ScreenUtils;
import com.lz.localgamesetfg.utils.StatusBarUtil.StatusBarUtils;
import com.lz.localgamesetfg.utils.TiLiUtil;
import com.lz.localgamesetfg.utils.ToastUtils;
import com.lz.localgamesetfg.utils.UserAccountUtil;
import com.lz.localgamesetfg.utils.VibrateHelp;
import com.lz.localgamesetfg.view.FitSizeFrameLayout;
import com.lz.localgamesetfg.view.SelectDuiZhanGridsPop;
import com.lz.lzadutis.bean.AdErrorBean;
import com.lz.lzadutis.bean.AdShowBean;
import com.lz.lzadutis.bean.AdSuccessBean;
import com.lz.lzadutis.utils.AdUtils.AdPlayUtil;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * Game state lives in fields that the layout callback, the cell tap handlers, the countdown and
 * the ad and payment callbacks all read and write, so the order in which those paths run decides
 * what the page shows.
 */
public class DuiZhanActivity extends BaseActivity {
    /**
     * Key under which this game's saved grid size, tili, ad count and HuYan link are read and
     * written through the utility classes.
     */
    public static final String GAME_TYPE_DUIZHAN = "dz";

    private LinearLayout mLinearRootPage;
    private FrameLayout mFrameFloat;

    private ImageView mImageBack;

    private FitSizeFrameLayout mFrameSelectGrids;
    private TextView mTextMode;
    private TextView mTextModeFenge;
    private TextView mTextSelectNumOneLine;
    private ImageView mImageSelectIcon;
    /**
     * Grid-size popup, created on the first tap of the picker in onPageViewClick and reused for
     * later opens.
     */
    private SelectDuiZhanGridsPop mSelectGridsPop;


    private FrameLayout mFrameQiPanContent1;
    private FrameLayout mFrameQiPanContainer1;
    private View mViewQiPanContent1Bg;
    private View mViewQiPanContent1_2Bg;
    private TextView mTextDes1;
    /**
     * Top board cells in row-major order (index = row * n + column), refilled by createGrids;
     * onGameStart and resetGridPressStatus walk it by index.
     */
    List<TextView> mListCurrentLevelGrids1;

    private FrameLayout mFrameQiPanContent2;
    private FrameLayout mFrameQiPanContainer2;
    private View mViewQiPanContent2Bg;
    private View mViewQiPanContent2_2Bg;
    private TextView mTextDes2;
    /**
     * Bottom board counterpart, built in the same order and with the same count as the top list.
     */
    List<TextView> mListCurrentLevelGrids2;

    /**
     * Start overlay that sits between the two boards; its top margin is set once the content
     * height is known.
     */
    private FrameLayout mFrameStartArea;
    private LinearLayout mLinearStartBtn;
    private TextView mTextStart1;
    private TextView mTextStart2;
    private TextView mTextStartNoTiliDes;
    private LinearLayout mLinearStartMoreChanceBtn;
    private LinearLayout mLinearStartPageCzVip;
    private View mViewStartPageCzVipBg;
    private FrameLayout mFrameStartMoreChanceArea;
    private TextView mTextDjs1;
    private TextView mTextDjs2;

    /**
     * Finish overlays come in pairs: names ending in 1 belong to the top board and names ending in
     * 2 to the bottom board.
     */
    private FrameLayout mFrameFinishPage1;
    private ImageView mImageFinishIcon1;
    private TextView mTextFinishUseTimeDes1;
    private TextView mTextFinishUseTimeMil1;
    private LinearLayout mLinearFinishUseTimeDetail1;
    private TextView mTextFinishUseTimeDetail1;
    private TextView mTextFinishUseTimeYi1;
    private TextView mTextFinishUseTimeMiao1;
    private TextView mTextFinishUseTimeWinOrFail1;
    private FrameLayout mFrameFinishPage2;
    private ImageView mImageFinishIcon2;
    private TextView mTextFinishUseTimeDes2;
    private TextView mTextFinishUseTimeMil2;
    private LinearLayout mLinearFinishUseTimeDetail2;
    private TextView mTextFinishUseTimeDetail2;
    private TextView mTextFinishUseTimeYi2;
    private TextView mTextFinishUseTimeMiao2;
    private TextView mTextFinishUseTimeWinOrFail2;
    private FrameLayout mFrameFinishContinuePk;
    private TextView mTextFinishContinuePk;
    private ImageView mImageFinishMoreChance;
    private LinearLayout mLinearCzVipFinishi;
    private LinearLayout mLinearFinishNoTiliBtnArea;
    private TextView mTextFinishPageNoChanceDes;
    private TextView mTextFinishPageCzvip1;
    private TextView mTextFinishPageCzvip2;
    /**
     * Container of the HuYan toggle, found in the layout callback and updated in onActivityResult
     * after a successful payment.
     */
    private FrameLayout mFrameHuYan;

    /**
     * 当前显示的棋盘数字，上层棋盘 和下层棋盘
     */
    private List<TextView> mListTextGrids;
    /**
     * 当前编辑的棋盘格子的宽高 正方形
     */
    private int mIntGridSize;
    /**
     * Used as the horizontal space for centring both boards and for the width-versus-height sizing
     * test.
     */
    private int mIntScreenWidth;
    /**
     * Height of fl_content, known only after the first layout pass; both boards have to fit inside
     * it.
     */
    private int mIntContentHeight;
    /**
     * Next number the top board expects. onGameStart sets it to 1, and each correct tap below n²
     * adds one.
     */
    private int mIntTopGridAnswer;
    private int mIntBottomGridAnswer;
    /**
     * Cells per row (n), read from SharedPreferencesUtil and changed through the grid-size popup.
     */
    private int mIntGridNumOneLine;
    private int mIntGridJianju;


    /**
     * Guards the start button and the grid-size picker: it is cleared while such a click is
     * handled and set back afterwards. It stays false until the layout callback finishes, so taps
     * before the boards exist are ignored.
     */
    private boolean mBooleanCanGameClick;
    /**
     * Per-board tap guards, checked and cleared at the start of a cell's click handler and
     * restored at its end, for right and wrong taps alike.
     */
    private boolean mBooleanCanGame1Click;
    private boolean mBooleanCanGame2Click;
    /**
     * True when the screen width minus 22dp is no more than half of the usable content height, so
     * board size is bounded by width rather than by height.
     */
    private boolean mBooleanIsFitWidth;
    /**
     * Set when each board clears and reset by onGameStart. Together they decide which board is
     * shown as the winner and whether a new grid size may rebuild the boards right away.
     */
    private boolean mBooleanIsTopPass;
    private boolean mBooleanIsBottomPass;

    /**
     * Wall-clock millis taken when the countdown reaches zero; each finish label shows that
     * board's pass time minus this value.
     */
    private long mLongGameStartTime;
    /**
     * Finish stamps per board; the later one may be pushed 100 ms past the earlier one, so a tie
     * still shows a winner and a nonzero gap.
     */
    private long mLongTopPassTime;
    private long mLongBottomPassTime;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_duizhan);

        //全屏
        ScreenUtils.hideSystemUI(this);
        StatusBarUtils.setTranslucentStatusBar(this);
        //非全面屏下 改变状态栏字体颜色
        StatusBarUtils.setStatusBarFontColor(this, true);

        // Views are bound here, but the boards are built only after the first layout pass gives
        // fl_content a height.
        initView();

    }

    /**
     * Shared by the page-level buttons; it hands the view to onPageViewClick, where mAntiShake
     * filters repeated taps.
     */
    private CustClickListener mClickListener = new CustClickListener() {
        @Override
        protected void onViewClick(View v) {
            DuiZhanActivity.this.onPageViewClick(v);
        }
    };
    /**
     * Bound to the main looper so countdown ticks run on the UI thread and can touch views;
     * onDestroy clears its queue.
     */
    private Handler mHandler = new Handler(Looper.getMainLooper());
    /**
     * Action to perform after a successful czVip payment. Either czVip button or the public setter
     * sets it, and onActivityResult runs it once and then clears it.
     */
    private Runnable mRunnableAfterCzVIP;

    /**
     * Binds views and wires listeners, then defers all size-dependent work to a one-shot layout
     * listener. The game flags start false, so the start button, picker and cells do nothing until
     * that listener has finished.
     */
    private void initView() {
        mBooleanCanGameClick = false;
        mBooleanCanGame1Click = false;
        mBooleanCanGame2Click = false;
        mBooleanIsTopPass = false;
        mBooleanIsBottomPass = false;
        mIntScreenWidth = ScreenUtils.getScreenWidth(this);

        mLinearRootPage = findViewById(R.id.ll_root);
        mFrameFloat = findViewById(R.id.fl_float);

        mImageBack = findViewById(R.id.iv_back);
        mImageBack.setOnClickListener(mClickListener);

        mListTextGrids = new ArrayList<>();

        mFrameSelectGrids = findViewById(R.id.fl_select_grid);
        mFrameSelectGrids.setOnClickListener(mClickListener);


        mTextMode = findViewById(R.id.tv_mode);
        mTextModeFenge = findViewById(R.id.tv_mode_fenge);
        mTextSelectNumOneLine = findViewById(R.id.tv_select_num_oneline);
        mImageSelectIcon = findViewById(R.id.iv_select_mode);


        mFrameQiPanContent1 = findViewById(R.id.fl_qipan_content1);
        mFrameQiPanContainer1 = findViewById(R.id.fl_qipan_container1);
        mViewQiPanContent1Bg = findViewById(R.id.view_qipan_content1_bg);
        mViewQiPanContent1_2Bg = findViewById(R.id.view_qipan_content1_2_bg);
        mListCurrentLevelGrids1 = new ArrayList<>();
        mTextDes1 = findViewById(R.id.tv_des1);
        mTextDjs1 = findViewById(R.id.tv_djs_1);


        mFrameQiPanContent2 = findViewById(R.id.fl_qipan_content2);
        mFrameQiPanContainer2 = findViewById(R.id.fl_qipan_container2);
        mViewQiPanContent2Bg = findViewById(R.id.view_qipan_content2_bg);
        mViewQiPanContent2_2Bg = findViewById(R.id.view_qipan_content2_2_bg);
        mListCurrentLevelGrids2 = new ArrayList<>();
        mTextDes2 = findViewById(R.id.tv_des2);
        mTextDjs2 = findViewById(R.id.tv_djs_2);


        mFrameStartArea = findViewById(R.id.fl_start_area);
        mLinearStartBtn = findViewById(R.id.ll_start_btn);
        mLinearStartBtn.setOnClickListener(mClickListener);
        mFrameStartMoreChanceArea = findViewById(R.id.fl_start_area_more_chance);
        mLinearStartMoreChanceBtn = findViewById(R.id.ll_start_more_chance_btn);
        mLinearStartMoreChanceBtn.setOnClickListener(mClickListener);
        mViewStartPageCzVipBg = findViewById(R.id.view_start_czvip_bg);
        mLinearStartPageCzVip = findViewById(R.id.ll_czvip_start);
        mLinearStartPageCzVip.setOnClickListener(mClickListener);

        mTextStart1 = findViewById(R.id.tv_start_text1);
        mTextStart2 = findViewById(R.id.tv_start_text2);
        mTextStartNoTiliDes = findViewById(R.id.tv_start_notili_des);


        mFrameFinishPage1 = findViewById(R.id.fl_finishi_page1);
        mImageFinishIcon1 = findViewById(R.id.iv_finish_icon1);

        mTextFinishUseTimeDes1 = findViewById(R.id.tv_finish_usetime_des1);
        mTextFinishUseTimeMil1 = findViewById(R.id.tv_finish_usetime_mil1);
        mLinearFinishUseTimeDetail1 = findViewById(R.id.ll_finish_usetime_detail1);
        mTextFinishUseTimeDetail1 = findViewById(R.id.tv_finish_usetime_detail1);
        mTextFinishUseTimeYi1 = findViewById(R.id.tv_finish_usetime_yi1);
        mTextFinishUseTimeMiao1 = findViewById(R.id.tv_finish_usetime_miao1);
        mTextFinishUseTimeWinOrFail1 = findViewById(R.id.tv_finish_usetime_winorfail1);


        mFrameFinishPage2 = findViewById(R.id.fl_finishi_page2);
        mImageFinishIcon2 = findViewById(R.id.iv_finish_icon2);
        mTextFinishUseTimeDes2 = findViewById(R.id.tv_finish_usetime_des2);
        mTextFinishUseTimeMil2 = findViewById(R.id.tv_finish_usetime_mil2);
        mLinearFinishUseTimeDetail2 = findViewById(R.id.ll_finish_usetime_detail2);
        mTextFinishUseTimeDetail2 = findViewById(R.id.tv_finish_usetime_detail2);
        mTextFinishUseTimeYi2 = findViewById(R.id.tv_finish_usetime_yi2);
        mTextFinishUseTimeMiao2 = findViewById(R.id.tv_finish_usetime_miao2);
        mTextFinishUseTimeWinOrFail2 = findViewById(R.id.tv_finish_usetime_winorfail2);

        mFrameFinishContinuePk = findViewById(R.id.fl_finish_continue_pk);
        mTextFinishContinuePk = findViewById(R.id.tv_start_again_passlevel);
        mTextFinishContinuePk.setOnClickListener(mClickListener);
        mImageFinishMoreChance = findViewById(R.id.iv_finish_page_get_more_chance);
        mImageFinishMoreChance.setOnClickListener(mClickListener);
        mLinearFinishNoTiliBtnArea = findViewById(R.id.ll_finish_page_notili_btn_area);
        mLinearCzVipFinishi = findViewById(R.id.ll_czvip);
        mLinearCzVipFinishi.setOnClickListener(mClickListener);
        mTextFinishPageNoChanceDes = findViewById(R.id.tv_finish_page_no_chance_des);
        mTextFinishPageCzvip1 = findViewById(R.id.tv_end_czvip_des1);
        mTextFinishPageCzvip2 = findViewById(R.id.tv_end_czvip_des2);


        // Both board sizes and the start area position depend on fl_content's height, which only
        // exists after layout.
        final FrameLayout flContent = findViewById(R.id.fl_content);
        flContent.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                // Removed first because global layout fires on every layout pass; left in place,
                // each pass would rebuild the boards and reset the page.
                flContent.getViewTreeObserver().removeOnGlobalLayoutListener(this);

                mIntContentHeight = flContent.getHeight();
                // Each board gets half of the height left after a 16dp allowance, compared with
                // the width left after 22dp. Example at density 3: width 1080 gives 1014, height
                // 2000 gives (2000 − 48) / 2 = 976, and since 1014 > 976, sizing follows the
                // height.
                if ((mIntScreenWidth - ScreenUtils.dp2px(DuiZhanActivity.this, 22))
                        <= ((mIntContentHeight - ScreenUtils.dp2px(DuiZhanActivity.this, 16)) / 2)) {
                    //宽<=高
                    mBooleanIsFitWidth = true;
                }else {
                    mBooleanIsFitWidth = false;
                }

                //调整开始区域位置
                FrameLayout.LayoutParams params = (FrameLayout.LayoutParams) mFrameStartArea.getLayoutParams();
                // Places the start area near the middle of the content: half of the height less
                // 10dp, minus 52dp. Example at density 3 with height 2000: (2000 − 30) / 2 − 156 =
                // 829.
                params.topMargin = (mIntContentHeight
                        - ScreenUtils.dp2px(DuiZhanActivity.this, 10)) / 2
                        - ScreenUtils.dp2px(DuiZhanActivity.this, 52);
                mFrameStartArea.setLayoutParams(params);


                // The saved grid size is read before the boards are built, and the label shows it
                // as "n x n".
                mIntGridNumOneLine = SharedPreferencesUtil.getInstance(DuiZhanActivity.this).getGameModeByUser(GAME_TYPE_DUIZHAN);
                mTextSelectNumOneLine.setText(mIntGridNumOneLine + " x " + mIntGridNumOneLine);

                // The HuYan frame is looked up between the two calls; the net result is the
                // enabled picker with its arrow visible.
                setTopSelectModeStatus(false);
                mFrameHuYan = findViewById(R.id.fl_hy);
                setTopSelectModeStatus(true);

                //开始填充布局
                createGrids(mIntGridNumOneLine);

                // The instructions name the highest number, n², for example 16 on a 4 x 4 board.
                mTextDes1.setVisibility(View.VISIBLE);
                mTextDes2.setVisibility(View.VISIBLE);
                mTextDes1.setText("按顺序从1到" + mIntGridNumOneLine * mIntGridNumOneLine + "点击数字");
                mTextDes2.setText("按顺序从1到" + mIntGridNumOneLine * mIntGridNumOneLine + "点击数字");

                mFrameStartArea.setVisibility(View.VISIBLE);
                mLinearStartBtn.setVisibility(View.VISIBLE);
                mFrameStartMoreChanceArea.setVisibility(View.GONE);

                // Only from here on may the start button, the picker and the cells respond.
                mBooleanCanGameClick = true;
                mBooleanCanGame1Click = true;
                mBooleanCanGame2Click = true;

                //初始化护眼
                HuYanManager.linkHuYanBtn(DuiZhanActivity.this,GAME_TYPE_DUIZHAN,mFrameHuYan, mFrameFloat, new IOnHuYanChange() {
                    @Override
                    public void onHuYanChange(UiChangeResBean uiResBean) {
                        setHuYanUiStauts(uiResBean);

                    }

                    @Override
                    public void onHuYanOpenVipSuccess() {
                        // A VIP payment made while the start area is showing swaps the ad and
                        // czVip panel back to the normal start button.
                        if(mFrameStartArea.getVisibility() == View.VISIBLE){
                            mFrameStartMoreChanceArea.setVisibility(View.GONE);
                            mLinearStartBtn.setVisibility(View.VISIBLE);
                            return;
                        }
                        // If the match is over and the no-tili buttons are showing, the payment
                        // leads straight into a new match: the continue button is re-enabled and
                        // clicked.
                        if (mFrameFinishPage2.getVisibility() == View.VISIBLE
                                && mFrameFinishContinuePk.getVisibility() == View.VISIBLE
                                && mLinearFinishNoTiliBtnArea.getVisibility() == View.VISIBLE) {
                            mTextFinishContinuePk.setClickable(true);
                            mTextFinishContinuePk.performClick();
                        }
                    }
                });

            }
        });
    }

    /**
     * Reapplies every mode-dependent colour and image from uiResBean. A null bean leaves the page
     * unchanged.
     */
    private void setHuYanUiStauts(UiChangeResBean uiResBean) {
        if (uiResBean == null) {
            return;
        }
        mLinearRootPage.setBackgroundColor(uiResBean.getRootPageColor());
        mImageBack.setImageResource(uiResBean.getBackImgRes());


        GradientDrawable backgroundDrawable = (GradientDrawable) getResources().getDrawable(R.drawable.bg_game_grid);
        // The outer frame corner scales with the screen width at 9px per 375px; a width of 1080
        // gives 25.
        backgroundDrawable.setCornerRadius(9 * mIntScreenWidth / 375);
        backgroundDrawable.setColor(uiResBean.getQiPanContent1BgColor());
        mViewQiPanContent1Bg.setBackground(backgroundDrawable);

        GradientDrawable backgroundDrawable1 = (GradientDrawable) getResources().getDrawable(R.drawable.bg_game_grid);
        // The inner panel corner scales with cell size, 9 per 109, to match the cells. While the
        // start area is visible it takes the idle colour; otherwise a cleared board shows the
        // empty-cell colour and an unfinished one the content colour.
        backgroundDrawable1.setCornerRadius(9 * mIntGridSize / 109);
        if(mFrameStartArea.getVisibility() == View.VISIBLE){
            backgroundDrawable1.setColor(uiResBean.getQiPanContent2BgColor());
        }else {
            if (mBooleanIsTopPass) {
                backgroundDrawable1.setColor(uiResBean.getGridBgNoneColor());
            } else {
                backgroundDrawable1.setColor(uiResBean.getQiPanContent1BgColor());
            }
        }
        mViewQiPanContent1_2Bg.setBackground(backgroundDrawable1);

        GradientDrawable backgroundDrawable2 = (GradientDrawable) getResources().getDrawable(R.drawable.bg_game_grid);
        backgroundDrawable2.setCornerRadius(9 * mIntScreenWidth / 375);
        backgroundDrawable2.setColor(uiResBean.getQiPanContent1BgColor());
        mViewQiPanContent2Bg.setBackground(backgroundDrawable2);

        GradientDrawable backgroundDrawable3 = (GradientDrawable) getResources().getDrawable(R.drawable.bg_game_grid);
        // The bottom board follows the same colour rules, driven by mBooleanIsBottomPass.
        backgroundDrawable3.setCornerRadius(9 * mIntGridSize / 109);
        if(mFrameStartArea.getVisibility() == View.VISIBLE){
            backgroundDrawable3.setColor(uiResBean.getQiPanContent2BgColor());
        }else {
            if (mBooleanIsBottomPass) {
                backgroundDrawable3.setColor(uiResBean.getGridBgNoneColor());
            } else {
                backgroundDrawable3.setColor(uiResBean.getQiPanContent1BgColor());
            }
        }
        mViewQiPanContent2_2Bg.setBackground(backgroundDrawable3);

        mTextDes1.setTextColor(uiResBean.getDesTextColor());
        mTextDes2.setTextColor(uiResBean.getDesTextColor());

        // These backgrounds are cast to GradientDrawable, so the layout must give these buttons
        // shape backgrounds; the colour is changed on the existing instance.
        GradientDrawable backgroundStartBtnDrawable = (GradientDrawable) mLinearStartBtn.getBackground();
        backgroundStartBtnDrawable.setColor(uiResBean.getStartBtnBgColor());
        mLinearStartBtn.setBackground(backgroundStartBtnDrawable);

        mTextStart1.setTextColor(uiResBean.getStartBtnTextColor());
        mTextStart2.setTextColor(uiResBean.getStartBtnTextColor());
        mTextStartNoTiliDes.setTextColor(uiResBean.getStartNoTiliDesTextColor());


        GradientDrawable backgroundStartBtnMoreChanceDrawable = (GradientDrawable) mLinearStartMoreChanceBtn.getBackground();
        backgroundStartBtnMoreChanceDrawable.setColor(uiResBean.getStartNoTiliMoreChanceBtnBgColor());
        mLinearStartMoreChanceBtn.setBackground(backgroundStartBtnMoreChanceDrawable);

        GradientDrawable backgroundStartBtnCzVipDrawable = (GradientDrawable) mLinearStartPageCzVip.getBackground();
        backgroundStartBtnCzVipDrawable.setColor(uiResBean.getStartNoTiliCzvipBtnBgColor());
        mLinearStartPageCzVip.setBackground(backgroundStartBtnCzVipDrawable);
        mViewStartPageCzVipBg.setBackgroundColor(uiResBean.getStartNoTiliBlueBgColor());


        // Countdown labels use the same cast, so their backgrounds must also be shape drawables.
        mTextDjs1.setTextColor(uiResBean.getDuiZhanDjsTextColor());
        GradientDrawable gradientDrawableTimeNum1 = (GradientDrawable) mTextDjs1.getBackground();
        gradientDrawableTimeNum1.setColor(uiResBean.getDuiZhanDjsBgColor());
        mTextDjs1.setBackground(gradientDrawableTimeNum1);

        mTextDjs2.setTextColor(uiResBean.getDuiZhanDjsTextColor());
        GradientDrawable gradientDrawableTimeNum2 = (GradientDrawable) mTextDjs2.getBackground();
        gradientDrawableTimeNum2.setColor(uiResBean.getDuiZhanDjsBgColor());
        mTextDjs2.setBackground(gradientDrawableTimeNum2);

        // Rebuilds both boards' cell backgrounds so the pressed, normal and empty colours follow
        // the new mode.
        resetGridPressStatus(9 * mIntGridSize / 109, 48 * mIntGridSize / 109, true);
        resetGridPressStatus(9 * mIntGridSize / 109, 48 * mIntGridSize / 109, false);

        mTextFinishUseTimeDes1.setBackgroundResource(uiResBean.getDuiZhanEndUseTimeDesImgRes());
        mTextFinishUseTimeDes1.setTextColor(uiResBean.getDuiZhanEndUseTimeDesTextColor());
        // Each finish icon is swapped to the other mode's version of the same win or fail image.
        // An icon that matches none of the four, or an empty icon, is left alone.
        Drawable normalResDrawable = mImageFinishIcon1.getDrawable();
        if (normalResDrawable != null) {
            //比较资源的共享状态，每次 getDrawable 返回的都是新对象
            Drawable.ConstantState iconState1 = normalResDrawable.getConstantState();
            if (iconState1 == getResources().getDrawable(Config.NormalRes.Res_DuiZhan_Win_Img).getConstantState()) {
                mImageFinishIcon1.setImageResource(Config.HuYanRes.Res_DuiZhan_Win_Img);
            } else if (iconState1 == getResources().getDrawable(Config.HuYanRes.Res_DuiZhan_Win_Img).getConstantState()) {
                mImageFinishIcon1.setImageResource(Config.NormalRes.Res_DuiZhan_Win_Img);
            } else if (iconState1 == getResources().getDrawable(Config.HuYanRes.Res_DuiZhan_Failed_Img).getConstantState()) {
                mImageFinishIcon1.setImageResource(Config.NormalRes.Res_DuiZhan_Failed_Img);
            } else if (iconState1 == getResources().getDrawable(Config.NormalRes.Res_DuiZhan_Failed_Img).getConstantState()) {
                mImageFinishIcon1.setImageResource(Config.HuYanRes.Res_DuiZhan_Failed_Img);
            }
        }

        mTextFinishUseTimeDes2.setBackgroundResource(uiResBean.getDuiZhanEndUseTimeDesImgRes());
        mTextFinishUseTimeDes2.setTextColor(uiResBean.getDuiZhanEndUseTimeDesTextColor());
        Drawable huyanImgDrawable = mImageFinishIcon2.getDrawable();
        if (huyanImgDrawable != null) {
            Drawable.ConstantState iconState2 = huyanImgDrawable.getConstantState();
            if (iconState2 == getResources().getDrawable(Config.NormalRes.Res_DuiZhan_Win_Img).getConstantState()) {
                mImageFinishIcon2.setImageResource(Config.HuYanRes.Res_DuiZhan_Win_Img);
            } else if (iconState2 == getResources().getDrawable(Config.HuYanRes.Res_DuiZhan_Win_Img).getConstantState()) {
                mImageFinishIcon2.setImageResource(Config.NormalRes.Res_DuiZhan_Win_Img);
            } else if (iconState2 == getResources().getDrawable(Config.HuYanRes.Res_DuiZhan_Failed_Img).getConstantState()) {
                mImageFinishIcon2.setImageResource(Config.NormalRes.Res_DuiZhan_Failed_Img);
            } else if (iconState2 == getResources().getDrawable(Config.NormalRes.Res_DuiZhan_Failed_Img).getConstantState()) {
                mImageFinishIcon2.setImageResource(Config.HuYanRes.Res_DuiZhan_Failed_Img);
            }
        }

        // The continue button reuses the start button's text colour.
        mTextFinishContinuePk.setTextColor(uiResBean.getStartBtnTextColor());
        GradientDrawable backgroundDrawable4 = (GradientDrawable) mTextFinishContinuePk.getBackground();
        backgroundDrawable4.setColor(uiResBean.getEndBgContinueBtn());
        mTextFinishContinuePk.setBackground(backgroundDrawable4);

        mImageFinishMoreChance.setImageResource(uiResBean.getEndMoreChanceBtnRes());

        GradientDrawable backgroundCzVipDrawable = (GradientDrawable) mLinearCzVipFinishi.getBackground();
        backgroundCzVipDrawable.setColor(uiResBean.getEndCzvipBtnBgColor());
        mLinearCzVipFinishi.setBackground(backgroundCzVipDrawable);

        mTextFinishPageCzvip1.setTextColor(uiResBean.getDuiZhanDjsTextColor());
        mTextFinishPageCzvip2.setTextColor(uiResBean.getDuiZhanDjsTextColor());

        // Passing the arrow's current visibility keeps the picker enabled or disabled as it was
        // while recolouring it.
        mImageSelectIcon.setImageResource(uiResBean.getSelectModeArrowRes());
        setTopSelectModeStatus(mImageSelectIcon.getVisibility() == View.VISIBLE);
    }


    /**
     * HuYan colours apply only when UserAccountUtil allows VIP and the stored HuYan status is on.
     * Enabled shows the arrow and makes the picker clickable; disabled hides the arrow with
     * INVISIBLE, which keeps its space, and uses faded colours.
     */
    private void setTopSelectModeStatus(boolean enabled) {
        boolean boolHuYan;
        if (!UserAccountUtil.canUseVip(DuiZhanActivity.this)) {
            boolHuYan = false;
        } else {
            boolHuYan = SharedPreferencesUtil.getInstance(this).getHuYanStatus();
        }
        int textColor;
        int fengeTextColor;
        if (enabled) {
            if (boolHuYan) {
                mFrameSelectGrids.setBackgroundColor(Color.parseColor("#d9d9d6"));
                textColor = Color.parseColor("#5e71d6");
                fengeTextColor = Color.parseColor("#93a0e1");
            } else {
                mFrameSelectGrids.setBackgroundColor(Color.parseColor("#e7ebff"));
                textColor = Color.parseColor("#647bff");
                fengeTextColor = Color.parseColor("#b8c3ff");
            }
            mImageSelectIcon.setVisibility(View.VISIBLE);
        } else {
            if (boolHuYan) {
                mFrameSelectGrids.setBackgroundColor(Color.parseColor("#e4e2d7"));
                textColor = Color.parseColor("#a7aed7");
                fengeTextColor = Color.parseColor("#c1c5dd");
            } else {
                mFrameSelectGrids.setBackgroundColor(Color.parseColor("#f6f8fe"));
                textColor = Color.parseColor("#c8ccdf");
                fengeTextColor = Color.parseColor("#e5e7f1");
            }

            mImageSelectIcon.setVisibility(View.INVISIBLE);
        }

        mTextMode.setTextColor(textColor);
        mTextModeFenge.setTextColor(fengeTextColor);
        mTextSelectNumOneLine.setTextColor(textColor);
        mFrameSelectGrids.setClickable(enabled);
    }


    /**
     * Sizes both boards for n cells per row, positions their frames, countdown labels and
     * finish-page views, then places 2·n² blank, unclickable cells. Values below 3 return without
     * changes. Cells come from mListTextGrids, so a rebuild reuses views and creates new ones only
     * when the pool is short.
     */
    private void createGrids(int gridNumOneLine) {
        if (gridNumOneLine < 3) {
            return;
        }
        // The gap starts at 10dp; sizes above 5 keep that default because the switch has no case
        // for them.
        int gridJianju = ScreenUtils.dp2px(DuiZhanActivity.this, 10);

        // 格子越多，格子间距越小
        switch (gridNumOneLine) {
            case 3:
                gridJianju = ScreenUtils.dp2px(DuiZhanActivity.this, 10);
                break;
            case 4:
                gridJianju = ScreenUtils.dp2px(DuiZhanActivity.this, 9);
                break;
            case 5:
                gridJianju = ScreenUtils.dp2px(DuiZhanActivity.this, 8);
                break;
        }

        // Cell size is the limiting dimension less margins and gaps, divided by n. Example at
        // density 3, width 1080, n = 3, gap 30: (1080 − 84 − 60) / 3 = 312. In height mode, half
        // of the height (after 16dp) less 6dp is used instead.
        if (mBooleanIsFitWidth) {
            //宽<=高
            mIntGridSize = (mIntScreenWidth
                    - ScreenUtils.dp2px(DuiZhanActivity.this, 28)
                    - (gridNumOneLine - 1) * gridJianju)
                    / gridNumOneLine;
        } else {
            //宽>高
            mIntGridSize = ((mIntContentHeight   - ScreenUtils.dp2px(DuiZhanActivity.this, 16)  ) / 2
                    - ScreenUtils.dp2px(DuiZhanActivity.this, 6)
                    - (gridNumOneLine - 1) * gridJianju)
                    / gridNumOneLine;
        }

        // Clearing both containers detaches every pooled cell, so after a shrink the extra cells
        // stay in the pool without a parent.
        mFrameQiPanContainer1.removeAllViews();
        mFrameQiPanContainer2.removeAllViews();

        //先设置好容器的大小位置 无动画
        int qipanSize = mIntGridSize * gridNumOneLine + (gridNumOneLine - 1) * gridJianju;
        // qipanSize is the cells plus the gaps between them: 312 and 30 for n = 3 give 996. The
        // outer frames add 6dp, 3dp per side, as a border.
        FrameLayout.LayoutParams params = (FrameLayout.LayoutParams) mFrameQiPanContent1.getLayoutParams();
        params.height = ScreenUtils.dp2px(DuiZhanActivity.this, 6) + qipanSize;
        mFrameQiPanContent1.setLayoutParams(params);

        params = (FrameLayout.LayoutParams) mViewQiPanContent1Bg.getLayoutParams();
        params.width = ScreenUtils.dp2px(DuiZhanActivity.this, 6) + qipanSize;
        params.height = ScreenUtils.dp2px(DuiZhanActivity.this, 6) + qipanSize;
        // Centres the outer frame: (1080 − 996 − 18) / 2 = 33 in the same example.
        params.leftMargin = (mIntScreenWidth - qipanSize - ScreenUtils.dp2px(DuiZhanActivity.this, 6)) / 2;
        mViewQiPanContent1Bg.setLayoutParams(params);

        params = (FrameLayout.LayoutParams) mViewQiPanContent1_2Bg.getLayoutParams();
        params.width = qipanSize;
        params.topMargin = ScreenUtils.dp2px(DuiZhanActivity.this, 3);
        params.height = qipanSize;
        params.leftMargin = (mIntScreenWidth - qipanSize) / 2;
        mViewQiPanContent1_2Bg.setLayoutParams(params);

        FrameLayout.LayoutParams paramsDjs = (FrameLayout.LayoutParams) mTextDjs1.getLayoutParams();
        // The countdown label is a square 100/347 of the board, with text at 60% of its side; a
        // 996 board gives 287px and 172px.
        paramsDjs.width = qipanSize * 100 / 347;
        paramsDjs.height = qipanSize * 100 / 347;
        mTextDjs1.setLayoutParams(paramsDjs);
        mTextDjs1.setTextSize(TypedValue.COMPLEX_UNIT_PX, qipanSize * 100 / 347 * 60 / 100);


        // The side margins line the czVip backdrop up with the board's outer frame.
        FrameLayout.LayoutParams paramsCzVip = (FrameLayout.LayoutParams) mViewStartPageCzVipBg.getLayoutParams();
        paramsCzVip.leftMargin = (mIntScreenWidth - qipanSize - ScreenUtils.dp2px(DuiZhanActivity.this, 6)) / 2;
        paramsCzVip.rightMargin = (mIntScreenWidth - qipanSize - ScreenUtils.dp2px(DuiZhanActivity.this, 6)) / 2;
        mViewStartPageCzVipBg.setLayoutParams(paramsCzVip);

        params = (FrameLayout.LayoutParams) mFrameQiPanContent2.getLayoutParams();
        params.height = ScreenUtils.dp2px(DuiZhanActivity.this, 6) + qipanSize;
        // In width mode the bottom board starts after the top frame plus the height the two boards
        // leave over (less 18dp), which moves it to the bottom of the content. In height mode it
        // sits 16dp below the top board's cells.
        if(mBooleanIsFitWidth){
            //宽<=高
            params.topMargin = (ScreenUtils.dp2px(DuiZhanActivity.this, 6) + qipanSize) +
                    (mIntContentHeight - qipanSize * 2 - ScreenUtils.dp2px(DuiZhanActivity.this,6 + 12));
        }else {
            //宽>高
            params.topMargin = ScreenUtils.dp2px(DuiZhanActivity.this, 16) + qipanSize;
        }
        mFrameQiPanContent2.setLayoutParams(params);

        params = (FrameLayout.LayoutParams) mViewQiPanContent2Bg.getLayoutParams();
        params.width = ScreenUtils.dp2px(DuiZhanActivity.this, 6) + qipanSize;
        params.height = ScreenUtils.dp2px(DuiZhanActivity.this, 6) + qipanSize;
        params.leftMargin = (mIntScreenWidth - qipanSize - ScreenUtils.dp2px(DuiZhanActivity.this, 6)) / 2;
        mViewQiPanContent2Bg.setLayoutParams(params);

        params = (FrameLayout.LayoutParams) mViewQiPanContent2_2Bg.getLayoutParams();
        params.width = qipanSize;
        params.topMargin = ScreenUtils.dp2px(DuiZhanActivity.this, 3);
        params.height = qipanSize;
        params.leftMargin = (mIntScreenWidth - qipanSize) / 2;
        mViewQiPanContent2_2Bg.setLayoutParams(params);


        paramsDjs = (FrameLayout.LayoutParams) mTextDjs2.getLayoutParams();
        paramsDjs.width = qipanSize * 100 / 347;
        paramsDjs.height = qipanSize * 100 / 347;
        mTextDjs2.setLayoutParams(paramsDjs);
        mTextDjs2.setTextSize(TypedValue.COMPLEX_UNIT_PX, qipanSize * 100 / 347 * 60 / 100);

        // 结束页控件按棋盘宽 347 的比例缩放
        float unitSize = qipanSize * 1f / 347;

        // Finish-page sizes are design values for a 347-wide board multiplied by unitSize. A 996
        // board gives about 2.87, so the 320 × 109 icon becomes 918 × 312 after truncation.
        FrameLayout.LayoutParams paramsUseTimeIcon = (FrameLayout.LayoutParams) mImageFinishIcon2.getLayoutParams();
        paramsUseTimeIcon.width = (int) (320 * unitSize);
        paramsUseTimeIcon.height = (int) (109 * unitSize);
        mImageFinishIcon2.setLayoutParams(paramsUseTimeIcon);

        FrameLayout.LayoutParams paramsUseTimeDes = (FrameLayout.LayoutParams) mTextFinishUseTimeDes2.getLayoutParams();
        paramsUseTimeDes.topMargin = (int) (119 * unitSize);
        paramsUseTimeDes.height = (int) (45 * unitSize);
        paramsUseTimeDes.width = (int) (276 * unitSize);
        mTextFinishUseTimeDes2.setLayoutParams(paramsUseTimeDes);
        mTextFinishUseTimeDes2.setTextSize(TypedValue.COMPLEX_UNIT_PX, unitSize * 18);

        FrameLayout.LayoutParams paramsUseTimeTime = (FrameLayout.LayoutParams) mTextFinishUseTimeMil2.getLayoutParams();
        paramsUseTimeTime.topMargin = (int) (170 * unitSize);
        mTextFinishUseTimeMil2.setLayoutParams(paramsUseTimeTime);
        mTextFinishUseTimeMil2.setTextSize(TypedValue.COMPLEX_UNIT_PX, unitSize * 34);

        FrameLayout.LayoutParams paramsUseTimeDetail = (FrameLayout.LayoutParams) mLinearFinishUseTimeDetail2.getLayoutParams();
        paramsUseTimeDetail.topMargin = (int) (210 * unitSize);
        mLinearFinishUseTimeDetail2.setLayoutParams(paramsUseTimeDetail);
        mTextFinishUseTimeDetail2.setTextSize(TypedValue.COMPLEX_UNIT_PX, unitSize * 18);
        mTextFinishUseTimeYi2.setTextSize(TypedValue.COMPLEX_UNIT_PX, unitSize * 15);
        mTextFinishUseTimeMiao2.setTextSize(TypedValue.COMPLEX_UNIT_PX, unitSize * 15);
        mTextFinishUseTimeWinOrFail2.setTextSize(TypedValue.COMPLEX_UNIT_PX, unitSize * 15);


        FrameLayout.LayoutParams paramsFinishContinue = (FrameLayout.LayoutParams) mFrameFinishContinuePk.getLayoutParams();
        paramsFinishContinue.topMargin = (int) (285 * unitSize);
        mFrameFinishContinuePk.setLayoutParams(paramsFinishContinue);

        FrameLayout.LayoutParams paramsFinishContinueBtn = (FrameLayout.LayoutParams) mTextFinishContinuePk.getLayoutParams();
        paramsFinishContinueBtn.width = (int) (191 * unitSize);
        paramsFinishContinueBtn.height = (int) (43 * unitSize);
        mTextFinishContinuePk.setLayoutParams(paramsFinishContinueBtn);
        mTextFinishContinuePk.setTextSize(TypedValue.COMPLEX_UNIT_PX, unitSize * 18);
        // The null check guards the cast result; the pill radius is half the 43-unit button
        // height.
        GradientDrawable gdpasschance = (GradientDrawable) mTextFinishContinuePk.getBackground();
        if (gdpasschance != null) {
            gdpasschance.setCornerRadius(43 * unitSize / 2);
            mTextFinishContinuePk.setBackground(gdpasschance);
        }

        LinearLayout.LayoutParams paramsFinishMoreChanceBtn = (LinearLayout.LayoutParams) mImageFinishMoreChance.getLayoutParams();
        paramsFinishMoreChanceBtn.width = (int) (150 * unitSize);
        paramsFinishMoreChanceBtn.height = (int) (43 * unitSize);
        mImageFinishMoreChance.setLayoutParams(paramsFinishMoreChanceBtn);

        paramsFinishMoreChanceBtn = (LinearLayout.LayoutParams) mLinearCzVipFinishi.getLayoutParams();
        paramsFinishMoreChanceBtn.width = (int) (150 * unitSize);
        paramsFinishMoreChanceBtn.height = (int) (43 * unitSize);
        paramsFinishMoreChanceBtn.leftMargin = (int) (10 * unitSize);
        mLinearCzVipFinishi.setLayoutParams(paramsFinishMoreChanceBtn);

        gdpasschance = (GradientDrawable) mLinearCzVipFinishi.getBackground();
        if (gdpasschance != null) {
            gdpasschance.setCornerRadius(43 * unitSize / 2);
            mLinearCzVipFinishi.setBackground(gdpasschance);
        }

        paramsUseTimeTime = (FrameLayout.LayoutParams) mTextFinishPageNoChanceDes.getLayoutParams();
        // The negative margin lifts the no-chance text 30 units above its laid-out position.
        paramsUseTimeTime.topMargin = -(int) (30 * unitSize);
        mTextFinishPageNoChanceDes.setLayoutParams(paramsUseTimeTime);


        paramsUseTimeIcon = (FrameLayout.LayoutParams) mImageFinishIcon1.getLayoutParams();
        paramsUseTimeIcon.width = (int) (320 * unitSize);
        paramsUseTimeIcon.height = (int) (109 * unitSize);
        mImageFinishIcon1.setLayoutParams(paramsUseTimeIcon);

        paramsUseTimeDes = (FrameLayout.LayoutParams) mTextFinishUseTimeDes1.getLayoutParams();
        paramsUseTimeDes.topMargin = (int) (119 * unitSize);
        paramsUseTimeDes.height = (int) (45 * unitSize);
        paramsUseTimeDes.width = (int) (276 * unitSize);
        mTextFinishUseTimeDes1.setLayoutParams(paramsUseTimeDes);
        mTextFinishUseTimeDes1.setTextSize(TypedValue.COMPLEX_UNIT_PX, unitSize * 18);

        paramsUseTimeTime = (FrameLayout.LayoutParams) mTextFinishUseTimeMil1.getLayoutParams();
        paramsUseTimeTime.topMargin = (int) (170 * unitSize);
        mTextFinishUseTimeMil1.setLayoutParams(paramsUseTimeTime);
        mTextFinishUseTimeMil1.setTextSize(TypedValue.COMPLEX_UNIT_PX, unitSize * 34);

        paramsUseTimeDetail = (FrameLayout.LayoutParams) mLinearFinishUseTimeDetail1.getLayoutParams();
        paramsUseTimeDetail.topMargin = (int) (210 * unitSize);
        mLinearFinishUseTimeDetail1.setLayoutParams(paramsUseTimeDetail);
        mTextFinishUseTimeDetail1.setTextSize(TypedValue.COMPLEX_UNIT_PX, unitSize * 18);
        mTextFinishUseTimeYi1.setTextSize(TypedValue.COMPLEX_UNIT_PX, unitSize * 15);
        mTextFinishUseTimeMiao1.setTextSize(TypedValue.COMPLEX_UNIT_PX, unitSize * 15);
        mTextFinishUseTimeWinOrFail1.setTextSize(TypedValue.COMPLEX_UNIT_PX, unitSize * 15);


        /****************************************初始化棋盘和background************************************************/
        int totalGramNum = gridNumOneLine * gridNumOneLine; //一层棋盘的格子数目

        // Index i covers the top board while i < n² and the bottom board after that; row and
        // column come from the index within each board.
        mListCurrentLevelGrids1.clear();
        mListCurrentLevelGrids2.clear();
        for (int i = 0; i < totalGramNum * 2; i++) {
            TextView textView;
            if (mListTextGrids.size() > i) {
                textView = mListTextGrids.get(i);
            } else {
                textView = new TextView(this);
                textView.getPaint().setFakeBoldText(true);
                textView.setGravity(Gravity.CENTER);
                // New cells get the scaling state-list animator from R.animator.animate_scale;
                // reused cells keep theirs.
                textView.setStateListAnimator(AnimatorInflater.loadStateListAnimator(DuiZhanActivity.this, R.animator.animate_scale));
                mListTextGrids.add(textView);
            }
            // addView rejects a child that still has a parent, so any earlier parent is cleared
            // first.
            ViewParent parentTemp = textView.getParent();
            if (parentTemp != null) {
                ((ViewGroup) parentTemp).removeView(textView);
            }

            FrameLayout curFrameQiPanParent = i < totalGramNum ? mFrameQiPanContainer1 : mFrameQiPanContainer2;
            int row;
            int column;
            if (i < totalGramNum) {
                row = i / gridNumOneLine;
                column = i % gridNumOneLine;
            } else {
                row = (i - totalGramNum) / gridNumOneLine;
                column = (i - totalGramNum) % gridNumOneLine;
            }
            FrameLayout.LayoutParams paramsQiPanGrid =
                    new FrameLayout.LayoutParams(mIntGridSize, mIntGridSize);
            // Example for n = 3, cell 312, gap 30, width 1080: column 2 lands at 42 + 2 × 342 =
            // 726. The 3dp top offset matches the inner panel's margin.
            paramsQiPanGrid.leftMargin = (mIntScreenWidth - qipanSize) / 2 + column * (mIntGridSize + gridJianju);
            paramsQiPanGrid.topMargin = ScreenUtils.dp2px(DuiZhanActivity.this, 3) + row * (mIntGridSize + gridJianju);
            curFrameQiPanParent.addView(textView, paramsQiPanGrid);

            ///设置文字颜色和大小
            textView.setTextColor(HuYanManager.isHuYanMode(DuiZhanActivity.this) ? Config.HuYanRes.Color_Text_Grid_Normal : Config.NormalRes.Color_Text_Grid_Normal);

            // Text is 48 per 109 of the cell, for example 137px for a 312px cell.
            textView.setTextSize(TypedValue.COMPLEX_UNIT_PX, 48 * mIntGridSize / 109);

            // Captured per cell so each listener knows its board and, through totalGramNum, the
            // last number. Every rebuild replaces the listener, so these values follow the current
            // n.
            final boolean isTopGrid = (i < totalGramNum);
            final TextView textGrid = textView;

            //格子创建时就添加点击监听，空格子不响应
            textView.setOnClickListener(new CustClickListener() {
                @Override
                protected void onViewClick(View v) {
                    // Blank text marks a cell not yet dealt or already cleared, and taps on it are
                    // ignored.
                    final String gridStr = textGrid.getText().toString();
                    if (TextUtils.isEmpty(gridStr)) {
                        return;
                    }

                    // The board's flag stays down while this tap is judged and is restored at the
                    // end, whether the tap was right or wrong.
                    int answer;
                    if (isTopGrid) {
                        if (!mBooleanCanGame1Click) {
                            return;
                        }
                        mBooleanCanGame1Click = false;
                        answer = mIntTopGridAnswer;
                    } else {
                        if (!mBooleanCanGame2Click) {
                            return;
                        }
                        mBooleanCanGame2Click = false;
                        answer = mIntBottomGridAnswer;
                    }

                    // A correct tap blanks and disables the cell. If the expected number was n²
                    // the board is finished, for example tapping 9 on a 3 x 3 board when 9 is
                    // expected; otherwise the expected number moves up by one.
                    if (gridStr.equals("" + answer)) {
                        //设置背景为圆角矩形
                        final GradientDrawable gd1 = (GradientDrawable) getResources().getDrawable(R.drawable.bg_game_grid);
                        gd1.setColor(HuYanManager.isHuYanMode(DuiZhanActivity.this) ? Config.HuYanRes.Color_Bg_Grid_None : Config.NormalRes.Color_Bg_Grid_None);
                        textGrid.setBackground(gd1);
                        textGrid.setText("");
                        textGrid.setClickable(false);
                        if (("" + totalGramNum).equals("" + answer)) {//过关啦
                            if (isTopGrid) {
                                DuiZhanActivity.this.passTopLevel();
                            } else {
                                DuiZhanActivity.this.passBottomLevel();
                            }
                        } else {
                            //播放音效
                            SoundPoolUtil.getInstance().palyClickRightVoice(DuiZhanActivity.this);
                            if (isTopGrid) {
                                mIntTopGridAnswer++;
                            } else {
                                mIntBottomGridAnswer++;
                            }
                        }
                        // Refreshes the pressed states, so the new expected number shows no error
                        // flash and every other number still flashes when pressed.
                        if (isTopGrid) {
                            resetGridPressStatus(9 * mIntGridSize / 109, 48 * mIntGridSize / 109, true);
                        } else {
                            resetGridPressStatus(9 * mIntGridSize / 109, 48 * mIntGridSize / 109, false);
                        }
                    } else {
                        // A wrong tap vibrates for 60 and plays the error sound; the expected
                        // number does not change.
                        VibrateHelp.vSimple(DuiZhanActivity.this, 60);
                        //播放音效
                        SoundPoolUtil.getInstance().palyClickErrorVoice(DuiZhanActivity.this);

                    }
                    if (isTopGrid) {
                        mBooleanCanGame1Click = true;
                    } else {
                        mBooleanCanGame2Click = true;
                    }
                }
            });

            //设置背景为圆角矩形
            GradientDrawable gd = (GradientDrawable) getResources().getDrawable(R.drawable.bg_game_grid);
            // Cells start blank and unclickable; onGameStart fills and enables them after the
            // countdown.
            gd.setCornerRadius(9 * mIntGridSize / 109);
            gd.setColor(HuYanManager.isHuYanMode(DuiZhanActivity.this) ? Config.HuYanRes.Color_Bg_Grid_Normal : Config.NormalRes.Color_Bg_Grid_Normal);
            textView.setBackground(gd);
            textView.setClickable(false);
            textView.setText("");
            if (i < totalGramNum) {
                mListCurrentLevelGrids1.add(textView);
            } else {
                mListCurrentLevelGrids2.add(textView);
            }
        }
    }

    /**
     * Records the top board's finish. The finish page appears at once with the icon and the gap
     * hidden. If the bottom board finished earlier the top side lost, so both icons, the gap and
     * the tili check are applied; otherwise a sound plays and the result waits for
     * passBottomLevel.
     */
    private void passTopLevel() {
        mLongTopPassTime = System.currentTimeMillis();
        mBooleanIsTopPass = true;

        mImageFinishIcon1.setVisibility(View.GONE);
        mLinearFinishUseTimeDetail1.setVisibility(View.GONE);
        mFrameFinishPage1.setVisibility(View.VISIBLE);

        // The inner panel switches to the empty-cell colour to mark the board as cleared.
        GradientDrawable gd = (GradientDrawable) getResources().getDrawable(R.drawable.bg_game_grid);
        gd.setCornerRadius(9 * mIntGridSize / 109);
        gd.setColor(HuYanManager.isHuYanMode(DuiZhanActivity.this) ? Config.HuYanRes.Color_Bg_Grid_None : Config.NormalRes.Color_Bg_Grid_None);
        mViewQiPanContent1_2Bg.setBackground(gd);

        // 加载动画
        Animation animation = AnimationUtils.loadAnimation(DuiZhanActivity.this, R.anim.main_in);
        animation.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {

            }

            @Override
            public void onAnimationEnd(Animation animation) {
                mFrameFinishPage1.setVisibility(View.VISIBLE);
            }

            @Override
            public void onAnimationRepeat(Animation animation) {

            }
        });
        // main_in plays on the finish overlay as it appears.
        mFrameFinishPage1.startAnimation(animation);

        if (HuYanManager.isHuYanMode(DuiZhanActivity.this)) {
            mTextFinishUseTimeDes1.setBackgroundResource(Config.HuYanRes.Res_DuiZhan_End_Use_Time_Des_Img);
            mTextFinishUseTimeDes1.setTextColor(Config.HuYanRes.Color_DuiZhan_End_Text_Des_Use_Time);
        } else {
            mTextFinishUseTimeDes1.setBackgroundResource(Config.NormalRes.Res_DuiZhan_End_Use_Time_Des_Img);
            mTextFinishUseTimeDes1.setTextColor(Config.NormalRes.Color_DuiZhan_End_Text_Des_Use_Time);
        }


        if (mBooleanIsBottomPass) { //底层也先完成了
            // With the match over, the grid-size picker becomes usable again.
            setTopSelectModeStatus(true);

            // Finishes in the same millisecond would give a zero gap. Moving the later finisher
            // 100 ms on keeps the order: both at 5000 makes top 5100, which shows as 0.10.
            if ((mLongTopPassTime <= mLongBottomPassTime)) { //发生在同一时间戳
                mLongTopPassTime = mLongBottomPassTime + 100;
            }

            mImageFinishIcon2.setVisibility(View.VISIBLE);
            mImageFinishIcon1.setVisibility(View.VISIBLE);

            if (HuYanManager.isHuYanMode(DuiZhanActivity.this)) {
                mImageFinishIcon2.setImageResource(Config.HuYanRes.Res_DuiZhan_Win_Img);
                mImageFinishIcon1.setImageResource(Config.HuYanRes.Res_DuiZhan_Failed_Img);
            } else {
                mImageFinishIcon2.setImageResource(Config.NormalRes.Res_DuiZhan_Win_Img);
                mImageFinishIcon1.setImageResource(Config.NormalRes.Res_DuiZhan_Failed_Img);
            }

            // Gap in seconds, rounded to hundredths: 1234 ms → 123.4 → 123 → 1.23, formatted as
            // "1.23".
            float useTime = Math.round((mLongTopPassTime - mLongBottomPassTime) / 10f) / 100f;
            DecimalFormat df = new DecimalFormat("0.00");
            String usetimedetail = df.format(useTime);
            mLinearFinishUseTimeDetail2.setVisibility(View.VISIBLE);
            mLinearFinishUseTimeDetail1.setVisibility(View.VISIBLE);
            mTextFinishUseTimeDetail2.setText(usetimedetail);
            mTextFinishUseTimeDetail1.setText(usetimedetail);

            mTextFinishUseTimeWinOrFail2.setText("优势战胜对方");
            mTextFinishUseTimeWinOrFail1.setText("劣势败给对方");

            //检测更多次数
            checkFinishPageMoreChance();
        } else {
            //播放音效
            SoundPoolUtil.getInstance().palyGXHSVoice(DuiZhanActivity.this);
        }


        // Each board's own time runs from the end of the countdown to its finish stamp and
        // includes any 100 ms tie shift.
        String usetimePlusMil = mil2TimeMil(mLongTopPassTime - mLongGameStartTime);
        mTextFinishUseTimeMil1.setText(usetimePlusMil);
    }

    /**
     * Mirrors passTopLevel for the bottom board. It also hides the continue area, which
     * checkFinishPageMoreChance shows again once both boards are done.
     */
    private void passBottomLevel() {
        mLongBottomPassTime = System.currentTimeMillis();
        mBooleanIsBottomPass = true;

        mImageFinishIcon2.setVisibility(View.GONE);
        mLinearFinishUseTimeDetail2.setVisibility(View.GONE);
        mFrameFinishContinuePk.setVisibility(View.GONE);
        mFrameFinishPage2.setVisibility(View.VISIBLE);

        GradientDrawable gd = (GradientDrawable) getResources().getDrawable(R.drawable.bg_game_grid);
        gd.setCornerRadius(9 * mIntGridSize / 109);
        gd.setColor(HuYanManager.isHuYanMode(DuiZhanActivity.this) ? Config.HuYanRes.Color_Bg_Grid_None : Config.NormalRes.Color_Bg_Grid_None);
        mViewQiPanContent2_2Bg.setBackground(gd);

        // 加载动画
        Animation animation = AnimationUtils.loadAnimation(DuiZhanActivity.this, R.anim.main_in);
        animation.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {

            }

            @Override
            public void onAnimationEnd(Animation animation) {
                mFrameFinishPage2.setVisibility(View.VISIBLE);
            }

            @Override
            public void onAnimationRepeat(Animation animation) {

            }
        });
        mFrameFinishPage2.startAnimation(animation);

        if (HuYanManager.isHuYanMode(DuiZhanActivity.this)) {
            mTextFinishUseTimeDes2.setBackgroundResource(Config.HuYanRes.Res_DuiZhan_End_Use_Time_Des_Img);
            mTextFinishUseTimeDes2.setTextColor(Config.HuYanRes.Color_DuiZhan_End_Text_Des_Use_Time);
        } else {
            mTextFinishUseTimeDes2.setBackgroundResource(Config.NormalRes.Res_DuiZhan_End_Use_Time_Des_Img);
            mTextFinishUseTimeDes2.setTextColor(Config.NormalRes.Color_DuiZhan_End_Text_Des_Use_Time);
        }

        if (mBooleanIsTopPass) { //上层也先完成了
            setTopSelectModeStatus(true);

            // Same tie rule as on the top board: the later finisher is moved 100 ms after the
            // other.
            if ((mLongBottomPassTime <= mLongTopPassTime)) { //发生在同一时间戳
                mLongBottomPassTime = mLongTopPassTime + 100;
            }
            mImageFinishIcon2.setVisibility(View.VISIBLE);
            mImageFinishIcon1.setVisibility(View.VISIBLE);
            if (HuYanManager.isHuYanMode(DuiZhanActivity.this)) {
                mImageFinishIcon2.setImageResource(Config.HuYanRes.Res_DuiZhan_Failed_Img);
                mImageFinishIcon1.setImageResource(Config.HuYanRes.Res_DuiZhan_Win_Img);
            } else {
                mImageFinishIcon2.setImageResource(Config.NormalRes.Res_DuiZhan_Failed_Img);
                mImageFinishIcon1.setImageResource(Config.NormalRes.Res_DuiZhan_Win_Img);
            }
            float useTime = Math.round((mLongBottomPassTime - mLongTopPassTime) / 10f) / 100f;
            DecimalFormat df = new DecimalFormat("0.00");
            String usetimedetail = df.format(useTime);
            mLinearFinishUseTimeDetail2.setVisibility(View.VISIBLE);
            mLinearFinishUseTimeDetail1.setVisibility(View.VISIBLE);
            mTextFinishUseTimeDetail2.setText(usetimedetail);
            mTextFinishUseTimeDetail1.setText(usetimedetail);

            mTextFinishUseTimeWinOrFail2.setText("劣势败给对方");
            mTextFinishUseTimeWinOrFail1.setText("优势战胜对方");

            //检测更多次数
            checkFinishPageMoreChance();
        } else {
            //播放音效
            SoundPoolUtil.getInstance().palyGXHSVoice(DuiZhanActivity.this);
        }
        String usetimePlusMil = mil2TimeMil(mLongBottomPassTime - mLongGameStartTime);
        mTextFinishUseTimeMil2.setText(usetimePlusMil);
    }

    @Override
    public void finish(){
        // The SoundPool singleton is released as the page closes.
        super.finish();
        SoundPoolUtil.getInstance().release();
    }

    /**
     * Called by whichever pass method runs second, once both boards are done. It calls cutTili
     * first and then checks what remains: with tili left, the continue button is shown and
     * enabled; without it, the no-chance text and czVip button appear, plus the ad button unless
     * checkFloatType reports VIP.
     */
    private void checkFinishPageMoreChance() {
        //消耗体力
        TiLiUtil.cutTili(this, GAME_TYPE_DUIZHAN);
        mFrameFinishContinuePk.setVisibility(View.VISIBLE);
        if (!TiLiUtil.hasTili(this, GAME_TYPE_DUIZHAN)) {
            mTextFinishContinuePk.setVisibility(View.GONE);

            mLinearFinishNoTiliBtnArea.setVisibility(View.VISIBLE);
            mTextFinishPageNoChanceDes.setVisibility(View.VISIBLE);
            //初始化开通VIP文字
            mLinearCzVipFinishi.setClickable(true);
            mImageFinishMoreChance.setImageResource(HuYanManager.isHuYanMode(this) ? Config.HuYanRes.Res_DuiZhan_End_More_Chance_Btn : Config.NormalRes.Res_DuiZhan_End_More_Chance_Btn);
            // The czVip background is a GradientDrawable whose colour is reset for the current
            // mode.
            GradientDrawable gdpasschance = (GradientDrawable) mLinearCzVipFinishi.getBackground();
            gdpasschance.setColor(HuYanManager.isHuYanMode(this) ? Config.HuYanRes.Color_DuiZhan_End_Czvip_Btn : Config.NormalRes.Color_DuiZhan_End_Czvip_Btn);
            mLinearCzVipFinishi.setBackground(gdpasschance);

            mTextFinishPageCzvip1.setTextColor(HuYanManager.isHuYanMode(this) ? Config.HuYanRes.Color_DuiZhan_Text_Start_Djs : Config.NormalRes.Color_DuiZhan_Text_Start_Djs);
            mTextFinishPageCzvip2.setTextColor(HuYanManager.isHuYanMode(this) ? Config.HuYanRes.Color_DuiZhan_Text_Start_Djs : Config.NormalRes.Color_DuiZhan_Text_Start_Djs);



            if (TiLiUtil.checkFloatType(this, GAME_TYPE_DUIZHAN) == TiLiUtil.TiliFloatType.VIP) {
                mImageFinishMoreChance.setVisibility(View.GONE);
                //看广告按钮不可点击
                mImageFinishMoreChance.setClickable(false);
            } else {
                mImageFinishMoreChance.setVisibility(View.VISIBLE);
                //看广告按钮可点击
                mImageFinishMoreChance.setClickable(true);
            }
        } else {
            // With tili left only the continue button shows, re-enabled and recoloured for the
            // current mode.
            mTextFinishContinuePk.setVisibility(View.VISIBLE);

            mLinearFinishNoTiliBtnArea.setVisibility(View.GONE);
            mTextFinishPageNoChanceDes.setVisibility(View.INVISIBLE);
            //检测有体力则 初始化按钮状态
            mTextFinishContinuePk.setClickable(true);
            mTextFinishContinuePk.setTextColor(HuYanManager.isHuYanMode(this) ? Config.HuYanRes.Color_DuiZhan_Text_Start_Btn : Config.NormalRes.Color_DuiZhan_Text_Start_Btn);
            GradientDrawable gdpasschance = (GradientDrawable) mTextFinishContinuePk.getBackground();
            gdpasschance.setColor(HuYanManager.isHuYanMode(this) ? Config.HuYanRes.Color_DuiZhan_End_Bg_Continue_Btn : Config.NormalRes.Color_DuiZhan_End_Bg_Continue_Btn);
            mTextFinishContinuePk.setBackground(gdpasschance);
        }
    }

    /**
     * Routes the page buttons by view id after mAntiShake.check drops repeated clicks; each
     * handled branch returns.
     */
    private void onPageViewClick(View v) {
        if (mAntiShake.check(v)) {
            return;
        }
        int vId = v.getId();
        if (vId == R.id.iv_back) {
            finish();
            return;
        }
        // Start hides the start area and begins the countdown. The flag is restored right away
        // because the countdown itself runs later on mHandler.
        if (vId == R.id.ll_start_btn) {
            if (!mBooleanCanGameClick) {
                return;
            }
            mBooleanCanGameClick = false;
            mFrameStartArea.setVisibility(View.GONE);
            DuiZhanActivity.this.startGameClick();
            mBooleanCanGameClick = true;
            return;
        }
        if (vId == R.id.ll_start_more_chance_btn) {
            // The ad button is disabled while the ad plays. On success the ad count is raised,
            // clearTili is called and the start button comes back, and a non-null success is
            // reported as a "more_chance" action.
            mLinearStartMoreChanceBtn.setClickable(false);
            AdPlayUtil.getInstance(DuiZhanActivity.this).playJlAd(DuiZhanActivity.this, new AdPlayUtil.AdPlayStatus() {
                @Override
                public void playShow(AdShowBean adShowBean) {

                }

                @Override
                public void playSuccess(AdSuccessBean adSuccessBean) {
                    //增加广告播放次数
                    TiLiUtil.addAdTimes(DuiZhanActivity.this, GAME_TYPE_DUIZHAN);
                    TiLiUtil.clearTili(DuiZhanActivity.this, GAME_TYPE_DUIZHAN);

                    mFrameStartArea.setVisibility(View.VISIBLE);
                    mFrameStartMoreChanceArea.setVisibility(View.GONE);
                    mLinearStartBtn.setVisibility(View.VISIBLE);

                    mBooleanCanGameClick = true;

                    if (adSuccessBean != null) {
                        String codeid = adSuccessBean.getCodeid();
                        String adType = adSuccessBean.getType();
                        int clickCnt = adSuccessBean.getClickCnt();
                        //播放广告成功 上报后台
                        GameActionUpLoadUtil.submitAdAction(DuiZhanActivity.this, "more_chance", adType, codeid, clickCnt);

                    }

                }

                @Override
                public void playFailed(AdErrorBean adErrorBean) {
                    // Failure re-enables the button; error code -1 produces no toast.
                    mLinearStartMoreChanceBtn.setClickable(true);
                    //错误码为 -1 时不提示
                    if (adErrorBean != null) {
                        if (adErrorBean.getErrorCode() != -1) {
                            ToastUtils.showShortToast("广告加载失败");
                        }
                    }
                }
            });
            return;
        }
        // czVip from the start page stores what to show after a successful payment and hands off
        // to ClickUtil; onActivityResult runs the stored action.
        if (vId == R.id.ll_czvip_start) {
            mRunnableAfterCzVIP = new Runnable() {
                @Override
                public void run() {
                    mFrameStartArea.setVisibility(View.VISIBLE);
                    mFrameStartMoreChanceArea.setVisibility(View.GONE);
                    mLinearStartBtn.setVisibility(View.VISIBLE);
                }
            };
            ClickBean clickBean = new ClickBean();
            clickBean.setMethod("czVip");
            ClickUtil.click(DuiZhanActivity.this, clickBean);
            return;
        }
        // Continue fades both finish pages with splash_out. Only the second animation's end
        // triggers the rebuild: it rereads the saved grid size, rebuilds the boards, skips the
        // start area and goes straight into the countdown.
        if (vId == R.id.tv_start_again_passlevel) {
            // Disabled at once so touches on it are ignored during the fade.
            mTextFinishContinuePk.setClickable(false);
            Animation animation = AnimationUtils.loadAnimation(DuiZhanActivity.this, R.anim.splash_out);

            mFrameFinishPage1.startAnimation(animation);
            Animation animationsecond = AnimationUtils.loadAnimation(DuiZhanActivity.this, R.anim.splash_out);
            animationsecond.setAnimationListener(new Animation.AnimationListener() {
                @Override
                public void onAnimationStart(Animation animation) {

                }

                @Override
                public void onAnimationEnd(Animation animation) {
                    mFrameFinishPage1.setVisibility(View.GONE);
                    mFrameFinishPage2.setVisibility(View.GONE);

                    mIntGridNumOneLine = SharedPreferencesUtil.getInstance(DuiZhanActivity.this).getGameModeByUser(GAME_TYPE_DUIZHAN);
                    createGrids(mIntGridNumOneLine);

                    mTextDes1.setVisibility(View.GONE);
                    mTextDes2.setVisibility(View.GONE);

                    mFrameStartArea.setVisibility(View.GONE);

                    mBooleanCanGameClick = true;
                    mBooleanCanGame1Click = true;
                    mBooleanCanGame2Click = true;

                    startGameClick();
                }

                @Override
                public void onAnimationRepeat(Animation animation) {

                }
            });
            mFrameFinishPage2.startAnimation(animationsecond);
            return;
        }

        // Finish-page ad: on success the ad count is raised, clearTili is called, and the continue
        // button is re-enabled and clicked to start the next match.
        if (vId == R.id.iv_finish_page_get_more_chance) {
            mImageFinishMoreChance.setClickable(false);
            AdPlayUtil.getInstance(DuiZhanActivity.this).playJlAd(DuiZhanActivity.this, new AdPlayUtil.AdPlayStatus() {
                @Override
                public void playShow(AdShowBean adShowBean) {

                }

                @Override
                public void playSuccess(AdSuccessBean adSuccessBean) {
                    //增加广告播放次数
                    TiLiUtil.addAdTimes(DuiZhanActivity.this, GAME_TYPE_DUIZHAN);
                    TiLiUtil.clearTili(DuiZhanActivity.this, GAME_TYPE_DUIZHAN);
                    mTextFinishContinuePk.setClickable(true);
                    mTextFinishContinuePk.performClick();

                    if (adSuccessBean != null) {
                        String codeid = adSuccessBean.getCodeid();
                        String adType = adSuccessBean.getType();
                        int clickCnt = adSuccessBean.getClickCnt();
                        //播放广告成功 上报后台
                        GameActionUpLoadUtil.submitAdAction(DuiZhanActivity.this, "more_chance", adType, codeid, clickCnt);

                    }
                }

                @Override
                public void playFailed(AdErrorBean adErrorBean) {
                    mImageFinishMoreChance.setClickable(true);
                    //错误码为 -1 时不提示
                    if (adErrorBean != null) {
                        if (adErrorBean.getErrorCode() != -1) {
                            ToastUtils.showShortToast("广告加载失败");
                        }
                    }
                }
            });
            return;
        }
        // czVip from the finish page: after a successful payment the stored action clicks
        // continue, which starts the next match.
        if (vId == R.id.ll_czvip) {
            mRunnableAfterCzVIP = new Runnable() {
                @Override
                public void run() {
                    mTextFinishContinuePk.setClickable(true);
                    mTextFinishContinuePk.performClick();
                }
            };
            ClickBean clickBean = new ClickBean();
            clickBean.setMethod("czVip");
            ClickUtil.click(DuiZhanActivity.this, clickBean);
            return;
        }
        // The popup is built once and reused. Its callback saves the new n and updates the labels,
        // but it rebuilds the boards only while neither board has passed; otherwise the new size
        // takes effect when continue rereads it.
        if (vId == R.id.fl_select_grid) {
            if (!mBooleanCanGameClick) {
                return;
            }
            mBooleanCanGameClick= false;
            if (mSelectGridsPop == null) {
                mSelectGridsPop = new SelectDuiZhanGridsPop(DuiZhanActivity.this, mFrameSelectGrids, new SelectDuiZhanGridsPop.PopWindowOnClickListener() {
                    @Override
                    public void onClick(int gridNum) {
                        if (!mBooleanCanGameClick) {
                            return;
                        }
                        mBooleanCanGameClick = false;

                        SharedPreferencesUtil.getInstance(DuiZhanActivity.this).setGameModeByUser(GAME_TYPE_DUIZHAN, gridNum);
                        mIntGridNumOneLine = gridNum;

                        if (!mBooleanIsTopPass && !mBooleanIsBottomPass) { //仅仅在没开启的时候 可以重绘
                            createGrids(gridNum);
                        }
                        mTextDes1.setText("按顺序从1到" + mIntGridNumOneLine * mIntGridNumOneLine + "点击数字");
                        mTextDes2.setText("按顺序从1到" + mIntGridNumOneLine * mIntGridNumOneLine + "点击数字");
                        mTextSelectNumOneLine.setText(gridNum + " x " + gridNum);

                        mBooleanCanGameClick = true;
                    }
                });
            }
            mSelectGridsPop.showPop();
            mBooleanCanGameClick= true;
        }

    }

    /**
     * Disables the picker, hides the instructions and shows "3" on both countdown labels. Each
     * tick reads the top label and decreases it by one; the tick that reaches 0, three seconds in,
     * calls onGameStart instead of posting again.
     */
    private void startGameClick() {
        setTopSelectModeStatus(false);
        mTextDes1.setVisibility(View.GONE);
        mTextDes2.setVisibility(View.GONE);

        mTextDjs1.setVisibility(View.VISIBLE);
        mTextDjs2.setVisibility(View.VISIBLE);

        mTextDjs1.setText("3");
        mTextDjs2.setText("3");
        Runnable runnable = new Runnable() {
            @Override
            public void run() {
                // The top label holds the count; the bottom label only mirrors it.
                int djs = Integer.parseInt(mTextDjs1.getText().toString()) - 1;

                mTextDjs1.setText(djs + "");
                mTextDjs2.setText(djs + "");

                if ("0".equals(djs + "")) {
                    DuiZhanActivity.this.onGameStart();
                } else {
                    mHandler.postDelayed(this, 1000);
                }

            }
        };
        mHandler.postDelayed(runnable, 1000);
    }

    /**
     * Resets the pass flags, stamps the start time, fades out the countdown labels and restores
     * both inner panels. It then deals one shuffled list 1..n² to both boards, so they hold
     * identical arrangements.
     */
    private void onGameStart() {
        mTextDjs1.clearAnimation();
        mTextDjs2.clearAnimation();
        mTextDjs1.setVisibility(View.VISIBLE);
        mTextDjs2.setVisibility(View.VISIBLE);

        mBooleanIsBottomPass = false;
        mBooleanIsTopPass = false;
        mLongGameStartTime = System.currentTimeMillis();

        Animation animationFadeOut = AnimationUtils.loadAnimation(DuiZhanActivity.this, R.anim.djs_out);
        animationFadeOut.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {

            }

            @Override
            public void onAnimationEnd(Animation animation) {
                //完成之后，隐藏倒计时
                mTextDjs1.setVisibility(View.INVISIBLE);
            }

            @Override
            public void onAnimationRepeat(Animation animation) {

            }
        });
        mTextDjs1.startAnimation(animationFadeOut);

        Animation animationFadeOut1 = AnimationUtils.loadAnimation(DuiZhanActivity.this, R.anim.djs_out);
        animationFadeOut1.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {

            }

            @Override
            public void onAnimationEnd(Animation animation) {
                //完成之后，隐藏倒计时
                mTextDjs2.setVisibility(View.INVISIBLE);
            }

            @Override
            public void onAnimationRepeat(Animation animation) {

            }
        });
        mTextDjs2.startAnimation(animationFadeOut1);

        GradientDrawable gd_1 = (GradientDrawable) getResources().getDrawable(R.drawable.bg_game_grid);
        gd_1.setCornerRadius(9 * mIntGridSize / 109);
        gd_1.setColor(HuYanManager.isHuYanMode(DuiZhanActivity.this) ? Config.HuYanRes.Color_QiPanConent1_bg : Config.NormalRes.Color_QiPanConent1_bg);
        mViewQiPanContent1_2Bg.setBackground(gd_1);
        GradientDrawable gd_2 = (GradientDrawable) getResources().getDrawable(R.drawable.bg_game_grid);
        gd_2.setCornerRadius(9 * mIntGridSize / 109);
        gd_2.setColor(HuYanManager.isHuYanMode(DuiZhanActivity.this) ? Config.HuYanRes.Color_QiPanConent1_bg : Config.NormalRes.Color_QiPanConent1_bg);
        mViewQiPanContent2_2Bg.setBackground(gd_2);

        // Both boards expect 1 first.
        mIntTopGridAnswer = 1;
        mIntBottomGridAnswer = 1;
        List<String> listNumNow = new ArrayList<>();
        List<String> listNumNow2 = new ArrayList<>();
        for (int i = 1; i < mListCurrentLevelGrids1.size() + 1; i++) {
            listNumNow.add(i + "");
        }
        // The list is shuffled once and copied, so cell i on the top board and cell i on the
        // bottom board hold the same number.
        Collections.shuffle(listNumNow);

        listNumNow2.addAll(listNumNow);

        for (int i = 0; i < mListCurrentLevelGrids1.size(); i++) {
            TextView textView = mListCurrentLevelGrids1.get(i);
            textView.setText(listNumNow.get(i));

            //设置背景为圆角矩形
            GradientDrawable gd = (GradientDrawable) getResources().getDrawable(R.drawable.bg_game_grid);
            gd.setCornerRadius(9 * mIntGridSize / 109);
            gd.setColor(HuYanManager.isHuYanMode(DuiZhanActivity.this) ? Config.HuYanRes.Color_Bg_Grid_Normal : Config.NormalRes.Color_Bg_Grid_Normal);
            textView.setBackground(gd);

            textView.setClickable(true);

        }
        // Sets the pressed states: every cell except the one showing 1 flashes the error colour
        // when pressed.
        resetGridPressStatus(9 * mIntGridSize / 109, 48 * mIntGridSize / 109, true);

        for (int i = 0; i < mListCurrentLevelGrids2.size(); i++) {
            TextView textView = mListCurrentLevelGrids2.get(i);
            textView.setText(listNumNow2.get(i));

            //设置背景为圆角矩形
            GradientDrawable gd = (GradientDrawable) getResources().getDrawable(R.drawable.bg_game_grid);
            gd.setCornerRadius(9 * mIntGridSize / 109);
            gd.setColor(HuYanManager.isHuYanMode(DuiZhanActivity.this) ? Config.HuYanRes.Color_Bg_Grid_Normal : Config.NormalRes.Color_Bg_Grid_Normal);
            textView.setBackground(gd);

            textView.setClickable(true);

        }
        resetGridPressStatus(9 * mIntGridSize / 109, 48 * mIntGridSize / 109, false);
    }


    /**
     * 点击之后重置格子按下效果以及文字大小等
     */
    private void resetGridPressStatus(int gridCircle, int gridTextSize, boolean isTopGrid) {
        // Rebuilds one board's backgrounds from each cell's text and the expected number. Blank
        // cells get the empty colour and become unclickable, the expected number gets a plain
        // background, and every other number gets a StateListDrawable that shows the error colour
        // while pressed. Text colour and size are reapplied as well.
        List<TextView> listcurLevelGrids;
        if (isTopGrid) {
            listcurLevelGrids = mListCurrentLevelGrids1;
        } else {
            listcurLevelGrids = mListCurrentLevelGrids2;
        }

        for (int i = 0; i < listcurLevelGrids.size(); i++) {
            TextView textView = listcurLevelGrids.get(i);
            if (textView == null) {
                continue;
            }
            String gridStr = textView.getText().toString().trim();

            String intAnswerStr = "";
            if (isTopGrid) {
                intAnswerStr = "" + mIntTopGridAnswer;
            } else {
                intAnswerStr = "" + mIntBottomGridAnswer;
            }
            //设置文字颜色和大小
            textView.setTextColor(HuYanManager.isHuYanMode(DuiZhanActivity.this) ? Config.HuYanRes.Color_Text_Grid_Normal : Config.NormalRes.Color_Text_Grid_Normal);
            textView.setTextSize(TypedValue.COMPLEX_UNIT_PX, gridTextSize);

            if (TextUtils.isEmpty(gridStr)) { //当前格子已经 点击了。（不再点击） 应该使用none颜色
                GradientDrawable gd_none = (GradientDrawable) getResources().getDrawable(R.drawable.bg_game_grid);
                gd_none.setColor(HuYanManager.isHuYanMode(DuiZhanActivity.this) ? Config.HuYanRes.Color_Bg_Grid_None : Config.NormalRes.Color_Bg_Grid_None);
                gd_none.setCornerRadius(gridCircle);
                textView.setBackground(gd_none);
                textView.setClickable(false);
            } else {
                if (gridStr.equals(intAnswerStr)) { //正确格子设置点击无效果
                    //设置背景为圆角矩形
                    GradientDrawable gdStateNormal = (GradientDrawable) getResources().getDrawable(R.drawable.bg_game_grid);
                    gdStateNormal.setColor(HuYanManager.isHuYanMode(DuiZhanActivity.this) ? Config.HuYanRes.Color_Bg_Grid_Normal : Config.NormalRes.Color_Bg_Grid_Normal);
                    gdStateNormal.setCornerRadius(gridCircle);
                    textView.setBackground(gdStateNormal);
                } else {
                    //设置背景为圆角矩形
                    StateListDrawable stateListDrawable = new StateListDrawable();
                    GradientDrawable gdStatePress = (GradientDrawable) getResources().getDrawable(R.drawable.bg_game_grid);
                    gdStatePress.setColor(HuYanManager.isHuYanMode(DuiZhanActivity.this) ? Config.HuYanRes.Color_Bg_Grid_Error : Config.NormalRes.Color_Bg_Grid_Error);
                    gdStatePress.setCornerRadius(gridCircle);
                    // The pressed entry is added first, so a pressed cell uses the error colour
                    // and the unpressed entry covers every other state.
                    stateListDrawable.addState(new int[]{android.R.attr.state_pressed}, gdStatePress);
                    GradientDrawable gdStateNormal = (GradientDrawable) getResources().getDrawable(R.drawable.bg_game_grid);
                    gdStateNormal.setColor(HuYanManager.isHuYanMode(DuiZhanActivity.this) ? Config.HuYanRes.Color_Bg_Grid_Normal : Config.NormalRes.Color_Bg_Grid_Normal);
                    gdStateNormal.setCornerRadius(gridCircle);
                    stateListDrawable.addState(new int[]{-android.R.attr.state_pressed}, gdStateNormal);
                    textView.setBackground(stateListDrawable);
                }
            }
        }
    }


    /**
     * Formats a duration as mm:ss.mmm and adds an hh: prefix once at least an hour has passed.
     * Example: 65432 gives 1 min, 5 s and 432 ms, so "01:05.432"; 3723004 gives "01:02:03.004".
     */
    private String mil2TimeMil(long mil) {
        long seconds = mil / 1000;
        long hour = seconds / 3600;
        long min = seconds % 3600 / 60;
        long sec = seconds % 60;
        mil = mil % 1000;

        String hourStr = "";

        if (hour < 10) {
            if (hour == 0) {
                hourStr = "00";
            } else {
                hourStr = "0" + String.valueOf(hour);
            }
        } else {
            hourStr = String.valueOf(hour);
        }

        String minStr = "";
        if (min < 10) {
            if (min == 0) {
                minStr = "00";
            } else {
                minStr = "0" + String.valueOf(min);
            }
        } else {
            minStr = String.valueOf(min);
        }

        String secStr = "";
        if (sec < 10) {
            if (sec == 0) {
                secStr = "00";
            } else {
                secStr = "0" + String.valueOf(sec);
            }
        } else {
            secStr = String.valueOf(sec);
        }

        // Milliseconds are padded to three digits: 7 becomes "007" and 45 becomes "045".
        String milStr = "";
        if (mil < 10) {
            if (mil == 0) {
                milStr = "000";
            } else {
                milStr = "00" + String.valueOf(mil);
            }
        } else if (mil < 100) {
            milStr = "0" + String.valueOf(mil);
        } else {
            milStr = String.valueOf(mil);
        }

        if (hour > 0) {
            return hourStr
                    + ":"
                    + minStr
                    + ":"
                    + secStr
                    + "."
                    + milStr;
        } else {
            return minStr
                    + ":"
                    + secStr
                    + "."
                    + milStr;
        }
    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
        VibrateHelp.release();
        // Removing all callbacks stops a pending countdown tick from calling onGameStart after the
        // page is destroyed.
        if (null != mHandler) {
            mHandler.removeCallbacksAndMessages(null);
        }
    }

    /**
     * Lets other code set the post-payment action, which the next successful payment result
     * consumes.
     */
    public void setmRunnableAfterCzVIP(Runnable r) {
        mRunnableAfterCzVIP = r;
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Runs the stored action only for request code 1 with result -1 (RESULT_OK) and a true
        // paysuccess extra, then clears it so it cannot run twice. The HuYan button's VIP badge is
        // hidden and its icon set from the current mode.
        if(data == null){
            return;
        }
        if (requestCode == 1 && resultCode == -1) {
            boolean paysuccess = data.getBooleanExtra("paysuccess", false);
            if (paysuccess) {
                if (null != mRunnableAfterCzVIP) {
                    mRunnableAfterCzVIP.run();
                    mRunnableAfterCzVIP = null;
                }
                if (mFrameHuYan != null) {
                    ImageView mImageHuYan = mFrameHuYan.findViewById(R.id.iv_hy);
                    ImageView mImageVipIcon = mFrameHuYan.findViewById(R.id.iv_vip_hy);
                    mImageVipIcon.setVisibility(View.GONE);
                    if (HuYanManager.isHuYanMode(this)) {
                        mImageHuYan.setImageResource(R.mipmap.hy_hy_on);
                    } else {
                        mImageHuYan.setImageResource(R.mipmap.hyoff);
                    }
                }
            }
        }
    }

}
