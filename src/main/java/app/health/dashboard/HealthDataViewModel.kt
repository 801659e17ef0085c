package app.health.dashboard

import b1.d0_2
import b1.r_2
import com.zalvolia.health.extension.withValue
import app.bridge.Y
import java.text.DecimalFormat

class HealthDataViewModel : d0_2() {
    /**
     * Built lazily, so the pattern is only resolved when a value is first formatted.
     */
    val decimalFormat: DecimalFormat by lazy {
        DecimalFormat(Y.a(6557))
    }

    /**
     * All metric values start from the same initial text, so each metric shows it until data
     * arrives.
     */
    val heightValue: r_2<String> = r_2(Y.a(2494))
    val weightValue: r_2<String> = r_2(Y.a(2494))
    val bmiValue: r_2<String> = r_2(Y.a(2494))
    val bodyFatValue: r_2<String> = r_2(Y.a(2494))
    val waistValue: r_2<String> = r_2(Y.a(2494))
    val stepCountValue: r_2<String> = r_2(Y.a(2494))

    init {
        r_2<String>().withValue("")
    }

    val dailyStepValue: r_2<String> = r_2<String>().withValue(Y.a(2494))
    val heartRateValue: r_2<String> = r_2(Y.a(2494))
    val sleepValue: r_2<String> = r_2(Y.a(2494))

    /**
     * Status text starts empty. Loading and visibility flags start false.
     */
    val statusText: r_2<String> = r_2("")

    val isLoading: r_2<Boolean> = r_2<Boolean>().withValue(false)

    val isBmiVisible: r_2<Boolean> = r_2(false)
    val isStepVisible: r_2<Boolean> = r_2(false)
}
