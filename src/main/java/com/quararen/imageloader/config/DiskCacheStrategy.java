/*
 * How ImageLoader caches loaded images on disk, as Glide's strategy of the same name.
 */
package com.quararen.imageloader.config;

public enum DiskCacheStrategy {
    AUTOMATIC(com.bumptech.glide.load.engine.DiskCacheStrategy.AUTOMATIC);

    public final com.bumptech.glide.load.engine.DiskCacheStrategy glideStrategy;

    DiskCacheStrategy(com.bumptech.glide.load.engine.DiskCacheStrategy glideStrategy) {
        this.glideStrategy = glideStrategy;
    }
}
