/*
 * Callback with no arguments, invoked to signal that an operation succeeded.
 */
package com.lz.lib.xzfk.interfac;

public interface IOnSuccess {
    void onSuccess();
}
