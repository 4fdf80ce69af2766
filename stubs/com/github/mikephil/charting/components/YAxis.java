package com.github.mikephil.charting.components;

/**
 * 替身 (stand-in): 图表库 MPAndroidChart 没有在仓库中提供, 这里按项目的调用写的小替代。
 * Y 轴: 左轴的标签画在图表左侧, 右轴的画在右侧。
 */
public class YAxis extends AxisBase {

    /**
     * 折线按哪条 Y 轴的范围来画; 项目只用左轴
     */
    public enum AxisDependency {
        /**
         * Only LEFT exists here; MPAndroidChart also offers RIGHT.
         */
        LEFT
    }

    //标签的水平偏移 (px), 负数往外移
    private float mLabelXOffset;

    public void setLabelXOffset(float offset) {
        mLabelXOffset = offset;
    }

    public float getLabelXOffset() {
        return mLabelXOffset;
    }
}
