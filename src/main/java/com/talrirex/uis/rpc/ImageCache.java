/*
 * Memory cache of bitmaps keyed by URL for Volley's ImageLoader. Once the total byte size passes
 * the limit given to the constructor, the least recently used entries are evicted.
 */
package com.talrirex.uis.rpc;

import android.app.ActivityManager;
import android.content.Context;
import android.graphics.Bitmap;
import android.util.LruCache;

import com.android.volley.toolbox.ImageLoader;

/**
 * The image loader's memory cache, sized in bytes.
 */
public class ImageCache extends LruCache<String, Bitmap> implements ImageLoader.ImageCache {

    public ImageCache(int size) {
        super(size);
    }

    /**
     * An eighth of the memory class of this device.
     */
    public static int getCacheSize(Context context) {
        ActivityManager manager = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
        // getMemoryClass is in megabytes; a memory class of 128 gives 128 × 1024 × 1024 / 8 =
        // 16,777,216 bytes, which is 16 MB.
        return manager.getMemoryClass() * 1024 * 1024 / 8;
    }

    @Override
    protected int sizeOf(String key, Bitmap value) {
        // Counts in bytes to match getCacheSize; a 500 × 400 ARGB_8888 bitmap weighs 800,000
        // bytes.
        return value.getByteCount();
    }

    @Override
    public Bitmap getBitmap(String url) {
        return get(url);
    }

    @Override
    public void putBitmap(String url, Bitmap bitmap) {
        put(url, bitmap);
    }
}
