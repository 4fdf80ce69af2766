/*
 * Holds a fixed set of int UI settings for one game theme; per the field comments, these are
 * colors or image resource ids for the start, play, battle, end, record, poem and dropdown
 * screens. Each value lives in a private field with a get/set pair. There is no constructor and no
 * initializer, so any value that is never set reads as 0. The setters store what they are given
 * without checks, so keeping a color field and a resource field apart is up to the caller.
 */
package com.lz.lib.setfg.bean;

//所有ui属性，资源变化均封装至这里，可以根据需求自己扩展
public class UiChangeResBean {
    //tz根布局背景色
    private int rootPageColor;
    //根布局覆盖透明背景
    private int backImgRes;
    //棋盘中间(1,3,7,9)第二位内容背景色
    private int qiPanContent2BgColor;
    //棋盘上下左右第一位内容背景色
    private int qiPanContent1BgColor;
    //底部提示文字颜色
    private int desTextColor;
    //开始按钮背景色
    private int startBtnBgColor;
    //开始按钮文字颜色
    private int startBtnTextColor;
    //无体力描述文字颜色
    private int startNoTiliDesTextColor;
    //无体力蓝色背景色
    private int startNoTiliBlueBgColor;
    //无体力成语vip按钮背景色
    private int startNoTiliCzvipBtnBgColor;
    //无体力更多机会按钮背景色
    private int startNoTiliMoreChanceBtnBgColor;
    //对战人机分时底部半透明背景色
    private int duiZhanDjsBgColor;
    //对战人机分时文字颜色
    private int duiZhanDjsTextColor;
    //对战人机时长结果父布局背景图res
    private int duiZhanEndUseTimeDesImgRes;
    //对战人机时长文字颜色
    private int duiZhanEndUseTimeDesTextColor;
    //对战失败图片res
    private int duiZhanFailedImgRes;
    //对战成功图片res
    private int duiZhanWinImgRes;
    //给空格子背景色
    private int gridBgNoneColor;
    //结束页面继续按钮res
    private int endBgContinueBtn;
    //结束页面更多机会按钮res
    private int endMoreChanceBtnRes;
    //结束页面充值vip按钮背景色
    private int endCzvipBtnBgColor;
    //结束成语详情图标
    private int endSeeJieXiIconRes;
    //结束查看解析颜色
    private int endSeeJieXiTextColor;

    //人机对战判断正误文字颜色
    private int endResultDetailErrorColor;

    //人机对战明细文字颜色
    private int endResultDetailTextColor;
    //人机对战明细结果文字颜色
    private int endResultDetailResultColor;

    //人机对战界面详情部分背景
    private int endResultDetailBgColor;
    //人机对战界面详情部分背景边框
    private int endResultDetailBgStrokeColor;

    //人机对战界面结果部分背景
    private int endResultTotalBgColor;
    //人机对战界面结果部分背景边框
    private int endResultTotalBgStrokeColor;


    //我的游戏记录，查看排名按钮图标
    private int endResultSeeRankIcon;
    /**
     * Has no comment of its own. In name it pairs with endResultSeeRankIcon above, and like every
     * field it reads 0 until its setter runs.
     */
    private int endResultSeeRankTextColor;
    //我的游戏记录，今日结果文字颜色
    private int endResultTodayResultTextColor;
    //单机结束页挑战成功文字颜色
    private int endTzcgTextColor;
    //打地鼠顶部图标
    private int endResultDaDiShuTopIcon;
    //打地鼠顶部背景
    private int endResultDaDiShuTopBg;
    //打地鼠等级文字颜色
    private int dadishuLevelDesTextColor;
    //具体古诗文
    private int guShiContentTextColor;
    //古诗标题
    private int guShiTitleTextColor;
    //古诗作者
    private int guShiAuthorTextColor;
    //古诗页面文字色
    private int guShiPageDesTextColor;
    //古诗背景
    private int guShiContentBgColor;
    //游戏通过信息背景1
    private int gamePassPageBg;
    //游戏通过信息背景2
    private int gamePassPageInfoImg;
    //开始游戏无体力icon
    private int gameStartNotiliIconRes;
    //通关更多机会res
    private int gamePassPageMoreChanceImg;

