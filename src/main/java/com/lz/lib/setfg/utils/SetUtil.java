/*
 * Maps a game type code (mtype) and a stored game mode to three things: the level type the server
 * expects, a difficulty label, and the cache key under which a best time is kept. It also reads
 * and uploads best times through form posts to one endpoint. Best-time queries look in
 * AccountManager under "bestTime_mil_" keys first and reach the server only on a miss, while a
 * one-time pass pushes those cached times up for older installs. A remote config fetch stores the
 * user's age, which later selects the time limit and error allowance that getTzRuleBean returns
 * per mode and level. Challenge progress (current level, highest unlocked level, consecutive
 * successes) lives in AccountManager under mtype-based keys, with levels clamped to
 * getTzTotalLevelCnt.
 */
package com.lz.lib.setfg.utils;

import android.content.Context;
import android.text.TextUtils;

import com.google.gson.Gson;
import com.lz.lib.setfg.bean.TzRuleBean;
import com.lz.lib.setfg.bean.UserConfigBean;
import com.lz.public_library.interfac.IOnGetBestCj;
import com.lz.public_library.interfac.ISuccess;
import com.lz.public_library.utils.AccountManager;
import com.lz.public_library.utils.HTTPUtils.HttpUtil;
import com.lz.public_library.utils.JsonUtil;
import com.lz.public_library.utils.RequestFailStausUtil;
import com.lz.public_library.utils.SharedPreferencesUtil;
import com.lz.public_library.utils.TimeFormatUtil;

import java.io.IOException;
import java.util.Calendar;
import java.util.HashMap;

import okhttp3.Request;

import org.json.JSONObject;

/**
 * Holds only static helpers and no fields. Every value it keeps is stored through AccountManager
 * or SharedPreferencesUtil, reached with getInstance(context), so all callers see the same mode,
 * level and cache state.
 */
public class SetUtil {
    /**
     * Reads the selected game mode for one mtype from key "gameMode"+mtype, with 3 when nothing
     * was stored. The result is the input that getLevelTypeByGameMode and
     * getNanDuByMtypeAndGameMode turn into a level type or a label.
     */
    public static int getGameModeByMtype(Context context, String mtype) {
        String keyString = "gameMode" + mtype;
        int cj = AccountManager.getInstance(context).getInt(keyString, 3);
        return cj;
    }

    /**
     * Converts a stored game mode into the string sent to the server as "leveltype". Grid codes
     * pass the mode through unchanged, cy adds one, ss subtracts two, and gs collapses to "5" for
     * mode 3 and "7" otherwise. Unknown codes also pass through. Example: cy with mode 3 gives
     * "4", ss with mode 3 gives "1", gs with mode 4 gives "7".
     */
    public static String getLevelTypeByGameMode(String mtype, int gameMode) {
        String levelType = "0";
        // The same nine codes are listed in queryUserCj. A code added here must be added there
        // too, so the level type and the cache key stay in step.
        if ("jd".equals(mtype) || "jdan".equals(mtype) || "dl".equals(mtype)  ||  "dx".equals(mtype)  ||  "mw".equals(mtype) || "zc".equals(mtype) || "zm".equals(mtype) || "dds".equals(mtype) || "js".equals(mtype)) {
            levelType = gameMode + "";
        } else if ("cy".equals(mtype)) {
            levelType = (gameMode + 1) + "";
        } else if ("ss".equals(mtype)) {
            // No lower bound is applied. Mode 3 becomes "1", while mode 2 gives "0", which
            // queryUserCj sends to its last ss branch and so to the jjf_50 key.
            levelType = (gameMode - 2) + "";
        } else if ("gs".equals(mtype)) {
            // Any mode other than exactly 3, including 2 or 5, selects "7".
            if (gameMode == 3) {
                levelType = "5";
            } else {
                levelType = "7";
            }
        } else {
            levelType = gameMode + "";
        }
        return levelType;
    }


    /**
     * Delivers the best result for one mode and level type to onGetBestCj. It first builds the
     * cache key used by the local best-time store. A positive cached value answers synchronously
     * and returns without any request. Otherwise it posts a queryUserCj form and answers from the
     * server's "bestcj" field. A null callback is allowed on both paths. The server answer is not
     * written back to the cache, so every miss repeats the request.
     */
    public static void queryUserCj(final Context context, final String mtype, final String levelType, final IOnGetBestCj onGetBestCj) {
        String keyStr = "";
        // Grid codes: the level type is the side length of a square grid.
        if ("jd".equals(mtype) || "jdan".equals(mtype) || "dl".equals(mtype)  ||  "dx".equals(mtype)  ||  "mw".equals(mtype)  || "zc".equals(mtype) || "zm".equals(mtype) || "dds".equals(mtype) || "js".equals(mtype)) {
            // Level type "4" gives "4 x 4", with spaces around the x. This must match the keys
            // read in checkAndUpLoadHistroyCj.
            keyStr = levelType + " x " + levelType;
        } else if ("cy".equals(mtype)) {
            // cy grids are always four wide, so level type "5" gives "4 x 5".
            keyStr = "4 x " + levelType;
        } else if ("ss".equals(mtype)) {
            // Level types 1 to 4 each select a named key. Any other value, including "5", lands on
            // jjf_50.
            if ("1".equals(levelType)) {
                keyStr = "jjf";
            } else if ("2".equals(levelType)) {
                keyStr = "ccf";
            } else if ("3".equals(levelType)) {
                keyStr = "hhys";
            } else if ("4".equals(levelType)) {
                keyStr = "jjf_30";
            } else {
                keyStr = "jjf_50";
            }
        } else if ("gs".equals(mtype)) {
            // gs level type "5" gives "5y". Codes matching none of these branches keep keyStr as
            // initialised.
            keyStr = levelType + "y";
        }
        // Example: mtype dx with level type 6 gives bestTime_mil_dx_6 x 6.
        String cacheKey = "bestTime_mil_" + mtype + "_" + keyStr;
        long cacheMil = AccountManager.getInstance(context).getLong(cacheKey, 0);
        // Zero is the default for a missing key, so only a stored positive value counts as a hit.
        // A stored zero or negative value falls through to the server.
        if (cacheMil > 0) {
            // The cached number is turned into text by TimeFormatUtil.mil2Second with argument 2.
            // Cached and server answers therefore both reach the callback as strings.
            String bestTime = TimeFormatUtil.mil2Second(cacheMil, 2);
            if (onGetBestCj != null) {
                onGetBestCj.onBestCj(bestTime);
            }
            // Returning here stops the network request from also running and calling onGetBestCj a
            // second time.
            return;
        }

        HashMap<String, String> map = new HashMap<>();
        // Every request in this class posts to the same endpoint and tells actions apart only by
        // this "action" field.
        map.put("action","queryUserCj");
        map.put("mtype", mtype);
        // levelType is sent exactly as received, with no mapping back to the cache key suffix.
        map.put("leveltype", levelType);
        HttpUtil.getInstance().postFormRequest(context, "https://app.example//miniapp/setfg/setfg.ashx", map, "", new HttpUtil.DataCallBack() {
            @Override
            public void requestSuccess(String result) throws Exception {
                // new JSONObject throws on a body that is not a JSON object. The exception leaves
                // requestSuccess, which declares throws Exception, and the callback is not
                // reached.
                JSONObject jsonObject = new JSONObject(result);
                // A missing status reads as -1, which takes the error branch rather than the
                // success branch.
                int status = JsonUtil.getIntInJson(jsonObject,"status",-1);
                if (status == 0){
                    // A missing bestcj reaches the callback as an empty string rather than null.
                    String bestCj = JsonUtil.getStringInJson(jsonObject,"bestcj","");
                    if (onGetBestCj != null) {
                        onGetBestCj.onBestCj(bestCj);
                    }
                }else {
                    // Any non-zero status hands the raw body to RequestFailStausUtil, and
                    // onGetBestCj is not called.
                    RequestFailStausUtil.handlerRequestErrorStatus(context,result);
                }
            }

            @Override
            public void requestFailure(Request request, IOException e) {

            }
        });

    }

