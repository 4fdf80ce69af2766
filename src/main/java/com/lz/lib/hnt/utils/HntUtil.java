/*
 * Reads the stored hnt mode and formats it as an NxN difficulty label, and sends or fetches hnt
 * scores through form POSTs with action updateUserCj or queryUserCj. The mode is read under key
 * hnt_lib_mode with 3 passed as the default, and queryUserCj without a level type sends that same
 * value.
 */
package com.lz.lib.hnt.utils;

import android.content.Context;
import android.text.TextUtils;

import com.lz.public_library.interfac.IOnGetBestCj;
import com.lz.public_library.utils.AccountManager;
import com.lz.public_library.utils.HTTPUtils.HttpUtil;
import com.lz.public_library.utils.JsonUtil;
import com.lz.public_library.utils.RequestFailStausUtil;
import com.lz.public_library.utils.TimeFormatUtil;

import java.io.IOException;
import java.util.HashMap;

import okhttp3.Request;

import org.json.JSONObject;

public class HntUtil {

    //获取当前模式
    public static int getGameMode(Context context) {
        return AccountManager.getInstance(context).getInt("hnt_lib_mode", 3);
    }

    //根据当前模式获取对应的难度
    public static String getNanDu(Context context) {
        int mode = AccountManager.getInstance(context).getInt("hnt_lib_mode", 3);
        return mode + "x" + mode;
    }

    /**
     * Turns a difficulty level into a label by adding 3 and capping at 10: empty gives "3x3", "2"
     * gives "5x5", and "9" gives 12, capped to "10x10"; text that is not a number makes
     * Integer.parseInt throw NumberFormatException.
     */
    public static String getNanDuBydifflevel(String difflevel) {
        difflevel = TextUtils.isEmpty(difflevel) ? "0" : difflevel;
        int mode = Integer.parseInt(difflevel) + 3;
        if (mode > 10) {
            mode = 10;
        }
        return mode + "x" + mode;
    }

    /**
     * Caps only values above 10, and others are used as given; for example, 12 gives "10x10" and 4
     * gives "4x4".
     */
    public static String getNanDuByGameMode(int gameMode) {
        if (gameMode > 10) {
            gameMode = 10;
        }
        return gameMode + "x" + gameMode;
    }


    //上传通关时间
    public static void upLoadCj(Context context, String leveltype, long time) {
        // No callback is passed, so the caller never learns whether the upload worked; the time is
        // sent through TimeFormatUtil.mil2Second with 2 as its second argument.
        HashMap<String, String> mapParams = new HashMap<>();
        mapParams.put("action", "updateUserCj");
        mapParams.put("mtype", "hnt");
        mapParams.put("leveltype", leveltype);
        mapParams.put("timesec", TimeFormatUtil.mil2Second(time, 2));
        HttpUtil.getInstance().postFormRequest(context, "https://app.example//miniapp/setfg/setfg.ashx", mapParams, "", null);
    }

    //查询最佳闯关成绩
    public static void queryUserCj(Context context, IOnGetBestCj callback) {
        String leveltype = "" + AccountManager.getInstance(context).getInt("hnt_lib_mode", 3);
        queryUserCj(context, leveltype, callback);
    }

    public static void queryUserCj(Context context, String leveltype, IOnGetBestCj callback) {
        HashMap<String, String> mapParams = new HashMap<>();
        mapParams.put("action", "queryUserCj");
        mapParams.put("mtype", "hnt");
        mapParams.put("leveltype", leveltype);
        HttpUtil.getInstance().postFormRequest(context, "https://app.example//miniapp/setfg/setfg.ashx", mapParams, "", new HttpUtil.DataCallBack() {
            @Override
            public void requestSuccess(String result) throws Exception {
                JSONObject jsonObject = new JSONObject(result);
                int status = JsonUtil.getIntInJson(jsonObject, "status", -1);
                // Only status 0 reaches the callback, carrying bestcj, or an empty string when
                // that field is missing. Other statuses go to RequestFailStausUtil and transport
                // failures are dropped, so the callback may never run.
                if (status == 0) {
                    String bestcj = JsonUtil.getStringInJson(jsonObject, "bestcj", "");
                    if (callback != null) {
                        callback.onBestCj(bestcj);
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
