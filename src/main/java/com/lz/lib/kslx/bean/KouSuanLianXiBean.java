package com.lz.lib.kslx.bean;

import java.util.List;

/**
 * 口算练习的题库 (assets/symbol_level/*.txt, 用 Gson 读取), 一个文件是一种运算的全部算式
 */
public class KouSuanLianXiBean {

    private List<LevelsBean> levels;//算式列表

    public List<LevelsBean> getLevels() {
        return levels;
    }

    /**
     * 一道算式: nums[0] symbol nums[1] = result, grx 是干扰答案
     */
    public static class LevelsBean {

        private String symbol;//运算符号: + - * /
        private List<Integer> nums;//参与运算的数
        private int result;//正确答案
        private List<Integer> grx;//干扰项

        public String getSymbol() {
            return symbol;
        }

        public List<Integer> getNums() {
            return nums;
        }

        public int getResult() {
            return result;
        }

        public List<Integer> getGrx() {
            return grx;
        }
    }
}
