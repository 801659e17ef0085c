/*
 * Shows a daily health summary card and lets the user edit height and weight. bind stores the
 * shared HealthDataViewModel and fragment manager, attaches the data binding, then starts a
 * presenter built over this view and HeathDailyRepository. Results arrive through the HealthView
 * callbacks showDailyHealth, showBodyData and showErrorTips, which write into the view model. The
 * source type stored in the "health-kit-setting-sp" preferences picks the source label and which
 * tiles are visible. bind must run before the other methods, because viewModel is lateinit and
 * reading it earlier throws.
 */
package com.zalvolia.health.app.heath.daily

import android.content.Context
import android.text.TextUtils
import android.util.AttributeSet
import android.view.View
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.FragmentManager
import androidx.lifecycle.LifecycleOwner
import app.binding.DailyBinding
import com.zalvolia.health.app.heath.daily.bodyData.SetBodyDataFragment
import com.zalvolia.health.basic.component.BaseComponent
import com.zalvolia.health.tools.LifecycleData
import com.zalvolia.retrofit_data.entity.resposne.BodyData
import com.zalvolia.retrofit_data.entity.resposne.DailyHeathData
import com.hangseng.gbawellness.R
import app.common.api.IntentProxyFactory
import app.common.api.getApiErrorMessage
import app.health.dashboard.HealthDataApi
import app.health.dashboard.HealthDataViewModel
import app.health.dashboard.HealthNavigator
import app.health.dashboard.HealthPresenter
import app.health.dashboard.HealthStarter
import app.health.dashboard.HealthView
import app.melrilix.MelriLixTypeReader
import java.text.DecimalFormat
import kotlin.math.pow
import app.mvp.MvpComponent
import app.network.ApiException
import app.ui.Toaster
import app.ui2.EditablePreferences
import app.ui2.Utils

class HeathDailyComponent(context: Context, attrs: AttributeSet?) : BaseComponent(context, attrs), HealthView {

    private val model by lazy { HeathDailyRepository() }
    private val viewPresenter = MvpComponent<HealthView, HealthDataApi, Void>(this, model, null)
    private lateinit var viewModel: HealthDataViewModel
    private var fragmentManager: FragmentManager? = null
    /**
     * Last value received by showBodyData. It is null until then, so a BMI tap does nothing and
     * the edit dialogs open with an empty value.
     */
    private var bodyData: BodyData? = null
    private val route by lazy { IntentProxyFactory.createForContext(context, HealthNavigator::class.java) }
    private val presenter: HealthStarter by lazy { HealthPresenter(viewPresenter, lifecycleOwner) }
    private val binding by lazy { DataBindingUtil.getBinding<DailyBinding>(this) }


    /**
     * Maps the stored source type to a label: 1, 2, 4 and 5 have named strings, and any other
     * value clears the status text instead of formatting the "data source" line. It uses
     * postValue, so it may be called off the main thread.
     */
    fun updateDataSourceLabel() {
        val type = EditablePreferences(context, "health-kit-setting-sp").read(MelriLixTypeReader)
        val label = when (type) {
            2 -> context.getString(R.string.samsung_health)
            4 -> context.getString(R.string.xiaomi_sport)
            1 -> context.getString(R.string.huawei_sport)
            5 -> context.getString(R.string.step_counter_sensor)
            else -> ""
        }
        viewModel.statusText.postValue(if (TextUtils.isEmpty(label)) "" else context.getString(R.string.heath_data_source, label))
    }


    fun bind(viewModel: HealthDataViewModel, lifecycleOwner: LifecycleOwner?, fragmentManager: FragmentManager?) {

        this.viewModel = viewModel
        setLifecycleOwner(lifecycleOwner)
        this.fragmentManager = fragmentManager

        binding?.run {
            setLifecycleOwner(lifecycleOwner)
            summaryViewModel = viewModel
            dailyViewModel = this@HeathDailyComponent
        }

        updateDataSourceLabel()
        // Whenever this keyed LifecycleData fires, the label is re-read and the presenter
        // restarts, so the figures match the current source. The observer is tied to
        // lifecycleOwner.
        val dataSourceData = LifecycleData<Any>(key = "heath_data_source")
        dataSourceData.bindLifecycle(lifecycleOwner)
        dataSourceData.observe { _, _ ->
            updateDataSourceLabel()
            presenter.start()
        }
        // First load. This is also the first access of the lazy presenter, which reads
        // lifecycleOwner, so setLifecycleOwner has already run.
        presenter.start()
    }


