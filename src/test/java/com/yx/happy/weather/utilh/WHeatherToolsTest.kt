/*
 * Tests WHeatherTools in two parts. storesAndReadsBack writes hf and moji Weather objects with
 * setDesktopWeather and reads the record back with getDesktopWeather; stored() flattens that
 * record so each case is one list comparison. bandsAndTables probes each threshold table at a
 * band's top and one above, then checks the weather-code, wind-direction and daytime lookups.
 */
package com.yx.happy.weather.utilh

import com.yx.happy.weather.beanh.weatherh.Weather
import com.yx.happy.weather.beanh.weatherh.Weather.*
import com.yx.happy.weather.utilh.WHeatherTools as T
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.stopKoin
import org.robolectric.RobolectricTestRunner
import java.util.TimeZone

@RunWith(RobolectricTestRunner::class)
class WHeatherToolsTest {
    @After fun tearDown() = stopKoin()

    /**
     * Condition fields come first, then icon, temp and time for each stored forecast; the !! fail
     * the test when the record, condition or forecast list is missing.
     */
    private fun stored() = T.getDesktopWeather()!!.let { d ->
        d.condition!!.run { listOf(address, weatherIcon, temp, weatherText, time, airQualityIndex, location) } +
            d.forecast!!.flatMap { listOf(it.weatherIcon, it.temp, it.time) }
    }
    private fun v(d: Double) = Value().apply { value = d }
    /**
     * An hf daily forecast at time t on 2024-05-20 (+08:00), sun up 05:00–19:00, night icon 33,
     * temperatures from lo to 77.
     */
    private fun day(t: String, icon: Int, lo: Double) = DailyForecast().apply {
        date = "2024-05-20T$t:00+08:00"
        sun = Sun().apply { rise = "2024-05-20T05:00:00+08:00"; set = "2024-05-20T19:00:00+08:00" }
        this.day = DayPart().apply { this.icon = icon }
        night = DayPart().apply { this.icon = 33 }
        temperature = TemperatureRange().apply { minimum = v(lo); maximum = v(77.0) }
    }

    @Test fun storesAndReadsBack() {
        // The expected times below are the +08:00 timestamps read in this zone.
        TimeZone.setDefault(TimeZone.getTimeZone("Asia/Shanghai"))
        assertNull(T.getDesktopWeather())
        T.setDesktopWeather(null)
        assertNull(T.getDesktopWeather())
        val now = CurrentCondition().apply {
            weatherIcon = 1; weatherText = "晴"; localObservationDateTime = "2024-05-20T08:30:00+08:00"
            temperature = Temperature().apply { metric = v(23.7) }
        }
        T.setDesktopWeather(Weather().apply {
            weatherProvider = "hf"
            hfData = HfData().apply {
                currentconditions = listOf(now)
                airquality = AirQuality().apply { index = 42 }
                forecastsDaily = ForecastsDaily().apply { dailyForecasts = listOf(day("07:00", 6, 50.0), day("20:00", 1, 0.0)) }
            }
        }, "北京", true)
        // 23.7 shows as 23°, cut not rounded; 50 and 77 become 10～25° by (F − 32) × 5/9; only the
        // 07:00 forecast is stored.
        val hf = listOf("北京", 2131558453, "23°", "晴", "05月20日 星期一 08:30更新", 42, true, 2131558506, "10～25°", "05月20日")
        assertEquals(hf, stored())
        T.setDesktopWeather(null)
        assertEquals(hf, stored())

        val at = "2024-05-21 22:00:00"
        fun fc(night: String) = MojiForecast().apply {
            predictDate = "2024-05-22"; updatetime = at; conditionIdDay = "1"; conditionIdNight = night; tempDay = "26"; tempNight = "18"
        }
        fun moji(vararg f: MojiForecast) = Weather().apply {
            weatherProvider = "moji"
            mojiData = MojiData().apply {
                condition = MojiCondition().apply {
                    icon = "1"; temp = "20"; condition = "多云"; updatetime = at
                    sunRise = "2024-05-21 05:00:00"; sunSet = "2024-05-21 19:00:00"
                }
                aqi = MojiAqi().apply { value = "88" }
                forecast = f.toList()
            }
        }
        val moji = listOf("上海", 2131558506, "20°", "多云", "05月21日 星期二 22:00更新", 88, false)
        // Two moji forecasts give one stored forecast entry, low temperature first; a single
        // forecast gives none.
        T.setDesktopWeather(moji(fc("0"), fc("30")), "上海")
        assertEquals(moji + listOf(2131558469, "18～26°", "05月22日"), stored())
        T.setDesktopWeather(moji(fc("0")), "上海")
        assertEquals(moji, stored())
        // A new hf record replaces the moji one whole; with no air quality and no forecasts, the
        // index reads back null.
        T.setDesktopWeather(Weather().apply { weatherProvider = "hf"; hfData = HfData().apply { currentconditions = listOf(now) } }, "北京")
        assertEquals(hf.take(5) + listOf(null, false), stored())
    }

