/*
 * Shows the introduction page for one game, chosen by the "mtype" string extra, and decides how
 * that game is started. initView fills the title, icon, three ability icons with labels and the
 * intro text from that key. It also labels the start button from the lock status and, for eight
 * keys, adds a training/challenge tab pair that sets mIntMode. onResume runs checkResultContent
 * each time the page returns to the front, so the best-result panel and the challenge progress
 * reflect the latest saved values. A tap on the start button checks the lock and then the tili for
 * a scene derived from the key and mIntMode. It then opens the game through PageUtils, or first
 * routes through a "czVip" message when the game is locked or out of tili.
 */
package com.lz.localgamesetfg.activity;

import android.graphics.Color;
import android.os.Bundle;
import android.text.Html;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.lz.lib.czys.utils.CzysUtil;
import com.lz.lib.hnt.utils.HntUtil;
import com.lz.lib.jsfy.utils.JsfyUtil;
import com.lz.lib.jyds.utils.JydsUtil;
import com.lz.lib.kspp.utils.KsppUtil;
import com.lz.lib.mglx.utils.MglxUtil;
import com.lz.lib.setfg.utils.SetUtil;
import com.lz.lib.sljy.utils.SljyUtil;
import com.lz.lib.szhrd.utils.SzhrdUtil;
import com.lz.lib.szkj.utils.SzkjUtil;
import com.lz.lib.szzh.utils.SzzhUtil;
import com.lz.lib.txbh.utils.TxbhUtil;
import com.lz.lib.txdy.utils.TxdyUtil;
import com.lz.lib.txsd.util.TxsdUtil;
import com.lz.lib.txsj.utils.TxsjUtil;
import com.lz.lib.xzfk.utils.XzfkUtil;
import com.lz.lib.ysbh.utils.YsbhUtil;
import com.lz.lib.yshx.utils.YshxUtil;
import com.lz.lib.zhss.utils.ZhssUtil;
import com.lz.localgamesetfg.R;
import com.lz.localgamesetfg.bean.LockPointBean;
import com.lz.localgamesetfg.utils.FloatShowUtil;
import com.lz.localgamesetfg.utils.LockUtil;
import com.lz.localgamesetfg.utils.PageUtils;
import com.lz.localgamesetfg.utils.ResUtil;
import com.lz.localgamesetfg.view.TzLevelProgressView;
import com.lz.public_library.activity.BaseActivity;
import com.lz.public_library.interfac.CustClickListener;
import com.lz.public_library.interfac.IOnBtnClick;
import com.lz.public_library.interfac.IOnGetBestCj;
import com.lz.public_library.interfac.ISuccess;
import com.lz.public_library.utils.MessageUtil;
import com.lz.public_library.utils.ScreenUtils;
import com.lz.public_library.utils.StatusBarUtil.StatusBarUtils;
import com.lz.public_library.utils.TiLiUtil;

import me.everything.android.ui.overscroll.OverScrollDecoratorHelper;

/**
 * 玩法介绍界面
 */
public class IntroWanFanActivity extends BaseActivity {
    /**
     * Overlay container passed to FloatShowUtil for the no-tili and jjbz floats; the no-tili path
     * hides and empties it before entering the game, so the overlay does not stay on top of this
     * page.
     */
    private FrameLayout mFrameFloat;
    /**
     * Start button; its label is written in initView, rewritten by selectMode on every tab switch,
     * and reset to "开始训练" by the locked-path callback in onPageViewClick.
     */
    private TextView mTextStartXl;

    /**
     * Wrapper around the three result panels: shown in training mode for keys that keep results,
     * hidden in challenge mode and for the keys that have no result.
     */
    private FrameLayout mFrameResultContent;
    /**
     * Three alternative panels: with difficulty and a best result, with difficulty but no result
     * yet, and without difficulty but with a result. When checkResultContent shows the wrapper,
     * its branch or the query callback makes one of these visible and hides the others it handles.
     */
    private LinearLayout mLinearResultContent_HasNanDu_HasCj,
            mLinearResultContent_HasNanDu_NoCj,
            mLinearResultContent_NoNanDu_HasCj;

    /**
     * Challenge progress view; onResume calls resumeLevel on it for the eight tab keys and reads
     * the challenge counters only after its success callback.
     */
    private TzLevelProgressView mTzLevelProgressView;
    /**
     * Tab labels; selectMode draws the selected one at 18dp in #1a1a1a and the other at 16dp in
     * #515677.
     */
    private TextView mTextTitle_lx_mode,//训练
            mTextTitle_tz_mode;//挑战
    /**
     * Indicator bars under the two tabs; only the selected tab's bar is visible.
     */
    private View mViewTitle_lx_indicator, mViewTitle_tz_indicator;
    /**
     * Shows the value of SetUtil.getLxcgSuccessCnt for the current challenge level, written in the
     * onResume callback.
     */
    private TextView mTextTzLxcgTimes;//通关次数
    /**
     * Challenge-mode content, always toggled opposite to mFrameResultContent by selectMode.
     */
    private FrameLayout mFrameTzModeContent;

    /**
     * Game key from the "mtype" intent extra; every branch in this activity compares it with
     * string literals, so a key missing from a list simply gets no match in that chain.
     */
    private String mStringMtype;

    /**
     * Panel for "difficulty but no result": Mode1 and Mode2 receive the difficulty text, and
     * ChengHao is shown or hidden per key.
     */
    private TextView mText_HasNanDu_NoCj_Mode1,
            mText_HasNanDu_NoCj_ChengHao,
            mText_HasNanDu_NoCj_Mode2;

    /**
     * Panel for "difficulty with result": Time receives the best result string, Mode1/Mode2 the
     * difficulty text; only the kspp branch touches Time_Second, hiding it.
     */
    private TextView mText_HasNanDu_HasCj_Time,
            mText_HasNanDu_HasCj_Time_Second,
            mText_HasNanDu_HasCj_Mode1,
            mText_HasNanDu_HasCj_Mode2,
            mText_HasNanDu_HasCj_ChengHao;

    /**
     * Panel for "no difficulty with result": Cj receives the best result; Second is hidden for
     * szkj, sljy and txsj and shown for the other keys of this kind.
     */
    private TextView mText_NoNanDu_HasCj_Cj,
            mText_NoNanDu_HasCj_Second;

