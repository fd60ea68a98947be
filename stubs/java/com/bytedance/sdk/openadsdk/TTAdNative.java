// Stand-in for the ad SDK: TTAdNative, the loads; each gives a placeholder ad, or no fill when the code id is empty.
package com.bytedance.sdk.openadsdk;

import android.content.Context;
import android.graphics.Color;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import java.util.Collections;
import java.util.List;

public class TTAdNative {
    static final int NO_FILL = 20001;
    static final String NO_FILL_MSG = "no ad";

    private final Context context;

    TTAdNative(Context context) {
        this.context = context;
    }

    /** The placeholder every ad shows: "广告" on a plain colour, full width. */
    static View placeholder(Context context, int height) {
        TextView view = new TextView(context);
        view.setText("广告");
        view.setGravity(Gravity.CENTER);
        view.setTextColor(Color.parseColor("#424242"));
        view.setBackgroundColor(Color.parseColor("#E0E0E0"));
        view.setMinHeight(Math.round(48 * context.getResources().getDisplayMetrics().density));
        view.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, height));
        return view;
    }

    /**
     * The timeout is ignored and both load and render succeed at once on the calling thread,
     * unlike the real SDK, which loads over the network and calls back later.
     */
    public void loadSplashAd(AdSlot slot, CSJSplashAdListener listener, int timeout) {
        if (TextUtils.isEmpty(slot.getCodeId())) {
            listener.onSplashLoadFail(new CSJAdError(NO_FILL, NO_FILL_MSG));
            return;
        }
        CSJSplashAd ad = new CSJSplashAd(context);
        listener.onSplashLoadSuccess(ad);
        listener.onSplashRenderSuccess(ad);
    }

    public void loadRewardVideoAd(AdSlot slot, RewardVideoAdListener listener) {
        if (TextUtils.isEmpty(slot.getCodeId())) {
            listener.onError(NO_FILL, NO_FILL_MSG);
            return;
        }
        listener.onRewardVideoAdLoad(new TTRewardVideoAd());
    }

    public void loadFullScreenVideoAd(AdSlot slot, FullScreenVideoAdListener listener) {
        if (TextUtils.isEmpty(slot.getCodeId())) {
            listener.onError(NO_FILL, NO_FILL_MSG);
            return;
        }
        listener.onFullScreenVideoAdLoad(new TTFullScreenVideoAd());
    }

    public void loadBannerExpressAd(AdSlot slot, NativeExpressAdListener listener) {
        loadNativeExpressAd(slot, listener);
    }

    public void loadNativeExpressAd(AdSlot slot, NativeExpressAdListener listener) {
        if (TextUtils.isEmpty(slot.getCodeId())) {
            listener.onError(NO_FILL, NO_FILL_MSG);
            return;
        }
        List<TTNativeExpressAd> ads = Collections.singletonList(new TTNativeExpressAd(context, slot));
        listener.onNativeExpressAdLoad(ads);
    }

    public interface CSJSplashAdListener {
        void onSplashLoadSuccess(CSJSplashAd ad);

        void onSplashLoadFail(CSJAdError error);

        void onSplashRenderSuccess(CSJSplashAd ad);

        void onSplashRenderFail(CSJSplashAd ad, CSJAdError error);
    }

    public interface RewardVideoAdListener {
        void onError(int code, String message);

        void onRewardVideoAdLoad(TTRewardVideoAd ad);
    }

    public interface FullScreenVideoAdListener {
        void onError(int code, String message);

        void onFullScreenVideoAdLoad(TTFullScreenVideoAd ad);
    }

    public interface NativeExpressAdListener {
        void onError(int code, String message);

        void onNativeExpressAdLoad(List<TTNativeExpressAd> ads);
    }
}
