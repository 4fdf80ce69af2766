/*
 * Turns the stored or reported grid size into a display label and exchanges scores with a
 * form-posting endpoint. The size lives in AccountManager under the game key with 3 as default,
 * and labels are capped at 7. Score requests carry an action name, the game key and the size as
 * "leveltype".
 */
package com.lz.lib.xzfk.utils;

import android.content.Context;
import android.text.TextUtils;

import com.lz.lib.xzfk.bean.Config.GameMtype;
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

public class XzfkUtil {

    /**
     * Same key and default 3 as the activity, so an unset value means a 3 x 3 grid.
     */
    public static int getGameMode(Context mContext) {
        return AccountManager.getInstance(mContext).getInt(GameMtype.xzfk, 3);
    }

    public static String getNanDu(Context mContext) {
        int mode = AccountManager.getInstance(mContext).getInt(GameMtype.xzfk, 3);
        return mode + "x" + mode;
    }

    /**
     * difflevel is an offset from the 3 x 3 base: empty gives "3x3", "2" gives 3+2=5 and "5x5",
     * and "6" gives 9, capped to "7x7". Text that is not an integer makes parseInt throw.
     */
    public static String getNanDuBydifflevel(String difflevel) {
        int leveldif;
        if (TextUtils.isEmpty(difflevel)) {
            leveldif = 0;
        } else {
            leveldif = Integer.parseInt(difflevel);
        }
        int mode = 3 + leveldif;
        if (mode > 7) {
            mode = 7;
        }
        return mode + "x" + mode;
    }

    /**
     * Only the upper bound is applied: 9 becomes "7x7", while 4 stays "4x4".
     */
    public static String getNanDuByGameMode(int gameMode) {
        if (gameMode > 7) {
            gameMode = 7;
        }
        return gameMode + "x" + gameMode;
    }

    public static void upLoadCj(Context context, String level, long spendTime) {
        HashMap<String, String> params = new HashMap<>();
        params.put("action", "updateUserCj");
        params.put("mtype", GameMtype.xzfk);
        params.put("leveltype", level);
        params.put("timesec", TimeFormatUtil.mil2Second(spendTime, 2));

        // No callback is passed, so the caller is not told whether the upload succeeded.
        HttpUtil.getInstance().postFormRequest(context, "https://api.example//miniapp/setfg/setfg.ashx", params, "", null);

    }

    /**
     * Uses the stored size, so the best score returned is for the grid currently selected.
     */
    public static void queryUserCj(Context context, IOnGetBestCj onGetBestCj) {
        String level = AccountManager.getInstance(context).getInt(GameMtype.xzfk, 3) + "";
        queryUserCj(context, level, onGetBestCj);
    }

    public static void queryUserCj(Context context, String level, IOnGetBestCj onGetBestCj) {
        HashMap<String, String> params = new HashMap<>();
        params.put("action", "queryUserCj");
        params.put("mtype", GameMtype.xzfk);
        params.put("leveltype", level);

        HttpUtil.getInstance().postFormRequest(context, "https://api.example//miniapp/setfg/setfg.ashx", params, "", new HttpUtil.DataCallBack() {
            @Override
            public void requestSuccess(String result) throws Exception {
                JSONObject object = new JSONObject(result);
                // A missing status reads as -1 and goes to the error handler; only status 0
                // reaches the callback, with an empty string when "bestcj" is absent.
                int status = JsonUtil.getIntInJson(object, "status", -1);
                if (status == 0) {
                    String bestcj = JsonUtil.getStringInJson(object, "bestcj", "");

                    if (onGetBestCj != null) {
                        onGetBestCj.onBestCj(bestcj);
                    }
                } else {
                    RequestFailStausUtil.handlerRequestErrorStatus(context, result);
                }
            }

            // Network failures are ignored, so onBestCj is not called in that case.
            @Override
            public void requestFailure(Request request, IOException e) {

            }
        });
    }

}
