/*
 * Tests the ad rules of MainActivity against the static settings in AdConfig and AdActivity,
 * counting close events through EventBus. Each test registers this class as a subscriber, builds
 * screens that are torn down afterwards, and clears the "adsp" preferences so the hour-long show
 * limit starts fresh. One helper swaps App's static context for one whose channel string answers a
 * fixed value.
 */
package temperature.iqkkd.measurement.ad;

import static org.junit.Assert.*;

import android.content.res.Resources;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.junit.*;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;

import standin.StandInServer;
import temperature.iqkkd.measurement.App;
import temperature.iqkkd.measurement.MainActivity;
import temperature.iqkkd.measurement.R;
import temperature.iqkkd.measurement.util.SharedPreferencesUtils;

@RunWith(RobolectricTestRunner.class)
public class AdManagerTest {
    private static StandInServer server;
    private final List<ActivityController<?>> screens = new ArrayList<>();
    private int closes, dialogCloses;

    /**
     * ScreenA counts adCloseCallBack calls in place of MainActivity's own handling; ScreenB is a
     * separate class, so the tests can tell whether a callback reached the asking screen or
     * another one.
     */
    public static class ScreenA extends MainActivity {
        int callbacks;

        @Override
        protected void adCloseCallBack() {
            callbacks++;
        }
    }

    public static class ScreenB extends ScreenA {
    }

    /**
     * Counted per test; screen and twoBanner reset both counters.
     */
    @Subscribe
    public void on(ADCloseEvent e) {
        closes++;
    }

    @Subscribe
    public void on(ADDialogCloseEvent e) {
        dialogCloses++;
    }

    @BeforeClass
    public static void startServer() throws Exception {
        server = StandInServer.start();
    }

    @AfterClass
    public static void stopServer() {
        server.stop();
    }

    @Before
    public void reset() {
        AdConfig.adDisable = false;
        AdConfig.Videoshow = AdConfig.Dialogshow = AdConfig.Bannershow = AdConfig.Feedshow = true;
        AdConfig.vacation = AdConfig.VACATION_OFF_WORK;
        AdConfig.setVideoCodeId("v");
        AdConfig.setDialogCodeId("d");
        AdConfig.setBannerCodeId("b");
        AdActivity.curVideoClass = null;
        AdActivity.lastShowDialog = 0;
        AdActivity.AdDelay = 60 * 60 * 1000;
        // Registered here and unregistered in tearDown, so the counters see only this test's
        // events.
        EventBus.getDefault().register(this);
    }

    @After
    public void tearDown() throws Exception {
        // Pauses, stops and destroys every screen built, in creation order, then puts App's
        // context back.
        for (ActivityController<?> c : screens) c.pause().stop().destroy();
        EventBus.getDefault().unregister(this);
        huawei(false);
    }

    private <T extends MainActivity> T screen(Class<T> c) {
        ActivityController<T> ctl = Robolectric.buildActivity(c).setup();
        screens.add(ctl);
        // Cleared after setup so records written while the screen started do not count against the
        // test's first ad.
        RuntimeEnvironment.getApplication().getSharedPreferences("adsp", 0).edit().clear().commit();
        closes = dialogCloses = 0;
        return ctl.get();
    }

    // {interstitial closes, children in adv, children in insert} after a fresh hour
    private int[] twoBanner(MainActivity a) {
        // Clearing first makes each call independent of the one before.
        a.getSharedPreferences("adsp", 0).edit().clear().commit();
        dialogCloses = 0;
        FrameLayout adv = new FrameLayout(a), insert = new FrameLayout(a);
        a.showSecondPageAd_TwoBanner(adv, insert);
        return new int[]{dialogCloses, adv.getChildCount(), insert.getChildCount()};
    }

