/*
 * Holds one second-level category's id, display name and picture path. SecondClassifyAdapter turns
 * the picture path into a photo URL.
 */
package com.ixvera.fishpeer.ui.shop.bean;

/**
 * 二级分类
 */
public class SecondClassifyBean {

    private String id;
    private String name;
    private String picture;

    public String getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public String getPicture() {
        return picture;
    }
}
