package com.lz.localgamesetfg.fragment;

import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import com.lz.localgamesetfg.R;
import com.lz.localgamesetfg.adapter.DkReportAdapter;
import com.lz.localgamesetfg.bean.DkReportBean;
import com.lz.public_library.view.FitSizeLinearLayout;
import java.util.ArrayList;
import java.util.List;

public class FragmentBaoGao extends BaseLazyFragment {

    private LinearLayout mLinearSetPage;
    private LinearLayout mLinearDnlPage;
    private DkReportAdapter mDkAdapter;
    private List<DkReportBean> mListDkData;

    private LinearLayout mLinearDnlPage_jly;
    private LinearLayout mLinearDnlPage_ljl;
    private LinearLayout mLinearDnlPage_fyl;
    private LinearLayout mLinearDnlPage_jsl;
    private TextView mTextDnlJydsMyBest_2,mTextDnlJydsAllBest_2,mTextDnlJydsNew_2;
    private TextView mTextDnlJydsMyBest_3,mTextDnlJydsAllBest_3,mTextDnlJydsNew_3;
    private TextView mTextDnlJydsMyBest_4,mTextDnlJydsAllBest_4,mTextDnlJydsNew_4;
    private TextView mTextDnlSljyCnt,mTextDnlSljyMyBest,mTextDnlSljyAllBest,mTextDnlSljyNew;
    private TextView mTextDnlKsppMyBest_4,mTextDnlKsppAllBest_4,mTextDnlKsppNew_4;
    private TextView mTextDnlKsppMyBest_6,mTextDnlKsppAllBest_6,mTextDnlKsppNew_6;

    private TextView mTextDnlHntMyBest_3,mTextDnlHntAllBest_3,mTextDnlHntNew_3;
    private TextView mTextDnlHntMyBest_4,mTextDnlHntAllBest_4,mTextDnlHntNew_4;
    private TextView mTextDnlHntMyBest_5,mTextDnlHntAllBest_5,mTextDnlHntNew_5;
    private TextView mTextDnlHntMyBest_6,mTextDnlHntAllBest_6,mTextDnlHntNew_6;
    private TextView mTextDnlHntMyBest_7,mTextDnlHntAllBest_7,mTextDnlHntNew_7;
    private TextView mTextDnlHntMyBest_8,mTextDnlHntAllBest_8,mTextDnlHntNew_8;
    private TextView mTextDnlHntMyBest_9,mTextDnlHntAllBest_9,mTextDnlHntNew_9;
    private TextView mTextDnlHntMyBest_10,mTextDnlHntAllBest_10,mTextDnlHntNew_10;
    private TextView mTextDnlMglxCnt,mTextDnlMglxMyBest,mTextDnlMglxAllBest,mTextDnlMglxNew;
    private TextView mTextDnlDdsMyBest_3,mTextDnlDdsAllBest_3,mTextDnlDdsNew_3;
    private TextView mTextDnlDdsMyBest_4,mTextDnlDdsAllBest_4,mTextDnlDdsNew_4;
    private TextView mTextDnlDdsMyBest_5,mTextDnlDdsAllBest_5,mTextDnlDdsNew_5;
    private TextView mTextDnlDdsMyBest_6,mTextDnlDdsAllBest_6,mTextDnlDdsNew_6;
    private TextView mTextDnlJsfyCnt,mTextDnlJsfyMyBest,mTextDnlJsfyAllBest,mTextDnlJsfyNew;
    private TextView mTextDnlCzysCnt,mTextDnlCzysMyBest,mTextDnlCzysAllBest,mTextDnlCzysNew;
    private TextView mTextDnlKtjjfCnt,mTextDnlKtjjfRightCnt,mTextDnlKtjjfErrorCnt,mTextDnlKtjjfRate;
    private TextView mTextDnlKslxCnt,mTextDnlKslxRightCnt,mTextDnlKslxErrorCnt,mTextDnlKslxRate;
    private TextView mTextDnlSsdrCnt,mTextDnlSsdrRightCnt,mTextDnlSsdrErrorCnt,mTextDnlSsdrRate;
    private TextView mTextDnlFhtkCnt,mTextDnlFhtkRightCnt,mTextDnlFhtkErrorCnt,mTextDnlFhtkRate;
    private TextView mTextDnlCsdrCnt,mTextDnlCsdrRightCnt,mTextDnlCsdrErrorCnt,mTextDnlCsdrRate;
    private TextView mTextDnlSzhrdAllBest_3;




