/*
 * Navigation contract for the health dashboard. Its annotations bind each method to a target
 * activity: the BMI screen receives body data under a result key, and the step dashboard takes no
 * arguments.
 */
package app.health.dashboard

import com.zalvolia.health.app.melriLix.ui.StepDashboardActivity
import com.zalvolia.health.app.heath.daily.bmi.BMIActivity
import com.zalvolia.retrofit_data.entity.resposne.BodyData
import annotations.ClassBinding
import annotations.ResultKey

interface HealthNavigator {

    // 跳转Body Measurement页面
    @ClassBinding(clazz = BMIActivity::class)
    fun openBmi(@ResultKey(key = "data") data: BodyData?)

    // 跳转Step计步器Dashboard页面
    @ClassBinding(clazz = StepDashboardActivity::class)
    fun openStepDashboard()
}
