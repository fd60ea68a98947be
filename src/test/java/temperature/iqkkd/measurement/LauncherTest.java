/*
 * Checks how LauncherActivity turns the answers of a local StandInServer into the static ad
 * settings in AdConfig and AdActivity, and that it moves on to MainActivity in each case. Those
 * settings are static and outlive a test, so a reset runs both before and after each one. Tests
 * that point the server URL system properties elsewhere restore them in finally blocks, because
 * one server is shared by the whole class.
 */
package temperature.iqkkd.measurement;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Build;
import android.os.Looper;
import android.widget.TextView;

import java.io.File;
import java.net.ServerSocket;
import java.nio.file.Files;
import java.time.Duration;

import org.junit.After;
import org.junit.AfterClass;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.util.ReflectionHelpers;

import standin.StandInServer;
import temperature.iqkkd.measurement.activty.LauncherActivity;
import temperature.iqkkd.measurement.ad.AdActivity;
import temperature.iqkkd.measurement.ad.AdConfig;
import temperature.iqkkd.measurement.util.RxHttpManager;
import temperature.iqkkd.measurement.util.SharedPreferencesUtils;

@RunWith(RobolectricTestRunner.class)
public class LauncherTest {
    private static StandInServer server;

    @BeforeClass
    public static void startServer() throws Exception {
        server = StandInServer.start();
    }

    @AfterClass
    public static void stopServer() {
        server.stop();
    }

    @Before
    @After // so other tests find the defaults
    public void resetAdStatics() {
        AdConfig.adDisable = false;
        // Chained assignment: all five show switches become true.
        AdConfig.isShowSplashAd = AdConfig.Videoshow = AdConfig.Dialogshow = AdConfig.Bannershow = AdConfig.Feedshow = true;
        AdConfig.vacation = 1;
        AdConfig.iscollect = 1;
        AdConfig.setAdAppId("YOUR_AD_APP_ID");
        AdConfig.setSplashCodeId("YOUR_SPLASH_CODE_ID");
        AdConfig.setVideoCodeId("YOUR_VIDEO_CODE_ID");
        AdConfig.setDialogCodeId("YOUR_DIALOG_CODE_ID");
        AdConfig.setBannerCodeId("YOUR_BANNER_CODE_ID");
        AdConfig.setFeedCodeId("YOUR_FEED_CODE_ID");
        // One hour in milliseconds; the server answers replace it, 5 minutes for adDelay "5" and
        // 30 minutes in the closeAd case.
        AdActivity.AdDelay = 60 * 60 * 1000;
    }

    /** Runs the launcher until it starts the next screen, which must be MainActivity. */
    private static LauncherActivity launchToMain() throws InterruptedException {
        LauncherActivity a = Robolectric.buildActivity(LauncherActivity.class).setup().get();
        ShadowActivity sa = shadowOf(a);
        // At most 300 rounds of 50 ms looper time plus 50 ms sleep, about 30 seconds; peek leaves
        // the intent queued so getNextStartedActivity below can take it.
        for (int i = 0; i < 300 && sa.peekNextStartedActivity() == null; i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
            Thread.sleep(50);
        }
        Intent next = sa.getNextStartedActivity();
        assertNotNull("the launcher never moved on", next);
        assertEquals(MainActivity.class.getName(), next.getComponent().getClassName());
        // The launcher must finish itself once it has started the main screen.
        assertTrue(a.isFinishing());
        return a;
    }

    private static long splashShownAt(LauncherActivity a) {
        // Reads the time the splash was last shown from the "adsp" preferences; 0 means none was
        // recorded, which these tests read as no splash.
        return new SharedPreferencesUtils(a, "adsp").getsplan();
    }

    @Test
    public void appliesServerConfigShowsSplashAndOpensMain() throws Exception {
        AdConfig.setAdAppId("1"); // app id "1": the fixed-key query
        LauncherActivity a = launchToMain();
        assertEquals(a.getString(R.string.beian), ((TextView) a.findViewById(R.id.beian_numb)).getText().toString());
        assertEquals(2, AdConfig.vacation);                 // adMode "2" over vacation 0
        assertEquals(5 * 60 * 1000, AdActivity.AdDelay);     // adDelay "5" minutes
        assertEquals(0, AdConfig.iscollect);                 // remark {"vivo":"1.6"}
        assertFalse(AdConfig.adDisable);                     // closeAd 0
        assertEquals("5400001", AdConfig.getAdAppId());
        assertEquals("887000001", AdConfig.getSplashCodeId());
        assertTrue(AdConfig.isShowSplashAd && AdConfig.Dialogshow && AdConfig.Feedshow);
        assertFalse(AdConfig.Videoshow || AdConfig.Bannershow);
        assertTrue(splashShownAt(a) > 0);
    }

