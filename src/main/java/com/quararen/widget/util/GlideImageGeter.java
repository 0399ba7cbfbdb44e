/*
 * Supplies images for HTML text shown in a TextView. getDrawable returns an empty UrlDrawable at
 * once and starts an asynchronous Glide load whose target later fills that same object. When a
 * load finishes, the target sets the UrlDrawable's bounds and inner drawable, then re-sets the
 * TextView's own text so the layout measures the image again. Animated GIFs are kept in
 * gifDrawables, with the TextView as their callback, until release() detaches them.
 */
package com.quararen.widget.util;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Rect;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.text.Html;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.load.resource.gif.GifDrawable;
import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.target.Target;
import com.bumptech.glide.request.transition.Transition;
import com.quararen.ut.ScreenUtil;
import com.quararen.ut.ViewUtil;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;

public class GlideImageGeter implements Html.ImageGetter {


    private final Context context;
    private final TextView textView;
    /**
     * Every started target is added here, and only release() empties the set; finished loads are
     * never removed one by one.
     */
    private HashSet<Target> pendingTargets;
    private HashSet<GifDrawable> gifDrawables;
    /**
     * Height in dp of every non-GIF image; width follows each bitmap's aspect ratio.
     */
    private int imageHeightDp = 15;


    /**
     * A source containing any of these substrings (plain String.contains) is never loaded and
     * stays an empty UrlDrawable. The four-argument constructor keeps the caller's list itself, so
     * later changes to that list apply here.
     */
    List<String> skipUrlKeywords = new ArrayList<>();

    public GlideImageGeter(Context context, TextView textView) {
        this.context = context;
        this.textView = textView;
        pendingTargets = new HashSet<>();
        gifDrawables = new HashSet<>();
    }

    public GlideImageGeter(Context context, TextView textView, int imageHeightDp) {
        this.context = context;
        this.textView = textView;
        this.imageHeightDp = imageHeightDp;

        pendingTargets = new HashSet<>();
        gifDrawables = new HashSet<>();
    }

    public GlideImageGeter(Context context, TextView textView, int imageHeightDp, List<String> skipUrlKeywords) {
        this.skipUrlKeywords = skipUrlKeywords;
        this.context = context;
        this.textView = textView;
        this.imageHeightDp = imageHeightDp;
        pendingTargets = new HashSet<>();
        gifDrawables = new HashSet<>();
    }

    /**
     * Drops each GIF's callback so its frames stop reaching the TextView, then calls stop(). The sets
     * are cleared rather than replaced, so the getter can still be used afterwards.
     */
    public void release() {
        pendingTargets.clear();

        for (GifDrawable gifDrawable : gifDrawables) {
            gifDrawable.setCallback(null);
            gifDrawable.stop();
        }

        gifDrawables.clear();
    }

    @Override
    public Drawable getDrawable(String source) {
        UrlDrawable urlDrawable = new UrlDrawable();
        for (String key : skipUrlKeywords) {
            if (source.contains(key)) {
                return urlDrawable;
            }
        }
        boolean isGif = isGifUrl(source);
        RequestBuilder requestBuilder;

        SimpleTarget target;
        // The builder chain and the target must match: GifTarget takes a GifDrawable and
        // BitmapTarget takes a Bitmap.
        if (isGif) {
            requestBuilder = Glide.with(context)
                    .asGif()
                    .load(source);
            target = new GifTarget(urlDrawable);
        } else {
            requestBuilder = Glide.with(context)
                    .asBitmap()
                    .load(source);
            target = new BitmapTarget(urlDrawable, source);
        }
        pendingTargets.add(target);
        requestBuilder.into(target);
        return urlDrawable;
    }

    private class GifTarget extends SimpleTarget<GifDrawable> {
        private final UrlDrawable urlDrawable;

        private GifTarget(UrlDrawable urlDrawable) {
            this.urlDrawable = urlDrawable;
        }

        /**
         * Example with a 1080 px screen and a 200 by 100 GIF: heightGif = 100 * 1030 / 200 = 515,
         * giving bounds 20, 20, 1050, 515. The UrlDrawable gets the same bounds, so the text
         * layout reserves that space.
         */
        public void setGif(GifDrawable resource, Transition<? super GifDrawable> transition) {
            int widthScreen = ScreenUtil.getScreenWidth();
            int heightGif = resource.getIntrinsicHeight() *
                    (widthScreen - 50) / resource.getIntrinsicWidth();
            Rect bounds = new Rect(20, 20, widthScreen - 30, heightGif);

            resource.setBounds(bounds);
            urlDrawable.setBounds(bounds);
            urlDrawable.setDrawable(resource);

            gifDrawables.add(resource);

            // With the TextView as callback, each frame's invalidate request reaches the view that
            // draws it.
            resource.setCallback(textView);
            resource.start();
            // loop forever
            resource.setLoopCount(GifDrawable.LOOP_FOREVER);

            // Setting the same text again makes the TextView lay out its image spans anew and pick
            // up the new bounds.
            textView.setText(textView.getText());
            textView.invalidate();
        }

        @Override
        public void onResourceReady(GifDrawable resource, Transition transition) {
            setGif(resource, transition);
        }
    }

    private class BitmapTarget extends SimpleTarget<Bitmap> {

        private final UrlDrawable urlDrawable;
        private String url;

        @Override
        public void onResourceReady(Bitmap bitmap, Transition transition) {
            setBitmap(bitmap, transition);
        }

        private BitmapTarget(UrlDrawable urlDrawable, String url) {
            this.urlDrawable = urlDrawable;
            this.url = url;
        }

        public void setBitmap(Bitmap resource, Transition<? super Bitmap> transition) {
            Drawable drawable = new BitmapDrawable(resource);
            float scale = (float) resource.getWidth() / resource.getHeight();
            setScaledDrawable(drawable, scale);

            textView.setText(textView.getText());
            textView.invalidate();
        }

        /**
         * Width comes from the fixed height times width/height: if dp2px(15) returns 45, a 200 by
         * 100 bitmap (scale 2.0) gets bounds 0, 0, 90, 45.
         */
        private void setScaledDrawable(Drawable drawable, float scale) {
            int height = ViewUtil.dp2px(imageHeightDp);
            int width = (int) (height * scale);
            drawable.setBounds(0, 0, width, height);
            urlDrawable.setBounds(0, 0, width, height);
            urlDrawable.setDrawable(drawable);
        }
    }

    /**
     * Compares the text after the last dot with gif ignoring case. So a.GIF matches, a.gif?x=1
     * does not, and a string with no dot or only a leading dot gives false.
     */
    private static boolean isGifUrl(String url) {
        int index = url.lastIndexOf('.');
        return index > 0 && "gif".toUpperCase().equals(url.substring(index + 1)
                .toUpperCase());
    }


}
