/*
 * A FrameLayout that runs a two-board race: the top and bottom boards each show the same shuffled
 * numbers 1 to n², and each side must tap them in ascending order. The host calls initLevel once
 * layout is known, then the start button (or the continue button after a round) runs a 3-2-1
 * countdown on a main-looper Handler that ends in onGameStart, which fills both boards. Each board
 * keeps its own next-expected number and click lock. Finishing a board records its time, and once
 * both finish the finish pages show winner, loser and gap, and the two timestamps go to the
 * IOnXlListener.
 */
package com.lz.lib.setfg.view;

import android.animation.AnimatorInflater;
import android.animation.StateListAnimator;
import android.app.Activity;
import android.content.Context;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.graphics.drawable.StateListDrawable;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.util.AttributeSet;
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

import com.lz.lib.setfg.R;
import com.lz.lib.setfg.bean.Config;
import com.lz.lib.setfg.bean.UiChangeResBean;
import com.lz.lib.setfg.utils.HuYanManager;
import com.lz.public_library.bean.ActionBean;
import com.lz.public_library.bean.XlResultBean;
import com.lz.public_library.interfac.AdPlayStatus;
import com.lz.public_library.interfac.CustClickListener;
import com.lz.public_library.interfac.IOnXlListener;
import com.lz.public_library.utils.AdShowUtil;
import com.lz.public_library.utils.MessageUtil;
import com.lz.public_library.utils.ScreenUtils;
import com.lz.public_library.utils.SoundPoolUtil;
import com.lz.public_library.utils.TiLiUtil;
import com.lz.public_library.utils.TimeFormatUtil;
import com.lz.public_library.utils.VibrateHelp;
import com.lz.public_library.view.FitSizeFrameLayout;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class SetfgView_dz extends FitSizeFrameLayout {

    /**
     * Game-type key passed to the TiLiUtil calls after an ad reward so the counters for this game
     * are updated.
     */
    private static final String mStringGameType = "dz";
    private FrameLayout mFrameFinishPage2;
    private LinearLayout mLinearFinishUseTimeDetail2;
    private TextView mTextFinishUseTimeDetail2;
    private TextView mTextFinishUseTimeYi2;
    private TextView mTextFinishUseTimeMiao2;
    private TextView mTextDes1;
    private TextView mTextDes2;
    private FrameLayout mFrameStartArea;
    private FrameLayout mFrameFinishPage1;
    private LinearLayout mLinearFinishUseTimeDetail1;
    private TextView mTextFinishUseTimeDetail1;
    private TextView mTextFinishUseTimeYi1;
    private TextView mTextFinishUseTimeMiao1;
    private FrameLayout mFrameQiPanContainer1;
    private FrameLayout mFrameQiPanContent1;
    private View mViewQiPanContent1Bg;
    private View mViewQiPanContent1_2Bg;
    /**
     * TextViews of the top board in row-major order for the current round, rebuilt by createGrids;
     * the first n² cells of mListTextGrids end up here.
     */
    List<TextView> mListCurrentLevelGrids1;
    private FrameLayout mFrameQiPanContainer2;
    private FrameLayout mFrameQiPanContent2;
    private View mViewQiPanContent2Bg;
    private View mViewQiPanContent2_2Bg;
    /**
     * TextViews of the bottom board, filled from the second n² cells of the pooled list, so index
     * k here mirrors index k of the top list.
     */
    List<TextView> mListCurrentLevelGrids2;
    private TextView mTextDjs1;
    private TextView mTextDjs2;
    private LinearLayout mLinearStartBtn;
    private LinearLayout mLinearStartMoreChanceBtn;
    private FrameLayout mFrameStartMoreChanceArea;
    private LinearLayout mLinearStartPageCzVip;
    private View mViewStartPageCzVipBg;
    private int mIntScreenWidth;
    /**
     * Pool of every grid TextView ever created; createGrids reuses entries by index before making
     * new ones, so switching from a larger to a smaller level leaves spare views in the pool,
     * unattached.
     */
    private List<TextView> mListTextGrids;
    /**
     * True when the screen width is the limiting dimension for a board, chosen in initLevel;
     * createGrids then sizes cells from the width instead of from half the content height.
     */
    private boolean mBooleanIsFitWidth;
    private int mIntContentHeight;
    private FrameLayout mFrameContent;
    /**
     * Set once the top board's last number is tapped and cleared again in onGameStart;
     * passBottomLevel reads it to tell whether the bottom side finished second.
     */
    private boolean mBooleanIsTopPass;
    private boolean mBooleanIsBottomPass;
    /**
     * Per-board click locks: a grid tap clears the lock on entry and sets it back at the end, so a
     * second tap on the same board during handling is ignored.
     */
    private boolean mBooleanCanGame1Click;
    private boolean mBooleanCanGame2Click;
    /**
     * Next number the top board expects, set to 1 in onGameStart and raised by one on each correct
     * tap until it equals n².
     */
    private int mIntTopGridAnswer;
    private int mIntBottomGridAnswer;
    private long mLongGameStartTime;
    private int mIntGridJianju;
    private int mIntGridNumOneLine;
    private int mIntGridSize;
    /**
     * Wall-clock millis when each board finished; the later finisher's value may be pushed up so
     * the two are at least 100 ms apart.
     */
    private long mLongTopPassTime;
    private long mLongBottomPassTime;
    private TextView mTextFinishUseTimeMil1;
    private TextView mTextFinishUseTimeMil2;
    /**
     * Gate for the start button and selectMode; it is false from construction until initLevel's
     * layout callback runs.
     */
    private boolean mBooleanCanGameClick;

    /**
     * 1 forces normal colours, 2 forces HuYan colours, any other value defers to HuYanManager; see
     * isHuYanMode.
     */
    private int mIntForceHuYanStatus;
    private TextView mTextStart1;
    private TextView mTextStart2;
    private TextView mTextStartNoTiliDes;
    private ImageView mImageFinishIcon1;
    private TextView mTextFinishUseTimeDes1;
    private ImageView mImageFinishIcon2;
    private TextView mTextFinishUseTimeDes2;
    private TextView mTextFinishUseTimeWinOrFail1;
    private TextView mTextFinishUseTimeWinOrFail2;
    private FrameLayout mFrameFinishContinuePk;
    private TextView mTextFinishContinuePk;
    private LinearLayout mLinearCzVipFinishi;
    private ImageView mImageFinishMoreChance;
    private LinearLayout mLinearFinishNoTiliBtnArea;
    private TextView mTextFinishPageNoChanceDes;
    private IOnXlListener onXlListener;
    private TextView mTextFinishPageCzvip1;
    private TextView mTextFinishPageCzvip2;

    /**
     * Takes effect on the next colour lookup only; colours already applied to views stay until the
     * next redraw path such as setHuYanUiStauts or resetGridPressStatus.
     */
    public void setmIntForceHuYanStatus(int mIntForceHuYanStatus) {
        this.mIntForceHuYanStatus = mIntForceHuYanStatus;
    }

    public boolean ismBooleanCanGameClick() {
        return mBooleanCanGameClick;
    }

    public void setmBooleanCanGameClick(boolean mBooleanCanGameClick) {
        this.mBooleanCanGameClick = mBooleanCanGameClick;
    }

    public void setOnXlListener(IOnXlListener onXlListener) {
        this.onXlListener = onXlListener;
    }

    public SetfgView_dz(Context context) {
        this(context, null);
    }

    public SetfgView_dz(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    /**
     * All three constructors end here, so the layout is inflated and every view reference is bound
     * before any public method can run.
     */
    public SetfgView_dz(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView(context);
    }

    /**
     * Bound to the main looper so the countdown runnables touch views on the UI thread; release
     * clears everything posted here.
     */
    private Handler mHandler = new Handler(Looper.getMainLooper());

    /**
     * Inflates the layout, resets the pass and click flags, looks up every child view and wires
     * the shared click listener to the buttons, then adds the inflated tree at full size. The grid
     * cells are not built here because their size depends on the measured content height, which
     * initLevel waits for.
     */
    private void initView(Context context) {
        View view = View.inflate(context, R.layout.view_setfg_dz, null);
        mBooleanCanGameClick = false;
        mBooleanCanGame1Click = false;
        mBooleanCanGame2Click = false;
        mBooleanIsTopPass = false;
        mBooleanIsBottomPass = false;
        // Screen width is read once here; every later horizontal centring and size computation
        // uses this value, not the view's own width.
        mIntScreenWidth = ScreenUtils.getScreenWidth(context);
        mListTextGrids = new ArrayList<>();
        mFrameQiPanContent1 = view.findViewById(R.id.fl_qipan_content1);
        mFrameQiPanContainer1 = view.findViewById(R.id.fl_qipan_container1);
        mViewQiPanContent1Bg = view.findViewById(R.id.view_qipan_content1_bg);
        mViewQiPanContent1_2Bg = view.findViewById(R.id.view_qipan_content1_2_bg);
        mListCurrentLevelGrids1 = new ArrayList<>();
        mTextDes1 = view.findViewById(R.id.tv_des1);
        mTextDjs1 = view.findViewById(R.id.tv_djs_1);
        mFrameQiPanContent2 = view.findViewById(R.id.fl_qipan_content2);
        mFrameQiPanContainer2 = view.findViewById(R.id.fl_qipan_container2);
        mViewQiPanContent2Bg = view.findViewById(R.id.view_qipan_content2_bg);
        mViewQiPanContent2_2Bg = view.findViewById(R.id.view_qipan_content2_2_bg);
        mListCurrentLevelGrids2 = new ArrayList<>();
        mTextDes2 = view.findViewById(R.id.tv_des2);
        mTextDjs2 = view.findViewById(R.id.tv_djs_2);

        //开始区域
        mFrameStartArea = view.findViewById(R.id.fl_start_area);
        mLinearStartBtn = view.findViewById(R.id.ll_start_btn);
        mLinearStartBtn.setOnClickListener(mClickListener);
        mFrameStartMoreChanceArea = view.findViewById(R.id.fl_start_area_more_chance);
        mLinearStartMoreChanceBtn = view.findViewById(R.id.ll_start_more_chance_btn);
        mLinearStartMoreChanceBtn.setOnClickListener(mClickListener);
        mViewStartPageCzVipBg = view.findViewById(R.id.view_start_czvip_bg);
        mLinearStartPageCzVip = view.findViewById(R.id.ll_czvip_start);
        mLinearStartPageCzVip.setOnClickListener(mClickListener);
        mTextStart1 = view.findViewById(R.id.tv_start_text1);
        mTextStart2 = view.findViewById(R.id.tv_start_text2);
        mTextStartNoTiliDes = view.findViewById(R.id.tv_start_notili_des);

        //完成区域1
        mFrameFinishPage1 = view.findViewById(R.id.fl_finishi_page1);
        mImageFinishIcon1 = view.findViewById(R.id.iv_finish_icon1);
        mTextFinishUseTimeDes1 = view.findViewById(R.id.tv_finish_usetime_des1);
        mTextFinishUseTimeMil1 = view.findViewById(R.id.tv_finish_usetime_mil1);
        mLinearFinishUseTimeDetail1 = view.findViewById(R.id.ll_finish_usetime_detail1);
        mTextFinishUseTimeDetail1 = view.findViewById(R.id.tv_finish_usetime_detail1);
        mTextFinishUseTimeYi1 = view.findViewById(R.id.tv_finish_usetime_yi1);
        mTextFinishUseTimeMiao1 = view.findViewById(R.id.tv_finish_usetime_miao1);
        mTextFinishUseTimeWinOrFail1 = view.findViewById(R.id.tv_finish_usetime_winorfail1);

        //完成区域2
        mFrameFinishPage2 = view.findViewById(R.id.fl_finishi_page2);
        mImageFinishIcon2 = view.findViewById(R.id.iv_finish_icon2);
        mTextFinishUseTimeDes2 = view.findViewById(R.id.tv_finish_usetime_des2);
        mTextFinishUseTimeMil2 = view.findViewById(R.id.tv_finish_usetime_mil2);
        mLinearFinishUseTimeDetail2 = view.findViewById(R.id.ll_finish_usetime_detail2);
        mTextFinishUseTimeDetail2 = view.findViewById(R.id.tv_finish_usetime_detail2);
        mTextFinishUseTimeYi2 = view.findViewById(R.id.tv_finish_usetime_yi2);
        mTextFinishUseTimeMiao2 = view.findViewById(R.id.tv_finish_usetime_miao2);
        mTextFinishUseTimeWinOrFail2 = view.findViewById(R.id.tv_finish_usetime_winorfail2);


        mFrameFinishContinuePk = view.findViewById(R.id.fl_finish_continue_pk);
        mTextFinishContinuePk = view.findViewById(R.id.tv_start_again_passlevel);
        mTextFinishContinuePk.setOnClickListener(mClickListener);
        mImageFinishMoreChance = view.findViewById(R.id.iv_finish_page_get_more_chance);
        mImageFinishMoreChance.setOnClickListener(mClickListener);


        mLinearFinishNoTiliBtnArea = view.findViewById(R.id.ll_finish_page_notili_btn_area);
        mLinearCzVipFinishi = view.findViewById(R.id.ll_czvip);
        mLinearCzVipFinishi.setOnClickListener(mClickListener);


        mTextFinishPageNoChanceDes = view.findViewById(R.id.tv_finish_page_no_chance_des);
        mTextFinishPageCzvip1 = view.findViewById(R.id.tv_end_czvip_des1);
        mTextFinishPageCzvip2 = view.findViewById(R.id.tv_end_czvip_des2);

        mFrameContent = view.findViewById(R.id.fl_content);
        addView(view, LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
    }

    /**
     * Sizing needs the real height of the content frame, so the work runs in a one-shot global
     * layout callback rather than directly. It decides width- or height-fitting, places the start
     * area, builds the grids for level as cells per row, writes the instruction text with level
     * squared, shows the start button, unlocks clicks and finally runs the given callback, which
     * may be null.
     */
    public void initLevel(int level, Runnable runableGirdCreateFinish) {
        //获取渲染后的父容器的宽度或者高度
        final ViewTreeObserver observer = mFrameContent.getViewTreeObserver();
        // If the view is already laid out and nothing changes, no further layout pass may fire, so
        // callers should invoke this before or during the first layout.
        observer.addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                // The listener removes itself first so later layout passes, including those caused
                // by the layout changes below, do not rebuild the boards again.
                mFrameContent.getViewTreeObserver().removeOnGlobalLayoutListener(this);
                mIntContentHeight = mFrameContent.getHeight();
                // Each board gets half of the content height after 16 dp of gaps. Example: content
                // 1800 px and 16 dp as 48 px gives (1800 - 48) / 2 = 876 px per board.
                int createGridHeight = (mIntContentHeight - ScreenUtils.dp2px(getContext(), 16)) / 2;//每个模块的高度
                int createGridWidth = mIntScreenWidth - ScreenUtils.dp2px(getContext(),22);
                // With a 1080 px screen and 22 dp as 66 px, the usable width is 1014; since 1014 >
                // 876 the boards are limited by height, so fit-width is false.
                if (createGridWidth <=  createGridHeight){
                    mBooleanIsFitWidth = true;
                }else{
                    mBooleanIsFitWidth = false;
                }
                FrameLayout.LayoutParams startAreaParams = (FrameLayout.LayoutParams) mFrameStartArea.getLayoutParams();
                // Puts the start area around the seam between the two boards: half the content
                // height less 10 dp, then 52 dp higher. For 1800 px content and 10 dp / 52 dp as
                // 30 / 156 px, the margin is 885 - 156 = 729 px.
                startAreaParams.topMargin = (mIntContentHeight - ScreenUtils.dp2px(getContext(),10))/2-ScreenUtils.dp2px(getContext(),52);
                mFrameStartArea.setLayoutParams(startAreaParams);
                mIntGridNumOneLine = level;
                createGrids(mIntGridNumOneLine);
                mTextDes1.setVisibility(View.VISIBLE);
                mTextDes2.setVisibility(View.VISIBLE);
                mTextDes1.setText("按顺序从1到"+(mIntGridNumOneLine*mIntGridNumOneLine)+"点击数字");
                mTextDes2.setText("按顺序从1到"+(mIntGridNumOneLine*mIntGridNumOneLine)+"点击数字");
                mFrameStartArea.setVisibility(View.VISIBLE);
                mLinearStartBtn.setVisibility(View.VISIBLE);
                mFrameStartMoreChanceArea.setVisibility(GONE);
                // Clicks stay locked until this point so the start button and selectMode cannot
                // act on boards that do not exist yet.
                mBooleanCanGameClick = true;
                mBooleanCanGame1Click = true;
                mBooleanCanGame2Click = true;
                //宫格创建完成回调
                if (runableGirdCreateFinish != null){
                    // Runs after the grids exist, so the callback can safely call selectMode or
                    // read the boards.
                    runableGirdCreateFinish.run();
                }
            }
        });
    }

    /**
     * Re-applies colours from the bean to every themed view without rebuilding the grids. A null
     * bean leaves everything as is. The inner board backgrounds depend on state: the start area
     * showing means a game has not begun, otherwise a finished board gets the empty-cell colour
     * and an unfinished one the board colour.
     */
    public void setHuYanUiStauts(UiChangeResBean bean){
        if (bean == null){
            return;
        }
        GradientDrawable backgroundDrawable1 = (GradientDrawable) getResources().getDrawable(R.drawable.bg_game_grid);
        // Outer corner radius scales with screen width at 9 px per 375: a 1080 px screen gives
        // 9720 / 375 = 25 px after integer division.
        backgroundDrawable1.setCornerRadius(mIntScreenWidth*9/375);
        backgroundDrawable1.setColor(bean.getQiPanContent1BgColor());
        mViewQiPanContent1Bg.setBackground(backgroundDrawable1);

        GradientDrawable backgroundDrawable1_2 = (GradientDrawable) getResources().getDrawable(R.drawable.bg_game_grid);
        // Inner corner radius scales with cell size at 9 per 109, the same ratio used for each
        // cell; a 312 px cell gives 2808 / 109 = 25 px.
        backgroundDrawable1_2.setCornerRadius(mIntGridSize*9/109);
        if (mFrameStartArea.getVisibility() == View.VISIBLE){
            backgroundDrawable1_2.setColor(bean.getQiPanContent2BgColor());
        }else{
            if (mBooleanIsTopPass){
                backgroundDrawable1_2.setColor(bean.getGridBgNoneColor());
            }else{
                backgroundDrawable1_2.setColor(bean.getQiPanContent1BgColor());
            }
        }
        mViewQiPanContent1_2Bg.setBackground(backgroundDrawable1_2);


        GradientDrawable backgroundDrawable2 = (GradientDrawable) getResources().getDrawable(R.drawable.bg_game_grid);
        backgroundDrawable2.setCornerRadius(mIntScreenWidth*9/375);
        backgroundDrawable2.setColor(bean.getQiPanContent1BgColor());
        mViewQiPanContent2Bg.setBackground(backgroundDrawable2);

        GradientDrawable backgroundDrawable2_2 = (GradientDrawable) getResources().getDrawable(R.drawable.bg_game_grid);
        backgroundDrawable2_2.setCornerRadius(mIntGridSize*9/109);
        if (mFrameStartArea.getVisibility() == View.VISIBLE){
            backgroundDrawable2_2.setColor(bean.getQiPanContent2BgColor());
        }else {
            if (mBooleanIsBottomPass) {
                backgroundDrawable2_2.setColor(bean.getGridBgNoneColor());
            } else {
                backgroundDrawable2_2.setColor(bean.getQiPanContent1BgColor());
            }
        }
        mViewQiPanContent2_2Bg.setBackground(backgroundDrawable2_2);


        mTextDes1.setTextColor(bean.getDesTextColor());
        mTextDes2.setTextColor(bean.getDesTextColor());
        // These buttons' backgrounds are cast to GradientDrawable, so their layout backgrounds
        // must be shape drawables or the cast throws.
        GradientDrawable startBgStart = (GradientDrawable) mLinearStartBtn.getBackground();
        startBgStart.setColor(bean.getStartBtnBgColor());
        mLinearStartBtn.setBackground(startBgStart);
        mTextStart1.setTextColor(bean.getStartBtnTextColor());
        mTextStart2.setTextColor(bean.getStartBtnTextColor());
        mTextStartNoTiliDes.setTextColor(bean.getStartNoTiliDesTextColor());
        GradientDrawable moreChanceBg = (GradientDrawable) mLinearStartMoreChanceBtn.getBackground();
        moreChanceBg.setColor(bean.getStartNoTiliMoreChanceBtnBgColor());
        mLinearStartMoreChanceBtn.setBackground(moreChanceBg);
        GradientDrawable czVipStartPageBg = (GradientDrawable) mLinearStartPageCzVip.getBackground();
        czVipStartPageBg.setColor(bean.getStartNoTiliCzvipBtnBgColor());
        mLinearStartPageCzVip.setBackground(czVipStartPageBg);
        mViewStartPageCzVipBg.setBackgroundColor(bean.getStartNoTiliBlueBgColor());

        mTextDjs1.setTextColor(bean.getDuiZhanDjsTextColor());
        GradientDrawable djsBackground1 = (GradientDrawable) mTextDjs1.getBackground();
        djsBackground1.setColor(bean.getDuiZhanDjsBgColor());
        mTextDjs1.setBackground(djsBackground1);

        mTextDjs2.setTextColor(bean.getDuiZhanDjsTextColor());
        GradientDrawable djsBackground2 = (GradientDrawable) mTextDjs2.getBackground();
        djsBackground2.setColor(bean.getDuiZhanDjsBgColor());
        mTextDjs2.setBackground(djsBackground2);

        // Repaints every cell of both boards with the current mode's colours while keeping the
        // rule that empty cells get the empty colour and clickable wrong cells flash the error
        // colour when pressed.
        resetGridPressStatus(mIntGridSize*9/109,mIntGridSize*48/109,true);
        resetGridPressStatus(mIntGridSize*9/109,mIntGridSize*48/109,false);

        mTextFinishUseTimeDes1.setBackgroundResource(bean.getDuiZhanEndUseTimeDesImgRes());
        mTextFinishUseTimeDes1.setTextColor(bean.getDuiZhanEndUseTimeDesTextColor());
        // Compares the drawable now shown with each of four win/fail resources from both sets and
        // swaps it for its counterpart; a drawable matching none of them is left unchanged.
        Drawable icon1Draw = mImageFinishIcon1.getDrawable();
        if (icon1Draw != null){
            if (icon1Draw == getResources().getDrawable(Config.NormalRes.Res_DuiZhan_Win_Img)){
                mImageFinishIcon1.setImageResource(Config.HuYanRes.Res_DuiZhan_Win_Img);
            }else if (icon1Draw == getResources().getDrawable(Config.HuYanRes.Res_DuiZhan_Win_Img)){
                mImageFinishIcon1.setImageResource(Config.NormalRes.Res_DuiZhan_Win_Img);
            }else if (icon1Draw == getResources().getDrawable(Config.HuYanRes.Res_DuiZhan_Failed_Img)){
                mImageFinishIcon1.setImageResource(Config.NormalRes.Res_DuiZhan_Failed_Img);
            }else if (icon1Draw == getResources().getDrawable(Config.NormalRes.Res_DuiZhan_Failed_Img)){
                mImageFinishIcon1.setImageResource(Config.HuYanRes.Res_DuiZhan_Failed_Img);
            }
        }

        mTextFinishUseTimeDes2.setBackgroundResource(bean.getDuiZhanEndUseTimeDesImgRes());
        mTextFinishUseTimeDes2.setTextColor(bean.getDuiZhanEndUseTimeDesTextColor());
        Drawable icon2Draw = mImageFinishIcon2.getDrawable();
        if (icon2Draw != null){
            if (icon2Draw == getResources().getDrawable(Config.NormalRes.Res_DuiZhan_Win_Img)){
                mImageFinishIcon2.setImageResource(Config.HuYanRes.Res_DuiZhan_Win_Img);
            }else if (icon2Draw == getResources().getDrawable(Config.HuYanRes.Res_DuiZhan_Win_Img)){
                mImageFinishIcon2.setImageResource(Config.NormalRes.Res_DuiZhan_Win_Img);
            }else if (icon2Draw == getResources().getDrawable(Config.HuYanRes.Res_DuiZhan_Failed_Img)){
                mImageFinishIcon2.setImageResource(Config.NormalRes.Res_DuiZhan_Failed_Img);
            }else if (icon2Draw == getResources().getDrawable(Config.NormalRes.Res_DuiZhan_Failed_Img)){
                mImageFinishIcon2.setImageResource(Config.HuYanRes.Res_DuiZhan_Failed_Img);
            }
        }

        // The continue button reuses the start button's text colour from the bean.
        mTextFinishContinuePk.setTextColor(bean.getStartBtnTextColor());
        GradientDrawable endContinueBtnBg = (GradientDrawable) mTextFinishContinuePk.getBackground();
        endContinueBtnBg.setColor(bean.getEndBgContinueBtn());
        mTextFinishContinuePk.setBackground(endContinueBtnBg);

        // The end-page more-chance button is an image resource per mode, not a tinted shape.
        mImageFinishMoreChance.setImageResource(bean.getEndMoreChanceBtnRes());

        GradientDrawable czVipBgFinish = (GradientDrawable) mLinearCzVipFinishi.getBackground();
        czVipBgFinish.setColor(bean.getEndCzvipBtnBgColor());
        mLinearCzVipFinishi.setBackground(czVipBgFinish);

        mTextFinishPageCzvip1.setTextColor(bean.getDuiZhanDjsTextColor());
        mTextFinishPageCzvip2.setTextColor(bean.getDuiZhanDjsTextColor());

    }

    /**
     * Called once the VIP flow finishes. On the start page it swaps the more-chance area back to
     * the start button; on a shown finish page whose no-Tili buttons are visible it re-enables and
     * fires the continue button, which starts the next round.
     */
    public void onHuYanOpenVip(){
        if (mFrameStartArea.getVisibility() == View.VISIBLE){
            mFrameStartMoreChanceArea.setVisibility(View.GONE);
            mLinearStartBtn.setVisibility(View.VISIBLE);
        }else if (mFrameFinishPage2.getVisibility() == View.VISIBLE){
            if (mFrameFinishContinuePk.getVisibility() == View.VISIBLE && mLinearFinishNoTiliBtnArea.getVisibility() == VISIBLE){
                mTextFinishContinuePk.setClickable(true);
                mTextFinishContinuePk.performClick();
            }
        }
    }

    /**
     * 给每一关里面的游戏格子进行初始化
     */
    private void createGrids(int fiveOr6) {

        // Levels below 3 build nothing and leave the previous boards and sizes in place.
        if (fiveOr6 < 3){
            return;
        }

        // Gap between cells shrinks as the board gets denser: 10 dp for 3, 9 dp for 4, 8 dp for 5;
        // any level above 5 keeps the 10 dp default set here.
        int intJianJu = ScreenUtils.dp2px(getContext(), 10);
        switch (fiveOr6){
            case 3:
                intJianJu = ScreenUtils.dp2px(getContext(), 10);
                break;
            case 4:
                intJianJu = ScreenUtils.dp2px(getContext(), 9);
                break;
            case 5:
                intJianJu = ScreenUtils.dp2px(getContext(), 8);
                break;
        }

        //换算格子大小
        if (mBooleanIsFitWidth){
            // Width fit: screen minus 28 dp and the gaps, split into n cells. Example: 1080 px, 28
            // dp as 84 px, gap 30 px, n = 3 gives (1080 - 84 - 60) / 3 = 312 px.
            mIntGridSize = (mIntScreenWidth-ScreenUtils.dp2px(getContext(), 28)-intJianJu*(fiveOr6-1))/fiveOr6;
        }else{
            // Height fit: half of the content after 16 dp, less 6 dp of padding and the gaps, over
            // n. Example: (876 - 18 - 60) / 3 = 266 px for 1800 px content.
            mIntGridSize = ((mIntContentHeight-ScreenUtils.dp2px(getContext(), 16))/2-ScreenUtils.dp2px(getContext(), 6)-intJianJu*(fiveOr6-1))/fiveOr6;
        }
        //移除所有格子
        mFrameQiPanContainer1.removeAllViews();
        // Both containers are emptied before the pooled views are re-added, so no cell from the
        // previous level stays visible.
        mFrameQiPanContainer2.removeAllViews();

        // Board side in pixels: n cells plus n - 1 gaps. For 312 px cells and 30 px gaps at n = 3
        // this is 936 + 60 = 996 px.
        int fiveScreenQiPanSize = intJianJu * (fiveOr6 - 1) + mIntGridSize * fiveOr6;


        FrameLayout.LayoutParams oneParams = (FrameLayout.LayoutParams) mFrameQiPanContent1.getLayoutParams();
        // The outer frame is 6 dp taller than the grid so there are 3 dp of padding above and
        // below the cells.
        oneParams.height = ScreenUtils.dp2px(getContext(),6) + fiveScreenQiPanSize;
        mFrameQiPanContent1.setLayoutParams(oneParams);

        FrameLayout.LayoutParams backgroundLayoutParams1 = (FrameLayout.LayoutParams) mViewQiPanContent1Bg.getLayoutParams();
        backgroundLayoutParams1.width = ScreenUtils.dp2px(getContext(),6) + fiveScreenQiPanSize;
        backgroundLayoutParams1.height = ScreenUtils.dp2px(getContext(),6) + fiveScreenQiPanSize;
        // Centres the outer background horizontally on the screen: with a 996 px grid and 6 dp as
        // 18 px on a 1080 px screen, the left margin is (1080 - 996 - 18) / 2 = 33 px.
        backgroundLayoutParams1.leftMargin = (mIntScreenWidth-fiveScreenQiPanSize-ScreenUtils.dp2px(getContext(),6))/2;
        mViewQiPanContent1Bg.setLayoutParams(backgroundLayoutParams1);

        FrameLayout.LayoutParams backgroundLayoutParams1_2 = (FrameLayout.LayoutParams) mViewQiPanContent1_2Bg.getLayoutParams();
        backgroundLayoutParams1_2.width = fiveScreenQiPanSize;
        backgroundLayoutParams1_2.topMargin = ScreenUtils.dp2px(getContext(),3);
        backgroundLayoutParams1_2.height = fiveScreenQiPanSize;
        // The inner background sits inside the padding, so its margin omits the 6 dp: (1080 - 996)
        // / 2 = 42 px in the same example.
        backgroundLayoutParams1_2.leftMargin = (mIntScreenWidth-fiveScreenQiPanSize)/2;
        mViewQiPanContent1_2Bg.setLayoutParams(backgroundLayoutParams1_2);

        FrameLayout.LayoutParams djsLayoutParams1 = (FrameLayout.LayoutParams) mTextDjs1.getLayoutParams();
        // Countdown badge is sized at 100 px per 347 px of board; a 996 px board gives 99600 / 347
        // = 287 px, and its text is 60 percent of that, 172 px.
        int djsWithAndHeight = 100*fiveScreenQiPanSize/347;
        djsLayoutParams1.width = djsWithAndHeight;
        djsLayoutParams1.height = djsWithAndHeight;
        mTextDjs1.setLayoutParams(djsLayoutParams1);
        mTextDjs1.setTextSize(TypedValue.COMPLEX_UNIT_PX,60*djsWithAndHeight/100);

        // The VIP strip on the start page spans exactly the outer board width by using the same
        // left margin on both sides.
        FrameLayout.LayoutParams mViewStartPageCzVipBgLayoutParams = (FrameLayout.LayoutParams) mViewStartPageCzVipBg.getLayoutParams();
        mViewStartPageCzVipBgLayoutParams.leftMargin = (mIntScreenWidth-fiveScreenQiPanSize-ScreenUtils.dp2px(getContext(),6))/2;
        mViewStartPageCzVipBgLayoutParams.rightMargin = (mIntScreenWidth-fiveScreenQiPanSize-ScreenUtils.dp2px(getContext(),6))/2;
        mViewStartPageCzVipBg.setLayoutParams(mViewStartPageCzVipBgLayoutParams);




        FrameLayout.LayoutParams twoParams = (FrameLayout.LayoutParams) mFrameQiPanContent2.getLayoutParams();
        twoParams.height = ScreenUtils.dp2px(getContext(),6) + fiveScreenQiPanSize;
        if (mBooleanIsFitWidth){
            // When width-fitting, the bottom board is pushed down by the leftover vertical space
            // as well, so it sits against the bottom of the content instead of right under the top
            // board. Otherwise it starts 16 dp below the top board's grid.
            twoParams.topMargin = ScreenUtils.dp2px(getContext(),6) + fiveScreenQiPanSize + (mIntContentHeight - fiveScreenQiPanSize*2 - ScreenUtils.dp2px(getContext(),18));
        }else{
            twoParams.topMargin = ScreenUtils.dp2px(getContext(),16) + fiveScreenQiPanSize;
        }
        mFrameQiPanContent2.setLayoutParams(twoParams);

        FrameLayout.LayoutParams backgroundLayoutParams2 = (FrameLayout.LayoutParams) mViewQiPanContent2Bg.getLayoutParams();
        backgroundLayoutParams2.width = ScreenUtils.dp2px(getContext(),6) + fiveScreenQiPanSize;
        backgroundLayoutParams2.height = ScreenUtils.dp2px(getContext(),6) + fiveScreenQiPanSize;
        backgroundLayoutParams2.leftMargin = (mIntScreenWidth-fiveScreenQiPanSize-ScreenUtils.dp2px(getContext(),6))/2;
        mViewQiPanContent2Bg.setLayoutParams(backgroundLayoutParams2);

        FrameLayout.LayoutParams backgroundLayoutParams2_2 = (FrameLayout.LayoutParams) mViewQiPanContent2_2Bg.getLayoutParams();
        backgroundLayoutParams2_2.width = fiveScreenQiPanSize;
        backgroundLayoutParams2_2.topMargin = ScreenUtils.dp2px(getContext(),3);
        backgroundLayoutParams2_2.height = fiveScreenQiPanSize;
        backgroundLayoutParams2_2.leftMargin = (mIntScreenWidth-fiveScreenQiPanSize)/2;
        mViewQiPanContent2_2Bg.setLayoutParams(backgroundLayoutParams2_2);


        FrameLayout.LayoutParams djsLayoutParams2 = (FrameLayout.LayoutParams) mTextDjs2.getLayoutParams();
        djsLayoutParams2.width = djsWithAndHeight;
        djsLayoutParams2.height = djsWithAndHeight;
        mTextDjs2.setLayoutParams(djsLayoutParams2);
        mTextDjs2.setTextSize(TypedValue.COMPLEX_UNIT_PX,60*djsWithAndHeight/100);


        // Scale factor for the finish pages, with 347 as the reference board side; a 996 px board
        // gives about 2.87, so the 320 by 109 result icon becomes about 918 by 312 px.
        float mFloatXiShu = fiveScreenQiPanSize*1.0f/347;
        FrameLayout.LayoutParams imageFinishIcon2Params = (FrameLayout.LayoutParams) mImageFinishIcon2.getLayoutParams();
        imageFinishIcon2Params.width = (int) (320*mFloatXiShu);
        imageFinishIcon2Params.height = (int)(109*mFloatXiShu);
        mImageFinishIcon2.setLayoutParams(imageFinishIcon2Params);
        FrameLayout.LayoutParams mTextFinishUseTimeDes2Params = (FrameLayout.LayoutParams) mTextFinishUseTimeDes2.getLayoutParams();
        mTextFinishUseTimeDes2Params.topMargin = (int)(119*mFloatXiShu);
        mTextFinishUseTimeDes2Params.height = (int)(45*mFloatXiShu);
        mTextFinishUseTimeDes2Params.width = (int)(276*mFloatXiShu);
        mTextFinishUseTimeDes2.setLayoutParams(mTextFinishUseTimeDes2Params);
        mTextFinishUseTimeDes2.setTextSize(TypedValue.COMPLEX_UNIT_PX,18*mFloatXiShu);
        FrameLayout.LayoutParams mTextFinishUseTimeMil2Params = (FrameLayout.LayoutParams) mTextFinishUseTimeMil2.getLayoutParams();
        mTextFinishUseTimeMil2Params.topMargin = (int)(170*mFloatXiShu);
        mTextFinishUseTimeMil2.setLayoutParams(mTextFinishUseTimeMil2Params);
        mTextFinishUseTimeMil2.setTextSize(TypedValue.COMPLEX_UNIT_PX,34*mFloatXiShu);
        FrameLayout.LayoutParams mLinearFinishUseTimeDetail2Params = (FrameLayout.LayoutParams) mLinearFinishUseTimeDetail2.getLayoutParams();
        mLinearFinishUseTimeDetail2Params.topMargin = (int) (210*mFloatXiShu);
        mLinearFinishUseTimeDetail2.setLayoutParams(mLinearFinishUseTimeDetail2Params);
        mTextFinishUseTimeDetail2.setTextSize(TypedValue.COMPLEX_UNIT_PX,18*mFloatXiShu);
        mTextFinishUseTimeYi2.setTextSize(TypedValue.COMPLEX_UNIT_PX,15*mFloatXiShu);
        mTextFinishUseTimeMiao2.setTextSize(TypedValue.COMPLEX_UNIT_PX,15*mFloatXiShu);
        mTextFinishUseTimeWinOrFail2.setTextSize(TypedValue.COMPLEX_UNIT_PX,15*mFloatXiShu);

        FrameLayout.LayoutParams mFrameFinishContinuePkParams = (FrameLayout.LayoutParams) mFrameFinishContinuePk.getLayoutParams();
        mFrameFinishContinuePkParams.topMargin = (int) (285*mFloatXiShu);
        mFrameFinishContinuePk.setLayoutParams(mFrameFinishContinuePkParams);
        FrameLayout.LayoutParams mTextFinishContinuePkParams = (FrameLayout.LayoutParams) mTextFinishContinuePk.getLayoutParams();
        mTextFinishContinuePkParams.width = (int) (191*mFloatXiShu);
        mTextFinishContinuePkParams.height = (int) (43*mFloatXiShu);
        mTextFinishContinuePk.setLayoutParams(mTextFinishContinuePkParams);
        mTextFinishContinuePk.setTextSize(TypedValue.COMPLEX_UNIT_PX,18*mFloatXiShu);
        GradientDrawable mTextFinishContinuePkBackgroundDrawable = (GradientDrawable) mTextFinishContinuePk.getBackground();
        // The null check guards a view with no background; when present, the corner radius is half
        // the scaled height so the ends are fully round.
        if (mTextFinishContinuePkBackgroundDrawable != null){
            mTextFinishContinuePkBackgroundDrawable.setCornerRadius(43*mFloatXiShu*0.5f);
            mTextFinishContinuePk.setBackground(mTextFinishContinuePkBackgroundDrawable);
        }

        // These two buttons live in a LinearLayout, hence the LinearLayout params cast; a
        // different parent type would make the cast fail.
        LinearLayout.LayoutParams layoutParams1 = (LinearLayout.LayoutParams) mImageFinishMoreChance.getLayoutParams();
        layoutParams1.width = (int) (150*mFloatXiShu);
        layoutParams1.height = (int) (43*mFloatXiShu);
        mImageFinishMoreChance.setLayoutParams(layoutParams1);

        LinearLayout.LayoutParams layoutParams2 = (LinearLayout.LayoutParams) mLinearCzVipFinishi.getLayoutParams();
        layoutParams2.width = (int) (150*mFloatXiShu);
        layoutParams2.height = (int) (43*mFloatXiShu);
        layoutParams2.leftMargin = (int) (10*mFloatXiShu);
        mLinearCzVipFinishi.setLayoutParams(layoutParams2);
        GradientDrawable mLinearCzVipFinishiDrawable = (GradientDrawable) mLinearCzVipFinishi.getBackground();
        if (mLinearCzVipFinishiDrawable != null){
            mLinearCzVipFinishiDrawable.setCornerRadius(43*mFloatXiShu*0.5f);
            mLinearCzVipFinishi.setBackground(mLinearCzVipFinishiDrawable);
        }

        FrameLayout.LayoutParams nochanceLayoutParams = (FrameLayout.LayoutParams) mTextFinishPageNoChanceDes.getLayoutParams();
        // A negative top margin lifts the no-chance text above its normal spot by 30 scaled units.
        nochanceLayoutParams.topMargin = -(int) (30*mFloatXiShu);
        mTextFinishPageNoChanceDes.setLayoutParams(nochanceLayoutParams);


        FrameLayout.LayoutParams imageFinishIcon1Params = (FrameLayout.LayoutParams) mImageFinishIcon1.getLayoutParams();
        imageFinishIcon1Params.width = (int) (320*mFloatXiShu);
        imageFinishIcon1Params.height = (int) (109*mFloatXiShu);
        mImageFinishIcon1.setLayoutParams(imageFinishIcon1Params);
        FrameLayout.LayoutParams mTextFinishUseTimeDes1Params = (FrameLayout.LayoutParams) mTextFinishUseTimeDes1.getLayoutParams();
        mTextFinishUseTimeDes1Params.topMargin = (int)(119*mFloatXiShu);
        mTextFinishUseTimeDes1Params.height = (int)(45*mFloatXiShu);
        mTextFinishUseTimeDes1Params.width = (int)(276*mFloatXiShu);
        mTextFinishUseTimeDes1.setLayoutParams(mTextFinishUseTimeDes1Params);
        mTextFinishUseTimeDes1.setTextSize(TypedValue.COMPLEX_UNIT_PX,18*mFloatXiShu);
        FrameLayout.LayoutParams mTextFinishUseTimeMil1Params = (FrameLayout.LayoutParams) mTextFinishUseTimeMil1.getLayoutParams();
        mTextFinishUseTimeMil1Params.topMargin = (int)(170*mFloatXiShu);
        mTextFinishUseTimeMil1.setLayoutParams(mTextFinishUseTimeMil1Params);
        mTextFinishUseTimeMil1.setTextSize(TypedValue.COMPLEX_UNIT_PX,34*mFloatXiShu);
        FrameLayout.LayoutParams mLinearFinishUseTimeDetail1Params = (FrameLayout.LayoutParams) mLinearFinishUseTimeDetail1.getLayoutParams();
        mLinearFinishUseTimeDetail1Params.topMargin = (int) (210*mFloatXiShu);
        mLinearFinishUseTimeDetail1.setLayoutParams(mLinearFinishUseTimeDetail1Params);
        mTextFinishUseTimeDetail1.setTextSize(TypedValue.COMPLEX_UNIT_PX,18*mFloatXiShu);
        mTextFinishUseTimeYi1.setTextSize(TypedValue.COMPLEX_UNIT_PX,15*mFloatXiShu);
        mTextFinishUseTimeMiao1.setTextSize(TypedValue.COMPLEX_UNIT_PX,15*mFloatXiShu);
        mTextFinishUseTimeWinOrFail1.setTextSize(TypedValue.COMPLEX_UNIT_PX,15*mFloatXiShu);

        //两个棋盘的格子数一样多
        int intGridCount = fiveOr6 * fiveOr6;
        // Both lists are rebuilt from scratch each call; old entries may still exist in the pool
        // but are no longer part of a board.
        mListCurrentLevelGrids1.clear();
        mListCurrentLevelGrids2.clear();
        // One loop builds both boards: indices 0 to n² - 1 go to the top container and n² to 2n² -
        // 1 to the bottom one, so 18 views for n = 3.
        for (int i = 0; i < intGridCount * 2; i++) {
            TextView textView;
            // Reuses a pooled view when one exists at this index; new views get bold text,
            // centring and the press scale animator once, and keep them on reuse.
            if (mListTextGrids.size() > i) {
                textView = mListTextGrids.get(i);
            } else {
                textView = new TextView(getContext());
                textView.getPaint().setFakeBoldText(true);
                textView.setGravity(Gravity.CENTER);
                StateListAnimator animator = AnimatorInflater.loadStateListAnimator(getContext(), R.animator.animate_scale);
                textView.setStateListAnimator(animator);
                //加入复用集合
                mListTextGrids.add(textView);
            }
            // A pooled view may still be attached from an earlier round, and adding a view that
            // already has a parent throws, so it is detached first.
            ViewParent parent = textView.getParent();
            if (parent != null) {
                ((ViewGroup) parent).removeView(textView);
            }

            FrameLayout addParent;
            if (i < intGridCount) {
                addParent = mFrameQiPanContainer1;
            } else {
                addParent = mFrameQiPanContainer2;
            }

            //计算放置的行和列
            int row, col;
            // Row-major placement per board. Example for n = 3: index 7 is row 2, col 1 on top;
            // index 16 maps to 16 - 9 = 7, the same cell on the bottom board.
            if (i < intGridCount) {
                row = i / fiveOr6;
                col = i % fiveOr6;
            } else {
                row = (i - intGridCount) / fiveOr6;
                col = (i - intGridCount) % fiveOr6;
            }

            //设置格子的位置坐标
            FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(mIntGridSize, mIntGridSize);
            // Cell left edge is the grid's centring margin plus col times cell-and-gap; with 42
            // px, 312 px cells and 30 px gaps, col 2 starts at 726 and ends at 1038, leaving 42 px
            // on the right. The 3 dp top offset matches the inner padding.
            params.leftMargin = (mIntScreenWidth-fiveScreenQiPanSize)/2 + col * (mIntGridSize + intJianJu);
            params.topMargin = ScreenUtils.dp2px(getContext(),3) + row * (mIntGridSize + intJianJu);
            addParent.addView(textView, params);
            textView.setTextColor(isHuYanMode()?Config.HuYanRes.Color_Text_Grid_Normal:Config.NormalRes.Color_Text_Grid_Normal);
            // Cell text is 48 units per 109 of cell size; a 312 px cell gives 14976 / 109 = 137 px
            // text.
            textView.setTextSize(TypedValue.COMPLEX_UNIT_PX,48*mIntGridSize/109);
            boolean isTopGrid = i < intGridCount;
            TextView finalTextView = textView;
            // Each cell captures whether it is on the top board, and the handler picks that
            // board's lock and expected number. Empty cells, which were already solved or not yet
            // filled, do nothing when tapped.
            textView.setOnClickListener(new CustClickListener() {
                @Override
                public void onViewClick(View v) {
                    String inputText = finalTextView.getText().toString();
                    if (TextUtils.isEmpty(inputText)) {
                        return;
                    }
                    String answerText;
                    if (isTopGrid){
                        // Setting the lock before any work stops a fast double tap on the same
                        // board from being judged twice; the other board keeps its own lock, so
                        // both players can tap at the same time.
                        if (!mBooleanCanGame1Click){
                            return;
                        }
                        mBooleanCanGame1Click = false;
                        // The expected number is compared as text, so the cell text must be
                        // exactly the decimal number with no padding.
                        answerText = "" + mIntTopGridAnswer;
                    }else {
                        if (!mBooleanCanGame2Click){
                            return;
                        }
                        mBooleanCanGame2Click = false;
                        answerText = "" + mIntBottomGridAnswer;
                    }
                    // A correct tap empties the cell, turns it the empty colour and makes it
                    // unclickable, so each number can be scored once.
                    if (inputText.equals(answerText)) {
                        GradientDrawable okDrawable = (GradientDrawable) getResources().getDrawable(R.drawable.bg_game_grid);
                        okDrawable.setColor(isHuYanMode()?Config.HuYanRes.Color_Bg_Grid_None:Config.NormalRes.Color_Bg_Grid_None);
                        finalTextView.setBackground(okDrawable);
                        finalTextView.setText("");
                        finalTextView.setClickable(false);
                        // Reaching n² means the board is done: for n = 3, tapping "9" while 9 is
                        // expected calls the pass method instead of raising the expected number.
                        if (("" + intGridCount).equals(answerText)) {
                            if (isTopGrid) {
                                passTopLevel();
                            } else {
                                passBottomLevel();
                            }
                        } else {
                            SoundPoolUtil.getInstance().playVoice(getContext(), R.raw.click_right);
                            if (isTopGrid) {
                                mIntTopGridAnswer++;
                            } else {
                                mIntBottomGridAnswer++;
                            }
                        }
                        // Repaints the board so the cell holding the new expected number shows a
                        // plain background while the others keep the error colour for presses.
                        if (isTopGrid){
                            resetGridPressStatus(mIntGridSize*9/109,mIntGridSize*48/109,true);
                        }else{
                            resetGridPressStatus(mIntGridSize*9/109,mIntGridSize*48/109,false);
                        }
                    } else {
                        // A wrong tap only vibrates for 60 ms and plays the error sound; the
                        // expected number does not change.
                        VibrateHelp.vSimple(getContext(), 60);
                        SoundPoolUtil.getInstance().playVoice(getContext(), R.raw.answer_error);
                    }
                    // The lock is released on every path except an empty cell, so the board
                    // accepts the next tap right away.
                    if (isTopGrid){
                        mBooleanCanGame1Click = true;
                    }else{
                        mBooleanCanGame2Click = true;
                    }
                }
            }
           );

            // Fresh cells start with the normal colour, no text and no clicks; onGameStart later
            // gives them numbers and makes them clickable.
            GradientDrawable backgroundDrawable = (GradientDrawable) getResources().getDrawable(R.drawable.bg_game_grid);
            backgroundDrawable.setCornerRadius(mIntGridSize*9/109);

            backgroundDrawable.setColor(isHuYanMode()?
                    Config.HuYanRes.Color_Bg_Grid_Normal:
                    Config.NormalRes.Color_Bg_Grid_Normal);


            textView.setBackground(backgroundDrawable);
            textView.setClickable(false);

            textView.setText("");
            if (i < intGridCount) {
                mListCurrentLevelGrids1.add(textView);
            } else {
                mListCurrentLevelGrids2.add(textView);
            }
        }

    }

    /**
     * Force status is checked before the stored setting so hosts can pin a mode; only values 1 and
     * 2 override it.
     */
    private boolean isHuYanMode(){
        if (mIntForceHuYanStatus == 1){
            return false;
        }
        if (mIntForceHuYanStatus == 2){
            return true;
        }
        return HuYanManager.isHuYanMode(getContext());
    }

    /**
     * Called when the top board reaches n². It stamps the finish time, marks the top side done and
     * slides in its finish page with the time details hidden. If the bottom side already finished,
     * the top side lost: both icons and the gap text are filled and the result is reported;
     * otherwise it plays the finish sound and waits for the other side.
     */
    private void passTopLevel() {
        mLongTopPassTime = System.currentTimeMillis();
        mBooleanIsTopPass = true;
        mImageFinishIcon1.setVisibility(View.GONE);
        mLinearFinishUseTimeDetail1.setVisibility(View.GONE);
        mFrameFinishPage1.setVisibility(View.VISIBLE);

        GradientDrawable backgroundDrawable = (GradientDrawable) getResources().getDrawable(R.drawable.bg_game_grid);
        backgroundDrawable.setCornerRadius(mIntGridSize*9/109);
        backgroundDrawable.setColor(isHuYanMode()?
                Config.HuYanRes.Color_Bg_Grid_None:
                Config.NormalRes.Color_Bg_Grid_None);
        // The empty colour on the inner background shows the board as finished.
        mViewQiPanContent1_2Bg.setBackground(backgroundDrawable);



        Animation slide_in_left = AnimationUtils.loadAnimation(getContext(), R.anim.main_in);
        slide_in_left.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {
            }

            @Override
            public void onAnimationEnd(Animation animation) {
                // The page is already visible from above; this keeps it shown once the animation
                // ends.
                mFrameFinishPage1.setVisibility(View.VISIBLE);
            }

            @Override
            public void onAnimationRepeat(Animation animation) {
            }
        });

        mFrameFinishPage1.startAnimation(slide_in_left);

        if (isHuYanMode()){
            mTextFinishUseTimeDes1.setBackgroundResource(Config.HuYanRes.Res_DuiZhan_End_Use_Time_Des_Img);
            mTextFinishUseTimeDes1.setTextColor(Config.HuYanRes.Color_DuiZhan_End_Text_Des_Use_Time);
        }else{
            mTextFinishUseTimeDes1.setBackgroundResource(Config.NormalRes.Res_DuiZhan_End_Use_Time_Des_Img);
            mTextFinishUseTimeDes1.setTextColor(Config.NormalRes.Color_DuiZhan_End_Text_Des_Use_Time);
        }

        if (mBooleanIsBottomPass){
            // Keeps the loser's time at least 100 ms after the winner's, so a tie or clock quirk
            // still gives a positive gap: bottom 10000 and top 10000 turn top into 10100, a 0.10 s
            // gap.
            mLongTopPassTime = mLongTopPassTime <= mLongBottomPassTime?mLongBottomPassTime+100:mLongTopPassTime;
            mImageFinishIcon2.setVisibility(View.VISIBLE);
            mImageFinishIcon1.setVisibility(VISIBLE);
            if (isHuYanMode()){
                mImageFinishIcon2.setImageResource(Config.HuYanRes.Res_DuiZhan_Win_Img);
                mImageFinishIcon1.setImageResource(Config.HuYanRes.Res_DuiZhan_Failed_Img);
            }else{
                mImageFinishIcon2.setImageResource(Config.NormalRes.Res_DuiZhan_Win_Img);
                mImageFinishIcon1.setImageResource(Config.NormalRes.Res_DuiZhan_Failed_Img);
            }
            // Gap in seconds rounded to hundredths: a 1234 ms gap becomes 123.4, rounded to 123,
            // then 1.23, shown as "1.23" by the two-decimal format.
            float f = Math.round((mLongTopPassTime-mLongBottomPassTime)/10f)/100f;
            DecimalFormat mDecimalFormat=new DecimalFormat("0.00");
            String format = mDecimalFormat.format(f);
            mLinearFinishUseTimeDetail2.setVisibility(View.VISIBLE);
            mLinearFinishUseTimeDetail1.setVisibility(VISIBLE);
            mTextFinishUseTimeDetail2.setText(format);
            mTextFinishUseTimeDetail1.setText(format);
            mTextFinishUseTimeWinOrFail2.setText("优势战胜对方");
            mTextFinishUseTimeWinOrFail1.setText("劣势败给对方");
            // Reporting happens only here and in the matching branch of passBottomLevel, so the
            // listener hears once per round, after both boards finish.
            checkFinishPageMoreChance(mLongTopPassTime,mLongBottomPassTime);
        }else{
            SoundPoolUtil.getInstance().playVoice(getContext(), R.raw.gxhs,1000L);
        }
        // Elapsed time is measured from the moment the countdown reached zero, not from the start
        // button press.
        mTextFinishUseTimeMil1.setText(TimeFormatUtil.mil2TimeMil(mLongTopPassTime-mLongGameStartTime));
    }

    /**
     * Mirror of passTopLevel for the bottom board. It also hides the continue area, which stays
     * hidden until checkAndShowEndPage shows it. If the top side finished first, the bottom side
     * is marked the loser, its time is kept at least 100 ms behind and the gap and result are
     * shown and reported.
     */
    private void passBottomLevel() {
        mLongBottomPassTime = System.currentTimeMillis();
        mBooleanIsBottomPass = true;
        mImageFinishIcon2.setVisibility(View.GONE);
        mLinearFinishUseTimeDetail2.setVisibility(View.GONE);

        mFrameFinishContinuePk.setVisibility(View.GONE);
        mFrameFinishPage2.setVisibility(View.VISIBLE);

        GradientDrawable backgroundDrawable = (GradientDrawable) getResources().getDrawable(R.drawable.bg_game_grid);
        backgroundDrawable.setCornerRadius(mIntGridSize*9/109);
        backgroundDrawable.setColor(isHuYanMode()?
                Config.HuYanRes.Color_Bg_Grid_None:
                Config.NormalRes.Color_Bg_Grid_None);
        mViewQiPanContent2_2Bg.setBackground(backgroundDrawable);

        Animation slide_in_left = AnimationUtils.loadAnimation(getContext(), R.anim.main_in);
        slide_in_left.setAnimationListener(new Animation.AnimationListener() {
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

        mFrameFinishPage2.startAnimation(slide_in_left);

        if (isHuYanMode()){
            mTextFinishUseTimeDes2.setBackgroundResource(Config.HuYanRes.Res_DuiZhan_End_Use_Time_Des_Img);
            mTextFinishUseTimeDes2.setTextColor(Config.HuYanRes.Color_DuiZhan_End_Text_Des_Use_Time);
        }else{
            mTextFinishUseTimeDes2.setBackgroundResource(Config.NormalRes.Res_DuiZhan_End_Use_Time_Des_Img);
            mTextFinishUseTimeDes2.setTextColor(Config.NormalRes.Color_DuiZhan_End_Text_Des_Use_Time);
        }

        if (mBooleanIsTopPass){
            // Same tie rule as for the top board: a bottom time not later than the top time
            // becomes top plus 100 ms.
            mLongBottomPassTime = mLongBottomPassTime <= mLongTopPassTime?mLongTopPassTime+100:mLongBottomPassTime;
            mImageFinishIcon2.setVisibility(View.VISIBLE);
            mImageFinishIcon1.setVisibility(VISIBLE);
            if (isHuYanMode()){
                mImageFinishIcon2.setImageResource(Config.HuYanRes.Res_DuiZhan_Failed_Img);
                mImageFinishIcon1.setImageResource(Config.HuYanRes.Res_DuiZhan_Win_Img);
            }else{
                mImageFinishIcon2.setImageResource(Config.NormalRes.Res_DuiZhan_Failed_Img);
                mImageFinishIcon1.setImageResource(Config.NormalRes.Res_DuiZhan_Win_Img);
            }

            // Same rounding as on the top side; top and bottom pages show the same gap value with
            // opposite win/loss texts.
            float f = Math.round((mLongBottomPassTime-mLongTopPassTime)/10f)/100f;
            DecimalFormat mDecimalFormat=new DecimalFormat("0.00");
            String format = mDecimalFormat.format(f);
            mLinearFinishUseTimeDetail2.setVisibility(View.VISIBLE);
            mLinearFinishUseTimeDetail1.setVisibility(View.VISIBLE);
            mTextFinishUseTimeDetail2.setText(format);
            mTextFinishUseTimeDetail1.setText(format);
            mTextFinishUseTimeWinOrFail2.setText("劣势败给对方");
            mTextFinishUseTimeWinOrFail1.setText("优势战胜对方");
            checkFinishPageMoreChance(mLongTopPassTime,mLongBottomPassTime);
        }else{
            SoundPoolUtil.getInstance().playVoice(getContext(), R.raw.gxhs,1000L);
        }
        // Uses the possibly adjusted finish time, so a loser pushed forward by 100 ms also shows
        // 100 ms more here.
        mTextFinishUseTimeMil2.setText(TimeFormatUtil.mil2TimeMil(mLongBottomPassTime-mLongGameStartTime));
    }

    /**
     * Rebuilds the backgrounds of one board after any change of expected number or colour mode.
     * Empty cells get the empty colour and lose clicks, the cell holding the expected number gets
     * a plain normal background, and every other numbered cell gets a pressed-state drawable that
     * flashes the error colour while held.
     */
    private void resetGridPressStatus(int mIntGridCorner ,int textSize ,boolean isTopGrid) {
        List<TextView> currentList = isTopGrid?mListCurrentLevelGrids1:mListCurrentLevelGrids2;

        for (int j = 0; j < currentList.size(); j++) {
            TextView textView = currentList.get(j);
            if (textView == null) {
                continue;
            }
            // Trimmed text is compared with the expected number; a cell whose text is only spaces
            // counts as empty.
            String inputText = textView.getText().toString().trim();
            String answerText;
            if (isTopGrid){
                answerText = "" + mIntTopGridAnswer;
            }else{
                answerText = "" + mIntBottomGridAnswer;
            }

            // Text colour and size are re-applied on every call so a mode change also updates cell
            // text.
            textView.setTextColor(isHuYanMode()?Config.HuYanRes.Color_Text_Grid_Normal:Config.NormalRes.Color_Text_Grid_Normal);
            textView.setTextSize(TypedValue.COMPLEX_UNIT_PX,textSize);

            if (TextUtils.isEmpty(inputText)) {
                GradientDrawable okDrawable = (GradientDrawable) getResources().getDrawable(R.drawable.bg_game_grid);
                okDrawable.setColor(isHuYanMode()?Config.HuYanRes.Color_Bg_Grid_None:Config.NormalRes.Color_Bg_Grid_None);
                okDrawable.setCornerRadius(mIntGridCorner);
                textView.setBackground(okDrawable);

                textView.setClickable(false);
                continue;
            }
            if (inputText.equals(answerText)) {
                GradientDrawable backgroundDrawable = (GradientDrawable) getResources().getDrawable(R.drawable.bg_game_grid);
                backgroundDrawable.setColor(isHuYanMode()?Config.HuYanRes.Color_Bg_Grid_Normal:Config.NormalRes.Color_Bg_Grid_Normal);
                backgroundDrawable.setCornerRadius(mIntGridCorner);
                textView.setBackground(backgroundDrawable);
            } else {
                //使用StateListDrawable来切换背景，而不是textView.isPressed()
                StateListDrawable gridBackgroundDrawableList = new StateListDrawable();

                // mutate gives each state its own drawable state, so setting the error colour here
                // does not recolour other drawables loaded from the same resource.
                GradientDrawable priessDrawable = (GradientDrawable) getResources().getDrawable(R.drawable.bg_game_grid).mutate();
                priessDrawable.setColor(isHuYanMode()?Config.HuYanRes.Color_Bg_Grid_Error:Config.NormalRes.Color_Bg_Grid_Error);
                priessDrawable.setCornerRadius(mIntGridCorner);

                // The pressed entry is listed first because StateListDrawable uses the first
                // matching state; the not-pressed entry covers everything else.
                gridBackgroundDrawableList.addState(new int[]{android.R.attr.state_pressed}, priessDrawable);

                GradientDrawable normalDrawable = (GradientDrawable) getResources().getDrawable(R.drawable.bg_game_grid).mutate();
                normalDrawable.setColor(isHuYanMode()?Config.HuYanRes.Color_Bg_Grid_Normal:Config.NormalRes.Color_Bg_Grid_Normal);
                normalDrawable.setCornerRadius(mIntGridCorner);
                gridBackgroundDrawableList.addState(new int[]{-android.R.attr.state_pressed}, normalDrawable);

                textView.setBackground(gridBackgroundDrawableList);
            }
        }
    }

    /**
     * 把上下两方的完成时间回调给监听者
     */
    private void checkFinishPageMoreChance(long top, long bottom) {
        // With no listener set, nothing is reported; the timestamps passed in are absolute
        // wall-clock millis, not durations.
        if (onXlListener != null){
            XlResultBean xlResultBean = new XlResultBean();
            xlResultBean.setTopTime(top);
            xlResultBean.setMtype("dz");
            xlResultBean.setBottomTime(bottom);
            onXlListener.onXlSuccess(xlResultBean);
        }
    }

    /**
     * Called by the host when the finish pages should offer the next step. It first charges one
     * unit of Tili for the given activity type, then shows the continue area. With Tili left, only
     * the continue button shows; without it, the ad and VIP buttons show instead, and the ad
     * button is hidden when the float type is VIP.
     */
    public void checkAndShowEndPage(String huoDongType) {
        //扣除体力
        TiLiUtil.cutTili(getContext(),huoDongType);
        // The continue area is shown in both branches; only its inner buttons differ.
        mFrameFinishContinuePk.setVisibility(View.VISIBLE);
        if (!TiLiUtil.hasTili(getContext(),huoDongType)){
            mTextFinishContinuePk.setVisibility(View.GONE);
            mLinearFinishNoTiliBtnArea.setVisibility(View.VISIBLE);
            mTextFinishPageNoChanceDes.setVisibility(VISIBLE);
            mLinearCzVipFinishi.setClickable(true);

            mImageFinishMoreChance.setImageResource(isHuYanMode()?Config.HuYanRes.Res_DuiZhan_End_More_Chance_Btn:Config.NormalRes.Res_DuiZhan_End_More_Chance_Btn);
            GradientDrawable czVipBgDrawable = (GradientDrawable) mLinearCzVipFinishi.getBackground();
            czVipBgDrawable.setColor(isHuYanMode()?Config.HuYanRes.Color_DuiZhan_End_Czvip_Btn:Config.NormalRes.Color_DuiZhan_End_Czvip_Btn);
            mLinearCzVipFinishi.setBackground(czVipBgDrawable);

            mTextFinishPageCzvip1.setTextColor(isHuYanMode()?Config.HuYanRes.Color_DuiZhan_Text_Start_Djs:Config.NormalRes.Color_DuiZhan_Text_Start_Djs);
            mTextFinishPageCzvip2.setTextColor(isHuYanMode()?Config.HuYanRes.Color_DuiZhan_Text_Start_Djs:Config.NormalRes.Color_DuiZhan_Text_Start_Djs);

            // A VIP float type leaves only the VIP button, and making the ad image unclickable as
            // well stops it from firing while hidden.
            if (TiLiUtil.checkFloatType(getContext(),huoDongType) == TiLiUtil.TiliFloatType.VIP){
                mImageFinishMoreChance.setVisibility(GONE);
                mImageFinishMoreChance.setClickable(false);
            }else{
                mImageFinishMoreChance.setVisibility(VISIBLE);
                mImageFinishMoreChance.setClickable(true);
            }
        }else{
            // With Tili left, the no-chance text becomes INVISIBLE rather than GONE, so it still
            // takes its space and the layout does not shift.
            mTextFinishContinuePk.setVisibility(View.VISIBLE);
            mLinearFinishNoTiliBtnArea.setVisibility(View.GONE);
            mTextFinishPageNoChanceDes.setVisibility(INVISIBLE);
            mTextFinishContinuePk.setClickable(true);

            mTextFinishContinuePk.setTextColor(isHuYanMode()?Config.HuYanRes.Color_DuiZhan_Text_Start_Btn:Config.NormalRes.Color_DuiZhan_Text_Start_Btn);
            GradientDrawable continueTxtBgDrawable = (GradientDrawable) mTextFinishContinuePk.getBackground();
            continueTxtBgDrawable.setColor(isHuYanMode()?Config.HuYanRes.Color_DuiZhan_End_Bg_Continue_Btn:Config.NormalRes.Color_DuiZhan_End_Bg_Continue_Btn);
            mTextFinishContinuePk.setBackground(continueTxtBgDrawable);

        }
    }

    /**
     * Removes every pending countdown step so no runnable touches the views after the host is done
     * with this view.
     */
    public void release() {
        if (mHandler != null){
            mHandler.removeCallbacksAndMessages(null);
        }
    }

    /**
     * Every button in the page shares this listener and is dispatched by view id in
     * onPageViewClick.
     */
    private CustClickListener mClickListener = new CustClickListener() {
        @Override
        protected void onViewClick(View view) {
            onPageViewClick(view);
        }
    };

    /**
     * Routes button clicks: start, ad for more chances on the start page, VIP on the start page,
     * continue on the finish page, ad for more chances on the finish page and VIP on the finish
     * page. The finish-page ad and VIP paths both end by firing the continue button, so every path
     * to a new round goes through the continue animation.
     */
    private void onPageViewClick(View view) {
        int id = view.getId();
        // The lock is set back right after startGameClick, which only posts the countdown, so it
        // does not block taps during the countdown itself.
        if (id == R.id.ll_start_btn) {
            if (!mBooleanCanGameClick){
                return;
            }
            mBooleanCanGameClick = false;
            mFrameStartArea.setVisibility(View.GONE);
            startGameClick();
            mBooleanCanGameClick = true;
        } else if (id == R.id.ll_start_more_chance_btn) {
            // The button is disabled while the ad plays; success restores the start button and
            // failure only re-enables this button.
            mLinearStartMoreChanceBtn.setClickable(false);
            AdShowUtil.playJlAd((Activity) getContext(), new AdPlayStatus() {
                @Override
                public void onSucess() {
                    // On reward the ad count is raised and Tili for this game type is reset before
                    // the start button comes back.
                    TiLiUtil.addAdTimes(getContext(),"dz");
                    TiLiUtil.clearTili(getContext(),mStringGameType);
                    mFrameStartArea.setVisibility(View.VISIBLE);
                    mFrameStartMoreChanceArea.setVisibility(View.GONE);
                    mLinearStartBtn.setVisibility(View.VISIBLE);
                    mBooleanCanGameClick = true;
                }

                @Override
                public void onFailed() {
                    super.onFailed();
                    mLinearStartMoreChanceBtn.setClickable(true);
                }
            });
        } else if (id == R.id.ll_czvip_start) {
            // The runnable runs when the VIP message is answered, returning the start area to its
            // start-button state.
            MessageUtil.sendMsg("czVip", new Runnable() {
                @Override
                public void run() {
                    mFrameStartArea.setVisibility(View.VISIBLE);
                    mFrameStartMoreChanceArea.setVisibility(View.GONE);
                    mLinearStartBtn.setVisibility(View.VISIBLE);
                }
            });
        } else if (id == R.id.tv_start_again_passlevel) {

            // Disabled at once so repeated taps do not start several slide-out animations and
            // rounds.
            mTextFinishContinuePk.setClickable(false);
            Animation slide_out_up = AnimationUtils.loadAnimation(getContext(), R.anim.splash_out);
            mFrameFinishPage1.startAnimation(slide_out_up);

            Animation slide_out_up2 = AnimationUtils.loadAnimation(getContext(), R.anim.splash_out);
            // Only the bottom page's animation listener starts the next round; the top page's
            // animation just plays alongside it.
            slide_out_up2.setAnimationListener(new Animation.AnimationListener() {
                @Override
                public void onAnimationStart(Animation animation) {
                }

                @Override
                public void onAnimationEnd(Animation animation) {
                    mFrameFinishPage1.setVisibility(View.GONE);
                    mFrameFinishPage2.setVisibility(View.GONE);
                    // Grids are rebuilt at the current level, which clears numbers and colours,
                    // before the countdown begins again.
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

            // Starting this animation is what leads to the next round through its end callback.
            mFrameFinishPage2.startAnimation(slide_out_up2);
        } else if (id == R.id.iv_finish_page_get_more_chance) {
            mImageFinishMoreChance.setClickable(false);
            // On reward the continue button is re-enabled and clicked, so the round restarts
            // through the normal continue path.
            AdShowUtil.playJlAd((Activity) getContext(), new AdPlayStatus() {
                @Override
                public void onSucess() {
                    TiLiUtil.addAdTimes(getContext(),"dz");
                    TiLiUtil.clearTili(getContext(),mStringGameType);
                    mTextFinishContinuePk.setClickable(true);
                    mTextFinishContinuePk.performClick();
                }

                @Override
                public void onFailed() {
                    super.onFailed();
                    mImageFinishMoreChance.setClickable(true);
                }
            });
        } else if (id == R.id.ll_czvip) {
            // After the VIP message is answered, the continue path is triggered the same way as
            // after an ad reward.
            MessageUtil.sendMsg("czVip", new Runnable() {
                @Override
                public void run() {
                    mTextFinishContinuePk.setClickable(true);
                    mTextFinishContinuePk.performClick();
                }
            });
        }
    }

    /**
     * Changes the cells per row. It does nothing while clicks are locked. The boards are rebuilt
     * only when neither side has finished, so a result on screen is not erased; the instruction
     * text is updated either way, for example to 16 for level 4.
     */
    public void selectMode(int level) {
        if (!mBooleanCanGameClick){
            return;
        }
        mBooleanCanGameClick = false;
        mIntGridNumOneLine = level;
        if (!mBooleanIsTopPass && !mBooleanIsBottomPass){
            createGrids(mIntGridNumOneLine);
        }
        mTextDes1.setText("按顺序从1到"+(mIntGridNumOneLine*mIntGridNumOneLine)+"点击数字");
        mTextDes2.setText("按顺序从1到"+(mIntGridNumOneLine*mIntGridNumOneLine)+"点击数字");
        mBooleanCanGameClick = true;
    }

    /**
     * Tells the listener the round starts, hides the instructions and shows "3" on both badges,
     * then posts a step every second. The step reads the top badge, lowers it by one and writes it
     * to both badges, so the values run 2, 1, 0 over three seconds and reaching 0 calls
     * onGameStart.
     */
    private void startGameClick() {
        if (onXlListener != null){
            ActionBean actionBean = new ActionBean();
            actionBean.setAction("start");
            onXlListener.onXlDoAction(actionBean);
        }
        mTextDes1.setVisibility(View.GONE);
        mTextDes2.setVisibility(View.GONE);

        mTextDjs1.setVisibility(View.VISIBLE);
        mTextDjs2.setVisibility(View.VISIBLE);
        mTextDjs1.setText("3");
        mTextDjs2.setText("3");

        // The runnable reposts itself with mHandler, so release can stop the countdown at any
        // step.
        Runnable runnableCountDownDjs = new Runnable() {
            @Override
            public void run() {
                // Parsing the badge text means nothing else may change that text during the
                // countdown, or parseInt throws.
                int currentNum = Integer.parseInt(mTextDjs1.getText().toString());
                currentNum = currentNum - 1;
                mTextDjs1.setText("" + currentNum);
                mTextDjs2.setText("" + currentNum);
                if ("0".equals("" + currentNum)) {
                    onGameStart();
                } else {
                    mHandler.postDelayed(this, 1000);
                }
            }
        };

        // The first decrement comes one second after the start, so "3" is shown for a full second.
        mHandler.postDelayed(runnableCountDownDjs, 1000);

    }

    /**
     * Starts play once the countdown hits zero. It resets both pass flags and the start time,
     * slides the badges out, sets both inner boards to the board colour and both expected numbers
     * to 1, then puts one shuffled order of 1 to n² on both boards and makes every cell clickable.
     */
    private void onGameStart() {
        mTextDjs1.clearAnimation();
        mTextDjs2.clearAnimation();

        mTextDjs1.setVisibility(View.VISIBLE);
        mTextDjs2.setVisibility(View.VISIBLE);

        // Pass flags are cleared here rather than at the end of a round, so finish pages and
        // selectMode still see the last result until the next countdown ends.
        mBooleanIsBottomPass = false;
        mBooleanIsTopPass = false;
        // Timing starts here, after the countdown, so the times shown on the finish pages exclude
        // the three seconds.
        mLongGameStartTime = System.currentTimeMillis();
        Animation slide_out_up = AnimationUtils.loadAnimation(getContext(), R.anim.djs_out);
        slide_out_up.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {
            }

            @Override
            public void onAnimationEnd(Animation animation) {
                mTextDjs1.setVisibility(View.INVISIBLE);
            }

            @Override
            public void onAnimationRepeat(Animation animation) {
            }
        });
        mTextDjs1.startAnimation(slide_out_up);

        Animation slide_out_up2 = AnimationUtils.loadAnimation(getContext(), R.anim.djs_out);
        slide_out_up2.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {
            }

            @Override
            public void onAnimationEnd(Animation animation) {
                mTextDjs2.setVisibility(View.INVISIBLE);
            }

            @Override
            public void onAnimationRepeat(Animation animation) {
            }
        });
        mTextDjs2.startAnimation(slide_out_up2);

        GradientDrawable qiPan1Back = (GradientDrawable) getResources().getDrawable(R.drawable.bg_game_grid);
        qiPan1Back.setCornerRadius(mIntGridSize*9/109);
        qiPan1Back.setColor(isHuYanMode()?
                Config.HuYanRes.Color_QiPanConent1_bg:
                Config.NormalRes.Color_QiPanConent1_bg);
        mViewQiPanContent1_2Bg.setBackground(qiPan1Back);

        GradientDrawable qiPan2Back = (GradientDrawable) getResources().getDrawable(R.drawable.bg_game_grid);
        qiPan2Back.setCornerRadius(mIntGridSize*9/109);
        qiPan2Back.setColor(isHuYanMode()?
                Config.HuYanRes.Color_QiPanConent1_bg:
                Config.NormalRes.Color_QiPanConent1_bg);
        mViewQiPanContent2_2Bg.setBackground(qiPan2Back);

        // Both sides restart at 1, matching the smallest number placed below.
        mIntTopGridAnswer = 1;
        mIntBottomGridAnswer = 1;

        // Numbers 1 to n² are built from the top list's size; for n = 3 that is "1" to "9".
        List<String> oldAnswerList = new ArrayList<>();
        List<String> answerList = new ArrayList<>();
        for (int i = 1; i < mListCurrentLevelGrids1.size()+1; i++) {
            oldAnswerList.add("" + i);
        }
        // A single shuffle is shared: answerList is a copy of the shuffled list, so both boards
        // get the same layout and the race is fair.
        Collections.shuffle(oldAnswerList);//打乱顺序

        answerList.addAll(oldAnswerList);

        //在界面上展示上面宫格的答案
        for (int i = 0; i < mListCurrentLevelGrids1.size(); i++) {
            // Cell k of the top board gets the k-th shuffled number; both lists are n² long, so
            // the indices match.
            TextView textView = mListCurrentLevelGrids1.get(i);
            textView.setText(oldAnswerList.get(i));

            GradientDrawable backgroundDrawable = (GradientDrawable) getResources().getDrawable(R.drawable.bg_game_grid);
            backgroundDrawable.setCornerRadius(mIntGridSize*9/109);
            backgroundDrawable.setColor(isHuYanMode()?
                    Config.HuYanRes.Color_Bg_Grid_Normal:
                    Config.NormalRes.Color_Bg_Grid_Normal);

            textView.setBackground(backgroundDrawable);

            // Cells become tappable only now; before this they have no text and clicks are off.
            textView.setClickable(true);
        }
        // Replaces the plain backgrounds set just above with the press-state version for all cells
        // except the one showing 1.
        resetGridPressStatus(mIntGridSize*9/109,mIntGridSize*48/109,true);


        //在界面上展示下面宫格的答案
        for (int i = 0; i < mListCurrentLevelGrids2.size(); i++) {
            // The bottom board gets the same number at the same position as the top board.
            TextView textView = mListCurrentLevelGrids2.get(i);
            textView.setText(answerList.get(i));

            GradientDrawable backgroundDrawable = (GradientDrawable) getResources().getDrawable(R.drawable.bg_game_grid);
            backgroundDrawable.setCornerRadius(mIntGridSize*9/109);
            backgroundDrawable.setColor(isHuYanMode()?
                    Config.HuYanRes.Color_Bg_Grid_Normal:
                    Config.NormalRes.Color_Bg_Grid_Normal);

            textView.setBackground(backgroundDrawable);

            textView.setClickable(true);
        }
        // Same background pass for the bottom board, so both boards start looking identical.
        resetGridPressStatus(mIntGridSize*9/109,mIntGridSize*48/109,false);

    }



}
