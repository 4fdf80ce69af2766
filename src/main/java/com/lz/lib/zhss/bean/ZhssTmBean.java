/*
 * Plain data holder for one puzzle, written to JSON with Gson by ZhssActivity on each start action
 * and kept in preferences. In the shown code only level is read, to fill the level label. Since
 * Gson maps field names to JSON keys, renaming a field changes the stored keys, and JSON saved
 * before the rename no longer fills that field.
 */
package com.lz.lib.zhss.bean;

import java.util.List;

public class ZhssTmBean {


    /**
     * Shown as-is in the level label; no range is checked here.
     */
    private int level;
    private List<Integer> listNums;
    private List<List<String>> listRowSymbols;
    private List<List<String>> listColSymbols;
    private List<Integer> listRowResults;
    private List<Integer> listColResults;
    private List<Integer> listDefaultFillIndex;

    public List<Integer> getListDefaultFillIndex() {
        return listDefaultFillIndex;
    }

    public void setListDefaultFillIndex(List<Integer> listDefaultFillIndex) {
        this.listDefaultFillIndex = listDefaultFillIndex;
    }

    public int getLevel() {
        return level;
    }

    public void setLevel(int level) {
        this.level = level;
    }

    public List<Integer> getListNums() {
        return listNums;
    }

    public void setListNums(List<Integer> listNums) {
        this.listNums = listNums;
    }

    public List<List<String>> getListRowSymbols() {
        return listRowSymbols;
    }

    public void setListRowSymbols(List<List<String>> listRowSymbols) {
        this.listRowSymbols = listRowSymbols;
    }

    public List<List<String>> getListColSymbols() {
        return listColSymbols;
    }

    public void setListColSymbols(List<List<String>> listColSymbols) {
        this.listColSymbols = listColSymbols;
    }

    public List<Integer> getListRowResults() {
        return listRowResults;
    }

    public void setListRowResults(List<Integer> listRowResults) {
        this.listRowResults = listRowResults;
    }

    public List<Integer> getListColResults() {
        return listColResults;
    }

    public void setListColResults(List<Integer> listColResults) {
        this.listColResults = listColResults;
    }
}
