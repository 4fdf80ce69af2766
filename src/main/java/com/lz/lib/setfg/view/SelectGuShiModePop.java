/*
 * Shows a two-option drop-down that closes itself and reports 3 or 4 to the caller. The
 * constructor builds the views and the click handlers. showPop restyles the background, both texts
 * and the single separator for the mode HuYanManager reports, then shows the popup below the
 * anchor. Any dismiss sets the Activity window's alpha back to 1.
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

public class SelectGuShiModePop extends PopupWindow {
    public interface PopWindowOnClickListener{
        void onClick(int num);
    }

    /**
     * Must be an Activity, because the dismiss listener casts it.
     */
    private Context mContext;
    private View anchor;
    private View outerView;
    private PopWindowOnClickListener mOnClickListener;

    private LinearLayout mLinearPop;
    private TextView mTvWuYan,mTvQiYan;
    private View mViewLine;

    /**
     * Focusable and outside-touchable, so tapping outside closes the popup and runs the alpha
     * reset.
     */
    public SelectGuShiModePop(Context context, View anchor, PopWindowOnClickListener onClickListener) {
        this.mContext = context;
        this.anchor = anchor;
        this.mOnClickListener = onClickListener;
        setWidth(ViewGroup.LayoutParams.WRAP_CONTENT);
        setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        setFocusable(true);
        setOutsideTouchable(true);
        setOnDismissListener(() -> changeWindowAlpha(1f,mContext));
        outerView = LayoutInflater.from(context).inflate(R.layout.pop_gushi_mode_select, null);
        initViews();

        setContentView(outerView);
    }

    private void initViews(){
        mLinearPop = (LinearLayout)outerView.findViewById(R.id.ll_pop);
        mTvWuYan = (TextView) outerView.findViewById(R.id.tv_wuyan);
        mTvQiYan = (TextView) outerView.findViewById(R.id.tv_qiyan);
        mViewLine = outerView.findViewById(R.id.view_fenge);
        // tv_wuyan reports 3 and tv_qiyan reports 4, each only after the popup has been dismissed.
        // A null listener means a click only closes the popup.
        mTvWuYan.setOnClickListener(view -> {
            dismiss();
            if(mOnClickListener != null){
                mOnClickListener.onClick(3);
            }
        });
        mTvQiYan.setOnClickListener(view -> {
            dismiss();
            if(mOnClickListener != null){
                mOnClickListener.onClick(4);
            }
        });
    }

    /**
     * The mode is checked on every show, so the colours follow a mode change made while the
     * instance is kept.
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
        mTvWuYan.setTextColor(textDefaultColor);
        mTvQiYan.setTextColor(textDefaultColor);

        mViewLine.setBackgroundColor(lineColor);


        // The popup appears under the anchor and is moved 9dp to the left.
        showAsDropDown(anchor, - ScreenUtils.dp2px(mContext,9),0);
    }

    /**
     * Every call here passes 1f. A context that is not an Activity throws ClassCastException.
     */
    private void changeWindowAlpha(float alpha, Context context) {
        Activity activity = (Activity) context;
        WindowManager.LayoutParams lp = activity.getWindow().getAttributes();
        lp.alpha = alpha;
        activity.getWindow().setAttributes(lp);
    }
}
