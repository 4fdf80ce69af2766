/*
 * Read-only focus ranking: the items list of ranked users and myinfo for the current user.
 */
package com.lz.localgamesetfg.bean;

import java.util.List;

/**
 * 专注力排行 (queryZzlRanking)
 */
public class ZzlRankBean {
    private int status;
    private List<ItemsBean> items;
    /**
     * Its JSON keys differ from those in ItemsBean (user_rank and user_zzl instead of rank and
     * zzl), so the two classes can't be swapped.
     */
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
     * 一名用户
     */
    public static class ItemsBean {
        /**
         * Rank and score are strings, so any sorting or math needs parsing first.
         */
        private String rank;
        private String headurl;
        private String nickname;
        private String zzl;

        public String getRank() {
            return rank;
        }

        public String getHeadurl() {
            return headurl;
        }

        public String getNickname() {
            return nickname;
        }

        public String getZzl() {
            return zzl;
        }
    }

    /**
     * 我的排名
     */
    public static class MyinfoBean {
        private String user_rank;
        private String headurl;
        private String nickname;
        private String user_zzl;

        public String getUser_rank() {
            return user_rank;
        }

        public String getHeadurl() {
            return headurl;
        }

        public String getNickname() {
            return nickname;
        }

        public String getUser_zzl() {
            return user_zzl;
        }
    }
}
