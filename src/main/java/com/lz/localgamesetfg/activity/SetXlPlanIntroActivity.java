/*
 * Shows the intro screen for a focus-training plan: a looping picture banner with dot indicators,
 * a training-strength selector, a start button gated on an unlock check, and a line chart filled
 * from a server query. initView binds every view, starts the banner timer and then requests the
 * chart data. The chart stays invisible until a non-empty list arrives. mIntBannerPositon is
 * shared by the snap helper and the auto-advance runnable, so manual flings and timed steps
 * continue from the same page. Strength is stored locally under "Key_Set_Xl_Cnt_" (default 4), is
 * overwritten only after the server accepts a change, and is re-read into its label on every
 * resume.
 */
package com.lz.localgamesetfg.activity;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.support.v7.widget.PagerSnapHelper;
import android.support.v7.widget.RecyclerView;
import android.text.Html;
import android.text.TextUtils;
import android.view.MotionEvent;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.github.mikephil.charting.charts.LineChart;
import com.github.mikephil.charting.components.Description;
import com.github.mikephil.charting.components.Legend;
import com.github.mikephil.charting.components.XAxis;
import com.github.mikephil.charting.components.YAxis;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.data.LineData;
import com.github.mikephil.charting.data.LineDataSet;
import com.lz.localgamesetfg.R;
import com.lz.localgamesetfg.adapter.BannerLayoutManager;
import com.lz.localgamesetfg.adapter.PicBannerAdapter;
import com.lz.localgamesetfg.bean.LockPointBean;
import com.lz.localgamesetfg.bean.YqZzlBean;
import com.lz.localgamesetfg.utils.FloatShowUtil;
import com.lz.localgamesetfg.utils.LockUtil;
import com.lz.public_library.activity.BaseActivity;
import com.lz.public_library.interfac.CustClickListener;
import com.lz.public_library.interfac.IOnBtnClick;
import com.lz.public_library.utils.AccountManager;
import com.lz.public_library.utils.AppManager;
import com.lz.public_library.utils.HTTPUtils.HttpUtil;
import com.lz.public_library.utils.JsonUtil;
import com.lz.public_library.utils.MessageUtil;
import com.lz.public_library.utils.RequestFailStausUtil;
import com.lz.public_library.utils.ScreenUtils;
import com.lz.public_library.utils.StatusBarUtil.StatusBarUtils;
import com.lz.public_library.utils.ToastUtils;
import com.lz.public_library.view.FitSizeView;

import java.io.IOException;
import java.net.URLDecoder;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import me.everything.android.ui.overscroll.OverScrollDecoratorHelper;

import okhttp3.Request;

import org.json.JSONObject;

public class SetXlPlanIntroActivity extends BaseActivity
{
    /**
     * Host for the floating VIP-unlock and strength-change panels; the post-purchase path hides
     * and empties it.
     */
    private FrameLayout mFrameFloat;
    /**
     * Read from the "from_status" extra, default 0; only the value 1 makes the start action also
     * close the running PlanListActivity and this screen.
     */
    private int mIntOpenStatus;
    private RecyclerView mRecycler;
    /**
     * 轮播图片资源列表
     */
    private List<Integer> mListBannerPicRes;
    private PicBannerAdapter mAdapterBanner;
    /**
     * Index of the banner page currently shown. The snap helper writes it after a fling and the
     * auto-advance runnable both reads and writes it; both wrap past the last picture back to 0.
     */
    private int mIntBannerPositon;
    private BannerLayoutManager mBannerLayoutManager;
    /**
     * Created once on the first startAutoMove and then reused, so removeCallbacks always finds the
     * same instance that was posted.
     */
    private Runnable mRunnableMove;
    /**
     * One dot per banner picture, in the same order, so a page index is also a dot index.
     */
    private List<FitSizeView> mListDots;
    private TextView mTextStartXl;
    private TextView mTextQiangDu;
    private LinearLayout mLinearSelectQiangDu;
    private LinearLayout mLinearChartContent;
    private LineChart mChart;
    //图表上的X轴起始标题
    private TextView mTextChartStart;
    //图表上的X轴结束标题
    private TextView mTextChartEnd;
    /**
     * Shared by the back icon, the strength row and the start button; all clicks go through
     * onPageViewClick.
     */
    private CustClickListener mClickListener = new CustClickListener()
    {
        @Override
        protected void onViewClick(View view)
        {
            onPageViewClick(view);
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_set_xl_plan_intro);
        initView();
    }

