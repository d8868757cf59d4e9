/*
 * Sends like counts through UpdateLikeClient, which receives the caller's onNext, onError and
 * onComplete callbacks. like() only triggers updateLike on Dispatchers.IO and emits Unit, so the
 * Flow itself carries no response data.
 */
package tv.every.check.sdk.data.repository

import app.grpc.net.GrpcChannelHolder
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.flowOn
import live.client.UpdateLikeClient
import tv.every.check.sdk.data.resource.remote.grpc.like.UpdateLikeRequest

class LikeRepository(
    channel: GrpcChannelHolder,
    onNext: (request: UpdateLikeRequest) -> Unit,
    onError: (throwable: Throwable) -> Unit,
    onComplete: () -> Unit
) {
    private val likeStub = UpdateLikeClient(channel, onNext, onError, onComplete)

    fun like(liveId: Long, count: Long): Flow<Unit> =
        flow {
            likeStub.updateLike(liveId, count)
            emit(Unit)
        }.flowOn(Dispatchers.IO)
}
