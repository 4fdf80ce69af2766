/*
 * Hosts a grid game screen. It builds the page, restores the saved grid size for the SetfgView_dz
 * board, and enables the size selector and links the HuYan toggle only after the board's initLevel
 * callback runs. Clicking the selector opens a SelectDuiZhanGridsPop, and the size chosen there is
 * saved and passed to the board. Board events arriving through IOnXlListener lock the selector on
 * a "start" action and unlock it on success. The HuYan callbacks restyle both this page and the
 * board.
 */
package com.lz.lib.setfg.activity;

import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.lz.lib.setfg.R;
import com.lz.lib.setfg.bean.UiChangeResBean;
import com.lz.lib.setfg.interfac.IOnHuYanChange;
import com.lz.lib.setfg.utils.HuYanManager;
import com.lz.lib.setfg.view.SelectDuiZhanGridsPop;
import com.lz.lib.setfg.view.SetfgView_dz;
import com.lz.public_library.activity.BaseActivity;
import com.lz.public_library.bean.ActionBean;
import com.lz.public_library.bean.XlResultBean;
import com.lz.public_library.interfac.CustClickListener;
import com.lz.public_library.interfac.IOnXlListener;
import com.lz.public_library.utils.AccountManager;
import com.lz.public_library.utils.MessageUtil;
import com.lz.public_library.utils.ScreenUtils;
import com.lz.public_library.utils.SoundPoolUtil;
import com.lz.public_library.utils.StatusBarUtil.StatusBarUtils;
import com.lz.public_library.utils.VibrateHelp;
import com.lz.public_library.view.FitSizeFrameLayout;

public class Setfg_dz_Activity extends BaseActivity implements IOnXlListener {


