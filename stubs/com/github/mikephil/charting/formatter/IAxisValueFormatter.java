package com.github.mikephil.charting.formatter;

import com.github.mikephil.charting.components.AxisBase;

/**
 * 替身 (stand-in): 图表库 MPAndroidChart 没有在仓库中提供, 这里按项目的调用写的小替代。
 * 坐标轴标签的格式化接口: 图表画标签时, 用坐标轴范围内的值调用它。
 */
public interface IAxisValueFormatter {

    String getFormattedValue(float value, AxisBase axis);
}
