/*
 * Runs a ten-round game around mCsdrView, which reports each judged answer through the
 * IOnXlListener callbacks. The activity counts right and wrong answers and refreshes three labels.
 * After each answer, a check delayed by one second either asks the view for a new level with
 * setLevelData or, once right plus wrong reaches mIntTotalCnt, calls gameEnd. gameEnd passes the
 * counts to CsdrUtil and the other utilities, then shows an end page whose button resets the
 * counters and starts another run. Any call to finish, including the back button's, releases the
 * view.
 */
package com.lz.lib.csdr.activity;

import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.lz.lib.csdr.R;
import com.lz.lib.csdr.utils.CsdrUtil;
import com.lz.lib.csdr.view.CsdrView;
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

public class CsdrActivity extends BaseActivity implements IOnXlListener{

    private FrameLayout mFrameFloat;
    private CsdrView mCsdrView;

    private TextView mTextErrorCnt;
    private TextView mTextRightCnt;
    private TextView mTextGameTime;

    /**
     * Counts of answers judged wrong and right in the current run; their sum is the number of
     * rounds played, which is compared with mIntTotalCnt.
     */
    private int mIntErrorCnt;
    private int mIntRightCnt;

    private CustClickListener mClickListener = new CustClickListener() {
        @Override
        protected void onViewClick(View view) {
            onPageViewClick(view);
        }
    };

    private int mIntTotalCnt = 10;//总共关卡


    /**
     * Bound to the main looper, so the delayed runnables below run on the UI thread and may touch
     * views.
     */
    private Handler mHandler = new Handler(Looper.getMainLooper());

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_csdr);
        initView();
    }

    private void initView() {
        ScreenUtils.hideSystemUI(this);
        StatusBarUtils.setTranslucentStatusBar(this);
        StatusBarUtils.setStatusBarFontColor(this, true);
        mFrameFloat = findViewById(R.id.fl_float);

        ImageView ivBack = findViewById(R.id.iv_back);

        //返回按钮处理
        ivBack.setOnClickListener(mClickListener);

        mTextErrorCnt = findViewById(R.id.tv_error_cnt);
        mTextRightCnt = findViewById(R.id.tv_right_cnt);
        mTextGameTime = findViewById(R.id.tv_game_time);
        mCsdrView = findViewById(R.id.view_csdr);
        mCsdrView.setOnXlListener(this);

        //显示当前进度
        mTextGameTime.setText(mIntErrorCnt + mIntRightCnt + "/" + mIntTotalCnt);

        //设置游戏数据等
        mCsdrView.setLevelData();
    }

    /**
     * 页面所有view的点击事件
     */
    private void onPageViewClick(View view) {
        // A true result from the inherited mAntiShake check drops the click.
        if (mAntiShake.check(view)) return;
        if (view.getId() == R.id.iv_back) {
            finish();
        }
    }

    /**
     * 结束游戏
     */
    private void gameEnd() {

        //上传正确数和错误数
        CsdrUtil.upLoadCj(this, mIntRightCnt, mIntErrorCnt);

        //扣除游戏体力
        TiLiUtil.cutTili(this,"tl_csdr");

        //增加训练次数
        XlUtil.addTotalXlTimes(this,"csdr","");
        XlUtil.addTodayXlTimes(this,"csdr","");

        //显示结束界面,参数mIntRightCnt,mIntErrorCnt 正确数,出错数
        FloatShowUtil.showEndPageRightErrorCnt(this,mFrameFloat, "tl_csdr",mIntRightCnt,mIntErrorCnt,
                new IOnBtnClick() {
                    @Override
                    public void onClick(Object... objects) {
                        // Restart for a new run: both counters and their labels go back to zero,
                        // the progress reads "0/10", and a fresh level is requested.
                        mIntRightCnt = 0;
                        mIntErrorCnt = 0;
                        mTextErrorCnt.setText("0");
                        mTextRightCnt.setText("0");
                        mTextGameTime.setText(mIntErrorCnt + mIntRightCnt + "/" + mIntTotalCnt);
                        mCsdrView.setLevelData();
                    }
                });
    }

    @Override
    public void finish() {
        // Releases the view on every path that finishes the activity, not only the back button.
        super.finish();
        mCsdrView.release();
    }

    @Override
    public void onXlSuccess(XlResultBean xlResultBean) {
        mIntRightCnt++;
        mTextRightCnt.setText(mIntRightCnt+"");
        // Java evaluates left to right, so the two ints are added before the join. With 3 errors
        // and 4 rights the label reads "7/10", not "34/10".
        mTextGameTime.setText(mIntErrorCnt + mIntRightCnt + "/" + mIntTotalCnt);

        // The one-second delay comes before the next level. Example: with 6 right and 3 wrong,
        // another right answer makes 10 >= 10, so gameEnd runs instead of setLevelData.
        mHandler.postDelayed(new Runnable() {
            @Override
            public void run() {
                if(mIntErrorCnt+mIntRightCnt>=mIntTotalCnt){
                    gameEnd();
                    return;
                }
                mCsdrView.setLevelData();
            }
        },1000);
    }

    @Override
    public void onXlDoAction(ActionBean xlResultBean) {

    }

    @Override
    public void onXlFailed(XlResultBean xlResultBean) {
        mIntErrorCnt++;
        mTextErrorCnt.setText(mIntErrorCnt+"");
        mTextGameTime.setText(mIntErrorCnt + mIntRightCnt + "/" + mIntTotalCnt);

        // Mirrors the success path, so whichever result brings the total to ten ends the run.
        mHandler.postDelayed(new Runnable() {
            @Override
            public void run() {
                if(mIntErrorCnt+mIntRightCnt>=mIntTotalCnt){
                    gameEnd();
                    return;
                }
                mCsdrView.setLevelData();
            }
        },1000);

    }
}