    /**
     * Binding order matters: the dots exist and the first is lit before the banner starts, the
     * layout manager exists before the scroll listener can read it, and the auto-advance timer
     * starts only after the snap helper is attached.
     */
    private void initView()
    {
        ScreenUtils.hideSystemUI(this);
        StatusBarUtils.setTranslucentStatusBar(this);//设置透明状态栏
        StatusBarUtils.setStatusBarFontColor(this, true);//透明状态栏上颜色是深色
        mIntOpenStatus = getIntent().getIntExtra("from_status", 0);//从哪个页面进入

        mFrameFloat = findViewById(R.id.fl_float);
        View ivBack = findViewById(R.id.iv_back);
        ivBack.setOnClickListener(mClickListener);

        //顶部说明
        TextView tvDes = findViewById(R.id.tv_top_des);
        tvDes.setText(Html.fromHtml("&nbsp&nbsp&nbsp&nbsp&nbsp&nbsp&nbsp<font color=#65ffc6>舒尔特训练法</font>是世界上公认的最有效的专注力训练方法之一。" +
                "科学、持续、有规律的专注力训练，能够有效提升专注集中度，改善容易分心的问题。"));

        //选择强度
        mTextQiangDu = findViewById(R.id.tv_qiangdu);
        mLinearSelectQiangDu = findViewById(R.id.ll_select_qiangdu);
        mLinearSelectQiangDu.setOnClickListener(mClickListener);

        //训练原理
        TextView tvXlyl = findViewById(R.id.tv_xlyl);
        tvXlyl.setText(Html.fromHtml("<b><font color=#6d7efc>训练原理：</font></b>通过快速寻找指定数字或字符，强制大脑集中注意力，抑制无关信息干扰。"));
        //研究证明
        TextView tvYjzm = findViewById(R.id.tv_yjzm);
        tvYjzm.setText(Html.fromHtml("<b><font color=#24c68a>研究证明：</font></b>规律的舒尔特训练可增强前额叶皮层活跃度，改善默认模式网络（与分心相关）的抑制能力。"));

        mListBannerPicRes = new ArrayList<>();
        mListBannerPicRes.add(R.mipmap.plan_banner_1);
        mListBannerPicRes.add(R.mipmap.plan_banner_2);
        // The dot loop, the snap wrap and the auto-advance wrap all use this list's size, so
        // adding a picture here adds a dot and lengthens the cycle.
        mListBannerPicRes.add(R.mipmap.plan_banner_4);

        //选择指示器
        mListDots = new ArrayList<>();
        LinearLayout linearIndicator = (LinearLayout) findViewById(R.id.ll_banner_indicator);
        for (int i = 0; i < mListBannerPicRes.size(); i++)
        {
            FitSizeView dotView = new FitSizeView(this);
            // Each dot is a 6dp square with a 5dp gap on its right; every dot starts in the
            // translucent "not selected" colour.
            LinearLayout.LayoutParams mParam = new LinearLayout.LayoutParams(ScreenUtils.dp2px(this, 6), ScreenUtils.dp2px(this, 6));
            mParam.rightMargin = ScreenUtils.dp2px(this, 5);
            linearIndicator.addView(dotView, mParam);//为线性布局增加子View
            dotView.setBackgroundColor(Color.parseColor("#42ffffff"));
            dotView.setCornerRadius(ScreenUtils.getFitScreenSizeDp2Px(this, 3.0f));
            mListDots.add(dotView);
        }
        // Lights dot 0 to match the banner's first page before any scroll has happened.
        selectIndicator(0);

        mRecycler = (RecyclerView) findViewById(R.id.recycler_banner);
        //按下的时候停止自动滚动，松手的时候开始自动滚动
        mRecycler.setOnTouchListener(new View.OnTouchListener()
        {
            @Override
            public boolean onTouch(View v, MotionEvent event)
            {
                // Any event other than up or cancel (down, move) stops the timer. Up or cancel
                // restarts it with a full 3000 ms delay. Returning false leaves the touch to the
                // RecyclerView, so dragging still works.
                switch (event.getAction())
                {
                    case MotionEvent.ACTION_UP:
                    case MotionEvent.ACTION_CANCEL:
                        if (mListBannerPicRes != null && mListBannerPicRes.size() > 0)
                        {
                            startAutoMove();
                        }
                        break;
                    default:
                        cancleAutoMove();
                        break;
                }
                return false;
            }
        });

        mBannerLayoutManager = new BannerLayoutManager(this);
        mRecycler.addOnScrollListener(new RecyclerView.OnScrollListener()
        {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState)
            {
                super.onScrollStateChanged(recyclerView, newState);
                // Dots are updated only when scrolling settles, using the layout manager's page;
                // positions outside the dot list (such as -1) are ignored.
                if (newState == RecyclerView.SCROLL_STATE_IDLE)
                {
                    int position = mBannerLayoutManager.getCurrentPosition();
                    if (position >= 0 && position < mListDots.size())
                    {
                        selectIndicator(position);
                    }
                }
            }
        });

