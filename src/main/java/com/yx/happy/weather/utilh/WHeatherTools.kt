/*
 * Builds a cached desktop-weather summary from a weather response and maps readings to labels,
 * colours and drawable ids. setDesktopWeather picks the "hf" or "moji" data inside the Weather
 * object, fills the shared conditionBean and forecast fields, and stores both as JSON under
 * "weather_manager"; getDesktopWeather parses that JSON back. The remaining functions are pure
 * lookups: they band pollutant readings into Chinese quality labels, give AQI colours and
 * background ids, translate wind-direction codes, and map each provider's condition codes to icon
 * ids.
 */
package com.yx.happy.weather.utilh

import android.graphics.Color
import android.text.TextUtils

import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.jljz.ok.utils.LogUtils
import com.yx.happy.weather.beanh.ConditionBean
import com.yx.happy.weather.beanh.DesktopWeatherBean
import com.yx.happy.weather.beanh.ForecastBean
import com.yx.happy.weather.beanh.weatherh.Weather

import java.util.ArrayList

object WHeatherTools {
    /**
     * Holds the current conditions from the latest setDesktopWeather call; each "hf" or "moji"
     * call replaces it with a new bean, while any other provider leaves the previous value.
     */
    @JvmField
    var conditionBean: ConditionBean?=null
    /**
     * Holds the forecast list from the latest setDesktopWeather call; both branches replace it
     * with a new list that has at most one entry.
     */
    @JvmField
    var forecast:MutableList<ForecastBean>?=null
    /**
     * A null weather returns before anything is changed or saved. Otherwise the branch for
     * weatherProvider fills the two shared fields, then the location flag is set and both are
     * saved together, so readers of "weather_manager" get condition and forecast from the same
     * call.
     */
    fun setDesktopWeather(weather: Weather?=null,address:String?="",location:Boolean=false){
        if (weather==null)
            return
        when(weather.weatherProvider){
            "hf"->{
                // The bean is created before the conditions are checked, so an empty conditions
                // list still saves a bean holding only default values.
                conditionBean=ConditionBean()
                val condition=weather.hfData?.currentconditions
                condition?.let {
                    if (it.isNotEmpty()){
                        val currentCondition=it[0]
                        conditionBean?.address=address
                        // The provider code is looked up with 1, so the day variant of the icon is
                        // stored.
                        conditionBean?.weatherIcon=getHFWeatherIcon(currentCondition.weatherIcon,1)
                        // The metric value is cut to a whole number, so 23.7 becomes "23°".
                        val temp=currentCondition.temperature?.metric?.value?.toInt()
                        conditionBean?.temp="$temp°"
                        conditionBean?.weatherText=currentCondition.weatherText
                        val date = DHateUtil.getWeatherDate(currentCondition.localObservationDateTime,"MM月dd日")
                        val weekDay = DateUtils.getWeekDay(currentCondition.localObservationDateTime)
                        // The observation time is parsed with an ISO offset pattern (XXX) and
                        // reformatted as HH:mm. The final time text reads "<MM月dd日> <weekday>
                        // <HH:mm>更新".
                        val dayStr = DateUtils.dateToStr(DateUtils.strToDate(currentCondition.localObservationDateTime,"yyyy-MM-dd'T'HH:mm:ssXXX"),"HH:mm")
                        conditionBean?.time="$date $weekDay ${dayStr}更新"
                        // The AQI is copied only when the air-quality index is present; otherwise
                        // the bean keeps its default.
                        weather.hfData?.airquality?.index?.let { index -> conditionBean?.airQualityIndex=index }
                    }
                }
                forecast= ArrayList()
                val dailyCondition=weather.hfData?.forecastsDaily?.dailyForecasts
                dailyCondition?.let {
                    if (it.isNotEmpty()){
                        // Only the first daily forecast is used.
                        val itemList=it.subList(0,1)
                        for (item in itemList){
                            val forecastBean=ForecastBean()
                            val rise=item.sun?.rise
                            val set=item.sun?.set
                            // Decides whether the forecast date falls between that day's sunrise
                            // and sunset, which chooses between the day and night provider codes.
                            val isDay=WHeatherTools.isDay(rise,set,item.date, "yyyy-MM-dd'T'HH:mm:ssXXX")
                            // isDay only selects which provider code is read. The lookup below is
                            // still called with 1.
                            val weatherIcon=if (isDay) item.day?.icon else item.night?.icon
                            forecastBean.weatherIcon=getHFWeatherIcon(weatherIcon!!,1)
                            // The min and max values go through (F − 32) / 1.8 and are then cut to
                            // whole numbers. For example, 50 and 77 give "10～25°".
                            forecastBean.temp="${(((item.temperature?.minimum?.value!!-32.0)/1.8).toInt())}～${(((item.temperature?.maximum?.value!!-32.0)/1.8).toInt())}°"
                            forecastBean.time=DHateUtil.getWeatherDate(item.date,"MM月dd日")
                            forecast?.add(forecastBean)
                        }
                    }
                }
            }
            "moji"->{
                conditionBean= ConditionBean()
                val condition=weather.mojiData?.condition
                condition?.let {
                    conditionBean?.address=address
                    // Moji condition codes arrive as strings and are turned into Int before the
                    // icon lookup.
                    conditionBean?.weatherIcon=getMojiWeatherIcon(it.icon!!.toInt(),1)
                    conditionBean?.temp=it.temp.toString()+"°"
                    conditionBean?.weatherText=it.condition
                    val date=DHateUtil.getWeatherDate(it.updatetime,"MM月dd日")
                    val weekDay = DateUtils.getWeekDay(it.updatetime)
                    // Moji update times use the pattern "yyyy-MM-dd HH:mm:ss" with no offset,
                    // unlike the hf branch.
                    val dayStr = DateUtils.dateToStr(DateUtils.strToDate(it.updatetime,"yyyy-MM-dd HH:mm:ss"),"HH:mm")
                    conditionBean?.time="$date $weekDay ${dayStr}更新"
                    val aqi=weather.mojiData?.aqi
                    aqi?.let {
                        // The moji AQI value is converted to Int before it is stored.
                        conditionBean?.airQualityIndex=it.value!!.toInt()
                    }
                }
                forecast= ArrayList()
                val dailyForecast=weather.mojiData?.forecast
                dailyForecast?.let {
                    if (it.size > 1){
                        // Only the entry at index 1 is used; a shorter list stores no forecast.
                        val itemList=it.subList(1,2)
                        for (item in itemList){
                            val forecastBean=ForecastBean()
                            // Sunrise and sunset come from the current condition, but the time
                            // checked is the forecast item's updatetime.
                            val isDay=WHeatherTools.isDay(weather.mojiData?.condition!!.sunRise,weather.mojiData?.condition!!.sunSet,item.updatetime,"yyyy-MM-dd HH:mm:ss")
                            val weatherIcon=if (isDay) {
                                // An empty condition id becomes code 0.
                                if (TextUtils.isEmpty(item.conditionIdDay)) 0 else item.conditionIdDay!!.toInt()
                            } else {
                                if (TextUtils.isEmpty(item.conditionIdNight)) 0 else item.conditionIdNight!!.toInt()
                            }
                            forecastBean.weatherIcon=getMojiWeatherIcon(weatherIcon,1)
                            // If tempNight is empty the whole text is just "0". Otherwise it is
                            // night first, then day. For example, "18" and "26" give "18～26°", and
                            // an empty day value gives "18～0".
                            forecastBean.temp=if (TextUtils.isEmpty(item.tempNight)) "0" else item.tempNight+"～"+(if (TextUtils.isEmpty(item.tempDay)) "0" else (item.tempDay+"°"))
                            forecastBean.time=DHateUtil.getWeatherDate(item.predictDate,"MM月dd日")
                            forecast?.add(forecastBean)
                        }
                    }
                }
            }
        }
        // Set after either branch, so the flag belongs to whichever bean the shared field now
        // holds.
        conditionBean!!.location=location
        val desktopWeather=DesktopWeatherBean()
        desktopWeather.condition= conditionBean
        desktopWeather.forecast= forecast
        // Serialises the pair with Gson under the same key that getDesktopWeather reads.
        MHmkvUtil.set("weather_manager", Gson().toJson(desktopWeather))
    }


