/*
 * Renders entry rows with item type 0 in the same multi-type list: each shows an icon resource, a
 * lock badge and the class name, and tapping the row opens the intro page for the item's mtype
 * through PageUtils.
 */
package com.lz.localgamesetfg.adapter;

import android.app.Activity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.lz.localgamesetfg.R;
import com.lz.localgamesetfg.bean.AllXlItemBean;
import com.lz.localgamesetfg.bean.LockPointBean;
import com.lz.localgamesetfg.utils.LockUtil;
import com.lz.localgamesetfg.utils.PageUtils;
import com.lz.public_library.interfac.CustClickListener;
import com.zhy.adapter.recyclerview.base.ItemViewDelegate;
import com.zhy.adapter.recyclerview.base.ViewHolder;

public class AllXlWanFaAdapter implements ItemViewDelegate<AllXlItemBean> {

    private Activity mActivity;
    private FrameLayout mFrameFloat;

    public AllXlWanFaAdapter(Activity activity, FrameLayout frameFloat) {
        this.mActivity = activity;
        this.mFrameFloat = frameFloat;
    }

    @Override
    public int getItemViewLayoutId() {
        return R.layout.item_all_xl_wanfa;
    }

    @Override
    public boolean isForViewType(AllXlItemBean item, int position) {
        // Only type 0 is taken here; title rows of type 1 go to AllXlTitleAdapter.
        if (item.getItemType()==0) {
            return true;
        }
        return false;
    }

    @Override
    public void convert(ViewHolder holder, AllXlItemBean allXlBean, int position) {
        ImageView ivIcon = holder.getView(R.id.iv_icon);
        ivIcon.setImageResource(allXlBean.getIconRes());

        String mtype = allXlBean.getMtype();
        //解锁点
        LockPointBean lockBean = LockUtil.checkUnLockStatus(mtype);
        // The lock state is looked up by mtype on every bind, so a rebound row reflects the
        // current result of LockUtil.checkUnLockStatus: the badge is GONE when unlocked and
        // VISIBLE otherwise.
        ImageView ivLock = holder.getView(R.id.iv_lock);
        if (lockBean.isUnlock()){
            ivLock.setVisibility(View.GONE);
        }else {
            ivLock.setVisibility(View.VISIBLE);
        }

        String className = allXlBean.getClassName();
        TextView tvName = holder.getView(R.id.tv_name);
        tvName.setText(className);

        allXlBean.getTlScene();
        LinearLayout llXlContent = holder.getView(R.id.ll_xl_content);
        // The listener captures this item's mtype and is replaced on each bind, so a recycled row
        // opens the page for the item it now shows.
        llXlContent.setOnClickListener(new CustClickListener() {
            @Override
            protected void onViewClick(View v) {
                PageUtils.openMtypeIntroPage(mActivity,mtype);
            }
        });
    }
}
