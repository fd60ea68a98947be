/*
 * Runs the launch screen as a chain of steps. It starts analytics, looks up the public IP, and
 * gets the OAID. Then it fetches the ad config from the server, then the per-slot ad switches,
 * then starts the ad SDK, and finally shows a splash ad or opens MainActivity. Each step is
 * started from the previous step's callback, so the steps always run in that order, and a failing
 * request moves on after its retries instead of stopping startup. Results are written to static
 * fields of AdConfig and AdActivity for later screens to read. The IP lookup runs on a plain
 * thread, while server replies arrive through RxLife.toMain.
 */
package temperature.iqkkd.measurement.activty;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;

import butterknife.BindView;

import com.bytedance.sdk.openadsdk.AdSlot;
import com.bytedance.sdk.openadsdk.CSJAdError;
import com.bytedance.sdk.openadsdk.CSJSplashAd;
import com.bytedance.sdk.openadsdk.TTAdNative;
import com.bytedance.sdk.openadsdk.TTAdSdk;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.rxjava.rxlife.RxLife;
import com.umeng.analytics.MobclickAgent;
import com.umeng.commonsdk.UMConfigure;
import com.umeng.commonsdk.listener.OnGetOaidListener;

import io.reactivex.rxjava3.observers.ResourceObserver;

import java.io.IOException;
import java.lang.reflect.Type;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

import rxhttp.wrapper.param.RxHttp;

import temperature.iqkkd.measurement.App;
import temperature.iqkkd.measurement.MainActivity;
import temperature.iqkkd.measurement.R;
import temperature.iqkkd.measurement.ad.AdActivity;
import temperature.iqkkd.measurement.ad.AdConfig;
import temperature.iqkkd.measurement.ad.TTAdManagerHolder;
import temperature.iqkkd.measurement.ad.UIUtils;
import temperature.iqkkd.measurement.base.BaseActivity;
import temperature.iqkkd.measurement.entity.AdConfigModel;
import temperature.iqkkd.measurement.entity.CancelModel;
import temperature.iqkkd.measurement.entity.IpInfo;
import temperature.iqkkd.measurement.util.EmulatorDetector;
import temperature.iqkkd.measurement.util.SharedPreferencesUtils;
import temperature.iqkkd.measurement.util.ThisUtils;
import temperature.iqkkd.measurement.util.Util;

