/*
 * Callbacks a game view receives when a grid is clicked and when an answer is judged right or
 * wrong.
 */
package com.lz.lib.csdr.interfac;

public interface IOplayGameStatus {
    void onGridClick();
    void onGameSuccess(String ansers);
    void onGameFailed(String ansers);

}
