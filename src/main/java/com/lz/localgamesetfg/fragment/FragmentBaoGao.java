package com.lz.localgamesetfg.fragment;

import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.github.mikephil.charting.charts.LineChart;
import com.lz.localgamesetfg.adapter.DkReportAdapter;
import com.lz.localgamesetfg.bean.DkReportBean;
import com.lz.public_library.view.FitSizeFrameLayout;
import com.lz.public_library.view.FitSizeTextView;
import java.util.List;

public class FragmentBaoGao extends BaseLazyFragment {

    private FrameLayout mFrameDataContent;// 内容区域

    private ImageView mImageHead;
    private LinearLayout mLinearSetAge;
    private LinearLayout mLinearSetPage;
    private LinearLayout mLinearDnlPage;

    private LinearLayout mLinearDnlPage_jsl;
    private LinearLayout mLinearDnlPage_jly;
    private LinearLayout mLinearDnlPage_fyl;
    private LinearLayout mLinearDnlPage_ljl;

    private TextView mTextAge;
    private FitSizeTextView mTextDnlTitle;

    private LineChart mChart;

    private LinearLayout mLinearChartContent;
    private LinearLayout mLinearChartYuQiIndicator;
    private FitSizeFrameLayout mFrameSetTitle;
    private FitSizeFrameLayout mFrameDnlTitle;

    private List<DkReportBean> mListDkData;
    private LinearLayout mLineatTlrContent;
    private DkReportAdapter mDkAdapter;

    private TextView mTextDnlSljyNew;
    private TextView mTextDnlSljyMyBest;
    private TextView mTextDnlSljyAllBest;
    private TextView mTextDnlSljyCnt;

    private TextView mTextDnlCzysNew;
    private TextView mTextDnlCzysMyBest;
    private TextView mTextDnlCzysAllBest;
    private TextView mTextDnlCzysCnt;

    private TextView mTextDnlTxsdNew;
    private TextView mTextDnlTxsdMyBest;
    private TextView mTextDnlTxsdAllBest;
    private TextView mTextDnlTxsdCnt;

    private TextView mTextDnlTxbhNew;
    private TextView mTextDnlTxbhMyBest;
    private TextView mTextDnlTxbhAllBest;
    private TextView mTextDnlTxbhCnt;

    private TextView mTextDnlMglxNew;
    private TextView mTextDnlMglxMyBest;
    private TextView mTextDnlMglxAllBest;
    private TextView mTextDnlMglxCnt;

    private TextView mTextDnlSzhrdNew_3;
    private TextView mTextDnlSzhrdMyBest_3;
    private TextView mTextDnlSzhrdAllBest_3;

    private TextView mTextDnlSzhrdNew_4;
    private TextView mTextDnlSzhrdMyBest_4;
    private TextView mTextDnlSzhrdAllBest_4;

    private TextView mTextDnlSzhrdNew_5;
    private TextView mTextDnlSzhrdMyBest_5;
    private TextView mTextDnlSzhrdAllBest_5;

    private TextView mTextDnlSzhrdNew_6;
    private TextView mTextDnlSzhrdMyBest_6;
    private TextView mTextDnlSzhrdAllBest_6;

    private TextView mTextDnlSzhrdNew_7;
    private TextView mTextDnlSzhrdMyBest_7;
    private TextView mTextDnlSzhrdAllBest_7;


    private TextView mTextDnlSzhrdNew_8;
    private TextView mTextDnlSzhrdMyBest_8;
    private TextView mTextDnlSzhrdAllBest_8;


    private TextView mTextDnlTxsjNew;
    private TextView mTextDnlTxsjMyBest;
    private TextView mTextDnlTxsjAllBest;
    private TextView mTextDnlTxsjCnt;

    private TextView mTextDnlZhssNew;
    private TextView mTextDnlZhssMyBest;
    private TextView mTextDnlZhssAllBest;
    private TextView mTextDnlZhssCnt;

    private TextView mTextDnlKtjjfCnt;
    private TextView mTextDnlKtjjfRate;
    private TextView mTextDnlKtjjfErrorCnt;
    private TextView mTextDnlKtjjfRightCnt;

    private TextView mTextDnlYshxNew;
    private TextView mTextDnlYshxMyBest;
    private TextView mTextDnlYshxAllBest;
    private TextView mTextDnlYshxCnt;

