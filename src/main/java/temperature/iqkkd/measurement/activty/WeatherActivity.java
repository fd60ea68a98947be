/*
 * Shows the current weather for the city named in the "city" extra. The name is turned into a city
 * code, and one request is sent for it. A successful answer fills the six weather fields through
 * loadWeather. A failed request, a server error or a number that will not parse fills all six with
 * the same fallback text through exception(). The fields are bound in BaseActivity.onCreate before
 * init runs, so init can use them.
 */
package temperature.iqkkd.measurement.activty;

import android.view.View;

import butterknife.BindView;

import com.qmuiteam.qmui.widget.QMUITopBarLayout;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import temperature.iqkkd.measurement.R;
import temperature.iqkkd.measurement.ad.AdActivity;
import temperature.iqkkd.measurement.api.WeatherService;
import temperature.iqkkd.measurement.entity.XmWeatherModel;
import temperature.iqkkd.measurement.util.CityDbUtil;
import temperature.iqkkd.measurement.util.Fxutil;
import temperature.iqkkd.measurement.util.XmWeatherUtils;
import temperature.iqkkd.measurement.view.TypeTextView;

/**
 * Current weather of the city passed in the "city" extra, shown like the home tab.
 */
public class WeatherActivity extends AdActivity {
    @BindView(R.id.adress)
    TypeTextView adress;
    @BindView(R.id.weahter)
    TypeTextView weahter;
    @BindView(R.id.currentWeather)
    TypeTextView currentWeather;
    @BindView(R.id.tempetature)
    TypeTextView tempetature;
    @BindView(R.id.air)
    TypeTextView air;
    @BindView(R.id.windDection)
    TypeTextView windDection;
    @BindView(R.id.windSpeed)
    TypeTextView windSpeed;
    @BindView(com.fyykrjlza.zmqumi.phiadzqjno.R.id.topbar)
    QMUITopBarLayout topbar;

    @Override
    protected int getContentViewId() {
        return R.layout.activity_weather;
    }

    @Override
    protected void init() {
        String city = getIntent().getStringExtra("city");
        // The city name sets both the bar title and the address field, and neither is touched by
        // the weather answer.
        topbar.setTitle(city);
        topbar.addLeftImageButton(R.mipmap.back_icon, R.id.topbar_right_btn).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        adress.setText(city);
        // A city without a code asks for "weathercn:", which the server rejects, so 未知 shows.
        initWeather(CityDbUtil.queryCityNumByName(city));
    }

    private void initWeather(String cityNum) {
        WeatherService service = WeatherService.create();
        service.getWeather("0", "0", "weathercn:" + cityNum, "1", "YOUR_APP_KEY", "YOUR_SIGN", "false", "zh_cn").enqueue(new Callback<XmWeatherModel>() {
            @Override
            public void onResponse(Call<XmWeatherModel> call, Response<XmWeatherModel> response) {
                // A successful response with an empty body goes to loadWeather, which returns at
                // once. The fields then keep the text from the layout.
                if (response.isSuccessful()) {
                    loadWeather(response.body());
                } else {
                    exception();
                }
            }

            @Override
            public void onFailure(Call<XmWeatherModel> call, Throwable t) {
                t.printStackTrace();
                exception();
            }
        });
    }

    private void loadWeather(XmWeatherModel xmWeatherModel) {
        if (xmWeatherModel == null) return;
        // Only a NumberFormatException is caught here. When it happens, exception() overwrites all
        // six fields, including any that were already set above.
        try {
            weahter.setText(XmWeatherUtils.weatherTextUtils(xmWeatherModel.getCurrent().getWeather()));
            currentWeather.setText(xmWeatherModel.getCurrent().getTemperature().getValue() + "\u2103");
            tempetature.setText(xmWeatherModel.getCurrent().getFeelsLike().getValue() + "\u2103");
            // The AQI arrives as text. It is parsed to a number and then mapped to a quality
            // label.
            air.setText(XmWeatherUtils.getAirQuality(Double.parseDouble(xmWeatherModel.getAqi().getAqi())));
            XmWeatherModel.Wind wind = xmWeatherModel.getCurrent().getWind();
            // The wind direction in degrees is parsed and turned into a direction label by Fxutil.
            windDection.setText(new Fxutil().getfx(Double.parseDouble(wind.getDirection().getValue())));
            // The speed and its unit are placed on separate lines.
            windSpeed.setText(wind.getSpeed().getValue() + "\n" + wind.getSpeed().getUnit());
        } catch (NumberFormatException e) {
            e.printStackTrace();
            exception();
        }
    }

    /**
     * The same text goes into all six weather fields. The address field and the title keep the
     * city name.
     */
    private void exception() {
        weahter.setText("\u672a\u77e5");
        currentWeather.setText("\u672a\u77e5");
        tempetature.setText("\u672a\u77e5");
        air.setText("\u672a\u77e5");
        windDection.setText("\u672a\u77e5");
        windSpeed.setText("\u672a\u77e5");
    }
}
