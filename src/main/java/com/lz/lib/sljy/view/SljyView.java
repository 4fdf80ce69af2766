/*
 * Runs a quantity-memory game inside a custom layout: a start page, a 9-by-7 board that briefly
 * shows randomly placed icons with a countdown, and an answer page where the player picks how many
 * times one icon appeared. The host drives it through IOnXlListener: the start and next buttons
 * send a "start" action, and startLevel builds a level's items and answer choices, fills the board
 * after a short delay and starts one-second ticks. When the countdown reaches zero or the answer
 * button is tapped, the board gives way to three numeric choices. A correct choice shows a mark
 * and enables moving on; a wrong one hides all pages and reports failure through onXlFailed.
 * mBooleanGameCanClick is shared by every click path to drop taps while a step is in progress, and
 * release clears all pending handler work.
 */
package com.lz.lib.sljy.view;

import android.content.Context;
import android.graphics.Color;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.view.animation.AnimationUtils;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.lz.lib.sljy.R;
import com.lz.public_library.bean.ActionBean;
import com.lz.public_library.bean.XlResultBean;
import com.lz.public_library.interfac.CustClickListener;
import com.lz.public_library.interfac.IOnXlListener;
import com.lz.public_library.utils.ScreenUtils;
import com.lz.public_library.utils.ToastUtils;
import com.lz.public_library.utils.VibrateHelp;
import com.lz.public_library.view.FitSizeFrameLayout;
import com.lz.public_library.view.FitSizeTextView;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * 说明：数量记忆
 */

public class SljyView extends FitSizeFrameLayout {

    /**
     * Message code for one countdown tick; only one is kept queued at a time.
     */
    private static final int TIME_CUT_MSG = 1;
    private LinearLayout mLinearStartPage;
    private LinearLayout mLinearGamePage;
    private LinearLayout mLinearDaTiPage;
    private TextView mTextStartBtn;
    private FrameLayout mFrameStartBtn;
    private TextView mTextGameTime;
    private TextView mTextGameStartDati;
    private ImageView mImageDatiIcon;
    private FitSizeTextView mTextAnswer1;
    private FitSizeTextView mTextAnswer2;
    private FitSizeTextView mTextAnswer3;
    private TextView mTextDatiNextBtn;
    private ImageView mImageDatiRight1;
    private ImageView mImageDatiRight2;
    private ImageView mImageDatiRight3;
    /**
     * Click guard shared by the start, answer and next buttons and the answer choices; each
     * handler clears it before acting, and startLevel, showStartPage or a successful branch sets
     * it again.
     */
    private boolean mBooleanGameCanClick;
    private int mIntScreenW;
    /**
     * Seconds left on the board; reset to 10 by initView, showStartPage and the next button.
     */
    private int mIntCutdownTime;
    /**
     * Side of one board cell in pixels, computed from the screen width in initView.
     */
    private int mIntGridSize;
    private IOnXlListener onXlListener;
    /**
     * All 63 board cells in row-major order, index = row * 7 + column; built once and reused for
     * every level.
     */
    private List<FrameLayout> mListFrameAllGrids;
    /**
     * Items of the current level, one entry per icon to show; the same resource repeats once per
     * copy.
     */
    private List<GridData> mListCurrentLevelData;
    /**
     * The icon asked about, its true count and the three choices for the current level; replaced
     * by each getAllGrisDataList call.
     */
    private AnswerData mAnswerData;

    public void setOnXlListener(IOnXlListener onXlListener) {
        this.onXlListener = onXlListener;
    }

    /**
     * Shared listener routing the start, answer and next buttons to onPageViewClick.
     */
    private CustClickListener mCustClickListener = new CustClickListener() {

        @Override
        protected void onViewClick(View v) {
            onPageViewClick(v);
        }
    };

