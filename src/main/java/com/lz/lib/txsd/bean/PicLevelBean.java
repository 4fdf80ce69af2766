/*
 * Holds one grid level as four lists of GridBean, one per row. Each list starts empty and fills in
 * the order the add methods are called. The getters return the live lists rather than copies, so a
 * caller that changes a returned list changes the bean.
 */
package com.lz.lib.txsd.bean;

import java.util.ArrayList;
import java.util.List;

public class PicLevelBean {
    private List<GridBean> listRow0=new ArrayList<>();
    private List<GridBean> listRow1=new ArrayList<>();
    private List<GridBean> listRow2=new ArrayList<>();
    private List<GridBean> listRow3=new ArrayList<>();

    public List<GridBean> getListRow0() {
        return listRow0;
    }

    public void addGridToListRow0(GridBean gridBean) {
        listRow0.add(gridBean);
    }

    public List<GridBean> getListRow1() {
        return listRow1;
    }

    public void addGridToListRow1(GridBean gridBean) {
        listRow1.add(gridBean);
    }

    public List<GridBean> getListRow2() {
        return listRow2;
    }

    public void addGridToListRow2(GridBean gridBean) {
        listRow2.add(gridBean);
    }

    public List<GridBean> getListRow3() {
        return listRow3;
    }

    public void addGridToListRow3(GridBean gridBean) {
        listRow3.add(gridBean);
    }
}
