/*
 * Builds a read-only summary screen of locally stored game results, one tile per game mode, eleven
 * tiles in all. For each mode it sums the per-level pass counters and picks the fastest recorded
 * time from AccountManager, using keys of the form "passlevel_cnt_<code>_<level>" and
 * "bestTime_mil_<code>_<level>". It formats that time with mil2TimeMil and writes both values into
 * the tile's two TextViews. Tapping a tile opens MyResultDetailActivity with the same <code>
 * passed as the "type" extra, and the back icon closes the screen. All values are read once,
 * during onCreate.
 */
package com.lz.localgamesetfg.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ScrollView;
import android.widget.TextView;

import com.lz.localgamesetfg.R;
import com.lz.public_library.activity.BaseActivity;
import com.lz.public_library.interfac.CustClickListener;
import com.lz.public_library.utils.AccountManager;
import com.lz.public_library.utils.StatusBarUtil.StatusBarUtils;

import me.everything.android.ui.overscroll.OverScrollDecoratorHelper;

/**
 * Only onCreate is overridden and it calls initView once, so no counts or times are reloaded when
 * the user comes back from the detail screen; a refresh would need to re-run the getters from a
 * later lifecycle callback.
 */
public class MyResultTotalActivity extends BaseActivity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout must be inflated before initView runs, because every findViewById in it looks
        // up views in this content view and would return null without it.
        setContentView(R.layout.activity_result_total);

        initView();
    }

    private void initView() {
        // The status bar gets a white background, and its font-color flag is set to true for this
        // page; both calls go through the shared StatusBarUtils helper.
        StatusBarUtils.setStatusBarBg(this, getResources().getDrawable(android.R.color.white));
        StatusBarUtils.setStatusBarFontColor(this, true);

        ImageView backTv = findViewById(R.id.iv_back);
        // The back icon shares mClickListener with every tile, and onPageViewClick tells them
        // apart by view id, with R.id.iv_back mapped to finish().
        backTv.setOnClickListener(mClickListener);

        FrameLayout flJingDian = findViewById(R.id.fl_jingdian);
        TextView tvJingDianPass = findViewById(R.id.tv_jingdian_cnt);
        TextView tvJingDianTime = findViewById(R.id.tv_jingdian_time);
        // The int is concatenated with "" to make it a String, because TextView.setText(int) would
        // treat the number as a string resource id and fail at runtime for ordinary counts.
        tvJingDianPass.setText(""+getJingDianCnt());
        // Shows either the "00:00" placeholder when no time is stored or the mm:ss.mmm /
        // hh:mm:ss.mmm text from mil2TimeMil.
        tvJingDianTime.setText(getJingDianTime());
        flJingDian.setOnClickListener(mClickListener);

        // Each block below repeats the same pattern: find the tile and its two labels by id, fill
        // count then best time, and attach the shared listener; a tile added to the layout needs a
        // matching getter pair and a branch in onPageViewClick.
        FrameLayout flJianDan = findViewById(R.id.fl_jiandan);
        TextView tvJianDanPass = findViewById(R.id.tv_jiandan_cnt);
        TextView tvJianDanTime = findViewById(R.id.tv_jiandan_time);
        tvJianDanPass.setText(""+getJianDanCnt());
        tvJianDanTime.setText(getJianDanTime());
        flJianDan.setOnClickListener(mClickListener);

        FrameLayout flDaLuan = findViewById(R.id.fl_daluan);
        TextView tvDaLuanPass = findViewById(R.id.tv_daluan_cnt);
        TextView tvDaLuanTime = findViewById(R.id.tv_daluan_time);
        tvDaLuanPass.setText(""+getDaLuanCnt());
        tvDaLuanTime.setText(getDaLuanTime());
        flDaLuan.setOnClickListener(mClickListener);

        FrameLayout flDaoXu = findViewById(R.id.fl_daoxu);
        TextView tvDaoXuPass = findViewById(R.id.tv_daoxu_cnt);
        TextView tvDaoXuTime = findViewById(R.id.tv_daoxu_time);
        tvDaoXuPass.setText(""+getDaoXuCnt());
        tvDaoXuTime.setText(getDaoXuTime());
        flDaoXu.setOnClickListener(mClickListener);

        FrameLayout flMangWan = findViewById(R.id.fl_mangwan);
        TextView tvMangWanPass = findViewById(R.id.tv_mangwan_cnt);
        TextView tvMangWanTime = findViewById(R.id.tv_mangwan_time);
        tvMangWanPass.setText(""+getMangWanCnt());
        tvMangWanTime.setText(getMangWanTime());
        flMangWan.setOnClickListener(mClickListener);

        FrameLayout flZhaoCha = findViewById(R.id.fl_zhaocha);
        TextView tvZhaoChaPass = findViewById(R.id.tv_zhaocha_cnt);
        TextView tvZhaoChaTime = findViewById(R.id.tv_zhaocha_time);
        tvZhaoChaPass.setText(""+getZhaoChaCnt());
        tvZhaoChaTime.setText(getZhaoChaTime());
        flZhaoCha.setOnClickListener(mClickListener);

        FrameLayout flDaDiShu = findViewById(R.id.fl_dadishu);
        TextView tvDaDiShuPass = findViewById(R.id.tv_dadishu_cnt);
        TextView tvDaDiShuTime = findViewById(R.id.tv_dadishu_time);
        tvDaDiShuPass.setText(""+getDaDiShuCnt());
        tvDaDiShuTime.setText(getDaDiShuTime());
        flDaDiShu.setOnClickListener(mClickListener);

        FrameLayout flZiMu = findViewById(R.id.fl_zimu);
        TextView tvZiMuPass = findViewById(R.id.tv_zimu_cnt);
        TextView tvZiMuTime = findViewById(R.id.tv_zimu_time);
        tvZiMuPass.setText(""+getZiMuCnt());
        tvZiMuTime.setText(getZiMuTime());
        flZiMu.setOnClickListener(mClickListener);

        FrameLayout flSuSuan = findViewById(R.id.fl_susuan);
        TextView tvSuSuanPass = findViewById(R.id.tv_susuan_cnt);
        TextView tvSuSuanTime = findViewById(R.id.tv_susuan_time);
        tvSuSuanPass.setText(""+getSuSuanCnt());
        tvSuSuanTime.setText(getSuSuanTime());
        flSuSuan.setOnClickListener(mClickListener);

        FrameLayout flChengYu = findViewById(R.id.fl_chengyu);
        TextView tvChengYuPass = findViewById(R.id.tv_chengyu_cnt);
        TextView tvChengYuTime = findViewById(R.id.tv_chengyu_time);
        tvChengYuPass.setText(""+getChengYuCnt());
        tvChengYuTime.setText(getChengYuTime());
        flChengYu.setOnClickListener(mClickListener);

        FrameLayout flGuShi = findViewById(R.id.fl_gushi);
        TextView tvGuShiPass = findViewById(R.id.tv_gushi_cnt);
        TextView tvGuShiTime = findViewById(R.id.tv_gushi_time);
        tvGuShiPass.setText(""+getGuShiCnt());
        tvGuShiTime.setText(getGuShiTime());
        flGuShi.setOnClickListener(mClickListener);

        // The cast assumes the view with id scrollview is a ScrollView; the helper adds a bounce
        // effect when the list is dragged past its ends.
        OverScrollDecoratorHelper.setUpOverScroll((ScrollView) findViewById(R.id.scrollview));
    }

    //打地鼠
    private int getDaDiShuCnt(){
        // Adds up the "dds" pass counters for four grid sizes, 3 x 3 through 6 x 6; the key
        // strings include the spaces and must match the keys written when a level is passed. A key
        // that was never saved adds its default 0, so stored values 2, 0, 5, 1 give 8, and a fresh
        // install gives 0.
        int cnt = 0;

        // AccountManager.getInstance(this) is fetched again for every key; each call reads a
        // single int with 0 as the fallback.
        cnt += AccountManager.getInstance(this).getInt("passlevel_cnt_dds_3 x 3", 0);
        cnt += AccountManager.getInstance(this).getInt("passlevel_cnt_dds_4 x 4", 0);
        cnt += AccountManager.getInstance(this).getInt("passlevel_cnt_dds_5 x 5", 0);
        cnt += AccountManager.getInstance(this).getInt("passlevel_cnt_dds_6 x 6", 0);

        return cnt;
    }

    //打地鼠
    private String getDaDiShuTime(){
        // Picks the smallest nonzero best time among the four "dds" sizes, with 0 standing for "no
        // record". For example one=0, two=45000, three=30000, four=0: the first check sets one to
        // 45000, the second lowers it to 30000, the third skips the 0, so the result is
        // "00:30.000".
        long de = 0;

        long one = AccountManager.getInstance(this).getLong("bestTime_mil_dds_3 x 3",0);
        long two = AccountManager.getInstance(this).getLong("bestTime_mil_dds_4 x 4",0);
        long three = AccountManager.getInstance(this).getLong("bestTime_mil_dds_5 x 5",0);
        long four = AccountManager.getInstance(this).getLong("bestTime_mil_dds_6 x 6",0);

        // A candidate replaces the running best only when it is a real record (above 0) and either
        // nothing has been kept yet (one==0) or it is faster; this keeps unplayed sizes from
        // winning as a 0 minimum.
        if (two>0 && (one==0 || one>two)){
            one = two;
        }

        if (three>0 && (one==0 || one>three)){
            one = three;
        }

        if (four>0 && (one==0 || one>four)){
            one = four;
        }

        // de is only a copy of the running minimum; the zero check and formatting below work on
        // it.
        de = one;

        // When every size is unset this short "00:00" is shown, which differs from the "00:00.000"
        // form mil2TimeMil would give for small values.
        if (de==0){
            return "00:00";
        }

        return mil2TimeMil(de);
    }

    //倒序
    private int getDaoXuCnt(){
        // Sums the "dx" pass counters across six sizes, 3 x 3 through 8 x 8, with missing keys
        // counting as 0.
        int cnt = 0;

        cnt += AccountManager.getInstance(this).getInt("passlevel_cnt_dx_3 x 3", 0);
        cnt += AccountManager.getInstance(this).getInt("passlevel_cnt_dx_4 x 4", 0);
        cnt += AccountManager.getInstance(this).getInt("passlevel_cnt_dx_5 x 5", 0);
        cnt += AccountManager.getInstance(this).getInt("passlevel_cnt_dx_6 x 6", 0);
        cnt += AccountManager.getInstance(this).getInt("passlevel_cnt_dx_7 x 7", 0);
        cnt += AccountManager.getInstance(this).getInt("passlevel_cnt_dx_8 x 8", 0);

        return cnt;
    }

    //倒序
    private String getDaoXuTime(){
        // Same minimum-of-nonzero rule over the six "dx" sizes; the checks run in order from 4 x 4
        // to 8 x 8, each comparing against the best found so far, so order does not change the
        // result.
        long de = 0;

        long one = AccountManager.getInstance(this).getLong("bestTime_mil_dx_3 x 3",0);
        long two = AccountManager.getInstance(this).getLong("bestTime_mil_dx_4 x 4",0);
        long three = AccountManager.getInstance(this).getLong("bestTime_mil_dx_5 x 5",0);
        long four = AccountManager.getInstance(this).getLong("bestTime_mil_dx_6 x 6",0);
        long five = AccountManager.getInstance(this).getLong("bestTime_mil_dx_7 x 7",0);
        long six = AccountManager.getInstance(this).getLong("bestTime_mil_dx_8 x 8",0);

        if (two>0 && (one==0 || one>two)){
            one = two;
        }

        if (three>0 && (one==0 || one>three)){
            one = three;
        }

        if (four>0 && (one==0 || one>four)){
            one = four;
        }

        if (five>0 && (one==0 || one>five)){
            one = five;
        }

        if (six>0 && (one==0 || one>six)){
            one = six;
        }

        de = one;

        if (de==0){
            return "00:00";
        }

        return mil2TimeMil(de);
    }

    //经典
    private int getJingDianCnt(){
        // Sums the "jd" pass counters for sizes 3 x 3 to 8 x 8; this total feeds the first tile in
        // the layout code.
        int cnt = 0;

        cnt += AccountManager.getInstance(this).getInt("passlevel_cnt_jd_3 x 3", 0);
        cnt += AccountManager.getInstance(this).getInt("passlevel_cnt_jd_4 x 4", 0);
        cnt += AccountManager.getInstance(this).getInt("passlevel_cnt_jd_5 x 5", 0);
        cnt += AccountManager.getInstance(this).getInt("passlevel_cnt_jd_6 x 6", 0);
        cnt += AccountManager.getInstance(this).getInt("passlevel_cnt_jd_7 x 7", 0);
        cnt += AccountManager.getInstance(this).getInt("passlevel_cnt_jd_8 x 8", 0);

        return cnt;
    }

    //经典
    private String getJingDianTime(){
        // Fastest "jd" time over six sizes, for example stored values 0, 0, 52000, 0, 61000, 0 end
        // with one=52000 and show "00:52.000"; all zeros show "00:00".
        long de = 0;

        long one = AccountManager.getInstance(this).getLong("bestTime_mil_jd_3 x 3",0);
        long two = AccountManager.getInstance(this).getLong("bestTime_mil_jd_4 x 4",0);
        long three = AccountManager.getInstance(this).getLong("bestTime_mil_jd_5 x 5",0);
        long four = AccountManager.getInstance(this).getLong("bestTime_mil_jd_6 x 6",0);
        long five = AccountManager.getInstance(this).getLong("bestTime_mil_jd_7 x 7",0);
        long six = AccountManager.getInstance(this).getLong("bestTime_mil_jd_8 x 8",0);

        if (two>0 && (one==0 || one>two)){
            one = two;
        }

        if (three>0 && (one==0 || one>three)){
            one = three;
        }

        if (four>0 && (one==0 || one>four)){
            one = four;
        }

        if (five>0 && (one==0 || one>five)){
            one = five;
        }

        if (six>0 && (one==0 || one>six)){
            one = six;
        }

        de = one;

        if (de==0){
            return "00:00";
        }

        return mil2TimeMil(de);
    }

    //简单
    private int getJianDanCnt(){
        // Sums the "jdan" pass counters for sizes 3 x 3 to 8 x 8; "jdan" and "jd" are separate key
        // families, so their counts never mix.
        int cnt = 0;

        cnt += AccountManager.getInstance(this).getInt("passlevel_cnt_jdan_3 x 3", 0);
        cnt += AccountManager.getInstance(this).getInt("passlevel_cnt_jdan_4 x 4", 0);
        cnt += AccountManager.getInstance(this).getInt("passlevel_cnt_jdan_5 x 5", 0);
        cnt += AccountManager.getInstance(this).getInt("passlevel_cnt_jdan_6 x 6", 0);
        cnt += AccountManager.getInstance(this).getInt("passlevel_cnt_jdan_7 x 7", 0);
        cnt += AccountManager.getInstance(this).getInt("passlevel_cnt_jdan_8 x 8", 0);

        return cnt;
    }

    //简单
    private String getJianDanTime(){
        // Fastest nonzero "jdan" time across six sizes, using the same 0-means-unset rule as the
        // other time getters.
        long de = 0;

        long one = AccountManager.getInstance(this).getLong("bestTime_mil_jdan_3 x 3",0);
        long two = AccountManager.getInstance(this).getLong("bestTime_mil_jdan_4 x 4",0);
        long three = AccountManager.getInstance(this).getLong("bestTime_mil_jdan_5 x 5",0);
        long four = AccountManager.getInstance(this).getLong("bestTime_mil_jdan_6 x 6",0);
        long five = AccountManager.getInstance(this).getLong("bestTime_mil_jdan_7 x 7",0);
        long six = AccountManager.getInstance(this).getLong("bestTime_mil_jdan_8 x 8",0);

        if (two>0 && (one==0 || one>two)){
            one = two;
        }

        if (three>0 && (one==0 || one>three)){
            one = three;
        }

        if (four>0 && (one==0 || one>four)){
            one = four;
        }

        if (five>0 && (one==0 || one>five)){
            one = five;
        }

        if (six>0 && (one==0 || one>six)){
            one = six;
        }

        de = one;

        if (de==0){
            return "00:00";
        }

        return mil2TimeMil(de);
    }

    //古诗
    private int getGuShiCnt(){
        // This mode has only two levels, keyed "gs_5y" and "gs_7y" rather than by grid size, so
        // the total is just their sum.
        int cnt = 0;

        cnt += AccountManager.getInstance(this).getInt("passlevel_cnt_gs_5y", 0);
        cnt += AccountManager.getInstance(this).getInt("passlevel_cnt_gs_7y", 0);

        return cnt;
    }

    //古诗
    private String getGuShiTime(){
        long de = 0;

        // With two values a single comparison is enough: two wins if it is set and either one is
        // unset or slower, otherwise one is kept even when it is 0.
        long one = AccountManager.getInstance(this).getLong("bestTime_mil_gs_5y",0);
        long two = AccountManager.getInstance(this).getLong("bestTime_mil_gs_7y",0);

        if (two>0 && (one==0 || one>two)){
            one = two;
        }

        de = one;

        if (de==0){
            return "00:00";
        }

        return mil2TimeMil(de);
    }

    //打乱
    private int getDaLuanCnt(){
        // Sums the "dl" pass counters over sizes 3 x 3 to 8 x 8.
        int cnt = 0;

        cnt += AccountManager.getInstance(this).getInt("passlevel_cnt_dl_3 x 3", 0);
        cnt += AccountManager.getInstance(this).getInt("passlevel_cnt_dl_4 x 4", 0);
        cnt += AccountManager.getInstance(this).getInt("passlevel_cnt_dl_5 x 5", 0);
        cnt += AccountManager.getInstance(this).getInt("passlevel_cnt_dl_6 x 6", 0);
        cnt += AccountManager.getInstance(this).getInt("passlevel_cnt_dl_7 x 7", 0);
        cnt += AccountManager.getInstance(this).getInt("passlevel_cnt_dl_8 x 8", 0);

        return cnt;
    }

    //打乱
    private String getDaLuanTime(){
        // Fastest nonzero "dl" time over six sizes; for example 0, 40000, 0, 0, 0, 35000 leaves
        // one at 35000 after the last check.
        long de = 0;

        long one = AccountManager.getInstance(this).getLong("bestTime_mil_dl_3 x 3",0);
        long two = AccountManager.getInstance(this).getLong("bestTime_mil_dl_4 x 4",0);
        long three = AccountManager.getInstance(this).getLong("bestTime_mil_dl_5 x 5",0);
        long four = AccountManager.getInstance(this).getLong("bestTime_mil_dl_6 x 6",0);
        long five = AccountManager.getInstance(this).getLong("bestTime_mil_dl_7 x 7",0);
        long six = AccountManager.getInstance(this).getLong("bestTime_mil_dl_8 x 8",0);

        if (two>0 && (one==0 || one>two)){
            one = two;
        }

        if (three>0 && (one==0 || one>three)){
            one = three;
        }

        if (four>0 && (one==0 || one>four)){
            one = four;
        }

        if (five>0 && (one==0 || one>five)){
            one = five;
        }

        if (six>0 && (one==0 || one>six)){
            one = six;
        }

        de = one;

        if (de==0){
            return "00:00";
        }

        return mil2TimeMil(de);
    }
    //盲玩
    private int getMangWanCnt(){
        // Sums the "mw" pass counters over sizes 3 x 3 to 8 x 8.
        int cnt = 0;

        cnt += AccountManager.getInstance(this).getInt("passlevel_cnt_mw_3 x 3", 0);
        cnt += AccountManager.getInstance(this).getInt("passlevel_cnt_mw_4 x 4", 0);
        cnt += AccountManager.getInstance(this).getInt("passlevel_cnt_mw_5 x 5", 0);
        cnt += AccountManager.getInstance(this).getInt("passlevel_cnt_mw_6 x 6", 0);
        cnt += AccountManager.getInstance(this).getInt("passlevel_cnt_mw_7 x 7", 0);
        cnt += AccountManager.getInstance(this).getInt("passlevel_cnt_mw_8 x 8", 0);

        return cnt;
    }

    //盲玩
    private String getMangWanTime(){
        // Fastest nonzero "mw" time over six sizes, falling back to "00:00" when none is stored.
        long de = 0;

        long one = AccountManager.getInstance(this).getLong("bestTime_mil_mw_3 x 3",0);
        long two = AccountManager.getInstance(this).getLong("bestTime_mil_mw_4 x 4",0);
        long three = AccountManager.getInstance(this).getLong("bestTime_mil_mw_5 x 5",0);
        long four = AccountManager.getInstance(this).getLong("bestTime_mil_mw_6 x 6",0);
        long five = AccountManager.getInstance(this).getLong("bestTime_mil_mw_7 x 7",0);
        long six = AccountManager.getInstance(this).getLong("bestTime_mil_mw_8 x 8",0);

        if (two>0 && (one==0 || one>two)){
            one = two;
        }

        if (three>0 && (one==0 || one>three)){
            one = three;
        }

        if (four>0 && (one==0 || one>four)){
            one = four;
        }

        if (five>0 && (one==0 || one>five)){
            one = five;
        }

        if (six>0 && (one==0 || one>six)){
            one = six;
        }

        de = one;

        if (de==0){
            return "00:00";
        }

        return mil2TimeMil(de);
    }

    //速算
    private int getSuSuanCnt(){
        // This mode's levels are keyed "ss_jjf", "ss_ccf" and "ss_hhys" instead of grid sizes; the
        // three counters are added together.
        int cnt = 0;

        cnt += AccountManager.getInstance(this).getInt("passlevel_cnt_ss_jjf", 0);
        cnt += AccountManager.getInstance(this).getInt("passlevel_cnt_ss_ccf", 0);
        cnt += AccountManager.getInstance(this).getInt("passlevel_cnt_ss_hhys", 0);

        return cnt;
    }

    //速算
    private String getSuSuanTime(){
        long de = 0;

        // The three "ss" best times go through the same running-minimum checks, so an unset level
        // (0) never replaces a stored one.
        long one = AccountManager.getInstance(this).getLong("bestTime_mil_ss_jjf",0);
        long two = AccountManager.getInstance(this).getLong("bestTime_mil_ss_ccf",0);
        long three = AccountManager.getInstance(this).getLong("bestTime_mil_ss_hhys",0);

        if (two>0 && (one==0 || one>two)){
            one = two;
        }

        if (three>0 && (one==0 || one>three)){
            one = three;
        }

        de = one;

        if (de==0){
            return "00:00";
        }

        return mil2TimeMil(de);
    }

    //字母
    private int getZiMuCnt(){
        // "zm" stops at 7 x 7, so five counters are summed here, not six.
        int cnt = 0;

        cnt += AccountManager.getInstance(this).getInt("passlevel_cnt_zm_3 x 3", 0);
        cnt += AccountManager.getInstance(this).getInt("passlevel_cnt_zm_4 x 4", 0);
        cnt += AccountManager.getInstance(this).getInt("passlevel_cnt_zm_5 x 5", 0);
        cnt += AccountManager.getInstance(this).getInt("passlevel_cnt_zm_6 x 6", 0);
        cnt += AccountManager.getInstance(this).getInt("passlevel_cnt_zm_7 x 7", 0);

        return cnt;
    }

    //字母
    private String getZiMuTime(){
        long de = 0;

        // Minimum nonzero "zm" time over five sizes; for example 0, 0, 0, 0, 90000 leaves one at 0
        // until the last check sets it to 90000, shown as "01:30.000".
        long one = AccountManager.getInstance(this).getLong("bestTime_mil_zm_3 x 3",0);
        long two = AccountManager.getInstance(this).getLong("bestTime_mil_zm_4 x 4",0);
        long three = AccountManager.getInstance(this).getLong("bestTime_mil_zm_5 x 5",0);
        long four = AccountManager.getInstance(this).getLong("bestTime_mil_zm_6 x 6",0);
        long five = AccountManager.getInstance(this).getLong("bestTime_mil_zm_7 x 7",0);

        if (two>0 && (one==0 || one>two)){
            one = two;
        }

        if (three>0 && (one==0 || one>three)){
            one = three;
        }

        if (four>0 && (one==0 || one>four)){
            one = four;
        }

        if (five>0 && (one==0 || one>five)){
            one = five;
        }

        de = one;

        if (de==0){
            return "00:00";
        }

        return mil2TimeMil(de);
    }

    //成语
    private int getChengYuCnt(){
        // The "cy" keys keep the first number at 4 and vary the second from 4 to 7 ("4 x 4" to "4
        // x 7"); they must be spelled exactly this way to match the stored values.
        int cnt = 0;

        cnt += AccountManager.getInstance(this).getInt("passlevel_cnt_cy_4 x 4", 0);
        cnt += AccountManager.getInstance(this).getInt("passlevel_cnt_cy_4 x 5", 0);
        cnt += AccountManager.getInstance(this).getInt("passlevel_cnt_cy_4 x 6", 0);
        cnt += AccountManager.getInstance(this).getInt("passlevel_cnt_cy_4 x 7", 0);

        return cnt;
    }

    //成语
    private String getChengYuTime(){
        long de = 0;

        // Fastest nonzero "cy" time across the four "4 x n" keys.
        long one = AccountManager.getInstance(this).getLong("bestTime_mil_cy_4 x 4",0);
        long two = AccountManager.getInstance(this).getLong("bestTime_mil_cy_4 x 5",0);
        long three = AccountManager.getInstance(this).getLong("bestTime_mil_cy_4 x 6",0);
        long four = AccountManager.getInstance(this).getLong("bestTime_mil_cy_4 x 7",0);

        if (two>0 && (one==0 || one>two)){
            one = two;
        }

        if (three>0 && (one==0 || one>three)){
            one = three;
        }

        if (four>0 && (one==0 || one>four)){
            one = four;
        }

        de = one;

        if (de==0){
            return "00:00";
        }

        return mil2TimeMil(de);
    }

    //找茬
    private int getZhaoChaCnt(){
        // Sums the "zc" pass counters for sizes 3 x 3 through 8 x 8.
        int cnt = 0;

        cnt += AccountManager.getInstance(this).getInt("passlevel_cnt_zc_3 x 3", 0);
        cnt += AccountManager.getInstance(this).getInt("passlevel_cnt_zc_4 x 4", 0);
        cnt += AccountManager.getInstance(this).getInt("passlevel_cnt_zc_5 x 5", 0);
        cnt += AccountManager.getInstance(this).getInt("passlevel_cnt_zc_6 x 6", 0);
        cnt += AccountManager.getInstance(this).getInt("passlevel_cnt_zc_7 x 7", 0);
        cnt += AccountManager.getInstance(this).getInt("passlevel_cnt_zc_8 x 8", 0);

        return cnt;
    }

    //找茬
    private String getZhaoChaTime(){
        // Fastest nonzero "zc" time over six sizes, using the same checks as the other getters.
        long de = 0;

        long one = AccountManager.getInstance(this).getLong("bestTime_mil_zc_3 x 3",0);
        long two = AccountManager.getInstance(this).getLong("bestTime_mil_zc_4 x 4",0);
        long three = AccountManager.getInstance(this).getLong("bestTime_mil_zc_5 x 5",0);
        long four = AccountManager.getInstance(this).getLong("bestTime_mil_zc_6 x 6",0);
        long five = AccountManager.getInstance(this).getLong("bestTime_mil_zc_7 x 7",0);
        long six = AccountManager.getInstance(this).getLong("bestTime_mil_zc_8 x 8",0);

        if (two>0 && (one==0 || one>two)){
            one = two;
        }

        if (three>0 && (one==0 || one>three)){
            one = three;
        }

        if (four>0 && (one==0 || one>four)){
            one = four;
        }

        if (five>0 && (one==0 || one>five)){
            one = five;
        }

        if (six>0 && (one==0 || one>six)){
            one = six;
        }

        de = one;

        if (de==0){
            return "00:00";
        }

        return mil2TimeMil(de);
    }

    /**
     * One listener instance is shared by the back icon and all eleven tiles; its onViewClick just
     * forwards the view to onPageViewClick, where the id decides the action.
     */
    private CustClickListener mClickListener = new CustClickListener() {
        @Override
        protected void onViewClick(View view) {
            onPageViewClick(view);
        }
    };

    private void onPageViewClick(View view) {
        // mAntiShake is inherited from BaseActivity; when its check returns true for this view the
        // click is dropped before any navigation, so nothing is started for that tap.
        if(mAntiShake.check(view)){
            return;
        }
        // Ids are compared in an if/else chain; an id with no branch, such as the scroll view,
        // falls through and does nothing.
        int id = view.getId();
        if (id == R.id.iv_back) {
            finish();
        } else if (id == R.id.fl_jingdian) {
            // Each tile branch opens the detail screen with "type" set to the same code used
            // inside that mode's stored keys ("jd", "jdan", "dx", "dds", "gs", "dl", "mw", "zm",
            // "ss", "cy", "zc"), so the detail screen can rebuild the key names from it.
            Intent intent = new Intent(MyResultTotalActivity.this,MyResultDetailActivity.class);
            intent.putExtra("type","jd");
            startActivity(intent);
        } else if (id == R.id.fl_jiandan) {
            Intent intent = new Intent(MyResultTotalActivity.this,MyResultDetailActivity.class);
            intent.putExtra("type","jdan");
            startActivity(intent);
        } else if (id == R.id.fl_daoxu) {
            Intent intent = new Intent(MyResultTotalActivity.this,MyResultDetailActivity.class);
            intent.putExtra("type","dx");
            startActivity(intent);
        } else if (id == R.id.fl_dadishu) {
            Intent intent = new Intent(MyResultTotalActivity.this,MyResultDetailActivity.class);
            intent.putExtra("type","dds");
            startActivity(intent);
        } else if (id == R.id.fl_gushi) {
            Intent intent = new Intent(MyResultTotalActivity.this,MyResultDetailActivity.class);
            intent.putExtra("type","gs");
            startActivity(intent);
        } else if (id == R.id.fl_daluan) {
            Intent intent = new Intent(MyResultTotalActivity.this,MyResultDetailActivity.class);
            intent.putExtra("type","dl");
            startActivity(intent);
        } else if (id == R.id.fl_mangwan) {
            Intent intent = new Intent(MyResultTotalActivity.this,MyResultDetailActivity.class);
            intent.putExtra("type","mw");
            startActivity(intent);
        } else if (id == R.id.fl_zimu) {
            Intent intent = new Intent(MyResultTotalActivity.this,MyResultDetailActivity.class);
            intent.putExtra("type","zm");
            startActivity(intent);
        } else if (id == R.id.fl_susuan) {
            Intent intent = new Intent(MyResultTotalActivity.this,MyResultDetailActivity.class);
            intent.putExtra("type","ss");
            startActivity(intent);
        } else if (id == R.id.fl_chengyu) {
            Intent intent = new Intent(MyResultTotalActivity.this,MyResultDetailActivity.class);
            intent.putExtra("type","cy");
            startActivity(intent);
        } else if (id == R.id.fl_zhaocha) {
            Intent intent = new Intent(MyResultTotalActivity.this,MyResultDetailActivity.class);
            intent.putExtra("type","zc");
            startActivity(intent);
        }
    }

    /**
     * 时间毫秒转化 时间格式“00:00:00.000”，小时为0时省略小时
     * **/
    private String mil2TimeMil(long time){
        // Splits the millisecond total into hours, minutes, seconds and milliseconds using
        // division and remainder. For example 3723456: hou = 3723456/3600000 = 1, min = (3723456 %
        // 3600000 = 123456)/60000 = 2, sec = (3723456 % 60000 = 3456)/1000 = 3, mil = 456, giving
        // "01:02:03.456".
        long differ = time;
        long hou = differ/(1000*60*60);
        long min = differ%(1000*60*60)/(1000*60);
        long sec = differ%(1000*60)/1000;
        long mil = differ%1000;

        String hourStr,minStr,secStr,milStr;

        // Pads to two digits: 0 becomes "00", 1 to 9 get a leading "0", and 10 or more are printed
        // as they are, so 100 hours or more take three or more digits.
        if (hou<10){
            if (hou==0){
                hourStr = "00";
            }else {
                hourStr = "0"+ String.valueOf(hou);
            }
        }else {
            hourStr = String.valueOf(hou);
        }

        // Minutes are always 0 to 59 after the remainder, so this always yields exactly two
        // digits.
        if (min<10){
            if (min==0){
                minStr = "00";
            }else {
                minStr = "0"+ String.valueOf(min);
            }
        }else {
            minStr = String.valueOf(min);
        }

        // Seconds are also 0 to 59, padded the same way, e.g. 5 becomes "05".
        if (sec<10){
            if (sec==0){
                secStr = "00";
            }else {
                secStr = "0"+ String.valueOf(sec);
            }
        }else {
            secStr = String.valueOf(sec);
        }

        // Milliseconds are padded to three digits: 0 gives "000", 7 gives "007", 45 gives "045",
        // and 100 to 999 are printed as they are.
        if (mil<10){
            if (mil==0){
                milStr = "000";
            }else {
                milStr = "00"+ String.valueOf(mil);
            }
        }else if (mil<100){
            milStr = "0"+ String.valueOf(mil);
        }else {
            milStr = String.valueOf(mil);
        }

        // The hour field is dropped only when it is zero, so 65000 ms shows as "01:05.000", while
        // 3723456 ms keeps it as "01:02:03.456".
        if (hou>0){
            return hourStr+":"+minStr+":"+secStr+"."+milStr;
        }else{
            return minStr+":"+secStr+"."+milStr;
        }
    }
}
