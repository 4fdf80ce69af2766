/*
 * Constant keys naming this game's scene and type in shared library calls.
 */
package com.lz.lib.fhtk.bean;

public class  Config {

    public static class TLScene {
        public static final String tl_fhtk = "tl_fhtk" ;
    }

    public static class GameMtype{
        public static final String fhtk = "fhtk";
    }


}
