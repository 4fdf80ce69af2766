/*
 * Builds the training report page from one form POST to the server. queryXlReport receives the
 * response and, on status 0, drives three parts in order: the header that shows whether the plan
 * is finished, setChartData for the line chart and its summary text, and setXlData for one row per
 * training record. The chart summary depends on the age saved through ResultRuleUtil. When no age
 * is set, a prompt is shown, and a successful age entry saves it and runs queryXlReport again to
 * rebuild the page. setXlData also scales the content area down once after layout so it fits the
 * screen height.
 */
package com.lz.localgamesetfg.activity;

import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewTreeObserver;
import android.widget.FrameLayout;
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
import com.lz.lib.setfg.utils.FloatShowUtil;
import com.lz.lib.setfg.utils.ResultRuleUtil;
import com.lz.lib.setfg.utils.SetUtil;
import com.lz.localgamesetfg.R;
import com.lz.localgamesetfg.bean.ReportBean;
import com.lz.localgamesetfg.bean.ZzlCharBean;
import com.lz.localgamesetfg.utils.PageUtils;
import com.lz.localgamesetfg.utils.ResUtil;
import com.lz.public_library.activity.BaseActivity;
import com.lz.public_library.interfac.CustClickListener;
import com.lz.public_library.interfac.IOnBtnClick;
import com.lz.public_library.interfac.IOnGetBestCj;
import com.lz.public_library.utils.HTTPUtils.HttpUtil;
import com.lz.public_library.utils.RequestFailStausUtil;
import com.lz.public_library.utils.ScreenUtils;
import com.lz.public_library.utils.StatusBarUtil.StatusBarUtils;
import com.lz.public_library.utils.ToastUtils;
import com.lz.public_library.view.FitSizeView;

import java.io.IOException;
import java.net.URLDecoder;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.List;

import okhttp3.Request;

public class BaoGaoActivity extends BaseActivity {

    private CustClickListener mClickListener=new CustClickListener() {
        @Override
        protected void onViewClick(View v) {
            onPageViewClick(v);
        }
    };

