/*
 * Null-tolerant helpers around org.json: they parse a string into an object or array and read
 * typed values from an object with a caller-supplied default. Every helper swallows parse and type
 * errors and returns null or the default instead of throwing, so callers must check the result.
 */
package com.lz.public_library.utils;

import android.text.TextUtils;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;
import org.json.JSONTokener;

public class JsonUtil {

    public static JSONObject JsonStringFormat(String src) {
        JSONTokener jsonTokener = new JSONTokener(src);
        JSONObject jsonObject = null;
        try {
            // nextValue returns whatever value comes first, so a top-level array, string or number
            // fails the cast and yields null, just as malformed text does. For example, "[1]"
            // gives null and {"a":1} gives an object.
            jsonObject = (JSONObject) jsonTokener.nextValue();
        } catch (JSONException | ClassCastException e) {

        }
        return jsonObject;
    }

    /**
     * 格式化输入的json数组字符串，返回json数组对象
     */
    public static JSONArray JsonListFormat(String jsonListString) {
        JSONArray jsonArray =  null;
        try {
            // Unlike JsonStringFormat, a parse failure here prints the stack trace before
            // returning null.
            jsonArray = new JSONArray(jsonListString);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return jsonArray;
    }

    /**
     * 获取JSONObject中的key对应的int值
     */
    public static int getIntInJson(JSONObject json, String key, int defaultValue) {
        // The default is kept when json is null, key is empty, the key is absent, or getInt throws
        // because the value can't be read as an int, as with {"n":"abc"}.
        int value = defaultValue;
        if (json != null) {
            if (!TextUtils.isEmpty(key) && json.has(key)) {
                try {
                    value = json.getInt(key);
                } catch (Exception e) {

                }
            }
        }
        return value;
    }

    /**
     * 获取JSONObject中的key对应的boolean值
     */
    public static boolean getBooleanInJson(JSONObject json, String key, boolean defaultValue) {
        boolean bean = defaultValue;
        if (json != null) {
            if (!TextUtils.isEmpty(key) && json.has(key)) {
                try {
                    // Follows the same fallback rules as getIntInJson; a value that getBoolean
                    // can't convert leaves defaultValue.
                    bean = json.getBoolean(key);
                } catch (Exception e) {

                }
            }
        }
        return bean;
    }

    /**
     * 获取JSONObject中的key对应的String值
     */
    public static String getStringInJson(JSONObject json, String key, String defaultValue) {
        // Follows the same fallback rules, so a missing key returns defaultValue, which may itself
        // be null.
        String value = defaultValue;
        if (json != null) {
            if (!TextUtils.isEmpty(key) && json.has(key)) {
                try {
                    value = json.getString(key);
                } catch (Exception e) {

                }
            }
        }
        return value;
    }

    /**
     * Returns null rather than a default when the key is missing or its value is not an array.
     */
    public static JSONArray getJSONArrayInJson(JSONObject json, String key) {
        JSONArray jsonObject = null;
        if (json != null) {
            if (!TextUtils.isEmpty(key) && json.has(key)) {
                try {
                    jsonObject = json.getJSONArray(key);
                } catch (Exception e) {

                }
            }
        }
        return jsonObject;
    }

    /**
     * Returns null when the key is missing or its value is not an object.
     */
    public static JSONObject getJsonInJson(JSONObject json, String key) {
        JSONObject jsonObject = null;
        if (json != null) {
            if (!TextUtils.isEmpty(key) && json.has(key)) {
                try {
                    jsonObject = json.getJSONObject(key);
                } catch (Exception e) {

                }
            }
        }
        return jsonObject;
    }
}
