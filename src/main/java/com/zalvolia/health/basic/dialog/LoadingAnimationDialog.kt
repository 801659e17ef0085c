/*
 * Full-screen, dimmed, non-cancelable dialog that shows a lazily built LoadingComponent and starts
 * its Lottie animation on each show. onCreate launches a main-thread coroutine tied to a private
 * Job, and that coroutine later makes the dialog cancelable. Dismissing cancels the Job, so the
 * delayed step does not run after the dialog is gone.
 */
package com.zalvolia.health.basic.dialog

import android.content.Context
import android.os.Bundle
import android.view.WindowManager
import com.airbnb.lottie.LottieAnimationView
import com.zalvolia.health.R
import com.zalvolia.health.basic.component.LoadingComponent
import kotlinx.coroutines.CompletableJob
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

class LoadingAnimationDialog constructor(context: Context) : BaseAlertDialog(context) {
    companion object {
        val DEFAULT_STYLE: Int = 0
    }

    /**
     * Because it is lazy, the component is built on first access from either onCreate or show, and
     * the same view is reused after that.
     */
    private val loadingComponent = lazy { LoadingComponent(context, null) }

    private val scope: CompletableJob by lazy {
        Job()
    }

    fun getLoadingComponent(): LoadingComponent {
        return loadingComponent.value
    }

    public override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        window?.setDimAmount(0.5f)
        window?.setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.MATCH_PARENT)
        setCancelable(false)
        setContentView(getLoadingComponent())
        // Cancelling the Job also cancels the pending delay, so setCancelable(true) never runs
        // once the dialog is dismissed.
        setOnDismissListener { scope.cancel() }
        // Allow cancelling the dialog once it has been shown for 30 seconds
        CoroutineScope(scope).launch(Dispatchers.Main) {
            delay(30000L)
            setCancelable(true)
        }
    }

    override fun show() {
        super.show()
        // The animation view is looked up inside the component on every show, so playback restarts
        // each time the dialog is shown.
        val img = getLoadingComponent().findViewById<LottieAnimationView>(R.id.img_loading)
        img.playAnimation()
    }
}
