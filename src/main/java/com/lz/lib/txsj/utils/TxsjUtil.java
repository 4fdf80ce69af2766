/*
 * Sends shape-memory scores to the game server and reads the best score back, using form POSTs to
 * the same endpoint with mtype "txsj" and leveltype "0". Results return through the caller's
 * callbacks. The failure callbacks are empty, so on a network error the caller hears nothing. A
 * best score above zero that is already stored locally answers the query without any request.
 */
package com.lz.lib.txsj.utils;

import android.content.Context;

import com.lz.lib.txsj.activity.TxsjActivity;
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

public class TxsjUtil {

    /**
     * 上传成绩
     * @param cj 记住的图形个数
     */
    public static void upLoadCj(final Context context, int cj, final ISuccess iSuccess) {
        Map<String, String> params = new HashMap<>();
        params.put("action", "updateUserCj");
        params.put("mtype", "txsj");
        params.put("leveltype", "0");
        // The score is sent as the right count and the wrong count is always "0", because this
        // game only counts shapes remembered.
        params.put("rightcnt", cj + "");
        params.put("wrongcnt", "0");
        HttpUtil.getInstance().postFormRequest(context, "https://app.game.example//miniapp/setfg/setfg.ashx", params, "", new HttpUtil.DataCallBack() {

            @Override
            public void requestSuccess(String result) throws Exception {
                // The success callback fires on any response body; the reply's status is not
                // checked before it.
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
     * 查询最佳成绩: 本地有记录时用本地的, 否则查询服务器
     */
    public static void queryUserCj(final Context context, final IOnGetBestCj onGetBestCj) {
        int localCj = AccountManager.getInstance(context).getInt(TxsjActivity.Key_Best_Result, 0);
        // Only a stored value above 0 counts as a local best, because 0 is also the default when
        // nothing is stored.
        if (localCj > 0) {
            if (onGetBestCj != null) {
                onGetBestCj.onBestCj(localCj + "");
            }
            return;
        }
        HashMap<String, String> params = new HashMap<String, String>();
        params.put("action", "queryUserCj");
        params.put("mtype", "txsj");
        params.put("leveltype", "0");
        HttpUtil.getInstance().postFormRequest(context, "https://app.game.example//miniapp/setfg/setfg.ashx", params, "", new HttpUtil.DataCallBack() {

            @Override
            public void requestSuccess(String result) throws Exception {
                JSONObject jsonObject = new JSONObject(result);
                int status = JsonUtil.getIntInJson(jsonObject, "status", -1);
                // Status 0 passes rightcnt on as a string, "" when the field is missing. Any other
                // status goes to the shared error handler and the callback is not called.
                if (status == 0) {
                    String rightCnt = JsonUtil.getStringInJson(jsonObject, "rightcnt", "");
                    if (onGetBestCj != null) {
                        onGetBestCj.onBestCj(rightCnt);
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

    /**
     * Always returns the same difficulty label; this game has a single level type.
     */
    public static String getNanDu() {
        return "简单";
    }
}