        mRecycler.setLayoutManager(mBannerLayoutManager);
        mAdapterBanner = new PicBannerAdapter(this, R.layout.item_pic_banner, mListBannerPicRes);
        mRecycler.setAdapter(mAdapterBanner);

        PagerSnapHelper snapHelper = new PagerSnapHelper()
        {
            @Override
            public int findTargetSnapPosition(RecyclerView.LayoutManager layoutManager, int velocityX, int velocityY)
            {
                // A fling past the last page can yield a target equal to the item count; with 3
                // pictures a target of 3 becomes 0. Saving the result lets the next timed step
                // continue from the page the user flung to.
                int position = super.findTargetSnapPosition(layoutManager, velocityX, velocityY);
                if (position >= layoutManager.getItemCount())
                {
                    position = 0;
                }
                mIntBannerPositon = position;
                return position;
            }
        };
        snapHelper.attachToRecyclerView(mRecycler);
        // The first automatic move happens 3000 ms after this call.
        startAutoMove();

        mTextStartXl = findViewById(R.id.tv_start_xl);
        // The button label is chosen once here from the "setfg" unlock state. After a VIP purchase
        // the click path relabels it; the state itself is checked again on each click.
        LockPointBean bean = LockUtil.checkUnLockStatus("setfg");
        if (bean.isUnlock())
        {
            mTextStartXl.setText("开始训练");
        }
        else
        {
            mTextStartXl.setText(Html.fromHtml("升级<font color=#feec76>VIP</font>开启训练计划"));
        }
        mTextStartXl.setOnClickListener(mClickListener);

        //图表
        mLinearChartContent = findViewById(R.id.ll_chart_content);
        // INVISIBLE keeps the chart's layout space while no data is shown; the request callback
        // switches it to VISIBLE only when items exist.
        mLinearChartContent.setVisibility(View.INVISIBLE);

        mChart = findViewById(R.id.chart);
        // An empty no-data text keeps the chart blank until setData is called.
        mChart.setNoDataText("");

        mTextChartStart = findViewById(R.id.tv_chart_start);
        mTextChartEnd = findViewById(R.id.tv_chart_end);

        Description description = mChart.getDescription();
        description.setEnabled(false);

