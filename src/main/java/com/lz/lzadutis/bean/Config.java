/*
 * Groups string constants for ads under the nested Adconfig class. These are per-platform ids, the
 * short type codes cp, kp, qp and jl, three platform names, and type_* strings that pair a
 * platform with a type.
 */
package com.lz.lzadutis.bean;

public class Config {
    /**
     * Every member is a static final String set to a literal. Java inlines these as compile-time
     * constants into classes that use them, so changing one here also needs those classes
     * recompiled.
     */
    public static class Adconfig {
        public static final String gdtkp = "";
        public static final String csjkp = "";
        public static final String gdtqp = "";
        public static final String csjqp = "";
        public static final String gdtcp = "";
        public static final String csjcp = "";
        public static final String gdtjl = "";
        public static final String csjjl = "";
        //插屏
        public final static String CP = "cp";
        //开屏
        public final static String KP = "kp";
        //启屏
        public final static String QP = "qp";
        //激励视频
        public final static String JLSP = "jl";
        //穿山甲
        public final static String PLAT_CSJ = "plat_csj";
        //广点通
        public final static String PLAT_GDT = "plat_gdt";
        /**
         * The third platform name; unlike the two above it has no label.
         */
        public final static String PLAT_LZ = "plat_lz";
        //穿山甲类型的插屏
        public static final String type_csj_cp = "type_csj_cp";
        //穿山甲类型的激励视频
        public static final String type_csj_jlsp = "type_csj_jlsp";
        //穿山甲类型的开屏广告
        public static final String type_csj_kp = "type_csj_kp";
        //穿山甲类型的启屏广告
        public static final String type_csj_qpsp = "type_csj_qpsp";
        //穿山甲类型的信息流
        public static final String type_csj_xxl = "type_csj_xxl";

        //广点通类型的插屏
        public static final String type_gdt_cp = "type_gdt_cp";
        //广点通类型的激励视频
        public static final String type_gdt_jlsp = "type_gdt_jlsp";
        //广点通类型的开屏广告
        public static final String type_gdt_kp = "type_gdt_kp";
        //广点通类型的启屏广告
        public static final String type_gdt_qpsp = "type_gdt_qpsp";
        //lz类型的开屏
        public static final String type_lz_kp = "type_lz_kp";
        //lz类型的启屏
        public static final String type_lz_qpsp = "type_lz_qpsp";
        //lz类型的激励视频
        public static final String type_lz_jlsp = "type_lz_jlsp";
    }
}
