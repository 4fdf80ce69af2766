/*
 * Hosts the szkj game screen. It wires a SzkjView, receives its outcomes through IOnXlListener,
 * and switches between the title, a pass page and a floating end panel. On success or failure it
 * bumps the total and today play counters, uploads the result, then queries the best result and
 * stores the new one locally under Key_Best_Result when it is higher. On failure it also calls
 * TiLiUtil.cutTili for the scene and shows an end panel whose best-result text is filled in once
 * the query returns. The next button and the end panel's button both restart the view.
 */
package com.lz.lib.szkj.activity;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.lz.lib.szkj.R;
import com.lz.lib.szkj.bean.Config;
import com.lz.lib.szkj.utils.SzkjUtil;
import com.lz.lib.szkj.view.SzkjView;
import com.lz.public_library.activity.BaseActivity;
import com.lz.public_library.bean.ActionBean;
import com.lz.public_library.bean.XlResultBean;
import com.lz.public_library.interfac.CustClickListener;
import com.lz.public_library.interfac.IOnBtnClick;
import com.lz.public_library.interfac.IOnGetBestCj;
import com.lz.public_library.interfac.IOnXlListener;
import com.lz.public_library.interfac.ISuccess;
import com.lz.public_library.utils.AccountManager;
import com.lz.public_library.utils.FloatShowUtil;
import com.lz.public_library.utils.ScreenUtils;
import com.lz.public_library.utils.StatusBarUtil.StatusBarUtils;
import com.lz.public_library.utils.TiLiUtil;
import com.lz.public_library.utils.XlUtil;

public class SzkjActivity extends BaseActivity implements IOnXlListener {

    /**
     * Preference key for the best right count. SzkjUtil.queryUserCj reads the same key and answers
     * from it, without asking the server, whenever it holds a value above 0.
     */
    public static final String Key_Best_Result = "szkj_lib_best_result_szkj";

    private TextView mTextTitle;//标题

    private FrameLayout mFrameFloat;//漂浮布局

