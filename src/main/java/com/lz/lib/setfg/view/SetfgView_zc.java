/*
 * Runs a "find the different word" grid game: a square board of gridMode by gridMode tiles mostly
 * shows one target word, and about a quarter of the tiles show other words from the same group,
 * which the player must tap. initLevel parses word groups from an asset on a pool thread and then
 * builds the tiles on the UI thread. The start button calls startGame, which picks a group, fills
 * the tiles, restyles them and starts a one-second Handler tick. Tile taps count finds, errors and
 * the gaps between taps, and the last find calls passLevel, which stops the tick and hands a
 * result bean to the listener. mBooleanCanGameClick gates every tap, and isShowPassLevel freezes
 * the board in its finished look until startAgain or showStartPageWhenClickBack clears it.
 */
package com.lz.lib.setfg.view;

import android.animation.AnimatorInflater;
import android.app.Activity;
import android.content.Context;
import android.content.res.ColorStateList;
import android.graphics.drawable.GradientDrawable;
import android.graphics.drawable.StateListDrawable;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.lz.lib.setfg.R;
import com.lz.lib.setfg.bean.Config;
import com.lz.lib.setfg.bean.UiChangeResBean;
import com.lz.lib.setfg.utils.HuYanManager;
import com.lz.public_library.bean.XlResultBean;
import com.lz.public_library.interfac.CustClickListener;
import com.lz.public_library.interfac.IOnXlListener;
import com.lz.public_library.utils.AssetsUtil;
import com.lz.public_library.utils.RandomUtils;
import com.lz.public_library.utils.ScreenUtils;
import com.lz.public_library.utils.SoundPoolUtil;
import com.lz.public_library.utils.ThreadPoolUtils;
import com.lz.public_library.utils.TimeFormatUtil;
import com.lz.public_library.utils.VibrateHelp;
import com.lz.public_library.view.FitSizeFrameLayout;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * All visible content comes from one inflated layout that initView adds as the only direct child.
 */
public class SetfgView_zc extends FitSizeFrameLayout {
    /**
     * Side length of the square board; createGrids ignores values below 3, and setTotalFindText
     * derives the find count from it.
     */
    private int mIntGridMode;

    private final static String GAME_TYPE_ZHAOCHA="zc";

    private LinearLayout mLinearLevelTime; // 时间段
    private TextView mTextDes; // 点击开始文字
    private LinearLayout mLinearFindText;
    private TextView mTextTotalFindTextNum; // 总共找几个不同汉字（动态调整）
    private TextView mTextHasFindTextNum; // 已找到几个不同汉字
    private TextView mTextStart; // 开始游戏按钮
    private FrameLayout mFrameQiPan; // 游戏棋盘
    private LinearLayout mLinearLevelDes; // 关卡描述
    private TextView mTextCurrentLevelText; //当前关卡文字
    private TextView mTextLevelFindDes1; //关卡描述1
    private TextView mTextFindText;  //关卡描述
    private TextView mTextLevelFindDes2; //关卡描述2
    private TextView mTextLevelTime; // 已用多少时间
    private ImageView mImageTimelIcon;
    /**
     * Set only after startGame has run from the start button; createGrids reads it to decide
     * whether fresh tiles start clickable, and checkTimeLegalWhenOnresume does nothing while it is
     * false.
     */
    private boolean mBooleanHasClickStartBtn; // 是否已点击开始按钮
    private int mIntScreenSize; // 屏幕宽度
    /**
     * Whole seconds counted by handler ticks; reset to 0 by createGrids and startAgain but not by
     * cancleAddGameTime.
     */
    private long mLongGameTime;
    private int mIntGridSize; // 游戏界面每个小格子的大小
    private int mIntTotalFindText; //本次游戏需要找到不同汉字的个数（动态变化）
    /**
     * Always equal to mIntTotalFindText; passLevel divides the spent time by it.
     */
    private int mIntTotalGridCnt; //用于计算平均反应时间的格子数
    private int mIntErrorCnt; //点击错误次数
    private boolean mBooleanCanGameClick; // 游戏界面可点击标志位，防止连续点击
    /**
     * Tiles placed on the board for the current level, in row-major order, taken from the front of
     * mListTextGrids.
     */
    List<View> mListCurrentLevelGrids;
    /**
     * Pool of tile views kept across rebuilds; it only grows, so a smaller board reuses the first
     * n*n tiles and a larger one creates the extra ones.
     */
    private List<View> mListTextGrids;
    /**
     * Word groups parsed from the asset JSON; stays null until the background load succeeds, and
     * startGame reads it without a check.
     */
    private List<List<String>> mListAllSimilarTextData;

    private int mIntForceHuYanStatus; //强制护眼模式，0：取护眼开关，1：强制关闭，2：强制打开
    /**
     * Time of the previous accepted tile tap; 0 means no tap yet, so the first tap of a level
     * records no interval.
     */
    private long mLongGridClickTime;

    // 计时消息
    private static final int ADD_TIME_GAME = 102;

    /**
     * Target word of the level; tiles whose text differs from it are the ones to find, tiles equal
     * to it count as errors.
     */
    private String mStringLevelWord="";

