/*
 * String constants for the kspp scene and game type; the game type is sent as mtype in score
 * requests.
 */
package com.lz.lib.kspp.bean;

public class Config {

    public static class TLScene {
        public final static String tl_kspp = "tl_kspp";

    }

    public static class GameMtype {
        public final static String kspp = "kspp";
    }
}
