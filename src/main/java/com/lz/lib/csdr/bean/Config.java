/*
 * String constants that name this game's type and its stamina scene, grouped in nested holder
 * classes.
 */
package com.lz.lib.csdr.bean;

public class Config {
    public static class GameMtype{
        public static final String csdr="csdr";
    }
    public static class TLScene{
        public static final String tl_csdr="tl_csdr";//体力场景
    }
}
