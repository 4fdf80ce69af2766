/*
 * Hosts the grid game screen. It reads the saved grid size through AccountManager, shows it as an
 * "N x N" label and starts SzzhView at that size. Header clicks go through one anti-shake
 * dispatcher: back finishes, help shows the help page, and the size selector opens a
 * SelectSzzhGridsPop dropdown whose new choice is saved and restarts the view. The activity
 * listens to SzzhView as its IOnXlListener; on success it updates the counters, uploads the time
 * and deducts stamina, then after two seconds shows an end panel whose button starts a new level.
 * finish releases the view and drops any pending handler posts.
 */
package com.lz.lib.szzh.activity;

import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.lz.lib.szzh.R;
import com.lz.lib.szzh.bean.Config;
import com.lz.lib.szzh.utils.SzzhUtil;
import com.lz.lib.szzh.view.SelectSzzhGridsPop;
import com.lz.lib.szzh.view.SzzhView;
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

public class SzzhActivity extends BaseActivity implements IOnXlListener {

    /**
     * Preference key for the chosen grid size; SzzhUtil reads the same key, so both must agree,
     * and a missing value falls back to 3.
     */
    public final static String Key_Szzh_Mode="szzh_lib_mode";
    private SzzhView mSzzhView;
    private FrameLayout mFrameFloat,mFrameSelectMode;
    private SelectSzzhGridsPop mSelectModePop;
    private TextView mTextSelectMode;
    private ImageView mImageSelectModeIcon;
    /**
     * Every header view uses this one listener, so all clicks reach onPageViewClick.
     */
    private CustClickListener mClickListener=new CustClickListener(){
        @Override
        protected void onViewClick(View view) {
            onPageViewClick(view);
        }
    };
    /**
     * Side length of the square grid; the popup offers only 3 to 7, and this value is the saved
     * preference and also the level type sent with scores and counters.
     */
    private int mIntGameMode=3;  //3 4 5 6 7
    /**
     * Main-thread handler used only for the delayed end page, so finish can cancel it.
     */
    private Handler mHandler=new Handler(Looper.getMainLooper());
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_szzh);
       initView();
    }

    private void initView() {
        ScreenUtils.hideSystemUI(this);
        StatusBarUtils.setTranslucentStatusBar(this);
        StatusBarUtils.setStatusBarFontColor(this, true);

        mFrameFloat=findViewById(R.id.fl_float);
        // Read before the label and the start page are set up, because both depend on it.
        mIntGameMode= AccountManager.getInstance(this).getInt(Key_Szzh_Mode,3);
        ImageView imageBack=findViewById(R.id.iv_back);
        imageBack.setOnClickListener(mClickListener);

        mFrameSelectMode=findViewById(R.id.fl_select_grid);
        mTextSelectMode=findViewById(R.id.tv_select_mode);
        mImageSelectModeIcon=findViewById(R.id.iv_select_mode_icon);
        mFrameSelectMode.setOnClickListener(mClickListener);

       // A stored value outside 3 to 7 matches no branch, so the label keeps its layout text while
       // the view still starts with that value.
       if(mIntGameMode==3){
           mTextSelectMode.setText("3 x 3");
       }else if(mIntGameMode==4){
           mTextSelectMode.setText("4 x 4");
       }else if(mIntGameMode==5){
           mTextSelectMode.setText("5 x 5");
       }else if(mIntGameMode==6){
           mTextSelectMode.setText("6 x 6");
       }else if(mIntGameMode==7){
           mTextSelectMode.setText("7 x 7");
       }

        ImageView imageHelp=findViewById(R.id.iv_help);
        imageHelp.setOnClickListener(mClickListener);

        mSzzhView=findViewById(R.id.view_szzh);
        mSzzhView.setOnXlListener(this);
        mSzzhView.showStartPage(mIntGameMode);
    }

    private void onPageViewClick(View view) {
        // Ignores the click when mAntiShake.check returns true for this view.
        if(mAntiShake.check(view)) return;
         int id=view.getId();
         if(id==R.id.iv_back){
             //返回按钮
             finish();
         }else if(id==R.id.iv_help){
             //帮助说明
             mSzzhView.showHelpPage();
         }else if(id==R.id.fl_select_grid){
             //选择模式
             if(mSzzhView.ismBooleanCanClick()==false ){
                 //不可以点击
                 return;
             }
             // The popup is built once and reused, and its callback reads this activity's fields,
             // so later openings see the current mode.
             if(mSelectModePop==null){
                 mSelectModePop=new SelectSzzhGridsPop(this, mFrameSelectMode, new SelectSzzhGridsPop.PopWindowOnClickListener() {
                     @Override
                     public void onClick(int size) {
                         // -1 comes from the popup's dismiss listener; picking an item dismisses
                         // first, so the callback gets -1 and then the size, and both reset the
                         // arrow.
                         if(size==-1){//关闭 ，显示下箭头
                             mImageSelectModeIcon.setImageResource(R.mipmap.szzh_public_icon_down);
                         }else{
                             mImageSelectModeIcon.setImageResource(R.mipmap.szzh_public_icon_down);
                             mTextSelectMode.setText(size+" x "+size);
                             // Picking the size already in use only refreshes the label; a new
                             // size is saved and the view is restarted at its start page.
                             if(size!=mIntGameMode){
                                 mIntGameMode=size;
                                 AccountManager.getInstance(SzzhActivity.this).putInt(Key_Szzh_Mode,size);
                                 mSzzhView.showStartPage(size);
                             }
                         }
                     }
                 });
             }
             // The arrow points up while the list is open and is set back down in the callback on
             // any close.
             mSelectModePop.showPop();
             mImageSelectModeIcon.setImageResource(R.mipmap.szzh_public_icon_up);
         }
    }

    @Override
    public void finish() {
        // The view is released and queued runnables are cleared after the base finish, so the
        // two-second end page cannot appear after leaving.
        super.finish();
        mSzzhView.release();
        mHandler.removeCallbacksAndMessages(null);
    }

    @Override
    public void onXlSuccess(XlResultBean xlBean) {

        // Counters and the upload key on the mode as a string; for example, mode 5 gives "5".
        XlUtil.addTotalXlTimes(SzzhActivity.this,Config.GameMtype.szzh,""+mIntGameMode);
        XlUtil.addTodayXlTimes(SzzhActivity.this,Config.GameMtype.szzh,""+mIntGameMode);
        long spendTimeMil = xlBean.getSpendTime();
        SzzhUtil.upLoadCj(this,mIntGameMode+"",spendTimeMil);
        TiLiUtil.cutTili(this, Config.TLScene.tl_szzh);
        // The end panel waits 2000 ms, and finish removes it if the user leaves first.
        mHandler.postDelayed(new Runnable() {
            @Override
            public void run() {
                FloatShowUtil.showEndPageSuccesOrFailedWithTime(SzzhActivity.this, mFrameFloat, Config.TLScene.tl_szzh, true, spendTimeMil
                        , new IOnBtnClick() {
                            @Override
                            public void onClick(Object... objs) {
                                // The panel's button restarts at the mode current when it is
                                // clicked, not the mode at success time.
                                mSzzhView.initLevel(mIntGameMode);
                            }
                        });
            }
        },2000);
    }

    @Override
    public void onXlFailed(XlResultBean xlBean) {

    }

    @Override
    public void onXlDoAction(ActionBean actionBean) {

    }

}
