/*
 * Lazily created shared holder for one IGamePlayTimeCallback. onCallBackDestory drops the
 * instance, so the next getInstance builds a fresh holder with no callback; references fetched
 * earlier keep their callback.
 */
package com.lz.localgamesetfg.utils.H5Games;

import com.lz.localgamesetfg.interfac.IGamePlayTimeCallback;

public class GameCallBackInstance
{
    private static GameCallBackInstance instance = null;

    private GameCallBackInstance() {
    }

    private IGamePlayTimeCallback callback;

    public IGamePlayTimeCallback getCallback() {
        return callback;
    }

    public void setCallback(IGamePlayTimeCallback callback) {
        this.callback = callback;
    }

    public static GameCallBackInstance getInstance()
    {
        if(instance == null)
            instance=new GameCallBackInstance();

        return instance;
    }

    public void onCallBackDestory()
    {
        instance=null;
    }
}