    /**
     * The layout must be set before initView, since initView binds every field through
     * findViewById on it.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_intro_wanfa);
        initView();
    }

    private void initView() {
        // Window chrome is configured first so the page opens full screen with a translucent
        // status bar.
        ScreenUtils.hideSystemUI(this);
        StatusBarUtils.setTranslucentStatusBar(this);
        StatusBarUtils.setStatusBarFontColor(this, true);

        // An empty or absent extra closes the page with finish.
        mStringMtype = getIntent().getStringExtra("mtype");
        if (TextUtils.isEmpty(mStringMtype)) {
            finish();
        }

        mFrameFloat = findViewById(R.id.fl_float);
        // One listener is shared by the back arrow, start button, both tabs and the jjbz row; it
        // forwards to onPageViewClick, which branches on the view id.
        View.OnClickListener listener = new CustClickListener() {

            @Override
            protected void onViewClick(View v) {
                onPageViewClick(v);
            }
        };
        View ivBack = findViewById(R.id.iv_back);
        ivBack.setOnClickListener(listener);

        TextView textTitle = findViewById(R.id.tv_title);
        // Title and icon are looked up per key in ResUtil, so a new key needs entries there as
        // well as in the chains below.
        textTitle.setText(ResUtil.getNameByMtype(mStringMtype));

        ImageView ivIcon = findViewById(R.id.iv_intro_icon);
        ivIcon.setImageResource(ResUtil.getResIntroIconByMtype(mStringMtype));

        // Three ability slots; the chain below picks an icon and label triple per key, and a key
        // not listed in any branch keeps whatever the layout defines. For example "mw" gives 专注力,
        // 记忆力, 反应力 and "ss" gives 专注力, 计算力, 反应力.
        ImageView ivNl1 = findViewById(R.id.iv_nl_icon1);
        ImageView ivNl2 = findViewById(R.id.iv_nl_icon2);
        ImageView ivNl3 = findViewById(R.id.iv_nl_icon3);
        TextView tvNl1 = findViewById(R.id.tv_nl_name1);
        TextView tvNl2 = findViewById(R.id.tv_nl_name2);
        TextView tvNl3 = findViewById(R.id.tv_nl_name3);
        // This group shares 专注力, 视觉搜索力 and 反应力; it includes the eight tab keys plus "zc" and "dz".
        if ("jd".equals(mStringMtype) ||
                "jdan".equals(mStringMtype) ||
                "dx".equals(mStringMtype) ||
                "dl".equals(mStringMtype) ||
                "js".equals(mStringMtype) ||
                "zm".equals(mStringMtype) ||
                "cy".equals(mStringMtype) ||
                "gs".equals(mStringMtype) ||
                "zc".equals(mStringMtype) ||
                "dz".equals(mStringMtype)) {
            ivNl1.setImageResource(R.mipmap.game_abouticon_zzl);
            tvNl1.setText("专注力");
            ivNl2.setImageResource(R.mipmap.game_abouticon_sjss);
            tvNl2.setText("视觉搜索力");
            ivNl3.setImageResource(R.mipmap.game_abouticon_fyl);
            tvNl3.setText("反应力");
        } else if ("mw".equals(mStringMtype)) {
            ivNl1.setImageResource(R.mipmap.game_abouticon_zzl);
            tvNl1.setText("专注力");
            ivNl2.setImageResource(R.mipmap.game_abouticon_jyl);
            tvNl2.setText("记忆力");
            ivNl3.setImageResource(R.mipmap.game_abouticon_fyl);
            tvNl3.setText("反应力");
        } else if ("ss".equals(mStringMtype)) {
            ivNl1.setImageResource(R.mipmap.game_abouticon_zzl);
            tvNl1.setText("专注力");
            ivNl2.setImageResource(R.mipmap.game_abouticon_jsl);
            tvNl2.setText("计算力");
            ivNl3.setImageResource(R.mipmap.game_abouticon_fyl);
            tvNl3.setText("反应力");
        } else if ("jyds".equals(mStringMtype)) {
            ivNl1.setImageResource(R.mipmap.game_abouticon_jyl);
            tvNl1.setText("记忆力");
            ivNl2.setImageResource(R.mipmap.game_abouticon_xxcl);
            tvNl2.setText("信息处理能力");
            ivNl3.setImageResource(R.mipmap.game_abouticon_xxl);
            tvNl3.setText("想象力");
        } else if ("xzfk".equals(mStringMtype)) {
            ivNl1.setImageResource(R.mipmap.game_abouticon_jyl);
            tvNl1.setText("记忆力");
            ivNl2.setImageResource(R.mipmap.game_abouticon_zzl);
            tvNl2.setText("专注力");
            ivNl3.setImageResource(R.mipmap.game_abouticon_fyl);
            tvNl3.setText("反应力");
        } else if ("szkj".equals(mStringMtype)) {
            ivNl1.setImageResource(R.mipmap.game_abouticon_jyl);
            tvNl1.setText("记忆力");
            ivNl2.setImageResource(R.mipmap.game_abouticon_xxcl);
            tvNl2.setText("信息处理能力");
            ivNl3.setImageResource(R.mipmap.game_abouticon_zzl);
            tvNl3.setText("专注力");
        } else if ("sljy".equals(mStringMtype)) {
            ivNl1.setImageResource(R.mipmap.game_abouticon_jyl);
            tvNl1.setText("记忆力");
            ivNl2.setImageResource(R.mipmap.game_abouticon_xxcl);
            tvNl2.setText("信息处理能力");
            ivNl3.setImageResource(R.mipmap.game_abouticon_zzl);
            tvNl3.setText("专注力");
        } else if ("kspp".equals(mStringMtype)) {
            ivNl1.setImageResource(R.mipmap.game_abouticon_jyl);
            tvNl1.setText("记忆力");
            ivNl2.setImageResource(R.mipmap.game_abouticon_xxcl);
            tvNl2.setText("信息处理能力");
            ivNl3.setImageResource(R.mipmap.game_abouticon_zzl);
            tvNl3.setText("专注力");
        } else if ("txsj".equals(mStringMtype)) {
            ivNl1.setImageResource(R.mipmap.game_abouticon_jyl);
            tvNl1.setText("记忆力");
            ivNl2.setImageResource(R.mipmap.game_abouticon_xxcl);
            tvNl2.setText("信息处理能力");
            ivNl3.setImageResource(R.mipmap.game_abouticon_zzl);
            tvNl3.setText("专注力");
        } else if ("txbh".equals(mStringMtype) ||
                "tx_4g".equals(mStringMtype) ||
                "hnt".equals(mStringMtype)) {
            ivNl1.setImageResource(R.mipmap.game_abouticon_ljl);
            tvNl1.setText("逻辑力");
            ivNl2.setImageResource(R.mipmap.game_abouticon_gcl);
            tvNl2.setText("观察力");
            ivNl3.setImageResource(R.mipmap.game_abouticon_zzl);
            tvNl3.setText("专注力");
        } else if ("mglx".equals(mStringMtype)) {
            ivNl1.setImageResource(R.mipmap.game_abouticon_ljl);
            tvNl1.setText("逻辑力");
            ivNl2.setImageResource(R.mipmap.game_abouticon_xxl);
            tvNl2.setText("想象力");
            ivNl3.setImageResource(R.mipmap.game_abouticon_zzl);
            tvNl3.setText("专注力");
        } else if ("zhss".equals(mStringMtype)) {
            ivNl1.setImageResource(R.mipmap.game_abouticon_ljl);
            tvNl1.setText("逻辑力");
            ivNl2.setImageResource(R.mipmap.game_abouticon_jsl);
            tvNl2.setText("计算力");
            ivNl3.setImageResource(R.mipmap.game_abouticon_xxl);
            tvNl3.setText("想象力");
        } else if ("szhrd".equals(mStringMtype)) {
            ivNl1.setImageResource(R.mipmap.game_abouticon_ljl);
            tvNl1.setText("逻辑力");
            ivNl2.setImageResource(R.mipmap.game_abouticon_xxl);
            tvNl2.setText("想象力");
            ivNl3.setImageResource(R.mipmap.game_abouticon_zzl);
            tvNl3.setText("专注力");
        } else if ("dds".equals(mStringMtype) ||
                "ysbh".equals(mStringMtype) ||
                "jsfy".equals(mStringMtype) ||
                "czys".equals(mStringMtype) ||
                "yshx".equals(mStringMtype) ||
                "txdy".equals(mStringMtype)) {
            ivNl1.setImageResource(R.mipmap.game_abouticon_fyl);
            tvNl1.setText("反应力");
            ivNl2.setImageResource(R.mipmap.game_abouticon_zzl);
            tvNl2.setText("专注力");
            ivNl3.setImageResource(R.mipmap.game_abouticon_gcl);
            tvNl3.setText("观察力");
        } else if ("ktjjf".equals(mStringMtype) ||
                "kslx".equals(mStringMtype) ||
                "ssdr".equals(mStringMtype) ||
                "fhtk".equals(mStringMtype) ||
                "szzh".equals(mStringMtype) ||
                "csdr".equals(mStringMtype)) {
            ivNl1.setImageResource(R.mipmap.game_abouticon_jsl);
            tvNl1.setText("计算力");
            ivNl2.setImageResource(R.mipmap.game_abouticon_ljl);
            tvNl2.setText("逻辑力");
            ivNl3.setImageResource(R.mipmap.game_abouticon_zzl);
            tvNl3.setText("专注力");
        }
        TextView tvXLYL = findViewById(R.id.tv_xlyl);
        // Intro body text, also looked up per key in ResUtil.
        tvXLYL.setText(ResUtil.getXlylStringByMtype(mStringMtype));

        mTextStartXl = findViewById(R.id.tv_start_xl);
        // Initial label from the lock status; for the eight tab keys selectMode(0) below rewrites
        // it again. Unlocked shows "开始训练"; locked shows a label where Html.fromHtml renders the
        // font tag so "VIP" is drawn in #feec76.
        LockPointBean pointBean = LockUtil.checkUnLockStatus(mStringMtype);
        if (pointBean.isUnlock()) {
            mTextStartXl.setText("开始训练");
        } else {
            mTextStartXl.setText(Html.fromHtml("升级<font color=#feec76>VIP</font>开始训练"));
        }
        // The start button is only wired after its initial label is set; its click path rechecks
        // the lock instead of trusting this label.
        mTextStartXl.setOnClickListener(listener);

        // Result panels and their text views are bound once here; checkResultContent only toggles
        // visibility and text on them.
        mFrameResultContent = findViewById(R.id.fl_result_content);
        mLinearResultContent_HasNanDu_HasCj = findViewById(R.id.ll_result_content_has_nandu_has_cj);
        mLinearResultContent_HasNanDu_NoCj = findViewById(R.id.ll_result_content_has_nandu_no_cj);
        mLinearResultContent_NoNanDu_HasCj = findViewById(R.id.ll_result_content_no_nandu_has_cj);

        mText_HasNanDu_NoCj_Mode1 = findViewById(R.id.tv_has_nandu_no_cj_mode1);
        mText_HasNanDu_NoCj_ChengHao = findViewById(R.id.tv_has_nandu_no_cj_chenghao);
        mText_HasNanDu_NoCj_Mode2 = findViewById(R.id.tv_has_nandu_no_cj_mode2);

        mText_HasNanDu_HasCj_Time = findViewById(R.id.tv_has_nandu_has_cj_time);
        mText_HasNanDu_HasCj_Time_Second = findViewById(R.id.tv_has_nandu_has_cj_time_second);
        mText_HasNanDu_HasCj_Mode1 = findViewById(R.id.tv_has_nandu_has_cj_mode1);
        mText_HasNanDu_HasCj_Mode2 = findViewById(R.id.tv_has_nandu_has_cj_mode2);
        mText_HasNanDu_HasCj_ChengHao = findViewById(R.id.tv_has_nandu_has_cj_chenghao);

        mText_NoNanDu_HasCj_Cj = findViewById(R.id.tv_no_nandu_has_cj_cj);
        mText_NoNanDu_HasCj_Second = findViewById(R.id.tv_no_nandu_has_cj_second);

        // Challenge-side views; they exist in the layout for every key but only become visible
        // through selectMode(1).
        mFrameTzModeContent = findViewById(R.id.fl_tz_mode_content);
        mTzLevelProgressView = findViewById(R.id.view_tz_level_progress);
        mTextTzLxcgTimes = findViewById(R.id.tv_tz_lxcg_times);
        // The jjbz row opens the challenge standard float for the current challenge level through
        // onPageViewClick.
        findViewById(R.id.ll_tz_jjbz).setOnClickListener(listener);

        //选择模式tab
        mTextTitle_lx_mode = findViewById(R.id.tv_title_lx_mode);//训练
        mTextTitle_tz_mode = findViewById(R.id.tv_title_tz_mode);//挑战
        mViewTitle_lx_indicator = findViewById(R.id.view_title_lx_indicator);
        mViewTitle_tz_indicator = findViewById(R.id.view_title_tz_indicator);

        // Only these eight keys get the training/challenge tabs; this list must match the one in
        // onResume that refreshes the challenge progress view. Other keys hide the row and
        // mIntMode stays 0, so they always start in training mode.
        LinearLayout llSelectMode = findViewById(R.id.ll_select_mode_title);
        if ("jd".equals(mStringMtype) ||
                "jdan".equals(mStringMtype) ||
                "dx".equals(mStringMtype) ||
                "dl".equals(mStringMtype) ||
                "js".equals(mStringMtype) ||
                "zm".equals(mStringMtype) ||
                "cy".equals(mStringMtype) ||
                "gs".equals(mStringMtype)) {
            llSelectMode.setVisibility(View.VISIBLE);
            findViewById(R.id.rl_title_lx_mode).setOnClickListener(listener);
            findViewById(R.id.rl_title_tz_mode).setOnClickListener(listener);

            // Starting on the training tab also sets the tab styles and relabels the start button
            // from the lock status.
            selectMode(0);
        } else {
            llSelectMode.setVisibility(View.GONE);
        }

        //越界回弹
        OverScrollDecoratorHelper.setUpOverScroll((ScrollView) findViewById(R.id.scrollview));
    }

    /**
     * Current tab: 0 is training, 1 is challenge. onResume reads it to keep the result frame
     * hidden, and onPageViewClick reads it to pick the tili scene and to pass the mode to
     * PageUtils.openMtypePage.
     */
    private int mIntMode = 0;//0训练，1挑战

