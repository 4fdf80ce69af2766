package com.github.mikephil.charting.charts;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;

import com.github.mikephil.charting.components.Description;
import com.github.mikephil.charting.components.Legend;
import com.github.mikephil.charting.components.XAxis;
import com.github.mikephil.charting.components.YAxis;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.data.LineData;
import com.github.mikephil.charting.data.LineDataSet;

import java.text.DecimalFormat;
import java.util.List;

/**
 * 替身 (stand-in): 图表库 MPAndroidChart 没有在仓库中提供, 这里按项目 (报告页、训练计划介绍页) 的调用写的小替代。
 * 折线图: 按坐标轴的最小值/最大值把每条折线的点连起来, 画上圆点;
 * Y 轴画网格线和标签, X 轴画轴线和标签 (标签文字来自轴的格式化器)。
 * 本替身没有拖动、缩放和点选高亮。
 */
public class LineChart extends View {

    /**
     * The description and the legend are returned for their setters but onDraw draws neither,
     * whereas MPAndroidChart draws both.
     */
    private final Description mDescription = new Description();
    private final Legend mLegend = new Legend();
    private final XAxis mXAxis = new XAxis();
    private final YAxis mAxisLeft = new YAxis();
    private final YAxis mAxisRight = new YAxis();
    private LineData mData;
    private String mNoDataText = "暂无数据";
    //触摸相关的开关只记录下来, 本替身不响应触摸
    private boolean mDragEnabled = true;
    private boolean mDoubleTapToZoomEnabled = true;
    private boolean mTouchEnabled = true;

    private final Paint mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Path mPath = new Path();
    private final DecimalFormat mValueFormat = new DecimalFormat("0.##");
    private final float mDensity;
    //标签与轴之间的间距
    private final float mLabelSpace;

    public LineChart(Context context, AttributeSet attrs) {
        super(context, attrs);
        mDensity = getResources().getDisplayMetrics().density;
        mLabelSpace = 4 * mDensity;
    }

    public void setNoDataText(String text) {
        mNoDataText = text;
    }

    public Description getDescription() {
        return mDescription;
    }

    public Legend getLegend() {
        return mLegend;
    }

    public void setDragEnabled(boolean enabled) {
        mDragEnabled = enabled;
    }

    public void setDoubleTapToZoomEnabled(boolean enabled) {
        mDoubleTapToZoomEnabled = enabled;
    }

    public void setTouchEnabled(boolean enabled) {
        mTouchEnabled = enabled;
    }

    public XAxis getXAxis() {
        return mXAxis;
    }

    public YAxis getAxisLeft() {
        return mAxisLeft;
    }

    public YAxis getAxisRight() {
        return mAxisRight;
    }

