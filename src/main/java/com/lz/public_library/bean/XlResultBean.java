/*
 * Holds one round's results as plain properties with no validation. Numbers start at 0, and the
 * type, mode and list start at null until set. Fields a given game does not use stay at those
 * defaults, so readers must tell 0 apart from a real value themselves.
 */
package com.lz.public_library.bean;

import java.util.List;

/**
 * 一局训练的成绩
 */
public class XlResultBean {
    //游戏类型
    private String mtype;
    //用时(毫秒)
    private long spendTime;
    //错误次数
    private int errorCnt;
    //难度/模式
    private String gameMode;
    //成绩(关卡、个数等)
    private int result;
    //每一步的用时明细
    private List<Long> listTimeMx;
    //手速
    private long shousu;
    //波动
    private long bodong;
    //反应用时
    private long time_fanying;
    //记忆用时
    private long time_remember;
    //步数
    private int step;
    //上方玩家用时
    private long topTime;
    //下方玩家用时
    private long bottomTime;

    public String getMtype() {
        return mtype;
    }

    public void setMtype(String mtype) {
        this.mtype = mtype;
    }

    public long getSpendTime() {
        return spendTime;
    }

    /**
     * Only spendTime states its unit (milliseconds). The other long times carry whatever unit the
     * caller supplies, and nothing here derives one field from another.
     */
    public void setSpendTime(long spendTime) {
        this.spendTime = spendTime;
    }

    public int getErrorCnt() {
        return errorCnt;
    }

    public void setErrorCnt(int errorCnt) {
        this.errorCnt = errorCnt;
    }

    public String getGameMode() {
        return gameMode;
    }

    public void setGameMode(String gameMode) {
        this.gameMode = gameMode;
    }

    public int getResult() {
        return result;
    }

    public void setResult(int result) {
        this.result = result;
    }

    public List<Long> getListTimeMx() {
        return listTimeMx;
    }

    /**
     * Keeps the caller's list reference as is, so later changes to that list show up here, and a
     * null argument is stored as null.
     */
    public void setListTimeMx(List<Long> listTimeMx) {
        this.listTimeMx = listTimeMx;
    }

    public long getShousu() {
        return shousu;
    }

    public void setShousu(long shousu) {
        this.shousu = shousu;
    }

    public long getBodong() {
        return bodong;
    }

    public void setBodong(long bodong) {
        this.bodong = bodong;
    }

    public long getTime_fanying() {
        return time_fanying;
    }

    public void setTime_fanying(long time_fanying) {
        this.time_fanying = time_fanying;
    }

    public long getTime_remember() {
        return time_remember;
    }

    public void setTime_remember(long time_remember) {
        this.time_remember = time_remember;
    }

    public int getStep() {
        return step;
    }

    public void setStep(int step) {
        this.step = step;
    }

    public long getTopTime() {
        return topTime;
    }

    /**
     * topTime and bottomTime are set separately for the two sides. Nothing ties them to spendTime
     * or to each other.
     */
    public void setTopTime(long topTime) {
        this.topTime = topTime;
    }

    public long getBottomTime() {
        return bottomTime;
    }

    public void setBottomTime(long bottomTime) {
        this.bottomTime = bottomTime;
    }
}
