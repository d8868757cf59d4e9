/*
 * Collects a flow on the owner's lifecycle scope and passes each item to the action.
 */
package tv.every.check.sdk.ext

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.launch

inline fun <T> Flow<T>.observe(
    viewLifecycleOwner: LifecycleOwner,
    crossinline action: (item: T) -> Unit,
) {
    viewLifecycleOwner.lifecycleScope.launch {
        // Collection is cancelled whenever the owner drops below RESUMED and restarts each time it
        // resumes again.
        viewLifecycleOwner.repeatOnLifecycle(Lifecycle.State.RESUMED) {
            collect {
                action(it)
            }
        }
    }
}
