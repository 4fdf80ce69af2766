/*
 * Renders title rows in a multi-type list: items whose getItemType() is 1 use item_all_xl_title,
 * showing the class name and an icon that opens an intro overlay inside the FrameLayout given at
 * construction.
 */
package com.lz.localgamesetfg.adapter;

import android.content.Context;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.lz.localgamesetfg.R;
import com.lz.localgamesetfg.bean.AllXlItemBean;
import com.lz.localgamesetfg.utils.FloatShowUtil;
import com.lz.public_library.interfac.CustClickListener;
import com.zhy.adapter.recyclerview.base.ItemViewDelegate;
import com.zhy.adapter.recyclerview.base.ViewHolder;

public class AllXlTitleAdapter implements ItemViewDelegate<AllXlItemBean> {
    private Context mContext;
    private FrameLayout mFrameFloat;

    public AllXlTitleAdapter(Context context, FrameLayout frameFloat) {
        this.mContext=context;
        this.mFrameFloat =frameFloat;
    }

    @Override
    public int getItemViewLayoutId() {
        return R.layout.item_all_xl_title;
    }

    @Override
    public boolean isForViewType(AllXlItemBean item, int position) {
        // Pairs with AllXlWanFaAdapter, which takes type 0; the list picks a delegate for each
        // item through this check.
        if (item.getItemType()==1) {
            return true;
        }
        return false;
    }

    @Override
    public void convert(ViewHolder holder, AllXlItemBean allXlBean, int position) {
        String className = allXlBean.getClassName();
        TextView tvClassName = holder.getView(R.id.tv_classname);
        tvClassName.setText(className);

        ImageView ivShowIntroFloat = holder.getView(R.id.iv_show_intro_float);
        // A new listener is set on every bind, so a recycled row opens the overlay for its current
        // item, passing that item's class name, getIntro() and getXlhc().
        ivShowIntroFloat.setOnClickListener(new CustClickListener() {
            @Override
            protected void onViewClick(View v) {
                FloatShowUtil.showXlIntroFloat(mContext,mFrameFloat,className,allXlBean.getIntro(),allXlBean.getXlhc());
            }
        });
    }
}
