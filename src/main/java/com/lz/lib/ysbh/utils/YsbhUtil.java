/*
 * Sends a game result to the server and looks up the best result, with both calls posting form
 * requests to the same endpoint and differing by the action parameter. The best-time lookup first
 * checks a millisecond value cached under the activity's key and calls the server only when that
 * value is zero or below. Callbacks fire only on success; transport failures are ignored.
 */
package com.lz.lib.ysbh.utils;

import android.content.Context;

import com.lz.lib.ysbh.activity.YsbhActivity;
import com.lz.public_library.interfac.IOnGetBestCj;
import com.lz.public_library.interfac.ISuccess;
import com.lz.public_library.utils.AccountManager;
import com.lz.public_library.utils.HTTPUtils.HttpUtil;
import com.lz.public_library.utils.JsonUtil;
import com.lz.public_library.utils.RequestFailStausUtil;
import com.lz.public_library.utils.TimeFormatUtil;

import java.io.IOException;
import java.util.HashMap;

import okhttp3.Request;

import org.json.JSONObject;

public class YsbhUtil {
    /**
     * 用于累计上传游戏的纪录到服务器
     */
    public static void upLoadCj(Context mContext, long mtime, ISuccess iSuccess) {
        HashMap<String, String> parmas = new HashMap<>();
        parmas.put("action", "updateUserCj");
        parmas.put("mtype", "ysbh");
        parmas.put("leveltype", "0");
        // The time is sent converted from milliseconds to seconds by TimeFormatUtil.
        parmas.put("timesec", TimeFormatUtil.mil2Second(mtime, 2));//秒

        HttpUtil.getInstance().postFormRequest(mContext, "https://api.example//miniapp/setfg/setfg.ashx", parmas, "", new HttpUtil.DataCallBack() {
            @Override
            public void requestSuccess(String result) throws Exception {
                // Success is reported for any response that reaches requestSuccess; the response
                // body is not checked.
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
     * 拿一下服务器上最好的成绩
     */
    public static void queryUserCj(Context mContext, IOnGetBestCj onGetBestCj) {
        //先拿本地缓存的最佳数据
        long bestMistime = AccountManager.getInstance(mContext).getLong(YsbhActivity.Key_Best_Level_Time, 0);
        // A positive cached value wins over the server, so once the activity stores a best time,
        // later lookups return it in seconds without a network call.
        if (bestMistime > 0) {
            if (onGetBestCj != null) {
                onGetBestCj.onBestCj(TimeFormatUtil.mil2Second(bestMistime, 2));
            }
            return;
        }

        HashMap<String, String> parmas = new HashMap<>();
        parmas.put("action", "queryUserCj");
        parmas.put("mtype", "ysbh");
        parmas.put("leveltype", "0");
        HttpUtil.getInstance().postFormRequest(mContext, "https://api.example//miniapp/setfg/setfg.ashx", parmas, "", new HttpUtil.DataCallBack() {
            @Override
            public void requestSuccess(String result) throws Exception {
                JSONObject jsonRoot = new JSONObject(result);
                int status = JsonUtil.getIntInJson(jsonRoot, "status", -1);
                // Only status 0 delivers a result, and a missing bestcj becomes an empty string,
                // which the activity treats as a new best. Any other status goes to the shared
                // error handler and the callback is never invoked.
                if (status == 0) {
                    String bestTime = JsonUtil.getStringInJson(jsonRoot, "bestcj", "");
                    if (onGetBestCj != null) {
                        onGetBestCj.onBestCj(bestTime);
                    }
                } else {
                    //状态异常处理
                    RequestFailStausUtil.handlerRequestErrorStatus(mContext, result);
                }
            }

            @Override
            public void requestFailure(Request request, IOException e) {
            }
        });
    }

    /**
     * 难度字符串
     */
    public static String getNanDu() {
        // Returns a fixed difficulty label regardless of any game state.
        return "中等";
    }
}
