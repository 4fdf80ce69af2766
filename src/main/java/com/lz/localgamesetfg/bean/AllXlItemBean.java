/*
 * Plain holder for one training entry in a list: intro and review text, an icon resource id, a
 * play mode, an ad scene, a class name and an item view type. It only stores values through
 * getters and setters; nothing here checks or links them.
 */
package com.lz.localgamesetfg.bean;

/**
 * 所有训练
 * 为了RecyclerView展示
 */
public class AllXlItemBean {

    private String intro;//训练介绍
    private String xlhc;//训练回顾
    /**
     * An Android drawable resource id, 0 until set.
     */
    private int iconRes;
    private String mtype;//玩法模式
    private String tlScene;//训练广告场景
    /**
     * Kept only as a string; nothing here turns it into a class.
     */
    private String className;//类名
    /**
     * Defaults to 0 until set, so an entry that never had its type set counts as type 0.
     */
    private int itemType;//item 类型

    public String getIntro() {
        return intro;
    }

    public void setIntro(String intro) {
        this.intro = intro;
    }

    public String getXlhc() {
        return xlhc;
    }

    public void setXlhc(String xlhc) {
        this.xlhc = xlhc;
    }

    public int getIconRes() {
        return iconRes;
    }

    public void setIconRes(int iconRes) {
        this.iconRes = iconRes;
    }

    public String getMtype() {
        return mtype;
    }

    public void setMtype(String mtype) {
        this.mtype = mtype;
    }

    public String getTlScene() {
        return tlScene;
    }

    public void setTlScene(String tlScene) {
        this.tlScene = tlScene;
    }

    public String getClassName() {
        return className;
    }

    public void setClassName(String className) {
        this.className = className;
    }

    public int getItemType() {
        return itemType;
    }

    public void setItemType(int itemType) {
        this.itemType = itemType;
    }
}
