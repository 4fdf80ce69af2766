/*
 * Holds the daily-challenge ranking response: a status code, the ranked entries and the current
 * user's own entry, each as a nested type. The class has no setters or constructor, so callers
 * only read values filled in by whatever parses the response. Ranks and times arrive as strings
 * and must be parsed by the caller.
 */
package com.lz.lib.setfg.bean;

import java.util.List;

/**
 * 每日挑战排行榜 (queryMrtzRanking 返回)
 */
public class RankBean {
    private int status;
    private List<ItemsBean> items;//排行列表
    private MyinfoBean myinfo;//我的排名

    public int getStatus() {
        return status;
    }

    public List<ItemsBean> getItems() {
        return items;
    }

    public MyinfoBean getMyinfo() {
        return myinfo;
    }

    /**
     * One row of the ranking list; timesec is in milliseconds, so a smaller value ranks higher in
     * a timed challenge.
     */
    public static class ItemsBean {
        private String rank;//名次
        private String headurl;//头像 (url编码)
        private String nickname;//昵称 (url编码)
        private String timesec;//用时 毫秒

        public String getRank() {
            return rank;
        }

        public String getHeadurl() {
            return headurl;
        }

        public String getNickname() {
            return nickname;
        }

        public String getTimesec() {
            return timesec;
        }
    }

    /**
     * The current user's entry, kept apart from items so it can be shown even when the user is not
     * in the list.
     */
    public static class MyinfoBean {
        private String user_rank;//我的名次, 没有上榜为"0"
        private String headurl;
        private String nickname;
        private String user_timesec;//我的用时 毫秒

        public String getUser_rank() {
            return user_rank;
        }

        public String getHeadurl() {
            return headurl;
        }

        public String getNickname() {
            return nickname;
        }

        public String getUser_timesec() {
            return user_timesec;
        }
    }
}
