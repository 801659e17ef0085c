/*
 * After a 500 ms pause, sets the layout's rotation on the main thread from the shared direction
 * angle, adding 45 degrees when it matches the circle menu's current angle.
 */
package app.health.luckydraw

import android.widget.RelativeLayout
import com.zalvolia.health.app.luckydraw.dynamiclucky.DynamicLuckyDashboardActivity
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.withContext

/**
 * 重置指針旋轉角度的 suspend 協程
 *
 * 等待 500ms 後，在主線程將方向角取模 360 並設定 imgCrossLuckDraw 的旋轉角度
 */
suspend fun DynamicLuckyDashboardActivity.StopGoAnimCoroutine(directionLuckDraw: Ref.FloatRef, imgCrossLuckDraw: RelativeLayout) {
    delay(500)
    withContext(Dispatchers.Main) {
        circleMenu?.let { menu ->
            val currentRotation = menu.currentAngle
            directionLuckDraw.element = directionLuckDraw.element % 360f
            val normalizedDirection = directionLuckDraw.element

            // With direction 765 (stored back as 45) and currentAngle 405 (405 % 360 = 45), the
            // match gives 90; otherwise the result is 45.
            val finalRotation = if (currentRotation % 360f == normalizedDirection) {
                normalizedDirection + 45f
            } else {
                normalizedDirection
            }
            
            imgCrossLuckDraw.rotation = finalRotation
        } ?: run {
            // Here the element is used as is, since the modulo step runs only when circleMenu is
            // present.
            imgCrossLuckDraw.rotation = directionLuckDraw.element
        }
    }
}