    /**
     * Posts one best result for a mode and level type with action updateUserCj. The long timesec
     * is formatted by TimeFormatUtil.mil2Second with argument 2, the same formatting queryUserCj
     * applies to cached values, and is sent as "timesec". callback.onSuccess runs whenever
     * requestSuccess is reached, without reading the body. It therefore reports that a response
     * arrived, not what its status was. callback may be null.
     */
    public static void upLoadCj(final Context context, final String mtype, final String levelType, final long timesec,final ISuccess callback) {
        HashMap<String, String> map = new HashMap<>();
        map.put("action","updateUserCj");
        map.put("mtype", mtype);
        map.put("leveltype", levelType);
        // checkAndUpLoadHistroyCj passes the raw long from the bestTime_mil_ keys. This formatting
        // is the only conversion those values get before upload.
        String bestTime = TimeFormatUtil.mil2Second(timesec, 2);
        map.put("timesec", bestTime);
        HttpUtil.getInstance().postFormRequest(context, "https://app.example//miniapp/setfg/setfg.ashx", map, "", new HttpUtil.DataCallBack() {
            @Override
            public void requestSuccess(String result) throws Exception {
                if (callback != null){
                    callback.onSuccess();
                }
            }

            @Override
            public void requestFailure(Request request, IOException e) {

            }
        });
    }

    /**
     * Overload used by the history upload. It passes a null callback, which the full version
     * checks before use.
     */
    public static void upLoadCj(final Context context, final String mtype, final String levelType, final long timesec) {
        upLoadCj(context, mtype, levelType, timesec, null);
    }

