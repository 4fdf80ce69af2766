/*
 * Lays out one TzLevelProgressItem per level in an equal-width horizontal row and refreshes them
 * from the level counts SetUtil stores for a game type. Tapping an unlocked level other than the
 * current one stores it as current and redraws the row.
 */
package com.lz.localgamesetfg.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;

import com.lz.lib.setfg.utils.SetUtil;
import com.lz.public_library.interfac.CustClickListener;
import com.lz.public_library.interfac.ISuccess;
import com.lz.public_library.view.FitSizeLinearLayout;

import java.util.ArrayList;
import java.util.List;

public class TzLevelProgressView extends FitSizeLinearLayout {
    private List<TzLevelProgressItem> mListProgressItem = new ArrayList<>();

    public TzLevelProgressView(Context context) {
        this(context, null);
    }

    public TzLevelProgressView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public TzLevelProgressView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView(context);
    }

    private void initView(Context context) {
        setClipChildren(false);
        setOrientation(LinearLayout.HORIZONTAL);
    }

    public void resumeLevel(final String mtype, final ISuccess iOnSuccess) {
        final int totalLevelCnt = SetUtil.getTzTotalLevelCnt(mtype);
        final int currentLevel = SetUtil.getTzCurrentLevel(getContext(), mtype);
        final int maxUnlockLevel = SetUtil.getTzMaxUnlockLevel(getContext(), mtype);

        // Items are rebuilt only when the level count changed. Otherwise the existing items are
        // reused and restyled in place.
        if (mListProgressItem.size() != totalLevelCnt) {
            mListProgressItem.clear();
            removeAllViews();
        }

        for (int i = 0; i < totalLevelCnt; i++) {
            TzLevelProgressItem mTzLevelProgressItem;
            // While building, the list grows by one each pass, so with 5 levels each of the 5
            // passes adds an item. Width 0 with weight 1 gives each item an equal share.
            if (mListProgressItem.size() != totalLevelCnt) {
                mTzLevelProgressItem = new TzLevelProgressItem(getContext());
                LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.MATCH_PARENT, 1.00f);
                addView(mTzLevelProgressItem, lp);
                mListProgressItem.add(mTzLevelProgressItem);
            } else {
                mTzLevelProgressItem = mListProgressItem.get(i);
            }

            final int showLevel = i + 1;
            mTzLevelProgressItem.initLevel(mtype, showLevel, currentLevel, maxUnlockLevel,totalLevelCnt);
            mTzLevelProgressItem.setOnClickListener(new CustClickListener() {
                @Override
                protected void onViewClick(View view) {
                    // Ignores taps from an item built for a different level count.
                    if (mListProgressItem.size() != totalLevelCnt) {
                        return;
                    }
                    // Redraws by calling resumeLevel again, which also calls iOnSuccess again.
                    if(showLevel != currentLevel && showLevel <= maxUnlockLevel){
                        SetUtil.setTzCurrentLevel(TzLevelProgressView.this.getContext(), mtype, showLevel);
                        resumeLevel(mtype, iOnSuccess);
                    }
                }
            });
        }

        // Called synchronously once every item has been styled and given its listener.
        if (iOnSuccess != null) {
            iOnSuccess.onSuccess();
        }
    }
}
