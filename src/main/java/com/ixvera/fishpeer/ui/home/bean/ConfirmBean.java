/*
 * Holds an order confirmation: the goods list that ConfirmGoodsAdapter shows, the chosen address's
 * id, text, recipient name and mobile, and the pay and shipping amounts. Every money value is a
 * string, and the per-item count is the only int.
 */
package com.ixvera.fishpeer.ui.home.bean;

import java.util.List;

/**
 * 确认订单信息
 */
public class ConfirmBean {

    private List<ConfirmGoodsBean> list;
    private String addressId;
    private String addressDetail;
    private String userName;
    private String mobile;
    /**
     * payMoney and shippingMoney are separate strings, so any sum or comparison across them needs
     * parsing first.
     */
    private String payMoney;
    private String shippingMoney;

    public List<ConfirmGoodsBean> getList() {
        return list;
    }

    public String getAddressId() {
        return addressId;
    }

    public String getAddressDetail() {
        return addressDetail;
    }

    public String getUserName() {
        return userName;
    }

    public String getMobile() {
        return mobile;
    }

    public String getPayMoney() {
        return payMoney;
    }

    public String getShippingMoney() {
        return shippingMoney;
    }

    /**
     * 确认订单中的一件商品
     */
    public static class ConfirmGoodsBean {
        private String goodsPicture;
        private String goodsName;
        private String skuName;
        private String price;
        private int num;

        public String getGoodsPicture() {
            return goodsPicture;
        }

        public String getGoodsName() {
            return goodsName;
        }

        public String getSkuName() {
            return skuName;
        }

        public String getPrice() {
            return price;
        }

        public int getNum() {
            return num;
        }
    }
}
