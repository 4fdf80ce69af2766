/*
 * Shows a drop-down popup beneath an anchor view with six numbered rows, and reports the picked
 * row to the caller through PopWindowOnClickListener. The constructor inflates
 * pop_zhaocha_select_grid and looks up the rows and five divider views once. Each call to showPop
 * recolours the background, text and dividers from either Config.HuYanRes or Config.NormalRes,
 * decided by HuYanManager.isHuYanMode, and then displays the popup. Choosing a row dismisses the
 * popup before notifying the listener. The dismiss listener returns the host Activity window's
 * alpha to 1.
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

public class SelectZhaoChaGridsPop extends PopupWindow {
    private Context mContext;
    private View anchor;
    private View outerView;
    private LinearLayout mLinearPop;
    private TextView mTextNum3, mTextNum4, mTextNum5, mTextNum6, mTextNum7, mTextNum8;
    private View mViewLine1, mViewLine2, mViewLine3, mViewLine4, mViewLine5;


    //声明接口引用
    private PopWindowOnClickListener mOnClickListener;

    /**
     * Every row calls this one method, and stage carries the row's code, from 3 to 8.
     */
    public interface PopWindowOnClickListener {
        void onClick(int stage);
    }

    /**
     * The Context must really be an Activity: the dismiss listener casts it in changeWindowAlpha,
     * and a plain Context makes that cast throw. The listener may be null; the rows then just
     * close the popup.
     */
    public SelectZhaoChaGridsPop(Context context, View anchor, PopWindowOnClickListener mOnClickListener) {
        mContext = context;
        this.anchor = anchor;
        this.mOnClickListener = mOnClickListener;

        setWidth(ViewGroup.LayoutParams.WRAP_CONTENT);
        setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);

        //获取焦点
        setFocusable(true);
        //点击外部监听事件
        setOutsideTouchable(true);

        //pop窗口关闭改变透明度
        this.setOnDismissListener(() -> changeWindowAlpha(1f, mContext));


        // Because the layout is inflated without a parent, attributes such as layout_width on its
        // root are ignored, and the WRAP_CONTENT sizes set earlier decide the popup's bounds.
        LayoutInflater inflater = LayoutInflater.from(mContext);
        //获取自定义布局文件的视图
        outerView = inflater.inflate(R.layout.pop_zhaocha_select_grid, null);
        initViews();

        setContentView(outerView);
    }

    private void initViews() {
        mLinearPop = outerView.findViewById(R.id.ll_pop);
        mTextNum3 = outerView.findViewById(R.id.tv_num3);
        mTextNum4 = outerView.findViewById(R.id.tv_num4);
        mTextNum5 = outerView.findViewById(R.id.tv_num5);
        mTextNum6 = outerView.findViewById(R.id.tv_num6);
        mTextNum7 = outerView.findViewById(R.id.tv_num7);
        mTextNum8 = outerView.findViewById(R.id.tv_num8);

        mViewLine1 = outerView.findViewById(R.id.view_fenge1);
        mViewLine2 = outerView.findViewById(R.id.view_fenge2);
        mViewLine3 = outerView.findViewById(R.id.view_fenge3);
        mViewLine4 = outerView.findViewById(R.id.view_fenge4);
        mViewLine5 = outerView.findViewById(R.id.view_fenge5);

        // Each row's code equals the digit in its view id, so tv_num3 sends 3 up to tv_num8
        // sending 8. The popup is dismissed first, and the callback fires only when a listener was
        // supplied.
        mTextNum3.setOnClickListener(v -> {
            dismiss();
            if (mOnClickListener != null) {
                mOnClickListener.onClick(3);
            }
        });
        mTextNum4.setOnClickListener(v -> {
            dismiss();
            if (mOnClickListener != null) {
                mOnClickListener.onClick(4);
            }
        });
        mTextNum5.setOnClickListener(v -> {
            dismiss();
            if (mOnClickListener != null) {
                mOnClickListener.onClick(5);
            }
        });
        mTextNum6.setOnClickListener(v -> {
            dismiss();
            if (mOnClickListener != null) {
                mOnClickListener.onClick(6);
            }
        });
        mTextNum7.setOnClickListener(v -> {
            dismiss();
            if (mOnClickListener != null) {
                mOnClickListener.onClick(7);
            }
        });

        mTextNum8.setOnClickListener(v -> {
            dismiss();
            if (mOnClickListener != null) {
                mOnClickListener.onClick(8);
            }
        });


    }


    /**
     * Theme values are read on every call, so switching the mode while the popup is hidden shows
     * up on the next showPop. The text and line values are passed to setTextColor and
     * setBackgroundColor and must be colour ints; bgRes is a drawable resource id for
     * setBackgroundResource.
     */
    public void showPop() {
        int textColor, bgRes, lineColor;
        if (HuYanManager.isHuYanMode(mContext)) {
            textColor = Config.HuYanRes.Color_Text_Grid_Normal;
            bgRes = Config.HuYanRes.Res_Pop_Bg_Img;
            lineColor = Config.HuYanRes.Color_Pop_Line;

        } else {
            textColor = Config.NormalRes.Color_Text_Grid_Normal;
            bgRes = Config.NormalRes.Res_Pop_Bg_Img;
            lineColor = Config.NormalRes.Color_Pop_Line;

        }


        mLinearPop.setBackgroundResource(bgRes);
        mTextNum3.setTextColor(textColor);
        mTextNum4.setTextColor(textColor);
        mTextNum5.setTextColor(textColor);
        mTextNum6.setTextColor(textColor);
        mTextNum7.setTextColor(textColor);
        mTextNum8.setTextColor(textColor);


        mViewLine1.setBackgroundColor(lineColor);
        mViewLine2.setBackgroundColor(lineColor);
        mViewLine3.setBackgroundColor(lineColor);
        mViewLine4.setBackgroundColor(lineColor);
        mViewLine5.setBackgroundColor(lineColor);


        // Drops the popup below the anchor, moved 9dp to the left in pixels for the current
        // density, with a zero y offset.
        showAsDropDown(anchor, -ScreenUtils.dp2px(mContext, 9), 0);

    }

    //修改背景透明度
    private void changeWindowAlpha(float alpha, Context mContext) {
        // Casting here throws on dismiss unless the popup was built with an Activity. The value
        // sets the opacity of the entire host window; the single caller passes 1f, full opacity.
        Activity activity = (Activity) mContext;
        WindowManager.LayoutParams params = activity.getWindow().getAttributes();
        params.alpha = alpha;
        activity.getWindow().setAttributes(params);
    }

}
