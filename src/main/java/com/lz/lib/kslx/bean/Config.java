/*
 * Holds the string constants kslx and tl_kslx, a game type and a scene.
 */
package com.lz.lib.kslx.bean;

public class Config {
    public static class GameMtype {
        public static final String kslx = "kslx";//游戏类型 口算练习
    }
    public static class TLScene {
        public static final String tl_kslx = "tl_kslx";//体力场景
    }
}