        mChart.setDragEnabled(false);//是否可以拖拽
        mChart.setDoubleTapToZoomEnabled(false);//双击放大
        // The chart is display-only: dragging, double-tap zoom and all touch are turned off, and
        // the legend is hidden.
        mChart.setTouchEnabled(false);//所有的触摸交互禁用
        Legend mLegend = mChart.getLegend();
        mLegend.setEnabled(false);//禁用图例

        XAxis xAxis = mChart.getXAxis();
        xAxis.setPosition(XAxis.XAxisPosition.BOTTOM);//坐标轴显示在底部
        xAxis.setDrawGridLines(false);//渲染细竖网格线
        xAxis.setAxisLineColor(Color.parseColor("#515677"));//坐标轴颜色
        xAxis.setAxisLineWidth(2);//坐标轴线宽
        xAxis.setTextSize(12f);
        xAxis.setTextColor(Color.parseColor("#515677"));
        // X labels are off; the start and end captions are shown in the two separate TextViews
        // instead.
        xAxis.setDrawLabels(false);//不绘制标签


        YAxis leftAxis = mChart.getAxisLeft();

        YAxis rightAxis = mChart.getAxisRight();
        rightAxis.setEnabled(false);//禁用右侧y轴

        // Forces exactly 7 evenly spaced labels between the axis bounds; for bounds 0 and 12 they
        // fall at 0, 2, 4, 6, 8, 10, 12.
        leftAxis.setLabelCount(7, true);
        leftAxis.setDrawGridLines(true);//渲染细横网格线
        leftAxis.setDrawAxisLine(false);//渲染坐标轴
        leftAxis.enableGridDashedLine(ScreenUtils.dp2px(SetXlPlanIntroActivity.this, 2), ScreenUtils.dp2px(SetXlPlanIntroActivity.this, 2), 0f);
        leftAxis.setGridLineWidth(1.0f);
        leftAxis.setGridColor(Color.parseColor("#c6cbf6"));
        leftAxis.setTextColor(Color.parseColor("#515677"));
        leftAxis.setTextSize(12f);
        // Shifts the left-axis labels horizontally by 3dp.
        leftAxis.setLabelXOffset(-ScreenUtils.dp2px(SetXlPlanIntroActivity.this, 3));

        ScrollView scrollView = (ScrollView) findViewById(R.id.scrollview);
        OverScrollDecoratorHelper.setUpOverScroll(scrollView);

