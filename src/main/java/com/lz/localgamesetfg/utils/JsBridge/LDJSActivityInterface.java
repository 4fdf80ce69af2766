package com.lz.localgamesetfg.utils.JsBridge;

import android.app.Activity;
import android.content.Context;

public interface LDJSActivityInterface {

    Activity getActivity();

    Context getContext();

}
