/*
 * Runs a find-the-odd-word grid game on one screen. Synonym groups are read from an asset JSON on
 * a background thread, and an N x N board is built from a pool of reusable tile views. When the
 * player presses start, most tiles get one level word and about a quarter get its synonyms, which
 * the player must tap. A main-looper Handler counts seconds while a round runs, and onResume and
 * onPause restart and stop it. When the last target is tapped, passLevel shows a result panel with
 * per-target time, tap speed and spread, error count and best time, saves counts and best times in
 * shared preferences, and posts the time to a server. The flags mBooleanCanGameClick,
 * mBooleanHasClickStartBtn and isShowPassLevel decide which clicks take effect, and the stamina
 * check after each pass chooses between a replay button and ad or VIP options.
 */
package com.lz.localgamesetfg.activity;

import android.animation.AnimatorInflater;
import android.content.Intent;
import android.content.res.AssetManager;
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

import com.google.gson.reflect.TypeToken;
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
import com.lz.localgamesetfg.utils.RandomUtils;
import com.lz.localgamesetfg.utils.ScreenUtils;
import com.lz.localgamesetfg.utils.StatusBarUtil.StatusBarUtils;
import com.lz.localgamesetfg.utils.ThreadPoolUtils;
import com.lz.localgamesetfg.utils.TiLiUtil;
import com.lz.localgamesetfg.utils.TimeFormatUtil;
import com.lz.localgamesetfg.utils.ToastUtils;
import com.lz.localgamesetfg.utils.TodayResultUtil;
import com.lz.localgamesetfg.utils.UserAccountUtil;
import com.lz.localgamesetfg.utils.VibrateHelp;
import com.lz.localgamesetfg.view.FitSizeFrameLayout;
import com.lz.localgamesetfg.view.FitSizeLinearLayout;
import com.lz.localgamesetfg.view.FitSizeTextView;
import com.lz.localgamesetfg.view.SelectZhaoChaGridsPop;
import com.lz.lzadutis.bean.AdErrorBean;
import com.lz.lzadutis.bean.AdShowBean;
import com.lz.lzadutis.bean.AdSuccessBean;
import com.lz.lzadutis.utils.AdUtils.AdPlayUtil;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;

import okhttp3.Request;

import org.json.JSONObject;

public class ZhaoChaActivity extends BaseActivity {
    /**
     * Game key passed to the preference, stamina, eye-care and today-result utilities, so all of
     * them file their data under this game.
     */
    public static final String GAME_TYPE_ZHAOCHA = "zc";
    /**
     * Message code for the one-second timer tick. startAddGameTime removes any pending copy before
     * posting, so at most one tick is queued at a time.
     */
    private final static int ADD_TIME_GAME = 102;
    /**
     * Tiles placed on the current board, in row-major order. createGrids refills it, startGame
     * writes the words into it, and resetGridPressStatus and the win branch restyle it.
     */
    List<View> mListCurrentLevelGrids;
    //列表基础数据
    private List<List<String>> mListAllSimilarTextData;
    private LinearLayout mLinearRootPage;
    private FrameLayout mFrameFloat, mFrameHuYan;
    //选择方格模式区域
    private FitSizeFrameLayout mFrameSelectGrids;
    private TextView mTextSelectNumOneLine, mTextModeFenge, mTextMode;
    private ImageView mImageSelectIcon;
    /**
     * Screen width in pixels, read once in initView. The start button, the tile edge and the ad
     * width in dp are all derived from it.
     */
    private int mIntScreenSize;
    //玩法区域
    private FrameLayout mFrameQiPan, mFrameQiPanContent, mFrameXxl;
    private TextView mTextStart;
    /**
     * Pool of tile views that outlives board changes. createGrids reuses entries by index and
     * creates new ones only when a larger board needs more than the pool holds, so moving from 8 x
     * 8 to 3 x 3 keeps all 64 pooled.
     */
    private List<View> mListTextGrids;
    /**
     * The start stamp is set in startGame. The pass stamp is refreshed on every timer tick and
     * again in passLevel. Their difference is the level time in milliseconds used on the result
     * panel.
     */
    private long mLongGameTimeStartMil, mLongGameTimePassMil;
    //关卡说明等
    private LinearLayout mLinearLevelDes, mLinearLevelTime, mLinearFindText;
    private TextView mTextFindText, mTextHasFindTextNum, mTextTotalFindTextNum,
            mTextDes,
            mTextCurrentLevelText, mTextLevelFindDes1, mTextLevelFindDes2, mTextLevelTime;
    private ImageView mImageTimelIcon;
    //过关页面
    private LinearLayout mLinearPassLevel;
    private View mViewEndPageNoJieXiKongBaiArea;
    private TextView mTextHasAgeSuccessIntro, mTextPassLevelTime, mTextSuccessHasAgeDes,
            mTextEndSeeJieXiText, mTextEndPageYouXiuRule, mTextEndPageLiangHaoRule, mTextEndPageHeGeRule;
    private ImageView mImageSuccessHasAgeIcon, mImageSuccessNoAgeIcon, mImageBestTimeIcon, mImageEndSeeJieXiIcon;
    private FitSizeFrameLayout mFrameSuccessResultTotal, mFrameSuccessResultDetail;
    private LinearLayout mLinearSuccessHasAgeRule, mLinearSuccessNoTiliBtns, mLinearSuccessNoAgeSeeJieXi, mLinearSuccessHasAgeJieXiArea;
    private TextView mTextResultFanYiText, mTextResultFanYiResult, mTextResultFanYiS,
            mTextResultBoDongText, mTextResultBoDongResult, mTextResultBoDongS,
            mTextResultWdzjText, mTextResultWdzjResult, mTextResultWdzjS,
            mTextResultShouSuText, mTextResultShouSuResult, mTextResultShouSuS,
            mTextResultErrorText, mTextResultErrorResult, mTextResultErrorCi,
            mTextResultQwzjText, mTextResultQwzjResult, mTextResultQwzjS;

