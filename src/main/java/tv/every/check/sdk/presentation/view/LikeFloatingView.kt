/*
 * Draws like icons (hearts, outlined hearts, good icons, lips, faces and balloons) that rise from
 * the bottom of the view and fade out. An endless ObjectAnimator sweeps phase from 0 to 1 every
 * 1.5 s. The phase setter turns each update into phaseStep, the advance since the last frame, and
 * invalidates the view. onDraw hands phaseStep to two LikePainter instances, which move and age
 * each particle they draw by that amount. addImmediateLike feeds a painter that shows particles at
 * once, addLittleLike feeds one that reveals them gradually, and the pendingHearts counter links
 * the two.
 */
package tv.every.check.sdk.presentation.view

import resources.R
import android.animation.ObjectAnimator
import android.content.Context
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.LightingColorFilter
import android.graphics.Paint
import android.util.AttributeSet
import android.view.View
import android.view.animation.LinearInterpolator
import androidx.annotation.DrawableRes
import androidx.core.content.ContextCompat
import java.util.Random
import java.util.concurrent.CopyOnWriteArrayList

class LikeFloatingView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : View(context, attrs, defStyleAttr) {
    private val random = Random()
    /**
     * One Paint is shared by both painters. drawParticle overwrites its alpha and colorFilter
     * before every bitmap, so no setting carries over from one particle to the next.
     */
    private val paint = Paint().also { paint -> paint.isAntiAlias = true }

    /**
     * Each bitmap is rendered on first use, which happens inside nextParticle's try block, so a
     * load failure makes that call return null.
     */
    private val heartBitmap: Bitmap by lazy { loadDrawableBitmap(R.drawable.heart) }
    private val heartOutlineBitmap: Bitmap by lazy { loadDrawableBitmap(R.drawable.heart_outline) }
    private val goodBitmap: Bitmap by lazy { loadDrawableBitmap(R.drawable.good) }
    private val lipBitmap: Bitmap by lazy { loadDrawableBitmap(R.drawable.lip) }
    private val faceLoveBitmap: Bitmap by lazy { loadDrawableBitmap(R.drawable.face_love) }
    private val balloonsBitmap: Bitmap by lazy { loadDrawableBitmap(R.drawable.balloons) }

    /**
     * LightingColorFilter(0, c) multiplies the source colour by zero and adds c, so every pixel
     * takes colour c and keeps its alpha. The bitmap becomes a flat silhouette in that colour.
     */
    private val heartFilters = listOf(
        LightingColorFilter(0, ContextCompat.getColor(context, R.color.heart_color_1)),
        LightingColorFilter(0, ContextCompat.getColor(context, R.color.heart_color_2)),
        LightingColorFilter(0, ContextCompat.getColor(context, R.color.heart_color_3)),
        LightingColorFilter(0, ContextCompat.getColor(context, R.color.heart_color_4)),
        LightingColorFilter(0, ContextCompat.getColor(context, R.color.heart_color_5)),
    )

    private val heartOutlineFilters = listOf(
        LightingColorFilter(0, ContextCompat.getColor(context, R.color.heart_outline_color_1)),
        LightingColorFilter(0, ContextCompat.getColor(context, R.color.heart_outline_color_2)),
    )

    private val goodFilters = listOf(
        LightingColorFilter(0, ContextCompat.getColor(context, R.color.good_color_1)),
        LightingColorFilter(0, ContextCompat.getColor(context, R.color.good_color_2)),
    )

    // Driven by the phase animator; stores the advance since the previous frame.
    private var phase = 0f
        set(value) {
            // When the animator restarts, going from 0.95 to 0.02 gives (1 - 0.95) + 0.02 = 0.07
            // instead of a negative step.
            phaseStep = if (value - field > 0) {
                value - field
            } else {
                (1f - field) + value
            }
            field = value
            invalidate()
        }
    /**
     * Measured in animator cycles, so 1.0 equals 1.5 s. onDraw passes it to both painters.
     */
    private var phaseStep = 0f
    /**
     * Raised by each accepted immediate like and counted down by addLittleLike, which skips one
     * little like per unit.
     */
    private var pendingHearts = 0
    /**
     * Copied from the canvas on each draw. nextParticle places x positions in its middle third.
     */
    private var viewWidth = 0
    private var phaseAnimator: ObjectAnimator? = null

