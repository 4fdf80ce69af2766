/*
 * Builds a three-column grid of training categories, where each category header fills a whole row
 * and is followed by its training items as single cells. initView creates the list once through
 * getAllXlItems, which puts five hardcoded header beans (item type 1) between the item beans that
 * ResUtil returns for each plan type. A MultiItemTypeAdapter renders this list through two
 * delegates, and the grid's span lookup reads the same list field. When the page becomes visible
 * the adapter redraws every row, and a tap on the VIP button sends a "czVip" message.
 */
package com.lz.localgamesetfg.fragment;

import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.lz.localgamesetfg.R;
import com.lz.localgamesetfg.adapter.AllXlTitleAdapter;
import com.lz.localgamesetfg.adapter.AllXlWanFaAdapter;
import com.lz.localgamesetfg.bean.AllXlItemBean;
import com.lz.localgamesetfg.utils.ResUtil;
import com.lz.public_library.interfac.CustClickListener;
import com.lz.public_library.utils.MessageUtil;
import com.lz.public_library.utils.ScreenUtils;
import com.zhy.adapter.recyclerview.MultiItemTypeAdapter;

import java.util.ArrayList;
import java.util.List;

import me.everything.android.ui.overscroll.OverScrollDecoratorHelper;

public class FragmentAllXl extends BaseLazyFragment {

    /**
     * Raw-typed adapter created in initView; onPageVisible dereferences it, so that method relies
     * on initView having run first.
     */
    private MultiItemTypeAdapter mAdapter;
    //data
    private List<AllXlItemBean> mListData;
    private RecyclerView mRecyclerView;

    @Override
    protected void onPageVisible() {
        // Rebinds every visible row without rebuilding mListData, so the entries and their order
        // stay exactly as getAllXlItems first built them.
        mAdapter.notifyDataSetChanged();
    }

    @Override
    protected int onLayoutRes() {
        return R.layout.fragment_all_xl;
    }

