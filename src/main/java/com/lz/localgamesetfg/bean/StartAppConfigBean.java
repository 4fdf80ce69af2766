/*
 * Holds the app start-up configuration response. It has a status code and message, four *_plat_cfg
 * strings, code id strings under csj_ and gdt_ prefixes, a countdown in seconds, several switches
 * kept as strings, share text, an oaid_cert string, a list of TjPointBean and a list of
 * LockPointBean. No method checks or combines the fields, so each getter returns what was set:
 * null for absent strings and lists, and 0 for status and kp_cd_sec.
 */
package com.lz.localgamesetfg.bean;

import com.lz.public_library.bean.TjPointBean;

import java.util.List;

public class StartAppConfigBean {

    private int status;
    /**
     * The four *_plat_cfg strings line up with the kp, aw, qp and cp code ids below. The csj_
     * group adds an xxl id and the gdt_ group a bn id, so the two groups do not match one to one.
     */
    private String kp_plat_cfg;
    private String aw_plat_cfg;
    private String qp_plat_cfg;
    private String cp_plat_cfg;
    private String csj_kp_codeid;
    private String csj_aw_codeid;
    private String csj_qp_codeid;
    private String csj_cp_codeid;
    private String csj_xxl_codeid;
    private String gdt_kp_codeid;
    private String gdt_aw_codeid;
    private String gdt_qp_codeid;
    private String gdt_cp_codeid;
    private String gdt_bn_codeid;
    /**
     * A long in seconds, so a caller working in milliseconds multiplies it, for example 5 becomes
     * 5000.
     */
    private long kp_cd_sec;
    /**
     * show_smrz_dlg, force_active and show_pay_confirm are strings, not booleans. What each one
     * means depends on the text a caller compares it with.
     */
    private String show_smrz_dlg;
    private String share_text;
    private String force_active;
    private String show_pay_confirm;
    private String oaid_cert;
    private String msg;
    /**
     * Both lists arrive as given. Entries in locked_points start locked, because LockPointBean's
     * flag defaults to false.
     */
    private List<TjPointBean> tj_points;
    private List<LockPointBean> locked_points;

    /**
     * Returns the stored list itself or null when the response had no locked_points.
     */
    public List<LockPointBean> getLocked_points() {
        return locked_points;
    }

    public void setLocked_points(List<LockPointBean> locked_points) {
        this.locked_points = locked_points;
    }

    public List<TjPointBean> getTj_points() {
        return tj_points;
    }

    public void setTj_points(List<TjPointBean> tj_points) {
        this.tj_points = tj_points;
    }

    public String getOaid_cert() {
        return oaid_cert;
    }

    public void setOaid_cert(String oaid_cert) {
        this.oaid_cert = oaid_cert;
    }

    public String getShow_pay_confirm() {
        return show_pay_confirm;
    }

    public void setShow_pay_confirm(String show_pay_confirm) {
        this.show_pay_confirm = show_pay_confirm;
    }

    public String getForce_active() {
        return force_active;
    }

    public void setForce_active(String force_active) {
        this.force_active = force_active;
    }

    public String getShare_text() {
        return share_text;
    }

    public void setShare_text(String share_text) {
        this.share_text = share_text;
    }

    /**
     * 0 when the key was absent, which a countdown would treat as no wait.
     */
    public long getKp_cd_sec() {
        return kp_cd_sec;
    }

    public void setKp_cd_sec(long kp_cd_sec) {
        this.kp_cd_sec = kp_cd_sec;
    }

    public String getShow_smrz_dlg() {
        return show_smrz_dlg;
    }

    public void setShow_smrz_dlg(String show_smrz_dlg) {
        this.show_smrz_dlg = show_smrz_dlg;
    }

    /**
     * Defaults to 0; the bean has no success check of its own.
     */
    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public String getKp_plat_cfg() {
        return kp_plat_cfg;
    }

    public void setKp_plat_cfg(String kp_plat_cfg) {
        this.kp_plat_cfg = kp_plat_cfg;
    }

    public String getAw_plat_cfg() {
        return aw_plat_cfg;
    }

    public void setAw_plat_cfg(String aw_plat_cfg) {
        this.aw_plat_cfg = aw_plat_cfg;
    }

    public String getQp_plat_cfg() {
        return qp_plat_cfg;
    }

    public void setQp_plat_cfg(String qp_plat_cfg) {
        this.qp_plat_cfg = qp_plat_cfg;
    }

    public String getCp_plat_cfg() {
        return cp_plat_cfg;
    }

    public void setCp_plat_cfg(String cp_plat_cfg) {
        this.cp_plat_cfg = cp_plat_cfg;
    }

    public String getCsj_kp_codeid() {
        return csj_kp_codeid;
    }

    public void setCsj_kp_codeid(String csj_kp_codeid) {
        this.csj_kp_codeid = csj_kp_codeid;
    }

    public String getCsj_aw_codeid() {
        return csj_aw_codeid;
    }

    public void setCsj_aw_codeid(String csj_aw_codeid) {
        this.csj_aw_codeid = csj_aw_codeid;
    }

    public String getCsj_qp_codeid() {
        return csj_qp_codeid;
    }

    public void setCsj_qp_codeid(String csj_qp_codeid) {
        this.csj_qp_codeid = csj_qp_codeid;
    }

    public String getCsj_cp_codeid() {
        return csj_cp_codeid;
    }

    public void setCsj_cp_codeid(String csj_cp_codeid) {
        this.csj_cp_codeid = csj_cp_codeid;
    }

    public String getCsj_xxl_codeid() {
        return csj_xxl_codeid;
    }

    public void setCsj_xxl_codeid(String csj_xxl_codeid) {
        this.csj_xxl_codeid = csj_xxl_codeid;
    }

    public String getGdt_kp_codeid() {
        return gdt_kp_codeid;
    }

    public void setGdt_kp_codeid(String gdt_kp_codeid) {
        this.gdt_kp_codeid = gdt_kp_codeid;
    }

    public String getGdt_aw_codeid() {
        return gdt_aw_codeid;
    }

    public void setGdt_aw_codeid(String gdt_aw_codeid) {
        this.gdt_aw_codeid = gdt_aw_codeid;
    }

    public String getGdt_qp_codeid() {
        return gdt_qp_codeid;
    }

    public void setGdt_qp_codeid(String gdt_qp_codeid) {
        this.gdt_qp_codeid = gdt_qp_codeid;
    }

    public String getGdt_cp_codeid() {
        return gdt_cp_codeid;
    }

    public void setGdt_cp_codeid(String gdt_cp_codeid) {
        this.gdt_cp_codeid = gdt_cp_codeid;
    }

    public String getGdt_bn_codeid() {
        return gdt_bn_codeid;
    }

    public void setGdt_bn_codeid(String gdt_bn_codeid) {
        this.gdt_bn_codeid = gdt_bn_codeid;
    }

    public String getMsg() {
        return msg;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }
}