    /**
     * lifetime and remaining use phaseStep units. remaining starts equal to lifetime and counts
     * down, and remaining / lifetime (going from 1 to 0) sets both the vertical position and the
     * fade.
     */
    inner class LikeParticle(
        val bitmap: Bitmap,
        val lifetime: Float,
        val colorFilter: LightingColorFilter?,
        var rotation: Float,
        val scale: Float,
        val alpha: Int,
        var remaining: Float,
        var x: Float,
        val rotationSpeed: Float = 0f,
    )

    /**
     * Owns one list of particles and draws it. IMMEDIATELY shows every queued particle on each
     * frame, while LITTLE reveals them a few at a time.
     */
    private class LikePainter(
        private val timing: DisplayTiming,
        private val paint: Paint,
        private val random: Random
    ) {
        enum class DisplayTiming {
            IMMEDIATELY, LITTLE
        }

        /**
         * spawnRate is how much spawnProgress grows per frame, and each whole unit of progress
         * reveals one more particle. spawnCount is the number revealed from the front of the list.
         */
        private var spawnRate = 0.0
        private var spawnProgress = 0.0
        private var spawnCount = 0
        /**
         * Copy-on-write, so take() and toMutableList() read a snapshot, and removals made while
         * drawing cannot disturb the iteration.
         */
        private val particles = CopyOnWriteArrayList<LikeParticle>()

        private fun drawParticle(
            canvas: Canvas,
            width: Int,
            height: Int,
            particle: LikeParticle,
            phaseStep: Float
        ) {
            // Jitter of -1 to under +1 pixel per frame. It accumulates in x, so particles drift
            // sideways.
            particle.x += random.nextFloat() * 2f - 1f
            // Linear fade: a heart with alpha 0xAD (173) and remaining 1.0 of lifetime 2.0 draws
            // at round(173 * 0.5) = 87.
            paint.alpha = Math.round(particle.alpha * (particle.remaining / particle.lifetime))
            paint.colorFilter = particle.colorFilter
            canvas.save()
            canvas.rotate(
                particle.rotation,
                width / 2f + (particle.bitmap.width / 2f),
                height * (particle.remaining / particle.lifetime) + (particle.bitmap.height / 2f)
            )
            particle.rotation += particle.rotationSpeed
            // Because the canvas is scaled, coordinates are divided by the scale. With scale 2 and
            // x = 300 the bitmap is drawn at 150 in scaled space, which lands at 300 on screen.
            canvas.scale(particle.scale, particle.scale)
            canvas.drawBitmap(
                particle.bitmap,
                particle.x / particle.scale,
                height * (particle.remaining / particle.lifetime) / particle.scale,
                paint
            )
            canvas.restore()
            // A particle ages only when it is drawn, so particles that LITTLE has not revealed yet
            // keep their full lifetime.
            particle.remaining -= phaseStep
        }

        fun add(particle: LikeParticle?) {
            // At 100 particles new ones are dropped. A null particle from nextParticle is ignored
            // as well.
            if (isFull()) return
            particle?.let {
                if (timing == DisplayTiming.LITTLE) {
                    // The rate uses the list size before this particle is added: with 75 already
                    // queued it is 0.125.
                    spawnRate = particles.size / 600.0
                    // Makes the first queued particle show on the next frame instead of waiting
                    // for progress to build up.
                    if (spawnCount < 1) {
                        spawnCount = 1
                    }
                }
                particles.add(particle)
            }
        }

        fun isFull(): Boolean {
            return particles.size >= 100
        }

        fun drawAll(canvas: Canvas, width: Int, height: Int, phaseStep: Float) {
            if (timing == DisplayTiming.LITTLE) {
                if (particles.size > 0) {
                    // Reveal queued particles gradually instead of all at once
                    if (spawnCount < particles.size) {
                        // With rate 0.125, progress reaches exactly 1.0 after eight frames, which
                        // is not > 1.0. On the ninth frame it is 1.125, so spawnCount grows by one
                        // and 0.125 carries over.
                        spawnProgress += spawnRate
                        if (spawnProgress > 1.0) {
                            spawnCount += spawnProgress.toInt()
                            spawnProgress -= spawnProgress.toInt()
                        }
                    }
                    // Only the oldest spawnCount particles are drawn. Expired ones are removed and
                    // spawnCount is lowered, so it keeps counting the revealed particles still in
                    // the list.
                    val particlesQueue = particles.take(spawnCount)
                    particlesQueue.forEach { particle ->
                        if (particle.remaining < 0) {
                            particles.remove(particle)
                            spawnCount--
                            if (spawnCount < 0) spawnCount = 0
                            return@forEach
                        }
                        drawParticle(canvas, width, height, particle, phaseStep)
                    }
                } else {
                    // An empty list resets the reveal count, so the next batch starts again from
                    // 1.
                    spawnCount = 0
                }
            } else {
                if (particles.isNotEmpty()) {
                    // The list is copied and then reversed twice, which restores insertion order.
                    // Older particles are drawn first and newer ones on top.
                    val particlesQueue = particles.toMutableList()
                    particlesQueue.reverse()
                    particlesQueue.reversed().forEach { particle ->
                        if (particle.remaining < 0) {
                            particles.remove(particle)
                            return@forEach
                        }
                        drawParticle(canvas, width, height, particle, phaseStep)
                    }
                }
            }
        }
    }

