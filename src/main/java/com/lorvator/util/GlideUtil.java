/*
 * Thin wrappers around Glide that load a URL, a resource id or a GIF into an ImageView. Every URL
 * overload caches the original downloaded data on disk (SOURCE strategy). Only the first two
 * methods skip empty URLs. The GIF variants return Glide's Target so a caller can keep or cancel
 * the request.
 */
package com.lorvator.util;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.GlideDrawableImageViewTarget;
import com.bumptech.glide.request.target.Target;

public class GlideUtil {
    /**
     * A null or empty URL leaves whatever the view already shows.
     */
    public static void load(Activity activity, String url, ImageView iv) {
        if (!TextUtils.isEmpty(url)) {
            Glide.with(activity).load(url).diskCacheStrategy(DiskCacheStrategy.SOURCE).into(iv);
        }
    }

    public static void loadRound(Activity activity, String url, ImageView iv, int r) {
        if (!TextUtils.isEmpty(url)) {
            // The radius r is passed to GlideRoundTransform, which is applied before the image is
            // set on the view.
            Glide.with(activity).load(url).transform(new GlideRoundTransform(activity, r)).diskCacheStrategy(DiskCacheStrategy.SOURCE).into(iv);
        }
    }

    public static void load(Activity activity, String url, ImageView iv, RequestListener listener) {
        // Unlike the methods above, this one has no empty-URL check, and the listener receives
        // Glide's success or failure callbacks.
        Glide.with(activity).load(url).diskCacheStrategy(DiskCacheStrategy.SOURCE).listener(listener).into(iv);
    }

    public static void load(Activity activity, int resId, ImageView iv) {
        Glide.with(activity).load(resId).into(iv);
    }

    //gif
    public static Target loadGif(Activity activity, String url, ImageView iv, boolean isGif) {
        // When isGif is true the GIF is decoded as an animation; when false, asBitmap shows it as
        // one still frame.
        return isGif ? Glide.with(activity).load(url).asGif().diskCacheStrategy(DiskCacheStrategy.SOURCE).into(iv) :
                Glide.with(activity).load(url).asBitmap().diskCacheStrategy(DiskCacheStrategy.SOURCE).into(iv);
    }

    public static Target loadGif(Activity activity, String url, ImageView iv, RequestListener listener) {
        return Glide.with(activity).load(url).asGif().diskCacheStrategy(DiskCacheStrategy.SOURCE).listener(listener).into(iv);
    }

    public static Target loadGif(Activity activity, int resId, GlideDrawableImageViewTarget iv, RequestListener listener) {
        // Loads an animated GIF from a resource id into a target the caller supplies, not a plain
        // ImageView.
        return Glide.with(activity).load(resId).asGif().diskCacheStrategy(DiskCacheStrategy.SOURCE).listener(listener).into(iv);
    }

    /**
     * Calls that pass an Activity pick the more specific Activity overload above, so this one is
     * used only for other Context types, and it does not check for an empty URL.
     */
    public static void load(Context context, String url, ImageView iv) {
        Glide.with(context).load(url).diskCacheStrategy(DiskCacheStrategy.SOURCE).into(iv);
    }
}
