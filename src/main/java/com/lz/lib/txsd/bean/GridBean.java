package com.lz.lib.txsd.bean;

/**
 * 关卡数据中的一个格子 (服务器返回的 grids[行][列])
 */
public class GridBean {
    //格子的数字 1-4，对应本关卡选出的4张图片
    private int num;
    //1 表示预置显示的格子，其他表示待填的空格子
    private int show;

    public int getNum() {
        return num;
    }

    public int getShow() {
        return show;
    }
}
