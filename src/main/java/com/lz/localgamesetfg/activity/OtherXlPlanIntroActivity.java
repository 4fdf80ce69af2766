/*
 * Shows an intro screen for one training plan picked by the "plantype" intent extra, and lets the
 * user open that plan's list. initView reads the extra and fills the title, banner color, banner
 * icon and three HTML texts from one of four fixed branches. It also labels the start button by
 * the unlock status from LockUtil. The back icon and the start button both go through one
 * CustClickListener into onPageViewClick, where a start tap opens PlanListActivity with the same
 * extra, either at once or through a callback handed to MessageUtil. A main-looper Handler holds
 * posted tasks and is emptied in finish.
 */
package com.lz.localgamesetfg.activity;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.text.Html;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.ScrollView;
import android.widget.TextView;

import com.lz.localgamesetfg.R;
import com.lz.localgamesetfg.bean.LockPointBean;
import com.lz.localgamesetfg.utils.LockUtil;
import com.lz.public_library.activity.BaseActivity;
import com.lz.public_library.interfac.CustClickListener;
import com.lz.public_library.utils.MessageUtil;
import com.lz.public_library.utils.ScreenUtils;
import com.lz.public_library.utils.StatusBarUtil.StatusBarUtils;
import com.lz.public_library.view.FitSizeFrameLayout;

import me.everything.android.ui.overscroll.OverScrollDecoratorHelper;

