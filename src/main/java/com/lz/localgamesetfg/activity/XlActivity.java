/*
 * Runs a training plan as a series of mini-games inside one activity. It reads the plan list, the
 * current item and the plan type from the launching intent. startXl then shows the matching title
 * bar and attaches a new game view. The views report through the IOnXlListener callbacks:
 * onXlDoAction updates title labels during play, and onXlSuccess or onXlFailed either queue
 * another round on the main handler or end the item in showXlEnd. showXlEnd records the result,
 * saves the list, overlays a result panel, and uploads the whole plan once every item is finished.
 * Round counters and time totals are shared between startXl and the callbacks.
 */
package com.lz.localgamesetfg.activity;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.AnimationDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.text.Html;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.lz.lib.csdr.utils.CsdrUtil;
import com.lz.lib.csdr.view.CsdrView;
import com.lz.lib.czys.utils.CzysUtil;
import com.lz.lib.czys.view.CzysView;
import com.lz.lib.fhtk.utils.FhtkUtil;
import com.lz.lib.fhtk.view.FhtkView;
import com.lz.lib.hnt.bean.HntLevelBean;
import com.lz.lib.hnt.utils.HntUtil;
import com.lz.lib.hnt.view.HntView;
import com.lz.lib.jsfy.utils.JsfyUtil;
import com.lz.lib.jsfy.view.JsfyView;
import com.lz.lib.jyds.utils.JydsUtil;
import com.lz.lib.jyds.view.JydsView;
import com.lz.lib.kslx.utils.KslxUtil;
import com.lz.lib.kslx.view.KslxView;
import com.lz.lib.kspp.utils.KsppUtil;
import com.lz.lib.kspp.view.KsppView;
import com.lz.lib.ktjjf.utils.KtjjfUtil;
import com.lz.lib.ktjjf.view.KtjjfView;
import com.lz.lib.mglx.utils.MglxUtil;
import com.lz.lib.mglx.view.MglxView;
import com.lz.lib.setfg.utils.HuYanManager;
import com.lz.lib.setfg.utils.ResultRuleUtil;
import com.lz.lib.setfg.utils.SetUtil;
import com.lz.lib.setfg.view.SetfgView_cy;
import com.lz.lib.setfg.view.SetfgView_dds;
import com.lz.lib.setfg.view.SetfgView_dz;
import com.lz.lib.setfg.view.SetfgView_gs;
import com.lz.lib.setfg.view.SetfgView_jd_jdan_dl_dx_mw;
import com.lz.lib.setfg.view.SetfgView_ss;
import com.lz.lib.setfg.view.SetfgView_zc;
import com.lz.lib.setfg.view.SetfgView_zm;
import com.lz.lib.sljy.utils.SljyUtil;
import com.lz.lib.sljy.view.SljyView;
import com.lz.lib.ssdr.utils.SsdrUtil;
import com.lz.lib.ssdr.view.SsdrView;
import com.lz.lib.szhrd.utils.SzhrdUtil;
import com.lz.lib.szhrd.view.HrdView;
import com.lz.lib.szkj.utils.SzkjUtil;
import com.lz.lib.szkj.view.SzkjView;
import com.lz.lib.szzh.utils.SzzhUtil;
import com.lz.lib.szzh.view.SzzhView;
import com.lz.lib.txbh.utils.TxbhUtil;
import com.lz.lib.txbh.view.TxbhView;
import com.lz.lib.txdy.utils.TxdyUtil;
import com.lz.lib.txdy.view.TxdyView;
import com.lz.lib.txsd.util.TxsdUtil;
import com.lz.lib.txsd.view.Txsd4GView;
import com.lz.lib.txsj.utils.TxsjUtil;
import com.lz.lib.txsj.view.TxsjView;
import com.lz.lib.xzfk.utils.XzfkUtil;
import com.lz.lib.xzfk.view.XzfkView;
import com.lz.lib.ysbh.utils.YsbhUtil;
import com.lz.lib.ysbh.view.YsbhView;
import com.lz.lib.yshx.utils.YshxUtil;
import com.lz.lib.yshx.view.YshxView;
import com.lz.lib.zhss.utils.ZhssUtil;
import com.lz.lib.zhss.view.ZhssView;
import com.lz.localgamesetfg.R;
import com.lz.localgamesetfg.bean.PlanBean;
import com.lz.localgamesetfg.utils.FloatShowUtil;
import com.lz.localgamesetfg.utils.PageUtils;
import com.lz.localgamesetfg.utils.PlanUtil;
import com.lz.public_library.activity.BaseActivity;
import com.lz.public_library.bean.ActionBean;
import com.lz.public_library.bean.XlResultBean;
import com.lz.public_library.interfac.CustClickListener;
import com.lz.public_library.interfac.IOnBtnClick;
import com.lz.public_library.interfac.IOnGetBestCj;
import com.lz.public_library.interfac.IOnXlListener;
import com.lz.public_library.interfac.ISuccess;
import com.lz.public_library.utils.AccountManager;
import com.lz.public_library.utils.AppManager;
import com.lz.public_library.utils.HTTPUtils.HttpUtil;
import com.lz.public_library.utils.ScreenUtils;
import com.lz.public_library.utils.SoundPoolUtil;
import com.lz.public_library.utils.StatusBarUtil.StatusBarUtils;
import com.lz.public_library.utils.TimeFormatUtil;
import com.lz.public_library.utils.VibrateHelp;
import com.lz.public_library.view.StatusBarView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * Every game view gets this activity as its listener in startXl, so one set of callbacks serves
 * all games. The callbacks tell games apart by the result bean's mtype, or in onXlDoAction by the
 * class of the view currently held in the content frame.
 */
public class XlActivity extends BaseActivity implements IOnXlListener {

    /**
     * Single container for the active game view. startXl and showXlEnd empty it with
     * removeAllViews, and onXlDoAction identifies the running game from the class of its child at
     * index 0.
     */
    private FrameLayout mFrameContentPage;
    private StatusBarView mStatusBarView;
    /**
     * Overlay that FloatShowUtil fills with result panels. The next-item and retry actions hide
     * and empty it again after doing their work.
     */
    private FrameLayout mFrameFloat;

    /**
     * Title bars and labels, one group per game. startXl hides every bar and then shows at most
     * one group; the callbacks only write text into the labels of the group for the running game.
     */
    private FrameLayout mFrameTitle_set_jingdian_jiandan_mangwan_jishu_daoxu_daluan;
    private TextView mTextMode_set_jingdian_jiandan_mangwan_jishu_daoxu_daluan;
    private TextView mTextSelectNumOneLine_set_jingdian_jiandan_mangwan_jishu_daoxu_daluan;
    private FrameLayout mFrameTitle_set_zhaocha;
    private TextView mTextSelectNumOneLine_set_zhaocha;
    private FrameLayout mFrameTitle_set_dadishu;
    private TextView mTextSelectNumOneLine_set_dadishu;
    private FrameLayout mFrameTitle_set_zimu;
    private TextView mTextSelectNumOneLine_set_zimu;
    private FrameLayout mFrameTitle_set_susuan;
    private TextView mTextMode_set_susuan;
    private FrameLayout mFrameTitle_set_chengyu;
    private TextView mTextMode_set_chengyu;
    private FrameLayout mFrameTitle_set_gushi;
    private TextView mTextMode_set_gushi;

    private LinearLayout mLinearTitle_jyds;
    private TextView mTextMode_jyds;
    private TextView mTextLevel_jyds;
    private FrameLayout mFrameTitle_xzfk;
    private FrameLayout mFrameSelectGrids_xzfk;
    private TextView mTextSelectNumOneLine_xzfk;
    private TextView mTextTitle_xzfk;
    private FrameLayout mFrameTitle_szkj;
    private FrameLayout mFrameTitle_txbh;
    private TextView mTextLevel_txbh;
    private FrameLayout mFrameTitle_txsd;
    private FrameLayout mFrameTitle_hnt;
    private FrameLayout mFrameTitle_ktjjf;
    private TextView mTextRightCnt_ktjjf;
    private TextView mTextErrorCnt_ktjjf;
    private TextView mTextLevelCnt_ktjjf;
    private FrameLayout mFrameTitle_sljy;
    private TextView mTextTitle_sljy;
    private LinearLayout mLinearTitle_sljy;
    private TextView mTextLevel_sljy;
    private FrameLayout mFrameTitle_kspp;
    private TextView mTextTitle_kspp;
    private FrameLayout mFrameSelectGrids_kspp;
    private TextView mTextSelectNumOneLine_kspp;
    private FrameLayout mFrameTitle_txsj;
    private TextView mTextTitle_txsj;
    private LinearLayout mLinearTitle_txsj;
    private TextView mTextLevel_txsj;
    private FrameLayout mFrameTitle_zhss;
    private TextView mTextTitleTime_zhss;
    private FrameLayout mFrameTitle_szhrd;
    private TextView mTextSelectMode_szhrd;
    private LinearLayout mLinearLevelInfo_szhrd;
    private TextView mTextTargetImg_szhrd;
    private TextView mTextStep_szhrd;
    private TextView mTextLevelTime_szhrd;

    private FrameLayout mFrameTitle_czys;
    private FrameLayout mFrameTitle_yshx;
    private FrameLayout mFrameTitle_txdy;

    private LinearLayout mLinearTitle_csdr;
    private TextView mTextRightCnt_csdr;
    private TextView mTextErrorCnt_csdr;
    private TextView mTextGameInfo_csdr;

    private FrameLayout mFrameTitle_ysbh;
    private FrameLayout mFrameTitle_jsfy;

    private FrameLayout mFrameTitle_szzh;
    private TextView mTextSelectMode_szzh;
    private ImageView mImageHelp_szzh;

    private LinearLayout mLinearTitle_fhtk;
    private TextView mTextRightCnt_fhtk;
    private TextView mTextErrorCnt_fhtk;
    private TextView mTextGameInfo_fhtk;


    private LinearLayout mLinearTitle_ssdr;
    private TextView mTextRightCnt_ssdr;
    private TextView mTextErrorCnt_ssdr;
    private TextView mTextGameInfo_ssdr;

    private LinearLayout mLinearTitle_kslx;
    private TextView mTextRightCnt_kslx;
    private TextView mTextErrorCnt_kslx;
    private TextView mTextGameInfo_kslx;

    private TextView mTextSelectMode_hnt;
    private TextView mTextStep_hnt;
    private TextView mTextBestStep_hnt;
    private TextView mTextLevelTime_hnt;

    private FrameLayout mFrameTitle_mglx;
    private AnimationDrawable mAnimationDrawable_mglx;

    /**
     * Whole plan as passed in the intent. Entries are marked finished and given result strings in
     * place, then the list is saved locally and, once complete, uploaded.
     */
    private List<PlanBean.ItemsBean> mListAllXl;
    /**
     * Item being played. After initView it refers to the matching element of mListAllXl, so
     * setFinish and setCj in showXlEnd change the entry stored in the list itself.
     */
    private PlanBean.ItemsBean mCurrentPlan;
    /**
     * Plan type from the intent. It is sent with the final upload, passed to the local save, and
     * compared with "setfg" to pick the menu the more-plans button opens.
     */
    private String mStringPlanType;

    /**
     * Game views, created by startXl when their game starts; each field stays null until then.
     * finish and onResume skip null ones. Starting the same game again replaces its field, but
     * startXl never clears the fields of other games.
     */
    private SetfgView_cy mSetfgView_cy;
    private SetfgView_dds mSetfgView_dds;
    private SetfgView_dz mSetfgView_dz;
    private SetfgView_gs mSetfgView_gs;
    private SetfgView_jd_jdan_dl_dx_mw mSetfgView_jd_jdan_dl_dx_mw;
    private SetfgView_ss mSetfgView_ss;
    private SetfgView_zc mSetfgView_zc;
    private SetfgView_zm mSetfgView_zm;
    private JydsView mJydsView;
    private XzfkView mXzfkView;
    private SzkjView mSzkjView;
    private TxbhView mTxbhView;
    private Txsd4GView mTxsd4GView;
    private HntView mHntView;
    private KslxView mKslxView;
    private KtjjfView mKtjjfView;
    private SsdrView mSsdrView;
    private YsbhView mYsbhView;
    private JsfyView mJsfyView;
    private SljyView mSljyView;
    private KsppView mKsppView;
    private TxsjView mTxsjView;
    private MglxView mMglxView;
    private ZhssView mZhssView;
    private HrdView mHrdView;
    private CzysView mCzysView;
    private YshxView mYshxView;
    private TxdyView mTxdyView;
    private FhtkView mFhtkView;
    private SzzhView mSzzhView;
    private CsdrView mCsdrView;

    /**
     * Right and wrong answer counts for the counted games. Each such game ends once right plus
     * wrong reaches its Cnt constant of 10, for example 7 right and 3 wrong. startXl zeroes both
     * counts before the first question.
     */
    private int mIntRightCnt_kslx;
    private int mIntErrorCnt_kslx;
    private static final int Cnt_Kslx = 10;

    private int mIntRightCnt_ssdr;
    private int mIntErrorCnt_ssdr;
    private static final int Cnt_Ssdr = 10;

    /**
     * For ktjjf the header shows only the answered count (right plus wrong). Its total of
     * Cnt_ktjjf is written to a separate label once in initView.
     */
    private int mIntRightCnt_ktjjf;
    private int mIntErrorCnt_ktjjf;
    private static final int Cnt_ktjjf = 10;

    private int mIntRightCnt_fhtk;
    private int mIntErrorCnt_fhtk;
    private static final int Cnt_fhtk = 10;

    private int mIntRightCnt_csdr;
    private int mIntErrorCnt_csdr;
    private static final int Cnt_csdr = 10;

    /**
     * Round number for jyds, counted from 1 up to Cnt_Jyds. The three Long totals add remembering
     * and reaction times over those rounds. They are boxed and start null, so startXl must set
     * them to 0L before the first onXlSuccess adds to them.
     */
    private int mIntLevel_jyds = 1;
    private static final int Cnt_Jyds = 5;
    private Long mLongSpendTimeJyds;
    private Long mLongTimeRememberJyds;
    private Long mLongTimeFanYingJyds;

    /**
     * Level counters for sljy and txsj. They start at 0 and each start action from the view raises
     * them by one, so the first level shown is 1.
     */
    private int mIntLevel_sljy = 0;

    private int mIntLevel_txsj = 0;

    /**
     * Round number for txbh, counted from 1 up to Cnt_Txbh. mLongSpendTimeTxbh sums each round's
     * spend time for the final upload; startXl resets both.
     */
    private int mIntLevel_txbh = 1;
    private static final int Cnt_Txbh = 5;
    private Long mLongSpendTimeTxbh;

