/*
 * Describes a shown ad: its slot id, its type string and how many times it was clicked.
 */
package com.lz.lzadutis.bean;

public class AdSuccessBean {
    /**
     * 广告位id
     */
    private String codeid;
    /**
     * 广告类型, 如 type_csj_jlsp (见 Config.Adconfig)
     */
    private String type;
    /**
     * 广告被点击的次数
     */
    private int clickCnt;

    public String getCodeid() {
        return codeid;
    }

    public void setCodeid(String codeid) {
        this.codeid = codeid;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public int getClickCnt() {
        return clickCnt;
    }

    public void setClickCnt(int clickCnt) {
        this.clickCnt = clickCnt;
    }
}
