/*
 * Runs one round of the shape-memory game around a TxsjView. The view shows its start page and
 * reports back through IOnXlListener. Each "start" action raises the level shown in the title.
 * Success or failure ends the round: the play counters go up, stamina is spent, and an end panel
 * shows the score. The score is then uploaded, and only after the upload succeeds is the best
 * score fetched and written into that panel. The panel's replay button resets the title and
 * restarts the view.
 */
package com.lz.lib.txsj.activity;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.lz.lib.txsj.R;
import com.lz.lib.txsj.utils.TxsjUtil;
import com.lz.lib.txsj.view.TxsjView;
import com.lz.public_library.activity.BaseActivity;
import com.lz.public_library.bean.ActionBean;
import com.lz.public_library.bean.XlResultBean;
import com.lz.public_library.interfac.IOnBtnClick;
import com.lz.public_library.interfac.IOnGetBestCj;
import com.lz.public_library.interfac.IOnXlListener;
import com.lz.public_library.interfac.ISuccess;
import com.lz.public_library.utils.AccountManager;
import com.lz.public_library.utils.FloatShowUtil;
import com.lz.public_library.utils.ScreenUtils;
import com.lz.public_library.utils.StatusBarUtil.StatusBarUtils;
import com.lz.public_library.utils.TiLiUtil;
import com.lz.public_library.utils.VibrateHelp;
import com.lz.public_library.utils.XlUtil;

/**
 * 图形速记
 */
public class TxsjActivity extends BaseActivity implements View.OnClickListener, IOnXlListener {
    public static final String Key_Best_Result = "txsj_lib_best_result_txsj";
    private FrameLayout mFrameFloat;
    private TextView mTextTitle;
    private TxsjView mTxsjView;

    private LinearLayout mLinearTitleLevel;
    private TextView mTextLevelTitle;
    /**
     * Counts the "start" actions since the round began; reset to 0 both here and when the player
     * replays.
     */
    private int mIntLevelNum;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_game_txsj);
        initView();
    }

    private void initView() {
        ScreenUtils.hideSystemUI(this);
        StatusBarUtils.setTranslucentStatusBar(this);
        StatusBarUtils.setStatusBarFontColor(this, true);
        mFrameFloat = (FrameLayout) findViewById(R.id.fl_float);
        mTextTitle = (TextView) findViewById(R.id.tv_title);
        mLinearTitleLevel = (LinearLayout) findViewById(R.id.ll_title_level);
        mTextLevelTitle = (TextView) findViewById(R.id.tv_level_title);
        mTextLevelTitle.setText("1");
        mTextTitle.setVisibility(View.VISIBLE);
        mLinearTitleLevel.setVisibility(View.INVISIBLE);
        ImageView imageView = (ImageView) findViewById(R.id.iv_back);
        imageView.setOnClickListener(this);

        mIntLevelNum = 0;
        mTxsjView = (TxsjView) findViewById(R.id.view_txsj);
        mTxsjView.setOnXlListener(this);
        mTxsjView.showStartPage();
    }

    @Override
    public void onClick(View view) {
        if (mAntiShake.check(view)) return;
        if (view.getId() == R.id.iv_back) {
            finish();
        }
    }

    @Override
    public void finish() {
        super.finish();
        // Releases the game view after the activity is marked finishing, so leaving by the back
        // button also stops it.
        mTxsjView.release();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        VibrateHelp.release();
    }

    @Override
    public void onXlSuccess(XlResultBean xlResultBean) {
        //64个格子全部记住
        showXlEnd(xlResultBean, true);
    }

    @Override
    public void onXlFailed(XlResultBean xlResultBean) {
        showXlEnd(xlResultBean, false);
    }

    /**
     * 一局结束: 记录次数、扣体力、显示本次与最佳成绩并上传
     */
    private void showXlEnd(XlResultBean xlResultBean, boolean isSuccess) {
        // A null result ends the round without counting a play, spending stamina or showing the
        // panel.
        if (xlResultBean == null) return;
        XlUtil.addTotalXlTimes(this, "txsj", "");
        XlUtil.addTodayXlTimes(this, "txsj", "");
        //记住的个数
        int result = xlResultBean.getResult();
        TiLiUtil.cutTili(this, "tl_txsj");
        // Replay returns the title to its initial state, with the level hidden and level text "1",
        // before the view restarts.
        IOnBtnClick onAgain = new IOnBtnClick() {
            @Override
            public void onClick(Object... objects) {
                mIntLevelNum = 0;
                mTextLevelTitle.setText("1");
                mLinearTitleLevel.setVisibility(View.INVISIBLE);
                mTextTitle.setVisibility(View.VISIBLE);
                mTxsjView.startAgain();
            }
        };
        // The panel's best-score text view is kept so the asynchronous callback below can update
        // it; the panel type depends only on success.
        TextView tvBest;
        if (isSuccess) {
            tvBest = FloatShowUtil.showEndPageMyResultAndBestResultSuccess(this, mFrameFloat, "tl_txsj", "" + result, onAgain);
        } else {
            tvBest = FloatShowUtil.showEndPageMyResultAndBestResult(this, mFrameFloat, "tl_txsj", "" + result, onAgain);
        }
        // The best score is queried only after the upload succeeds; if the upload fails, the panel
        // keeps whatever best value it was given.
        TxsjUtil.upLoadCj(this, result, new ISuccess() {
            @Override
            public void onSuccess() {
                TxsjUtil.queryUserCj(TxsjActivity.this, new IOnGetBestCj() {
                    @Override
                    public void onBestCj(String cj) {
                        int best = result;
                        // The shown best is the larger of this round and the reported best. If the
                        // stored best is 15 and this round scores 12, 15 is shown. A score of 20,
                        // or an empty reply, stores this round's score locally and shows it.
                        if (!TextUtils.isEmpty(cj) && result <= Integer.parseInt(cj)) {
                            best = Integer.parseInt(cj);
                        } else {
                            AccountManager.getInstance(TxsjActivity.this).putInt(Key_Best_Result, result);
                        }
                        if (tvBest != null) {
                            tvBest.setText("" + best);
                        }
                    }
                });
            }
        });
    }

    @Override
    public void onXlDoAction(ActionBean actionBean) {
        if (actionBean == null) return;
        // Only the "start" action is handled; any other action is ignored.
        if ("start".equals(actionBean.getAction())) {
            //每出现一个新图形 关数加1
            mIntLevelNum++;
            mTextLevelTitle.setText(mIntLevelNum + "");
            mTextTitle.setVisibility(View.INVISIBLE);
            mLinearTitleLevel.setVisibility(View.VISIBLE);
        }
    }
}