    //游戏界面题干内文字颜色
    private int gameStartDesTextColor;
    //自定义下拉框背景颜色
    private int selectModeBgColor;
    //自定义下拉框 多余的一点线颜色
    private int selectModeLineColor;
    //自定义下拉框 箭头图标
    private int selectModeArrowRes;
    //游戏时间icon
    private int gameTimeIconRes;
    //下一个数字文字颜色
    private int gameNextNumTextColor;
    //游戏获胜信息界面信息icon
    private int gamePassIconRes;
    //游戏通过新纪录icon
    private int gamePassXinJiLuIcon;
    //游戏通过页面我的用时文字颜色
    private int gamePassMyTimeColor;

    //游戏失败页面icon
    private int gameFailedIconRes;
    /**
     * Has no comment of its own. Its accessor pair follows directly below it, ahead of the main
     * accessor block. Java allows fields and methods in any order in a class body, so where it
     * sits changes nothing.
     */
    private int tzDesColor;

    /**
     * Returns the stored int as is. It is 0 when setTzDesColor has not been called on this
     * instance.
     */
    public int getTzDesColor() {
        return tzDesColor;
    }

    /**
     * Overwrites the previous value with no range check, so a later call wins. For example,
     * calling set with 5 and then with 7 leaves the getter returning 7.
     */
    public void setTzDesColor(int tzDesColor) {
        this.tzDesColor = tzDesColor;
    }

    /**
     * Returns 0 for a fresh instance, because gameFailedIconRes has no initializer.
     */
    public int getGameFailedIconRes() {
        return gameFailedIconRes;
    }

    public void setGameFailedIconRes(int gameFailedIconRes) {
        this.gameFailedIconRes = gameFailedIconRes;
    }

    /**
     * These two fields sit between accessor groups instead of with the other fields. Having no
     * initializer, both start at 0 whatever their position in the class.
     */
    private int tzProgressColor;
    private int tzProgressBgColor;

    /**
     * Reads the progress value, which stays 0 until setTzProgressColor is called.
     */
    public int getTzProgressColor() {
        return tzProgressColor;
    }

    public void setTzProgressColor(int tzProgressColor) {
        this.tzProgressColor = tzProgressColor;
    }

    /**
     * Companion to getTzProgressColor. The two are set independently, so setting one leaves the
     * other at its own value, 0 if never set.
     */
    public int getTzProgressBgColor() {
        return tzProgressBgColor;
    }

    public void setTzProgressBgColor(int tzProgressBgColor) {
        this.tzProgressBgColor = tzProgressBgColor;
    }

    /**
     * The getter and setter pairs from here to the end of the class follow one pattern: a plain
     * read, or a plain overwrite of a single field.
     */
    public int getEndResultDaDiShuTopIcon() {
        return endResultDaDiShuTopIcon;
    }

    public void setEndResultDaDiShuTopIcon(int endResultDaDiShuTopIcon) {
        this.endResultDaDiShuTopIcon = endResultDaDiShuTopIcon;
    }

    public int getEndResultDaDiShuTopBg() {
        return endResultDaDiShuTopBg;
    }

    public void setEndResultDaDiShuTopBg(int endResultDaDiShuTopBg) {
        this.endResultDaDiShuTopBg = endResultDaDiShuTopBg;
    }

    public int getDadishuLevelDesTextColor() {
        return dadishuLevelDesTextColor;
    }

    public void setDadishuLevelDesTextColor(int dadishuLevelDesTextColor) {
        this.dadishuLevelDesTextColor = dadishuLevelDesTextColor;
    }

    /**
     * Kept next to the icon accessors below, but reads its own field, so changing the icon leaves
     * this color as it was.
     */
    public int getEndResultSeeRankTextColor() {
        return endResultSeeRankTextColor;
    }

    public void setEndResultSeeRankTextColor(int endResultSeeRankTextColor) {
        this.endResultSeeRankTextColor = endResultSeeRankTextColor;
    }

    public int getEndResultSeeRankIcon() {
        return endResultSeeRankIcon;
    }

    public void setEndResultSeeRankIcon(int endResultSeeRankIcon) {
        this.endResultSeeRankIcon = endResultSeeRankIcon;
    }

    public int getEndResultTodayResultTextColor() {
        return endResultTodayResultTextColor;
    }

    public void setEndResultTodayResultTextColor(int endResultTodayResultTextColor) {
        this.endResultTodayResultTextColor = endResultTodayResultTextColor;
    }

    public int getEndResultDetailTextColor() {
        return endResultDetailTextColor;
    }

    public void setEndResultDetailTextColor(int endResultDetailTextColor) {
        this.endResultDetailTextColor = endResultDetailTextColor;
    }

