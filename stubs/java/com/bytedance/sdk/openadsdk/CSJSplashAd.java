// Stand-in for the ad SDK: CSJSplashAd, a placeholder splash that shows in the container and then closes.
package com.bytedance.sdk.openadsdk;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.view.ViewGroup;

public class CSJSplashAd {
    /** closeType when the count-down ran out. */
    static final int CLOSE_COUNT_DOWN_OVER = 2;

    private final Context context;
    private SplashAdListener listener;

    CSJSplashAd(Context context) {
        this.context = context;
    }

    public void setSplashAdListener(SplashAdListener listener) {
        this.listener = listener;
    }

    /** Adds the placeholder to the container; show and close follow on the main looper. */
    public void showSplashView(ViewGroup container) {
        container.removeAllViews();
        container.addView(TTAdNative.placeholder(context, ViewGroup.LayoutParams.MATCH_PARENT));
        new Handler(Looper.getMainLooper()).post(() -> {
            if (listener != null) {
                listener.onSplashAdShow(this);
                listener.onSplashAdClose(this, CLOSE_COUNT_DOWN_OVER);
            }
        });
    }

    public interface SplashAdListener {
        void onSplashAdShow(CSJSplashAd ad);

        void onSplashAdClick(CSJSplashAd ad);

        void onSplashAdClose(CSJSplashAd ad, int closeType);
    }
}