    private val immediatePainter = LikePainter(LikePainter.DisplayTiming.IMMEDIATELY, paint, random)
    private val littlePainter = LikePainter(LikePainter.DisplayTiming.LITTLE, paint, random)

    init {
        // Starts the phase animation at construction. Both painters are created above this block,
        // because initializers run in declaration order.
        restartAnimation()
    }

    private fun newBalloonParticle(lifetime: Float, rotation: Float, x: Float): LikeParticle {
        // Balloons and faces draw at double size, fully opaque and in their own colours.
        return LikeParticle(balloonsBitmap, lifetime, null, rotation, 2.0f, 0xFF, lifetime, x)
    }

    private fun newFaceLoveParticle(lifetime: Float, rotation: Float, x: Float): LikeParticle {
        return LikeParticle(faceLoveBitmap, lifetime, null, rotation, 2.0f, 0xFF, lifetime, x)
    }

    private fun newGoodParticle(
        lifetime: Float,
        rotation: Float,
        x: Float,
        value: Int
    ): LikeParticle {
        // value is 70 to 79 here, so value % 2 picks the filter: 73 gives index 1.
        val colorFilter = goodFilters[value % goodFilters.size]
        return LikeParticle(goodBitmap, lifetime, colorFilter, rotation, 1.0f, 0x8f, lifetime, x)
    }

    private fun newHeartParticle(
        lifetime: Float,
        rotation: Float,
        x: Float,
        value: Int
    ): LikeParticle {
        val colorFilter = heartFilters[value % heartFilters.size]
        // For value 7 the filter index is 7 % 5 = 2, and 7 % 3 = 1 gives scale 1.5 and alpha 0x94.
        // Larger hearts are fainter, and the 2.0 size uses alpha 0x26.
        return LikeParticle(
            heartBitmap,
            lifetime,
            colorFilter,
            rotation,
            when (value % 3) {
                0 -> 1.0f
                1 -> 1.5f
                2 -> 2.0f
                else -> 0.0f
            },
            when (value % 3) {
                0 -> 0xAD
                1 -> 0x94
                2 -> 0x26
                else -> 0x00
            },
            lifetime,
            x
        )
    }

    private fun newHeartOutlineParticle(
        lifetime: Float,
        rotation: Float,
        x: Float,
        value: Int
    ): LikeParticle {
        // value is 60 to 69 here. Even values draw at scale 1.0 with the first outline colour, odd
        // ones at 1.5 with the second.
        val colorFilter = heartOutlineFilters[value % heartOutlineFilters.size]
        return LikeParticle(
            heartOutlineBitmap,
            lifetime,
            colorFilter,
            rotation,
            when (value % 2) {
                0 -> 1.0f
                1 -> 1.5f
                else -> 0.0f
            },
            0xFF,
            lifetime,
            x
        )
    }

    private fun newLipParticle(lifetime: Float, rotation: Float, x: Float, value: Int): LikeParticle {
        // Lips keep their own colours. Even values draw at alpha 0x80, odd ones at 0x45.
        return LikeParticle(
            lipBitmap,
            lifetime,
            null,
            rotation,
            1.0f,
            when (value % 2) {
                0 -> 0x80
                1 -> 0x45
                else -> 0x00
            },
            lifetime,
            x
        )
    }

