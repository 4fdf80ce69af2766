/*
 * Binds each item of a training plan to a row. The icon, name and difficulty text come from
 * ResUtil lookups on the item's training mode, the description text from the plan type given to
 * the constructor, and the status icon from the finished flag. Tapping an unfinished row starts
 * XlActivity with the whole item list, the tapped item and the plan type as extras. Tapping a
 * finished row only shows a toast.
 */
package com.lz.localgamesetfg.adapter;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.lz.localgamesetfg.R;
import com.lz.localgamesetfg.activity.XlActivity;
import com.lz.localgamesetfg.bean.Config;
import com.lz.localgamesetfg.bean.PlanBean;
import com.lz.localgamesetfg.utils.ResUtil;
import com.lz.public_library.interfac.CustClickListener;
import com.lz.public_library.utils.ToastUtils;
import com.zhy.adapter.recyclerview.CommonAdapter;
import com.zhy.adapter.recyclerview.base.ViewHolder;

import java.io.Serializable;
import java.util.List;

/**
 * 规划RecyclerView适配器
 */
public class PlanItemAdapter extends CommonAdapter<PlanBean.ItemsBean> {

    /**
     * Fixed for the life of the adapter. It is compared with the Config.PlanType constants to pick
     * the description text and is passed on to XlActivity as "plantype".
     */
    private String mStringPlanType;

    public PlanItemAdapter(Context context, int layoutId, List<PlanBean.ItemsBean> datas,String planType) {
        super(context, layoutId, datas);
        this.mStringPlanType = planType;
    }

    @Override
    protected void convert(ViewHolder holder, PlanBean.ItemsBean itemsBean, int position) {
        String xlMode = itemsBean.getXlmode();//训练模式
        ImageView iv_icon = holder.getView(R.id.iv_icon);
        iv_icon.setImageResource(ResUtil.getSmallResIconByMtype(xlMode));

        TextView tv_name = holder.getView(R.id.tv_name);
        String nameByMtype = ResUtil.getNameByMtype(xlMode);
        tv_name.setText(nameByMtype);

        itemsBean.getDifflevel();
        TextView tv_nandu = holder.getView(R.id.tv_nandu);
        int realMode = itemsBean.getRealMode();
        // The difficulty text depends on both the mode string and realMode, so the same mode can
        // show different text at different levels.
        String nanDuByGameMode = ResUtil.getNanDuByGameMode(xlMode,realMode);
        tv_nandu.setText(nanDuByGameMode);

        TextView tv_des = holder.getView(R.id.tv_des);
        // Uses equals on the constant, so a null plan type falls through with no exception. A
        // value that matches none of the five leaves tv_des unchanged, so the row shows whatever
        // text it already had.
        if (Config.PlanType.Setfg.equals(mStringPlanType)) {
            tv_des.setText("专注力 反应力");
        }else if (Config.PlanType.Jyl.equals(mStringPlanType)) {
            tv_des.setText("记忆力");
        }else if (Config.PlanType.Ljl.equals(mStringPlanType)) {
            tv_des.setText("逻辑力");
        }else if (Config.PlanType.Fyl.equals(mStringPlanType)) {
            tv_des.setText("反应力");
        }else if (Config.PlanType.Jsl.equals(mStringPlanType)) {
            tv_des.setText("计算力");
        }

        ImageView iv_status = holder.getView(R.id.iv_status);
        // A finished item shows plan_on and any other item shows plan_gray.
        iv_status.setImageResource(itemsBean.isFinish()?R.mipmap.plan_on:R.mipmap.plan_gray);

        holder.setOnClickListener(R.id.fl_plan, new CustClickListener() {
            @Override
            protected void onViewClick(View view) {
                // isFinish is read when the row is tapped, not when it is bound, so the bean's
                // state at click time decides what happens.
                if(itemsBean.isFinish()){
                    ToastUtils.showShortToast("该训练已完成");
                    return;
                }
                Intent intentStartXl = new Intent(mContext, XlActivity.class);
                Bundle bundle = new Bundle();
                // Sends the adapter's current list under "all_plan". The cast to Serializable only
                // works if the runtime list class implements it, as ArrayList does; otherwise it
                // throws ClassCastException on tap.
                bundle.putSerializable("all_plan", (Serializable) getDatas());
                intentStartXl.putExtras(bundle);

                // The tapped item goes under "current_plan" and the plan type under "plantype".
                // XlActivity has to read the same three keys.
                intentStartXl.putExtra("current_plan",itemsBean);
                intentStartXl.putExtra("plantype",mStringPlanType);
                mContext.startActivity(intentStartXl);
            }
        });
    }
}
