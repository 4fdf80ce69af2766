package com.lz.localgamesetfg.fragment;
import android.graphics.Color;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.github.mikephil.charting.charts.LineChart;
import com.github.mikephil.charting.components.AxisBase;
import com.github.mikephil.charting.components.XAxis;
import com.github.mikephil.charting.components.YAxis;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.data.LineData;
import com.github.mikephil.charting.data.LineDataSet;
import com.github.mikephil.charting.formatter.IAxisValueFormatter;
import com.lz.lib.setfg.utils.ResultRuleUtil;
import com.lz.localgamesetfg.R;
import com.lz.localgamesetfg.adapter.DkReportAdapter;
import com.lz.localgamesetfg.bean.BaoGaoBean;
import com.lz.localgamesetfg.bean.DkReportBean;
import com.lz.localgamesetfg.bean.UserInfoBean;
import com.lz.localgamesetfg.bean.ZzlCharBean;
import com.lz.public_library.utils.GlideUtils.GlideUtil;
import com.lz.public_library.utils.HTTPUtils.HttpUtil;
import com.lz.public_library.utils.RequestFailStausUtil;
import com.lz.public_library.utils.SharedPreferencesUtil;

import java.io.IOException;
import java.net.URLDecoder;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.List;

import okhttp3.Request;

public class FragmentBaoGao extends BaseLazyFragment {

    private TextView mTextTlrRate;
    private TextView mTextTopZzl;
    private TextView mTextSetQwzjTips;
    private TextView mTextTopXlDays;
    private LineChart mChart;
    private LinearLayout mLineatTlrContent;
    private LinearLayout mLinearSetPage;
    private LinearLayout mLinearChartContent;
    private LinearLayout mLinearSetAge;
    private TextView mTextAge;
    private LinearLayout mLinearChartYuQiIndicator;


    private void getCjData() {
        setHead();

        HashMap<String, String> permetes = new HashMap<>();

        permetes.put("action", "queryUserReport");

        HttpUtil.getInstance().postFormRequest(mActivity, "https://api.example//miniapp/setfg/setfg.ashx", permetes, "", new HttpUtil.DataCallBack() {
            @Override
            public void requestSuccess(String result) throws Exception {
                BaoGaoBean baoGaoBean = mGson.fromJson(result, BaoGaoBean.class);

                if (baoGaoBean.getStatus() == 0) {
                    String zzl = baoGaoBean.getZzl();
                    String xldays = baoGaoBean.getXldays();
                    String tlr_rate = baoGaoBean.getTlr_rate();
                    String age = baoGaoBean.getAge();
                    String qwzj_tips = baoGaoBean.getQwzj_tips();

                    if (!TextUtils.isEmpty(qwzj_tips)) {
                        mTextSetQwzjTips.setText(URLDecoder.decode(qwzj_tips));
                    }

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

                    mTextTopZzl.setText(TextUtils.isEmpty(zzl) ? "--" : zzl);

                    mTextTopXlDays.setText(TextUtils.isEmpty(xldays) ? "0" : xldays);

                    mTextTlrRate.setText(TextUtils.isEmpty(tlr_rate) ? "0%" : (int) (Float.parseFloat(tlr_rate) * 100) + "%");
                    List<BaoGaoBean.DkItemsBean> dk_items = baoGaoBean.getDk_items();
                    setDkData(dk_items);

                    List<ZzlCharBean> zzl_items = baoGaoBean.getZzl_items();
                    List<ZzlCharBean> yq_zzl_items = baoGaoBean.getYq_zzl_items();
                    setChartData(zzl_items, yq_zzl_items);

                    List<BaoGaoBean.CjItemsBean> cj_items = baoGaoBean.getCj_items();
                    setCjData(cj_items);
                } else {
                    RequestFailStausUtil.handlerRequestErrorStatus(mActivity, result);
                }
            }

            @Override
            public void requestFailure(Request request, IOException e) {

            }
        });
    }

    private List<DkReportBean> mListDkData;
    private DkReportAdapter mDkAdapter;
    private TextView mTextMonth;

    private void setDkData(List<BaoGaoBean.DkItemsBean> list) {
        // 日历：
        // 1.获得当前月份是几天，哪一天第一天
        mListDkData.clear();
        Calendar calendar = Calendar.getInstance();
        int month = calendar.get(Calendar.MONTH) + 1;
        mTextMonth.setText(month + "月");
        int year = calendar.get(Calendar.YEAR);
        int today = calendar.get(Calendar.DAY_OF_MONTH);
        int actualMaximum = calendar.getActualMaximum(Calendar.DAY_OF_MONTH);
        calendar.set(Calendar.DAY_OF_MONTH, 1);
        int dayOfWeek = calendar.get(Calendar.DAY_OF_WEEK);
        int length = dayOfWeek - 1;

        // 前面有上月的日期
        if (length > 0) {
            calendar.set(Calendar.DAY_OF_MONTH, 1);
            calendar.add(Calendar.MONTH, -1);
            int actualMaximum1 = calendar.getActualMaximum(Calendar.DAY_OF_MONTH);
            int lastyear = calendar.get(Calendar.YEAR);
            int lastMonth = calendar.get(Calendar.MONTH) + 1;

            for (int day = actualMaximum1 - length + 1; day <= actualMaximum1; day++) {
                DkReportBean dkReportBean = new DkReportBean();
                dkReportBean.setDay_status(0);
                dkReportBean.setNum("" + day);

                dkReportBean.setFinishDk(isFinishDk(lastyear, lastMonth, day, list));
                mListDkData.add(dkReportBean);
            }
        }

        for (int i = 1; i <= actualMaximum; i++) {
            DkReportBean dkReportBean = new DkReportBean();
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

            dkReportBean.setFinishDk(isFinishDk(year, month, i, list));
            mListDkData.add(dkReportBean);
        }

        mDkAdapter.notifyDataSetChanged();
    }

