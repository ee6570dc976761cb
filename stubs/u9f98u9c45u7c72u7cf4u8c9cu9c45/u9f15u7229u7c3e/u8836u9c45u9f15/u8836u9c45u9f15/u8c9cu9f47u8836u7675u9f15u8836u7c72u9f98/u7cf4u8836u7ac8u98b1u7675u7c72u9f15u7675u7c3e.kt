// Stand-in for the unnamed theme helper that BaseActivity imports (no registry serves it): gives the app's theme id.
package u9f98u9c45u7c72u7cf4u8c9cu9c45.u9f15u7229u7c3e.u8836u9c45u9f15.u8836u9c45u9f15.u8c9cu9f47u8836u7675u9f15u8836u7c72u9f98

import com.yx.happy.weather.R

object u7cf4u8836u7ac8u98b1u7675u7c72u9f15u7675u7c3e {
    fun 蠶鱅鼕(): Int = R.style.AppTheme
}
