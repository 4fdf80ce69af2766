/*
 * Runs a round of ten questions for the game shown by KtjjfView and keeps the right, wrong and
 * answered counters on screen. initView resets the counters and asks the view for the first
 * question. The view reports each answer through onXlSuccess or onXlFailed. Each callback bumps
 * one count, then after one second on the main-thread handler either loads the next question or,
 * once right plus wrong reaches mIntTotalCnt, uploads the counts and calls gameEnd. The end
 * panel's button resets the counters and starts a new round.
 */
package com.lz.lib.ktjjf.activity;

import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.lz.lib.ktjjf.R;
import com.lz.lib.ktjjf.bean.Config;
import com.lz.lib.ktjjf.utils.KtjjfUtil;
import com.lz.lib.ktjjf.view.KtjjfView;
import com.lz.public_library.activity.BaseActivity;
import com.lz.public_library.bean.ActionBean;
import com.lz.public_library.bean.XlResultBean;
import com.lz.public_library.interfac.CustClickListener;
import com.lz.public_library.interfac.IOnBtnClick;
import com.lz.public_library.interfac.IOnXlListener;
import com.lz.public_library.utils.FloatShowUtil;
import com.lz.public_library.utils.ScreenUtils;
import com.lz.public_library.utils.StatusBarUtil.StatusBarUtils;
import com.lz.public_library.utils.TiLiUtil;
import com.lz.public_library.utils.XlUtil;

public class KtjjfActivity extends BaseActivity implements IOnXlListener {

    /**
     * Container that receives the end-of-round panel in gameEnd.
     */
    private FrameLayout mFrameFloat;
    private TextView mTextLevelCnt;
    private TextView mTextTotalCnt;
    private TextView mTextRightCnt;
    private TextView mTextErrorCnt;
    /**
     * Right and wrong counts for the current round; their sum is the number of questions answered
     * so far.
     */
    private int mIntRightCnt;
    private int mIntErrorCnt;
    private KtjjfView mKtjjfView;

    private CustClickListener mClickListener = new CustClickListener() {
        @Override
        protected void onViewClick(View v) {
            onPageViewClick(v);
        }
    };
    /**
     * Bound to the main looper so the delayed runnables below touch views on the UI thread.
     */
    private Handler mHandler = new Handler(Looper.getMainLooper());
    /**
     * Questions per round; shown in the total counter and compared against right plus wrong after
     * every answer.
     */
    private static final int mIntTotalCnt = 10;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_ktjjf);
        initView();
    }

    private void initView() {
        ScreenUtils.hideSystemUI(this);
        StatusBarUtils.setTranslucentStatusBar(this);
        StatusBarUtils.setStatusBarFontColor(this, true);
        mFrameFloat = findViewById(R.id.fl_float);
        ImageView imageBack = findViewById(R.id.iv_back);
        imageBack.setOnClickListener(mClickListener);
        mTextLevelCnt = findViewById(R.id.tv_level_cnt);
        mTextTotalCnt = findViewById(R.id.tv_total_cnt);
        mTextRightCnt = findViewById(R.id.tv_right_cnt);
        mTextErrorCnt = findViewById(R.id.tv_error_cnt);
        mTextTotalCnt.setText("" + mIntTotalCnt);
        mKtjjfView = findViewById(R.id.view_ktjjf);
        mKtjjfView.setOnXlListener(this);
        // Counters must be zero before the first question so the sums checked in the callbacks
        // start from nothing.
        mIntErrorCnt = 0;
        mIntRightCnt = 0;
        mKtjjfView.loadLevel();
        mTextLevelCnt.setText("0");
        mTextRightCnt.setText("0");
        mTextErrorCnt.setText("0");
    }

    private void onPageViewClick(View v) {
        // mAntiShake is inherited from BaseActivity; when its check returns true the click is
        // dropped.
        if (mAntiShake.check(v)) {
            return;
        }
        int id = v.getId();
        if (id == R.id.iv_back) {
            finish();
        }
    }

    @Override
    public void onXlSuccess(XlResultBean bean) {
        // A null result is ignored and counts toward nothing.
        if (bean == null) {
            return;
        }
        mIntRightCnt++;
        mTextRightCnt.setText("" + mIntRightCnt);
        // The level counter shows questions answered so far, e.g. 3 right and 2 wrong shows 5.
        mTextLevelCnt.setText("" + (mIntErrorCnt + mIntRightCnt));
        // The one-second delay keeps the marked answer visible before the view is reloaded or the
        // round ends.
        mHandler.postDelayed(new Runnable() {
            @Override
            public void run() {
                // With mIntTotalCnt at 10, the tenth answer (e.g. 7 right plus 3 wrong) uploads
                // and ends the round instead of loading an eleventh question.
                if (mIntErrorCnt + mIntRightCnt >= mIntTotalCnt) {
                    KtjjfUtil.upLoadCj(KtjjfActivity.this, mIntRightCnt, mIntErrorCnt);
                    gameEnd();
                } else {
                    mKtjjfView.loadLevel();
                }
            }
        }, 1000);
    }

    @Override
    public void onXlDoAction(ActionBean bean) {

    }

    @Override
    public void onXlFailed(XlResultBean bean) {
        if (bean == null) {
            return;
        }
        // Same flow as onXlSuccess, but counting a wrong answer.
        mIntErrorCnt++;
        mTextErrorCnt.setText("" + mIntErrorCnt);
        mTextLevelCnt.setText("" + (mIntErrorCnt + mIntRightCnt));
        mHandler.postDelayed(new Runnable() {
            @Override
            public void run() {
                if (mIntErrorCnt + mIntRightCnt >= mIntTotalCnt) {
                    KtjjfUtil.upLoadCj(KtjjfActivity.this, mIntRightCnt, mIntErrorCnt);
                    gameEnd();
                } else {
                    mKtjjfView.loadLevel();
                }
            }
        }, 1000);
    }

    /**
     * Called once the round's question count is reached. It records the play with this game's
     * scene and type keys, then shows the end panel in mFrameFloat with the final counts.
     */
    private void gameEnd() {
        TiLiUtil.cutTili(this, Config.TLScene.tl_ktjjf);
        XlUtil.addTotalXlTimes(this, Config.GameMtype.ktjjf, "");
        XlUtil.addTodayXlTimes(this, Config.GameMtype.ktjjf, "");
        FloatShowUtil.showEndPageRightErrorCnt(this, mFrameFloat, Config.TLScene.tl_ktjjf, mIntRightCnt, mIntErrorCnt, new IOnBtnClick() {
            @Override
            public void onClick(Object... objects) {
                // Zeroing the counts lets the next round's sums start over; loadLevel then serves
                // its first question.
                mIntRightCnt = 0;
                mIntErrorCnt = 0;
                mTextErrorCnt.setText("0");
                mTextRightCnt.setText("0");
                mTextLevelCnt.setText("0");
                mKtjjfView.loadLevel();
            }
        });
    }
}
