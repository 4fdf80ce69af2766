/*
 * String keys this game passes to XlUtil, TiLiUtil and the end-page utility.
 */
package com.lz.lib.zhss.bean;

public class Config {

    public static class GameMtype {
        public static final String zhss = "zhss";
    }
    public static class TLScene {
        public static final String tl_zhss = "tl_zhss";
    }
}
