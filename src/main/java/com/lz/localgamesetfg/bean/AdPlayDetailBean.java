/*
 * Holds one ad-play record: type and plat strings plus a target count, a played count and an
 * orientation, with plain getters and setters and no logic.
 */
package com.lz.localgamesetfg.bean;

public class AdPlayDetailBean {
    private String type;
    /**
     * Both counts start at 0, and nothing here keeps hasPlayCount at or below targetPlayCount.
     */
    private int targetPlayCount,hasPlayCount;
    /**
     * Unlike the counts, this starts at 1 when it is never set.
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
