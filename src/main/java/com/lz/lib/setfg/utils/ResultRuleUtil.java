/*
 * Grades a timed attempt at one of several games into excellent, good, pass or fail by comparing
 * its elapsed time against hard-coded millisecond thresholds, and turns that grade into a score
 * string. The user's age is stored once through SharedPreferencesUtil and read back by
 * getResultTypeBean, which returns a NONE result while no age is set. Otherwise it delegates to
 * getResultTypeBeanByAge, which picks the thresholds by game code, board or level string and age
 * band, builds display rules and classifies the time. getCj_Pj_FromResultTypeBean then maps the
 * grade and the time to a fraction between 0 and 1 within that grade's quarter of the range.
 */
package com.lz.lib.setfg.utils;

import android.content.Context;

import com.lz.public_library.utils.SharedPreferencesUtil;

/**
 * 结果规则工具类
 */
public class ResultRuleUtil {

    /**
     * 结果类型
     */
    public enum ResultType{
        /**无结果类型*/
        NONE,
        /**不合格*/
        BU_HE_GE,
        /**合格*/
        HE_GE,
        /**良好*/
        LIANG_HAO,
        /**优秀*/
        YOU_XIU
    }

    /**
     * Shared preference key read and written only by getAge and setAge, so both always refer to
     * the same stored value.
     */
    private static final String KEY_AGE ="result_age";

    /**
     * 设置年龄
     */
    public static void setAge(Context context,int age){
        // No range check is made here, so a negative age stored this way is later treated the same
        // as no age at all.
        SharedPreferencesUtil.getInstance(context).putInt(KEY_AGE,age);
    }

    /**
     * 获取年龄，未设置时为 -1
     */
    public static int getAge(Context context){
        // The -1 default is what getResultTypeBean tests for with age < 0; any negative value,
        // stored or default, counts as unset.
        return SharedPreferencesUtil.getInstance(context).getInt(KEY_AGE,-1);
    }

    /**
     * Result of one grading: three threshold times in milliseconds, their display rule strings,
     * the signed distance from the excellent threshold and the grade. Only getResultTypeBeanByAge
     * fills every field; the NONE bean from getResultTypeBean has zero times and null rule
     * strings.
     */
    public static class ResultTypeBean{




        /**优秀时间*/
        private long youXiuTime;
        /**良好时间*/
        private long liangHaoTime;
        /**合格时间*/
        private long heGeTime;
        /**具体用时减去优秀时间*/
        private long cutYouXiuTime;
        /**优秀时间规则，比如 60s内*/
        private String youXiuRule;
        /**良好时间规则，比如 61-75s*/
        private String liangHaoRule;
        /**合格时间规则，比如 120秒*/
        private String heGeRule;
        /**结果类型*/
        private ResultType resultType;


        /**
         * Milliseconds, as set by getResultTypeBeanByAge; zero when the game or type string
         * matched no table, or when the bean carries ResultType.NONE.
         */
        public long getYouXiuTime() {
            return youXiuTime;
        }

        public void setYouXiuTime(long youXiuTime) {
            this.youXiuTime = youXiuTime;
        }

        public long getLiangHaoTime() {
            return liangHaoTime;
        }

        public void setLiangHaoTime(long liangHaoTime) {
            this.liangHaoTime = liangHaoTime;
        }

        public long getHeGeTime() {
            return heGeTime;
        }

        public void setHeGeTime(long heGeTime) {
            this.heGeTime = heGeTime;
        }

        public String getYouXiuRule() {
            return youXiuRule;
        }

        public void setYouXiuRule(String youXiuRule) {
            this.youXiuRule = youXiuRule;
        }

        public String getLiangHaoRule() {
            return liangHaoRule;
        }

        public void setLiangHaoRule(String liangHaoRule) {
            this.liangHaoRule = liangHaoRule;
        }

        public String getHeGeRule() {
            return heGeRule;
        }

        public void setHeGeRule(String heGeRule) {
            this.heGeRule = heGeRule;
        }

        public ResultType getResultType() {
            return resultType;
        }

        public void setResultType(ResultType resultType) {
            this.resultType = resultType;
        }
        /**
         * Elapsed time minus the excellent threshold, in milliseconds; negative when the attempt
         * beat the threshold, e.g. 8000 ms against 10000 ms gives -2000.
         */
        public long getCutYouXiuTime() {
            return cutYouXiuTime;
        }

        public void setCutYouXiuTime(long cutYouXiuTime) {
            this.cutYouXiuTime = cutYouXiuTime;
        }
    }

