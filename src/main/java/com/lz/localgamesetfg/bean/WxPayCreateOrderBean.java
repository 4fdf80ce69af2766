/*
 * Read-only response for creating a WeChat Pay order: a status plus OrderDataBean, which carries
 * the strings needed to start payment.
 */
package com.lz.localgamesetfg.bean;

/**
 * 微信支付下单 (wx/createOrder.ashx)
 */
public class WxPayCreateOrderBean {
    private int status;
    private OrderDataBean orderData;

    public int getStatus() {
        return status;
    }

    public OrderDataBean getOrderData() {
        return orderData;
    }

    /**
     * 调起微信支付的参数
     */
    public static class OrderDataBean {
        /**
         * Every field is a string with a getter only, so values are used as received, including
         * the server-made sign and timestamp.
         */
        private String appid;
        private String partnerid;
        private String prepayid;
        private String packagevalue;
        private String noncestr;
        private String timestamp;
        private String sign;
        /**
         * The order id is kept alongside the payment fields so the order can be referred to after
         * payment.
         */
        private String orderid;

        public String getAppid() {
            return appid;
        }

        public String getPartnerid() {
            return partnerid;
        }

        public String getPrepayid() {
            return prepayid;
        }

        public String getPackagevalue() {
            return packagevalue;
        }

        public String getNoncestr() {
            return noncestr;
        }

        public String getTimestamp() {
            return timestamp;
        }

        public String getSign() {
            return sign;
        }

        public String getOrderid() {
            return orderid;
        }
    }
}
