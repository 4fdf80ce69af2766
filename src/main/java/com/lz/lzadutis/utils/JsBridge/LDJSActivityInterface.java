/*
 * Declares getters through which implementers supply an Activity and a Context.
 */
package com.lz.lzadutis.utils.JsBridge;

import android.app.Activity;
import android.content.Context;

public interface LDJSActivityInterface {

    Activity getActivity();

    Context getContext();

}
