/*
 * Uploads and fetches this game's best score by form POST to a shared server endpoint. The lookup
 * prefers a locally stored best time over the network. Both requests carry the game's type code
 * and level type "0". A network failure produces no callback in either method.
 */
package com.lz.lib.yshx.utils;

import android.content.Context;

import com.lz.lib.yshx.bean.Config;
import com.lz.public_library.interfac.IOnGetBestCj;
import com.lz.public_library.interfac.ISuccess;
import com.lz.public_library.utils.AccountManager;
import com.lz.public_library.utils.HTTPUtils.HttpUtil;
import com.lz.public_library.utils.JsonUtil;
import com.lz.public_library.utils.RequestFailStausUtil;
import com.lz.public_library.utils.TimeFormatUtil;

import java.io.IOException;
import java.util.HashMap;
import java.util.Map;

import okhttp3.Request;

import org.json.JSONObject;

public class YshxUtil {
    public static void upLoadCj(Context context,long timeMill, ISuccess iSuccess) {
        Map<String, String> params = new HashMap<String, String>();
        params.put("action", "updateUserCj");
        params.put("mtype", Config.GameMtype.yshx);
        params.put("leveltype", "0");
        // The time arrives in milliseconds and is sent as seconds, formatted by mil2Second with a
        // precision argument of 2.
        params.put("timesec",TimeFormatUtil.mil2Second(timeMill, 2));
        HttpUtil.getInstance().postFormRequest(context, "https://api.example//miniapp/setfg/setfg.ashx", params, "", new HttpUtil.DataCallBack() {
            @Override
            public void requestFailure(Request request, IOException e) {

            }

            @Override
            public void requestSuccess(String result) throws Exception {
                // The callback fires for any response that reaches here; the body is not
                // inspected.
                if (iSuccess != null) {
                    iSuccess.onSuccess();
                }
            }
        });
    }

    public static void queryUserCj(Context context,IOnGetBestCj onGetBestCj) {
        // 先从本地获取最佳纪录
        long bestTime = AccountManager.getInstance(context).getLong("lib_yshx_best_level_time",0L);
        // Zero is the default when nothing is stored, so any positive value counts as a saved
        // record and the server is skipped entirely.
        if (bestTime>0) {
            if (onGetBestCj != null) {
                onGetBestCj.onBestCj(TimeFormatUtil.mil2Second(bestTime, 2));
            }
            return;
        }
        Map<String, String> params = new HashMap<String, String>();
        params.put("action", "queryUserCj");
        params.put("mtype", Config.GameMtype.yshx);
        params.put("leveltype", "0");
        HttpUtil.getInstance().postFormRequest(context, "https://api.example//miniapp/setfg/setfg.ashx", params, "", new HttpUtil.DataCallBack() {
            @Override
            public void requestFailure(Request request, IOException e) {
            }

            @Override
            public void requestSuccess(String result) throws Exception {
                JSONObject jo = new JSONObject(result);
                int status = JsonUtil.getIntInJson(jo, "status", -1);
                // Status 0 means success, and bestcj defaults to an empty string when absent. Any
                // other status goes to the shared error handler, and the callback is not called.
                if (status == 0) {
                    String bestcj = JsonUtil.getStringInJson(jo, "bestcj", "");
                    if (onGetBestCj != null) {
                        onGetBestCj.onBestCj(bestcj);
                    }
                    return;
                }
                RequestFailStausUtil.handlerRequestErrorStatus(context, result);
            }
        });
    }

    public static String getNanDu() {
        return "简单";
    }
}
