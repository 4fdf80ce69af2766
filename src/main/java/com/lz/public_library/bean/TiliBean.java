/*
 * Holds a flat set of String values, each with a plain getter and setter, so a caller or
 * serializer can fill and read it property by property. No method checks, converts or links one
 * field to another.
 */
package com.lz.public_library.bean;

public class TiliBean {
    /**
     * The counts and day values are kept as Strings, not numbers, so a reader must parse them and
     * handle null or non-numeric text itself. Every field stays null until its setter is called.
     */
    private String max_ad_times;//累计总次数
    private String no_ad_days ;//可延迟天数
    private String day_max_ad_times;// 每天总次数
    private String scene, scenename;
    /**
     * The setters overwrite without any check, so an empty string or null is stored exactly as
     * given.
     */
    private String tl_num_zs, tl_num, tl_reset_day, parent_scene;

    public String getMax_ad_times() {
        return max_ad_times;
    }

    public void setMax_ad_times(String max_ad_times) {
        this.max_ad_times = max_ad_times;
    }

    public String getNo_ad_days() {
        return no_ad_days;
    }

    public void setNo_ad_days(String no_ad_days) {
        this.no_ad_days = no_ad_days;
    }

    public String getDay_max_ad_times() {
        return day_max_ad_times;
    }

    public void setDay_max_ad_times(String day_max_ad_times) {
        this.day_max_ad_times = day_max_ad_times;
    }

    public String getScene() {
        return scene;
    }

    public void setScene(String scene) {
        this.scene = scene;
    }

    public String getScenename() {
        return scenename;
    }

    public void setScenename(String scenename) {
        this.scenename = scenename;
    }

    public String getTl_num_zs() {
        return tl_num_zs;
    }

    public void setTl_num_zs(String tl_num_zs) {
        this.tl_num_zs = tl_num_zs;
    }

    public String getTl_num() {
        return tl_num;
    }

    public void setTl_num(String tl_num) {
        this.tl_num = tl_num;
    }

    public String getTl_reset_day() {
        return tl_reset_day;
    }

    public void setTl_reset_day(String tl_reset_day) {
        this.tl_reset_day = tl_reset_day;
    }

    public String getParent_scene() {
        return parent_scene;
    }

    public void setParent_scene(String parent_scene) {
        this.parent_scene = parent_scene;
    }
}
