/*
 * Holds the string keys that name this game and its stamina scene.
 */
package com.lz.lib.mglx.bean;

public class Config {

    public static class GameMtype{
        public static final String mglx = "mglx";
    }
    public static class TLScene{
        public static final String tl_mglx = "tl_mglx";
    }
}
