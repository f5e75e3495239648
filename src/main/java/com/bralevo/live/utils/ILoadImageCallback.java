package com.bralevo.live.utils;

import android.widget.ImageView;

/**
 * Hears how the loading of an image from a URL goes.
 */
public interface ILoadImageCallback {
    void onStartLoading(ImageView view, String imageUrl);

    void onImageLoaded(ImageView view, String imageUrl);

    void onImageError(ImageView view, String imageUrl, Throwable error);
}
