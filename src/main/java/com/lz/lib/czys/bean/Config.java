/*
 * String constants keyed by short names: the game's mtype value "czys", a scene key, and default
 * reference values kept as decimal strings rather than numbers.
 */
package com.lz.lib.czys.bean;

/**
 * 配置
 */
public class Config {

    public static class GameMtype {
        public static final String czys = "czys";
    }

    public static class TLScene {
        public static final String tl_czys = "tl_czys";
    }

    public static class GameCkTime {//默认参考值
        public static final String czys = "0.65";

        public static final String txyd = "0.5";
        public static final String jsfy = "0.19";

        public static final String ysbh = "0.29";
        public static final String yshx = "0.29";
    }


}
