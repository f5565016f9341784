/*
 * Creates, on first use, one shared Volley queue from the application context, which
 * RPCRequest.fire() uses. An ImageLoader is built on that same queue with an ImageCache sized by
 * ImageCache.getCacheSize.
 */
package com.talrirex.uis.rpc;

import com.android.volley.toolbox.ImageLoader;
import com.android.volley.toolbox.Volley;
import com.talrirex.uis.App;

public class RequestQueue {

    private static ImageLoader imageLoader;
    private static com.android.volley.RequestQueue queue;

    public static com.android.volley.RequestQueue getQueue() {
        if (queue == null) {
            queue = Volley.newRequestQueue(App.instance());
        }
        return queue;
    }

    public static ImageLoader getImageLoader() {
        if (imageLoader == null) {
            imageLoader = new ImageLoader(getQueue(), new ImageCache(ImageCache.getCacheSize(App.instance())));
        }
        return imageLoader;
    }


}
