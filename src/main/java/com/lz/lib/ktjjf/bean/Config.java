/*
 * String keys for this game: its game type and its scene key, passed to shared-library calls.
 */
package com.lz.lib.ktjjf.bean;

public class Config {
    public static class GameMtype {
        public static final String ktjjf = "ktjjf";
    }

    public static class TLScene {
        public static final String tl_ktjjf = "tl_ktjjf";

    }
}
