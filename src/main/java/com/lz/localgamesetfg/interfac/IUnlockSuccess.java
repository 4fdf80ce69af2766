/*
 * Single-method callback that reports success together with an int position.
 */
package com.lz.localgamesetfg.interfac;

public interface IUnlockSuccess {
    void onSuccess(int pos);
}
