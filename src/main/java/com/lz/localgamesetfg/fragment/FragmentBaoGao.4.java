package com.lz.localgamesetfg.fragment;

import android.content.Intent;
import android.graphics.Color;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import com.lz.lib.setfg.utils.FloatShowUtil;
import com.lz.lib.setfg.utils.ResultRuleUtil;
import com.lz.localgamesetfg.R;
import com.lz.localgamesetfg.activity.ZzlRankActivity;
import com.lz.public_library.interfac.CustClickListener;
import com.lz.public_library.interfac.IOnBtnClick;
import com.lz.public_library.utils.ScreenUtils;
import com.lz.public_library.utils.ThreadPoolUtils;
import com.lz.public_library.view.FitSizeFrameLayout;
import com.lz.public_library.view.FitSizeLinearLayout;
import com.lz.public_library.view.FitSizeTextView;

public class FragmentBaoGao extends BaseLazyFragment {

    private View mViewData;
    private FrameLayout mFrameDataContent;

    private LinearLayout mLineatTlrContent;
    private LinearLayout mLinearSetAge;
    private LinearLayout mLinearChartContent;

    private FitSizeFrameLayout mFrameSetTitle;
    private FitSizeTextView mTextSetTitle;
    private LinearLayout mLinearSetPage;

    private FitSizeFrameLayout mFrameDnlTitle;
    private FitSizeTextView mTextDnlTitle;
    private LinearLayout mLinearDnlPage;
    private LinearLayout mLinearDnlPage_jly;
    private LinearLayout mLinearDnlPage_ljl;
    private LinearLayout mLinearDnlPage_fyl;
    private LinearLayout mLinearDnlPage_jsl;

    private boolean isFitstIn = true;

    @Override
    protected void onPageVisible() {
        if (isFitstIn) {
            isFitstIn = false;
            mFrameDataContent.removeAllViews();

            if (mActivity.getmViewBaoGaoData() != null) {
                mViewData = mActivity.getmViewBaoGaoData();
                if (mViewData.getParent() != null) {
                    ((ViewGroup) mViewData.getParent()).removeView(mViewData);
                }
                mFrameDataContent.addView(mViewData, -1, -1);
                initDataView(mViewData);
                getCjData();
            } else {
                // Inflate the data view off the main thread, then attach it on the UI thread
                ThreadPoolUtils.execute(new Runnable() {
                    @Override
                    public void run() {
                        mViewData = View.inflate(mActivity, R.layout.view_baogao_data, null);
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
            getCjData();
        }
    }

    private void bindExpandArea(FitSizeLinearLayout llContent, FrameLayout layout, ImageView ivArrow, LinearLayout llCj) {
        if (llContent != null && layout != null && ivArrow != null && llCj != null) {
            layout.setOnClickListener(new CustClickListener() {

                private boolean isAnimation;

                @Override
                protected void onViewClick(View view) {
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

    private void onPageViewClick(View view){
        if(mAntiShake.check(view)){
            return;
        }
        if(mViewData == null){
            return;
        }
        int viewId = view.getId();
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
        }else if(viewId == R.id.ll_has_age_content){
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

    private void selectSetOrDnlPage(int index){
        if(index == 0){
            mLinearSetPage.setVisibility(View.VISIBLE);
            mTextSetTitle.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 16);
            mFrameSetTitle.setBackgroundColor(Color.parseColor("#24c68a"));
            mFrameSetTitle.setPadding(ScreenUtils.dp2px(mActivity, 13)
                    , ScreenUtils.dp2px(mActivity, 9), ScreenUtils.dp2px(mActivity, 13), ScreenUtils.dp2px(mActivity, 9));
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

            mLinearChartContent.setVisibility(View.GONE);
            mLinearDnlPage.setVisibility(View.VISIBLE);
            mTextDnlTitle.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 16);
            mFrameDnlTitle.setBackgroundColor(Color.parseColor("#6d7efc"));
            mFrameDnlTitle.setPadding(ScreenUtils.dp2px(mActivity, 13)
                    , ScreenUtils.dp2px(mActivity, 9), ScreenUtils.dp2px(mActivity, 13), ScreenUtils.dp2px(mActivity, 9));
        }
    }

    private View mViewTitleBg_jyl;
    private View mViewTitleIndicator_jyl;
    private View mViewTitleBg_ljl;
    private View mViewTitleIndicator_ljl;
    private View mViewTitleBg_fyl;
    private View mViewTitleIndicator_fyl;
    private View mViewTitleBg_jsl;
    private View mViewTitleIndicator_jsl;
    private void selectDnlTypePage(int index){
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

}
