/*
 * Shows a drop-down under an anchor view that offers a 4 or 6 board and reports the choice as a
 * level through PopWindowOnClickListener. Every dismissal, including one caused by choosing,
 * restores the activity window to full opacity and reports -1.
 */
package com.lz.lib.kspp.view;

import android.app.Activity;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.lz.lib.kspp.R;
import com.lz.public_library.utils.ScreenUtils;

public class SelectKsppPop extends PopupWindow {
    private Context mContext;
    private View outerView;
    private View anchor;
    private PopWindowOnClickListener mOnClickListener;

    public SelectKsppPop(Context context, View anchor, PopWindowOnClickListener onClickListener) {
        this.mContext = context;
        this.anchor = anchor;
        this.mOnClickListener = onClickListener;
        setWidth(ViewGroup.LayoutParams.WRAP_CONTENT);
        setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        //必须调用这两个方法才能点击外部和点击返回键消失 ！！！
        setFocusable(true);
        setOutsideTouchable(true);
        // Picking an option dismisses first, so the listener gets -1 and then 4 or 6.
        setOnDismissListener(new OnDismissListener() {
            @Override
            public void onDismiss() {
                changeWindowAlpha(1.0f, mContext);
                if (null != mOnClickListener) {
                    mOnClickListener.onClick(-1);
                }
            }
        });
        outerView = LayoutInflater.from(context).inflate(R.layout.pop_select_kspp, null);
        initViews();
        setContentView(outerView);
    }

    private void initViews() {
        TextView tvNum4 = outerView.findViewById(R.id.tv_num4);
        TextView tvNum6 = outerView.findViewById(R.id.tv_num6);
        tvNum4.setOnClickListener(v -> {
            dismiss();
            if (null != mOnClickListener) {
                mOnClickListener.onClick(4);
            }
        });
        tvNum6.setOnClickListener(v -> {
            dismiss();
            if (null != mOnClickListener) {
                mOnClickListener.onClick(6);
            }
        });
    }

    /**
     * Drops below the anchor with a vertical offset of 9 dp, scaled by ScreenUtils.
     */
    public void showPop() {
        showAsDropDown(anchor, 0, ScreenUtils.getFitScreenSizeDp2Px(mContext, 9));
    }

    /**
     * Requires the popup's context to be an Activity; the cast fails otherwise.
     */
    private void changeWindowAlpha(float alpha, Context context) {
        Activity activity = (Activity) context;
        WindowManager.LayoutParams layoutParams = activity.getWindow().getAttributes();
        layoutParams.alpha = alpha;
        activity.getWindow().setAttributes(layoutParams);
    }

    public interface PopWindowOnClickListener {
        void onClick(int level);
    }
}
