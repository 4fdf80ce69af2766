/*
 * Runs the sljy game screen and registers itself as the IOnXlListener of its SljyView. Each
 * "start" action from the view raises a level counter, passes the counter to the view and swaps
 * the plain title for the level title. On failure it adds to the total and today counts, cuts tili
 * and shows an end page. It then uploads the result and, once the upload succeeds, queries the
 * best result, writes it into the end page's best TextView and caches any new best locally. The
 * end-page button resets the counter and titles and sends the view back to its start page.
 */
package com.lz.lib.sljy.activity;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.lz.lib.sljy.R;
import com.lz.lib.sljy.bean.Config;
import com.lz.lib.sljy.utils.SljyUtil;
import com.lz.lib.sljy.view.SljyView;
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

public class SljyActivity extends BaseActivity implements View.OnClickListener, IOnXlListener {
    /**
     * Preference key for the locally cached best result; SljyUtil.queryUserCj reads the same key,
     * so the writer and the reader must keep using this one constant.
     */
    public static final String Key_Best_Result = "sljy_lib_best_result_sljy";
    private FrameLayout mFrameFloat;
    private TextView mTextTitle;
    private SljyView mSljyView;

    private LinearLayout mLinearTitleLevel;
    private TextView mTextLevelTitle;
    /**
     * Level counter: 0 until the first "start" action, then raised before each level begins, so
     * the first level passed to the view is 1.
     */
    private int mIntLevelNum;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_game_sljy);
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
        // The level title starts hidden, showing "1", while the plain title stays visible until
        // the first "start" action.
        mTextLevelTitle.setText("1");
        mTextTitle.setVisibility(View.VISIBLE);
        mLinearTitleLevel.setVisibility(View.INVISIBLE);
        ImageView imageView = (ImageView) findViewById(R.id.iv_back);
        imageView.setOnClickListener(this);

        mIntLevelNum = 0;
        mSljyView = (SljyView) findViewById(R.id.view_sljy);
        mSljyView.setOnXlListener(this);
    }

    @Override
    public void onClick(View view) {
        // mAntiShake comes from BaseActivity; when its check returns true, the click is dropped,
        // so rapid repeat taps on back do not call finish twice.
        if (mAntiShake.check(view)) return;
        if (view.getId() == R.id.iv_back) {
            finish();
        }
    }


    @Override
    public void finish() {
        super.finish();
        // Because finish is overridden here, every path that finishes the activity, not just the
        // back button, also releases the view.
        mSljyView.release();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        VibrateHelp.release();
    }

    /**
     * Success reports are ignored; all result handling happens in onXlFailed.
     */
    @Override
    public void onXlSuccess(XlResultBean xlResultBean) {

    }

    @Override
    public void onXlFailed(XlResultBean xlResultBean) {
        // A null result skips everything below: no counts, no tili cut and no end page.
        if (xlResultBean == null) return;
        XlUtil.addTotalXlTimes(this, Config.GameMtype.sljy, "");
        XlUtil.addTodayXlTimes(this, Config.GameMtype.sljy, "");
        //已修炼
        int result = xlResultBean.getResult();
        TiLiUtil.cutTili(this, Config.TLScene.tl_sljy);
        //设置结束界面和分享界面的参数
        TextView tvBest = FloatShowUtil.showEndPageMyResultAndBestResult(this, mFrameFloat, Config.TLScene.tl_sljy,
                "" + result, new IOnBtnClick() {
                    @Override
                    public void onClick(Object... objects) {
                        // Resetting to 0 means the next "start" action raises the counter back to
                        // level 1.
                        mIntLevelNum = 0;
                        mTextLevelTitle.setText("1");
                        mLinearTitleLevel.setVisibility(View.INVISIBLE);
                        mTextTitle.setVisibility(View.VISIBLE);
                        mSljyView.showStartPage();
                    }
                });
        // The best-result query runs only after the upload reports success; if the upload fails,
        // the best field is never updated.
        SljyUtil.upLoadCj(this, result, new ISuccess() {
            @Override
            public void onSuccess() {
                SljyUtil.queryUserCj(SljyActivity.this, new IOnGetBestCj() {
                    @Override
                    public void onBestCj(String cj) {
                        // Example: result 5 and cj "8" give best 8 with nothing stored; result 9
                        // and cj "8" give best 9, which is cached. A tie keeps cj and skips the
                        // write.
                        int best = result;
                        // An empty cj means no known best, so the current result becomes the best
                        // and is cached.
                        if (!TextUtils.isEmpty(cj) && result <= Integer.parseInt(cj)) {
                            best = Integer.parseInt(cj);
                        } else {
                            AccountManager.getInstance(SljyActivity.this).putInt(Key_Best_Result, result);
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
            mIntLevelNum++;
            mSljyView.startLevel(mIntLevelNum);
            mTextLevelTitle.setText(mIntLevelNum + "");
            mTextTitle.setVisibility(View.INVISIBLE);
            mLinearTitleLevel.setVisibility(View.VISIBLE);
        }
    }
}
