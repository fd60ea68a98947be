/*
 * A single shared loader shows ads in the activity set last through setActivity, so that call must
 * come before any load. Each method checks its AdConfig switch first, then builds an AdSlot and
 * passes it to an SDK loader made for that activity. The videos and the interstitial report their
 * end through a Once wrapper, which posts an EventBus event. Banner and feed ads are rendered into
 * a caller's container by IntoContainer.
 */
package temperature.iqkkd.measurement.ad;

import android.app.Activity;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;

import com.bytedance.sdk.openadsdk.AdSlot;
import com.bytedance.sdk.openadsdk.TTAdNative;
import com.bytedance.sdk.openadsdk.TTFullScreenVideoAd;
import com.bytedance.sdk.openadsdk.TTNativeExpressAd;
import com.bytedance.sdk.openadsdk.TTRewardVideoAd;

import org.greenrobot.eventbus.EventBus;

import java.util.List;

/**
 * Loads and shows each kind of ad for the activity set last. A kind whose switch in AdConfig
 * (set by the launcher) is off is not loaded. Videos post ADCloseEvent when they close, are
 * skipped, are off or fail to load; an interstitial posts ADDialogCloseEvent when it closes.
 */
public class AdManager {

    private static final String TAG = AdConfig.AD_LOG_TAG;
    /**
     * Created on the first getInstance call and kept afterwards.
     */
    private static AdManager instance;
    /**
     * Shared by every load. A later setActivity changes the target only for loads started after
     * it.
     */
    private Activity activity;

    public static AdManager getInstance() {
        if (instance == null) {
            instance = new AdManager();
        }
        return instance;
    }

    public AdManager setActivity(Activity activity) {
        this.activity = activity;
        return this;
    }

    private TTAdNative adNative() {
        // A new loader is made for each request, using the activity current at that moment.
        return TTAdManagerHolder.get().createAdNative(activity);
    }

    // 激励视频
    public void showVideoAdOnce() {
        // The close event is posted at most once, whichever comes first: a load error, a skip or a
        // close.
        final Once close = new Once(new ADCloseEvent());
        if (!AdConfig.Videoshow) {
            // When videos are switched off, the event is posted at once, so a screen waiting for
            // the video goes on without one.
            close.post();
            return;
        }
        // The activity is captured now, so the loaded video shows where it was requested even if
        // setActivity changes before loading ends.
        final Activity act = activity;
        AdSlot slot = new AdSlot.Builder().setCodeId(AdConfig.getVideoCodeId()).build();
        adNative().loadRewardVideoAd(slot, new TTAdNative.RewardVideoAdListener() {
            @Override
            public void onError(int code, String message) {
                Log.i(TAG, "video: " + code + " " + message);
                close.post();
            }

            @Override
            public void onRewardVideoAdLoad(TTRewardVideoAd ad) {
                ad.setRewardAdInteractionListener(new TTRewardVideoAd.RewardAdInteractionListener() {
                    @Override
                    public void onAdShow() {
                        Log.i(TAG, "video show");
                    }

                    @Override
                    public void onSkippedVideo() {
                        close.post();
                    }

                    @Override
                    public void onAdClose() {
                        close.post();
                    }
                });
                ad.showRewardVideoAd(act);
            }
        });
    }

    // 全屏视频; postClose: the screen waits for ADCloseEvent
    public void loadFullVideoAd(boolean postClose) {
        // When postClose is false, the event is null, so every post() on this wrapper does
        // nothing.
        Once close = new Once(postClose ? new ADCloseEvent() : null);
        if (!AdConfig.Videoshow) {
            close.post();
            return;
        }
        // closeOnError is true, so a load error also lets a waiting screen go on.
        showFullScreen(AdConfig.getVideoCodeId(), close, true);
    }

