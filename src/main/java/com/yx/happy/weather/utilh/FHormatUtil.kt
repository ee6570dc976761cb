/*
 * Writes non-negative integers in Chinese numerals. spell splits off 亿 and 万 groups recursively
 * and spells each group below 10000 digit by digit.
 */
package com.yx.happy.weather.utilh

object FHormatUtil {
    private const val DIGITS = "零一二三四五六七八九"
    private val UNITS = arrayOf("", "十", "百", "千")

    /** A non-negative number in Chinese numerals: 4718 -> 四千七百一十八, 4708 -> 四千七百零八, 10 -> 十, 20005 -> 二万零五. */
    fun formatInteger(num: Int): String {
        val text = spell(num)
        return if (text.startsWith("一十")) text.substring(1) else text
    }

    private fun spell(num: Int): String {
        // 亿 is checked before 万. For 20005, the quotient 2 gives 二万, and because the rest 5 is
        // below 1000 a 零 comes before 五.
        for ((size, name) in listOf(100_000_000 to "亿", 10_000 to "万")) {
            if (num >= size) {
                val rest = num % size
                return spell(num / size) + name +
                        (if (rest == 0) "" else (if (rest < size / 10) "零" else "") + spell(rest))
            }
        }
        if (num == 0) return "零"
        val text = StringBuilder()
        val digits = num.toString()
        for ((i, c) in digits.withIndex()) {
            val unit = UNITS[digits.length - 1 - i]
            // A zero writes 零 only when the next digit is non-zero: 4008 gives 四千零八, and 4700
            // gives 四千七百 with no 零.
            if (c != '0') text.append(DIGITS[c - '0']).append(unit)
            else if (i + 1 < digits.length && digits[i + 1] != '0') text.append('零')
        }
        return text.toString()
    }
}
