/*
 * Holds the string keys naming this game and its stamina scene for shared utilities.
 */
package com.lz.lib.xzfk.bean;

public class Config {
    public static class GameMtype {
        public static final String xzfk = "xzfk";
    }

    public static class TLScene {
        public static final String tl_xzfk = "tl_xzfk";
    }
}
