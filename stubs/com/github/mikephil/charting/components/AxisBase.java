/*
 * Keeps axis settings; unlike MPAndroidChart, calculate adds no spacing around the data range, and
 * getLabelValues spreads labels evenly instead of picking rounded steps.
 */
package com.github.mikephil.charting.components;

import android.graphics.DashPathEffect;
import android.graphics.Paint;

import com.github.mikephil.charting.formatter.IAxisValueFormatter;

import java.text.DecimalFormat;

/**
 * 替身 (stand-in): 图表库 MPAndroidChart 没有在仓库中提供, 这里按项目的调用写的小替代。
 * X 轴和 Y 轴共用的设置: 范围、标签、网格线和轴线; 图表 (LineChart) 按这些设置来画。
 * 字号和线宽的单位为 dp, 虚线的长度为 px。
 */
public abstract class AxisBase {

    private boolean mEnabled = true;
    private boolean mDrawGridLines = true;
    private boolean mDrawAxisLine = true;
    private boolean mDrawLabels = true;
    private int mAxisLineColor = 0xff808080;
    private float mAxisLineWidth = 1f;
    private int mGridColor = 0xffdddddd;
    private float mGridLineWidth = 1f;
    private DashPathEffect mGridDashPathEffect;
    private float mTextSize = 10f;
    private int mTextColor = 0xff000000;
    private int mLabelCount = 6;
    private IAxisValueFormatter mValueFormatter;
    private final DecimalFormat mDefaultFormat = new DecimalFormat("0.#");
    //是否设置过最小值/最大值, 没设置的从数据算
    private boolean mCustomAxisMin;
    private boolean mCustomAxisMax;
    private float mAxisMinimum;
    private float mAxisMaximum;

    public void setEnabled(boolean enabled) {
        mEnabled = enabled;
    }

    public boolean isEnabled() {
        return mEnabled;
    }

    public void setDrawGridLines(boolean drawGridLines) {
        mDrawGridLines = drawGridLines;
    }

    public boolean isDrawGridLinesEnabled() {
        return mDrawGridLines;
    }

    public void setDrawAxisLine(boolean drawAxisLine) {
        mDrawAxisLine = drawAxisLine;
    }

    public boolean isDrawAxisLineEnabled() {
        return mDrawAxisLine;
    }

    public void setDrawLabels(boolean drawLabels) {
        mDrawLabels = drawLabels;
    }

    public boolean isDrawLabelsEnabled() {
        return mDrawLabels;
    }

    public void setAxisLineColor(int color) {
        mAxisLineColor = color;
    }

    public void setAxisLineWidth(float width) {
        mAxisLineWidth = width;
    }

    public void setGridColor(int color) {
        mGridColor = color;
    }

    public void setGridLineWidth(float width) {
        mGridLineWidth = width;
    }

    /**
     * 网格线画成虚线
     *
     * @param lineLength  线段长度
     * @param spaceLength 间隔长度
     * @param phase       起始偏移
     */
    public void enableGridDashedLine(float lineLength, float spaceLength, float phase) {
        mGridDashPathEffect = new DashPathEffect(new float[]{lineLength, spaceLength}, phase);
    }

    public void setTextSize(float size) {
        mTextSize = size;
    }

    public void setTextColor(int color) {
        mTextColor = color;
    }

    /**
     * 标签个数; 本替身总是把标签均分在最小值和最大值之间 (两端都有标签)
     */
    public void setLabelCount(int count, boolean force) {
        // The force flag is ignored and the count is not clamped, while the library keeps it
        // between 2 and 25 and picks rounded steps when force is off.
        mLabelCount = count;
    }

    public void setValueFormatter(IAxisValueFormatter formatter) {
        mValueFormatter = formatter;
    }

    public void setAxisMinimum(float min) {
        mCustomAxisMin = true;
        mAxisMinimum = min;
    }

    public void setAxisMaximum(float max) {
        mCustomAxisMax = true;
        mAxisMaximum = max;
    }

    public float getAxisMinimum() {
        return mAxisMinimum;
    }

    public float getAxisMaximum() {
        return mAxisMaximum;
    }

    /**
     * 没设置最小值/最大值时, 用数据的范围
     */
    public void calculate(float dataMin, float dataMax) {
        // An equal min and max stay equal here, so every label gets the same value; the library
        // widens such a range by 1 on each side.
        if (!mCustomAxisMin) mAxisMinimum = dataMin;
        if (!mCustomAxisMax) mAxisMaximum = dataMax;
    }

    /**
     * 标签所在的值, 从最小值到最大值均分, 不会超出范围
     */
    public float[] getLabelValues() {
        int count = Math.max(1, mLabelCount);
        float[] values = new float[count];
        float range = mAxisMaximum - mAxisMinimum;
        for (int i = 0; i < count; i++) {
            values[i] = count == 1 ? mAxisMinimum : Math.min(mAxisMaximum, mAxisMinimum + range * i / (count - 1));
        }
        return values;
    }

    /**
     * 标签文字: 有格式化器用格式化器, 否则最多一位小数
     */
    public String getFormattedLabel(float value) {
        if (mValueFormatter != null) {
            return mValueFormatter.getFormattedValue(value, this);
        }
        return mDefaultFormat.format(value);
    }

    public void applyTextPaint(Paint paint, float density) {
        paint.setStyle(Paint.Style.FILL);
        paint.setPathEffect(null);
        paint.setColor(mTextColor);
        paint.setTextSize(mTextSize * density);
    }

    public void applyGridPaint(Paint paint, float density) {
        paint.setStyle(Paint.Style.STROKE);
        paint.setPathEffect(mGridDashPathEffect);
        paint.setColor(mGridColor);
        paint.setStrokeWidth(mGridLineWidth * density);
    }

    public void applyAxisLinePaint(Paint paint, float density) {
        paint.setStyle(Paint.Style.STROKE);
        paint.setPathEffect(null);
        paint.setColor(mAxisLineColor);
        paint.setStrokeWidth(mAxisLineWidth * density);
    }
}
