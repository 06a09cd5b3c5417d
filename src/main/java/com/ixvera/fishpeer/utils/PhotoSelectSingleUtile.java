/*
 * Opens the PictureSelector gallery for images only, either in multi-select or in single-select
 * mode, with Glide as the image loader. Both entry points pass the caller's current list as
 * selectionData, so images picked before show as already checked. The picked images come back
 * through the activity's onActivityResult. Multi-select always answers with
 * PictureConfig.CHOOSE_REQUEST, while single-select uses the caller's request code, so a screen
 * with several single pickers can tell the results apart.
 */
package com.ixvera.fishpeer.utils;

import android.app.Activity;
import android.content.Context;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.config.PictureConfig;
import com.luck.picture.lib.config.PictureMimeType;
import com.luck.picture.lib.engine.ImageEngine;
import com.luck.picture.lib.entity.LocalMedia;
import com.luck.picture.lib.listener.OnImageCompleteCallback;
import com.luck.picture.lib.widget.longimage.SubsamplingScaleImageView;

import java.util.List;

/**
 * 相册选图（PictureSelector）
 */
public class PhotoSelectSingleUtile {

    /**
     * 多选图片，结果回到 onActivityResult 的 PictureConfig.CHOOSE_REQUEST
     */
    public static void selectPhoto(Activity activity, List<LocalMedia> selectList, int maxNum) {
        PictureSelector.create(activity)
                .openGallery(PictureMimeType.ofImage())
                .imageEngine(GlideEngine.INSTANCE)
                .selectionMode(PictureConfig.MULTIPLE)
                .maxSelectNum(maxNum)
                .selectionData(selectList)
                .forResult(PictureConfig.CHOOSE_REQUEST);
    }

    /**
     * 单选图片，结果回到 onActivityResult 的 requestCode
     */
    public static void selectSinglePhoto(Activity activity, List<LocalMedia> selectList, int requestCode) {
        PictureSelector.create(activity)
                .openGallery(PictureMimeType.ofImage())
                .imageEngine(GlideEngine.INSTANCE)
                .selectionMode(PictureConfig.SINGLE)
                .maxSelectNum(1)
                .selectionData(selectList)
                .forResult(requestCode);
    }

    /**
     * PictureSelector 要求的图片加载引擎，用 Glide 实现
     */
    private static class GlideEngine implements ImageEngine {
        /**
         * One shared instance serves every picker. It holds no state, because each load call
         * receives its own context and target view.
         */
        private static final GlideEngine INSTANCE = new GlideEngine();

        /**
         * Each load method asks Glide, tied to the given context, to fetch the url straight into
         * the given ImageView.
         */
        @Override
        public void loadImage(Context context, String url, ImageView imageView) {
            Glide.with(context).load(url).into(imageView);
        }

        @Override
        public void loadImage(Context context, String url, ImageView imageView, SubsamplingScaleImageView longImageView, OnImageCompleteCallback callback) {
            Glide.with(context).load(url).into(imageView);
        }

        @Override
        public void loadFolderImage(Context context, String url, ImageView imageView) {
            Glide.with(context).load(url).into(imageView);
        }

        @Override
        public void loadGridImage(Context context, String url, ImageView imageView) {
            Glide.with(context).load(url).into(imageView);
        }
    }
}