    // 新插屏
    public void loadDialogAdNew() {
        // Unlike the videos, a switched-off interstitial posts no event, because no screen waits
        // for one.
        if (!AdConfig.Dialogshow) {
            return;
        }
        // closeOnError is false, so a failed interstitial stays silent and only a close or skip
        // posts ADDialogCloseEvent.
        showFullScreen(AdConfig.getDialogCodeId(), new Once(new ADDialogCloseEvent()), false);
    }

    private void showFullScreen(String codeId, final Once close, final boolean closeOnError) {
        final Activity act = activity;
        AdSlot slot = new AdSlot.Builder().setCodeId(codeId).build();
        adNative().loadFullScreenVideoAd(slot, new TTAdNative.FullScreenVideoAdListener() {
            @Override
            public void onError(int code, String message) {
                Log.i(TAG, "full screen: " + code + " " + message);
                if (closeOnError) {
                    close.post();
                }
            }

            @Override
            public void onFullScreenVideoAdLoad(TTFullScreenVideoAd ad) {
                ad.setFullScreenVideoAdInteractionListener(new TTFullScreenVideoAd.FullScreenVideoAdInteractionListener() {
                    @Override
                    public void onAdShow() {
                        Log.i(TAG, "full screen show");
                    }

                    @Override
                    public void onSkippedVideo() {
                        close.post();
                    }

                    @Override
                    public void onAdClose() {
                        close.post();
                    }
                });
                ad.showFullScreenVideoAd(act);
            }
        });
    }

    // 横幅广告, 600x150
    public void showBannerBottom(ViewGroup container) {
        if (!AdConfig.Bannershow) {
            return;
        }
        // The banner height is a quarter of the screen width in dp. For example, 360 dp gives 360
        // × 90, the 4:1 shape of 600x150.
        float width = UIUtils.getScreenWidthDp(activity);
        AdSlot slot = new AdSlot.Builder()
                .setCodeId(AdConfig.getBannerCodeId())
                .setExpressViewAcceptedSize(width, width / 4)
                .build();
        adNative().loadBannerExpressAd(slot, new IntoContainer(container));
    }

    // feed广告, height follows the ad
    public void loadExpressAd(ViewGroup container) {
        if (!AdConfig.Feedshow) {
            return;
        }
        AdSlot slot = new AdSlot.Builder()
                .setCodeId(AdConfig.getFeedCodeId())
                .setExpressViewAcceptedSize(UIUtils.getScreenWidthDp(activity), 0)
                .build();
        adNative().loadNativeExpressAd(slot, new IntoContainer(container));
    }

    /**
     * Renders the first express ad loaded and puts it in the container in place of what was there.
     */
    private static class IntoContainer implements TTAdNative.NativeExpressAdListener {
        private final ViewGroup container;

        IntoContainer(ViewGroup container) {
            this.container = container;
        }

        @Override
        public void onError(int code, String message) {
            Log.i(TAG, "express: " + code + " " + message);
        }

        @Override
        public void onNativeExpressAdLoad(List<TTNativeExpressAd> ads) {
            // Only the first ad in the list is rendered.
            TTNativeExpressAd ad = ads.get(0);
            ad.setExpressInteractionListener(new TTNativeExpressAd.ExpressAdInteractionListener() {
                @Override
                public void onRenderFail(View view, String msg, int code) {
                    Log.i(TAG, "render: " + code + " " + msg);
                }

                @Override
                public void onRenderSuccess(View view, float width, float height) {
                    // The old content is removed first, so loading again replaces the ad instead
                    // of stacking a second one.
                    container.removeAllViews();
                    container.addView(view);
                }
            });
            ad.render();
        }
    }

    /**
     * Posts its event at most once, so a skip followed by a close answers the screen once.
     */
    private static class Once {
        private final Object event;
        /**
         * Each ad request makes its own Once, so this flag only guards callbacks of that one ad.
         */
        private boolean posted;

        Once(Object event) {
            this.event = event;
        }

        void post() {
            // A null event makes post() a no-op, which is how a caller opts out of the close
            // event.
            if (event != null && !posted) {
                posted = true;
                EventBus.getDefault().post(event);
            }
        }
    }
}
