package com.hjq.toast;

/**
 * 替身 (stand-in): 吐司库 com.hjq.toast 没有在仓库中提供, 这里只写项目调用到的成员。
 * 吐司的样式: 位置
 */
public interface IToastStyle {
    int getGravity();

    int getYOffset();
}
