/*
 * Serializable holder for one spec group's name and its list of SubClassSpecBean values, exposed
 * through getters only.
 */
package com.ixvera.fishpeer.pop.bean;

import java.io.Serializable;
import java.util.List;

/**
 * 一个规格分组及其可选值
 */
public class GoodsSpecBean implements Serializable {

    private String spec_name;
    private List<SubClassSpecBean> value;

    public String getSpec_name() {
        return spec_name;
    }

    public List<SubClassSpecBean> getValue() {
        return value;
    }
}
