/*
 * Shows the current weather for one chosen city, with a feed ad below it. init wires the address
 * view to a province/city picker and then runs a first fetch. Picking a city maps its name to a
 * code, saves it in preferences and fetches again. Each fetch is an asynchronous Retrofit call. On
 * success its callback fills the text views from the parsed model. On an HTTP error, a transport
 * failure or an unparseable number, exception() sets every field to one fixed text. After the
 * location permissions return, the address view is made unclickable until the answer arrives, and
 * both outcomes make it clickable again.
 */
package temperature.iqkkd.measurement.fragment;

import android.Manifest;
import android.animation.ObjectAnimator;
import android.hardware.Sensor;
import android.hardware.SensorEvent;
import android.hardware.SensorEventListener;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import butterknife.BindView;

import com.github.gzuliyujiang.wheelpicker.AddressPicker;
import com.github.gzuliyujiang.wheelpicker.contract.OnAddressPickedListener;
import com.github.gzuliyujiang.wheelpicker.entity.CityEntity;
import com.github.gzuliyujiang.wheelpicker.entity.CountyEntity;
import com.github.gzuliyujiang.wheelpicker.entity.ProvinceEntity;
import com.hjq.permissions.XXPermissions;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;
import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

import temperature.iqkkd.measurement.R;
import temperature.iqkkd.measurement.ad.AdFragment;
import temperature.iqkkd.measurement.ad.UIUtils;
import temperature.iqkkd.measurement.api.WeatherService;
import temperature.iqkkd.measurement.entity.XmWeatherModel;
import temperature.iqkkd.measurement.util.CityDbUtil;
import temperature.iqkkd.measurement.util.Fxutil;
import temperature.iqkkd.measurement.util.SpUtils;
import temperature.iqkkd.measurement.util.Util;
import temperature.iqkkd.measurement.util.XmWeatherUtils;
import temperature.iqkkd.measurement.view.TypeTextView;

public class HomeFragment extends AdFragment implements SensorEventListener {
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
    @BindView(R.id.sun)
    ImageView sun;
    @BindView(R.id.fl)
    FrameLayout fl;

    private boolean isPermission = false;
    // Default city code
    private String cityNum = "101010100";
    /**
     * Every request sends cityNum as its location. Only changeCity replaces it, and only when the
     * lookup finds a code; changeCity then stores the three values together.
     */
    private String province = "\u5317\u4eac";
    private String city = "\u5317\u4eac";