    /**
     * Pushes best times cached on the device to the server once per install, only for installs
     * whose recorded install version code is below 1301. Each mode's keys are read with default 0,
     * and only positive values are uploaded, each as its own request. The level type sent for each
     * key reverses the key mapping in queryUserCj, so the server row and the cache key describe
     * the same level. The done-flag is written after all uploads are issued and does not depend on
     * their outcome.
     */
    public static void checkAndUpLoadHistroyCj(Context context) {
        // Installs at version code 1301 or later skip the whole pass.
        boolean isNew = SharedPreferencesUtil.getInstance(context).getInstallVerisonCode() >= 1301;
        if (isNew) {
            return;
        }
        // The flag key text, spelling included, must match the write at the end, or the pass would
        // run again on every call.
        boolean hasUploaded = SharedPreferencesUtil.getInstance(context).getBoolean("key_has_uplaod_history_cj", false);
        if (hasUploaded) {
            return;
        }
        // dds covers grids 3 to 6, the same upper bound getNanDuByMtypeAndGameMode caps dds to.
        long cj3 = AccountManager.getInstance(context).getLong("bestTime_mil_dds_3 x 3", 0);
        long cj4 = AccountManager.getInstance(context).getLong("bestTime_mil_dds_4 x 4", 0);
        long cj5 = AccountManager.getInstance(context).getLong("bestTime_mil_dds_5 x 5", 0);
        long cj6 = AccountManager.getInstance(context).getLong("bestTime_mil_dds_6 x 6", 0);
        if (cj3 > 0) {
            upLoadCj(context, "dds", "3", cj3);
        }
        if (cj4 > 0) {
            upLoadCj(context, "dds", "4", cj4);
        }
        if (cj5 > 0) {
            upLoadCj(context, "dds", "5", cj5);
        }
        if (cj6 > 0) {
            upLoadCj(context, "dds", "6", cj6);
        }
        // The cj3 to cj8 locals are reused for each mode. Every block reads all of its own keys
        // before uploading, so a value from one mode is never sent under another.
        cj3 = AccountManager.getInstance(context).getLong("bestTime_mil_dx_3 x 3", 0);
        cj4 = AccountManager.getInstance(context).getLong("bestTime_mil_dx_4 x 4", 0);
        cj5 = AccountManager.getInstance(context).getLong("bestTime_mil_dx_5 x 5", 0);
        cj6 = AccountManager.getInstance(context).getLong("bestTime_mil_dx_6 x 6", 0);
        // dx, jd, jdan, dl, mw and zc run from 3 to 8, matching the cap of 8 that
        // getNanDuByMtypeAndGameMode applies to these grid modes.
        long cj7 = AccountManager.getInstance(context).getLong("bestTime_mil_dx_7 x 7", 0);
        long cj8 = AccountManager.getInstance(context).getLong("bestTime_mil_dx_8 x 8", 0);
        if (cj3 > 0) {
            upLoadCj(context, "dx", "3", cj3);
        }
        if (cj4 > 0) {
            upLoadCj(context, "dx", "4", cj4);
        }
        if (cj5 > 0) {
            upLoadCj(context, "dx", "5", cj5);
        }
        if (cj6 > 0) {
            upLoadCj(context, "dx", "6", cj6);
        }
        if (cj7 > 0) {
            upLoadCj(context, "dx", "7", cj7);
        }
        if (cj8 > 0) {
            upLoadCj(context, "dx", "8", cj8);
        }

        cj3 = AccountManager.getInstance(context).getLong("bestTime_mil_jd_3 x 3", 0);
        cj4 = AccountManager.getInstance(context).getLong("bestTime_mil_jd_4 x 4", 0);
        cj5 = AccountManager.getInstance(context).getLong("bestTime_mil_jd_5 x 5", 0);
        cj6 = AccountManager.getInstance(context).getLong("bestTime_mil_jd_6 x 6", 0);
        cj7 = AccountManager.getInstance(context).getLong("bestTime_mil_jd_7 x 7", 0);
        cj8 = AccountManager.getInstance(context).getLong("bestTime_mil_jd_8 x 8", 0);
        if (cj3 > 0) {
            upLoadCj(context, "jd", "3", cj3);
        }
        if (cj4 > 0) {
            upLoadCj(context, "jd", "4", cj4);
        }
        if (cj5 > 0) {
            upLoadCj(context, "jd", "5", cj5);
        }
        if (cj6 > 0) {
            upLoadCj(context, "jd", "6", cj6);
        }
        if (cj7 > 0) {
            upLoadCj(context, "jd", "7", cj7);
        }
        if (cj8 > 0) {
            upLoadCj(context, "jd", "8", cj8);
        }


        cj3 = AccountManager.getInstance(context).getLong("bestTime_mil_jdan_3 x 3", 0);
        cj4 = AccountManager.getInstance(context).getLong("bestTime_mil_jdan_4 x 4", 0);
        cj5 = AccountManager.getInstance(context).getLong("bestTime_mil_jdan_5 x 5", 0);
        cj6 = AccountManager.getInstance(context).getLong("bestTime_mil_jdan_6 x 6", 0);
        cj7 = AccountManager.getInstance(context).getLong("bestTime_mil_jdan_7 x 7", 0);
        cj8 = AccountManager.getInstance(context).getLong("bestTime_mil_jdan_8 x 8", 0);
        if (cj3 > 0) {
            upLoadCj(context, "jdan", "3", cj3);
        }
        if (cj4 > 0) {
            upLoadCj(context, "jdan", "4", cj4);
        }
        if (cj5 > 0) {
            upLoadCj(context, "jdan", "5", cj5);
        }
        if (cj6 > 0) {
            upLoadCj(context, "jdan", "6", cj6);
        }
        if (cj7 > 0) {
            upLoadCj(context, "jdan", "7", cj7);
        }
        if (cj8 > 0) {
            upLoadCj(context, "jdan", "8", cj8);
        }
        // gs keys use the "5y" and "7y" suffixes. Key 5y uploads level type "5" and key 7y uploads
        // "7", the pairs queryUserCj builds.
        cj5 = AccountManager.getInstance(context).getLong("bestTime_mil_gs_5y", 0);
        cj7 = AccountManager.getInstance(context).getLong("bestTime_mil_gs_7y", 0);
        if (cj5 > 0) {
            upLoadCj(context, "gs", "5", cj5);
        }
        if (cj7 > 0) {
            upLoadCj(context, "gs", "7", cj7);
        }

        cj3 = AccountManager.getInstance(context).getLong("bestTime_mil_dl_3 x 3", 0);
        cj4 = AccountManager.getInstance(context).getLong("bestTime_mil_dl_4 x 4", 0);
        cj5 = AccountManager.getInstance(context).getLong("bestTime_mil_dl_5 x 5", 0);
        cj6 = AccountManager.getInstance(context).getLong("bestTime_mil_dl_6 x 6", 0);
        cj7 = AccountManager.getInstance(context).getLong("bestTime_mil_dl_7 x 7", 0);
        cj8 = AccountManager.getInstance(context).getLong("bestTime_mil_dl_8 x 8", 0);
        if (cj3 > 0) {
            upLoadCj(context, "dl", "3", cj3);
        }
        if (cj4 > 0) {
            upLoadCj(context, "dl", "4", cj4);
        }
        if (cj5 > 0) {
            upLoadCj(context, "dl", "5", cj5);
        }
        if (cj6 > 0) {
            upLoadCj(context, "dl", "6", cj6);
        }
        if (cj7 > 0) {
            upLoadCj(context, "dl", "7", cj7);
        }
        if (cj8 > 0) {
            upLoadCj(context, "dl", "8", cj8);
        }


        cj3 = AccountManager.getInstance(context).getLong("bestTime_mil_mw_3 x 3", 0);
        cj4 = AccountManager.getInstance(context).getLong("bestTime_mil_mw_4 x 4", 0);
        cj5 = AccountManager.getInstance(context).getLong("bestTime_mil_mw_5 x 5", 0);
        cj6 = AccountManager.getInstance(context).getLong("bestTime_mil_mw_6 x 6", 0);
        cj7 = AccountManager.getInstance(context).getLong("bestTime_mil_mw_7 x 7", 0);
        cj8 = AccountManager.getInstance(context).getLong("bestTime_mil_mw_8 x 8", 0);
        if (cj3 > 0) {
            upLoadCj(context, "mw", "3", cj3);
        }
        if (cj4 > 0) {
            upLoadCj(context, "mw", "4", cj4);
        }
        if (cj5 > 0) {
            upLoadCj(context, "mw", "5", cj5);
        }
        if (cj6 > 0) {
            upLoadCj(context, "mw", "6", cj6);
        }
        if (cj7 > 0) {
            upLoadCj(context, "mw", "7", cj7);
        }
        if (cj8 > 0) {
            upLoadCj(context, "mw", "8", cj8);
        }


        // ss keys are named rather than sized. Each is uploaded with the level type that
        // queryUserCj maps to it: jjf 1, ccf 2, hhys 3, jjf_30 4, jjf_50 5.
        long cjJjf = AccountManager.getInstance(context).getLong("bestTime_mil_ss_jjf", 0);
        long cjCcf = AccountManager.getInstance(context).getLong("bestTime_mil_ss_ccf", 0);
        long cjHhys = AccountManager.getInstance(context).getLong("bestTime_mil_ss_hhys", 0);
        long cjjjf = AccountManager.getInstance(context).getLong("bestTime_mil_ss_jjf_30", 0);
        long cjjjf50 = AccountManager.getInstance(context).getLong("bestTime_mil_ss_jjf_50", 0);
        if (cjJjf > 0) {
            upLoadCj(context, "ss", "1", cjJjf);
        }
        if (cjCcf > 0) {
            upLoadCj(context, "ss", "2", cjCcf);
        }
        if (cjHhys > 0) {
            upLoadCj(context, "ss", "3", cjHhys);
        }
        if (cjjjf > 0) {
            upLoadCj(context, "ss", "4", cjjjf);
        }

        if (cjjjf50 > 0) {
            upLoadCj(context, "ss", "5", cjjjf50);
        }


        // zm stops at 7, the cap getNanDuByMtypeAndGameMode applies to zm.
        cj3 = AccountManager.getInstance(context).getLong("bestTime_mil_zm_3 x 3", 0);
        cj4 = AccountManager.getInstance(context).getLong("bestTime_mil_zm_4 x 4", 0);
        cj5 = AccountManager.getInstance(context).getLong("bestTime_mil_zm_5 x 5", 0);
        cj6 = AccountManager.getInstance(context).getLong("bestTime_mil_zm_6 x 6", 0);
        cj7 = AccountManager.getInstance(context).getLong("bestTime_mil_zm_7 x 7", 0);
        if (cj3 > 0) {
            upLoadCj(context, "zm", "3", cj3);
        }
        if (cj4 > 0) {
            upLoadCj(context, "zm", "4", cj4);
        }

        if (cj5 > 0) {
            upLoadCj(context, "zm", "5", cj5);
        }
        if (cj6 > 0) {
            upLoadCj(context, "zm", "6", cj6);
        }
        if (cj7 > 0) {
            upLoadCj(context, "zm", "7", cj7);
        }

        // cy keys are "4 x N", and the level type sent is N, so "4 x 5" goes up as "5". This
        // reverses queryUserCj, which builds "4 x " plus the level type.
        cj4 = AccountManager.getInstance(context).getLong("bestTime_mil_cy_4 x 4", 0);
        cj5 = AccountManager.getInstance(context).getLong("bestTime_mil_cy_4 x 5", 0);
        cj6 = AccountManager.getInstance(context).getLong("bestTime_mil_cy_4 x 6", 0);
        cj7 = AccountManager.getInstance(context).getLong("bestTime_mil_cy_4 x 7", 0);
        if (cj4 > 0) {
            upLoadCj(context, "cy", "4", cj4);
        }
        if (cj5 > 0) {
            upLoadCj(context, "cy", "5", cj5);
        }

        if (cj6 > 0) {
            upLoadCj(context, "cy", "6", cj6);
        }
        if (cj7 > 0) {
            upLoadCj(context, "cy", "7", cj7);
        }

        cj3 = AccountManager.getInstance(context).getLong("bestTime_mil_zc_3 x 3", 0);
        cj4 = AccountManager.getInstance(context).getLong("bestTime_mil_zc_4 x 4", 0);
        cj5 = AccountManager.getInstance(context).getLong("bestTime_mil_zc_5 x 5", 0);
        cj6 = AccountManager.getInstance(context).getLong("bestTime_mil_zc_6 x 6", 0);
        cj7 = AccountManager.getInstance(context).getLong("bestTime_mil_zc_7 x 7", 0);
        cj8 = AccountManager.getInstance(context).getLong("bestTime_mil_zc_8 x 8", 0);
        if (cj3 > 0) {
            upLoadCj(context, "zc", "3", cj3);
        }
        if (cj4 > 0) {
            upLoadCj(context, "zc", "4", cj4);
        }
        if (cj5 > 0) {
            upLoadCj(context, "zc", "5", cj5);
        }
        if (cj6 > 0) {
            upLoadCj(context, "zc", "6", cj6);
        }
        if (cj7 > 0) {
            upLoadCj(context, "zc", "7", cj7);
        }
        if (cj8 > 0) {
            upLoadCj(context, "zc", "8", cj8);
        }


        // Written after every upload has been issued. The uploads carry no callback, so the flag
        // is set whatever their outcome, and later calls return at the check above.
        SharedPreferencesUtil.getInstance(context).putBoolean("key_has_uplaod_history_cj", true);
    }

    /**
     * Reads the stored mode with the same key and default 3 as getGameModeByMtype, then maps it to
     * a label. The result is the label for the mode currently stored for this mtype.
     */
    public static String getNanDuByMtype(Context context, String mtype) {
        String keyString = "gameMode" + mtype;
        int cj = AccountManager.getInstance(context).getInt(keyString, 3);
        String nanDuText = getNanDuByMtypeAndGameMode(mtype, cj);
        return nanDuText;
    }