    /**
     * Returns true only when time is at or after sunrise and before sunset, with all three parsed
     * by the same pattern. For example, 06:00 rise and 18:30 set give true for 12:00 and false for
     * 18:30. Any empty input returns false.
     */
    fun isDay(sun_rise: String?, sun_set: String?,time: String?, pattern:String):Boolean{
        var isDay=false
        if (!TextUtils.isEmpty(sun_rise)&&!TextUtils.isEmpty(sun_set)&&!TextUtils.isEmpty(time)){
            val riseTime=DateUtils.strToDate(sun_rise,pattern)
            val setTime=DateUtils.strToDate(sun_set,pattern)
            val currentTime=DateUtils.strToDate(time,pattern)
            if (currentTime.time>=riseTime.time&&currentTime.time<setTime.time){
                isDay=true
            }
        }
        return isDay
    }
    /**
     * 获取空气质量文字
     */
    @JvmStatic
    fun getAirQualityText(aqiIndex:Int,isText:Int?=0):String{
        // Bands are checked in order, and values below zero land in "优". isText == 1 gives short
        // labels for the polluted bands; for example, 120 gives "轻度", otherwise "轻度污染". Values
        // above 100000 give "其他".
        return when{
            aqiIndex<=50->"优"
            51<=aqiIndex&&aqiIndex<=100->"良"
            101<=aqiIndex&&aqiIndex<=150->if (isText==1) "轻度"else "轻度污染"
            151<=aqiIndex&&aqiIndex<=200->if (isText==1) "中度"else "中度污染"
            201<=aqiIndex&&aqiIndex<=300->if (isText==1) "重度"else "重度污染"
            301<=aqiIndex&&aqiIndex<=500->if (isText==1) "严重"else "严重污染"
            501<=aqiIndex&&aqiIndex<=100000->"爆表"
            else -> "其他"
        }
    }
    /**
     * 获取PM2.5 状态
     */
    fun getPM2_5Status(pm:Int,isText:Int?=0):String?{
        // Same banding scheme as getAirQualityText, on PM2.5 thresholds, with "爆表" above the top
        // band. isText == 1 returns the short labels.
        return when{
            // Example: 80 lies in 76..115, so it gives "轻度污染", or "轻度" when isText == 1.
            pm<=35->"优"
            36<=pm&&pm<=75->"良"
            76<=pm&&pm<=115->if (isText==1) "轻度"else "轻度污染"
            116<=pm&&pm<=150->if (isText==1) "中度"else "中度污染"
            151<=pm&&pm<=250->if (isText==1) "重度"else "重度污染"
            251<=pm&&pm<=500->if (isText==1) "严重"else "严重污染"
            else -> "爆表"
        }
    }
    /**
     * 获取PM10 状态
     */
    fun getPM10Status(pm10:Int,isText:Int?=0):String?{
        return when{
            // The PM10 bands are wider than the PM2.5 ones. For example, 140 is still "良" here.
            pm10<=50->"优"
            51<=pm10&&pm10<=150->"良"
            151<=pm10&&pm10<=250->if (isText==1) "轻度"else "轻度污染"
            251<=pm10&&pm10<=350->if (isText==1) "中度"else "中度污染"
            351<=pm10&&pm10<=420->if (isText==1) "重度"else "重度污染"
            421<=pm10&&pm10<=600->if (isText==1) "严重"else "严重污染"
            else -> "爆表"
        }
    }
    /**
     * 获取O3 状态
     */
    fun getO3Status(o3:Int,isText:Int?=0):String?{
        return when{
            // The ozone bands run up to 1200 before "爆表"; for example, 250 gives "轻度污染".
            o3<=160->"优"
            161<=o3&&o3<=200->"良"
            201<=o3&&o3<=300->if (isText==1) "轻度"else "轻度污染"
            301<=o3&&o3<=400->if (isText==1) "中度"else "中度污染"
            401<=o3&&o3<=800->if (isText==1) "重度"else "重度污染"
            801<=o3&&o3<=1200->if (isText==1) "严重"else "严重污染"
            else -> "爆表"
        }
    }
    /**
     * 获取CO 状态
     */
    fun getCOStatus(co:Int,isText:Int?=0):String?{
        return when{
            // The CO bands are narrow; for example, 8 is "良" and 40 is "中度污染".
            co<=5->"优"
            6<=co&&co<=10->"良"
            11<=co&&co<=35->if (isText==1) "轻度"else "轻度污染"
            36<=co&&co<=60->if (isText==1) "中度"else "中度污染"
            61<=co&&co<=90->if (isText==1) "重度"else "重度污染"
            91<=co&&co<=150->if (isText==1) "严重"else "严重污染"
            else -> "爆表"
        }
    }
    /**
     * 获取NO2 状态
     */
    fun getNo2Status(no2:Int,isText:Int?=0):String?{
        return when{
            // The NO2 bands reach 3840; for example, 800 gives "中度污染".
            no2<=100->"优"
            101<=no2&&no2<=200->"良"
            201<=no2&&no2<=700->if (isText==1) "轻度"else "轻度污染"
            701<=no2&&no2<=1200->if (isText==1) "中度"else "中度污染"
            1201<=no2&&no2<=2340->if (isText==1) "重度"else "重度污染"
            2341<=no2&&no2<=3840->if (isText==1) "严重"else "严重污染"
            else -> "爆表"
        }
    }
    /**
     * 获取SO2 状态
     */
    fun getSo2Status(so2:Int,isText:Int?=0):String?{
        return when{
            // The SO2 bands reach 2100; for example, 500 gives "中度污染".
            so2<=50->"优"
            51<=so2&&so2<=150->"良"
            151<=so2&&so2<=475->if (isText==1) "轻度"else "轻度污染"
            476<=so2&&so2<=800->if (isText==1) "中度"else "中度污染"
            801<=so2&&so2<=1600->if (isText==1) "重度"else "重度污染"
            1601<=so2&&so2<=2100->if (isText==1) "严重"else "严重污染"
            else -> "爆表"
        }
    }
    /**
     * Uses the same AQI boundaries as getAirQualityText, but everything above 300 shares one
     * colour, so 350 and 900 get the same colour.
     */
    @JvmStatic
    fun getAqiIndexColor(aqiIndex:Int):Int{
        return when{
            aqiIndex<=50-> Color.parseColor("#2BE683")
            51<=aqiIndex&&aqiIndex<=100-> Color.parseColor("#F8D800")
            101<= aqiIndex&&aqiIndex<=150-> Color.parseColor("#FE9250")
            151<= aqiIndex&&aqiIndex<=200-> Color.parseColor("#E42324")
            201<= aqiIndex&&aqiIndex<=300-> Color.parseColor("#9F44D3")
            aqiIndex>300-> Color.parseColor("#982E2C")
            else-> Color.parseColor("#2BE683")
        }
    }
    /**
     * Matches only the long labels. The short ones returned when isText == 1, such as "轻度", and
     * "爆表" fall to the last colour.
     */
    fun getAqiIndexColor(s:String):Int{
        return when(s){
            "优"-> Color.parseColor("#49C628")//空气质量令人满意，基本无空气污染，各类人群可正常活动
            "良"-> Color.parseColor("#F8D800")
            "轻度污染"-> Color.parseColor("#FE9250")//对敏感人群不健康，且有轻度加剧，一般人群出现刺激症状
            "中度污染"-> Color.parseColor("#E42324")//不健康，进一步加剧敏感人群症状，可能对一般人群心脏，呼吸系统有影响
            "重度污染"-> Color.parseColor("#9F44D3")
            "严重污染"-> Color.parseColor("#812525")
            else-> Color.parseColor("#812525")
        }
    }
    /**
     * The 16-point compass codes collapse to eight Chinese directions; for example, "NNE" and
     * "ENE" both give "东北". Unknown codes give an empty string.
     */
    fun getWindDir(type:String):String?{
        return when(type){
            "N"-> "北"
            "S"-> "南"
            "W"-> "西"
            "E"-> "东"
            "NE"-> "东北"
            "NW"-> "西北"
            "SE"-> "东南"
            "SW"-> "西南"
            "NNE"-> "东北"
            "NNW"-> "西北"
            "SSE"-> "东南"
            "SSW"-> "西南"
            "ENE"-> "东北"
            "WNW"-> "西北"
            "ESE"-> "东南"
            "WSW"-> "西南"
            "Calm"-> "微"
            "Whirlwind"-> "旋转"
            else ->""
        }
    }
    // 按 AQI 区间返回背景资源，-1 单独处理
    @JvmStatic
    fun getAqiIndexBg(aqiIndex:Int):Int{
        // The -1 case is tested first because the <=50 branch would otherwise catch it.
        return when{
            aqiIndex==-1->2131230931
            aqiIndex<=50-> 2131230934
            51<=aqiIndex&&aqiIndex<=100-> 2131230937
            101<= aqiIndex&&aqiIndex<=150-> 2131230936
            151<= aqiIndex&&aqiIndex<=200-> 2131230933
            201<= aqiIndex&&aqiIndex<=300-> 2131230932
            aqiIndex>300-> 2131230935
            else->2131230934
        }
    }
    @JvmStatic
    fun getAqiIndexBg2(aqiIndex:Int):Int{
        // The same AQI bands as getAqiIndexBg but with a second set of ids, and with no separate
        // case for -1.
        return when{
            aqiIndex<=50-> 2131230927
            51<=aqiIndex&&aqiIndex<=100-> 2131230930
            101<= aqiIndex&&aqiIndex<=150-> 2131230929
            151<= aqiIndex&&aqiIndex<=200-> 2131230926
            201<= aqiIndex&&aqiIndex<=300-> 2131230925
            aqiIndex>300-> 2131230928
            else->2131230934
        }
    }

