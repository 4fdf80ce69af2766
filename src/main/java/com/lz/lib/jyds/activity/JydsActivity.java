/*
 * Runs a round of five levels of the game shown by JydsView, in a mode of 2, 3 or 4. The player
 * picks the mode from a drop-down page, and it is saved through AccountManager under
 * Key_Level_Mode. startNewRound reads the saved mode, resets the level counter and the time sum,
 * and has the view load level 1. Each onXlSuccess callback from the view adds that level's times
 * and, after a delay, loads the next level. After the fifth success the round's results are
 * recorded and an end page is shown whose button starts a new round.
 */
package com.lz.lib.jyds.activity;

import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.text.Html;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.lz.lib.jyds.R;
import com.lz.lib.jyds.bean.Config;
import com.lz.lib.jyds.utils.JydsUtil;
import com.lz.lib.jyds.view.JydsView;
import com.lz.public_library.activity.BaseActivity;
import com.lz.public_library.bean.ActionBean;
import com.lz.public_library.bean.XlResultBean;
import com.lz.public_library.interfac.CustClickListener;
import com.lz.public_library.interfac.IOnBtnClick;
import com.lz.public_library.interfac.IOnXlListener;
import com.lz.public_library.utils.AccountManager;
import com.lz.public_library.utils.FloatShowUtil;
import com.lz.public_library.utils.ScreenUtils;
import com.lz.public_library.utils.SoundPoolUtil;
import com.lz.public_library.utils.StatusBarUtil.StatusBarUtils;
import com.lz.public_library.utils.TiLiUtil;
import com.lz.public_library.utils.XlUtil;

public class JydsActivity extends BaseActivity implements IOnXlListener {
    /**
     * Preference key for the chosen mode; every read of it here falls back to 2 when nothing has
     * been saved yet.
     */
    public final static String Key_Level_Mode = "jyds_lib_levelmode_jyds";
    private FrameLayout mFrameFloat;
    private JydsView mJydsView;
    private LinearLayout mLinearSelectModePage;
    private ImageView mImageMode2, mImageMode3, mImageMode4;

    private CustClickListener mClickListener = new CustClickListener() {
        @Override
        protected void onViewClick(View view) {
            onPageViewClick(view);
        }
    };

