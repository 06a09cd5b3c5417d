/*
 * Carries four int counts of orders by state (unpaid, undelivered, unreceived and unevaluated),
 * read through getters only.
 */
package com.ixvera.fishpeer.ui.mine.bean;

/**
 * 各状态订单数量
 */
public class OrderNumberBean {

    private int unPayCnt;
    private int unDeliver;
    private int unReceiver;
    private int unEvaluation;

    public int getUnPayCnt() {
        return unPayCnt;
    }

    public int getUnDeliver() {
        return unDeliver;
    }

    public int getUnReceiver() {
        return unReceiver;
    }

    public int getUnEvaluation() {
        return unEvaluation;
    }
}
