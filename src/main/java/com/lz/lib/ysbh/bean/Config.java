/*
 * Holds string constants: the pass-line time for each game, in seconds (the activity parses the
 * ysbh value and scales it by 1000), along with the game-type key and the stamina-scene key.
 */
package com.lz.lib.ysbh.bean;

//配置常量
public class Config {
    //限时
    public static class GameCkTime {
        public static final String ysbh = "0.29";
        public static final String czys = "0.65";
        public static final String jsfy = "0.19";
        public static final String yshx = "0.29";
        public static final String txyd = "0.5";
    }

    //游戏类型
    public static class GameMtype {
        public static final String ysbh = "ysbh";
    }

    //体力场景
    public static class TLScene {
        public static final String tl_ysbh = "tl_ysbh";
    }
}