    private TextView mTextLevel;
    /**
     * Pause in milliseconds between a solved level and loading the next one.
     */
    private static final long Next_Level_Delay = 1300;
    /**
     * Level shown in tv_level, from 1 to 5; startNewRound resets it to 1 and it is raised only
     * inside the delayed next-level runnable.
     */
    private int mIntLevel = 1;
    /**
     * Bound to the main looper so the delayed next-level runnable updates views on the UI thread;
     * finish clears its queue.
     */
    private Handler mHandler = new Handler(Looper.getMainLooper());
    /**
     * Sum of remember and reaction times over the round's levels, uploaded after level 5; for
     * example five levels of 2000 + 500 give 12500.
     */
    private long mLongSpendTime = 0;
    private TextView mTextMode;
    private ImageView mImageModeArrow;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_jyds);
        initView();
    }

    private void initView() {
        ScreenUtils.hideSystemUI(this);
        StatusBarUtils.setTranslucentStatusBar(this);
        StatusBarUtils.setStatusBarFontColor(this, true);
        mFrameFloat = findViewById(R.id.fl_float);
        findViewById(R.id.iv_back).setOnClickListener(mClickListener);
        mTextLevel = findViewById(R.id.tv_level);
        mJydsView = findViewById(R.id.view_jyds);
        mJydsView.setOnXlListener(this);
        mLinearSelectModePage = findViewById(R.id.ll_select_mode_page);
        mImageMode2 = findViewById(R.id.iv_mode2);
        mImageMode3 = findViewById(R.id.iv_mode3);
        mImageMode4 = findViewById(R.id.iv_mode4);
        FrameLayout fl2 = findViewById(R.id.fl_mode2);
        FrameLayout fl3 = findViewById(R.id.fl_mode3);
        FrameLayout fl4 = findViewById(R.id.fl_mode4);
        fl2.setOnClickListener(mClickListener);
        fl3.setOnClickListener(mClickListener);
        fl4.setOnClickListener(mClickListener);
        findViewById(R.id.view_hide_select_page).setOnClickListener(mClickListener);
        FrameLayout flcm = findViewById(R.id.fl_select_mode);
        mTextMode = findViewById(R.id.tv_mode);
        mImageModeArrow = findViewById(R.id.iv_mode_arrow);
        flcm.setOnClickListener(mClickListener);
        // Hiding first also fills tv_mode with the saved mode, for example "3 x 3", before the
        // first round starts.
        hideSelectModePage();
        startNewRound();
    }

    private void startNewRound() {
        int intLevelMode = AccountManager.getInstance(this).getInt(Key_Level_Mode, 2);
        mIntLevel = 1;
        mLongSpendTime = 0;
        mTextLevel.setText(mIntLevel + "");
        // Marks the coming load as the round's first; the later level loads in onXlSuccess do not
        // set it again.
        mJydsView.setmBooleanFitstLoadLevel(true);
        mJydsView.loadLevel(intLevelMode);
    }

    private void onPageViewClick(View view) {
        // Clicks rejected by the inherited anti-shake check are dropped.
        if (mAntiShake.check(view)) {
            return;
        }
        int id = view.getId();
        if (id == R.id.iv_back) {
            finish();
        } else if (id == R.id.fl_select_mode) {
            // The mode bar toggles the selection page: it opens the page when hidden and closes it
            // otherwise.
            if (mLinearSelectModePage.getVisibility() != View.VISIBLE) {
                showSelectModePage();
            } else {
                hideSelectModePage();
            }
        } else if (id == R.id.view_hide_select_page) {
            hideSelectModePage();
        } else if (id == R.id.fl_mode2) {
            selectMode(2);
        } else if (id == R.id.fl_mode3) {
            selectMode(3);
        } else if (id == R.id.fl_mode4) {
            selectMode(4);
        }
    }

    /**
     * Picking the mode that is already saved only closes the page; a different mode is
     * highlighted, saved, and restarts the round from level 1. The save must come before
     * hideSelectModePage and startNewRound, because both read the mode back from AccountManager
     * rather than taking it as a parameter.
     */
    private void selectMode(int mode) {
        int intLevelMode = AccountManager.getInstance(this).getInt(Key_Level_Mode, 2);
        if (mode == intLevelMode) {
            hideSelectModePage();
            return;
        }
        switch (mode) {
            case 2:
                mImageMode2.setImageResource(R.mipmap.jxds_mode_22on);
                mImageMode3.setImageResource(R.mipmap.jxds_mode_33off);
                mImageMode4.setImageResource(R.mipmap.jxds_mode_44off);
                break;
            case 3:
                mImageMode2.setImageResource(R.mipmap.jxds_mode_22off);
                mImageMode3.setImageResource(R.mipmap.jxds_mode_33on);
                mImageMode4.setImageResource(R.mipmap.jxds_mode_44off);
                break;
            case 4:
                mImageMode2.setImageResource(R.mipmap.jxds_mode_22off);
                mImageMode3.setImageResource(R.mipmap.jxds_mode_33off);
                mImageMode4.setImageResource(R.mipmap.jxds_mode_44on);
                break;
        }
        AccountManager.getInstance(this).putInt(Key_Level_Mode, mode);
        hideSelectModePage();
        startNewRound();
    }

    /**
     * Highlights the saved mode's icon and dims the other two, then shows the page with the arrow
     * pointing up; a saved value outside 2 to 4 leaves the icons as they were.
     */
    private void showSelectModePage() {
        int intLevelMode = AccountManager.getInstance(this).getInt(Key_Level_Mode, 2);
        switch (intLevelMode) {
            case 2:
                mImageMode2.setImageResource(R.mipmap.jxds_mode_22on);
                mImageMode3.setImageResource(R.mipmap.jxds_mode_33off);
                mImageMode4.setImageResource(R.mipmap.jxds_mode_44off);
                break;
            case 3:
                mImageMode2.setImageResource(R.mipmap.jxds_mode_22off);
                mImageMode3.setImageResource(R.mipmap.jxds_mode_33on);
                mImageMode4.setImageResource(R.mipmap.jxds_mode_44off);
                break;
            case 4:
                mImageMode2.setImageResource(R.mipmap.jxds_mode_22off);
                mImageMode3.setImageResource(R.mipmap.jxds_mode_33off);
                mImageMode4.setImageResource(R.mipmap.jxds_mode_44on);
                break;
        }
        mLinearSelectModePage.setVisibility(View.VISIBLE);
        mImageModeArrow.setImageResource(R.mipmap.play_topbtn_up);
    }

    private void hideSelectModePage() {
        mLinearSelectModePage.setVisibility(View.GONE);
        mImageModeArrow.setImageResource(R.mipmap.play_topbtn_down);
        int intLevelMode = AccountManager.getInstance(this).getInt(Key_Level_Mode, 2);
        // The label shows the mode twice around a colored x, so mode 4 gives "4 x 4".
        mTextMode.setText(Html.fromHtml(intLevelMode + " <font color=#4ba594>x</font> " + intLevelMode));
    }

    /**
     * Releases the game view and drops any pending next-level runnable, so no level loads once the
     * activity is finishing.
     */
    @Override
    public void finish() {
        super.finish();
        if (mJydsView != null) {
            mJydsView.release();
        }
        mHandler.removeCallbacksAndMessages(null);
    }

    @Override
    public void onXlDoAction(ActionBean bean) {

    }

    @Override
    public void onXlFailed(XlResultBean bean) {

    }

    @Override
    public void onXlSuccess(XlResultBean bean) {
        // A null result is ignored and does not advance the level.
        if (bean == null) return;
        mLongSpendTime += bean.getTime_remember() + bean.getTime_fanying();
        // Successes at levels 1 to 4 advance; the success that arrives while mIntLevel is 5 ends
        // the round, so a round takes five successes.
        if (mIntLevel < 5) {
            mHandler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    mIntLevel++;
                    // The mode is read again when the delay ends rather than captured at the
                    // moment the level was solved.
                    int intLevelMode = AccountManager.getInstance(JydsActivity.this).getInt(Key_Level_Mode, 2);
                    mTextLevel.setText(mIntLevel + "");
                    mJydsView.loadLevel(intLevelMode);
                }
            }, Next_Level_Delay);
            return;
        }
        //完成了一次所有训练
        String gameMode = bean.getGameMode();
        XlUtil.addTotalXlTimes(this, Config.GameMtype.jyds, gameMode);
        int addTodayXlTimes = XlUtil.addTodayXlTimes(this, Config.GameMtype.jyds, gameMode);
        // Uploads the mode together with the time summed over all five levels.
        JydsUtil.upLoadCj(this, bean.getGameMode(), mLongSpendTime);
        SoundPoolUtil.getInstance().playVoice(this, R.raw.taibangle);
        TiLiUtil.cutTili(this, Config.TLScene.tl_jyds);
        // The end page is shown inside fl_float; its button starts a new round at level 1 with the
        // saved mode.
        FloatShowUtil.showEndPageTzCnt(this, mFrameFloat, Config.TLScene.tl_jyds, addTodayXlTimes, new IOnBtnClick() {
            @Override
            public void onClick(Object... objects) {
                startNewRound();
            }
        });
    }
}
