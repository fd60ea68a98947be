/*
 * Drives a full start: the launcher runs against a local StandInServer, the test waits for the
 * activity it starts, then builds MainActivity from that same intent. It checks the tab labels,
 * prints the visible texts, draws the decor view into a PNG under target, and finally selects a
 * tab to check that the view pager follows. The server is started once for the class and stopped
 * after it, and the test reads the last config query it recorded.
 */
package temperature.iqkkd.measurement;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.qmuiteam.qmui.widget.tab.QMUITabSegment;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.List;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.GraphicsMode;

import standin.StandInServer;
import temperature.iqkkd.measurement.activty.LauncherActivity;

/**
 * The app's start: the launcher runs start-up against the stand-in server and opens the main
 * screen. Prints what the main screen shows and saves it as target/main-screen.png.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class AppStartTest {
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
    public void launcherReachesMainScreenWhoseTabsSelectPages() throws Exception {
        LauncherActivity launcher = Robolectric.buildActivity(LauncherActivity.class).setup().get();
        Intent next = null;
        // Polls for up to 20 seconds: each round advances the paused main looper by 100 ms so
        // posted and delayed work runs, then sleeps 50 ms of real time so background network
        // threads can answer. If no start is ever recorded, next stays null and the next line
        // throws.
        for (long end = System.currentTimeMillis() + 20000; next == null && System.currentTimeMillis() < end; ) {
            shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(100));
            Thread.sleep(50);
            next = shadowOf(launcher).getNextStartedActivity();
        }
        assertEquals(MainActivity.class.getName(), next.getComponent().getClassName());
        // the config query carries the address the IP lookup answered
        assertEquals("127.0.0.1", server.lastConfigQuery.get("localIp"));

        // Passing the launcher's intent hands MainActivity whatever extras the launcher put there;
        // the two-second idle lets delayed main-thread work run before the views are read.
        ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class, next).setup();
        MainActivity main = controller.get();
        shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofSeconds(2));
        QMUITabSegment tabs = main.findViewById(R.id.tabs);
        List<String> tabTexts = new ArrayList<>();
        for (int i = 0; i < tabs.getTabCount(); i++) {
            tabTexts.add(String.valueOf(tabs.getTab(i).getText()));
        }
        assertEquals(List.of("首页", "城市温度", "手机降温", "工具箱", "我的"), tabTexts);

        View root = main.getWindow().getDecorView();
        List<String> texts = new ArrayList<>();
        collectTexts(root, texts);
        System.out.println("Main screen tabs: " + String.join(" | ", tabTexts));
        System.out.println("Main screen texts: " + String.join(" | ", texts));
        // Width and height come from the layout done during setup; a zero size would make
        // createBitmap throw.
        Bitmap bitmap = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
        root.draw(new android.graphics.Canvas(bitmap));
        File png = new File("target/main-screen.png");
        try (FileOutputStream out = new FileOutputStream(png)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("Main screen saved to " + png.getAbsolutePath());

        // each tab selects its page
        tabs.selectTab(3);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(3, main.viewPager.getCurrentItem());
    }

    private static void collectTexts(View view, List<String> texts) {
        // Skips invisible and gone views together with their whole subtree, and empty TextViews,
        // collecting texts in depth-first order.
        if (view.getVisibility() != View.VISIBLE) return;
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            texts.add(((TextView) view).getText().toString());
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                collectTexts(((ViewGroup) view).getChildAt(i), texts);
            }
        }
    }
}
