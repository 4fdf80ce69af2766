/*
 * String constants for this game: a scene key, a timing value and the game type identifier.
 */
package com.lz.lib.txdy.bean;

public class Config {
    public static class TLScene {
        public static final String tl_txdy = "tl_txdy";
    }

    public static class GameCkTime {
        public static final String txyd = "0.5";
    }

    public static class GameMtype {
        public static final String txdy = "txdy";
    }
}
