// Stand-in for an unserved date-text library's CurrentDate: today from the device clock.
package calendar.util.lunar.date.text.format

import java.util.Calendar

object CurrentDate {
    /** Today as [year, month (1-based), day]. */
    fun today(): IntArray {
        val c = Calendar.getInstance()
        return intArrayOf(c.get(Calendar.YEAR), c.get(Calendar.MONTH) + 1, c.get(Calendar.DAY_OF_MONTH))
    }
}