    public int getEndResultDetailResultColor() {
        return endResultDetailResultColor;
    }

    public void setEndResultDetailResultColor(int endResultDetailResultColor) {
        this.endResultDetailResultColor = endResultDetailResultColor;
    }

    /**
     * The field comment calls this the right-or-wrong text color for the battle screen. It is
     * stored separately from endResultDetailTextColor and endResultDetailResultColor, so each of
     * the three must be set on its own.
     */
    public int getEndResultDetailErrorColor() {
        return endResultDetailErrorColor;
    }

    public void setEndResultDetailErrorColor(int endResultDetailErrorColor) {
        this.endResultDetailErrorColor = endResultDetailErrorColor;
    }

    public int getEndSeeJieXiTextColor() {
        return endSeeJieXiTextColor;
    }

    public void setEndSeeJieXiTextColor(int endSeeJieXiTextColor) {
        this.endSeeJieXiTextColor = endSeeJieXiTextColor;
    }

    public int getEndSeeJieXiIconRes() {
        return endSeeJieXiIconRes;
    }

    public void setEndSeeJieXiIconRes(int endSeeJieXiIconRes) {
        this.endSeeJieXiIconRes = endSeeJieXiIconRes;
    }

    /**
     * The total section has a fill and a stroke value, which live in two separate fields. Setting
     * one leaves the other unchanged, 0 if never set.
     */
    public int getEndResultTotalBgColor() {
        return endResultTotalBgColor;
    }

    public void setEndResultTotalBgColor(int endResultTotalBgColor) {
        this.endResultTotalBgColor = endResultTotalBgColor;
    }

    public int getEndResultTotalBgStrokeColor() {
        return endResultTotalBgStrokeColor;
    }

    public void setEndResultTotalBgStrokeColor(int endResultTotalBgStrokeColor) {
        this.endResultTotalBgStrokeColor = endResultTotalBgStrokeColor;
    }

    /**
     * Like the total section, the detail section keeps its fill and stroke in separate fields,
     * which this pair and the next expose.
     */
    public int getEndResultDetailBgColor() {
        return endResultDetailBgColor;
    }

    public void setEndResultDetailBgColor(int endResultDetailBgColor) {
        this.endResultDetailBgColor = endResultDetailBgColor;
    }

    public int getEndResultDetailBgStrokeColor() {
        return endResultDetailBgStrokeColor;
    }

    public void setEndResultDetailBgStrokeColor(int endResultDetailBgStrokeColor) {
        this.endResultDetailBgStrokeColor = endResultDetailBgStrokeColor;
    }

    public int getEndTzcgTextColor() {
        return endTzcgTextColor;
    }

    public void setEndTzcgTextColor(int endTzcgTextColor) {
        this.endTzcgTextColor = endTzcgTextColor;
    }

    public int getGuShiPageDesTextColor() {
        return guShiPageDesTextColor;
    }

    public void setGuShiPageDesTextColor(int guShiPageDesTextColor) {
        this.guShiPageDesTextColor = guShiPageDesTextColor;
    }

    public int getGuShiContentTextColor() {
        return guShiContentTextColor;
    }

    public void setGuShiContentTextColor(int guShiContentTextColor) {
        this.guShiContentTextColor = guShiContentTextColor;
    }

    public int getGuShiTitleTextColor() {
        return guShiTitleTextColor;
    }

    public void setGuShiTitleTextColor(int guShiTitleTextColor) {
        this.guShiTitleTextColor = guShiTitleTextColor;
    }

    public int getGuShiAuthorTextColor() {
        return guShiAuthorTextColor;
    }

    public void setGuShiAuthorTextColor(int guShiAuthorTextColor) {
        this.guShiAuthorTextColor = guShiAuthorTextColor;
    }

    public int getGuShiContentBgColor() {
        return guShiContentBgColor;
    }

    public void setGuShiContentBgColor(int guShiContentBgColor) {
        this.guShiContentBgColor = guShiContentBgColor;
    }

    public int getGameStartNotiliIconRes() {
        return gameStartNotiliIconRes;
    }

    public void setGameStartNotiliIconRes(int gameStartNotiliIconRes) {
        this.gameStartNotiliIconRes = gameStartNotiliIconRes;
    }

    /**
     * The field comment marks this as an image resource, unlike the color fields around it. Its
     * int is returned unchanged.
     */
    public int getGamePassPageMoreChanceImg() {
        return gamePassPageMoreChanceImg;
    }

