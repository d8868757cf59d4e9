/*
 * Collects Unit values from like sending, passing each one to onEmit, whose body takes no action.
 */
package tv.every.check.sdk.presentation.feature.live

import kotlinx.coroutines.flow.FlowCollector

internal object SendLikeCollector : FlowCollector<Unit> {

    override suspend fun emit(value: Unit) {
        onEmit(value)
    }

    suspend fun onEmit(value: Unit) {
    }
}
