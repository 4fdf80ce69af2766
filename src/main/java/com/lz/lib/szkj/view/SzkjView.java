/*
 * Runs a memory game on a 6x6 board of 36 TextViews: each level shows numbers 1..N on N random
 * cells, the mTextJiZhuLe button hides them, and the player must tap the hidden cells in ascending
 * order. initView builds the board once, initPage arms the start button, resetQiPanData deals a
 * level, and each dealt cell's click listener checks taps against mIntCurrentAnswer and
 * mIntMaxAnswer. A correct full sequence raises N by one until N would pass 36. A wrong tap
 * reports failure through IOnXlListener. The single flag mBooleanGameCanClick gates every
 * interaction and is cleared while animations, the ad or a tap are being handled.
 */
package com.lz.lib.szkj.view;

import android.animation.AnimatorInflater;
import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.lz.lib.szkj.R;
import com.lz.public_library.bean.ActionBean;
import com.lz.public_library.bean.XlResultBean;
import com.lz.public_library.interfac.AdPlayStatus;
import com.lz.public_library.interfac.CustClickListener;
import com.lz.public_library.interfac.IOnXlListener;
import com.lz.public_library.utils.AdShowUtil;
import com.lz.public_library.utils.ScreenUtils;
import com.lz.public_library.utils.TiLiUtil;
import com.lz.public_library.utils.ToastUtils;
import com.lz.public_library.utils.VibrateHelp;
import com.lz.public_library.view.FitSizeFrameLayout;

import java.util.ArrayList;
import java.util.List;

/**
 * The view is built entirely in the constructor, but clicks stay disabled until initPage runs, so
 * callers must call initPage before the start button responds.
 */
public class SzkjView extends FitSizeFrameLayout {

    /**
     * Read once at construction and used only to scale the board, so later width changes do not
     * resize the grid.
     */
    private int mIntScreenW;

    private FrameLayout mFrameStartBtn;
    private TextView mTextStartBtn;
    private ImageView mImageStartBtnAdIcon;
    private LinearLayout mLinearGamePage;
    private LinearLayout mLinearStartPage;

    private TextView mTextJiZhuLe;
    /**
     * Holds all 36 board cells in row-major order, so index i sits at row i / 6 and column i % 6.
     */
    private List<TextView> mListTextAllGrids;
    /**
     * Only the cells dealt for the current level, each paired with its number, because hiding a
     * cell clears its visible text.
     */
    private List<GridData> mListTextCurrentLevelGrids;

    /**游戏中几个主要参数*/
    private int mIntGridSize;//格子宽度高度
    private int mIntMaxAnswer;//当前最大答案序号
    private int mIntCurrentAnswer;//当前回答答案序号
    /**
     * This one flag is shared by the start button, the mTextJiZhuLe button and every grid cell, so
     * clearing it freezes all input at once.
     */
    private boolean mBooleanGameCanClick;//是否允许操作

    /**
     * An empty scene skips the TiLiUtil check and always shows the plain start label.
     */
    private String mStringTiLiScene;

    private IOnXlListener onXlListener;
    public void setOnXlListener(IOnXlListener onXlListener) {
        this.onXlListener = onXlListener;
    }

    public SzkjView(Context context) {
        this(context, null);
    }

