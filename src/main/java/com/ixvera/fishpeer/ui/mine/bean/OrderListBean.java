/*
 * Holds one order as a list entry with its items, paid amount and status. Unlike in
 * OrderDetailBean, orderStatus and orderType are ints here, so the same status is compared as 2
 * here but as "2" there.
 */
package com.ixvera.fishpeer.ui.mine.bean;

import java.util.List;

/**
 * 订单列表项
 */
public class OrderListBean {

    private String id;
    private String orderNo;
    private List<OrderGoodsBean> list;
    private String payMoney;
    // 订单状态，0-已取消，1-待付款，2-待发货，3-待收货，4-待评价，5-已完成
    private int orderStatus;
    private int orderType;

    public String getId() {
        return id;
    }

    public String getOrderNo() {
        return orderNo;
    }

    public List<OrderGoodsBean> getList() {
        return list;
    }

    public String getPayMoney() {
        return payMoney;
    }

    public int getOrderStatus() {
        return orderStatus;
    }

    public int getOrderType() {
        return orderType;
    }
}
