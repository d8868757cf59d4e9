/*
 * Wraps an optional Android Context, null by default, in a private field.
 */
package app.event2

import android.content.Context

class ContextHolder(private val context: Context? = null)
