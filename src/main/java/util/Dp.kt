package util

import android.content.Context
import kotlin.math.roundToInt

/** Converts [value] dp to whole pixels with this context's display density. */
fun Context.dp(value: Int): Int = (value * resources.displayMetrics.density).roundToInt()
