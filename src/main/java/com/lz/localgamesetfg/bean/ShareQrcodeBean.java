/*
 * Holds the values for a share image: a base64 string, a placement and size for the ewm part, an
 * image ratio, a mark color, and a tips image with its position and width. All are plain fields
 * with getters and setters, and nothing is computed.
 */
package com.lz.localgamesetfg.bean;

public class ShareQrcodeBean {
    private String base64;
    /**
     * Every float here reads as 0f when never set, so a reader cannot tell an unset position or
     * size from a real 0.
     */
    private float ewmx, ewmy, ewmsize;
    private String ewm;
    private float imgHWRate;
    private String markcolor;

    /**
     * The tips image has X, Y and width fields but no height field, so its height cannot come from
     * this class.
     */
    private String tipsImg;
    private float tipsImgX;
    private float tipsImgY;
    private float tipsImgW;

    public String getTipsImg() {
        return tipsImg;
    }

    public void setTipsImg(String tipsImg) {
        this.tipsImg = tipsImg;
    }

    public float getTipsImgW() {
        return tipsImgW;
    }

    public void setTipsImgW(float tipsImgW) {
        this.tipsImgW = tipsImgW;
    }

    public float getTipsImgX() {
        return tipsImgX;
    }

    public void setTipsImgX(float tipsImgX) {
        this.tipsImgX = tipsImgX;
    }

    public float getTipsImgY() {
        return tipsImgY;
    }

    public void setTipsImgY(float tipsImgY) {
        this.tipsImgY = tipsImgY;
    }

    public String getMarkcolor() {
        return markcolor;
    }

    public void setMarkcolor(String markcolor) {
        this.markcolor = markcolor;
    }

    public float getImgHWRate() {
        return imgHWRate;
    }

    public void setImgHWRate(float imgHWRate) {
        this.imgHWRate = imgHWRate;
    }

    public String getBase64() {
        return base64;
    }

    public void setBase64(String base64) {
        this.base64 = base64;
    }

    public String getEwm() {
        return ewm;
    }

    public void setEwm(String ewm) {
        this.ewm = ewm;
    }

    public float getEwmsize() {
        return ewmsize;
    }

    public void setEwmsize(float ewmsize) {
        this.ewmsize = ewmsize;
    }

    public float getEwmx() {
        return ewmx;
    }

    public void setEwmx(float ewmx) {
        this.ewmx = ewmx;
    }

    public float getEwmy() {
        return ewmy;
    }

    public void setEwmy(float ewmy) {
        this.ewmy = ewmy;
    }
}