    /**
     * Builds a difficulty label from a game mode. Grid codes cap the mode per code and render it
     * as NxN. cy caps at 6 and renders 4x(mode+1). ss caps at 7 and picks one of five fixed
     * Chinese labels. gs picks one of two fixed labels by whether the mode is 3. Only upper caps
     * exist. Example: dds with mode 8 gives "6x6", cy with mode 3 gives "4x4".
     */
    public static String getNanDuByMtypeAndGameMode(String mtype, int cj) {
        String nanDuText = "";
        // dz is listed here but not in the grid lists of getLevelTypeByGameMode or queryUserCj.
        if ("jd".equals(mtype) || "jdan".equals(mtype) || "dds".equals(mtype) || "dl".equals(mtype) || "js".equals(mtype) || "zm".equals(mtype) || "zc".equals(mtype) || "dx".equals(mtype) || "mw".equals(mtype) || "dz".equals(mtype)) {
            if ("dds".equals(mtype)) {
                cj = cj > 6 ? 6 : cj;
            } else if ("zm".equals(mtype)) {
                cj = cj > 7 ? 7 : cj;
            } else if ("dz".equals(mtype)) {
                cj = cj > 5 ? 5 : cj;
            } else {
                cj = cj > 8 ? 8 : cj;
            }
            // Labels use "x" without spaces, unlike the "N x N" cache key format, so a label
            // cannot be reused as a key.
            nanDuText = cj + "x" + cj;
        } else if ("cy".equals(mtype)) {
            cj = cj > 6 ? 6 : cj;
            // cy at its cap of 6 gives "4x7", matching the largest cy key, "4 x 7", read in
            // checkAndUpLoadHistroyCj.
            nanDuText = "4x" + (cj + 1);
        } else if ("ss".equals(mtype)) {
            // Modes 3 to 6 select the first four labels, in the same order as ss level types 1 to
            // 4. Mode 7, and any mode below 3, reaches the default label, which pairs with key
            // jjf_50, just as those modes do in queryUserCj.
            cj = cj > 7 ? 7 : cj;
            switch (cj) {
                case 3:
                    nanDuText = "100以内加减法";
                    break;
                case 4:
                    nanDuText = "表内乘除法";
                    break;
                case 5:
                    nanDuText = "混合运算";
                    break;
                case 6:
                    nanDuText = "30以内加减法";
                    break;
                default:
                    nanDuText = "50以内加减法";
                    break;
            }
        } else if ("gs".equals(mtype)) {
            // The cap to 4 does not change which label is chosen, because only a value of exactly
            // 3 picks the first one. Example: 10 becomes 4 and still gives the second label.
            cj = cj > 4 ? 4 : cj;
            if (cj == 3) {
                nanDuText = "五言";
            } else {
                nanDuText = "七言";
            }
        } else {
            // Unknown codes render the uncapped mode as NxN.
            nanDuText = cj + "x" + cj;
        }
        return nanDuText;
    }

    /**
     * Fetches the user's server-side config with action queryUserCfg. On status 0 it stores two
     * values locally: the age derived from the birth year, through ResultRuleUtil.setAge, and an
     * xlcnt count under AccountManager key Key_Set_Xl_Cnt_. The stored age is what getTzRuleBean
     * later reads, so this call shapes challenge limits.
     */
    public static void queryAndSetUserCfg(final Context context) {
        HashMap<String, String> map = new HashMap<>();
        map.put("action","queryUserCfg");
        HttpUtil.getInstance().postFormRequest(context, "https://app.example//miniapp/setfg/setfg.ashx", map, "", new HttpUtil.DataCallBack() {
            @Override
            public void requestSuccess(String result) throws Exception {
                // The body is parsed straight into UserConfigBean with Gson. Fields missing from
                // the body keep whatever default the bean has.
                UserConfigBean bean = new Gson().fromJson(result,UserConfigBean.class);
                if (bean.getStatus() == 0){
                    String birth = bean.getBirth();
                    // An empty birth or "0" stores age -1. getTzRuleBean treats this as unknown
                    // and replaces it with 18.
                    if ( TextUtils.isEmpty(birth) || "0".equals(birth)){
                        ResultRuleUtil.setAge(context,-1);
                    }else {
                        Calendar calendar = Calendar.getInstance();
                        // Age is the plain difference of years on the device's current calendar,
                        // ignoring month and day. Example: a birth year nine below the current
                        // year stores 9. A future birth year gives a negative difference, which
                        // Math.max clamps to 0, so it never clashes with the -1 unknown marker.
                        int currentYear = calendar.get(Calendar.YEAR);
                        // A birth that is not empty, not "0" and not a whole number makes parseInt
                        // throw NumberFormatException out of requestSuccess. The xlcnt step below
                        // is then skipped.
                        int birthYear = Integer.parseInt(birth);
                        int age = Math.max(0,currentYear - birthYear);
                        ResultRuleUtil.setAge(context,age);
                    }

                    String xlcnt = bean.getXlcnt();
                    // An empty xlcnt leaves the stored count as it was. A non-numeric one throws
                    // from parseInt.
                    if (!TextUtils.isEmpty(xlcnt)){
                        int cnt = Integer.parseInt(xlcnt);
                        AccountManager.getInstance(context).putInt("Key_Set_Xl_Cnt_",cnt);
                    }
                }
            }

            @Override
            public void requestFailure(Request request, IOException e) {

            }
        });
    }

    /**
     * Sends the birth string with action saveUserBirth and a null callback. The local age is not
     * updated here, only by a later queryAndSetUserCfg.
     */
    public static void saveUserBirth(Context context,String birth){
        HashMap<String, String> map = new HashMap<>();
        map.put("action","saveUserBirth");
        map.put("birth",birth);
        HttpUtil.getInstance().postFormRequest(context, "https://app.example//miniapp/setfg/setfg.ashx", map, "", null);

    }

    /**
     * Returns the total number of challenge levels per mtype, the upper bound used by every level
     * getter and setter below. jd, jdan, dx, dl and zc have 6; js and zm have 5; cy has 4; gs and
     * every other code have 2. The gs branch returns the same 2 as the default.
     */
    public static int getTzTotalLevelCnt(String mtype){
        int levelCnt = 2;
        if ("jd".equals(mtype) || "jdan".equals(mtype) || "dx".equals(mtype) || "dl".equals(mtype) || "zc".equals(mtype)){
            levelCnt = 6;
        }else if ("js".equals(mtype) || "zm".equals(mtype)){
            levelCnt = 5;
        }else if ("cy".equals(mtype)){
            levelCnt = 4;
        }else if ("gs".equals(mtype)){
            levelCnt = 2;
        }
        return levelCnt;
    }

    /**
     * Returns the current challenge level, 1 when never set, clamped on read to the total. A
     * stored value beyond the current count still gives a playable level. Example: a stored 7 for
     * js reads as 5.
     */
    public static int getTzCurrentLevel(Context context,String mtype){
        String key = "tz_current_level_" + mtype + "_";
        int level = AccountManager.getInstance(context).getInt(key,1);
        level = Math.min(level,getTzTotalLevelCnt(mtype));
        return level;
    }

    /**
     * Stores the current level, clamped to the total, and raises the highest unlocked level to at
     * least that value, so this method never lowers it. Example for dx: with 4 unlocked, setting
     * current to 2 keeps 4, while setting current to 9 stores 6 for both.
     */
    public static void setTzCurrentLevel(Context context,String mtype,int currentLevel){
        String key = "tz_current_level_" + mtype + "_";
        currentLevel = Math.min(currentLevel,getTzTotalLevelCnt(mtype));
        AccountManager.getInstance(context).putInt(key,currentLevel);
        int maxUnlockLevel = getTzMaxUnlockLevel(context,mtype);
        maxUnlockLevel = Math.max(maxUnlockLevel,currentLevel);
        setTzMaxUnlockLevel(context,mtype,maxUnlockLevel);
    }

    /**
     * Returns the highest unlocked level, 1 when never set. Unlike getTzCurrentLevel it is not
     * clamped on read, so its value is bounded only by the clamp in setTzMaxUnlockLevel.
     */
    public static int getTzMaxUnlockLevel(Context context,String mtype){
        String key = "tz_unlock_level_" + mtype + "_";
        int level = AccountManager.getInstance(context).getInt(key,1);
        return level;
    }

    /**
     * The level is clamped to the total before storing. Only an upper clamp exists, so zero or
     * negative levels are stored as given.
     */
    public static void setTzMaxUnlockLevel(Context context,String mtype,int level){
        String key = "tz_unlock_level_" + mtype + "_";
        level = Math.min(level,getTzTotalLevelCnt(mtype));
        AccountManager.getInstance(context).putInt(key,level);
    }

