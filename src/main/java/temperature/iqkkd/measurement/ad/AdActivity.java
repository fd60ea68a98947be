/*
 * Gives activities shared calls for rewarded video, interstitial, banner and feed ads. Each call
 * is gated by the global disable flag, the AdConfig.vacation mode, a channel check and a one-hour
 * interval stored in the "adsp" preferences. Subclasses call the protected show methods and
 * override adCloseCallBack() to continue after a video closes or is skipped. EventBus routes close
 * events back, and the static curVideoClass marks which class started the video. Registering in
 * onCreate and unregistering in onDestroy bound the period in which events arrive.
 */
package temperature.iqkkd.measurement.ad;

import android.os.Bundle;
import android.view.ViewGroup;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import temperature.iqkkd.measurement.base.BaseActivity;
import temperature.iqkkd.measurement.util.SharedPreferencesUtils;

/**
 * 广告Activity类。
 */
public abstract class AdActivity extends BaseActivity {

    /**
     * Raised when an interstitial is requested and lowered again by adDialogClose.
     */
    protected boolean isShowDialog = false;


    /**
     * Static, so one value is shared by every screen in the process; lastShowDialog is written by
     * the two-banner path and read by showFeedAd.
     */
    public static long lastWatchVideo = 0;
    public static long lastShowDialog = 0;

    // 最短间隔时间
    public static long AdDelay = 60 * 60 * 1000;
    /**
     * Holds the class name of the screen that last requested a video, or null; AdFragment reads
     * and writes the same field.
     */
    public static String curVideoClass = null;
    public static boolean onlyOneVideo = true;// 开关


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        EventBus.getDefault().register(this);
    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    //-------------------------- HUAWEI logic ---------------------------------------------

    //互动视频
    protected void showVideoAd() {
        // Every path that skips the video still calls adCloseCallBack(), so the caller continues
        // the same way whether or not an ad plays.
        if (AdConfig.adDisable) {
            this.adCloseCallBack();
            return;
        }
        SharedPreferencesUtils sp = new SharedPreferencesUtils(mActivity, "adsp");
        // AdDelay is 60*60*1000 = 3,600,000 ms; a stored value 1,800,000 ms old gives a difference
        // below that, so the method returns early.
        if (System.currentTimeMillis() - sp.getvideoad() < AdDelay) {
            this.adCloseCallBack();
            return;
        }
        // The interval is recorded before the mode and channel checks, so a request skipped by the
        // channel branch still starts a new hour-long wait.
        sp.setvideoad();


        // Set before the ad starts so adClose can match the later close event to this class.
        curVideoClass = getClass().getName();

        // Holiday mode plays the video on every channel; in any other mode the channel check
        // decides.
        if (AdConfig.vacation == AdConfig.VACATION_HOLIDAY) {
            AdManager.getInstance().setActivity(this).showVideoAdOnce();
        } else if (AdConfig.isHuawei()) {
            // huawei下不显示激励广告
            this.adCloseCallBack();
        } else {
            AdManager.getInstance().setActivity(this).showVideoAdOnce();
        }
    }

    // 插屏弹窗广告
    private void loadDialogAd() {
        // Working mode, and the no-pop-up mode on the checked channel, show no interstitial;
        // otherwise isShowDialog is raised before the request.
        if (AdConfig.vacation == AdConfig.VACATION_WORKING) {
            return;
        }
        if (AdConfig.isHuawei() && (AdConfig.vacation == AdConfig.VACATION_OFF_WORK_NOPOPAD)) {
            return;
        }
        isShowDialog = true;

        AdManager.getInstance().setActivity(this).loadDialogAdNew();
    }

    // 横幅广告
    private void showBannerAd(ViewGroup adv) {
        // Only the no-banner mode on the checked channel blocks banners.
        if (AdConfig.isHuawei() && (AdConfig.vacation == AdConfig.VACATION_OFF_WORK_NOBANNERAD)) {
            return;
        }
        AdManager.getInstance().setActivity(this).showBannerBottom(adv);
    }

    // 横幅广告，先插屏后横幅
    protected void showSecondPageAd_TwoBanner(ViewGroup adv, ViewGroup insert) {
        if (AdConfig.adDisable) {
            return;
        }
        SharedPreferencesUtils sp = new SharedPreferencesUtils(mActivity, "adsp");
        if (System.currentTimeMillis() - sp.getbanner() < AdDelay) {

            return;
        }
        sp.setbanner();

        // Set even if loadDialogAd returns early, so showFeedAd then waits an hour from this
        // moment.
        lastShowDialog = System.currentTimeMillis();


        loadDialogAd();
        // 第二个横幅广告
        if (AdConfig.vacation != AdConfig.VACATION_WORKING) {
            // The second banner goes into insert only outside working mode, so in working mode
            // only adv receives a banner.
            showBannerAd(insert);
        }
        // 横幅广告
        showBannerAd(adv);
    }


    protected void showSecondPage_OneBanner(ViewGroup adv) {
        if (AdConfig.adDisable) {
            return;
        }
        SharedPreferencesUtils sp = new SharedPreferencesUtils(mActivity, "adsp");
        // Uses the same banner timestamp as showSecondPageAd_TwoBanner, so either method blocks
        // the other for an hour.
        if (System.currentTimeMillis() - sp.getbanner() < AdDelay) {
            return;
        }
        sp.setbanner();

        loadDialogAd();


        this.showBannerAd(adv);
    }

    // feed广告 ，插屏之后再加feed广告
    protected void showFeedAd(ViewGroup adv) {

        if (AdConfig.adDisable) {
            return;
        }
        SharedPreferencesUtils sp = new SharedPreferencesUtils(mActivity, "adsp");
        if (System.currentTimeMillis() - sp.getfeed() < AdDelay) {
            return;
        }
        // Recorded before the interstitial check below, so a feed request blocked by a recent
        // lastShowDialog still uses up the feed interval.
        sp.setfeed();

        // 插屏之后再加feed广告
        if (System.currentTimeMillis() - lastShowDialog < AdDelay) {
            return;
        }

        AdManager.getInstance().setActivity(this).loadExpressAd(adv);
    }


    //-------------------------- EventBus logic ---------------------------------------------

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void adClose(ADCloseEvent event) {
        // Every registered screen receives the event, but only the one whose class matches
        // curVideoClass handles it. Clearing the field stops another instance of the same class
        // from handling it again.
        if (this.getClass().getName().equals(curVideoClass)) {
            curVideoClass = null;
            this.adCloseCallBack();
        }
    }

    /**
     * Does nothing by default; subclasses override it to run code after a video closes or is
     * skipped.
     */
    protected void adCloseCallBack() {
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void adDialogClose(ADDialogCloseEvent event) {
        if (isShowDialog) {
            isShowDialog = false;
        }
    }
}
