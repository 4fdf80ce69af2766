/*
 * Sends form POST requests to one game-score endpoint, always with mtype txbh and leveltype 0.
 * upLoadCj posts a time value under action updateUserCj and does not wait for a reply. queryUserCj
 * posts action queryUserCj. When the reply has status 0, it passes the bestcj string to the
 * listener. Otherwise it hands the raw reply to RequestFailStausUtil.
 */
package com.lz.lib.txbh.utils;

import android.content.Context;

import com.lz.lib.txbh.bean.Config;
import com.lz.public_library.interfac.IOnGetBestCj;
import com.lz.public_library.utils.HTTPUtils.HttpUtil;
import com.lz.public_library.utils.JsonUtil;
import com.lz.public_library.utils.RequestFailStausUtil;
import com.lz.public_library.utils.TimeFormatUtil;

import java.io.IOException;
import java.util.HashMap;
import java.util.Map;

import okhttp3.Request;

import org.json.JSONObject;

public class TxbhUtil {

    /**
     * Returns the same fixed label on every call, regardless of state.
     */
    public static String getNanDu() {
        return "简单";
    }

    public static void upLoadCj(final Context context, long spendTime) {
        Map<String, String> lParam = new HashMap<String, String>();
        lParam.put("action", "updateUserCj");
        lParam.put("mtype", "txbh");
        lParam.put("leveltype", "0");
        // spendTime goes through TimeFormatUtil.mil2Second with argument 2 and is sent as the
        // timesec field.
        lParam.put("timesec", TimeFormatUtil.mil2Second(spendTime, 2));
        //使用https post
        String urlAddressString = "https://app.example//miniapp/setfg/setfg.ashx";
        // With a null callback the response and any failure are ignored.
        HttpUtil.getInstance().postFormRequest(context, urlAddressString, lParam, "", null);
    }

    public static void queryUserCj(final Context context, IOnGetBestCj onGetBestCj) {
        Map<String, String> lParam = new HashMap<String, String>();
        lParam.put("action", "queryUserCj");
        lParam.put("mtype", Config.GameMtype.txbh);
        lParam.put("leveltype", "0");

        String urlAddressString = "https://app.example//miniapp/setfg/setfg.ashx";
        HttpUtil.getInstance().postFormRequest(context, urlAddressString, lParam, "", new HttpUtil.DataCallBack() {
            @Override
            public void requestFailure(Request request, IOException e) {

            }

            @Override
            public void requestSuccess(String result) throws Exception {
                JSONObject jsonObject = new JSONObject(result);
                // A missing status defaults to -1, which falls into the error branch.
                int status = JsonUtil.getIntInJson(jsonObject, "status", -1);
                if (status == 0) {
                    // A missing bestcj field yields an empty string, which is still passed to the
                    // listener.
                    String bestCj = JsonUtil.getStringInJson(jsonObject, "bestcj", "");

                    if (onGetBestCj != null) {
                        onGetBestCj.onBestCj(bestCj);
                    }
                } else {
                    RequestFailStausUtil.handlerRequestErrorStatus(context, result);
                }
            }
        });
    }

}