    /**
     * Entry point that uses the stored age; time is the elapsed time in milliseconds, and game and
     * type are passed through unchanged to getResultTypeBeanByAge.
     */
    public static ResultTypeBean getResultTypeBean(Context context,String game,String type,long time){
        // Read on every call, so a later setAge takes effect on the next grading without any
        // cached state.
        int age = getAge(context);
        // With no age the grade cannot be chosen, so the caller gets a bare NONE bean;
        // getCj_Pj_FromResultTypeBean handles this case by regrading with the adult table.
        if(age<0){
            ResultTypeBean bean = new ResultTypeBean();
            bean.setResultType(ResultType.NONE);
            return bean;
        }
        return getResultTypeBeanByAge(game,age,type,time);
    }

    /**
     * Selects three ascending thresholds (excellent, good, pass) by game, type and age, then
     * classifies time against them with inclusive upper bounds. Example: game "dx", type "3 x 3",
     * age 8 gives 10000, 12000 and 24000 ms; time 11500 is above 10000 but not above 12000, so the
     * grade is LIANG_HAO and cutYouXiuTime is 1500.
     */
    public static ResultTypeBean getResultTypeBeanByAge(String game, int age, String type, long time){

        // These stay 0 when the game code or type string matches no branch. Then any positive time
        // grades as BU_HE_GE, a time of 0 or less grades as YOU_XIU, and the rules read "0s内",
        // "1-0s" and "0秒".
        long 优秀 = 0;
        long 良好 = 0;
        long 合格 = 0;
        // Game codes are compared exactly and are case-sensitive; null or unknown codes fall
        // through every branch to the zero thresholds.
        if("dx".equals(game)){
            // Grid games use type strings with spaces around the x, such as "3 x 3"; "3x3" would
            // match nothing.
            if("3 x 3".equals(type)){
                // Age bands use inclusive upper bounds checked in ascending order, so the first
                // bound that is not exceeded wins. A negative age passed straight to
                // getResultTypeBeanByAge also lands in this youngest band.
                if (age <= 5) {//       0-5周岁
                    优秀 = 11 * 1000;
                    良好 = 15 * 1000;
                    合格 = 25 * 1000;
                } else if (age <= 10) {//6-10周岁
                    优秀 = 10 * 1000;
                    良好 = 12 * 1000;
                    合格 = 24 * 1000;
                }else if (age <= 17) {//11-17周岁
                    优秀 = 5 * 1000;
                    良好 = 10 * 1000;
                    合格 = 18 * 1000;
                }else{
                    优秀 = 4 * 1000;
                    良好 = 8 * 1000;
                    合格 = 15 * 1000;
                }
            }else if("4 x 4".equals(type)){
                if (age <= 5) {//       0-5周岁
                    优秀 = 19 * 1000;
                    良好 = 24 * 1000;
                    合格 = 36 * 1000;
                } else if (age <= 10) {//6-10周岁
                    优秀 = 17 * 1000;
                    良好 = 22 * 1000;
                    合格 = 30 * 1000;
                }else if (age <= 17) {//11-17周岁
                    优秀 = 14 * 1000;
                    良好 = 20 * 1000;
                    合格 = 24 * 1000;
                }else{
                    优秀 = 12 * 1000;
                    良好 = 19 * 1000;
                    合格 = 20 * 1000;
                }
            }else if("5 x 5".equals(type)){
                // From 5 x 5 on, the band edges move: here they are 6, 11 and 17 instead of 5, 10
                // and 17.
                if (age <= 6) {//       0-6周岁
                    优秀 = 42 * 1000;
                    良好 = 54 * 1000;
                    合格 = 70 * 1000;
                } else if (age <= 11) {//7-11周岁
                    优秀 = 34 * 1000;
                    良好 = 41 * 1000;
                    合格 = 54 * 1000;
                }else if (age <= 17) {//12-17周岁
                    优秀 = 18 * 1000;
                    良好 = 23 * 1000;
                    合格 = 36 * 1000;
                }else{
                    优秀 = 16 * 1000;
                    良好 = 19 * 1000;
                    合格 = 24 * 1000;
                }
            }else if("6 x 6".equals(type)){
                // 6 x 6 bands split at 8, 12 and 17, so a 10-year-old falls in the second band
                // here but in the third band for 5 x 5.
                if (age <= 8) {//       0-8周岁
                    优秀 = 49 * 1000;
                    良好 = 56 * 1000;
                    合格 = 62* 1000;
                } else if (age <= 12) {//9-12周岁
                    优秀 = 42 * 1000;
                    良好 = 49 * 1000;
                    合格 = 58 * 1000;
                }else if (age <= 17) {//13-17周岁
                    优秀 = 34 * 1000;
                    良好 = 42 * 1000;
                    合格 = 50 * 1000;
                }else{
                    优秀 = 25 * 1000;
                    良好 = 32 * 1000;
                    合格 = 43 * 1000;
                }
            }else if("7 x 7".equals(type)){
                // 7 x 7 and 8 x 8 have only three bands: up to 12, 13 to 17, and 18 and over.
                if (age <= 12) {//       0-12周岁
                    优秀 = 56 * 1000;
                    良好 = 62 * 1000;
                    合格 = 72* 1000;
                } else if (age <= 17) {//13-17周岁
                    优秀 = 49 * 1000;
                    良好 = 58 * 1000;
                    合格 = 66 * 1000;
                }else{
                    优秀 = 42 * 1000;
                    良好 = 50 * 1000;
                    合格 = 60 * 1000;
                }
            }else if("8 x 8".equals(type)){
                if (age <= 12) {//       0-12周岁
                    优秀 = 74 * 1000;
                    良好 = 82 * 1000;
                    合格 = 90* 1000;
                } else if (age <= 17) {//13-17周岁
                    优秀 = 65 * 1000;
                    良好 = 74 * 1000;
                    合格 = 84 * 1000;
                }else{
                    优秀 = 55 * 1000;
                    良好 = 65 * 1000;
                    合格 = 78 * 1000;
                }
            }
        }else if("jd".equals(game)){

            // Same size strings and age bands as "dx", with shorter times in every cell.
            if("3 x 3".equals(type)){
                if (age <= 5) {//       0-5周岁
                    优秀 = 9 * 1000;
                    良好 = 12 * 1000;
                    合格 = 20 * 1000;
                } else if (age <= 10) {//6-10周岁
                    优秀 = 8 * 1000;
                    良好 = 10 * 1000;
                    合格 = 15 * 1000;
                }else if (age <= 17) {//11-17周岁
                    优秀 = 6 * 1000;
                    良好 = 9 * 1000;
                    合格 = 14 * 1000;
                }else{
                    优秀 = 5 * 1000;
                    良好 = 8 * 1000;
                    合格 = 12 * 1000;
                }
            }else if("4 x 4".equals(type)){
                if (age <= 5) {//       0-5周岁
                    优秀 = 16 * 1000;
                    良好 = 20 * 1000;
                    合格 = 30 * 1000;
                } else if (age <= 10) {//6-10周岁
                    优秀 = 14 * 1000;
                    良好 = 18 * 1000;
                    合格 = 25 * 1000;
                }else if (age <= 17) {//11-17周岁
                    优秀 = 12 * 1000;
                    良好 = 17 * 1000;
                    合格 = 20 * 1000;
                }else{
                    优秀 = 10 * 1000;
                    良好 = 16 * 1000;
                    合格 = 17 * 1000;
                }
            }else if("5 x 5".equals(type)){
                if (age <= 6) {//       0-6周岁
                    优秀 = 35 * 1000;
                    良好 = 45 * 1000;
                    合格 = 58 * 1000;
                } else if (age <= 11) {//7-11周岁
                    优秀 = 28 * 1000;
                    良好 = 34 * 1000;
                    合格 = 45 * 1000;
                }else if (age <= 17) {//12-17周岁
                    优秀 = 15 * 1000;
                    良好 = 19 * 1000;
                    合格 = 30 * 1000;
                }else{
                    优秀 = 13 * 1000;
                    良好 = 16 * 1000;
                    合格 = 20 * 1000;
                }
            }else if("6 x 6".equals(type)){
                if (age <= 8) {//       0-8周岁
                    优秀 = 41 * 1000;
                    良好 = 47 * 1000;
                    合格 = 52* 1000;
                } else if (age <= 12) {//9-12周岁
                    优秀 = 35 * 1000;
                    良好 = 41 * 1000;
                    合格 = 48 * 1000;
                }else if (age <= 17) {//13-17周岁
                    优秀 = 28 * 1000;
                    良好 = 35 * 1000;
                    合格 = 42 * 1000;
                }else{
                    优秀 = 21 * 1000;
                    良好 = 27 * 1000;
                    合格 = 36 * 1000;
                }
            }else if("7 x 7".equals(type)){
                if (age <= 12) {//       0-12周岁
                    优秀 = 47 * 1000;
                    良好 = 52 * 1000;
                    合格 = 60* 1000;
                } else if (age <= 17) {//13-17周岁
                    优秀 = 41 * 1000;
                    良好 = 48 * 1000;
                    合格 = 55 * 1000;
                }else{
                    优秀 = 35 * 1000;
                    良好 = 42 * 1000;
                    合格 = 50 * 1000;
                }
            }else if("8 x 8".equals(type)){
                if (age <= 12) {//       0-12周岁
                    优秀 = 62 * 1000;
                    良好 = 68 * 1000;
                    合格 = 75* 1000;
                } else if (age <= 17) {//13-17周岁
                    优秀 = 54 * 1000;
                    良好 = 62 * 1000;
                    合格 = 70 * 1000;
                }else{
                    优秀 = 46 * 1000;
                    良好 = 54 * 1000;
                    合格 = 65 * 1000;
                }
            }
        }else if("zm".equals(game)){
            // "zm" covers 3 x 3 to 7 x 7 only, with the same numbers as "dx"; an "8 x 8" type here
            // keeps the zero thresholds.
            if("3 x 3".equals(type)){
                if (age <= 5) {//       0-5周岁
                    优秀 = 11 * 1000;
                    良好 = 15 * 1000;
                    合格 = 25 * 1000;
                } else if (age <= 10) {//6-10周岁
                    优秀 = 10 * 1000;
                    良好 = 12 * 1000;
                    合格 = 24 * 1000;
                }else if (age <= 17) {//11-17周岁
                    优秀 = 5 * 1000;
                    良好 = 10 * 1000;
                    合格 = 18 * 1000;
                }else{
                    优秀 = 4 * 1000;
                    良好 = 8 * 1000;
                    合格 = 15 * 1000;
                }
            }else if("4 x 4".equals(type)){
                if (age <= 5) {//       0-5周岁
                    优秀 = 19 * 1000;
                    良好 = 24 * 1000;
                    合格 = 36 * 1000;
                } else if (age <= 10) {//6-10周岁
                    优秀 = 17 * 1000;
                    良好 = 22 * 1000;
                    合格 = 30 * 1000;
                }else if (age <= 17) {//11-17周岁
                    优秀 = 14 * 1000;
                    良好 = 20 * 1000;
                    合格 = 24 * 1000;
                }else{
                    优秀 = 12 * 1000;
                    良好 = 19 * 1000;
                    合格 = 20 * 1000;
                }
            }else if("5 x 5".equals(type)){
                if (age <= 6) {//       0-6周岁
                    优秀 = 42 * 1000;
                    良好 = 54 * 1000;
                    合格 = 70 * 1000;
                } else if (age <= 11) {//7-11周岁
                    优秀 = 34 * 1000;
                    良好 = 41 * 1000;
                    合格 = 54 * 1000;
                }else if (age <= 17) {//12-17周岁
                    优秀 = 18 * 1000;
                    良好 = 23 * 1000;
                    合格 = 36 * 1000;
                }else{
                    优秀 = 16 * 1000;
                    良好 = 19 * 1000;
                    合格 = 24 * 1000;
                }
            }else if("6 x 6".equals(type)){
                if (age <= 8) {//       0-8周岁
                    优秀 = 49 * 1000;
                    良好 = 56 * 1000;
                    合格 = 62* 1000;
                } else if (age <= 12) {//9-12周岁
                    优秀 = 42 * 1000;
                    良好 = 49 * 1000;
                    合格 = 58 * 1000;
                }else if (age <= 17) {//13-17周岁
                    优秀 = 34 * 1000;
                    良好 = 42 * 1000;
                    合格 = 50 * 1000;
                }else{
                    优秀 = 25 * 1000;
                    良好 = 32 * 1000;
                    合格 = 43 * 1000;
                }
            }else if("7 x 7".equals(type)){
                if (age <= 12) {//       0-12周岁
                    优秀 = 56 * 1000;
                    良好 = 62 * 1000;
                    合格 = 72* 1000;
                } else if (age <= 17) {//13-17周岁
                    优秀 = 49 * 1000;
                    良好 = 58 * 1000;
                    合格 = 66 * 1000;
                }else{
                    优秀 = 42 * 1000;
                    良好 = 50 * 1000;
                    合格 = 60 * 1000;
                }
            }
        }else if("dl".equals(game)){
            // "dl" has all six grid sizes, with longer times than "dx" in every cell.
            if("3 x 3".equals(type)){
                if (age <= 5) {//       0-5周岁
                    优秀 = 14 * 1000;
                    良好 = 18 * 1000;
                    合格 = 30 * 1000;
                } else if (age <= 10) {//6-10周岁
                    优秀 = 12 * 1000;
                    良好 = 15 * 1000;
                    合格 = 30 * 1000;
                }else if (age <= 17) {//11-17周岁
                    优秀 = 6 * 1000;
                    良好 = 12 * 1000;
                    合格 = 23 * 1000;
                }else{
                    优秀 = 5 * 1000;
                    良好 = 11 * 1000;
                    合格 = 18 * 1000;
                }
            }else if("4 x 4".equals(type)){
                if (age <= 5) {//       0-5周岁
                    优秀 = 24 * 1000;
                    良好 = 30 * 1000;
                    合格 = 45 * 1000;
                } else if (age <= 10) {//6-10周岁
                    优秀 = 21 * 1000;
                    良好 = 27 * 1000;
                    合格 = 38 * 1000;
                }else if (age <= 17) {//11-17周岁
                    优秀 = 18 * 1000;
                    良好 = 26 * 1000;
                    合格 = 30 * 1000;
                }else{
                    优秀 = 15 * 1000;
                    良好 = 24 * 1000;
                    合格 = 26 * 1000;
                }
            }else if("5 x 5".equals(type)){
                if (age <= 6) {//       0-6周岁
                    优秀 = 53 * 1000;
                    良好 = 68 * 1000;
                    合格 = 87 * 1000;
                } else if (age <= 11) {//7-11周岁
                    优秀 = 42 * 1000;
                    良好 = 51 * 1000;
                    合格 = 68 * 1000;
                }else if (age <= 17) {//12-17周岁
                    优秀 = 23 * 1000;
                    良好 = 29 * 1000;
                    合格 = 45 * 1000;
                }else{
                    优秀 = 20 * 1000;
                    良好 = 24 * 1000;
                    合格 = 30 * 1000;
                }
            }else if("6 x 6".equals(type)){
                if (age <= 8) {//       0-8周岁
                    优秀 = 62 * 1000;
                    良好 = 71 * 1000;
                    合格 = 78* 1000;
                } else if (age <= 12) {//9-12周岁
                    优秀 = 53 * 1000;
                    良好 = 62 * 1000;
                    合格 = 72 * 1000;
                }else if (age <= 17) {//13-17周岁
                    优秀 = 42 * 1000;
                    良好 = 53 * 1000;
                    合格 = 63 * 1000;
                }else{
                    优秀 = 32 * 1000;
                    良好 = 41 * 1000;
                    合格 = 54 * 1000;
                }
            }else if("7 x 7".equals(type)){
                if (age <= 12) {//       0-12周岁
                    优秀 = 71 * 1000;
                    良好 = 78 * 1000;
                    合格 = 90* 1000;
                } else if (age <= 17) {//13-17周岁
                    优秀 = 62 * 1000;
                    良好 = 72 * 1000;
                    合格 = 83 * 1000;
                }else{
                    优秀 = 53 * 1000;
                    良好 = 63 * 1000;
                    合格 = 75 * 1000;
                }
            }else if("8 x 8".equals(type)){
                if (age <= 12) {//       0-12周岁
                    优秀 = 93 * 1000;
                    良好 = 102 * 1000;
                    合格 = 113* 1000;
                } else if (age <= 17) {//13-17周岁
                    优秀 = 81 * 1000;
                    良好 = 93 * 1000;
                    合格 = 105 * 1000;
                }else{
                    优秀 = 69 * 1000;
                    良好 = 81 * 1000;
                    合格 = 98 * 1000;
                }
            }
        }else if("jdan".equals(game)){
            // "jdan" has all six grid sizes, with the shortest times of the grid games in most
            // cells.
            if("3 x 3".equals(type)){
                if (age <= 5) {//       0-5周岁
                    优秀 = 7 * 1000;
                    良好 = 9 * 1000;
                    合格 = 16 * 1000;
                } else if (age <= 10) {//6-10周岁
                    优秀 = 6 * 1000;
                    良好 = 8 * 1000;
                    合格 = 16 * 1000;
                }else if (age <= 17) {//11-17周岁
                    优秀 = 3 * 1000;
                    良好 = 6 * 1000;
                    合格 = 12 * 1000;
                }else{
                    优秀 = 2 * 1000;
                    良好 = 5 * 1000;
                    合格 = 9 * 1000;
                }
            }else if("4 x 4".equals(type)){
                if (age <= 5) {//       0-5周岁
                    优秀 = 13 * 1000;
                    良好 = 16 * 1000;
                    合格 = 24 * 1000;
                } else if (age <= 10) {//6-10周岁
                    优秀 = 11 * 1000;
                    良好 = 14 * 1000;
                    合格 = 20 * 1000;
                }else if (age <= 17) {//11-17周岁
                    优秀 = 9 * 1000;
                    良好 = 13 * 1000;
                    合格 = 16 * 1000;
                }else{
                    优秀 = 8 * 1000;
                    良好 = 12 * 1000;
                    合格 = 13 * 1000;
                }
            }else if("5 x 5".equals(type)){
                if (age <= 6) {//       0-6周岁
                    优秀 = 28 * 1000;
                    良好 = 36 * 1000;
                    合格 = 46 * 1000;
                } else if (age <= 11) {//7-11周岁
                    优秀 = 22 * 1000;
                    良好 = 27 * 1000;
                    合格 = 36 * 1000;
                }else if (age <= 17) {//12-17周岁
                    优秀 = 12 * 1000;
                    良好 = 15 * 1000;
                    合格 = 24 * 1000;
                }else{
                    优秀 = 10 * 1000;
                    良好 = 13 * 1000;
                    合格 = 16 * 1000;
                }
            }else if("6 x 6".equals(type)){
                if (age <= 8) {//       0-8周岁
                    优秀 = 33 * 1000;
                    良好 = 38 * 1000;
                    合格 = 42 * 1000;
                } else if (age <= 12) {//9-12周岁
                    优秀 = 28 * 1000;
                    良好 = 33 * 1000;
                    合格 = 38 * 1000;
                }else if (age <= 17) {//13-17周岁
                    优秀 = 22 * 1000;
                    良好 = 28 * 1000;
                    合格 = 34 * 1000;
                }else{
                    优秀 = 17 * 1000;
                    良好 = 22 * 1000;
                    合格 = 29 * 1000;
                }
            }else if("7 x 7".equals(type)){
                if (age <= 12) {//       0-12周岁
                    优秀 = 38 * 1000;
                    良好 = 42 * 1000;
                    合格 = 48 * 1000;
                } else if (age <= 17) {//13-17周岁
                    优秀 = 33 * 1000;
                    良好 = 38 * 1000;
                    合格 = 44 * 1000;
                }else{
                    优秀 = 28 * 1000;
                    良好 = 34 * 1000;
                    合格 = 40 * 1000;
                }
            }else if("8 x 8".equals(type)){
                if (age <= 12) {//       0-12周岁
                    优秀 = 50 * 1000;
                    良好 = 55 * 1000;
                    合格 = 60* 1000;
                } else if (age <= 17) {//13-17周岁
                    优秀 = 43 * 1000;
                    良好 = 50 * 1000;
                    合格 = 56 * 1000;
                }else{
                    优秀 = 37 * 1000;
                    良好 = 43 * 1000;
                    合格 = 52 * 1000;
                }
            }
        }else if("js".equals(game)){
            // Like "zm", "js" stops at 7 x 7 and repeats the "dx" values.
            if("3 x 3".equals(type)){
                if (age <= 5) {//       0-5周岁
                    优秀 = 11 * 1000;
                    良好 = 15 * 1000;
                    合格 = 25 * 1000;
                } else if (age <= 10) {//6-10周岁
                    优秀 = 10 * 1000;
                    良好 = 12 * 1000;
                    合格 = 24 * 1000;
                }else if (age <= 17) {//11-17周岁
                    优秀 = 5 * 1000;
                    良好 = 10 * 1000;
                    合格 = 18 * 1000;
                }else{
                    优秀 = 4 * 1000;
                    良好 = 8 * 1000;
                    合格 = 15 * 1000;
                }
            }else if("4 x 4".equals(type)){
                if (age <= 5) {//       0-5周岁
                    优秀 = 19 * 1000;
                    良好 = 24 * 1000;
                    合格 = 36 * 1000;
                } else if (age <= 10) {//6-10周岁
                    优秀 = 17 * 1000;
                    良好 = 22 * 1000;
                    合格 = 30 * 1000;
                }else if (age <= 17) {//11-17周岁
                    优秀 = 14 * 1000;
                    良好 = 20 * 1000;
                    合格 = 24 * 1000;
                }else{
                    优秀 = 12 * 1000;
                    良好 = 19 * 1000;
                    合格 = 20 * 1000;
                }
            }else if("5 x 5".equals(type)){
                if (age <= 6) {//       0-6周岁
                    优秀 = 42 * 1000;
                    良好 = 54 * 1000;
                    合格 = 70 * 1000;
                } else if (age <= 11) {//7-11周岁
                    优秀 = 34 * 1000;
                    良好 = 41 * 1000;
                    合格 = 54 * 1000;
                }else if (age <= 17) {//12-17周岁
                    优秀 = 18 * 1000;
                    良好 = 23 * 1000;
                    合格 = 36 * 1000;
                }else{
                    优秀 = 16 * 1000;
                    良好 = 19 * 1000;
                    合格 = 24 * 1000;
                }
            }else if("6 x 6".equals(type)){
                if (age <= 8) {//       0-8周岁
                    优秀 = 49 * 1000;
                    良好 = 56 * 1000;
                    合格 = 62 * 1000;
                } else if (age <= 12) {//9-12周岁
                    优秀 = 42 * 1000;
                    良好 = 49 * 1000;
                    合格 = 58 * 1000;
                }else if (age <= 17) {//13-17周岁
                    优秀 = 34 * 1000;
                    良好 = 42 * 1000;
                    合格 = 50 * 1000;
                }else{
                    优秀 = 25 * 1000;
                    良好 = 32 * 1000;
                    合格 = 43 * 1000;
                }
            }else if("7 x 7".equals(type)){
                if (age <= 12) {//       0-12周岁
                    优秀 = 56 * 1000;
                    良好 = 62 * 1000;
                    合格 = 72 * 1000;
                } else if (age <= 17) {//13-17周岁
                    优秀 = 49 * 1000;
                    良好 = 58 * 1000;
                    合格 = 66 * 1000;
                }else{
                    优秀 = 42 * 1000;
                    良好 = 50 * 1000;
                    合格 = 60 * 1000;
                }
            }
        }else if("cy".equals(game)){
            // "cy" and "gs" use bare numbers as type strings, "3" to "6" here, so a spaced grid
            // string matches nothing for these games.
            if("3".equals(type)){
                if (age <= 6) {//       0-6周岁
                    优秀 = 35 * 1000;
                    良好 = 50 * 1000;
                    合格 = 70 * 1000;
                } else if (age <= 10) {//7-10周岁
                    优秀 = 20 * 1000;
                    良好 = 32 * 1000;
                    合格 = 48 * 1000;
                }else if (age <= 17) {//11-17周岁
                    优秀 = 14 * 1000;
                    良好 = 24 * 1000;
                    合格 = 36 * 1000;
                }else{
                    优秀 = 12 * 1000;
                    良好 = 20 * 1000;
                    合格 = 32 * 1000;
                }
            }else if("4".equals(type)){
                if (age <= 8) {//       0-8周岁
                    优秀 = 50 * 1000;
                    良好 = 70 * 1000;
                    合格 = 95 * 1000;
                } else if (age <= 12) {//9-12周岁
                    优秀 = 30 * 1000;
                    良好 = 45 * 1000;
                    合格 = 65 * 1000;
                }else if (age <= 17) {//13-17周岁
                    优秀 = 20 * 1000;
                    良好 = 32 * 1000;
                    合格 = 48 * 1000;
                }else{
                    优秀 = 18 * 1000;
                    良好 = 28 * 1000;
                    合格 = 42 * 1000;
                }
            }else if("5".equals(type)){
                // This level splits ages at 10, 14 and 17, different from every other table.
                if (age <= 10) {//       0-10周岁
                    优秀 = 75 * 1000;
                    良好 = 105 * 1000;
                    合格 = 140 * 1000;
                } else if (age <= 14) {//11-14周岁
                    优秀 = 45 * 1000;
                    良好 = 65 * 1000;
                    合格 = 90 * 1000;
                }else if (age <= 17) {//15-17周岁
                    优秀 = 32 * 1000;
                    良好 = 45 * 1000;
                    合格 = 70 * 1000;
                }else{
                    优秀 = 28 * 1000;
                    良好 = 42 * 1000;
                    合格 = 62 * 1000;
                }
            }else if("6".equals(type)){
                // Only three bands for this level: up to 12, 13 to 17, and adult.
                if (age <= 12) {//       0-12周岁
                    优秀 = 100 * 1000;
                    良好 = 140 * 1000;
                    合格 = 190 * 1000;
                } else if (age <= 17) {//13-17周岁
                    优秀 = 65 * 1000;
                    良好 = 92 * 1000;
                    合格 = 130 * 1000;
                }else{
                    优秀 = 55 * 1000;
                    良好 = 80 * 1000;
                    合格 = 115 * 1000;
                }
            }
        }else if("gs".equals(game)){
            // "gs" defines only types "3" and "4"; any other type keeps the zero thresholds.
            if("3".equals(type)){
                if (age <= 8) {//       0-8周岁
                    优秀 = 45 * 1000;
                    良好 = 65 * 1000;
                    合格 = 90 * 1000;
                } else if (age <= 12) {//9-12周岁
                    优秀 = 30 * 1000;
                    良好 = 45 * 1000;
                    合格 = 65 * 1000;
                }else if (age <= 17) {//13-17周岁
                    优秀 = 22 * 1000;
                    良好 = 35 * 1000;
                    合格 = 50 * 1000;
                }else{
                    优秀 = 18 * 1000;
                    良好 = 28 * 1000;
                    合格 = 42 * 1000;
                }
            }else if("4".equals(type)){
                if (age <= 8) {//       0-8周岁
                    优秀 = 65 * 1000;
                    良好 = 90 * 1000;
                    合格 = 125 * 1000;
                } else if (age <= 12) {//9-12周岁
                    优秀 = 45 * 1000;
                    良好 = 65 * 1000;
                    合格 = 90 * 1000;
                }else if (age <= 17) {//13-17周岁
                    优秀 = 35 * 1000;
                    良好 = 50 * 1000;
                    合格 = 72 * 1000;
                }else{
                    优秀 = 28 * 1000;
                    良好 = 42 * 1000;
                    合格 = 60 * 1000;
                }
            }
        }
        // Integer division drops the milliseconds; every threshold above is a whole number of
        // seconds, so no part is lost for the shown tables.
        long 优秀_15 = (优秀/1000);
        long 良好_15 = (良好/1000);
        long 合格_15 = (合格/1000);
        // With 10000, 12000 and 24000 ms these give "10s内", "11-12s" and "24秒"; the good range
        // starts one second after the excellent bound.
        String youXiuRule = 优秀_15+"s内";
        String liangHaoRule = (优秀_15+1)+"-"+良好_15+"s";
        String heGeRule = 合格_15+"秒";
        ResultTypeBean typeBean = new ResultTypeBean();
        typeBean.setYouXiuRule(youXiuRule);
        typeBean.setLiangHaoRule(liangHaoRule);
        typeBean.setHeGeRule(heGeRule);
        // Computed before grading and from the raw time, so it is negative for excellent results
        // and positive for all slower ones.
        typeBean.setCutYouXiuTime(time-优秀);
        // The order of checks matters: since the thresholds ascend, testing excellent first gives
        // each time the best grade whose bound it meets, and a time exactly on a bound gets that
        // grade.
        if(time<=优秀){
            typeBean.setResultType(ResultType.YOU_XIU);
        }else if(time<=良好){
            typeBean.setResultType(ResultType.LIANG_HAO);
        }else if(time<=合格){
            typeBean.setResultType(ResultType.HE_GE);
        }else{
            typeBean.setResultType(ResultType.BU_HE_GE);
        }
        // The raw thresholds are stored so that getCj_Pj_FromResultTypeBean can interpolate within
        // the band without looking the table up again.
        typeBean.setYouXiuTime(优秀);
        typeBean.setLiangHaoTime(良好);
        typeBean.setHeGeTime(合格);
        return typeBean;
    }

