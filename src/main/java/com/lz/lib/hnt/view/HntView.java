/*
 * Runs a three-pillar disc-stacking puzzle in the manner of the Tower of Hanoi. Ten text views act
 * as discs of growing width and are placed by translation over three pillar frames, whose centre X
 * values are measured after layout. loadLevel either restores a level from a Gson JSON string or
 * builds a fresh one with mode discs on the first pillar. Once the centres are known, it places
 * the discs and starts a one-second timer on a main-looper Handler. Taps pick a source and a
 * target pillar, and clickZhuZi animates the top disc across while keeping the item and id lists
 * in step. Steps, time and the final result go to the IOnXlListener, and mBooleanCanClick locks
 * out taps while a level loads or a disc moves.
 */
package com.lz.lib.hnt.view;

import android.animation.Animator;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.content.Context;
import android.graphics.Color;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.google.gson.Gson;
import com.lz.lib.hnt.R;
import com.lz.lib.hnt.bean.HntLevelBean;
import com.lz.public_library.bean.ActionBean;
import com.lz.public_library.bean.XlResultBean;
import com.lz.public_library.interfac.CustClickListener;
import com.lz.public_library.interfac.IOnXlListener;
import com.lz.public_library.utils.ScreenUtils;
import com.lz.public_library.utils.SoundPoolUtil;
import com.lz.public_library.view.FitSizeView;

import java.util.ArrayList;
import java.util.List;

public class HntView extends FrameLayout {

    /**
     * Message code for the game timer; each such message adds one second and schedules the next.
     */
    private static final int ADD_TIME_GAME = 100;

    /**
     * Shared by the reset button and the three pillar frames; every click is routed to
     * onPageViewClick, which tells them apart by view id.
     */
    private CustClickListener mClickListener = new CustClickListener() {
        @Override
        protected void onViewClick(View view) {
            onPageViewClick(view);
        }
    };
    private FrameLayout mFrameZhuZi1;
    private FrameLayout mFrameZhuZi2;
    private FrameLayout mFrameZhuZi3;
    /**
     * The coloured pillar views whose background shows state: #d5b99f idle, #8fc9be selected
     * source, #f3a990 move target.
     */
    private FitSizeView mViewZhuZi1;
    private FitSizeView mViewZhuZi2;
    private FitSizeView mViewZhuZi3;
    /**
     * Ten discs, id 1 to 10, where a larger id means a wider disc; getQQItem maps an id to its
     * disc.
     */
    private QQItem qqItem1;
    private QQItem qqItem2;
    private QQItem qqItem3;
    private QQItem qqItem4;
    private QQItem qqItem5;
    private QQItem qqItem6;
    private QQItem qqItem7;
    private QQItem qqItem8;
    private QQItem qqItem9;
    private QQItem qqItem10;

    /**
     * Discs on each pillar, index 0 being the top disc; only index 0 is ever taken off or put on
     * during play.
     */
    private List<QQItem> mListZhu1Item;
    private List<QQItem> mListZhu2Item;
    private List<QQItem> mListZhu3Item;

    /**
     * Disc ids in the same order as the matching item lists; after a load these exact lists are
     * handed to mHntLevelBean, so later moves show up in the bean the listener receives.
     */
    private List<Integer> mListZhu1Id;
    private List<Integer> mListZhu2Id;
    private List<Integer> mListZhu3Id;

    /**
     * Horizontal centre of each pillar frame as left plus half width, in the frame's parent
     * coordinates; zero means not measured yet, which makes loading wait.
     */
    private int mIntCenterXZhuZi1;
    private int mIntCenterXZhuZi2;
    private int mIntCenterXZhuZi3;

    /**
     * translationY of a lifted disc (10dp) and of the bottom slot (409dp); a disc at height k from
     * the bottom sits at max minus k times the disc height.
     */
    private int mIntMinTranslationY;
    private int mIntMaxTranslationY;

    /**
     * Cleared while a level loads or a disc animates, and set again when input may be handled;
     * clickZhuZi and the reset button both check it first.
     */
    private boolean mBooleanCanClick;
    private LinearLayout mLinearChongZhi;

