/*
 * Holds the string keys for this game's scene and type that the shared utilities receive.
 */
package com.lz.lib.jyds.bean;

public class Config {
    public static class TLScene {
        public final static String tl_jyds = "tl_jyds";
    }

    public static class GameMtype {
        public final static String jyds = "jyds";
    }
}
