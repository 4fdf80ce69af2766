/*
 * Uploads and reads this game's best time through form POSTs made with the shared HttpUtil
 * singleton. Both requests send an action plus mtype "czys" and leveltype "0". Uploading converts
 * the time to seconds and only notifies the caller from the success callback. Querying answers
 * from the locally stored best time when one exists and asks the server only when none is stored.
 */
package com.lz.lib.czys.utils;

import android.content.Context;

import com.lz.public_library.interfac.IOnGetBestCj;
import com.lz.public_library.interfac.ISuccess;
import com.lz.public_library.utils.AccountManager;
import com.lz.public_library.utils.HTTPUtils.HttpUtil;
import com.lz.public_library.utils.JsonUtil;
import com.lz.public_library.utils.RequestFailStausUtil;
import com.lz.public_library.utils.TimeFormatUtil;

import java.io.IOException;
import java.util.HashMap;

import okhttp3.Request;

import org.json.JSONObject;

/**
 * 成绩上传与查询工具类
 */
public class CzysUtil {

    /**
     * Always returns the same fixed label.
     */
    public static String getNanDu() {
        return "简单";
    }

    /**
     * milTime is in milliseconds and is sent as seconds with two decimals. iSuccess fires whenever
     * requestSuccess runs, without reading the response body. The failure callback does nothing,
     * so iSuccess is not called on failure.
     */
    public static void upLoadCj(final Context context, long milTime, ISuccess iSuccess) {
        HashMap<String, String> postParams = new HashMap<String, String>();
        postParams.put("action", "updateUserCj");
        postParams.put("mtype", "czys");
        postParams.put("leveltype", "0");
        postParams.put("timesec", TimeFormatUtil.mil2Second(milTime, 2));

        HttpUtil.getInstance().postFormRequest(context, "https://app.example//miniapp/setfg/setfg.ashx", postParams, "", new HttpUtil.DataCallBack() {
            @Override
            public void requestFailure(Request request, IOException e) {
            }

            @Override
            public void requestSuccess(String result) throws Exception {
                if (iSuccess != null) {
                    iSuccess.onSuccess();
                }
            }
        });
    }

    public static void queryUserCj(final Context context, IOnGetBestCj onGetBestCj) {
        //先取本地成绩
        long bestLevelTime = AccountManager.getInstance(context).getLong("lib_czys_best_level_time", 0);
        // A stored value of 0, which is also the default for a missing key, counts as no record.
        // Only a positive local time skips the request, and it is formatted the same way the
        // upload formats it.
        if (bestLevelTime > 0) {
            if (onGetBestCj != null) {
                onGetBestCj.onBestCj(TimeFormatUtil.mil2Second(bestLevelTime, 2));
            }
            return;
        }
        HashMap<String, String> postParams = new HashMap<String, String>();
        postParams.put("action", "queryUserCj");
        postParams.put("mtype", "czys");
        postParams.put("leveltype", "0");
        HttpUtil.getInstance().postFormRequest(context, "https://app.example//miniapp/setfg/setfg.ashx", postParams, "", new HttpUtil.DataCallBack() {
            @Override
            public void requestFailure(Request request, IOException e) {
            }

            @Override
            public void requestSuccess(String result) throws Exception {
                // The body is parsed as JSON. Status defaults to -1 when absent, so a missing
                // status goes to the error branch.
                JSONObject jsonObject = new JSONObject(result);
                int status = JsonUtil.getIntInJson(jsonObject, "status", -1);
                // On status 0, bestcj is passed on as the server's string, or an empty string when
                // absent. Any other status goes to the shared error handler, and the callback is
                // not called.
                if (status == 0) {
                    String bestcj = JsonUtil.getStringInJson(jsonObject, "bestcj", "");
                    if (onGetBestCj != null) {
                        onGetBestCj.onBestCj(bestcj);
                    }
                } else {
                    RequestFailStausUtil.handlerRequestErrorStatus(context, result);
                }
            }
        });
    }
}
