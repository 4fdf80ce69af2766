/*
 * String keys naming this game's stamina scene and game type for library calls.
 */
package com.lz.lib.szzh.bean;

public class Config {

    public static class TLScene {
        public static final String tl_szzh="tl_szzh";
    }

    public static class GameMtype{
        public static final String szzh="szzh";
    }

}