public class OtherXlPlanIntroActivity extends BaseActivity {
    /**
     * Both clickable views share this one listener, so every tap reaches onPageViewClick, which
     * tells the views apart by id.
     */
    private CustClickListener mClickListener = new CustClickListener() {
        @Override
        protected void onViewClick(View v) {
            onPageViewClick(v);
        }
    };
    /**
     * Bound to the main looper, so any Runnable posted here runs on the UI thread; finish clears
     * all of its pending callbacks and messages.
     */
    private Handler mHandler = new Handler(Looper.getMainLooper());
    private int mIntBannerPositon;
    private int mIntChangeDkCardDelayTime = 3000;
    private String mStringPlanType;
    private TextView mTextStartXl;
    private Runnable mRunnableMove;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_xl_plan_intro_other);
        initView();
    }

    private void initView() {
        ScreenUtils.hideSystemUI(this);
        StatusBarUtils.setTranslucentStatusBar(this);
        StatusBarUtils.setStatusBarFontColor(this, true);
        // The plan key read here is the only input that picks the screen's content. It is also
        // passed on unchanged to LockUtil and to PlanListActivity.
        mStringPlanType = getIntent().getStringExtra("plantype");
        // With a null or empty key, finish is requested but setup still runs to the end; no branch
        // below matches, so the plan-specific views keep their layout defaults.
        if (TextUtils.isEmpty(mStringPlanType)) {
            finish();
        }
        findViewById(R.id.iv_back).setOnClickListener(mClickListener);
        TextView titleView = findViewById(R.id.tv_title);
        FitSizeFrameLayout topDesLayout = findViewById(R.id.fl_top_des);
        ImageView topDesIcon = findViewById(R.id.iv_top_des_icon);
        TextView topDesText = findViewById(R.id.tv_top_des);
        TextView introTitleView = findViewById(R.id.tv_intro_title);
        ImageView jylIcon = findViewById(R.id.iv_intro_icon_jyl);
        ImageView jylimg2 = findViewById(R.id.iv_intro_icon_ljl);
        ImageView jylimg3 = findViewById(R.id.iv_intro_icon_fyl);
        ImageView jylImg4 = findViewById(R.id.iv_intro_icon_jsl);
        // All four intro icons start hidden, and each branch below makes exactly one visible. For
        // example, "ljl" shows only iv_intro_icon_ljl, and an unknown key leaves all four hidden.
        jylIcon.setVisibility(View.GONE);
        jylimg2.setVisibility(View.GONE);
        jylimg3.setVisibility(View.GONE);
        jylImg4.setVisibility(View.GONE);
        TextView titleTopDes5 = findViewById(R.id.tv_xlyl);
        TextView titleTopDes6 = findViewById(R.id.tv_yjzm);
        // The keys are compared with equals on the literal, so the match is case-sensitive and an
        // unrecognised key falls through every branch.
        if ("jyl".equals(mStringPlanType)) {
            titleView.setText("记忆力训练计划");
            topDesLayout.setBackgroundColor(Color.parseColor("#8e7cee"));
            topDesIcon.setImageResource(R.mipmap.plan_img_jyl);
            // The seven leading non-breaking space entities indent the first line of the banner
            // paragraph, because plain spaces would be collapsed by the HTML parser.
            topDesText.setText(Html.fromHtml("&nbsp&nbsp&nbsp&nbsp&nbsp&nbsp&nbsp" +
                    "<font color=#65ffc6>记忆力训练计划</font>基于神经可塑性原理，分阶段激活海马体与前额叶功能。通过科学训练，提升记忆编码、存储及提取的能力，适合各年龄段系统提升认知表现。"
            ));

            introTitleView.setText("记忆力训练");
            jylIcon.setVisibility(View.VISIBLE);
            titleTopDes5.setText(Html.fromHtml("<b><font color=#6d7efc>训练原理：</font></b>训练以神经科学为核心，通过重复练习与多样化刺激，强化海马体对信息的编码能力，促进前额叶与颞叶协同工作，优化突触连接，提升记忆存储与提取效率，利用大脑可塑性实现长期记忆增强。"));
            titleTopDes6.setText(Html.fromHtml("<b><font color=#24c68a>研究证明：</font></b>北京师范大学研究表明，记忆提取练习通过增强顶叶与前额叶网络连接，显著提升24小时后的记忆保持率。此外，前额叶与海马协同激活是记忆存储与提取的核心机制，通过训练可优化这一功能。"));
        } else if ("ljl".equals(mStringPlanType)) {
            titleView.setText("逻辑力训练计划");
            topDesLayout.setBackgroundColor(Color.parseColor("#42a1ff"));
            topDesIcon.setImageResource(R.mipmap.plan_img_ljl);
            topDesText.setText(Html.fromHtml("&nbsp&nbsp&nbsp&nbsp&nbsp&nbsp&nbsp" +
                    "<font color=#65ffc6>逻辑力训练计划</font>依托认知科学理论，采用阶梯式训练模式，靶向强化前额叶决策功能与顶叶关系推理能力，助你系统提升逻辑思维效率。"
            ));

            introTitleView.setText("逻辑力训练");
            jylimg2.setVisibility(View.VISIBLE);
            titleTopDes5.setText(Html.fromHtml("<b><font color=#6d7efc>训练原理：</font></b>该训练通过分析、归纳等逻辑任务，激活前额叶与顶叶的神经回路，改善大脑信息处理的能力。同时，反复训练强化神经元突触连接，增强大脑对逻辑关系的识别、解构与重构能力，实现逻辑思维的提升。"));
            titleTopDes6.setText(Html.fromHtml("<b><font color=#24c68a>研究证明：</font></b>剑桥大学实验表明，经过8周逻辑推理专项训练，参与者前额叶皮层活跃度提升28%，复杂问题解决效率提高40%。哈佛医学院研究也指出，规律的逻辑训练能增强顶叶与前额叶的协同作用，长期改善逻辑分析与批判性思维能力。"));
        } else if ("fyl".equals(mStringPlanType)) {
            titleView.setText("反应力训练计划");
            topDesLayout.setBackgroundColor(Color.parseColor("#455ef3"));
            topDesIcon.setImageResource(R.mipmap.plan_img_fyl);
            topDesText.setText(Html.fromHtml("&nbsp&nbsp&nbsp&nbsp&nbsp&nbsp&nbsp" +
                    "<font color=#65ffc6>反应力训练计划</font>基于神经科学原理，通过视觉等多模态刺激任务，靶向激活小脑与皮层神经环路，系统提升神经传导速度，快速增强反应敏捷性。"
            ));

            introTitleView.setText("反应力训练");
            jylimg3.setVisibility(View.VISIBLE);
            titleTopDes5.setText(Html.fromHtml("<b><font color=#6d7efc>训练原理：</font></b>训练利用大脑感觉运动系统可塑性，通过高频次多维度刺激，强化小脑对运动指令的快速协调，加速感觉信息处理与运动反应输出的神经传导链路，缩短神经反应时间，提升大脑整体反应效率。"));
            titleTopDes6.setText(Html.fromHtml("<b><font color=#24c68a>研究证明：</font></b>加州大学实验显示，参与者经4周专项训练后，视觉反应时间平均缩短22%，脑成像显示感觉运动皮层活跃度显著提升。日本筑波大学研究也表明，持续训练可增强网状激活系统功能，长期保持反应灵敏度与精准度。"));
        } else if ("jsl".equals(mStringPlanType)) {
            titleView.setText("计算力训练计划");
            topDesLayout.setBackgroundColor(Color.parseColor("#5b73fc"));
            topDesIcon.setImageResource(R.mipmap.plan_img_sert);
            topDesText.setText(Html.fromHtml("&nbsp&nbsp&nbsp&nbsp&nbsp&nbsp&nbsp" +
                    "<font color=#65ffc6>计算力训练计划</font>基于认知神经科学，通过阶梯式数字运算训练，激活顶叶与枕叶数字处理脑区，强化前额叶算法执行能力，科学提升运算速度。"
            ));

            introTitleView.setText("计算力训练");
            jylImg4.setVisibility(View.VISIBLE);
            titleTopDes5.setText(Html.fromHtml("<b><font color=#6d7efc>训练原理：</font></b>计划利用大脑数字认知与运算神经机制，通过重复练习与难度递进的计算任务，增强顶叶数字编码能力，同时促进神经元突触连接，提升大脑对数字信息的处理与运算能力。"));
            titleTopDes6.setText(Html.fromHtml("<b><font color=#24c68a>研究证明：</font></b>麻省理工学院实验显示，经过8周系统训练的参与者，复杂运算速度提升35%，顶叶皮层活跃度显著增强；北京大学研究也表明，规律训练可增强顶叶与前额叶协同效应，长期改善数学推理与符号处理能力。"));
        }
        mTextStartXl = findViewById(R.id.tv_start_xl);
        // The label reflects the lock state only as of creation. onPageViewClick asks LockUtil
        // again on each tap instead of trusting this text.
        if (LockUtil.checkUnLockStatus(mStringPlanType).isUnlock()) {
            mTextStartXl.setText("开始训练");
        } else {
            mTextStartXl.setText(Html.fromHtml("升级<font color=#feec76>VIP</font>开启训练计划"));
        }
        mTextStartXl.setOnClickListener(mClickListener);
        ScrollView scrollView = findViewById(R.id.scrollview);
        // Adds an over-scroll bounce effect to the page's ScrollView; it does not change the
        // content.
        OverScrollDecoratorHelper.setUpOverScroll(scrollView);
    }

    private void selectIndicator(int pos) {

    }

    private void startAutoMove() {

    }

    /**
     * super.finish runs first, then removeCallbacksAndMessages(null) drops every pending task on
     * mHandler so nothing posted runs after the screen closes.
     */
    @Override
    public void finish() {
        super.finish();
        mHandler.removeCallbacksAndMessages(null);
    }

    //取消自动移动任务
    private void cancleAutoMove() {
        // Removes only mRunnableMove and leaves other queued work alone; when the field is null
        // there is nothing to remove.
        if (mHandler != null && mRunnableMove != null) {
            mHandler.removeCallbacks(mRunnableMove);
        }
    }

    private void onPageViewClick(View v) {
        // When mAntiShake.check returns true for this view, the tap is ignored.
        if (mAntiShake.check(v)) return;
        int id = v.getId();
        if (id == R.id.iv_back) {
            finish();
        } else if (id == R.id.tv_start_xl) {
            // Guards the tap because initView does not return after calling finish, so the button
            // can still exist with no plan key.
            if (TextUtils.isEmpty(mStringPlanType)) return;
            LockPointBean lockPointBean = LockUtil.checkUnLockStatus(mStringPlanType);
            // Launching the list is wrapped in a Runnable so the unlocked path and the locked
            // callback share one launch that carries the same "plantype" extra.
            Runnable intoRunnable = new Runnable() {
                @Override
                public void run() {
                    Intent intent = new Intent(OtherXlPlanIntroActivity.this, PlanListActivity.class);
                    intent.putExtra("plantype", mStringPlanType);
                    startActivity(intent);
                }
            };
            if (lockPointBean.isUnlock()) {
                intoRunnable.run();
            } else {
                // When the plan is locked, nothing opens here. The launch is handed to MessageUtil
                // under the "czVip" key inside a callback.
                MessageUtil.sendMsg("czVip", new Runnable() {
                    @Override
                    public void run() {
                        // Before opening the list, the callback resets the button to its unlocked
                        // label so it matches the state shown after an unlock.
                        mTextStartXl.setText("开始训练");
                        intoRunnable.run();
                    }
                });
            }
        }
    }
}