    /**
     * Holds the "weather_radar" preference store. changeCity writes to it before refetching.
     */
    private SpUtils spUtils;

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_main1;
    }

    @Override
    protected void init() {
        super.init();

        // This must run before the picker can call changeCity, which writes to spUtils.
        spUtils = new SpUtils(mActivity, "weather_radar");

        adress.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                selectCity();
            }
        });
        // The first fetch uses the default cityNum. The feed ad is requested right after it and
        // does not wait for the weather answer.
        initLocation();
        showFeedAd(fl);
    }

    @Override
    public void onSensorChanged(SensorEvent event) {

    }

    @Override
    public void onAccuracyChanged(Sensor sensor, int accuracy) {

    }

    @Override
    protected void turnSystemPermissionBack() {
        super.turnSystemPermissionBack();
        // Both fine and coarse location must be granted. If either is missing, nothing is
        // refetched and the sun animation does not start.
        boolean fine = XXPermissions.isGranted(mContext, Manifest.permission.ACCESS_FINE_LOCATION);
        boolean coarse = XXPermissions.isGranted(mContext, Manifest.permission.ACCESS_COARSE_LOCATION);
        if (fine && coarse) {
            // Address clicks stay off until the weather request answers.
            adress.setClickable(false);
            // initLocation only calls initWeather, so this refetch asks again for the stored
            // cityNum.
            initLocation();
            showRotateAnim();
            isPermission = true;
        }
    }

    /**
     * This is the shared failure path. It makes the address view clickable again so the user can
     * pick another city. It also overwrites all six weather fields with the same text, so values
     * from an earlier success do not stay on screen.
     */
    private void exception() {
        adress.setClickable(true);
        weahter.setText("\u672a\u77e5");
        currentWeather.setText("\u672a\u77e5");
        tempetature.setText("\u672a\u77e5");
        air.setText("\u672a\u77e5");
        windDection.setText("\u672a\u77e5");
        windSpeed.setText("\u672a\u77e5");
    }

    private void initLocation() {
        initWeather();
    }

    /**
     * Requests the current weather for {@link #cityNum}.
     */
    private void initWeather() {
        // A new Retrofit client is built for every fetch, and Gson turns the body into
        // XmWeatherModel. The location argument is cityNum behind a fixed prefix, so the default
        // becomes "weathercn:101010100".
        Retrofit retrofit = new Retrofit.Builder()
                .baseUrl(WeatherService.baseUrl())
                .addConverterFactory(GsonConverterFactory.create())
                .build();
        WeatherService service = retrofit.create(WeatherService.class);
        // enqueue returns at once. Retrofit on Android delivers the callbacks on the main thread,
        // so they can update the views directly.
        service.getWeather("0", "0", "weathercn:" + cityNum, "1", "YOUR_APP_KEY", "YOUR_SIGN", "false", "zh_cn").enqueue(new Callback<XmWeatherModel>() {
            @Override
            public void onResponse(Call<XmWeatherModel> call, Response<XmWeatherModel> response) {
                Log.i("", "response =" + response);
                // Any status outside 2xx goes to exception(). A 2xx answer with no body reaches
                // loadWeather as null, which leaves the earlier texts as they were.
                if (response.isSuccessful()) {
                    adress.setClickable(true);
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
        // Both temperatures are shown as the raw value followed by the Celsius sign. AQI and wind
        // direction arrive as strings and are parsed to double first: an AQI of "57" becomes 57.0
        // before getAirQuality maps it. A non-numeric string throws NumberFormatException, and
        // exception() then replaces every field, including the ones already set above.
        try {
            weahter.setText(XmWeatherUtils.weatherTextUtils(xmWeatherModel.getCurrent().getWeather()));
            currentWeather.setText(xmWeatherModel.getCurrent().getTemperature().getValue() + "\u2103");
            tempetature.setText(xmWeatherModel.getCurrent().getFeelsLike().getValue() + "\u2103");
            air.setText(XmWeatherUtils.getAirQuality(Double.parseDouble(xmWeatherModel.getAqi().getAqi())));
            XmWeatherModel.Wind wind = xmWeatherModel.getCurrent().getWind();
            windDection.setText(new Fxutil().getfx(Double.parseDouble(wind.getDirection().getValue())));
            // Speed value and unit go on two separate lines of the same view.
            windSpeed.setText(wind.getSpeed().getValue() + "\n" + wind.getSpeed().getUnit());
        } catch (NumberFormatException e) {
            e.printStackTrace();
            exception();
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    /**
     * Lets the user pick a province and city.
     */
    private void selectCity() {
        AddressPicker picker = new AddressPicker(mActivity);
        picker.setAddressMode(1);// province and city only
        picker.setOnAddressPickedListener(new OnAddressPickedListener() {
            @Override
            public void onAddressPicked(ProvinceEntity pickedProvince, CityEntity pickedCity, CountyEntity pickedCounty) {
                province = pickedProvince.getName();
                // When the picker returns no city level, Util.getcity derives the city name from
                // the province name.
                if (pickedCity != null) {
                    city = pickedCity.getName();
                } else {
                    city = Util.getcity(pickedProvince.getName());
                }
                changeCity();
            }
        });
        picker.show();
    }


    /**
     * Looks up the code for the chosen city name. If the lookup gives null or an empty string,
     * cityNum, the saved preferences and the label all stay as they were, and no request is made.
     * On a match the three keys are saved before the refetch, so the new city stays saved even if
     * that fetch fails.
     */
    private void changeCity() {
        String foundCityNum = CityDbUtil.queryCityNumByName(city);
        if (!TextUtils.isEmpty(foundCityNum)) {
            cityNum = foundCityNum;
            spUtils.putValue("weather_province", province);
            spUtils.putValue("weather_city_num", cityNum);
            spUtils.putValue("weather_city", city);
            adress.setText(city);
            initLocation();
        }
    }

    /**
     * Slides the sun image sideways. translationX runs once from the view's current x to the
     * screen width in pixels over 30000 ms, which is 30 seconds. It starts only from
     * turnSystemPermissionBack, after both location permissions are granted.
     */
    private void showRotateAnim() {
        float startX = sun.getX();
        float screenWidth = UIUtils.getScreenWidthInPx(mContext);
        ObjectAnimator rotateAnim = ObjectAnimator.ofFloat(sun, "translationX", startX, screenWidth);
        rotateAnim.setDuration(30000);
        rotateAnim.start();
    }
}