    public void setData(LineData data) {
        mData = data;
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (!hasEntries()) {
            if (!TextUtils.isEmpty(mNoDataText)) {
                mPaint.setStyle(Paint.Style.FILL);
                mPaint.setPathEffect(null);
                mPaint.setColor(0xff999999);
                mPaint.setTextSize(12 * mDensity);
                mPaint.setTextAlign(Paint.Align.CENTER);
                canvas.drawText(mNoDataText, getWidth() / 2f, getHeight() / 2f, mPaint);
            }
            return;
        }
        calculateAxes();

        //X 轴标签文字 (用格式化器, 值都在轴的范围内)
        float[] xValues = mXAxis.getLabelValues();
        String[] xLabels = new String[xValues.length];
        boolean drawXLabels = mXAxis.isEnabled() && mXAxis.isDrawLabelsEnabled();
        float xLabelHalfWidth = 0;
        mXAxis.applyTextPaint(mPaint, mDensity);
        Paint.FontMetrics xMetrics = mPaint.getFontMetrics();
        if (drawXLabels) {
            for (int i = 0; i < xValues.length; i++) {
                xLabels[i] = mXAxis.getFormattedLabel(xValues[i]);
                xLabelHalfWidth = Math.max(xLabelHalfWidth, mPaint.measureText(xLabels[i]) / 2f);
            }
        }

        //内容区 (画折线的区域)
        mAxisLeft.applyTextPaint(mPaint, mDensity);
        Paint.FontMetrics yMetrics = mPaint.getFontMetrics();
        float left = getPaddingLeft() + Math.max(yAxisWidth(mAxisLeft), xLabelHalfWidth);
        float right = getWidth() - getPaddingRight() - Math.max(yAxisWidth(mAxisRight), xLabelHalfWidth);
        float top = getPaddingTop() + (yMetrics.descent - yMetrics.ascent) / 2f;
        float bottom = getHeight() - getPaddingBottom()
                - (drawXLabels ? mLabelSpace + xMetrics.descent - xMetrics.ascent : 0);

        drawYAxis(canvas, mAxisLeft, true, left, top, right, bottom);
        drawYAxis(canvas, mAxisRight, false, left, top, right, bottom);

        //X 轴: 竖网格线、轴线、标签
        if (mXAxis.isEnabled()) {
            if (mXAxis.isDrawGridLinesEnabled()) {
                mXAxis.applyGridPaint(mPaint, mDensity);
                for (float value : xValues) {
                    float x = toPx(value, mXAxis.getAxisMinimum(), mXAxis.getAxisMaximum(), left, right);
                    canvas.drawLine(x, top, x, bottom, mPaint);
                }
            }
            if (mXAxis.isDrawAxisLineEnabled()) {
                mXAxis.applyAxisLinePaint(mPaint, mDensity);
                canvas.drawLine(left, bottom, right, bottom, mPaint);
            }
            if (drawXLabels) {
                mXAxis.applyTextPaint(mPaint, mDensity);
                mPaint.setTextAlign(Paint.Align.CENTER);
                for (int i = 0; i < xValues.length; i++) {
                    float x = toPx(xValues[i], mXAxis.getAxisMinimum(), mXAxis.getAxisMaximum(), left, right);
                    canvas.drawText(xLabels[i], x, bottom + mLabelSpace - xMetrics.ascent, mPaint);
                }
            }
        }

        //折线 (项目的折线都依左轴)
        for (LineDataSet dataSet : mData.getDataSets()) {
            // Every data set is scaled against the left axis whatever axis it names.
            // MPAndroidChart scales each set against the axis of its own axis dependency.
            drawDataSet(canvas, dataSet, mAxisLeft, left, top, right, bottom);
        }
    }

    /**
     * 是否有可画的点
     */
    private boolean hasEntries() {
        if (mData == null) return false;
        for (LineDataSet dataSet : mData.getDataSets()) {
            if (dataSet.getEntries() != null && !dataSet.getEntries().isEmpty()) return true;
        }
        return false;
    }

    /**
     * 没设置范围的轴, 用数据的范围
     */
    private void calculateAxes() {
        float xMin = Float.MAX_VALUE, xMax = -Float.MAX_VALUE;
        float yMin = Float.MAX_VALUE, yMax = -Float.MAX_VALUE;
        for (LineDataSet dataSet : mData.getDataSets()) {
            if (dataSet.getEntries() == null) continue;
            for (Entry entry : dataSet.getEntries()) {
                xMin = Math.min(xMin, entry.getX());
                xMax = Math.max(xMax, entry.getX());
                yMin = Math.min(yMin, entry.getY());
                yMax = Math.max(yMax, entry.getY());
            }
        }
        mXAxis.calculate(xMin, xMax);
        mAxisLeft.calculate(yMin, yMax);
        mAxisRight.calculate(yMin, yMax);
    }

    /**
     * Y 轴标签占的宽度
     */
    private float yAxisWidth(YAxis axis) {
        if (!axis.isEnabled() || !axis.isDrawLabelsEnabled()) return 0;
        axis.applyTextPaint(mPaint, mDensity);
        float width = 0;
        for (float value : axis.getLabelValues()) {
            width = Math.max(width, mPaint.measureText(axis.getFormattedLabel(value)));
        }
        return width + mLabelSpace + Math.max(0, -axis.getLabelXOffset());
    }

