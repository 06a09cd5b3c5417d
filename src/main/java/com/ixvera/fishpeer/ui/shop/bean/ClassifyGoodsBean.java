package com.ixvera.fishpeer.ui.shop.bean;

import java.io.Serializable;

/**
 * 商品分类列表实体类
 */

public class ClassifyGoodsBean implements Serializable {
}