    public SzkjView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public SzkjView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView(context);
    }

    /**
     * Builds both pages from the layout, wires the two buttons to the shared listener and lays out
     * the 36 cells as absolutely positioned children of the board frame.
     */
    private void initView(Context context) {
        View view = View.inflate(context, R.layout.view_szkj, null);
        mIntScreenW = ScreenUtils.getScreenWidth(context);
        mBooleanGameCanClick = false;
        mLinearStartPage = view.findViewById(R.id.ll_start_page);
        mTextStartBtn = view.findViewById(R.id.tv_start_btn);
        mFrameStartBtn = view.findViewById(R.id.fl_startpage_btn);
        mImageStartBtnAdIcon = view.findViewById(R.id.iv_startpage_btn_ad_icon);
        mFrameStartBtn.setOnClickListener(mCustClickListener);

        mLinearGamePage = view.findViewById(R.id.ll_game_page);

        mLinearStartPage.setVisibility(VISIBLE);
        mLinearGamePage.setVisibility(GONE);

        mTextJiZhuLe = view.findViewById(R.id.tv_jizhule_btn);
        mTextJiZhuLe.setOnClickListener(mCustClickListener);

        // The first level deals one number and expects it first.
        mIntMaxAnswer = 1;
        mIntCurrentAnswer = 1;

        // sizes are scaled against a 375-wide design
        int intGridPadding = mIntScreenW * 5 / 375;
        int intREdgeMargin = mIntScreenW * 2 * 7 / 375;
        int intGridsTotalWidth = mIntScreenW - intREdgeMargin;
        int intGridsTotalPadding = intGridPadding * 5;
        int intGridsAllWidth = intGridsTotalWidth - intGridsTotalPadding;
        // For a 375-px-wide screen: padding 5, edge margin 14, usable width 361, total gaps 25, so
        // each cell is (361 - 25) / 6 = 56 px; for 1080 px it is (1040 - 70) / 6 = 161 px after
        // integer truncation.
        mIntGridSize = intGridsAllWidth / 6;
        // Centers the grid horizontally using whatever truncation left over; with 375 px this is
        // (375 - 336 - 25) / 2 = 7, matching half the edge margin.
        int intREdgePadding = (mIntScreenW - mIntGridSize * 6 - intGridsTotalPadding) / 2;
        FrameLayout frameQiPan = view.findViewById(R.id.fl_qipan);
        LinearLayout.LayoutParams linearLayoutParamsQiPan = (LinearLayout.LayoutParams) frameQiPan.getLayoutParams();
        // The board is square: six cells plus the five gaps between them, e.g. 56 * 6 + 25 = 361
        // px.
        linearLayoutParamsQiPan.height = mIntGridSize * 6 + intGridsTotalPadding;
        frameQiPan.setLayoutParams(linearLayoutParamsQiPan);
        mListTextAllGrids = new ArrayList<>();
        mListTextCurrentLevelGrids = new ArrayList<>();
        for (int i = 0;i < 36;i++) {
            TextView textViewGrid = new TextView(context);
            textViewGrid.getPaint().setFakeBoldText(true);
            textViewGrid.setGravity(Gravity.CENTER);
            textViewGrid.setStateListAnimator(AnimatorInflater.loadStateListAnimator(context, R.animator.animate_scale));
            // Text is 29/56 of the cell, so a 56 px cell gets 29 px text.
            textViewGrid.setTextSize(TypedValue.COMPLEX_UNIT_PX,mIntGridSize * 29 / 56);
            mListTextAllGrids.add(textViewGrid);
            int currentRow = i / 6;
            int currentColumn = i % 6;
            FrameLayout.LayoutParams gridLayoutParams = new FrameLayout.LayoutParams(mIntGridSize, mIntGridSize);
            // Each step across or down is one cell plus one gap, e.g. column 2 on a 375-px screen
            // starts at 2 * 61 + 7 = 129 px.
            gridLayoutParams.leftMargin = currentColumn * (mIntGridSize + intGridPadding) + intREdgePadding;
            gridLayoutParams.topMargin = currentRow * (mIntGridSize + intGridPadding);
            frameQiPan.addView(textViewGrid, gridLayoutParams);
        }

        // The inflated layout fills this view in both directions, since -1 is MATCH_PARENT.
        addView(view, -1, -1);
    }

    /**
     * Chooses between the plain start label and the ad-gated label from the scene's TiLiUtil
     * state, then enables clicks; the label text later decides which start path runs.
     */
    public void initPage(String stringTiliScene) {
        mStringTiLiScene = stringTiliScene;
        if (TextUtils.isEmpty(mStringTiLiScene)
                || TiLiUtil.hasTili(getContext(), mStringTiLiScene)) {
            mTextStartBtn.setText("开始");
            mImageStartBtnAdIcon.setVisibility(INVISIBLE);
        } else {
            mTextStartBtn.setText("更多挑战机会");
            mImageStartBtnAdIcon.setVisibility(VISIBLE);
        }
        mBooleanGameCanClick = true;
    }

    private CustClickListener mCustClickListener = new CustClickListener() {
        @Override
        protected void onViewClick(View v) {
            onPageViewClick(v);
        }
    };

    private void onPageViewClick(View v) {
        int intViewId = v.getId();
        if (intViewId == R.id.fl_startpage_btn) {
            if (!mBooleanGameCanClick) {
                return;
            }

            // Cleared before the ad or the animation begins, so repeated taps cannot start the
            // game twice.
            mBooleanGameCanClick = false;

            Runnable startGameRunnable = new Runnable() {
                @Override
                public void run() {
                    // Deals the level before the game page becomes visible, so the player never
                    // sees an empty or stale board.
                    resetQiPanData();
                    mTextJiZhuLe.setVisibility(VISIBLE);
                    mLinearGamePage.setVisibility(VISIBLE);
                    if (null != onXlListener) {
                        ActionBean mBean = new ActionBean();
                        mBean.setAction("start");
                        onXlListener.onXlDoAction(mBean);
                    }

                    // The start page slides away over the game page; clicks are re-enabled only
                    // when the animation ends, so cell taps made during it are ignored.
                    Animation mAnimation = AnimationUtils.loadAnimation(getContext(), R.anim.splash_out);
                    mAnimation.setAnimationListener(new Animation.AnimationListener() {
                        @Override
                        public void onAnimationStart(Animation animation) {
                        }

                        @Override
                        public void onAnimationEnd(Animation animation) {
                            // Restores the plain label so the next start after startAgain needs no
                            // ad unless initPage is called again.
                            mTextStartBtn.setText("开始");
                            mImageStartBtnAdIcon.setVisibility(INVISIBLE);
                            mLinearStartPage.setVisibility(GONE);
                            mBooleanGameCanClick = true;
                        }

                        @Override
                        public void onAnimationRepeat(Animation animation) {
                        }
                    });

                    mLinearStartPage.startAnimation(mAnimation);
                }
            };

            // Compares the button's own text with the label set by initPage; any other text means
            // play must be earned through a rewarded ad.
            if ("开始".equals(mTextStartBtn.getText().toString().trim())) {
                startGameRunnable.run();
            } else {
                // The cast needs the view to be hosted directly in an Activity context.
                AdShowUtil.playJlAd((Activity) getContext(), new AdPlayStatus() {
                    @Override
                    public void onSucess() {
                        // The scene's TiLiUtil state is cleared only after the ad succeeds, and
                        // only then does the level start.
                        TiLiUtil.clearTili(getContext(), mStringTiLiScene);
                        startGameRunnable.run();
                    }

                    @Override
                    public void onFailed() {
                        super.onFailed();
                        // A failed ad leaves the start page as it is and re-enables the button so
                        // the player can retry.
                        mBooleanGameCanClick = true;
                    }
                });
            }
        } else if (intViewId == R.id.tv_jizhule_btn) {
            // Does nothing before any level has been dealt.
            if (null != mListTextCurrentLevelGrids
                    && mListTextCurrentLevelGrids.size() > 0) {
                if (!mBooleanGameCanClick) {
                    return;
                }

                mBooleanGameCanClick = false;

                mTextJiZhuLe.setVisibility(GONE);
                for (GridData gridData : mListTextCurrentLevelGrids) {
                    if (null == gridData
                            || null == gridData.getTextView()) {
                        continue;
                    }
                    TextView textView = gridData.getTextView();
                    GradientDrawable gradientDrawable = (GradientDrawable) getResources().getDrawable(R.drawable.bg_game_grid).mutate();
                    gradientDrawable.setGradientRadius(mIntGridSize * 4 / 56);
                    // The same blue as a dealt cell but with 0x80 alpha, marking the hidden cells
                    // as half-transparent blanks.
                    gradientDrawable.setColor(Color.parseColor("#8005a1ff"));
                    textView.setBackground(gradientDrawable);
                    // Clearing the text is what makes a cell tappable, since the cell listener
                    // ignores cells that still show text.
                    textView.setText("");
                }

                mBooleanGameCanClick = true;
            }
        }
    }

    /**再次游戏*/
    public void startAgain() {
        // Resets progress to a one-number level but deals nothing; the board is regenerated only
        // when the start button is tapped.
        mIntCurrentAnswer = 1;
        mIntMaxAnswer = 1;
        mLinearGamePage.setVisibility(GONE);
        mLinearStartPage.setVisibility(VISIBLE);

        Animation animationMainInIn = AnimationUtils.loadAnimation(getContext(), R.anim.main_in);
        animationMainInIn.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {
            }

            @Override
            public void onAnimationEnd(Animation animation) {
                mLinearStartPage.setVisibility(VISIBLE);
                mBooleanGameCanClick = true;
            }

            @Override
            public void onAnimationRepeat(Animation animation) {
            }
        });

        mLinearStartPage.startAnimation(animationMainInIn);
    }

    /**复活*/
    public void relive() {
        // Keeps the current level size and positions, shows every number again and restarts the
        // tap sequence at 1, so the player memorizes the same board once more.
        mTextJiZhuLe.setVisibility(VISIBLE);
        mIntCurrentAnswer = 1;
        for (GridData currentGridData : mListTextCurrentLevelGrids) {
            if (null == currentGridData
                    || null == currentGridData.getTextView()) {
                continue;
            }

            TextView textView = currentGridData.getTextView();
            GradientDrawable gradientDrawable = (GradientDrawable) getResources().getDrawable(R.drawable.bg_game_grid).mutate();
            gradientDrawable.setGradientRadius(mIntGridSize * 4 / 56);
            gradientDrawable.setColor(Color.parseColor("#05a1ff"));
            textView.setBackground(gradientDrawable);
            textView.setText(currentGridData.getText());
        }

        mLinearGamePage.setVisibility(VISIBLE);
        mLinearStartPage.setVisibility(GONE);
        // Needed because a wrong tap leaves input disabled.
        mBooleanGameCanClick = true;
    }

    /**
     * Forwards cleanup to VibrateHelp, which the wrong-tap path uses.
     */
    public void release() {
        VibrateHelp.release();
    }

    /**
     * Records the number a cell was dealt, so the answer can be looked up after the cell's text
     * has been cleared.
     */
    class GridData {
        private TextView textView;
        private String text;

        public TextView getTextView() {
            return textView;
        }

        public void setTextView(TextView textView) {
            this.textView = textView;
        }

        public String getText() {
            return text;
        }

        public void setText(String text) {
            this.text = text;
        }
    }

    /**
     * Hides and blanks all 36 cells, then deals mIntMaxAnswer distinct random cells numbered
     * 1..mIntMaxAnswer and rebuilds mListTextCurrentLevelGrids.
     */
    private void resetQiPanData() {
        // Refuses more numbers than cells, so a level above 36 leaves the board unchanged.
        if (mIntCurrentAnswer <= 0
                || mIntMaxAnswer <= 0
                || null == mListTextAllGrids
                || mIntMaxAnswer > mListTextAllGrids.size()
                || null == mListTextCurrentLevelGrids) {
            return;
        }

        for (TextView textView : mListTextAllGrids) {
            textView.setClickable(false);
            textView.setText("");
            textView.setBackground(null);
            textView.setVisibility(GONE);
        }
        int intAllGridSize = mListTextAllGrids.size();
        // A pool of unused cell indices; removing each pick guarantees no cell is dealt twice.
        List<Integer> listNumbers = new ArrayList<>(intAllGridSize);
        for (int i = 0;i < intAllGridSize;i++) {
            listNumbers.add(i);
        }
        mListTextCurrentLevelGrids.clear();
        int totalAnswer = 0;
        while (totalAnswer < mIntMaxAnswer) {
            // Math.random() is below 1, so the index stays within the shrinking pool, e.g. a pool
            // of 36 gives 0..35.
            int intRdIndex = (int) (listNumbers.size() * Math.random());
            int intRdIndexValue = listNumbers.get(intRdIndex);
            listNumbers.remove(intRdIndex);
            TextView textView = mListTextAllGrids.get(intRdIndexValue);
            totalAnswer++;
            // Numbers follow deal order, so the k-th random cell shows k.
            textView.setText("" + totalAnswer);
            textView.setVisibility(VISIBLE);
            textView.setTextColor(Color.parseColor("#ffffff"));
            GradientDrawable gradientDrawable = (GradientDrawable) getResources().getDrawable(R.drawable.bg_game_grid).mutate();
            gradientDrawable.setGradientRadius(mIntGridSize * 4 / 56);
            gradientDrawable.setColor(Color.parseColor("#05a1ff"));
            textView.setBackground(gradientDrawable);
            textView.setClickable(true);
            // Cells not dealt this level are GONE and unclickable, so only the current level's
            // listeners can fire.
            textView.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    String answerText;
                    // While numbers are still shown, a tap only warns the player to press
                    // mTextJiZhuLe first.
                    if (mTextJiZhuLe.getVisibility() == VISIBLE) {
                        ToastUtils.showShortToast("请先点击\"记住了\"按钮");
                        return;
                    }

                    if (!mBooleanGameCanClick) {
                        return;
                    }

                    if (null == mListTextCurrentLevelGrids
                            || mListTextCurrentLevelGrids.size() <= 0) {
                        return;
                    }
                    // A cell that still shows text has already been answered correctly, so tapping
                    // it again is ignored.
                    if (!TextUtils.isEmpty(textView.getText().toString())) {
                        return;
                    }

                    mBooleanGameCanClick = false;
                    answerText = "";
                    // The answer comes from GridData by identity, because the cell's own text is
                    // empty while hidden.
                    for (GridData gridData : mListTextCurrentLevelGrids) {
                        TextView tempTextView = gridData.getTextView();
                        if (textView == tempTextView) {
                            answerText = gridData.getText();
                            break;
                        }
                    }

                    // Correct when the cell's number equals the next expected one, e.g. with three
                    // numbers dealt the taps must read 1, 2, 3.
                    if (answerText.equals("" + mIntCurrentAnswer)) {
                        GradientDrawable gradientDrawable = (GradientDrawable) getResources().getDrawable(R.drawable.bg_game_grid).mutate();
                        gradientDrawable.setGradientRadius(mIntGridSize * 4 / 56);
                        gradientDrawable.setColor(Color.parseColor("#05a1ff"));
                        textView.setBackground(gradientDrawable);
						textView.setText(answerText);
                        mIntCurrentAnswer++;
                        // Finishing the sequence grows the next level by one number.
                        if (mIntCurrentAnswer > mIntMaxAnswer) {
                            mIntMaxAnswer++;
                            // Passing 36 means a full-board level was completed; success is
                            // reported with 36 and input stays disabled.
                            if (mIntMaxAnswer > 36) {
                                mLinearStartPage.setVisibility(GONE);
                                mLinearGamePage.setVisibility(GONE);
                                if (null != onXlListener) {
                                    XlResultBean mBean = new XlResultBean();
                                    mBean.setMtype("szkj");
                                    mBean.setResult(36);
                                    onXlListener.onXlSuccess(mBean);
                                }
                                return;
                            }
                            // Deals the larger level and shows mTextJiZhuLe again so the new
                            // numbers can be memorized.
                            mIntCurrentAnswer = 1;
                            resetQiPanData();
                            mTextJiZhuLe.setVisibility(VISIBLE);
                        }
                        mBooleanGameCanClick = true;
                    } else {
                        // A wrong tap hides both pages and leaves input disabled until relive or
                        // startAgain.
                        VibrateHelp.vSimple(getContext(), 60);
                        mLinearStartPage.setVisibility(GONE);
                        mLinearGamePage.setVisibility(GONE);
                        if (null != onXlListener) {
                            XlResultBean mBean = new XlResultBean();
                            mBean.setMtype("szkj");
                            // Reports the last completed level size, e.g. failing on a
                            // three-number level reports 2.
                            mBean.setResult(mIntMaxAnswer - 1);
                            onXlListener.onXlFailed(mBean);
                        }
                    }
                }
            });
            // Created after the text is set, so each entry stores the dealt number.
            GridData gridData = new GridData();
            gridData.setTextView(textView);
            gridData.setText(textView.getText().toString());
            mListTextCurrentLevelGrids.add(gridData);
        }
    }
}
