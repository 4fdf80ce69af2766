/*
 * Keeps a per-day cache of plan items for each arg in AccountManager. The items are stored as a
 * Gson JSON list under Key_Plan_Items+arg, and the save date (yyyy-MM-dd, device time) under
 * Key_Update_Plan_Items_date+arg. checkPlanItems reconciles fresh items with that cache,
 * updateLocalPlan overwrites it, and the two counters read it, treating a cache from another day
 * as empty. getIndexRandomXl separately picks one game code per day for the index page and caches
 * that choice as well.
 */
package com.lz.localgamesetfg.utils;

import android.content.Context;
import android.text.TextUtils;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.lz.localgamesetfg.bean.PlanBean;
import com.lz.public_library.utils.AccountManager;
import com.lz.public_library.utils.RandomUtils;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;

public class PlanUtil {
    private static final String Key_Plan_Items = "Key_Plan_Items";
    private static final String Key_Update_Plan_Items_date = "Key_Update_Plan_Items_date";

    /**
     * Returns null for null items, a null Gson or an empty arg. An empty cache, or one saved on an
     * earlier day, is replaced by items, which are returned unchanged. A cache with no saved date
     * counts as today's.
     */
    public static List<PlanBean.ItemsBean> checkPlanItems(Context context, List<PlanBean.ItemsBean> items, String arg, Gson mGson) {
        if (items == null || mGson == null || TextUtils.isEmpty(arg)) return null;
        String formatDate = new SimpleDateFormat("yyyy-MM-dd").format(new Date());
        String jsonStr = AccountManager.getInstance(context).getString(Key_Plan_Items + arg, "");
        if (TextUtils.isEmpty(jsonStr)) {
            AccountManager.getInstance(context).putString(Key_Update_Plan_Items_date+arg, formatDate);
            AccountManager.getInstance(context).putString(Key_Plan_Items+arg, mGson.toJson(items));
            return items;
        } else {//说明缓存了老数据
            String last_date_str = AccountManager.getInstance(context).getString(Key_Update_Plan_Items_date+arg, "");
            if (!TextUtils.isEmpty(last_date_str) && !formatDate.equals(last_date_str)) {
                AccountManager.getInstance(context).putString(Key_Update_Plan_Items_date+arg, formatDate);
                AccountManager.getInstance(context).putString(Key_Plan_Items+arg, mGson.toJson(items));
                return items;
            }
        }

        // For a same-day cache, a longer incoming list is merged and saved; otherwise the cached
        // list wins and items is discarded. Example: cache [cy, gs] with cy finished and incoming
        // [cy, gs, ss] gives [cy finished, gs, ss], saved as three items, while an incoming list
        // of two returns the cached two.
        List<PlanBean.ItemsBean> oldArray = mGson.fromJson(jsonStr, new TypeToken<List<PlanBean.ItemsBean>>() {}.getType());
        if (oldArray.size() < items.size()) {
            for (PlanBean.ItemsBean itemsBean : items) {
                String xlmode = itemsBean.getXlmode();
                String difflevel = itemsBean.getDifflevel();

                for (PlanBean.ItemsBean temp : oldArray) {
                    String xlmode_temp = temp.getXlmode();

                    // Only an incoming item with a non-empty xlmode and difflevel takes state from
                    // a cached item with the same xlmode, and a later match overwrites an earlier
                    // one.
                    if (!TextUtils.isEmpty(xlmode) && !TextUtils.isEmpty(difflevel) && xlmode.equals(xlmode_temp)) {
                        itemsBean.setXlmode(temp.getXlmode());
                        itemsBean.setDifflevel(temp.getDifflevel());
                        itemsBean.setRealMode(temp.getRealMode());
                        itemsBean.setFinish(temp.isFinish());
                        itemsBean.setCj(temp.getCj());
                    }
                }
            }
            AccountManager.getInstance(context).putString(Key_Update_Plan_Items_date+arg, formatDate);
            AccountManager.getInstance(context).putString(Key_Plan_Items+arg, mGson.toJson(items));
            return items;
        } else {
            return oldArray;
        }
    }

