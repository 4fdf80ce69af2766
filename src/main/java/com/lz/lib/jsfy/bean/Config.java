/*
 * Holds string constants in nested classes: per-game time values in GameCkTime, plus the jsfy
 * game-type key used by JsfyView and a scene key.
 */
package com.lz.lib.jsfy.bean;

public class Config {

    public static class GameCkTime {
        public static final String jsfy = "0.19";  //极速反应

        public static final String yshx = "0.29";
        public static final String txyd = "0.5";
        public static final String czys = "0.65";
        public static final String ysbh = "0.29";
    }

    public static class GameMtype {
        public static final String jsfy = "jsfy";  //极速反应
    }

    public static class TLScene {
         public static final String tl_jsfy= "tl_jsfy"; //极速反应
    }
}
