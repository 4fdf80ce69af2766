package com.lz.localgamesetfg.interfac;

/**
 * H5 小游戏的游戏时长回调, 由 GameCallBackInstance 保存
 */
public interface IGamePlayTimeCallback {
}
