package temperature.iqkkd.measurement.weather;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static temperature.iqkkd.measurement.weather.HomeWeatherTest.texts;
import static temperature.iqkkd.measurement.weather.HomeWeatherTest.waitFor;

import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;

import androidx.recyclerview.widget.RecyclerView;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import standin.StandInServer;
import temperature.iqkkd.measurement.MainActivity;
import temperature.iqkkd.measurement.R;
import temperature.iqkkd.measurement.activty.RankingActivity;
import temperature.iqkkd.measurement.activty.WeatherActivity;
import temperature.iqkkd.measurement.ad.AdConfig;

/** The city temperature tab: a city point opens its weather, 排行 opens the ranking. */
@RunWith(RobolectricTestRunner.class)
public class CityTabTest {
    /**
     * Shared by the whole class: started once in start and stopped once in stop.
     */
    private static StandInServer server;

    @BeforeClass
    public static void start() throws Exception {
        // Started without a directory, unlike HomeWeatherTest, which serves an altered copy of the
        // data.
        server = StandInServer.start();
        // ads on: a tap waits for the stand-in's video to close
        AdConfig.adDisable = false;
    }

    @AfterClass
    public static void stop() {
        server.stop();
    }

    /** Taps a view of the tab and returns the screen it opens once the video ad is over. */
    private static Intent tap(MainActivity main, View view) throws Exception {
        view.performClick();
        // peekNextStartedActivity leaves the intent in place, so waitFor can poll it repeatedly;
        // the next line then takes it.
        waitFor(() -> shadowOf(main).peekNextStartedActivity() != null);
        return shadowOf(main).getNextStartedActivity();
    }

    @Test
    public void pointOpensCityWeatherAndRankingListsHottestFirst() throws Exception {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        // The list opens at the second card; its first point is 上海.
        RecyclerView list = main.findViewById(R.id.list);
        // findViewHolderForAdapterPosition returns null when position 1 is not laid out, which
        // would fail here; child 1 of the card's item view is the point the comment above names.
        Intent intent = tap(main, ((ViewGroup) list.findViewHolderForAdapterPosition(1).itemView).getChildAt(1));
        // Class name and city extra are joined into one string, so a single assertion reports
        // both.
        assertEquals(WeatherActivity.class.getName() + " 上海", intent.getComponent().getClassName() + " " + intent.getStringExtra("city"));
        WeatherActivity weather = Robolectric.buildActivity(WeatherActivity.class, intent).setup().get();
        // The four text views fill in only once the server's answer has arrived, so they are
        // polled until they read exactly that line.
        waitFor(() -> texts(weather, R.id.adress, R.id.weahter, R.id.currentWeather, R.id.air).equals("上海 阵雨 28℃ 良"));
        weather.findViewById(R.id.topbar_right_btn).performClick();
        // The top bar's right button finishes WeatherActivity.
        assertTrue(weather.isFinishing());

        intent = tap(main, main.findViewById(R.id.ranking));
        assertEquals(RankingActivity.class.getName(), intent.getComponent().getClassName());
        ListView ranking = Robolectric.buildActivity(RankingActivity.class, intent).setup().get().findViewById(R.id.list);
        // The adapter fills once the server has answered, so the wait is for all twelve rows
        // before any is read.
        waitFor(() -> ranking.getAdapter().getCount() == 12);
        StringBuilder rows = new StringBuilder();
        for (int i = 0; i < 12; i++) rows.append(ranking.getAdapter().getItem(i)).append(',');
        // Each row is the city, two spaces and its temperature, ordered from 34℃ down to 15℃.
        assertEquals("广州  34℃,武汉  33℃,深圳  32℃,杭州  30℃,上海  28℃,南京  27℃,北京  26℃,"
                + "天津  24℃,成都  22℃,昆明  20℃,沈阳  18℃,哈尔滨  15℃,", rows.toString());
    }
}
