/*
 * Single-method callback with no arguments that signals a success event.
 */
package com.lz.localgamesetfg.interfac;

public interface IOnPaySuccess {
    void onSuccess();
}