    /**
     * Makes the placement runnable in loadLevel run at most once per load, though up to three
     * posted tasks may call it.
     */
    private boolean hasLoadLevel;
    private HntLevelBean mHntLevelBean;
    private int mIntHntMode;
    private Gson mGson;
    /**
     * Elapsed play time in whole seconds, advanced by mHandler and restored from the level JSON.
     */
    private long mLongGameTime = 0;
    private IOnXlListener onXlListener;
    /**
     * Count of completed moves, restored from the level JSON and raised after each successful
     * move.
     */
    private int mIntStep;

    public void setOnXlListener(IOnXlListener onXlListener) {
        this.onXlListener = onXlListener;
    }

    public HntView(Context context) {
        this(context, null);
    }

    public HntView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public HntView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView();
    }

    /**
     * Inflates the layout, builds the ten discs, wires clicks and registers one-shot layout
     * listeners that measure pillar centres and fit the content to the available height.
     */
    private void initView() {
        mGson = new Gson();
        mListZhu1Item = new ArrayList<>();
        mListZhu2Item = new ArrayList<>();
        mListZhu3Item = new ArrayList<>();
        mListZhu1Id = new ArrayList<>();
        mListZhu2Id = new ArrayList<>();
        mListZhu3Id = new ArrayList<>();
        View view = View.inflate(getContext(), R.layout.view_hnt, null);
        mLinearChongZhi = view.findViewById(R.id.ll_chongzhi);
        mLinearChongZhi.setOnClickListener(mClickListener);

        TextView textView1 = view.findViewById(R.id.tv_hnt_1);
        TextView textView2 = view.findViewById(R.id.tv_hnt_2);
        TextView textView3 = view.findViewById(R.id.tv_hnt_3);
        TextView textView4 = view.findViewById(R.id.tv_hnt_4);
        TextView textView5 = view.findViewById(R.id.tv_hnt_5);
        TextView textView6 = view.findViewById(R.id.tv_hnt_6);
        TextView textView7 = view.findViewById(R.id.tv_hnt_7);
        TextView textView8 = view.findViewById(R.id.tv_hnt_8);
        TextView textView9 = view.findViewById(R.id.tv_hnt_9);
        TextView textView10 = view.findViewById(R.id.tv_hnt_10);
        // Disc widths grow by 5dp per id, from 63dp for disc 1 to 108dp for disc 10; width1 (33dp)
        // is only used as the shared disc height.
        int width1 = ScreenUtils.getFitScreenSizeDp2Px(getContext(), 33);
        int width2 = ScreenUtils.getFitScreenSizeDp2Px(getContext(), 63);
        int width3 = ScreenUtils.getFitScreenSizeDp2Px(getContext(), 68);
        int width4 = ScreenUtils.getFitScreenSizeDp2Px(getContext(), 73);
        int width5 = ScreenUtils.getFitScreenSizeDp2Px(getContext(), 78);
        int width6 = ScreenUtils.getFitScreenSizeDp2Px(getContext(), 83);
        int width7 = ScreenUtils.getFitScreenSizeDp2Px(getContext(), 88);
        int width8 = ScreenUtils.getFitScreenSizeDp2Px(getContext(), 93);
        int width9 = ScreenUtils.getFitScreenSizeDp2Px(getContext(), 98);
        int width10 = ScreenUtils.getFitScreenSizeDp2Px(getContext(), 103);
        int height10 = ScreenUtils.getFitScreenSizeDp2Px(getContext(), 108);
        int textHeight = width1;

        qqItem1 = new QQItem(textView1, 1, width2, textHeight);
        qqItem2 = new QQItem(textView2, 2, width3, textHeight);
        qqItem3 = new QQItem(textView3, 3, width4, textHeight);
        qqItem4 = new QQItem(textView4, 4, width5, textHeight);
        qqItem5 = new QQItem(textView5, 5, width6, textHeight);
        qqItem6 = new QQItem(textView6, 6, width7, textHeight);
        qqItem7 = new QQItem(textView7, 7, width8, textHeight);
        qqItem8 = new QQItem(textView8, 8, width9, textHeight);
        qqItem9 = new QQItem(textView9, 9, width10, textHeight);
        qqItem10 = new QQItem(textView10, 10, height10, textHeight);

        mFrameZhuZi1 = view.findViewById(R.id.fl_zhuzi1);
        mFrameZhuZi2 = view.findViewById(R.id.fl_zhuzi2);
        mFrameZhuZi3 = view.findViewById(R.id.fl_zhuzi3);
        mViewZhuZi1 = view.findViewById(R.id.view_zhuzi1);
        mViewZhuZi2 = view.findViewById(R.id.view_zhuzi2);
        mViewZhuZi3 = view.findViewById(R.id.view_zhuzi3);

        mFrameZhuZi1.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                // Removing the listener first makes the centre be measured from the first layout
                // pass only.
                mFrameZhuZi1.getViewTreeObserver().removeOnGlobalLayoutListener(this);
                mIntCenterXZhuZi1 = (int) (mFrameZhuZi1.getLeft() + mFrameZhuZi1.getWidth() * 0.5f);
            }
        });
        mFrameZhuZi2.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                mFrameZhuZi2.getViewTreeObserver().removeOnGlobalLayoutListener(this);
                mIntCenterXZhuZi2 = (int) (mFrameZhuZi2.getLeft() + mFrameZhuZi2.getWidth() * 0.5f);
            }
        });
        mFrameZhuZi3.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                mFrameZhuZi3.getViewTreeObserver().removeOnGlobalLayoutListener(this);
                mIntCenterXZhuZi3 = (int) (mFrameZhuZi3.getLeft() + mFrameZhuZi3.getWidth() * 0.5f);
            }
        });

        mFrameZhuZi1.setOnClickListener(mClickListener);
        mFrameZhuZi2.setOnClickListener(mClickListener);
        mFrameZhuZi3.setOnClickListener(mClickListener);

        // Fixed vertical bounds for disc movement; both are scaled to the screen by ScreenUtils.
        mIntMinTranslationY = ScreenUtils.getFitScreenSizeDp2Px(getContext(), 10);
        mIntMaxTranslationY = ScreenUtils.getFitScreenSizeDp2Px(getContext(), 409);
        // Width match_parent (-1) and height wrap_content (-2).
        addView(view, -1, -2);

        FrameLayout mFrameContentArea = view.findViewById(R.id.fl_content_area);
        LinearLayout llHntContent = view.findViewById(R.id.ll_hnt_content);
        // After layout, compares the content area height with the bottom of the reset button; the
        // post waits so that the button's position is final.
        mFrameContentArea.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                mFrameContentArea.getViewTreeObserver().removeOnGlobalLayoutListener(this);
                int mIntMaxContentHeight = mFrameContentArea.getHeight();
                mLinearChongZhi.post(new Runnable() {
                    @Override
                    public void run() {
                        int mIntActualContentHeight = mLinearChongZhi.getBottom();
                        ViewGroup.LayoutParams params = llHntContent.getLayoutParams();
                        FrameLayout.LayoutParams frameParams = (FrameLayout.LayoutParams) params;
                        // Fits as is when the button's bottom lies inside the area; otherwise the
                        // content keeps its natural height and is scaled down around the top
                        // centre of the screen, e.g. area 800px and bottom 1000px give scale 0.8.
                        if (mIntActualContentHeight <= mIntMaxContentHeight) {
                            frameParams.height = -2;
                            llHntContent.setScaleX(1.0f);
                            llHntContent.setScaleY(1.0f);
                        } else {
                            frameParams.height = mIntActualContentHeight;
                            float scale = mIntMaxContentHeight * 1.0f / mIntActualContentHeight;
                            llHntContent.setPivotX(ScreenUtils.getScreenWidth(getContext()) * 0.5f);
                            llHntContent.setPivotY(0);
                            llHntContent.setScaleX(scale);
                            llHntContent.setScaleY(scale);
                        }
                        llHntContent.setLayoutParams(frameParams);
                    }
                });
            }
        });
    }


    /**
     * Starts a level: a non-empty jsonLevel restores discs, mode, steps and time from a
     * HntLevelBean, and an empty one stacks discs 1 to mode on pillar 1 with zero steps and time.
     * Disc ids must lie in 1 to 10, since getQQItem has no disc for other ids.
     */
    public void loadLevel(int mode, String jsonLevel) {
        if (!TextUtils.isEmpty(jsonLevel)) {
            mHntLevelBean = mGson.fromJson(jsonLevel, HntLevelBean.class);
            mIntStep = mHntLevelBean.getStepCnt();
            mIntHntMode = mHntLevelBean.getMode();
            mLongGameTime = mHntLevelBean.getLevelTime();
        } else {
            mIntHntMode = mode;
            mHntLevelBean = new HntLevelBean();
            mHntLevelBean.setMode(mode);
            List<Integer> ta1Data = new ArrayList<>();
            // Ascending ids put the smallest disc at index 0, the top; mode 3 gives [1, 2, 3].
            for (int i = 1; i <= mIntHntMode; i++) {
                ta1Data.add(i);
            }
            List<Integer> mListTa2Data = new ArrayList<>();
            List<Integer> mListTa3Data = new ArrayList<>();

            mHntLevelBean.setListTa1Data(ta1Data);
            mHntLevelBean.setListTa2Data(mListTa2Data);
            mHntLevelBean.setListTa3Data(mListTa3Data);
            mHntLevelBean.setLevelTime(0);
            mHntLevelBean.setStepCnt(0);

            mLongGameTime = 0;
            mIntStep = 0;
        }
        // Must come before the placement runnable: it hides every disc and empties the lists the
        // runnable then fills, so only discs named by the level become visible.
        clearLevel();

        Runnable runnable = new Runnable() {
            @Override
            public void run() {
                // Needs all three centres; until then the call returns and a later posted call
                // retries.
                if (mIntCenterXZhuZi1 <= 0 || mIntCenterXZhuZi2 <= 0 || mIntCenterXZhuZi3 <= 0) {
                    return;
                }
                if (hasLoadLevel) {
                    return;
                }
                hasLoadLevel = true;
                List<Integer> ta1Data = mHntLevelBean.getListTa1Data();
                if (ta1Data != null && ta1Data.size() > 0) {
                    // Walks from the bottom entry up: for [1, 2, 3], disc 3 gets translationY max,
                    // disc 2 max minus one height, disc 1 max minus two heights. add(0) then
                    // rebuilds the list in the data's order, top first.
                    for (int i = ta1Data.size() - 1; i >= 0; i--) {
                        int id = ta1Data.get(i);
                        QQItem qqItem = getQQItem(id);
                        qqItem.textView.setVisibility(VISIBLE);
                        // Centres the disc on its pillar by shifting it left by half its own width
                        // from the pillar centre.
                        qqItem.textView.setTranslationX(mIntCenterXZhuZi1 - qqItem.width * 0.5f);
                        qqItem.textView.setTranslationY(mIntMaxTranslationY - qqItem.height * (ta1Data.size() - 1 - i));
                        mListZhu1Item.add(0, qqItem);
                        mListZhu1Id.add(0, id);
                    }
                }
                List<Integer> mListTa2Data = mHntLevelBean.getListTa2Data();
                if (mListTa2Data != null && mListTa2Data.size() > 0) {
                    for (int i = mListTa2Data.size() - 1; i >= 0; i--) {
                        int id = mListTa2Data.get(i);
                        QQItem qqItem = getQQItem(id);
                        qqItem.textView.setVisibility(VISIBLE);
                        qqItem.textView.setTranslationX(mIntCenterXZhuZi2 - qqItem.width * 0.5f);
                        qqItem.textView.setTranslationY(mIntMaxTranslationY - qqItem.height * (mListTa2Data.size() - 1 - i));
                        mListZhu2Item.add(0, qqItem);
                        mListZhu2Id.add(0, id);
                    }
                }

                List<Integer> mListTa3Data = mHntLevelBean.getListTa3Data();
                if (mListTa3Data != null && mListTa3Data.size() > 0) {
                    for (int i = mListTa3Data.size() - 1; i >= 0; i--) {
                        int id = mListTa3Data.get(i);
                        QQItem qqItem = getQQItem(id);
                        qqItem.textView.setVisibility(VISIBLE);
                        qqItem.textView.setTranslationX(mIntCenterXZhuZi3 - qqItem.width * 0.5f);
                        qqItem.textView.setTranslationY(mIntMaxTranslationY - qqItem.height * (mListTa3Data.size() - 1 - i));
                        mListZhu3Item.add(0, qqItem);
                        mListZhu3Id.add(0, id);
                    }
                }
                // From here on the bean holds the live id lists, so the listener sees each later
                // move without a fresh copy.
                mHntLevelBean.setListTa1Data(mListZhu1Id);
                mHntLevelBean.setListTa2Data(mListZhu2Id);
                mHntLevelBean.setListTa3Data(mListZhu3Id);
                // Reports the restored time and step count before play begins, so the host can
                // show both from the start.
                if (onXlListener != null) {
                    ActionBean actionBean = new ActionBean();
                    actionBean.setAction("action_add_time");
                    actionBean.setObject(mHntLevelBean);
                    onXlListener.onXlDoAction(actionBean);

                    ActionBean actionBean1 = new ActionBean();
                    actionBean1.setAction("action_add_step");
                    mHntLevelBean.setStepCnt(mIntStep);
                    actionBean1.setObject(mHntLevelBean);
                    onXlListener.onXlDoAction(actionBean1);
                }
                // Only now may taps act, and the one-second timer begins.
                mBooleanCanClick = true;
                startAddGameTime();
            }

        };
        // Centres may still be zero before the first layout; each post re-measures one pillar
        // after layout and tries the runnable, and hasLoadLevel lets just the first call that
        // finds all three centres set do the placement.
        if (mIntCenterXZhuZi1 <= 0 || mIntCenterXZhuZi2 <= 0 || mIntCenterXZhuZi3 <= 0) {
            mFrameZhuZi1.post(new Runnable() {
                @Override
                public void run() {
                    mIntCenterXZhuZi1 = (int) (mFrameZhuZi1.getLeft() + mFrameZhuZi1.getWidth() * 0.5f);
                    runnable.run();
                }
            });
            mFrameZhuZi2.post(new Runnable() {
                @Override
                public void run() {
                    mIntCenterXZhuZi2 = (int) (mFrameZhuZi2.getLeft() + mFrameZhuZi2.getWidth() * 0.5f);
                    runnable.run();
                }
            });
            mFrameZhuZi3.post(new Runnable() {
                @Override
                public void run() {
                    mIntCenterXZhuZi3 = (int) (mFrameZhuZi3.getLeft() + mFrameZhuZi3.getWidth() * 0.5f);
                    runnable.run();
                }
            });
        } else {
            runnable.run();
        }

    }

    /**
     * Returns every disc and pillar to the idle state and drops any selection; called at the start
     * of each load.
     */
    private void clearLevel() {
        mBooleanCanClick = false;
        hasLoadLevel = false;
        mIntSelectZhuZiId = 0;
        mViewZhuZi1.setBackgroundColor(Color.parseColor("#d5b99f"));
        mViewZhuZi2.setBackgroundColor(Color.parseColor("#d5b99f"));
        mViewZhuZi3.setBackgroundColor(Color.parseColor("#d5b99f"));
        qqItem1.clearLevel();
        qqItem2.clearLevel();
        qqItem3.clearLevel();
        qqItem4.clearLevel();
        qqItem5.clearLevel();
        qqItem6.clearLevel();
        qqItem7.clearLevel();
        qqItem8.clearLevel();
        qqItem9.clearLevel();
        qqItem10.clearLevel();

        mListZhu1Item.clear();
        mListZhu2Item.clear();
        mListZhu3Item.clear();
        mListZhu1Id.clear();
        mListZhu2Id.clear();
        mListZhu3Id.clear();
    }

    /**
     * The reset button works only while taps are allowed; it stops the timer and starts a fresh
     * level with the current mode, so steps and time go back to zero.
     */
    private void onPageViewClick(View view) {
        int id = view.getId();
        if (id == R.id.ll_chongzhi) {
            if (!mBooleanCanClick) {
                return;
            }
            mBooleanCanClick = false;
            cancleAddGameTime();
            loadLevel(mIntHntMode, "");
        } else if (id == R.id.fl_zhuzi1) {
            clickZhuZi(1);
        } else if (id == R.id.fl_zhuzi2) {
            clickZhuZi(2);
        } else if (id == R.id.fl_zhuzi3) {
            clickZhuZi(3);
        }

    }

    /**
     * Currently selected source pillar, 1 to 3, or 0 for none.
     */
    private int mIntSelectZhuZiId;

    /**
     * Handles a tap on pillar id. A first tap selects a source pillar and a tap on the same pillar
     * drops the selection. A second tap on another pillar tries to move the source's top disc
     * there, and a disc may not land on a smaller one. mBooleanCanClick is cleared on entry and
     * every path sets it again, either at once or when its animation ends.
     */
    private void clickZhuZi(int id) {
        if (!mBooleanCanClick) {
            return;
        }
        mBooleanCanClick = false;
        FitSizeView clickZhuZi = getZhuZiFromId(id);
        if (clickZhuZi == null) {
            mBooleanCanClick = true;
            return;
        }
        // Tapping the selected pillar again deselects it.
        if (mIntSelectZhuZiId == id) {
            clickZhuZi.setBackgroundColor(Color.parseColor("#d5b99f"));
            mIntSelectZhuZiId = 0;
            mBooleanCanClick = true;
            return;
        }
        // With no valid selection, this tap just selects the pillar as the source.
        if (mIntSelectZhuZiId <= 0 || mIntSelectZhuZiId > 3) {
            clickZhuZi.setBackgroundColor(Color.parseColor("#8fc9be"));
            mIntSelectZhuZiId = id;
            mBooleanCanClick = true;
            return;
        }
        List<QQItem> selectZhuZiList;
        if (mIntSelectZhuZiId == 1) {
            selectZhuZiList = mListZhu1Item;
        } else if (mIntSelectZhuZiId == 2) {
            selectZhuZiList = mListZhu2Item;
        } else {
            selectZhuZiList = mListZhu3Item;
        }
        // An empty source has nothing to move, so the selection is dropped and the tap is used up.
        if (selectZhuZiList.size() <= 0) {
            FitSizeView selectSizeview = getZhuZiFromId(mIntSelectZhuZiId);
            if (selectSizeview != null) {
                selectSizeview.setBackgroundColor(Color.parseColor("#d5b99f"));
            }
            mIntSelectZhuZiId = 0;
            mBooleanCanClick = true;
            return;
        }
        QQItem needTanslateQq = selectZhuZiList.get(0);
        List<QQItem> tanslateToZhuZiList;
        if (id == 1) {
            tanslateToZhuZiList = mListZhu1Item;
        } else if (id == 2) {
            tanslateToZhuZiList = mListZhu2Item;
        } else {
            tanslateToZhuZiList = mListZhu3Item;
        }

        if (tanslateToZhuZiList.size() > 0) {
            // A smaller id means a narrower disc, so a target whose top id is below the moving id
            // would put a wider disc on a narrower one; the move is refused.
            if (tanslateToZhuZiList.get(0).id < needTanslateQq.id) {

                // Refusal feedback: the disc jumps 30dp up and back in 200ms, then the selection
                // is cleared and taps are re-enabled.
                ObjectAnimator translationY1 = ObjectAnimator.ofFloat(needTanslateQq.textView, "translationY",
                        needTanslateQq.textView.getTranslationY(),
                        needTanslateQq.textView.getTranslationY() - ScreenUtils.getFitScreenSizeDp2Px(getContext(), 30),
                        needTanslateQq.textView.getTranslationY());
                translationY1.setDuration(200);
                translationY1.addListener(new Animator.AnimatorListener() {
                    @Override
                    public void onAnimationStart(Animator animation) {

                    }

                    @Override
                    public void onAnimationEnd(Animator animation) {
                        FitSizeView zhuZiFromId = getZhuZiFromId(mIntSelectZhuZiId);
                        if (zhuZiFromId != null) {
                            zhuZiFromId.setBackgroundColor(Color.parseColor("#d5b99f"));
                        }
                        mIntSelectZhuZiId = 0;
                        mBooleanCanClick = true;
                    }

                    @Override
                    public void onAnimationCancel(Animator animation) {

                    }

                    @Override
                    public void onAnimationRepeat(Animator animation) {

                    }
                });
                translationY1.start();
                return;
            }
        }

        clickZhuZi.setBackgroundColor(Color.parseColor("#f3a990"));


        int selectZx;
        if (mIntSelectZhuZiId == 1) {
            selectZx = mIntCenterXZhuZi1;
        } else if (mIntSelectZhuZiId == 2) {
            selectZx = mIntCenterXZhuZi2;
        } else {
            selectZx = mIntCenterXZhuZi3;
        }

        int toZx;
        if (id == 1) {
            toZx = mIntCenterXZhuZi1;
        } else if (id == 2) {
            toZx = mIntCenterXZhuZi2;
        } else {
            toZx = mIntCenterXZhuZi3;
        }

        // tsX and tsY are not read below.
        float tsX = needTanslateQq.textView.getTranslationX();

        // Moves in three steps: lift to the top bound (150ms), slide by the gap between pillar
        // centres (70ms), then drop onto the slot above the target's current discs (150ms). With
        // two discs on the target it lands at max minus two disc heights.
        int tsY = needTanslateQq.height;
        ObjectAnimator translationY1 = ObjectAnimator.ofFloat(needTanslateQq.textView, "translationY",
                needTanslateQq.textView.getTranslationY(), mIntMinTranslationY);
        translationY1.setDuration(150);
        // Shifting by the centre gap keeps the disc centred, since each pillar's centre minus half
        // the disc width sets its translationX.
        ObjectAnimator translationX = ObjectAnimator.ofFloat(needTanslateQq.textView, "translationX",
                needTanslateQq.textView.getTranslationX(), needTanslateQq.textView.getTranslationX() + (toZx - selectZx));
        translationX.setDuration(70);
        ObjectAnimator translationY2 = ObjectAnimator.ofFloat(needTanslateQq.textView, "translationY",
                mIntMinTranslationY,
                mIntMaxTranslationY - needTanslateQq.height * (tanslateToZhuZiList.size()));
        translationY2.setDuration(150);
        AnimatorSet animatorSet = new AnimatorSet();
        animatorSet.playSequentially(translationY1, translationX, translationY2);
        List finalSelectZhuZiList = selectZhuZiList;
        List finalTanslateToZhuZiList = tanslateToZhuZiList;
        animatorSet.addListener(new Animator.AnimatorListener() {
            @Override
            public void onAnimationStart(Animator animator) {

            }

            @Override
            public void onAnimationEnd(Animator animator) {
                // Lists are changed only after the animation, so the next tap reads the new order;
                // remove(0) on the id list works because the moved disc was index 0 of the source.
                finalSelectZhuZiList.remove(needTanslateQq);
                finalTanslateToZhuZiList.add(0, needTanslateQq);
                if (finalSelectZhuZiList == mListZhu1Item) {
                    mListZhu1Id.remove(0);
                } else if (finalSelectZhuZiList == mListZhu2Item) {
                    mListZhu2Id.remove(0);
                } else if (finalSelectZhuZiList == mListZhu3Item) {
                    mListZhu3Id.remove(0);
                }
                if (finalTanslateToZhuZiList == mListZhu1Item) {
                    mListZhu1Id.add(0, needTanslateQq.id);
                } else if (finalTanslateToZhuZiList == mListZhu2Item) {
                    mListZhu2Id.add(0, needTanslateQq.id);
                } else if (finalTanslateToZhuZiList == mListZhu3Item) {
                    mListZhu3Id.add(0, needTanslateQq.id);
                }

                // The step counter is raised and reported only for moves that finish, not for
                // refused ones.
                mIntStep++;
                if (onXlListener != null) {
                    ActionBean actionBean = new ActionBean();
                    actionBean.setAction("action_add_step");
                    mHntLevelBean.setStepCnt(mIntStep);
                    actionBean.setObject(mHntLevelBean);
                    onXlListener.onXlDoAction(actionBean);
                }

                FitSizeView zhuZiFromId = getZhuZiFromId(mIntSelectZhuZiId);
                if (zhuZiFromId != null) {
                    zhuZiFromId.setBackgroundColor(Color.parseColor("#d5b99f"));
                }
                clickZhuZi.setBackgroundColor(Color.parseColor("#d5b99f"));

                // Win: pillars 1 and 2 are both empty, so every disc is on pillar 3. Taps stay
                // locked and the reset button is inert too, until loadLevel is called again.
                if (mListZhu1Item.size() <= 0 && mListZhu2Item.size() <= 0) {
                    //通关

                    SoundPoolUtil.getInstance().playVoice(getContext(), R.raw.taibangle);
                    cancleAddGameTime();
                    if (onXlListener != null) {
                        XlResultBean xlResultBean = new XlResultBean();
                        // Spend time in milliseconds is whole seconds times 1000 plus the current
                        // wall-clock millisecond part; 42 seconds at a clock ending in 317ms gives
                        // 42317.
                        xlResultBean.setSpendTime(mLongGameTime * 1000 + System.currentTimeMillis() % 1000);
                        xlResultBean.setMtype("hnt");
                        xlResultBean.setStep(mIntStep);
                        onXlListener.onXlSuccess(xlResultBean);
                    }
                } else {
                    mIntSelectZhuZiId = 0;
                    mBooleanCanClick = true;
                }

            }

            @Override
            public void onAnimationCancel(Animator animator) {

            }

            @Override
            public void onAnimationRepeat(Animator animator) {

            }
        });
        animatorSet.start();

    }


    /**
     * Maps pillar number 1 to 3 to its coloured view; any other number gives null.
     */
    private FitSizeView getZhuZiFromId(int id) {
        if (id == 1) {
            return mViewZhuZi1;
        } else if (id == 2) {
            return mViewZhuZi2;
        } else if (id == 3) {
            return mViewZhuZi3;
        }
        return null;
    }

    /**
     * Maps disc id 1 to 10 to its disc; any other id gives null.
     */
    private QQItem getQQItem(int id) {
        if (id == 1) {
            return qqItem1;
        } else if (id == 2) {
            return qqItem2;
        } else if (id == 3) {
            return qqItem3;
        } else if (id == 4) {
            return qqItem4;
        } else if (id == 5) {
            return qqItem5;
        } else if (id == 6) {
            return qqItem6;
        } else if (id == 7) {
            return qqItem7;
        } else if (id == 8) {
            return qqItem8;
        } else if (id == 9) {
            return qqItem9;
        } else if (id == 10) {
            return qqItem10;
        }
        return null;
    }

    /**
     * One disc: its text view, its id (larger is wider), and its width and height in pixels, used
     * to centre it and to stack it.
     */
    class QQItem {
        public QQItem(TextView textView, int id, int width, int height) {
            this.textView = textView;
            this.id = id;
            this.width = width;
            this.height = height;
        }

        TextView textView;
        int id;
        int width;
        int height;

        /**
         * Hides the disc and moves it back to its layout position.
         */
        public void clearLevel() {
            textView.setVisibility(INVISIBLE);
            textView.setTranslationX(0);
            textView.setTranslationY(0);
        }
    }

    /**
     * Drops every pending timer message so no more ticks reach the listener; to be called when the
     * view is done with.
     */
    public void release() {
        mHandler.removeCallbacksAndMessages(null);
    }


    /**
     * Built on the main looper, so ticks and listener calls run on the UI thread along with the
     * click and animation code that share this state.
     */
    private Handler mHandler = new Handler(Looper.getMainLooper()) {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            if (msg.what == ADD_TIME_GAME) {
                // Each tick adds one second, stores it in the bean, reports it, then schedules the
                // next tick.
                mLongGameTime++;
                if (mHntLevelBean != null) {
                    mHntLevelBean.setLevelTime(mLongGameTime);
                    if (onXlListener != null) {
                        ActionBean actionBean = new ActionBean();
                        actionBean.setAction("action_add_time");
                        actionBean.setObject(mHntLevelBean);
                        onXlListener.onXlDoAction(actionBean);
                    }
                }
                startAddGameTime();
            }
        }
    };

    private void startAddGameTime() {
        if (mHandler == null) {
            return;
        }
        // Removing a pending tick first keeps a single timer chain, so repeated starts do not make
        // time run faster.
        mHandler.removeMessages(ADD_TIME_GAME);
        mHandler.sendEmptyMessageDelayed(ADD_TIME_GAME, 1000);

    }

    private void cancleAddGameTime() {
        if (mHandler == null) {
            return;
        }
        mHandler.removeMessages(ADD_TIME_GAME);
    }
}
