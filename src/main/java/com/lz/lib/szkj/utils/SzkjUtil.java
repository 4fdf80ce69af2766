/*
 * Network helpers for the szkj game. Each request posts a form to one endpoint with mtype szkj and
 * leveltype "0". Uploading sends the right count with a fixed wrong count of zero and fires the
 * callback on any successful HTTP response, whatever its body says. Querying prefers the best
 * count cached under SzkjActivity.Key_Best_Result and asks the server only when that value is 0 or
 * unset. getNanDu returns a fixed label.
 */
package com.lz.lib.szkj.utils;

import android.content.Context;

import com.lz.lib.szkj.activity.SzkjActivity;
import com.lz.lib.szkj.bean.Config;
import com.lz.public_library.interfac.IOnGetBestCj;
import com.lz.public_library.interfac.ISuccess;
import com.lz.public_library.utils.AccountManager;
import com.lz.public_library.utils.HTTPUtils.HttpUtil;
import com.lz.public_library.utils.JsonUtil;
import com.lz.public_library.utils.RequestFailStausUtil;

import java.io.IOException;
import java.util.HashMap;
import java.util.Map;

import okhttp3.Request;

import org.json.JSONObject;

public class SzkjUtil {



    /**
     * 上传成绩
     */
    public static void upLoadCj(Context context,int rightCount, ISuccess callback) {
        Map<String, String> loginMap = new HashMap<>();
        loginMap.put("action", "updateUserCj");
        loginMap.put("mtype", Config.GameMtype.szkj);
        loginMap.put("leveltype", "0");
        loginMap.put("rightcnt", rightCount + "");
        loginMap.put("wrongcnt", "0");
        // requestSuccess does not inspect the body, so a server-side error status still triggers
        // the callback, while transport failures trigger nothing.
        HttpUtil.getInstance().postFormRequest(context, "https://app.example//miniapp/setfg/setfg.ashx", loginMap, "", new HttpUtil.DataCallBack() {
            @Override
            public void requestSuccess(String result) throws Exception {
                if (callback != null) {
                    callback.onSuccess();
                }
            }

            @Override
            public void requestFailure(Request request, IOException e) {

            }
        });
    }


    /**
     * 先从本地获取，再从后台获取
     */
    public static void queryUserCj(Context context, IOnGetBestCj onGetBestCj) {
        // A cached value above 0 wins and no request is made. For example, a cached 18 delivers
        // "18" to the listener before this method returns.
        int resultTime = AccountManager.getInstance(context).getInt(SzkjActivity.Key_Best_Result, 0);
        if (resultTime > 0) {
            if (onGetBestCj != null) {
                onGetBestCj.onBestCj(resultTime + "");
            }
        } else {
            Map<String, String> loginMap = new HashMap<>();
            loginMap.put("action", "queryUserCj");
            loginMap.put("mtype", Config.GameMtype.szkj);
            loginMap.put("leveltype", "0");
            HttpUtil.getInstance().postFormRequest(context, "https://app.example//miniapp/setfg/setfg.ashx", loginMap, "", new HttpUtil.DataCallBack() {
                @Override
                public void requestSuccess(String result) throws Exception {
                    JSONObject object = new JSONObject(result);
                    // A missing status counts as -1 and goes to the error handler.
                    int status = JsonUtil.getIntInJson(object, "status", -1);
                    if (status == 0) {
                        // The best is read from the "rightcnt" field rather than "bestcj" as in
                        // the szhrd query, and an absent field gives an empty string.
                        String bestCj = JsonUtil.getStringInJson(object, "rightcnt", "");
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

    }


    /**
     * Fixed difficulty label that is independent of any stored mode.
     */
    public static String getNanDu() {
        return "困难";
    }
}
