/*
 * Runs a memory puzzle on a square board of 3 to 7 cells a side. A fixed number of shuffled cells
 * start blue, and a countdown gives the player time to memorize them. Then the blue cells flip,
 * the board turns by a random angle, and the player must tap the cells that were blue before a
 * second countdown ends. A start-page button, onSelectMode or startAgain each lead into
 * createGrids, then startDjs, whose end calls startQiPanRotationAndBlueGridRotation; the
 * rotation's end unlocks the cells and starts the game timer. Each tap recounts the board and may
 * end the round in passLevel or faileLevel, which report time spent through IOnXlListener. One
 * main-thread Handler drives every countdown, mBooleanCanGameClick serves as a shared
 * one-at-a-time lock, and play may be gated by stamina kept in TiLiUtil under a scene name.
 */
package com.lz.lib.xzfk.view;

import android.animation.Animator;
import android.animation.AnimatorInflater;
import android.animation.AnimatorListenerAdapter;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.animation.LinearInterpolator;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.lz.lib.xzfk.R;
import com.lz.lib.xzfk.interfac.IOnSuccess;
import com.lz.public_library.bean.ActionBean;
import com.lz.public_library.bean.XlResultBean;
import com.lz.public_library.interfac.AdPlayStatus;
import com.lz.public_library.interfac.CustClickListener;
import com.lz.public_library.interfac.IOnXlListener;
import com.lz.public_library.utils.AdShowUtil;
import com.lz.public_library.utils.MessageUtil;
import com.lz.public_library.utils.ScreenUtils;
import com.lz.public_library.utils.TiLiUtil;
import com.lz.public_library.view.FitSizeFrameLayout;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * Holds the start page and the game page inflated from R.layout.view_xzfk; cell views are built
 * once and reused across rounds rather than recreated.
 */
public class XzfkView extends FitSizeFrameLayout {

    /**
     * Routes taps on the start button, the more-chance frame and the VIP entry to onPageViewClick
     * through CustClickListener's onViewClick.
     */
    private final CustClickListener mCustClickListener = new CustClickListener() {
        @Override
        protected void onViewClick(View v) {
            onPageViewClick(v);
        }
    };

    /**
     * Receives the start action and the pass or fail result; every call to it is behind a null
     * check, so it may stay unset.
     */
    private IOnXlListener onXlListener;

    /**
     * Screen width from ScreenUtils, the basis of the board width computed in createGrids.
     */
    private int mIntScreenSize; //单位像素
    private LinearLayout mLinearGamePage;//游戏页面
    private FrameLayout mFrameQiPan;//方框棋盘
    /**
     * Also the board side length: mode n gives an n-by-n board, and createGrids ignores values
     * outside 3 to 7.
     */
    private int mIntGameMode;//游戏模式：3-7
    /**
     * This and the next two fields, together with mIntRememberTime, are filled by createGrids from
     * the level, so they are stale until it has run for the current mode.
     */
    private int mIntRightGridsCnt;//需要选择的正确格子数
    private int mIntMaxGameTime;//最大的游戏时间s
    private int mIntMaxErrorCnt;//游戏错误次数
    /**
     * Shared lock: each start-page action and each cell tap checks it, clears it while working and
     * sets it again when done; passLevel leaves it false and faileLevel sets it false.
     */
    private boolean mBooleanCanGameClick;//标记游戏格子能否点击
    /**
     * Rebuilt each round in startQiPanRotationAndBlueGridRotation; its end listener starts the
     * board rotation.
     */
    private AnimatorSet mAnimatorSetGridsFanZhuan;//格子翻转一直在运行播放的动画
    /**
     * Its end listener unlocks the cells and starts the game timer, which is why every reset
     * removes listeners before cancelling it.
     */
    private ObjectAnimator mObjectAnimatorQiPanRotation;//棋盘旋转动画
    //计时器相关
    private TextView mTextDjs;//倒计时string
    private LinearLayout mLinearDjs;//倒计时容器
    private int mIntRadios;//圆角大小
    /**
     * Wall-clock time when the cells become clickable; passLevel and faileLevel subtract it from
     * the current time to report time spent.
     */
    private long mLongStartTime;

    private LinearLayout mLinearStartPage;//游戏默认首页准备页面
    private LinearLayout mLinearStartPageNotili;//没有体力
    private TextView mTextStartPageStart;
    /**
     * Seconds of the memorize countdown, set by createGrids.
     */
    private int mIntRememberTime;
    /**
     * Stamina scene name; when empty, no stamina is checked, consumed or reset anywhere in this
     * view.
     */
    private String mStringTlScene;