    /**
     * Gaps in milliseconds between consecutive accepted tile taps; cleared in createGrids and
     * summarised in passLevel.
     */
    private List<Long> mListShouSu=new ArrayList<>();
    /**
     * Time of passing; the tick also overwrites it each second.
     */
    private long mLongGameTimePassMil;
    /**
     * Wall-clock start of the level, set at the end of startGame after the tiles are filled.
     */
    private long mLongGameTimeStartMil;
    /**
     * Set once by passLevel; while true, passLevel, checkTimeLegalWhenOnresume and the rebuild in
     * selectMode are skipped, and resetGridPressStatus shows every tile as finished.
     */
    private boolean isShowPassLevel;

    /**
     * Lets the host block or re-enable the start button, tile taps and selectMode at once.
     */
    public void setmBooleanCanGameClick(boolean mBooleanCanGameClick) {
        this.mBooleanCanGameClick = mBooleanCanGameClick;
    }

    public boolean ismBooleanCanGameClick() {
        return mBooleanCanGameClick;
    }

    /**
     * 1 forces HuYan colors off, 2 forces them on, any other value defers to HuYanManager; the new
     * choice shows only when tiles are next built or restyled.
     */
    public void setmIntForceHuYanStatus(int mIntForceHuYanStatus) {
        this.mIntForceHuYanStatus = mIntForceHuYanStatus;
    }

    public boolean isShowPassLevel() {
        return isShowPassLevel;
    }

    /**
     * The listener is called only from passLevel; with none set, the result is built nowhere.
     */
    public void setOnXlListener(IOnXlListener onXlListener) {
        this.onXlListener = onXlListener;
    }

    private IOnXlListener onXlListener;

    /**
     * Start-button clicks go through onPageViewClick; tiles get their own listeners in
     * createGrids.
     */
    private CustClickListener mClickListener = new CustClickListener() {
        @Override
        protected void onViewClick(View v) {
            onPageViewClick(v);
        }
    };

    public SetfgView_zc(Context context) {
        this(context, null);
    }

