/*
 * Plain mutable holders for a parsed weather answer, with one nested tree for each provider.
 * Fields default to null (the hf icon to 0), so missing keys leave them unset. The hf tree has
 * current conditions, an air-quality index and daily forecasts with numeric icons and Value
 * temperatures. The moji tree keeps every value as a string.
 */
package com.yx.happy.weather.beanh.weatherh

/**
 * A weather answer from one provider: weatherProvider is "hf" (hfData) or "moji" (mojiData).
 */
class Weather {
    var weatherProvider: String? = null
    /**
     * Readers must null-check both this and mojiData, since either can be absent.
     */
    var hfData: HfData? = null
    var mojiData: MojiData? = null

    class HfData {
        /**
         * A list, so the current reading has to be taken from one of its elements.
         */
        var currentconditions: List<CurrentCondition>? = null
        var airquality: AirQuality? = null
        var forecastsDaily: ForecastsDaily? = null
    }

    class CurrentCondition {
        /**
         * Defaults to 0, not null, so a missing icon cannot be told apart from icon 0.
         */
        var weatherIcon: Int = 0
        var weatherText: String? = null
        var localObservationDateTime: String? = null
        var temperature: Temperature? = null
    }

    class Temperature {
        var metric: Value? = null
    }

    class Value {
        /**
         * A boxed Double, so an absent reading stays null instead of becoming 0.0.
         */
        var value: Double? = null
    }

    class AirQuality {
        var index: Int? = null
    }

    class ForecastsDaily {
        var dailyForecasts: List<DailyForecast>? = null
    }

    class DailyForecast {
        var date: String? = null
        var sun: Sun? = null
        var day: DayPart? = null
        var night: DayPart? = null
        var temperature: TemperatureRange? = null
    }

    class Sun {
        var rise: String? = null
        var set: String? = null
    }

    class DayPart {
        var icon: Int? = null
    }

    /** Degrees Fahrenheit: both ends of the day's range. */
    class TemperatureRange {
        var minimum: Value? = null
        var maximum: Value? = null
    }

    class MojiData {
        var condition: MojiCondition? = null
        var aqi: MojiAqi? = null
        var forecast: List<MojiForecast>? = null
    }

    class MojiCondition {
        /**
         * Unlike the hf tree's Int icons, this icon is a string, and callers convert it as needed.
         */
        var icon: String? = null
        var temp: String? = null
        var condition: String? = null
        var updatetime: String? = null
        var sunRise: String? = null
        var sunSet: String? = null
    }

    class MojiAqi {
        var value: String? = null
    }

    class MojiForecast {
        var predictDate: String? = null
        var updatetime: String? = null
        var conditionIdDay: String? = null
        var conditionIdNight: String? = null
        var tempDay: String? = null
        var tempNight: String? = null
    }
}
