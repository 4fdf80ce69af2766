/*
 * Parses JSON text with org.json and reads typed values from a JSONObject. When input is missing,
 * of the wrong type or unparsable, it returns null or a caller-given default instead of throwing.
 */
package com.lz.localgamesetfg.utils;

import android.text.TextUtils;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;
import org.json.JSONTokener;

/**
 * JSON解析工具
 */

public class JsonUtil {

    /**
     * Returns a result only if the first value in the text is a JSON object; an array, a primitive
     * or a parse error gives null, and text after that first value is not checked. Example: "[1]"
     * gives null.
     */
    public static JSONObject JsonStringFormat(String string) {
        JSONTokener jsonTokener = new JSONTokener(string);
        JSONObject jsonObject = null;
        try {
            Object value = jsonTokener.nextValue();
            if (value instanceof JSONObject) {
                jsonObject = (JSONObject) value;
            }
        } catch (JSONException e) {
        }
        return jsonObject;
    }


    /**
     * Unlike JsonStringFormat, a parse failure prints the stack trace before null is returned.
     */
    public static JSONArray JsonListFormat(String json) {
        JSONArray jsonArray = null;

        try {
            jsonArray = new JSONArray(json);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return jsonArray;
    }




    /**
     * All the getters follow one pattern. A null object, empty key or absent key gives the default
     * at once. A value org.json cannot coerce throws, and the catch also yields the default.
     * Example: {"a":"5"} with key a returns 5, because getInt converts numeric strings, while "x"
     * returns the default.
     */
    public static int getIntInJson(JSONObject o, String key, int defaultValue) {
        int res = defaultValue;
        if (o != null && !TextUtils.isEmpty(key) && o.has(key)) {
            try {
                return o.getInt(key);
            } catch (Exception e) {

            }
        }
        return res;
    }

    public static boolean getBooleanInJson(JSONObject o, String key, boolean defaultValue) {
        boolean res = defaultValue;
        if (o != null && !TextUtils.isEmpty(key) && o.has(key)) {
            try {
                return o.getBoolean(key);
            } catch (Exception e) {

            }
        }
        return res;
    }

    public static String getStringInJson(JSONObject o, String key, String defaultValue) {
        String res = defaultValue;
        if (o != null && !TextUtils.isEmpty(key) && o.has(key)) {
            try {
                return o.getString(key);
            } catch (Exception e) {

            }
        }
        return res;
    }


    /**
     * Returns null rather than a default when the key is absent or holds no array.
     */
    public static JSONArray getJSONArrayInJson(JSONObject o, String key) {
        JSONArray array = null;
        if (o != null && !TextUtils.isEmpty(key) && o.has(key)) {
            try {
                return o.getJSONArray(key);
            } catch (Exception e) {

            }
        }
        return array;
    }

    public static JSONObject getJsonInJson(JSONObject o, String key) {
        JSONObject object = null;
        if (o != null && !TextUtils.isEmpty(key) && o.has(key)) {
            try {
                return o.getJSONObject(key);
            } catch (Exception e) {

            }
        }
        return object;
    }





}
