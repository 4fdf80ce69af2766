/*
 * Callbacks for a grid tap and for failed or successful answers.
 */
package com.lz.lib.kslx.interfac;

public interface IOplayGameStatus {
    public void onGridClick();
    public void onGameFailed(String num);
    public void onGameSuccess(String num);
}
