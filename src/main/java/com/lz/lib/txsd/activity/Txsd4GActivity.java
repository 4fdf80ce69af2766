/*
 * Hosts the 4-grid game view and uses flFloat as a shared overlay for the rule panel and the end
 * pages. initView wires the back and rule buttons through an anti-shake click listener and
 * registers the activity for the game view's result callbacks. On success and on failure the same
 * order applies: upload the score, add to the total and today counts, deduct stamina for the
 * scene, show the end page, then hide the game view. The end page's button starts a new level and
 * shows the game view again, and finishing the activity also releases the shared sound pool.
 */
package com.lz.lib.txsd.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.FrameLayout;

import com.lz.lib.txsd.R;
import com.lz.lib.txsd.bean.Config;
import com.lz.lib.txsd.util.FloatShowUtil;
import com.lz.lib.txsd.util.TxsdUtil;
import com.lz.lib.txsd.view.FinishFloatView;
import com.lz.lib.txsd.view.Tx4gRuleView;
import com.lz.lib.txsd.view.Txsd4GView;
import com.lz.public_library.activity.BaseActivity;
import com.lz.public_library.bean.ActionBean;
import com.lz.public_library.bean.XlResultBean;
import com.lz.public_library.interfac.CustClickListener;
import com.lz.public_library.interfac.IOnBtnClick;
import com.lz.public_library.interfac.IOnXlListener;
import com.lz.public_library.utils.MessageUtil;
import com.lz.public_library.utils.ScreenUtils;
import com.lz.public_library.utils.SoundPoolUtil;
import com.lz.public_library.utils.StatusBarUtil.StatusBarUtils;
import com.lz.public_library.utils.TiLiUtil;
import com.lz.public_library.utils.XlUtil;

public class Txsd4GActivity extends BaseActivity implements IOnXlListener {