    /**
     * Switches tabs and redraws everything that depends on the mode. For example selectMode(1)
     * draws the challenge tab at 18dp #1a1a1a with its indicator, the training tab at 16dp
     * #515677, hides the result frame, shows the challenge content, and on a locked game labels
     * the button "升级VIP开始挑战".
     */
    private void selectMode(int mode) {
        mIntMode = mode;
        if (mode == 0) {
            mTextTitle_lx_mode.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 18);
            mTextTitle_lx_mode.setTextColor(Color.parseColor("#1a1a1a"));
            mViewTitle_lx_indicator.setVisibility(View.VISIBLE);

            mTextTitle_tz_mode.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 16);
            mTextTitle_tz_mode.setTextColor(Color.parseColor("#515677"));
            mViewTitle_tz_indicator.setVisibility(View.GONE);

            mFrameResultContent.setVisibility(View.VISIBLE);
            mFrameTzModeContent.setVisibility(View.GONE);
        } else {
            mTextTitle_lx_mode.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 16);
            mTextTitle_lx_mode.setTextColor(Color.parseColor("#515677"));
            mViewTitle_lx_indicator.setVisibility(View.GONE);

            mTextTitle_tz_mode.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 18);
            mTextTitle_tz_mode.setTextColor(Color.parseColor("#1a1a1a"));
            mViewTitle_tz_indicator.setVisibility(View.VISIBLE);

            mFrameResultContent.setVisibility(View.GONE);
            mFrameTzModeContent.setVisibility(View.VISIBLE);
        }
        // The lock is queried again on each switch so the label matches both the current lock
        // status and the chosen mode.
        LockPointBean pointBean = LockUtil.checkUnLockStatus(mStringMtype);
        if (pointBean.isUnlock()) {
            if (mIntMode == 0) {
                mTextStartXl.setText("开始训练");
            } else {
                mTextStartXl.setText("开始挑战");
            }
        } else {
            if (mIntMode == 0) {
                mTextStartXl.setText(Html.fromHtml("升级<font color=#feec76>VIP</font>开始训练"));
            } else {
                mTextStartXl.setText(Html.fromHtml("升级<font color=#feec76>VIP</font>开始挑战"));
            }
        }
    }

    @Override
    protected void onResume() {
        // Runs on first show and on every return, so results saved while the game ran are shown
        // when the user comes back.
        super.onResume();
        checkResultContent();
        // checkResultContent makes the frame visible for the tab keys (before its query, and their
        // callbacks leave the frame alone), so in challenge mode it is hidden again here to leave
        // only the challenge content.
        if (mIntMode == 1) {
            mFrameResultContent.setVisibility(View.GONE);
        }
        // Same eight keys as the tab row in initView. After resumeLevel reports success, the
        // current challenge level is read first and then the success count for that level; "" +
        // lxcgTimes turns the int into text, because TextView.setText(int) would treat it as a
        // string resource id.
        if ("jd".equals(mStringMtype) ||
                "jdan".equals(mStringMtype) ||
                "dx".equals(mStringMtype) ||
                "dl".equals(mStringMtype) ||
                "js".equals(mStringMtype) ||
                "zm".equals(mStringMtype) ||
                "cy".equals(mStringMtype) ||
                "gs".equals(mStringMtype)) {
            mTzLevelProgressView.resumeLevel(mStringMtype, new ISuccess() {
                @Override
                public void onSuccess() {
                    int currentLevel = SetUtil.getTzCurrentLevel(IntroWanFanActivity.this, mStringMtype);
                    int lxcgTimes = SetUtil.getLxcgSuccessCnt(IntroWanFanActivity.this, mStringMtype, currentLevel);
                    mTextTzLxcgTimes.setText("" + lxcgTimes);
                }
            });
        }
    }

    /**
     * Chooses how the result area looks for the current key in three forms: no result at all, a
     * game with a difficulty, or a game without a difficulty. Game-with-difficulty branches show
     * the frame at once and let the query callback pick the result or no-result panel.
     * No-difficulty branches hide the two difficulty panels and let the callback either hide the
     * whole frame (empty result) or show the result panel.
     */
    private void checkResultContent() {
        if (TextUtils.isEmpty(mStringMtype)) {
            return;
        }
        // Keys with no result: only the wrapper frame is hidden, the inner panels are left as they
        // were.
        if ("ktjjf".equals(mStringMtype) ||
                "kslx".equals(mStringMtype) ||
                "ssdr".equals(mStringMtype) ||
                "fhtk".equals(mStringMtype) ||
                "csdr".equals(mStringMtype)) {//没结果
            mFrameResultContent.setVisibility(View.GONE);
        } else if ("dz".equals(mStringMtype)) {//有难度，但没成绩
            mFrameResultContent.setVisibility(View.VISIBLE);
            final int gameMode = SetUtil.getGameModeByMtype(IntroWanFanActivity.this, mStringMtype);
            mLinearResultContent_HasNanDu_HasCj.setVisibility(View.GONE);
            mLinearResultContent_HasNanDu_NoCj.setVisibility(View.VISIBLE);
            mLinearResultContent_NoNanDu_HasCj.setVisibility(View.GONE);
            // "" + gameMode is needed for the same reason as in onResume: an int passed to setText
            // is read as a resource id.
            mText_HasNanDu_NoCj_Mode1.setText("" + gameMode);
            mText_HasNanDu_NoCj_Mode2.setText("" + gameMode);
            mText_HasNanDu_NoCj_ChengHao.setVisibility(View.VISIBLE);
        } else if ("jd".equals(mStringMtype) ||
                "jdan".equals(mStringMtype) ||
                "dx".equals(mStringMtype) ||
                "dl".equals(mStringMtype) ||
                "js".equals(mStringMtype) ||
                "zm".equals(mStringMtype) ||
                "zc".equals(mStringMtype) ||
                "mw".equals(mStringMtype) ||
                "dds".equals(mStringMtype)) {//有难度，有成绩
            mFrameResultContent.setVisibility(View.VISIBLE);
            mLinearResultContent_NoNanDu_HasCj.setVisibility(View.GONE);
            final int gameMode = SetUtil.getGameModeByMtype(IntroWanFanActivity.this, mStringMtype);
            String levelType = SetUtil.getLevelTypeByGameMode(mStringMtype, gameMode);
            SetUtil.queryUserCj(IntroWanFanActivity.this, mStringMtype, levelType, new IOnGetBestCj() {
                @Override
                public void onBestCj(String cj) {
                    if (TextUtils.isEmpty(cj)) {
                        mLinearResultContent_HasNanDu_HasCj.setVisibility(View.GONE);
                        mLinearResultContent_HasNanDu_NoCj.setVisibility(View.VISIBLE);
                        mText_HasNanDu_NoCj_Mode1.setText("" + gameMode);
                        mText_HasNanDu_NoCj_Mode2.setText("" + gameMode);
                        mText_HasNanDu_NoCj_ChengHao.setVisibility(View.VISIBLE);
                    } else {
                        mLinearResultContent_HasNanDu_HasCj.setVisibility(View.VISIBLE);
                        mLinearResultContent_HasNanDu_NoCj.setVisibility(View.GONE);
                        mText_HasNanDu_HasCj_Time.setText(cj);
                        mText_HasNanDu_HasCj_Mode1.setText("" + gameMode);
                        mText_HasNanDu_HasCj_Mode2.setText("" + gameMode);
                        mText_HasNanDu_HasCj_ChengHao.setVisibility(View.VISIBLE);
                    }
                }
            });
        } else if ("cy".equals(mStringMtype)) {//有难度，有成绩
            mFrameResultContent.setVisibility(View.VISIBLE);
            mLinearResultContent_NoNanDu_HasCj.setVisibility(View.GONE);
            final int gameMode = SetUtil.getGameModeByMtype(IntroWanFanActivity.this, mStringMtype);
            String levelType = SetUtil.getLevelTypeByGameMode(mStringMtype, gameMode);
            SetUtil.queryUserCj(IntroWanFanActivity.this, mStringMtype, levelType, new IOnGetBestCj() {
                @Override
                public void onBestCj(String cj) {
                    if (TextUtils.isEmpty(cj)) {
                        mLinearResultContent_HasNanDu_HasCj.setVisibility(View.GONE);
                        mLinearResultContent_HasNanDu_NoCj.setVisibility(View.VISIBLE);
                        mText_HasNanDu_NoCj_Mode1.setText("4");
                        mText_HasNanDu_NoCj_Mode2.setText("" + (gameMode + 1));
                        mText_HasNanDu_NoCj_ChengHao.setVisibility(View.VISIBLE);
                    } else {
                        mLinearResultContent_HasNanDu_HasCj.setVisibility(View.VISIBLE);
                        mLinearResultContent_HasNanDu_NoCj.setVisibility(View.GONE);
                        mText_HasNanDu_HasCj_Time.setText(cj);
                        mText_HasNanDu_HasCj_Mode1.setText("4");
                        mText_HasNanDu_HasCj_Mode2.setText("" + (gameMode + 1));
                        mText_HasNanDu_HasCj_ChengHao.setVisibility(View.VISIBLE);
                    }
                }
            });
        } else if ("gs".equals(mStringMtype)) {//有难度，有成绩
            mFrameResultContent.setVisibility(View.VISIBLE);
            mLinearResultContent_NoNanDu_HasCj.setVisibility(View.GONE);
            final int gameMode = SetUtil.getGameModeByMtype(IntroWanFanActivity.this, mStringMtype);
            String levelType = SetUtil.getLevelTypeByGameMode(mStringMtype, gameMode);
            SetUtil.queryUserCj(IntroWanFanActivity.this, mStringMtype, levelType, new IOnGetBestCj() {
                @Override
                public void onBestCj(String cj) {
                    if (TextUtils.isEmpty(cj)) {
                        mLinearResultContent_HasNanDu_HasCj.setVisibility(View.GONE);
                        mLinearResultContent_HasNanDu_NoCj.setVisibility(View.VISIBLE);
                        if (gameMode == 3) {
                            mText_HasNanDu_NoCj_Mode1.setText("五言");
                        } else {
                            mText_HasNanDu_NoCj_Mode1.setText("七言");
                        }
                        mText_HasNanDu_NoCj_Mode2.setText("");
                        mText_HasNanDu_NoCj_ChengHao.setVisibility(View.GONE);
                    } else {
                        mLinearResultContent_HasNanDu_HasCj.setVisibility(View.VISIBLE);
                        mLinearResultContent_HasNanDu_NoCj.setVisibility(View.GONE);
                        mText_HasNanDu_HasCj_Time.setText(cj);
                        if (gameMode == 3) {
                            mText_HasNanDu_HasCj_Mode1.setText("五言");
                        } else {
                            mText_HasNanDu_HasCj_Mode1.setText("七言");
                        }
                        mText_HasNanDu_HasCj_Mode2.setText("");
                        mText_HasNanDu_HasCj_ChengHao.setVisibility(View.GONE);
                    }
                }
            });
        } else if ("ss".equals(mStringMtype)) {//有难度，有成绩
            mFrameResultContent.setVisibility(View.VISIBLE);
            mLinearResultContent_NoNanDu_HasCj.setVisibility(View.GONE);
            final int gameMode = SetUtil.getGameModeByMtype(IntroWanFanActivity.this, mStringMtype);
            String levelType = SetUtil.getLevelTypeByGameMode(mStringMtype, gameMode);
            SetUtil.queryUserCj(IntroWanFanActivity.this, mStringMtype, levelType, new IOnGetBestCj() {
                @Override
                public void onBestCj(String cj) {
                    if (TextUtils.isEmpty(cj)) {
                        mLinearResultContent_HasNanDu_HasCj.setVisibility(View.GONE);
                        mLinearResultContent_HasNanDu_NoCj.setVisibility(View.VISIBLE);
                        if (gameMode == 3) {
                            mText_HasNanDu_NoCj_Mode1.setText("100以内加减法");
                        } else if (gameMode == 4) {
                            mText_HasNanDu_NoCj_Mode1.setText("表内乘除法");
                        } else if (gameMode == 5) {
                            mText_HasNanDu_NoCj_Mode1.setText("混合运算");
                        } else if (gameMode == 6) {
                            mText_HasNanDu_NoCj_Mode1.setText("30以内加减法");
                        } else {
                            mText_HasNanDu_NoCj_Mode1.setText("50以内加减法");
                        }
                        mText_HasNanDu_NoCj_Mode2.setText("");
                        mText_HasNanDu_NoCj_ChengHao.setVisibility(View.GONE);
                    } else {
                        mLinearResultContent_HasNanDu_HasCj.setVisibility(View.VISIBLE);
                        mLinearResultContent_HasNanDu_NoCj.setVisibility(View.GONE);
                        mText_HasNanDu_HasCj_Time.setText(cj);
                        if (gameMode == 3) {
                            mText_HasNanDu_HasCj_Mode1.setText("100以内加减法");
                        } else if (gameMode == 4) {
                            mText_HasNanDu_HasCj_Mode1.setText("表内乘除法");
                        } else if (gameMode == 5) {
                            mText_HasNanDu_HasCj_Mode1.setText("混合运算");
                        } else if (gameMode == 6) {
                            mText_HasNanDu_HasCj_Mode1.setText("30以内加减法");
                        } else {
                            mText_HasNanDu_HasCj_Mode1.setText("50以内加减法");
                        }
                        mText_HasNanDu_HasCj_Mode2.setText("");
                        mText_HasNanDu_HasCj_ChengHao.setVisibility(View.GONE);
                    }
                }
            });
        } else if ("jyds".equals(mStringMtype)) {//有难度，有成绩
            mFrameResultContent.setVisibility(View.VISIBLE);
            mLinearResultContent_NoNanDu_HasCj.setVisibility(View.GONE);
            final int gameMode = JydsUtil.getGameMode(IntroWanFanActivity.this);
            JydsUtil.queryUserCj(IntroWanFanActivity.this, new IOnGetBestCj() {
                @Override
                public void onBestCj(String cj) {
                    if (TextUtils.isEmpty(cj)) {
                        mLinearResultContent_HasNanDu_HasCj.setVisibility(View.GONE);
                        mLinearResultContent_HasNanDu_NoCj.setVisibility(View.VISIBLE);
                        mText_HasNanDu_NoCj_Mode1.setText("" + gameMode);
                        mText_HasNanDu_NoCj_Mode2.setText("" + gameMode);
                        mText_HasNanDu_NoCj_ChengHao.setVisibility(View.VISIBLE);
                    } else {
                        mLinearResultContent_HasNanDu_HasCj.setVisibility(View.VISIBLE);
                        mLinearResultContent_HasNanDu_NoCj.setVisibility(View.GONE);
                        mText_HasNanDu_HasCj_Time.setText(cj);
                        mText_HasNanDu_HasCj_Mode1.setText("" + gameMode);
                        mText_HasNanDu_HasCj_Mode2.setText("" + gameMode);
                        mText_HasNanDu_HasCj_ChengHao.setVisibility(View.VISIBLE);
                    }
                }
            });
        } else if ("xzfk".equals(mStringMtype)) {//有难度，有成绩
            mFrameResultContent.setVisibility(View.VISIBLE);
            mLinearResultContent_NoNanDu_HasCj.setVisibility(View.GONE);
            final int gameMode = XzfkUtil.getGameMode(IntroWanFanActivity.this);
            XzfkUtil.queryUserCj(IntroWanFanActivity.this, new IOnGetBestCj() {
                @Override
                public void onBestCj(String cj) {
                    if (TextUtils.isEmpty(cj)) {
                        mLinearResultContent_HasNanDu_HasCj.setVisibility(View.GONE);
                        mLinearResultContent_HasNanDu_NoCj.setVisibility(View.VISIBLE);
                        mText_HasNanDu_NoCj_Mode1.setText("" + gameMode);
                        mText_HasNanDu_NoCj_Mode2.setText("" + gameMode);
                        mText_HasNanDu_NoCj_ChengHao.setVisibility(View.VISIBLE);
                    } else {
                        mLinearResultContent_HasNanDu_HasCj.setVisibility(View.VISIBLE);
                        mLinearResultContent_HasNanDu_NoCj.setVisibility(View.GONE);
                        mText_HasNanDu_HasCj_Time.setText(cj);
                        mText_HasNanDu_HasCj_Mode1.setText("" + gameMode);
                        mText_HasNanDu_HasCj_Mode2.setText("" + gameMode);
                        mText_HasNanDu_HasCj_ChengHao.setVisibility(View.VISIBLE);
                    }
                }
            });
        } else if ("szkj".equals(mStringMtype)) {//没难度，有成绩
            mLinearResultContent_HasNanDu_HasCj.setVisibility(View.GONE);
            mLinearResultContent_HasNanDu_NoCj.setVisibility(View.GONE);
            SzkjUtil.queryUserCj(IntroWanFanActivity.this, new IOnGetBestCj() {
                @Override
                public void onBestCj(String cj) {
                    if (TextUtils.isEmpty(cj)) {
                        mFrameResultContent.setVisibility(View.GONE);
                    } else {
                        mFrameResultContent.setVisibility(View.VISIBLE);
                        mLinearResultContent_NoNanDu_HasCj.setVisibility(View.VISIBLE);
                        mText_NoNanDu_HasCj_Cj.setText(cj);
                        // For "szkj", as for "sljy" and "txsj", the Second view is hidden next to
                        // the result.
                        mText_NoNanDu_HasCj_Second.setVisibility(View.GONE);
                    }
                }
            });
        } else if ("sljy".equals(mStringMtype)) {//没难度，有成绩
            mLinearResultContent_HasNanDu_HasCj.setVisibility(View.GONE);
            mLinearResultContent_HasNanDu_NoCj.setVisibility(View.GONE);
            SljyUtil.queryUserCj(IntroWanFanActivity.this, new IOnGetBestCj() {
                @Override
                public void onBestCj(String cj) {
                    if (TextUtils.isEmpty(cj)) {
                        mFrameResultContent.setVisibility(View.GONE);
                    } else {
                        mFrameResultContent.setVisibility(View.VISIBLE);
                        mLinearResultContent_NoNanDu_HasCj.setVisibility(View.VISIBLE);
                        mText_NoNanDu_HasCj_Cj.setText(cj);
                        mText_NoNanDu_HasCj_Second.setVisibility(View.GONE);
                    }
                }
            });
        } else if ("kspp".equals(mStringMtype)) {//有难度，有成绩
            mFrameResultContent.setVisibility(View.VISIBLE);
            mLinearResultContent_NoNanDu_HasCj.setVisibility(View.GONE);
            final int gameMode = KsppUtil.getGameMode(IntroWanFanActivity.this);
            KsppUtil.queryUserCj(IntroWanFanActivity.this, new IOnGetBestCj() {
                @Override
                public void onBestCj(String cj) {
                    if (TextUtils.isEmpty(cj)) {
                        mLinearResultContent_HasNanDu_HasCj.setVisibility(View.GONE);
                        mLinearResultContent_HasNanDu_NoCj.setVisibility(View.VISIBLE);
                        mText_HasNanDu_NoCj_Mode1.setText("" + gameMode);
                        mText_HasNanDu_NoCj_Mode2.setText("" + gameMode);
                        mText_HasNanDu_NoCj_ChengHao.setVisibility(View.VISIBLE);
                    } else {
                        mLinearResultContent_HasNanDu_HasCj.setVisibility(View.VISIBLE);
                        mLinearResultContent_HasNanDu_NoCj.setVisibility(View.GONE);
                        mText_HasNanDu_HasCj_Time.setText(cj);
                        mText_HasNanDu_HasCj_Time_Second.setVisibility(View.GONE);
                        mText_HasNanDu_HasCj_Mode1.setText("" + gameMode);
                        mText_HasNanDu_HasCj_Mode2.setText("" + gameMode);
                        mText_HasNanDu_HasCj_ChengHao.setVisibility(View.VISIBLE);
                    }
                }
            });

        } else if ("txsj".equals(mStringMtype)) {//没难度，有成绩
            mLinearResultContent_HasNanDu_HasCj.setVisibility(View.GONE);
            mLinearResultContent_HasNanDu_NoCj.setVisibility(View.GONE);
            TxsjUtil.queryUserCj(IntroWanFanActivity.this, new IOnGetBestCj() {
                @Override
                public void onBestCj(String cj) {
                    if (TextUtils.isEmpty(cj)) {
                        mFrameResultContent.setVisibility(View.GONE);
                    } else {
                        mFrameResultContent.setVisibility(View.VISIBLE);
                        mLinearResultContent_NoNanDu_HasCj.setVisibility(View.VISIBLE);
                        mText_NoNanDu_HasCj_Cj.setText(cj);
                        mText_NoNanDu_HasCj_Second.setVisibility(View.GONE);
                    }
                }
            });
        } else if ("txbh".equals(mStringMtype)) {//没难度，有成绩
            mLinearResultContent_HasNanDu_HasCj.setVisibility(View.GONE);
            mLinearResultContent_HasNanDu_NoCj.setVisibility(View.GONE);
            TxbhUtil.queryUserCj(IntroWanFanActivity.this, new IOnGetBestCj() {
                @Override
                public void onBestCj(String cj) {
                    if (TextUtils.isEmpty(cj)) {
                        mFrameResultContent.setVisibility(View.GONE);
                    } else {
                        mFrameResultContent.setVisibility(View.VISIBLE);
                        mLinearResultContent_NoNanDu_HasCj.setVisibility(View.VISIBLE);
                        mText_NoNanDu_HasCj_Cj.setText(cj);
                        mText_NoNanDu_HasCj_Second.setVisibility(View.VISIBLE);
                    }
                }
            });
        } else if ("tx_4g".equals(mStringMtype)) {//没难度，有成绩
            mLinearResultContent_HasNanDu_HasCj.setVisibility(View.GONE);
            mLinearResultContent_HasNanDu_NoCj.setVisibility(View.GONE);
            TxsdUtil.queryUserCj(IntroWanFanActivity.this, new IOnGetBestCj() {
                @Override
                public void onBestCj(String cj) {
                    if (TextUtils.isEmpty(cj)) {
                        mFrameResultContent.setVisibility(View.GONE);
                    } else {
                        mFrameResultContent.setVisibility(View.VISIBLE);
                        mLinearResultContent_NoNanDu_HasCj.setVisibility(View.VISIBLE);
                        mText_NoNanDu_HasCj_Cj.setText(cj);
                        mText_NoNanDu_HasCj_Second.setVisibility(View.VISIBLE);
                    }
                }
            });
        } else if ("hnt".equals(mStringMtype)) {//有难度，有成绩
            mFrameResultContent.setVisibility(View.VISIBLE);
            mLinearResultContent_NoNanDu_HasCj.setVisibility(View.GONE);
            final int gameMode = HntUtil.getGameMode(IntroWanFanActivity.this);
            HntUtil.queryUserCj(IntroWanFanActivity.this, new IOnGetBestCj() {
                @Override
                public void onBestCj(String cj) {
                    if (TextUtils.isEmpty(cj)) {
                        mLinearResultContent_HasNanDu_HasCj.setVisibility(View.GONE);
                        mLinearResultContent_HasNanDu_NoCj.setVisibility(View.VISIBLE);
                        mText_HasNanDu_NoCj_Mode1.setText("" + gameMode);
                        mText_HasNanDu_NoCj_Mode2.setText("" + gameMode);
                        mText_HasNanDu_NoCj_ChengHao.setVisibility(View.VISIBLE);
                    } else {
                        mLinearResultContent_HasNanDu_HasCj.setVisibility(View.VISIBLE);
                        mLinearResultContent_HasNanDu_NoCj.setVisibility(View.GONE);
                        mText_HasNanDu_HasCj_Time.setText(cj);
                        mText_HasNanDu_HasCj_Mode1.setText("" + gameMode);
                        mText_HasNanDu_HasCj_Mode2.setText("" + gameMode);
                        mText_HasNanDu_HasCj_ChengHao.setVisibility(View.VISIBLE);
                    }
                }
            });
        } else if ("mglx".equals(mStringMtype)) {//没难度，有成绩
            mLinearResultContent_HasNanDu_HasCj.setVisibility(View.GONE);
            mLinearResultContent_HasNanDu_NoCj.setVisibility(View.GONE);
            MglxUtil.queryUserCj(IntroWanFanActivity.this, new IOnGetBestCj() {
                @Override
                public void onBestCj(String cj) {
                    if (TextUtils.isEmpty(cj)) {
                        mFrameResultContent.setVisibility(View.GONE);
                    } else {
                        mFrameResultContent.setVisibility(View.VISIBLE);
                        mLinearResultContent_NoNanDu_HasCj.setVisibility(View.VISIBLE);
                        mText_NoNanDu_HasCj_Cj.setText(cj);
                        mText_NoNanDu_HasCj_Second.setVisibility(View.VISIBLE);
                    }
                }
            });
        } else if ("zhss".equals(mStringMtype)) {//没难度，有成绩
            mLinearResultContent_HasNanDu_HasCj.setVisibility(View.GONE);
            mLinearResultContent_HasNanDu_NoCj.setVisibility(View.GONE);
            ZhssUtil.queryUserCj(IntroWanFanActivity.this, new IOnGetBestCj() {
                @Override
                public void onBestCj(String cj) {
                    if (TextUtils.isEmpty(cj)) {
                        mFrameResultContent.setVisibility(View.GONE);
                    } else {
                        mFrameResultContent.setVisibility(View.VISIBLE);
                        mLinearResultContent_NoNanDu_HasCj.setVisibility(View.VISIBLE);
                        mText_NoNanDu_HasCj_Cj.setText(cj);
                        mText_NoNanDu_HasCj_Second.setVisibility(View.VISIBLE);
                    }
                }
            });
        } else if ("szhrd".equals(mStringMtype)) {//有难度，有成绩
            mFrameResultContent.setVisibility(View.VISIBLE);
            mLinearResultContent_NoNanDu_HasCj.setVisibility(View.GONE);
            final int gameMode = SzhrdUtil.getGameMode(IntroWanFanActivity.this);
            SzhrdUtil.queryUserCj(IntroWanFanActivity.this, new IOnGetBestCj() {
                @Override
                public void onBestCj(String cj) {
                    if (TextUtils.isEmpty(cj)) {
                        mLinearResultContent_HasNanDu_HasCj.setVisibility(View.GONE);
                        mLinearResultContent_HasNanDu_NoCj.setVisibility(View.VISIBLE);
                        mText_HasNanDu_NoCj_Mode1.setText("" + gameMode);
                        mText_HasNanDu_NoCj_Mode2.setText("" + gameMode);
                        mText_HasNanDu_NoCj_ChengHao.setVisibility(View.VISIBLE);
                    } else {
                        mLinearResultContent_HasNanDu_HasCj.setVisibility(View.VISIBLE);
                        mLinearResultContent_HasNanDu_NoCj.setVisibility(View.GONE);
                        mText_HasNanDu_HasCj_Time.setText(cj);
                        mText_HasNanDu_HasCj_Mode1.setText("" + gameMode);
                        mText_HasNanDu_HasCj_Mode2.setText("" + gameMode);
                        mText_HasNanDu_HasCj_ChengHao.setVisibility(View.VISIBLE);
                    }
                }
            });
        } else if ("ysbh".equals(mStringMtype)) {//没难度，有成绩
            mLinearResultContent_HasNanDu_HasCj.setVisibility(View.GONE);
            mLinearResultContent_HasNanDu_NoCj.setVisibility(View.GONE);
            YsbhUtil.queryUserCj(IntroWanFanActivity.this, new IOnGetBestCj() {
                @Override
                public void onBestCj(String cj) {
                    if (TextUtils.isEmpty(cj)) {
                        mFrameResultContent.setVisibility(View.GONE);
                    } else {
                        mFrameResultContent.setVisibility(View.VISIBLE);
                        mLinearResultContent_NoNanDu_HasCj.setVisibility(View.VISIBLE);
                        mText_NoNanDu_HasCj_Cj.setText(cj);
                        mText_NoNanDu_HasCj_Second.setVisibility(View.VISIBLE);
                    }
                }
            });
        } else if ("jsfy".equals(mStringMtype)) {//没难度，有成绩
            mLinearResultContent_HasNanDu_HasCj.setVisibility(View.GONE);
            mLinearResultContent_HasNanDu_NoCj.setVisibility(View.GONE);
            JsfyUtil.queryUserCj(IntroWanFanActivity.this, new IOnGetBestCj() {
                @Override
                public void onBestCj(String cj) {
                    if (TextUtils.isEmpty(cj)) {
                        mFrameResultContent.setVisibility(View.GONE);
                    } else {
                        mFrameResultContent.setVisibility(View.VISIBLE);
                        mLinearResultContent_NoNanDu_HasCj.setVisibility(View.VISIBLE);
                        mText_NoNanDu_HasCj_Cj.setText(cj);
                        mText_NoNanDu_HasCj_Second.setVisibility(View.VISIBLE);
                    }
                }
            });
        } else if ("czys".equals(mStringMtype)) {//没难度，有成绩
            mLinearResultContent_HasNanDu_HasCj.setVisibility(View.GONE);
            mLinearResultContent_HasNanDu_NoCj.setVisibility(View.GONE);
            CzysUtil.queryUserCj(IntroWanFanActivity.this, new IOnGetBestCj() {
                @Override
                public void onBestCj(String cj) {
                    if (TextUtils.isEmpty(cj)) {
                        mFrameResultContent.setVisibility(View.GONE);
                    } else {
                        mFrameResultContent.setVisibility(View.VISIBLE);
                        mLinearResultContent_NoNanDu_HasCj.setVisibility(View.VISIBLE);
                        mText_NoNanDu_HasCj_Cj.setText(cj);
                        mText_NoNanDu_HasCj_Second.setVisibility(View.VISIBLE);
                    }
                }
            });
        } else if ("yshx".equals(mStringMtype)) {//没难度，有成绩
            mLinearResultContent_HasNanDu_HasCj.setVisibility(View.GONE);
            mLinearResultContent_HasNanDu_NoCj.setVisibility(View.GONE);
            YshxUtil.queryUserCj(IntroWanFanActivity.this, new IOnGetBestCj() {
                @Override
                public void onBestCj(String cj) {
                    if (TextUtils.isEmpty(cj)) {
                        mFrameResultContent.setVisibility(View.GONE);
                    } else {
                        mFrameResultContent.setVisibility(View.VISIBLE);
                        mLinearResultContent_NoNanDu_HasCj.setVisibility(View.VISIBLE);
                        mText_NoNanDu_HasCj_Cj.setText(cj);
                        mText_NoNanDu_HasCj_Second.setVisibility(View.VISIBLE);
                    }
                }
            });
        } else if ("txdy".equals(mStringMtype)) {//没难度，有成绩
            mLinearResultContent_HasNanDu_HasCj.setVisibility(View.GONE);
            mLinearResultContent_HasNanDu_NoCj.setVisibility(View.GONE);
            TxdyUtil.queryUserCj(IntroWanFanActivity.this, new IOnGetBestCj() {
                @Override
                public void onBestCj(String cj) {
                    if (TextUtils.isEmpty(cj)) {
                        mFrameResultContent.setVisibility(View.GONE);
                    } else {
                        mFrameResultContent.setVisibility(View.VISIBLE);
                        mLinearResultContent_NoNanDu_HasCj.setVisibility(View.VISIBLE);
                        mText_NoNanDu_HasCj_Cj.setText(cj);
                        mText_NoNanDu_HasCj_Second.setVisibility(View.VISIBLE);
                    }
                }
            });
        } else if ("szzh".equals(mStringMtype)) {//有难度，有成绩
            mFrameResultContent.setVisibility(View.VISIBLE);
            mLinearResultContent_NoNanDu_HasCj.setVisibility(View.GONE);
            final int gameMode = SzzhUtil.getGameMode(IntroWanFanActivity.this);
            SzzhUtil.queryUserCj(IntroWanFanActivity.this, new IOnGetBestCj() {
                @Override
                public void onBestCj(String cj) {
                    if (TextUtils.isEmpty(cj)) {
                        mLinearResultContent_HasNanDu_HasCj.setVisibility(View.GONE);
                        mLinearResultContent_HasNanDu_NoCj.setVisibility(View.VISIBLE);
                        mText_HasNanDu_NoCj_Mode1.setText("" + gameMode);
                        mText_HasNanDu_NoCj_Mode2.setText("" + gameMode);
                        mText_HasNanDu_NoCj_ChengHao.setVisibility(View.VISIBLE);
                    } else {
                        mLinearResultContent_HasNanDu_HasCj.setVisibility(View.VISIBLE);
                        mLinearResultContent_HasNanDu_NoCj.setVisibility(View.GONE);
                        mText_HasNanDu_HasCj_Time.setText(cj);
                        mText_HasNanDu_HasCj_Mode1.setText("" + gameMode);
                        mText_HasNanDu_HasCj_Mode2.setText("" + gameMode);
                        mText_HasNanDu_HasCj_ChengHao.setVisibility(View.VISIBLE);
                    }
                }
            });
        }
    }

    /**
     * Single click handler for the page; a click is dropped when mAntiShake.check(v) returns true,
     * and otherwise the action is chosen by view id.
     */
    private void onPageViewClick(View v) {
        if (mAntiShake.check(v)) {
            return;
        }

        final int viewId = v.getId();
        if (viewId == R.id.iv_back) {
            finish();
        } else if (viewId == R.id.rl_title_lx_mode) {//训练
            selectMode(0);
        } else if (viewId == R.id.rl_title_tz_mode) {//挑战
            selectMode(1);
        } else if (viewId == R.id.tv_start_xl) {
            // Guard so no game page is opened for an empty key.
            if (TextUtils.isEmpty(mStringMtype)) {
                return;
            }
            // The lock status is read again at tap time instead of relying on the label set
            // earlier.
            final LockPointBean pointBean = LockUtil.checkUnLockStatus(mStringMtype);
            // Opening the game is wrapped in one Runnable so the direct path, the after-tili path
            // and the after-unlock path all enter the same way, with the key and the current
            // mIntMode.
            final Runnable intoRunnable = new Runnable() {
                @Override
                public void run() {
                    PageUtils.openMtypePage(IntroWanFanActivity.this, mStringMtype, mIntMode);
                }
            };
            if (pointBean.isUnlock()) {//已解锁
                //验证体力值
                String scene = ResUtil.getTlSceneByMtype(mStringMtype);
                if (mIntMode == 1) {//挑战模式使用单独的体力场景
                    scene += "_tz";
                }
                // With tili the game opens at once. Without it, a float is shown in mFrameFloat;
                // its button sends "czVip" with a Runnable that, when invoked, hides and empties
                // the float and then opens the game.
                if (TiLiUtil.hasTili(IntroWanFanActivity.this, scene)) {//有体力
                    intoRunnable.run();
                } else {
                    FloatShowUtil.showNoTiliFloatVip(IntroWanFanActivity.this, mFrameFloat, new IOnBtnClick() {
                        @Override
                        public void onClick(Object... run) {
                            MessageUtil.sendMsg("czVip", new Runnable() {
                                @Override
                                public void run() {
                                    mFrameFloat.setVisibility(View.GONE);
                                    mFrameFloat.removeAllViews();
                                    intoRunnable.run();
                                }
                            });
                        }
                    });
                }
            } else {//未解锁
                // A locked game sends "czVip" with a Runnable; only when that Runnable is invoked
                // is the button relabeled and the game opened.
                MessageUtil.sendMsg("czVip", new Runnable() {
                    @Override
                    public void run() {
                        mTextStartXl.setText("开始训练");
                        intoRunnable.run();
                    }
                });
            }
        } else if (viewId == R.id.ll_tz_jjbz) {
            // Shows the challenge standard float for this key, passing the current challenge level
            // read from SetUtil at tap time.
            FloatShowUtil.showJinJiBiaoZhunFloat(IntroWanFanActivity.this, mFrameFloat, mStringMtype,
                    SetUtil.getTzCurrentLevel(IntroWanFanActivity.this, mStringMtype));
        }
    }

}