    private FitSizeFrameLayout mFrameSelectGrids;
    private ImageView mImageBack, mImageSelectIcon;
    private FrameLayout mFrameHuYan;
    private TextView mTextSelectNumOneLine, mTextMode, mTextModeFenge;
    private SelectDuiZhanGridsPop mSelectGridsPop;
    private SetfgView_dz mSetfgView_dz;
    /**
     * Game-type tag passed to HuYanManager and to checkAndShowEndPage. It also suffixes the
     * preference key below, giving "gameModedz".
     */
    private static final String mStringGameType = "dz";
    private static final String Key_Game_Mode = "gameMode" + mStringGameType;
    private LinearLayout mLinearRootPage;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_dz);
        initView();
    }

    private void initView() {
        ScreenUtils.hideSystemUI(this);
        StatusBarUtils.setTranslucentStatusBar(this);
        StatusBarUtils.setStatusBarFontColor(this,true);
        mLinearRootPage = findViewById(R.id.ll_root);
        mImageBack = findViewById(R.id.iv_back);
        mImageBack.setOnClickListener(mClickListener);
        mFrameHuYan = findViewById(R.id.fl_hy);
        mFrameSelectGrids = findViewById(R.id.fl_select_grid);
        mFrameSelectGrids.setOnClickListener(mClickListener);
        mTextMode = findViewById(R.id.tv_mode);
        mTextModeFenge = findViewById(R.id.tv_mode_fenge);
        mTextSelectNumOneLine = findViewById(R.id.tv_select_num_oneline);
        mImageSelectIcon = findViewById(R.id.iv_select_mode);
        mSetfgView_dz = findViewById(R.id.view_set_dz);
        mSetfgView_dz.setOnXlListener(this);
        // Reads the saved grid size, defaulting to 3, so a stored 4 shows as "4 x 4". The same key
        // is written when the popup reports a choice.
        int modeNum = AccountManager.getInstance(this).getInt(Key_Game_Mode, 3);
        mTextSelectNumOneLine.setText( ""+modeNum+" x "+modeNum+"");
        // The selector and the HuYan button are set up only inside the callback given to
        // initLevel, so they are wired once the board has taken the level.
        mSetfgView_dz.initLevel(modeNum, new Runnable() {
            @Override
            public void run() {
                setTopSelectModeStatus(true);
                HuYanManager.linkHuYanBtn(Setfg_dz_Activity.this, mStringGameType, mFrameHuYan, new IOnHuYanChange() {
                    @Override
                    public void onHuYanChange(UiChangeResBean resBean) {
                        setHuYanUiStauts(resBean);
                        mSetfgView_dz.setHuYanUiStauts(resBean);
                    }

                    @Override
                    public void onHuYanOpenVip(final Runnable onSuccess) {
                        // Sends "czVip" through MessageUtil with a runnable that first runs the
                        // caller's onSuccess, if there is one, and then notifies the board through
                        // onHuYanOpenVip.
                        MessageUtil.sendMsg("czVip", new Runnable() {
                            @Override
                            public void run() {
                                if(onSuccess != null){
                                    onSuccess.run();
                                }
                                mSetfgView_dz.onHuYanOpenVip();
                            }
                        });
                    }
                });
            }
        });

    }

    // 设置护眼状态
    public void setHuYanUiStauts(UiChangeResBean resBean) {
        if (resBean == null) {
            return;
        }
        mLinearRootPage.setBackgroundColor(resBean.getRootPageColor());
        mImageBack.setImageResource(resBean.getBackImgRes());
        mImageSelectIcon.setImageResource(resBean.getSelectModeArrowRes());
        // setTopSelectModeStatus shows the arrow only when the selector is clickable, so the
        // arrow's visibility records the current state. Reapplying that same state recolours the
        // selector for the new HuYan mode without changing whether it can be clicked.
        if (mImageSelectIcon.getVisibility() == View.VISIBLE) {
            setTopSelectModeStatus(true);
        } else {
            setTopSelectModeStatus(false);
        }
    }

    /**
     * Picks one of four palettes from the clickable flag and the current HuYan mode, and colours
     * the frame background, the two labels and the separator. When not clickable, the arrow is
     * made invisible, so it keeps its space, and the frame stops taking clicks.
     */
    private void setTopSelectModeStatus(boolean clickable) {
        boolean huyanMode = HuYanManager.isHuYanMode(this);
        int textColor, fengeColor;
        if (clickable) {
            if (huyanMode) {
                mFrameSelectGrids.setBackgroundColor(Color.parseColor("#d9d9d6"));
                textColor = Color.parseColor("#5e71d6");
                fengeColor = Color.parseColor("#93a0e1");
                mImageSelectIcon.setVisibility(View.VISIBLE);
            } else {
                mFrameSelectGrids.setBackgroundColor(Color.parseColor("#e7ebff"));
                textColor = Color.parseColor("#647bff");
                fengeColor = Color.parseColor("#b8c3ff");
                mImageSelectIcon.setVisibility(View.VISIBLE);
            }
        } else {
            if (huyanMode) {
                mFrameSelectGrids.setBackgroundColor(Color.parseColor("#e4e2d7"));
                textColor = Color.parseColor("#a7aed7");
                fengeColor = Color.parseColor("#c1c5dd");
                mImageSelectIcon.setVisibility(View.INVISIBLE);
            } else {
                mFrameSelectGrids.setBackgroundColor(Color.parseColor("#f6f8fe"));
                textColor = Color.parseColor("#c8ccdf");
                fengeColor = Color.parseColor("#e5e7f1");
                mImageSelectIcon.setVisibility(View.INVISIBLE);
            }
        }
        mTextMode.setTextColor(textColor);
        mTextModeFenge.setTextColor(fengeColor);
        mTextSelectNumOneLine.setTextColor(textColor);
        mFrameSelectGrids.setClickable(clickable);
    }

    private final CustClickListener mClickListener = new CustClickListener() {
        @Override
        protected void onViewClick(View v) {
            onPageViewClick(v);
        }
    };

    private void onPageViewClick(View v) {
        // Drops the click when mAntiShake.check reports it; this applies to both the back button
        // and the selector.
        if(mAntiShake.check(v)){
            return;
        }
        int id = v.getId();
        if (id == R.id.iv_back) {
            finish();
        } else if ( id == R.id.fl_select_grid) {
            // While the board is not accepting game clicks, the grid-size popup cannot be opened
            // either.
            if (!mSetfgView_dz.ismBooleanCanGameClick()) {
                return;
            }
            // The flag is cleared while the popup is built and shown, and is set back to true
            // right after showPop returns.
            mSetfgView_dz.setmBooleanCanGameClick(false);
            // The popup is created on first use and then reused with the same listener.
            if (mSelectGridsPop == null) {
                mSelectGridsPop = new SelectDuiZhanGridsPop(this, mFrameSelectGrids, new SelectDuiZhanGridsPop.PopWindowOnClickListener() {
                    @Override
                    public void onClick(int modeNum) {
                        // A choice made while the board refuses clicks is ignored: nothing is
                        // saved and the board keeps its size.
                        if (!mSetfgView_dz.ismBooleanCanGameClick()) {
                            return;
                        }
                        AccountManager.getInstance(Setfg_dz_Activity.this).putInt(Key_Game_Mode, modeNum);
                        mSetfgView_dz.selectMode(modeNum);
                        mTextSelectNumOneLine.setText( ""+modeNum+" x "+modeNum+"");
                    }
                });
            }
            mSelectGridsPop.showPop();
            mSetfgView_dz.setmBooleanCanGameClick(true);
        }
    }

    @Override
    public void finish() {
        // After the base finish, this releases the vibration helper, the shared sound pool and the
        // board. The null check covers a finish that happens before initView has found the board.
        super.finish();
        VibrateHelp.release();
        SoundPoolUtil.getInstance().release();
        if (mSetfgView_dz != null) {
            mSetfgView_dz.release();
        }
    }

    @Override
    public void onXlSuccess(XlResultBean resultBean) {
        // A successful round makes the selector usable again before the board decides whether to
        // show its end page for this game type.
        setTopSelectModeStatus(true);
        mSetfgView_dz.checkAndShowEndPage(Setfg_dz_Activity.mStringGameType);
    }

    @Override
    public void onXlFailed(XlResultBean resultBean) {

    }

    @Override
    public void onXlDoAction(ActionBean bean) {
        if (bean == null) {
            return;
        }
        // Only a "start" action is handled. It locks the selector so the grid size cannot be
        // changed while the round runs.
        if ("start".equals(bean.getAction())) {
            setTopSelectModeStatus(false);
        }
    }
}
