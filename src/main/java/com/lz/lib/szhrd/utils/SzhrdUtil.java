/*
 * Static helpers for the szhrd game that turn a stored or given level into an "NxN" grid label,
 * read the saved mode, and post form requests to one endpoint to upload a time or fetch the best
 * result. The mode is read from AccountManager under "szhrd_lib_mode", defaulting to 3 when unset,
 * and both getNanDu and the one-argument query use it. Best-result queries report back through
 * IOnGetBestCj only when the server returns status 0. Other statuses go to RequestFailStausUtil,
 * and transport failures produce no callback at all.
 */
package com.lz.lib.szhrd.utils;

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
import java.util.Map;

import okhttp3.Request;

import org.json.JSONObject;

public class SzhrdUtil {


    /**
     * 难度
     */
    public static String getNanDu(Context context) {
        // Mode 4 gives "4x4". No cap is applied here, unlike the two methods below.
        int mode = AccountManager.getInstance(context).getInt("szhrd_lib_mode", 3);
        return mode + "x" + mode;
    }

    /**
     * 难度
     */
    public static String getNanDuBydifflevel(String diffifflevel) {
        // Null or empty input counts as level 0, and a non-numeric string throws
        // NumberFormatException. The offset of 3 maps 0 to "3x3", while "6" gives 9, which is
        // capped to "8x8".
        int level = Integer.parseInt(TextUtils.isEmpty(diffifflevel) ? "0" : diffifflevel);
        level = level + 3;
        if (level > 8) {
            level = 8;
        }
        return level + "x" + level;
    }

    /**
     * 难度
     */
    public static String getNanDuByGameMode(int gameMode) {
        // Only the upper bound is clamped: 10 gives "8x8", while values below 3, including 0 or
        // negatives, pass through unchanged.
        int level = gameMode;
        if (level > 8) {
            level = 8;
        }
        return level + "x" + level;
    }


    public static int getGameMode(Context context) {
        int mode = AccountManager.getInstance(context).getInt("szhrd_lib_mode", 3);
        return mode;
    }


    /**
     * 上传成绩
     * levelType：等级索引
     */
    public static void upLoadCj(Context context, String levelType, long timeSec) {
        Map<String, String> loginMap = new HashMap<>();
        loginMap.put("action", "updateUserCj");
        loginMap.put("mtype", "szhrd");
        loginMap.put("leveltype", levelType);
        // The elapsed value is formatted by TimeFormatUtil.mil2Second with 2 as its second
        // argument before it is sent as a string field.
        loginMap.put("timesec", TimeFormatUtil.mil2Second(timeSec, 2));
        // With a null callback the caller learns nothing about success or failure of the upload.
        HttpUtil.getInstance().postFormRequest(context, "https://app.example//miniapp/setfg/setfg.ashx", loginMap, "", null);
    }

    /**
     * 从后台获取最佳成绩
     */
    public static void queryUserCj(Context context, IOnGetBestCj onGetBestCj) {
        int mode = AccountManager.getInstance(context).getInt("szhrd_lib_mode", 3);
        // Uses the saved mode as the level type, so the query matches the grid size that getNanDu
        // reports.
        queryUserCj(context, "" + mode, onGetBestCj);
    }

    /**
     * 从后台获取最佳成绩
     */
    public static void queryUserCj(Context context, String levelType, IOnGetBestCj onGetBestCj) {
        Map<String, String> loginMap = new HashMap<>();
        loginMap.put("action", "queryUserCj");
        loginMap.put("mtype", "szhrd");
        loginMap.put("leveltype", levelType);
        HttpUtil.getInstance().postFormRequest(context, "https://app.example//miniapp/setfg/setfg.ashx", loginMap, "", new HttpUtil.DataCallBack() {
            @Override
            public void requestSuccess(String result) throws Exception {
                JSONObject object = new JSONObject(result);
                // A missing status reads as -1, which takes the error branch.
                int status = JsonUtil.getIntInJson(object, "status", -1);
                if (status == 0) {
                    // An absent bestcj field reaches the listener as an empty string.
                    String bestCj = JsonUtil.getStringInJson(object, "bestcj", "");
                    if(onGetBestCj!=null){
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