    /**
     * Shared listener for the back buttons, the mglx sound button and the szzh help icon. Every
     * click is routed to onPageViewClick, which tells them apart by view id.
     */
    private CustClickListener mClickListener = new CustClickListener() {
        @Override
        protected void onViewClick(View view) {
            onPageViewClick(view);
        }
    };

    /**
     * Main-thread handler for delayed next-round loads, delayed result screens and the end of the
     * mglx intro sound. finish removes all of its pending callbacks.
     */
    private Handler mHandler = new Handler(Looper.getMainLooper());
    /**
     * True while the mglx intro sound counts as playing. It blocks a second play until the 2300 ms
     * callback clears it.
     */
    private boolean mBooleanIsPlayingSound_mglx;

    /**
     * Inflates the layout before initView, because initView looks up every view by id. initView
     * may also finish the activity at once when the intent lacks data.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_lx);
        initView();
    }

    /**
     * Reads the plan from the intent, binds every title view, attaches the listeners and starts
     * the current item. All title fields must be bound before startXl runs, because startXl calls
     * setVisibility on each of them.
     */
    private void initView() {
        ScreenUtils.hideSystemUI(this);

        StatusBarUtils.setTranslucentStatusBar(this);
        StatusBarUtils.setStatusBarFontColor(this, true);

        // The plan list comes from the extras bundle, while the current item and plan type are
        // read directly from the intent. If any of the three is missing, the activity ends before
        // any view lookup.
        Bundle bundle = getIntent().getExtras();
        if (bundle != null) {
            mListAllXl = (List<PlanBean.ItemsBean>) bundle.getSerializable("all_plan");
        }

        mCurrentPlan = (PlanBean.ItemsBean) getIntent().getSerializableExtra("current_plan");
        mStringPlanType = getIntent().getStringExtra("plantype");
        if (mCurrentPlan == null || mListAllXl == null || TextUtils.isEmpty(mStringPlanType)) {
            // This runs the overridden finish. No game view exists yet, so only the vibration,
            // sound and handler cleanup there has any effect.
            finish();
            return;
        }

        // Replaces mCurrentPlan with the list element that has the same xlmode, so marking it
        // finished shows up in mListAllXl and startNextXl can find its index. Each list entry
        // needs a non-null xlmode, because equals is called on it. If nothing matches, the
        // intent's own object is kept.
        for (PlanBean.ItemsBean planBean : mListAllXl) {
            if (planBean.getXlmode().equals(mCurrentPlan.getXlmode())) {
                mCurrentPlan = planBean;
                break;
            }
        }

        mFrameContentPage = findViewById(R.id.fl_content_page);
        mFrameFloat = findViewById(R.id.fl_float);

        mStatusBarView = findViewById(R.id.status_bar);

        // Every back button goes through the shared listener. In onPageViewClick each one simply
        // closes the activity.
        findViewById(R.id.iv_back_set_jingdian_jiandan_mangwan_jishu_daoxu_daluan).setOnClickListener(mClickListener);
        findViewById(R.id.iv_back_set_zhaocha).setOnClickListener(mClickListener);
        findViewById(R.id.iv_back_set_dadishu).setOnClickListener(mClickListener);
        findViewById(R.id.iv_back_set_zimu).setOnClickListener(mClickListener);
        findViewById(R.id.iv_back_set_susuan).setOnClickListener(mClickListener);
        findViewById(R.id.iv_back_set_chengyu).setOnClickListener(mClickListener);
        findViewById(R.id.iv_back_set_gushi).setOnClickListener(mClickListener);
        findViewById(R.id.iv_back_jyds).setOnClickListener(mClickListener);
        findViewById(R.id.iv_back_xzfk).setOnClickListener(mClickListener);
        findViewById(R.id.iv_back_szkj).setOnClickListener(mClickListener);
        findViewById(R.id.iv_back_txbh).setOnClickListener(mClickListener);
        findViewById(R.id.iv_back_txsd).setOnClickListener(mClickListener);
        findViewById(R.id.iv_back_hnt).setOnClickListener(mClickListener);
        findViewById(R.id.iv_back_kslx).setOnClickListener(mClickListener);
        findViewById(R.id.iv_back_ssdr).setOnClickListener(mClickListener);
        findViewById(R.id.iv_back_ysbh).setOnClickListener(mClickListener);
        findViewById(R.id.iv_back_jsfy).setOnClickListener(mClickListener);
        findViewById(R.id.iv_back_ktttf).setOnClickListener(mClickListener);
        findViewById(R.id.iv_back_sljy).setOnClickListener(mClickListener);
        findViewById(R.id.iv_back_kspp).setOnClickListener(mClickListener);
        findViewById(R.id.iv_back_txsj).setOnClickListener(mClickListener);
        findViewById(R.id.iv_back_mglx).setOnClickListener(mClickListener);
        findViewById(R.id.iv_back_zhss).setOnClickListener(mClickListener);
        findViewById(R.id.iv_back_szhrd).setOnClickListener(mClickListener);
        findViewById(R.id.iv_back_czys).setOnClickListener(mClickListener);
        findViewById(R.id.iv_back_yshx).setOnClickListener(mClickListener);
        findViewById(R.id.iv_back_txdy).setOnClickListener(mClickListener);
        findViewById(R.id.iv_back_fhtk).setOnClickListener(mClickListener);
        findViewById(R.id.iv_back_szzh).setOnClickListener(mClickListener);
        findViewById(R.id.iv_back_csdr).setOnClickListener(mClickListener);

        mFrameTitle_set_jingdian_jiandan_mangwan_jishu_daoxu_daluan = findViewById(R.id.fl_title_set_jingdian_jiandan_mangwan_jishu_daoxu_daluan);
        mTextMode_set_jingdian_jiandan_mangwan_jishu_daoxu_daluan = findViewById(R.id.tv_mode_set_jingdian_jiandan_mangwan_jishu_daoxu_daluan);
        mTextSelectNumOneLine_set_jingdian_jiandan_mangwan_jishu_daoxu_daluan = findViewById(R.id.tv_select_num_oneline_set_jingdian_jiandan_mangwan_jishu_daoxu_daluan);

        mFrameTitle_set_zhaocha = findViewById(R.id.fl_title_set_zhaocha);
        mTextSelectNumOneLine_set_zhaocha = findViewById(R.id.tv_select_num_oneline_set_zhaocha);

        mFrameTitle_set_dadishu = findViewById(R.id.fl_title_set_dadishu);
        mTextSelectNumOneLine_set_dadishu = findViewById(R.id.tv_select_num_oneline_set_dadishu);

        mFrameTitle_set_zimu = findViewById(R.id.fl_title_set_zimu);
        mTextSelectNumOneLine_set_zimu = findViewById(R.id.tv_select_num_oneline_set_zimu);

        mFrameTitle_set_susuan = findViewById(R.id.fl_title_set_susuan);
        mTextMode_set_susuan = findViewById(R.id.tv_mode_set_susuan);

        mFrameTitle_set_chengyu = findViewById(R.id.fl_title_set_chengyu);
        mTextMode_set_chengyu = findViewById(R.id.tv_select_num_oneline_set_chengyu);

        mFrameTitle_set_gushi = findViewById(R.id.fl_title_set_gushi);
        mTextMode_set_gushi = findViewById(R.id.tv_select_num_oneline_set_gushi);

        mLinearTitle_jyds = findViewById(R.id.ll_title_jyds);
        mTextMode_jyds = findViewById(R.id.tv_mode_jyds);
        mTextLevel_jyds = findViewById(R.id.tv_level_jyds);
        TextView textTotalJyds = findViewById(R.id.tv_total_jyds);
        // Fixed totals are written once here because they never change between rounds. With
        // Cnt_Jyds of 5, the jyds header reads "/5" next to the current round.
        textTotalJyds.setText("/" + Cnt_Jyds);

        mFrameTitle_xzfk = findViewById(R.id.fl_title_xzfk);
        mFrameSelectGrids_xzfk = findViewById(R.id.fl_select_grid_xzfk);
        mTextSelectNumOneLine_xzfk = findViewById(R.id.tv_select_num_oneline_xzfk);
        mTextTitle_xzfk = findViewById(R.id.tv_title_xzfk);

        mFrameTitle_szkj = findViewById(R.id.fl_title_szkj);

        mFrameTitle_sljy = findViewById(R.id.fl_title_sljy);
        mTextTitle_sljy = findViewById(R.id.tv_title_sljy);
        mLinearTitle_sljy = findViewById(R.id.ll_title_level_sljy);
        mTextLevel_sljy = findViewById(R.id.tv_level_title_sljy);
        // Set to 0 here as well as in startXl, so the sljy counter holds a defined value even
        // before its branch runs.
        mIntLevel_sljy = 0;

        mFrameTitle_kspp = findViewById(R.id.fl_title_kspp);
        mTextTitle_kspp = findViewById(R.id.tv_title_kspp);
        mFrameSelectGrids_kspp = findViewById(R.id.fl_select_grid_kspp);
        mTextSelectNumOneLine_kspp = findViewById(R.id.tv_select_num_oneline_kspp);

        mFrameTitle_txsj = findViewById(R.id.fl_title_txsj);
        mTextTitle_txsj = findViewById(R.id.tv_title_txsj);
        mLinearTitle_txsj = findViewById(R.id.ll_title_level_txsj);
        mTextLevel_txsj = findViewById(R.id.tv_level_title_txsj);
        mIntLevel_txsj = 0;

        mFrameTitle_txbh = findViewById(R.id.fl_title_txbh);
        mTextLevel_txbh = findViewById(R.id.tv_level_txbh);
        TextView textTotalTxbh = findViewById(R.id.tv_total_txbh);
        textTotalTxbh.setText(" /" + Cnt_Txbh);

        mFrameTitle_txsd = findViewById(R.id.fl_title_txsd);

        mFrameTitle_hnt = findViewById(R.id.fl_title_hnt);
        mTextSelectMode_hnt = findViewById(R.id.tv_title_mode_hnt);
        mTextStep_hnt = findViewById(R.id.tv_step_hnt);
        mTextBestStep_hnt = findViewById(R.id.tv_step_best_hnt);
        mTextLevelTime_hnt = findViewById(R.id.tv_level_time_hnt);

        mFrameTitle_mglx = findViewById(R.id.fl_title_mglx);
        // The intro icon's background must be an AnimationDrawable, as the cast assumes. The same
        // drawable is started and rewound each time the intro sound plays, both in startXl and on
        // a tap.
        AnimationDrawable animationDrawable = (AnimationDrawable) ((ImageView) findViewById(R.id.iv_play_intro_sound_mglx)).getBackground();
        mAnimationDrawable_mglx = animationDrawable;
        findViewById(R.id.fl_play_sound_mglx).setOnClickListener(mClickListener);

        mFrameTitle_zhss = findViewById(R.id.fl_title_zhss);
        mTextTitleTime_zhss = findViewById(R.id.tv_level_time_zhss);

        mFrameTitle_szhrd = findViewById(R.id.fl_title_szhrd);
        mTextSelectMode_szhrd = findViewById(R.id.tv_select_mode_text);
        mLinearLevelInfo_szhrd = findViewById(R.id.ll_level_info_szhrd);
        mTextTargetImg_szhrd = findViewById(R.id.tv_target_img_text_szhrd);
        mTextStep_szhrd = findViewById(R.id.tv_level_steps_szhrd);
        mTextLevelTime_szhrd = findViewById(R.id.tv_level_time_szhrd);

        mLinearTitle_kslx = findViewById(R.id.ll_title_kslx);
        mTextRightCnt_kslx = findViewById(R.id.tv_right_cnt_kslx);
        mTextErrorCnt_kslx = findViewById(R.id.tv_error_cnt_kslx);
        mTextGameInfo_kslx = findViewById(R.id.tv_game_info_kslx);

        mLinearTitle_ssdr = findViewById(R.id.ll_title_ssdr);
        mTextRightCnt_ssdr = findViewById(R.id.tv_right_cnt_ssdr);
        mTextErrorCnt_ssdr = findViewById(R.id.tv_error_cnt_ssdr);
        mTextGameInfo_ssdr = findViewById(R.id.tv_game_info_ssdr);

        mFrameTitle_ktjjf = findViewById(R.id.fl_title_ktttf);
        mTextRightCnt_ktjjf = findViewById(R.id.tv_right_cnt_ktttf);
        mTextErrorCnt_ktjjf = findViewById(R.id.tv_error_cnt_ktttf);
        mTextLevelCnt_ktjjf = findViewById(R.id.tv_level_cnt_ktttf);
        TextView textTotalKtjjf = findViewById(R.id.tv_total_cnt_ktttf);
        // With Cnt_ktjjf of 10 this label reads "10". Unlike the other counted games, ktjjf keeps
        // its total in a separate view and its header shows only the answered count.
        textTotalKtjjf.setText("" + Cnt_ktjjf);

        mLinearTitle_fhtk = findViewById(R.id.ll_title_fhtk);
        mTextRightCnt_fhtk = findViewById(R.id.tv_right_cnt_fhtk);
        mTextErrorCnt_fhtk = findViewById(R.id.tv_error_cnt_fhtk);
        mTextGameInfo_fhtk = findViewById(R.id.tv_game_info_fhtk);

        mFrameTitle_szzh = findViewById(R.id.fl_title_szzh);
        mTextSelectMode_szzh = findViewById(R.id.tv_select_mode_szzh);
        mImageHelp_szzh = findViewById(R.id.iv_help_szzh);
        // The help icon shares the click listener; onPageViewClick forwards it to the szzh view,
        // if one exists.
        mImageHelp_szzh.setOnClickListener(mClickListener);

        mLinearTitle_csdr = findViewById(R.id.ll_title_csdr);
        mTextRightCnt_csdr = findViewById(R.id.tv_right_cnt_csdr);
        mTextErrorCnt_csdr = findViewById(R.id.tv_error_cnt_csdr);
        mTextGameInfo_csdr = findViewById(R.id.tv_game_info_csdr);

        mFrameTitle_ysbh = findViewById(R.id.fl_title_ysbh);
        mFrameTitle_jsfy = findViewById(R.id.fl_title_jsfy);
        mFrameTitle_czys = findViewById(R.id.fl_title_czys);
        mFrameTitle_yshx = findViewById(R.id.fl_title_yshx);
        mFrameTitle_txdy = findViewById(R.id.fl_title_txdy);

        // Starts the item that initView settled on. Later items are started from startNextXl.
        startXl(mCurrentPlan);
    }

