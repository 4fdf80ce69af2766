/*
 * Wraps the argument array a page passes to a plugin; get reads by index as text.
 */
package com.lz.localgamesetfg.utils.JsBridge;

import org.json.JSONArray;

/**
 * 网页调用插件时传入的参数列表
 */
public class LDJSParams {

    private final JSONArray mArgs;

    public LDJSParams(JSONArray args) {
        // Null becomes an empty array, so get never hits a null array.
        mArgs = args == null ? new JSONArray() : args;
    }

    /**
     * 第 index 个参数, 没有时为 ""
     */
    public String get(int index) {
        // Index out of range gives "", e.g. args ["a"] with get(1) returns ""; non-string values
        // come back as text.
        return mArgs.optString(index, "");
    }
}
