/*
 * PopupWindow offering four choices from the pop_select_chengyu_mode layout; each choice dismisses
 * the popup and reports a fixed number to the listener passed in. showPop reapplies text,
 * background and divider colors from Config.HuYanRes or Config.NormalRes, depending on
 * HuYanManager.isHuYanMode. It then drops the popup below the anchor. On dismiss the activity
 * window's alpha is set back to 1, so the constructor's context must be an Activity.
 */
package com.lz.localgamesetfg.view;

import android.app.Activity;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.lz.localgamesetfg.R;
import com.lz.localgamesetfg.bean.Config;
import com.lz.localgamesetfg.utils.HuYanManager;
import com.lz.localgamesetfg.utils.ScreenUtils;

/**
 * 选择成语模式的弹窗
 */

public class SelectChengYuModePop extends PopupWindow {
    private Context mContext;
    /**绑定的View*/
    private View anchor;
    private View outerView;
    private LinearLayout mLinearPop;
    private TextView mTextNum4,mTextNum5,mTextNum6,mTextNum7;
    private View mViewLine1,mViewLine2,mViewLine3;
    private PopWindowOnClickListener mOnClickListener;

    public SelectChengYuModePop(Context context, View anchor, PopWindowOnClickListener mOnClickListener) {
        this.mContext = context;
        this.anchor = anchor;
        this.mOnClickListener = mOnClickListener;
        //设置view
        this.setWidth(WindowManager.LayoutParams.WRAP_CONTENT);
        this.setHeight(WindowManager.LayoutParams.WRAP_CONTENT);
        // Focusable together with outside-touchable lets a touch outside the popup or the back key
        // dismiss it, which also triggers the alpha reset.
        this.setFocusable(true);
        this.setOutsideTouchable(true);

        this.setOnDismissListener(()->{
            changeWindowAlpha(1f, mContext);// 关闭后更改Activity的背景
        });
        //从xml中加载我们放置好子控件的view
        outerView = LayoutInflater.from(context).inflate(R.layout.pop_select_chengyu_mode, null);
        initViews();
        this.setContentView(outerView);
    }

    private void initViews() {
        mLinearPop = (LinearLayout)outerView.findViewById(R.id.ll_pop);
        mTextNum4 = (TextView)outerView.findViewById(R.id.tv_num4);
        mTextNum5 = (TextView)outerView.findViewById(R.id.tv_num5);
        mTextNum6 = (TextView)outerView.findViewById(R.id.tv_num6);
        mTextNum7 = (TextView)outerView.findViewById(R.id.tv_num7);
        mViewLine1 = (View)outerView.findViewById(R.id.view_fenge1);
        mViewLine2 = (View)outerView.findViewById(R.id.view_fenge2);
        mViewLine3 = (View)outerView.findViewById(R.id.view_fenge3);
        // Each view reports one below its id suffix: tv_num4 sends 3, tv_num5 sends 4, tv_num6
        // sends 5 and tv_num7 sends 6. dismiss runs first, so the alpha is already restored when
        // the listener is called; with a null listener the popup just closes.
        mTextNum4.setOnClickListener((v)->{
            dismiss();
            if (mOnClickListener!=null){
                mOnClickListener.onClick(3);
            }
        });

        mTextNum5.setOnClickListener((v)->{
            dismiss();
            if (mOnClickListener!=null){
                mOnClickListener.onClick(4);
            }
        });

        mTextNum6.setOnClickListener((v)->{
            dismiss();
            if (mOnClickListener!=null){
                mOnClickListener.onClick(5);
            }
        });

        mTextNum7.setOnClickListener((v)->{
            dismiss();
            if (mOnClickListener!=null){
                mOnClickListener.onClick(6);
            }
        });
    }

    public interface PopWindowOnClickListener{
        void onClick(int position);
    }

    /**
     * The theme is chosen on every call, so a mode change between showings shows up the next time
     * the popup opens.
     */
    public void showPop(){
        int thTextColor;
        int thPopBgRes;
        int thPopLineBg;
        if (HuYanManager.isHuYanMode(mContext)){
            thTextColor = Config.HuYanRes.Color_Text_Grid_Normal;
            thPopBgRes = Config.HuYanRes.Res_Pop_Bg_Img;
            thPopLineBg = Config.HuYanRes.Color_Pop_Line;
        }else {
            thTextColor = Config.NormalRes.Color_Text_Grid_Normal;
            thPopBgRes = Config.NormalRes.Res_Pop_Bg_Img;
            thPopLineBg = Config.NormalRes.Color_Pop_Line;
        }
        mLinearPop.setBackgroundResource(thPopBgRes);
        mTextNum4.setTextColor(thTextColor);
        mTextNum5.setTextColor(thTextColor);
        mTextNum6.setTextColor(thTextColor);
        mTextNum7.setTextColor(thTextColor);
        mViewLine1.setBackgroundColor(thPopLineBg);
        mViewLine2.setBackgroundColor(thPopLineBg);
        mViewLine3.setBackgroundColor(thPopLineBg);
        // The negative x offset shifts the popup 9 dp left of the anchor's left edge; y offset 0
        // places it directly below.
        showAsDropDown(anchor, -ScreenUtils.dp2px(mContext,9), 0);
    }

    /**
     * 更改activity的透明度
     * @param alpha
     * @param context
     */
    private void changeWindowAlpha(float alpha, Context context) {
        // lp is the window's own attributes object; it is edited and passed back to setAttributes
        // so the new alpha takes effect.
        Activity activity = (Activity)context;
        WindowManager.LayoutParams lp = activity.getWindow().getAttributes();
        lp.alpha = alpha;
       activity.getWindow().setAttributes(lp);
    }
}
