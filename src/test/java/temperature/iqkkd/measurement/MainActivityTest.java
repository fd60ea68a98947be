package temperature.iqkkd.measurement;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import standin.StandInServer;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {
    private static StandInServer server;

    @BeforeClass
    public static void startServer() throws Exception {
        server = StandInServer.start();
    }

    @AfterClass
    public static void stopServer() {
        server.stop();
    }

    @Test
    public void fiveTabsEachSelectItsPage() {
        ActivityController<MainActivity> ctl = Robolectric.buildActivity(MainActivity.class).setup();
        MainActivity main = ctl.get();
        String[] names = {"首页", "城市温度", "手机降温", "工具箱", "我的"};
        assertEquals(names.length, main.tabSegment.getTabCount());
        for (int i = 0; i < names.length; i++) {
            assertEquals(names[i], main.tabSegment.getTab(i).getText().toString());
        }
        main.tabSegment.selectTab(3);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(3, main.viewPager.getCurrentItem());
        ctl.pause().stop().destroy();
    }
}
