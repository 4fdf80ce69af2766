/*
 * A lazily created singleton over one private SharedPreferences file. It stores ad platform config
 * and ids, a per-install random id, and per-type records of own ads already shown. Each getter
 * returns "" or 0 when the key is absent. Each setter writes with commit, which is synchronous.
 */
package com.lz.lzadutis.utils.CacheUtis;

import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;

import java.util.UUID;

/**
 * 广告库的本地存储: 广告平台的配置和 id, 广告播放记录
 */
public class LzAdAndOcpcSharedPreferencesUtil {

    /**
     * The first caller's context decides the file; later contexts are ignored.
     */
    private static LzAdAndOcpcSharedPreferencesUtil mInstance;

    private SharedPreferences mSharedPreferences;

    // 本地化存储的名字
    private static final String SHAREDPREFERENCE_NAME = "sp_lzad_and_ocpc";

    //各广告平台的播放配置 (AdPlayDetailBean 列表的 json)
    private static final String AD_SHOW_CONFIG = "ad_show_config";
    //穿山甲、广点通各广告位的 id (Adids 的 json)
    private static final String AD_SHOW_IDS = "ad_show_ids";
    private static final String APP_NAME = "app_name";
    private static final String CSJ_APPID = "csj_appid";
    private static final String GDT_APPID = "gdt_appid";
    //穿山甲信息流广告位 id
    private static final String CSJ_XXL_ID = "csj_xxl_id";
    private static final String RANDOM_UUID = "random_uuid";
    //自有广告当天已展示的广告 id (json 数组), 后面接广告类型
    private static final String SHOW_LZ_AD_IDS = "show_lz_ad_ids_";
    //自有广告上次展示的时间, 后面接广告类型
    private static final String SHOW_LZ_AD_LAST_TIME = "show_lz_ad_last_time_";

    public static synchronized LzAdAndOcpcSharedPreferencesUtil getInstance(Context context) {
        if (mInstance == null) {
            mInstance = new LzAdAndOcpcSharedPreferencesUtil(context);
        }
        return mInstance;
    }

    private LzAdAndOcpcSharedPreferencesUtil(Context context) {
        // The application context is used, so the singleton doesn't hold on to an Activity.
        mSharedPreferences = context.getApplicationContext().getSharedPreferences(SHAREDPREFERENCE_NAME, Context.MODE_PRIVATE);
    }

    public String getAdShowConfig() {
        return mSharedPreferences.getString(AD_SHOW_CONFIG, "");
    }

    public void setAdShowConfig(String config) {
        // commit writes synchronously on the calling thread.
        mSharedPreferences.edit().putString(AD_SHOW_CONFIG, config).commit();
    }

    public String getAdShowIds() {
        return mSharedPreferences.getString(AD_SHOW_IDS, "");
    }

    public String getAppName() {
        return mSharedPreferences.getString(APP_NAME, "");
    }

    public String getCSJAppid() {
        return mSharedPreferences.getString(CSJ_APPID, "");
    }

    public String getGDTAppid() {
        return mSharedPreferences.getString(GDT_APPID, "");
    }

    public String getCsjXxlId() {
        return mSharedPreferences.getString(CSJ_XXL_ID, "");
    }

    /**
     * 本机的随机用户标识, 第一次取时生成并保存
     */
    public synchronized String getRandomUUID() {
        // Synchronized, so two first calls at once can't each generate and store a different id.
        String uuid = mSharedPreferences.getString(RANDOM_UUID, "");
        if (TextUtils.isEmpty(uuid)) {
            uuid = UUID.randomUUID().toString();
            mSharedPreferences.edit().putString(RANDOM_UUID, uuid).commit();
        }
        return uuid;
    }

    public String getShowLzAdIds(String type) {
        // Each ad type has its own key, e.g. type "jl" reads "show_lz_ad_ids_jl".
        return mSharedPreferences.getString(SHOW_LZ_AD_IDS + type, "");
    }

    public void setShowLzAdIds(String type, String ids) {
        mSharedPreferences.edit().putString(SHOW_LZ_AD_IDS + type, ids).commit();
    }

    public long getShowLzAdLastTime(String type) {
        // 0 when no ad of this type has been shown.
        return mSharedPreferences.getLong(SHOW_LZ_AD_LAST_TIME + type, 0);
    }

    public void setShowLzAdLastTime(String type, long time) {
        mSharedPreferences.edit().putLong(SHOW_LZ_AD_LAST_TIME + type, time).commit();
    }
}
