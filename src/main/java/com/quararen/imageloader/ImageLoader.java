/*
 * Loads images through Glide. with(context) starts a request; load gives the source, placeholder
 * and error the drawables shown while loading and on failure, diskCacheStrategy, thumbnail (a
 * size fraction shown first) and override (a fixed size) tune the request, and into shows the
 * result: as the picture of an ImageView, or as the background of any other view.
 */
package com.quararen.imageloader;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.request.target.CustomViewTarget;
import com.quararen.imageloader.config.DiskCacheStrategy;
import com.bumptech.glide.request.transition.Transition;

public class ImageLoader {
    private final Context context;
    private Object source;
    private int placeholder;
    private int error;
    private DiskCacheStrategy diskCacheStrategy;
    private float thumbnail;
    private int width;
    private int height;

    private ImageLoader(Context context) {
        this.context = context;
    }

    public static ImageLoader with(Context context) {
        return new ImageLoader(context);
    }

    public ImageLoader load(String url) {
        this.source = url;
        return this;
    }

    public ImageLoader placeholder(int resId) {
        this.placeholder = resId;
        return this;
    }

    public ImageLoader error(int resId) {
        this.error = resId;
        return this;
    }

    public ImageLoader diskCacheStrategy(DiskCacheStrategy strategy) {
        this.diskCacheStrategy = strategy;
        return this;
    }

    public ImageLoader thumbnail(float sizeMultiplier) {
        this.thumbnail = sizeMultiplier;
        return this;
    }

    public ImageLoader override(int width, int height) {
        this.width = width;
        this.height = height;
        return this;
    }

    public void into(View view) {
        RequestBuilder<Drawable> request = Glide.with(context).load(source);
        if (diskCacheStrategy != null) {
            request = request.diskCacheStrategy(diskCacheStrategy.glideStrategy);
        }
        if (thumbnail > 0) {
            request = request.thumbnail(thumbnail);
        }
        if (width > 0 && height > 0) {
            request = request.override(width, height);
        }
        if (placeholder != 0) {
            request = request.placeholder(placeholder);
        }
        if (error != 0) {
            request = request.error(error);
        }
        if (view instanceof ImageView) {
            request.into((ImageView) view);
            return;
        }
        request.into(new CustomViewTarget<View, Drawable>(view) {
            @Override
            protected void onResourceCleared(@Nullable Drawable placeholder) {
                view.setBackground(placeholder);
            }

            @Override
            protected void onResourceLoading(@Nullable Drawable placeholder) {
                view.setBackground(placeholder);
            }

            @Override
            public void onLoadFailed(@Nullable Drawable errorDrawable) {
                view.setBackground(errorDrawable);
            }

            @Override
            public void onResourceReady(@NonNull Drawable resource, @Nullable Transition<? super Drawable> transition) {
                view.setBackground(resource);
            }
        });
    }
}
