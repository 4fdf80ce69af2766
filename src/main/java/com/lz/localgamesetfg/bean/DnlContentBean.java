/*
 * One multi-ability plan card: type, name and description, plus a list of AllXlItemBean example
 * games.
 */
package com.lz.localgamesetfg.bean;

import java.util.List;

/**
 * 多能力训练计划卡片
 */
public class DnlContentBean {
    private String planType;
    private String planName;
    private String planDes;
    /**
     * Stays null until set, so readers should expect null as well as an empty list.
     */
    private List<AllXlItemBean> items;//示例玩法

    public String getPlanType() {
        return planType;
    }

    public void setPlanType(String planType) {
        this.planType = planType;
    }

    public String getPlanName() {
        return planName;
    }

    public void setPlanName(String planName) {
        this.planName = planName;
    }

    public String getPlanDes() {
        return planDes;
    }

    public void setPlanDes(String planDes) {
        this.planDes = planDes;
    }

    public List<AllXlItemBean> getItems() {
        return items;
    }

    public void setItems(List<AllXlItemBean> items) {
        this.items = items;
    }
}