    /**
     * 墨迹
     * @param isDay 1:白天 0:夜间
     */
    @JvmStatic
    fun getMojiWeatherIcon(type:Int,isDay:Int):Int{
        // Moji codes that share a row, such as 13 and 34, return the same pair of ids. Codes not
        // listed, such as 11, 12 and 21 to 28, return the fallback id whatever isDay is.
        return when(type){
            0-> if (isDay==1) 2131558453 else 2131558468
            1-> if (isDay==1) 2131558506 else 2131558507
            2-> if (isDay==1) 2131558510 else 2131558511
            3-> if (isDay==1) 2131558512 else 2131558513
            4-> if (isDay==1) 2131558472 else 2131558473
            5-> if (isDay==1) 2131558474 else 2131558475
            6-> if (isDay==1) 2131558476 else 2131558477
            7-> if (isDay==1) 2131558480 else 2131558481
            8-> if (isDay==1) 2131558482 else 2131558483
            9-> if (isDay==1) 2131558484 else 2131558485
            10-> if (isDay==1) 2131558486 else 2131558487
            13,34->if (isDay==1) 2131558456 else 2131558457
            14-> if (isDay==1) 2131558488 else 2131558489
            15-> if (isDay==1) 2131558496 else 2131558497
            16-> if (isDay==1) 2131558490 else 2131558491
            17-> if (isDay==1) 2131558492 else 2131558493
            18,32-> if (isDay==1) 2131558460 else 2131558461
            19-> if (isDay==1) 2131558494 else 2131558495
            20-> if (isDay==1) 2131558462 else 2131558463
            29,35-> if (isDay==1) 2131558464 else 2131558465
            30-> if (isDay==1) 2131558469 else 2131558478
            31-> if (isDay==1) 2131558508 else 2131558509
            33-> if (isDay==1) 2131558514 else 2131558515
            36-> if (isDay==1) 2131558462 else 2131558463
            44-> if (isDay==1) 2131558502 else 2131558503
            45,46-> if (isDay==1) 2131558470 else 2131558471
            else-> 2131558504
        }
    }
    @JvmStatic
    fun getHFWeatherIcon(type:Int,isDay:Int):Int{
        // HF codes are grouped the same way; for example, 2 to 5 share one pair. Unlisted codes
        // such as 9, 10, 27 and 28 return the fallback id. Any isDay value other than 1 picks the
        // second id.
        return when(type){
            1-> if (isDay==1) 2131558453 else 2131558468
            2,3,4,5-> if (isDay==1) 2131558479 else 2131558498
            6-> if (isDay==1) 2131558506 else 2131558507
            7-> if (isDay==1) 2131558508 else 2131558509
            8-> if (isDay==1) 2131558510 else 2131558511
            11-> if (isDay==1) 2131558470 else 2131558471
            12-> if (isDay==1) 2131558512 else 2131558513
            13,16-> if (isDay==1) 2131558514 else 2131558515
            14,17-> if (isDay==1) 2131558454 else 2131558455
            15-> if (isDay==1) 2131558472 else 2131558473
            18-> if (isDay==1) 2131558500 else 2131558501
            19,20,21,23-> if (isDay==1) 2131558488 else 2131558489
            22-> if (isDay==1) 2131558490 else 2131558491
            24-> if (isDay==1) 2131558496 else 2131558497
            25,26-> if (isDay==1) 2131558494 else 2131558495
            29-> if (isDay==1) 2131558476 else 2131558477
            30-> if (isDay==1) 2131558453 else 2131558468
            31-> if (isDay==1) 2131558510 else 2131558511
            32-> if (isDay==1) 2131558466 else 2131558467
            33-> if (isDay==1) 2131558469 else 2131558478
            34-> if (isDay==1) 2131558499 else 2131558505
            35,36,37,38-> if (isDay==1) 2131558506 else 2131558507
            39-> if (isDay==1) 2131558512 else 2131558513
            40-> if (isDay==1) 2131558454 else 2131558455
            41-> if (isDay==1) 2131558472 else 2131558473
            43-> if (isDay==1) 2131558456 else 2131558457
            44-> if (isDay==1) 2131558458 else 2131558459
            else-> 2131558504
        }
    }
    /**
     * Uses the same AQI boundaries as getAqiIndexColor, so each tip lines up with the colour for
     * that value. Values below zero get the first tip.
     */
    fun getAqiTipContent(aqiIndex: Int): String {
        return when{
            aqiIndex<=50->"空气质量令人满意，基本无空气污染，各类人群可正常活动"
            51<=aqiIndex&&aqiIndex<=100->"敏感人群应避免户外活动，以免出现呼吸道症状"
            101<= aqiIndex&&aqiIndex<=150->"对敏感人群不健康，且有轻度加剧，一般人群出现刺激症状"
            151<= aqiIndex&&aqiIndex<=200->"不健康，进一步加剧敏感人群症状，可能对一般人群心脏，呼吸系统有影响"
            201<= aqiIndex&&aqiIndex<=300->"非常不健康，一般人群会受到显著影响。敏感人群运动耐受度严重降低，所有人应该留在室内并减少户外活动"
            aqiIndex>300->"健康人群运动耐受力降低，有明显强烈症状，建议儿童、老年人和病人应当留在室内，一般人群应避免户外活动"
            else-> ""
        }
    }
    /**
     * Reads back what setDesktopWeather saved. An empty or missing entry returns null instead of
     * calling Gson. The parsed bean is logged before it is returned.
     */
    fun getDesktopWeather(): DesktopWeatherBean? {
        val str = MHmkvUtil.getString("weather_manager")
        if (TextUtils.isEmpty(str)) {
            return null
        }
        val type =
            object : TypeToken<DesktopWeatherBean>() {}.type
        val result = Gson().fromJson<DesktopWeatherBean>(str, type)
        LogUtils.e("getDesktopWeather $result")
        return result
    }
}
