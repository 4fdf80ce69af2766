/*
 * Runs a picture-memory round: a 2×2, 3×3 or 4×4 grid of pictures is shown during a 20-second
 * countdown, then every cell is blanked except one that shows a question mark, and the player
 * picks the hidden picture from four options. loadLevel builds the level and starts the countdown;
 * a main-looper Handler ticks once per second and calls startAnswerLevel at zero, or a tap on the
 * overlay calls it early. clickAnswer checks the choice and, on a correct pick, reports memorize
 * time, reaction time and wrong tries to the IOnXlListener. Grid views are pooled across levels,
 * and release stops pending work.
 */
package com.lz.lib.jyds.view;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.AnimationDrawable;
import android.graphics.drawable.GradientDrawable;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.daimajia.androidanimations.library.Techniques;
import com.daimajia.androidanimations.library.YoYo;
import com.lz.lib.jyds.R;
import com.lz.lib.jyds.bean.JydsTmBean;
import com.lz.public_library.bean.XlResultBean;
import com.lz.public_library.interfac.CustClickListener;
import com.lz.public_library.interfac.IOnXlListener;
import com.lz.public_library.utils.RandomUtils;
import com.lz.public_library.utils.ScreenUtils;
import com.lz.public_library.utils.SoundPoolUtil;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * describe：记有多少 の 模块布局
 */
public class JydsView extends FrameLayout {
    /**
     * The four answer option views; option k (0-based) shows the picture at position k of
     * mListAnswerAndGrx.
     */
    private ImageView mImageAnswer1, mImageAnswer2, mImageAnswer3, mImageAnswer4;
    private TextView mTextDjsTime;
    private LinearLayout mLinearDjsArea;//倒计时区域
    private LinearLayout mLinearAnswerArea;//记忆时，隐藏这个区域

    private IOnXlListener onXlListener;
    private ImageView mImageRightIcon;
    private FrameLayout mFrameGridsContainer;
    private View mViewClickStartLevel;
    /**
     * Routes each click on the sound button, the overlay and the four options to onPageViewClick.
     */
    private CustClickListener mClickListener = new CustClickListener() {
        @Override
        protected void onViewClick(View view) {
            onPageViewClick(view);
        }
    };
    /**
     * Pool of every grid cell ever created; it only grows, and loadLevel reuses cells by position
     * before creating new ones.
     */
    private List<FrameLayout> mListAllRecycleGrids = new ArrayList<>();
    /**
     * Cells of the current level in grid order, so position i matches the picture at position i of
     * the level's picture list.
     */
    private List<FrameLayout> mListCurrentLevelGrids = new ArrayList<>();

    private JydsTmBean mJydsTmBean;
    /**
     * Picture indices of the four options, the correct one included, in the order they are shown.
     */
    private List<Integer> mListAnswerAndGrx = new ArrayList<>();
    /**
     * mIntGridIndexIsWenHao is a grid position, while mIntAnswerIndex is a picture index into the
     * type's picture array; both are -1 between levels.
     */
    private int mIntGridIndexIsWenHao, mIntAnswerIndex;//待答的格子的index
    /**
     * True only during the answer phase until a correct pick, which blocks option taps while
     * memorizing.
     */
    private boolean mBooleanCanClick;

