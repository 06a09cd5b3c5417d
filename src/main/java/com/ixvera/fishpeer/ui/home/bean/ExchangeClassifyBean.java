/*
 * One category with id, name, child categories and a mutable select flag. select is the only field
 * with a setter, and ExchangeClassifyAdapter's setSelectItem sets it on every item.
 */
package com.ixvera.fishpeer.ui.home.bean;

import com.ixvera.fishpeer.ui.shop.bean.SecondClassifyBean;

import java.util.List;

/**
 * 一级分类（含二级分类）
 */
public class ExchangeClassifyBean {

    private String id;
    private String name;
    private boolean select;
    private List<SecondClassifyBean> children;

    public String getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public boolean isSelect() {
        return select;
    }

    public void setSelect(boolean select) {
        this.select = select;
    }

    public List<SecondClassifyBean> getChildren() {
        return children;
    }
}
