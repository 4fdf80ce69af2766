/*
 * Data holder for one puzzle item: its type, level, rotation type and a list of picture indexes,
 * each with a plain getter and setter. A static table groups drawable resource ids into five rows
 * of different lengths. The first three rows have five entries and the last two have nine.
 */
package com.lz.lib.txbh.bean;

import com.lz.lib.txbh.R;

import java.util.List;

public class TxbhTmBean {

    private int tmType;
    private int level;
    private int rotationType;
    private List<Integer> listPicIndex;


    public int getLevel() {
        return level;
    }

    public void setLevel(int level) {
        this.level = level;
    }

    public int getTmType() {
        return tmType;
    }

    public void setTmType(int tmType) {
        this.tmType = tmType;
    }

    public List<Integer> getListPicIndex() {
        return listPicIndex;
    }

    /**
     * Stores the caller's list reference rather than a copy, so later changes to that list are
     * visible through getListPicIndex.
     */
    public void setListPicIndex(List<Integer> listPicIndex) {
        this.listPicIndex = listPicIndex;
    }

    public int getRotationType() {
        return rotationType;
    }

    public void setRotationType(int rotationType) {
        this.rotationType = rotationType;
    }

    /**
     * 所有的资源
     */
    public static final int[][] ALLPIC_ARR = {
            {R.mipmap.txbh_qt_dg, R.mipmap.txbh_qt_mcdg, R.mipmap.txbh_qt_ttq1, R.mipmap.txbh_qt_ttq2, R.mipmap.txbh_qt_zbdg},
            {R.mipmap.txbh_qt_dx, R.mipmap.txbh_qt_kl, R.mipmap.txbh_qt_qe, R.mipmap.txbh_qt_ss, R.mipmap.txbh_qt_sz},
            {R.mipmap.txbh_qt_hl, R.mipmap.txbh_qt_ll, R.mipmap.txbh_qt_px, R.mipmap.txbh_qt_sb, R.mipmap.txbh_qt_wg},
            //水果
            {R.mipmap.play_fruit_cm, R.mipmap.play_fruit_hmg, R.mipmap.play_fruit_jz, R.mipmap.play_fruit_mht, R.mipmap.play_fruit_pg, R.mipmap.play_fruit_qz, R.mipmap.play_fruit_tz, R.mipmap.play_fruit_xg, R.mipmap.play_fruit_yez},
            //蔬菜
            {R.mipmap.play_vet_bc, R.mipmap.play_vet_blb, R.mipmap.play_vet_fq, R.mipmap.play_vet_hg, R.mipmap.play_vet_hj, R.mipmap.play_vet_hlb, R.mipmap.play_vet_hv, R.mipmap.play_vet_ls, R.mipmap.play_vet_yc},
    };
}
