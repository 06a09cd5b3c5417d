/*
 * Holds one specification entry: its name, its description and a picture label, as a Serializable
 * object. The content and title getters return "" in place of null, while the spec name getter
 * returns the stored value as is. Only the spec name can therefore come back null.
 */
package com.ixvera.fishpeer.ui.shop.bean;

import java.io.Serializable;

/**
 * 类描述 : 规格参照实体类
 */
public class PublicSpecBean implements Serializable {


    /**
     * specTitle : 规格名称
     * content : 描述内容
     * title : 图片指示名称（空值无显示，非空有值显示）
     */

    private String specTitle;
    private String content;
    private String title;


    /**
     * 规格名称
     */
    public String getSpecTitle() {
        return specTitle;
    }

    /**
     * 规格名称
     */
    public void setSpecTitle(String specTitle) {
        this.specTitle = specTitle;
    }


    /**
     * 描述内容
     */
    public String getContent() {
        // Returning "" rather than null lets callers show or compare the text without a null
        // check.
        if (null == content)
            return "";
        else
            return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    /**
     * 图片指示名称（空值无显示，非空有值显示）
     */
    public String getTitle() {
        if (null == title)
            return "";
        else
            return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

}
