/*
 * Holds what a goods detail view reads: name, prices, stock, sales, address, reviews, collection
 * flag, media, banner goods, spec groups and SKUs. Only isCollection has a setter, so it is the
 * one value that can change in place. Every other value stays as it was filled.
 */
package com.ixvera.fishpeer.ui.home.bean;

import com.ixvera.fishpeer.pop.bean.GoodsSpecBean;

import java.util.List;

/**
 * 商品详情
 */
public class GoodsDetailBean {

    private String goodsName;
    private String picture;
    /**
     * price and linePrice are strings, while stock, realSales, giverFishTicket and evaluateCount
     * are ints that read as 0 if never assigned.
     */
    private String price;
    private String linePrice;
    private int giverFishTicket;
    private String introduction;
    private int realSales;
    private int stock;
    private String defaultAddress;
    private String addressId;
    private int evaluateCount;
    /**
     * evaluateCount is a separate int, so nothing here ties it to the size of this list.
     */
    private List<EvaluateBean> evaluateList;
    // 1-已收藏
    private int isCollection;
    private List<BannerGoodsVOSBean> bannerGoodsVOS;
    // 详情图片，逗号分隔
    private String descriptionUrl;
    private String videoPic;
    private String videoUrl;
    // 轮播图片，逗号分隔
    private String imgIdArray;
    // 到货通知，"1"-已订阅，"0"-未订阅
    private String goodsNotice;
    // 秒杀结束时间 "yyyy-MM-dd HH:mm:ss"
    private String seckillEndTime;
    // 规格分组，供规格弹框显示
    private List<GoodsSpecBean> specList;
    // 规格组合（SKU），每个组合的库存和价格
    private List<SkuBean> skuList;

    public String getGoodsName() {
        return goodsName;
    }

    public String getPicture() {
        return picture;
    }

    public String getPrice() {
        return price;
    }

    public String getLinePrice() {
        return linePrice;
    }

    public int getGiverFishTicket() {
        return giverFishTicket;
    }

    public String getIntroduction() {
        return introduction;
    }

    public int getRealSales() {
        return realSales;
    }

    public int getStock() {
        return stock;
    }

    public String getDefaultAddress() {
        return defaultAddress;
    }

    public String getAddressId() {
        return addressId;
    }

    public int getEvaluateCount() {
        return evaluateCount;
    }

    public List<EvaluateBean> getEvaluateList() {
        return evaluateList;
    }

    public int getIsCollection() {
        return isCollection;
    }

    public void setIsCollection(int isCollection) {
        this.isCollection = isCollection;
    }

    public List<BannerGoodsVOSBean> getBannerGoodsVOS() {
        return bannerGoodsVOS;
    }

    public String getDescriptionUrl() {
        return descriptionUrl;
    }

    public String getVideoPic() {
        return videoPic;
    }

    public String getVideoUrl() {
        return videoUrl;
    }

    public String getImgIdArray() {
        return imgIdArray;
    }

    public String getGoodsNotice() {
        return goodsNotice;
    }

    public String getSeckillEndTime() {
        return seckillEndTime;
    }

    public List<GoodsSpecBean> getSpecList() {
        return specList;
    }

    public List<SkuBean> getSkuList() {
        return skuList;
    }

    /**
     * 广告专区商品
     */
    public static class BannerGoodsVOSBean {
        private String imgUrl;
        private String goodsId;

        public String getImgUrl() {
            return imgUrl;
        }

        public String getGoodsId() {
            return goodsId;
        }
    }

    /**
     * 一个规格组合：specValueIds 为各分组所选 spec_value_id
     */
    public static class SkuBean {
        private String id;
        private String skuName;
        private String price;
        /**
         * Each SKU carries its own stock and price, apart from the goods-level stock and price
         * above.
         */
        private int stock;
        private List<String> specValueIds;

        public String getId() {
            return id;
        }

        public String getSkuName() {
            return skuName;
        }

        public String getPrice() {
            return price;
        }

        public int getStock() {
            return stock;
        }

        public List<String> getSpecValueIds() {
            return specValueIds;
        }
    }
}
