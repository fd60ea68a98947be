package temperature.iqkkd.measurement.weather;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.SharedPreferences;
import android.database.sqlite.SQLiteDatabase;
import android.view.View;
import android.widget.TextView;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.hjq.permissions.XXPermissions;

import java.io.File;
import java.nio.file.Files;
import java.util.Arrays;
import java.util.StringJoiner;
import java.util.function.BooleanSupplier;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowLooper;

import standin.StandInServer;
import temperature.iqkkd.measurement.MainActivity;
import temperature.iqkkd.measurement.R;
import temperature.iqkkd.measurement.ad.AdConfig;
import temperature.iqkkd.measurement.fragment.HomeFragment;

/** The home tab (first tab of the main screen): weather of the default and of a picked city. */
@RunWith(RobolectricTestRunner.class)
public class HomeWeatherTest {
    private static StandInServer server;

    /**
     * Up to 200 passes of draining the main looper and sleeping 50 ms, about ten seconds in all;
     * if done turns true on the third pass, it returns after about 150 ms, otherwise the final
     * assertion fails.
     */
    static void waitFor(BooleanSupplier done) throws InterruptedException {
        for (int i = 0; i < 200 && !done.getAsBoolean(); i++) {
            ShadowLooper.idleMainLooper();
            Thread.sleep(50);
        }
        assertTrue(done.getAsBoolean());
    }

    /**
     * Joins the texts of the given views with one space; each id must name a TextView in the
     * activity.
     */
    static String texts(Activity a, int... ids) {
        StringJoiner s = new StringJoiner(" ");
        for (int id : ids) s.add(((TextView) a.findViewById(id)).getText());
        return s.toString();
    }

    @BeforeClass
    public static void start() throws Exception {
        // The stand-in's data, but 天津's AQI is no number and 上海 is unknown to the server.
        JsonObject data = JsonParser.parseString(Files.readString(new File("stubs/data/weather.json").toPath())).getAsJsonObject();
        // These two lines make the two changes the comment above describes, in that order.
        data.getAsJsonObject("101030100").getAsJsonObject("aqi").addProperty("aqi", "--");
        data.remove("101020100");
        // The changed copy goes to a new temporary directory, so the shared stubs/data file stays
        // unchanged.
        File dir = Files.createTempDirectory("weather").toFile();
        Files.writeString(new File(dir, "weather.json").toPath(), data.toString());
        // This server serves the weather.json written above.
        server = StandInServer.start(dir);
        AdConfig.adDisable = true;
    }

    @AfterClass
    public static void stop() {
        AdConfig.adDisable = false;
        server.stop();
    }

    /**
     * Clicking the address view opens the picker; each name is clicked in the newest dialog, and
     * the looper is drained so the city dialog exists before the next lookup.
     */
    private static void pick(MainActivity main, String province, String city, String shows) throws Exception {
        main.findViewById(R.id.adress).performClick();
        for (String name : new String[]{province, city}) {
            ShadowAlertDialog dialog = shadowOf(ShadowAlertDialog.getLatestAlertDialog());
            // indexOf gives -1 when a name is not offered, and that click then fails the test.
            dialog.clickOnItem(Arrays.asList(dialog.getItems()).indexOf(name));
            ShadowLooper.idleMainLooper();
        }
        waitFor(() -> texts(main, R.id.currentWeather, R.id.air).equals(shows));
    }

    @Test
    public void showsDefaultCityThenPickedCityAndUnknownOnBadAnswers() throws Exception {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        // 26℃ shows once the default city's answer is in, and the rest of the tab is read after
        // it.
        waitFor(() -> texts(main, R.id.currentWeather).equals("26℃"));
        assertEquals("北京 晴 27℃ 优 东风 12.6\nkm/h", texts(main, R.id.adress, R.id.weahter, R.id.tempetature,
                R.id.air, R.id.windDection, R.id.windSpeed));

        pick(main, "广东", "深圳", "32℃ 优");
        // Mode 0 is MODE_PRIVATE; the picked province, city code and city name are stored in this
        // file.
        SharedPreferences sp = main.getSharedPreferences("weather_radar", 0);
        assertEquals("广东 101280601 深圳", sp.getString("weather_province", "") + " "
                + sp.getString("weather_city_num", "") + " " + sp.getString("weather_city", ""));

        // The city table loses 成都: picking it finds no code and changes nothing
        SQLiteDatabase db = SQLiteDatabase.openDatabase(main.getDatabasePath("city.db").getPath(), null, 0);
        // Removing the row from the app's city.db makes the lookup of that city's code find
        // nothing.
        db.delete("city", "name = ?", new String[]{"成都"});
        db.close();
        // The expected text stays that of the previous pick, showing nothing was requested.
        pick(main, "四川", "成都", "32℃ 优");
        assertEquals("深圳 深圳", texts(main, R.id.adress) + " " + sp.getString("weather_city", ""));

        // An answer whose AQI is not a number leaves both fields showing 未知.
        pick(main, "天津", "天津", "未知 未知");
        // A good answer afterwards shows real values again, so the unknown state does not stick.
        pick(main, "广东", "广州", "34℃ 良");
        // A city the server does not know also gives 未知 for both.
        pick(main, "上海", "上海", "未知 未知");
    }

    @Test
    public void cityPickingComesBackAfterLocationGrantAndWeather() throws Exception {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        waitFor(() -> texts(main, R.id.currentWeather).equals("26℃"));
        // Granting on the shadow application makes the fragment's permission check pass when it is
        // run again.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(
                Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION);
        // The first attached fragment is taken as the home tab; anything else makes the cast fail.
        HomeFragment home = (HomeFragment) main.getSupportFragmentManager().getFragments().get(0);
        // back from the permission settings screen: the weather is asked again
        home.onActivityResult(XXPermissions.REQUEST_CODE, Activity.RESULT_OK, null);
        View adress = main.findViewById(R.id.adress);
        // The address view stays unclickable while the weather is fetched again, and turns
        // clickable once the answer has arrived.
        assertFalse(adress.isClickable());
        waitFor(adress::isClickable);
    }
}