    /**
     * Returns the time limit (setTimeRule) and error allowance (setMaxErrorCnt) for one challenge
     * level, chosen by level, then mtype, then age bracket. Brackets are checked youngest first
     * with <=, so the first bound at or above the age wins. Bounds differ by mode and level:
     * 5/10/17 for jd at level 1, 8/12/17 at level 4, and 12/17 at levels 5 and 6. A combination
     * with no rule, such as an unknown mtype or level 7, ends at the last return with a fresh
     * TzRuleBean on which neither setter was called.
     */
    public static TzRuleBean getTzRuleBean(Context context,String mtype,int level){
        int age = ResultRuleUtil.getAge(context);
        // A negative age, including the -1 stored for an unknown birth, is treated as 18, so it
        // takes the last, adult bracket of every table.
        if (age < 0){
            age = 18;
        }
        // A new bean is built on each call, so a caller can change the returned object without
        // affecting later calls.
        TzRuleBean tzRuleBean = new TzRuleBean();
        // Each mode branch returns its own result, so a matched mtype never reaches the later
        // level checks.
        if (level == 1){
            if ("jd".equals(mtype)){
                // Example: jd at level 1 and age 9 fails the first bound (9 > 5) and stops at age
                // <= 10, giving 20 and 1. An unknown age, replaced by 18, falls to the else and
                // gives 12 and 1.
                if (age <= 5){
                    tzRuleBean.setTimeRule(20);
                    tzRuleBean.setMaxErrorCnt(2);
                }else if (age <= 10){
                    tzRuleBean.setTimeRule(20);
                    tzRuleBean.setMaxErrorCnt(1);
                }else if (age <= 17){
                    tzRuleBean.setTimeRule(15);
                    tzRuleBean.setMaxErrorCnt(1);
                }else {
                    tzRuleBean.setTimeRule(12);
                    tzRuleBean.setMaxErrorCnt(1);
                }
                return tzRuleBean;
            }else if ("jdan".equals(mtype)){
                if (age <= 5){
                    tzRuleBean.setTimeRule(16);
                    tzRuleBean.setMaxErrorCnt(2);
                }else if (age <= 10){
                    tzRuleBean.setTimeRule(16);
                    tzRuleBean.setMaxErrorCnt(1);
                }else if (age <= 17){
                    tzRuleBean.setTimeRule(12);
                    tzRuleBean.setMaxErrorCnt(1);
                }else {
                    tzRuleBean.setTimeRule(9);
                    tzRuleBean.setMaxErrorCnt(1);
                }
                return tzRuleBean;
            }else if ("dx".equals(mtype)){
                if (age <= 5){
                    tzRuleBean.setTimeRule(25);
                    tzRuleBean.setMaxErrorCnt(2);
                }else if (age <= 10){
                    tzRuleBean.setTimeRule(24);
                    tzRuleBean.setMaxErrorCnt(1);
                }else if (age <= 17){
                    tzRuleBean.setTimeRule(18);
                    tzRuleBean.setMaxErrorCnt(1);
                }else {
                    tzRuleBean.setTimeRule(15);
                    tzRuleBean.setMaxErrorCnt(1);
                }
                return tzRuleBean;
            }else if ("dl".equals(mtype)){
                if (age <= 5){
                    tzRuleBean.setTimeRule(30);
                    tzRuleBean.setMaxErrorCnt(2);
                }else if (age <= 10){
                    tzRuleBean.setTimeRule(30);
                    tzRuleBean.setMaxErrorCnt(1);
                }else if (age <= 17){
                    tzRuleBean.setTimeRule(23);
                    tzRuleBean.setMaxErrorCnt(1);
                }else {
                    tzRuleBean.setTimeRule(18);
                    tzRuleBean.setMaxErrorCnt(1);
                }
                return tzRuleBean;
            }else if ("js".equals(mtype)){
                if (age <= 5){
                    tzRuleBean.setTimeRule(25);
                    tzRuleBean.setMaxErrorCnt(2);
                }else if (age <= 10){
                    tzRuleBean.setTimeRule(24);
                    tzRuleBean.setMaxErrorCnt(1);
                }else if (age <= 17){
                    tzRuleBean.setTimeRule(18);
                    tzRuleBean.setMaxErrorCnt(1);
                }else {
                    tzRuleBean.setTimeRule(15);
                    tzRuleBean.setMaxErrorCnt(1);
                }
                return tzRuleBean;
            }else if ("zm".equals(mtype)){
                if (age <= 5){
                    tzRuleBean.setTimeRule(25);
                    tzRuleBean.setMaxErrorCnt(2);
                }else if (age <= 10){
                    tzRuleBean.setTimeRule(24);
                    tzRuleBean.setMaxErrorCnt(1);
                }else if (age <= 17){
                    tzRuleBean.setTimeRule(18);
                    tzRuleBean.setMaxErrorCnt(1);
                }else {
                    tzRuleBean.setTimeRule(15);
                    tzRuleBean.setMaxErrorCnt(1);
                }
                return tzRuleBean;
            }else if ("cy".equals(mtype)){
                // cy here uses bounds 6/10/17 instead of 5/10/17. cy, gs, ss and zc allow 2 errors
                // in every bracket at every level they appear in.
                if (age <= 6){
                    tzRuleBean.setTimeRule(70);
                    tzRuleBean.setMaxErrorCnt(2);
                }else if (age <= 10){
                    tzRuleBean.setTimeRule(48);
                    tzRuleBean.setMaxErrorCnt(2);
                }else if (age <= 17){
                    tzRuleBean.setTimeRule(36);
                    tzRuleBean.setMaxErrorCnt(2);
                }else {
                    tzRuleBean.setTimeRule(32);
                    tzRuleBean.setMaxErrorCnt(2);
                }
                return tzRuleBean;
            }else if ("gs".equals(mtype)){
                // gs and ss use bounds 8/12/17 at both levels where gs appears.
                if (age <= 8){
                    tzRuleBean.setTimeRule(90);
                    tzRuleBean.setMaxErrorCnt(2);
                }else if (age <= 12){
                    tzRuleBean.setTimeRule(65);
                    tzRuleBean.setMaxErrorCnt(2);
                }else if (age <= 17){
                    tzRuleBean.setTimeRule(50);
                    tzRuleBean.setMaxErrorCnt(2);
                }else {
                    tzRuleBean.setTimeRule(42);
                    tzRuleBean.setMaxErrorCnt(2);
                }
                return tzRuleBean;
            }else if ("ss".equals(mtype)){
                if (age <= 8){
                    tzRuleBean.setTimeRule(170);
                    tzRuleBean.setMaxErrorCnt(2);
                }else if (age <= 12){
                    tzRuleBean.setTimeRule(120);
                    tzRuleBean.setMaxErrorCnt(2);
                }else if (age <= 17){
                    tzRuleBean.setTimeRule(85);
                    tzRuleBean.setMaxErrorCnt(2);
                }else {
                    tzRuleBean.setTimeRule(75);
                    tzRuleBean.setMaxErrorCnt(2);
                }
                return tzRuleBean;
            }else if ("zc".equals(mtype)){
                if (age <= 5){
                    tzRuleBean.setTimeRule(60);
                    tzRuleBean.setMaxErrorCnt(2);
                }else if (age <= 10){
                    tzRuleBean.setTimeRule(32);
                    tzRuleBean.setMaxErrorCnt(2);
                }else if (age <= 17){
                    tzRuleBean.setTimeRule(24);
                    tzRuleBean.setMaxErrorCnt(2);
                }else {
                    tzRuleBean.setTimeRule(20);
                    tzRuleBean.setMaxErrorCnt(2);
                }
                return tzRuleBean;
            }
        }
        // Level 2 keeps the same mode order. Example: jdan at age 14 passes the 5 and 10 bounds
        // and stops at 17, giving 16 and 1.
        if (level == 2){
            if ("jd".equals(mtype)){
                if (age <= 5){
                    tzRuleBean.setTimeRule(30);
                    tzRuleBean.setMaxErrorCnt(2);
                }else if (age <= 10){
                    tzRuleBean.setTimeRule(25);
                    tzRuleBean.setMaxErrorCnt(1);
                }else if (age <= 17){
                    tzRuleBean.setTimeRule(20);
                    tzRuleBean.setMaxErrorCnt(1);
                }else {
                    tzRuleBean.setTimeRule(17);
                    tzRuleBean.setMaxErrorCnt(1);
                }
                return tzRuleBean;
            }else if ("jdan".equals(mtype)){
                if (age <= 5){
                    tzRuleBean.setTimeRule(24);
                    tzRuleBean.setMaxErrorCnt(2);
                }else if (age <= 10){
                    tzRuleBean.setTimeRule(20);
                    tzRuleBean.setMaxErrorCnt(1);
                }else if (age <= 17){
                    tzRuleBean.setTimeRule(16);
                    tzRuleBean.setMaxErrorCnt(1);
                }else {
                    tzRuleBean.setTimeRule(13);
                    tzRuleBean.setMaxErrorCnt(1);
                }
                return tzRuleBean;
            }else if ("dx".equals(mtype)){
                if (age <= 5){
                    tzRuleBean.setTimeRule(36);
                    tzRuleBean.setMaxErrorCnt(2);
                }else if (age <= 10){
                    tzRuleBean.setTimeRule(30);
                    tzRuleBean.setMaxErrorCnt(1);
                }else if (age <= 17){
                    tzRuleBean.setTimeRule(24);
                    tzRuleBean.setMaxErrorCnt(1);
                }else {
                    tzRuleBean.setTimeRule(20);
                    tzRuleBean.setMaxErrorCnt(1);
                }
                return tzRuleBean;
            }else if ("dl".equals(mtype)){
                if (age <= 5){
                    tzRuleBean.setTimeRule(45);
                    tzRuleBean.setMaxErrorCnt(2);
                }else if (age <= 10){
                    tzRuleBean.setTimeRule(38);
                    tzRuleBean.setMaxErrorCnt(1);
                }else if (age <= 17){
                    tzRuleBean.setTimeRule(30);
                    tzRuleBean.setMaxErrorCnt(1);
                }else {
                    tzRuleBean.setTimeRule(26);
                    tzRuleBean.setMaxErrorCnt(1);
                }
                return tzRuleBean;
            }else if ("js".equals(mtype)){
                if (age <= 5){
                    tzRuleBean.setTimeRule(36);
                    tzRuleBean.setMaxErrorCnt(2);
                }else if (age <= 10){
                    tzRuleBean.setTimeRule(30);
                    tzRuleBean.setMaxErrorCnt(1);
                }else if (age <= 17){
                    tzRuleBean.setTimeRule(24);
                    tzRuleBean.setMaxErrorCnt(1);
                }else {
                    tzRuleBean.setTimeRule(20);
                    tzRuleBean.setMaxErrorCnt(1);
                }
                return tzRuleBean;
            }else if ("zm".equals(mtype)){
                if (age <= 5){
                    tzRuleBean.setTimeRule(36);
                    tzRuleBean.setMaxErrorCnt(2);
                }else if (age <= 10){
                    tzRuleBean.setTimeRule(30);
                    tzRuleBean.setMaxErrorCnt(1);
                }else if (age <= 17){
                    tzRuleBean.setTimeRule(24);
                    tzRuleBean.setMaxErrorCnt(1);
                }else {
                    tzRuleBean.setTimeRule(20);
                    tzRuleBean.setMaxErrorCnt(1);
                }
                return tzRuleBean;
            }else if ("cy".equals(mtype)){
                if (age <= 8){
                    tzRuleBean.setTimeRule(95);
                    tzRuleBean.setMaxErrorCnt(2);
                }else if (age <= 12){
                    tzRuleBean.setTimeRule(65);
                    tzRuleBean.setMaxErrorCnt(2);
                }else if (age <= 17){
                    tzRuleBean.setTimeRule(48);
                    tzRuleBean.setMaxErrorCnt(2);
                }else {
                    tzRuleBean.setTimeRule(42);
                    tzRuleBean.setMaxErrorCnt(2);
                }
                return tzRuleBean;
            }else if ("gs".equals(mtype)){
                if (age <= 8){
                    tzRuleBean.setTimeRule(125);
                    tzRuleBean.setMaxErrorCnt(2);
                }else if (age <= 12){
                    tzRuleBean.setTimeRule(90);
                    tzRuleBean.setMaxErrorCnt(2);
                }else if (age <= 17){
                    tzRuleBean.setTimeRule(72);
                    tzRuleBean.setMaxErrorCnt(2);
                }else {
                    tzRuleBean.setTimeRule(60);
                    tzRuleBean.setMaxErrorCnt(2);
                }
                return tzRuleBean;
            }else if ("ss".equals(mtype)){
                if (age <= 8){
                    tzRuleBean.setTimeRule(210);
                    tzRuleBean.setMaxErrorCnt(2);
                }else if (age <= 12){
                    tzRuleBean.setTimeRule(145);
                    tzRuleBean.setMaxErrorCnt(2);
                }else if (age <= 17){
                    tzRuleBean.setTimeRule(100);
                    tzRuleBean.setMaxErrorCnt(2);
                }else {
                    tzRuleBean.setTimeRule(90);
                    tzRuleBean.setMaxErrorCnt(2);
                }
                return tzRuleBean;
            }else if ("zc".equals(mtype)){
                if (age <= 5){
                    tzRuleBean.setTimeRule(100);
                    tzRuleBean.setMaxErrorCnt(2);
                }else if (age <= 10){
                    tzRuleBean.setTimeRule(60);
                    tzRuleBean.setMaxErrorCnt(2);
                }else if (age <= 17){
                    tzRuleBean.setTimeRule(45);
                    tzRuleBean.setMaxErrorCnt(2);
                }else {
                    tzRuleBean.setTimeRule(40);
                    tzRuleBean.setMaxErrorCnt(2);
                }
                return tzRuleBean;
            }
        }

        // From level 3, jd, jdan, dx, dl, js, zm and zc switch to bounds 6/11/17, so a 6-year-old
        // gets the youngest bracket. Example: dl at age 6 gives 87 and 2.
        if (level == 3){
            if ("jd".equals(mtype)){
                if (age <= 6){
                    tzRuleBean.setTimeRule(58);
                    tzRuleBean.setMaxErrorCnt(2);
                }else if (age <= 11){
                    tzRuleBean.setTimeRule(45);
                    tzRuleBean.setMaxErrorCnt(1);
                }else if (age <= 17){
                    tzRuleBean.setTimeRule(30);
                    tzRuleBean.setMaxErrorCnt(1);
                }else {
                    tzRuleBean.setTimeRule(20);
                    tzRuleBean.setMaxErrorCnt(1);
                }
                return tzRuleBean;
            }else if ("jdan".equals(mtype)){
                if (age <= 6){
                    tzRuleBean.setTimeRule(46);
                    tzRuleBean.setMaxErrorCnt(2);
                }else if (age <= 11){
                    tzRuleBean.setTimeRule(36);
                    tzRuleBean.setMaxErrorCnt(1);
                }else if (age <= 17){
                    tzRuleBean.setTimeRule(24);
                    tzRuleBean.setMaxErrorCnt(1);
                }else {
                    tzRuleBean.setTimeRule(16);
                    tzRuleBean.setMaxErrorCnt(1);
                }
                return tzRuleBean;
            }else if ("dx".equals(mtype)){
                if (age <= 6){
                    tzRuleBean.setTimeRule(70);
                    tzRuleBean.setMaxErrorCnt(2);
                }else if (age <= 11){
                    tzRuleBean.setTimeRule(45);
                    tzRuleBean.setMaxErrorCnt(1);
                }else if (age <= 17){
                    tzRuleBean.setTimeRule(36);
                    tzRuleBean.setMaxErrorCnt(1);
                }else {
                    tzRuleBean.setTimeRule(24);
                    tzRuleBean.setMaxErrorCnt(1);
                }
                return tzRuleBean;
            }else if ("dl".equals(mtype)){
                if (age <= 6){
                    tzRuleBean.setTimeRule(87);
                    tzRuleBean.setMaxErrorCnt(2);
                }else if (age <= 11){
                    tzRuleBean.setTimeRule(68);
                    tzRuleBean.setMaxErrorCnt(1);
                }else if (age <= 17){
                    tzRuleBean.setTimeRule(45);
                    tzRuleBean.setMaxErrorCnt(1);
                }else {
                    tzRuleBean.setTimeRule(30);
                    tzRuleBean.setMaxErrorCnt(1);
                }
                return tzRuleBean;
            }else if ("js".equals(mtype)){
                if (age <= 6){
                    tzRuleBean.setTimeRule(70);
                    tzRuleBean.setMaxErrorCnt(2);
                }else if (age <= 11){
                    tzRuleBean.setTimeRule(54);
                    tzRuleBean.setMaxErrorCnt(1);
                }else if (age <= 17){
                    tzRuleBean.setTimeRule(36);
                    tzRuleBean.setMaxErrorCnt(1);
                }else {
                    tzRuleBean.setTimeRule(24);
                    tzRuleBean.setMaxErrorCnt(1);
                }
                return tzRuleBean;
            }else if ("zm".equals(mtype)){
                if (age <= 6){
                    tzRuleBean.setTimeRule(70);
                    tzRuleBean.setMaxErrorCnt(2);
                }else if (age <= 11){
                    tzRuleBean.setTimeRule(54);
                    tzRuleBean.setMaxErrorCnt(1);
                }else if (age <= 17){
                    tzRuleBean.setTimeRule(36);
                    tzRuleBean.setMaxErrorCnt(1);
                }else {
                    tzRuleBean.setTimeRule(24);
                    tzRuleBean.setMaxErrorCnt(1);
                }
                return tzRuleBean;
            }else if ("cy".equals(mtype)){
                // cy at level 3 moves to bounds 10/14/17.
                if (age <= 10){
                    tzRuleBean.setTimeRule(140);
                    tzRuleBean.setMaxErrorCnt(2);
                }else if (age <= 14){
                    tzRuleBean.setTimeRule(90);
                    tzRuleBean.setMaxErrorCnt(2);
                }else if (age <= 17){
                    tzRuleBean.setTimeRule(70);
                    tzRuleBean.setMaxErrorCnt(2);
                }else {
                    tzRuleBean.setTimeRule(62);
                    tzRuleBean.setMaxErrorCnt(2);
                }
                return tzRuleBean;
            }else if ("ss".equals(mtype)){
                if (age <= 8){
                    tzRuleBean.setTimeRule(165);
                    tzRuleBean.setMaxErrorCnt(2);
                }else if (age <= 12){
                    tzRuleBean.setTimeRule(110);
                    tzRuleBean.setMaxErrorCnt(2);
                }else if (age <= 17){
                    tzRuleBean.setTimeRule(80);
                    tzRuleBean.setMaxErrorCnt(2);
                }else {
                    tzRuleBean.setTimeRule(68);
                    tzRuleBean.setMaxErrorCnt(2);
                }
                return tzRuleBean;
            }else if ("zc".equals(mtype)){
                if (age <= 6){
                    tzRuleBean.setTimeRule(150);
                    tzRuleBean.setMaxErrorCnt(2);
                }else if (age <= 11){
                    tzRuleBean.setTimeRule(90);
                    tzRuleBean.setMaxErrorCnt(2);
                }else if (age <= 17){
                    tzRuleBean.setTimeRule(70);
                    tzRuleBean.setMaxErrorCnt(2);
                }else {
                    tzRuleBean.setTimeRule(65);
                    tzRuleBean.setMaxErrorCnt(2);
                }
                return tzRuleBean;
            }
        }
        // Level 4 has no gs or ss entry, so those codes reach the final return with a bean whose
        // setters were not called.
        if (level == 4){
            if ("jd".equals(mtype)){
                if (age <= 8){
                    tzRuleBean.setTimeRule(52);
                    tzRuleBean.setMaxErrorCnt(2);
                }else if (age <= 12){
                    tzRuleBean.setTimeRule(48);
                    tzRuleBean.setMaxErrorCnt(1);
                }else if (age <= 17){
                    tzRuleBean.setTimeRule(42);
                    tzRuleBean.setMaxErrorCnt(1);
                }else {
                    tzRuleBean.setTimeRule(36);
                    tzRuleBean.setMaxErrorCnt(1);
                }
                return tzRuleBean;
            }else if ("jdan".equals(mtype)){
                if (age <= 8){
                    tzRuleBean.setTimeRule(42);
                    tzRuleBean.setMaxErrorCnt(2);
                }else if (age <= 12){
                    tzRuleBean.setTimeRule(38);
                    tzRuleBean.setMaxErrorCnt(1);
                }else if (age <= 17){
                    tzRuleBean.setTimeRule(34);
                    tzRuleBean.setMaxErrorCnt(1);
                }else {
                    tzRuleBean.setTimeRule(29);
                    tzRuleBean.setMaxErrorCnt(1);
                }
                return tzRuleBean;
            }else if ("dx".equals(mtype)){
                if (age <= 8){
                    tzRuleBean.setTimeRule(62);
                    tzRuleBean.setMaxErrorCnt(2);
                }else if (age <= 12){
                    tzRuleBean.setTimeRule(58);
                    tzRuleBean.setMaxErrorCnt(1);
                }else if (age <= 17){
                    tzRuleBean.setTimeRule(50);
                    tzRuleBean.setMaxErrorCnt(1);
                }else {
                    tzRuleBean.setTimeRule(43);
                    tzRuleBean.setMaxErrorCnt(1);
                }
                return tzRuleBean;
            }else if ("dl".equals(mtype)){
                if (age <= 8){
                    tzRuleBean.setTimeRule(78);
                    tzRuleBean.setMaxErrorCnt(2);
                }else if (age <= 12){
                    tzRuleBean.setTimeRule(72);
                    tzRuleBean.setMaxErrorCnt(1);
                }else if (age <= 17){
                    tzRuleBean.setTimeRule(63);
                    tzRuleBean.setMaxErrorCnt(1);
                }else {
                    tzRuleBean.setTimeRule(54);
                    tzRuleBean.setMaxErrorCnt(1);
                }
                return tzRuleBean;
            }else if ("js".equals(mtype)){
                if (age <= 8){
                    tzRuleBean.setTimeRule(62);
                    tzRuleBean.setMaxErrorCnt(2);
                }else if (age <= 12){
                    tzRuleBean.setTimeRule(58);
                    tzRuleBean.setMaxErrorCnt(1);
                }else if (age <= 17){
                    tzRuleBean.setTimeRule(50);
                    tzRuleBean.setMaxErrorCnt(1);
                }else {
                    tzRuleBean.setTimeRule(43);
                    tzRuleBean.setMaxErrorCnt(1);
                }
                return tzRuleBean;
            }else if ("zm".equals(mtype)){
                if (age <= 8){
                    tzRuleBean.setTimeRule(62);
                    tzRuleBean.setMaxErrorCnt(2);
                }else if (age <= 12){
                    tzRuleBean.setTimeRule(58);
                    tzRuleBean.setMaxErrorCnt(1);
                }else if (age <= 17){
                    tzRuleBean.setTimeRule(50);
                    tzRuleBean.setMaxErrorCnt(1);
                }else {
                    tzRuleBean.setTimeRule(43);
                    tzRuleBean.setMaxErrorCnt(1);
                }
                return tzRuleBean;
            }else if ("cy".equals(mtype)){
                // cy at level 4 uses only three brackets: up to 12, up to 17, and older.
                if (age <= 12){
                    tzRuleBean.setTimeRule(190);
                    tzRuleBean.setMaxErrorCnt(2);
                }else if (age <= 17){
                    tzRuleBean.setTimeRule(130);
                    tzRuleBean.setMaxErrorCnt(2);
                }else {
                    tzRuleBean.setTimeRule(115);
                    tzRuleBean.setMaxErrorCnt(2);
                }
                return tzRuleBean;
            }else if ("zc".equals(mtype)){
                if (age <= 8){
                    tzRuleBean.setTimeRule(210);
                    tzRuleBean.setMaxErrorCnt(2);
                }else if (age <= 12){
                    tzRuleBean.setTimeRule(140);
                    tzRuleBean.setMaxErrorCnt(2);
                }else if (age <= 17){
                    tzRuleBean.setTimeRule(110);
                    tzRuleBean.setMaxErrorCnt(2);
                }else {
                    tzRuleBean.setTimeRule(100);
                    tzRuleBean.setMaxErrorCnt(2);
                }
                return tzRuleBean;
            }
        }
        // Levels 5 and 6 use three brackets with bounds 12 and 17. cy has no entry from level 5
        // on, matching its total of 4.
        if (level == 5){
            if ("jd".equals(mtype)){
                if (age <= 12){
                    tzRuleBean.setTimeRule(60);
                    tzRuleBean.setMaxErrorCnt(2);
                }else if (age <= 17){
                    tzRuleBean.setTimeRule(55);
                    tzRuleBean.setMaxErrorCnt(1);
                }else {
                    tzRuleBean.setTimeRule(50);
                    tzRuleBean.setMaxErrorCnt(1);
                }
                return tzRuleBean;
            }else if ("jdan".equals(mtype)){
                if (age <= 12){
                    tzRuleBean.setTimeRule(48);
                    tzRuleBean.setMaxErrorCnt(2);
                }else if (age <= 17){
                    tzRuleBean.setTimeRule(44);
                    tzRuleBean.setMaxErrorCnt(1);
                }else {
                    tzRuleBean.setTimeRule(40);
                    tzRuleBean.setMaxErrorCnt(1);
                }
                return tzRuleBean;
            }else if ("dx".equals(mtype)){
                if (age <= 12){
                    tzRuleBean.setTimeRule(72);
                    tzRuleBean.setMaxErrorCnt(2);
                }else if (age <= 17){
                    tzRuleBean.setTimeRule(66);
                    tzRuleBean.setMaxErrorCnt(1);
                }else {
                    tzRuleBean.setTimeRule(60);
                    tzRuleBean.setMaxErrorCnt(1);
                }
                return tzRuleBean;
            }else if ("dl".equals(mtype)){
                if (age <= 12){
                    tzRuleBean.setTimeRule(90);
                    tzRuleBean.setMaxErrorCnt(2);
                }else if (age <= 17){
                    tzRuleBean.setTimeRule(83);
                    tzRuleBean.setMaxErrorCnt(1);
                }else {
                    tzRuleBean.setTimeRule(75);
                    tzRuleBean.setMaxErrorCnt(1);
                }
                return tzRuleBean;
            }else if ("js".equals(mtype)){
                if (age <= 12){
                    tzRuleBean.setTimeRule(72);
                    tzRuleBean.setMaxErrorCnt(2);
                }else if (age <= 17){
                    tzRuleBean.setTimeRule(66);
                    tzRuleBean.setMaxErrorCnt(1);
                }else {
                    tzRuleBean.setTimeRule(60);
                    tzRuleBean.setMaxErrorCnt(1);
                }
                return tzRuleBean;
            }else if ("zm".equals(mtype)){
                if (age <= 12){
                    tzRuleBean.setTimeRule(72);
                    tzRuleBean.setMaxErrorCnt(2);
                }else if (age <= 17){
                    tzRuleBean.setTimeRule(66);
                    tzRuleBean.setMaxErrorCnt(1);
                }else {
                    tzRuleBean.setTimeRule(60);
                    tzRuleBean.setMaxErrorCnt(1);
                }
                return tzRuleBean;
            }else if ("zc".equals(mtype)){
                if (age <= 12){
                    tzRuleBean.setTimeRule(280);
                    tzRuleBean.setMaxErrorCnt(2);
                }else if (age <= 17){
                    tzRuleBean.setTimeRule(200);
                    tzRuleBean.setMaxErrorCnt(2);
                }else {
                    tzRuleBean.setTimeRule(180);
                    tzRuleBean.setMaxErrorCnt(2);
                }
                return tzRuleBean;
            }
        }

        // Only the six-level codes jd, jdan, dx, dl and zc have level 6 rules. js and zm are
        // capped at 5 by getTzTotalLevelCnt and do not appear.
        if (level == 6){
            if ("jd".equals(mtype)){
                if (age <= 12){
                    tzRuleBean.setTimeRule(75);
                    tzRuleBean.setMaxErrorCnt(2);
                }else if (age <= 17){
                    tzRuleBean.setTimeRule(70);
                    tzRuleBean.setMaxErrorCnt(1);
                }else {
                    tzRuleBean.setTimeRule(65);
                    tzRuleBean.setMaxErrorCnt(1);
                }
                return tzRuleBean;
            }else if ("jdan".equals(mtype)){
                if (age <= 12){
                    tzRuleBean.setTimeRule(60);
                    tzRuleBean.setMaxErrorCnt(2);
                }else if (age <= 17){
                    tzRuleBean.setTimeRule(56);
                    tzRuleBean.setMaxErrorCnt(1);
                }else {
                    tzRuleBean.setTimeRule(52);
                    tzRuleBean.setMaxErrorCnt(1);
                }
                return tzRuleBean;
            }else if ("dx".equals(mtype)){
                if (age <= 12){
                    tzRuleBean.setTimeRule(90);
                    tzRuleBean.setMaxErrorCnt(2);
                }else if (age <= 17){
                    tzRuleBean.setTimeRule(84);
                    tzRuleBean.setMaxErrorCnt(1);
                }else {
                    tzRuleBean.setTimeRule(78);
                    tzRuleBean.setMaxErrorCnt(1);
                }
                return tzRuleBean;
            }else if ("dl".equals(mtype)){
                if (age <= 12){
                    tzRuleBean.setTimeRule(113);
                    tzRuleBean.setMaxErrorCnt(2);
                }else if (age <= 17){
                    tzRuleBean.setTimeRule(105);
                    tzRuleBean.setMaxErrorCnt(1);
                }else {
                    tzRuleBean.setTimeRule(98);
                    tzRuleBean.setMaxErrorCnt(1);
                }
                return tzRuleBean;
            }else if ("zc".equals(mtype)){
                if (age <= 12){
                    tzRuleBean.setTimeRule(390);
                    tzRuleBean.setMaxErrorCnt(2);
                }else if (age <= 17){
                    tzRuleBean.setTimeRule(280);
                    tzRuleBean.setMaxErrorCnt(2);
                }else {
                    tzRuleBean.setTimeRule(250);
                    tzRuleBean.setMaxErrorCnt(2);
                }
                return tzRuleBean;
            }

        }
        // Reached for any level and mtype pair without a rule. The bean then carries the initial
        // values of TzRuleBean's fields.
        return tzRuleBean;
    }