    @Test
    public void storedAppIdWithCloseAdGoesOnWithoutAds() throws Exception {
        AdConfig.setAdAppId("5400001"); // handed out by the fixed-key config
        LauncherActivity a = launchToMain();
        assertTrue(AdConfig.adDisable);
        assertEquals(4, AdConfig.vacation);
        assertEquals(30 * 60 * 1000, AdActivity.AdDelay);
        assertEquals(1, AdConfig.iscollect);                 // empty remark keeps it
        assertEquals(0, splashShownAt(a));
    }

    @Test
    public void noServerRetriesThenGoesOn() throws Exception {
        int port;
        // Binds an ephemeral port and closes it at once, so the config URL points at a port with
        // nothing listening and connections are refused.
        try (ServerSocket closed = new ServerSocket(0)) {
            port = closed.getLocalPort();
        }
        System.setProperty(StandInServer.CONFIG_URL, "http://127.0.0.1:" + port + "/");
        try {
            RxHttpManager.init(RuntimeEnvironment.getApplication()); // as App.onCreate does
            LauncherActivity a = launchToMain();
            // two retries of the config query, then the switch query goes straight on
            assertEquals(3, (int) ReflectionHelpers.getField(a, "loadCount"));
            assertFalse(AdConfig.adDisable);
            assertEquals(1, AdConfig.vacation);
            assertTrue(splashShownAt(a) > 0);
        } finally {
            // Puts the shared server's address back so later tests reach it again.
            System.setProperty(StandInServer.CONFIG_URL, server.url());
        }
    }

    @Test
    public void failedIpLookupStillQueriesConfigAndGoesOn() throws Exception {
        AdConfig.setAdAppId("1");
        System.setProperty(StandInServer.IP_URL, server.url() + "gone/"); // answers 404
        try {
            launchToMain();
            // With the IP lookup failing, the config query still goes out, carrying an empty
            // localIp.
            assertEquals("", server.lastConfigQuery.get("localIp"));
            assertEquals("5400001", AdConfig.getAdAppId());
        } finally {
            System.setProperty(StandInServer.IP_URL, server.url());
        }
    }

    @Test
    public void configWithoutRemarkKeepsCollectOnBothQueries() throws Exception {
        // Copies the shared config file into a temp directory without its remark entry; the regex
        // takes "remark": followed by a quoted value and its comma on one line, since .* does not
        // cross line ends.
        File dir = Files.createTempDirectory("config").toFile();
        String config = Files.readString(new File("stubs/data/config.json").toPath());
        Files.writeString(new File(dir, "config.json").toPath(), config.replaceAll("\"remark\": \".*\",", ""));
        StandInServer noRemark = StandInServer.start(dir);
        try {
            RxHttpManager.init(RuntimeEnvironment.getApplication()); // as App.onCreate does
            AdConfig.setAdAppId("1");
            launchToMain(); // fixed-key query, hands out app id 5400001
            assertEquals("5400001", AdConfig.getAdAppId());
            assertEquals(1, AdConfig.iscollect);
            launchToMain(); // the next start queries by that app id
            assertTrue(AdConfig.adDisable);
            assertEquals(1, AdConfig.iscollect);
        } finally {
            // Stops the second server and sets both URL properties back to the shared one.
            noRemark.stop();
            System.setProperty(StandInServer.CONFIG_URL, server.url());
            System.setProperty(StandInServer.IP_URL, server.url());
        }
    }

    @Test
    public void emulatorGoesToMainWithAdsOff() throws Exception {
        // Saved so the finally block can restore it and later tests see the usual fingerprint.
        String fingerprint = Build.FINGERPRINT;
        // An emulator-style fingerprint; with it the launcher must turn ads off and skip the
        // splash.
        ReflectionHelpers.setStaticField(Build.class, "FINGERPRINT", "generic/sdk_gphone_x86/generic_x86:11/RSR1/1:userdebug/test-keys");
        try {
            LauncherActivity a = launchToMain();
            assertTrue(AdConfig.adDisable);
            assertEquals(0, splashShownAt(a));
        } finally {
            ReflectionHelpers.setStaticField(Build.class, "FINGERPRINT", fingerprint);
        }
    }
}
