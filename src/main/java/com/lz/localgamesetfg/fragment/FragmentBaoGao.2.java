package com.lz.localgamesetfg.fragment;
import android.graphics.Color;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.github.mikephil.charting.charts.LineChart;
import com.github.mikephil.charting.components.XAxis;
import com.github.mikephil.charting.components.YAxis;
import com.lz.localgamesetfg.R;
import com.lz.public_library.interfac.CustClickListener;
import com.lz.public_library.utils.ScreenUtils;
import com.lz.public_library.view.FitSizeFrameLayout;
import com.lz.public_library.view.FitSizeTextView;

import me.everything.android.ui.overscroll.OverScrollDecoratorHelper;

public class FragmentBaoGao extends BaseLazyFragment {

    private ImageView mImageHead;
    private TextView mTextAge;
    private TextView mTextTlrRate;
    private LinearLayout mLineatTlrContent;
    private TextView mTextTopZzl;
    private TextView mTextTopXlDays;

    private FitSizeFrameLayout mFrameSetTitle;
    private FitSizeFrameLayout mFrameDnlTitle;
    private FitSizeTextView mTextSetTitle;
    private FitSizeTextView mTextDnlTitle;
    private View mViewTitleIndicator_ljl;
    private View mViewTitleIndicator_fyl;
    private View mViewTitleIndicator_jsl;
    private View mViewTitleIndicator_jyl;
    private View mViewTitleBg_ljl;
    private View mViewTitleBg_fyl;
    private View mViewTitleBg_jsl;
    private View mViewTitleBg_jyl;

    private LinearLayout mLinearSetAge;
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

    private LinearLayout mLinearChartContent;
    private LineChart mChart;
    private LinearLayout mLinearChartYuQiIndicator;
    private TextView mTextSetQwzjTips;
    private FrameLayout mFrameDataContent;
    private View mViewData;

    private CustClickListener mClickListener = new CustClickListener() {
        @Override
        protected void onViewClick(View view) {
            onPageViewClick(view);
        }
    };

    private boolean isFitstIn = true;
    @Override
    protected int onLayoutRes() {
        return R.layout.fragment_baogao;
    }

    @Override
    protected void initView(View view) {
        mImageHead = (ImageView) view.findViewById(R.id.iv_head);
        view.findViewById(R.id.ll_rank).setOnClickListener(mClickListener);
        
        mTextTopZzl = (TextView) view.findViewById(R.id.tv_top_zzl);
        mTextTopXlDays = (TextView) view.findViewById(R.id.tv_top_xl_days);

        mTextAge = (TextView) view.findViewById(R.id.tv_age);
        mTextTlrRate = (TextView) view.findViewById(R.id.tv_tlr_rate);
        mLineatTlrContent = (LinearLayout) view.findViewById(R.id.ll_tlr_content);

        mLinearSetAge = (LinearLayout) view.findViewById(R.id.ll_set_age);
        mLinearSetAge.setOnClickListener(mClickListener);
        view.findViewById(R.id.ll_has_age_content).setOnClickListener(mClickListener);

        mLinearChartContent = (LinearLayout) view.findViewById(R.id.ll_chart_content);
        mLinearChartContent.setVisibility(View.GONE);
        mChart = (LineChart) view.findViewById(R.id.chart);
        mChart.setNoDataText("");
        mLinearChartYuQiIndicator = (LinearLayout) view.findViewById(R.id.ll_chart_yuqi_indicator);
        mChart.getDescription().setEnabled(false);
        mChart.setDragEnabled(false);
        mChart.setDoubleTapToZoomEnabled(false);
        mChart.setTouchEnabled(false);
        mChart.getLegend().setEnabled(false);
        XAxis xAxis = mChart.getXAxis();
        xAxis.setPosition(XAxis.XAxisPosition.BOTTOM);
        xAxis.setDrawGridLines(false);
        xAxis.setAxisLineColor(Color.parseColor("#515677"));
        xAxis.setAxisLineWidth(2f);
        xAxis.setTextSize(12);
        xAxis.setTextColor(Color.parseColor("#515677"));
        YAxis leftAxis = mChart.getAxisLeft();
        YAxis rightAxis = mChart.getAxisRight();
        rightAxis.setEnabled(false);
        leftAxis.setLabelCount(7, true);
        leftAxis.setDrawGridLines(true);
        leftAxis.setDrawAxisLine(false);
        leftAxis.enableGridDashedLine(ScreenUtils.dp2px(mActivity, 2), ScreenUtils.dp2px(mActivity, 2), 0);
        leftAxis.setGridLineWidth(1);
        leftAxis.setGridColor(Color.parseColor("#c6cbf6"));
        leftAxis.setTextColor(Color.parseColor("#515677"));
        leftAxis.setTextSize(12);
        leftAxis.setLabelXOffset(-ScreenUtils.dp2px(mActivity, 3));

        mFrameSetTitle = (FitSizeFrameLayout) view.findViewById(R.id.fl_set_title);
        mFrameDnlTitle = (FitSizeFrameLayout) view.findViewById(R.id.fl_dnl_title);
        mTextSetTitle = (FitSizeTextView) view.findViewById(R.id.tv_set_title);
        mTextDnlTitle = (FitSizeTextView) view.findViewById(R.id.tv_dnl_title);
        mFrameSetTitle.setOnClickListener(mClickListener);
        mFrameDnlTitle.setOnClickListener(mClickListener);

        mFrameDataContent = (FrameLayout) view.findViewById(R.id.fl_data);

        ScrollView scrollView = (ScrollView) view.findViewById(R.id.scrollview);
        OverScrollDecoratorHelper.setUpOverScroll(scrollView);
    }

}
