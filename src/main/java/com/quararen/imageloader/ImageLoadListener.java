/*
 * Hears the result of loading a picture as a Bitmap.
 */
package com.quararen.imageloader;

import android.graphics.Bitmap;

public interface ImageLoadListener {
    void onLoadSuccess(Bitmap bitmap);

    void onLoadFail(Throwable e);
}
