/*
 * Hosts the grid game screen. It reads the saved grid size (default 3), hands it to XzfkView and
 * reacts to that view's training callbacks. Tapping the size selector opens SelectXzfkPop, whose
 * accepted choice is stored under the game key and shown as "N x N". When a run ends, it is
 * counted, a successful score is uploaded, and an end page is floated over fl_float whose button
 * restarts the game. The title shows until a "start" action arrives; the selector then replaces it
 * until the run ends.
 */
package com.lz.lib.xzfk.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.lz.lib.xzfk.R;
import com.lz.lib.xzfk.bean.Config.GameMtype;
import com.lz.lib.xzfk.bean.Config.TLScene;
import com.lz.lib.xzfk.utils.XzfkUtil;
import com.lz.lib.xzfk.view.SelectXzfkPop;
import com.lz.lib.xzfk.view.XzfkView;
import com.lz.public_library.activity.BaseActivity;
import com.lz.public_library.bean.ActionBean;
import com.lz.public_library.bean.XlResultBean;
import com.lz.public_library.interfac.CustClickListener;
import com.lz.public_library.interfac.IOnBtnClick;
import com.lz.public_library.interfac.IOnXlListener;
import com.lz.public_library.utils.AccountManager;
import com.lz.public_library.utils.FloatShowUtil;
import com.lz.public_library.utils.ScreenUtils;
import com.lz.public_library.utils.StatusBarUtil.StatusBarUtils;
import com.lz.public_library.utils.TiLiUtil;
import com.lz.public_library.utils.XlUtil;

/**
 * Registered as the view's listener in initView, so all three IOnXlListener callbacks come from
 * mXzfkView.
 */
public class XzfkActivity extends BaseActivity implements IOnXlListener {

    private FrameLayout mFrameFloat;
    private ImageView mImageBack;
    private FrameLayout mFrameSelectGrids;
    private TextView mTextSelectNumOneLine;
    private ImageView mImageSelectIcon;
    private TextView mTextTitle;


    private XzfkView mXzfkView;

    /**
     * Current grid edge length; read from storage at creation and changed only after a new size
     * passes the stamina check in the popup callback.
     */
    private int mIntLevelMode;

    /**
     * Created lazily on the first selector tap and reused afterwards, so the listener below is
     * bound once.
     */
    private SelectXzfkPop mSelectXzfkPop;

    private boolean isShowAd;


    /**
     * Routes every click through onPageViewClick, which adds the anti-shake check.
     */
    private CustClickListener mClickListener = new CustClickListener() {
        @Override
        protected void onViewClick(View v) {
            onPageViewClick(v);
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_xzfk);
        initView();

    }

    private void initView() {
        ScreenUtils.hideSystemUI(this);
        StatusBarUtils.setTranslucentStatusBar(this);
        StatusBarUtils.setStatusBarFontColor(this, true);

        mFrameFloat = findViewById(R.id.fl_float);
        mImageBack = findViewById(R.id.iv_back);
        mImageBack.setOnClickListener(mClickListener);


        mFrameSelectGrids = findViewById(R.id.fl_select_grid);
        mTextSelectNumOneLine = findViewById(R.id.tv_select_num_oneline);
        mImageSelectIcon = findViewById(R.id.iv_select_mode);
        mFrameSelectGrids.setOnClickListener(mClickListener);

        mTextTitle = findViewById(R.id.tv_title);

        //游戏打开时，隐藏选择模式，显示标题
        mFrameSelectGrids.setVisibility(View.GONE);
        mTextTitle.setVisibility(View.VISIBLE);


        // Must be read before initPage so the view builds a grid of the saved size; e.g. a stored
        // 5 yields a 5 x 5 grid and the label "5 x 5".
        mIntLevelMode = getLevelMode();
        mTextSelectNumOneLine.setText(mIntLevelMode + " x " + mIntLevelMode);

        mXzfkView = findViewById(R.id.view_xzfk);
        mXzfkView.setOnXlListener(this);
        mXzfkView.initPage(mIntLevelMode, TLScene.tl_xzfk);

    }

    /**
     * Same key and default as XzfkUtil.getGameMode, so both agree on the size when nothing is
     * stored.
     */
    private int getLevelMode() {
        return AccountManager.getInstance(this).getInt(GameMtype.xzfk, 3);
    }


