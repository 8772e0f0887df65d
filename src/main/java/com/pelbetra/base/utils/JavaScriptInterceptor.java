/*
 * Bridges calls from a WebView page to a screen's InterceptorCallback. Each @JavascriptInterface
 * method only posts the matching callback call to a Handler on the main looper. The page's call
 * therefore returns at once, nothing is passed back to JavaScript, and the callbacks run on the
 * main thread in the order the page made them.
 */
package com.pelbetra.base.utils;

import android.os.Handler;
import android.os.Looper;
import android.support.annotation.NonNull;
import android.webkit.JavascriptInterface;

/**
 * The object a web page reaches as window.Lantenia. Pages call it on the WebView's bridge thread;
 * each call is handed to the callback on the main thread.
 */
public class JavaScriptInterceptor {

    /**
     * What a page may ask of the browser screen.
     */
    public interface InterceptorCallback {
        /**
         * @param json the access token the page obtained, as JSON.
         */
        void authenticate(String json);

        void authenticateError(String message);

        void setShowNavigation(boolean showNavigation);

        void setShowTitle(boolean shouldShow);

        void setFullscreen(boolean shouldShow);

        void share(String url, String title);

        void close();
    }

    private final InterceptorCallback callback;
    /**
     * Bound to the main looper rather than to the constructing thread, so posts land on the UI
     * thread wherever the object is created.
     */
    private final Handler handler = new Handler(Looper.getMainLooper());

    public JavaScriptInterceptor(@NonNull InterceptorCallback callback) {
        this.callback = callback;
    }

    @JavascriptInterface
    public void authenticate(String json) {
        // Posting moves the work off the bridge thread, where views must not be touched.
        handler.post(() -> callback.authenticate(json));
    }

    @JavascriptInterface
    public void authenticateError(String message) {
        handler.post(() -> callback.authenticateError(message));
    }

    @JavascriptInterface
    public void setShowNavigation(boolean showNavigation) {
        handler.post(() -> callback.setShowNavigation(showNavigation));
    }

    @JavascriptInterface
    public void setShowTitle(boolean shouldShow) {
        handler.post(() -> callback.setShowTitle(shouldShow));
    }

    @JavascriptInterface
    public void setFullscreen(boolean shouldShow) {
        handler.post(() -> callback.setFullscreen(shouldShow));
    }

    @JavascriptInterface
    public void share(String url, String title) {
        handler.post(() -> callback.share(url, title));
    }

    @JavascriptInterface
    public void close() {
        // The method reference captures callback now and invokes close later, on the main thread.
        handler.post(callback::close);
    }
}