    /**
     * Main-looper handler that both runs the countdown and posts the delayed board fill, so
     * removeCallbacksAndMessages(null) stops both.
     */
    private Handler mHandler = new Handler(Looper.getMainLooper()) {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            if (msg.what == TIME_CUT_MSG && mTextGameTime != null && mTextGameStartDati != null) {
                // Each tick takes one second off; starting from 10, the tenth tick reaches 0 and
                // opens the answer page via performClick, which passes through the same click
                // guard as a real tap.
                mIntCutdownTime--;
                if (mIntCutdownTime <= 0) {
                    mTextGameTime.setText("0");
                    mTextGameStartDati.performClick();
                } else {
                    mTextGameTime.setText("" + mIntCutdownTime);
                    startCutTime();
                }
            }
        }
    };

    private void startCutTime() {
        if (mHandler == null) {
            return;
        }
        // Removing first keeps a single pending tick even if called twice, so the count never
        // drops by two in one second.
        mHandler.removeMessages(TIME_CUT_MSG);
        mHandler.sendEmptyMessageDelayed(TIME_CUT_MSG, 1000);
    }

    private void cancleCutTime() {
        if (mHandler == null) {
            return;
        }
        mHandler.removeMessages(TIME_CUT_MSG);
    }

    public SljyView(Context context) {
        this(context, null);
    }

    public SljyView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public SljyView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView(context);
    }

    /**
     * 初始化
     *
     * @param context
     */

    private void initView(Context context) {
        // Inflated without a parent; added to this layout at the end of initView after all
        // children are configured.
        View viewRoot = View.inflate(context, R.layout.view_sljy, null);
        mBooleanGameCanClick = false;
        mIntScreenW = ScreenUtils.getScreenWidth(getContext());
        mIntCutdownTime = 10;
        mLinearStartPage = viewRoot.findViewById(R.id.ll_start_page);
        mTextStartBtn = viewRoot.findViewById(R.id.tv_start_btn);
        mFrameStartBtn = viewRoot.findViewById(R.id.fl_startpage_btn);
        mFrameStartBtn.setOnClickListener(mCustClickListener);
        mLinearGamePage = viewRoot.findViewById(R.id.ll_game_page);
        mTextGameTime = viewRoot.findViewById(R.id.tv_game_time);
        mTextGameStartDati = viewRoot.findViewById(R.id.tv_start_dati_btn);
        mTextGameStartDati.setOnClickListener(mCustClickListener);
        mLinearDaTiPage = viewRoot.findViewById(R.id.ll_dati_page);
        mImageDatiIcon = viewRoot.findViewById(R.id.iv_dati_icon);
        mImageDatiRight1 = viewRoot.findViewById(R.id.iv_dati_right1);
        mImageDatiRight2 = viewRoot.findViewById(R.id.iv_dati_right2);
        mImageDatiRight3 = viewRoot.findViewById(R.id.iv_dati_right3);
        mTextAnswer1 = viewRoot.findViewById(R.id.tv_dati_answer1);
        mTextAnswer2 = viewRoot.findViewById(R.id.tv_dati_answer2);
        mTextAnswer3 = viewRoot.findViewById(R.id.tv_dati_answer3);
        mTextDatiNextBtn = viewRoot.findViewById(R.id.tv_datipage_next);
        mTextDatiNextBtn.setOnClickListener(mCustClickListener);
        mLinearStartPage.setVisibility(VISIBLE);
        mLinearGamePage.setVisibility(GONE);
        mLinearDaTiPage.setVisibility(GONE);
        //设置游戏界面信息
        int gridGapSize = (4 * mIntScreenW) / 375;
        int qipanRelSizeW = mIntScreenW - (mIntScreenW * 2 * 4) / 375;
        mIntGridSize = (qipanRelSizeW - gridGapSize * 6) / 7;
        int qipanLeftMargin = (mIntScreenW - (mIntGridSize * 7 + gridGapSize * 6)) / 2;
        FrameLayout frameQiPan = viewRoot.findViewById(R.id.fl_qipan);
        LinearLayout.LayoutParams ftParams = (LinearLayout.LayoutParams) frameQiPan.getLayoutParams();
        ftParams.height = (mIntGridSize * 9) + (gridGapSize * 8);
        frameQiPan.setLayoutParams(ftParams);
        mListFrameAllGrids = new ArrayList<>();
        mListCurrentLevelData = new ArrayList<>();
        // Creates 9 rows of 7 cells, each a frame holding one centered image with a fixed id so
        // later code can find it with findViewById.
        for (int i = 0; i < 9 * 7; i++) {
            FrameLayout frameOneGrid = new FrameLayout(getContext());
            ImageView ivOneGrid = new ImageView(getContext());
            ivOneGrid.setId(R.id.sljy_iv_grid_id);
            frameOneGrid.addView(ivOneGrid);
            mListFrameAllGrids.add(frameOneGrid);
            //设置方格的大小
            int iRowNum = i / 7;
            int iColNum = i % 7;
            FrameLayout.LayoutParams ftGridParams = new FrameLayout.LayoutParams(mIntGridSize, mIntGridSize);
            // Cells are placed by margins inside the board frame; the few pixels lost to integer
            // division are split evenly on both sides by qipanLeftMargin.
            ftGridParams.leftMargin = qipanLeftMargin + (mIntGridSize * iColNum) + (iColNum * gridGapSize);
            ftGridParams.topMargin = (iRowNum * mIntGridSize) + (iRowNum * gridGapSize);
            frameQiPan.addView(frameOneGrid, ftGridParams);
            FrameLayout.LayoutParams ivGridParams = (FrameLayout.LayoutParams) ivOneGrid.getLayoutParams();
            ivGridParams.width = mIntGridSize;
            ivGridParams.height = mIntGridSize;
            ivGridParams.gravity = Gravity.CENTER;
            ivOneGrid.setLayoutParams(ivGridParams);
        }
        mTextStartBtn.setText("开始");
        mBooleanGameCanClick = true;
        addView(viewRoot, LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
        // Leaves the view on the start page with the guard open and no level data.
        showStartPage();
    }

    //显示开始界面
    public void showStartPage() {
        // Clears the previous level's items; mAnswerData is kept until the next startLevel.
        mListCurrentLevelData.clear();
        mIntCutdownTime = 10;
        mTextGameTime.setText("10");
        mLinearGamePage.setVisibility(GONE);
        mLinearStartPage.setVisibility(VISIBLE);
        mLinearDaTiPage.setVisibility(GONE);
        mBooleanGameCanClick = true;
    }

    private int mIntLevelNum;

    //开始游戏界面
    public void startLevel(int levelNum) {
        // New data is built before resetQiPanData because the delayed fill reads
        // mListCurrentLevelData when it runs.
        mIntLevelNum = levelNum;
        mListCurrentLevelData = getAllGrisDataList(levelNum);
        resetQiPanData();
        mLinearGamePage.setVisibility(VISIBLE);
        mLinearStartPage.setVisibility(GONE);
        mLinearDaTiPage.setVisibility(GONE);
        mTextStartBtn.setText("开始");
        mBooleanGameCanClick = true;
    }

    // 根据关卡数量获取数据
    private List<GridData> getAllGrisDataList(int iLevel) {
        // Picks kinds and counts for a level: the 30 icon resources are shuffled, the first
        // iMaxKinds are used, and each appears 1 to iBttonNum times.
        List<GridData> listAllGridData = new ArrayList<>();
        List<Integer> tempTx = new ArrayList<>();
        tempTx.add(R.mipmap.sljy_tb1);
        tempTx.add(R.mipmap.sljy_tb2);
        tempTx.add(R.mipmap.sljy_tb3);
        tempTx.add(R.mipmap.sljy_tb4);
        tempTx.add(R.mipmap.sljy_tb5);
        tempTx.add(R.mipmap.sljy_tb6);
        tempTx.add(R.mipmap.sljy_tb7);
        tempTx.add(R.mipmap.sljy_tb8);
        tempTx.add(R.mipmap.sljy_tb9);
        tempTx.add(R.mipmap.sljy_tb10);
        tempTx.add(R.mipmap.sljy_tb11);
        tempTx.add(R.mipmap.sljy_tb12);
        tempTx.add(R.mipmap.sljy_tb13);
        tempTx.add(R.mipmap.sljy_tb14);
        tempTx.add(R.mipmap.sljy_tb15);
        tempTx.add(R.mipmap.sljy_tb16);
        tempTx.add(R.mipmap.sljy_tb17);
        tempTx.add(R.mipmap.sljy_tb18);
        tempTx.add(R.mipmap.sljy_tb19);
        tempTx.add(R.mipmap.sljy_tb20);
        tempTx.add(R.mipmap.sljy_tb21);
        tempTx.add(R.mipmap.sljy_tb22);
        tempTx.add(R.mipmap.sljy_tb23);
        tempTx.add(R.mipmap.sljy_tb24);
        tempTx.add(R.mipmap.sljy_tb25);
        tempTx.add(R.mipmap.sljy_tb26);
        tempTx.add(R.mipmap.sljy_tb27);
        tempTx.add(R.mipmap.sljy_tb28);
        tempTx.add(R.mipmap.sljy_tb29);
        tempTx.add(R.mipmap.sljy_tb30);
        Collections.shuffle(tempTx);
        int iMaxKinds;
        int iBttonNum;
        // Difficulty steps every five levels; e.g. level 12 gives 5 kinds with up to 4 copies
        // each, and any level above 30 uses 9 kinds with up to 5 copies, at most 45 items, which
        // fits the 63 cells.
        if (iLevel <= 5) {
            iMaxKinds = 3;
            iBttonNum = 3;
        } else if (iLevel <= 10) {
            iMaxKinds = 4;
            iBttonNum = 3;
        } else if (iLevel <= 15) {
            iMaxKinds = 5;
            iBttonNum = 4;
        } else if (iLevel <= 20) {
            iMaxKinds = 6;
            iBttonNum = 4;
        } else if (iLevel <= 25) {
            iMaxKinds = 7;
            iBttonNum = 5;
        } else if (iLevel <= 30) {
            iMaxKinds = 8;
            iBttonNum = 5;
        } else {
            iMaxKinds = 9;
            iBttonNum = 5;
        }
        for (int i = 0; i < iMaxKinds; i++) {
            // Math.random() is in [0,1), so with iBttonNum 4 this yields 1 to 4.
            int iTimes = (int) (Math.random() * iBttonNum + 1);
            for (int j = 0; j < iTimes; j++) {
                GridData first = new GridData();
                int resId = tempTx.get(i);
                first.setIvRes(resId);
                listAllGridData.add(first);
            }
        }
        mAnswerData = new AnswerData();
        // Picks a random item rather than a random kind, so kinds with more copies are more likely
        // to be asked about.
        int fistBg = (int) (Math.random() * listAllGridData.size());
        int iShowImg = listAllGridData.get(fistBg).getIvRes();
        mAnswerData.setIvRes(iShowImg);
        // Counting matches gives the copy count of that kind, which lies between 1 and iBttonNum.
        int iAnswer = 0;
        for (GridData item : listAllGridData) {
            if (iShowImg == item.getIvRes()) {
                iAnswer++;
            }
        }
        mAnswerData.setAswerCnt(iAnswer);
        List<Integer> tempBtn = new ArrayList<>();
        // Wrong choices come from 1..iBttonNum minus the true count, so at least two remain and
        // get(0) and get(1) are in range; e.g. iBttonNum 3 and answer 2 leaves [1, 3].
        for (int m = 1; m < iBttonNum + 1; m++) {
            if (m != iAnswer) {
                tempBtn.add(m);
            }
        }
        Collections.shuffle(tempBtn);
        List<Integer> tempAnswers = new ArrayList<>();
        tempAnswers.add(tempBtn.get(0));
        tempAnswers.add(tempBtn.get(1));
        tempAnswers.add(iAnswer);
        // Sorting keeps the choices ascending, so the correct one does not always land on the last
        // button.
        Collections.sort(tempAnswers);
        mAnswerData.setBtns(tempAnswers);
        return listAllGridData;
    }

    private void resetQiPanData() {
        if (mListFrameAllGrids == null || mListCurrentLevelData == null) {
            return;
        }
        // Hides and clears every cell first so icons from the previous level do not show during
        // the 200 ms delay.
        for (FrameLayout item : mListFrameAllGrids) {
            ImageView ivGrid = item.findViewById(R.id.sljy_iv_grid_id);
            ivGrid.setImageDrawable(null);
            item.setVisibility(INVISIBLE);
        }
        // Drops any pending tick or earlier fill, so restarting mid-level cannot run two fills or
        // two countdowns.
        mHandler.removeCallbacksAndMessages(null);
        mHandler.postDelayed(new Runnable() {
            @Override
            public void run() {
                int itotalSize = mListFrameAllGrids.size();
                List<Integer> tempIndexs = new ArrayList<>(itotalSize);
                for (int i = 0; i < itotalSize; i++) {
                    tempIndexs.add(i);
                }
                List<Integer> tempResultIndexs = new ArrayList<>();
                // Draws distinct cell indexes without replacement: each pick removes that index
                // from tempIndexs, so no two items share a cell.
                for (int i = 0; i < mListCurrentLevelData.size(); i++) {
                    int iRandom = (int) (tempIndexs.size() * Math.random());
                    int iIndexValue = tempIndexs.get(iRandom);
                    tempIndexs.remove(iRandom);
                    tempResultIndexs.add(iIndexValue);
                }
                for (int i = 0; i < tempResultIndexs.size(); i++) {
                    int ivResId = mListCurrentLevelData.get(i).getIvRes();
                    int iSortIndex = tempResultIndexs.get(i);
                    FrameLayout ftGrid = mListFrameAllGrids.get(iSortIndex);
                    ImageView ivGrid = ftGrid.findViewById(R.id.sljy_iv_grid_id);
                    ivGrid.setImageResource(ivResId);
                    ftGrid.setVisibility(VISIBLE);
                    ftGrid.startAnimation(AnimationUtils.loadAnimation(getContext(), R.anim.sljy_grid_in));
                }
                // The countdown starts only after the icons appear, giving the full 10 seconds of
                // viewing.
                startCutTime();
            }
        }, 200);
    }

    private void onPageViewClick(View v) {
        int iViewId = v.getId();
        if (iViewId == R.id.fl_startpage_btn) {
            if (!mBooleanGameCanClick) {
                return;
            }
            // Stays closed until startLevel or showStartPage reopens it, so repeated taps send
            // only one start action.
            mBooleanGameCanClick = false;
            //点击开始按钮--->开始游戏
            if (onXlListener != null) {
                ActionBean actionBean = new ActionBean();
                actionBean.setAction("start");
                onXlListener.onXlDoAction(actionBean);
            }
        } else if (iViewId == R.id.tv_start_dati_btn) {
            if (!mBooleanGameCanClick) {
                return;
            }
            mBooleanGameCanClick = false;
            // Stops the countdown; otherwise a later tick would call performClick again and reset
            // the answer page after the guard reopens.
            cancleCutTime();
            //点击答题--->界面切换
            mLinearGamePage.setVisibility(GONE);
            mLinearStartPage.setVisibility(GONE);
            mLinearDaTiPage.setVisibility(VISIBLE);
            // Clears marks, texts and listeners from the last round before filling, so an old
            // listener holding an old correct count cannot fire.
            mImageDatiIcon.setImageDrawable(null);
            mImageDatiRight1.setVisibility(View.INVISIBLE);
            mImageDatiRight2.setVisibility(View.INVISIBLE);
            mImageDatiRight3.setVisibility(View.INVISIBLE);
            mTextAnswer1.setText("");
            mTextAnswer1.setBackgroundColor(Color.parseColor("#6dc8ff"));
            mTextAnswer1.setOnClickListener(null);
            mTextAnswer2.setText("");
            mTextAnswer2.setBackgroundColor(Color.parseColor("#6dc8ff"));
            mTextAnswer2.setOnClickListener(null);
            mTextAnswer3.setText("");
            mTextAnswer3.setBackgroundColor(Color.parseColor("#6dc8ff"));
            mTextAnswer3.setOnClickListener(null);
            if (mAnswerData != null) {
                int iCorrectAnser = mAnswerData.getAswerCnt();
                int ivResId = mAnswerData.getIvRes();
                mImageDatiIcon.setImageResource(ivResId);
                List<Integer> listButns = mAnswerData.getBtns();
                if (listButns != null) {
                    // Fills the three buttons only when three choices exist; each gets its own
                    // listener bound to the current correct count.
                    if (listButns.size() >= 3) {
                        mTextAnswer1.setText("" + listButns.get(0));
                        mTextAnswer2.setText("" + listButns.get(1));
                        mTextAnswer3.setText("" + listButns.get(2));
                        setDatiAnswerClick(mTextAnswer1, mImageDatiRight1, iCorrectAnser);
                        setDatiAnswerClick(mTextAnswer2, mImageDatiRight2, iCorrectAnser);
                        setDatiAnswerClick(mTextAnswer3, mImageDatiRight3, iCorrectAnser);
                    }
                }
            }
            mLinearDaTiPage.setVisibility(VISIBLE);
            mBooleanGameCanClick = true;
        } else if (iViewId == R.id.tv_datipage_next) {
            if (!mBooleanGameCanClick) {
                return;
            }
            mBooleanGameCanClick = false;
            // A visible mark means the correct choice was made; with none shown the guard is
            // reopened and the player is told to pick a count first.
            if ((mImageDatiRight1.getVisibility() != View.VISIBLE) &&
                    (mImageDatiRight2.getVisibility() != View.VISIBLE) &&
                    (mImageDatiRight3.getVisibility() != View.VISIBLE)) {
                mBooleanGameCanClick = true;
                VibrateHelp.vSimple(getContext(), 60);
                ToastUtils.showShortToast("请先选择图标的数量");
                return;
            }
            // Resets the timer text for the next round; as with the start button, startLevel
            // reopens the guard.
            mIntCutdownTime = 10;
            mTextGameTime.setText("10");
            //点击下一题
            if (onXlListener != null) {
                ActionBean actionBean = new ActionBean();
                actionBean.setAction("start");
                onXlListener.onXlDoAction(actionBean);
            }
        }
    }

    /**
     * Binds one answer button to its mark image and the correct count.
     */
    private void setDatiAnswerClick(final FitSizeTextView textView, final ImageView imageRightIcon, final int answer) {
        if (textView == null) {
            return;
        }
        if (imageRightIcon == null) {
            return;
        }
        textView.setOnClickListener(new CustClickListener() {
            @Override
            public void onViewClick(View view) {
                // Any visible mark means this round was already answered correctly, so further
                // taps only tell the player to move on.
                if ((mImageDatiRight1.getVisibility() == View.VISIBLE) ||
                        (mImageDatiRight2.getVisibility() == View.VISIBLE) ||
                        (mImageDatiRight3.getVisibility() == View.VISIBLE)) {
                    VibrateHelp.vSimple(getContext(), 60);
                    ToastUtils.showShortToast("请开始下一题");
                    return;
                }
                String strAnswer = textView.getText().toString();
                if (TextUtils.isEmpty(strAnswer)) {
                    return;
                }
                if (!mBooleanGameCanClick) {
                    return;
                }
                mBooleanGameCanClick = false;
                // Button text is the choice number set in onPageViewClick, so parseInt works on
                // it; empty text was rejected above.
                if (answer == Integer.parseInt(strAnswer)) {
                    //正确 -->显示图标
                    imageRightIcon.setVisibility(View.VISIBLE);
                    textView.setBackgroundColor(Color.parseColor("#f9b000"));
                    // Reopens the guard so the next button can be tapped.
                    mBooleanGameCanClick = true;
                } else {
                    //错误 -->结束该层 -->结束当前关卡
                    VibrateHelp.vSimple(getContext(), 60);
                    // After a wrong answer all three pages are hidden and the guard stays closed;
                    // only showStartPage or startLevel bring a page back and reopen it.
                    mLinearStartPage.setVisibility(GONE);
                    mLinearGamePage.setVisibility(GONE);
                    mLinearDaTiPage.setVisibility(GONE);
                    if (onXlListener != null) {
                        XlResultBean xlResultBean = new XlResultBean();
                        xlResultBean.setMtype("sljy");
                        // Reports the level number minus one, e.g. failing level 7 reports 6.
                        xlResultBean.setResult(mIntLevelNum - 1);
                        onXlListener.onXlFailed(xlResultBean);
                    }
                }
            }
        });
    }


    /**
     * Cancels pending ticks and board fills; call it when the view is discarded so no handler work
     * touches it afterwards.
     */
    public void release() {
        if (mHandler != null) {
            mHandler.removeCallbacksAndMessages(null);
        }
    }

    /**
     * One item to place on the board, holding only its image resource.
     */
    class GridData {
        private int ivRes;

        public int getIvRes() {
            return ivRes;
        }

        public void setIvRes(int ivRes) {
            this.ivRes = ivRes;
        }
    }

    /**
     * Question for the current level: the icon shown on the answer page, its true count from 1 to
     * iBttonNum, and three distinct choices in ascending order.
     */
    class AnswerData {
        private int ivRes;
        private int aswerCnt;
        private List<Integer> btns;

        public int getIvRes() {
            return ivRes;
        }

        public void setIvRes(int ivRes) {
            this.ivRes = ivRes;
        }

        public int getAswerCnt() {
            return aswerCnt;
        }

        public void setAswerCnt(int aswerCnt) {
            this.aswerCnt = aswerCnt;
        }

        public List<Integer> getBtns() {
            return btns;
        }

        public void setBtns(List<Integer> btns) {
            this.btns = btns;
        }
    }
}