    override fun showDailyHealth(data: DailyHeathData?) {
        // A null result returns early and leaves isLoading unchanged.
        if (data == null) return

        // Today's step count goes into heightValue, stepRate into weightValue and totalTime into
        // bmiValue. Calories and distance pass through Utils.formatMoney.
        viewModel.heightValue.setValue(data.getTodayShowStep().toString())
        viewModel.weightValue.setValue(data.stepRate)
        viewModel.bmiValue.setValue(data.totalTime)
        viewModel.bodyFatValue.setValue(Utils.formatMoney(data.calories.toDouble()))
        viewModel.waistValue.setValue(Utils.formatMoney(data.distance.toDouble()))

        var bmi = "--"
        // Height is divided by 100 before squaring. For example, weight 70 and height 175 give 70
        // / 1.75² = 22.857, shown as "22.9". The value stays "--" unless both are positive, which
        // also rules out dividing by zero. Both fields must parse as numbers.
        if (data.height.toDouble() > 0 && data.weight.toDouble() > 0) {
            val bh = data.weight.toDouble() / (data.height.toDouble() / 100f.toDouble()).pow(2f.toDouble())
            bmi = DecimalFormat("0.0").format(bh)
        }
        viewModel.stepCountValue.setValue(bmi)

        // Height and weight use the view model's decimalFormat, or "--" when not positive.
        viewModel.dailyStepValue.setValue(if (data.height.toDouble() > 0) viewModel.decimalFormat.format(data.height.toDouble()) else "--")
        viewModel.heartRateValue.setValue(if (data.weight.toDouble() > 0) viewModel.decimalFormat.format(data.weight.toDouble()) else "--")
        viewModel.sleepValue.setValue(if (data.bpm.toDouble() > 0) data.bpm else "--")


        // Loading ends only when non-null data has arrived.
        viewModel.isLoading.setValue(false)

        // The BMI tile is hidden only for source type 5.
        viewModel.isBmiVisible.setValue(5 != EditablePreferences(context, "health-kit-setting-sp").read(MelriLixTypeReader))

        // hidden when the data source is 5 or 3
        viewModel.isStepVisible.setValue(EditablePreferences(context, "health-kit-setting-sp").read(MelriLixTypeReader) !in arrayOf(5, 3))
    }

    override fun onClick(view: View?) {
        when (view?.id) {
            R.id.comp_step -> route.openStepDashboard()
            // Tapping the sport tile does nothing.
            R.id.comp_sport -> {}
            R.id.comp_weight -> {
                fragmentManager?.run {
                    // Opens the editor in mode 2 with the cached weight, or an empty string before
                    // showBodyData has run. Nothing opens if bind received no fragment manager.
                    SetBodyDataFragment.newInstance(2, bodyData?.weight ?: "").show(this, "weight")
                }
            }
            R.id.comp_bmi -> {
                // Ignored until body data has been received.
                bodyData?.let {
                    route.openBmi(it)
                }
            }
            R.id.comp_height -> {
                fragmentManager?.run {
                    // Same as the weight tile, but in mode 1 with the cached height and tag
                    // "height".
                    SetBodyDataFragment.newInstance(1, bodyData?.height ?: "").show(this, "height")
                }
            }
        }
    }

    override fun showBodyData(data: BodyData?) {
        data?.run {
            // Cached for onClick, so the edit dialogs and the BMI screen use the latest values.
            this@HeathDailyComponent.bodyData = data

            // Unlike showDailyHealth, the raw height and weight strings are shown without
            // decimalFormat. The BMI is then recomputed with the same formula and the same "--"
            // fallback.
            viewModel.dailyStepValue.setValue(height)
            viewModel.heartRateValue.setValue(weight)

            var bmi = "--"
            if (height.toDouble() > 0 && weight.toDouble() > 0) {
                val bh = weight.toDouble() / (height.toDouble() / 100f.toDouble()).pow(2f.toDouble())
                bmi = DecimalFormat("0.0").format(bh)
            }

            viewModel.stepCountValue.setValue(bmi)
        }
    }


    override fun showErrorTips(error: ApiException?) {
        // Null errors are ignored. Others show a toast with the text built by getApiErrorMessage.
        if (error == null) return
        Toaster.makeToast(context, getApiErrorMessage(context, error), 1).show()
    }
}
