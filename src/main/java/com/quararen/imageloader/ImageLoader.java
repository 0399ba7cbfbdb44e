/*
 * Loads images through Glide: with(context) starts a request (see SimpleConfig.ConfigBuilder);
 * load gives the source, placeholder and error the drawables shown while loading and on failure,
 * and into shows the result.
 */
package com.quararen.imageloader;

import android.content.Context;

import com.quararen.imageloader.config.SimpleConfig;

public class ImageLoader {

    private ImageLoader() {
    }

    public static SimpleConfig.ConfigBuilder with(Context context) {
        return new SimpleConfig.ConfigBuilder(context);
    }
}
