/*
 * Reads the player's chosen kspp board size from AccountManager storage (key Key_Kspp_Mode_,
 * default 4) and turns sizes into labels such as "4x4". Scores are uploaded to and fetched from
 * one form-post endpoint through HttpUtil. Each request is tagged with mtype kspp and uses the
 * board size as leveltype, so every size keeps its own best score. Fetching checks a per-size
 * cached value first and only asks the server when that value is not positive. Results reach the
 * caller only through the supplied callback.
 */
package com.lz.lib.kspp.utils;

import android.content.Context;
import android.text.TextUtils;

import com.lz.lib.kspp.bean.Config;
import com.lz.public_library.interfac.IOnGetBestCj;
import com.lz.public_library.interfac.ISuccess;
import com.lz.public_library.utils.AccountManager;
import com.lz.public_library.utils.HTTPUtils.HttpUtil;
import com.lz.public_library.utils.JsonUtil;
import com.lz.public_library.utils.RequestFailStausUtil;

import java.io.IOException;
import java.util.HashMap;

import okhttp3.Request;

import org.json.JSONObject;

public class KsppUtil {

    public static int getGameMode(Context context) {
        return AccountManager.getInstance(context).getInt("Key_Kspp_Mode_", 4);
    }

    public static String getNanDu(Context context) {
        int kssq_mode = AccountManager.getInstance(context).getInt("Key_Kspp_Mode_", 4);
        // A stored mode of 6 gives "6x6".
        return kssq_mode + "x" + kssq_mode;
    }

    /**
     * Null or empty maps to "0", giving "4x4"; every other value, including "1" or non-numeric
     * text, gives "6x6".
     */
    public static String getNanDuBydifflevel(String difflevel) {
        difflevel = TextUtils.isEmpty(difflevel) ? "0" : difflevel;

        int nandu = 4;
        if ("0".equals(difflevel)) {
            nandu = 4;
        } else {
            nandu = 6;
        }
        return nandu + "x" + nandu;
    }

    public static String getNanDuByGameMode(int kspp_mode) {
        return kspp_mode + "x" + kspp_mode;
    }

    /**
     * Sends bestResult as rightcnt, with wrongcnt always "0".
     */
    public static void upLoadCj(Context context, int gameMode, int bestResult, final ISuccess iSuccess) {
        HashMap<String, String> params = new HashMap<>();
        params.put("action", "updateUserCj");
        params.put("mtype", Config.GameMtype.kspp);
        params.put("leveltype", gameMode + "");
        params.put("rightcnt", bestResult + "");
        params.put("wrongcnt", "0");

        HttpUtil.getInstance().postFormRequest(context, "https://api.example//miniapp/setfg/setfg.ashx", params, "", new HttpUtil.DataCallBack() {
            @Override
            public void requestSuccess(String res) throws Exception {
                // Fires on any successful HTTP response without reading the body, so a server-side
                // rejection still reports success.
                if (iSuccess != null) {
                    iSuccess.onSuccess();
                }
            }

            @Override
            public void requestFailure(Request request, IOException e) {

            }
        });
    }

    /**
     * Uses the board size stored at call time (default 4) as leveltype.
     */
    public static void queryUserCj(Context context, IOnGetBestCj iOnGetBestCj) {
        int gameMode = AccountManager.getInstance(context).getInt("Key_Kspp_Mode_", 4);
        queryUserCj(context, gameMode, iOnGetBestCj);
    }

    public static void queryUserCj(Context context, int gameMode, final IOnGetBestCj onGetBestCj) {
        // A locally cached best result is used instead of asking the server
        int bestCj = AccountManager.getInstance(context).getInt("Key_Best_Result_Kspp_" + gameMode, 0);
        // Zero, which is the default when nothing is stored, or a negative value falls through to
        // the server query.
        if (bestCj > 0) {
            if (onGetBestCj != null) {
                onGetBestCj.onBestCj(bestCj + "");
            }
            return;
        }

        HashMap<String, String> params = new HashMap<>();
        params.put("action", "queryUserCj");
        params.put("mtype", Config.GameMtype.kspp);
        params.put("leveltype", gameMode + "");

        HttpUtil.getInstance().postFormRequest(context, "https://api.example//miniapp/setfg/setfg.ashx", params, "", new HttpUtil.DataCallBack() {
            @Override
            public void requestSuccess(String res) throws Exception {
                JSONObject jsonObject = new JSONObject(res);
                int status = JsonUtil.getIntInJson(jsonObject, "status", -1);
                // A missing status reads as -1 and goes to the error handler; a missing rightcnt
                // yields "", which callers receive as the best score.
                if (status == 0) {
                    String rightcnt = JsonUtil.getStringInJson(jsonObject, "rightcnt", "");
                    if (onGetBestCj != null) {
                        onGetBestCj.onBestCj(rightcnt);
                    }
                } else {
                    RequestFailStausUtil.handlerRequestErrorStatus(context, res);
                }
            }

            // On network failure the callback is never invoked, so callers waiting on it get
            // nothing.
            @Override
            public void requestFailure(Request request, IOException e) {
            }
        });

    }
}
