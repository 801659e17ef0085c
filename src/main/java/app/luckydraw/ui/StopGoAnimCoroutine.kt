/*
 * Waits half a second, then on the main thread reduces the shared angle modulo 360 and writes it
 * back, keeping its sign, and uses that value for the layout's rotation.
 */
package app.luckydraw.ui

import android.widget.RelativeLayout
import com.zalvolia.health.app.luckydraw.ferriswheel.FerrisWheelLuckyDashboardActivity
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.withContext

suspend fun stopGoAnimCoroutine(
    activity: FerrisWheelLuckyDashboardActivity,
    angle: Ref.FloatRef,
    layout: RelativeLayout
) {
    delay(500)
    withContext(Dispatchers.Main) {
        activity.menuLayout?.let {
            val roundDegree = 360F
            var newAngle: Float = angle.element % roundDegree
            angle.element = newAngle
            // If it matches menuLayout's angle, the layout is offset by 45, but angle keeps the
            // reduced value: 725 with currentAngle 365 gives rotation 50.
            if (it.currentAngle % roundDegree == newAngle) {
                newAngle += 45
            }
            layout.rotation = newAngle
        } ?: layout.setRotation(angle.element)
    }
}
