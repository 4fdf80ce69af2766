package com.github.mikephil.charting.data;

/**
 * 替身 (stand-in): 图表库 MPAndroidChart 没有在仓库中提供, 这里按项目的调用写的小替代。
 * 折线上的一个点 (x, y)。
 */
public class Entry {

    /**
     * Final here, unlike MPAndroidChart's Entry, which has setX and setY.
     */
    private final float mX;
    private final float mY;

    public Entry(float x, float y) {
        mX = x;
        mY = y;
    }

    public float getX() {
        return mX;
    }

    public float getY() {
        return mY;
    }
}
