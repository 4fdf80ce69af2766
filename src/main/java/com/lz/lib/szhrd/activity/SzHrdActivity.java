/*
 * Runs a grid game of N×N cells (N from 3 to 8) shown by HrdView, filled with the numbers 1 to
 * N²−1 and one "*" cell. On startup it reads the stored mode, highlights it in the mode selector
 * and loads the grid. HrdView then reports start, step and time events through onXlDoAction, which
 * update the on-screen counters, and a win through onXlSuccess. That win records statistics and,
 * after a 100 ms delay on mHandler, shows a result overlay. The mode string mStringGameMode and
 * the flag mBooleanCanGameClick are shared by the click handler and the callbacks, and the flag
 * decides whether mode changes are accepted.
 */
package com.lz.lib.szhrd.activity;

import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.text.Html;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.lz.lib.szhrd.R;
import com.lz.lib.szhrd.utils.SzhrdUtil;
import com.lz.lib.szhrd.view.HrdView;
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
import com.lz.public_library.utils.TimeFormatUtil;
import com.lz.public_library.utils.XlUtil;

import java.util.ArrayList;
import java.util.List;

public class SzHrdActivity extends BaseActivity implements IOnXlListener {

    /**
     * Preference key that selectMode writes the chosen grid size to as an int, each time a mode is
     * applied.
     */
    public static final String Key_Szhrd_Mode="szhrd_lib_mode";

    private FrameLayout mFrameFloat;
    private ImageView mImageSelectModeArrow,mImageSelect3,mImageSelect4,mImageSelect5,mImageSelect6,mImageSelect7,mImageSelect8;
    private LinearLayout mLinearSelectModePage,mLinearLevelInfo;
    private TextView mTextSelectModeText,mTextLevelTime,mTextLevelStep,mTextTargetImgText;
    private HrdView mHrdView;
    /**
     * Holds the grid size as a digit string "3" to "8". setHdrData and selectMode pass it to
     * Integer.parseInt, so a value that is not a number would throw NumberFormatException.
     */
    private String mStringGameMode;

    /**
     * Is false while a click branch is running and from a win until the result overlay's button is
     * pressed. While it is false, the selector toggles and mode switches return without doing
     * anything.
     */
    private boolean mBooleanCanGameClick; //是否可点击 开始游戏等按钮


