package com.zhy.adapter.recyclerview.base;

/**
 * 替身 (stand-in): RecyclerView 通用适配器库 com.zhy (base-rvadapter) 没有在仓库中提供。
 * 一种条目类型: 它的布局, 它负责哪些数据, 以及把数据填到条目上。
 */
public interface ItemViewDelegate<T> {

    int getItemViewLayoutId();

    boolean isForViewType(T item, int position);

    void convert(ViewHolder holder, T t, int position);
}