    private void onPageViewClick(View v) {
        // Drops a tap that mAntiShake flags as repeated, so a quick double tap is handled once.
        if (mAntiShake.check(v)) {
            return;
        }
        int id = v.getId();
        if (id == R.id.iv_back) {
            finish();
        } else if (id == R.id.fl_select_grid) {
            // Ignores the selector while the view refuses game clicks.
            if (!mXzfkView.ismBooleanCanGameClick()) {
                return;
            }

            mXzfkView.setmBooleanCanGameClick(false);
            if (mSelectXzfkPop == null) {
                mSelectXzfkPop = new SelectXzfkPop(this, mFrameSelectGrids, new SelectXzfkPop.PopWindowOnClickListener() {
                    @Override
                    public void onClick(int level) {
                        // The popup reports -1 on every dismissal, including just before a number
                        // tap, so here the arrow is only reset to its down icon.
                        if (level == -1) {
                            mImageSelectIcon.setImageResource(R.mipmap.play_btn_down);
                            return;
                        }
                        // Choosing the size already in play does nothing more; the dismissal has
                        // already reset the icon.
                        if (mIntLevelMode == level) {
                            return;
                        }

                        // The view is told of the new size before the stamina check; only with
                        // stamina is the size saved and the label updated, otherwise the title
                        // returns and mIntLevelMode keeps its old value.
                        mXzfkView.onSelectMode(level);
                        if (!TiLiUtil.hasTili(XzfkActivity.this, TLScene.tl_xzfk)) {
                            //体力不足时，隐藏选择模式，显示标题
                            mFrameSelectGrids.setVisibility(View.GONE);
                            mTextTitle.setVisibility(View.VISIBLE);
                            return;
                        }

                        mFrameSelectGrids.setVisibility(View.VISIBLE);
                        mTextTitle.setVisibility(View.GONE);

                        AccountManager.getInstance(XzfkActivity.this).putInt(GameMtype.xzfk, level);
                        mIntLevelMode = level;
                        mTextSelectNumOneLine.setText(mIntLevelMode + " x " + mIntLevelMode);
                    }
                });
            }

            // Flips the arrow up while the popup is open; the -1 dismissal path flips it back.
            mImageSelectIcon.setImageResource(R.mipmap.play_btn_up);
            mSelectXzfkPop.showPop();

            // Game clicks are blocked only while the popup is built and shown, and re-enabled as
            // soon as showPop returns.
            mXzfkView.setmBooleanCanGameClick(true);
        }

    }


    @Override
    public void finish() {
        super.finish();
        // Releases the view after the activity is marked finishing, whether finish came from the
        // back button or elsewhere.
        mXzfkView.release();
    }

    @Override
    public void onXlSuccess(XlResultBean xlData) {
        if (xlData == null) {
            return;
        }
        // Closes an open size popup so it does not sit above the end page.
        if (mSelectXzfkPop != null) {
            mSelectXzfkPop.dismiss();
        }

        //更新训练总次数及今日训练次数
        XlUtil.addTotalXlTimes(this, GameMtype.xzfk, mIntLevelMode + "");
        // Counts are keyed by game and by size as text, e.g. level 4 is recorded as "4".
        XlUtil.addTodayXlTimes(this, GameMtype.xzfk, mIntLevelMode + "");
        mFrameSelectGrids.setVisibility(View.GONE);

        // Only a successful run uploads a score, sending the size and the spend time from the
        // result.
        XzfkUtil.upLoadCj(this, mIntLevelMode + "", xlData.getSpendTime());
        FloatShowUtil.showEndPageSuccesOrFailedWithTime(this, mFrameFloat, TLScene.tl_xzfk, true, xlData.getSpendTime(), new IOnBtnClick() {
            @Override
            public void onClick(Object... objs) {

                // Restart button on the end page: bring back the selector and start a new run at
                // the current size.
                mFrameSelectGrids.setVisibility(View.VISIBLE);
                mTextTitle.setVisibility(View.GONE);

                mXzfkView.startAgain();
            }
        });


    }

    @Override
    public void onXlFailed(XlResultBean xlData) {
        if (xlData == null) {
            return;
        }
        //更新训练总次数及今日训练次数
        XlUtil.addTotalXlTimes(this, GameMtype.xzfk, mIntLevelMode + "");
        XlUtil.addTodayXlTimes(this, GameMtype.xzfk, mIntLevelMode + "");
        if (mSelectXzfkPop != null) {
            mSelectXzfkPop.dismiss();
        }

        mFrameSelectGrids.setVisibility(View.GONE);
        FloatShowUtil.showEndPageSuccesOrFailedWithTime(this, mFrameFloat, TLScene.tl_xzfk, false, xlData.getSpendTime(), new IOnBtnClick() {
            @Override
            public void onClick(Object... objs) {

                mFrameSelectGrids.setVisibility(View.VISIBLE);
                mTextTitle.setVisibility(View.GONE);

                mXzfkView.startAgain();
            }
        });
    }

    @Override
    public void onXlDoAction(ActionBean actionBean) {
        if (actionBean == null) {
            return;
        }


        // Only the "start" action changes the header; other actions are ignored.
        if ("start".equals(actionBean.getAction())) {
            mFrameSelectGrids.setVisibility(View.VISIBLE);
            mTextTitle.setVisibility(View.GONE);
        }
    }
}