    private boolean isFinishDk(int year, int month, int date, List<BaoGaoBean.DkItemsBean> list) {
        if (list == null) {
            return false;
        }

        Calendar calendar = Calendar.getInstance();

        for (BaoGaoBean.DkItemsBean dkItemsBean : list) {
            String dtime = dkItemsBean.getDtime();

            if (TextUtils.isEmpty(dtime)) {
                return false;
            } else {
                String timeStr = URLDecoder.decode(dtime);

                SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
                calendar.set(Calendar.YEAR, year);
                calendar.set(Calendar.MONTH, month - 1);
                calendar.set(Calendar.DAY_OF_MONTH, date);


                if (timeStr.equals(sdf.format(calendar.getTimeInMillis()))) {
                    return true;
                }
            }
        }

        return false;
    }

    private void setChartData(final List<ZzlCharBean> zzl_items, List<ZzlCharBean> yq_zzl_items) {
        if (zzl_items != null && zzl_items.size() > 0) {
            int size1 = zzl_items.size() - 1;

            XAxis xAxis = mChart.getXAxis();
            xAxis.setAxisMinimum(0);
            xAxis.setAxisMaximum(size1);
            xAxis.setLabelCount(zzl_items.size(), true);
            SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
            final Calendar calendar = Calendar.getInstance();
            xAxis.setValueFormatter(new IAxisValueFormatter() {
                @Override
                public String getFormattedValue(float value, AxisBase axis) {
                    int index = (int) value;

                    ZzlCharBean zzlCharBean = zzl_items.get(index);
                    String dtime = zzlCharBean.getDtime();

                    if (TextUtils.isEmpty(dtime)) {
                        return "";
                    } else {
                        try {
                            Date parse = sdf.parse(URLDecoder.decode(dtime));
                            calendar.setTime(parse);
                            int month = calendar.get(Calendar.MONTH) + 1;
                            int day = calendar.get(Calendar.DAY_OF_MONTH);

                            return month + "." + day;
                        } catch (Exception e) {
                            e.printStackTrace();
                            return "";
                        }
                    }
                }
            });

            Float minZzl = Float.parseFloat(zzl_items.get(0).getZzl());
            Float maxZzl = Float.parseFloat(zzl_items.get(zzl_items.size() - 1).getZzl());

            if (yq_zzl_items != null) {
                if (zzl_items.size() == yq_zzl_items.size()) {
                    Float yqMinZzl = Float.parseFloat(yq_zzl_items.get(0).getZzl());
                    Float yqMaxXzl = Float.parseFloat(yq_zzl_items.get(yq_zzl_items.size() - 1).getZzl());

                    minZzl = Math.min(yqMinZzl, minZzl);
                    maxZzl = Math.max(yqMaxXzl, maxZzl);
                }
            }

            int minValue = (int) Math.max(0, minZzl - (maxZzl - minZzl) * 0.2f);
            int maxValue = (int) Math.ceil(maxZzl + (maxZzl - minZzl) * 0.1f);

            if (minValue == maxValue) {
                maxValue = (int) Math.ceil(maxValue * 1.5f);
                minValue = (int) (minValue * 0.5f);
            }


            YAxis leftAxis = mChart.getAxisLeft();
            leftAxis.setAxisMinimum(minValue);
            leftAxis.setAxisMaximum(maxValue);

            ArrayList<Entry> zzlValues = new ArrayList<>();

            for (int i = 0; i < zzl_items.size(); i++) {
                String zzl = zzl_items.get(i).getZzl();
                float zzlFloat = Float.parseFloat(zzl);

                zzlValues.add(new Entry(i, zzlFloat));
            }

            LineDataSet zzlSet;
            LineDataSet yqSet;
            zzlSet = new LineDataSet(zzlValues, "");

            zzlSet.setAxisDependency(YAxis.AxisDependency.LEFT);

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

            mChart.setData(lineData);
            mChart.invalidate();


            if (mLinearSetPage.getVisibility() == View.VISIBLE
                    && ResultRuleUtil.getAge(mActivity) >= 0) {
                mLinearChartContent.setVisibility(View.VISIBLE);
            }
        }
    }

    private ImageView mImageHead;

    private void setHead() {
        if (!SharedPreferencesUtil.getInstance(mActivity).getIsWxLogin()) {
            mImageHead.setImageResource(R.mipmap.mine_mrtx);
        } else {
            HashMap<String, String> permetes = new HashMap<>();

            permetes.put("action", "getUserInfo");

            HttpUtil.getInstance().postFormRequest(mActivity, "https://api.example//webservice/account/UserInfo.ashx", permetes, "", new HttpUtil.DataCallBack() {
                @Override
                public void requestSuccess(String result) throws Exception {
                    if (TextUtils.isEmpty(result)) {
                        return;
                    }
                    UserInfoBean userInfoBean = mGson.fromJson(result, UserInfoBean.class);

                    if (userInfoBean.getStatus() == 0) {
                        String headurl = userInfoBean.getHeadurl();

                        if (!TextUtils.isEmpty(headurl)) {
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

}
