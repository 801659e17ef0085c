/*
 * Holds the health dashboard's display state as LiveData: one text value per metric, a status
 * text, a loading flag and visibility flags for the BMI and step sections. Every metric starts
 * from the same placeholder text, loading starts as false and both sections start hidden. The
 * number formatter is created lazily the first time it is used.
 */
package app.health.dashboard

import androidx.lifecycle.ViewModel
import androidx.lifecycle.MutableLiveData
import com.zalvolia.health.extension.withValue
import app.bridge.Y
import java.text.DecimalFormat

class HealthDataViewModel : ViewModel() {
    /**
     * Built on first access, so a screen that never formats a number never constructs it.
     */
    val decimalFormat: DecimalFormat by lazy {
        DecimalFormat(Y.a(6557))
    }

    val heightValue: MutableLiveData<String> = MutableLiveData(Y.a(2494))
    val weightValue: MutableLiveData<String> = MutableLiveData(Y.a(2494))
    val bmiValue: MutableLiveData<String> = MutableLiveData(Y.a(2494))
    val bodyFatValue: MutableLiveData<String> = MutableLiveData(Y.a(2494))
    val waistValue: MutableLiveData<String> = MutableLiveData(Y.a(2494))
    val stepCountValue: MutableLiveData<String> = MutableLiveData(Y.a(2494))

    init {
        MutableLiveData<String>().withValue("")
    }

    val dailyStepValue: MutableLiveData<String> = MutableLiveData<String>().withValue(Y.a(2494))
    val heartRateValue: MutableLiveData<String> = MutableLiveData(Y.a(2494))
    val sleepValue: MutableLiveData<String> = MutableLiveData(Y.a(2494))

    val statusText: MutableLiveData<String> = MutableLiveData("")

    val isLoading: MutableLiveData<Boolean> = MutableLiveData<Boolean>().withValue(false)

    val isBmiVisible: MutableLiveData<Boolean> = MutableLiveData(false)
    val isStepVisible: MutableLiveData<Boolean> = MutableLiveData(false)
}
