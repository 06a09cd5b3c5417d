/*
 * Loads images into an ImageView through Glide. A remote URL gets one drawable that is shown while
 * loading and on failure; a local path is loaded with no placeholder.
 */
package com.ixvera.commoncore.utils;

import android.content.Context;
import android.widget.ImageView;

import com.bumptech.glide.Glide;

/**
 * 图片加载工具类（Glide）
 */
public class ImageUtils {

    /**
     * 加载网络图片，加载完成前及失败时显示占位图。url 由调用方经 NetUrlUtils.createPhotoUrl 生成。
     */
    public static void getPic(String url, ImageView imageView, Context context, int placeholder) {
        // Glide.with(context) ties the load to that context's lifecycle, so the request is stopped
        // when the context goes away.
        Glide.with(context)
                .load(url)
                .placeholder(placeholder)
                .error(placeholder)
                .into(imageView);
    }

    /**
     * 加载本地图片（文件路径或 content:// 地址）
     */
    public static void getPic(String path, ImageView imageView, Context context) {
        Glide.with(context)
                .load(path)
                .into(imageView);
    }
}
