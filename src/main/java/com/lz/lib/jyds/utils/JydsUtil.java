/*
 * Reads the saved game mode from AccountManager storage, defaulting to 2, and turns modes into
 * difficulty labels such as "3x3". Two of the three label builders cap the label at 4. It also
 * sends score uploads and best-score queries as form POSTs carrying action, mtype and leveltype.
 * The best score reaches the caller only when the server reports status 0.
 */
package com.lz.lib.jyds.utils;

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

public class JydsUtil {

    /**
     * 获取当前游戏模式
     */
    public static int getGameMode(Context context) {
        // When no mode has been stored, 2 is returned.
        return AccountManager.getInstance(context).getInt("jyds_lib_levelmode_jyds", 2);
    }

    /**
     * 获取当前游戏难度
     */
    public static String getNanDu(Context context) {
        int gameMode = AccountManager.getInstance(context).getInt("jyds_lib_levelmode_jyds", 2);
        // Unlike the methods below, this label has no cap, so a stored 5 gives "5x5".
        return gameMode + "x" + gameMode;
    }

    /**
     * 获取游戏模式
     */
    public static String getNanDuBydifflevel(String difflevel) {
        // A null or empty level falls back to "0", which yields "2x2".
        String strLevel = "0";
        if (!TextUtils.isEmpty(difflevel)) {
            strLevel = difflevel;
        }
        // The level is offset by 2, so "1" gives "3x3" and "5" gives 7, capped to "4x4". A
        // non-numeric string throws NumberFormatException.
        int iLevel = Integer.parseInt(strLevel) + 2;
        if (iLevel > 4) {
            iLevel = 4;
        }
        return iLevel + "x" + iLevel;
    }

    /**
     * 获取游戏模式
     */
    public static String getNanDuByGameMode(int mode) {
        // Only an upper cap applies, so mode 0 gives "0x0".
        int iLevel = mode;
        if (iLevel > 4) {
            iLevel = 4;
        }
        return iLevel + "x" + iLevel;
    }

    /**
     * 上传游戏成绩
     * @param context
     * @param timesec
     */
    public static void upLoadCj(Context context, String type, long timesec) {
        HashMap<String, String> params = new HashMap<>();
        params.put("action", "updateUserCj");
        params.put("mtype", "jyds");
        params.put("leveltype", type);
        params.put("timesec", TimeFormatUtil.mil2Second(timesec, 2));
        // The callback is null, so the server's reply and any failure are not reported to the
        // caller.
        HttpUtil.getInstance().postFormRequest(context, "https://app.example//miniapp/setfg/setfg.ashx", params, "", null);
    }

    /**
     * 查询用户历史最佳成绩
     *
     * @param context
     * @param onGetBestCj
     */
    public static void queryUserCj(Context context, IOnGetBestCj onGetBestCj) {
        // The leveltype sent is the bare stored mode, such as "2", not the "2x2" label.
        String type = "" + AccountManager.getInstance(context).getInt("jyds_lib_levelmode_jyds", 2);
        queryUserCj(context, type, onGetBestCj);
    }


    /**
     * 查询用户历史最佳成绩
     *
     * @param context
     * @param onGetBestCj
     */
    public static void queryUserCj(Context context, String type, IOnGetBestCj onGetBestCj) {
        HashMap<String, String> params = new HashMap<>();
        params.put("action", "queryUserCj");
        params.put("mtype", "jyds");
        params.put("leveltype", type);
        HttpUtil.getInstance().postFormRequest(context, "https://app.example//miniapp/setfg/setfg.ashx", params, "", new HttpUtil.DataCallBack() {
            @Override
            public void requestFailure(Request request, IOException e) {

            }

            @Override
            public void requestSuccess(String result) throws Exception {
                // A body that is not valid JSON throws here, before the callback is reached.
                JSONObject jsonObject = new JSONObject(result);
                // A missing status reads as -1 and goes to the error branch.
                int status = JsonUtil.getIntInJson(jsonObject, "status", -1);
                if (status == 0) {
                    // A missing bestcj is passed on as an empty string.
                    String bestcj = JsonUtil.getStringInJson(jsonObject, "bestcj", "");
                    if (onGetBestCj != null)
                        onGetBestCj.onBestCj(bestcj);
                } else {
                    // For any status other than 0, the raw body goes to RequestFailStausUtil and
                    // onGetBestCj is not called.
                    RequestFailStausUtil.handlerRequestErrorStatus(context, result);
                }
            }
        });
    }
}
