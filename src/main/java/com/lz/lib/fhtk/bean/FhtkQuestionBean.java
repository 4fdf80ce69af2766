/*
 * Holds one fill-in-the-operator question as plain mutable state: two operands, the result and the
 * operator string. Each field is read and written only through its getter and setter, with no
 * checks or derived values.
 */
package com.lz.lib.fhtk.bean;

/**
 * 符号填空的一道题: num1 symbol1 num2 = result
 */
public class FhtkQuestionBean {

    private int num1;//第一个数
    private int num2;//第二个数
    private int result;//结果
    private String symbol1;//运算符号: + - × ÷

    public int getNum1() {
        return num1;
    }

    public void setNum1(int num1) {
        this.num1 = num1;
    }

    public int getNum2() {
        return num2;
    }

    public void setNum2(int num2) {
        this.num2 = num2;
    }

    public int getResult() {
        return result;
    }

    public void setResult(int result) {
        this.result = result;
    }

    public String getSymbol1() {
        return symbol1;
    }

    public void setSymbol1(String symbol1) {
        this.symbol1 = symbol1;
    }
}
