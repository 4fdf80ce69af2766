package com.github.mikephil.charting.components;

/**
 * 替身 (stand-in): 图表库 MPAndroidChart 没有在仓库中提供, 这里按项目的调用写的小替代。
 * X 轴: 画在图表底部, 标签在轴下方。
 */
public class XAxis extends AxisBase {

    /**
     * 轴的位置; 项目只用底部
     */
    public enum XAxisPosition {
        BOTTOM
    }

    private XAxisPosition mPosition = XAxisPosition.BOTTOM;

    public void setPosition(XAxisPosition position) {
        mPosition = position;
    }
}
