/*
 * Draws one step of a level progress bar: a label, a dot, and connector lines to the left and
 * right. initLevel sets the label text from the game type and level number. It then styles the
 * step as current, unlocked or locked. Last, it colours the lines by where the step sits relative
 * to the highest unlocked level. The owning row calls initLevel again whenever the stored levels
 * change, so every visual property is set on each call.
 */
package com.lz.localgamesetfg.view;

import android.content.Context;
import android.graphics.Color;
import android.text.SpannableString;
import android.text.style.AbsoluteSizeSpan;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;

import com.lz.localgamesetfg.R;
import com.lz.public_library.utils.ScreenUtils;
import com.lz.public_library.view.FitSizeFrameLayout;
import com.lz.public_library.view.FitSizeTextView;
import com.lz.public_library.view.FitSizeView;

public class TzLevelProgressItem extends FitSizeFrameLayout {
    private FitSizeTextView mTextTzLevel;
    private View mViewLeftLine,mViewRightLine;
    private FitSizeView mViewIndicatorDot;
    private ImageView mImageSelectDot,mImageSelectArrow;

    public TzLevelProgressItem(Context context) {
        this(context, null);
    }

    public TzLevelProgressItem(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public TzLevelProgressItem(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // Lets child views draw outside this item's bounds.
        setClipChildren(false);
        View view = View.inflate(context, R.layout.item_tz_level_progress, null);
        this.mTextTzLevel = view.findViewById(R.id.tv_tz_level);
        this.mViewLeftLine = view.findViewById(R.id.view_line_left);
        this.mViewRightLine = view.findViewById(R.id.view_line_right);
        this.mViewIndicatorDot = view.findViewById(R.id.view_indicator_dot);
        this.mImageSelectDot = view.findViewById(R.id.iv_select_dot);
        this.mImageSelectArrow = view.findViewById(R.id.iv_select_arrow);
        // Adds the inflated layout so it fills this item; -1 is MATCH_PARENT for both sizes.
        addView(view, -1, -1);
    }

    /**
     * mtype must be non-null, because equals is called on it. Levels are 1-based. An unrecognised
     * mtype leaves the label text unchanged but still applies the line and colour styling below.
     */
    public void initLevel(String mtype, int level, int currentLevel, int maxUnlockLevel,int totalLevelCnt) {
        if (mtype.equals("jdan") || mtype.equals("jd")) {
            // These types label a level "NXN" with N = level + 2, so level 3 shows "5X5". The 11dp
            // size span covers index 1 only, which is the X while N has one digit.
            String temp = (level+2)+"X"+(level+2);
            SpannableString str = new SpannableString(temp);
            int textSize = ScreenUtils.getFitScreenSizeDp2Px(getContext(), 11.0f);
            AbsoluteSizeSpan absoluteSizeSpan = new AbsoluteSizeSpan(textSize);
            str.setSpan(absoluteSizeSpan, 1, 2, SpannableString.SPAN_EXCLUSIVE_EXCLUSIVE);
            mTextTzLevel.setText(str);
        } else if (mtype.equals("dl") ) {
            String temp = (level+2)+"X"+(level+2);
            SpannableString str = new SpannableString(temp);
            int textSize = ScreenUtils.getFitScreenSizeDp2Px(getContext(), 11.0f);
            AbsoluteSizeSpan absoluteSizeSpan = new AbsoluteSizeSpan(textSize);
            str.setSpan(absoluteSizeSpan, 1, 2, SpannableString.SPAN_EXCLUSIVE_EXCLUSIVE);
            mTextTzLevel.setText(str);
        } else if (mtype.equals("zm") ) {
            String temp = (level+2)+"X"+(level+2);
            SpannableString str = new SpannableString(temp);
            int textSize = ScreenUtils.getFitScreenSizeDp2Px(getContext(), 11.0f);
            AbsoluteSizeSpan absoluteSizeSpan = new AbsoluteSizeSpan(textSize);
            str.setSpan(absoluteSizeSpan, 1, 2, SpannableString.SPAN_EXCLUSIVE_EXCLUSIVE);
            mTextTzLevel.setText(str);
        } else if (mtype.equals("dx") ) {
            String temp = (level+2)+"X"+(level+2);
            SpannableString str = new SpannableString(temp);
            int textSize = ScreenUtils.getFitScreenSizeDp2Px(getContext(), 11.0f);
            AbsoluteSizeSpan absoluteSizeSpan = new AbsoluteSizeSpan(textSize);
            str.setSpan(absoluteSizeSpan, 1, 2, SpannableString.SPAN_EXCLUSIVE_EXCLUSIVE);
            mTextTzLevel.setText(str);
        } else if (mtype.equals("js") ) {
            String temp = (level+2)+"X"+(level+2);
            SpannableString str = new SpannableString(temp);
            int textSize = ScreenUtils.getFitScreenSizeDp2Px(getContext(), 11.0f);
            AbsoluteSizeSpan absoluteSizeSpan = new AbsoluteSizeSpan(textSize);
            str.setSpan(absoluteSizeSpan, 1, 2, SpannableString.SPAN_EXCLUSIVE_EXCLUSIVE);
            mTextTzLevel.setText(str);
        } else if (mtype.equals("cy")) {
            // This type shows 4 by (level + 3), so level 1 shows "4X4" and level 2 shows "4X5".
            String temp = "4X"+(level+3);
            SpannableString str = new SpannableString(temp);
            int textSize = ScreenUtils.getFitScreenSizeDp2Px(getContext(), 11.0f);
            AbsoluteSizeSpan absoluteSizeSpan = new AbsoluteSizeSpan(textSize);
            str.setSpan(absoluteSizeSpan, 1, 2, SpannableString.SPAN_EXCLUSIVE_EXCLUSIVE);
            mTextTzLevel.setText(str);
        } else if (mtype.equals("gs")) {
            // Level 1 gets the first fixed label, and every other level gets the second.
            if (level == 1) {
                String temp = "五言";
                mTextTzLevel.setText(temp);
            } else {
                String temp = "七言";
                mTextTzLevel.setText(temp);
            }
        }
        // The first step hides its left line and the last step hides its right line. INVISIBLE
        // keeps the lines' space in the layout. Level 1 is tested first, so with a single level
        // only the left line is hidden.
        if (level == 1) {
            mViewLeftLine.setVisibility(View.INVISIBLE);
            mViewRightLine.setVisibility(View.VISIBLE);
        } else if (level == totalLevelCnt) {
            mViewLeftLine.setVisibility(View.VISIBLE);
            mViewRightLine.setVisibility(View.INVISIBLE);
        } else {
            mViewLeftLine.setVisibility(View.VISIBLE);
            mViewRightLine.setVisibility(View.VISIBLE);
        }

        // The current level is tested first, so it is highlighted even when it is above
        // maxUnlockLevel. Other levels up to maxUnlockLevel use the unlocked colours, and the rest
        // get grey text and a grey dot.
        if (level == currentLevel) { //当前选中关卡
            mTextTzLevel.setTextColor(Color.parseColor("#e6fff8"));
            mTextTzLevel.setBackgroundColor(Color.parseColor("#24c68a"));
            mImageSelectDot.setVisibility(View.VISIBLE);
            mImageSelectArrow.setVisibility(View.VISIBLE);
            mViewIndicatorDot.setBackgroundColor(Color.parseColor("#58d4a6"));
        } else if (level <= maxUnlockLevel) { //已解锁关卡
            mTextTzLevel.setTextColor(Color.parseColor("#515677"));
            mTextTzLevel.setBackgroundColor(Color.parseColor("#00000000"));
            mImageSelectDot.setVisibility(View.GONE);
            mImageSelectArrow.setVisibility(View.GONE);
            mViewIndicatorDot.setBackgroundColor(Color.parseColor("#58d4a6"));
        } else { //未解锁关卡
            mTextTzLevel.setTextColor(Color.parseColor("#a8a9b6"));
            mTextTzLevel.setBackgroundColor(Color.parseColor("#00000000"));
            mImageSelectDot.setVisibility(View.GONE);
            mImageSelectArrow.setVisibility(View.GONE);
            mViewIndicatorDot.setBackgroundColor(Color.parseColor("#d4d4d6"));
        }

        // Solid green marks reached progress and the dashed drawable marks the rest. With
        // maxUnlockLevel 3, steps 1 and 2 are solid on both sides. Step 3 is solid on the left and
        // dashed on the right, and steps 4 onward are dashed on both sides.
        if (level == maxUnlockLevel) {
            mViewLeftLine.setBackgroundColor(Color.parseColor("#24c68a"));
            mViewRightLine.setBackgroundResource(R.drawable.bg_xuxian_tz_level_progress);
        } else if (level < maxUnlockLevel) {
            mViewLeftLine.setBackgroundColor(Color.parseColor("#24c68a"));
            mViewRightLine.setBackgroundColor(Color.parseColor("#24c68a"));
        } else {
            mViewLeftLine.setBackgroundResource(R.drawable.bg_xuxian_tz_level_progress);
            mViewRightLine.setBackgroundResource(R.drawable.bg_xuxian_tz_level_progress);
        }
    }
}
