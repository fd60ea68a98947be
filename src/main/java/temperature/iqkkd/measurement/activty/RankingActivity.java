/*
 * Ranks cities by current temperature. The city names are gathered from every card in
 * Tab2Model.getlistdata(), and one weather request is sent for each city, all at once. Each answer
 * may add a row to temps and then counts pending down. When the last answer arrives, done sorts
 * the rows and fills the list adapter.
 */
package temperature.iqkkd.measurement.activty;

import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.ListView;

import com.qmuiteam.qmui.widget.QMUITopBarLayout;

import java.util.ArrayList;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import temperature.iqkkd.measurement.R;
import temperature.iqkkd.measurement.ad.AdActivity;
import temperature.iqkkd.measurement.api.WeatherService;
import temperature.iqkkd.measurement.entity.PointSimple;
import temperature.iqkkd.measurement.entity.Tab2Model;
import temperature.iqkkd.measurement.entity.XmWeatherModel;
import temperature.iqkkd.measurement.util.CityDbUtil;

/**
 * The cities of the city temperature tab, ranked by current temperature, highest first.
 */
public class RankingActivity extends AdActivity {

    private ArrayAdapter<String> adapter;
    // {city, temperature text, temperature} of every city whose temperature arrived
    private final List<Object[]> temps = new ArrayList<>();
    /**
     * Counts the requests still waiting for an answer. Success, failure and a non-numeric value
     * each take one off.
     */
    private int pending;

    @Override
    protected int getContentViewId() {
        return R.layout.activity_ranking;
    }

    @Override
    protected void init() {
        QMUITopBarLayout topbar = findViewById(com.fyykrjlza.zmqumi.phiadzqjno.R.id.topbar);
        topbar.setTitle("温度排行");
        topbar.addLeftImageButton(R.mipmap.back_icon, R.id.topbar_right_btn).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        adapter = new ArrayAdapter<>(this, android.R.layout.simple_list_item_1, new ArrayList<>());
        ListView list = findViewById(R.id.list);
        list.setAdapter(adapter);

        WeatherService service = WeatherService.create();
        List<String> cities = new ArrayList<>();
        for (Tab2Model card : Tab2Model.getlistdata()) {
            // A city that appears on two cards is requested twice and listed twice.
            for (PointSimple point : card.getList()) cities.add(point.title);
        }
        // The count is set before any request is queued, so an early answer cannot bring it to
        // zero too soon. With no cities, no request is sent, done never runs, and the list stays
        // empty.
        pending = cities.size();
        for (String city : cities) {
            service.getWeather("0", "0", "weathercn:" + CityDbUtil.queryCityNumByName(city), "1", "YOUR_APP_KEY", "YOUR_SIGN", "false", "zh_cn").enqueue(new Callback<XmWeatherModel>() {
                @Override
                public void onResponse(Call<XmWeatherModel> call, Response<XmWeatherModel> response) {
                    XmWeatherModel model = response.body();
                    if (response.isSuccessful() && model != null) {
                        String value = model.getCurrent().getTemperature().getValue();
                        try {
                            // The text is kept for display, and the parsed number is stored beside
                            // it as the sort key.
                            temps.add(new Object[]{city, value, Double.parseDouble(value)});
                        } catch (NumberFormatException e) {
                            // a city without a number is left out
                        }
                    }
                    // done is reached on every path, so the count can reach zero even when some
                    // cities fail.
                    done();
                }

                @Override
                public void onFailure(Call<XmWeatherModel> call, Throwable t) {
                    t.printStackTrace();
                    done();
                }
            });
        }
    }

    /**
     * Shows the list once every request has answered.
     */
    private void done() {
        if (--pending > 0) return;
        // b is compared against a, which sorts in descending order. For example, rows for 31.5 and
        // 12.0 end up with 31.5 first.
        temps.sort((a, b) -> Double.compare((Double) b[2], (Double) a[2]));
        for (Object[] t : temps) adapter.add(t[0] + "  " + t[1] + "\u2103");
    }
}