    private TextView mTextDnlKslxCnt;
    private TextView mTextDnlKslxRate;
    private TextView mTextDnlKslxErrorCnt;
    private TextView mTextDnlKslxRightCnt;

    private TextView mTextDnlYsbhNew;
    private TextView mTextDnlYsbhMyBest;
    private TextView mTextDnlYsbhAllBest;
    private TextView mTextDnlYsbhCnt;

    private TextView mTextDnlSsdrCnt;
    private TextView mTextDnlSsdrRate;
    private TextView mTextDnlSsdrErrorCnt;
    private TextView mTextDnlSsdrRightCnt;

    private TextView mTextDnlCsdrCnt;
    private TextView mTextDnlCsdrRate;
    private TextView mTextDnlCsdrErrorCnt;
    private TextView mTextDnlCsdrRightCnt;

    private TextView mTextDnlFhtkCnt;
    private TextView mTextDnlFhtkRate;
    private TextView mTextDnlFhtkErrorCnt;
    private TextView mTextDnlFhtkRightCnt;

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

    private TextView mTextDnlDdsNew_3;
    private TextView mTextDnlDdsMyBest_3;
    private TextView mTextDnlDdsAllBest_3;

    private TextView mTextDnlDdsNew_4;
    private TextView mTextDnlDdsMyBest_4;
    private TextView mTextDnlDdsAllBest_4;

    private TextView mTextDnlDdsNew_5;
    private TextView mTextDnlDdsMyBest_5;
    private TextView mTextDnlDdsAllBest_5;

    private TextView mTextDnlDdsNew_6;
    private TextView mTextDnlDdsMyBest_6;
    private TextView mTextDnlDdsAllBest_6;

    private TextView mTextDnlSzkjNew;
    private TextView mTextDnlSzkjMyBest;
    private TextView mTextDnlSzkjAllBest;
    private TextView mTextDnlSzkjCnt;

    private TextView mTextDnlKsppNew_4;
    private TextView mTextDnlKsppMyBest_4;
    private TextView mTextDnlKsppAllBest_4;

    private TextView mTextDnlKsppNew_6;
    private TextView mTextDnlKsppMyBest_6;
    private TextView mTextDnlKsppAllBest_6;

    private TextView mTextDnlTxdyNew;
    private TextView mTextDnlTxdyMyBest;
    private TextView mTextDnlTxdyAllBest;
    private TextView mTextDnlTxdyCnt;

    private TextView mTextDnlJydsNew_2;
    private TextView mTextDnlJydsMyBest_2;
    private TextView mTextDnlJydsAllBest_2;

    private TextView mTextDnlJydsNew_3;
    private TextView mTextDnlJydsMyBest_3;
    private TextView mTextDnlJydsAllBest_3;

    private TextView mTextDnlJydsNew_4;
    private TextView mTextDnlJydsMyBest_4;
    private TextView mTextDnlJydsAllBest_4;

    private TextView mTextDnlJsfyNew;
    private TextView mTextDnlJsfyMyBest;
    private TextView mTextDnlJsfyAllBest;
    private TextView mTextDnlJsfyCnt;

    private TextView mTextDnlHntNew_3;
    private TextView mTextDnlHntMyBest_3;
    private TextView mTextDnlHntAllBest_3;

    private TextView mTextDnlHntNew_4;
    private TextView mTextDnlHntMyBest_4;
    private TextView mTextDnlHntAllBest_4;

    private TextView mTextDnlHntNew_5;
    private TextView mTextDnlHntMyBest_5;
    private TextView mTextDnlHntAllBest_5;

    private TextView mTextDnlHntNew_6;
    private TextView mTextDnlHntMyBest_6;
    private TextView mTextDnlHntAllBest_6;

    private TextView mTextDnlHntNew_7;
    private TextView mTextDnlHntMyBest_7;
    private TextView mTextDnlHntAllBest_7;

    private TextView mTextDnlHntNew_8;
    private TextView mTextDnlHntMyBest_8;
    private TextView mTextDnlHntAllBest_8;

    private TextView mTextDnlHntNew_9;
    private TextView mTextDnlHntMyBest_9;
    private TextView mTextDnlHntAllBest_9;

    private TextView mTextDnlHntNew_10;
    private TextView mTextDnlHntMyBest_10;
    private TextView mTextDnlHntAllBest_10;


    private TextView mTextMonth;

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


}
