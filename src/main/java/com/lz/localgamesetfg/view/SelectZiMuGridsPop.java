/*
 * Offers a drop-down popup with five letter-level grid sizes, 3 to 7, anchored under a given view,
 * and hands the tapped size to a listener. Construction inflates the layout, looks up the five
 * labels and four separator lines, and attaches a click handler to each label. Nothing appears
 * until showPop, which themes the background, labels and separators for normal or eye-protection
 * mode and then drops the popup down. Each choice closes the popup first and then notifies the
 * listener; closing by any route sets the Activity window's alpha to 1.
 */
package com.lz.localgamesetfg.view;

import android.app.Activity;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.lz.localgamesetfg.R;
import com.lz.localgamesetfg.bean.Config;
import com.lz.localgamesetfg.utils.HuYanManager;
import com.lz.localgamesetfg.utils.ScreenUtils;

/**
 * 选择字母关卡格子数
 */

public class SelectZiMuGridsPop extends PopupWindow {

    /**
     * Cast to Activity when the popup closes, so an Activity context is required.
     */
    private Context mContext;
    private View outerView;
    private View anchor;

    /**
     * Container whose background resource is swapped per theme in showPop.
     */
    private LinearLayout mLinearPop;
    private TextView mTextNum3;
    private TextView mTextNum4;
    private TextView mTextNum5;
    private TextView mTextNum6;
    private TextView mTextNum7;

    private View mViewLine1;
    private View mViewLine2;
    private View mViewLine3;
    private View mViewLine4;

    /**
     * Optional; a null listener makes a tap only close the popup.
     */
    private PopWindowOnClickListener mOnClickListener;

    /**
     * gridNum is always one of 3, 4, 5, 6 or 7, fixed by which label was tapped.
     */
    public interface PopWindowOnClickListener{
        void onClick(int gridNum);
    }

    public SelectZiMuGridsPop(Context context, View Anchor, PopWindowOnClickListener listener) {
        mContext = context;
        anchor = Anchor;
        mOnClickListener = listener;
        this.setWidth(ViewGroup.LayoutParams.WRAP_CONTENT);
        this.setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        this.setFocusable(true);
        // Together with setFocusable, this makes touches outside the popup close it, which
        // triggers the alpha reset.
        this.setOutsideTouchable(true);
        //当PoPwindow 消失的时候监听
        this.setOnDismissListener(() -> changeWindowAlpha(1f,mContext));
        // No parent is given, so the WRAP_CONTENT width and height above size the popup, not the
        // root layout params.
        outerView = LayoutInflater.from(context).inflate(R.layout.pop_zimu_select_grid, null);
        initViews();
        this.setContentView(outerView);
    }

    private void initViews(){
        mLinearPop = outerView.findViewById(R.id.ll_pop);
        mTextNum3 = outerView.findViewById(R.id.tv_num3);
        mTextNum4 = outerView.findViewById(R.id.tv_num4);
        mTextNum5 = outerView.findViewById(R.id.tv_num5);
        mTextNum6 = outerView.findViewById(R.id.tv_num6);
        mTextNum7 = outerView.findViewById(R.id.tv_num7);
        mViewLine1 = outerView.findViewById(R.id.view_fenge1);
        mViewLine2 = outerView.findViewById(R.id.view_fenge2);
        mViewLine3 = outerView.findViewById(R.id.view_fenge3);
        mViewLine4 = outerView.findViewById(R.id.view_fenge4);
        // The label for 3 reports 3; dismissing comes first, so the popup is already closing when
        // the caller handles the choice.
        mTextNum3.setOnClickListener(view -> {
            dismiss();
            if (mOnClickListener != null) mOnClickListener.onClick(3);
        });
        mTextNum4.setOnClickListener(view->{
            dismiss();
            if (mOnClickListener != null) mOnClickListener.onClick(4);
        });
        mTextNum5.setOnClickListener(view->{
            dismiss();
            if (mOnClickListener != null) mOnClickListener.onClick(5);
        });
        mTextNum6.setOnClickListener(view->{
            dismiss();
            if (mOnClickListener != null) mOnClickListener.onClick(6);
        });
        mTextNum7.setOnClickListener(view->{
            dismiss();
            if (mOnClickListener != null) mOnClickListener.onClick(7);
        });
    }


    /**
     * Chooses the resource set each time it is shown, so the popup follows the eye-protection
     * setting current at that moment.
     */
    public void showPop(){
        int textColor;
        int backRes;
        int lineColor;
        if (HuYanManager.isHuYanMode(mContext)){
            textColor = Config.HuYanRes.Color_Text_Grid_Normal;
            backRes = Config.HuYanRes.Res_Pop_Bg_Img;
            lineColor = Config.HuYanRes.Color_Pop_Line;
        }else {
            textColor = Config.NormalRes.Color_Text_Grid_Normal;
            backRes = Config.NormalRes.Res_Pop_Bg_Img;
            lineColor = Config.NormalRes.Color_Pop_Line;
        }
        mLinearPop.setBackgroundResource(backRes);
        mTextNum3.setTextColor(textColor);
        mTextNum4.setTextColor(textColor);
        mTextNum5.setTextColor(textColor);
        mTextNum6.setTextColor(textColor);
        mTextNum7.setTextColor(textColor);
        mViewLine1.setBackgroundColor(lineColor);
        mViewLine2.setBackgroundColor(lineColor);
        mViewLine3.setBackgroundColor(lineColor);
        mViewLine4.setBackgroundColor(lineColor);
        // A negative x offset of 9 dp, in pixels for this density, moves the popup left of the
        // anchor's left edge; y offset 0 puts its top at the anchor's bottom.
        int xOff = -ScreenUtils.dp2px(mContext,9);
        showAsDropDown(anchor,xOff,0);
    }

    //设置windown alpha
    private void changeWindowAlpha(float alpha, Context mContext) {
        // A non-Activity context makes this cast throw when the popup is dismissed.
        Activity activity = (Activity) mContext;
        WindowManager.LayoutParams lp = activity.getWindow().getAttributes();
        lp.alpha = alpha;//0.0-1.0
        activity.getWindow().setAttributes(lp);
    }

}
