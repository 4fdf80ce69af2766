package com.lz.localgamesetfg.fragment;

import android.text.TextUtils;
import android.widget.TextView;
import com.lz.localgamesetfg.bean.BaoGaoBean;
import java.math.BigDecimal;
import java.util.List;

/**
 * <p><b>Package:</b> com.lz.localgamesetfg.fragment </p>
 * <p><b>Description:</b> 答题报告 </p>
 */
public class FragmentBaoGao extends BaseLazyFragment {


    private TextView mTextDnlJydsMyBest_2 = null;
    private TextView mTextDnlJydsAllBest_2 = null;
    private TextView mTextDnlJydsNew_2 = null;
    private TextView mTextDnlJydsMyBest_3 = null;
    private TextView mTextDnlJydsAllBest_3 = null;
    private TextView mTextDnlJydsNew_3 = null;
    private TextView mTextDnlJydsMyBest_4 = null;
    private TextView mTextDnlJydsAllBest_4 = null;
    private TextView mTextDnlJydsNew_4 = null;


    private TextView mTextDnlSljyCnt = null;
    private TextView mTextDnlSljyMyBest = null;
    private TextView mTextDnlSljyNew = null;
    private TextView mTextDnlSljyAllBest = null;



    private TextView mTextDnlKsppMyBest_4 = null;
    private TextView mTextDnlKsppAllBest_4 = null;
    private TextView mTextDnlKsppNew_4 = null;
    private TextView mTextDnlKsppMyBest_6 = null;
    private TextView mTextDnlKsppAllBest_6 = null;
    private TextView mTextDnlKsppNew_6 = null;



    private TextView mTextDnlHntMyBest_3 = null;
    private TextView mTextDnlHntAllBest_3 = null;
    private TextView mTextDnlHntNew_3 = null;
    private TextView mTextDnlHntMyBest_4 = null;
    private TextView mTextDnlHntAllBest_4 = null;
    private TextView mTextDnlHntNew_4 = null;
    private TextView mTextDnlHntMyBest_5 = null;
    private TextView mTextDnlHntAllBest_5 = null;
    private TextView mTextDnlHntNew_5 = null;
    private TextView mTextDnlHntMyBest_6 = null;
    private TextView mTextDnlHntAllBest_6 = null;
    private TextView mTextDnlHntNew_6 = null;
    private TextView mTextDnlHntMyBest_7 = null;
    private TextView mTextDnlHntAllBest_7 = null;
    private TextView mTextDnlHntNew_7 = null;
    private TextView mTextDnlHntMyBest_8 = null;
    private TextView mTextDnlHntAllBest_8 = null;
    private TextView mTextDnlHntNew_8 = null;
    private TextView mTextDnlHntMyBest_9 = null;
    private TextView mTextDnlHntAllBest_9 = null;
    private TextView mTextDnlHntNew_9 = null;
    private TextView mTextDnlHntMyBest_10 = null;
    private TextView mTextDnlHntAllBest_10 = null;
    private TextView mTextDnlHntNew_10 = null;

    private TextView mTextDnlMglxCnt = null;
    private TextView mTextDnlMglxMyBest = null;
    private TextView mTextDnlMglxNew = null;
    private TextView mTextDnlMglxAllBest = null;
    private TextView mTextDnlSzhrdMyBest_3 = null;
    private TextView mTextDnlSzhrdAllBest_3 = null;
    private TextView mTextDnlSzhrdMyBest_4 = null;
    private TextView mTextDnlSzhrdAllBest_4 = null;
    private TextView mTextDnlSzhrdAllBest_5 = null;
    private TextView mTextDnlSzhrdAllBest_6 = null;
    private TextView mTextDnlSzhrdAllBest_7 = null;
    private TextView mTextDnlSzhrdAllBest_8 = null;
    private TextView mTextDnlDdsMyBest_3 = null;
    private TextView mTextDnlDdsAllBest_3 = null;
    private TextView mTextDnlDdsNew_3 = null;
    private TextView mTextDnlDdsMyBest_4 = null;
    private TextView mTextDnlDdsAllBest_4 = null;
    private TextView mTextDnlDdsNew_4 = null;
    private TextView mTextDnlDdsMyBest_5 = null;
    private TextView mTextDnlDdsAllBest_5 = null;
    private TextView mTextDnlDdsNew_5 = null;
    private TextView mTextDnlDdsMyBest_6 = null;
    private TextView mTextDnlDdsAllBest_6 = null;
    private TextView mTextDnlDdsNew_6 = null;
    private TextView mTextDnlJsfyCnt = null;
    private TextView mTextDnlJsfyMyBest = null;
    private TextView mTextDnlJsfyNew = null;
    private TextView mTextDnlJsfyAllBest = null;
    private TextView mTextDnlCzysCnt = null;
    private TextView mTextDnlCzysMyBest = null;
    private TextView mTextDnlCzysNew = null;
    private TextView mTextDnlCzysAllBest = null;
    private TextView mTextDnlKtjjfCnt = null;
    private TextView mTextDnlKtjjfRightCnt = null;
    private TextView mTextDnlKtjjfErrorCnt = null;
    private TextView mTextDnlKtjjfRate = null;
    private TextView mTextDnlKslxCnt = null;
    private TextView mTextDnlKslxRightCnt = null;
    private TextView mTextDnlKslxErrorCnt = null;
    private TextView mTextDnlKslxRate = null;
    private TextView mTextDnlSsdrCnt = null;
    private TextView mTextDnlSsdrRightCnt = null;
    private TextView mTextDnlSsdrErrorCnt = null;
    private TextView mTextDnlSsdrRate = null;
    private TextView mTextDnlFhtkCnt = null;
    private TextView mTextDnlFhtkRightCnt = null;
    private TextView mTextDnlFhtkErrorCnt = null;
    private TextView mTextDnlFhtkRate = null;
    private TextView mTextDnlCsdrCnt = null;
    private TextView mTextDnlCsdrRightCnt = null;
    private TextView mTextDnlCsdrErrorCnt = null;
    private TextView mTextDnlCsdrRate = null;


    private void setCjData(List<BaoGaoBean.CjItemsBean> cjItems){

        if(null != cjItems && cjItems.size() > 0){
            for (BaoGaoBean.CjItemsBean cjItemsBean : cjItems){
                if(null == cjItemsBean){
                    continue;
                }
                String mType = cjItemsBean.getMtype();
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
                    if(null != mTextBestcj && null != mTextQwBestcj && null != mTextLastcj){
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
                    if(zongcnt <= 0){
                        mTextDnlKtjjfCnt.setText("--");// 参与
                        mTextDnlKtjjfRightCnt.setText("--");// 正确
                        mTextDnlKtjjfErrorCnt.setText("--");// 错误
                        mTextDnlKtjjfRate.setText("--");// 比率
                    }else {
                        mTextDnlKtjjfCnt.setText(zongcnt + "");// 参与
                        mTextDnlKtjjfRightCnt.setText(rightcntInt + "");// 正确
                        mTextDnlKtjjfErrorCnt.setText(wrongcntInt + "");// 错误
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
