/*
 * Holds the string constants for the hnt stamina scene and the hnt game type.
 */
package com.lz.lib.hnt.bean;

public class Config {
    public static class TLScene {
        public static final String tl_hnt = "tl_hnt";
    }

    public static class GameMtype {
        public static final String hnt = "hnt";
    }
}
