/*
 * Fills four DnlContentView plan cards, each with a fixed type code, name, description and two
 * training items looked up through ResUtil.getXlItemBeanByMtype. initView binds the cards and
 * hands each the activity's floating frame, and onPageVisible rebuilds all four beans on every
 * visible pass, so nothing is cached between showings.
 */
package com.lz.localgamesetfg.fragment;

import android.view.View;

import com.lz.localgamesetfg.R;
import com.lz.localgamesetfg.bean.AllXlItemBean;
import com.lz.localgamesetfg.bean.DnlContentBean;
import com.lz.localgamesetfg.utils.ResUtil;
import com.lz.localgamesetfg.view.DnlContentView;

import java.util.ArrayList;
import java.util.List;

/**
 * 多能力训练项
 */

public class FragmentIndex_Dnlxl extends BaseFragmentIndexInner {


    private  DnlContentView mDnlContentView_jyl;
    private  DnlContentView mDnlContentView_ljl;

    private  DnlContentView mDnlContentView_fyl;
    private  DnlContentView mDnlContentView_jsl;

    @Override
    protected int onLayoutRes() {
        return R.layout.fragment_index_dnlxl;
    }

    @Override
    protected void onPageVisible() {
        //设置计划内容
        setJyl();
        setLjl();
        setFyl();
        setJsl();
    }

    @Override
    protected void initView(View v) {
        //4个计划
        mDnlContentView_jyl=v.findViewById(R.id.view_plan_jylxl);
        // Every card receives the same frame from mActivity, so initView needs the host activity
        // to be attached.
        mDnlContentView_jyl.setmFrameFloat(mActivity.getmFrameFloat());
        mDnlContentView_ljl=v.findViewById(R.id.view_plan_ljlxl);
        mDnlContentView_ljl.setmFrameFloat(mActivity.getmFrameFloat());
        mDnlContentView_fyl=v.findViewById(R.id.view_plan_fylxl);
        mDnlContentView_fyl.setmFrameFloat(mActivity.getmFrameFloat());
        mDnlContentView_jsl=v.findViewById(R.id.view_plan_jslxl);
        mDnlContentView_jsl.setmFrameFloat(mActivity.getmFrameFloat());
    }


    /**
     * 设置记忆力 内容
     */
    private void setJyl() {
        // Type, name, description and item codes are hard-coded here; changing a plan's items
        // means editing the mtype strings passed to the lookup.
        DnlContentBean plan_jyl = new DnlContentBean();
        plan_jyl.setPlanType("jyl");
        plan_jyl.setPlanName("记忆力训练计划");
        plan_jyl.setPlanDes("激活海马体功能  强化记忆编码");
        List<AllXlItemBean> jylList=new ArrayList<>();
        // Both lookups pass true, and the list keeps insertion order, so "jyds" is shown before
        // "xzfk".
        jylList.add(ResUtil.getXlItemBeanByMtype("jyds",true));
        jylList.add(ResUtil.getXlItemBeanByMtype("xzfk",true));
        plan_jyl.setItems(jylList);
        mDnlContentView_jyl.setDnlContentData(plan_jyl);
    }

    /**
     * 设置逻辑力 内容
     */
    private void setLjl() {
        DnlContentBean plan_ljl = new DnlContentBean();
        plan_ljl.setPlanType("ljl");
        plan_ljl.setPlanName("逻辑力训练计划");
        plan_ljl.setPlanDes("强化前额叶调控  提升逻辑推理力");
        List<AllXlItemBean> ljlList= new ArrayList<>();
        // Same pattern as setJyl, with "txbh" listed before "hnt".
        ljlList.add(ResUtil.getXlItemBeanByMtype("txbh",true));
        ljlList.add(ResUtil.getXlItemBeanByMtype("hnt",true));

        plan_ljl.setItems(ljlList);
        mDnlContentView_ljl.setDnlContentData(plan_ljl);
    }




    /**
     * 设置反应力 内容
     */
    private void setFyl() {
        DnlContentBean plan_fyl = new DnlContentBean();
        plan_fyl.setPlanType("fyl");
        plan_fyl.setPlanName("反应力训练计划");
        plan_fyl.setPlanDes("训练网状激活系统  增强反应敏捷性");
        List<AllXlItemBean> plan_fylList = new ArrayList<>();
        // Same pattern, with "dds" listed before "ysbh".
        plan_fylList.add(ResUtil.getXlItemBeanByMtype("dds",true));
        plan_fylList.add(ResUtil.getXlItemBeanByMtype("ysbh",true));
        plan_fyl.setItems(plan_fylList);
        mDnlContentView_fyl.setDnlContentData(plan_fyl);
    }

    /**
     * 设置计算力
     */
    private void setJsl() {
        DnlContentBean plan_jsl = new DnlContentBean();
        plan_jsl.setPlanType("jsl");
        plan_jsl.setPlanName("计算力训练计划");
        plan_jsl.setPlanDes("优化数感神经通路  加速运算处理");
        List<AllXlItemBean> plan_jslList = new ArrayList<>();
        // Same pattern, with "ktjjf" listed before "kslx".
        plan_jslList.add(ResUtil.getXlItemBeanByMtype("ktjjf",true));
        plan_jslList.add(ResUtil.getXlItemBeanByMtype("kslx",true));
        plan_jsl.setItems(plan_jslList);
        mDnlContentView_jsl.setDnlContentData(plan_jsl);
    }
}
