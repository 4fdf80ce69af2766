/*
 * Sends this game's score to the server and reads back the best score, both as form POSTs through
 * HttpUtil carrying the same action, mtype and leveltype fields.
 */
package com.lz.lib.mglx.utils;

import android.content.Context;

import com.lz.lib.mglx.bean.Config;
import com.lz.public_library.interfac.IOnGetBestCj;
import com.lz.public_library.utils.HTTPUtils.HttpUtil;
import com.lz.public_library.utils.JsonUtil;
import com.lz.public_library.utils.RequestFailStausUtil;
import com.lz.public_library.utils.TimeFormatUtil;

import java.io.IOException;
import java.util.HashMap;

import okhttp3.Request;

import org.json.JSONObject;

public class MglxUtil {


    /**
     * The upload passes a null callback, so the server reply and any network failure are not
     * handled here.
     */
    public static void upLoadCj(Context context, long spendTime) {

        HashMap<String, String> params = new HashMap<>();
        params.put("action", "updateUserCj");
        params.put("mtype", Config.GameMtype.mglx);//哪个游戏
        params.put("leveltype", "0");//大小难度
        //时间
        String timesec = TimeFormatUtil.mil2Second(spendTime, 2);
        params.put("timesec", timesec);


        HttpUtil.getInstance().postFormRequest(context, "https://app.example//miniapp/setfg/setfg.ashx", params, "", null);
    }

    /**
     * Posts a queryUserCj request and hands the bestcj string to onGetBestCj only when the reply's
     * status is 0.
     */
    public static void queryUserCj(Context context, IOnGetBestCj onGetBestCj) {
        HashMap<String, String> params = new HashMap<>();
        params.put("action", "queryUserCj");
        params.put("mtype", Config.GameMtype.mglx);//哪个游戏
        params.put("leveltype", "0");//大小难度
        HttpUtil.getInstance().postFormRequest(context, "https://app.example//miniapp/setfg/setfg.ashx", params, "", new HttpUtil.DataCallBack() {
            @Override
            public void requestSuccess(String result) throws Exception {
                JSONObject jsonObject = new JSONObject(result);
                // A reply without a status field yields -1 and goes to the error handler; a status
                // 0 reply without bestcj passes an empty string to the callback.
                int status = JsonUtil.getIntInJson(jsonObject, "status", -1);
                if(status == 0){
                    String bestcj = JsonUtil.getStringInJson(jsonObject, "bestcj", "");

                    if(onGetBestCj != null){
                        onGetBestCj.onBestCj(bestcj);
                    }
                }else{
                    RequestFailStausUtil.handlerRequestErrorStatus(context, result);
                }
            }

            @Override
            public void requestFailure(Request request, IOException e) {

            }
        });
    }

    /**
     * Returns a fixed difficulty label that does not depend on any state.
     */
    public static String getNanDu() {
        return "简单";
    }
}
