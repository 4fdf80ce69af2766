/*
 * Holds one line's points and its drawing settings as plain stored values.
 */
package com.github.mikephil.charting.data;

import com.github.mikephil.charting.components.YAxis;

import java.util.List;

/**
 * 替身 (stand-in): 图表库 MPAndroidChart 没有在仓库中提供, 这里按项目的调用写的小替代。
 * 一条折线: 它的点和画法。线宽、圆点半径、数值字号的单位为 dp。
 */
public class LineDataSet {

    private final List<Entry> mEntries;
    //依哪条 Y 轴的范围来画; 项目只用左轴, 图表总按左轴画
    private YAxis.AxisDependency mAxisDependency = YAxis.AxisDependency.LEFT;
    //选中点时的高亮颜色; 本替身不响应触摸, 没有高亮
    private int mHighLightColor = 0xffbbbbbb;
    private boolean mDrawValues = true;
    private float mValueTextSize = 10f;
    private int mColor = 0xff8cead6;
    private int mCircleColor = 0xff8cead6;
    private int mCircleHoleColor = 0xffffffff;
    private float mCircleRadius = 4f;
    private float mLineWidth = 1f;

    /**
     * @param label 折线的名字, 只用于图例; 本替身不画图例
     */
    public LineDataSet(List<Entry> entries, String label) {
        // The label is dropped and a null list stays null, unlike MPAndroidChart, which keeps the
        // label and swaps a null list for an empty one.
        mEntries = entries;
    }

    public List<Entry> getEntries() {
        return mEntries;
    }

    public void setAxisDependency(YAxis.AxisDependency axisDependency) {
        mAxisDependency = axisDependency;
    }

    public void setHighLightColor(int highLightColor) {
        mHighLightColor = highLightColor;
    }

    public void setDrawValues(boolean drawValues) {
        mDrawValues = drawValues;
    }

    public boolean isDrawValuesEnabled() {
        return mDrawValues;
    }

    public void setValueTextSize(float valueTextSize) {
        mValueTextSize = valueTextSize;
    }

    public float getValueTextSize() {
        return mValueTextSize;
    }

    public void setColor(int color) {
        mColor = color;
    }

    public int getColor() {
        return mColor;
    }

    public void setCircleColor(int circleColor) {
        mCircleColor = circleColor;
    }

    public int getCircleColor() {
        return mCircleColor;
    }

    public void setCircleHoleColor(int circleHoleColor) {
        mCircleHoleColor = circleHoleColor;
    }

    public int getCircleHoleColor() {
        return mCircleHoleColor;
    }

    public void setCircleRadius(float circleRadius) {
        mCircleRadius = circleRadius;
    }

    public float getCircleRadius() {
        return mCircleRadius;
    }

    public void setLineWidth(float lineWidth) {
        mLineWidth = lineWidth;
    }

    public float getLineWidth() {
        return mLineWidth;
    }
}