    // App.getContext() answers a context whose channel is "huawei"
    private static void huawei(boolean on) throws Exception {
        App app = (App) RuntimeEnvironment.getApplication();
        Resources r = app.getResources();
        Field f = App.class.getDeclaredField("context");
        f.setAccessible(true);
        // Off restores the real app; on installs an App subclass whose Resources answer the
        // channel string with a fixed value and leave every other lookup to the real resources.
        f.set(null, !on ? app : new App() {
            final Resources res = new Resources(r.getAssets(), r.getDisplayMetrics(), r.getConfiguration()) {
                @Override
                public String getString(int id) {
                    return id == R.string.channel ? "huawei" : super.getString(id);
                }
            };

            @Override
            public Resources getResources() {
                return res;
            }
        });
    }

    @Test
    public void videoInsideTheHourAnswersAtOnceOutsideOnlyTheAskingScreen() {
        ScreenA a = screen(ScreenA.class);
        ScreenB b = screen(ScreenB.class);
        // Records a video as just shown, so the request falls inside the hour: the screen is
        // called back at once and no close event is posted.
        new SharedPreferencesUtils(a, "adsp").setvideoad();
        a.showVideoAd();
        assertEquals(1, a.callbacks);
        assertEquals(0, closes);

        // After clearing, the video path runs: one close event, a callback only on a, none on b,
        // and curVideoClass is null again.
        a.getSharedPreferences("adsp", 0).edit().clear().commit();
        a.showVideoAd();
        assertEquals(1, closes);
        assertEquals(2, a.callbacks);
        assertEquals(0, b.callbacks);
        assertNull(AdActivity.curVideoClass);
    }

    @Test
    public void adDisableVacationAndHuaweiRules() throws Exception {
        ScreenA a = screen(ScreenA.class);
        AdConfig.vacation = AdConfig.VACATION_WORKING;
        // VACATION_WORKING: no interstitial close and one banner, in adv only.
        assertArrayEquals(new int[]{0, 1, 0}, twoBanner(a));

        huawei(true);
        AdConfig.vacation = AdConfig.VACATION_OFF_WORK_NOPOPAD;
        // With the channel overridden, NOPOPAD gives both banners and no interstitial; NOBANNERAD
        // gives the interstitial close and no banners.
        assertArrayEquals(new int[]{0, 1, 1}, twoBanner(a));
        AdConfig.vacation = AdConfig.VACATION_OFF_WORK_NOBANNERAD;
        assertArrayEquals(new int[]{1, 0, 0}, twoBanner(a));
        AdConfig.vacation = AdConfig.VACATION_OFF_WORK;
        // With the channel overridden, OFF_WORK skips the video (callback at once, no close event)
        // while HOLIDAY lets it run.
        a.showVideoAd();
        assertEquals(1, a.callbacks);
        assertEquals(0, closes);
        AdConfig.vacation = AdConfig.VACATION_HOLIDAY;
        a.getSharedPreferences("adsp", 0).edit().clear().commit();
        a.showVideoAd();
        assertEquals(2, a.callbacks);
        assertEquals(1, closes);

        // adDisable overrides everything: the video is skipped and no banner or interstitial
        // appears.
        AdConfig.adDisable = true;
        a.getSharedPreferences("adsp", 0).edit().clear().commit();
        a.showVideoAd();
        assertEquals(3, a.callbacks);
        assertEquals(1, closes);
        assertArrayEquals(new int[]{0, 0, 0}, twoBanner(a));
    }

    @Test
    public void mainScreenBannersLandAndSwitchesTurnKindsOff() {
        MainActivity m = screen(MainActivity.class);
        // Each of the two banner containers holds one child once the main screen is set up.
        assertEquals(1, ((ViewGroup) m.findViewById(R.id.bannerView)).getChildCount());
        assertEquals(1, ((ViewGroup) m.findViewById(R.id.bannerView2)).getChildCount());

        ScreenA a = screen(ScreenA.class);
        // With these three switches off no banner or interstitial shows, yet the video request
        // still posts one close event and calls back once.
        AdConfig.Bannershow = AdConfig.Dialogshow = AdConfig.Videoshow = false;
        assertArrayEquals(new int[]{0, 0, 0}, twoBanner(a));
        a.showVideoAd();
        assertEquals(1, closes);
        assertEquals(1, a.callbacks);
    }
}
