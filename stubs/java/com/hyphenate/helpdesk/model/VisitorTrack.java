// Stand-in for the Easemob customer-service SDK's VisitorTrack (not served by any registry): the goods card sent with a message.
package com.hyphenate.helpdesk.model;

public class VisitorTrack {

    private String title;
    private String price;
    private String desc;
    private String imageUrl;

    public VisitorTrack title(String title) {
        this.title = title;
        return this;
    }

    public VisitorTrack price(String price) {
        this.price = price;
        return this;
    }

    public VisitorTrack desc(String desc) {
        this.desc = desc;
        return this;
    }

    public VisitorTrack imageUrl(String imageUrl) {
        this.imageUrl = imageUrl;
        return this;
    }

    @Override
    public String toString() {
        return "商品：" + title + " 价格：" + price + " " + desc + " 图片：" + imageUrl;
    }
}
