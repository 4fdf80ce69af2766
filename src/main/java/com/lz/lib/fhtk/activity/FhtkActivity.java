/*
 * Runs one round of ten arithmetic-symbol questions in FhtkView and keeps right and wrong counts
 * on screen. The view reports each answer through the IOnXlListener callbacks. Each callback bumps
 * its counter, then waits one second and either loads the next question or ends the round once
 * right plus wrong reaches ten. Ending the round uploads the counts, calls the shared TiLi and Xl
 * count utilities, and shows an end page whose button resets the counters and labels and starts
 * the view again. All delayed work runs on mHandler, which finish() clears.
 */
package com.lz.lib.fhtk.activity;

import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.lz.lib.fhtk.R;
import com.lz.lib.fhtk.bean.Config;
import com.lz.lib.fhtk.utils.FhtkUtil;
import com.lz.lib.fhtk.view.FhtkView;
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

public class FhtkActivity extends BaseActivity implements IOnXlListener {

    /**
     * Round length; the level label shows answered count plus one, so it runs from 1 to 10.
     */
    private static final int gIntTotalLevelQuestionCnt = 10; //每关几道题

    private FrameLayout mFrameFloat;
    private FhtkView mFhtkView;
    private TextView mTextCurrentLevel;
    private TextView mTextRightCnt;
    private TextView mTextErrorCnt;

    private int mIntRightCnt;
    private int mIntErrorCnt;
    private CustClickListener mClickListener = new CustClickListener() {
        @Override
        protected void onViewClick(View v) {
            onPageViewClick(v);
        }
    };

    /**
     * Main-looper handler for the one-second pause between an answer and the next question.
     */
    private android.os.Handler mHandler = new android.os.Handler(Looper.getMainLooper());

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_fhtk);
        initView();
    }

    private void initView(){
        ScreenUtils.hideSystemUI(this);
        StatusBarUtils.setTranslucentStatusBar(this);
        StatusBarUtils.setStatusBarFontColor(this,true);

        ImageView ivBack = (ImageView) findViewById(R.id.iv_back);
        ivBack.setOnClickListener(mClickListener);

        mFrameFloat = (FrameLayout)findViewById(R.id.fl_float);

        mTextCurrentLevel = (TextView)findViewById(R.id.tv_current_level);
        mTextRightCnt = (TextView)findViewById(R.id.tv_right_cnt);
        mTextErrorCnt = (TextView)findViewById(R.id.tv_error_cnt);

        // The end-page restart callback repeats this same reset of counters and labels, so keep
        // the two in step.
        mIntRightCnt = 0;
        mIntErrorCnt = 0;

        mTextCurrentLevel.setText("1");
        mTextRightCnt.setText("0");
        mTextErrorCnt.setText("0");

        mFhtkView = (FhtkView)findViewById(R.id.view_fhtk);
        mFhtkView.setOnXlListener(this);
        // The listener is set before start() so the answer to the first question reaches this
        // activity.
        mFhtkView.start();
    }

    private void onPageViewClick(View v){
        // mAntiShake comes from BaseActivity; when its check returns true the click is dropped.
        if(mAntiShake.check(v)){
            return;
        }
        int id = v.getId();
        if(id == R.id.iv_back) {
            finish();
        }
    }

    @Override
    public void finish() {
        super.finish();
        // Removing all pending callbacks stops a delayed runnable from calling mFhtkView.start()
        // or onGameEnd() after the activity has finished.
        if (mHandler != null) {
            mHandler.removeCallbacksAndMessages(null);
        }
    }

    @Override
    public void onXlSuccess(XlResultBean xlResultBean) {
        if(xlResultBean == null){
            return;
        }

        mIntRightCnt++;
        mTextRightCnt.setText(mIntRightCnt + "");
        // The view locks its buttons after an answer, so the right or wrong icon stays visible for
        // this second. Example: after the 4th answer the level label becomes 5; after the 10th,
        // say 7 right and 3 wrong, the sum reaches 10 and onGameEnd runs instead.
        mHandler.postDelayed(new Runnable() {
            @Override
            public void run() {
                if(mIntErrorCnt + mIntRightCnt >= gIntTotalLevelQuestionCnt){
                    onGameEnd();
                }else {
                    mTextCurrentLevel.setText((mIntErrorCnt + mIntRightCnt + 1) + "");
                    mFhtkView.start();
                }
            }
        },1000);

    }

    @Override
    public void onXlFailed(XlResultBean xlResultBean) {
        if(xlResultBean == null){
            return;
        }

        mIntErrorCnt++;
        mTextErrorCnt.setText(mIntErrorCnt + "");

        mHandler.postDelayed(new Runnable() {
            @Override
            public void run() {
                // Same branch as in onXlSuccess; the check uses the combined count, so a wrong
                // answer also advances the level.
                if(mIntErrorCnt + mIntRightCnt >= gIntTotalLevelQuestionCnt){
                    onGameEnd();
                }else {
                    mTextCurrentLevel.setText((mIntErrorCnt + mIntRightCnt + 1) + "");
                    mFhtkView.start();
                }
            }
        },1000);
    }

    @Override
    public void onXlDoAction(ActionBean actionBean) {

    }

    private void onGameEnd(){

        // Counts are sent before the end page appears, and the end page is shown the same counts.
        FhtkUtil.upLoadCj(this,mIntRightCnt,mIntErrorCnt);
        TiLiUtil.cutTili(this, Config.TLScene.tl_fhtk);
        XlUtil.addTotalXlTimes(this,Config.GameMtype.fhtk,"");
        XlUtil.addTodayXlTimes(this,Config.GameMtype.fhtk,"");

        // The callback restarts a round in place without recreating the activity; its arguments
        // are ignored.
        FloatShowUtil.showEndPageRightErrorCnt(this, mFrameFloat, Config.TLScene.tl_fhtk, mIntRightCnt, mIntErrorCnt, new IOnBtnClick() {
            @Override
            public void onClick(Object... obj) {
                //重新开始一轮
                mIntRightCnt = 0;
                mIntErrorCnt = 0;

                mTextCurrentLevel.setText("1");
                mTextRightCnt.setText("0");
                mTextErrorCnt.setText("0");

                mFhtkView.start();
            }
        });
    }
}
