/*
 * Dropdown listing grid sizes 3 to 7 beneath an anchor view. Each item dismisses the window and
 * then reports its size to the PopWindowOnClickListener. Every dismissal, whether from an item or
 * an outside touch, first reports -1, so the listener sees -1 and then the size. The dismiss
 * handler also sets the host window's alpha to 1, which requires the context to be an Activity.
 */
package com.lz.lib.szzh.view;

import android.app.Activity;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.lz.lib.szzh.R;
import com.lz.public_library.utils.ScreenUtils;

public class SelectSzzhGridsPop extends PopupWindow {

    private PopWindowOnClickListener mOnClickListener;
    private View anchor;
    private Context mContext;
    private View outerView;
    public SelectSzzhGridsPop(final Context context, View anchor, PopWindowOnClickListener listener) {
        mContext=context;
        this.anchor=anchor;
        mOnClickListener=listener;
        setWidth(ViewGroup.LayoutParams.WRAP_CONTENT);
        setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        // Being focusable and outside-touchable lets a tap outside or the back key close the
        // window through the dismiss listener.
        setFocusable(true);
        setOutsideTouchable(true);
        setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                if(mOnClickListener!=null)
                mOnClickListener.onClick(-1);
                changeWindowAlpha(1f,mContext);
            }
        });
        // Inflated with a null parent, so the WRAP_CONTENT width and height set above decide its
        // size.
        outerView= LayoutInflater.from(context).inflate(R.layout.pop_select_szzh_grid, null);
        initViews();
        setContentView(outerView);
    }


    private void initViews() {
        TextView tv3=outerView.findViewById(R.id.tv_3);
        TextView tv4=outerView.findViewById(R.id.tv_4);
        TextView tv5=outerView.findViewById(R.id.tv_5);
        TextView tv6=outerView.findViewById(R.id.tv_6);
        TextView tv7=outerView.findViewById(R.id.tv_7);

        tv3.setOnClickListener(v->{
            // Dismissing before reporting means the -1 callback runs ahead of this size.
            dismiss();
            if(mOnClickListener!=null){
                mOnClickListener.onClick(3);
            }
        });

        tv4.setOnClickListener(v->{
            dismiss();
            if(mOnClickListener!=null){
                mOnClickListener.onClick(4);
            }
        });

        tv5.setOnClickListener(v->{
            dismiss();
            if(mOnClickListener!=null){
                mOnClickListener.onClick(5);
            }
        });
        tv6.setOnClickListener(v->{
            dismiss();
            if(mOnClickListener!=null){
                mOnClickListener.onClick(6);
            }
        });

        tv7.setOnClickListener(v->{
            dismiss();
            if(mOnClickListener!=null){
                mOnClickListener.onClick(7);
            }
        });
    }

    public void showPop() {
        // Opens below the anchor with left edges aligned, lowered by 9 units as converted by
        // ScreenUtils for the screen.
        showAsDropDown(anchor,0, ScreenUtils.getFitScreenSizeDp2Px(mContext,9));
    }
    private void changeWindowAlpha(float alpha, Context context) {
        // The context must be an Activity; any other Context type throws ClassCastException here.
        Activity activity=(Activity) context;
        WindowManager.LayoutParams layoutParams=  activity.getWindow().getAttributes();
        layoutParams.alpha=alpha;
        activity.getWindow().setAttributes(layoutParams);
    }
    /**
     * Receives 3 to 7 for a choice and -1 for any close.
     */
    public interface PopWindowOnClickListener {
        void onClick(int size);
    }


}
