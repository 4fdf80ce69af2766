/*
 * Holds game settings: identity and URLs, ad switches and counts, exit texts, submit timing,
 * contest rules and zip package details. Nearly every value is kept as raw String text, so any
 * parsing of numbers or lists falls to the code that reads them. Only status and the four ad
 * counts are ints. Accessors do no conversion or checking.
 */
package com.lz.localgamesetfg.bean;

public class GameInfoBean {
    private int status;
    /**
     * Kept as one opaque string, and this class never reads its inner format.
     */
    private String aw_plat_cfg;

    /**
     * Nine string fields share this declaration. Each starts null and has its own getter and
     * setter further down.
     */
    private String gid, gname, gurl, apijsurl, direction, tlstatus, tldirection, tlx, tly;
    private String forbidback;
    private String channel;
    /*开屏广告代码位*/
    private String csj_kp_codeid;
    /*开屏广告状态，0:关闭，1：广点通，2：穿山甲，3：广点通低价，开屏广告，和标题界面未加载到问题*/
    private String kp_status , open_cache, noad_showother;
    /*复活赛分成比例*/
    private String fs_yx_plat, fs_cut_cnt;
    /*横幅,开屏广告的状态，0：关闭，1：广点通，2：穿山甲*/
    private String ad_status_kp, ad_status_exit, ad_status_bn;

    /*我要退出*/
    private String exit_tips_msg, exit_coin_des;
    /*延迟提交成绩秒数,不超过3秒有效 ， 0不延迟*/
    private String delaysubmitsec;
    /*即使提交关卡 和关卡索引数组 [1,5,10,...]*/
    private String timelysubmitkeys;
    /*比赛时间(毫秒)，奖励金额(“1-2,2-1”,名次-金额)，未完成作废(每日挑战清空次数)*/
    private String cut_time, cut_award, cut_nullify;
    private String msg;

    /**
     * These four ints start at 0 when never set. The notes describe them as every-N counts, so a
     * reader that divides or takes a modulo by them has to handle 0.
     */
    private int cp_ad_count;//穿屏插屏每几关展示
    private int aw_ad_count;//通关弹窗穿屏插屏每几关显示
    /**
     * This is a button index rather than a count, and it also defaults to 0.
     */
    private int aw_ad_position;//通关弹窗穿屏插屏显示在第几个按钮后
    private int fs_ad_count;//复活广告

    /**
     * The three zip fields are independent strings, and nothing here ties zipversion to zipurl or
     * zipfolder.
     */
    private String zipfolder;
    private String zipversion;
    private String zipurl;

    public String getZipfolder() {
        return zipfolder;
    }

    public void setZipfolder(String zipfolder) {
        this.zipfolder = zipfolder;
    }

    public String getZipversion() {
        return zipversion;
    }

    public void setZipversion(String zipversion) {
        this.zipversion = zipversion;
    }

    public String getZipurl() {
        return zipurl;
    }

    public void setZipurl(String zipurl) {
        this.zipurl = zipurl;
    }

    public String getAw_plat_cfg() {
        return aw_plat_cfg;
    }

    public void setAw_plat_cfg(String aw_plat_cfg) {
        this.aw_plat_cfg = aw_plat_cfg;
    }

    /**
     * Reads exit_btn, a field declared below its accessors. Java allows this, so this getter and
     * setter behave like the others.
     */
    public String getExit_btn() {
        return exit_btn;
    }

    public void setExit_btn(String exit_btn) {
        this.exit_btn = exit_btn;
    }

    /**
     * Declared after the methods that use it, unlike the other fields, and it still starts null
     * like them.
     */
    private String exit_btn;

    public int getAw_ad_position() {
        return aw_ad_position;
    }

    public void setAw_ad_position(int aw_ad_position) {
        this.aw_ad_position = aw_ad_position;
    }

    public int getFs_ad_count() {
        return fs_ad_count;
    }

    public void setFs_ad_count(int fs_ad_count) {
        this.fs_ad_count = fs_ad_count;
    }

    public int getCp_ad_count() {
        return cp_ad_count;
    }

    public void setCp_ad_count(int cp_ad_count) {
        this.cp_ad_count = cp_ad_count;
    }

    public int getAw_ad_count() {
        return aw_ad_count;
    }

    public void setAw_ad_count(int aw_ad_count) {
        this.aw_ad_count = aw_ad_count;
    }


    /**
     * This is a plain int, so a missing status reads as 0 rather than null.
     */
    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public String getGid() {
        return gid;
    }

    public void setGid(String gid) {
        this.gid = gid;
    }

    public String getGname() {
        return gname;
    }

    public void setGname(String gname) {
        this.gname = gname;
    }

    public String getGurl() {
        return gurl;
    }

    public void setGurl(String gurl) {
        this.gurl = gurl;
    }

    public String getApijsurl() {
        return apijsurl;
    }