    public void setGamePassPageMoreChanceImg(int gamePassPageMoreChanceImg) {
        this.gamePassPageMoreChanceImg = gamePassPageMoreChanceImg;
    }

    public int getGamePassPageInfoImg() {
        return gamePassPageInfoImg;
    }

    public void setGamePassPageInfoImg(int gamePassPageInfoImg) {
        this.gamePassPageInfoImg = gamePassPageInfoImg;
    }

    /**
     * Per the field comments, gamePassPageBg and gamePassPageInfoImg are two layered backgrounds,
     * each with its own accessor.
     */
    public int getGamePassPageBg() {
        return gamePassPageBg;
    }

    public void setGamePassPageBg(int gamePassPageBg) {
        this.gamePassPageBg = gamePassPageBg;
    }

    public int getGamePassMyTimeColor() {
        return gamePassMyTimeColor;
    }

    public void setGamePassMyTimeColor(int gamePassMyTimeColor) {
        this.gamePassMyTimeColor = gamePassMyTimeColor;
    }

    public int getGamePassXinJiLuIcon() {
        return gamePassXinJiLuIcon;
    }

    public void setGamePassXinJiLuIcon(int gamePassXinJiLuIcon) {
        this.gamePassXinJiLuIcon = gamePassXinJiLuIcon;
    }

    public int getGamePassIconRes() {
        return gamePassIconRes;
    }

    public void setGamePassIconRes(int gamePassIconRes) {
        this.gamePassIconRes = gamePassIconRes;
    }

    public int getGameNextNumTextColor() {
        return gameNextNumTextColor;
    }

    public void setGameNextNumTextColor(int gameNextNumTextColor) {
        this.gameNextNumTextColor = gameNextNumTextColor;
    }

    public int getGameTimeIconRes() {
        return gameTimeIconRes;
    }

    public void setGameTimeIconRes(int gameTimeIconRes) {
        this.gameTimeIconRes = gameTimeIconRes;
    }

    public int getGameStartDesTextColor() {
        return gameStartDesTextColor;
    }

    public void setGameStartDesTextColor(int gameStartDesTextColor) {
        this.gameStartDesTextColor = gameStartDesTextColor;
    }

    public int getSelectModeArrowRes() {
        return selectModeArrowRes;
    }

    public void setSelectModeArrowRes(int selectModeArrowRes) {
        this.selectModeArrowRes = selectModeArrowRes;
    }

    public int getSelectModeLineColor() {
        return selectModeLineColor;
    }

    public void setSelectModeLineColor(int selectModeLineColor) {
        this.selectModeLineColor = selectModeLineColor;
    }

    /**
     * The three selectMode accessors from here up cover the dropdown: its background color, line
     * color and arrow resource. Each is independent and starts at 0.
     */
    public int getSelectModeBgColor() {
        return selectModeBgColor;
    }

    public void setSelectModeBgColor(int selectModeBgColor) {
        this.selectModeBgColor = selectModeBgColor;
    }

    public int getEndCzvipBtnBgColor() {
        return endCzvipBtnBgColor;
    }

    public void setEndCzvipBtnBgColor(int endCzvipBtnBgColor) {
        this.endCzvipBtnBgColor = endCzvipBtnBgColor;
    }

    public int getEndMoreChanceBtnRes() {
        return endMoreChanceBtnRes;
    }

    public void setEndMoreChanceBtnRes(int endMoreChanceBtnRes) {
        this.endMoreChanceBtnRes = endMoreChanceBtnRes;
    }

    /**
     * The field comment calls this a resource, even though the name has no Res suffix. The
     * accessor stores it like any other int.
     */
    public int getEndBgContinueBtn() {
        return endBgContinueBtn;
    }

    public void setEndBgContinueBtn(int endBgContinueBtn) {
        this.endBgContinueBtn = endBgContinueBtn;
    }

    public int getGridBgNoneColor() {
        return gridBgNoneColor;
    }

    public void setGridBgNoneColor(int gridBgNoneColor) {
        this.gridBgNoneColor = gridBgNoneColor;
    }

    public int getDuiZhanWinImgRes() {
        return duiZhanWinImgRes;
    }

    public void setDuiZhanWinImgRes(int duiZhanWinImgRes) {
        this.duiZhanWinImgRes = duiZhanWinImgRes;
    }

    public int getDuiZhanFailedImgRes() {
        return duiZhanFailedImgRes;
    }

