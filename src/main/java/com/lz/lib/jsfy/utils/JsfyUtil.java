/*
 * Uploads and reads the user's best jsfy time through form POSTs to one endpoint, told apart by
 * the action field. upLoadCj posts a time converted from milliseconds. queryUserCj first checks a
 * value stored under a local AccountManager key, and asks the server only when that value is not
 * positive. Results come back through callbacks called from the HttpUtil response handler.
 */
package com.lz.lib.jsfy.utils;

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

public class JsfyUtil {


    public static void upLoadCj(final Context context, long besttime, ISuccess iSuccess) {

        HashMap<String, String> actionSet = new HashMap<>();
        actionSet.put("action", "updateUserCj");
        actionSet.put("mtype", "jsfy");
        actionSet.put("leveltype", "0");
        // The time is sent already formatted by TimeFormatUtil.mil2Second with 2 as its second
        // argument, the same conversion queryUserCj applies to the stored value.
        actionSet.put("timesec", TimeFormatUtil.mil2Second(besttime, 2));

        String address = "https://app.example//miniapp/setfg/setfg.ashx";
        HttpUtil.getInstance().postFormRequest(context, address, actionSet, "", new HttpUtil.DataCallBack() {
            @Override
            public void requestFailure(Request request, IOException e) {
            }

            // iSuccess fires for any successful response, whatever the body holds; network
            // failures end in the empty handler above with no callback.
            @Override
            public void requestSuccess(String result) throws Exception {
                if (iSuccess != null) {
                    iSuccess.onSuccess();
                }
            }
        });

    }

    public static void queryUserCj(final Context context, final IOnGetBestCj onGetBestCj) {
        AccountManager mAccountManager = AccountManager.getInstance(context);
        long cj = mAccountManager.getLong("lib_jsfy_best_level_time", 0);
        // A positive stored time skips the request entirely; 0, the default when the key is
        // absent, falls through to the server.
        if (cj > 0) {
            if (onGetBestCj != null) {
                onGetBestCj.onBestCj(TimeFormatUtil.mil2Second(cj, 2));
            }
            return;
        }
        HashMap<String, String> actionSet = new HashMap<>();
        actionSet.put("action", "queryUserCj");
        actionSet.put("mtype", "jsfy");
        actionSet.put("leveltype", "0");

        String address = "https://app.example//miniapp/setfg/setfg.ashx";
        HttpUtil.getInstance().postFormRequest(context, address, actionSet, "", new HttpUtil.DataCallBack() {
            @Override
            public void requestFailure(Request request, IOException e) {

            }

            @Override
            public void requestSuccess(String result) throws Exception {
                JSONObject jsonObject = new JSONObject(result);
                int status = JsonUtil.getIntInJson(jsonObject, "status", -1);
                // Only status 0 yields a value. A missing status reads as -1 and, like any other
                // status, passes the raw response to the shared error handler without calling the
                // callback.
                if (status == 0) {
                    // Unlike the local branch, the server's string is passed on unconverted, and
                    // it is empty when the field is missing.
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


    public static String getNanDu() {
        return "中等";
    }
}
