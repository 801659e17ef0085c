/*
 * Wraps one mutable keyframe list. The f_2 members l, m and n read it as z2.a_2 PointF entries,
 * while applyToPath reads the same list as r_2 entries and passes their values, with a Path, to
 * g_2.a.
 */
package app.initializer

import android.graphics.Path
import android.graphics.PathMeasure
import android.graphics.PointF
import o2.r_2
import p2.h_2
import s2.f_2
import y2.g_2

class PathKeyframes : f_2 {

    /**
     * Public field read by every member; elements are cast on each read, so an entry of another
     * type throws ClassCastException there.
     */
    @JvmField
    var keyframes : MutableList<Any?>

    constructor(keyframes : MutableList<Any?>){
        this.keyframes = keyframes
    }

    // Every variant starts out with an empty list.
    constructor(variant: Int) {
        keyframes = when (variant) {
            1 -> ArrayList()
            3 -> ArrayList()
            else -> ArrayList()
        }
    }

    fun applyToPath(path: Path) {
        // Walks from the last index down to zero and skips null entries and those whose a is set.
        // d and e are divided by 100 and f by 360, so 50, 50 and 180 pass as 0.5, 0.5 and 0.5.
        var i = keyframes.size - 1
        while (i >= 0) {
            val content = keyframes[i] as r_2?
            val pathMeasureLocal: ThreadLocal<PathMeasure> = g_2.a
            if(content != null && !content.a) {
                g_2.a(
                    path, (content.d as p2.c_2)
                        .j() / 100f, (content.e as p2.c_2)
                        .j() / 100f, (content.f as p2.c_2)
                        .j() / 360f
                )
            }
            i--
        }
    }

    /**
     * True only for a single keyframe whose d() holds.
     */
    override fun l(): Boolean {
        return keyframes.size == 1 && (keyframes[0] as z2.a_2<*>).d()
    }

    /**
     * Reads index 0 without a size check, so an empty list throws; d() on that entry chooses
     * p2.d_2 over h_2.
     */
    override fun m(): p2.a_2<PointF, PointF> {
        return if ((keyframes[0] as z2.a_2<*>).d()) {
            p2.d_2(keyframes as List<z2.a_2<PointF>>, 1) as p2.a_2<PointF, PointF>
        } else {
            h_2(keyframes as List<z2.a_2<PointF>>)
        }
    }

    override fun n(): List<z2.a_2<PointF>> {
        return keyframes as List<z2.a_2<PointF>>
    }

}
