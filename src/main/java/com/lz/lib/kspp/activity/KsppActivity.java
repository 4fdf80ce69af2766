/*
 * Hosts the KsppView game. It restores the saved grid size, lets the player pick another through a
 * SelectKsppPop once the view reports the start action, and reacts to a successful round. On
 * success it bumps the training counters, calls TiLiUtil.cutTili for the tl_kspp scene and shows
 * the end page. It then uploads the score and fetches the best score to fill that page. The grid
 * size is kept in AccountManager under Key_Kspp_Mode and drives both the N x N label and
 * KsppView.createGrids.
 */
package com.lz.lib.kspp.activity;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.lz.lib.kspp.R;
import com.lz.lib.kspp.utils.KsppUtil;
import com.lz.lib.kspp.view.KsppView;
import com.lz.lib.kspp.view.SelectKsppPop;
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

public class KsppActivity extends BaseActivity implements IOnXlListener {
    /**
     * The grid size is appended, e.g. Key_Best_Result_Kspp_4 for 4 x 4.
     */
    public static final String Key_Best_Result = "Key_Best_Result_Kspp_";//按模式保存的最好成绩
    /**
     * Used as the key unchanged, with no suffix.
     */
    public static final String Key_Kspp_Mode = "Key_Kspp_Mode_";//每行格子数
    private FrameLayout mFrameSelectGrids;
    private ImageView mImageSelectIcon;
    private TextView mTextSelectNumOneLine;
    private FrameLayout mFrameFloat;
    private KsppView mKsppView;
    /**
     * Grid cells per row; also the suffix of the best-result key.
     */
    private int mIntLevelMode;
    private TextView mTextTitle;
    private SelectKsppPop mSelectKsppPop;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_kspp);
        initView();
    }
    private void initView(){
        ScreenUtils.hideSystemUI(this);
        StatusBarUtils.setTranslucentStatusBar(this);
        StatusBarUtils.setStatusBarFontColor(this, true);

        mFrameFloat = findViewById(R.id.fl_float);

        findViewById(R.id.iv_back).setOnClickListener(mCustClickListener);

        mFrameSelectGrids = findViewById(R.id.fl_select_grid);
        // Hidden until onXlDoAction receives "start".
        mFrameSelectGrids.setVisibility(View.GONE);
        mTextSelectNumOneLine = findViewById(R.id.tv_select_num_oneline);
        mImageSelectIcon = findViewById(R.id.iv_select_mode);
        mFrameSelectGrids.setOnClickListener(mCustClickListener);
        mTextTitle = findViewById(R.id.tv_title);

        mIntLevelMode = getLevelMode();
        // The label reads "4 x 4" when no size has been saved.
        mTextSelectNumOneLine.setText(mIntLevelMode+" "+"x"+" "+mIntLevelMode);

        mKsppView = findViewById(R.id.view_kspp);
        mKsppView.setOnXlListener(this);
        mKsppView.showStartPage(mIntLevelMode);
    }
    /**
     * Defaults to 4 when no size is stored.
     */
    private int getLevelMode(){
        return AccountManager.getInstance(this).getInt(Key_Kspp_Mode,4);
    }
    private void onPageViewClick(View v){
        // Clicks rejected by the shared anti-shake check are ignored.
        if (mAntiShake.check(v)){
            return;
        }
        int id = v.getId();
        if (id == R.id.iv_back) {
                finish();
        } else if (id == R.id.fl_select_grid) {
                // The size cannot change while the view does not accept game clicks.
                if(!mKsppView.ismBooleanCanGameClick()) {
                    return;
                }
                // Built on the first tap and reused afterwards.
                if (mSelectKsppPop == null){
                    mSelectKsppPop = new SelectKsppPop(this, mFrameSelectGrids, new SelectKsppPop.PopWindowOnClickListener() {
                        @Override
                        public void onClick(int type) {
                            // -1 reports that the popup closed, and only the arrow icon is reset.
                            // Picking the current size does nothing.
                            if(type == -1){//隐藏
                                mImageSelectIcon.setImageResource(R.mipmap.kspp_play_btn_down);
                                return;
                            }else if(mIntLevelMode == type){
                                return;
                            } else{
                                // Saved before the grid is rebuilt, so the next launch and the
                                // restart button in onXlSuccess read the new size.
                                AccountManager.getInstance(KsppActivity.this).putInt(Key_Kspp_Mode,type);
                            }
                            mIntLevelMode = type;
                            mKsppView.createGrids(mIntLevelMode);
                            mTextSelectNumOneLine.setText(mIntLevelMode+" "+"x"+" "+mIntLevelMode);
                        }
                    });
                }
                // The arrow points up while the popup is open.
                mImageSelectIcon.setImageResource(R.mipmap.kspp_play_btn_up);
                mSelectKsppPop.showPop();
        }
    }
    @Override
    public void finish() {
        super.finish();
        // Releases the view's resources after the activity is marked as finishing.
        mKsppView.release();
    }

    private CustClickListener mCustClickListener = new CustClickListener() {
        @Override
        protected void onViewClick(View view) {
            onPageViewClick(view);
        }
    };

    @Override
    public void onXlSuccess(XlResultBean xlResultBean) {
        // A null result is ignored: no counters, no deduction and no upload.
        if (xlResultBean==null){
            return;
        }
        XlUtil.addTotalXlTimes(this,"kspp","");
        XlUtil.addTodayXlTimes(this,"kspp","");

        int result = xlResultBean.getResult();

        TiLiUtil.cutTili(this,"tl_kspp");
        // Returns the end-page TextView for the best score, which the query below fills later. The
        // restart button re-reads the saved size, which may differ from mIntLevelMode, and
        // rebuilds the grid.
        TextView tvBest = FloatShowUtil.showEndPageMyResultAndBestResultSuccess(this,mFrameFloat, "tl_kspp", result + "", new IOnBtnClick() {
            @Override
            public void onClick(Object... objs) {
                mIntLevelMode = getLevelMode();
                mKsppView.createGrids(mIntLevelMode);
            }
        });
        // The best score is fetched only after the upload reports success. result is captured by
        // the callbacks, while mIntLevelMode is read when they run.
        KsppUtil.upLoadCj(this, mIntLevelMode, result, new ISuccess() {
            @Override
            public void onSuccess() {
                KsppUtil.queryUserCj(KsppActivity.this, new IOnGetBestCj() {
                    @Override
                    public void onBestCj(String bestResult) {
                        int best = 0;
                        if(!TextUtils.isEmpty(bestResult)&&result>=Integer.parseInt(bestResult)){
                            best = Integer.parseInt(bestResult);
                        }else{
                            best = result;
                            AccountManager.getInstance(KsppActivity.this).putInt(Key_Best_Result+ mIntLevelMode,result);
                        }
                        // The end page may not provide a best-score view.
                        if(tvBest!=null){
                            tvBest.setText(best+"");
                        }
                    }
                });

            }
        });
    }

    @Override
    public void onXlFailed(XlResultBean xlResultBean) {

    }

    @Override
    public void onXlDoAction(ActionBean actionBean) {
        // Only the "start" action is handled; it reveals the size selector and hides the title.
        if(actionBean==null){
            return;
        }
        if("start".equals(actionBean.getAction())){
            mFrameSelectGrids.setVisibility(View.VISIBLE);
            mTextTitle.setVisibility(View.GONE);
        }
    }
}
