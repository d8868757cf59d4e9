package event

import android.content.Context

/**
 * Posted when the last activity is destroyed, so holders of the context can let it go.
 */
class ContextReleaseEvent(val context: Context)