    private FitSizeTextView mTextStartAgainPassLevel;
    private ImageView mImageFinishPageGetMoreChance;
    private FitSizeLinearLayout mLinearCzVip;
    private TextView mTextEndPageTodayDes1, mTextEndPageTodayDes2, mTextEndPageTodayCnt, mTextEndPageTodayAgvTime;
    private ImageView mImageBack;
    //信息流广告尺寸
    private int mIntXxlWidthDp, mIntXxlHeightDp;
    //选择方格悬浮层
    private SelectZhaoChaGridsPop mSelectGridsPop;
    //是否已经点击开始
    private boolean mBooleanHasClickStartBtn;
    //是否显示了过关页面
    private boolean isShowPassLevel;
    //选择的题目模式,和格子大小
    private int mIntGridMode, mIntGridSize;
    //总共需要找到几个字
    private int mIntTotalFindText, mIntTotalGridCnt;
    //游戏耗时
    private long mLongGameTime;
    //点击是否全局有效  简单防抖处理
    private boolean mBooleanCanGameClick;
    /**
     * Runs on the main looper so it can touch views directly. Each ADD_TIME_GAME message adds a
     * second, stamps the pass time, redraws the timer text and posts the next tick. The chain runs
     * until cancleAddGameTime removes the pending message.
     */
    private Handler mHandler = new Handler(Looper.getMainLooper()) {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            if (msg.what == ADD_TIME_GAME) {
                mLongGameTime++;
                mLongGameTimePassMil = System.currentTimeMillis();
                String timeSecond = second2TimeSecond(mLongGameTime);
                if (mTextLevelTime != null && !TextUtils.isEmpty(timeSecond)) {
                    mTextLevelTime.setText(timeSecond);
                }
                // Reposting from inside the handler is what keeps the timer going; without it the
                // display would stop after one second.
                startAddGameTime();
            }
        }
    };
    //关卡提示词
    private String mStringLevelWord = "";
    //点击九宫格时间
    private long mLongGridClickTime;
    //点击错误次数
    private int mIntErrorCnt;
    //手速列表
    private List<Long> mListShouSu = new ArrayList<>();
    /**
     * One shared listener for the page controls. CustClickListener calls onViewClick, which routes
     * every id through onPageViewClick.
     */
    private CustClickListener mClickListener = new CustClickListener() {
        @Override
        protected void onViewClick(View v) {
            onPageViewClick(v);
        }
    };
    /**
     * Action to run once after a VIP purchase reports success in onActivityResult. It is set by
     * the VIP button and by the public setter, and cleared after it runs.
     */
    private Runnable mRunnableAfterCzVIP;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_zhaocha);
        // initView also starts the asynchronous word load, so the board appears, and clicks are
        // enabled, only after that finishes.
        initView();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // The timer resumes only during a started, unfinished round; before start and while the
        // result panel is up it stays stopped.
        if (mBooleanHasClickStartBtn && !isShowPassLevel) {
            startAddGameTime();
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Cancelling the pending tick freezes the seconds display while paused. The millisecond
        // level time in passLevel is still measured by wall clock from mLongGameTimeStartMil, so
        // it includes paused time.
        cancleAddGameTime();
    }


    /**
     * Binds the views, sizes the start button like the centre cell of a 3 x 3 board, wires the
     * eye-care callbacks and starts the background word load. It must run before anything reads
     * the view fields.
     */
    private void initView() {
        ScreenUtils.hideSystemUI(this);
        StatusBarUtils.setTranslucentStatusBar(this);
        StatusBarUtils.setStatusBarFontColor(this, true);
        mLinearRootPage = findViewById(R.id.ll_root);
        mFrameFloat = findViewById(R.id.fl_float);

        mImageBack = findViewById(R.id.iv_back);
        mImageBack.setOnClickListener(mClickListener);
        // Clicks stay disabled until the synonym data has loaded and the first board exists.
        mBooleanCanGameClick = false;
        mIntScreenSize = ScreenUtils.getScreenWidth(this);
        //右上角选择模式区域
        mFrameSelectGrids = findViewById(R.id.fl_select_grid);
        mTextSelectNumOneLine = findViewById(R.id.tv_select_num_oneline);
        mTextModeFenge = findViewById(R.id.tv_mode_fenge);
        mImageSelectIcon = findViewById(R.id.iv_select_mode);
        mTextMode = findViewById(R.id.tv_mode);
        mFrameSelectGrids.setOnClickListener(mClickListener);

        //玩法互动区域
        mFrameQiPan = findViewById(R.id.fl_qipan);
        mFrameQiPanContent = findViewById(R.id.fl_qipan_content_whole);
        mFrameXxl = findViewById(R.id.fl_xxl);
        mListTextGrids = new ArrayList<>();
        mListCurrentLevelGrids = new ArrayList<>();
        mTextStart = findViewById(R.id.tv_start);
        int gridSize;
        int leftMarging;
        int padding = ScreenUtils.getFitScreenSizeDp2Px(this, 9f);
        // On a pad each side margin is 15% of the width; on a phone it is a fixed 15 dp scaled
        // value. In both cases the button edge is one third of what remains after two margins and
        // two 9 dp gaps.
        if (ScreenUtils.isPad(this)) {
            leftMarging = (int) (mIntScreenSize * 0.15f);
            gridSize = (mIntScreenSize - leftMarging * 2 - padding * 2) / 3;
        } else {
            leftMarging = ScreenUtils.getFitScreenSizeDp2Px(this, 15f);
            gridSize = (mIntScreenSize - leftMarging * 2 - padding * 2) / 3;
        }
        FrameLayout.LayoutParams layoutParams = (FrameLayout.LayoutParams) mTextStart.getLayoutParams();
        layoutParams.width = gridSize;
        layoutParams.height = gridSize;
        // A left offset of one margin, one tile and one gap, plus a top offset of one tile and one
        // gap, puts the button on the middle cell of a 3 x 3 layout. For example, a width of 1080
        // px with a 45 px margin and 27 px gap gives gridSize (1080 - 90 - 54) / 3 = 312 and a
        // left offset of 384.
        layoutParams.leftMargin = leftMarging + gridSize + padding;
        layoutParams.topMargin = padding + gridSize;
        mTextStart.setLayoutParams(layoutParams);

        GradientDrawable background = (GradientDrawable) mTextStart.getBackground();
        // The corner and text size scale with the edge using integer math: 9/109 and 33/109 of 312
        // give 25 and 94 px.
        background.setCornerRadius(gridSize * 9 / 109);
        mTextStart.setBackground(background);
        mTextStart.setTextSize(TypedValue.COMPLEX_UNIT_PX, gridSize * 33 / 109);
        mTextStart.setVisibility(View.VISIBLE);
        mTextStart.setOnClickListener(mClickListener);

        //关卡相关UI
        mLinearFindText = findViewById(R.id.ll_find_next_text);
        mTextFindText = findViewById(R.id.tv_find_text);//提示寻找的词
        mTextHasFindTextNum = findViewById(R.id.tv_has_find_num);//已经找到多少个
        mTextTotalFindTextNum = findViewById(R.id.tv_total_find_num);//总共寻找多少个
        mTextDes = findViewById(R.id.tv_des);
        mLinearLevelDes = findViewById(R.id.ll_level_des);
        mTextCurrentLevelText = findViewById(R.id.tv_current_level_text);
        mTextLevelFindDes1 = findViewById(R.id.tv_level_des1);
        mTextLevelFindDes2 = findViewById(R.id.tv_level_des2);
        mLinearLevelTime = findViewById(R.id.ll_level_time);
        mTextLevelTime = findViewById(R.id.tv_level_time);
        mImageTimelIcon = findViewById(R.id.iv_game_time_icon);
        mTextDes.setVisibility(View.VISIBLE);
        mLinearLevelDes.setVisibility(View.INVISIBLE);
        mTextCurrentLevelText.setText("");
        mTextFindText.setVisibility(View.INVISIBLE);
        mTextHasFindTextNum.setText("0");
        // Both helpers re-read the saved mode, so the "N x N" label and mIntTotalFindText are
        // ready before startGame and passLevel read them.
        setGridModeText();
        setTotalFindText();
        //过关页面
        mLinearPassLevel = findViewById(R.id.ll_pass_level);
        mLinearPassLevel.setVisibility(View.GONE);
        mTextHasAgeSuccessIntro = findViewById(R.id.tv_has_age_sucess_intro);
        mFrameSuccessResultTotal = findViewById(R.id.fl_success_result_total);
        mImageSuccessHasAgeIcon = findViewById(R.id.iv_success_has_age_icon);
        mImageSuccessNoAgeIcon = findViewById(R.id.iv_success_no_age_icon);
        mViewEndPageNoJieXiKongBaiArea = findViewById(R.id.view_end_page_no_jiexi_kongbai_area);
        mTextPassLevelTime = findViewById(R.id.tv_level_pass_time);
        mTextSuccessHasAgeDes = findViewById(R.id.tv_success_has_age_des);
        mLinearSuccessHasAgeRule = findViewById(R.id.ll_success_has_age_rule);
        mImageBestTimeIcon = findViewById(R.id.iv_best_time_icon);
        mLinearSuccessNoAgeSeeJieXi = findViewById(R.id.ll_success_no_age_see_jiexi);
        mLinearSuccessNoAgeSeeJieXi.setOnClickListener(mClickListener);
        mLinearSuccessHasAgeJieXiArea = findViewById(R.id.ll_success_has_age_jiexi_area);
        mTextEndSeeJieXiText = findViewById(R.id.tv_end_see_jiexi);
        mTextEndPageYouXiuRule = findViewById(R.id.tv_end_youxiu_rule);
        mTextEndPageLiangHaoRule = findViewById(R.id.tv_end_lianghao_rule);
        mTextEndPageHeGeRule = findViewById(R.id.tv_end_hege_rule);
        mImageEndSeeJieXiIcon = findViewById(R.id.iv_end_see_jiexi_icon);
        mFrameSuccessResultDetail = findViewById(R.id.fl_success_result_detail);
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
        mTextEndPageTodayDes1 = findViewById(R.id.tv_end_page_today_des1);
        mTextEndPageTodayDes2 = findViewById(R.id.tv_end_page_today_des2);
        mTextEndPageTodayCnt = findViewById(R.id.tv_end_page_today_cnt);
        mTextEndPageTodayAgvTime = findViewById(R.id.tv_end_page_today_agv_time);

        mTextStartAgainPassLevel = findViewById(R.id.tv_start_again_passlevel);
        mTextStartAgainPassLevel.setOnClickListener(mClickListener);
        mLinearSuccessNoTiliBtns = findViewById(R.id.ll_success_notili_btns);
        mImageFinishPageGetMoreChance = findViewById(R.id.iv_finish_page_get_more_chance);//看广告继续
        mImageFinishPageGetMoreChance.setOnClickListener(mClickListener);
        mLinearCzVip = findViewById(R.id.ll_czvip);//vip会员
        mLinearCzVip.setOnClickListener(mClickListener);


        // The ad slot spans the full screen width, converted to dp for the ad API.
        mIntXxlWidthDp = ScreenUtils.px2dp(this, mIntScreenSize);
        //护眼相关view
        mFrameHuYan = findViewById(R.id.fl_hy);
        //绑定护眼模式
        HuYanManager.linkHuYanBtn(this, GAME_TYPE_ZHAOCHA, mFrameHuYan, mFrameFloat, new IOnHuYanChange() {
            @Override
            public void onHuYanChange(UiChangeResBean bean) {
                setHuYanUiStauts(bean);
            }

            @Override
            public void onHuYanOpenVipSuccess() {
                // The VIP-opened callback acts only while the result panel is visible; during play
                // or on the idle board there is nothing to resume.
                if (mLinearPassLevel.getVisibility() != View.VISIBLE) {
                    return;
                }
                // If the panel is visible but no pass is recorded, the board is rebuilt from the
                // saved mode and the panel fades out, leaving an idle board that waits for the
                // start button.
                if (!isShowPassLevel) {
                    mTextStart.setVisibility(View.VISIBLE);
                    int levelData = SharedPreferencesUtil.getInstance(ZhaoChaActivity.this).getGameModeByUser(GAME_TYPE_ZHAOCHA);
                    mTextSelectNumOneLine.setText(levelData + " x " + levelData);
                    createGrids(levelData);
                    mBooleanCanGameClick = true;
                    Animation outAnimation = AnimationUtils.loadAnimation(ZhaoChaActivity.this, R.anim.splash_out);
                    outAnimation.setAnimationListener(new Animation.AnimationListener() {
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
                    mLinearPassLevel.startAnimation(outAnimation);
                    return;
                }
                mTextStartAgainPassLevel.setClickable(true);
                // Otherwise it reuses the replay path: the replay button is made clickable first,
                // because passLevel disables it when stamina runs out, and performClick then runs
                // its handler.
                mTextStartAgainPassLevel.performClick();
            }
        });

        //读取本地同义词列表数据
        ThreadPoolUtils.execute(new Runnable() {
            @Override
            public void run() {
                String dataString = readDataStringFromAssets("SimilarWords.txt");
                // An empty read closes the activity, because no board can be filled without word
                // groups.
                if (TextUtils.isEmpty(dataString)) {
                    finish();
                    return;
                }
                // Each inner list is one synonym group. After shuffling, its first element becomes
                // the level word and the rest become candidate targets.
                mListAllSimilarTextData = mGson.fromJson(dataString, new TypeToken<List<List<String>>>() {
                }.getType());
                //打乱同义词
                Collections.shuffle(mListAllSimilarTextData);
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        int levelData = SharedPreferencesUtil.getInstance(ZhaoChaActivity.this).getGameModeByUser(GAME_TYPE_ZHAOCHA);
                        // The field is assigned before this post, and the click gate opens only
                        // here, so the start button cannot reach startGame while the list is still
                        // null.
                        createGrids(levelData);
                        mBooleanCanGameClick = true;
                    }
                });
            }
        });

    }

    private void setGridModeText() {

        // The mode comes from preferences each time. The "N x N" label written here is later
        // parsed back, by its first character, into N on the restart paths.
        mIntGridMode = SharedPreferencesUtil.getInstance(this).getGameModeByUser(GAME_TYPE_ZHAOCHA);
        mTextSelectNumOneLine.setText(mIntGridMode + " x " + mIntGridMode);
    }

    private void setTotalFindText() {
        mIntGridMode = SharedPreferencesUtil.getInstance(this).getGameModeByUser(GAME_TYPE_ZHAOCHA);
        // Float math then truncation: 3 x 3 is 2.25 and gives 2, 6 x 6 gives 9 and 7 x 7 is 12.25
        // and gives 12.
        mIntTotalGridCnt = (int) (0.25f * mIntGridMode * mIntGridMode);
        mIntTotalFindText = (int) (0.25f * mIntGridMode * mIntGridMode);
        mTextTotalFindTextNum.setText(" / " + mIntTotalFindText);
    }


    /**
     * Applies one colour and icon set, eye-care or normal, to every area of the page. A null bean
     * leaves the page unchanged.
     */
    private void setHuYanUiStauts(UiChangeResBean bean) {
        if (bean == null) {
            return;
        }
        mLinearRootPage.setBackgroundColor(bean.getRootPageColor());
        mImageBack.setImageResource(bean.getBackImgRes());
        //选择区域UI变现
        mFrameSelectGrids.setBackgroundColor(bean.getSelectModeBgColor());
        mTextMode.setTextColor(bean.getDesTextColor());
        mTextSelectNumOneLine.setTextColor(bean.getDesTextColor());
        mTextModeFenge.setTextColor(bean.getSelectModeLineColor());
        mImageSelectIcon.setImageResource(bean.getSelectModeArrowRes());
        //顶部关卡信息
        mTextFindText.setTextColor(bean.getDesTextColor());
        mTextHasFindTextNum.setTextColor(bean.getGameNextNumTextColor());
        mTextTotalFindTextNum.setTextColor(bean.getGameStartDesTextColor());
        mTextDes.setTextColor(bean.getDesTextColor());
        mTextCurrentLevelText.setTextColor(bean.getGameNextNumTextColor());
        mTextLevelFindDes1.setTextColor(bean.getDesTextColor());
        mTextLevelFindDes2.setTextColor(bean.getDesTextColor());
        mTextLevelTime.setTextColor(bean.getGameStartDesTextColor());
        mImageTimelIcon.setImageResource(bean.getGameTimeIconRes());
        //开始按钮
        GradientDrawable gradientDrawable = (GradientDrawable) mTextStart.getBackground();
        gradientDrawable.setColor(bean.getStartBtnBgColor());
        mTextStart.setBackground(gradientDrawable);
        mTextStart.setTextColor(bean.getStartBtnTextColor());
        //过关页面UI
        mLinearPassLevel.setBackgroundColor(bean.getGamePassPageBg());
        mImageSuccessNoAgeIcon.setImageResource(bean.getGamePassIconRes());
        mFrameSuccessResultTotal.setBackgroundColor(bean.getEndResultTotalBgColor());
        mFrameSuccessResultTotal.setStroke(ScreenUtils.getFitScreenSizeDp2Px(this, 1),bean.getEndResultTotalBgStrokeColor());
        mTextHasAgeSuccessIntro.setTextColor(bean.getEndTzcgTextColor());
        mTextEndSeeJieXiText.setTextColor(bean.getEndSeeJieXiTextColor());
        mTextSuccessHasAgeDes.setTextColor(bean.getEndSeeJieXiTextColor());
        // Every child of the rule row is cast to TextView, so the layout must hold only TextViews
        // there.
        for (int i = 0; i < mLinearSuccessHasAgeRule.getChildCount(); i++) {
            TextView textView = (TextView) mLinearSuccessHasAgeRule.getChildAt(i);
            textView.setTextColor(bean.getEndTzcgTextColor());
        }
        mTextResultFanYiText.setTextColor(bean.getEndResultDetailTextColor());
        mTextResultFanYiResult.setTextColor(bean.getEndResultDetailResultColor());
        mTextResultFanYiS.setTextColor(bean.getEndResultDetailResultColor());
        mTextResultBoDongText.setTextColor(bean.getEndResultDetailTextColor());
        mTextResultBoDongResult.setTextColor(bean.getEndResultDetailResultColor());
        mTextResultBoDongS.setTextColor(bean.getEndResultDetailResultColor());
        mTextResultWdzjText.setTextColor(bean.getEndResultDetailTextColor());
        mTextResultWdzjResult.setTextColor(bean.getEndResultDetailResultColor());
        mTextResultWdzjS.setTextColor(bean.getEndResultDetailResultColor());
        mTextResultShouSuText.setTextColor(bean.getEndResultDetailTextColor());
        mTextResultShouSuResult.setTextColor(bean.getEndResultDetailResultColor());
        mTextResultShouSuS.setTextColor(bean.getEndResultDetailResultColor());
        mTextResultErrorText.setTextColor(bean.getEndResultDetailTextColor());
        mTextResultErrorResult.setTextColor(bean.getEndResultDetailErrorColor());
        mTextResultErrorCi.setTextColor(bean.getEndResultDetailErrorColor());
        mTextResultQwzjText.setTextColor(bean.getEndResultDetailTextColor());
        mTextResultQwzjResult.setTextColor(bean.getEndResultDetailResultColor());
        mTextResultQwzjS.setTextColor(bean.getEndResultDetailResultColor());
        mTextEndPageTodayDes1.setTextColor(bean.getEndResultDetailTextColor());
        mTextEndPageTodayDes2.setTextColor(bean.getEndResultDetailTextColor());
        mTextEndPageTodayCnt.setTextColor(bean.getEndResultTodayResultTextColor());
        mTextEndPageTodayAgvTime.setTextColor(bean.getEndResultTodayResultTextColor());
        mFrameSuccessResultDetail.setBackgroundColor(bean.getEndResultDetailBgColor());
        mFrameSuccessResultDetail.setStroke(ScreenUtils.getFitScreenSizeDp2Px(this, 1),bean.getEndResultDetailBgStrokeColor());
        mImageEndSeeJieXiIcon.setImageResource(bean.getEndSeeJieXiIconRes());
        mTextPassLevelTime.setTextColor(bean.getGamePassMyTimeColor());
        mImageBestTimeIcon.setImageResource(bean.getGamePassXinJiLuIcon());
        mTextStartAgainPassLevel.setBackgroundColor(bean.getEndBgContinueBtn());
        mTextStartAgainPassLevel.setTextColor(bean.getStartBtnTextColor());

        mImageFinishPageGetMoreChance.setImageResource(bean.getGamePassPageMoreChanceImg());
        mLinearCzVip.setBackgroundColor(bean.getEndCzvipBtnBgColor());

        //游戏区域
        if (mIntGridSize > 0) {
            resetGridPressStatus(mIntGridSize * 9 / 109, mIntGridSize * 48 / 109);
        }
    }


    //生成字区域
    private void createGrids(int level) {
        // Values under 3 are ignored, and the current board stays as it is.
        if (level < 3) {
            return;
        }
        mListShouSu.clear();
        mLongGridClickTime = 0;
        mIntErrorCnt = 0;
        //每一个item之间间隔
        int padding;
        // The gap shrinks by 1 dp per step, from 9 dp at 3 x 3 to 4 dp at 8 x 8. Any other value
        // falls back to 9 dp.
        switch (level) {
            case 3:
                padding = ScreenUtils.getFitScreenSizeDp2Px(this, 9f);
                break;
            case 4:
                padding = ScreenUtils.getFitScreenSizeDp2Px(this, 8f);
                break;
            case 5:
                padding = ScreenUtils.getFitScreenSizeDp2Px(this, 7f);
                break;
            case 6:
                padding = ScreenUtils.getFitScreenSizeDp2Px(this, 6f);
                break;
            case 7:
                padding = ScreenUtils.getFitScreenSizeDp2Px(this, 5f);
                break;
            case 8:
                padding = ScreenUtils.getFitScreenSizeDp2Px(this, 4f);
                break;
            default:
                padding = ScreenUtils.getFitScreenSizeDp2Px(this, 9f);
                break;
        }
        int gridWidth;
        //左右间隔
        int leftMargin;
        if (ScreenUtils.isPad(this)) {
            leftMargin = (int) (ScreenUtils.getScreenWidth(this) * 0.15f);
        } else {
            leftMargin = ScreenUtils.getFitScreenSizeDp2Px(this, 15f);
        }
        int screenGapWidth = mIntScreenSize - leftMargin * 2;
        // Tile edge = (usable width - (N - 1) gaps) / N. For example, 990 px usable, N = 4 and a
        // 24 px gap give (990 - 72) / 4 = 229.
        gridWidth = (screenGapWidth - padding * (level - 1)) / level;
        mIntGridSize = gridWidth;
        //开始生成
        mFrameQiPan.removeAllViews();
        mLinearLevelTime.setVisibility(View.VISIBLE);
        mFrameSelectGrids.setVisibility(View.VISIBLE);
        mLongGameTime = 0;
        mTextHasFindTextNum.setText("0");
        mTextLevelTime.setText("00:00");
        FrameLayout.LayoutParams layoutParams = (FrameLayout.LayoutParams) mFrameQiPan.getLayoutParams();
        // The board height is N tiles plus N - 1 gaps, so the square board fits its frame exactly.
        layoutParams.height = gridWidth * level + padding * (level - 1);
        mFrameQiPan.setLayoutParams(layoutParams);

        // One-shot listener: once the board has its new size, the ad frame is placed 7 dp below
        // it. Removing the listener first keeps it from firing on every later layout.
        mFrameQiPanContent.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                mFrameQiPanContent.getViewTreeObserver().removeOnGlobalLayoutListener(this);
                FrameLayout.LayoutParams xxlParams = (FrameLayout.LayoutParams) mFrameXxl.getLayoutParams();
                xxlParams.height = ViewGroup.LayoutParams.MATCH_PARENT;
                xxlParams.topMargin = mFrameQiPanContent.getTop() + mFrameQiPanContent.getHeight() + ScreenUtils.dp2px(ZhaoChaActivity.this, 7);
                mFrameXxl.setLayoutParams(xxlParams);
                // Only the first layout sees a height of 0, so only then does this path load an
                // ad. Later loads come from the restart and mode-change paths.
                boolean needLoadAd = (mIntXxlHeightDp == 0);
                mIntXxlHeightDp = mIntXxlWidthDp * 211 / 375;
                if (needLoadAd) {
                    loadXxlAd();
                }
            }
        });
        // Total tile count N * N, for example 36 on a 6 x 6 board.
        int gridSize = level * level;
        mListCurrentLevelGrids.clear();
        for (int i = 0; i < gridSize; i++) {

            FrameLayout frameGrid;
            // Reuses the pooled tile at index i when there is one. A new tile gets a centred bold
            // text, a found-mark icon sized 19/65 x 15/65 of the current edge at the top right,
            // and a press scale animator. The icon size is fixed when the tile is first created.
            if (mListTextGrids.size() > i) {
                frameGrid = (FrameLayout) mListTextGrids.get(i);
            } else {
                frameGrid = new FrameLayout(this);
                //创建item
                TextView textView = new TextView(this);
                textView.getPaint().setFakeBoldText(true);
                textView.setGravity(Gravity.CENTER);
                textView.setId(R.id.zc_grid_text);
                frameGrid.addView(textView, -1, -1);
                ImageView imageView = new ImageView(this);
                imageView.setImageResource(R.mipmap.found);
                FrameLayout.LayoutParams layoutParamsIcon = new FrameLayout.LayoutParams(mIntGridSize * 19 / 65, mIntGridSize * 15 / 65);
                layoutParamsIcon.gravity = Gravity.RIGHT;
                layoutParamsIcon.topMargin = mIntGridSize * 5 / 65;
                layoutParamsIcon.rightMargin = mIntGridSize * 5 / 65;
                imageView.setId(R.id.zc_grid_icon);
                frameGrid.addView(imageView, layoutParamsIcon);
                frameGrid.setStateListAnimator(AnimatorInflater.loadStateListAnimator(this, R.animator.animate_scale));

                //添加到绑定
                mListTextGrids.add(frameGrid);
            }

            // A view can have only one parent, so a tile still attached elsewhere is detached
            // before addView, which would otherwise throw.
            ViewParent parent = frameGrid.getParent();
            if (parent != null) {
                ViewGroup viewGroup = (ViewGroup) parent;
                viewGroup.removeView(frameGrid);
            }

            ImageView imgGridIcon = frameGrid.findViewById(R.id.zc_grid_icon);
            imgGridIcon.setVisibility(View.INVISIBLE);
            imgGridIcon.setImageResource(HuYanManager.isHuYanMode(this) ? R.mipmap.found_hy : R.mipmap.found);
            TextView textGrid = frameGrid.findViewById(R.id.zc_grid_text);
            textGrid.setText("");
            // Row-major placement: index 7 on a 4 x 4 board is row 1, column 3.
            int row = i / level;
            int col = i % level;
            FrameLayout.LayoutParams layoutParams2 = new FrameLayout.LayoutParams(mIntGridSize, mIntGridSize);
            // The left offset includes the side margin because the board frame spans the full
            // width. The top offset starts at 0.
            layoutParams2.leftMargin = col * (mIntGridSize + padding) + leftMargin;
            layoutParams2.topMargin = row * (mIntGridSize + padding);
            mFrameQiPan.addView(frameGrid, layoutParams2);

            // Each rebuild gives the tile a normal-colour background with a corner of 9/65 of the
            // edge, dropping any found or finish colour from the last round.
            GradientDrawable gradientDrawable = (GradientDrawable) getResources().getDrawable(R.drawable.bg_game_grid);
            gradientDrawable.setColor(HuYanManager.isHuYanMode(this) ? Config.HuYanRes.Color_Bg_Grid_Normal : Config.NormalRes.Color_Bg_Grid_Normal);
            gradientDrawable.setCornerRadius(mIntGridSize * 9 / 65);
            frameGrid.setBackground(gradientDrawable);

            // A new listener replaces the previous one on every build and captures this tile's own
            // text and icon views.
            frameGrid.setOnClickListener(new CustClickListener() {
                @Override
                protected void onViewClick(View v) {
                    //判断对错
                    String gameGridText = textGrid.getText().toString();
                    // Empty text means no round is running, so taps on an idle board do nothing.
                    if (TextUtils.isEmpty(gameGridText)) {
                        return;
                    }
                    //总开关是否开启状态
                    if (!mBooleanCanGameClick) {
                        return;
                    }
                    // Closes the page-wide gate while this tap is handled. It is reopened at the
                    // end.
                    mBooleanCanGameClick = false;
                    //统计耗时
                    long currentClickTime = System.currentTimeMillis();
                    // An interval is recorded only after an earlier tap exists and only if the
                    // clock has not gone backwards.
                    if (mLongGridClickTime > 0) {
                        if (currentClickTime >= mLongGridClickTime) {
                            mListShouSu.add(currentClickTime - mLongGridClickTime);
                        }
                    }
                    mLongGridClickTime = currentClickTime;
                    // The found count is read back from its label, which serves as the counter.
                    String findTextNum = mTextHasFindTextNum.getText().toString().trim();
                    if (TextUtils.isEmpty(findTextNum)) {
                        return;
                    }
                    // Any text other than the level word is a target. Found tiles are made
                    // non-clickable by resetGridPressStatus, so each target counts once.
                    if (!gameGridText.equals(mStringLevelWord)) {
                        //正确找到
                        if (Integer.parseInt(findTextNum) >= mIntTotalFindText - 1) {
                            //关卡成功
                            SoundPoolUtil.getInstance().palyTZCGVoice(ZhaoChaActivity.this);
                            //增加游戏局数，并发送到服务器
                            passLevel();
                            //如果全部完成
                            for (View view : mListCurrentLevelGrids) {
                                if (view == null) {
                                    return;
                                }
                                GradientDrawable gradientDrawable = (GradientDrawable) getResources().getDrawable(R.drawable.bg_game_grid).mutate();
                                gradientDrawable.setColor(HuYanManager.isHuYanMode(ZhaoChaActivity.this) ? Config.HuYanRes.Color_Bg_Grid_Finish : Config.NormalRes.Color_Bg_Grid_Finish);
                                view.setBackground(gradientDrawable);
                                view.setClickable(false);
                                ((TextView) view.findViewById(R.id.zc_grid_text)).setText("");
                                ((ImageView) view.findViewById(R.id.zc_grid_icon)).setVisibility(View.INVISIBLE);
                            }

                        } else {
                            // A non-final find: the counter goes up by one, the tile turns to the
                            // found colour and shows its mark, and the restyle then makes found
                            // tiles inert.
                            SoundPoolUtil.getInstance().palyClickRightVoice(ZhaoChaActivity.this);
                            mTextHasFindTextNum.setText(Integer.parseInt(findTextNum) + 1 + "");
                            GradientDrawable gradientDrawable = (GradientDrawable) getResources().getDrawable(R.drawable.bg_game_grid).mutate();
                            gradientDrawable.setColor(HuYanManager.isHuYanMode(ZhaoChaActivity.this) ? Config.HuYanRes.Color_DuiZhan_End_Bg_Continue_Btn : Config.NormalRes.Color_DuiZhan_End_Bg_Continue_Btn);
                            gradientDrawable.setCornerRadius(mIntGridSize * 9 / 65);
                            frameGrid.setBackground(gradientDrawable);
                            imgGridIcon.setVisibility(View.VISIBLE);
                            textGrid.setTextColor(HuYanManager.isHuYanMode(ZhaoChaActivity.this) ? Config.HuYanRes.Color_DuiZhan_Text_Start_Djs : Config.NormalRes.Color_DuiZhan_Text_Start_Djs);
                            resetGridPressStatus(mIntGridSize * 9 / 109, mIntGridSize * 48 / 109);
                        }
                    } else {
                        //点到的是关卡词  错误次数+1
                        VibrateHelp.vSimple(ZhaoChaActivity.this, 60);
                        SoundPoolUtil.getInstance().palyClickErrorVoice(ZhaoChaActivity.this);
                        mIntErrorCnt++;
                    }
                    // Reopens the gate after a miss or a normal find.
                    mBooleanCanGameClick = true;
                }
            });

            // Tiles accept taps only after the start button has been pressed; until then the board
            // is shown but inert.
            if (mBooleanHasClickStartBtn) {
                frameGrid.setClickable(true);
            } else {
                frameGrid.setClickable(false);
            }
            mListCurrentLevelGrids.add(frameGrid);
        }
    }

    @Override
    public void finish() {
        // The sound pool singleton is released whenever the activity finishes, including through
        // the empty-data path in initView.
        super.finish();
        //释放掉声音资源
        SoundPoolUtil.getInstance().release();
    }

    /**
     * Runs once per round: it hides the in-game info, stops the timer, picks the replay options
     * from the stamina state, animates in the result panel, then fills the statistics and uploads
     * the time.
     */
    private void passLevel() {
        // Guard so a repeated completion in the same round does not count a second pass.
        if (isShowPassLevel) {
            return;
        }
        isShowPassLevel = true;

        mLinearFindText.setVisibility(View.INVISIBLE);
        mLinearLevelTime.setVisibility(View.INVISIBLE);
        mTextDes.setVisibility(View.INVISIBLE);
        mLinearLevelDes.setVisibility(View.INVISIBLE);
        mFrameSelectGrids.setVisibility(View.GONE);
        cancleAddGameTime();
        // Stamps the final time, so passMill runs from the start stamp to this moment.
        mLongGameTimePassMil = System.currentTimeMillis();
        mImageSuccessNoAgeIcon.setVisibility(View.VISIBLE);
        mImageSuccessHasAgeIcon.setVisibility(View.GONE);
        mTextHasAgeSuccessIntro.setVisibility(View.INVISIBLE);
        mLinearSuccessNoAgeSeeJieXi.setVisibility(View.GONE);
        mLinearSuccessHasAgeJieXiArea.setVisibility(View.GONE);
        mViewEndPageNoJieXiKongBaiArea.setVisibility(View.VISIBLE);

        //处理体力相关
        TiLiUtil.cutTili(this, GAME_TYPE_ZHAOCHA);
        if (TiLiUtil.hasTili(this, GAME_TYPE_ZHAOCHA)) {
            //可以继续，没有体力限制
            mTextStartAgainPassLevel.setVisibility(View.VISIBLE);
            mTextStartAgainPassLevel.setClickable(true);
            mLinearSuccessNoTiliBtns.setVisibility(View.GONE);
            mImageFinishPageGetMoreChance.setVisibility(View.GONE);
            mImageFinishPageGetMoreChance.setClickable(false);
            mLinearCzVip.setVisibility(View.GONE);
            mLinearCzVip.setClickable(false);
        } else {
            //启动广告，或者下一次一定
            mTextStartAgainPassLevel.setVisibility(View.GONE);
            mTextStartAgainPassLevel.setClickable(false);
            mLinearSuccessNoTiliBtns.setVisibility(View.VISIBLE);
            mLinearCzVip.setVisibility(View.VISIBLE);
            mLinearCzVip.setClickable(true);
            if (TiLiUtil.checkFloatType(this, GAME_TYPE_ZHAOCHA) == TiLiUtil.TiliFloatType.VIP) {
                //VIP不在显示广告
                mImageFinishPageGetMoreChance.setVisibility(View.GONE);
                mImageFinishPageGetMoreChance.setClickable(false);
            } else {
                mImageFinishPageGetMoreChance.setVisibility(View.VISIBLE);
                mImageFinishPageGetMoreChance.setClickable(true);
            }
        }

        mLinearPassLevel.setVisibility(View.VISIBLE);
        Animation animation = AnimationUtils.loadAnimation(this, R.anim.main_in);
        animation.setAnimationListener(new Animation.AnimationListener() {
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
        mLinearPassLevel.startAnimation(animation);
        //过关后相关数据处理
        //统计过关局数
        SharedPreferencesUtil.getInstance(this).setPassLevelCnt(GAME_TYPE_ZHAOCHA
                , mTextSelectNumOneLine.getText().toString()
                , SharedPreferencesUtil.getInstance(this).getPassLevelCnt(GAME_TYPE_ZHAOCHA, mTextSelectNumOneLine.getText().toString()) + 1);
        //过关耗时
        mTextPassLevelTime.setText("0.00s");
        mTextResultFanYiResult.setText("0.0");
        mTextResultShouSuResult.setText("0.0");
        mTextResultBoDongResult.setText("0.0");
        mTextResultErrorResult.setText("0");
        mTextResultWdzjResult.setText("0.0");
        mTextResultQwzjResult.setText("0.0");
        // Statistics are computed only when the pass stamp is later than the start stamp.
        // Otherwise the new-record icon shows and this mode's best time is reset to 0.
        if (mLongGameTimePassMil > 0 && mLongGameTimePassMil > mLongGameTimeStartMil) {
            long passMill = mLongGameTimePassMil - mLongGameTimeStartMil;
            // Adds this time to today's totals. The displayed average is the total time divided by
            // the count, in seconds with one decimal.
            TodayResultUtil.TodayResultBean todayResultBean = TodayResultUtil.addTodayTimesAndTime(this, GAME_TYPE_ZHAOCHA, mTextSelectNumOneLine.getText().toString(), passMill);
            if (todayResultBean != null) {
                mTextEndPageTodayCnt.setText(todayResultBean.getTodayTimes() + "");
                mTextEndPageTodayAgvTime.setText(TimeFormatUtil.mil2Second(todayResultBean.getTodayTotalSpendTime() / todayResultBean.getTodayTimes(), 1) + "s");
            }
            // Per-target time is the level time divided by the target count. For example, 12,000
            // ms over 4 targets gives 3,000 ms, shown as seconds with one decimal.
            mTextResultFanYiResult.setText(TimeFormatUtil.mil2Second(passMill / mIntTotalGridCnt, 1));
            //手速
            long shouSuData = 0;
            long shouShuMin = Long.MAX_VALUE;
            long shouSuMax = 0;
            // The minimum starts at Long.MAX_VALUE so the first interval replaces it. For
            // intervals 800, 1200 and 950 ms, the average is 983 ms and the spread is 1200 - 800 =
            // 400 ms.
            for (Long longData : mListShouSu) {
                shouSuData += longData;
                shouShuMin = Math.min(shouShuMin, longData);
                shouSuMax = Math.max(shouSuMax, longData);
            }
            mTextResultShouSuResult.setText(TimeFormatUtil.mil2Second(shouSuData / mListShouSu.size(), 1));
            //波动
            mTextResultBoDongResult.setText(TimeFormatUtil.mil2Second(shouSuMax - shouShuMin, 1));
            //点击错误
            mTextResultErrorResult.setText(mIntErrorCnt + "");
            //最佳成绩
            long minData = SharedPreferencesUtil.getInstance(this).getBestLevelTimeByUser(GAME_TYPE_ZHAOCHA, mTextSelectNumOneLine.getText().toString());
            mTextPassLevelTime.setText(TimeFormatUtil.mil2Second(passMill, 2) + "s");
            // A new record happens when there is no stored best or this time is faster. It is
            // saved, and both the record icon and the shown best use this time.
            if (minData == 0 || passMill < minData) {
                mImageBestTimeIcon.setVisibility(View.VISIBLE);
                mTextResultWdzjResult.setText(TimeFormatUtil.mil2Second(passMill, 1));
                SharedPreferencesUtil.getInstance(this).setBestLevelTimeByUser(GAME_TYPE_ZHAOCHA, mTextSelectNumOneLine.getText().toString(), passMill);
            } else {
                mImageBestTimeIcon.setVisibility(View.INVISIBLE);
                mTextResultWdzjResult.setText(TimeFormatUtil.mil2Second(minData, 1));
            }
            //全网战绩 上传
            HashMap<String, String> objectObjectHashMap = new HashMap<>();
            objectObjectHashMap.put("mtype", GAME_TYPE_ZHAOCHA);
            String currentSelectGamePattern = mTextSelectNumOneLine.getText().toString();
            if ("3 x 3".equals(currentSelectGamePattern)) {
                objectObjectHashMap.put("leveltype", "3");
            } else if ("4 x 4".equals(currentSelectGamePattern)) {
                objectObjectHashMap.put("leveltype", "4");
            } else if ("5 x 5".equals(currentSelectGamePattern)) {
                objectObjectHashMap.put("leveltype", "5");
            } else if ("6 x 6".equals(currentSelectGamePattern)) {
                objectObjectHashMap.put("leveltype", "6");
            } else if ("7 x 7".equals(currentSelectGamePattern)) {
                objectObjectHashMap.put("leveltype", "7");
            } else if ("8 x 8".equals(currentSelectGamePattern)) {
                objectObjectHashMap.put("leveltype", "8");
            } else {
                objectObjectHashMap.put("leveltype", "3");
            }
            objectObjectHashMap.put("action", "updateUserLevel");
            objectObjectHashMap.put("millsec", "" + passMill);
            HttpUtil.getInstance().postFormRequest(this, "https://app.game-server.example//miniapp/setfg/setfg.ashx", objectObjectHashMap, "", new HttpUtil.DataCallBack() {
                @Override
                public void requestSuccess(String result) throws Exception {
                    if (TextUtils.isEmpty(result)) {
                        return;
                    }
                    JSONObject jsonObject = new JSONObject(result);
                    int statu = JsonUtil.getIntInJson(jsonObject, "status", -1);
                    if (statu == 0) {
                        String avgTimeData = JsonUtil.getStringInJson(jsonObject, "avg_time", "");
                        if (TextUtils.isEmpty(avgTimeData) || "0".equals(avgTimeData)) {
                            mTextResultQwzjResult.setText(TimeFormatUtil.mil2Second(passMill, 1));
                        } else {
                            long longData = Long.parseLong(avgTimeData);
                            mTextResultQwzjResult.setText(TimeFormatUtil.mil2Second(longData, 1));
                        }
                    }
                }

                @Override
                public void requestFailure(Request request, IOException e) {

                }
            });
        } else {
            mImageBestTimeIcon.setVisibility(View.VISIBLE);
            SharedPreferencesUtil.getInstance(this).setBestLevelTimeByUser(GAME_TYPE_ZHAOCHA, mTextSelectNumOneLine.getText().toString(), 0);
        }

    }

    /**
     * mAntiShake drops rapid repeat clicks on the same view before any id is handled.
     */
    private void onPageViewClick(View v) {
        if (mAntiShake.check(v)) {
            return;
        }
        switch (v.getId()) {
            case R.id.iv_back:
                //防止过关页面误触
                if (isShowPassLevel && mTextStartAgainPassLevel.getVisibility() == View.VISIBLE) {
                    Animation outAnimation = AnimationUtils.loadAnimation(ZhaoChaActivity.this, R.anim.splash_out);
                    outAnimation.setAnimationListener(new Animation.AnimationListener() {
                        @Override
                        public void onAnimationStart(Animation animation) {
                        }

                        @Override
                        public void onAnimationEnd(Animation animation) {
                            mLinearPassLevel.setVisibility(View.GONE);
                            isShowPassLevel = false;
                            String text = mTextSelectNumOneLine.getText().toString().trim();
                            if (TextUtils.isEmpty(text)) {
                                return;
                            }
                            try {
                                mBooleanHasClickStartBtn = false;
                                mTextStart.setVisibility(View.VISIBLE);
                                loadXxlAd();
                                mTextDes.setVisibility(View.VISIBLE);
                                mLinearLevelDes.setVisibility(View.INVISIBLE);
                                mTextCurrentLevelText.setText("");
                                mTextFindText.setVisibility(View.INVISIBLE);
                                mLinearFindText.setVisibility(View.VISIBLE);
                                mTextHasFindTextNum.setText("0");
                                setGridModeText();
                                setTotalFindText();
                                // N is taken as the first character of "N x N", which works for
                                // the single-digit modes 3 to 8. A parse failure is caught and the
                                // board stays as it was.
                                int length = Integer.parseInt(text.substring(0, 1));
                                createGrids(length);
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        }

                        @Override
                        public void onAnimationRepeat(Animation animation) {

                        }
                    });
                    mLinearPassLevel.startAnimation(outAnimation);
                } else {
                    finish();
                }
                break;
            case R.id.fl_select_grid:
                //总开关是否开启状态
                if (!mBooleanCanGameClick) {
                    return;
                }
                mBooleanCanGameClick = false;
                // The mode popup is created once and reused on later opens.
                if (mSelectGridsPop == null) {
                    mSelectGridsPop = new SelectZhaoChaGridsPop(this, mFrameSelectGrids, new SelectZhaoChaGridsPop.PopWindowOnClickListener() {
                        @Override
                        public void onClick(int level) {
                            // Picking a mode saves it. Mid-round or idle, the timer stops and an
                            // idle board is rebuilt. While the panel shows, only the saved value
                            // and the label change, and the next replay reads the label.
                            if (!mBooleanCanGameClick) {
                                return;
                            }
                            mBooleanCanGameClick = false;
                            SharedPreferencesUtil.getInstance(ZhaoChaActivity.this).setGameModeByUser(GAME_TYPE_ZHAOCHA, level);
                            if (!isShowPassLevel) {
                                //游戏过程中修改了难度，去除游戏过程中的内容
                                cancleAddGameTime();
                                mBooleanHasClickStartBtn = false;
                                mTextStart.setVisibility(View.VISIBLE);
                                loadXxlAd();
                                mTextDes.setVisibility(View.VISIBLE);
                                mLinearLevelDes.setVisibility(View.INVISIBLE);
                                mTextCurrentLevelText.setText("");
                                mTextFindText.setVisibility(View.INVISIBLE);
                                mTextHasFindTextNum.setText("0");
                                setGridModeText();
                                setTotalFindText();
                                createGrids(level);
                            }
                            mTextSelectNumOneLine.setText(level + " x " + level);
                            mBooleanCanGameClick = true;
                        }
                    });
                }
                mSelectGridsPop.showPop();
                mBooleanCanGameClick = true;
                break;
            case R.id.tv_start:
                //总开关是否开启状态
                if (!mBooleanCanGameClick) {
                    // Start is allowed only through the open gate. startGame runs first, and only
                    // then is the round marked as started.
                    return;
                }
                mBooleanCanGameClick = false;
                startGame();
                mBooleanHasClickStartBtn = true;
                mBooleanCanGameClick = true;
                break;
            case R.id.tv_start_again_passlevel:
                // Disabled so a second tap cannot start another fade-out. After the fade, the
                // timer and counters reset, the board is rebuilt from the label and a round starts
                // at once.
                mTextStartAgainPassLevel.setClickable(false);
                Animation outAnimation = AnimationUtils.loadAnimation(ZhaoChaActivity.this, R.anim.splash_out);
                outAnimation.setAnimationListener(new Animation.AnimationListener() {
                    @Override
                    public void onAnimationStart(Animation animation) {

                    }

                    @Override
                    public void onAnimationEnd(Animation animation) {
                        cancleAddGameTime();
                        mLinearPassLevel.setVisibility(View.GONE);
                        mLongGameTime = 0;
                        isShowPassLevel = false;
                        // The gate stays closed here; startGame reopens it when the tiles are
                        // ready.
                        mBooleanCanGameClick = false;
                        mTextHasFindTextNum.setText("0");
                        mLinearLevelTime.setVisibility(View.VISIBLE);
                        mTextLevelTime.setText("00:00");
                        mFrameSelectGrids.setVisibility(View.VISIBLE);
                        loadXxlAd();
                        String selectText = mTextSelectNumOneLine.getText().toString().trim();
                        if (TextUtils.isEmpty(selectText)) {
                            return;
                        }

                        int level = Integer.parseInt(selectText.substring(0, 1));
                        createGrids(level);
                        startGame();
                    }

                    @Override
                    public void onAnimationRepeat(Animation animation) {

                    }
                });
                mLinearPassLevel.startAnimation(outAnimation);
                break;
            case R.id.iv_finish_page_get_more_chance://观看视频获取更多机会
                //防止连续点击
                mImageFinishPageGetMoreChance.setClickable(false);
                //广告播放
                AdPlayUtil.getInstance(this).playJlAd(this, new AdPlayUtil.AdPlayStatus() {
                    @Override
                    public void playShow(AdShowBean adShowBean) {

                    }

                    @Override
                    public void playSuccess(AdSuccessBean adSuccessBean) {
                        //播放成功，增加、统计广告次数，清空体力值，再来一局等
                        TiLiUtil.addAdTimes(ZhaoChaActivity.this, ZhaoChaActivity.GAME_TYPE_ZHAOCHA);
                        TiLiUtil.clearTili(ZhaoChaActivity.this, ZhaoChaActivity.GAME_TYPE_ZHAOCHA);
                        mTextStartAgainPassLevel.setClickable(true);
                        mTextStartAgainPassLevel.performClick();
                        //上报广告数据
                        if (adSuccessBean != null) {
                            String codeid = adSuccessBean.getCodeid();
                            String type = adSuccessBean.getType();
                            int clickCnt = adSuccessBean.getClickCnt();
                            GameActionUpLoadUtil.submitAdAction(ZhaoChaActivity.this, "more_chance", type, codeid, clickCnt);
                        }

                    }

                    @Override
                    public void playFailed(AdErrorBean adErrorBean) {
                        // Failure makes the button tappable again. The toast is skipped when the
                        // error code is -1.
                        mImageFinishPageGetMoreChance.setClickable(true);
                        if (adErrorBean != null) {
                            if (adErrorBean.getErrorCode() != -1) {
                                ToastUtils.showShortToast("广告加载失败");
                            }
                        }
                    }
                });
                break;
            case R.id.ll_czvip://开通会员
                // Stores the restart action for onActivityResult, then hands the "czVip" method to
                // ClickUtil.
                mRunnableAfterCzVIP = new Runnable() {
                    @Override
                    public void run() {
                        //重新开始游戏
                        mTextStartAgainPassLevel.setClickable(true);
                        mTextStartAgainPassLevel.performClick();
                    }
                };
                ClickBean clickBean = new ClickBean();
                clickBean.setMethod("czVip");
                ClickUtil.click(this, clickBean);
                break;

        }
    }

    /**
     * Precondition: the word data is loaded and the board is built. It picks a word group, fills
     * the tiles, styles them, stamps the start time and starts the timer.
     */
    private void startGame() {
        //开始游戏按钮隐藏
        mTextStart.setVisibility(View.GONE);
        //隐藏xxl广告
        hideXXLAd();

        mTextHasFindTextNum.setText("0");
        mLinearFindText.setVisibility(View.VISIBLE);
        mTextFindText.setVisibility(View.INVISIBLE);
        mTextDes.setVisibility(View.INVISIBLE);
        mLinearLevelDes.setVisibility(View.VISIBLE);
        //打乱同义词列表，取第一组
        Collections.shuffle(mListAllSimilarTextData);
        List<String> currentLevelSimilarList = mListAllSimilarTextData.get(0);
        //打乱相似词
        Collections.shuffle(currentLevelSimilarList);
        List<String> allSimilarLists = new ArrayList<>();
        mStringLevelWord = "";
        // Element 0 becomes the level word; the remaining elements become candidate targets.
        for (int i = 0; i < currentLevelSimilarList.size(); i++) {
            if (i == 0) {
                //关卡词
                mStringLevelWord = currentLevelSimilarList.get(i);
            } else {
                allSimilarLists.add(currentLevelSimilarList.get(i));
            }
        }
        mTextCurrentLevelText.setText(mStringLevelWord);

        //随机取需要找出的相似词
        List<String> lastSimilarWords = new ArrayList<>();
        // Targets are drawn independently from the candidates, so one synonym can appear on
        // several tiles.
        for (int i = 0; i < mIntTotalFindText; i++) {
            String lastSimilarWord = allSimilarLists.get(RandomUtils.getRandom(0, allSimilarLists.size() - 1));
            lastSimilarWords.add(lastSimilarWord);
        }
        //其余格子填入关卡词
        for (int i = 0; i < mListCurrentLevelGrids.size() - mIntTotalFindText; i++) {
            lastSimilarWords.add(mStringLevelWord);
        }
        Collections.shuffle(lastSimilarWords);
        for (int i = 0; i < mListCurrentLevelGrids.size(); i++) {
            View view = mListCurrentLevelGrids.get(i);
            TextView textView = view.findViewById(R.id.zc_grid_text);
            ImageView imageView = view.findViewById(R.id.zc_grid_icon);
            textView.setText(lastSimilarWords.get(i));
            imageView.setVisibility(View.INVISIBLE);
        }
        // The text size is 48/109 of the tile edge, so a 229 px tile uses 100 px text.
        resetGridPressStatus(mIntGridSize * 9 / 109, mIntGridSize * 48 / 109);
        mLongGameTimeStartMil = System.currentTimeMillis();
        startAddGameTime();

        mBooleanCanGameClick = true;
    }

    @Override
    public void onBackPressed() {
        // The back key goes through the back button, so the result-panel rule applies to it too.
        if (mImageBack != null) {
            mImageBack.performClick();
        }
    }

    /**
     * 重置格子点击状态
     */
    private void resetGridPressStatus(int corner, int clickTextSize) {
        if (mListCurrentLevelGrids != null && mListCurrentLevelGrids.size() > 0) {
            for (int i = 0; i < mListCurrentLevelGrids.size(); i++) {
                View frameGrid = mListCurrentLevelGrids.get(i);
                if (frameGrid == null) {
                    continue;
                }
                TextView textGrid = frameGrid.findViewById(R.id.zc_grid_text);
                ImageView imageView = frameGrid.findViewById(R.id.zc_grid_icon);
                imageView.setImageResource(HuYanManager.isHuYanMode(this) ? R.mipmap.found_hy : R.mipmap.found);
                // Passing the level overrides the other states, so no tile stays tappable behind
                // the panel.
                if (isShowPassLevel) {
                    imageView.setVisibility(View.INVISIBLE);
                    GradientDrawable gradientDrawable = (GradientDrawable) getResources().getDrawable(R.drawable.bg_game_grid).mutate();
                    gradientDrawable.setCornerRadius(mIntGridSize * 9 / 65);
                    gradientDrawable.setColor(HuYanManager.isHuYanMode(this) ? Config.HuYanRes.Color_Bg_Grid_Finish : Config.NormalRes.Color_Bg_Grid_Finish);
                    frameGrid.setBackground(gradientDrawable);
                    frameGrid.setClickable(false);
                } else {

                    // A visible mark means the target was already found, which is what prevents
                    // counting it twice.
                    if (imageView.getVisibility() == View.VISIBLE) {
                        GradientDrawable gradientDrawable = (GradientDrawable) getResources().getDrawable(R.drawable.bg_game_grid).mutate();
                        gradientDrawable.setCornerRadius(mIntGridSize * 9 / 65);
                        gradientDrawable.setColor(HuYanManager.isHuYanMode(this) ? Config.HuYanRes.Color_DuiZhan_End_Bg_Continue_Btn : Config.NormalRes.Color_DuiZhan_End_Bg_Continue_Btn);
                        frameGrid.setBackground(gradientDrawable);
                        frameGrid.setClickable(false);
                    } else {
                        String originalText = textGrid.getText().toString().trim();
                        textGrid.setTextColor(HuYanManager.isHuYanMode(this) ? Config.HuYanRes.Color_Text_Grid_Normal : Config.NormalRes.Color_Text_Grid_Normal);
                        textGrid.setTextSize(TypedValue.COMPLEX_UNIT_PX, clickTextSize);
                        frameGrid.setClickable(true);
                        //添加颜色按压效果
                        if (!mStringLevelWord.equals(originalText)) {
                            StateListDrawable stateListDrawable = new StateListDrawable();
                            GradientDrawable backDrawable = (GradientDrawable) getResources().getDrawable(
                                    R.drawable.bg_game_grid).mutate();
                            backDrawable.setColor(HuYanManager.isHuYanMode(this) ? Config.HuYanRes.Color_DuiZhan_End_Bg_Continue_Btn : Config.NormalRes.Color_DuiZhan_End_Bg_Continue_Btn);
                            backDrawable.setCornerRadius(corner);
                            stateListDrawable.addState(new int[]{android.R.attr.state_pressed}, backDrawable);
                            GradientDrawable normalDrawable = (GradientDrawable) getResources().getDrawable(R.drawable.bg_game_grid).mutate();
                            normalDrawable.setColor(HuYanManager.isHuYanMode(this) ? Config.HuYanRes.Color_Bg_Grid_Normal : Config.NormalRes.Color_Bg_Grid_Normal);
                            normalDrawable.setCornerRadius(corner);
                            stateListDrawable.addState(new int[]{-android.R.attr.state_pressed}, normalDrawable);
                            frameGrid.setBackground(stateListDrawable);

                            ColorStateList colorStateList = new ColorStateList(new int[][]{
                                    new int[]{android.R.attr.state_pressed},
                                    new int[]{-android.R.attr.state_pressed}
                            }, new int[]{
                                    HuYanManager.isHuYanMode(this) ? Config.HuYanRes.Color_DuiZhan_Text_Start_Btn : Config.NormalRes.Color_DuiZhan_Text_Start_Btn,
                                    HuYanManager.isHuYanMode(this) ? Config.HuYanRes.Color_Text_Grid_Normal : Config.NormalRes.Color_Text_Grid_Normal
                            });
                            textGrid.setTextColor(colorStateList);
                        } else {
                            //关卡词也可以点击，按下显示错误色
                            StateListDrawable stateListDrawable = new StateListDrawable();
                            GradientDrawable backDrawable = (GradientDrawable) getResources().getDrawable(
                                    R.drawable.bg_game_grid).mutate();
                            backDrawable.setColor(HuYanManager.isHuYanMode(this) ? Config.HuYanRes.Color_Bg_Grid_Error : Config.NormalRes.Color_Bg_Grid_Error);
                            backDrawable.setCornerRadius(corner);
                            stateListDrawable.addState(new int[]{android.R.attr.state_pressed}, backDrawable);
                            GradientDrawable normalDrawable = (GradientDrawable) getResources().getDrawable(R.drawable.bg_game_grid).mutate();
                            normalDrawable.setColor(HuYanManager.isHuYanMode(this) ? Config.HuYanRes.Color_Bg_Grid_Normal : Config.NormalRes.Color_Bg_Grid_Normal);
                            normalDrawable.setCornerRadius(corner);
                            stateListDrawable.addState(new int[]{-android.R.attr.state_pressed}, normalDrawable);
                            frameGrid.setBackground(stateListDrawable);
                        }
                    }
                }
            }
        }
    }

    /**
     * Removes any pending tick before posting the next in 1000 ms, so calling it twice does not
     * double the timer speed.
     */
    private void startAddGameTime() {
        if (mHandler == null) {
            return;
        }
        mHandler.removeMessages(ADD_TIME_GAME);
        mHandler.sendEmptyMessageDelayed(ADD_TIME_GAME, 1000);
    }

    /**
     * Removing the pending message stops the self-reposting chain.
     */
    private void cancleAddGameTime() {
        if (mHandler == null) {
            return;
        }
        mHandler.removeMessages(ADD_TIME_GAME);
    }

    /**
     * Formats seconds as mm:ss, or hh:mm:ss from one hour up, with each field zero-padded to two
     * digits. For example, 65 gives "01:05", and 3725 gives h = 1, m = 2, s = 5, so "01:02:05".
     */
    private String second2TimeSecond(long second) {
        long h = second / 3600;
        long m = second % 3600 / 60;
        long s = second % 60;
        String hourData;
        if (h < 10) {
            if (h == 0) {
                hourData = "00";
            } else {
                hourData = "0" + String.valueOf(h);
            }
        } else {
            hourData = String.valueOf(h);
        }
        String minuteData;
        if (m < 10) {
            if (m == 0) {
                minuteData = "00";
            } else {
                minuteData = "0" + String.valueOf(m);
            }
        } else {
            minuteData = String.valueOf(m);
        }
        String secondData;
        if (s < 10) {
            if (s == 0) {
                secondData = "00";
            } else {
                secondData = "0" + String.valueOf(s);
            }
        } else {
            secondData = String.valueOf(s);
        }
        //小时
        if (h > 0) {
            return hourData + ":" + minuteData + ":" + secondData;
        } else {
            return minuteData + ":" + secondData;
        }

    }

    /**
     * Same layout as second2TimeSecond with a three-digit millisecond part. For example, 65,007 ms
     * gives 65 s and 7 ms, so "01:05.007".
     */
    private String mil2TimeMil(long mil) {
        long second = mil / 1000;
        long milss = mil % 1000;
        long h = second / 3600;
        long m = second % 3600 / 60;
        long s = second % 60;
        String hourData;
        if (h < 10) {
            if (h == 0) {
                hourData = "00";
            } else {
                hourData = "0" + String.valueOf(h);
            }
        } else {
            hourData = String.valueOf(h);
        }
        String minuteData;
        if (m < 10) {
            if (m == 0) {
                minuteData = "00";
            } else {
                minuteData = "0" + String.valueOf(m);
            }
        } else {
            minuteData = String.valueOf(m);
        }
        String secondData;
        if (s < 10) {
            if (s == 0) {
                secondData = "00";
            } else {
                secondData = "0" + String.valueOf(s);
            }
        } else {
            secondData = String.valueOf(s);
        }
        String millssData;
        // Milliseconds are padded to three digits: 7 gives "007", 42 gives "042".
        if (milss < 10) {
            if (milss == 0) {
                millssData = "000";
            } else {
                millssData = "00" + String.valueOf(milss);
            }
        } else if (milss < 100) {
            millssData = "0" + String.valueOf(milss);
        } else {
            millssData = String.valueOf(milss);
        }
        //小时
        if (h > 0) {
            return hourData + ":" + minuteData + ":" + secondData + "." + millssData;
        } else {
            return minuteData + ":" + secondData + "." + millssData;
        }
    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Releases the vibration helper and hides the feed ad when the screen is destroyed.
        VibrateHelp.release();
        hideXXLAd();
    }


    /**
     * VIP users have the feed ad hidden. Otherwise it loads only when the top activity's name
     * contains the checked package prefix and both ad dimensions are known. Only a shown ad is
     * reported.
     */
    private void loadXxlAd() {
        //会员不显示信息流广告
        if (UserAccountUtil.canUseVip(this)) {
            hideXXLAd();
            return;
        }
        String topActivity = IndexActivity.getTopActivity(this);
        // A missing or foreign top activity skips the load, so no ad is requested while another
        // app is in front.
        if (TextUtils.isEmpty(topActivity) || !topActivity.contains("com.lz")) {
            Log.e("fregreg", "playFailed: 不在栈顶，不加载信息流");
            return;
        }
        // The height is 0 until the first board layout, so early calls from the restart paths do
        // nothing.
        if (mIntXxlHeightDp <= 0 || mIntXxlWidthDp <= 0) {
            return;
        }
        Log.e("fregreg", "playFailed: 加载信息流");
        AdPlayUtil.getInstance(this).showXxlAd(this, mFrameXxl, mIntXxlWidthDp, mIntXxlHeightDp, new AdPlayUtil.AdPlayStatus() {
            @Override
            public void playShow(AdShowBean adShowBean) {
                //广告上报
                if (adShowBean != null) {
                    String codeid = adShowBean.getCodeid();
                    GameActionUpLoadUtil.submitAdAction(ZhaoChaActivity.this, "xxl", "type_csj_xxl", codeid, 0);
                }
            }

            @Override
            public void playSuccess(AdSuccessBean adSuccessBean) {

            }

            @Override
            public void playFailed(AdErrorBean adErrorBean) {

            }
        });
    }

    private void hideXXLAd() {
        // Any exception from hiding is printed and swallowed, so cleanup in onDestroy continues.
        try {
            AdPlayUtil.getInstance(this).hideXXLAd();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    /**
     * Lets other code set the action to run after a successful VIP purchase; onActivityResult runs
     * it once.
     */
    public void setmRunnableAfterCzVIP(Runnable mRunnableAfterCzVIP) {
        this.mRunnableAfterCzVIP = mRunnableAfterCzVIP;
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (data == null) {
            return;
        }
        // Only request code 1 with RESULT_OK and a "paysuccess" extra of true counts. It runs the
        // pending action once, then hides the eye-care VIP badge and shows the on or off icon for
        // the current mode.
        if (1 == requestCode && RESULT_OK == resultCode) {
            //开通VIP页面支付成功
            boolean isPaySuccess = data.getBooleanExtra("paysuccess", false);
            if (isPaySuccess && mRunnableAfterCzVIP != null) {
                mRunnableAfterCzVIP.run();
                mRunnableAfterCzVIP = null;
            }
            //调用护眼模式的开通会员后的更新
            if (isPaySuccess && mFrameHuYan != null) {
                ImageView imageView = mFrameHuYan.findViewById(R.id.iv_hy);
                ImageView imageViewVip = mFrameHuYan.findViewById(R.id.iv_vip_hy);
                imageViewVip.setVisibility(View.GONE);
                //根据当前护眼模式更新图标
                if (HuYanManager.isHuYanMode(this)) {
                    imageView.setImageResource(R.mipmap.hy_hy_on);
                } else {
                    imageView.setImageResource(R.mipmap.hyoff);
                }
            }

        }
    }


    /**
     * Reads a whole asset into one string. The first line is appended before the loop, and lines
     * are joined with no separators, which suits a single JSON document. On IOException it returns
     * whatever was read, and an empty result makes initView finish.
     */
    private String readDataStringFromAssets(String fileName) {
        AssetManager assetManager = getAssets();
        StringBuffer sb = new StringBuffer();
        InputStream in = null;
        InputStreamReader inputStreamReader = null;
        BufferedReader bufr = null;
        try {
            in = assetManager.open(fileName);
            inputStreamReader = new InputStreamReader(in);
            bufr = new BufferedReader(inputStreamReader);
            sb.append(bufr.readLine());
            String line = null;
            while ((line = bufr.readLine()) != null) {
                sb.append(line);
            }
            // Closing here and again in finally is harmless, because closing an already closed
            // stream has no effect.
            bufr.close();
            inputStreamReader.close();
            in.close();
        } catch (IOException e) {
            e.printStackTrace();
        } finally {
            try {
                if (bufr != null) {
                    bufr.close();
                }
                if (inputStreamReader != null) {
                    inputStreamReader.close();
                }
                if (in != null) {
                    in.close();
                }
            } catch (IOException e) {
                e.printStackTrace();
            }
        }

        //兼容utf-8带BOM打头的问题
        String data = sb.toString();
        // Removes every U+FEFF character, including a leading UTF-8 byte order mark, so Gson sees
        // plain JSON.
        data = data.replace("\uFEFF", "");

        return data;
    }
}
