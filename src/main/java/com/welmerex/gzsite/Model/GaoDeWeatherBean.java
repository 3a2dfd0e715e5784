package com.welmerex.gzsite.Model;

import java.util.List;

/**
 * Reply of the weather service (/v3/weather/weatherInfo): the live weather of a city.
 */
public class GaoDeWeatherBean {

    private List<LivesBean> lives;

    public List<LivesBean> getLives() {
        return lives;
    }

    public static class LivesBean {

        private String weather;
        private String temperature;

        public String getWeather() {
            return weather;
        }

        public String getTemperature() {
            return temperature;
        }
    }
}
