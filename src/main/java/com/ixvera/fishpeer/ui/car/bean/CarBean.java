/*
 * Cart line item filled from the cart list response, plus a local select flag that CarFragment
 * toggles on tap and reads when totaling and settling.
 */
package com.ixvera.fishpeer.ui.car.bean;

/**
 * 购物车商品
 */
public class CarBean {

    private String id;
    private String goodsId;
    private String goodsPicture;
    private String goodsName;
    private String skuName;
    /**
     * Kept as a string. CarFragment parses it with Double.parseDouble, so a null or non-numeric
     * value throws there.
     */
    private String price;
    /**
     * CarFragment changes this only after the server accepts a new quantity, and never below 1.
     */
    private int num;
    // "2"-已下架
    private String isShow;
    // 本地勾选状态
    private boolean select;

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

    public void setNum(int num) {
        this.num = num;
    }

    public String getIsShow() {
        return isShow;
    }

    public boolean isSelect() {
        return select;
    }

    public void setSelect(boolean select) {
        this.select = select;
    }
}
