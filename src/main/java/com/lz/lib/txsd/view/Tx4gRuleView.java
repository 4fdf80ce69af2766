/*
 * Shows a rules overlay whose horizontally paged content drives a four-dot TeachPageIndicatorView:
 * each onPageChanged from the PagedHorizontalScrollView delegate marks that page's dot. Tapping
 * the root or the close button passes the anti-shake check, then hides the parent and removes all
 * of its children, taking this overlay off screen.
 */
package com.lz.lib.txsd.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import com.lz.lib.txsd.R;
import com.lz.lib.txsd.view.PagedHorizontalScrollView.PagedHorizontalScrollView;
import com.lz.public_library.utils.ShakeUtils.AntiShake;

public class Tx4gRuleView extends FrameLayout {

    private View.OnClickListener mClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View view) {
            onPageViewClick(view);
        }
    };

    public AntiShake mAntiShake = new AntiShake();

    public Tx4gRuleView(Context context) {
        this(context, null);
    }

    public Tx4gRuleView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public Tx4gRuleView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        View itemView = View.inflate(context, R.layout.view_rule_tx4g, null);
        LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
        this.addView(itemView, lp);


        final TeachPageIndicatorView pageIndicator = itemView.findViewById(R.id.pageIndicator);
        // The dot count is fixed at four here rather than read from the scroll view, and no dot is
        // highlighted until the first onPageChanged arrives.
        pageIndicator.setTotalPage(4);
        PagedHorizontalScrollView mScrollView = itemView.findViewById(R.id.mScrollView);
        mScrollView.setDelegate(new PagedHorizontalScrollView.IOnPagedHorizontalScrollViewDelegate() {
            // Nothing happens on load; only page changes update the indicator.
            @Override
            public void onPageLoaded(PagedHorizontalScrollView scrollView) {
            }

            @Override
            public void onPageChanged(PagedHorizontalScrollView scrollView, int curPage) {
                pageIndicator.setCurPage(curPage);
            }
        });

        findViewById(R.id.fl_root).setOnClickListener(mClickListener);
        findViewById(R.id.btn_close).setOnClickListener(mClickListener);
    }

    private void onPageViewClick(View v) {
        if (mAntiShake.check(v)) return;
        int id = v.getId();
        // Both the backdrop and the close button dismiss the overlay, leaving the parent hidden
        // and empty.
        if (id == R.id.fl_root
                || id == R.id.btn_close) {
            // 关闭该页面
            ViewGroup parent = (ViewGroup) getParent();
            if (parent != null) {
                parent.setVisibility(View.GONE);
                parent.removeAllViews();
            }
        }
    }
}