    /**
     * Overlay container for floats; FloatShowUtil.ShowFC adds a view only while it has no
     * children, so at most one float shows at a time.
     */
    private FrameLayout flFloat;
    private Txsd4GView mTxsd4GView;
    /**
     * Every button click goes through onPageViewClick, where repeated taps are filtered before
     * anything runs.
     */
    private CustClickListener mClickListener = new CustClickListener() {
        @Override
        protected void onViewClick(View v) {
            onPageViewClick(v);
        }
    };
    /**
     * Stamina scene key, used both to deduct stamina and to configure the end pages.
     */
    private String mStringTiliScene = Config.TLScene.tl_txsd_4g;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_tx_4g);
        // Runs after setContentView, because findViewById returns views only once the layout is
        // set.
        initView();
    }

    private void initView() {

        ScreenUtils.hideSystemUI(this);
        StatusBarUtils.setTranslucentStatusBar(this);
        StatusBarUtils.setStatusBarFontColor(this, true);
        flFloat = findViewById(R.id.fl_float);
        findViewById(R.id.iv_back).setOnClickListener(mClickListener);
        findViewById(R.id.btn_rule).setOnClickListener(mClickListener);
        mTxsd4GView = findViewById(R.id.view_txsd_4g);
        // Without this registration onXlSuccess and onXlFailed would never be called.
        mTxsd4GView.setOnXlListener(this);


    }

    private void showFinishView(boolean isCompete, int errorCnt) {
        // The float is built on a 1000 ms delay posted to flFloat, so it appears one second after
        // the call.
        flFloat.postDelayed(new Runnable() {
            @Override
            public void run() {
                final FinishFloatView finishFloatView = new FinishFloatView(Txsd4GActivity.this);
                // Passes the game type, the stamina scene, whether the level was completed, the
                // error count and the view's wrong-answer limit.
                finishFloatView.setTiliScene(Config.GameMtype.txsd_4g, mStringTiliScene, isCompete, errorCnt, mTxsd4GView.getWrong_limit());
                finishFloatView.setComplete(new FinishFloatView.INoFinishFloatComplete() {
                    @Override
                    public void nextLevel() {
                        mTxsd4GView.startNewLevel();
                    }

                    @Override
                    public void restart() {
                        mTxsd4GView.reStartLevel();
                    }

                    @Override
                    public void continueGame() {
                        mTxsd4GView.continueGame();
                    }

                    @Override
                    public void close() {
                        finish();
                    }

                    @Override
                    public void onOpenVipPage() {
                        // The VIP page is reached through a "czVip" message; the Runnable lets the
                        // float update itself through doAfterCzVip once that flow runs it.
                        MessageUtil.sendMsg("czVip", new Runnable() {
                            @Override
                            public void run() {
                                finishFloatView.doAfterCzVip();
                            }
                        });
                    }

                });
                // ShowFC does nothing if another float already occupies flFloat.
                FloatShowUtil.ShowFC(flFloat, finishFloatView);
            }
        }, 1000);

    }

    private void onPageViewClick(View v) {
        // When mAntiShake.check returns true the tap is dropped, so a fast double tap opens
        // nothing twice.
        if (mAntiShake.check(v)) {
            return;
        }
        int id = v.getId();
        if (id == R.id.iv_back) {
            finish();
        } else if (id == R.id.btn_rule) {
            Tx4gRuleView tx4gRuleView = new Tx4gRuleView(this);
            FloatShowUtil.ShowFC(flFloat, tx4gRuleView);
        }
    }

    @Override
    public void finish() {
        super.finish();

        // Runs after super.finish(), so the shared sound pool is released whenever this screen
        // closes, whether by the back button, a float or the system.
        SoundPoolUtil.getInstance().release();

    }

    @Override
    public void onXlSuccess(XlResultBean xlResultBean) {
        // A null result is ignored entirely: no upload, no count changes and no stamina deduction.
        if (xlResultBean == null) {
            return;
        }
        // The score is recorded and stamina deducted before the end page is shown, so the page
        // sees the updated values.
        TxsdUtil.upLoadCj(this, xlResultBean.getSpendTime(), xlResultBean.getErrorCnt());
        XlUtil.addTotalXlTimes(this, Config.GameMtype.txsd_4g, "");
        XlUtil.addTodayXlTimes(this, Config.GameMtype.txsd_4g, "");
        TiLiUtil.cutTili(this, mStringTiliScene);
        // Success end page (true); its single button starts a new level and makes the game view
        // visible again.
        com.lz.public_library.utils.FloatShowUtil.showEndPageSuccessOrFailedWithErrorTimes(this, flFloat, mStringTiliScene, true, xlResultBean.getErrorCnt(), mTxsd4GView.getWrong_limit(), new IOnBtnClick() {
            @Override
            public void onClick(Object... objects) {
                mTxsd4GView.startNewLevel();
                mTxsd4GView.setVisibility(View.VISIBLE);
            }
        });
        // Hidden only after the end page is requested; the end page's button is the only code here
        // that shows the view again.
        mTxsd4GView.setVisibility(View.GONE);
    }

    @Override
    public void onXlFailed(XlResultBean xlResultBean) {
        if (xlResultBean == null) {
            return;
        }
        // Same bookkeeping as on success: a failed round still uploads its time and errors and
        // still costs stamina.
        TxsdUtil.upLoadCj(this, xlResultBean.getSpendTime(), xlResultBean.getErrorCnt());
        XlUtil.addTotalXlTimes(this, Config.GameMtype.txsd_4g, "");
        XlUtil.addTodayXlTimes(this, Config.GameMtype.txsd_4g, "");
        TiLiUtil.cutTili(this, mStringTiliScene);
        // Failure end page (false); its button leads to the same new level as after a success.
        com.lz.public_library.utils.FloatShowUtil.showEndPageSuccessOrFailedWithErrorTimes(this, flFloat, mStringTiliScene, false, xlResultBean.getErrorCnt(), mTxsd4GView.getWrong_limit(), new IOnBtnClick() {
            @Override
            public void onClick(Object... objects) {
                mTxsd4GView.startNewLevel();
                mTxsd4GView.setVisibility(View.VISIBLE);

            }
        });
        mTxsd4GView.setVisibility(View.GONE);
    }

    /**
     * Actions reported by the game view are not handled.
     */
    @Override
    public void onXlDoAction(ActionBean actionBean) {

    }
}
