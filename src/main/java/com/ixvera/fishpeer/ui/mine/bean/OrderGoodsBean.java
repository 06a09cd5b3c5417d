/*
 * Holds one purchased item. OrderListBean and OrderDetailBean carry these in lists, and
 * OrderGoodsAdapter draws each one as a row. The price stays a string, while num is an int
 * quantity.
 */
package com.ixvera.fishpeer.ui.mine.bean;

/**
 * 订单中的一件商品
 */
public class OrderGoodsBean {

    private String id;
    private String goodsId;
    private String goodsPicture;
    private String goodsName;
    private String skuName;
    private String price;
    private int num;

    public String getId() {
        return id;
    }

    public String getGoodsId() {
        return goodsId;
    }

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