    /**
     * 是否有解析
     */
    public static boolean hasJieXi(String game) {
        // True for exactly the eight game codes that getResultTypeBeanByAge has tables for; it
        // does not check whether a given type string exists for that game.
        return "jd".equals(game)||"jdan".equals(game)||"dx".equals(game)||"dl".equals(game)||"js".equals(game)||"zm".equals(game)||"cy".equals(game)||"gs".equals(game);
    }

    /**
    * 使用结果类型得到 的评分
    */
    public static String getCj_Pj_FromResultTypeBean(String game,long time,String type,ResultTypeBean typeBean){
        // "0" is returned for a missing bean, a failing grade and any grade not handled below;
        // other results use Float.toString formatting such as "0.88" or "1.0".
        String pj = "0";
        // The null check must come first, because getResultType is then called on typeBean.
        if(typeBean==null || typeBean.getResultType()==ResultRuleUtil.ResultType.BU_HE_GE){
            return pj;
        }
        try{
            // With no stored age the caller's time is graded against the adult (18 and over)
            // table, so a score is still produced; game, type and time are only read for this
            // regrade and the formulas below.
            if(typeBean.getResultType()==ResultType.NONE){
                // The regraded bean may be BU_HE_GE, which then falls to the final else and yields
                // "0".
                typeBean = getResultTypeBeanByAge(game,18,type,time);
            }

            // The formulas use the time argument rather than a time stored in the bean, so the
            // caller must pass the same time that produced the bean.
            long YOU_XIU_TIME = typeBean.getYouXiuTime();
            long LIANG_HAO_TIME = typeBean.getLiangHaoTime();
            long HE_GE_TIME = typeBean.getHeGeTime();
            if(typeBean.getResultType()==ResultRuleUtil.ResultType.YOU_XIU){
                // Excellent maps linearly onto 0.75 to 1.0, with faster being higher, rounded to
                // two decimals. Example: threshold 10000, time 5000 gives 0.75 + 0.5 × 0.25 =
                // 0.875, round(87.5) = 88, giving "0.88"; time 0 gives "1.0".
                pj = "" + (Math.round((0.75f+(1-(float)time/(float)YOU_XIU_TIME)*0.25f)*100f)/100f);
            }else if(typeBean.getResultType()==ResultRuleUtil.ResultType.LIANG_HAO){
                // Good maps onto 0.5 to 0.75 by the position of time within the good band.
                // Example: 10000 and 12000 with time 11500 gives 1500/2000 = 0.75, so 0.5 + 0.25 ×
                // 0.25 = 0.5625, round(56.25) = 56, giving "0.56".
                pj = "" + (Math.round((0.50f+(1-(float)(time-YOU_XIU_TIME)/(float)(LIANG_HAO_TIME-YOU_XIU_TIME))*0.25f)*100f)/100f);
            }else if(typeBean.getResultType()==ResultRuleUtil.ResultType.HE_GE){
                // Pass maps onto 0.25 to 0.5 in the same way. Example: 12000 and 24000 with time
                // 18000 gives 6000/12000 = 0.5, so 0.25 + 0.125 = 0.375, round(37.5) = 38, giving
                // "0.38".
                pj = "" + (Math.round((0.25f+(1-(float)(time-LIANG_HAO_TIME)/(float)(HE_GE_TIME-LIANG_HAO_TIME))*0.25f)*100f)/100f);
            }else{
                // Reached for BU_HE_GE after a regrade; a NONE bean cannot get here, because it is
                // replaced before the grade checks.
                pj = "0";
            }
        }catch (Exception e){
            // An exception is only printed, and pj keeps its value at the point of failure, "0"
            // unless it was already assigned.
            e.printStackTrace();
        }
        // The score stays a string, so callers that need a number must parse it and must accept
        // both "0" and decimal forms.
        return pj;
    }

}