    public void setDuiZhanFailedImgRes(int duiZhanFailedImgRes) {
        this.duiZhanFailedImgRes = duiZhanFailedImgRes;
    }

    public int getDuiZhanEndUseTimeDesImgRes() {
        return duiZhanEndUseTimeDesImgRes;
    }

    public void setDuiZhanEndUseTimeDesImgRes(int duiZhanEndUseTimeDesImgRes) {
        this.duiZhanEndUseTimeDesImgRes = duiZhanEndUseTimeDesImgRes;
    }

    public int getDuiZhanEndUseTimeDesTextColor() {
        return duiZhanEndUseTimeDesTextColor;
    }

    public void setDuiZhanEndUseTimeDesTextColor(int duiZhanEndUseTimeDesTextColor) {
        this.duiZhanEndUseTimeDesTextColor = duiZhanEndUseTimeDesTextColor;
    }

    /**
     * Reads the background value for the timed battle overlay. The matching text color is kept in
     * duiZhanDjsTextColor, read below.
     */
    public int getDuiZhanDjsBgColor() {
        return duiZhanDjsBgColor;
    }

    public void setDuiZhanDjsBgColor(int duiZhanDjsBgColor) {
        this.duiZhanDjsBgColor = duiZhanDjsBgColor;
    }

    public int getDuiZhanDjsTextColor() {
        return duiZhanDjsTextColor;
    }

    public void setDuiZhanDjsTextColor(int duiZhanDjsTextColor) {
        this.duiZhanDjsTextColor = duiZhanDjsTextColor;
    }

    public int getStartNoTiliMoreChanceBtnBgColor() {
        return startNoTiliMoreChanceBtnBgColor;
    }

    public void setStartNoTiliMoreChanceBtnBgColor(int startNoTiliMoreChanceBtnBgColor) {
        this.startNoTiliMoreChanceBtnBgColor = startNoTiliMoreChanceBtnBgColor;
    }

    public int getStartNoTiliCzvipBtnBgColor() {
        return startNoTiliCzvipBtnBgColor;
    }

    public void setStartNoTiliCzvipBtnBgColor(int startNoTiliCzvipBtnBgColor) {
        this.startNoTiliCzvipBtnBgColor = startNoTiliCzvipBtnBgColor;
    }

    public int getStartNoTiliBlueBgColor() {
        return startNoTiliBlueBgColor;
    }

    public void setStartNoTiliBlueBgColor(int startNoTiliBlueBgColor) {
        this.startNoTiliBlueBgColor = startNoTiliBlueBgColor;
    }

    public int getStartNoTiliDesTextColor() {
        return startNoTiliDesTextColor;
    }

    public void setStartNoTiliDesTextColor(int startNoTiliDesTextColor) {
        this.startNoTiliDesTextColor = startNoTiliDesTextColor;
    }

    public int getStartBtnBgColor() {
        return startBtnBgColor;
    }

    public void setStartBtnBgColor(int startBtnBgColor) {
        this.startBtnBgColor = startBtnBgColor;
    }

    public int getStartBtnTextColor() {
        return startBtnTextColor;
    }

    public void setStartBtnTextColor(int startBtnTextColor) {
        this.startBtnTextColor = startBtnTextColor;
    }

    public int getDesTextColor() {
        return desTextColor;
    }

    public void setDesTextColor(int desTextColor) {
        this.desTextColor = desTextColor;
    }

    public int getQiPanContent2BgColor() {
        return qiPanContent2BgColor;
    }

    public void setQiPanContent2BgColor(int qiPanContent2BgColor) {
        this.qiPanContent2BgColor = qiPanContent2BgColor;
    }

    public int getQiPanContent1BgColor() {
        return qiPanContent1BgColor;
    }

    public void setQiPanContent1BgColor(int qiPanContent1BgColor) {
        this.qiPanContent1BgColor = qiPanContent1BgColor;
    }

    /**
     * Per its comment, backImgRes is an overlay resource on the root layout. It is separate from
     * rootPageColor, so the two can be set independently.
     */
    public int getBackImgRes() {
        return backImgRes;
    }

    public void setBackImgRes(int backImgRes) {
        this.backImgRes = backImgRes;
    }

    /**
     * Reads the root page color, which is 0 on an instance where setRootPageColor was never
     * called.
     */
    public int getRootPageColor() {
        return rootPageColor;
    }

    public void setRootPageColor(int rootPageColor) {
        this.rootPageColor = rootPageColor;
    }
}
