/*
 * Mutable holder for one hnt level's state: three integer lists, a mode, a step count and a level
 * time, each read and written through a plain getter and setter with no checks.
 */
package com.lz.lib.hnt.bean;

import java.util.List;

public class HntLevelBean {
    /**
     * The lists are stored and returned as the same references, so a change made through a
     * getter's result is seen by every holder of this bean.
     */
    private List<Integer> listTa1Data;
    private List<Integer> listTa2Data;
    private List<Integer> listTa3Data;

    private int mode;
    private int stepCnt;
    private long levelTime;

    public int getMode() {
        return mode;
    }

    public void setMode(int mode) {
        this.mode = mode;
    }

    public int getStepCnt() {
        return stepCnt;
    }

    public void setStepCnt(int stepCnt) {
        this.stepCnt = stepCnt;
    }

    public long getLevelTime() {
        return levelTime;
    }

    public void setLevelTime(long levelTime) {
        this.levelTime = levelTime;
    }

    public List<Integer> getListTa1Data() {
        return listTa1Data;
    }

    public void setListTa1Data(List<Integer> listTa1Data) {
        this.listTa1Data = listTa1Data;
    }

    public List<Integer> getListTa2Data() {
        return listTa2Data;
    }

    public void setListTa2Data(List<Integer> listTa2Data) {
        this.listTa2Data = listTa2Data;
    }

    public List<Integer> getListTa3Data() {
        return listTa3Data;
    }

    public void setListTa3Data(List<Integer> listTa3Data) {
        this.listTa3Data = listTa3Data;
    }
}