    @Override
    protected void initView(View mRootView) {
        mRootView.findViewById(R.id.iv_czvip).setOnClickListener(mClickListener);

        mRecyclerView = mRootView.findViewById(R.id.recyclerview);
        // Adds the same screen-scaled 11dp padding on the left and right only; top and bottom
        // padding are set to zero.
        mRecyclerView.setPadding(ScreenUtils.getFitScreenSizeDp2Px(mActivity,11),0,ScreenUtils.getFitScreenSizeDp2Px(mActivity,11),0);
        //gridlayout规则
        GridLayoutManager manager = new GridLayoutManager(mActivity,3);
        manager.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
            @Override
            public int getSpanSize(int position) {
                // Reads mListData, which is assigned only after setLayoutManager; this works
                // because spans are queried during layout, and layout happens once the adapter is
                // set.
                int viewType = mListData.get(position).getItemType();
                // Type 1 takes all 3 spans and any other type takes 1. For example, a header
                // followed by 4 items lays out as a header row, a row of 3 items, then a row with
                // 1 item.
                return viewType == 1 ? 3 : 1;
            }
        });
        mRecyclerView.setLayoutManager(manager);
        //adpater
        mListData = getAllXlItems();
        // Wraps the same list instance the span lookup reads, so a position means the same bean to
        // both.
        mAdapter = new MultiItemTypeAdapter<>(mActivity, mListData);

        // Both delegates get the activity's floating frame from getmFrameFloat; the delegates
        // themselves decide which item types they render.
        AllXlWanFaAdapter wanFaAdapter = new AllXlWanFaAdapter(mActivity, mActivity.getmFrameFloat());
        AllXlTitleAdapter titleAdapter = new AllXlTitleAdapter(mActivity, mActivity.getmFrameFloat());

        mAdapter.addItemViewDelegate(wanFaAdapter);
        mAdapter.addItemViewDelegate(titleAdapter);
        mRecyclerView.setAdapter(mAdapter);

        // Adds a vertical overscroll bounce effect to the grid.
        OverScrollDecoratorHelper.setUpOverScroll(mRecyclerView, OverScrollDecoratorHelper.ORIENTATION_VERTICAL);

    }

    private CustClickListener mClickListener = new CustClickListener() {
        @Override
        protected void onViewClick(View view) {
            onPageViewClick(view);
        }
    };

    private void onPageViewClick(View view) {
        // A click is dropped before any action whenever mAntiShake.check returns true for this
        // view.
        if (mAntiShake.check(view)) {
            return;
        }
        switch (view.getId()) {
            case R.id.iv_czvip:
                // Sends the "czVip" message with a null payload; this fragment does nothing more
                // for the tap.
                MessageUtil.sendMsg("czVip", null);
                break;
        }

    }

    //返回所有体系
    private List<AllXlItemBean> getAllXlItems() {
        // The order in which beans are added is the order shown on screen, since list positions
        // map directly to grid cells.
        List<AllXlItemBean> list = new ArrayList<>();
        AllXlItemBean allXlItemBean0 = new AllXlItemBean();
        // Type 1 is what makes this header span the full row in the span lookup.
        allXlItemBean0.setItemType(1);
        allXlItemBean0.setClassName("舒尔特专注力");
        allXlItemBean0.setIntro("专注力，也称为注意力，是指个体将心理活动聚焦于某一特定对象或活动上的能力，舒尔特专注力训练是一种广泛应用于提高注意力和视觉专注能力的训练方法。");
        allXlItemBean0.setXlhc("1.阅读时减少“跳行漏字”（专注力不足时易发生），理解速度提高（如30分钟内读完的文章量增加20%）\n" +
                "2.办公场景中处理数据报表时，减少“输错数字”“漏填行列”等低级错误（舒尔特训练可提升视觉精准度）\n" +
                "3.学生群体在课堂上能更长时间聚焦老师讲解（避免因分心漏听关键知识点）\n" +
                "4.日常生活中可同时兼顾多线程任务（如“边听导航边找路”“边做饭边看菜谱”），减少任务切换时的注意力损耗\n" +
                "5.训练时的高度专注可进入“心流状态”，类似冥想效果，缓解焦虑（如工作间隙做3分钟舒尔特训练，降低压力激素皮质醇水平）\n" +
                "6.驾驶时能更快注意到突发状况（如行人横穿马路），反应时间缩短（研究显示专注力训练可使紧急反应速度提升15-20%）");
        list.add(allXlItemBean0);

        // The items for the "setfg" plan type come directly under the first header. If ResUtil
        // returns an empty list, the header is shown with nothing under it.
        List<String> data4 = ResUtil.getAllMtypeByPlanType("setfg");
        for (int i = 0; i < data4.size(); i++) {
            // Each mtype string is turned into its own bean, always passing false as the second
            // argument.
            AllXlItemBean xltjbean = ResUtil.getXlItemBeanByMtype(data4.get(i), false);
            list.add(xltjbean);
        }


        AllXlItemBean allXlItemBean1 = new AllXlItemBean();
        allXlItemBean1.setItemType(1);
        allXlItemBean1.setClassName("记忆力");
        allXlItemBean1.setIntro("记忆力是大脑对信息进行编码、存储和检索的能力，是认知功能的核心组成部分。它并非单一的心理过程，而是由多个子系统协同完成的复杂机制。");
        allXlItemBean1.setXlhc("1.快速掌握知识（如学生背书、职场人记会议要点），减少重复学习时间\n" +
                "2.高效处理多任务（工作记忆强的人更易切换任务）\n" +
                "3.记住约会、密码、购物清单等日常事务，避免因遗忘导致的失误（如忘带钥匙、错过截止日期）\n" +
                "4.增强自信心（能准确回忆信息带来的掌控感），延缓大脑衰老（长期训练可降低认知退化风险）\n" +
                "5.通过记忆美好经历提升幸福感（如回忆旅行中的细节）");
        list.add(allXlItemBean1);
        // The remaining four categories repeat the same pattern: a type-1 header, then the beans
        // for the plan types "jyl", "ljl", "fyl" and "jsl" in that order.
        List<String> data0 = ResUtil.getAllMtypeByPlanType("jyl");
        for (int i = 0; i < data0.size(); i++) {
            AllXlItemBean xltjbean = ResUtil.getXlItemBeanByMtype(data0.get(i), false);
            list.add(xltjbean);
        }

        AllXlItemBean allXlItemBean2 = new AllXlItemBean();
        allXlItemBean2.setItemType(1);
        allXlItemBean2.setClassName("逻辑力");
        allXlItemBean2.setIntro("逻辑力是指通过概念、判断、推理等思维形式分析事物规律、建立因果联系的能力。它是人类理性思维的核心，不依赖直觉或经验，而是基于规则（如同一律、矛盾律）推导结论，常用于解决问题、论证观点或理解复杂逻辑关系。");
        allXlItemBean2.setXlhc("1.写作时逻辑清晰的文章更易被理解（如论文的“问题-分析-解决”框架）\n" +
                "2.职场中分析方案可行性（如“方案A成本低但风险高，方案B反之”→权衡利弊选最优）\n" +
                "3.辩论中用“论点→论据→结论”结构说服他人\n" +
                "4.将复杂问题分层处理（如“项目延期”→拆解为“资源不足/需求变更/流程低效”→逐个解决）\n" +
                "5.技术场景中调试逻辑错误（如编程时 “如果条件 A 满足但未执行操作 B→检查条件判断语句”）");
        list.add(allXlItemBean2);
        List<String> data1 = ResUtil.getAllMtypeByPlanType("ljl");
        for (int i = 0; i < data1.size(); i++) {
            AllXlItemBean xltjbean = ResUtil.getXlItemBeanByMtype(data1.get(i), false);
            list.add(xltjbean);
        }

        AllXlItemBean allXlItemBean3 = new AllXlItemBean();
        allXlItemBean3.setItemType(1);
        allXlItemBean3.setClassName("反应力");
        allXlItemBean3.setIntro("反应力是指机体对刺激作出快速且准确反应的能力，涉及神经、肌肉、认知等多系统的协同运作。它并非单一的生理属性，而是包含反应速度（从刺激到反应的时间间隔）和反应准确性（动作或决策的正确性）的综合能力。");
        allXlItemBean3.setXlhc("1.课堂或会议中快速理解并回应问题，提升沟通效率\n" +
                "2.避免生活中的突发危险（如过马路时快速躲避车辆、滑倒时迅速调整身体平衡）\n" +
                "3.提升体育活动表现（如乒乓球接球、篮球抢断），加速新技能学习（如舞蹈动作模仿）\n" +
                "4.处理紧急情况（如厨房起火时快速关闭燃气）\n" +
                "5.高压工作场景（如客服、急救人员）中迅速作出正确决策\n" +
                "6.增强大脑对多任务的切换能力（如同时处理聊天信息和工作文件），提升创造性思维（快速联想解决方案）");
        list.add(allXlItemBean3);
        List<String> data2 = ResUtil.getAllMtypeByPlanType("fyl");
        for (int i = 0; i < data2.size(); i++) {
            AllXlItemBean xltjbean = ResUtil.getXlItemBeanByMtype(data2.get(i), false);
            list.add(xltjbean);
        }

        AllXlItemBean allXlItemBean4 = new AllXlItemBean();
        allXlItemBean4.setItemType(1);
        allXlItemBean4.setClassName("计算力");
        allXlItemBean4.setIntro("计算力是指通过逻辑推理、数学运算或规则应用处理信息并得出结果的能力。它不仅限于算术计算，还包括对符号、模型、流程的抽象处理，是人类认知能力与人工智能技术的核心基础之一。");
        allXlItemBean4.setXlhc("1.学生解物理应用题、科研人员处理实验数据，计算力不足会直接影响成果准确性\n" +
                "2.理性评估风险（如投资时计算收益率与亏损概率），避免感性决策失误\n" +
                "3.财务人员精准对账、工程师计算材料承重、程序员调试算法逻辑\n" +
                "4.快速对比商品价格与折扣（如“买二送一”和“打七折”哪种更划算），规划家庭预算（每月开销分配）\n" +
                "5.将复杂问题拆解为可计算的步骤（如装修时计算材料用量→成本→工期），提升决策的严谨性");
        list.add(allXlItemBean4);
        List<String> data3 = ResUtil.getAllMtypeByPlanType("jsl");
        for (int i = 0; i < data3.size(); i++) {
            AllXlItemBean xltjbean = ResUtil.getXlItemBeanByMtype(data3.get(i), false);
            list.add(xltjbean);
        }

        // Returns a new list on each call, but initView calls it only once, so the adapter keeps
        // this single instance.
        return list;
    }

}
