package com.lz.lzadutis.interfac;

/**
 * Callbacks for one ad's lifecycle. Ids are passed as strings although they hold int values.
 * RewardAdActivity calls onAdShow with "0".
 */
public interface IonShowAdStatus {
    /**
     * 要展示广告的id   int类型
     *
     * @param adid
     */
    void onAdShow(String adid);

    /**
     * 广告被点击的id   int类型    已经展示焦点则type为1  不然为其他类型
     *
     * @param adid
     */
    void onAdClick(String adid, int type);

    /**
     * 广告出错
     *
     * @param msg
     */
    void onAdError(String msg);

    /**
     * 广告关闭
     *
     * @param reward 是否有奖励  true 有  false 没奖励
     */
    void onAdClose(boolean reward, String adid);

    /**
     * 广告展示超时
     *
     * @param adid
     */
    void onTimeOut(String adid);

}
