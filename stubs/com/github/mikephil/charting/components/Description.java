package com.github.mikephil.charting.components;

/**
 * 替身 (stand-in): 图表库 MPAndroidChart 没有在仓库中提供, 这里按项目的调用写的小替代。
 * 图表的描述文字; 项目只把它关掉, 也不给文字, 所以本替身不画描述。
 */
public class Description {

    /**
     * Never read; MPAndroidChart hides a disabled description, and this stub draws none at all.
     */
    private boolean mEnabled = true;

    public void setEnabled(boolean enabled) {
        mEnabled = enabled;
    }
}
