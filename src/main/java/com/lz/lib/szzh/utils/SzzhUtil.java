/*
 * Helpers around the saved grid size and the score service. The size lookups read the same
 * preference key as SzzhActivity, default to 3 and format "NxN" strings without spaces. upLoadCj
 * and queryUserCj post form requests to one endpoint with action, mtype and leveltype fields. The
 * upload passes no callback, while the query parses the reply and hands the best score to the
 * caller.
 */
package com.lz.lib.szzh.utils;

import android.content.Context;
import android.text.TextUtils;

import com.lz.lib.szzh.activity.SzzhActivity;
import com.lz.lib.szzh.bean.Config;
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

public class SzzhUtil {

    public static int getGameMode(Context context){
        return AccountManager.getInstance(context).getInt(SzzhActivity.Key_Szzh_Mode,3);
    }

    public static String getNanDu(Context context){
        // For example, a saved 4 gives "4x4".
        int model= AccountManager.getInstance(context).getInt(SzzhActivity.Key_Szzh_Mode,3);
        return model+"x"+model;
    }

    public static String getNanDuBydifflevel(String difflevel){
        // A null or empty level reads as "0"; a non-numeric string makes parseInt throw
        // NumberFormatException.
        if(TextUtils.isEmpty(difflevel)) difflevel="0";
        int DiffLevel=  Integer.parseInt(difflevel);
        // The level is offset by 3 and capped at 7: "0" gives 3x3, "2" gives 5x5, and "6" gives 9,
        // capped to 7x7. There is no lower cap, so "-1" gives "2x2".
        int size=DiffLevel+3;
        if(size>7){
            size=7;
        }
        return size+"x"+size;
    }

    public static String getNanDuByGameMode(int model){
        // Only the upper cap applies: 9 gives "7x7", while 2 stays "2x2".
        if(model>7) model=7;
        return model+"x"+model;
    }

    /***
     * 上传成绩,只有成功的时候才需要上传成绩
     * @param leveltype 关卡(难度)
     * @param timeMil  毫秒数，上传时转为2位小数的秒数
     */
    public static void upLoadCj(Context context,String leveltype,long timeMil) {
        Map<String,String> params=new HashMap<>();
        params.put("action","updateUserCj");
        params.put("mtype", Config.GameMtype.szzh);
        params.put("leveltype",leveltype);
        params.put("timesec", TimeFormatUtil.mil2Second(timeMil, 2));
        // The callback is null, so the server reply is not read here.
        HttpUtil.getInstance().postFormRequest(context, "https://app.example//miniapp/setfg/setfg.ashx", params,"",null);
    }


    public static void queryUserCj(Context context, IOnGetBestCj onGetBestCj){
        // Sends the saved grid size as the level type; for example, a saved 6 sends "6".
        queryUserCj(context,SzzhUtil.getGameMode(context)+"",onGetBestCj);
    }
    /***
     * 查询最佳成绩
     * @param leveltype 关卡(难度)
     */
    public static void queryUserCj(final Context context, String leveltype, IOnGetBestCj onGetBestCj){
        Map<String,String> params=new HashMap<>();
        params.put("action","queryUserCj");
        params.put("mtype", Config.GameMtype.szzh);
        params.put("leveltype",leveltype);
        HttpUtil.getInstance().postFormRequest(context, "https://app.example//miniapp/setfg/setfg.ashx", params,"",new HttpUtil.DataCallBack(){

            @Override
            public void requestFailure(Request request, IOException e) {

            }

            @Override
            public void requestSuccess(String result) throws Exception {
                // A reply that is not JSON makes the JSONObject constructor throw out of
                // requestSuccess.
                JSONObject object=new JSONObject(result);
                // A missing status reads as -1 and goes to the error handler like any non-zero
                // status.
                int sucessState= JsonUtil.getIntInJson(object,"status",-1);
                if(sucessState==0){
                    // A missing bestcj field yields an empty string for the callback; with a null
                    // callback the score is dropped.
                    String bestScore=JsonUtil.getStringInJson(object,"bestcj","");
                    if(onGetBestCj!=null){
                        onGetBestCj.onBestCj(bestScore);
                    }
                }else{
                    RequestFailStausUtil.handlerRequestErrorStatus(context,result);
                }

            }
        });

    }
}
