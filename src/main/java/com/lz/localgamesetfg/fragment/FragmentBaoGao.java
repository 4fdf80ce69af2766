/*
 * Shows one user's answer report. The screen has a header (avatar, a top value, a day count and a
 * percentage), a calendar for the current month, a line chart of one or two series, and per-game
 * result tables. Those tables sit on a "set" page and a "dnl" page, and the dnl page has four
 * sub-tabs. initView wires the views that exist from the start; on the first onPageVisible the
 * large data view is attached and bound by initDataView before getCjData runs. getCjData posts one
 * report request, and its success path hands the parsed BaoGaoBean to setDkData, setChartData and
 * setCjData, which all write into views that initDataView must already have found. Tab and expand
 * state live only in view visibility, and each later visit simply fetches the report again.
 */
package com.lz.localgamesetfg.fragment;

import android.content.Intent;
import android.graphics.Color;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.github.mikephil.charting.charts.LineChart;
import com.github.mikephil.charting.components.AxisBase;
import com.github.mikephil.charting.components.XAxis;
import com.github.mikephil.charting.components.YAxis;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.data.LineData;
import com.github.mikephil.charting.data.LineDataSet;
import com.github.mikephil.charting.formatter.IAxisValueFormatter;
import com.lz.lib.setfg.utils.FloatShowUtil;
import com.lz.lib.setfg.utils.ResultRuleUtil;
import com.lz.localgamesetfg.R;
import com.lz.localgamesetfg.activity.ZzlRankActivity;
import com.lz.localgamesetfg.adapter.DkReportAdapter;
import com.lz.localgamesetfg.bean.BaoGaoBean;
import com.lz.localgamesetfg.bean.DkReportBean;
import com.lz.localgamesetfg.bean.UserInfoBean;
import com.lz.localgamesetfg.bean.ZzlCharBean;
import com.lz.public_library.interfac.CustClickListener;
import com.lz.public_library.interfac.IOnBtnClick;
import com.lz.public_library.utils.GlideUtils.GlideUtil;
import com.lz.public_library.utils.HTTPUtils.HttpUtil;
import com.lz.public_library.utils.RequestFailStausUtil;
import com.lz.public_library.utils.ScreenUtils;
import com.lz.public_library.utils.SharedPreferencesUtil;
import com.lz.public_library.utils.ThreadPoolUtils;
import com.lz.public_library.view.FitSizeFrameLayout;
import com.lz.public_library.view.FitSizeLinearLayout;
import com.lz.public_library.view.FitSizeTextView;
import me.everything.android.ui.overscroll.OverScrollDecoratorHelper;
import okhttp3.Request;
import java.io.IOException;
import java.math.BigDecimal;
import java.net.URLDecoder;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.List;

/**
 * <p><b>Package:</b> com.lz.localgamesetfg.fragment </p>
 * <p><b>Description:</b> 答题报告 </p>
 */
public class FragmentBaoGao extends BaseLazyFragment {

    /**
     * Receives the data view once, on the first onPageVisible; it is emptied just before that view
     * is added so only one copy is ever attached by this code.
     */
    private FrameLayout mFrameDataContent;// 内容区域

    /**
     * setHead fills this avatar, either with a bundled default image or with the decoded headurl
     * loaded as a circle.
     */
    private ImageView mImageHead;
    /**
     * Age prompt row, shown when no age is stored locally or the server sends an empty age.
     * Choosing an age from it hides this row and shows mLineatTlrContent in its place.
     */
    private LinearLayout mLinearSetAge;
    /**
     * The two top-level pages; selectSetOrDnlPage makes one of them VISIBLE and the other GONE on
     * every call.
     */
    private LinearLayout mLinearSetPage;
    private LinearLayout mLinearDnlPage;

    /**
     * The four dnl sub-pages. selectDnlTypePage hides all four and then shows the one for its
     * index: 0 jly, 1 ljl, 2 fyl, 3 jsl.
     */
    private LinearLayout mLinearDnlPage_jsl;
    private LinearLayout mLinearDnlPage_jly;
    private LinearLayout mLinearDnlPage_fyl;
    private LinearLayout mLinearDnlPage_ljl;

    /**
     * Shows the server's age text in dark grey when an age is stored locally, otherwise a "?" in
     * the same colour used for the selected set-title tab.
     */
    private TextView mTextAge;
    private FitSizeTextView mTextDnlTitle;

    /**
     * Styled once in initView; setChartData gives it its data, one series from zzl_items and, when
     * the sizes match, a second from yq_zzl_items.
     */
    private LineChart mChart;

    /**
     * Chart wrapper, hidden at start. It is shown only while the set page is visible,
     * ResultRuleUtil.getAge returns zero or more, and setChartData has had points.
     */
    private LinearLayout mLinearChartContent;
    /**
     * Marker row for the second chart series. It is visible only when yq_zzl_items is non-null and
     * has exactly as many points as zzl_items.
     */
    private LinearLayout mLinearChartYuQiIndicator;
    /**
     * Clickable tab titles: the set title selects page index 0 and the dnl title selects index 1.
     * Both are restyled on every switch.
     */
    private FitSizeFrameLayout mFrameSetTitle;
    private FitSizeFrameLayout mFrameDnlTitle;

    /**
     * Calendar cells shared by reference with mDkAdapter. setDkData clears and refills this same
     * list, so assigning a new list to the field would leave the adapter showing the old one.
     */
    private List<DkReportBean> mListDkData;
    /**
     * Holds the rate row. It is swapped with mLinearSetAge: one is VISIBLE exactly when the other
     * is GONE, in every place this class sets them.
     */
    private LinearLayout mLineatTlrContent;
    private DkReportAdapter mDkAdapter;

    /**
     * Dnl result views come in two shapes. Single-game groups have New, MyBest, AllBest and Cnt
     * texts filled from one cj item. Level-suffixed triples such as _3 are picked by the item's
     * leveltype string in setCjData.
     */
    private TextView mTextDnlSljyNew = null;
    private TextView mTextDnlSljyMyBest = null;
    private TextView mTextDnlSljyAllBest = null;
    private TextView mTextDnlSljyCnt = null;

    private TextView mTextDnlCzysNew = null;
    private TextView mTextDnlCzysMyBest = null;
    private TextView mTextDnlCzysAllBest = null;
    private TextView mTextDnlCzysCnt = null;

    private TextView mTextDnlTxsdNew;
    private TextView mTextDnlTxsdMyBest;
    private TextView mTextDnlTxsdAllBest;
    private TextView mTextDnlTxsdCnt;

    private TextView mTextDnlTxbhNew;
    private TextView mTextDnlTxbhMyBest;
    private TextView mTextDnlTxbhAllBest;
    private TextView mTextDnlTxbhCnt;

    private TextView mTextDnlMglxNew = null;
    private TextView mTextDnlMglxMyBest = null;
    private TextView mTextDnlMglxAllBest = null;
    private TextView mTextDnlMglxCnt = null;

    /**
     * szhrd triples for levels 3 to 8. An item whose leveltype is not one of those strings changes
     * none of them.
     */
    private TextView mTextDnlSzhrdNew_3;
    private TextView mTextDnlSzhrdMyBest_3 = null;
    private TextView mTextDnlSzhrdAllBest_3 = null;

    private TextView mTextDnlSzhrdNew_4;
    private TextView mTextDnlSzhrdMyBest_4 = null;
    private TextView mTextDnlSzhrdAllBest_4 = null;

    private TextView mTextDnlSzhrdNew_5;
    private TextView mTextDnlSzhrdMyBest_5;
    private TextView mTextDnlSzhrdAllBest_5 = null;

    private TextView mTextDnlSzhrdNew_6;
    private TextView mTextDnlSzhrdMyBest_6;
    private TextView mTextDnlSzhrdAllBest_6 = null;

    private TextView mTextDnlSzhrdNew_7;
    private TextView mTextDnlSzhrdMyBest_7;
    private TextView mTextDnlSzhrdAllBest_7 = null;


    private TextView mTextDnlSzhrdNew_8;
    private TextView mTextDnlSzhrdMyBest_8;
    private TextView mTextDnlSzhrdAllBest_8 = null;


    private TextView mTextDnlTxsjNew;
    private TextView mTextDnlTxsjMyBest;
    private TextView mTextDnlTxsjAllBest;
    private TextView mTextDnlTxsjCnt;

    private TextView mTextDnlZhssNew;
    private TextView mTextDnlZhssMyBest;
    private TextView mTextDnlZhssAllBest;
    private TextView mTextDnlZhssCnt;

    /**
     * Count-based group. Cnt shows rightcnt plus wrongcnt, RightCnt and ErrorCnt show the two
     * parts, and Rate shows the right share as a rounded percentage. All four show "--" when the
     * sum is zero or less.
     */
    private TextView mTextDnlKtjjfCnt = null;
    private TextView mTextDnlKtjjfRate = null;
    private TextView mTextDnlKtjjfErrorCnt = null;
    private TextView mTextDnlKtjjfRightCnt = null;

    private TextView mTextDnlYshxNew;
    private TextView mTextDnlYshxMyBest;
    private TextView mTextDnlYshxAllBest;
    private TextView mTextDnlYshxCnt;

    private TextView mTextDnlKslxCnt = null;
    private TextView mTextDnlKslxRate = null;
    private TextView mTextDnlKslxErrorCnt = null;
    private TextView mTextDnlKslxRightCnt = null;

    private TextView mTextDnlYsbhNew;
    private TextView mTextDnlYsbhMyBest;
    private TextView mTextDnlYsbhAllBest;
    private TextView mTextDnlYsbhCnt;

    private TextView mTextDnlSsdrCnt = null;
    private TextView mTextDnlSsdrRate = null;
    private TextView mTextDnlSsdrErrorCnt = null;
    private TextView mTextDnlSsdrRightCnt = null;

    private TextView mTextDnlCsdrCnt = null;
    private TextView mTextDnlCsdrRate = null;
    private TextView mTextDnlCsdrErrorCnt = null;
    private TextView mTextDnlCsdrRightCnt = null;

    private TextView mTextDnlFhtkCnt = null;
    private TextView mTextDnlFhtkRate = null;
    private TextView mTextDnlFhtkErrorCnt = null;
    private TextView mTextDnlFhtkRightCnt = null;

    /**
     * xzfk triples for levels 3 to 7; their values are shown with an "s" suffix.
     */
    private TextView mTextDnlXzfkNew_3;
    private TextView mTextDnlXzfkMyBest_3;
    private TextView mTextDnlXzfkAllBest_3;

    private TextView mTextDnlXzfkNew_4;
    private TextView mTextDnlXzfkMyBest_4;
    private TextView mTextDnlXzfkAllBest_4;

    private TextView mTextDnlXzfkNew_5;
    private TextView mTextDnlXzfkMyBest_5;
    private TextView mTextDnlXzfkAllBest_5;

    private TextView mTextDnlXzfkNew_6;
    private TextView mTextDnlXzfkMyBest_6;
    private TextView mTextDnlXzfkAllBest_6;

    private TextView mTextDnlXzfkNew_7;
    private TextView mTextDnlXzfkMyBest_7;
    private TextView mTextDnlXzfkAllBest_7;

    private TextView mTextDnlSzzhNew_3;
    private TextView mTextDnlSzzhMyBest_3;
    private TextView mTextDnlSzzhAllBest_3;

    private TextView mTextDnlSzzhNew_4;
    private TextView mTextDnlSzzhMyBest_4;
    private TextView mTextDnlSzzhAllBest_4;

    private TextView mTextDnlSzzhNew_5;
    private TextView mTextDnlSzzhMyBest_5;
    private TextView mTextDnlSzzhAllBest_5;

    private TextView mTextDnlSzzhNew_6;
    private TextView mTextDnlSzzhMyBest_6;
    private TextView mTextDnlSzzhAllBest_6;

    private TextView mTextDnlSzzhNew_7;
    private TextView mTextDnlSzzhMyBest_7;
    private TextView mTextDnlSzzhAllBest_7;

    /**
     * dds triples for levels 3 to 6.
     */
    private TextView mTextDnlDdsNew_3 = null;
    private TextView mTextDnlDdsMyBest_3 = null;
    private TextView mTextDnlDdsAllBest_3 = null;

    private TextView mTextDnlDdsNew_4 = null;
    private TextView mTextDnlDdsMyBest_4 = null;
    private TextView mTextDnlDdsAllBest_4 = null;

    private TextView mTextDnlDdsNew_5 = null;
    private TextView mTextDnlDdsMyBest_5 = null;
    private TextView mTextDnlDdsAllBest_5 = null;

    private TextView mTextDnlDdsNew_6 = null;
    private TextView mTextDnlDdsMyBest_6 = null;
    private TextView mTextDnlDdsAllBest_6 = null;

    private TextView mTextDnlSzkjNew;
    private TextView mTextDnlSzkjMyBest;
    private TextView mTextDnlSzkjAllBest;
    private TextView mTextDnlSzkjCnt;

    /**
     * kspp exists only for levels 4 and 6. Its values are counts shown without the "s" suffix, and
     * MyBest takes rightcnt rather than bestcj.
     */
    private TextView mTextDnlKsppNew_4 = null;
    private TextView mTextDnlKsppMyBest_4 = null;
    private TextView mTextDnlKsppAllBest_4 = null;

    private TextView mTextDnlKsppNew_6 = null;
    private TextView mTextDnlKsppMyBest_6 = null;
    private TextView mTextDnlKsppAllBest_6 = null;

    private TextView mTextDnlTxdyNew;
    private TextView mTextDnlTxdyMyBest;
    private TextView mTextDnlTxdyAllBest;
    private TextView mTextDnlTxdyCnt;

    /**
     * jyds triples for levels 2, 3 and 4; jyds is the only triple family here that starts at level
     * 2.
     */
    private TextView mTextDnlJydsNew_2 = null;
    private TextView mTextDnlJydsMyBest_2 = null;
    private TextView mTextDnlJydsAllBest_2 = null;

    private TextView mTextDnlJydsNew_3 = null;
    private TextView mTextDnlJydsMyBest_3 = null;
    private TextView mTextDnlJydsAllBest_3 = null;

    private TextView mTextDnlJydsNew_4 = null;
    private TextView mTextDnlJydsMyBest_4 = null;
    private TextView mTextDnlJydsAllBest_4 = null;

    private TextView mTextDnlJsfyNew = null;
    private TextView mTextDnlJsfyMyBest = null;
    private TextView mTextDnlJsfyAllBest = null;
    private TextView mTextDnlJsfyCnt = null;

    /**
     * hnt triples for levels 3 to 10. setCjData compares leveltype as a whole string, so "10"
     * matches only the _10 triple.
     */
    private TextView mTextDnlHntNew_3 = null;
    private TextView mTextDnlHntMyBest_3 = null;
    private TextView mTextDnlHntAllBest_3 = null;

    private TextView mTextDnlHntNew_4 = null;
    private TextView mTextDnlHntMyBest_4 = null;
    private TextView mTextDnlHntAllBest_4 = null;

    private TextView mTextDnlHntNew_5 = null;
    private TextView mTextDnlHntMyBest_5 = null;
    private TextView mTextDnlHntAllBest_5 = null;

    private TextView mTextDnlHntNew_6 = null;
    private TextView mTextDnlHntMyBest_6 = null;
    private TextView mTextDnlHntAllBest_6 = null;

    private TextView mTextDnlHntNew_7 = null;
    private TextView mTextDnlHntMyBest_7 = null;
    private TextView mTextDnlHntAllBest_7 = null;

    private TextView mTextDnlHntNew_8 = null;
    private TextView mTextDnlHntMyBest_8 = null;
    private TextView mTextDnlHntAllBest_8 = null;

    private TextView mTextDnlHntNew_9 = null;
    private TextView mTextDnlHntMyBest_9 = null;
    private TextView mTextDnlHntAllBest_9 = null;

    private TextView mTextDnlHntNew_10 = null;
    private TextView mTextDnlHntMyBest_10 = null;
    private TextView mTextDnlHntAllBest_10 = null;


    /**
     * Calendar heading: the current 1-based month followed by 月, so the third month shows 3月.
     */
    private TextView mTextMonth;

    /**
     * Set-page AllBest texts show qw_bestcj of the matching game and level with an "s" suffix.
     * Every set-page game uses the same MyBest/AllBest/New triple keyed by leveltype.
     */
    private TextView mTextSetAllBestChengYu_4;
    private TextView mTextSetAllBestChengYu_5;
    private TextView mTextSetAllBestChengYu_6;
    private TextView mTextSetAllBestChengYu_7;

    private TextView mTextSetAllBestDaLuan_3;
    private TextView mTextSetAllBestDaLuan_4;
    private TextView mTextSetAllBestDaLuan_5;
    private TextView mTextSetAllBestDaLuan_6;
    private TextView mTextSetAllBestDaLuan_7;
    private TextView mTextSetAllBestDaLuan_8;

    private TextView mTextSetAllBestDaoXu_3;
    private TextView mTextSetAllBestDaoXu_4;
    private TextView mTextSetAllBestDaoXu_5;
    private TextView mTextSetAllBestDaoXu_6;
    private TextView mTextSetAllBestDaoXu_7;
    private TextView mTextSetAllBestDaoXu_8;

    private TextView mTextSetAllBestGuShi_5;
    private TextView mTextSetAllBestGuShi_7;

    private TextView mTextSetAllBestJiShu_3;
    private TextView mTextSetAllBestJiShu_4;
    private TextView mTextSetAllBestJiShu_5;
    private TextView mTextSetAllBestJiShu_6;
    private TextView mTextSetAllBestJiShu_7;

    private TextView mTextSetAllBestJianDan_3;
    private TextView mTextSetAllBestJianDan_4;
    private TextView mTextSetAllBestJianDan_5;
    private TextView mTextSetAllBestJianDan_6;
    private TextView mTextSetAllBestJianDan_7;
    private TextView mTextSetAllBestJianDan_8;

    private TextView mTextSetAllBestJingDian_3;
    private TextView mTextSetAllBestJingDian_4;
    private TextView mTextSetAllBestJingDian_5;
    private TextView mTextSetAllBestJingDian_6;
    private TextView mTextSetAllBestJingDian_7;
    private TextView mTextSetAllBestJingDian_8;

    private TextView mTextSetAllBestMangWan_3;
    private TextView mTextSetAllBestMangWan_4;
    private TextView mTextSetAllBestMangWan_5;
    private TextView mTextSetAllBestMangWan_6;
    private TextView mTextSetAllBestMangWan_7;
    private TextView mTextSetAllBestMangWan_8;

    /**
     * The five SuSuan modes are chosen by the ss item's leveltype: 1 jjf, 2 ccf, 3 hhys, 4 jjf_30,
     * 5 jjf_50.
     */
    private TextView mTextSetAllBestSuSuan_ccf;
    private TextView mTextSetAllBestSuSuan_hhys;
    private TextView mTextSetAllBestSuSuan_jjf;
    private TextView mTextSetAllBestSuSuan_jjf_30;
    private TextView mTextSetAllBestSuSuan_jjf_50;

    private TextView mTextSetAllBestZhaoCha_3;
    private TextView mTextSetAllBestZhaoCha_4;
    private TextView mTextSetAllBestZhaoCha_5;
    private TextView mTextSetAllBestZhaoCha_6;
    private TextView mTextSetAllBestZhaoCha_7;
    private TextView mTextSetAllBestZhaoCha_8;

    private TextView mTextSetAllBestZiMu_3;
    private TextView mTextSetAllBestZiMu_4;

    /**
     * tlr_rate is multiplied by 100 and truncated, so "0.456" becomes 45.6 and shows as 45%. An
     * empty value shows 0%.
     */
    private TextView mTextTlrRate;
    /**
     * Header values. An empty zzl shows "--" and an empty xldays shows "0".
     */
    private TextView mTextTopZzl;
    private TextView mTextTopXlDays;

    /**
     * The set tab's label; it is 16dip when the set page is selected and 15dip otherwise.
     */
    private FitSizeTextView mTextSetTitle;
    /**
     * Per-sub-tab indicator and background views of the dnl page. Only the pair for the selected
     * sub-tab is visible after selectDnlTypePage.
     */
    private View mViewTitleIndicator_ljl;
    private View mViewTitleIndicator_fyl;
    private View mViewTitleIndicator_jsl;
    private View mViewTitleIndicator_jyl;
    private View mViewTitleBg_ljl;
    private View mViewTitleBg_fyl;
    private View mViewTitleBg_jsl;
    private View mViewTitleBg_jyl;

    /**
     * ZiMu triples for levels 3 to 7 (the _5 to _7 AllBest fields are declared further down).
     */
    private TextView mTextSetMyBestZiMu_3;
    private TextView mTextSetMyBestZiMu_4;
    private TextView mTextSetMyBestZiMu_5;
    private TextView mTextSetMyBestZiMu_6;
    private TextView mTextSetMyBestZiMu_7;
    private TextView mTextSetNewZiMu_3;
    private TextView mTextSetNewZiMu_4;
    private TextView mTextSetNewZiMu_5;
    private TextView mTextSetNewZiMu_6;
    private TextView mTextSetNewZiMu_7;
    private TextView mTextSetAllBestZiMu_5;
    private TextView mTextSetAllBestZiMu_6;
    private TextView mTextSetAllBestZiMu_7;

