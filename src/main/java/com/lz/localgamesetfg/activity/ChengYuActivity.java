/*
 * Runs a board game built from a list of strings read from the asset file chengyu.txt. The list is
 * shuffled, its first entries are joined into mStringLevelData, and their characters are scattered
 * over a 4-row grid whose column count (4 to 7) follows the mode saved in SharedPreferencesUtil.
 * The player taps characters in their original order, the next one shown in mTextNextTishi, and
 * mBooleanCanGameClick gates every tap and button. A main-looper Handler redraws a clock once a
 * second, while the scored time comes from wall-clock timestamps that onPause and onResume shift
 * to skip paused time. passLevel freezes the round, stores counts and best times, shows tap
 * statistics, posts the result to a server, and offers another round, an ad or a VIP purchase
 * depending on TiLiUtil.
 */
package com.lz.localgamesetfg.activity;

import android.animation.AnimatorInflater;
import android.annotation.SuppressLint;
import android.content.Intent;
import android.content.res.AssetManager;
import android.content.res.ColorStateList;
import android.graphics.drawable.GradientDrawable;
import android.graphics.drawable.StateListDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.support.annotation.NonNull;
import android.support.v4.widget.TextViewCompat;
import android.text.TextUtils;
import android.util.Log;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;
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
import com.lz.localgamesetfg.utils.ScreenUtils;
import com.lz.localgamesetfg.utils.StatusBarUtil.StatusBarUtils;
import com.lz.localgamesetfg.utils.ThreadPoolUtils;
import com.lz.localgamesetfg.utils.TiLiUtil;
import com.lz.localgamesetfg.utils.TimeFormatUtil;
import com.lz.localgamesetfg.utils.ToastUtils;
import com.lz.localgamesetfg.utils.TodayResultUtil;
import com.lz.localgamesetfg.utils.VibrateHelp;
import com.lz.localgamesetfg.view.FitSizeFrameLayout;
import com.lz.localgamesetfg.view.FitSizeLinearLayout;
import com.lz.localgamesetfg.view.FitSizeTextView;
import com.lz.localgamesetfg.view.SelectChengYuModePop;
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
import java.util.Map;

import okhttp3.Request;

import org.json.JSONObject;

/**
 * Game state lives in fields shared by the click handlers, the timer Handler and the loader tasks;
 * views are only changed on the main thread, and only the asset parsing runs in ThreadPoolUtils
 * tasks.
 */
public class ChengYuActivity extends BaseActivity {

    /**
     * Game-type key passed to SharedPreferencesUtil, TiLiUtil, TodayResultUtil and HuYanManager
     * for every per-game lookup in this class; the server upload sends the literal "cy" instead.
     */
    public static final String GAME_TYPE_CHENGYU = "cy";
    private LinearLayout mLinearRootPage;
    private FrameLayout mFrameFloat;
    private ImageView mImageBack;
    private FitSizeFrameLayout mFrameSelectGrids;
    private TextView mTextSelectMode;
    private TextView mTextModeFenge;
    private ImageView mImageSelectIcon;
    private TextView mTextMode;
    private FitSizeTextView mTextChengYu;
    private FrameLayout mFrameTishi;
    private TextView mTextNextTishi;
    private TextView mTextNextNumDes;
    private LinearLayout mLinearLevelTime;
    private TextView mTextLevelTime;
    private ImageView mImageTimelIcon;
    private FrameLayout mFrameQiPanContent;
    private FrameLayout mFrameQiPanContainer;
    private FitSizeTextView mTextStartBtn;
    private TextView mTextDes;
    private LinearLayout mLinearPassLevel;
    /**
     * 随机打乱的数据
     */
    private List<String> mListAllChengYuData;
    /**
     * 每次棋盘对应的数据
     */
    private String mStringLevelData = "";
    /**
     * grid总数
     */
    private int mIntTotalGridCnt;
    /**
     * 总的grids
     */
    private List<TextView> mListTextGrids;
    /**
     * 当前level生成的grids
     */
    private List<TextView> mListCurrentLevelGrids;
    /**
     * 单个grid的大小
     */
    private int mIntGridSize;
    /**
     * 当前进度
     */
    private int mIntCurrentDataIndex;
    /**
     * 游戏已用时间，单位秒
     */
    private long mLongGameTime;
    private TextView mTextHasAgeSuccessIntro;
    private ImageView mImageSuccessHasAgeIcon;
    private ImageView mImageSuccessNoAgeIcon;
    private FitSizeFrameLayout mFrameSuccessResultTotal;
    /**
     * 是否通关
     */
    private boolean isShowPassLevel;
    private TextView mTextPassLevelTime;
    private TextView mTextSuccessHasAgeDes;
    private LinearLayout mLinearSuccessHasAgeRule;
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
    private ImageView mImageBestTimeIcon;
    private FitSizeFrameLayout mFrameSuccessResultDetail;
    private TextView mTextEndSeeJieXiText;
    private TextView mTextEndPageYouXiuRule;
    private TextView mTextEndPageLiangHaoRule;
    private TextView mTextEndPageHeGeRule;
    private ImageView mImageEndSeeJieXiIcon;
    private LinearLayout mLinearSuccessNoAgeSeeJieXi;
    /**
     * 有无年龄区域，通用
     */
    private LinearLayout mLinearSuccessHasAgeJieXiArea;
    /**
     * Built lazily on the first tap of the mode selector and reused afterwards, so its callback
     * keeps working across rounds.
     */
    private SelectChengYuModePop mSelectChengYuPop;
    /**
     * 用于计时
     */
    private long mLongGameTimePassMil;
    /**
     * 点击开始时的时间戳
     */
    private long mLongGameTimeStartMil;
    /**
     * 游戏进行中暂停时的时间戳
     */
    private long mLongGamePauseMil;
    /**
     * 开始游戏再次过关
     */
    private FitSizeTextView mTextStartAgainPassLevel;
    /**
     * 结算页 充值vip按钮
     */
    private FitSizeLinearLayout mLinearCzVip;
    private FrameLayout mFrameHuYan;
    private TextView mTextEndPageTodayDes1;
    private TextView mTextEndPageTodayDes2;
    private TextView mTextEndPageTodayCnt;
    private TextView mTextEndPageTodayAgvTime;
    private LinearLayout mLinearSuccessNoTiliBtns;
    private ImageView mImageFinishPageGetMoreChance;
    private View mViewEndPageNoJieXiKongBaiArea;
    /**
     * 上次点击grid的时间
     */
    private long mLongGridClickTime;
    /**
     * Wrong taps in the current round; createGrids sets it to 0, the grid listener increments it,
     * and passLevel shows it.
     */
    private int mIntErrorCnt;

    /**
     * 充值vip后执行的runnable
     */
    private Runnable mRunnableAfterCzVIP;
    /**
     * 布局屏幕宽度
     */
    private int mIntScreenWidth;
    /**
     * 游戏是否开始
     */
    private boolean mBooleanGameHasStart;

    /**
     * 点击事件防抖
     */
    private boolean mBooleanCanGameClick;

