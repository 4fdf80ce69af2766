/*
 * Shows a four-option drop-down whose clicks report 3, 4, 5 or 6 to the caller after the popup
 * closes. The constructor builds the views and the click handlers once. showPop restyles them for
 * the mode HuYanManager reports and then shows the popup below the anchor. Dismissing the popup in
 * any way restores the Activity window's alpha to 1.
 */
package com.lz.lib.setfg.view;

import android.app.Activity;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.lz.lib.setfg.R;
import com.lz.lib.setfg.bean.Config;
import com.lz.lib.setfg.utils.HuYanManager;
import com.lz.public_library.utils.ScreenUtils;

public class SelectDaDiShuGridsPop extends PopupWindow {
    public interface PopWindowOnClickListener{
        void onClick(int num);
    }

    /**
     * Cast to Activity on dismiss, so callers must pass an Activity.
     */
    private Context mContext;
    private View anchor;
    private View outerView;
    private PopWindowOnClickListener mOnClickListener;

    private LinearLayout mLinearPop;
    private TextView mTextNum3,mTextNum4,mTextNum5,mTextNum6;
    private View mViewLine1,mViewLine2,mViewLine3;

    /**
     * Focusable with outside touch enabled, so tapping outside the popup closes it and triggers
     * the alpha reset.
     */
    public SelectDaDiShuGridsPop(Context context, View anchor, PopWindowOnClickListener onClickListener) {
        this.mContext = context;
        this.anchor = anchor;
        this.mOnClickListener = onClickListener;
        setWidth(ViewGroup.LayoutParams.WRAP_CONTENT);
        setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        setFocusable(true);
        setOutsideTouchable(true);
        setOnDismissListener(() -> changeWindowAlpha(1f,mContext));
        // The layout is inflated before initViews, which reads its children, and before
        // setContentView.
        outerView = LayoutInflater.from(context).inflate(R.layout.pop_dadishu_select_grid, null);
        initViews();

        setContentView(outerView);
    }

    private void initViews(){
        mLinearPop = (LinearLayout)outerView.findViewById(R.id.ll_pop);
        mTextNum3 = (TextView) outerView.findViewById(R.id.tv_num3);
        mTextNum4 = (TextView) outerView.findViewById(R.id.tv_num4);
        mTextNum5 = (TextView) outerView.findViewById(R.id.tv_num5);
        mTextNum6 = (TextView) outerView.findViewById(R.id.tv_num6);
        mViewLine1 = outerView.findViewById(R.id.view_fenge1);
        mViewLine2 = outerView.findViewById(R.id.view_fenge2);
        mViewLine3 = outerView.findViewById(R.id.view_fenge3);
        // Each option closes the popup before calling back. The numbers match the view names, so
        // tv_num3 reports 3 and so on up to tv_num6 reporting 6. A null listener means the click
        // only closes the popup.
        mTextNum3.setOnClickListener(view -> {
            dismiss();
            if(mOnClickListener != null){
                mOnClickListener.onClick(3);
            }
        });
        mTextNum4.setOnClickListener(view -> {
            dismiss();
            if(mOnClickListener != null){
                mOnClickListener.onClick(4);
            }
        });
        mTextNum5.setOnClickListener(view -> {
            dismiss();
            if(mOnClickListener != null){
                mOnClickListener.onClick(5);
            }
        });
        mTextNum6.setOnClickListener(view -> {
            dismiss();
            if(mOnClickListener != null){
                mOnClickListener.onClick(6);
            }
        });
    }

    /**
     * The Normal or HuYan resources are chosen at show time, not in the constructor, so every show
     * reflects the current mode.
     */
    public void showPop(){
        int textDefaultColor = Config.NormalRes.Color_Text_Grid_Normal;
        int background = Config.NormalRes.Res_Pop_Bg_Img;
        int lineColor = Config.NormalRes.Color_Pop_Line;
        if(HuYanManager.isHuYanMode(mContext)){
            textDefaultColor = Config.HuYanRes.Color_Text_Grid_Normal;
            background = Config.HuYanRes.Res_Pop_Bg_Img;
            lineColor = Config.HuYanRes.Color_Pop_Line;
        }

        mLinearPop.setBackgroundResource(background);
        mTextNum3.setTextColor(textDefaultColor);
        mTextNum4.setTextColor(textDefaultColor);
        mTextNum5.setTextColor(textDefaultColor);
        mTextNum6.setTextColor(textDefaultColor);

        mViewLine1.setBackgroundColor(lineColor);
        mViewLine2.setBackgroundColor(lineColor);
        mViewLine3.setBackgroundColor(lineColor);

        // Drops the popup below the anchor, shifted 9dp left by the negative x offset.
        showAsDropDown(anchor, - ScreenUtils.dp2px(mContext,9),0);
    }

    /**
     * Every call in this class passes 1f. A context that is not an Activity would throw
     * ClassCastException here.
     */
    private void changeWindowAlpha(float alpha, Context context) {
        Activity activity = (Activity) context;
        WindowManager.LayoutParams lp = activity.getWindow().getAttributes();
        lp.alpha = alpha;
        activity.getWindow().setAttributes(lp);
    }
}
