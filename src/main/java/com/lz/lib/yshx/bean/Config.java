/*
 * String constants that tag this game's requests and results: its type code, a time value and a
 * scene tag.
 */
package com.lz.lib.yshx.bean;

public class Config {
    public static class GameMtype {
        public static final String yshx = "yshx";
    }

    public static class GameCkTime {
        public static final String yshx = "0.29";
    }

    public static class TLScene {
        public static final String tl_yshx = "tl_yshx";
    }

}