    private void initDataView(View view) {
        mLinearSetPage = (LinearLayout) view.findViewById(R.id.ll_set_page);
        mLinearDnlPage = (LinearLayout) view.findViewById(R.id.ll_dnl_page);
        mTextMonth = (TextView) view.findViewById(R.id.tv_month);
        mListDkData = new ArrayList<>();
        RecyclerView recyclerView = (RecyclerView) view.findViewById(R.id.recyclerview);
        recyclerView.setLayoutManager(new GridLayoutManager(mActivity,7));

        mDkAdapter  =  new DkReportAdapter(mActivity,R.layout.item_dk_date,mListDkData);
        recyclerView.setAdapter(mDkAdapter);
        mTextSetQwzjTips = (TextView) view.findViewById(R.id.tv_qwzj_tips);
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

        mTextSetMyBestSuSuan_jjf_50 = (TextView) view.findViewById(R.id.tv_set_my_best_susuan_jjf_50);
        mTextSetAllBestSuSuan_jjf_50 = (TextView) view.findViewById(R.id.tv_set_all_best_susuan_jjf_50);
        mTextSetNewSuSuan_jjf_50 = (TextView) view.findViewById(R.id.tv_set_new_susuan_jjf_50);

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

        bindExpandArea( (FitSizeLinearLayout) view.findViewById(R.id.ll_set_content_susuan),
                (FrameLayout) view.findViewById(R.id.fl_title_set_susuan),
                (ImageView) view.findViewById(R.id.iv_arrow_set_susuan),
                (LinearLayout) view.findViewById(R.id.ll_set_cj_susuan));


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

        mViewTitleBg_jyl = (View) view.findViewById(R.id.view_title_jyl_bg);
        mViewTitleBg_ljl = (View) view.findViewById(R.id.view_title_ljl_bg);
        mViewTitleBg_fyl = (View) view.findViewById(R.id.view_title_fyl_bg);
        mViewTitleBg_jsl = (View) view.findViewById(R.id.view_title_jsl_bg);

        mViewTitleIndicator_jyl = (View) view.findViewById(R.id.view_title_jyl_indicator);
        mViewTitleIndicator_ljl = (View) view.findViewById(R.id.view_title_ljl_indicator);
        mViewTitleIndicator_fyl = (View) view.findViewById(R.id.view_title_fyl_indicator);
        mViewTitleIndicator_jsl = (View) view.findViewById(R.id.view_title_jsl_indicator);

        view.findViewById(R.id.rl_title_jyl).setOnClickListener(mClickListener);
        view.findViewById(R.id.rl_title_ljl).setOnClickListener(mClickListener);
        view.findViewById(R.id.rl_title_fyl).setOnClickListener(mClickListener);
        view.findViewById(R.id.rl_title_jsl).setOnClickListener(mClickListener);

        mLinearDnlPage_jly = (LinearLayout) view.findViewById(R.id.ll_dnl_jyl_page);
        mLinearDnlPage_ljl = (LinearLayout) view.findViewById(R.id.ll_dnl_ljl_page);
        mLinearDnlPage_fyl = (LinearLayout) view.findViewById(R.id.ll_dnl_fyl_page);
        mLinearDnlPage_jsl = (LinearLayout) view.findViewById(R.id.ll_dnl_jsl_page);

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

        mTextDnlSzkjCnt = (TextView) view.findViewById(R.id.tv_dnl_szkj_cnt);
        mTextDnlSzkjMyBest = (TextView) view.findViewById(R.id.tv_dnl_szkj_my_best);
        mTextDnlSzkjAllBest = (TextView) view.findViewById(R.id.tv_dnl_szkj_all_best);
        mTextDnlSzkjNew = (TextView) view.findViewById(R.id.tv_dnl_szkj_new);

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

        mTextDnlTxsjCnt = (TextView) view.findViewById(R.id.tv_dnl_txsj_cnt);
        mTextDnlTxsjMyBest = (TextView) view.findViewById(R.id.tv_dnl_txsj_my_best);
        mTextDnlTxsjAllBest = (TextView) view.findViewById(R.id.tv_dnl_txsj_all_best);
        mTextDnlTxsjNew = (TextView) view.findViewById(R.id.tv_dnl_txsj_new);

        mTextDnlTxbhCnt = (TextView) view.findViewById(R.id.tv_dnl_txbh_cnt);
        mTextDnlTxbhMyBest = (TextView) view.findViewById(R.id.tv_dnl_txbh_my_best);
        mTextDnlTxbhAllBest = (TextView) view.findViewById(R.id.tv_dnl_txbh_all_best);
        mTextDnlTxbhNew = (TextView) view.findViewById(R.id.tv_dnl_txbh_new);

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

        selectSetOrDnlPage(0);
        selectDnlTypePage(0);
    }



}
