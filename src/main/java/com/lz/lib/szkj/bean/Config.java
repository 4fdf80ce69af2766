/*
 * String constants: the szkj game type code and its scene key.
 */
package com.lz.lib.szkj.bean;

public class Config {

    public static class GameMtype {


        public static final String szkj = "szkj";

    }


    public static class TLScene {

        public static final String tl_szkj = "tl_szkj";
    }



}
