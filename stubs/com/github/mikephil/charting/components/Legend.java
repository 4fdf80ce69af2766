package com.github.mikephil.charting.components;

/**
 * 替身 (stand-in): 图表库 MPAndroidChart 没有在仓库中提供, 这里按项目的调用写的小替代。
 * 图例; 项目只把它关掉 (各条线的名字也都是空的), 所以本替身不画图例。
 */
public class Legend {

    /**
     * Never read; MPAndroidChart hides a disabled legend, and this stub draws none at all.
     */
    private boolean mEnabled = true;

    public void setEnabled(boolean enabled) {
        mEnabled = enabled;
    }
}
