/*
 * Read-only list of membership products with a status. Each ItemsBean keeps every field as a
 * string, including prices and flags, so callers compare text and parse numbers themselves.
 */
package com.lz.localgamesetfg.bean;

import java.util.List;

/**
 * 会员商品 (getVipWares)
 */
public class VipWaresBean {
    private int status;
    private List<ItemsBean> items;

    public int getStatus() {
        return status;
    }

    public List<ItemsBean> getItems() {
        return items;
    }

    /**
     * 一个会员商品
     */
    public static class ItemsBean {
        private String waresid;
        /**
         * Marked URL-encoded, like tag, so it must be decoded before display.
         */
        private String waresname;//名称 (url 编码)
        /**
         * The current and original prices stay strings; any arithmetic needs parsing first.
         */
        private String nprice;//现价
        private String oprice;//原价
        private String tag;//标签 (html, url 编码)
        /**
         * The string "0" marks an item that can't be bought; buymsg holds the text to show in that
         * case.
         */
        private String canbuy;//0 不能购买
        private String buymsg;//不能购买的提示
        /**
         * The string "1" selects the wide layout.
         */
        private String width_type;//1 宽的样式

        public String getWaresid() {
            return waresid;
        }

        public String getWaresname() {
            return waresname;
        }

        public String getNprice() {
            return nprice;
        }

        public String getOprice() {
            return oprice;
        }

        public String getTag() {
            return tag;
        }

        public String getCanbuy() {
            return canbuy;
        }

        public String getBuymsg() {
            return buymsg;
        }

        public String getWidth_type() {
            return width_type;
        }
    }
}
