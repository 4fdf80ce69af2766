/*
 * Drop-down popup offering grid sizes 3 to 7, shown below an anchor view. Each size row dismisses
 * the popup and then reports its number to the listener. Every dismissal, whether from a row, an
 * outside touch or a direct dismiss call, first reports -1. The content is inflated and wired once
 * in the constructor, and showPop can be called repeatedly on the same instance.
 */
package com.lz.lib.xzfk.view;

import android.app.Activity;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.lz.lib.xzfk.R;
import com.lz.public_library.utils.ScreenUtils;

public class SelectXzfkPop extends PopupWindow {

    private View anchor;

    private Context mContext;
    private View outerView;

    private LinearLayout mLinearPop;

    private TextView mTextNum3;
    private TextView mTextNum4;
    private TextView mTextNum5;
    private TextView mTextNum6;
    private TextView mTextNum7;

    private PopWindowOnClickListener mOnClickListener;


    /**
     * The context must be an Activity, since the dismiss handler casts it to reach the window.
     */
    public SelectXzfkPop(Context context, View anchor, PopWindowOnClickListener onClickListener) {
        this.mContext = context;
        this.anchor = anchor;
        this.mOnClickListener = onClickListener;
        //设置window的大小，一般包裹内容
        setWidth(ViewGroup.LayoutParams.WRAP_CONTENT);
        setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        //设置可以获得焦点
        setFocusable(true);
        //设置可以触摸弹出框以外区域
        setOutsideTouchable(true);

        // Being focusable and outside-touchable lets a tap outside or the back key close the popup
        // through this listener. Because a row calls dismiss() before its own callback, a row tap
        // delivers -1 and then the chosen size, in that order.
        setOnDismissListener(new OnDismissListener() {
            @Override
            public void onDismiss() {
                //恢复原来透明度
                changeWindowAlpha(1.0f, mContext);
                if (mOnClickListener != null) {
                    mOnClickListener.onClick(-1);
                }
            }
        });

        // Inflated without a parent, so the popup's WRAP_CONTENT size decides the layout.
        outerView = LayoutInflater.from(context).inflate(R.layout.pop_select_xzfk, null);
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

        // Each row dismisses first and then reports its size; 3 to 7 match the cap used by the
        // XzfkUtil labels.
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

    }

    /**
     * 展示popupWindow
     **/
    public void showPop() {
        // Places the popup 9 dp below the anchor, converted to pixels for this screen by
        // ScreenUtils.
        showAsDropDown(anchor, 0, ScreenUtils.getFitScreenSizeDp2Px(mContext, 9.0f));
    }


    /**
     * 设置添加屏幕的背景透明度
     */
    private void changeWindowAlpha(float bgAlpha, Context context) {
        // Throws ClassCastException if the popup was built with a non-Activity context.
        Activity activity = (Activity) context;
        WindowManager.LayoutParams lp = activity.getWindow().getAttributes();
        lp.alpha = bgAlpha;
        activity.getWindow().setAttributes(lp);
    }


    /**
     * Receives a size from 3 to 7, or -1 whenever the popup closes.
     */
    public interface PopWindowOnClickListener {
        void onClick(int level);
    }
}
