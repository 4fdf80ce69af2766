/*
 * Holds playback state for one ad type in one time period: a type code, a target play count, a
 * count already played, a plat string and an oritation value. All fields have plain getters and
 * setters with no checks, so nothing keeps hasPlayCount at or below targetPlayCount.
 */
package com.lz.lzadutis.bean;

public class AdPlayDetailBean {
    /**
     * 获取广告类型,这四种类型, 1，qp启屏  2，cp插屏  3，kp开屏 4，jl激励视频
     */
    private String type;
    /**
     * 该时间段对应的目标播放次数
     */
    private int targetPlayCount;
    /**
     * 该时间段已经播放的次数
     */
    private int hasPlayCount;

    /**
     * Starts at 1, not 0, so an object whose setter is never called reports 1.
     */
    private int oritation = 1;
    private String plat;

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }


    public int getTargetPlayCount() {
        return targetPlayCount;
    }

    public void setTargetPlayCount(int targetPlayCount) {
        this.targetPlayCount = targetPlayCount;
    }

    public int getHasPlayCount() {
        return hasPlayCount;
    }

    public void setHasPlayCount(int hasPlayCount) {
        this.hasPlayCount = hasPlayCount;
    }

    public int getOritation() {
        return oritation;
    }

    public void setOritation(int oritation) {
        this.oritation = oritation;
    }

    public String getPlat() {
        return plat;
    }

    public void setPlat(String plat) {
        this.plat = plat;
    }
}
