/*
 * Maps Chinese air-quality category labels to display colours and converts a wind speed in km/h to
 * a force level from 0 to 12, following the table above getWindLevel.
 */
package com.yx.happy.weather.utilh

import android.graphics.Color

//空气质量指数获取颜色值
fun getAqiIndexColor(s: String): Int {
    return when (s) {
        "优" -> {
            Color.parseColor("#4FE4A8")
        }

        "良" -> {
            Color.parseColor("#C6D443")
        }

        "轻度污染" -> {
            Color.parseColor("#F5CB4F")
        }

        "中度污染" -> {
            Color.parseColor("#FE9124")
        }

        "重度污染" -> {
            Color.parseColor("#E84F4F")
        }

        "严重污染" -> {
            Color.parseColor("#9C50AD")
        }

        else -> {
            Color.parseColor("#9C50AD")
        }
    }
}

//当前风速值对应几级风
//风级  风速(km/h)
//0	    小于1
//1	    1-5
//2	    6-11
//3	    12-19
//4	    20-28
//5	    29-38
//6	    39-49
//7	    50-61
//8	    62-74
//9	    75-88
//10    89-102
//11    103-117
//12    >117
fun getWindLevel(speed: Int): Int {
    // The initial 3 is never returned, because the branches cover every Int with no gaps. For
    // example, speed 30 falls in 29..38 and gives level 5, and a negative speed gives 0.
    var level = 3
    when {
        speed < 1 -> level = 0
        speed in 1..5 -> level = 1
        speed in 6..11 -> level = 2
        speed in 12..19 -> level = 3
        speed in 20..28 -> level = 4
        speed in 29..38 -> level = 5
        speed in 39..49 -> level = 6
        speed in 50..61 -> level = 7
        speed in 62..74 -> level = 8
        speed in 75..88 -> level = 9
        speed in 89..102 -> level = 10
        speed in 103..117 -> level = 11
        speed > 117 -> level = 12
    }
    return level
}
