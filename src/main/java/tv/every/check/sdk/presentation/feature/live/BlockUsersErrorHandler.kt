/*
 * Turns a failure while fetching blocked users into a CheckSdkError with request type
 * FETCH_BLOCKED_USERS and the app version, emitted on errorFlow.
 */
package tv.every.check.sdk.presentation.feature.live

import tv.every.check.sdk.data.resource.entity.CheckSdkError

internal class BlockUsersErrorHandler(private val viewModel: LiveViewModel) {

    suspend fun handleError(cause: Throwable) {
        val error = CheckSdkError.create(
            viewModel.appVersion,
            CheckSdkError.RequestType.FETCH_BLOCKED_USERS,
            cause,
        )
        viewModel.errorFlow.emit(error)
    }
}
