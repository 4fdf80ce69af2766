package com.contrarywind.adapter;

/**
 * 替身 (stand-in): 滚轮控件库 com.contrarywind (WheelView) 没有在仓库中提供。
 * 滚轮的数据: 条目个数, 第几条, 某条的位置。
 */
public interface WheelAdapter<T> {

    int getItemsCount();

    T getItem(int index);

    int indexOf(T o);
}
