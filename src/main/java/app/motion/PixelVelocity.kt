package app.motion

import androidx.compose.ui.util.packFloats

/**
 * Represents a 2D velocity vector measured in pixels per second.
 * <p>
 * This value-class is backed by two [Float]s packed
 * into a single [Long].
 */
@JvmInline
value class PixelVelocity internal constructor(private val packed: Long) {

    // x lives in the upper 32 bits, y in the lower 32 bits
    val x: Float get() = Float.fromBits((packed shr 32).toInt())
    /**
     * y is read from the low 32 bits alone, so its bits are reinterpreted as they are.
     */
    val y: Float get() = Float.fromBits((packed and 0xFFFFFFFFL).toInt())

    /**
     * Always builds a new packed value; this instance is never changed.
     */
    fun copy(x: Float = this.x, y: Float = this.y): PixelVelocity {
        return PixelVelocity(packFloats(x, y))
    }

    operator fun plus(other: PixelVelocity): PixelVelocity {
        return PixelVelocity(
            packFloats(
                x + other.x,
                y + other.y
            )
        )
    }

    operator fun minus(other: PixelVelocity): PixelVelocity {
        return PixelVelocity(
            packFloats(
                x - other.x,
                y - other.y
            )
        )
    }

    /**
     * Both components are scaled by the same factor, e.g. (10, -4) * 0.5 gives (5, -2).
     */
    operator fun times(scale: Float): PixelVelocity {
        return PixelVelocity(
            packFloats(
                x * scale,
                y * scale
            )
        )
    }

    override fun toString(): String {
        return "($x, $y) px/sec"
    }

    companion object {
        /**
         * Both components of Zero are positive 0.0f.
         */
        val Zero = PixelVelocity(packFloats(0.0f, 0.0f))
    }
}
