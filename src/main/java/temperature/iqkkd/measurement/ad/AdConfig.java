/*
 * Holds process-wide ad settings as mutable statics: on/off flags, the vacation mode that selects
 * which ad kinds may appear, and the app and slot ids used by ad requests. The setters replace
 * values at runtime, and every later read sees the latest write because the values are not copied
 * per screen. The channel check reads a string resource through App.getContext(), so the
 * application context must exist before it is called.
 */
package temperature.iqkkd.measurement.ad;

import temperature.iqkkd.measurement.App;
import temperature.iqkkd.measurement.R;

public class AdConfig {

    public static final String AD_LOG_TAG = "广告TAG";

    // 广告开关
    public static boolean isShowAd = true;

    // 开屏广告开关
    public static boolean isShowSplashAd = true;


    // 广告开关
    public static boolean adDisable = false;
    public static boolean Bannershow = true;
    public static boolean Dialogshow = true;
    public static boolean Videoshow = true;
    public static boolean Feedshow = true;


    // 节假日状态，取值见下方 VACATION_ 常量
    public static int vacation = 1;

    public static int iscollect = 1;


    /**
     * The setter writes the static field directly, so a change applies to every later reader in
     * the process.
     */
    public static boolean isIsShowSplashAd() {
        return isShowSplashAd;
    }

    public static void setIsShowSplashAd(boolean isShowSplashAd) {
        AdConfig.isShowSplashAd = isShowSplashAd;
    }

    // -------------------------- 广告位 ---------------------------------------------
    private static String AD_APP_ID = "YOUR_AD_APP_ID";
    private static String SplashCodeId = "YOUR_SPLASH_CODE_ID";
    private static String VideoCodeId = "YOUR_VIDEO_CODE_ID";
    private static String DialogCodeId = "YOUR_DIALOG_CODE_ID";
    private static String BannerCodeId = "YOUR_BANNER_CODE_ID";
    private static String BannerCodeId_600x150 = "";
    private static String FeedCodeId = "YOUR_FEED_CODE_ID";


    /**
     * Each getter returns the current static value, which the matching setter may have replaced
     * since startup.
     */
    public static String getAdAppId() {
        return AD_APP_ID;
    }

    public static String getSplashCodeId() {
        return SplashCodeId;
    }

    public static String getVideoCodeId() {
        return VideoCodeId;
    }

    public static String getDialogCodeId() {
        return DialogCodeId;
    }

    public static String getBannerCodeId() {
        return BannerCodeId;
    }

    public static void setAdAppId(String adAppId) {
        AD_APP_ID = adAppId;
    }

    public static void setSplashCodeId(String splashCodeId) {
        SplashCodeId = splashCodeId;
    }

    public static void setVideoCodeId(String videoCodeId) {
        VideoCodeId = videoCodeId;
    }

    public static void setDialogCodeId(String dialogCodeId) {
        DialogCodeId = dialogCodeId;
    }

    public static void setBannerCodeId(String bannerCodeId) {
        BannerCodeId = bannerCodeId;
    }

    public static String getBannerCodeId_600x150() {
        return BannerCodeId_600x150;
    }

    public static void setBannerCodeId_600x150(String bannerCodeId_600x150) {
        BannerCodeId_600x150 = bannerCodeId_600x150;
    }

    public static String getFeedCodeId() {
        return FeedCodeId;
    }

    public static void setFeedCodeId(String feedCodeId) {
        FeedCodeId = feedCodeId;
    }

    //Umeng
    public static String UmengId = "YOUR_UMENG_APP_KEY";


    // 渠道
    public static boolean isHuawei() {
        // Compares the channel string resource to a fixed name. Calling equals on the literal
        // makes a null resource value return false instead of throwing.
        return "huawei".equals(App.getContext().getString(R.string.channel));
    }

    // 节假日（或者周末） 状态定义
    // 工作日
    public static final int VACATION_WORKING = 0;
    /**
     * vacation starts at 1, VACATION_OFF_WORK. AdActivity treats 0 as blocking interstitials and
     * the second banner, and 2 as playing videos on every channel. On the checked channel it
     * treats 4 as blocking interstitials and 5 as blocking banners.
     */
    public static final int VACATION_OFF_WORK = 1;
    public static final int VACATION_HOLIDAY = 2;
    // 无开屏广告
    public static final int VACATION_OFF_WORK_NOSPLASHAD = 3;
    // 无弹窗广告
    public static final int VACATION_OFF_WORK_NOPOPAD = 4;
    // 无横幅广告
    public static final int VACATION_OFF_WORK_NOBANNERAD = 5;


}
