/*
 * Pairs one order item with the star rating and review text entered for it. Content starts as an
 * empty string and star starts at 0, so an untouched entry has no rating and empty text rather
 * than null.
 */
package com.ixvera.fishpeer.ui.mine.bean;

/**
 * 待评价的一件商品及其星级、内容
 */
public class PublicEvaluateBean {

    private OrderGoodsBean goodsBean;
    private int star;
    private String content = "";

    public OrderGoodsBean getGoodsBean() {
        return goodsBean;
    }

    public void setGoodsBean(OrderGoodsBean goodsBean) {
        this.goodsBean = goodsBean;
    }

    public int getStar() {
        return star;
    }

    public void setStar(int star) {
        this.star = star;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }
}