    /**
     * Tracks consecutive successes for one mtype and level under key tz_lxcg_cnt_<mtype>_<level>_.
     * A failure resets the counter to 0 and returns 0. A success reads the stored count (default
     * 0), adds one, stores it and returns it. Example: two prior successes plus a success returns
     * 3, and a failure followed by a success returns 1. The level is part of the key, so each
     * level keeps its own count.
     */
    public static int setLxcgSuccessCnt(Context context,String mtype,int level,boolean isSuccess){
        String key = "tz_lxcg_cnt_" + mtype + "_" + level + "_";
        if (!isSuccess){
            AccountManager.getInstance(context).putInt(key,0);
            return 0;
        }
        // The read and the write are separate calls, so two successes recorded at the same time
        // for one key can both read the same old count.
        int cnt = AccountManager.getInstance(context).getInt(key,0);
        cnt += 1;
        AccountManager.getInstance(context).putInt(key,cnt);
        return cnt;
    }

    /**
     * Reads the same key as setLxcgSuccessCnt without changing it. Returns 0 when no run has been
     * recorded or after the last failure.
     */
    public static int getLxcgSuccessCnt(Context context,String mtype,int level){
        String key = "tz_lxcg_cnt_" + mtype + "_" + level + "_";
        int cnt = AccountManager.getInstance(context).getInt(key,0);
        return cnt;
    }


}