    /**
     * Y 轴: 横网格线、轴线、标签
     */
    private void drawYAxis(Canvas canvas, YAxis axis, boolean isLeft,
                           float left, float top, float right, float bottom) {
        if (!axis.isEnabled()) return;
        float[] values = axis.getLabelValues();
        if (axis.isDrawGridLinesEnabled()) {
            axis.applyGridPaint(mPaint, mDensity);
            for (float value : values) {
                float y = toPx(value, axis.getAxisMinimum(), axis.getAxisMaximum(), bottom, top);
                mPath.reset();
                mPath.moveTo(left, y);
                mPath.lineTo(right, y);
                canvas.drawPath(mPath, mPaint);
            }
        }
        float axisX = isLeft ? left : right;
        if (axis.isDrawAxisLineEnabled()) {
            axis.applyAxisLinePaint(mPaint, mDensity);
            canvas.drawLine(axisX, top, axisX, bottom, mPaint);
        }
        if (axis.isDrawLabelsEnabled()) {
            axis.applyTextPaint(mPaint, mDensity);
            Paint.FontMetrics metrics = mPaint.getFontMetrics();
            mPaint.setTextAlign(isLeft ? Paint.Align.RIGHT : Paint.Align.LEFT);
            float offset = mLabelSpace - axis.getLabelXOffset();
            float x = isLeft ? axisX - offset : axisX + offset;
            for (float value : values) {
                float y = toPx(value, axis.getAxisMinimum(), axis.getAxisMaximum(), bottom, top);
                canvas.drawText(axis.getFormattedLabel(value), x, y - (metrics.ascent + metrics.descent) / 2f, mPaint);
            }
        }
    }

    /**
     * 画一条折线: 连线, 圆点, 需要时画点上的数值
     */
    private void drawDataSet(Canvas canvas, LineDataSet dataSet, YAxis axis,
                             float left, float top, float right, float bottom) {
        List<Entry> entries = dataSet.getEntries();
        if (entries == null || entries.isEmpty()) return;
        float[] points = new float[entries.size() * 2];
        for (int i = 0; i < entries.size(); i++) {
            Entry entry = entries.get(i);
            points[i * 2] = toPx(entry.getX(), mXAxis.getAxisMinimum(), mXAxis.getAxisMaximum(), left, right);
            points[i * 2 + 1] = toPx(entry.getY(), axis.getAxisMinimum(), axis.getAxisMaximum(), bottom, top);
        }
        mPaint.setPathEffect(null);
        mPaint.setStyle(Paint.Style.STROKE);
        mPaint.setStrokeJoin(Paint.Join.ROUND);
        mPaint.setColor(dataSet.getColor());
        mPaint.setStrokeWidth(dataSet.getLineWidth() * mDensity);
        mPath.reset();
        // Points are always joined by straight segments. MPAndroidChart can also draw cubic or
        // stepped lines, depending on the data set's mode.
        mPath.moveTo(points[0], points[1]);
        for (int i = 2; i < points.length; i += 2) {
            mPath.lineTo(points[i], points[i + 1]);
        }
        canvas.drawPath(mPath, mPaint);

        mPaint.setStyle(Paint.Style.FILL);
        float radius = dataSet.getCircleRadius() * mDensity;
        for (int i = 0; i < points.length; i += 2) {
            mPaint.setColor(dataSet.getCircleColor());
            canvas.drawCircle(points[i], points[i + 1], radius, mPaint);
            // The hole is always drawn and always has half the circle's radius. MPAndroidChart
            // uses the data set's own hole radius and draws the hole only when it is enabled.
            mPaint.setColor(dataSet.getCircleHoleColor());
            canvas.drawCircle(points[i], points[i + 1], radius / 2f, mPaint);
        }

        if (dataSet.isDrawValuesEnabled()) {
            mPaint.setColor(dataSet.getColor());
            mPaint.setTextSize(dataSet.getValueTextSize() * mDensity);
            mPaint.setTextAlign(Paint.Align.CENTER);
            for (int i = 0; i < entries.size(); i++) {
                canvas.drawText(mValueFormat.format(entries.get(i).getY()),
                        points[i * 2], points[i * 2 + 1] - radius - mLabelSpace, mPaint);
            }
        }
    }

    /**
     * 把值按轴的范围换算成坐标; 范围为 0 时放在中间
     */
    private static float toPx(float value, float min, float max, float from, float to) {
        if (max == min) return (from + to) / 2f;
        return from + (value - min) / (max - min) * (to - from);
    }
}
