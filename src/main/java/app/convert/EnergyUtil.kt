package app.convert

/**
 * The value conversions that the health sources apply to what a source reports before it is stored
 * in a summary. The sources already report calories in kcal and distances in metres, the units the
 * summaries keep, so each value passes as it is.
 */
object EnergyUtil {

    @JvmStatic val instance: EnergyUtil get() = this

    /** Energy as reported by Google Fit, in kcal. */
    fun toCalories(value: Float): Float = value

    /** A daily figure as reported by Samsung Health. */
    @JvmStatic fun convert(value: Float): Float = value
}
