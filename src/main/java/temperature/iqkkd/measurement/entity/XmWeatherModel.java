/*
 * Holds the part of the weather answer that the screens read. There are no setters or
 * constructors, so the fields are filled only by a mapper that writes fields directly, and their
 * names are what it matches against the answer's keys. Numbers stay strings until a caller parses
 * them.
 */
package temperature.iqkkd.measurement.entity;

/**
 * The parts of the weather API answer the screens show. Numbers arrive as strings.
 */
public class XmWeatherModel {
    private Current current;
    private Aqi aqi;

    public Current getCurrent() {
        return current;
    }

    public Aqi getAqi() {
        return aqi;
    }

    public static class Current {
        // Weather code, see XmWeatherUtils.weatherTextUtils
        private String weather;
        /**
         * The value and unit arrive separately. Callers join them or parse the value themselves.
         */
        private ValueUnit temperature;
        private ValueUnit feelsLike;
        private Wind wind;

        public String getWeather() {
            return weather;
        }

        public ValueUnit getTemperature() {
            return temperature;
        }

        public ValueUnit getFeelsLike() {
            return feelsLike;
        }

        public Wind getWind() {
            return wind;
        }
    }

    public static class Wind {
        // Degrees the wind comes from
        private ValueUnit direction;
        /**
         * Like every ValueUnit, the speed's value is a string. Fxutil.getfx needs the direction as
         * a double, so the direction is parsed first.
         */
        private ValueUnit speed;

        public ValueUnit getDirection() {
            return direction;
        }

        public ValueUnit getSpeed() {
            return speed;
        }
    }

    public static class Aqi {
        /**
         * Stored as a string. XmWeatherUtils.getAirQuality takes a double, so "75" must be parsed
         * to 75.0, which gives "良".
         */
        private String aqi;

        public String getAqi() {
            return aqi;
        }
    }

    public static class ValueUnit {
        private String value;
        private String unit;

        public String getValue() {
            return value;
        }

        public String getUnit() {
            return unit;
        }
    }
}