    /**
     * The pass page is shown after a success and hidden at start and whenever play resumes.
     */
    private LinearLayout mLinearTongGuanPage;
    private TextView mTextTongGuanNext;
    private SzkjView mSzkjView;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_game_szkj);

        initView();
    }

    private void initView() {
        ScreenUtils.hideSystemUI(this);
        StatusBarUtils.setTranslucentStatusBar(this);
        StatusBarUtils.setStatusBarFontColor(this, true);

        ImageView imageBack = findViewById(R.id.iv_back);
        imageBack.setOnClickListener(mCustClickListener);

        mTextTitle = findViewById(R.id.tv_title);

        mFrameFloat = findViewById(R.id.fl_float);

        mLinearTongGuanPage = findViewById(R.id.ll_tongguan_page);
        mTextTongGuanNext = findViewById(R.id.tv_tongguan_next);
        mTextTongGuanNext.setOnClickListener(mCustClickListener);


        // Hidden here so the board starts with only the title showing; onXlSuccess reveals it.
        mLinearTongGuanPage.setVisibility(View.GONE);

        mSzkjView = findViewById(R.id.view_szkj);
        mSzkjView.setOnXlListener(this);
        // The scene key tl_szkj is the same one later passed to TiLiUtil and FloatShowUtil on
        // failure.
        mSzkjView.initPage(Config.TLScene.tl_szkj);

    }


    private CustClickListener mCustClickListener = new CustClickListener() {
        @Override
        protected void onViewClick(View v) {
            onPageViewClick(v);
        }
    };

    private void onPageViewClick(View v) {
        // The click is ignored whenever mAntiShake.check returns true.
        if (mAntiShake.check(v)) return;
        int vId = v.getId();
        if (vId == R.id.iv_back) {//返回
            finish();
        } else if (vId == R.id.tv_tongguan_next) {//过关下一个按钮
            mTextTitle.setVisibility(View.VISIBLE);
            mLinearTongGuanPage.setVisibility(View.GONE);

            // The title is restored and the pass page hidden before the board restarts.
            mSzkjView.startAgain();

            mBooleanGameCanClick = true;

        }

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();

        mSzkjView.release();
    }

    @Override
    public void onXlSuccess(XlResultBean xlResultBean) {
        // A null result is ignored entirely, so neither the counters nor the upload run.
        if (xlResultBean == null) return;
        // The total and today counters are incremented on every non-null result, for both success
        // and failure.
        XlUtil.addTotalXlTimes(this, Config.GameMtype.szkj, "");
        XlUtil.addTodayXlTimes(this, Config.GameMtype.szkj, "");
        mTextTitle.setVisibility(View.GONE);
        // The page is made visible before the animation starts so the slide-in can be seen, and
        // onAnimationEnd sets the visibility again.
        mLinearTongGuanPage.setVisibility(View.VISIBLE);
        Animation slideinDown_in = AnimationUtils.loadAnimation(this, R.anim.main_in);
        slideinDown_in.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {

            }

            @Override
            public void onAnimationEnd(Animation animation) {
                mLinearTongGuanPage.setVisibility(View.VISIBLE);
            }

            @Override
            public void onAnimationRepeat(Animation animation) {

            }
        });
        mLinearTongGuanPage.startAnimation(slideinDown_in);

        int result = xlResultBean.getResult();
        // The upload runs first and the query starts only from its success callback, so the best
        // result is read after the server has received this score. Because queryUserCj answers
        // from the local key whenever that key holds a value above 0, the comparison then runs
        // against the cached best.
        SzkjUtil.upLoadCj(this, result, new ISuccess() {
            @Override
            public void onSuccess() {
                SzkjUtil.queryUserCj(SzkjActivity.this, new IOnGetBestCj() {
                    @Override
                    public void onBestCj(String bestCj) {
                        // Stores the result when no best exists or the result is higher. With best
                        // "12", a result of 15 stores 15, while a result of 12 keeps the existing
                        // value. A non-numeric bestCj throws NumberFormatException.
                        if (TextUtils.isEmpty(bestCj) || result > Integer.parseInt(bestCj)) {
                            AccountManager.getInstance(SzkjActivity.this).putInt(SzkjActivity.Key_Best_Result, result);
                        }
                    }
                });
            }
        });
    }

    @Override
    public void onXlFailed(XlResultBean xlResultBean) {
        if (xlResultBean == null) return;
        XlUtil.addTotalXlTimes(this, Config.GameMtype.szkj, "");
        XlUtil.addTodayXlTimes(this, Config.GameMtype.szkj, "");
        int result = xlResultBean.getResult();

        mTextTitle.setVisibility(View.GONE);
        mLinearTongGuanPage.setVisibility(View.GONE);
        TiLiUtil.cutTili(this, Config.TLScene.tl_szkj);
        // The returned best-result TextView is filled in later from the query callback and is
        // null-checked there.
        TextView tvBest = FloatShowUtil.showEndPageMyResultAndBestResult(this, mFrameFloat,
                Config.TLScene.tl_szkj, result + "", new IOnBtnClick() {
                    @Override
                    public void onClick(Object... objects) {
                        // Mirrors the next button: title back, pass page hidden, board restarted.
                        mTextTitle.setVisibility(View.VISIBLE);
                        mLinearTongGuanPage.setVisibility(View.GONE);
                        mSzkjView.startAgain();
                        mBooleanGameCanClick = true;
                    }
                });

        SzkjUtil.upLoadCj(this, result, new ISuccess() {
            @Override
            public void onSuccess() {
                SzkjUtil.queryUserCj(SzkjActivity.this, new IOnGetBestCj() {
                    @Override
                    public void onBestCj(String bestCj) {
                        int visibleBestResult;
                        // Shows the larger of the two values. With best "20" and a result of 14,
                        // it shows 20; with an empty best or a result of 25, it shows 25 and saves
                        // it locally. On a tie it keeps the server value without rewriting it.
                        if (!TextUtils.isEmpty(bestCj) && result <= Integer.parseInt(bestCj)) {
                            visibleBestResult = Integer.parseInt(bestCj);
                        } else {
                            visibleBestResult = result;
                            AccountManager.getInstance(SzkjActivity.this).putInt(SzkjActivity.Key_Best_Result, result);
                        }
                        // tvBest may be null, and the callback can arrive after the panel was
                        // built, so the text is set only when the view exists.
                        if (tvBest != null) {
                            tvBest.setText(visibleBestResult + "");
                        }

                    }
                });
            }
        });

    }

    private boolean mBooleanGameCanClick = true;

    @Override
    public void onXlDoAction(ActionBean bean) {
        if (bean == null) return;
        // Only the "start" action is handled, hiding the pass page and showing the title; any
        // other action is ignored.
        if ("start".equals(bean.getAction())) {//开始
            mLinearTongGuanPage.setVisibility(View.GONE);
            mTextTitle.setVisibility(View.VISIBLE);
        }
    }
}
