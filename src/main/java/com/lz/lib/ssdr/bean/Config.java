/*
 * Holds the fixed string keys for this game's scene and game type, shared with common utilities.
 */
package com.lz.lib.ssdr.bean;

/**
 * 各种常量
 */
public class Config {

    public static class TLScene{
        public static final String tl_ssdr = "tl_ssdr";
    }

    public static class GameMtype{
        public static final String ssdr="ssdr";
    }


}
