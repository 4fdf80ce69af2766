/*
 * Holds string constants in two nested holder classes: four game type codes under GameMtype and
 * one scene key under TLScene.
 */
package com.lz.lib.szhrd.bean;

public class Config {


    public static class GameMtype {


        public static final String schrd = "schrd";

        public static final String skhrd = "skhrd";


        public static final String mwhrd = "mwhrd";

        public static final String szhrd = "szhrd";

    }


    public static class TLScene {

        public static final String tl_szhrd = "tl_szhrd";
    }

}
