/*
 * Serves as the image loader for both PictureSelector's and EasyPhotos' ImageEngine interfaces by
 * forwarding to Glide. getInstance lazily makes one shared instance. Each load method starts an
 * asynchronous Glide request into the given ImageView, while getCacheBitmap waits for a decoded
 * Bitmap.
 */
package com.talvebex.album.Utils;

import android.content.Context;
import android.graphics.Bitmap;
import android.net.Uri;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.luck.picture.lib.listener.OnImageCompleteCallback;
import com.luck.picture.lib.widget.longimage.SubsamplingScaleImageView;

/**
 * The image engine handed to EasyPhotos and PictureSelector: every image goes through Glide.
 */
public class GlideEngine implements com.luck.picture.lib.engine.ImageEngine, com.huantansheng.easyphotos.engine.ImageEngine {
    private static GlideEngine instance;

    /**
     * Synchronized so that concurrent first calls still create only one engine.
     */
    public static synchronized GlideEngine getInstance() {
        if (instance == null) {
            instance = new GlideEngine();
        }
        return instance;
    }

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

    @Override
    public Bitmap getCacheBitmap(Context context, Uri uri, int width, int height) throws Exception {
        // Blocks the calling thread until Glide has decoded the uri at width by height; a load
        // failure surfaces as the exception thrown by get().
        return Glide.with(context).asBitmap().load(uri).submit(width, height).get();
    }
}
