/*
 * One exchangeable item with goods id, name, picture path and price, all as strings.
 * ExchangeGoodsAdapter shows every field except the id.
 */
package com.ixvera.fishpeer.ui.home.bean;

/**
 * 佣金兑换商品
 */
public class ExchangeGoodsBean {

    private String goodsId;
    private String goodsName;
    private String picture;
    private String price;

    public String getGoodsId() {
        return goodsId;
    }

    public String getGoodsName() {
        return goodsName;
    }

    public String getPicture() {
        return picture;
    }

    public String getPrice() {
        return price;
    }
}
