/*
 * Wraps a WebView so that each loadUrl call starts a 10-second timeout, and a load that fails or
 * runs too long ends in a call to the registered LoadErrorCallback. The WebViewClient and loadUrl
 * share the pageError flag and the timeout message. A page that finishes without an error cancels
 * the message. An error replaces it with one sent at once. When the message is delivered,
 * TimeoutHandler stops loading and calls notifyLoadError. Set the callback before loading, or a
 * failure passes unreported.
 */
package com.quadalio.xiaoyustory.widget;

import android.content.Context;
import android.os.Handler;
import android.os.Message;
import android.util.AttributeSet;
import android.webkit.WebResourceError;
import android.webkit.WebResourceRequest;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import java.lang.ref.WeakReference;

public class CustomWebView extends WebView {
    public static final String TAG = "CustomWebView";
    /**
     * Milliseconds between loadUrl and delivery of the timeout message.
     */
    private final int timeoutMs = 10000;
    /**
     * The what code that every send and removeMessages call uses, so all of this handler's timeout
     * messages are one kind.
     */
    private final int timeoutMessage = 1;
    private LoadErrorCallback callback;
    /**
     * Set by onReceivedError and cleared by loadUrl. While it is true, onPageFinished leaves
     * queued messages in place.
     */
    private boolean pageError = false;
    private TimeoutHandler handler;

    public CustomWebView(Context context) {
        this(context, null);
    }

    public CustomWebView(Context context, AttributeSet attrs) {
        this(context, attrs, -1);
    }

    public CustomWebView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        setupClient();
    }

    private void setupClient() {
        // A Handler built without a Looper binds to the Looper of the constructing thread, so
        // handleMessage runs on that thread.
        handler = new TimeoutHandler(this);
        this.setWebViewClient(new WebViewClient() {
            @Override
            public void onPageFinished(WebView view, String url) {
                // After an error, the message sent at once may still be queued. Skipping removal
                // keeps it from being dropped when the page then reports finished.
                if (!pageError) {
                    handler.removeMessages(timeoutMessage);
                }
                super.onPageFinished(view, url);
            }

            @Override
            public void onReceivedError(WebView view, WebResourceRequest request, WebResourceError error) {
                CustomWebView.this.pageError = true;
                // Runs the timeout path at once in place of the pending timeout: the handler stops
                // loading and notifies the callback.
                handler.removeMessages(timeoutMessage);
                handler.sendEmptyMessage(timeoutMessage);
                super.onReceivedError(view, request, error);
            }

        });
    }

    public void setWebViewCallBack(LoadErrorCallback listener) {
        this.callback = listener;
    }

    public void notifyLoadError() {
        if (callback != null) {
            callback.onLoadError();
        }
    }

    @Override
    public void loadUrl(String url) {
        // An error seen by an earlier load does not keep this one's timeout from being cancelled.
        pageError = false;
        super.loadUrl(url);
        // Posted after the load starts. An error-free onPageFinished removes it before the 10
        // seconds pass.
        handler.sendEmptyMessageDelayed(timeoutMessage, timeoutMs);
    }

    private class TimeoutHandler extends Handler {
        private WeakReference<CustomWebView> viewRef;

        public TimeoutHandler(CustomWebView target) {
            viewRef = new WeakReference<>(target);
        }

        @Override
        public void handleMessage(Message msg) {
            // Reads the enclosing view's handler field, which setupClient assigned before any
            // message could be sent.
            if (handler != null) {
                viewRef.get().stopLoading();
                viewRef.get().notifyLoadError();
            }
        }
    }

    /**
     * Called through notifyLoadError, both for a reported load error and for a timeout.
     */
    public interface LoadErrorCallback {
        void onLoadError();
    }
}