    private fun nextParticle(): LikeParticle? {
        try {
            // A lifetime of 1 to 3 cycles lasts 1.5 to 4.5 s at the 1.5 s sweep.
            val lifetime = 1f + (random.nextFloat() * 2f)
            // A fixed tilt between -30 and 29 degrees.
            val rotation = (random.nextInt(60) - 30).toFloat()
            // x falls in the middle third: a width of 900 gives 300 to 599. Before the first
            // onDraw viewWidth is 0 and nextInt(0) throws, so the catch below returns null.
            val x = (viewWidth / 3f) + random.nextInt(viewWidth / 3)

            // Weights out of 100: hearts 60 (0–59), outlines, good icons and lips 10 each, faces
            // and balloons 5 each. value is also passed on to pick colour, size and alpha.
            return when (val value = random.nextInt(100)) {
                in 60..69 -> {
                    newHeartOutlineParticle(lifetime, rotation, x, value)
                }

                in 70..79 -> {
                    newGoodParticle(lifetime, rotation, x, value)
                }

                in 80..89 -> {
                    newLipParticle(lifetime, rotation, x, value)
                }

                in 90..94 -> {
                    newFaceLoveParticle(lifetime, rotation, x)
                }

                in 95..99 -> {
                    newBalloonParticle(lifetime, rotation, x)
                }

                else -> {
                    newHeartParticle(lifetime, rotation, x, value)
                }
            }
        } catch (e: Exception) {
            return null
        }
    }

    private fun loadDrawableBitmap(@DrawableRes drawable: Int): Bitmap {
        // Renders the drawable at its intrinsic size into a new ARGB_8888 bitmap, so the painters
        // can draw it with a Paint that carries alpha and a colour filter.
        ContextCompat.getDrawable(context, drawable)?.let { d ->
            return Bitmap.createBitmap(
                d.intrinsicWidth,
                d.intrinsicHeight,
                Bitmap.Config.ARGB_8888
            ).let { bitmap ->
                val canvas = Canvas(bitmap)
                d.setBounds(0, 0, canvas.width, canvas.height)
                d.draw(canvas)
                bitmap
            }
        }
        return Bitmap.createBitmap(0, 0, Bitmap.Config.ARGB_8888)
    }

    private fun restartAnimation() {
        // A running animator is stopped before the new one is made, so the old one stops writing
        // phase.
        phaseAnimator?.let { animator ->
            if (animator.isRunning) {
                animator.end()
                animator.cancel()
                clearAnimation()
            }
        }
        // The animator's update listener writes each animated value to phase. One 0→1 sweep
        // lasts 1.5 s and repeats forever at linear speed.
        phaseAnimator = ObjectAnimator.ofFloat(this, "phase", 0f, 1f).apply {
            addUpdateListener { animation -> phase = animation.animatedValue as Float }
            duration = 1500
            repeatCount = ObjectAnimator.INFINITE
            repeatMode = ObjectAnimator.RESTART
            interpolator = LinearInterpolator()
        }.also { animator ->
            animator.start()
        }
    }

    fun addLittleLike() {
        if (littlePainter.isFull()) return
        nextParticle().let { particle ->
            if (pendingHearts == 0) {
                littlePainter.add(particle)
            }
            pendingHearts -= 1
            if (pendingHearts < 0) pendingHearts = 0
        }
    }

    fun addImmediateLike() {
        // A full immediate painter leaves pendingHearts unchanged.
        if (immediatePainter.isFull()) return
        nextParticle().let { particle ->
            immediatePainter.add(particle)
            pendingHearts += 1
        }
    }

    override fun onDraw(canvas: Canvas) {
        val viewHeight = canvas.height
        // Keeps viewWidth current for nextParticle, which runs outside drawing.
        viewWidth = canvas.width
        immediatePainter.drawAll(canvas, viewWidth, viewHeight, phaseStep)
        // Little particles are drawn second, so they appear over immediate ones.
        littlePainter.drawAll(canvas, viewWidth, viewHeight, phaseStep)
        super.onDraw(canvas)
    }
}