    public SetfgView_zc(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public SetfgView_zc(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView(context);
    }

    /**
     * Sizes the start button as one cell of a three-column layout; if the dp helper returns 45 px
     * for 15 and 27 px for 9 on a 1080 px wide phone, width is (1080-90-54)/3 = 312, leftMargin
     * 45+312+27 = 384 puts it in the middle column and topMargin 339 in the second row.
     */
    private void initView(Context context) {
        View baseView = View.inflate(context, R.layout.view_setfg_zc, null);
        mBooleanCanGameClick = false;
        mIntScreenSize = ScreenUtils.getScreenWidth(getContext());
        mFrameQiPan = baseView.findViewById(R.id.fl_qipan); // 棋盘
        mListTextGrids = new ArrayList<>();
        mListCurrentLevelGrids = new ArrayList<>();
        mTextStart = baseView.findViewById(R.id.tv_start);   // 开始游戏按钮

        // 按钮的布局params初始化，根据屏幕尺寸动态决定按钮尺寸和margin的尺寸
        int commonLeftMargin;
        int commonSpaceMargin = ScreenUtils.getFitScreenSizeDp2Px(getContext(), 9);
        int commonBtnWidth;
        // On a pad both side margins are 15% of the screen width, so width 1600 gives 240 each
        // instead of the fixed dp margin.
        if (ScreenUtils.isPad(getContext())) {
            commonLeftMargin = (int) (mIntScreenSize * 0.15F);
            commonBtnWidth = (mIntScreenSize - commonLeftMargin * 2 - commonSpaceMargin * 2) / 3;
        } else {
            commonLeftMargin = ScreenUtils.getFitScreenSizeDp2Px(getContext(), 15);
            commonBtnWidth = (mIntScreenSize - commonLeftMargin * 2 - commonSpaceMargin * 2) / 3;
        }
        FrameLayout.LayoutParams startParams = (FrameLayout.LayoutParams) mTextStart.getLayoutParams();
        startParams.width = commonBtnWidth;
        startParams.height = commonBtnWidth;
        startParams.leftMargin = commonLeftMargin + commonBtnWidth + commonSpaceMargin;
        startParams.topMargin = commonBtnWidth + commonSpaceMargin;
        mTextStart.setLayoutParams(startParams);
        // Corner radius and text size scale with the button width by 9/109 and 33/109; width 312
        // gives radius 25 and text 94 px after integer division.
        GradientDrawable startDrawable = (GradientDrawable) mTextStart.getBackground();
        startDrawable.setCornerRadius(9*commonBtnWidth/109);
        mTextStart.setBackground(startDrawable);
        mTextStart.setTextSize(TypedValue.COMPLEX_UNIT_PX, 33*commonBtnWidth/109);

        mTextStart.setVisibility(VISIBLE);
        mTextStart.setOnClickListener(mClickListener);

        mLinearFindText = baseView.findViewById(R.id.ll_find_next_text); // 关卡描述布局
        mTextFindText = baseView.findViewById(R.id.tv_find_text); //游戏描述
        mTextHasFindTextNum = baseView.findViewById(R.id.tv_has_find_num); //已点击次数
        mTextTotalFindTextNum = baseView.findViewById(R.id.tv_total_find_num); // 总计次数
        mTextDes = baseView.findViewById(R.id.tv_des); // 点击开始文字
        mLinearLevelDes = baseView.findViewById(R.id.ll_level_des); // 关卡文字的描述布局
        mTextCurrentLevelText= baseView.findViewById(R.id.tv_current_level_text); //当前关卡文字
        mTextLevelFindDes1=baseView.findViewById(R.id.tv_level_des1); //关卡描述
        mTextLevelFindDes2 = baseView.findViewById(R.id.tv_level_des2); //关卡描述2
        mLinearLevelTime = baseView.findViewById(R.id.ll_level_time); // 关卡时间布局
        mTextLevelTime = baseView.findViewById(R.id.tv_level_time); // 关卡时间
        mImageTimelIcon=baseView.findViewById(R.id.iv_game_time_icon);

        mTextDes.setVisibility(VISIBLE);
        mLinearLevelDes.setVisibility(INVISIBLE);
        //设置默认关卡文字
        mTextCurrentLevelText.setText("");
        mTextFindText.setVisibility(INVISIBLE); //描述三，游戏未开始之前为隐藏
        mTextHasFindTextNum.setText("0");
        // Added last so every lookup above works on the detached inflated tree before it joins
        // this view.
        this.addView(baseView, LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
    }

    /**
     * Records the mode and find count at once, but the tiles exist only after the background load
     * posts back; until then createGrids has not run for this mode.
     */
    public void initLevel(final int mode) {
        mIntGridMode = mode;
        setTotalFindText(); // 设置游戏通关需要找到不同词汇的数量
        ThreadPoolUtils.execute(new Runnable() {
            @Override
            public void run() {
                //读取assets文件中的相似字json并解析
                String similarTextJsonData = AssetsUtil.readDataStringFromAssets(getContext(), "SimilarWords.txt");
                // Empty asset content returns without building tiles or setting
                // mBooleanCanGameClick, so on a first call the start button stays ignored.
                if (TextUtils.isEmpty(similarTextJsonData)){
                    return;
                }
                // Each inner list is one word group; the outer order is shuffled here and again in
                // each startGame.
                mListAllSimilarTextData=new Gson().fromJson(similarTextJsonData, new TypeToken<List<List<String>>>(){}.getType());
                Collections.shuffle(mListAllSimilarTextData);
                ((Activity) getContext()).runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        createGrids(mode);
                        mBooleanCanGameClick = true;
                    }
                });
            }
        });
    }

    /**
     * Modes below 3 leave the board untouched; otherwise tap statistics are reset and the whole
     * board is rebuilt with blank, styled tiles.
     */
    private void createGrids(int gridMode) {
        if (gridMode<3){
            return;
        }
        mListShouSu.clear();
        mLongGridClickTime=0;
        mIntErrorCnt=0;
        int commonSpaceMargin;

        // Gaps shrink as the board grows, from 9 dp at 3 down to 4 dp at 8; any other mode from 9
        // up falls back to 9 dp.
        switch (gridMode) {
            case 3:
                commonSpaceMargin = ScreenUtils.getFitScreenSizeDp2Px(getContext(), 9);
                break;
            case 4:
                commonSpaceMargin = ScreenUtils.getFitScreenSizeDp2Px(getContext(), 8);
                break;
            case 5:
                commonSpaceMargin = ScreenUtils.getFitScreenSizeDp2Px(getContext(), 7);
                break;
            case 6:
                commonSpaceMargin = ScreenUtils.getFitScreenSizeDp2Px(getContext(), 6);
                break;
            case 7:
                commonSpaceMargin = ScreenUtils.getFitScreenSizeDp2Px(getContext(), 5);
                break;
            case 8:
                commonSpaceMargin = ScreenUtils.getFitScreenSizeDp2Px(getContext(), 4);
                break;
            default:
                commonSpaceMargin = ScreenUtils.getFitScreenSizeDp2Px(getContext(), 9);
        }

        int commonLeftMargin;
        if (ScreenUtils.isPad(getContext())) {
            commonLeftMargin = (int) (ScreenUtils.getScreenWidth(getContext()) * 0.15F);
        } else {
            commonLeftMargin = ScreenUtils.getFitScreenSizeDp2Px(getContext(), 15);
        }

        // 根据留边距和间距动态算出每个格子的大小
        int genHeight = (mIntScreenSize - commonLeftMargin * 2 - commonSpaceMargin * (gridMode - 1)) / gridMode;
        mIntGridSize = genHeight;
        mFrameQiPan.removeAllViews();
        mLinearLevelTime.setVisibility(VISIBLE);
        mLongGameTime = 0;
        mTextHasFindTextNum.setText("0");
        mTextLevelTime.setText("00:00");
        final FrameLayout.LayoutParams qiPanParams = (FrameLayout.LayoutParams) mFrameQiPan.getLayoutParams();
        qiPanParams.height = genHeight * gridMode + commonSpaceMargin * (gridMode - 1);
        mFrameQiPan.setLayoutParams(qiPanParams);
        final int tempGridTotal = gridMode * gridMode;
        mListCurrentLevelGrids.clear();

        // Tile i sits at row i / gridMode and column i % gridMode, so at mode 4 tile 6 is row 1,
        // column 2.
        for (int i = 0; i < tempGridTotal; i++) {
            FrameLayout tempFrameLayout;
            // A pooled tile is reused as is; only indexes past the pool size create new tiles with
            // text and icon children.
            if (mListTextGrids.size() > i) {
                tempFrameLayout = (FrameLayout) mListTextGrids.get(i);
            } else {
                tempFrameLayout = new FrameLayout(getContext());
                final TextView tempTextView = new TextView(getContext());
                tempTextView.getPaint().setFakeBoldText(true);  // 字体加粗
                tempTextView.setGravity(Gravity.CENTER);
                tempTextView.setId(R.id.zc_grid_text);
                FrameLayout.LayoutParams tempTextViewParmas = new FrameLayout.LayoutParams(
                        LayoutParams.MATCH_PARENT,
                        LayoutParams.MATCH_PARENT);
                tempFrameLayout.addView(tempTextView, tempTextViewParmas);
                ImageView tempIcon = new ImageView(getContext());
                // 使用选中的图标
                tempIcon.setImageResource(R.mipmap.found);
                // The icon is sized from mIntGridSize when the tile is first created: 19/65 by
                // 15/65 of the side, so 229 gives 66 by 52 with margins of 17.
                FrameLayout.LayoutParams tempIconParams = new FrameLayout.LayoutParams(mIntGridSize * 19/ 65, mIntGridSize * 15/ 65);
                tempIconParams.gravity = Gravity.RIGHT;
                tempIconParams.topMargin = mIntGridSize * 5/ 65;
                tempIconParams.rightMargin = mIntGridSize * 5/ 65;
                tempIcon.setId(R.id.zc_grid_icon);
                tempFrameLayout.addView(tempIcon, tempIconParams);
                // Press feedback comes from a state list animator resource attached to the tile
                // container.
                tempFrameLayout.setStateListAnimator(AnimatorInflater.loadStateListAnimator(getContext(), R.animator.animate_scale));
                mListTextGrids.add(tempFrameLayout);
            }

            // addView throws IllegalStateException for a view that still has a parent, so a reused
            // tile is detached from its old board first.
            ViewParent tempParent = tempFrameLayout.getParent();
            if (tempParent != null) {
                ((ViewGroup) tempParent).removeView(tempFrameLayout);
            }

            // Reused tiles are cleared of their found icon and word so the new level starts blank;
            // the icon image follows the current HuYan choice.
            ImageView ivIcon = (ImageView) tempFrameLayout.findViewById(R.id.zc_grid_icon);
            ivIcon.setVisibility(INVISIBLE);
            ivIcon.setImageResource(isHuYanMode() ? R.mipmap.found_hy : R.mipmap.found);

            final TextView textGrid = (TextView) tempFrameLayout.findViewById(R.id.zc_grid_text);
            textGrid.setText(""); //初始化文字格子后，为空

            final int tempRow = i / gridMode;
            final int tempColumn = i % gridMode;
            // Tiles are positioned by margins inside the FrameLayout: left =
            // column*(size+gap)+side margin, top = row*(size+gap).
            FrameLayout.LayoutParams tempLayoutParams = new FrameLayout.LayoutParams(mIntGridSize, mIntGridSize);
            tempLayoutParams.leftMargin = tempColumn * (mIntGridSize + commonSpaceMargin) + commonLeftMargin;
            tempLayoutParams.topMargin = tempRow * (mIntGridSize + commonSpaceMargin);

            mFrameQiPan.addView(tempFrameLayout, tempLayoutParams);

            // mutate() gives each tile its own drawable state, so setting one tile's color does
            // not change other tiles built from the same resource.
            GradientDrawable gradientDrawable = (GradientDrawable)getResources().getDrawable(R.drawable.bg_game_grid).mutate();
            gradientDrawable.setColor(isHuYanMode() ? Config.HuYanRes.Color_Bg_Grid_Normal : Config.NormalRes.Color_Bg_Grid_Normal);  // 背景颜色
            gradientDrawable.setCornerRadius(mIntGridSize * 9 / 65);  // 设置四个角的弧度
            tempFrameLayout.setBackground(gradientDrawable);
            final FrameLayout frameGrid = tempFrameLayout;
            // A new listener replaces the old one on every rebuild and captures this tile's text,
            // icon and container.
            tempFrameLayout.setOnClickListener(new CustClickListener() {
                @Override
                public void onViewClick(View v) {
                    String word = textGrid.getText().toString();
                    // Blank text means the level has not started or the board was cleared on pass,
                    // so the tap is ignored.
                    if (TextUtils.isEmpty(word)){
                        return;
                    }
                    if (!mBooleanCanGameClick) {
                        return;
                    }
                    // Lowered while this tap is handled and raised again at the end, so a second
                    // tap meanwhile is dropped.
                    mBooleanCanGameClick = false;

                    long currentclickTim=System.currentTimeMillis();

                    // An interval is stored only when an earlier tap exists and the clock has not
                    // gone backwards.
                    if (mLongGridClickTime>0 && currentclickTim>= mLongGridClickTime){
                        mListShouSu.add(currentclickTim- mLongGridClickTime);
                    }
                    mLongGridClickTime=currentclickTim;
                    String hasFindTextNum = mTextHasFindTextNum.getText().toString().trim(); // 现在找到的次数
                    if (TextUtils.isEmpty(hasFindTextNum)){
                        return;
                    }
                    // A word other than the target is a find; tapping the target word itself is an
                    // error.
                    if (!word.equals(mStringLevelWord)){
                        // The label holds the finds made before this tap; at mode 4 with 4 to
                        // find, a label of 3 means this tap is the last find and the level passes.
                        if (Integer.parseInt(hasFindTextNum)>=mIntTotalFindText-1){ //最后一个格子，通关了
                            SoundPoolUtil.getInstance().playVoice(getContext(),R.raw.tzcg);
                            passLevel();
                            //将关内所有格子置为完成状态
                            for (View gridView : mListCurrentLevelGrids) {
                                if (gridView == null) {
                                    return;
                                }
                                GradientDrawable av = (GradientDrawable) getResources().getDrawable(R.drawable.bg_game_grid).mutate();
                                av.setColor(isHuYanMode() ? Config.HuYanRes.Color_Bg_Grid_Finish : Config.NormalRes.Color_Bg_Grid_Finish);  // 背景颜色
                                gridView.setBackground(av);
                                gridView.setClickable(false);
                                TextView tv = gridView.findViewById(R.id.zc_grid_text);
                                tv.setText("");
                                ImageView icon=gridView.findViewById(R.id.zc_grid_icon);
                                icon.setVisibility(INVISIBLE);
                            }
                        }else {
                            SoundPoolUtil.getInstance().playVoice(getContext(),R.raw.click_right);
                            // The displayed number is the only place the find count is kept, so it
                            // is read back and incremented as text.
                            mTextHasFindTextNum.setText(Integer.parseInt(hasFindTextNum)+1+"");
                            GradientDrawable end = (GradientDrawable) getResources().getDrawable(R.drawable.bg_game_grid).mutate();
                            end.setColor(isHuYanMode() ? Config.HuYanRes.Color_DuiZhan_End_Bg_Continue_Btn : Config.NormalRes.Color_DuiZhan_End_Bg_Continue_Btn);
                            end.setCornerRadius(mIntGridSize * 9 / 65);  // 设置四个角的弧度
                            // The found tile gets the found background, a visible icon and a new
                            // text color; the restyle after it sees the visible icon and makes
                            // this tile unclickable.
                            frameGrid.setBackground(end);
                            ivIcon.setVisibility(VISIBLE);
                            textGrid.setTextColor(isHuYanMode() ? Config.HuYanRes.Color_DuiZhan_Text_Start_Djs : Config.NormalRes.Color_DuiZhan_Text_Start_Djs);
                            resetGridPressStatus(mIntGridSize * 9/ 109,mIntGridSize * 48/ 109);
                        }
                    }else {
                        // 不要乱按
                        VibrateHelp.vSimple(getContext(), 60);
                        SoundPoolUtil.getInstance().playVoice(getContext(),R.raw.answer_error);
                        mIntErrorCnt++;
                    }
                    mBooleanCanGameClick = true;
                }
            });
            // Fresh tiles take clicks only once the level has been started; resetGridPressStatus
            // in startGame sets unfound tiles clickable anyway.
            if (mBooleanHasClickStartBtn) {
                tempFrameLayout.setClickable(true);
            } else {
                tempFrameLayout.setClickable(false);
            }
            mListCurrentLevelGrids.add(tempFrameLayout);
        }
    }

    /**
     * The forced status wins over HuYanManager, which is asked only when neither 1 nor 2 is set.
     */
    private boolean isHuYanMode() {
        if(mIntForceHuYanStatus == 1) {
            return false;
        }

        if(mIntForceHuYanStatus == 2) {
            return true;
        }

        return HuYanManager.isHuYanMode(getContext());
    }

    private void setTotalFindText() {
        // Both counts are a quarter of the tiles, truncated: mode 3 gives 2, 4 gives 4, 5 gives 6,
        // 6 gives 9, 7 gives 12 and 8 gives 16.
        mIntTotalGridCnt = (int)(mIntGridMode * mIntGridMode * 0.25F);
        mIntTotalFindText = (int)(mIntGridMode * mIntGridMode * 0.25F);
        mTextTotalFindTextNum.setText(" / " + mIntTotalFindText);
    }

    /**
     * Recolors labels and the start button from the bean; tiles are restyled only once a board has
     * been sized.
     */
    public void setHuYanUiStauts(UiChangeResBean uiChangeResBean) {
        if(uiChangeResBean == null) {
            return;
        }

        // 关卡描述的文字
        mTextFindText.setTextColor(uiChangeResBean.getDesTextColor());
        // 已找到几个文字
        mTextHasFindTextNum.setTextColor(uiChangeResBean.getGameNextNumTextColor());
        // 一共需要找到几个文字
        mTextTotalFindTextNum.setTextColor(uiChangeResBean.getGameStartDesTextColor());
        // 游戏描述
        mTextDes.setTextColor(uiChangeResBean.getDesTextColor());
        //当前关卡文字
        mTextCurrentLevelText.setTextColor(uiChangeResBean.getGameNextNumTextColor());
        //关卡描述
        mTextLevelFindDes1.setTextColor(uiChangeResBean.getDesTextColor());
        //关卡描述2
        mTextLevelFindDes2.setTextColor(uiChangeResBean.getDesTextColor());
        //游戏用时的文字
        mTextLevelTime.setTextColor(uiChangeResBean.getGameStartDesTextColor());
        //游戏耗时时间icon
        mImageTimelIcon.setImageResource(uiChangeResBean.getGameTimeIconRes());

        // The start button keeps its existing GradientDrawable and only its fill color changes.
        GradientDrawable startDrawable = (GradientDrawable) mTextStart.getBackground();
        startDrawable.setColor(uiChangeResBean.getStartBtnBgColor());
        mTextStart.setBackground(startDrawable);
        mTextStart.setTextColor(uiChangeResBean.getStartBtnTextColor());

        if (mIntGridSize>0){
            resetGridPressStatus(mIntGridSize * 9/ 109,mIntGridSize * 48/ 109);
        }


    }

    /**
     * Callers pass 9/109 and 48/109 of the tile side, so a 229 px tile gets radius 18 and text 100
     * px; each tile takes one of three looks: finished, found or still playable.
     */
    private void resetGridPressStatus(int gridRadius,int fontSize) {
        if (mListCurrentLevelGrids == null || mListCurrentLevelGrids.size() <= 0) {
            return;
        }
        for (int i = 0; i < mListCurrentLevelGrids.size(); i++) {
            final View gridView = mListCurrentLevelGrids.get(i);
            if (gridView != null) {
                final TextView textGrid = gridView.findViewById(R.id.zc_grid_text);
                ImageView ivIcon = gridView.findViewById(R.id.zc_grid_icon);
                ivIcon.setImageResource(isHuYanMode()?R.mipmap.found_hy:R.mipmap.found);
                // After passing, every tile gets the finish background regardless of whether it
                // was found.
                if(isShowPassLevel) {
                    ivIcon.setVisibility(INVISIBLE);
                    GradientDrawable av = (GradientDrawable) getResources().getDrawable(R.drawable.bg_game_grid).mutate();
                    av.setCornerRadius(mIntGridSize * 9 / 65);  // 设置四个角的弧度
                    av.setColor(isHuYanMode() ? Config.HuYanRes.Color_Bg_Grid_Finish : Config.NormalRes.Color_Bg_Grid_Finish);  // 背景颜色
                    gridView.setBackground(av);
                    gridView.setClickable(false);
                }else if (ivIcon.getVisibility()==VISIBLE){ //已找到的文字格子
                    GradientDrawable av = (GradientDrawable) getResources().getDrawable(R.drawable.bg_game_grid).mutate();
                    av.setCornerRadius(mIntGridSize * 9 / 65);  // 设置四个角的弧度
                    av.setColor(isHuYanMode() ? Config.HuYanRes.Color_DuiZhan_End_Bg_Continue_Btn : Config.NormalRes.Color_DuiZhan_End_Bg_Continue_Btn);  // 背景颜色
                    gridView.setBackground(av);
                    gridView.setClickable(false);
                }else {
                    final String word = textGrid.getText().toString().trim();
                    textGrid.setTextColor(isHuYanMode() ? Config.HuYanRes.Color_Text_Grid_Normal : Config.NormalRes.Color_Text_Grid_Normal);
                    textGrid.setTextSize(TypedValue.COMPLEX_UNIT_PX, fontSize);
                    gridView.setClickable(true);

                    // Tiles to find show the found color and a highlight text color while pressed;
                    // target-word tiles show the error color while pressed.
                    if(!mStringLevelWord.equals(word)) {  //按钮不同的点击
                        StateListDrawable tempGsd = new StateListDrawable();
                        GradientDrawable gd = (GradientDrawable) getResources().getDrawable(R.drawable.bg_game_grid).mutate();
                        gd.setColor(isHuYanMode() ? Config.HuYanRes.Color_DuiZhan_End_Bg_Continue_Btn : Config.NormalRes.Color_DuiZhan_End_Bg_Continue_Btn);
                        gd.setCornerRadius(gridRadius);
                        tempGsd.addState(new int[] {android.R.attr.state_pressed},gd);
                        GradientDrawable gd2 = (GradientDrawable) getResources().getDrawable(R.drawable.bg_game_grid).mutate();
                        gd2.setColor(isHuYanMode() ? Config.HuYanRes.Color_Bg_Grid_Normal : Config.NormalRes.Color_Bg_Grid_Normal);
                        gd2.setCornerRadius(gridRadius);
                        tempGsd.addState(new int[] {-android.R.attr.state_pressed},gd2);
                        gridView.setBackground(tempGsd);

                        final ColorStateList colorList=new ColorStateList(
                                new int[][]{
                                        {android.R.attr.state_pressed},
                                        {-android.R.attr.state_pressed}
                                },
                                new int[]{
                                        isHuYanMode() ? Config.HuYanRes.Color_DuiZhan_Text_Start_Btn : Config.NormalRes.Color_DuiZhan_Text_Start_Btn,
                                        isHuYanMode() ? Config.HuYanRes.Color_Text_Grid_Normal : Config.NormalRes.Color_Text_Grid_Normal}
                        );
                        textGrid.setTextColor(colorList);
                    }else {
                        StateListDrawable tempGsd = new StateListDrawable();
                        GradientDrawable gd = (GradientDrawable) getResources().getDrawable(R.drawable.bg_game_grid).mutate();
                        gd.setColor(isHuYanMode() ? Config.HuYanRes.Color_Bg_Grid_Error : Config.NormalRes.Color_Bg_Grid_Error);
                        gd.setCornerRadius(gridRadius);
                        tempGsd.addState(new int[] {android.R.attr.state_pressed},gd);
                        GradientDrawable gd2 = (GradientDrawable) getResources().getDrawable(R.drawable.bg_game_grid).mutate();
                        gd2.setColor(isHuYanMode() ? Config.HuYanRes.Color_Bg_Grid_Normal : Config.NormalRes.Color_Bg_Grid_Normal);
                        gd2.setCornerRadius(gridRadius);
                        tempGsd.addState(new int[] {-android.R.attr.state_pressed},gd2);
                        gridView.setBackground(tempGsd);
                    }
                }
            }
        }
    }

    /**
     * Runs at most once per level because of the isShowPassLevel guard.
     */
    private void passLevel(){
        if (isShowPassLevel){
            return;
        }
        isShowPassLevel=true;
        mLinearFindText.setVisibility(INVISIBLE);
        mLinearLevelTime.setVisibility(INVISIBLE);
        mTextDes.setVisibility(INVISIBLE);
        mLinearLevelDes.setVisibility(INVISIBLE);
        cancleAddGameTime();
        mLongGameTimePassMil=System.currentTimeMillis();
        if (onXlListener!=null){
            // A clock moved backwards would give a negative time, so it is clamped to 0.
            long spendTime= mLongGameTimePassMil-mLongGameTimeStartMil;
            if (spendTime<0){
                spendTime=0;
            }
            XlResultBean bean=new XlResultBean();
            bean.setSpendTime(spendTime);
            bean.setGameMode(mIntGridMode+" x "+mIntGridMode);
            bean.setMtype(GAME_TYPE_ZHAOCHA);
            // Average time per tile to find; 60000 ms at mode 4 gives 60000/4 = 15000.
            bean.setTime_fanying(spendTime/mIntTotalGridCnt);
            bean.setErrorCnt(mIntErrorCnt);
            // Mean, minimum and maximum of the tap gaps; Bodong is max minus min, so gaps of 800,
            // 1200 and 1000 give 1000 and 400.
            long shousuMax=0;
            long shousuMin=Long.MAX_VALUE;
            long shsousum=0;
            for (Long aLong : mListShouSu) {
                shsousum+=aLong;
                shousuMin = Math.min(shousuMin,aLong);
                shousuMax=Math.max(shousuMax,aLong);
            }
            bean.setShousu(shsousum/mListShouSu.size());
            bean.setBodong(shousuMax-shousuMin);
            onXlListener.onXlSuccess(bean);
        }
    }

    /**
     * Drops every queued message so the tick stops; call when the view is discarded.
     */
    public void release() {
        if (mHandler != null) {
            mHandler.removeCallbacksAndMessages(null);
        }
    }

    public void checkTimeLegalWhenOnresume() {// 页面从recent恢复到前台；或从被遮罩层的onresume回调，需要作时间的检测，是否符合逻辑
        if (isShowPassLevel){
            return;
        }
        if (!mBooleanHasClickStartBtn) { //游戏未开始
            return;
        }
        long currentTimeMillis = System.currentTimeMillis();

        // Restarts when the clock is not past the start, or when counted seconds run ahead of real
        // time; start 10000, 5 ticks and now 14000 give 15000 > 14000, so the level restarts.
        if (currentTimeMillis <= mLongGameTimeStartMil || mLongGameTime * 1000+mLongGameTimeStartMil> currentTimeMillis) { // 游戏开始时间大于当前时间，证明逻辑就是错乱了
            startAgain();
        }
    }

    /**
     * Returns to the pre-start screen with the same mode and a blank rebuilt board; any exception
     * is printed and swallowed.
     */
    public void showStartPageWhenClickBack() {
        isShowPassLevel=false;
        try{
            mBooleanHasClickStartBtn = false;
            mTextStart.setVisibility(VISIBLE);
            mTextDes.setVisibility(VISIBLE);
            mLinearLevelDes.setVisibility(INVISIBLE);
            //设置默认关卡文字
            mTextCurrentLevelText.setText("");
            mTextFindText.setVisibility(INVISIBLE); //描述三，游戏未开始之前为隐藏
            mLinearFindText.setVisibility(VISIBLE);
            mTextHasFindTextNum.setText("0");
            setTotalFindText();
            createGrids(mIntGridMode);
        }catch (Exception e){
            e.printStackTrace();
        }

    }

    /**
     * 屏幕某块区域的onclick监听
     */
    private void onPageViewClick(View v) {
        int id = v.getId();
        // startGame runs before mBooleanHasClickStartBtn is set, so tiles are filled and restyled
        // before the started flag turns on.
        if (id == R.id.tv_start) {
            if (!mBooleanCanGameClick) {
                return;
            }
            mBooleanCanGameClick = false;
            startGame();
            mBooleanHasClickStartBtn = true;
            mBooleanCanGameClick = true;
        }
    }

    /**
     * Ignored while taps are blocked; after a pass only the mode is stored, and the new board size
     * appears at the next startAgain or showStartPageWhenClickBack.
     */
    public void selectMode(int mode) {
        if (!mBooleanCanGameClick) {
            return;
        }
        mIntGridMode = mode; // 记录选择的难度（调整棋盘大小）
        mBooleanCanGameClick = false;
        if (!isShowPassLevel){
            cancleAddGameTime();
            mBooleanHasClickStartBtn = false;
            mTextStart.setVisibility(VISIBLE);
            mTextDes.setVisibility(VISIBLE);
            mLinearLevelDes.setVisibility(INVISIBLE);
            //设置默认关卡文字
            mTextCurrentLevelText.setText("");
            mTextFindText.setVisibility(INVISIBLE); //描述三，游戏未开始之前为隐藏
            mTextHasFindTextNum.setText("0");
            setTotalFindText();
            createGrids(mIntGridMode);
        }
        mBooleanCanGameClick = true;
    }

    /**
     * Rebuilds the board and starts a new level at once without the start button;
     * mBooleanHasClickStartBtn keeps its value.
     */
    public void startAgain() {
        cancleAddGameTime();
        mLongGameTime = 0;
        isShowPassLevel=false;
        mBooleanCanGameClick=false;
        mTextHasFindTextNum.setText("0");
        mLinearLevelTime.setVisibility(VISIBLE);
        mTextLevelTime.setText("00:00");
        createGrids(mIntGridMode);
        startGame();
    }

    /**
     * Needs mListAllSimilarTextData loaded by initLevel and a board from createGrids, since both
     * are read without checks.
     */
    private void startGame() {
        mTextStart.setVisibility(GONE);
        mTextHasFindTextNum.setText("0");
        mLinearFindText.setVisibility(VISIBLE);
        mTextFindText.setVisibility(INVISIBLE);
        mTextDes.setVisibility(INVISIBLE);
        mLinearLevelDes.setVisibility(VISIBLE);
        //从已配置好的关卡词汇中随机选取一条
        Collections.shuffle(mListAllSimilarTextData);
        List<String> tempList = mListAllSimilarTextData.get(0);
        Collections.shuffle(tempList);
        List<String>noLevelData=new ArrayList<>();
        mStringLevelWord="";
        for (int i = 0; i < tempList.size(); i++) {
            if (i==0){
                mStringLevelWord= tempList.get(i);
            }else {
                noLevelData.add(tempList.get(i));
            }
        }
        mTextCurrentLevelText.setText(mStringLevelWord); //当前关卡目标文字

        List<String> tempListGrids=new ArrayList<>();

        // 需要在格子中点击的文字
        for (int i = 0; i < mIntTotalFindText; i++) {
            tempListGrids.add(noLevelData.get(RandomUtils.getRandom(0,noLevelData.size()-1)));
        }
        // The remaining slots get the target word, so the list matches the tile count; mode 5
        // gives 6 finds plus 19 targets = 25.
        for (int i = 0; i < mListCurrentLevelGrids.size()- mIntTotalFindText; i++) {
                tempListGrids.add(mStringLevelWord);
        }
        // Shuffled so the find tiles land in random positions; tile i then takes entry i.
        Collections.shuffle(tempListGrids);
        for (int i = 0; i < mListCurrentLevelGrids.size(); i++) {
            View gridView = mListCurrentLevelGrids.get(i);
            TextView textGrid = gridView.findViewById(R.id.zc_grid_text);
            ImageView ivIcon = gridView.findViewById(R.id.zc_grid_icon);
            textGrid.setText(tempListGrids.get(i));
            ivIcon.setVisibility(INVISIBLE);
        }

        // Restyling must follow the word fill because each tile's pressed look depends on whether
        // its word equals the target.
        resetGridPressStatus(mIntGridSize * 9/ 109,mIntGridSize * 48/ 109);
        mLongGameTimeStartMil = System.currentTimeMillis();
        startAddGameTime();
        mBooleanCanGameClick = true;
    }

    // 用于每次累计时间
    private Handler mHandler = new Handler(Looper.getMainLooper()) {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case ADD_TIME_GAME:
                    mLongGameTime++;
                    mLongGameTimePassMil=System.currentTimeMillis();
                    String tempStrTime = TimeFormatUtil.second2TimeSecond(mLongGameTime);
                    if (mTextLevelTime != null && !TextUtils.isEmpty(tempStrTime)) {
                        mTextLevelTime.setText(tempStrTime);
                    }

                    // 循环
                    startAddGameTime();
                    break;
            }
        }
    };

    /**
     * Any queued tick is removed before posting, so at most one tick is pending at a time.
     */
    private void startAddGameTime() {
        if (mHandler == null) {
            return;
        }
        mHandler.removeMessages(ADD_TIME_GAME);
        mHandler.sendEmptyMessageDelayed(ADD_TIME_GAME, 1000);
    }

    /**
     * Stops the ticks without resetting mLongGameTime or the time label.
     */
    private void cancleAddGameTime() {
        if (mHandler == null) {
            return;
        }
        mHandler.removeMessages(ADD_TIME_GAME);
    }
}
