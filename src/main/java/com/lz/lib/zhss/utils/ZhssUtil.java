/*
 * Wraps the score endpoint for this game: one form post stores a finished run's time, another
 * reads back the best score. Both send mtype zhss and leveltype 0.
 */
package com.lz.lib.zhss.utils;

import android.content.Context;

import com.lz.public_library.interfac.IOnGetBestCj;
import com.lz.public_library.utils.HTTPUtils.HttpUtil;
import com.lz.public_library.utils.JsonUtil;
import com.lz.public_library.utils.RequestFailStausUtil;
import com.lz.public_library.utils.TimeFormatUtil;

import java.io.IOException;
import java.util.HashMap;

import okhttp3.Request;

import org.json.JSONObject;

public class ZhssUtil {


    /**
     * Fire-and-forget: no callback is passed, so neither the response nor a network failure is
     * handled here.
     */
    public static void upLoadCj(Context context, long spendTime) {

        HashMap<String, String> dataMap = new HashMap<>();
        dataMap.put("action", "updateUserCj");
        dataMap.put("mtype", "zhss");
        dataMap.put("leveltype", "0");
        // The timesec field is spendTime formatted by TimeFormatUtil.mil2Second with 2 as its
        // second argument.
        String timeSecond = TimeFormatUtil.mil2Second(spendTime, 2);
        dataMap.put("timesec", timeSecond);

        HttpUtil.getInstance().postFormRequest(context, "https://app.service.example//miniapp/setfg/setfg.ashx", dataMap, "", null);
    }

    public static void queryUserCj(Context context, IOnGetBestCj onGetBestCj) {
        HashMap<String, String> dataMap = new HashMap<>();
        dataMap.put("action", "queryUserCj");
        dataMap.put("mtype", "zhss");
        dataMap.put("leveltype", "0");

        HttpUtil.getInstance().postFormRequest(context, "https://app.service.example//miniapp/setfg/setfg.ashx", dataMap, "", new HttpUtil.DataCallBack() {
            @Override
            public void requestSuccess(String result) throws Exception {
                JSONObject jsonObject = new JSONObject(result);
                int statusInJson = JsonUtil.getIntInJson(jsonObject, "status", -1);
                // Only status 0 counts as success; a missing status reads as -1 and goes to the
                // shared error handler, and a missing bestcj reaches the listener as an empty
                // string.
                if (0 == statusInJson) {
                    String bestCj = JsonUtil.getStringInJson(jsonObject, "bestcj", "");
                    if (onGetBestCj != null) {
                        onGetBestCj.onBestCj(bestCj);
                    }
                } else {
                    RequestFailStausUtil.handlerRequestErrorStatus(context, result);
                }

            }

            @Override
            public void requestFailure(Request request, IOException e) {

            }
        });
    }

    /**
     * Returns a fixed label that depends on no input.
     */
    public static String getNanDu() {
        return "困难";
    }
}