    /**
     * Counts finished items in today's cache; an empty cache or one from an earlier day gives 0.
     */
    public static int getFinishXlCnt(Context context, String arg, Gson mGson) {
        if (context == null || mGson == null || TextUtils.isEmpty(arg)) return 0;
        int finish = 0;
        String formatDate = new SimpleDateFormat("yyyy-MM-dd").format(new Date());
        String jsonStr = AccountManager.getInstance(context).getString(Key_Plan_Items+arg, "");
        if (TextUtils.isEmpty(jsonStr)) {
            return 0;
        } else {//说明缓存了老数据
            String last_date_str = AccountManager.getInstance(context).getString(Key_Update_Plan_Items_date+arg, "");
            if (!TextUtils.isEmpty(last_date_str) && !formatDate.equals(last_date_str)) {
                return 0;
            }
        }

        List<PlanBean.ItemsBean> oldArray = mGson.fromJson(jsonStr, new TypeToken<List<PlanBean.ItemsBean>>() {}.getType());
        for (PlanBean.ItemsBean itemsBean : oldArray) {
            if (itemsBean.isFinish()) {
                finish++;
            }
        }
        return finish;
    }

    /**
     * Returns the number of items in today's cache, or 0 when it is empty or from another day.
     */
    public static int getLocalToDayNeedXlCnt(Context context,String arg, Gson mGson) {
        if (context == null || mGson == null || TextUtils.isEmpty(arg)) return 0;
        String formatDate = new SimpleDateFormat("yyyy-MM-dd").format(new Date());
        String jsonStr = AccountManager.getInstance(context).getString(Key_Plan_Items+arg, "");
        if (TextUtils.isEmpty(jsonStr)) {
            return 0;
        } else {//说明缓存了老数据
            String last_date_str = AccountManager.getInstance(context).getString(Key_Update_Plan_Items_date+arg, "");
            if (!TextUtils.isEmpty(last_date_str) && !formatDate.equals(last_date_str)) {
                return 0;
            }
        }

        List<PlanBean.ItemsBean> oldArray = mGson.fromJson(jsonStr, new TypeToken<List<PlanBean.ItemsBean>>() {}.getType());
        return oldArray.size();
    }

    /**
     * Null or empty items store an empty string, which the readers then treat as no cache; the
     * date is stamped either way.
     */
    public static void updateLocalPlan(Context context, List<PlanBean.ItemsBean> items, String arg, Gson mGson) {
        if ( mGson == null || TextUtils.isEmpty(arg)) return;
        String str = "";
        if (items != null && items.size() > 0) {
            str = mGson.toJson(items);
        }
        String formatDate = new SimpleDateFormat("yyyy-MM-dd").format(new Date());
        AccountManager.getInstance(context).putString(Key_Update_Plan_Items_date+arg, formatDate);
        AccountManager.getInstance(context).putString(Key_Plan_Items+arg, str);
    }

    /**
     * Returns the same code all day: the first call on a date picks and saves one, and later calls
     * that date return the saved code. A null context gives cy without touching storage.
     */
    public static String getIndexRandomXl(Context context) {
        if(context == null) return "cy";

        String cy = "cy";
        String gs = "gs";
        String ss = "ss";
        String zc = "zc";
        String mw = "mw";
        String get_xl ="cy";

        String formatDate = new SimpleDateFormat("yyyy-MM-dd").format(new Date());
        String xl = AccountManager.getInstance(context).getString("key_index_random_xl_scene_", "");
        String time = AccountManager.getInstance(context).getString("key_index_random_xl_time_", "");
        if(!TextUtils.isEmpty(time) && time.equals(formatDate)){
            return xl;
        }
        int randomXl = RandomUtils.getRandom(1, 5);
        // Values 1 to 5 map to cy, gs, ss, zc and mw; any other value keeps cy.
        switch (randomXl){
            case 1:
                get_xl = cy;
                break;
            case 2:
                get_xl = gs;
                break;
            case 3:
                get_xl = ss;
                break;
            case 4:
                get_xl = zc;
                break;
            case 5:
                get_xl = mw;
                break;
        }
        AccountManager.getInstance(context).putString("key_index_random_xl_time_", formatDate);
        AccountManager.getInstance(context).putString("key_index_random_xl_scene_", get_xl);
        return get_xl;
    }
}
