/*
 * A picture request through Glide, built by ImageLoader.with(context): load gives the source,
 * placeholder and error the drawables shown while loading and on failure, scaleMode how it fills
 * the view; diskCacheStrategy, thumbnail (a size fraction shown first) and override (a fixed size)
 * tune the request. into shows the result as the picture of an ImageView or the background of any other
 * view; loadBitmap hands the decoded Bitmap to a listener instead.
 */
package com.quararen.imageloader.config;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.request.target.CustomTarget;
import com.bumptech.glide.request.target.CustomViewTarget;
import com.bumptech.glide.request.transition.Transition;
import com.quararen.imageloader.ImageLoadListener;

/**
 * ConfigBuilder stores each option in a plain field, where 0, null or a non-positive number means
 * the option is not set. request copies only the options that are set onto a Glide RequestBuilder.
 * into and loadBitmap each start a fresh Glide request from the stored context, so one builder can
 * run again with the same options. into passes an ImageView straight to Glide and gives any other
 * view a target that sets its background; loadBitmap reports to a listener.
 */
public final class SimpleConfig {
    /**
     * The class only holds ConfigBuilder and is never instantiated.
     */
    private SimpleConfig() {
    }

    public static class ConfigBuilder {
        private final Context context;
        /**
         * Set only by load(String); it stays null when load is never called.
         */
        private Object source;
        private int placeholder;
        private int error;
        private ScaleMode scaleMode;
        private DiskCacheStrategy diskCacheStrategy;
        /**
         * 0 turns the thumbnail off, because request applies only values above 0.
         */
        private float thumbnail;
        /**
         * The size is applied only when both width and height are positive.
         */
        private int width;
        private int height;

        public ConfigBuilder(Context context) {
            this.context = context;
        }

        public ConfigBuilder load(String url) {
            this.source = url;
            return this;
        }

        public ConfigBuilder placeholder(int resId) {
            this.placeholder = resId;
            return this;
        }

        public ConfigBuilder error(int resId) {
            this.error = resId;
            return this;
        }

        public ConfigBuilder scaleMode(ScaleMode scaleMode) {
            this.scaleMode = scaleMode;
            return this;
        }

        public ConfigBuilder diskCacheStrategy(DiskCacheStrategy strategy) {
            this.diskCacheStrategy = strategy;
            return this;
        }

        public ConfigBuilder thumbnail(float sizeMultiplier) {
            this.thumbnail = sizeMultiplier;
            return this;
        }

        public ConfigBuilder override(int width, int height) {
            this.width = width;
            this.height = height;
            return this;
        }

        /**
         * Each Glide call returns a builder, so request is reassigned at every step. For example,
         * thumbnail(0.25f) first shows the image at a quarter of its size, and override(200, 100)
         * fixes the size at 200 by 100, while override(200, 0) is skipped.
         */
        private <T> RequestBuilder<T> request(RequestBuilder<T> request) {
            request = request.load(source);
            if (diskCacheStrategy != null) {
                request = request.diskCacheStrategy(diskCacheStrategy.glideStrategy);
            }
            if (thumbnail > 0) {
                request = request.thumbnail(thumbnail);
            }
            if (width > 0 && height > 0) {
                request = request.override(width, height);
            }
            // A resource id of 0 means none, so placeholder and error are applied only when they
            // were given.
            if (placeholder != 0) {
                request = request.placeholder(placeholder);
            }
            if (error != 0) {
                request = request.error(error);
            }
            // Without a scale mode Glide keeps its default fitting.
            if (scaleMode == ScaleMode.CENTER_CROP) {
                request = request.centerCrop();
            }
            return request;
        }

        public void into(View view) {
            RequestBuilder<Drawable> request = request(Glide.with(context).asDrawable());
            // An ImageView takes Glide's own ImageView target; the return keeps it out of the
            // background path below.
            if (view instanceof ImageView) {
                request.into((ImageView) view);
                return;
            }
            // For other views the background is the placeholder while loading or after a clear,
            // the error drawable on failure (which may be null and then removes the background),
            // and the loaded drawable on success.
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

        /**
         * The listener gets the decoded Bitmap on success; on failure it gets an exception naming
         * the source, and Glide's error drawable is not passed on.
         */
        public void loadBitmap(ImageLoadListener listener) {
            request(Glide.with(context).asBitmap()).into(new CustomTarget<Bitmap>() {
                @Override
                public void onResourceReady(@NonNull Bitmap resource, @Nullable Transition<? super Bitmap> transition) {
                    listener.onLoadSuccess(resource);
                }

                @Override
                public void onLoadFailed(@Nullable Drawable errorDrawable) {
                    listener.onLoadFail(new IllegalStateException("could not load " + source));
                }

                // The listener is not told when Glide clears the Bitmap.
                @Override
                public void onLoadCleared(@Nullable Drawable placeholder) {
                }
            });
        }
    }
}
