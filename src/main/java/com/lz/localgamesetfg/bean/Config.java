/*
 * Groups string and int constants in static nested classes: unlock types, ad scene keys, training
 * plan types and two user tags.
 */
package com.lz.localgamesetfg.bean;

public class Config {

    /**
     * The unlock types are strings, so compare them with equals, not ==. LockPointBean's locktype
     * is a string field too.
     */
    public static class LockType{
        public static final String TYPE_AD = "1";//广告解锁
        public static final String TYPE_VIP = "2";//付费解锁
    }

    //广告场景
    public static class AdScene{
        public static final String jihuo = "jh";//激活解锁
        public static final String splash1 = "kp1";//启动页广告
        /**
         * Holds a different key from splash1, even though both carry the same note.
         */
        public static final String splash2 = "kp2";//启动页广告
        public static final String xxl = "xxl";
        public static final String finish_cp = "finish_cp";//完成训练插屏
        public static final String more_chance = "more_chance";//获得更多机会
        public static final String jiesuo = "js";//解锁
    }

    //训练计划类型
    public static class PlanType{
        /**
         * PlanItemAdapter compares its plan type against these five with equals to pick the row
         * description.
         */
        public static final String Setfg = "setfg";//专注反应
        public static final String Jyl = "jyl";//记忆力
        public static final String Ljl = "ljl";//逻辑力
        public static final String Fyl = "fyl";//反应力
        public static final String Jsl = "jsl";//计算力
    }


    /**
     * Plain ints, unlike the string constants above; a missing tag field defaults to 0, which
     * equals TAG_UNREGISTER.
     */
    public static final int TAG_UNREGISTER = 0;//未注册
    public static final int TAG_BUY_VIP = 1;//已购买VIP


}