    /**
     * Message code for the one-second clock tick; startAddGameTime removes any pending copy before
     * posting, so at most one tick is ever queued.
     */
    private static final int ADD_TIME_GAME = 102;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_chengyu);
        ScreenUtils.hideSystemUI(this);
        StatusBarUtils.setTranslucentStatusBar(this);//透明化状态栏
        //设置状态栏字体颜色为黑色
        StatusBarUtils.setStatusBarFontColor(this, true);
        // initView must come first because the loader started by initData writes into view fields
        // when it finishes.
        initView();
        initData();
    }

    /**
     * Every page button registered in initView shares this listener, so all of them reach
     * onPageViewClick, which dispatches on the view id.
     */
    private CustClickListener mClickListener = new CustClickListener() {
        @Override
        protected void onViewClick(View view) {
            onPageViewClick(view);
        }
    };

    private void initView() {
        // Cached because createGrids derives the margins and grid size from this width.
        mIntScreenWidth = ScreenUtils.getScreenWidth(this);

        mLinearRootPage = findViewById(R.id.ll_root);
        mFrameFloat = findViewById(R.id.fl_float);
        mImageBack = findViewById(R.id.iv_back);
        mImageBack.setOnClickListener(mClickListener);
        mFrameSelectGrids = findViewById(R.id.fl_select_grid);
        mTextSelectMode = findViewById(R.id.tv_select_num_oneline);
        mTextModeFenge = findViewById(R.id.tv_mode_fenge);
        mImageSelectIcon = findViewById(R.id.iv_select_mode);
        mTextMode = findViewById(R.id.tv_mode);
        mFrameSelectGrids.setOnClickListener(mClickListener);
        mTextChengYu = findViewById(R.id.tv_chengyu);
        mFrameTishi = findViewById(R.id.fl_tishi);
        mTextNextTishi = findViewById(R.id.tv_tishi);
        mTextNextNumDes = findViewById(R.id.tv_next_num_des);
        mLinearLevelTime = findViewById(R.id.ll_level_time);
        mTextLevelTime = findViewById(R.id.tv_level_time);
        mImageTimelIcon = findViewById(R.id.iv_game_time_icon);
        // INVISIBLE keeps the hint and clock space reserved in the layout until a round starts, so
        // the board does not jump when they appear.
        mFrameTishi.setVisibility(View.INVISIBLE);
        mLinearLevelTime.setVisibility(View.INVISIBLE);
        mFrameQiPanContent = findViewById(R.id.fl_qipan_content_whole);
        mFrameQiPanContainer = findViewById(R.id.fl_qipan);

        mListTextGrids = new ArrayList<>();
        mListCurrentLevelGrids = new ArrayList<>();
        mTextStartBtn = findViewById(R.id.tv_start);
        mTextStartBtn.setOnClickListener(mClickListener);
        // The start button and description stay hidden until initData has loaded the data, so no
        // round can start on an empty list.
        mTextStartBtn.setVisibility(View.GONE);
        mTextDes = findViewById(R.id.tv_des);
        mTextDes.setVisibility(View.GONE);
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
        mImageFinishPageGetMoreChance = findViewById(R.id.iv_finish_page_get_more_chance);
        mImageFinishPageGetMoreChance.setOnClickListener(mClickListener);
        mLinearCzVip = findViewById(R.id.ll_czvip);
        mLinearCzVip.setOnClickListener(mClickListener);

        // Taps are blocked until the loader's UI callback sets this to true.
        mBooleanCanGameClick = false;
        mIntCurrentDataIndex = 0;
        mStringLevelData = "";
        isShowPassLevel = false;
        mBooleanGameHasStart = false;
        mFrameHuYan = findViewById(R.id.fl_hy);
        // Recolors this screen whenever eye-care mode changes; the second callback handles a VIP
        // purchase made from that button.
        HuYanManager.linkHuYanBtn(this, GAME_TYPE_CHENGYU, mFrameHuYan, mFrameFloat, new IOnHuYanChange() {
            @Override
            public void onHuYanChange(UiChangeResBean resBean) {
                setHuYanUiStauts(resBean);
            }

            @Override
            public void onHuYanOpenVipSuccess() {
                // Only acts while the pass page is on screen.
                if (mLinearPassLevel.getVisibility() != View.VISIBLE) {
                    return;
                }
                // Without the pass flag the start screen is restored and the pass page fades out;
                // with it the continue button is enabled and clicked, reusing the same path as a
                // normal tap on it.
                if (!isShowPassLevel) {
                    mTextStartBtn.setVisibility(View.VISIBLE);
                    mTextDes.setVisibility(View.VISIBLE);
                    mLinearLevelTime.setVisibility(View.VISIBLE);
                    mBooleanCanGameClick = true;
                    Animation splash_out = AnimationUtils.loadAnimation(ChengYuActivity.this, R.anim.splash_out);
                    splash_out.setAnimationListener(new Animation.AnimationListener() {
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
                    mLinearPassLevel.startAnimation(splash_out);
                } else {
                    mTextStartAgainPassLevel.setClickable(true);
                    mTextStartAgainPassLevel.performClick();
                }
            }
        });
    }


    private void initData() {
        // The asset is read and parsed off the main thread; all view work is handed back through
        // runOnUiThread.
        ThreadPoolUtils.execute(new Runnable() {
            @Override
            public void run() {
                String jsontData = readDataStringFromAssets("chengyu.txt");
                // Empty content, as returned when the asset cannot be opened, closes the screen
                // instead of building a board.
                if (TextUtils.isEmpty(jsontData)) {
                    finish();
                    return;
                }
                mListAllChengYuData = mGson.fromJson(jsontData, new TypeToken<List<String>>() {
                }.getType());
                // setChengYuData always takes entries from the front, so shuffling here gives each
                // launch a different set.
                Collections.shuffle(mListAllChengYuData);
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        // setChengYuData must fill mStringLevelData before createGrids builds the
                        // grids, because startGame later requires the two sizes to match.
                        setChengYuData();
                        createGrids();
                        int modeId = SharedPreferencesUtil.getInstance(ChengYuActivity.this).getGameModeByUser(GAME_TYPE_CHENGYU);
                        // The label is the stored mode plus one, so mode 3 shows "4 x 4" and mode
                        // 6 shows "4 x 7".
                        mTextSelectMode.setText("4 x " + (modeId + 1));
                        mTextStartBtn.setVisibility(View.VISIBLE);
                        mTextDes.setVisibility(View.VISIBLE);
                        mLinearLevelTime.setVisibility(View.VISIBLE);
                        mBooleanCanGameClick = true;
                    }
                });

            }
        });
    }

    /**
     * 清除游戏数据
     */
    private void clearLevel() {
        // Resets round state only; mListAllChengYuData and the cached TextViews in mListTextGrids
        // are kept for the next round.
        mTextChengYu.setText("");
        mLongGameTime = 0;
        isShowPassLevel = false;
        mBooleanGameHasStart = false;
        mBooleanCanGameClick = false;
        mStringLevelData = "";
        mIntCurrentDataIndex = 0;
        if (mListCurrentLevelGrids != null) {
            mListCurrentLevelGrids.clear();
        }
        // Only the container is emptied; createGrids detaches and re-adds the cached TextViews.
        if (mFrameQiPanContainer != null) {
            mFrameQiPanContainer.removeAllViews();
        }
        if (mTextNextTishi != null) {
            mTextNextTishi.setText("");
        }
    }

    /**
     * 设置成语文本
     */
    private void setChengYuData() {
        // Returns before any text is shown if the loader has not filled the list yet.
        if (mListAllChengYuData == null) {
            return;
        }
        int modeId = SharedPreferencesUtil.getInstance(ChengYuActivity.this).getGameModeByUser(GAME_TYPE_CHENGYU);
        // showCnt equals the column count createGrids picks for the same mode, so with
        // four-character entries the joined text fills one 4-row board.
        int showCnt;
        if (modeId == 3) {
            mTextChengYu.setMaxLines(1);
            showCnt = 4;
        } else if (modeId == 4) {
            mTextChengYu.setMaxLines(2);
            showCnt = 5;
        } else if (modeId == 5) {
            mTextChengYu.setMaxLines(2);
            showCnt = 6;
        } else {
            mTextChengYu.setMaxLines(2);
            showCnt = 7;
        }

        // With fewer entries than needed, both the shown text and mStringLevelData keep their
        // earlier values.
        if (mListAllChengYuData.size() < showCnt) {
            return;
        }
        String showStr = "";
        mStringLevelData = "";
        String currentStr;
        // The first four entries go on one line separated by five spaces and the rest on a second
        // line; with six entries the text is "A     B     C     D" then a newline and "E     F".
        for (int i = 0; i < showCnt; i++) {
            currentStr = mListAllChengYuData.get(i);
            // Entries are joined with no separator, so the characters of mStringLevelData in order
            // form the tap sequence.
            mStringLevelData += currentStr;
            if (i < 3) {
                showStr += currentStr + "     ";
            } else if (i == 3) {
                showStr += currentStr;
            } else if (i == 4) {
                showStr += "\n" + currentStr;
            } else {
                showStr += "     " + currentStr;
            }
        }
        // Auto-sizing between 5 and 16 dip in 1 dip steps shrinks the text until it fits the
        // maxLines set above.
        TextViewCompat.setAutoSizeTextTypeUniformWithConfiguration(mTextChengYu, 5, 16, 1, TypedValue.COMPLEX_UNIT_DIP);
        mTextChengYu.setText(showStr);
    }


    @Override
    protected void onResume() {
        super.onResume();
        // Moves the start timestamp forward by the time spent paused: start 10,000, pause 15,000,
        // resume 25,000 gives start 20,000, so a pass at 30,000 scores 10,000 ms.
        if (mBooleanGameHasStart && !isShowPassLevel) {
            if (mLongGamePauseMil > 0) {
                mLongGameTimeStartMil += System.currentTimeMillis() - mLongGamePauseMil;
                mLongGamePauseMil = 0;
            }
            startAddGameTime();
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        // The pause time is only recorded mid-round; the pending clock tick is cancelled in every
        // case.
        if (mBooleanGameHasStart && !isShowPassLevel) {
            mLongGamePauseMil = System.currentTimeMillis();
        }
        cancleAddGameTime();
    }

    /**
     * 护眼模式UI
     *
     * @param resBean 资源bean
     */
    private void setHuYanUiStauts(UiChangeResBean resBean) {
        // A null bean leaves all colors unchanged.
        if (resBean == null) {
            return;
        }
        //1、游戏页
        mLinearRootPage.setBackgroundColor(resBean.getRootPageColor());
        mImageBack.setImageResource(resBean.getBackImgRes());
        mFrameSelectGrids.setBackgroundColor(resBean.getSelectModeBgColor());
        mTextMode.setTextColor(resBean.getDesTextColor());
        mTextSelectMode.setTextColor(resBean.getDesTextColor());
        mTextModeFenge.setTextColor(resBean.getSelectModeLineColor());
        mImageSelectIcon.setImageResource(resBean.getSelectModeArrowRes());
        mTextChengYu.setBackgroundColor(resBean.getGuShiContentBgColor());
        mTextChengYu.setTextColor(resBean.getGuShiContentTextColor());
        mTextDes.setTextColor(resBean.getGuShiPageDesTextColor());
        mTextLevelTime.setTextColor(resBean.getGameStartDesTextColor());
        mTextNextNumDes.setTextColor(resBean.getGameStartDesTextColor());
        mTextNextTishi.setTextColor(resBean.getGameNextNumTextColor());
        mImageTimelIcon.setImageResource(resBean.getGameTimeIconRes());
        mTextStartBtn.setBackgroundColor(resBean.getStartBtnBgColor());
        mTextStartBtn.setTextColor(resBean.getStartBtnTextColor());
        //2、游戏通过页
        mLinearPassLevel.setBackgroundColor(resBean.getGamePassPageBg());
        mImageSuccessNoAgeIcon.setImageResource(resBean.getGamePassIconRes());
        mFrameSuccessResultTotal.setBackgroundColor(resBean.getEndResultTotalBgColor());
        mFrameSuccessResultTotal.setStroke(ScreenUtils.getFitScreenSizeDp2Px(this, 1), resBean.getEndResultTotalBgStrokeColor());
        mTextHasAgeSuccessIntro.setTextColor(resBean.getEndTzcgTextColor());
        mTextEndSeeJieXiText.setTextColor(resBean.getEndSeeJieXiTextColor());
        mTextSuccessHasAgeDes.setTextColor(resBean.getEndSeeJieXiTextColor());
        // Every child of the rule layout is cast to TextView, so only TextViews may be placed in
        // it.
        for (int i = 0; i < mLinearSuccessHasAgeRule.getChildCount(); i++) {
            ((TextView) mLinearSuccessHasAgeRule.getChildAt(i)).setTextColor(resBean.getEndTzcgTextColor());
        }
        mTextResultFanYiText.setTextColor(resBean.getEndResultDetailTextColor());
        mTextResultFanYiResult.setTextColor(resBean.getEndResultDetailResultColor());
        mTextResultFanYiS.setTextColor(resBean.getEndResultDetailResultColor());
        mTextResultBoDongText.setTextColor(resBean.getEndResultDetailTextColor());
        mTextResultBoDongResult.setTextColor(resBean.getEndResultDetailResultColor());
        mTextResultBoDongS.setTextColor(resBean.getEndResultDetailResultColor());
        mTextResultWdzjText.setTextColor(resBean.getEndResultDetailTextColor());
        mTextResultWdzjResult.setTextColor(resBean.getEndResultDetailResultColor());
        mTextResultWdzjS.setTextColor(resBean.getEndResultDetailResultColor());
        mTextResultShouSuText.setTextColor(resBean.getEndResultDetailTextColor());
        mTextResultShouSuResult.setTextColor(resBean.getEndResultDetailResultColor());
        mTextResultShouSuS.setTextColor(resBean.getEndResultDetailResultColor());
        mTextResultErrorText.setTextColor(resBean.getEndResultDetailTextColor());
        mTextResultErrorResult.setTextColor(resBean.getEndResultDetailErrorColor());
        mTextResultErrorCi.setTextColor(resBean.getEndResultDetailErrorColor());

        mTextResultQwzjText.setTextColor(resBean.getEndResultDetailTextColor());
        mTextResultQwzjResult.setTextColor(resBean.getEndResultDetailResultColor());
        mTextResultQwzjS.setTextColor(resBean.getEndResultDetailResultColor());

        mTextEndPageTodayDes1.setTextColor(resBean.getEndResultDetailTextColor());
        mTextEndPageTodayDes2.setTextColor(resBean.getEndResultDetailTextColor());
        mTextEndPageTodayCnt.setTextColor(resBean.getEndResultTodayResultTextColor());
        mTextEndPageTodayAgvTime.setTextColor(resBean.getEndResultTodayResultTextColor());

        mFrameSuccessResultDetail.setBackgroundColor(resBean.getEndResultDetailBgColor());
        mFrameSuccessResultDetail.setStroke(ScreenUtils.getFitScreenSizeDp2Px(this, 1), resBean.getEndResultDetailBgStrokeColor());
        mImageEndSeeJieXiIcon.setImageResource(resBean.getEndSeeJieXiIconRes());
        mTextPassLevelTime.setTextColor(resBean.getGamePassMyTimeColor());
        mImageBestTimeIcon.setImageResource(resBean.getGamePassXinJiLuIcon());

        mTextStartAgainPassLevel.setBackgroundColor(resBean.getEndBgContinueBtn());
        mTextStartAgainPassLevel.setTextColor(resBean.getStartBtnTextColor());
        mImageFinishPageGetMoreChance.setImageResource(resBean.getGamePassPageMoreChanceImg());
        mLinearCzVip.setBackgroundColor(resBean.getEndCzvipBtnBgColor());
        //3、游戏中状态grids
        if (mIntGridSize > 0) {
            // Grid backgrounds are only rebuilt once createGrids has set mIntGridSize, since their
            // corner radius derives from it.
            resetGridPressStatus();
        }
    }

    /**
     * 生成所有的选择Grids
     */
    private void createGrids() {
        // The tap intervals, last tap time and error count are reset here, so every new board
        // starts fresh statistics.
        mListShouSu.clear();
        mLongGridClickTime = 0;
        mIntErrorCnt = 0;
        //1、首先获取当前的模式
        int modeId = SharedPreferencesUtil.getInstance(ChengYuActivity.this).getGameModeByUser(GAME_TYPE_CHENGYU);
        // Mode 3 gives 4 columns, 4 gives 5, 5 gives 6, and any other value gives 7;
        // setChengYuData uses the same mapping for its entry count.
        int colCnt;
        if (modeId == 3) {
            colCnt = 4;
        } else if (modeId == 4) {
            colCnt = 5;
        } else if (modeId == 5) {
            colCnt = 6;
        } else {
            colCnt = 7;
        }
        if (colCnt <= 0) {
            return;
        }
        //2、获取grid间隔的宽度
        int splitWidth;
        // Wider boards use narrower gaps: 7 dp for 4 columns down to 4 dp for 7 columns, scaled by
        // getFitScreenSizeDp2Px.
        if (colCnt == 4) {
            splitWidth = ScreenUtils.getFitScreenSizeDp2Px(this, 7);
        } else if (colCnt == 5) {
            splitWidth = ScreenUtils.getFitScreenSizeDp2Px(this, 6);
        } else if (colCnt == 6) {
            splitWidth = ScreenUtils.getFitScreenSizeDp2Px(this, 5);
        } else {
            splitWidth = ScreenUtils.getFitScreenSizeDp2Px(this, 4);
        }
        //3、获取左右边距
        int leftrightWidth;
        // Tablets get 15% of the width as each side margin; grid size is then (width − 2 × margin
        // − gaps) / columns, e.g. width 1080, margin 45 and gap 20 with 4 columns give (1080 − 90
        // − 60) / 4 = 232 px.
        if (ScreenUtils.isPad(this)) {
            leftrightWidth = (int) (mIntScreenWidth * 0.15f);
        } else {
            leftrightWidth = ScreenUtils.getFitScreenSizeDp2Px(this, 15);
        }
        //5、计算单个grid的宽度
        mIntGridSize = (mIntScreenWidth - leftrightWidth * 2 - splitWidth * (colCnt - 1)) / colCnt;
        //6、重新计算mFrameQiPanContent的高度
        mFrameQiPanContainer.removeAllViews();
        FrameLayout.LayoutParams qipanParams = (FrameLayout.LayoutParams) mFrameQiPanContainer.getLayoutParams();
        // The board is four rows tall plus three gaps: 232 × 4 + 20 × 3 = 988 px.
        qipanParams.height = mIntGridSize * 4 + splitWidth * 3;
        mFrameQiPanContainer.setLayoutParams(qipanParams);

        mFrameSelectGrids.setVisibility(View.VISIBLE);

        //7、重新布局
        mIntTotalGridCnt = 4 * colCnt;
        // The board always has 4 rows, so a 4-column mode has 16 grids and a 7-column mode has 28.
        mListCurrentLevelGrids.clear();
        int currentRow;
        int currentColumn;
        TextView grid;
        // Cached TextViews are reused and new ones created only when the cache is short; switching
        // from 7 columns to 4 reuses the first 16 of 28.
        for (int i = 0; i < mIntTotalGridCnt; i++) {
            //cacheGrids
            if (mListTextGrids.size() > i) {
                grid = mListTextGrids.get(i);
            } else {
                grid = new TextView(this);
                grid.getPaint().setFakeBoldText(true);//加粗
                grid.setGravity(Gravity.CENTER);
                grid.setStateListAnimator(AnimatorInflater.loadStateListAnimator(this, R.animator.animate_scale));
                mListTextGrids.add(grid);
            }
            // A View can have only one parent and addView throws if it still has one, so the grid
            // is detached first.
            ViewParent gridParent = grid.getParent();
            if (gridParent != null) {
                ((ViewGroup) gridParent).removeView(grid);
            }
            grid.setText("");
            // Row-major placement: with 4 columns, i = 5 is row 1, column 1, giving left 1 × (232
            // + 20) + 45 = 297 and top 252.
            currentRow = i / colCnt;
            currentColumn = i % colCnt;
            FrameLayout.LayoutParams vlp = new FrameLayout.LayoutParams(mIntGridSize, mIntGridSize);
            vlp.leftMargin = currentColumn * (mIntGridSize + splitWidth) + leftrightWidth;
            vlp.topMargin = currentRow * (mIntGridSize + splitWidth);

            mFrameQiPanContainer.addView(grid, vlp);
            // Corner radius is gridSize × 9 / 65 in integer division, so 232 px gives 32 px.
            GradientDrawable gidDraOne = (GradientDrawable) getResources().getDrawable(R.drawable.bg_game_grid);
            gidDraOne.setColor(HuYanManager.isHuYanMode(ChengYuActivity.this) ? Config.HuYanRes.Color_Bg_Grid_Normal : Config.NormalRes.Color_Bg_Grid_Normal);
            gidDraOne.setCornerRadius(mIntGridSize * 9 / 65);
            grid.setBackground(gidDraOne);

            // Text size is gridSize × 27 / 65 pixels, so a 232 px grid gets 96 px text.
            grid.setTextSize(TypedValue.COMPLEX_UNIT_PX, mIntGridSize * 27 / 65);
            final TextView clickGrid = grid;
            // Each listener captures its own grid through clickGrid, because the loop variable is
            // reassigned on every pass.
            grid.setOnClickListener(new CustClickListener() {
                @Override
                public void onViewClick(View v) {
                    // Grids with no text, before a round starts or after it is passed, ignore
                    // taps.
                    String currentGridNum = clickGrid.getText().toString();
                    if (TextUtils.isEmpty(currentGridNum)) {
                        return;
                    }
                    if (!mBooleanCanGameClick) {
                        return;
                    }
                    // The gate is closed while a tap is handled so a second tap cannot run between
                    // the check and the state update; it reopens at the end.
                    mBooleanCanGameClick = false;
                    // The first tap only stores its time, so N taps produce N − 1 intervals; wrong
                    // taps are counted too, and a clock that moved backwards adds nothing.
                    long currentTime = System.currentTimeMillis();
                    if (mLongGridClickTime > 0 && currentTime >= mLongGridClickTime) {
                        mListShouSu.add(currentTime - mLongGridClickTime);
                    }
                    mLongGridClickTime = currentTime;
                    // Characters are compared as text, so a character that appears on two grids is
                    // accepted from either one; correct grids keep their text.
                    if (currentGridNum.equals(mTextNextTishi.getText().toString())) {//点对了
                        mIntCurrentDataIndex++;
                        // The round ends when the index reaches the grid count, after 4 × columns
                        // correct taps.
                        if (mIntCurrentDataIndex >= mIntTotalGridCnt) {//通关了
                            //1、播放音频
                            SoundPoolUtil.getInstance().palyTZCGVoice(ChengYuActivity.this);
                            //2、跳转到过关页面
                            passLevel();
                            //2、清除所有的正确选中内容
                            for (TextView gri : mListCurrentLevelGrids) {
                                if (gri == null) {
                                    return;
                                }
                                // Finished grids lose their text, so later taps stop at the
                                // empty-text check.
                                GradientDrawable gidDraFinish = (GradientDrawable) getResources().getDrawable(R.drawable.bg_game_grid);
                                gidDraFinish.setColor(HuYanManager.isHuYanMode(ChengYuActivity.this) ? Config.HuYanRes.Color_Bg_Grid_Finish : Config.NormalRes.Color_Bg_Grid_Finish);
                                gidDraFinish.setCornerRadius(mIntGridSize * 9 / 65);

                                gri.setBackground(gidDraFinish);
                                gri.setClickable(false);
                                gri.setText("");
                            }
                        } else {//指下一个
                            SoundPoolUtil.getInstance().palyClickRightVoice(ChengYuActivity.this);
                            // The hint becomes the character at the new index, and the pressed
                            // highlight is moved to the grids showing it.
                            mTextNextTishi.setText("" + mStringLevelData.charAt(mIntCurrentDataIndex));
                            resetGridPressStatus();
                        }
                    } else {//点错了
                        // A wrong tap vibrates, plays the error sound and counts an error, but
                        // does not advance the index.
                        VibrateHelp.vSimple(ChengYuActivity.this, 60);
                        SoundPoolUtil.getInstance().palyClickErrorVoice(ChengYuActivity.this);
                        mIntErrorCnt++;
                    }
                    mBooleanCanGameClick = true;
                }
            });
            // Grids start unclickable; resetGridPressStatus enables those with text once startGame
            // has filled them.
            grid.setClickable(false);
            mListCurrentLevelGrids.add(grid);
        }
    }

    @Override
    public void finish() {
        // The shared sound pool is released whenever this screen finishes, whether by the back
        // button or by a failed load.
        super.finish();
        SoundPoolUtil.getInstance().release();
    }

    /**
     * 通关过后重置
     */
    private void passLevel() {

        // Runs at most once per round; the flag is cleared again by the continue button's
        // animation end and by clearLevel.
        if (isShowPassLevel) {
            return;
        }
        isShowPassLevel = true;
        mFrameTishi.setVisibility(View.INVISIBLE);
        mLinearLevelTime.setVisibility(View.INVISIBLE);
        mTextDes.setVisibility(View.INVISIBLE);
        mFrameSelectGrids.setVisibility(View.GONE);

        //1、暂停计时
        cancleAddGameTime();
        //2、通关文字变化
        //只做无年龄
        mImageSuccessNoAgeIcon.setVisibility(View.VISIBLE);
        // Only the simple pass layout is used: the icon and blank area are shown, and the intro
        // and explanation areas are hidden.
        mImageSuccessHasAgeIcon.setVisibility(View.GONE);
        mTextHasAgeSuccessIntro.setVisibility(View.GONE);//tzcg标志
        mLinearSuccessNoAgeSeeJieXi.setVisibility(View.GONE);
        mLinearSuccessHasAgeJieXiArea.setVisibility(View.GONE);
        mViewEndPageNoJieXiKongBaiArea.setVisibility(View.VISIBLE);
        //3、过关用过一次体力
        TiLiUtil.cutTili(this, GAME_TYPE_CHENGYU);

        // TiLiUtil.cutTili is called first, and hasTili then decides between the continue button
        // and the no-tili buttons.
        boolean hasTili = TiLiUtil.hasTili(this, GAME_TYPE_CHENGYU);
        if (hasTili) {
            mTextStartAgainPassLevel.setVisibility(View.VISIBLE);
            mTextStartAgainPassLevel.setClickable(true);
            mLinearSuccessNoTiliBtns.setVisibility(View.GONE);
            mImageFinishPageGetMoreChance.setVisibility(View.GONE);
            mImageFinishPageGetMoreChance.setClickable(false);
            mLinearCzVip.setVisibility(View.GONE);
            mLinearCzVip.setClickable(false);
        } else {//没体力
            mTextStartAgainPassLevel.setVisibility(View.GONE);//隐藏
            mTextStartAgainPassLevel.setClickable(false);
            mLinearSuccessNoTiliBtns.setVisibility(View.VISIBLE);
            mLinearCzVip.setVisibility(View.VISIBLE);
            mLinearCzVip.setClickable(true);
            //更多机会
            if (TiLiUtil.checkFloatType(this, GAME_TYPE_CHENGYU) == TiLiUtil.TiliFloatType.VIP) {//悬浮窗是vip
                // The more-chance image is hidden when checkFloatType reports VIP and shown
                // otherwise.
                mImageFinishPageGetMoreChance.setVisibility(View.GONE);
                mImageFinishPageGetMoreChance.setClickable(false);
            } else {
                mImageFinishPageGetMoreChance.setVisibility(View.VISIBLE);
                mImageFinishPageGetMoreChance.setClickable(true);
            }
        }
        //3、通关动画
        mLinearPassLevel.setVisibility(View.VISIBLE);
        // The page is made visible before the animation starts, and the end callback sets it
        // visible again.
        Animation mainInHotTop = AnimationUtils.loadAnimation(this, R.anim.main_in);
        mainInHotTop.setAnimationListener(new Animation.AnimationListener() {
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
        mLinearPassLevel.startAnimation(mainInHotTop);
        //4、本地闯关数+1
        int modeId = SharedPreferencesUtil.getInstance(ChengYuActivity.this).getGameModeByUser(GAME_TYPE_CHENGYU);
        // Pass counts are stored per mode under the same "4 x N" label shown in the selector.
        if (modeId == 3) {
            int cnt = SharedPreferencesUtil.getInstance(ChengYuActivity.this).getPassLevelCnt(GAME_TYPE_CHENGYU, "4 x 4");
            SharedPreferencesUtil.getInstance(ChengYuActivity.this).setPassLevelCnt(GAME_TYPE_CHENGYU, "4 x 4", cnt + 1);
        } else if (modeId == 4) {
            int cnt = SharedPreferencesUtil.getInstance(ChengYuActivity.this).getPassLevelCnt(GAME_TYPE_CHENGYU, "4 x 5");
            SharedPreferencesUtil.getInstance(ChengYuActivity.this).setPassLevelCnt(GAME_TYPE_CHENGYU, "4 x 5", cnt + 1);
        } else if (modeId == 5) {
            int cnt = SharedPreferencesUtil.getInstance(ChengYuActivity.this).getPassLevelCnt(GAME_TYPE_CHENGYU, "4 x 6");
            SharedPreferencesUtil.getInstance(ChengYuActivity.this).setPassLevelCnt(GAME_TYPE_CHENGYU, "4 x 6", cnt + 1);
        } else {
            int cnt = SharedPreferencesUtil.getInstance(ChengYuActivity.this).getPassLevelCnt(GAME_TYPE_CHENGYU, "4 x 7");
            SharedPreferencesUtil.getInstance(ChengYuActivity.this).setPassLevelCnt(GAME_TYPE_CHENGYU, "4 x 7", cnt + 1);
        }
        //5、进入过关页面处理
        //WDZJ为最优成绩，以本地最优成绩为准，低于该时间则更新，没有本地最优成绩，直接给当前时间
        mTextPassLevelTime.setText("0.00s");
        // Placeholders that remain if the method returns early or the server gives no average.
        mTextResultFanYiResult.setText("0.0");
        mTextResultShouSuResult.setText("0.0");
        mTextResultBoDongResult.setText("0.0");
        mTextResultErrorResult.setText("0");
        mTextResultWdzjResult.setText("0.0");
        mTextResultQwzjResult.setText("0.0");
        mLongGameTimePassMil = System.currentTimeMillis();
        // When the completion time is not after the start, the stored best time for the mode is
        // set to 0 and no statistics are computed.
        if (mLongGameTimePassMil <= 0 || mLongGameTimePassMil <= mLongGameTimeStartMil) {//无成绩
            mImageBestTimeIcon.setVisibility(View.VISIBLE);
            if (modeId == 3) {
                SharedPreferencesUtil.getInstance(ChengYuActivity.this).setBestLevelTimeByUser(GAME_TYPE_CHENGYU, "4 x 4", 0);
            } else if (modeId == 4) {
                SharedPreferencesUtil.getInstance(ChengYuActivity.this).setBestLevelTimeByUser(GAME_TYPE_CHENGYU, "4 x 5", 0);
            } else if (modeId == 5) {
                SharedPreferencesUtil.getInstance(ChengYuActivity.this).setBestLevelTimeByUser(GAME_TYPE_CHENGYU, "4 x 6", 0);
            } else {
                SharedPreferencesUtil.getInstance(ChengYuActivity.this).setBestLevelTimeByUser(GAME_TYPE_CHENGYU, "4 x 7", 0);
            }
            return;
        }
        // Wall-clock duration with pauses already removed by onResume; the clock's mLongGameTime
        // is not used for scoring.
        long thisTime = mLongGameTimePassMil - mLongGameTimeStartMil;
        long bestLocalTime = 0;
        TodayResultUtil.TodayResultBean todayResultBean;
        if (modeId == 3) {
            bestLocalTime = SharedPreferencesUtil.getInstance(ChengYuActivity.this).getBestLevelTimeByUser(GAME_TYPE_CHENGYU, "4 x 4");
            // TodayResultUtil adds this run and returns today's totals; the shown average is total
            // time divided by the number of runs.
            todayResultBean = TodayResultUtil.addTodayTimesAndTime(this, GAME_TYPE_CHENGYU, "4 x 4", thisTime);
        } else if (modeId == 4) {
            bestLocalTime = SharedPreferencesUtil.getInstance(ChengYuActivity.this).getBestLevelTimeByUser(GAME_TYPE_CHENGYU, "4 x 5");
            todayResultBean = TodayResultUtil.addTodayTimesAndTime(this, GAME_TYPE_CHENGYU, "4 x 5", thisTime);
        } else if (modeId == 5) {
            bestLocalTime = SharedPreferencesUtil.getInstance(ChengYuActivity.this).getBestLevelTimeByUser(GAME_TYPE_CHENGYU, "4 x 6");
            todayResultBean = TodayResultUtil.addTodayTimesAndTime(this, GAME_TYPE_CHENGYU, "4 x 6", thisTime);
        } else {
            bestLocalTime = SharedPreferencesUtil.getInstance(ChengYuActivity.this).getBestLevelTimeByUser(GAME_TYPE_CHENGYU, "4 x 7");
            todayResultBean = TodayResultUtil.addTodayTimesAndTime(this, GAME_TYPE_CHENGYU, "4 x 7", thisTime);
        }
        if (todayResultBean != null) {
            mTextEndPageTodayCnt.setText("" + todayResultBean.getTodayTimes());
            mTextEndPageTodayAgvTime.setText(TimeFormatUtil.mil2Second(todayResultBean.getTodayTotalSpendTime() / todayResultBean.getTodayTimes(), 1) + "s");
        }


        // Average time per grid, e.g. 32,000 ms over 16 grids is 2,000 ms.
        mTextResultFanYiResult.setText(TimeFormatUtil.mil2Second(thisTime / mIntTotalGridCnt, 1));
        // The tap intervals give a mean and a spread: intervals 1200, 800 and 2000 ms give a mean
        // of 1333 ms (integer division) and a spread of 2000 − 800 = 1200 ms.
        long spendShouSu = 0;
        long minShousuTime = Long.MAX_VALUE;
        long maxShouSuTime = 0;
        for (long shouSu : mListShouSu) {
            spendShouSu += shouSu;
            minShousuTime = Math.min(minShousuTime, shouSu);
            maxShouSuTime = Math.max(maxShouSuTime, shouSu);
        }
        mTextResultShouSuResult.setText(TimeFormatUtil.mil2Second(spendShouSu / mListShouSu.size(), 1));
        mTextResultBoDongResult.setText(TimeFormatUtil.mil2Second((maxShouSuTime - minShousuTime), 1));
        mTextResultErrorResult.setText("" + mIntErrorCnt);
        mTextPassLevelTime.setText(TimeFormatUtil.mil2Second(thisTime, 2) + "s");
        // A stored best of 0 means no record yet, so any time becomes the new best.
        if (bestLocalTime == 0 || thisTime < bestLocalTime) {//无最优成绩，或者当前成绩是最优成绩
            mImageBestTimeIcon.setVisibility(View.VISIBLE);
            mTextResultWdzjResult.setText(TimeFormatUtil.mil2Second(thisTime, 1));
            if (modeId == 3) {
                SharedPreferencesUtil.getInstance(ChengYuActivity.this).setBestLevelTimeByUser(GAME_TYPE_CHENGYU, "4 x 4", thisTime);
            } else if (modeId == 4) {
                SharedPreferencesUtil.getInstance(ChengYuActivity.this).setBestLevelTimeByUser(GAME_TYPE_CHENGYU, "4 x 5", thisTime);
            } else if (modeId == 5) {
                SharedPreferencesUtil.getInstance(ChengYuActivity.this).setBestLevelTimeByUser(GAME_TYPE_CHENGYU, "4 x 6", thisTime);
            } else {
                SharedPreferencesUtil.getInstance(ChengYuActivity.this).setBestLevelTimeByUser(GAME_TYPE_CHENGYU, "4 x 7", thisTime);
            }
        } else {//赋值最优时间
            // INVISIBLE hides the record icon but keeps its place in the layout.
            mImageBestTimeIcon.setVisibility(View.INVISIBLE);
            mTextResultWdzjResult.setText(TimeFormatUtil.mil2Second(bestLocalTime, 1));
        }

        //6、上传数据信息，获取平均时间
        Map<String, String> postParams = new HashMap<>();
        // The form sends the game key, the column count as leveltype, the action name and the time
        // in milliseconds.
        postParams.put("mtype", "cy");
        if (modeId == 3) {
            postParams.put("leveltype", "4");
        } else if (modeId == 4) {
            postParams.put("leveltype", "5");
        } else if (modeId == 5) {
            postParams.put("leveltype", "6");
        } else {
            postParams.put("leveltype", "7");
        }
        postParams.put("action", "updateUserLevel");
        postParams.put("millsec", "" + thisTime);
        HttpUtil.getInstance().postFormRequest(this,
                "https://api.example//miniapp/setfg/setfg.ashx",
                postParams, "", new HttpUtil.DataCallBack() {

                    @SuppressLint("SetTextI18n")
                    @Override
                    public void requestSuccess(String result) throws Exception {
                        // Only a status of 0 is used; a non-empty avg_time other than "0" is shown
                        // as milliseconds, and otherwise this run's own time is shown instead.
                        if (TextUtils.isEmpty(result)) {
                            return;
                        }
                        JSONObject jsonObject = new JSONObject(result);
                        int status = JsonUtil.getIntInJson(jsonObject, "status", -1);
                        if (status == 0) {
                            String avgTime = JsonUtil.getStringInJson(jsonObject, "avg_time", "");
                            if (!TextUtils.isEmpty(avgTime) && !"0".equals(avgTime)) {
                                long longAvgTime = Long.parseLong(avgTime);
                                mTextResultQwzjResult.setText(TimeFormatUtil.mil2Second(longAvgTime, 1));
                            } else {
                                mTextResultQwzjResult.setText(TimeFormatUtil.mil2Second(thisTime, 1));
                            }
                        }
                    }

                    // On failure the "0.0" placeholder stays.
                    @Override
                    public void requestFailure(Request request, IOException e) {
                    }
                });
    }

    private void onPageViewClick(View v) {
        // Repeated clicks rejected by mAntiShake are dropped before any id is checked.
        if (mAntiShake.check(v)) {
            return;
        }
        int id = v.getId();
        if (id == R.id.iv_back) {
            finish();
        } else if (id == R.id.fl_select_grid) {
            // The mode selector is ignored while loading or while another tap holds the gate.
            if (!mBooleanCanGameClick) {
                return;
            }
            mBooleanCanGameClick = false;
            // The popup and its callback are created once, on the first tap.
            if (mSelectChengYuPop == null) {
                mSelectChengYuPop = new SelectChengYuModePop(this, mFrameSelectGrids, new SelectChengYuModePop.PopWindowOnClickListener() {
                    @Override
                    public void onClick(int index) {
                        //1、关闭pop 设置最新的游戏模式，清空数据
                        if (!mBooleanCanGameClick) {
                            return;
                        }
                        // The chosen index is stored as the new mode, and every method that reads
                        // the mode picks it up from then on.
                        mBooleanCanGameClick = false;
                        SharedPreferencesUtil.getInstance(ChengYuActivity.this).setGameModeByUser(GAME_TYPE_CHENGYU, index);
                        // The asset is read, parsed and reshuffled again, so a mode change always
                        // deals a new set.
                        ThreadPoolUtils.execute(new Runnable() {
                            @Override
                            public void run() {
                                String jsontData = readDataStringFromAssets("chengyu.txt");
                                if (TextUtils.isEmpty(jsontData)) {
                                    finish();
                                    return;
                                }
                                mListAllChengYuData = mGson.fromJson(jsontData, new TypeToken<List<String>>() {
                                }.getType());
                                Collections.shuffle(mListAllChengYuData);
                                runOnUiThread(new Runnable() {
                                    @Override
                                    public void run() {
                                        // Order matters: clearLevel empties the old round,
                                        // setChengYuData builds the new string, and createGrids
                                        // sizes the board to match it.
                                        clearLevel();//清空数据
                                        setChengYuData();
                                        //2、选择最新的游戏模式
                                        //3、生成图形
                                        createGrids();
                                        mTextSelectMode.setText("4 x " + (index + 1));
                                        //4、停止计时
                                        cancleAddGameTime();
                                        // Back to the state before a round: no clock, a start
                                        // button, a hidden hint and the clock reset to "00:00".
                                        mBooleanGameHasStart = false;
                                        //5、隐藏当前进度，显示开始按钮
                                        mTextStartBtn.setVisibility(View.VISIBLE);
                                        mTextDes.setVisibility(View.VISIBLE);
                                        mLinearLevelTime.setVisibility(View.VISIBLE);
                                        mFrameTishi.setVisibility(View.INVISIBLE);
                                        mTextLevelTime.setText("00:00");
                                        mBooleanCanGameClick = true;
                                    }
                                });

                            }
                        });
                    }
                });
            }
            // The gate reopens right after the popup is shown, so the popup callback can pass its
            // own check.
            mSelectChengYuPop.showPop();
            mBooleanCanGameClick = true;
        } else if (id == R.id.tv_start) {
            if (!mBooleanCanGameClick) {
                return;
            }
            // The start button is hidden and startGame deals the board; the gate reopens
            // afterwards.
            mBooleanCanGameClick = false;
            //隐藏开始按钮
            mTextStartBtn.setVisibility(View.GONE);
            //开始进度，显示前进度，开始计时
            startGame();
            mBooleanCanGameClick = true;
        } else if (id == R.id.tv_start_again_passlevel) {
            // Disabled at once so the fade-out cannot be started twice; passLevel enables it again
            // for the next pass.
            mTextStartAgainPassLevel.setClickable(false);
            Animation splash_out = AnimationUtils.loadAnimation(this, R.anim.splash_out);
            splash_out.setAnimationListener(new Animation.AnimationListener() {
                @Override
                public void onAnimationStart(Animation animation) {

                }

                @Override
                public void onAnimationEnd(Animation animation) {
                    mLinearPassLevel.setVisibility(View.GONE);
                    isShowPassLevel = false;
                    // The already-loaded list is reshuffled instead of reading the asset again,
                    // and startGame is called directly, so no start tap is needed.
                    clearLevel();
                    Collections.shuffle(mListAllChengYuData);
                    //重新初始化
                    mFrameTishi.setVisibility(View.VISIBLE);
                    mLinearLevelTime.setVisibility(View.VISIBLE);
                    mTextDes.setVisibility(View.VISIBLE);
                    mLongGameTime = 0;
                    mTextLevelTime.setText("00:00");

                    setChengYuData();
                    //2、选择最新的游戏模式
                    //3、生成图形
                    createGrids();
                    //开始游戏
                    startGame();
                }

                @Override
                public void onAnimationRepeat(Animation animation) {

                }
            });
            mLinearPassLevel.startAnimation(splash_out);

        } else if (id == R.id.iv_finish_page_get_more_chance) {
            // Disabled while the ad plays and enabled again only on failure.
            mImageFinishPageGetMoreChance.setClickable(false);
            AdPlayUtil.getInstance(this).playJlAd(this, new AdPlayUtil.AdPlayStatus() {
                @Override
                public void playSuccess(AdSuccessBean bean) {
                    // After a rewarded ad the TiLiUtil counters are updated, the next round starts
                    // through the continue button, and the ad details are uploaded under
                    // "more_chance".
                    TiLiUtil.addAdTimes(ChengYuActivity.this, GAME_TYPE_CHENGYU);
                    TiLiUtil.clearTili(ChengYuActivity.this, GAME_TYPE_CHENGYU);
                    //跳转到开始游戏
                    mTextStartAgainPassLevel.setClickable(true);
                    mTextStartAgainPassLevel.performClick();
                    if (bean != null) {
                        String codeid = bean.getCodeid();
                        String type = bean.getType();
                        int clickCnt = bean.getClickCnt();
                        GameActionUpLoadUtil.submitAdAction(ChengYuActivity.this, "more_chance",
                                type, codeid, clickCnt);
                    }
                }

                @Override
                public void playFailed(AdErrorBean errorBean) {
                    mImageFinishPageGetMoreChance.setClickable(true);
                    // An error code of -1 closes without a toast; other errors show one.
                    if (errorBean != null && errorBean.getErrorCode() != -1) {
                        ToastUtils.showShortToast("广告加载失败");
                    }
                }

                @Override
                public void playShow(AdShowBean showBean) {

                }
            });
        } else if (id == R.id.ll_czvip) {
            // Stored so that onActivityResult can start the next round after a successful payment.
            mRunnableAfterCzVIP = new Runnable() {
                @Override
                public void run() {
                    mTextStartAgainPassLevel.setClickable(true);
                    mTextStartAgainPassLevel.performClick();
                }
            };
            ClickBean clickBean = new ClickBean();
            clickBean.setMethod("czVip");
            ClickUtil.click(this, clickBean);
        }
    }


    /**
     * 开始游戏
     */
    private void startGame() {
        // A round only starts when the string exists and has exactly one character per grid, as
        // happens when every entry has four characters.
        if (TextUtils.isEmpty(mStringLevelData)) {
            return;
        }
        if (mStringLevelData.length() != mListCurrentLevelGrids.size()) {
            return;
        }
        // Each character becomes its own string and the list is shuffled, so positions are random
        // while the hint still starts at the first character.
        List<String> textNums = new ArrayList<>();
        char[] dataChars = mStringLevelData.toCharArray();
        for (char mark : dataChars) {
            textNums.add(mark + "");
        }
        Collections.shuffle(textNums);
        for (int i = 0; i < mListCurrentLevelGrids.size(); i++) {
            mListCurrentLevelGrids.get(i).setText(textNums.get(i));
        }
        mFrameTishi.setVisibility(View.VISIBLE);
        mTextNextTishi.setText("" + mStringLevelData.charAt(0));
        resetGridPressStatus();
        //更新游戏时间
        mLongGameTimeStartMil = System.currentTimeMillis();
        // The start timestamp is taken before the first tick, which arrives after one second.
        mBooleanGameHasStart = true;
        startAddGameTime();
        mBooleanCanGameClick = true;
    }

    /**
     * 重置所有选择Grid的按压状态
     */
    private void resetGridPressStatus() {
        // Recolors every grid for the current hint; it is called on each correct tap, at round
        // start and on eye-care changes.
        if (mListCurrentLevelGrids == null || mListCurrentLevelGrids.size() <= 0) {
            return;
        }
        for (int i = 0; i < mListCurrentLevelGrids.size(); i++) {
            TextView currentGrid = mListCurrentLevelGrids.get(i);
            if (currentGrid == null) {
                continue;
            }
            //首先获取当前grid的内容
            String gridNum = currentGrid.getText().toString().trim();
            String currentAim = mTextNextTishi.getText().toString().trim();
            //1、若当前grid已清空，则背景为正确颜色，同时清空未可点击事件
            if (TextUtils.isEmpty(gridNum)) {
                // An empty grid shows the finished color while the pass flag is set and the normal
                // color otherwise, and it cannot be clicked.
                GradientDrawable gidDra = (GradientDrawable) getResources().getDrawable(R.drawable.bg_game_grid);
                gidDra.setCornerRadius(mIntGridSize * 9 / 65);
                gidDra.setColor(isShowPassLevel ? (HuYanManager.isHuYanMode(this) ? Config.HuYanRes.Color_Bg_Grid_Finish : Config.NormalRes.Color_Bg_Grid_Finish) : (HuYanManager.isHuYanMode(this) ? Config.HuYanRes.Color_Bg_Grid_Normal : Config.NormalRes.Color_Bg_Grid_Normal));
                currentGrid.setBackground(gidDra);

                currentGrid.setClickable(false);
                continue;
            }
            currentGrid.setClickable(true);
            currentGrid.setTextColor(HuYanManager.isHuYanMode(this) ? Config.HuYanRes.Color_Text_Grid_Normal : Config.NormalRes.Color_Text_Grid_Normal);
            //2、若当前grid有内容，则判断内容是否与aim相同
            if (!gridNum.equals(currentAim)) {//不是当前，则正常颜色
                // A grid that is not the current target flashes the error color while pressed.
                StateListDrawable stateList = new StateListDrawable();

                // mutate() gives this drawable its own state, so setColor does not recolor other
                // drawables loaded from the same resource.
                GradientDrawable gidDraError = (GradientDrawable) getResources().getDrawable(R.drawable.bg_game_grid).mutate();
                gidDraError.setColor(HuYanManager.isHuYanMode(ChengYuActivity.this) ? Config.HuYanRes.Color_Bg_Grid_Error : Config.NormalRes.Color_Bg_Grid_Error);
                gidDraError.setCornerRadius(mIntGridSize * 9 / 65);
                stateList.addState(new int[]{android.R.attr.state_pressed}, gidDraError);

                GradientDrawable gidDraNormal = (GradientDrawable) getResources().getDrawable(R.drawable.bg_game_grid).mutate();
                gidDraNormal.setColor(HuYanManager.isHuYanMode(ChengYuActivity.this) ? Config.HuYanRes.Color_Bg_Grid_Normal : Config.NormalRes.Color_Bg_Grid_Normal);
                gidDraNormal.setCornerRadius(mIntGridSize * 9 / 65);
                stateList.addState(new int[]{-android.R.attr.state_pressed}, gidDraNormal);
                currentGrid.setBackground(stateList);
            } else {//是当前，设置按压颜色
                Log.e("freggert", "resetGridPressStatus: " + currentAim);
                // The target grid uses the start-button colors while pressed, for both its
                // background and its text.
                StateListDrawable stateList = new StateListDrawable();

                GradientDrawable gidDraClick = (GradientDrawable) getResources().getDrawable(R.drawable.bg_game_grid).mutate();
                gidDraClick.setColor(HuYanManager.isHuYanMode(ChengYuActivity.this) ? Config.HuYanRes.Color_DuiZhan_Bg_Start_Btn : Config.NormalRes.Color_DuiZhan_Bg_Start_Btn);
                gidDraClick.setCornerRadius(mIntGridSize * 9 / 65);
                stateList.addState(new int[]{android.R.attr.state_pressed}, gidDraClick);

                GradientDrawable gidDraNormal = (GradientDrawable) getResources().getDrawable(R.drawable.bg_game_grid).mutate();
                gidDraNormal.setColor(HuYanManager.isHuYanMode(ChengYuActivity.this) ? Config.HuYanRes.Color_Bg_Grid_Normal : Config.NormalRes.Color_Bg_Grid_Normal);
                gidDraNormal.setCornerRadius(mIntGridSize * 9 / 65);
                stateList.addState(new int[]{-android.R.attr.state_pressed}, gidDraNormal);
                currentGrid.setBackground(stateList);
                ColorStateList csl = new ColorStateList(new int[][]{new int[]{android.R.attr.state_pressed},
                        new int[]{-android.R.attr.state_pressed}}, new int[]{HuYanManager.isHuYanMode(this) ? Config.HuYanRes.Color_DuiZhan_Text_Start_Btn : Config.NormalRes.Color_DuiZhan_Text_Start_Btn, HuYanManager.isHuYanMode(this) ? Config.HuYanRes.Color_Text_Grid_Normal : Config.NormalRes.Color_Text_Grid_Normal});
                currentGrid.setTextColor(csl);
            }
        }
    }

    /**
     * 读取assets目录下面的文件
     *
     * @param fileName 文件名称
     * @return 文件内容
     */
    private String readDataStringFromAssets(String fileName) {
        // Lines are joined with no separators, so the file's contents must parse as one JSON
        // string list when concatenated.
        AssetManager assetManager = getAssets();
        StringBuffer sb = new StringBuffer();
        InputStream is = null;
        InputStreamReader isr = null;
        BufferedReader br = null;
        try {
            is = assetManager.open(fileName);
            isr = new InputStreamReader(is);
            br = new BufferedReader(isr);
            String line;
            // The first line is appended before the loop; the remaining lines follow in order.
            sb.append(br.readLine());
            while ((line = br.readLine()) != null) {
                sb.append(line);
            }
        } catch (IOException e) {
            e.printStackTrace();
        } finally {
            // Readers are closed outermost first; an IOException here is only printed.
            try {
                if (br != null) {
                    br.close();
                }
                if (isr != null) {
                    isr.close();
                }
                if (is != null) {
                    is.close();
                }
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
        // The byte-order mark character U+FEFF is removed so the parser sees the JSON from its
        // first character.
        return sb.toString().replace("\ufeff", "");
    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Releases the vibration helper when the screen is destroyed.
        VibrateHelp.release();
    }

    /**
     * 开始计时
     */
    private void startAddGameTime() {
        // Restarts the one-second tick; calling it while a tick is pending replaces that tick
        // instead of adding another.
        if (mHandler == null) {
            return;
        }
        mHandler.removeMessages(ADD_TIME_GAME);
        mHandler.sendEmptyMessageDelayed(ADD_TIME_GAME, 1_000);
    }

    /**
     * 取消计时
     */
    private void cancleAddGameTime() {
        if (mHandler == null) {
            return;
        }
        mHandler.removeMessages(ADD_TIME_GAME);
    }

    /**
     * 秒数转化为09:09字符
     *
     * @param second 秒数
     * @return 09:09格式的时间
     */
    private String second2TimeSecond(long second) {
        // Hours appear only when nonzero: 65 becomes "01:05" and 3725 becomes "01:02:05".
        long hours = second / 3600;
        long minutes = (second % 3600) / 60;
        long seconds = second % 60;
        String hoursS, minutesS, secondsS;
        if (hours < 10) {
            if (hours == 0) {
                hoursS = "00";
            } else {
                hoursS = "0" + String.valueOf(hours);
            }
        } else {
            hoursS = String.valueOf(hours);
        }

        if (minutes < 10) {
            if (minutes == 0) {
                minutesS = "00";
            } else {
                minutesS = "0" + String.valueOf(minutes);
            }
        } else {
            minutesS = String.valueOf(minutes);
        }

        if (seconds < 10) {
            if (seconds == 0) {
                secondsS = "00";
            } else {
                secondsS = "0" + String.valueOf(seconds);
            }
        } else {
            secondsS = String.valueOf(seconds);
        }
        if (hours > 0) {
            return hoursS + ":" + minutesS + ":" + secondsS;
        } else {
            return minutesS + ":" + secondsS;
        }
    }

    /**
     * 将毫秒数换成09:09.009格式的数据
     *
     * @param secondMil 毫秒数
     * @return 09:09.009
     */
    private String mil2TimeMil(long secondMil) {
        // 65,042 ms becomes "01:05.042", and 3,723,004 ms becomes "01:02:03.004"; the milliseconds
        // are always three digits.
        long second = (secondMil / 1000);
        long hours = second / 3600;
        long minutes = (second % 3600) / 60;
        long seconds = second % 60;
        long mil = secondMil % 1000;

        String hoursS, minutesS, secondsS, mils;
        if (hours < 10) {
            if (hours == 0) {
                hoursS = "00";
            } else {
                hoursS = "0" + String.valueOf(hours);
            }
        } else {
            hoursS = String.valueOf(hours);
        }

        if (minutes < 10) {
            if (minutes == 0) {
                minutesS = "00";
            } else {
                minutesS = "0" + String.valueOf(minutes);
            }
        } else {
            minutesS = String.valueOf(minutes);
        }

        if (seconds < 10) {
            if (seconds == 0) {
                secondsS = "00";
            } else {
                secondsS = "0" + String.valueOf(seconds);
            }
        } else {
            secondsS = String.valueOf(seconds);
        }
        if (mil < 10) {
            if (mil == 0) {
                mils = "000";
            } else {
                mils = "00" + String.valueOf(mil);
            }
        } else if (mil < 100) {
            mils = "0" + String.valueOf(mil);
        } else {
            mils = String.valueOf(mil);
        }
        if (hours > 0) {
            return hoursS + ":" + minutesS + ":" + secondsS + "." + mils;
        } else {
            return minutesS + ":" + secondsS + "." + mils;
        }
    }

    //游戏计时用handler
    @SuppressLint("HandlerLeak")
    private Handler mHandler = new Handler(Looper.getMainLooper()) {
        // Each tick adds one second to the on-screen clock and schedules the next tick; the shown
        // time counts ticks, not elapsed wall-clock time.
        @Override
        public void handleMessage(@NonNull Message msg) {
            super.handleMessage(msg);
            if (msg.what == ADD_TIME_GAME) {
                mLongGameTime++;
                mLongGameTimePassMil = System.currentTimeMillis();
                String timeChinese = second2TimeSecond(mLongGameTime);
                if (mTextLevelTime != null && !TextUtils.isEmpty(timeChinese)) {
                    mTextLevelTime.setText(timeChinese);
                }
                startAddGameTime();
            }
        }
    };

    /**
     * Milliseconds between consecutive grid taps in the current round; createGrids clears it, and
     * passLevel derives the mean and the spread from it.
     */
    private List<Long> mListShouSu = new ArrayList<>();


    /**
     * Replaces any pending runnable; onActivityResult runs it once after a successful payment.
     */
    public void setmRunnableAfterCzVIP(Runnable RunnableAfterCzVIP) {
        mRunnableAfterCzVIP = RunnableAfterCzVIP;
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A result without data is ignored entirely.
        if (data == null) {
            return;
        }
        //充值vip成功后继续游戏，并刷新护眼按钮
        if (1 == requestCode) {
            // Only request code 1 with RESULT_OK and a true paysuccess extra continues; the
            // runnable is cleared after running so it fires once.
            if (RESULT_OK == resultCode) {
                boolean paysuccess = data.getBooleanExtra("paysuccess", false);
                if (paysuccess) {
                    if (mRunnableAfterCzVIP != null) {
                        mRunnableAfterCzVIP.run();
                        mRunnableAfterCzVIP = null;
                    }

                    // The VIP badge is hidden and the eye-care icon is redrawn for the current
                    // mode.
                    if (mFrameHuYan != null) {
                        ImageView hyImg = mFrameHuYan.findViewById(R.id.iv_hy);
                        ImageView hyVIP = mFrameHuYan.findViewById(R.id.iv_vip_hy);
                        hyVIP.setVisibility(View.GONE);
                        if (HuYanManager.isHuYanMode(this)) {
                            hyImg.setImageResource(R.mipmap.hy_hy_on);
                        } else {
                            hyImg.setImageResource(R.mipmap.hyoff);
                        }
                    }
                }
            }
        }
    }

}
