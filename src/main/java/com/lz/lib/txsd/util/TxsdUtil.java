/*
 * Sends the 4-grid game's scores to a server handler under HOST_URL by posting form fields, and
 * reads the best score back. upLoadCj sends the spent time and wrong count with no callback, so
 * its outcome is never seen. queryUserCj passes the "bestcj" string to the listener only when the
 * response status is 0. Other statuses go to RequestFailStausUtil, and network failures do
 * nothing. getNanDu returns a fixed difficulty label.
 */
package com.lz.lib.txsd.util;

import android.content.Context;

import com.lz.lib.txsd.bean.Config;
import com.lz.lib.txsd.bean.UrlFianl;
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

public class TxsdUtil {

    /**
     * 方格上传成绩
     *
     * @param context
     * @param timeMil
     * @param wrongTimes
     */
    public static void upLoadCj(Context context, long timeMil, int wrongTimes) {
        // Converts the millisecond duration into the seconds string sent as timesec.
        String spendTime = TimeFormatUtil.mil2Second(timeMil, 2);
        Map<String, String> postParams = new HashMap<>();
        postParams.put("action", "updateUserCj");
        postParams.put("mtype", Config.GameMtype.txsd_4g);
        // Both requests send leveltype fixed at "0" together with the 4-grid game type.
        postParams.put("leveltype", "0");
        postParams.put("timesec", spendTime);
        postParams.put("wrongcnt", wrongTimes + "");

        // Always posts to HOST_URL; UrlFianl.isDebug is not consulted here.
        HttpUtil.getInstance().postFormRequest(context, UrlFianl.HOST_URL + "/miniapp/setfg/setfg.ashx", postParams, "", null);

    }

    /**
     * 查询用户成绩
     *
     * @param context
     */
    public static void queryUserCj(final Context context, final IOnGetBestCj onGetBestCj) {

        Map<String, String> postParams = new HashMap<>();
        postParams.put("action", "queryUserCj");
        postParams.put("mtype", Config.GameMtype.txsd_4g);
        postParams.put("leveltype", "0");


        HttpUtil.getInstance().postFormRequest(context, UrlFianl.HOST_URL + "/miniapp/setfg/setfg.ashx", postParams, "", new HttpUtil.DataCallBack() {
            @Override
            public void requestSuccess(String result) throws Exception {
                JSONObject jsonObject = new JSONObject(result);

                // A missing status reads as -1 and so takes the error path.
                int status = JsonUtil.getIntInJson(jsonObject, "status", -1);
                if (status == 0) {

                    // A missing bestcj reaches the listener as an empty string.
                    String strBestCj = JsonUtil.getStringInJson(jsonObject, "bestcj", "");
                    if (onGetBestCj != null) {
                        onGetBestCj.onBestCj(strBestCj);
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

    public static String getNanDu(){
        return "中等";
    }

}
