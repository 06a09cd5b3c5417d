/*
 * Holds one goods entry of a category listing. Values are read-only here: there are no setters or
 * constructor, so fields stay null or 0 unless filled by reflection, such as JSON mapping.
 */
package com.ixvera.fishpeer.ui.home.bean;

/**
 * 分类商品列表项
 */
public class SearchResultBean {

    private String goodsId;
    private String goodsName;
    private String picture;
    /**
     * Price is text, not a number, so a caller must parse it before any arithmetic or comparison.
     */
    private String price;
    private int sales;
    private int giveTicket;
    private String highPraiseRate;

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

    public int getSales() {
        return sales;
    }

    public int getGiveTicket() {
        return giveTicket;
    }

    public String getHighPraiseRate() {
        return highPraiseRate;
    }
}