    @Test fun bandsAndTables() {
        // Each bound and bound + 1, that is, a band's top value and the next band's first value.
        val edges = { u: List<Int> -> u.flatMap { listOf(it, it + 1) } }
        val long = "优 良 良 轻度污染 轻度污染 中度污染 中度污染 重度污染 重度污染 严重污染 严重污染"
        val short = long.replace("污染", "")
        // Second argument 0 gives the full names and 1 drops 污染; e.g. PM2.5 35 is 优, 36 is 良, 500
        // is 严重污染 and 501 is 爆表.
        listOf<Pair<(Int, Int?) -> String?, List<Int>>>(
            T::getPM2_5Status to listOf(35, 75, 115, 150, 250, 500), T::getPM10Status to listOf(50, 150, 250, 350, 420, 600),
            T::getO3Status to listOf(160, 200, 300, 400, 800, 1200), T::getCOStatus to listOf(5, 10, 35, 60, 90, 150),
            T::getNo2Status to listOf(100, 200, 700, 1200, 2340, 3840), T::getSo2Status to listOf(50, 150, 475, 800, 1600, 2100),
            T::getAirQualityText to listOf(50, 100, 150, 200, 300, 500)
        ).forEach { (f, u) ->
            assertEquals("$long 爆表", edges(u).joinToString(" ") { f(it, 0)!! })
            assertEquals("$short 爆表", edges(u).joinToString(" ") { f(it, 1)!! })
        }
        // Without the second argument, 100000 still reads 爆表 and 100001 gives 其他.
        assertEquals("爆表 其他", listOf(100000, 100001).joinToString(" ") { T.getAirQualityText(it) })

        val aqi = listOf(-1) + edges(listOf(50, 100, 150, 200, 300))
        val hex = { c: Int -> "%06X".format(c and 0xFFFFFF) }
        // -1 shares 50's colour; 301 gets the last one.
        assertEquals("2BE683 2BE683 F8D800 F8D800 FE9250 FE9250 E42324 E42324 9F44D3 9F44D3 982E2C",
            aqi.joinToString(" ") { hex(T.getAqiIndexColor(it)) })
        // The name lookup has its own palette; the unmatched 轻度 gets 严重污染's colour.
        assertEquals("49C628 F8D800 FE9250 E42324 9F44D3 812525 812525",
            listOf("优", "良", "轻度污染", "中度污染", "重度污染", "严重污染", "轻度").joinToString(" ") { hex(T.getAqiIndexColor(it)) })
        // Unlike the colours and Bg2, Bg gives -1 (31) a drawable apart from 50 (34).
        assertEquals("31 34 37 37 36 36 33 33 32 32 35", aqi.joinToString(" ") { "${T.getAqiIndexBg(it) - 2131230900}" })
        assertEquals("27 27 30 30 29 29 26 26 25 25 28", aqi.joinToString(" ") { "${T.getAqiIndexBg2(it) - 2131230900}" })
        assertEquals("空气 空气 敏感 敏感 对敏 对敏 不健 不健 非常 非常 健康", aqi.joinToString(" ") { T.getAqiTipContent(it).take(2) })

        val icons = { f: (Int, Int) -> Int, codes: List<Int> ->
            codes.joinToString(" ") { "${f(it, 1) - 2131558400}/${f(it, 0) - 2131558400}" } }
        // Moji 13 and 34 share a pair, as do 20 and 36; 11, like HF 9 below, gives 104 both ways.
        assertEquals("53/68 56/57 56/57 62/63 62/63 104/104", icons(T::getMojiWeatherIcon, listOf(0, 13, 34, 20, 36, 11)))
        // HF 1 and 30 give moji 0's pair; 2 and 5 share one.
        assertEquals("53/68 79/98 79/98 53/68 104/104", icons(T::getHFWeatherIcon, listOf(1, 2, 5, 30, 9)))

        // WSW reads as SW; an unknown name gives an empty string, hence the trailing space.
        assertEquals("西南 西南 东北 微 旋转 ", listOf("WSW", "SW", "ENE", "Calm", "Whirlwind", "X").joinToString(" ") { T.getWindDir(it)!! })

        // The start is inclusive and the end exclusive: 06:00 and 17:59 count as day, 05:59 and
        // 18:00 do not; an empty time or an empty start gives false.
        assertEquals(listOf(false, true, true, false, false, false),
            listOf("05:59", "06:00", "17:59", "18:00", "").map { T.isDay("06:00", "18:00", it, "HH:mm") } + T.isDay("", "18:00", "12:00", "HH:mm"))
    }
}
