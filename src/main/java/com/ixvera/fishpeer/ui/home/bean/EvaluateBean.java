/*
 * One review with nickname, avatar path, integer star rating, content and time. AllEvaluateAdapter
 * turns star into five symbols, so values outside 0 to 5 still display as five.
 */
package com.ixvera.fishpeer.ui.home.bean;

/**
 * 商品评价
 */
public class EvaluateBean {

    private String nickname;
    private String avatar;
    private int star;
    private String content;
    private String createTime;

    public String getNickname() {
        return nickname;
    }

    public String getAvatar() {
        return avatar;
    }

    public int getStar() {
        return star;
    }

    public String getContent() {
        return content;
    }

    public String getCreateTime() {
        return createTime;
    }
}
