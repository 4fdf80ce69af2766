/*
 * Holds the string keys of the 4-grid game: a stamina scene name and a game type.
 */
package com.lz.lib.txsd.bean;

public class Config {

    public static class TLScene{
        public static final String tl_txsd_4g = "tl_tx_4g";// 方格
    }


    public static class GameMtype {

        public static final String txsd_4g = "tx_4g";// 方格
    }
}
