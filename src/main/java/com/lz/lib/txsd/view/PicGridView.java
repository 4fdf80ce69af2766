/*
 * Draws one cell of a picture grid: an icon over a bordered background whose colours and overlay
 * image follow a PicGridViewStatus. setGridStatus is the only place that restyles the cell. It
 * stops any running swing before applying the new state, and the Wrong state starts an endless
 * YoYo swing on the icon. setIconRes and setAnswerIconRes share the same icon view, so the one
 * called last is what shows, while the two ids are kept apart for callers to compare. onLayout
 * keeps the iv_gb overlay at a fixed fraction of the cell size.
 */
package com.lz.lib.txsd.view;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.daimajia.androidanimations.library.Techniques;
import com.daimajia.androidanimations.library.YoYo;
import com.lz.lib.txsd.R;
import com.lz.public_library.view.FitSizeFrameLayout;

public class PicGridView extends FrameLayout {

    private FitSizeFrameLayout fl_bg;
    private ImageView iv_icon;
    private ImageView iv_gb;

    /**
     * Position of the cell in its grid, stored only for callers; nothing in this class reads it.
     */
    private int gridIndex;
    private int iconRes;
    /**
     * Icon id placed into the cell, reset to 0 whenever the cell turns Empty.
     */
    private int answerIconRes;
    private PicGridViewStatus gridStatus;
    /**
     * Handle of the running Wrong animation, kept so that the next setGridStatus can stop it.
     */
    private YoYo.YoYoString yoYoAnimate;

    public PicGridView(Context context) {
        this(context, null);
    }

    public PicGridView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public PicGridView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        View itemView = View.inflate(context, R.layout.view_pic_grid, null);
        LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
        this.addView(itemView, lp);

        // Lets the swinging icon draw outside the cell bounds.
        setClipChildren(false);

        fl_bg = itemView.findViewById(R.id.fl_bg);
        iv_icon = itemView.findViewById(R.id.iv_icon);
        iv_gb = itemView.findViewById(R.id.iv_gb);


    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);

        // The measured size is final by onLayout, so the overlay is resized on each layout pass.
        // For example, a 200 px cell gives 200 × 0.2386… = 47.7, truncated to 47 px for each side.
        int mWidth = getMeasuredWidth();
        int mHeight = getMeasuredHeight();

        LayoutParams lp = (LayoutParams) iv_gb.getLayoutParams();
        lp.width = (int) (mWidth * 0.23863636363636365);
        lp.height = (int) (mHeight * 0.23863636363636365);
        iv_gb.setLayoutParams(lp);
    }

    public enum PicGridViewStatus {
        Disabled,      // 禁用（原始状态）
        Empty,         // 空（待填补的空白）
        Filled,        // 已填
        Wrong,         // 填错了
        Selected      // 外部选中
    }

    public PicGridViewStatus getGridStatus() {
        return gridStatus;
    }

    public void setGridStatus(PicGridViewStatus gridStatus) {
        this.gridStatus = gridStatus;
        // Any earlier swing is stopped first, so a cell that leaves Wrong stops moving. A null
        // status matches no branch and only stops the animation.
        if (yoYoAnimate != null) {
            yoYoAnimate.stop();
        }
        if (gridStatus == PicGridViewStatus.Disabled) {
            fl_bg.setBackgroundColor(Color.parseColor("#efefef"));
            fl_bg.setStroke(1, Color.parseColor("#d2d2d2"));
            iv_gb.setVisibility(View.GONE);
            iv_icon.setVisibility(View.VISIBLE);
        } else if (gridStatus == PicGridViewStatus.Empty) {
            fl_bg.setBackgroundColor(Color.parseColor("#ffffff"));
            fl_bg.setStroke(1, Color.parseColor("#d2d2d2"));
            iv_gb.setVisibility(View.GONE);
            iv_icon.setVisibility(View.GONE);
            // Only the stored id is cleared; the icon is hidden, but its image stays set.
            answerIconRes = 0;
        } else if (gridStatus == PicGridViewStatus.Filled) {
            fl_bg.setBackgroundColor(Color.parseColor("#ffffff"));
            fl_bg.setStroke(1, Color.parseColor("#d2d2d2"));
            iv_gb.setVisibility(View.GONE);
            iv_icon.setVisibility(View.VISIBLE);
        } else if (gridStatus == PicGridViewStatus.Wrong) {
            fl_bg.setBackgroundColor(Color.parseColor("#ff826a"));
            fl_bg.setStroke(1, Color.parseColor("#f76d52"));
            iv_gb.setVisibility(View.VISIBLE);
            iv_icon.setVisibility(View.VISIBLE);
            // Deferred with post onto the icon's message queue, so the animation starts after this
            // call returns. It repeats until a later setGridStatus stops it.
            iv_icon.post(new Runnable() {
                @Override
                public void run() {
                    yoYoAnimate = YoYo.with(Techniques.Swing).duration(800).repeat(YoYo.INFINITE).playOn(iv_icon);
                }
            });
        } else if (gridStatus == PicGridViewStatus.Selected) {
            fl_bg.setBackgroundColor(Color.parseColor("#76d0bf"));
            fl_bg.setStroke(1, Color.parseColor("#65bead"));
            iv_gb.setVisibility(View.GONE);
            iv_icon.setVisibility(View.GONE);
        }
    }

    public int getIconRes() {
        return iconRes;
    }

    public void setIconRes(int iconRes) {
        this.iconRes = iconRes;
        iv_icon.setImageResource(iconRes);
    }

    public int getAnswerIconRes() {
        return answerIconRes;
    }

    /**
     * Replaces the shown image with the answer icon, so the picture from setIconRes stays hidden
     * until it is set again.
     */
    public void setAnswerIconRes(int answerIconRes) {
        this.answerIconRes = answerIconRes;
        iv_icon.setImageResource(answerIconRes);
    }

    public int getGridIndex() {
        return gridIndex;
    }

    public void setGridIndex(int gridIndex) {
        this.gridIndex = gridIndex;
    }
}
