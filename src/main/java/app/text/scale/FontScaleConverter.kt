/*
 * Maps font sizes through a lookup table of paired values, using linear interpolation between
 * entries and proportional scaling past the last one. Both conversion directions share convert,
 * swapping which array is searched; the sign of the input is restored on the result.
 */
package app.text.scale

import androidx.compose.ui.unit.fontscaling.MathUtils
import kotlin.math.abs

/**
 * Converts SP values to scaled pixel values (DP).
 */
class FontScaleConverter(private val fromSpValues: FloatArray, private val toDpValues: FloatArray) :
    androidx.compose.ui.unit.fontscaling.FontScaleConverter {

    init {
        // The searched array must also be sorted ascending for binarySearch to work, in both
        // directions.
        require(fromSpValues.size == toDpValues.size && fromSpValues.size != 0) { "Array lengths must match and be nonzero" }
    }

    override fun convertDpToSp(sp: Float): Float = convert(sp, toDpValues, fromSpValues)

    override fun convertSpToDp(dp: Float): Float = convert(dp, fromSpValues, toDpValues)

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is FontScaleConverter) {
            return false
        }
        return fromSpValues contentEquals other.fromSpValues && toDpValues contentEquals other.toDpValues
    }

    override fun hashCode(): Int = 31 * fromSpValues.contentHashCode() + toDpValues.contentHashCode()

    override fun toString(): String =
        "FontScaleConverter{fromSpValues=${fromSpValues.contentToString()}, toDpValues=${toDpValues.contentToString()}}"

    companion object {
        private fun convert(sp: Float, fromSpValues: FloatArray, toDpValues: FloatArray): Float {
            val absSp = abs(sp)
            // The search uses the absolute value; an exact hit returns the paired entry directly.
            val dp = when (val index = fromSpValues.binarySearch(absSp)) {
                in fromSpValues.indices -> {
                    toDpValues[index]
                }

                else -> {
                    val insertPoint = -(index + 1)
                    // Past the last entry, e.g. table 8→10, 10→13, 12→15 and input 20, gives 20 ×
                    // 15/12 = 25; the sign comes from the input itself.
                    if ((insertPoint - 1) >= (fromSpValues.size - 1)) {
                        val lastFromSp = fromSpValues[fromSpValues.size - 1]
                        val lastToDp = toDpValues[fromSpValues.size - 1]
                        if (lastFromSp == 0f) {
                            return 0f
                        }
                        return sp * (lastToDp / lastFromSp)
                    } else {
                        // Below the first entry the lower bound is taken as 0→0.
                        val lowerFromSp =
                            when (insertPoint - 1) {
                                -1 -> 0f
                                else -> fromSpValues[insertPoint - 1]
                            }
                        val lowerToSp =
                            when (insertPoint - 1) {
                                -1 -> 0f
                                else -> toDpValues[insertPoint - 1]
                            }

                        val upperFromSp = fromSpValues[insertPoint]
                        val upperToDp = toDpValues[insertPoint]

                        // Interpolates linearly: input 11 lies between 10→13 and 12→15, giving 14.
                        MathUtils.constrainedMap(lowerToSp, upperToDp, lowerFromSp, upperFromSp, absSp)
                    }
                }
            }
            // Restores the sign, so -11 gives -14.
            return Math.signum(sp) * dp
        }

    }
}
