/*
 * Progress dialog with a custom wrap-content layout and no background dim; the label text from
 * setText is applied only in show, after onCreate has looked up the label view.
 */
package com.lz.lzadutis.view;

import android.app.ProgressDialog;
import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.WindowManager;
import android.widget.TextView;

import com.lz.lzadutis.R;

/**
 * 加载中提示View
 */
public class LoadingView extends ProgressDialog {
    private TextView tvLoading;
    /**
     * Stored label text, applied on the next show call, so setting it while the dialog is already
     * visible does not change the label.
     */
    private String text;

    public LoadingView(Context context) {
        super(context);
    }

    public LoadingView(Context context, int mTheme) {
        super(context, mTheme);
    }

    public void setText(String text) {
        this.text = text;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        init(getContext());
    }

    private void init(Context mInstance) {
        // The back key can cancel the dialog, but touches outside it cannot.
        setCancelable(true);
        setCanceledOnTouchOutside(false);
        setContentView(R.layout.dialog_ad_loading); //loading的布局
        WindowManager.LayoutParams lp = getWindow().getAttributes();
        lp.width = WindowManager.LayoutParams.WRAP_CONTENT;
        lp.height = WindowManager.LayoutParams.WRAP_CONTENT;
        getWindow().setAttributes(lp);
        getWindow().setDimAmount(0f);
        // Stays null until onCreate runs, which is why show checks it before use.
        tvLoading = getWindow().findViewById(R.id.tv_load_dialog);
    }

    @Override
    public void show() {
        super.show();
        // Null or empty text leaves the layout's default label unchanged.
        if (!TextUtils.isEmpty(text) && null != tvLoading) {
            tvLoading.setText(text);
        }
    }

    @Override
    public void dismiss() {
        super.dismiss();
    }

}