    public void setApijsurl(String apijsurl) {
        this.apijsurl = apijsurl;
    }

    public String getDirection() {
        return direction;
    }

    public void setDirection(String direction) {
        this.direction = direction;
    }

    public String getTlstatus() {
        return tlstatus;
    }

    public void setTlstatus(String tlstatus) {
        this.tlstatus = tlstatus;
    }

    public String getTldirection() {
        return tldirection;
    }

    public void setTldirection(String tldirection) {
        this.tldirection = tldirection;
    }

    public String getTlx() {
        return tlx;
    }

    public void setTlx(String tlx) {
        this.tlx = tlx;
    }

    public String getTly() {
        return tly;
    }

    public void setTly(String tly) {
        this.tly = tly;
    }

    public String getForbidback() {
        return forbidback;
    }

    public void setForbidback(String forbidback) {
        this.forbidback = forbidback;
    }

    public String getChannel() {
        return channel;
    }

    public void setChannel(String channel) {
        this.channel = channel;
    }

    public String getCsj_kp_codeid() {
        return csj_kp_codeid;
    }

    public void setCsj_kp_codeid(String csj_kp_codeid) {
        this.csj_kp_codeid = csj_kp_codeid;
    }

    /**
     * The value is returned as text, so a comparison with the numeric codes in the field note has
     * to compare strings or parse first.
     */
    public String getKp_status() {
        return kp_status;
    }

    public void setKp_status(String kp_status) {
        this.kp_status = kp_status;
    }

    public String getOpen_cache() {
        return open_cache;
    }

    public void setOpen_cache(String open_cache) {
        this.open_cache = open_cache;
    }

    public String getNoad_showother() {
        return noad_showother;
    }

    public void setNoad_showother(String noad_showother) {
        this.noad_showother = noad_showother;
    }

    public String getFs_yx_plat() {
        return fs_yx_plat;
    }

    public void setFs_yx_plat(String fs_yx_plat) {
        this.fs_yx_plat = fs_yx_plat;
    }

    public String getFs_cut_cnt() {
        return fs_cut_cnt;
    }

    public void setFs_cut_cnt(String fs_cut_cnt) {
        this.fs_cut_cnt = fs_cut_cnt;
    }

    /**
     * These use the same text form as kp_status, and the reader compares or parses them.
     */
    public String getAd_status_kp() {
        return ad_status_kp;
    }

    public void setAd_status_kp(String ad_status_kp) {
        this.ad_status_kp = ad_status_kp;
    }

    public String getAd_status_exit() {
        return ad_status_exit;
    }

    public void setAd_status_exit(String ad_status_exit) {
        this.ad_status_exit = ad_status_exit;
    }

    public String getAd_status_bn() {
        return ad_status_bn;
    }

    public void setAd_status_bn(String ad_status_bn) {
        this.ad_status_bn = ad_status_bn;
    }

    public String getExit_tips_msg() {
        return exit_tips_msg;
    }

    public void setExit_tips_msg(String exit_tips_msg) {
        this.exit_tips_msg = exit_tips_msg;
    }

    public String getExit_coin_des() {
        return exit_coin_des;
    }

    public void setExit_coin_des(String exit_coin_des) {
        this.exit_coin_des = exit_coin_des;
    }

    /**
     * Returns raw text. The 3-second limit in the field note is not checked here, so any value
     * that was set comes back unchanged.
     */
    public String getDelaysubmitsec() {
        return delaysubmitsec;
    }

    public void setDelaysubmitsec(String delaysubmitsec) {
        this.delaysubmitsec = delaysubmitsec;
    }

    /**
     * The key list is one string, so checking whether a level index is in it needs parsing by the
     * reader.
     */
    public String getTimelysubmitkeys() {
        return timelysubmitkeys;
    }

    public void setTimelysubmitkeys(String timelysubmitkeys) {
        this.timelysubmitkeys = timelysubmitkeys;
    }

    /**
     * cut_award keeps the whole rank-to-amount list as one string. For an entry such as 2-1, the
     * reader splits it into rank 2 and amount 1.
     */
    public String getCut_award() {
        return cut_award;
    }

    public void setCut_award(String cut_award) {
        this.cut_award = cut_award;
    }

    /**
     * Stored as text even though it holds milliseconds, so the reader has to parse it to a number.
     */
    public String getCut_time() {
        return cut_time;
    }

    public void setCut_time(String cut_time) {
        this.cut_time = cut_time;
    }

    public String getCut_nullify() {
        return cut_nullify;
    }

    public void setCut_nullify(String cut_nullify) {
        this.cut_nullify = cut_nullify;
    }

    public String getMsg() {
        return msg;
    }

    /**
     * Setters overwrite without checks, so setting null returns a field to its initial state.
     */
    public void setMsg(String msg) {
        this.msg = msg;
    }
}
