/*
 * String keys used as the scene and game-type ids in shared utilities.
 */
package com.lz.lib.txbh.bean;

public class Config {

    public static class TLScene {
        public static final String tl_txbh = "tl_txbh";
    }

    public static class GameMtype {
        public static final String txbh = "txbh";
    }

}
