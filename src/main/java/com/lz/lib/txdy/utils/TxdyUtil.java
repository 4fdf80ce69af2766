/*
 * Sends and fetches this game's score through form posts to a single endpoint. The action field
 * tells the requests apart, and each is tagged with the game's mtype and level type 0. queryUserCj
 * first reads a locally stored best time and asks the server only when none is stored. upLoadCj
 * converts a millisecond time before sending it.
 */
package com.lz.lib.txdy.utils;

import android.content.Context;

import com.lz.lib.txdy.bean.Config;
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

public class TxdyUtil {

    /**
     * time is in milliseconds and goes through mil2Second with 2 as its second argument. iSuccess
     * fires on any successful HTTP response without the body being inspected; a transport failure
     * produces no callback.
     */
    public static void upLoadCj(Context context, long time, ISuccess iSuccess) {
        HashMap<String, String> formBody = new HashMap<>();
        formBody.put("action", "updateUserCj");
        formBody.put("mtype", Config.GameMtype.txdy);
        formBody.put("leveltype", "0");
        formBody.put("timesec", TimeFormatUtil.mil2Second(time, 2));
        HttpUtil.getInstance().postFormRequest(context, "https://app.example//miniapp/setfg/setfg.ashx", formBody, "", new HttpUtil.DataCallBack() {
            @Override
            public void requestSuccess(String result) throws Exception {
                if (iSuccess != null) {
                    iSuccess.onSuccess();
                }
            }

            @Override
            public void requestFailure(Request request, IOException e) {

            }
        });
    }


    public static void queryUserCj(Context context, IOnGetBestCj onGetBestCj) {
        // A stored best time above 0 answers at once from local storage with no request. The
        // default 0 means nothing is stored, so the server is asked instead.
        long bestTime = AccountManager.getInstance(context).getLong("lib_txdy_best_level_time", 0);
        if (bestTime > 0) {
            if (onGetBestCj != null) {
                onGetBestCj.onBestCj(TimeFormatUtil.mil2Second(bestTime, 2));
            }
            return;
        }
        HashMap<String, String> formBody = new HashMap<>();
        formBody.put("action", "queryUserCj");
        formBody.put("mtype", Config.GameMtype.txdy);
        formBody.put("leveltype", "0");
        HttpUtil.getInstance().postFormRequest(context, "https://app.example//miniapp/setfg/setfg.ashx", formBody, "", new HttpUtil.DataCallBack() {
            @Override
            public void requestSuccess(String result) throws Exception {
                JSONObject jsonObject = new JSONObject(result);
                int status = JsonUtil.getIntInJson(jsonObject, "status", -1);
                // Status 0 means success. A missing status reads as -1 and takes the error path,
                // so the response is handed to RequestFailStausUtil and onBestCj is not called.
                if (status == 0) {
                    String bestcj = JsonUtil.getStringInJson(jsonObject, "bestcj", "");
                    if (onGetBestCj != null)
                        onGetBestCj.onBestCj(bestcj);
                } else {
                    RequestFailStausUtil.handlerRequestErrorStatus(context, result);
                }
            }

            // On transport failure neither onBestCj nor the error handler runs.
            @Override
            public void requestFailure(Request request, IOException e) {

            }
        });
    }

    /**
     * Returns a fixed label that does not depend on any game state.
     */
    public static String getNanDu() {
        return "中等";
    }
}