    /**
     * Switches the screen to one game. It resets the status bar colour, removes the previous game
     * view and hides every title bar. It then shows the bar for the item's xlmode, fills its
     * labels from getRealMode and attaches a new view at full size (-1 is MATCH_PARENT). An xlmode
     * with no branch leaves the frame empty and all titles hidden. Each branch resets the counters
     * its callbacks rely on.
     */
    private void startXl(PlanBean.ItemsBean itemsBean) {
        if (itemsBean == null) return;
        int mRealMode = itemsBean.getRealMode();

        // The bar is transparent by default. Only the mglx branch gives it a colour, so this reset
        // keeps that colour from carrying over to the next game.
        mStatusBarView.setBackgroundColor(Color.parseColor("#00000000"));

        // Drops the previous game's view before the new one is added. The new view then becomes
        // child 0, which onXlDoAction inspects.
        mFrameContentPage.removeAllViews();

        mFrameTitle_set_jingdian_jiandan_mangwan_jishu_daoxu_daluan.setVisibility(View.GONE);
        mFrameTitle_set_zhaocha.setVisibility(View.GONE);
        mFrameTitle_set_dadishu.setVisibility(View.GONE);
        mFrameTitle_set_zimu.setVisibility(View.GONE);
        mFrameTitle_set_susuan.setVisibility(View.GONE);
        mFrameTitle_set_chengyu.setVisibility(View.GONE);
        mFrameTitle_set_gushi.setVisibility(View.GONE);
        mLinearTitle_jyds.setVisibility(View.GONE);
        mFrameTitle_xzfk.setVisibility(View.GONE);
        mFrameTitle_szkj.setVisibility(View.GONE);
        mFrameTitle_txbh.setVisibility(View.GONE);
        mFrameTitle_txsd.setVisibility(View.GONE);
        mFrameTitle_hnt.setVisibility(View.GONE);
        mLinearTitle_kslx.setVisibility(View.GONE);
        mLinearTitle_ssdr.setVisibility(View.GONE);
        mFrameTitle_ysbh.setVisibility(View.GONE);
        mFrameTitle_jsfy.setVisibility(View.GONE);
        mFrameTitle_ktjjf.setVisibility(View.GONE);
        mFrameTitle_sljy.setVisibility(View.GONE);
        mFrameTitle_kspp.setVisibility(View.GONE);
        mFrameTitle_txsj.setVisibility(View.GONE);
        mFrameTitle_mglx.setVisibility(View.GONE);
        mFrameTitle_zhss.setVisibility(View.GONE);
        mFrameTitle_szhrd.setVisibility(View.GONE);
        mFrameTitle_czys.setVisibility(View.GONE);
        mFrameTitle_yshx.setVisibility(View.GONE);
        mFrameTitle_txdy.setVisibility(View.GONE);
        mLinearTitle_fhtk.setVisibility(View.GONE);
        mFrameTitle_szzh.setVisibility(View.GONE);
        mLinearTitle_csdr.setVisibility(View.GONE);

        String xlmode = itemsBean.getXlmode();
        // Six modes share one view class and one title bar. The mode string is passed to the view,
        // and only the label text differs between them.
        if ("jd".equals(xlmode)
                || "jdan".equals(xlmode)
                || "mw".equals(xlmode)
                || "js".equals(xlmode)
                || "dx".equals(xlmode)
                || "dl".equals(xlmode)
        ) {
            mFrameTitle_set_jingdian_jiandan_mangwan_jishu_daoxu_daluan.setVisibility(View.VISIBLE);
            String modeName = "";
            if ("jd".equals(xlmode)) {
                modeName = "经典";
            } else if ("jdan".equals(xlmode)) {
                modeName = "简单";
            } else if ("mw".equals(xlmode)) {
                modeName = "盲玩";
            } else if ("js".equals(xlmode)) {
                modeName = "奇数";
            } else if ("dx".equals(xlmode)) {
                modeName = "倒序";
            } else if ("dl".equals(xlmode)) {
                modeName = "打乱";
            }
            mTextMode_set_jingdian_jiandan_mangwan_jishu_daoxu_daluan.setText(modeName);
            // Grid size label built from the real mode; for example, 4 becomes "4 x 4".
            mTextSelectNumOneLine_set_jingdian_jiandan_mangwan_jishu_daoxu_daluan.setText(mRealMode + " x " + mRealMode);
            mSetfgView_jd_jdan_dl_dx_mw = new SetfgView_jd_jdan_dl_dx_mw(xlmode, this);
            // Each view is configured before it is attached. The listener and the two HuYan calls
            // with force status 1 are repeated for every setfg-style view below.
            mSetfgView_jd_jdan_dl_dx_mw.initLevel(0, 1, mRealMode);
            mSetfgView_jd_jdan_dl_dx_mw.setOnXlListener(this);
            mSetfgView_jd_jdan_dl_dx_mw.setmIntForceHuYanStatus(1);
            mSetfgView_jd_jdan_dl_dx_mw.setHuYanUiStauts(HuYanManager.getUiChangeResBean(xlmode, false));
            mFrameContentPage.addView(mSetfgView_jd_jdan_dl_dx_mw, -1, -1);
        } else if ("zc".equals(xlmode)) {
            mFrameTitle_set_zhaocha.setVisibility(View.VISIBLE);
            mTextSelectNumOneLine_set_zhaocha.setText(mRealMode + " x " + mRealMode);
            mSetfgView_zc = new SetfgView_zc(this);
            mSetfgView_zc.initLevel(mRealMode);
            mSetfgView_zc.setOnXlListener(this);
            mSetfgView_zc.setmIntForceHuYanStatus(1);
            mSetfgView_zc.setHuYanUiStauts(HuYanManager.getUiChangeResBean(xlmode, false));
            mFrameContentPage.addView(mSetfgView_zc, -1, -1);
        } else if ("dds".equals(xlmode)) {
            mFrameTitle_set_dadishu.setVisibility(View.VISIBLE);
            mTextSelectNumOneLine_set_dadishu.setText(mRealMode + " x " + mRealMode);
            mSetfgView_dds = new SetfgView_dds(this);
            mSetfgView_dds.initLevel(mRealMode);
            mSetfgView_dds.setOnXlListener(this);
            mSetfgView_dds.setmIntForceHuYanStatus(1);
            mSetfgView_dds.setHuYanUiStauts(HuYanManager.getUiChangeResBean(xlmode, false));
            mFrameContentPage.addView(mSetfgView_dds, -1, -1);
        } else if ("zm".equals(xlmode)) {
            mFrameTitle_set_zimu.setVisibility(View.VISIBLE);
            mTextSelectNumOneLine_set_zimu.setText(mRealMode + " x " + mRealMode);
            mSetfgView_zm = new SetfgView_zm(this);
            mSetfgView_zm.initLevel(0, 1, mRealMode);
            mSetfgView_zm.setOnXlListener(this);
            mSetfgView_zm.setmIntForceHuYanStatus(1);
            mSetfgView_zm.setHuYanUiStauts(HuYanManager.getUiChangeResBean(xlmode, false));
            mFrameContentPage.addView(mSetfgView_zm, -1, -1);
        } else if ("ss".equals(xlmode)) {
            mFrameTitle_set_susuan.setVisibility(View.VISIBLE);
            // The real mode picks the susuan label: 3, 4, 5 and 6 each have their own text, and
            // any other value falls back to the last label.
            if (mRealMode == 3) {
                mTextMode_set_susuan.setText("100以内加减法");
            } else if (mRealMode == 4) {
                mTextMode_set_susuan.setText("表内乘除法");
            } else if (mRealMode == 5) {
                mTextMode_set_susuan.setText("混合运算");
            } else if (mRealMode == 6) {
                mTextMode_set_susuan.setText("30以内加减法");
            } else {
                mTextMode_set_susuan.setText("50以内加减法");
            }
            mSetfgView_ss = new SetfgView_ss(this);
            mSetfgView_ss.initLevel(mRealMode);
            mSetfgView_ss.setOnXlListener(this);
            mSetfgView_ss.setmIntForceHuYanStatus(1);
            mSetfgView_ss.setHuYanUiStauts(HuYanManager.getUiChangeResBean(xlmode, false));
            mFrameContentPage.addView(mSetfgView_ss, -1, -1);
        } else if ("cy".equals(xlmode)) {
            mFrameTitle_set_chengyu.setVisibility(View.VISIBLE);
            // The cy label keeps 4 fixed and shows the real mode plus one, so a real mode of 3
            // reads "4 x 4".
            mTextMode_set_chengyu.setText("4 x " + (mRealMode + 1));
            mSetfgView_cy = new SetfgView_cy(this);
            mSetfgView_cy.initLevel(0, 1, mRealMode);
            mSetfgView_cy.setOnXlListener(this);
            mSetfgView_cy.setmIntForceHuYanStatus(1);
            mSetfgView_cy.setHuYanUiStauts(HuYanManager.getUiChangeResBean(xlmode, false));
            mFrameContentPage.addView(mSetfgView_cy, -1, -1);
        } else if ("gs".equals(xlmode)) {
            mFrameTitle_set_gushi.setVisibility(View.VISIBLE);
            // Only a real mode of 3 selects the first gushi label; every other value gets the
            // second.
            if (mRealMode == 3) {
                mTextMode_set_gushi.setText("五言古诗");
            } else {
                mTextMode_set_gushi.setText("七言古诗");
            }
            mSetfgView_gs = new SetfgView_gs(this);
            mSetfgView_gs.initLevel(0, 1, mRealMode);
            mSetfgView_gs.setOnXlListener(this);
            mSetfgView_gs.setmIntForceHuYanStatus(1);
            mSetfgView_gs.setHuYanUiStauts(HuYanManager.getUiChangeResBean(xlmode, false));
            mFrameContentPage.addView(mSetfgView_gs, -1, -1);
        } else if ("jyds".equals(xlmode)) {
            mLinearTitle_jyds.setVisibility(View.VISIBLE);
            // Html.fromHtml colours only the x between the two sizes. The round number and the
            // three time totals are reset because onXlSuccess increments and adds to them across
            // the five rounds.
            mTextMode_jyds.setText(Html.fromHtml(mRealMode + " <font color=#4ba594>x</font> " + mRealMode));
            mIntLevel_jyds = 1;
            mLongSpendTimeJyds = 0L;
            mLongTimeRememberJyds = 0L;
            mLongTimeFanYingJyds = 0L;
            mTextLevel_jyds.setText("" + mIntLevel_jyds);
            mJydsView = new JydsView(this);
            mJydsView.setOnXlListener(this);
            mJydsView.loadLevel(mRealMode);
            mFrameContentPage.addView(mJydsView, -1, -1);
        } else if ("xzfk".equals(xlmode)) {
            mFrameTitle_xzfk.setVisibility(View.VISIBLE);
            // The grid picker stays hidden and the plain title shows until the view sends its
            // start action. onXlDoAction then swaps the two.
            mFrameSelectGrids_xzfk.setVisibility(View.GONE);
            mTextTitle_xzfk.setVisibility(View.VISIBLE);
            mTextSelectNumOneLine_xzfk.setText(mRealMode + " x " + mRealMode);
            mXzfkView = new XzfkView(this);
            mXzfkView.setOnXlListener(this);
            mXzfkView.initPage(mRealMode, "");
            mFrameContentPage.addView(mXzfkView, -1, -1);
        } else if ("szkj".equals(xlmode)) {
            mFrameTitle_szkj.setVisibility(View.VISIBLE);
            mSzkjView = new SzkjView(this);
            mSzkjView.setOnXlListener(this);
            mSzkjView.initPage("");
            mFrameContentPage.addView(mSzkjView, -1, -1);
        } else if ("sljy".equals(xlmode)) {
            mFrameTitle_sljy.setVisibility(View.VISIBLE);
            // The level goes back to 0 and the level label is hidden. The view's start action
            // later raises the level to 1 and calls startLevel.
            mIntLevel_sljy = 0;
            mTextTitle_sljy.setVisibility(View.VISIBLE);
            mLinearTitle_sljy.setVisibility(View.GONE);
            mSljyView = new SljyView(this);
            mSljyView.setOnXlListener(this);
            mSljyView.showStartPage();
            mFrameContentPage.addView(mSljyView, -1, -1);
        } else if ("kspp".equals(xlmode)) {
            mFrameTitle_kspp.setVisibility(View.VISIBLE);
            mFrameSelectGrids_kspp.setVisibility(View.GONE);
            mTextTitle_kspp.setVisibility(View.VISIBLE);
            mTextSelectNumOneLine_kspp.setText(mRealMode + " x " + mRealMode);
            mKsppView = new KsppView(this);
            mKsppView.setOnXlListener(this);
            mKsppView.showStartPage(mRealMode);
            mFrameContentPage.addView(mKsppView, -1, -1);
        } else if ("txsj".equals(xlmode)) {
            mFrameTitle_txsj.setVisibility(View.VISIBLE);
            mIntLevel_txsj = 0;
            mTextTitle_txsj.setVisibility(View.VISIBLE);
            mLinearTitle_txsj.setVisibility(View.GONE);
            mTxsjView = new TxsjView(this);
            mTxsjView.setOnXlListener(this);
            mTxsjView.showStartPage();
            mFrameContentPage.addView(mTxsjView, -1, -1);
        } else if ("txbh".equals(xlmode)) {
            mFrameTitle_txbh.setVisibility(View.VISIBLE);
            // txbh restarts at round 1 with a zero time total, because onXlSuccess adds each
            // round's spend time to it.
            mIntLevel_txbh = 1;
            mTextLevel_txbh.setText("" + mIntLevel_txbh);
            mLongSpendTimeTxbh = 0L;
            mTxbhView = new TxbhView(this);
            mTxbhView.setOnXlListener(this);
            mTxbhView.loadLevel();
            mFrameContentPage.addView(mTxbhView, -1, -1);
        } else if ("tx_4g".equals(xlmode)) {
            mFrameTitle_txsd.setVisibility(View.VISIBLE);
            mTxsd4GView = new Txsd4GView(this);
            mTxsd4GView.setOnXlListener(this);
            mTxsd4GView.startNewLevel();
            mFrameContentPage.addView(mTxsd4GView, -1, -1);
        } else if ("hnt".equals(xlmode)) {
            mFrameTitle_hnt.setVisibility(View.VISIBLE);
            mTextSelectMode_hnt.setText("" + mRealMode);
            // The best step count is read from AccountManager under a key that includes the mode,
            // for example "hnt_best_step_3". It defaults to 0 when nothing is stored.
            String bestConfigKey = "hnt_best_step_" + mRealMode;
            int intBestStep = AccountManager.getInstance(this).getInt(bestConfigKey, 0);
            mTextBestStep_hnt.setText("" + intBestStep);

            mHntView = new HntView(this);
            mHntView.setOnXlListener(this);
            mHntView.loadLevel(mRealMode, null);
            mFrameContentPage.addView(mHntView, -1, -1);
        } else if ("mglx".equals(xlmode)) {
            // mglx is the only game that colours the status bar; the next startXl call makes it
            // transparent again.
            mStatusBarView.setBackgroundColor(Color.parseColor("#40a4d0"));
            mFrameTitle_mglx.setVisibility(View.VISIBLE);
            mMglxView = new MglxView(this);
            mMglxView.setOnXlListener(this);
            mFrameContentPage.addView(mMglxView, -1, -1);

            // The intro sound starts with the play flag set. After 2300 ms the handler clears the
            // flag, stops the animation and rewinds it to frame 0, so the icon animates for that
            // fixed interval. Tapping the sound button repeats the same sequence.
            SoundPoolUtil.getInstance().playVoice(this, com.lz.lib.mglx.R.raw.mglx_intro);
            mBooleanIsPlayingSound_mglx = true;
            mHandler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    //语音播放完成
                    mBooleanIsPlayingSound_mglx = false;
                    mAnimationDrawable_mglx.stop();//动画停止播放
                    mAnimationDrawable_mglx.selectDrawable(0);//将停止后的动画切回第一帧
                }
            }, 2300);

            // The animation starts after its stop callback is queued. If the activity closes
            // first, finish removes that callback.
            mAnimationDrawable_mglx.start();
        } else if ("zhss".equals(xlmode)) {
            mFrameTitle_zhss.setVisibility(View.VISIBLE);
            mZhssView = new ZhssView(this);
            mZhssView.setOnXlListener(this);
            mZhssView.loadLevel("");
            // The timer starts at zero. onXlDoAction updates it from Long time actions while
            // ZhssView is the current child.
            mTextTitleTime_zhss.setText(TimeFormatUtil.second2TimeSecond(0));
            mFrameContentPage.addView(mZhssView, -1, -1);
        } else if ("szhrd".equals(xlmode)) {
            mFrameTitle_szhrd.setVisibility(View.VISIBLE);
            mTextSelectMode_szhrd.setText(Html.fromHtml(mRealMode + " <font color=#4097aa>x</font> " + mRealMode));
            mLinearLevelInfo_szhrd.setVisibility(View.GONE);
            mTextTargetImg_szhrd.setVisibility(View.VISIBLE);
            mTextStep_szhrd.setText("0");
            mTextLevelTime_szhrd.setText(TimeFormatUtil.second2TimeSecond(0));
            mHrdView = new HrdView(this);
            mHrdView.setOnXlListener(this);
            // Builds tile labels "1" to N*N-1 with "*" last. For a real mode of 3 that is "1"
            // through "8" followed by "*", nine entries for a 3 x 3 board.
            List<String> list = new ArrayList<>();
            int addLen = mRealMode * mRealMode;
            for (int i = 1; i < addLen + 1; i++) {
                if (i == addLen) {
                    //最后一个
                    list.add("*");
                } else {
                    list.add("" + i);
                }
            }
            mHrdView.setmBooleanForbiddenView(true);
            mHrdView.setHrdData("szhrd", mRealMode, mRealMode, list);
            mFrameContentPage.addView(mHrdView, -1, -1);
        } else if ("kslx".equals(xlmode)) {
            mLinearTitle_kslx.setVisibility(View.VISIBLE);
            // Counts and labels start at 0 and the progress reads "0/10". onXlSuccess and
            // onXlFailed each add one and end the game when the sum reaches Cnt_Kslx.
            mIntErrorCnt_kslx = 0;
            mIntRightCnt_kslx = 0;
            mTextErrorCnt_kslx.setText("0");
            mTextRightCnt_kslx.setText("0");
            mTextGameInfo_kslx.setText((mIntErrorCnt_kslx + mIntRightCnt_kslx) + "/" + Cnt_Kslx);
            mKslxView = new KslxView(this);
            mKslxView.setOnXlListener(this);
            mKslxView.loadLevel(null);
            mFrameContentPage.addView(mKslxView, -1, -1);
        } else if ("ssdr".equals(xlmode)) {
            mLinearTitle_ssdr.setVisibility(View.VISIBLE);
            mIntErrorCnt_ssdr = 0;
            mIntRightCnt_ssdr = 0;
            mTextErrorCnt_ssdr.setText("0");
            mTextRightCnt_ssdr.setText("0");
            mTextGameInfo_ssdr.setText((mIntErrorCnt_ssdr + mIntRightCnt_ssdr) + "/" + Cnt_Ssdr);
            mSsdrView = new SsdrView(this);
            mSsdrView.setOnXlListener(this);
            mSsdrView.loadLevel();
            mFrameContentPage.addView(mSsdrView, -1, -1);
        } else if ("ktjjf".equals(xlmode)) {
            mFrameTitle_ktjjf.setVisibility(View.VISIBLE);
            mIntErrorCnt_ktjjf = 0;
            mIntRightCnt_ktjjf = 0;
            mTextErrorCnt_ktjjf.setText("0");
            mTextRightCnt_ktjjf.setText("0");
            // ktjjf shows only the answered count here, starting at 0; its total was written once
            // in initView.
            mTextLevelCnt_ktjjf.setText("" + (mIntErrorCnt_ktjjf + mIntRightCnt_ktjjf));
            mKtjjfView = new KtjjfView(this);
            mKtjjfView.setOnXlListener(this);
            mKtjjfView.loadLevel();
            mFrameContentPage.addView(mKtjjfView, -1, -1);
        } else if ("fhtk".equals(xlmode)) {
            mLinearTitle_fhtk.setVisibility(View.VISIBLE);
            mIntErrorCnt_fhtk = 0;
            mIntRightCnt_fhtk = 0;
            mTextErrorCnt_fhtk.setText("0");
            mTextRightCnt_fhtk.setText("0");
            mTextGameInfo_fhtk.setText((mIntErrorCnt_fhtk + mIntRightCnt_fhtk) + "/" + Cnt_fhtk);
            mFhtkView = new FhtkView(this);
            mFhtkView.setOnXlListener(this);
            mFhtkView.start();
            mFrameContentPage.addView(mFhtkView, -1, -1);

        } else if ("szzh".equals(xlmode)) {
            mFrameTitle_szzh.setVisibility(View.VISIBLE);
            mTextSelectMode_szzh.setText("" + mRealMode + " x " + mRealMode);
            mSzzhView = new SzzhView(this);
            mSzzhView.setOnXlListener(this);
            // Shows the start page for the chosen size. The help icon in the szzh title calls
            // showHelpPage on this same view.
            mSzzhView.showStartPage(mRealMode);
            mFrameContentPage.addView(mSzzhView, -1, -1);

        } else if ("csdr".equals(xlmode)) {
            mLinearTitle_csdr.setVisibility(View.VISIBLE);
            mIntErrorCnt_csdr = 0;
            mIntRightCnt_csdr = 0;
            mTextErrorCnt_csdr.setText("0");
            mTextRightCnt_csdr.setText("0");
            mTextGameInfo_csdr.setText((mIntErrorCnt_csdr + mIntRightCnt_csdr) + "/" + Cnt_csdr);
            mCsdrView = new CsdrView(this);
            mCsdrView.setOnXlListener(this);
            // setLevelData loads the first question. The success and failure callbacks call it
            // again for each following question until 10 have been answered.
            mCsdrView.setLevelData();
            mFrameContentPage.addView(mCsdrView, -1, -1);
        } else if ("ysbh".equals(xlmode)) {
            mFrameTitle_ysbh.setVisibility(View.VISIBLE);
            mYsbhView = new YsbhView(this);
            mYsbhView.setOnXlListener(this);
            mYsbhView.initPage();
            mFrameContentPage.addView(mYsbhView, -1, -1);
        } else if ("jsfy".equals(xlmode)) {
            mFrameTitle_jsfy.setVisibility(View.VISIBLE);
            mJsfyView = new JsfyView(this);
            mJsfyView.setOnXlListener(this);
            mJsfyView.initPage();
            mFrameContentPage.addView(mJsfyView, -1, -1);
        } else if ("czys".equals(xlmode)) {
            // The czys, yshx and txdy views get no start call here. Their results arrive as lists
            // of per-level times, which showXlEnd averages.
            mFrameTitle_czys.setVisibility(View.VISIBLE);
            mCzysView = new CzysView(this);
            mCzysView.setOnXlListener(this);
            mFrameContentPage.addView(mCzysView, -1, -1);
        } else if ("yshx".equals(xlmode)) {
            mFrameTitle_yshx.setVisibility(View.VISIBLE);
            mYshxView = new YshxView(this);
            mYshxView.setOnXlListener(this);
            mFrameContentPage.addView(mYshxView, -1, -1);
        } else if ("txdy".equals(xlmode)) {
            mFrameTitle_txdy.setVisibility(View.VISIBLE);
            mTxdyView = new TxdyView(this);
            mTxdyView.setOnXlListener(this);
            mFrameContentPage.addView(mTxdyView, -1, -1);
        }
    }

    /**
     * Lets six setfg-style views check their timing on resume. Any of them created earlier in this
     * activity is still referenced, because startXl never clears these fields.
     */
    @Override
    protected void onResume() {
        super.onResume();
        if (mSetfgView_jd_jdan_dl_dx_mw != null) {
            mSetfgView_jd_jdan_dl_dx_mw.checkTimeLegalWhenOnresume();

        }
        if (mSetfgView_zm != null) {
            mSetfgView_zm.checkTimeLegalWhenOnresume();
        }
        if (mSetfgView_cy != null) {
            mSetfgView_cy.checkTimeLegalWhenOnresume();
        }
        if (mSetfgView_gs != null) {
            mSetfgView_gs.checkTimeLegalWhenOnresume();
        }
        if (mSetfgView_ss != null) {
            mSetfgView_ss.checkTimeLegalWhenOnresume();
        }
        if (mSetfgView_zc != null) {
            mSetfgView_zc.checkTimeLegalWhenOnresume();
        }
    }

    private void onPageViewClick(View v) {
        // mAntiShake comes from BaseActivity; when its check returns true, the click is ignored.
        if (mAntiShake.check(v)) return;
        int i = v.getId();
        // Every back button only closes the activity. The overridden finish then releases sound,
        // handler callbacks and game views.
        if (i == R.id.iv_back_set_jingdian_jiandan_mangwan_jishu_daoxu_daluan
                || i == R.id.iv_back_set_zhaocha
                || i == R.id.iv_back_set_dadishu
                || i == R.id.iv_back_set_zimu
                || i == R.id.iv_back_set_susuan
                || i == R.id.iv_back_set_chengyu
                || i == R.id.iv_back_set_gushi
                || i == R.id.iv_back_jyds
                || i == R.id.iv_back_xzfk
                || i == R.id.iv_back_szkj
                || i == R.id.iv_back_txbh
                || i == R.id.iv_back_txsd
                || i == R.id.iv_back_hnt
                || i == R.id.iv_back_kslx
                || i == R.id.iv_back_ssdr
                || i == R.id.iv_back_ysbh
                || i == R.id.iv_back_jsfy
                || i == R.id.iv_back_ktttf
                || i == R.id.iv_back_sljy
                || i == R.id.iv_back_kspp
                || i == R.id.iv_back_txsj
                || i == R.id.iv_back_mglx
                || i == R.id.iv_back_zhss
                || i == R.id.iv_back_szhrd
                || i == R.id.iv_back_czys
                || i == R.id.iv_back_yshx
                || i == R.id.iv_back_txdy
                || i == R.id.iv_back_fhtk
                || i == R.id.iv_back_szzh
                || i == R.id.iv_back_csdr
        ) {
            finish();

        } else if ((i == R.id.fl_play_sound_mglx)) {
            // A new play starts only when the flag is clear. Taps during the 2300 ms window
            // therefore neither overlap sounds nor queue extra stop callbacks.
            if (mAnimationDrawable_mglx != null && !mBooleanIsPlayingSound_mglx) {
                mBooleanIsPlayingSound_mglx = true;
                SoundPoolUtil.getInstance().playVoice(this, com.lz.lib.mglx.R.raw.mglx_intro);

                mHandler.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        //语音播放完成
                        mBooleanIsPlayingSound_mglx = false;
                        mAnimationDrawable_mglx.stop();//动画停止播放
                        mAnimationDrawable_mglx.selectDrawable(0);//将停止后的动画切回第一帧
                    }
                }, 2300);

                mAnimationDrawable_mglx.start();
            }
        } else if ((i == R.id.iv_help_szzh)) {
            // The help page can only open once the szzh view exists.
            if (mSzzhView == null) return;
            mSzzhView.showHelpPage();
        }
    }

    /**
     * Cleanup runs on every exit, including the early finish in initView and the report button.
     * Pending handler callbacks are removed so that a queued next round or result screen cannot
     * run after closing. Each game view created so far is then released.
     */
    @Override
    public void finish() {
        super.finish();
        VibrateHelp.release();
        SoundPoolUtil.getInstance().release();
        mHandler.removeCallbacksAndMessages(null);

        if (mSetfgView_jd_jdan_dl_dx_mw != null) {
            mSetfgView_jd_jdan_dl_dx_mw.release();
        }
        if (mSetfgView_zc != null) {
            mSetfgView_zc.release();
        }
        if (mSetfgView_dds != null) {
            mSetfgView_dds.release();
        }
        if (mSetfgView_zm != null) {
            mSetfgView_zm.release();
        }
        if (mSetfgView_ss != null) {
            mSetfgView_ss.release();
        }
        if (mSetfgView_cy != null) {
            mSetfgView_cy.release();
        }
        if (mSetfgView_gs != null) {
            mSetfgView_gs.release();
        }
        if (mSetfgView_dz != null) {
            mSetfgView_dz.release();
        }
        if (mJydsView != null) {
            mJydsView.release();
        }
        if (mXzfkView != null) {
            mXzfkView.release();
        }
        if (mSzkjView != null) {
            mSzkjView.release();
        }
        if (mTxbhView != null) {
            mTxbhView.release();
        }
        if (mKslxView != null) {
            mKslxView.release();
        }
        if (mSsdrView != null) {
            mSsdrView.release();
        }
        if (mYsbhView != null) {
            mYsbhView.release();
        }
        if (mJsfyView != null) {
            mJsfyView.release();
        }
        if (mKtjjfView != null) {
            mKtjjfView.release();
        }
        if (mKsppView != null) {
            mKsppView.release();
        }
        if (mTxsjView != null) {
            mTxsjView.release();
        }
        if (mMglxView != null) {
            mMglxView.release();
        }
        if (mZhssView != null) {
            mZhssView.release();
        }
        if (mHrdView != null) {
            mHrdView.release();
        }
        if (mCzysView != null) {
            mCzysView.release();
        }
        if (mYshxView != null) {
            mYshxView.release();
        }
        if (mTxdyView != null) {
            mTxdyView.release();
        }
        if (mFhtkView != null) {
            mFhtkView.release();
        }
        if (mSzzhView != null) {
            mSzzhView.release();
        }
        if (mCsdrView != null) {
            mCsdrView.release();
        }
    }

    /**
     * Picks the next unfinished item, searching forward from the current one and then wrapping to
     * the start; if none is left, it replays the current item. With finished flags [no, yes, yes,
     * no] and the current item at index 1, the forward pass picks index 3. With [no, yes, yes,
     * yes], the wrap-around pass picks index 0. With all finished, index 1 restarts.
     */
    private void startNextXl() {
        // If the current item is not an element of the list, nothing starts, although the caller
        // still hides the result overlay.
        if (!mListAllXl.contains(mCurrentPlan)) return;
        int indexCurrent = mListAllXl.indexOf(mCurrentPlan);
        PlanBean.ItemsBean nextXl = null;
        //先从后面找一个没有做过的
        for (int i = indexCurrent + 1; i < mListAllXl.size(); i++) {
            PlanBean.ItemsBean temp = mListAllXl.get(i);
            if (!temp.isFinish()) {
                nextXl = temp;
                break;
            }
        }
        if (nextXl != null) {
            mCurrentPlan = nextXl;
            startXl(mCurrentPlan);
            return;
        }
        //再从前面找一个没有做过的
        for (int i = 0; i < indexCurrent; i++) {
            PlanBean.ItemsBean temp = mListAllXl.get(i);
            if (!temp.isFinish()) {
                nextXl = temp;
                break;
            }
        }

        if (nextXl != null) {
            mCurrentPlan = nextXl;
            startXl(mCurrentPlan);
            return;
        }
        //都做完了，再重新开始当前的
        startXl(mCurrentPlan);
    }

    /**
     * Handles a won round. jyds and txbh play five rounds, adding up times and loading the next
     * round after 1300 ms. Counted games add a right answer and, after 1000 ms, either load the
     * next question or end. Every other type ends the item at once through showXlEnd.
     */
    @Override
    public void onXlSuccess(XlResultBean xlResultBean) {
        if ("jyds".equals(xlResultBean.getMtype())) {
            mLongTimeRememberJyds += xlResultBean.getTime_remember();
            mLongTimeFanYingJyds += xlResultBean.getTime_fanying();
            mLongSpendTimeJyds += (xlResultBean.getTime_remember() + xlResultBean.getTime_fanying());
            // Rounds 1 to 4 queue the next level. The success in round 5 reaches the else branch,
            // so Cnt_Jyds rounds are played before showXlEnd.
            if (mIntLevel_jyds < Cnt_Jyds) {
                mHandler.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        mIntLevel_jyds++;
                        mTextLevel_jyds.setText("" + mIntLevel_jyds);
                        // The game mode string must parse as an integer, because it is passed back
                        // as the level size. The delayed runnable captures the bean from this
                        // call.
                        mJydsView.loadLevel(Integer.parseInt(xlResultBean.getGameMode()));
                    }
                }, 1300);
            } else {
                showXlEnd(xlResultBean);
            }
        } else if ("txbh".equals(xlResultBean.getMtype())) {
            // Adds this round's spend time to the txbh total that showXlEnd displays and uploads.
            // Round counting works as in the jyds branch.
            mLongSpendTimeTxbh += xlResultBean.getSpendTime();
            if (mIntLevel_txbh < Cnt_Txbh) {
                mHandler.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        mIntLevel_txbh++;
                        mTextLevel_txbh.setText("" + mIntLevel_txbh);
                        mTxbhView.loadLevel();
                    }
                }, 1300);
            } else {
                showXlEnd(xlResultBean);
            }
        } else if ("kslx".equals(xlResultBean.getMtype())) {
            // The right count and progress label update at once, but the end check waits 1000 ms.
            // With 8 right and 1 wrong, this success makes 9 right and 1 wrong, a total of 10, so
            // showXlEnd runs.
            mIntRightCnt_kslx++;
            mTextRightCnt_kslx.setText("" + mIntRightCnt_kslx);
            mTextGameInfo_kslx.setText((mIntErrorCnt_kslx + mIntRightCnt_kslx) + "/" + Cnt_Kslx);
            mHandler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    if ((mIntErrorCnt_kslx + mIntRightCnt_kslx) >= Cnt_Kslx) {
                        showXlEnd(xlResultBean);
                    } else {
                        mKslxView.loadLevel(null);
                    }
                }
            }, 1000);
        } else if ("szkj".equals(xlResultBean.getMtype())) {
            // szkj ends on its first success, with no further rounds.
            showXlEnd(xlResultBean);
        } else if ("ssdr".equals(xlResultBean.getMtype())) {
            mIntRightCnt_ssdr++;
            mTextRightCnt_ssdr.setText("" + mIntRightCnt_ssdr);
            mTextGameInfo_ssdr.setText((mIntErrorCnt_ssdr + mIntRightCnt_ssdr) + "/" + Cnt_Ssdr);
            mHandler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    if ((mIntErrorCnt_ssdr + mIntRightCnt_ssdr) >= Cnt_Ssdr) {
                        showXlEnd(xlResultBean);
                    } else {
                        mSsdrView.loadLevel();
                    }
                }
            }, 1000);
        } else if ("ktjjf".equals(xlResultBean.getMtype())) {
            mIntRightCnt_ktjjf++;
            mTextRightCnt_ktjjf.setText("" + mIntRightCnt_ktjjf);
            mTextLevelCnt_ktjjf.setText("" + (mIntErrorCnt_ktjjf + mIntRightCnt_ktjjf));
            mHandler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    if ((mIntErrorCnt_ktjjf + mIntRightCnt_ktjjf) >= Cnt_ktjjf) {
                        showXlEnd(xlResultBean);
                    } else {
                        mKtjjfView.loadLevel();
                    }
                }
            }, 1000);
        } else if ("fhtk".equals(xlResultBean.getMtype())) {
            mIntRightCnt_fhtk++;
            mTextRightCnt_fhtk.setText("" + mIntRightCnt_fhtk);
            mTextGameInfo_fhtk.setText((mIntErrorCnt_fhtk + mIntRightCnt_fhtk) + "/" + Cnt_fhtk);
            mHandler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    if ((mIntErrorCnt_fhtk + mIntRightCnt_fhtk) >= Cnt_fhtk) {
                        showXlEnd(xlResultBean);
                    } else {
                        mFhtkView.start();
                    }
                }
            }, 1000);
        } else if ("csdr".equals(xlResultBean.getMtype())) {
            mIntRightCnt_csdr++;
            mTextRightCnt_csdr.setText("" + mIntRightCnt_csdr);
            mTextGameInfo_csdr.setText((mIntErrorCnt_csdr + mIntRightCnt_csdr) + "/" + Cnt_csdr);
            mHandler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    if ((mIntErrorCnt_csdr + mIntRightCnt_csdr) >= Cnt_csdr) {
                        showXlEnd(xlResultBean);
                    } else {
                        mCsdrView.setLevelData();
                    }
                }
            }, 1000);
        } else {
            // All remaining types end the item after a single result; this includes the setfg
            // modes, xzfk, sljy, kspp, txsj and the average-time games.
            showXlEnd(xlResultBean);
        }
    }

    /**
     * Opens the report activity. showXlEnd's report button calls this just before closing this
     * activity and the plan screens.
     */
    private void goSeeBaoGao() {
        Intent intent = new Intent(XlActivity.this, BaoGaoActivity.class);
        startActivity(intent);
    }

    /**
     * Ends the current item. It clears the game view, marks the item finished and counts finished
     * items for the panel. It then builds the result string for the result type, uploads the score
     * and shows a result panel. Afterwards the result is stored on the item, the list is saved,
     * and the plan is uploaded once every item is finished.
     */
    private void showXlEnd(XlResultBean xlResultBean) {
        mFrameContentPage.removeAllViews();
        String type = xlResultBean.getMtype();

        // The item is marked before counting, so the count includes it; with 3 of 5 items done
        // before, xlFinishCnt becomes 4.
        mCurrentPlan.setFinish(true);
        int xlCnt = mListAllXl.size();
        int xlFinishCnt = 0;
        for (PlanBean.ItemsBean bean : mListAllXl) {
            if (bean.isFinish()) xlFinishCnt++;
        }

        // Next-item button action. startNextXl swaps in the next game before the overlay is hidden
        // and emptied.
        Runnable mRunnableStartNextXl = new Runnable() {
            @Override
            public void run() {
                //开始下一个训练
                startNextXl();
                mFrameFloat.setVisibility(View.GONE);
                mFrameFloat.removeAllViews();
            }
        };

        // Report button action. It opens the report, finishes this activity, then finishes
        // whichever plan list or plan intro activities AppManager still holds.
        Runnable mRunnableGoSeeBaoGao = new Runnable() {
            @Override
            public void run() {
                //查看报告
                goSeeBaoGao();
                finish();
                // Activities are looked up in AppManager by class; a null result means none is
                // open, and that step is skipped.
                Activity activity = AppManager.getInstance().getActivity(PlanListActivity.class);
                if (activity != null) {
                    activity.finish();
                }
                Activity activity1 = AppManager.getInstance().getActivity(OtherXlPlanIntroActivity.class);
                if (activity1 != null) {
                    activity1.finish();
                }
                Activity activity2 = AppManager.getInstance().getActivity(SetXlPlanIntroActivity.class);
                if (activity2 != null) {
                    activity2.finish();
                }
            }
        };

        // More-plans button action. It only calls PageUtils.selectPage: MENU_ALL_XL for a "setfg"
        // plan type, otherwise MENU_INDEX with "1". It does not finish this activity.
        Runnable mRunnableMorePlan = new Runnable() {
            @Override
            public void run() {
                //更多方案
                if ("setfg".equals(mStringPlanType)) {
                    //跳转"所有训练"界面
                    PageUtils.selectPage(XlActivity.this, IndexActivity.MENU_ALL_XL, "");
                } else {
                    //跳转"训练方案"界面
                    PageUtils.selectPage(XlActivity.this, IndexActivity.MENU_INDEX, "1");
                }
            }
        };

        // Result string saved on the item. Time modes store the output of mil2Second, which
        // uploadXlFinishData later reads back as seconds. Score modes store the raw number and
        // counted modes store "right|error". A type with no branch leaves it empty.
        String cj = "";

        // These eight setfg modes share the panel variant whose key 0 starts the next item and key
        // 1 opens the report.
        if ("jd".equals(type)
                || "jdan".equals(type)
                || "dx".equals(type)
                || "dl".equals(type)
                || "js".equals(type)
                || "zm".equals(type)
                || "cy".equals(type)
                || "gs".equals(type)
        ) {
            cj = TimeFormatUtil.mil2Second(xlResultBean.getSpendTime(), 2);

            FloatShowUtil.showSetXlPlanCanCheckResultEndFloat(this, mFrameFloat, xlFinishCnt, xlCnt, xlResultBean, new IOnBtnClick() {
                @Override
                public void onClick(Object... objs) {
                    // The panel passes the pressed button as an Integer in objs[0], and an empty
                    // call is ignored. Every panel callback below reads the button the same way.
                    if (objs == null || objs.length <= 0) return;
                    int keyClick = (int) objs[0];
                    if (keyClick == 0) {
                        mRunnableStartNextXl.run();
                    } else if (keyClick == 1) {
                        mRunnableGoSeeBaoGao.run();
                    }
                }
            });
        } else if ("mw".equals(type)
                || "ss".equals(type)
                || "zc".equals(type)
                || "dds".equals(type)
        ) {
            // These four modes use the other setfg panel, which adds key 2 for more plans.
            cj = TimeFormatUtil.mil2Second(xlResultBean.getSpendTime(), 2);

            FloatShowUtil.showSetXlPlanNoCheckResultEndFloat(this, mFrameFloat, xlFinishCnt, xlCnt, xlResultBean, new IOnBtnClick() {
                @Override
                public void onClick(Object... objs) {
                    if (objs == null || objs.length <= 0) return;
                    int keyClick = (int) objs[0];
                    if (keyClick == 0) {
                        mRunnableStartNextXl.run();
                    } else if (keyClick == 1) {
                        mRunnableGoSeeBaoGao.run();
                    } else if (keyClick == 2) {
                        mRunnableMorePlan.run();
                    }
                }
            });
        } else if ("jyds".equals(type)) {
            // jyds reports the totals over its five rounds, not only the last round. The upload
            // pairs the bean's game mode string with the total time, and the panel also shows the
            // error count from the bean.
            cj = TimeFormatUtil.mil2Second(mLongSpendTimeJyds, 2);

            JydsUtil.upLoadCj(this, xlResultBean.getGameMode(), mLongSpendTimeJyds);

            FloatShowUtil.showXlPlanTimeJytimeFyTimeErrorcntResultEndFloat(this, mFrameFloat,
                    xlFinishCnt, xlCnt, xlResultBean, mLongSpendTimeJyds, mLongTimeRememberJyds, mLongTimeFanYingJyds, xlResultBean.getErrorCnt(),
                    new IOnBtnClick() {
                        @Override
                        public void onClick(Object... objs) {
                            if (objs == null || objs.length <= 0) return;
                            int keyClick = (int) objs[0];
                            if (keyClick == 0) {
                                mRunnableStartNextXl.run();
                            } else if (keyClick == 1) {
                                mRunnableMorePlan.run();
                            }
                        }
                    });
        } else if ("xzfk".equals(type)) {
            cj = TimeFormatUtil.mil2Second(xlResultBean.getSpendTime(), 2);

            // xzfk uploads under the item's real mode. Its time panel maps key 0 to the next item
            // and key 1 to more plans, as do the remaining branches.
            XzfkUtil.upLoadCj(this, "" + mCurrentPlan.getRealMode(), xlResultBean.getSpendTime());

            FloatShowUtil.showXlPlanTimeResultEndFloat(this, mFrameFloat, xlFinishCnt, xlCnt, xlResultBean,
                    xlResultBean.getSpendTime(), new IOnBtnClick() {
                        @Override
                        public void onClick(Object... objs) {
                            if (objs == null || objs.length <= 0) return;
                            int keyClick = (int) objs[0];
                            if (keyClick == 0) {
                                mRunnableStartNextXl.run();
                            } else if (keyClick == 1) {
                                mRunnableMorePlan.run();
                            }
                        }
                    });

        } else if ("szkj".equals(type)) {
            // The score is uploaded; once that succeeds, the stored best is replaced when none
            // exists or this result is higher. bestCj must be empty or numeric for parseInt. The
            // panel is shown at once and does not wait for the upload.
            int result = xlResultBean.getResult();
            cj = result + "";

            SzkjUtil.upLoadCj(this, result, new ISuccess() {
                @Override
                public void onSuccess() {
                    //上传成功后，查询最佳数据
                    SzkjUtil.queryUserCj(XlActivity.this, new IOnGetBestCj() {
                        @Override
                        public void onBestCj(String bestCj) {
                            if (TextUtils.isEmpty(bestCj) || result > Integer.parseInt(bestCj)) {
                                AccountManager.getInstance(XlActivity.this).putInt("szkj_lib_best_result_szkj", result);
                            }
                        }
                    });
                }
            });

            FloatShowUtil.showXlPlanTimeResultEndFloat(this, mFrameFloat, xlFinishCnt, xlCnt, xlResultBean,
                    result, false, new IOnBtnClick() {
                        @Override
                        public void onClick(Object... objs) {
                            if (objs == null || objs.length <= 0) return;
                            int keyClick = (int) objs[0];
                            if (keyClick == 0) {
                                mRunnableStartNextXl.run();
                            } else if (keyClick == 1) {
                                mRunnableMorePlan.run();
                            }
                        }
                    });
        } else if ("sljy".equals(type)) {
            // Same upload and higher-is-better rule as szkj, stored under its own key.
            int result = xlResultBean.getResult();
            cj = result + "";

            SljyUtil.upLoadCj(this, result, new ISuccess() {
                @Override
                public void onSuccess() {
                    //上传成功后，查询最佳数据
                    SljyUtil.queryUserCj(XlActivity.this, new IOnGetBestCj() {
                        @Override
                        public void onBestCj(String bestCj) {
                            if (TextUtils.isEmpty(bestCj) || result > Integer.parseInt(bestCj)) {
                                AccountManager.getInstance(XlActivity.this).putInt("sljy_lib_best_result_sljy", result);
                            }
                        }
                    });
                }
            });

            FloatShowUtil.showXlPlanTimeResultEndFloat(this, mFrameFloat, xlFinishCnt, xlCnt, xlResultBean,
                    result, false, new IOnBtnClick() {
                        @Override
                        public void onClick(Object... objs) {
                            if (objs == null || objs.length <= 0) return;
                            int keyClick = (int) objs[0];
                            if (keyClick == 0) {
                                mRunnableStartNextXl.run();
                            } else if (keyClick == 1) {
                                mRunnableMorePlan.run();
                            }
                        }
                    });
        } else if ("kspp".equals(type)) {
            int result = xlResultBean.getResult();
            cj = result + "";
            // The best result is stored per real mode, and here a lower result wins; for example,
            // a result of 18 replaces a stored best of 20.
            int gameMode = mCurrentPlan.getRealMode();
            KsppUtil.upLoadCj(this, gameMode, result, new ISuccess() {
                @Override
                public void onSuccess() {
                    //对比自己的成绩，上传的成步数如最佳步数，更新最佳数据
                    KsppUtil.queryUserCj(XlActivity.this, gameMode, new IOnGetBestCj() {
                        @Override
                        public void onBestCj(String bestCj) {
                            if (TextUtils.isEmpty(bestCj) || result < Integer.parseInt(bestCj)) {
                                AccountManager.getInstance(XlActivity.this).putInt("Key_Best_Result_Kspp_" + gameMode, result);
                            }
                        }
                    });
                }
            });
            FloatShowUtil.showXlPlanTimeResultEndFloat(this, mFrameFloat, xlFinishCnt, xlCnt, xlResultBean,
                    result, false, new IOnBtnClick() {
                        @Override
                        public void onClick(Object... objs) {
                            if (objs == null || objs.length <= 0) return;
                            int keyClick = (int) objs[0];
                            if (keyClick == 0) {
                                mRunnableStartNextXl.run();
                            } else if (keyClick == 1) {
                                mRunnableMorePlan.run();
                            }
                        }
                    });
        } else if ("txsj".equals(type)) {
            // Same upload and higher-is-better best rule as szkj, under the txsj key.
            int result = xlResultBean.getResult();
            cj = result + "";
            TxsjUtil.upLoadCj(this, result, new ISuccess() {
                @Override
                public void onSuccess() {
                    //上传成功后，查询最佳数据
                    TxsjUtil.queryUserCj(XlActivity.this, new IOnGetBestCj() {
                        @Override
                        public void onBestCj(String bestCj) {
                            if (TextUtils.isEmpty(bestCj) || result > Integer.parseInt(bestCj)) {
                                AccountManager.getInstance(XlActivity.this).putInt("txsj_lib_best_result_txsj", result);
                            }
                        }
                    });
                }
            });

            FloatShowUtil.showXlPlanTimeResultEndFloat(this, mFrameFloat, xlFinishCnt, xlCnt, xlResultBean,
                    result, false, new IOnBtnClick() {
                        @Override
                        public void onClick(Object... objs) {
                            if (objs == null || objs.length <= 0) return;
                            int keyClick = (int) objs[0];
                            if (keyClick == 0) {
                                mRunnableStartNextXl.run();
                            } else if (keyClick == 1) {
                                mRunnableMorePlan.run();
                            }
                        }
                    });
        } else if ("txbh".equals(type)) {
            // txbh shows and uploads the time summed over all five rounds, not the last round's
            // time.
            cj = TimeFormatUtil.mil2Second(mLongSpendTimeTxbh, 2);
            TxbhUtil.upLoadCj(this, mLongSpendTimeTxbh);

            FloatShowUtil.showXlPlanTimeResultEndFloat(this, mFrameFloat, xlFinishCnt, xlCnt, xlResultBean,
                    mLongSpendTimeTxbh.longValue(), new IOnBtnClick() {
                        @Override
                        public void onClick(Object... objs) {
                            if (objs == null || objs.length <= 0) return;
                            int keyClick = (int) objs[0];
                            if (keyClick == 0) {
                                mRunnableStartNextXl.run();
                            } else if (keyClick == 1) {
                                mRunnableMorePlan.run();
                            }
                        }
                    });
        } else if ("tx_4g".equals(type)) {
            cj = TimeFormatUtil.mil2Second(xlResultBean.getSpendTime(), 2);
            // tx_4g uploads both the spend time and the error count, and its panel shows both.
            TxsdUtil.upLoadCj(this, xlResultBean.getSpendTime(), xlResultBean.getErrorCnt());

            FloatShowUtil.showXlPlanTimeErrorStepResultEndFloat(this, mFrameFloat, xlFinishCnt, xlCnt, xlResultBean,
                    xlResultBean.getSpendTime(), xlResultBean.getErrorCnt(), new IOnBtnClick() {
                        @Override
                        public void onClick(Object... objs) {
                            if (objs == null || objs.length <= 0) return;
                            int keyClick = (int) objs[0];
                            if (keyClick == 0) {
                                mRunnableStartNextXl.run();
                            } else if (keyClick == 1) {
                                mRunnableMorePlan.run();
                            }
                        }
                    });
        } else if ("hnt".equals(type)) {
            // hnt, szhrd and szzh upload the spend time under the real mode turned into a string,
            // for example "3".
            int realMode = mCurrentPlan.getRealMode();

            long spendTime = xlResultBean.getSpendTime();
            cj = TimeFormatUtil.mil2Second(spendTime, 2);

            HntUtil.upLoadCj(this, realMode + "", spendTime);

            FloatShowUtil.showXlPlanTimeResultEndFloat(this, mFrameFloat, xlFinishCnt, xlCnt, xlResultBean,
                    spendTime, new IOnBtnClick() {
                        @Override
                        public void onClick(Object... objs) {
                            if (objs == null || objs.length <= 0) return;
                            int keyClick = (int) objs[0];
                            if (keyClick == 0) {
                                mRunnableStartNextXl.run();
                            } else if (keyClick == 1) {
                                mRunnableMorePlan.run();
                            }
                        }
                    });
        } else if ("mglx".equals(type)) {
            long spendTime = xlResultBean.getSpendTime();
            cj = TimeFormatUtil.mil2Second(spendTime, 2);

            // mglx and zhss upload the spend time alone, with no mode.
            MglxUtil.upLoadCj(this, spendTime);

            FloatShowUtil.showXlPlanTimeResultEndFloat(this, mFrameFloat, xlFinishCnt, xlCnt, xlResultBean,
                    spendTime, new IOnBtnClick() {
                        @Override
                        public void onClick(Object... objs) {
                            if (objs == null || objs.length <= 0) return;
                            int keyClick = (int) objs[0];
                            if (keyClick == 0) {
                                mRunnableStartNextXl.run();
                            } else if (keyClick == 1) {
                                mRunnableMorePlan.run();
                            }
                        }
                    });
        } else if ("zhss".equals(type)) {
            long spendTime = xlResultBean.getSpendTime();
            cj = TimeFormatUtil.mil2Second(spendTime, 2);

            ZhssUtil.upLoadCj(this, spendTime);

            FloatShowUtil.showXlPlanTimeResultEndFloat(this, mFrameFloat, xlFinishCnt, xlCnt, xlResultBean,
                    spendTime, new IOnBtnClick() {
                        @Override
                        public void onClick(Object... objs) {
                            if (objs == null || objs.length <= 0) return;
                            int keyClick = (int) objs[0];
                            if (keyClick == 0) {
                                mRunnableStartNextXl.run();
                            } else if (keyClick == 1) {
                                mRunnableMorePlan.run();
                            }
                        }
                    });
        } else if ("szhrd".equals(type)) {
            int realMode = mCurrentPlan.getRealMode();

            long spendTime = xlResultBean.getSpendTime();
            cj = TimeFormatUtil.mil2Second(spendTime, 2);

            SzhrdUtil.upLoadCj(this, realMode + "", spendTime);

            FloatShowUtil.showXlPlanTimeResultEndFloat(this, mFrameFloat, xlFinishCnt, xlCnt, xlResultBean,
                    spendTime, new IOnBtnClick() {
                        @Override
                        public void onClick(Object... objs) {
                            if (objs == null || objs.length <= 0) return;
                            int keyClick = (int) objs[0];
                            if (keyClick == 0) {
                                mRunnableStartNextXl.run();
                            } else if (keyClick == 1) {
                                mRunnableMorePlan.run();
                            }
                        }
                    });
        } else if ("ysbh".equals(type)) {
            // Averages the per-level times with integer division. [1200, 1500, 1800] sums to 4500
            // and gives 1500 ms; [1000, 1001] gives 1000; a null or empty list gives 0.
            List<Long> levelTimes = xlResultBean.getListTimeMx();
            long avgTime = 0;
            if (levelTimes != null && levelTimes.size() > 0) {
                long sum = 0;
                for (Long tempTime : levelTimes) {
                    sum += tempTime;
                }
                avgTime = sum / levelTimes.size();
            }
            // The stored best is replaced when none exists yet (0 or less) or when the new average
            // is lower. jsfy, czys, yshx and txdy repeat this rule with their own keys.
            long bestTime = AccountManager.getInstance((this)).getLong("lib_ysbh_best_level_time", 0);
            if ((bestTime > 0 && avgTime < bestTime) || (bestTime <= 0)) {
                AccountManager.getInstance((this)).putLong("lib_ysbh_best_level_time", avgTime);
            }
            cj = TimeFormatUtil.mil2Second(avgTime, 2);

            // The upload gets no callback, so its outcome does not affect the panel shown next.
            YsbhUtil.upLoadCj(this, avgTime, null);

            FloatShowUtil.showXlPlanTimeResultEndFloat(this, mFrameFloat, xlFinishCnt, xlCnt, xlResultBean,
                    avgTime, new IOnBtnClick() {
                        @Override
                        public void onClick(Object... objs) {
                            if (objs == null || objs.length <= 0) return;
                            int keyClick = (int) objs[0];
                            if (keyClick == 0) {
                                mRunnableStartNextXl.run();
                            } else if (keyClick == 1) {
                                mRunnableMorePlan.run();
                            }
                        }
                    });
        } else if ("jsfy".equals(type)) {
            List<Long> levelTimes = xlResultBean.getListTimeMx();
            long avgTime = 0;
            if (levelTimes != null && levelTimes.size() > 0) {
                long sum = 0;
                for (Long tempTime : levelTimes) {
                    sum += tempTime;
                }
                avgTime = sum / levelTimes.size();
            }

            long bestTime = AccountManager.getInstance((this)).getLong("lib_jsfy_best_level_time", 0);
            if ((bestTime > 0 && avgTime < bestTime) || (bestTime <= 0)) {
                AccountManager.getInstance((this)).putLong("lib_jsfy_best_level_time", avgTime);
            }
            cj = TimeFormatUtil.mil2Second(avgTime, 2);

            JsfyUtil.upLoadCj(this, avgTime, null);

            FloatShowUtil.showXlPlanTimeResultEndFloat(this, mFrameFloat, xlFinishCnt, xlCnt, xlResultBean,
                    avgTime, new IOnBtnClick() {
                        @Override
                        public void onClick(Object... objs) {
                            if (objs == null || objs.length <= 0) return;
                            int keyClick = (int) objs[0];
                            if (keyClick == 0) {
                                mRunnableStartNextXl.run();
                            } else if (keyClick == 1) {
                                mRunnableMorePlan.run();
                            }
                        }
                    });
        } else if ("czys".equals(type)) {
            List<Long> levelTimes = xlResultBean.getListTimeMx();
            long avgTime = 0;
            if (levelTimes != null && levelTimes.size() > 0) {
                long sum = 0;
                for (Long tempTime : levelTimes) {
                    sum += tempTime;
                }
                avgTime = sum / levelTimes.size();
            }

            long bestTime = AccountManager.getInstance((this)).getLong("lib_czys_best_level_time", 0);
            if ((bestTime > 0 && avgTime < bestTime) || (bestTime <= 0)) {
                AccountManager.getInstance((this)).putLong("lib_czys_best_level_time", avgTime);
            }
            cj = TimeFormatUtil.mil2Second(avgTime, 2);

            CzysUtil.upLoadCj(this, avgTime, null);
            FloatShowUtil.showXlPlanTimeResultEndFloat(this, mFrameFloat, xlFinishCnt, xlCnt, xlResultBean,
                    avgTime, new IOnBtnClick() {
                        @Override
                        public void onClick(Object... objs) {
                            if (objs == null || objs.length <= 0) return;
                            int keyClick = (int) objs[0];
                            if (keyClick == 0) {
                                mRunnableStartNextXl.run();
                            } else if (keyClick == 1) {
                                mRunnableMorePlan.run();
                            }
                        }
                    });
        } else if ("yshx".equals(type)) {
            List<Long> levelTimes = xlResultBean.getListTimeMx();
            long avgTime = 0;
            if (levelTimes != null && levelTimes.size() > 0) {
                long sum = 0;
                for (Long tempTime : levelTimes) {
                    sum += tempTime;
                }
                avgTime = sum / levelTimes.size();
            }

            long bestTime = AccountManager.getInstance((this)).getLong("lib_yshx_best_level_time", 0);
            if ((bestTime > 0 && avgTime < bestTime) || (bestTime <= 0)) {
                AccountManager.getInstance((this)).putLong("lib_yshx_best_level_time", avgTime);
            }
            cj = TimeFormatUtil.mil2Second(avgTime, 2);

            YshxUtil.upLoadCj(this, avgTime, null);
            FloatShowUtil.showXlPlanTimeResultEndFloat(this, mFrameFloat, xlFinishCnt, xlCnt, xlResultBean,
                    avgTime, new IOnBtnClick() {
                        @Override
                        public void onClick(Object... objs) {
                            if (objs == null || objs.length <= 0) return;
                            int keyClick = (int) objs[0];
                            if (keyClick == 0) {
                                mRunnableStartNextXl.run();
                            } else if (keyClick == 1) {
                                mRunnableMorePlan.run();
                            }
                        }
                    });
        } else if ("txdy".equals(type)) {
            List<Long> levelTimes = xlResultBean.getListTimeMx();
            long avgTime = 0;
            if (levelTimes != null && levelTimes.size() > 0) {
                long sum = 0;
                for (Long tempTime : levelTimes) {
                    sum += tempTime;
                }
                avgTime = sum / levelTimes.size();
            }

            long bestTime = AccountManager.getInstance((this)).getLong("lib_txdy_best_level_time", 0);
            if ((bestTime > 0 && avgTime < bestTime) || (bestTime <= 0)) {
                AccountManager.getInstance((this)).putLong("lib_txdy_best_level_time", avgTime);
            }
            cj = TimeFormatUtil.mil2Second(avgTime, 2);

            TxdyUtil.upLoadCj(this, avgTime, null);
            FloatShowUtil.showXlPlanTimeResultEndFloat(this, mFrameFloat, xlFinishCnt, xlCnt, xlResultBean,
                    avgTime, new IOnBtnClick() {
                        @Override
                        public void onClick(Object... objs) {
                            if (objs == null || objs.length <= 0) return;
                            int keyClick = (int) objs[0];
                            if (keyClick == 0) {
                                mRunnableStartNextXl.run();
                            } else if (keyClick == 1) {
                                mRunnableMorePlan.run();
                            }
                        }
                    });
        } else if ("kslx".equals(type)) {
            // Counted games store "right|error", for example "8|2", and upload the two counts
            // separately.
            cj = mIntRightCnt_kslx + "|" + mIntErrorCnt_kslx;

            KslxUtil.upLoadCj(this, mIntRightCnt_kslx, mIntErrorCnt_kslx);
            FloatShowUtil.showXlPlanRightStepErrorStepResultEndFloat(this, mFrameFloat, xlFinishCnt, xlCnt, xlResultBean,
                    mIntRightCnt_kslx, mIntErrorCnt_kslx, new IOnBtnClick() {
                        @Override
                        public void onClick(Object... objs) {
                            if (objs == null || objs.length <= 0) return;
                            int keyClick = (int) objs[0];
                            if (keyClick == 0) {
                                mRunnableStartNextXl.run();
                            } else if (keyClick == 1) {
                                mRunnableMorePlan.run();
                            }
                        }
                    });
        } else if ("ssdr".equals(type)) {
            cj = mIntRightCnt_ssdr + "|" + mIntErrorCnt_ssdr;

            SsdrUtil.upLoadCj(this, mIntRightCnt_ssdr, mIntErrorCnt_ssdr);
            FloatShowUtil.showXlPlanRightStepErrorStepResultEndFloat(this, mFrameFloat, xlFinishCnt, xlCnt, xlResultBean,
                    mIntRightCnt_ssdr, mIntErrorCnt_ssdr, new IOnBtnClick() {
                        @Override
                        public void onClick(Object... objs) {
                            if (objs == null || objs.length <= 0) return;
                            int keyClick = (int) objs[0];
                            if (keyClick == 0) {
                                mRunnableStartNextXl.run();
                            } else if (keyClick == 1) {
                                mRunnableMorePlan.run();
                            }
                        }
                    });
        } else if ("ktjjf".equals(type)) {
            cj = mIntRightCnt_ktjjf + "|" + mIntErrorCnt_ktjjf;

            KtjjfUtil.upLoadCj(this, mIntRightCnt_ktjjf, mIntErrorCnt_ktjjf);
            FloatShowUtil.showXlPlanRightStepErrorStepResultEndFloat(this, mFrameFloat, xlFinishCnt, xlCnt, xlResultBean,
                    mIntRightCnt_ktjjf, mIntErrorCnt_ktjjf, new IOnBtnClick() {
                        @Override
                        public void onClick(Object... objs) {
                            if (objs == null || objs.length <= 0) return;
                            int keyClick = (int) objs[0];
                            if (keyClick == 0) {
                                mRunnableStartNextXl.run();
                            } else if (keyClick == 1) {
                                mRunnableMorePlan.run();
                            }
                        }
                    });
        } else if ("fhtk".equals(type)) {
            cj = mIntRightCnt_fhtk + "|" + mIntErrorCnt_fhtk;

            FhtkUtil.upLoadCj(this, mIntRightCnt_fhtk, mIntErrorCnt_fhtk);
            FloatShowUtil.showXlPlanRightStepErrorStepResultEndFloat(this, mFrameFloat, xlFinishCnt, xlCnt, xlResultBean,
                    mIntRightCnt_fhtk, mIntErrorCnt_fhtk, new IOnBtnClick() {
                        @Override
                        public void onClick(Object... objs) {
                            if (objs == null || objs.length <= 0) return;
                            int keyClick = (int) objs[0];
                            if (keyClick == 0) {
                                mRunnableStartNextXl.run();
                            } else if (keyClick == 1) {
                                mRunnableMorePlan.run();
                            }
                        }
                    });
        } else if ("szzh".equals(type)) {
            int realMode = mCurrentPlan.getRealMode();
            long spendTime = xlResultBean.getSpendTime();
            cj = TimeFormatUtil.mil2Second(spendTime, 2);
            SzzhUtil.upLoadCj(this, realMode + "", spendTime);

            FloatShowUtil.showXlPlanTimeResultEndFloat(this, mFrameFloat, xlFinishCnt, xlCnt, xlResultBean,
                    spendTime, new IOnBtnClick() {
                        @Override
                        public void onClick(Object... objs) {
                            if (objs == null || objs.length <= 0) return;
                            int keyClick = (int) objs[0];
                            if (keyClick == 0) {
                                mRunnableStartNextXl.run();
                            } else if (keyClick == 1) {
                                mRunnableMorePlan.run();
                            }
                        }
                    });
        } else if ("csdr".equals(type)) {
            cj = mIntRightCnt_csdr + "|" + mIntErrorCnt_csdr;

            CsdrUtil.upLoadCj(this, mIntRightCnt_csdr, mIntErrorCnt_csdr);
            FloatShowUtil.showXlPlanRightStepErrorStepResultEndFloat(this, mFrameFloat, xlFinishCnt, xlCnt, xlResultBean,
                    mIntRightCnt_csdr, mIntErrorCnt_csdr, new IOnBtnClick() {
                        @Override
                        public void onClick(Object... objs) {
                            if (objs == null || objs.length <= 0) return;
                            int keyClick = (int) objs[0];
                            if (keyClick == 0) {
                                mRunnableStartNextXl.run();
                            } else if (keyClick == 1) {
                                mRunnableMorePlan.run();
                            }
                        }
                    });
        }

        // The result is stored on the list entry before the list is saved, so both the saved copy
        // and the final upload include it.
        mCurrentPlan.setCj(cj);

        // Saves the whole list, including finished flags and result strings, using mGson from the
        // base activity.
        PlanUtil.updateLocalPlan(this, mListAllXl, mStringPlanType, mGson);

        // Once every item is finished, the whole plan is uploaded. Items stay finished when
        // startNextXl replays one, so each later finish reaches this call again.
        if (xlFinishCnt >= xlCnt) {
            //训练全部结束，上传数据
            uploadXlFinishData();
        }
    }

    /**
     * Builds one record per plan item in the form mode|level_type|cj, adding a rating field for
     * the eight rated setfg modes, and joins the records with commas. It posts them with the plan
     * type and the overall rating. Every cj of a rated mode must parse as a float, because it is
     * turned into milliseconds.
     */
    private void uploadXlFinishData() {
        if (mListAllXl == null) return;
        String xldata = "";
        // Overall rating sent as cj_pj. Only jd items set it, a later jd item overwrites an
        // earlier one, and it stays "0" when the plan has no jd item.
        String cjPj = "0";
        for (PlanBean.ItemsBean bean : mListAllXl) {
            String gamemode = bean.getXlmode();
            String cj = bean.getCj();
            int realmode = bean.getRealMode();

            String jd_pj = "";
            if ("jd".equals(gamemode)) {
                // The stored seconds string becomes milliseconds for the rating rule; for example,
                // "12.5" gives 12500. The rule is looked up by mode and a size key such as "4 x
                // 4".
                long cjLong = (long) (Float.parseFloat(cj) * 1000);
                ResultRuleUtil.ResultTypeBean resultTypeBean = ResultRuleUtil.getResultTypeBean(this, "jd", realmode + " x " + realmode, cjLong);
                jd_pj = ResultRuleUtil.getCj_Pj_FromResultTypeBean("jd", cjLong, realmode + " x " + realmode, resultTypeBean);
                cjPj = jd_pj;
            }

            String jdan_pj = "";
            if ("jdan".equals(gamemode)) {
                long cjLong = (long) (Float.parseFloat(cj) * 1000);
                ResultRuleUtil.ResultTypeBean resultTypeBean = ResultRuleUtil.getResultTypeBean(this, "jdan", realmode + " x " + realmode, cjLong);
                jdan_pj = ResultRuleUtil.getCj_Pj_FromResultTypeBean("jdan", cjLong, realmode + " x " + realmode, resultTypeBean);
            }

            String dx_pj = "";
            if ("dx".equals(gamemode)) {
                long cjLong = (long) (Float.parseFloat(cj) * 1000);
                ResultRuleUtil.ResultTypeBean resultTypeBean = ResultRuleUtil.getResultTypeBean(this, "dx", realmode + " x " + realmode, cjLong);
                dx_pj = ResultRuleUtil.getCj_Pj_FromResultTypeBean("dx", cjLong, realmode + " x " + realmode, resultTypeBean);
            }

            String dl_pj = "";
            if ("dl".equals(gamemode)) {
                long cjLong = (long) (Float.parseFloat(cj) * 1000);
                ResultRuleUtil.ResultTypeBean resultTypeBean = ResultRuleUtil.getResultTypeBean(this, "dl", realmode + " x " + realmode, cjLong);
                dl_pj = ResultRuleUtil.getCj_Pj_FromResultTypeBean("dl", cjLong, realmode + " x " + realmode, resultTypeBean);
            }

            String js_pj = "";
            if ("js".equals(gamemode)) {
                long cjLong = (long) (Float.parseFloat(cj) * 1000);
                ResultRuleUtil.ResultTypeBean resultTypeBean = ResultRuleUtil.getResultTypeBean(this, "js", realmode + " x " + realmode, cjLong);
                js_pj = ResultRuleUtil.getCj_Pj_FromResultTypeBean("js", cjLong, realmode + " x " + realmode, resultTypeBean);
            }

            String zm_pj = "";
            if ("zm".equals(gamemode)) {
                long cjLong = (long) (Float.parseFloat(cj) * 1000);
                ResultRuleUtil.ResultTypeBean resultTypeBean = ResultRuleUtil.getResultTypeBean(this, "zm", realmode + " x " + realmode, cjLong);
                zm_pj = ResultRuleUtil.getCj_Pj_FromResultTypeBean("zm", cjLong, realmode + " x " + realmode, resultTypeBean);
            }

            String cy_pj = "";
            if ("cy".equals(gamemode)) {
                long cjLong = (long) (Float.parseFloat(cj) * 1000);
                // cy and gs use the bare real mode, such as "3", as the rule key instead of the "N
                // x N" form.
                ResultRuleUtil.ResultTypeBean resultTypeBean = ResultRuleUtil.getResultTypeBean(this, "cy", realmode + "", cjLong);
                cy_pj = ResultRuleUtil.getCj_Pj_FromResultTypeBean("cy", cjLong, realmode + "", resultTypeBean);
            }

            String gs_pj = "";
            if ("gs".equals(gamemode)) {
                long cjLong = (long) (Float.parseFloat(cj) * 1000);
                ResultRuleUtil.ResultTypeBean resultTypeBean = ResultRuleUtil.getResultTypeBean(this, "gs", realmode + "", cjLong);
                gs_pj = ResultRuleUtil.getCj_Pj_FromResultTypeBean("gs", cjLong, realmode + "", resultTypeBean);
            }

            // level_type defaults to "0". The setfg modes get it from SetUtil, size-based games
            // send the real mode, and the rest keep "0".
            String level_type = "0";
            if ("jd".equals(gamemode)
                    || "jdan".equals(gamemode)
                    || "mw".equals(gamemode)
                    || "js".equals(gamemode)
                    || "dx".equals(gamemode)
                    || "dl".equals(gamemode)
                    || "zc".equals(gamemode)
                    || "dds".equals(gamemode)
                    || "zm".equals(gamemode)
                    || "ss".equals(gamemode)
                    || "cy".equals(gamemode)
                    || "gs".equals(gamemode)) {

                level_type = SetUtil.getLevelTypeByGameMode(gamemode, realmode);
            } else if ("jyds".equals(gamemode)) {
                level_type = realmode + "";
            } else if ("xzfk".equals(gamemode)) {
                level_type = realmode + "";
            } else if ("szkj".equals(gamemode)) {
                level_type = "0";
            } else if ("sljy".equals(gamemode)) {
                level_type = "0";
            } else if ("kspp".equals(gamemode)) {
                level_type = realmode + "";
            } else if ("txsj".equals(gamemode)) {
                level_type = "0";
            } else if ("txbh".equals(gamemode)) {
                level_type = "0";
            } else if ("tx_4g".equals(gamemode)) {
                level_type = "0";
            } else if ("hnt".equals(gamemode)) {
                level_type = realmode + "";
            } else if ("mglx".equals(gamemode)) {
                level_type = "0";
            } else if ("zhss".equals(gamemode)) {
                level_type = "0";
            } else if ("szhrd".equals(gamemode)) {
                level_type = realmode + "";
            } else if ("kslx".equals(gamemode)) {
                level_type = "0";
            } else if ("ssdr".equals(gamemode)) {
                level_type = "0";
            } else if ("ktjjf".equals(gamemode)) {
                level_type = "0";
            } else if ("fhtk".equals(gamemode)) {
                level_type = "0";
            } else if ("szzh".equals(gamemode)) {
                level_type = realmode + "";
            } else if ("csdr".equals(gamemode)) {
                level_type = "0";
            } else if ("ysbh".equals(gamemode)) {
                level_type = "0";
            } else if ("jsfy".equals(gamemode)) {
                level_type = "0";
            } else if ("czys".equals(gamemode)) {
                level_type = "0";
            } else if ("yshx".equals(gamemode)) {
                level_type = "0";
            } else if ("txdy".equals(gamemode)) {
                level_type = "0";
            }


            // Rated modes append their rating after the result, giving records like "jd|<level
            // type>|12.50|<rating>,"; other modes stop at the result. Every record ends with a
            // comma.
            if ("jd".equals(gamemode)) {
                xldata += (gamemode + "|" + level_type + "|" + cj + "|" + jd_pj + ",");
            } else if ("jdan".equals(gamemode)) {
                xldata += (gamemode + "|" + level_type + "|" + cj + "|" + jdan_pj + ",");
            } else if ("dx".equals(gamemode)) {
                xldata += (gamemode + "|" + level_type + "|" + cj + "|" + dx_pj + ",");
            } else if ("dl".equals(gamemode)) {
                xldata += (gamemode + "|" + level_type + "|" + cj + "|" + dl_pj + ",");
            } else if ("js".equals(gamemode)) {
                xldata += (gamemode + "|" + level_type + "|" + cj + "|" + js_pj + ",");
            } else if ("zm".equals(gamemode)) {
                xldata += (gamemode + "|" + level_type + "|" + cj + "|" + zm_pj + ",");
            } else if ("cy".equals(gamemode)) {
                xldata += (gamemode + "|" + level_type + "|" + cj + "|" + cy_pj + ",");
            } else if ("gs".equals(gamemode)) {
                xldata += (gamemode + "|" + level_type + "|" + cj + "|" + gs_pj + ",");
            } else {
                xldata += (gamemode + "|" + level_type + "|" + cj + ",");
            }
        }
        // Removes the comma left after the last record.
        xldata = xldata.substring(0, xldata.length() - 1);

        HashMap<String, String> hashMap = new HashMap<>();
        hashMap.put("action", "updateXlFinish");
        hashMap.put("plantype", mStringPlanType);
        hashMap.put("xldata", xldata);
        hashMap.put("cj_pj", cjPj);

        // Sends the form fields through HttpUtil with no callback, so this method does not learn
        // the outcome.
        HttpUtil.getInstance().postFormRequest(this, "https://server.example//miniapp/setfg/setfg.ashx", hashMap, "", null);
    }

    /**
     * Handles a lost round or game. Counted games add a wrong answer and continue as in
     * onXlSuccess. xzfk and tx_4g show a failure panel offering the next item or a retry, without
     * marking the item finished. szkj, sljy and txsj end the item as on success. Other types are
     * ignored.
     */
    @Override
    public void onXlFailed(XlResultBean xlResultBean) {
        if (xlResultBean == null) return;
        // Mirrors the success branch: the wrong count rises at once, and the 1000 ms check ends
        // the game when right plus wrong reaches 10.
        if ("kslx".equals(xlResultBean.getMtype())) {
            mIntErrorCnt_kslx++;
            mTextErrorCnt_kslx.setText("" + mIntErrorCnt_kslx);
            mTextGameInfo_kslx.setText((mIntErrorCnt_kslx + mIntRightCnt_kslx) + "/" + Cnt_Kslx);
            mHandler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    if ((mIntErrorCnt_kslx + mIntRightCnt_kslx) >= Cnt_Kslx) {
                        showXlEnd(xlResultBean);
                    } else {
                        mKslxView.loadLevel(null);
                    }
                }
            }, 1000);
        } else if ("ssdr".equals(xlResultBean.getMtype())) {
            mIntErrorCnt_ssdr++;
            mTextErrorCnt_ssdr.setText("" + mIntErrorCnt_ssdr);
            mTextGameInfo_ssdr.setText((mIntErrorCnt_ssdr + mIntRightCnt_ssdr) + "/" + Cnt_Ssdr);
            mHandler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    if ((mIntErrorCnt_ssdr + mIntRightCnt_ssdr) >= Cnt_Ssdr) {
                        showXlEnd(xlResultBean);
                    } else {
                        mSsdrView.loadLevel();
                    }
                }
            }, 1000);
        } else if ("ktjjf".equals(xlResultBean.getMtype())) {
            mIntErrorCnt_ktjjf++;
            mTextErrorCnt_ktjjf.setText("" + mIntErrorCnt_ktjjf);
            mTextLevelCnt_ktjjf.setText("" + (mIntErrorCnt_ktjjf + mIntRightCnt_ktjjf));
            mHandler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    if ((mIntErrorCnt_ktjjf + mIntRightCnt_ktjjf) >= Cnt_ktjjf) {
                        showXlEnd(xlResultBean);
                    } else {
                        mKtjjfView.loadLevel();
                    }
                }
            }, 1000);
        } else if ("fhtk".equals(xlResultBean.getMtype())) {
            mIntErrorCnt_fhtk++;
            mTextErrorCnt_fhtk.setText("" + mIntErrorCnt_fhtk);
            mTextGameInfo_fhtk.setText((mIntErrorCnt_fhtk + mIntRightCnt_fhtk) + "/" + Cnt_fhtk);
            mHandler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    if ((mIntErrorCnt_fhtk + mIntRightCnt_fhtk) >= Cnt_fhtk) {
                        showXlEnd(xlResultBean);
                    } else {
                        mFhtkView.start();
                    }
                }
            }, 1000);
        } else if ("csdr".equals(xlResultBean.getMtype())) {
            mIntErrorCnt_csdr++;
            mTextErrorCnt_csdr.setText("" + mIntErrorCnt_csdr);
            mTextGameInfo_csdr.setText((mIntErrorCnt_csdr + mIntRightCnt_csdr) + "/" + Cnt_csdr);
            mHandler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    if ((mIntErrorCnt_csdr + mIntRightCnt_csdr) >= Cnt_csdr) {
                        showXlEnd(xlResultBean);
                    } else {
                        mCsdrView.setLevelData();
                    }
                }
            }, 1000);
        } else if ("xzfk".equals(xlResultBean.getMtype())) {
            // Counts finished items for the panel. The current item is not marked finished on this
            // path, so the count excludes it and startNextXl may return to it later.
            int xlCnt = mListAllXl.size();
            int xlFinishCnt = 0;
            for (PlanBean.ItemsBean bean : mListAllXl) {
                if (bean.isFinish()) xlFinishCnt++;
            }

            // Same next-item action as in showXlEnd: startNextXl runs first, then the overlay is
            // hidden and emptied.
            Runnable mRunnableStartNextXl = new Runnable() {
                @Override
                public void run() {
                    //开始下一个训练
                    startNextXl();
                    mFrameFloat.setVisibility(View.GONE);
                    mFrameFloat.removeAllViews();
                }
            };
            // The game view is detached so the panel shows alone. The retry button re-attaches
            // this same view instead of building a new one.
            mFrameContentPage.removeAllViews();
            FloatShowUtil.showXlPlanTimeResultFailedEndFloat(this, mFrameFloat, xlFinishCnt, xlCnt, xlResultBean,
                    xlResultBean.getSpendTime(), new IOnBtnClick() {
                        @Override
                        public void onClick(Object... objs) {
                            if (objs == null || objs.length <= 0) return;
                            int keyClick = (int) objs[0];
                            if (keyClick == 0) {
                                mRunnableStartNextXl.run();
                            } else if (keyClick == 1) {
                                //重新挑战
                                if (mXzfkView.getParent() != null) {
                                    ((ViewGroup) mXzfkView.getParent()).removeView(mXzfkView);
                                }
                                // The parent check just above keeps addView from receiving a view
                                // that still has a parent. The grid picker and title are then set
                                // as they are after a start action, before startAgain restarts the
                                // view.
                                mFrameContentPage.addView(mXzfkView, -1, -1);
                                mFrameSelectGrids_xzfk.setVisibility(View.VISIBLE);
                                mTextTitle_xzfk.setVisibility(View.GONE);
                                mXzfkView.startAgain();
                                mFrameFloat.setVisibility(View.GONE);
                                mFrameFloat.removeAllViews();
                            }
                        }
                    });


        } else if ("szkj".equals(xlResultBean.getMtype())) {
            // szkj, sljy and txsj failures still finish the item and upload the result through
            // showXlEnd.
            showXlEnd(xlResultBean);
        } else if ("sljy".equals(xlResultBean.getMtype())) {
            showXlEnd(xlResultBean);
        } else if ("txsj".equals(xlResultBean.getMtype())) {
            showXlEnd(xlResultBean);
        } else if ("tx_4g".equals(xlResultBean.getMtype())) {
            // tx_4g failure uses the same failure panel flow as xzfk, with the current item left
            // unfinished.
            int xlCnt = mListAllXl.size();
            int xlFinishCnt = 0;
            for (PlanBean.ItemsBean bean : mListAllXl) {
                if (bean.isFinish()) xlFinishCnt++;
            }

            Runnable mRunnableStartNextXl = new Runnable() {
                @Override
                public void run() {
                    //开始下一个训练
                    startNextXl();
                    mFrameFloat.setVisibility(View.GONE);
                    mFrameFloat.removeAllViews();
                }
            };
            mFrameContentPage.removeAllViews();
            FloatShowUtil.showXlPlanTimeResultFailedEndFloat(this, mFrameFloat, xlFinishCnt, xlCnt, xlResultBean,
                    xlResultBean.getSpendTime(), new IOnBtnClick() {
                        @Override
                        public void onClick(Object... objs) {
                            if (objs == null || objs.length <= 0) return;
                            int keyClick = (int) objs[0];
                            if (keyClick == 0) {
                                mRunnableStartNextXl.run();
                            } else if (keyClick == 1) {
                                //重新挑战
                                if (mTxsd4GView.getParent() != null) {
                                    ((ViewGroup) mTxsd4GView.getParent()).removeView(mTxsd4GView);
                                }
                                // The retry re-attaches the kept tx_4g view and calls
                                // startNewLevel, the same call startXl uses.
                                mFrameContentPage.addView(mTxsd4GView, -1, -1);
                                mTxsd4GView.startNewLevel();

                                mFrameFloat.setVisibility(View.GONE);
                                mFrameFloat.removeAllViews();
                            }
                        }
                    });
        }
    }

    /**
     * Updates title labels from actions the game views send during play. Every view uses this
     * activity as its listener, so the game is identified by the class of child 0 of the content
     * frame; startXl keeps that the only child.
     */
    @Override
    public void onXlDoAction(ActionBean actionBean) {
        if (actionBean == null) return;
        String action = actionBean.getAction();
        // On start, xzfk and kspp swap the plain title for the grid picker, and sljy and txsj
        // raise their level and show the level label. szhrd swaps the target text for the step and
        // time info.
        if ("start".equals(action)) {
            if (mFrameContentPage.getChildAt(0) instanceof XzfkView) {
                mFrameSelectGrids_xzfk.setVisibility(View.VISIBLE);
                mTextTitle_xzfk.setVisibility(View.GONE);
            } else if (mFrameContentPage.getChildAt(0) instanceof SljyView) {
                // The level rises before startLevel, so the first start runs level 1 from the 0
                // that startXl set.
                mIntLevel_sljy++;
                mSljyView.startLevel(mIntLevel_sljy);
                mTextLevel_sljy.setText("" + mIntLevel_sljy);
                mTextTitle_sljy.setVisibility(View.INVISIBLE);
                mLinearTitle_sljy.setVisibility(View.VISIBLE);
            } else if (mFrameContentPage.getChildAt(0) instanceof KsppView) {
                mFrameSelectGrids_kspp.setVisibility(View.VISIBLE);
                mTextTitle_kspp.setVisibility(View.GONE);

            } else if (mFrameContentPage.getChildAt(0) instanceof TxsjView) {
                // For txsj only the labels change; no call goes back to the view here.
                mIntLevel_txsj++;
                mTextLevel_txsj.setText("" + mIntLevel_txsj);
                mTextTitle_txsj.setVisibility(View.INVISIBLE);
                mLinearTitle_txsj.setVisibility(View.VISIBLE);

            } else if (mFrameContentPage.getChildAt(0) instanceof HrdView) {
                mLinearLevelInfo_szhrd.setVisibility(View.VISIBLE);
                mTextTargetImg_szhrd.setVisibility(View.GONE);
            }
        } else if ("action_add_step".equals(action)) {
            Object object = actionBean.getObject();
            if (mFrameContentPage.getChildAt(0) instanceof HntView) {
                if (object == null || !(object instanceof HntLevelBean)) {
                    return;
                }
                HntLevelBean hntLevelBean = (HntLevelBean) (object);
                int stepCnt = hntLevelBean.getStepCnt();
                mTextStep_hnt.setText("" + stepCnt);
            } else if (mFrameContentPage.getChildAt(0) instanceof HrdView) {
                //数字华容道
                if (object == null || !(object instanceof Integer)) {
                    return;
                }
                int step = (int) (object);
                mTextStep_szhrd.setText("" + step);
            }
        } else if ("action_add_time".equals(action)) {
            Object object = actionBean.getObject();
            if (object != null && (object instanceof HntLevelBean)) {
                HntLevelBean hntLevelBean = (HntLevelBean) (object);
                long levelTime = hntLevelBean.getLevelTime();
                if (mTextLevelTime_hnt != null) {
                    mTextLevelTime_hnt.setText(TimeFormatUtil.second2TimeSecond(levelTime));
                }
            }
            if (object != null && (object instanceof Long)) {
                if (mFrameContentPage.getChildAt(0) instanceof ZhssView) {
                    long time = (Long) object;
                    if (mTextTitleTime_zhss != null) {
                        mTextTitleTime_zhss.setText(TimeFormatUtil.second2TimeSecond(time));
                    }
                }
            }
            if (object != null && (object instanceof Long)) {
                if (mFrameContentPage.getChildAt(0) instanceof HrdView) {
                    long time = (Long) object;
                    mTextLevelTime_szhrd.setText(TimeFormatUtil.second2TimeSecond(time));
                }
            }
        }
    }
}
