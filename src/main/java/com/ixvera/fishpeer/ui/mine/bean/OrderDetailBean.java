/*
 * Holds the full server record for one order: its line items, receiver, money amounts, shipping,
 * status and refund details, all read through getters only. Most values are kept as strings, so
 * callers compare them as text. For example, a status is checked as "7" here, while OrderListBean
 * uses an int.
 */
package com.ixvera.fishpeer.ui.mine.bean;

import java.util.List;

/**
 * 订单详情
 */
public class OrderDetailBean {

    private List<OrderGoodsBean> orderGoodsDetailsVOList;
    private String addressDetail;
    private String receiverName;
    private String receiverMobile;
    private String orderNo;
    private String orderTime;
    // 支付方式，1-佣金，2-支付宝，3-微信
    private String paymentType;
    private String goodsMoney;
    private String payMoney;
    /**
     * This is the only numeric money field. goodsMoney and payMoney are strings, so any arithmetic
     * that mixes them needs parsing first.
     */
    private double shippingMoney;
    private String sellerMemo;
    private String shippingNumber;
    // 下单时间 "yyyy-MM-dd HH:mm:ss"
    private String createTime;
    // 订单状态，0-5 同订单列表，7-退货中，8-售后完成
    private String orderStatus;
    private String orderType;
    private String refundReason;
    private String refundApplyTime;
    // 退货凭证图片，逗号分隔
    private String refundVoucher;

    public List<OrderGoodsBean> getOrderGoodsDetailsVOList() {
        return orderGoodsDetailsVOList;
    }

    public String getAddressDetail() {
        return addressDetail;
    }

    public String getReceiverName() {
        return receiverName;
    }

    public String getReceiverMobile() {
        return receiverMobile;
    }

    public String getOrderNo() {
        return orderNo;
    }

    public String getOrderTime() {
        return orderTime;
    }

    public String getPaymentType() {
        return paymentType;
    }

    public String getGoodsMoney() {
        return goodsMoney;
    }

    public String getPayMoney() {
        return payMoney;
    }

    public double getShippingMoney() {
        return shippingMoney;
    }

    public String getSellerMemo() {
        return sellerMemo;
    }

    public String getShippingNumber() {
        return shippingNumber;
    }

    public String getCreateTime() {
        return createTime;
    }

    public String getOrderStatus() {
        return orderStatus;
    }

    public String getOrderType() {
        return orderType;
    }

    public String getRefundReason() {
        return refundReason;
    }

    public String getRefundApplyTime() {
        return refundApplyTime;
    }

    /**
     * Returns the raw comma-joined text, and splitting it into picture paths is left to the
     * caller. With String.split, an empty string gives one empty element, not zero elements.
     */
    public String getRefundVoucher() {
        return refundVoucher;
    }
}
