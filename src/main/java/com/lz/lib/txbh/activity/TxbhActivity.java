/*
 * Runs one play session of five levels on a TxbhView and reacts to its callbacks. initView sets up
 * the screen and calls startNewRound, which resets the level and the time total and loads level 1.
 * Each onXlSuccess adds that level's spend time to mTotal. Levels 1 to 4 then load the next level
 * after a delay. After level 5 it updates the counters, plays a sound, uploads the total, calls
 * TiLiUtil.cutTili and shows an end float whose button starts a new round. finish frees the sound
 * pool and the view, and cancels any pending level change.
 */
package com.lz.lib.txbh.activity;

import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.lz.lib.txbh.R;
import com.lz.lib.txbh.bean.Config;
import com.lz.lib.txbh.utils.TxbhUtil;
import com.lz.lib.txbh.view.TxbhView;
import com.lz.public_library.activity.BaseActivity;
import com.lz.public_library.bean.ActionBean;
import com.lz.public_library.bean.XlResultBean;
import com.lz.public_library.interfac.CustClickListener;
import com.lz.public_library.interfac.IOnBtnClick;
import com.lz.public_library.interfac.IOnXlListener;
import com.lz.public_library.utils.FloatShowUtil;
import com.lz.public_library.utils.ScreenUtils;
import com.lz.public_library.utils.SoundPoolUtil;
import com.lz.public_library.utils.StatusBarUtil.StatusBarUtils;
import com.lz.public_library.utils.TiLiUtil;
import com.lz.public_library.utils.XlUtil;

public class TxbhActivity extends BaseActivity implements IOnXlListener {

    private TxbhView mTxbhView;
    private TextView mTextLevel;
    private FrameLayout mFrameFloat;

    /**
     * Delay in milliseconds between a solved level and loading the next one.
     */
    private static final long Next_Level_Delay = 1300;
    /**
     * Main-looper handler, so the delayed level change updates views on the UI thread; finish
     * clears all of its pending callbacks.
     */
    private Handler mHadler = new Handler(Looper.getMainLooper());

    /**
     * Sum of getSpendTime over the levels solved in this round; reset in startNewRound and
     * uploaded after level 5.
     */
    private long mLongTotalSpendTime;

    /**
     * Runs from 1 to 5 within a round; onXlSuccess compares it against 5 to decide whether the
     * round is over.
     */
    private int mIntLevel = 1; // 初始关卡

    /**
     * Every click goes through onPageViewClick, so the anti-shake check applies before any action.
     */
    private CustClickListener mClickListener = new CustClickListener() {
        @Override
        protected void onViewClick(View view) {
            onPageViewClick(view);
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_txbh);

        initView();
    }

    private void initView() {
        ScreenUtils.hideSystemUI(this);
        StatusBarUtils.setTranslucentStatusBar(this);
        StatusBarUtils.setStatusBarFontColor(this, true);

        mFrameFloat = findViewById(R.id.fl_float);

        ImageView ivBack = findViewById(R.id.iv_back);
        ivBack.setOnClickListener(mClickListener);

        mTextLevel = findViewById(R.id.tv_level);

        mTxbhView = findViewById(R.id.view_txbh);
        mTxbhView.setOnXlListener(this);

        startNewRound();
    }

    private void startNewRound() {
        // The view is hidden when a round ends, so a restart from the end float must show it
        // again.
        mTxbhView.setVisibility(View.VISIBLE);

        mLongTotalSpendTime = 0;
        mIntLevel = 1;
        mTextLevel.setText(mIntLevel + "");

        mTxbhView.setNewRound();
        mTxbhView.loadLevel();
    }

    private void onPageViewClick(View view) {
        // mAntiShake comes from BaseActivity; when check returns true the click is dropped.
        if (mAntiShake.check(view)) {
            return;
        }

        int Id = view.getId();
        if (Id == R.id.iv_back) {
            finish();
        }

    }

    @Override
    public void finish() {
        super.finish();

        SoundPoolUtil.getInstance().release();

        if (mTxbhView != null) {
            mTxbhView.release();
        }

        // Removes a pending level-advance runnable, so it cannot call loadLevel on the view after
        // release.
        mHadler.removeCallbacksAndMessages(null);
    }

    @Override
    public void onXlDoAction(ActionBean actionBean) {

    }

    @Override
    public void onXlSuccess(XlResultBean resultBean) {
        // A null result is ignored: no time is added and no level change happens.
        if (resultBean == null) {
            return;
        }

        mLongTotalSpendTime += resultBean.getSpendTime();

        // For example, success at level 4 schedules level 5, while success at level 5 takes the
        // else branch and ends the round.
        if (mIntLevel < 5) {
            mHadler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    // The increment runs inside the delayed runnable, so the shown level number
                    // changes only after the 1300 ms pause.
                    mIntLevel++;
                    mTextLevel.setText(mIntLevel + "");
                    mTxbhView.loadLevel();
                }
            }, Next_Level_Delay);
        } else {
            XlUtil.addTotalXlTimes(this, Config.GameMtype.txbh, "");
            // The count returned here is passed to the end float.
            int todayXlCnt = XlUtil.addTodayXlTimes(this, Config.GameMtype.txbh, "");

            SoundPoolUtil.getInstance().playVoice(this, R.raw.taibangle);
            TxbhUtil.upLoadCj(this, mLongTotalSpendTime);
            TiLiUtil.cutTili(this, Config.TLScene.tl_txbh);

            FloatShowUtil.showEndPageTzCnt(this, mFrameFloat, Config.TLScene.tl_txbh, todayXlCnt, new IOnBtnClick() {
                @Override
                public void onClick(Object... objects) {
                    startNewRound();
                }
            });

            // Hides the game view so the end float is the only thing left in play until the player
            // restarts.
            mTxbhView.setVisibility(View.GONE);
        }
    }

    @Override
    public void onXlFailed(XlResultBean resultBean) {

    }
}