    private TextView mTextSetMyBestZhaoCha_3;
    private TextView mTextSetMyBestZhaoCha_4;
    private TextView mTextSetMyBestZhaoCha_5;
    private TextView mTextSetMyBestZhaoCha_6;
    private TextView mTextSetMyBestZhaoCha_7;
    private TextView mTextSetMyBestZhaoCha_8;
    private TextView mTextSetNewZhaoCha_3;
    private TextView mTextSetNewZhaoCha_4;
    private TextView mTextSetNewZhaoCha_5;
    private TextView mTextSetNewZhaoCha_6;
    private TextView mTextSetNewZhaoCha_7;
    private TextView mTextSetNewZhaoCha_8;

    private TextView mTextSetMyBestChengYu_4;
    private TextView mTextSetMyBestChengYu_5;
    private TextView mTextSetMyBestChengYu_6;
    private TextView mTextSetMyBestChengYu_7;
    private TextView mTextSetNewChengYu_4;
    private TextView mTextSetNewChengYu_5;
    private TextView mTextSetNewChengYu_6;
    private TextView mTextSetNewChengYu_7;

    private TextView mTextSetMyBestGuShi_5;
    private TextView mTextSetMyBestGuShi_7;
    private TextView mTextSetNewGuShi_5;
    private TextView mTextSetNewGuShi_7;

    private TextView mTextSetMyBestSuSuan_ccf;
    private TextView mTextSetNewSuSuan_ccf;
    private TextView mTextSetMyBestSuSuan_hhys;
    private TextView mTextSetNewSuSuan_hhys;

    private TextView mTextSetMyBestSuSuan_jjf_50;
    private TextView mTextSetNewSuSuan_jjf_50;
    private TextView mTextSetMyBestSuSuan_jjf_30;
    private TextView mTextSetNewSuSuan_jjf_30;
    private TextView mTextSetMyBestSuSuan_jjf;
    private TextView mTextSetNewSuSuan_jjf;

    private TextView mTextSetMyBestDaLuan_3;
    private TextView mTextSetMyBestDaLuan_4;
    private TextView mTextSetMyBestDaLuan_5;
    private TextView mTextSetMyBestDaLuan_6;
    private TextView mTextSetMyBestDaLuan_7;
    private TextView mTextSetMyBestDaLuan_8;
    private TextView mTextSetNewDaLuan_3;
    private TextView mTextSetNewDaLuan_4;
    private TextView mTextSetNewDaLuan_5;
    private TextView mTextSetNewDaLuan_6;
    private TextView mTextSetNewDaLuan_7;
    private TextView mTextSetNewDaLuan_8;

    private TextView mTextSetMyBestDaoXu_3;
    private TextView mTextSetMyBestDaoXu_4;
    private TextView mTextSetMyBestDaoXu_5;
    private TextView mTextSetMyBestDaoXu_6;
    private TextView mTextSetMyBestDaoXu_7;
    private TextView mTextSetMyBestDaoXu_8;
    private TextView mTextSetNewDaoXu_3;
    private TextView mTextSetNewDaoXu_4;
    private TextView mTextSetNewDaoXu_5;
    private TextView mTextSetNewDaoXu_6;
    private TextView mTextSetNewDaoXu_7;
    private TextView mTextSetNewDaoXu_8;

    private TextView mTextSetMyBestJiShu_3;
    private TextView mTextSetMyBestJiShu_4;
    private TextView mTextSetMyBestJiShu_5;
    private TextView mTextSetMyBestJiShu_6;
    private TextView mTextSetMyBestJiShu_7;
    private TextView mTextSetNewJiShu_3;
    private TextView mTextSetNewJiShu_4;
    private TextView mTextSetNewJiShu_5;
    private TextView mTextSetNewJiShu_6;
    private TextView mTextSetNewJiShu_7;

    private TextView mTextSetMyBestJianDan_3;
    private TextView mTextSetMyBestJianDan_4;
    private TextView mTextSetMyBestJianDan_5;
    private TextView mTextSetMyBestJianDan_6;
    private TextView mTextSetMyBestJianDan_7;
    private TextView mTextSetMyBestJianDan_8;
    private TextView mTextSetNewJianDan_3;
    private TextView mTextSetNewJianDan_4;
    private TextView mTextSetNewJianDan_5;
    private TextView mTextSetNewJianDan_6;
    private TextView mTextSetNewJianDan_7;
    private TextView mTextSetNewJianDan_8;

    private TextView mTextSetMyBestMangWan_3;
    private TextView mTextSetMyBestMangWan_4;
    private TextView mTextSetMyBestMangWan_5;
    private TextView mTextSetMyBestMangWan_6;
    private TextView mTextSetMyBestMangWan_7;
    private TextView mTextSetMyBestMangWan_8;
    private TextView mTextSetNewMangWan_3;
    private TextView mTextSetNewMangWan_4;
    private TextView mTextSetNewMangWan_5;
    private TextView mTextSetNewMangWan_6;
    private TextView mTextSetNewMangWan_7;
    private TextView mTextSetNewMangWan_8;

    private TextView mTextSetMyBestJingDian_3;
    private TextView mTextSetMyBestJingDian_4;
    private TextView mTextSetMyBestJingDian_5;
    private TextView mTextSetMyBestJingDian_6;
    private TextView mTextSetMyBestJingDian_7;
    private TextView mTextSetMyBestJingDian_8;
    private TextView mTextSetNewJingDian_3;
    private TextView mTextSetNewJingDian_4;
    private TextView mTextSetNewJingDian_5;
    private TextView mTextSetNewJingDian_6;
    private TextView mTextSetNewJingDian_7;
    private TextView mTextSetNewJingDian_8;

    /**
     * Filled with the URL-decoded qwzj_tips only when the server sends a non-empty value; an empty
     * value keeps whatever text the view already had.
     */
    private TextView mTextSetQwzjTips;
    /**
     * The inflated report data view. onPageViewClick ignores clicks while it is null, because the
     * tab handlers use views found inside it.
     */
    private View mViewData;

    /**
     * Shared listener for the header, age rows and tab titles. It forwards every click to
     * onPageViewClick, which applies anti-shake and then dispatches on the view id.
     */
    private CustClickListener mClickListener = new CustClickListener() {
        @Override
        protected void onViewClick(View view) {
            onPageViewClick(view);
        }
    };

    /**
     * True until the first onPageVisible. It guards the one-time attach and binding of the data
     * view, so later visits only fetch the report again.
     */
    private boolean isFitstIn = true;

    /**
     * The header, chart and tab titles come from this layout; the large result section comes from
     * view_baogao_data, which onPageVisible adds into fl_data.
     */
    @Override
    protected int onLayoutRes() {
        return R.layout.fragment_baogao;
    }

    /**
     * Finds and styles the views that exist before the data view is attached. Fields set by
     * initDataView are still null here, so nothing in this method may touch them.
     */
    @Override
    protected void initView(View view) {
        mImageHead = (ImageView) view.findViewById(R.id.iv_head);
        // The rank row has no field of its own; it is recognised by id in onPageViewClick and
        // opens ZzlRankActivity.
        view.findViewById(R.id.ll_rank).setOnClickListener(mClickListener);
        
        mTextTopZzl = (TextView) view.findViewById(R.id.tv_top_zzl);
        mTextTopXlDays = (TextView) view.findViewById(R.id.tv_top_xl_days);

        mTextAge = (TextView) view.findViewById(R.id.tv_age);
        mTextTlrRate = (TextView) view.findViewById(R.id.tv_tlr_rate);
        mLineatTlrContent = (LinearLayout) view.findViewById(R.id.ll_tlr_content);

        // Both age rows share one listener. onPageViewClick tells them apart by id and treats them
        // differently: ll_has_age_content needs an age to be stored already.
        mLinearSetAge = (LinearLayout) view.findViewById(R.id.ll_set_age);
        mLinearSetAge.setOnClickListener(mClickListener);
        view.findViewById(R.id.ll_has_age_content).setOnClickListener(mClickListener);

        // The chart wrapper starts hidden; selectSetOrDnlPage and setChartData decide when it
        // appears.
        mLinearChartContent = (LinearLayout) view.findViewById(R.id.ll_chart_content);
        mLinearChartContent.setVisibility(View.GONE);
        mChart = (LineChart) view.findViewById(R.id.chart);
        // An empty no-data text makes the chart draw nothing before setChartData supplies points,
        // instead of the library's default message.
        mChart.setNoDataText("");
        mLinearChartYuQiIndicator = (LinearLayout) view.findViewById(R.id.ll_chart_yuqi_indicator);
        // Turning off the description, dragging, double-tap zoom, touch and the legend makes the
        // chart a static picture; the outer ScrollView still receives the scroll gestures.
        mChart.getDescription().setEnabled(false);
        mChart.setDragEnabled(false);
        mChart.setDoubleTapToZoomEnabled(false);
        mChart.setTouchEnabled(false);
        mChart.getLegend().setEnabled(false);
        // Dates go along the bottom without vertical grid lines. The label formatter and the axis
        // range are set per response in setChartData.
        XAxis xAxis = mChart.getXAxis();
        xAxis.setPosition(XAxis.XAxisPosition.BOTTOM);
        xAxis.setDrawGridLines(false);
        xAxis.setAxisLineColor(Color.parseColor("#515677"));
        xAxis.setAxisLineWidth(2f);
        xAxis.setTextSize(12);
        xAxis.setTextColor(Color.parseColor("#515677"));
        // Only the left axis is shown; both data sets in setChartData depend on LEFT, so the
        // hidden right axis never affects scaling.
        YAxis leftAxis = mChart.getAxisLeft();
        YAxis rightAxis = mChart.getAxisRight();
        rightAxis.setEnabled(false);
        // Forcing 7 labels spreads them evenly between the minimum and maximum that setChartData
        // sets. For an axis from 76 to 102, the 6 gaps are 26/6, about 4.33 each.
        leftAxis.setLabelCount(7, true);
        leftAxis.setDrawGridLines(true);
        leftAxis.setDrawAxisLine(false);
        // Horizontal grid lines are dashed: 2dp of line, a 2dp gap, and phase 0.
        leftAxis.enableGridDashedLine(ScreenUtils.dp2px(mActivity, 2), ScreenUtils.dp2px(mActivity, 2), 0);
        leftAxis.setGridLineWidth(1);
        leftAxis.setGridColor(Color.parseColor("#c6cbf6"));
        leftAxis.setTextColor(Color.parseColor("#515677"));
        leftAxis.setTextSize(12);
        // A negative X offset moves the left labels 3dp off their default position so they sit
        // closer to the plot.
        leftAxis.setLabelXOffset(-ScreenUtils.dp2px(mActivity, 3));

        mFrameSetTitle = (FitSizeFrameLayout) view.findViewById(R.id.fl_set_title);
        mFrameDnlTitle = (FitSizeFrameLayout) view.findViewById(R.id.fl_dnl_title);
        mTextSetTitle = (FitSizeTextView) view.findViewById(R.id.tv_set_title);
        mTextDnlTitle = (FitSizeTextView) view.findViewById(R.id.tv_dnl_title);
        // Both tab frames route through mClickListener, where the ids fl_set_title and
        // fl_dnl_title select page 0 or 1.
        mFrameSetTitle.setOnClickListener(mClickListener);
        mFrameDnlTitle.setOnClickListener(mClickListener);

        mFrameDataContent = (FrameLayout) view.findViewById(R.id.fl_data);

        // Adds an over-scroll bounce to the outer ScrollView that holds both the header and the
        // data view.
        ScrollView scrollView = (ScrollView) view.findViewById(R.id.scrollview);
        OverScrollDecoratorHelper.setUpOverScroll(scrollView);
    }

