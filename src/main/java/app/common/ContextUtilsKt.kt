/*
 * Context extensions that turn display metrics and configuration into pixel sizes, grid column
 * counts, toolbar heights and toasts. The grid and app-bar helpers use the orientation and tablet
 * checks, so each result reflects the configuration at the time of the call. The property and
 * plain-function forms at the end only delegate to the extensions. Their JVM names keep their
 * compiled signatures apart.
 */
package app.common

import android.app.Activity
import android.content.Context
import android.content.res.Configuration
import android.content.res.Resources
import android.util.TypedValue
import android.graphics.drawable.Drawable
import android.view.LayoutInflater
import android.widget.Toast

import androidx.annotation.DimenRes
import androidx.annotation.DrawableRes
import androidx.annotation.StringRes
import androidx.core.content.ContextCompat
import androidx.vectordrawable.graphics.drawable.VectorDrawableCompat

import jp.lorbeza.app.R

/**
 * Keeps the fraction: 1.5 dp at density 2.625 gives 3.9375 px.
 */
fun Context.dpToPxFloat(dp: Float): Float {
    return TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp, this.resources.displayMetrics)
}

fun Context.getDensity(): Float {
    return this.resources.displayMetrics.density
}

fun Context.getDimenPixelSize(@DimenRes id: Int): Int {
    return this.resources.getDimensionPixelSize(id)
}

fun Context.getScreenHeight(): Int {
    return this.resources.displayMetrics.heightPixels
}

fun Context.getScreenWidth(): Int {
    return this.resources.displayMetrics.widthPixels
}

/**
 * A tablet in landscape gets 4 columns, a tablet in portrait or a phone in landscape gets 3, and a
 * phone in portrait gets 2.
 */
fun Context.getGridSpanCount(): Int {
    return when {
        isTablet() && isLandscape() -> 4
        isTablet() || isLandscape() -> 3
        else -> 2
    }
}

/**
 * Uses the same case split as getGridSpanCount, but with 5, 4 and 6 columns.
 */
fun Context.getWideGridSpanCount(): Int {
    return when {
        isTablet() && isLandscape() -> 5
        isTablet() || isLandscape() -> 4
        else -> 6
    }
}

/**
 * When widthLargest is true the counts are 5/3/2, otherwise 5/4/3. Both follow the same order:
 * tablet and landscape, then either one, then neither.
 */
fun Context.getGridColumns(widthLargest: Boolean = false): Int {
    return if (widthLargest) {
        when {
            isTablet() && isLandscape() -> 5
            isTablet() || isLandscape() -> 3
            else -> 2
        }
    } else {
        when {
            isTablet() && isLandscape() -> 5
            isTablet() || isLandscape() -> 4
            else -> 3
        }
    }
}

fun Context.getMarketUrl(): String {
    return "market://details?id=${this.packageName}"
}

/**
 * Landscape and portrait read separate dimension resources, each resolved to whole pixels.
 */
fun Context.getAppBarHeight(): Int {
    return (if (isLandscape()) {
        R.dimen.action_bar_content_height_for_landscape
    } else {
        R.dimen.action_bar_content_height
    }).run { getDimenPixelSize(this) }
}

/**
 * Returns null when the resource cannot be inflated as a vector drawable.
 */
fun Context.getVectorDrawable(@DrawableRes id: Int, theme: Resources.Theme? = null): VectorDrawableCompat? {
    return VectorDrawableCompat.create(this.resources, id, theme)
}

fun Context.getLayoutInflater(): LayoutInflater {
    return LayoutInflater.from(this)
}

fun Context.isLandscape(): Boolean {
    return this.resources.configuration.orientation == Configuration.ORIENTATION_LANDSCAPE
}

/**
 * Uses the smallest width, so the answer does not change when the device rotates; 600 dp and above
 * counts as a tablet.
 */
fun Context.isTablet(): Boolean {
    return (this.resources.configuration.smallestScreenWidthDp >= 600)
}

fun Context.showLongToast(@StringRes textResId: Int) {
    Toast.makeText(this, getString(textResId), Toast.LENGTH_LONG).show()
}

fun Context.showLongToastText(message: String) {
    Toast.makeText(this, message, Toast.LENGTH_LONG).show()
}

fun Context.showShortToast(@StringRes textResId: Int) {
    Toast.makeText(this, getString(textResId), Toast.LENGTH_SHORT).show()
}

/**
 * Null is not alive, and only an Activity can be judged dead. An application context or a
 * non-Activity wrapper counts as alive, even when it wraps a finished Activity.
 */
fun isContextAlive(context: Context?) = when {
    context == null -> false
    context is Activity -> !context.isFinishing && !context.isDestroyed
    else -> true
}

/**
 * Truncates toward zero: 1.5 dp at density 2.625 gives 3.9375, which returns 3.
 */
fun Context.dpToPx(dp: Float): Int {
    return TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp, this.resources.displayMetrics).toInt()
}

fun getSdkVersion(): String {
    return "328"
}

fun Context.getDrawableCompat(@DrawableRes id: Int): Drawable? = ContextCompat.getDrawable(this, id)

// Property forms of the helpers above.
val Context.inflater: LayoutInflater @JvmName("inflaterOf") get() = getLayoutInflater()
/**
 * The default getters for layoutInflater and isLandscape would compile to the same static
 * signatures as the extension functions of those names, so each getter gets its own JVM name.
 */
val Context.layoutInflater: LayoutInflater @JvmName("layoutInflaterOf") get() = getLayoutInflater()
val Context.isLandscape: Boolean @JvmName("isLandscapeOf") get() = isLandscape()

// Function forms of the helpers above, for callers that pass the context as an argument.
@JvmName("densityOf") fun getDensity(context: Context): Float = context.getDensity()
@JvmName("screenWidthOf") fun getScreenWidth(context: Context): Int = context.getScreenWidth()
@JvmName("screenHeightOf") fun getScreenHeight(context: Context): Int = context.getScreenHeight()
@JvmName("layoutInflaterFrom") fun getLayoutInflater(context: Context): LayoutInflater = context.getLayoutInflater()
@JvmName("isTabletOf") fun isTablet(context: Context): Boolean = context.isTablet()
@JvmName("dimenPixelSizeOf") fun getDimenPixelSize(context: Context, @DimenRes id: Int): Int = context.getDimenPixelSize(id)
@JvmName("gridSpanCountOf") fun getGridSpanCount(context: Context): Int = context.getGridSpanCount()
@JvmName("wideGridSpanCountOf") fun getWideGridSpanCount(context: Context): Int = context.getWideGridSpanCount()
/**
 * This form always uses the default column set, with widthLargest false.
 */
@JvmName("gridColumnsOf") fun getGridColumns(context: Context): Int = context.getGridColumns()
@JvmName("marketUrlOf") fun getMarketUrl(context: Context): String = context.getMarketUrl()
@JvmName("dpToPxOf") fun dpToPx(context: Context, dp: Float): Int = context.dpToPx(dp)
@JvmName("dpToPxFloatOf") fun dpToPxFloat(context: Context, dp: Float): Float = context.dpToPxFloat(dp)
@JvmName("showLongToastOf") fun showLongToast(context: Context, @StringRes textResId: Int) = context.showLongToast(textResId)
@JvmName("showLongToastTextOf") fun showLongToastText(context: Context, message: String) = context.showLongToastText(message)
