/*
 * String constants naming the sljy game type and its tili scene.
 */
package com.lz.lib.sljy.bean;

public class Config {
    public static class GameMtype {
        public static final String sljy = "sljy";
    }

    public static class TLScene {
        public static final String tl_sljy = "tl_sljy";
    }
}