    /**
     * Runs when the base class reports the page as visible. The first call attaches and binds the
     * data view and then loads; later calls only load.
     */
    @Override
    protected void onPageVisible() {
        if (isFitstIn) {
            isFitstIn = false;
            // Clearing the container first means the data view is the only child it holds after
            // the first visit.
            mFrameDataContent.removeAllViews();

            // The host activity may already hold an inflated data view; reusing it skips a second
            // inflate of the large layout.
            if (mActivity.getmViewBaoGaoData() != null) {
                mViewData = mActivity.getmViewBaoGaoData();
                // A View can have only one parent, and addView throws IllegalStateException if the
                // child still has one. The shared view is therefore detached from its old parent
                // first.
                if (mViewData.getParent() != null) {
                    ((ViewGroup) mViewData.getParent()).removeView(mViewData);
                }
                // -1 is ViewGroup.LayoutParams.MATCH_PARENT, so the data view fills the container
                // in both directions.
                mFrameDataContent.addView(mViewData, -1, -1);
                // initDataView must come before getCjData, because the response handlers write
                // into the fields it assigns.
                initDataView(mViewData);
                getCjData();
            } else {
                // Inflate the data view off the main thread, then attach it on the UI thread
                ThreadPoolUtils.execute(new Runnable() {
                    @Override
                    public void run() {
                        // Inflated on a pool thread with no parent. Attaching it and looking up
                        // its children happen afterwards on the UI thread.
                        mViewData = View.inflate(mActivity, R.layout.view_baogao_data, null);
                        // Adding to the view hierarchy and binding views must run on the main
                        // thread, so the rest of the first-visit work is posted there.
                        mActivity.runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                mFrameDataContent.addView(mViewData, -1, -1);
                                initDataView(mViewData);
                                getCjData();
                            }
                        });
                    }
                });
            }
        } else {
            // Later visits reuse the bound views and only request fresh report data.
            getCjData();
        }
    }

    /**
     * Binds every field inside the data view, wires the fold-out game sections and the dnl
     * sub-tabs, and selects the default tabs. onPageVisible calls it once, before the first
     * getCjData.
     */
    private void initDataView(View view) {
        mLinearSetPage = (LinearLayout) view.findViewById(R.id.ll_set_page);
        mLinearDnlPage = (LinearLayout) view.findViewById(R.id.ll_dnl_page);
        mTextMonth = (TextView) view.findViewById(R.id.tv_month);
        // A new list is created here and passed to the adapter. setDkData changes this same
        // instance in place and then notifies the adapter.
        mListDkData = new ArrayList<>();
        RecyclerView recyclerView = (RecyclerView) view.findViewById(R.id.recyclerview);
        // Seven columns give one row per week. setDkData pads the first row with days of the
        // previous month so day 1 lands under its weekday, with Sunday first.
        recyclerView.setLayoutManager(new GridLayoutManager(mActivity,7));

        mDkAdapter  =  new DkReportAdapter(mActivity,R.layout.item_dk_date,mListDkData);
        recyclerView.setAdapter(mDkAdapter);
        // The qwzj tips text; getCjData replaces it only when the response carries a non-empty
        // value.
        mTextSetQwzjTips = (TextView) view.findViewById(R.id.tv_qwzj_tips);
        // Each set-page game follows one pattern: MyBest, AllBest and New views for each level,
        // then bindExpandArea for that game's title row. An id missing from the layout yields
        // null, and setCjData then skips that level.
        mTextSetMyBestJingDian_3 = (TextView) view.findViewById(R.id.tv_set_my_best_jingdian_3);
        mTextSetAllBestJingDian_3 = (TextView) view.findViewById(R.id.tv_set_all_best_jingdian_3);
        mTextSetNewJingDian_3 = (TextView) view.findViewById(R.id.tv_set_new_jingdian_3);
        mTextSetMyBestJingDian_4 = (TextView) view.findViewById(R.id.tv_set_my_best_jingdian_4);
        mTextSetAllBestJingDian_4 = (TextView) view.findViewById(R.id.tv_set_all_best_jingdian_4);
        mTextSetNewJingDian_4 = (TextView) view.findViewById(R.id.tv_set_new_jingdian_4);
        mTextSetMyBestJingDian_5 = (TextView) view.findViewById(R.id.tv_set_my_best_jingdian_5);
        mTextSetAllBestJingDian_5 = (TextView) view.findViewById(R.id.tv_set_all_best_jingdian_5);
        mTextSetNewJingDian_5 = (TextView) view.findViewById(R.id.tv_set_new_jingdian_5);
        mTextSetMyBestJingDian_6 = (TextView) view.findViewById(R.id.tv_set_my_best_jingdian_6);
        mTextSetAllBestJingDian_6 = (TextView) view.findViewById(R.id.tv_set_all_best_jingdian_6);
        mTextSetNewJingDian_6 = (TextView) view.findViewById(R.id.tv_set_new_jingdian_6);
        mTextSetMyBestJingDian_7 = (TextView) view.findViewById(R.id.tv_set_my_best_jingdian_7);
        mTextSetAllBestJingDian_7 = (TextView) view.findViewById(R.id.tv_set_all_best_jingdian_7);
        mTextSetNewJingDian_7 = (TextView) view.findViewById(R.id.tv_set_new_jingdian_7);
        mTextSetMyBestJingDian_8 = (TextView) view.findViewById(R.id.tv_set_my_best_jingdian_8);
        mTextSetAllBestJingDian_8 = (TextView) view.findViewById(R.id.tv_set_all_best_jingdian_8);
        mTextSetNewJingDian_8 = (TextView) view.findViewById(R.id.tv_set_new_jingdian_8);
        // Lets the jingdian title row fold and unfold its result block; the same call follows each
        // game group below.
        bindExpandArea( (FitSizeLinearLayout) view.findViewById(R.id.ll_set_content_jingdian),
                (FrameLayout) view.findViewById(R.id.fl_title_set_jingdian),
                (ImageView) view.findViewById(R.id.iv_arrow_set_jingdian),
                (LinearLayout) view.findViewById(R.id.ll_set_cj_jingdian));
        //简单
        mTextSetMyBestJianDan_3 = (TextView) view.findViewById(R.id.tv_set_my_best_jiandan_3);
        mTextSetAllBestJianDan_3 = (TextView) view.findViewById(R.id.tv_set_all_best_jiandan_3);
        mTextSetNewJianDan_3 = (TextView) view.findViewById(R.id.tv_set_new_jiandan_3);
        //简单
        mTextSetMyBestJianDan_4 = (TextView) view.findViewById(R.id.tv_set_my_best_jiandan_4);
        mTextSetAllBestJianDan_4 = (TextView) view.findViewById(R.id.tv_set_all_best_jiandan_4);
        mTextSetNewJianDan_4 = (TextView) view.findViewById(R.id.tv_set_new_jiandan_4);
        //简单
        mTextSetMyBestJianDan_5 = (TextView) view.findViewById(R.id.tv_set_my_best_jiandan_5);
        mTextSetAllBestJianDan_5 = (TextView) view.findViewById(R.id.tv_set_all_best_jiandan_5);
        mTextSetNewJianDan_5 = (TextView) view.findViewById(R.id.tv_set_new_jiandan_5);
        //简单
        mTextSetMyBestJianDan_6 = (TextView) view.findViewById(R.id.tv_set_my_best_jiandan_6);
        mTextSetAllBestJianDan_6 = (TextView) view.findViewById(R.id.tv_set_all_best_jiandan_6);
        mTextSetNewJianDan_6 = (TextView) view.findViewById(R.id.tv_set_new_jiandan_6);
        //简单
        mTextSetMyBestJianDan_7 = (TextView) view.findViewById(R.id.tv_set_my_best_jiandan_7);
        mTextSetAllBestJianDan_7 = (TextView) view.findViewById(R.id.tv_set_all_best_jiandan_7);
        mTextSetNewJianDan_7 = (TextView) view.findViewById(R.id.tv_set_new_jiandan_7);

        //简单
        mTextSetMyBestJianDan_8 = (TextView) view.findViewById(R.id.tv_set_my_best_jiandan_8);
        mTextSetAllBestJianDan_8 = (TextView) view.findViewById(R.id.tv_set_all_best_jiandan_8);
        mTextSetNewJianDan_8 = (TextView) view.findViewById(R.id.tv_set_new_jiandan_8);
        bindExpandArea( (FitSizeLinearLayout) view.findViewById(R.id.ll_set_content_jiandan),
                (FrameLayout) view.findViewById(R.id.fl_title_set_jiandan),
                (ImageView) view.findViewById(R.id.iv_arrow_set_jiandan),
                (LinearLayout) view.findViewById(R.id.ll_set_cj_jiandan));
        //打乱
        mTextSetMyBestDaLuan_3 = (TextView) view.findViewById(R.id.tv_set_my_best_daluan_3);
        mTextSetAllBestDaLuan_3 = (TextView) view.findViewById(R.id.tv_set_all_best_daluan_3);
        mTextSetNewDaLuan_3 = (TextView) view.findViewById(R.id.tv_set_new_daluan_3);
        //打乱
        mTextSetMyBestDaLuan_4 = (TextView) view.findViewById(R.id.tv_set_my_best_daluan_4);
        mTextSetAllBestDaLuan_4 = (TextView) view.findViewById(R.id.tv_set_all_best_daluan_4);
        mTextSetNewDaLuan_4 = (TextView) view.findViewById(R.id.tv_set_new_daluan_4);
        //打乱
        mTextSetMyBestDaLuan_5 = (TextView) view.findViewById(R.id.tv_set_my_best_daluan_5);
        mTextSetAllBestDaLuan_5 = (TextView) view.findViewById(R.id.tv_set_all_best_daluan_5);
        mTextSetNewDaLuan_5 = (TextView) view.findViewById(R.id.tv_set_new_daluan_5);
        //打乱
        mTextSetMyBestDaLuan_6 = (TextView) view.findViewById(R.id.tv_set_my_best_daluan_6);
        mTextSetAllBestDaLuan_6 = (TextView) view.findViewById(R.id.tv_set_all_best_daluan_6);
        mTextSetNewDaLuan_6 = (TextView) view.findViewById(R.id.tv_set_new_daluan_6);
        //打乱
        mTextSetMyBestDaLuan_7 = (TextView) view.findViewById(R.id.tv_set_my_best_daluan_7);
        mTextSetAllBestDaLuan_7 = (TextView) view.findViewById(R.id.tv_set_all_best_daluan_7);
        mTextSetNewDaLuan_7 = (TextView) view.findViewById(R.id.tv_set_new_daluan_7);

        //打乱
        mTextSetMyBestDaLuan_8 = (TextView) view.findViewById(R.id.tv_set_my_best_daluan_8);
        mTextSetAllBestDaLuan_8 = (TextView) view.findViewById(R.id.tv_set_all_best_daluan_8);
        mTextSetNewDaLuan_8 = (TextView) view.findViewById(R.id.tv_set_new_daluan_8);
        bindExpandArea( (FitSizeLinearLayout) view.findViewById(R.id.ll_set_content_daluan),
                (FrameLayout) view.findViewById(R.id.fl_title_set_daluan),
                (ImageView) view.findViewById(R.id.iv_arrow_set_daluan),
                (LinearLayout) view.findViewById(R.id.ll_set_cj_daluan));
        //倒序
        mTextSetMyBestDaoXu_3 = (TextView) view.findViewById(R.id.tv_set_my_best_daoxu_3);
        mTextSetAllBestDaoXu_3 = (TextView) view.findViewById(R.id.tv_set_all_best_daoxu_3);
        mTextSetNewDaoXu_3 = (TextView) view.findViewById(R.id.tv_set_new_daoxu_3);
        //倒序
        mTextSetMyBestDaoXu_4 = (TextView) view.findViewById(R.id.tv_set_my_best_daoxu_4);
        mTextSetAllBestDaoXu_4 = (TextView) view.findViewById(R.id.tv_set_all_best_daoxu_4);
        mTextSetNewDaoXu_4 = (TextView) view.findViewById(R.id.tv_set_new_daoxu_4);
        //倒序
        mTextSetMyBestDaoXu_5 = (TextView) view.findViewById(R.id.tv_set_my_best_daoxu_5);
        mTextSetAllBestDaoXu_5 = (TextView) view.findViewById(R.id.tv_set_all_best_daoxu_5);
        mTextSetNewDaoXu_5 = (TextView) view.findViewById(R.id.tv_set_new_daoxu_5);
        //倒序
        mTextSetMyBestDaoXu_6 = (TextView) view.findViewById(R.id.tv_set_my_best_daoxu_6);
        mTextSetAllBestDaoXu_6 = (TextView) view.findViewById(R.id.tv_set_all_best_daoxu_6);
        mTextSetNewDaoXu_6 = (TextView) view.findViewById(R.id.tv_set_new_daoxu_6);
        //倒序
        mTextSetMyBestDaoXu_7 = (TextView) view.findViewById(R.id.tv_set_my_best_daoxu_7);
        mTextSetAllBestDaoXu_7 = (TextView) view.findViewById(R.id.tv_set_all_best_daoxu_7);
        mTextSetNewDaoXu_7 = (TextView) view.findViewById(R.id.tv_set_new_daoxu_7);

        //倒序
        mTextSetMyBestDaoXu_8 = (TextView) view.findViewById(R.id.tv_set_my_best_daoxu_8);
        mTextSetAllBestDaoXu_8 = (TextView) view.findViewById(R.id.tv_set_all_best_daoxu_8);
        mTextSetNewDaoXu_8 = (TextView) view.findViewById(R.id.tv_set_new_daoxu_8);
        bindExpandArea( (FitSizeLinearLayout) view.findViewById(R.id.ll_set_content_daoxu),
                (FrameLayout) view.findViewById(R.id.fl_title_set_daoxu),
                (ImageView) view.findViewById(R.id.iv_arrow_set_daoxu),
                (LinearLayout) view.findViewById(R.id.ll_set_cj_daoxu));
        // JiShu has levels 3 to 7, filled from items of type "js".
        mTextSetMyBestJiShu_3 = (TextView) view.findViewById(R.id.tv_set_my_best_jishu_3);
        mTextSetAllBestJiShu_3 = (TextView) view.findViewById(R.id.tv_set_all_best_jishu_3);
        mTextSetNewJiShu_3 = (TextView) view.findViewById(R.id.tv_set_new_jishu_3);
        mTextSetMyBestJiShu_4 = (TextView) view.findViewById(R.id.tv_set_my_best_jishu_4);
        mTextSetAllBestJiShu_4 = (TextView) view.findViewById(R.id.tv_set_all_best_jishu_4);
        mTextSetNewJiShu_4 = (TextView) view.findViewById(R.id.tv_set_new_jishu_4);
        mTextSetMyBestJiShu_5 = (TextView) view.findViewById(R.id.tv_set_my_best_jishu_5);
        mTextSetAllBestJiShu_5 = (TextView) view.findViewById(R.id.tv_set_all_best_jishu_5);
        mTextSetNewJiShu_5 = (TextView) view.findViewById(R.id.tv_set_new_jishu_5);
        mTextSetMyBestJiShu_6 = (TextView) view.findViewById(R.id.tv_set_my_best_jishu_6);
        mTextSetAllBestJiShu_6 = (TextView) view.findViewById(R.id.tv_set_all_best_jishu_6);
        mTextSetNewJiShu_6 = (TextView) view.findViewById(R.id.tv_set_new_jishu_6);
        mTextSetMyBestJiShu_7 = (TextView) view.findViewById(R.id.tv_set_my_best_jishu_7);
        mTextSetAllBestJiShu_7 = (TextView) view.findViewById(R.id.tv_set_all_best_jishu_7);
        mTextSetNewJiShu_7 = (TextView) view.findViewById(R.id.tv_set_new_jishu_7);
        bindExpandArea( (FitSizeLinearLayout) view.findViewById(R.id.ll_set_content_jishu),
                (FrameLayout) view.findViewById(R.id.fl_title_set_jishu),
                (ImageView) view.findViewById(R.id.iv_arrow_set_jishu),
                (LinearLayout) view.findViewById(R.id.ll_set_cj_jishu));
        //找茬
        mTextSetMyBestZhaoCha_3 = (TextView) view.findViewById(R.id.tv_set_my_best_zhaocha_3);
        mTextSetAllBestZhaoCha_3 = (TextView) view.findViewById(R.id.tv_set_all_best_zhaocha_3);
        mTextSetNewZhaoCha_3 = (TextView) view.findViewById(R.id.tv_set_new_zhaocha_3);
        //找茬
        mTextSetMyBestZhaoCha_4 = (TextView) view.findViewById(R.id.tv_set_my_best_zhaocha_4);
        mTextSetAllBestZhaoCha_4 = (TextView) view.findViewById(R.id.tv_set_all_best_zhaocha_4);
        mTextSetNewZhaoCha_4 = (TextView) view.findViewById(R.id.tv_set_new_zhaocha_4);
        //找茬
        mTextSetMyBestZhaoCha_5 = (TextView) view.findViewById(R.id.tv_set_my_best_zhaocha_5);
        mTextSetAllBestZhaoCha_5 = (TextView) view.findViewById(R.id.tv_set_all_best_zhaocha_5);
        mTextSetNewZhaoCha_5 = (TextView) view.findViewById(R.id.tv_set_new_zhaocha_5);
        //找茬
        mTextSetMyBestZhaoCha_6 = (TextView) view.findViewById(R.id.tv_set_my_best_zhaocha_6);
        mTextSetAllBestZhaoCha_6 = (TextView) view.findViewById(R.id.tv_set_all_best_zhaocha_6);
        mTextSetNewZhaoCha_6 = (TextView) view.findViewById(R.id.tv_set_new_zhaocha_6);
        //找茬
        mTextSetMyBestZhaoCha_7 = (TextView) view.findViewById(R.id.tv_set_my_best_zhaocha_7);
        mTextSetAllBestZhaoCha_7 = (TextView) view.findViewById(R.id.tv_set_all_best_zhaocha_7);
        mTextSetNewZhaoCha_7 = (TextView) view.findViewById(R.id.tv_set_new_zhaocha_7);

        //找茬
        mTextSetMyBestZhaoCha_8 = (TextView) view.findViewById(R.id.tv_set_my_best_zhaocha_8);
        mTextSetAllBestZhaoCha_8 = (TextView) view.findViewById(R.id.tv_set_all_best_zhaocha_8);
        mTextSetNewZhaoCha_8 = (TextView) view.findViewById(R.id.tv_set_new_zhaocha_8);
        bindExpandArea( (FitSizeLinearLayout) view.findViewById(R.id.ll_set_content_zhaocha),
                (FrameLayout) view.findViewById(R.id.fl_title_set_zhaocha),
                (ImageView) view.findViewById(R.id.iv_arrow_set_zhaocha),
                (LinearLayout) view.findViewById(R.id.ll_set_cj_zhaocha));
        //字母
        mTextSetMyBestZiMu_3 = (TextView) view.findViewById(R.id.tv_set_my_best_zimu_3);
        mTextSetAllBestZiMu_3 = (TextView) view.findViewById(R.id.tv_set_all_best_zimu_3);
        mTextSetNewZiMu_3 = (TextView) view.findViewById(R.id.tv_set_new_zimu_3);
        //字母
        mTextSetMyBestZiMu_4 = (TextView) view.findViewById(R.id.tv_set_my_best_zimu_4);
        mTextSetAllBestZiMu_4 = (TextView) view.findViewById(R.id.tv_set_all_best_zimu_4);
        mTextSetNewZiMu_4 = (TextView) view.findViewById(R.id.tv_set_new_zimu_4);
        //字母
        mTextSetMyBestZiMu_5 = (TextView) view.findViewById(R.id.tv_set_my_best_zimu_5);
        mTextSetAllBestZiMu_5 = (TextView) view.findViewById(R.id.tv_set_all_best_zimu_5);
        mTextSetNewZiMu_5 = (TextView) view.findViewById(R.id.tv_set_new_zimu_5);
        //字母
        mTextSetMyBestZiMu_6 = (TextView) view.findViewById(R.id.tv_set_my_best_zimu_6);
        mTextSetAllBestZiMu_6 = (TextView) view.findViewById(R.id.tv_set_all_best_zimu_6);
        mTextSetNewZiMu_6 = (TextView) view.findViewById(R.id.tv_set_new_zimu_6);
        //字母
        mTextSetMyBestZiMu_7 = (TextView) view.findViewById(R.id.tv_set_my_best_zimu_7);
        mTextSetAllBestZiMu_7 = (TextView) view.findViewById(R.id.tv_set_all_best_zimu_7);
        mTextSetNewZiMu_7 = (TextView) view.findViewById(R.id.tv_set_new_zimu_7);
        bindExpandArea( (FitSizeLinearLayout) view.findViewById(R.id.ll_set_content_zimu),
                (FrameLayout) view.findViewById(R.id.fl_title_set_zimu),
                (ImageView) view.findViewById(R.id.iv_arrow_set_zimu),
                (LinearLayout) view.findViewById(R.id.ll_set_cj_zimu));
        // GuShi exists only for levels 5 and 7; setCjData maps leveltype "5" and "7" to these two
        // triples.
        mTextSetMyBestGuShi_5 = (TextView) view.findViewById(R.id.tv_set_my_best_gushi_5);
        mTextSetAllBestGuShi_5 = (TextView) view.findViewById(R.id.tv_set_all_best_gushi_5);
        mTextSetNewGuShi_5 = (TextView) view.findViewById(R.id.tv_set_new_gushi_5);
        mTextSetMyBestGuShi_7 = (TextView) view.findViewById(R.id.tv_set_my_best_gushi_7);
        mTextSetAllBestGuShi_7 = (TextView) view.findViewById(R.id.tv_set_all_best_gushi_7);
        mTextSetNewGuShi_7 = (TextView) view.findViewById(R.id.tv_set_new_gushi_7);
        bindExpandArea( (FitSizeLinearLayout) view.findViewById(R.id.ll_set_content_gushi),
                (FrameLayout) view.findViewById(R.id.fl_title_set_gushi),
                (ImageView) view.findViewById(R.id.iv_arrow_set_gushi),
                (LinearLayout) view.findViewById(R.id.ll_set_cj_gushi));
        //成语
        mTextSetMyBestChengYu_4 = (TextView) view.findViewById(R.id.tv_set_my_best_chengyu_4);
        mTextSetAllBestChengYu_4 = (TextView) view.findViewById(R.id.tv_set_all_best_chengyu_4);
        mTextSetNewChengYu_4 = (TextView) view.findViewById(R.id.tv_set_new_chengyu_4);
        //成语
        mTextSetMyBestChengYu_5 = (TextView) view.findViewById(R.id.tv_set_my_best_chengyu_5);
        mTextSetAllBestChengYu_5 = (TextView) view.findViewById(R.id.tv_set_all_best_chengyu_5);
        mTextSetNewChengYu_5 = (TextView) view.findViewById(R.id.tv_set_new_chengyu_5);
        //成语
        mTextSetMyBestChengYu_6 = (TextView) view.findViewById(R.id.tv_set_my_best_chengyu_6);
        mTextSetAllBestChengYu_6 = (TextView) view.findViewById(R.id.tv_set_all_best_chengyu_6);
        mTextSetNewChengYu_6 = (TextView) view.findViewById(R.id.tv_set_new_chengyu_6);
        //成语
        mTextSetMyBestChengYu_7 = (TextView) view.findViewById(R.id.tv_set_my_best_chengyu_7);
        mTextSetAllBestChengYu_7 = (TextView) view.findViewById(R.id.tv_set_all_best_chengyu_7);
        mTextSetNewChengYu_7 = (TextView) view.findViewById(R.id.tv_set_new_chengyu_7);
        bindExpandArea( (FitSizeLinearLayout) view.findViewById(R.id.ll_set_content_chengyu),
                (FrameLayout) view.findViewById(R.id.fl_title_set_chengyu),
                (ImageView) view.findViewById(R.id.iv_arrow_set_chengyu),
                (LinearLayout) view.findViewById(R.id.ll_set_cj_chengyu));
        //速算
        mTextSetMyBestSuSuan_jjf_30 = (TextView) view.findViewById(R.id.tv_set_my_best_susuan_jjf_30);
        mTextSetAllBestSuSuan_jjf_30 = (TextView) view.findViewById(R.id.tv_set_all_best_susuan_jjf_30);
        mTextSetNewSuSuan_jjf_30 = (TextView) view.findViewById(R.id.tv_set_new_susuan_jjf_30);

        // The jjf_50 views are filled by ss items with leveltype "5"; jjf_30 above takes "4".
        mTextSetMyBestSuSuan_jjf_50 = (TextView) view.findViewById(R.id.tv_set_my_best_susuan_jjf_50);
        mTextSetAllBestSuSuan_jjf_50 = (TextView) view.findViewById(R.id.tv_set_all_best_susuan_jjf_50);
        mTextSetNewSuSuan_jjf_50 = (TextView) view.findViewById(R.id.tv_set_new_susuan_jjf_50);

        // The plain jjf views are filled by ss items with leveltype "1".
        mTextSetMyBestSuSuan_jjf = (TextView) view.findViewById(R.id.tv_set_my_best_susuan_jjf);
        mTextSetAllBestSuSuan_jjf = (TextView) view.findViewById(R.id.tv_set_all_best_susuan_jjf);
        mTextSetNewSuSuan_jjf = (TextView) view.findViewById(R.id.tv_set_new_susuan_jjf);

        //速算
        mTextSetMyBestSuSuan_ccf = (TextView) view.findViewById(R.id.tv_set_my_best_susuan_ccf);
        mTextSetAllBestSuSuan_ccf = (TextView) view.findViewById(R.id.tv_set_all_best_susuan_ccf);
        mTextSetNewSuSuan_ccf = (TextView) view.findViewById(R.id.tv_set_new_susuan_ccf);

        //速算
         mTextSetMyBestSuSuan_hhys = (TextView) view.findViewById(R.id.tv_set_my_best_susuan_hhys);
         mTextSetAllBestSuSuan_hhys = (TextView) view.findViewById(R.id.tv_set_all_best_susuan_hhys);
         mTextSetNewSuSuan_hhys = (TextView) view.findViewById(R.id.tv_set_new_susuan_hhys);

        // All five SuSuan modes fold together under one title row.
        bindExpandArea( (FitSizeLinearLayout) view.findViewById(R.id.ll_set_content_susuan),
                (FrameLayout) view.findViewById(R.id.fl_title_set_susuan),
                (ImageView) view.findViewById(R.id.iv_arrow_set_susuan),
                (LinearLayout) view.findViewById(R.id.ll_set_cj_susuan));


        // MangWan has levels 3 to 8, filled from items of type "mw".
        mTextSetMyBestMangWan_3 = (TextView) view.findViewById(R.id.tv_set_my_best_mangwan_3);
        mTextSetAllBestMangWan_3 = (TextView) view.findViewById(R.id.tv_set_all_best_mangwan_3);
        mTextSetNewMangWan_3 = (TextView) view.findViewById(R.id.tv_set_new_mangwan_3);
        mTextSetMyBestMangWan_4 = (TextView) view.findViewById(R.id.tv_set_my_best_mangwan_4);
        mTextSetAllBestMangWan_4 = (TextView) view.findViewById(R.id.tv_set_all_best_mangwan_4);
        mTextSetNewMangWan_4 = (TextView) view.findViewById(R.id.tv_set_new_mangwan_4);
        mTextSetMyBestMangWan_5 = (TextView) view.findViewById(R.id.tv_set_my_best_mangwan_5);
        mTextSetAllBestMangWan_5 = (TextView) view.findViewById(R.id.tv_set_all_best_mangwan_5);
        mTextSetNewMangWan_5 = (TextView) view.findViewById(R.id.tv_set_new_mangwan_5);
        mTextSetMyBestMangWan_6 = (TextView) view.findViewById(R.id.tv_set_my_best_mangwan_6);
        mTextSetAllBestMangWan_6 = (TextView) view.findViewById(R.id.tv_set_all_best_mangwan_6);
        mTextSetNewMangWan_6 = (TextView) view.findViewById(R.id.tv_set_new_mangwan_6);
        mTextSetMyBestMangWan_7 = (TextView) view.findViewById(R.id.tv_set_my_best_mangwan_7);
        mTextSetAllBestMangWan_7 = (TextView) view.findViewById(R.id.tv_set_all_best_mangwan_7);
        mTextSetNewMangWan_7 = (TextView) view.findViewById(R.id.tv_set_new_mangwan_7);

        mTextSetMyBestMangWan_8 = (TextView) view.findViewById(R.id.tv_set_my_best_mangwan_8);
        mTextSetAllBestMangWan_8 = (TextView) view.findViewById(R.id.tv_set_all_best_mangwan_8);
        mTextSetNewMangWan_8 = (TextView) view.findViewById(R.id.tv_set_new_mangwan_8);
        bindExpandArea( (FitSizeLinearLayout) view.findViewById(R.id.ll_set_content_mangwan),
                (FrameLayout) view.findViewById(R.id.fl_title_set_mangwan),
                (ImageView) view.findViewById(R.id.iv_arrow_set_mangwan),
                (LinearLayout) view.findViewById(R.id.ll_set_cj_mangwan));

        // Backgrounds and indicators of the four dnl sub-tab titles; selectDnlTypePage shows only
        // the pair for the selected tab.
        mViewTitleBg_jyl = (View) view.findViewById(R.id.view_title_jyl_bg);
        mViewTitleBg_ljl = (View) view.findViewById(R.id.view_title_ljl_bg);
        mViewTitleBg_fyl = (View) view.findViewById(R.id.view_title_fyl_bg);
        mViewTitleBg_jsl = (View) view.findViewById(R.id.view_title_jsl_bg);

        mViewTitleIndicator_jyl = (View) view.findViewById(R.id.view_title_jyl_indicator);
        mViewTitleIndicator_ljl = (View) view.findViewById(R.id.view_title_ljl_indicator);
        mViewTitleIndicator_fyl = (View) view.findViewById(R.id.view_title_fyl_indicator);
        mViewTitleIndicator_jsl = (View) view.findViewById(R.id.view_title_jsl_indicator);

        // Sub-tab title clicks go through onPageViewClick, which maps rl_title_jyl, ljl, fyl and
        // jsl to indexes 0 to 3.
        view.findViewById(R.id.rl_title_jyl).setOnClickListener(mClickListener);
        view.findViewById(R.id.rl_title_ljl).setOnClickListener(mClickListener);
        view.findViewById(R.id.rl_title_fyl).setOnClickListener(mClickListener);
        view.findViewById(R.id.rl_title_jsl).setOnClickListener(mClickListener);

        // Sub-page containers, in the same order as the title indexes.
        mLinearDnlPage_jly = (LinearLayout) view.findViewById(R.id.ll_dnl_jyl_page);
        mLinearDnlPage_ljl = (LinearLayout) view.findViewById(R.id.ll_dnl_ljl_page);
        mLinearDnlPage_fyl = (LinearLayout) view.findViewById(R.id.ll_dnl_fyl_page);
        mLinearDnlPage_jsl = (LinearLayout) view.findViewById(R.id.ll_dnl_jsl_page);

        // jyds triples for levels 2 to 4; their values are shown with an "s" suffix.
        mTextDnlJydsMyBest_2 = (TextView) view.findViewById(R.id.tv_dnl_jyds_my_best_2);
        mTextDnlJydsAllBest_2 = (TextView) view.findViewById(R.id.tv_dnl_jyds_all_best_2);
        mTextDnlJydsNew_2 = (TextView) view.findViewById(R.id.tv_dnl_jyds_new_2);

        mTextDnlJydsMyBest_3 = (TextView) view.findViewById(R.id.tv_dnl_jyds_my_best_3);
        mTextDnlJydsAllBest_3 = (TextView) view.findViewById(R.id.tv_dnl_jyds_all_best_3);
        mTextDnlJydsNew_3 = (TextView) view.findViewById(R.id.tv_dnl_jyds_new_3);

        mTextDnlJydsMyBest_4 = (TextView) view.findViewById(R.id.tv_dnl_jyds_my_best_4);
        mTextDnlJydsAllBest_4 = (TextView) view.findViewById(R.id.tv_dnl_jyds_all_best_4);
        mTextDnlJydsNew_4 = (TextView) view.findViewById(R.id.tv_dnl_jyds_new_4);

        mTextDnlXzfkMyBest_3 = (TextView) view.findViewById(R.id.tv_dnl_xzfk_my_best_3);
        mTextDnlXzfkAllBest_3 = (TextView) view.findViewById(R.id.tv_dnl_xzfk_all_best_3);
        mTextDnlXzfkNew_3 = (TextView) view.findViewById(R.id.tv_dnl_xzfk_new_3);

        mTextDnlXzfkMyBest_4 = (TextView) view.findViewById(R.id.tv_dnl_xzfk_my_best_4);
        mTextDnlXzfkAllBest_4 = (TextView) view.findViewById(R.id.tv_dnl_xzfk_all_best_4);
        mTextDnlXzfkNew_4 = (TextView) view.findViewById(R.id.tv_dnl_xzfk_new_4);

        mTextDnlXzfkMyBest_5 = (TextView) view.findViewById(R.id.tv_dnl_xzfk_my_best_5);
        mTextDnlXzfkAllBest_5 = (TextView) view.findViewById(R.id.tv_dnl_xzfk_all_best_5);
        mTextDnlXzfkNew_5 = (TextView) view.findViewById(R.id.tv_dnl_xzfk_new_5);

        mTextDnlXzfkMyBest_6 = (TextView) view.findViewById(R.id.tv_dnl_xzfk_my_best_6);
        mTextDnlXzfkAllBest_6 = (TextView) view.findViewById(R.id.tv_dnl_xzfk_all_best_6);
        mTextDnlXzfkNew_6 = (TextView) view.findViewById(R.id.tv_dnl_xzfk_new_6);

        mTextDnlXzfkMyBest_7 = (TextView) view.findViewById(R.id.tv_dnl_xzfk_my_best_7);
        mTextDnlXzfkAllBest_7 = (TextView) view.findViewById(R.id.tv_dnl_xzfk_all_best_7);
        mTextDnlXzfkNew_7 = (TextView) view.findViewById(R.id.tv_dnl_xzfk_new_7);

        // szkj has one group. setCjData fills MyBest from rightcnt with no suffix, and Cnt from
        // playtimes.
        mTextDnlSzkjCnt = (TextView) view.findViewById(R.id.tv_dnl_szkj_cnt);
        mTextDnlSzkjMyBest = (TextView) view.findViewById(R.id.tv_dnl_szkj_my_best);
        mTextDnlSzkjAllBest = (TextView) view.findViewById(R.id.tv_dnl_szkj_all_best);
        mTextDnlSzkjNew = (TextView) view.findViewById(R.id.tv_dnl_szkj_new);

        // sljy follows the same count-style pattern as szkj: rightcnt for MyBest, no "s" suffix.
        mTextDnlSljyCnt = (TextView) view.findViewById(R.id.tv_dnl_sljy_cnt);
        mTextDnlSljyMyBest = (TextView) view.findViewById(R.id.tv_dnl_sljy_my_best);
        mTextDnlSljyAllBest = (TextView) view.findViewById(R.id.tv_dnl_sljy_all_best);
        mTextDnlSljyNew = (TextView) view.findViewById(R.id.tv_dnl_sljy_new);

        mTextDnlKsppMyBest_4 = (TextView) view.findViewById(R.id.tv_dnl_kspp_my_best_4);
        mTextDnlKsppAllBest_4 = (TextView) view.findViewById(R.id.tv_dnl_kspp_all_best_4);
        mTextDnlKsppNew_4 = (TextView) view.findViewById(R.id.tv_dnl_kspp_new_4);

        mTextDnlKsppMyBest_6 = (TextView) view.findViewById(R.id.tv_dnl_kspp_my_best_6);
        mTextDnlKsppAllBest_6 = (TextView) view.findViewById(R.id.tv_dnl_kspp_all_best_6);
        mTextDnlKsppNew_6 = (TextView) view.findViewById(R.id.tv_dnl_kspp_new_6);

        // txsj is count-style too, while txbh and txsd below show their times with an "s" suffix.
        mTextDnlTxsjCnt = (TextView) view.findViewById(R.id.tv_dnl_txsj_cnt);
        mTextDnlTxsjMyBest = (TextView) view.findViewById(R.id.tv_dnl_txsj_my_best);
        mTextDnlTxsjAllBest = (TextView) view.findViewById(R.id.tv_dnl_txsj_all_best);
        mTextDnlTxsjNew = (TextView) view.findViewById(R.id.tv_dnl_txsj_new);

        mTextDnlTxbhCnt = (TextView) view.findViewById(R.id.tv_dnl_txbh_cnt);
        mTextDnlTxbhMyBest = (TextView) view.findViewById(R.id.tv_dnl_txbh_my_best);
        mTextDnlTxbhAllBest = (TextView) view.findViewById(R.id.tv_dnl_txbh_all_best);
        mTextDnlTxbhNew = (TextView) view.findViewById(R.id.tv_dnl_txbh_new);

        // The Txsd views are filled by items of type "tx_4g", not "txsd".
        mTextDnlTxsdCnt = (TextView) view.findViewById(R.id.tv_dnl_txsd_cnt);
        mTextDnlTxsdMyBest = (TextView) view.findViewById(R.id.tv_dnl_txsd_my_best);
        mTextDnlTxsdAllBest = (TextView) view.findViewById(R.id.tv_dnl_txsd_all_best);
        mTextDnlTxsdNew = (TextView) view.findViewById(R.id.tv_dnl_txsd_new);


        mTextDnlHntMyBest_3 = (TextView) view.findViewById(R.id.tv_dnl_my_best_hnt_3);
        mTextDnlHntAllBest_3 = (TextView) view.findViewById(R.id.tv_dnl_all_best_hnt_3);
        mTextDnlHntNew_3 = (TextView) view.findViewById(R.id.tv_dnl_new_hnt_3);

        mTextDnlHntMyBest_4 = (TextView) view.findViewById(R.id.tv_dnl_my_best_hnt_4);
        mTextDnlHntAllBest_4 = (TextView) view.findViewById(R.id.tv_dnl_all_best_hnt_4);
        mTextDnlHntNew_4 = (TextView) view.findViewById(R.id.tv_dnl_new_hnt_4);


        mTextDnlHntMyBest_5 = (TextView) view.findViewById(R.id.tv_dnl_my_best_hnt_5);
        mTextDnlHntAllBest_5 = (TextView) view.findViewById(R.id.tv_dnl_all_best_hnt_5);
        mTextDnlHntNew_5 = (TextView) view.findViewById(R.id.tv_dnl_new_hnt_5);

        mTextDnlHntMyBest_6 = (TextView) view.findViewById(R.id.tv_dnl_my_best_hnt_6);
        mTextDnlHntAllBest_6 = (TextView) view.findViewById(R.id.tv_dnl_all_best_hnt_6);
        mTextDnlHntNew_6 = (TextView) view.findViewById(R.id.tv_dnl_new_hnt_6);

        mTextDnlHntMyBest_7 = (TextView) view.findViewById(R.id.tv_dnl_my_best_hnt_7);
        mTextDnlHntAllBest_7 = (TextView) view.findViewById(R.id.tv_dnl_all_best_hnt_7);
        mTextDnlHntNew_7 = (TextView) view.findViewById(R.id.tv_dnl_new_hnt_7);

        mTextDnlHntMyBest_8 = (TextView) view.findViewById(R.id.tv_dnl_my_best_hnt_8);
        mTextDnlHntAllBest_8 = (TextView) view.findViewById(R.id.tv_dnl_all_best_hnt_8);
        mTextDnlHntNew_8 = (TextView) view.findViewById(R.id.tv_dnl_new_hnt_8);

        mTextDnlHntMyBest_9 = (TextView) view.findViewById(R.id.tv_dnl_my_best_hnt_9);
        mTextDnlHntAllBest_9 = (TextView) view.findViewById(R.id.tv_dnl_all_best_hnt_9);
        mTextDnlHntNew_9 = (TextView) view.findViewById(R.id.tv_dnl_new_hnt_9);

        mTextDnlHntMyBest_10 = (TextView) view.findViewById(R.id.tv_dnl_my_best_hnt_10);
        mTextDnlHntAllBest_10 = (TextView) view.findViewById(R.id.tv_dnl_all_best_hnt_10);
        mTextDnlHntNew_10 = (TextView) view.findViewById(R.id.tv_dnl_new_hnt_10);

        mTextDnlMglxCnt = (TextView) view.findViewById(R.id.tv_dnl_mglx_cnt);
        mTextDnlMglxMyBest = (TextView) view.findViewById(R.id.tv_dnl_mglx_my_best);
        mTextDnlMglxAllBest = (TextView) view.findViewById(R.id.tv_dnl_mglx_all_best);
        mTextDnlMglxNew = (TextView) view.findViewById(R.id.tv_dnl_mglx_new);

        mTextDnlZhssCnt = (TextView) view.findViewById(R.id.tv_dnl_zhss_cnt);
        mTextDnlZhssMyBest = (TextView) view.findViewById(R.id.tv_dnl_zhss_my_best);
        mTextDnlZhssAllBest = (TextView) view.findViewById(R.id.tv_dnl_zhss_all_best);
        mTextDnlZhssNew = (TextView) view.findViewById(R.id.tv_dnl_zhss_new);

        mTextDnlSzhrdMyBest_3 = (TextView) view.findViewById(R.id.tv_dnl_szhrd_my_best_3);
        mTextDnlSzhrdAllBest_3 = (TextView) view.findViewById(R.id.tv_dnl_szhrd_all_best_3);
        mTextDnlSzhrdNew_3 = (TextView) view.findViewById(R.id.tv_dnl_szhrd_new_3);

        mTextDnlSzhrdMyBest_4 = (TextView) view.findViewById(R.id.tv_dnl_szhrd_my_best_4);
        mTextDnlSzhrdAllBest_4 = (TextView) view.findViewById(R.id.tv_dnl_szhrd_all_best_4);
        mTextDnlSzhrdNew_4 = (TextView) view.findViewById(R.id.tv_dnl_szhrd_new_4);

        mTextDnlSzhrdMyBest_5 = (TextView) view.findViewById(R.id.tv_dnl_szhrd_my_best_5);
        mTextDnlSzhrdAllBest_5 = (TextView) view.findViewById(R.id.tv_dnl_szhrd_all_best_5);
        mTextDnlSzhrdNew_5 = (TextView) view.findViewById(R.id.tv_dnl_szhrd_new_5);

        mTextDnlSzhrdMyBest_6 = (TextView) view.findViewById(R.id.tv_dnl_szhrd_my_best_6);
        mTextDnlSzhrdAllBest_6 = (TextView) view.findViewById(R.id.tv_dnl_szhrd_all_best_6);
        mTextDnlSzhrdNew_6 = (TextView) view.findViewById(R.id.tv_dnl_szhrd_new_6);

        mTextDnlSzhrdMyBest_7 = (TextView) view.findViewById(R.id.tv_dnl_szhrd_my_best_7);
        mTextDnlSzhrdAllBest_7 = (TextView) view.findViewById(R.id.tv_dnl_szhrd_all_best_7);
        mTextDnlSzhrdNew_7 = (TextView) view.findViewById(R.id.tv_dnl_szhrd_new_7);

        mTextDnlSzhrdMyBest_8 = (TextView) view.findViewById(R.id.tv_dnl_szhrd_my_best_8);
        mTextDnlSzhrdAllBest_8 = (TextView) view.findViewById(R.id.tv_dnl_szhrd_all_best_8);
        mTextDnlSzhrdNew_8 = (TextView) view.findViewById(R.id.tv_dnl_szhrd_new_8);

        mTextDnlDdsMyBest_3 = (TextView) view.findViewById(R.id.tv_dnl_dds_my_best_3);
        mTextDnlDdsAllBest_3 = (TextView) view.findViewById(R.id.tv_dnl_dds_all_best_3);
        mTextDnlDdsNew_3 = (TextView) view.findViewById(R.id.tv_dnl_dds_new_3);

        mTextDnlDdsMyBest_4 = (TextView) view.findViewById(R.id.tv_dnl_dds_my_best_4);
        mTextDnlDdsAllBest_4 = (TextView) view.findViewById(R.id.tv_dnl_dds_all_best_4);
        mTextDnlDdsNew_4 = (TextView) view.findViewById(R.id.tv_dnl_dds_new_4);

        mTextDnlDdsMyBest_5 = (TextView) view.findViewById(R.id.tv_dnl_dds_my_best_5);
        mTextDnlDdsAllBest_5 = (TextView) view.findViewById(R.id.tv_dnl_dds_all_best_5);
        mTextDnlDdsNew_5 = (TextView) view.findViewById(R.id.tv_dnl_dds_new_5);

        mTextDnlDdsMyBest_6 = (TextView) view.findViewById(R.id.tv_dnl_dds_my_best_6);
        mTextDnlDdsAllBest_6 = (TextView) view.findViewById(R.id.tv_dnl_dds_all_best_6);
        mTextDnlDdsNew_6 = (TextView) view.findViewById(R.id.tv_dnl_dds_new_6);

        mTextDnlYsbhCnt = (TextView) view.findViewById(R.id.tv_dnl_ysbh_cnt);
        mTextDnlYsbhMyBest = (TextView) view.findViewById(R.id.tv_dnl_ysbh_my_best);
        mTextDnlYsbhAllBest = (TextView) view.findViewById(R.id.tv_dnl_ysbh_all_best);
        mTextDnlYsbhNew = (TextView) view.findViewById(R.id.tv_dnl_ysbh_new);

        mTextDnlJsfyCnt = (TextView) view.findViewById(R.id.tv_dnl_jsfy_cnt);
        mTextDnlJsfyMyBest = (TextView) view.findViewById(R.id.tv_dnl_jsfy_my_best);
        mTextDnlJsfyAllBest = (TextView) view.findViewById(R.id.tv_dnl_jsfy_all_best);
        mTextDnlJsfyNew = (TextView) view.findViewById(R.id.tv_dnl_jsfy_new);

        mTextDnlCzysCnt = (TextView) view.findViewById(R.id.tv_dnl_czys_cnt);
        mTextDnlCzysMyBest = (TextView) view.findViewById(R.id.tv_dnl_czys_my_best);
        mTextDnlCzysAllBest = (TextView) view.findViewById(R.id.tv_dnl_czys_all_best);
        mTextDnlCzysNew = (TextView) view.findViewById(R.id.tv_dnl_czys_new);

        mTextDnlYshxCnt = (TextView) view.findViewById(R.id.tv_dnl_yshx_cnt);
        mTextDnlYshxMyBest = (TextView) view.findViewById(R.id.tv_dnl_yshx_my_best);
        mTextDnlYshxAllBest = (TextView) view.findViewById(R.id.tv_dnl_yshx_all_best);
        mTextDnlYshxNew = (TextView) view.findViewById(R.id.tv_dnl_yshx_new);

        mTextDnlTxdyCnt = (TextView) view.findViewById(R.id.tv_dnl_txdy_cnt);
        mTextDnlTxdyMyBest = (TextView) view.findViewById(R.id.tv_dnl_txdy_my_best);
        mTextDnlTxdyAllBest = (TextView) view.findViewById(R.id.tv_dnl_txdy_all_best);
        mTextDnlTxdyNew = (TextView) view.findViewById(R.id.tv_dnl_txdy_new);

        // These four count-based groups share one layout: total, right, wrong and rate, all
        // derived from rightcnt and wrongcnt in setCjData.
        mTextDnlKtjjfCnt = (TextView) view.findViewById(R.id.tv_dnl_ktjjf_cnt);
        mTextDnlKtjjfRightCnt = (TextView) view.findViewById(R.id.tv_dnl_ktjjf_right_cnt);
        mTextDnlKtjjfErrorCnt = (TextView) view.findViewById(R.id.tv_dnl_ktjjf_error_cnt);
        mTextDnlKtjjfRate = (TextView) view.findViewById(R.id.tv_dnl_ktjjf_rate);

        mTextDnlKslxCnt = (TextView) view.findViewById(R.id.tv_dnl_kslx_cnt);
        mTextDnlKslxRightCnt = (TextView) view.findViewById(R.id.tv_dnl_kslx_right_cnt);
        mTextDnlKslxErrorCnt = (TextView) view.findViewById(R.id.tv_dnl_kslx_error_cnt);
        mTextDnlKslxRate = (TextView) view.findViewById(R.id.tv_dnl_kslx_rate);

        mTextDnlSsdrCnt = (TextView) view.findViewById(R.id.tv_dnl_ssdr_cnt);
        mTextDnlSsdrRightCnt = (TextView) view.findViewById(R.id.tv_dnl_ssdr_right_cnt);
        mTextDnlSsdrErrorCnt = (TextView) view.findViewById(R.id.tv_dnl_ssdr_error_cnt);
        mTextDnlSsdrRate = (TextView) view.findViewById(R.id.tv_dnl_ssdr_rate);

        mTextDnlFhtkCnt = (TextView) view.findViewById(R.id.tv_dnl_fhtk_cnt);
        mTextDnlFhtkRightCnt = (TextView) view.findViewById(R.id.tv_dnl_fhtk_right_cnt);
        mTextDnlFhtkErrorCnt = (TextView) view.findViewById(R.id.tv_dnl_fhtk_error_cnt);
        mTextDnlFhtkRate = (TextView) view.findViewById(R.id.tv_dnl_fhtk_rate);

        mTextDnlSzzhMyBest_3 = (TextView) view.findViewById(R.id.tv_dnl_szzh_my_best_3);
        mTextDnlSzzhAllBest_3 = (TextView) view.findViewById(R.id.tv_dnl_szzh_all_best_3);
        mTextDnlSzzhNew_3 = (TextView) view.findViewById(R.id.tv_dnl_szzh_new_3);

        mTextDnlSzzhMyBest_4 = (TextView) view.findViewById(R.id.tv_dnl_szzh_my_best_4);
        mTextDnlSzzhAllBest_4 = (TextView) view.findViewById(R.id.tv_dnl_szzh_all_best_4);
        mTextDnlSzzhNew_4 = (TextView) view.findViewById(R.id.tv_dnl_szzh_new_4);

        mTextDnlSzzhMyBest_5 = (TextView) view.findViewById(R.id.tv_dnl_szzh_my_best_5);
        mTextDnlSzzhAllBest_5 = (TextView) view.findViewById(R.id.tv_dnl_szzh_all_best_5);
        mTextDnlSzzhNew_5 = (TextView) view.findViewById(R.id.tv_dnl_szzh_new_5);

        mTextDnlSzzhMyBest_6 = (TextView) view.findViewById(R.id.tv_dnl_szzh_my_best_6);
        mTextDnlSzzhAllBest_6 = (TextView) view.findViewById(R.id.tv_dnl_szzh_all_best_6);
        mTextDnlSzzhNew_6 = (TextView) view.findViewById(R.id.tv_dnl_szzh_new_6);

        mTextDnlSzzhMyBest_7 = (TextView) view.findViewById(R.id.tv_dnl_szzh_my_best_7);
        mTextDnlSzzhAllBest_7 = (TextView) view.findViewById(R.id.tv_dnl_szzh_all_best_7);
        mTextDnlSzzhNew_7 = (TextView) view.findViewById(R.id.tv_dnl_szzh_new_7);

        mTextDnlCsdrCnt = (TextView) view.findViewById(R.id.tv_dnl_csdr_cnt);
        mTextDnlCsdrRightCnt = (TextView) view.findViewById(R.id.tv_dnl_csdr_right_cnt);
        mTextDnlCsdrErrorCnt = (TextView) view.findViewById(R.id.tv_dnl_csdr_error_cnt);
        mTextDnlCsdrRate = (TextView) view.findViewById(R.id.tv_dnl_csdr_rate);

        // Default selection is the set page and the first dnl sub-page. These calls use views
        // found above, so they must stay after every lookup; the first also reads the stored age
        // to decide whether the chart wrapper shows.
        selectSetOrDnlPage(0);
        selectDnlTypePage(0);
    }

    /**
     * Makes a title row fold its result block. Wiring is skipped when any of the four views is
     * missing from the layout, so that section keeps its inflated state.
     */
    private void bindExpandArea(FitSizeLinearLayout llContent, FrameLayout layout, ImageView ivArrow, LinearLayout llCj) {
        if (llContent != null && layout != null && ivArrow != null && llCj != null) {
            layout.setOnClickListener(new CustClickListener() {

                private boolean isAnimation;

                @Override
                protected void onViewClick(View view) {
                    // llCj's visibility is the only expand state. Collapsing hides it, shows
                    // plan_date_up and sets all four corner radii to 5 fitted dp. Expanding shows
                    // it, shows plan_date_down and passes 20, 20, 5, 5.
                    if(llCj.getVisibility() == View.VISIBLE){
                        llCj.setVisibility(View.GONE);
                        ivArrow.setImageResource(R.mipmap.plan_date_up);
                        llContent.setFourCornerRadius(ScreenUtils.getFitScreenSizeDp2Px(mActivity, 5)
                            , ScreenUtils.getFitScreenSizeDp2Px(mActivity, 5)
                            , ScreenUtils.getFitScreenSizeDp2Px(mActivity, 5)
                            , ScreenUtils.getFitScreenSizeDp2Px(mActivity, 5));
                    }else{
                        llCj.setVisibility(View.VISIBLE);
                        ivArrow.setImageResource(R.mipmap.plan_date_down);
                        llContent.setFourCornerRadius(ScreenUtils.getFitScreenSizeDp2Px(mActivity, 20)
                                , ScreenUtils.getFitScreenSizeDp2Px(mActivity, 20)
                                , ScreenUtils.getFitScreenSizeDp2Px(mActivity, 5)
                                , ScreenUtils.getFitScreenSizeDp2Px(mActivity, 5));
                    }
                }
            });
        }
    }

    /**
     * Single entry point for clicks routed through mClickListener. It filters repeated taps, waits
     * for the data view, then dispatches on the view id.
     */
    private void onPageViewClick(View view){
        // When the anti-shake check returns true, the tap counts as a repeat and is dropped.
        if(mAntiShake.check(view)){
            return;
        }
        // Until the data view is attached, its pages and tab views are unbound, so every click is
        // ignored, including the rank and age rows in the header.
        if(mViewData == null){
            return;
        }
        int viewId = view.getId();
        // Only ids compared below have an effect; clicks on any other view routed here are
        // ignored.
        if(viewId == R.id.ll_rank){
            startActivity(new Intent(mActivity, ZzlRankActivity.class));
        }else if(viewId == R.id.rl_title_jyl){
            selectDnlTypePage(0);
        }else if(viewId == R.id.rl_title_ljl){
            selectDnlTypePage(1);
        }else if(viewId == R.id.rl_title_fyl){
            selectDnlTypePage(2);
        }else if(viewId == R.id.rl_title_jsl){
            selectDnlTypePage(3);
        }else if(viewId == R.id.fl_set_title){
            selectSetOrDnlPage(0);
        }else if(viewId == R.id.fl_dnl_title){
            selectSetOrDnlPage(1);
        }else if(viewId == R.id.ll_set_age){
            // Opens the age picker in the activity's float frame. On confirm, the first argument
            // is the chosen age: it is stored through ResultRuleUtil, the prompt row is swapped
            // for the rate row, and the report is loaded again so age-dependent texts refresh.
            FloatShowUtil.showSetAgeFloat(mActivity, mActivity.getmFrameFloat(), false, new IOnBtnClick() {
                @Override
                public void onClick(Object... o) {
                    if(o != null && o.length > 0){
                        // Casting an Object to int unboxes an Integer; any other type in o[0]
                        // throws ClassCastException here.
                        int age = (int)o[0];
                        ResultRuleUtil.setAge(mActivity, age);
                        mLinearSetAge.setVisibility(View.GONE);
                        mLineatTlrContent.setVisibility(View.VISIBLE);
                        getCjData();
                    }
                }
            });
        }else if(viewId == R.id.ll_has_age_content){
            // This row reopens the picker only when an age is already stored. A getAge result
            // below zero means there is none, and in that case ll_set_age is the entry point.
            if(ResultRuleUtil.getAge(mActivity) < 0){
                return;
            }
            FloatShowUtil.showSetAgeFloat(mActivity, mActivity.getmFrameFloat(), false, new IOnBtnClick() {
                @Override
                public void onClick(Object... o) {
                    if(o != null && o.length > 0){
                        int age = (int)o[0];
                        ResultRuleUtil.setAge(mActivity, age);
                        mLinearSetAge.setVisibility(View.GONE);
                        mLineatTlrContent.setVisibility(View.VISIBLE);
                        getCjData();
                    }
                }
            });
        }

    }

    /**
     * Index 0 selects the set page; any other value selects the dnl page. The selected title gets
     * 9dp vertical padding and the other gets 7dp, making the active tab 4dp taller.
     */
    private void selectSetOrDnlPage(int index){
        if(index == 0){
            mLinearSetPage.setVisibility(View.VISIBLE);
            mTextSetTitle.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 16);
            mFrameSetTitle.setBackgroundColor(Color.parseColor("#24c68a"));
            mFrameSetTitle.setPadding(ScreenUtils.dp2px(mActivity, 13)
                    , ScreenUtils.dp2px(mActivity, 9), ScreenUtils.dp2px(mActivity, 13), ScreenUtils.dp2px(mActivity, 9));
            // On the set page, the chart shows only when an age is stored. Before setChartData has
            // run it is still empty, because its no-data text is blank.
            if(ResultRuleUtil.getAge(mActivity) < 0){
                mLinearChartContent.setVisibility(View.GONE);
            }else{
                mLinearChartContent.setVisibility(View.VISIBLE);
            }

            mLinearDnlPage.setVisibility(View.GONE);
            mTextDnlTitle.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 16);
            mFrameDnlTitle.setBackgroundColor(Color.parseColor("#c8cdf6"));
            mFrameDnlTitle.setPadding(ScreenUtils.dp2px(mActivity, 13)
                    , ScreenUtils.dp2px(mActivity, 7), ScreenUtils.dp2px(mActivity, 13), ScreenUtils.dp2px(mActivity, 7));
        }else{
            mLinearSetPage.setVisibility(View.GONE);
            mTextSetTitle.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 15);
            mFrameSetTitle.setBackgroundColor(Color.parseColor("#9fe0c9"));
            mFrameSetTitle.setPadding(ScreenUtils.dp2px(mActivity, 13)
                    , ScreenUtils.dp2px(mActivity, 7), ScreenUtils.dp2px(mActivity, 13), ScreenUtils.dp2px(mActivity, 7));

            // The chart belongs to the set page, so it is hidden whenever the dnl page is
            // selected, whatever data it holds.
            mLinearChartContent.setVisibility(View.GONE);
            mLinearDnlPage.setVisibility(View.VISIBLE);
            mTextDnlTitle.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 16);
            mFrameDnlTitle.setBackgroundColor(Color.parseColor("#6d7efc"));
            mFrameDnlTitle.setPadding(ScreenUtils.dp2px(mActivity, 13)
                    , ScreenUtils.dp2px(mActivity, 9), ScreenUtils.dp2px(mActivity, 13), ScreenUtils.dp2px(mActivity, 9));
        }
    }

    /**
     * Shows one dnl sub-page, its title background and its indicator. An index outside 0 to 3
     * leaves all four hidden.
     */
    private void selectDnlTypePage(int index){
        // Hiding everything first means only the branch for the requested index turns views back
        // on, so two sub-pages can never be visible together.
        mViewTitleBg_jyl.setVisibility(View.GONE);
        mViewTitleBg_ljl.setVisibility(View.GONE);
        mViewTitleBg_fyl.setVisibility(View.GONE);
        mViewTitleBg_jsl.setVisibility(View.GONE);

        mViewTitleIndicator_jyl.setVisibility(View.GONE);
        mViewTitleIndicator_ljl.setVisibility(View.GONE);
        mViewTitleIndicator_fyl.setVisibility(View.GONE);
        mViewTitleIndicator_jsl.setVisibility(View.GONE);

        mLinearDnlPage_jly.setVisibility(View.GONE);
        mLinearDnlPage_ljl.setVisibility(View.GONE);
        mLinearDnlPage_fyl.setVisibility(View.GONE);
        mLinearDnlPage_jsl.setVisibility(View.GONE);

        if(index == 0){
            mLinearDnlPage_jly.setVisibility(View.VISIBLE);
            mViewTitleBg_jyl.setVisibility(View.VISIBLE);
            mViewTitleIndicator_jyl.setVisibility(View.VISIBLE);
        }else if(index == 1){
            mLinearDnlPage_ljl.setVisibility(View.VISIBLE);
            mViewTitleBg_ljl.setVisibility(View.VISIBLE);
            mViewTitleIndicator_ljl.setVisibility(View.VISIBLE);
        }else if(index == 2){
            mLinearDnlPage_fyl.setVisibility(View.VISIBLE);
            mViewTitleBg_fyl.setVisibility(View.VISIBLE);
            mViewTitleIndicator_fyl.setVisibility(View.VISIBLE);
        }else if(index == 3){
            mLinearDnlPage_jsl.setVisibility(View.VISIBLE);
            mViewTitleBg_jsl.setVisibility(View.VISIBLE);
            mViewTitleIndicator_jsl.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Loads the avatar through setHead, then posts a queryUserReport form request. On status 0, it
     * fills the header, the calendar, the chart and the result tables in that order.
     */
    private void getCjData() {
        // The avatar is refreshed on every report load through its own request; its result does
        // not depend on this one.
        setHead();

        HashMap<String, String> permetes = new HashMap<>();

        // The action parameter chooses the server operation; the response is expected to match
        // BaoGaoBean.
        permetes.put("action", "queryUserReport");

        HttpUtil.getInstance().postFormRequest(mActivity, "https://api.example//miniapp/setfg/setfg.ashx", permetes, "", new HttpUtil.DataCallBack() {
            @Override
            public void requestSuccess(String result) throws Exception {
                // The whole response is parsed with mGson before the status is checked.
                BaoGaoBean baoGaoBean = mGson.fromJson(result, BaoGaoBean.class);

                // Status 0 means success. Any other status hands the raw result to
                // RequestFailStausUtil and leaves every view unchanged.
                if (baoGaoBean.getStatus() == 0) {
                    String zzl = baoGaoBean.getZzl();
                    String xldays = baoGaoBean.getXldays();
                    String tlr_rate = baoGaoBean.getTlr_rate();
                    String age = baoGaoBean.getAge();
                    String qwzj_tips = baoGaoBean.getQwzj_tips();

                    // Tips arrive URL-encoded. The one-argument URLDecoder.decode uses the
                    // platform default charset and turns "+" into a space.
                    if (!TextUtils.isEmpty(qwzj_tips)) {
                        mTextSetQwzjTips.setText(URLDecoder.decode(qwzj_tips));
                    }

                    // The server's age is shown only when an age is also stored locally. If either
                    // is missing, the "?" and the set-age prompt come back and the rate row is
                    // hidden.
                    if (ResultRuleUtil.getAge(mActivity) >= 0 && !TextUtils.isEmpty(age)) {
                        mTextAge.setText(age);
                        mTextAge.setTextColor(Color.parseColor("#1a1a1a"));
                        mLinearSetAge.setVisibility(View.GONE);
                        mLineatTlrContent.setVisibility(View.VISIBLE);
                    } else {
                        mTextAge.setText("?");
                        mTextAge.setTextColor(Color.parseColor("#24c68a"));
                        mLinearSetAge.setVisibility(View.VISIBLE);
                        mLineatTlrContent.setVisibility(View.GONE);
                    }

                    // Empty values fall back to "--" for zzl and "0" for xldays, so the header
                    // never keeps text from an earlier response.
                    mTextTopZzl.setText(TextUtils.isEmpty(zzl) ? "--" : zzl);

                    mTextTopXlDays.setText(TextUtils.isEmpty(xldays) ? "0" : xldays);

                    // An empty tlr_rate shows 0%. Otherwise the value times 100 is truncated, so
                    // "0.456" shows 45%.
                    mTextTlrRate.setText(TextUtils.isEmpty(tlr_rate) ? "0%" : (int) (Float.parseFloat(tlr_rate) * 100) + "%");
                    List<BaoGaoBean.DkItemsBean> dk_items = baoGaoBean.getDk_items();
                    // The calendar is rebuilt from dk_items; the chart and result tables follow
                    // and do not depend on it.
                    setDkData(dk_items);

                    List<ZzlCharBean> zzl_items = baoGaoBean.getZzl_items();
                    List<ZzlCharBean> yq_zzl_items = baoGaoBean.getYq_zzl_items();
                    setChartData(zzl_items, yq_zzl_items);

                    List<BaoGaoBean.CjItemsBean> cj_items = baoGaoBean.getCj_items();
                    setCjData(cj_items);
                } else {
                    // The failure status is handled by a shared helper and nothing on screen is
                    // changed.
                    RequestFailStausUtil.handlerRequestErrorStatus(mActivity, result);
                }
            }

            @Override
            public void requestFailure(Request request, IOException e) {

            }
        });
    }

    /**
     * Rebuilds the calendar for the device's current month. The first row starts with the trailing
     * days of the previous month, and each cell carries a status and a finished flag.
     */
    private void setDkData(List<BaoGaoBean.DkItemsBean> list) {
        // 日历：
        // 1.获得当前月份是几天，哪一天第一天
        mListDkData.clear();
        // The device clock decides which month is shown and which day counts as today, regardless
        // of the dates the server sends.
        Calendar calendar = Calendar.getInstance();
        // Calendar.MONTH is 0-based, so one is added for display and for the date comparison in
        // isFinishDk.
        int month = calendar.get(Calendar.MONTH) + 1;
        mTextMonth.setText(month + "月");
        int year = calendar.get(Calendar.YEAR);
        int today = calendar.get(Calendar.DAY_OF_MONTH);
        // The day count of the current month, such as 28 to 31; these days fill the cells after
        // the leading padding.
        int actualMaximum = calendar.getActualMaximum(Calendar.DAY_OF_MONTH);
        // Moving to day 1 gives the weekday the month starts on, which decides how much padding
        // comes first.
        calendar.set(Calendar.DAY_OF_MONTH, 1);
        int dayOfWeek = calendar.get(Calendar.DAY_OF_WEEK);
        // DAY_OF_WEEK runs from 1 (Sunday) to 7 (Saturday), so length is the number of padding
        // cells. A month starting on Wednesday (4) gets 3, and one starting on Sunday gets none.
        int length = dayOfWeek - 1;

        // 前面有上月的日期
        if (length > 0) {
            // Starting from day 1 before going back a month keeps the result inside the previous
            // month, whatever its length.
            calendar.set(Calendar.DAY_OF_MONTH, 1);
            calendar.add(Calendar.MONTH, -1);
            int actualMaximum1 = calendar.getActualMaximum(Calendar.DAY_OF_MONTH);
            // Year and month come from the moved calendar, so in January the padding days are
            // checked against December of the year before.
            int lastyear = calendar.get(Calendar.YEAR);
            int lastMonth = calendar.get(Calendar.MONTH) + 1;

            // Fills the last length days of the previous month. With 30 days in that month and
            // length 3, the cells are 28, 29 and 30.
            for (int day = actualMaximum1 - length + 1; day <= actualMaximum1; day++) {
                DkReportBean dkReportBean = new DkReportBean();
                // Padding days use status 0, the same as past days of the current month.
                dkReportBean.setDay_status(0);
                dkReportBean.setNum("" + day);

                dkReportBean.setFinishDk(isFinishDk(lastyear, lastMonth, day, list));
                mListDkData.add(dkReportBean);
            }
        }

        // Every day of the current month gets a cell; the row after the last day is not padded.
        for (int i = 1; i <= actualMaximum; i++) {
            DkReportBean dkReportBean = new DkReportBean();
            // Status 0 is before today, 1 is today and 2 is after today, all compared with the
            // device's day of the month.
            if (i < today) {
                // 前几天
                dkReportBean.setDay_status(0);
            } else if (i == today) {
                // 今天
                dkReportBean.setDay_status(1);
            } else {
                // 后几天
                dkReportBean.setDay_status(2);
            }
            dkReportBean.setNum("" + i);

            // Each cell is checked against the whole list, so the cost grows with the number of
            // cells times the number of dk items.
            dkReportBean.setFinishDk(isFinishDk(year, month, i, list));
            mListDkData.add(dkReportBean);
        }

        // The list is replaced as a whole, so the adapter is told to redraw everything.
        mDkAdapter.notifyDataSetChanged();
    }

    /**
     * Returns true when some item's decoded dtime text equals the given date formatted as
     * yyyy-MM-dd; a null list gives false. month is 1-based here.
     */
    private boolean isFinishDk(int year, int month, int date, List<BaoGaoBean.DkItemsBean> list) {
        if (list == null) {
            return false;
        }

        // One Calendar is reused for every comparison. Only year, month and day are set, and the
        // format ignores the time of day.
        Calendar calendar = Calendar.getInstance();

        for (BaoGaoBean.DkItemsBean dkItemsBean : list) {
            String dtime = dkItemsBean.getDtime();

            if (TextUtils.isEmpty(dtime)) {
                return false;
            } else {
                String timeStr = URLDecoder.decode(dtime);

                // The pattern pads month and day to two digits, so dtime has to use the same
                // padding to match; no other date format is accepted.
                SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
                calendar.set(Calendar.YEAR, year);
                // Converts the 1-based month back to Calendar's 0-based field.
                calendar.set(Calendar.MONTH, month - 1);
                calendar.set(Calendar.DAY_OF_MONTH, date);


                if (timeStr.equals(sdf.format(calendar.getTimeInMillis()))) {
                    return true;
                }
            }
        }

        return false;
    }

    /**
     * Plots zzl_items as a line indexed 0 to n-1, plus yq_zzl_items as a second line when it has
     * the same length. It sets both axis ranges from the values and shows the wrapper when the set
     * page and a stored age allow it.
     */
    private void setChartData(final List<ZzlCharBean> zzl_items, List<ZzlCharBean> yq_zzl_items) {
        // With null or empty zzl_items nothing is touched: the previous chart data and wrapper
        // visibility stay as they were.
        if (zzl_items != null && zzl_items.size() > 0) {
            // The index of the last point; for 7 points the x axis runs from 0 to 6.
            int size1 = zzl_items.size() - 1;

            XAxis xAxis = mChart.getXAxis();
            // Fixing the x range to 0 through n-1 and forcing n labels puts one label on each
            // point index.
            xAxis.setAxisMinimum(0);
            xAxis.setAxisMaximum(size1);
            xAxis.setLabelCount(zzl_items.size(), true);
            // The formatter captures this SimpleDateFormat and Calendar and reuses them for every
            // label it draws.
            SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
            final Calendar calendar = Calendar.getInstance();
            xAxis.setValueFormatter(new IAxisValueFormatter() {
                @Override
                public String getFormattedValue(float value, AxisBase axis) {
                    // The axis value is truncated to an index into zzl_items, which lines up with
                    // the entries built below with x equal to their position.
                    int index = (int) value;

                    ZzlCharBean zzlCharBean = zzl_items.get(index);
                    String dtime = zzlCharBean.getDtime();

                    if (TextUtils.isEmpty(dtime)) {
                        return "";
                    } else {
                        try {
                            // dtime is URL-decoded and parsed as yyyy-MM-dd; any failure, parse
                            // errors included, gives an empty label for that point.
                            Date parse = sdf.parse(URLDecoder.decode(dtime));
                            calendar.setTime(parse);
                            int month = calendar.get(Calendar.MONTH) + 1;
                            int day = calendar.get(Calendar.DAY_OF_MONTH);

                            // Month and day are joined by a dot without zero padding.
                            return month + "." + day;
                        } catch (Exception e) {
                            e.printStackTrace();
                            return "";
                        }
                    }
                }
            });

            // Min and max start from the first point and are widened by every zzl value.
            Float minZzl = Float.parseFloat(zzl_items.get(0).getZzl());
            Float maxZzl = minZzl;
            for (ZzlCharBean item : zzl_items) {
                float v = Float.parseFloat(item.getZzl());
                minZzl = Math.min(minZzl, v);
                maxZzl = Math.max(maxZzl, v);
            }

            // Second-series values widen the range only when the series will actually be drawn,
            // which uses the same equal-size rule.
            if (yq_zzl_items != null) {
                if (zzl_items.size() == yq_zzl_items.size()) {
                    for (ZzlCharBean item : yq_zzl_items) {
                        float v = Float.parseFloat(item.getZzl());
                        minZzl = Math.min(minZzl, v);
                        maxZzl = Math.max(maxZzl, v);
                    }
                }
            }

            // The range is padded by 20% below and 10% above. For values 80 to 100: the minimum is
            // 80-4=76, cut off at 0, and the maximum is ceil(100+2)=102. For 3 to 4 it becomes 2
            // to 5.
            int minValue = (int) Math.max(0, minZzl - (maxZzl - minZzl) * 0.2f);
            int maxValue = (int) Math.ceil(maxZzl + (maxZzl - minZzl) * 0.1f);

            // A flat series would give an empty range. For all values 50, min and max are both 50,
            // so the maximum becomes ceil(75)=75 and the minimum 25.
            if (minValue == maxValue) {
                maxValue = (int) Math.ceil(maxValue * 1.5f);
                minValue = (int) (minValue * 0.5f);
            }


            YAxis leftAxis = mChart.getAxisLeft();
            leftAxis.setAxisMinimum(minValue);
            leftAxis.setAxisMaximum(maxValue);

            // Each entry's x is its position in the list, matching the label formatter's index
            // lookup.
            ArrayList<Entry> zzlValues = new ArrayList<>();

            for (int i = 0; i < zzl_items.size(); i++) {
                String zzl = zzl_items.get(i).getZzl();
                float zzlFloat = Float.parseFloat(zzl);

                zzlValues.add(new Entry(i, zzlFloat));
            }

            LineDataSet zzlSet;
            LineDataSet yqSet;
            // The label is empty because the legend is turned off in initView; the yq marker row
            // plays that role.
            zzlSet = new LineDataSet(zzlValues, "");

            zzlSet.setAxisDependency(YAxis.AxisDependency.LEFT);

            // Values are not drawn and touch is off, so the text size and highlight colour have no
            // visible effect in this configuration.
            zzlSet.setHighLightColor(Color.RED);
            // text size of values
            zzlSet.setDrawValues(false);
            zzlSet.setValueTextSize(12);
            zzlSet.setColor(Color.parseColor("#24c68a"));
            zzlSet.setCircleColor(Color.parseColor("#24c68a"));
            zzlSet.setCircleHoleColor(Color.parseColor("#ffffff"));
            zzlSet.setCircleRadius(3f);
            //线宽
            zzlSet.setLineWidth(2f);

            LineData lineData;

            // The second series is drawn only when it is non-null and has exactly one value per
            // zzl point. Otherwise a single-series LineData is used and the marker row is hidden.
            if (yq_zzl_items != null) {
                if (zzl_items.size() == yq_zzl_items.size()) {
                    ArrayList<Entry> yqValues = new ArrayList<>();

                    for (int i = 0; i < yq_zzl_items.size(); i++) {
                        String zzl = yq_zzl_items.get(i).getZzl();
                        float zzlFloat = Float.parseFloat(zzl);

                        yqValues.add(new Entry(i, zzlFloat));
                    }

                    yqSet = new LineDataSet(yqValues, "");

                    yqSet.setAxisDependency(YAxis.AxisDependency.LEFT);
                    yqSet.setHighLightColor(Color.RED);
                    yqSet.setDrawValues(false);
                    yqSet.setValueTextSize(12);
                    yqSet.setColor(Color.parseColor("#f47149"));
                    yqSet.setCircleColor(Color.parseColor("#f47149"));
                    yqSet.setCircleHoleColor(Color.parseColor("#ffffff"));
                    yqSet.setCircleRadius(3f);
                    yqSet.setLineWidth(2f);

                    // Both sets share the left axis range computed above.
                    lineData = new LineData(zzlSet, yqSet);
                    mLinearChartYuQiIndicator.setVisibility(View.VISIBLE);
                } else {
                    lineData = new LineData(zzlSet);
                    mLinearChartYuQiIndicator.setVisibility(View.GONE);
                }
            } else {
                lineData = new LineData(zzlSet);
                mLinearChartYuQiIndicator.setVisibility(View.GONE);
            }

            // setData replaces any earlier LineData, and invalidate redraws with the new axis
            // ranges.
            mChart.setData(lineData);
            mChart.invalidate();


            // The wrapper is shown here only once there is data. It checks the same two conditions
            // as selectSetOrDnlPage, so it stays hidden on the dnl page or without a stored age.
            if (mLinearSetPage.getVisibility() == View.VISIBLE
                    && ResultRuleUtil.getAge(mActivity) >= 0) {
                mLinearChartContent.setVisibility(View.VISIBLE);
            }
        }
    }

    /**
     * Chooses the avatar source. When getIsWxLogin is false, a bundled default image is used;
     * otherwise a getUserInfo request is posted and the decoded headurl is loaded as a circle.
     */
    private void setHead() {
        if (!SharedPreferencesUtil.getInstance(mActivity).getIsWxLogin()) {
            mImageHead.setImageResource(R.mipmap.mine_mrtx);
        } else {
            // The request carries only the action parameter; the response is expected to match
            // UserInfoBean.
            HashMap<String, String> permetes = new HashMap<>();

            permetes.put("action", "getUserInfo");

            HttpUtil.getInstance().postFormRequest(mActivity, "https://api.example//webservice/account/UserInfo.ashx", permetes, "", new HttpUtil.DataCallBack() {
                @Override
                public void requestSuccess(String result) throws Exception {
                    // An empty response is ignored and the current avatar stays.
                    if (TextUtils.isEmpty(result)) {
                        return;
                    }
                    UserInfoBean userInfoBean = mGson.fromJson(result, UserInfoBean.class);

                    // On status 0, an empty headurl also keeps the current avatar; other statuses
                    // go to the shared error handler.
                    if (userInfoBean.getStatus() == 0) {
                        String headurl = userInfoBean.getHeadurl();

                        if (!TextUtils.isEmpty(headurl)) {
                            // headurl arrives URL-encoded and is decoded before loading.
                            GlideUtil.loadCircleBitmap(mActivity, mImageHead, URLDecoder.decode(headurl));
                        }
                    } else {
                        RequestFailStausUtil.handlerRequestErrorStatus(mActivity, result);
                    }
                }

                @Override
                public void requestFailure(Request request, IOException e) {

                }
            });
        }
    }

    /**
     * Writes each result item into the views for its mtype and, where used, its leveltype. Items
     * of unknown type or level are skipped, and views without a matching item keep their previous
     * text.
     */
    private void setCjData(List<BaoGaoBean.CjItemsBean> cjItems){

        // A null or empty list changes nothing on either page.
        if(null != cjItems && cjItems.size() > 0){
            for (BaoGaoBean.CjItemsBean cjItemsBean : cjItems){
                // Null entries are skipped so one bad element does not stop the rest.
                if(null == cjItemsBean){
                    continue;
                }
                // mtype chooses the target group. No branch matches a null or unknown type, so
                // such items are dropped silently.
                String mType = cjItemsBean.getMtype();
                // szkj is count-style: MyBest shows rightcnt, not bestcj, and no "s" suffix is
                // added. Empty fields show "--".
                if("szkj".equals(mType)){
                    cjItemsBean.getLeveltype();
                    String rightcnt = cjItemsBean.getRightcnt();
                    String qw_bestcj = cjItemsBean.getQw_bestcj();
                    String lastcj = cjItemsBean.getLastcj(); // 最近一次
                    String playtimes = cjItemsBean.getPlaytimes();// 参与次数
                    mTextDnlSzkjCnt.setText(TextUtils.isEmpty(playtimes) ? "--" : playtimes);
                    mTextDnlSzkjMyBest.setText(TextUtils.isEmpty(rightcnt) ? "--" : rightcnt);
                    mTextDnlSzkjAllBest.setText(TextUtils.isEmpty(qw_bestcj) ? "--" : qw_bestcj);
                    mTextDnlSzkjNew.setText(TextUtils.isEmpty(lastcj) ? "--" : lastcj);
                }else if("sljy".equals(mType)){
                    cjItemsBean.getLeveltype();
                    String rightcnt = cjItemsBean.getRightcnt();
                    String qw_bestcj = cjItemsBean.getQw_bestcj();
                    String lastcj = cjItemsBean.getLastcj(); // 最近一次
                    String playtimes = cjItemsBean.getPlaytimes();// 参与次数
                    mTextDnlSljyCnt.setText(TextUtils.isEmpty(playtimes) ? "--" : playtimes);
                    mTextDnlSljyMyBest.setText(TextUtils.isEmpty(rightcnt) ? "--" : rightcnt);
                    mTextDnlSljyAllBest.setText(TextUtils.isEmpty(qw_bestcj) ? "--" : qw_bestcj);
                    mTextDnlSljyNew.setText(TextUtils.isEmpty(lastcj) ? "--" : lastcj);
                }else if("jyds".equals(mType)){
                    String leveltype = cjItemsBean.getLeveltype();// 关卡
                    String bestcj = cjItemsBean.getBestcj(); // 历史最佳
                    String qw_bestcj = cjItemsBean.getQw_bestcj();
                    String lastcj = cjItemsBean.getLastcj(); // 最近一次

                    TextView mTextBestcj = null;
                    TextView mTextQwBestcj = null;
                    TextView mTextLastcj = null;
                    // Comparison is by exact string, so " 2" or "02" would not match level 2.
                    if("2".equals(leveltype)){
                        mTextBestcj = mTextDnlJydsMyBest_2;
                        mTextQwBestcj = mTextDnlJydsAllBest_2;
                        mTextLastcj = mTextDnlJydsNew_2;
                    }else if("3".equals(leveltype)){
                        mTextBestcj = mTextDnlJydsMyBest_3;
                        mTextQwBestcj = mTextDnlJydsAllBest_3;
                        mTextLastcj = mTextDnlJydsNew_3;
                    }else if("4".equals(leveltype)){
                        mTextBestcj = mTextDnlJydsMyBest_4;
                        mTextQwBestcj = mTextDnlJydsAllBest_4;
                        mTextLastcj = mTextDnlJydsNew_4;
                    }
                    // The guard also covers a view id missing from the layout, which leaves its
                    // field null.
                    if(null != mTextBestcj && null != mTextQwBestcj && null != mTextLastcj){
                        // Times get an "s" suffix. An empty field shows "--" without one, so "12"
                        // shows as 12s.
                        mTextBestcj.setText(TextUtils.isEmpty(bestcj) ? "--" : bestcj + "s");
                        mTextQwBestcj.setText(TextUtils.isEmpty(qw_bestcj) ? "--" : qw_bestcj + "s");
                        mTextLastcj.setText(TextUtils.isEmpty(lastcj) ? "--" : lastcj + "s");
                    }
                }else if("xzfk".equals(mType)){
                    String leveltype = cjItemsBean.getLeveltype();// 关卡
                    String bestcj = cjItemsBean.getBestcj(); // 历史最佳
                    String qw_bestcj = cjItemsBean.getQw_bestcj();
                    String lastcj = cjItemsBean.getLastcj(); // 最近一次

                    TextView mTextBestcj = null;
                    TextView mTextQwBestcj = null;
                    TextView mTextLastcj = null;
                    if("3".equals(leveltype)){
                        mTextBestcj = mTextDnlXzfkMyBest_3;
                        mTextQwBestcj = mTextDnlXzfkAllBest_3;
                        mTextLastcj = mTextDnlXzfkNew_3;
                    }else if("4".equals(leveltype)){
                        mTextBestcj = mTextDnlXzfkMyBest_4;
                        mTextQwBestcj = mTextDnlXzfkAllBest_4;
                        mTextLastcj = mTextDnlXzfkNew_4;
                    }else if("5".equals(leveltype)){
                        mTextBestcj = mTextDnlXzfkMyBest_5;
                        mTextQwBestcj = mTextDnlXzfkAllBest_5;
                        mTextLastcj = mTextDnlXzfkNew_5;
                    }else if("6".equals(leveltype)){
                        mTextBestcj = mTextDnlXzfkMyBest_6;
                        mTextQwBestcj = mTextDnlXzfkAllBest_6;
                        mTextLastcj = mTextDnlXzfkNew_6;
                    }else if("7".equals(leveltype)){
                        mTextBestcj = mTextDnlXzfkMyBest_7;
                        mTextQwBestcj = mTextDnlXzfkAllBest_7;
                        mTextLastcj = mTextDnlXzfkNew_7;
                    }
                    if(null != mTextBestcj && null != mTextQwBestcj && null != mTextLastcj){
                        mTextBestcj.setText(TextUtils.isEmpty(bestcj) ? "--" : bestcj + "s");
                        mTextQwBestcj.setText(TextUtils.isEmpty(qw_bestcj) ? "--" : qw_bestcj + "s");
                        mTextLastcj.setText(TextUtils.isEmpty(lastcj) ? "--" : lastcj + "s");
                    }
                }else if("kspp".equals(mType)){
                    String leveltype = cjItemsBean.getLeveltype();// 关卡
                    String rightcnt = cjItemsBean.getRightcnt();
                    String qw_bestcj = cjItemsBean.getQw_bestcj();
                    String lastcj = cjItemsBean.getLastcj(); // 最近一次

                    TextView mTextBestcj = null;
                    TextView mTextQwBestcj = null;
                    TextView mTextLastcj = null;
                    if("4".equals(leveltype)){
                        mTextBestcj = mTextDnlKsppMyBest_4;
                        mTextQwBestcj = mTextDnlKsppAllBest_4;
                        mTextLastcj = mTextDnlKsppNew_4;
                    }else if("6".equals(leveltype)){
                        mTextBestcj = mTextDnlKsppMyBest_6;
                        mTextQwBestcj = mTextDnlKsppAllBest_6;
                        mTextLastcj = mTextDnlKsppNew_6;
                    }
                    if(null != mTextBestcj && null != mTextQwBestcj && null != mTextLastcj){
                        mTextBestcj.setText(TextUtils.isEmpty(rightcnt) ? "--" : rightcnt);
                        mTextQwBestcj.setText(TextUtils.isEmpty(qw_bestcj) ? "--" : qw_bestcj);
                        mTextLastcj.setText(TextUtils.isEmpty(lastcj) ? "--" : lastcj);
                    }
                }else if("ysbh".equals(mType)){
                    String bestcj = cjItemsBean.getBestcj(); // 历史最佳
                    String qw_bestcj = cjItemsBean.getQw_bestcj();
                    String lastcj = cjItemsBean.getLastcj(); // 最近一次
                    String playtimes = cjItemsBean.getPlaytimes();// 参与次数
                    mTextDnlYsbhCnt.setText(TextUtils.isEmpty(playtimes) ? "--" : playtimes);
                    mTextDnlYsbhMyBest.setText(TextUtils.isEmpty(bestcj) ? "--" : bestcj  + "s");
                    mTextDnlYsbhAllBest.setText(TextUtils.isEmpty(qw_bestcj) ? "--" : qw_bestcj  + "s");
                    mTextDnlYsbhNew.setText(TextUtils.isEmpty(lastcj) ? "--" : lastcj + "s");
                }else if("txsj".equals(mType)){
                    cjItemsBean.getLeveltype();
                    String rightcnt = cjItemsBean.getRightcnt();
                    String qw_bestcj = cjItemsBean.getQw_bestcj();
                    String lastcj = cjItemsBean.getLastcj(); // 最近一次
                    String playtimes = cjItemsBean.getPlaytimes();// 参与次数
                    mTextDnlTxsjCnt.setText(TextUtils.isEmpty(playtimes) ? "--" : playtimes);
                    mTextDnlTxsjMyBest.setText(TextUtils.isEmpty(rightcnt) ? "--" : rightcnt);
                    mTextDnlTxsjAllBest.setText(TextUtils.isEmpty(qw_bestcj) ? "--" : qw_bestcj);
                    mTextDnlTxsjNew.setText(TextUtils.isEmpty(lastcj) ? "--" : lastcj);
                }else if("txbh".equals(mType)){
                    String bestcj = cjItemsBean.getBestcj(); // 历史最佳
                    String qw_bestcj = cjItemsBean.getQw_bestcj();
                    String lastcj = cjItemsBean.getLastcj(); // 最近一次
                    String playtimes = cjItemsBean.getPlaytimes();// 参与次数
                    mTextDnlTxbhCnt.setText(TextUtils.isEmpty(playtimes) ? "--" : playtimes);
                    mTextDnlTxbhMyBest.setText(TextUtils.isEmpty(bestcj) ? "--" : bestcj  + "s");
                    mTextDnlTxbhAllBest.setText(TextUtils.isEmpty(qw_bestcj) ? "--" : qw_bestcj  + "s");
                    mTextDnlTxbhNew.setText(TextUtils.isEmpty(lastcj) ? "--" : lastcj + "s");
                }else if("tx_4g".equals(mType)){
                    String bestcj = cjItemsBean.getBestcj(); // 历史最佳
                    String qw_bestcj = cjItemsBean.getQw_bestcj();
                    String lastcj = cjItemsBean.getLastcj(); // 最近一次
                    String playtimes = cjItemsBean.getPlaytimes();// 参与次数
                    mTextDnlTxsdCnt.setText(TextUtils.isEmpty(playtimes) ? "--" : playtimes);
                    mTextDnlTxsdMyBest.setText(TextUtils.isEmpty(bestcj) ? "--" : bestcj  + "s");
                    mTextDnlTxsdAllBest.setText(TextUtils.isEmpty(qw_bestcj) ? "--" : qw_bestcj  + "s");
                    mTextDnlTxsdNew.setText(TextUtils.isEmpty(lastcj) ? "--" : lastcj + "s");
                }else if("hnt".equals(mType)){
                    String leveltype = cjItemsBean.getLeveltype();// 关卡
                    String bestcj = cjItemsBean.getBestcj(); // 历史最佳
                    String qw_bestcj = cjItemsBean.getQw_bestcj();
                    String lastcj = cjItemsBean.getLastcj(); // 最近一次

                    TextView mTextBestcj = null;
                    TextView mTextQwBestcj = null;
                    TextView mTextLastcj = null;
                    if("3".equals(leveltype)){
                        mTextBestcj = mTextDnlHntMyBest_3;
                        mTextQwBestcj = mTextDnlHntAllBest_3;
                        mTextLastcj = mTextDnlHntNew_3;
                    }else if("4".equals(leveltype)){
                        mTextBestcj = mTextDnlHntMyBest_4;
                        mTextQwBestcj = mTextDnlHntAllBest_4;
                        mTextLastcj = mTextDnlHntNew_4;
                    }else if("5".equals(leveltype)){
                        mTextBestcj = mTextDnlHntMyBest_5;
                        mTextQwBestcj = mTextDnlHntAllBest_5;
                        mTextLastcj = mTextDnlHntNew_5;
                    }else if("6".equals(leveltype)){
                        mTextBestcj = mTextDnlHntMyBest_6;
                        mTextQwBestcj = mTextDnlHntAllBest_6;
                        mTextLastcj = mTextDnlHntNew_6;
                    }else if("7".equals(leveltype)){
                        mTextBestcj = mTextDnlHntMyBest_7;
                        mTextQwBestcj = mTextDnlHntAllBest_7;
                        mTextLastcj = mTextDnlHntNew_7;
                    }else if("8".equals(leveltype)){
                        mTextBestcj = mTextDnlHntMyBest_8;
                        mTextQwBestcj = mTextDnlHntAllBest_8;
                        mTextLastcj = mTextDnlHntNew_8;
                    }else if("9".equals(leveltype)){
                        mTextBestcj = mTextDnlHntMyBest_9;
                        mTextQwBestcj = mTextDnlHntAllBest_9;
                        mTextLastcj = mTextDnlHntNew_9;
                    }else if("10".equals(leveltype)){
                        mTextBestcj = mTextDnlHntMyBest_10;
                        mTextQwBestcj = mTextDnlHntAllBest_10;
                        mTextLastcj = mTextDnlHntNew_10;
                    }
                    if(null != mTextBestcj && null != mTextQwBestcj && null != mTextLastcj){
                        mTextBestcj.setText(TextUtils.isEmpty(bestcj) ? "--" : bestcj + "s");
                        mTextQwBestcj.setText(TextUtils.isEmpty(qw_bestcj) ? "--" : qw_bestcj + "s");
                        mTextLastcj.setText(TextUtils.isEmpty(lastcj) ? "--" : lastcj + "s");
                    }
                }else if("mglx".equals(mType)){
                    String bestcj = cjItemsBean.getBestcj(); // 历史最佳
                    String qw_bestcj = cjItemsBean.getQw_bestcj();
                    String lastcj = cjItemsBean.getLastcj(); // 最近一次
                    String playtimes = cjItemsBean.getPlaytimes();// 参与次数
                    mTextDnlMglxCnt.setText(TextUtils.isEmpty(playtimes) ? "--" : playtimes);
                    mTextDnlMglxMyBest.setText(TextUtils.isEmpty(bestcj) ? "--" : bestcj  + "s");
                    mTextDnlMglxAllBest.setText(TextUtils.isEmpty(qw_bestcj) ? "--" : qw_bestcj  + "s");
                    mTextDnlMglxNew.setText(TextUtils.isEmpty(lastcj) ? "--" : lastcj + "s");
                }else if("zhss".equals(mType)){
                    String bestcj = cjItemsBean.getBestcj(); // 历史最佳
                    String qw_bestcj = cjItemsBean.getQw_bestcj();
                    String lastcj = cjItemsBean.getLastcj(); // 最近一次
                    String playtimes = cjItemsBean.getPlaytimes();// 参与次数
                    mTextDnlZhssCnt.setText(TextUtils.isEmpty(playtimes) ? "--" : playtimes);
                    mTextDnlZhssMyBest.setText(TextUtils.isEmpty(bestcj) ? "--" : bestcj  + "s");
                    mTextDnlZhssAllBest.setText(TextUtils.isEmpty(qw_bestcj) ? "--" : qw_bestcj  + "s");
                    mTextDnlZhssNew.setText(TextUtils.isEmpty(lastcj) ? "--" : lastcj + "s");
                }else if("szhrd".equals(mType)){
                    String leveltype = cjItemsBean.getLeveltype();// 关卡
                    String bestcj = cjItemsBean.getBestcj(); // 历史最佳
                    String qw_bestcj = cjItemsBean.getQw_bestcj();
                    String lastcj = cjItemsBean.getLastcj(); // 最近一次

                    TextView mTextBestcj = null;
                    TextView mTextQwBestcj = null;
                    TextView mTextLastcj = null;
                    if("3".equals(leveltype)){
                        mTextBestcj = mTextDnlSzhrdMyBest_3;
                        mTextQwBestcj = mTextDnlSzhrdAllBest_3;
                        mTextLastcj = mTextDnlSzhrdNew_3;
                    }else if("4".equals(leveltype)){
                        mTextBestcj = mTextDnlSzhrdMyBest_4;
                        mTextQwBestcj = mTextDnlSzhrdAllBest_4;
                        mTextLastcj = mTextDnlSzhrdNew_4;
                    }else if("5".equals(leveltype)){
                        mTextBestcj = mTextDnlSzhrdMyBest_5;
                        mTextQwBestcj = mTextDnlSzhrdAllBest_5;
                        mTextLastcj = mTextDnlSzhrdNew_5;
                    }else if("6".equals(leveltype)){
                        mTextBestcj = mTextDnlSzhrdMyBest_6;
                        mTextQwBestcj = mTextDnlSzhrdAllBest_6;
                        mTextLastcj = mTextDnlSzhrdNew_6;
                    }else if("7".equals(leveltype)){
                        mTextBestcj = mTextDnlSzhrdMyBest_7;
                        mTextQwBestcj = mTextDnlSzhrdAllBest_7;
                        mTextLastcj = mTextDnlSzhrdNew_7;
                    }else if("8".equals(leveltype)){
                        mTextBestcj = mTextDnlSzhrdMyBest_8;
                        mTextQwBestcj = mTextDnlSzhrdAllBest_8;
                        mTextLastcj = mTextDnlSzhrdNew_8;
                    }
                    if(null != mTextBestcj && null != mTextQwBestcj && null != mTextLastcj){
                        mTextBestcj.setText(TextUtils.isEmpty(bestcj) ? "--" : bestcj + "s");
                        mTextQwBestcj.setText(TextUtils.isEmpty(qw_bestcj) ? "--" : qw_bestcj + "s");
                        mTextLastcj.setText(TextUtils.isEmpty(lastcj) ? "--" : lastcj + "s");
                    }
                }else if("dds".equals(mType)){
                    String leveltype = cjItemsBean.getLeveltype();// 关卡
                    String bestcj = cjItemsBean.getBestcj(); // 历史最佳
                    String qw_bestcj = cjItemsBean.getQw_bestcj();
                    String lastcj = cjItemsBean.getLastcj(); // 最近一次

                    TextView mTextBestcj = null;
                    TextView mTextQwBestcj = null;
                    TextView mTextLastcj = null;
                    if("3".equals(leveltype)){
                        mTextBestcj = mTextDnlDdsMyBest_3;
                        mTextQwBestcj = mTextDnlDdsAllBest_3;
                        mTextLastcj = mTextDnlDdsNew_3;
                    }else if("4".equals(leveltype)){
                        mTextBestcj = mTextDnlDdsMyBest_4;
                        mTextQwBestcj = mTextDnlDdsAllBest_4;
                        mTextLastcj = mTextDnlDdsNew_4;
                    }else if("5".equals(leveltype)){
                        mTextBestcj = mTextDnlDdsMyBest_5;
                        mTextQwBestcj = mTextDnlDdsAllBest_5;
                        mTextLastcj = mTextDnlDdsNew_5;
                    }else if("6".equals(leveltype)){
                        mTextBestcj = mTextDnlDdsMyBest_6;
                        mTextQwBestcj = mTextDnlDdsAllBest_6;
                        mTextLastcj = mTextDnlDdsNew_6;
                    }
                    if(null != mTextBestcj && null != mTextQwBestcj && null != mTextLastcj){
                        mTextBestcj.setText(TextUtils.isEmpty(bestcj) ? "--" : bestcj + "s");
                        mTextQwBestcj.setText(TextUtils.isEmpty(qw_bestcj) ? "--" : qw_bestcj + "s");
                        mTextLastcj.setText(TextUtils.isEmpty(lastcj) ? "--" : lastcj + "s");
                    }
                }else if("czys".equals(mType)){
                    String bestcj = cjItemsBean.getBestcj(); // 历史最佳
                    String qw_bestcj = cjItemsBean.getQw_bestcj();
                    String lastcj = cjItemsBean.getLastcj(); // 最近一次
                    String playtimes = cjItemsBean.getPlaytimes();// 参与次数
                    mTextDnlCzysCnt.setText(TextUtils.isEmpty(playtimes) ? "--" : playtimes);
                    mTextDnlCzysMyBest.setText(TextUtils.isEmpty(bestcj) ? "--" : bestcj  + "s");
                    mTextDnlCzysAllBest.setText(TextUtils.isEmpty(qw_bestcj) ? "--" : qw_bestcj  + "s");
                    mTextDnlCzysNew.setText(TextUtils.isEmpty(lastcj) ? "--" : lastcj + "s");
                }else if("jsfy".equals(mType)){
                    String bestcj = cjItemsBean.getBestcj(); // 历史最佳
                    String qw_bestcj = cjItemsBean.getQw_bestcj();
                    String lastcj = cjItemsBean.getLastcj(); // 最近一次
                    String playtimes = cjItemsBean.getPlaytimes();// 参与次数
                    mTextDnlJsfyCnt.setText(TextUtils.isEmpty(playtimes) ? "--" : playtimes);
                    mTextDnlJsfyMyBest.setText(TextUtils.isEmpty(bestcj) ? "--" : bestcj  + "s");
                    mTextDnlJsfyAllBest.setText(TextUtils.isEmpty(qw_bestcj) ? "--" : qw_bestcj  + "s");
                    mTextDnlJsfyNew.setText(TextUtils.isEmpty(lastcj) ? "--" : lastcj + "s");
                }else if("yshx".equals(mType)){
                    String bestcj = cjItemsBean.getBestcj(); // 历史最佳
                    String qw_bestcj = cjItemsBean.getQw_bestcj();
                    String lastcj = cjItemsBean.getLastcj(); // 最近一次
                    String playtimes = cjItemsBean.getPlaytimes();// 参与次数
                    mTextDnlYshxCnt.setText(TextUtils.isEmpty(playtimes) ? "--" : playtimes);
                    mTextDnlYshxMyBest.setText(TextUtils.isEmpty(bestcj) ? "--" : bestcj  + "s");
                    mTextDnlYshxAllBest.setText(TextUtils.isEmpty(qw_bestcj) ? "--" : qw_bestcj  + "s");
                    mTextDnlYshxNew.setText(TextUtils.isEmpty(lastcj) ? "--" : lastcj + "s");
                }else if("txdy".equals(mType)){
                    String bestcj = cjItemsBean.getBestcj(); // 历史最佳
                    String qw_bestcj = cjItemsBean.getQw_bestcj();
                    String lastcj = cjItemsBean.getLastcj(); // 最近一次
                    String playtimes = cjItemsBean.getPlaytimes();// 参与次数
                    mTextDnlTxdyCnt.setText(TextUtils.isEmpty(playtimes) ? "--" : playtimes);
                    mTextDnlTxdyMyBest.setText(TextUtils.isEmpty(bestcj) ? "--" : bestcj  + "s");
                    mTextDnlTxdyAllBest.setText(TextUtils.isEmpty(qw_bestcj) ? "--" : qw_bestcj  + "s");
                    mTextDnlTxdyNew.setText(TextUtils.isEmpty(lastcj) ? "--" : lastcj + "s");
                }else if("ktjjf".equals(mType)){
                    int rightcntInt = 0;
                    int wrongcntInt = 0;
                    if(!TextUtils.isEmpty(cjItemsBean.getRightcnt())){
                        rightcntInt =  Integer.parseInt(cjItemsBean.getRightcnt());
                    }
                    if(!TextUtils.isEmpty(cjItemsBean.getWrongcnt())){
                        wrongcntInt =  Integer.parseInt(cjItemsBean.getWrongcnt());
                    }
                    int zongcnt = rightcntInt + wrongcntInt;
                    // A total of zero or less shows "--" in all four views rather than dividing by
                    // zero.
                    if(zongcnt <= 0){
                        mTextDnlKtjjfCnt.setText("--");// 参与
                        mTextDnlKtjjfRightCnt.setText("--");// 正确
                        mTextDnlKtjjfErrorCnt.setText("--");// 错误
                        mTextDnlKtjjfRate.setText("--");// 比率
                    }else {
                        mTextDnlKtjjfCnt.setText(zongcnt + "");// 参与
                        mTextDnlKtjjfRightCnt.setText(rightcntInt + "");// 正确
                        mTextDnlKtjjfErrorCnt.setText(wrongcntInt + "");// 错误
                        // The rate is computed as a float, turned into its string, then rounded
                        // half-up to a whole number. Two right and one wrong gives 66.666664 and
                        // shows 67%; one right of eight gives 12.5 and shows 13%.
                        BigDecimal b1 = new BigDecimal(rightcntInt * 100.0f / zongcnt + "");
                        String tempStr = b1.setScale(0, BigDecimal.ROUND_HALF_UP).toString();
                        mTextDnlKtjjfRate.setText(tempStr + "%");// 比率
                    }
                }else if("kslx".equals(mType)){
                    int rightcntInt = 0;
                    int wrongcntInt = 0;
                    if(!TextUtils.isEmpty(cjItemsBean.getRightcnt())){
                        rightcntInt =  Integer.parseInt(cjItemsBean.getRightcnt());
                    }
                    if(!TextUtils.isEmpty(cjItemsBean.getWrongcnt())){
                        wrongcntInt =  Integer.parseInt(cjItemsBean.getWrongcnt());
                    }
                    int zongcnt = rightcntInt + wrongcntInt;
                    if(zongcnt <= 0){
                        mTextDnlKslxCnt.setText("--");// 参与
                        mTextDnlKslxRightCnt.setText("--");// 正确
                        mTextDnlKslxErrorCnt.setText("--");// 错误
                        mTextDnlKslxRate.setText("--");// 比率
                    }else {
                        mTextDnlKslxCnt.setText(zongcnt + "");// 参与
                        mTextDnlKslxRightCnt.setText(rightcntInt + "");// 正确
                        mTextDnlKslxErrorCnt.setText(wrongcntInt + "");// 错误
                        BigDecimal b1 = new BigDecimal(rightcntInt * 100.0f / zongcnt + "");
                        String tempStr = b1.setScale(0, BigDecimal.ROUND_HALF_UP).toString();
                        mTextDnlKslxRate.setText(tempStr + "%");// 比率
                    }
                }else if("ssdr".equals(mType)){
                    int rightcntInt = 0;
                    int wrongcntInt = 0;
                    if(!TextUtils.isEmpty(cjItemsBean.getRightcnt())){
                        rightcntInt =  Integer.parseInt(cjItemsBean.getRightcnt());
                    }
                    if(!TextUtils.isEmpty(cjItemsBean.getWrongcnt())){
                        wrongcntInt =  Integer.parseInt(cjItemsBean.getWrongcnt());
                    }
                    int zongcnt = rightcntInt + wrongcntInt;
                    if(zongcnt <= 0){
                        mTextDnlSsdrCnt.setText("--");// 参与
                        mTextDnlSsdrRightCnt.setText("--");// 正确
                        mTextDnlSsdrErrorCnt.setText("--");// 错误
                        mTextDnlSsdrRate.setText("--");// 比率
                    }else {
                        mTextDnlSsdrCnt.setText(zongcnt + "");// 参与
                        mTextDnlSsdrRightCnt.setText(rightcntInt + "");// 正确
                        mTextDnlSsdrErrorCnt.setText(wrongcntInt + "");// 错误
                        BigDecimal b1 = new BigDecimal(rightcntInt * 100.0f / zongcnt + "");
                        String tempStr = b1.setScale(0, BigDecimal.ROUND_HALF_UP).toString();
                        mTextDnlSsdrRate.setText(tempStr + "%");// 比率
                    }
                }else if("fhtk".equals(mType)){
                    int rightcntInt = 0;
                    int wrongcntInt = 0;
                    if(!TextUtils.isEmpty(cjItemsBean.getRightcnt())){
                        rightcntInt =  Integer.parseInt(cjItemsBean.getRightcnt());
                    }
                    if(!TextUtils.isEmpty(cjItemsBean.getWrongcnt())){
                        wrongcntInt =  Integer.parseInt(cjItemsBean.getWrongcnt());
                    }
                    int zongcnt = rightcntInt + wrongcntInt;
                    if(zongcnt <= 0){
                        mTextDnlFhtkCnt.setText("--");// 参与
                        mTextDnlFhtkRightCnt.setText("--");// 正确
                        mTextDnlFhtkErrorCnt.setText("--");// 错误
                        mTextDnlFhtkRate.setText("--");// 比率
                    }else {
                        mTextDnlFhtkCnt.setText(zongcnt + "");// 参与
                        mTextDnlFhtkRightCnt.setText(rightcntInt + "");// 正确
                        mTextDnlFhtkErrorCnt.setText(wrongcntInt + "");// 错误
                        BigDecimal b1 = new BigDecimal(rightcntInt * 100.0f / zongcnt + "");
                        String tempStr = b1.setScale(0, BigDecimal.ROUND_HALF_UP).toString();
                        mTextDnlFhtkRate.setText(tempStr + "%");// 比率
                    }
                }else if("szzh".equals(mType)){
                    String leveltype = cjItemsBean.getLeveltype();// 关卡
                    String bestcj = cjItemsBean.getBestcj(); // 历史最佳
                    String qw_bestcj = cjItemsBean.getQw_bestcj();
                    String lastcj = cjItemsBean.getLastcj(); // 最近一次

                    TextView mTextBestcj = null;
                    TextView mTextQwBestcj = null;
                    TextView mTextLastcj = null;
                    if("3".equals(leveltype)){
                        mTextBestcj = mTextDnlSzzhMyBest_3;
                        mTextQwBestcj = mTextDnlSzzhAllBest_3;
                        mTextLastcj = mTextDnlSzzhNew_3;
                    }else if("4".equals(leveltype)){
                        mTextBestcj = mTextDnlSzzhMyBest_4;
                        mTextQwBestcj = mTextDnlSzzhAllBest_4;
                        mTextLastcj = mTextDnlSzzhNew_4;
                    }else if("5".equals(leveltype)){
                        mTextBestcj = mTextDnlSzzhMyBest_5;
                        mTextQwBestcj = mTextDnlSzzhAllBest_5;
                        mTextLastcj = mTextDnlSzzhNew_5;
                    }else if("6".equals(leveltype)){
                        mTextBestcj = mTextDnlSzzhMyBest_6;
                        mTextQwBestcj = mTextDnlSzzhAllBest_6;
                        mTextLastcj = mTextDnlSzzhNew_6;
                    }else if("7".equals(leveltype)){
                        mTextBestcj = mTextDnlSzzhMyBest_7;
                        mTextQwBestcj = mTextDnlSzzhAllBest_7;
                        mTextLastcj = mTextDnlSzzhNew_7;
                    }
                    if(null != mTextBestcj && null != mTextQwBestcj && null != mTextLastcj){
                        mTextBestcj.setText(TextUtils.isEmpty(bestcj) ? "--" : bestcj + "s");
                        mTextQwBestcj.setText(TextUtils.isEmpty(qw_bestcj) ? "--" : qw_bestcj + "s");
                        mTextLastcj.setText(TextUtils.isEmpty(lastcj) ? "--" : lastcj + "s");
                    }
                }else if("csdr".equals(mType)){
                    int rightcntInt = 0;
                    int wrongcntInt = 0;
                    if(!TextUtils.isEmpty(cjItemsBean.getRightcnt())){
                        rightcntInt =  Integer.parseInt(cjItemsBean.getRightcnt());
                    }
                    if(!TextUtils.isEmpty(cjItemsBean.getWrongcnt())){
                        wrongcntInt =  Integer.parseInt(cjItemsBean.getWrongcnt());
                    }
                    int zongcnt = rightcntInt + wrongcntInt;
                    if(zongcnt <= 0){
                        mTextDnlCsdrCnt.setText("--");// 参与
                        mTextDnlCsdrRightCnt.setText("--");// 正确
                        mTextDnlCsdrErrorCnt.setText("--");// 错误
                        mTextDnlCsdrRate.setText("--");// 比率
                    }else {
                        mTextDnlCsdrCnt.setText(zongcnt + "");// 参与
                        mTextDnlCsdrRightCnt.setText(rightcntInt + "");// 正确
                        mTextDnlCsdrErrorCnt.setText(wrongcntInt + "");// 错误
                        BigDecimal b1 = new BigDecimal(rightcntInt * 100.0f / zongcnt + "");
                        String tempStr = b1.setScale(0, BigDecimal.ROUND_HALF_UP).toString();
                        mTextDnlCsdrRate.setText(tempStr + "%");// 比率
                    }
                }else if("jdan".equals(mType)){
                    String leveltype = cjItemsBean.getLeveltype();// 关卡
                    String bestcj = cjItemsBean.getBestcj(); // 历史最佳
                    String qw_bestcj = cjItemsBean.getQw_bestcj();
                    String lastcj = cjItemsBean.getLastcj(); // 最近一次

                    TextView mTextBestcj = null;
                    TextView mTextQwBestcj = null;
                    TextView mTextLastcj = null;
                    if("3".equals(leveltype)){
                        mTextBestcj = mTextSetMyBestJianDan_3;
                        mTextQwBestcj = mTextSetAllBestJianDan_3;
                        mTextLastcj = mTextSetNewJianDan_3;
                    }else if("4".equals(leveltype)){
                        mTextBestcj = mTextSetMyBestJianDan_4;
                        mTextQwBestcj = mTextSetAllBestJianDan_4;
                        mTextLastcj = mTextSetNewJianDan_4;
                    }else if("5".equals(leveltype)){
                        mTextBestcj = mTextSetMyBestJianDan_5;
                        mTextQwBestcj = mTextSetAllBestJianDan_5;
                        mTextLastcj = mTextSetNewJianDan_5;
                    }else if("6".equals(leveltype)){
                        mTextBestcj = mTextSetMyBestJianDan_6;
                        mTextQwBestcj = mTextSetAllBestJianDan_6;
                        mTextLastcj = mTextSetNewJianDan_6;
                    }else if("7".equals(leveltype)){
                        mTextBestcj = mTextSetMyBestJianDan_7;
                        mTextQwBestcj = mTextSetAllBestJianDan_7;
                        mTextLastcj = mTextSetNewJianDan_7;
                    }else if("8".equals(leveltype)){
                        mTextBestcj = mTextSetMyBestJianDan_8;
                        mTextQwBestcj = mTextSetAllBestJianDan_8;
                        mTextLastcj = mTextSetNewJianDan_8;
                    }
                    if(null != mTextBestcj && null != mTextQwBestcj && null != mTextLastcj){
                        mTextBestcj.setText(TextUtils.isEmpty(bestcj) ? "--" : bestcj + "s");
                        mTextQwBestcj.setText(TextUtils.isEmpty(qw_bestcj) ? "--" : qw_bestcj + "s");
                        mTextLastcj.setText(TextUtils.isEmpty(lastcj) ? "--" : lastcj + "s");
                    }
                }else if("js".equals(mType)){
                    String leveltype = cjItemsBean.getLeveltype();// 关卡
                    String bestcj = cjItemsBean.getBestcj(); // 历史最佳
                    String qw_bestcj = cjItemsBean.getQw_bestcj();
                    String lastcj = cjItemsBean.getLastcj(); // 最近一次

                    TextView mTextBestcj = null;
                    TextView mTextQwBestcj = null;
                    TextView mTextLastcj = null;
                    if("3".equals(leveltype)){
                        mTextBestcj = mTextSetMyBestJiShu_3;
                        mTextQwBestcj = mTextSetAllBestJiShu_3;
                        mTextLastcj = mTextSetNewJiShu_3;
                    }else if("4".equals(leveltype)){
                        mTextBestcj = mTextSetMyBestJiShu_4;
                        mTextQwBestcj = mTextSetAllBestJiShu_4;
                        mTextLastcj = mTextSetNewJiShu_4;
                    }else if("5".equals(leveltype)){
                        mTextBestcj = mTextSetMyBestJiShu_5;
                        mTextQwBestcj = mTextSetAllBestJiShu_5;
                        mTextLastcj = mTextSetNewJiShu_5;
                    }else if("6".equals(leveltype)){
                        mTextBestcj = mTextSetMyBestJiShu_6;
                        mTextQwBestcj = mTextSetAllBestJiShu_6;
                        mTextLastcj = mTextSetNewJiShu_6;
                    }else if("7".equals(leveltype)){
                        mTextBestcj = mTextSetMyBestJiShu_7;
                        mTextQwBestcj = mTextSetAllBestJiShu_7;
                        mTextLastcj = mTextSetNewJiShu_7;
                    }
                    if(null != mTextBestcj && null != mTextQwBestcj && null != mTextLastcj){
                        mTextBestcj.setText(TextUtils.isEmpty(bestcj) ? "--" : bestcj + "s");
                        mTextQwBestcj.setText(TextUtils.isEmpty(qw_bestcj) ? "--" : qw_bestcj + "s");
                        mTextLastcj.setText(TextUtils.isEmpty(lastcj) ? "--" : lastcj + "s");
                    }
                }else if("dl".equals(mType)){
                    String leveltype = cjItemsBean.getLeveltype();// 关卡
                    String bestcj = cjItemsBean.getBestcj(); // 历史最佳
                    String qw_bestcj = cjItemsBean.getQw_bestcj();
                    String lastcj = cjItemsBean.getLastcj(); // 最近一次

                    TextView mTextBestcj = null;
                    TextView mTextQwBestcj = null;
                    TextView mTextLastcj = null;
                    if("3".equals(leveltype)){
                        mTextBestcj = mTextSetMyBestDaLuan_3;
                        mTextQwBestcj = mTextSetAllBestDaLuan_3;
                        mTextLastcj = mTextSetNewDaLuan_3;
                    }else if("4".equals(leveltype)){
                        mTextBestcj = mTextSetMyBestDaLuan_4;
                        mTextQwBestcj = mTextSetAllBestDaLuan_4;
                        mTextLastcj = mTextSetNewDaLuan_4;
                    }else if("5".equals(leveltype)){
                        mTextBestcj = mTextSetMyBestDaLuan_5;
                        mTextQwBestcj = mTextSetAllBestDaLuan_5;
                        mTextLastcj = mTextSetNewDaLuan_5;
                    }else if("6".equals(leveltype)){
                        mTextBestcj = mTextSetMyBestDaLuan_6;
                        mTextQwBestcj = mTextSetAllBestDaLuan_6;
                        mTextLastcj = mTextSetNewDaLuan_6;
                    }else if("7".equals(leveltype)){
                        mTextBestcj = mTextSetMyBestDaLuan_7;
                        mTextQwBestcj = mTextSetAllBestDaLuan_7;
                        mTextLastcj = mTextSetNewDaLuan_7;
                    }else if("8".equals(leveltype)){
                        mTextBestcj = mTextSetMyBestDaLuan_8;
                        mTextQwBestcj = mTextSetAllBestDaLuan_8;
                        mTextLastcj = mTextSetNewDaLuan_8;
                    }
                    if(null != mTextBestcj && null != mTextQwBestcj && null != mTextLastcj){
                        mTextBestcj.setText(TextUtils.isEmpty(bestcj) ? "--" : bestcj + "s");
                        mTextQwBestcj.setText(TextUtils.isEmpty(qw_bestcj) ? "--" : qw_bestcj + "s");
                        mTextLastcj.setText(TextUtils.isEmpty(lastcj) ? "--" : lastcj + "s");
                    }
                }else if("jd".equals(mType)){
                    String leveltype = cjItemsBean.getLeveltype();// 关卡
                    String bestcj = cjItemsBean.getBestcj(); // 历史最佳
                    String qw_bestcj = cjItemsBean.getQw_bestcj();
                    String lastcj = cjItemsBean.getLastcj(); // 最近一次

                    TextView mTextBestcj = null;
                    TextView mTextQwBestcj = null;
                    TextView mTextLastcj = null;
                    if("3".equals(leveltype)){
                        mTextBestcj = mTextSetMyBestJingDian_3;
                        mTextQwBestcj = mTextSetAllBestJingDian_3;
                        mTextLastcj = mTextSetNewJingDian_3;
                    }else if("4".equals(leveltype)){
                        mTextBestcj = mTextSetMyBestJingDian_4;
                        mTextQwBestcj = mTextSetAllBestJingDian_4;
                        mTextLastcj = mTextSetNewJingDian_4;
                    }else if("5".equals(leveltype)){
                        mTextBestcj = mTextSetMyBestJingDian_5;
                        mTextQwBestcj = mTextSetAllBestJingDian_5;
                        mTextLastcj = mTextSetNewJingDian_5;
                    }else if("6".equals(leveltype)){
                        mTextBestcj = mTextSetMyBestJingDian_6;
                        mTextQwBestcj = mTextSetAllBestJingDian_6;
                        mTextLastcj = mTextSetNewJingDian_6;
                    }else if("7".equals(leveltype)){
                        mTextBestcj = mTextSetMyBestJingDian_7;
                        mTextQwBestcj = mTextSetAllBestJingDian_7;
                        mTextLastcj = mTextSetNewJingDian_7;
                    }else if("8".equals(leveltype)){
                        mTextBestcj = mTextSetMyBestJingDian_8;
                        mTextQwBestcj = mTextSetAllBestJingDian_8;
                        mTextLastcj = mTextSetNewJingDian_8;
                    }
                    if(null != mTextBestcj && null != mTextQwBestcj && null != mTextLastcj){
                        mTextBestcj.setText(TextUtils.isEmpty(bestcj) ? "--" : bestcj + "s");
                        mTextQwBestcj.setText(TextUtils.isEmpty(qw_bestcj) ? "--" : qw_bestcj + "s");
                        mTextLastcj.setText(TextUtils.isEmpty(lastcj) ? "--" : lastcj + "s");
                    }
                }else if("dx".equals(mType)){
                    String leveltype = cjItemsBean.getLeveltype();// 关卡
                    String bestcj = cjItemsBean.getBestcj(); // 历史最佳
                    String qw_bestcj = cjItemsBean.getQw_bestcj();
                    String lastcj = cjItemsBean.getLastcj(); // 最近一次

                    TextView mTextBestcj = null;
                    TextView mTextQwBestcj = null;
                    TextView mTextLastcj = null;
                    if("3".equals(leveltype)){
                        mTextBestcj = mTextSetMyBestDaoXu_3;
                        mTextQwBestcj = mTextSetAllBestDaoXu_3;
                        mTextLastcj = mTextSetNewDaoXu_3;
                    }else if("4".equals(leveltype)){
                        mTextBestcj = mTextSetMyBestDaoXu_4;
                        mTextQwBestcj = mTextSetAllBestDaoXu_4;
                        mTextLastcj = mTextSetNewDaoXu_4;
                    }else if("5".equals(leveltype)){
                        mTextBestcj = mTextSetMyBestDaoXu_5;
                        mTextQwBestcj = mTextSetAllBestDaoXu_5;
                        mTextLastcj = mTextSetNewDaoXu_5;
                    }else if("6".equals(leveltype)){
                        mTextBestcj = mTextSetMyBestDaoXu_6;
                        mTextQwBestcj = mTextSetAllBestDaoXu_6;
                        mTextLastcj = mTextSetNewDaoXu_6;
                    }else if("7".equals(leveltype)){
                        mTextBestcj = mTextSetMyBestDaoXu_7;
                        mTextQwBestcj = mTextSetAllBestDaoXu_7;
                        mTextLastcj = mTextSetNewDaoXu_7;
                    }else if("8".equals(leveltype)){
                        mTextBestcj = mTextSetMyBestDaoXu_8;
                        mTextQwBestcj = mTextSetAllBestDaoXu_8;
                        mTextLastcj = mTextSetNewDaoXu_8;
                    }
                    if(null != mTextBestcj && null != mTextQwBestcj && null != mTextLastcj){
                        mTextBestcj.setText(TextUtils.isEmpty(bestcj) ? "--" : bestcj + "s");
                        mTextQwBestcj.setText(TextUtils.isEmpty(qw_bestcj) ? "--" : qw_bestcj + "s");
                        mTextLastcj.setText(TextUtils.isEmpty(lastcj) ? "--" : lastcj + "s");
                    }
                }else if("zc".equals(mType)){
                    String leveltype = cjItemsBean.getLeveltype();// 关卡
                    String bestcj = cjItemsBean.getBestcj(); // 历史最佳
                    String qw_bestcj = cjItemsBean.getQw_bestcj();
                    String lastcj = cjItemsBean.getLastcj(); // 最近一次

                    TextView mTextBestcj = null;
                    TextView mTextQwBestcj = null;
                    TextView mTextLastcj = null;
                    if("3".equals(leveltype)){
                        mTextBestcj = mTextSetMyBestZhaoCha_3;
                        mTextQwBestcj = mTextSetAllBestZhaoCha_3;
                        mTextLastcj = mTextSetNewZhaoCha_3;
                    }else if("4".equals(leveltype)){
                        mTextBestcj = mTextSetMyBestZhaoCha_4;
                        mTextQwBestcj = mTextSetAllBestZhaoCha_4;
                        mTextLastcj = mTextSetNewZhaoCha_4;
                    }else if("5".equals(leveltype)){
                        mTextBestcj = mTextSetMyBestZhaoCha_5;
                        mTextQwBestcj = mTextSetAllBestZhaoCha_5;
                        mTextLastcj = mTextSetNewZhaoCha_5;
                    }else if("6".equals(leveltype)){
                        mTextBestcj = mTextSetMyBestZhaoCha_6;
                        mTextQwBestcj = mTextSetAllBestZhaoCha_6;
                        mTextLastcj = mTextSetNewZhaoCha_6;
                    }else if("7".equals(leveltype)){
                        mTextBestcj = mTextSetMyBestZhaoCha_7;
                        mTextQwBestcj = mTextSetAllBestZhaoCha_7;
                        mTextLastcj = mTextSetNewZhaoCha_7;
                    }else if("8".equals(leveltype)){
                        mTextBestcj = mTextSetMyBestZhaoCha_8;
                        mTextQwBestcj = mTextSetAllBestZhaoCha_8;
                        mTextLastcj = mTextSetNewZhaoCha_8;
                    }
                    if(null != mTextBestcj && null != mTextQwBestcj && null != mTextLastcj){
                        mTextBestcj.setText(TextUtils.isEmpty(bestcj) ? "--" : bestcj + "s");
                        mTextQwBestcj.setText(TextUtils.isEmpty(qw_bestcj) ? "--" : qw_bestcj + "s");
                        mTextLastcj.setText(TextUtils.isEmpty(lastcj) ? "--" : lastcj + "s");
                    }
                }else if("zm".equals(mType)){
                    String leveltype = cjItemsBean.getLeveltype();// 关卡
                    String bestcj = cjItemsBean.getBestcj(); // 历史最佳
                    String qw_bestcj = cjItemsBean.getQw_bestcj();
                    String lastcj = cjItemsBean.getLastcj(); // 最近一次

                    TextView mTextBestcj = null;
                    TextView mTextQwBestcj = null;
                    TextView mTextLastcj = null;
                    if("3".equals(leveltype)){
                        mTextBestcj = mTextSetMyBestZiMu_3;
                        mTextQwBestcj = mTextSetAllBestZiMu_3;
                        mTextLastcj = mTextSetNewZiMu_3;
                    }else if("4".equals(leveltype)){
                        mTextBestcj = mTextSetMyBestZiMu_4;
                        mTextQwBestcj = mTextSetAllBestZiMu_4;
                        mTextLastcj = mTextSetNewZiMu_4;
                    }else if("5".equals(leveltype)){
                        mTextBestcj = mTextSetMyBestZiMu_5;
                        mTextQwBestcj = mTextSetAllBestZiMu_5;
                        mTextLastcj = mTextSetNewZiMu_5;
                    }else if("6".equals(leveltype)){
                        mTextBestcj = mTextSetMyBestZiMu_6;
                        mTextQwBestcj = mTextSetAllBestZiMu_6;
                        mTextLastcj = mTextSetNewZiMu_6;
                    }else if("7".equals(leveltype)){
                        mTextBestcj = mTextSetMyBestZiMu_7;
                        mTextQwBestcj = mTextSetAllBestZiMu_7;
                        mTextLastcj = mTextSetNewZiMu_7;
                    }
                    if(null != mTextBestcj && null != mTextQwBestcj && null != mTextLastcj){
                        mTextBestcj.setText(TextUtils.isEmpty(bestcj) ? "--" : bestcj + "s");
                        mTextQwBestcj.setText(TextUtils.isEmpty(qw_bestcj) ? "--" : qw_bestcj + "s");
                        mTextLastcj.setText(TextUtils.isEmpty(lastcj) ? "--" : lastcj + "s");
                    }
                }else if("gs".equals(mType)){
                    String leveltype = cjItemsBean.getLeveltype();// 关卡
                    String bestcj = cjItemsBean.getBestcj(); // 历史最佳
                    String qw_bestcj = cjItemsBean.getQw_bestcj();
                    String lastcj = cjItemsBean.getLastcj(); // 最近一次

                    TextView mTextBestcj = null;
                    TextView mTextQwBestcj = null;
                    TextView mTextLastcj = null;
                    if("5".equals(leveltype)){
                        mTextBestcj = mTextSetMyBestGuShi_5;
                        mTextQwBestcj = mTextSetAllBestGuShi_5;
                        mTextLastcj = mTextSetNewGuShi_5;
                    }else if("7".equals(leveltype)){
                        mTextBestcj = mTextSetMyBestGuShi_7;
                        mTextQwBestcj = mTextSetAllBestGuShi_7;
                        mTextLastcj = mTextSetNewGuShi_7;
                    }
                    if(null != mTextBestcj && null != mTextQwBestcj && null != mTextLastcj){
                        mTextBestcj.setText(TextUtils.isEmpty(bestcj) ? "--" : bestcj + "s");
                        mTextQwBestcj.setText(TextUtils.isEmpty(qw_bestcj) ? "--" : qw_bestcj + "s");
                        mTextLastcj.setText(TextUtils.isEmpty(lastcj) ? "--" : lastcj + "s");
                    }
                }else if("cy".equals(mType)){
                    String leveltype = cjItemsBean.getLeveltype();// 关卡
                    String bestcj = cjItemsBean.getBestcj(); // 历史最佳
                    String qw_bestcj = cjItemsBean.getQw_bestcj();
                    String lastcj = cjItemsBean.getLastcj(); // 最近一次

                    TextView mTextBestcj = null;
                    TextView mTextQwBestcj = null;
                    TextView mTextLastcj = null;
                    if("4".equals(leveltype)){
                        mTextBestcj = mTextSetMyBestChengYu_4;
                        mTextQwBestcj = mTextSetAllBestChengYu_4;
                        mTextLastcj = mTextSetNewChengYu_4;
                    }else if("5".equals(leveltype)){
                        mTextBestcj = mTextSetMyBestChengYu_5;
                        mTextQwBestcj = mTextSetAllBestChengYu_5;
                        mTextLastcj = mTextSetNewChengYu_5;
                    }else if("6".equals(leveltype)){
                        mTextBestcj = mTextSetMyBestChengYu_6;
                        mTextQwBestcj = mTextSetAllBestChengYu_6;
                        mTextLastcj = mTextSetNewChengYu_6;
                    }else if("7".equals(leveltype)){
                        mTextBestcj = mTextSetMyBestChengYu_7;
                        mTextQwBestcj = mTextSetAllBestChengYu_7;
                        mTextLastcj = mTextSetNewChengYu_7;
                    }
                    if(null != mTextBestcj && null != mTextQwBestcj && null != mTextLastcj){
                        mTextBestcj.setText(TextUtils.isEmpty(bestcj) ? "--" : bestcj + "s");
                        mTextQwBestcj.setText(TextUtils.isEmpty(qw_bestcj) ? "--" : qw_bestcj + "s");
                        mTextLastcj.setText(TextUtils.isEmpty(lastcj) ? "--" : lastcj + "s");
                    }
                }else if("ss".equals(mType)){
                    String leveltype = cjItemsBean.getLeveltype();// 关卡
                    String bestcj = cjItemsBean.getBestcj(); // 历史最佳
                    String qw_bestcj = cjItemsBean.getQw_bestcj();
                    String lastcj = cjItemsBean.getLastcj(); // 最近一次

                    TextView mTextBestcj = null;
                    TextView mTextQwBestcj = null;
                    TextView mTextLastcj = null;
                    if("1".equals(leveltype)){
                        mTextBestcj = mTextSetMyBestSuSuan_jjf;
                        mTextQwBestcj = mTextSetAllBestSuSuan_jjf;
                        mTextLastcj = mTextSetNewSuSuan_jjf;
                    }else if("2".equals(leveltype)){
                        mTextBestcj = mTextSetMyBestSuSuan_ccf;
                        mTextQwBestcj = mTextSetAllBestSuSuan_ccf;
                        mTextLastcj = mTextSetNewSuSuan_ccf;
                    }else if("3".equals(leveltype)){
                        mTextBestcj = mTextSetMyBestSuSuan_hhys;
                        mTextQwBestcj = mTextSetAllBestSuSuan_hhys;
                        mTextLastcj = mTextSetNewSuSuan_hhys;
                    }else if("4".equals(leveltype)){
                        mTextBestcj = mTextSetMyBestSuSuan_jjf_30;
                        mTextQwBestcj = mTextSetAllBestSuSuan_jjf_30;
                        mTextLastcj = mTextSetNewSuSuan_jjf_30;
                    }else if("5".equals(leveltype)){
                        mTextBestcj = mTextSetMyBestSuSuan_jjf_50;
                        mTextQwBestcj = mTextSetAllBestSuSuan_jjf_50;
                        mTextLastcj = mTextSetNewSuSuan_jjf_50;
                    }
                    if(null != mTextBestcj && null != mTextQwBestcj && null != mTextLastcj){
                        mTextBestcj.setText(TextUtils.isEmpty(bestcj) ? "--" : bestcj + "s");
                        mTextQwBestcj.setText(TextUtils.isEmpty(qw_bestcj) ? "--" : qw_bestcj + "s");
                        mTextLastcj.setText(TextUtils.isEmpty(lastcj) ? "--" : lastcj + "s");
                    }
                }else if("mw".equals(mType)){
                    String leveltype = cjItemsBean.getLeveltype();// 关卡
                    String bestcj = cjItemsBean.getBestcj(); // 历史最佳
                    String qw_bestcj = cjItemsBean.getQw_bestcj();
                    String lastcj = cjItemsBean.getLastcj(); // 最近一次

                    TextView mTextBestcj = null;
                    TextView mTextQwBestcj = null;
                    TextView mTextLastcj = null;
                    if("3".equals(leveltype)){
                        mTextBestcj = mTextSetMyBestMangWan_3;
                        mTextQwBestcj = mTextSetAllBestMangWan_3;
                        mTextLastcj = mTextSetNewMangWan_3;
                    }else if("4".equals(leveltype)){
                        mTextBestcj = mTextSetMyBestMangWan_4;
                        mTextQwBestcj = mTextSetAllBestMangWan_4;
                        mTextLastcj = mTextSetNewMangWan_4;
                    }else if("5".equals(leveltype)){
                        mTextBestcj = mTextSetMyBestMangWan_5;
                        mTextQwBestcj = mTextSetAllBestMangWan_5;
                        mTextLastcj = mTextSetNewMangWan_5;
                    }else if("6".equals(leveltype)){
                        mTextBestcj = mTextSetMyBestMangWan_6;
                        mTextQwBestcj = mTextSetAllBestMangWan_6;
                        mTextLastcj = mTextSetNewMangWan_6;
                    }else if("7".equals(leveltype)){
                        mTextBestcj = mTextSetMyBestMangWan_7;
                        mTextQwBestcj = mTextSetAllBestMangWan_7;
                        mTextLastcj = mTextSetNewMangWan_7;
                    }else if("8".equals(leveltype)){
                        mTextBestcj = mTextSetMyBestMangWan_8;
                        mTextQwBestcj = mTextSetAllBestMangWan_8;
                        mTextLastcj = mTextSetNewMangWan_8;
                    }
                    if(null != mTextBestcj && null != mTextQwBestcj && null != mTextLastcj){
                        mTextBestcj.setText(TextUtils.isEmpty(bestcj) ? "--" : bestcj + "s");
                        mTextQwBestcj.setText(TextUtils.isEmpty(qw_bestcj) ? "--" : qw_bestcj + "s");
                        mTextLastcj.setText(TextUtils.isEmpty(lastcj) ? "--" : lastcj + "s");
                    }
                }
            }
        }

    }

}