    /**
     * Sends each registered view's click to onPageViewClick, so all click handling lives in one
     * method.
     */
    private CustClickListener mClickListener=new CustClickListener() {
        @Override
        protected void onViewClick(View v) {
            onPageViewClick(v);
        }
    };


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_szhrd);
        initView();
    }


    /**
     * Views are looked up before selectMode and setHdrData run, because both methods write to
     * those fields right away. Clicks are only enabled once the first grid has been loaded.
     */
    private void  initView(){
        ScreenUtils.hideSystemUI(this);
        StatusBarUtils.setTranslucentStatusBar(this);
        StatusBarUtils.setStatusBarFontColor(this, true);

        mFrameFloat=findViewById(R.id.fl_float);

        ImageView imageBack=findViewById(R.id.iv_back); imageBack.setOnClickListener(mClickListener);
        mLinearLevelInfo=findViewById(R.id.ll_level_info);
        mTextLevelTime=findViewById(R.id.tv_level_time);
        mTextLevelStep=findViewById(R.id.tv_level_steps);
        mTextTargetImgText=findViewById(R.id.tv_target_img_text);

        FrameLayout flSelectMode=findViewById(R.id.fl_select_mode); flSelectMode.setOnClickListener(mClickListener);
        mTextSelectModeText=findViewById(R.id.tv_select_mode_text);
        mImageSelectModeArrow=findViewById(R.id.iv_select_mode_arrow);
        mLinearSelectModePage=findViewById(R.id.ll_select_mode_page); mLinearSelectModePage.setOnClickListener(mClickListener);

        LinearLayout lLSelect3=findViewById(R.id.ll_select_3);
        LinearLayout lLSelect4=findViewById(R.id.ll_select_4);
        LinearLayout lLSelect5=findViewById(R.id.ll_select_5);
        LinearLayout lLSelect6=findViewById(R.id.ll_select_6);
        LinearLayout lLSelect7=findViewById(R.id.ll_select_7);
        LinearLayout lLSelect8=findViewById(R.id.ll_select_8);
        lLSelect3.setOnClickListener(mClickListener); lLSelect4.setOnClickListener(mClickListener); lLSelect5.setOnClickListener(mClickListener);
        lLSelect6.setOnClickListener(mClickListener); lLSelect7.setOnClickListener(mClickListener); lLSelect8.setOnClickListener(mClickListener);
        mImageSelect3=findViewById(R.id.iv_select_3);
        mImageSelect4=findViewById(R.id.iv_select_4);
        mImageSelect5=findViewById(R.id.iv_select_5);
        mImageSelect6=findViewById(R.id.iv_select_6);
        mImageSelect7=findViewById(R.id.iv_select_7);
        mImageSelect8=findViewById(R.id.iv_select_8);

        mHrdView=findViewById(R.id.hrdview);
        // Registers this activity so that HrdView's start, step, time and success events reach the
        // callbacks below.
        mHrdView.setOnXlListener(this);

        // The stored mode is turned into a string with +"". A value outside 3 to 8 still sets the
        // selector text and the stored preference, but leaves every mode icon as it was.
        mStringGameMode=SzhrdUtil.getGameMode(this)+"";
        selectMode(mStringGameMode);
        setHdrData(mStringGameMode);
        mBooleanCanGameClick=true;
    }

    private void onPageViewClick(View view){
        // Clicks that mAntiShake.check flags are dropped before any branch is looked at.
        if(mAntiShake.check(view)) {
            return;
        }

        if(view.getId()==R.id.iv_back){
           finish();

        }else if(view.getId()==R.id.fl_select_mode){ //展开模式选择
            if(!mBooleanCanGameClick){ //避免点太快 展示又收起了
                return;
            }
            // Clearing and then restoring the flag all happens inside this synchronous branch, so
            // it only blocks clicks that arrive while the branch is running.
            mBooleanCanGameClick=false;
            mLinearSelectModePage.setVisibility(View.VISIBLE);
            mImageSelectModeArrow.setImageResource(R.mipmap.szhrd_public_top_up);
            mBooleanCanGameClick=true;

        }else if(view.getId()==R.id.ll_select_mode_page){ //折叠模式选择
            if(!mBooleanCanGameClick){ //避免点太快 展示又收起了
                return;
            }
            mBooleanCanGameClick=false;
            mLinearSelectModePage.setVisibility(View.GONE);
            mImageSelectModeArrow.setImageResource(R.mipmap.szhrd_public_top_down);
            mBooleanCanGameClick=true;





        }else if(view.getId()==R.id.ll_select_3){
            // Picking the mode that is already active returns at once, so the current board is not
            // reset.
            if("3".equals(mStringGameMode)){
                return;
            }
            if(!mBooleanCanGameClick){ //游戏中模式相关变量不能再变，得先终止游戏。避免点太快
                return;
            }
            mBooleanCanGameClick=false;
            mStringGameMode="3";
            selectMode(mStringGameMode);
            setHdrData(mStringGameMode);
            mBooleanCanGameClick=true;
            // Reuses the collapse branch to hide the selector page and turn the arrow back. It has
            // to run after the flag is set back to true, or the collapse branch would return early
            // and leave the page open.
            mLinearSelectModePage.performClick();

        }else if(view.getId()==R.id.ll_select_4){
            // Same steps as the 3×3 branch, but for mode "4".
            if("4".equals(mStringGameMode)){
                return;
            }
            if(!mBooleanCanGameClick){ //游戏中模式相关变量不能再变，得先终止游戏。避免点太快
                return;
            }
            mBooleanCanGameClick=false;
            mStringGameMode="4";
            selectMode(mStringGameMode);
            setHdrData(mStringGameMode);
            mBooleanCanGameClick=true;
            mLinearSelectModePage.performClick();




        }else if(view.getId()==R.id.ll_select_5){
            // Same steps as the 3×3 branch, but for mode "5".
            if("5".equals(mStringGameMode)){
                return;
            }
            if(!mBooleanCanGameClick){ //游戏中模式相关变量不能再变，得先终止游戏。避免点太快
                return;
            }
            mBooleanCanGameClick=false;
            mStringGameMode="5";
            selectMode(mStringGameMode);
            setHdrData(mStringGameMode);
            mBooleanCanGameClick=true;
            mLinearSelectModePage.performClick();




        }else if(view.getId()==R.id.ll_select_6){
            // Same steps as the 3×3 branch, but for mode "6".
            if("6".equals(mStringGameMode)){
                return;
            }
            if(!mBooleanCanGameClick){ //游戏中模式相关变量不能再变，得先终止游戏。避免点太快
                return;
            }
            mBooleanCanGameClick=false;
            mStringGameMode="6";
            selectMode(mStringGameMode);
            setHdrData(mStringGameMode);
            mBooleanCanGameClick=true;
            mLinearSelectModePage.performClick();



        }else if(view.getId()==R.id.ll_select_7){
            // Same steps as the 3×3 branch, but for mode "7".
            if("7".equals(mStringGameMode)){
                return;
            }
            if(!mBooleanCanGameClick){ //游戏中模式相关变量不能再变，得先终止游戏。避免点太快
                return;
            }
            mBooleanCanGameClick=false;
            mStringGameMode="7";
            selectMode(mStringGameMode);
            setHdrData(mStringGameMode);
            mBooleanCanGameClick=true;
            mLinearSelectModePage.performClick();


        }else if(view.getId()==R.id.ll_select_8){
            // Same steps as the 3×3 branch, but for mode "8".
            if("8".equals(mStringGameMode)){
                return;
            }
            if(!mBooleanCanGameClick){ //游戏中模式相关变量不能再变，得先终止游戏。避免点太快
                return;
            }
            mBooleanCanGameClick=false;
            mStringGameMode="8";
            selectMode(mStringGameMode);
            setHdrData(mStringGameMode);
            mBooleanCanGameClick=true;
            mLinearSelectModePage.performClick();
        }
    }




    //3*3 4*4 ...
    private void setHdrData(String stringGameMode){
        // Resets the time to the formatted value of zero seconds and the step count to "0". It
        // also hides the level-info panel and shows the target text until HrdView reports "start".
        String stringTReset= TimeFormatUtil.second2TimeSecond(0L); mTextLevelTime.setText(stringTReset);
        String stringCReset="0"; mTextLevelStep.setText(stringCReset);
        mLinearLevelInfo.setVisibility(View.GONE);
        mTextTargetImgText.setVisibility(View.VISIBLE);
        List<String> listData=new ArrayList<>();
        // The cell count is the size squared. For mode "3" that is 9: the loop adds "1" to "8" and
        // then "*" as the ninth entry, so the "*" cell always comes last.
        int iCountMax=Integer.parseInt(stringGameMode)*Integer.parseInt(stringGameMode);
        for (int i = 1; i < iCountMax+1; i++) {
            if(i==iCountMax){
                listData.add("*");
            }else{
                listData.add(""+i);
            }
        }
        // The view is locked before the new data is handed over. The shown code does not unlock it
        // here.
        mHrdView.setmBooleanForbiddenView(true);
        // The same parsed size is passed for both dimensions, so the grid is always square. The
        // "szhrd" tag matches the tag used for the statistics in onXlSuccess.
        mHrdView.setHrdData("szhrd",Integer.parseInt(stringGameMode),Integer.parseInt(stringGameMode),listData);
    }

    //选择数字谜模式
    private void selectMode(String stringGameMode){
        String stringTop;
        // For mode "4" this builds "4 <font color=#4097aa>x</font> 4". Html.fromHtml then renders
        // it as "4 x 4" with the x in that colour.
        stringTop=stringGameMode+" <font color=#4097aa>x</font> "+stringGameMode;
        mTextSelectModeText.setText(Html.fromHtml(stringTop));
        // Saves the mode on every call, including the first call from initView. The next launch
        // therefore reflects the last mode the player picked.
        AccountManager.getInstance(this).putInt(Key_Szhrd_Mode,Integer.parseInt(stringGameMode));
        // Exactly one icon is set to its "on" image and the other five to "off". A mode outside
        // "3" to "8" matches no branch and leaves the icons unchanged.
        if("3".equals(stringGameMode)){
            mImageSelect3.setImageResource(R.mipmap.szhrd_mode_3_on);
            mImageSelect4.setImageResource(R.mipmap.szhrd_mode_4_off);
            mImageSelect5.setImageResource(R.mipmap.szhrd_mode_5_off);
            mImageSelect6.setImageResource(R.mipmap.szhrd_mode_6_off);
            mImageSelect7.setImageResource(R.mipmap.szhrd_mode_7_off);
            mImageSelect8.setImageResource(R.mipmap.szhrd_mode_8_off);

        }else if("4".equals(stringGameMode)){
            mImageSelect3.setImageResource(R.mipmap.szhrd_mode_3_off);
            mImageSelect4.setImageResource(R.mipmap.szhrd_mode_4_on);
            mImageSelect5.setImageResource(R.mipmap.szhrd_mode_5_off);
            mImageSelect6.setImageResource(R.mipmap.szhrd_mode_6_off);
            mImageSelect7.setImageResource(R.mipmap.szhrd_mode_7_off);
            mImageSelect8.setImageResource(R.mipmap.szhrd_mode_8_off);

        }else if("5".equals(stringGameMode)){
            mImageSelect3.setImageResource(R.mipmap.szhrd_mode_3_off);
            mImageSelect4.setImageResource(R.mipmap.szhrd_mode_4_off);
            mImageSelect5.setImageResource(R.mipmap.szhrd_mode_5_on);
            mImageSelect6.setImageResource(R.mipmap.szhrd_mode_6_off);
            mImageSelect7.setImageResource(R.mipmap.szhrd_mode_7_off);
            mImageSelect8.setImageResource(R.mipmap.szhrd_mode_8_off);

        }else if("6".equals(stringGameMode)){
            mImageSelect3.setImageResource(R.mipmap.szhrd_mode_3_off);
            mImageSelect4.setImageResource(R.mipmap.szhrd_mode_4_off);
            mImageSelect5.setImageResource(R.mipmap.szhrd_mode_5_off);
            mImageSelect6.setImageResource(R.mipmap.szhrd_mode_6_on);
            mImageSelect7.setImageResource(R.mipmap.szhrd_mode_7_off);
            mImageSelect8.setImageResource(R.mipmap.szhrd_mode_8_off);


        }else if("7".equals(stringGameMode)){
            mImageSelect3.setImageResource(R.mipmap.szhrd_mode_3_off);
            mImageSelect4.setImageResource(R.mipmap.szhrd_mode_4_off);
            mImageSelect5.setImageResource(R.mipmap.szhrd_mode_5_off);
            mImageSelect6.setImageResource(R.mipmap.szhrd_mode_6_off);
            mImageSelect7.setImageResource(R.mipmap.szhrd_mode_7_on);
            mImageSelect8.setImageResource(R.mipmap.szhrd_mode_8_off);

        }else if("8".equals(stringGameMode)){
            mImageSelect3.setImageResource(R.mipmap.szhrd_mode_3_off);
            mImageSelect4.setImageResource(R.mipmap.szhrd_mode_4_off);
            mImageSelect5.setImageResource(R.mipmap.szhrd_mode_5_off);
            mImageSelect6.setImageResource(R.mipmap.szhrd_mode_6_off);
            mImageSelect7.setImageResource(R.mipmap.szhrd_mode_7_off);
            mImageSelect8.setImageResource(R.mipmap.szhrd_mode_8_on);
        }
    }

    /**
     * Main-thread handler used only for the delayed result overlay, so finish can cancel that
     * overlay if it has not yet run.
     */
    private Handler mHandler=new Handler(Looper.getMainLooper());

    @Override
    public void finish() {
        super.finish();
        mHandler.removeCallbacksAndMessages(null);
        if(mHrdView!=null){ mHrdView.release();}
    }



    @Override
    public void onXlSuccess(XlResultBean xlResultBean) {
        // Clicks and the board are locked first, so the mode cannot change while the result is
        // recorded and shown. They are unlocked only by the overlay button below.
        mBooleanCanGameClick=false;
        mHrdView.setmBooleanForbiddenView(true);
        // Both counters and the upload are keyed by the current mode string, so every grid size
        // keeps its own count.
        XlUtil.addTotalXlTimes(this,"szhrd",mStringGameMode);//成就：成功次数
        XlUtil.addTodayXlTimes(this,"szhrd",mStringGameMode);//成就：今日成功次数
        // Declared final so the anonymous Runnable and IOnBtnClick can capture it and pass it to
        // the overlay.
        final long spendTime=xlResultBean.getSpendTime();
        SzhrdUtil.upLoadCj(this,mStringGameMode,spendTime); //成就：排行上传
        // Calls TiLiUtil.cutTili with the "tl_szhrd" key once per win; the same key is passed to
        // the overlay.
        TiLiUtil.cutTili(this,"tl_szhrd");
        // The overlay is shown after a 100 ms delay on mHandler. finish removes it from the queue
        // if the activity closes first.
        mHandler.postDelayed(new Runnable() {
            @Override
            public void run() {
                FloatShowUtil.showEndPageSuccesOrFailedWithTime(SzHrdActivity.this, mFrameFloat, "tl_szhrd", true, spendTime, new IOnBtnClick() {
                    @Override
                    public void onClick(Object... object) {
                        // Resets the counters and shows the info panel straight away, because
                        // startAgain restarts play without waiting for a new "start" event. Clicks
                        // are enabled again only after the restart.
                        String stringTimeReset=TimeFormatUtil.second2TimeSecond(0L); mTextLevelTime.setText(stringTimeReset);
                        String stringStepReset="0"; mTextLevelStep.setText(stringStepReset);
                        mLinearLevelInfo.setVisibility(View.VISIBLE);
                        mTextTargetImgText.setVisibility(View.GONE);
                        mHrdView.startAgain();
                        mBooleanCanGameClick=true;
                    }
                });
            }
        },100);
    }

    /**
     * Failure events are ignored: the counters, flags and board stay as they are.
     */
    @Override
    public void onXlFailed(XlResultBean xlResultBean) {

    }

    @Override
    public void onXlDoAction(ActionBean actionBean) {
        // Null actions are ignored. Any action other than the three names below falls through with
        // no effect.
        if(actionBean==null){ return;}
        String stringAction=actionBean.getAction();
        // On "start", the target text is hidden and the live time and step panel is shown.
        if("start".equals(stringAction)) {
            mLinearLevelInfo.setVisibility(View.VISIBLE);
            mTextTargetImgText.setVisibility(View.GONE);

        }else if("action_add_step".equals(stringAction)){
            Object object=actionBean.getObject();
            // Only an Integer payload is accepted; anything else leaves the step text unchanged. A
            // payload of 12 shows as "12".
            if(object==null || !(object instanceof Integer)){ return;}
            int ic=(Integer) object;
            String stringStep=""+ic;
            mTextLevelStep.setText(stringStep);

        }else if("action_add_time".equals(stringAction)){
            Object object=actionBean.getObject();
            // Only a Long payload is accepted. It is formatted by
            // TimeFormatUtil.second2TimeSecond, the same formatter used for the zero reset in
            // setHdrData.
            if(object==null || !(object instanceof Long)){ return;}
            long lt=((Long) object);
            String stringTime=TimeFormatUtil.second2TimeSecond(lt);
            mTextLevelTime.setText(stringTime);
        }
    }
}
