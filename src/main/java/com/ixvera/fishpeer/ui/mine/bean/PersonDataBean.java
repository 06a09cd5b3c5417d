/*
 * Holds a user's profile as the server returns it: nickname, avatar, phone, level, entry status,
 * two balances, QR code, shop id and the third-party binding flag. Every field is read through a
 * getter.
 */
package com.ixvera.fishpeer.ui.mine.bean;

/**
 * 个人资料
 */
public class PersonDataBean {

    private String nickname;
    private String avatar;
    private String mobile;
    // 会员等级，1-一级，2-二级
    private int userLevel;
    // 鱼塘入驻状态，1-审核中，2-已入驻，3-审核失败
    private int userType;
    /**
     * Both balances are strings, so any sum or comparison on them needs parsing first.
     */
    private String commission;
    private String fishMoney;
    private String qrCode;
    private String shopId;
    // "1"-已绑定微信
    private String isBindThirdAccount;

    public String getNickname() {
        return nickname;
    }

    public String getAvatar() {
        return avatar;
    }

    public String getMobile() {
        return mobile;
    }

    public int getUserLevel() {
        return userLevel;
    }

    public int getUserType() {
        return userType;
    }

    public String getCommission() {
        return commission;
    }

    public String getFishMoney() {
        return fishMoney;
    }

    public String getQrCode() {
        return qrCode;
    }

    public String getShopId() {
        return shopId;
    }

    public String getIsBindThirdAccount() {
        return isBindThirdAccount;
    }
}