    /**
     * Seconds left to memorize; clearLevel puts it back to 20 and each Handler tick lowers it by
     * one.
     */
    private int mIntGameTimeDjs = 20;
    private static final int ADD_TIME_GAME = 102;
    private Handler mHandler = new Handler(Looper.getMainLooper()) {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            if (msg.what == ADD_TIME_GAME) {
                mIntGameTimeDjs--;
                mTextDjsTime.setText("" + mIntGameTimeDjs);
                // Runs when the count reaches 0, so the answer phase starts about 20 seconds after
                // loadLevel unless the overlay is tapped first.
                if (mIntGameTimeDjs <= 0) {
                    startAnswerLevel();
                } else {
                    startDjsTime();
                }
            }
        }
    };

    public void setOnXlListener(IOnXlListener onXlListener) {
        this.onXlListener = onXlListener;
    }

    public JydsView(Context context) {
        this(context, null);
    }

    public JydsView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public JydsView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView();
    }

    /**
     * Speaker animation taken from the sound button's background; playDuTiVoice runs it while the
     * prompt plays.
     */
    private AnimationDrawable mAnimationDrawable;
    private void initView() {
        // Lets child views draw beyond this layout's bounds.
        setClipChildren(false);
        View inflate = View.inflate(getContext(), R.layout.view_jyds, null);
        ImageView iv_play_sound = inflate.findViewById(R.id.iv_play_sound);
        // The cast requires the button's background in view_jyds to be an AnimationDrawable, or
        // construction throws ClassCastException.
        mAnimationDrawable = (AnimationDrawable) iv_play_sound.getBackground();
        iv_play_sound.setOnClickListener(mClickListener);

        mFrameGridsContainer = (FrameLayout) inflate.findViewById(R.id.fl_grids_container);
        mImageRightIcon = (ImageView) inflate.findViewById(R.id.iv_right_icon);

        mLinearDjsArea = (LinearLayout) inflate.findViewById(R.id.ll_djs_area);
        mTextDjsTime = (TextView) inflate.findViewById(R.id.tv_djs_time);

        mLinearAnswerArea = (LinearLayout) inflate.findViewById(R.id.ll_answer_area);
        mImageAnswer1 = (ImageView) inflate.findViewById(R.id.iv_answer1);
        mImageAnswer2 = (ImageView) inflate.findViewById(R.id.iv_answer2);
        mImageAnswer3 = (ImageView) inflate.findViewById(R.id.iv_answer3);
        mImageAnswer4 = (ImageView) inflate.findViewById(R.id.iv_answer4);

        mImageAnswer1.setOnClickListener(mClickListener);
        mImageAnswer2.setOnClickListener(mClickListener);
        mImageAnswer3.setOnClickListener(mClickListener);
        mImageAnswer4.setOnClickListener(mClickListener);

        mViewClickStartLevel = inflate.findViewById(R.id.view_click_start_level);
        mViewClickStartLevel.setOnClickListener(mClickListener);
        // Hidden until loadLevel shows it as a tap catcher over the grid during memorizing.
        mViewClickStartLevel.setVisibility(GONE);

        addView(inflate, LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
    }

    /**
     * 是否第一次加载关卡，第一次时播放读题音效
     */
    private boolean mBooleanFitstLoadLevel = true;
    /**
     * Passing true makes the next loadLevel play the intro prompt and arm the one-time second
     * prompt on the overlay tap.
     */
    public void setmBooleanFitstLoadLevel(boolean boo) {
        mBooleanFitstLoadLevel = boo;
    }

    /**
     * mBooleanIsPlayingSound blocks replaying the second prompt while it plays;
     * mBooleanIsPlayingSound1 blocks replaying the intro prompt.
     */
    private boolean mBooleanIsPlayingSound,mBooleanIsPlayingSound1;
    /**
     * Set only on a first load, so tapping the overlay plays the second prompt once for that
     * level.
     */
    private boolean mBooleanNeedPlaySound2;
    private int mIntGameMode;
    //相关time的统计
    private long mLongRememberTime, mLongFanYingTime, mLongFanYingTimeTemp, mLongRememberTimeTemp;
    /**
     * Wrong picks in this level; loadLevel zeroes it, together with the memorize and reaction
     * totals.
     */
    private int mIntErrorTimes;

    /**
     * Builds a level of mode×mode cells; only modes 2, 3 and 4 get a cell size, so any other mode
     * leaves the view cleared and returns after the intro check.
     */
    public void loadLevel(int mode) {
        JydsTmBean jydsTmBean = new JydsTmBean();
        //先确定加载哪个类型的题目
        int indexPtItem = RandomUtils.getRandom(0, JydsTmBean.ALLPIC_ARR.length - 1);
        jydsTmBean.setTmType(indexPtItem);//题目类型
        //关卡模式
        jydsTmBean.setMode(mode);
        //先将不重复的图标index乱序后放入
        List<Integer> listOldTag = new ArrayList<>();
        for (int i = 0; i < JydsTmBean.ALLPIC_ARR[indexPtItem].length; i++) {
            listOldTag.add(i);
        }
        Collections.shuffle(listOldTag);
        //生成每个格子的图标index
        List<Integer> mListPicIndex = new ArrayList<>();
        // Cycles through shuffled picture indices and reshuffles after each full pass, so counts
        // stay even; with 6 pictures and mode 3, cells 0–5 are a permutation and cells 6–8 take
        // the first three of a new shuffle.
        for (int i = 0; i < mode * mode; i++) {
            mListPicIndex.add(listOldTag.get(i % listOldTag.size()));
            if (mListPicIndex.size() % listOldTag.size() == 0) {
                Collections.shuffle(listOldTag);
            }
        }
        jydsTmBean.setListPicIndex(mListPicIndex);
        //再确定问号の位置
        int index = RandomUtils.getRandom(0, mListPicIndex.size() - 1);
        jydsTmBean.setAnswerIndex(mListPicIndex.get(index));
        mIntGameMode = jydsTmBean.getMode();

        //area1是否开始读题
        boolean boo = mBooleanFitstLoadLevel;
        if (mBooleanFitstLoadLevel) {//第一次出题时才读题
            mBooleanFitstLoadLevel = false;
            boo = true;
        }
        mLongRememberTime = 0;
        mLongFanYingTime = 0;
        mIntErrorTimes = 0;
        mBooleanNeedPlaySound2 = boo;
        if (boo && !mBooleanIsPlayingSound1) {//area1是否开始读题
            mBooleanIsPlayingSound1 = true;
            SoundPoolUtil.getInstance().playVoice(getContext(), R.raw.jyds_duti1);
            mHandler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    mBooleanIsPlayingSound1 = false;
                }
            }, 6000);
        }

        // Clears the previous level and resets indices to -1, which the question-mark search below
        // depends on.
        clearLevel();
        int mode_integer = jydsTmBean.getMode();
        List<Integer> listPicIndex = jydsTmBean.getListPicIndex();
        if (mode_integer != 2 && mode_integer != 3 && mode_integer != 4 && mode_integer * mode_integer != listPicIndex.size()) {
            return;
        }
        int tmsize = 0, tmspace = 0;
        switch (mode_integer) {
            case 2:
                tmsize = ScreenUtils.getFitScreenSizeDp2Px(getContext(), 122);
                tmspace = ScreenUtils.getFitScreenSizeDp2Px(getContext(), 13);
                break;
            case 3:
                tmsize = ScreenUtils.getFitScreenSizeDp2Px(getContext(), 89);
                tmspace = ScreenUtils.getFitScreenSizeDp2Px(getContext(), 10);
                break;
            case 4:
                tmsize = ScreenUtils.getFitScreenSizeDp2Px(getContext(), 71);
                tmspace = ScreenUtils.getFitScreenSizeDp2Px(getContext(), 8);
                break;
        }
        // Catches modes other than 2, 3 and 4, whose size stays 0.
        if (tmsize <= 0 || tmspace <= 0) {
            return;
        }
        mJydsTmBean = jydsTmBean;
        int[] renzhipictmreslist = JydsTmBean.ALLPIC_ARR[indexPtItem];
        mIntAnswerIndex = jydsTmBean.getAnswerIndex();
        //准备原数据
        for (int i = 0; i < listPicIndex.size(); i++) {
            // Cell i sits at row i/mode, column i%mode; in mode 3, cell 5 is row 1, column 2, so
            // its margins are 1×(89+10) and 2×(89+10) dp as scaled by ScreenUtils.
            int rowpos = i / mode_integer;
            int colpos = i % mode_integer;
            ImageView iv_grid;
            FrameLayout fl_grid;
            // Reuses pooled cells by position and creates and pools new ones only when this level
            // needs more than have ever existed.
            if (i < mListAllRecycleGrids.size()) {
                fl_grid = mListAllRecycleGrids.get(i);
                iv_grid = (ImageView) fl_grid.findViewById(R.id.iv_grid);
            } else {
                fl_grid = new FrameLayout(getContext());
                iv_grid = new ImageView(getContext());
                iv_grid.setId(R.id.iv_grid);
                fl_grid.addView(iv_grid, LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);

                GradientDrawable drawableHl = new GradientDrawable();
                drawableHl.setColor(Color.parseColor("#efefef"));
                int gridCorner = ScreenUtils.getFitScreenSizeDp2Px(getContext(), 5);
                drawableHl.setCornerRadii(new float[]{gridCorner, gridCorner, gridCorner, gridCorner,
                        gridCorner, gridCorner, gridCorner, gridCorner});
                fl_grid.setBackground(drawableHl);

                mListAllRecycleGrids.add(fl_grid);
            }
            // A view can have only one parent, so a reused cell is detached before being added to
            // the container.
            if (fl_grid.getParent() != null && fl_grid.getParent() instanceof ViewGroup) {
                ((ViewGroup) fl_grid.getParent()).removeView(fl_grid);
            }
            int indexResAllPic = listPicIndex.get(i);
            int resPicXs = renzhipictmreslist[indexResAllPic];
            iv_grid.setImageResource(resPicXs);
            LayoutParams layoutParams = new LayoutParams(tmsize, tmsize);
            layoutParams.topMargin = rowpos * (tmsize + tmspace);
            layoutParams.leftMargin = colpos * (tmsize + tmspace);
            mFrameGridsContainer.addView(fl_grid, layoutParams);
            mListCurrentLevelGrids.add(fl_grid);

            //记录问号の位置
            if (mIntGridIndexIsWenHao == -1) {
                if (mIntAnswerIndex == listPicIndex.get(i)) {
                    mIntGridIndexIsWenHao = i;
                }
            }
        }
        //准备答案
        List<Integer> tempList = new ArrayList<>();
        // Distractors are taken from this copy in grid order, so the shuffle of the bean's list on
        // the next line does not change which pictures become options.
        tempList.addAll(listPicIndex);
        Collections.shuffle(listPicIndex);
        // The answer goes in first and distinct pictures follow until four are held; the get(3)
        // below needs at least four distinct pictures in the grid.
        mListAnswerAndGrx.add(mIntAnswerIndex);
        for (Integer integer : tempList) {
            if (mListAnswerAndGrx.contains(integer)) {
                continue;
            }
            mListAnswerAndGrx.add(integer);
            if (mListAnswerAndGrx.size() == 4) {
                break;
            }
        }
        Collections.shuffle(mListAnswerAndGrx);
        mImageAnswer1.setImageResource(renzhipictmreslist[mListAnswerAndGrx.get(0)]);
        mImageAnswer2.setImageResource(renzhipictmreslist[mListAnswerAndGrx.get(1)]);
        mImageAnswer3.setImageResource(renzhipictmreslist[mListAnswerAndGrx.get(2)]);
        mImageAnswer4.setImageResource(renzhipictmreslist[mListAnswerAndGrx.get(3)]);
        //开始倒计时
        mTextDjsTime.setText("" + mIntGameTimeDjs);
        mLinearDjsArea.setVisibility(VISIBLE);
        // Schedules the first tick one second out; the overlay shown next intercepts taps on the
        // grid until the answer phase.
        startDjsTime();
        mViewClickStartLevel.setVisibility(VISIBLE);//拦截

        //开始倒计时，统计记忆时间
        mLongRememberTimeTemp = System.currentTimeMillis();
    }

    /**
     * Ends memorizing, whether from the countdown reaching zero or a tap on the overlay, and
     * starts the reaction-time clock.
     */
    private void startAnswerLevel() {
        //结束记忆，统计记忆时间
        long addRememberTime = Math.max(0, System.currentTimeMillis() - mLongRememberTimeTemp);
        mLongRememberTime += addRememberTime;
        //开始统计反应时间
        mLongFanYingTimeTemp = System.currentTimeMillis();

        mViewClickStartLevel.setVisibility(GONE);//取消拦截
        // Needed when reached from the overlay tap, so no further tick fires.
        cancleDjsTime();
        //问号格显示问号，其余格子图标消失
        for (int i = 0; i < mListCurrentLevelGrids.size(); i++) {
            ImageView iv_grid = (ImageView) (mListCurrentLevelGrids.get(i)).findViewById(R.id.iv_grid);
            if (i == mIntGridIndexIsWenHao) {
                iv_grid.setImageResource(R.mipmap.jyds_wenhao);
            } else {
                iv_grid.setImageDrawable(null);
            }
        }
        //区域切换
        mLinearDjsArea.setVisibility(GONE);
        mLinearAnswerArea.setVisibility(VISIBLE);
        mBooleanCanClick = true;
    }

    /**
     * Resets per-level state before a new level is built.
     */
    private void clearLevel() {
        mJydsTmBean = null;
        mIntGameTimeDjs = 20;
        mBooleanCanClick = false;
        // Drops every pending message and runnable on this Handler, both countdown ticks and the
        // delayed sound-flag resets.
        mHandler.removeCallbacksAndMessages(null);
        mFrameGridsContainer.removeAllViews();
        mListCurrentLevelGrids.clear();

        mLinearDjsArea.setVisibility(GONE);
        mLinearAnswerArea.setVisibility(GONE);
        mIntAnswerIndex = -1;
        mIntGridIndexIsWenHao = -1;
        mListAnswerAndGrx.clear();

        mImageRightIcon.setVisibility(GONE);
    }

    /**
     * Stops all pending Handler work and releases the shared SoundPoolUtil instance.
     */
    public void release() {
        mHandler.removeCallbacksAndMessages(null);
        SoundPoolUtil.getInstance().release();
    }

    private void startDjsTime() {
        if (mHandler == null) {
            return;
        }
        // Removing first keeps at most one tick pending, so repeated calls cannot speed up the
        // countdown.
        mHandler.removeMessages(ADD_TIME_GAME);
        mHandler.sendEmptyMessageDelayed(ADD_TIME_GAME, 1000);
    }

    private void cancleDjsTime() {
        if (mHandler == null) {
            return;
        }
        mHandler.removeMessages(ADD_TIME_GAME);
    }

    /**
     * Maps the clicked view's id to its action; options 1–4 pass positions 0–3 of
     * mListAnswerAndGrx.
     */
    private void onPageViewClick(View view) {
        int viewId = view.getId();
        if (viewId == R.id.iv_answer1) {
            clickAnswer(0, mImageAnswer1);
        } else if (viewId == R.id.iv_answer2) {
            clickAnswer(1, mImageAnswer2);
        } else if (viewId == R.id.iv_answer3) {
            clickAnswer(2, mImageAnswer3);
        } else if (viewId == R.id.iv_answer4) {
            clickAnswer(3, mImageAnswer4);
        } else if (viewId == R.id.iv_play_sound) {
            playDuTiVoice();
        } else if (viewId == R.id.view_click_start_level) {
            startAnswerLevel();
            if (mBooleanNeedPlaySound2) {
                mBooleanNeedPlaySound2 = false;
                playDuTiVoice();
            }
        }
    }

    /**
     * Plays the second prompt with the speaker animation, ignoring taps while it is already
     * playing.
     */
    private void playDuTiVoice() {
        if (mBooleanIsPlayingSound || mAnimationDrawable == null) {
            return;
        }
        // Clears the intro flag so a later first load can play the intro prompt again.
        mBooleanIsPlayingSound1 = false;
        mBooleanIsPlayingSound = true;
        SoundPoolUtil.getInstance().playVoice(getContext(), R.raw.jyds_duti2);
        // After 3 seconds the flag clears and the animation stops on its first frame.
        mHandler.postDelayed(new Runnable() {
            @Override
            public void run() {
                mBooleanIsPlayingSound = false;
                mAnimationDrawable.stop();
                mAnimationDrawable.selectDrawable(0);
            }
        }, 3000);
        mAnimationDrawable.start();
    }

    /**
     * Accepts a pick only while clicks are enabled and a level is fully loaded with four options.
     */
    private void clickAnswer(int index, ImageView view) {
        if (mBooleanCanClick && mIntAnswerIndex >= 0 &&
                mListAnswerAndGrx != null && mListAnswerAndGrx.size() == 4
                && mJydsTmBean != null) {
            // Disables clicks at once so a fast second tap cannot be scored twice; only a wrong
            // pick turns them back on.
            mBooleanCanClick = false;
            // The Integer from the list is unboxed before comparing with the int answer.
            boolean isTrue = mListAnswerAndGrx.get(index) == mIntAnswerIndex;
            if (isTrue) {
                //结束反应时间计时。
                long add_Time_Temp = Math.max(0, System.currentTimeMillis() - mLongFanYingTimeTemp);
                mLongFanYingTime += add_Time_Temp;

                // Reports the level; for example, two wrong picks before the right one give an
                // error count of 2.
                if (onXlListener != null) {
                    XlResultBean xlResultBean = new XlResultBean();
                    xlResultBean.setMtype("jyds");
                    xlResultBean.setGameMode("" + mIntGameMode);
                    xlResultBean.setTime_fanying(mLongFanYingTime);
                    xlResultBean.setTime_remember(mLongRememberTime);
                    xlResultBean.setErrorCnt(mIntErrorTimes);
                    onXlListener.onXlSuccess(xlResultBean);
                }

                mImageRightIcon.setVisibility(VISIBLE);
                // Puts the chosen picture into the question-mark cell if that position is valid.
                if (mIntGridIndexIsWenHao != -1 && mIntGridIndexIsWenHao < mListCurrentLevelGrids.size()) {
                    ((ImageView) (mListCurrentLevelGrids.get(mIntGridIndexIsWenHao)).findViewById(R.id.iv_grid)).setImageDrawable(view.getDrawable());
                }
                SoundPoolUtil.getInstance().playVoice(getContext(), R.raw.answer_right);
                if (mAnimationDrawable != null) {
                    mBooleanIsPlayingSound = false;
                    mAnimationDrawable.stop();
                    mAnimationDrawable.selectDrawable(0);
                }
            } else {
                //错误次数
                mIntErrorTimes++;
                // A wrong pick plays the error sound, shakes the tapped option for 100 ms and
                // stops any prompt animation.
                SoundPoolUtil.getInstance().playVoice(getContext(), R.raw.answer_error);
                YoYo.with(Techniques.Shake).duration(100).playOn(view);
                if (mAnimationDrawable != null) {
                    mBooleanIsPlayingSound = false;
                    mAnimationDrawable.stop();
                    mAnimationDrawable.selectDrawable(0);
                }
                // Re-enables clicks so the player can try again; the level ends only on a correct
                // pick.
                mBooleanCanClick = true;
            }
        }
    }
}