public class LauncherActivity extends BaseActivity {
    @BindView(R.id.splash_container)
    FrameLayout mSplashContainer;
    //开屏广告加载超时时间,建议大于3000,这里为了冷启动第一次加载到广告并且展示,示例设置了3500ms
    private static final int AD_TIME_OUT = 3500;
    @BindView(R.id.beian_numb)
    TextView beian_numb;
    private static final int flashTime = 800;
    /**
     * Retry counter shared by queryAdMethod, initAdConfig and queryCloseSwitch. It starts at 1,
     * and an error retries only while it is 2 or less, so at most two retries happen across all
     * three requests together. For example, if the config request fails twice, loadCount is 3, and
     * the first switch error goes straight to initAdSdk.
     */
    private int loadCount = 1;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // requestWindowFeature must be called before any content is added, so the no-title and
        // fullscreen settings come ahead of super.onCreate.
        super.requestWindowFeature(Window.FEATURE_NO_TITLE);
        super.getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        super.onCreate(savedInstanceState);
    }

    /**
     * 初始化UI及成员变量
     */
    @Override
    protected void init() {
        // Analytics is set up first because loadBasicInfo asks UMConfigure for the OAID.
        initUmeng();

        //是否曾经创建 是则关闭
        if ((getIntent().getFlags() & Intent.FLAG_ACTIVITY_BROUGHT_TO_FRONT) != 0) {
            // The system sets this flag when the activity is brought to the front of an existing
            // task. In that case the screen closes without resetting ad state or restarting the
            // request chain.
            finish();
            return;
        }

        // Each fresh launch clears AdActivity's static last-video and last-dialog times and
        // re-arms its one-video flag before new config arrives.
        AdActivity.lastWatchVideo = 0;
        AdActivity.lastShowDialog = 0;
        AdActivity.onlyOneVideo = true;
        loadBasicInfo();
        beian_numb.setText(Util.getbeianhao());
    }

    //init Umeng
    private void initUmeng() {
        // The channel string resource passed here is the same value sent as the channel field with
        // every server request below.
        UMConfigure.init(this, AdConfig.UmengId, getString(R.string.channel), UMConfigure.DEVICE_TYPE_PHONE, "");
        MobclickAgent.setPageCollectionMode(MobclickAgent.PageMode.AUTO);
    }

    /**
     * 获取基本的信息
     */
    private void loadBasicInfo() {
        // The OAID arrives asynchronously and may be null. It is passed unchanged to whichever
        // config request runs next.
        UMConfigure.getOaid(App.getContext(), new OnGetOaidListener() {
            @Override
            public void onGetOaid(@Nullable String oaid) {
                // The base URL comes from the system property app.ip.url when set, otherwise from
                // the built-in default, and the API path is appended to it.
                OkHttpClient client = new OkHttpClient();
                Request request = new Request.Builder()
                        .url(System.getProperty("app.ip.url", "https://ip.cn/") + "api/index?ip=&type=0").build();
                // execute() blocks until the reply arrives, so the lookup runs on its own thread.
                new Thread(() -> {
                    // 发送请求并获取响应
                    try (Response response = client.newCall(request).execute()) {
                        if (response.isSuccessful() && response.body() != null) {
                            // 获取响应字符串
                            String html = response.body().string();
                            Gson gson = new Gson();
                            // Invalid JSON, or an empty body that leaves ipInfo null, throws here.
                            // The catch below then continues the chain with an empty IP.
                            IpInfo ipInfo = gson.fromJson(html, IpInfo.class);
                            // This picks the config request. If the app id is "1" or no splash
                            // code id is set yet, queryAdMethod sends its fixed key and fills in
                            // the code ids. Otherwise initAdConfig sends the current app id as the
                            // key.
                            if ("1".equals(AdConfig.getAdAppId()) || TextUtils.isEmpty(AdConfig.getSplashCodeId())) {
                                queryAdMethod(ipInfo.getIp(), oaid);
                            } else initAdConfig(ipInfo.getIp(), oaid);
                        } else throw new IOException("IP lookup answered " + response.code());
                    } catch (Exception e) {
                        // Same choice as above, with an empty IP, so a failed lookup still leads
                        // to a config request.
                        if ("1".equals(AdConfig.getAdAppId()) || TextUtils.isEmpty(AdConfig.getSplashCodeId())) {
                            queryAdMethod("", oaid);
                        } else initAdConfig("", oaid);
                    }
                }).start();


            }
        });
    }

    @Override
    public void finish() {
        // Passing zero animations removes the closing transition. This applies both to the early
        // finish in init and to goToMainActivity.
        super.finish();
        overridePendingTransition(0, 0);
    }


    /**
     * 查询各广告位开关
     */
    private void queryCloseSwitch() {
        // Called after the config query; it reads the per-slot switches and then always moves on
        // to initAdSdk, either on success or once retries run out.
        RxHttp.get("api/vip/queryCloseSwitch")
                .add("channel", App.getContext().getString(R.string.channel))
                .asClass(CancelModel.class)
                .to(RxLife.toMain(this))
                .subscribe(new ResourceObserver<CancelModel>() {
                    @Override
                    public void onNext(CancelModel responseModel) {
                        // On code 200, each entry's sName from "1" to "5" picks the splash, video,
                        // dialog, banner or feed flag. That flag becomes true only when isOpen is
                        // "1". Unknown names are ignored, and flags with no entry keep the values
                        // the config step left.
                        if (responseModel.getCode() == 200) {
                            List<CancelModel.ObjDTO> switchList = responseModel.getObj();
                            //遍历开关列表
                            for (CancelModel.ObjDTO obj : switchList) {
                                switch (obj.getSName()) {
                                    case "1":
                                        // This overrides the isShowSplashAd value the config
                                        // request just set.
                                        AdConfig.isShowSplashAd = obj.getIsOpen().equals("1");
                                        break;
                                    case "2":
                                        AdConfig.Videoshow = obj.getIsOpen().equals("1");
                                        break;
                                    case "3":
                                        AdConfig.Dialogshow = obj.getIsOpen().equals("1");
                                        break;
                                    case "4":
                                        AdConfig.Bannershow = obj.getIsOpen().equals("1");
                                        break;
                                    case "5":
                                        AdConfig.Feedshow = obj.getIsOpen().equals("1");
                                        break;
                                }
                            }
                        } else {
                            // Any non-200 code turns off all ads, but the flow still continues to
                            // initAdSdk.
                            AdConfig.adDisable = true;
                        }
                        // Reached on both the 200 and non-200 branches.
                        initAdSdk();
                    }

                    @Override
                    public void onError(Throwable throwable) {
                        // Uses the shared loadCount, so retries already spent on the config
                        // request count against this one.
                        if (loadCount > 2) {
                            initAdSdk();
                        } else {
                            loadCount++;
                            queryCloseSwitch();
                        }
                    }

                    @Override
                    public void onComplete() {

                    }


                });
    }


    private void initAdSdk() {
        // An empty splash code id turns ads off for the whole session, not only the splash ad.
        if (TextUtils.isEmpty(AdConfig.getSplashCodeId())) {
            AdConfig.adDisable = true;
        }
        // The 500 ms delay is posted to the current thread's Looper. The callers run on the main
        // thread here, since their replies are delivered through RxLife.toMain.
        new Handler().postDelayed(() -> {
            if (!AdConfig.adDisable) {
                Log.i(AdConfig.AD_LOG_TAG, "开始初始化");
                // The SDK callbacks route navigation through runOnUiThread. detectEmulator does
                // its own hop to the main thread.
                TTAdManagerHolder.init(new TTAdSdk.Callback() {
                    @Override
                    public void success() {
                        Log.i(AdConfig.AD_LOG_TAG, "初始化成功");
                        if (AdConfig.isShowSplashAd) {
                            detectEmulator();
                        } else runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                goToMainActivity();
                            }
                        });
                    }

                    @Override
                    public void fail(int code, String msg) {
                        Log.i(AdConfig.AD_LOG_TAG, "初始化失败");
                        // Setting adDisable here also keeps later screens from requesting ads
                        // after the SDK failed to start.
                        AdConfig.adDisable = true;
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                goToMainActivity();
                            }
                        });

                    }
                });
            } else goToMainActivity();

        }, 500);
    }


    @Override
    protected int getContentViewId() {
        return R.layout.activity_launcher;
    }

    private float timeUsed;


    private long timeStart = 0;

    /**
     * Fetches the ad config using a fixed key. It fills in the code ids, collection flag, mode,
     * delay and splash flag, then calls queryCloseSwitch.
     */
    private void queryAdMethod(String ip, String oaid) {
        // Form fields sent: a fixed key, the channel, the package name, the public IP (empty if
        // the lookup failed), the local IP, the OAID, and the current iscollect value.
        RxHttp.postForm("api/queryConfigByKey")
                .add("key", "com.fyykrjlza.zmqumi.phiadzqjno")
                .add("channel", App.getContext().getString(R.string.channel))//根据渠道名称查询渠道包参数
                .add("packageName", App.getContext().getPackageName())
                .add("localIp", ip)
                .add("privateIp", Util.getLocalIpAddress(App.getContext()))
                .add("oAid", oaid)
                .add("isCollect", AdConfig.iscollect)
                .add("mark", "网络测试").asClass(AdConfigModel.class)
                .to(RxLife.toMain(mActivity))
                .subscribe(new ResourceObserver<AdConfigModel>() {
                    @Override
                    public void onNext(AdConfigModel responseModel) {
                        if (responseModel.getCode() == 200) {
                            Map<String, String> data = responseModel.getObj();
                            if (data != null) {
                                // appName sets the app id. The next five keys fill the splash,
                                // video, dialog, banner and feed code ids, in that order.
                                AdConfig.setAdAppId(data.get("appName"));
                                AdConfig.setSplashCodeId(data.get("huawei"));
                                AdConfig.setVideoCodeId(data.get("vivo"));
                                AdConfig.setDialogCodeId(data.get("xiaomi"));
                                AdConfig.setBannerCodeId(data.get("oppo"));
                                AdConfig.setFeedCodeId(data.get("three"));


                                String jsonString = data.get("remark");
                                // The remark is parsed as a JSON object only if it is present and
                                // contains the channel name. A channel value of exactly "1.6" sets
                                // iscollect to 0, and any other value sets it to 1.
                                if (jsonString != null && jsonString.contains(App.getContext().getString(R.string.channel))) {
                                    // 创建Gson实例
                                    Gson gson = new Gson();

                                    // 定义要解析成的Map类型
                                    Type type = new TypeToken<HashMap<String, String>>() {
                                    }.getType();

                                    // 使用fromJson方法解析JSON字符串为Map对象
                                    Map<String, String> result = gson.fromJson(jsonString, type);
                                    String channel = App.getContext().getString(R.string.channel);
                                    // Looks up the entry keyed by this build's channel name in the
                                    // parsed remark.
                                    String ratio = result.get(channel);
                                    if ("1.6".equals(ratio)) {
                                        //让app不要告诉服务器
                                        AdConfig.iscollect = 0;
                                    } else {
                                        //打开开关
                                        AdConfig.iscollect = 1;

                                    }
                                } else {
                                    //打开开关
                                    AdConfig.iscollect = 1;
                                }
                                // A closeAd of 1 turns ads off. Any other value leaves adDisable
                                // as it was, so this branch never turns ads back on.
                                if (responseModel.getCloseAd() == 1)
                                    AdConfig.adDisable = true;
                                // vacation first takes the server's value. An adMode from "1" to
                                // "5" then replaces it with one of the AdConfig constants. A
                                // missing or other adMode keeps the server value.
                                AdConfig.vacation = responseModel.getVacation();
                                String adMode = data.get("adMode");
                                if ("1".equals(adMode)) AdConfig.vacation = AdConfig.VACATION_OFF_WORK;
                                else if ("2".equals(adMode)) AdConfig.vacation = AdConfig.VACATION_HOLIDAY;
                                else if ("3".equals(adMode)) AdConfig.vacation = AdConfig.VACATION_OFF_WORK_NOSPLASHAD;
                                else if ("4".equals(adMode)) AdConfig.vacation = AdConfig.VACATION_OFF_WORK_NOPOPAD;
                                else if ("5".equals(adMode)) AdConfig.vacation = AdConfig.VACATION_OFF_WORK_NOBANNERAD;

                                String adDelayMinutes = data.get("adDelay");

                                if (!TextUtils.isEmpty(adDelayMinutes)) {
                                    try {
                                        // The delay is given in minutes and stored in
                                        // milliseconds: "3" becomes 180000. A non-numeric value
                                        // only logs and keeps the previous AdDelay. Values above
                                        // 35791 overflow int.
                                        AdActivity.AdDelay = Integer.parseInt(adDelayMinutes) * 60 * 1000;
                                    } catch (NumberFormatException e) {
                                        e.printStackTrace();
                                    }
                                }

                                // isShowSplashAd ends up false only when zol is non-empty or
                                // vacation is the no-splash mode, and AdConfig.isHuawei() also
                                // returns true. Every other path here sets it true.
                                if (!TextUtils.isEmpty(data.get("zol")) || AdConfig.vacation == AdConfig.VACATION_OFF_WORK_NOSPLASHAD) {
                                    if (AdConfig.isHuawei())
                                        AdConfig.isShowSplashAd = false;
                                    else AdConfig.isShowSplashAd = true;
                                } else {
                                    AdConfig.isShowSplashAd = true;
                                }
                            } else {
                                // With no data map, adDisable is assigned directly from closeAd,
                                // so a value other than 1 clears an earlier true.
                                AdConfig.adDisable = responseModel.getCloseAd() == 1;
                            }
                        } else {
                            AdConfig.adDisable = responseModel.getCloseAd() == 1;
                        }
                        // The switch query follows every reply, whatever its code, so startup
                        // always continues.
                        queryCloseSwitch();
                    }

                    @Override
                    public void onError(Throwable throwable) {
                        if (loadCount > 2) {
                            queryCloseSwitch();
                        } else {
                            loadCount++;
                            // The retry reuses the same IP and OAID. Only the shared loadCount
                            // limits it.
                            queryAdMethod(ip, oaid);
                        }
                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }

    /**
     * Differs from queryAdMethod in three ways: the key is the current app id, code ids are not
     * overwritten, and a status check can turn ads off. The remaining handling matches.
     */
    private void initAdConfig(String ip, String oaid) {
        RxHttp.postForm("api/queryConfigByKey")
                .add("key", AdConfig.getAdAppId())
                .add("channel", App.getContext().getString(R.string.channel))//根据渠道名称查询渠道包参数
                .add("packageName", App.getContext().getPackageName())
                .add("localIp", ip)
                .add("privateIp", Util.getLocalIpAddress(App.getContext()))
                .add("oAid", oaid)
                .add("isCollect", AdConfig.iscollect)
                .add("mark", "网络测试")
                .asClass(AdConfigModel.class)
                .to(RxLife.toMain(mActivity))
                .subscribe(new ResourceObserver<AdConfigModel>() {
                    @Override
                    public void onNext(AdConfigModel responseModel) {
                        if (responseModel.getCode() == 200) {
                            Map<String, String> data = responseModel.getObj();
                            if (data != null) {
                                // Ads are turned off when status is "0" and the map value stored
                                // under this build's channel name equals "1.6", ignoring case.
                                if ("0".equals(data.get("status")) && "1.6".equalsIgnoreCase(data.get(getString(R.string.channel)))) {
                                    AdConfig.adDisable = true;
                                }
                                String jsonString = data.get("remark");
                                // A missing or empty remark leaves iscollect at its current value.
                                if (jsonString != null && !jsonString.isEmpty()) {
                                    // A remark that does not mention the channel sets iscollect to
                                    // 1 without parsing.
                                    if (jsonString.contains(App.getContext().getString(R.string.channel))) {
                                        // 创建Gson实例
                                        Gson gson = new Gson();

                                        // 定义要解析成的Map类型
                                        Type type = new TypeToken<HashMap<String, String>>() {
                                        }.getType();

                                        // 使用fromJson方法解析JSON字符串为Map对象
                                        Map<String, String> result = gson.fromJson(jsonString, type);
                                        String channel = App.getContext().getString(R.string.channel);
                                        String ratio = result.get(channel);
                                        if ("1.6".equals(ratio)) {
                                            //让app不要告诉服务器
                                            AdConfig.iscollect = 0;
                                        } else {
                                            //打开开关
                                            AdConfig.iscollect = 1;
                                        }
                                    } else {
                                        //打开开关
                                        AdConfig.iscollect = 1;
                                    }
                                }
                                // As in queryAdMethod, a closeAd of 1 turns ads on the data branch
                                // off and never clears them here.
                                if (responseModel.getCloseAd() == 1)
                                    AdConfig.adDisable = true;

                                AdConfig.vacation = responseModel.getVacation();


                                String adMode = data.get("adMode");
                                if ("1".equals(adMode)) AdConfig.vacation = AdConfig.VACATION_OFF_WORK;
                                else if ("2".equals(adMode)) AdConfig.vacation = AdConfig.VACATION_HOLIDAY;
                                else if ("3".equals(adMode)) AdConfig.vacation = AdConfig.VACATION_OFF_WORK_NOSPLASHAD;
                                else if ("4".equals(adMode)) AdConfig.vacation = AdConfig.VACATION_OFF_WORK_NOPOPAD;
                                else if ("5".equals(adMode)) AdConfig.vacation = AdConfig.VACATION_OFF_WORK_NOBANNERAD;

                                String adDelayMinutes = data.get("adDelay");
                                if (!TextUtils.isEmpty(adDelayMinutes)) {
                                    try {
                                        AdActivity.AdDelay = Integer.parseInt(adDelayMinutes) * 60 * 1000;
                                    } catch (NumberFormatException e) {
                                        e.printStackTrace();
                                    }
                                }

                                if (!TextUtils.isEmpty(data.get("zol")) || AdConfig.vacation == AdConfig.VACATION_OFF_WORK_NOSPLASHAD) {
                                    if (AdConfig.isHuawei())
                                        AdConfig.isShowSplashAd = false;
                                    else AdConfig.isShowSplashAd = true;
                                } else {
                                    AdConfig.isShowSplashAd = true;
                                }
                            } else {
                                AdConfig.adDisable = responseModel.getCloseAd() == 1;
                            }
                        } else {
                            AdConfig.adDisable = responseModel.getCloseAd() == 1;
                        }

                        // Called after every reply so startup continues to the switch query.
                        queryCloseSwitch();
                    }


                    @Override
                    public void onError(Throwable throwable) {
                        if (loadCount > 2) {
                            queryCloseSwitch();
                        } else {
                            loadCount++;
                            // Retries with the same key source, the current app id, which no reply
                            // has changed.
                            initAdConfig(ip, oaid);
                        }
                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }

    private void loadSplashAd() {
        // The "adsp" preferences file holds the time used to space splash ads apart.
        SharedPreferencesUtils splashAd = new SharedPreferencesUtils(activity, "adsp");
        // The ad is requested only when at least AdDelay ms have passed since the stored time and
        // ads are on. For example, with AdDelay at 180000 and a splash 100 s ago, it skips to the
        // main screen.
        if ((System.currentTimeMillis() - splashAd.getsplan()) >= AdActivity.AdDelay && !AdConfig.adDisable) {
            // setsplan() runs before the request, so it is called even if loading or rendering
            // later fails.
            splashAd.setsplan();
            DisplayMetrics metrics = new DisplayMetrics();
            getWindowManager().getDefaultDisplay().getRealMetrics(metrics);
            // Pixel sizes go to the image size, and dp sizes go to the express view size.
            int width = UIUtils.getScreenWidthInPx(this);
            int height = UIUtils.getScreenHeight(this);
            //这里是匹配规则，可根据实际需求调
            float realWidth = UIUtils.getScreenWidthDp(this);
            float realHeight = UIUtils.px2dip(this, height);
            //创建AdSlot对象
            AdSlot adSlot = new AdSlot.Builder()
                    .setCodeId(AdConfig.getSplashCodeId())
                    //模板广告需要设置期望个性化模板广告的大小,单位dp
                    .setExpressViewAcceptedSize(realWidth, realHeight)
                    .setImageAcceptedSize(width, height)
                    .build();


            //创建TTAdNative对象,用于调用广告请求接口
            TTAdNative ttAdNative = TTAdManagerHolder.get().createAdNative(this);
            // AD_TIME_OUT gives the SDK 3500 ms. A load or render failure goes straight to the
            // main screen.
            ttAdNative.loadSplashAd(adSlot, new TTAdNative.CSJSplashAdListener() {

                @Override
                public void onSplashRenderSuccess(CSJSplashAd ad) {
                    if (ad == null) {
                        return;
                    }
                    // The container is made visible only once a rendered ad is ready to be placed
                    // in it.
                    mSplashContainer.setVisibility(View.VISIBLE);
                    //把SplashView 添加到ViewGroup中
                    ad.showSplashView(mSplashContainer);
                    ad.setSplashAdListener(new CSJSplashAd.SplashAdListener() {
                        @Override
                        public void onSplashAdShow(CSJSplashAd ad) {
                            Log.d(AdConfig.AD_LOG_TAG, "onAdShow");
                        }

                        @Override
                        public void onSplashAdClick(CSJSplashAd ad) {
                            Log.d(AdConfig.AD_LOG_TAG, "onAdClicked");
                        }

                        @Override
                        public void onSplashAdClose(CSJSplashAd ad, int closeType) {
                            // Any close type, whether skipped or finished, ends the splash and
                            // opens the main screen.
                            goToMainActivity();
                        }
                    });
                }

                @Override
                public void onSplashRenderFail(CSJSplashAd ad, CSJAdError error) {
                    goToMainActivity();
                }


                // Nothing happens on load success; the ad is shown from onSplashRenderSuccess
                // instead.
                @Override
                public void onSplashLoadSuccess(CSJSplashAd ad) {

                }

                @Override
                public void onSplashLoadFail(CSJAdError error) {
                    goToMainActivity();
                }
            }, AD_TIME_OUT);

        } else
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    goToMainActivity();
                }
            });
    }

    /**
     * 跳转到主页面
     */
    final void goToMainActivity() {
        ThisUtils.add();
        Intent intent = new Intent(LauncherActivity.this, MainActivity.class);
        startActivity(intent);
        // The null check covers a splash container field that unbinding may already have cleared.
        if (mSplashContainer != null) {
            mSplashContainer.removeAllViews();
        }
        // finish() is the overridden version, so the launcher closes without a transition and is
        // not left behind MainActivity.
        finish();
    }


    /**
     * 模拟器检测
     */
    final void detectEmulator() {
        // Only a device found not to be an emulator goes on to load the splash ad. An emulator
        // result sets adDisable and goes to the main screen with ads off.
        EmulatorDetector.with(this)
                .setDebug(false)//是否在日志中打印设备属性,建议非正式版时开启
                .setCheckQumeProps(false)//是否检测QuMe相关属性
                .detect(new EmulatorDetector.OnEmulatorDetectorListener() {
                    @Override
                    public void onResult(final boolean isEmulator) {
                        // The detector's result thread is not assumed, so both branches run on the
                        // UI thread.
                        runOnUiThread(new Runnable() {
                            public void run() {
                                if (isEmulator) {
                                    AdConfig.adDisable = true;
                                    Log.i("8989", "run: " + EmulatorDetector.getDeviceInfo());
                                    goToMainActivity();
                                } else {
                                    loadSplashAd();
                                    Log.i("8989", "run: " + EmulatorDetector.getDeviceInfo());
                                }
                            }
                        });
                    }
                });
    }

}