    //创建的模块格子集合都放这，主要用来复用，减小GC压力
    private final List<Grid> mListAllRecyclerGrids = new ArrayList<>();
    //存放当前生成的所有格子
    private final List<Grid> mListCurrentLevelGrids = new ArrayList<>();
    //handler
    private Handler mHandler = new Handler(Looper.getMainLooper());

    public boolean ismBooleanCanGameClick() {
        return mBooleanCanGameClick;
    }

    /**
     * Lets the host open or close the shared lock, for example after passLevel has left it false,
     * since onSelectMode builds no round while it is false.
     */
    public void setmBooleanCanGameClick(boolean mBooleanCanGameClick) {
        this.mBooleanCanGameClick = mBooleanCanGameClick;
    }

    public void setOnXlListener(IOnXlListener onXlListener) {
        this.onXlListener = onXlListener;
    }

    public XzfkView(Context context) {
        this(context,null);
    }

    public XzfkView(Context context, AttributeSet attrs) {
        this(context, attrs,0);
    }

    /**
     * Every constructor ends here, so the layout is inflated and listeners attached before any
     * other call.
     */
    public XzfkView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView(context);
    }

    private void initView(Context context){
        //初始化一些基础
        mIntScreenSize = ScreenUtils.getScreenWidth(context);
        // Turning off child clipping lets the inflated content draw past this view's bounds.
        this.setClipChildren(false);
        //init布局
        View view = View.inflate(context, R.layout.view_xzfk, null);
        // Clicks stay locked until initPage runs.
        mBooleanCanGameClick = false;
        //游戏页面容器
        mLinearGamePage = view.findViewById(R.id.ll_game_page);
        //游戏棋盘
        mFrameQiPan = view.findViewById(R.id.fl_qipan);
        //游戏倒计时
        mTextDjs = view.findViewById(R.id.tv_djs);
        mLinearDjs = view.findViewById(R.id.ll_djs);
        mIntRadios = ScreenUtils.getFitScreenSizeDp2Px(context,4);
        //首页
        mLinearStartPage = view.findViewById(R.id.ll_start_page);
        // The start page is visible from the first frame; onPageViewClick hides it when a round
        // starts.
        mLinearStartPage.setVisibility(VISIBLE);
        mLinearStartPageNotili = view.findViewById(R.id.ll_start_page_notili);
        mTextStartPageStart = view.findViewById(R.id.tv_start_page_start);
        mTextStartPageStart.setOnClickListener(mCustClickListener);
        // The more-chance frame and the VIP entry are only wired to the click listener here and
        // not kept in fields.
        FrameLayout mFrameStartPageAddTime = view.findViewById(R.id.fl_startpage_more_chance);
        mFrameStartPageAddTime.setOnClickListener(mCustClickListener);
        LinearLayout mLinearStartPageCz = view.findViewById(R.id.ll_startpage_czvip);
        mLinearStartPageCz.setOnClickListener(mCustClickListener);
        // Inflated with no parent, so the root's own layout params are dropped; -1 and -1 size it
        // to MATCH_PARENT here.
        addView(view,-1,-1);
    }


    /**
     * Must run before play: it records the mode and scene and picks which start-page panel to
     * show; all three branches open the lock so the start button, ad or VIP entry can respond.
     */
    public void initPage(int intMode,String scene) {
        mIntGameMode = intMode;
        this.mStringTlScene = scene;
        // An empty scene skips the stamina lookup entirely.
        if(TextUtils.isEmpty(scene)){
            //没有体力场景，不消耗体力
            mLinearStartPageNotili.setVisibility(GONE);
            mTextStartPageStart.setVisibility(VISIBLE);
            mBooleanCanGameClick = true;
            return;
        }
        if(TiLiUtil.hasTili(getContext(),scene)){
            //有体力,直接显示开始按钮
            mLinearStartPageNotili.setVisibility(GONE);
            mTextStartPageStart.setVisibility(VISIBLE);
            mBooleanCanGameClick = true;
        }else{
            //没体力
            mLinearStartPageNotili.setVisibility(VISIBLE);
            mTextStartPageStart.setVisibility(GONE);
            mBooleanCanGameClick = true;
        }
    }

    //每次选择难度时需要重置一些状态
    public void onSelectMode(int intMode) {
        //复位
        cancleDjs();
        // Resets the previous round first: clears any pending countdown tick and the board's
        // rotation.
        mFrameQiPan.clearAnimation();
        mFrameQiPan.setRotation(0);
        if(mAnimatorSetGridsFanZhuan != null){
            // Listeners are removed before cancel because Animator.cancel also calls
            // onAnimationEnd, which here would start the rotation or game timer of the round being
            // discarded.
            mAnimatorSetGridsFanZhuan.removeAllListeners();
            mAnimatorSetGridsFanZhuan.cancel();
        }
        if(mObjectAnimatorQiPanRotation != null){
            mObjectAnimatorQiPanRotation.removeAllListeners();
            mObjectAnimatorQiPanRotation.cancel();
        }
        // With a scene and no stamina left, the start page slides back in with the no-stamina
        // panel and no round is built.
        if(!TextUtils.isEmpty(mStringTlScene)){
            if(!TiLiUtil.hasTili(getContext(),mStringTlScene)){
                //没体力，显示首页准备页面
                mLinearStartPage.setVisibility(VISIBLE);
                mTextStartPageStart.setVisibility(GONE);
                mLinearStartPageNotili.setVisibility(VISIBLE);
                //支持动画效果
                Animation slideInAnim = AnimationUtils.loadAnimation(getContext(), R.anim.main_in);
                slideInAnim.setAnimationListener(new Animation.AnimationListener() {
                    @Override
                    public void onAnimationStart(Animation animation) {}
                    @Override
                    public void onAnimationRepeat(Animation animation) {}

                    @Override
                    public void onAnimationEnd(Animation animation) {
                        mLinearStartPage.setVisibility(VISIBLE);
                    }
                });
                mLinearStartPage.startAnimation(slideInAnim);
                return;
            }
        }
        // A tap still being judged or a finished round leaves the lock false, and then only the
        // reset above takes effect.
        if(!mBooleanCanGameClick){
            return;
        }
        // Held during setup and reopened at the end; cells stay unclickable until the board
        // rotation ends regardless.
        mBooleanCanGameClick = false;
        //这里要消耗体力，开始播放动画
        if(!TextUtils.isEmpty(mStringTlScene)){
            // Stamina is consumed once per round started here, before the board is built.
            TiLiUtil.cutTili(getContext(),mStringTlScene);
        }
        mIntGameMode = intMode;
        // createGrids must run before startDjs, since it sets mIntRememberTime for the new level.
        createGrids(mIntGameMode);
        // When the memorize countdown reaches zero, the blue cells flip and the board rotates.
        startDjs(mTextDjs, mIntRememberTime, new IOnSuccess() {
            @Override
            public void onSuccess() {
                startQiPanRotationAndBlueGridRotation();
            }
        });
        mBooleanCanGameClick = true;
    }

    /**
     * 生成格子，注意几个比较重要的变量
     * isBlue:表示该格子是蓝色面
     * status:表示该格子当前的状态
     * @param level
     */
    private void createGrids(int level){
        // Builds or reuses level*level cell views plus one board background, picks which cells are
        // blue, and sets the round's rules: blue count, allowed errors, memorize seconds and game
        // seconds. Levels outside 3 to 7 leave the board untouched.
        if(level < 3 || level > 7) return;
        int paddingMax = ScreenUtils.getFitScreenSizeDp2Px(getContext(),7);
        int frameMargin = ScreenUtils.getFitScreenSizeDp2Px(getContext(),6);
        int levelHengShuSum = level;
        int paddingLR;
        // Each level sets its side padding and rules; for example level 5 has 5 blue cells out of
        // 25, allows 4 wrong taps, gives 5 seconds to memorize and 90 to play.
        switch (level){
            default:
            case 3:
                paddingLR = ScreenUtils.getFitScreenSizeDp2Px(getContext(),67);
                mIntRightGridsCnt = 4;
                mIntMaxErrorCnt = 3;
                mIntRememberTime = 3;
                mIntMaxGameTime = 60;
                break;
            case 4:
                paddingLR = ScreenUtils.getFitScreenSizeDp2Px(getContext(),54);
                mIntRightGridsCnt = 5;
                mIntMaxErrorCnt = 3;
                mIntRememberTime = 3;
                mIntMaxGameTime = 60;
                break;
            case 5:
                paddingLR = ScreenUtils.getFitScreenSizeDp2Px(getContext(),41);
                mIntRightGridsCnt = 5;
                mIntMaxErrorCnt = 4;
                mIntRememberTime = 5;
                mIntMaxGameTime = 90;
                break;
            case 6:
                paddingLR = ScreenUtils.getFitScreenSizeDp2Px(getContext(),28);
                mIntRightGridsCnt = 6;
                mIntMaxErrorCnt = 5;
                mIntRememberTime = 7;
                mIntMaxGameTime = 120;
                break;
            case 7:
                paddingLR = ScreenUtils.getFitScreenSizeDp2Px(getContext(),15);
                mIntRightGridsCnt = 6;
                mIntMaxErrorCnt = 5;
                mIntRememberTime = 8;
                mIntMaxGameTime = 150;
                break;
        }
        int qipanwidthFit = mIntScreenSize - paddingLR * 2;//去掉左右边距后的棋盘宽度

        // Cell size fills the padded width after inner padding on both sides and level-1 gaps; if
        // the calls gave paddingLR 201, paddingMax 21 and frameMargin 18 px on a 1080 px screen at
        // level 3, the width is 678 and gridSize is (678-42-36)/3 = 200.
        int gridSize = (qipanwidthFit - 2 * paddingMax - frameMargin*(levelHengShuSum -1)) / levelHengShuSum;
        //先清空一些内容
        cancleDjs();
        // Clearing the board detaches all cell views so each reused cell can be re-added below;
        // the countdown text is reset to 0s.
        mFrameQiPan.clearAnimation();
        mFrameQiPan.setRotation(0);
        mFrameQiPan.removeAllViews();
        mTextDjs.setText("0s");
        //在设置棋盘大小
        int width = paddingMax*2 + gridSize * levelHengShuSum + frameMargin*(levelHengShuSum -1);
        LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) mFrameQiPan.getLayoutParams();
        params.height = width;
        mFrameQiPan.setLayoutParams(params);
        //根据模式，生成格子总数
        int gridsCnt = level * level;
        //最后开始生成格子，这里采用简略的方式，虽然吧格子随机的存放在此集合中来确定颜色
        //1代表蓝色，0代表黄色
        ArrayList<Integer> listGridColors = new ArrayList<>();
        // The list holds mIntRightGridsCnt ones, then zeros, before shuffling, so exactly that
        // many cells are blue; level 3 gives four 1s and five 0s.
        for(int i = 0;i<gridsCnt;i++){
            if(i < mIntRightGridsCnt){
                listGridColors.add(1);
            }else{
                listGridColors.add(0);
            }
        }
        Collections.shuffle(listGridColors);

        // Rebuilt each round; it never holds the background cell, so tap counting, flipping and
        // unlocking only see playing cells.
        mListCurrentLevelGrids.clear();
        // Loops gridsCnt+1 times: i = 0 is the board background and i = 1..gridsCnt map to
        // position i-1 in the color list.
        for(int i = 0;i<gridsCnt + 1;i++){//多生成一个背景格子
            Grid mGrid;
            // Cells are reused by index from a recycler list that only grows; after a larger
            // level, the extra cells stay there unused. A new cell gets two full-size child views,
            // the second drawn above the first.
            if(mListAllRecyclerGrids.size() > i){
                //存过可复用的格子
                mGrid = mListAllRecyclerGrids.get(i);
            }else{
                mGrid = new Grid();
                //说明以前从来没有创建过
                mGrid.frameLayout = new FrameLayout(getContext());
                //添加背景
                View bgFrameLayout = new View(getContext());
                bgFrameLayout.setId(R.id.view_grid_bg);
                FrameLayout.LayoutParams bg1params = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,ViewGroup.LayoutParams.MATCH_PARENT);
                mGrid.frameLayout.addView(bgFrameLayout,bg1params);
                //添加背景2
                View bgFrameLayout2 = new View(getContext());
                bgFrameLayout2.setId(R.id.view_grid_bg2);
                FrameLayout.LayoutParams bg2params = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,ViewGroup.LayoutParams.MATCH_PARENT);
                mGrid.frameLayout.addView(bgFrameLayout2,bg2params);
                mListAllRecyclerGrids.add(mGrid);
            }
            //去掉父容器，需要确保父容器是FrameLayout
            ViewParent fatherparents = mGrid.frameLayout.getParent();
            // A view that still has a parent cannot be passed to addView, so any leftover parent
            // is detached first.
            if(fatherparents != null){
                ((ViewGroup)fatherparents).removeView(mGrid.frameLayout);
            }
            // Resets status, colors, visibility, rotationY and alpha left by the last round's
            // flips and taps, since the same views are reused.
            mGrid.isBlue = false;
            mGrid.status = Grid.STATUS_NORMAL;
            View bgFrameLayout = mGrid.frameLayout.findViewById(R.id.view_grid_bg);
            GradientDrawable bg1Drawable = (GradientDrawable) getResources().getDrawable(R.drawable.bg_game_grid);
            bg1Drawable.setGradientRadius(mIntRadios);
            bg1Drawable.setColor(Color.parseColor("#98d1f3"));
            bgFrameLayout.setBackground(bg1Drawable);
            bgFrameLayout.setVisibility(View.GONE);
            bgFrameLayout.setRotationY(0);
            bgFrameLayout.setAlpha(1);
            bgFrameLayout.clearAnimation();

            View bgFrameLayout2 = mGrid.frameLayout.findViewById(R.id.view_grid_bg2);
            GradientDrawable bg2Drawable = (GradientDrawable) getResources().getDrawable(R.drawable.bg_game_grid);
            bg2Drawable.setGradientRadius(mIntRadios);
            bg2Drawable.setColor(Color.parseColor("#05a1ff"));
            bgFrameLayout2.setBackground(bg2Drawable);
            bgFrameLayout2.setVisibility(View.GONE);
            bgFrameLayout2.setRotationY(0);
            bgFrameLayout2.setAlpha(1);
            bgFrameLayout2.clearAnimation();
            //第一个格子作为棋盘背景格子
            if(i == 0){
                // The background cell keeps only its lower face, tinted and sized to the full
                // board width; it gets no click listener and is not added to
                // mListCurrentLevelGrids.
                GradientDrawable bg1Drawable2 = (GradientDrawable) getResources().getDrawable(R.drawable.bg_game_grid);
                bg1Drawable2.setGradientRadius(mIntRadios);
                bg1Drawable2.setColor(Color.parseColor("#def2ff"));
                bgFrameLayout.setBackground(bg1Drawable2);
                bgFrameLayout.setVisibility(View.VISIBLE);
                FrameLayout.LayoutParams params2 = new FrameLayout.LayoutParams(width,width);
                params2.leftMargin = paddingLR;
                params2.topMargin = 0;
                mFrameQiPan.addView(mGrid.frameLayout,params2);
                continue;
            }
            //0代表底色的格子，1代表彩色的格子
            int position = i - 1;
            // A 0 entry shows only the lower face; a blue cell also shows the upper face on top of
            // it.
            if(listGridColors.get(position) == 0){//底色格子
                bgFrameLayout.setVisibility(View.VISIBLE);
                bgFrameLayout2.setVisibility(View.GONE);
                mGrid.isBlue = false;
            }else{//彩色格子
                bgFrameLayout.setVisibility(View.VISIBLE);
                bgFrameLayout2.setVisibility(View.VISIBLE);
                mGrid.isBlue = true;
            }
            //算出格子所在第几行，第几列
            int heng = position / level;
            // Row and column come from the position; at level 4, position 6 is row 1, column 2, so
            // leftMargin is paddingLR + paddingMax + 2*(gridSize+frameMargin).
            int shu = position % level;
            FrameLayout.LayoutParams params2 = new FrameLayout.LayoutParams(gridSize,gridSize);
            params2.leftMargin = paddingLR + paddingMax + shu* (gridSize + frameMargin);
            params2.topMargin = paddingMax + heng* (gridSize + frameMargin);
            mFrameQiPan.addView(mGrid.frameLayout,params2);
            Grid grid = mGrid;
            mGrid.frameLayout.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Each cell counts once: taps on a cell already marked right or wrong are
                    // ignored.
                    if(grid.status == Grid.STATUS_ERROR || grid.status == Grid.STATUS_RIGHT){
                        //说明已经被点击过了
                        return;
                    }
                    if(!mBooleanCanGameClick){
                        return;
                    }
                    // Closed while this tap is judged; reopened at the end only when the round
                    // goes on.
                    mBooleanCanGameClick = false;
                    //表示点到了蓝色
                    if(grid.isBlue){
                        // A right tap restores both faces to no rotation and full opacity, so the
                        // upper blue face shows again.
                        grid.status = Grid.STATUS_RIGHT;
                        bgFrameLayout.setRotationY(0);
                        bgFrameLayout.setAlpha(1);
                        bgFrameLayout2.setRotationY(0);
                        bgFrameLayout2.setAlpha(1);
                    }else{
                        // A wrong tap repaints the lower face dark.
                        grid.status = Grid.STATUS_ERROR;
                        GradientDrawable bg1Drawable2 = (GradientDrawable) getResources().getDrawable(R.drawable.bg_game_grid);
                        bg1Drawable2.setGradientRadius(mIntRadios);
                        bg1Drawable2.setColor(Color.parseColor("#2a353b"));
                        bgFrameLayout.setBackground(bg1Drawable2);
                    }
                    //判断是否成功失败，或者都没有
                    int rightSum = 0;
                    // Statuses are recounted over all playing cells on every tap instead of kept
                    // as running totals; level 3 passes on the 4th right tap and fails on the 3rd
                    // wrong one, and a pass is checked first.
                    int errorSum = 0;
                    for(Grid grid2:mListCurrentLevelGrids){
                        if(grid2.status == Grid.STATUS_ERROR){
                            errorSum++;
                        }else if(grid2.status == Grid.STATUS_RIGHT){
                            rightSum++;
                        }
                    }
                    if(rightSum >= mIntRightGridsCnt){
                        //成功通关
                        passLevel();
                        return;
                    }
                    if(errorSum >= mIntMaxErrorCnt){
                        //失败
                        faileLevel();
                        return;
                    }
                    //点击改为可点
                    mBooleanCanGameClick = true;
                }
            });
            // setOnClickListener makes a view clickable, so it is switched off again here; the
            // rotation end listener switches it on, which keeps taps out while memorizing.
            mGrid.frameLayout.setClickable(false);
            mListCurrentLevelGrids.add(mGrid);
        }
    }

    /**
     * Handles the three start-page controls, each behind the shared lock.
     */
    private void onPageViewClick(View v) {
        int id = v.getId();
        if(id == R.id.tv_start_page_start){
            //开始游戏
            if(!mBooleanCanGameClick){
                return;
            }
            // Start: lock, report a start action, reset the previous round, consume stamina, build
            // the board and begin the memorize countdown, then slide the start page out; the lock
            // reopens only when that animation ends.
            mBooleanCanGameClick = false;
            if (onXlListener != null) {
                ActionBean mActionBean = new ActionBean();
                mActionBean.setAction("start");
                onXlListener.onXlDoAction(mActionBean);
            }
            //这里要消耗体力，开始播放动画
            //复位
            cancleDjs();
            mFrameQiPan.clearAnimation();
            mFrameQiPan.setRotation(0);
            if(mAnimatorSetGridsFanZhuan != null){
                // Listeners go before cancel for the same reason as in onSelectMode.
                mAnimatorSetGridsFanZhuan.removeAllListeners();
                mAnimatorSetGridsFanZhuan.cancel();
            }
            if(mObjectAnimatorQiPanRotation != null){
                mObjectAnimatorQiPanRotation.removeAllListeners();
                mObjectAnimatorQiPanRotation.cancel();
            }
            if(!TextUtils.isEmpty(mStringTlScene)){
                TiLiUtil.cutTili(getContext(),mStringTlScene);
            }
            // The countdown begins while the start page is still sliding out.
            createGrids(mIntGameMode);
            startDjs(mTextDjs, mIntRememberTime, new IOnSuccess() {
                @Override
                public void onSuccess() {
                    startQiPanRotationAndBlueGridRotation();
                }
            });
            Animation slideOutAnim = AnimationUtils.loadAnimation(getContext(), R.anim.splash_out);
            slideOutAnim.setAnimationListener(new Animation.AnimationListener() {
                @Override
                public void onAnimationStart(Animation animation) {}

                @Override
                public void onAnimationRepeat(Animation animation) {}

                @Override
                public void onAnimationEnd(Animation animation) {
                    mLinearStartPage.setVisibility(GONE);
                    mBooleanCanGameClick=true;
                }
            });
            mLinearStartPage.startAnimation(slideOutAnim);
        }else if(id == R.id.fl_startpage_more_chance){
            if(!mBooleanCanGameClick){
                return;
            }
            // Locked until the ad reports success or failure.
            mBooleanCanGameClick = false;
            //获取更多机会
            AdShowUtil.playJlAd((Activity)getContext(), new AdPlayStatus() {
                @Override
                public void onSucess() {
                    // After a successful ad, the scene's stamina goes through TiLiUtil.clearTili
                    // and the start button replaces the no-stamina panel.
                    if(!TextUtils.isEmpty(mStringTlScene)){
                        TiLiUtil.clearTili(getContext(),mStringTlScene);
                    }
                    //说明体力已经恢复满了,显示开始按钮
                    mLinearStartPageNotili.setVisibility(GONE);
                    mTextStartPageStart.setVisibility(VISIBLE);
                    mBooleanCanGameClick = true;
                }
                @Override
                public void onFailed() {
                    // A failed ad only reopens the lock, leaving the no-stamina panel shown.
                    super.onFailed();
                    mBooleanCanGameClick = true;
                }
            });
        }else if(id == R.id.ll_startpage_czvip){
            // The VIP entry checks the lock but does not close it; if MessageUtil runs the
            // Runnable, the start button replaces the no-stamina panel.
            if(!mBooleanCanGameClick){
                return;
            }
            MessageUtil.sendMsg("czVip", new Runnable() {
                @Override
                public void run() {
                    //说明体力已经恢复满了,显示开始按钮
                    mLinearStartPageNotili.setVisibility(GONE);
                    mTextStartPageStart.setVisibility(VISIBLE);
                }
            });
        }
    }

    /**
     * Starts a new round at the current mode without the start page: consumes stamina, rebuilds
     * the board, starts the memorize countdown, then opens the lock.
     */
    public void startAgain(){

        cancleDjs();
        if(!TextUtils.isEmpty(mStringTlScene)){
            TiLiUtil.cutTili(getContext(),mStringTlScene);
        }
        createGrids(mIntGameMode);
        startDjs(mTextDjs, mIntRememberTime, new IOnSuccess() {
            @Override
            public void onSuccess() {
                startQiPanRotationAndBlueGridRotation();
            }
        });
        mBooleanCanGameClick = true;
    }
    /**
     * Second phase of a round: hides the countdown, flips every blue cell at once, then rotates
     * the board; only after the rotation do cells accept taps and the game timer start.
     */
    private void startQiPanRotationAndBlueGridRotation(){
        mLinearDjs.setVisibility(GONE);
        // A fresh set each round replaces the previous reference, and the resets elsewhere cancel
        // whichever set is current.
        mAnimatorSetGridsFanZhuan = new AnimatorSet();
        //先清除监听器，取消播放动画
        mAnimatorSetGridsFanZhuan.removeAllListeners();
        mAnimatorSetGridsFanZhuan.cancel();
        //然后播放
        //先获取到所有动画
        List<AnimatorSet> listAnimators = new ArrayList<>();
        // Only blue cells get animators; each contributes two, one on its upper face and one on
        // its lower face, and all play together.
        for(Grid grid :mListCurrentLevelGrids){
            if(!grid.isBlue){
                //非蓝色的不需要翻转
                continue;
            }
            View view2 = grid.frameLayout.findViewById(R.id.view_grid_bg);
            View view3 = grid.frameLayout.findViewById(R.id.view_grid_bg2);
            AnimatorSet rightOut = (AnimatorSet) AnimatorInflater.loadAnimator(getContext(), R.anim.ani_right_out);
            rightOut.setTarget(view3);
            AnimatorSet mLeftIn = (AnimatorSet) AnimatorInflater.loadAnimator(getContext(), R.anim.ani_left_in);
            mLeftIn.setTarget(view2);
            listAnimators.add(rightOut);
            listAnimators.add(mLeftIn);
        }
        // Level 3 has 4 blue cells, so 8 animators run at once.
        AnimatorSet[] animatorSets = listAnimators.toArray(new AnimatorSet[listAnimators.size()]);
        mAnimatorSetGridsFanZhuan.playTogether(animatorSets);
        // Runs once when the whole set ends, or on cancel if the listener is still attached.
        mAnimatorSetGridsFanZhuan.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                super.onAnimationEnd(animation);
                //在这里开始棋盘随机旋转
                //初始化角度
                double random = Math.random();
                // Picks the turn: below 0.7 gives 90 degrees in 1 s, 0.7 to 0.9 gives 180 in 2 s,
                // otherwise 270 in 3 s, about 70, 20 and 10 percent; a second draw above 0.5
                // negates it, so 0.82 then 0.6 gives -180 degrees over 2000 ms.
                int diff = 0;
                int duration = 1000;
                if(random < 0.7){
                    diff = 90;
                    duration = 1000;
                }else if(random >= 0.7 && random < 0.9){
                    diff = 180;
                    duration = 2000;
                }else {
                    diff = 270;
                    duration = 3000;
                }
                if(Math.random() > 0.5){
                    diff = -diff;
                }
                // Any earlier rotation is cancelled without firing its end listener, and the board
                // restarts from 0 so diff is the full turn.
                if(mObjectAnimatorQiPanRotation != null){
                    mObjectAnimatorQiPanRotation.removeAllListeners();
                    mObjectAnimatorQiPanRotation.cancel();
                }
                mFrameQiPan.clearAnimation();
                mFrameQiPan.setRotation(0);
                // The animator leaves the board at its final angle, so play happens on the turned
                // board; createGrids sets it back to 0.
                mObjectAnimatorQiPanRotation = ObjectAnimator.ofFloat(mFrameQiPan, "rotation", 0f, diff);
                mObjectAnimatorQiPanRotation.setDuration(duration);
                mObjectAnimatorQiPanRotation.setInterpolator(new LinearInterpolator());

                //旋转结束后格子可点，开始计时
                mObjectAnimatorQiPanRotation.addListener(new AnimatorListenerAdapter() {
                    @Override
                    public void onAnimationEnd(Animator animation) {
                        super.onAnimationEnd(animation);
                        //所有格子都变可点
                        for(Grid grid:mListCurrentLevelGrids){
                            // Cells become tappable here for the first time in the round.
                            grid.frameLayout.setClickable(true);
                        }
                        // Time spent is measured from here, not from the start of the memorize
                        // countdown.
                        mLongStartTime = System.currentTimeMillis();
                        //然后开始记录用时
                        startDjs(mTextDjs, mIntMaxGameTime, new IOnSuccess() {
                            // Running out of game time counts as a failure.
                            @Override
                            public void onSuccess() {
                                //失败了
                                faileLevel();
                            }
                        });
                    }
                });
                mObjectAnimatorQiPanRotation.start();
            }
        });
        mAnimatorSetGridsFanZhuan.start();
    }

    /**
     * 游戏失败了
     */
    private void faileLevel(){
        // Ends a round lost by wrong taps or timeout: locks taps, makes every cell unclickable and
        // stops the timer before reporting.
        mBooleanCanGameClick = false;
        for(Grid grid:mListCurrentLevelGrids){
            grid.frameLayout.setClickable(false);
        }
        mLinearDjs.setVisibility(GONE);
        cancleDjs();
        if(onXlListener != null){
            //发送错误关卡
            XlResultBean mXlResultBean = new XlResultBean();
            mXlResultBean.setMtype("xzfk");
            // Spent time is clamped at 0 so a wall-clock change cannot report a negative value.
            mXlResultBean.setSpendTime(Math.max(0,System.currentTimeMillis() - mLongStartTime));
            onXlListener.onXlFailed(mXlResultBean);
        }
    }
    /**
     * 游戏成功了
     */
    private void passLevel(){
        // The passing tap left the lock closed, so cells stay clickable but further taps are
        // ignored.
        mLinearDjs.setVisibility(GONE);
        cancleDjs();
        if(onXlListener != null){
            //发送通关结果
            XlResultBean mXlResultBean = new XlResultBean();
            mXlResultBean.setMtype("xzfk");
            mXlResultBean.setSpendTime(Math.max(0,System.currentTimeMillis() - mLongStartTime));
            onXlListener.onXlSuccess(mXlResultBean);
        }
    }

    /**
     * Removes every pending message on the handler; only countdown ticks are posted to it, so this
     * stops whichever countdown is running.
     */
    private void cancleDjs(){
        if(mHandler != null){
            mHandler.removeCallbacksAndMessages(null);
        }
    }

    /**
     * @param textView 用于显示倒计时
     * @param time 倒计时时间s
     */
    private void startDjs(final TextView textView, final int time, final IOnSuccess onSuccess){
        // Runs one countdown at a time, cancelling any other, and calls onSuccess once when it
        // reaches zero.
        if(mHandler == null) return;
        cancleDjs();
        Runnable runnable = new Runnable() {
            // Each Runnable keeps its own tick count, so a new countdown starts from zero.
            private int timeSum = 0;
            @Override
            public void run() {
                if(mHandler == null) return;
                timeSum += 1;
                // With time 3 the text shows 3s at once, 2s and 1s after one and two seconds, then
                // 0s and the callback after three; a time of 0 or less still waits one tick before
                // the callback.
                if(timeSum >= time){
                    textView.setText("0s");
                    if(onSuccess != null){
                        onSuccess.onSuccess();
                    }
                    return;
                }
                textView.setText((time - timeSum) + "s");
                // Reposts itself every second until the end; nothing is posted after the callback.
                mHandler.postDelayed(this,1000);
            }
        };
        textView.setText(time + "s");
        // The container is shown each time, including for the game timer after
        // startQiPanRotationAndBlueGridRotation hid it.
        mLinearDjs.setVisibility(VISIBLE);
        mHandler.postDelayed(runnable,1000);
    }

    /**
     * Drops pending countdown ticks; running animators are not touched.
     */
    public void release(){
        if(mHandler != null){
            mHandler.removeCallbacksAndMessages(null);
        }
    }

    /**
     * 格子对象
     */
    class Grid{
        /**
         * Status starts NORMAL each round and changes once, to ERROR or RIGHT, on the first judged
         * tap.
         */
        public static final int STATUS_NORMAL = 0;//正常状态
        public static final int STATUS_ERROR = 1;//被点击过，并且错了
        public static final int STATUS_RIGHT = 2;//被点击过，且对了

        /**
         * Holds the lower face (view_grid_bg) and the upper face (view_grid_bg2) as its two
         * children.
         */
        private FrameLayout frameLayout;
        /**
         * True when the upper blue face shows at the round's start and the cell counts toward a
         * pass.
         */
        private boolean isBlue;//是否是蓝色面
        private int status;
    }
}