        //获取图表数据
        getTqZzlData();
    }

    /**
     * Posts action "queryXlYqZzl". When the status is 0 it sets the captions, and if items exist
     * it shows the chart, sizes both axes and plots one point per item at x equal to its index.
     * Any other status goes to RequestFailStausUtil; a network failure only shows a toast. In both
     * failure cases the chart stays invisible.
     */
    private void getTqZzlData()
    {
        HashMap<String, String> mParam = new HashMap<>();
        mParam.put("action", "queryXlYqZzl");

        HttpUtil.getInstance().postFormRequest(this, "https://app.example//miniapp/setfg/setfg.ashx", mParam, "", new HttpUtil.DataCallBack()
        {
            @Override
            public void requestSuccess(String result) throws Exception
            {
                YqZzlBean mYqZzlBean = mGson.fromJson(result, YqZzlBean.class);
                if (mYqZzlBean.getStatus() == 0)
                {
                    String startTitle = mYqZzlBean.getX_start_name();
                    if (!TextUtils.isEmpty(startTitle))
                    {
                        // Captions arrive URL-encoded; the one-argument URLDecoder.decode uses the
                        // platform default charset. An empty caption clears the old text.
                        mTextChartStart.setText(URLDecoder.decode(startTitle));
                    }
                    else
                    {
                        mTextChartStart.setText("");
                    }

                    String endTitle = mYqZzlBean.getX_end_name();
                    if (!TextUtils.isEmpty(endTitle))
                    {
                        mTextChartEnd.setText(URLDecoder.decode(endTitle));
                    }
                    else
                    {
                        mTextChartEnd.setText("");
                    }

                    List<YqZzlBean.YqZzlItemsBean> mListYqZzl = mYqZzlBean.getYq_zzl_items();
                    // The captions are already set when a missing or empty list returns here, so
                    // they show while the chart stays hidden.
                    if (null == mListYqZzl || mListYqZzl.size() <= 0)
                    {
                        return;
                    }
                    mLinearChartContent.setVisibility(View.VISIBLE);

                    // The X range matches the indices exactly: 5 items give 0 to 4.
                    int maxAll = mListYqZzl.size() - 1;
                    XAxis xAxis = mChart.getXAxis();
                    xAxis.setAxisMinimum(0);
                    xAxis.setAxisMaximum(maxAll);

                    // Bounds come only from the first and last items. Example: first 50, last 80,
                    // so the spread is 30, the minimum is max(0, 50 - 6) = 44 and the maximum is
                    // ceil(80 + 3) = 83.
                    Float mMinY = Float.parseFloat(mListYqZzl.get(0).getZzl());
                    Float mMaxY = Float.parseFloat(mListYqZzl.get(mListYqZzl.size() - 1).getZzl());
                    int minEnd = (int) Math.max(0, mMinY - (mMaxY - mMinY) * 0.2f);
                    int maxEnd = (int) Math.ceil(mMaxY + (mMaxY - mMinY) * 0.1f);
                    // When the first and last values are equal the spread is 0 and both bounds
                    // match. For example, 40 and 40 widen to a maximum of ceil(60) = 60 and a
                    // minimum of 20.
                    if (minEnd == maxEnd)
                    {
                        maxEnd = (int) Math.ceil(maxEnd * 1.5f);
                        minEnd = (int) (minEnd * 0.5f);
                    }

                    YAxis leftAxis = mChart.getAxisLeft();
                    leftAxis.setAxisMinimum(minEnd);
                    leftAxis.setAxisMaximum(maxEnd);

                    ArrayList<Entry> values = new ArrayList<>();
                    for (int i = 0; i < mListYqZzl.size(); i++)
                    {
                        // The X value is the list index, which matches the 0 to n-1 axis range set
                        // above.
                        float valueY = Float.parseFloat(mListYqZzl.get(i).getZzl());
                        values.add(new Entry(i, valueY));
                    }

                    //线
                    LineDataSet set1 = new LineDataSet(values, "");
                    set1.setAxisDependency(YAxis.AxisDependency.LEFT);//使用哪条y轴数据坐标系
                    set1.setHighLightColor(Color.RED);//高亮线的颜色(这个点被选中的时候，会突出的线)
                    set1.setDrawValues(false);//是否显示点上的数字
                    set1.setValueTextSize(12);//折线上的字体大小
                    set1.setColor(Color.parseColor("#24c68a"));//折线的颜色
                    set1.setCircleColor(Color.parseColor("#24c68a"));//折线点小圆圈的颜色
                    set1.setCircleHoleColor(Color.parseColor("#ffffff"));//折线点圆圈最里边的颜色
                    set1.setCircleRadius(3);//折线点圆圈的半径
                    set1.setLineWidth(2);//折线线宽

                    LineData data = new LineData(set1);
                    mChart.setData(data);
                }
                else
                {
                    RequestFailStausUtil.handlerRequestErrorStatus(SetXlPlanIntroActivity.this, result);
                }
            }

            @Override
            public void requestFailure(Request request, IOException e)
            {
                ToastUtils.showShortToast("请检查当前网络");
            }
        });
    }

    @Override
    protected void onResume()
    {
        super.onResume();
        // Re-reads the stored strength so the label reflects a value changed while this screen was
        // in the background.
        resumeQiangDuText();
    }

    //恢复强度值展示
    private void resumeQiangDuText()
    {
        // Maps 4, 5 and 6 to the three labels. Any other stored value leaves the label as it was;
        // a missing key reads as 4.
        int xlCnt = AccountManager.getInstance(this).getInt("Key_Set_Xl_Cnt_", 4);
        if (xlCnt == 4)
            mTextQiangDu.setText("轻松");
        else if (xlCnt == 5)
            mTextQiangDu.setText("适中");
        else if (xlCnt == 6)
            mTextQiangDu.setText("较强");
    }

    /**
     * 选择指示器
     * @param position
     */
    private void selectIndicator(int position)
    {
        // Lights only the dot at position; an out-of-range position leaves every dot translucent.
        if (mListDots != null && mListDots.size() > 0)
        {
            for (int i = 0; i < mListDots.size(); i++)
            {
                FitSizeView view = mListDots.get(i);
                if (i == position)
                {
                    view.setBackgroundColor(Color.parseColor("#ffffff"));
                }
                else
                {
                    view.setBackgroundColor(Color.parseColor("#42ffffff"));
                }
            }
        }
    }

    @Override
    public void finish()
    {
        super.finish();
        // Clears every pending post on the banner handler, so the self-reposting runnable cannot
        // keep scrolling a finishing screen.
        mHandler.removeCallbacksAndMessages(null);
    }

    //###############################自动轮播##################################################
    private Handler mHandler = new Handler(Looper.getMainLooper());
    /**
     * Sets the gap between timed steps and the wait before the first step after each start or
     * touch release.
     */
    private int mIntChangeDkCardDelayTime = 3000;

    /**
     * 开启自动滚动
     */
    private void startAutoMove()
    {
        // Removing before posting keeps exactly one pending step even when this is called on every
        // touch release. The runnable re-posts itself, so one post keeps the loop going until it
        // is removed.
        if (mHandler == null)
        {
            return;
        }
        if (mRunnableMove == null)
        {
            mRunnableMove = new Runnable()
            {
                @Override
                public void run()
                {
                    if (mListBannerPicRes != null && mListBannerPicRes.size() > 0)
                    {
                        // Example with 3 pictures: from page 2, next is 3, which wraps to 0. The
                        // index is stored before scrolling so the next step builds on it.
                        int nextPosition = mIntBannerPositon + 1;
                        if (nextPosition >= mListBannerPicRes.size())
                        {
                            nextPosition = 0;
                        }
                        mIntBannerPositon = nextPosition;
                        mRecycler.smoothScrollToPosition(nextPosition);
                        mHandler.postDelayed(this, mIntChangeDkCardDelayTime);
                    }
                }
            };
        }
        //先移除以前尚未处理的事件
        mHandler.removeCallbacks(mRunnableMove);
        mHandler.postDelayed(mRunnableMove, mIntChangeDkCardDelayTime);
    }

    /**
     * 取消自动轮播
     */
    private void cancleAutoMove()
    {
        // Removes only the pending step; the loop resumes at the next startAutoMove.
        if (mHandler != null && mRunnableMove != null)
        {
            mHandler.removeCallbacks(mRunnableMove);
        }
    }

    private void onPageViewClick(View view)
    {
        // When mAntiShake.check reports true for this view, the click is dropped.
        if (mAntiShake.check(view))
        {
            return;
        }
        int id = view.getId();
        if (id == R.id.iv_back)
        {
            finish();
        }
        else if (id == R.id.tv_start_xl)
        {
            // The unlock state is checked again on each tap, not reused from initView.
            LockPointBean bean = LockUtil.checkUnLockStatus("setfg");

            // Shared by the already-unlocked path and the post-purchase callback, so both enter
            // the plan the same way.
            Runnable intoRunnable = new Runnable()
            {
                @Override
                public void run()
                {
                    //从指定跳转过来，要关闭之前的页面
                    if (mIntOpenStatus == 1)
                    {
                        // With from_status 1 the existing PlanListActivity and this screen are
                        // finished, yet a new PlanListActivity is still started below with
                        // plantype "setfg".
                        Activity mFillPageActivity = AppManager.getInstance().getActivity(PlanListActivity.class);
                        if (mFillPageActivity != null)
                        {
                            mFillPageActivity.finish();
                        }
                        //当前页面也要销毁
                        finish();
                    }
                    Intent intent = new Intent(SetXlPlanIntroActivity.this, PlanListActivity.class);
                    intent.putExtra("plantype", "setfg");
                    startActivity(intent);
                }
            };

            if (bean.isUnlock())
            {
                intoRunnable.run();
            }
            else
            {
                // Sends "czVip" with a runnable. That runnable relabels the button and enters the
                // plan.
                MessageUtil.sendMsg("czVip", new Runnable()
                {
                    @Override
                    public void run()
                    {
                        mTextStartXl.setText("开始训练");
                        //跳转到训练页面
                        intoRunnable.run();
                    }
                });
            }
        }
        else if (id == R.id.ll_select_qiangdu)
        {
            //不是VIP
            if (!AccountManager.getInstance(this).canUseVip())
            {
                // The VIP panel's button sends "czVip" with a runnable. That runnable closes and
                // empties the panel and then clicks the strength row again, which re-runs the VIP
                // check and opens the strength panel.
                FloatShowUtil.showVipUnLockFloat(SetXlPlanIntroActivity.this, mFrameFloat, new IOnBtnClick()
                {
                    @Override
                    public void onClick(Object... obj)
                    {
                        MessageUtil.sendMsg("czVip", new Runnable()
                        {
                            @Override
                            public void run()
                            {
                                //充完值隐藏半屏并刷新数据
                                mFrameFloat.setVisibility(View.GONE);
                                mFrameFloat.removeAllViews();
                                // performClick goes through mClickListener, so the mAntiShake
                                // check applies again.
                                mLinearSelectQiangDu.performClick();
                            }
                        });
                    }
                });
            }
            else
            {
                FloatShowUtil.showChangeQiangDuFloat(SetXlPlanIntroActivity.this, mFrameFloat, new IOnBtnClick()
                {
                    @Override
                    public void onClick(Object... objs)
                    {
                        // The first argument is cast to the chosen strength. Picking the stored
                        // value sends no request.
                        if (objs != null && objs.length > 0)
                        {
                            int qiangQu = (int) objs[0];
                            int preQiangQu = AccountManager.getInstance(SetXlPlanIntroActivity.this).getInt("Key_Set_Xl_Cnt_", 4);
                            if (qiangQu == preQiangQu)
                                return;
                            updateQiangDu(qiangQu);
                        }
                    }
                });
            }
        }
    }

    //保存强度
    private void updateQiangDu(int qiangdu)
    {
        HashMap<String, String> mParam = new HashMap<>();
        mParam.put("action", "saveUserXlcnt");
        mParam.put("xlcnt", "" + qiangdu);

        HttpUtil.getInstance().postFormRequest(this, "https://app.example//miniapp/setfg/setfg.ashx", mParam, "", new HttpUtil.DataCallBack()
        {
            @Override
            public void requestSuccess(String result) throws Exception
            {
                //请求成功
                JSONObject rootJson = new JSONObject(result);
                int status = JsonUtil.getIntInJson(rootJson, "status", -1);
                if (status == 0)
                {
                    AccountManager.getInstance(SetXlPlanIntroActivity.this).putInt("Key_Set_Xl_Cnt_", qiangdu);
                    resumeQiangDuText();
                    ToastUtils.showShortToast("修改强度成功，次日生效");
                }
                else
                {
                    RequestFailStausUtil.handlerRequestErrorStatus(SetXlPlanIntroActivity.this, result);
                }
            }

            @Override
            public void requestFailure(Request request, IOException e)
            {
                ToastUtils.showShortToast("请检查当前网络");
            }
        });
    }
}
