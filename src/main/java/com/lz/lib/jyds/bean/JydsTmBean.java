/*
 * Holds the values for one item of the game: a mode, an answer index, a type, a list of picture
 * indices, remember and reaction times, and whether a wrong answer was given. ALLPIC_ARR groups
 * picture resource ids into five fixed sets. The fields are plain values read and written through
 * getters and setters that do no checking or copying.
 */
package com.lz.lib.jyds.bean;

import com.lz.lib.jyds.R;

import java.util.List;

public class JydsTmBean {
    /**
     * Five groups of image resource ids: the first three hold 5 entries each and the last two hold
     * 9 each, so an index into a group must be bounded by that group's own length, not by one
     * shared size.
     */
    public final static int[][] ALLPIC_ARR = new int[][]{
            {R.mipmap.txbh_qt_dg, R.mipmap.txbh_qt_mcdg, R.mipmap.txbh_qt_ttq1, R.mipmap.txbh_qt_ttq2, R.mipmap.txbh_qt_zbdg,},
            {R.mipmap.txbh_qt_dx, R.mipmap.txbh_qt_kl, R.mipmap.txbh_qt_qe, R.mipmap.txbh_qt_ss, R.mipmap.txbh_qt_sz,}, {R.mipmap.txbh_qt_hl, R.mipmap.txbh_qt_ll, R.mipmap.txbh_qt_px, R.mipmap.txbh_qt_sb, R.mipmap.txbh_qt_wg,},
            {R.mipmap.play_fruit_cm, R.mipmap.play_fruit_hmg, R.mipmap.play_fruit_jz, R.mipmap.play_fruit_mht, R.mipmap.play_fruit_pg, R.mipmap.play_fruit_qz, R.mipmap.play_fruit_tz, R.mipmap.play_fruit_xg, R.mipmap.play_fruit_yez,},
            {R.mipmap.play_vet_bc, R.mipmap.play_vet_blb, R.mipmap.play_vet_fq, R.mipmap.play_vet_hg, R.mipmap.play_vet_hj, R.mipmap.play_vet_hlb, R.mipmap.play_vet_hv, R.mipmap.play_vet_ls, R.mipmap.play_vet_yc,},
    };
    private long timeRemember;
    private long timeFanYing;
    private boolean hasAnswerError;
    private int mode;
    private int answerIndex;
    private int tmType;
    /**
     * Null until set; the setter keeps the given list itself, so later changes made by the caller
     * show through the getter.
     */
    private List<Integer> listPicIndex;

    public long getTimeRemember() {
        return timeRemember;
    }

    public void setTimeRemember(long timeRemember) {
        this.timeRemember = timeRemember;
    }

    public long getTimeFanYing() {
        return timeFanYing;
    }

    public void setTimeFanYing(long timeFanYing) {
        this.timeFanYing = timeFanYing;
    }

    public boolean isHasAnswerError() {
        return hasAnswerError;
    }

    public void setHasAnswerError(boolean hasAnswerError) {
        this.hasAnswerError = hasAnswerError;
    }

    public int getMode() {
        return mode;
    }

    public void setMode(int mode) {
        this.mode = mode;
    }

    public int getAnswerIndex() {
        return answerIndex;
    }

    public void setAnswerIndex(int answerIndex) {
        this.answerIndex = answerIndex;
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

    public void setListPicIndex(List<Integer> listPicIndex) {
        this.listPicIndex = listPicIndex;
    }
}