    private FrameLayout mFrameFloat;
    private LineChart mChart;
    private TextView mTextTitleTopToday,mTextZzlAdd,mTextZzlTotal;
    private LinearLayout mLinearXlMxContent,mLinearSetAgeContent,mLinearChartContent;
    private ImageView mImageTopTodayIcon,mImageTopFinishIcon;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_set_plan_baogao);
        initView();
    }

    /**
     * Sets the chart's fixed styling once: no touch, drag or zoom, no legend, and the right axis
     * off. setChartData later only sets ranges, labels and data on this chart.
     */
    private void initView(){
        ScreenUtils.hideSystemUI(this);
        StatusBarUtils.setTranslucentStatusBar(this);
        StatusBarUtils.setStatusBarFontColor(this, true);
        findViewById(R.id.iv_back).setOnClickListener(mClickListener);
        findViewById(R.id.tv_more_xl).setOnClickListener(mClickListener);
        mFrameFloat=findViewById(R.id.fl_float);
        mTextTitleTopToday=findViewById(R.id.tv_title_today);
        mImageTopTodayIcon=findViewById(R.id.iv_top_today_icon);
        mImageTopFinishIcon=findViewById(R.id.iv_top_finish);
        mTextZzlAdd=findViewById(R.id.tv_zzl_add);
        mTextZzlTotal=findViewById(R.id.tv_zzl_total);

        mTextZzlAdd.setVisibility(View.VISIBLE);
        mTextZzlTotal.setVisibility(View.GONE);

        mLinearChartContent=findViewById(R.id.ll_chart_content);
        // Kept INVISIBLE until setChartData has at least one item, so the empty chart still holds
        // its space in the layout.
        mLinearChartContent.setVisibility(View.INVISIBLE);
        mChart=findViewById(R.id.chart);

        mChart.setNoDataText("");
        mChart.getDescription().setEnabled(false);
        mChart.setDragEnabled(false);
        mChart.setDoubleTapToZoomEnabled(false);
        mChart.setTouchEnabled(false);
        //不显示图例
        mChart.getLegend().setEnabled(false);
        //X轴
        final XAxis xAxis = mChart.getXAxis();
        xAxis.setPosition(XAxis.XAxisPosition.BOTTOM);
        xAxis.setDrawGridLines(false);
        //x轴颜色
        xAxis.setAxisLineColor(Color.parseColor("#515677"));
        //x轴粗细
        xAxis.setAxisLineWidth(2);
        xAxis.setTextSize(12);
        xAxis.setTextColor(Color.parseColor("#515677"));
        xAxis.setDrawLabels(true);
        YAxis axisLeft = mChart.getAxisLeft();
        YAxis axisRight = mChart.getAxisRight();
        axisRight.setEnabled(false);
        // Forces five evenly spaced labels, which gives four intervals between the Y minimum and
        // maximum that setChartData sets.
        axisLeft.setLabelCount(4+1,true);
        axisLeft.setDrawGridLines(true);
        axisLeft.setDrawAxisLine(false);
        axisLeft.enableGridDashedLine(ScreenUtils.dp2px(this,2),ScreenUtils.dp2px(this,2),0);
        axisLeft.setGridLineWidth(1);
        axisLeft.setGridColor(Color.parseColor("#c6cbf6"));
        axisLeft.setTextColor(Color.parseColor("#515677"));
        axisLeft.setTextSize(12);
        axisLeft.setLabelXOffset(-ScreenUtils.dp2px(this,3));

        mLinearSetAgeContent=findViewById(R.id.ll_set_age_content);
        mLinearSetAgeContent.setVisibility(View.GONE);
        findViewById(R.id.tv_set_age).setOnClickListener(mClickListener);

        // Container for the rows that setXlData inflates. It is emptied on each call, so
        // re-querying replaces the rows instead of adding more.
        mLinearXlMxContent=findViewById(R.id.ll_xldata_mx_content);

        //设置完成情况
        queryXlReport();
    }

    /**
     * Posts action and plantype as form fields. Every view update happens in the callback, so this
     * can be called again, as after setting the age, to refresh the whole page.
     */
    private void queryXlReport(){
        HashMap<String,String> map = new HashMap<>();
        map.put("action","queryXlReport");
        map.put("plantype","setfg");
        HttpUtil.getInstance().postFormRequest(this, "https://app.example//miniapp/setfg/setfg.ashx", map,"",new HttpUtil.DataCallBack() {
            @Override
            public void requestSuccess(String result) throws Exception {
                ReportBean reportBean=mGson.fromJson(result, ReportBean.class);
                int status = reportBean.getStatus();
                // Any non-zero status skips all view updates and passes the raw response to
                // RequestFailStausUtil.
                if(status == 0){
                    if("1".equals(reportBean.getPlan_finished())){
                        //完成了计划
                        mTextTitleTopToday.setVisibility(View.GONE);
                        mImageTopTodayIcon.setVisibility(View.GONE);
                        mImageTopFinishIcon.setVisibility(View.VISIBLE);
                    }else{
                        mTextTitleTopToday.setVisibility(View.VISIBLE);
                        mImageTopTodayIcon.setVisibility(View.VISIBLE);
                        mImageTopFinishIcon.setVisibility(View.GONE);
                    }
                    List<ZzlCharBean> zzList=reportBean.getZzl_items();
                    setChartData(zzList);
                    String xlData=reportBean.getXldata();
                    setXlData(xlData);
                }else {
                    RequestFailStausUtil.handlerRequestErrorStatus(BaoGaoActivity.this, result);
                }
            }

            @Override
            public void requestFailure(Request request, IOException e) {
                // Network failure only shows a toast, so the chart stays hidden and the detail
                // list keeps whatever rows it already had.
                ToastUtils.showShortToast("请检查当前网络");
            }
        });
    }

    /**
     * Summary text: with no saved age (a negative value) the prompt appears and the increase shows
     * "?". Otherwise the total is the last item's zzl and the increase is the last value minus the
     * one before it, to two decimals. For example, 12.50 then 13.25 gives "+0.75", and a single
     * item gives "+0". The chart itself is drawn whenever there is at least one item, whether or
     * not an age is set.
     */
    private void setChartData(final List<ZzlCharBean> zzl_items){
        if (ResultRuleUtil.getAge(this) < 0){
            mLinearSetAgeContent.setVisibility(View.VISIBLE);
            mTextZzlTotal.setVisibility(View.GONE);
            mTextZzlAdd.setText("?");
        }else{
            mLinearSetAgeContent.setVisibility(View.GONE);
            mTextZzlTotal.setVisibility(View.VISIBLE);
            if(zzl_items!=null&&zzl_items.size()>0){
                mTextZzlTotal.setText(zzl_items.get(zzl_items.size()-1).getZzl());
                if(zzl_items.size()<=1){
                    mTextZzlAdd.setText("+0");
                }else{
                    String add=String.format("%.2f",(Float.parseFloat(zzl_items.get(zzl_items.size()-1).getZzl())
                            -Float.parseFloat(zzl_items.get(zzl_items.size()-2).getZzl())));
                    mTextZzlAdd.setText("+"+add);
                }
            }
        }
        if(zzl_items!=null&&zzl_items.size()>0) {
            mLinearChartContent.setVisibility(View.VISIBLE);
            //设置X轴坐标值
            XAxis xAxis = mChart.getXAxis();
            //坐标最小值
            int maxValue = zzl_items.size() - 1;
            int miniValue = 0;
            xAxis.setAxisMinimum(miniValue);
            xAxis.setAxisMaximum(maxValue);
            xAxis.setLabelCount(zzl_items.size(), true);
            final SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd");
            final Calendar calendar = Calendar.getInstance();
            xAxis.setValueFormatter(new IAxisValueFormatter() {
                @Override
                public String getFormattedValue(float value, AxisBase axis) {
                    // The axis value is cast back to a list index. Each dtime is URL-decoded,
                    // parsed as yyyy-MM-dd and shown as month.day, with 1 added because
                    // Calendar.MONTH starts at 0. An empty or unparsable date gives a blank label.
                    String dtime = zzl_items.get((int) value).getDtime();
                    if (TextUtils.isEmpty(dtime)) {
                        return "";
                    } else {
                        try {
                            Date date = dateFormat.parse(URLDecoder.decode(dtime));
                            calendar.setTime(date);
                            return (calendar.get(Calendar.MONTH) + 1) + "." + calendar.get(Calendar.DAY_OF_MONTH);
                        } catch (Exception e) {
                            e.printStackTrace();
                            return "";
                        }
                    }
                }
            });
            //设置左边Y轴坐标最大最小值
            Float dataMin = Float.parseFloat(zzl_items.get(0).getZzl());
            Float dataMax = dataMin;
            for (int i = 1; i < zzl_items.size(); i++) {
                float itemValue = Float.parseFloat(zzl_items.get(i).getZzl());
                dataMin = Math.min(dataMin, itemValue);
                dataMax = Math.max(dataMax, itemValue);
            }
            //计算图形上下边距
            int topSpace = (int) Math.ceil(dataMax + (dataMax - dataMin) * 0.1f);
            int topMax = topSpace;
            int bottomMin = (int) Math.max(0, dataMin - (dataMax - dataMin) * 0.2f);
            if (topMax == bottomMin) {
                topMax = (int) Math.ceil(topMax * 1.5f);
                bottomMin = (int) (bottomMin * 0.5f);
            }
            YAxis axisLeft = mChart.getAxisLeft();
            axisLeft.setAxisMinimum((int) bottomMin);
            axisLeft.setAxisMaximum(topMax);
            //折线数据点
            ArrayList<Entry> zzlEntry = new ArrayList<>();
            for (int i = 0; i < zzl_items.size(); i++) {
                float zzlValue = Float.parseFloat(zzl_items.get(i).getZzl());
                // X is the list index, matching the formatter above, which reads zzl_items at that
                // same index.
                zzlEntry.add(new Entry(i, zzlValue));
            }
            //定义线条
            LineDataSet zzlDataSet;
            zzlDataSet = new LineDataSet(zzlEntry, "");
            zzlDataSet.setAxisDependency(YAxis.AxisDependency.LEFT);
            zzlDataSet.setHighLightColor(Color.RED);
            zzlDataSet.setDrawValues(false);
            zzlDataSet.setValueTextSize(12f);
            zzlDataSet.setColor(Color.parseColor("#24c68a"));
            zzlDataSet.setCircleColor(Color.parseColor("#24c68a"));
            zzlDataSet.setCircleHoleColor(Color.parseColor("#ffffff"));
            zzlDataSet.setCircleRadius(3);
            //线宽
            zzlDataSet.setLineWidth(2f);
            //创建数据并设置
            LineData lineData = new LineData(zzlDataSet);
            mChart.setData(lineData);
            //重新绘制
            mChart.invalidate();
        }else{
            //设置数据不可见
            mLinearChartContent.setVisibility(View.INVISIBLE);
        }
    }

    /**
     * xlData is a URL-encoded, comma-separated list of records, each in the form mtype|mode|cj.
     * Records with fewer than three fields are skipped, and each remaining record becomes one
     * inflated row.
     */
    private void setXlData(String xlData){
        mLinearXlMxContent.removeAllViews();
        if(TextUtils.isEmpty(xlData)){
            return;
        }
        xlData=URLDecoder.decode(xlData);
        String[] xls=xlData.split(",");
        if(xls==null||xls.length<=0){
            return;
        }
        for(int i=0;i<xls.length;i++){
            String[] xl=xls[i].split("\\|");
            if(xl==null||xl.length<3){
                continue;
            }
            String mtype=xl[0];
            String mode=xl[1];
            String cj=xl[2];
            View v= View.inflate(this,R.layout.item_report_mx,null);
            FitSizeView viewDot=v.findViewById(R.id.view_dot);
            // The dot colour cycles through four colours by the record's position in the raw list.
            // Skipped records still use up a position.
            int index=i%4;
            if(index==0){
                viewDot.setBackgroundColor(Color.parseColor("#6cd07b"));
            }else if(index==1){
                viewDot.setBackgroundColor(Color.parseColor("#ffc78d"));
            }else if(index==2){
                viewDot.setBackgroundColor(Color.parseColor("#fd9893"));
            }else{
                viewDot.setBackgroundColor(Color.parseColor("#9aa6ff"));
            }
            ((TextView)v.findViewById(R.id.tv_name)).setText(ResUtil.getNameByMtype(mtype));
            TextView mode1=v.findViewById(R.id.tv_mode1);
            TextView mode2=v.findViewById(R.id.tv_mode2);
            TextView chenghaoTv=v.findViewById(R.id.tv_chenghao);
            // For these types the mode value fills both mode fields and tv_chenghao is shown
            // between them. cy always shows "4" in the first field. ss and gs map mode codes to a
            // text label, and any unmatched code falls through to the last label. Other types
            // leave the inflated defaults.
            if("jd".equals(mtype)||"jdan".equals(mtype)||"dl".equals(mtype)||"dx".equals(mtype)||"mw".equals(mtype)||
                    "zc".equals(mtype)||"zm".equals(mtype)||"dds".equals(mtype)||"js".equals(mtype)){
                mode1.setText(mode);
                mode2.setText(mode);
                chenghaoTv.setVisibility(View.VISIBLE);
            }else if("cy".equals(mtype)){
                mode1.setText("4");
                mode2.setText(mode);
                chenghaoTv.setVisibility(View.VISIBLE);
            }else if("ss".equals(mtype)){
                mode2.setText("");
                chenghaoTv.setVisibility(View.GONE);
                if("1".equals(mode)){
                    mode1.setText("100以内加减法");
                }else if("2".equals(mode)){
                    mode1.setText("表内乘除法");
                }else if("3".equals(mode)){
                    mode1.setText("混合运算");
                }else if("4".equals(mode)){
                    mode1.setText("30以内加减法");
                }else{
                    mode1.setText("50以内加减法");
                }
            }else if("gs".equals(mtype)){
                mode2.setText("");
                chenghaoTv.setVisibility(View.GONE);
                if("5".equals(mode)){
                    mode1.setText("五言");
                }else{
                    mode1.setText("七言");
                }
            }
            TextView cjTv=v.findViewById(R.id.tv_cj);
            ImageView ivNewRecord=v.findViewById(R.id.iv_new_record);
            if(!TextUtils.isEmpty(cj)){
                cjTv.setText(cj+"s");
                //查询成绩
                SetUtil.queryUserCj(this, mtype, mode, new IOnGetBestCj() {
                    @Override
                    public void onBestCj(String bestCj) {
                        if(!TextUtils.isEmpty(bestCj)){
                            if((Float.parseFloat(cj)*1000)<=(Float.parseFloat(bestCj)*1000)){
                                ivNewRecord.setVisibility(View.VISIBLE);
                            }else{
                                ivNewRecord.setVisibility(View.GONE);
                            }
                        }else{
                            ivNewRecord.setVisibility(View.VISIBLE);
                        }
                    }
                });
            }
            mLinearXlMxContent.addView(v);
        }
        //自适应全屏
        final LinearLayout llFitScreenContent=findViewById(R.id.ll_fit_screen_content);
        final View viewBottom=findViewById(R.id.view_bottom);
        // Runs once after the next layout because the listener removes itself first. Each call to
        // setXlData registers a new one.
        llFitScreenContent.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                llFitScreenContent.getViewTreeObserver().removeOnGlobalLayoutListener(this);
                //矩形区域高
                int fitScreenHeight=llFitScreenContent.getHeight();
                // If the bottom of viewBottom goes past the container's height, the container is
                // set to the full height and scaled down from its top centre. For example, fit
                // 1600 and full 2000 gives 0.8, so the 2000-pixel content appears 1600 pixels
                // tall.
                int fullHeight=viewBottom.getBottom();
                if(fullHeight>fitScreenHeight){
                    LinearLayout.LayoutParams layoutParams=(LinearLayout.LayoutParams)llFitScreenContent.getLayoutParams();
                    float proportion=fitScreenHeight*1.0f/fullHeight;
                    layoutParams.height=fullHeight;
                    llFitScreenContent.setLayoutParams(layoutParams);
                    llFitScreenContent.setPivotX(llFitScreenContent.getWidth()*0.5f);
                    llFitScreenContent.setPivotY(0f);
                    llFitScreenContent.setScaleX(proportion);
                    llFitScreenContent.setScaleY(proportion);
                }
            }
        });
    }

    private void onPageViewClick(View v){
        // A true result from mAntiShake.check drops the click before any navigation happens.
        if(mAntiShake.check(v)){
            return;
        }
        int id=v.getId();
        if(id==R.id.iv_back){
            finish();
        }else if(id==R.id.tv_more_xl){
            //查看更多训练
            PageUtils.selectPage(this,IndexActivity.MENU_ALL_XL,"");
        }else if(id==R.id.tv_set_age){
            //设置年龄
            FloatShowUtil.showSetAgeFloat(this, mFrameFloat, false, new IOnBtnClick() {
                @Override
                public void onClick(Object... object) {
                    // The float reports the chosen age as its first argument. The age is saved
                    // before queryXlReport runs, so setChartData sees the new age and shows the
                    // summary instead of the prompt.
                    if(object!=null&&object.length>0){
                        //设置年龄成功
                        int age=(int)object[0];
                        ResultRuleUtil.setAge(BaoGaoActivity.this,age);
                        mLinearSetAgeContent.setVisibility(View.GONE);
                        queryXlReport();
                    }
                }
            });
        }
    }
}
