/*
 * Holds one goods item as parsed from JSON in VideoGoodsActivity and displayed by
 * ItemVideoAdapter. It implements Serializable, so every field has to stay serializable; today
 * each one is a String or an int. The int fields start at 0 and the String fields at null until a
 * setter or parser fills them.
 */
package com.ixvera.fishpeer.ui.video.bean;

import java.io.Serializable;

public class ItemVideoBean implements Serializable {

    private int evaluateCnt;
    private int giveTicket;
    private String goodsId;
    /**
     * Shown as the row title.
     */
    private String goodsName;
    private String highPraiseRate;
    /**
     * Kept as a string, shown with a ¥ prefix and struck through as the old price.
     */
    private String linePrice;
    /**
     * A path that NetUrlUtils.createPhotoUrl turns into the image URL.
     */
    private String picture;
    /**
     * Kept as a string and formatted by ArithUtils.saveSecond before display.
     */
    private String price;
    private int promotionType;
    /**
     * Formatted by ArithUtils.showNumber inside the row's sold-count label.
     */
    private int sales;
    private String videoShopping;

    public int getEvaluateCnt() {
        return evaluateCnt;
    }

    public void setEvaluateCnt(int evaluateCnt) {
        this.evaluateCnt = evaluateCnt;
    }

    public int getGiveTicket() {
        return giveTicket;
    }

    public void setGiveTicket(int giveTicket) {
        this.giveTicket = giveTicket;
    }

    public String getGoodsId() {
        return goodsId;
    }

    public void setGoodsId(String goodsId) {
        this.goodsId = goodsId;
    }

    public String getGoodsName() {
        return goodsName;
    }

    public void setGoodsName(String goodsName) {
        this.goodsName = goodsName;
    }

    public String getHighPraiseRate() {
        return highPraiseRate;
    }

    public void setHighPraiseRate(String highPraiseRate) {
        this.highPraiseRate = highPraiseRate;
    }

    public String getLinePrice() {
        return linePrice;
    }

    public void setLinePrice(String linePrice) {
        this.linePrice = linePrice;
    }

    public String getPicture() {
        return picture;
    }

    public void setPicture(String picture) {
        this.picture = picture;
    }

    public String getPrice() {
        return price;
    }

    public void setPrice(String price) {
        this.price = price;
    }

    public int getPromotionType() {
        return promotionType;
    }

    public void setPromotionType(int promotionType) {
        this.promotionType = promotionType;
    }

    public int getSales() {
        return sales;
    }

    public void setSales(int sales) {
        this.sales = sales;
    }

    public String getVideoShopping() {
        return videoShopping;
    }

    public void setVideoShopping(String videoShopping) {
        this.videoShopping = videoShopping;
    }
}
